package com.lornetro.viby.muzei;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.lornetro.viby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MuzeiTextViewTest {
    @Test
    public void iconNameUsesTheAssetFont() {
        Context context = RuntimeEnvironment.getApplication();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_icon, null);
        MuzeiTextView name = view.findViewById(R.id.icon_name);
        assertNotNull(FontCache.get(context, "Roboto-Regular.ttf"));
        assertNotEquals(Typeface.DEFAULT, name.getTypeface());
        assertNotEquals(null, name.getTypeface());
    }
}
