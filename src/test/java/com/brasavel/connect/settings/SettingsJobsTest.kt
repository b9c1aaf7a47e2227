/*
 * Robolectric tests that sign in an account, optionally bind and connect the simulated watch, open
 * the main screen's Settings tab and drive each screen it opens, checking the server's copy, the
 * stored preferences and the watch's settings. Each test calls start() first, which needs the
 * shared state that fresh() resets, then open() to reach a screen. open() records every controller
 * so that close() can destroy them in reverse order after the test. Asynchronous work is awaited
 * with until(), which mixes real sleeps with looper time. Helpers read the server's current
 * profile, plan and feedback list so the tests check what was actually sent.
 */
package com.brasavel.connect.settings

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.brasavel.connect.activity.ui.fragment.DashBoardFragment
import com.brasavel.connect.util.LoginUtils
import android.os.Bundle
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasavel.connect.AppTestRunner
import com.brasavel.connect.R
import com.brasavel.connect.Screens
import com.brasavel.connect.activity.ui.WebViewActivity
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.http.Reply
import com.brasavel.connect.http.bind
import com.brasavel.connect.http.signIn
import com.brasavel.connect.launcher.MainActivity
import com.brasavel.connect.launcher.WelcomActivity
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.login.entity.LoginInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.net.LoginApi
import com.brasavel.connect.login.request.LoginRequest
import com.brasavel.connect.login.request.UpdateHealthGoalRequest
import com.brasavel.connect.login.request.UpdateUserInfoEmptyHeaderRequest
import com.brasavel.connect.login.ui.LoginActivity
import com.brasavel.connect.setting.ui.AboutActivity
import com.brasavel.connect.setting.ui.FeedbackActivity
import com.brasavel.connect.setting.ui.GoalSettingActivity
import com.brasavel.connect.setting.ui.PermissionSetActivity
import com.brasavel.connect.setting.ui.PersonInfoActivity
import com.brasavel.connect.setting.ui.UnitSettingActivity
import com.brasavel.connect.setting.ui.WeatherListActivity
import com.brasavel.connect.setting.ui.fragment.SettingFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.xw.repo.BubbleSeekBar
import com.yc.pedometer.sdk.SimulatedWatch
import com.yc.pedometer.info.SevenDayWeatherInfo
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The Settings tab and the screens it opens, logged in against the backend stand-in: the tab itself and log out,
 * personal info, units, goals, permissions, about, feedback and the weather pushed to the simulated watch.
 */
