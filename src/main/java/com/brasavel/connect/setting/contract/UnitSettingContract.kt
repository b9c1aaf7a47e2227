/*
 * Defines the unit settings view and presenter: two ways to update the user, taking different
 * request types, both reporting to the same pair of callbacks.
 */
package com.brasavel.connect.setting.contract

import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.request.UpdateUserInfoEmptyHeaderRequest
import com.brasavel.connect.login.request.UpdateUserInfoRequest
import com.valrono.commonlib.base.BaseView

class UnitSettingContract {

    interface View : BaseView {

        fun updateUserInfoSuccessful(msg: UserInfo?)
        fun updateUserInfoFailure(msg: String)
    }

    interface Presenter {
        fun updateUserInfo(request: UpdateUserInfoRequest)
        fun updateUserInfoEmptyHeader(request: UpdateUserInfoEmptyHeaderRequest)
    }

}
