package com.brasavel.connect.watchsettings

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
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
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.setting.ui.AddContactsActivity
import com.brasavel.connect.setting.ui.AlarmTwoSettActivity
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.widget.SwitchButton
import com.contrarywind.view.WheelView
import com.yc.pedometer.info.ContactsInfo
import com.yc.pedometer.sdk.BLEServiceOperate
import com.yc.pedometer.sdk.SimulatedWatch
import com.valrono.commonlib.util.SharedPreferencesUtils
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
import org.robolectric.shadows.ShadowToast

/**
 * The watch's settings screens, each opened from the device settings with the simulated watch connected:
 * the setting goes to the watch, which acknowledges it, is kept on the phone and shown again when opened anew.
 */
@RunWith(AppTestRunner::class)
class WatchSettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val mac get() = SimulatedWatch.getMac()

    @Before
    fun fresh() {
        SimulatedWatch.reset()
        BlueToothCode.isDeviceConnect = false
        BlueToothCode.isSynchronizing = false
        // A woman's account on the alarm-capable product, so every setting button is offered.
        LoginUtils.getInstance().saveUserInfo(UserInfo().apply { memberId = "ws-member"; email = "ws@watch.test"; gender = 2; birthday = "1990-05-01"; height = 175; weight = 70.0 })
        LoginUtils.getInstance().saveLastConnectMac(SimulatedWatch.getMac())
        LoginUtils.getInstance().saveLastSpecId("17")
        Screens.idle(100)
        BLEServiceOperate.getInstance(app).connect(SimulatedWatch.getMac())
        Screens.idle(500)
        assertTrue(BlueToothCode.isDeviceConnect())
    }

    /** Opens the screen behind button [id] of the connected watch's device settings. */
    private fun open(id: Int): Activity {
        val device = DeviceInfo().apply { deviceName = mac; deviceNickname = "Wrist"; isConnected = true; specId = 13 }
        val intent = Intent(app, DeviceSettingActivity::class.java).putExtra("device_info", device)
        val settings = Robolectric.buildActivity(DeviceSettingActivity::class.java, intent).setup().get()
        Thread.sleep(600) // the device settings let one tap per button through in 500 ms
        click(settings.findViewById(id))
        return Screens.next(settings)!!
    }

    private fun click(view: View) {
        assertTrue(view.performClick())
        Screens.idle(200)
    }

    /** A tap on a switch, which has no click listener of its own. */
    private fun toggle(view: View) {
        view.performClick()
        Screens.idle(200)
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Waits for work on other threads (database reads) to reach the main looper. */
    private fun settle() = repeat(5) { Thread.sleep(40); Screens.idle(50) }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Sets the edit screen's wheels and weekday picks, then saves. */
    private fun editAlarm(edit: Activity, hour: Int, minute: Int, vararg days: Int) {
        edit.findViewById<WheelView>(R.id.hour_wv).currentItem = hour
        edit.findViewById<WheelView>(R.id.minute_wv).currentItem = minute
        val week = rows(edit.findViewById(R.id.week_rv))
        for (d in days) click(week[d])
        click(edit.findViewById(R.id.save_tv))
        assertTrue(edit.isFinishing)
    }

    /** Alarms: three slots listed; add fills the first free one; edit time and weekdays; switch off; kept and listed again. */
    @Test
    fun alarms() {
        var alarms = open(R.id.alarm_btn)
        settle()
        assertEquals(listOf("00:00", "00:00", "00:00"), rows(alarms.findViewById(R.id.alarm_rv)).map { it.findViewById<TextView>(R.id.alarm_time_tv).text.toString() })

        click(alarms.findViewById(R.id.add_alarm_btn))
        editAlarm(Screens.next(alarms) as AlarmTwoSettActivity, 6, 30, 0)
        click(rows(alarms.findViewById(R.id.alarm_rv))[1])
        editAlarm(Screens.next(alarms) as AlarmTwoSettActivity, 22, 15, 1, 5)
        toggle(rows(alarms.findViewById(R.id.alarm_rv))[0].findViewById(R.id.alarm_sb))
        // Weekdays as bits from Sunday = 1; the second alarm stays off, as it was.
        assertTrue((SimulatedWatch.getSetting("alarm1") as String).startsWith("06:30 week=1 on=false"))
        assertTrue((SimulatedWatch.getSetting("alarm2") as String).startsWith("22:15 week=34 on=false"))
        assertEquals(2, SimulatedWatch.getCommands().count { it.startsWith("sendToSetAlarmCommand 06:30") })
        settle()
        val kept = DataBaseUtils.getInstance().getDeviceAlarm(mac).map { "${it.time} ${it.isCheck} ${it.isMon}" }
        assertEquals(listOf("06:30 false false", "22:15 false true", "00:00 false false"), kept)

        // Opened again the screen lists the kept alarms.
        Thread.sleep(600)
        alarms = open(R.id.alarm_btn)
        settle()
        val listed = rows(alarms.findViewById(R.id.alarm_rv))
        assertEquals(listOf("06:30", "22:15", "00:00"), listed.map { it.findViewById<TextView>(R.id.alarm_time_tv).text.toString() })
        assertFalse(listed[0].findViewById<SwitchButton>(R.id.alarm_sb).isCheck)

        // With every slot on there is none free: add opens nothing.
        for (i in 0..2) toggle(rows(alarms.findViewById(R.id.alarm_rv))[i].findViewById(R.id.alarm_sb))
        click(alarms.findViewById(R.id.add_alarm_btn))
        assertNull(shadowOf(alarms).nextStartedActivity)
        assertTrue((SimulatedWatch.getSetting("alarm3") as String).contains("on=true"))
    }

    /** The switches' rows as name to state. */
    private fun switches(screen: Activity) = rows(screen.findViewById(R.id.switch_rv)).associate {
        it.findViewById<TextView>(R.id.switch_name_tv).text.toString() to it.findViewById<SwitchButton>(R.id.switch_sb).isCheck
    }

    /** Switches: on first open 24 h heart rate and raise to wake go on; each switch is sent, acknowledged and kept. */
    @Test
    fun switches() {
        val rate = app.getString(R.string.device_hrDetect)
        val oxygen = app.getString(R.string.spo2_detect)
        val wrist = app.getString(R.string.device_detection)
        var screen = open(R.id.switch_btn)
        settle()
        assertEquals(true, SimulatedWatch.getSetting("rate24Hour"))
        assertEquals(true, SimulatedWatch.getSetting("raiseToWake"))

        assertEquals(mapOf(rate to true, oxygen to true, wrist to true), switches(screen))
        fun flip(row: Int) = toggle(rows(screen.findViewById(R.id.switch_rv))[row].findViewById(R.id.switch_sb))
        flip(1)
        assertEquals(false, SimulatedWatch.getSetting("oxygenAutoTest"))
        flip(0)
        assertEquals(false, SimulatedWatch.getSetting("rate24Hour"))
        flip(2)
        assertEquals(false, SimulatedWatch.getSetting("raiseToWake"))
        flip(1)
        assertEquals(true, SimulatedWatch.getSetting("oxygenAutoTest"))
        settle()
        assertTrue((SharedPreferencesUtils.getParam(app, "switch_button_info$mac", "") as String).isNotEmpty())

        Thread.sleep(600)
        screen = open(R.id.switch_btn)
        settle()
        assertEquals(mapOf(rate to false, oxygen to true, wrist to false), switches(screen))
    }

    /** Picks [hour]:[minute] in the time popup that [row] opens. */
    private fun pickTime(screen: Activity, row: Int, hour: Int, minute: Int) {
        click(screen.findViewById(row))
        val pop = shadowOf(app).latestPopupWindow.contentView
        pop.findViewById<WheelView>(R.id.hour_wv).currentItem = hour
        pop.findViewById<WheelView>(R.id.minute_wv).currentItem = minute
        click(pop.findViewById(R.id.save_btn))
    }


    /** Contacts: the phone's contacts grouped by initial, two picked, a third picked and dropped, reordered, one removed, sent. */
    @Test
    fun contacts() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        var screen = open(R.id.contact_btn)
        settle()
        ShadowToast.reset()
        click(screen.findViewById(R.id.import_btn))
        assertEquals(app.getString(R.string.contact_please_add), ShadowToast.getTextOfLatestToast())

        click(screen.findViewById(R.id.select_contact_lt))
        val add = Screens.next(screen) as AddContactsActivity
        settle()
        val listed = rows(add.findViewById(R.id.add_contact_rv))
        fun label(v: View) = (v.findViewById<TextView>(R.id.pin_yin_header) ?: v.findViewById(R.id.contact_name))?.text.toString()
        assertEquals(listOf("A", "Anna", "Arne", "B", "Bruno", "#", "7eleven"), listed.map { label(it) })
        assertEquals("4", text(add, R.id.contact_account_tv))
        for (i in listOf(1, 4, 2, 2)) click(rows(add.findViewById(R.id.add_contact_rv))[i])
        click(add.findViewById(R.id.import_btn))
        assertTrue(add.isFinishing)
        settle()
        fun names() = rows(screen.findViewById(R.id.contact_rv)).map { it.findViewById<TextView>(R.id.contact_name).text.toString() }
        assertEquals(listOf("Anna", "Bruno"), names())
        assertEquals("2/10", text(screen, R.id.number_tv))

        (screen.findViewById<RecyclerView>(R.id.contact_rv).adapter as com.brasavel.connect.callback.MoveTouchCallback.ItemTouchAdapter).onMove(0, 1)
        assertEquals(listOf("Bruno", "Anna"), names())
        click(screen.findViewById(R.id.select_contact_lt))
        val more = Screens.next(screen) as AddContactsActivity
        settle()
        click(rows(more.findViewById(R.id.add_contact_rv)).first { it.findViewById<TextView>(R.id.contact_name)?.text == "7eleven" })
        Thread.sleep(600) // the pick screen lets one import through in 500 ms
        click(more.findViewById(R.id.import_btn))
        settle()
        click(rows(screen.findViewById(R.id.contact_rv))[1].findViewById(R.id.remove_btn))
        assertEquals(listOf("Bruno", "7eleven"), names())
        click(screen.findViewById(R.id.import_btn))
        settle()
        @Suppress("UNCHECKED_CAST")
        val sent = SimulatedWatch.getSetting("contacts") as List<ContactsInfo>
        assertEquals(listOf("Bruno 555-0102", "7eleven 555-0104"), sent.map { "${it.name} ${it.phone}" })
        assertTrue(screen.isFinishing)
        assertEquals(listOf("Bruno", "7eleven"), DataBaseUtils.getInstance().getContactsData(mac).map { it.contactName })

        Thread.sleep(600)
        screen = open(R.id.contact_btn)
        settle()
        assertEquals(listOf("Bruno", "7eleven"), names())
    }

    /** The phone's contacts, as the contacts provider lists their numbers. */
    class PhoneContacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)).apply {
                addRow(arrayOf("Bruno", "555-0102")); addRow(arrayOf("Anna", "555-0101")); addRow(arrayOf("7eleven", "555-0104"))
                addRow(arrayOf("Arne", "555-0103")); addRow(arrayOf("Anna", "555-0101")); addRow(arrayOf("", "555-0105"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
