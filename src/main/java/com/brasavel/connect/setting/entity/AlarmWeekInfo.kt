/*
 * Pairs a label with a selection flag, empty and unchecked by default.
 */
package com.brasavel.connect.setting.entity

data class AlarmWeekInfo(var content: String = "", var isCheck: Boolean = false)
