/*
 * Defines the View and Presenter sides for connecting a device. Each Presenter request has a
 * Successful and a Failure callback on the View named after it. Success receives a nullable
 * payload and failure receives a message string.
 */
package com.brasavel.connect.device.contract

import com.brasavel.connect.activity.entity.DeviceTokenInfo
import com.brasavel.connect.activity.request.UpdateFirmwareVersionRequest
import com.brasavel.connect.device.entity.BindDeviceResponse
import com.brasavel.connect.device.entity.DeviceStatus
import com.brasavel.connect.device.request.BindDeviceRequest
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.setting.entity.FirmwareVersionInfo
import com.valrono.commonlib.base.BaseView

class ConnectDeviceContract {

    interface View : BaseView {
        fun bindDeviceSuccessful(bindDeviceResponse: BindDeviceResponse?)
        fun bindDeviceFailure(msg: String)
        fun getUserInfoSuccessful(userInfo: UserInfo?)
        fun getUserInfoFailure(msg: String)
        fun getDeviceStatusSuccessful(deviceStatus: DeviceStatus?)
        fun getDeviceStatusFailure(msg: String)
        fun updateFirmwareVersionSuccessful(data: FirmwareVersionInfo?)
        fun updateFirmwareVersionFailure(msg: String)
        fun getDeviceTokenSuccessful(data: DeviceTokenInfo?)
        fun getDeviceTokenFailure(msg: String)
    }

    interface Presenter {
        fun bindDevice(request: BindDeviceRequest)
        fun getUserInfo()
        /**
         * Looks up status by device name, while getDeviceToken is keyed by device id.
         */
        fun getDeviceStatus(deviceName: String)
        /**
         * Takes a device token along with the product key and device name; in this contract,
         * getDeviceToken is the call that returns token data.
         */
        fun updateFirmwareVersion(productKey: String, deviceName: String, deviceToken: String, request: UpdateFirmwareVersionRequest)
        fun getDeviceToken(deviceId: String)
    }


}
