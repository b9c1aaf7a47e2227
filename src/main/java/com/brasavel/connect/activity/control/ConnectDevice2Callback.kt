/*
 * Acts as a permission-granted callback: it shows the connect loading indicator, then starts a
 * device connection to the DashBoardControl's macAddress.
 */
package com.brasavel.connect.activity.control

import com.brasavel.connect.R
import com.brasavel.connect.callback.RequestPermissionCallback

/**
 * 权限获取成功后连接设备
 */
class ConnectDevice2Callback(private val control: DashBoardControl) :
    RequestPermissionCallback {
    override fun requestSuccess() {
        // Because of the safe call, a null listener skips the loading indicator, but the
        // connection below still starts.
        control.listener?.showLoading(R.string.loading_connect, true)
        control.bluethoothScanUtils.connectDevice2(control.macAddress)
    }
}
