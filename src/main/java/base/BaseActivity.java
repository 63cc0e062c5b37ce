/*
 * Base for the app's activities: it applies the stored light or dark theme, starts a background
 * wallpaper fetch when nothing is cached, and offers shared helpers for preferences, snackbars,
 * mail, links and purchases. Subclasses must implement citrus.
 */
package base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.lornetro.viby.R;
import com.lornetro.viby.data.DatabaseObserver;

import billing.Billing;
import core.NetworkUtils;
import core.WallpaperCache;
import util.Preferences;
import util.ThemeUtils;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the window and any views inflated later
        // use it. Mode 0 picks the light style and any other value picks the dark one.
        setTheme(ThemeUtils.getThemeMode(this) == 0 ? R.style.AppTheme : R.style.AppTheme_Dark);
        super.onCreate(savedInstanceState);
        // The fetch starts only when nothing is cached and a network is up. The success handler is
        // empty because load stores the list itself, and errors are only logged.
        if (WallpaperCache.getValue() == null && NetworkUtils.isConnected(this)) {
            WallpaperCache.load().subscribe(() -> { }, DatabaseObserver.getErrorSubscriber());
        }
    }

    public abstract void citrus();

    public Preferences getPrefs() {
        // Builds a new wrapper on every call, always over the same shared preference file.
        return new Preferences(this);
    }

    public void showSnackbar(View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
    }

    public void sendEmail(String to, String subject) {
        sendEmail(to, subject, null);
    }

    public void sendEmail(String to, String subject, String body) {
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to))
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, body));
    }

    public void openLink(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void startPurchase(String sku) {
        // The snackbar is anchored on the activity's root content view and says whether
        // Billing.purchase returned true.
        showSnackbar(findViewById(android.R.id.content), Billing.purchase(sku) ? "Purchase completed" : "Purchase not completed");
    }
}
