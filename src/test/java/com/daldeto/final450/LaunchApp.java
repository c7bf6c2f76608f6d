/*
 * Starts the screen named by the manifest's launcher intent and prints every shown text under its
 * window. It then draws the whole window into a bitmap and saves it as a PNG in target/. Native
 * graphics mode makes the drawing render real pixels, which the saved picture depends on.
 */
package com.daldeto.final450;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app: the manifest's launcher screen, its texts printed and its picture in target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity screen = App.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        View root = screen.getWindow().getDecorView();
        App.texts(root).forEach(System.out::println);
        // The bitmap takes the laid-out size of the decor view, so the screen must already be set
        // up, as App.start does, before it is drawn.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/launch.png");
    }
}
