package com.brasavel.connect.login.request

import com.brasavel.connect.http.base.BaseRequest

/**
 * @ClassName LoginRequest
 * @Description 登录请求
 */
class LoginRequest : BaseRequest() {
    /**
     * 账号名称
     */
    var account: String = ""

    /**
     * 账号类型:  0-邮箱 1-手机
     */
    var accountType: String = ""

    /**
     * 用户密码
     */
    var password: String = ""
}
