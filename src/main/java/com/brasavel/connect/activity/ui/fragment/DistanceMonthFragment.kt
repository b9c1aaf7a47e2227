/*
 * Shows one month of daily distances as a bar chart, with the month's total and average in km or
 * miles. initView picks the current month and the unit. setDistanceData then reads each day's
 * distance from the local database, draws it through setData2, and asks the presenter for the
 * server's detail for the same date range. The success callback runs setData2 again to fill in
 * days that are still zero. The previous and next buttons change switchYear and switchMonth,
 * rewrite the date labels and rebuild the per-day lists before reloading. monthDate, stepYList,
 * dayList and dateList line up by index and must be rebuilt together.
 */
package com.brasavel.connect.activity.ui.fragment

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.activity.contract.DistanceDayContract
import com.brasavel.connect.activity.entity.StepDetail
import com.brasavel.connect.activity.entity.StepDistanceDetailInfo
import com.brasavel.connect.activity.presenter.DistanceDayPresenter
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.activity.widget.MonthDistanceCharViewFrameLayout
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils
import kotlinx.android.synthetic.main.fragment_distance_month.*

class DistanceMonthFragment : BaseFragment(), DistanceDayContract.View {

    // Axis labels set by getXMonthList; setData2 dereferences this with !!, so getXMonthList must
    // run before any draw.
    private var xTimes: Array<String>? = null
    private var dataBaseUtils: DataBaseUtils = DataBaseUtils.getInstance()
    // Key for the local database lookup, while deviceId goes to the server request.
    private var macAddress = ""
    private var deviceId = ""
    private var currentDate: String = ""
    private val monthDate: MutableList<String> = ArrayList();//存储月日期
    // Index i holds the rounded distance for monthDate[i], in km or miles depending on
    // isMetricUnit.
    private val stepYList: MutableList<Double> = ArrayList();//存储每日距离
    // Zero-based day of month per entry, e.g. the 7th is stored as 6.
    private val dayList: MutableList<Int> = ArrayList();//一个月中天数
    private val dateList: MutableList<String> = ArrayList();//一个月中日期

    // The chart currently inside char_view_lt; each setData2 removes it and adds a new one.
    private var charView: MonthDistanceCharViewFrameLayout? = null
    // Midnight of the current month's last day; next_date_btn only moves to a month whose first
    // day is earlier than this, so the shown month never goes past the current one.
    private var fetureEndDateLong: Long = 0
    // The shown year and month; onClick wraps the month so it stays in 1..12.
    private var switchYear: Int = 2020
    private var switchMonth: Int = 12
    private var isMetricUnit = false
    private var unitStr = ""

    // Each call builds a new presenter and attaches this fragment as its view.
    override fun getPresenter(): DistanceDayPresenter {
        return DistanceDayPresenter(requireActivity()).apply {
            attach(this@DistanceMonthFragment)
        }
    }

    companion object {
        fun getInstance(): DistanceMonthFragment {
            return DistanceMonthFragment()
        }
    }

    override fun getContentViewResId(): Int {
        return R.layout.fragment_distance_month
    }

    // With day = 10 in a 30-day month, the start label is 9 days before today and the end label is
    // 20 days after it, giving the 1st and the 30th.
    override fun initView(view: View) {
        isMetricUnit =
            SharedPreferencesUtils.getParam(requireActivity(), BlueToothCode.IS_METRIC, true) as Boolean

        if (isMetricUnit) {
            unitStr = getResourcesString(R.string.activity_km)
        } else {
            unitStr = getResourcesString(R.string.activity_mile)
        }

        distance_unit_tv.text = unitStr

        macAddress = LoginUtils.getInstance().lastConnectMac
        deviceId = LoginUtils.getInstance().lastDeviceId
        switchYear = DateUtils.getCurrentYear()
        switchMonth = DateUtils.getCurrentMonth()
        val day = DateUtils.getMonthDayPosition()
        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())
        start_date_tv.text = DateUtils.getPastDate(day - 1, currentDate)
        val dayNum: Int = getMonthDays(DateUtils.getCurrentYear(), switchMonth)
        end_date_tv.text =
            DateUtils.getFetureDate(dayNum - day, currentDate)
        // The time suffix is appended so the date parses with the full date-time formatter.
        fetureEndDateLong = DateUtils.convertTimeToLong(
            end_date_tv.text.toString() + " 00:00:00",
            DateUtils.getFormaterYMDHMS()
        )

        // Builds the month lists first, because setDistanceData iterates monthDate and setData2
        // needs xTimes.
        getMonthDateList(switchYear, switchMonth, getMonthDays(switchYear, switchMonth))
        getXMonthList(switchMonth)