@RunWith(AppTestRunner::class)
class SettingsJobsTest {
    /**
     * A getter, so each use returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() {
        // The simulated watch and the BlueToothCode flags are shared state. A test that connected
        // or synced would otherwise leave the next one starting as connected.
        SimulatedWatch.reset()
        BlueToothCode.isDeviceConnect = false
        BlueToothCode.isSynchronizing = false
        BlueToothCode.isConnecting = false
        BlueToothCode.isSwitchDevice = false
        BlueToothCode.addNewDevice = false
        // Granted up front so that screens checking these permissions go on without asking.
        // READ_CONTACTS is not in this list; permissions() denies it explicitly.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // An enabled GPS provider lets location-dependent code treat location as switched on.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The Play services version the library's manifest brings (the manifest merger's part): the dashboard's location asks for it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putInt("com.google.android.gms.version", app.resources.getInteger(app.resources.getIdentifier("google_play_services_version", "integer", app.packageName))) }
        // Bluetooth must be on for the bound watch's link to come up in start().
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    /** Logs [email] in with a filled profile, with the simulated watch bound as [mac] when given, starts the app and opens the Settings tab. */
    private fun start(email: String, mac: String? = null): MainActivity {
        // Runs before signIn and the LoginApi calls below, which reach the backend it returns.
        Screens.backend()
        signIn(email)
        // The saved profile is the one the server hands back after the update. If the reply has no
        // data, data()!! fails the test here.
        LoginUtils.getInstance().saveUserInfo(Reply<UserInfo>().also {     // as the profile screen does
            LoginApi.getInstance().updateUserInfo(null, UpdateUserInfoEmptyHeaderRequest().apply {
                nickname = "Ana"; gender = 1; height = 175; weight = 70.0; birthday = "1990-05-01"
            }, it)
        }.data()!!)
        // Only with a mac: the simulated watch takes that address and is bound to the account
        // under the name "Wrist".
        if (mac != null) {
            SimulatedWatch.setMac(mac)
            bind(SimulatedWatch.getMac(), "Wrist")
        }
        // The welcome screen decides where to go; until waits up to 10 s for it to start the next
        // activity. The cast fails if that activity is not MainActivity.
        val welcome = Robolectric.buildActivity(WelcomActivity::class.java).setup().get()
        until(10) { shadowOf(welcome).peekNextStartedActivity() != null }
        val main = Screens.next(welcome) as MainActivity
        // With a bound watch, the steps must happen in this order. First, wait until the app has
        // stored the watch as last connected. Then deliver the location fix. Then wait for both
        // the link and the step-length-and-weight command, so later assertions see a connected,
        // configured watch.
        if (mac != null) {
            until(10) { LoginUtils.getInstance().getLastConnectMac().isNotEmpty() }
            Screens.idle(600)
            locationFix(main)
            until(20) { BlueToothCode.isDeviceConnect() && SimulatedWatch.getCommands().any { it.startsWith("sendStepLenAndWeightToBLE") } }
            Screens.idle(1000)
        }
        // tab_title3 is the Settings tab's title; the click switches to it.
        click(main.findViewById(R.id.tab_title3))
        return main
    }

    /** The phone's location answers the dashboard's request, as AMap delivers it (no location service answers under Robolectric). */
    private fun locationFix(main: MainActivity) {
        // mControl and mapUtils are private fields read by reflection. Renaming either fails at
        // run time with NoSuchFieldException, not at compile time.
        val control = DashBoardFragment::class.java.getDeclaredField("mControl").apply { isAccessible = true }
            .get(main.supportFragmentManager.fragments.first { it is DashBoardFragment })
        val mapUtils = control.javaClass.getDeclaredField("mapUtils").apply { isAccessible = true }.get(control) as AMapLocationListener
        // Berlin at 52.52, 13.40. weather() expects this city name in what the watch receives.
        mapUtils.onLocationChanged(AMapLocation(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.40; city = "Berlin" })
    }

    /**
     * The first SettingFragment's view; requireView throws if the fragment has not created it yet.
     */
    private fun tab(main: MainActivity) = main.supportFragmentManager.fragments.first { it is SettingFragment }.requireView()

    /**
     * JUnit creates a new test instance per test method, so this list starts empty in each test.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Taps a row of the Settings tab and returns the screen it opened, kept to be destroyed after the test as leaving it would. */
    private fun open(main: MainActivity, id: Int): Activity {
        // nextController(main)!! fails when the tap opened no screen; the controller is kept for
        // close().
        click(tab(main).findViewById(id))
        return Screens.nextController(main)!!.also { opened += it }.get()
    }

    /** Screens left open would keep their listeners on the watch callback, which the app shares across tests. */
    @After
    fun close() = opened.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Polls ready() up to seconds * 10 times. Each miss sleeps 50 ms of real time so background
     * threads can progress, then runs the looper for 100 ms. until(10) is thus 100 rounds: about 5
     * s of real sleep and 10 s of looper time. A condition already true returns before any wait.
     */
    private fun until(seconds: Int, ready: () -> Boolean) {
        repeat(seconds * 10) {
            if (ready()) return
            Thread.sleep(50)
            Screens.idle(100)
        }
        // Reached only when every round found ready() false.
        fail("not reached in $seconds s")
    }

    /**
     * performClick returns false when the view has no click listener, and the assert then fails.
     * The idle lets the posted work of the click run.
     */
    private fun click(view: View) {
        assertTrue(view.performClick())
        Screens.idle(100)
    }

