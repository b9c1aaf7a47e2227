/*
 * Response type that extends BaseResponse with a url and a keyName, both empty by default.
 */
package com.brasavel.connect.setting.entity

import com.brasavel.connect.http.base.BaseResponse

class PriveProtocolInfo : BaseResponse() {
    var url: String = ""
    var keyName: String = ""
}
