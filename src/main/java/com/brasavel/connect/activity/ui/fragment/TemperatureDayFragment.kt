/*
 * Shows one day of body-temperature readings for the last connected device: a chart of hourly
 * average, maximum and minimum, and labels for the day's maximum, minimum and average, with the
 * times of the two extremes. The date label holds the selected day. initView sets it to today, the
 * next and previous buttons move it by one day, and each change reloads that day from the local
 * database on a background thread. Worker threads fill three shared lists while holding the lock
 * of temperatureChartInfoList, then post to a main-looper handler that calls setData, which draws
 * under the same lock. When the local load gives no readings, the handler asks the presenter for
 * the server's data, and its success callback processes that the same way.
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
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils

import java.lang.ref.WeakReference

class TemperatureDayFragment : BaseFragment(), TemperatureDayContract.View {

    /**
     * Created in initView, and both loaders post through it, so initView must run before any load
     * or the lateinit access throws.
     */
    private lateinit var handler: TemperatureDayHandler
    /**
     * True keeps readings as stored (Celsius label); false converts each one with C*9/5+32 before
     * StringUtils.saveDoubleOne, e.g. 36.6 becomes 97.88.
     */
    private var isMetricUnit: Boolean = false
    private var dataBaseUtils: DataBaseUtils = DataBaseUtils.getInstance()
    private var macAddress: String = ""
    private var deviceId: String = ""
    private var currentDate: String = ""
    /**
     * One entry per distinct hour of the day, in first-seen hour order; all three lists are only
     * touched while holding this list's lock.
     */
    private val temperatureChartInfoList: MutableList<TemperatureChartInfo> = ArrayList()
    /**
     * Parallel to timeList by index: one value and one "date time" string per reading, in the same
     * order, so getMax and getMin can pair them.
     */
    private val temperatureList: MutableList<Float> = ArrayList()
    private val timeList: MutableList<String> = ArrayList()

    companion object {

        // Returns a new fragment on every call; nothing is cached.
        fun getInstance(): TemperatureDayFragment {
            return TemperatureDayFragment()
        }

        // Bound to the activity's main looper so setData runs on the UI thread, and it holds the
        // fragment only weakly; requireActivity means it must be built while the fragment is
        // attached.
        private class TemperatureDayHandler(fragment: TemperatureDayFragment) :
            Handler(fragment.requireActivity().mainLooper) {
            private var mFragment: WeakReference<TemperatureDayFragment> = WeakReference(fragment)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Null when the fragment is gone or has no view, so every safe call below does
                // nothing, including the server fallback.
                val fragment = mFragment.get()?.takeIf { it.view != null }
                when (msg.what) {
                    // local database data loaded; fall back to the server when it is empty
                    1000 -> {
                        fragment?.setData()
                        if (ListUtil.isEmpty(fragment?.temperatureList)) {
                            fragment?.getTemperatureDetail()
                        }
                    }

                    // server data loaded
                    2000 -> fragment?.setData()
                }
            }
        }
    }

    /**
     * Builds and attaches a new presenter on each call, so each server request in
     * getTemperatureDetail goes through a fresh presenter.
     */
    override fun getPresenter(): TemperatureDayPresenter {
        return TemperatureDayPresenter(requireActivity()).apply {
            attach(this@TemperatureDayFragment)
        }
    }

    override fun initView(view: View) {
        handler = TemperatureDayHandler(this)
        macAddress = LoginUtils.getInstance().getLastConnectMac()
        deviceId = LoginUtils.getInstance().getLastDeviceId()
        // Defaults to true when nothing is stored; the cast expects the stored value to be a
        // Boolean.
        isMetricUnit = SharedPreferencesUtils.getParam(requireActivity(), BlueToothCode.IS_METRIC, true) as Boolean
        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())
        requireView().findViewById<AppCompatTextView>(R.id.date_tv).text = currentDate
        // The label text, not currentDate, is the date key from here on; the buttons also read and
        // write the label.
        getLocalTemperatureData(requireView().findViewById<AppCompatTextView>(R.id.date_tv).text.toString())
    }

    /**
     * Requests exactly one day, the label's date as both start and end, with type 1, for the
     * deviceId read in initView.
     */
    private fun getTemperatureDetail() {
        GetStepDetailRequest().apply {
            requireView().findViewById<AppCompatTextView>(R.id.date_tv).let {
                startDate = it.text.toString()
                endDate = it.text.toString()
            }
            type = 1
        }.let {
            getPresenter().getTemperatureDetail(deviceId, it)
        }
    }

    /**
     * Processing happens off the main thread; a null or empty list clears the shared lists but
     * posts no message, so the screen keeps its last render.
     */
    override fun getTemperatureDetailSuccessful(data: MutableList<TemperatureDetail>?) {
        getServiceTemperatureData(data)
    }

    override fun getTemperatureFailure(msg: String) {
    }

    @OnClick(
        R.id.next_date_btn,
        R.id.previous_date_btn
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.next_date_btn -> {
                // Midnight of today in milliseconds, to compare against the midnight of the day
                // after the label's date.
                val currentMills =
                    DateUtils.convertTimeToLong(
                        DateUtils.getCurrentDate() + " 00:00:00",
                        DateUtils.getFormaterYMDHMS()
                    )
                val selectDateMills =
                    DateUtils.convertTimeToLong(
                        DateUtils.getFetureDate(
                            1,
                            requireView().findViewById<AppCompatTextView>(R.id.date_tv).text.toString()
                        ) + " 00:00:00",
                        DateUtils.getFormaterYMDHMS()
                    )
                // Moves forward only when the next day is not after today; with the label on
                // today, tomorrow's midnight is larger and the click is ignored.
                if (selectDateMills <= currentMills) {
                    requireView().findViewById<AppCompatTextView>(R.id.date_tv).let {
                        it.text = DateUtils.getFetureDate(1, it.text.toString())
                        getLocalTemperatureData(it.text.toString())
                    }
                }
            }
            R.id.previous_date_btn -> {
                requireView().findViewById<AppCompatTextView>(R.id.date_tv).let {
                    // Going back has no lower bound; each step reloads from the local database.
                    it.text = DateUtils.getPastDate(1, it.text.toString())
                    getLocalTemperatureData(it.text.toString())
                }
            }
        }
    }

    /**
     * Each call starts a new thread. The lists are cleared first, so readings from the previously
     * shown date never mix with the new one.
     */
    private fun getLocalTemperatureData(date: String) {
        Thread {
            synchronized(temperatureChartInfoList) {
            temperatureChartInfoList.clear()
            temperatureList.clear()
            timeList.clear()
            // Looked up by the last connected MAC address and the date string; a null result or
            // empty list leaves all three lists empty.
            val temperatureDayInfo = dataBaseUtils.getIndexTemperatureData(macAddress, date)
            if (null != temperatureDayInfo && ListUtil.isNoEmpty(temperatureDayInfo.temperatureList)) {
                temperatureDayInfo.temperatureList.let {
                    if (ListUtil.isNoEmpty(it)) {
                        ArrayList<Int>().let { hourList ->
                            it.forEach { info ->
                                hourList.add(DateUtils.deleteZero(info.time.split(":")[0]))
                                // Stored as "date time"; setData later splits this on the space
                                // and the colon to show hours and minutes.
                                timeList.add((info.date + " " + info.time))
                                val temperature = when (isMetricUnit) {
                                    true -> info.bodyTemperature
                                    false -> StringUtils.saveDoubleOne(
                                        info.bodyTemperature
                                            .toDouble() * 9 / 5 + 32
                                    ).toFloat()

                                }
                                temperatureList.add(temperature)
                            }
                            // Second pass: for each distinct hour, the readings are scanned again
                            // to collect that hour's converted values.
                            StringUtils.deleteRepeat(hourList).forEach { item ->
                                val itemData = item.toInt()
                                val aveList: MutableList<Float> = ArrayList()
                                var total = 0.0
                                it.forEach { info ->
                                    if (itemData == DateUtils.deleteZero(
                                            info.time.split(":")[0]
                                        )
                                    ) {
                                        val temperature = when (isMetricUnit) {
                                            true -> info.bodyTemperature
                                            false -> StringUtils.saveDoubleOne(
                                                info.bodyTemperature
                                                    .toDouble() * 9 / 5 + 32
                                            ).toFloat()

                                        }
                                        aveList.add(temperature)
                                        // The total adds the saveDoubleOne form of each value.
                                        // aveList is never empty here, because every hour came
                                        // from at least one reading, so the division cannot be by
                                        // zero.
                                        total += StringUtils.saveDoubleOne(temperature).toDouble()
                                    }
                                }
                                // Example: hour 9 with 36.5 and 36.7 gives total 73.2, ave 36.6,
                                // max 36.7, min 36.5, and the chart entry (36.6, 36.7, 36.5, 9).
                                val ave = total / aveList.size
                                val max = ListUtil.getMax(aveList)
                                val min = ListUtil.getMin(aveList)
                                temperatureChartInfoList.add(
                                    TemperatureChartInfo(
                                        StringUtils.saveDoubleOne(ave).toFloat(),
                                        max,
                                        min,
                                        itemData
                                    )
                                )
                            }
                        }
                    }
                }
            }
            }
            // Sent after the lock is released and even when nothing was found, so the handler can
            // fall back to the server on an empty result.
            handler.sendMessage(handler.obtainMessage().apply {
                what = 1000
            })
        }.start()
    }

    /**
     * Same grouping as the local loader, but the readings come from the server and their times
     * come from startTime.
     */
    private fun getServiceTemperatureData(details: MutableList<TemperatureDetail>?) {
        Thread {
            synchronized(temperatureChartInfoList) {
            temperatureChartInfoList.clear()
            temperatureList.clear()
            timeList.clear()
            if (ListUtil.isNoEmpty(details)) {
                // ascending by start time
                details!!.sortWith { i1, i2 ->
                    DateUtils.convertTimeToLong(
                        i1.startTime,
                        DateUtils.getFormaterYMDHMS()
                    ).compareTo(
                        DateUtils.convertTimeToLong(
                            i2.startTime,
                            DateUtils.getFormaterYMDHMS()
                        )
                    )
                }
                ArrayList<Int>().let { hourList ->
                    details.forEach {
                        // startTime must contain a space before the time part; the hour is the
                        // text between that space and the first colon.
                        hourList.add(DateUtils.deleteZero(it.startTime.split(" ")[1].split(":")[0]))
                        timeList.add(it.startTime)
                        val temperature = when (isMetricUnit) {
                            true -> it.bodyTemp
                            false -> StringUtils.saveDoubleOne(
                                it.bodyTemp
                                    .toDouble() * 9 / 5 + 32
                            ).toFloat()

                        }
                        temperatureList.add(temperature)
                    }
                    StringUtils.deleteRepeat(hourList).forEach { item ->
                        val itemData = item.toInt()
                        val aveList: MutableList<Float> = ArrayList()
                        var total = 0.0
                        details.forEach { info ->
                            if (itemData == DateUtils.deleteZero(
                                    info.startTime.split(" ")[1].split(":")[0]
                                )
                            ) {
                                val temperature = when (isMetricUnit) {
                                    true -> info.bodyTemp
                                    false -> StringUtils.saveDoubleOne(
                                        info.bodyTemp
                                            .toDouble() * 9 / 5 + 32
                                    ).toFloat()

                                }
                                aveList.add(temperature)
                                total += StringUtils.saveDoubleOne(temperature).toDouble()
                            }
                        }
                        val ave = total / aveList.size
                        val max = ListUtil.getMax(aveList)
                        val min = ListUtil.getMin(aveList)
                        temperatureChartInfoList.add(
                            TemperatureChartInfo(
                                StringUtils.saveDoubleOne(ave).toFloat(),
                                max,
                                min,
                                itemData
                            )
                        )
                    }
                    // Posted only when the server returned readings, and from inside the lock;
                    // handleMessage waits for the main thread, so setData takes the lock after
                    // this thread lets it go.
                    handler.sendMessage(handler.obtainMessage().apply {
                        what = 2000
                    })
                }
            }
            }
        }.start()
    }

    /**
     * Holds the same lock as the loaders, so a background reload cannot clear the lists while they
     * are being drawn.
     */
    fun setData() {
        synchronized(temperatureChartInfoList) {
        requireView().findViewById<TemperatureDayChartView>(R.id.temperature_chartview)
            .setData(0, temperatureChartInfoList)
        val temperatureUnit = when (isMetricUnit) {
            true -> getResourcesString(R.string.celsius)
            false -> getResourcesString(R.string.fahrenheit)
        }
        if (ListUtil.isNoEmpty(temperatureList)) {
            LogUtils.i("temperature : $temperatureChartInfoList")
            // Both helpers return "time,value". Splitting on the comma gives the value, and the
            // time part is cut to hours and minutes: "… 14:05:30,37.2" shows "37.2" plus the unit
            // and "14:05".
            val maxInfo = getMax(timeList, temperatureList)
            val minInfo = getMin(timeList, temperatureList)
            requireView().findViewById<AppCompatTextView>(R.id.max_temperature_tv).let {
                it.text = (maxInfo.split(",")[1] + temperatureUnit)
            }
            maxInfo.split(",")[0].split(" ")[1].let {
                requireView().findViewById<AppCompatTextView>(R.id.max_temperature_time_tv).text =
                    it.split(":")[0] + ":" + it.split(":")[1]
            }
            requireView().findViewById<AppCompatTextView>(R.id.min_temperature_tv).let {
                it.text = (minInfo.split(",")[1] + temperatureUnit)
            }
            minInfo.split(",")[0].split(" ")[1].let {
                requireView().findViewById<AppCompatTextView>(R.id.min_temperature_time_tv).text =
                    it.split(":")[0] + ":" + it.split(":")[1]
            }
            requireView().findViewById<AppCompatTextView>(R.id.ave_temperature_tv).let {
                // The day's average is taken over every reading in temperatureList, not over the
                // hourly averages.
                it.text = (getAve(temperatureList).toString() + temperatureUnit)
            }

        } else {
            requireView().findViewById<AppCompatTextView>(R.id.max_temperature_tv).let {
                it.text = ("0" + temperatureUnit)
            }
            requireView().findViewById<AppCompatTextView>(R.id.max_temperature_time_tv).text =
                ""
            requireView().findViewById<AppCompatTextView>(R.id.min_temperature_tv).let {
                it.text = ("0" + temperatureUnit)
            }
            requireView().findViewById<AppCompatTextView>(R.id.min_temperature_time_tv).text =
                ""
            requireView().findViewById<AppCompatTextView>(R.id.ave_temperature_tv).let {
                it.text = ("0" + temperatureUnit)
            }
            // With no readings every value shows as "0" plus the unit; the handler asks the server.
        }
        // Set in both branches to the same day string.
        requireView().findViewById<AppCompatTextView>(R.id.av_temperature_time_tv).let {
            it.text = getResourcesString(R.string.commond_day)
        }
        }
    }

    /**
     * Needs non-empty lists of equal length; setData calls it only when temperatureList has
     * entries. The strict comparison keeps the first index among equal maxima.
     */
    private fun getMax(timeList: List<String>, temperatureList: List<Float>): String {
        var max = temperatureList[0]
        var current: String = timeList[0]
        var i = 1
        val len = temperatureList.size
        while (i < len) {
            if (temperatureList[i] > max) {
                max = temperatureList[i]
                current = timeList[i]
            }
            i++
        }
        return "$current,$max"
    }

    /**
     * Same rules as getMax: non-empty lists of equal length, and the first index wins among equal
     * minima.
     */
    private fun getMin(timeList: List<String>, temperatureList: List<Float>): String {
        var min = temperatureList[0]
        var current: String = timeList[0]
        var i = 1
        val len = temperatureList.size
        while (i < len) {
            if (temperatureList[i] < min) {
                min = temperatureList[i]
                current = timeList[i]
            }
            i++
        }
        return "$current,$min"
    }

    /**
     * The sum is kept in a Double and the mean goes through StringUtils.decimalAcquisition; an
     * empty list would divide by zero, so it is called only after the non-empty check.
     */
    private fun getAve(temperatureList: List<Float>): Float {
        var total = 0.0
        temperatureList.forEach {
            total += it
        }
        return StringUtils.decimalAcquisition(total / temperatureList.size)
            .toFloat()
    }

    /**
     * Layout that holds the date label, the two buttons, the chart and the summary text views
     * looked up above.
     */
    override fun getContentViewResId(): Int {
        return R.layout.fragment_temperature_day
    }

    override fun initData() {
    }

    override fun showLoading(isShow: Boolean, resId: Int) {
    }
}
