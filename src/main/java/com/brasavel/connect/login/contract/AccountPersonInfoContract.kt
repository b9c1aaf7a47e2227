/*
 * Pairs a Presenter that fetches and updates user info with a View. Each request is answered on
 * the View by a success method, which takes a nullable UserInfo, or by a failure method, which
 * takes a message string.
 */
package com.brasavel.connect.login.contract

import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.request.UpdateUserInfoRequest
import com.valrono.commonlib.base.BaseView

class AccountPersonInfoContract {

    interface View : BaseView {

        fun getUserInfoSuccessful(userInfo: UserInfo?)

        fun getUserInfoFailure(msg: String)

        fun updateUserInfoSuccessful(msg: UserInfo?)

        fun updateUserInfoFailure(msg: String)
    }

    interface Presenter {

        fun getUserInfo()

        fun updateUserInfo(request: UpdateUserInfoRequest)
    }
}
