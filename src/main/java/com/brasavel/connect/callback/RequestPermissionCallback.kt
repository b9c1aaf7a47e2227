package com.brasavel.connect.callback

/**
 * 各个权限获取结果的回调
 */
interface RequestPermissionCallback {

    /**
     * 所有的权限，都获取完成之后回调
     */
    fun requestSuccess()
}
