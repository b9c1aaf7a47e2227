/*
 * Groups a date string with that day's step and distance detail entries.
 */
package com.brasavel.connect.googlefit

import java.util.ArrayList

class GoogleDayStepDistance {

    //日期
    var date = ""

    //详情
    var details: MutableList<GoogleDayStepDistanceInfo> = ArrayList()
}
