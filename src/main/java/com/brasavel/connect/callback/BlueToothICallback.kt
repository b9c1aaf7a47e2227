/*
 * Acts as the single receiver for the watch SDK's Bluetooth service events and fans each one out
 * to the app's screens. OnServiceStatuslt runs once the service is up: it registers this object as
 * the SDK's callback, oxygen, dial and contacts listener, and keeps the service and
 * data-processing handles for later calls such as connectDevice. After that, OnResult,
 * OnDataResult, OnResultSportsModes, onlineDialStatus and onContactsStatusListener turn numeric
 * status codes into calls on registered listeners. Listeners are held either in insertion-ordered
 * maps keyed by a caller-chosen name, where every entry is told, or in single-slot fields that
 * each new setter call replaces. Sync progress and connection state are shared through flags on
 * BlueToothCode, which several branches both read and write.
 */
package com.brasavel.connect.callback

import com.brasavel.connect.AppApplication
import com.brasavel.connect.activity.ReadWatchDeviceUtils
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.yc.pedometer.dial.WatchFaceInfo
import com.yc.pedometer.info.ContactsInfo
import com.yc.pedometer.info.CustomTestStatusInfo
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo
import com.yc.pedometer.info.OxygenInfo
import com.yc.pedometer.info.SportsModesInfo
import com.yc.pedometer.listener.OnContactsListener
import com.yc.pedometer.listener.OnlineDialListener
import com.yc.pedometer.listener.OxygenRealListener
import com.yc.pedometer.sdk.BLEServiceOperate
import com.yc.pedometer.sdk.BluetoothLeService
import com.yc.pedometer.sdk.DataProcessing
import com.yc.pedometer.sdk.ICallback
import com.yc.pedometer.sdk.ServiceStatusCallback
import com.yc.pedometer.sdk.StepChangeListener
import com.yc.pedometer.utils.SPUtil
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

/**
 * One shared object implements the SDK's result, service-status, oxygen, contacts and online-dial
 * interfaces, so every event from the Bluetooth service arrives here before any screen sees it.
 */
