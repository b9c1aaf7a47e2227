package com.brasavel.connect.callback

/**
 * 设置设备的各种情况的回调
 */
interface DeviceSettingListener {

    /**
     * 设置设备信息成功之后的回调
     */
    fun setDeviceSettingSuccess()

}
