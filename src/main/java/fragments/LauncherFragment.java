/*
 * Offers one button per supported launcher, each holding a prepared intent that asks that launcher
 * to apply this app as its icon theme. addButton checks at click time whether any installed app
 * can handle the intent, and shows a toast naming the launcher when none can.
 */
package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class LauncherFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The app's own package name tells the launcher which icon pack to apply.
        String pack = requireContext().getPackageName();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // setPackage limits this intent to one launcher's package, while the second intent below
        // is matched by its action alone.
        addButton(layout, "Nova", new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME").setPackage("com.teslacoilsw.launcher")
                .putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO")
                .putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", pack));
        addButton(layout, "ADW", new Intent("org.adw.launcher.SET_THEME").putExtra("org.adw.launcher.theme.NAME", pack));
        return layout;
    }

    private void addButton(LinearLayout layout, String launcher, Intent apply) {
        Button button = new Button(getContext());
        button.setText(launcher);
        button.setOnClickListener(v -> {
            if (apply.resolveActivity(requireContext().getPackageManager()) == null) {
                Toast.makeText(getContext(), launcher + " is not installed", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(apply);
            }
        });
        layout.addView(button);
    }
}
