/*
 * Carries a single nickname field, empty until the caller sets it.
 */
package com.brasavel.connect.device.request

import com.brasavel.connect.http.base.BaseRequest

class ModifyDevNickNameRequest:BaseRequest() {
    var nickname: String = ""
}
