/*
 * Shows one day's distance as a 24-bar hourly chart with a daily total. The date text view holds
 * the shared state: initView sets it to today, the date buttons shift it by one day, and
 * getDistanceDetail reads it back to build the request, so the label must change before each
 * request. The presenter answers through getStepDetailSuccessful, where setData groups records by
 * hour, converts metres to the chosen unit, rebuilds the chart and writes the total.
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
import com.brasavel.connect.activity.widget.DayDistanceCharViewFrameLayout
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

class DistanceDayFragment : BaseFragment(), DistanceDayContract.View {

    /**
     * Kept so that the next setData call can remove the old chart from char_view_lt before adding
     * a new one.
     */
    private var charView: DayDistanceCharViewFrameLayout? = null
    /**
     * Set once in initView, it picks both the unit label and the divisor used in setData, so the
     * two always agree.
     */
    private var isMetricUnit = false
    private var dataBaseUtils = DataBaseUtils.getInstance()
    private var macAddress = ""
    private var deviceId = ""
    private var currentDate = ""
    private var unitStr = ""
    companion object {
        fun getInstance(): DistanceDayFragment {
            return DistanceDayFragment()
        }
    }

    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId, isShow)
    }

    override fun getStepDetailSuccessful(data: StepDistanceDetailInfo?) {
        // A reply that arrives after the view is gone is dropped.
        if (data != null && view != null) {
            setData(data.details)
        }
    }

    /**
     * On failure nothing changes, so the chart and total from the last good reply stay on screen.
     */
    override fun getStepDetailFailure(msg: String) {
    }

    override fun getContentViewResId() = R.layout.fragment_distance_day
    /**
     * Each call builds a new presenter and attaches this view to it, and getDistanceDetail calls
     * this for every request.
     */
    override fun getPresenter(): DistanceDayPresenter {
        val presenter = DistanceDayPresenter(requireActivity())
        presenter.attach(this)
        return presenter
    }

    override fun initView(view: View) {
        // A missing preference defaults to true, so metric units are the default.
        isMetricUnit =
            SharedPreferencesUtils.getParam(requireActivity(), BlueToothCode.IS_METRIC, true) as Boolean
        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())
        this.view?.findViewById<AppCompatTextView>(R.id.date_tv)!!.text =
            currentDate
        unitStr = if (isMetricUnit) {
            getResourcesString(R.string.activity_km)
        } else {
            getResourcesString(R.string.activity_mile)
        }
        this.view?.findViewById<AppCompatTextView>(R.id.distance_unit_tv)!!.text =
            unitStr
        macAddress = LoginUtils.getInstance().getLastConnectMac()
        deviceId = LoginUtils.getInstance().getLastDeviceId()
        setDistanceData(this.view?.findViewById<AppCompatTextView>(R.id.date_tv)!!.text.toString())
    }

    override fun initData() {
    }

    private fun getDistanceDetail() {
        val request = GetStepDetailRequest()
        // Start and end are both the shown date, so the request covers a single day.
        request.startDate = view?.findViewById<AppCompatTextView>(R.id.date_tv)!!.text.toString()
        request.endDate = view?.findViewById<AppCompatTextView>(R.id.date_tv)!!.text.toString()
        request.type = 1
        getPresenter().getStepDetail(deviceId, request)
    }

    @OnClick(R.id.previous_date_btn, R.id.next_date_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.next_date_btn -> {
                // Midnight of today in milliseconds, the upper limit for moving forward.
                val btn =
                    DateUtils.convertTimeToLong(DateUtils.getCurrentDate() + " 00:00:00", DateUtils.getFormaterYMDHMS())
                // Midnight of the day after the shown date; if it is later than today's midnight
                // the click is ignored, so from today nothing happens, while from yesterday the
                // two are equal and the move is allowed.
                val tempTime = DateUtils.convertTimeToLong(DateUtils.getFetureDate(1,this.view?.findViewById<AppCompatTextView>(R.id.date_tv)!!.text.toString()
                ) + " 00:00:00", DateUtils.getFormaterYMDHMS()
                )
                // Never move past today
                if (tempTime > btn) {
                } else {
                    this.view?.findViewById<AppCompatTextView>(R.id.date_tv)!!.text =
                        DateUtils.getFetureDate(1, this.view?.findViewById<AppCompatTextView>(R.id.date_tv)!!.text.toString())
                    setDistanceData(this.view?.findViewById<AppCompatTextView>(R.id.date_tv)!!.text.toString())
                }
            }
            // Going back has no lower limit.
            R.id.previous_date_btn -> {
                this.view?.findViewById<AppCompatTextView>(R.id.date_tv)!!.text =
                    DateUtils.getPastDate(1, this.view?.findViewById<AppCompatTextView>(R.id.date_tv)!!.text.toString())
                setDistanceData(this.view?.findViewById<AppCompatTextView>(R.id.date_tv)!!.text.toString())
            }
        }
    }
    private fun setDistanceData(date: String) {
        // Hourly distances come from the server only; the request reads the shown date back.
        getDistanceDetail()
    }

    private fun setData(details: List<StepDetail>) {
        val distances = ArrayList<Double>()
        val times = ArrayList<Int>()
        // With an empty list both lists stay empty, so the chart gets no bars and the total is
        // 0.0; otherwise the records are sorted by startTime, earliest first.
        if (ListUtil.isNoEmpty(details)) {
            (details as MutableList<StepDetail>).sortWith { p0, p1 ->
                if (DateUtils.convertTimeToLong(
                        p1.startTime,
                        DateUtils.getFormaterYMDHMS()
                    ) - DateUtils.convertTimeToLong(
                        p0.startTime,
                        DateUtils.getFormaterYMDHMS()
                    ) > 0
                ) -1
                else 1
            }
            // Every hour from 0 to 23 scans all records, so a record counts toward the hour of its
            // startTime and hours with no records get 0.0.
            for (i in 0..23) {
                times.add(i)
                var temp = 0.0
                for (bean in details) {
                    // Takes the hour from the time part after the space, e.g. "08:15:00" gives
                    // "08", which deleteZero turns into 8.
                    val hours = deleteZero(bean.startTime.split(" ")[1].split(":")[0])
                    if (i == hours)  {
                        // Metres to kilometres or miles
                        val distanceInMeter = if (isMetricUnit) {
                              bean.amount.toDouble() / 1000
                        } else {
                            // Divides by 1.609344 to turn kilometres into miles, e.g. 1500 m gives
                            // 1.5 km, or about 0.93 miles.
                            bean.amount.toDouble() / 1000 / 1.609344
                        }
                        temp += distanceInMeter
                    }
                }
                val distance = StringUtils.decimalAcquisition(temp)
                // Any rounded value whose text starts with "0.0", such as 0.04, is stored as
                // exactly 0.0.
                if (distance.toString().substring(0, 3) == "0.0") {
                    distances.add(0.0)
                } else {
                    distances.add(distance)
                }
            }
        }
        // The total adds the rounded hourly values, not the raw amounts, so it matches the sum of
        // the bars.
        var totalDistance = 0.0
        for (i in distances) {
            totalDistance += i
            LogUtils.i("距离 服务器 step: $i")
        }
        // The old chart is removed first so that redraws for a new date don't stack charts in the
        // frame.
        if (charView != null) {
            view?.findViewById<FrameLayout>(R.id.char_view_lt)!!.removeView(charView)
        }
        charView = DayDistanceCharViewFrameLayout(
            requireActivity(),
            times,
            distances,
            R.drawable.day_char_view_bar,
            R.drawable.day_char_view_bar_click_green,
            R.drawable.distance_green_rect,
            getResourcesColor(R.color.green_65c),
            unitStr
        )
        // The chart fills the width at a fixed height of 360 dp.
        view?.findViewById<FrameLayout>(R.id.char_view_lt)!!.addView(
            charView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(activity, 360F)
            )
        )
        view?.findViewById<AppCompatTextView>(R.id.total_distance_tv)!!.text =
            "${StringUtils.decimalAcquisition(totalDistance)}"
    }

    /**
     * Drops one leading zero, so "08" becomes 8 and "00" becomes 0; other strings are parsed as
     * they are.
     */
    private fun deleteZero(char: String): Int {
        if (char[0] == '0') {
            return char.substring(1, char.length).toInt()
        }
        return char.toInt()
    }

    /**
     * Keeps the first occurrence of each value in order, e.g. [3, 1, 3, 2] becomes [3, 1, 2].
     */
    private fun deleteRepeat(list: List<Int>): MutableList<Int> {
        val result: MutableList<Int> = ArrayList()
        for (i in list.indices) {
            val text = list[i]
            if (!result.contains(text)) {
                result.add(text)
            }
        }
        return result
    }

}
