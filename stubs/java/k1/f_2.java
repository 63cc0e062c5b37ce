// Stand-in for an outside dialog library: a builder over androidx.appcompat's AlertDialog.
package k1;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

public class f_2 {
    public final AlertDialog dialog;
    private View customView;

    f_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public View h() {
        return customView;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /* Called when the positive button is pressed */
    public abstract static class e_2 {
        public abstract void citrus();

        public abstract void d(f_2 dialog);
    }

    public static class d_2 {
        private final Context context;
        private CharSequence title, message, positiveText;
        private int layout, background, positiveColor;
        private boolean scroll, hasPositiveColor, cancelable = true;
        private e_2 callback;
        private p_2 theme = p_2.LIGHT;

        public d_2(Context context) {
            this.context = context;
        }

        public d_2 u(CharSequence title) { this.title = title; return this; }

        public d_2 g(CharSequence message) { this.message = message; return this; }

        public d_2 h(int layout, boolean wrapInScroll) { this.layout = layout; this.scroll = wrapInScroll; return this; }

        public d_2 r(CharSequence text) { this.positiveText = text; return this; }

        public d_2 o(int color) { this.positiveColor = color; this.hasPositiveColor = true; return this; }

        public d_2 b(e_2 callback) { this.callback = callback; return this; }

        public d_2 c(boolean cancelable) { this.cancelable = cancelable; return this; }

        public d_2 k(int colorRes) { this.background = colorRes; return this; }

        public d_2 s(p_2 theme) { this.theme = theme; return this; }

        public f_2 a() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, theme == p_2.DARK
                    ? androidx.appcompat.R.style.Theme_AppCompat_Dialog_Alert
                    : androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setTitle(title).setMessage(message).setCancelable(cancelable);
            View view = null;
            if (layout != 0) {
                view = LayoutInflater.from(builder.getContext()).inflate(layout, null);
                if (scroll) {
                    ScrollView scrollView = new ScrollView(builder.getContext());
                    scrollView.addView(view);
                    builder.setView(scrollView);
                } else {
                    builder.setView(view);
                }
            }
            f_2[] result = new f_2[1];
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, (d, which) -> {
                    if (callback != null) callback.d(result[0]);
                });
            }
            result[0] = new f_2(builder.create());
            result[0].customView = view;
            if (background != 0) result[0].dialog.getWindow().setBackgroundDrawableResource(background);
            if (hasPositiveColor) {
                result[0].dialog.setOnShowListener(d -> result[0].dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveColor));
            }
            return result[0];
        }
    }
}
