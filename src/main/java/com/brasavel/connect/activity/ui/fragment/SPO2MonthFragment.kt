/*
 * Shows one month of blood-oxygen readings as a per-day min/max bar chart, first from the local
 * database and then completed from the server. initView and the previous/next buttons pick the
 * month, rebuild monthDate and xTimes, and start getLocalSpo2Data on a worker thread. That thread
 * posts message 1000 to SPO2MonthHandler, which redraws through setData and then asks the
 * presenter for server detail. getSpo2DetailSuccessful hands the reply to getServiceSpo2Data,
 * which fills only the days still empty and posts 2000 for a final redraw. spo2MonthData is shared
 * between the worker threads and setData and is only touched while holding its own lock.
 */
package com.brasavel.connect.activity.ui.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.activity.contract.SPO2DayContract
import com.brasavel.connect.activity.entity.HeartMonthPoint
import com.brasavel.connect.activity.entity.Spo2Detail
import com.brasavel.connect.activity.entity.Spo2DetailData
import com.brasavel.connect.activity.presenter.SPO2DayPresenter
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.activity.widget.HeartRateMonthCharView
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import java.lang.ref.WeakReference

class SPO2MonthFragment : BaseFragment(), SPO2DayContract.View {
    private val dataBaseUtils=DataBaseUtils.getInstance()
    /**
     * Filled from LoginUtils in initView; macAddress keys the local database lookup, while
     * deviceId keys the server request.
     */
    private  var macAddress: String = ""

    private  var deviceId: String = ""
    /**
     * 当前的日期 yyyy-MM-dd
     */
    private var currentDate = ""
    /**
     * 月份的日期列表
     */
    private var monthDate: MutableList<String> = ArrayList()

    /**
     * 柱状图部分
     */
    private var charView: HeartRateMonthCharView? = null

    /**
     * x轴月份标识
     */
    private var xTimes : MutableList<String> = ArrayList()

    /**
     * 一个月里面最大的血氧饱和度
     */
    private var monthMaxSpo2 = 0

    /**
     * 一个月里面最小的血氧饱和度
     */
    private  var monthMinSpo2 = 0
    /**
     * Created in initView before the first getLocalSpo2Data call, because the worker threads post
     * their results through it.
     */
    private lateinit var handler: SPO2MonthHandler

    /**
     * 结束的时间
     */
    private  var fetureEndDateLong: Long = 0L

    /**
     * 切换月份
     */
    private  var switchYear = 2020
    /**
     * switchYear and switchMonth hold the displayed month, with the month kept in 1–12; both
     * defaults are replaced in initView.
     */
    private  var switchMonth = 12

    private  var url: String = ""

    /**
     * Written by the worker threads and copied by setData, always inside
     * synchronized(spo2MonthData), so the chart never sees a half-built list.
     */
    private val spo2MonthData = arrayListOf<HeartMonthPoint>()

