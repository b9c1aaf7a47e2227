/*
 * Holds one alarm's time string and whether it is checked.
 */
package com.brasavel.connect.setting.entity

data class AlarmInfo(var isCheck: Boolean, var time: String)
