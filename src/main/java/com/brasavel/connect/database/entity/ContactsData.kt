/*
 * Holds a mutable list of UserContactInfo entries that starts empty.
 */
package com.brasavel.connect.database.entity

import com.brasavel.connect.setting.entity.UserContactInfo

class ContactsData {
    val datas = mutableListOf<UserContactInfo>()
}
