/*
 * Turns app data into commands for a Bluetooth LE wearable SDK and sends them through the SDK's
 * WriteCommandToBLE, one command per public method. App data here means the user profile, "HH:mm"
 * time strings, alarm entities and contacts. One process-wide instance holds the SDK's
 * BLEServiceOperate and WriteCommandToBLE objects and the app's BlueToothICallback. The set... and
 * remove... methods only register or drop listeners on that callback, and none of the send methods
 * returns a device reply. Many senders first check BlueToothCode.isDeviceConnect(), and some also
 * check a feature bit through GetFunctionList; when a check fails they return without sending, and
 * other senders write with no check at all. The four profile setters (wrist raise, heart rate,
 * screen time, person info) all send the same combined command. Each rebuilds every field from
 * preferences and user data and overrides only its own value, so each one also resends the others'
 * stored values.
 */
package com.brasavel.connect.device.utils

import android.content.Context

import com.brasavel.connect.heartAlarm
import com.brasavel.connect.callback.BatteryStatusCallback
import com.brasavel.connect.callback.BlueToothICallback
import com.brasavel.connect.callback.DeviceCameraListener
import com.brasavel.connect.callback.DeviceSettingListener
import com.brasavel.connect.callback.MusicControlListener
import com.brasavel.connect.callback.NotificationListener
import com.brasavel.connect.callback.PushMessageListener
import com.brasavel.connect.callback.SendContactsListener
import com.brasavel.connect.callback.SetAlarmListener
import com.brasavel.connect.callback.SetNotDisturbStatusListener
import com.brasavel.connect.callback.SetPhysiologyListener
import com.brasavel.connect.callback.SetSedentaryRemindListener
import com.brasavel.connect.callback.SetSwitchStatusListener
import com.brasavel.connect.callback.SetUnit24HourListener
import com.brasavel.connect.callback.SwitchStatusListener
import com.brasavel.connect.callback.WatchDialListener
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.database.entity.AlarmInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.setting.entity.SwitchButtonInfo
import com.brasavel.connect.setting.entity.UserContactInfo
import com.brasavel.connect.util.HexUtils
import com.brasavel.connect.util.LoginUtils
import com.yc.pedometer.info.AlarmClockInfo
import com.yc.pedometer.info.ContactsInfo
import com.yc.pedometer.listener.DeviceBt3Listener
import com.yc.pedometer.listener.WatchSyncProgressListener
import com.yc.pedometer.sdk.BLEServiceOperate
import com.yc.pedometer.sdk.WriteCommandToBLE
import com.yc.pedometer.utils.GetFunctionList
import com.yc.pedometer.utils.MusicPushInfo
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.GsonUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils

/**
 * The constructor is reached only through getInstance, which passes the application context. That
 * context is used for the quick-switch feature check, while the other methods read their context
 * from ContextHolder.getContext().
 */
class DeviceSettingUtils(private val context: Context) {

    companion object {

        /**
         * Stays null until the first getInstance call, then keeps the same object for the life of
         * the process.
         */
        private var instance: DeviceSettingUtils? = null

        /**
         * Synchronized, so two threads making the first call at once still create a single
         * instance. After that the context argument is ignored.
         */
        @Synchronized
        fun getInstance(context: Context): DeviceSettingUtils {
            // Stores applicationContext rather than the caller's context, so the long-lived
            // singleton does not hold on to an Activity or Service.
            return instance ?: DeviceSettingUtils(context.applicationContext).also { instance = it }
        }

    }

    /**
     * Both SDK objects are fetched once at construction, and every command in this class goes
     * through mWriteCommand.
     */
    private var mBLEServiceOperate: BLEServiceOperate = BLEServiceOperate.getInstance(context)
    private var mWriteCommand: WriteCommandToBLE = WriteCommandToBLE.getInstance(context)

    /**
     * Shared callback hub; all listener setters below only forward to it.
     */
    private var blueToothICallback: BlueToothICallback = BlueToothICallback.getInstance()

    // 读取电池电量
    fun syncDeviceBattery() {
        // Only writes the read request and returns nothing; while disconnected nothing is sent.
        if (BlueToothCode.isDeviceConnect()) {
            mWriteCommand.sendToReadBLEBattery()
        }
    }

    // 查询快捷开关支持项列表
    fun queryQuickSwitchSupList() {
        // Unlike queryQuickSwitch below, this sends the same query with no feature-support check.
        if (BlueToothCode.isDeviceConnect()) {
            mWriteCommand.queryQuickSwitchSupList()
        }
    }

