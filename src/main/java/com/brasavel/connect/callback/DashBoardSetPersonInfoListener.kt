/*
 * A listener with one method, called when personal information has been set successfully.
 */
package com.brasavel.connect.callback

interface DashBoardSetPersonInfoListener {
    /**
     * 发送个人信息回调
     */
    fun setPersonInfoSuccess()
}
