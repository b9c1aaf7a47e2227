/*
 * Runs a step-by-step settings and data sync with a connected watch. Each public step checks the
 * connection and sends one command through the shared WriteCommandToBLE or DeviceSettingUtils. The
 * answer comes back later as a callback on this same object, which is registered with
 * BlueToothICallback when it is built. Each callback is passed on to the one
 * ReadWatchDeviceUtilsListener, so that listener decides the order of steps. When the watch is
 * disconnected, most steps call syncEnd. Steps the watch does not support report completion at
 * once, so the chain keeps moving.
 */
package com.brasavel.connect.activity

import android.content.Context

import com.brasavel.connect.isSuportOxygenTest
import com.brasavel.connect.callback.BlueToothICallback
import com.brasavel.connect.callback.BlueToothICallbackListener
import com.brasavel.connect.callback.DashBoardSetPersonInfoListener
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.brasavel.connect.setting.entity.DisturbSwitchStatus
import com.brasavel.connect.util.LoginUtils
import com.yc.pedometer.info.SevenDayWeatherInfo
import com.yc.pedometer.sdk.BLEServiceOperate
import com.yc.pedometer.sdk.OnServerCallbackListener
import com.yc.pedometer.sdk.WriteCommandToBLE
import com.yc.pedometer.utils.GetFunctionList
import com.valrono.commonlib.util.AppUtil
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.GsonUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils

/**
 * It implements the callback interfaces so that the watch's answers to the commands sent below
 * come straight back here and can be passed on to the listener.
 */
