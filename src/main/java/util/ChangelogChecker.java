/*
 * Decides whether this start follows an install or an update. The stored default of -1 makes the
 * first run always differ. If the package lookup fails the version stays 0, and 0 is compared and
 * stored instead.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public final class ChangelogChecker {
    /* 0 when the app's version code differs from the stored one (which it then stores), else 1 */
    public static int check(Context context, SharedPreferences prefs) {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (prefs.getInt("version_code", -1) == version) {
            return 1;
        }
        prefs.edit().putInt("version_code", version).apply();
        return 0;
    }
}
