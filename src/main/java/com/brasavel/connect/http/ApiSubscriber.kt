/*
 * Adapts an RxJava stream of API results to IApiSubscriberCallBack. onNext sorts each
 * BaseApiResultData by its code into three outcomes: success, session expiry or a server error.
 * onError turns transport and parse failures into an ErrorResponse with code -3. A stream error
 * then runs onComplete itself, because RxJava sends no completion after an error. onComplete tells
 * the callback it is done, disposes the subscription kept from onSubscribe and drops the held
 * Context, so onSubscribe has to have run before either terminal call.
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
import com.brasavel.connect.login.ui.LoginActivity
import com.brasavel.connect.login.ui.LoginSecondActivity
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

class ApiSubscriber<T> : Observer<T> {
    /**
     * Decides whether expiry codes are acted on, since the login screens are exempt, and is the
     * receiver of goToLogin; it is set to null in onComplete.
     */
    private var mActivity: Context? = null
    private val iApiSubscriberCallBack: IApiSubscriberCallBack<T>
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
        // Code -3 marks a failure on the device side rather than a server code. All four listed
        // exception kinds get the same network_failure text. Any other Throwable keeps whatever
        // message ErrorResponse starts with.
        var errorResponse = ErrorResponse()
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
        // An Observer receives either onError or onComplete, not both, so completion is run here
        // by hand. This gives the callback its single onCompleted and releases the disposable and
        // the Context.
        onComplete()
    }

    override fun onNext(t: T) {
        // The cast throws ClassCastException unless T is a BaseApiResultData, so this subscriber
        // only fits such streams. onNext never completes the subscription; that is left to the
        // upstream onComplete.
        val baseApiResultData = t as BaseApiResultData<*>
        // 1001/1002/1003/1005/1006: login expired, clear the token and go back to login
        if (baseApiResultData.code == 0) {
            iApiSubscriberCallBack.onNext(t)
        } else if (baseApiResultData.code == 1001) {
            // When the Context is one of the login activities, an expiry code is dropped: no
            // toast, no redirect and no callback at all. Otherwise the token is cleared and
            // closeAllActivitys runs before goToLogin. goToLogin is skipped when no Context was
            // given, but the toast still shows.
            if (mActivity !is LoginActivity  && mActivity !is LoginSecondActivity) {
                SharedPreferencesUtils.clear("access_token")
                BaseApplication.getInstance()!!.closeAllActivitys()
                if(mActivity!=null){
                    mActivity!!.goToLogin()
                }
                ToastUtil.showShortToast(R.string.login_expired)
            }
        } else if (baseApiResultData.code == 1002) {
            if (mActivity !is LoginActivity  && mActivity !is LoginSecondActivity) {
                SharedPreferencesUtils.clear("access_token")
                BaseApplication.getInstance()!!.closeAllActivitys()
                if(mActivity!=null){
                    mActivity!!.goToLogin()
                }
                ToastUtil.showShortToast(R.string.login_expired)
            }
        } else if (baseApiResultData.code == 1003) {
            if (mActivity !is LoginActivity && mActivity !is LoginSecondActivity) {
                SharedPreferencesUtils.clear("access_token")
                BaseApplication.getInstance()!!.closeAllActivitys()
                if(mActivity!=null){
                    mActivity!!.goToLogin()
                }
                ToastUtil.showShortToast(R.string.login_expired)
            }
        } else if (baseApiResultData.code == 1005) {
            if (mActivity !is LoginActivity && mActivity !is LoginSecondActivity) {
                SharedPreferencesUtils.clear("access_token")
                BaseApplication.getInstance()!!.closeAllActivitys()
                if(mActivity!=null){
                    mActivity!!.goToLogin()
                }
                ToastUtil.showShortToast(R.string.login_expired)
            }
        } else if (baseApiResultData.code == 1006) {
            if (mActivity !is LoginActivity && mActivity !is LoginSecondActivity) {
                SharedPreferencesUtils.clear("access_token")
                BaseApplication.getInstance()!!.closeAllActivitys()
                if(mActivity!=null){
                    mActivity!!.goToLogin()
                }
                ToastUtil.showShortToast(R.string.login_expired)
            }
        } else {
            // Every other non-zero code, 1004 included, goes to onError carrying the server code.
            // For example, code 2000 with an empty msg yields code 2000 with the network_failure
            // text.
            val errorResponse = ErrorResponse()
            errorResponse.code = (baseApiResultData.code)
            if (!TextUtils.isEmpty(baseApiResultData.msg)) {
                errorResponse.message = (baseApiResultData.msg)
            } else {
                errorResponse.message = (ContextHolder.getContext().resources.getString(R.string.network_failure))
            }
            iApiSubscriberCallBack.onError(errorResponse)
        }
    }

}
