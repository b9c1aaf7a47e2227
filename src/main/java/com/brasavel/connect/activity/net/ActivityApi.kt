/*
 * Provides one shared REST client for activity detail, sport model, dashboard, weather and device
 * token requests, built on RestClient. The class passes the ActivityService interface class and a
 * base URL to RestClient, and initService stores the service object it is handed. Each request
 * method makes exactly one ActivityService call, mostly with a deviceId or memberId plus the
 * request object's getMap() result. It then passes the returned observable, the caller's Activity
 * and the typed callback to the inherited baseObservableSetting. The service must be stored before
 * any request method runs. Callers reach the single instance through the companion object.
 */
package com.brasavel.connect.activity.net

import android.app.Activity
import com.brasavel.connect.activity.entity.DashBoardData
import com.brasavel.connect.activity.entity.DashBoardDataInfo
import com.brasavel.connect.activity.entity.DashBoardWeightDetailData
import com.brasavel.connect.activity.entity.DeviceTokenInfo
import com.brasavel.connect.activity.entity.GetSportModelListData
import com.brasavel.connect.activity.entity.HeartRateDetailData
import com.brasavel.connect.activity.entity.SleepDetailData
import com.brasavel.connect.activity.entity.Spo2DetailData
import com.brasavel.connect.activity.entity.SportModelDetailData
import com.brasavel.connect.activity.entity.StepDistanceDetailInfo
import com.brasavel.connect.activity.entity.TemperatureDetail
import com.brasavel.connect.activity.entity.WeatherInfo
import com.brasavel.connect.activity.request.EditDashBoardRequest
import com.brasavel.connect.activity.request.GetSportModelDetailRequest
import com.brasavel.connect.activity.request.GetSportModelListRequest
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.activity.request.GetWeatherRequest
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.RestClient
import com.brasavel.connect.http.base.BaseApiResultData

