/*
 * Date string with a detail list that can be filled but never replaced.
 */
package com.brasavel.connect.googlefit

import java.util.ArrayList

class GoogleStepDistanceDetail {

    var date = ""

    val details: MutableList<GoogleStepDistanceDetailInfo> = ArrayList()
}
