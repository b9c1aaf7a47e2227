/*
 * Drives the login-area screens under Robolectric against the HTTP backend named by the
 * backend.url system property, checking which screen each step starts, the toasts and dialogs it
 * shows, and what the server ends up storing. Each test makes its own accounts over raw HTTP
 * through call, so no test depends on another's data. UI steps go through click and type, which
 * act on views directly. until, awaitStarted and awaitNext poll the main looper while replies
 * arrive from other threads, and verification codes are read back through BackendServer.emailCode.
 */
package com.brasavel.connect.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.brasavel.connect.AppTestRunner;
import com.brasavel.connect.R;
import com.brasavel.connect.Screens;
import com.brasavel.connect.activity.ui.WebViewActivity;
import com.brasavel.connect.launcher.MainActivity;
import com.brasavel.connect.launcher.WelcomActivity;
import com.brasavel.connect.login.ui.AccountPersonInfoActivity;
import com.brasavel.connect.login.ui.LoginActivity;
import com.brasavel.connect.login.ui.LoginSecondActivity;
import com.brasavel.connect.login.ui.MyGoalActivity;
import com.brasavel.connect.login.ui.RegisterActivity;
import com.brasavel.connect.login.ui.RegisterEmailVerificateActivity;
import com.brasavel.connect.login.ui.ResetPasswordActivity;
import com.brasavel.connect.login.ui.ResetPasswordVerifyActivity;
import com.brasavel.connect.widget.BlueCheckBox;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrono.commonlib.util.SharedPreferencesUtils;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendServer;

/**
 * The login area's jobs, from the launcher (or the screen the app opens) against the backend stand-in.
 * MainActivity is checked by the intent that starts it: building it fails in the dashboard, outside these jobs.
 */
@RunWith(AppTestRunner.class)
public class LoginJobsTest {
    private static final AtomicInteger SEQ = new AtomicInteger();
    /**
     * Used by newAccount, login and the typed fields; resetPasswordByServer sets this same value
     * as the new password, so login(email) still succeeds after it.
     */
    private static final String PASSWORD = "secret123";

    @Before
    public void setUp() {
        // Every test begins with this call, the same one the shared register helper makes before
        // its requests.
        Screens.backend();
    }

    /** ButterKnife ignores clicks until its posted re-enable runs; the next test's looper would drop it. */
    @After
    public void tearDown() {
        Screens.idle(0);
    }

    // ------------------------------------------------------------------ 1. splash

    @Test
    public void splashRoutesByStoredTokenAndProfile() throws Exception {
        // With no token stored, splash builds and returns the screen the launcher started, which
        // must be the login screen.
        assertEquals(LoginActivity.class, splash().getClass());                  // no token stored

        // A filled profile plus a valid stored token sends the launcher to MainActivity, so only
        // the intent is checked.
        String filled = newAccount(true);
        storeToken(login(filled));
        assertStarted(MainActivity.class, splashIntent());                     // not built: see the class comment

        // Same route, but the account has no profile yet, so the launcher opens the profile screen
        // instead.
        String unfilled = newAccount(false);
        storeToken(login(unfilled));
        assertEquals(AccountPersonInfoActivity.class, splash().getClass());
    }

    // ------------------------------------------------------------------ 2. log in

