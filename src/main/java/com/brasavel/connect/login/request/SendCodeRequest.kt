package com.brasavel.connect.login.request

import com.brasavel.connect.http.base.BaseRequest

/**
 * @ClassName SendCodeRequest
 * @Description 发送验证码
 */
class SendCodeRequest : BaseRequest() {
    /**
     * 账号类型: 手机，邮箱
     */
    var accountType = 0

    /**
     * 验证码类型: 注册，重置，绑定
     */
    var type = 0

    /**
     * 账号名称
     */
    var account: String = ""
}
