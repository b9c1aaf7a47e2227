package com.brasavel.connect.detail

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brasavel.connect.AppTestRunner
import com.brasavel.connect.R
import com.brasavel.connect.Screens
import com.brasavel.connect.activity.adapter.DashBoardCardsAdapter
import com.brasavel.connect.activity.entity.DeviceTokenInfo
import com.brasavel.connect.activity.entity.EditDashBoardModules
import com.brasavel.connect.activity.entity.SportInfo
import com.brasavel.connect.activity.entity.StepCharInfo
import com.brasavel.connect.activity.entity.UploadRecord
import com.brasavel.connect.activity.net.ActivityApi
import com.brasavel.connect.activity.net.ActivityHealthApi
import com.brasavel.connect.activity.request.EditDashBoardRequest
import com.brasavel.connect.activity.request.HealthHeartDetail
import com.brasavel.connect.activity.request.HealthHeartDetailDetail
import com.brasavel.connect.activity.request.HealthSleepData
import com.brasavel.connect.activity.request.HealthSleepDataDetail
import com.brasavel.connect.activity.request.HealthSportData
import com.brasavel.connect.activity.request.HealthSportDataDetail
import com.brasavel.connect.activity.request.HealthSportDetail
import com.brasavel.connect.activity.request.HealthStepDistanceDetail
import com.brasavel.connect.activity.request.HealthStepDistanceDetailDetail
import com.brasavel.connect.activity.request.HeartDetail
import com.brasavel.connect.activity.request.SportDetailData
import com.brasavel.connect.activity.request.StepDistanceDetail
import com.brasavel.connect.activity.request.UpdateHeartDetailRequest
import com.brasavel.connect.activity.request.UpdateSleepDetailParams
import com.brasavel.connect.activity.request.UpdateSleepDetailRequest
import com.brasavel.connect.activity.request.UpdateSpo2Data
import com.brasavel.connect.activity.request.UpdateSpo2Detail
import com.brasavel.connect.activity.request.UpdateSpo2DetailRequest
import com.brasavel.connect.activity.request.UpdateSpo2Params
import com.brasavel.connect.activity.request.UpdateSportDataRequest
import com.brasavel.connect.activity.request.UpdateStepDetailRequest
import com.brasavel.connect.activity.request.UpdateTemperatureData
import com.brasavel.connect.activity.request.UpdateTemperatureDetail
import com.brasavel.connect.activity.request.UpdateTemperatureParams
import com.brasavel.connect.activity.request.UpdateTemperatureRequest
import com.brasavel.connect.activity.ui.CaloriesActivity
import com.brasavel.connect.activity.ui.DistanceActivity
import com.brasavel.connect.activity.ui.HeartRateActivity
import com.brasavel.connect.activity.ui.SPO2Activity
import com.brasavel.connect.activity.ui.SleepActivity
import com.brasavel.connect.activity.ui.SportActivity
import com.brasavel.connect.activity.ui.SportDetailActivity
import com.brasavel.connect.activity.ui.StepsActivity
import com.brasavel.connect.activity.ui.TemperatureActivity
import com.brasavel.connect.activity.ui.fragment.DashBoardFragment
import com.brasavel.connect.activity.widget.SportCharView
import com.brasavel.connect.callback.BlueToothICallback
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.device.utils.BluethoothScanUtils
import com.brasavel.connect.http.Reply
import com.brasavel.connect.http.bind
import com.brasavel.connect.http.signIn
import com.brasavel.connect.launcher.MainActivity
import com.brasavel.connect.launcher.WelcomActivity
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.net.LoginApi
import com.brasavel.connect.login.request.UpdateUserInfoRequest
import com.brasavel.connect.util.LoginUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valrono.commonlib.util.DateUtils
import com.yc.pedometer.sdk.SimulatedWatch
import com.yc.pedometer.sdk.WriteCommandToBLE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The detail screens, started as their dashboard cards start them (the last test taps the cards): each shows a day,
 * a week and a month from the records the phone synced from the watch and, where it has none, from the server;
 * previous and next move the dates, never past today. The watch holds records of several recent days; other days
 * exist only on the server (sent by another phone of the account); two days ago has none anywhere.
 */
