/*
 * Ends an icon pick on behalf of the launcher that started the activity. The result is set before
 * finish so that the caller receives it, and the whole bitmap travels inside the result intent.
 */
package picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

import icons.IconPickerState;

public final class IconPicker {
    /* Returns the icon to the launcher that asked, as a Bitmap under "icon", and ends picking */
    public static void pickIcon(Activity activity, int drawableId) {
        Intent result = new Intent().putExtra("icon", BitmapFactory.decodeResource(activity.getResources(), drawableId));
        activity.setResult(Activity.RESULT_OK, result);
        IconPickerState.setPicking(false);
        activity.finish();
    }
}
