/*
 * Checks through the login API whether an account is registered, and passes the outcome to the
 * reset-password view. Loading is shown before the call and hidden in onCompleted. A non-empty
 * error message goes both to a toast and to checkRegisterFail, and an error with no message sends
 * "" instead. Any response counts as a success, even one with no data. Inside the callbacks, the
 * view is cast again from the base presenter on every access.
 */
package com.brasavel.connect.login.presenter

import android.app.Activity

import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.login.contract.ResetPasswordContract
import com.brasavel.connect.login.net.LoginApi
import com.brasavel.connect.login.request.CheckRegisterRequest
import com.brasavel.connect.login.response.CheckRegisterResponse
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

/**
 * @ClassName ResetPasswordPresenter
 * @Description 重置密码
 */
class ResetPasswordPresenter(private var mActivity: Activity) : BasePresenter(), ResetPasswordContract.Presenter {
    /**
     * 获取本地视图对象
     */
    private val localView: ResetPasswordContract.View
        get() = view as ResetPasswordContract.View

    override fun checkRegister(request: CheckRegisterRequest) {
        if (localView == null) {
            return
        }
        localView?.showLoading(true, 0)
        LoginApi.getInstance().checkRegister(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<CheckRegisterResponse>>() {
            override fun onCompleted() {
                localView.showLoading(false, 0)
            }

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

            // Null data still goes to checkRegisterSuccess. Success here means only that a
            // response arrived, not that it held a result.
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
}
