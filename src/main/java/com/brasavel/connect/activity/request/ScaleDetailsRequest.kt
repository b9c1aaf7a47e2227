/*
 * Bundles per-date scale readings with a member id and type code.
 */
package com.brasavel.connect.activity.request

data class ScaleDetailsRequest(
    val data: List<ScaleDetailsData>,
    val memberId: String,
    val type: Int
)
