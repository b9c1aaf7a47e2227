/*
 * A BaseResponse subclass with mutable endpoint, port, uri, secure, policy, signature, credential,
 * algorithm, date, acl and folder fields, which start as empty strings, zero or false.
 */
package com.brasavel.connect.setting.entity

import com.brasavel.connect.http.base.BaseResponse

class FileSign : BaseResponse(){
    var endPoint: String = ""
    var port: Int = 0
    var uri: String = ""
    var secure: Boolean = false
    var policy: String = ""
    var signature: String = ""
    var credential: String = ""
    var algorithm: String = ""
    var date: String = ""
    var acl: String = ""
    var folder: String = ""
}
