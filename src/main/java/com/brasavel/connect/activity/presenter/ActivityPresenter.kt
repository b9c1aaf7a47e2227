package com.brasavel.connect.activity.presenter

import android.app.Activity
import android.util.Log

import com.brasavel.connect.AppApplication
import com.brasavel.connect.R
import com.brasavel.connect.activity.contract.ActivityContract
import com.brasavel.connect.activity.entity.DashBoardData
import com.brasavel.connect.activity.entity.DashBoardDataInfo
import com.brasavel.connect.activity.entity.DashBoardModule
import com.brasavel.connect.activity.entity.DashboardCardInfo
import com.brasavel.connect.activity.entity.DeviceTokenInfo
import com.brasavel.connect.activity.entity.StepDistanceKcal
import com.brasavel.connect.activity.entity.UploadRecord
import com.brasavel.connect.activity.entity.WeatherInfo
import com.brasavel.connect.activity.net.ActivityApi
import com.brasavel.connect.activity.net.ActivityHealthApi
import com.brasavel.connect.activity.request.GetWeatherRequest
import com.brasavel.connect.activity.request.UpdateDayStepDistanceRequest
import com.brasavel.connect.activity.request.UpdateFirmwareVersionRequest
import com.brasavel.connect.activity.request.UpdateHeartDetailRequest
import com.brasavel.connect.activity.request.UpdateSleepDetailRequest
import com.brasavel.connect.activity.request.UpdateSpo2DetailRequest
import com.brasavel.connect.activity.request.UpdateSportDataRequest
import com.brasavel.connect.activity.request.UpdateStepDetailRequest
import com.brasavel.connect.activity.request.UpdateTemperatureRequest
import com.brasavel.connect.activity.util.DeviceDashBoardCardUtils
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.device.entity.DeviceInfo
import com.brasavel.connect.device.net.DeviceApi
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.net.LoginApi
import com.brasavel.connect.setting.entity.FirmwareVersionInfo
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.getDashBoardTime
import com.brasavel.connect.heartAlarm
import com.brasavel.connect.mDashboardTitleMap
import com.brasavel.connect.unitTemperature
import com.brasavel.connect.unitWeight
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Presenter for the activity screen. Each request first checks that a view is attached, then
 * forwards success or failure to that view. It also builds the dashboard card list from the server
 * or from the local database.
 */
class ActivityPresenter(private var mActivity: Activity) : BasePresenter(), ActivityContract.Presenter {


    /**
     * Card models built by setupDashBoardData. It only ever appends, so callers clear this list
     * before rebuilding, or cards would show twice.
     */
    var dashboardCardInfoList: MutableList<DashboardCardInfo> = mutableListOf()

    /**
     * Casts the base view to the contract view. Returns null once no view is attached, so callers
     * can stop early.
     */
    private fun getLocalView(): ActivityContract.View? {
        return if (null == view) {
            null
        } else {
            val localView: ActivityContract.View = view as ActivityContract.View
            localView
        }
    }