    @Test
    public void emailLoginRoutesByProfileAndShowsServerErrors() throws Exception {
        // filled has its profile saved through fill; unfilled has none, which decides where a
        // login leads.
        String filled = newAccount(true), unfilled = newAccount(false);

        Activity login = splash();
        click(login, R.id.login_btn);                                              // empty e-mail: no request
        // No request is made, so the toast is checked at once without polling.
        assertEquals(str(R.string.commond_tf_eamil), ShadowToast.getTextOfLatestToast());

        type(login, R.id.email_et, filled);
        type(login, R.id.password_et, "wrongpass1");
        click(login, R.id.login_btn);
        // The server's own message comes back as the toast text, and it arrives asynchronously,
        // hence the polling.
        until(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected login keeps the screen open for another try.
        assertFalse(login.isFinishing());

        type(login, R.id.password_et, PASSWORD);
        click(login, R.id.login_btn);
        assertStarted(MainActivity.class, awaitStarted(login));
        assertTrue(login.isFinishing());
        // A successful login stores the address under login_email, which the next login screen
        // reads.
        assertEquals(filled, pref("login_email"));

        // Built directly rather than through splash, because a token is now stored and splash
        // would route elsewhere.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(filled, text(login, R.id.email_et));                           // prefilled from the last login
        type(login, R.id.email_et, unfilled);
        type(login, R.id.password_et, PASSWORD);
        click(login, R.id.login_btn);
        // The same password on an account without a profile leads to the profile screen.
        assertStarted(AccountPersonInfoActivity.class, awaitStarted(login));
    }

    @Test
    public void phoneLoginSendsCodeThenLogsIn() throws Exception {
        // known gets a saved profile through phoneLogin and fill; used keeps the code from that
        // login so a newer one can be told apart below.
        String fresh = phone(), known = phone();
        fill(phoneLogin(known));
        String used = BackendServer.emailCode(known);

        Activity screen = Robolectric.buildActivity(LoginSecondActivity.class).setup().get();
        type(screen, R.id.phone_number_et, fresh);
        click(screen, R.id.login_btn);                                             // step 1: the code is sent
        // The code exists on the server once the first click's request has gone through.
        until(() -> BackendServer.emailCode(fresh) != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.verification_code_et_lt).getVisibility());
        click(screen, R.id.login_btn);                                             // empty code: error dialog
        // The empty code is reported in a dialog rather than a toast.
        assertEquals(str(R.string.login_enter_verify), dialogText());
        type(screen, R.id.verification_code_et, BackendServer.emailCode(fresh));
        // The check box is clicked before each final login click in both rounds.
        click(screen, R.id.check_box_img);
        click(screen, R.id.login_btn);
        assertStarted(AccountPersonInfoActivity.class, awaitStarted(screen));       // a new number: profile to fill

        screen = Robolectric.buildActivity(LoginSecondActivity.class).setup().get();
        type(screen, R.id.phone_number_et, known);
        click(screen, R.id.login_btn);
        // Waits for a new code to replace the one phoneLogin used, so the typed code is the fresh
        // one and not the stale one.
        until(() -> !used.equals(BackendServer.emailCode(known)));
        type(screen, R.id.verification_code_et, BackendServer.emailCode(known));
        click(screen, R.id.check_box_img);
        click(screen, R.id.login_btn);
        // known already has a profile, so the login goes straight to MainActivity.
        assertStarted(MainActivity.class, awaitStarted(screen));
    }

    // ------------------------------------------------------------------ 3. register

    @Test
    public void registerChecksMailSendsCodeAndOpensFirstProfile() throws Exception {
        // taken is registered; email is built like newAccount's addresses but never registered.
        String taken = newAccount(false), email = "new" + SEQ.incrementAndGet() + "-" + System.nanoTime() + "@example.com";
        Activity login = splash();
        click(login, R.id.register_btn);
        Activity register = awaitNext(login);
        assertEquals(RegisterActivity.class, register.getClass());

        type(register, R.id.email_et, taken);
        // Clicked once; it stays checked for the second next click further down.
        click(register, R.id.user_protocol_check);
        click(register, R.id.next_btn);
        // The existing address is refused by the server and no new screen opens.
        until(() -> str(R.string.account_exists).equals(ShadowToast.getTextOfLatestToast()));

        type(register, R.id.email_et, email);
        click(register, R.id.next_btn);
        Activity verify = awaitNext(register);
        assertEquals(RegisterEmailVerificateActivity.class, verify.getClass());
        click(verify, R.id.send_btn);
        // Polls until the send request has produced a code for the new address.
        until(() -> BackendServer.emailCode(email) != null);
        type(verify, R.id.password_et, PASSWORD);
        type(verify, R.id.confirm_password_et, PASSWORD);
        click(verify, R.id.register_btn);                                          // code left empty
        // Checked at once: the empty code stops the request before it is sent.
        assertEquals(str(R.string.commond_tf_code), ShadowToast.getTextOfLatestToast());
        type(verify, R.id.verification_code_et, BackendServer.emailCode(email));
        click(verify, R.id.register_btn);
        assertStarted(AccountPersonInfoActivity.class, awaitStarted(verify));
        // Registering finishes all three screens of the flow, not only the last one.
        assertTrue(login.isFinishing() && register.isFinishing() && verify.isFinishing());
        // The app stores the new token itself, without a separate login step.
        assertFalse(pref("access_token").isEmpty());
        assertNotNull(login(email));                                               // the account exists with that password
    }

