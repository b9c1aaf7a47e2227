/*
 * Drives the app's Bluetooth classes against the SDK's simulated watch under Robolectric. The
 * first test scans with a name pattern, connects to the found address, sets an alarm and syncs
 * steps, checking each answer through the listener it reaches and through the watch or SDK store.
 * The second connects directly, runs the dashboard's sync calls and records every listener call by
 * name through a dynamic proxy, then fires events from the watch side. Both reset the watch and
 * the static connection flags first, and both idle the main looper after each step before
 * asserting.
 */
package com.brasavel.connect

import android.app.Activity
import android.bluetooth.BluetoothDevice
import com.brasavel.connect.callback.BlueToothICallback
import com.brasavel.connect.activity.ReadWatchDeviceUtils
import com.brasavel.connect.callback.BluetoothConnectStatusCallback
import com.brasavel.connect.callback.MusicControlListener
import com.brasavel.connect.callback.SetAlarmListener
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.database.entity.AlarmInfo
import com.brasavel.connect.device.utils.BluethoothScanUtils
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.yc.pedometer.sdk.BLEServiceOperate
import com.yc.pedometer.sdk.SimulatedWatch
import com.yc.pedometer.sdk.UTESQLOperate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** The app's own scan, connect and command path reaches the simulated watch of the SDK stand-in. */
@RunWith(AppTestRunner::class)
class SimulatedWatchTest {
    @Test
    fun scanFindConnectAndAcknowledgeAnAlarm() {
        // Resetting the watch and the connection flag keeps a link left by an earlier test from
        // counting as this test's connect.
        SimulatedWatch.reset()
        BlueToothCode.isDeviceConnect = false
        Screens.idle(100) // the link service binds and BlueToothICallback takes the watch's answers
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val found = mutableListOf<BluetoothDevice>()
        val scan = BluethoothScanUtils(activity)
        // Only devices whose name matches this pattern are reported.
        scan.setRexStr("SimWatch.*")
        scan.setBluethoothScanUtilsListener(object : BluethoothScanUtils.BluethoothScanUtilsListener {
            override fun scanResult(device: BluetoothDevice, rssi: Int) { found.add(device) }
            override fun scanTarget(device: BluetoothDevice, rssi: Int) {}
            override fun showLoading(isShow: Boolean) {}
        })
        scan.scanLeDevice(true)
        Screens.idle(200)
        // Exactly one device is expected, so a repeated report of the same watch would fail here.
        assertEquals(listOf("SimWatch" to "11:22:33:44:55:66"), found.map { it.name to it.address })

        var connected = 0
        // Registered under the test's name and removed by the same key at the end; an assertion
        // that fails before then leaves it registered.
        BlueToothICallback.getInstance().setBluetoothConnectStatusCallback("SimulatedWatchTest", object : BluetoothConnectStatusCallback {
            override fun connected() { connected++ }
            override fun disConnect() {}
            override fun initServiceComplete() {}
        })
        scan.connectDevice(found[0].address)
        Screens.idle(500)
        // Exactly one connected call; a second report of the same link would fail.
        assertEquals(1, connected)
        assertTrue(BlueToothCode.isDeviceConnect() && SimulatedWatch.isConnected())

        val acknowledged = mutableListOf<Int>()
        val settings = DeviceSettingUtils.getInstance(activity)
        settings.setSetAlarmListener(object : SetAlarmListener {
            override fun setAlarmSuccess(positionAlarm: Int) { acknowledged.add(positionAlarm) }
        })
        // position 1 is the second alarm slot, which the watch keeps as alarm2.
        settings.setAlarmInfo(AlarmInfo().apply { position = 1; time = "07:30"; isCheck = true; isMon = true })
        Screens.idle(100)
        assertEquals(listOf(1), acknowledged)
        // startsWith checks only the time and ignores whatever the watch stores after it.
        assertTrue(SimulatedWatch.getSetting("alarm2").toString().startsWith("07:30"))

        // Records given to the watch reach the SDK store through a sync.
        SimulatedWatch.addSteps("20260101", 9, 1200)
        // Detaching the alarm listener keeps later answers from adding to acknowledged.
        settings.setSetAlarmListener(null)
        com.yc.pedometer.sdk.WriteCommandToBLE.getInstance(activity).syncAllStepData()
        Screens.idle(100)
        // The 1200 steps given for 20260101 must be that day's stored total after the sync; the !!
        // fails the test when the day has no record.
        assertEquals(1200, UTESQLOperate.getInstance(activity).queryRunWalkInfo("20260101")!!.step)
        BlueToothICallback.getInstance().removeBluetoothConnectStatusCallback("SimulatedWatchTest")
    }

