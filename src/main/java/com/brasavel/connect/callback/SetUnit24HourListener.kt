/*
 * Reports that the device was switched to 24-hour time format.
 */
package com.brasavel.connect.callback

/***
 * 手机端设置24小时制的回调
 */
interface SetUnit24HourListener {
    fun setUnit24HourSuccess()
}
