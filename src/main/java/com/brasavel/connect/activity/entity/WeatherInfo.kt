/*
 * Holds a city's weather: a nullable current hour reading plus daily and hourly lists.
 */
package com.brasavel.connect.activity.entity

import com.brasavel.connect.http.base.BaseResponse

data class WeatherInfo(
    var cityName: String,
    var current: HourWeatherInfo?,
    var daily: List<DayWeatherInfo>,
    var hourly: List<HourWeatherInfo>,
) : BaseResponse() {
}
