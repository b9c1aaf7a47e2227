/*
 * Acts as one shared entry point between the band SDK's local store, reached through
 * mUTESQLOperate, and the app's own models. Those models keep goals, bound devices, dashboard
 * data, alarms, contacts and per-device daily health rows keyed by mac address and date. The
 * seven-day save methods for steps, heart rate, blood oxygen, temperature, sleep and sport
 * sessions walk from six days ago up to today and read each day from the SDK. Each inserts a row
 * when none exists and otherwise refreshes it, mostly under rules set by a per-device
 * last_*_sync_time preference. Along the way they write the latest readings into SharedPreferences
 * keys suffixed with the mac. The get methods only read the models back, some passing rows through
 * DataProcessUtils, while unBindDevice and removeAboutDeviceData undo both the rows and the
 * preference keys for one mac.
 */
package com.brasavel.connect.database.util

import com.brasavel.connect.activity.entity.DashBoardData
import com.brasavel.connect.activity.entity.Spo2DayInfo
import com.brasavel.connect.activity.entity.Spo2HourInfo
import com.brasavel.connect.activity.entity.StepDistanceKcal
import com.brasavel.connect.activity.util.DataProcessUtils
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.database.bean.AlarmBean
import com.brasavel.connect.database.bean.BindDeviceInfo
import com.brasavel.connect.database.bean.ContactBean
import com.brasavel.connect.database.bean.DashboardCardBean
import com.brasavel.connect.database.bean.HealthPlanBean
import com.brasavel.connect.database.bean.HeartRateBean
import com.brasavel.connect.database.bean.SleepDayBean
import com.brasavel.connect.database.bean.Spo2DayBean
import com.brasavel.connect.database.bean.SportModelBean
import com.brasavel.connect.database.bean.StepAllInfoBean
import com.brasavel.connect.database.bean.TemperatureDayBean
import com.brasavel.connect.database.entity.AlarmInfo
import com.brasavel.connect.database.entity.ContactsData
import com.brasavel.connect.database.entity.DayHeartRate
import com.brasavel.connect.database.entity.DeviceAlarmInfo
import com.brasavel.connect.database.entity.HourHeartRate
import com.brasavel.connect.database.entity.SleepDayInfo
import com.brasavel.connect.database.entity.SleepHour
import com.brasavel.connect.database.entity.SportModelInfo
import com.brasavel.connect.database.entity.StepAllInfo
import com.brasavel.connect.database.entity.StepHourInfo
import com.brasavel.connect.database.entity.TemperatureDayInfo
import com.brasavel.connect.database.entity.TemperatureHourInfo
import com.brasavel.connect.database.model.BindDeviceModel
import com.brasavel.connect.database.model.ContactsModel
import com.brasavel.connect.database.model.DashboardCardModel
import com.brasavel.connect.database.model.DeviceAlarmModel
import com.brasavel.connect.database.model.HealthPlanModel
import com.brasavel.connect.database.model.HeartRateDayModel
import com.brasavel.connect.database.model.SleepDayModel
import com.brasavel.connect.database.model.Spo2DayModel
import com.brasavel.connect.database.model.SportModel
import com.brasavel.connect.database.model.StepAllInfoModel
import com.brasavel.connect.database.model.TemperatureDayModel
import com.brasavel.connect.device.entity.DeviceInfo
import com.brasavel.connect.device.utils.DeviceUtils
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.setting.entity.UserContactInfo
import com.brasavel.connect.util.HexUtils
import com.brasavel.connect.util.LoginUtils
import com.yc.pedometer.info.Rate24HourDayInfo
import com.yc.pedometer.info.StepOneDayAllInfo
import com.yc.pedometer.info.TemperatureInfo
import com.yc.pedometer.sdk.UTESQLOperate
import com.yc.pedometer.utils.CalendarUtils
import com.yc.pedometer.utils.GBUtils
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.GsonUtil
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils
import kotlin.LazyThreadSafetyMode

/**
 * Holder builds the one instance on first access and the companion hands it out. Every caller
 * therefore shares mUTESQLOperate and the monitor locked by the device-list save.
 */
class DataBaseUtils {

    /**
     * The nested object is initialized by the JVM on first use, which creates the single
     * DataBaseUtils and, with it, the SDK handle.
     */
    private object Holder {
        val INSTANCE = DataBaseUtils()
    }

    companion object {
        /**
         * The synchronized lazy delegate adds its own one-time initialization on top of Holder;
         * either way, every read of instance returns the same object.
         */
        val instance : DataBaseUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { Holder.INSTANCE }

        /**
         * The instance property already compiles to a JVM getter named getInstance, so this
         * function is renamed to obtainInstance for Java to avoid a clashing signature; Kotlin
         * callers can use either.
         */
        @JvmName("obtainInstance") fun getInstance() = instance
    }

    /**
     * Created when the singleton is built, so ContextHolder must already hold a context by the
     * first access to instance. Every method here that reads band data from the SDK goes through
     * this one handle.
     */
    val mUTESQLOperate: UTESQLOperate = UTESQLOperate.getInstance(ContextHolder.getContext())

    /**
     * 存储我的目标
     */
    fun saveMyGoalData(healthPlanInfo: HealthPlanInfo) {
        // The step goal is kept as text under a key with no mac suffix, so it belongs to the
        // account; removeDeviceSetting clears this same key.
        SharedPreferencesUtils.setParam(ContextHolder.getContext(), "stepTask", healthPlanInfo.step.toString())
        // sleepTime is divided by 60 in floating point before being saved as text, so 450 becomes
        // 7.5 and is stored as "7.5", and 480 is stored as "8.0".
        val sleepTask = healthPlanInfo.sleepTime.toFloat() / 60
        SharedPreferencesUtils.setParam(ContextHolder.getContext(), "sleepTask", sleepTask.toString())
        val healthPlanImp = HealthPlanModel.getInstance()
        val healthPlanBean = HealthPlanBean()
        healthPlanBean.memberId = LoginUtils.getInstance().memberId
        healthPlanBean.healthPlanInfo = healthPlanInfo
        healthPlanBean.timetramp = System.currentTimeMillis()
        // Upsert keyed by the logged-in memberId: there is one goal row per member, replaced in
        // full with a fresh timestamp on every save.
        if (healthPlanImp.existNode(healthPlanBean.memberId)) {
            healthPlanImp.updateNode(healthPlanBean.memberId, healthPlanBean)
        } else {
            healthPlanImp.insertNode(healthPlanBean.memberId, healthPlanBean)
        }
    }

    /**
     * 读取我的目标
     */
    fun getMyGoalData() : HealthPlanInfo? {
        // Looks up the row for the current memberId; the run block returns its healthPlanInfo, and
        // null is returned when no row exists.
        val sportsGoalsBean =
            HealthPlanModel.getInstance().queryNode(LoginUtils.getInstance().memberId)
        sportsGoalsBean?.run {
            return healthPlanInfo
        }
        return null
    }

    /**
     * 保存绑定设备数据
     */
    fun saveBindDevice(deviceInfo : DeviceInfo){
        // Saves or replaces one device. The row key and macAddress are both taken from
        // deviceInfo.deviceName, so getBindDevice, updateBindDevice and the unbind methods must be
        // called with that same value.
        val deviceImp = BindDeviceModel.getInstance()
        val bindDeviceInfo = BindDeviceInfo()
        bindDeviceInfo.memberId = LoginUtils.getInstance().memberId
        bindDeviceInfo.macAddress = deviceInfo.deviceName
        // The device goes in through setDevieInfo here, while the list overload below writes
        // GsonUtil JSON straight into the json field.
        bindDeviceInfo.setDevieInfo(deviceInfo)
        if(deviceImp.existNode(bindDeviceInfo.macAddress)){
            deviceImp.updateNode(bindDeviceInfo.macAddress,bindDeviceInfo)
        }else{
            deviceImp.insertNode(bindDeviceInfo.macAddress,bindDeviceInfo)
        }
    }

    /**
     * 保存设备列表
     * @param deviceInfoList MutableList<DeviceInfo>?
     */
    fun saveBindDevice(deviceInfoList : MutableList<DeviceInfo>?) {

        // Holds the singleton's monitor for the whole delete-then-insert, so two list saves can't
        // interleave. Other methods of this class take no lock and can still run during it.
        synchronized(this@DataBaseUtils) {
            val deviceImp = BindDeviceModel.getInstance()
            // Every stored device row is deleted first, so afterwards the table holds exactly the
            // given list; a null or empty list leaves it empty. Only the device rows go: step,
            // sleep and other per-mac rows and preferences remain, unlike with clearDeviceList.
            val deviceBeanList = deviceImp.getNodeList()
            for (bindDeviceInfo in deviceBeanList) {
                BindDeviceModel.getInstance().delNode(bindDeviceInfo.macAddress)
            }
            if (ListUtil.isNoEmpty(deviceInfoList)) {
                // The non-null assertion relies on ListUtil.isNoEmpty having already rejected a
                // null list, since the compiler can't smart-cast through that call.
                for (i in deviceInfoList?.indices!!) {
                    val deviceInfo = deviceInfoList[i]
                    val bindDeviceInfo = BindDeviceInfo()
                    bindDeviceInfo.memberId = LoginUtils.getInstance().memberId
                    bindDeviceInfo.macAddress = deviceInfo.deviceName
                    bindDeviceInfo.json = GsonUtil.toJson(deviceInfo)
                    LogUtils.d("saveBindDevice bindDeviceInfo：" + bindDeviceInfo.json)
                    // Each device is inserted under its deviceName, so two entries with the same
                    // deviceName end up as one key in the model.
                    deviceImp.insertNode(bindDeviceInfo.macAddress, bindDeviceInfo)
                }
            }
        }
    }

    /**
     * 获取绑定的设备信息
     */
    fun getBindDevice(macAddress : String) : DeviceInfo? {
        // Returns null when no row is stored under this key.
        val bindDeviceInfo = BindDeviceModel.getInstance().queryNode(macAddress)
        return bindDeviceInfo?.device
    }

    /**
     * 获取设备列表
     */
    fun getBindDeviceList() : MutableList<DeviceInfo> {
        // Always returns a list, empty when nothing is stored; each entry comes from the row's
        // device property.
        val deviceList: MutableList<DeviceInfo> = mutableListOf()
        val deviceImp = BindDeviceModel.getInstance()
        val deviceBeanList = deviceImp.getNodeList()
        if (ListUtil.isNoEmpty(deviceBeanList)) {
            for (bindDeviceInfo in deviceBeanList) {
                deviceList.add(bindDeviceInfo.device)
            }
        }
        return deviceList
    }

