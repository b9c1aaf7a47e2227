/*
 * Shows one day's heart-rate chart with summary numbers, and lets the user step the shown date
 * back, or forward up to today. On setup and on each date change, a worker thread reads locally
 * stored readings, averages them per hour:minute and posts message 1000 to a handler on the main
 * looper. The handler redraws through setData. If the local pass produced no values, it asks the
 * presenter for server detail, whose reply is filtered on another thread and posted back as
 * message 2000 for a redraw. Both list fields are shared between worker threads and the main
 * thread, and every access to them is guarded by locking heartRateDayInfos.
 */
package com.brasavel.connect.activity.ui.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.activity.contract.HeartRateDayContract
import com.brasavel.connect.activity.entity.HeartRateDayInfo
import com.brasavel.connect.activity.entity.HeartRateDetail
import com.brasavel.connect.activity.entity.HeartRateDetailData
import com.brasavel.connect.activity.presenter.HeartRateDayPresenter
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.activity.widget.HeartRateDayCharView
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import kotlinx.android.synthetic.main.fragment_heart_rate_day.*
import java.lang.ref.WeakReference

class HeartRateDayFragment : BaseFragment(), HeartRateDayContract.View {
    private var dataBaseUtils = DataBaseUtils.getInstance()

    private var macAddress = ""
    private lateinit var handler: HeartDayHandler
    private var deviceId = ""
    private var currentDate = ""

    private var charView : HeartRateDayCharView? = null
    /**
     * Chart points for the shown day; also the lock object for both lists.
     */
    private val heartRateDayInfos = mutableListOf<HeartRateDayInfo>()
    /**
     * One integer per chart point, kept in step with heartRateDayInfos; feeds the average and the
     * min-max range.
     */
    private val heartValList = mutableListOf<Int>()

    /**
     * Builds and attaches a fresh presenter on every call, so each server fetch uses a new one.
     */
    override fun getPresenter(): HeartRateDayPresenter {
        val presenter = HeartRateDayPresenter(requireActivity())
        presenter.attach(this)
        return presenter
    }

