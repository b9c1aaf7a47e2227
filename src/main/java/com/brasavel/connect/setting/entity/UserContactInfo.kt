/*
 * BaseResponse subclass describing one contact (name, number, pinYin, a check flag and a
 * layoutType); the defaults are empty strings, false and 2.
 */
package com.brasavel.connect.setting.entity

import com.brasavel.connect.http.base.BaseResponse

class UserContactInfo : BaseResponse() {
    var isCheck: Boolean = false
    var contactName = ""
    var contactNumber = ""
    var pinYin = ""
    var layoutType = 2 // 1.分栏展示  2.正常显示
}
