/*
 * Declares the device, product and watch-face endpoints as Retrofit calls, each returning an
 * RxJava Observable of BaseApiResultData. Paths come from DeviceUrl constants or literals and are
 * resolved against the base URL set in DeviceApi. Path and query values are filled from annotated
 * parameters, @QueryMap turns each map entry into one query parameter, and bodies arrive as
 * prebuilt RequestBody objects. Retrofit URL-encodes @Path values, so a slash inside an id cannot
 * add a path segment.
 */
package com.brasavel.connect.device.net

import com.brasavel.connect.device.entity.BindDeviceResponse
import com.brasavel.connect.device.entity.DeviceInfo
import com.brasavel.connect.device.entity.DeviceStatus
import com.brasavel.connect.device.entity.DeviceWatchFaceInfo
import com.brasavel.connect.device.entity.ProduceDeviceType
import com.brasavel.connect.device.entity.WatchFaceInfo
import com.brasavel.connect.device.entity.WatchFaceMarketResponse
import com.brasavel.connect.http.base.BaseApiResultData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * DeviceApi passes this interface's class to RestClient and casts the object it receives in
 * initService to it.
 */
interface DeviceService {
    /**
     * 获取列表信息
     */
    @GET(DeviceUrl.DEVICE_LIST)
    fun getDeviceList(): Observable<BaseApiResultData<MutableList<DeviceInfo>>>

    /**
     * 获取产品列表
     */
    @GET(DeviceUrl.PRODUCE_DEVICE_TYPE_LIST)
    fun getProduceDeviceList(): Observable<BaseApiResultData<MutableList<ProduceDeviceType>>>

    /**
     * 添加设备
     */
    @POST(DeviceUrl.ADD_DEVICE)
    fun addDevice(@Body requestBody: RequestBody): Observable<BaseApiResultData<DeviceInfo>>

    /**
     * 获取设备状态
     */
    @GET("ucenter/relation/devices/getStatusByDeviceName")
    fun getDeviceStatus(@Query("deviceName") deviceName: String): Observable<BaseApiResultData<DeviceStatus>>

    /**
     * 绑定设备
     */
    @POST(DeviceUrl.BIND_DEVICE)
    fun bindDevice(@Body requestBody: RequestBody): Observable<BaseApiResultData<BindDeviceResponse>>

    /**
     * 解绑设备
     */
    @POST(DeviceUrl.UNBIND_DEVICE + "{deviceId}/unbind")
    fun unbindDevice(@Path("deviceId") deviceId: String): Observable<BaseApiResultData<DeviceInfo>>

    /**
     * 清空设备数据
     */
    @POST("things/devices/{deviceId}/eraseData")
    fun clearDeviceData(@Path("deviceId") deviceId: String): Observable<BaseApiResultData<Any>>

    /**
     * 修改设备昵称
     */
    @PUT("things/devices/{deviceId}/setNickname")
    fun modifyDeviceNickName(
        @Path("deviceId") deviceId: String,
        @Body requestBody: RequestBody
    ): Observable<BaseApiResultData<Any>>

    /**
     * 获取表盘列表
     */
    @POST("/sapp/device/{deviceId}/eraseData")
    fun getWatchFaceList(@Path("deviceId") deviceId: String): Observable<BaseApiResultData<List<WatchFaceInfo>>>

    /**
     * 获取手表市场列表
     */
    @GET(DeviceUrl.WATCH_MARKET_LIST)
    fun getWatchMarketList(@QueryMap map: Map<String, String>): Observable<BaseApiResultData<WatchFaceMarketResponse>>

    /**
     * 获取手表信息
     */
    @GET("ucenter/dial/devices/{deviceId}")
    fun getWatchFaceInfo(
        @Path("deviceId") deviceId: String,
        @Query("dialType") dialType: String
    ): Observable<BaseApiResultData<DeviceWatchFaceInfo>>

    /**
     * 上传手表信息
     */
    @POST("ucenter/dial/devices/{deviceId}")
    fun uploadWatchFaceInfo(
        @Path("deviceId") deviceId: String,
        @Body requestBody: RequestBody
    ): Observable<BaseApiResultData<DeviceWatchFaceInfo>>

}
