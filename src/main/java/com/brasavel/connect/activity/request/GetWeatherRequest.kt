/*
 * Weather query flattened by getMap into nine string parameters.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseRequest

class GetWeatherRequest : BaseRequest() {

    /**
     * lat and lon start at fixed coordinates that are sent unless overwritten.
     */
    var lat = 22.522531119695945

    var lon = 14.0559430065918

    var type = ""

    var countryCode = ""

    var province = ""

    var city = ""

    var county = ""

    var deviceId = ""

    var serviceType = ""

    /**
     * All nine keys are always present; unset text fields are sent empty.
     */
    fun getMap(): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        map["lat"] = lat.toString()
        map["lon"] = lon.toString()
        map["type"] = type.toString()
        map["countryCode"] = countryCode
        map["province"] = province
        map["city"] = city
        map["county"] = county
        map["deviceId"] = deviceId
        map["serviceType"] = serviceType
        return map
    }

}
