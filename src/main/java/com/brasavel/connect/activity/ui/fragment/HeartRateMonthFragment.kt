/*
 * Shows one month of heart-rate data for the last connected device as a bar chart, with the
 * month's average and its min–max range. A background thread reads each day's readings from the
 * local database, and the result is drawn. A server request for the same date range then fills
 * days that have no local values, and the chart is drawn again. The per-day lists are shared
 * between worker threads and the main thread under dataLock. Results reach the UI through a
 * main-looper Handler: code 1000 means the local load finished and the server fetch should start,
 * and 2000 means the server merge finished.
 */
package com.brasavel.connect.activity.ui.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.activity.contract.HeartRateDayContract
import com.brasavel.connect.activity.entity.HeartMonthPoint
import com.brasavel.connect.activity.entity.HeartRateDetail
import com.brasavel.connect.activity.entity.HeartRateDetailData
import com.brasavel.connect.activity.presenter.HeartRateDayPresenter
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.activity.widget.HeartRateMonthCharView
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import kotlinx.android.synthetic.main.fragment_heart_rate_month.*
import java.lang.ref.WeakReference

/**
 * Implements the heart-rate contract view so the presenter can deliver server results back into
 * getHeartRateDetailSuccessful.
 */
class HeartRateMonthFragment : BaseFragment(), HeartRateDayContract.View {

    /**
     * Created in initView, which must run before any background load, because both worker threads
     * post their results through it.
     */
    private lateinit var handler: HeartMonthHandler

    private val dataBaseUtils = DataBaseUtils.instance

    /**
     * Used as the key for the local database lookups; deviceId is used instead for the server
     * request.
     */
    private var macAddress: String = ""

    private var deviceId = ""

    private var currentDate = ""

    /**
     * Holds one "yyyy-MM-dd" string per day of the selected month, in order; heartData and
     * monthHeartValList are index-aligned with it.
     */
    private val monthDate: MutableList<String> = mutableListOf()

    /**
     * Holds the three x-axis tick labels (first, middle and last day) for the selected month, and
     * is replaced whole by getXMonthList.
     */
    private var xTimes: MutableList<String> = mutableListOf()

    /**
     * switchYear and switchMonth (1 to 12) identify the displayed month; the navigation buttons
     * change them together.
     */
    private var switchYear = 2020

    private var switchMonth = 12

    /**
     * Holds the chart currently in char_view_lt, so setData can remove it before adding its
     * replacement.
     */
    private var charView: HeartRateMonthCharView? = null

    /**
     * Holds one point per day, where min and max are both 0 when the day has no readings, and the
     * last field is the day number starting at 1.
     */
    private val heartData = mutableListOf<HeartMonthPoint>()

    /**
     * Holds each day's average heart rate, or 0 for a day without data; setData sums it to compute
     * the month average.
     */
    private val monthHeartValList = mutableListOf<Int>()

    // Guards monthDate, heartData, monthHeartValList and effectiveDayCount across threads
    private val dataLock = Any()

    // 当月有效天数
    private var effectiveDayCount = 0

    // 当前可以选择的最大日月
    private var fetureEndDateLong = 0L

    override fun getContentViewResId(): Int {
        return R.layout.fragment_heart_rate_month
    }