    /**
     * 清除预备连接的蓝牙
     */
    fun clearDeviceList() {
        // Forgets the last connected mac, device id and spec id first. It then fully unbinds every
        // stored device, which unpairs the current one if its address matches and deletes each
        // device's health rows and mac-suffixed preferences.
        LoginUtils.getInstance().clearLastConnectMac()
        LoginUtils.getInstance().clearLastDeviceId()
        LoginUtils.getInstance().clearLastSpecId()
        val deviceImp = BindDeviceModel.getInstance()
        val deviceBeanList = deviceImp.getNodeList()
        if (ListUtil.isNoEmpty(deviceBeanList)) {
            for (bindDeviceInfo in deviceBeanList) {
                unBindDevice(bindDeviceInfo.macAddress)
            }
        }
    }

    /**
     * Only refreshes an existing row; an unknown mac is ignored rather than inserted.
     */
    fun updateBindDevice(macAddress: String, deviceInfo : DeviceInfo) {
        val deviceImp = BindDeviceModel.getInstance()
        if(deviceImp.existNode(macAddress)){
            // The non-null assertion relies on existNode having just reported the row.
            val bindDeviceBean = deviceImp.queryNode(macAddress)!!
            bindDeviceBean.setDevieInfo(deviceInfo)
            deviceImp.updateNode(macAddress,bindDeviceBean)
        }
    }

    /**
     * 保存首页数据
     */
    fun saveDataDashboard(dashBoardData: DashBoardData){
        // There is one dashboard row per member. The first save inserts a bean with memberId and a
        // timestamp; later saves hand only the new data to updateNode, so the stored timestamp is
        // not refreshed here.
        val memberId = LoginUtils.getInstance().memberId
        val imp = DashboardCardModel.getInstance()
        if (!imp.existNode(memberId)) {
            val dashboardCardBean = DashboardCardBean()
            dashboardCardBean.memberId = memberId
            dashboardCardBean.dashBoardData = dashBoardData
            dashboardCardBean.timetramp = System.currentTimeMillis()
            imp.insertNode(memberId, dashboardCardBean)
        } else {
            imp.updateNode(dashBoardData)
        }
    }

    /**
     * 读取首页数据
     */
    fun getDataDashboard() : DashBoardData? {
        // Null when the current member has no saved dashboard.
        val memberId = LoginUtils.getInstance().memberId
        val dashboardCardBean = DashboardCardModel.getInstance().queryNode(memberId)
        return dashboardCardBean?.dashBoardData
    }

    /**
     * 清除数据
     */
    fun clearDataBaseInfo(){
        // Runs on a new plain thread so the caller doesn't wait on database deletes. The method
        // returns before that work ends and offers no way to wait for it. The device list is
        // cleared first, then the token and member id preferences.
        Thread {
            clearDeviceList()
            SharedPreferencesUtils.clear("access_token")
            SharedPreferencesUtils.clear("memberId")
        }.start()
    }

    fun removeDeviceSetting(macAddress: String) {
        // Device settings are stored under the setting name followed by the mac, so each device
        // keeps its own copy; the step goal is the account's, stored under its name alone.
        SharedPreferencesUtils.clear("offScreenTime" + macAddress)
        // Any per-device setting key left out of this list survives unbinding of the device.
        SharedPreferencesUtils.clear("disturb_switch_status" + macAddress)
        // Because this key is account-wide, removing any one device also clears the step goal text
        // until saveMyGoalData writes it again; sleepTask is not cleared here.
        SharedPreferencesUtils.clear("stepTask")
        SharedPreferencesUtils.clear("HighestRate" + macAddress)
        SharedPreferencesUtils.clear("notification" + macAddress)
        SharedPreferencesUtils.clear("pushMessageDisplay" + macAddress)
        SharedPreferencesUtils.clear("moreForeign" + macAddress)
        SharedPreferencesUtils.clear("switch_button_info" + macAddress)
        SharedPreferencesUtils.clear("sedentary_remind_info" + macAddress)
        SharedPreferencesUtils.clear("physiology_remind_info" + macAddress)
        SharedPreferencesUtils.clear("check_watch_face_index" + macAddress)
        SharedPreferencesUtils.clear("check_watch_face_color_index" + macAddress)
        SharedPreferencesUtils.clear("check_watch_face_img_path" + macAddress)
    }

    /**
     * 解绑设备
     */
    fun unBindDevice(macAddress: String) {
        // Only the device reported by BlueToothCode.getCurrentDevice is unpaired, and only when
        // its address equals macAddress; other bound devices are just removed from storage. The
        // order is unpair, then delete the device row, then delete its data.
        val device = BlueToothCode.getCurrentDevice()
        device?.run {
            if(macAddress == this.address) {
                DeviceUtils.unpairDevice(device)
            }
        }
        removeDevice(macAddress)
        // 清除设备相关数据
        removeAboutDeviceData(macAddress)
    }

    /**
     * Deletes only the bound-device row; health rows and preferences for the mac stay until
     * removeAboutDeviceData runs.
     */
    fun removeDevice(macAddress: String) {
        // 删除数据库中的设备
        BindDeviceModel.getInstance().delNode(macAddress)
    }

    /**
     * 清除设备相关数据
     */
    fun removeAboutDeviceData(macAddress: String) {
        LogUtils.i("数据面板 removeAboutDeviceData macAddress = $macAddress")
        // Deletes this mac's rows from every per-device model the save methods of this class fill,
        // plus alarms and contacts.
        StepAllInfoModel.getInstance().delNode(macAddress)
        SleepDayModel.getInstance().delNode(macAddress)
        HeartRateDayModel.getInstance().delNode(macAddress)
        SportModel.getInstance().delNode(macAddress)
        Spo2DayModel.getInstance().delNode(macAddress)
        TemperatureDayModel.getInstance().delNode(macAddress)
        DeviceAlarmModel.getInstance().delNode(macAddress)
        ContactsModel.getInstance().delNode(macAddress)
        removeDeviceSetting(macAddress)
        // Clears the last-reading keys the sync methods write, so no value from the removed device
        // is left under its mac.
        SharedPreferencesUtils.clear("last_heart_rate" + macAddress)
        SharedPreferencesUtils.clear("last_heart_rate_date" + macAddress)
        SharedPreferencesUtils.clear("last_oxygen_value" + macAddress)
        SharedPreferencesUtils.clear("last_oxygen_time" + macAddress)
        SharedPreferencesUtils.clear("last_temperature_value" + macAddress)
        SharedPreferencesUtils.clear("last_temperature_time" + macAddress)
        SharedPreferencesUtils.clear("last_sleep_end_time" + macAddress)
        SharedPreferencesUtils.clear("last_sleep_total_sleep" + macAddress)
        SharedPreferencesUtils.clear("last_sport_model_total_time" + macAddress)
        SharedPreferencesUtils.clear("last_sport_model_start_time" + macAddress)
        // With both the rows and these sync-time keys gone, a later sync for the same mac takes
        // the insert path for every day and writes the keys again.
        SharedPreferencesUtils.clear("last_step_sync_time" + macAddress)
        SharedPreferencesUtils.clear("last_heart_sync_time" + macAddress)
        SharedPreferencesUtils.clear("last_sleep_sync_time" + macAddress)
        SharedPreferencesUtils.clear("last_spo2_sync_time" + macAddress)
    }

    /**
     * 获取步数数据
     */
    fun getIndexStepData(mac: String, date: String): StepAllInfo? {
        // Null when no step row exists for this mac and date.
        val stepAllInfoBean = StepAllInfoModel.getInstance().queryNode(mac, date)
        return if(stepAllInfoBean == null) null else stepAllInfoBean.stepAllInfo
    }


    /**
     * 保存当天当前手环步数数据
     */
    fun saveTodayStepDistanceData(mac: String) {
        // Copies only today's totals and hourly steps from the SDK into the step model. Unlike
        // saveStepDistanceData, a day with zero steps is still stored, as long as the SDK returns
        // a record.
        val stepAllInfoModel = StepAllInfoModel.getInstance()
        val memberId = LoginUtils.getInstance().memberId
        val currentDate = DateUtils.getCurrentDate()

        // The SDK is queried with the same date string stripped of its dashes, while the app
        // models keep the dashed form as their key.
        val date = currentDate.replace("-", "")

        val runWalkInfo = mUTESQLOperate.queryRunWalkInfo(date)
        // This block only logs; the early return below is what stops the method when the SDK has
        // no record.
        if (runWalkInfo != null) {
            LogUtils.d("DataBaseUtils 同步数据 saveStepDistanceData =======================================")
            LogUtils.d("DataBaseUtils 同步数据 saveStepDistanceData date = $currentDate , step = ${runWalkInfo.step}")
            val hourInfoList = runWalkInfo.stepOneHourArrayInfo
            hourInfoList.forEach {
                LogUtils.d("DataBaseUtils 同步数据 saveStepDistanceData hour = ${DateUtils.convertTime(it.time)} ,step = ${it.step}")
            }
        }

        if (runWalkInfo == null) return

        // When there is no row yet for this mac and today, the sync key is set to today before the
        // row is built and inserted.
        if (!stepAllInfoModel.existNode(mac, currentDate)) {
            SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_step_sync_time" + mac, currentDate)

            val stepAllInfo = StepAllInfo()
            stepAllInfo.date = currentDate
            stepAllInfo.step = runWalkInfo!!.step
            stepAllInfo.distance = runWalkInfo.distance
            stepAllInfo.calories = runWalkInfo.calories
            val hourInfoList = runWalkInfo.stepOneHourArrayInfo
            // Each SDK hour entry becomes a StepHourInfo, with its time formatted by
            // DateUtils.convertTime.
            if (ListUtil.isNoEmpty(hourInfoList)) {
                hourInfoList.forEach {
                    val stepHourInfo = StepHourInfo()
                    stepHourInfo.step = it.step
                    stepHourInfo.time = DateUtils.convertTime(it.time)
                    stepAllInfo.stepHourInfoList.add(stepHourInfo)
                }
            }

            val stepAllInfoBean = StepAllInfoBean()
            stepAllInfoBean.macAddress = mac
            stepAllInfoBean.memberId = memberId
            stepAllInfoBean.stepAllInfo = stepAllInfo
            stepAllInfoBean.date = currentDate
            // dateLong is the date parsed back with the year-month-day formatter, giving a numeric
            // value stored beside the text key.
            stepAllInfoBean.dateLong = DateUtils.convertTimeToLong(currentDate, DateUtils.getFormaterYMD())
            stepAllInfoModel.insertNode(mac, currentDate, stepAllInfoBean)
        } else {
            // When the row exists and a sync date is stored, today's row is refreshed only if
            // today is not earlier than that date. If the clock has gone back so the stored date
            // is later, the row stays as it is.
            val lastDate = SharedPreferencesUtils.getParam(ContextHolder.getContext(), "last_step_sync_time" + mac, "") as String
            if (StringUtils.isNoEmpty(lastDate)) {
                val lastLong = DateUtils.convertTimeToLong(lastDate, DateUtils.getFormaterYMD())
                val date = DateUtils.convertTimeToLong(currentDate, DateUtils.getFormaterYMD())
                if (date >= lastLong) {
                    val stepAllInfoBean = stepAllInfoModel.queryNode(mac, currentDate)
                    stepAllInfoBean?.run {
                        val stepAllInfo = stepAllInfoBean.stepAllInfo
                        stepAllInfo.step = runWalkInfo!!.step
                        stepAllInfo.distance = runWalkInfo.distance
                        stepAllInfo.calories = runWalkInfo.calories
                        // Hourly entries are cleared and rebuilt from the SDK, so a refresh
                        // replaces the day's entries instead of adding duplicates.
                        stepAllInfo.stepHourInfoList.clear()
                        val hourInfoList = runWalkInfo.stepOneHourArrayInfo
                        if (ListUtil.isNoEmpty(hourInfoList)) {
                            hourInfoList.forEach {
                                val stepHourInfo = StepHourInfo()
                                stepHourInfo.step = it.step
                                stepHourInfo.time = DateUtils.convertTime(it.time)
                                stepAllInfo.stepHourInfoList.add(stepHourInfo)
                            }
                        }
                        stepAllInfoBean.stepAllInfo = stepAllInfo
                        stepAllInfoModel.updateNode(mac, currentDate, stepAllInfoBean)
                        SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_step_sync_time" + mac, currentDate)
                    }
                }
            } else {
                // With no stored sync date, this check reads the clock again, so it fails only if
                // midnight passed after currentDate was taken.
                if (currentDate == DateUtils.getCurrentDate()) {
                    val stepAllInfoBean = stepAllInfoModel.queryNode(mac, currentDate)
                    stepAllInfoBean?.run {
                        val stepAllInfo = stepAllInfoBean.stepAllInfo
                        stepAllInfo.step = runWalkInfo!!.step
                        stepAllInfo.distance = runWalkInfo.distance
                        stepAllInfo.calories = runWalkInfo.calories
                        stepAllInfo.stepHourInfoList.clear()
                        val hourInfoList = runWalkInfo.stepOneHourArrayInfo
                        if (ListUtil.isNoEmpty(hourInfoList)) {
                            hourInfoList.forEach {
                                val stepHourInfo = StepHourInfo()
                                stepHourInfo.step = it.step
                                stepHourInfo.time = DateUtils.convertTime(it.time)
                                stepAllInfo.stepHourInfoList.add(stepHourInfo)
                            }
                        }
                        stepAllInfoBean.stepAllInfo = stepAllInfo
                        stepAllInfoModel.updateNode(mac, currentDate, stepAllInfoBean)
                        SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_step_sync_time" + mac, currentDate)
                    }
                }
            }
        }
    }

