/*
 * Shows a full-screen popup with two non-cyclic wheels for picking an hour and a minute, preset to
 * the current time. Construction inflates the layout, sets the popup behaviour and fills the
 * wheels from zero-padded lists built by getHours and getMinutes. A wheel position doubles as a
 * list index, so item n holds the value n. Save reads both positions back into a string such as
 * "07:05", hands it to the registered listener and dismisses; cancel only dismisses.
 */
package com.brasavel.connect.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import com.contrarywind.view.WheelView
import com.brasavel.connect.R
import com.brasavel.connect.login.adapter.WheelArrayAdapter
import com.valrono.commonlib.util.DateUtils

class TimeChoosePopupWindow constructor(mContext: Context) : BasePopupWindow(mContext) {

    lateinit var view: View
    private val hours = arrayListOf<String>()
    private val mins = arrayListOf<String>()
    private var timeChoosePopupWindowListener:TimeChoosePopupWindowListener? = null

    init {
        initView()
    }

    private fun initView() {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        // Inflated with no parent; everything below reads its children through this view.
        view = LayoutInflater.from(mContext).inflate(R.layout.time_wheelview_layout, null)
        contentView = view
        ButterKnife.bind(this, view)

        isFocusable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)))
        isOutsideTouchable = true
        isTouchable = true
        setAnimationStyle(R.style.popup_animation)
        initData()
    }

    private fun initData() {
        getHours()
        getMinutes()
        // The split below expects a colon-separated hour and minute, e.g. "09:45" gives hour index
        // 9 and minute index 45.
        val date = DateUtils.getFormatedDataHM(System.currentTimeMillis())
        val selectedHour = deleteZero(date.split(":")[0])
        val selectedMin = deleteZero(date.split(":")[1])
        view.findViewById<WheelView>(R.id.hour_wv).setCyclic(false)
        view.findViewById<WheelView>(R.id.hour_wv).adapter = WheelArrayAdapter(hours)
        view.findViewById<WheelView>(R.id.hour_wv).setDividerColor(ContextCompat.getColor(mContext, R.color.transparent))
        view.findViewById<WheelView>(R.id.hour_wv).setTextSize(20f)
        view.findViewById<WheelView>(R.id.hour_wv).setTextColorOut(ContextCompat.getColor(mContext, R.color.blue_9ac))
        view.findViewById<WheelView>(R.id.hour_wv).setTextColorCenter(ContextCompat.getColor(mContext, R.color.blue_007))
        // The index equals the hour value because the list runs 00 to 23 in order.
        view.findViewById<WheelView>(R.id.hour_wv).currentItem = selectedHour
        view.findViewById<WheelView>(R.id.minute_wv).setDividerColor(ContextCompat.getColor(mContext, R.color.transparent))
        view.findViewById<WheelView>(R.id.minute_wv).setCyclic(false)
        view.findViewById<WheelView>(R.id.minute_wv).adapter = WheelArrayAdapter(mins)
        view.findViewById<WheelView>(R.id.minute_wv).setTextSize(20f)
        view.findViewById<WheelView>(R.id.minute_wv).setTextColorOut(ContextCompat.getColor(mContext, R.color.blue_9ac))
        view.findViewById<WheelView>(R.id.minute_wv).setTextColorCenter(ContextCompat.getColor(mContext, R.color.blue_007))
        view.findViewById<WheelView>(R.id.minute_wv).currentItem = selectedMin

        view.findViewById<AppCompatTextView>(R.id.save_btn).setOnClickListener {
            // With hour 7 and minute 5 selected this sends "07:05"; if no listener is set, nothing
            // is sent, but the popup still dismisses.
            timeChoosePopupWindowListener?.chooseTime("${hours[view.findViewById<WheelView>(R.id.hour_wv).currentItem]}:${mins[view.findViewById<WheelView>(R.id.minute_wv).currentItem]}")
            dismiss()
        }

        view.findViewById<AppCompatTextView>(R.id.cancel_btn).setOnClickListener {
            dismiss()
        }

        // Any change of hour resets the minute wheel to 00.
        view.findViewById<WheelView>(R.id.hour_wv).setOnItemSelectedListener{
            view.findViewById<WheelView>(R.id.minute_wv).currentItem = 0
        }
    }

    private fun getHours() {
        hours.clear()
        // Builds 24 entries, each at the index equal to its value.
        for (p in 0..23) {
            hours.add(addZero(p))
        }
    }

    private fun getMinutes() {
        mins.clear()
        // Builds 60 entries, 00 to 59.
        for (m in 0..59) {
            mins.add(addZero(m))
        }
    }

    /**
     * Strips one leading zero and parses the rest: "07" gives 7 and "00" gives 0. An empty string
     * throws at p[0].
     */
    private fun deleteZero(p: String): Int {
        return if (p[0] == '0') {
            p.substring(1, p.length).toInt()
        } else {
            p.toInt()
        }
    }

    /**
     * Pads to two digits: 5 becomes "05" and 12 stays "12".
     */
    private fun addZero(t: Int): String {
        return if (t < 10) {
            "0$t"
        } else {
            "$t"
        }
    }

    /**
     * Uses view, which init assigns, so this works any time after construction.
     */
    fun setTitle(title:String) {
        view.findViewById<AppCompatTextView>(R.id.title_tv).text = title
    }

    fun setTimeChoosePopupWindowListener(listener: TimeChoosePopupWindowListener ){
        this.timeChoosePopupWindowListener = listener
    }

    /**
     * Receives the selected time as a two-digit hour and minute joined by a colon.
     */
    interface TimeChoosePopupWindowListener{
        fun chooseTime(time: String)
    }
}
