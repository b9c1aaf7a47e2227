/*
 * Groups StepDetail entries with average and total values, which start empty and zero.
 */
package com.brasavel.connect.activity.entity

class StepDistanceDetailInfo {
    var average = 0
    var total = 0
    var details: MutableList<StepDetail> = ArrayList()
}
