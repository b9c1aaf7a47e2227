/*
 * Turns four device-screen actions into asynchronous API calls and routes each outcome back to the
 * attached view: listing devices, loading the health plan, fetching a device token and unbinding a
 * device. Every public method first resolves the view through localView and does nothing when none
 * is attached. It then hands an API singleton the shared Activity and an anonymous callback. Each
 * callback follows one pattern: onError shows a toast and reports the server message as a failure,
 * or reports an empty string when there is no message. onNext reports success with the response
 * data, or with null when the data is missing.
 */
package com.brasavel.connect.device.presenter

import android.app.Activity
import com.brasavel.connect.activity.entity.DeviceTokenInfo
import com.brasavel.connect.activity.net.ActivityApi
import com.brasavel.connect.device.contract.DevicesContract
import com.brasavel.connect.device.entity.DeviceInfo
import com.brasavel.connect.device.net.DeviceApi
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.login.net.LoginApi
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

class DevicesPresenter : BasePresenter, DevicesContract.Presenter {

    /**
     * Activity passed to every API call as its context; it is assigned only in the constructor.
     */
    private var mActivity: Activity

    constructor(mActivity: Activity) : super() {
        this.mActivity = mActivity
    }

    /**
     * Requests the device list without turning the loading indicator on; onCompleted still calls
     * showLoading(false, 0) when the request ends.
     */
    override fun getDeviceList() {
        if (localView == null) return
        DeviceApi.getInstance().getDeviceList(mActivity, object : IApiSubscriberCallBack<BaseApiResultData<MutableList<DeviceInfo>?>>() {
            override fun onCompleted() {
                localView?.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                // The toast and the message-bearing failure happen only when the error carries
                // non-empty text. A null error or an empty message skips the toast and reports an
                // empty string, so the view must accept "" as a failure reason.
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error!!.message)
                    error.message?.let {
                        localView?.getDeviceListFailure(it)
                    }
                    LogUtils.d( "onError：" + error.message)
                } else {
                    localView?.getDeviceListFailure("")
                    LogUtils.d( "onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<MutableList<DeviceInfo>?>?) {
                if (t?.data != null) {
                    localView?.getDeviceListSuccessful(t?.data!!)
                } else {
                    localView?.getDeviceListSuccessful(null)
                    LogUtils.d( "BaseApiResultData is Null")
                }
            }
        })
    }

    override fun getHealthPlan() {
        if (localView == null) return
        // Loading is shown before the request and hidden again in onCompleted, which runs once the
        // request has finished.
        localView!!.showLoading(true, 0)
        LoginApi.getInstance().getHealthPlan(mActivity, object : IApiSubscriberCallBack<BaseApiResultData<HealthPlanInfo?>>() {
            override fun onCompleted() {
                localView?.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error!!.message)
                    error.message?.let {
                        localView?.getHealthPlanFailure(it)
                    }
                    LogUtils.d( "onError：" + error.message)
                } else {
                    localView?.getHealthPlanFailure("")
                    LogUtils.d( "onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<HealthPlanInfo?>?) {
                if (t?.data != null) {
                    localView?.getHealthPlanSuccessful(t?.data!!)
                } else {
                    localView?.getHealthPlanSuccessful(null)
                    LogUtils.d( "BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * Fetches the token for one device without touching the loading indicator. onCompleted does
     * nothing here, so the success and failure callbacks are the only signals the view gets.
     */
    override fun getDeviceToken(deviceId: String) {
        if (localView == null) return
        ActivityApi.getInstance().getDeviceToken(mActivity, deviceId, object : IApiSubscriberCallBack<BaseApiResultData<DeviceTokenInfo?>>() {
            override fun onCompleted() {
            }

            override fun onError(error: ErrorResponse?) {
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error!!.message)
                    error.message?.let {
                        localView?.getDeviceTokenFailure(it)
                    }
                    LogUtils.d( "onError：" + error.message)
                } else {
                    localView?.getDeviceTokenFailure("")
                    LogUtils.d( "onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<DeviceTokenInfo?>?) {
                if (t?.data != null) {
                    localView?.getDeviceTokenSuccessful(t?.data!!)
                } else {
                    localView?.getDeviceTokenSuccessful(null)
                    LogUtils.d( "BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * Unbinds the given device, with loading shown from this call until onCompleted. The returned
     * DeviceInfo, or null when the body has no data, goes to unbindDeviceSuccessful.
     */
    override fun unbindDevice(deviceId: String) {
        if (localView == null) return
        localView!!.showLoading(true, 0)
        DeviceApi.getInstance().unbindDevice(mActivity, deviceId, object : IApiSubscriberCallBack<BaseApiResultData<DeviceInfo?>>() {
            override fun onCompleted() {
                localView?.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error!!.message)
                    error.message?.let {
                        localView?.unbindDeviceFailure(it)
                    }
                    LogUtils.d( "onError：" + error.message)
                } else {
                    localView?.unbindDeviceFailure("")
                    LogUtils.d( "onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<DeviceInfo?>?) {
                if (t?.data != null) {
                    localView?.unbindDeviceSuccessful(t?.data!!)
                } else {
                    localView?.unbindDeviceSuccessful(null)
                    LogUtils.d( "BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * Cast again on every access rather than cached. Callbacks that fire after the view detaches,
     * or while a view of another type is attached, see null and skip their view updates; the
     * toasts in onError still appear.
     */
    private val localView: DevicesContract.View?
        get() = view as? DevicesContract.View
}
