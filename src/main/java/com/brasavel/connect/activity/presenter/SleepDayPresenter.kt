/*
 * Loads one day's sleep detail for a device through ActivityApi and relays the outcome to a
 * SleepDayContract.View. getSleepDetail turns loading on, starts the request and passes an
 * anonymous callback: onCompleted turns loading off, onError reports the message and onNext
 * delivers the data. Every view call goes through getLocalView, which reads the inherited view
 * field at the moment of the call, so a view that is gone or of another type receives nothing.
 */
package com.brasavel.connect.activity.presenter

import android.app.Activity

import com.brasavel.connect.activity.contract.SleepDayContract
import com.brasavel.connect.activity.entity.SleepDetailData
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
 * Des："睡眠日详情"presenter类
 */
class SleepDayPresenter(var mActivity: Activity): BasePresenter(), SleepDayContract.Presenter {

    override fun getSleepDetail(deviceId: String, request: GetStepDetailRequest) {
        // Nothing is requested or shown unless a matching view is attached.
        if (getLocalView() ==null){
            return
        }
        //显示加载效果
        getLocalView()?.showLoading(true, 0)
        ActivityApi.getInstance().getSleepDetail(mActivity, deviceId, request, object : IApiSubscriberCallBack<BaseApiResultData<SleepDetailData>>() {
            override fun onCompleted() {
                //关闭加载效果
                getLocalView()?.showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                // The toast and log run even if the view has since gone, because only the view
                // calls use ?. to skip it. Without a usable message, the view still gets the
                // failure call, but with no text and no toast.
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let {
                        getLocalView()?.getSleepDetaillFailure(it)
                    }
                    LogUtils.d("onError：" + error.message)
                } else {
                    getLocalView()?.getSleepDetaillFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<SleepDetailData>?) {
                // A response whose data is null is passed on as a success with null, not as a
                // failure.
                if (t?.data != null) {
                    getLocalView()?.getSleepDetailSuccessful(t.data!!)
                } else {
                    getLocalView()?.getSleepDetailSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }

        })
    }

    /**
     * This is a safe cast, so it yields null rather than throwing when view is null or implements
     * another contract.
     */
    private fun getLocalView(): SleepDayContract.View? {
        return view as? SleepDayContract.View
    }
}
