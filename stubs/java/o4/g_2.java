// Stand-in for an outside crash reporter: a recorded exception is written to the log.
package o4;

import android.util.Log;

public final class g_2 {
    private static final g_2 instance = new g_2();

    public static g_2 a() {
        return instance;
    }

    public void c(Throwable throwable) {
        Log.e("CrashReporter", "Recorded exception", throwable);
    }
}
