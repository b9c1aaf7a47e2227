package com.brasavel.connect.activity.entity

/**
 * One card of the save request: its id, its 1-based place and whether it is shown (1) or hidden (0).
 */
class EditDashBoardModules {
    var id = ""
    var sort = 0
    var status = 0
}