    /**
     * Sets up the current month, its date range, its ticks and date list, then starts the local
     * load; the steps run in this order because the load iterates monthDate.
     */
    override fun initView(view: View) {
        handler = HeartMonthHandler(this)
        macAddress = LoginUtils.instance.getLastConnectMac()
        deviceId = LoginUtils.instance.getLastDeviceId()
        switchYear = DateUtils.getCurrentYear()
        switchMonth = DateUtils.getCurrentMonth()
        val currentDay = DateUtils.getMonthDayPosition()
        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())
        // The start label is the current date moved back by currentDay - 1 days.
        start_date_tv.text = DateUtils.getPastDate(currentDay - 1, currentDate)
        // The end label is the current date moved forward by the days remaining in the month, from
        // getMonthDays.
        end_date_tv.text = DateUtils.getFetureDate(getMonthDays(DateUtils.getCurrentYear(), switchMonth) - currentDay, currentDate)
        // The end label is converted to midnight in milliseconds; it is the bound that the
        // next-month button compares against.
        fetureEndDateLong = DateUtils.convertTimeToLong("${end_date_tv.text} 00:00:00", DateUtils.getFormaterYMDHMS())
        getMonthDateList(switchYear, switchMonth,
                getMonthDays(switchYear, switchMonth))
        getXMonthList(switchMonth)
        getLocalHeartRateData()
    }

    override fun initData() {
    }

    /**
     * Each call builds a new HeartRateDayPresenter and attaches this fragment to it.
     */
    override fun getPresenter() = HeartRateDayPresenter(requireActivity()).also { it.attach(this) }

    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId, isShow)
    }

    private fun getHeartDetail() {
        // This method runs from a Handler message, possibly after the fragment has lost its view,
        // so it returns before touching the date TextViews.
        if (!isAdded || view == null) return
        val request = GetStepDetailRequest()
        request.startDate = start_date_tv.text.toString()
        request.endDate = end_date_tv.text.toString()
        request.type = 3
        getPresenter().getHeartRateDetail(deviceId, request)
    }

    override fun getHeartRateDetailSuccessful(data: HeartRateDetailData?) {
        getServiceHeartRateData(data!!.details)
    }

    override fun getHeartRateDetailFailure(msg: String) {
    }

    /**
     * Merges the server's daily records into the local month data on a worker thread, recounts the
     * days that have data, and then posts 2000 so the chart is redrawn.
     */
    private fun getServiceHeartRateData(details: MutableList<HeartRateDetail>) {
        Thread(Runnable { synchronized(dataLock) {
            effectiveDayCount = 0
            // The merge runs only once the local pass has produced exactly one point per date in
            // monthDate; otherwise nothing is posted and the chart keeps its local view.
            if (ListUtil.isNoEmpty(heartData) && ListUtil.isNoEmpty(details) && heartData.size == monthDate.size) {
                // Sorts by startTime, oldest first. Because the
                // loop below overwrites on every match, the latest record for a date is the one
                // kept.
                details.sortWith { o1, o2 ->
                    DateUtils.convertTimeToLong(o1.startTime, DateUtils.getFormaterYMDHMS()).compareTo(DateUtils.convertTimeToLong(o2.startTime, DateUtils.getFormaterYMDHMS()))
                }
                for (index in 0..monthDate.size - 1) {
                    val monthDateItem = monthDate[index]
                    val day = heartData[index]
                    // 如果该天没有有效数据则有缓存拿缓存数据，无缓存拿服务器数据
                    if (day.minHeart == 0f && day.maxHeart == 0f) {
                        for (detail in details) {
                            // startTime is a "yyyy-MM-dd HH:mm:ss" string, so its date part
                            // compares directly with the monthDate entries.
                            if (monthDateItem == detail.startTime.split(" ")[0]) {
                                day.minHeart = detail.min.toFloat()
                                day.maxHeart = detail.max.toFloat()
                                // The server's amount becomes the day's value in the month
                                // average, in the same slot that the local pass fills with its
                                // mean.
                                monthHeartValList[index] = detail.amount
                            }
                        }
                    }
                    // The count includes every day with a nonzero value, whether that value came
                    // from local data or from the server.
                    if (monthHeartValList[index] != 0) {
                        effectiveDayCount++
                    }
                }
                val message = handler.obtainMessage()
                message.what = 2000
                handler.sendMessage(message)
            }
        } }).start()
    }

    /**
     * Rebuilds heartData and monthHeartValList from the local database for each date in monthDate
     * on a worker thread, and then posts 1000.
     */
    private fun getLocalHeartRateData() {
        Thread(Runnable { synchronized(dataLock) {
            heartData.clear()
            monthHeartValList.clear()
            effectiveDayCount = 0
            for (index in 0..monthDate.size - 1) {
                val monthDateItem = monthDate[index]
                val heartRateData = dataBaseUtils.getIndexHeartRateData(macAddress, monthDateItem)
                if (heartRateData != null && ListUtil.isNoEmpty(heartRateData.heartRateList)) {
                    val heartRateList = heartRateData.heartRateList
                    val todayHeartRateList = arrayListOf<Int>()
                    for (heartRate in heartRateList) {
                        todayHeartRateList.add(heartRate.rate)
                    }
                    // The point stores the lowest and highest reading of the day; for example,
                    // readings 60, 70 and 81 give min 60 and max 81.
                    heartData.add(HeartMonthPoint(getMin2(todayHeartRateList).toFloat(), getMax2(todayHeartRateList).toFloat(), index + 1))
                    var heartCount = 0
                    for (heartRate in todayHeartRateList) {
                        heartCount += heartRate
                    }
                    // Integer division truncates the average: 60 + 70 + 81 = 211, and 211 / 3
                    // gives 70.
                    monthHeartValList.add(heartCount / todayHeartRateList.size)
                    effectiveDayCount++
                } else {
                    heartData.add(HeartMonthPoint(0f, 0f, index + 1))
                    monthHeartValList.add(0)
                }
            }
            val message = handler.obtainMessage()
            message.what = 1000
            handler.sendMessage(message)
        } }).start()
    }

    /**
     * Runs on the main thread from the Handler. It replaces the chart and updates the average and
     * range labels from the shared lists while holding the lock.
     */
    fun setData() {
        if (isAdded) synchronized(dataLock) {
            if (charView != null) {
                char_view_lt.removeView(charView)
            }
            // Passes new ArrayList copies of heartData and monthDate, so a later clear on a worker
            // thread does not empty the chart's lists; the points themselves are still shared.
            charView = HeartRateMonthCharView(requireActivity(), R.drawable.month_heart_red_char_bar,
                    R.drawable.month_heart_red_char_bar_click,
                    R.drawable.heart_rate_red_rect,
                    getResourcesColor(R.color.red_ff),
                    arrayOf("220", "175", "130", "85", "40"), 265,
                    ArrayList(heartData), ArrayList(monthDate), xTimes,
                    getResourcesString(R.string.bpm), true)
            char_view_lt.addView(charView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(activity, 360f)))
            var heartSum = 0
            for (heart in monthHeartValList) {
                heartSum += heart
            }
            // A month with no data is clamped to a count of 1 to avoid dividing by zero, which
            // shows an average of 0. For example, days averaging 70 and 80 give a sum of 150 over
            // 2 days, so 75.
            if (effectiveDayCount == 0) {
                effectiveDayCount = 1
            }
            average_heart_rate_tv.text = (heartSum / effectiveDayCount).toString()
            if (ListUtil.isNoEmpty(heartData)) {
                val minHeartList = arrayListOf<Int>()
                val maxHeartList = arrayListOf<Int>()
                for (point in heartData) {
                    // Days with min equal to max are left out of the range, which drops empty days
                    // (0, 0); if none remain, the label reads "0-0".
                    if (point.minHeart != point.maxHeart) {
                        minHeartList.add(point.minHeart.toInt())
                        maxHeartList.add(point.maxHeart.toInt())
                    }
                }
                heart_rate_tv.text = "${getMin2(minHeartList)}-${getMax2(maxHeartList)}"
            }
        }
    }

    /**
     * Both buttons recompute the month's label range, date list and ticks, then reload local data,
     * which triggers the server fetch again.
     */
    @OnClick(R.id.next_date_btn, R.id.previous_date_btn)
    fun onClick(view: View) {
        when (view.id) {
            // 下一月
            R.id.next_date_btn -> {
                // Builds midnight of the first day of the next month. For example, from 2020-12
                // this is 2021-01-01, and moving is allowed only if that is before the last day of
                // the current month, so forward navigation stops at the current month.
                val fetureDateLong = if (switchMonth + 1 == 13) {
                    DateUtils.convertTimeToLong("${switchYear + 1}-${DateUtils.addZero(1)}-${DateUtils.addZero(1)} 00:00:00",
                            DateUtils.getFormaterYMDHMS())
                } else {
                    DateUtils.convertTimeToLong("${switchYear}-${DateUtils.addZero(switchMonth + 1)}-${DateUtils.addZero(1)} 00:00:00",
                            DateUtils.getFormaterYMDHMS())
                }
                // 选择的时间小于最后时间则可以进行选择
                if (fetureDateLong < fetureEndDateLong) {
                    switchMonth++
                    if (switchMonth == 13) {
                        switchMonth = 1
                        switchYear++
                    }
                    val monthDays = getMonthDays(switchYear, switchMonth)
                    // Shown months use the full range from day 01 to the month's last day, unlike
                    // the partial-month labels built in initView.
                    start_date_tv.text = "${switchYear}-${addZero(switchMonth)}-${addZero(1)}"
                    end_date_tv.text = "${switchYear}-${addZero(switchMonth)}-${addZero(monthDays)}"
                    getMonthDateList(switchYear, switchMonth, monthDays)
                    getXMonthList(switchMonth)
                    getLocalHeartRateData()
                }
            }
            // 上一月
            R.id.previous_date_btn -> {
                // There is no lower bound, so earlier months can be browsed; month 0 wraps to
                // December of the previous year.
                switchMonth--
                if (switchMonth == 0) {
                    switchMonth = 12
                    switchYear--
                }
                val monthDays = getMonthDays(switchYear, switchMonth)
                start_date_tv.text = "${switchYear}-${addZero(switchMonth)}-${addZero(1)}"
                end_date_tv.text = "${switchYear}-${addZero(switchMonth)}-${addZero(monthDays)}"
                getMonthDateList(switchYear, switchMonth, monthDays)
                getXMonthList(switchMonth)
                getLocalHeartRateData()
            }
        }
    }

    // 指定月份的日期列表
    private fun getMonthDateList(year: Int, month: Int, dayNum: Int) {
        // Holds the lock because worker threads index monthDate while reading heartData; clearing
        // it mid-loop would shift or break those indexes.
        synchronized(dataLock) {
        monthDate.clear()
        for (date in 1..dayNum) {
            // For example, year 2021, month 2, day 5 gives "2021-02-05"; a four-digit year passes
            // through addZero unchanged.
            val dateTime = "${addZero(year)}-${addZero(month)}-${addZero(date)}"
            monthDate.add(dateTime)
        }
        }
        LogUtils.i("month: $monthDate")
    }

    // 指定月份的天数
    private fun getMonthDays(year: Int, month: Int): Int {
        LogUtils.i("日期 year: $year，month: $month")
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            // Applies the Gregorian leap rule: 2024 and 2000 give 29, while 1900 gives 28. A month
            // outside 1 to 12 gives 0 days.
            2 -> if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) 29 else 28
            4, 6, 9, 11 -> 30
            else -> 0
        }
    }

    // 当前月的刻度
    private fun getXMonthList(month: Int) {
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> xTimes = mutableListOf("1", "16", "31")
            // Reads switchYear rather than a parameter, so it must be called after switchYear is
            // updated for the new month.
            2 -> if (switchYear % 4 == 0 && switchYear % 100 != 0 || switchYear % 400 == 0) {
                xTimes = mutableListOf("1", "15", "29")
            } else {
                xTimes = mutableListOf("1", "15", "28")
            }
            4, 6, 9, 11 -> xTimes = mutableListOf("1", "15", "30")
        }
    }

    // 时间补零
    private fun addZero(t: Int): String {
        // Pads one-digit values to two characters, so 7 becomes "07" and 12 stays "12".
        return if (t < 10) "0$t" else t.toString()
    }

    private fun getMax(arr: MutableList<HeartMonthPoint>): Int {
        var max = 0
        if (ListUtil.isNoEmpty(arr)) {
            val list = arrayListOf<HeartMonthPoint>()
            list.addAll(arr)
            val iterator = list.reversed().iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.minHeart == 0f && item.maxHeart == 0f || item.minHeart == item.maxHeart) {
                    list.remove(item)
                }
            }
            if (ListUtil.isNoEmpty(list)) {
                max = list[0].maxHeart.toInt()
                for (i in 1 until list.size) {
                    if (list[i].maxHeart.toInt() > max) {
                        max = list[i].maxHeart.toInt()
                    }
                }
            }
        }
        return max
    }

    private fun getMin(arr: MutableList<HeartMonthPoint>): Int {
        var min = 0
        if (ListUtil.isNoEmpty(arr)) {
            val list = arrayListOf<HeartMonthPoint>()
            list.addAll(arr)
            val iterator = list.reversed().iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.minHeart == 0f && item.maxHeart == 0f || item.minHeart == item.maxHeart) {
                    list.remove(item)
                }
            }
            if (ListUtil.isNoEmpty(list)) {
                min = list[0].minHeart.toInt()
                for (i in 1 until list.size) {
                    if (list[i].minHeart.toInt() < min) {
                        min = list[i].minHeart.toInt()
                    }
                }
            }
        }
        return min
    }

    /**
     * Returns the largest value by linear scan, or 0 for an empty list; for example, [72, 95, 88]
     * gives 95.
     */
    private fun getMax2(arr: MutableList<Int>): Int {
        var max = 0
        if (ListUtil.isNoEmpty(arr)) {
            max = arr[0]
            for (i in 1 until arr.size) {
                if (arr[i] > max) {
                    max = arr[i]
                }
            }
        }
        return max
    }

    /**
     * Returns the smallest value by linear scan, or 0 for an empty list, so a list without data
     * reads as 0 rather than failing.
     */
    private fun getMin2(arr: MutableList<Int>): Int {
        var min = 0
        if (ListUtil.isNoEmpty(arr)) {
            min = arr[0]
            for (i in 1 until arr.size) {
                if (arr[i] < min) {
                    min = arr[i]
                }
            }
        }
        return min
    }

    companion object {

        fun getInstance(): HeartRateMonthFragment {
            return HeartRateMonthFragment()
        }

        /**
         * Bound to the activity's main looper so handleMessage can touch views; construction calls
         * requireActivity, so it needs an attached fragment.
         */
        private class HeartMonthHandler(fragment: HeartRateMonthFragment) : Handler(fragment.requireActivity().mainLooper) {

            /**
             * A weak reference, so a queued message does not keep the fragment alive; if it was
             * collected, the null-safe calls below do nothing.
             */
            private val mFragment: WeakReference<HeartRateMonthFragment> = WeakReference(fragment)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val heartRateFragment = mFragment.get()
                // The order matters: 1000 draws local data and then requests server data, whose
                // reply leads to 2000, which only redraws.
                when (msg.what) {
                    1000 -> {
                        heartRateFragment?.setData()
                        heartRateFragment?.getHeartDetail()
                    }
                    2000 -> {
                        heartRateFragment?.setData()
                    }
                }
            }
        }

    }

}