    /**
     * One form for a row or fragment root, one for an activity; both return the text of the
     * TextView under id.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * The content of the latest popup window; !! fails when none was shown.
     */
    private fun popup(): View = shadowOf(app).latestPopupWindow!!.contentView
    /**
     * The latest dialog shown in this test; callers tap right after the action that shows it.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * RecyclerView lays out rows only after measure and layout. A fixed 1080 × 6000 px box makes
     * it bind every row that fits; rows beyond that height are not returned.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * True if any toast this test showed the localized text of res; callers reset ShadowToast when
     * a later check must not see an earlier toast.
     */
    private fun toasted(res: Int) = ShadowToast.showedToast(app.getString(res))

    /**
     * Both read what the server now holds, not the screen's copy. data()!! fails when the reply
     * carries none.
     */
    private fun serverUser() = Reply<UserInfo>().also { LoginApi.getInstance().getUserInfo(null, it) }.data()!!
    private fun serverPlan() = Reply<HealthPlanInfo>().also { LoginApi.getInstance().getHealthPlan(null, it) }.data()!!

    /** A picture file as the picker hands it back. */
    private fun photo(name: String, color: Int) = File(app.cacheDir, name).also { f ->
        f.outputStream().use { Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Answers the picker [from] opened last with the given files, as cut ([cut]) or compressed paths. */
    private fun pick(from: Activity, cut: Boolean, vararg files: File) {
        // Skips started activities until one belongs to the picture library, matched by package or
        // by class-name prefix. The assert message lists the latest toast, dialog and popup to
        // show what stopped the picker.
        var started = shadowOf(from).nextStartedActivityForResult
        while (started != null && started.intent.component?.packageName != "com.luck.picture.lib" &&
            started.intent.component?.className?.startsWith("com.luck.picture.lib") != true) started = shadowOf(from).nextStartedActivityForResult
        assertNotNull("no picker opened; toast ${ShadowToast.getTextOfLatestToast()} dialog ${ShadowDialog.getLatestDialog()} popup ${shadowOf(app).latestPopupWindow}", started)
        // Cut files set cutPath, others compressPath. The avatar flow passes cut = true, feedback
        // passes false.
        val media = files.map { f -> LocalMedia().apply { if (cut) cutPath = f.path else compressPath = f.path } }
        // The picker's answer: RESULT_OK with the chosen media under the library's selection key.
        shadowOf(from).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, ArrayList(media)))
        Screens.idle(100)
    }


