/*
 * Sport upload payload: a type code plus a mutable record list.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseRequest

class SportDetailData :BaseRequest(){
    var type:Int=0
    var data:MutableList<HealthSportData> = arrayListOf()
}
