// Plain stand-in for the Google sign-in service: a button reading "Sign in"; scheme and size are not drawn.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button here; Google's is a FrameLayout.
 */
public class SignInButton extends Button {
    public static final int COLOR_DARK = 0, COLOR_LIGHT = 1, SIZE_STANDARD = 0;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Sign in");
    }

    public void setColorScheme(int scheme) {
    }

    public void setSize(int size) {
    }
}