class ReadWatchDeviceUtils(private val context: Context) :
    BlueToothICallbackListener,
    OnServerCallbackListener, DashBoardSetPersonInfoListener {

    companion object {
        /**
         * There is one instance per process, created on first use. Because it holds the
         * application context, the Context passed to later getInstance calls is ignored.
         */
        private var instance: ReadWatchDeviceUtils? = null

        @Synchronized
        fun getInstance(context: Context): ReadWatchDeviceUtils {
            // Synchronized, so two threads calling at the same time cannot build two instances
            // that both register for callbacks.
            return instance ?: ReadWatchDeviceUtils(context.applicationContext).also { instance = it }
        }
    }

    private var mBLEServiceOperate: BLEServiceOperate? =
        BLEServiceOperate.getInstance(context)
    private var mWriteCommand: WriteCommandToBLE =
        WriteCommandToBLE.getInstance(context)

    /**
     * Only one listener is kept, and setting a new one replaces the old one. Until one is set,
     * every callback and every syncEnd is dropped silently through the safe calls.
     */
    private var listener: ReadWatchDeviceUtilsListener? = null

    private var blueToothICallback: BlueToothICallback = BlueToothICallback.getInstance()
    private var deviceSettingUtils: DeviceSettingUtils

    init {
        // Registering in init means answers can arrive from the first command onward. The key
        // string presumably identifies this registrant, so registering again under the same key is
        // expected to replace the entry rather than add a second one.
        blueToothICallback.setBlueToothICallbackListener("ReadWatchDeviceUtils", this)
        blueToothICallback.setDashBoardSetPersonInfoListener(this)
        deviceSettingUtils = DeviceSettingUtils.getInstance(context)
    }

    fun setReadWatchDeviceUtilsListener(listener: ReadWatchDeviceUtilsListener) {
        this.listener = listener

    }

    interface ReadWatchDeviceUtilsListener {
        fun readFirmwareVersionComplete()
        fun syncHeartRateComplete(is24Hour: Boolean)
        fun switchUnitAndHourFormatComplete()
        fun syncSleepComplete()
        fun setLanguageComplete()
        fun setPersonInfoSuccess()
        fun setAutoHeartComplete()
        fun setOxygenAutoTestComplete()
        fun setFindPhoneStatusComplete()
        fun setWeatherDataComplete()
        fun queryCurrentlySportOpened(isOpen: Boolean)
        fun syncStepComplete()
        fun syncSportModelComplete()
        fun syncOxygenComplete()
        fun syncEnd()
        fun startSync()
        fun getDeviceSwitchStatus(
            raiseHand: Boolean,
            sedentaryReminder: Boolean,
            disturbMode: Boolean,
            heartRateReminder: Boolean
        )
    }

    /**
     * 读取版本信息
     * */
    fun readFirmwareVersion() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 readFirmwareVersion")
        if (BlueToothCode.isDeviceConnect()) {
            LogUtils.i("ReadWatchDeviceUtils 同步数据 readFirmwareVersion sendToReadBLEVersion")
            // startSync is sent before the version request, so the listener knows a sync began
            // even before the watch answers through readFirmwareVersionComplete.
            listener?.startSync()
            mWriteCommand.sendToReadBLEVersion()
        } else {
            LogUtils.i("ReadWatchDeviceUtils 同步数据 readFirmwareVersion syncEnd")
            listener?.syncEnd()
        }
    }

    /**
     * 同步语言
     * */
    fun syncBandLanguage() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 syncBandLanguage")
        // Language is sent only if the device reports function 8 in its second function list.
        // Otherwise the sync goes on (ends when disconnected).
        if (BlueToothCode.isDeviceConnect() && GetFunctionList.isSupportFunction_Second(
                ContextHolder.getContext(),
                8
            )
        ) { //同步语言，参数为手环的语言编号
            // The app language picks the watch language number. For example, "ja-JP" sends 4, and
            // any locale not listed, such as "fr-FR", falls back to 2, the same as "en-US". The
            // watch answers through setLanguageComplete.
            when (AppUtil.getLanguage()) {
                "zh-CN" -> {
                    mWriteCommand.syncBandLanguage(1)
                }
                "en-US" -> {
                    mWriteCommand.syncBandLanguage(2)
                }
                "ko-KO" -> {
                    mWriteCommand.syncBandLanguage(3)
                }
                "ja-JP" -> {
                    mWriteCommand.syncBandLanguage(4)
                }
                "ar" -> {
                    mWriteCommand.syncBandLanguage(10)
                }
                else -> {
                    mWriteCommand.syncBandLanguage(2)
                }
            }
        } else if (BlueToothCode.isDeviceConnect()) {
            // A watch without language setting goes on with the next step.
            listener?.setLanguageComplete()
        } else {
            // Both the supported and unsupported branches need a connection, so reaching here
            // means disconnected and the sync stops.
            listener?.syncEnd()
        }
    }

    /**
     * 公里单位和小时制
     * */
    fun switchUnitAndHourFormat() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 switchUnitAndHourFormat")
        if (BlueToothCode.isDeviceConnect()) {
            // If nothing is stored yet, the default true makes the watch use unit 1.
            val isMetric: Boolean = SharedPreferencesUtils.getParam(
                ContextHolder.getContext(), BlueToothCode.IS_METRIC, true
            ) as Boolean
            //发送公里和英里单位切换到手环 1代表的是公里 2代表英里
            val unit: Int = if (isMetric) 1 else 2
            //发送12小时和24小时制到手环  1为24小时制
            val hourFormat = if (DateUtils.getSystemTime24_12()) 1 else 2
            LogUtils.i("ReadWatchDeviceUtils 同步数据 switchUnitAndHourFormat isMetric = $isMetric , hourFormat = ${DateUtils.getSystemTime24_12()}")
            // For example, imperial units with a 12-hour clock send (2, 2), and metric with a
            // 24-hour clock sends (1, 1). The watch confirms through setUnit24HourSuccess.
            mWriteCommand.sendUnitAndHourFormatToBLE(unit, hourFormat)
        } else {
            listener?.syncEnd()
        }
    }

    /**
     * 同步个人信息
     * */
    fun setPersonInfo() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 setPersonInfo")

        if (BlueToothCode.isDeviceConnect()) {
            // The flag is set before the command is sent and is not cleared in this class.
            BlueToothCode.isSetPersion = true
            val userInfo = LoginUtils.getInstance()
                .userInfo
            val h: Int = userInfo.height
            val w: Int = userInfo.weight.toInt()
            val gender: Int = userInfo.gender
            val birthday: String = userInfo.birthday
            // The height, weight, gender and birthday all come from the logged-in user. Success
            // comes back through setPersonInfoSuccess.
            deviceSettingUtils.settingPersonInfo(
                h, w, gender, birthday
            )
        } else {
            listener?.syncEnd()
        }
    }

    /**
     * 查询快捷开关
     * */
    fun queryQuickSwitchStatus() {
        // Unlike the sync steps, a disconnected watch gets no syncEnd here. The call simply does
        // nothing.
        if (BlueToothCode.isDeviceConnect()) {
            deviceSettingUtils.queryQuickSwitchStatus()
        }
    }

    /**
     * 设置勿扰
     * */
    fun settingDisturbMode(isOpen: Boolean) {
        LogUtils.d("ReadWatchDeviceUtils 同步数据 settingDisturbMode")

        // Settings are saved per watch, because the key is "disturb_switch_status" followed by the
        // last connected MAC.
        val lastConnectMac = LoginUtils.getInstance().lastConnectMac
        val param = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(), "disturb_switch_status" + lastConnectMac, ""
        ) as String
        // An empty stored value yields a default DisturbSwitchStatus, so the window times then
        // come from that default object.
        val disturbSwitchStatus = if (StringUtils.isNoEmpty(param)) {
            GsonUtil.toClass(param, DisturbSwitchStatus::class.java) as DisturbSwitchStatus
        } else {
            DisturbSwitchStatus()
        }
        // The saved settings are read even when disconnected. Only the sending below needs the
        // connection, and nothing is reported when disconnected.
        var startTime = disturbSwitchStatus.startTime
        var endTime = disturbSwitchStatus.endTime

        if (BlueToothCode.isDeviceConnect()) {
            // Only when both times are empty are they filled, both with the current time from
            // getFormatedDataHM. The start therefore equals the end. If only one time is empty,
            // both are sent as stored.
            if (StringUtils.isEmpty(startTime) && StringUtils.isEmpty(endTime)) {
                startTime = DateUtils.getFormatedDataHM(System.currentTimeMillis())
                endTime = DateUtils.getFormatedDataHM(System.currentTimeMillis())
            }
            LogUtils.d("ReadWatchDeviceUtils 同步数据 settingDisturbMode isOpen = $isOpen , startTime = $startTime , endTime = $endTime")
            deviceSettingUtils.sendDisturbToBle(isOpen, startTime, endTime)
        }
    }

    /**
     * 查询推送是否开启
     * */
    fun queryPushMessageDisplay() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 queryPushMessageDisplay")
        if (BlueToothCode.isDeviceConnect()) {
            mWriteCommand.queryPushMessageDisplay()
        } else {
            listener?.syncEnd()
        }
    }

    /**
     * 开启监控心率
     * */
    fun set24HourRate(isOpen: Boolean) {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 set24HourRate isOpen = $isOpen")

        if (BlueToothCode.isDeviceConnect()) {
            // The watch reports the result through setAutoHeartComplete.
            mWriteCommand.open24HourRate(isOpen)
        } else {
            listener?.syncEnd()
        }
    }

    /**
     * 开启血氧自动测试
     * */
    fun syncOxygenAutomaticTest(isOpen: Boolean) {
        if (BlueToothCode.isDeviceConnect()) {
            LogUtils.i("ReadWatchDeviceUtils 同步数据 syncOxygenAutomaticTest")
            // The result comes back through setOxygenAutoTestComplete.
            mWriteCommand.syncOxygenAutomaticTest(isOpen, 10)
        } else {
            listener?.syncEnd()
        }
    }

    fun setOpenFindPhone() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 setOpenFindPhone")

        // The function check runs first. Whether the feature is missing or the watch is
        // disconnected, the else branch reports setFindPhoneStatusComplete instead of syncEnd, so
        // the chain continues either way.
        if (GetFunctionList.isSupportFunction_Second(
                context,
                32
            ) && BlueToothCode.isDeviceConnect()
        ) {
            LogUtils.i("ReadWatchDeviceUtils 同步数据 setOpenFindPhone isOpenBandFindPhoneMode")
            mWriteCommand.isOpenBandFindPhoneMode(true)
        } else {
            LogUtils.i("ReadWatchDeviceUtils 同步数据 setOpenFindPhone 不支持寻找手机")
            listener?.setFindPhoneStatusComplete()
        }
    }

    fun syncAllStepData() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 syncAllStepData")
        if (BlueToothCode.isDeviceConnect()) {
            LogUtils.i("ReadWatchDeviceUtils 同步数据 syncAllStepData BlueToothCode.isDeviceConnect")
            // The watch answers through syncStepComplete, which also ends the whole sync.
            mWriteCommand.syncAllStepData()
        } else {
            listener?.syncEnd()
        }
    }

    fun syncAllSleepData() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 syncAllSleepData")
        if (BlueToothCode.isDeviceConnect()) {
            LogUtils.i("ReadWatchDeviceUtils 同步数据 syncAllSleepData BlueToothCode.isDeviceConnect")
            // The watch answers through syncSleepComplete.
            mWriteCommand.syncAllSleepData()
        } else {
            listener?.syncEnd()
        }
    }

    fun syncHeartRate() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 syncHeartRate")
        if (BlueToothCode.isDeviceConnect()) {
            LogUtils.i("ReadWatchDeviceUtils 同步数据 syncHeartRate BlueToothCode.isDeviceConnect")
            // The watch answers through syncHeartRateComplete, which carries the is24Hour flag.
            mWriteCommand.syncRateData()
        } else {
            listener?.syncEnd()
        }
    }

    /**
     * 同步血氧数据
     * */
    fun syncOxygenData() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 syncOxygenData")
        if (BlueToothCode.isDeviceConnect()) {
            LogUtils.i("ReadWatchDeviceUtils 同步数据 syncOxygenData BlueToothCode.isDeviceConnect")
            // A watch without oxygen support reports completion at once, so the listener goes on
            // just as if the data had been read.
            if (isSuportOxygenTest()) {
                mWriteCommand.syncOxygenData()
            } else {
                listener?.syncOxygenComplete()
            }
        } else {
            listener?.syncEnd()
        }
    }

    /**
     * 查询运动挂件是否开启
     * */
    fun queryCurrentlySportOpened() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 queryCurrentlySportOpened")
        // There is no else branch here: when disconnected, neither queryCurrentlySportOpened nor
        // syncEnd reaches the listener.
        if (BlueToothCode.isDeviceConnect()) {
            LogUtils.i("ReadWatchDeviceUtils 同步数据 queryCurrentlySportOpened BlueToothCode.isDeviceConnect")
            mWriteCommand.queryCurrentlySportOpened()
        }
    }

    fun syncSportModel() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 syncSportModel")
        if (BlueToothCode.isDeviceConnect()) {
            if (GetFunctionList.isSupportFunction_Third(
                    context,
                    1
                )
            ) {
                val date = DateUtils.getCurrentDate()
                val pastDate = DateUtils.getPastDate(6, date)
                // The start point is the date six days before getCurrentDate, with its dashes
                // removed and 0001 appended. For example, YYYY-MM-DD becomes YYYYMMDD0001.
                val calendar = pastDate.replace("-", "") + "0001"
                LogUtils.i("ReadWatchDeviceUtils 同步数据 syncSportModel calendar:$calendar")
                // The watch answers through syncSportModelComplete.
                mWriteCommand.syncMultipleSportsModes(calendar)
            } else {
                // A watch without sport modes goes on with the next step.
                listener?.syncSportModelComplete()
            }
        } else {
            listener?.syncEnd()
        }
    }

    fun syncWeatherToWatch(sevenDayWeatherInfo: SevenDayWeatherInfo) {

        LogUtils.writeMapLog("Location_Map", "ReadWatchDeviceUtils 同步数据 syncWeatherToWatch sevenDayWeatherInfo = $sevenDayWeatherInfo")
        // Weather is sent only when a connected watch is present and today's weather code is not
        // empty. Otherwise completion is reported at once, so a missing forecast or a disconnected
        // watch does not stop the chain.
        if (BlueToothCode.isDeviceConnect() && StringUtils.isNoEmpty(sevenDayWeatherInfo.todayWeatherCode)) {
            LogUtils.writeMapLog("Location_Map", "ReadWatchDeviceUtils 同步数据 syncWeatherToWatch mWriteCommand.syncWeatherToBle")
            mWriteCommand.syncWeatherToBle(sevenDayWeatherInfo)
        } else {
            LogUtils.writeMapLog("Location_Map", "ReadWatchDeviceUtils 同步数据 syncWeatherToWatch setWeatherDataComplete")
            listener?.setWeatherDataComplete()
        }
    }

    override fun OnServerCallback(status: Int, description: String?) {
    }

    override fun getDeviceSwitchStatus(
        raiseHand: Boolean,
        sedentaryReminder: Boolean,
        disturbMode: Boolean,
        heartRateReminder: Boolean
    ) {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 getDeviceSwitchStatus")
        // The four switch flags are passed to the listener unchanged.
        listener?.getDeviceSwitchStatus(raiseHand, sedentaryReminder, disturbMode, heartRateReminder)
    }

    /**
     * This and the callbacks below run when the watch answers. Each one logs and forwards to the
     * listener under a matching name. The exception is setUnit24HourSuccess, which becomes
     * switchUnitAndHourFormatComplete.
     */
    override fun readFirmwareVersionComplete() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 readFirmwareVersionComplete")
        listener?.readFirmwareVersionComplete()
    }

    override fun setLanguageComplete() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 setLanguageComplete")
        listener?.setLanguageComplete()
    }

    override fun setUnit24HourSuccess() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 setUnit24HourSuccess")
        listener?.switchUnitAndHourFormatComplete()
    }

    override fun setPersonInfoSuccess() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 setPersonInfoSuccess")
        listener?.setPersonInfoSuccess()

    }

    override fun setAutoHeartComplete() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 setAutoHeartComplete")
        listener?.setAutoHeartComplete()
    }

    override fun setOxygenAutoTestComplete() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 setOxygenAutoTestComplete")
        listener?.setOxygenAutoTestComplete()
    }

    override fun setFindPhoneStatusComplete() {
        listener?.setFindPhoneStatusComplete()
    }

    override fun setWeatherDataComplete() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 setWeatherDataComplete")
        listener?.setWeatherDataComplete()
    }

    /**
     * The step data answer ends the sync. The listener first gets syncStepComplete and then
     * syncEnd, in that order, so steps meant to run after step sync must start from
     * syncStepComplete.
     */
    override fun syncStepComplete() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 syncStepComplete")
        listener?.syncStepComplete()
        listener?.syncEnd()
    }

    override fun syncSleepComplete() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 syncSleepComplete")
        listener?.syncSleepComplete()
    }

    override fun syncHeartRateComplete(is24Hour: Boolean) {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 syncHeartRateComplete is24Hour:$is24Hour")
        listener?.syncHeartRateComplete(is24Hour)
    }

    override fun queryCurrentlySportOpened(isOpen: Boolean) {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 queryCurrentlySportOpened isOpen = $isOpen")
        listener?.queryCurrentlySportOpened(isOpen)
    }

    override fun syncSportModelComplete() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 syncSportModelComplete")
        listener?.syncSportModelComplete()
    }

    override fun syncOxygenComplete() {
        LogUtils.i("ReadWatchDeviceUtils 同步数据 syncOxygenComplete")
        listener?.syncOxygenComplete()
    }
}
