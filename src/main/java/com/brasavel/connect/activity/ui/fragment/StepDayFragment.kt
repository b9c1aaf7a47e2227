/*
 * Shows one day's step counts as a 24-hour bar chart with a total, and lets the user move a day
 * back or forward but not past today. For the displayed date it reads hourly records from the
 * local database on a single-thread executor, sums them into hour buckets and posts message 1000
 * to a main-looper handler, which redraws the chart. When that local pass yields no buckets, the
 * handler asks the presenter for the server's step details. A successful reply is bucketed the
 * same way and posted as 2000. Worker tasks and setData lock the fragment itself while touching
 * the shared lists and total.
 */
package com.brasavel.connect.activity.ui.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.activity.contract.StepDayContract
import com.brasavel.connect.activity.entity.StepDetail
import com.brasavel.connect.activity.entity.StepDistanceDetailInfo
import com.brasavel.connect.activity.presenter.StepDayPresenter
import com.brasavel.connect.activity.request.GetStepDetailRequest
import com.brasavel.connect.activity.widget.DayStepCharViewFrameLayout
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.database.entity.StepAllInfo
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.util.WriteLogUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils

import kotlinx.android.synthetic.main.fragment_step_day.*

import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StepDayFragment : BaseFragment(), StepDayContract.View {

    private var deviceId = ""

    private var dataBaseUtils = DataBaseUtils.getInstance()
    private var macAddress = ""
    private var totalStepCount = 0
    private val timeIntArray: MutableList<Int> = ArrayList()
    private var stepList: MutableList<Int> = ArrayList()
    /**
     * One worker thread runs the local and server tasks in the order they are submitted; onDestroy
     * shuts it down.
     */
    private var service: ExecutorService = Executors.newSingleThreadExecutor()
    private var handler: Handler? = null
    private var charView: DayStepCharViewFrameLayout? = null
    private var currentDate: String = ""
    override fun getContentViewResId(): Int {
        return R.layout.fragment_step_day
    }

    override fun getPresenter(): StepDayPresenter {
        return StepDayPresenter(requireActivity()).also {
            it.attach(this)
        }
    }

    override fun initView(view: View) {
        // Created before the first load because worker tasks post their results through it.
        handler = StepDayHandler(this)
        macAddress = LoginUtils.getInstance().lastConnectMac
        deviceId = LoginUtils.getInstance().lastDeviceId
        // The text of date_tv is the displayed date, and every later load and request reads it
        // back from there.
        date_tv.text = DateUtils.getFormatedDateYMD(System.currentTimeMillis()).also { currentDate = it }

        getLocalStepData(date_tv.text.toString())
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        service.shutdown()
    }

    override fun showLoading(isShow: Boolean, resId: Int) {
    }

    private fun getStepDetail() {
        val request = GetStepDetailRequest()
        request.startDate = date_tv.text.toString()
        request.endDate = date_tv.text.toString()
        request.type = 1
        // Each call builds a new presenter and attaches it to this view.
        getPresenter().getStepDetail(deviceId, request)
    }

    @OnClick(R.id.next_date_btn, R.id.previous_date_btn)
    fun onClick(view: View) {
        when (view.id) {
            // never move past today
            R.id.next_date_btn ->
                DateUtils.convertTimeToLong(DateUtils.currentDate + " 00:00:00", DateUtils.formaterYMDHMS).also {
                    // Compares midnight of the day after the displayed date with midnight today.
                    // If yesterday is displayed, the two values are equal and the move is allowed.
                    // If today is displayed, the next midnight is later and the click does
                    // nothing.
                    if (DateUtils.convertTimeToLong(
                            DateUtils.getFetureDate(1, date_tv.text.toString()) + " 00:00:00",
                            DateUtils.formaterYMDHMS
                        ) <= it
                    ) {
                        date_tv.text = DateUtils.getFetureDate(1, date_tv.text.toString())
                        getLocalStepData(date_tv.text.toString())
                    }
                }
            // Moving back has no lower bound.
            R.id.previous_date_btn -> {
                date_tv.text = DateUtils.getPastDate(1, date_tv.text.toString())
                getLocalStepData(date_tv.text.toString())
            }
        }
    }

    override fun getStepDetailSuccessful(data: StepDistanceDetailInfo?) {
        // When data or its details are null, nothing is redrawn; the loading dialog is closed.
        data?.details?.let { getServiceStepData(it) } ?: showLoading(0, false)
    }

    override fun getStepDetailFailure(msg: String) {
        showLoading(0, false)
    }

    /**
     * The loading indicator opens here and is closed by the handler once the result, or the server
     * fallback, has arrived.
     */
    private fun getLocalStepData(date: String) {
        showLoading(0, true)
        // Resets the shared lists and total under the fragment lock, so setData cannot copy them
        // halfway through a rebuild.
        service.execute { synchronized(this@StepDayFragment) {
            timeIntArray.clear()
            stepList.clear()
            totalStepCount = 0
            val sportDayInfo: StepAllInfo? = dataBaseUtils.getIndexStepData(macAddress, date)
            if (sportDayInfo != null) {
                sportDayInfo.let {
                    if (ListUtil.isNoEmpty(it.stepHourInfoList)) {
                        val stepHourInfoList = it.stepHourInfoList
                        // sum the steps of each hour of the day
                        var i = 0
                        // Always produces 24 buckets, indexes 0 to 23, when the hourly list is
                        // non-empty. Each record's text before the first colon goes through
                        // DateUtils.deleteZero and is matched to i. For example, two records in
                        // hour 7 with 120 and 80 steps give bucket 7 a value of 200.
                        while (i <= 23) {
                            timeIntArray.add(i)
                            var stepValue = 0
                            for (j in 0..stepHourInfoList.size-1) {
                                if (i == DateUtils.deleteZero(stepHourInfoList[j].time.split(":")[0]))
                                    stepValue += stepHourInfoList[j].step
                            }
                            stepList.add(stepValue)
                            i++
                        }
                    } else {
                        WriteLogUtils.writeToText("StepDayFragmentText", "setStepData fiveHourList is null")
                    }

                }
            } else {
                WriteLogUtils.writeToText("StepDetailFragmentText", "setStepData sportDayInfo is null")
            }
            WriteLogUtils.writeToText("StepDayFragmentText", "setStepData stepList:$stepList")
            // Total is the sum of the buckets, and it stays 0 when no record was found.
            for (step in stepList) totalStepCount += step
            val msg = handler?.obtainMessage()
            msg?.what = 1000
            handler?.sendMessage(msg!!)
        } }
    }

    private fun getServiceStepData(detailList: MutableList<StepDetail>) {
        // A late server reply can arrive after onDestroy has shut the executor down.
        if (service.isShutdown) return
        service.execute { synchronized(this@StepDayFragment) {
            timeIntArray.clear()
            stepList.clear()
            totalStepCount = 0
            // With an empty detail list, the lists stay cleared and the total stays 0. Message
            // 2000 is still sent, so the chart is redrawn empty.
            if (ListUtil.isNoEmpty(detailList)) {
                // Orders the details by ascending startTime. Equal times compare as 0.
                // Order does not affect the hourly sums.
                detailList.sortWith(Comparator { o1, o2 ->
                    DateUtils.convertTimeToLong(o1.startTime, DateUtils.formaterYMDHMS)
                        .compareTo(DateUtils.convertTimeToLong(o2.startTime, DateUtils.formaterYMDHMS))
                })
                var i = 0
                while (i <= 23) {
                    timeIntArray.add(i)
                    var stepValue = 0
                    for (j in 0..detailList.size-1) {
                        // Takes the time part after the space in startTime, then the hour before
                        // the colon. A time part of 14:05:00 adds that detail's amount to bucket
                        // 14.
                        if (i == DateUtils.deleteZero(detailList[j].startTime.split(" ")[1].split(":")[0])) {
                            stepValue += detailList[j].amount
                        }
                    }
                    stepList.add(stepValue)
                    i++
                }
                for (step in stepList) totalStepCount += step
            }
            val msg = handler?.obtainMessage()
            msg?.what = 2000
            handler?.sendMessage(msg!!)
        } }
    }


    /**
     * Does nothing once the fragment is detached, because a late message can arrive after the view
     * is gone.
     */
    private fun setData() {
        synchronized(this) {
            if (!isAdded) {
                return
            }
            // Removes the previous chart first, so repeated loads do not stack charts in the
            // container.
            if (charView != null) {
                char_view_lt.removeView(charView)
            }
            // Receives copies of the lists, so a later worker task clearing them does not change a
            // chart that is already drawn.
            charView = DayStepCharViewFrameLayout(
                requireActivity(),
                ArrayList(timeIntArray),
                ArrayList(stepList),
                R.drawable.day_char_view_bar,
                R.drawable.day_char_view_bar_click_yellow,
                R.drawable.step_yellow_rect,
                getResourcesColor(R.color.yellow_ffc),
                getResourcesString(R.string.data_steps)
            )

            // Index 0 puts the chart first in the container, at a fixed height of 360dp.
            char_view_lt.addView(
                charView,
                0,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(activity, 360f)
                )
            )

            total_step_tv.text = totalStepCount.toString()
        }
    }

    companion object {

        fun getInstance(): StepDayFragment {
            return StepDayFragment()
        }

        /**
         * Runs on the activity's main looper, so setData touches views only on the UI thread. The
         * weak reference lets the fragment be collected, and any message handled after that does
         * nothing.
         */
        private class StepDayHandler(fragment: StepDayFragment) : Handler(fragment.requireActivity().mainLooper) {
            private var mFragment = WeakReference(fragment)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val stepDayFrg = mFragment.get()
                when (msg.what) {
                    1000 -> {
                        stepDayFrg?.setData()
                        // no local data for the day, fall back to the server
                        if (stepDayFrg?.isAdded == true && ListUtil.isEmpty(stepDayFrg?.stepList)) {
                            // Reached only when the local pass added no buckets, meaning no record
                            // or an empty hour list. A stored day whose hours are all zero still
                            // has 24 entries and does not fall back to the server.
                            stepDayFrg?.getStepDetail()
                        } else {
                            stepDayFrg?.showLoading(0,false)
                        }
                    }

                    // A server result is drawn even when it is empty, and no further fallback
                    // follows.
                    2000 -> {
                        LogUtils.d("StepDayFragment UPDATE_SERVICE_DATA")
                        stepDayFrg?.setData()
                        stepDayFrg?.showLoading(0,false)
                    }
                }
            }
        }
    }
}
