/*
 * Shows one calendar month of sleep as a bar chart, with the average nightly sleep and average
 * deep, light and awake times. initView, the previous/next buttons and both loaders share one
 * pipeline. It builds the month's date strings, then reads the local database on a worker thread
 * under dataLock, filling a set of index-aligned per-day lists. A message on the main-looper
 * handler then runs setData to redraw. After a local load, server detail is requested through the
 * presenter, and a successful reply fills days that were still empty and triggers one more redraw.
 */
package com.brasavel.connect.activity.ui.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.activity.contract.SleepDayContract
import com.brasavel.connect.activity.entity.SleepDetailData
import com.brasavel.connect.activity.presenter.SleepDayPresenter
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.activity.widget.MonthDistanceCharViewFrameLayout
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import kotlinx.android.synthetic.main.fragment_sleep_month.*
import java.lang.ref.WeakReference

/**
 * Description : 月睡眠数据显示
 */
class SleepMonthFragment : BaseFragment(), SleepDayContract.View {

    companion object {
        /**
         * Returns a new fragment that takes no arguments; all state is set up later in initView.
         */
        fun getInstance(): SleepMonthFragment {
            return SleepMonthFragment()
        }
    }

    /**
     * Axis labels for the chart; getXMonthList assigns them before each load, so they are set
     * before setData reads them.
     */
    private lateinit var xTimes: Array<String>
    private var dateBaseUtils: DataBaseUtils = DataBaseUtils.getInstance()
    private var macAddress: String = ""
    private var deviceId: String = ""
    private var currentDate: String = ""
    /**
     * Reset by both loaders and then recomputed by setData from monthSleepHourList, so only
     * setData's value reaches the screen.
     */
    private var weekSleepMinuteCount: Double = 0.0
    /**
     * One yyyy-MM-dd string per day of the shown month, rebuilt by getMonthDateList on every month
     * change.
     */
    private var monthDate : MutableList<String> = mutableListOf()
    /**
     * Parallel to the month lists: dayList holds zero-based day numbers and dateList the matching
     * date strings.
     */
    private var dayList: MutableList<Int> = mutableListOf()
    private var dateList: MutableList<String> = mutableListOf()
    private var charView: MonthDistanceCharViewFrameLayout?=null
    /**
     * Midnight, in millis, of the last day of the real current month; the next button uses it to
     * stop navigation beyond that month.
     */
    private var fetureEndDateLong : Long = 0
    private var switchYear: Int = 2020
    private var switchMonth: Int = 12
    /**
     * Hours slept per day, index-aligned with dateList, weekSleepTimeList and the four
     * stage-minute lists below.
     */
    private var monthSleepHourList: MutableList<Double> = mutableListOf()
    private var weekSleepTimeList: MutableList<String> = mutableListOf()

    /**
     * Minutes per day for each sleep stage, filled by getLocalSleepData and patched by
     * getServiceSleepData.
     */
    private var monthDeepMinuteList: MutableList<Double> = mutableListOf()
    private var monthLightMinuteList: MutableList<Double> = mutableListOf()
    private var monthWakeMinuteList: MutableList<Double> = mutableListOf()
    private var monthRemMinuteList: MutableList<Double> = mutableListOf()

    /**
     * Must exist before any loader thread starts, because both loaders post their results to it.
     */
    private lateinit var handler : SleepMonthHandler
    /**
     * Guards every per-day list, so a rebuild, a server patch and a redraw never interleave.
     */
    private val dataLock = Any()

    override fun getContentViewResId(): Int {
        return R.layout.fragment_sleep_month
    }

    override fun initData() {

    }

