/*
 * Positive-button handler for the no-connection dialog shown when the wallpapers drawer item
 * cannot open. Only when the usage preference is on does it log an apply_wallpaper event with
 * reason no_connection and the activity's TAG as the screen; it always dismisses the dialog.
 */
package com.lornetro.viby;

import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;

public final class NoConnectionCallback extends MaterialDialog.ButtonCallback {
    /**
     * Activity whose preferences and TAG feed the analytics event.
     */
    public final MainActivity activity;

    public NoConnectionCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void citrus() {
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        Boolean usageData = activity.getPrefs().getPrefUsage();
        if (usageData) {
            Bundle bundle = new Bundle();
            bundle.putString("apply_wallpaper", "no_connection");
            bundle.putString("screen", this.activity.TAG);
            Analytics.getInstance().getTracker(Analytics.TrackerName.APP)
                    .logEvent("apply_wallpaper", bundle);
        }

        dialog.dismiss();
    }
}
