/*
 * Gathers the form fields for an Amazon S3 style POST upload and maps them to the expected field
 * names. LinkedHashMap keeps them in insertion order.
 */
package com.brasavel.connect.setting.request

import com.brasavel.connect.http.base.BaseRequest

import java.util.LinkedHashMap

class UploadImageRequest : BaseRequest() {
    var key: String = ""
    var acl: String = ""
    var credential: String = ""
    var algorithm: String = ""
    var date: String = ""
    var policy: String = ""
    var signature: String = ""
    var status: String = ""
    /**
     * Neither url nor filePath is put into the map.
     */
    var url: String = ""
    var filePath:String = ""

    /**
     * Keys differ from property names: for example, credential becomes X-Amz-Credential and status
     * becomes success_action_status.
     */
    fun getMap(): MutableMap<String, String> {
        val returnMap: MutableMap<String, String> = LinkedHashMap()
        returnMap["key"] = key
        returnMap["acl"] = acl
        returnMap["X-Amz-Credential"] = credential
        returnMap["X-Amz-Algorithm"] = algorithm
        returnMap["X-Amz-Date"] = date
        returnMap["Policy"] = policy
        returnMap["X-Amz-Signature"] = signature
        returnMap["success_action_status"] = status
        return returnMap
    }
}
