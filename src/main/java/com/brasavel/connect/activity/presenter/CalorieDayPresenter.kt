/*
 * Fetches one day's calorie detail for a device and hands it to the attached calorie-day view.
 * getStepDetail turns loading on and passes the request to ActivityApi.getCalorieDetail. The
 * callback turns loading off when the call completes and sends the result to the view's success or
 * failure method. The view is looked up again through localView on every use, not held.
 */
package com.brasavel.connect.activity.presenter

import android.app.Activity
import com.brasavel.connect.activity.contract.CalorieDayContract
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

class CalorieDayPresenter(var mActivity: Activity) : BasePresenter(), CalorieDayContract.Presenter {
        /**
         * If no view of the right type is attached, this returns at once: no loading is shown and
         * no request is sent. The request is forwarded unchanged, along with mActivity.
         */
        override fun getStepDetail(deviceId: String, request: GetStepDetailRequest) {
                if (localView == null) return
                localView?.showLoading(true, 0)
                ActivityApi.getInstance().getCalorieDetail(mActivity, deviceId, request, object : IApiSubscriberCallBack<BaseApiResultData<StepDistanceDetailInfo>>() {
                        override fun onCompleted() {
                                localView?.showLoading(false, 0)
                        }

                        // An error whose message passes StringUtils.isNoEmpty is shown as a toast
                        // and passed to the view. Any other error, including a null one, reaches
                        // the view as an empty string with no toast.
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

                        // A null result and a null data field both end in
                        // getStepDetailSuccessful(null), so the view must accept null. The elvis
                        // branch also runs when localView is null at this point, because the safe
                        // call then yields null; in that case only the log line has any effect.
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
         * This is a safe cast, worked out again on each read. It is null while the view is absent
         * or of another type.
         */
        private val localView: CalorieDayContract.View?
                get() = view as? CalorieDayContract.View
}
