/*
 * A response body that carries two mutable lists of dashboard modules, onCards and offCards, which
 * both start empty.
 */
package com.brasavel.connect.activity.entity

import com.brasavel.connect.http.base.BaseResponse

class DashBoardData : BaseResponse() {

    var onCards = mutableListOf<DashBoardModule>()
    var offCards = mutableListOf<DashBoardModule>()

}
