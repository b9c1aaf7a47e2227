/*
 * Provides the single shared ContactsModelImp for ContactBean storage.
 */
package com.brasavel.connect.database.model

import com.brasavel.connect.database.bean.ContactBean
import com.brasavel.connect.database.model.imp.ContactsModelImp

abstract class ContactsModel : BoxBaseOpModel<ContactBean> {
    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ContactsModelImp()
        }
        /**
         * The property already compiles to a getInstance() getter on the JVM. This twin is renamed
         * instance() so the two signatures do not clash.
         */
        @JvmName("instance") fun getInstance() = instance
    }
}
