package com.brasavel.connect.dashboard

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.brasavel.connect.AppTestRunner
import com.brasavel.connect.R
import com.brasavel.connect.Screens
import com.brasavel.connect.activity.adapter.DashBoardCardsAdapter
import com.brasavel.connect.activity.entity.DashBoardModule
import com.brasavel.connect.activity.entity.DeviceTokenInfo
import com.brasavel.connect.activity.entity.StepDistanceKcal
import com.brasavel.connect.activity.entity.HeartRateDetailData
import com.brasavel.connect.activity.entity.TemperatureDetail
import com.brasavel.connect.activity.entity.UploadRecord
import com.brasavel.connect.activity.entity.StepDistanceDetailInfo
import com.brasavel.connect.activity.event.SwitchTabEvent
import com.brasavel.connect.activity.net.ActivityApi
import com.brasavel.connect.activity.net.ActivityHealthApi
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.activity.request.UpdateSpo2Data
import com.brasavel.connect.activity.request.UpdateSpo2Detail
import com.brasavel.connect.activity.request.UpdateSpo2DetailRequest
import com.brasavel.connect.activity.request.UpdateSpo2Params
import com.brasavel.connect.activity.ui.EditDashboardActivity
import com.brasavel.connect.activity.ui.HeartRateActivity
import com.brasavel.connect.activity.ui.SleepActivity
import com.brasavel.connect.activity.ui.fragment.DashBoardFragment
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.database.model.HeartRateDayModel
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.device.ui.fragment.DevicesFragment
import com.brasavel.connect.http.Reply
import com.brasavel.connect.http.bind
import com.brasavel.connect.http.signIn
import com.brasavel.connect.launcher.MainActivity
import com.brasavel.connect.launcher.WelcomActivity
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.net.LoginApi
import com.brasavel.connect.login.request.UpdateUserInfoRequest
import com.brasavel.connect.setting.ui.fragment.SettingFragment
import com.brasavel.connect.unitConversionDistance
import com.brasavel.connect.unitDistance
import com.brasavel.connect.util.LoginUtils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.GsonUtil
import com.werb.eventbus.EventBus
import com.yc.pedometer.sdk.SimulatedWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * The main screen's jobs from the launcher, logged in, with the simulated watch bound: tabs, dashboard cards,
 * editing the cards and the watch sync with its uploads. The watch holds records of several days, with one day
 * (two days ago) that has none.
 */
