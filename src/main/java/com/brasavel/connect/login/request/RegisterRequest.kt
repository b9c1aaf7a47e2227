package com.brasavel.connect.login.request

import com.brasavel.connect.http.base.BaseRequest

/**
 * @ClassName RegisterRequest
 * @Description 注册
 */
class RegisterRequest : BaseRequest() {
    /**
     * 账号名称
     */
    var account: String = ""

    /**
     * 账号类型:  0-邮箱 1-手机
     */
    var accountType: String = "1"

    /**
     * 用户密码
     */
    var password: String = ""

    /**
     * 验证码
     */
    var code: String = ""
}
