/*
 * Shows one week of body temperature as a chart, with the week's highest, lowest and average
 * values and buttons that page back or forward by seven days. Each load builds the seven dates
 * from the start-date label, reads each day from the local database on a worker thread, and posts
 * the result to a handler on the main looper. The handler applies only the newest load, tagged
 * with loadGeneration. When the local week is empty, it asks the presenter for server data, and
 * that reply is merged on another worker thread and posted back the same way.
 */
package com.brasavel.connect.activity.ui.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.activity.contract.TemperatureDayContract
import com.brasavel.connect.activity.entity.TemperatureChartInfo
import com.brasavel.connect.activity.entity.TemperatureDetail
import com.brasavel.connect.activity.presenter.TemperatureDayPresenter
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.activity.widget.TemperatureDayChartView
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils
import java.lang.ref.WeakReference

class TemperatureWeekFragment : BaseFragment(),
    TemperatureDayContract.View {

    /**
     * Shared database helper, read from the worker threads in getLocalTemperatureData.
     */
    private var dataBaseUtils: DataBaseUtils = DataBaseUtils.getInstance()
    /**
     * Set in initView, so no load may start before initView has run.
     */
    private lateinit var handler: TemperatureWeekHandler
    /**
     * Device key for the local database lookups. deviceId is used instead for the server request.
     */
    private var macAddress: String = ""
    private var deviceId: String = ""
    private var currentDate: String = ""
    /**
     * The seven yyyy-MM-dd style dates of the displayed week, rebuilt by getWeekDateList on the
     * main thread. Worker threads only ever read copies of it.
     */
    private var weekDate: ArrayList<String> = ArrayList()
    /**
     * The list the chart and labels show. The handler replaces its contents on the main thread,
     * and getServiceTemperatureData copies it to learn which days local data already covers.
     */
    private val weekTemperatureChartInfoList: ArrayList<TemperatureChartInfo> = ArrayList()
    /**
     * Midnight of the last day of the current real week, fixed in initView. The next button
     * compares against it so the user cannot page past the present week.
     */
    private var fetureEndDateLong: Long = 0
    /**
     * Read once in initView (default true); when false every value is converted to Fahrenheit
     * before display.
     */
    private var isMetricUnit: Boolean = false
    // Changed and read on the main thread only; identifies the newest week load.
    private var loadGeneration: Int = 0

    override fun getContentViewResId(): Int {
        return R.layout.fragment_temperature_week
    }

    override fun getPresenter(): TemperatureDayPresenter {
        return TemperatureDayPresenter(requireActivity()).apply {
            attach(this@TemperatureWeekFragment)
        }
    }

    override fun initData() {
    }

    /**
     * Opens on the week that contains today. The start label is today minus weekPosition days and
     * the end label is today plus 6 - weekPosition days, so the span is always seven days. The
     * week's dates are then built and the first local load starts.
     */
    override fun initView(rootView: View) {
        handler = TemperatureWeekHandler(this)
        macAddress = LoginUtils.getInstance().lastConnectMac
        deviceId = LoginUtils.getInstance().lastDeviceId
        isMetricUnit =
            SharedPreferencesUtils.getParam(ContextHolder.getContext(), BlueToothCode.IS_METRIC, true) as Boolean
        val weekPosition = DateUtils.getWeekPosition()
        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())
        requireView().findViewById<AppCompatTextView>(R.id.start_date_tv)
            .setText(DateUtils.getPastDate(weekPosition, currentDate))
        requireView().findViewById<AppCompatTextView>(R.id.end_date_tv)
            .setText(DateUtils.getFetureDate(7 - weekPosition - 1, currentDate))
        // The end label plus " 00:00:00" is parsed with the full date-time format, giving the
        // limit the next button checks.
        fetureEndDateLong = DateUtils.convertTimeToLong(
            requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString() + " 00:00:00",
            DateUtils.formaterYMDHMS
        )
        getWeekDateList(requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
        getLocalTemperatureData()
    }

    override fun showLoading(isShow: Boolean, resId: Int) {
    }

    @OnClick(R.id.previous_date_btn, R.id.next_date_btn)
    fun onClick(view: View) {
        // Both buttons shift the start and end labels together by seven days, then rebuild
        // weekDate and start a new load. The labels must be set first because getWeekDateList
        // reads the start label.
        when (view.id) {
            R.id.previous_date_btn -> {
                requireView().findViewById<AppCompatTextView>(R.id.start_date_tv)
                    .setText(
                        DateUtils.getPastDate(
                            7,
                            requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString()
                        )
                    )
                requireView().findViewById<AppCompatTextView>(R.id.end_date_tv)
                    .setText(
                        DateUtils.getPastDate(
                            7,
                            requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString()
                        )
                    )
                getWeekDateList(requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
                getLocalTemperatureData()
            }
            // Example: on the current week, start + 7 days is the day after the end, which is
            // later than fetureEndDateLong, so nothing happens. On the previous week, start + 7
            // days is the current week's start, which is earlier, so the move is allowed.
            R.id.next_date_btn -> {
                // Only move forward while the next week does not start after the current week's end
                if (DateUtils.convertTimeToLong(
                        DateUtils.getFetureDate(
                            7,
                            requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString()
                        ) + " " + "00:00:00", DateUtils.formaterYMDHMS
                    ) < fetureEndDateLong
                ) {
                    requireView().findViewById<AppCompatTextView>(R.id.start_date_tv)
                        .setText(
                            DateUtils.getFetureDate(
                                7,
                                requireView().findViewById<AppCompatTextView>(
                                    R.id.start_date_tv
                                ).text.toString()
                            )
                        )
                    requireView().findViewById<AppCompatTextView>(R.id.end_date_tv)
                        .setText(
                            DateUtils.getFetureDate(
                                7,
                                requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString()
                            )
                        )
                    getWeekDateList(requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
                    getLocalTemperatureData()
                }
            }
        }
    }

    /**
     * Fills weekDate with dateStr plus 0 to 6 days. i runs 0..6, and after index 6 is added i
     * becomes 7 and the loop stops, so there are always exactly seven entries, oldest first.
     */
    private fun getWeekDateList(dateStr: String) {
        weekDate.clear()
        var i = 0
        var looping = true
        do {
            val index = i++
            weekDate.add(DateUtils.getFetureDate(index, dateStr))
            if (i > 6) {
                looping = false
            }
        } while (looping)
        LogUtils.i("week: $weekDate")
    }

    private fun getLocalTemperatureData() {
        // Loading runs off the main thread. The finished list is applied to the views only from
        // the handler on the main looper.
        // Each load works on its own copies; only the newest one is applied by the handler.
        val generation = ++loadGeneration
        val weekDate = ArrayList(this.weekDate)
        Thread(Runnable {
            var i = 0
            val weekTemperatureChartInfoList: ArrayList<TemperatureChartInfo> = ArrayList()
            // size is the last valid index (6 for a full week). The size >= 0 guard skips the
            // do-while for an empty list, which would otherwise read index 0.
            val size = weekDate.size - 1
            var looping = true
            if (size >= 0) {
                do {
                    val index = i++
                    val dateStr = weekDate[index]
                    // Days with no record or an empty reading list add nothing, so the result can
                    // hold fewer than seven entries. Each entry keeps its day's index in timeNum
                    // for the chart.
                    val temperatureDayInfo = dataBaseUtils.getIndexTemperatureData(macAddress, dateStr)
                    if (temperatureDayInfo != null && ListUtil.isNoEmpty(temperatureDayInfo.temperatureList)) {
                        val temperatureHourInfoList = temperatureDayInfo.temperatureList
                        val temperatureList: ArrayList<Float> = ArrayList()
                        var totalTemperature = 0.0
                        for (temperatureHourInfo in temperatureHourInfoList) {
                            // Fahrenheit is value * 9 / 5 + 32 passed through saveDoubleOne; for
                            // example 37.0 becomes 98.6.
                            val temperature = if (isMetricUnit)
                                temperatureHourInfo.bodyTemperature
                            else
                                StringUtils.saveDoubleOne(temperatureHourInfo.bodyTemperature.toDouble() * 9 / 5 + 32).toFloat()
                            temperatureList.add(temperature)
                            // The sum uses each reading after saveDoubleOne. For example, 36.5,
                            // 37.0 and 36.8 sum to 110.3, and 110.3 / 3 is about 36.77 before
                            // saveDoubleOne is applied to the average below.
                            totalTemperature += StringUtils.saveDoubleOne(temperature.toDouble()).toDouble()
                        }
                        // temperatureList is never empty here, because the day was only entered
                        // when its reading list was non-empty, so the division cannot be by zero.
                        val aveTemperature = totalTemperature / temperatureList.size
                        val maxTemperature = ListUtil.getMax(temperatureList)
                        val minTemperature = ListUtil.getMin(temperatureList)
                        weekTemperatureChartInfoList.add(
                            TemperatureChartInfo(
                                StringUtils.saveDoubleOne(aveTemperature).toFloat(), maxTemperature,
                                minTemperature, index, dateStr
                            )
                        )
                    }
                    if (i > size) {
                        looping = false
                    }
                } while (looping)
            }

            // The list goes out through the handler rather than being assigned here, so the shared
            // list and the views are only touched on the main thread.
            val message = handler.obtainMessage()
            message.what = TEMPERATURE_LOCAL
            message.arg1 = generation
            message.obj = weekTemperatureChartInfoList
            handler.sendMessage(message)
        }).start()
    }

    /**
     * Captures the current generation without raising it. A server reply that arrives after the
     * user has changed week is therefore dropped by the handler.
     */
    private fun getServiceTemperatureData(temperatureDetailList: MutableList<TemperatureDetail>?) {
        val generation = loadGeneration
        val weekDate = ArrayList(this.weekDate)
        // A snapshot of what the handler last applied. This method is only called after a local
        // load came back empty, so this is normally empty.
        val weekTemperatureChartInfoList = ArrayList(this.weekTemperatureChartInfoList)
        val getTaskThread = Thread(Runnable {
            // A null or empty reply returns without posting anything, which leaves the zero values
            // already shown by the local load.
            if (!ListUtil.isNoEmpty(temperatureDetailList)) {
                return@Runnable
            }
            // Sorts by startTime in ascending order. Equal times compare as 0.
            temperatureDetailList!!.sortWith(Comparator { o1, o2 ->
                DateUtils.convertTimeToLong(
                    o1.startTime,
                    DateUtils.formaterYMD
                ).compareTo(
                    DateUtils.convertTimeToLong(
                        o2.startTime,
                        DateUtils.formaterYMD
                    )
                )
            })
            // Dates already covered by local data are not replaced by server data
            val dateList = ArrayList<String>()
            for (temperatureChartInfo in weekTemperatureChartInfoList) {
                dateList.add(temperatureChartInfo.date)
            }
            for (temperatureDetail in temperatureDetailList) {
                // The first space-separated part of startTime is its date. That part is matched
                // against weekDate and stored as the entry's date.
                val date = temperatureDetail.startTime.split(" ")
                // Days outside the week asked for (a reply for an earlier week) are left out too.
                if (dateList.contains(date[0]) || !weekDate.contains(date[0])) {
                    continue
                }
                val temperature = if (isMetricUnit) {
                    temperatureDetail.bodyTemp.toFloat()
                } else {
                    StringUtils.saveDoubleOne(temperatureDetail.bodyTemp.toDouble() * 9 / 5 + 32).toFloat()
                }
                val maxTemperature = if (isMetricUnit) {
                    temperatureDetail.maxBodyTemp.toFloat()
                } else {
                    StringUtils.saveDoubleOne(temperatureDetail.maxBodyTemp.toDouble() * 9 / 5 + 32).toFloat()
                }
                val minTemperature = if (isMetricUnit) {
                    temperatureDetail.minBodyTemp.toFloat()
                } else {
                    StringUtils.saveDoubleOne(temperatureDetail.minBodyTemp.toDouble() * 9 / 5 + 32).toFloat()
                }
                // timeNum starts at 0 here and is set to the day's real position in the week by
                // the loop further down.
                weekTemperatureChartInfoList.add(
                    TemperatureChartInfo(
                        temperature,
                        maxTemperature,
                        minTemperature,
                        0,
                        date[0]
                    )
                )
            }
            // Orders local and server entries together by their date before positions are
            // assigned.
            weekTemperatureChartInfoList.sortWith(Comparator { o1, o2 ->
                DateUtils.convertTimeToLong(
                    o1.date + " 00:00:00",
                    DateUtils.formaterYMD
                ).compareTo(
                    DateUtils.convertTimeToLong(
                        o2.date,
                        DateUtils.formaterYMD
                    )
                )
            })

            // For each of the seven week dates, every entry with that date gets its index as
            // timeNum. Example: an entry dated weekDate[3] ends up with timeNum 3.
            var i = 0
            val size = weekDate.size - 1
            var looping = true
            if (size >= 0) {
                do {
                    val index = i++
                    for (temperatureChartInfo in weekTemperatureChartInfoList) {
                        if (weekDate[index] == temperatureChartInfo.date) {
                            temperatureChartInfo.timeNum = index
                        }
                    }
                    if (i > size) {
                        looping = false
                    }
                } while (looping)
            }

            val message = handler.obtainMessage()
            message.what = TEMPERATURE_SERVER
            message.arg1 = generation
            message.obj = weekTemperatureChartInfoList
            handler.sendMessage(message)
        })

        getTaskThread.start()
    }

    /**
     * Only called by the handler on the main thread after the shared list has been replaced. The
     * chart receives the whole list, and the labels get the unit suffix for the current setting.
     */
    fun setData() {
        requireView().findViewById<TemperatureDayChartView>(R.id.temperature_chartview).setData(WEEK, weekTemperatureChartInfoList)
        val temperatureType = if (isMetricUnit) getResourcesString(R.string.celsius) else getResourcesString(
            R.string.fahrenheit
        )
        if (ListUtil.isNoEmpty(weekTemperatureChartInfoList)) {
            LogUtils.i("temperature : $weekTemperatureChartInfoList")
            // getMax and getMin index element 0, so they are only reached inside this non-empty
            // branch.
            val maxTemperature = getMax(weekTemperatureChartInfoList)
            val minTemperature = getMin(weekTemperatureChartInfoList)
            requireView().findViewById<AppCompatTextView>(R.id.max_temperature_tv).text = "${maxTemperature.max}$temperatureType"
            // For a date of the form year-month-day, the second and third parts after splitting on
            // "-" are shown as month-day.
            requireView().findViewById<AppCompatTextView>(R.id.max_temperature_time_tv).text = "${maxTemperature.date.split("-")[1]}-${maxTemperature.date.split(
                        "-"
                    )[2]}"
            requireView().findViewById<AppCompatTextView>(R.id.min_temperature_tv).text = "${minTemperature.min}$temperatureType"
            requireView().findViewById<AppCompatTextView>(R.id.min_temperature_time_tv).text = "${minTemperature.date.split("-")[1]}-${minTemperature.date.split(
                        "-"
                    )[2]}"
            // The week average is the mean of each day's average, so every day counts equally
            // whatever number of readings it had.
            requireView().findViewById<AppCompatTextView>(R.id.ave_temperature_tv).text = "${getAve(weekTemperatureChartInfoList)}$temperatureType"
        } else {
            // With no data, each value shows as 0 with the unit and the date labels are cleared.
            requireView().findViewById<AppCompatTextView>(R.id.max_temperature_tv).text = "0$temperatureType"
            requireView().findViewById<AppCompatTextView>(R.id.max_temperature_time_tv).text = ""
            requireView().findViewById<AppCompatTextView>(R.id.min_temperature_tv).text = "0$temperatureType"
            requireView().findViewById<AppCompatTextView>(R.id.min_temperature_time_tv).text = ""
            requireView().findViewById<AppCompatTextView>(R.id.ave_temperature_tv).text = "0$temperatureType"
        }
        requireView().findViewById<AppCompatTextView>(R.id.av_temperature_time_tv).text = getResourcesString(R.string.commond_week)
    }

    /**
     * Asks the server for the span between the two date labels. Each getPresenter() call builds a
     * new presenter attached to this fragment, and that presenter delivers the result to
     * getTemperatureDetailSuccessful.
     */
    private fun getTemperatureDetail() {
        val getStepDetailRequest = GetStepDetailRequest().apply {
            startDate = requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString()
            endDate = requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString()
            type = TYPE_WEEK
        }
        getPresenter().getTemperatureDetail(deviceId, getStepDetailRequest)
    }

    /**
     * Hands the reply to a worker thread for merging; the views change only when the handler
     * receives the result.
     */
    override fun getTemperatureDetailSuccessful(temperatureDetailList: MutableList<TemperatureDetail>?) {
        getServiceTemperatureData(temperatureDetailList)
    }

    override fun getTemperatureFailure(errorMsg: String) {
    }

    /**
     * Scans for the entry with the largest max. Because the comparison is strict, the earliest of
     * equal values wins. Requires a non-empty list.
     */
    private fun getMax(temperatureChartInfoList: ArrayList<TemperatureChartInfo>): TemperatureChartInfo {
        var max = temperatureChartInfoList[0].max
        var maxTemperatureChartInfo = temperatureChartInfoList[0]
        for (i in 1 until temperatureChartInfoList.size) {
            if (temperatureChartInfoList[i].max > max) {
                max = temperatureChartInfoList[i].max
                maxTemperatureChartInfo = temperatureChartInfoList[i]
            }
        }
        return maxTemperatureChartInfo
    }

    /**
     * Mirror of getMax using the min field; ties also keep the earliest entry, and the list must
     * not be empty.
     */
    private fun getMin(temperatureChartInfoList: ArrayList<TemperatureChartInfo>): TemperatureChartInfo {
        var min = temperatureChartInfoList[0].min
        var minTemperatureChartInfo = temperatureChartInfoList[0]
        for (i in 1 until temperatureChartInfoList.size) {
            if (temperatureChartInfoList[i].min < min) {
                min = temperatureChartInfoList[i].min
                minTemperatureChartInfo = temperatureChartInfoList[i]
            }
        }
        return minTemperatureChartInfo
    }

    /**
     * Sums the per-day average temperatures and divides by the entry count; callers pass only
     * non-empty lists.
     */
    private fun getAve(temperatureChartInfoList: ArrayList<TemperatureChartInfo>): Float {
        var totalTemperature = 0.0
        for (temperatureChartInfo in temperatureChartInfoList) {
            totalTemperature += temperatureChartInfo.temperature.toDouble()
        }
        return StringUtils.decimalAcquisition(totalTemperature / temperatureChartInfoList.size).toFloat()
    }

    /**
     * Bound to the activity's main looper, so handleMessage always runs on the UI thread. It holds
     * the fragment only weakly.
     */
    private class TemperatureWeekHandler(fragment: TemperatureWeekFragment) :
        Handler(fragment.requireActivity().mainLooper) {

        private val mFragment: WeakReference<TemperatureWeekFragment> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = mFragment.get()
            // Results of a superseded load, or arriving after the view is gone, are dropped
            if (fragment == null || fragment.view == null || msg.arg1 != fragment.loadGeneration) {
                return
            }
            // The shared list is replaced rather than merged, so the shown data always matches
            // exactly one load.
            fragment.weekTemperatureChartInfoList.clear()
            @Suppress("UNCHECKED_CAST")
            fragment.weekTemperatureChartInfoList.addAll(msg.obj as ArrayList<TemperatureChartInfo>)
            when (msg.what) {
                TEMPERATURE_LOCAL -> {
                    fragment?.setData()
                    // No local data for this week: ask the server instead
                    if (ListUtil.isEmpty(fragment?.weekTemperatureChartInfoList)) {
                        fragment?.getTemperatureDetail()
                    }
                }
                TEMPERATURE_SERVER -> {
                    fragment?.setData()
                }
            }
        }
    }

    companion object {
        /**
         * Mode value passed to the chart view's setData.
         */
        private const val WEEK = 1
        /**
         * Message codes that tell the handler whether a list came from the local database or the
         * server.
         */
        private const val TEMPERATURE_LOCAL = 1000
        private const val TEMPERATURE_SERVER = 2000
        /**
         * Request type sent with the week's server query.
         */
        private const val TYPE_WEEK = 2

        /**
         * Returns a new fragment on every call; it does not reuse an existing instance.
         */
        fun getInstance(): TemperatureWeekFragment {
            return TemperatureWeekFragment()
        }
    }
}
