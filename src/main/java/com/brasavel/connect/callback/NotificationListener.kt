package com.brasavel.connect.callback

/**
 * 消息类的回调
 */
interface NotificationListener {

    /**
     * 查询推送消息的接口回调
     */
    fun queryPushMessageSuccess()

    /**
     * 设置蓝牙连接（创建通知）的结果
     */
    fun setWatchBtComplete()
}
