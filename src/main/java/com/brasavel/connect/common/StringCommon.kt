/*
 * Shares the "/image/" path segment; getImagePath is renamed for Java so it does not clash with
 * the property's own getter.
 */
package com.brasavel.connect.common

object StringCommon {

    val imagePath = "/image/"
    @JvmName("imagePathOf") fun getImagePath() = imagePath
}
