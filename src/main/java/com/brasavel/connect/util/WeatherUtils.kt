/*
 * Turns a fetched weather result into the seven-day record a watch expects: up to seven daily
 * entries fill fixed day slots, and each condition code goes through a fixed lookup into the
 * watch's code set. getWeatherData is the only entry point, and it calls getWeatherCode for every
 * slot it fills.
 */
package com.brasavel.connect.util

import com.brasavel.connect.activity.entity.WeatherInfo
import com.yc.pedometer.info.SevenDayWeatherInfo
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.StringUtils
import kotlin.math.roundToInt

object WeatherUtils {

    fun getWeatherData(data: WeatherInfo): SevenDayWeatherInfo {
        // Always returns a new record. If current conditions are null or the daily list is empty,
        // only the city name, when non-empty, is set and every day slot is left at its default.
        val sevenDayWeatherInfo = SevenDayWeatherInfo()
        if (StringUtils.isNoEmpty(data.cityName)) {
            sevenDayWeatherInfo.cityName = data.cityName
        }
        val daily = data.daily
        val current = data.current
        if (current != null && ListUtil.isNoEmpty(daily)) {
            // Entries from index 7 on have no branch in the when and are ignored. A list shorter
            // than seven leaves the later slots untouched.
            for (i in daily.indices) {
                val dayWeatherInfo = daily[i]
                when (i) {
                    0 -> {
                        // Today is the one slot that also stores a current temperature, and its
                        // condition comes from current.type rather than from daily[0]. roundToInt
                        // rounds halves up, so a min of 17.5 is stored as 18 and a max of 24.4 as
                        // 24.
                        sevenDayWeatherInfo.todayTmpCurrent = current.temp.roundToInt()
                        sevenDayWeatherInfo.todayTmpMin = dayWeatherInfo.min.roundToInt()
                        sevenDayWeatherInfo.todayTmpMax = dayWeatherInfo.max.roundToInt()
                        sevenDayWeatherInfo.todayWeatherCode = getWeatherCode(current.type).toString()
                    }
                    1 -> {
                        sevenDayWeatherInfo.secondDayTmpMin = dayWeatherInfo.min.roundToInt()
                        sevenDayWeatherInfo.secondDayTmpMax = dayWeatherInfo.max.roundToInt()
                        // The code is stored as a decimal string, so a looked-up 101 becomes
                        // "101".
                        sevenDayWeatherInfo.secondDayWeatherCode = getWeatherCode(dayWeatherInfo.type).toString()
                    }
                    2 -> {
                        sevenDayWeatherInfo.thirdDayTmpMin = dayWeatherInfo.min.roundToInt()
                        sevenDayWeatherInfo.thirdDayTmpMax = dayWeatherInfo.max.roundToInt()
                        sevenDayWeatherInfo.thirdDayWeatherCode = getWeatherCode(dayWeatherInfo.type).toString()
                    }
                    3 -> {
                        sevenDayWeatherInfo.fourthDayTmpMin = dayWeatherInfo.min.roundToInt()
                        sevenDayWeatherInfo.fourthDayTmpMax = dayWeatherInfo.max.roundToInt()
                        sevenDayWeatherInfo.fourthDayWeatherCode = getWeatherCode(dayWeatherInfo.type).toString()
                    }
                    4 -> {
                        sevenDayWeatherInfo.fifthDayTmpMin = dayWeatherInfo.min.roundToInt()
                        sevenDayWeatherInfo.fifthDayTmpMax = dayWeatherInfo.max.roundToInt()
                        sevenDayWeatherInfo.fifthDayWeatherCode = getWeatherCode(dayWeatherInfo.type).toString()
                    }
                    5 -> {
                        sevenDayWeatherInfo.sixthDayTmpMin = dayWeatherInfo.min.roundToInt()
                        sevenDayWeatherInfo.sixthDayTmpMax = dayWeatherInfo.max.roundToInt()
                        sevenDayWeatherInfo.sixthDayWeatherCode = getWeatherCode(dayWeatherInfo.type).toString()
                    }
                    6 -> {
                        sevenDayWeatherInfo.seventhDayTmpMin = dayWeatherInfo.min.roundToInt()
                        sevenDayWeatherInfo.seventhDayTmpMax = dayWeatherInfo.max.roundToInt()
                        sevenDayWeatherInfo.seventhDayWeatherCode = getWeatherCode(dayWeatherInfo.type).toString()
                    }
                }
            }
        }
        return sevenDayWeatherInfo
    }

    /**
     * A fixed table from the incoming condition codes to the codes the watch uses. Several inputs
     * can share one output; 801 through 804 all give 101. Any code not listed falls to 100; 800 is
     * one example.
     */
    private fun getWeatherCode(code: Int): Int = when (code) {
        321, 501, 531 -> 300
        211, 212 -> 302
        301, 313, 314, 500 -> 305
        502, 504, 521 -> 307
        801, 802, 803, 804 -> 101
        522 -> 301
        600 -> 400
        // 下雪
        601 -> 401
        // 大雪
        602 -> 403
        //雨夹雪
        511, 612, 613, 621 -> 404
        701 -> 500
        721 -> 502
        741 -> 501
        751, 761 -> 507
        else -> 100
    }

}
