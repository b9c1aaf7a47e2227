/*
 * Bus event naming the member whose chart changed, by its memberId string.
 */
package com.brasavel.connect.activity.event

import com.werb.eventbus.IEvent

data class ChartMemberChangeEvent(var memberId: String) : IEvent
