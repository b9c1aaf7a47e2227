/*
 * Turns raw device readings into forms the app shows. Per-minute heart-rate readings become
 * half-hour averages. Sleep segments become a string of stage digits. Today's step list loses its
 * entry for the current hour, and today's heart-rate and blood-oxygen lists lose their last entry.
 * Sport names take two steps: getSportaMode turns a type code into a mode code, and
 * getSportTypeName turns that mode code into a localized name. The getLegal methods edit the list
 * inside the object passed in and return that same object.
 */
package com.brasavel.connect.activity.util

import android.content.Context
import com.brasavel.connect.R
import com.brasavel.connect.activity.entity.Spo2DayInfo
import com.brasavel.connect.activity.entity.Spo2HourInfo
import com.brasavel.connect.database.entity.DayHeartRate
import com.brasavel.connect.database.entity.HourHeartRate
import com.brasavel.connect.database.entity.SleepHour
import com.brasavel.connect.database.entity.StepAllInfo
import com.yc.pedometer.info.Rate24HourDayInfo
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

object DataProcessUtils {

    /**
     * 心率数据处理
     */
    fun dealHeartRateData(rate24HourDayInfoList: List<Rate24HourDayInfo>): MutableList<HourHeartRate> {
        // Each hour value processed adds at most two entries here, one stamped HH:00:00 and one
        // stamped HH:30:00, in that order.
        val hourHeartRateList = mutableListOf<HourHeartRate>()
        val rateHourTimes = mutableListOf<Int>()
        rate24HourDayInfoList.forEach {
            // time is read as a minute count, so integer division gives the hour and rem gives the
            // minute; for example, 605 becomes hour 10, minute 5.
            rateHourTimes.add(it.time.div(60)) //获取到小时
        }

        // The hours are deduplicated first so that the same hour does not add its half-hour
        // entries twice.
        val noRepeatHourTimes = StringUtils.deleteRepeat(rateHourTimes) //去除重复的小时
        noRepeatHourTimes.forEach { time ->

            var rateSum = 0
            var count = 0
            val hourHeartRate = HourHeartRate()
            val hourTime = "${DateUtils.addZero(time)}:00:00"
            // Only the exact minutes :00, :10 and :20 are sampled for the first half hour, so a
            // reading at 10:05 matches no slot and is ignored.
            for (index in 0 until 3) { //0-30分钟
                // This key and aimTime pass through the same addZero calls, so the string match
                // amounts to equal hour and equal minute.
                val checkTime = "${DateUtils.addZero(time)}:${DateUtils.addZero(index * 10)}"
                for (info in rate24HourDayInfoList) {
                    val time1 = info.time.div(60)
                    val time2 = info.time.rem(60)
                    val aimTime = "${DateUtils.addZero(time1)}:${DateUtils.addZero(time2)}"
                    // The break keeps only the first reading found for each slot, so a half hour
                    // averages at most three values.
                    if (checkTime == aimTime) {
                        rateSum += info.rate
                        count++
                        break
                    }
                }
            }
            // A half hour is added only when the summed rate is nonzero, and a nonzero sum means
            // count is at least 1 for the division. For example, 70 at 10:00 and 80 at 10:10 give
            // 10:00:00 with rate 75.
            if (rateSum != 0) {
                hourHeartRate.time = hourTime
                // Integer division truncates, so 70 and 81 average to 75.
                hourHeartRate.rate = rateSum / count
                hourHeartRateList.add(hourHeartRate)
            }

            val hourHeartRate1 = HourHeartRate()
            var rateSum1 = 0
            var count1 = 0
            val hourTime1 = "${DateUtils.addZero(time)}:30:00"
            // The same sampling is done for :30, :40 and :50, written to a separate record stamped
            // HH:30:00.
            for (index2 in 3 until 6) { //30-60分钟
                val checkTime2 = "${DateUtils.addZero(time)}:${DateUtils.addZero(index2 * 10)}"
                for (info in rate24HourDayInfoList) {
                    val time1 = info.time.div(60)
                    val time2 = info.time.rem(60)
                    val aimTime = "${DateUtils.addZero(time1)}:${DateUtils.addZero(time2)}"
                    if (checkTime2 == aimTime) {
                        rateSum1 += info.rate
                        count1++
                        break
                    }
                }
            }

            // For example, a single reading of 90 at 10:40 yields 10:30:00 with rate 90.
            if (rateSum1 != 0) {
                hourHeartRate1.time = hourTime1
                hourHeartRate1.rate = rateSum1 / count1
                hourHeartRateList.add(hourHeartRate1)
            }
        }
        return hourHeartRateList
    }

    //0-未眯，1-浅睡，2-深睡，
    fun dealSleepHourData(sleepHourList: MutableList<SleepHour>): String {
        // Each segment adds diffTime copies of its stage digit. Light sleep for 3 followed by deep
        // sleep for 2 gives 11122, and an empty list gives an empty string.
        var sleepLine = ""
        if (ListUtil.isNoEmpty(sleepHourList)) {
            val size = sleepHourList.size
            for (index in 0 until size) {//根据时间差和睡眠类型，获得睡眠波形数组
                val sleepHour = sleepHourList[index]
                val diffTime = sleepHour.diffTime
                var sleep = ""
                // Any sleepType other than 0, 1 or 2 leaves sleep empty, so that segment adds
                // nothing to the string.
                when (sleepHour.sleepType) {
                    0 -> sleep = "0"
                    1 -> sleep = "1"
                    2 -> sleep = "2"
                }
                // A zero or negative diffTime adds no characters for its segment.
                if (diffTime > 0) {
                    for (num in 0 until diffTime) {
                        sleepLine += sleep
                    }
                }
            }
        }
        LogUtils.i("DataProcessUtils 同步数据 sleepLine = $sleepLine")
        return sleepLine
    }

