/*
 * Defines the feedback screen's view and presenter: signing a file, uploading an image, sending
 * the feedback request, and loading the device list and the feedback type list, each with a
 * success and a failure callback on the view.
 */
package com.brasavel.connect.setting.contract

import com.brasavel.connect.device.entity.DeviceInfo
import com.brasavel.connect.setting.entity.FeedbackQuestionInfo
import com.brasavel.connect.setting.entity.FileSign
import com.brasavel.connect.setting.request.FeedbackRequest
import com.brasavel.connect.setting.request.FileSignRequest
import com.brasavel.connect.setting.request.UploadImageRequest
import com.valrono.commonlib.base.BaseView
import java.io.File

class FeedbackContract {

    interface View : BaseView {
        /**
         * The File given to getFileSign comes back here with the sign, so the view can tell which
         * file the sign belongs to.
         */
        fun getFileSignSuccessful(file: File, fileSign: FileSign?)
        fun getFileSignFailure(msg: String)

        /**
         * In the same way, imgUrl comes back unchanged beside the server's reply.
         */
        fun uploadImageSuccessful(imgUrl: String, data: String?)
        fun uploadImageFailure(msg: String)

        fun sendFeedbackSuccessful(data: Any)
        fun sendFeedbackFailure(msg: String)

        fun getDeviceListSuccessful(list: List<DeviceInfo>?)
        fun getDeviceListFailure(msg: String)

        fun getFeedbackTypeListSuccessful(list: List<FeedbackQuestionInfo>?)
        fun getFeedbackTypeListFailure(msg: String)
    }

    interface Presenter {
        fun getFileSign(file: File, request: FileSignRequest)
        fun uploadImage(imgUrl: String, request: UploadImageRequest)

        fun sendFeedback(request: FeedbackRequest)

        fun getDeviceList()
        fun getFeedbackTypeList()
    }


}
