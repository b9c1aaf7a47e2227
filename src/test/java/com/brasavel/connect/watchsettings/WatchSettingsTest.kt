/*
 * Drives each watch setting screen end to end against the simulated watch, asserting three things
 * for each: what the watch received, what the phone stored, and what a reopened screen shows.
 * fresh() resets the watch, saves a logged-in user, and connects before every test, so each test
 * starts connected. open() builds a new device-settings activity and taps one button to reach a
 * screen. click, toggle, rows and settle then drive views and let background work land on the main
 * looper. Popups are read through the application's latest popup window. PhoneContacts supplies
 * the phone contacts for the contacts test.
 */
package com.brasavel.connect.watchsettings

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasavel.connect.AppTestRunner
import com.brasavel.connect.R
import com.brasavel.connect.Screens
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.device.entity.DeviceInfo
import com.brasavel.connect.device.ui.DeviceSettingActivity
import com.brasavel.connect.http.bind
import com.brasavel.connect.http.signIn
import com.brasavel.connect.http.waitFor
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.setting.ui.AddContactsActivity
import com.brasavel.connect.setting.ui.AlarmTwoSettActivity
import com.brasavel.connect.util.AppNotificationUtils
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.util.MyNotificationListenerService
import com.brasavel.connect.widget.SwitchButton
import com.contrarywind.view.WheelView
import com.yc.pedometer.info.ContactsInfo
import com.yc.pedometer.sdk.BLEServiceOperate
import com.yc.pedometer.sdk.SimulatedWatch
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import java.util.Calendar
import kotlin.math.ceil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The watch's settings screens, each opened from the device settings with the simulated watch connected:
 * the setting goes to the watch, which acknowledges it, is kept on the phone and shown again when opened anew.
 */
@RunWith(AppTestRunner::class)
class WatchSettingsTest {
    /**
     * A getter rather than a stored value, so each access reads the application Robolectric
     * currently holds.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read from the simulated watch on each access; the same address is saved as last connected in
     * fresh() and used as the device name in open().
     */
    private val mac get() = SimulatedWatch.getMac()

    /**
     * Runs before every test, so settings written by one test do not leak into the next through
     * the simulated watch or the connection flags.
     */
    @Before
    fun fresh() {
        // Clears the watch's recorded settings and commands; getSetting returns null for anything
        // not sent since, which the reminder tests rely on.
        SimulatedWatch.reset()
        // Both flags are cleared before connecting, so the assertion below proves the connect call
        // itself set the connection flag.
        BlueToothCode.isDeviceConnect = false
        BlueToothCode.isSynchronizing = false
        // A woman's account (the period reminder is offered to women) on the alarm-capable product (spec 17).
        LoginUtils.getInstance().saveUserInfo(UserInfo().apply { memberId = "ws-member"; email = "ws@watch.test"; gender = 0; birthday = "1990-05-01"; height = 175; weight = 70.0 })
        // The last connected address and spec id are what open() reads to describe the device;
        // spec 17 here, while heartRateAlarm overwrites it with 13 before opening.
        LoginUtils.getInstance().saveLastConnectMac(SimulatedWatch.getMac())
        LoginUtils.getInstance().saveLastSpecId("17")
        // Lets queued main-looper work from the saves run before connecting.
        Screens.idle(100)
        BLEServiceOperate.getInstance(app).connect(SimulatedWatch.getMac())
        Screens.idle(500)
        // Fails every test early if the simulated connection did not come up within the 500 ms
        // idle.
        assertTrue(BlueToothCode.isDeviceConnect())
    }

