/*
 * Holds relative endpoint paths for DeviceService annotations; UNBIND_DEVICE ends in a slash
 * because the service appends an id segment to it.
 */
package com.brasavel.connect.device.net

/**
 * Values are const so they can serve as annotation arguments, which must be compile-time
 * constants.
 */
object DeviceUrl {

    /**
     * 获取我的设备列表
     */
    const val DEVICE_LIST = "ucenter/relation/devices"

    /**
     * 获取产品列表
     */
    const val PRODUCE_DEVICE_TYPE_LIST = "things/products"

    /**
     * 添加设备
     */
    const val ADD_DEVICE = "things/devices"

    /**
     * 绑定设备
     */
    const val BIND_DEVICE = "ucenter/relation/devices/bindByDeviceName"

    /**
     * 解绑设备
     */
    const val UNBIND_DEVICE = "ucenter/relation/devices/"

    const val WATCH_MARKET_LIST = "ucenter/dialMarket/page"
}
