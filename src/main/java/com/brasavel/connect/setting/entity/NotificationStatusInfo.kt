/*
 * Holds three switches that start true, plus a mutable map from String to Boolean.
 */
package com.brasavel.connect.setting.entity

class NotificationStatusInfo {
    var isEnabled = true //是否允许APP消息推送
    var phoneSwitch = true //电话提醒开关
    var smsSwitch = true //短信提醒开关
    /**
     * Starts empty.
     */
    var map: MutableMap<String, Boolean> = mutableMapOf()

    // Getter-call forms NotificationUtils uses.
    @JvmName("phoneSwitchOf") fun getPhoneSwitch() = phoneSwitch
    /**
     * The JvmName keeps this method from clashing with the getMap getter that the map property
     * already generates.
     */
    @JvmName("mapOf") fun getMap() = map
}
