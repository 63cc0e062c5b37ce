// Stand-in for an outside navigation-drawer library: an item with an icon and a name; the tint flag is not drawn.
package l6;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import i6.d_2;

public class j_2 extends l_2 {
    private int iconRes;

    @Override
    public j_2 T(int nameRes) {
        super.T(nameRes);
        return this;
    }

    public j_2 R(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public j_2 S(boolean iconTinted) {
        return this;
    }

    @Override
    public View createView(Context context, d_2 drawer) {
        TextView row = (TextView) super.createView(context, drawer);
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        return row;
    }
}
