/*
 * Pairs a date string with a mutable list of heart rate details.
 */
package com.brasavel.connect.googlefit

import java.util.ArrayList

class GoogleHeartRate {

    var date = ""

    var details: MutableList<GoogleHeartRateDetail> = ArrayList()
}
