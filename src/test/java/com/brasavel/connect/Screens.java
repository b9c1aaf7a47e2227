package com.brasavel.connect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.brasavel.connect.common.BlueToothCode;
import com.yc.pedometer.sdk.SimulatedWatch;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendServer;

/** What the tests and the start share: the backend stand-in, following started screens, and what a screen shows. */
public final class Screens {
    private static BackendServer server;

    private Screens() {
    }

    /** Starts the backend stand-in once and points the app's base URLs at it through the setting. */
    public static BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("backend.url", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Lets the main looper run for the given time, as the app's delayed posts need. */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
    }

    /**
     * After a test whose watch synced, lets the sync that still runs and the step that its end schedules 500 ms later
     * finish in it: that step calls the server, and a call sent once the test has ended goes without a login, so its
     * reply would clear the next test's.
     */
    public static void finishSync() throws InterruptedException {
        if (SimulatedWatch.getCommands().stream().noneMatch(c -> c.startsWith("syncOxygenData"))) {
            return;
        }
        for (int i = 0; i < 400 && BlueToothCode.INSTANCE.isSynchronizingNow(); i++) {
            Thread.sleep(50);
            idle(100);
        }
        Thread.sleep(1000);
        idle(1000);
    }

    /** The screen that {@code from} started last, created and resumed; null when it started none. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        ActivityController<? extends Activity> next = nextController(from);
        return next == null ? null : next.get();
    }

    /** Like {@link #next}, but its controller, so that the caller can end the screen as leaving it would. */
    public static ActivityController<? extends Activity> nextController(Activity from) throws ClassNotFoundException {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                return null;
            }
        } while (intent.getComponent() == null);
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The visible texts of a screen, one line per view: the view's id name and its text. */
    public static String show(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        walk(activity.getWindow().getDecorView(), out);
        if (ShadowToast.getLatestToast() != null) {
            out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            ShadowToast.reset();
        }
        return out.toString();
    }

    private static void walk(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : "";
        if (v instanceof EditText && text.length() == 0 && ((EditText) v).getHint() != null) {
            text = "(" + ((EditText) v).getHint() + ")";
        }
        if (text.length() > 0) {
            String id = "-";
            if (v.getId() != View.NO_ID) {
                try {
                    id = v.getResources().getResourceEntryName(v.getId());
                } catch (RuntimeException e) {
                    id = "?";
                }
            }
            out.append("  [").append(id).append("] ").append(text).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                walk(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
