/*
 * Holds a Long start time alongside separate lists of strings and minute counts.
 */
package com.brasavel.connect.googlefit

import java.util.ArrayList

class GoogleSleepData {

    val sleepsStrs: MutableList<String> = ArrayList()

    var startTime = 0L

    val sleepMinutes: MutableList<Int> = ArrayList()

}