class BlueToothICallback :
    ICallback, ServiceStatusCallback, OxygenRealListener, OnContactsListener, OnlineDialListener {

    /**
     * Stays null until OnServiceStatuslt runs; the SDK callbacks are attached to it there.
     */
    private var mBluetoothLeService: BluetoothLeService? = null
    /**
     * Set in OnServiceStatuslt; connectDevice does nothing while this is still null.
     */
    private var mBLEServiceOperate: BLEServiceOperate? = null
    /**
     * Set in OnServiceStatuslt; setStepChangeListener only forwards to it once it exists.
     */
    private var mDataProcessing: DataProcessing? = null
    /**
     * Kept so that a step listener registered before the service is ready can still be attached
     * later in OnServiceStatuslt.
     */
    private var mOnStepChangeListener: StepChangeListener? = null
    private var batteryStatusCallback: BatteryStatusCallback? = null
    /**
     * Keyed by a caller-chosen name such as a class name. Registering again under the same key
     * replaces the listener but keeps its original place in the iteration order. Broadcasts reach
     * the entries in the order they were first added.
     */
    private val blueToothUtilsListenerMap = LinkedHashMap<String, BlueToothICallbackListener>()
    /**
     * Holds connect, disconnect and service-ready listeners. Some branches pick out one entry by
     * the keys "ConnectDeviceActivity" or "DashBoardControl" instead of telling them all.
     */
    private val bluetoothConnectStatusCallbackMap =
        LinkedHashMap<String, BluetoothConnectStatusCallback>()
    /**
     * Every entry is told when a device-parameter write succeeds; status 8 also checks whether
     * this map is empty.
     */
    private val deviceSettingListenerMap =
        LinkedHashMap<String, DeviceSettingListener>()

    /**
     * Single-slot listeners follow; each setter overwrites the previous one, and passing null
     * detaches it.
     */
    private var switchStatusListener: SwitchStatusListener? = null
    private var notificationListener: NotificationListener? = null
    private var pushMessageListener: PushMessageListener? = null
    private var setNotDisturbStatusListener: SetNotDisturbStatusListener? = null
    private var setSedentaryRemindListener: SetSedentaryRemindListener? = null
    private var setSwitchStatusListener: SetSwitchStatusListener? = null
    private var setAlarmListener: SetAlarmListener? = null
    private var deviceCameraListener: DeviceCameraListener? = null
    private var watchDialListener: WatchDialListener? = null
    private var setUnit24HourListener: SetUnit24HourListener? = null
    private var dashBoardSetPersonInfoListener: DashBoardSetPersonInfoListener? = null
    private var musicControlListener: MusicControlListener? = null
    /**
     * Number of contacts in the current transfer. onContactsStatusListener uses it to scale
     * progress reports to a percentage.
     */
    private var sendContactsCount: Int = 0
    private var sendContactsListener: SendContactsListener? = null
    private var setPhysiologyListener: SetPhysiologyListener? = null
    /**
     * Sport-mode records still expected in the current sync. Status 90 sets it and each status 88
     * counts it down toward zero.
     */
    private var sportTimes: Int = 0

    companion object {
        /**
         * Made once when the companion is first used (class initialisation is thread-safe), so
         * every screen registers its listeners on this same object.
         */
        private val instance: BlueToothICallback = BlueToothICallback()

        /**
         * Returns the instance created when the companion is first used, so the service callback
         * and every screen share one set of listener maps and flags.
         */
        fun getInstance(): BlueToothICallback {
            return instance
        }
    }

    fun setBlueToothICallbackListener(
        className: String,
        listener: BlueToothICallbackListener
    ) {
        // A second registration under the same className replaces the first; it does not add
        // another entry.
        blueToothUtilsListenerMap[className] = listener
    }

    /**
     * Removes the entry whose key equals className, if there is one. The break right after remove
     * matters: going on with the same entries iterator after changing the map would throw
     * ConcurrentModificationException.
     */
    fun removeBlueToothICallbackListener(className: String) {
        for (entry in blueToothUtilsListenerMap.entries) {
            if (className == entry.key) {
                blueToothUtilsListenerMap.remove(className)
                break
            }
        }
    }

    fun setBluetoothConnectStatusCallback(
        className: String,
        listener: BluetoothConnectStatusCallback
    ) {
        bluetoothConnectStatusCallbackMap[className] = listener
    }

    fun removeBluetoothConnectStatusCallback(className: String) {
        for (entry in bluetoothConnectStatusCallbackMap.entries) {
            if (className == entry.key) {
                bluetoothConnectStatusCallbackMap.remove(className)
                break
            }
        }
    }

    /**
     * Can be called before or after the service is ready. If DataProcessing already exists the
     * listener is attached now; if not, OnServiceStatuslt attaches the stored one.
     */
    fun setStepChangeListener(listener: StepChangeListener) {
        this.mOnStepChangeListener = listener
        if (mDataProcessing != null) {
            mDataProcessing!!.setOnStepChangeListener(listener)
        }
    }

    /**
     * Listeners registered here are all told on status 8. While any are registered, status 8 does
     * not report person-info success.
     */
    fun setDeviceSettingListener(
        className: String,
        listener: DeviceSettingListener
    ) {
        deviceSettingListenerMap[className] = listener
    }

    /**
     * Uses the same find-then-break removal as the other remove methods, so the map is never
     * changed during a later iterator step.
     */
    fun removeDeviceSettingListener(className: String) {
        for (entry in deviceSettingListenerMap.entries) {
            if (className == entry.key) {
                deviceSettingListenerMap.remove(className)
                break
            }
        }
    }


    /**
     * Receives plain status codes from the SDK and routes each to its listener. Some codes are
     * broadcast to every entry in a map, some go to one single-slot listener, and the rest are
     * only logged. Codes not listed here are ignored once they have been logged.
     */
    override fun OnResult(result: Boolean, status: Int) {
        LogUtils.d("BlueToothICallback OnResult result:$result status:$status")
        when (status) {
            7 -> {
                // Only a version read requested through BlueToothCode.isReadVersion starts a sync.
                // The flag is cleared at once, so a repeated status 7 for the same request does
                // nothing.
                if (BlueToothCode.isReadVersion) {
                    BlueToothCode.isReadVersion = false
                    // isSynchronizing is set here and cleared in this class by status 124, when
                    // the oxygen sync completes. A second version result during a running sync
                    // therefore does not start another one.
                    if (!BlueToothCode.isSynchronizing) {
                        LogUtils.d("BlueToothICallback 同步数据 OnResult GET_BLE_VERSION_OK 获取固件版本")
                        BlueToothCode.isSynchronizing = true
                        val localVersion = SPUtil.getInstance(ContextHolder.getContext())
                            .imgLocalVersion
                        // Keeps the text after the first "V". For example "V1.2.3" becomes
                        // "1.2.3". If there is no "V", indexOf returns -1 and the whole string is
                        // kept.
                        BlueToothCode.deviceTestVersion =
                            localVersion.substring(localVersion.indexOf("V") + 1)
                        LogUtils.d("BlueToothICallback 同步数据 OnResult GET_BLE_VERSION_OK 固件版本：$localVersion")
                        // After the version is read, every registered sync listener is told, so
                        // each can go on to the next step of the sync.
                        for (entry in blueToothUtilsListenerMap.entries) {
                            entry.value.readFirmwareVersionComplete()
                        }
                    }
                }
            }
            8 -> {
                LogUtils.d("BlueToothICallback 同步数据 设置抬手亮屏 OnResult SET_STEPLEN_WEIGHT_OK 设置设备的参数成功")
                // The same acknowledgement is used for several parameter writes, so every
                // device-setting listener is told, and then the wrist-detection listener if one is
                // set.
                for (entry in deviceSettingListenerMap.entries) {
                    entry.value.setDeviceSettingSuccess()
                }
                if (setSwitchStatusListener != null) {
                    setSwitchStatusListener?.setTurnWristDetectionSuccess()
                }
                // Person-info success is reported only when no other listener could own this
                // acknowledgement and the isSetPersion flag shows a person-info write is pending.
                // The flag is cleared so a later status 8 does not report it again.
                if (deviceSettingListenerMap.isEmpty() && setSwitchStatusListener == null && setUnit24HourListener == null && BlueToothCode.isSetPersion) {
                    LogUtils.d("BlueToothICallback 同步数据 设置抬手亮屏 OnResult SET_STEPLEN_WEIGHT_OK 设置设备的参数成功 setPersonInfoSuccess")
                    BlueToothCode.isSetPersion = false
                    dashBoardSetPersonInfoListener?.setPersonInfoSuccess()
                }
            }
            10 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult GET_BLE_BATTERY_OK 获取设备的电量成功")
                // The battery level is read back from the SDK's stored preferences, not from the
                // callback arguments, because OnResult carries only a result flag and a status.
                val bleBatteryValue =
                    SPUtil.getInstance(ContextHolder.getContext()).bleBatteryValue
                LogUtils.d("BlueToothICallback 同步数据 OnResult 电量：$bleBatteryValue")
                batteryStatusCallback?.getDeviceBattery(bleBatteryValue)
            }
            // Both normal completion and the timeout codes 92 to 95 call the same complete
            // methods. Listeners cannot tell a timeout from success, and the sync moves on either
            // way.
            5 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult 同步睡眠完成")
                for (entry in blueToothUtilsListenerMap.entries) {
                    entry.value.syncSleepComplete()
                }
            }
            2 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult 同步步数完成")
                for (entry in blueToothUtilsListenerMap.entries) {
                    entry.value.syncStepComplete()
                }
            }
            23 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult 同步普通心率完成")
                for (entry in blueToothUtilsListenerMap.entries) {
                    entry.value.syncHeartRateComplete(false)
                }
            }
            // The true argument marks the 24-hour heart-rate data; status 23 and its timeout 94
            // pass false for normal heart rate.
            82 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult 同步24小时心率完成")
                for (entry in blueToothUtilsListenerMap.entries) {
                    entry.value.syncHeartRateComplete(true)
                }
            }
            92 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult 同步步数超时")
                for (entry in blueToothUtilsListenerMap.entries) {
                    entry.value.syncStepComplete()
                }
            }
            93 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult 同步睡眠超时")
                for (entry in blueToothUtilsListenerMap.entries) {
                    entry.value.syncSleepComplete()
                }
            }
            94 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult 同步普通心率超时")
                for (entry in blueToothUtilsListenerMap.entries) {
                    entry.value.syncHeartRateComplete(false)
                }
            }
            95 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult 同步24小时心率超时")
                for (entry in blueToothUtilsListenerMap.entries) {
                    entry.value.syncHeartRateComplete(true)
                }
            }
            19 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult 连接状态 断开连接")
                // Acts only on a change from connected to disconnected, so repeated disconnect
                // reports do not call disConnect again. The connecting flag is cleared at the same
                // time.
                if (BlueToothCode.isDeviceConnect) {

                    LogUtils.d("BlueToothICallback 同步数据 OnResult 连接状态 断开连接 BlueToothCode.isDeviceConnect")
                    BlueToothCode.isDeviceConnect = false
                    BlueToothCode.isConnecting = false
                    for (entry in bluetoothConnectStatusCallbackMap.entries) {
                        entry.value.disConnect()
                    }
                }
            }
            20 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult 连接状态 连接成功")
                // Ignores duplicate connect reports while already marked connected.
                if (!BlueToothCode.isDeviceConnect) {
                    BlueToothCode.isDeviceConnect = true
                    BlueToothCode.isConnecting = false
                    // While a new device is being added, only the entry keyed
                    // "ConnectDeviceActivity" is told about the connection, and the other screens
                    // are not. If no such key is registered, nobody is told.
                    if (BlueToothCode.isAddNewDevice) {
                        LogUtils.d("BlueToothICallback 同步数据 OnResult 连接状态 连接成功 BlueToothCode.isAddNewDevice size = ${bluetoothConnectStatusCallbackMap.size}")
                        for (entry in bluetoothConnectStatusCallbackMap.entries) {
                            if (entry.key == "ConnectDeviceActivity") {
                                entry.value.connected()
                                break
                            }
                        }
                    } else {
                        LogUtils.d("BlueToothICallback 同步数据 OnResult 连接状态 连接成功 BlueToothCode.isAddNewDevice else size = ${bluetoothConnectStatusCallbackMap.size}")
                        for (entry in bluetoothConnectStatusCallbackMap.entries) {
                            entry.value.connected()
                        }
                    }
                }
            }
            21 -> {
                LogUtils.d("BlueToothICallback 相机 DISCOVERY_DEVICE_SHAKE 设备会上报指令通知APP执行拍照")
                deviceCameraListener?.takePicture()
            }
            29 -> {
                LogUtils.d("BlueToothICallback 设置闹钟 SET_FIRST_ALARM_CLOCK_OK 设置第一个闹钟成功")
                // The three alarm acknowledgements map to slots 0, 1 and 2 of setAlarmSuccess.
                setAlarmListener?.setAlarmSuccess(0)
            }
            30 -> {
                LogUtils.d("BlueToothICallback 设置闹钟 SET_FIRST_ALARM_CLOCK_OK 设置第二个闹钟成功")
                setAlarmListener?.setAlarmSuccess(1)
            }
            31 -> {
                LogUtils.d("BlueToothICallback 设置闹钟 SET_FIRST_ALARM_CLOCK_OK 设置第三个闹钟成功")
                setAlarmListener?.setAlarmSuccess(2)
            }
            107 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult SYNC_TEMPERATURE_AUTOMATICTEST_INTERVAL_COMMAND_OK 设置体温自动测试成功")
            }
            25 -> {
                LogUtils.d("BlueToothICallback 设置久坐提醒 SEDENTARY_REMIND_OPEN 久坐提醒打开")
                // Opening and closing both use the same success call, so the listener has to
                // remember which state it asked for.
                setSedentaryRemindListener?.setSedentaryRemindSuccess()
            }
            26 -> {
                LogUtils.d("BlueToothICallback 设置久坐提醒 SEDENTARY_REMIND_CLOSE 久坐提醒关闭")
                setSedentaryRemindListener?.setSedentaryRemindSuccess()
            }
            27 -> {
                LogUtils.i("BlueToothICallback 切换单位 SET_METRICE_OK 设置公英制单位设置和时间单位成功")
                setUnit24HourListener?.setUnit24HourSuccess()
                // The broadcast is a fallback used only when no dedicated unit listener is set. A
                // dedicated listener and the map are never both told about the same result.
                if (setUnit24HourListener == null) {
                    for (entry in blueToothUtilsListenerMap.entries) {
                        entry.value.setUnit24HourSuccess()
                    }
                }
            }
            37 -> {
                LogUtils.d("BlueToothICallback 消息通知 SEND_PHONE_NAME_NUMBER_OK 发送来电提醒到手表成功回调")
                pushMessageListener?.sendPhoneCallSuccess()
            }
            36 -> {
                LogUtils.d("BlueToothICallback 消息通知 SEND_QQ_WHAT_SMS_CONTENT_OK 发送推送消息到手表成功")
                pushMessageListener?.sendPushMessageSuccess()
            }
            152 -> {
                LogUtils.d("BlueToothICallback 消息通知 SYNC_AB_COMMAND_OK 调用设备振动接口成功回调")
                pushMessageListener?.sendWatchVibrationSuccess()
            }
            52 -> {
                LogUtils.writeMusicLog(
                    "Music_Control",
                    "BlueToothICallback OnResult 同步数据 MUSIC_PLAYER_START_OR_STOP"
                )
                // Statuses 52, 53 and 54 are button presses on the watch, turned into play/stop,
                // next and previous on the music listener.
                musicControlListener?.playStopMusic()
            }
            53 -> {
                musicControlListener?.nextMusic()
            }
            54 -> {
                musicControlListener?.lastMusic()
            }
            141 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult BIND_CONNECT_SEND_ACCOUNT_ID 发送AccountId到手表")
                val context = ContextHolder.getContext()
                // Creates a new DeviceSettingUtils each time this status arrives and stores it in
                // the field, replacing any earlier one.
                deviceSettingUtils = DeviceSettingUtils(context)
                deviceSettingUtils?.sendAccountId()
            }
            142 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult BIND_CONNECT_COMPARE_SUCCESS 配对成功")
            }
            143 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult BIND_CONNECT_BAND_CLICK_CONFIRM 设备点下确认键")
            }
            144 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult BIND_CONNECT_VALID_ID 设备不存在有效AccountId")
            }
            145 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult BIND_CONNECT_IDVALID_ID 设备不存在有效ID")
            }
            146 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult BIND_CONNECT_BAND_CLICK_CANCEL 设备绑定界面上按下了取消键")
            }
            57 -> {
                LogUtils.d("BlueToothICallback 相机 OPEN_CAMERA_OK 通知手表设备进入摇一摇拍照模式成功")
                deviceCameraListener?.openShakeModeSuccess()
            }
            58 -> {
                LogUtils.d("BlueToothICallback 相机 CLOSE_CAMERA_OK 通知设备退出摇一摇拍照模式")
                deviceCameraListener?.closeShakeModeSuccess()
            }
            51 -> {
                LogUtils.i("BlueToothICallback 同步数据 SEVEN_DAY_WEATHER_SYNC_SUCCESS 同步天气成功")
                for (entry in blueToothUtilsListenerMap.entries) {
                    entry.value.setWeatherDataComplete()
                }
            }
            111 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult TEMPERATURE_DATA_SYNCING 同步体温中")
            }
            112 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult SYNC_TEMPERATURE_COMMAND_FINISH_CRC_FAIL 同步体温完成但校验失败")
            }
            110 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult SYNC_TEMPERATURE_COMMAND_OK 同步体温完成并校验成功")
            }
            123 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult OXYGEN_DATA_SYNCING 同步血氧中")
            }
            124 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult SYNC_OXYGEN_COMMAND_OK 同步血氧完成")
                // Oxygen is the last sync step handled in this class, so the sync flag set at
                // status 7 is cleared here, before listeners are told.
                BlueToothCode.isSynchronizing = false

                for (entry in blueToothUtilsListenerMap.entries) {
                    entry.value.syncOxygenComplete()
                }
            }
            125 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult SET_OXYGEN_AUTOMATIC_TEST_COMMAND_OK 设置血氧自动测试成功")
                // Like the other auto-test acknowledgements, this goes to the settings screen's
                // listener when one is set, and otherwise to every sync listener.
                if (setSwitchStatusListener != null) {
                    setSwitchStatusListener?.setOxygenAutomaticTestSuccess()
                } else {
                    for (entry in blueToothUtilsListenerMap.entries) {
                        entry.value.setOxygenAutoTestComplete()
                    }
                }

            }
            127 -> {
                // 查询所支持的消息通知
                if (notificationListener != null) {
                    notificationListener?.queryPushMessageSuccess()
                }
            }
            62 -> {
                LogUtils.i("BlueToothICallback 同步数据 PRESS_FIND_PHONE_BUTTON 设备寻找手机")
                musicControlListener?.findPhone()
            }
            156 -> {
                musicControlListener?.volumeDown()
            }
            155 -> {
                musicControlListener?.volumeUp()
            }
            59 -> {
                LogUtils.d("BlueToothICallback 消息通知 PRESS_END_CALL_BUTTON 手表结束了来电")
                // Tells the push listener that the call was ended from the watch.
                pushMessageListener?.watchCallEndPhone()
            }
            60 -> {
                LogUtils.d("BlueToothICallback 相机 PRESS_TAKE_PICTURE_BUTTON 通知APP端进行拍照，按钮键值")
                //手表按键拍照
                deviceCameraListener?.takePicture()
            }
            128 -> {
                LogUtils.writeMusicLog(
                    "Music_Control",
                    "BlueToothICallback OnResult 同步数据 SYNC_MUSIC_PLAY_STATUS_OK"
                )
                musicControlListener?.setPlayStatusSuccess()
            }
            175 -> {
                LogUtils.d("BlueToothICallback 设置心率自动测试 SYNC_STATUS_24_HOUR_RATE_OPEN 心率自动测试开关设置成功")
                // Statuses 175 and 176 are the on and off acknowledgements of the 24-hour
                // heart-rate switch, and both report the same success.
                if (setSwitchStatusListener != null) {
                    setSwitchStatusListener?.set24HeartRateSuccess()
                } else {
                    for (entry in blueToothUtilsListenerMap.entries) {
                        entry.value.setAutoHeartComplete()
                    }
                }
            }
            176 -> {
                LogUtils.d("BlueToothICallback 设置心率自动测试 SYNC_STATUS_24_HOUR_RATE_CLOSE 心率自动测试开关设置成功")
                if (setSwitchStatusListener != null) {
                    setSwitchStatusListener?.set24HeartRateSuccess()
                } else {
                    for (entry in blueToothUtilsListenerMap.entries) {
                        entry.value.setAutoHeartComplete()
                    }
                }
            }
            78 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnResult BAND_LANGUAGE_SYNC_OK 设置语言成功")
                for (entry in blueToothUtilsListenerMap.entries) {
                    entry.value.setLanguageComplete()
                }
            }
            182 -> {
                LogUtils.i("BlueToothICallback 同步数据 OPEN_FIND_PHONE_FUNCTION 打开寻找手机")
                // Turning find-phone on (182) or off (183) gives the same completion call.
                for (entry in blueToothUtilsListenerMap.entries) {
                    entry.value.setFindPhoneStatusComplete()
                }
            }
            183 -> {
                LogUtils.i("BlueToothICallback 同步数据 OPEN_FIND_PHONE_FUNCTION 关闭寻找手机")
                for (entry in blueToothUtilsListenerMap.entries) {
                    entry.value.setFindPhoneStatusComplete()
                }
            }
            185 -> {
                LogUtils.i("BlueToothICallback 同步数据 PHONE_RING_STATUS 停止寻找手机")
                musicControlListener?.stopFindPhone()
            }
            187 -> {
                LogUtils.i("BlueToothICallback 同步数据 SEND_MUSIC_SONG_INFORMATION_CRC_FAIL 设置音乐失败")
            }
            186 -> {
                LogUtils.writeMusicLog(
                    "Music_Control",
                    "BlueToothICallback 同步数据 SEND_MUSIC_SONG_INFORMATION_OK 设置音乐成功"
                )
                // Statuses 128 and 186 both end in setPlayStatusSuccess, so the listener gets the
                // same signal for a play-status write and a song-info write.
                musicControlListener?.setPlayStatusSuccess()
            }
            154 -> {
                LogUtils.i("BlueToothICallback 同步数据 SYNC_STATUS_PHYSIOLOGICAL 设置生理周期成功")
                setPhysiologyListener?.setPhysiologySuccess()
            }
        }
    }

    /**
     * Each setter below stores one listener and drops the previous one; passing null stops that
     * kind of event from being forwarded.
     */
    fun setBatteryStatusCallback(batteryStatusCallback: BatteryStatusCallback?) {
        this.batteryStatusCallback = batteryStatusCallback
    }

    fun setSwitchStatusListener(switchStatusListener: SwitchStatusListener?) {
        this.switchStatusListener = switchStatusListener
    }

    fun setNotificationListener(notificationListener: NotificationListener?) {
        this.notificationListener = notificationListener
    }

    fun setPushMessageListener(pushMessageListener: PushMessageListener?) {
        this.pushMessageListener = pushMessageListener
    }

    fun setSetNotDisturbStatusListener(setNotDisturbStatusListener: SetNotDisturbStatusListener?) {
        this.setNotDisturbStatusListener = setNotDisturbStatusListener
    }

    /**
     * While this is set, the wrist, oxygen-auto-test and heart-rate acknowledgements go to it
     * alone, and the sync listeners in blueToothUtilsListenerMap are not told.
     */
    fun setSetSwitchStatusListener(setSwitchStatusListener: SetSwitchStatusListener?) {
        this.setSwitchStatusListener = setSwitchStatusListener
    }

    fun setSetSedentaryRemindListener(setSedentaryRemindListener: SetSedentaryRemindListener?) {
        this.setSedentaryRemindListener = setSedentaryRemindListener
    }

    fun setSetAlarmListener(setAlarmListener: SetAlarmListener?) {
        this.setAlarmListener = setAlarmListener
    }

    fun setDeviceCameraListener(deviceCameraListener: DeviceCameraListener?) {
        this.deviceCameraListener = deviceCameraListener
    }

    fun setWatchDialListener(watchDialListener: WatchDialListener?) {
        this.watchDialListener = watchDialListener
    }

    fun setSetUnit24HourListener(setUnit24HourListener: SetUnit24HourListener?) {
        this.setUnit24HourListener = setUnit24HourListener
    }

    fun setDashBoardSetPersonInfoListener(dashBoardSetPersonInfoListener: DashBoardSetPersonInfoListener?) {
        this.dashBoardSetPersonInfoListener = dashBoardSetPersonInfoListener
    }

    fun setMusicControlListener(musicControlListener: MusicControlListener?) {
        this.musicControlListener = musicControlListener
    }

    /**
     * The count has to be set together with the listener before a contacts transfer starts,
     * because progress reports are divided by a value derived from it.
     */
    fun setSendContactsListener(
        sendContactsCount: Int,
        sendContactsListener: SendContactsListener?
    ) {
        this.sendContactsCount = sendContactsCount
        this.sendContactsListener = sendContactsListener
    }

    fun setSetPhysiologyListener(setPhysiologyListener: SetPhysiologyListener?) {
        this.setPhysiologyListener = setPhysiologyListener
    }

    /**
     * Handles statuses that carry a byte payload. Only the first byte is read, as a bit mask, for
     * the two quick-switch queries. The do-not-disturb acknowledgements ignore the payload.
     */
    override fun OnDataResult(result: Boolean, status: Int, data: ByteArray?) {
        LogUtils.d("BlueToothICallback OnDataResult status:$status")
        when (status) {
            118 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnDataResult QUICK_SWITCH_SURPPORT_COMMAND_OK 获取查询所有支持的快捷开关成功")
                if (data != null) {
                    if (data.isNotEmpty()) {
                        LogUtils.d("BlueToothICallback 同步数据 OnDataResult size = ${data.size}")
                        // The loop visits every index, but only index 0 is decoded, so any later
                        // bytes are ignored.
                        for (i in data.indices) {
                            if (i == 0) {
                                val byteChar: Byte = data[i]
                                // toBinaryString sign-extends a Byte widened to Int. A negative
                                // byte gives 32 digits, while a small positive one gives fewer
                                // than 8.
                                var str2 = Integer.toBinaryString(byteChar.toInt())
                                LogUtils.d(
                                    "BlueToothICallback OnDataResult i = " + i + " , byteChar = "
                                            + byteChar.toInt() + " , str2 = " + str2
                                )
                                // Pads short strings to 8 digits. For example, byte 5 gives "101",
                                // which becomes "00000101".
                                str2 = str2.padStart(8, '0') // 左补零
                                // Keeps the low 8 bits of a sign-extended value. For example, byte
                                // -1 gives 32 ones, and this leaves "11111111".
                                str2 = str2.substring(str2.length - 8)
                                LogUtils.d("BlueToothICallback OnDataResult str2 = $str2")
                                // Index 0 of the 8-digit string is the highest bit. So index 6 is
                                // bit 1, index 5 is bit 2, index 4 is bit 3 and index 1 is bit 6.
                                // For example, "01001010" sets wrist screen, do-not-disturb and
                                // the 24-hour switch, but not sedentary.
                                val wristScreen = str2[6] == '1'
                                val sedentaryRemind24Hour: Boolean = str2[5] == '1'
                                val doNotDisturb: Boolean = str2[4] == '1'
                                val supportSwitch24Hour = str2[1] == '1'
                                LogUtils.d(
                                    "BlueToothICallback OnDataResult 手表是否支持获取抬手亮屏开关 = " + wristScreen
                                            + " , 手表是否支持获取久坐提醒开关 = " + sedentaryRemind24Hour
                                            + " , 手表是否支持获取勿扰模式开关 = " + doNotDisturb
                                            + " , 手表是否支持获取心率24h开关 = " + supportSwitch24Hour
                                )
                                // The support flags reach only the single switchStatusListener;
                                // when none is set they are only logged.
                                if (null != switchStatusListener) {
                                    switchStatusListener?.isSuportSwitchStatus(
                                        wristScreen,
                                        sedentaryRemind24Hour,
                                        doNotDisturb,
                                        supportSwitch24Hour
                                    )
                                }
                            }
                        }
                    }
                }
            }
            119 -> {
                LogUtils.d("BlueToothICallback 同步数据 OnDataResult QUICK_SWITCH_STATUS_COMMAND_OK 查询所有支持的快捷开关的状态成功")
                if (data != null) {
                    if (data.isNotEmpty()) {
                        for (i in data.indices) {
                            if (i == 0) {
                                val byteChar: Byte = data[i]
                                val str2 = Integer.toBinaryString(byteChar.toInt())
                                LogUtils.d(
                                    "BlueToothICallback OnDataResult i = " + i + " , byteChar = "
                                            + byteChar.toInt() + " , str2 = " + str2
                                )
                                // Same 8-digit normalisation as status 118, done by hand. c is how
                                // many zeros are missing; a negative c means the value was
                                // sign-extended.
                                var c = 8 - str2.length
                                var str = str2
                                when {
                                    c == 0 -> {
                                        str = str2
                                    }
                                    c > 0 -> {
                                        // The range 0..c runs c+1 times, so c is decreased first
                                        // to prepend exactly the missing count. For example, "101"
                                        // gives c = 5, then 4, and the loop runs 0..4, adding five
                                        // zeros to make "00000101".
                                        --c
                                        for (j in 0..c) {
                                            str = "0${str}" // 左补零
                                        }
                                        LogUtils.d("BlueToothICallback OnDataResult 开关状态二进制：$str")
                                    }
                                    else -> {
                                        // 负数字节只取低8位
                                        str = str2.substring(str2.length - 8)
                                        LogUtils.d("BlueToothICallback OnDataResult 开关状态二进制：$str")
                                    }
                                }
                                // The bits are read at the same positions as the support mask of
                                // status 118, here as on/off states.
                                val wristScreen = str[6] == '1'
                                val doNotDisturb: Boolean = str[4] == '1'
                                val sedentaryRemind24Hour = str[5] == '1'
                                val supportSwitch24Hour = str[1] == '1'
                                LogUtils.d(
                                    "BlueToothICallback OnDataResult 抬手亮屏开关 = " + wristScreen
                                            + " , 久坐提醒开关 = " + sedentaryRemind24Hour
                                            + " , 勿扰模式开关 = " + doNotDisturb
                                            + " , 心率24h开关 = " + supportSwitch24Hour
                                )
                                // A settings screen listener takes priority. Without one, the
                                // states go to the sync listeners only while a sync is running,
                                // and otherwise they are dropped.
                                if (switchStatusListener != null) {
                                    switchStatusListener?.getDeviceSwitchStatus(
                                        wristScreen,
                                        sedentaryRemind24Hour,
                                        doNotDisturb,
                                        supportSwitch24Hour
                                    )
                                } else {
                                    if (BlueToothCode.isSynchronizing) {
                                        for (entry in blueToothUtilsListenerMap.entries) {
                                            entry.value.getDeviceSwitchStatus(
                                                wristScreen,
                                                sedentaryRemind24Hour,
                                                doNotDisturb,
                                                supportSwitch24Hour
                                            )
                                        }
                                    }
                                }
                                // Runs whether or not a listener got the states, so the
                                // do-not-disturb follow-up is applied after every status query.
                                settingDisturbMode(doNotDisturb)
                            }
                        }
                    }
                }
            }
            84 -> {
                LogUtils.d("BlueToothICallback 勿扰模式 DO_NOT_DISTURB_OPEN 勿扰模式时间段已打开")
                setNotDisturbStatusListener?.openSwitchSuccess()
            }
            85 -> {
                LogUtils.d("BlueToothICallback 勿扰模式 DO_NOT_DISTURB_CLOSE 勿扰模式时间段已关闭")
                setNotDisturbStatusListener?.closeSwitchSuccess()
            }
        }
    }

    /**
     * Decides whether to send a do-not-disturb write after the device reports its switch states.
     * isSetDisturb starts the same three-condition check below; after that, it is set to true on
     * every call.
     */
    private fun settingDisturbMode(disturbMode: Boolean) {
        LogUtils.d(
            "BlueToothICallback 同步数据 settingDisturbMode disturbMode = $disturbMode , " +
                    "isSynchronizing = ${BlueToothCode.isSynchronizing} ,isSetDisturb = ${BlueToothCode.isSetDisturb}"
        )
        // A write is scheduled only when the device reports do-not-disturb off, no sync is
        // running, and isSetDisturb is already true. An "on" report, or a report during a sync,
        // only reaches the flag update at the end.
        if (!disturbMode) {
            if (!BlueToothCode.isSynchronizing) {
                if (BlueToothCode.isSetDisturb) {
                    LogUtils.d("BlueToothICallback 同步数据 settingDisturbMode BlueToothCode.isSynchronizing")
                    val scheduledExecutorService: ScheduledExecutorService =
                        Executors.newScheduledThreadPool(1)
                    // Waits 600 ms before calling ReadWatchDeviceUtils.settingDisturbMode with the
                    // same false value, so the query that produced this report can finish first.
                    // The flag is set again inside the task.
                    scheduledExecutorService.schedule(Runnable {
                        LogUtils.d("BlueToothICallback 同步数据 settingDisturbMode ReadWatchDeviceUtils")
                        BlueToothCode.isSetDisturb = true
                        ReadWatchDeviceUtils.getInstance(ContextHolder.getContext()).settingDisturbMode(
                            disturbMode
                        )
                    }, 600, TimeUnit.MILLISECONDS)
                    // shutdown() does not cancel the delayed task; a ScheduledThreadPoolExecutor
                    // by default still runs already-scheduled delayed tasks, and then its single
                    // thread ends.
                    scheduledExecutorService.shutdown()
                }
            }
        }
        // Because of this line, a call made while isSetDisturb is false only arms the flag. The
        // next qualifying off-report is the one that schedules the write.
        if (!BlueToothCode.isSetDisturb) BlueToothCode.isSetDisturb = true
    }

    /**
     * These overrides only log; no listener here is told of write, iBeacon, dial-mode, sports-time
     * or oxygen test results.
     */
    override fun onCharacteristicWriteCallback(status: Int) {
        LogUtils.d("BlueToothICallback onCharacteristicWriteCallback")
    }

    override fun onIbeaconWriteCallback(result: Boolean, type: Int, status: Int, uuid: String) {
        LogUtils.d("BlueToothICallback onIbeaconWriteCallback")
    }


    override fun onQueryDialModeCallback(result: Boolean, mode: Int, status: Int, dialId: Int) {
        LogUtils.d("BlueToothICallback onQueryDialModeCallback")
    }

    override fun onControlDialCallback(result: Boolean, status: Int, dialId: Int) {
        LogUtils.d("BlueToothICallback onControlDialCallback")
    }

    override fun onSportsTimeCallback(result: Boolean, value: String, count: Int, maxCount: Int) {
        LogUtils.d("BlueToothICallback onSportsTimeCallback")
    }

    /**
     * Tracks a multi-record sport-mode sync. Status 90 gives the number of records to expect, each
     * status 88 is one record arriving, and listeners are told when the count reaches zero.
     */
    override fun OnResultSportsModes(
        result: Boolean,
        status: Int,
        switchStatus: Int,
        sportsModes: Int,
        info: SportsModesInfo?
    ) {
        LogUtils.d(
            "BlueToothICallback OnResultSportsModes 同步数据 result: $result , status: $status , switchStatus: $switchStatus , sportsModes:$sportsModes"
        )
        when (status) {
            87 -> {
                LogUtils.d("BlueToothICallback 同步数据 INQUIRE_MULTIPLE_SPORTS_MODES")
                for (entry in blueToothUtilsListenerMap.entries) {
                    // A non-zero switchStatus means a sport mode is open on the watch.
                    entry.value.queryCurrentlySportOpened(switchStatus != 0)
                }
            }
            89 -> {
                LogUtils.d("BlueToothICallback 同步数据 MULTIPLE_SPORTS_MODES_REAL")
            }
            86 -> {
                LogUtils.d("BlueToothICallback 同步数据 CONTROL_MULTIPLE_SPORTS_MODES")
            }
            // If the watch reports no records, the sync is complete at once and no 88 events are
            // needed.
            90 -> {
                sportTimes = sportsModes
                LogUtils.d("BlueToothICallback 同步数据 SYNC_MULTIPLE_SPORTS_MODES_START sportTimes: $sportTimes")
                if (sportTimes == 0) {
                    LogUtils.d("BlueToothICallback 同步数据 SYNC_MULTIPLE_SPORTS_MODES_START sportTimes == 0 运动模式同步完成")
                    for (entry in blueToothUtilsListenerMap.entries) {
                        entry.value.syncSportModelComplete()
                    }
                }
            }
            // For example, a start with sportsModes = 3 needs three 88 events: the count goes 2,
            // 1, 0, and completion is sent on the third. Extra 88 events would push the count
            // below zero, so the zero check would not match again.
            88 -> {
                sportTimes--
                LogUtils.d("BlueToothICallback 同步数据 SYNC_MULTIPLE_SPORTS_MODES sportTimes: $sportTimes")
                if (sportTimes == 0) {
                    LogUtils.d("BlueToothICallback 同步数据 SYNC_MULTIPLE_SPORTS_MODES 运动模式同步完成")
                    for (entry in blueToothUtilsListenerMap.entries) {
                        entry.value.syncSportModelComplete()
                    }
                }
            }
        }
    }

    override fun OnResultCustomTestStatus(
        result: Boolean,
        flag: Int,
        info: CustomTestStatusInfo?
    ) {
    }

    override fun OnResultHeartRateHeadset(
        result: Boolean,
        flag: Int,
        modes: Int,
        status: Int,
        info: HeartRateHeadsetSportModeInfo?
    ) {
    }

    override fun onlineDialInfo(info: WatchFaceInfo?) {
    }

    /**
     * Runs when the SDK's service status changes. It takes the BLE service and DataProcessing
     * handles, and it is the only place this object becomes the SDK's callback. Until it has run,
     * connectDevice and the step listener wiring do nothing.
     */
    override fun OnServiceStatuslt(status: Int) {
        LogUtils.d("BlueToothICallback OnServiceStatuslt status = $status")
        mBLEServiceOperate = BLEServiceOperate.getInstance(AppApplication.instance.applicationContext)
        mBluetoothLeService = mBLEServiceOperate?.bleService
        if (mBluetoothLeService != null) {
            LogUtils.d("BlueToothICallback OnServiceStatuslt setICallback")
            // Registers the same object under four listener roles, so all SDK events for this
            // service come back through this class.
            mBluetoothLeService!!.setICallback(this)
            mBluetoothLeService!!.setOxygenListener(this)
            mBluetoothLeService!!.setOnlineDialListener(this)
            mBluetoothLeService!!.setOnContactSelectListener(this)
        }
        mDataProcessing = DataProcessing.getInstance(AppApplication.instance.applicationContext)
        // Attaches a step listener that was registered before DataProcessing existed.
        mOnStepChangeListener?.let { mDataProcessing?.setOnStepChangeListener(it) }
        // Only the entry keyed "DashBoardControl" is told the service is ready; other
        // connect-status listeners are not.
        for (entry in bluetoothConnectStatusCallbackMap.entries) {
            if (entry.key == "DashBoardControl") {
                entry.value.initServiceComplete()
                break
            }
        }
    }

    /**
     * Empty addresses are ignored, and so is any call made before OnServiceStatuslt has set
     * mBLEServiceOperate. In both cases no error is reported to the caller.
     */
    fun connectDevice(macAddress: String) {
        if (StringUtils.isNoEmpty(macAddress)) {
            if (this.mBLEServiceOperate != null) {
                this.mBLEServiceOperate?.connect(macAddress)
            }
        }
    }

    /**
     * Replaced each time status 141 arrives in OnResult.
     */
    private var deviceSettingUtils: DeviceSettingUtils? = null


    override fun onTestResult(status: Int, info: OxygenInfo?) {
        LogUtils.d("BlueToothICallback onTestResult")
    }

    /**
     * Maps the dial-transfer stages to the watch-dial listener: configuration read, transfer
     * start, success, and two failure kinds.
     */
    override fun onlineDialStatus(status: Int) {
        LogUtils.d("BlueToothICallback watchFace onlineDialStatus status = $status")
        when (status) {
            0 -> {
                LogUtils.d("BlueToothICallback watchFace readDialConfigurationSuccess")
                watchDialListener?.readDialConfigurationSuccess()
            }
            1 -> {
                LogUtils.d("BlueToothICallback watchFace PREPARE_SEND_ONLINE_DIAL_DATA 通知设备开始同步表盘")
                //通知设备开始同步表盘，准备传输数据
                watchDialListener?.startTransferDial()
            }
            2 -> {
                LogUtils.d("BlueToothICallback watchFace SEND_ONLINE_DIAL_SUCCESS 同步完成并且校验成功")
                // 固件返回结果表盘数据同步完成，并且校验成功
                watchDialListener?.syncDialSuccess()
            }
            3 -> {
                LogUtils.d("BlueToothICallback watchFace SEND_ONLINE_DIAL_CRC_FAIL 验失败，请重新同步")
                // 固件返回结果表盘数据同步完成，但是校验失败
                watchDialListener?.syncDialFail()
            }
            // The size-limit failure and the CRC failure both call syncDialFail, so the listener
            // cannot tell them apart; only the log line differs.
            4 -> {
                LogUtils.d("BlueToothICallback watchFace SEND_ONLINE_DIAL_DATA_TOO_LARGE 表盘数据太大了")
                // 固件返回结果表盘数据大小超出了设备的存储能力
                watchDialListener?.syncDialFail()
            }
        }
    }

    override fun onContactSelectListener(contactsInfo: MutableList<ContactsInfo>?) {
        LogUtils.d("BlueToothICallback 通讯录 onContactSelectListener")
    }

    /**
     * Forwards the start, completion and progress of a contacts transfer to the listener set with
     * setSendContactsListener.
     */
    override fun onContactsStatusListener(status: Int, progress: Int) {
        LogUtils.d("BlueToothICallback 通讯录 onContactSelectListener")
        when (status) {
            0 -> {
                //准备开始传输通讯录数据
                sendContactsListener?.startSend()
            }
            1 -> {
                //传输完成，表明通讯录数据发送完成
                sendContactsListener?.sendComplete()
            }
            2 -> {
                // 正在传输通讯录数据，传输数据的当前进度
                val sum = (sendContactsCount + 5) / 6
                // Turns the raw progress into a percentage of that total. With sum = 3, progress 2
                // reports 100 * 2 / 3 = 66, using integer division.
                val i = 100 * progress / sum
                sendContactsListener?.sendProgress(i)
            }
        }
    }

}
