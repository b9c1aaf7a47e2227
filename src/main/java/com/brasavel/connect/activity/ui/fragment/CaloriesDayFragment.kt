/*
 * Shows one day's calories as an hourly bar chart plus a total, and lets the user step the day
 * back, or forward no further than today. The date label holds the chosen day: initView writes
 * today into it, the buttons rewrite it, and getCaloriesDetail reads it back to build a one-day
 * request for the presenter. The answer arrives in getStepDetailSuccessful, which hands the detail
 * list to setData. setData buckets the entries into 24 hours, sums them, and replaces the chart
 * view and the total text.
 */
package com.brasavel.connect.activity.ui.fragment

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.activity.contract.CalorieDayContract
import com.brasavel.connect.activity.entity.StepDetail
import com.brasavel.connect.activity.entity.StepDistanceDetailInfo
import com.brasavel.connect.activity.presenter.CalorieDayPresenter
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.activity.widget.DayDistanceCharViewFrameLayout
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.StringUtils

class CaloriesDayFragment : BaseFragment(), CalorieDayContract.View {
    private var charView: DayDistanceCharViewFrameLayout? = null
    private var dataBaseUtils: DataBaseUtils = DataBaseUtils.getInstance();
    private var macAddress = "";
    private var deviceId = "";
    private var currentDate = "";

    companion object {
        fun getInstance() = CaloriesDayFragment()
    }

    override fun getContentViewResId(): Int = R.layout.fragment_kcal_day


    public override fun getPresenter(): CalorieDayPresenter {
        // Builds and attaches a new CalorieDayPresenter on each call, so every getCaloriesDetail
        // request goes through a fresh presenter attached to this view.
        var calorieDayPresenter = CalorieDayPresenter(requireActivity())
        calorieDayPresenter.attach(this);
        return calorieDayPresenter;
    }

    override fun initData() {
    }

