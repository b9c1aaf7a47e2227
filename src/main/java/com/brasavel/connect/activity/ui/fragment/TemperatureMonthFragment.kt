/*
 * Shows one calendar month of body temperature as a chart plus max, min and average figures, and
 * lets the user step between months without going past the current one. Each month change rebuilds
 * the month's date list. A worker thread then reads each day's readings from the local database
 * and reduces every day with data to an average, a max and a min. Results return to the main
 * thread through TemperatureMonthHandler: message 1000 draws them and, for a month without local
 * data, starts a server request whose reply is merged and drawn through message 2000. monthDate
 * and monthTemperatureChartInfoList are the shared state, and posted results are dropped when the
 * shown month has changed meanwhile.
 */
package com.brasavel.connect.activity.ui.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.activity.contract.TemperatureDayContract
import com.brasavel.connect.activity.entity.HeartMonthPoint
import com.brasavel.connect.activity.entity.TemperatureChartInfo
import com.brasavel.connect.activity.entity.TemperatureDetail
import com.brasavel.connect.activity.presenter.TemperatureDayPresenter
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.activity.widget.TemperatureDayChartView
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils
import java.lang.ref.WeakReference

/**
 * Acts as the View of TemperatureDayContract: the presenter reports server results back through
 * getTemperatureDetailSuccessful and getTemperatureFailure.
 */
class TemperatureMonthFragment : BaseFragment(), TemperatureDayContract.View {

    private var dataBaseUtils = DataBaseUtils.getInstance()

    /**
     * Key for local database reads; deviceId is used for the server request instead.
     */
    private var macAddress: String = ""
    private var deviceId: String = ""
    /**
     * Read once in initView, defaulting to true when the preference is unset; when false, every
     * temperature is converted from Celsius to Fahrenheit before it enters the list.
     */
    private var isMetricUnit: Boolean = false

    private var currentDate: String = ""

    /**
     * Created in initView before the first load; worker threads use it to hand results back on the
     * main looper, so it must exist before getLocalTemperatureData runs.
     */
    private lateinit var handler: TemperatureMonthHandler

    /**
     * Dates of the shown month in day order; a date's index plus one becomes its chart position,
     * and content equality with a worker's snapshot decides whether that worker's result is still
     * current.
     */
    private var monthDate = mutableListOf<String>()

    private var xTimes = listOf<String>()

    /**
     * The literal defaults are replaced in initView by the current year and month, and the buttons
     * move year and month together across year boundaries.
     */
    private var switchYear: Int = 2020
    //当前月Int类型
    private var switchMonth: Int = 12

    /**
     * Midnight of the end label computed in initView; the next button compares against it so
     * navigation stops at the current month.
     */
    private var fetureEndDateLong: Long = 0L


    private val heartData = mutableListOf<HeartMonthPoint>()

    private val monthHeartValList = mutableListOf<Int>()

    //月温度数据
    private val monthTemperatureChartInfoList = mutableListOf<TemperatureChartInfo>()