    /** Each step of the dashboard's sync chain is answered, and events started on the watch reach their listener. */
    @Test
    fun syncChainAnswersAndWatchEvents() {
        SimulatedWatch.reset()
        BlueToothCode.isDeviceConnect = false
        // Both flags are cleared so that state from another test does not carry into this sync
        // chain.
        BlueToothCode.isSynchronizing = false
        Screens.idle(100)
        val context = RuntimeEnvironment.getApplication()
        // Connects through the SDK to the watch's own address, with no scan.
        BLEServiceOperate.getInstance(context).connect(SimulatedWatch.getMac())
        Screens.idle(500)
        assertTrue(BlueToothCode.isDeviceConnect())

        val heard = mutableListOf<String>()
        // Builds a listener for any interface: each call adds the method name, followed by its
        // arguments in parentheses when there are any, e.g. syncHeartRateComplete(true). It
        // returns null, so it suits only methods returning nothing; a primitive return type would
        // throw.
        fun <T> recorder(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
            heard.add(m.name + (args?.joinToString(",", "(", ")") ?: "")); null
        })
        val sync = ReadWatchDeviceUtils.getInstance(context)
        sync.setReadWatchDeviceUtilsListener(recorder(ReadWatchDeviceUtils.ReadWatchDeviceUtilsListener::class.java))
        SimulatedWatch.addSport(1, "20991231080000", 1800, 3000, 2.5f, 150, 90, 100, 110)
        BlueToothCode.isReadVersion = true
        sync.readFirmwareVersion()
        sync.syncBandLanguage()
        sync.switchUnitAndHourFormat()
        sync.set24HourRate(true)
        sync.setOpenFindPhone()
        sync.syncAllSleepData()
        sync.syncHeartRate()
        sync.queryCurrentlySportOpened()
        sync.syncSportModel()
        sync.syncAllStepData()
        // All ten calls are made first and answered while the looper runs, so heard holds the
        // answers in the order they arrive.
        Screens.idle(200)
        // startSync and syncEnd frame the chain, with one completion per call between them in the
        // order the calls were made.
        assertEquals(listOf("startSync", "readFirmwareVersionComplete", "setLanguageComplete", "switchUnitAndHourFormatComplete",
            "setAutoHeartComplete", "setFindPhoneStatusComplete", "syncSleepComplete", "syncHeartRateComplete(true)",
            "queryCurrentlySportOpened(false)", "syncSportModelComplete", "syncStepComplete", "syncEnd"), heard)
        assertEquals("1.0.0", BlueToothCode.deviceTestVersion)

        // Cleared so the next check sees only the events started on the watch.
        heard.clear()
        DeviceSettingUtils.getInstance(context).setMusicControlListener(recorder(MusicControlListener::class.java))
        // These start on the watch, not in the app, and reach the music listener as findPhone,
        // nextMusic and stopFindPhone.
        SimulatedWatch.findPhone()
        SimulatedWatch.musicNext()
        SimulatedWatch.stopFindPhone()
        Screens.idle(100)
        assertEquals(listOf("findPhone", "nextMusic", "stopFindPhone"), heard)
        // Detached so that watch events in later tests no longer reach heard.
        DeviceSettingUtils.getInstance(context).setMusicControlListener(null)
    }
}
