/*
 * Holds one error's type and message, both empty strings by default.
 */
package com.brasavel.connect.googlefit

class FitbitErrInfo {

    //错误类型
    var errorType = ""

    //错误信息
    var message = ""
}
