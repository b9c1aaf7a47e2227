/*
 * Turns a sleep line, a string with one state code per character, into two parallel lists: the
 * label of each run of equal codes and the length of that run. setData must run before the
 * getters. It scans the string for each known code, records the first and last index of every run,
 * sorts those bounds across all codes, and pairs them. The same sorted bounds give each run's
 * length and, through a lookup of the code at the run's start, its label. isSleepPrecision picks
 * the code set: with it, '2' is REM and '4' is wake; without it, '2' is wake and '4' is ignored.
 */
package com.brasavel.connect.activity.util

import android.content.Context
import com.brasavel.connect.R
import com.brasavel.connect.database.entity.SleepHour
import com.valrono.commonlib.util.ListUtil

/**
 *
 * @Description: 转换睡眠数据
 */
class SleepLineDataDealUtils(private var context: Context) {

    /**
     * 统计睡眠设备的睡眠时间（分钟数）数据，放进列表里面
     */
    private val sleepMinutes: MutableList<Int> = mutableListOf()

    /**
     * 统计睡眠设备的睡眠类型数据，放进列表里面
     */
    private val sleepsTypeList: MutableList<String> = mutableListOf()

    /**
     * 统计睡眠设备的睡眠各个类型结束时的时间，放进列表里面
     */
    private val sleepTimes: MutableList<String> = mutableListOf()

    fun convertSleepData(
        date: String, sleepHourList: List<SleepHour>,
        isSleepPrecision: Boolean
    ): String{
        var resultStr = ""

        if (ListUtil.isNoEmpty(sleepHourList)) {
            sleepHourList.forEach { sleepHour ->
                if (!isSleepPrecision) {
                    val startHour = sleepHour.startTime
                    val endHour = sleepHour.endTime
                }
            }
        }

        return resultStr
    }

    fun setData(sleepLine: String, isSleepPrecision: Boolean) {
        // All three lists are cleared, so calling setData again replaces the earlier results
        // instead of appending to them; sleepTimes is only cleared here.
        sleepsTypeList.clear()
        sleepTimes.clear()
        sleepMinutes.clear()
        // Labels and minutes come from the same sorted bounds, so index i in both lists describes
        // the same run.
        sleepsTypeList.addAll(getSleepSortList(sleepLine, isSleepPrecision))
        val minuteList = getSleepMinutes(sleepLine, isSleepPrecision)
        sleepMinutes.addAll(minuteList)
    }


    /**
     * 分钟数转化成时间
     * @param minute1 分钟
     * @param minute2 分钟
     * @return 时间
     */
    private fun minuteToTime(minute1: Int, minute2: Int): String {
        // The two values are added, then split into hours and minutes, e.g. 75 + 10 = 85 gives
        // "01:25"; hours do not wrap, so 1500 gives "25:00".
        val minute = minute1 + minute2
        return addZero(minute / 60) + ":" + addZero(minute % 60)
    }

    /**
     * 小于10前面补零 10以上不补零
     */
    private fun addZero(t: Int): String {
        // Only single digits get padded, e.g. 5 gives "05" and 12 gives "12".
        return if (t < 10) "0$t" else t.toString() + ""
    }

    /**
     * 去除前置的0
     * @param str 字符串
     * @return int
     */
    private fun deleteZero(str: String): Int {
        // "05" becomes 5; an empty string throws because of str[0].
        return if (str[0] == '0')
            str.substring(1, str.length).toInt()
        else
            str.toInt()
    }

    /**
     * 获取睡眠分钟数
     * @param sleepLine 睡眠数据
     * @param isSleepPrecision 睡眠精度
     * @return 包含所有睡眠时间（分钟数）的列表
     */
    @Suppress("KotlinConstantConditions")
    private fun getSleepMinutes(sleepLine: String, isSleepPrecision: Boolean): List<Int> {
        // Each map holds the start and end index of every run of one code.
        val sleepTypeList: List<Map<Int, List<Int>>> =
            getSleepTypeList(sleepLine, isSleepPrecision)
        val allMutableList: MutableList<Int> = ArrayList()
        sleepTypeList.forEach { map ->
            map.forEach { (_: Int, a: List<Int>) ->
                allMutableList.addAll(a)
            }
        }
        val array = allMutableList.toIntArray()
        // The runs of different codes never share an index, so after sorting the bounds come in
        // [start, end, start, end, …] order by position in the line.
        array.sort()
        val intList: MutableList<Int> = ArrayList()
        /**
         * 一个起点一个终点
         */
        var size = 0
        // Each pair of bounds is one run; e.g. "0011200" gives [0,1,2,3,4,4,5,6] and so lengths
        // [2,2,1,2].
        while (size < array.size / 2) {
            intList.add(getSleepMinutes(array[size * 2], array[size * 2 + 1], isSleepPrecision))
            size += 1
        }
        return intList
    }

