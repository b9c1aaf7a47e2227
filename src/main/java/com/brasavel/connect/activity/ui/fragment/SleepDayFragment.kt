/*
 * Shows one day's sleep chart with deep, light, awake and total durations, and steps the chosen
 * day back and forward. initView sets today's date and calls getLocalSleepData, which clears the
 * shared lists and reads that day from the local database on a worker thread. It decodes the
 * stored sleep line into types and minutes, then posts message 1000 so that setData redraws on the
 * main thread. If no minutes were decoded, setData asks the presenter for server detail; the
 * success callback decodes it on another worker thread and posts 2000 to setServiceData. The lists
 * and records shared between threads are guarded by a lock on sleepMinutes.
 */
package com.brasavel.connect.activity.ui.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.activity.contract.SleepDayContract
import com.brasavel.connect.activity.entity.SleepDetail
import com.brasavel.connect.activity.entity.SleepDetailData
import com.brasavel.connect.activity.presenter.SleepDayPresenter
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.activity.util.SleepLineDataDealUtils
import com.brasavel.connect.activity.widget.SleepDayCharView
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.database.entity.SleepDayInfo
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import kotlinx.android.synthetic.main.fragment_sleep_day.*
import java.lang.ref.WeakReference

class SleepDayFragment : BaseFragment(), SleepDayContract.View {

    /**
     * dateBaseUtils 数据库
     * macAddress mac地址
     * currentDate 当前日期
     * charView 图表View
     */
    private val dateBaseUtils = DataBaseUtils.getInstance()

    /**
     * Created in initView before the first load, because both worker threads post their results
     * through it.
     */
    private lateinit var handler: SleepDayHandler

    /**
     * Holds the fragment only weakly, so a queued message does not keep a closed fragment alive;
     * it runs on the activity's main looper so the handlers can touch views.
     */
    private class SleepDayHandler(fragment: SleepDayFragment) :
        Handler(fragment.requireActivity().mainLooper) {
        private val mFragment: WeakReference<SleepDayFragment>

        init {
            mFragment = WeakReference<SleepDayFragment>(fragment)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = mFragment.get()
            // 1000 means local data is ready and 2000 means server data is ready; if the fragment
            // has been collected, get() returns null and the message is dropped.
            when (msg.what) {
                1000 -> {
                    fragment?.setData()
                }
                2000 -> {
                    fragment?.setServiceData()
                }
                else -> {
                }
            }
        }
    }

    /**
     * macAddress is the key for the local database read, while deviceId is sent with the server
     * request; both come from the last connection saved at initView.
     */
    private var macAddress = ""
    private var deviceId = ""
    /**
     * Set to today only in initView; navigation changes date_tv, which is what every load reads.
     */
    private var currentDate = ""
    /**
     * Rebuilt on every render; the previous instance is removed from char_view_lt first so charts
     * do not stack.
     */
    private var charView: SleepDayCharView? = null

    /**
     * xLongCoordinate X轴坐标点集合
     * sleepDayInfoList 每天睡眠信息集合
     * sleepDayInfo 每天睡眠信息
     * sleepLine 睡眠串
     * sleepDetail 服务器返回初始睡眠
     */
    private val sleepsStrs: MutableList<String> = ArrayList()
    /**
     * Besides holding minutes, this list is the lock object for all state shared with the worker
     * threads.
     */
    private val sleepMinutes: MutableList<Int> = ArrayList()
    /**
     * Reassigned to a new list instead of cleared, and the chart receives this reference directly,
     * while the other two lists are copied.
     */
    private var xLongCoordinate: MutableList<Long> = ArrayList()

    private var sleepDayInfoList: MutableList<SleepDayInfo> = ArrayList()
    private var sleepDayInfo: SleepDayInfo? = null
    private var sleepLine = ""
    /**
     * Assigned only in getServiceSleepData before message 2000 is posted, so setServiceData reads
     * it after it is set.
     */
    private lateinit var sleepDetail: SleepDetail

    companion object {
        fun getInstance(): SleepDayFragment {
            return SleepDayFragment()
        }
    }

