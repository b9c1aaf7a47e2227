/*
 * Immutable member profile; weight is a Double while height stays Int.
 */
package com.brasavel.connect.activity.request

data class MemberInfo(
    val avatar: String,
    val birthday: String,
    val gender: Int,
    val height: Int,
    val weight: Double,
    val nickname: String
)
