/*
 * Member profile fields for an update request; gender defaults to 0, which is not one of the
 * listed codes.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseRequest

class UpdateFamilyMemberRequest : BaseRequest() {
    var gender: Int  = 0 //成员性别：1男2女3未知
    var height: Double = 0.0 //	成员身高(单位：厘米)
    var avatar: String = "" //	成员头像
    var birthday: String = "" //	成员出生日期yyyy-MM-dd
    var nickname: String = "" //	成员昵称
}
