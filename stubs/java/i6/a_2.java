// Stand-in for an outside navigation-drawer library: the header, a background with the profile's name.
package i6;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import l6.k_2;

public class a_2 {
    final Drawable background;
    final k_2 profile;

    a_2(Drawable background, k_2 profile) {
        this.background = background;
        this.profile = profile;
    }

    View createView(Context context) {
        TextView view = new TextView(context);
        int dp = (int) context.getResources().getDisplayMetrics().density;
        view.setMinHeight(160 * dp);
        view.setPadding(16 * dp, 0, 16 * dp, 16 * dp);
        view.setGravity(Gravity.BOTTOM);
        view.setTextColor(0xFFFFFFFF);
        view.setBackground(background);
        if (profile != null) view.setText(profile.name);
        return view;
    }
}
