/*
 * Three independent boolean switches, all true by default, so a fresh instance reports every
 * switch enabled.
 */
package com.brasavel.connect.setting.entity

class SwitchButtonInfo {
    var heartRateAutoSwitch: Boolean = true
    var oxygenAutoSwitch: Boolean = true // 血氧自动测量
    var turnWristSwitch: Boolean = true // 翻腕亮屏开关
}
