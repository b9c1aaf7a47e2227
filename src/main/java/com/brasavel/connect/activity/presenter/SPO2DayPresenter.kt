/*
 * Fetches one day's blood-oxygen detail for a device and passes it to the SPO2-day view.
 * getSpo2Detail shows loading and calls ActivityApi.getSPO2Detail with a GetStepDetailRequest. The
 * callback hides loading on completion and reports either Spo2DetailData or an error message.
 */
package com.brasavel.connect.activity.presenter

import android.app.Activity
import com.brasavel.connect.activity.contract.SPO2DayContract
import com.brasavel.connect.activity.entity.Spo2DetailData
import com.brasavel.connect.activity.net.ActivityApi
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

class SPO2DayPresenter(private var mActivity: Activity) : BasePresenter(), SPO2DayContract.Presenter {
    /**
     * Sends no request while no SPO2DayContract.View is attached.
     */
    override fun getSpo2Detail(deviceId: String, request: GetStepDetailRequest) {
        if (localView == null) return
        localView?.showLoading(true, 0)
        ActivityApi.getInstance().getSPO2Detail(mActivity, deviceId, request, object : IApiSubscriberCallBack<BaseApiResultData<Spo2DetailData>>() {
            override fun onCompleted() {
                localView?.showLoading(false, 0)
            }

            // An error is shown as a toast only when it has a message accepted by
            // StringUtils.isNoEmpty. Otherwise getSpo2DetailFailure receives "".
            override fun onError(error: ErrorResponse?) {
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let { localView?.getSpo2DetailFailure(it) }
                    LogUtils.d("onError：" + error.message)
                } else {
                    localView?.getSpo2DetailFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            // Missing data, whether from a null result or a null data field, is reported as
            // getSpo2DetailSuccessful(null). The view must treat null as a valid success value.
            override fun onNext(t: BaseApiResultData<Spo2DetailData>?) {
                t?.data?.run { localView?.getSpo2DetailSuccessful(this) }
                    ?: run {
                        localView?.getSpo2DetailSuccessful(null)
                        LogUtils.d("BaseApiResultData is Null")
                    }
            }
        })
    }

    /**
     * Re-evaluated on each read with a safe cast, so a detached view simply makes every callback
     * skip its view calls.
     */
    private val localView: SPO2DayContract.View?
        get() = view as? SPO2DayContract.View

}