    /** Personal info: nickname (and an empty one refused), gender (which keeps the weight's fraction), weight, avatar through the signed upload, then the account deleted. */
    @Test
    fun personalInfo() {
        val main = start("person@settings.test")
        // Replaces the 70.0 kg saved by start() with 68.9, so a later save of another field can be
        // checked for keeping the fraction.
        Reply<UserInfo>().also {     // a weight with a fraction, which saving another field keeps
            LoginApi.getInstance().updateUserInfo(null, UpdateUserInfoEmptyHeaderRequest().apply {
                nickname = "Ana"; gender = 1; height = 175; weight = 68.9; birthday = "1990-05-01"
            }, it)
        }.data()
        val person = open(main, R.id.person_info) as PersonInfoActivity
        // The screen loads the profile asynchronously, so the test waits for the nickname before
        // editing.
        until(10) { text(person, R.id.nick_name_tv) == "Ana" }
        assertEquals(app.getString(R.string.user_male), text(person, R.id.gender_tv))

        click(person.findViewById(R.id.nickname_lt))
        popup().findViewById<EditText>(R.id.nickname_et).setText("Bea")
        click(popup().findViewById(R.id.save_btn))
        until(10) { serverUser().nickname == "Bea" }
        // The Settings tab shows the new name too, once the update reaches it.
        until(10) { text(tab(main), R.id.name_tv) == "Bea" }

        click(person.findViewById(R.id.gender_lt))
        click(popup().findViewById(R.id.female_linear))
        click(popup().findViewById(R.id.save_btn))
        until(10) { serverUser().gender == 0 }
        assertEquals(app.getString(R.string.user_female), text(person, R.id.gender_tv))
        // A delta of 0.0 demands exactly 68.9, so any rounding of the weight while saving the
        // gender would fail.
        assertEquals(68.9, serverUser().weight, 0.0)

        click(person.findViewById(R.id.weight_lt))
        popup().findViewById<EditText>(R.id.metric_weight_et).setText("64")
        click(popup().findViewById(R.id.submit_btn))
        // The typed "64" is stored as 64.0 kg.
        until(10) { serverUser().weight == 64.0 }

        // The avatar: the picked, cut file goes up through the signed upload and its address into the profile.
        click(person.findViewById(R.id.update_img))
        // The picker returns a 60 × 60 red PNG as the cut file.
        pick(person, true, photo("face.png", Color.RED))
        // The profile's avatar must point under /files/upload/1/; the bytes fetched from that
        // address must equal the picked file.
        until(10) { serverUser().avatar.contains("/files/upload/1/") }
        val stored = java.net.URL(serverUser().avatar).openStream().use { it.readBytes() }
        assertTrue(stored.contentEquals(File(app.cacheDir, "face.png").readBytes()))
        assertEquals("Bea", serverUser().nickname)

        // An empty nickname is refused on the screen and not sent.
        ShadowToast.reset()
        // Clearing the shown nickname, then saving the gender, makes the screen validate the name
        // from this view.
        person.findViewById<TextView>(R.id.nick_name_tv).text = ""
        click(person.findViewById(R.id.gender_lt))
        click(popup().findViewById(R.id.save_btn))
        assertTrue(toasted(R.string.toast_error_userInfo))
        // Time for a request that should not have gone out; the server keeps "Bea".
        Screens.idle(500)
        assertEquals("Bea", serverUser().nickname)

        // Delete the account: an empty code is refused, the shown code deletes it.
        click(person.findViewById(R.id.delete_account_btn))
        // The first dialog asks to confirm; confirming shows a second dialog that asks for a code.
        click(dialog().findViewById(R.id.confirm_btn))
        val codeDialog = dialog()
        click(codeDialog.findViewById(R.id.confirm_btn))
        assertTrue(toasted(R.string.code_error))
        // The code is the four digits the dialog itself shows, joined in order into its input
        // field.
        val code = listOf(R.id.random_one_tv, R.id.random_two_tv, R.id.random_three_tv, R.id.random_four_tv)
            .joinToString("") { codeDialog.findViewById<TextView>(it).text }
        codeDialog.findViewById<TextView>(R.id.phone_code).text = code
        click(codeDialog.findViewById(R.id.confirm_btn))
        until(10) { toasted(R.string.toast_success_deleteAccount) }
        // After deletion, the next screen is the login screen.
        assertEquals(LoginActivity::class.java, Screens.next(person)!!.javaClass)
        val login = Reply<LoginInfo>().also {
            LoginApi.getInstance().login(null, LoginRequest().apply { accountType = "1"; account = "person@settings.test"; password = "secret123" }, it)
        }
        // Waits for either outcome; a login of the deleted account must end in an error.
        until(10) { login.done || login.error != null }
        assertNotNull(login.error)
    }


