/*
 * Heart rate span: start and end strings plus integer min, max and amount.
 */
package com.brasavel.connect.activity.entity

class HeartRateDetail {
    var startTime = ""
    var endTime = ""
    var min = 0
    var max = 0
    var amount = 0
}
