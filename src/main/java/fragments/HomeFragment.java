/*
 * Start screen made of a single text view built in code with a fixed welcome message. The padding
 * of 48 is in raw pixels, so its physical size changes with screen density.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class HomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView welcome = new TextView(getContext());
        welcome.setPadding(48, 48, 48, 48);
        welcome.setText("Welcome to Viby: open the drawer to start.");
        return welcome;
    }
}
