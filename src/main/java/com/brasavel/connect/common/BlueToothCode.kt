/*
 * Keeps app-wide Bluetooth and device state in one singleton: connection and sync flags, the
 * current BluetoothDevice, device count, firmware version strings, location and region values, and
 * a few key strings. Every field is a plain var or val with no locking or persistence here, so
 * values last only as long as the process and readers see whatever the last writer set. The
 * functions and properties at the end are extra names for the same fields, and a change made
 * through one name shows through all of them.
 */
package com.brasavel.connect.common

import android.bluetooth.BluetoothDevice

object BlueToothCode {

    /**
     * Declared val rather than const val, so Java reads them through getters and cannot use them
     * as switch case labels; the two values must stay distinct.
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
     * These key strings are held in var, so any write here changes the key that every later reader
     * uses.
     */
    var IS_METRIC = "is_metric"
    var OAD_FIND_DEVICE = "oad_find_device"
    var HEALTH_UPLOAD_TIME_ZONE = "health_upload_timezone"

    var fitbit_client_id = "YOUR_FITBIT_CLIENT_ID"
    var fitbit_client_secret = "YOUR_FITBIT_CLIENT_SECRET"
    var fitbit_redirect_uri = "wearlog://wearlog"

    // The flags above in the Java-style call forms and the other names their callers use.
    @JvmName("isDeviceConnectNow") fun isDeviceConnect() = isDeviceConnect
    @JvmName("isSynchronizingNow") fun isSynchronizing() = isSynchronizing
    @JvmName("isConnectingNow") fun isConnecting() = isConnecting
    @JvmName("isAutoConnectNow") fun isAutoConnect() = isAutoConnect
    @JvmName("isClickDisConnectNow") fun isClickDisConnect() = isClickDisConnect
    @JvmName("isEditDashBoardNow") fun isEditDashBoard() = isEditDashBoard
    @JvmName("isSwitchDeviceNow") fun isSwitchDevice() = isSwitchDevice
    @JvmName("isSetDisturbNow") fun isSetDisturb() = isSetDisturb
    @JvmName("getCurrentDeviceNow") fun getCurrentDevice() = currentDevice
    @JvmName("getDeviceTestVersionNow") fun getDeviceTestVersion() = deviceTestVersion
    @JvmName("setSynchronizingTo") fun setSynchronizing(value: Boolean) { isSynchronizing = value }
    @JvmName("setConnectingTo") fun setConnecting(value: Boolean) { isConnecting = value }
    @JvmName("setAutoConnectTo") fun setAutoConnect(value: Boolean) { isAutoConnect = value }
    @JvmName("setClickDisConnectTo") fun setClickDisConnect(value: Boolean) { isClickDisConnect = value }
    @JvmName("setEditDashBoardTo") fun setEditDashBoard(value: Boolean) { isEditDashBoard = value }
    @JvmName("setSwitchDeviceTo") fun setSwitchDevice(value: Boolean) { isSwitchDevice = value }
    @JvmName("setSetDisturbTo") fun setSetDisturb(value: Boolean) { isSetDisturb = value }
    @JvmName("setSetPersionTo") fun setSetPersion(value: Boolean) { isSetPersion = value }
    @JvmName("setCurrentDeviceTo") fun setCurrentDevice(device: BluetoothDevice?) { currentDevice = device }
    /**
     * These properties have no backing field and pass get and set straight to the is-prefixed
     * vars; renaming their JVM accessors keeps their setters from clashing with the setters those
     * vars already have.
     */
    var synchronizing
        @JvmName("synchronizingValue") get() = isSynchronizing
        @JvmName("synchronizingTo") set(value) { isSynchronizing = value }
    var connecting
        @JvmName("connectingValue") get() = isConnecting
        @JvmName("connectingTo") set(value) { isConnecting = value }
    var clickDisConnect
        @JvmName("clickDisConnectValue") get() = isClickDisConnect
        @JvmName("clickDisConnectTo") set(value) { isClickDisConnect = value }
    var readVersion
        @JvmName("readVersionValue") get() = isReadVersion
        @JvmName("readVersionTo") set(value) { isReadVersion = value }
    var addNewDevice
        @JvmName("addNewDeviceValue") get() = isAddNewDevice
        @JvmName("addNewDeviceTo") set(value) { isAddNewDevice = value }
}
