/*
 * Drives a firmware upgrade screen through three requests: checking the firmware version, fetching
 * a device token, and updating the firmware version. Each request goes to a different singleton
 * API. Every method shows the loading indicator, sends its request, then forwards the outcome to
 * the matching success or failure method of an attached FirmwareUpgradeContract.View and hides the
 * indicator in onCompleted. The presenter stores nothing between calls. Any token obtained through
 * getDeviceToken reaches the view, and the caller has to pass it back into updateFirmwareVersion
 * itself.
 */
package com.brasavel.connect.setting.presenter

import android.app.Activity
import com.brasavel.connect.activity.entity.DeviceTokenInfo
import com.brasavel.connect.activity.net.ActivityApi
import com.brasavel.connect.activity.net.ActivityHealthApi
import com.brasavel.connect.activity.request.UpdateFirmwareVersionRequest
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.setting.contract.FirmwareUpgradeContract
import com.brasavel.connect.setting.entity.FirmwareVersionInfo
import com.brasavel.connect.setting.net.SettingApi
import com.brasavel.connect.setting.request.FirmwareVersionRequest
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

/**
 * The Activity is used only as the context argument to each API call.
 */
class FirmwareUpgradePresenter(private var mActivity: Activity) : BasePresenter(), FirmwareUpgradeContract.Presenter {


    override fun checkFirmwareVersion(request: FirmwareVersionRequest) {
        // Without an attached view the request is skipped entirely. Callbacks look up localView
        // again rather than using this reference, so they do nothing if the view has gone.
        val view = localView ?: return
        view.showLoading(true, 0)
        SettingApi.getInstance().checkFirmwareVersion(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<FirmwareVersionInfo>>() {
            override fun onCompleted() {
                localView?.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                // A non-empty message is shown as a toast and passed to
                // checkFirmwareVersionFailure. Otherwise the failure is still reported, with an
                // empty string and no toast.
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let { localView?.checkFirmwareVersionFailure(it) }
                    LogUtils.d("onError：" + error.message)
                } else {
                    localView?.checkFirmwareVersionFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<FirmwareVersionInfo>?) {
                // A response without data counts as success with null, so the view must accept
                // null on the success path.
                if (t?.data != null) {
                    localView?.checkFirmwareVersionSuccessful(t.data!!)
                } else {
                    localView?.checkFirmwareVersionSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * deviceId is passed straight to ActivityApi. The resulting DeviceTokenInfo, or null when the
     * response carries no data, goes to getDeviceTokenSuccessful.
     */
    override fun getDeviceToken(deviceId: String) {
        val view = localView ?: return
        view.showLoading(true, 0)
        ActivityApi.getInstance().getDeviceToken(mActivity, deviceId, object : IApiSubscriberCallBack<BaseApiResultData<DeviceTokenInfo>>() {
            override fun onCompleted() {
                localView?.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let { localView?.getDeviceTokenFailure(it) }
                    LogUtils.d("onError：" + error.message)
                } else {
                    localView?.getDeviceTokenFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<DeviceTokenInfo>?) {
                if (t?.data != null) {
                    localView?.getDeviceTokenSuccessful(t.data!!)
                } else {
                    localView?.getDeviceTokenSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * productKey, deviceName and deviceToken are handed unchanged to ActivityHealthApi together
     * with the request. The reply is a FirmwareVersionInfo, the same type that
     * checkFirmwareVersion returns.
     */
    override fun updateFirmwareVersion(productKey: String, deviceName: String, deviceToken: String, request: UpdateFirmwareVersionRequest) {
        val view = localView ?: return
        view.showLoading(true, 0)
        ActivityHealthApi.getInstance().updateFirmwareVersion(mActivity, productKey, deviceName, deviceToken, request, object : IApiSubscriberCallBack<BaseApiResultData<FirmwareVersionInfo>>() {
            override fun onCompleted() {
                localView?.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let { localView?.updateFirmwareVersionFailure(it) }
                    LogUtils.d("onError：" + error.message)
                } else {
                    localView?.updateFirmwareVersionFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<FirmwareVersionInfo>?) {
                if (t?.data != null) {
                    localView?.updateFirmwareVersionSuccessful(t.data!!)
                } else {
                    localView?.updateFirmwareVersionSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }

        })
    }

    /**
     * A safe cast of the BasePresenter view, which is null when no view is attached or the view
     * does not implement FirmwareUpgradeContract.View.
     */
    private val localView: FirmwareUpgradeContract.View?
        get() = view as? FirmwareUpgradeContract.View
}
