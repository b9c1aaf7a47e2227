/*
 * Exposes one process-wide BindDeviceModelImp as the BindDeviceInfo store keyed by MAC address.
 * The lazy delegate builds it under a lock on first access.
 */
package com.brasavel.connect.database.model

import com.brasavel.connect.database.bean.BindDeviceInfo
import com.brasavel.connect.database.model.imp.BindDeviceModelImp

abstract class BindDeviceModel : BoxBaseOpModel<BindDeviceInfo> {
    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BindDeviceModelImp()
        }
        @JvmName("instance") fun getInstance() = instance
    }
}