    // ------------------------------------------------------------------ 4. reset password

    @Test
    public void resetPasswordChecksAccountAndSetsTheNewPassword() throws Exception {
        // The account needs a profile so the final login ends on MainActivity.
        String email = newAccount(true);
        Activity login = splash();
        click(login, R.id.forget_password_tv);
        Activity reset = awaitNext(login);
        assertEquals(ResetPasswordActivity.class, reset.getClass());

        click(reset, R.id.verify_btn);                                             // empty e-mail
        assertEquals(str(R.string.commond_tf_eamil), ShadowToast.getTextOfLatestToast());
        // An address that was never registered; nanoTime makes a clash with an earlier account
        // unlikely.
        type(reset, R.id.email_et, "nobody" + System.nanoTime() + "@example.com");
        click(reset, R.id.verify_btn);
        // The server reports the account as missing and the flow stays on the reset screen.
        until(() -> str(R.string.account_exists_empty).equals(ShadowToast.getTextOfLatestToast()));

        type(reset, R.id.email_et, email);
        click(reset, R.id.verify_btn);
        Activity verify = awaitNext(reset);
        assertEquals(ResetPasswordVerifyActivity.class, verify.getClass());
        // The code from registration; newAccount always leaves one, so this is non-null and the
        // wait below can detect its replacement.
        String registerCode = BackendServer.emailCode(email);
        click(verify, R.id.send_btn);
        until(() -> !registerCode.equals(BackendServer.emailCode(email)));
        type(verify, R.id.verification_code_et, BackendServer.emailCode(email));
        type(verify, R.id.password_et, "newsecret9");
        type(verify, R.id.confirm_password_et, "newsecret9");
        click(verify, R.id.done_btn);
        // Finishing the verify screen marks the reset as done before the toast is read.
        until(verify::isFinishing);
        assertEquals(str(R.string.toast_success_resetPW), ShadowToast.getTextOfLatestToast());
        // The reset screen closes too, leaving the original login screen on top.
        assertTrue(reset.isFinishing());

        // The login screen started the reset flow and is still alive, so it is reused rather than
        // rebuilt.
        type(login, R.id.email_et, email);                                         // back on the login screen
        type(login, R.id.password_et, "newsecret9");
        click(login, R.id.login_btn);
        assertStarted(MainActivity.class, awaitStarted(login));
    }

    // ------------------------------------------------------------------ 5. first profile and goals

    @Test
    public void firstProfileAndGoalsAreSavedThenMainOpens() throws Exception {
        // Both accounts start without a profile so splash opens the profile screen for each.
        String metric = newAccount(false), imperial = newAccount(false);

        // Metric: 175 cm and 70 kg are typed as they are stored.
        JsonObject saved = fillProfile(metric, false, "175", "70");
        assertEquals(175, saved.get("height").getAsInt());
        assertEquals(70.0, saved.get("weight").getAsDouble(), 0.01);
        // unit 0 for the metric entry and 1 for the imperial one below.
        assertEquals(0, saved.get("unit").getAsInt());

        // cm is null, so the height popup is saved with whatever it shows; only weight is checked.
        saved = fillProfile(imperial, true, null, "154");
        // The weight is stored in kilograms: 154 lb / 2.2046 ≈ 69.85 kg.
        assertEquals(154 / 2.2046, saved.get("weight").getAsDouble(), 0.01);
        assertEquals(1, saved.get("unit").getAsInt());
        // Saving the first profile clears firstFill on the server.
        assertFalse(saved.get("firstFill").getAsBoolean());
    }

