package com.brasavel.connect.login.request

import com.brasavel.connect.http.base.BaseRequest

/**
 * @ClassName UpdateUserInfoRequest
 * @Description 更新：用户名，用户生日
 */
class UpdateUserInfoRequest : BaseRequest() {
    /**
     * 性别 0-女性 1-男性 2-other
     */
    var gender = 0

    /**
     * 身高 单位cm
     */
    var height = 0

    /**
     * 膚色 1-10个等级
     */
    var skinColor = 0

    /**
     * 单位0-公制 1-英制
     */
    var unit = 0

    /**
     * 体重
     */
    var weight = 0.0

    /**
     * 头像
     */
    var avatar: String = ""

    /**
     * 生日
     */
    var birthday: String = ""

    /**
     * 昵称
     */
    var nickname: String = ""
}
