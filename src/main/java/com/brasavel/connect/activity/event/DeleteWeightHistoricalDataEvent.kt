/*
 * Bus event that pairs a memberId with the id of the record to delete.
 */
package com.brasavel.connect.activity.event

import com.werb.eventbus.IEvent

data class DeleteWeightHistoricalDataEvent(var memberId: String, var id: String) : IEvent