    companion object {
        fun getInstance(): TemperatureMonthFragment = TemperatureMonthFragment()

        // Holds the fragment weakly so queued messages do not keep a closed screen alive, and runs
        // on the activity's main looper so setData can touch views; it ignores messages once the
        // fragment or its view is gone.
        private class TemperatureMonthHandler(fragment: TemperatureMonthFragment) :
            Handler(fragment.requireActivity().mainLooper) {
            private var mFragment: WeakReference<TemperatureMonthFragment?> =
                WeakReference(fragment)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val fragment = mFragment.get()
                if (fragment?.view == null) return
                when (msg.what) {
                    // 1000 follows the local load. The server is asked only when the month has no
                    // local readings.
                    1000 -> {
                        if (fragment != null) {
                            fragment.setData()
                        }
                        if (ListUtil.isEmpty(fragment?.monthTemperatureChartInfoList))
                            fragment?.getTemperatureDetail()
                    }

                    // 2000 follows a merge of server data and only redraws; unlike 1000 it never
                    // asks the server again, so one load leads to at most one request.
                    2000 -> {
                        if (fragment != null) {
                            fragment.setData()
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds and attaches a new presenter on every call, so each getTemperatureDetail request goes
     * through its own presenter instance.
     */
    override fun getPresenter(): TemperatureDayPresenter {
        val presenter = TemperatureDayPresenter(requireActivity())
        presenter.attach(this)
        return presenter
    }

    override fun getContentViewResId(): Int = R.layout.fragment_temperature_month

    override fun initData() {

    }

    /**
     * Order matters: the handler first, then device keys and unit, then the current month's labels
     * and date list, and finally the local load that needs all of them.
     */
    override fun initView(view: View) {
        handler = TemperatureMonthHandler(this)

        macAddress = LoginUtils.getInstance().lastConnectMac
        deviceId = LoginUtils.getInstance().lastDeviceId

        isMetricUnit = SharedPreferencesUtils.getParam(
            requireActivity(),
            BlueToothCode.IS_METRIC,
            true
        ) as Boolean

        switchYear = DateUtils.getCurrentYear()
        switchMonth = DateUtils.getCurrentMonth()

        val monthDayPosition = DateUtils.getMonthDayPosition()

        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())

        // The start label goes back monthDayPosition - 1 days and the end label forward by the
        // month's length minus monthDayPosition; position 10 in a 30-day month gives 9 days back
        // and 20 forward, the first and last day if the position is the day of the month.
        requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text =
            DateUtils.getPastDate(monthDayPosition - 1, currentDate)
        requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text =
            DateUtils.getFetureDate(
                getMonthDays(DateUtils.getCurrentYear(), switchMonth) - monthDayPosition, currentDate
            )
        // The end label is parsed at midnight to give the upper bound checked by the next button.
        fetureEndDateLong = DateUtils.convertTimeToLong(
            requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString() + " 00:00:00",
            DateUtils.getFormaterYMDHMS()
        )

        val currentDays = getMonthDays(switchYear, switchMonth)

        getMonthDateList(switchYear, switchMonth, currentDays)

        getXMonthList(switchMonth)

        getLocalTemperatureData()
    }

    @OnClick(R.id.previous_date_btn, R.id.next_date_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.previous_date_btn -> {
                // Going back has no lower limit; month 0 wraps to December of the year before.
                switchMonth--
                if (switchMonth == 0) {
                    switchMonth = 12
                    switchYear--
                }
                val days = getMonthDays(switchYear, switchMonth)
                requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text =
                    "$switchYear-" + DateUtils.addZero(switchMonth) + "-" + DateUtils.addZero(1)
                requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text =
                    "$switchYear-" + DateUtils.addZero(switchMonth) + "-" + DateUtils.addZero(days)
                getMonthDateList(switchYear, switchMonth, days)
                getXMonthList(switchMonth)
                getLocalTemperatureData()
            }
            R.id.next_date_btn -> {
                // Works out midnight of the first day of the following month, rolling into January
                // of the next year after December.
                val nextDate = if (switchMonth + 1 == 13) {
                    DateUtils.convertTimeToLong(
                        "${switchYear + 1}-" + DateUtils.addZero(1) + "-" + DateUtils.addZero(1) + " 00:00:00",
                        DateUtils.getFormaterYMDHMS()
                    )
                } else {
                    DateUtils.convertTimeToLong(
                        switchYear.toString() + "-" + DateUtils.addZero(switchMonth + 1) + "-" + DateUtils.addZero(
                            1
                        ) + " 00:00:00",
                        DateUtils.getFormaterYMDHMS()
                    )
                }
                // Strictly earlier only: from the month before the current one, the next first day
                // falls before the current month's last day and the move happens; from the current
                // month, the following first day lies past that bound, so the click does nothing.
                if (nextDate < fetureEndDateLong) {
                    switchMonth++
                    if (switchMonth == 13) {
                        switchMonth = 1
                        switchYear++
                    }
                    val days = getMonthDays(switchYear, switchMonth)
                    requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text =
                        "$switchYear-" + DateUtils.addZero(switchMonth) + "-" + DateUtils.addZero(1)
                    requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text =
                        "$switchYear-" + DateUtils.addZero(switchMonth) + "-" + DateUtils.addZero(
                            days
                        )
                    getMonthDateList(switchYear, switchMonth, days)
                    getXMonthList(switchMonth)
                    getLocalTemperatureData()
                }
            }
        }
    }

    private fun getLocalTemperatureData() {
        // Database reads run off the UI thread; the result reaches the UI through message 1000,
        // which is posted for the month still shown even when no day had data.
        val dates = monthDate.toList()
        Thread {
            val loaded = mutableListOf<TemperatureChartInfo>()
            // Days with no index record or an empty reading list are skipped, so the list can hold
            // fewer entries than the month has days, and each entry keeps its own day position i +
            // 1.
            for (i in 0..dates.size - 1) {
                val temperatureIndexInfo =
                    dataBaseUtils.getIndexTemperatureData(macAddress, dates[i])
                if (null != temperatureIndexInfo && ListUtil.isNoEmpty(temperatureIndexInfo.temperatureList)) {
                    val temperatureDay =
                        mutableListOf<Float>()

                    var aveTemp = 0.0
                    for (temperatureInfo in temperatureIndexInfo.temperatureList) {
                        // Fahrenheit uses F = C * 9 / 5 + 32; 36.6 gives 97.88 before
                        // saveDoubleOne is applied.
                        val temperature = if (isMetricUnit)
                            temperatureInfo.bodyTemperature
                        else
                            StringUtils.saveDoubleOne(
                                temperatureInfo.bodyTemperature.toDouble() * 9 / 5 + 32
                            ).toFloat()
                        temperatureDay.add(temperature)
                        aveTemp += StringUtils.saveDoubleOne(temperature).toDouble()
                    }
                    // The day's mean over its readings: 36.5, 36.7 and 36.9 sum to 110.1 and
                    // divide by 3 to 36.7; the reading list is non-empty here, so the divisor is
                    // at least one.
                    val avg = aveTemp / temperatureDay.size
                    val max = ListUtil.getMax(temperatureDay)
                    val min = ListUtil.getMin(temperatureDay)
                    loaded.add(
                        TemperatureChartInfo(
                            StringUtils.saveDoubleOne(avg).toFloat(),
                            max,
                            min,
                            (i + 1),
                            dates[i]
                        )
                    )
                }
            }
            handler.post {
                // Lists compare by content, so a result for a month the user has already left is
                // dropped instead of overwriting the shown one.
                if (dates == monthDate) {
                    monthTemperatureChartInfoList.clear()
                    monthTemperatureChartInfoList.addAll(loaded)
                    val message = handler.obtainMessage()
                    message.what = 1000
                    handler.sendMessage(message)
                }
            }
        }.start()
    }

    /**
     * Merges server day summaries into a snapshot of the current entries on a worker thread;
     * nothing is posted when the reply is null or empty.
     */
    private fun getServiceTemperatureData(data: MutableList<TemperatureDetail>?) {
        val dates = monthDate.toList()
        val base = monthTemperatureChartInfoList.toList()
        Thread {
            if (ListUtil.isNoEmpty(data)) {
                // Orders the reply by startTime ascending; the comparator swaps o1 and o2 twice,
                // which cancels out.
                data!!.sortWith(Comparator { o1, o2 ->
                    val time1 = DateUtils.convertTimeToLong(o2.startTime, DateUtils.getFormaterYMD())
                    val time2 = DateUtils.convertTimeToLong(o1.startTime, DateUtils.getFormaterYMD())
                    time2.compareTo(time1)
                })
                val merged = base.toMutableList()
                val dateList = mutableListOf<String>()
                for (temperatureDetailArr in merged) {
                    dateList.add(temperatureDetailArr.date)
                }
                for (temperatureDetail in data) {
                    // Only the part of startTime before the first space is used as the day key,
                    // matching the form of the monthDate entries.
                    val date = temperatureDetail.startTime.split(" ")[0]
                    // A server entry is added only for a day of the shown month that has no entry
                    // in the snapshot, so local values win over server values for the same day.
                    if (!dateList.contains(date) && dates.contains(date)) {
                        val temp = if (isMetricUnit) temperatureDetail.bodyTemp else StringUtils.saveDoubleOne(temperatureDetail.bodyTemp.toDouble() * 9 / 5 + 32).toFloat()
                        val max = if (isMetricUnit) temperatureDetail.maxBodyTemp else StringUtils.saveDoubleOne(temperatureDetail.maxBodyTemp.toDouble() * 9 / 5 + 32).toFloat()
                        val min = if (isMetricUnit) temperatureDetail.minBodyTemp else StringUtils.saveDoubleOne(temperatureDetail.minBodyTemp.toDouble() * 9 / 5 + 32).toFloat()
                        merged.add(
                            TemperatureChartInfo(
                                temp,
                                max,
                                min,
                                0,
                                date
                            )
                        )
                    }
                }
                //排序
                merged.sortWith(Comparator { o1, o2 ->
                    val time1 = DateUtils.convertTimeToLong(o2.date, DateUtils.getFormaterYMD())
                    val time2 = DateUtils.convertTimeToLong(
                        o1.date + " 00:00:00",
                        DateUtils.getFormaterYMD()
                    )
                    // Compares o1 against o2, so merged ends in ascending date order when both
                    // dates parse.
                    time2.compareTo(time1)
                })
                // Server entries start with timeNum 0. Here they get their day-of-month position,
                // and only dates in the shown month are kept.
                for (i in dates.indices) {
                    for (info in merged) {
                        if (dates[i] == info.date) {
                            info.timeNum = (i + 1)
                        }
                    }
                }
                handler.post {
                    // Also requires the list to be unchanged since the snapshot, so a newer local
                    // load is not replaced by a merge built on older data.
                    if (dates == monthDate && base == monthTemperatureChartInfoList) {
                        monthTemperatureChartInfoList.clear()
                        monthTemperatureChartInfoList.addAll(merged)
                        val message = handler.obtainMessage()
                        message.what = 2000
                        handler.sendMessage(message)
                    }
                }
            }
        }.start()
    }

    /**
     * Redraws the chart and the three summary figures from monthTemperatureChartInfoList; it reads
     * views, so it must run while the fragment has a view, which the handler checks first.
     */
    fun setData() {
        requireView().findViewById<TemperatureDayChartView>(R.id.temperature_chartview)
            .setBarEffectiveNumber(monthDate.size, monthDate.size + 1)
        // Axis labels mark the first, middle and last day; any size other than 28, 29 or 30 falls
        // to the 31-day labels.
        val north = when (monthDate.size) {
            28 -> {
                mutableListOf("1", "14", "28")
            }
            29 -> {
                mutableListOf("1", "15", "29")
            }
            30 -> {
                mutableListOf("1", "15", "30")
            }
            else -> {
                mutableListOf("1", "16", "31")
            }
        }
        requireView().findViewById<TemperatureDayChartView>(R.id.temperature_chartview)
            .setXCoordinate(north)
        requireView().findViewById<TemperatureDayChartView>(R.id.temperature_chartview)
            .setData(2, monthTemperatureChartInfoList)
        val unitStr = if (isMetricUnit) {
            getResourcesString(R.string.celsius)
        } else {
            getResourcesString(R.string.fahrenheit)
        }
        // The summary helpers read index 0, so they run only for a non-empty list; otherwise every
        // figure shows 0 with the unit and the date fields are blank.
        if (ListUtil.isNoEmpty(monthTemperatureChartInfoList)) {
            LogUtils.i("temperature : $monthTemperatureChartInfoList")
            val maxObj = getMax(monthTemperatureChartInfoList)
            val minObj = getMin(monthTemperatureChartInfoList)
            requireView().findViewById<AppCompatTextView>(R.id.max_temperature_tv).text =
                "${maxObj.max}" + unitStr
            // Shows the day of the max as month-day, taken from the second and third
            // dash-separated parts of the stored date.
            requireView().findViewById<AppCompatTextView>(R.id.max_temperature_time_tv).text =
                "${maxObj.date.split("-")[1]}-${maxObj.date.split("-")[2]}"
            requireView().findViewById<AppCompatTextView>(R.id.min_temperature_tv).text =
                "${minObj.min}" + unitStr
            requireView().findViewById<AppCompatTextView>(R.id.min_temperature_time_tv).text =
                "${minObj.date.split("-")[1]}-${minObj.date.split("-")[2]}"
            requireView().findViewById<AppCompatTextView>(R.id.ave_temperature_tv).text =
                "${getAve(monthTemperatureChartInfoList)}" + unitStr
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.max_temperature_tv).text =
                "0" + unitStr
            requireView().findViewById<AppCompatTextView>(R.id.max_temperature_time_tv).text = ""
            requireView().findViewById<AppCompatTextView>(R.id.min_temperature_tv).text =
                "0" + unitStr
            requireView().findViewById<AppCompatTextView>(R.id.min_temperature_time_tv).text = ""
            requireView().findViewById<AppCompatTextView>(R.id.ave_temperature_tv).text =
                "0" + unitStr
        }
        requireView().findViewById<AppCompatTextView>(R.id.av_temperature_time_tv).text =
            getResourcesString(R.string.commond_month)

    }

    /**
     * Asks the server for the range in the start and end labels, which cover the displayed month
     * at this point; the reply arrives through getTemperatureDetailSuccessful.
     */
    private fun getTemperatureDetail() {
        val request = GetStepDetailRequest()
        request.startDate =
            requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString()
        request.endDate =
            requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString()
        request.type = 3
        getPresenter().getTemperatureDetail(deviceId, request)
    }

    /**
     * 获取当前月X坐标值
     */
    private fun getXMonthList(month: Int) {

        val currentYear = switchYear

        // Picks first, middle and last day labels for the given month into xTimes, using
        // getMonthDays with switchYear for the February leap check.
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> {
                xTimes = mutableListOf("1", "16", "31")
            }
            2 -> {
                if (getMonthDays(currentYear, 2) == 29) {
                    xTimes = mutableListOf("1", "15", "29")
                } else {
                    xTimes = mutableListOf("1", "15", "28")
                }
            }
            4, 6, 9, 11 -> {
                xTimes = mutableListOf("1", "15", "30")
            }
        }
    }

    /**
     * 当前月份日期列表
     */
    private fun getMonthDateList(year: Int, month: Int, dayNum: Int) {
        // Cleared and refilled in place, so any worker that started earlier compares its own
        // snapshot against the new contents and discards its result.
        monthDate.clear()
        for (i in 1..dayNum) {
            monthDate.add("${DateUtils.addZero(year)}-${DateUtils.addZero(month)}-${DateUtils.addZero(i)}")
        }
        LogUtils.i("month: $monthDate")
    }

    /**
     * 获取月份天数
     */
    private fun getMonthDays(year: Int, currentMonth: Int): Int {
        LogUtils.i("日期 year: $year，month: $currentMonth")
        // A month outside 1 to 12 returns 0, which yields an empty date list.
        var daysNum = 0
        when (currentMonth) {
            1, 3, 5, 7, 8, 10, 12 -> {
                daysNum = 31
            }
            2 -> {
                // Gregorian rule: 2024 gives 29, 1900 gives 28, 2000 gives 29.
                daysNum = if (year % 4 == 0 && year % 100 != 0 || (year % 400 == 0)) {
                    29
                } else {
                    28
                }
            }
            4, 6, 9, 11 -> {
                daysNum = 30
            }
        }
        return daysNum
    }

    override fun showLoading(isShow: Boolean, resId: Int) {

    }

    /**
     * Called by the presenter with the server reply; the merge itself runs off the UI thread.
     */
    override fun getTemperatureDetailSuccessful(data: MutableList<TemperatureDetail>?) {
        getServiceTemperatureData(data)
    }

    override fun getTemperatureFailure(msg: String) {

    }

    /**
     * Linear scan by the max field; the strict comparison keeps the earliest entry in list order
     * on ties, and the list must not be empty.
     */
    private fun getMax(temperatureChartInfoList: MutableList<TemperatureChartInfo>): TemperatureChartInfo {
        var width = temperatureChartInfoList[0].max
        var temperatureChartInfo = temperatureChartInfoList[0]
        for (index in 1..temperatureChartInfoList.size - 1) {
            if (temperatureChartInfoList[index].max > width) {
                width = temperatureChartInfoList[index].max
                temperatureChartInfo = temperatureChartInfoList[index]
            }
        }
        return temperatureChartInfo
    }

    /**
     * Same scan by the min field; ties keep the earliest entry, and an empty list is not allowed.
     */
    private fun getMin(temperatureChartInfoList: MutableList<TemperatureChartInfo>): TemperatureChartInfo {
        var width = temperatureChartInfoList[0].min
        var temperatureChartInfo = temperatureChartInfoList[0]
        for (index in 1..temperatureChartInfoList.size - 1) {
            if (temperatureChartInfoList[index].min < width) {
                width = temperatureChartInfoList[index].min
                temperatureChartInfo = temperatureChartInfoList[index]
            }
        }
        return temperatureChartInfo
    }

    /**
     * Averages the daily average field, so each day counts once however many readings it had; days
     * of 36.5 and 37.0 give 36.75 before decimalAcquisition is applied.
     */
    private fun getAve(temperatureChartInfoList: MutableList<TemperatureChartInfo>): Float {

        var aveTemp = 0.0
        for (i in 0..temperatureChartInfoList.size - 1) {
            aveTemp += temperatureChartInfoList[i].temperature
        }
        return (StringUtils.decimalAcquisition(aveTemp / temperatureChartInfoList.size)).toFloat()

    }
}
