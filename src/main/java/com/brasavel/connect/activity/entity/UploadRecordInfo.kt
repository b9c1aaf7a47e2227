/*
 * A BaseResponse subtype that adds no members of its own.
 */
package com.brasavel.connect.activity.entity

import com.brasavel.connect.http.base.BaseResponse

class UploadRecordInfo : BaseResponse() {
}
