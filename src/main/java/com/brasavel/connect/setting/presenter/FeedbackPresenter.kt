/*
 * Runs the network requests behind a feedback screen (device list, feedback types, file signing,
 * image upload and feedback submission) and reports each outcome to an attached
 * FeedbackContract.View. Most methods follow the same path: check that a view is attached, show
 * the loading indicator, call a singleton API with a callback, and route the callback's result to
 * a matching success or failure method on the view. onCompleted hides the indicator. uploadImage
 * differs from the rest: it goes through OkHttpUtil directly, shows no indicator and no toast, and
 * posts its results to the UI thread before calling the view. The presenter keeps no state between
 * calls apart from the Activity.
 */
package com.brasavel.connect.setting.presenter

import android.app.Activity
import com.brasavel.connect.device.entity.DeviceInfo
import com.brasavel.connect.device.net.DeviceApi
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.OkHttpUtil
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.setting.contract.FeedbackContract
import com.brasavel.connect.setting.entity.FeedbackQuestionInfo
import com.brasavel.connect.setting.entity.FileSign
import com.brasavel.connect.setting.net.SettingApi
import com.brasavel.connect.setting.request.FeedbackRequest
import com.brasavel.connect.setting.request.FileSignRequest
import com.brasavel.connect.setting.request.UploadImageRequest
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil
import java.io.File

/**
 * mActivity is the context handed to every API call, and uploadImage also uses it to reach the UI
 * thread.
 */
class FeedbackPresenter(private var mActivity: Activity) : BasePresenter(), FeedbackContract.Presenter {

    override fun getDeviceList() {
        // Nothing is requested without an attached view. The local view is only used to show the
        // indicator; each callback reads localView again, so a view that detaches before the
        // response arrives turns the callback into a no-op.
        val view = localView ?: return
        view.showLoading(true, 0)
        DeviceApi.getInstance().getDeviceList(mActivity, object :
            IApiSubscriberCallBack<BaseApiResultData<List<DeviceInfo>>>() {
            override fun onError(error: ErrorResponse?) {
                // For example, an error with message "timeout" shows a toast and calls
                // getDeviceListFailure("timeout"). A null error, or a message that fails
                // StringUtils.isNoEmpty, calls getDeviceListFailure with an empty string and shows
                // no toast.
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let { localView?.getDeviceListFailure(it) }
                    LogUtils.d("onError：" + error.message)
                } else {
                    localView?.getDeviceListFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onCompleted() {
                localView?.showLoading(false, 0)
            }

            override fun onNext(t: BaseApiResultData<List<DeviceInfo>>?) {
                // A response without data is still reported as success with null, so the view must
                // handle a null list on the success path, not the failure path.
                if (t?.data != null) {
                    localView?.getDeviceListSuccessful(t.data!!)
                } else {
                    localView?.getDeviceListSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }

        })
    }

    override fun getFeedbackTypeList() {
        val view = localView ?: return
        view.showLoading(true, 0)
        SettingApi.getInstance().getFeedbackTypeList(mActivity, object :
            IApiSubscriberCallBack<BaseApiResultData<MutableList<FeedbackQuestionInfo>>>() {
            override fun onError(error: ErrorResponse?) {
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let { localView?.getFeedbackTypeListFailure(it) }
                    LogUtils.d("onError：" + error.message)
                } else {
                    localView?.getFeedbackTypeListFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onCompleted() {
                localView?.showLoading(false, 0)
            }

            override fun onNext(t: BaseApiResultData<MutableList<FeedbackQuestionInfo>>?) {
                if (t?.data != null) {
                    localView?.getFeedbackTypeListSuccessful(t.data!!)
                } else {
                    localView?.getFeedbackTypeListSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * The file is not sent with this request. It is only carried through to getFileSignSuccessful,
     * so the view can pair the returned FileSign with the local file it was requested for.
     */
    override fun getFileSign(file: File, request: FileSignRequest) {
        val view = localView?: return
        view.showLoading(true, 0)
        SettingApi.getInstance().getFileSign(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<FileSign>>() {
            override fun onCompleted() {
                localView?.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let { localView?.getFileSignFailure(it) }
                    LogUtils.d("onError：" + error.message)
                } else {
                    localView?.getFileSignFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<FileSign>?) {
                if (t?.data != null) {
                    localView?.getFileSignSuccessful(file, t.data!!)
                } else {
                    localView?.getFileSignSuccessful(file, null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    override fun uploadImage(imgUrl: String, request: UploadImageRequest) {
        localView?: return
        // A fresh OkHttpUtil is built for each upload. The target URL, form fields and file path
        // all come from the request.
        val okHttpUtil = OkHttpUtil()
        okHttpUtil.uploadFileAsync(request.url,request.getMap(), request.filePath, object : IApiSubscriberCallBack<BaseApiResultData<String>?>() {
            override fun onCompleted() {}

            override fun onError(error: ErrorResponse?) {
                // The view is only touched inside runOnUiThread. The callback methods in this
                // method therefore do not call the view directly, unlike the other methods here.
                mActivity.runOnUiThread(Runnable {
                    if (error != null && StringUtils.isNoEmpty(error.message)) {
                        error.message?.let { localView?.uploadImageFailure(it) }
                        LogUtils.d("onError：" + error.message)
                    } else {
                        localView?.uploadImageFailure("")
                        LogUtils.d("onError error is Null")
                    }
                })
            }

            override fun onNext(t: BaseApiResultData<String>?) {
                mActivity.runOnUiThread(Runnable {
                    // Success is reported with the response's msg rather than its data. imgUrl is
                    // echoed back unchanged, so the view can tell which image finished.
                    if (t != null && StringUtils.isNoEmpty(t.msg)) {
                        localView?.uploadImageSuccessful(imgUrl, t.msg)
                    } else {
                        localView?.uploadImageSuccessful(imgUrl, "")
                        LogUtils.d("BaseApiResultData is Null")
                    }
                })
            }
        })
    }

    override fun sendFeedback(request: FeedbackRequest) {
        // This method does not show the loading indicator itself, but its onCompleted still hides
        // it.
        localView?: return
        SettingApi.getInstance().sendFeedback(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<Any>>() {
            override fun onCompleted() {
                localView?.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let { localView?.sendFeedbackFailure(it) }
                    LogUtils.d("onError：" + error.message)
                } else {
                    localView?.sendFeedbackFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<Any>?) {
                if (t?.data != null) {
                    localView?.sendFeedbackSuccessful(t.data!!)
                } else {
                    // When data is missing, an empty string is passed as the result instead of
                    // null.
                    localView?.sendFeedbackSuccessful("")
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * Returns null when the BasePresenter view is absent or is not a FeedbackContract.View. Every
     * callback goes through this, so none of them can reach a view of another type.
     */
    private val localView: FeedbackContract.View?
        get() = view as? FeedbackContract.View
}
