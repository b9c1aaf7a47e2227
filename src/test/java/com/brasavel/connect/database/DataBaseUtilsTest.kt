package com.brasavel.connect.database

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brasavel.connect.AppTestRunner
import com.brasavel.connect.R
import com.brasavel.connect.Screens
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.device.adapter.DeviceAdapter
import com.brasavel.connect.device.ui.fragment.DevicesFragment
import com.brasavel.connect.device.utils.BluethoothScanUtils
import com.brasavel.connect.http.bind
import com.brasavel.connect.http.signIn
import com.brasavel.connect.http.waitFor
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.yc.pedometer.sdk.SimulatedWatch
import com.yc.pedometer.sdk.WriteCommandToBLE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** What the app saves through DataBaseUtils comes back from the ObjectBox store. */
@RunWith(AppTestRunner::class)
class DataBaseUtilsTest {
    /** Opens the devices list as the main screen's device tab does and waits until it shows [count] devices. */
    private fun devicesShown(count: Int): List<String> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, DevicesFragment.getInstance()).commitNow()
        val adapter = host.findViewById<RecyclerView>(R.id.device_rv).adapter as DeviceAdapter
        waitFor { adapter.data.size == count }
        return adapter.data.map { it.deviceNickname }
    }

    /** The devices list saves the server's bound devices; offline it shows them again from the store. */
    @Test
    fun boundDevicesSavedByTheListAreShownOffline() {
        signIn("dee@devices.test")
        bind("C0:11:22:33:44:10", "Desk watch")
        assertEquals(listOf("Desk watch"), devicesShown(1))
        waitFor { DataBaseUtils.getInstance().getBindDevice("C0:11:22:33:44:10") != null }

        val online = System.getProperty("backend.url")
        System.setProperty("backend.url", "http://127.0.0.1:1")
        try {
            assertEquals(listOf("Desk watch"), devicesShown(1))
        } finally {
            System.setProperty("backend.url", online)
        }
    }

    /**
     * Health rows synced from the watch are kept per device and day, a second sync of a day replaces it, and
     * removing a device's data takes its rows and its own setting keys only.
     */
    @Test
    fun healthRowsByDeviceAndDayAndTheirRemoval() {
        SimulatedWatch.reset()
        val today = DateUtils.getCurrentDate()
        val earlier = DateUtils.getPastDate(2, today)
        SimulatedWatch.addSteps(today.replace("-", ""), 9, 1200)
        SimulatedWatch.addSteps(earlier.replace("-", ""), 7, 800)
        val db = DataBaseUtils.getInstance()
        val a = "AA:00:00:00:00:01"
        val b = "BB:00:00:00:00:02"
        syncSteps()
        db.saveStepDistanceData(a)
        assertEquals(1200, db.getIndexStepData(a, today)!!.step)
        assertNull(db.getIndexStepData(b, today))
        assertEquals(listOf(earlier to 800, today to 1200), db.getSevenDayStep(a, 7)!!.map { it.date to it.step }.sortedBy { it.first })

        SimulatedWatch.addSteps(today.replace("-", ""), 9, 300)
        syncSteps()
        db.saveStepDistanceData(a)
        val again = db.getIndexStepData(a, today)!!
        assertEquals(1500 to 1, again.step to again.stepHourInfoList.count { it.step > 0 })

        val context = ContextHolder.getContext()
        SharedPreferencesUtils.setParam(context, "offScreenTime$a", "10")
        SharedPreferencesUtils.setParam(context, "offScreenTime$b", "15")
        db.removeAboutDeviceData(a)
        assertNull(db.getIndexStepData(a, today))
        assertEquals("" to "15", SharedPreferencesUtils.getParam(context, "offScreenTime$a", "") to SharedPreferencesUtils.getParam(context, "offScreenTime$b", ""))
        assertEquals("", SharedPreferencesUtils.getParam(context, "last_step_sync_time$a", ""))
    }

    /**
     * A day without readings stores nothing and breaks no sync: today's steps when the watch has none, and a
     * 24-hour heart-rate day whose only reading is 0, which a later real reading of that day then fills.
     */
    @Test
    fun daysWithoutReadingsAreSkipped() {
        SimulatedWatch.reset()
        val today = DateUtils.getCurrentDate()
        val db = DataBaseUtils.getInstance()
        val mac = "CC:00:00:00:00:03"
        db.saveTodayStepDistanceData(mac)
        assertNull(db.getIndexStepData(mac, today))

        SimulatedWatch.addHeartRate(today.replace("-", ""), 8 * 60, 0)
        syncSteps()
        WriteCommandToBLE.getInstance(ContextHolder.getContext()).syncRateData()
        Screens.idle(200)
        db.saveHeartRateData(mac, true)
        assertNull(db.getIndexHeartRateData(mac, today))

        SimulatedWatch.addHeartRate(today.replace("-", ""), 9 * 60, 72)
        WriteCommandToBLE.getInstance(ContextHolder.getContext()).syncRateData()
        Screens.idle(200)
        db.saveHeartRateData(mac, true)
        assertEquals(listOf("09:00:00" to 72), db.getIndexHeartRateData(mac, today)!!.heartRateList.map { it.time to it.rate })
    }

    /** Connects to the simulated watch and lets it sync its steps into the SDK store, as the dashboard's sync does. */
    private fun syncSteps() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        if (!SimulatedWatch.isConnected()) {
            BluethoothScanUtils(activity).connectDevice(SimulatedWatch.getMac())
            waitFor { SimulatedWatch.isConnected() }
        }
        WriteCommandToBLE.getInstance(activity).syncAllStepData()
        Screens.idle(200)
    }
}
