// Stand-in for an outside navigation-drawer library: a divider line.
package l6;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import i6.d_2;
import m6.a_2;

public class g_2 extends a_2 {
    @Override
    public View createView(Context context, d_2 drawer) {
        View line = new View(context);
        line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        line.setBackgroundColor(0x33888888);
        return line;
    }
}
