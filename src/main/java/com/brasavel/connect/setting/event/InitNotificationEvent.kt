/*
 * Event-bus event with no fields, so subscribers react only to its type.
 */
package com.brasavel.connect.setting.event

import com.werb.eventbus.IEvent

class InitNotificationEvent : IEvent
