/*
 * A data class holding a selection flag with a device id, MAC address and name.
 */
package com.brasavel.connect.setting.entity

data class FeedbackDeviceInfo(var isCheck:Boolean,var deviceId:String,var macAddress:String,var deviceName:String)