    override fun getUserInfo() {
        // With no view attached, no request is sent and no callback fires.
        getLocalView() ?: return
        LoginApi.getInstance().getUserInfo(mActivity, object : IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
                override fun onError(error: ErrorResponse?) {
                    if (null != error && StringUtils.isNoEmpty(error.message)) {
                        ToastUtil.showShortToast(error.message)
                        // A non-empty message is shown as a toast and passed on. With no message,
                        // the view gets an empty string (next branch), so it always learns of the
                        // failure.
                        error.message?.let { getLocalView()?.getUserInfoFailure(it) }
                        LogUtils.d("onError：" + error.message)
                    } else {
                        getLocalView()?.getUserInfoFailure("")
                        LogUtils.d("onError error is Null")
                    }
                }

                override fun onCompleted() {}
                override fun onNext(response: BaseApiResultData<UserInfo>?) {
                    // The view is checked again here because the response can arrive after the
                    // view has gone.
                    val localView = getLocalView() ?: return
                    if (null != response && null != response.data) {
                        val userInfo = response.data
                        localView.getUserInfoSuccessful(userInfo!!)
                    } else {
                        // A response without data is still reported as success, with null. The
                        // view must handle a null user.
                        localView.getUserInfoSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            })

    }

    override fun getDeviceList() {
        getLocalView() ?: return
        DeviceApi.getInstance().getDeviceList(mActivity, object : IApiSubscriberCallBack<BaseApiResultData<List<DeviceInfo>>>() {
                override fun onError(error: ErrorResponse?) {
                    if (null != error && StringUtils.isNoEmpty(error.message)) {
                        ToastUtil.showShortToast(error.message)
                        error.message?.let { getLocalView()?.getDeviceListFailure(it) }
                        LogUtils.d("onError：" + error.message)
                    } else {
                        getLocalView()?.getDeviceListFailure("")
                        LogUtils.d("onError error is Null")
                    }
                }

                override fun onCompleted() {}
                override fun onNext(response: BaseApiResultData<List<DeviceInfo>>?) {
                    getLocalView() ?: return
                    val deviceList = response?.data
                    if (null != deviceList) {
                        getLocalView()!!.getDeviceListSuccessful(deviceList)
                    } else {
                        getLocalView()!!.getDeviceListSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            })

    }

    override fun updateFirmwareVersion(productKey: String, deviceName: String, deviceToken: String, request: UpdateFirmwareVersionRequest) {
        getLocalView() ?: return
        ActivityHealthApi.getInstance().updateFirmwareVersion(mActivity, productKey, deviceName, deviceToken, request, object : IApiSubscriberCallBack<BaseApiResultData<FirmwareVersionInfo>>() {
                override fun onError(error: ErrorResponse?) {
                    if (null != error && StringUtils.isNoEmpty(error.message)) {
                        ToastUtil.showShortToast(error.message)
                        error.message?.let { getLocalView()!!.updateFirmwareVersionFailure(it) }
                        LogUtils.d("ActivityPresenter 同步数据 updateFirmwareVersion onError：" + error.message)
                    } else {
                        getLocalView()!!.updateFirmwareVersionFailure("")
                        LogUtils.d("ActivityPresenter 同步数据 updateFirmwareVersion onError error is Null")
                    }
                }

                override fun onCompleted() {}
                override fun onNext(response: BaseApiResultData<FirmwareVersionInfo>?) {
                    val firmwareVersionInfo = response?.data
                    if (null != firmwareVersionInfo) {
                        getLocalView()!!.updateFirmwareVersionSuccessful(firmwareVersionInfo)
                    } else {
                        getLocalView()!!.updateFirmwareVersionSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            })


    }


    override fun getDeviceToken(deviceId: String, isWatchDevice: Boolean) {
        getLocalView() ?: return
        ActivityApi.getInstance().getDeviceToken(mActivity, deviceId, object : IApiSubscriberCallBack<BaseApiResultData<DeviceTokenInfo>>() {
                override fun onError(error: ErrorResponse?) {
                    if (null != error && StringUtils.isNoEmpty(error.message)) {
                        ToastUtil.showShortToast(error.message)
                        error.message?.let { getLocalView()!!.getDeviceTokenFailure(it) }
                        LogUtils.d("ActivityPresenter 同步数据 getDeviceToken onError：" + error.message)
                    } else {
                        getLocalView()!!.getDeviceTokenFailure("")
                        LogUtils.d("ActivityPresenter 同步数据 getDeviceToken onError error is Null")
                    }
                }

                override fun onCompleted() {}
                override fun onNext(response: BaseApiResultData<DeviceTokenInfo>?) {
                    val deviceTokenInfo = response?.data
                    if (null != deviceTokenInfo) {
                        getLocalView()!!.getDeviceTokenSuccessful(deviceTokenInfo)
                    } else {
                        getLocalView()!!.getDeviceTokenSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            })

    }

    override fun getHealthPlan() {
        getLocalView() ?: return
        LoginApi.getInstance().getHealthPlan(mActivity, object : IApiSubscriberCallBack<BaseApiResultData<HealthPlanInfo>>() {
                override fun onError(error: ErrorResponse?) {
                    if (null != error && StringUtils.isNoEmpty(error.message)) {
                        ToastUtil.showShortToast(error.message)
                        error.message?.let { getLocalView()!!.getHealthPlanFailure(it) }
                        LogUtils.d("ActivityPresenter 同步数据 getHealthPlan onError：" + error.message)
                    } else {
                        getLocalView()!!.getHealthPlanFailure("")
                        LogUtils.d("ActivityPresenter 同步数据 getHealthPlan onError error is Null")
                    }
                }

                override fun onCompleted() {}
                override fun onNext(response: BaseApiResultData<HealthPlanInfo>?) {
                    val healthPlanInfo = response?.data
                    if (null != healthPlanInfo) {
                        getLocalView()!!.getHealthPlanSuccessful(healthPlanInfo)
                    } else {
                        getLocalView()!!.getHealthPlanSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            })

    }

    override fun getUploadRecord(productKey: String, deviceName: String, deviceToken: String, keys: String) {
        getLocalView() ?: return
        // This callback takes UploadRecord directly, not wrapped in BaseApiResultData. The null
        // branch covers only a missing body.
        ActivityHealthApi.getInstance().getUploadRecord(mActivity, productKey, deviceName, deviceToken, keys, object : IApiSubscriberCallBack<UploadRecord>() {
                override fun onError(error: ErrorResponse?) {
                    if (null != error && StringUtils.isNoEmpty(error.message)) {
                        ToastUtil.showShortToast(error.message)
                        error.message?.let { getLocalView()!!.getUploadRecordFailure(it) }
                        LogUtils.d("ActivityPresenter 同步数据 getUploadRecord onError：" + error.message)
                    } else {
                        getLocalView()!!.getUploadRecordFailure("")
                        LogUtils.d("ActivityPresenter 同步数据 getUploadRecord onError error is Null")
                    }
                }

                override fun onCompleted() {}
                override fun onNext(response: UploadRecord?) {
                    if (null != response) {
                        getLocalView()!!.getUploadRecordSuccessful(response)
                    } else {
                        getLocalView()!!.getUploadRecordSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            })

    }


    override fun uploadDayStepHealth(productKey: String, deviceName: String, deviceToken: String, request: UpdateDayStepDistanceRequest) {
        getLocalView() ?: return
        ActivityHealthApi.getInstance().uploadDayStepHealth(mActivity, productKey, deviceName, deviceToken, request, object : IApiSubscriberCallBack<BaseApiResultData<UploadRecord>>() {
                override fun onError(error: ErrorResponse?) {
                    if (null != error && StringUtils.isNoEmpty(error.message)) {
                        ToastUtil.showShortToast(error.message)
                        error.message?.let { getLocalView()!!.uploadDayStepHealthFailure(it) }
                        LogUtils.d("ActivityPresenter 同步数据 uploadDayStepHealth onError = " + error.message)
                    } else {
                        getLocalView()!!.uploadDayStepHealthFailure("")
                        LogUtils.d("ActivityPresenter 同步数据 uploadDayStepHealth onError error is Null")
                    }
                }

                override fun onCompleted() {}
                override fun onNext(response: BaseApiResultData<UploadRecord>?) {
                    val record = response?.data
                    if (null != record) {
                        getLocalView()!!.uploadDayStepHealthSuccessful(record)
                    } else {
                        getLocalView()!!.uploadDayStepHealthSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            })

    }


    override fun uploadStepDetail(productKey: String, deviceName: String, deviceToken: String, request: UpdateStepDetailRequest) {
        getLocalView() ?: return
        ActivityHealthApi.getInstance().uploadStepDetail(mActivity, productKey, deviceName, deviceToken, request, object : IApiSubscriberCallBack<BaseApiResultData<UploadRecord>>() {
                override fun onError(error: ErrorResponse?) {
                    if (null != error && StringUtils.isNoEmpty(error.message)) {
                        ToastUtil.showShortToast(error.message)
                        error.message?.let { getLocalView()!!.uploadStepDetailFailure(it) }
                        LogUtils.d("ActivityPresenter 同步数据 uploadStepDetail onError = " + error.message)
                    } else {
                        getLocalView()!!.uploadStepDetailFailure("")
                        LogUtils.d("ActivityPresenter 同步数据 uploadStepDetail onError error is Null")
                    }
                }

                override fun onCompleted() {}
                override fun onNext(response: BaseApiResultData<UploadRecord>?) {
                    val record = response?.data
                    if (null != record) {
                        getLocalView()!!.uploadStepDetailSuccessful(record)
                    } else {
                        getLocalView()!!.uploadStepDetailSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            })

    }

    override fun uploadHeartDetail(productKey: String, deviceName: String, deviceToken: String, request: UpdateHeartDetailRequest) {
        getLocalView() ?: return
        ActivityHealthApi.getInstance().uploadHeartDetail(mActivity, productKey, deviceName, deviceToken, request, object : IApiSubscriberCallBack<BaseApiResultData<UploadRecord>>() {
                override fun onError(error: ErrorResponse?) {
                    if (null != error && StringUtils.isNoEmpty(error.message)) {
                        ToastUtil.showShortToast(error.message)
                        error.message?.let { getLocalView()!!.uploadHeartDetailFailure(it) }
                        LogUtils.d("onError：" + error.message)
                    } else {
                        getLocalView()!!.uploadHeartDetailFailure("")
                        LogUtils.d("onError error is Null")
                    }
                }

                override fun onCompleted() {}
                override fun onNext(response: BaseApiResultData<UploadRecord>?) {
                    val record = response?.data
                    if (null != record) {
                        getLocalView()!!.uploadHeartDetailSuccessful(record)
                    } else {
                        getLocalView()!!.uploadHeartDetailSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            })

    }

    override fun uploadSpo2Detail(productKey: String, deviceName: String, deviceToken: String, request: UpdateSpo2DetailRequest) {
        getLocalView() ?: return
        ActivityHealthApi.getInstance().uploadSpo2Detail(mActivity, productKey, deviceName, deviceToken, request, object : IApiSubscriberCallBack<BaseApiResultData<UploadRecord>>() {
                override fun onError(error: ErrorResponse?) {
                    if (null != error && StringUtils.isNoEmpty(error.message)) {
                        ToastUtil.showShortToast(error.message)
                        error.message?.let { getLocalView()!!.uploadSpo2DetailFailure(it) }
                        LogUtils.d("onError：" + error.message)
                    } else {
                        getLocalView()!!.uploadSpo2DetailFailure("")
                        LogUtils.d("onError error is Null")
                    }
                }

                override fun onCompleted() {}
                override fun onNext(response: BaseApiResultData<UploadRecord>?) {
                    val record = response?.data
                    if (null != record) {
                        getLocalView()!!.uploadSpo2DetailSuccessful(record)
                    } else {
                        getLocalView()!!.uploadSpo2DetailSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            })

    }

    override fun uploadTemperature(productKey: String, deviceName: String, deviceToken: String, request: UpdateTemperatureRequest) {
        getLocalView() ?: return
        ActivityHealthApi.getInstance().uploadTemperature(mActivity, productKey, deviceName, deviceToken, request, object : IApiSubscriberCallBack<BaseApiResultData<UploadRecord>>() {
                override fun onError(error: ErrorResponse?) {
                    if (null != error && StringUtils.isNoEmpty(error.message)) {
                        ToastUtil.showShortToast(error.message)
                        error.message?.let { getLocalView()!!.uploadTemperatureFailure(it) }
                        LogUtils.d("onError：" + error.message)
                    } else {
                        getLocalView()!!.uploadTemperatureFailure("")
                        LogUtils.d("onError error is Null")
                    }
                }

                override fun onCompleted() {}
                override fun onNext(response: BaseApiResultData<UploadRecord>?) {
                    val record = response?.data
                    if (null != record) {
                        getLocalView()!!.uploadTemperatureSuccessful(record)
                    } else {
                        getLocalView()!!.uploadTemperatureSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            })

    }

    override fun uploadSleepData(productKey: String, deviceName: String, deviceToken: String, request: UpdateSleepDetailRequest) {
        getLocalView() ?: return
        ActivityHealthApi.getInstance().uploadSleepData(mActivity, productKey, deviceName, deviceToken, request, object : IApiSubscriberCallBack<BaseApiResultData<UploadRecord>>() {
                override fun onError(error: ErrorResponse?) {
                    if (null != error && StringUtils.isNoEmpty(error.message)) {
                        ToastUtil.showShortToast(error.message)
                        error.message?.let { getLocalView()!!.uploadSleepDataFailure(it) }
                        LogUtils.d("onError：" + error.message)
                    } else {
                        getLocalView()!!.uploadSleepDataFailure("")
                        LogUtils.d("onError error is Null")
                    }
                }

                override fun onCompleted() {}
                override fun onNext(response: BaseApiResultData<UploadRecord>?) {
                    val record = response?.data
                    if (null != record) {
                        getLocalView()!!.uploadSleepDataSuccessful(record)
                    } else {
                        getLocalView()!!.uploadSleepDataSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            })

    }


    override fun uploadSportData(productKey: String, deviceName: String, deviceToken: String, request: UpdateSportDataRequest) {
        getLocalView() ?: return
        ActivityHealthApi.getInstance().uploadSportData(mActivity, productKey, deviceName, deviceToken, request, object : IApiSubscriberCallBack<BaseApiResultData<UploadRecord>>() {
                override fun onError(error: ErrorResponse?) {
                    if (null != error && StringUtils.isNoEmpty(error.message)) {
                        ToastUtil.showShortToast(error.message)
                        error.message?.let { getLocalView()!!.uploadSportDataFailure(it) }
                        LogUtils.d("onError：" + error.message)
                    } else {
                        getLocalView()!!.uploadSportDataFailure("")
                        LogUtils.d("onError error is Null")
                    }
                }

                override fun onCompleted() {}
                override fun onNext(response: BaseApiResultData<UploadRecord>?) {
                    val record = response?.data
                    if (null != record) {
                        getLocalView()!!.uploadSportDataSuccessful(record)
                    } else {
                        getLocalView()!!.uploadSportDataSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            })

    }


    /**
     * 排列数据中心内容
     *
     * @param dashBoardDataWatch 仪表盘数据(类似健康摘要内容)
     * @param dashBoardModuleList 卡片id(类似健康摘要id)
     */
    fun setupDashBoardData(dashBoardDataWatch: DashBoardDataInfo?, dashBoardModuleList: MutableList<DashBoardModule>?) {
        // Null or empty module list: nothing is built and dashboardCardInfoList is left as it was.
        if (ListUtil.isEmpty(dashBoardModuleList)) {
            return
        }
        // Asserts non-null after the empty check, so the list can be used as non-null below.
        dashBoardModuleList!!

        // 把步数卡片移到最前
        var i = 0
        // The loop stops right after one move. Shifting indices from removeAt never cause a
        // skipped element, and only the first card with id 1 is moved. This changes the caller's
        // list in place.
        val length = dashBoardModuleList.size - 1
        while (i <= length) {
            val dashBoardModule = dashBoardModuleList[i]
            if (dashBoardModule.cardId == 1) {
                dashBoardModuleList.removeAt(i)
                dashBoardModuleList.add(0, dashBoardModule)
                break
            }
            i++
        }

        // Read once, so every card's isNew check compares against the same date.
        val currentDate = DateUtils.getCurrentDate()

        for (dashBoardModule in dashBoardModuleList) {
            val dashboardCardInfo = DashboardCardInfo()
            dashboardCardInfo.cardId = dashBoardModule.cardId
            when (dashboardCardInfo.cardId) {
                1 -> { //步数
                    // The step card gets only a placeholder value here. Its real figures come
                    // later through updateDashBoardData.
                    dashboardCardInfo.bodyIndex = StepDistanceKcal().toString()//初始化
                }
                4 -> {
                    // With no heart-rate data the card shows "0". The status line comes from
                    // heartAlarm, not from the measured value.
                    var heartRate: Any = dashBoardDataWatch?.heartRate?.heartRate ?: "0"
                    val updateTime = dashBoardDataWatch?.heartRate?.updateTime ?: ""
                    dashboardCardInfo.status = getSportStatusFormat(heartAlarm, R.string.cardDesc_fh, R.string.bpm)
                    dashboardCardInfo.date =
                        if (StringUtils.isNoEmpty(updateTime)) (getDashBoardTime(updateTime)).toString() else ""
                    dashboardCardInfo.bodyIndex =
                        heartRate.toString()
                    // isNew is true only when updateTime holds today's date text.
                    dashboardCardInfo.isNew = isNewTime(currentDate, updateTime)
                }
                5 -> {
                    // totalTime is divided by 60 here, then split into hours and minutes. Example:
                    // 5400 -> 90 -> hour "1", mins "30". Any value under 60 gives 0, so it shows
                    // "--".
                    var sportTime: Int = dashBoardDataWatch?.sport?.totalTime ?: 0
                    sportTime /= 60
                    val updateTime = dashBoardDataWatch?.sport?.updateTime ?: ""
                    dashboardCardInfo.hour = "--"
                    dashboardCardInfo.mins = "--"
                    // Zero means no data, so both fields keep "--" instead of showing "0".
                    if (sportTime != 0) {
                        dashboardCardInfo.hour = (sportTime / 60).toString()
                        dashboardCardInfo.mins = (sportTime % 60).toString()
                    }
                    dashboardCardInfo.isNew = isNewTime(currentDate, updateTime)
                    dashboardCardInfo.date =
                        if (StringUtils.isNoEmpty(updateTime)) (getDashBoardTime(updateTime).orEmpty()) else ""
                }
                6 -> {
                    // Unlike sport, sleep totalTime is split directly, with no first division by
                    // 60. Example: 450 -> hour "7", mins "30".
                    var sleepTime: Int = dashBoardDataWatch?.sleep?.totalTime ?: 0
                    val updateTime = dashBoardDataWatch?.sleep?.updateTime ?: ""

                    dashboardCardInfo.hour = "--"
                    dashboardCardInfo.mins = "--"
                    if (sleepTime != 0) {
                        dashboardCardInfo.hour = (sleepTime / 60).toString()
                        dashboardCardInfo.mins = (sleepTime % 60).toString()
                    }
                    // The sleep card never sets isNew.
                    dashboardCardInfo.date =
                        if (StringUtils.isNoEmpty(updateTime)) (getDashBoardTime(updateTime).orEmpty()) else ""
                }
                7 -> {

                    val bloodOxygen = dashBoardDataWatch?.bloodOxygen

                    // A missing reading shows "0".
                    dashboardCardInfo.bodyIndex =
                        (bloodOxygen?.bloodOxygen ?: 0).toString()
                    // This card shows the raw updateTime string, without getDashBoardTime
                    // formatting and without isNew.
                    dashboardCardInfo.date = if (StringUtils.isNoEmpty(bloodOxygen?.updateTime)) bloodOxygen?.updateTime.toString() else ""
                }
            }
            dashboardCardInfoList.add(dashboardCardInfo)
        }

        // This pass covers every card in the list, not only the ones just added. The !! means each
        // cardId must have an entry in mDashboardTitleMap, or this throws.
        for (it in dashboardCardInfoList) {
            it.cardType = getString(mDashboardTitleMap[it.cardId]!!)
            it.bodyIndexUnit = getBodyIndexUnit(it.cardId)
            it.resImg = getForegroundResId(it.cardId)
        }
    }

    /**
     * "0" is treated as "never updated". Any other value counts as new when it contains the
     * current date string.
     */
    private fun isNewTime(dateNow: String, date: String): Boolean {
        return when (date) {
            "0" -> false
            else -> date.contains(dateNow)
        }
    }

    /**
     * null and "0" both mean "no time" and map to 0. Any other value is parsed as a full
     * date-time, and a null parse result also gives 0.
     */
    private fun getTimeMillis(dateTime: String?): Long {
        val time = when (dateTime) {
            null -> {
                0L
            }
            "0" -> {
                0L
            }
            else -> {
                DateUtils.getFormaterYMDHMS().parse(dateTime)?.time ?: 0L
            }
        }
        return time
    }

    /**
     * Unit text shown after the card's value. Ids with no unit, and unknown ids, get an empty
     * string. unitTemperature and unitWeight are read at call time, so they follow the current
     * unit setting.
     */
    private fun getBodyIndexUnit(cardId: Int): String {
        return when (cardId) {
            1 -> ""
            2 -> ""
            3 -> ""
            4 -> getString(R.string.sport_bpm)
            5 -> ""
            6 -> ""
            7 -> getString(R.string.percent)
            8 -> unitTemperature
            9 -> unitWeight
            10 -> ""
            12 -> getString(R.string.percent)
            13 -> getString(R.string.percent)
            14 -> unitWeight
            15 -> getString(R.string.percent)
            16 -> ""
            17 -> unitWeight
            18 -> unitWeight
            19 -> getString(R.string.percent)
            20 -> getString(R.string.percent)
            21 -> getString(R.string.kcal)
            22 -> ""
            23 -> ""
            11 -> getString(R.string.sport_bpm)
            else -> ""
        }
    }

    /**
     * Resolves strings through the application context, so it still works without the activity.
     */
    private fun getString(i: Int): String = AppApplication.instance.getString(i)

    private fun getSportStatusFormat(value: String, preId: Int, suffixId: Int): String {
        // "0" means the alarm is not set, so no status text is shown. Otherwise the result is
        // "<prefix> <value> <suffix>".
        return if (value == "0") {
            ""
        } else {
            getString(preId) + " " + value + " " + getString(suffixId)
        }
    }

    override fun getDashBoardCards(memberId: String) {
        // The view is captured once for use in onNext below.
        val localView = getLocalView() ?: return
        // Cleared when the request is sent, so the cards built from the response replace whatever
        // was shown before.
        dashboardCardInfoList.clear()
        ActivityApi.getInstance()
            .getDashBoardCards(mActivity, memberId, object : IApiSubscriberCallBack<BaseApiResultData<DashBoardData>>() {
                override fun onError(error: ErrorResponse?) {
                    if (null != error && StringUtils.isNoEmpty(error.message)) {
                        ToastUtil.showShortToast(error.message)
                        error.message?.let { getLocalView()?.getDashBoardCardsFailure(it) }
                        LogUtils.d("onError：" + error.message)
                    } else {
                        getLocalView()?.getDashBoardCardsFailure("")
                        LogUtils.d("onError error is Null")
                    }
                }

                override fun onCompleted() {}
                override fun onNext(response: BaseApiResultData<DashBoardData>?) {
                    getLocalView() ?: return
                    val dashBoardData = response?.data

                    if (dashBoardData != null) {
                        Log.d(TAG, "onNext: $dashBoardData")
                        dashboardCardInfoList.clear()
                        // When both lists are empty the view gets the empty placeholder dashboard
                        // with false. Nothing is saved, so the cached dashboard in the database
                        // stays as it was.
                        if (ListUtil.isEmpty(dashBoardData.onCards) && ListUtil.isEmpty(dashBoardData.offCards)) {
                            getLocalView()!!.setDashBoardDataCard(DeviceDashBoardCardUtils.getEmptyDeviceDashBoard(), false)
                        } else {
                            // Only onCards become visible cards. offCards are only saved as part
                            // of dashBoardData.
                            setupDashBoardData(null, dashBoardData.onCards)
                            // Saving runs on a background thread. The view is updated below
                            // without waiting for the write to finish.
                            saveDashBoardCards(dashBoardData)
                            getLocalView()!!.setDashBoardDataCard(dashboardCardInfoList, true)
                            // Asks the view to refresh the values of card ids 1, 6, 4, 5, 8 and 7,
                            // in this order.
                            localView.updateDashBoardData(null, 1)
                            localView.updateDashBoardData(null, 6)
                            localView.updateDashBoardData(null, 4)
                            localView.updateDashBoardData(null, 5)
                            localView.updateDashBoardData(null, 8)
                            localView.updateDashBoardData(null, 7)
                        }
                        // Called in both branches after the cards are set, so the view receives
                        // the raw data even when the dashboard is empty.
                        getLocalView()!!.getDashBoardCardsSuccessful(dashBoardData)

                    } else {
                        getLocalView()!!.getDashBoardCardsSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            })
    }

    fun saveDashBoardCards(dashBoardData: DashBoardData) {
        // Emits no item, only completion. The observer below does nothing, so the result and any
        // database error are dropped.
        val observable = Observable.create(ObservableOnSubscribe<DashBoardData> {
            Log.d(TAG, " 被观察者 Observable的工作线程是: " + Thread.currentThread().name)
            val instance = DataBaseUtils.getInstance()
            instance.saveDataDashboard(dashBoardData)
            it.onComplete()
        })
        val observer1 = object : Observer<DashBoardData> {
            override fun onNext(dashboardData: DashBoardData) {

            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {


            }

            override fun onSubscribe(d: Disposable) {

            }

        }
        // The database write runs on a new thread each time. Downstream events go to the main
        // thread.
        observable.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            //下游订阅
            .subscribe(observer1)
    }

    fun initDashBoardCard(mac: String) {
        // Cleared even when no view is attached and the method returns at once.
        dashboardCardInfoList.clear()
        val localView = getLocalView() ?: return
        //表明被观察者 需要做的操作
        val observable = Observable.create(ObservableOnSubscribe<DashBoardData> {
            Log.d(TAG, " 被观察者 Observable的工作线程是: " + Thread.currentThread().name)
            val dataDashboard = DataBaseUtils.getInstance().getDataDashboard()
            val bindDevice = DataBaseUtils.getInstance().getBindDevice(mac)

            // Called on the background thread, before any card is built, whether or not a cached
            // dashboard exists.
            localView.setDeviceInfo(bindDevice)
            if (dataDashboard != null) {
                val onCards = dataDashboard.onCards
                // onNext fires only when cached onCards exist. onComplete fires in every case
                // without an error.
                if (ListUtil.isNoEmpty(onCards)) {

                    var i = 0
                    val length = onCards.size - 1
                    while (i <= length) {
                        val dashBoardModule = onCards[i]

                        // Same move as in setupDashBoardData. Once the card is at index 0, the
                        // second pass leaves it there.
                        if (dashBoardModule.cardId == 1) {
                            // 把步数卡片移到最前
                            onCards.removeAt(i)
                            onCards.add(0, dashBoardModule)
                            break
                        }
                        i++

                    }

                    setupDashBoardData(null, onCards)
                    it.onNext(dataDashboard)
                    localView.setDashBoardData(null)
                }
            }
            it.onComplete()
        })

        val observer1 = object : Observer<DashBoardData> {
            override fun onNext(t: DashBoardData) {
                // Runs on the main thread. It shows the cards built from the cache. Card 1 is not
                // refreshed here, unlike in getDashBoardCards.
                localView.setDashBoardDataCard(dashboardCardInfoList, true)
                localView.updateDashBoardData(null, 6)
                localView.updateDashBoardData(null, 4)
                localView.updateDashBoardData(null, 5)
                localView.updateDashBoardData(null, 8)
                localView.updateDashBoardData(null, 7)
            }

            // A database error ends the stream without onComplete, so the server refresh below
            // does not happen.
            override fun onError(e: Throwable) {

            }

            override fun onComplete() {

                // Once the cache is shown, or when none exists, the cards are reloaded from the
                // server. That reload clears and rebuilds dashboardCardInfoList.
                val memberId = LoginUtils.getInstance().getMemberId()
                getDashBoardCards(memberId)
            }

            override fun onSubscribe(d: Disposable) {

            }

        }
        observable.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            //下游订阅
            .subscribe(observer1)
    }


    override fun getDashBoardData(deviceId: String) {
        getLocalView() ?: return
        ActivityApi.getInstance()
            .getDashBoardData(mActivity, deviceId, object : IApiSubscriberCallBack<BaseApiResultData<DashBoardDataInfo>>() {
                override fun onError(error: ErrorResponse?) {
                    if (null != error && StringUtils.isNoEmpty(error.message)) {
                        ToastUtil.showShortToast(error.message)
                        error.message?.let { getLocalView()?.getDashBoardDataFailure(it) }
                        LogUtils.d("onError：" + error.message)
                    } else {
                        getLocalView()?.getDashBoardDataFailure("")
                        LogUtils.d("onError error is Null")
                    }
                }

                override fun onCompleted() {}
                override fun onNext(response: BaseApiResultData<DashBoardDataInfo>?) {
                    getLocalView() ?: return
                    val record = response?.data
                    if (null != record) {
                        getLocalView()!!.getDashBoardDataSuccessful(record)
                    } else {
                        getLocalView()!!.getDashBoardDataSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            })
    }

    override fun getWeather(request: GetWeatherRequest) {
        getLocalView() ?: return
        ActivityApi.getInstance()
            .getWeather(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<WeatherInfo>>() {
                override fun onError(error: ErrorResponse?) {
                    if (null != error && StringUtils.isNoEmpty(error.message)) {
                        // Unlike the other requests, a weather failure shows no toast. It is only
                        // passed to the view and logged.
                        error.message?.let { getLocalView()?.getWeatherFailure(it) }
                        LogUtils.d("onError：" + error.message)
                    } else {
                        getLocalView()?.getWeatherFailure("")
                        LogUtils.d("onError error is Null")
                    }
                }

                override fun onCompleted() {}
                override fun onNext(response: BaseApiResultData<WeatherInfo>?) {
                    getLocalView() ?: return
                    val record = response?.data
                    if (null != record) {
                        getLocalView()!!.getWeatherSuccessful(record)
                    } else {
                        getLocalView()!!.getWeatherSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            })

    }


    /**
     * Card ids without their own icon fall back to the BMI image.
     */
    private fun getForegroundResId(cardId: Int): Int {
        return when (cardId) {
            4 -> R.mipmap.dashboard_heart_rate
            5 -> R.mipmap.dashboard_sport
            6 -> R.mipmap.dashboard_sleep
            7 -> R.mipmap.dashboard_spo2
            9 -> R.mipmap.dashboard_weight
            21 -> R.mipmap.dashboard_body_water
            23 -> R.mipmap.dashboard_body_fat
            else -> R.mipmap.dashboard_bmi
        }
    }

    companion object {
        private const val TAG = "ActivityPresenter"
    }
}