    /** Opens the screen behind button [id] of the connected watch's device settings; the watch is of the last connected product. */
    private fun open(id: Int, deviceId: String = ""): Activity {
        // Taken from the saved last spec id, so a test that saves another spec before calling
        // open() gets a screen for that product.
        val spec = LoginUtils.getInstance().lastSpecId.toInt()
        val device = DeviceInfo().apply { deviceName = mac; deviceNickname = "Wrist"; isConnected = true; specId = spec; this.deviceId = deviceId }
        // The device-settings activity reads its device from the "device_info" extra; deviceId is
        // empty unless the caller passes the server's id, as firmwareUpgrade does.
        val intent = Intent(app, DeviceSettingActivity::class.java).putExtra("device_info", device)
        // setup() runs the activity through create, start and resume, so its buttons have their
        // listeners before the tap.
        val settings = Robolectric.buildActivity(DeviceSettingActivity::class.java, intent).setup().get()
        Thread.sleep(600) // the device settings let one tap per button through in 500 ms
        click(settings.findViewById(id))
        // The screen started by the tap; the non-null assertion fails the test if the button
        // opened nothing.
        return Screens.next(settings)!!
    }

    /**
     * Asserts that a click listener handled the tap, then idles so the resulting work runs before
     * the next step.
     */
    private fun click(view: View) {
        assertTrue(view.performClick())
        Screens.idle(200)
    }

    /** A tap on a switch, which has no click listener of its own. */
    private fun toggle(view: View) {
        // The result of performClick is ignored, because switches report no click listener even
        // when the tap changes their state.
        view.performClick()
        Screens.idle(200)
    }

