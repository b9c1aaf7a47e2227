/*
 * Defines the firmware upgrade view and presenter: checking the firmware version, updating it and
 * fetching a device token, with a success and a failure callback for each.
 */
package com.brasavel.connect.setting.contract

import com.brasavel.connect.activity.entity.DeviceTokenInfo
import com.brasavel.connect.activity.request.UpdateFirmwareVersionRequest
import com.brasavel.connect.setting.entity.FirmwareVersionInfo
import com.brasavel.connect.setting.request.FirmwareVersionRequest
import com.valrono.commonlib.base.BaseView

class FirmwareUpgradeContract {

    interface View : BaseView {

        fun checkFirmwareVersionSuccessful(data: FirmwareVersionInfo?)
        fun checkFirmwareVersionFailure(msg: String)

        fun updateFirmwareVersionSuccessful(data: FirmwareVersionInfo?)
        fun updateFirmwareVersionFailure(msg: String)

        fun getDeviceTokenSuccessful(data: DeviceTokenInfo?)
        fun getDeviceTokenFailure(msg: String)
    }

    interface Presenter {

        fun checkFirmwareVersion(request: FirmwareVersionRequest)
        /**
         * Takes the device token as a plain string, apart from the request body; getDeviceToken is
         * the call in this contract that yields a DeviceTokenInfo.
         */
        fun updateFirmwareVersion(
            productKey: String,
            deviceName: String,
            deviceToken: String,
            request: UpdateFirmwareVersionRequest
        )

        fun getDeviceToken(deviceId: String)
    }

}
