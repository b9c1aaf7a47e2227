package com.brasavel.connect.activity.entity

/**
 * 具体的运动详情数据
 *
 */
data class SportModelDetailData(
    //卡路里
    var calorie: MutableList<SportModelDetail>,
    //距离
    var distance: MutableList<SportModelDetail>,
    //心率模块
    var heartRate: SportModelDetailHeartRate?,
    //运动数据模块
    var sportData: SportModelDetailSportData?,
    //步数
    var step: MutableList<SportModelDetail>
)
