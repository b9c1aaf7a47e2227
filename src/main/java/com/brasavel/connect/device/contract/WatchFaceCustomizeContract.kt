/*
 * Defines the contract for customizing a watch face: reading and uploading the device's face
 * settings, uploading an image and getting a file signature. Each request reports back through its
 * own Successful or Failure callback.
 */
package com.brasavel.connect.device.contract

import com.brasavel.connect.device.entity.DeviceWatchFaceInfo
import com.brasavel.connect.device.request.UploadWatchFaceRequest
import com.brasavel.connect.setting.entity.FileSign
import com.brasavel.connect.setting.request.FileSignRequest
import com.brasavel.connect.setting.request.UploadImageRequest
import com.valrono.commonlib.base.BaseView
import java.io.File

class WatchFaceCustomizeContract {

    interface View : BaseView {
        fun getWatchFaceInfoSuccessful(data: DeviceWatchFaceInfo?)
        fun getWatchFaceInfoFailure(msg: String)
        fun uploadWatchFaceInfoFailure(msg: String)
        fun uploadWatchFaceInfoSuccessful(data: DeviceWatchFaceInfo?)
        fun uploadImageFailure(msg: String)
        /**
         * Carries an imgUrl, as uploadImage does, so the View can match a result to its request.
         */
        fun uploadImageSuccessful(imgUrl: String, data: String?)
        fun getFileSignFailure(msg: String)
        /**
         * Carries a File next to the sign, as getFileSign takes one, so a result can be matched to
         * its file.
         */
        fun getFileSignSuccessful(file: File, fileSign: FileSign?)
    }

    interface Presenter {
        fun getWatchFaceInfo(deviceId: String, dialType: String)
        fun uploadWatchFaceInfo(deviceId: String, request: UploadWatchFaceRequest)
        fun uploadImage(imgUrl: String, request: UploadImageRequest)
        fun getFileSign(file: File, request: FileSignRequest)
    }
}
