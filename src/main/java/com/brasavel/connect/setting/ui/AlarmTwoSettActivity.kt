/*
 * Edits one alarm's time and repeat days, then publishes the edited alarm on the EventBus.
 * initParmas takes the AlarmInfo from the launch bundle. initView builds the hour and minute
 * wheels and the seven-day toggle row, then setData moves the wheels to the stored time. Day
 * toggles change only the adapter's items, so alarmInfo stays untouched until save. Save copies
 * the wheel labels and the day flags back into alarmInfo, posts it and closes the screen, while
 * cancel closes without posting.
 */
package com.brasavel.connect.setting.ui

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.database.entity.AlarmInfo
import com.brasavel.connect.login.adapter.WheelArrayAdapter
import com.brasavel.connect.setting.adapter.AlarmSetWeekAdapter
import com.brasavel.connect.setting.entity.AlarmWeekInfo
import com.werb.eventbus.EventBus
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils

import kotlinx.android.synthetic.main.act_alarm_two_sett.*

class AlarmTwoSettActivity : BaseActivity() {
    // Filled with "00".."23" and "00".."59" before the wheels get their adapters, so a wheel's
    // currentItem equals the number it shows, and onClick reads the label back by that index.
    private val hours = ArrayList<String>()
    private val mins = ArrayList<String>()

