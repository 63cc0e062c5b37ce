// Stand-in for an outside dialog library: a builder over androidx.appcompat's AlertDialog.
package k1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

public class f_2 {
    public AlertDialog dialog;
    private View customView;

    public View h() { return customView; }

    public void show() { dialog.show(); }

    public void dismiss() { dialog.dismiss(); }

    public abstract static class e_2 {
        public abstract void citrus();

        public abstract void d(f_2 dialog);
    }

    public static class d_2 {
        private final Context context;
        private CharSequence title, message, positiveText;
        private int layout, background;
        private Integer positiveColor;
        private boolean scroll, cancelable = true;
        private e_2 callback;
        private p_2 theme = p_2.LIGHT;

        public d_2(Context context) { this.context = context; }

        public d_2 u(CharSequence title) { this.title = title; return this; }

        public d_2 g(CharSequence message) { this.message = message; return this; }

        public d_2 h(int layout, boolean wrapInScroll) { this.layout = layout; scroll = wrapInScroll; return this; }

        public d_2 r(CharSequence text) { positiveText = text; return this; }

        public d_2 o(int color) { positiveColor = color; return this; }

        public d_2 b(e_2 callback) { this.callback = callback; return this; }

        public d_2 c(boolean cancelable) { this.cancelable = cancelable; return this; }

        public d_2 k(int colorRes) { background = colorRes; return this; }

        public d_2 s(p_2 theme) { this.theme = theme; return this; }

        public f_2 a() {
            f_2 result = new f_2();
            AlertDialog.Builder builder = new AlertDialog.Builder(context, theme == p_2.DARK
                    ? androidx.appcompat.R.style.Theme_AppCompat_Dialog_Alert
                    : androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setTitle(title).setMessage(message).setCancelable(cancelable);
            if (layout != 0) {
                Context themed = builder.getContext();
                result.customView = LayoutInflater.from(themed).inflate(layout, null);
                ScrollView scrollView = new ScrollView(themed);
                if (scroll) scrollView.addView(result.customView);
                builder.setView(scroll ? scrollView : result.customView);
            }
            // Without a callback the button only dismisses
            if (positiveText != null) builder.setPositiveButton(positiveText, (d, which) -> {
                if (callback != null) callback.d(result);
            });
            result.dialog = builder.create();
            if (background != 0) result.dialog.getWindow().setBackgroundDrawableResource(background);
            if (positiveColor != null) result.dialog.setOnShowListener(d -> result.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveColor));
            return result;
        }
    }
}
