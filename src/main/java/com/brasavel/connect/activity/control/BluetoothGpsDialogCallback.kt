/*
 * Used by the GPS prompt in connectDevice's Bluetooth-permission path. On success it shows the
 * connect loading view and connects to the control's current macAddress.
 */
package com.brasavel.connect.activity.control

import com.brasavel.connect.R
import com.brasavel.connect.callback.RequestPermissionCallback

class BluetoothGpsDialogCallback(private val control: DashBoardControl) : RequestPermissionCallback {
    override fun requestSuccess() {
        control.listener?.showLoading(R.string.loading_connect, true)
        control.bluethoothScanUtils.connectDevice2(control.macAddress)
    }

}
