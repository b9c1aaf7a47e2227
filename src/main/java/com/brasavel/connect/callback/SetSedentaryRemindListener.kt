/*
 * A listener with one method, called when the sedentary reminder setting succeeds.
 */
package com.brasavel.connect.callback

interface SetSedentaryRemindListener {
    /**
     * 设置设备的久坐提醒
     */
    fun setSedentaryRemindSuccess()
}
