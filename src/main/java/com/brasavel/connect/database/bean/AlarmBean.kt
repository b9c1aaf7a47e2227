/*
 * Holds an id, memberId and macAddress, and keeps a DeviceAlarmInfo only as the serialized string
 * json. The property turns json back into an object on each read.
 */
package com.brasavel.connect.database.bean

import com.brasavel.connect.database.entity.DeviceAlarmInfo
import com.valrono.commonlib.util.GsonUtil

class AlarmBean {
    var id: Long = 0
    var memberId: String = ""
    var macAddress: String = ""
    var json: String = ""
    var deviceAlarmInfo: DeviceAlarmInfo
        get() = GsonUtil.toClass(json, DeviceAlarmInfo::class.java) as DeviceAlarmInfo
        set(deviceAlarmInfo) {
            // Setting the property replaces json completely. Changes made to an object that was
            // read earlier reach json only when it is set back here.
            this.json = GsonUtil.toJson(deviceAlarmInfo)
        }



}
