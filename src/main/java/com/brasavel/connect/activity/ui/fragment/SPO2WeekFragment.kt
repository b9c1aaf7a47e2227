/*
 * Shows one week of blood-oxygen readings as a min/max bar chart, with buttons to page between
 * weeks but never past the current one. Each week change rebuilds the seven-date list, then reads
 * local database records on a worker thread; the result is posted to the main thread, stored in
 * the shared point list and signalled to the handler with message 1000, which draws the chart and
 * requests the same date range from the server. A successful reply fills only days still empty,
 * recomputes the week extremes and sends message 2000 to redraw. The date list and point list must
 * match in length and order, because the server merge pairs them by index.
 */
package com.brasavel.connect.activity.ui.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.activity.contract.SPO2DayContract
import com.brasavel.connect.activity.entity.HeartMonthPoint
import com.brasavel.connect.activity.entity.Spo2Detail
import com.brasavel.connect.activity.entity.Spo2DetailData
import com.brasavel.connect.activity.presenter.SPO2DayPresenter
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.activity.widget.HeartRateWeekCharView
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import java.lang.ref.WeakReference

class SPO2WeekFragment : BaseFragment(), SPO2DayContract.View {

    /**
     * Created in initView; it must exist before getLocalSpo2Data runs, since the worker thread
     * posts through it.
     */
    private lateinit var handler: SPO2WeekHandler
    private var dataBaseUtils = DataBaseUtils.getInstance()
    private var macAddress = ""
    private var deviceId = ""
    private var currentDate = ""
    /**
     * Epoch millis for midnight at the start of the current week's last day; the next button uses
     * it as the upper bound.
     */
    private var fetureEndDateLong = 0L
    private var charView: HeartRateWeekCharView? = null
    /**
     * Seven consecutive date strings for the shown week, oldest first, rebuilt by getWeekDateList
     * on every week change.
     */
    private var weekDate = mutableListOf<String>()
    private val spo2WeekData = mutableListOf<HeartMonthPoint>()
    /**
     * Lowest and highest non-zero values across the week's points; they stay 0 when every day is
     * empty.
     */
    private var weekMinSpo2 = 0
    private var weekMaxSpo2 = 0
    private val weekSpo2ValList = mutableListOf<Int>()
    private var url = ""


    override fun getContentViewResId(): Int {
        return R.layout.fragment_spo2_week
    }

    override fun initView(view: View) {
        handler = SPO2WeekHandler(this)
        macAddress = LoginUtils.getInstance().getLastConnectMac()
        deviceId = LoginUtils.getInstance().getLastDeviceId()
        // pos is today's offset into its week, so start is pos days back and end is 6 - pos days
        // ahead; for example, pos 2 gives a start two days ago and an end four days ahead, seven
        // days in all.
        val pos = DateUtils.getWeekPosition()
        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())
        requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text = DateUtils.getPastDate(pos, currentDate)
        requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text = DateUtils.getFetureDate(6 - pos, currentDate)
        // Parsed from the end label text, so the label must already hold the date before this line
        // runs.
        fetureEndDateLong = DateUtils.convertTimeToLong("${requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text} 00:00:00", DateUtils.getFormaterYMDHMS())
        getWeekDateList(requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
        getLocalSpo2Data()
    }


