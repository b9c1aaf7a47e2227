/*
 * Runs three watch-face server calls through the DeviceApi singleton and passes each result to the
 * attached contract view. Every public method follows the same order: return early if no view is
 * attached, show loading, start the request, then let the callback finish it. onCompleted hides
 * loading. onError shows a toast and reports a failure message. onNext reports success with the
 * response data or null. Loading is hidden only in onCompleted, so neither onError nor onNext
 * clears it. The view is looked up again inside each callback rather than captured once.
 */
package com.brasavel.connect.device.presenter

import android.app.Activity
import com.brasavel.connect.device.contract.WatchFaceMarketContract
import com.brasavel.connect.device.entity.DeviceWatchFaceInfo
import com.brasavel.connect.device.entity.WatchFaceMarketResponse
import com.brasavel.connect.device.net.DeviceApi
import com.brasavel.connect.device.request.GetDialListRequest
import com.brasavel.connect.device.request.UploadWatchMarketRequest
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

/**
 * The activity is passed to every DeviceApi call as its first argument and kept for the
 * presenter's lifetime.
 */
class WatchFaceMarketPresenter(private var mActivity: Activity) : BasePresenter()
    , WatchFaceMarketContract.Presenter {

    override fun getWatchMarketList(request: GetDialListRequest) {
        // With no view attached the method returns before any request starts, so no loading state
        // is shown and nothing has to be undone.
        if (localView == null) {
            return
        }
        localView?.showLoading(true, 0)
        DeviceApi.getInstance()
            .getWatchMarketList(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<WatchFaceMarketResponse>>() {
                override fun onCompleted() {
                    localView?.showLoading(false, 0)
                }

                override fun onError(error: ErrorResponse?) {
                    // Only a non-null error with a non-empty message is toasted and forwarded. A
                    // null error or empty message still reports failure, but with an empty message
                    // and no toast.
                    if (error != null && StringUtils.isNoEmpty(error.message)) {
                        ToastUtil.showShortToast(error.message)
                        error.message?.let {
                            localView?.getWatchMarketListFailure(it)
                        }
                        LogUtils.d("onError\uff1a" + error.message)
                    } else {
                        localView?.getWatchMarketListFailure("")
                        LogUtils.d("onError error is Null")
                    }
                }

                override fun onNext(t: BaseApiResultData<WatchFaceMarketResponse>?) {
                    // A reply without data still counts as success: a null response or null data
                    // reaches the view as null, so its success handler must accept null.
                    if (t?.data != null) {
                        localView?.getWatchMarketListSuccessful(t.data!!)
                    } else {
                        localView?.getWatchMarketListSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            })
    }

    /**
     * Same flow as the market list, but the device id and dial type go to DeviceApi as separate
     * arguments.
     */
    override fun getWatchFaceInfo(deviceId: String, dialType: String) {
        if (localView == null) {
            return
        }
        localView?.showLoading(true, 0)
        DeviceApi.getInstance()
            .getWatchFaceInfo(mActivity,deviceId,dialType, object : IApiSubscriberCallBack<BaseApiResultData<DeviceWatchFaceInfo>>() {
                override fun onCompleted() {
                    localView?.showLoading(false, 0)
                }

                override fun onError(error: ErrorResponse?) {
                    if (error != null && StringUtils.isNoEmpty(error.message)) {
                        ToastUtil.showShortToast(error.message)
                        error.message?.let {
                            localView?.getWatchFaceInfoFailure(it)
                        }
                        LogUtils.d("onError\uff1a" + error.message)
                    } else {
                        localView?.getWatchFaceInfoFailure("")
                        LogUtils.d("onError error is Null")
                    }
                }

                override fun onNext(t: BaseApiResultData<DeviceWatchFaceInfo>?) {
                    if (t?.data != null) {
                        localView?.getWatchFaceInfoSuccessful(t.data!!)
                    } else {
                        localView?.getWatchFaceInfoSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            })
    }

    /**
     * Sends the dial choice for a device; the reply is read as DeviceWatchFaceInfo and handed to
     * the upload success or failure handler.
     */
    override fun uploadWatchFaceInfo(deviceId: String, request: UploadWatchMarketRequest) {
        if (localView == null) {
            return
        }
        localView?.showLoading(true, 0)
        DeviceApi.getInstance()
            .uploadWatchFaceInfo(mActivity, deviceId, request, object : IApiSubscriberCallBack<BaseApiResultData<DeviceWatchFaceInfo>>() {
                override fun onCompleted() {
                    localView?.showLoading(false, 0)
                }

                override fun onError(error: ErrorResponse?) {
                    if (error != null && StringUtils.isNoEmpty(error.message)) {
                        ToastUtil.showShortToast(error.message)
                        error.message?.let {
                            localView?.uploadWatchFaceInfoFailure(it)
                        }
                        LogUtils.d("onError\uff1a" + error.message)
                    } else {
                        localView?.uploadWatchFaceInfoFailure("")
                        LogUtils.d("onError error is Null")
                    }
                }

                override fun onNext(t: BaseApiResultData<DeviceWatchFaceInfo>?) {
                    if (t?.data != null) {
                        localView?.uploadWatchFaceInfoSuccessful(t.data!!)
                    } else {
                        localView?.uploadWatchFaceInfoSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            })
    }

    /**
     * Recomputed on every read: if the base presenter's view is null or is not this contract's
     * View, this yields null and every localView call is skipped.
     */
    private val localView: WatchFaceMarketContract.View?
        get() = view as? WatchFaceMarketContract.View
}
