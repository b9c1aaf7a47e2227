/*
 * Fetches a sport-mode detail record through ActivityApi and relays it to a
 * SportModelDetailContract.View. Loading is shown before the request and hidden in onCompleted;
 * errors go to the failure callback and data goes to the success callback. getLocalView casts
 * without a check, so every path that reaches it first tests `view is
 * SportModelDetailContract.View` and returns if that test fails.
 */
package com.brasavel.connect.activity.presenter

import android.app.Activity

import com.brasavel.connect.activity.contract.SportModelDetailContract
import com.brasavel.connect.activity.entity.SportModelDetailData
import com.brasavel.connect.activity.net.ActivityApi
import com.brasavel.connect.activity.request.GetSportModelDetailRequest
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

/**
 * Des："运动模式详情"presenter类
 */
class SportModelDetailPresenter(var mActivity: Activity): BasePresenter(), SportModelDetailContract.Presenter {

    override fun getSportModelDetail(request: GetSportModelDetailRequest) {
        // Skips the request when no matching view is attached; `is` is false for a null view.
        if (view !is SportModelDetailContract.View) {
            return
        }
        //显示加载效果
        getLocalView().showLoading(true, 0)
        ActivityApi.getInstance().getSportModelDetail(mActivity, request, object : IApiSubscriberCallBack<BaseApiResultData<SportModelDetailData>>() {
            override fun onCompleted() {
                // The check is repeated in each callback because the view can change while the
                // request runs, and without it the hard cast in getLocalView would throw.
                if (view !is SportModelDetailContract.View) return
                //关闭加载效果
                getLocalView().showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (view !is SportModelDetailContract.View) return
                // The view check above runs first, so no toast appears once the view is gone. A
                // missing or empty message gives a failure call with no text and no toast.
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let {
                        getLocalView().getSportModelDetailFailure(it)
                    }
                    LogUtils.d("onError：" + error.message)
                } else {
                    getLocalView().getSportModelDetailFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<SportModelDetailData>?) {
                if (view !is SportModelDetailContract.View) return
                // Null data is reported through the success callback as null; the !! relies on the
                // check just made.
                if (t?.data != null) {
                    getLocalView().getSportModelDetailSuccessful(t.data!!)
                } else {
                    getLocalView().getSportModelDetailSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }

        })
    }

    /**
     * Throws ClassCastException when view is null or of another type, which is why every call site
     * checks the type first.
     */
    private fun getLocalView(): SportModelDetailContract.View {
        return view as SportModelDetailContract.View
    }
}
