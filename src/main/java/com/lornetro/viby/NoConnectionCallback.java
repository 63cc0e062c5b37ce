package com.lornetro.viby;

import android.os.Bundle;

import k1.f_2;

/**
 * Dialog callback for the no-connection dialog opened from the drawer. It logs the event only when
 * usage data is allowed, and always dismisses.
 */
public final class NoConnectionCallback extends f_2.e_2 {
    public final MainActivity activity;

    public NoConnectionCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void citrus() {
    }

    @Override
    public void d(f_2 dialog) {
        Boolean usageData = activity.getPrefs().getPrefUsage();
        if (usageData) {
            Bundle bundle = new Bundle();
            bundle.putString("apply_wallpaper", "no_connection");
            bundle.putString("screen", this.activity.TAG);
            Analytics.getInstance().getTracker(Analytics.TrackerName.APP)
                    .logEvent("apply_wallpaper", bundle);
        }

        // Dismissed whether or not the event was logged.
        dialog.dismiss();
    }
}