    // 请求快捷开关设置支持项列表
    fun queryQuickSwitch() {
        LogUtils.d("DeviceSettingUtils 同步数据 queryQuickSwitch")
        if (BlueToothCode.isDeviceConnect()) {
            LogUtils.d("DeviceSettingUtils 同步数据 queryQuickSwitch BlueToothCode.isDeviceConnect")
            // 65536: 快捷开关设置与开关状态同步功能
            val isSupportFunction_Fourth = GetFunctionList.isSupportFunction_Fourth(
                context, 65536
            )
            // Devices without the quick-switch sync feature get no query at all, only a log line.
            if (isSupportFunction_Fourth) {
                LogUtils.d("DeviceSettingUtils 同步数据 queryQuickSwitch 支持设备端快捷开关设置与开关状态同步功能 ")
                mWriteCommand.queryQuickSwitchSupList()
            } else {
                LogUtils.d("DeviceSettingUtils 同步数据 queryQuickSwitch 不支持设备端快捷开关设置与开关状态同步功能 ")
            }
        }
    }

    // 查询快捷开关状态
    fun queryQuickSwitchStatus() {
        LogUtils.d("DeviceSettingUtils 同步数据 getDeviceBattery queryQuickSwitchStatus")
        if (BlueToothCode.isDeviceConnect()) {
            LogUtils.d("DeviceSettingUtils 同步数据 getDeviceBattery BlueToothCode.isDeviceConnect queryQuickSwitchStatus")
            // The BlueToothCode disturb flag is reset before the status query is written; keep
            // that order if reply handling reads the flag.
            BlueToothCode.setSetDisturb(false)
            mWriteCommand.queryQuickSwitchSupListStatus()
        }
    }

