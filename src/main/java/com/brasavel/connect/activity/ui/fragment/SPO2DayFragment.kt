package com.brasavel.connect.activity.ui.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.activity.contract.SPO2DayContract
import com.brasavel.connect.activity.entity.HeartRateDayInfo
import com.brasavel.connect.activity.entity.Spo2Detail
import com.brasavel.connect.activity.entity.Spo2DetailData
import com.brasavel.connect.activity.presenter.SPO2DayPresenter
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.activity.widget.HeartRateDayCharView
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import kotlinx.android.synthetic.main.fragment_spo2_day.*
import java.lang.ref.WeakReference

class SPO2DayFragment : BaseFragment(), SPO2DayContract.View {

    companion object {
        /**
         * Message code posted after the local database read finishes; its handler redraws the
         * chart and, if no non-zero local reading was found, requests the day from the server.
         */
        private const val LOCAL_SPO2_DATA: Int = 1000

        /**
         * Message code posted after server data has been processed; its handler only redraws the
         * chart.
         */
        private const val SERVICE_SPO2_DATA: Int = 2000
        fun getInstance(): SPO2DayFragment {
            val fragment = SPO2DayFragment()
            return fragment
        }

        /**
         * Delivers results from the worker threads to the main looper. The fragment is held
         * weakly, so a queued message does not keep it reachable. Construction calls
         * requireActivity, so the fragment must already be attached.
         */
        private class SPO2DayHandler(fragment: SPO2DayFragment) : Handler(fragment.requireActivity().mainLooper) {
            private val mFragment: WeakReference<SPO2DayFragment>

            init {
                mFragment = WeakReference<SPO2DayFragment>(fragment)
            }

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val fragment = mFragment.get()
                when (msg.what) {
                    LOCAL_SPO2_DATA -> {
                        fragment?.setData()

                        // spo2ValList is filled only by the local path, so an empty list here
                        // means the local store had no non-zero reading for the shown date.
                        if (ListUtil.isEmpty(fragment?.spo2ValList) && fragment != null) {
                            fragment.getSpo2Detail()
                        }
                    }
                    SERVICE_SPO2_DATA -> {
                        fragment?.setData()
                    }
                }
            }
        }
    }

    /**
     * Created in initView; every load posts through it, so no load may start before initView.
     */
    private lateinit var handler: SPO2DayHandler
    private var dataBaseUtils = DataBaseUtils.getInstance()
    private var macAddress = ""
    private var deviceId = ""
    private var currentDate: String = ""

    /**
     * Also serves as the lock guarding both lists and minSpo2/maxSpo2 between the worker threads
     * and setData.
     */
    private val spo2DayInfos = ArrayList<HeartRateDayInfo>()

    private val spo2ValList = ArrayList<Int>()

    private var minSpo2 = 0
    private var maxSpo2 = 0
    private var charView: HeartRateDayCharView? = null

    override fun getContentViewResId(): Int {
        return R.layout.fragment_spo2_day
    }

    override fun initData() {

    }

    /**
     * Each call builds a new presenter attached to this fragment, and getSpo2Detail uses this for
     * every server request.
     */
    override fun getPresenter(): SPO2DayPresenter {
        return SPO2DayPresenter(requireActivity()).apply {
            attach(this@SPO2DayFragment)
        }
    }

    override fun initView(view: View) {
        handler = SPO2DayHandler(this)
        macAddress = LoginUtils.getInstance().lastConnectMac
        deviceId = LoginUtils.getInstance().lastDeviceId
        // The date string shown in date_tv is also the key for every local and server query, and
        // the arrows move it.
        currentDate = DateUtils.getFormatedDateYMD(System.currentTimeMillis())
        date_tv.text = currentDate
        getLocalSpo2Data(date_tv.text.toString())
    }

    @OnClick(R.id.next_date_btn, R.id.previous_date_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.previous_date_btn -> {
                // Stepping back has no lower limit.
                date_tv.text = DateUtils.getPastDate(1, date_tv.text.toString())
                getLocalSpo2Data(date_tv.text.toString())
            }
            R.id.next_date_btn -> {
                // Midnight of today and midnight of the day after the shown date are compared, so
                // the view never moves past today. For example, with today shown, the next day's
                // midnight is later and the tap is ignored.
                val currentTimeStamp = DateUtils.convertTimeToLong(
                    "${DateUtils.getCurrentDate()} 00:00:00",
                    DateUtils.getFormaterYMDHMS()
                )
                val nextTimeStamp = DateUtils.convertTimeToLong(
                    "${DateUtils.getFetureDate(
                        1,
                        date_tv.text.toString()
                    )} 00:00:00", DateUtils.getFormaterYMDHMS()
                )
                if (nextTimeStamp <= currentTimeStamp) {
                    date_tv.text = DateUtils.getFetureDate(1, date_tv.text.toString())
                    getLocalSpo2Data(date_tv.text.toString())
                }
            }
        }
    }

    /**
     * 获取血氧服务器数据
     */
    private fun getSpo2Detail() {
        // A handler message can arrive after the fragment is detached, and date_tv would then be
        // unavailable.
        if (!isAdded || view == null) return
        val getStepDetailRequest = GetStepDetailRequest()
        getStepDetailRequest.startDate = date_tv.text.toString()
        getStepDetailRequest.endDate = date_tv.text.toString()
        getStepDetailRequest.type = 1//表示获取天
        getPresenter().getSpo2Detail(deviceId, getStepDetailRequest)
    }

    /**
     * 读取本地当天的血氧数据
     */
    private fun getLocalSpo2Data(date: String) {
        // The query runs off the main thread. Holding the lock keeps setData from drawing
        // half-filled lists.
        Thread { synchronized(spo2DayInfos) {
            spo2DayInfos.clear()
            spo2ValList.clear()
            // Reset first, so a day without data shows 0/0 and an empty chart instead of the
            // previous day's values.
            minSpo2 = 0
            maxSpo2 = 0
            val spo2Data =
                dataBaseUtils.getIndexSpo2Data(macAddress, date)
            if (spo2Data != null) {
                // Zero readings are skipped. Entering only when a non-zero value exists guarantees
                // spo2ValList is non-empty before getMin/getMax read its first element.
                if (spo2Data.spo2DataInfoList.any { it.oxygenValue != 0 }) {
                    spo2Data.spo2DataInfoList.forEach { info ->

                        LogUtils.d("SPO2DayFragment getLocalSpo2Data date = ${info.date} , time = ${info.time} , oxygenValue = ${info.oxygenValue}")

                        if (info.oxygenValue != 0) {
                            spo2ValList.add(info.oxygenValue)
                            // The time is cut to its first two colon-separated parts, e.g.
                            // "08:15:30" becomes "08:15". It needs at least one colon.
                            val timeSplit = info.time.split(":")
                            val time = "${timeSplit[0]}:${timeSplit[1]}"
                            spo2DayInfos.add(HeartRateDayInfo(time, info.oxygenValue.toFloat()))
                        }
                    }

                    minSpo2 = getMin(spo2ValList)
                    maxSpo2 = getMax(spo2ValList)
                }
            }
            // Posted whether or not data was found, so the chart is always redrawn and the server
            // fallback check always runs.
            val message = handler.obtainMessage()
            message.what = LOCAL_SPO2_DATA
            handler.sendMessage(message)
        } }.start()
    }


    private fun getServiceSpo2Data(data: Spo2DetailData?) {
        Thread { synchronized(spo2DayInfos) {
            spo2DayInfos.clear()
            spo2ValList.clear()
            minSpo2 = 0
            maxSpo2 = 0
            // When data is null or has no details, no message is posted and the chart is not
            // redrawn after the lists are cleared.
            if (data != null && ListUtil.isNoEmpty(data.details)) {
                val details = data.details
                if(ListUtil.isNoEmpty(details)){
                    // Earlier startTime sorts first, so chart points run in time order. Equal
                    // times compare as 0.
                    details.sortWith((Comparator<Spo2Detail> { s0, s1 ->

                        val t0 = DateUtils.convertTimeToLong(s0.startTime , DateUtils.getFormaterYMDHMS())
                        val t1 = DateUtils.convertTimeToLong(s1.startTime , DateUtils.getFormaterYMDHMS())

                        t0.compareTo(t1)
                    }))

                    for(index  in 0 until details.size){
                        val detail = details[index]
                        LogUtils.d("SPO2DayFragment getServiceSpo2Data startTime = ${detail.startTime} , oxygenValue = ${detail.bloodOxygen}")
                        if (detail.bloodOxygen != 0) {
                            // startTime holds a date and a time separated by a space. The time
                            // part is cut to hours:minutes as in the local path.
                            val startTime = detail.startTime.split(" ")
                            val timeSplit = startTime[1].split(":")
                            val time = "${timeSplit[0]}:${timeSplit[1]}"
                            spo2DayInfos.add(HeartRateDayInfo(time, detail.bloodOxygen.toFloat()))
                        }
                    }
                }
                // The extremes come from the server's fields, not from the points. spo2ValList
                // stays empty on this path.
                minSpo2 = data.bloodOxygenMin
                maxSpo2 = data.bloodOxygenMax
                val message = handler.obtainMessage()
                message.what = SERVICE_SPO2_DATA
                handler.sendMessage(message)
            }
        } }.start()
    }

    /**
     * Runs on the main thread via the handler. The chart view is removed and rebuilt on each call
     * instead of being updated.
     */
    fun setData() {
        if(isAdded) synchronized(spo2DayInfos) {
            // Five axis labels from midnight to midnight. The y labels below run from 100 down to
            // 60.
            val xVal = mutableListOf<String>("00:00","06:00","12:00","18:00","00:00")
            if (charView != null) {
                char_view_lt.removeView(charView)
            }
            val yVal = mutableListOf<String>("100", "90", "80", "70", "60")

            charView = HeartRateDayCharView(
                requireActivity(),
                R.drawable.heart_rate_red_rect,
                getResourcesColor(R.color.red_ff),
                xVal,
                yVal,
                110,
                ArrayList(spo2DayInfos),
                getResourcesString(R.string.percent),
                1440,
                false
            )
            // The chart fills the container's width at a fixed height of 360dp.
            char_view_lt.addView(charView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(activity, 360f)))
            min_saturation_tv.text = minSpo2.toString()
            max_saturation.text = maxSpo2.toString()
        }
    }

    /**
     * Linear scan that starts from the first element. The list must be non-empty, or the index
     * throws. Example: [95, 98, 97] gives 98.
     */
    private fun getMax(arr: List<Int>): Int {
        var max = arr[0]
        for (i in 1 until arr.size) {
            if (arr[i] > max) {
                max = arr[i]
            }
        }
        return max
    }

    /**
     * Same scan as getMax with the comparison reversed; an empty list throws. Example: [95, 98,
     * 97] gives 95.
     */
    private fun getMin(array: List<Int>): Int {
        var min = array[0]
        for (i in 1 until array.size) {
            if (array[i] < min) {
                min = array[i]
            }
        }
        return min
    }

    /**
     * Presenter success callback. Sorting and parsing move to a worker thread.
     */
    override fun getSpo2DetailSuccessful(data: Spo2DetailData?) {
        getServiceSpo2Data(data)
    }

    /**
     * Failures are ignored, so the chart keeps what the last local load drew.
     */
    override fun getSpo2DetailFailure(msg: String) {

    }

    /**
     * Forwards to the base class, which takes the same arguments in reverse order.
     */
    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId,isShow)
    }

}
