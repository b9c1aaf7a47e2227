/*
 * Wraps the settings endpoints as a process-wide singleton. Each public method picks the matching
 * SettingService call, fills it with fields taken from its request object, and hands the resulting
 * observable to baseObservableSetting from RestClient, together with the caller's activity and
 * callback. The service field is filled through initService, so every request method depends on
 * that call having run first. Callers such as presenters reach the object through instance or
 * getInstance, and both return the same object.
 */
package com.brasavel.connect.setting.net

import android.app.Activity
import android.content.Context
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.RestClient
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.setting.entity.AppUpdateInfo
import com.brasavel.connect.setting.entity.FeedbackQuestionInfo
import com.brasavel.connect.setting.entity.FileSign
import com.brasavel.connect.setting.entity.FirmwareVersionInfo
import com.brasavel.connect.setting.entity.PriveProtocolInfo
import com.brasavel.connect.setting.request.FeedbackRequest
import com.brasavel.connect.setting.request.FileSignRequest
import com.brasavel.connect.setting.request.FirmwareVersionRequest
import com.valrono.commonlib.util.AppUtil
import kotlin.LazyThreadSafetyMode

class SettingApi : RestClient(SettingService::class.java, "https://api-gw-eu.example/") {

    /**
     * Because this is lateinit, reading it before initService assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var service: SettingService

    override fun initService(service: Any?) {
        // The unchecked cast throws ClassCastException if anything other than a SettingService is
        // passed in.
        this.service = service as SettingService
    }

    companion object {
        @get:JvmName("instance")
        val instance: SettingApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SettingApi()
        }

        /**
         * Returns the same lazy singleton as instance.
         */
        fun getInstance() = instance
    }
    /**
     * 获取文件上传签名
     */
    fun getFileSign(activity: Activity?, request: FileSignRequest,
                    iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<FileSign>>) {
        baseObservableSetting(activity as Context?, service.getFileSign(request.fileType), iApiSubscriberCallBack)
    }

    /**
     * 获取意见反馈列表
     */
    fun getFeedbackTypeList(activity: Activity?, iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<MutableList<FeedbackQuestionInfo>>>) {
        baseObservableSetting(activity as Context?, service.feedbackTypeList, iApiSubscriberCallBack)
    }

    /**
     * 意见反馈
     */
    fun sendFeedback(activity: Activity?, request: FeedbackRequest, iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<Any>>) {
        baseObservableSetting(activity as Context?, service.sendFeedback(request.requestBody), iApiSubscriberCallBack)
    }

    /**
     * 检查app是否为最新版
     */
    fun checkAppUpdate(activity: Activity?, iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<AppUpdateInfo>>) {
        // The activity is dereferenced with !!, so a null activity throws before any request is
        // made. Its version code is sent as a decimal string, so 42 becomes "42".
        baseObservableSetting(activity as Context?, service.checkAppUpdate(AppUtil.getVersionCode(activity!!).toString()), iApiSubscriberCallBack)
    }

    /**
     * 检查固件版本号
     */
    fun checkFirmwareVersion(activity: Activity?, request: FirmwareVersionRequest,
                             iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<FirmwareVersionInfo>>) {
        // The query parameters come wholesale from the request's map.
        baseObservableSetting(activity as Context?, service.checkFirmwareVersion(request.getMap()), iApiSubscriberCallBack)
    }

    /**
     * 获取隐私协议相关
     */
    fun getPriveProtocol(activity: Activity?, type: String,
                         iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<MutableList<PriveProtocolInfo>>>) {
        baseObservableSetting(activity as Context?, service.getPriveProtocol(type), iApiSubscriberCallBack)
    }
}
