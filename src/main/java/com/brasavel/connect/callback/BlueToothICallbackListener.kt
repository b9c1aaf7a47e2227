package com.brasavel.connect.callback

/**
 * 设备同步与设置的回调接口
 */
interface BlueToothICallbackListener {

    /**
     * 获取设备的各个开关的状态
     */
    fun getDeviceSwitchStatus(
        raiseHand: Boolean,
        sedentaryReminder: Boolean,
        disturbMode: Boolean,
        heartRateReminder: Boolean
    )

    /**
     * 设置设备的24小时制
     */
    fun setUnit24HourSuccess()

    /**
     * 读取手表固件版本
     */
    fun readFirmwareVersionComplete()

    /**
     * 查询设备是否开启运动模式回调
     */
    fun queryCurrentlySportOpened(isOpen : Boolean)

    /**
     * 设置设备语言回调
     */
    fun setLanguageComplete()

    /**
     * 设置手表的血氧自动检测的回调
     */
    fun setOxygenAutoTestComplete()

    /**
     * 同步步数、距离、卡路里的数据回调
     */
    fun syncStepComplete()

    /**
     * 同步睡眠数据回调
     */
    fun syncSleepComplete()

    /**
     * 同步运动数据回调
     */
    fun syncSportModelComplete()

    /**
     * 同步心率数据回调
     */
    fun syncHeartRateComplete(is24Hour : Boolean)

    /**
     * 同步血氧数据的回调
     */
    fun syncOxygenComplete()

    /**
     * 设置自动心率检测的回调
     */
    fun setAutoHeartComplete()

    /**
     * 设置查找手机的回调
     */
    fun setFindPhoneStatusComplete()

    /**
     * 设置天气的回调
     */
    fun setWeatherDataComplete()

}