@RunWith(AppTestRunner::class)
class DetailScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private var deviceId = ""

    @Before
    fun fresh() {
        SimulatedWatch.reset()
        BlueToothCode.isDeviceConnect = false
        BlueToothCode.isSynchronizing = false
        BlueToothCode.isEditDashBoard = false
        // An earlier test's dashboard stays registered for the watch's replies: it would sync along with this test, and its
        // call to the server after the test ends, finding no login yet, would clear the next test's
        BlueToothICallback.getInstance().apply { removeBlueToothICallbackListener("ReadWatchDeviceUtils"); removeBluetoothConnectStatusCallback("DashBoardControl") }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // location off: the dashboard's weather lookup is no job of these screens
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
    }

    /** yyyy-MM-dd of [offset] days from today. */
    private fun day(offset: Int) = DateUtils.getPastDate(-offset, DateUtils.getCurrentDate())

    private fun ymd(offset: Int) = day(offset).replace("-", "")

    /** The 15th of the month before this one. */
    private fun lastMonth15() = DateUtils.getPastDate(DateUtils.getCurrentDate().substring(8).toInt(), DateUtils.getCurrentDate()).substring(0, 8) + "15"

    /** UTC upload time of [date] at [time], as the app's sync sends it. */
    private fun utc(date: String, time: String) = DateUtils.localToUTC(DateUtils.convertTimeToLong("$date $time", DateUtils.formaterYMDHMS))

    private fun until(seconds: Int, shown: View? = null, ready: () -> Boolean) {
        repeat(seconds * 10) {
            if (ready()) return
            Thread.sleep(50)
            Screens.idle(100)
        }
        fail("not reached in $seconds s" + (shown?.let { "; shown: " + texts(it) } ?: ""))
    }

    /** The texts of [v] and its children by id name. */
    private fun texts(v: View): String = when (v) {
        is TextView -> if (v.id != View.NO_ID && v.text.isNotEmpty()) "${v.resources.getResourceEntryName(v.id)}=${v.text} " else ""
        is ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
        else -> ""
    }

    /** The device token for uploads as another phone of this account would send them. */
    private fun device() = Reply<DeviceTokenInfo>().also { ActivityApi.getInstance().getDeviceToken(null, deviceId, it) }.data()!!

    /** Registers [email] with a profile and the watch bound, as the device screen leaves the phone after connecting. */
    private fun account(email: String, mac: String) {
        SimulatedWatch.setMac(mac)
        Screens.backend()
        signIn(email)
        LoginUtils.getInstance().saveUserInfo(Reply<UserInfo>().also {
            LoginApi.getInstance().updateUserInfo(null, UpdateUserInfoRequest().apply { height = 175; weight = 70.0; birthday = "1990-05-01" }, it)
        }.data()!!)
        deviceId = bind(SimulatedWatch.getMac(), "Wrist")
        LoginUtils.getInstance().saveLastConnectMac(SimulatedWatch.getMac())
        LoginUtils.getInstance().saveLastDeviceId(deviceId)
    }

    /** Reads the watch's records and stores them as the dashboard's sync does (DataBaseUtils). */
    private fun watchSync() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BluethoothScanUtils(host).connectDevice(SimulatedWatch.getMac())
        until(10) { SimulatedWatch.isConnected() }
        WriteCommandToBLE.getInstance(host).apply {
            syncAllStepData(); syncAllSleepData(); syncRateData(); syncOxygenData(); syncMultipleSportsModes(ymd(-6) + "0001")
        }
        Thread.sleep(500)
        Screens.idle(500)
        val mac = SimulatedWatch.getMac()
        DataBaseUtils.getInstance().apply {
            saveStepDistanceData(mac); saveSleepData(mac); saveHeartRateData(mac, true); saveSpo2Data(mac); saveTemperatureData(mac); saveSportModelData(mac)
        }
    }

    /** The screen as the dashboard card starts it. */
    private fun <T : Activity> screen(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().get()

    /** Page 0 day, 1 week or 2 month, chosen by its tab. */
    private fun page(screen: Activity, tab: Int): View {
        Screens.idle(10)
        screen.findViewById<View>(listOf(R.id.tab_day, R.id.tab_week, R.id.tab_month)[tab]).performClick()
        val fm = (screen as FragmentActivity).supportFragmentManager
        until(5) { fm.findFragmentByTag("f$tab")?.view != null }
        return fm.findFragmentByTag("f$tab")!!.requireView()
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** Clicks [id] in [v]; the looper runs first, as ButterKnife takes one click per main-looper turn. */
    private fun press(v: View, id: Int) {
        Screens.idle(10)
        v.findViewById<View>(id).performClick()
        Screens.idle(50)
    }

    /** The sum of [values] over the days from start_date_tv to end_date_tv of [v]. */
    private fun shownRange(v: View, values: Map<String, Int>) =
        values.filterKeys { it >= text(v, R.id.start_date_tv) && it <= text(v, R.id.end_date_tv) }.values.sum()

    /** Sends [request] through [call] as another phone with this watch does. */
    private fun <R> send(request: R, call: (DeviceTokenInfo, R, Reply<UploadRecord>) -> Unit) {
        val dev = device()
        Reply<UploadRecord>().also { call(dev, request, it) }.data()
    }

    private val health get() = ActivityHealthApi.getInstance()

    /** The last leap year before this one. */
    private fun leapYear(): Int {
        var year = DateUtils.getCurrentDate().take(4).toInt() - 1
        while (!(year % 4 == 0 && (year % 100 != 0 || year % 400 == 0))) year--
        return year
    }

    /** Moves the month page [m] back to February of the last leap year before this one, which shows 29 days. */
    private fun leapFebruary(m: View) {
        val year = leapYear()
        repeat(60) {
            if (text(m, R.id.start_date_tv) != "$year-02-01") {
                Thread.sleep(100)      // the month's load finishes before the next click, as a person's would
                press(m, R.id.previous_date_btn)
            }
        }
        assertEquals("$year-02-01 $year-02-29", text(m, R.id.start_date_tv) + " " + text(m, R.id.end_date_tv))
        settle()    // February's load is sent in this test, while it has its login
    }

    /** Step hours at 10:00 by day, with their distance (m) and calories (cal). */
    private fun uploadSteps(steps: Map<String, Int>, distance: Int = -1, calorie: Int = -1) = send(UpdateStepDetailRequest().apply {
        params = StepDistanceDetail().apply {
            type = 2
            steps.forEach { (date, count) ->
                data.add(HealthStepDistanceDetail().apply {
                    this.date = date
                    details.add(HealthStepDistanceDetailDetail().apply {
                        startTime = utc(date, "10:00:00"); endTime = utc(date, "10:59:59"); step = count; this.distance = distance; this.calorie = calorie
                    })
                })
            }
        }
    }) { d, r, c -> health.uploadStepDetail(null, d.productKey, d.deviceName, d.deviceToken, r, c) }

    /** Heart rates at 08:00 and, 10 higher, at 09:00 by day. */
    private fun uploadHeart(rates: Map<String, Int>) = send(UpdateHeartDetailRequest().apply {
        params = HeartDetail().apply {
            type = 5
            rates.forEach { (date, bpm) ->
                data.add(HealthHeartDetail().apply {
                    this.date = date
                    details.add(HealthHeartDetailDetail().apply { heartRate = bpm; startTime = utc(date, "08:00:00"); endTime = utc(date, "08:00:00") })
                    details.add(HealthHeartDetailDetail().apply { heartRate = bpm + 10; startTime = utc(date, "09:00:00"); endTime = utc(date, "09:00:00") })
                })
            }
        }
    }) { d, r, c -> health.uploadHeartDetail(null, d.productKey, d.deviceName, d.deviceToken, r, c) }

    /** One SpO2 reading at 07:00 by day. */
    private fun uploadSpo2(values: Map<String, Int>) = send(UpdateSpo2DetailRequest().apply {
        params = UpdateSpo2Params().apply {
            type = 6
            values.forEach { (date, percent) ->
                data.add(UpdateSpo2Data().apply {
                    this.date = date
                    details.add(UpdateSpo2Detail().apply { startTime = utc(date, "07:00:00"); endTime = utc(date, "07:30:00"); bloodOxygen = percent })
                })
            }
        }
    }) { d, r, c -> health.uploadSpo2Detail(null, d.productKey, d.deviceName, d.deviceToken, r, c) }

    /** A night of [minutes] (a third deep) ending at [end] by day. */
    private fun uploadSleep(nights: Map<String, Int>, end: String = "07:00:00") = send(UpdateSleepDetailRequest().apply {
        params = UpdateSleepDetailParams().apply {
            type = 3
            nights.forEach { (date, minutes) ->
                data.add(HealthSleepData().apply {
                    this.date = date
                    details.add(HealthSleepDataDetail().apply {
                        startTime = DateUtils.localToUTC(DateUtils.convertTimeToLong("$date $end", DateUtils.formaterYMDHMS) - minutes * 60_000L)
                        endTime = utc(date, end); totalTime = minutes; deepTime = minutes / 3; lightTime = minutes - minutes / 3; sleepType = 1
                    })
                })
            }
        }
    }) { d, r, c -> health.uploadSleepData(null, d.productKey, d.deviceName, d.deviceToken, r, c) }

    /** One body temperature at 09:00 by day. */
    private fun uploadTemperature(values: Map<String, Float>) = send(UpdateTemperatureRequest().apply {
        params = UpdateTemperatureParams().apply {
            type = 8
            values.forEach { (date, celsius) ->
                data.add(UpdateTemperatureData().apply {
                    this.date = date
                    details.add(UpdateTemperatureDetail().apply { startTime = utc(date, "09:00:00"); endTime = utc(date, "09:00:00"); bodyTemp = celsius })
                })
            }
        }
    }) { d, r, c -> health.uploadTemperature(null, d.productKey, d.deviceName, d.deviceToken, r, c) }

    /** Lets the server's reply for a day without records arrive before the next click (a late reply is drawn over the next day). */
    private fun settle() {
        Thread.sleep(300)
        Screens.idle(200)
    }

    /** Clicks previous or next on [v] and waits until [ready]. */
    private fun move(v: View, id: Int, ready: () -> Boolean) {
        press(v, id)
        until(10, v, ready)
    }

    /** Steps: today, a day back, a day with none, a server-only day; the week and the month, each also one back; never past today. */
    @Test
    fun steps() {
        val watch = mapOf(day(-4) to 4000, day(-3) to 5200, day(-1) to 6100, day(0) to 1500)
        watch.forEach { (d, n) -> SimulatedWatch.addSteps(d.replace("-", ""), 9, n) }
        val server = mapOf(day(-5) to 3000, lastMonth15() to 2500)
        val all = watch + server
        account("steps@detail.test", "D0:00:00:00:00:01")
        watchSync()
        // Before the upload the server answers this month with no days: the watch's days keep their total.
        val early = page(screen(StepsActivity::class.java), 2)
        until(10, early) { text(early, R.id.total_step_tv) == shownRange(early, watch).toString() }
        settle()
        assertEquals(shownRange(early, watch).toString(), text(early, R.id.total_step_tv))
        uploadSteps(server)
        val screen = screen(StepsActivity::class.java)

        val d = page(screen, 0)
        until(10, d) { text(d, R.id.total_step_tv) == "1500" }
        press(d, R.id.next_date_btn)
        assertEquals(day(0), text(d, R.id.date_tv))
        move(d, R.id.previous_date_btn) { text(d, R.id.date_tv) == day(-1) && text(d, R.id.total_step_tv) == "6100" }
        move(d, R.id.previous_date_btn) { text(d, R.id.date_tv) == day(-2) && text(d, R.id.total_step_tv) == "0" }
        settle()
        for (back in -3 downTo -5) move(d, R.id.previous_date_btn) { text(d, R.id.date_tv) == day(back) && text(d, R.id.total_step_tv) == "${all[day(back)]}" }

        val w = page(screen, 1)
        until(10, w) { text(w, R.id.total_step_tv) == shownRange(w, all).toString() }
        press(w, R.id.next_date_btn)
        assertTrue(text(w, R.id.start_date_tv) <= day(0) && text(w, R.id.end_date_tv) >= day(0))
        move(w, R.id.previous_date_btn) { text(w, R.id.end_date_tv) < day(0) && text(w, R.id.total_step_tv) == shownRange(w, all).toString() }

        val m = page(screen, 2)
        until(10, m) { text(m, R.id.total_step_tv) == shownRange(m, all).toString() }
        press(m, R.id.next_date_btn)
        assertTrue(text(m, R.id.end_date_tv) >= day(0))
        move(m, R.id.previous_date_btn) { text(m, R.id.start_date_tv).startsWith(lastMonth15().take(8)) && text(m, R.id.total_step_tv) == shownRange(m, all).toString() }
    }

    /** "min-max" of [values] over the shown range of [v], "0-0" when none. */
    private fun minMax(v: View, values: Map<String, Int>, spread: Int = 0) =
        values.filterKeys { it >= text(v, R.id.start_date_tv) && it <= text(v, R.id.end_date_tv) }.values.let { if (it.isEmpty()) "0-0" else "${it.min()}-${it.max() + spread}" }

    /** Heart rate: min-max of a day, a day back, a day with none, a server-only day; the week and the month, each one back. */
    @Test
    fun heartRate() {
        // two readings a day, the second 10 higher (the week leaves out days of one reading)
        val watch = mapOf(day(-4) to 74, day(-3) to 73, day(-1) to 71, day(0) to 70)
        watch.forEach { (d, n) -> SimulatedWatch.addHeartRate(d.replace("-", ""), 8 * 60, n); SimulatedWatch.addHeartRate(d.replace("-", ""), 9 * 60, n + 10) }
        val server = mapOf(day(-5) to 80, lastMonth15() to 90)
        val all = watch + server
        account("heart@detail.test", "D0:00:00:00:00:02")
        watchSync()
        uploadHeart(server)
        val screen = screen(HeartRateActivity::class.java)

        val d = page(screen, 0)
        until(10, d) { text(d, R.id.heart_rate_tv) == "70-80" && text(d, R.id.average_heart_rate_tv) == "75" }
        move(d, R.id.previous_date_btn) { text(d, R.id.date_tv) == day(-1) && text(d, R.id.heart_rate_tv) == "71-81" }
        move(d, R.id.previous_date_btn) { text(d, R.id.date_tv) == day(-2) && text(d, R.id.heart_rate_tv) == "0-0" }
        settle()
        for (back in -3 downTo -5) move(d, R.id.previous_date_btn) { text(d, R.id.date_tv) == day(back) && text(d, R.id.heart_rate_tv) == "${all[day(back)]}-${all[day(back)]!! + 10}" }

        val w = page(screen, 1)
        until(10, w) { text(w, R.id.heart_rate_tv) == minMax(w, all, 10) }
        move(w, R.id.previous_date_btn) { text(w, R.id.end_date_tv) < day(0) && text(w, R.id.heart_rate_tv) == minMax(w, all, 10) }

        val m = page(screen, 2)
        until(10, m) { text(m, R.id.heart_rate_tv) == minMax(m, all, 10) }
        move(m, R.id.previous_date_btn) { text(m, R.id.start_date_tv).startsWith(lastMonth15().take(8)) && text(m, R.id.heart_rate_tv) == minMax(m, all, 10) }
    }

    /** SpO2: the day's lowest, a day back, a day with none, a server-only day; the week's and the month's lowest and highest, each one back. */
    @Test
    fun spo2() {
        val watch = mapOf(day(-4) to 95, day(-3) to 96, day(-1) to 97, day(0) to 98)
        watch.forEach { (d, n) -> SimulatedWatch.addOxygen(d.replace("-", ""), 7 * 60, n) }
        val server = mapOf(day(-5) to 94, lastMonth15() to 93)
        val all = watch + server
        account("spo2@detail.test", "D0:00:00:00:00:03")
        watchSync()
        uploadSpo2(server)
        val screen = screen(SPO2Activity::class.java)

        val d = page(screen, 0)
        until(10, d) { text(d, R.id.min_saturation_tv) == "98" }
        move(d, R.id.previous_date_btn) { text(d, R.id.date_tv) == day(-1) && text(d, R.id.min_saturation_tv) == "97" }
        move(d, R.id.previous_date_btn) { text(d, R.id.date_tv) == day(-2) && text(d, R.id.min_saturation_tv) == "0" }
        settle()
        for (back in -3 downTo -5) move(d, R.id.previous_date_btn) { text(d, R.id.date_tv) == day(back) && text(d, R.id.min_saturation_tv) == "${all[day(back)]}" }

        fun lowHigh(v: View) = "${text(v, R.id.min_saturation_tv)}-${text(v, R.id.max_saturation)}"
        val w = page(screen, 1)
        until(10, w) { lowHigh(w) == minMax(w, all) }
        move(w, R.id.previous_date_btn) { text(w, R.id.end_date_tv) < day(0) && lowHigh(w) == minMax(w, all) }

        val m = page(screen, 2)
        until(10, m) { lowHigh(m) == minMax(m, all) }
        move(m, R.id.previous_date_btn) { text(m, R.id.start_date_tv).startsWith(lastMonth15().take(8)) && lowHigh(m) == minMax(m, all) }
    }

    /** Sleep: the night's total, a night back, a night with none, a server-only night; the week's and the month's average, each one back. */
    @Test
    fun sleep() {
        val watch = mapOf(day(-4) to 360, day(-3) to 400, day(-1) to 420)
        watch.forEach { (d, n) -> SimulatedWatch.addSleep(d.replace("-", ""), 0, n / 2, 1); SimulatedWatch.addSleep(d.replace("-", ""), n / 2, n - n / 2, 2) }
        val server = mapOf(day(-5) to 480, lastMonth15() to 300)
        val all = watch + server
        account("sleep@detail.test", "D0:00:00:00:00:04")
        watchSync()
        uploadSleep(server)
        uploadSleep(mapOf(day(-5) to 120), "00:30:00")     // an earlier-starting record of the server-only night; the night shows the latest
        val screen = screen(SleepActivity::class.java)
        fun hm(v: View) = text(v, R.id.hour_tv).toInt() * 60 + text(v, R.id.min_tv).toInt()
        fun average(v: View) = all.filterKeys { it >= text(v, R.id.start_date_tv) && it <= text(v, R.id.end_date_tv) }.values.let { if (it.isEmpty()) 0 else it.sum() / it.size }

        val d = page(screen, 0)
        move(d, R.id.previous_date_btn) { text(d, R.id.date_tv) == day(-1) && hm(d) == 420 }
        move(d, R.id.previous_date_btn) { text(d, R.id.date_tv) == day(-2) && hm(d) == 0 }
        settle()
        for (back in -3 downTo -5) move(d, R.id.previous_date_btn) { text(d, R.id.date_tv) == day(back) && hm(d) == all[day(back)] }

        val w = page(screen, 1)
        until(10, w) { hm(w) == average(w) }
        move(w, R.id.previous_date_btn) { text(w, R.id.end_date_tv) < day(0) && hm(w) == average(w) }

        val m = page(screen, 2)
        until(10, m) { hm(m) == average(m) }
        move(m, R.id.previous_date_btn) { text(m, R.id.start_date_tv).startsWith(lastMonth15().take(8)) && hm(m) == average(m) }
        leapFebruary(m)
    }

    /** Temperature: the day's highest, a day back, a day with none, a server-only day; the week's and the month's highest and lowest, each one back. */
    @Test
    fun temperature() {
        val watch = mapOf(day(-4) to 36.4f, day(-3) to 36.5f, day(-1) to 36.7f, day(0) to 36.6f)
        watch.forEach { (d, c) -> SimulatedWatch.addTemperature(d.replace("-", ""), 9 * 3600, c) }
        val server = mapOf(day(-5) to 37.1f, lastMonth15() to 36.2f, "${leapYear()}-03-31" to 36.9f)
        account("temperature@detail.test", "D0:00:00:00:00:05")
        watchSync()
        uploadTemperature(server)
        val screen = screen(TemperatureActivity::class.java)
        fun high(v: View) = text(v, R.id.max_temperature_tv)
        fun low(v: View) = text(v, R.id.min_temperature_tv)
        // the week and the month ask the server only when the phone has no readings in them
        fun range(v: View) = listOf(watch, server).map { it.filterKeys { d -> d >= text(v, R.id.start_date_tv) && d <= text(v, R.id.end_date_tv) }.values }
            .firstOrNull { it.isNotEmpty() } ?: emptyList()

        val d = page(screen, 0)
        until(10, d) { high(d).startsWith("36.6") }
        move(d, R.id.previous_date_btn) { text(d, R.id.date_tv) == day(-1) && high(d).startsWith("36.7") }
        move(d, R.id.previous_date_btn) { text(d, R.id.date_tv) == day(-2) && high(d).startsWith("0") }
        settle()
        for (back in -3 downTo -5) move(d, R.id.previous_date_btn) { text(d, R.id.date_tv) == day(back) && high(d).startsWith("${(watch + server)[day(back)]}") }

        for ((tab, first) in listOf(1 to "", 2 to lastMonth15().take(8))) {
            val v = page(screen, tab)
            until(10, v) { high(v).startsWith("${range(v).maxOrNull() ?: 0}") && low(v).startsWith("${range(v).minOrNull() ?: 0}") }
            move(v, R.id.previous_date_btn) {
                text(v, R.id.end_date_tv) < day(0) && text(v, R.id.start_date_tv).startsWith(first) &&
                    high(v).startsWith("${range(v).maxOrNull() ?: 0}") && low(v).startsWith("${range(v).minOrNull() ?: 0}")
            }
        }
        val m = page(screen, 2)
        leapFebruary(m)
        // March's 31st day has its bar in the month chart.
        move(m, R.id.next_date_btn) { text(m, R.id.end_date_tv).endsWith("-03-31") && high(m).startsWith("36.9") }
        val chart = m.findViewById<View>(R.id.temperature_chartview) as ViewGroup
        chart.draw(Canvas(Bitmap.createBitmap(1080, 900, Bitmap.Config.ARGB_8888)))
        val bars = (0 until chart.childCount).map { chart.getChildAt(it) }.filterIsInstance<LinearLayout>().single()
        assertEquals(31, bars.childCount)
        assertNotNull(bars.getChildAt(30).background)
    }

    /**
     * Calories or distance ([metric] as the server names it): the day from the server, a day back, a day with none; the
     * week and the month from the phone's synced days with the server's filling the others, each one back.
     */
    private fun stepMetric(cls: Class<out Activity>, metric: String, totalId: Int, mac: String) {
        val watch = mapOf(day(-4) to 4000, day(-3) to 5200)
        watch.forEach { (d, n) -> SimulatedWatch.addSteps(d.replace("-", ""), 9, n) }
        // another phone's records (m or cal)
        val server = mapOf(day(0) to 150_000, day(-1) to 250_000, day(-5) to 300_000, lastMonth15() to 200_000)
        account("$metric@detail.test", mac)
        watchSync()
        send(UpdateStepDetailRequest().apply {
            params = StepDistanceDetail().apply {
                type = 2
                server.forEach { (date, amount) ->
                    data.add(HealthStepDistanceDetail().apply {
                        this.date = date
                        details.add(HealthStepDistanceDetailDetail().apply {
                            startTime = utc(date, "10:00:00"); endTime = utc(date, "10:59:59"); step = 1000
                            if (metric == "calorie") calorie = amount else distance = amount
                        })
                    })
                }
            }
        }) { d, r, c -> health.uploadStepDetail(null, d.productKey, d.deviceName, d.deviceToken, r, c) }
        val local = watch.keys.associateWith { d ->
            DataBaseUtils.getInstance().getIndexStepData(mac, d)!!.let { (if (metric == "calorie") it.calories else it.distance).toDouble() }
        }
        assertTrue(local.values.all { it > 0 })
        val screen = screen(cls)
        fun shown(v: View) = text(v, totalId).toDoubleOrNull() ?: -1.0
        fun near(v: View, want: Double) = Math.abs(shown(v) - want) < 0.15
        fun expected(v: View) = (server.keys + local.keys).filter { it >= text(v, R.id.start_date_tv) && it <= text(v, R.id.end_date_tv) }
            .sumOf { local[it] ?: (server[it]!! / 1000.0) }

        val d = page(screen, 0)
        until(10, d) { near(d, 150.0) }
        move(d, R.id.previous_date_btn) { text(d, R.id.date_tv) == day(-1) && near(d, 250.0) }
        move(d, R.id.previous_date_btn) { text(d, R.id.date_tv) == day(-2) && near(d, 0.0) }
        settle()

        for ((tab, first) in listOf(1 to "", 2 to lastMonth15().take(8))) {
            val v = page(screen, tab)
            until(10, v) { near(v, expected(v)) }
            move(v, R.id.previous_date_btn) { text(v, R.id.end_date_tv) < day(0) && text(v, R.id.start_date_tv).startsWith(first) && near(v, expected(v)) }
        }
        leapFebruary(page(screen, 2))
    }

    @Test
    fun calories() = stepMetric(CaloriesActivity::class.java, "calorie", R.id.total_kcal_tv, "D0:00:00:00:00:06")

    @Test
    fun distance() = stepMetric(DistanceActivity::class.java, "distance", R.id.total_distance_tv, "D0:00:00:00:00:07")

    /** The minutes of the chart in [layout] of [screen] with their values. */
    private fun chart(screen: Activity, layout: Int): List<StepCharInfo> {
        val group = screen.findViewById<ViewGroup>(layout)
        val view = (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<SportCharView>().single()
        @Suppress("UNCHECKED_CAST")
        return SportCharView::class.java.getDeclaredField("sportData").apply { isAccessible = true }.get(view) as List<StepCharInfo>
    }

    /**
     * Sport records: the server's pages (newest first, 15 a page), load more to the last record and no more, refresh
     * back to the first page; a record's detail with its step, distance and calorie charts; the phone's synced
     * records when the server can't be reached.
     */
    @Test
    fun sportRecordsPagesDetailAndOffline() {
        SimulatedWatch.addSport(1, ymd(-3) + "180000", 1800, 3000, 2.5f, 150, 90, 100, 110)
        account("sport@detail.test", "D0:00:00:00:00:08")
        watchSync()
        send(UpdateSportDataRequest().apply {
            params = SportDetailData().apply {
                type = 4
                for (i in 1..16) {
                    val date = day(-i)
                    data.add(HealthSportData().apply {
                        this.date = date
                        details.add(HealthSportDataDetail().apply {
                            startTime = utc(date, "07:00:00"); endTime = utc(date, "07:03:00"); sportType = 1; totalTime = 180
                            totalStep = 100 * i; totalDistance = 80 * i; totalCalorie = 5000 * i; avgHeartRate = 100
                            for (minute in 1..3) this.details.add(HealthSportDetail().apply {
                                sort = minute; step = 30 * minute; distance = 25 * minute; calorie = 1000 * minute; heartRate = 100
                            })
                        })
                    })
                }
            }
        }) { d, r, c -> health.uploadSportData(null, d.productKey, d.deviceName, d.deviceToken, r, c) }

        val list = screen(SportActivity::class.java)
        val rv = list.findViewById<RecyclerView>(R.id.sport_rv)
        val adapter = rv.adapter as BaseQuickAdapter<SportInfo, *>
        fun records() = adapter.data.filter { it.type == 2 }
        until(10) { records().size == 15 }
        assertEquals(day(-1), records().first().date)
        // a pull up and a pull down on the list, as the refresh layout reports them
        val refresh = list.findViewById<SmartRefreshLayout>(R.id.smart_refresh_lt)
        list.onLoadMore(refresh)
        // 16 or, once this phone's own record has reached the server, 17
        until(10, rv) { records().size > 15 }
        assertEquals(day(-16), records().last().date)
        ShadowToast.reset()
        list.onLoadMore(refresh)
        until(10) { ShadowToast.showedToast(list.getString(R.string.refresh_nomore)) }
        list.onRefresh(refresh)
        until(10) { records().size == 15 }

        Screens.idle(100)
        val at = adapter.data.indexOfFirst { it.type == 2 && it.date == day(-2) }
        rv.scrollToPosition(at)
        Screens.idle(100)
        rv.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        val detail = Screens.next(list) as SportDetailActivity
        until(10) { detail.findViewById<TextView>(R.id.step_num_tv).text.toString() == "200" }
        press(detail.window.decorView, R.id.step_btn)
        assertEquals(listOf(0.0, 30.0, 60.0, 90.0), chart(detail, R.id.step_char_view_lt).map { it.stepNumber })
        press(detail.window.decorView, R.id.distance_btn)
        assertEquals(listOf(0.0, 0.025, 0.05, 0.075), chart(detail, R.id.step_char_view_lt).map { it.stepNumber })
        press(detail.window.decorView, R.id.kcal_btn)
        assertEquals(listOf(0.0, 1.0, 2.0, 3.0), chart(detail, R.id.step_char_view_lt).map { it.stepNumber })
        press(detail.window.decorView, R.id.back_ry)
        assertTrue(detail.isFinishing)

        val online = System.getProperty("backend.url")
        System.setProperty("backend.url", "http://127.0.0.1:1")
        try {
            val offline = screen(SportActivity::class.java)
            val data = (offline.findViewById<RecyclerView>(R.id.sport_rv).adapter as BaseQuickAdapter<SportInfo, *>).data
            until(10) { data.any { it.type == 2 } }
            assertEquals(listOf(day(-3)), data.filter { it.type == 2 }.map { it.date })
        } finally {
            System.setProperty("backend.url", online)
        }
    }

    /** Each dashboard card opens its screen, distance (2) and calories (3) among them; the screen starts and its back button closes it. */
    @Test
    fun dashboardCardsOpenTheirScreens() {
        account("cards@detail.test", "D0:00:00:00:00:09")
        val memberId = LoginUtils.getInstance().memberId
        Reply<Any>().also {
            ActivityApi.getInstance().editDashBoard(null, memberId, EditDashBoardRequest().apply {
                this.memberId = memberId
                cards = (1..8).map { EditDashBoardModules().apply { id = "$it"; sort = it; status = 1 } }.toMutableList()
            }, it)
        }.data()
        val welcome = Robolectric.buildActivity(WelcomActivity::class.java).setup().get()
        until(10) { shadowOf(welcome).peekNextStartedActivity() != null }
        val main = Screens.next(welcome) as MainActivity
        val list = main.supportFragmentManager.fragments.first { it is DashBoardFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        val cards = (list.adapter as DashBoardCardsAdapter).data
        until(10) { cards.size == 8 }
        val opened = (1..8).map { cardId ->
            val at = cards.indexOfFirst { it.cardId == cardId }
            Thread.sleep(1000)     // the cards take one tap a second
            Screens.idle(100)
            val item = list.findViewHolderForAdapterPosition(at)?.itemView
            assertNotNull("card $cardId at $at", item)
            (if (cardId == 1) item!!.findViewById(R.id.steps_lt) else item!!).performClick()
            var intent: Intent? = null
            while (shadowOf(main).peekNextStartedActivity() != null) intent = shadowOf(main).nextStartedActivity.takeIf { it.component != null } ?: intent
            assertNotNull("card $cardId opened nothing", intent)
            intent!!
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            press(screen.window.decorView, R.id.back_ry)
            assertTrue(screen.isFinishing)
            screen.javaClass
        }
        assertEquals(listOf(StepsActivity::class.java, DistanceActivity::class.java, CaloriesActivity::class.java, HeartRateActivity::class.java,
            SportActivity::class.java, SleepActivity::class.java, SPO2Activity::class.java, TemperatureActivity::class.java), opened)
    }
}
