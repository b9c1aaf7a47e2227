/*
 * Fetches one day's heart-rate detail for a device and passes it to the heart-rate-day view.
 * getHeartRateDetail shows loading and calls ActivityApi.getHeartRateDetail with a
 * GetStepDetailRequest, the same request type the step screens use. The callback hides loading on
 * completion and sends HeartRateDetailData or an error message to the view.
 */
package com.brasavel.connect.activity.presenter

import android.app.Activity
import com.brasavel.connect.activity.contract.HeartRateDayContract
import com.brasavel.connect.activity.entity.HeartRateDetailData
import com.brasavel.connect.activity.net.ActivityApi
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

class HeartRateDayPresenter(var mActivity: Activity) : BasePresenter(), HeartRateDayContract.Presenter {
        /**
         * Returns without showing loading or sending a request when localView is null. Otherwise
         * the device id and request are passed on unchanged.
         */
        override fun getHeartRateDetail(deviceId: String, request: GetStepDetailRequest) {
                if (localView == null) return
                localView?.showLoading(true, 0)
                ActivityApi.getInstance().getHeartRateDetail(mActivity, deviceId, request, object : IApiSubscriberCallBack<BaseApiResultData<HeartRateDetailData>>() {
                        override fun onCompleted() {
                                localView?.showLoading(false, 0)
                        }

                        // A toast appears only when the error is non-null and its message passes
                        // StringUtils.isNoEmpty. Every other error reaches
                        // getHeartRateDetailFailure as an empty string.
                        override fun onError(error: ErrorResponse?) {
                                if (error != null && StringUtils.isNoEmpty(error.message)) {
                                        ToastUtil.showShortToast(error.message)
                                        error.message?.let { localView?.getHeartRateDetailFailure(it) }
                                        LogUtils.d("onError：" + error.message)
                                } else {
                                        localView?.getHeartRateDetailFailure("")
                                        LogUtils.d("onError error is Null")
                                }
                        }

                        // A null result or a null data field both call
                        // getHeartRateDetailSuccessful(null) and log. The same fallback also runs
                        // when the view has gone by the time the response arrives, because the
                        // first safe call then yields null.
                        override fun onNext(t: BaseApiResultData<HeartRateDetailData>?) {
                                t?.data?.run { localView?.getHeartRateDetailSuccessful(this) }
                                        ?: run {
                                                localView?.getHeartRateDetailSuccessful(null)
                                                LogUtils.d("BaseApiResultData is Null")
                                        }
                        }

                })
        }

        /**
         * A safe cast that runs on every read, so each callback checks the view's presence at the
         * moment it fires.
         */
        private val localView: HeartRateDayContract.View?
                get() = view as? HeartRateDayContract.View
}
