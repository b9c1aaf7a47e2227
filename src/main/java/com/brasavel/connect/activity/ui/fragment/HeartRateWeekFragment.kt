/*
 * Shows one week of heart-rate data as a bar chart with a weekly average and min–max range, and
 * lets the user page between weeks. Each load runs on a worker thread: it reads every day of the
 * week from the local database, works out each day's min, max and average, then posts a message to
 * a main-thread handler. The handler draws the chart and asks the presenter for server details,
 * whose success callback fills days that have no local data on another worker thread and posts a
 * redraw. The week lists, per-day values and day count are shared between these threads and the
 * main thread under dataLock. The week's dates must be built before any load starts.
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
import com.brasavel.connect.activity.widget.HeartRateWeekCharView
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import kotlinx.android.synthetic.main.fragment_heart_rate_week.*
import java.lang.ref.WeakReference

class HeartRateWeekFragment : BaseFragment(), HeartRateDayContract.View {
    private var dataBaseUtils: DataBaseUtils = DataBaseUtils.getInstance()
    private lateinit var handler: HeartWeekHandler
    private var macAddress = ""
    private var deviceId = ""
    private var currentDate: String = ""
    /**
     * Number of days whose average is nonzero; the weekly average divides by it.
     */
    private var effectiveDayCount: Int = 0
    /**
     * Seven date strings starting at the shown start date; index i here lines up with index i in
     * heartData and weekHeartValList.
     */
    private val weekDate = ArrayList<String>()
    private var charView: HeartRateWeekCharView? = null
    private val heartData = ArrayList<HeartMonthPoint>()
    /**
     * Per-day average (or server amount), 0 for a day without data.
     */
    private val weekHeartValList = ArrayList<Int>()
    /**
     * Midnight of the last day of the week that contains today, parsed once in initView; the
     * next-week button is checked against it.
     */
    private var fetureEndDateLong: Long = 0
    /**
     * Guards the shared lists and effectiveDayCount between the worker threads and setData on the
     * main thread.
     */
    private val dataLock = Any()

    companion object {
        // Local data loaded; draw the chart, then fetch server details
        private const val SHOW_CHAR_VIEW = 1000
        // Server details merged; redraw the chart
        private const val SHOW_CHAR_VIEW_DATA = 2000

        fun getInstance(): HeartRateWeekFragment {
            return HeartRateWeekFragment()
        }
    }

    override fun getContentViewResId(): Int {
        return R.layout.fragment_heart_rate_week
    }

    /**
     * Builds a presenter and attaches this fragment as its view on each call.
     */
    override fun getPresenter(): HeartRateDayPresenter {
        val presenter = HeartRateDayPresenter(requireActivity())
        presenter.attach(this)
        return presenter
    }

    override fun initView(view: View) {
        // Created before any load, because the worker threads post their results through it.
        handler = HeartWeekHandler(this)
        macAddress = LoginUtils.getInstance().lastConnectMac
        deviceId = LoginUtils.getInstance().lastDeviceId
        val weekPosition = DateUtils.getWeekPosition()

        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())
        // The start goes back weekPosition days and the end goes forward 6 - weekPosition days, so
        // the two dates span seven days including today.
        start_date_tv.text = DateUtils.getPastDate(weekPosition, currentDate)
        end_date_tv.text = DateUtils.getFetureDate((7 - weekPosition - 1), currentDate)
        val feturendDate = end_date_tv.text.toString()
        fetureEndDateLong = DateUtils.convertTimeToLong(
            feturendDate + " 00:00:00", DateUtils.formaterYMDHMS
        )
        // The date list has to be filled first, because the local load iterates over weekDate.
        getWeekDateList(start_date_tv.text.toString())
        getLocalHeartRateData()
    }

    override fun initData() {

    }

    private fun getHeartDetail() {
        // This runs from a handler message, which may arrive after the view has gone.
        if (!isAdded || view == null) return
        val request = GetStepDetailRequest()
        request.startDate = start_date_tv.text.toString()
        request.endDate = end_date_tv.text.toString()
        request.type = 2

        getPresenter().getHeartRateDetail(deviceId, request)
    }

    override fun getHeartRateDetailSuccessful(detailData: HeartRateDetailData?) {
        // Hands the server details to the merge, which runs on a worker thread.
        getServiceHeartRateData(detailData!!.details)
    }

    override fun getHeartRateDetailFailure(msg: String) {

    }

    @OnClick(R.id.next_date_btn, R.id.previous_date_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.next_date_btn -> {
                val startDate = start_date_tv.text.toString()
                // The candidate week ends seven days after the current start date.
                val feturendDate = DateUtils.getFetureDate(7, startDate)
                val feturendDateLong = DateUtils.convertTimeToLong(
                    feturendDate + " 00:00:00", DateUtils.formaterYMDHMS
                )
                // Do not move past the week containing today
                if (feturendDateLong < fetureEndDateLong) {
                    start_date_tv.text = DateUtils.getFetureDate(7, start_date_tv.text.toString())
                    end_date_tv.text = DateUtils.getFetureDate(7, end_date_tv.text.toString())
                    getWeekDateList(start_date_tv.text.toString())
                    getLocalHeartRateData()
                }
            }
            R.id.previous_date_btn -> {
                // Paging back has no lower bound.
                start_date_tv.text = DateUtils.getPastDate(7, start_date_tv.text.toString())
                end_date_tv.text = DateUtils.getPastDate(7, end_date_tv.text.toString())
                getWeekDateList(start_date_tv.text.toString())
                getLocalHeartRateData()
            }
        }
    }

    private fun getServiceHeartRateData(detailList: MutableList<HeartRateDetail>) {
        // Holding dataLock keeps this merge from running at the same time as a local reload.
        val thread = Thread { synchronized(dataLock) {
            effectiveDayCount = 0
            // If either list is empty, nothing is merged and no redraw is posted.
            if (ListUtil.isNoEmpty(heartData) && ListUtil.isNoEmpty(detailList)) {
                // Sorts by start time in ascending order, so when several details fall on one day,
                // the latest one is applied last and wins.
                detailList.sortWith { o1, o2 ->
                    var a1 = DateUtils.convertTimeToLong(o1.startTime, DateUtils.formaterYMDHMS)
                    var b1 = DateUtils.convertTimeToLong(o2.startTime, DateUtils.formaterYMDHMS)
                    a1.compareTo(b1)
                }
                for (month in weekDate.indices) {
                    val unit = weekDate[month]
                    val heartPoint = heartData[month]
                    // Only fill days that have no local data
                    if (heartPoint.minHeart == 0F && heartPoint.maxHeart == 0F) {
                        for (detailEntity in detailList) {
                            val dateStr = detailEntity.startTime
                            // The part before the first space is compared with the week's date
                            // string.
                            val dataMonth = dateStr.split(" ")[0]
                            if (unit == dataMonth) {
                                heartPoint.minHeart = detailEntity.min.toFloat()
                                heartPoint.maxHeart = detailEntity.max.toFloat()
                                weekHeartValList[month] = detailEntity.amount
                            }
                        }
                    }
                    // Counts local days and newly filled days alike.
                    if (weekHeartValList[month] != 0) {
                        effectiveDayCount++
                    }
                }
                val message = handler.obtainMessage()
                message.what = SHOW_CHAR_VIEW_DATA
                handler.sendMessage(message)
            }
        } }
        thread.start()
    }

    private fun getLocalHeartRateData() {
        val thread = Thread { synchronized(dataLock) {
            // Rebuilds all three per-day values from scratch for the dates now in weekDate.
            heartData.clear()
            weekHeartValList.clear()
            effectiveDayCount = 0
            for (month in weekDate.indices) {
                val unit = weekDate[month]
                val entity = dataBaseUtils.getIndexHeartRateData(macAddress, unit)
                if (entity != null && ListUtil.isNoEmpty(entity.heartRateList)) {
                    val hourList = entity.heartRateList
                    val intList = ArrayList<Int>()
                    hourList.forEach { hourEntity ->
                        intList.add(hourEntity.rate)
                    }
                    // Stores the day's lowest and highest hourly rate, with the x position month +
                    // 1 (1 to 7).
                    heartData.add(HeartMonthPoint(getMin2(intList).toFloat(), getMax2(intList).toFloat(), month + 1))
                    var averageVal = 0
                    intList.forEach { value ->
                        averageVal += value
                    }
                    // Integer average; for example, rates 60, 70 and 81 give 211 / 3 = 70. The
                    // non-empty check above keeps the divisor above zero.
                    weekHeartValList.add(averageVal / intList.size)
                    effectiveDayCount++
                } else {
                    // A 0/0 point marks an empty day: the server merge fills it, and getMin/getMax
                    // skip it.
                    heartData.add(HeartMonthPoint(0F, 0F, month + 1))
                    weekHeartValList.add(0)
                }
            }
            // Drawing needs the main thread, so the result goes through the handler.
            val message = handler.obtainMessage()
            message.what = SHOW_CHAR_VIEW
            handler.sendMessage(message)
        } }
        thread.start()
    }

    fun setData() {
        // Holding dataLock means a worker thread can't clear the lists while the chart and text
        // are built from them.
        if (isAdded) synchronized(dataLock) {
            // Removes the previous chart so that only one stays in the layout.
            charView?.let {
                char_view_lt.removeView(it)
            }
            val xValues = arrayOf("220", "175", "130", "85", "40")

            val circleColor = getResourcesColor(R.color.red_ff)
            val unit = getResourcesString(R.string.bpm)
            charView = HeartRateWeekCharView(
                requireActivity(),
                R.drawable.month_heart_red_char_bar,
                R.drawable.month_heart_red_char_bar_click,
                R.drawable.heart_rate_red_rect,
                circleColor, xValues, 265, ArrayList(heartData), ArrayList(weekDate), unit, true
            )
            char_view_lt.addView(
                charView!!, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(activity, 360F)
                )
            )

            // Sums all seven values; empty days add 0.
            var sumRate = 0
            weekHeartValList.forEach { value ->
                sumRate += value
            }
            // Avoids dividing by zero; with no data the average shows 0 / 1 = 0.
            if (effectiveDayCount == 0) {
                effectiveDayCount = 1
            }
            // For example, values 70 and 80 on two days and 0 on the rest give 150 / 2 = 75.
            average_heart_rate_tv.text = (sumRate / effectiveDayCount).toString()
            if (ListUtil.isNoEmpty(heartData)) {
                // Range over the days that have a spread; it shows 0-0 when every day is empty or
                // has min equal to max.
                heart_rate_tv.text = "${getMin(heartData)}-${getMax(heartData)}"
            } else {
                heart_rate_tv.text = "0-0"
            }
        }
    }

    /**
     * Keeps the first occurrence of each value, in its original order; for example, [3, 1, 3]
     * gives [3, 1].
     */
    private fun deleteRepeat(data: List<Int>): List<Int> {
        val result = ArrayList<Int>()
        data.forEach { day ->
            if (!result.contains(day)) {
                result.add(day)
            }
        }
        return result
    }

    private fun getWeekDateList(startDate: String) {
        // Holding dataLock means a worker thread never reads a half-built week.
        synchronized(dataLock) {
            weekDate.clear()
            // Offsets 0 to 6 from the start date give the seven days of the week.
            for (i in 0..6) {
                weekDate.add(DateUtils.getFetureDate(i, startDate))
            }
            LogUtils.i("week: $weekDate")
        }
    }

    /**
     * Pads single-digit values; for example, 7 gives "07".
     */
    private fun addZero(t: Int): String {
        return if (t < 10) {
            "0$t"
        } else t.toString()
    }

    /**
     * Drops 0/0 days and days whose min equals max, then returns the largest maxHeart, truncated
     * to Int. Returns 0 if no day is left. For example, (0,0), (60,60), (55,90) and (58,110) give
     * 110.
     */
    private fun getMax(arr: List<HeartMonthPoint>): Int {
        var element = 0
        if (ListUtil.isNoEmpty(arr)) {
            val newList = ArrayList(arr)
            // Skip days without data or with a single reading
            newList.reversed().forEach { point ->
                if ((point.minHeart == 0F && point.maxHeart == 0F) || (point.minHeart == point.maxHeart)) {
                    newList.remove(point)
                }
            }

            if (ListUtil.isNoEmpty(newList)) {
                element = newList[0].maxHeart.toInt()
                for (i in 1 until newList.size) {
                    if (newList[i].maxHeart.toInt() > element) {
                        element = newList[i].maxHeart.toInt()
                    }
                }
            }
        }
        return element
    }

    /**
     * Same filtering as getMax, but returns the smallest minHeart; for the example above that is
     * 55.
     */
    private fun getMin(arr: List<HeartMonthPoint>): Int {
        var element = 0
        if (ListUtil.isNoEmpty(arr)) {
            val newList = ArrayList(arr)
            // Skip days without data or with a single reading
            newList.reversed().forEach { point ->
                if ((point.minHeart == 0F && point.maxHeart == 0F) || (point.minHeart == point.maxHeart)) {
                    newList.remove(point)
                }
            }

            if (ListUtil.isNoEmpty(newList)) {
                element = newList[0].minHeart.toInt()
                for (i in 1 until newList.size) {
                    if (newList[i].minHeart.toInt() < element) {
                        element = newList[i].minHeart.toInt()
                    }
                }
            }
        }
        return element
    }

    /**
     * Plain maximum of the hourly rates; an empty list gives 0.
     */
    private fun getMax2(arr: List<Int>): Int {
        var element = 0
        if (ListUtil.isNoEmpty(arr)) {
            element = arr[0]
            for (i in 1 until arr.size) {
                if (arr[i] > element) {
                    element = arr[i]
                }
            }
        }
        return element
    }

    /**
     * Plain minimum of the hourly rates; an empty list gives 0.
     */
    private fun getMin2(arr: List<Int>): Int {
        var element = 0
        if (ListUtil.isNoEmpty(arr)) {
            element = arr[0]
            for (i in 1 until arr.size) {
                if (arr[i] < element) {
                    element = arr[i]
                }
            }
        }
        return element
    }

    override fun showLoading(yes: Boolean, resId: Int) {
        showLoading(resId, yes)
    }

    /**
     * Runs on the activity's main looper. The fragment is held weakly, so queued messages don't
     * keep it alive; once it is collected, messages are ignored.
     */
    private class HeartWeekHandler(fragment: HeartRateWeekFragment) : Handler(fragment.requireActivity().mainLooper) {
        private val mFragment: WeakReference<HeartRateWeekFragment> = WeakReference(fragment)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = mFragment.get()
            when (msg.what) {
                // After the local data is drawn, the server request fills any gaps.
                SHOW_CHAR_VIEW -> {
                    fragment?.setData()
                    fragment?.getHeartDetail()
                }
                // Server data has been merged; only a redraw is needed.
                SHOW_CHAR_VIEW_DATA -> {
                    fragment?.setData()
                }
            }
        }
    }
}
