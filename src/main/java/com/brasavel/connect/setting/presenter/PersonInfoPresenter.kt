/*
 * Connects the personal-info screen to its network requests. Every public method first checks for
 * a view, shows loading, starts one request through LoginApi, SettingApi or OkHttpUtil, and passes
 * the callback result to the matching success or failure method on the view. The only field is the
 * activity: it is the context for each API call, and uploads use it to post results back to the UI
 * thread. Failures that carry a message are passed on with that message, and most are also
 * toasted; failures without one pass "". Missing response data still reaches the success method,
 * as null or "".
 */
package com.brasavel.connect.setting.presenter

import android.app.Activity
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.OkHttpUtil
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.net.LoginApi
import com.brasavel.connect.login.request.UpdateUserInfoEmptyHeaderRequest
import com.brasavel.connect.login.request.UpdateUserInfoRequest
import com.brasavel.connect.setting.contract.PersonInfoContract
import com.brasavel.connect.setting.entity.FileSign
import com.brasavel.connect.setting.net.SettingApi
import com.brasavel.connect.setting.request.FileSignRequest
import com.brasavel.connect.setting.request.UploadImageRequest
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

/**
 * mActivity is passed to every LoginApi and SettingApi call. uploadImage also uses it to run view
 * updates on the main thread.
 */
class PersonInfoPresenter(private var mActivity: Activity) : BasePresenter(), PersonInfoContract.Presenter {