    private lateinit var alarmSetWeekAdapter: AlarmSetWeekAdapter
    // Assigned only in initParmas, and getWeekList, setData and onClick all read it, so it must be
    // set before initView runs; a null bundle leaves it uninitialized.
    private lateinit var alarmInfo: AlarmInfo

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        title_tv.text = resources.getString(R.string.device_alarm)
        initHourMinuteWheel()
        alarmSetWeekAdapter = AlarmSetWeekAdapter(getWeekList())
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        week_rv.layoutManager = linearLayoutManager
        week_rv.isNestedScrollingEnabled = false
        week_rv.addItemDecoration(WeekItemDecoration())
        week_rv.adapter = alarmSetWeekAdapter
        // Flips only the item's isCheck inside the adapter list; cancel therefore drops every
        // toggle, because alarmInfo is written only on save.
        alarmSetWeekAdapter.setOnItemClickListener { _, _, position ->
            val weekInfo = alarmSetWeekAdapter.data[position] as AlarmWeekInfo
            weekInfo.isCheck = !weekInfo.isCheck
            alarmSetWeekAdapter.notifyItemChanged(position)
        }
        // Runs after initHourMinuteWheel, so the label lists are already filled and the wheels,
        // preset to the current clock time, are moved to the alarm's time.
        setData()
    }

    override fun initData() {

    }

    // Looks up each part of alarmInfo.time as an exact label, so "07:30" selects hour index 7 and
    // minute index 30; a part that matches no two-digit label, such as "7", leaves that wheel at
    // the current time.
    private fun setData() {
        val strHour = alarmInfo.time.split(":")[0]
        val strMinute = alarmInfo.time.split(":")[1]
        for (i in hours.indices) {
            if (hours[i] == strHour) {
                hour_wv.currentItem = i
                break
            }
        }
        for (i in mins.indices) {
            if (mins[i] == strMinute) {
                minute_wv.currentItem = i
                break
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initHourMinuteWheel() {
        // Current time split as hours and minutes, for example "14:05" becomes 14 and 5, which
        // serve directly as wheel indices because each index equals its value.
        val time: String = DateUtils.getFormatedDataHM(System.currentTimeMillis())
        val currentHour: Int = deleteZero(time.split(":")[0])

        val currentMinute: Int = deleteZero(time.split(":")[1])


        // The lists must be filled before the WheelArrayAdapter instances are built on them.
        getHours()
        getMinutes()
        hour_wv.setCyclic(false)
        hour_wv.adapter = WheelArrayAdapter(hours)
        hour_wv.setDividerColor(ContextCompat.getColor(this, R.color.transparent))
        hour_wv.setTextSize(20f)
        hour_wv.setTextColorOut(ContextCompat.getColor(this, R.color.light_green_4fc))
        hour_wv.setTextColorCenter(ContextCompat.getColor(this, R.color.light_green_31a))
        hour_wv.currentItem = currentHour
        minute_wv.setDividerColor(ContextCompat.getColor(this, R.color.transparent))
        minute_wv.setCyclic(false)
        minute_wv.adapter = WheelArrayAdapter(mins)
        minute_wv.setTextSize(20f)
        minute_wv.setTextColorOut(ContextCompat.getColor(this, R.color.light_green_4fc))
        minute_wv.setTextColorCenter(ContextCompat.getColor(this, R.color.light_green_31a))
        minute_wv.currentItem = currentMinute

        // While a finger is down or moving on the wheel, scrollView is told not to intercept, so a
        // vertical drag spins the wheel instead of scrolling the page; ACTION_UP lets scrollView
        // intercept again. Returning false leaves the event to the wheel's own handling.
        hour_wv.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false)
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true)
                }
                return false
            }
        })

        // Same interception handling as the hour wheel.
        minute_wv.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false)
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true)
                }
                return false
            }
        })


    }

    private fun getHours() {
        hours.clear()
        for (i in 0..23) {
            hours.add(addZero(i))
        }
    }

    private fun getMinutes() {
        mins.clear()
        for (i in 0..59) {
            mins.add(addZero(i))
        }
    }

    override fun initParmas(bundle: Bundle?) {
        bundle?.let {
            // The cast throws if the "alarm_two_info" entry is missing or is not an AlarmInfo.
            alarmInfo = it["alarm_two_info"] as AlarmInfo
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_alarm_two_sett
    }

    override fun getPresenter(): BasePresenter? {
        return null
    }

    private fun deleteZero(str: String): Int {
        // Drops one leading '0' before parsing by comparing character codes, so "08" gives 8 and
        // "10" gives 10.
        if (str[0].toInt() == '0'.toInt()) return str.substring(1).toInt()

        return str.toInt()
    }

    private fun addZero(t: Int): String {
        // Pads to two digits, 5 becomes "05" and 23 stays "23", which matches the label format
        // that setData compares against.
        return if (t < 10) "0$t" else "$t"

    }

    // The order runs from Sunday to Saturday, and onClick depends on it to map index 0 to isSun
    // through index 6 to isSat.
    private fun getWeekList(): MutableList<AlarmWeekInfo> {
        val alarmWeekInfoList = ArrayList<AlarmWeekInfo>()
        alarmWeekInfoList.add(AlarmWeekInfo(getResourcesString(R.string.commond_sun), alarmInfo.isSun))
        alarmWeekInfoList.add(AlarmWeekInfo(getResourcesString(R.string.commond_mon), alarmInfo.isMon))
        alarmWeekInfoList.add(AlarmWeekInfo(getResourcesString(R.string.commond_tue), alarmInfo.isTue))
        alarmWeekInfoList.add(AlarmWeekInfo(getResourcesString(R.string.commond_wed), alarmInfo.isWed))
        alarmWeekInfoList.add(AlarmWeekInfo(getResourcesString(R.string.commond_thu), alarmInfo.isThu))
        alarmWeekInfoList.add(AlarmWeekInfo(getResourcesString(R.string.commond_fri), alarmInfo.isFri))
        alarmWeekInfoList.add(AlarmWeekInfo(getResourcesString(R.string.commond_sat), alarmInfo.isSat))
        return alarmWeekInfoList
    }

    @OnClick(R.id.cancel_tv, R.id.save_tv)
    fun onClick(view: View) {
        when (view.id) {
            R.id.cancel_tv -> {
                finish()
            }
            R.id.save_tv -> {
                // Rebuilds the "HH:mm" string from the labels, for example hour 7 and minute 30
                // give "07:30", in the same form that setData parses.
                alarmInfo.time = hours[hour_wv.currentItem] + ":" + mins[minute_wv.currentItem]
                for (i in alarmSetWeekAdapter.data.indices) {
                    val alarmWeekInfo = alarmSetWeekAdapter.data[i] as AlarmWeekInfo
                    when (i) {
                        0 -> {
                            alarmInfo.isSun = alarmWeekInfo.isCheck
                        }
                        1 -> {
                            alarmInfo.isMon = alarmWeekInfo.isCheck
                        }
                        2 -> {
                            alarmInfo.isTue = alarmWeekInfo.isCheck
                        }
                        3 -> {
                            alarmInfo.isWed = alarmWeekInfo.isCheck
                        }
                        4 -> {
                            alarmInfo.isThu = alarmWeekInfo.isCheck
                        }
                        5 -> {
                            alarmInfo.isFri = alarmWeekInfo.isCheck
                        }
                        6 -> {
                            alarmInfo.isSat = alarmWeekInfo.isCheck
                        }
                    }
                }
                // Posts the same alarmInfo instance that was updated above, and finish follows the
                // post.
                EventBus.post(alarmInfo)
                finish()
            }
        }
    }

    // Insets the first day 38dp from the left edge and spaces every later day 10dp from the one
    // before; dip2px converts these values to pixels for the view's screen density.
    class WeekItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // 设置左边间距
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = DensityUtils.dip2px(view.context, 38.0f)
            } else {
                outRect.left = DensityUtils.dip2px(view.context, 10.0f)
            }

        }
    }
}
