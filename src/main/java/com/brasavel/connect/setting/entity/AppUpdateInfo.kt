package com.brasavel.connect.setting.entity

import com.brasavel.connect.http.base.BaseResponse

/**
 * 版本升级信息
 */
data class AppUpdateInfo(
        var content: String = "",
        var name: String = "",
        var status: Int = 0,
        var title: String = "",
        var upgradeType: Int = 0,
        var url: String = "",
        var version: Int = 0
): BaseResponse()
