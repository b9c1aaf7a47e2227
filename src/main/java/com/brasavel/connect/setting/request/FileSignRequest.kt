/*
 * Carries the file type for a file-sign request and turns it into a single-entry string map.
 */
package com.brasavel.connect.setting.request

import com.brasavel.connect.http.base.BaseRequest

import java.util.LinkedHashMap

class FileSignRequest : BaseRequest() {
    /**
     * Defaults to 1, which getMap sends as the string "1".
     */
    var fileType = 1

    fun getMap(): MutableMap<String, String> {
        val hashMap: MutableMap<String, String> = LinkedHashMap()
        hashMap["fileType"] = fileType.toString()
        return hashMap
    }
}