@RunWith(AppTestRunner::class)
class DashboardJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private var deviceId = ""

    /** After a test whose watch synced, lets its sync end in it (Screens.finishSync). */
    @After
    fun close() = Screens.finishSync()

    @Before
    fun fresh() {
        SimulatedWatch.reset()
        BlueToothCode.isDeviceConnect = false
        BlueToothCode.isSynchronizing = false
        BlueToothCode.isEditDashBoard = false
        BlueToothCode.latitude = 0.0
        BlueToothCode.longitude = 0.0
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // What Android's manifest merger adds from play-services-basement, which the dashboard's location check reads.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.apply {
            metaData = (metaData ?: Bundle()).apply {
                putInt("com.google.android.gms.version", app.resources.getInteger(app.resources.getIdentifier("google_play_services_version", "integer", app.packageName)))
            }
        }
    }

    /** yyyy-MM-dd of [offset] days from today. */
    private fun day(offset: Int) = DateUtils.getPastDate(-offset, DateUtils.getCurrentDate())

    /** Steps and SpO2 on the watch four, three and one day ago and today, sleep and heart rate on those days but today; none two days ago. */
    private fun watchRecords(oxygen: Boolean = true) {
        for ((offset, steps) in listOf(-4 to 4000, -3 to 5200, -1 to 6100, 0 to 1500)) {
            val d = day(offset).replace("-", "")
            SimulatedWatch.addSteps(d, 9, steps)
            if (oxygen) SimulatedWatch.addOxygen(d, 7 * 60, 97)
            if (offset < 0) {
                SimulatedWatch.addHeartRate(d, 8 * 60, 70 - offset)
                SimulatedWatch.addSleep(d, 0, 120, 1)
                SimulatedWatch.addSleep(d, 120, 300, 2)
            }
        }
    }

    /**
     * Registers [email], fills the profile and binds the watch unless [bound] is false (none of it for a null
     * [email]: the same user again), then starts the app from its launcher; the phone finds its location unless
     * [fix] is false.
     */
    private fun start(email: String?, bound: Boolean = true, fix: Boolean = true): MainActivity {
        Screens.backend()
        if (email != null) {
            signIn(email)
            LoginUtils.getInstance().saveUserInfo(Reply<UserInfo>().also {     // as the profile screen does
                LoginApi.getInstance().updateUserInfo(null, UpdateUserInfoRequest().apply { height = 175; weight = 70.0; birthday = "1990-05-01" }, it)
            }.data()!!)
            if (bound) {
                val h = email.hashCode()
                SimulatedWatch.setMac("C0:DA:%02X:%02X:%02X:%02X".format(h ushr 24, h ushr 16 and 255, h ushr 8 and 255, h and 255))
                deviceId = bind(SimulatedWatch.getMac(), "Wrist")
            }
        }
        val welcome = Robolectric.buildActivity(WelcomActivity::class.java).setup().get()
        until(10) { shadowOf(welcome).peekNextStartedActivity() != null }
        val main = Screens.next(welcome) as MainActivity
        if (bound) {
            until(10) { LoginUtils.getInstance().getLastConnectMac().isNotEmpty() }     // the server's device list is in
            Screens.idle(600)
            if (fix) locationFix(main)
        }
        return main
    }

    /**
     * The phone's location service answers the dashboard's request (neither Google's nor AMap's service answers
     * under Robolectric): the fix reaches the dashboard's MapUtils as AMap delivers it.
     */
    private fun locationFix(main: MainActivity) {
        val control = DashBoardFragment::class.java.getDeclaredField("mControl").apply { isAccessible = true }.get(main.supportFragmentManager.fragments.first { it is DashBoardFragment })
        val mapUtils = control.javaClass.getDeclaredField("mapUtils").apply { isAccessible = true }.get(control) as AMapLocationListener
        mapUtils.onLocationChanged(AMapLocation(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.52; longitude = 13.40; province = "Berlin"; city = "Berlin"; district = "Mitte"
        })
    }

    /** An SpO2 reading sent to the server from this watch by another phone. */
    private fun uploadSpo2(date: String, time: String, percent: Int) {
        val dev = Reply<DeviceTokenInfo>().also { ActivityApi.getInstance().getDeviceToken(null, deviceId, it) }.data()!!
        val at = DateUtils.convertTimeToLong("$date $time", DateUtils.formaterYMDHMS)
        val request = UpdateSpo2DetailRequest().apply {
            params = UpdateSpo2Params().apply {
                type = 6
                data.add(UpdateSpo2Data().apply {
                    this.date = date
                    details.add(UpdateSpo2Detail().apply { startTime = DateUtils.localToUTC(at); endTime = DateUtils.localToUTC(at + 1800_000); bloodOxygen = percent })
                })
            }
        }
        Reply<UploadRecord>().also { ActivityHealthApi.getInstance().uploadSpo2Detail(null, dev.productKey, dev.deviceName, dev.deviceToken, request, it) }.data()
    }

    /** Runs the main looper along with real time (the sync steps wait on an executor) until [ready]. */
    private fun until(seconds: Int, state: () -> Any = { "" }, ready: () -> Boolean) {
        repeat(seconds * 10) {
            if (ready()) return
            Thread.sleep(50)
            Screens.idle(100)
        }
        fail("not reached in $seconds s ${state()}")
    }

    /** The tabs' fragments that are shown. */
    private fun shownTabs(main: MainActivity) = main.supportFragmentManager.fragments
        .filter { !it.isHidden && (it is DashBoardFragment || it is DevicesFragment || it is SettingFragment) }.map { it.javaClass }

    /** A pull on the dashboard: the refresh layout calls its listener as when the pull is let go. */
    private fun pull(main: MainActivity) {
        val layout = dashboard(main).findViewById<SmartRefreshLayout>(R.id.smart_refresh_lt)
        val listener = SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }.get(layout) as OnRefreshListener
        listener.onRefresh(layout)
    }

    /** The screens [main] started since the last call. */
    private fun started(main: MainActivity) = generateSequence { shadowOf(main).nextStartedActivity }.mapNotNull { it.component?.className }.toList()

    private fun dashboard(main: MainActivity) = main.supportFragmentManager.fragments.first { it is DashBoardFragment }.requireView()

    private fun cards(main: MainActivity) = (dashboard(main).findViewById<RecyclerView>(R.id.recyclerview).adapter as DashBoardCardsAdapter).data

    private fun synced(main: MainActivity) = until(40, { "watch: connected ${SimulatedWatch.isConnected()}, got ${SimulatedWatch.getCommands()}" }) {
        ShadowToast.showedToast(main.getString(R.string.synchronization_finish))
    }

    private fun week() = GetStepDetailRequest().apply { startDate = day(-5); endDate = day(0); type = 2 }

    /** The server's step total of each day from five days ago to today that has one. */
    private fun serverSteps(): Map<String, Int> =
        Reply<StepDistanceDetailInfo>().also { ActivityApi.getInstance().getStepDetail(null, deviceId, week(), it) }.data()!!
            .details.associate { it.startTime to it.amount }

    /** The days from five days ago to today with heart rate on the server. */
    private fun serverHeartDays(): List<String> =
        Reply<HeartRateDetailData>().also { ActivityApi.getInstance().getHeartRateDetail(null, deviceId, week(), it) }.data()!!
            .details.map { it.startTime.take(10) }

    /** The days from five days ago to today with body temperature on the server. */
    private fun serverTemperatureDays(): List<String> =
        Reply<MutableList<TemperatureDetail>>().also { ActivityApi.getInstance().getTemperatureDetail(null, deviceId, week(), it) }.data()!!
            .map { it.startTime.take(10) }

    /** Tabs: Dashboard first, Devices and Settings on their tabs, SwitchTabEvent opens Devices, the back key twice leaves. */
    @Test
    fun mainScreenTabs() {
        watchRecords()
        val main = start("tabs@dash.test")
        fun shown() = shownTabs(main)
        assertEquals(listOf(DashBoardFragment::class.java), shown())

        main.findViewById<View>(R.id.tab_device).performClick()
        Screens.idle(100)
        assertEquals(listOf(DevicesFragment::class.java), shown())
        main.findViewById<View>(R.id.tab_title3).performClick()
        Screens.idle(100)
        assertEquals(listOf(SettingFragment::class.java), shown())
        main.findViewById<View>(R.id.tab_activity_post).performClick()
        Screens.idle(100)
        assertEquals(listOf(DashBoardFragment::class.java), shown())

        EventBus.post(SwitchTabEvent(1))
        Screens.idle(100)
        assertEquals(listOf(DevicesFragment::class.java), shown())
        assertEquals(main.getColor(R.color.blue_007), main.findViewById<TextView>(R.id.tab_device_tv).currentTextColor)

        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(shadowOf(main).isTaskMovedToBack)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(shadowOf(main).isTaskMovedToBack)
    }

    /**
     * Cards: shown from the server and kept in the local cache, which shows them when the server can't be reached;
     * values from the watch's records and, where the phone has none, from the server's dashboard data; a tap opens
     * the card's detail screen.
     */
    @Test
    fun dashboardCardsFromServerAndCacheWithWatchAndServerValues() {
        watchRecords(oxygen = false)
        var main = start("cards@dash.test", fix = false)
        uploadSpo2(day(-1), "06:00:00", 95)           // SpO2 another phone sent from this watch
        pull(main)                                    // without a location fix it is the pull that connects; no weather
        synced(main)
        until(10) { cards(main).first { it.cardId == 7 }.bodyIndex == "95" }
        assertEquals(listOf(1, 4, 5, 6, 7), cards(main).map { it.cardId })
        assertEquals(View.VISIBLE, dashboard(main).findViewById<View>(R.id.edit_dashboard).visibility)
        assertEquals("71", cards(main).first { it.cardId == 4 }.bodyIndex)     // the watch's latest heart rate
        assertEquals(listOf("07", "00"), cards(main).first { it.cardId == 6 }.let { listOf(it.hour, it.mins) })
        assertTrue(cards(main).first { it.cardId == 1 }.bodyIndex.contains("1500"))

        val list = dashboard(main).findViewById<RecyclerView>(R.id.recyclerview)
        started(main)
        list.findViewHolderForAdapterPosition(cards(main).indexOfFirst { it.cardId == 4 })!!.itemView.performClick()
        assertTrue(started(main).contains(HeartRateActivity::class.java.name))

        val online = System.getProperty("backend.url")
        System.setProperty("backend.url", "http://127.0.0.1:1")
        try {
            main.finish()
            main = start(null, bound = false)
            until(10) { cards(main).isNotEmpty() }
            assertEquals(listOf(1, 4, 5, 6, 7), cards(main).map { it.cardId })
            assertEquals("71", cards(main).first { it.cardId == 4 }.bodyIndex)
        } finally {
            System.setProperty("backend.url", online)
        }
    }

    /** Without a bound watch a card tap tells so and opens the Devices tab. */
    @Test
    fun cardTapWithoutWatchGoesToDevices() {
        val main = start("nowatch@dash.test", bound = false)
        until(10) { cards(main).isNotEmpty() }
        val list = dashboard(main).findViewById<RecyclerView>(R.id.recyclerview)
        started(main)
        list.findViewHolderForAdapterPosition(cards(main).indexOfFirst { it.cardId == 6 })!!.itemView.performClick()
        Screens.idle(100)
        assertEquals(main.getString(R.string.device_noDevice), ShadowToast.getTextOfLatestToast())
        assertFalse(started(main).contains(SleepActivity::class.java.name))
        assertEquals(listOf(DevicesFragment::class.java), shownTabs(main))
    }

    /** Edit cards: shown and hidden lists, a drag moves a card (not above the steps card), hide and show, save, the dashboard reloads; the screen closes when the cards can't be loaded. */
    @Test
    fun editCardsSavedAndDashboardReloaded() {
        watchRecords()
        val main = start("edit@dash.test")
        until(20) { dashboard(main).findViewById<View>(R.id.edit_dashboard).visibility == View.VISIBLE }
        started(main)
        dashboard(main).findViewById<View>(R.id.edit_dashboard).performClick()
        val edit = Screens.next(main) as EditDashboardActivity
        val shown = edit.findViewById<RecyclerView>(R.id.dashboard_rv)
        val hidden = edit.findViewById<RecyclerView>(R.id.dashboard_add_rv)
        fun ids(rv: RecyclerView) = (rv.adapter as BaseQuickAdapter<*, *>).data.map { (it as DashBoardModule).cardId }
        until(10) { ids(hidden).isNotEmpty() }
        assertEquals(listOf(1, 4, 5, 6, 7), ids(shown))
        assertEquals(listOf(2, 3, 8), ids(hidden))

        val helper = (0 until shown.itemDecorationCount).map { shown.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val drag = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        fun row(rv: RecyclerView, cardId: Int): RecyclerView.ViewHolder {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 2400)
            return rv.findViewHolderForAdapterPosition(ids(rv).indexOf(cardId))!!
        }
        drag.onMove(shown, row(shown, 6), row(shown, 4))
        drag.onMove(shown, row(shown, 7), row(shown, 1))
        assertEquals(listOf(1, 6, 4, 5, 7), ids(shown))
        row(shown, 5).itemView.findViewById<View>(R.id.remove_img).performClick()
        for (id in listOf(8, 2, 3)) row(hidden, id).itemView.findViewById<View>(R.id.add_img).performClick()
        assertEquals(listOf(1, 6, 4, 7, 8, 2, 3), ids(shown))
        assertEquals(listOf(5), ids(hidden))

        edit.findViewById<View>(R.id.right_btn).performClick()
        until(10) { edit.isFinishing }
        until(10) { cards(main).map { it.cardId } == listOf(1, 6, 4, 7, 8, 2, 3) }
        // The distance and calories cards show the step card's figures of the day.
        until(20) { cards(main).first { it.cardId == 1 }.bodyIndex.contains("1500") }
        val day = GsonUtil.toClass(cards(main).first { it.cardId == 1 }.bodyIndex, StepDistanceKcal::class.java)
        until(10, { cards(main).map { it.bodyIndex + it.bodyIndexUnit } }) {
            cards(main).drop(5).map { it.bodyIndex + it.bodyIndexUnit } == listOf(unitConversionDistance(day.distance) + unitDistance, "${day.kcal}" + main.getString(R.string.kcal))
        }

        // When the cards can't be loaded, the edit screen closes, so no empty list can be saved over them.
        val online = System.getProperty("backend.url")
        System.setProperty("backend.url", "http://127.0.0.1:1")
        try {
            val offline = Robolectric.buildActivity(EditDashboardActivity::class.java).setup().get()
            until(10) { offline.isFinishing }
        } finally {
            System.setProperty("backend.url", online)
        }
    }

    /**
     * Sync: the watch is connected from the server's device list, the settings are pushed, the records are read into
     * the database, shown and uploaded day by day; a pull starts it again; live steps update the step card; the
     * banner follows the network.
     */
    @Test
    fun watchSyncReadUploadRefreshLiveStepsAndBanner() {
        watchRecords()
        SimulatedWatch.addHeartRate(day(-1).replace("-", ""), 1440, 77)   // the midnight reading, which belongs to today (no other today)
        SimulatedWatch.addTemperature(day(-1).replace("-", ""), 9 * 3600, 36.6f)
        SimulatedWatch.addSport(1, day(-3).replace("-", "") + "180000", 1800, 3000, 2.5f, 150, 90, 100, 110)
        val main = start("sync@dash.test")
        synced(main)
        assertEquals(listOf(175, 70, true), listOf("height", "weight", "findPhone").map { SimulatedWatch.getSetting(it) })
        assertTrue(SimulatedWatch.getSetting("language") != null && SimulatedWatch.getSetting("unit") != null)
        val commands = SimulatedWatch.getCommands().map { it.substringBefore(' ') }
        assertTrue(commands.toString(), commands.containsAll(listOf("syncAllStepData", "syncAllSleepData", "syncRateData", "syncMultipleSportsModes", "syncOxygenData")))
        val mac = SimulatedWatch.getMac()
        assertEquals(listOf(day(-4), day(-3), day(-1), day(0)), DataBaseUtils.getInstance().getSevenDayStep(mac, 7L)!!.map { it.date }.sorted())
        assertTrue(cards(main).first { it.cardId == 1 }.bodyIndex.contains("1500"))
        until(20) { serverSteps() == mapOf(day(-4) to 4000, day(-3) to 5200, day(-1) to 6100, day(0) to 1500) }
        until(20) { serverHeartDays().let { it.containsAll(listOf(day(-4), day(-3), day(-1))) && day(-2) !in it } }
        until(20) { serverTemperatureDays() == listOf(day(-1)) }

        SimulatedWatch.addSteps(day(0).replace("-", ""), 11, 500)
        ShadowToast.reset()
        pull(main)
        synced(main)
        until(20) { serverSteps()[day(0)] == 2000 }
        assertEquals(1, HeartRateDayModel.getInstance().queryNodeList(mac, day(0))!!.size)

        SimulatedWatch.walk(300)
        until(5) { cards(main).first { it.cardId == 1 }.bodyIndex.contains("2300") }

        val cm = app.getSystemService(ConnectivityManager::class.java)
        val banner = dashboard(main).findViewById<View>(R.id.internet_status_tv)
        shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!) }
        Screens.idle(100)
        assertEquals(View.VISIBLE, banner.visibility)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, wifi) }
        Screens.idle(100)
        assertEquals(View.GONE, banner.visibility)
    }
}
