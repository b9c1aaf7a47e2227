package com.brasavel.connect.callback

/**
 * 手表端设置闹钟成功的回调
 */
interface SetAlarmListener {

    /**
     * 设置闹钟成功
     */
    fun setAlarmSuccess(positionAlarm: Int)
}