    /**
     * Sends the combined profile command with the raise-to-wake switch taken from the argument.
     * Height, weight and birthday come from userInfo, and the rest comes from preferences or fixed
     * values.
     */
    fun settingTurnWriste(
        userInfo: UserInfo,
        isRraisbrightScreenSwitch: Boolean,
    ) {
        LogUtils.d("DeviceSettingUtils 同步数据 设置抬手亮屏 settingTurnWriste")
        if (!BlueToothCode.isDeviceConnect())
            return
        // Screen-time and switch preferences are keyed by the last connected MAC, so each paired
        // device keeps its own values.
        val address = LoginUtils.instance.lastConnectMac
        val height = userInfo.height
        val weight = userInfo.weight.toInt()
        // Stored as a String with default "5" and converted by toInt() at send time; a non-numeric
        // stored value throws NumberFormatException.
        val offScreenTime = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(),
            "offScreenTime${address}",
            "5"
        ) as String
        val defaultStepUnit = "1000"
        // The step goal key is global, not per device, and defaults to "1000"; it is also parsed
        // with toInt() when sent.
        val stepTask = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(),
            "stepTask",
            defaultStepUnit
        ) as String

        // The high heart-rate threshold comes from the heartAlarm value and is converted with
        // toInt() in the call below.
        val highestRate = heartAlarm

        // The high and low heart-rate alarms and the band-lost alarm are always sent enabled, with
        // the low threshold fixed at 40.
        val isHighestRateOpen: Boolean = true

        // Only gender 1 counts as male; any other value, including unset, is sent as not male.
        val isMale = userInfo.gender == 1
        // Age is the current year minus the text before the first '-' of the birthday, with month
        // and day unused. For example, "1990-..." in a year 30 later gives 30. An empty or
        // non-numeric year part throws NumberFormatException.
        val age = DateUtils.getCurrentYear() - userInfo.birthday.split("-")[0].toInt()
        val isBandLostOpen = true
        val isLowestRateOpen = true
        val lowestRate = 40

        val isMetric = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(),
            BlueToothCode.IS_METRIC,
            true
        ) as Boolean
        // The temperature unit follows the metric preference: metric, or a missing preference
        // (default true), gives 0, and imperial gives 1.
        val celsiusFahrenheitValue = if (isMetric) 0 else 1
        // The language flag is always sent as true.
        val isChinese = true
        LogUtils.d("DeviceSettingUtils 设置抬手亮屏 settingTurnWriste height = $height , weight = $weight , offScreenTime = $offScreenTime , stepTask = $stepTask , isRraisbrightScreenSwitch = $isRraisbrightScreenSwitch , isHighestRateOpen = $isHighestRateOpen , highestRate = $highestRate  , isMale = $isMale , age = $age , bandLostOpen = $isBandLostOpen , isLowestRateOpen = $isLowestRateOpen , lowestRate = $lowestRate , celsiusFahrenheitValue = $celsiusFahrenheitValue , isChinese = $isChinese")
        // Arguments are positional and must stay in the SDK's order: height, weight, screen time,
        // step goal, raise switch, high alarm on and value, gender, age, band-lost, low alarm on
        // and value, temperature unit, language.
        mWriteCommand.sendStepLenAndWeightToBLE(
            height, weight, offScreenTime.toInt(), stepTask.toInt(), isRraisbrightScreenSwitch,
            isHighestRateOpen, highestRate.toInt(), isMale, age, isBandLostOpen, isLowestRateOpen,
            lowestRate, celsiusFahrenheitValue, isChinese
        )
    }

    /**
     * Same combined command as settingTurnWriste, but the high threshold comes from the argument
     * and the raise switch comes from the stored SwitchButtonInfo.
     */
    fun settingHeartRateHightest(userInfo: UserInfo, highestRate: Int) {
        LogUtils.d("DeviceSettingUtils 同步数据 设置心率最高警戒值 settingHeartRateHightest")
        if (!BlueToothCode.isDeviceConnect())
            return
        val address = LoginUtils.instance.lastConnectMac
        // The switch states are stored as JSON under "switch_button_info" plus the MAC, and
        // default to an empty string when never saved.
        val switchButtonInfoStr =
            SharedPreferencesUtils.getParam(
                ContextHolder.getContext(),
                "switch_button_info${address}",
                ""
            ) as String
        // With nothing stored, a fresh SwitchButtonInfo() supplies the raise switch, so its
        // default turnWristSwitch is what gets sent.
        val switchButtonInfo = if (StringUtils.isNoEmpty(switchButtonInfoStr)) {
            GsonUtil.toClass(switchButtonInfoStr, SwitchButtonInfo::class.java) as SwitchButtonInfo
        } else {
            SwitchButtonInfo()
        }

        val height = userInfo.height
        val weight = userInfo.weight.toInt()
        val offScreenTime = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(),
            "offScreenTime${address}",
            "5"
        ) as String
        val defaultStepUnit = "1000"
        val stepTask = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(),
            "stepTask",
            defaultStepUnit
        ) as String

        val isRraisbrightScreenSwitch = switchButtonInfo.turnWristSwitch
        val isHighestRateOpen: Boolean = true
        val highestRate = highestRate

        val isMale = userInfo.gender == 1
        val age = DateUtils.getCurrentYear() - userInfo.birthday.split("-")[0].toInt()
        val isBandLostOpen = true
        val isLowestRateOpen = true
        val lowestRate = 40

        val isMetric = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(),
            BlueToothCode.IS_METRIC,
            true
        ) as Boolean
        val celsiusFahrenheitValue = if (isMetric) 0 else 1
        val isChinese = true
        LogUtils.d("DeviceSettingUtils 设置心率最高警戒值 settingTurnWriste height = $height , weight = $weight , offScreenTime = $offScreenTime , stepTask = $stepTask , isRraisbrightScreenSwitch = $isRraisbrightScreenSwitch , isHighestRateOpen = $isHighestRateOpen , highestRate = $highestRate  , isMale = $isMale , age = $age , bandLostOpen = $isBandLostOpen , isLowestRateOpen = $isLowestRateOpen , lowestRate = $lowestRate , celsiusFahrenheitValue = $celsiusFahrenheitValue , isChinese = $isChinese")
        mWriteCommand.sendStepLenAndWeightToBLE(
            height, weight, offScreenTime.toInt(), stepTask.toInt(), isRraisbrightScreenSwitch,
            isHighestRateOpen, highestRate, isMale, age, isBandLostOpen, isLowestRateOpen,
            lowestRate, celsiusFahrenheitValue, isChinese
        )
    }

    /**
     * Sends the combined command with the screen-on time taken from the argument. This method does
     * not save it, and the other profile setters read offScreenTime plus the MAC from preferences,
     * so they resend whatever value is stored there.
     */
    fun settingScreenTime(userInfo: UserInfo, offScreenTime: Int) {
        LogUtils.d("DeviceSettingUtils 同步数据 设置设备亮屏时长 settingScreenTime")
        if (!BlueToothCode.isDeviceConnect())
            return
        val address = LoginUtils.instance.lastConnectMac
        val switchButtonInfoStr =
            SharedPreferencesUtils.getParam(
                ContextHolder.getContext(),
                "switch_button_info${address}",
                ""
            ) as String
        val switchButtonInfo = if (StringUtils.isNoEmpty(switchButtonInfoStr)) {
            GsonUtil.toClass(switchButtonInfoStr, SwitchButtonInfo::class.java) as SwitchButtonInfo
        } else {
            SwitchButtonInfo()
        }

        val height = userInfo.height
        val weight = userInfo.weight.toInt()
        val offScreenTime = offScreenTime
        val defaultStepUnit = "1000"
        val stepTask = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(),
            "stepTask",
            defaultStepUnit
        ) as String

        val isRraisbrightScreenSwitch = switchButtonInfo.turnWristSwitch
        val isHighestRateOpen: Boolean = true
        // The other fields are rebuilt exactly as in settingTurnWriste, so the device receives the
        // same values apart from screen time.
        val highestRate = heartAlarm

        val isMale = userInfo.gender == 1
        val age = DateUtils.getCurrentYear() - userInfo.birthday.split("-")[0].toInt()
        val isBandLostOpen = true
        val isLowestRateOpen = true
        val lowestRate = 40

        val isMetric = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(),
            BlueToothCode.IS_METRIC,
            true
        ) as Boolean
        val celsiusFahrenheitValue = if (isMetric) 0 else 1
        val isChinese = true
        LogUtils.d("DeviceSettingUtils 设置设备亮屏时长 settingTurnWriste height = $height , weight = $weight , offScreenTime = $offScreenTime , stepTask = $stepTask , isRraisbrightScreenSwitch = $isRraisbrightScreenSwitch , isHighestRateOpen = $isHighestRateOpen , highestRate = $highestRate  , isMale = $isMale , age = $age , bandLostOpen = $isBandLostOpen , isLowestRateOpen = $isLowestRateOpen , lowestRate = $lowestRate , celsiusFahrenheitValue = $celsiusFahrenheitValue , isChinese = $isChinese")
        // The screen time is already an Int here, so no parsing happens for it, unlike the stored
        // string in the sibling setters.
        mWriteCommand.sendStepLenAndWeightToBLE(
            height, weight, offScreenTime, stepTask.toInt(), isRraisbrightScreenSwitch,
            isHighestRateOpen, highestRate.toInt(), isMale, age, isBandLostOpen, isLowestRateOpen,
            lowestRate, celsiusFahrenheitValue, isChinese
        )
    }

    /**
     * Takes the profile fields as plain arguments instead of a UserInfo, so they can be sent
     * before a UserInfo object holds them; gender 1 means male.
     */
    fun settingPersonInfo(height: Int, weight: Int, gender: Int, birthday: String) {
        LogUtils.d("DeviceSettingUtils 同步数据 设置个人信息 settingPersonInfo height = $height , weight = $weight , gender = $gender , birthday = $birthday")
        if (!BlueToothCode.isDeviceConnect())
            return
        val address = LoginUtils.instance.lastConnectMac
        val switchButtonInfoStr =
            SharedPreferencesUtils.getParam(
                ContextHolder.getContext(),
                "switch_button_info${address}",
                ""
            ) as String
        val switchButtonInfo = if (StringUtils.isNoEmpty(switchButtonInfoStr)) {
            GsonUtil.toClass(switchButtonInfoStr, SwitchButtonInfo::class.java) as SwitchButtonInfo
        } else {
            SwitchButtonInfo()
        }

        val height = height
        val weight = weight
        val offScreenTime = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(),
            "offScreenTime${address}",
            "5"
        ) as String
        val defaultStepUnit = "1000"
        val stepTask = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(),
            "stepTask",
            defaultStepUnit
        ) as String

        val isRraisbrightScreenSwitch = switchButtonInfo.turnWristSwitch
        val isHighestRateOpen: Boolean = true
        val highestRate = heartAlarm

        val isMale = gender == 1
        // Age uses the same year-only derivation; the birthday text must start with a numeric year
        // followed by '-'.
        val age = DateUtils.getCurrentYear() - birthday.split("-")[0].toInt()
        val isBandLostOpen = true
        val isLowestRateOpen = true
        val lowestRate = 40

        val isMetric = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(),
            BlueToothCode.IS_METRIC,
            true
        ) as Boolean
        val celsiusFahrenheitValue = if (isMetric) 0 else 1
        val isChinese = true
        LogUtils.d("DeviceSettingUtils 设置设备亮屏时长 settingTurnWriste height = $height , weight = $weight , offScreenTime = $offScreenTime , stepTask = $stepTask , isRraisbrightScreenSwitch = $isRraisbrightScreenSwitch , isHighestRateOpen = $isHighestRateOpen , highestRate = $highestRate  , isMale = $isMale , age = $age , bandLostOpen = $isBandLostOpen , isLowestRateOpen = $isLowestRateOpen , lowestRate = $lowestRate , celsiusFahrenheitValue = $celsiusFahrenheitValue , isChinese = $isChinese")
        mWriteCommand.sendStepLenAndWeightToBLE(
            height, weight, offScreenTime.toInt(), stepTask.toInt(), isRraisbrightScreenSwitch,
            isHighestRateOpen, highestRate.toInt(), isMale, age, isBandLostOpen, isLowestRateOpen,
            lowestRate, celsiusFahrenheitValue, isChinese
        )
    }

    /**
     * Sent with no connection check, as are the plain pass-through commands that follow.
     */
    fun queryPushMessageDisplay() {
        mWriteCommand.queryPushMessageDisplay()
    }

    /**
     * The message text is written to the info log in full before it is sent.
     */
    fun sendTextToBle(pushContent: String, type: Int) {
        LogUtils.i("DeviceSettingUtils MyNotificationListenerService 消息通知 sendTextToBle pushContent = $pushContent , type = $type")
        mWriteCommand.sendTextToBle(pushContent, type)
    }

    fun sendOffHookCommand() {
        mWriteCommand.sendOffHookCommand()
    }

    fun sendEndCallToBle(isOpen: Boolean) {
        LogUtils.d("DeviceSettingUtils sendEndCallToBle isOpen = $isOpen")
        mWriteCommand.sendEndCallToBle(isOpen)
    }

    /**
     * Always sends a fixed argument of 1.
     */
    fun sendQQWeChatVibrationCommand() {
        LogUtils.i("DeviceSettingUtils 消息通知 sendQQWeChatVibrationCommand")
        mWriteCommand.sendQQWeChatVibrationCommand(1)
    }

    /**
     * Both times are "HH:mm" strings; for example, "22:30" splits into "22" and "30", and each
     * part goes through DateUtils.deleteZero. A time without ':' throws IndexOutOfBoundsException
     * at index 1.
     */
    fun sendDisturbToBle(isOpen: Boolean, startTime: String, endTime: String) {
        // The message and motor flags are always sent as false; only the time-window switch
        // follows isOpen.
        val isMessageOn = false
        val isMotorOn = false
        val disturbTimeSwitch = isOpen

        val startTimeSplit = startTime.split(":")
        val from_time_hour = DateUtils.deleteZero(startTimeSplit[0])
        val from_time_minute = DateUtils.deleteZero(startTimeSplit[1])

        val endTimeSplit = endTime.split(":")
        val to_time_hour = DateUtils.deleteZero(endTimeSplit[0])
        val to_time_minute = DateUtils.deleteZero(endTimeSplit[1])

        LogUtils.d("DeviceSettingUtils 勿扰模式 sendDisturbToBle isMessageOn = $isMessageOn, isMotorOn = $isMotorOn , disturbTimeSwitch = $disturbTimeSwitch , from_time_hour = $from_time_hour , from_time_minute = $from_time_minute , to_time_hour = $to_time_hour , to_time_minute = $to_time_minute")
        mWriteCommand.sendDisturbToBle(
            isMessageOn,
            isMotorOn,
            disturbTimeSwitch,
            from_time_hour,
            from_time_minute,
            to_time_hour,
            to_time_minute
        )
    }

    /**
     * Parses start and end times the same way as sendDisturbToBle, then sends isOpen as 1 or 0
     * with a fixed period of 60 and lunch break off.
     */
    fun setSedentaryRemind(isOpen: Boolean, startTime: String, endTime: String) {
        val isOpen = isOpen
        val period = 60
        val fromTimeHour = DateUtils.deleteZero(startTime.split(":")[0])
        val fromTimeMinute = DateUtils.deleteZero(startTime.split(":")[1])
        val toTimeHour = DateUtils.deleteZero(endTime.split(":")[0])
        val toTimeMinute = DateUtils.deleteZero(endTime.split(":")[1])
        val lunchBreak: Boolean = false

        LogUtils.d("DeviceSettingUtils 设置久坐提醒 isOpen = $isOpen , period = $period , fromTimeHour = $fromTimeHour , fromTimeMinute = $fromTimeMinute , toTimeHour = $toTimeHour , toTimeMinute = $toTimeMinute , lunchBreak = $lunchBreak")
        mWriteCommand.sendSedentaryRemindCommand(
            if (isOpen) 1 else 0,
            period,
            fromTimeHour,
            fromTimeMinute,
            toTimeHour,
            toTimeMinute,
            lunchBreak
        )
    }

    fun set24HourRate(isOpen: Boolean) {
        mWriteCommand.open24HourRate(isOpen)
    }

    /**
     * The second argument is fixed at 30; only the on/off state comes from the caller.
     */
    fun setOxygenAutoTest(isOpen: Boolean) {
        mWriteCommand.syncOxygenAutomaticTest(isOpen, 30)
    }

    /**
     * Converts one stored alarm into the SDK's slot, weekday, time, state and vibration arguments.
     */
    fun setAlarmInfo(alarmInfo: AlarmInfo) {
        // Every branch yields position + 1, so list position 0 becomes clock 1 and position 5
        // becomes clock 6. A negative position gives a number below 1.
        val whichClock = when (alarmInfo.position) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> alarmInfo.position + 1
        }

        // Index 0 is Sunday through index 6 Saturday; for example, Monday and Friday checked gives
        // [0,1,0,0,0,1,0]. HexUtils.getAlarmByte then packs that list into weekPeroid.
        val modeList = mutableListOf(0, 0, 0, 0, 0, 0, 0)
        for (index in 0..6) {
            val isCheck = when (index) {
                0 -> alarmInfo.isSun
                1 -> alarmInfo.isMon
                2 -> alarmInfo.isTue
                3 -> alarmInfo.isWed
                4 -> alarmInfo.isThu
                5 -> alarmInfo.isFri
                6 -> alarmInfo.isSat
                else -> false
            }
            modeList[index] = if (isCheck) 1 else 0
        }
        val weekPeroid = HexUtils.getAlarmByte(modeList)

        // The alarm time must be "HH:mm", parsed like the do-not-disturb times.
        val timeSplit = alarmInfo.time.split(":")
        val hour = DateUtils.deleteZero(timeSplit[0])
        val minute = DateUtils.deleteZero(timeSplit[1])

        val status = alarmInfo.isCheck

        // The vibration setting is fixed at 3 for every alarm.
        val shakePeriod = 3

        LogUtils.d("DeviceSettingUtils 设置闹钟 alarmInfo = $alarmInfo")
        // weekPeroid is converted with toInt() only for the log line; the packed value itself is
        // what gets sent.
        LogUtils.d("DeviceSettingUtils 设置闹钟 whichClock = $whichClock , weekPeroid = ${weekPeroid.toInt()} , hour = $hour , minute = $minute , isOpen = $status , shakePeriod = $shakePeriod")
        mWriteCommand.sendToSetAlarmCommand(
            whichClock,
            weekPeroid,
            hour,
            minute,
            status,
            shakePeriod
        )
    }

    /**
     * The online dial methods only forward to the writer; none checks the connection.
     */
    fun readDeviceOnlineDialConfiguration() {
        LogUtils.d("DeviceSettingUtils watchFace readDeviceOnlineDialConfiguration")
        mWriteCommand.readDeviceOnlineDialConfiguration()
    }

    fun prepareSendOnlineDialData() {
        mWriteCommand.prepareSendOnlineDialData()
    }

    fun setWatchSyncProgressListener(listener: WatchSyncProgressListener) {
        mWriteCommand.setWatchSyncProgressListener(listener)
    }

    /**
     * Sets the writer's progress listener to the given one before writing, so progress of this
     * transfer goes to it instead of any listener set through setWatchSyncProgressListener.
     */
    fun sendOnlineDialData(listener: WatchSyncProgressListener, byteArray: ByteArray) {
        mWriteCommand.setWatchSyncProgressListener(listener)
        mWriteCommand.sendOnlineDialData(byteArray)
    }

    fun stopOnlineDialData() {
        mWriteCommand.stopOnlineDialData()
    }

    /**
     * Sends the delete command with no connection check and no confirmation step.
     */
    fun deleteDeviceAllData() {
        mWriteCommand.deleteDevicesAllData()
    }

    fun openShakeMode() {
        mWriteCommand.openShakeMode()
    }

    fun closeShakeMode() {
        mWriteCommand.closeShakeMode()
    }

    /**
     * Unit type is 1 for metric and 2 otherwise. The hour format is read from the phone's own
     * setting, 1 when DateUtils.getSystemTime24_12() is true and 2 otherwise, so only the unit
     * comes from the caller.
     */
    fun switchUnitAndHourFormat(isMetric: Boolean) {
        val unitType = if (isMetric) 1 else 2
        val hourFormat = if (DateUtils.getSystemTime24_12()) 1 else 2

        LogUtils.i("DeviceSettingUtils 切换单位 switchUnitAndHourFormat isMetric = $isMetric , hourFormat = ${DateUtils.getSystemTime24_12()}")
        mWriteCommand.sendUnitAndHourFormatToBLE(unitType, hourFormat)
    }

    /**
     * Needs both the fifth-list music feature bit and a connection. Play sends status 1, and
     * anything else sends 2.
     */
    fun controlBandMusic(isPlay: Boolean) {
        LogUtils.i("DeviceSettingUtils controlBandMusic isPlay = $isPlay")
        // 1: 手环音乐控制功能
        val isSupportFunction_Fifth = GetFunctionList.isSupportFunction_Fifth(
            ContextHolder.getContext(),
            1
        )
        if (isSupportFunction_Fifth && BlueToothCode.isDeviceConnect()) {
            val status = if (isPlay) 1 else 2
            mWriteCommand.controlBandMusic(status)
        }
    }

    fun sendMusiceData(musicPushInfo: MusicPushInfo) {
        if (BlueToothCode.isDeviceConnect()) {
            LogUtils.d("DeviceSettingUtils 同步数据 sendMusiceData  musicName:${musicPushInfo.songName} , playStatus:${musicPushInfo.playStatus} , volumePer: ${musicPushInfo.volumePer}")
            mWriteCommand.sendSongInformationToBle(musicPushInfo)
        }
    }

    fun sendMusiceData2() {
        val musicPushInfo = MusicPushInfo()
        musicPushInfo.songName = "不能说的秘密"
        musicPushInfo.playStatus = 1
        musicPushInfo.volumePer = 60
        mWriteCommand.sendSongInformationToBle(musicPushInfo)
    }

    /**
     * Volume goes first and direction second, with 0 for up and 1 for down; it is sent only under
     * the same feature and connection checks as controlBandMusic.
     */
    fun controlBandMusicVolume(isUpVolume: Boolean, volume: Int) {
        // 1: 手环音乐控制功能
        val isSupportFunction_Fifth = GetFunctionList.isSupportFunction_Fifth(
            ContextHolder.getContext(),
            1
        )
        if (isSupportFunction_Fifth && BlueToothCode.isDeviceConnect()) {
            LogUtils.d("DeviceSettingUtils MyNotificationListenerService 同步数据 controlBandMusicVolume  isUpVolume = $isUpVolume , volume = $volume")
            mWriteCommand.controlBandMusicVolume(volume, if (isUpVolume) 0 else 1)
        }
    }

    /**
     * Always sends the fixed account id 2000.
     */
    fun sendAccountId() {
        LogUtils.d("DeviceSettingUtils sendAccountId")
        mWriteCommand.sendAccountId(2000)
    }

    // 同步手机端铃声震动状态
    fun syncPhoneRingStatus(isRing: Boolean) {
        LogUtils.i("DeviceSettingUtils syncPhoneRingStatus isRing = $isRing")
        mWriteCommand.phoneRingStatus(isRing)
    }

    // 电话本数据
    fun sendContactData(list: List<UserContactInfo>) {
        val contactsInfos = arrayListOf<ContactsInfo>()
        list.forEach {
            val contactsInfo = ContactsInfo()
            contactsInfo.pinYin = it.pinYin
            contactsInfo.name = it.contactName
            contactsInfo.phone = it.contactNumber
            contactsInfos.add(contactsInfo)
        }
        mWriteCommand.sendContactStart(contactsInfos)
    }

    // 设置生理周期开关
    fun setPhysiology(
        isOpen: Boolean,
        startTime: String,
        duration: Int,
        period: Int,
    ) {
        LogUtils.d("DeviceSettingUtils setPhysiology 设置生理周期 isOpen = $isOpen , startTime = $startTime , duration = $duration , period = $period")
        mWriteCommand.setPhysiologicalPeriod(isOpen, startTime, duration, period)
    }

    // 查询手表BT状态
    fun queryDeviceBt3State(listener: DeviceBt3Listener) {
        // 262144: 手表BT3功能
        val isFunction_Sixth = GetFunctionList.isSupportFunction_Sixth(
            ContextHolder.getContext(),
            262144
        )
        if (BlueToothCode.isDeviceConnect() && isFunction_Sixth) {
            mWriteCommand.setDeviceBt3Listener(listener)
            mWriteCommand.queryDeviceBt3State()
        }
    }

    // 打开/关闭手表蓝牙功能
    fun openCloseWatchBt(isOpen: Boolean) {
        val isFunction_Sixth = GetFunctionList.isSupportFunction_Sixth(
            ContextHolder.getContext(),
            262144
        )
        if (BlueToothCode.isDeviceConnect() && isFunction_Sixth) {
            mWriteCommand.openDeviceBt3(isOpen)
        }
    }

    // 添加闹钟
    fun addAlarmClock(alarmClockInfos: List<AlarmClockInfo>) {
        // Sends the whole labelled alarm list in one sync call, only while connected.
        if (BlueToothCode.isDeviceConnect()) {
            mWriteCommand.syncLabelAlarmClock(alarmClockInfos)
        }
    }

    /**
     * This and the listener setters below pass their argument, null included, straight to
     * BlueToothICallback.
     */
    fun setBatteryStatusCallback(batteryStatusCallback: BatteryStatusCallback?) {
        blueToothICallback.setBatteryStatusCallback(batteryStatusCallback)
    }

    fun setSwitchStatusListener(switchStatusListener: SwitchStatusListener?) {
        blueToothICallback.setSwitchStatusListener(switchStatusListener)
    }

    /**
     * Listeners are keyed by className, so several screens can register at once. Re-registering
     * with the same key is handled by BlueToothICallback.
     */
    fun setDeviceSettingListener(
        className: String,
        listener: DeviceSettingListener,
    ) {
        blueToothICallback.setDeviceSettingListener(className, listener)
    }

    /**
     * Pass the same className used in setDeviceSettingListener to remove that registration.
     */
    fun removeDeviceSettingListener(className: String) {
        blueToothICallback.removeDeviceSettingListener(className)
    }

    fun setNotificationListener(pushMessageListener: NotificationListener?) {
        blueToothICallback.setNotificationListener(pushMessageListener)
    }

    fun setPushMessageListener(pushMessageListener: PushMessageListener?) {
        blueToothICallback.setPushMessageListener(pushMessageListener)
    }

    fun setSetNotDisturbStatusListener(setNotDisturbStatusListener: SetNotDisturbStatusListener?) {
        blueToothICallback.setSetNotDisturbStatusListener(setNotDisturbStatusListener)
    }

    fun setSetSwitchStatusListener(setSwitchStatusListener: SetSwitchStatusListener?) {
        blueToothICallback.setSetSwitchStatusListener(setSwitchStatusListener)
    }

    fun setSetSedentaryRemindListener(setSedentaryRemindListener: SetSedentaryRemindListener?) {
        blueToothICallback.setSetSedentaryRemindListener(setSedentaryRemindListener)
    }

    fun setSetAlarmListener(setAlarmListener: SetAlarmListener?) {
        blueToothICallback.setSetAlarmListener(setAlarmListener)
    }

    fun setDeviceCameraListener(deviceCameraListener: DeviceCameraListener?) {
        blueToothICallback.setDeviceCameraListener(deviceCameraListener)
    }

    fun setWatchDialListener(watchDialListener: WatchDialListener?) {
        blueToothICallback.setWatchDialListener(watchDialListener)
    }

    fun setSetUnit24HourListener(setUnit24HourListener: SetUnit24HourListener?) {
        blueToothICallback.setSetUnit24HourListener(setUnit24HourListener)
    }

    fun setMusicControlListener(musicControlListener: MusicControlListener?) {
        blueToothICallback.setMusicControlListener(musicControlListener)
    }

    /**
     * The contact count is handed over together with the listener, so it should match the size of
     * the list given to sendContactData.
     */
    fun setSendContactsListener(
        sendContactsCount: Int,
        sendContactsListener: SendContactsListener?,
    ) {
        blueToothICallback.setSendContactsListener(sendContactsCount, sendContactsListener)
    }

    fun setSetPhysiologyListener(setPhysiologyListener: SetPhysiologyListener?) {
        blueToothICallback.setSetPhysiologyListener(setPhysiologyListener)
    }

}
