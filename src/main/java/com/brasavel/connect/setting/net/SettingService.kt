/*
 * Declares the settings HTTP endpoints for Retrofit. Each call yields an RxJava Observable of a
 * BaseApiResultData wrapper, with paths resolved against the base URL that SettingApi passes to
 * RestClient.
 */
package com.brasavel.connect.setting.net

import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.setting.entity.AppUpdateInfo
import com.brasavel.connect.setting.entity.FeedbackQuestionInfo
import com.brasavel.connect.setting.entity.FileSign
import com.brasavel.connect.setting.entity.FirmwareVersionInfo
import com.brasavel.connect.setting.entity.PriveProtocolInfo
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SettingService {
    /**
     * 获取文件上传签名
     */
    @GET(SettingUrl.GET_FILE_SIGN)
    fun getFileSign(@Query("fileType") fileType: Int) : Observable<BaseApiResultData<FileSign>>

    /**
     * 获取意见反馈list
     */
    @get:GET("ucenter/feedback/type")
    val feedbackTypeList: Observable<BaseApiResultData<MutableList<FeedbackQuestionInfo>>>

    /**
     * 意见反馈
     */
    @POST("ucenter/feedback")
    fun sendFeedback(@Body requestBody: RequestBody): Observable<BaseApiResultData<Any>>

    /**
     * 检查app是否为最新版本
     */
    @GET("ucenter/common/checkVersion")
    fun checkAppUpdate(@Query("version") version: String): Observable<BaseApiResultData<AppUpdateInfo>>


    /**
     * 检查固件版本号
     */
    @GET("things/ota/product/checkVersion")
    fun checkFirmwareVersion(@QueryMap map: Map<String, String>): Observable<BaseApiResultData<FirmwareVersionInfo>>

    /**
     * 获取隐私协议相关
     */
    @GET("ucenter/common/listUrl")
    fun getPriveProtocol(@Query("type") type: String): Observable<BaseApiResultData<MutableList<PriveProtocolInfo>>>
}
