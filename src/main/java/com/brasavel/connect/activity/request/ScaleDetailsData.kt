/*
 * One date's scale readings, each an untyped string-keyed map.
 */
package com.brasavel.connect.activity.request

data class ScaleDetailsData(
    val date: String ,
    val details: List<Map<String, Any>>
)