    @Test
    public void firstProfileWithoutNicknameIsNotSent() throws Exception {
        // An account without a profile, so splash opens the profile screen.
        storeToken(login(newAccount(false)));
        Activity profile = splash();
        // Pressed with no nickname typed.
        click(profile, R.id.done_btn);
        assertEquals(str(R.string.toast_error_userInfo), ShadowToast.getTextOfLatestToast());
        // Nothing is started, so the screen stays put after the error toast.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void metricAndImperialSwitchConvertsWeightWithPoundsPerKilo() throws Exception {
        storeToken(login(newAccount(false)));
        Activity profile = splash();
        // At 2.2046 pounds per kilogram, 70 kg is about 154.3 lb; only the first space-separated
        // word is compared, so any unit text after it is ignored.
        enterWeight(profile, "70");
        click(profile, R.id.imperial_lt);
        assertEquals("154", text(profile, R.id.imperial_weight_tv).split(" ")[0]);
        click(profile, R.id.metric_lt);
        // Switching back shows the original 70, not a value rounded through pounds.
        assertEquals("70", text(profile, R.id.metric_weight_tv).split(" ")[0]);
    }

    // ------------------------------------------------------------------ 6. privacy page

    @Test
    public void privacyLinkOpensThePolicyPage() throws Exception {
        Activity login = splash();
        Intent[] page = new Intent[1];
        // Each round clicks again and checks for a started screen, until one appears.
        until(() -> {                                                              // the link does nothing until the address came
            click(login, R.id.privacy_policy);
            return (page[0] = started(login)) != null;
        });
        // Built with the received intent so its extras reach the web screen.
        Activity web = build(page[0]);
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals(str(R.string.commond_privacy), text(web, R.id.title_tv));
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page is served from the same backend address the tests call.
        assertTrue(url, url.startsWith(System.getProperty("backend.url")) && url.endsWith("protocol-1.html"));
        click(web, R.id.back_ry);
        // The back row finishes the web screen.
        assertTrue(web.isFinishing());
    }

    // ------------------------------------------------------------------ 7. expired login

