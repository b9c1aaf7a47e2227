/*
 * Formats epoch milliseconds into date and time strings, parses such strings back, shifts
 * yyyy-MM-dd dates by whole days, reads parts of the current date, and checks or reshapes date
 * text. The SimpleDateFormat instances held on the object are shared, and SimpleDateFormat keeps
 * mutable state while it formats or parses. For that reason every method here that formats or
 * parses with a shared instance does so inside synchronized(this), so threads take turns on one
 * lock. Formatters and Calendar instances use the device's default time zone and locale; only
 * utcToLocal sets a zone of its own.
 */
package com.valrono.commonlib.util

import android.text.TextUtils
import android.text.format.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateUtils {

    /**
     * Shared formatters built with the default locale and time zone; each format or parse done on
     * them in this object runs under synchronized(this).
     */
    val formaterYMD = SimpleDateFormat("yyyy-MM-dd")     //年月日
    val formaterYMDChinese = SimpleDateFormat("yyyy年MM月dd日")     //年月日
    val formaterYMDHMS = SimpleDateFormat("yyyy-MM-dd HH:mm:ss") //年月日时分秒
    val formaterYMDHM = SimpleDateFormat("yyyy-MM-dd HH:mm") //年月日时分

    val formaterHM = SimpleDateFormat("HH:mm")      //时分

    val formaterYMD2 = SimpleDateFormat("yyyyMMdd")     //年月日(ics格式时间)

    /**
     * Writes compact ics-style text with the default zone's offset appended, e.g.
     * 20240102T030405+0800 in a +08:00 zone, where the digits are local wall-clock time.
     */
    val utc = SimpleDateFormat("yyyyMMdd'T'HHmmssZ") //世界统一时间(ics格式时间)

    /**
     * The Z pattern alone yields only the RFC 822 offset, such as +0800 or -0500.
     */
    val formaterTimeZone = SimpleDateFormat("Z") //时区

    /**
     * 获取指定格式的时间
     *
     * @param utcTime       时间
     * @param format        指定格式
     * @param defaultString 默认时间
     * @return 指定格式的时间
     */
    fun getFormatedDate(utcTime: Long, format: String?, defaultString: String?): String {
        val formatedDate: String
        // Builds a new SimpleDateFormat on each call, so no lock is needed; a malformed pattern
        // makes the constructor throw IllegalArgumentException.
        formatedDate = SimpleDateFormat(format).format(Date(utcTime))
        return formatedDate
    }

    /**
     * Returns null for null or empty text and when parsing fails, after printing the
     * ParseException. An empty or null format falls back to yyyy-MM-dd HH:mm:ss, so "2024-01-02
     * 03:04:05" is read as that local time.
     */
    fun getDate(dateStr: String?, format: String?): Date? {

        if (TextUtils.isEmpty(dateStr)) {
            return null
        }
        try {
            // The lock is held even when a new formatter is built, because the fallback is the
            // shared formaterYMDHMS.
            return synchronized(this) { (if (TextUtils.isEmpty(format)) formaterYMDHMS else SimpleDateFormat(format))
                    .parse(dateStr) }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }

    fun getCurrentDate(): String {
        return synchronized(this) { formaterYMD.format(Date(System.currentTimeMillis())) }
    }

    /**
     * 获取指定格式的时间
     *
     * @param utcTime       时间
     * @param format        指定格式
     * @param defaultString 默认时间
     * @return 指定格式的时间
     */
    fun getFormatedDate(utcTime: Long, format: SimpleDateFormat, defaultString: String?): String {
        val formatedDate: String
        // The caller's formatter may be one of the shared instances, so it is only used under the
        // object's lock.
        formatedDate = synchronized(this) { format.format(Date(utcTime)) }
        return formatedDate
    }

    /**
     * 获取时分
     *
     * @param utcTime 系统UTC时间
     * @return 时分
     */
    fun getFormatedDataHM(utcTime: Long): String {
        // Taking this lock again inside getFormatedDate is allowed because JVM monitors are
        // reentrant.
        synchronized(this) {
            return getFormatedDate(utcTime, formaterHM, "")
        }
    }

    fun getFormaterYMDHM(utcTime: Long): String {
        return getFormatedDate(utcTime, formaterYMDHM, "")
    }

    /**
     * 获取年月日
     *
     * @param utcTime 系统UTC时间
     * @return 年月日
     */
    fun getFormatedDateYMD(utcTime: Long): String {
        return getFormatedDate(utcTime, formaterYMD, "")
    }

    /**
     * 获取年月日 时分秒
     *
     * @param utcTime 系统UTC时间
     * @return 年月日 时分秒
     */
    fun getFormatedDateYMDHMS(utcTime: Long): String {
        return getFormatedDate(utcTime, formaterYMDHMS, "")
    }

    /**
     * 将指定格式的时间字符串转换为毫秒数
     * @param time   时间字符串
     * @param format 指定格式
     * @return 毫秒数，解析失败返回0
     */
    fun convertTimeToLong(time: String?, format: SimpleDateFormat): Long {
        // On a ParseException the stack trace is printed and 0 is returned instead of a time.
        synchronized(this) {
            try {
                return format.parse(time).time
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return 0
        }
    }

    /**
     * 往前推一定天数的年月日
     * @param past 前几天
     * *
     * @param day  当前年月日
     * @return 一定天数前的年月日
     */
    fun getPastDate(past: Int, day: String): String {
        // Parses day as yyyy-MM-dd, subtracts past from the day field and lets the lenient
        // Calendar roll over. For example, 2024-03-01 with past 1 gives day 0, which normalises to
        // 2024-02-29. An unparseable day throws ParseException to the caller.
        val calendar = Calendar.getInstance()
        synchronized(this) { formaterYMD.let {
            calendar.time = it.parse(day)
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - past)
            return it.format(calendar.time)
        } }
    }

    /**
     * 往后推一定天数的年月日
     * @param past 后几天
     * *
     * @param day  当前年月日
     * @return 一定天数后的年月日
     */
    fun getFetureDate(past: Int, day: String): String {
        // Same steps as getPastDate but adding days, e.g. 2024-12-31 plus 1 rolls over into
        // 2025-01-01.
        val calendar = Calendar.getInstance()
        synchronized(this) { formaterYMD.let {
            calendar.time = it.parse(day)
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + past)
            return it.format(calendar.time)
        } }
    }

    /**
     * 获取星期位序
     */
    fun getWeekPosition(): Int {
        val calendar = Calendar.getInstance()
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this gives 0 for Sunday through 6
        // for Saturday.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1
    }

    /**
     * 获取今天是哪一年
     */
    fun getCurrentYear(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.YEAR)
    }

    /**
     * 获取今天是哪一月
     */
    fun getCurrentMonth(): Int {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so January gives 0 + 1 = 1.
        return calendar.get(Calendar.MONTH) + 1
    }

    /**
     * 获取今天是当月的几号
     * @return 当月的日期
     */
    fun getMonthDayPosition(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.DATE)
    }

    fun addZero(t: Int): String {
        // Pads single digits to two characters, e.g. 7 becomes 07 and 12 stays 12.
        return if (t < 10) "0" + t else t.toString()
    }

    /**
     * 去掉开头的0并转换为整数
     * @param str 数字字符串
     * @return 整数
     */
    fun deleteZero(str: String): Int {
        // Expects a non-empty string; only one leading zero is dropped before parsing, e.g. 08
        // gives 8.
        if (str[0] == '0') {
            return str.substring(1, str.length).toInt()
        }

        return Integer.parseInt(str)
    }

    /**
     * 得到当前的时区
     * @return 时区
     */
    fun getCurrentTimeZone(): String {
        // DateFormat.format accepts the Long millis as a Number, so this yields the current
        // offset, such as +0800.
        return synchronized(this) { formaterTimeZone.format(System.currentTimeMillis()) }
    }

    fun localToUTC(time: Long): String {
        return synchronized(this) { utc.format(Date(time)) }
    }

    /**
     * Reads yyyy-MM-dd HH:mm:ss text as UTC, writes that instant out as local wall-clock text, and
     * then parses that text in the default zone. The one formatter serves both steps, so its zone
     * must be switched between them in this order.
     */
    fun utcToLocal(utcTime: String): Date {

        val formater = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        formater.timeZone = TimeZone.getTimeZone("UTC")

        var gpsUTCDate: Date? = null
        try {
            gpsUTCDate = formater.parse(utcTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        formater.timeZone = TimeZone.getDefault()

        val localTime = formater.format(gpsUTCDate!!.time)

        var date: Date? = null
        try {
            date = formater.parse(localTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date!!
    }

    /**
     * Expects year-month-day separated by hyphens. A year after the current one, or a later month
     * of the current year, is rejected before the month and day ranges are checked. Failure
     * messages go to standard output through print.
     */
    fun judgeDate(date: String): Boolean {
        val list = date.split("-")
        val year = Integer.parseInt(list[0])
        val month = deleteZero(list[1])
        val day = deleteZero(list[2])
        if (year > getCurrentYear() || year == getCurrentYear() && month > getCurrentMonth()) {
            return false
        }
        if (month < 1 || month > 12) {
            print("月份不合法")
            return false
        }
        if (day < 1) {
            print("日期不合法")
            return false
        }
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            if (day > 31) {
                print("日期不合法")
                return false
            }
            return true
        }
        if (month == 2) {
            // The Gregorian rule: divisible by 400, or by 4 but not by 100, so 2000 and 2024 allow
            // February 29 while 1900 does not.
            if (year % 400 == 0 || year % 4 == 0 && year % 100 != 0) {
                if (day > 29) {
                    print("日期不合法")
                    return false
                }
            } else {
                if (day > 28) {
                    print("日期不合法")
                    return false
                }
            }
            return true
        }
        // Only April, June, September and November reach this point, the 30-day months.
        if (day > 30) {
            print("日期不合法")
            return false
        }
        return true
    }



    fun judgeDateYear(utcTime: String): Boolean {
        // Needs at least four leading digits, e.g. 2024-05-01 yields 2024; the check passes for
        // the current year and earlier ones.
        val year = utcTime.substring(0, 4).toInt()
        LogUtils.i("judgeDateYear year:" + year)
        return year <= getCurrentYear()
    }

    fun getSystemTime24_12(): Boolean {
        val isSystem24 = DateFormat.is24HourFormat(ContextHolder.context)
        return isSystem24
    }

    /**
     * Turns yyyyMMdd into yyyy-MM-dd, e.g. 20240102 becomes 2024-01-02; input shorter than 8
     * characters throws.
     */
    fun addDateLine(date: String): String {
        val year = date.substring(0, 4)
        val month = date.substring(4, 6)
        val day = date.substring(6, 8)
        return "$year-$month-$day"
    }

    /**
     * Turns 20240102030405 into 2024-01-02 03:04:05; the input needs at least 14 characters.
     */
    fun addTimeLine(date: String): String {
        val year = date.substring(0, 4)
        val month = date.substring(4, 6)
        val day = date.substring(6, 8)
        val hour = date.substring(8, 10)
        val minute = date.substring(10, 12)
        val second = date.substring(12, 14)
        return "$year-$month-$day $hour:$minute:$second"
    }

    /**
     * Converts minutes into HH:mm:00, e.g. 90 gives 01:30:00, and 1440 gives hour 24, which
     * becomes 00:00:00.
     */
    fun convertTime(minute: Int): String {
        var hh = minute / 60
        val mm = minute % 60
        if (hh == 24) {
            hh = 0
        }
        return DateUtils.addZero(hh) + ":" + DateUtils.addZero(mm) + ":00"
    }

    /**
     * 3725 seconds gives 1 h, 2 min and 5 s, formatted as 01:02:05.
     */
    fun convertTime2(second: Int): String {
        val hh = second / 3600
        val mm = second % 3600 / 60
        val ss = second % 3600 % 60
        return addZero(hh) + ":" + addZero(mm) + ":" + addZero(ss)
    }

    // The formats and values above in the call or property form their callers use.
    @JvmName("formaterYMDOf") fun getFormaterYMD() = formaterYMD
    /**
     * The property formaterYMD already compiles to a JVM getter named getFormaterYMD, so these
     * functions need other JVM names to avoid a clash.
     */
    @JvmName("formaterYMDHMSOf") fun getFormaterYMDHMS() = formaterYMDHMS
    @JvmName("formaterYMDHMOf") fun getFormaterYMDHM() = formaterYMDHM
    @JvmName("formaterYMD2Of") fun getFormaterYMD2() = formaterYMD2
    /**
     * Each read calls the matching function again, so the value reflects the moment it is read;
     * JvmName keeps each getter apart from the same-named getX function.
     */
    val currentDate @JvmName("currentDateValue") get() = getCurrentDate()
    val currentYear @JvmName("currentYearValue") get() = getCurrentYear()
    val currentMonth @JvmName("currentMonthValue") get() = getCurrentMonth()
    val monthDayPosition @JvmName("monthDayPositionValue") get() = getMonthDayPosition()
}
