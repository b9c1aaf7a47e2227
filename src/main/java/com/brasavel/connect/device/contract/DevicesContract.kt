/*
 * Defines the device list screen's contract for listing devices, unbinding one, fetching a
 * device's token and loading the health plan. Every Presenter call has a matching Successful and
 * Failure callback on the View.
 */
package com.brasavel.connect.device.contract

import com.brasavel.connect.activity.entity.DeviceTokenInfo
import com.brasavel.connect.device.entity.DeviceInfo
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.valrono.commonlib.base.BaseView

class DevicesContract {

    interface View : BaseView {
        fun getDeviceListSuccessful(list: MutableList<DeviceInfo>?)
        fun getDeviceListFailure(msg: String)
        /**
         * Success hands back a DeviceInfo rather than just an id.
         */
        fun unbindDeviceSuccessful(data: DeviceInfo?)
        fun unbindDeviceFailure(msg: String)
        fun getHealthPlanSuccessful(healthPlanInfo: HealthPlanInfo?)
        fun getHealthPlanFailure(msg: String)
        fun getDeviceTokenSuccessful(data: DeviceTokenInfo?)
        fun getDeviceTokenFailure(msg: String)
    }

    interface Presenter {
        fun getDeviceList()
        fun unbindDevice(deviceId: String)
        fun getHealthPlan()
        fun getDeviceToken(deviceId: String)
    }
}
