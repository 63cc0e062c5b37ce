/*
 * Renders where a start of the app ends up: once the server runs and the activity is launched, the
 * run idles, draws the decor view into a bitmap saved as target/start.png, and prints the toolbar
 * title, the content's class and the dialog title or none.
 */
package com.lornetro.viby;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/* Starts the app in its host (see README): launched from the launcher, then handed -Daction's intent */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        MainActivityTest.startServer();
        MainActivityTest app = new MainActivityTest();
        app.launch();
        if (System.getProperty("action") != null) app.controller.newIntent(new Intent(System.getProperty("action")));
        MainActivityTest.idle(3);
        View window = app.activity.getWindow().getDecorView();
        // The decor view's laid-out size sets the bitmap size; a zero width or height makes
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // Quality 100 is ignored for lossless PNG; the relative path needs an existing target
        // folder, or opening the stream throws.
        picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/start.png"));
        System.out.println("toolbar: " + MainActivity.toolbar.getTitle() + "\ncontent: " + app.content().getClass().getSimpleName()
                + "\ndialog: " + (MainActivityTest.dialog() == null ? "none" : MainActivityTest.title()));
    }
}
