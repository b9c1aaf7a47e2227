/*
 * Bus event carrying a tab position index, which defaults to zero.
 */
package com.brasavel.connect.activity.event

import com.werb.eventbus.IEvent

data class SwitchTabEvent(var position: Int = 0) : IEvent
