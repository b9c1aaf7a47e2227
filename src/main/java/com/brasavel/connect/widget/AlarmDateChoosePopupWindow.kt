/*
 * A full-screen popup with three wheels that picks a date from today up to ten years ahead, as
 * zero-padded "year-MM-dd" text. The year, month and day lists are shared state: the helpers
 * refill them, the adapters display them, and the save button reads them. Picking a year rebuilds
 * the months and days, and picking a month rebuilds the days, so past dates are never offered. On
 * save, the text goes to the bound text view and the listener, and then the popup is dismissed.
 */
package com.brasavel.connect.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import com.contrarywind.view.WheelView
import com.brasavel.connect.R
import com.brasavel.connect.login.adapter.WheelArrayAdapter
import java.util.Calendar

/**
 * The Context constructor of the base class runs first, so mContext is already set when init
 * inflates the layout.
 */
class AlarmDateChoosePopupWindow(mContext: Context) : BasePopupWindow(mContext) {

    /**
     * Assigned during construction, so setTitle and the click handlers can always use it.
     */
    lateinit var view: View

    private var textView: AppCompatTextView? = null

    /**
     * Each list holds the display strings for one wheel. The wheel position is used directly as an
     * index into these lists.
     */
    private val years: MutableList<String> = mutableListOf()
    private val months: MutableList<String> = mutableListOf()
    private val days: MutableList<String> = mutableListOf()


    /**
     * Optional; saving still updates the text view and dismisses the popup when no listener is
     * set.
     */
    private var timeChoosePopupWindowListener: DateChoosePopupWindowListener? = null

    init {
        initView()
    }

    private fun initView() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        view =
            LayoutInflater.from(mContext).inflate(R.layout.date_wheelview_china_layout, null)
        contentView = view
        ButterKnife.bind(this, view)
        // With focus and outside touches enabled, the popup can be dismissed by touches outside
        // it, in addition to the cancel button.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)))
        isOutsideTouchable = true
        isTouchable = true
        animationStyle = R.style.popup_animation

