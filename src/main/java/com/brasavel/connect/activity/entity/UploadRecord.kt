/*
 * Holds seven LastUploadTime lists, one per field named for a kind of recorded data.
 */
package com.brasavel.connect.activity.entity

import com.brasavel.connect.http.base.BaseApiResultData

/**
 * Passes its own type as BaseApiResultData's type argument.
 */
class UploadRecord : BaseApiResultData<UploadRecord>() {
    /**
     * Each list starts empty rather than null.
     */
    var BODY_TEMP_VERSION: List<LastUploadTime> = ArrayList()
    var HR_VERSION: List<LastUploadTime> = ArrayList()
    var SLEEP_VERSION: List<LastUploadTime> = ArrayList()
    var SPO2_VERSION: List<LastUploadTime> = ArrayList()
    var SPORT_VERSION: List<LastUploadTime> = ArrayList()
    var STEP_DETAIL_VERSION: List<LastUploadTime> = ArrayList()
    var STEP_VERSION: List<LastUploadTime> = ArrayList()
}
