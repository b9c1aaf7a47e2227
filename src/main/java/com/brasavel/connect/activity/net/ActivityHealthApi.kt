/*
 * Sends a device's health measurements and firmware version to a REST backend, and reads back its
 * stored upload record, through one shared client instance. The constructor passes the
 * ActivityService interface and a base address to HealthRestClient, and initService keeps the
 * service object it is given. Every public method builds an Observable from the matching
 * ActivityService call and hands it, with the caller's Activity and callback, to
 * baseObservableSetting, so results reach the caller through the callback rather than a return
 * value. The eight upload methods differ only in the request type whose body they post.
 */
package com.brasavel.connect.activity.net

import android.app.Activity

import com.brasavel.connect.activity.entity.UploadRecord
import com.brasavel.connect.activity.request.UpdateDayStepDistanceRequest
import com.brasavel.connect.activity.request.UpdateFirmwareVersionRequest
import com.brasavel.connect.activity.request.UpdateHeartDetailRequest
import com.brasavel.connect.activity.request.UpdateSleepDetailRequest
import com.brasavel.connect.activity.request.UpdateSpo2DetailRequest
import com.brasavel.connect.activity.request.UpdateSportDataRequest
import com.brasavel.connect.activity.request.UpdateStepDetailRequest
import com.brasavel.connect.activity.request.UpdateTemperatureRequest
import com.brasavel.connect.activity.request.UploadScaleDetailsRequest
import com.brasavel.connect.http.HealthRestClient
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.setting.entity.FirmwareVersionInfo

class ActivityHealthApi : HealthRestClient(ActivityService::class.java, "https://iot-http-eu.example/") {

    companion object {
        /**
         * A property named instance gets a JVM getter called getInstance(), which would clash with
         * the explicit function below, so the getter is renamed instance(). Both return the one
         * object, which is built on first access under a lock.
         */
        @get:JvmName("instance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityHealthApi()
        }
        fun getInstance() = instance
    }

    /**
     * Because this is lateinit, any API method that runs before initService throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var service: ActivityService
    /**
     * The unchecked cast throws if the argument is null or not an ActivityService, so only an
     * implementation of that interface may be passed.
     */
    override fun initService(service: Any?) {
        this.service = service as ActivityService
    }

    /**
     * Sends keys as a query parameter and the three identifiers as path segments. The callback
     * takes a bare UploadRecord, not BaseApiResultData, which matches what ActivityService
     * declares for this call.
     */
    fun getUploadRecord(
        activity: Activity?,
        productKey:String,
        deviceName:String,
        deviceToken:String,
        keys:String,
        iApiSubscriberCallBack: IApiSubscriberCallBack<UploadRecord>
    ) {
        baseObservableSetting(
            activity,
            service.getUploadRecord(productKey,deviceName,deviceToken,keys),
            iApiSubscriberCallBack
        )
    }

    /**
     * All eight upload methods call the same four-argument uploadHealth overload with identical
     * path values. The posted requestBody is therefore the only thing that tells one kind of
     * health data from another.
     */
    fun uploadDayStepHealth(
        activity: Activity?,
        productKey: String,
        deviceName: String,
        deviceToken: String,
        request: UpdateDayStepDistanceRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<UploadRecord>>
    ) {
        baseObservableSetting(activity, service.uploadHealth(productKey,deviceName,deviceToken,request.requestBody), iApiSubscriberCallBack)
    }

    fun uploadStepDetail(
        activity: Activity?,
        productKey: String,
        deviceName: String,
        deviceToken: String,
        request: UpdateStepDetailRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<UploadRecord>>
    ) {
        baseObservableSetting(activity, service.uploadHealth(productKey,deviceName,deviceToken,request.requestBody), iApiSubscriberCallBack)
    }

    fun uploadHeartDetail(
        activity: Activity?,
        productKey: String,
        deviceName: String,
        deviceToken: String,
        request: UpdateHeartDetailRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<UploadRecord>>
    ) {
        baseObservableSetting(activity, service.uploadHealth(productKey,deviceName,deviceToken,request.requestBody), iApiSubscriberCallBack)
    }

    fun uploadTemperature(
        activity: Activity?, productKey: String,
        deviceName: String,
        deviceToken: String,
        request: UpdateTemperatureRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<UploadRecord>>
    ) {
        baseObservableSetting(activity, service.uploadHealth(productKey,deviceName,deviceToken,request.requestBody), iApiSubscriberCallBack)
    }

    fun uploadSpo2Detail(
        activity: Activity?,
        productKey: String,
        deviceName: String,
        deviceToken: String,
        request: UpdateSpo2DetailRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<UploadRecord>>
    ) {
        baseObservableSetting(activity, service.uploadHealth(productKey,deviceName,deviceToken,request.requestBody), iApiSubscriberCallBack)
    }

    fun uploadSleepData(
        activity: Activity?,
        productKey: String,
        deviceName: String,
        deviceToken: String,
        request: UpdateSleepDetailRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<UploadRecord>>
    ) {
        baseObservableSetting(activity, service.uploadHealth(productKey,deviceName,deviceToken,request.requestBody), iApiSubscriberCallBack)
    }

    fun uploadSportData(
        activity: Activity?,
        productKey: String,
        deviceName: String,
        deviceToken: String,
        request: UpdateSportDataRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<UploadRecord>>
    ) {
        baseObservableSetting(activity, service.uploadHealth(productKey,deviceName,deviceToken,request.requestBody), iApiSubscriberCallBack)
    }

    fun uploadScaleData(
        activity: Activity?,
        productKey:String,
        deviceName:String,
        deviceToken:String,
        request: UploadScaleDetailsRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<UploadRecord>>
    ) {
        baseObservableSetting(activity, service.uploadHealth(productKey,deviceName,deviceToken,request.requestBody), iApiSubscriberCallBack)
    }

    /**
     * Posts to the same device event path as the uploads. Its callback receives
     * BaseApiResultData<FirmwareVersionInfo> because the call goes through the separate
     * updateFirmwareVersion declaration.
     */
    fun updateFirmwareVersion(
        activity: Activity?,
        productKey:String,
        deviceName:String,
        deviceToken:String,
        request: UpdateFirmwareVersionRequest, iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<FirmwareVersionInfo>>
    ) {
        baseObservableSetting(activity, service.updateFirmwareVersion(productKey,deviceName,deviceToken,request.requestBody), iApiSubscriberCallBack)
    }
}
