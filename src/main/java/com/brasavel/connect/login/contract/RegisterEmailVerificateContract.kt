/*
 * Presenter-view pair for the code-verification step. Its five Presenter calls are
 * sendVeriﬁcationCode, login, register, resetPassword and uploadPushInfo. Each is answered on View
 * by a Successful method carrying the result or by a Failure method carrying a message string.
 */
package com.brasavel.connect.login.contract

import com.brasavel.connect.login.entity.LoginInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.request.LoginRequest
import com.brasavel.connect.login.request.RegisterRequest
import com.brasavel.connect.login.request.ResetPasswordRequest
import com.brasavel.connect.login.request.SendCodeRequest
import com.brasavel.connect.login.request.UploadPushInfoRequest
import com.valrono.commonlib.base.BaseView

class RegisterEmailVerificateContract {

    interface View : BaseView {

        /**
         * As in LoginContract, this name is spelled with the ligature character ﬁ, so an override
         * must use the same character to match.
         */
        fun sendVeriﬁcationCodeSuccessful(data: Any?)

        fun sendVeriﬁcationCodeFailure(msg: String)

        fun loginSuccessful(loginInfo: LoginInfo?)

        fun loginFailure(msg: String)

        fun registerSuccessful(data: UserInfo?)

        fun registerFailure(msg: String)

        /**
         * The reset result is a UserInfo, the same type LoginApi.forgetPassword hands to its
         * callback.
         */
        fun resetPasswordSuccessful(data: UserInfo?)

        fun resetPasswordFailure(msg: String)

        fun uploadPushInfoSuccessful(data: Any)

        fun uploadPushInfoFailure(msg: String)
    }

    interface Presenter {

        fun sendVeriﬁcationCode(request: SendCodeRequest)

        fun login(request: LoginRequest)

        fun register(request: RegisterRequest)

        fun resetPassword(request: ResetPasswordRequest)

        fun uploadPushInfo(request: UploadPushInfoRequest)
    }
}
