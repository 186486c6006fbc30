/*
 * Launches the manifest's launcher activity. It then runs the main looper in 100 ms steps until
 * the app starts another activity or 6 s of looper time pass, opening each started screen in turn.
 * When no screen follows, it draws the last one's decor view into a bitmap and saves it as a PNG.
 * The server, base URL and permissions come from Driver's setup.
 */
package com.peltenor.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): starts the replacement server, launches the manifest's launcher activity under
 * Robolectric, follows each screen the app opens until one waits for the user, prints each, and
 * writes a PNG of the last one to target/start.png. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends Driver {
    @Test
    public void start() throws Exception {
        System.out.println("server: " + server.baseUrl());
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The entry screen is found through the manifest's launch intent, so renaming the launcher
        // needs no change here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        System.out.println("screen: " + screen.getClass().getName());
        while (true) {
            Intent next = null;
            // Up to 60 rounds of 100 ms looper time, each with a 20 ms real sleep so HTTP worker
            // threads can answer. A screen that starts nothing within those 6 s counts as waiting
            // for the user.
            for (int i = 0; i < 60 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            System.out.println("screen: " + screen.getClass().getName());
        }
        View root = screen.getWindow().getDecorView();
        // Native graphics mode makes draw produce real pixels, and the qualifiers fix the screen
        // the decor view was laid out on.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("waits for the user on " + screen.getClass().getSimpleName() + "; picture: " + png);
    }
}
