package com.brasavel.connect.http

import com.brasavel.connect.R
import com.valrono.commonlib.util.ContextHolder

/**
 * A failed request as the callbacks get it: the server's code or -3 for a transport or parse
 * failure, and a text to show. It starts as code -1 with the generic network failure text.
 */
class ErrorResponse {
    var code: Int = -1
    var message: String? = ContextHolder.getContext().resources.getString(R.string.network_failure)
}
