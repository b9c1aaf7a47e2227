/*
 * Shows a seven-day distance bar chart for the last connected device and lets the user step
 * between weeks. initView reads the unit setting, works out the current week's dates, fills
 * weekDate and then calls setDistanceData. setDistanceData loads each day's total from the local
 * database, draws the chart right away, and then asks the presenter for server details.
 * getStepDetailSuccessful calls setData2 again so server values fill only the days still at 0.
 * weekDate and stepYList are matched by index, so getWeekDateList must run before setDistanceData.
 */
package com.brasavel.connect.activity.ui.fragment

import android.view.View
import android.widget.FrameLayout

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.activity.contract.DistanceDayContract
import com.brasavel.connect.activity.entity.StepDistanceDetailInfo
import com.brasavel.connect.activity.presenter.DistanceDayPresenter
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.activity.widget.WeekDistanceCharViewFrameLayout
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
import kotlinx.android.synthetic.main.fragment_distance_week.*

class DistanceWeekFragment : BaseFragment(), DistanceDayContract.View {
    private var isMetricUnit: Boolean = false
    private var dataBaseUtils = DataBaseUtils.getInstance()
    private var macAddress: String = ""
    private var deviceId: String = ""
    private var charView: WeekDistanceCharViewFrameLayout? = null
    // Midnight of the current week's last day in millis, set once in initView; the next button
    // never moves past this bound.
    private var fetureEndDateLong = 0L
    private var currentDate: String = ""
    private var weekDate = mutableListOf<String>()
    // Distance per day in km or miles, in the same order as weekDate.
    private var stepYList = mutableListOf<Double>()
    private var unitStr = ""

    companion object {
        fun getInstance(): DistanceWeekFragment {
            return DistanceWeekFragment()
        }
    }

    override fun getContentViewResId(): Int {
        return R.layout.fragment_distance_week
    }

    override fun initView(root: View) {
        // If no unit preference has been saved, metric is assumed.
        isMetricUnit = SharedPreferencesUtils.getParam(requireActivity(), BlueToothCode.IS_METRIC, true) as Boolean
        if (isMetricUnit) {
            unitStr = getResourcesString(R.string.activity_km)
        } else {
            unitStr = getResourcesString(R.string.activity_mile)
        }
        distance_unit_tv.text = unitStr

        macAddress = LoginUtils.getInstance().lastConnectMac
        deviceId = LoginUtils.getInstance().lastDeviceId
        // weekPosition is today's offset into its week. The start date is that many days back and
        // the end is 6 - weekPosition days ahead, so the range always covers seven days. For
        // example, 2 gives two days back and four ahead.
        val weekPosition = DateUtils.getWeekPosition()
        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())
        start_date_tv.text = DateUtils.getPastDate(weekPosition, currentDate)
        end_date_tv.text = DateUtils.getFetureDate(7 - weekPosition - 1, currentDate)
        // The time part is appended so the string matches the date-time formatter.
        fetureEndDateLong = DateUtils.convertTimeToLong(end_date_tv.text.toString() + " 00:00:00", DateUtils.getFormaterYMDHMS())

