/*
 * Behaves like ConnectDevice2Callback: on permission success it shows the connect loading state,
 * then calls connectDevice2 with the control's macAddress.
 */
package com.brasavel.connect.activity.control

import com.brasavel.connect.R
import com.brasavel.connect.callback.RequestPermissionCallback

/**
 * 权限获取成功后连接设备
 */
class ConnectDevice3Callback(private val control: DashBoardControl) :
    RequestPermissionCallback {
    override fun requestSuccess() {
        control.listener?.showLoading(R.string.loading_connect, true)
        control.bluethoothScanUtils.connectDevice2(control.macAddress)
    }
}
