package com.brasavel.connect;

import android.app.Activity;
import com.brasavel.connect.launcher.WelcomActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The app's start (README): the manifest's Application, then the launcher activity, with the backend
 * stand-in listening; prints each screen it reaches. Run by name only (see pom.xml's surefire excludes).
 */
@RunWith(AppTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Screens.backend();
        Activity screen = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        while (screen != null) {
            System.out.println(Screens.show(screen));
            Screens.idle(1500);
            screen = Screens.next(screen);
        }
    }
}
