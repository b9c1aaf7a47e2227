/*
 * Bus event carrying a mutable list of dashboard modules, which starts out empty.
 */
package com.brasavel.connect.activity.event

import com.brasavel.connect.activity.entity.DashBoardModule
import com.werb.eventbus.IEvent

class DashBoardPositionEvent : IEvent {
    var dataBoardList = mutableListOf<DashBoardModule>()
}
