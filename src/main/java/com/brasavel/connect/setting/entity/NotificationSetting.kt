/*
 * Every field has a default, so the class can be built with no arguments.
 */
package com.brasavel.connect.setting.entity

data class NotificationSetting(var resInt: Int = 0, var name: String = "", var isCheck: Boolean = false)
