/*
 * Holds the fields of a feedback submission as plain strings, each empty by default.
 */
package com.brasavel.connect.setting.request

import com.brasavel.connect.http.base.BaseRequest

class FeedbackRequest : BaseRequest() {
    var deviceId = ""
    var clientVersion = ""
    var feedbackTypeId = ""
    var content = ""
    var phoneSystem = ""
    var phoneVersion = ""
    var phoneType = ""
    var url = ""
}