    private fun rows(list: RecyclerView): List<View> {
        // A RecyclerView creates its row views only during layout, so it is measured and laid out
        // at 1080 by 4000 pixels; only rows that fit in that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // The returned list is in on-screen order, so an index is a row position, including header
        // rows in grouped lists.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Waits for work on other threads (database reads) to reach the main looper. */
    private fun settle() = repeat(5) { Thread.sleep(40); Screens.idle(50) }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Sets the edit screen's wheels and weekday picks, then saves. */
    private fun editAlarm(edit: Activity, hour: Int, minute: Int, vararg days: Int) {
        // The wheels are set directly by index; the screen reads currentItem on save, so no scroll
        // is simulated.
        edit.findViewById<WheelView>(R.id.hour_wv).currentItem = hour
        edit.findViewById<WheelView>(R.id.minute_wv).currentItem = minute
        val week = rows(edit.findViewById(R.id.week_rv))
        // Each weekday row is tapped once to select it; tapping the same index twice would
        // deselect it.
        for (d in days) click(week[d])
        click(edit.findViewById(R.id.save_tv))
        // The edit screen finishing after save shows the save was accepted.
        assertTrue(edit.isFinishing)
    }

    /** Alarms: three slots listed; add fills the first free one; edit time and weekdays; switch off; kept and listed again. */
    @Test
    fun alarms() {
        // The first open lists three unset slots read from the database, which settle waits for.
        var alarms = open(R.id.alarm_btn)
        settle()
        assertEquals(listOf("00:00", "00:00", "00:00"), rows(alarms.findViewById(R.id.alarm_rv)).map { it.findViewById<TextView>(R.id.alarm_time_tv).text.toString() })

        // Add takes the first free slot, here slot 0, and opens the edit screen for it.
        click(alarms.findViewById(R.id.add_alarm_btn))
        editAlarm(Screens.next(alarms) as AlarmTwoSettActivity, 6, 30, 0)
        // Tapping a row opens the same edit screen for that slot, here slot 1.
        click(rows(alarms.findViewById(R.id.alarm_rv))[1])
        editAlarm(Screens.next(alarms) as AlarmTwoSettActivity, 22, 15, 1, 5)
        // Slot 0 was switched on when added, so this tap turns it off; the watch therefore holds
        // on=false for alarm1.
        toggle(rows(alarms.findViewById(R.id.alarm_rv))[0].findViewById(R.id.alarm_sb))
        // Weekdays as bits from Sunday = 1; the second alarm stays off, as it was.
        assertTrue((SimulatedWatch.getSetting("alarm1") as String).startsWith("06:30 week=1 on=false"))
        // Rows 1 and 5 give bits 2 and 32, so week=34; row 0 alone gives week=1 for alarm1.
        assertTrue((SimulatedWatch.getSetting("alarm2") as String).startsWith("22:15 week=34 on=false"))
        // The 06:30 alarm is sent twice: once on save from the edit screen and once when its
        // switch is tapped.
        assertEquals(2, SimulatedWatch.getCommands().count { it.startsWith("sendToSetAlarmCommand 06:30") })
        settle()
        // isMon is true only for the 22:15 alarm, matching row 1 of its weekday list.
        val kept = DataBaseUtils.getInstance().getDeviceAlarm(mac).map { "${it.time} ${it.isCheck} ${it.isMon}" }
        assertEquals(listOf("06:30 false false", "22:15 false true", "00:00 false false"), kept)

        // Opened again the screen lists the kept alarms.
        Thread.sleep(600)
        // A new screen reads the stored alarms, so the listed times prove they were kept rather
        // than held in memory.
        alarms = open(R.id.alarm_btn)
        settle()
        val listed = rows(alarms.findViewById(R.id.alarm_rv))
        assertEquals(listOf("06:30", "22:15", "00:00"), listed.map { it.findViewById<TextView>(R.id.alarm_time_tv).text.toString() })
        assertFalse(listed[0].findViewById<SwitchButton>(R.id.alarm_sb).isCheck)

        // With every slot on there is none free: add opens nothing.
        for (i in 0..2) toggle(rows(alarms.findViewById(R.id.alarm_rv))[i].findViewById(R.id.alarm_sb))
        click(alarms.findViewById(R.id.add_alarm_btn))
        // nextStartedActivity is null, so the add button started no edit screen.
        assertNull(shadowOf(alarms).nextStartedActivity)
        // Slot 3 had no time set, but toggling its switch still sent it as on.
        assertTrue((SimulatedWatch.getSetting("alarm3") as String).contains("on=true"))
    }

    /** The switches' rows as name to state. */
    private fun switches(screen: Activity) = rows(screen.findViewById(R.id.switch_rv)).associate {
        // Keyed by the row's label text, so each row is checked by the string resource that names
        // it, not by position.
        it.findViewById<TextView>(R.id.switch_name_tv).text.toString() to it.findViewById<SwitchButton>(R.id.switch_sb).isCheck
    }

    /** Switches: on first open 24 h heart rate and raise to wake go on; each switch is sent, acknowledged and kept. */
    @Test
    fun switches() {
        // Labels are read from the same resources the screen uses, so the expected map matches in
        // any locale.
        val rate = app.getString(R.string.device_hrDetect)
        val oxygen = app.getString(R.string.spo2_detect)
        val wrist = app.getString(R.string.device_detection)
        var screen = open(R.id.switch_btn)
        settle()
        // The first open sends these two switches on by itself, before any tap.
        assertEquals(true, SimulatedWatch.getSetting("rate24Hour"))
        assertEquals(true, SimulatedWatch.getSetting("raiseToWake"))

        assertEquals(mapOf(rate to true, oxygen to true, wrist to true), switches(screen))
        // Rows are 0 for heart rate, 1 for oxygen and 2 for the wrist switch, which maps to
        // raiseToWake on the watch.
        fun flip(row: Int) = toggle(rows(screen.findViewById(R.id.switch_rv))[row].findViewById(R.id.switch_sb))
        flip(1)
        assertEquals(false, SimulatedWatch.getSetting("oxygenAutoTest"))
        flip(0)
        assertEquals(false, SimulatedWatch.getSetting("rate24Hour"))
        flip(2)
        assertEquals(false, SimulatedWatch.getSetting("raiseToWake"))
        // Oxygen is flipped twice and ends on, which checks that a switch turned back on is sent
        // as true.
        flip(1)
        assertEquals(true, SimulatedWatch.getSetting("oxygenAutoTest"))
        settle()
        // The switch states are kept in shared preferences under a key ending in the watch's
        // address, so each watch keeps its own.
        assertTrue((SharedPreferencesUtils.getParam(app, "switch_button_info$mac", "") as String).isNotEmpty())

        Thread.sleep(600)
        screen = open(R.id.switch_btn)
        settle()
        // Reopened, the two switches turned off stay off, so the first-open defaults are not
        // applied again.
        assertEquals(mapOf(rate to false, oxygen to true, wrist to false), switches(screen))
    }

    /** Picks [hour]:[minute] in the time popup that [row] opens. */
    private fun pickTime(screen: Activity, row: Int, hour: Int, minute: Int) {
        click(screen.findViewById(row))
        // The time picker is a popup window, not an activity, so it is reached through the
        // application shadow's latest popup.
        val pop = shadowOf(app).latestPopupWindow.contentView
        pop.findViewById<WheelView>(R.id.hour_wv).currentItem = hour
        pop.findViewById<WheelView>(R.id.minute_wv).currentItem = minute
        click(pop.findViewById(R.id.save_btn))
    }


    /** Contacts: the phone's contacts grouped by initial, two picked, a third picked and dropped, reordered, one removed, sent. */
    @Test
    fun contacts() {
        // The pick screen reads the phone's contacts only with this permission granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Registers PhoneContacts under the contacts authority, so every contacts query made by
        // the app gets its fixed rows.
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        var screen = open(R.id.contact_btn)
        settle()
        ShadowToast.reset()
        click(screen.findViewById(R.id.import_btn))
        // Sending with no contacts chosen is refused with a toast; ShadowToast was reset just
        // before so this toast is the one checked.
        assertEquals(app.getString(R.string.contact_please_add), ShadowToast.getTextOfLatestToast())

        click(screen.findViewById(R.id.select_contact_lt))
        val add = Screens.next(screen) as AddContactsActivity
        settle()
        val listed = rows(add.findViewById(R.id.add_contact_rv))
        // Header rows carry the initial and contact rows the name; the Elvis operator picks
        // whichever view the row has.
        fun label(v: View) = (v.findViewById<TextView>(R.id.pin_yin_header) ?: v.findViewById(R.id.contact_name))?.text.toString()
        // Six provider rows list as four contacts: the duplicate Anna and the blank name are left
        // out, and the name starting with a digit goes under "#".
        assertEquals(listOf("A", "Anna", "Arne", "B", "Bruno", "#", "7eleven"), listed.map { label(it) })
        // The count shown is four, the contacts listed, not the six provider rows.
        assertEquals("4", text(add, R.id.contact_account_tv))
        // Rows 1 and 4 pick Anna and Bruno; row 2, Arne, is picked and then dropped by the second
        // tap.
        for (i in listOf(1, 4, 2, 2)) click(rows(add.findViewById(R.id.add_contact_rv))[i])
        click(add.findViewById(R.id.import_btn))
        assertTrue(add.isFinishing)
        settle()
        fun names() = rows(screen.findViewById(R.id.contact_rv)).map { it.findViewById<TextView>(R.id.contact_name).text.toString() }
        assertEquals(listOf("Anna", "Bruno"), names())
        // Two chosen out of the ten allowed.
        assertEquals("2/10", text(screen, R.id.number_tv))

        (screen.findViewById<RecyclerView>(R.id.contact_rv).adapter as com.brasavel.connect.callback.MoveTouchCallback.ItemTouchAdapter).onMove(0, 1)
        assertEquals(listOf("Bruno", "Anna"), names())
        click(screen.findViewById(R.id.select_contact_lt))
        val more = Screens.next(screen) as AddContactsActivity
        settle()
        // The contact is found by name rather than by index, because the list's row order may
        // differ from the first pick screen.
        click(rows(more.findViewById(R.id.add_contact_rv)).first { it.findViewById<TextView>(R.id.contact_name)?.text == "7eleven" })
        Thread.sleep(600) // the pick screen lets one import through in 500 ms
        click(more.findViewById(R.id.import_btn))
        settle()
        // Row 1 is Anna at this point, since the list reads Bruno, Anna, 7eleven after the second
        // import.
        click(rows(screen.findViewById(R.id.contact_rv))[1].findViewById(R.id.remove_btn))
        assertEquals(listOf("Bruno", "7eleven"), names())
        click(screen.findViewById(R.id.import_btn))
        settle()
        @Suppress("UNCHECKED_CAST")
        val sent = SimulatedWatch.getSetting("contacts") as List<ContactsInfo>
        // The watch receives the contacts in list order with the numbers from the provider.
        assertEquals(listOf("Bruno 555-0102", "7eleven 555-0104"), sent.map { "${it.name} ${it.phone}" })
        assertTrue(screen.isFinishing)
        // The same list is stored for this watch's address, which the reopened screen shows below.
        assertEquals(listOf("Bruno", "7eleven"), DataBaseUtils.getInstance().getContactsData(mac).map { it.contactName })

        Thread.sleep(600)
        screen = open(R.id.contact_btn)
        settle()
        assertEquals(listOf("Bruno", "7eleven"), names())
    }

    /** Screen-on time: 5 s until set; 10 s, then 15 s, picked from the list, sent, kept and shown again. */
    @Test
    fun screenTime() {
        // The seconds unit comes from a string resource, so the expected text follows the locale.
        val unit = app.getString(R.string.alarm_second)
        var screen = open(R.id.screen_time_btn)
        // Five seconds shows as "05", zero-padded, while ten and fifteen show as they are.
        assertEquals("05 $unit", text(screen, R.id.time_tv))
        // Each pass picks a row in the popup list, confirms, and reopens the screen to see the
        // value read back; row 1 gives 10 s and row 2 gives 15 s.
        for ((row, seconds) in listOf(1 to 10, 2 to 15)) {
            click(screen.findViewById(R.id.screen_time_fl))
            // The row tap selects the value; confirm then sends it to the watch and closes the
            // screen.
            click(rows(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.screen_time_rv))[row])
            click(screen.findViewById(R.id.confirm_tv))
            assertEquals(seconds, SimulatedWatch.getSetting("offScreenTime"))
            assertTrue(screen.isFinishing)
            Thread.sleep(600)
            screen = open(R.id.screen_time_btn)
            assertEquals("$seconds $unit", text(screen, R.id.time_tv))
        }
    }