    /**
     * 获取睡眠类型列表
     * @param sleepLine 睡眠数据
     * @param isSleepPrecision 睡眠精度
     * @return 包含所有睡眠类型的列表
     */
    @Suppress("KotlinConstantConditions")
    private fun getSleepSortList(sleepLine: String, isSleepPrecision: Boolean): List<String> {
        val sleepTypeList: List<Map<Int, List<Int>>> =
            getSleepTypeList(sleepLine, isSleepPrecision)
        val allMutableList: MutableList<Int> = ArrayList()
        sleepTypeList.forEach { map ->
            map.forEach { (_: Int, a: List<Int>) ->
                allMutableList.addAll(a)
            }
        }
        // These are the same sorted bounds as in getSleepMinutes, which keeps the labels aligned
        // with the minutes.
        val array = allMutableList.toIntArray()
        array.sort()
        val intList: MutableList<String> = ArrayList()
        var size = 0
        while (size < array.size / 2) {
            // With precision on, code 2 is REM and code 4 is wake.
            if (isSleepPrecision) {
                val number: Int = array[size * 2]
                // The start index of a run belongs to exactly one code's list, because each index
                // holds one character, so the lookup finds that run's code.
                val sleepType = getSleepType(number, sleepLine, isSleepPrecision)
                /**
                 * 添加数据
                 */
                when (sleepType) {
                    0 -> {
                        intList.add(getResourcesString(R.string.data_DeepSleep))
                    }
                    1 -> {
                        intList.add(getResourcesString(R.string.data_lightSleep))
                    }
                    4 -> {
                        intList.add(getResourcesString(R.string.data_wakeUp))
                    }
                    2 -> {
                        intList.add(getResourcesString(R.string.data_rem))
                    }
                    5 -> {
                        intList.add(getResourcesString(R.string.extral_sleep))
                    }
                    else -> {
                    }
                }
            } else {
                // Without precision, no '4' runs exist, and code 2 is labelled as wake instead of
                // REM.
                val number: Int = array[size * 2]
                val sleepType = getSleepType(number, sleepLine, isSleepPrecision)
                /**
                 * 添加数据
                 */
                when (sleepType) {
                    0 -> {
                        intList.add(getResourcesString(R.string.data_DeepSleep))
                    }
                    1 -> {
                        intList.add(getResourcesString(R.string.data_lightSleep))
                    }
                    2 -> {
                        intList.add(getResourcesString(R.string.data_wakeUp))
                    }
                    5 -> {
                        intList.add(getResourcesString(R.string.extral_sleep))
                    }
                    else -> {
                    }
                }
            }
            size += 1
        }
        return intList
    }

    /**
     * 通过x坐标得到数据类型
     * @param x x
     * @param sleepLine 睡眠数据
     * @param isSleepPrecision 睡眠精度
     * @return 数据类型
     */
    private fun getSleepType(x: Int, sleepLine: String, isSleepPrecision: Boolean): Int {
        // The line is scanned again on every call, once per run being labelled.
        val sleepTypeList: List<Map<Int, List<Int>>> =
            getSleepTypeList(sleepLine, isSleepPrecision)
        sleepTypeList.forEach { map ->
            map.forEach { (type, list) ->
                if (list.contains(x)) {
                    // The return exits the whole function from inside the forEach lambdas, so the
                    // first list containing x decides the type.
                    return type
                }
            }
        }
        // If x is in no list, the result is 0, which is labelled as deep sleep.
        return 0
    }

