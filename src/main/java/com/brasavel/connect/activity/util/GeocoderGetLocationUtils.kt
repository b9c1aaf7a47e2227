/*
 * Reverse-geocodes a coordinate into at most one address line using Android's Geocoder. It returns
 * an empty list when the coordinate is out of range, when either value is exactly 0, or when the
 * lookup throws.
 */
package com.brasavel.connect.activity.util

import android.content.Context
import android.location.Geocoder

object GeocoderGetLocationUtils {

    /**
     * @param context  上下文对象
     * @param latitude 纬度
     * @param longitude 经度
     * @return 根据地理编码获取位置信息
     */
    fun getWatchLocation(context: Context?, latitude: Double, longitude: Double): List<String> {
        val locations: MutableList<String> = ArrayList()
        // The bounds are exclusive, so a latitude of exactly ±90 or a longitude of exactly ±180 is
        // also rejected.
        if ((latitude <= -90 || latitude >= 90 || longitude <= -180 || longitude >= 180) || (latitude == 0.0 || longitude == 0.0)) {
            return locations
        }
        try {
            // A null context throws here and is caught below, which leaves the result empty.
            val geocoder = Geocoder(context!!)
            val addressArrayList = geocoder.getFromLocation(latitude, longitude, 1)
            if (addressArrayList != null && addressArrayList.isNotEmpty()) {
                locations.add(addressArrayList[0].getAddressLine(0) + "")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return locations
    }
}