    /**
     * A reminder window (sedentary, do-not-disturb): the switch as the watch reports it; while off no time is offered and
     * without times nothing is sent; switched on with a window, sent, kept and shown again; then switched off.
     */
    private fun reminderWindow(button: Int, switchId: Int, saveId: Int, on: String, from: String, to: String) {
        // The switch states arrive from the watch (the sedentary screen asks 500 ms after the watch lists its switches).
        fun opened() = open(button).also { Screens.idle(700) }
        // The switch id differs between the two screens, so it is passed in; on the do-not-disturb
        // screen it is R.id.switch_btn.
        fun switch(a: Activity) = a.findViewById<SwitchButton>(switchId)
        fun shown(a: Activity) = listOf(switch(a).isCheck, text(a, R.id.start_time_tv), text(a, R.id.end_time_tv))
        var screen = opened()
        // The reset watch reports the switch off, so each screen starts off.
        assertFalse(switch(screen).isCheck)
        click(screen.findViewById(R.id.start_time_lt))
        // While the switch is off, tapping the start time opens no picker.
        assertNull(shadowOf(app).latestPopupWindow)
        click(screen.findViewById(saveId))
        assertEquals(app.getString(R.string.start_time_empty), ShadowToast.getTextOfLatestToast())
        // getSetting returns null only if nothing was sent since reset, so this shows the refused
        // save sent nothing.
        assertNull(SimulatedWatch.getSetting(on))

        toggle(switch(screen))
        pickTime(screen, R.id.start_time_lt, 12, 0)
        pickTime(screen, R.id.end_time_lt, 14, 30)
        click(screen.findViewById(saveId))
        // Times are sent as minutes since midnight: 12:00 gives 12 × 60 = 720, and 14:30 gives 14
        // × 60 + 30 = 870.
        assertEquals(listOf(true, 720, 870), listOf(on, from, to).map { SimulatedWatch.getSetting(it) })
        assertTrue(screen.isFinishing)

        Thread.sleep(600)
        screen = opened()
        // The window is shown again after reopening, so it is kept on the phone or read back from
        // the watch.
        assertEquals(listOf(true, "12:00", "14:30"), shown(screen))
        toggle(switch(screen))
        click(screen.findViewById(saveId))
        // Switching off and saving sends only the switch; the window stays as before, as the last
        // reopen shows.
        assertEquals(false, SimulatedWatch.getSetting(on))
        assertTrue(screen.isFinishing)
        Thread.sleep(600)
        assertEquals(listOf(false, "12:00", "14:30"), shown(opened()))
    }

