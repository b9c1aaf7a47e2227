package com.brasavel.connect.callback

/**
 * 发送通讯录的回调
 */
interface SendContactsListener {
    /**
     * 分批传输联系人数据的进度回调
     */
    fun sendProgress(progress: Int)

    /**
     * 开始传输联系人回调
     */
    fun startSend()

    /**
     * 传输完成回调
     */
    fun sendComplete()
}
