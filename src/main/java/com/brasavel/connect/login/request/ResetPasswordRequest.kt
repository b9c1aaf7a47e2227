/*
 * Carries the account, new password, verification code and account type sent to reset a password.
 */
package com.brasavel.connect.login.request

import com.brasavel.connect.http.base.BaseRequest

/**
 * @ClassName ResetPasswordRequest
 * @Description 重置密码
 */
class ResetPasswordRequest : BaseRequest() {
    /**
     * 账号名称
     */
    var account: String = ""

    /**
     * 用户新密码
     */
    var newPassword: String = ""

    /**
     * 验证码
     */
    var code: String = ""
    /**
     * Defaults to empty, unlike RegisterRequest's "1".
     */
    var accountType: String = ""
}
