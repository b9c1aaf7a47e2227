package com.brasavel.connect.callback

/**
 * 设置各个开关的回调
 */
interface SetSwitchStatusListener {
    /**
     * 设置转腕亮屏成功
     */
    fun setTurnWristDetectionSuccess()

    /**
     * 设置血氧自动检测的成功回调
     */
    fun setOxygenAutomaticTestSuccess()

    /**
     * 设置24小时心率的结果回调
     */
    fun set24HeartRateSuccess()
}
