/*
 * Loads a day's temperature readings for a device through ActivityApi, using GetStepDetailRequest
 * as the request type, and delivers them to a TemperatureDayContract.View. Loading is shown before
 * the call and hidden in onCompleted. onError sends the message to getTemperatureFailure, and
 * onNext sends the list to getTemperatureDetailSuccessful. The view is looked up again with a safe
 * cast in every callback, so a detached view is skipped rather than causing an error.
 */
package com.brasavel.connect.activity.presenter

import android.app.Activity

import com.brasavel.connect.activity.contract.TemperatureDayContract
import com.brasavel.connect.activity.entity.TemperatureDetail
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
 * Des："体温"presenter类
 */
class TemperatureDayPresenter(var mActivity: Activity) : BasePresenter(), TemperatureDayContract.Presenter {

    override fun getTemperatureDetail(deviceId: String, request: GetStepDetailRequest) {
        if (getLocalView() == null) {
            return
        }
        //显示加载效果
        getLocalView()?.showLoading(true, 0)
        // The response data is a MutableList<TemperatureDetail>, which is handed to the view as
        // is.
        ActivityApi.getInstance().getTemperatureDetail(mActivity, deviceId, request, object : IApiSubscriberCallBack<BaseApiResultData<MutableList<TemperatureDetail>>>() {

            override fun onCompleted() {
                //关闭加载效果
                getLocalView()?.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                // A toast appears only for a non-empty message, and it appears even with no view
                // attached; otherwise the failure callback gets no text.
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let {
                        getLocalView()?.getTemperatureFailure(it)
                    }
                    LogUtils.d("onError：" + error.message)
                } else {
                    getLocalView()?.getTemperatureFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<MutableList<TemperatureDetail>>?) {
                // A null list reaches the view as a successful result with null. An empty list
                // passes this check and is delivered unchanged.
                if (t?.data != null) {
                    getLocalView()?.getTemperatureDetailSuccessful(t.data!!)
                } else {
                    getLocalView()?.getTemperatureDetailSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }

        })
    }

    /**
     * This is a safe cast, so null stands for both a missing view and a view of another contract.
     */
    private fun getLocalView(): TemperatureDayContract.View? {
        return view as? TemperatureDayContract.View
    }
}
