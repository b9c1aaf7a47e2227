/*
 * Loads and updates a health plan through LoginApi and passes each outcome to the attached
 * MyGoalContract view. Each call shows loading, sends the request with mActivity, and hides
 * loading in onCompleted. Errors become a failure callback, and successes become a success
 * callback. An update that returns code 0 goes straight into a fresh getHealthPlan.
 */
package com.brasavel.connect.login.presenter

import android.app.Activity
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.brasavel.connect.login.contract.MyGoalContract
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.login.net.LoginApi
import com.brasavel.connect.login.request.UpdateHealthGoalRequest
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

class MyGoalPresenter(mActivity: Activity) : BasePresenter(), MyGoalContract.Presenter {

    /**
     * Passed as the first argument of both LoginApi calls below.
     */
    private var mActivity = mActivity

    override fun getHealthPlan() {
        if (localView == null)
            return
        localView.showLoading(true, 0)
        LoginApi.getInstance().getHealthPlan(mActivity, object : IApiSubscriberCallBack<BaseApiResultData<HealthPlanInfo>>() {
            override fun onCompleted() {
                localView.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                // A null error, or a message that StringUtils.isNoEmpty rejects, reports an empty
                // failure text with no toast. Otherwise the message is both toasted and sent to
                // the view.
                if (error == null || !StringUtils.isNoEmpty(error.message)) {
                    localView.getHealthPlanFailure("")
                    LogUtils.d("onError error is Null")
                    return
                }
                ToastUtil.showShortToast(error.message)
                error.message?.let { localView.getHealthPlanFailure(it) }
                LogUtils.d("onError：" + error.message)
            }

            override fun onNext(t: BaseApiResultData<HealthPlanInfo>?) {
                // Missing data still counts as success and is sent as null, so the view has to
                // accept a null plan.
                val healthPlanInfo = t?.data
                if (healthPlanInfo == null) {
                    localView.getHealthPlanSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                    return
                }
                localView.getHealthPlanSuccessful(healthPlanInfo)
            }
        })
    }

    override fun updateHealthPlan(request: UpdateHealthGoalRequest) {
        if (localView == null)
            return
        localView.showLoading(true, 0)
        LoginApi.getInstance().updateHealthPlan(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<HealthPlanInfo>>() {
            override fun onCompleted() {
                localView.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (error == null || !StringUtils.isNoEmpty(error.message)) {
                    localView.updateHealthPlanFailure("")
                    LogUtils.d("onError error is Null")
                    return
                }
                ToastUtil.showShortToast(error.message)
                error.message?.let { localView.updateHealthPlanFailure(it) }
                LogUtils.d("onError：" + error.message)
            }

            override fun onNext(t: BaseApiResultData<HealthPlanInfo>?) {
                t?.let {
                    // Only code 0 gives a view callback. A null response or any other code
                    // produces neither success nor failure here.
                    if (it.code == 0) {
                        localView.updateHealthPlanSuccessful(null)
                        // Reloads the plan after reporting the update. This shows loading again
                        // through getHealthPlan.
                        getHealthPlan()
                    }
                }
            }
        })
    }

    /**
     * Casts BasePresenter's view on every access, so each callback reaches whichever view is
     * attached when it runs.
     */
    private val localView: MyGoalContract.View
        get() = view as MyGoalContract.View
}
