/*
 * Step, distance and calorie counts for one time span; distance and calorie default to -1.
 */
package com.brasavel.connect.activity.request

class HealthStepDistanceDetailDetail {

    var startTime: String = ""
    var endTime: String = ""
    var step: Int = 0 //	步数
    var version: String="" //手表版本号
    var distance: Int = -1 //	距离
    var calorie: Int = -1 //	卡路里
}
