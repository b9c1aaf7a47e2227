package com.brasavel.connect.login.request

import com.brasavel.connect.http.base.BaseRequest

/**
 * @ClassName UpdateHealthGoalRequest
 * @Description 更新健康目标
 */
class UpdateHealthGoalRequest : BaseRequest() {
    // 以下目标注意：值为0时是未设置状态
    /**
     * 计步目标
     */
    var step = 0

    /**
     * 距离目标
     */
    var distance = 0.0

    /**
     * 卡路里目标
     */
    var calorie = 0

    /**
     * 睡眠目标
     */
    var sleepTime = 0

    /**
     * 体重目标
     */
    var weight = 0.0

    /**
     * 脂肪目标
     */
    var bodyFat = 0.0

    /**
     * ffmi目标
     */
    var ffmi = 0.0

    /**
     * ffmi计划类型 0:低 1:中 2:高
     */
    var ffmiPlanType = 0

    /**
     * 肌肉目标
     */
    var muscleMass = 0.0

    /**
     * 肌肉计划类型 0:低 1:中 2:高
     */
    var muscleMassPlanType = 0

    /**
     * 体重计划类型 0:低 1:中 2:高
     */
    var weightPlanType = 0

    /**
     * 体脂肪计划类型 0:低 1:中 2:高
     */
    var bodyFatPlanType = 0
}
