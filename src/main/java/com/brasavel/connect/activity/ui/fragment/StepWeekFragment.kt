/*
 * Shows one week of step counts as a bar chart, with a total and a daily average, and lets the
 * user page back and forward a whole week at a time. Each week loads in two stages. First, a
 * background thread sums the local database's hourly records for each day. Then StepHandler draws
 * the chart and asks the presenter for server data, which fills only days that are still zero and
 * triggers a redraw. weekDate and stepYList are shared, index-aligned state, one entry per day.
 * initView must run first because it creates the handler and the date range that every later
 * method reads.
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
import com.brasavel.connect.activity.widget.WeekCharViewFrameLayout
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils

import java.lang.ref.WeakReference

class StepWeekFragment : BaseFragment(), StepDayContract.View {

    /**
     * The chart now attached to char_view_lt, kept so that setData can remove it before adding a
     * rebuilt one.
     */
    private var charView: WeekCharViewFrameLayout? = null
    private var dataBaseUtils = DataBaseUtils.getInstance()
    private var macAddress: String = ""
    private var deviceId: String = ""
    private var currentDate: String = ""
    /**
     * Midnight, in milliseconds, of the last day of the week that contains today; next_date_btn
     * will not move to a week that starts on or after it.
     */
    private var fetureEndDateLong: Long = 0
    /**
     * The seven consecutive date strings of the shown week, rebuilt by getWeekDateList whenever
     * the range changes.
     */
    private val weekDate = ArrayList<String>()
    private lateinit var handler: StepHandler
    /**
     * Step total for each day, matched by index to weekDate; a zero marks a day that the server
     * result may fill.
     */
    private val stepYList = ArrayList<Int>()

    /**
     * Sum of stepYList and the number of days counted as having data; setData uses both for the
     * total and average texts.
     */
    var weekTotalStep = 0
    var effectiveDayCount = 0

    companion object {

        fun getInstance(): StepWeekFragment {
            return StepWeekFragment()
        }

        /**
         * Runs on the activity's main looper and holds the fragment only weakly, so a pending
         * message does not keep a destroyed fragment alive; the null-safe calls skip work once the
         * reference is cleared.
         */
        private class StepHandler(fragment: StepWeekFragment) : Handler(fragment.requireActivity().mainLooper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val fragment = mFragment.get()
                when (msg.what) {
                    // server data merged: redraw only
                    2000 -> {
                        fragment?.setData()
                    }
                    // local data loaded: draw, then fetch server data
                    1000 -> {
                        fragment?.setData()
                        // getStepDetail calls requireView, so it is skipped when the view is
                        // already gone.
                        if (fragment != null && fragment.view != null) {
                            fragment.getStepDetail()
                        }
                    }
                }
            }

            private val mFragment: WeakReference<StepWeekFragment> = WeakReference(fragment)
        }
    }

    override fun getContentViewResId(): Int {
        return R.layout.fragment_step_week
    }


    override fun initView(view: View) {
        handler = StepHandler(this)
        macAddress = LoginUtils.getInstance().getLastConnectMac()
        deviceId = LoginUtils.getInstance().getLastDeviceId()
        // The start is weekPosition days before today and the end is 6 - weekPosition days after
        // today, so the range always spans seven days; with weekPosition 2 it runs from two days
        // ago to four days ahead.
        val weekPosition = DateUtils.getWeekPosition()
        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())
        requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text =
            DateUtils.getPastDate(weekPosition, currentDate)
        requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text =
            DateUtils.getFetureDate(7 - weekPosition - 1, currentDate)

        fetureEndDateLong = DateUtils.convertTimeToLong(
            "${requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text} 00:00:00",
            DateUtils.getFormaterYMDHMS()
        )
        // weekDate must be built before the local load, because getLocalStepData takes a snapshot
        // of it.
        getWeekDateList(requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
        getLocalStepData()
    }

    override fun initData() {

    }

    /**
     * Reads the range from the date views; they describe the same week as weekDate because both
     * are changed together in initView and onClick.
     */
    private fun getStepDetail() {
        val request = GetStepDetailRequest()
        request.startDate = requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString()
        request.endDate = requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString()
        request.type = 2
        getPresenter().getStepDetail(deviceId, request)
    }

    override fun getStepDetailSuccessful(data: StepDistanceDetailInfo?) {
        LogUtils.i("xxx getStepDetailSuccessful")
        getServiceStepData(data!!)
    }

    /**
     * Overwrites the totals from the local load, then merges the server details into stepYList and
     * recomputes the totals from the merged list.
     */
    private fun getServiceStepData(data: StepDistanceDetailInfo) {
        weekTotalStep = 0
        effectiveDayCount = 0
        val details = data.details
        if (ListUtil.isNoEmpty(stepYList) && ListUtil.isNoEmpty(details)) {
            // Orders the details by startTime, parsed with the date-time format, earliest first.
            details.sortWith (Comparator { first, second ->
                if ((DateUtils.convertTimeToLong(
                        second.startTime,
                        DateUtils.getFormaterYMDHMS()
                    ) - DateUtils.convertTimeToLong(
                        first.startTime,
                        DateUtils.getFormaterYMDHMS()
                    ))
                    > 0
                ) -1 else 1
            })
            // Fills only days whose local total is zero, using the first detail whose startTime
            // string equals that day's date exactly; days that have local data keep their local
            // value.
            for (i in (weekDate.size-1) downTo 0) {
                if (stepYList[i] == 0) {
                    for (detail in details) {
                        if (weekDate[i] == detail.startTime) {
                            stepYList[i] = detail.amount
                            break
                        }
                    }
                }
            }
            // Only nonzero days count, so [0, 4000, 0, 6000, 0, 0, 0] gives a total of 10000 over
            // 2 days.
            for (a in stepYList) {
                if (a != 0) {
                    effectiveDayCount++
                    weekTotalStep += a
                }
            }
            // Message 2000 only redraws and does not fetch again, so the two-stage load ends here.
            val message = handler.obtainMessage()
            message.what = 2000
            handler.sendMessage(message)
        }
    }

    /**
     * On failure the chart keeps the values drawn from local data by message 1000.
     */
    override fun getStepDetailFailure(msg: String) {
    }

    @OnClick(value = [R.id.previous_date_btn, R.id.next_date_btn])
    fun onClick(view: View) {
        when (view.id) {
            R.id.previous_date_btn -> {
                requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text =
                    DateUtils.getPastDate(7, requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
                requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text =
                    DateUtils.getPastDate(7, requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString())
                getWeekDateList(requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
                getLocalStepData()
            }
            R.id.next_date_btn -> {
                // Moves forward only while the next week's start comes before the end of today's
                // week. From the week before today's, start + 7 is inside today's week, so the
                // move goes ahead; from today's week, start + 7 is past the end, so the tap does
                // nothing.
                if (DateUtils.convertTimeToLong(
                        DateUtils.getFetureDate(
                            7,
                            requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString()
                        ) + " 00:00:00",
                        DateUtils.getFormaterYMDHMS()
                    )
                    < fetureEndDateLong
                ) {
                    requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text = DateUtils.getFetureDate(7,
                        requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString()
                    )
                    requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text =
                        DateUtils.getFetureDate(7, requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString())
                    getWeekDateList(requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
                    getLocalStepData()
                }
            }
        }
    }

    /**
     * Reads each day's total from the database off the main thread and hands the result to the
     * handler, which draws it and then starts the server fetch.
     */
    private fun getLocalStepData() {
        // A snapshot, so the thread never reads the list while onClick rebuilds it, and so the
        // result can be compared with the week shown when it arrives.
        val dates = ArrayList(weekDate)
        val thread = Thread {
            val steps = ArrayList<Int>()
            var totalStep = 0
            var dayCount = 0
            for (date in dates) {
                val stepAllInfo = dataBaseUtils.getIndexStepData(macAddress, date)
                if (stepAllInfo != null) {
                    val stepHourInfoList = stepAllInfo.stepHourInfoList
                    if (ListUtil.isNoEmpty(stepHourInfoList)) {
                        // Each record's hour is the part of its time before the first colon, read
                        // as a number.
                        val hourSequence = ArrayList<Int>()
                        for (d in stepHourInfoList.indices) {
                            hourSequence.add(
                                DateUtils.deleteZero(
                                    stepHourInfoList[d].time.split(
                                        ":"
                                    )[0]
                                )
                            )
                        }
                        // Groups the records by distinct hour and sums each group. Records 08:00 =
                        // 100, 08:30 = 50 and 09:00 = 20 give hours [8, 9], hourly sums [150, 20]
                        // and a day total of 170.
                        val sequence = deleteRepeat(hourSequence)
                        val stepHourSequence = ArrayList<Int>()
                        for (a in sequence) {
                            var amount = 0
                            for (e in stepHourInfoList.indices) {
                                if (a == DateUtils.deleteZero(
                                        stepHourInfoList[e].time.split(
                                            ":"
                                        )[0]
                                    )
                                ) {
                                    amount += stepHourInfoList[e].step
                                }
                            }
                            stepHourSequence.add(amount)
                        }
                        var amount = 0
                        for (a in stepHourSequence) {
                            amount += a
                        }
                        totalStep += amount
                        steps.add(amount)
                        // A day with hour records counts as having data even if its sum is zero;
                        // the server merge recounts only nonzero days.
                        dayCount++
                    } else {
                        // A missing record or an empty hour list both give the day a zero, so the
                        // list always has one entry per date.
                        steps.add(0)
                    }
                } else {
                    steps.add(0)
                }

            }
            // Runs on the main thread; the equality check drops results for a week the user has
            // already left, so a slower earlier load cannot overwrite the newer week.
            handler.post {
                if (dates == weekDate) {
                    stepYList.clear()
                    stepYList.addAll(steps)
                    weekTotalStep = totalStep
                    effectiveDayCount = dayCount
                    // Message 1000 draws the local data and then requests the server details.
                    val message = handler.obtainMessage()
                    message.what = 1000
                    handler.sendMessage(message)
                }
            }
        }
        thread.start()
    }

    /**
     * Rebuilds the chart from stepYList and weekDate and rewrites the total and average texts; the
     * isAdded check skips a message that arrives after the fragment is detached.
     */
    private fun setData() {
        if (isAdded) {
            if (charView != null) {
                requireView().findViewById<FrameLayout>(R.id.char_view_lt).removeView(charView)
            }
            // A new chart is built each time, and the one added before is removed first, so only
            // one chart is ever attached.
            charView = WeekCharViewFrameLayout(
                requireActivity(),
                stepYList,
                weekDate,
                R.drawable.day_char_view_bar,
                R.drawable.day_char_view_bar_click_yellow,
                R.drawable.step_yellow_rect,
                getResourcesColor(R.color.yellow_ffc),
                getResourcesString(R.string.data_steps)
            )
            requireView().findViewById<FrameLayout>(R.id.char_view_lt).addView(
                charView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(getActivity(), 360f)
                )
            )
            // Guards the division below: with no data days the average is 0 / 1 = 0. The division
            // is on whole numbers, so 10000 steps over 3 days shows 3333.
            if (effectiveDayCount == 0) {
                effectiveDayCount = 1
            }
            requireView().findViewById<AppCompatTextView>(R.id.total_step_tv).text = weekTotalStep.toString()
            LogUtils.d("StepWeekFragment setData weekTotalStep = $weekTotalStep , effectiveDayCount = $effectiveDayCount")
            requireView().findViewById<AppCompatTextView>(R.id.average_step_tv).text =
                getResourcesString(R.string.data_average) + ":" + weekTotalStep / effectiveDayCount + " " + getResourcesString(
                    R.string.data_steps
                )
        }
    }

    /**
     * Keeps the first occurrence of each hour, in input order; [8, 8, 9, 8] gives [8, 9].
     */
    private fun deleteRepeat(hourSequence: ArrayList<Int>): ArrayList<Int> {
        val newSequence = ArrayList<Int>()
        for (i in hourSequence.indices) {
            if (!newSequence.contains(hourSequence[i])) {
                newSequence.add(hourSequence[i])
            }
        }
        return newSequence
    }

    /**
     * Clears and refills the list with the start date plus offsets 0 to 6.
     */
    private fun getWeekDateList(date: String) {
        weekDate.clear()
        for (i in 0..6) {
            weekDate.add(DateUtils.getFetureDate(i, date))
        }
        LogUtils.i("week: $weekDate")
    }


    /**
     * Adapts the contract's argument order to the base class's showLoading.
     */
    override fun showLoading(show: Boolean, msgResId: Int) {
        showLoading(msgResId, show)
    }

    /**
     * Each call builds and attaches a new presenter, so every server request goes through a fresh
     * instance bound to this view.
     */
    override fun getPresenter(): StepDayPresenter {
        val presenter = StepDayPresenter(requireActivity())
        presenter.attach(this)
        return presenter
    }
}
