package com.brasavel.connect.callback

/**
 * 蓝牙连接状态的回调
 */
interface BluetoothConnectStatusCallback {

    /**
     * 连接成功会回调这个接口
     */
    fun connected()

    /**
     * 断开连接后，会回调这个接口
     */
    fun disConnect()

    /**
     * 初始化服务完成的回调
     */
    fun initServiceComplete()
}
