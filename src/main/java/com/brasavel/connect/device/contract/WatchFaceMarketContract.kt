/*
 * Defines the watch face market contract for loading market dials, reading the device's current
 * face and uploading a chosen one. Each request has its own Successful and Failure callbacks.
 */
package com.brasavel.connect.device.contract

import com.brasavel.connect.device.entity.DeviceWatchFaceInfo
import com.brasavel.connect.device.entity.WatchFaceMarketResponse
import com.brasavel.connect.device.request.GetDialListRequest
import com.brasavel.connect.device.request.UploadWatchMarketRequest
import com.valrono.commonlib.base.BaseView

class WatchFaceMarketContract {

    interface View : BaseView {
        fun getWatchMarketListSuccessful(data: WatchFaceMarketResponse?)
        fun getWatchMarketListFailure(msg: String)
        fun getWatchFaceInfoSuccessful(data: DeviceWatchFaceInfo?)
        fun getWatchFaceInfoFailure(msg: String)
        fun uploadWatchFaceInfoFailure(msg: String)
        fun uploadWatchFaceInfoSuccessful(data: DeviceWatchFaceInfo?)
    }

    interface Presenter {
        fun getWatchMarketList(request: GetDialListRequest)
        fun getWatchFaceInfo(deviceId: String, dialType: String)
        /**
         * Uses the same getWatchFaceInfo as the customize contract but uploads an
         * UploadWatchMarketRequest instead of an UploadWatchFaceRequest.
         */
        fun uploadWatchFaceInfo(deviceId: String, request: UploadWatchMarketRequest)
    }
}
