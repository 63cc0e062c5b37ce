/*
 * Error screen built in code with a message and a Retry button. Retry reloads the wallpaper cache
 * and, on success, asks the host MainActivity to handle a set-wallpaper intent again, so the
 * normal flow resumes with the loaded data.
 */
package core;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lornetro.viby.MainActivity;
import com.lornetro.viby.data.DatabaseObserver;

public class RetryFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView message = new TextView(getContext());
        message.setText("The wallpapers could not be loaded.");
        Button retry = new Button(getContext());
        retry.setText("Retry");
        retry.setOnClickListener(v -> {
            // The host must be MainActivity. It is looked up at click time, when the fragment must
            // be attached.
            MainActivity activity = (MainActivity) requireActivity();
            // A failed reload is only logged and this screen stays, so the user can tap again.
            WallpaperCache.load().subscribe(() -> activity.handleIntent(new Intent(Intent.ACTION_SET_WALLPAPER)),
                    DatabaseObserver.getErrorSubscriber());
        });
        layout.addView(message);
        layout.addView(retry);
        return layout;
    }
}
