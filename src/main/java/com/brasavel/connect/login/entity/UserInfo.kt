/*
 * Mutable user profile returned by the user-info, register, password and profile-update calls.
 * Because it is Serializable it can be stored in a Bundle or Intent, and because it implements
 * IEvent it can be posted through the eventbus library.
 */
package com.brasavel.connect.login.entity

import com.brasavel.connect.http.base.BaseResponse
import com.werb.eventbus.IEvent
import java.io.Serializable

class UserInfo : BaseResponse(), Serializable, IEvent {
    var email: String = ""

    var memberId: String = ""

    var avatar: String = ""

    var birthday: String = ""

    var firstFill: Boolean = false

    var gender: Int = 0

    var height: Int = 0

    var nickname: String = ""

    var skinColor: Int = 0

    var unit: Int = 0

    var weight: Double = 0.0
}
