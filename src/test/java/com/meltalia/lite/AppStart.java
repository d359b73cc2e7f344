package com.meltalia.lite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's start under Robolectric, its host here: fills the database from the seed, starts
 * SplashActivity as the launcher does, lets its 3-second delay pass and prints the screen reached.
 * Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Seed.load();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Four seconds is past the splash's 3-second delay, so any screen it opens has been
        // started by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next != null) {
            // The short class name of a class in the app's package starts with '.', which is
            // dropped here.
            System.out.println("Screen reached: " + next.getComponent().getShortClassName().substring(1));
        } else {
            // No screen was started, so the app is still on the splash, possibly blocked by a
            // dialog.
            System.out.println("Screen reached: SplashActivity"
                    + (ShadowDialog.getLatestDialog() != null ? ", showing a dialog" : ""));
        }
    }
}
