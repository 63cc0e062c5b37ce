// Stand-in for an outside navigation-drawer library: the drawer, over androidx DrawerLayout.
package i6;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;

public class d_2 {
    public interface a_2 {
        boolean a(View view, int position, m6.a_2 item);
    }

    final DrawerLayout layout;
    final List<m6.a_2> items;
    final a_2 listener;
    public final int textColor;
    private long selection = -1;

    d_2(DrawerLayout layout, List<m6.a_2> items, a_2 listener, int textColor) {
        this.layout = layout;
        this.items = items;
        this.listener = listener;
        this.textColor = textColor;
    }

    /* When fire, the item goes to the click listener too */
    public void t(long identifier, boolean fire) {
        for (m6.a_2 item : items) {
            if (item.i() == identifier) {
                if (fire) onItemClick(null, item);
                else select(item);
                return;
            }
        }
    }

    /* A click the listener does not consume closes the drawer */
    public void onItemClick(View view, m6.a_2 item) {
        select(item);
        if (listener == null || !listener.a(view, items.indexOf(item), item)) a();
    }

    private void select(m6.a_2 item) {
        if (!item.isSelectable()) return;
        selection = item.i();
    }

    public long d() {
        return selection;
    }

    public void a() {
        layout.closeDrawer(GravityCompat.START, false);
    }

    public boolean l() {
        return layout.isDrawerOpen(GravityCompat.START);
    }

    public DrawerLayout g() {
        return layout;
    }
}
