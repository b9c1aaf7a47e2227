/*
 * Once location permission is granted, reruns connectDevice, which repeats every connect check
 * from the start.
 */
package com.brasavel.connect.activity.control

import com.brasavel.connect.callback.RequestPermissionCallback

class BluetoothLocationPermissionCallback(private val control: DashBoardControl) : RequestPermissionCallback {
    override fun requestSuccess() {
        control.connectDevice()
    }

}