    override fun getUserInfo() {
        if (getLocalView() == null) return
        // Loading turned on here is turned off only in onCompleted, so the view depends on the
        // request layer calling onCompleted to hide it.
        getLocalView().showLoading(true, 0)
        LoginApi.instance.getUserInfo(mActivity, object : IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            override fun onCompleted() {
                getLocalView().showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                // A message is toasted and forwarded only when it is non-empty. A null error or a
                // blank message still reaches getUserInfoFailure as "", so the view always hears
                // that the request ended.
                if (null != error && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let { getLocalView().getUserInfoFailure(it) }
                    LogUtils.d("onError：" + error.message)
                } else {
                    getLocalView().getUserInfoFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<UserInfo>?) {
                // A null response or null data still reports success, with null. For example, a
                // response whose data is null calls getUserInfoSuccessful(null), so the view must
                // accept a null UserInfo.
                t?.data?.let { getLocalView().getUserInfoSuccessful(it) } ?: run {
                    getLocalView().getUserInfoSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * This follows the same request, error and null-data handling as getUserInfo, but delivers a
     * HealthPlanInfo.
     */
    override fun getHealthPlan() {
        if (getLocalView() == null) return
        getLocalView().showLoading(true, 0)
        LoginApi.instance.getHealthPlan(mActivity, object : IApiSubscriberCallBack<BaseApiResultData<HealthPlanInfo>>() {
            override fun onCompleted() {
                getLocalView().showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (null != error && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let { getLocalView().getHealthPlanFailure(it) }
                    LogUtils.d("onError：" + error.message)
                } else {
                    getLocalView().getHealthPlanFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<HealthPlanInfo>?) {
                t?.data?.let { getLocalView().getHealthPlanSuccessful(it) } ?: run {
                    getLocalView().getHealthPlanSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * The request is passed unchanged to SettingApi. The resulting FileSign, or null when data is
     * missing, goes to getFileSignSuccessful.
     */
    override fun getFileSign(request: FileSignRequest) {
        if (getLocalView() == null) return
        getLocalView().showLoading(true, 0)
        SettingApi.instance.getFileSign(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<FileSign>>() {
            override fun onCompleted() {
                getLocalView().showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (null != error && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let { getLocalView().getFileSignFailure(it) }
                    LogUtils.d("onError：" + error.message)
                } else {
                    getLocalView().getFileSignFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<FileSign>?) {
                t?.data?.let { getLocalView().getFileSignSuccessful(it) } ?: run {
                    getLocalView().getFileSignSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * Unlike the other methods, the upload goes through a new OkHttpUtil instance instead of an
     * Api singleton, shows no toast on error, and reports the response's msg rather than its data.
     */
    override fun uploadImage(request: UploadImageRequest) {
        if (getLocalView() == null) return
        getLocalView().showLoading(true, 0)
        // upload callbacks arrive off the main thread, so view updates are posted to the UI thread
        val apiSubscriberCallBack = object : IApiSubscriberCallBack<BaseApiResultData<String>?>() {
            override fun onCompleted() {

                mActivity.runOnUiThread {
                    getLocalView().showLoading(false, 0)
                }
            }

            override fun onError(error: ErrorResponse?) {

                mActivity.runOnUiThread {
                    if (null != error && StringUtils.isNoEmpty(error.message)) {
                        error.message?.let { getLocalView().uploadImageFailure(it) }
                        LogUtils.d("onError：" + error.message)
                    } else {
                        getLocalView().uploadImageFailure("")
                        LogUtils.d("onError error is Null")
                    }
                }
            }

            override fun onNext(t: BaseApiResultData<String>?) {
                mActivity.runOnUiThread {
                    // Success carries t.msg, not t.data. A null response or an empty msg gives
                    // uploadImageSuccessful(""), so the view receives a String in every case.
                    if (null != t && StringUtils.isNoEmpty(t.msg)) {
                        getLocalView().uploadImageSuccessful(t.msg)
                    } else {
                        getLocalView().uploadImageSuccessful("")
                        LogUtils.d("BaseApiResultData is Null")
                    }
                }
            }
        }
        // The request supplies three things: the target url, the form fields from getMap() and the
        // local filePath. A fresh OkHttpUtil is created for every upload.
        OkHttpUtil().uploadFileAsync(request.url, request.getMap(), request.filePath, apiSubscriberCallBack)

    }

    /**
     * A missing UserInfo in the response is reported to the view as
     * updateUserInfoSuccessful(null).
     */
    override fun updateUserInfo(request: UpdateUserInfoRequest) {
        if (getLocalView() == null) return
        getLocalView().showLoading(true, 0)
        LoginApi.instance.updateUserInfo(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            override fun onCompleted() {
                getLocalView().showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (null != error && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let { getLocalView().updateUserInfoFailure(it) }
                    LogUtils.d("onError：" + error.message)
                } else {
                    getLocalView().updateUserInfoFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<UserInfo>?) {
                t?.data?.let { getLocalView().updateUserInfoSuccessful(it) } ?: run {
                    getLocalView().updateUserInfoSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * This calls the same LoginApi.updateUserInfo with the other request type and reports through
     * the same updateUserInfo view methods. The view therefore cannot tell which of the two
     * updates finished.
     */
    override fun updateUserInfoEmptyHeader(request: UpdateUserInfoEmptyHeaderRequest) {
        if (getLocalView() == null) return
        getLocalView().showLoading(true, 0)
        LoginApi.instance.updateUserInfo(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            override fun onCompleted() {
                getLocalView().showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (null != error && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let { getLocalView().updateUserInfoFailure(it) }
                    LogUtils.d("onError：" + error.message)
                } else {
                    getLocalView().updateUserInfoFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<UserInfo>?) {
                t?.data?.let { getLocalView().updateUserInfoSuccessful(it) } ?: run {
                    getLocalView().updateUserInfoSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * Account deletion goes through LoginApi.logoutAccount. Here null data is reported as ""
     * instead of null, because the success method takes the raw Any data.
     */
    override fun deleteAccount() {
        if (getLocalView() == null) return
        getLocalView().showLoading(true, 0)
        LoginApi.instance.logoutAccount(mActivity, object : IApiSubscriberCallBack<BaseApiResultData<Any>>() {
            override fun onCompleted() {
                getLocalView().showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (null != error && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let { getLocalView().deleteAccountFailure(it) }
                    LogUtils.d("onError：" + error.message)
                } else {
                    getLocalView().deleteAccountFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<Any>?) {
                t?.data?.let { getLocalView().deleteAccountSuccessful(it) } ?: run {
                    getLocalView().deleteAccountSuccessful("")
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    /**
     * The view is cast on every call rather than stored, so it always reflects the view
     * BasePresenter holds at that moment. A view that is not a PersonInfoContract.View throws
     * ClassCastException.
     */
    private fun getLocalView() = view as PersonInfoContract.View

}
