/*
 * Shows a seven-day calorie chart with a total and a daily average, and lets the user page back
 * through weeks or forward up to the current one. The start and end date text views hold the
 * current range, and the other steps read it back from them. getWeekDateList turns the start date
 * into seven dates, and setCaloriesData reads local per-day calories for them. setData2 then draws
 * the chart straight away and again after the presenter returns server details. For any day whose
 * local value is zero, the server value fills it in.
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
import com.brasavel.connect.activity.widget.WeekDistanceCharViewFrameLayout
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

class CaloriesWeekFragment : BaseFragment(), CalorieDayContract.View {

    /**
     * Source of the bound device list and of the per-day local records, which are looked up by
     * macAddress and date.
     */
    private var dataBaseUtils: DataBaseUtils = DataBaseUtils.getInstance()
    private var charView: WeekDistanceCharViewFrameLayout? = null
    private var macAddress: String = ""
    private var deviceId = ""

    private var currentDate = ""//选中日期，默认为当天
    private var weekDate: MutableList<String> = mutableListOf()//周日期
    private var stepYList: MutableList<Double> = mutableListOf()// y轴的数据
    /**
     * Midnight timestamp of the end date of the week that holds today. It is the upper limit for
     * the next-week button.
     */
    private var fetureEndDateLong = 0L//周结束日期的时间戳

    /**
     * Builds and attaches a new presenter on every call, so each detail request runs through its
     * own presenter instance.
     */
    override fun getPresenter(): CalorieDayPresenter {
        val calorieDayPresenter = CalorieDayPresenter(requireActivity())
        calorieDayPresenter.attach(this)
        return calorieDayPresenter
    }

    override fun getContentViewResId(): Int = R.layout.fragment_kcal_week

    override fun initData() {}

    override fun initView(view: View) {
        dataBaseUtils.getBindDeviceList()
        macAddress = LoginUtils.getInstance().lastConnectMac
        deviceId = LoginUtils.getInstance().lastDeviceId
        // The two offsets, week before today and 7 - week - 1 after it, add up to six. With week =
        // 2, the start is today minus 2 and the end is today plus 4.
        val week = DateUtils.getWeekPosition()
        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())
        requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text =
            DateUtils.getPastDate(week, currentDate)
        requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text =
            DateUtils.getFetureDate(7 - week - 1, currentDate)
        val fetureEndDate =
            requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString() + " 00:00:00"
        fetureEndDateLong =
            DateUtils.convertTimeToLong(fetureEndDate, DateUtils.formaterYMDHMS)//当前周结束日期的时间戳
        // Must run before setCaloriesData, which builds one y value per entry of weekDate.
        getWeekDateList(requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
        setCaloriesData()
    }

    /**
     * Sends the range shown in the date text views, so it must run after those views are updated.
     */
    private fun getCaloriesDetail() {
        val request = GetStepDetailRequest()
        request.startDate = requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString()
        request.endDate = requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString()
        request.type = 2
        getPresenter().getStepDetail(deviceId, request)
    }

    /**
     * Leaves stepYList with exactly one value per weekDate entry, in the same order. setData2
     * relies on that to match values to dates by index.
     */
    private fun setCaloriesData() {
        // Local day totals (kcal) first, then the server fills the days still at 0.
        stepYList.clear()
        for (date in weekDate) {
            stepYList.add(StringUtils.decimalAcquisition((dataBaseUtils.getIndexStepData(macAddress, date)?.calories ?: 0f).toDouble()))
        }
        // Draws the local-only values at once, using empty details, before the server reply
        // arrives.
        setData2(StepDistanceDetailInfo())
        getCaloriesDetail()
    }

    override fun getStepDetailSuccessful(data: StepDistanceDetailInfo?) {

        // A null reply is replaced by empty details, so the chart still redraws from the local
        // values.
        setData2(data ?: StepDistanceDetailInfo())

    }

    override fun getStepDetailFailure(msg: String) {}

    override fun showLoading(isShowLoading: Boolean, resId: Int) {
        showLoading(resId, isShowLoading)
    }

    @OnClick(R.id.next_date_btn, R.id.previous_date_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.next_date_btn -> {
                val nextDate =
                    requireView().findViewById<AppCompatTextView>(R.id.start_date_tv)
                // Start date plus seven days at midnight, which is the first day of the next week.
                val nextDateLong = DateUtils.convertTimeToLong(
                    DateUtils.getFetureDate(
                        7,
                        nextDate.text.toString()
                    ) + " 00:00:00", DateUtils.formaterYMDHMS
                )
                // Moves forward only while the next week starts before the current week's end.
                // From the current week, start plus 7 falls after its end, so the button does
                // nothing.
                if (nextDateLong < fetureEndDateLong) {
                    requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text =
                        DateUtils.getFetureDate(
                            7,
                            requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString()
                        )
                    requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text =
                        DateUtils.getFetureDate(
                            7,
                            requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString()
                        )
                    getWeekDateList(requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
                    setCaloriesData()
                }
            }
            // Going back has no lower limit. Both ends shift by seven days and the data is
            // reloaded.
            R.id.previous_date_btn -> {
                requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text =
                    DateUtils.getPastDate(
                        7,
                        requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString()
                    )
                requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text =
                    DateUtils.getPastDate(
                        7,
                        requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString()
                    )
                getWeekDateList(requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
                setCaloriesData()
            }
        }

    }

    /**
     * Merges server details into stepYList and then rebuilds the chart and both summary texts.
     * Each call replaces the earlier chart rather than adding a second one.
     */
    private fun setData2(data: StepDistanceDetailInfo) {
        val detailsKCalList: MutableList<StepDetail>? = data.details
        if (ListUtil.isNoEmpty(stepYList)) {
            // When bean2 starts later, bean1 is placed first, so the details end up in ascending
            // start-time order. Equal times return 1.
            detailsKCalList!!.sortWith(Comparator { bean1, bean2 ->
                val date2 = (DateUtils.convertTimeToLong(
                    bean2.startTime,
                    DateUtils.formaterYMDHMS
                ) -
                        DateUtils.convertTimeToLong(bean1.startTime, DateUtils.formaterYMDHMS))
                if (date2 > 0) {
                    -1
                } else {
                    1
                }
            })
            val stepYArray = stepYList.toTypedArray()
            for (i in weekDate.indices) {
                val dateStr = weekDate[i]
                LogUtils.i("步数周 stepYArray[$i]: ${stepYArray[i]}")
                // Only days whose local value is exactly 0.0 take a server value. The first detail
                // whose date part matches is used, so with the ascending sort that is the earliest
                // one.
                if (stepYArray[i] == 0.0) {
                    for (bean in detailsKCalList) {
                        if (dateStr == bean.startTime.split(" ")[0]) {
                            // The server amount is divided by 1000 before rounding. For example,
                            // an amount of 2500 becomes 2.5.
                            stepYArray[i] = StringUtils.decimalAcquisition(bean.amount / 1000.0)
                            break
                        }
                    }
                }
            }
            stepYList.clear()
            var activiteDayCount = 0
            var totalKcal = 0.0
            // Counts only non-zero days as active. For example, the values 2.0, 0.0 and 4.0 give a
            // count of 2 and a total of 6.0.
            for (i in stepYArray) {
                stepYList.add(i)
                if (i != 0.0) {
                    ++activiteDayCount
                    totalKcal += i
                }
            }
            LogUtils.i("步数周 stepYList $stepYList")
            // Removes the previous chart so the container holds a single chart for the current
            // week.
            if (charView != null) {
                requireView().findViewById<FrameLayout>(R.id.char_view_lt)
                    .removeView(charView)
            }
            charView = WeekDistanceCharViewFrameLayout(
                requireActivity(), stepYList, weekDate,
                R.drawable.day_char_view_bar,
                R.drawable.day_char_view_bar_click_red,
                R.drawable.kcal_red_rect,
                getResourcesColor(R.color.red_e20),
                getResourcesString(R.string.activity_kcal)
            )
            requireView().findViewById<FrameLayout>(R.id.char_view_lt).addView(
                charView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(requireActivity(), 360F)
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.total_kcal_tv).text =
                StringUtils.decimalAcquisition(totalKcal).toString()
            // Stops division by zero when no day has data, so the average then shows 0 rather than
            // NaN.
            if (activiteDayCount == 0) {
                activiteDayCount = 1
            }
            requireView().findViewById<AppCompatTextView>(R.id.average_kcal_tv).text =
                getResourcesString(R.string.data_average) + ":" +
                        StringUtils.decimalAcquisition(totalKcal / activiteDayCount) + " " +
                        getResourcesString(R.string.activity_kcal)
        }
    }

    /**
     * Keeps the first occurrence of each value in its original order. The contains check makes
     * this quadratic in the list size.
     */
    private fun deleteRepeat(data: List<Int>): List<Int> {
        val list2: MutableList<Int> = mutableListOf()

        var i = 0
        while (i < data.size) {
            if (!list2.contains(data[i])) {
                list2.add(data[i])
            }
            ++i
        }
        return list2
    }

    /**
     * Fills weekDate with the dates at offsets 0 through 6 from star_date. The list is cleared
     * first, so it always holds seven entries.
     */
    private fun getWeekDateList(star_date: String) {
        weekDate.clear()
        var i = 0
        while (i < 7) {
            weekDate.add(DateUtils.getFetureDate(i, star_date))
            ++i
        }
        LogUtils.i("week: $weekDate")
    }

    companion object {

        fun getInstance(): CaloriesWeekFragment {
            return CaloriesWeekFragment()
        }
    }
}
