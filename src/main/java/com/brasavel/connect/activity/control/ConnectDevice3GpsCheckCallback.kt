/*
 * Acts as a permission-granted callback that checks GPS before connecting. If GPS is off, it shows
 * an open-GPS dialog and connects only when that dialog reports requestSuccess; if GPS is on, it
 * connects at once. Both paths show the connect loading indicator, then call connectDevice2 with
 * the control's macAddress.
 */
package com.brasavel.connect.activity.control

import com.brasavel.connect.R
import com.brasavel.connect.callback.RequestPermissionCallback

/**
 * 判断GPS是否开启，未开启时先提示打开再连接设备
 */
class ConnectDevice3GpsCheckCallback(private val control: DashBoardControl) :
    RequestPermissionCallback {
    override fun requestSuccess() {
        if (!control.gPSUtils.isOpenGPS(control.dashBoardFragment.requireActivity())) {
            // If the dialog never calls requestSuccess, no loading indicator appears and no
            // connection is attempted.
            control.gPSUtils.showOpenGpsDialog(object : RequestPermissionCallback {
                override fun requestSuccess() {
                    control.listener?.showLoading(R.string.loading_connect, true)
                    control.bluethoothScanUtils.connectDevice2(control.macAddress)
                }
            })
        } else {
            control.listener?.showLoading(R.string.loading_connect, true)
            control.bluethoothScanUtils.connectDevice2(control.macAddress)
        }
    }
}
