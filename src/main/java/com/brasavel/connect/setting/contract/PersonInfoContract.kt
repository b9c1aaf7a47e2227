/*
 * Defines the personal info screen's view and presenter, covering file signing and image upload,
 * loading and updating the user, account deletion and the health plan; each presenter call has a
 * success and a failure callback on the view.
 */
package com.brasavel.connect.setting.contract

import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.request.UpdateUserInfoEmptyHeaderRequest
import com.brasavel.connect.login.request.UpdateUserInfoRequest
import com.brasavel.connect.setting.entity.FileSign
import com.brasavel.connect.setting.request.FileSignRequest
import com.brasavel.connect.setting.request.UploadImageRequest
import com.valrono.commonlib.base.BaseView

class PersonInfoContract {

    interface View : BaseView {

        /**
         * Unlike the feedback contract, no File comes back with the sign, so the view must keep
         * the file itself if it needs it afterwards.
         */
        fun getFileSignSuccessful(fileSign: FileSign?)
        fun getFileSignFailure(msg: String)

        fun uploadImageSuccessful(data: String?)
        fun uploadImageFailure(msg: String)

        fun getUserInfoSuccessful(userInfo: UserInfo?)
        fun getUserInfoFailure(msg: String)

        /**
         * Despite its name, msg carries the updated UserInfo, not a message.
         */
        fun updateUserInfoSuccessful(msg: UserInfo?)
        fun updateUserInfoFailure(msg: String)

        fun deleteAccountSuccessful(data: Any)
        fun deleteAccountFailure(msg: String)

        fun getHealthPlanSuccessful(healthPlanInfo: HealthPlanInfo?)
        fun getHealthPlanFailure(msg: String)
    }

    interface Presenter {
        fun getFileSign(request: FileSignRequest)
        fun uploadImage(request: UploadImageRequest)
        fun getUserInfo()
        fun updateUserInfo(request: UpdateUserInfoRequest)
        fun updateUserInfoEmptyHeader(request: UpdateUserInfoEmptyHeaderRequest)
        fun deleteAccount()
        fun getHealthPlan()

    }

}