    override fun initView(view : View) {
        // Created first because getLocalSleepData, called at the end of this method, posts to it.
        handler = SleepMonthHandler(this)
        macAddress = LoginUtils.getInstance().getLastConnectMac()
        deviceId = LoginUtils.getInstance().getLastDeviceId()
        average_sleep_title_tv.text = getResourcesString(R.string.data_average)+getResourcesString(R.string.cardTitle_sleep)+":"

        switchYear = DateUtils.getCurrentYear()
        switchMonth = DateUtils.getCurrentMonth()
        val monthDayPosition: Int = DateUtils.getMonthDayPosition() // 现在所在月的日期（如10号）
        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())
        // Passes monthDayPosition-1 days back from today; on the 10th that is 9, which leads back
        // to the 1st.
        start_date_tv.text = DateUtils.getPastDate(monthDayPosition-1, currentDate)
        // The offset forward is days-in-month minus today's day; on the 10th of a 30-day month it
        // is 20, giving the 30th.
        end_date_tv.text = DateUtils.getFetureDate((getMonthDays(DateUtils.getCurrentYear(), switchMonth)-monthDayPosition), currentDate)
        // Stored as the navigation limit that onClick compares against.
        fetureEndDateLong = DateUtils.convertTimeToLong(end_date_tv.text.toString()+" 00:00:00", DateUtils.getFormaterYMDHMS())
        getMonthDateList(switchYear, switchMonth, getMonthDays(switchYear, switchMonth))
        getXMonthList(switchMonth)
        getLocalSleepData()
    }

    private fun getSleepDetail(){
        // Called from a handler message, which can arrive after the fragment has detached; the
        // view check avoids touching missing text views.
        if (!isAdded || view == null) return
        var getStepDetailRequest = GetStepDetailRequest()
        // The request covers exactly the range shown in the two date labels.
        getStepDetailRequest.startDate = start_date_tv.text.toString()
        getStepDetailRequest.endDate = end_date_tv.text.toString()
        getStepDetailRequest.type = 3
        getPresenter().getSleepDetail(deviceId, getStepDetailRequest)
    }

    override fun getSleepDetailSuccessful(data: SleepDetailData?) {
        // Throws if the presenter reports success with null data.
        getServiceSleepData(data!!)
    }

    override fun showLoading(isShow: Boolean, resId: Int) {
        // Forwards to BaseFragment's overload, which takes the same two values in the opposite
        // order.
        showLoading(resId, isShow)
    }

    /**
     * Failures are ignored; the chart keeps showing the local data.
     */
    override fun getSleepDetaillFailure(msg: String) {

    }

    @OnClick(R.id.previous_date_btn,R.id.next_date_btn)
    fun onClick(view: View){
        when(view.id){
            R.id.previous_date_btn->{
                // Moving back from January wraps to December of the previous year; there is no
                // lower limit.
                switchMonth -= 1
                if(switchMonth==0){
                    switchMonth = 12
                    switchYear -= 1
                }
                val dayNum: Int = getMonthDays(switchYear, switchMonth)
                start_date_tv.text = switchYear.toString()+ "-" + DateUtils.addZero(switchMonth) + "-"+DateUtils.addZero(1)
                end_date_tv.text = switchYear.toString()+ "-" + DateUtils.addZero(switchMonth) + "-"+DateUtils.addZero(dayNum)
                getMonthDateList(switchYear, switchMonth, dayNum)
                getXMonthList(switchMonth)
                getLocalSleepData()
            }
            R.id.next_date_btn->{
                // Computes midnight of the first day of the month after the one shown, rolling
                // December over into January of the next year.
                val nextTime = if (switchMonth + 1 == 13){
                    DateUtils.convertTimeToLong((switchYear + 1).toString()+ "-" + DateUtils.addZero(1) + "-"+DateUtils.addZero(1)+" 00:00:00", DateUtils.getFormaterYMDHMS())
                }else{
                    DateUtils.convertTimeToLong(switchYear.toString()+ "-" + DateUtils.addZero(switchMonth + 1)+ "-"+DateUtils.addZero(1)+" 00:00:00", DateUtils.getFormaterYMDHMS())
                }
                // Example: today falls in December 2020, so the limit is 2020-12-31 00:00; from
                // November, 2020-12-01 is earlier and the move is allowed; from December,
                // 2021-01-01 is not, so the click does nothing.
                if(nextTime < fetureEndDateLong){
                    switchMonth += 1
                    if(switchMonth==13){
                        switchMonth = 1
                        switchYear += 1
                    }
                    val dayNum: Int = getMonthDays(switchYear, switchMonth)
                    start_date_tv.text = switchYear.toString()+ "-" + DateUtils.addZero(switchMonth) + "-"+DateUtils.addZero(1)
                    end_date_tv.text = switchYear.toString()+ "-" + DateUtils.addZero(switchMonth) + "-"+DateUtils.addZero(dayNum)
                    getMonthDateList(switchYear, switchMonth, dayNum)
                    getXMonthList(switchMonth)
                    getLocalSleepData()
                }
            }
        }
    }

    /**
     * Clears and refills monthDate, for instance 2020-02-01 through 2020-02-29 when dayNum is 29.
     */
    private fun getMonthDateList(year: Int, month: Int, dayNum: Int) {
        monthDate.clear()
        for (i in 1..dayNum){
            monthDate.add(DateUtils.addZero(year) + "-" +  DateUtils.addZero(month) + "-" + DateUtils.addZero(i)) // 该月日期列表
        }
        LogUtils.i("month: $monthDate")
    }

    private fun getServiceSleepData(data: SleepDetailData?) {
        // Runs on its own thread and holds dataLock, so it cannot patch lists while
        // getLocalSleepData is rebuilding them.
        Thread { synchronized(dataLock) {
            weekSleepMinuteCount = 0.0
            data?.let {sleepDetailData->
                val sleepDetailList = sleepDetailData.details
                // If either list is empty, no message is sent and the chart stays as drawn from
                // local data.
                if(ListUtil.isNoEmpty(monthSleepHourList)&&ListUtil.isNoEmpty(sleepDetailList)){
                    // Sorting by startTime means that when several records end on the same day,
                    // the one that started last is applied last and wins.
                    sleepDetailList.sortWith { o1, o2 ->
                        DateUtils.convertTimeToLong(o1.startTime, DateUtils.getFormaterYMDHMS()).compareTo(DateUtils.convertTimeToLong(o2.startTime, DateUtils.getFormaterYMDHMS()))
                    }
                    // Every month list holds one entry per date in dateList, at the same index,
                    // so index i here is the day dateList[i]. Server records only fill days that
                    // are still 0.0 locally.
                    for(i in 0..(dateList.size-1)){
                        val date = dateList[i]
                        // Only days with no local sleep are filled; local records take priority.
                        if(monthSleepHourList[i]==0.0){
                            for(item in sleepDetailList){
                                val endTime = item.endTime
                                val endDate = endTime.split(" ")
                                // A record belongs to the day its endTime falls on, taken as the
                                // date part before the space.
                                if(date == endDate[0]){
                                    LogUtils.i("睡眠开始时间 date : $date, endTime : ${endDate[0]}")
                                    // totalTime is in minutes; 450 gives 7.5 hours here, and the
                                    // label below uses 450/60 = 7 hours and 450%60 = 30 minutes.
                                    monthSleepHourList[i] = (item.totalTime / 60.toDouble())
                                    weekSleepTimeList[i] = DateUtils.addZero(item.totalTime/60)+getResourcesString(R.string.alarm_hour)+" "+DateUtils.addZero(item.totalTime%60)+getResourcesString(R.string.alarm_m)
                                    monthDeepMinuteList[i] = item.deepTime.toDouble()
                                    monthLightMinuteList[i] = item.lightTime.toDouble()
                                    monthWakeMinuteList[i] = item.wakeupTime.toDouble()
                                    monthRemMinuteList[i] = item.remTime.toDouble()
                                }
                            }
                        }
                    }
                    val message = handler.obtainMessage()
                    // Code 2000 only redraws; it does not trigger another server request.
                    message.what = 2000
                    handler.sendMessage(message)
                }
            }
        } }.start()
    }

    private fun getLocalSleepData() {
        // Copied before the thread starts, so a later click that rebuilds monthDate cannot change
        // the dates this thread walks.
        val dates = monthDate.toList()
        Thread { synchronized(dataLock) {
            dayList.clear()
            dateList.clear()
            monthSleepHourList.clear()
            weekSleepTimeList.clear()

            monthDeepMinuteList.clear()
            monthLightMinuteList.clear()
            monthWakeMinuteList.clear()
            monthRemMinuteList.clear()
            weekSleepMinuteCount = 0.0
            // Each date appends exactly one entry to every list, with zeros and an empty label
            // when no record exists, which keeps all the lists index-aligned.
            for(date in dates){
                val sleep = dateBaseUtils.getSleepData(macAddress, date)
                if(sleep!=null){
                    val sleepSum = sleep.sleepTotalTime.toDouble()
                    // sleepTotalTime is in minutes and is stored as hours.
                    monthSleepHourList.add(sleepSum/60)
                    val deepTime = sleep.deepTime.toDouble()
                    val lightTime = sleep.lightTime.toDouble()
                    val awakeTime = sleep.awakeTime.toDouble()
                    // Local records supply no REM value, so REM stays 0 unless the server fills
                    // the day.
                    val remTime = 0.0
                    monthDeepMinuteList.add(deepTime)
                    monthLightMinuteList.add(lightTime)
                    monthWakeMinuteList.add(awakeTime)
                    monthRemMinuteList.add(remTime)
                    // The label is built from the sum of the stages rather than from
                    // sleepTotalTime, so it can differ from the bar height.
                    val sleepTotalTime = deepTime + lightTime + awakeTime + remTime
                    weekSleepTimeList.add(DateUtils.addZero((sleepTotalTime / 60).toInt())+getResourcesString(R.string.alarm_hour)+""+ " "+DateUtils.addZero((sleepTotalTime % 60).toInt())+getResourcesString(R.string.alarm_m))
                }else{
                    monthSleepHourList.add(0.0)
                    monthDeepMinuteList.add(0.0)
                    monthLightMinuteList.add(0.0)
                    monthWakeMinuteList.add(0.0)
                    monthRemMinuteList.add(0.0)
                    weekSleepTimeList.add("")
                }
                // Zero-based day number, for example 2020-12-05 gives 4.
                dayList.add(DateUtils.deleteZero(date.split("-")[2])-1)
                dateList.add(date)
                // Dates within one month are unique, so indexOf finds the entry just appended.
                weekSleepMinuteCount += monthDeepMinuteList[dateList.indexOf(date)]+monthLightMinuteList[dateList.indexOf(date)]+monthWakeMinuteList[dateList.indexOf(date)]+monthRemMinuteList[dateList.indexOf(date)]
            }
            val message = handler.obtainMessage()
            // Code 1000 redraws and then requests server detail, so every local reload is followed
            // by one server fetch.
            message.what = 1000
            handler.sendMessage(message)
        } }.start()
    }

    fun setData() {
        // Runs on the main looper through the handler; the lock stops a worker thread from
        // changing the lists while they are read and copied into the chart.
        if(isAdded) synchronized(dataLock) {
            // Removes the previous chart before adding a new one, so only one is shown after each
            // load.
            charView?.let { char_view_lt.removeView(it) }
            val weekDistanceCharView = MonthDistanceCharViewFrameLayout(requireActivity(), xTimes, ArrayList(monthSleepHourList), ArrayList(dayList), ArrayList(dateList), ArrayList(weekSleepTimeList), R.drawable.sleep_week_purple_char_bar, R.drawable.sleep_week_purple_char_bar_click, R.drawable.sleep_purple_rect, getResourcesColor(R.color.purple_66), "")
            charView = weekDistanceCharView
            char_view_lt.addView(weekDistanceCharView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(activity, 360f)))
            weekSleepMinuteCount = 0.0
            var count = 0
            // Averages only over days with sleep. Example: 7.5 h and 6.5 h with every other day at
            // 0 gives 840 minutes over 2 days, 420, shown as 7 and 0.
            for(item in monthSleepHourList){
                if(item!=0.0){
                    count++
                    weekSleepMinuteCount += item*60
                }
            }
            // Prevents division by zero; a month with no data shows 0 hours and 0 minutes.
            count = if (count==0) 1 else count
            val sleepData = weekSleepMinuteCount/count
            hour_tv.text = (sleepData/60).toInt().toString()
            min_tv.text = (sleepData%60).toInt().toString()

            var deepSleepCount = 0
            var deepSleepTotalTime = 0.0
            // Each stage total covers all days but is divided by the number of days where that
            // stage is non-zero; deep values of 90, 0 and 60 give 150/2 = 75, shown as 1 hour 15
            // minutes.
            for(item in monthDeepMinuteList){
                deepSleepTotalTime += item
                if(item!=0.0){
                    deepSleepCount++
                }
            }
            deepSleepCount = if (deepSleepCount==0) 1 else deepSleepCount
            var lightSleepCount = 0
            var lightSleepTotalTime = 0.0
            for(item in monthLightMinuteList){
                lightSleepTotalTime += item
                if(item!=0.0){
                    lightSleepCount++
                }
            }
            lightSleepCount = if (lightSleepCount==0) 1 else lightSleepCount
            var wakeUpSleepCount = 0
            var wakeUpSleepTotalTime = 0.0
            for(item in monthWakeMinuteList){
                wakeUpSleepTotalTime += item
                if(item!=0.0){
                    wakeUpSleepCount++
                }
            }
            wakeUpSleepCount = if (wakeUpSleepCount==0) 1 else wakeUpSleepCount
            var remSleepCount = 0
            var remSleepTotalTime = 0.0
            for(item in monthRemMinuteList){
                remSleepTotalTime += item
                if(item!=0.0){
                    remSleepCount++
                }
            }
            val deepSleepData = deepSleepTotalTime/deepSleepCount
            val lightSleepData = lightSleepTotalTime/lightSleepCount
            val wakeUpSleepData = wakeUpSleepTotalTime/wakeUpSleepCount
            deep_sleep_time.text = (deepSleepData/60).toInt().toString()+getResourcesString(R.string.alarm_hour)+" "+(deepSleepData%60).toInt()+getResourcesString(R.string.alarm_m)
            light_sleep_time.text = (lightSleepData/60).toInt().toString()+getResourcesString(R.string.alarm_hour)+" "+(lightSleepData%60).toInt()+getResourcesString(R.string.alarm_m)
            wake_up_sleep_time.text = (wakeUpSleepData/60).toInt().toString()+getResourcesString(R.string.alarm_hour)+" "+(wakeUpSleepData%60).toInt()+getResourcesString(R.string.alarm_m)
        }
    }

    /**
     * Gregorian leap rule: 2024 and 2000 give 29 for February, 1900 gives 28; a month outside
     * 1..12 returns 0.
     */
    private fun getMonthDays(year: Int, month: Int): Int {
        LogUtils.i("日期 year: $year，month: $month")
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> {
                return 31
            }
            4, 6, 9, 11 -> {
                return 30
            }
            2 -> {
                return if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)
                    29
                else
                    28
            }
        }
        return 0
    }

    /**
     * Bound to the activity's main looper, so the fragment must be attached when initView builds
     * it; the WeakReference means a pending message does not keep a destroyed fragment alive.
     */
    private class SleepMonthHandler(fragment : SleepMonthFragment) : Handler(fragment.requireActivity().mainLooper) {
        private val mFragment: WeakReference<SleepMonthFragment> = WeakReference(fragment)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // If the fragment has been collected, get() returns null and the message is dropped.
            val fragment = mFragment.get()
            when (msg.what) {
                1000 ->{
                    fragment?.setData()
                    fragment?.getSleepDetail()
                }
                2000 ->{
                    fragment?.setData()
                }
            }
        }
    }

    /**
     * Labels the first, middle and last day; February uses the same leap rule as getMonthDays, and
     * a month outside 1..12 leaves xTimes unchanged.
     */
    private fun getXMonthList(month: Int) {
        val currentYear = switchYear
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> {
                xTimes = arrayOf("1", "16", "31")
            }
            4, 6, 9, 11 -> {
                xTimes = arrayOf("1", "15", "30")
            }
            2 -> {
                xTimes = if (currentYear % 400 == 0) {
                    arrayOf("1", "15", "29")
                } else if (currentYear % 4 == 0 && currentYear % 100 != 0) {
                    arrayOf("1", "15", "29")
                } else {
                    arrayOf("1", "15", "28")
                }
            }
        }
    }

    /**
     * Builds and attaches a new presenter on every call rather than reusing one.
     */
    override fun getPresenter(): SleepDayPresenter {
        val presenter = SleepDayPresenter(requireActivity())
        presenter.attach(this)
        return presenter
    }
}
