/*
 * Reports, for the raise-hand, sedentary reminder, do-not-disturb and heart-rate reminder
 * switches, whether the device supports each and each one's current state.
 */
package com.brasavel.connect.callback

interface SwitchStatusListener {
    /**
     * 是否支持各个开关的回调
     */
    fun isSuportSwitchStatus(isSuportRaiseHand : Boolean, isSuportSedentaryReminder : Boolean, isSuportDisturbMode : Boolean, isSuportHeartRateReminder : Boolean)

    /**
     * 获取设备的各个开关的状态
     */
    fun getDeviceSwitchStatus(
        raiseHand: Boolean,
        sedentaryReminder: Boolean,
        disturbMode: Boolean,
        heartRateReminder: Boolean
    )
}