    /**
     * The sedentary screen saves with R.id.setting_tv and keeps its switch in R.id.sedentary_sb.
     */
    @Test
    fun sedentary() = reminderWindow(R.id.sedentary_btn, R.id.sedentary_sb, R.id.setting_tv, "sedentary", "sedentaryFrom", "sedentaryTo")

    /**
     * The do-not-disturb screen is reached from R.id.device_not_disturb and saves with
     * R.id.save_btn.
     */
    @Test
    fun doNotDisturb() = reminderWindow(R.id.device_not_disturb, R.id.switch_btn, R.id.save_btn, "doNotDisturb", "disturbFrom", "disturbTo")

    /** Heart-rate alarm (offered for the spec-13 watch): 150 until set, the suggestion from the age; 120, then 185 picked, sent, kept, shown again. */
    @Test
    fun heartRateAlarm() {
        // Saved before open(), which reads the spec id to describe the device.
        LoginUtils.getInstance().saveLastSpecId("13")
        val bpm = app.getString(R.string.bpm)
        var screen = open(R.id.heart_rate_btn)
        // Age is the current year minus the birth year 1990 saved in fresh(); for age 35, 0.7 ×
        // (220 − 35) = 129.5, rounded up to 130.
        val suggested = ceil(0.7 * (220 - (Calendar.getInstance().get(Calendar.YEAR) - 1990))).toInt()
        assertEquals(app.getString(R.string.hrHeight_sugguest, "$suggested"), text(screen, R.id.heart_rate_suggested))
        assertEquals("150 $bpm", text(screen, R.id.fast_hr_tv))
        for (rate in listOf(120, 185)) {
            click(screen.findViewById(R.id.fast_hr_lt))
            val pop = shadowOf(app).latestPopupWindow.contentView
            // The test takes wheel index 0 as 100 bpm, so 120 is index 20 and 185 is index 85.
            pop.findViewById<WheelView>(R.id.heart_wv).currentItem = rate - 100
            click(pop.findViewById(R.id.save_btn))
            click(screen.findViewById(R.id.btn_confirm))
            // Confirm sends the rate picked in the popup, not the value shown when the screen
            // opened.
            assertEquals(rate, SimulatedWatch.getSetting("highestRate"))
            assertTrue(screen.isFinishing)
            Thread.sleep(600)
            screen = open(R.id.heart_rate_btn)
            assertEquals("$rate $bpm", text(screen, R.id.fast_hr_tv))
        }
    }