        setDistanceData()
    }

    override fun initData() {
    }

    // Reads the range from the two date labels, so callers must set the labels before calling
    // this.
    private fun getDistanceDetail() {
        val request = GetStepDetailRequest().apply {
            startDate = start_date_tv.text.toString()
            endDate = end_date_tv.text.toString()
            type = 3
        }
        getPresenter().getStepDetail(
            deviceId,
            request
        )
    }


    override fun getStepDetailSuccessful(data: StepDistanceDetailInfo?) {
        // A null result is treated as empty, which redraws the current values unchanged.
        setData2(data ?: StepDistanceDetailInfo())
    }

    // On failure, the chart keeps the values drawn from local data.
    override fun getStepDetailFailure(msg: String) {

    }

    @OnClick(
        R.id.previous_date_btn,
        R.id.next_date_btn
    )
    fun onClick(view: View) {
        val day: Int
        when (view.id) {
            R.id.next_date_btn -> {
                val switchYearMonthDateLong: Long
                // Builds the first day of the following month, rolling December over to January of
                // the next year.
                if (switchMonth + 1 == 13) {
                    switchYearMonthDateLong = DateUtils.convertTimeToLong(
                        "${switchYear + 1}-${addZero(1)}-${addZero(1)} 00:00:00",
                        DateUtils.getFormaterYMDHMS()
                    )
                } else {
                    switchYearMonthDateLong = DateUtils.convertTimeToLong(
                        "$switchYear-${addZero(switchMonth + 1)}-${addZero(1)} 00:00:00",
                        DateUtils.getFormaterYMDHMS()
                    )
                }
                // If the current month is the shown one, the next month's first day lies past
                // fetureEndDateLong and nothing changes.
                if (switchYearMonthDateLong < fetureEndDateLong) {
                    switchMonth += 1
                    if (switchMonth == 13) {
                        switchMonth = 1
                        switchYear += 1
                    }
                    val date =
                        getMonthDays(switchYear, switchMonth)
                    start_date_tv.text = "${switchYear}-${addZero(
                        switchMonth
                    )}-${addZero(
                        1
                    )}"
                    end_date_tv.text =
                        "${switchYear}-${addZero(
                            switchMonth
                        )}-${addZero(
                            date
                        )}"
                    getMonthDateList(switchYear, switchMonth, date)
                    getXMonthList(switchMonth)
                    setDistanceData()
                }
            }
            // Has no lower limit, so the user can page back any number of months.
            R.id.previous_date_btn -> {
                switchMonth -= 1
                if (switchMonth == 0) {
                    switchMonth = 12
                    switchYear -= 1
                }
                val date =
                    getMonthDays(switchYear, switchMonth)
                day = date
                start_date_tv.text = "${switchYear}-${addZero(
                    switchMonth
                )}-${addZero(
                    1
                )}"
                end_date_tv.text =
                    "${switchYear}-${addZero(
                        switchMonth
                    )}-${addZero(
                        day
                    )}"
                getMonthDateList(switchYear, switchMonth, day)
                getXMonthList(switchMonth)
                setDistanceData()
            }
        }
    }

    // Fills days that are still 0 with server amounts, then redraws the chart and the total and
    // average labels.
    private fun setData2(data: StepDistanceDetailInfo) {
        val details: MutableList<StepDetail> = data.details
        // Nothing is drawn or totalled unless the daily values are there.
        if (ListUtil.isNoEmpty(stepYList)) {
            //按时间升序
            details.sortWith(Comparator { d1, d2 ->
                val d1Time: Long =
                    DateUtils.convertTimeToLong(
                        d1.startTime,
                        DateUtils.getFormaterYMDHMS()
                    )
                val d2Time: Long =
                    DateUtils.convertTimeToLong(
                        d2.startTime,
                        DateUtils.getFormaterYMDHMS()
                    )
                // Returns -1 when d1 starts earlier, so details end up in ascending startTime
                // order.
                if ((d2Time - d1Time) > 0) {
                    -1
                } else {
                    1
                }
            })

            val stepListValueArray: Array<Double> = stepYList.toTypedArray()
            val length: Int = monthDate.size
            val step = 1
            // Walks every day index; this relies on stepYList having the same size as monthDate.
            for (i in 0..(length - step)) {
                val day = monthDate[i]
                // Only days with no local value take a server value.
                if (stepListValueArray[i] == 0.0) {
                    // Every match overwrites the value, and the list is ascending, so the latest
                    // detail of that day wins.
                    for (stepDetail in details) {
                        // Compares the date part of startTime, before the space, with the
                        // monthDate string, so both must use the same date format.
                        if (day == stepDetail.startTime.split(" ")[0]) {
                            if (isMetricUnit) {
                                // Divides amount by 1000, so an amount of 2500 gives 2.5 before
                                // rounding.
                                stepListValueArray[i] =
                                    StringUtils.decimalAcquisition(stepDetail.amount.toDouble() / 1000)
                                        .toDouble()
                            } else {
                                // Divides by 1000 and then by 1.609344, so 2500 gives about 1.553
                                // before rounding.
                                stepListValueArray[i] =
                                    StringUtils.decimalAcquisition(stepDetail.amount.toDouble() / 1000 / 1.609344)
                                        .toDouble()
                            }
                        }
                    }
                }
            }

            var num = 0
            var totalCount = 0.0
            //处理数据
            stepYList.clear()
            for (stepVal in stepListValueArray) {
                stepYList.add(stepVal)
                if (stepVal != 0.0) {
                    num += 1;
                    totalCount += stepVal
                }
            }

            /**
             * 先删除数据再添加
             */
            charView?.let {
                // Removes the previous chart so the charts do not stack inside char_view_lt.
                char_view_lt.removeView(charView)
            }
            charView = MonthDistanceCharViewFrameLayout(
                requireActivity(),
                xTimes!!,
                stepYList,
                dayList,
                dateList,
                R.drawable.day_char_view_bar,
                R.drawable.day_char_view_bar_click_green,
                R.drawable.distance_green_rect,
                getResourcesColor(R.color.green_65c),
                unitStr
            )
            // Fixed height of 360dp, converted to pixels for this screen.
            char_view_lt.addView(
                charView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(activity, 360f)
                )
            )

            //显示总距离和平均距离
            total_distance_tv.text =
                StringUtils.decimalAcquisition(totalCount).toString()
            // num counts only non-zero days, so the average covers days with data. If every day is
            // zero, num becomes 1 to avoid dividing by zero; the total and average are then 0.0. Example: 2.0 and 4.0 on two days give a total of 6.0 and an
            // average of 3.0.
            if (num == 0) num = 1;
            val averageDistanceVal = totalCount / num
            LogUtils.i("setData2 averageDistanceVal:" + averageDistanceVal)
            val averageDistance = StringUtils.decimalAcquisition(averageDistanceVal)
            LogUtils.i("setData2 averageDistance:" + averageDistance)
            average_distance_tv.text =
                getResourcesString(R.string.data_average) + ": " + averageDistance + " " + unitStr
        }
    }

    // Keeps the first occurrence of each value in order, e.g. [3, 1, 3, 2] gives [3, 1, 2].
    private fun deleteRepeat(data: List<Int>): List<Int> {
        val num = ArrayList<Int>()
        data.indices.forEach {
            if (!num.contains(data[it])) {
                num.add(data[it])
            }
        }
        return num
    }

    // For month 3 with dayNum 31, builds 31 strings ending in -03-01 through -03-31, zero-padded
    // to match server dates.
    private fun getMonthDateList(year: Int, month: Int, dayNum: Int) {
        monthDate.clear()
        for (i in 1..dayNum) {
            monthDate.add(addZero(year) + "-" + addZero(month) + "-" + addZero(i))
        }
        LogUtils.i("month: $monthDate")
    }

    // Uses the Gregorian leap rule: 1900 gives 28 and 2000 gives 29. Any month outside 1..12
    // returns 0.
    private fun getMonthDays(year: Int, month: Int): Int {
        var days = 0
        LogUtils.i("日期 year: $year，month: $month")
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> days = 31
            4, 6, 9, 11 -> days = 30
            2 -> if (year % 4 == 0 && year % 100 !== 0 || year % 400 == 0) {
                days = 29
            } else {
                days = 28
            }
        }
        return days
    }

    // The labels mark the first, middle and last day of the month. February is checked against the
    // shown year, switchYear.
    private fun getXMonthList(month: Int) {
        val currentYear = switchYear
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> xTimes = arrayOf("1", "16", "31")
            4, 6, 9, 11 -> xTimes = arrayOf("1", "15", "30")
            2 -> if (currentYear % 4 == 0 && currentYear % 100 != 0 || currentYear % 400 == 0) {
                xTimes = arrayOf("1", "15", "29")
            } else {
                xTimes = arrayOf("1", "15", "28")
            }
        }
    }

    private fun deleteZero(str: String): Int {
        // Drops a single leading zero, so "07" gives 7 and "10" stays 10.
        return if (str[0] == '0') {
            val len = str.length
            val str2 = str.substring(1, len)
            Integer.valueOf(str2)
        } else {
            Integer.valueOf(str)
        }
    }

    private fun addZero(t: Int): String {
        // Pads only values below 10, e.g. 5 becomes "05"; years pass through unchanged.
        return if (t < 10) {
            "0$t"
        } else {
            t.toString()
        }
    }

    override fun showLoading(isShow: Boolean, resId: Int) {
        // The base method takes its arguments in the opposite order.
        showLoading(resId, isShow)
    }

    private fun setDistanceData() {
        // Local day totals (km, or miles) first, then the server fills the days still at 0.
        stepYList.clear()
        dayList.clear()
        dateList.clear()
        for (date in monthDate) {
            // A day with no database record counts as 0, so the server may fill it later.
            val km = (dataBaseUtils.getIndexStepData(macAddress, date)?.distance ?: 0f).toDouble()
            stepYList.add(StringUtils.decimalAcquisition(if (isMetricUnit) km else km / 1.609344))
            // The day part of the date, minus one, gives the zero-based day index.
            dayList.add(deleteZero(date.split("-")[2]) - 1)
            dateList.add(date)
        }
        // Empty details make setData2 draw the local values at once, before the server replies.
        setData2(StepDistanceDetailInfo())
        getDistanceDetail()
    }
}