    /**
     * Applies the same storage rules as saveTodayStepDistanceData to each of the last seven days.
     * Days whose SDK record is missing or has zero steps are skipped entirely.
     */
    fun saveStepDistanceData(mac: String) {
        val dateList = mutableListOf<String>()
        // i runs 6, 5, … 0, so the list goes from six days ago to today in ascending order. That
        // order lets each write of last_step_sync_time move the key forward.
        for (i in 6 downTo 0) {
            dateList.add(DateUtils.getPastDate(i, DateUtils.getCurrentDate()))
        }
        val stepAllInfoModel = StepAllInfoModel.getInstance()
        val memberId = LoginUtils.getInstance().memberId
        dateList?.run {
            for (index in 0..dateList.size-1) {
                val currentDate = dateList[index]
                val date = currentDate.replace("-", "")

                val runWalkInfo = mUTESQLOperate.queryRunWalkInfo(date)
                if (runWalkInfo != null) {
                    LogUtils.d("DataBaseUtils 同步数据 saveStepDistanceData =======================================")
                    LogUtils.d("DataBaseUtils 同步数据 saveStepDistanceData date = $currentDate , step = ${runWalkInfo.step}")
                    val hourInfoList = runWalkInfo.stepOneHourArrayInfo
                    hourInfoList.forEach {
                        LogUtils.d("DataBaseUtils 同步数据 saveStepDistanceData hour = ${DateUtils.convertTime(it.time)} ,step = ${it.step}")
                    }
                }
                // A zero-step day neither inserts nor updates, so a stored row for that date keeps
                // its older values.
                if (runWalkInfo != null && runWalkInfo.step != 0) {
                    // On the insert path the sync key is set to this date; because dates ascend, a
                    // later insert or update in the same run moves it on.
                    if (!stepAllInfoModel.existNode(mac, currentDate)) {
                        SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_step_sync_time" + mac, currentDate)

                        val stepAllInfo = StepAllInfo()
                        stepAllInfo.date = currentDate
                        stepAllInfo.step = runWalkInfo.step
                        stepAllInfo.distance = runWalkInfo.distance
                        stepAllInfo.calories = runWalkInfo.calories
                        val hourInfoList = runWalkInfo.stepOneHourArrayInfo
                        if (ListUtil.isNoEmpty(hourInfoList)) {
                            hourInfoList.forEach {
                                val stepHourInfo = StepHourInfo()
                                stepHourInfo.step = it.step
                                stepHourInfo.time = DateUtils.convertTime(it.time)
                                stepAllInfo.stepHourInfoList.add(stepHourInfo)
                            }
                        }

                        val stepAllInfoBean = StepAllInfoBean()
                        stepAllInfoBean.macAddress = mac
                        stepAllInfoBean.memberId = memberId
                        stepAllInfoBean.stepAllInfo = stepAllInfo
                        stepAllInfoBean.date = currentDate
                        stepAllInfoBean.dateLong = DateUtils.convertTimeToLong(currentDate, DateUtils.getFormaterYMD())
                        stepAllInfoModel.insertNode(mac, currentDate, stepAllInfoBean)
                    } else {
                        val lastDate = SharedPreferencesUtils.getParam(ContextHolder.getContext(), "last_step_sync_time" + mac, "") as String
                        // Existing rows are refreshed only from the stored sync date onward.
                        // Example: with the key at three days ago, existing rows for six, five and
                        // four days ago are left alone. Rows from three days ago through today are
                        // rewritten, and the key ends at the last of them.
                        if (StringUtils.isNoEmpty(lastDate)) {
                            val lastLong = DateUtils.convertTimeToLong(lastDate, DateUtils.getFormaterYMD())
                            val date = DateUtils.convertTimeToLong(currentDate, DateUtils.getFormaterYMD())
                            if (date >= lastLong) {
                                val stepAllInfoBean = stepAllInfoModel.queryNode(mac, currentDate)
                                stepAllInfoBean?.run {
                                    val stepAllInfo = stepAllInfoBean.stepAllInfo
                                    stepAllInfo.step = runWalkInfo.step
                                    stepAllInfo.distance = runWalkInfo.distance
                                    stepAllInfo.calories = runWalkInfo.calories
                                    stepAllInfo.stepHourInfoList.clear()
                                    val hourInfoList = runWalkInfo.stepOneHourArrayInfo
                                    if (ListUtil.isNoEmpty(hourInfoList)) {
                                        hourInfoList.forEach {
                                            val stepHourInfo = StepHourInfo()
                                            stepHourInfo.step = it.step
                                            stepHourInfo.time = DateUtils.convertTime(it.time)
                                            stepAllInfo.stepHourInfoList.add(stepHourInfo)
                                        }
                                    }
                                    stepAllInfoBean.stepAllInfo = stepAllInfo
                                    stepAllInfoModel.updateNode(mac, currentDate, stepAllInfoBean)
                                    SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_step_sync_time" + mac, currentDate)
                                }
                            }
                        } else {
                            // Without a stored sync date, only today's existing row is refreshed;
                            // older existing rows keep their values.
                            if (currentDate == DateUtils.getCurrentDate()) {
                                val stepAllInfoBean = stepAllInfoModel.queryNode(mac, currentDate)
                                stepAllInfoBean?.run {
                                    val stepAllInfo = stepAllInfoBean.stepAllInfo
                                    stepAllInfo.step = runWalkInfo.step
                                    stepAllInfo.distance = runWalkInfo.distance
                                    stepAllInfo.calories = runWalkInfo.calories
                                    stepAllInfo.stepHourInfoList.clear()
                                    val hourInfoList = runWalkInfo.stepOneHourArrayInfo
                                    if (ListUtil.isNoEmpty(hourInfoList)) {
                                        hourInfoList.forEach {
                                            val stepHourInfo = StepHourInfo()
                                            stepHourInfo.step = it.step
                                            stepHourInfo.time = DateUtils.convertTime(it.time)
                                            stepAllInfo.stepHourInfoList.add(stepHourInfo)
                                        }
                                    }
                                    stepAllInfoBean.stepAllInfo = stepAllInfo
                                    stepAllInfoModel.updateNode(mac, currentDate, stepAllInfoBean)
                                    SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_step_sync_time" + mac, currentDate)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns up to limit stored days for the mac, in the model's order, each passed through
     * DataProcessUtils.getLegalStepData. An exception is logged and the days collected before it
     * are returned, so the result can be partial but is never null.
     */
    fun getSevenDayStep(mac: String,limit : Long) : MutableList<StepAllInfo>?{
        val dataList = mutableListOf<StepAllInfo>()
        try {
            val dbList = StepAllInfoModel.getInstance().queryNodeListLimit(mac, limit)
            if (ListUtil.isNoEmpty(dbList)) {
                dbList!!.forEach {
                    LogUtils.d("DataBaseUtils 同步数据 getSevenDayStep date = ${it.stepAllInfo.date} , size = ${it.stepAllInfo.stepHourInfoList.size}")
                    dataList.add(DataProcessUtils.getLegalStepData(it.stepAllInfo))
                }
            }
        } catch (e : Exception) {
            LogUtils.d("DataBaseUtils 同步数据 getSevenDayStep Exception = ${e.message}")
            e.printStackTrace()
        }

        return dataList
    }

    /**
     * 获取当前日期七天的心率数据
     */
    fun getSevenHeartRate(mac: String,limit : Long): MutableList<DayHeartRate>? {
        // Works like getSevenDayStep without the try block: each stored day goes through
        // getLegalHeartData, and an empty list is returned when nothing is stored.
        val heartList = HeartRateDayModel.getInstance().queryNodeListLimit(mac, limit)
        val heartRateList = mutableListOf<DayHeartRate>()
        if (ListUtil.isNoEmpty(heartList)) {
            heartList?.forEach {
                heartRateList.add(DataProcessUtils.getLegalHeartData(it.dayHeartRate))
            }
        }
        return heartRateList
    }

    /**
     * 获取选择日期的心率数据
     */
    fun getIndexHeartRateData(mac: String,date: String): DayHeartRate? {
        // Null when no heart-rate row exists for this mac and date.
        val heartRateBean = HeartRateDayModel.getInstance().queryNode(mac, date)
        return if(heartRateBean == null) null else heartRateBean.dayHeartRate
    }

    /**
     * 保存心率数据
     */
    fun saveHeartRateData(mac: String,is24HeartRate : Boolean) {
        // Does nothing unless is24HeartRate is true, because the whole per-day body sits inside
        // that branch. Dates run from six days ago to today, so a midnight reading moved to the
        // next day is stored before that day is processed.
        val dateList = mutableListOf<String>()
        for (i in 6 downTo 0) {
            dateList.add(DateUtils.getPastDate(i, DateUtils.getCurrentDate()))
        }
        val heartRateDayModelImp = HeartRateDayModel.getInstance()
        val memberId = LoginUtils.getInstance().memberId
        dateList?.run {
            for (index in 0..dateList.size-1) {
                val currentDate = dateList[index]
                val date = currentDate.replace("-", "")

                if(is24HeartRate) {
                    val rateList = mUTESQLOperate.query24HourRateDayInfo(date)
                    if (ListUtil.isNoEmpty(rateList)) {
                        // Readings are sorted by time ascending in place, so index 0 is the
                        // earliest and the last index the latest; both the merge below and the
                        // midnight rule rely on that.
                        rateList?.sortWith(Comparator<Rate24HourDayInfo>{
                            item1 , item2 -> item1.time.compareTo(item2.time)
                        })

                        rateList?.run {
                            rateList?.forEach { it: Rate24HourDayInfo ->
                                LogUtils.d("DataBaseUtils saveHeartRateData calendar = ${it.calendar} , time = ${DateUtils.convertTime(it.time)} , rate = ${it.rate}")
                            }
                        }
                    }

                    // Tracks the newest reading written for this date so the last_heart_rate keys
                    // can be set after the branch; it stays null when nothing was written.
                    var lastHeart: HourHeartRate? = null
                    if (!heartRateDayModelImp.existNode(mac, currentDate)) {
                        if(ListUtil.isNoEmpty(rateList)) {
                            // The sync key is written before the readings are filtered, so it
                            // moves to this date even when no row ends up stored.
                            SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_heart_sync_time" + mac, currentDate)

                            val dayHeart = DayHeartRate()
                            dayHeart.date = currentDate
                            val hourList = mutableListOf<HourHeartRate>()
                            for (i2 in 0..rateList.size - 1) {
                                val rate24HourDayInfo = rateList[i2]
                                // Zero-rate readings are dropped on both the insert and merge
                                // paths.
                                if (rate24HourDayInfo.rate != 0) {
                                    val hour = DateUtils.convertTime(rate24HourDayInfo.time)
                                    // 最后一条 00:00:00 的记录归到第二天
                                    if (i2 == rateList.size - 1 && hour == "00:00:00") {
                                        // The next day's row is inserted holding only this
                                        // reading, and the following iteration then finds that row
                                        // existing and takes the update path. Example: readings at
                                        // 23:50 and 00:00:00 keep 23:50 here and make 00:00:00 the
                                        // next day's first entry.
                                        val date = DateUtils.getFetureDate(1, currentDate)
                                        val heartRate = HeartRateBean()
                                        heartRate.macAddress = mac
                                        heartRate.memberId = memberId
                                        heartRate.date = date
                                        heartRate.dateLong = DateUtils.convertTimeToLong(date, DateUtils.getFormaterYMD())
                                        val day = DayHeartRate()
                                        day.date = date
                                        val hourRate = HourHeartRate()
                                        hourRate.time = "00:00:00"
                                        hourRate.rate = rate24HourDayInfo.rate
                                        day.heartRateList.add(hourRate)
                                        heartRate.dayHeartRate = day
                                        heartRateDayModelImp.insertNode(mac, date, heartRate)
                                    } else {
                                        val hourRate = HourHeartRate()
                                        hourRate.time = hour
                                        hourRate.rate = rate24HourDayInfo.rate
                                        hourList.add(hourRate)
                                    }
                                }
                            }
                            dayHeart.heartRateList.addAll(hourList)
                            // The midnight reading moved to the next day is not counted as this
                            // day's latest.
                            lastHeart = hourList.lastOrNull()
                            // A day without a non-zero reading of its own is not stored, so the
                            // merge below never meets an empty list.
                            if (hourList.isNotEmpty()) {
                                val heartRate = HeartRateBean()
                                heartRate.macAddress = mac
                                heartRate.memberId = memberId
                                heartRate.date = currentDate
                                heartRate.dateLong = DateUtils.convertTimeToLong(currentDate, DateUtils.getFormaterYMD())
                                heartRate.dayHeartRate = dayHeart
                                heartRateDayModelImp.insertNode(mac, currentDate, heartRate)
                            }
                        }
                    } else {
                        val lastDate = SharedPreferencesUtils.getParam(ContextHolder.getContext(), "last_heart_sync_time" + mac, "") as String
                        if (StringUtils.isNoEmpty(lastDate)) {
                            val lastLong = DateUtils.convertTimeToLong(lastDate, DateUtils.getFormaterYMD())
                            val dateLong = DateUtils.convertTimeToLong(currentDate, DateUtils.getFormaterYMD())
                            if (dateLong >= lastLong) {
                                // Only the first row returned for this mac and date is merged
                                // into.
                                val heartRateBeanList = heartRateDayModelImp.queryNodeList(mac, currentDate)
                                if (ListUtil.isNoEmpty(heartRateBeanList) && ListUtil.isNoEmpty(rateList)) {
                                    val heartRateBean = heartRateBeanList!![0]
                                    val dayHeartRate = heartRateBean.dayHeartRate
                                    // Compares the last stored reading with the first new one,
                                    // both on this date. If they are equal, the stored entry is
                                    // dropped so the new one replaces it; if the stored one is
                                    // later, the day is cleared; if it is earlier, everything is
                                    // kept and the new readings are appended. Example: stored to
                                    // 10:00 and new from 08:00 clears; stored to 09:00 and new
                                    // from 10:00 appends.
                                    val endTime = dayHeartRate.heartRateList[dayHeartRate.heartRateList.size - 1] as HourHeartRate
                                    val endData = "$currentDate ${endTime.time}"
                                    val endLong = DateUtils.convertTimeToLong(endData, DateUtils.getFormaterYMDHMS())
                                    // rateList[0] is used as the start even when its rate is zero
                                    // and it is dropped below.
                                    val startData = "$currentDate ${DateUtils.convertTime(rateList[0].time)}"
                                    val startLong = DateUtils.convertTimeToLong(startData, DateUtils.getFormaterYMDHMS())
                                    if (endLong == startLong) {
                                        dayHeartRate.heartRateList.removeAt(dayHeartRate.heartRateList.size - 1)
                                    } else if (endLong > startLong) {
                                        dayHeartRate.heartRateList.clear()
                                    }

                                    val hourList = mutableListOf<HourHeartRate>()
                                    for (i2 in 0..rateList.size - 1) {
                                        val rate24HourDayInfo = rateList[i2]
                                        if (rate24HourDayInfo.rate != 0) {
                                            val hour = DateUtils.convertTime(rate24HourDayInfo.time)
                                            if (i2 == rateList.size - 1 && hour == "00:00:00") {
                                                val date = DateUtils.getFetureDate(1, currentDate)
                                                val heartRate = HeartRateBean()
                                                heartRate.macAddress = mac
                                                heartRate.memberId = memberId
                                                heartRate.date = date
                                                heartRate.dateLong = DateUtils.convertTimeToLong(date, DateUtils.getFormaterYMD())
                                                val day = DayHeartRate()
                                                day.date = date
                                                val hourRate = HourHeartRate()
                                                hourRate.time = "00:00:00"
                                                hourRate.rate = rate24HourDayInfo.rate
                                                day.heartRateList.add(hourRate)
                                                heartRate.dayHeartRate = day
                                                heartRateDayModelImp.insertNode(mac, date, heartRate)
                                            } else {
                                                val hourRate = HourHeartRate()
                                                hourRate.time = hour
                                                hourRate.rate = rate24HourDayInfo.rate
                                                hourList.add(hourRate)
                                            }
                                        }
                                    }

                                    dayHeartRate.heartRateList.addAll(hourList)
                                    heartRateBean.dayHeartRate = dayHeartRate
                                    lastHeart = hourList.lastOrNull()
                                    // A batch without a non-zero reading for this day leaves the stored row as it was.
                                    if (hourList.isNotEmpty()) {
                                        heartRateDayModelImp.updateNode(mac, currentDate, heartRateBean)
                                        SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_heart_sync_time" + mac, currentDate)
                                    }
                                }
                            }
                        } else {
                            // Without a stored sync date, only today is merged, and by full
                            // replacement. Unlike the paths above, zero-rate readings are kept and
                            // a trailing 00:00:00 reading stays on this day.
                            if (currentDate == DateUtils.getCurrentDate()) {
                                val heartRateBeanList = heartRateDayModelImp.queryNodeList(mac, currentDate)
                                heartRateBeanList?.run {
                                    if (ListUtil.isNoEmpty(heartRateBeanList) && ListUtil.isNoEmpty(rateList)) {
                                        val heartRateBean = heartRateBeanList[0]
                                        val dayHeartRate = heartRateBean.dayHeartRate
                                        dayHeartRate.heartRateList.clear()

                                        val hourList = mutableListOf<HourHeartRate>()
                                        rateList?.forEach {
                                            val hourRate = HourHeartRate()
                                            hourRate.time = DateUtils.convertTime(it.time)
                                            hourRate.rate = it.rate
                                            hourList.add(hourRate)
                                        }

                                        dayHeartRate.heartRateList.addAll(hourList)
                                        heartRateBean.dayHeartRate = dayHeartRate
                                        // rateList was checked non-empty, so hourList has at least
                                        // one entry here.
                                        lastHeart = hourList[hourList.size - 1]
                                        heartRateDayModelImp.updateNode(mac, currentDate, heartRateBean)
                                        SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_heart_sync_time" + mac, currentDate)
                                    }
                                }
                            }
                        }
                    }

                    // The keys are written per date; since dates ascend, they end on the newest
                    // date that wrote readings. The time is stored as the date followed by the
                    // reading's time.
                    lastHeart?.run {
                        SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_heart_rate" + mac, lastHeart!!.rate.toString())
                        SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_heart_rate_date" + mac, "$currentDate ${lastHeart!!.time}")
                    }
                }
            }
        }
    }

    /**
     * 获取当前日期七天的血氧数据
     */
    fun getSevenSpo2Data(mac: String,limit : Long) : MutableList<Spo2DayInfo>? {
        // Returns up to limit stored days, each passed through DataProcessUtils.getLegalSpo2Data;
        // the list is empty when nothing is stored.
        val dbDataList = Spo2DayModel.getInstance().queryNodeListLimit(mac, limit)
        val spo2DataList = mutableListOf<Spo2DayInfo>()
        if (ListUtil.isNoEmpty(dbDataList)) {
            dbDataList?.forEach {
                spo2DataList.add(DataProcessUtils.getLegalSpo2Data(it.spo2DayInfo))
            }
        }
        return spo2DataList
    }

    /**
     * 获取选择日期的血氧数据
     */
    fun getIndexSpo2Data(mac: String,date: String): Spo2DayInfo? {
        // Null when no oxygen row exists for this mac and date.
        val spo2Bean = Spo2DayModel.getInstance().queryNode(mac, date)
        return if(spo2Bean == null) null else spo2Bean.spo2DayInfo
    }

    /**
     * 保存Spo2数据
     */
    fun saveSpo2Data(mac: String) {
        // Follows the same seven-day walk and storage rules as saveHeartRateData, for blood
        // oxygen. The SDK list is not sorted here, so the SDK's own order decides which reading
        // counts as first and last.
        val dateList = mutableListOf<String>()
        for (i in 6 downTo 0) {
            dateList.add(DateUtils.getPastDate(i, DateUtils.getCurrentDate()))
        }
        val spo2DayModelImp = Spo2DayModel.getInstance()
        val memberId = LoginUtils.getInstance().memberId
        dateList?.run {
            for (index in 0..dateList.size-1) {
                val currentDate = dateList[index]
                val date = currentDate.replace("-", "")

                val spo2List = mUTESQLOperate.queryOxygenDate(date)
                if (ListUtil.isNoEmpty(spo2List)) {
                    spo2List?.forEach {
                        LogUtils.d("DataBaseUtils saveSpo2Data calendar = ${it.calendar} , startDate = ${it.startDate} , time = ${DateUtils.convertTime(it.time)} , oxygenValue = ${it.oxygenValue}")
                    }

                    // The list's last reading feeds last_oxygen_value and last_oxygen_time for
                    // every day with data, before the row logic runs. The time joins the dashed
                    // calendar date with the formatted time, and a midnight reading moved to the
                    // next day still counts here.
                    val oxygenInfo = spo2List[spo2List.size - 1]
                    val oxygenValue = oxygenInfo.oxygenValue
                    val currentTime = DateUtils.addDateLine(oxygenInfo.calendar)

                    val lastTime = DateUtils.convertTime(oxygenInfo.time)
                    SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_oxygen_value" + mac, oxygenValue.toString())
                    SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_oxygen_time" + mac, "$currentTime $lastTime")

                    if (!spo2DayModelImp.existNode(mac, currentDate)) {
                        // The sync key moves to this date on insert.
                        SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_spo2_sync_time" + mac, currentDate)

                        val spo2Bean = Spo2DayBean()
                        spo2Bean.macAddress = mac
                        spo2Bean.memberId = memberId
                        spo2Bean.date = currentDate
                        spo2Bean.dateLong = DateUtils.convertTimeToLong(currentDate, DateUtils.getFormaterYMD())
                        val spo2DataInfo = Spo2DayInfo()
                        spo2DataInfo.date = currentDate
                        val spo2HourList = mutableListOf<Spo2HourInfo>()
                        for(i in 0..spo2List.size-1 step 1) {
                            val spo2Model = spo2List[i]
                            // Each hour entry keeps its own dashed calendar date from the SDK, not
                            // currentDate.
                            val date = DateUtils.addDateLine(spo2Model.calendar)
                            val hour = DateUtils.convertTime(spo2Model.time)
                            val oxygenValue = spo2Model.oxygenValue
                            // 最后一条 00:00:00 的记录归到第二天
                            if(i == spo2List.size-1 && hour == "00:00:00") {
                                val spo2BeanTemp = Spo2DayBean()
                                spo2BeanTemp.macAddress = mac
                                spo2BeanTemp.memberId = memberId
                                // The next day's row holds just this reading; the following
                                // iteration finds it existing and merges into it.
                                spo2BeanTemp.date = DateUtils.getFetureDate(1, currentDate)
                                spo2BeanTemp.dateLong = DateUtils.convertTimeToLong(DateUtils.getFetureDate(1, currentDate), DateUtils.getFormaterYMD())
                                val spo2DataInfoTemp = Spo2DayInfo()
                                spo2DataInfoTemp.date = DateUtils.getFetureDate(1, currentDate)
                                val spo2HourListTemp = mutableListOf<Spo2HourInfo>()
                                val spo2TempHourModel = Spo2HourInfo()
                                spo2TempHourModel.date = DateUtils.getFetureDate(1, currentDate)
                                spo2TempHourModel.time = "00:00:00"
                                spo2TempHourModel.oxygenValue = oxygenValue
                                spo2HourListTemp.add(spo2TempHourModel)
                                spo2DataInfoTemp.spo2DataInfoList.addAll(spo2HourListTemp)
                                spo2BeanTemp.spo2DayInfo = spo2DataInfoTemp
                                spo2DayModelImp.insertNode(mac, spo2BeanTemp.date, spo2BeanTemp)
                            } else {
                                val spo2HourInfo = Spo2HourInfo()
                                spo2HourInfo.date = date
                                spo2HourInfo.time = hour
                                spo2HourInfo.oxygenValue = oxygenValue
                                spo2HourList.add(spo2HourInfo)
                            }
                        }

                        spo2DataInfo.spo2DataInfoList.addAll(spo2HourList)
                        spo2Bean.spo2DayInfo = spo2DataInfo
                        spo2DayModelImp.insertNode(mac, currentDate, spo2Bean)
                    } else {
                        val lastDate = SharedPreferencesUtils.getParam(ContextHolder.getContext(), "last_spo2_sync_time" + mac, "") as String
                        if (StringUtils.isNoEmpty(lastDate)) {
                            val lastLong = DateUtils.convertTimeToLong(lastDate, DateUtils.getFormaterYMD())
                            val dateLong = DateUtils.convertTimeToLong(currentDate, DateUtils.getFormaterYMD())
                            if (dateLong >= lastLong) {
                                val spo2DayBean = spo2DayModelImp.queryNode(mac, currentDate)
                                spo2DayBean?.run {
                                    val dayData = spo2DayBean.spo2DayInfo
                                    // A stored day can hold no reading (its only one was moved to the next day).
                                    val endTime = dayData.spo2DataInfoList.lastOrNull() as Spo2HourInfo?
                                    val endData = "$currentDate ${endTime?.time}"
                                    // A null endTime gives endLong 0, which is earlier than any
                                    // start, so the new readings are simply appended.
                                    val endLong = if (endTime == null) 0L else DateUtils.convertTimeToLong(endData, DateUtils.getFormaterYMDHMS())
                                    val startData = "$currentDate ${DateUtils.convertTime(spo2List!![0].time)}"
                                    val startLong = DateUtils.convertTimeToLong(startData, DateUtils.getFormaterYMDHMS())
                                    // Uses the same three-way rule as the heart-rate merge. An
                                    // equal end and start drops the stored last reading, a stored
                                    // end later than the new start clears the day, and an earlier
                                    // end keeps everything and appends.
                                    if (endLong == startLong) {
                                        dayData.spo2DataInfoList.removeAt(dayData.spo2DataInfoList.size - 1)
                                    } else if (endLong > startLong) {
                                        dayData.spo2DataInfoList.clear()
                                    }

                                    for (i in 0..spo2List.size-1 step 1) {
                                        val spo2Model = spo2List[i]
                                        val oxygenValue = spo2Model.oxygenValue
                                        val date = DateUtils.addDateLine(spo2Model.calendar)
                                        val hour = DateUtils.convertTime(spo2Model.time)
                                        if (i == spo2List.size - 1 && hour == "00:00:00") {
                                            val spo2BeanTemp = Spo2DayBean()
                                            spo2BeanTemp.macAddress = mac
                                            spo2BeanTemp.memberId = memberId
                                            spo2BeanTemp.date = DateUtils.getFetureDate(1, currentDate)
                                            spo2BeanTemp.dateLong = DateUtils.convertTimeToLong(DateUtils.getFetureDate(1, currentDate), DateUtils.getFormaterYMD())
                                            val spo2DataInfoTemp = Spo2DayInfo()
                                            spo2DataInfoTemp.date = DateUtils.getFetureDate(1, currentDate)
                                            val spo2HourListTemp = mutableListOf<Spo2HourInfo>()
                                            val spo2TempHourModel = Spo2HourInfo()
                                            spo2TempHourModel.date = DateUtils.getFetureDate(1, currentDate)
                                            spo2TempHourModel.time = "00:00:00"
                                            spo2TempHourModel.oxygenValue = oxygenValue
                                            spo2HourListTemp.add(spo2TempHourModel)
                                            spo2DataInfoTemp.spo2DataInfoList.addAll(spo2HourListTemp)
                                            spo2BeanTemp.spo2DayInfo = spo2DataInfoTemp
                                            spo2DayModelImp.insertNode(mac, spo2BeanTemp.date, spo2BeanTemp)
                                        } else {
                                            val spo2HourInfo = Spo2HourInfo()
                                            spo2HourInfo.date = date
                                            spo2HourInfo.time = hour
                                            spo2HourInfo.oxygenValue = oxygenValue
                                            // Unlike the heart-rate merge, readings are appended
                                            // straight to the stored list, zero values included.
                                            dayData.spo2DataInfoList.add(spo2HourInfo)
                                        }
                                    }

                                    spo2DayBean.spo2DayInfo = dayData
                                    // The row and the sync key are written whenever this branch
                                    // runs, even if nothing new was appended.
                                    spo2DayModelImp.updateNode(mac, currentDate, spo2DayBean)
                                    SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_spo2_sync_time" + mac, currentDate)
                                }
                            }
                        } else {
                            // Without a stored sync date, only today's row is rebuilt from the
                            // full list, and a trailing 00:00:00 reading stays on this day.
                            if (currentDate == DateUtils.getCurrentDate()) {
                                val spo2DayBean = spo2DayModelImp.queryNode(mac, currentDate)
                                spo2DayBean?.run {
                                    spo2List?.run {
                                        val dayData = spo2DayBean.spo2DayInfo
                                        dayData.spo2DataInfoList.clear()
                                        for (i in 0..spo2List.size-1 step 1) {
                                            val spo2Model = spo2List.get(i)
                                            val oxygenValue = spo2Model.oxygenValue
                                            val date = DateUtils.addDateLine(spo2Model.calendar)
                                            val hour = DateUtils.convertTime(spo2Model.time)
                                            val spo2HourInfo = Spo2HourInfo()
                                            spo2HourInfo.date = date
                                            spo2HourInfo.time = hour
                                            spo2HourInfo.oxygenValue = oxygenValue
                                            dayData.spo2DataInfoList.add(spo2HourInfo)
                                        }

                                        spo2DayBean.spo2DayInfo = dayData
                                        spo2DayModelImp.updateNode(mac, currentDate, spo2DayBean)
                                        SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_spo2_sync_time" + mac, currentDate)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取当前日期七天的体温测试数据
     */
    fun getSevenTemperatureData(mac: String,limit : Long) : MutableList<TemperatureDayInfo>? {
        // Rows are returned as stored, with no DataProcessUtils pass, unlike steps, heart rate and
        // oxygen.
        val temperatureDayData = TemperatureDayModel.getInstance().queryNodeListLimit(mac,limit)
        val temperatureDayInfoList = mutableListOf<TemperatureDayInfo>()
        if (ListUtil.isNoEmpty(temperatureDayData)) {
           temperatureDayData?.forEach {
               temperatureDayInfoList.add(it.temperatureDayInfo)
           }
        }
        return temperatureDayInfoList
    }

    /**
     * 获取选择日期的体温测试数据
     */
    fun getIndexTemperatureData(mac: String,date: String): TemperatureDayInfo? {
        // Null when no temperature row exists for this mac and date.
        val temperatureDayBean = TemperatureDayModel.getInstance().queryNode(mac, date)
        return if(temperatureDayBean == null) null else temperatureDayBean.temperatureDayInfo
    }

    /**
     * 保存体温数据
     */
    fun saveTemperatureData(mac: String) {
        // Temperature keeps no sync-date key. A missing day is inserted, an existing day is
        // rebuilt only when it is today, and older stored days don't change. There is no midnight
        // rule here.
        val dateList = mutableListOf<String>()
        for (i in 6 downTo 0) {
            dateList.add(DateUtils.getPastDate(i, DateUtils.getCurrentDate()))
        }
        val temperatureImp = TemperatureDayModel.getInstance()
        val memberId = LoginUtils.getInstance().memberId
        dateList?.run {
            for (index in 0..dateList.size-1) {
                val currentDate = dateList[index]
                val date = currentDate.replace("-", "")

                val temperatureList : MutableList<TemperatureInfo>? = mUTESQLOperate.queryTemperatureDate(date)
                if (ListUtil.isNoEmpty(temperatureList)) {
                    // The last reading sets last_temperature_value and last_temperature_time. Its
                    // time comes from secondTime through convertTime2, while the other types use
                    // time with convertTime.
                    val tempInfo = temperatureList!![temperatureList.size - 1]
                    val bodyTemperature = tempInfo.bodyTemperature
                    val currentTime = DateUtils.addDateLine(tempInfo.calendar)
                    val lastTime = DateUtils.convertTime2(tempInfo.secondTime)
                    SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_temperature_value" + mac, bodyTemperature.toString())
                    SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_temperature_time" + mac, "$currentTime $lastTime")

                    if (!temperatureImp.existNode(mac, currentDate)) {
                        val temperatureDayBean = TemperatureDayBean()
                        temperatureDayBean.macAddress = mac
                        temperatureDayBean.memberId = memberId
                        temperatureDayBean.date = currentDate
                        temperatureDayBean.dateLong = DateUtils.convertTimeToLong(currentDate, DateUtils.getFormaterYMD())
                        val temperatureDay = TemperatureDayInfo()
                        temperatureDay.date = currentDate

                        val temperatureHourList = mutableListOf<TemperatureHourInfo>()
                        temperatureList.forEach {
                            val model = it
                            val bodyTemperature = model.bodyTemperature
                            val date = DateUtils.addDateLine(model.calendar)
                            val hour = DateUtils.convertTime2(model.secondTime)

                            val temperatureHour = TemperatureHourInfo()
                            temperatureHour.date = date
                            temperatureHour.time = hour
                            temperatureHour.bodyTemperature = bodyTemperature

                            temperatureHourList.add(temperatureHour)
                        }
                        temperatureDay.temperatureList.addAll(temperatureHourList)
                        temperatureDayBean.temperatureDayInfo = temperatureDay
                        temperatureImp.insertNode(mac, currentDate, temperatureDayBean)
                    } else {
                        // Today's stored list is cleared and refilled, so after this branch it
                        // matches the SDK list for today.
                        if (currentDate == DateUtils.getCurrentDate()) {
                            val temperatureDayBean = temperatureImp.queryNode(mac, currentDate)
                            temperatureDayBean?.run {
                                val dayData = temperatureDayBean.temperatureDayInfo
                                dayData.temperatureList.clear()
                                temperatureList?.run {
                                    val temperatureHourList = mutableListOf<TemperatureHourInfo>()
                                    temperatureList.forEach {
                                        val model = it
                                        val bodyTemperature = model.bodyTemperature
                                        val date = DateUtils.addDateLine(model.calendar)
                                        val hour = DateUtils.convertTime2(model.secondTime)

                                        val temperatureHour = TemperatureHourInfo()
                                        temperatureHour.date = date
                                        temperatureHour.time = hour
                                        temperatureHour.bodyTemperature = bodyTemperature

                                        temperatureHourList.add(temperatureHour)
                                    }

                                    dayData.temperatureList.addAll(temperatureHourList)
                                    temperatureDayBean.temperatureDayInfo = dayData
                                    temperatureImp.updateNode(mac, currentDate, temperatureDayBean)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取当前日期七天的睡眠数据
     */
    fun getSevenSleepData(mac: String) : MutableList<SleepDayInfo>?{
        // Returns every row the model yields for the mac; there is no limit argument here, unlike
        // the step, heart and oxygen readers.
        val dataList = SleepDayModel.getInstance().queryNodeList(mac)
        val sleepDayList = mutableListOf<SleepDayInfo>()
        if (ListUtil.isNoEmpty(dataList)) {
            dataList?.forEach {
                sleepDayList.add(it.sleepDayInfo)
            }
        }
        return sleepDayList
    }

    /**
     * 获取选择日期的睡眠数据
     */
    fun getSleepData(mac: String,date: String): SleepDayInfo? {
        // Null when no sleep row exists for this mac and date.
        val sleepDayBean = SleepDayModel.getInstance().queryNode(mac, date)
        return if(sleepDayBean == null) null else sleepDayBean.sleepDayInfo
    }

    /**
     * 保存睡眠数据
     */
    fun saveSleepData(mac: String) {
        // Follows the same seven-day walk and sync-date rules as steps, for sleep; days whose SDK
        // total is zero are skipped.
        val dateList = mutableListOf<String>()
        for (i in 6 downTo 0) {
            dateList.add(DateUtils.getPastDate(i, DateUtils.getCurrentDate()))
        }
        val sleepDayImp = SleepDayModel.getInstance()
        val memberId = LoginUtils.getInstance().memberId

        dateList?.run {
            for (index in 0..dateList.size-1) {
                val currentDate = dateList[index]
                val date = currentDate.replace("-", "")

                val sleepInfo = mUTESQLOperate.querySleepInfo(date)
                if (sleepInfo != null) {
                    if(sleepInfo.sleepTotalTime != 0) {
                        // The total is split with / 60 and % 60, so 450 gives 7 and 30; each part
                        // goes through addZero and they are joined with a colon.
                        val totalTime = sleepInfo.sleepTotalTime
                        val hourStr = DateUtils.addZero(totalTime / 60)
                        val minStr = DateUtils.addZero(totalTime % 60)
                        SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_sleep_total_sleep" + mac, "$hourStr:$minStr")
                        LogUtils.d("DataBaseUtils 同步数据 saveSleepData date = $date , sleepTotal = ${sleepInfo.sleepTotalTime} , hourStr = $hourStr , minStr = $minStr")

                        // endTime is split the same way, so 390 gives 6 and 30, saved with the
                        // date and ":00" seconds. The key is written for every day with sleep, so
                        // after the ascending loop it holds the newest day.
                        val endHourStr = DateUtils.addZero(sleepInfo.endTime / 60)
                        val endMinStr = DateUtils.addZero(sleepInfo.endTime % 60)
                        SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_sleep_end_time" + mac, "$currentDate $endHourStr:$endMinStr:00")

                        if (!sleepDayImp.existNode(mac, currentDate)) {
                            SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_sleep_sync_time" + mac, currentDate)

                            // Despite the names, startTime and startLong are the wake time on
                            // currentDate, and endLong is when sleep began: wake minus the total
                            // in milliseconds. Example: a 06:30 wake with a 450 total subtracts
                            // 450 * 60 * 1000 = 27,000,000 ms. That gives 23:00 the previous day
                            // as beginTime, with 06:30 as endTime.
                            val startTime = "$currentDate ${DateUtils.addZero(sleepInfo.endTime / 60)}:${DateUtils.addZero(sleepInfo.endTime % 60)}"
                            val startLong = DateUtils.convertTimeToLong(startTime, DateUtils.getFormaterYMDHM())
                            val endLong = startLong - sleepInfo.sleepTotalTime * 60 * 1000
                            val sleepDayInfo = SleepDayInfo()
                            sleepDayInfo.date = currentDate
                            sleepDayInfo.beginTime = DateUtils.getFormatedDate(endLong, DateUtils.getFormaterYMDHM(), "")
                            sleepDayInfo.endTime = DateUtils.getFormatedDate(startLong, DateUtils.getFormaterYMDHM(), "")
                            sleepDayInfo.deepTime = sleepInfo.deepTime
                            sleepDayInfo.lightTime = sleepInfo.lightTime
                            sleepDayInfo.awakeTime = sleepInfo.awakeTime
                            sleepDayInfo.awakeCount = sleepInfo.awakeCount
                            sleepDayInfo.sleepTotalTime = sleepInfo.sleepTotalTime

                            // Segment longs are chained from the sleep start, each adding diffTime
                            // minutes; the SDK's own segment start and end only feed the display
                            // strings. Example: a 23:00 start with diffTimes 30 and 90 gives
                            // 23:00–23:30 and 23:30–01:00.
                            var startTimeLong = 0L
                            for (i in 0..sleepInfo.sleepInfoList.size - 1 step 1) {
                                val sleepTimeInfo = sleepInfo.sleepInfoList[i]
                                val sleepHour = SleepHour()
                                sleepHour.startTime = DateUtils.convertTime(sleepTimeInfo.startTime)
                                sleepHour.endTime = DateUtils.convertTime(sleepTimeInfo.endTime)
                                if(i == 0) {
                                    startTimeLong = endLong
                                }

                                val endTimeLong = startTimeLong + sleepTimeInfo.diffTime * 60 * 1000
                                sleepHour.startTimeLong = startTimeLong
                                sleepHour.endTimeLong = endTimeLong
                                sleepHour.diffTime = sleepTimeInfo.diffTime
                                sleepHour.sleepType = sleepTimeInfo.colorIndex
                                sleepDayInfo.sleepHourList.add(sleepHour)

                                startTimeLong = endTimeLong
                            }
                            // The sleep line is built from the finished segment list, so it must
                            // come after the loop.
                            sleepDayInfo.sleepLine = DataProcessUtils.dealSleepHourData(sleepDayInfo.sleepHourList)

                            val sleepDayBean = SleepDayBean()
                            sleepDayBean.macAddress = mac
                            sleepDayBean.memberId = memberId
                            sleepDayBean.date = currentDate
                            sleepDayBean.dateLong = DateUtils.convertTimeToLong(currentDate, DateUtils.getFormaterYMD())
                            sleepDayBean.sleepDayInfo = sleepDayInfo
                            sleepDayImp.insertNode(mac, currentDate, sleepDayBean)
                        } else {
                            val lastDate = SharedPreferencesUtils.getParam(ContextHolder.getContext(), "last_sleep_sync_time" + mac, "") as String
                            if (StringUtils.isNoEmpty(lastDate)) {
                                val lastLong = DateUtils.convertTimeToLong(lastDate, DateUtils.getFormaterYMD())
                                val dateLong = DateUtils.convertTimeToLong(currentDate, DateUtils.getFormaterYMD())
                                // From the stored sync date onward, existing rows are rebuilt in
                                // place from the SDK.
                                if (dateLong >= lastLong) {
                                    val sleepDayBean = sleepDayImp.queryNode(mac, currentDate)
                                    sleepDayBean?.run {
                                        val sleepDayInfo = sleepDayBean.sleepDayInfo

                                        val startTime = "$currentDate ${DateUtils.addZero(sleepInfo.endTime / 60)}:${DateUtils.addZero(sleepInfo.endTime % 60)}"
                                        val startLong = DateUtils.convertTimeToLong(startTime, DateUtils.getFormaterYMDHM())
                                        val endLong = startLong - sleepInfo.sleepTotalTime * 60 * 1000
                                        sleepDayInfo.date = currentDate
                                        sleepDayInfo.beginTime = DateUtils.getFormatedDate(endLong, DateUtils.getFormaterYMDHM(), "")
                                        sleepDayInfo.endTime = DateUtils.getFormatedDate(startLong, DateUtils.getFormaterYMDHM(), "")
                                        sleepDayInfo.deepTime = sleepInfo.deepTime
                                        sleepDayInfo.lightTime = sleepInfo.lightTime
                                        sleepDayInfo.awakeTime = sleepInfo.awakeTime
                                        sleepDayInfo.awakeCount = sleepInfo.awakeCount
                                        sleepDayInfo.sleepTotalTime = sleepInfo.sleepTotalTime

                                        // Segments are cleared before rebuilding, so a refresh
                                        // doesn't append to the old list.
                                        sleepDayInfo.sleepHourList.clear()
                                        var startTimeLong = 0L
                                        for (i in 0..sleepInfo.sleepInfoList.size - 1 step 1) {
                                            val sleepTimeInfo = sleepInfo.sleepInfoList[i]
                                            val sleepHour = SleepHour()
                                            sleepHour.startTime = DateUtils.convertTime(sleepTimeInfo.startTime)
                                            sleepHour.endTime = DateUtils.convertTime(sleepTimeInfo.endTime)
                                            if(i == 0) {
                                                startTimeLong = endLong
                                            }

                                            val endTimeLong = startTimeLong + sleepTimeInfo.diffTime * 60 * 1000
                                            sleepHour.startTimeLong = startTimeLong
                                            sleepHour.endTimeLong = endTimeLong
                                            sleepHour.diffTime = sleepTimeInfo.diffTime
                                            sleepHour.sleepType = sleepTimeInfo.colorIndex
                                            sleepDayInfo.sleepHourList.add(sleepHour)

                                            startTimeLong = endTimeLong
                                        }
                                        sleepDayInfo.sleepLine = DataProcessUtils.dealSleepHourData(sleepDayInfo.sleepHourList)
                                        sleepDayBean.sleepDayInfo = sleepDayInfo
                                        sleepDayImp.updateNode(mac, currentDate, sleepDayBean)
                                        SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_sleep_sync_time" + mac, currentDate)
                                    }
                                }
                            } else {
                                // Without a stored sync date, only today's existing row is
                                // rebuilt.
                                if (currentDate == DateUtils.getCurrentDate()) {
                                    val sleepDayBean = sleepDayImp.queryNode(mac, currentDate)
                                    sleepDayBean?.run {
                                        val sleepDayInfo = sleepDayBean.sleepDayInfo

                                        val startTime = "$currentDate ${DateUtils.addZero(sleepInfo.endTime / 60)}:${DateUtils.addZero(sleepInfo.endTime % 60)}"
                                        val startLong = DateUtils.convertTimeToLong(startTime, DateUtils.getFormaterYMDHM())
                                        val endLong = startLong - sleepInfo.sleepTotalTime * 60 * 1000
                                        sleepDayInfo.date = currentDate
                                        sleepDayInfo.beginTime = DateUtils.getFormatedDate(endLong, DateUtils.getFormaterYMDHM(), "")
                                        sleepDayInfo.endTime = DateUtils.getFormatedDate(startLong, DateUtils.getFormaterYMDHM(), "")
                                        sleepDayInfo.deepTime = sleepInfo.deepTime
                                        sleepDayInfo.lightTime = sleepInfo.lightTime
                                        sleepDayInfo.awakeTime = sleepInfo.awakeTime
                                        sleepDayInfo.awakeCount = sleepInfo.awakeCount
                                        sleepDayInfo.sleepTotalTime = sleepInfo.sleepTotalTime

                                        sleepDayInfo.sleepHourList.clear()
                                        var startTimeLong = 0L
                                        for (i in 0..sleepInfo.sleepInfoList.size - 1 step 1) {
                                            val sleepTimeInfo = sleepInfo.sleepInfoList[i]
                                            val sleepHour = SleepHour()
                                            sleepHour.startTime = DateUtils.convertTime(sleepTimeInfo.startTime)
                                            sleepHour.endTime = DateUtils.convertTime(sleepTimeInfo.endTime)
                                            if(i == 0) {
                                                startTimeLong = endLong
                                            }

                                            val endTimeLong = startTimeLong + sleepTimeInfo.diffTime * 60 * 1000
                                            sleepHour.startTimeLong = startTimeLong
                                            sleepHour.endTimeLong = endTimeLong
                                            sleepHour.diffTime = sleepTimeInfo.diffTime
                                            sleepHour.sleepType = sleepTimeInfo.colorIndex
                                            sleepDayInfo.sleepHourList.add(sleepHour)

                                            startTimeLong = endTimeLong
                                        }
                                        sleepDayInfo.sleepLine = DataProcessUtils.dealSleepHourData(sleepDayInfo.sleepHourList)
                                        sleepDayBean.sleepDayInfo = sleepDayInfo
                                        sleepDayImp.updateNode(mac, currentDate, sleepDayBean)
                                        SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_sleep_sync_time" + mac, currentDate)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取手环步数
     */
    fun getTodayWalkStep() : StepOneDayAllInfo?{
        // Today's key comes from the SDK's CalendarUtils and is passed as is, with no dash
        // stripping; whatever the SDK returns is returned, null included.
        val currentDate = CalendarUtils.getCalendar(0)
        return mUTESQLOperate.queryRunWalkInfo(currentDate)
    }

    /**
     * 获取运动模式步数
     */
    fun getTodaySportModelStep() : StepDistanceKcal?{
        // Sums today's sport sessions from the SDK into one result; it never returns null, and no
        // sessions give zeros.
        val date = CalendarUtils.getCalendar(0)
        val sportsModesList = mUTESQLOperate.querySportsModes(date)
        val stepDistanceKcal = StepDistanceKcal()
        var step = 0
        var distance = 0f
        var kcal = 0
        if (ListUtil.isNoEmpty(sportsModesList)) {
            sportsModesList?.forEach {
                // A session is skipped only when both its steps and its distance are zero.
                // Example: sessions of (0 steps, 0.0) and (1200 steps, 0.8, 60 kcal) give 1200,
                // 0.8 and 60.
                if(!(it.bleStepCount == 0 && it.bleSportsDistance == 0f)) {
                    step += it.bleStepCount
                    distance += it.bleSportsDistance
                    kcal += it.bleSportsCalories
                }
            }
        }
        stepDistanceKcal.step = step
        stepDistanceKcal.distance = distance.toDouble()
        stepDistanceKcal.kcal = kcal
        return stepDistanceKcal
    }

    /**
     * 获取设备的运动数据
     */
    fun getSevenSportModel(mac: String) : MutableList<SportModelInfo> {
        // Returns every stored session for the mac, or an empty list when there are none.
        val listDb = SportModel.getInstance().queryNodeList(mac)
        val modelList = mutableListOf<SportModelInfo>()
        if (ListUtil.isNoEmpty(listDb)) {
            listDb!!.forEach {
                modelList.add(it.sportModelInfo)
            }
        }
        return modelList
    }

    /**
     * 获取运动数据
     */
    fun getSportModelData(mac: String,offset: Int,limit: Long) : MutableList<SportModelInfo>? {
        // Pages through stored sessions with offset widened to Long; the list is empty when the
        // page holds nothing.
        val listDb = SportModel.getInstance().queryNodeListLimit(mac, offset.toLong(), limit)
        val modelList = mutableListOf<SportModelInfo>()
        if (ListUtil.isNoEmpty(listDb)) {
            listDb!!.forEach {
                modelList.add(it.sportModelInfo)
            }
        }
        return modelList
    }

    /**
     * 获得选择日期的运动数据
     */
    fun getIndexSportData(mac: String,date: String,startTime : String): SportModelInfo? {
        // A session is found by mac, date and its start time string, the same three values
        // saveSportModelData inserts under.
        val model =
            SportModel.getInstance().queryNode(mac, date, startTime)
        return if(model == null) null else model.sportModelInfo
    }

    /**
     * Returns all sessions stored for this mac and date, or an empty list when there are none.
     */
    fun getIndexSportData(mac: String,date: String) : MutableList<SportModelInfo>{
        val sportList = mutableListOf<SportModelInfo>()
        val sportBeanList = SportModel.getInstance().queryNodeList(mac, date)
        if(ListUtil.isNoEmpty(sportBeanList)) {
            sportBeanList!!.forEach {
                sportList.add(it.sportModelInfo)
            }
        }
        return sportList
    }

    /**
     * 保存运动数据
     */
    fun saveSportModelData(mac: String) {
        // Stores each SDK sport session of the last seven days that is not yet stored under its
        // mac, date and start time. Sessions already stored are not updated.
        LogUtils.d("DataBaseUtils 同步数据 saveSportModelData mac = $mac")
        val dateList = mutableListOf<String>()
        for (i in 6 downTo 0) {
            dateList.add(DateUtils.getPastDate(i, DateUtils.getCurrentDate()))
        }
        val sportDayImp = SportModel.getInstance()
        val memberId = LoginUtils.getInstance().memberId
        dateList?.run {
            for (index in 0..dateList.size-1) {
                val currentDate = dateList[index]
                val date = currentDate.replace("-", "")

                val sportModelList = mUTESQLOperate.querySportsModes(date)
                if (ListUtil.isNoEmpty(sportModelList)) {
                    sportModelList?.forEach {
                        val startTime = DateUtils.addTimeLine(it.startDateTime)
                        val endTime = DateUtils.addTimeLine(it.endDateTime)
                        LogUtils.d("DataBaseUtils 同步数据 saveSportModelData mac = $mac , querySportsModes currentSportsModes startTime = $startTime , endTime = $endTime , step = ${it.bleStepCount} ,  distance = ${it.bleSportsDistance} , bleSportsCount = ${it.bleSportsCount} , pace = ${it.bleAveragePace} , pace 转换 = ${it.bleAveragePace / 60}'${it.bleAveragePace % 60}''")
                    }

                    // The last_sport_model keys take the first session in the SDK list and are
                    // overwritten per day, so the newest day with sessions wins. Duration is split
                    // with / 3600 and % 3600 / 60, so 5430 gives 1 and 30.
                    val modelInfo = sportModelList[0]
                    val startTime = DateUtils.addTimeLine(modelInfo.startDateTime)
                    val hourStr = DateUtils.addZero(modelInfo.duration / 3600)
                    val minStr = DateUtils.addZero(modelInfo.duration % 3600 / 60)
                    SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_sport_model_total_time" + mac, "$hourStr:$minStr")
                    SharedPreferencesUtils.setParam(ContextHolder.getContext(), "last_sport_model_start_time" + mac, startTime)

                    LogUtils.d("DataBaseUtils 同步数据 saveSportModelData =======================================")
                    sportModelList?.run {
                        for (i in 0..sportModelList.size - 1 step 1) {
                            val modelInfo = sportModelList[i]
                            val startTime = DateUtils.addTimeLine(modelInfo.startDateTime)
                            val endTime = DateUtils.addTimeLine(modelInfo.endDateTime)
                            // startTimeLong parses the addTimeLine string with the full
                            // year-month-day time formatter.
                            val startTimeLong = DateUtils.convertTimeToLong(startTime, DateUtils.getFormaterYMDHMS())
                            val duration = modelInfo.duration

                            if (!sportDayImp.existNode(mac, currentDate, startTime)) {
                                val sportModelInfo = SportModelInfo()
                                sportModelInfo.date = currentDate
                                sportModelInfo.sportModel = modelInfo.currentSportsModes
                                sportModelInfo.startTime = startTime
                                sportModelInfo.endTime = endTime
                                sportModelInfo.distance = modelInfo.bleSportsDistance
                                sportModelInfo.calories = modelInfo.bleSportsCalories
                                sportModelInfo.sportTime = duration
                                sportModelInfo.sportCount = modelInfo.bleSportsCount
                                sportModelInfo.pace = modelInfo.bleAveragePace
                                // bleAveragePace is split with / 60 and % 60, each part passed
                                // through addZero and followed by ' and '' marks; 385 gives 6 and
                                // 25.
                                sportModelInfo.averagePace = "${DateUtils.addZero(modelInfo.bleAveragePace / 60)}'${DateUtils.addZero(modelInfo.bleAveragePace % 60)}''"
                                sportModelInfo.step = modelInfo.bleStepCount

                                // The per-session heart-rate curve is built only when the average
                                // rate is non-zero; min and max are copied either way.
                                if (modelInfo.bleAverageRate != 0) {
                                    sportModelInfo.averageHeartRate = modelInfo.bleAverageRate
                                    // bleAllRate is a hex string turned into bytes, and
                                    // HexUtils.getHeartRate reads each byte as a rate.
                                    val heartRateList =
                                        GBUtils.getInstance(ContextHolder.getContext()).hexStringToBytes(modelInfo.bleAllRate)
                                    // 每 6 个心率取一次平均值，0 值不计入
                                    val cycleCount = heartRateList.size / 6
                                    // Example: 14 bytes give two full groups of 6 and a remainder
                                    // of 2, so three points. A group of 70, 0, 72, 0, 74, 0 sums
                                    // to 216 over 3 valid values, giving 72; an all-zero group
                                    // adds 0.
                                    val remainderCount = heartRateList.size % 6
                                    if (cycleCount > 0) {
                                        for (j in 0..cycleCount - 1 step 1) {
                                            var sumHeartRate = 0
                                            var validCount = 0
                                            for (k in j * 6..j * 6 + 6 - 1 step 1) {
                                                val heartRate = HexUtils.getHeartRate(heartRateList[k])
                                                if (heartRate != 0) {
                                                    sumHeartRate += heartRate
                                                    validCount++
                                                }
                                            }
                                            if (validCount != 0) {
                                                sumHeartRate /= validCount
                                            }
                                            sportModelInfo.heartRateList.add(sumHeartRate)
                                        }
                                    }

                                    // The leftover values form one shorter last group, averaged
                                    // with the same zero rule.
                                    if (remainderCount != 0) {
                                        var sumHeartRate = 0
                                        var validCount = 0
                                        for (k in heartRateList.size - remainderCount..heartRateList.size - 1 step 1) {
                                            val heartRate = HexUtils.getHeartRate(heartRateList[k])
                                            if (heartRate != 0) {
                                                sumHeartRate += heartRate
                                                validCount++
                                            }
                                        }
                                        if (validCount != 0) {
                                            sumHeartRate /= validCount
                                        }
                                        sportModelInfo.heartRateList.add(sumHeartRate)
                                    }
                                }
                                sportModelInfo.minHeart = modelInfo.bleMinRate
                                sportModelInfo.maxHeart = modelInfo.bleMaxRate

                                val sportModelBean = SportModelBean()
                                sportModelBean.macAddress = mac
                                sportModelBean.memberId = memberId
                                sportModelBean.date = currentDate
                                sportModelBean.startTime = startTime
                                sportModelBean.startTimeLong = startTimeLong
                                sportModelBean.sportModelInfo = sportModelInfo
                                // The start time is part of the key, so running the sync again for
                                // the same day adds no duplicates.
                                sportDayImp.insertNode(mac, currentDate, startTime, sportModelBean)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取设备闹钟信息
     */
    fun getDeviceAlarm(mac: String) : MutableList<AlarmInfo> {
        // With no stored row, three default AlarmInfo entries are created, saved under the mac and
        // returned, so the first call for a mac yields three slots.
        val deviceAlarmModel = DeviceAlarmModel.getInstance() as DeviceAlarmModel
        val alarmBean = deviceAlarmModel.queryNode(mac)
        val alarmList = mutableListOf<AlarmInfo>()
        if(alarmBean != null){
            alarmList.addAll(alarmBean.deviceAlarmInfo.alarmList)
        } else {
            alarmList.add(AlarmInfo())
            alarmList.add(AlarmInfo())
            alarmList.add(AlarmInfo())
            val alarmBean = AlarmBean()
            val deviceAlarmInfo = DeviceAlarmInfo()
            deviceAlarmInfo.alarmList.addAll(alarmList)
            alarmBean.memberId = LoginUtils.getInstance().memberId
            alarmBean.macAddress = mac
            alarmBean.deviceAlarmInfo = deviceAlarmInfo
            deviceAlarmModel.insertNode(mac, alarmBean)
        }
        return alarmList
    }

    /**
     * 更新设备闹钟信息
     */
    fun updateDeviceAlarm(mac: String, position: Int, alarmInfo: AlarmInfo) {
        // Copies fields into the stored entry at position rather than replacing it, and sets that
        // entry's position; position must be an index into the stored list. No stored row, or an
        // empty list, leaves storage unchanged.
        val deviceAlarmModel = DeviceAlarmModel.getInstance() as DeviceAlarmModel
        val alarmBean = deviceAlarmModel.queryNode(mac)
        alarmBean?.run {
            val deviceAlarmInfo = alarmBean.deviceAlarmInfo
            val alarmList = deviceAlarmInfo.alarmList
            if (ListUtil.isNoEmpty(alarmList)) {
                val info = alarmList[position]
                info.time = alarmInfo.time
                info.isSun = alarmInfo.isSun
                info.isMon = alarmInfo.isMon
                info.isTue = alarmInfo.isTue
                info.isWed = alarmInfo.isWed
                info.isThu = alarmInfo.isThu
                info.isFri = alarmInfo.isFri
                info.isSat = alarmInfo.isSat
                info.isCheck = alarmInfo.isCheck
                info.position = position

                alarmBean.deviceAlarmInfo = deviceAlarmInfo
                deviceAlarmModel.updateNode(mac, alarmBean)
            }
        }
    }

    /**
     * 存储联系人数据
     */
    fun saveContactsData(mac: String, list: MutableList<UserContactInfo>) {
        // An existing row is emptied and refilled, so an empty list stores an empty contact list;
        // with no row, an empty list stores nothing.
        val contactsModel = ContactsModel.getInstance() as ContactsModel
        if(contactsModel.existNode(mac)) {
           val model = contactsModel.queryNode(mac)
           model?.run {
               val data = model.contactsData
               data.datas.clear()
               if(ListUtil.isNoEmpty(list)) {
                   data.datas.addAll(list)
               }
               model.contactsData = data
               contactsModel.updateNode(mac, model)
           }
        } else {
            if(ListUtil.isNoEmpty(list)) {
                val bean = ContactBean()
                bean.macAddress = mac
                bean.memberId = LoginUtils.getInstance().memberId
                val data = ContactsData()
                data.datas.addAll(list)
                bean.contactsData = data
                contactsModel.insertNode(mac, bean)
            }
        }
    }

    /**
     * 获取联系人信息
     */
    fun getContactsData(mac: String) : MutableList<UserContactInfo> {
        // The returned list is new, so adding to or removing from it doesn't change
        // model.contactsData.datas; the list is empty when no row exists.
        val contactsModel = ContactsModel.getInstance() as ContactsModel
        val list = mutableListOf<UserContactInfo>()
        if(contactsModel.existNode(mac)) {
            val model = contactsModel.queryNode(mac)
            model?.run {
                list.addAll(model.contactsData.datas)
            }
        }
        return list
    }
}
