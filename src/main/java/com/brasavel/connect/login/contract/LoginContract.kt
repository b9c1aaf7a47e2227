/*
 * Defines the login screen's presenter-view pair. Each of the six Presenter methods, from
 * sendVeriﬁcationCode to getPriveProtocol, has a matching Successful and Failure method on View.
 * Failure methods take a message string. Success methods take the request's result, which is
 * nullable everywhere except uploadPushInfoSuccessful, whose parameter is a non-null Any.
 */
package com.brasavel.connect.login.contract

import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.login.entity.LoginInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.request.LoginRequest
import com.brasavel.connect.login.request.SendCodeRequest
import com.brasavel.connect.login.request.UploadPushInfoRequest
import com.brasavel.connect.setting.entity.PriveProtocolInfo
import com.valrono.commonlib.base.BaseView

class LoginContract {

    interface View : BaseView {
        /**
         * The identifier uses the single ligature character ﬁ rather than the letters f and i, so
         * implementers and callers must match that exact spelling.
         */
        fun sendVeriﬁcationCodeSuccessful(data: Any?)

        fun sendVeriﬁcationCodeFailure(msg: String)

        fun loginSuccessful(loginInfo: LoginInfo?)

        fun loginFailure(msg: String)

        fun getUserInfoSuccessful(userInfo: UserInfo?)

        fun getUserInfoFailure(msg: String)

        fun uploadPushInfoSuccessful(data: Any)

        fun uploadPushInfoFailure(msg: String)

        fun getHealthPlanSuccessful(healthPlanInfo: HealthPlanInfo?)

        fun getHealthPlanFailure(msg: String)

        fun getPriveProtocolSuccessful(data: MutableList<PriveProtocolInfo>?)

        fun getPriveProtocolFailure(msg : String)
    }

    interface Presenter {
        fun sendVeriﬁcationCode(request: SendCodeRequest)

        fun login(request: LoginRequest)

        fun getUserInfo()

        fun uploadPushInfo(request: UploadPushInfoRequest)

        fun getHealthPlan()

        /**
         * The type string is passed through as is; no accepted values are checked at this level.
         */
        fun getPriveProtocol(type : String)
    }
}
