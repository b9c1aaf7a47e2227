/*
 * Event-bus event that carries a list of UserContactInfo; the list starts empty and is filled
 * after construction.
 */
package com.brasavel.connect.setting.event

import com.brasavel.connect.setting.entity.UserContactInfo
import com.werb.eventbus.IEvent

class ChooseContactEvent : IEvent {
    val contactList = mutableListOf<UserContactInfo>()
}
