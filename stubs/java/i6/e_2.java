// Stand-in for an outside navigation-drawer library: the drawer builder; flags r and w are not drawn.
package i6;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Arrays;

public class e_2 {
    public interface NavigationListener {
        boolean onNavigationClick(View view);
    }

    private Activity activity;
    private Toolbar toolbar;
    private long selection = -1;
    private a_2 header;
    private int backgroundRes;
    private m6.a_2[] items = {};
    private NavigationListener navigationListener;
    private d_2.a_2 listener;

    public e_2 p(Activity activity) { this.activity = activity; return this; }

    public e_2 y(Toolbar toolbar) { this.toolbar = toolbar; return this; }

    public e_2 r(boolean flag) { return this; }

    public e_2 v(long selection) { this.selection = selection; return this; }

    public e_2 n(a_2 header) { this.header = header; return this; }

    public e_2 x(int backgroundRes) { this.backgroundRes = backgroundRes; return this; }

    public e_2 a(m6.a_2... items) { this.items = items; return this; }

    public e_2 t(NavigationListener navigationListener) { this.navigationListener = navigationListener; return this; }

    public e_2 s(d_2.a_2 listener) { this.listener = listener; return this; }

    public e_2 u(Bundle savedInstanceState) { return this; }

    public e_2 w(boolean flag) { return this; }

    /* Wraps the activity's content view in a DrawerLayout */
    public d_2 b() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View main = content.getChildAt(0);
        content.removeView(main);
        DrawerLayout layout = new DrawerLayout(activity);
        layout.addView(main, new DrawerLayout.LayoutParams(-1, -1));
        int background = activity.getColor(backgroundRes);
        boolean light = Color.red(background) + Color.green(background) + Color.blue(background) > 384;
        d_2 drawer = new d_2(layout, Arrays.asList(items), listener, light ? 0xDE000000 : 0xFFFFFFFF);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        if (header != null) panel.addView(header.createView(activity));
        for (m6.a_2 item : items) {
            panel.addView(item.createView(activity, drawer));
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.setBackgroundColor(background);
        scroll.addView(panel);
        int width = (int) (280 * activity.getResources().getDisplayMetrics().density);
        layout.addView(scroll, new DrawerLayout.LayoutParams(width, -1, Gravity.START));
        content.addView(layout);
        if (toolbar != null) {
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, layout, toolbar, 0, 0);
            if (navigationListener != null) toggle.setToolbarNavigationClickListener(navigationListener::onNavigationClick);
            layout.addDrawerListener(toggle);
            toggle.syncState();
        }
        drawer.t(selection, false);
        return drawer;
    }
}
