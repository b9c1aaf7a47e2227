/*
 * Shows one month of daily step counts as a bar chart, with a monthly total and a per-day average.
 * The user can page back through earlier months, but not past the month that was current at setup.
 * Setup and paging rebuild the day strings, then a thread reads each day from the local database
 * under dataLock and posts message 1000. That message draws the chart and requests server data for
 * the dates shown in the text views. A successful result fills days that have no local steps,
 * recounts on another thread and posts 2000, which redraws.
 */
package com.brasavel.connect.activity.ui.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.activity.contract.StepDayContract
import com.brasavel.connect.activity.entity.StepDistanceDetailInfo
import com.brasavel.connect.activity.presenter.StepDayPresenter
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.activity.widget.MonthStepCharViewFrameLayout
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.database.entity.StepHourInfo
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import java.lang.ref.WeakReference

class StepMonthFragment : BaseFragment(), StepDayContract.View {

    companion object {
        fun getInstance(): StepMonthFragment {
            return StepMonthFragment()
        }

        /**
         * Runs on the activity's main looper, so setData touches views on the UI thread. The
         * fragment is held weakly, and the safe calls skip everything once get() returns null.
         * Message 2000 only redraws, so a server result never triggers another fetch.
         */
        private class StepMonthHandler(fragment: StepMonthFragment) : Handler(fragment.requireActivity().mainLooper) {
            private val mFragment: WeakReference<StepMonthFragment> = WeakReference(fragment)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val month = mFragment.get()
                when (msg.what) {
                    1000 -> {
                        month?.setData()
                        month?.getStepDetail()
                    }
                    2000 -> {
                        month?.setData()
                    }
                    else -> {
                        //nothing
                    }
                }
            }
        }
    }

    private val dataBaseUtils = DataBaseUtils.getInstance()
    private var macAddress = ""
    private var deviceId = ""
    private var currentDate = ""
    /**
     * Filled on the main thread by getMonthDateList with one year-month-day string per day of the
     * shown month.
     */
    private val monthDate = mutableListOf<String>() //全月对应的时间列表（一天）

    private var monthTotalStep: Int = 0 //月步数
    private var effectiveDayCount: Int = 0 //月步数天数
    private var switchYear: Int = 2020// 当前显示的年份
    private var switchMonth: Int = 12// 当前显示的月份
    /**
     * Epoch millis of midnight on the end date set in initView. next_date_btn only advances while
     * the next month's first day is earlier than this.
     */
    private var fetureEndDateLong: Long = 0 //触底的那天
    /**
     * Guards stepYList, dayList, dateList, monthTotalStep and effectiveDayCount across the loader
     * threads and setData.
     */
    private val dataLock = Any()

    override fun getPresenter(): StepDayPresenter {
        return StepDayPresenter(requireActivity()).apply {
            attach(this@StepMonthFragment)
        }
    }

    override fun getContentViewResId(): Int {
        return R.layout.fragment_step_month
    }

    override fun initView(view: View) {
        handler = StepMonthHandler(this)
        macAddress = LoginUtils.getInstance().lastConnectMac
        deviceId = LoginUtils.getInstance().lastDeviceId

        switchYear = DateUtils.currentYear
        val currentMonth = DateUtils.currentMonth
        switchMonth = currentMonth
        // If dayPosition is today's day of the month, the texts span the whole month. For example,
        // day 7 of a 31-day month goes back 6 days to day 1 and forward 24 days to day 31. These
        // texts also become the request range in getStepDetail.
        val dayPosition = DateUtils.getMonthDayPosition()
        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())
        val display_fature_start_date = DateUtils.getPastDate(dayPosition - 1, currentDate)
        requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text =
            display_fature_start_date
        val display_fature_end_date = DateUtils.getFetureDate(
            getMonthDays(DateUtils.currentYear, currentMonth) - dayPosition,
            currentDate
        )
        requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text =
            display_fature_end_date
        // Appending " 00:00:00" lets the date parse with the same full date-time pattern that
        // next_date_btn uses for its comparison.
        fetureEndDateLong =
            DateUtils.convertTimeToLong(
                display_fature_end_date + " 00:00:00",
                DateUtils.formaterYMDHMS
            )
        // Order matters: monthDate and xTimes must be filled before getLocalStepData snapshots the
        // dates and before setData reads xTimes!!.
        getMonthDateList(
            switchYear,
            switchMonth,
            getMonthDays(switchYear, switchMonth)
        ) // 初始显示月份
        getXMonthList(currentMonth)
        getLocalStepData()
    }

    private fun getStepDetail() {
        // Returns when there is no view, because both dates are read from the text views; type 3
        // is passed to the presenter along with deviceId.
        if (view == null) return
        val request = GetStepDetailRequest()
        request.startDate = requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString()
        request.endDate = requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString()
        request.type = 3
        getPresenter().getStepDetail(deviceId, request)
    }

    override fun getStepDetailSuccessful(data: StepDistanceDetailInfo?) {
        getServiceStepData(data!!)
    }

    override fun getStepDetailFailure(msg: String) {
    }

    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId, isShow)
    }

    /**
     * Each move resets both date texts to the first and last day of the new month, then reloads
     * through the same three steps as initView.
     */
    @OnClick(R.id.next_date_btn, R.id.previous_date_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.previous_date_btn -> {
                // Month 0 wraps to December of the previous year, so January 2024 becomes December
                // 2023.
                --switchMonth
                if (switchMonth == 0) {
                    switchMonth = 12
                    --switchYear
                }
                val monthDays = getMonthDays(switchYear, switchMonth)
                val startDateStr =
                    "$switchYear-${DateUtils.addZero(switchMonth)}-${DateUtils.addZero(1)}"
                val endDateStr =
                    "$switchYear-${DateUtils.addZero(switchMonth)}-${DateUtils.addZero(monthDays)}"
                requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text =
                    startDateStr
                requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text = endDateStr
                getMonthDateList(switchYear, switchMonth, monthDays)
                getXMonthList(switchMonth)
                getLocalStepData()
            }
            R.id.next_date_btn -> {
                var nextDateLong: Long = 0
                // Builds midnight on the first day of the following month, rolling the year after
                // December, so December 2023 checks 2024-01-01.
                nextDateLong = if (switchMonth + 1 == 13) {
                    DateUtils.convertTimeToLong(
                        "${switchYear + 1}-${DateUtils.addZero(1)}-${DateUtils.addZero(1)} 00:00:00",
                        DateUtils.formaterYMDHMS
                    )
                } else {
                    DateUtils.convertTimeToLong(
                        "${switchYear}-${DateUtils.addZero(switchMonth + 1)}-${DateUtils.addZero(1)} 00:00:00",
                        DateUtils.formaterYMDHMS
                    )
                }
                // With an end of May 31, viewing April checks May 1 and moves on, while viewing
                // May checks June 1 and stays.
                if (nextDateLong < fetureEndDateLong) {
                    ++switchMonth
                    if (switchMonth == 13) {
                        switchMonth = 1
                        ++switchYear
                    }
                    val monthDays = getMonthDays(switchYear, switchMonth)
                    val startDateStr =
                        "$switchYear-${DateUtils.addZero(switchMonth)}-${DateUtils.addZero(1)}"
                    val endDateStr =
                        "$switchYear-${DateUtils.addZero(switchMonth)}-${DateUtils.addZero(monthDays)}"
                    requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text =
                        startDateStr
                    requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text =
                        endDateStr
                    getMonthDateList(switchYear, switchMonth, monthDays)
                    getXMonthList(switchMonth)
                    getLocalStepData()
                }
            }
        }
    }

    private fun getServiceStepData(distanceDetailInfo: StepDistanceDetailInfo) {
        // If either list is empty, the totals from the local load are left unchanged. Message 2000
        // is posted in every case.
        Thread { synchronized(dataLock) {
            val details = distanceDetailInfo.details
            if (ListUtil.isNoEmpty(stepYList) && ListUtil.isNoEmpty(details)) {
                monthTotalStep = 0
                effectiveDayCount = 0
                // Sorts by startTime ascending. Equal times compare as 0.
                details.sortWith(Comparator { t1, t2 ->
                    return@Comparator DateUtils.convertTimeToLong(
                        t1.startTime,
                        DateUtils.formaterYMDHMS
                    ).compareTo(DateUtils.convertTimeToLong(t2.startTime, DateUtils.formaterYMDHMS))
                })
                // Relies on stepYList having one entry per dateList entry in the same order, as
                // built by getLocalStepData.
                for (i in 0..dateList.size - 1) {
                    val date = dateList[i]
                    // Only days with zero local steps take a server amount, so a non-zero local
                    // total always wins. When several details share a date, the last one after
                    // sorting is kept.
                    if (stepYList[i] == 0) {//本地无数据
                        for (data in details) {
                            if (date == data.startTime) {
                                stepYList[i] = data.amount
                            }
                        }
                    }
                }
                // Recounts from the merged list; only non-zero days count as effective.
                for (amount in stepYList) {
                    if (amount != 0) {
                        effectiveDayCount++
                        monthTotalStep += amount
                    }
                }
            }
            val msg = handler.obtainMessage()
            msg.what = 2000
            handler.sendMessage(msg)
        } }.start()
    }

    private fun getLocalStepData() {
        // Snapshot taken on the calling thread, so a later getMonthDateList call that clears
        // monthDate cannot alter the list while the thread iterates.
        val dates = monthDate.toList()
        // Refills the shared lists inside the lock, so setData never sees a half-built month. Each
        // date adds exactly one entry to stepYList, dayList and dateList, with zero when there is
        // no record or no hourly data.
        Thread { synchronized(dataLock) {
            monthTotalStep = 0
            effectiveDayCount = 0
            stepYList.clear()
            dayList.clear()
            dateList.clear()
            for (date in dates) {// 对应一个月的每一天
                val indexStepData = dataBaseUtils.getIndexStepData(macAddress, date)
                if (indexStepData != null) {
                    val hourInfos: List<StepHourInfo> = indexStepData.stepHourInfoList
                    if (ListUtil.isNoEmpty(hourInfos)) {
                        var comIntList: MutableList<Int> = arrayListOf<Int>()
                        for (i in 0..hourInfos.size - 1) {
                            // The hour key is the text before the first ':', so "09:30" yields
                            // "09" before deleteZero. Keys are then deduplicated in first-seen
                            // order.
                            comIntList.add(DateUtils.deleteZero(hourInfos[i].time.split(":")[0]))
                        }
                        comIntList = deleteRepeat(comIntList)//去除重复
                        // Steps are summed per hour, then the hour sums are summed into the day.
                        // For example, 09:00=100, 09:30=50 and 10:00=200 give [150, 200] and a day
                        // total of 350.
                        val plusList = arrayListOf<Int>()
                        for (time in comIntList) {
                            var plus = 0
                            for (i in 0..hourInfos.size - 1) {
                                if (time == DateUtils.deleteZero(hourInfos[i].time.split(":")[0])) {
                                    val step = hourInfos[i].step
                                    plus = plus.plus(step)
                                }
                            }
                            plusList.add(plus)
                        }
                        var dayTotalStep = 0
                        for (step in plusList) {
                            dayTotalStep = dayTotalStep.plus(step)
                        }
                        monthTotalStep = monthTotalStep.plus(dayTotalStep)
                        stepYList.add(dayTotalStep)
                        if (dayTotalStep != 0) {
                            ++effectiveDayCount
                        }
                    } else {
                        stepYList.add(0)
                    }
                } else {
                    stepYList.add(0)
                }
                // The chart index is the third dash-separated part of the date minus one.
                dayList.add(DateUtils.deleteZero(date.split("-")[2]) - 1)
                dateList.add(date)
            }
            val msg = handler.obtainMessage()
            // Local data is drawn first; the handler then requests server data for the same range.
            msg.what = 1000
            handler.sendMessage(msg)
        } }.start()
    }

    /**
     * Created in initView; both loader threads post to it.
     */
    private lateinit var handler: StepMonthHandler

    private var charView: MonthStepCharViewFrameLayout? = null

    fun setData() {
        // Detached fragments are skipped. Otherwise the old chart is replaced by one built from
        // copies of the lists, so a loader thread refilling the originals cannot change what is
        // drawn.
        if (!isAdded) {
            return
        }
        synchronized(dataLock) {
        charView?.let {
            requireView().findViewById<FrameLayout>(R.id.char_view_lt).removeView(it)
        }
        // The chart is 360dp high and fills the width.
        charView = MonthStepCharViewFrameLayout(
            requireActivity(), xTimes!!,
            ArrayList(stepYList), ArrayList(dayList), ArrayList(dateList), R.drawable.day_char_view_bar,
            R.drawable.day_char_view_bar_click_yellow, R.drawable.step_yellow_rect,
            getResourcesColor(R.color.yellow_ffc), getResourcesString(R.string.data_steps)
        )
        requireView().findViewById<FrameLayout>(R.id.char_view_lt)
            .addView(
                charView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(activity, 360f)
                )
            )

        requireView().findViewById<AppCompatTextView>(R.id.total_step_tv).text =
            monthTotalStep.toString()

        // Zero effective days becomes 1 to avoid dividing by zero, which shows an average of 0.
        // Integer division applies: 24000 or 24005 steps over 8 days both show 3000.
        if (effectiveDayCount == 0) {
            effectiveDayCount = 1
        }
        LogUtils.i(
            "xxx 步数 月 setStepData monthTotalStep：$monthTotalStep, effectiveDayCount: $effectiveDayCount, average_step: ${monthTotalStep / effectiveDayCount}"
        )
        val average_step = "${getResourcesString(R.string.data_average)}:${monthTotalStep / effectiveDayCount} ${getResourcesString(R.string.data_steps)}"
        requireView().findViewById<AppCompatTextView>(R.id.average_step_tv).text = average_step
        }
    }

    private var xTimes: Array<String>? = null //X轴每月的时间列表
    private val stepYList = mutableListOf<Int>()//Y对应的步数值步数列表
    private val dayList = mutableListOf<Int>()//每天对应的下标（日期减一）
    private val dateList = mutableListOf<String>()//每天对应的日期
    /**
     * Keeps the first occurrence of each value in order, so [9, 9, 10, 9] gives [9, 10].
     */
    private fun deleteRepeat(
        comInt: MutableList<Int>
    ): MutableList<Int> {
        val result = mutableListOf<Int>()
        for (i in 0..comInt.size - 1) {
            if (!result.contains(comInt[i])) result.add(comInt[i])
        }
        return result
    }

    /**
     * 知道某年某月，获得这月所有日期
     */
    private fun getMonthDateList(
        year: Int,
        month: Int,
        dayNum: Int
    ) {
        // Clearing first means a shorter month leaves no stale days; year 2024, month 2, dayNum 29
        // yields 29 strings.
        monthDate.clear()
        for (index in 1..dayNum) {
            val date = "${DateUtils.addZero(year)}-${DateUtils.addZero(month)}-${DateUtils.addZero(
                index
            )}"
            monthDate.add(date)
        }
        LogUtils.i("month: $monthDate")
    }

    /**
     * Uses the Gregorian leap rule, so 2000 and 2024 give 29 for February and 1900 gives 28.
     * Months outside 1..12 give 0.
     */
    private fun getMonthDays(year: Int, month: Int): Int {
        LogUtils.i("日期 year: $year，month: $month")
        var dayNum = 0
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> dayNum = 32 - 1
            4, 6, 9, 11 -> dayNum = 31 - 1
            2 -> if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
                dayNum = 29
            } else dayNum = 29 - 1
            else -> {
            }
        }
        return dayNum
    }

    /**
     * Labels are the first, middle and last day. February's leap check reads switchYear, so
     * switchYear must already hold the displayed year, as it does at both call sites.
     */
    private fun getXMonthList(month: Int) {
        val year = switchYear
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> xTimes = arrayOf("1", "16", "31")
            4, 6, 9, 11 -> xTimes = arrayOf("1", "15", "30")
            2 -> if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
                xTimes = arrayOf("1", "15", "29")
            } else {
                xTimes = arrayOf("1", "15", "28")
            }
        }
    }

    override fun initData() {
    }
}
