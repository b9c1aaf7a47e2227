/*
 * Holds an alarm's time fields as strings and can travel both as a response and as a bus event.
 */
package com.brasavel.connect.setting.entity

import com.brasavel.connect.http.base.BaseResponse
import com.werb.eventbus.IEvent

class AlarmSettingInfo : BaseResponse(), IEvent {

    /**
     * 小时
     */
    var hour: String = ""

    /**
     * 分钟
     */
    var minute: String = ""

    /**
     * 指定闹钟时间
     */
    var date: String = ""


    /**
     * 闹钟重复频率
     */
    var week: String = "0000000"

    /**
     * Defaults to -1, which is not a valid list index.
     */
    var position: Int = -1

}
