/*
 * Requests one day's step and distance detail for a device through ActivityApi and passes the
 * result to a StepDayContract.View through getStepDetailSuccessful or getStepDetailFailure. No
 * loading indicator is shown or hidden here. getLocalView is a safe cast, so the callbacks reach
 * the view with ?. and skip it when it is absent or of another type.
 */
package com.brasavel.connect.activity.presenter

import android.app.Activity

import com.brasavel.connect.activity.contract.StepDayContract
import com.brasavel.connect.activity.entity.StepDistanceDetailInfo
import com.brasavel.connect.activity.net.ActivityApi
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

/**
 * Des："步数行走日详情"presenter类
 */
class StepDayPresenter(var mActivity: Activity): BasePresenter(), StepDayContract.Presenter {

    override fun getStepDetail(deviceId: String, request: GetStepDetailRequest) {
        // Returns before any request is made when no matching view is attached.
        if (getLocalView() ==null){
            return
        }
        ActivityApi.getInstance().getStepDetail(mActivity, deviceId, request, object : IApiSubscriberCallBack<BaseApiResultData<StepDistanceDetailInfo>>() {
            // Nothing to undo here, since no loading state was turned on before the request.
            override fun onCompleted() {
            }

            override fun onError(error: ErrorResponse?) {
                // The toast and log happen whether or not a view is attached; only the view calls
                // are skipped when it is null. An absent or empty message gives a failure call
                // without text.
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let {
                        getLocalView()?.getStepDetailFailure(it)
                    }
                    LogUtils.d("onError：" + error.message)
                } else {
                    getLocalView()?.getStepDetailFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<StepDistanceDetailInfo>?) {
                // Null data still goes to the success callback, as null.
                if (t?.data != null) {
                    getLocalView()?.getStepDetailSuccessful(t.data!!)
                } else {
                    getLocalView()?.getStepDetailSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }

        })
    }

    /**
     * Returns null when view is null or is not a StepDayContract.View.
     */
    private fun getLocalView(): StepDayContract.View? {
        return view as? StepDayContract.View
    }
}