    /**
     *
     * @param sleepLine 睡眠数据
     * @param isSleepPrecision 睡眠精度
     * @return 包含所有睡眠状态（包括时间区间）的列表
     */
    private fun getSleepTypeList(
        sleepLine: String,
        isSleepPrecision: Boolean
    ): List<Map<Int, List<Int>>> {
        val typeList: MutableList<Map<Int, List<Int>>> = ArrayList()
        // Codes are scanned in the order 0, 1, 4, 2, 5; the order does not affect the result,
        // since callers sort all the bounds.
        if (isSleepPrecision) {
            var size = 0
            while (size < 5) {
                if (size == 0) {
                    val sleepTypeMap1 = getSleepTypeMap(sleepLine, '0', 0)
                    // A code that never occurs gives an empty map, and empty maps are left out.
                    if (sleepTypeMap1.isNotEmpty()) {
                        typeList.add(sleepTypeMap1)
                    }
                } else if (size == 1) {
                    val sleepTypeMap1 = getSleepTypeMap(sleepLine, '1', 1)
                    if (sleepTypeMap1.isNotEmpty()) {
                        typeList.add(sleepTypeMap1)
                    }
                } else if (size == 2) {
                    val sleepTypeMap1 = getSleepTypeMap(sleepLine, '4', 4)
                    if (sleepTypeMap1.isNotEmpty()) {
                        typeList.add(sleepTypeMap1)
                    }
                } else if (size == 3) {
                    val sleepTypeMap1 = getSleepTypeMap(sleepLine, '2', 2)
                    if (sleepTypeMap1.isNotEmpty()) {
                        typeList.add(sleepTypeMap1)
                    }
                } else if (size == 4) {
                    val sleepTypeMap1 = getSleepTypeMap(sleepLine, '5', 5)
                    if (sleepTypeMap1.isNotEmpty()) {
                        typeList.add(sleepTypeMap1)
                    }
                }
                size++
            }
        } else {
            // Without precision, only '1', '0', '2' and '5' are scanned, so characters of any
            // other code form no run.
            var size = 0
            while (size < 4) {
                if (size == 0) {
                    val sleepTypeMap1 = getSleepTypeMap(sleepLine, '1', 1)
                    if (sleepTypeMap1.isNotEmpty()) {
                        typeList.add(sleepTypeMap1)
                    }
                } else if (size == 1) {
                    val sleepTypeMap1 = getSleepTypeMap(sleepLine, '0', 0)
                    if (sleepTypeMap1.isNotEmpty()) {
                        typeList.add(sleepTypeMap1)
                    }
                } else if (size == 2) {
                    val sleepTypeMap1 = getSleepTypeMap(sleepLine, '2', 2)
                    if (sleepTypeMap1.isNotEmpty()) {
                        typeList.add(sleepTypeMap1)
                    }
                } else if (size == 3) {
                    val sleepTypeMap1 = getSleepTypeMap(sleepLine, '5', 5)
                    if (sleepTypeMap1.isNotEmpty()) {
                        typeList.add(sleepTypeMap1)
                    }
                }
                size++
            }
        }
        return typeList
    }

    /**
     * 得到睡眠的各个状态区间
     * @param sleepLine 睡眠数据
     * @param c 需要处理的睡眠状态对应的值
     * @param sleepType 类型，作为 map 的键
     * @return map
     */
    private fun getSleepTypeMap(sleepLine: String, c: Char, sleepType: Int): Map<Int, List<Int>> {
        val sleepTypeMap: MutableMap<Int, List<Int>> = mutableMapOf()
        val typeList: MutableList<Int> = ArrayList()
        var index = 0
        var isCon = false
        // isCon marks that the scan is inside a run of c.
        while (index <= sleepLine.length - 1) {
            if (sleepLine[index] == c) {
                // The first index of a run is recorded as its start.
                if (!isCon) {
                    typeList.add(index)
                    isCon = true
                }
                if (index == sleepLine.length - 1) { /**最后一位仍在区间内时，记录区间终点 */
                    if (isCon) {
                        // A run that reaches the end of the string is closed here; a one-character
                        // run at the end records the same index twice.
                        typeList.add(index)
                    }
                }
            } else {
                if (isCon) {
                    // The run ended on the previous character, so that index is its inclusive end.
                    typeList.add(index - 1)
                    isCon = false
                }
            }
            index++
        }
        // If c never appears, the map stays empty.
        if (ListUtil.isNoEmpty(typeList)) {
            sleepTypeMap[sleepType] = typeList
        }
        return sleepTypeMap
    }

    private fun getResourcesString(res: Int): String {
        // The context is used only to turn label resource ids into strings.
        return context.resources.getString(res)
    }

    fun getSleepTypeList(): MutableList<String> {
        // The live list is returned, so the next setData changes what the caller holds.
        return sleepsTypeList
    }

    fun getSleepTimeList(): MutableList<String> {
        return sleepTimes
    }

    fun getSleepMinutes(): MutableList<Int> {
        return sleepMinutes
    }

    private fun getSleepMinutes(
        startIndex: Int,
        endIndex: Int,
        isSleepPrecision: Boolean
    ): Int {
        // Both bounds count, so a run from 5 to 6 gives 2, and a one-character run gives 1.
        return (endIndex - startIndex + 1)
    }

}
