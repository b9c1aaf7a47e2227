/*
 * Drives the email verification, registration, password reset, login and push-info upload requests
 * through LoginApi, and reports each result to the attached RegisterEmailVerificateContract view.
 * All five methods follow one sequence: show loading, call LoginApi with mActivity and the
 * request, then hide loading in onCompleted. In that same sequence, onError becomes a named
 * failure callback and onNext becomes a named success callback. The methods differ only in which
 * LoginApi call they make, which view callbacks they use, whether an error message is also
 * toasted, and what they send when data is missing.
 */
package com.brasavel.connect.login.presenter

import android.app.Activity
import com.brasavel.connect.R
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.login.contract.RegisterEmailVerificateContract
import com.brasavel.connect.login.entity.LoginInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.net.LoginApi
import com.brasavel.connect.login.request.LoginRequest
import com.brasavel.connect.login.request.RegisterRequest
import com.brasavel.connect.login.request.ResetPasswordRequest
import com.brasavel.connect.login.request.SendCodeRequest
import com.brasavel.connect.login.request.UploadPushInfoRequest
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

class RegisterEmailVerificatePresenter(mActivity: Activity) : BasePresenter(), RegisterEmailVerificateContract.Presenter {

    /**
     * Passed as the first argument of every LoginApi call in this class.
     */
    private var mActivity = mActivity

    /**
     * Errors from this request are not toasted. Only the view receives the message.
     */
    override fun sendVeriﬁcationCode(request: SendCodeRequest) {
        if (localView == null)
            return
        localView.showLoading(true, 0)
        LoginApi.getInstance().sendVeriﬁcationCode(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<Any>>() {
            override fun onCompleted() {
                localView.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                // This same check appears in every onError here. A null error or a blank message
                // sends "" to the view, and a present message is passed through unchanged.
                if (error == null || !StringUtils.isNoEmpty(error.message)) {
                    localView.sendVeriﬁcationCodeFailure("")
                    LogUtils.d("onError error is Null")
                    return
                }
                error.message?.let { localView.sendVeriﬁcationCodeFailure(it) }
                LogUtils.d("onError：" + error.message)
            }

            override fun onNext(t: BaseApiResultData<Any>?) {
                val data = t?.data
                // Null data is still reported as success, with null, so a response without a body
                // reads as a sent code.
                if (data == null) {
                    localView.sendVeriﬁcationCodeSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                    return
                }
                localView.sendVeriﬁcationCodeSuccessful(data)
            }
        })
    }

    /**
     * Errors are not toasted here. Missing UserInfo is reported as a null success.
     */
    override fun register(request: RegisterRequest) {
        if (localView == null)
            return
        localView.showLoading(true, 0)
        LoginApi.getInstance().register(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            override fun onCompleted() {
                localView.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (error == null || !StringUtils.isNoEmpty(error.message)) {
                    localView.registerFailure("")
                    LogUtils.d("onError error is Null")
                    return
                }
                error.message?.let { localView.registerFailure(it) }
                LogUtils.d("onError：" + error.message)
            }

            override fun onNext(t: BaseApiResultData<UserInfo>?) {
                val data = t?.data
                if (data == null) {
                    localView.registerSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                    return
                }
                localView.registerSuccessful(data)
            }
        })
    }

    /**
     * Uses LoginApi.forgetPassword, and its results go to the resetPassword view callbacks.
     */
    override fun resetPassword(request: ResetPasswordRequest) {
        if (localView == null)
            return
        localView.showLoading(true, 0)
        LoginApi.getInstance().forgetPassword(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            override fun onCompleted() {
                localView.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (error == null || !StringUtils.isNoEmpty(error.message)) {
                    localView.resetPasswordFailure("")
                    LogUtils.d("onError error is Null")
                    return
                }
                // Reset and push-upload errors are toasted as well as passed to the view, unlike
                // the three other requests in this class.
                ToastUtil.showShortToast(error.message)
                error.message?.let { localView.resetPasswordFailure(it) }
                LogUtils.d("onError：" + error.message)
            }

            override fun onNext(t: BaseApiResultData<UserInfo>?) {
                val data = t?.data
                if (data == null) {
                    localView.resetPasswordSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                    return
                }
                localView.resetPasswordSuccessful(data)
            }
        })
    }

    override fun login(request: LoginRequest) {
        if (localView == null)
            return
        // Login alone gives showLoading the R.string.loading_login resource. The other methods
        // pass 0.
        localView.showLoading(true, R.string.loading_login)
        LoginApi.getInstance().login(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<LoginInfo>>() {
            override fun onCompleted() {
                localView.showLoading(false, R.string.loading_login)
            }

            override fun onError(error: ErrorResponse?) {
                if (error == null || !StringUtils.isNoEmpty(error.message)) {
                    localView.loginFailure("")
                    LogUtils.d("onError error is Null")
                    return
                }
                // As in register and sendVeriﬁcationCode, the message goes only to the view, with
                // no toast.
                error.message?.let { localView.loginFailure(it) }
                LogUtils.d("onError：" + error.message)
            }

            override fun onNext(t: BaseApiResultData<LoginInfo>?) {
                val data = t?.data
                if (data == null) {
                    // A login response with no LoginInfo is reported as success with null, so the
                    // view has to handle that case itself.
                    localView.loginSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                    return
                }
                localView.loginSuccessful(data)
            }
        })
    }

    override fun uploadPushInfo(request: UploadPushInfoRequest) {
        if (localView == null)
            return
        // The push info upload shows the same loading indicator as the other requests.
        localView.showLoading(true, 0)
        LoginApi.getInstance().uploadPushInfo(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<Any>>() {
            override fun onCompleted() {
                localView.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (error == null || !StringUtils.isNoEmpty(error.message)) {
                    localView.uploadPushInfoFailure("")
                    LogUtils.d("onError error is Null")
                    return
                }
                ToastUtil.showShortToast(error.message)
                error.message?.let { localView.uploadPushInfoFailure(it) }
                LogUtils.d("onError：" + error.message)
            }

            override fun onNext(t: BaseApiResultData<Any>?) {
                val data = t?.data
                if (data == null) {
                    // When data is missing, this path sends an empty string instead of null,
                    // unlike the other success callbacks here.
                    localView.uploadPushInfoSuccessful("")
                    LogUtils.d("BaseApiResultData is Null")
                    return
                }
                localView.uploadPushInfoSuccessful(data)
            }
        })
    }

    /**
     * Cast on each access, so callbacks use the view attached when they fire.
     */
    private val localView: RegisterEmailVerificateContract.View
        get() = view as RegisterEmailVerificateContract.View
}
