/*
 * Holds one blood-oxygen value with its date and time text, as a BaseResponse subtype.
 */
package com.brasavel.connect.activity.entity

import com.brasavel.connect.http.base.BaseResponse

class Spo2HourInfo:BaseResponse(){
    /**
     * 日期
     */
    var date:String = ""

    /**
     * 时间
     */
    var time:String = ""

    /**
     * 血氧
     */
    var oxygenValue =0
}