    /** Period reminder (offered to women): today, 5 and 28 days until set; while off nothing is offered; start, length and cycle picked, sent, kept. */
    @Test
    fun physiology() {
        var screen = open(R.id.physiology_btn)
        fun shown(a: Activity) = listOf(R.id.start_time_tv, R.id.physiology_day_tv, R.id.physiology_week_tv).map { text(a, it) }
        // Defaults before anything is set: today's date, a 5-day period and a 28-day cycle.
        assertEquals(listOf(DateUtils.getCurrentDate(), "5", "28"), shown(screen))
        click(screen.findViewById(R.id.physiology_day_lt))
        // With the reminder off, tapping a value opens no popup.
        assertNull(shadowOf(app).latestPopupWindow)

        toggle(screen.findViewById(R.id.remind_sb))
        fun pick(row: Int, vararg wheels: Pair<Int, Int>) {
            click(screen.findViewById(row))
            val pop = shadowOf(app).latestPopupWindow.contentView
            for ((wheel, index) in wheels) pop.findViewById<WheelView>(wheel).currentItem = index
            click(pop.findViewById(R.id.save_btn))
        }
        // Month and day index 0 give January 1 of the current year, because the year is not
        // picked.
        pick(R.id.start_time_lt, R.id.month_wheelview to 0, R.id.day_wheelview to 0)
        // The test expects duration index 4 to give 7 days and cycle index 6 to give 30 days, as
        // asserted below.
        pick(R.id.physiology_day_lt, R.id.wheelview to 4)
        pick(R.id.physiology_week_lt, R.id.wheelview to 6)
        click(screen.findViewById(R.id.set_bt))
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // The start date is sent as year, month and day digits with no separators; the screen
        // shows it dashed after reopening.
        assertEquals(listOf(true, "${year}0101", 7, 30), listOf("physiology", "physiologyStart", "physiologyDuration", "physiologyPeriod").map { SimulatedWatch.getSetting(it) })
        assertTrue(screen.isFinishing)

        Thread.sleep(600)
        screen = open(R.id.physiology_btn)
        assertEquals(listOf("$year-01-01", "7", "30"), shown(screen))
        assertTrue(screen.findViewById<SwitchButton>(R.id.remind_sb).isCheck)
    }

