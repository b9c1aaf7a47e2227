package com.brasavel.connect.base

/**
 * The bare reply of the family-member calls: only the result code (0 is success) and its text.
 */
open class BaseBean {
    var code: Int = 0
    var msg: String? = null
}
