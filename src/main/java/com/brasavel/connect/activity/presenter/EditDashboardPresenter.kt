/*
 * Loads a device's dashboard cards and saves dashboard edits, reporting both to the edit-dashboard
 * view. Each of the two methods shows loading and calls one ActivityApi method with its own
 * callback. That callback hides loading in onCompleted, then maps errors to a failure method and
 * data to a success method. Unlike the other day presenters, localView here is non-nullable, so
 * the view calls carry no safe-call guards.
 */
package com.brasavel.connect.activity.presenter

import android.app.Activity
import com.brasavel.connect.activity.contract.EditDashboardContract
import com.brasavel.connect.activity.entity.DashBoardData
import com.brasavel.connect.activity.net.ActivityApi
import com.brasavel.connect.activity.request.EditDashBoardRequest
import com.brasavel.connect.http.ErrorResponse
import com.brasavel.connect.http.IApiSubscriberCallBack
import com.brasavel.connect.http.base.BaseApiResultData
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

class EditDashboardPresenter(private var mActivity: Activity) : BasePresenter(), EditDashboardContract.Presenter {
        /**
         * This is a hard cast, so a view must be attached and must implement
         * EditDashboardContract.View before any method runs or any callback fires; otherwise the
         * cast throws. It is evaluated again on each read.
         */
        private val localView: EditDashboardContract.View
                get() = view as EditDashboardContract.View

        /**
         * Takes a device id and requests its DashBoardData. Loading stays on until onCompleted
         * runs.
         */
        override fun getDashBoard(deviceId: String) {
                if (localView == null) return
                localView.showLoading(true, 0)
                ActivityApi.getInstance().getDashBoardCards(mActivity, deviceId, object : IApiSubscriberCallBack<BaseApiResultData<DashBoardData>>() {
                        override fun onCompleted() {
                                localView.showLoading(false, 0)
                        }

                        // A message accepted by StringUtils.isNoEmpty is shown as a toast and
                        // passed to the view. A null error, or one with no usable message, gives
                        // getDashBoardFailure("").
                        override fun onError(error: ErrorResponse?) {
                                if (error != null && StringUtils.isNoEmpty(error.message)) {
                                        ToastUtil.showShortToast(error.message)
                                        error.message?.let { localView.getDashBoardFailure(it) }
                                        LogUtils.d("onError：" + error.message)
                                } else {
                                        localView.getDashBoardFailure("")
                                        LogUtils.d("onError error is Null")
                                }
                        }

                        // A null result or null data calls getDashBoardSuccessful(null), so the
                        // view's success path must handle a missing dashboard.
                        override fun onNext(t: BaseApiResultData<DashBoardData>?) {
                                t?.data?.run { localView.getDashBoardSuccessful(this) }
                                        ?: run {
                                                localView.getDashBoardSuccessful(null)
                                                LogUtils.d("BaseApiResultData is Null")
                                        }
                        }

                })
        }

        /**
         * Takes a member id rather than a device id and sends the request through
         * ActivityApi.editDashBoard. The flow of loading and callbacks matches getDashBoard.
         */
        override fun editDashBoard(memberId: String, request: EditDashBoardRequest) {
                if (localView == null) return
                localView.showLoading(true, 0)
                ActivityApi.getInstance().editDashBoard(mActivity, memberId, request, object : IApiSubscriberCallBack<BaseApiResultData<Any>>() {
                        override fun onCompleted() {
                                localView.showLoading(false, 0)
                        }

                        override fun onError(error: ErrorResponse?) {
                                if (error != null && StringUtils.isNoEmpty(error.message)) {
                                        ToastUtil.showShortToast(error.message)
                                        error.message?.let { localView.editDashBoardFailure(it) }
                                        LogUtils.d("onError：" + error.message)
                                } else {
                                        localView.editDashBoardFailure("")
                                        LogUtils.d("onError error is Null")
                                }
                        }

                        // The data is typed Any, so whatever the call returns goes to
                        // editDashBoardSuccessful as it is. If nothing comes back, the view gets
                        // null.
                        override fun onNext(t: BaseApiResultData<Any>?) {
                                t?.data?.run { localView.editDashBoardSuccessful(this) }
                                        ?: run {
                                                localView.editDashBoardSuccessful(null)
                                                LogUtils.d("BaseApiResultData is Null")
                                        }
                        }

                })
        }

}
