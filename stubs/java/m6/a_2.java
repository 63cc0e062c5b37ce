// Stand-in for an outside navigation-drawer library: the base of its items, each building its own row.
package m6;

import android.content.Context;
import android.view.View;

import i6.d_2;

public abstract class a_2 {
    private long identifier = -1;
    private boolean selectable = true;

    public a_2 m(long identifier) {
        this.identifier = identifier;
        return this;
    }

    public a_2 z(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    public long i() {
        return identifier;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /* The row in the drawer's panel; its clicks go to drawer.onItemClick */
    public abstract View createView(Context context, d_2 drawer);
}
