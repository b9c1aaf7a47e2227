/*
 * Follows the same flow as ApiSubscriber but reads results through ERR_CODE and ERR_MSG. onNext
 * routes 0 to the callback's onNext, 1001/1002/1003/1005/1006 to token clearing and the login
 * redirect, and any other code to onError. onError maps stream failures to code -3 and then calls
 * onComplete, which notifies onCompleted, disposes and releases the Context.
 * HealthRestClient.baseObservableSetting creates one per request, so these callbacks arrive on the
 * main thread.
 */
package com.brasavel.connect.http

import android.app.Activity
import android.content.Context
import android.net.ParseException
import android.text.TextUtils
import com.google.gson.JsonParseException
import com.brasavel.connect.R
import com.brasavel.connect.goToLogin
import com.brasavel.connect.http.base.BaseApiResultData
import com.valrono.commonlib.base.BaseApplication
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.ToastUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import retrofit2.HttpException

class HealthApiSubscriber<T> : Observer<T> {
    private var mActivity: Context? = null
    private val iApiSubscriberCallBack: IApiSubscriberCallBack<T>
    /**
     * Set in onSubscribe and read with !! in onComplete, so onComplete relies on subscription
     * having happened first.
     */
    private var disposable: Disposable? = null
    private var databaseKeyName: String? = null

    constructor(activity: Context?, iApiSubscriberCallBack: IApiSubscriberCallBack<T>) {
        mActivity = activity
        this.iApiSubscriberCallBack = iApiSubscriberCallBack
    }

    constructor(activity: Activity?, iApiSubscriberCallBack: IApiSubscriberCallBack<T>) {
        mActivity = activity
        this.iApiSubscriberCallBack = iApiSubscriberCallBack
        this.databaseKeyName = databaseKeyName
    }

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onComplete() {
        iApiSubscriberCallBack.onCompleted()
        if (!disposable!!.isDisposed()) {
            disposable!!.dispose()
        }
        if (mActivity != null) {
            mActivity = null
        }
    }

    override fun onError(e: Throwable) {
        LogUtils.d("Subscriber onError" + e.cause);
        var errorResponse = ErrorResponse()
        // -3 separates local failures from server codes. Throwable types not matched below keep
        // ErrorResponse's initial message.
        errorResponse.code = (-3)
        when (e) {
            is HttpException -> {
                errorResponse.message = (ContextHolder.getContext().resources.getString(R.string.network_failure))
            }
            is JsonParseException,is JSONException,is ParseException -> {
                errorResponse.message = (ContextHolder.getContext().resources.getString(R.string.network_failure))
            }
            is ConnectException -> {
                errorResponse.message = (ContextHolder.getContext().resources.getString(R.string.network_failure))
            }
            is javax.net.ssl.SSLHandshakeException -> {
                errorResponse.message = (ContextHolder.getContext().resources.getString(R.string.network_failure))
            }
        }
        iApiSubscriberCallBack.onError(errorResponse)
        // An Observer gets onError or onComplete, not both, so completion is triggered here to
        // give the callback onCompleted once and free the disposable and Context.
        onComplete()
    }

    override fun onNext(t: T) {
        // Throws ClassCastException if T is not a BaseApiResultData.
        val baseApiResultData = t as BaseApiResultData<*>
        // 1001/1002/1003/1005/1006: login expired, clear the token and go back to login
        if (baseApiResultData.ERR_CODE == 0) {
            iApiSubscriberCallBack.onNext(t)
        } else if (baseApiResultData.ERR_CODE == 1001) {
            // Unlike ApiSubscriber there is no login-screen check: expiry codes clear the token
            // and redirect even when the Context is a login activity, and the callback hears
            // nothing. goToLogin is skipped if the Context is null.
            SharedPreferencesUtils.clear("access_token")
            BaseApplication.getInstance()!!.closeAllActivitys()
            if(mActivity!=null){
                mActivity!!.goToLogin()
            }
            ToastUtil.showShortToast(R.string.login_expired)
        } else if (baseApiResultData.ERR_CODE == 1002) {
            SharedPreferencesUtils.clear("access_token")
            BaseApplication.getInstance()!!.closeAllActivitys()
            if(mActivity!=null){
                mActivity!!.goToLogin()
            }
            ToastUtil.showShortToast(R.string.login_expired)
        } else if (baseApiResultData.ERR_CODE == 1003) {
            SharedPreferencesUtils.clear("access_token")
            BaseApplication.getInstance()!!.closeAllActivitys()
            if(mActivity!=null){
                mActivity!!.goToLogin()
            }
            ToastUtil.showShortToast(R.string.login_expired)
        } else if (baseApiResultData.ERR_CODE == 1005) {
            SharedPreferencesUtils.clear("access_token")
            BaseApplication.getInstance()!!.closeAllActivitys()
            if(mActivity!=null){
                mActivity!!.goToLogin()
            }
            ToastUtil.showShortToast(R.string.login_expired)
        } else if (baseApiResultData.ERR_CODE == 1006) {
            SharedPreferencesUtils.clear("access_token")
            BaseApplication.getInstance()!!.closeAllActivitys()
            if(mActivity!=null){
                mActivity!!.goToLogin()
            }
            ToastUtil.showShortToast(R.string.login_expired)
        } else {
            // Any other code, such as 1004 or a negative value, is passed on with ERR_CODE as the
            // code. An empty or null ERR_MSG falls back to the network_failure string.
            val errorResponse = ErrorResponse()
            errorResponse.code = (baseApiResultData.ERR_CODE)
            if (!TextUtils.isEmpty(baseApiResultData.ERR_MSG)) {
                errorResponse.message = (baseApiResultData.ERR_MSG)
            } else {
                errorResponse.message = (ContextHolder.getContext().resources.getString(R.string.network_failure))
            }
            iApiSubscriberCallBack.onError(errorResponse)
        }
    }

}
