/*
 * Starts the launcher with nobody logged in, lets the main looper run, then checks that it has
 * started the login screen, finished itself, and that the login screen shows its login button.
 */
package com.brasavel.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.brasavel.connect.launcher.WelcomActivity;
import com.brasavel.connect.login.ui.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class StartTest {
    @Test
    public void launcherLeadsToLoginWhenNobodyIsLoggedIn() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        // The launcher only starts its next screen once the looper has run, so this must come
        // before Screens.next.
        Screens.idle(1000);
        Activity login = Screens.next(welcome);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(welcome.isFinishing());
        assertTrue(Screens.show(login).contains("[login_btn]"));
    }
}
