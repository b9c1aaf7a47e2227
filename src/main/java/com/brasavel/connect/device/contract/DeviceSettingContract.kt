/*
 * Defines the device settings contract for clearing a device's data and renaming it. Each request
 * is answered by a Successful callback with an untyped payload or a Failure callback with a
 * message.
 */
package com.brasavel.connect.device.contract

import com.brasavel.connect.device.request.ModifyDevNickNameRequest
import com.valrono.commonlib.base.BaseView

class DeviceSettingContract {

    interface View : BaseView {
        fun clearDeviceDataFailure(msg: String)
        fun clearDeviceDataSuccessful(data: Any?)
        fun modifyDeviceNickNameSuccessful(data: Any?)
        fun modifyDeviceNickNameFailure(msg: String)
    }

    interface Presenter {
        fun clearDeviceData(deviceId: String)
        fun modifyDeviceNickName(request: ModifyDevNickNameRequest, deviceId: String)
    }
}