    override fun getPresenter(): SleepDayPresenter {
        // Builds and attaches a new presenter on each call, so every server request goes through a
        // fresh instance.
        return SleepDayPresenter(requireActivity()).also { it.attach(this) }
    }

    override fun getContentViewResId(): Int {
        return R.layout.fragment_sleep_day
    }

    override fun initView(view: View) {
        handler = SleepDayHandler(this)
        // From here on, the text of date_tv is the selected day that all loads and date steps use.
        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())
        date_tv.text = currentDate
        macAddress = LoginUtils.getInstance().lastConnectMac
        deviceId = LoginUtils.getInstance().lastDeviceId
        getLocalSleepData(date_tv.text.toString())
    }

    override fun initData() {
    }

    /**
     * 获取睡眠详情
     */
    private fun getSleepDetail() {
        // Start and end date are the same day, so the request covers only the day on screen.
        val request = GetStepDetailRequest()
        request.startDate = date_tv.text.toString()
        request.endDate = date_tv.text.toString()
        request.type = 1
        getPresenter().getSleepDetail(deviceId, request)
    }

    /**
     * 获取睡眠详情 服务器
     */
    override fun getSleepDetailSuccessful(data: SleepDetailData?) {
        getServiceSleepData(data)
    }

    /**
     * Failure is ignored; the view keeps the local result, which in this path has no minutes.
     */
    override fun getSleepDetaillFailure(msg: String) {
    }

    /**
     * 显示加载框
     */
    override fun showLoading(isShow: Boolean, resId: Int) {
        // Adapts the contract's argument order to the base class's showLoading(resId, isShow).
        showLoading(resId, isShow)
    }

    /**
     * 点击事件
     * previousDateBtn 点击上一天按钮
     * nextDateBtn 点击下一天按钮
     */
    @OnClick(R.id.previous_date_btn, R.id.next_date_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.next_date_btn -> {
                // Compares the next day at 00:00:00 with today at 00:00:00. If yesterday is shown,
                // the next day equals today and the date moves forward; if today is shown, the
                // next day is later and nothing happens.
                val todayStratDate =
                    DateUtils.convertTimeToLong(
                        "${DateUtils.getCurrentDate()} 00:00:00",
                        DateUtils.getFormaterYMDHMS()
                    )
                val nextDate =
                    DateUtils.convertTimeToLong(
                        "${DateUtils.getFetureDate(1, date_tv.text.toString())} 00:00:00",
                        DateUtils.getFormaterYMDHMS()
                    )
                if (nextDate <= todayStratDate) {
                    date_tv.text = DateUtils.getFetureDate(1, date_tv.text.toString())
                    getLocalSleepData(date_tv.text.toString())
                }
            }
            R.id.previous_date_btn -> {
                // Going back has no lower bound.
                date_tv.text = DateUtils.getPastDate(1, date_tv.text.toString())
                getLocalSleepData(date_tv.text.toString())
            }
            else -> {
            }
        }
    }

    /**
     * 处理服务器数据 转换时间
     */
    private fun getServiceSleepData(sleepDetailData: SleepDetailData?) {
        // The whole decode runs while holding the lock, so setData or setServiceData never read
        // lists that are only half filled. On null data nothing is cleared or posted.
        Thread { synchronized(sleepMinutes) {
            if (sleepDetailData != null) {
                LogUtils.i("xxx 睡眠 网络 SleepDetailData：$sleepDetailData")
                sleepsStrs.clear()
                sleepMinutes.clear()
                xLongCoordinate = ArrayList()
                sleepDayInfoList.clear()
                val details = sleepDetailData.details
                if (ListUtil.isNoEmpty(details)) {
                    // Sorts by startTime, newest first. For example, a record starting at 23:30
                    // comes before one starting at 22:00, so details[0] is the latest record and
                    // is the only one shown.
                    details.sortWith(Comparator { d1, d2 ->
                        DateUtils.convertTimeToLong(d2.startTime, DateUtils.getFormaterYMDHM())
                            .compareTo(DateUtils.convertTimeToLong(d1.startTime, DateUtils.getFormaterYMDHM()))
                    })
                    sleepDetail = details[0]
                    xLongCoordinate = getXCoordinateList(
                        DateUtils.convertTimeToLong(sleepDetail.startTime, DateUtils.getFormaterYMDHMS()),
                        DateUtils.convertTimeToLong(sleepDetail.endTime, DateUtils.getFormaterYMDHMS())
                    )
                    // 获取睡眠串
                    sleepLine = details[0].line
                    LogUtils.i("xxx 睡眠 网络 sleepLine：$sleepLine")
                    // 字符串解析类
                    val lineDecode = SleepLineDataDealUtils(ContextHolder.getContext())
                    // The decoder's type list and minute list become the chart's series.
                    lineDecode.setData(sleepLine, false)
                    sleepsStrs.addAll(lineDecode.getSleepTypeList())
                    sleepMinutes.addAll(lineDecode.getSleepMinutes())
                    // Hands the UI update to the main thread, because views cannot be changed from
                    // this worker.
                    handler.obtainMessage().also {
                        it.what = 2000
                        handler.sendMessage(it)
                    }
                }
            }
        } }.start()
    }

    fun setServiceData() {
        // The message may arrive after the fragment is detached, when its views and
        // requireActivity are no longer usable.
        if (!isAdded) return
        synchronized(sleepMinutes) {
        if (this.charView != null) {
            char_view_lt.removeView(charView)
        }

        // Copies are passed so that a later clear by a worker thread does not change the data the
        // chart holds.
        charView = SleepDayCharView(requireActivity(), ArrayList(sleepsStrs), ArrayList(sleepMinutes), xLongCoordinate)
        char_view_lt.addView(
            charView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(activity, 225F)
            )
        )
        // Each stored duration is split by 60; for example deepTime 135 shows 2 and 15.
        day_deep_hour_tv.text = (sleepDetail.deepTime / 60).toString()
        day_deep_min_tv.text = (sleepDetail.deepTime % 60).toString()
        day_light_hour_tv.text = (sleepDetail.lightTime / 60).toString()
        day_light_min_tv.text = (sleepDetail.lightTime % 60).toString()
        wake_hour_tv.text = (sleepDetail.wakeupTime / 60).toString()
        wake_min_tv.text = (sleepDetail.wakeupTime % 60).toString()
        hour_tv.text = (sleepDetail.totalTime / 60).toString()
        min_tv.text = (sleepDetail.totalTime % 60).toString()
        }
    }

    /**
     * 获取每天数据
     */
    private fun getLocalSleepData(date: String) {
        // Clears the previous day's state under the lock before loading, so a day without a row
        // renders empty rather than stale.
        synchronized(sleepMinutes) {
        sleepsStrs.clear()
        sleepMinutes.clear()
        xLongCoordinate = ArrayList()
        sleepDayInfo = null
        }
        showLoading(true, 0)
        // Always posts 1000, even when no row exists, so setData runs and the loading dialog is
        // hidden.
        Thread { synchronized(sleepMinutes) {
            val sleepData = dateBaseUtils.getSleepData(macAddress, date)
            sleepDayInfo = sleepData
            if (sleepData != null) {
                // Begin and end times are parsed with the minute-precision pattern and become the
                // chart's two axis points.
                val startLong = DateUtils.convertTimeToLong(
                    sleepData.beginTime,
                    DateUtils.getFormaterYMDHM()
                )
                val endLong =
                    DateUtils.convertTimeToLong(sleepData.endTime, DateUtils.getFormaterYMDHM())
                LogUtils.d("SleepDayFragment getLocalSleepData beginTime = ${sleepData.beginTime} , startLong = $startLong , time = ${DateUtils.getFormaterYMDHM(startLong)}")
                LogUtils.d("SleepDayFragment getLocalSleepData endTime = ${sleepData.endTime} ,endLong = $endLong , time = ${DateUtils.getFormaterYMDHM(endLong)}")
                xLongCoordinate = getXCoordinateList(startLong, endLong)
                // 获取睡眠串
                sleepLine = sleepData.sleepLine
                // 字符串解析类
                val lineDecode = SleepLineDataDealUtils(ContextHolder.getContext())
                lineDecode.setData(sleepLine, false)
                sleepsStrs.addAll(lineDecode.getSleepTypeList())
                sleepMinutes.addAll(lineDecode.getSleepMinutes())
                LogUtils.d("SleepDayFragment getLocalSleepData sleepLine = $sleepLine")
                LogUtils.d("SleepDayFragment getLocalSleepData sleepsStrs = $sleepsStrs")
                LogUtils.d("SleepDayFragment getLocalSleepData sleepMinutes = $sleepMinutes")
            }
            handler.obtainMessage().also {
                it.what = 1000
                handler.sendMessage(it)
            }
        } }.start()
    }

    private fun setData() {
        if (!isAdded) return
        synchronized(sleepMinutes) {
        if (this.charView != null) {
            char_view_lt.removeView(charView)
        }
        LogUtils.d("SleepDayFragment setData sleepsStrs = $sleepsStrs ")
        LogUtils.d("SleepDayFragment setData sleepMinutes = $sleepMinutes")
        LogUtils.d("SleepDayFragment setData xLongCoordinate = $xLongCoordinate")

        charView =
            SleepDayCharView(requireActivity(), ArrayList(sleepsStrs), ArrayList(sleepMinutes), xLongCoordinate)
        char_view_lt.addView(
            charView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(activity, 225F)
            )
        )

        // Unlike the server path, the total is the sum of deep, light and awake time; for example
        // 135 + 200 + 25 = 360 gives 6 and 0.
        if (sleepDayInfo != null) {
            val sleepDayDeepMinutes = sleepDayInfo!!.deepTime.toDouble()
            val sleepDayLightMinutes = sleepDayInfo!!.lightTime.toDouble()
            val deepHour = (sleepDayDeepMinutes / 60).toInt()
            val deepMin = (sleepDayDeepMinutes % 60).toInt()
            LogUtils.i("SleepDayFragment sleepDayDeepMinutes = $sleepDayDeepMinutes, deepHour = $deepHour , deepMin = $deepMin")
            val lightHour = (sleepDayLightMinutes / 60).toInt()
            val lightMin = (sleepDayLightMinutes % 60).toInt()
            LogUtils.i("SleepDayFragment sleepDayLightMinutes = $sleepDayLightMinutes , lightHour = $lightHour , lightMin = $lightMin")
            day_deep_hour_tv.text = deepHour.toString()
            day_deep_min_tv.text = deepMin.toString()
            day_light_hour_tv.text = lightHour.toString()
            day_light_min_tv.text = lightMin.toString()

            wake_hour_tv.text = (sleepDayInfo!!.awakeTime / 60).toString()
            wake_min_tv.text = (sleepDayInfo!!.awakeTime % 60).toString()
            hour_tv.text =
                ((sleepDayInfo!!.deepTime + sleepDayInfo!!.lightTime + sleepDayInfo!!.awakeTime) / 60).toString()
            min_tv.text =
                ((sleepDayInfo!!.deepTime + sleepDayInfo!!.lightTime + sleepDayInfo!!.awakeTime) % 60).toString()
        } else {
            day_deep_hour_tv.text = "0"
            day_deep_min_tv.text = "0"
            day_light_hour_tv.text = "0"
            day_light_min_tv.text = "0"
            wake_hour_tv.text = "0"
            wake_min_tv.text = "0"
            hour_tv.text = "0"
            min_tv.text = "0"
        }
        showLoading(false, 0)
        // Empty decoded minutes are the signal to try the server. The request starts while this
        // lock is held, and the success worker waits for the lock to be released.
        if (ListUtil.isEmpty(sleepMinutes)) {
            getSleepDetail()
        }
        }
    }

    /**
     * 通过开始时间 结束时间 生产Char 左侧X轴 坐标点集合
     */
    private fun getXCoordinateList(startLong: Long, endLong: Long): MutableList<Long> {
        // Holds exactly two points, start first and end second, for the chart's axis.
        val mutableList: MutableList<Long> = ArrayList()
        mutableList.add(startLong)
        mutableList.add(endLong)
        return mutableList
    }
}