    /** Goals: steps, calories and sleep saved to the server, kept for the watch; the body goals the screen does not edit are kept. */
    @Test
    fun goals() {
        // A bound watch, so the goals can be checked on it later.
        val main = start("goals@settings.test", "11:22:33:44:66:A3")
        Reply<HealthPlanInfo>().also {
            LoginApi.getInstance().updateHealthPlan(null, UpdateHealthGoalRequest().apply {
                // Body goals (weight 65.0, plan types 2 and 1) that the goal screen does not edit,
                // set to check they survive its save.
                step = 6000; distance = 4000.0; calorie = 300000; sleepTime = 480; weight = 65.0; weightPlanType = 2; ffmiPlanType = 1
            }, it)
        }.data()
        val goals = open(main, R.id.goal_setting) as GoalSettingActivity
        until(10) { text(goals, R.id.steps_tv) == "6000" }
        // Slider values, not server units: calories 450 becomes 450000 on the server (×1000), and
        // sleep 7.5 hours becomes 450 minutes (×60).
        goals.findViewById<BubbleSeekBar>(R.id.steps_seekbar).setProgress(9000f)
        goals.findViewById<BubbleSeekBar>(R.id.clories_seekbar).setProgress(450f)
        goals.findViewById<BubbleSeekBar>(R.id.sleep_seekbar).setProgress(7.5f)
        Screens.idle(100)
        click(goals.findViewById(R.id.done_tv))
        until(10) { goals.isFinishing }
        val plan = serverPlan()
        assertEquals(listOf(9000, 450000, 450), listOf(plan.step, plan.calorie, plan.sleepTime))
        assertEquals(listOf(65.0, 2.0, 1.0), listOf(plan.weight, plan.weightPlanType.toDouble(), plan.ffmiPlanType.toDouble()))
        // The local copies are strings: "9000" and "7.5", as the sliders gave them.
        assertEquals("9000", SharedPreferencesUtils.getParam(app, "stepTask", ""))
        assertEquals("7.5", SharedPreferencesUtils.getParam(app, "sleepTask", ""))
        // The step goal goes to the watch with its next settings write, here the units.
        val units = open(main, R.id.unit_setting)
        click(units.findViewById(R.id.sure_tv))
        // SimulatedWatch reports stepTask as the number 9000.
        until(10) { SimulatedWatch.getSetting("stepTask") == 9000 }
    }

    /** Permissions: each row shows its state; a granted and a missing permission; a row opens its settings page; back closes. */
    @Test
    fun permissions() {
        val main = start("perm@settings.test")
        // Denied here so the contacts row shows the not-granted state against the granted camera
        // row.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS)
        val perms = open(main, R.id.app_stab_btn) as PermissionSetActivity
        val state = rows(perms.findViewById(R.id.permission_rv)).associate { text(it, R.id.permission_name) to text(it, R.id.permission_status) }
        assertEquals(app.getString(R.string.permission_opened), state[app.getString(R.string.permission_camera)])
        assertEquals(app.getString(R.string.permission_no_open), state[app.getString(R.string.permission_contact)])
        // The background row shows the manually-set state, whatever is granted.
        assertEquals(app.getString(R.string.permission_manually_set), state[app.getString(R.string.permission_background)])
        val camera = rows(perms.findViewById(R.id.permission_rv)).first { text(it, R.id.permission_name) == app.getString(R.string.permission_camera) }
        assertEquals(app.getString(R.string.permission_camera_tip), text(camera, R.id.permission_content))

        val contact = rows(perms.findViewById(R.id.permission_rv)).first { text(it, R.id.permission_name) == app.getString(R.string.permission_contact) }
        click(contact)
        // A tap on a row opens the system's details page for this app, with data "package:" plus
        // the package name.
        val settings = shadowOf(perms).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
        click(perms.findViewById(R.id.back_ry))
        assertTrue(perms.isFinishing)
    }


