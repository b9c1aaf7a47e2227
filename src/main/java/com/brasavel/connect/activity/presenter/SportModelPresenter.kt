/*
 * Requests the sport-mode list for a device through ActivityApi and feeds it to a
 * SportModelContract.View. getSportModelList turns loading on. The callback object then turns it
 * off in onCompleted, forwards errors to getSportModelListFailure and forwards list data to
 * getSportModelListSuccessful. Because getLocalView is an unchecked cast, the method and each
 * callback test the view's type first and drop the event if the test fails.
 */
package com.brasavel.connect.activity.presenter

import android.app.Activity

import com.brasavel.connect.activity.contract.SportModelContract
import com.brasavel.connect.activity.entity.GetSportModelListData
import com.brasavel.connect.activity.net.ActivityApi
import com.brasavel.connect.activity.request.GetSportModelListRequest
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

/**
 * Des："运动模式列表"presenter类
 */
class SportModelPresenter(var mActivity: Activity) : BasePresenter(), SportModelContract.Presenter {

    /**
     * Only valid after an `is SportModelContract.View` check; otherwise the cast throws.
     */
    private fun getLocalView(): SportModelContract.View {
        return view as SportModelContract.View
    }

    override fun getSportModelList(deviceId: String, request: GetSportModelListRequest) {
        // With no matching view there is no request and no loading indicator.
        if (view !is SportModelContract.View) {
            return
        }
        //显示加载效果
        getLocalView().showLoading(true, 0)
        ActivityApi.getInstance().getSportModelList(mActivity, deviceId, request, object : IApiSubscriberCallBack<BaseApiResultData<GetSportModelListData>>() {
            override fun onCompleted() {
                // The view may have been detached by the time the response arrives; in that case
                // the callback returns without touching it.
                if (view !is SportModelContract.View) return
                //关闭加载效果
                getLocalView().showLoading(false, 0)
            }

            override fun onError(error: ErrorResponse?) {
                if (view !is SportModelContract.View) return
                // The toast and failure text are shown only for a non-empty message; otherwise the
                // view gets the failure call with no text.
                if (error != null && StringUtils.isNoEmpty(error.message)) {
                    ToastUtil.showShortToast(error.message)
                    error.message?.let {
                        getLocalView().getSportModelListFailure(it)
                    }
                    LogUtils.d("onError：" + error.message)
                } else {
                    getLocalView().getSportModelListFailure("")
                    LogUtils.d("onError error is Null")
                }
            }

            override fun onNext(t: BaseApiResultData<GetSportModelListData>?) {
                if (view !is SportModelContract.View) return
                // Success is reported even when data is null, and the view receives null in that
                // case.
                if (t?.data != null) {
                    getLocalView().getSportModelListSuccessful(t.data!!)
                } else {
                    getLocalView().getSportModelListSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }

        })
    }

}
