/*
 * Drives the login screen: it sends verification codes, logs in, fetches the member profile and
 * health plan, and uploads push details through the LoginApi singleton, and it loads protocol text
 * through SettingApi. Every method first returns when no LoginContract.View is attached. It then
 * passes the held Activity and an anonymous callback whose onError and onNext feed the view's
 * failure and success methods, re-reading the view each time. The methods differ only in details:
 * which show a loading indicator and with what text, which toast errors, and what a success
 * carries when the response has no data.
 */
package com.brasavel.connect.login.presenter

import android.app.Activity
import com.brasavel.connect.R
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.login.contract.LoginContract
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.login.entity.LoginInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.net.LoginApi
import com.brasavel.connect.login.request.LoginRequest
import com.brasavel.connect.login.request.SendCodeRequest
import com.brasavel.connect.login.request.UploadPushInfoRequest
import com.brasavel.connect.setting.entity.PriveProtocolInfo
import com.brasavel.connect.setting.net.SettingApi
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

class LoginPresenter(mActivity: Activity) : BasePresenter(), LoginContract.Presenter {

    /**
     * The Activity is handed to every API call and is never reassigned in this class.
     */
    private var mActivity = mActivity

    /**
     * Errors here are not toasted, unlike getUserInfo, so showing the failure text is left to
     * sendVeriﬁcationCodeFailure.
     */
    override fun sendVeriﬁcationCode(request: SendCodeRequest) {
        getLocalView() ?: return
        getLocalView()!!.showLoading(true, 0)
        LoginApi.getInstance().sendVeriﬁcationCode(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<Any>>() {
            override fun onCompleted() {
                getLocalView()?.showLoading(false, 0)
            }

            // When the error or its message is missing, an empty string is sent, so the view still
            // gets a failure call and must handle blank text.
            override fun onError(errorResponse: ErrorResponse?) {
                if (errorResponse != null && StringUtils.isNoEmpty(errorResponse.message)) {
                    errorResponse.message?.let { getLocalView()?.sendVeriﬁcationCodeFailure(it) }
                    LogUtils.d("onError：" + errorResponse.message)
                } else {
                    getLocalView()?.sendVeriﬁcationCodeFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<Any>?) {
                // The endpoint's data is untyped Any. A null wrapper or null data still counts as
                // success and passes null.
                val data = t?.data
                if (data != null) {
                    getLocalView()?.sendVeriﬁcationCodeSuccessful(data)
                } else {
                    getLocalView()?.sendVeriﬁcationCodeSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    override fun login(request: LoginRequest) {
        getLocalView() ?: return
        // Unlike the other calls, loading here uses the R.string.loading_login text, and the same
        // id is passed when hiding it in onCompleted.
        getLocalView()!!.showLoading(true, R.string.loading_login)
        LoginApi.getInstance().login(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<LoginInfo>>() {
            override fun onCompleted() {
                getLocalView()?.showLoading(false, R.string.loading_login)
            }

            // No toast is shown for login failures, so loginFailure alone decides how the message
            // appears.
            override fun onError(errorResponse: ErrorResponse?) {
                if (errorResponse != null && StringUtils.isNoEmpty(errorResponse.message)) {
                    errorResponse.message?.let { getLocalView()?.loginFailure(it) }
                    LogUtils.d("onError：" + errorResponse.message)
                } else {
                    getLocalView()?.loginFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<LoginInfo>?) {
                val data = t?.data
                // A login response without data is reported as loginSuccessful(null), so the view
                // must check for null before reading LoginInfo.
                if (data != null) {
                    getLocalView()?.loginSuccessful(data)
                } else {
                    getLocalView()?.loginSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * Same flow as the profile fetch in AccountPersonInfoPresenter: toast the error message, then
     * pass it to the view.
     */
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

    override fun uploadPushInfo(request: UploadPushInfoRequest) {
        getLocalView() ?: return
        getLocalView()!!.showLoading(true, 0)
        // Push details are uploaded with a loading indicator shown, and failures are toasted as
        // well as passed to uploadPushInfoFailure.
        LoginApi.getInstance().uploadPushInfo(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<Any>>() {
            override fun onCompleted() {
                getLocalView()?.showLoading(false, 0)
            }

            override fun onError(errorResponse: ErrorResponse?) {
                if (errorResponse != null && StringUtils.isNoEmpty(errorResponse.message)) {
                    ToastUtil.showShortToast(errorResponse.message)
                    errorResponse.message?.let { getLocalView()?.uploadPushInfoFailure(it) }
                    LogUtils.d("onError：" + errorResponse.message)
                } else {
                    getLocalView()?.uploadPushInfoFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<Any>?) {
                val data = t?.data
                if (data != null) {
                    getLocalView()?.uploadPushInfoSuccessful(data)
                } else {
                    // When data is missing, this passes an empty string rather than null, unlike
                    // the other success paths in this class.
                    getLocalView()?.uploadPushInfoSuccessful("")
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * No loading indicator is shown for the health plan fetch, so onCompleted has nothing to undo
     * and is left empty.
     */
    override fun getHealthPlan() {
        getLocalView() ?: return
        LoginApi.getInstance().getHealthPlan(mActivity, object : IApiSubscriberCallBack<BaseApiResultData<HealthPlanInfo>>() {
            override fun onCompleted() {
            }

            override fun onError(errorResponse: ErrorResponse?) {
                // Failures still toast and reach getHealthPlanFailure even though no loading was
                // shown.
                if (errorResponse != null && StringUtils.isNoEmpty(errorResponse.message)) {
                    ToastUtil.showShortToast(errorResponse.message)
                    errorResponse.message?.let { getLocalView()?.getHealthPlanFailure(it) }
                    LogUtils.d("onError：" + errorResponse.message)
                } else {
                    getLocalView()?.getHealthPlanFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<HealthPlanInfo>?) {
                val data = t?.data
                if (data != null) {
                    getLocalView()?.getHealthPlanSuccessful(data)
                } else {
                    getLocalView()?.getHealthPlanSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }

            }
        })
    }

    /**
     * The safe cast yields null both when no view is attached and when the attached view is not a
     * LoginContract.View. In either case each request returns at its guard and each callback skips
     * the view.
     */
    private fun getLocalView(): LoginContract.View? {
        return view as? LoginContract.View
    }

    /**
     * Fetches protocol entries for the given type through SettingApi rather than LoginApi. The
     * response data is a mutable list of PriveProtocolInfo.
     */
    override fun getPriveProtocol(type: String) {
        getLocalView() ?: return
        getLocalView()?.showLoading(true, 0)
        SettingApi.getInstance().getPriveProtocol(mActivity, type, object : IApiSubscriberCallBack<BaseApiResultData<MutableList<PriveProtocolInfo>>>() {
            override fun onCompleted() {
                getLocalView()?.showLoading(false, 0)
            }

            override fun onError(errorResponse: ErrorResponse?) {
                if (errorResponse != null && StringUtils.isNoEmpty(errorResponse.message)) {
                    ToastUtil.showShortToast(errorResponse.message)
                    errorResponse.message?.let { getLocalView()?.getPriveProtocolFailure(it) }
                    LogUtils.d("onError：" + errorResponse.message)
                } else {
                    getLocalView()?.getPriveProtocolFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<MutableList<PriveProtocolInfo>>?) {
                val data = t?.data
                if (data != null) {
                    // An empty list is non-null and goes to the success path as is; only a missing
                    // list becomes null.
                    getLocalView()?.getPriveProtocolSuccessful(data)
                } else {
                    getLocalView()?.getPriveProtocolSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }
}
