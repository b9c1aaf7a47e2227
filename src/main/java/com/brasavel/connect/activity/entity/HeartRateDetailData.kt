/*
 * Heart rate summary: average, valid count and a list of span details.
 */
package com.brasavel.connect.activity.entity

class HeartRateDetailData { //心率详情
    var average = 0
    var validCount = 0
    var details: MutableList<HeartRateDetail> = ArrayList()
}
