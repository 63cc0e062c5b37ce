// Stand-in for an outside navigation-drawer library: the header builder; its boolean flags are not drawn.
package i6;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import l6.k_2;

public class c_2 {
    private Drawable background;
    private k_2 profile;

    public c_2 q(Activity activity) { return this; }

    public c_2 u(Drawable background) { this.background = background; return this; }

    public c_2 c(k_2 profile) { this.profile = profile; return this; }

    public c_2 w(Bundle savedInstanceState) { return this; }

    public c_2 s(boolean flag) { return this; }

    public c_2 z(boolean flag) { return this; }

    public c_2 t(boolean flag) { return this; }

    public c_2 x(boolean flag) { return this; }

    public c_2 r(boolean flag) { return this; }

    public c_2 v(boolean flag) { return this; }

    public c_2 y(boolean flag) { return this; }

    public a_2 d() {
        return new a_2(background, profile);
    }
}
