/*
 * Loads the icon pack's drawable ids and their resource entry names once, from the icons array
 * resource, into two parallel static arrays that share the same indexes.
 */
package icons;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.lornetro.viby.R;

public final class IconsLoader {
    public static String[] names;
    public static int[] ids;

    public static boolean isLoaded() {
        return names != null;
    }

    public static synchronized void load(Context context) {
        if (isLoaded()) return;
        Resources res = context.getResources();
        TypedArray array = res.obtainTypedArray(R.array.icons);
        int[] drawables = new int[array.length()];
        String[] entries = new String[drawables.length];
        for (int i = 0; i < drawables.length; i++) {
            drawables[i] = array.getResourceId(i, 0);
            entries[i] = res.getResourceEntryName(drawables[i]);
        }
        // The TypedArray must be recycled once every entry has been read.
        array.recycle();
        ids = drawables;
        // names is assigned last because isLoaded checks it, so a non-null names always comes with
        // ids already filled.
        names = entries;
    }
}
