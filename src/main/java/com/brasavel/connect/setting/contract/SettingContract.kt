/*
 * Defines the settings screen's view and presenter for logging out and loading user info, each
 * answered by a success or a failure callback.
 */
package com.brasavel.connect.setting.contract

import com.brasavel.connect.login.entity.UserInfo
import com.valrono.commonlib.base.BaseView

class SettingContract {

    interface View : BaseView {

        fun getUserInfoSuccessful(userInfo: UserInfo?)
        fun getUserInfoFailure(msg: String)

        fun logoutSuccessful(data: Any)
        fun logoutFailure(msg: String)

    }

    interface Presenter {
        fun logout()
        fun getUserInfo()
    }

}
