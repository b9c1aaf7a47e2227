/*
 * Holds one process-wide mutable counter, VERIFY_COUNT_DOWN, which starts at zero.
 */
package com.brasavel.connect.login.common

object LoginCommon {
    var VERIFY_COUNT_DOWN: Long = 0L
}
