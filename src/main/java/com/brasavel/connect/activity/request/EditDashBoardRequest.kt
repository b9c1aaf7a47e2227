/*
 * Request body for editing a dashboard: a member id and its EditDashBoardModules cards, both empty
 * until set.
 */
package com.brasavel.connect.activity.request

import com.brasavel.connect.activity.entity.EditDashBoardModules
import com.brasavel.connect.http.base.BaseRequest

class EditDashBoardRequest : BaseRequest() {

    var memberId = ""

    var cards : MutableList<EditDashBoardModules> = mutableListOf()
}
