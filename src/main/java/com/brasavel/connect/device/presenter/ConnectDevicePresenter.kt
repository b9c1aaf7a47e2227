/*
 * Issues five independent server calls for the device connection flow: user info, device status,
 * device binding, device token and firmware upgrade configuration. Each method builds its own
 * anonymous IApiSubscriberCallBack, and all of them handle replies the same way. A non-empty error
 * message is toasted and forwarded, any other error is forwarded as an empty string, and a missing
 * data payload goes to the success callback as null. The presenter stores no results between
 * calls, so values such as the device token must be passed back in by the caller.
 */
package com.brasavel.connect.device.presenter

import android.app.Activity
import com.brasavel.connect.activity.entity.DeviceTokenInfo
import com.brasavel.connect.activity.net.ActivityApi
import com.brasavel.connect.activity.net.ActivityHealthApi
import com.brasavel.connect.activity.request.UpdateFirmwareVersionRequest
import com.brasavel.connect.device.contract.ConnectDeviceContract
import com.brasavel.connect.device.entity.BindDeviceResponse
import com.brasavel.connect.device.entity.DeviceStatus
import com.brasavel.connect.device.net.DeviceApi
import com.brasavel.connect.device.request.BindDeviceRequest
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.net.LoginApi
import com.brasavel.connect.setting.entity.FirmwareVersionInfo
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

