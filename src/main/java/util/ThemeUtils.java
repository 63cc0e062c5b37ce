/*
 * Reads the light or dark choice from preferences and compares it with the system night mode and
 * with an activity's current theme.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

import com.lornetro.viby.R;

public final class ThemeUtils {
    /* 0 light, 1 dark */
    public static int getThemeMode(Context context) {
        // When nothing is stored, the themetype integer resource supplies the default.
        return Preferences.file(context).getInt("theme", context.getResources().getInteger(R.integer.themetype));
    }

    /* 1 when the system is in night mode, else 0 */
    public static int getNightMode(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? 1 : 0;
    }

    /* Recreates an activity whose theme no longer matches the setting */
    public static void checkTheme(Activity activity) {
        TypedValue light = new TypedValue();
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, light, true);
        // isLightTheme resolves to nonzero for light themes. For example, a light activity with
        // mode 1 stored gives true != false, so the activity is recreated under the new setting.
        if ((light.data != 0) != (getThemeMode(activity) == 0)) {
            activity.recreate();
        }
    }
}
