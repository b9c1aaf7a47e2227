/*
 * Min and max heart values for a month; only the four-argument constructor can flag it as empty.
 */
package com.brasavel.connect.activity.entity

class HeartMonthPoint(var minHeart: Float,var maxHeart: Float,var month:Int) {
    var isEmptyData = false
    constructor(minHeart: Float, maxHeart: Float, month:Int,emptyData:Boolean):this(minHeart,maxHeart,month){
        isEmptyData = emptyData
    }
}
