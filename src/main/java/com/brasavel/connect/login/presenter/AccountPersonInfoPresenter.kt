/*
 * Loads and saves the signed-in member's profile for a screen bound as
 * AccountPersonInfoContract.View, forwarding each request to the LoginApi singleton with the held
 * Activity. Both calls follow one pattern: return at once when no view is attached, show loading,
 * then map the callback's onCompleted, onError and onNext onto the view's hide-loading, failure
 * and success methods. Each callback re-reads the view when it fires, so if the view is detached
 * in the meantime the view calls are skipped.
 */
package com.brasavel.connect.login.presenter

import android.app.Activity
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.login.contract.AccountPersonInfoContract
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.net.LoginApi
import com.brasavel.connect.login.request.UpdateUserInfoRequest
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

class AccountPersonInfoPresenter(mActivity: Activity) : BasePresenter(), AccountPersonInfoContract.Presenter {
    private var mActivity: Activity = mActivity

    /**
     * Failure text reaches the view only after a toast. When the error or its message is absent,
     * the view gets an empty string instead, so it is told of the failure either way.
     */
    override fun updateUserInfo(request: UpdateUserInfoRequest) {
        getLocalView() ?: return
        getLocalView()!!.showLoading(true, 0)
        LoginApi.getInstance().updateUserInfo(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            override fun onCompleted() {
                getLocalView()?.showLoading(false, 0)
            }

            override fun onError(errorResponse: ErrorResponse?) {
                if (errorResponse != null && StringUtils.isNoEmpty(errorResponse.message)) {
                    ToastUtil.showShortToast(errorResponse.message)
                    errorResponse.message?.let { getLocalView()?.updateUserInfoFailure(it) }
                    LogUtils.d("onError：" + errorResponse.message)
                } else {
                    getLocalView()?.updateUserInfoFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<UserInfo>?) {
                // A missing wrapper or missing data is still reported as success with null, so
                // updateUserInfoSuccessful must accept null.
                val data = t?.data
                if (data != null) {
                    getLocalView()?.updateUserInfoSuccessful(data)
                } else {
                    getLocalView()?.updateUserInfoSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }

            }
        })
    }

    override fun getUserInfo() {
        getLocalView() ?: return
        getLocalView()!!.showLoading(true, 0)
        LoginApi.getInstance().getUserInfo(mActivity, object : IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            override fun onCompleted() {
                getLocalView()?.showLoading(false, 0)
            }

            override fun onError(errorResponse: ErrorResponse?) {
                if (errorResponse != null && StringUtils.isNoEmpty(errorResponse.message)) {
                    ToastUtil.showShortToast(errorResponse.message)
                    errorResponse.message?.let { getLocalView()?.getUserInfoFailure(it) }
                    LogUtils.d("onError：" + errorResponse.message)
                } else {
                    getLocalView()?.getUserInfoFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<UserInfo>?) {
                val data = t?.data
                if (data != null) {
                    getLocalView()?.getUserInfoSuccessful(data)
                } else {
                    getLocalView()?.getUserInfoSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * The plain cast returns null when no view is attached, but throws ClassCastException if the
     * attached view is not an AccountPersonInfoContract.View.
     */
    private fun getLocalView(): AccountPersonInfoContract.View? {
        return view as AccountPersonInfoContract.View?
    }

}
