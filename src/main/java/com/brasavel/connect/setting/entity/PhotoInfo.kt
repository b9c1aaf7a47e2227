/*
 * Data class wrapping one image path, so two instances are equal when their paths match.
 */
package com.brasavel.connect.setting.entity

data class PhotoInfo(var imgPath: String = "")
