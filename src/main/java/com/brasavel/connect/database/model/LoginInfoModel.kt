/*
 * Provides one process-wide LoginInfoModelImp as the LoginBean store keyed by MAC address. It is
 * created under a lock on first access.
 */
package com.brasavel.connect.database.model

import com.brasavel.connect.database.bean.LoginBean
import com.brasavel.connect.database.model.imp.LoginInfoModelImp

abstract class LoginInfoModel : BoxBaseOpModel<LoginBean> {
    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LoginInfoModelImp()
        }
        @JvmName("instance") fun getInstance() = instance
    }
}
