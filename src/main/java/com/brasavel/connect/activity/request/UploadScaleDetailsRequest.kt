/*
 * Calls uploadHealthData with a ScaleDetailsRequest as params, which must be assigned before use.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.http.base.BaseRequest

class UploadScaleDetailsRequest : BaseRequest() {
    var method: String = "uploadHealthData"
    lateinit var params: ScaleDetailsRequest
    /**
     * Only delegates to BaseRequest's toString, so the output matches the parent's.
     */
    override fun toString(): String {
        return super.toString()
    }

}
