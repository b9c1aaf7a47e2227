/*
 * Pairs the about screen's view and presenter: fetching privacy protocol entries for a type string
 * and checking for an app update, each answered on the view with possibly null data or a failure
 * message.
 */
package com.brasavel.connect.setting.contract

import com.brasavel.connect.setting.entity.AppUpdateInfo
import com.brasavel.connect.setting.entity.PriveProtocolInfo
import com.valrono.commonlib.base.BaseView

class AboutContract {

    interface View : BaseView {

        fun getPriveProtocolSuccessful(data: MutableList<PriveProtocolInfo>?)
        fun getPriveProtocolFailure(msg: String)

        fun checkAppUpdateSuccessful(data: AppUpdateInfo?)
        fun checkAppUpdateFailure(msg: String)

    }

    interface Presenter {
        fun getPriveProtocol(type: String)
        fun checkAppUpdate()
    }

}
