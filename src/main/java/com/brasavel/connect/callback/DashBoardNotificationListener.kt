package com.brasavel.connect.callback

/**
 * 查询仪表盘界面消息状态的回调接口
 */
interface DashBoardNotificationListener {

    /**
     * 查询仪表盘界面消息状态的回调
     */
    fun queryPushMessageSuccess()
}
