package com.brasavel.connect.callback

/**
 * 消息类的回调
 */
interface PushMessageListener {

    /**
     * 消息推送成功的回调
     */
    fun sendPushMessageSuccess()

    /**
     * 发送手机通话的回调
     */
    fun sendPhoneCallSuccess()

    /**
     * 手表端结束通话的回调
     */
    fun watchCallEndPhone()

    /**
     * 通知手表震动的回调
     */
    fun sendWatchVibrationSuccess()
}
