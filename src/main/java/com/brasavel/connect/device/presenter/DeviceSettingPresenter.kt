/*
 * Sends device setting changes, renaming a device and clearing its data, through DeviceApi and
 * reports the outcome to the view held by BasePresenter. Both methods show the loading indicator
 * before the request and hide it in onCompleted. They also share the same mapping: a non-empty
 * error message is toasted and passed to the failure callback, and other errors pass an empty
 * string. The reply's untyped data goes to the success callback, or null when it is absent.
 */
package com.brasavel.connect.device.presenter

import android.app.Activity
import com.brasavel.connect.device.contract.DeviceSettingContract
import com.brasavel.connect.device.net.DeviceApi
import com.brasavel.connect.device.request.ModifyDevNickNameRequest
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

class DeviceSettingPresenter(private val mActivity: Activity) : BasePresenter(), DeviceSettingContract.Presenter {
    /**
     * 修改设备昵称
     */
    override fun modifyDeviceNickName(request: ModifyDevNickNameRequest, deviceId: String) {
        if (localView == null) {
            return
        }
        localView.showLoading(true, 0)
        // Arguments go in as request and then deviceId. The payload type is Any, so the view
        // receives whatever the reply's data holds, with no typed model.
        DeviceApi.getInstance().modifyDeviceNickName(mActivity, request, deviceId, object : IApiSubscriberCallBack<BaseApiResultData<Any>>() {
            override fun onCompleted() {
                localView.showLoading(false, 0)
            }

            override fun onError(errorResponse: ErrorResponse?) {
                if (errorResponse != null && StringUtils.isNoEmpty(errorResponse.message)) {
                    ToastUtil.showShortToast(errorResponse.message)
                    errorResponse.message?.let { localView.modifyDeviceNickNameFailure(it) }
                    LogUtils.d("onError：" + errorResponse.message)
                } else {
                    localView.modifyDeviceNickNameFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            // Even a reply whose data is null counts as a successful rename, and
            // modifyDeviceNickNameSuccessful(null) is called.
            override fun onNext(t: BaseApiResultData<Any>?) {
                val data = t?.data
                if (data != null) {
                    localView.modifyDeviceNickNameSuccessful(data)
                } else {
                    localView.modifyDeviceNickNameSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * Asks DeviceApi to clear the data of the device with this deviceId, using the same loading
     * and callback flow as modifyDeviceNickName.
     */
    override fun clearDeviceData(deviceId: String) {
        if (localView == null) {
            return
        }
        localView.showLoading(true, 0)
        DeviceApi.getInstance().clearDeviceData(mActivity, deviceId, object : IApiSubscriberCallBack<BaseApiResultData<Any>>() {
            override fun onCompleted() {
                localView.showLoading(false, 0)
            }

            override fun onError(errorResponse: ErrorResponse?) {
                // When the message is missing or fails StringUtils.isNoEmpty, the view still gets
                // clearDeviceDataFailure, with an empty string and no toast.
                if (errorResponse != null && StringUtils.isNoEmpty(errorResponse.message)) {
                    ToastUtil.showShortToast(errorResponse.message)
                    errorResponse.message?.let { localView.clearDeviceDataFailure(it) }
                    LogUtils.d("onError：" + errorResponse.message)
                } else {
                    localView.clearDeviceDataFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<Any>?) {
                // Untyped data is passed through as is; a null reply or null data yields
                // clearDeviceDataSuccessful(null).
                val data = t?.data
                if (data != null) {
                    localView.clearDeviceDataSuccessful(data)
                } else {
                    localView.clearDeviceDataSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * The getter is evaluated on each access, so every callback casts the current view; a view of
     * another type makes it throw ClassCastException.
     */
    private val localView: DeviceSettingContract.View
        get() = view as DeviceSettingContract.View
}
