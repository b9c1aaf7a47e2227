package com.brasavel.connect.callback

/**
 * 保存数据的回调
 */
interface SaveDataCallback {

    /**
     * 保存数据的接口回调，数据保存结束之后回调这个接口
     */
    fun saveData()
}
