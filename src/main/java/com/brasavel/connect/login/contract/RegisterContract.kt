/*
 * Presenter-view pair for the registration screen: getPriveProtocol and checkRegister each have a
 * success method and a failure method with a message string. The protocol list arrives here as a
 * read-only List, while LoginContract's View receives a MutableList.
 */
package com.brasavel.connect.login.contract

import com.brasavel.connect.login.request.CheckRegisterRequest
import com.brasavel.connect.login.response.CheckRegisterResponse
import com.brasavel.connect.setting.entity.PriveProtocolInfo
import com.valrono.commonlib.base.BaseView

class RegisterContract {

    interface View : BaseView {
        fun getPriveProtocolSuccessful(data: List<PriveProtocolInfo>?)

        fun getPriveProtocolFailure(msg : String)

        fun checkRegisterSuccess(data: CheckRegisterResponse?)

        fun checkRegisterFail(msg : String)

    }

    interface Presenter {
        fun getPriveProtocol(type : String)

        fun checkRegister(request: CheckRegisterRequest)
    }
}
