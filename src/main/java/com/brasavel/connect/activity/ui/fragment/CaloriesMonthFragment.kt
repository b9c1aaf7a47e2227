/*
 * Shows one month of daily calorie totals as a bar chart with a total and an average, and lets the
 * user step back month by month or forward up to the month that was current at start. Each month
 * change rebuilds the day strings, axis labels and per-day lists, then draws the chart from local
 * database values. It then asks the presenter for server details, and the reply fills only the
 * days still at zero before redrawing. switchYear and switchMonth hold the shown month, and
 * monthDate, stepYList, dayList and dateList share one index per day of it.
 */
package com.brasavel.connect.activity.ui.fragment

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.activity.contract.CalorieDayContract
import com.brasavel.connect.activity.entity.StepDetail
import com.brasavel.connect.activity.entity.StepDistanceDetailInfo
import com.brasavel.connect.activity.presenter.CalorieDayPresenter
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.activity.widget.MonthDistanceCharViewFrameLayout
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

import kotlinx.android.synthetic.main.fragment_kcal_month.*

class CaloriesMonthFragment : BaseFragment(), CalorieDayContract.View {
    // The chart now inside char_view_lt, kept so that each redraw removes it before adding a new
    // one.
    private var charView: MonthDistanceCharViewFrameLayout? = null
    private var dataBaseUtils = DataBaseUtils.getInstance()
    // End date from initView at midnight, in millis; the next button compares the first day of the
    // following month against it, so browsing cannot go past the month that was current at start.
    private var fetureEndDateLong = 0L
    private var macAddress = ""
    private var deviceId = ""
    private var currentDate = ""
    // Day strings in yyyy-MM-dd for the shown month, in order; stepYList, dayList and dateList are
    // filled in the same order, so index i means the same day in all four.
    private var monthDate = mutableListOf<String>()
    private var stepYList = mutableListOf<Double>()
    private var dayList = mutableListOf<Int>()
    private var dateList = mutableListOf<String>()
    // Shown year and month, month kept in 1 to 12; initView replaces these defaults before any
    // use.
    private var switchYear :Int= 2020
    private var switchMonth :Int= 12
    private var xTimes: Array<String>? = null
    override fun getContentViewResId(): Int {
        return R.layout.fragment_kcal_month
    }

    // Builds and attaches a new presenter on each call, so every getCaloriesDetail request goes
    // through a fresh one; needs an attached activity because of activity!!.
    override fun getPresenter(): CalorieDayPresenter? {
        val presenter = CalorieDayPresenter(activity!!)
        presenter.attach(this)
        return presenter
    }

    companion object {
        fun getInstance(): CaloriesMonthFragment {
            return CaloriesMonthFragment()
        }
    }

    override fun initData() {

    }

