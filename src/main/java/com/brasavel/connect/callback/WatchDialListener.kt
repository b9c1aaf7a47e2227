package com.brasavel.connect.callback

/**
 * 设置表盘的回调
 */
interface WatchDialListener {
    /**
     * 手机端通知手表端将要开始传送表盘数据
     */
    fun startTransferDial()

    /**
     * 表盘传送成功
     */
    fun syncDialSuccess()

    /**
     * 表盘传输失败
     */
    fun syncDialFail()

    /**
     * 读取表盘配置成功之后的回调
     */
    fun readDialConfigurationSuccess()
}