    @Test
    public void expiredLoginLeadsBackToLogin() throws Exception {
        // The profile is filled so that, without the expired token, the launcher would route
        // elsewhere.
        String email = newAccount(true);
        // Taken before the reset, so the token stored below is one the server no longer accepts.
        String token = login(email);
        resetPasswordByServer(email);                                             // the server drops the account's tokens
        storeToken(token);
        Activity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        Screens.idle(1000);
        // The rejected token sends the launcher back to login instead of onward.
        assertStarted(LoginActivity.class, awaitStarted(welcome));
        // The app clears the stored token, leaving the empty default.
        assertEquals("", pref("access_token"));
        assertEquals(str(R.string.login_expired), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestWithoutTokenLeadsBackToLogin() throws Exception {
        // Built directly, with no token stored from this test.
        Activity profile = Robolectric.buildActivity(AccountPersonInfoActivity.class).setup().get();
        completeProfile(profile, false, "180", "80");
        click(profile, R.id.done_btn);                                             // no token stored: 1001
        assertStarted(LoginActivity.class, awaitStarted(profile));
        // The profile screen closes as it hands over to login.
        assertTrue(profile.isFinishing());
        assertEquals(str(R.string.login_expired), ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ helpers: screens

    /** Starts the launcher and returns the screen it moves on to. */
    private static Activity splash() throws Exception {
        // splash and splashIntent both run Screens.idle(1000) before polling; this one then builds
        // the started screen so the caller gets an activity, not an intent.
        Activity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        Screens.idle(1000);
        return awaitNext(welcome);
    }

    /** Starts the launcher and returns the intent it moves on with, without building the next screen. */
    private static Intent splashIntent() {
        // Stops at the intent, for targets that should not be built.
        Activity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        Screens.idle(1000);
        return awaitStarted(welcome);
    }

    /** Fills and saves the first profile of a new account, saves the goals, and returns the profile the server keeps. */
    private static JsonObject fillProfile(String email, boolean imperial, String cm, String weight) throws Exception {
        // The token is stored before splash so the launcher routes by this account's profile.
        String token = login(email);
        storeToken(token);
        Activity profile = splash();
        assertEquals(AccountPersonInfoActivity.class, profile.getClass());
        completeProfile(profile, imperial, cm, weight);
        click(profile, R.id.done_btn);
        Activity goals = awaitNext(profile);
        assertEquals(MyGoalActivity.class, goals.getClass());
        // The goals screen fills the step count asynchronously, so it is awaited before being
        // read.
        until(() -> !text(goals, R.id.steps_tv).isEmpty());
        assertEquals("8000", text(goals, R.id.steps_tv));
        ((TextView) goals.findViewById(R.id.steps_tv)).setText("12000");
        click(goals, R.id.done_tv);
        assertStarted(MainActivity.class, awaitStarted(goals));
        assertEquals(12000, call("GET", "health/healthPlan/me", token, null).getAsJsonObject("data").get("step").getAsInt());
        // The member record the server now keeps, for the caller to check height, weight and unit.
        return call("GET", "account/member/me", token, null).getAsJsonObject("data");
    }

    /**
     * Fills nickname, gender and birthday with the date popup's shown value; imperial is switched
     * on before the height and weight popups so enterWeight picks the imperial field.
     */
    private static void completeProfile(Activity profile, boolean imperial, String cm, String weight) {
        type(profile, R.id.nick_name_tv, "Kim");
        click(profile, R.id.female_lt);
        click(profile, R.id.choose_date_lt);
        click(popup(), R.id.save_btn);
        if (imperial) {
            click(profile, R.id.imperial_lt);
        }
        click(profile, R.id.height_lt);
        if (cm != null) {
            type(popup(), R.id.metric_height_et, cm);
        }
        click(popup(), R.id.save_btn);
        enterWeight(profile, weight);
    }

    private static void enterWeight(Activity profile, String weight) {
        // The imperial check's state decides which field of the weight popup gets the value.
        boolean imperial = ((BlueCheckBox) profile.findViewById(R.id.imperial_check)).isCheck();
        click(profile, R.id.weight_lt);
        type(popup(), imperial ? R.id.imperial_weight_et : R.id.metric_weight_et, weight);
        click(popup(), R.id.submit_btn);
    }

    private static View popup() {
        // Each call fetches the most recently shown popup, so it must follow the click that opened
        // the wanted one.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", window);
        return window.getContentView();
    }

    private static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // Fails with the view's resource name when the id is absent from this screen.
        assertNotNull(a.getResources().getResourceEntryName(id), v);
        v.performClick();
        // Runs work the click posted to the main looper before the caller looks at the result.
        Screens.idle(0);
    }

    private static void click(View root, int id) {
        // Unlike the Activity overload, a missing view fails with a NullPointerException rather
        // than an assertion.
        root.findViewById(id).performClick();
        Screens.idle(0);
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static void type(View root, int id, String s) {
        ((TextView) root.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String str(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /**
     * Writes the access_token key, the same one the app and the shared signIn helper use.
     */
    private static void storeToken(String token) {
        SharedPreferencesUtils.INSTANCE.setParam(RuntimeEnvironment.getApplication(), "access_token", token);
    }

    private static String pref(String key) {
        // A missing key yields the empty default, so an absent token reads as "".
        return String.valueOf(SharedPreferencesUtils.INSTANCE.getParam(RuntimeEnvironment.getApplication(), key, ""));
    }

    private static String dialogText() {
        // Only the most recent dialog is read; an earlier one is not.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return ((TextView) d.findViewById(R.id.dialog_content_tv)).getText().toString();
    }

    private static void assertStarted(Class<?> cls, Intent intent) {
        assertNotNull("nothing started", intent);
        // Compared by class name because the intent only carries the component name.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /** Runs the main looper until the condition holds, while replies come in from the server. */
    private static void until(BooleanSupplier done) {
        // A ten-second deadline; the failure message includes the latest toast, which usually
        // carries the server's reply.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Idles and sleeps in turn so replies from other threads get posted and then
            // delivered.
            Screens.idle(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen {@code from} started, waiting for server replies; permission prompts are passed over. */
    private static Intent awaitStarted(Activity from) {
        // A one-element array lets the lambda hand the found intent out.
        Intent[] found = new Intent[1];
        until(() -> (found[0] = started(from)) != null);
        return found[0];
    }

    private static Intent started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Intents with no component are drained and skipped; null means nothing further was
        // started.
        while (i != null && i.getComponent() == null) {
            i = shadowOf(from).getNextStartedActivity();
        }
        return i;
    }

    private static Activity awaitNext(Activity from) throws Exception {
        return build(awaitStarted(from));
    }

    private static Activity build(Intent intent) throws Exception {
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    // ------------------------------------------------------------------ helpers: accounts on the server

    /** Registers a new e-mail account; with {@code filled} its profile is already saved. */
    private static String newAccount(boolean filled) throws Exception {
        // Sends a code, registers with the code read back from the server, and optionally saves a
        // profile.
        String email = "user" + SEQ.incrementAndGet() + "-" + System.nanoTime() + "@example.com";
        call("POST", "account/verifyCode/send", null, "{\"account\":\"" + email + "\",\"accountType\":1,\"type\":1}");
        call("POST", "account/member/register", null, "{\"account\":\"" + email + "\",\"accountType\":\"1\",\"password\":\""
                + PASSWORD + "\",\"code\":\"" + BackendServer.emailCode(email) + "\"}");
        if (filled) {
            fill(login(email));
        }
        return email;
    }

    private static String phone() {
        // "139" followed by eight digits: the modulo keeps eight digits and %08d pads with zeros,
        // e.g. a value of 1234 gives "13900001234".
        return String.format("139%08d", (System.nanoTime() / 1000 + SEQ.incrementAndGet()) % 100_000_000L);
    }

    /**
     * Sends a code to the phone, then logs in with that code in the password field and returns the
     * token.
     */
    private static String phoneLogin(String phone) throws Exception {
        call("POST", "account/verifyCode/send", null, "{\"account\":\"" + phone + "\",\"accountType\":7,\"type\":5}");
        return token(call("POST", "auth/member/login", null, "{\"account\":\"" + phone + "\",\"accountType\":\"7\",\"password\":\""
                + BackendServer.emailCode(phone) + "\"}"));
    }

    /**
     * Logs in with the shared password and returns the access token; fails through call if the
     * server refuses.
     */
    private static String login(String email) throws Exception {
        return token(call("POST", "auth/member/login", null, "{\"account\":\"" + email + "\",\"accountType\":\"1\",\"password\":\""
                + PASSWORD + "\"}"));
    }

    /**
     * Requests a code, then sets the new password to PASSWORD with it.
     */
    private static void resetPasswordByServer(String email) throws Exception {
        call("POST", "account/verifyCode/send", null, "{\"account\":\"" + email + "\",\"accountType\":1,\"type\":2}");
        call("POST", "account/member/findPassword", null, "{\"account\":\"" + email + "\",\"accountType\":\"1\",\"newPassword\":\""
                + PASSWORD + "\",\"code\":\"" + BackendServer.emailCode(email) + "\"}");
    }

    /**
     * Saves a fixed metric profile for the account behind token.
     */
    private static void fill(String token) throws Exception {
        call("PUT", "account/member/me", token, "{\"nickname\":\"Lee\",\"birthday\":\"1990-05-01\",\"gender\":1,\"height\":170,"
                + "\"weight\":65.0,\"unit\":0,\"skinColor\":0,\"avatar\":\"\"}");
    }

    /**
     * Reads data.accessToken of a login reply.
     */
    private static String token(JsonObject reply) {
        return reply.getAsJsonObject("data").get("accessToken").getAsString();
    }

    private static JsonObject call(String method, String path, String token, String body) throws Exception {
        // The path is appended to backend.url after a slash.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("backend.url") + "/" + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            // Sent only when a token is given; register and login calls pass null.
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // An HTTP status of 400 or more makes getInputStream throw, so such a reply fails the test
        // with an IOException.
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Any reply whose code is not 0 fails here, with the whole reply as the message.
            assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
            return reply;
        }
    }
}
