package com.brasavel.connect.common

import android.bluetooth.BluetoothDevice

/**
 * Process-wide mutable state that every caller shares. Values last only for the life of the
 * process and are not saved here.
 */
object BlueToothCode {

    /**
     * These two codes must stay different from each other so that handlers can tell them apart.
     */
    val OPEN_BLUE_TOOTH = 6000
    val RE_CONNECT_BLUE_TOOTH = 6001

    var serviceType = ""

    var isSetPersion = false
    //是否是切换设备中
    var isSwitchDevice = false
    //是否是新增设备
    var isAddNewDevice = false
    //是否开始扫描设备
    var isScanDevice = false
    //是否是设备连接成功
    var isDeviceConnect = false
    //是否是蓝牙连接中
    var isConnecting = false
    //是否是同步中
    var isSynchronizing = false
    //是否是自动连接
    var isAutoConnect = false
    //是否点击断开连接
    var isClickDisConnect = false
    //是否支持低功耗
    var isSupportLowPower = false
    //设备实例
    var currentDevice: BluetoothDevice? = null
    //当前添加设备的个数
    var deviceNumber = 0

    var screenstyleNumber = 0
    // 天气样式
    var weatherStyle = 0

    var musiceVolume = 0

    //经纬度
    var longitude = 0.0
    /**
     * Both coordinates default to 0.0. That is a real position, so a zero value cannot mean "no
     * location yet".
     */
    var latitude = 0.0

    var isEditDashBoard = false
    //自动体温检测打开
    var autoTemperatureDetect = false
    //请求固件信息
    var isReadVersion = false

    // 是否设置勿扰设置
    var isSetDisturb = true

    //测试版固件
    var deviceTestVersion = ""

    //正式版固件
    var deviceVersion = ""


    var countryCode = ""
    var province = ""
    var city = ""
    var county = ""

    /**
     * These hold key names, not settings. They are var, so reassigning one changes the key that
     * every reader uses.
     */
    var IS_METRIC = "is_metric"
    var OAD_FIND_DEVICE = "oad_find_device"
    var HEALTH_UPLOAD_TIME_ZONE = "health_upload_timezone"

    var fitbit_client_id = "YOUR_FITBIT_CLIENT_ID"
    var fitbit_client_secret = "YOUR_FITBIT_CLIENT_SECRET"
    var fitbit_redirect_uri = "wearlog://wearlog"

}
