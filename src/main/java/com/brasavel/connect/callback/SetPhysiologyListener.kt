package com.brasavel.connect.callback

/**
 * 设置生理周期的回调
 */
interface SetPhysiologyListener {

    /**
     * 设置生理期成功后的回调
     */
    fun setPhysiologySuccess()
}
