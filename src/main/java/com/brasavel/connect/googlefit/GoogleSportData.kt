/*
 * BaseResponse subclass that groups a date string with its list of sport detail entries.
 */
package com.brasavel.connect.googlefit

import com.brasavel.connect.http.base.BaseResponse

import java.util.ArrayList

class GoogleSportData : BaseResponse() {

    //日期
    var date = ""

    //详情
    var details: MutableList<GoogleSportDataDetail> = ArrayList()
}