    /**
     * Called on the main thread from SPO2MonthHandler; it rebuilds the whole chart from the
     * current month's data instead of updating the old one.
     */
    fun setData(){
        if (!isAdded) {
            return
        }
        // Removing the previous chart keeps only one chart in the container across redraws and
        // month switches.
        if (charView != null) {
            requireView().findViewById<FrameLayout>(R.id.char_view_lt).removeView(charView)
        }
        // Fixed y-axis labels from 100 down to 60, passed with the other chart settings to
        // HeartRateMonthCharView.
        val sortYPoints = arrayOf("100", "90", "80", "70", "60")
        charView = HeartRateMonthCharView(requireActivity(),
                R.drawable.month_heart_red_char_bar,
                R.drawable.month_heart_red_char_bar_click,
                R.drawable.heart_rate_red_rect,
                getResourcesColor(
                        R.color.red_ff
                ), sortYPoints, 110, synchronized(spo2MonthData) { ArrayList(spo2MonthData) }, ArrayList(monthDate),
                xTimes, getResourcesString(R.string.percent), false)
        // The chart fills the container's width and is 360dp tall, converted to pixels through
        // DensityUtils.dip2px.
        requireView().findViewById<FrameLayout>(R.id.char_view_lt).addView(charView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(
                        activity, 360F
                )
        ))
        // Both labels show 0 when the month has no nonzero readings, because getMin2/getMax2
        // return 0 in that case.
        requireView().findViewById<AppCompatTextView>(R.id.min_saturation_tv).text = monthMinSpo2.toString()
        requireView().findViewById<AppCompatTextView>(R.id.max_saturation).text = monthMaxSpo2.toString()
    }


    companion object {
        fun getInstance(): SPO2MonthFragment {
            return SPO2MonthFragment()
        }
    }

    /**
     * Each call builds and attaches a new SPO2DayPresenter, so getSpo2Detail works with a fresh
     * presenter on every request.
     */
    override fun getPresenter(): SPO2DayPresenter {
        val presenter = SPO2DayPresenter(requireActivity())
        presenter.attach(this)
        return presenter
    }

    override fun getContentViewResId(): Int = R.layout.fragment_spo2_month

    /**
     * Fixes the upper limit for the next button: fetureEndDateLong is the end-date label parsed at
     * midnight.
     */
    override fun initView(view: View) {
        handler = SPO2MonthHandler(this)
        macAddress=LoginUtils.getInstance().lastConnectMac
        deviceId=LoginUtils.getInstance().lastDeviceId
        switchYear = DateUtils.currentYear
        val currentMonth = DateUtils.currentMonth
        switchMonth = currentMonth
        val currentMonthDays = DateUtils.monthDayPosition
        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())
        // The start and end labels are worked out from today's date and
        // DateUtils.monthDayPosition; getSpo2Detail later sends these label texts to the server.
        requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text = DateUtils.getPastDate(currentMonthDays - 1, currentDate)
        requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text = DateUtils.getFetureDate(
                getMonthDays(
                        DateUtils.currentYear,
                        currentMonth
                ) - currentMonthDays, currentDate)
        // The label text is read back and parsed, so the next-button limit always matches the end
        // date the user sees.
        fetureEndDateLong = DateUtils.convertTimeToLong(
                requireView().findViewById<AppCompatTextView>(
                        R.id.end_date_tv
                ).text.toString() + " 00:00:00", DateUtils.formaterYMDHMS
        )
        // The date list must be built before getLocalSpo2Data, because that method snapshots
        // monthDate as its list of days.
        getMonthDateList(
                switchYear,
                switchMonth,
                getMonthDays(
                        switchYear,
                        switchMonth
                )
        )
        getXMonthList(currentMonth)
        //获取本地数据
        getLocalSpo2Data()
    }

    @OnClick(R.id.previous_date_btn, R.id.next_date_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.previous_date_btn -> {
                // Going back from month 1 wraps to month 12 of the previous year; there is no
                // lower limit.
                switchMonth--
                if (switchMonth == 0) {
                    switchYear--
                    switchMonth = 12
                }
                val monthDays = getMonthDays(switchYear, switchMonth)
                requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text = "$switchYear-${DateUtils.addZero(switchMonth)}-${DateUtils.addZero(1)}"
                requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text = "$switchYear-${DateUtils.addZero(switchMonth)}-${DateUtils.addZero(monthDays)}"
                getMonthDateList(switchYear, switchMonth, monthDays)
                getXMonthList(switchMonth)
                getLocalSpo2Data()
            }
            R.id.next_date_btn -> {
                // compareDate is midnight on the first day of the following month. For example,
                // from month 12 it is January 1 of switchYear + 1.
                val compareDate: Long = if (switchMonth + 1 == 13) {
                    DateUtils.convertTimeToLong(
                            "${switchYear + 1}-${DateUtils.addZero(
                                    1
                            )}-${DateUtils.addZero(
                                    1
                            )} 00:00:00", DateUtils.formaterYMDHMS
                    )
                } else {
                    DateUtils.convertTimeToLong(
                            "$switchYear-${DateUtils.addZero(
                                    switchMonth + 1
                            )}-${DateUtils.addZero(
                                    1
                            )} 00:00:00", DateUtils.formaterYMDHMS
                    )
                }
                // The next month can be shown only if it starts before fetureEndDateLong, so the
                // user cannot move past the month that holds the initial end date.
                if (compareDate < fetureEndDateLong) {
                    switchMonth++
                    if (switchMonth == 13) {
                        switchYear++
                        switchMonth = 1
                    }
                    val monthDays = getMonthDays(switchYear, switchMonth)
                    requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text = "$switchYear-${DateUtils.addZero(switchMonth)}-${DateUtils.addZero(1)}"
                    requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text = "$switchYear-${DateUtils.addZero(switchMonth)}-${DateUtils.addZero(monthDays)}"
                    getMonthDateList(switchYear, switchMonth, monthDays)
                    getXMonthList(switchMonth)
                    getLocalSpo2Data()
                }
            }
            else -> {
            }
        }
    }



    /**
     * Builds one HeartMonthPoint per day of the displayed month from local readings, then triggers
     * the server fill through message 1000.
     */
    private fun getLocalSpo2Data() {
        // monthDate is rebuilt on the main thread, so the worker reads a snapshot.
        val dates = ArrayList(monthDate)
        object : Thread() {
            override fun run() {
                // The lock is held from clearing the list until the message is posted, so setData
                // never copies a partly rebuilt month.
                synchronized(spo2MonthData) {
                spo2MonthData.clear()
                monthMinSpo2 = 0
                monthMaxSpo2 = 0
                for (i in dates.indices) {
                    val indexSpo2Data = dataBaseUtils.getIndexSpo2Data(macAddress, dates[i])
                    val temp: MutableList<Int> = ArrayList()
                    // A day counts as having data only if it has at least one nonzero oxygen
                    // value; readings of 0 are left out of the min/max.
                    if (indexSpo2Data != null && indexSpo2Data.spo2DataInfoList.any { it.oxygenValue != 0 }) {
                        for (j in indexSpo2Data.spo2DataInfoList.indices) {
                            val spo2HourInfo = indexSpo2Data.spo2DataInfoList[j]
                            if (spo2HourInfo.oxygenValue != 0) {
                                temp.add(spo2HourInfo.oxygenValue)
                            }
                        }
                        val max2 = ListUtil.getMax_2(
                                temp
                        )
                        val min2 = ListUtil.getMin_2(
                                temp
                        )
                        // The third argument is the day number, counting from 1 (index 0 becomes
                        // day 1).
                        spo2MonthData.add(HeartMonthPoint(min2.toFloat(), max2.toFloat(), i + 1, false))
                    } else {
                        // Days with no usable readings get zero values and the empty flag, which
                        // marks them for getServiceSpo2Data to fill.
                        spo2MonthData.add(HeartMonthPoint(0f, 0f, i + 1, true))
                    }
                }
                // Example: days with (min 92, max 98), (0, 0) and (90, 97) give a month minimum of
                // 90 and maximum of 98, because getMin2/getMax2 skip zeros.
                if (ListUtil.isNoEmpty(spo2MonthData)) {
                    monthMinSpo2 = getMin2(spo2MonthData)
                    monthMaxSpo2 = getMax2(spo2MonthData)
                }
                // Message 1000 tells the handler to redraw and then fetch server detail for the
                // same range.
                val message = handler.obtainMessage()
                message.what = 1000
                handler.sendMessage(message)
                }
            }
        }.start()
    }

    /**
     * Runs on a worker thread after the server replies. It fills in days that local data left
     * empty, so local values always take priority.
     */
    private fun getServiceSpo2Data(data: Spo2DetailData?) {
        val dates = ArrayList(monthDate)
        object : Thread() {
            override fun run() {
                synchronized(spo2MonthData) {
                // A null reply or empty details leaves the list unchanged and posts no message, so
                // the chart keeps the local-only result.
                if (data != null && ListUtil.isNoEmpty(data.details)) {
                    val details: MutableList<Spo2Detail> = data.details
                    // Sorts details by startTime parsed as a date; the first detail whose
                    // startTime string equals the day string is then used.
                    details.sortWith(Comparator { e1, e2 ->
                        DateUtils.convertTimeToLong(
                            e1.startTime,
                            DateUtils.formaterYMD
                        ).compareTo(
                            DateUtils.convertTimeToLong(
                                e2.startTime,
                                DateUtils.formaterYMD
                            )
                        )
                    })
                    // 本地没有数据的日期用服务器数据补全
                    for (i in 0 until minOf(dates.size, spo2MonthData.size)) {
                        val dateTemp = dates[i]
                        val point: HeartMonthPoint = spo2MonthData[i]
                        // The loop runs over min(dates.size, spo2MonthData.size) so indexes stay
                        // valid if the two lists differ in length. For each empty day, the first
                        // detail with the same date string supplies the max and min and clears the
                        // empty flag.
                        if (point.isEmptyData) {
                            for (j in details.indices) {
                                val spo2Detail = details[j]
                                if (dateTemp == spo2Detail.startTime) {
                                    point.maxHeart = spo2Detail.bloodOxygenMax.toFloat()
                                    point.minHeart = spo2Detail.bloodOxygenMin.toFloat()
                                    point.isEmptyData = false
                                    break
                                }
                            }
                        }
                    }
                    // The month extremes are recomputed because server-filled days can lower the
                    // minimum or raise the maximum.
                    if (ListUtil.isNoEmpty(spo2MonthData)) {
                        monthMinSpo2 = getMin2(
                                spo2MonthData
                        )
                        monthMaxSpo2 = getMax2(
                                spo2MonthData
                        )
                    }
                    // Message 2000 ends the chain: the handler only redraws and does not request
                    // the server again.
                    val message = handler.obtainMessage()
                    message.what = 2000
                    handler.sendMessage(message)
                }
                }
            }
        }.start()
    }


    /**
     * Runs handleMessage on the activity's main looper, so setData touches views on the UI thread.
     * It holds the fragment weakly, so a pending message does not keep a closed fragment alive.
     */
    private class SPO2MonthHandler(fragment: SPO2MonthFragment) :
        Handler(fragment.requireActivity().mainLooper) {
        private var mFragment: WeakReference<SPO2MonthFragment>

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = mFragment.get()
            when (msg.what) {
                // setData returns early if the fragment is not added, and the server request is
                // made only while it is added, because getSpo2Detail reads the view.
                1000 -> {
                    fragment?.setData()
                    if (fragment != null && fragment.isAdded) {
                        fragment.getSpo2Detail()
                    }
                }
                2000 -> {
                    fragment?.setData()
                }
            }
        }

        init {
            mFragment = WeakReference(fragment)
        }
    }

    /**
     * 获取月份的日期列表
     */
    private fun getMonthDateList(y: Int, m: Int, max: Int) {
        // Rebuilds the day strings for days 1..max, each made of year, month and day joined with
        // "-" through DateUtils.addZero. These strings are the local database keys and are
        // compared with the server startTime values.
        monthDate.clear()
        for (i in 1..max) {
            monthDate.add(DateUtils.addZero(y) + "-" + DateUtils.addZero(m) + "-" + DateUtils.addZero(i))
        }
        LogUtils.i("month: $monthDate")
    }


    /**
     * 获取月份的天数
     */
    private fun getMonthDays(year: Int, month: Int): Int {
        // Gregorian month length; a month number outside 1–12 returns 0, which leaves monthDate
        // empty.
        LogUtils.i("日期 year: $year，month: $month")
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> {
                31
            }
            2 -> {
                // Leap-year rule: a year divisible by 4 gets 29 days, except years divisible by
                // 100, unless they are also divisible by 400.
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    29
                } else {
                    28
                }
            }
            4, 6, 9, 11 -> {
                30

            }
            else -> {
                0
            }
        }
    }

    /**
     * 获取x轴月份标识
     */
    private fun getXMonthList(month: Int) {
        // Sets three x-axis labels: the first day, a middle day and the last day. February reads
        // switchYear, so switchYear must already point at the displayed year; a month outside 1–12
        // keeps the old labels.
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> {
                xTimes =  mutableListOf("1", "16", "31")
            }
            2 -> {
                if (switchYear % 4 == 0 && switchYear % 100 != 0 || switchYear % 400 == 0) {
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
     * 最大值，忽略最小值与最大值相同的点
     */
    private fun getMax(arr: List<HeartMonthPoint>): Int {
        var max = 0
        if (ListUtil.isNoEmpty(arr)) {
            val list: MutableList<HeartMonthPoint> = ArrayList()
            list.addAll(arr)
            val iterator = list.reversed().iterator()
            while (iterator.hasNext()) {
                val point = iterator.next()
                if ((point.minHeart != 0f || point.maxHeart != 0f) && point.minHeart != point.maxHeart) {
                } else {
                    list.remove(point)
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


    /**
     * 最小值，忽略最小值与最大值相同的点
     */
    private fun getMin(arr: List<HeartMonthPoint>): Int {
        var min = 0
        if (ListUtil.isNoEmpty(arr)) {
            val list: MutableList<HeartMonthPoint> = ArrayList()
            list.addAll(arr)
            val iterator = list.reversed().iterator()
            while (iterator.hasNext()) {
                val point = iterator.next()
                if ((point.minHeart != 0f || point.maxHeart != 0f) && point.minHeart != point.maxHeart) {
                } else {
                    list.remove(point)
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
     * 最大值，忽略为0的点
     */
    private fun getMax2(list: List<HeartMonthPoint>): Int {
        // Largest day maximum, ignoring points whose maximum truncates to 0; it returns 0 if every
        // point is zero or the list is empty.
        var max = 0
        if (ListUtil.isNoEmpty(list)) {
            val temp: MutableList<Int> = ArrayList()
            for (point in list) {
                if (point.maxHeart.toInt() != 0) {
                    temp.add(point.maxHeart.toInt())
                }
            }
            if (ListUtil.isNoEmpty(temp)) {
                max = temp[0]
                for (j in 1 until temp.size) {
                    if (temp[j] > max) {
                        max = temp[j]
                    }
                }
            }
        }
        return max
    }

    /**
     * 最小值，忽略为0的点
     */
    private fun getMin2(list: List<HeartMonthPoint>): Int {
        // Smallest day minimum, ignoring zeros so that empty days (0, 0) do not pull the month
        // minimum down to 0; it returns 0 if nothing is left.
        var min = 0
        if (ListUtil.isNoEmpty(list)) {
            val temp: MutableList<Int> = ArrayList()
            for (point in list) {
                if (point.minHeart.toInt() != 0) {
                    temp.add(point.minHeart.toInt())
                }
            }
            if (ListUtil.isNoEmpty(temp)) {
                min = temp[0]
                for (j in 1 until temp.size) {
                    if (temp[j] < min) {
                        min = temp[j]
                    }
                }
            }
        }
        return min
    }

    override fun initData() {
    }

    /**
     * Requests server detail for the dates shown in the start and end labels, so it must run after
     * those labels are set for the current month.
     */
    private fun getSpo2Detail() {
        val request = GetStepDetailRequest()
        request.startDate = requireView().findViewById<AppCompatTextView>(
                R.id.start_date_tv
        ).text.toString()
        request.endDate = requireView().findViewById<AppCompatTextView>(
                R.id.end_date_tv
        ).text.toString()
        request.type = 3
        // The reply comes back through getSpo2DetailSuccessful or getSpo2DetailFailure.
        getPresenter().getSpo2Detail(deviceId, request)
    }

    /**
     * Hands off to a worker thread, which later posts 2000 for the redraw.
     */
    override fun getSpo2DetailSuccessful(data: Spo2DetailData?) {
        getServiceSpo2Data(data)
    }


    /**
     * On failure nothing changes, and the chart keeps the local-only data drawn for message 1000.
     */
    override fun getSpo2DetailFailure(msg: String) {

    }

    /**
     * Forwards to the BaseFragment overload, which takes its two arguments in the opposite order.
     */
    override fun showLoading(b: Boolean, resId: Int) {
        showLoading(resId, b)
    }


}
