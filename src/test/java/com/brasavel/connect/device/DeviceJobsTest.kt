package com.brasavel.connect.device

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasavel.connect.AppTestRunner
import com.brasavel.connect.R
import com.brasavel.connect.Screens
import com.brasavel.connect.activity.entity.StepDistanceDetailInfo
import com.brasavel.connect.activity.net.ActivityApi
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.camera.Camera2Activity
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.device.entity.DeviceInfo
import com.brasavel.connect.device.entity.DeviceWatchFaceInfo
import com.brasavel.connect.device.net.DeviceApi
import com.brasavel.connect.device.request.UploadWatchMarketRequest
import com.brasavel.connect.device.ui.AddDeviceActivity
import com.brasavel.connect.device.ui.DeviceSettingActivity
import com.brasavel.connect.device.ui.WatchFaceActivity
import com.brasavel.connect.device.ui.fragment.DevicesFragment
import com.brasavel.connect.http.Reply
import com.brasavel.connect.http.bind
import com.brasavel.connect.http.signIn
import com.brasavel.connect.launcher.MainActivity
import com.brasavel.connect.launcher.WelcomActivity
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.net.LoginApi
import com.brasavel.connect.login.request.UpdateUserInfoRequest
import com.brasavel.connect.setting.ui.ContactsActivity
import com.brasavel.connect.setting.ui.DisturbActivity
import com.brasavel.connect.setting.ui.FirmwareUpgradeActivity
import com.brasavel.connect.setting.ui.NotificationActivity
import com.brasavel.connect.setting.ui.PhysiologyActivity
import com.brasavel.connect.setting.ui.ScreenTimeActivity
import com.brasavel.connect.setting.ui.SedentaryActivity
import com.brasavel.connect.setting.ui.SwitchActivity
import com.brasavel.connect.util.LoginUtils
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.yc.pedometer.sdk.SimulatedWatch
import com.yc.pedometer.sdk.UTESQLOperate
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowEnvironment

/**
 * The device jobs from the app's start, logged in, from the Devices tab: my devices, adding a watch,
 * the device settings and the watch faces. The watch stand-in simulates one watch, so the list of two
 * devices holds the simulated watch and a second device bound at the backend only.
 */
