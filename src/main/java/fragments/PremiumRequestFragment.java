/*
 * Premium screen with Sign in and Buy buttons that forward their clicks to the host activity
 * through Listener. Buy always requests the premium_request product.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public class PremiumRequestFragment extends Fragment {
    public interface Listener {
        void onSignInRequested();

        void onPurchaseRequested(String sku);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must implement Listener, or this cast throws ClassCastException while
        // the view is being created.
        Listener listener = (Listener) requireActivity();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        Button signIn = new Button(getContext());
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> listener.onSignInRequested());
        Button buy = new Button(getContext());
        buy.setText("Buy");
        buy.setOnClickListener(v -> listener.onPurchaseRequested("premium_request"));
        layout.addView(signIn);
        layout.addView(buy);
        return layout;
    }
}
