/*
 * Wraps each device, product and watch-face endpoint of DeviceService in a method that takes an
 * optional Activity and a result callback. Each method builds the Retrofit Observable from the
 * service, after turning a request object into a body or a query map, and passes it with the
 * activity and callback to the inherited baseObservableSetting. The service reference arrives
 * through initService, so no method works until that has run. One shared instance is created
 * lazily through the companion.
 */
package com.brasavel.connect.device.net

import android.app.Activity
import com.brasavel.connect.device.entity.BindDeviceResponse
import com.brasavel.connect.device.entity.DeviceInfo
import com.brasavel.connect.device.entity.DeviceStatus
import com.brasavel.connect.device.entity.DeviceWatchFaceInfo
import com.brasavel.connect.device.entity.ProduceDeviceType
import com.brasavel.connect.device.entity.WatchFaceInfo
import com.brasavel.connect.device.entity.WatchFaceMarketResponse
import com.brasavel.connect.device.request.AddDeviceRequest
import com.brasavel.connect.device.request.BindDeviceRequest
import com.brasavel.connect.device.request.GetDialListRequest
import com.brasavel.connect.device.request.ModifyDevNickNameRequest
import com.brasavel.connect.device.request.UploadWatchFaceRequest
import com.brasavel.connect.device.request.UploadWatchMarketRequest
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.RestClient
import com.brasavel.connect.http.base.BaseApiResultData

/**
 * Passes the service interface and the base URL against which the relative paths in DeviceUrl and
 * DeviceService resolve.
 */
class DeviceApi : RestClient(DeviceService::class.java, "https://api-gw-eu.cloud.example/") {

    /**
     * Stores the service object handed in by RestClient; a null or differently typed argument
     * makes the cast throw.
     */
    override fun initService(service: Any?) {
        this.service = service as DeviceService
    }

    /**
     * Left without an initializer: if initService runs inside the superclass constructor, an
     * initializer here would run afterwards and overwrite that value; reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var service: DeviceService

    companion object {
        /**
         * Created once on first access, under a lock, so concurrent first callers share one
         * instance.
         */
        val instance: DeviceApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DeviceApi()
        }
        /**
         * The property getter already takes the JVM name getInstance, so the function is renamed
         * to avoid a signature clash; Java sees Companion.getInstance() and Companion.instance(),
         * both returning the same object.
         */
        @JvmName("instance") fun getInstance() = instance
    }

    /**
     * 获取列表信息
     */
    fun getDeviceList(
        activity: Activity?,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<MutableList<DeviceInfo>>>
    ) {
        // The service call only builds the Observable; sending it and routing the result to the
        // callback is left to baseObservableSetting.
        baseObservableSetting(activity, service.getDeviceList(), iApiSubscriberCallBack)
    }

    /**
     * 获取产品列表
     */
    fun getProduceDeviceList(
        activity: Activity?,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<MutableList<ProduceDeviceType>>>
    ) {
        baseObservableSetting(activity, service.getProduceDeviceList(), iApiSubscriberCallBack)
    }

    /**
     * 添加设备
     */
    fun addDevice(
        activity: Activity?,
        request: AddDeviceRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<DeviceInfo>>
    ) {
        // The request object is converted with getRequestBody and sent as the POST body.
        baseObservableSetting(
            activity,
            service.addDevice(request.getRequestBody()),
            iApiSubscriberCallBack
        )
    }

    /**
     * 获取设备状态
     */
    fun getDeviceStatus(activity: Activity?,
                        deviceName: String,
                        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<DeviceStatus>>) {
        // deviceName goes in the query string, URL-encoded by Retrofit; for example W1 gives
        // getStatusByDeviceName?deviceName=W1.
        baseObservableSetting(
            activity,
            service.getDeviceStatus(deviceName),
            iApiSubscriberCallBack
        )
    }

    /**
     * 绑定设备
     */
    fun bindDevice(
        activity: Activity?,
        request: BindDeviceRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<BindDeviceResponse>>
    ) {
        baseObservableSetting(
            activity,
            service.bindDevice(request.getRequestBody()),
            iApiSubscriberCallBack
        )
    }

    /**
     * 解绑设备
     */
    fun unbindDevice(
        activity: Activity?,
        deviceId: String,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<DeviceInfo>>
    ) {
        // deviceId fills the path segment, so the id abc posts to
        // ucenter/relation/devices/abc/unbind.
        baseObservableSetting(activity, service.unbindDevice(deviceId), iApiSubscriberCallBack)
    }

    /**
     * 清空设备数据
     */
    fun clearDeviceData(
        activity: Activity?,
        deviceId: String,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<Any>>
    ) {
        baseObservableSetting(activity, service.clearDeviceData(deviceId), iApiSubscriberCallBack)
    }

    /**
     *修改设备昵称
     */
    fun modifyDeviceNickName(
        activity: Activity?,
        request: ModifyDevNickNameRequest,
        deviceId: String,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<Any>>
    ) {
        // deviceId fills the URL path, while the new nickname travels in the PUT body.
        baseObservableSetting(
            activity,
            service.modifyDeviceNickName(deviceId, request.getRequestBody()),
            iApiSubscriberCallBack
        )
    }

    /**
     * 自定义表盘列表
     */
    fun getWatchFaceList(
        activity: Activity?,
        deviceId: String,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<List<WatchFaceInfo>>>
    ) {
        baseObservableSetting(
            activity,
            service.getWatchFaceList(deviceId),
            iApiSubscriberCallBack
        )
    }

    /**
     * 获取表盘市场列表
     */
    fun getWatchMarketList(
        activity: Activity?,
        request: GetDialListRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<WatchFaceMarketResponse>>
    ) {
        // The request is sent as a query map, each entry becoming one query parameter, with no
        // body.
        baseObservableSetting(
            activity,
            service.getWatchMarketList(request.getMap()),
            iApiSubscriberCallBack
        )
    }

    /**
     * 获取表盘信息
     */
    fun getWatchFaceInfo(
        activity: Activity?,
        deviceId: String,
        dialType: String,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<DeviceWatchFaceInfo>>
    ) {
        baseObservableSetting(
            activity,
            service.getWatchFaceInfo(deviceId, dialType),
            iApiSubscriberCallBack
        )
    }

    /**
     * 上传表盘信息
     */
    fun uploadWatchFaceInfo(
        activity: Activity?,
        deviceId: String,
        request: UploadWatchFaceRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<DeviceWatchFaceInfo>>
    ) {
        // Overloaded with the method below: both post to the same endpoint, and the compiler picks
        // one by the static type of request.
        baseObservableSetting(
            activity,
            service.uploadWatchFaceInfo(deviceId, request.getRequestBody()),
            iApiSubscriberCallBack
        )
    }

    /**
     * 上传表盘市场信息
     */
    fun uploadWatchFaceInfo(
        activity: Activity?,
        deviceId: String,
        request: UploadWatchMarketRequest,
        iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<DeviceWatchFaceInfo>>
    ) {
        // Same endpoint as the UploadWatchFaceRequest overload; only the request type that
        // produces the body differs.
        baseObservableSetting(
            activity,
            service.uploadWatchFaceInfo(deviceId, request.getRequestBody()),
            iApiSubscriberCallBack
        )
    }

}