    override fun initView(view: View) {
        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())
        requireView().findViewById<AppCompatTextView>(
            R.id.date_tv
        ).text = currentDate
        // deviceId is read once here and reused by every later request from this fragment.
        macAddress = LoginUtils.getInstance().getLastConnectMac()
        deviceId = LoginUtils.getInstance().getLastDeviceId()
        setCaloriesData(
            requireView().findViewById<AppCompatTextView>(
                R.id.date_tv
            ).text.toString()
        )

    }

    /**
     * A null result draws an empty day.
     */
    override fun getStepDetailSuccessful(data: StepDistanceDetailInfo?) {
        setData(data?.details ?: mutableListOf())
    }

    override fun getStepDetailFailure(msg: String) {

    }

    private fun getCaloriesDetail() {
        // Start and end date are both the shown day, so the request covers exactly one day; type
        // is fixed at 1.
        var request = GetStepDetailRequest().apply {
            startDate = requireView().findViewById<AppCompatTextView>(R.id.date_tv).text.toString()
            endDate = requireView().findViewById<AppCompatTextView>(R.id.date_tv).text.toString()
            type = 1
        }
        getPresenter().getStepDetail(deviceId, request)
    }

    @OnClick(R.id.previous_date_btn, R.id.next_date_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.previous_date_btn -> {
                requireView().findViewById<AppCompatTextView>(
                    R.id.date_tv
                ).text = DateUtils.getPastDate(
                    1, requireView().findViewById<AppCompatTextView>(
                        R.id.date_tv
                    ).text.toString()
                )
                setCaloriesData(
                    requireView().findViewById<AppCompatTextView>(
                        R.id.date_tv
                    ).text.toString()
                )
            }
            R.id.next_date_btn -> {
                // Both values are midnight timestamps, so the check compares whole days. If the
                // shown day is yesterday, the next day equals today and the move is allowed; if it
                // is already today, the next day is later and nothing happens.
                var currentDateLong: Long = DateUtils.convertTimeToLong(
                    DateUtils.getCurrentDate() + " 00:00:00",
                    DateUtils.getFormaterYMDHMS()
                )
                var nextDateLong: Long = DateUtils.convertTimeToLong(
                    DateUtils.getFetureDate(
                        1, requireView().findViewById<AppCompatTextView>(
                            R.id.date_tv
                        ).text.toString()
                    ) + " 00:00:00", DateUtils.getFormaterYMDHMS()
                );
                // Do not move past today
                if (nextDateLong <= currentDateLong) {
                    requireView().findViewById<AppCompatTextView>(
                        R.id.date_tv
                    ).text = DateUtils.getFetureDate(
                        1, requireView().findViewById<AppCompatTextView>(
                            R.id.date_tv
                        ).text.toString()
                    )
                    setCaloriesData(
                        requireView().findViewById<AppCompatTextView>(
                            R.id.date_tv
                        ).text.toString()
                    )
                }
            }

        }
    }

    private fun setCaloriesData(date: String) {
        // Hourly calories come from the server only; the request reads the shown date back.
        getCaloriesDetail()
    }

    private fun setData(details: MutableList<StepDetail>) {
        var distanceList: MutableList<Double> = mutableListOf()
        var hourList: MutableList<Int> = mutableListOf()

        if (ListUtil.isNoEmpty(details)) {
            // Orders entries by start time, earliest first: the comparator returns -1 when t1
            // starts later than detail, and 1 otherwise.
            details.sortWith(Comparator<StepDetail> { detail, t1 ->
                if ((DateUtils.convertTimeToLong(
                        t1.startTime,
                        DateUtils.getFormaterYMDHMS()
                    ) - DateUtils.convertTimeToLong(
                        detail.startTime,
                        DateUtils.getFormaterYMDHMS()
                    ) > 0)
                ) -1 else 1
            })
            // Sum the amounts of each hour of the day
            for (index in 0..23) {
                hourList.add(
                    index
                )
                var averageDistance: Double = 0.0
                // Each hour scans the whole list, matching on the hour part of startTime. A start
                // time ending in 07:15:00 yields "07", which deleteZero turns into 7.
                for (innerIndex in details.indices) {

                    if (index == deleteZero(
                            details.get(innerIndex).startTime.split(" ").get(
                                1
                            ).split(":").get(0)
                        )
                    ) {
                        // Each matched amount is divided by 1000 before summing; for example,
                        // amounts 1200 and 800 in the same hour add up to 2.0.
                        averageDistance += (details.get(innerIndex).amount.toDouble() / 1000)
                    }
                }
                // Every hour gets an entry, 0.0 when nothing matched, so both lists hold 24 values
                // whenever details is non-empty.
                distanceList.add(
                    StringUtils.decimalAcquisition(averageDistance)
                )
            }


        }

        // With an empty or missing detail list, both lists stay empty, the total is 0.0 and the
        // chart is built with no bars.
        var totalCalories = 0.0;
        for (kcal in distanceList) {
            totalCalories += kcal;
        }

        // The old chart must leave the FrameLayout before a new one is added, or each reload would
        // stack another chart in it.
        if (charView != null) {
            requireView().findViewById<FrameLayout>(R.id.char_view_lt)
                .removeView(charView)
        }
        if (charView != null) {
            requireView().findViewById<FrameLayout>(R.id.char_view_lt).removeView(charView)
        }
        charView = DayDistanceCharViewFrameLayout(
            requireActivity(), hourList, distanceList, R.drawable.day_char_view_bar,
            R.drawable.day_char_view_bar_click_red,
            R.drawable.kcal_red_rect,
            getResourcesColor(R.color.red_e20),
            getResourcesString(R.string.activity_kcal)
        )
        // The chart takes the full parent width and a fixed height of 360 dp converted to pixels.
        requireView().findViewById<FrameLayout>(R.id.char_view_lt).addView(
            charView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(activity, 360f)
            )
        )
        // The total sums the per-hour values already passed through decimalAcquisition, then
        // passes the sum through it once more.
        requireView().findViewById<AppCompatTextView>(R.id.total_kcal_tv).text =
            StringUtils.decimalAcquisition(totalCalories).toString();
    }

    private fun deleteRepeat(data: List<Int>): List<Int> {
        var newData: MutableList<Int> = mutableListOf()

        for (index in data.indices) {
            if (!newData.contains(data.get(index))) {
                newData.add(data.get(index))
            }
        }
        return newData;
    }

    /**
     * Drops one leading '0' before parsing, so "07" gives 7, "10" stays 10, and "00" becomes "0",
     * giving 0.
     */
    private fun deleteZero(str: String): Int {
        if (str[0] == '0') {
            return str.substring(1, str.length).toInt()
        }
        return str.toInt()
    }

    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId, isShow)
    }

}
