/*
 * Mutable product record with image URL, product and spec ids, texts, filter keyword and key.
 */
package com.brasavel.connect.device.entity

class ProduceDeviceType {
    var imageUrl = ""
    var productId = 0
    var specId = 0
    var name = ""
    var description = ""
    var filterKeyword = ""
    var productKey = ""
    var createDevice: String = ""
    var holderType: String = ""
}
