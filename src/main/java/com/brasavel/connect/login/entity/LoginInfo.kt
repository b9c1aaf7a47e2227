/*
 * Carries the login call's accessToken, refreshToken and expiresIn, all of them held as Strings.
 */
package com.brasavel.connect.login.entity

import com.brasavel.connect.http.base.BaseResponse

class LoginInfo : BaseResponse() {
    var accessToken: String = ""

    var refreshToken: String = ""

    var expiresIn: String = ""
}