    /**
     * Takes a mode code as returned by getSportaMode, not a raw type. Every nonzero code
     * getSportaMode can return has a case here, and any other value, including 0, yields an empty
     * string.
     */
    fun getSportTypeName(context: Context, sportType: Int): String {
        var sportTypeName = ""
        when (sportType) {
            1 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_Outdoor_running)
            }
            5 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_Walking)
            }
            19 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_basketball)
            }
            20 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_soccer)
            }
            21 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_baseball)
            }
            23 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_volleyball)
            }
            27 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_Yoga)
            }
            11 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_cycling)
            }
            17 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_climb)
            }
            26 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_Dancing)
            }
            16 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_tennis)
            }
            15 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_pingpong)
            }
            14 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_badminton)
            }
            33 -> {
                sportTypeName = context.resources.getString(R.string.sport_free_training)
            }
            29 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_Sit_ups)
            }
            28 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_Spinning_bike)
            }
            30 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_Gymnastics)
            }
            3 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_Indoor_Running)
            }
            12 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_SWimming)
            }
            31 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_Rowing_machine)
            }
            13 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_jump_rope)
            }
            32 -> {
                sportTypeName =
                    context.resources.getString(R.string.sport_Jumping_jack)
            }
            24 -> {
                //曲棍球
                sportTypeName =
                    context.resources.getString(R.string.sport_hockey)
            }
            22 -> {
                //板球
                sportTypeName =
                    context.resources.getString(R.string.sport_cricket)
            }
            25 -> {
                //橄榄球
                sportTypeName =
                    context.resources.getString(R.string.sport_Rugby)
            }
        }
        return sportTypeName
    }

    /**
     * For today's record, this removes the single hourly entry whose hour equals the current clock
     * hour; other dates pass through unchanged.
     */
    fun getLegalStepData(stepAllInfo: StepAllInfo): StepAllInfo {
        val stepHourInfoList = stepAllInfo.stepHourInfoList
        if (ListUtil.isNoEmpty(stepHourInfoList)) {
            val currentTime = System.currentTimeMillis()
            val formattedTime = DateUtils.getFormatedDataHM(currentTime)
            // The current time is formatted as hour and minute and split at the colon. Both this
            // hour and each entry's hour go through deleteZero, so the two sides are normalized
            // the same way before they are compared.
            val currentHour = formattedTime.split(":")[0]
            val currentHour2 = DateUtils.deleteZero(currentHour)
            if (stepAllInfo.date == DateUtils.getCurrentDate()) { //日期是今天
                LogUtils.d("DataProcessUtils getLegalStepData stepAllInfo.date == DateUtils.getCurrentDate()")
                LogUtils.d("DataProcessUtils getLegalStepData size = " + stepHourInfoList.size)
                // Looping over a reversed copy lets the loop remove from the original list.
                // Searching from the end finds the latest matching entry, and the break limits
                // removal to one entry.
                val reversedList = stepHourInfoList.reversed()
                for (info in reversedList) { //从后往前找，删除当前小时的数据
                    val hour = info.time.split(":")[0]
                    val hour2 = DateUtils.deleteZero(hour)
                    if (hour2 == currentHour2) { //判断小时是当前的小时
                        LogUtils.d("DataProcessUtils getLegalStepData hour == currentHour currentHour = $currentHour2 , hour = $hour2")
                        stepHourInfoList.remove(info)
                        break
                    }
                }
            }
        }
        return stepAllInfo
    }

    /**
     * The final heart-rate entry is removed only for today's date. The emptiness check keeps
     * removeAt from being called with -1.
     */
    fun getLegalHeartData(dayHeartRate: DayHeartRate): DayHeartRate {
        val heartRateList = dayHeartRate.heartRateList
        if (ListUtil.isNoEmpty(heartRateList)) {
            val date = dayHeartRate.date
            if (date == DateUtils.getCurrentDate()) { //日期是今天
                heartRateList.removeAt(heartRateList.size - 1) //移除最后一个心率数据
            }
        }
        return dayHeartRate
    }

    /**
     * The same rule as getLegalHeartData is applied to blood-oxygen entries: for today, the last
     * element is removed in place.
     */
    fun getLegalSpo2Data(spo2DayInfo: Spo2DayInfo): Spo2DayInfo {
        val spo2DataInfoList: MutableList<Spo2HourInfo> = spo2DayInfo.spo2DataInfoList
        if (ListUtil.isNoEmpty(spo2DataInfoList)) {
            val date = spo2DayInfo.date
            if (date == DateUtils.getCurrentDate()) { //日期是今天
                spo2DataInfoList.removeAt(spo2DataInfoList.size - 1) //移除最后一个血氧数据
            }
        }
        return spo2DayInfo
    }

    /**
     * Converts a type code into the mode code that getSportTypeName expects; for example, 9
     * becomes 5, which names walking. Unknown types return 0, which getSportTypeName turns into an
     * empty string.
     */
    fun getSportaMode(type: Int): Int {
        when (type) {
            1 -> return 1
            9 -> return 5
            10 -> return 19
            11 -> return 20
            12 -> return 21
            13 -> return 23
            19 -> return 27
            2 -> return 11
            8 -> return 17
            17 -> return 26
            7 -> return 16
            6 -> return 15
            5 -> return 14
            25 -> return 33
            20 -> return 29
            18 -> return 28
            22 -> return 30
            21 -> return 3
            4 -> return 12
            23 -> return 31
            3 -> return 13
            24 -> return 32
            16 ->  //曲棍球
                return 24
            14 ->  //板球
                return 22
            15 ->  //橄榄球
                return 25
            else -> return 0
        }
    }

}
