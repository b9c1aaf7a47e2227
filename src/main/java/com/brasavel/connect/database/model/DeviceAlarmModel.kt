/*
 * Provides one process-wide DeviceAlarmModelImp as the AlarmBean store keyed by MAC address. It is
 * created under a lock on first access.
 */
package com.brasavel.connect.database.model

import com.brasavel.connect.database.bean.AlarmBean
import com.brasavel.connect.database.model.imp.DeviceAlarmModelImp

abstract class DeviceAlarmModel : BoxBaseOpModel<AlarmBean> {
    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DeviceAlarmModelImp()
        }
        @JvmName("instance") fun getInstance() = instance
    }
}
