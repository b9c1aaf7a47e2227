/*
 * Drives the watch-face customization screen through remote calls: requesting an upload signature
 * for a local file, uploading an image, and reading or saving a device's watch-face settings. Each
 * public method returns early when no matching view is attached and shows the loading indicator.
 * It then passes the shared Activity and an anonymous callback to an API singleton; uploadImage
 * instead runs its own OkHttpUtil upload. The view learns the result through the contract's
 * success and failure methods, where null data or an empty string stands for a missing body or
 * missing error text. getFileSign and uploadImage hand back the file and image URL they were
 * given, so the view can match each answer to its request.
 */
package com.brasavel.connect.device.presenter

import android.app.Activity
import com.brasavel.connect.device.contract.WatchFaceCustomizeContract
import com.brasavel.connect.device.entity.DeviceWatchFaceInfo
import com.brasavel.connect.device.net.DeviceApi
import com.brasavel.connect.device.request.UploadWatchFaceRequest
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.OkHttpUtil
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.setting.entity.FileSign
import com.brasavel.connect.setting.net.SettingApi
import com.brasavel.connect.setting.request.FileSignRequest
import com.brasavel.connect.setting.request.UploadImageRequest
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil
import java.io.File

class WatchFaceCustomizePresenter : BasePresenter, WatchFaceCustomizeContract.Presenter {

    /**
     * Context for the API singletons, and the thread hop used by uploadImage's callbacks through
     * runOnUiThread.
     */
    private var mActivity: Activity

    constructor(mActivity: Activity) : super() {
        this.mActivity = mActivity
    }

    /**
     * The file is not part of the signature request. The callback only holds it and returns it
     * beside the signature, so the view can go on with that same file.
     */
    override fun getFileSign(file: File, request: FileSignRequest) {
        if (localView == null) return
        localView!!.showLoading(true, 0)
        SettingApi.getInstance().getFileSign(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<FileSign?>>() {
            override fun onCompleted() {
                localView?.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                // When the error has non-empty text, a toast is shown and that text is reported.
                // Otherwise an empty string is reported with no toast.
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error!!.message)
                    error.message?.let {
                        localView?.getFileSignFailure(it)
                    }
                    LogUtils.d( "onError：" + error.message)
                } else {
                    localView?.getFileSignFailure("")
                    LogUtils.d( "onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<FileSign?>?) {
                if (t?.data != null) {
                    localView?.getFileSignSuccessful(file, t?.data!!)
                } else {
                    localView?.getFileSignSuccessful(file, null)
                    LogUtils.d( "BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * Uploads request.filePath to request.url with the fields from request.getMap(). imgUrl is
     * never sent; it is only returned to the view on success.
     */
    override fun uploadImage(imgUrl: String, request: UploadImageRequest) {
        if (localView == null) return
        localView!!.showLoading(true, 0)
        // Upload callbacks arrive off the main thread, so results are posted back to the UI thread
        OkHttpUtil().uploadFileAsync(request.url, request.getMap(), request.filePath, object : IApiSubscriberCallBack<BaseApiResultData<String?>>() {
            override fun onCompleted() {
                // localView is read when the posted block runs, not when it is posted, so a view
                // that detached in between is skipped.
                mActivity.runOnUiThread {
                    localView?.showLoading(false, 0)
                }
            }

            override fun onError(error: ErrorResponse?) {
                mActivity.runOnUiThread {
                    // Unlike the other failure paths in these presenters, no toast is shown here;
                    // only the view is told.
                    if (error != null && StringUtils.isNoEmpty(error.message)) {
                        error.message?.let {
                            localView?.uploadImageFailure(it)
                        }
                        LogUtils.d( "onError：" + error.message)
                    } else {
                        localView?.uploadImageFailure("")
                        LogUtils.d( "onError error is Null")
                    }
                }

            }

            override fun onNext(t: BaseApiResultData<String?>?) {
                mActivity.runOnUiThread {
                    // Success is read from the response's msg text, not its data. An absent
                    // response or an empty msg still reports success, with an empty string beside
                    // imgUrl.
                    if (t != null && StringUtils.isNoEmpty(t.msg)) {
                        localView?.uploadImageSuccessful(imgUrl, t.msg)
                    } else {
                        localView?.uploadImageSuccessful(imgUrl, "")
                        LogUtils.d( "BaseApiResultData is Null")
                    }
                }

            }
        })
    }

    /**
     * Loads the watch-face data for one device and dial type. A body without data reaches the view
     * as getWatchFaceInfoSuccessful(null).
     */
    override fun getWatchFaceInfo(deviceId: String, dialType: String) {
        if (localView == null) return
        localView!!.showLoading(true, 0)
        DeviceApi.getInstance().getWatchFaceInfo(mActivity, deviceId, dialType, object : IApiSubscriberCallBack<BaseApiResultData<DeviceWatchFaceInfo?>>() {
            override fun onCompleted() {
                localView?.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error!!.message)
                    error.message?.let {
                        localView?.getWatchFaceInfoFailure(it)
                    }
                    LogUtils.d( "onError：" + error.message)
                } else {
                    localView?.getWatchFaceInfoFailure("")
                    LogUtils.d( "onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<DeviceWatchFaceInfo?>?) {
                if (t?.data != null) {
                    localView?.getWatchFaceInfoSuccessful(t?.data!!)
                } else {
                    localView?.getWatchFaceInfoSuccessful(null)
                    LogUtils.d( "BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * Saves the request as the device's watch-face settings. The server's resulting
     * DeviceWatchFaceInfo is returned as the same type getWatchFaceInfo delivers, or null when the
     * response has no data.
     */
    override fun uploadWatchFaceInfo(deviceId: String, request: UploadWatchFaceRequest) {
        if (localView == null) return
        localView!!.showLoading(true, 0)
        DeviceApi.getInstance().uploadWatchFaceInfo(mActivity, deviceId, request, object : IApiSubscriberCallBack<BaseApiResultData<DeviceWatchFaceInfo?>>() {
            override fun onCompleted() {
                localView?.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error!!.message)
                    error.message?.let {
                        localView?.uploadWatchFaceInfoFailure(it)
                    }
                    LogUtils.d( "onError：" + error.message)
                } else {
                    localView?.uploadWatchFaceInfoFailure("")
                    LogUtils.d( "onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<DeviceWatchFaceInfo?>?) {
                if (t?.data != null) {
                    localView?.uploadWatchFaceInfoSuccessful(t?.data!!)
                } else {
                    localView?.uploadWatchFaceInfoSuccessful(null)
                    LogUtils.d( "BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * Cast on every access, so each callback checks the view attached at that moment. A missing
     * view, or one that does not implement WatchFaceCustomizeContract.View, yields null and the
     * view updates are skipped.
     */
    private val localView: WatchFaceCustomizeContract.View?
        get() = view as? WatchFaceCustomizeContract.View
}
