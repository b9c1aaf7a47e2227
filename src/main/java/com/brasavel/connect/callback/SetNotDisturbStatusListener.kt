package com.brasavel.connect.callback

/**
 * 请勿打扰模式的回调
 */
interface SetNotDisturbStatusListener {

    /**
     * 请勿打扰模式开启
     */
    fun openSwitchSuccess()

    /**
     * 请勿打扰模式关闭
     */
    fun closeSwitchSuccess()
}
