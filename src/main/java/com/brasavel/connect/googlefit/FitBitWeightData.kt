package com.brasavel.connect.googlefit

/**
 * Every field is a string and stays empty until it is set.
 */
class FitBitWeightData {

    //体重
    var weight = ""

    //体脂率
    var fatRate = ""

    //日期
    var date = ""

    //时间
    var time = ""
}