    /** The Settings tab: name, e-mail and bound watches; log out ends the token at the server and opens the login screen. */
    @Test
    fun settingsTabAndLogout() {
        // One bound watch, so the tab's device count reads "1".
        val main = start("tab@settings.test", "11:22:33:44:66:A1")
        until(10) { text(tab(main), R.id.name_tv) == "Ana" }
        assertEquals(listOf("tab@settings.test", "1"), listOf(text(tab(main), R.id.email_tv), text(tab(main), R.id.device_num_tv)))
        val token = LoginUtils.getInstance().getAccessToken()
        // Set before logging out to check that logout clears both flags.
        BlueToothCode.isSynchronizing = true
        BlueToothCode.isConnecting = true
        click(tab(main).findViewById(R.id.exit_account_btn))
        click(dialog().findViewById(R.id.confirm_btn))
        until(10) { toasted(R.string.toast_success_logout) }
        // Logout clears both flags and leaves an empty access token.
        assertEquals(listOf(false, false, ""), listOf(BlueToothCode.isSynchronizing, BlueToothCode.isConnecting, LoginUtils.getInstance().getAccessToken()))
        assertTrue(main.isFinishing)
        assertEquals(LoginActivity::class.java, Screens.next(main)!!.javaClass)
        // The old token is sent straight to the server; the reply's code must be 1002 instead of a
        // profile.
        val old = java.net.URL(System.getProperty("backend.url") + "/account/member/me").openConnection().apply { setRequestProperty("Authorization", "Bearer $token") }
        assertEquals(1002, JsonParser.parseString(old.getInputStream().reader().readText()).asJsonObject.get("code").asInt)
    }

