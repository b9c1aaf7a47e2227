/*
 * Runs the network work for the About screen. Each public method returns early when no view is
 * attached, switches loading on, and calls the SettingApi singleton with a callback that reports
 * back to the view. The view is looked up again through getLocalView inside every callback, so a
 * view that is gone by then turns the callback into a no-op. Loading is switched off only in
 * onCompleted. The error branches show a toast with the message, if there is one, and report
 * failure, while a missing payload is reported as success with null.
 */
package com.brasavel.connect.setting.presenter

import android.app.Activity
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.setting.contract.AboutContract
import com.brasavel.connect.setting.entity.AppUpdateInfo
import com.brasavel.connect.setting.entity.PriveProtocolInfo
import com.brasavel.connect.setting.net.SettingApi
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

class AboutPresenter(private var mActivity: Activity) : BasePresenter(), AboutContract.Presenter {

    /**
     * The safe cast gives null both when no view is attached and when the view is not an
     * AboutContract.View.
     */
    private fun getLocalView(): AboutContract.View? {
        return view as? AboutContract.View
    }

    override fun checkAppUpdate() {
        // Without a view, no request is sent and the loading state does not change.
        if (getLocalView() == null) return
        getLocalView()?.showLoading(true, 0)
        SettingApi.instance.checkAppUpdate(mActivity, object : IApiSubscriberCallBack<BaseApiResultData<AppUpdateInfo>>() {
            override fun onCompleted() {
                getLocalView()?.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                // A null error or an empty message falls through to the else branch, which reports
                // failure with an empty string and shows no toast.
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let { getLocalView()?.checkAppUpdateFailure(it) }
                    LogUtils.d("onError：" + error.message)
                } else {
                    getLocalView()?.checkAppUpdateFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<AppUpdateInfo>?) {
                // An absent response or absent data still counts as success and is passed on as
                // null, so the view must handle null.
                if (t?.data != null) {
                    getLocalView()?.checkAppUpdateSuccessful(t.data!!)
                } else {
                    getLocalView()?.checkAppUpdateSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    override fun getPriveProtocol(type : String) {
        if (getLocalView() == null) return
        getLocalView()?.showLoading(true, 0)
        SettingApi.instance.getPriveProtocol(mActivity, type,object : IApiSubscriberCallBack<BaseApiResultData<MutableList<PriveProtocolInfo>>>() {
            override fun onCompleted() {
                getLocalView()?.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let { getLocalView()?.getPriveProtocolFailure(it) }
                    LogUtils.d("onError：" + error.message)
                } else {
                    getLocalView()?.getPriveProtocolFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<MutableList<PriveProtocolInfo>>?) {
                if (t?.data != null) {
                    getLocalView()?.getPriveProtocolSuccessful(t.data!!)
                } else {
                    getLocalView()?.getPriveProtocolSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }
}
