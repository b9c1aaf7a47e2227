package com.brasavel.connect.callback

/**
 * 设备相机的回调
 */
interface DeviceCameraListener {

    /**
     * 触发拍照的回调
     */
    fun takePicture()

    /**
     * 开启摇晃模式成功
     */
    fun openShakeModeSuccess()


    /**
     * 关闭摇晃模式成功
     */
    fun closeShakeModeSuccess()
}
