/*
 * Shows a full-screen popup with three wheels for year, month and day and, on save, writes the
 * picked date as year-MM-DD into a text view supplied through setTextView. The constructor
 * inflates the layout. It then fills three shared string lists: years from 1990 to the current
 * year, months from a string array resource, and days for the current month. Each list goes to a
 * wheel through WheelArrayAdapter. Changing the year or month rebuilds the days list for that pair
 * and attaches a fresh adapter, so the day wheel offers the day count of the shown month. The
 * wheels start on today's date, read from Calendar.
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

class USDateChoosePopupWindow(mContext: Context) : BasePopupWindow(mContext) {

    /**
     * Wheel contents as display strings; each wheel's selected index is used to index straight
     * back into these lists.
     */
    private val years = mutableListOf<String>()
    private val months = mutableListOf<String>()
    /**
     * Refilled in place by getDays whenever the year or month changes; holds zero-padded days such
     * as "01".
     */
    private val days = mutableListOf<String>()

    /**
     * Destination of the saved date; while null, save only dismisses the popup.
     */
    private var textView: AppCompatTextView? = null

    private var timeChoosePopupWindowListener: DateChoosePopupWindowListener? = null

    lateinit var view: View

    /**
     * The list fields above are declared before this block, so they already exist when initView
     * reaches initData.
     */
    init {
        initView()
    }

    private fun initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        view = LayoutInflater.from(mContext).inflate(R.layout.date_wheelview_us_layout, null)

        // Set as content and bound before initData, which looks up every wheel through this view.
        contentView = view
        ButterKnife.bind(this, view)

        isFocusable = true
        setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    mContext,
                    R.color.transparent
                )
            )
        )
        isOutsideTouchable = true
        isTouchable = true

        animationStyle = R.style.popup_animation

        initData()
    }

    /**
     * All three lists must be filled before any adapter is built, and days depends on today's year
     * and month.
     */
    private fun initData() {
        getYears()
        getMonths()
        getDays(
            getYear(), getMonth()
        )
        view.findViewById<WheelView>(R.id.year_wheelview).isCyclic = false
        view.findViewById<WheelView>(R.id.year_wheelview).adapter = WheelArrayAdapter(years)
        view.findViewById<WheelView>(R.id.year_wheelview).setDividerColor(
            ContextCompat.getColor(
                mContext, R.color.transparent
            )
        )
        view.findViewById<WheelView>(R.id.year_wheelview).setTextSize(20f)
        view.findViewById<WheelView>(R.id.year_wheelview).setTextColorOut(
            ContextCompat.getColor(
                mContext, R.color.blue_9ac
            )
        )
        view.findViewById<WheelView>(R.id.year_wheelview).setTextColorCenter(
            ContextCompat.getColor(
                mContext, R.color.blue_007
            )
        )
        // The last entry is the current year, since getYears ends its range there.
        view.findViewById<WheelView>(R.id.year_wheelview).setCurrentItem(years.size - 1)

        view.findViewById<WheelView>(R.id.month_wheelview).setDividerColor(
            ContextCompat.getColor(
                mContext, R.color.transparent
            )
        )
        view.findViewById<WheelView>(R.id.month_wheelview).isCyclic = false
        view.findViewById<WheelView>(R.id.month_wheelview).adapter = WheelArrayAdapter(months)
        view.findViewById<WheelView>(R.id.month_wheelview).setTextSize(20f)
        view.findViewById<WheelView>(R.id.month_wheelview).setTextColorOut(
            ContextCompat.getColor(
                mContext, R.color.blue_9ac
            )
        )
        view.findViewById<WheelView>(R.id.month_wheelview).setTextColorCenter(
            ContextCompat.getColor(
                mContext, R.color.blue_007
            )
        )
        // getMonth is 1-based (Calendar.MONTH plus one), so subtracting one gives the wheel index:
        // a month value of 3 selects index 2.
        view.findViewById<WheelView>(R.id.month_wheelview)
            .setCurrentItem(getMonth() - 1)

        view.findViewById<WheelView>(R.id.day_wheelview).setDividerColor(
            ContextCompat.getColor(
                mContext, R.color.transparent
            )
        )
        view.findViewById<WheelView>(R.id.day_wheelview).isCyclic = false
        view.findViewById<WheelView>(R.id.day_wheelview).adapter = WheelArrayAdapter(days)
        view.findViewById<WheelView>(R.id.day_wheelview).setTextSize(20f)
        view.findViewById<WheelView>(R.id.day_wheelview).setTextColorOut(
            ContextCompat.getColor(
                mContext, R.color.blue_9ac
            )
        )
        view.findViewById<WheelView>(R.id.day_wheelview).setTextColorCenter(
            ContextCompat.getColor(
                mContext, R.color.blue_007
            )
        )
        // Day 15 selects index 14, which holds "15" because the days list starts at "01".
        view.findViewById<WheelView>(R.id.day_wheelview).setCurrentItem(getDay() - 1)

        view.findViewById<AppCompatTextView>(R.id.save_btn).setOnClickListener {
            // The month part comes from the wheel index plus one, zero-padded, not from the months
            // list text, while the day entry is already padded: month index 1 becomes "02".
            textView?.text = years[view.findViewById<WheelView>(R.id.year_wheelview).currentItem] + "-" + addZero(
                view.findViewById<WheelView>(R.id.month_wheelview).currentItem + 1
            ) + "-" + days[view.findViewById<WheelView>(R.id.day_wheelview).currentItem]

            dismiss()
        }

        view.findViewById<AppCompatTextView>(R.id.cancel_btn).setOnClickListener {
            dismiss()
        }

        view.findViewById<WheelView>(R.id.year_wheelview)
            .setOnItemSelectedListener { index -> // 判断年份是否是闰年
                val year_num = years[index].toInt()
                getDays(
                    year_num,
                    view.findViewById<WheelView>(R.id.month_wheelview).currentItem + 1
                )
                view.findViewById<WheelView>(R.id.day_wheelview).adapter = WheelArrayAdapter(days)
            }
        view.findViewById<WheelView>(R.id.month_wheelview)
            .setOnItemSelectedListener {
                val year_num = years[view.findViewById<WheelView>(R.id.year_wheelview).currentItem].toInt()
                // 判断天数
                getDays(
                    year_num,
                    view.findViewById<WheelView>(R.id.month_wheelview).currentItem + 1
                )

                view.findViewById<WheelView>(R.id.day_wheelview).adapter = WheelArrayAdapter(days)
                // After a month change the day wheel goes back to the first day.
                view.findViewById<WheelView>(R.id.day_wheelview).currentItem = 0
            }
    }

    /**
     * 获取所有年
     */
    private fun getYears() {
        years.clear()
        val currentYear: Int = getYear()
        // The range is inclusive at both ends, so a current year of Y yields Y minus 1989 entries.
        for (i in 1990..currentYear) {
            years.add(i.toString())
        }
    }

    /**
     * 获取所有月
     */
    private fun getMonths() {
        months.clear()
        // The wheel shows these strings, but the month that is saved and counted comes from the
        // wheel index plus one, so the array must list the twelve months in calendar order.
        for (month in mContext.resources.getStringArray(R.array.months))
            months.add(month)
    }

    /**
     * 由年、月 获取当月的天数
     *
     * @param year_num  --> 年
     * @param month_num --> 月
     */
    private fun getDays(year_num: Int, month_num: Int) {
        // A month_num outside 1 to 12 matches no branch and leaves max_day at 0, so days ends up
        // empty.
        var max_day = 0
        days.clear()

        //所有按照大月总为31处理,后面根据闰年2月为29，平年为28重新赋值
        if (month_num == 1 || month_num == 3 || month_num == 5 || month_num == 10 || month_num == 12 || month_num == 7 || month_num == 8)
            max_day = 31
        if (month_num == 4 || month_num == 6 || month_num == 9 || month_num == 11)
            max_day = 30
        // 判断是否是闰年
        if (month_num == 2)
            // Under this test, 2000 is divisible by 400 and gets 29. 2024 is divisible by 4 but
            // not by 100 and also gets 29. 2023 gets 28.
            if (((year_num % 4 == 0) && (year_num % 100 != 0)) || (year_num % 400 == 0))
                max_day = 29
            else
                max_day = 28

        for (day in 1..max_day)
            // Stored padded so the save handler can use the entry as it is: day 5 becomes "05".
            days.add(addZero(day))

    }


    private fun deleteZero(str: String): Int {
        if (str[0] == '0') {
            return str.substring(1, str.length).toInt()
        } else
            return str.toInt()
    }

    /**
     * Only values under 10 are padded: 7 gives "07", 12 stays "12".
     */
    private fun addZero(t: Int): String {
        return if (t < 10)
            "0$t"
        else
            "$t"
    }

    /**
     * 设置点击view控件
     */
    fun setTextView(textView: AppCompatTextView) {
        // Only the reference is kept; the save handler writes into it.
        this.textView = textView
    }

    /**
     * 设置时间选择监听
     */
    fun setTimeChoosePopupWindowListener(listener: DateChoosePopupWindowListener) {
        timeChoosePopupWindowListener = listener
    }

    interface DateChoosePopupWindowListener {
        fun chooseTime(startTime: Long, endTime: Long)
    }

    companion object {
        /**
         * Each getter builds a new Calendar in the default time zone, so the year, month and day
         * are read at separate moments.
         */
        private fun getYear(): Int {
            return Calendar.getInstance().get(Calendar.YEAR)
        }

        private fun getMonth(): Int {
            return Calendar.getInstance().get(Calendar.MONTH) + 1
        }

        private fun getDay(): Int {
            return Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        }
    }
}
