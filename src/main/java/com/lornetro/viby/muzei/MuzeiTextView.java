package com.lornetro.viby.muzei;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that applies the Roboto-Regular face in every constructor, so views built in code and
 * inflated from XML look the same.
 */
public class MuzeiTextView extends TextView {
    public MuzeiTextView(Context context) {
        super(context);
        setTypeFace(context);
    }

    public MuzeiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFace(context);
    }

    public MuzeiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeFace(context);
    }
    // The custom font is not loaded in the layout editor's preview.
    private void setTypeFace(Context context) {
        if (!isInEditMode()) {
            Typeface typeface = FontCache.get(context, "Roboto-Regular.ttf");
            // A null typeface falls back to the platform default face.
            setTypeface(typeface);
        }
    }

}
