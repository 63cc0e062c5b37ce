package util;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import i6.d_2;
import l6.l_2;
import m6.a_2;

public class LinksDrawerItem extends a_2 {
    @Override
    public View createView(Context context, d_2 drawer) {
        LinearLayout row = new LinearLayout(context);
        String[] names = {"FAQ", "Email", "Discord"};
        for (int i = 0; i < names.length; i++) {
            Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
            button.setText(names[i]);
            button.setTextColor(drawer.textColor);
            a_2 link = new l_2().m(602 + i).z(false);
            button.setOnClickListener(v -> drawer.onItemClick(v, link));
            row.addView(button, new LinearLayout.LayoutParams(0, -2, 1));
        }
        return row;
    }
}
