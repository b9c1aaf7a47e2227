/*
 * Keeps a member's UserInfo as a JSON string in json: reading userInfo parses json, and assigning
 * it writes json back through GsonUtil.
 */
package com.brasavel.connect.database.bean

import com.brasavel.connect.login.entity.UserInfo
import com.valrono.commonlib.util.GsonUtil

class UserBean {
    var id: Long = 0
    var memberId = ""
    var json = ""
    var timetramp: Long = 0
    var userInfo: UserInfo
        get() = GsonUtil.toClass(json, UserInfo::class.java) as UserInfo
        set(userInfo) {
            json = GsonUtil.toJson(userInfo)
        }
}