    /**
     * Adapts the contract's argument order to the base class overload.
     */
    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId, isShow)
    }

    override fun getContentViewResId(): Int {
        return R.layout.fragment_heart_rate_day
    }

    override fun initView(view: View) {
        // Must be created before the first load, because the worker thread posts its result to
        // this handler.
        handler = HeartDayHandler(this)
        macAddress = LoginUtils.getInstance().lastConnectMac
        deviceId = LoginUtils.getInstance().lastDeviceId
        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())
        // From here on the label text is the selected date that every load and request reads.
        date_tv.text = currentDate
        getLocalHeartRateData(date_tv.text.toString())
    }

    override fun initData() {}

    private fun getHeartDetail() {
        // The handler can fire after the fragment is detached, and date_tv needs a live view.
        if (!isAdded || view == null) return
        val request = GetStepDetailRequest()
        // Start and end are the same date, so exactly one day is requested.
        request.startDate = date_tv.text.toString()
        request.endDate = date_tv.text.toString()
        request.type = 1
        getPresenter().getHeartRateDetail(deviceId, request)
    }

    override fun getHeartRateDetailSuccessful(data: HeartRateDetailData?) {
        // Throws if a success arrives with null data.
        getServiceHeartRateData(data!!.details)
    }

    /**
     * On failure the chart keeps what the local pass drew.
     */
    override fun getHeartRateDetailFailure(msg: String) {

    }

    /**
     * Next only advances when the following day's midnight is not after today's midnight: from
     * yesterday it moves to today, from today it does nothing. Previous has no lower bound.
     */
    @OnClick(R.id.next_date_btn, R.id.previous_date_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.next_date_btn -> {
                // 如果是今天以后的日期，不能查询
                val currentTime = DateUtils.convertTimeToLong(
                    DateUtils.currentDate + " 00:00:00",
                    DateUtils.formaterYMDHMS
                )

                val fetureData = DateUtils.getFetureDate(1, date_tv.text.toString())

                val fetureDate = DateUtils.convertTimeToLong(
                    "$fetureData 00:00:00",
                    DateUtils.formaterYMDHMS
                )

                if (fetureDate <= currentTime) {
                    date_tv.text = DateUtils.getFetureDate(1, date_tv.text.toString())
                    getLocalHeartRateData(date_tv.text.toString())
                }
            }
            R.id.previous_date_btn -> {
                date_tv.text = DateUtils.getPastDate(1, date_tv.text.toString())
                getLocalHeartRateData(date_tv.text.toString())
            }
        }
    }

    /**
     * Runs off the main thread under the shared lock. It replaces both lists with the server
     * details in start-time order and skips zero amounts. When details is empty the lists are
     * still cleared but no message is sent, so the on-screen chart, which holds its own copy,
     * stays as it was.
     */
    private fun getServiceHeartRateData(details: MutableList<HeartRateDetail>) {
        Thread { synchronized(heartRateDayInfos) {
            heartValList.clear()
            heartRateDayInfos.clear()
            if (ListUtil.isNoEmpty(details)) {
                details.sortWith(Comparator { p0, p1 ->
                    val time1 = DateUtils.convertTimeToLong(p1.startTime, DateUtils.formaterYMDHMS)
                    val time0 = DateUtils.convertTimeToLong(p0.startTime, DateUtils.formaterYMDHMS)

                    // Earliest start time first.
                    return@Comparator time0.compareTo(time1)
                })

                details.forEach {
                    if (it.amount != 0) {
                        val heartRateDayInfo = HeartRateDayInfo()
                        heartRateDayInfo.heartRate = it.amount.toFloat()
                        // Expects startTime as a date, a space, then a time. A time part of
                        // 08:05:30 is cut to the key 08:05.
                        val times = it.startTime.split(" ")[1]
                        heartRateDayInfo.time = "${times.split(":")[0]}:${times.split(":")[1]}"
                        heartRateDayInfos.add(heartRateDayInfo)
                        heartValList.add(it.amount)
                    }
                }
                val msg = handler.obtainMessage()
                msg.what = 2000
                handler.sendMessage(msg)
            }
        } }.start()
    }

    private fun getLocalHeartRateData(date: String) {
        // Message 1000 is sent even when the database returns nothing, so the handler can fall
        // back to the server.
        Thread{ synchronized(heartRateDayInfos) {
            heartRateDayInfos.clear()
            heartValList.clear()
            dataBaseUtils.getIndexHeartRateData(macAddress, date)?.run {
                if (ListUtil.isNoEmpty(heartRateList)) {
                    heartRateList.sortWith(Comparator { p0, p1 ->
                        val p0H = DateUtils.deleteZero(p0.time.split(":")[0])
                        val p0M = DateUtils.deleteZero(p0.time.split(":")[1])
                        val p1H = DateUtils.deleteZero(p1.time.split(":")[0])
                        val p1M = DateUtils.deleteZero(p1.time.split(":")[1])

                        // Orders by hour, then minute, earliest first; equal times return 0.
                        return@Comparator if (p0H != p1H) p0H.compareTo(p1H) else p0M.compareTo(p1M)
                    })
                    // Builds an hour:minute key per reading, dropping anything after the minutes.
                    val stepLists = mutableListOf<String>()
                    heartRateList.forEach {
                        val split = it.time.split(":")
                        stepLists.add("${split[0]}:${split[1]}")
                    }
                    val noDupliList = StringUtils.deleteStringListRepeat(stepLists)
                    // Each distinct minute becomes one point holding the integer mean of its
                    // readings: 72 and 75 at 08:05 give 147 / 2 = 73.
                    noDupliList.forEach {
                        var countHeart = 0
                        var heartRateCount = 0
                        heartRateList.forEach { heartRate ->
                            val times = heartRate.time.split(":")
                            if (it == "${times[0]}:${times[1]}") {
                                heartRateCount += heartRate.rate
                                countHeart += 1
                            }
                        }
                        // Every key came from a reading, so the count is at least 1 here; the
                        // guard only prevents division by zero.
                        if (countHeart == 0) countHeart = 1
                        val average = heartRateCount / countHeart
                        heartValList.add(average)
                        heartRateDayInfos.add(HeartRateDayInfo(it, average.toFloat()))
                    }
                }
            }

            val msg = handler.obtainMessage()
            msg.what = 1000
            handler.sendMessage(msg)
        } }.start()
    }

    /**
     * Touches views, so it runs on the main thread through the handler.
     */
    fun setData(){
        if (isAdded) synchronized(heartRateDayInfos) {
            // The old chart is removed first; otherwise every reload would stack another chart in
            // the layout.
            charView?.run { requireView().findViewById<FrameLayout>(R.id.char_view_lt).removeView(this) }
            // Five time ticks across the day on the x axis and heart-rate labels from 220 down to
            // 40 on the y axis; 60 * 24 is the minutes in a day.
            val mutableListOf = mutableListOf("00:00", "06:00", "12:00", "18:00", "00:00")
            val mutableListOf1 = mutableListOf("220", "175", "130", "85", "40")
            charView = HeartRateDayCharView(
                requireActivity(), R.drawable.heart_rate_red_rect,
                getResourcesColor(R.color.red_ff),
                mutableListOf,
                mutableListOf1,
                265,
                ArrayList(heartRateDayInfos),
                getResourcesString(R.string.bpm),
                60 * 24,
                true
            )
            requireView().findViewById<FrameLayout>(R.id.char_view_lt).addView(
                charView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(activity, 360f)
                )
            )

            // Averages the per-minute values, not the raw readings: 70, 80 and 91 give 241 / 3 =
            // 80. With no points, count stays 1 and the result is 0.
            var stepAmount = 0
            heartValList.forEach { stepAmount += it }
            var count = 1
            if (ListUtil.isNoEmpty(heartRateDayInfos)) {
                count = heartRateDayInfos.size
            }
            average_heart_rate_tv.text = (stepAmount / count).toString()
            // Shows the lowest and highest per-minute value, or 0-0 for an empty day.
            if (ListUtil.isNoEmpty(heartValList)) {
                heart_rate_tv.text = "${getMin(heartValList)}-${getMax(heartValList)}"
            } else {
                heart_rate_tv.text = "0-0"
            }
        }
    }

    /**
     * Linear scan. It throws on an empty list, so callers check for emptiness first.
     */
    private fun getMax(arr: MutableList<Int>): Int {

        var max = arr[0]

        for (i in 1 until arr.size) {
            if (arr[i] > max) {
                max = arr[i]
            }
        }

        return max
    }

    /**
     * Same scan as getMax, keeping the smallest value.
     */
    private fun getMin(arr: MutableList<Int>): Int {
        var min = arr[0]

        for (i in 1 until arr.size) {
            if (arr[i] < min) {
                min = arr[i]
            }
        }

        return min
    }
    companion object {

        /**
         * Bound to the activity's main looper, so handleMessage runs on the UI thread. The weak
         * reference lets pending messages outlive the fragment without holding it, and each call
         * is skipped when the fragment is gone.
         */
        private class HeartDayHandler(fragment: HeartRateDayFragment) :
            Handler(fragment.requireActivity().mainLooper) {

            private var mFragment: WeakReference<HeartRateDayFragment> = WeakReference(fragment)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val fragment = mFragment.get()
                when(msg.what){
                    // Local load finished. Only an empty result triggers the server fetch.
                    1000 -> {
                        fragment?.setData()
                        if (ListUtil.isEmpty(fragment?.heartValList)) {
                            fragment?.getHeartDetail()
                        }
                    }
                    // Server data is ready. It redraws without fetching again, so the two paths
                    // cannot loop.
                    2000 -> {
                        LogUtils.d("HeartRateDayFragment")
                        fragment?.setData()
                    }
                }
            }
        }

        /**
         * Returns a new, unconfigured fragment on every call.
         */
        fun getInstance(): HeartRateDayFragment {
            return HeartRateDayFragment()
        }

    }
}
