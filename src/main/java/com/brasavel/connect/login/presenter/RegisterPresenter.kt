/*
 * Sends two server calls for the registration screen and reports each outcome to the registration
 * view: one checks whether an account is registered, the other fetches PriveProtocolInfo entries
 * of a given type. Both calls follow the same pattern. They switch the view's loading indicator on
 * and pass the request to an API singleton along with an anonymous callback. That callback
 * switches loading off in onCompleted and sends results to the view's success or failure method.
 * Every callback reads localView again, which casts the base presenter's current view at that
 * moment.
 */
package com.brasavel.connect.login.presenter

import android.app.Activity

import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.login.contract.RegisterContract
import com.brasavel.connect.login.net.LoginApi
import com.brasavel.connect.login.request.CheckRegisterRequest
import com.brasavel.connect.login.response.CheckRegisterResponse
import com.brasavel.connect.setting.entity.PriveProtocolInfo
import com.brasavel.connect.setting.net.SettingApi
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

/**
 * @ClassName RegisterPresenter
 * @Description 注册
 */
class RegisterPresenter(private var mActivity: Activity) : BasePresenter(), RegisterContract.Presenter {
    /**
     * 获取本地视图对象
     */
    private val localView: RegisterContract.View
        get() = view as RegisterContract.View

    override fun checkRegister(request: CheckRegisterRequest) {
        if (localView == null) {
            return
        }
        // Loading is switched on before the request starts, and only the onCompleted override
        // below switches it off.
        localView?.showLoading(true, 0)
        LoginApi.getInstance().checkRegister(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<CheckRegisterResponse>>() {
            override fun onCompleted() {
                localView.showLoading(false, 0)
            }

            // When the error has a non-empty message, the user sees it as a short toast and the
            // view's failure method gets the same text. A null error or empty message still
            // reaches the view as a failure, with "" as the text.
            override fun onError(error: ErrorResponse?) {
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let {
                        localView.checkRegisterFail(it)
                    }
                    LogUtils.d("onError：" + error.message)
                } else {
                    localView.checkRegisterFail("")
                    LogUtils.d("onError error is Null")
                }
            }

            // A response with no data is still reported as a success, passing null. The view must
            // therefore treat a null result itself rather than wait for a failure callback.
            override fun onNext(t: BaseApiResultData<CheckRegisterResponse>?) {
                if (t?.data != null) {
                    localView.checkRegisterSuccess(t.data!!)
                } else {
                    localView.checkRegisterSuccess(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * Works like checkRegister, except that the type string goes through to SettingApi and the
     * success result is a mutable list of PriveProtocolInfo, which may be null.
     */
    override fun getPriveProtocol(type: String) {
        if (localView == null) {
            return
        }
        localView?.showLoading(true, 0)
        SettingApi.getInstance().getPriveProtocol(mActivity, type, object : IApiSubscriberCallBack<BaseApiResultData<MutableList<PriveProtocolInfo>>>() {
            override fun onCompleted() {
                localView.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let {
                        localView.getPriveProtocolFailure(it)
                    }
                    LogUtils.d("onError：" + error.message)
                } else {
                    localView.getPriveProtocolFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<MutableList<PriveProtocolInfo>>?) {
                if (t?.data != null) {
                    localView.getPriveProtocolSuccessful(t.data!!)
                } else {
                    localView.getPriveProtocolSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }
}
