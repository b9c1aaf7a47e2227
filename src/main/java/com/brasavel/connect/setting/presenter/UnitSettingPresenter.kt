/*
 * Sends a user-info update through LoginApi and reports its progress and outcome to the view that
 * BasePresenter holds. Both update methods work the same way. Each returns early when there is no
 * view, turns loading on, and then passes an anonymous callback. That callback turns loading off
 * on completion, sends errors to updateUserInfoFailure and sends responses to
 * updateUserInfoSuccessful. Every callback reads the view again through localView, so calls are
 * skipped if no matching view is present at that moment.
 */
package com.brasavel.connect.setting.presenter

import android.app.Activity

import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.net.LoginApi
import com.brasavel.connect.login.request.UpdateUserInfoEmptyHeaderRequest
import com.brasavel.connect.login.request.UpdateUserInfoRequest
import com.brasavel.connect.setting.contract.UnitSettingContract
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

class UnitSettingPresenter(private var mActivity: Activity) :
    BasePresenter(),
    UnitSettingContract.Presenter {

    override fun updateUserInfo(request: UpdateUserInfoRequest) {
        // Without a view nobody can show loading or results, so no request is sent at all.
        if (localView == null) {
            return
        }
        localView?.showLoading(true, 0)
        LoginApi.getInstance().updateUserInfo(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            override fun onCompleted() {
                localView?.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                // A toast appears only when the error carries a non-empty message.
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    // The inner null check allows the message to be passed as a non-null String.
                    if (error.message != null) {
                        localView?.updateUserInfoFailure(error.message!!)
                    }
                    LogUtils.d("onError："+error.message)
                } else {
                    // A null error or empty message still reports failure, with an empty string
                    // and no toast.
                    localView?.updateUserInfoFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<UserInfo>?) {
                val data = t?.data
                if (data != null) {
                    localView?.updateUserInfoSuccessful(data)
                } else {
                    // A response without data is still reported as success, with null, so the view
                    // must handle a null user.
                    localView?.updateUserInfoSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    override fun updateUserInfoEmptyHeader(request: UpdateUserInfoEmptyHeaderRequest) {
        if (localView == null) {
            return
        }
        localView?.showLoading(true, 0)
        // The handling is the same as in updateUserInfo; only the request type handed to LoginApi
        // differs.
        LoginApi.getInstance().updateUserInfo(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            override fun onCompleted() {
                localView?.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    if (error.message != null) {
                        localView?.updateUserInfoFailure(error.message!!)
                    }
                    LogUtils.d("onError："+error.message)
                } else {
                    localView?.updateUserInfoFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<UserInfo>?) {
                val data = t?.data
                if (data != null) {
                    localView?.updateUserInfoSuccessful(data)
                } else {
                    localView?.updateUserInfoSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * This is recomputed on each access and is null when view is null or not a
     * UnitSettingContract.View.
     */
    private val localView: UnitSettingContract.View?
        get() = view as? UnitSettingContract.View
}