    override fun initView(view: View) {
        dataBaseUtils.getBindDeviceList()
        macAddress = LoginUtils.getInstance().getLastConnectMac()
        deviceId = LoginUtils.getInstance().getLastDeviceId()
        switchYear = DateUtils.getCurrentYear()
        val currentMonth = DateUtils.getCurrentMonth()
        switchMonth = currentMonth
        val currentDay = DateUtils.getMonthDayPosition()
        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())
        start_date_tv.text = DateUtils.getPastDate(currentDay - 1, currentDate)
        // Start goes currentDay - 1 days back from today and end goes forward by month length
        // minus currentDay; if currentDay is today's day of month, e.g. the 10th of a 31-day
        // month, that is 9 back and 21 ahead, the month's first and last day.
        end_date_tv.text = DateUtils.getFetureDate(getMonthDays(DateUtils.getCurrentYear(), currentMonth) - currentDay, currentDate)
        fetureEndDateLong = DateUtils.convertTimeToLong(end_date_tv.text.toString()+" 00:00:00", DateUtils.formaterYMDHMS)
        getMonthDateList(switchYear, switchMonth, getMonthDays(switchYear, switchMonth))
        getXMonthList(currentMonth)
        setCaloriesData()
    }

    private fun getCaloriesDetail() {
        var request = GetStepDetailRequest()
        request.startDate = start_date_tv.text.toString()
        request.endDate = end_date_tv.text.toString()
        request.type = 3
        getPresenter()!!.getStepDetail(deviceId, request)
    }

    override fun getStepDetailSuccessful(data: StepDistanceDetailInfo?) {
            // A reply that arrives after the view is gone is dropped.
            if (view == null) return
            setData2(data ?: StepDistanceDetailInfo())
    }

    override fun getStepDetailFailure(msg: String) {
    }

    override fun showLoading(isShow: Boolean, resId: Int) {
        // Forwards to the base class overload, which takes the resource id first.
        showLoading(resId, isShow)
    }

    @OnClick(
        R.id.next_date_btn,
        R.id.previous_date_btn
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.previous_date_btn -> {
                // Going back from January wraps to December of the previous year, e.g. 2021-01
                // becomes the range 2020-12-01 to 2020-12-31; this branch has no lower bound.
                switchMonth--
                if (switchMonth == 0) {
                    switchMonth = 12
                    switchYear--
                }
                var currentMonydays = getMonthDays(switchYear, switchMonth )
                start_date_tv.text = "$switchYear-${addZero(switchMonth)}-${addZero(1)}"
                end_date_tv.text = "$switchYear-${addZero(switchMonth)}-${addZero(currentMonydays)}"
                getMonthDateList(switchYear, switchMonth, currentMonydays)
                getXMonthList(switchMonth)
                setCaloriesData()
            }
            R.id.next_date_btn -> {
                // Midnight on the first day of the following month, wrapping December to January
                // of the next year.
                var nextMonthLong =
                    if (switchMonth + 1 == 13) DateUtils.convertTimeToLong("${switchYear + 1}-${addZero(1)}-${addZero(1)} 00:00:00", DateUtils.formaterYMDHMS)
                    else DateUtils.convertTimeToLong("${switchYear}-${addZero(switchMonth + 1)}-${addZero(1)} 00:00:00", DateUtils.formaterYMDHMS)
                // E.g. with fetureEndDateLong at 2020-12-31: from November, 2020-12-01 is earlier
                // so the move happens; from December, 2021-01-01 is not earlier so nothing
                // changes.
                if (nextMonthLong < fetureEndDateLong) {
                    switchMonth++
                    if (switchMonth == 13) {
                        switchMonth = 1
                        switchYear++
                    }
                    var currentMonydays = getMonthDays(switchYear, switchMonth )
                    start_date_tv.text = "$switchYear-${addZero(switchMonth)}-${addZero(1)}"
                    end_date_tv.text = "$switchYear-${addZero(switchMonth)}-${addZero(currentMonydays)}"
                    getMonthDateList(switchYear, switchMonth, currentMonydays)
                    getXMonthList(switchMonth)
                    setCaloriesData()
                }
            }
        }
    }

    private fun setData2(data: StepDistanceDetailInfo) {
        val details = data.details
        // Does nothing until setCaloriesData has filled stepYList; stepYs[i] matches monthDate[i]
        // because both come from the same month.
        if (ListUtil.isNoEmpty(stepYList)) {
            // Orders details by ascending startTime: a later o2 returns -1, so o1 goes first;
            // equal times return 1.
            details.sortWith(Comparator<StepDetail> { o1, o2 ->
                return@Comparator if ((DateUtils.convertTimeToLong(o2.startTime, DateUtils.formaterYMDHMS)
                        - DateUtils.convertTimeToLong(o1.startTime, DateUtils.formaterYMDHMS)) > 0) {
                    -1
                } else 1
            })
            val stepYs = stepYList.toTypedArray()
            var i = 0
            while (i < monthDate.size) {
                val dates = monthDate[i]
                // Only days with no local value take a server amount, divided by 1000 then
                // rounded; the loop does not stop at a match, so the last match, the latest after
                // the sort, wins.
                if (stepYs[i] == 0.0) {
                    for (stepDetail in details) {
                        if (dates == stepDetail.startTime.split(" ")[0]) stepYs[i] = StringUtils.
                        decimalAcquisition(stepDetail.amount.toDouble() / 1000)
                    }
                }
                i++
            }
            stepYList.clear()
            var count = 0
            var amountCal = 0.0
            // Total sums every day, while count only counts non-zero days, so the average ignores
            // empty days.
            for (d in stepYs) {
                stepYList.add(element = d)
                if (d != 0.0) {
                    count++
                    amountCal += d
                }
            }
            // Removes the previous chart so the layout holds one chart at a time.
            if (null != charView) char_view_lt.removeView(charView)
            charView = MonthDistanceCharViewFrameLayout(requireActivity(), xTimes!!, stepYList, dayList, dateList,
                R.drawable.day_char_view_bar, R.drawable.day_char_view_bar_click_red, R.drawable.kcal_red_rect, getResourcesColor(R.color.red_e20), getResourcesString(R.string.activity_kcal))
            char_view_lt.addView(charView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(activity, 360f)
            ))
            total_kcal_tv.text = StringUtils.decimalAcquisition(amountCal).toString()
            // Keeps the division defined for a month with no data: total 0 over count 1 gives 0.
            // With days 120, 0 and 80, the total is 200 and the average is 200 / 2 = 100.
            if (count == 0) count = 1
            average_kcal_tv.text = getResourcesString(R.string.data_average)+":"+ StringUtils.
            saveDoubleOne(amountCal/count) + " " + getResourcesString(R.string.activity_kcal)
        }
    }

    // Returns a new list that keeps the first copy of each value in original order; contains makes
    // it quadratic in list size.
    private fun deleteRepeat(data: MutableList<Int>): MutableList<Int> {
        var dataTem = mutableListOf<Int>()
        for (i in data.indices) {
            if (!dataTem.contains(data[i])) {
                dataTem.add(data[i])
            }
        }
        return dataTem
    }

    // Builds "yyyy-MM-dd" for days 1 to daysNum; daysNum 0 gives an empty list.
    private fun getMonthDateList(year: Int, month: Int, daysNum: Int) {
        monthDate.clear()
        for (i in 1 .. daysNum) {
            monthDate.add("${addZero(year)}-${addZero(month)}-${addZero(i)}")
        }
        LogUtils.i("month: $monthDate")
    }

    private fun getMonthDays(year: Int, month: Int): Int {
        LogUtils.i("日期 year: $year，month: $month")
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            // Gregorian leap rule: 2024 and 2000 give 29, 1900 gives 28.
            2 -> if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) 29 else 28
            4, 6, 9, 11 -> 30
            else -> 0
        }
    }

    // Sets axis labels for the first, middle and last day; February reads switchYear for its leap
    // check, and a month outside 1 to 12 leaves xTimes unchanged.
    private fun getXMonthList(month: Int) {
        var year = switchYear
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> xTimes = arrayOf("1", "16", "31")
            2 -> if (getMonthDays(year, 2) == 29) xTimes =
                arrayOf(
                    "1",
                    "15",
                    "29"
                ) else xTimes = arrayOf("1", "15", "28")
            4, 6, 9, 11 -> xTimes = arrayOf("1", "15", "30")
        }
    }

    // Strips at most one leading zero, so "05" gives 5 and "10" gives 10; an empty string throws.
    private fun deleteZero(str: String): Int {
        return if (str[0] == '0') {
            str.substring(1, str.length).toInt()
        } else {
            str.toInt()
        }
    }

    // Pads only values below 10, so 5 gives "05" while 12 and years pass unchanged.
    private fun addZero(t: Int): String {
        return if (t < 10) "0$t" else "$t"
    }

    private fun setCaloriesData() {
        // Local day totals (kcal) first, then the server fills the days still at 0.
        stepYList.clear()
        dayList.clear()
        dateList.clear()
        for (date in monthDate) {
            // A day with no local record counts as 0, which leaves it open to the server value in
            // setData2.
            stepYList.add(StringUtils.decimalAcquisition((dataBaseUtils.getIndexStepData(macAddress, date)?.calories ?: 0f).toDouble()))
            // Zero-based day index, e.g. "2020-12-05" gives 4.
            dayList.add(deleteZero(date.split("-")[2]) - 1)
            dateList.add(date)
        }
        // Draws the local values straight away; the reply to the request that follows redraws with
        // server fills.
        setData2(StepDistanceDetailInfo())
        getCaloriesDetail()
    }
}