@RunWith(AppTestRunner::class)
class DeviceJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val spare = "AA:BB:CC:DD:EE:01"
    private val product = System.getProperty("watch.name", "SimWatch")

    /** After a test whose watch synced, lets its sync end in it (Screens.finishSync). */
    @After
    fun close() = Screens.finishSync()

    @Before
    fun fresh() {
        SimulatedWatch.reset()
        BlueToothCode.isDeviceConnect = false
        BlueToothCode.isSynchronizing = false
        BlueToothCode.isConnecting = false
        BlueToothCode.isSwitchDevice = false
        BlueToothCode.addNewDevice = false
        BlueToothCode.isClickDisConnect = false
        BlueToothCode.isScanDevice = false
        BlueToothCode.isAutoConnect = false
        BlueToothCode.currentDevice = null
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The Play services tag that the library's own manifest brings on a merged build; the test manifest lacks it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            Bundle().apply { putInt("com.google.android.gms.version", app.resources.getInteger(R.integer.google_play_services_version)) }
    }

    /** Gives the simulated watch a MAC of its own for test [n]: the backend, shared by the tests, keeps each MAC bound to one account. */
    private fun watch(n: Int): String {
        SimulatedWatch.setMac("11:22:33:44:55:A$n")
        return SimulatedWatch.getMac()
    }

    /** Logs [email] in with the given devices bound at the backend, starts the app and opens the Devices tab. */
    private fun start(email: String, vararg devices: Pair<String, String>): MainActivity {
        Screens.backend()
        signIn(email)
        LoginUtils.getInstance().saveUserInfo(Reply<UserInfo>().also {     // as the profile screen does
            LoginApi.getInstance().updateUserInfo(null, UpdateUserInfoRequest().apply { height = 175; weight = 70.0; birthday = "1990-05-01" }, it)
        }.data()!!)
        for ((mac, nickname) in devices) bind(mac, nickname)
        val welcome = Robolectric.buildActivity(WelcomActivity::class.java).setup().get()
        until(10) { shadowOf(welcome).peekNextStartedActivity() != null }
        val main = Screens.next(welcome) as MainActivity
        main.findViewById<View>(R.id.tab_device).performClick()
        Screens.idle(500)
        return main
    }

    /** Runs the main looper along with real time (server replies and database work run on other threads) until [ready]. */
    private fun until(seconds: Int, ready: () -> Boolean) {
        repeat(seconds * 10) {
            if (ready()) return
            Thread.sleep(50)
            Screens.idle(100)
        }
        fail("not reached in $seconds s")
    }

    /** Waits for the watch to be connected and the dashboard's sync, which follows each connection, to end. */
    private fun synced() {
        try {
            until(20) { SimulatedWatch.isConnected() && BlueToothCode.isDeviceConnect() }
        } catch (e: AssertionError) {
            throw AssertionError("watch ${SimulatedWatch.isConnected()} app ${BlueToothCode.isDeviceConnect()} connecting ${BlueToothCode.isConnecting()} " +
                "last ${LoginUtils.getInstance().lastConnectMac} commands ${SimulatedWatch.getCommands().takeLast(6)}")
        }
        // The sync starts a second later with the version read, then runs step by step.
        until(10) { SimulatedWatch.getCommands().let { c -> c.lastIndexOf("sendToReadBLEVersion") > c.indexOfLast { it.startsWith("connect ") } } }
        Screens.idle(100)
        until(40) { !BlueToothCode.isSynchronizing() }
    }

    private fun devicesView(main: MainActivity) = main.supportFragmentManager.fragments.first { it is DevicesFragment }.requireView()

    /** The rows of a list, laid out so that they can be clicked. */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The rows of the device list as "nickname mac status". */
    private fun deviceRows(main: MainActivity) = rows(devicesView(main).findViewById(R.id.device_rv)).map {
        listOf(R.id.nick_name_tv, R.id.device_declare_tv, R.id.device_status_tv).joinToString(" ") { id -> it.findViewById<TextView>(id).text }
    }

    private fun row(main: MainActivity, mac: String) =
        rows(devicesView(main).findViewById(R.id.device_rv)).first { it.findViewById<TextView>(R.id.device_declare_tv).text == mac }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun click(view: View) {
        assertTrue(view.performClick())
        Screens.idle(100)
    }

    /** The devices the backend holds for the logged-in member, mac to nickname. */
    private fun serverDevices() = Reply<MutableList<DeviceInfo>>().also { DeviceApi.getInstance().getDeviceList(null, it) }.data()!!
        .associate { it.deviceName to it.deviceNickname }

    private fun storedDevices() = DataBaseUtils.getInstance().getBindDeviceList().map { it.deviceName }.sorted()

    private val connected get() = app.getString(R.string.device_connected)
    private val disconnected get() = app.getString(R.string.device_disconnect)

    /** Connects the watch, the first device bound, with the connect button of its settings and goes back to the list. */
    private fun connect(main: MainActivity) {
        val screen = settings(main)
        click(screen.findViewById(R.id.disconnect_btn))
        synced()
        screen.finish()
        Screens.idle(100)
    }

    /** Answers the dialog a row tap opens with its confirm button. */
    private fun confirm(row: View) {
        Thread.sleep(1000) // rows share the double-tap guard
        click(row)
        click(dialog().findViewById(R.id.confirm_btn))
    }

    /** My devices: the server's list saved to the database, the current one connected, edit mode, switch, and unbind at the server and on the watch. */
    @Test
    fun myDevices() {
        val watch = watch(1)
        val main = start("mine@device.test", watch to "Watch", spare to "Spare")
        until(10) { storedDevices() == listOf(watch, spare).sorted() && deviceRows(main).size == 2 }
        assertEquals(listOf("Watch $watch $disconnected", "Spare $spare $disconnected"), deviceRows(main))
        connect(main)
        assertEquals(listOf("Watch $watch $connected", "Spare $spare $disconnected"), deviceRows(main))

        // Edit mode shows the remove marks instead of the add button; Done leaves it.
        val edit = devicesView(main).findViewById<TextView>(R.id.right_btn)
        fun removable() = rows(devicesView(main).findViewById(R.id.device_rv)).map { it.findViewById<View>(R.id.remove_img).visibility }.distinct()
        click(edit)
        assertEquals(app.getString(R.string.commond_done), edit.text)
        assertEquals(listOf(View.VISIBLE), removable())
        assertEquals(View.GONE, devicesView(main).findViewById<View>(R.id.add_device_btn).visibility)
        click(edit)
        assertEquals(app.getString(R.string.commond_edit), edit.text)
        assertEquals(listOf(View.GONE), removable())

        // Switching drops the watch and makes the other device current; switching back reconnects the watch.
        confirm(row(main, spare))
        until(5) { !SimulatedWatch.isConnected() }
        assertEquals(spare, LoginUtils.getInstance().lastConnectMac)
        assertEquals(listOf("Watch $watch $disconnected", "Spare $spare $disconnected"), deviceRows(main))
        confirm(row(main, watch))
        synced()
        assertEquals(watch, LoginUtils.getInstance().lastConnectMac)
        assertEquals(listOf("Watch $watch $connected", "Spare $spare $disconnected"), deviceRows(main))

        // Removing the connected watch disconnects and unbinds it; the other device becomes current.
        click(edit)
        click(row(main, watch).findViewById(R.id.remove_img))
        click(dialog().findViewById(R.id.confirm_btn))
        until(5) { deviceRows(main).size == 1 }
        assertFalse(SimulatedWatch.isConnected())
        assertEquals(mapOf(spare to "Spare"), serverDevices())
        assertEquals(listOf(spare), storedDevices())
        assertEquals(spare, LoginUtils.getInstance().lastConnectMac)
        assertEquals(listOf("Spare $spare $disconnected"), deviceRows(main))
    }

    /**
     * Opens the add screen from the Devices tab and picks the first product; returns the connect screen's controller. The test
     * ends the screen as Android does once it is left: a screen left alive keeps its link callback in the app's process-wide
     * BlueToothICallback, and the later tests of this class share that process.
     */
    private fun connectScreen(main: MainActivity): ActivityController<out Activity> {
        click(devicesView(main).findViewById(R.id.add_device_btn))
        val add = Screens.next(main) as AddDeviceActivity
        until(10) { rows(add.findViewById(R.id.dev_rv)).isNotEmpty() }
        val products = rows(add.findViewById(R.id.dev_rv)).map { it.findViewById<TextView>(R.id.nick_name_tv).text.toString() }
        assertEquals(listOf(product, "SimBand"), products)
        click(rows(add.findViewById(R.id.dev_rv))[0])
        return Screens.nextController(add)!!
    }

    /** Add a watch: product list, scan by the product's keyword, name, connect, bind, token, back to the list with the watch current. */
    @Test
    fun addWatch() {
        val watch = watch(2)
        SimulatedWatch.setNearby("$product 2", "11:22:33:44:55:B2")
        val main = start("add@device.test")
        assertEquals(View.VISIBLE, devicesView(main).findViewById<View>(R.id.empty_lt).visibility)
        val screen = connectScreen(main)
        val connect = screen.get()
        until(5) { rows(connect.findViewById(R.id.blue_rv)).size == 2 }
        val found = rows(connect.findViewById(R.id.blue_rv)).map {
            it.findViewById<TextView>(R.id.dev_name_tv).text.toString() to it.findViewById<TextView>(R.id.mac_address_tv).text.toString()
        }.toSet()
        assertEquals(setOf(SimulatedWatch.getName() to watch, "$product 2" to "11:22:33:44:55:B2"), found)

        click(rows(connect.findViewById(R.id.blue_rv)).first { it.findViewById<TextView>(R.id.mac_address_tv).text == watch })
        dialog().findViewById<EditText>(R.id.device_name_et).setText("Left wrist")
        click(dialog().findViewById(R.id.save_tv))
        until(10) { connect.isFinishing }
        screen.pause().stop().destroy()
        assertTrue(SimulatedWatch.isConnected())
        assertEquals(mapOf(watch to "Left wrist"), serverDevices())
        assertEquals(watch, LoginUtils.getInstance().lastConnectMac)
        until(10) { storedDevices() == listOf(watch) }
        until(10) { deviceRows(main) == listOf("Left wrist $watch $connected") }
    }

    /** A scan hears only names that match the product's keyword: a watch with another name is not listed. */
    @Test
    fun scanFindsNone() {
        SimulatedWatch.setName("OtherBand")
        SimulatedWatch.setNearby("SimBand 1", "11:22:33:44:55:B1")   // the second product's watch
        val main = start("none@device.test")
        val screen = connectScreen(main)
        repeat(30) { Thread.sleep(20); Screens.idle(100) }
        assertEquals(0, rows(screen.get().findViewById(R.id.blue_rv)).size)
        screen.pause().stop().destroy()
    }

    /** Opens the settings of the connected watch from its row. */
    private fun settings(main: MainActivity): DeviceSettingActivity {
        until(10) { LoginUtils.getInstance().lastConnectMac == SimulatedWatch.getMac() && deviceRows(main).isNotEmpty() }
        Thread.sleep(1000) // rows share the double-tap guard
        click(row(main, SimulatedWatch.getMac()))
        return Screens.next(main) as DeviceSettingActivity
    }

    /** Steps of today at the server, as the watch sync uploaded them. */
    private fun serverSteps(deviceId: String): Int {
        val today = DateUtils.getCurrentDate()
        val query = GetStepDetailRequest().apply { startDate = today; endDate = today; type = 2 }
        return Reply<StepDistanceDetailInfo>().also { ActivityApi.getInstance().getStepDetail(null, deviceId, query, it) }.data()!!.details.sumOf { it.amount }
    }

    /** Device settings: connect; name, MAC, battery and state; the screens its buttons open; rename; both resets; disconnect. */
    @Test
    fun deviceSettings() {
        val watch = watch(4)
        SimulatedWatch.setBattery(60)
        SimulatedWatch.addSteps(DateUtils.getCurrentDate().replace("-", ""), 9, 1500)
        val main = start("settings@device.test", watch to "Wrist")
        val first = settings(main)
        fun shown(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEquals(listOf(disconnected, app.getString(R.string.action_connect)), listOf(shown(first, R.id.device_link_status), shown(first, R.id.disconnect_btn)))
        assertFalse(first.findViewById<View>(R.id.watch_face_btn).isEnabled)
        click(first.findViewById(R.id.disconnect_btn))
        synced()
        assertEquals(connected, shown(first, R.id.device_link_status))
        assertEquals(R.mipmap.blue_off_line, shadowOf(first.findViewById<ImageView>(R.id.device_status_img).drawable).createdFromResId)
        assertTrue(first.findViewById<View>(R.id.watch_face_btn).isEnabled)
        first.finish()
        val deviceId = LoginUtils.getInstance().lastDeviceId
        val screen = settings(main)
        fun text(id: Int) = shown(screen, id)
        assertEquals(listOf("Wrist", watch, connected, app.getString(R.string.action_disconnect)),
            listOf(text(R.id.device_name_tv), text(R.id.device_mac_tv), text(R.id.device_link_status), text(R.id.disconnect_btn)))
        until(5) { shadowOf(screen.findViewById<ImageView>(R.id.battery_icon).drawable).createdFromResId == R.mipmap.battery_three }

        val opens = mapOf(R.id.notification_btn to NotificationActivity::class.java, R.id.remote_camera_btn to Camera2Activity::class.java,
            R.id.contact_btn to ContactsActivity::class.java, R.id.sedentary_btn to SedentaryActivity::class.java,
            R.id.screen_time_btn to ScreenTimeActivity::class.java, R.id.switch_btn to SwitchActivity::class.java,
            R.id.device_not_disturb to DisturbActivity::class.java, R.id.watch_face_btn to WatchFaceActivity::class.java,
            R.id.firmware_upgrade_btn to FirmwareUpgradeActivity::class.java, R.id.physiology_btn to PhysiologyActivity::class.java)
        // Alarm and heart-rate alarm are offered only for other products; period reminders for women, as this user is.
        for (hidden in listOf(R.id.alarm_btn, R.id.heart_rate_btn)) assertEquals(View.GONE, screen.findViewById<View>(hidden).visibility)
        for ((id, target) in opens) {
            click(screen.findViewById(id))
            assertEquals(target.name, shadowOf(screen).nextStartedActivity.component!!.className)
        }

        click(screen.findViewById(R.id.edit_tv))
        dialog().findViewById<EditText>(R.id.device_name_et).setText("Night watch")
        click(dialog().findViewById(R.id.save_tv))
        until(5) { text(R.id.device_name_tv) == "Night watch" }
        assertEquals(mapOf(watch to "Night watch"), serverDevices())
        assertEquals("Night watch", DataBaseUtils.getInstance().getBindDevice(watch)!!.deviceNickname)
        assertEquals("Night watch $watch $connected", deviceRows(main).single())

        // Resetting the watch only clears it, its settings and the step goal it held, not the server's records.
        val ctx = app.applicationContext
        SharedPreferencesUtils.setParam(ctx, "check_watch_face_index$watch", "1")
        SharedPreferencesUtils.setParam(ctx, "stepTask", "9000")
        val steps = serverSteps(deviceId)
        click(screen.findViewById(R.id.reset_device))
        click(dialog().findViewById(R.id.only_device_btn))
        Screens.idle(200)
        assertEquals(1, SimulatedWatch.getCommands().count { it.startsWith("deleteDevicesAllData") })
        assertEquals("", SharedPreferencesUtils.getParam(ctx, "check_watch_face_index$watch", ""))
        assertEquals("", SharedPreferencesUtils.getParam(ctx, "stepTask", ""))
        assertEquals(steps, serverSteps(deviceId))

        // The full reset erases the server's records too, then the watch and the phone's copies.
        Thread.sleep(1000)
        click(screen.findViewById(R.id.reset_device))
        click(dialog().findViewById(R.id.yes_btn))
        until(5) { SimulatedWatch.getCommands().count { it.startsWith("deleteDevicesAllData") } == 2 }
        assertEquals(0, serverSteps(deviceId))
        assertNull(UTESQLOperate.getInstance(app).queryRunWalkInfo(DateUtils.getCurrentDate().replace("-", "")))

        click(screen.findViewById(R.id.disconnect_btn))
        until(5) { !SimulatedWatch.isConnected() && text(R.id.device_link_status) == disconnected }
        assertEquals(app.getString(R.string.action_connect), text(R.id.disconnect_btn))
        assertEquals(R.mipmap.gray_off_line, shadowOf(screen.findViewById<ImageView>(R.id.device_status_img).drawable).createdFromResId)
        assertFalse(screen.findViewById<View>(R.id.watch_face_btn).isEnabled)
    }

    /** The watch face the server keeps for the device, of type 1 (market) or 2 (custom). */
    private fun watchFace(deviceId: String, type: String) = Reply<DeviceWatchFaceInfo>().also { DeviceApi.getInstance().getWatchFaceInfo(null, deviceId, type, it) }.data()!!

    /** Watch faces: the market's list with the installed face ticked, download and transfer with progress; a custom face from a photo and a colour, set on the watch and uploaded. */
    @Test
    fun watchFaces() {
        val watch = watch(5)
        val main = start("faces@device.test", watch to "Wrist")
        until(10) { LoginUtils.getInstance().lastDeviceId.isNotEmpty() }     // the server's device list is in
        val deviceId = LoginUtils.getInstance().lastDeviceId
        Reply<DeviceWatchFaceInfo>().also {     // installed earlier from the market
            DeviceApi.getInstance().uploadWatchFaceInfo(null, deviceId, UploadWatchMarketRequest().apply { this.deviceId = deviceId; dialType = "1"; dialId = "102" }, it)
        }.data()
        connect(main)
        val screen = settings(main)
        click(screen.findViewById(R.id.watch_face_btn))
        val faces = Screens.next(screen) as WatchFaceActivity

        // The market lists the product's faces once the watch told its screen; the installed one is ticked.
        click(faces.findViewById(R.id.market_btn))
        val market = faces.findViewById<RecyclerView>(R.id.market_rv)
        fun ticked() = rows(market).map { it.findViewById<View>(R.id.watch_face_check_img).visibility == View.VISIBLE }
        until(10) { ticked() == listOf(false, true, false) }
        val base = System.getProperty("backend.url")
        click(rows(market)[2].findViewById(R.id.watch_face_img))
        assertEquals(listOf(false, false, true), ticked())
        val set = dialog()
        click(set.findViewById(R.id.setting_btn))
        until(10) { !set.isShowing }
        assertEquals(100, set.findViewById<ProgressBar>(R.id.progressBar).progress)
        assertArrayEquals(URL("$base/files/dials/103.bin").readBytes(), SimulatedWatch.getDialData())
        until(5) { watchFace(deviceId, "1").dialId == 103 }
        assertEquals(listOf(false, false, true), ticked())

        // Customize: a photo as background and a colour for the time, composed at the watch's screen size.
        click(faces.findViewById(R.id.customize_btn))
        val photo = File(app.cacheDir, "wrist.png").also { f ->
            f.outputStream().use { Bitmap.createBitmap(240, 280, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        click(faces.findViewById(R.id.album_update_btn))
        shadowOf(faces).receiveResult(shadowOf(faces).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(LocalMedia().apply { compressPath = photo.path })))
        val preview = faces.findViewById<ImageView>(R.id.mergeBitmap)
        until(5) { preview.drawable?.intrinsicHeight == 2 * 280 }     // shown at twice the watch's size
        click(rows(faces.findViewById(R.id.color_rv))[4])
        click(faces.findViewById(R.id.set_btn))
        until(10) { SimulatedWatch.getCommands().count { it.startsWith("sendOnlineDialData") } == 2 && !WatchFaceActivity.isTransfer }
        assertEquals(240 * 280 * 2, SimulatedWatch.getDialData().size)     // RGB565 at the screen size the watch told
        assertEquals(listOf("4", photo.path), listOf("color_index", "img_path").map { SharedPreferencesUtils.getParam(app, "check_watch_face_$it$watch", "") })
        until(10) { watchFace(deviceId, "2").imageUrl.isNotEmpty() }
        assertArrayEquals(photo.readBytes(), URL(watchFace(deviceId, "2").imageUrl).readBytes())
    }
}
