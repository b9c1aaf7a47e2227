/*
 * Calls uploadHealthData with a SportDetailData as params, which must be assigned before they are
 * read.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseRequest

class UpdateSportDataRequest : BaseRequest() {
    var method: String = "uploadHealthData"
    lateinit var params: SportDetailData
}