        // This must run after the layout is inflated, because initData looks up the wheels inside
        // view.
        initData()
    }

    private fun initData() {
        // The order matters. Months are built for the current year and days for the current month,
        // so the wheels start on today at item 0.
        getYears()
        getMonths(year())
        getDays(year(), month())


        view.findViewById<WheelView>(R.id.year_wheelview).isCyclic = false
        view.findViewById<WheelView>(R.id.year_wheelview).adapter = WheelArrayAdapter(years)
        view.findViewById<WheelView>(R.id.year_wheelview).dividerColor =
            ContextCompat.getColor(mContext, R.color.transparent)
        view.findViewById<WheelView>(R.id.year_wheelview).textSize = 20f
        view.findViewById<WheelView>(R.id.year_wheelview).textColorOut =
            ContextCompat.getColor(mContext, R.color.blue_9ac)
        view.findViewById<WheelView>(R.id.year_wheelview).textColorCenter =
            ContextCompat.getColor(mContext, R.color.blue_007)
        // Item 0 is the current year, since getYears starts the list there.
        view.findViewById<WheelView>(R.id.year_wheelview).currentItem = 0

        view.findViewById<WheelView>(R.id.month_wheelview).dividerColor =
            ContextCompat.getColor(mContext, R.color.transparent)
        view.findViewById<WheelView>(R.id.month_wheelview).isCyclic = false
        view.findViewById<WheelView>(R.id.month_wheelview).adapter = WheelArrayAdapter(months)
        view.findViewById<WheelView>(R.id.month_wheelview).textSize = 20f
        view.findViewById<WheelView>(R.id.month_wheelview).textColorOut =
            ContextCompat.getColor(mContext, R.color.blue_9ac)
        view.findViewById<WheelView>(R.id.month_wheelview).textColorCenter =
            ContextCompat.getColor(mContext, R.color.blue_007)
        view.findViewById<WheelView>(R.id.month_wheelview).currentItem = 0

        view.findViewById<WheelView>(R.id.day_wheelview).dividerColor =
            ContextCompat.getColor(mContext, R.color.transparent)
        view.findViewById<WheelView>(R.id.day_wheelview).isCyclic = false
        view.findViewById<WheelView>(R.id.day_wheelview).adapter = WheelArrayAdapter(days)
        view.findViewById<WheelView>(R.id.day_wheelview).textSize = 20f
        view.findViewById<WheelView>(R.id.day_wheelview).textColorOut =
            ContextCompat.getColor(mContext, R.color.blue_9ac)
        view.findViewById<WheelView>(R.id.day_wheelview).textColorCenter =
            ContextCompat.getColor(mContext, R.color.blue_007)
        view.findViewById<WheelView>(R.id.day_wheelview).currentItem = 0

        view.findViewById<AppCompatTextView>(R.id.save_btn).setOnClickListener {
            // The text joins the selected string from each list. Month 3 and day 7 appear as "03"
            // and "07" because the lists are already zero-padded.
            val time =
                years[view.findViewById<WheelView>(R.id.year_wheelview).currentItem] + "-" + months[view.findViewById<WheelView>(
                    R.id.month_wheelview
                ).currentItem] + "-" + days[view.findViewById<WheelView>(
                    R.id.day_wheelview
                ).currentItem]
            textView?.text = time
            timeChoosePopupWindowListener?.chooseTime(time)
            dismiss()
        }

        view.findViewById<AppCompatTextView>(R.id.cancel_btn).setOnClickListener {
            dismiss()
        }

        // it is the selected year index. After the month wheel is reset to item 0, the days are
        // rebuilt for the first month listed, which is the current month when the current year is
        // chosen.
        view.findViewById<WheelView>(R.id.year_wheelview).setOnItemSelectedListener {
            getMonths(years[it].toInt())
            view.findViewById<WheelView>(R.id.month_wheelview).adapter = WheelArrayAdapter(months)
            view.findViewById<WheelView>(R.id.month_wheelview).currentItem = 0
            // the month list may not start at January, so read the selected month's value
            getDays(
                years[it].toInt(),
                months[view.findViewById<WheelView>(R.id.month_wheelview).currentItem].toInt()
            )
            view.findViewById<WheelView>(R.id.day_wheelview).adapter = WheelArrayAdapter(days)
            view.findViewById<WheelView>(R.id.day_wheelview).currentItem = 0

        }

        // Reads the year from its wheel, so the days stay consistent with whichever year is
        // showing.
        view.findViewById<WheelView>(R.id.month_wheelview).setOnItemSelectedListener {
            getDays(
                years[view.findViewById<WheelView>(R.id.year_wheelview).currentItem].toInt(),
                months[view.findViewById<WheelView>(R.id.month_wheelview).currentItem].toInt()
            )
            view.findViewById<WheelView>(R.id.day_wheelview).adapter = WheelArrayAdapter(days)
            view.findViewById<WheelView>(R.id.day_wheelview).currentItem = 0
        }
    }

    /**
     * The range is inclusive, giving eleven years: the current year and the ten after it.
     */
    private fun getYears() {
        years.clear()
        for (i in year()..(year() + 10)) {
            years.add(i.toString())
        }
    }

    /**
     * Calendar.MONTH counts from 0, so adding it to 1 gives today's month number. In May, MONTH is
     * 4, so the current year lists "05" to "12", while any other year lists "01" to "12".
     */
    private fun getMonths(year: Int) {
        months.clear()
        var minMonth = 1
        val yearNow = Calendar.getInstance().get(Calendar.YEAR)
        if (year == yearNow) {
            val monthNow = Calendar.getInstance().get(Calendar.MONTH)
            minMonth += monthNow
        }
        for (i in minMonth..12) {
            months.add(addZero(i))
        }
    }

    /**
     * The list starts at today's day only when the year and month are the current ones; otherwise
     * it starts at 1. Its end is the length of the month.
     */
    private fun getDays(year: Int, month: Int) {
        days.clear()
        val yearNow = Calendar.getInstance().get(Calendar.YEAR)
        val monthNow = Calendar.getInstance().get(Calendar.MONTH) + 1
        val dayNow = Calendar.getInstance().get(Calendar.DATE)
        var minDay = 1
        if (year == yearNow && month == monthNow) {
            minDay = dayNow
        }

        // If the month is outside 1 to 12, maxDay stays 0 and no days are added.
        var maxDay = 0

        if (month == 1 || month == 3 || month == 5 || month == 10 || month == 12 || month == 7 || month == 8) {
            maxDay = 31
        }

        if (month == 4 || month == 6 || month == 9 || month == 11) {
            maxDay = 30
        }

        if (month == 2) {
            // This is the Gregorian leap rule. A year divisible by 4 but not by 100 gets 29 days,
            // and so does one divisible by 400. A year divisible by 100 but not by 400 gets 28.
            maxDay = if (year % 4 === 0 && year % 100 != 0 || year % 400 === 0) {
                29
            } else {
                28
            }
        }

        for (i in minDay..maxDay) {
            days.add(addZero(i))
        }
    }

    /**
     * Pads single digits to two characters, so 7 becomes "07" while 12 stays "12".
     */
    private fun addZero(t: Int): String {
        if (t < 10) {
            return "0$t"
        }
        return t.toString()
    }

    /**
     * The given view receives the chosen date text when save is pressed.
     */
    fun setTextView(textView: AppCompatTextView) {
        this.textView = textView
    }

    fun setTitle(str: String) {
        view.findViewById<AppCompatTextView>(R.id.title_tv).text = str
    }

    fun setTimeChoosePopupWindowListener(listener: DateChoosePopupWindowListener) {
        this.timeChoosePopupWindowListener = listener
    }

    interface DateChoosePopupWindowListener {
        fun chooseTime(dateStr: String)
    }

    /**
     * Each helper reads a fresh Calendar, so it always reflects the moment of the call.
     */
    companion object {
        private fun year(): Int {
            return Calendar.getInstance().get(Calendar.YEAR)
        }

        private fun month(): Int {
            return Calendar.getInstance().get(Calendar.MONTH) + 1
        }

        private fun day(): Int {
            return Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        }

    }
}
