/*
 * Fetches the list of product device types for the add-device screen and passes the outcome to the
 * view held by BasePresenter. The loading indicator is turned on before the request and turned off
 * in onCompleted. Each error or reply is mapped to exactly one failure or success callback on the
 * view, and the presenter keeps no results of its own.
 */
package com.brasavel.connect.device.presenter

import android.app.Activity
import com.brasavel.connect.device.contract.AddDeviceContract
import com.brasavel.connect.device.entity.ProduceDeviceType
import com.brasavel.connect.device.net.DeviceApi
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

class AddDevicePresenter(private val mActivity: Activity) : BasePresenter(), AddDeviceContract.Presenter {

    /**
     * 获取产品设备类型列表
     */
    override fun getProduceDeviceList() {
        if (localView == null) {
            return
        }
        localView.showLoading(true, 0)
        DeviceApi.getInstance().getProduceDeviceList(mActivity, object : IApiSubscriberCallBack<BaseApiResultData<MutableList<ProduceDeviceType>>>() {
            override fun onCompleted() {
                localView.showLoading(false, 0)
            }

            override fun onError(errorResponse: ErrorResponse?) {
                // If the message is null or fails StringUtils.isNoEmpty, no toast is shown, but
                // the view still gets getProduceDeviceListFailure with an empty string; a null
                // errorResponse takes this path too.
                if (errorResponse != null && StringUtils.isNoEmpty(errorResponse.message)) {
                    ToastUtil.showShortToast(errorResponse.message)
                    errorResponse.message?.let { localView.getProduceDeviceListFailure(it) }
                    LogUtils.d("onError：${errorResponse.message}")
                } else {
                    localView.getProduceDeviceListFailure("")
                    LogUtils.d("onError error is Null")
                }

            }

            override fun onNext(t: BaseApiResultData<MutableList<ProduceDeviceType>>?) {
                // t?.data treats a null reply and a reply without data the same way: both reach
                // getProduceDeviceListSuccessful(null), so the view must handle a null list.
                val produceDeviceTypeList = t?.data
                if (produceDeviceTypeList != null) {
                    localView.getProduceDeviceListSuccessful(produceDeviceTypeList)
                } else {
                    localView.getProduceDeviceListSuccessful(null)
                    LogUtils.d("BaseApiResultData is Null")
                }
            }
        })
    }

    private val localView: AddDeviceContract.View
        get() = view as AddDeviceContract.View
}
