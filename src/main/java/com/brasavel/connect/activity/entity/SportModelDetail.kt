package com.brasavel.connect.activity.entity

/**
 * 运动详情item 项
 * 心率 步数 运动健身 等数据项
 */
data class SportModelDetail(
    // 数值
    var amount: Int,
    // 多少序号
    var sort: Int
)
