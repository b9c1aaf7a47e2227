/*
 * Adds no operations to the box contract for user records and only exposes one lazily created
 * UserInfoModeImp.
 */
package com.brasavel.connect.database.model

import com.brasavel.connect.database.bean.UserBean
import com.brasavel.connect.database.model.imp.UserInfoModeImp

abstract class UserInfoModel : BoxBaseOpModel<UserBean> {


    companion object {
        val instance: UserInfoModeImp by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserInfoModeImp() }
        @JvmName("instance") fun getInstance() = instance
    }
}
