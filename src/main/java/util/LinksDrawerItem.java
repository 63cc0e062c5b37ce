/*
 * Drawer item whose row is a fixed layout of link buttons rather than a single entry. Clicks on
 * those buttons go through the drawer's normal item click listener as if separate unselectable
 * items had been tapped, so the host activity handles them next to the ordinary entries.
 */
package util;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.viby.MainActivity;
import com.lornetro.viby.R;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class LinksDrawerItem extends AbstractDrawerItem<LinksDrawerItem, RecyclerView.ViewHolder> {
    @Override
    public int getType() {
        // The layout id doubles as the view type, which keeps this row's type apart from the other
        // items.
        return R.layout.drawer_links;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.drawer_links;
    }

    /* Each button hands the drawer's click listener an item of its own: 602 FAQ, 603 Email, 604 Discord */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        ViewGroup row = (ViewGroup) view;
        for (int i = 0; i < row.getChildCount(); i++) {
            IDrawerItem link = new SecondaryDrawerItem().withIdentifier(602 + i).withSelectable(false);
            row.getChildAt(i).setOnClickListener(v -> {
                Drawer drawer = ((MainActivity) v.getContext()).getDrawerResult();
                // Position -1 marks an item outside the list. When the listener returns false,
                // meaning it did not consume the click, the drawer is closed here.
                if (!drawer.getOnDrawerItemClickListener().onItemClick(v, -1, link)) drawer.closeDrawer();
            });
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(view) {
        };
    }
}
