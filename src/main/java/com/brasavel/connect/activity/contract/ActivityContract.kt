/*
 * Defines how a view and a presenter talk about health-data uploads and dashboard loading.
 * Presenter methods start uploads of temperature, step, SpO2, sport, sleep, heart-rate and
 * day-step records and a firmware version update, and fetch the device token, user info, weather,
 * device list, health plan, upload record, dashboard data and dashboard cards. Every Presenter
 * method returns Unit, so results can only come back through the View's callbacks, which mostly
 * come as a Successful/Failure pair per request. Success callbacks get nullable data and failure
 * callbacks a non-null message, so a View must handle a null payload on success.
 */
package com.brasavel.connect.activity.contract

import com.brasavel.connect.activity.entity.DashBoardData
import com.brasavel.connect.activity.entity.DashBoardDataInfo
import com.brasavel.connect.activity.entity.DashboardCardInfo
import com.brasavel.connect.activity.entity.DeviceTokenInfo
import com.brasavel.connect.activity.entity.UploadRecord
import com.brasavel.connect.activity.entity.WeatherInfo
import com.brasavel.connect.activity.request.GetWeatherRequest
import com.brasavel.connect.activity.request.UpdateDayStepDistanceRequest
import com.brasavel.connect.activity.request.UpdateFirmwareVersionRequest
import com.brasavel.connect.activity.request.UpdateHeartDetailRequest
import com.brasavel.connect.activity.request.UpdateSleepDetailRequest
import com.brasavel.connect.activity.request.UpdateSpo2DetailRequest
import com.brasavel.connect.activity.request.UpdateSportDataRequest
import com.brasavel.connect.activity.request.UpdateStepDetailRequest
import com.brasavel.connect.activity.request.UpdateTemperatureRequest
import com.brasavel.connect.device.entity.DeviceInfo
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.setting.entity.FirmwareVersionInfo
import com.valrono.commonlib.base.BaseView

/**
 * The class is only a namespace: it holds no state beyond the two nested interfaces.
 */
class ActivityContract {

    interface View : BaseView {
        fun uploadTemperatureSuccessful(data: UploadRecord?)
        fun uploadTemperatureFailure(msg: String)
        fun uploadStepDetailSuccessful(data: UploadRecord?)
        fun uploadStepDetailFailure(msg: String)
        fun uploadSpo2DetailSuccessful(data: UploadRecord?)
        fun uploadSpo2DetailFailure(msg: String)
        fun uploadSportDataSuccessful(data: UploadRecord?)
        fun uploadSportDataFailure(msg: String)
        fun uploadSleepDataSuccessful(data: UploadRecord?)
        fun uploadSleepDataFailure(msg: String)
        /**
         * Returns FirmwareVersionInfo rather than UploadRecord, unlike the other upload-style
         * results.
         */
        fun updateFirmwareVersionSuccessful(data: FirmwareVersionInfo?)
        fun updateFirmwareVersionFailure(msg: String)
        fun uploadDayStepHealthSuccessful(data: UploadRecord?)
        fun uploadDayStepHealthFailure(msg: String)
        fun uploadHeartDetailSuccessful(data: UploadRecord?)
        fun uploadHeartDetailFailure(msg: String)
        /**
         * Unlike the other upload results, this takes no data and has no matching failure callback
         * or Presenter method in this contract.
         */
        fun uploadScaleDetailSuccessful()
        fun loadDataComplete()
        fun getDeviceTokenSuccessful(data: DeviceTokenInfo?)
        fun getDeviceTokenFailure(msg: String)
        fun getUserInfoSuccessful(userInfo: UserInfo?)
        fun getUserInfoFailure(msg: String)
        fun getDeviceListSuccessful(list: List<DeviceInfo>?)
        fun getDeviceListFailure(msg: String)
        /**
         * This setter and the dashboard setters and update below, like loadDataComplete, have no
         * Presenter counterpart in this contract, so they are called from outside it.
         */
        fun setDeviceInfo(deviceInfo: DeviceInfo?)
        fun setDashBoardData(data: DashBoardDataInfo?)
        /**
         * Carries an extra Int alongside the data; its values are not defined in this contract, so
         * callers and the View must agree on them.
         */
        fun updateDashBoardData(data: DashBoardDataInfo?, updateDataType: Int)
        fun setDashBoardDataCard(
            dashboardCardInfoList: List<DashboardCardInfo>,
            isServiceData: Boolean
        )

        fun getHealthPlanSuccessful(healthPlanInfo: HealthPlanInfo?)
        fun getHealthPlanFailure(msg: String)
        fun getUploadRecordSuccessful(data: UploadRecord?)
        fun getUploadRecordFailure(msg: String)

        fun getWeatherSuccessful(data: WeatherInfo?)
        fun getWeatherFailure(msg: String)

        /**
         * 获取看板数据结果返回
         */
        fun getDashBoardDataSuccessful(data: DashBoardDataInfo?)



        /**
         * 获取看板数据结果返回
         */
        fun getDashBoardDataFailure(msg: String)


        /**
         * 获取健康卡结果返回
         */
        fun getDashBoardCardsSuccessful(data: DashBoardData?)
        fun getDashBoardCardsFailure(msg: String)

        /**
         * Delivers the cards and a separate DashboardCardInfo list together; the list is non-null
         * even though the DashBoardData is nullable.
         */
        fun getDashBoardCardsDataSuccessful(
            dashBoardDataCards: DashBoardData?,
            dashboardCardInfoList: List<DashboardCardInfo>
        )

        fun getDashBoardCardsDataFail(msg: String)


    }

    /**
     * The upload methods share the same leading productKey, deviceName and deviceToken arguments,
     * followed by a type-specific request object.
     */
    interface Presenter {
        fun uploadTemperature(
            productKey: String, deviceName: String, deviceToken: String,
            request: UpdateTemperatureRequest
        )

        fun uploadStepDetail(
            productKey: String, deviceName: String, deviceToken: String,
            request: UpdateStepDetailRequest
        )

        fun uploadSpo2Detail(
            productKey: String, deviceName: String, deviceToken: String,
            request: UpdateSpo2DetailRequest
        )

        fun uploadSportData(
            productKey: String, deviceName: String, deviceToken: String,
            request: UpdateSportDataRequest
        )

        fun uploadSleepData(
            productKey: String, deviceName: String, deviceToken: String,
            request: UpdateSleepDetailRequest
        )

        /**
         * Because the default lives on the interface, callers that omit refresh get true, and
         * Kotlin does not let overriding implementations declare their own default.
         */
        fun getDeviceToken(deviceId: String, refresh: Boolean = true)

        fun updateFirmwareVersion(
            productKey: String, deviceName: String, deviceToken: String,
            request: UpdateFirmwareVersionRequest
        )

        fun uploadDayStepHealth(
            productKey: String, deviceName: String, deviceToken: String,
            request: UpdateDayStepDistanceRequest
        )

        fun uploadHeartDetail(
            productKey: String, deviceName: String, deviceToken: String,
            request: UpdateHeartDetailRequest
        )

        fun getUserInfo()

        fun getWeather(request: GetWeatherRequest)

        fun getDeviceList()

        fun getHealthPlan()

        /**
         * keys is passed as one String; its format is left to the implementation.
         */
        fun getUploadRecord(
            productKey: String, deviceName: String, deviceToken: String,
            keys: String
        )

        /**
         * Keyed by a device id, whereas getDashBoardCards below takes a member id.
         */
        fun getDashBoardData(deviceId: String)

        fun getDashBoardCards(memberId: String)


    }

}
