/*
 * Handles the settings screen's two requests, loading user info and logging out, both through
 * LoginApi. Each request shows loading, toasts and forwards non-empty error messages, and passes
 * missing data on as null or "". The view is cast to a nullable type and every view call uses ?.,
 * so a callback that arrives while no view is attached is skipped instead of throwing.
 */
package com.brasavel.connect.setting.presenter

import android.app.Activity
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.net.LoginApi
import com.brasavel.connect.setting.contract.SettingContract
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

class SettingPresenter(private var mActivity: Activity) : BasePresenter(), SettingContract.Presenter {

    override fun getUserInfo() {
        if (getLocalView() == null) return
        // The ?. calls mean that detaching the view between this check and a later callback skips
        // the update silently.
        getLocalView()?.showLoading(true, 0)
        LoginApi.instance.getUserInfo(mActivity, object : IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            override fun onCompleted() {
                getLocalView()?.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (null != error && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let { getLocalView()?.getUserInfoFailure(it) }
                    LogUtils.d("onError：" + error.message)
                } else {
                    getLocalView()?.getUserInfoFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<UserInfo>?) {
                // A null response or null data still calls getUserInfoSuccessful(null), so the
                // view must handle a missing UserInfo.
                t?.data?.let { getLocalView()?.getUserInfoSuccessful(it) } ?: run {
                    getLocalView()?.getUserInfoSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * Unlike getUserInfo, logout reports a null response or null data as logoutSuccessful(""), not
     * null.
     */
    override fun logout() {
        if (getLocalView() == null) return
        getLocalView()?.showLoading(true, 0)
        LoginApi.instance.logout(mActivity, object : IApiSubscriberCallBack<BaseApiResultData<Any>>() {
            override fun onCompleted() {
                getLocalView()?.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (null != error && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let { getLocalView()?.logoutFailure(it) }
                    LogUtils.d("onError：" + error.message)
                } else {
                    getLocalView()?.logoutFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<Any>?) {
                t?.data?.let { getLocalView()?.logoutSuccessful(it) } ?: run {
                    getLocalView()?.logoutSuccessful("")
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * The nullable cast returns null when no view is set. A view of another type still throws
     * ClassCastException.
     */
    private fun getLocalView() = view as SettingContract.View?

}