    @OnClick(R.id.previous_date_btn, R.id.next_date_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.previous_date_btn -> {
                // Both labels move back seven days together; there is no lower limit on how far
                // back the user can go.
                requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text = DateUtils.getPastDate(7, requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
                requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text = DateUtils.getPastDate(7, requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString())
                getWeekDateList(requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
                getLocalSpo2Data()
            }
            R.id.next_date_btn -> {
                // Moves forward only if the next week's start is before the current week's end.
                // When the current week is shown, its start plus seven lands after its own end
                // (start plus six), so the click is ignored; one week earlier, start plus seven is
                // the current week's start, so it is allowed.
                if (DateUtils.convertTimeToLong("${DateUtils.getFetureDate(7, requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())} 00:00:00", DateUtils.getFormaterYMDHMS()) < fetureEndDateLong) {
                    requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text = DateUtils.getFetureDate(7, requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
                    requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text = DateUtils.getFetureDate(7, requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString())
                    getWeekDateList(requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString())
                    getLocalSpo2Data()
                }
            }
        }
    }

    /**
     * Rebuilds spo2WeekData from scratch; points are built on a worker thread and applied on the
     * main thread. It holds exactly one point per
     * weekDate entry, in the same order, which getServiceSpo2Data relies on when indexing by
     * position.
     */
    private fun getLocalSpo2Data() {
        // Snapshot of the date list, so the check on the main thread can tell whether the user
        // changed weeks while this thread was reading.
        val dates = weekDate.toList()
        object : Thread() {
            override fun run() {
                val points = mutableListOf<HeartMonthPoint>()
                var minSpo2 = 0
                var maxSpo2 = 0
                for (i in dates.indices) {
                    val date = dates[i]
                    // Chart bar positions count from 1, not 0.
                    val index = i + 1
                    val heartDataList = dataBaseUtils.getIndexSpo2Data(macAddress, date)
                    val list = mutableListOf<Int>()
                    // Zero readings are treated as missing; a day with no record or only zero
                    // readings becomes an empty 0/0 point so every date still has a point at its
                    // index.
                    if (heartDataList != null && heartDataList.spo2DataInfoList.any { it.oxygenValue != 0 }) {
                        for (info in heartDataList.spo2DataInfoList) {
                            if (info.oxygenValue != 0) {
                                list.add(info.oxygenValue)
                            }
                        }
                        val max = ListUtil.getMax_2(list)
                        val min = ListUtil.getMin_2(list)
                        points.add(HeartMonthPoint(min.toFloat(), max.toFloat(), index, false))
                    } else {
                        points.add(HeartMonthPoint(0F, 0F, index, true))
                    }
                }
                if (ListUtil.isNoEmpty(points)) {
                    // Both helpers skip zero values, so empty days do not drag the minimum down to
                    // 0.
                    minSpo2 = getMin2(points)
                    maxSpo2 = getMax2(points)

                }
                LogUtils.d("SPO2WeekFragment getLocalSpo2Data weekMinSpo2 = ${minSpo2} , weekMaxSpo2 = ${maxSpo2}")
                handler.post {
                    // Applied only if the shown week is still the one these points were built for.
                    if (dates == weekDate) {
                        weekSpo2ValList.clear()
                        spo2WeekData.clear()
                        spo2WeekData.addAll(points)
                        weekMinSpo2 = minSpo2
                        weekMaxSpo2 = maxSpo2
                        // Message 1000 makes the handler draw this local data and then ask the
                        // server for the same week.
                        val message = handler.obtainMessage()
                        // local data loaded
                        message.what = 1000
                        handler.sendMessage(message)
                    }
                }
            }
        }.start()
    }


    /**
     * Called from the presenter's success callback. Sorting runs on a worker thread, while the
     * merge into the shared point list happens on the main thread, where getLocalSpo2Data also
     * writes it.
     */
    private fun getServiceSpo2Data(data: Spo2DetailData?) {
        object : Thread() {
            override fun run() {
                if (data != null && ListUtil.isNoEmpty(data.details)) {
                    val details = data.details
                    // Orders details by start date, earliest first: a positive diff means o1 is
                    // earlier and gets -1. Equal dates fall to 1.
                    details.sortWith(Comparator { o1: Spo2Detail, o2: Spo2Detail ->
                        val diffDate = DateUtils.convertTimeToLong(o2.startTime, DateUtils.getFormaterYMD()) - DateUtils.convertTimeToLong(o1.startTime, DateUtils.getFormaterYMD())
                        if (diffDate > 0) {
                            return@Comparator -1
                        } else {
                            return@Comparator 1
                        }
                    })
                    handler.post {
                    for (index in weekDate.indices) {
                        val startTime = weekDate[index]
                        // Relies on spo2WeekData holding one point per weekDate entry in the same
                        // order, as getLocalSpo2Data builds it.
                        val point = spo2WeekData[index]
                        // Only days with no local data take server values, so local readings win
                        // whenever both exist.
                        if (point.isEmptyData) {
                            for (detail in details) {
                                // Dates are matched by exact string equality, so the server's
                                // startTime must use the same format as the entries of weekDate.
                                if (startTime == detail.startTime) {
                                    point.maxHeart = detail.bloodOxygenMax.toFloat()
                                    point.minHeart = detail.bloodOxygenMin.toFloat()
                                    point.isEmptyData = false
                                    break
                                }
                            }
                        }

                    }
                    if (ListUtil.isNoEmpty(spo2WeekData)) {
                        weekMinSpo2 = getMin2(spo2WeekData)
                        weekMaxSpo2 = getMax2(spo2WeekData)
                    }
                    LogUtils.d("SPO2WeekFragment getServiceSpo2Data weekMinSpo2 = ${weekMinSpo2} , weekMaxSpo2 = ${weekMaxSpo2}")
                    val message = handler.obtainMessage()
                    // server data loaded
                    message.what = 2000
                    handler.sendMessage(message)
                    }
                }
            }
        }.start()
    }


    /**
     * Replaces the chart instead of updating it: any previous chart view is removed and a new one
     * is built from the current points and dates. Skipped when the fragment is not attached,
     * because requireView and requireActivity would throw.
     */
    fun setData() {
        if (isAdded) {
            charView?.let {
                requireView().findViewById<FrameLayout>(R.id.char_view_lt).removeView(charView)
            }
            val yAxisValue = arrayOf("100", "90", "80", "70", "60")
            charView = HeartRateWeekCharView(
                requireActivity(),
                R.drawable.month_heart_red_char_bar,
                R.drawable.month_heart_red_char_bar_click,
                R.drawable.heart_rate_red_rect,
                getResourcesColor(R.color.red_ff),
                yAxisValue,
                110,
                spo2WeekData,
                weekDate,
                getResourcesString(R.string.percent),
                false
            )
            // Chart height is fixed at 360dp converted to pixels; width fills the container.
            requireView().findViewById<FrameLayout>(R.id.char_view_lt).addView(charView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(activity, 360F)))
            requireView().findViewById<AppCompatTextView>(R.id.min_saturation_tv).text = weekMinSpo2.toString()
            requireView().findViewById<AppCompatTextView>(R.id.max_saturation).text = weekMaxSpo2.toString()
        }
    }

    /**
     * Fills weekDate with seven dates, from currentWeek itself (offset 0) through six days later
     * (offset 6).
     */
    private fun getWeekDateList(currentWeek: String) {
        weekDate.clear()
        var index = 0
        while (true) {
            weekDate.add(DateUtils.getFetureDate(index, currentWeek))
            index++
            if (index > 6) {
                break
            }
        }
        LogUtils.i("week: ${weekDate}")
    }

    /**
     * Largest non-zero maxHeart, truncated to Int. For maxima 97, 0 and 99 the zero is dropped and
     * 99 is returned. An empty list or all-zero values give 0.
     */
    private fun getMax2(list: MutableList<HeartMonthPoint>): Int {
        var maxHeart = 0
        if (!ListUtil.isNoEmpty(list)) return maxHeart
        with(mutableListOf<Int>()) {
            for (point in list) {
                if (point.maxHeart.toInt() != 0) {
                    this.add(point.maxHeart.toInt())
                }
            }

            if (ListUtil.isNoEmpty(this)) {
                maxHeart = this[0]
                var index = 1
                while (index < this.size) {
                    if (this[index] > maxHeart) {
                        maxHeart = this[index]
                    }
                    index++
                }
            }
        }
        return maxHeart
    }

    /**
     * Smallest non-zero minHeart, truncated to Int. For minima 95, 0 and 92 the zero is dropped
     * and 92 is returned. An empty list or all-zero values give 0.
     */
    private fun getMin2(list: MutableList<HeartMonthPoint>): Int {
        var maxHeart = 0
        if (!ListUtil.isNoEmpty(list)) return maxHeart
        with(mutableListOf<Int>()) {
            for (point in list) {
                if (point.minHeart.toInt() != 0) {
                    this.add(point.minHeart.toInt())
                }
            }

            if (ListUtil.isNoEmpty(this)) {
                maxHeart = this[0]
                var index = 1
                while (index < this.size) {
                    if (this[index] < maxHeart) {
                        maxHeart = this[index]
                    }
                    index++
                }
            }
        }
        return maxHeart
    }

    private fun getSpo2Detail() {
        // Returns early if the view is already gone, since the request reads both date labels
        // through requireView.
        if (view == null) return
        getPresenter().getSpo2Detail(deviceId, GetStepDetailRequest().apply {
            this.startDate = requireView().findViewById<AppCompatTextView>(R.id.start_date_tv).text.toString()
            this.endDate = requireView().findViewById<AppCompatTextView>(R.id.end_date_tv).text.toString()
            // The request covers the range shown in the two date labels.
            this.type = 2
        })
    }


    companion object {
        fun getInstance(): SPO2WeekFragment {
            val spO2WeekFragment = SPO2WeekFragment()
            return spO2WeekFragment
        }

        /**
         * Runs on the activity's main looper and holds the fragment only through a WeakReference,
         * so queued messages do not keep it reachable. Both cases skip their work once the
         * fragment has been collected.
         */
        private class SPO2WeekHandler(fragment: SPO2WeekFragment) : Handler(fragment.requireActivity().mainLooper) {

            private var mFragment: WeakReference<SPO2WeekFragment> = WeakReference(fragment)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val fragment = mFragment.get()
                when (msg.what) {
                    // local data loaded: draw it, then ask the server for the same week
                    1000 -> {
                        fragment?.let {
                            it.setData()
                        }
                        fragment?.let {
                            it.getSpo2Detail()
                        }
                    }
                    // server data loaded
                    2000 -> {
                        fragment?.let {
                            it.setData()
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call builds a new presenter and attaches this view to it.
     */
    override fun getPresenter(): SPO2DayPresenter {
        val presenter = SPO2DayPresenter(this@SPO2WeekFragment.requireActivity())
        presenter.attach(this)
        return presenter
    }


    override fun getSpo2DetailSuccessful(spo2DetailData: Spo2DetailData?) {
        getServiceSpo2Data(spo2DetailData)
    }

    /**
     * Nothing changes on failure; the chart keeps the local-only points drawn for message 1000.
     */
    override fun getSpo2DetailFailure(msg: String) {

    }

    override fun showLoading(isShow: Boolean, loadingMsg: Int) {
        // Forwards to the base class overload, which takes its arguments in the opposite order.
        showLoading(loadingMsg, isShow)
    }

    override fun initData() {

    }

}