class ConnectDevicePresenter(private val mActivity: Activity) : BasePresenter(), ConnectDeviceContract.Presenter {
    /**
     * 获取用户信息
     */
    override fun getUserInfo() {
        if (localView == null) {
            return
        }
        // Only getUserInfo toggles the loading indicator; the other four requests never show it,
        // which is why their onCompleted bodies are empty.
        localView.showLoading(true, 0)
        LoginApi.getInstance().getUserInfo(mActivity, object : IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            override fun onCompleted() {
                localView.showLoading(false, 0)
            }

            override fun onError(errorResponse: ErrorResponse?) {
                // When errorResponse is null or its message fails StringUtils.isNoEmpty, no toast
                // appears and the view gets getUserInfoFailure("") instead.
                if (errorResponse != null && StringUtils.isNoEmpty(errorResponse.message)) {
                    ToastUtil.showShortToast(errorResponse.message)
                    errorResponse.message?.let { localView.getUserInfoFailure(it) }
                    LogUtils.d("onError：" + errorResponse.message)
                } else {
                    localView.getUserInfoFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<UserInfo>?) {
                // A null reply and a reply with null data both end in getUserInfoSuccessful(null),
                // not in the failure callback.
                val userInfo = t?.data
                if (userInfo != null) {
                    localView.getUserInfoSuccessful(userInfo)
                } else {
                    localView.getUserInfoSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * 获取设备状态
     */
    override fun getDeviceStatus(deviceName: String) {
        if (localView == null) {
            return
        }
        // deviceName is passed to DeviceApi as given; an empty name is not rejected here.
        DeviceApi.getInstance().getDeviceStatus(mActivity, deviceName, object : IApiSubscriberCallBack<BaseApiResultData<DeviceStatus>>() {
            override fun onCompleted() {

            }

            override fun onError(errorResponse: ErrorResponse?) {
                if (errorResponse != null && StringUtils.isNoEmpty(errorResponse.message)) {
                    ToastUtil.showShortToast(errorResponse.message)
                    errorResponse.message?.let { localView.getDeviceStatusFailure(it) }
                    LogUtils.d("onError：" + errorResponse.message)
                } else {
                    localView.getDeviceStatusFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<DeviceStatus>?) {
                val deviceStatus = t?.data
                if (deviceStatus != null) {
                    // A missing status still reaches getDeviceStatusSuccessful, as null, so the
                    // view must treat null as no status rather than wait for an error.
                    localView.getDeviceStatusSuccessful(deviceStatus)
                } else {
                    localView.getDeviceStatusSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * 绑定设备
     */
    override fun bindDevice(request: BindDeviceRequest) {
        if (localView == null) {
            return
        }
        // The request object is forwarded unchanged and its fields are not checked, so any
        // validation has to happen before bindDevice is called.
        DeviceApi.getInstance().bindDevice(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<BindDeviceResponse>>() {
            override fun onCompleted() {

            }

            override fun onError(errorResponse: ErrorResponse?) {
                if (errorResponse != null && StringUtils.isNoEmpty(errorResponse.message)) {
                    ToastUtil.showShortToast(errorResponse.message)
                    errorResponse.message?.let { localView.bindDeviceFailure(it) }
                    LogUtils.d("onError：" + errorResponse.message)
                } else {
                    localView.bindDeviceFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<BindDeviceResponse>?) {
                // A reply without data is still routed to bindDeviceSuccessful, with null as the
                // argument.
                val bindDeviceInfo = t?.data
                if (bindDeviceInfo != null) {
                    localView.bindDeviceSuccessful(bindDeviceInfo)
                } else {
                    localView.bindDeviceSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * 获取设备Token
     */
    override fun getDeviceToken(deviceId: String) {
        if (localView == null) {
            return
        }
        // The token comes from ActivityApi rather than DeviceApi, and it is keyed by deviceId, not
        // by the deviceName that getDeviceStatus uses.
        ActivityApi.getInstance().getDeviceToken(mActivity, deviceId, object : IApiSubscriberCallBack<BaseApiResultData<DeviceTokenInfo>>() {
            override fun onCompleted() {

            }

            override fun onError(errorResponse: ErrorResponse?) {
                if (errorResponse != null && StringUtils.isNoEmpty(errorResponse.message)) {
                    ToastUtil.showShortToast(errorResponse.message)
                    errorResponse.message?.let { localView.getDeviceTokenFailure(it) }
                    LogUtils.d("onError：" + errorResponse.message)
                } else {
                    localView.getDeviceTokenFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<DeviceTokenInfo>?) {
                val deviceToken = t?.data
                if (deviceToken != null) {
                    // The token info is handed to the view and not kept by the presenter.
                    localView.getDeviceTokenSuccessful(deviceToken)
                } else {
                    localView.getDeviceTokenSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * 固件升级参数配置
     */
    override fun updateFirmwareVersion(productKey: String, deviceName: String, deviceToken: String, request: UpdateFirmwareVersionRequest) {
        if (localView == null) {
            return
        }
        // productKey, deviceName and deviceToken are all plain strings passed in this order, so
        // swapping two of them is not caught at compile time.
        ActivityHealthApi.getInstance().updateFirmwareVersion(mActivity, productKey, deviceName, deviceToken, request, object : IApiSubscriberCallBack<BaseApiResultData<FirmwareVersionInfo>>() {
            override fun onCompleted() {

            }

            override fun onError(errorResponse: ErrorResponse?) {
                if (errorResponse != null && StringUtils.isNoEmpty(errorResponse.message)) {
                    ToastUtil.showShortToast(errorResponse.message)
                    errorResponse.message?.let { localView.updateFirmwareVersionFailure(it) }
                    LogUtils.d("onError：" + errorResponse.message)
                } else {
                    localView.updateFirmwareVersionFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<FirmwareVersionInfo>?) {
                val firmwareVersionInfo = t?.data
                // The same null rule applies here: missing FirmwareVersionInfo becomes
                // updateFirmwareVersionSuccessful(null).
                if (firmwareVersionInfo != null) {
                    localView.updateFirmwareVersionSuccessful(firmwareVersionInfo)
                } else {
                    localView.updateFirmwareVersionSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * The getter re-reads view on every use, so a callback that arrives later casts whatever view
     * BasePresenter holds at that moment. A view that does not implement
     * ConnectDeviceContract.View makes the cast throw ClassCastException.
     */
    private val localView: ConnectDeviceContract.View
        get() = view as ConnectDeviceContract.View
}
