/*
 * Keeps a LoginInfo as the serialized string json, with accessToken and timetramp. getLoginInfo
 * parses json, and setLoginInfo overwrites it.
 */
package com.brasavel.connect.database.bean

import com.brasavel.connect.login.entity.LoginInfo
import com.valrono.commonlib.util.GsonUtil

class LoginBean {
    var id: Long = 0
    var accessToken: String = ""
    var timetramp: Long = 0
    var json: String = ""
    /**
     * The cast throws if parsing gives null.
     */
    fun getLoginInfo(): LoginInfo =
        GsonUtil.toClass(json,LoginInfo::class.java) as LoginInfo

    fun setLoginInfo(loginInfo: LoginInfo){
        this.json = GsonUtil.toJson(loginInfo)
    }

}
