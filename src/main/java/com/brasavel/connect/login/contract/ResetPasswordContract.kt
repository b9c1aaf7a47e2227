/*
 * Single-request presenter-view pair: checkRegister is answered by checkRegisterSuccess with a
 * nullable CheckRegisterResponse or by checkRegisterFail with a message, matching the same pair in
 * RegisterContract.
 */
package com.brasavel.connect.login.contract

import com.brasavel.connect.login.request.CheckRegisterRequest
import com.brasavel.connect.login.response.CheckRegisterResponse
import com.valrono.commonlib.base.BaseView

class ResetPasswordContract {

    interface View : BaseView {

        fun checkRegisterSuccess(data: CheckRegisterResponse?)

        fun checkRegisterFail(msg : String)
    }

    interface Presenter {
        fun checkRegister(request: CheckRegisterRequest)
    }
}
