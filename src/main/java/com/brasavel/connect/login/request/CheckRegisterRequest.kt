package com.brasavel.connect.login.request

import com.brasavel.connect.http.base.BaseRequest

/**
 * @ClassName CheckRegisterRequest
 * @Description 校验是否注册
 */
class CheckRegisterRequest : BaseRequest() {
    /**
     * 账号类型: 手机，邮箱
     */
    var accountType = 0

    /**
     * 账号名称
     */
    var account: String = ""
}
