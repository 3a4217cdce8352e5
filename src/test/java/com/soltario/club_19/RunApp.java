package com.soltario.club_19;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.soltario.club_19.activity.Start19ClubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's run command (not part of the test run): starts the backend replacement, launches
 * the app from its launcher activity as Android would, lets each screen hand over to the next
 * until one stays, prints the activity that shows and saves a PNG of its screen under target/.
 */
@RunWith(ClubTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class RunApp {

    @Test
    public void run() throws Exception {
        System.out.println("backend replacement: " + ClubTestRunner.server().baseUrl());
        Activity shown = Robolectric.buildActivity(Start19ClubActivity.class).setup().get();
        System.out.println("started " + shown.getClass().getName());
        long quiet = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < quiet) {
            Host.settle(100);
            Intent next = org.robolectric.Shadows.shadowOf(shown).getNextStartedActivity();
            if (next != null) {
                shown = Host.launch(next);
                System.out.println("started " + shown.getClass().getName());
                quiet = System.currentTimeMillis() + 4000;
            }
        }
        Host.settle(500);
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("showing " + shown.getClass().getName() + "; screen saved to " + png);
    }
}
