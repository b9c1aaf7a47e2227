/*
 * Shows one week of sleep data as a bar chart plus average total, deep, light and wake times, and
 * lets the user step back or forward by whole weeks. Each load first fills seven per-day lists
 * from the local database on a worker thread. The main-thread handler then draws them and asks the
 * presenter for the same week from the server. Server results fill only the days that had no local
 * sleep, and the handler then redraws. The day lists are shared between the worker threads and
 * setData, so every read and write of them holds dataLock, and each list keeps one entry per date
 * in weekDate at the same index.
 */
package com.brasavel.connect.activity.ui.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.activity.contract.SleepDayContract
import com.brasavel.connect.activity.entity.SleepDetailData
import com.brasavel.connect.activity.presenter.SleepDayPresenter
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.activity.widget.WeekDistanceCharViewFrameLayout
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import java.lang.ref.WeakReference

class SleepWeekFragment : BaseFragment(), SleepDayContract.View {

    companion object {
        /**
         * Sent after the local load: draw what the database had, then request the same week from
         * the server.
         */
        const val LOAD_SERVICE_DATA = 1000
        /**
         * Sent after server data has been merged: redraw only, so no second server request is
         * made.
         */
        const val SET_DATA = 2000
        fun getInstance(): SleepWeekFragment {
            return SleepWeekFragment()
        }

        /**
         * Runs messages on the activity's main looper so setData touches views on the UI thread;
         * the fragment is held weakly, and each call is skipped once the fragment has been
         * collected.
         */
        private class SleepWeekHandler(fragment: SleepWeekFragment) : Handler(fragment.requireActivity().mainLooper) {
            private val mFragment: WeakReference<SleepWeekFragment>
            init {
                mFragment = WeakReference(fragment)
            }

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val fragment = mFragment.get()
                when (msg.what) {
                    LOAD_SERVICE_DATA -> {
                        fragment?.setData()
                        fragment?.getSleepDetail()
                    }
                    SET_DATA -> {
                        fragment?.setData()
                    }
                }

            }

        }
    }

    private var dateBaseUtils = DataBaseUtils.getInstance()
    private var macAddress: String = ""
    private var deviceId: String = ""

    private lateinit var handler: SleepWeekHandler
    /**
     * Guards all week lists and weekSleepMinuteCount between the two loader threads and setData.
     */
    private val dataLock = Any()
    private var currentDate: String = ""
    //周时间
    private var weekDate: MutableList<String> = mutableListOf()
    //周睡觉总小时数
    private val weekSleepHourList = mutableListOf<Double>()
    //周睡觉时间
    private val weekSleepTimeList = mutableListOf<String>()
    //周睡觉总分钟数
    private var weekSleepMinuteCount: Double = 0.0
    //周深睡时间
    private val weekDeepMinuteList = mutableListOf<Double>()
    //周浅睡时间
    private val weekLightMinuteList = mutableListOf<Double>()
    //周醒来时间
    private val weekWakeMinuteList = mutableListOf<Double >()
    //周快速动眼时间
    private val weekRemMinuteList = mutableListOf<Double>()

    /**
     * Midnight of the current week's last day in milliseconds; the next-week button never moves
     * past the week that ends here.
     */
    private var fetureEndDateLong: Long = 0L
    override fun getContentViewResId(): Int {
        return R.layout.fragment_sleep_week
    }

    /**
     * Builds and attaches a new SleepDayPresenter on each call.
     */
    override fun getPresenter(): SleepDayPresenter {
        return SleepDayPresenter(requireActivity()).also { it.attach(this) }
    }

    override fun initData() {

    }

    override fun initView(view: View) {
        // The handler must exist before getLocalSleepData, whose worker thread posts to it.
        handler = SleepWeekHandler(this)
        macAddress = LoginUtils.getInstance().lastConnectMac
        deviceId = LoginUtils.getInstance().lastDeviceId
        getView()!!.findViewById<AppCompatTextView>(R.id.average_sleep_title_tv).text = getResourcesString(R.string.data_average) + getResourcesString(R.string.cardTitle_sleep) + ":"
        // The start is today minus getWeekPosition days and the end is today plus 6 minus it, so
        // the range always spans seven days; for example, a position of 2 gives today-2 through
        // today+4.
        val dayOfWeek = DateUtils.getWeekPosition()
        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())
        getView()!!.findViewById<AppCompatTextView>(R.id.start_date_tv).text = DateUtils.getPastDate(dayOfWeek, currentDate)
        getView()!!.findViewById<AppCompatTextView>(R.id.end_date_tv).text = DateUtils.getFetureDate(7 - dayOfWeek - 1, currentDate)
        fetureEndDateLong = DateUtils.convertTimeToLong(getView()!!.findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString() + " 00:00:00", DateUtils.formaterYMDHMS)
        // weekDate is filled before loading because the loader copies it to fix the index order of
        // its lists.
        getWeekDateList(getView()!!.findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
        getLocalSleepData()
    }

    private fun getSleepDetail() {
        if (view == null) return
        val request = GetStepDetailRequest()
        // The server range is read back from the date labels, so it always matches the week on
        // screen.
        request.startDate = getView()!!.findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString()
        request.endDate = getView()!!.findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString()
        request.type = 2
        getPresenter().getSleepDetail(deviceId, request)
    }

    override fun getSleepDetailSuccessful(data: SleepDetailData?) {
        getServiceSleepData(data!!)
    }

    /**
     * Nothing changes on failure, so the chart keeps the local values drawn before the request.
     */
    override fun getSleepDetaillFailure(msg: String) {


    }

    override fun showLoading(isShow: Boolean, resId: Int) {
        // Forwards to the base class overload, which takes the same arguments in the other order.
        showLoading(resId, isShow)
    }

    @OnClick(R.id.next_date_btn, R.id.previous_date_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.next_date_btn -> {
                // Moves forward only when the new start date is before the end of the current
                // week. From the current week, start plus 7 lands on the day after its end, so the
                // move is refused.
                if (DateUtils.convertTimeToLong(DateUtils.getFetureDate(7, getView()!!.findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString()) + " 00:00:00", DateUtils.formaterYMDHMS) < fetureEndDateLong) {
                    getView()!!.findViewById<AppCompatTextView>(R.id.start_date_tv).text = DateUtils.getFetureDate(7, getView()!!.findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
                    getView()!!.findViewById<AppCompatTextView>(R.id.end_date_tv).text = DateUtils.getFetureDate(7, getView()!!.findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString())
                    getWeekDateList(getView()!!.findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
                    getLocalSleepData()
                }
            }
            R.id.previous_date_btn -> {
                // Going back has no lower bound; both labels shift by seven days and the local
                // data is reloaded.
                getView()!!.findViewById<AppCompatTextView>(R.id.start_date_tv).text = DateUtils.getPastDate(7, getView()!!.findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
                getView()!!.findViewById<AppCompatTextView>(R.id.end_date_tv).text = DateUtils.getPastDate(7, getView()!!.findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString())
                getWeekDateList(getView()!!.findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
                getLocalSleepData()
            }
        }
    }

    /**
     * Rebuilds the seven consecutive dates from the given start date, at offsets 0 to 6.
     */
    private fun getWeekDateList(date: String) {
        weekDate.clear()
        for (i in 0..6) {
            weekDate.add(DateUtils.getFetureDate(i, date))
        }
    }

    //获取云端返回的睡眠数据
    private fun getServiceSleepData(sleepDetailData: SleepDetailData?) {
        // Copies the dates on the calling thread so the worker iterates a fixed list even if the
        // user changes week meanwhile.
        val dates = weekDate.toList()
        Thread { synchronized(dataLock) {
            weekSleepMinuteCount = 0.0
            sleepDetailData?.let {
                val sleepDataList = sleepDetailData.details
                // Needs the local pass to have filled weekSleepHourList first; the handler
                // requests server data only after that pass, so the list indexes line up with the
                // dates.
                if (ListUtil.isNoEmpty(weekSleepHourList) && ListUtil.isNoEmpty(sleepDataList)) {
                    // Sorts details by ascending start time. Every match below overwrites its
                    // slot, so for a date with several sessions the latest-starting one is kept.
                    sleepDataList.sortWith { s1, s2 ->
                        if (DateUtils.convertTimeToLong(s2.startTime, DateUtils.formaterYMDHMS) - DateUtils.convertTimeToLong(s1.startTime, DateUtils.formaterYMDHMS) > 0) {
                            -1
                        } else {
                            1
                        }
                    }
                    for(i in 0..dates.size-1){
                        val date = dates[i]
                        // Only days with no local sleep are filled from the server, so local data
                        // takes precedence.
                        if ( weekSleepHourList[i] == 0.0) {
                            for (sleepInfo in sleepDataList) {
                                // A session belongs to the day on which it ends, found by
                                // comparing the date part before the space.
                                val endTime = sleepInfo.endTime.split(" ")[0]
                                if (date == endTime) {
                                    LogUtils.i("睡眠开始时间 date : $date, endTime : $endTime")
                                    // totalTime is in minutes: for example, 452 gives 7 hours and
                                    // 32 minutes in the label and 452/60 ≈ 7.53 in the hour list.
                                    weekSleepTimeList.set(i, DateUtils.addZero(sleepInfo.totalTime / 60) + getResourcesString(R.string.alarm_hour) + " " + DateUtils.addZero(sleepInfo.totalTime % 60) + getResourcesString(R.string.alarm_m))
                                    weekDeepMinuteList.set(i, sleepInfo.deepTime.toDouble())
                                    weekLightMinuteList.set(i, sleepInfo.lightTime.toDouble())
                                    weekWakeMinuteList.set(i, sleepInfo.wakeupTime.toDouble())
                                    weekRemMinuteList.set(i, sleepInfo.remTime.toDouble())
                                    weekSleepHourList.set(i, sleepInfo.totalTime.toDouble() / 60)
                                }
                            }
                        }
                    }
                    // Posts the redraw to the main thread, since this runs on the worker.
                    val msg = handler.obtainMessage()
                    msg.what = SET_DATA
                    handler.sendMessage(msg)
                }
            }
        } }.start()
    }

    private fun getLocalSleepData() {
        val dates = weekDate.toList()
        Thread { synchronized(dataLock) {
            // Clears and refills every list together, so each ends with exactly seven entries in
            // weekDate order.
            weekSleepHourList.clear()
            weekDeepMinuteList.clear()
            weekLightMinuteList.clear()
            weekWakeMinuteList.clear()
            weekRemMinuteList.clear()
            weekSleepTimeList.clear()
            weekSleepMinuteCount = 0.0
            for (dateStr in dates) {
                val sleepDayDetail = dateBaseUtils.getSleepData(macAddress, dateStr)
                if (sleepDayDetail != null) {
                    weekSleepHourList.add((sleepDayDetail.sleepTotalTime.toDouble() / 60))
                    val sleepDayDeepMinutes = sleepDayDetail.deepTime.toDouble()
                    val sleepDayLightMinutes = sleepDayDetail.lightTime.toDouble()
                    val sleepDayWakeUpMinutes = sleepDayDetail.awakeTime.toDouble()
                    // The local record supplies no REM value, so local REM is always 0.
                    val sleepDayRemMinutes = 0.toDouble()
                    weekDeepMinuteList.add(sleepDayDeepMinutes)
                    weekLightMinuteList.add(sleepDayLightMinutes)
                    weekWakeMinuteList.add(sleepDayWakeUpMinutes)
                    weekRemMinuteList.add(sleepDayRemMinutes)
                    LogUtils.i("SleepWeekFragment sleepDayDeepMinutes = $sleepDayDeepMinutes, deepHour = ${sleepDayDeepMinutes / 60} , deepMin = ${sleepDayDeepMinutes % 60}")
                    LogUtils.i("SleepWeekFragment sleepDayLightMinutes = $sleepDayLightMinutes , lightHour = ${sleepDayLightMinutes / 60} , lightMin = ${sleepDayLightMinutes % 60}")
                    // This running total is recomputed in setData from the hour list, so it does
                    // not reach the screen.
                    weekSleepMinuteCount += (sleepDayDeepMinutes + sleepDayLightMinutes + sleepDayWakeUpMinutes + sleepDayRemMinutes)
                    // The label sums the four parts, while the chart bar uses sleepTotalTime, so
                    // the two can differ when the parts do not add up to the total.
                    weekSleepTimeList.add(DateUtils.addZero(((sleepDayDeepMinutes + sleepDayLightMinutes + sleepDayWakeUpMinutes + sleepDayRemMinutes) / 60).toInt()) + getResourcesString(R.string.alarm_hour) + " " + DateUtils.addZero(((sleepDayDeepMinutes + sleepDayLightMinutes + sleepDayWakeUpMinutes + sleepDayRemMinutes) % 60).toInt()) + getResourcesString(R.string.alarm_m))
                } else {
                    // Days without a record get zeros and an empty label, which setData and the
                    // server merge treat as no data.
                    weekSleepHourList.add(0.0)
                    weekDeepMinuteList.add(0.0)
                    weekLightMinuteList.add(0.0)
                    weekWakeMinuteList.add(0.0)
                    weekRemMinuteList.add(0.0)
                    weekSleepTimeList.add("")
                }
            }
            // LOAD_SERVICE_DATA makes the handler draw and then fetch server data.
            val msg = handler.obtainMessage()
            msg.what = LOAD_SERVICE_DATA
            handler.sendMessage(msg)
        } }.start()
    }

    /**
     * Chart currently shown in char_view_lt; it is kept so the old one can be removed before a new
     * one is added.
     */
    private var charView: WeekDistanceCharViewFrameLayout? = null
    private fun setData() {
        // Skipped when the fragment is not added. The lock makes the UI thread wait until any
        // running loader finishes.
        if (isAdded) synchronized(dataLock) {
            charView?.let {
                getView()!!.findViewById<FrameLayout>(R.id.char_view_lt).removeView(charView)
            }
            // The chart gets copies of the lists, so later loader changes do not alter a chart
            // already drawn.
            charView = WeekDistanceCharViewFrameLayout(requireActivity(), ArrayList(weekSleepHourList), ArrayList(weekSleepTimeList), ArrayList(weekDate), R.drawable.sleep_week_purple_char_bar, R.drawable.sleep_week_purple_char_bar_click, R.drawable.sleep_purple_rect, getResourcesColor(R.color.purple_66), "");
            getView()!!.findViewById<FrameLayout>(R.id.char_view_lt).addView(charView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(activity, 360f)))
            var averageHour = 0
            var averageMin = 0

            // the total is rebuilt from the hour list on every refresh
            weekSleepMinuteCount = 0.0
            // The average counts only non-zero days: for example, hours [7.5, 8, 0, 0, 0, 0, 0]
            // give 930 minutes over 2 days, or 465 minutes, shown as 7 h 45 min.
            var notZeroDays = 0
            for (sleepHour in weekSleepHourList) {
                val isEmpty = sleepHour == 0.0
                if (!isEmpty) {
                    notZeroDays++
                    weekSleepMinuteCount += (sleepHour * 60)
                }
            }

            // The floor of 1 makes an empty week show 0 h 0 min instead of dividing by zero.
            if (notZeroDays == 0) {
                notZeroDays = 1
            }
            val averageMinutes = (weekSleepMinuteCount / notZeroDays)
            averageHour = (averageMinutes / 60).toInt()
            averageMin = (averageMinutes % 60).toInt()
            getView()!!.findViewById<AppCompatTextView>(R.id.hour_tv).text = averageHour.toString()
            getView()!!.findViewById<AppCompatTextView>(R.id.min_tv).text = averageMin.toString()

            // Deep, light and wake averages each divide by their own count of non-zero days, so a
            // day with deep sleep but no wake time still counts toward the deep average.
            var deepSleepMin = 0.0
            var deepDays = 0
            for (deepTime in weekDeepMinuteList) {
                deepSleepMin += deepTime
                if (deepTime != 0.0) {
                    deepDays++
                }
            }
            if (deepDays == 0) {
                deepDays = 1
            }

            var lightSleepMin = 0.0
            var lightDays = 0
            for (lightTime in weekLightMinuteList) {
                lightSleepMin += lightTime
                if (lightTime != 0.0) {
                    lightDays++
                }
            }
            if (lightDays == 0) {
                lightDays = 1
            }

            var wakeUpTimes = 0.0
            var wakeUpDays = 0
            for (wakeTime in weekWakeMinuteList) {
                wakeUpTimes += wakeTime
                if (wakeTime != 0.0) {
                    wakeUpDays++
                }
            }
            if (wakeUpDays == 0) {
                wakeUpDays = 1
            }

            var remTimes = 0.0
            var remDays = 0
            for (remTime in weekRemMinuteList) {
                remTimes += remTime
                if (remTime != 0.0) {
                    remDays++
                }
            }
            deepSleepMin /= deepDays
            lightSleepMin /= lightDays
            wakeUpTimes /= wakeUpDays

            // Each average in minutes is split into whole hours and the remaining minutes, with
            // fractions truncated.
            getView()!!.findViewById<AppCompatTextView>(R.id.deep_sleep_time).text =  "${(deepSleepMin/60).toInt()}${getResourcesString(R.string.alarm_hour)} ${(deepSleepMin%60).toInt()}${getResourcesString(R.string.alarm_m)}"
            getView()!!.findViewById<AppCompatTextView>(R.id.light_sleep_time).text = "${(lightSleepMin/60).toInt()}${getResourcesString(R.string.alarm_hour)} ${(lightSleepMin%60).toInt()}${getResourcesString(R.string.alarm_m)}"
            getView()!!.findViewById<AppCompatTextView>(R.id.wake_up_sleep_time).text = "${(wakeUpTimes/60).toInt()}${getResourcesString(R.string.alarm_hour)} ${(wakeUpTimes%60).toInt()}${getResourcesString(R.string.alarm_m)}"
        }
    }
}
