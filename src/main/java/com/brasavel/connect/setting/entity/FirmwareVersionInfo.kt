/*
 * A data class with nine non-null constructor fields; size is held as a String, not a number.
 */
package com.brasavel.connect.setting.entity

data class FirmwareVersionInfo(
    var content: String,
    var name: String,
    var status: Int,
    var title: String,
    var upgradeType: Int,
    var url: String,
    var version: String,
    var size: String,
    var md5: String
)
