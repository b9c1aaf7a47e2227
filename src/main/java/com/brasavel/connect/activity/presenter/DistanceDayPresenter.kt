/*
 * Fetches one day's distance detail for a device and delivers it to the distance-day view.
 * getStepDetail shows loading and calls ActivityApi.getDistanceDetail. Its callback hides loading
 * on completion and sends the result to the view's success or failure method, which both take the
 * same StepDistanceDetailInfo type that the calorie screen uses.
 */
package com.brasavel.connect.activity.presenter

import android.app.Activity
import com.brasavel.connect.activity.contract.DistanceDayContract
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

class DistanceDayPresenter(var mActivity: Activity) : BasePresenter(), DistanceDayContract.Presenter {
    /**
     * Nothing is requested, and loading is never shown, while no DistanceDayContract.View is
     * attached.
     */
    override fun getStepDetail(deviceId: String, request: GetStepDetailRequest) {
        if (localView == null) return
        localView?.showLoading(true, 0)
        ActivityApi.getInstance().getDistanceDetail(mActivity, deviceId, request, object : IApiSubscriberCallBack<BaseApiResultData<StepDistanceDetailInfo>>() {
            override fun onCompleted() {
                localView?.showLoading(false, 0)
            }

            // Only an error with a message accepted by StringUtils.isNoEmpty produces a toast.
            // Every other case, including a null error, sends "" to getStepDetailFailure.
            override fun onError(error: ErrorResponse?) {
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let { localView?.getStepDetailFailure(it) }
                    LogUtils.d("onError：" + error.message)
                } else {
                    localView?.getStepDetailFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            // If either the result or its data is null, the view receives null and a log line is
            // written. A detached view also lands in the fallback branch, since the safe call
            // yields null.
            override fun onNext(t: BaseApiResultData<StepDistanceDetailInfo>?) {
                t?.data?.run { localView?.getStepDetailSuccessful(this) }
                        ?: run {
                            localView?.getStepDetailSuccessful(null)
                            LogUtils.d("BaseApiResultData is Null")
                        }
            }

        })
    }

    /**
     * Each read casts the current view again, so callbacks that arrive after the view is gone are
     * skipped.
     */
    private val localView: DistanceDayContract.View?
        get() = view as? DistanceDayContract.View
}
