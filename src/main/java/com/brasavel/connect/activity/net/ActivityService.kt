/*
 * Declares the Retrofit endpoints that the health client calls. Uploads and attribute reads are
 * addressed by productKey, deviceName and deviceToken, and health history queries by deviceId.
 * Dashboard, family-member and weight calls are addressed by memberId, and there are also weather
 * and token lookups. Each method returns an RxJava Observable, so no request is sent until
 * something subscribes. Brace placeholders in each path are filled by name from the @Path
 * arguments. Several paths are built from ActivityUrl constants, which must be compile-time
 * constants to appear inside annotations. Most replies are wrapped in BaseApiResultData, but the
 * attribute read and the family-member and weight-deletion calls use other types.
 */
package com.brasavel.connect.activity.net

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
import com.brasavel.connect.activity.entity.UploadRecord
import com.brasavel.connect.activity.entity.WeatherInfo
import com.brasavel.connect.base.BaseBean
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.setting.entity.FirmwareVersionInfo

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ActivityService {

    @GET("device/{productKey}/{deviceName}/{deviceToken}/attributes")
    fun getUploadRecord(
        @Path("productKey") productKey: String,
        @Path("deviceName") deviceName: String,
        @Path("deviceToken") deviceToken: String,
        @Query("keys") keys: String
    ): Observable<UploadRecord>

    /**
     * Upload health data through the device event endpoint
     */
    @POST("device/{productKey}/{deviceName}/{deviceToken}/event")
    fun uploadHealth(
        @Path("productKey",) productKey: String,
        @Path("deviceName",) deviceName: String,
        @Path("deviceToken",) deviceToken: String,
        @Body requestBody: RequestBody
    ): Observable<BaseApiResultData<UploadRecord>>

    /**
     * Upload health data for a device by id
     */
    @POST("health/" + ActivityUrl.UPLOAD_HEALTH)
    fun uploadHealth(
        @Path("deviceId") deviceId: String,
        @Body requestBody: RequestBody
    ): Observable<BaseApiResultData<UploadRecord>>

    /**
     * Get Weather
     * @param params
     */
    @GET("lbs/weather")
    fun getWeather(@QueryMap params: Map<String, String>): Observable<BaseApiResultData<WeatherInfo>>

    /**
     * Get Step
     * @param deviceId
     * @param params
     */
    @GET("health/devices/{deviceId}/step")
    fun getStepDetail(
        @Path("deviceId") deviceId: String,
        @QueryMap params: Map<String, String>
    ): Observable<BaseApiResultData<StepDistanceDetailInfo>>

    /**
     * Get Distance
     * @param deviceId
     * @param params
     */
    @GET("health/devices/{deviceId}/distance")
    fun getDistanceDetail(
        @Path("deviceId") deviceId: String,
        @QueryMap params: Map<String, String>
    ): Observable<BaseApiResultData<StepDistanceDetailInfo>>

    /**
     * Get Calorie
     * @param deviceId
     * @param params
     */
    @GET("health/devices/{deviceId}/calorie")
    fun getCalorieDetail(
        @Path("deviceId") deviceId: String,
        @QueryMap params: Map<String, String>
    ): Observable<BaseApiResultData<StepDistanceDetailInfo>>

    /**
     * Get heart rate
     * @param deviceId
     * @param params
     */
    @GET("health/devices/{deviceId}/heartRate")
    fun getHeartRateDetail(
        @Path("deviceId") deviceId: String,
        @QueryMap params: Map<String, String>
    ): Observable<BaseApiResultData<HeartRateDetailData>>

    /**
     * Get Temperature
     * @param deviceId
     * @param params
     */
    @GET("health/devices/{deviceId}/bodyTemp")
    fun getTemperatureDetail(
        @Path("deviceId") deviceId: String,
        @QueryMap params: Map<String, String>
    ): Observable<BaseApiResultData<MutableList<TemperatureDetail>>>

    /**
     * Get SPO2
     * @param deviceId
     * @param params
     */
    @GET("health/devices/{deviceId}/bloodOxygen")
    fun getSPO2Detail(
        @Path("deviceId") deviceId: String,
        @QueryMap params: Map<String, String>
    ): Observable<BaseApiResultData<Spo2DetailData>>

    /**
     * Get sleep detail
     * @param deviceId
     * @param params
     */
    @GET("health/devices/{deviceId}/sleep")
    fun getSleepDetail(
        @Path("deviceId") deviceId: String,
        @QueryMap params: Map<String, String>
    ): Observable<BaseApiResultData<SleepDetailData>>


    /**
     * Get sport model detail
     * @param params
     */
    @GET("health/sport/getDetailById")
    fun getSportModelDetail(@QueryMap params: Map<String, String>):Observable<BaseApiResultData<SportModelDetailData>>

    /**
     * Get sport model  list
     * @param deviceId
     * @param params
     */
    @GET("health/sport/devices/{deviceId}/page")
    fun getSportModelList(@Path("deviceId") deviceId: String,
                          @QueryMap params: Map<String, String>):Observable<BaseApiResultData<GetSportModelListData>>

    /**
     * get dash board data
     * @param deviceId
     */
    @GET(ActivityUrl.GET_DASHBOARD + "{deviceId}")
    fun getDashBoardDataWatch(@Path("deviceId")deviceId: String): Observable<BaseApiResultData<DashBoardDataInfo>>

    /**
     * get dash board data
     * @param memberId
     */
    @GET("ucenter/dashboard/member/{memberId}")
    fun getDashBoardDataScale(@Path("memberId")memberId: String): Observable<BaseApiResultData<DashBoardWeightDetailData>>

    /**
     * Reads from the same path that editDashBoard writes to with PUT. This GET carries no body,
     * while the PUT sends the caller's RequestBody unchanged.
     */
    @GET("ucenter/dashboard/member/{memberId}/cards")
    fun getDashBoardCards(@Path("memberId")memberId: String): Observable<BaseApiResultData<DashBoardData>>

    /**
     * The result is declared as BaseApiResultData<Any>, so any payload returned by the server is
     * converted without a specific type, and callers must cast it before use.
     */
    @PUT("ucenter/dashboard/member/{memberId}/cards")
    fun editDashBoard(@Path("memberId")memberId: String,@Body requestBody: RequestBody): Observable<BaseApiResultData<Any>>

    /**
     * 添加成员
     * @param requestBody
     * */
    @POST(ActivityUrl.FAMILY_MEMBER_ADD)
    fun addFamilyMember(@Body requestBody: RequestBody): Observable<BaseBean>


    /**
     * 修改成员
     * @param memberId
     * @param requestBody
     * */
    @PUT(ActivityUrl.FAMILY_MEMBER_UPDATE)
    fun updateFamilyMember(
        @Path("memberId") memberId: String,
        @Body requestBody: RequestBody
    ): Observable<BaseBean>


    /**
     * 删除成员
     * @param memberId
     * */
    @DELETE(ActivityUrl.FAMILY_MEMBER_DELETE)
    fun deleteFamilyMember(@Path("memberId") memberId: String): Observable<BaseBean>

    /**
     * 体重数据删除
     * @param memberId
     * @param id
     * */
    @DELETE("/health/weight/member/{memberId}/{id}")
    fun deleteWeightHistoricalData(
        @Path("memberId") memberId: String,
        @Path("id") id: String
    ): Observable<BaseBean>


    /**
     * Get Token
     */
    @GET("things/devices/{deviceId}/getToken")
    fun getToken(@Path("deviceId") deviceId: String): Observable<BaseApiResultData<DeviceTokenInfo>>


    /**
     * Uses the same URL and parameters as the four-argument uploadHealth and differs only in its
     * declared return type. Retrofit picks the response converter from that type, so this reply is
     * read as FirmwareVersionInfo.
     */
    @POST("device/{productKey}/{deviceName}/{deviceToken}/event")
    fun updateFirmwareVersion(
        @Path("productKey",) productKey: String,
        @Path("deviceName",) deviceName: String,
        @Path("deviceToken",) deviceToken: String,
        @Body requestBody: RequestBody
    ): Observable<BaseApiResultData<FirmwareVersionInfo>>
}
