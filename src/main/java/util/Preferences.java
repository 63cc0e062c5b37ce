/*
 * Wraps the app's single private preference file, named by the theme_title string, which
 * ThemeUtils and SettingsActivity also open through file. Usage data defaults to on.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lornetro.viby.R;

public final class Preferences {
    private final SharedPreferences prefs;

    public Preferences(Context context) {
        prefs = file(context);
    }

    public static SharedPreferences file(Context context) {
        return context.getSharedPreferences(context.getString(R.string.theme_title), Context.MODE_PRIVATE);
    }

    public Boolean getPrefUsage() {
        return prefs.getBoolean("usage", true);
    }
}
