/*
 * Stores a ContactsData as the serialized string json. The contactsData property parses json on
 * each get and overwrites it on each set.
 */
package com.brasavel.connect.database.bean

import com.brasavel.connect.database.entity.ContactsData
import com.valrono.commonlib.util.GsonUtil

class ContactBean {
    var id: Long = 0
    var memberId: String = ""
    var macAddress: String = ""
    var json: String = ""
    var contactsData: ContactsData
        get() = GsonUtil.toClass(json, ContactsData::class.java) as ContactsData
        set(contactsData) {
            this.json = GsonUtil.toJson(contactsData)
        }

}
