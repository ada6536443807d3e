/*
 * Starts the home screen in native graphics mode, then prints its class name and the text of each
 * TextView in layout order, depth first. It also draws the whole decor view into a bitmap and
 * writes that out as a PNG.
 */
package com.evdevia.buttexercises;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start here: starts the home screen under Robolectric, prints it and writes target/home-screen.png.
 * Surefire's default includes leave it out; run it with: mvn -q test -Dtest=HomeScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreen {

    @Test
    public void start() throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        View screen = home.getWindow().getDecorView();
        System.out.println("Screen: " + home.getClass().getName());
        print(screen);

        // The bitmap takes the decor view's size after setup, so it covers the whole window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist or the stream cannot open; try-with-resources
        // closes the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/home-screen.png");
    }

    private static void print(View view) {
        // The TextView check comes first because buttons are TextViews, so they print their label.
        // A view that is neither a TextView nor a group prints nothing.
        if (view instanceof TextView) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