        getWeekDateList(start_date_tv.text.toString())
        setDistanceData()
    }

    override fun initData() {

    }


    private fun getDistanceDetail() {
        val request = GetStepDetailRequest()
        request.startDate = start_date_tv.text.toString()
        request.endDate = end_date_tv.text.toString()
        request.type = 2
        getPresenter().getStepDetail(deviceId, request)
    }

    override fun getStepDetailSuccessful(data: StepDistanceDetailInfo?) {
        // A null response is treated as empty info, so the local values are still redrawn.
        setData2(data ?: StepDistanceDetailInfo())
    }

    // On failure the chart drawn from local data alone stays on screen.
    override fun getStepDetailFailure(msg: String) {
    }

    @OnClick(R.id.previous_date_btn, R.id.next_date_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.previous_date_btn -> {
                // Going back has no lower bound; both ends shift by seven days.
                start_date_tv.text = DateUtils.getPastDate(7, start_date_tv.text.toString())
                end_date_tv.text = DateUtils.getPastDate(7, end_date_tv.text.toString())

                getWeekDateList(start_date_tv.text.toString())
                setDistanceData()

            }

            R.id.next_date_btn -> {

                // only move forward while the next week starts before the current week's end
                if (DateUtils.convertTimeToLong(DateUtils.getFetureDate(7, start_date_tv.text.toString()) + " 00:00:00", DateUtils.getFormaterYMDHMS()) < fetureEndDateLong) {
                    // Trace: in the current week, start + 7 is the day after the end, so the step
                    // is refused. One week back, start + 7 is the current week's start, which
                    // comes before the end, so the step is allowed.
                    start_date_tv.text = DateUtils.getFetureDate(7, start_date_tv.text.toString())
                    end_date_tv.text = DateUtils.getFetureDate(7, end_date_tv.text.toString())
                    getWeekDateList(start_date_tv.text.toString())
                    setDistanceData()
                }
            }
        }
    }

    private fun setDistanceData() {
        // Local day totals (km, or miles) first, then the server fills the days still at 0.
        stepYList.clear()
        for (date in weekDate) {
            // The stored distance is used as km, and a day with no record counts as 0.
            val km = (dataBaseUtils.getIndexStepData(macAddress, date)?.distance ?: 0f).toDouble()
            // Miles are km divided by 1.609344; for example, 5 km becomes about 3.107 before
            // rounding.
            stepYList.add(StringUtils.decimalAcquisition(if (isMetricUnit) km else km / 1.609344))
        }
        // The first draw uses local values only. The server request then answers through
        // getStepDetailSuccessful.
        setData2(StepDistanceDetailInfo())
        getDistanceDetail()
    }

    private fun setData2(stepDetailInfo: StepDistanceDetailInfo) {
        if (ListUtil.isNoEmpty(stepYList)) {
            if (ListUtil.isNoEmpty(weekDate)) {
                val stepList = stepDetailInfo.details
                // Records are sorted by start time ascending, so the inner loop takes the earliest
                // record of each day.
                stepList!!.sortWith(Comparator { o1, o2 ->
                    DateUtils.convertTimeToLong(
                        o1!!.startTime,
                        DateUtils.getFormaterYMDHMS()
                    ).compareTo(
                        DateUtils.convertTimeToLong(
                            o2!!.startTime,
                            DateUtils.getFormaterYMDHMS()
                        )
                    )
                })
                val stepYArray = stepYList.toTypedArray()
                for (i in weekDate.indices) {
                    val dateStr = weekDate[i]

                    LogUtils.i("步数周 stepYArray[$i]: " + stepYArray[i])
                    // Only a day at exactly 0.0 takes the server value; a non-zero local value
                    // always wins.
                    if (stepYArray[i] == 0.0) {
                        for (j in stepList.indices) {
                            // Only the date part before the space is compared with the week's date
                            // string.
                            if (dateStr == stepList[j]!!.startTime!!.split(" ")[0]) {
                                if (isMetricUnit) {
                                    // amount is divided by 1000 to match the km values. For
                                    // example, 2500 becomes 2.5 km, or about 1.553 miles in the
                                    // branch below.
                                    stepYArray[i] = StringUtils.decimalAcquisition(
                                        stepDetailInfo.details!![j]!!.amount / 1000.toDouble()
                                    )
                                } else {
                                    stepYArray[i] = StringUtils.decimalAcquisition(
                                        (stepDetailInfo.details!![j]!!.amount / 1000.toDouble() / 1.609344)
                                    )
                                }
                                break
                            }
                        }
                    }
                }
                // stepYList is rebuilt from the merged array, so the filled values stay for later
                // redraws.
                stepYList.clear()
                var distanceCount = 0.0
                var countDistanceSize = 0
                for (i in stepYArray.indices) {
                    stepYList.add(stepYArray[i])
                    // Days at 0 are left out of the average. For example, 3.0, 0 and 5.0 give a
                    // total of 8.0 over 2 days, an average of 4.0.
                    if (stepYArray[i] != 0.0) {
                        countDistanceSize++
                        distanceCount += stepYArray[i]
                    }
                }
                LogUtils.i("步数周 stepYList " + stepYList)
                // The previous chart is removed first so redraws do not stack views in the
                // container.
                if (charView != null) {
                    char_view_lt.removeView(charView)
                }
                charView = WeekDistanceCharViewFrameLayout(
                    requireActivity(),
                    stepYList,
                    weekDate,
                    R.drawable.day_char_view_bar,
                    R.drawable.day_char_view_bar_click_green,
                    R.drawable.distance_green_rect,
                    getResourcesColor(R.color.green_65c),
                    unitStr
                )
                // The chart height is 360dp converted to pixels for this screen.
                char_view_lt.addView(
                    charView!!,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(activity, 360f)
                    )
                )
                total_distance_tv.text = "${StringUtils.decimalAcquisition(distanceCount)}"
                // This avoids dividing by zero. With no distance the average is 0.0.
                if (countDistanceSize == 0) {
                    countDistanceSize = 1
                }
                val averageDistanceVal = distanceCount / countDistanceSize
                LogUtils.i("setData2 averageDistanceVal:"+averageDistanceVal)
                val averageDistance = StringUtils.decimalAcquisition(averageDistanceVal)
                LogUtils.i("setData2 averageDistance:"+averageDistance)
                average_distance_tv.text =
                    getResourcesString(R.string.data_average) + ": " + averageDistance + " " + unitStr

            }
        }
    }

    // Keeps the first occurrence of each value in its original order, with a linear contains check
    // per item.
    private fun deleteRepeat(data: List<Int>): List<Int> {
        val newList = mutableListOf<Int>()
        for (item in data) {
            if (!newList.contains(item)) {
                newList.add(item)
            }
        }
        return newList
    }

    // Fills weekDate with orgDate and the six days after it.
    private fun getWeekDateList(orgDate: String) {
        weekDate.clear()
        for (i in 0..6) {
            val date = DateUtils.getFetureDate(i, orgDate)
            weekDate.add(date)
        }
        LogUtils.i("week: $weekDate")
    }

    override fun showLoading(isShow: Boolean, msgId: Int) {
        // Forwards to the base class, whose parameters come in the opposite order.
        showLoading(msgId, isShow)
    }

    override fun getPresenter(): DistanceDayPresenter {
        // Each call builds a new presenter and attaches this fragment to it as the view.
        return DistanceDayPresenter(requireActivity()).apply { attach(this@DistanceWeekFragment) }
    }

}
