// Stand-in for an outside navigation-drawer library: an item that shows its name.
package l6;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import i6.d_2;
import m6.a_2;

public class l_2 extends a_2 {
    private int nameRes;

    public l_2 T(int nameRes) {
        this.nameRes = nameRes;
        return this;
    }

    @Override
    public View createView(Context context, d_2 drawer) {
        TextView row = new TextView(context);
        int dp = (int) context.getResources().getDisplayMetrics().density;
        row.setMinHeight(48 * dp);
        row.setPadding(16 * dp, 0, 16 * dp, 0);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setCompoundDrawablePadding(24 * dp);
        row.setTextColor(drawer.textColor);
        if (nameRes != 0) row.setText(nameRes);
        row.setOnClickListener(v -> drawer.onItemClick(v, this));
        return row;
    }
}