class ActivityApi :
    RestClient(ActivityService::class.java, "https://api-gw-eu.example/") {

    /**
     * Holds the typed service used by every request method; reading it before initService has
     * assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var service: ActivityService

    /**
     * The cast is checked, so a null or a non-ActivityService argument throws here instead of
     * being stored.
     */
    override fun initService(service: Any?) {
        this.service = service as ActivityService
    }

    /**
     * Step, distance and calorie queries share GetStepDetailRequest and the StepDistanceDetailInfo
     * result type, and differ only in which ActivityService method they call.
     */
    fun getStepDetail(
        activity: Activity?, deviceId: String, request: GetStepDetailRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<StepDistanceDetailInfo>>
    ) {
        baseObservableSetting(
            activity,
            service.getStepDetail(deviceId, request.getMap()),
            iApiSubscriberCallBack
        )
    }

    fun getDistanceDetail(
        activity: Activity?, deviceId: String, request: GetStepDetailRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<StepDistanceDetailInfo>>
    ) {
        baseObservableSetting(
            activity,
            service.getDistanceDetail(deviceId, request.getMap()),
            iApiSubscriberCallBack
        )
    }

    fun getCalorieDetail(
        activity: Activity?, deviceId: String, request: GetStepDetailRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<StepDistanceDetailInfo>>
    ) {
        baseObservableSetting(
            activity,
            service.getCalorieDetail(deviceId, request.getMap()),
            iApiSubscriberCallBack
        )
    }

    /**
     * Heart rate reuses GetStepDetailRequest for its parameters but expects HeartRateDetailData
     * back.
     */
    fun getHeartRateDetail(
        activity: Activity?,
        deviceId: String,
        request: GetStepDetailRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<HeartRateDetailData>>
    ) {
        baseObservableSetting(
            activity,
            service.getHeartRateDetail(deviceId, request.getMap()),
            iApiSubscriberCallBack
        )
    }

    /**
     * Unlike the other detail queries, the temperature payload is typed as a mutable list of
     * TemperatureDetail entries rather than a single object.
     */
    fun getTemperatureDetail(
        activity: Activity?,
        deviceId: String,
        request: GetStepDetailRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<MutableList<TemperatureDetail>>>
    ) {
        baseObservableSetting(
            activity,
            service.getTemperatureDetail(deviceId, request.getMap()),
            iApiSubscriberCallBack
        )
    }


    /**
     * SpO2 and sleep follow the same deviceId plus getMap() shape as the step query, each with its
     * own result type.
     */
    fun getSPO2Detail(
        activity: Activity?, deviceId: String, request: GetStepDetailRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<Spo2DetailData>>
    ) {
        baseObservableSetting(
            activity,
            service.getSPO2Detail(deviceId, request.getMap()),
            iApiSubscriberCallBack
        )
    }

    fun getSleepDetail(
        activity: Activity?, deviceId: String, request: GetStepDetailRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<SleepDetailData>>
    ) {
        baseObservableSetting(
            activity,
            service.getSleepDetail(deviceId, request.getMap()),
            iApiSubscriberCallBack
        )
    }

    fun getSportModelList(
        activity: Activity?,
        deviceId: String,
        request: GetSportModelListRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<GetSportModelListData>>
    ) {
        baseObservableSetting(
            activity,
            service.getSportModelList(deviceId, request.getMap()),
            iApiSubscriberCallBack
        )
    }

    /**
     * Sport model detail sends no deviceId; everything passed to the service comes from the
     * request's map.
     */
    fun getSportModelDetail(
        activity: Activity?,
        request: GetSportModelDetailRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<SportModelDetailData>>
    ) {
        baseObservableSetting(
            activity,
            service.getSportModelDetail(request.getMap()),
            iApiSubscriberCallBack
        )
    }

    /**
     * Dashboard cards are keyed by memberId rather than deviceId, and no request object is
     * involved.
     */
    fun getDashBoardCards(
        activity: Activity?,
        memberId: String,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<DashBoardData>>
    ) {
        baseObservableSetting(
            activity,
            service.getDashBoardCards(memberId),
            iApiSubscriberCallBack
        )
    }

    /**
     * Sends the request's requestBody instead of a parameter map, and the callback's result data
     * is typed only as Any.
     */
    fun editDashBoard(
        activity: Activity?,
        memberId: String,
        request: EditDashBoardRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<Any>>
    ) {
        baseObservableSetting(
            activity,
            service.editDashBoard(memberId, request.requestBody),
            iApiSubscriberCallBack
        )
    }

    /**
     * Calls getDashBoardDataWatch on the service, so this method's name differs from the service
     * method it reaches; the lookup is by deviceId.
     */
    fun getDashBoardData(
        activity: Activity?,
        deviceId: String,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<DashBoardDataInfo>>
    ) {
        baseObservableSetting(
            activity,
            service.getDashBoardDataWatch(deviceId),
            iApiSubscriberCallBack
        )
    }

    /**
     * Scale dashboard data is looked up by memberId and comes back as DashBoardWeightDetailData.
     */
    fun getDashBoardDataScale(
        activity: Activity?,
        memberId: String,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<DashBoardWeightDetailData>>
    ) {
        baseObservableSetting(
            activity,
            service.getDashBoardDataScale(memberId),
            iApiSubscriberCallBack
        )
    }

    /**
     * Weather takes no device or member id; only the request map is passed.
     */
    fun getWeather(
        activity: Activity?,
        request: GetWeatherRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<WeatherInfo>>
    ) {
        baseObservableSetting(
            activity,
            service.getWeather(request.getMap()),
            iApiSubscriberCallBack
        )
    }
    /**
     * Wraps the service's getToken call for one deviceId and returns DeviceTokenInfo through the
     * callback.
     */
    fun getDeviceToken(activity: Activity?,deviceId : String,iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<DeviceTokenInfo>>){
        baseObservableSetting(
            activity,
            service.getToken(deviceId),
            iApiSubscriberCallBack
        )
    }


    /**
     * Holds the single ActivityApi, created lazily the first time it is read.
     */
    companion object {

        /**
         * SYNCHRONIZED lazy builds exactly one ActivityApi under a lock, even on concurrent first
         * access. JvmName renames the property getter to instance() on the JVM; otherwise that
         * getter would be getInstance() and clash with the function below.
         */
        @get:JvmName("instance")
        val instance: ActivityApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ActivityApi() }
        /**
         * Returns the same lazy instance; without JvmStatic, Java reaches it as
         * ActivityApi.Companion.getInstance().
         */
        fun getInstance() = instance

    }
}