    /** Units: imperial in 12 h, then metric in 24 h, to the server, the stored setting and the watch. */
    @Test
    fun units() {
        val main = start("units@settings.test", "11:22:33:44:66:A4")
        // Two rounds: imperial with a 12-hour clock, then metric with 24 hours. The system
        // TIME_12_24 value is set before opening the screen.
        for ((metric, hours) in listOf(false to "12", true to "24")) {
            Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, hours)
            val units = open(main, R.id.unit_setting) as UnitSettingActivity
            click(units.findViewById(if (metric) R.id.metric_layout else R.id.imperial_layout))
            click(units.findViewById(R.id.sure_tv))
            until(10) { toasted(R.string.toast_success_save) }
            // Metric maps to unit 0 on the server, 1 on the watch and celsiusFahrenheit 0.
            // Imperial maps to 1, 2 and 1. hourFormat is 1 for "24" and 2 for "12".
            assertEquals(if (metric) 0 else 1, serverUser().unit)
            assertEquals(listOf(if (metric) 1 else 2, if (hours == "24") 1 else 2),
                listOf(SimulatedWatch.getSetting("unit"), SimulatedWatch.getSetting("hourFormat")))
            assertEquals(if (metric) 0 else 1, SimulatedWatch.getSetting("celsiusFahrenheit"))
            // The default !metric makes a missing preference fail the check.
            assertEquals(metric, SharedPreferencesUtils.getParam(app, BlueToothCode.IS_METRIC, !metric))
            // Reset so the next round's success toast is not matched by this one.
            ShadowToast.reset()
            Thread.sleep(1000) // the tab's double-tap guard
        }
    }

    /** Weather: a tapped type goes to the watch for the whole week, in the city of the phone's location. */
    @Test
    fun weather() {
        val main = start("weather@settings.test", "11:22:33:44:66:A5")
        val screen = open(main, R.id.weather_btn) as WeatherListActivity
        // Snow goes to the watch as code "400" and Windy as "200".
        for ((name, code) in listOf("Snow" to "400", "Windy" to "200")) {
            click(rows(screen.findViewById(R.id.weather_rv)).first { text(it, R.id.weather_tv) == name })
            val sent = SimulatedWatch.getSetting("weather") as SevenDayWeatherInfo
            // The same code fills today and the seventh day; the temperatures are 30 max, 20 min
            // and 26 current.
            assertEquals(listOf(code, code, 30, 20, 26), listOf(sent.todayWeatherCode, sent.seventhDayWeatherCode, sent.todayTmpMax, sent.todayTmpMin, sent.todayTmpCurrent))
            assertEquals("Berlin", sent.cityName)
        }
    }

    /** About: the version, the privacy page from the server, and the update check, which this build sends to the store. */
    @Test
    fun about() {
        val main = start("about@settings.test")
        val about = open(main, R.id.about_btn) as AboutActivity
        // The version line is the trimmed label, a space, then the installed package's
        // versionName.
        assertEquals(app.getString(R.string.commond_version).trim() + " " + app.packageManager.getPackageInfo(app.packageName, 0).versionName, text(about, R.id.version_name_tv))
        Screens.idle(500)
        // Tapped again on each round until the screen starts an activity, so the test waits for
        // the page address to be ready.
        until(10) {
            click(about.findViewById(R.id.privacy_policy))
            shadowOf(about).peekNextStartedActivity() != null
        }
        val page = shadowOf(about).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("web_url")!!.endsWith("/files/pages/protocol-1.html"))

        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName))
        // Registers an activity for the market URI so the update check can resolve it and start
        // it.
        shadowOf(app.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "com.android.vending.AssetBrowserActivity" }
        })
        click(about.findViewById(R.id.check_update_btn))
        assertEquals(store.data, shadowOf(about).nextStartedActivity.data)
    }

    /** Feedback: types from the server; empty text refused; two photos through the signed upload; a failed upload sends nothing and says so. */
    @Test
    fun feedback() {
        val main = start("feedback@settings.test", "11:22:33:44:66:A6")
        val screen = open(main, R.id.feedback_btn) as FeedbackActivity
        // The feedback types arrive from the server; an empty list means they have not loaded yet.
        until(10) { rows(screen.findViewById(R.id.question_rv)).isNotEmpty() }
        click(screen.findViewById(R.id.submit_btn))
        // Submitting with no description is refused with a toast.
        assertTrue(toasted(R.string.feedback_content))

        screen.findViewById<EditText>(R.id.describe_et).setText("Strap came loose")
        // The photo list's last row holds the add button.
        click(rows(screen.findViewById(R.id.photo_rv)).last().findViewById(R.id.add_img))
        val lost = photo("b.png", Color.BLUE)
        pick(screen, false, photo("a.png", Color.GREEN), lost)
        // b.png is deleted after picking, so its upload fails and the submit reports a network
        // failure.
        lost.delete()
        ShadowToast.reset()
        click(screen.findViewById(R.id.submit_btn))
        until(10) { toasted(R.string.network_failure) }
        // The photo that could be read finishes its upload too; a second submit before that would count its answer twice.
        val uploaded = FeedbackActivity::class.java.getDeclaredField("imgUrlList").apply { isAccessible = true }.get(screen) as List<*>
        until(10) { uploaded.size == 1 }
        assertTrue(sentFeedback("Strap came loose").isEmpty())

        // Recreates b.png at the same path, so the second submit can upload it.
        photo("b.png", Color.BLUE)
        click(screen.findViewById(R.id.submit_btn))
        until(10) { sentFeedback("Strap came loose").isNotEmpty() }
        val sent = sentFeedback("Strap came loose").single()
        // The type is the first one, "1", and the device is the account's last device.
        assertEquals(listOf("1", LoginUtils.getInstance().lastDeviceId), listOf(sent.get("feedbackTypeId").asString, sent.get("deviceId").asString))
        val urls = sent.get("url").asString.split(",")
        assertEquals(listOf("a.png", "b.png"), urls.map { it.substringAfterLast("/") }.sorted())
        // Both photos appear in the url field as comma-separated addresses under /files/upload/2/;
        // the check sorts by file name, not order.
        assertTrue(urls.all { it.contains("/files/upload/2/") })
        until(5) { dialog().isShowing }
        click(dialog().findViewById(R.id.ok_btn))
        assertTrue(screen.isFinishing)
    }

    /**
     * Reads the backend's private feedback list by reflection; toList() takes a snapshot before
     * filtering by content.
     */
    @Suppress("UNCHECKED_CAST")
    private fun sentFeedback(content: String) =
        (Screens.backend().javaClass.getDeclaredField("feedback").apply { isAccessible = true }.get(Screens.backend()) as List<JsonObject>)
            .toList().filter { it.get("content").asString == content }




}
