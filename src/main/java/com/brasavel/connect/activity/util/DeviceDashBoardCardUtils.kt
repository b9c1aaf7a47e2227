/*
 * Builds the placeholder dashboard shown when no readings are present. It holds five cards in the
 * order ids 1, 6, 4, 7, 5, with values set to "--" and with titles, units and status text loaded
 * from string resources. A new list is built on each call.
 */
package com.brasavel.connect.activity.util

import com.brasavel.connect.R
import com.brasavel.connect.activity.entity.DashboardCardInfo
import com.valrono.commonlib.util.ContextHolder

object DeviceDashBoardCardUtils {
    fun getEmptyDeviceDashBoard(): MutableList<DashboardCardInfo> {
        val dList = mutableListOf<DashboardCardInfo>()
        // The first card sets only cardId 1; its other fields keep DashboardCardInfo's defaults.
        val first = DashboardCardInfo()
        first.cardId = 1
        dList.add(first)

        //睡眠
        val sleep = DashboardCardInfo()
        sleep.cardType = getResourcesString(R.string.cardTitle_sleep)
        sleep.cardId = 6
        sleep.hour = "--"
        sleep.mins = "--"
        sleep.isNew = false
        sleep.resImg = R.mipmap.dashboard_sleep
        sleep.status = getResourcesString(R.string.cardDesc_goal) + " 8h"
        dList.add(sleep)

        //心率
        val hr = DashboardCardInfo()
        hr.cardType = getResourcesString(R.string.cardTitle_hr)
        hr.cardId = 4
        hr.bodyIndex = "--"
        hr.bodyIndexUnit = getResourcesString(R.string.bpm)
        hr.isNew = false
        hr.resImg = R.mipmap.dashboard_heart_rate
        hr.status = getResourcesString(R.string.cardDesc_standard)
        dList.add(hr)

        //blood oxygen
        val bs = DashboardCardInfo()
        bs.cardType = getResourcesString(R.string.cardTitle_spo2)
        bs.cardId = 7
        bs.bodyIndex = "--"
        bs.bodyIndexUnit = getResourcesString(R.string.percent)
        bs.isNew = false
        bs.resImg = R.mipmap.dashboard_spo2
        bs.status = getResourcesString(R.string.cardDesc_standard)
        dList.add(bs)

        // The sport card sets no status, unlike the sleep, heart-rate and blood-oxygen cards.
        val sport = DashboardCardInfo()
        sport.cardType = getResourcesString(R.string.cardTitle_sport)
        sport.cardId = 5
        sport.hour = "--"
        sport.mins = "--"
        sport.isNew = false
        sport.resImg = R.mipmap.dashboard_sport
        dList.add(sport)

        return dList
    }

    /**
     * Strings are read through ContextHolder.getContext(), so the holder must already have a
     * context when getEmptyDeviceDashBoard runs.
     */
    private fun getResourcesString(res: Int): String {
        return ContextHolder.getContext().resources.getString(res)
    }
}