    /**
     * Notification forwarding: without notification access the screen sends the user to grant it; an app, the call and SMS
     * switches (the call switch also turns the watch's call Bluetooth) and the master switch, whose turning off asks first, are kept.
     */
    @Test
    fun notifications() {
        // These permissions are granted so the screen's call and SMS switches can be used.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE, Manifest.permission.RECEIVE_SMS)
        val chat = "com.example.chat"
        // One launcher app is registered, so the app list has exactly one row, which chatRow's
        // single() requires.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = chat; name = "$chat.Main"; applicationInfo = ApplicationInfo().apply { packageName = chat; nonLocalizedLabel = "Chat" } }
        })
        var screen = open(R.id.notification_btn)
        // With no notification listener enabled, opening the screen starts the system
        // notification-access settings.
        assertEquals("com.android.settings.Settings\$NotificationAccessSettingsActivity", shadowOf(screen).nextStartedActivity.component!!.className)
        // Enabling this app's listener in secure settings stands in for the user granting access
        // before returning.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "${app.packageName}/${MyNotificationListenerService::class.java.name}")
        settle()
        fun chatRow(a: Activity) = rows(a.findViewById(R.id.notification_rv)).single().findViewById<SwitchButton>(R.id.notification_sb)
        // The app row's switch has a click listener, so click's assertion holds here, unlike the
        // switches driven by toggle.
        click(chatRow(screen))
        toggle(screen.findViewById(R.id.phone_sb))
        // Turning the call switch off also sends bt3 false to the watch, which turns off the
        // watch's call Bluetooth.
        assertEquals(false, SimulatedWatch.getSetting("bt3"))
        toggle(screen.findViewById(R.id.message_sb))

        val master = screen.findViewById<SwitchButton>(R.id.notification_sb)
        click(master)
        // Cancelling the confirmation dialog leaves the master switch on.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn))
        assertTrue(master.isCheck)
        click(master)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn))
        // Once the master switch is off, the app list is hidden and the prompt to turn forwarding
        // on is shown.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.app_noti_lt, R.id.noti_open_tv).map { screen.findViewById<View>(it).visibility })
        val kept = AppNotificationUtils.getNotificationStatusInfo(app)
        // Turning the master off keeps the per-app choices: the chat app stays on.
        assertEquals(listOf(false, false, false, mapOf(chat to true)), listOf(kept.isEnabled, kept.phoneSwitch, kept.smsSwitch, kept.map))
        // The change is also broadcast with this action.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "android.notification.update" })

        screen = open(R.id.notification_btn)
        settle()
        // The reopened screen shows the master switch off, read from the stored state.
        assertFalse(screen.findViewById<SwitchButton>(R.id.notification_sb).isCheck)
        click(screen.findViewById(R.id.notification_sb))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.app_noti_lt).visibility)
        // Switching the master back on restores the stored per-app and call states rather than
        // resetting them.
        assertEquals(listOf(false, true), listOf(screen.findViewById<SwitchButton>(R.id.phone_sb).isCheck, chatRow(screen).isCheck))
    }

    /** Firmware upgrade: the server's newer version offered; refused at low battery; downloaded, checked and sent to the watch with its progress shown. */
    @Test
    fun firmwareUpgrade() {
        // Starts the test backend so sign-in, bind and the version check reach a server.
        Screens.backend()
        signIn("firmware@watch.test")
        // The server's device id is passed to open(), since the upgrade screen looks up firmware
        // by it.
        val deviceId = bind(mac, "Wrist")
        LoginUtils.getInstance().run { saveLastConnectMac(mac); saveLastSpecId("17") } // kept per member, as connecting keeps them
        // The upgrade screen compares the server's version with this field, so it is set from the
        // watch as the dashboard's sync would.
        BlueToothCode.deviceTestVersion = SimulatedWatch.getFirmwareVersion() // as the dashboard's sync reads it from the watch
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The firmware download is written to external storage, which is reported mounted here.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // At 25% battery the upgrade is refused with a toast and no popup opens.
        SimulatedWatch.setBattery(25)
        var screen = open(R.id.firmware_upgrade_btn, deviceId)
        // The tip becomes visible only once the server reply says a newer version is offered.
        waitFor { screen.findViewById<View>(R.id.upgrade_tip_lt).visibility == View.VISIBLE }
        val offered = text(screen, R.id.new_version_tv)
        assertEquals("1.0.0", text(screen, R.id.current_version_tv))
        click(screen.findViewById(R.id.upgrade_btn))
        assertEquals(app.getString(R.string.firmware_tip), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).latestPopupWindow)

        SimulatedWatch.setBattery(80)
        Thread.sleep(600)
        screen = open(R.id.firmware_upgrade_btn, deviceId)
        waitFor { screen.findViewById<View>(R.id.upgrade_tip_lt).visibility == View.VISIBLE }
        click(screen.findViewById(R.id.upgrade_btn))
        // At 80% the same tap opens the progress popup, which waitFor waits for.
        waitFor { shadowOf(app).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(app).latestPopupWindow
        val progress = mutableListOf<String>()
        // Samples the progress text on every poll until the watch reports the offered version, so
        // the steps shown along the way are recorded.
        waitFor {
            progress += popup.contentView.findViewById<TextView>(R.id.upgrade_progress_tv).text.toString()
            SimulatedWatch.getFirmwareVersion() == offered
        }
        assertEquals("100%", progress.last())
        // More than three distinct texts shows the progress moved through steps rather than
        // jumping straight to done.
        assertTrue(progress.distinct().size > 3)
        assertFalse(popup.isShowing)
        // After the upgrade the watch has the offered version, so the screen shows that no upgrade
        // is available.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.device_upgrade_none_tv).visibility)
    }

    /** The phone's contacts, as the contacts provider lists their numbers. */
    class PhoneContacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query gets the same six rows whatever the URI, projection, selection or sort, each
         * with only a display name and a number.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)).apply {
                addRow(arrayOf("Bruno", "555-0102")); addRow(arrayOf("Anna", "555-0101")); addRow(arrayOf("7eleven", "555-0104"))
                // The second Anna duplicates the first exactly and the last row has an empty name;
                // these two rows give the four contacts the pick screen lists.
                addRow(arrayOf("Arne", "555-0103")); addRow(arrayOf("Anna", "555-0101")); addRow(arrayOf("", "555-0105"))
            }
        /**
         * Only queries are used here, so type, insert, delete and update return null or zero.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
