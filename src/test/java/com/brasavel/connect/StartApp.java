package com.brasavel.connect;

import android.app.Activity;
import android.widget.TextView;
import com.brasavel.connect.launcher.WelcomActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The app's start (README): the manifest's Application, then the launcher activity, with the backend
 * stand-in listening; prints each screen it reaches. The property {@code steps} then drives it, step by
 * step separated by ';': {@code click <id>}, {@code type <id> <text>}, {@code wait <ms>}.
 * Run by name only (see pom.xml's surefire excludes).
 */
@RunWith(AppTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Screens.backend();
        Activity screen = follow(Robolectric.buildActivity(WelcomActivity.class).setup().get());
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] word = step.trim().split(" ", 3);
            if (word[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            if (word[0].equals("wait")) {
                // Real time passes too, so that the backend's replies arrive while the looper runs.
                for (long end = System.currentTimeMillis() + Long.parseLong(word[1]); System.currentTimeMillis() < end; ) {
                    Thread.sleep(20);
                    Screens.idle(20);
                }
            } else {
                int id = screen.getResources().getIdentifier(word[1], "id", screen.getPackageName());
                if (word[0].equals("click")) {
                    screen.findViewById(id).performClick();
                } else {
                    ((TextView) screen.findViewById(id)).setText(word[2]);
                }
            }
            screen = follow(screen);
        }
    }

    /** Prints the screen and each screen it goes on to; returns the last one. */
    private static Activity follow(Activity screen) throws Exception {
        Screens.idle(1500);
        System.out.println(Screens.show(screen));
        Activity next = Screens.next(screen);
        return next == null ? screen : follow(next);
    }
}
