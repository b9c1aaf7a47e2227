/*
 * Extends BaseResponse with one Boolean flag, isAccountExist, which defaults to false.
 */
package com.brasavel.connect.login.response

import com.brasavel.connect.http.base.BaseResponse

/**
 * Description 手机号/邮箱 是否注册 接口返回实体
 *
 */
class CheckRegisterResponse : BaseResponse(){

    var isAccountExist: Boolean = false
}
