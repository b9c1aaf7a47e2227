/*
 * Pairs the request for produce device types with View callbacks that take the list or a failure
 * message.
 */
package com.brasavel.connect.device.contract

import com.brasavel.connect.device.entity.ProduceDeviceType
import com.valrono.commonlib.base.BaseView

class AddDeviceContract {

    interface View : BaseView {
        fun getProduceDeviceListSuccessful(list: MutableList<ProduceDeviceType>?)
        fun getProduceDeviceListFailure(msg: String)
    }

    interface Presenter {
        fun getProduceDeviceList()
    }
}
