/*
 * A full-screen popup with three wheels (year, month, day) for choosing a date from 1930 up to
 * endYear. When the current calendar year is shown, months are capped at the current month, and in
 * the current month days are capped at today. Construction inflates the layout and runs initData,
 * which fills the years, months and days lists, binds them to the wheels and installs listeners so
 * that changing the year or month rebuilds the dependent lists. getMonths and getDays clear and
 * refill the shared lists in place, so each refill is followed by setting a new adapter on the
 * affected wheel. setDefaultYearMonthDay moves the wheels to a given date after construction, and
 * the save button reports the selection as year-month-day with zero-padded parts before
 * dismissing.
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
 * endYear is the last entry of the year list and also the year used to build the first month and
 * day lists, because init runs initView as soon as the object is built.
 */
class ChinaDateChoosePopupWindow(mContext: Context,private var endYear : Int) : BasePopupWindow(mContext) {
    private var textView:AppCompatTextView?=null
    private var timeChoosePopupWindowListener:DateChoosePopupWindowListener?=null

    lateinit var view : View
    private val years: MutableList<String> = ArrayList()
    private val months: MutableList<String> = ArrayList()
    private val days: MutableList<String> = ArrayList()

    /**
     * Zero means no default was given; setDefaultYearMonthDay assigns all three together.
     */
    private var defaultYear = 0
    private var defaultMonth = 0
    private var defaultDay = 0

    init {
        initView()
    }

    /**
     * The transparent background together with isOutsideTouchable lets a touch outside the content
     * dismiss the window, and focusability lets it take key events such as back.
     */
    private fun initView(){
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // The layout is inflated with no parent, so its root layout params are not applied; the
        // window's width and height are set to MATCH_PARENT above instead.
        this.view = LayoutInflater.from(mContext).inflate(R.layout.date_wheelview_china_layout,null)
        contentView = this.view
        ButterKnife.bind(this,this.view)
        this.isFocusable = true
        this.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(mContext,R.color.transparent)))
        this.isOutsideTouchable = true
        this.isTouchable = true
        this.animationStyle = R.style.popup_animation
        initData()
    }

    private fun initData(){
        // If endYear is the current year and today is the 15th of the third month, months holds
        // 01..03 and days holds 01..15.
        this.getYears()
        this.getMonths(endYear)
        this.getDays(endYear, month)
        view.findViewById<WheelView>(R.id.year_wheelview).apply {
            setCyclic(false)
            setAdapter(WheelArrayAdapter<Any>(years))
            setDividerColor(ContextCompat.getColor(mContext,R.color.transparent))
            setTextSize(20f)
            setTextColorOut(ContextCompat.getColor(mContext, R.color.blue_9ac))
            setTextColorCenter(ContextCompat.getColor(mContext, R.color.blue_007))
        }
        // With no default year, the last entry (endYear) is selected.
        if(defaultYear==0)
            view.findViewById<WheelView>(R.id.year_wheelview).apply {
                currentItem = this@ChinaDateChoosePopupWindow.years.size-1
            }
        view.findViewById<WheelView>(R.id.month_wheelview).apply {
            setDividerColor(ContextCompat.getColor(mContext,R.color.transparent))
            setCyclic(false)
            setAdapter(WheelArrayAdapter<Any>(months))
            setTextSize(20f)
            setTextColorOut(ContextCompat.getColor(mContext, R.color.blue_9ac))
            setTextColorCenter(ContextCompat.getColor(mContext, R.color.blue_007))
        }
        // Index month-1 selects the current month because the list starts at 01 and holds either
        // 12 entries or exactly up to the current month.
        if(defaultMonth==0)
            view.findViewById<WheelView>(R.id.month_wheelview).apply {
                currentItem = month-1
            }
        view.findViewById<WheelView>(R.id.day_wheelview).apply {
            setDividerColor(ContextCompat.getColor(mContext,R.color.transparent))
            setCyclic(false)
            setTextSize(20f)
            setTextColorOut(ContextCompat.getColor(mContext, R.color.blue_9ac))
            setTextColorCenter(ContextCompat.getColor(mContext, R.color.blue_007))
        }
        // The day adapter is only attached here when there is no default; otherwise the month
        // branch below attaches it after rebuilding the days.
        if(defaultDay==0) {
            view.findViewById<WheelView>(R.id.day_wheelview).setAdapter(WheelArrayAdapter<Any>(days))
            view.findViewById<WheelView>(R.id.day_wheelview).apply {
                currentItem = day - 1
            }
        }

        if(defaultYear!=0)
            for ((i, j) in years.withIndex()) {
                if(j== defaultYear.toString())
                    view.findViewById<WheelView>(R.id.year_wheelview).apply {
                        currentItem = i
                    }
            }

        // A matching default month triggers a rebuild of days, because the day count depends on
        // both the selected year and the selected month.
        if(defaultMonth!=0)
            for ((i, j) in months.withIndex()) {
                if(j== addZero(defaultMonth))  {
                    view.findViewById<WheelView>(R.id.month_wheelview).apply {
                        currentItem = i
                    }
                    getDays(
                        years[view.findViewById<WheelView>(R.id.year_wheelview).currentItem].toInt(),
                        view.findViewById<WheelView>(R.id.month_wheelview).currentItem + 1
                    )
                    view.findViewById<WheelView>(R.id.day_wheelview).apply {
                        setAdapter(WheelArrayAdapter<Any>(days))
                    }
                }
            }

        if(defaultDay!=0)
            for ((i, j) in days.withIndex()) {
                if(j== addZero(defaultDay)) {
                    view.findViewById<WheelView>(R.id.day_wheelview).apply {
                        currentItem = i
                    }
                }
            }

        // The month comes from the wheel index plus one and is padded, while the day is read from
        // the already padded list; for example month item 1 gives "02" and day item 8 gives "09".
        view.findViewById<AppCompatTextView>(R.id.save_btn).setOnClickListener {
            val date = years[view.findViewById<WheelView>(R.id.year_wheelview).currentItem] + "-" +
                    addZero((view.findViewById<WheelView>(R.id.month_wheelview).currentItem + 1)) + "-" +
                    days[view.findViewById<WheelView>(R.id.day_wheelview).currentItem]
            // Both the bound text view and the listener are optional and receive the same string.
            textView?.text = date
            timeChoosePopupWindowListener?.chooseTime(date)
            dismiss()
        }

        view.findViewById<AppCompatTextView>(R.id.cancel_btn).setOnClickListener{dismiss()}

        view.findViewById<WheelView>(R.id.year_wheelview).apply {
            // Changing the year rebuilds months and resets them to the first entry before
            // computing days, so getDays reads month 1 from the freshly reset wheel; the day wheel
            // then also returns to 01.
            setOnItemSelectedListener(object : com.contrarywind.listener.OnItemSelectedListener{
                override fun onItemSelected(index: Int) {
                    this@ChinaDateChoosePopupWindow.getMonths(this@ChinaDateChoosePopupWindow.years[index].toInt())
                    this@ChinaDateChoosePopupWindow.view.findViewById<WheelView>(R.id.month_wheelview).apply {
                        setAdapter(WheelArrayAdapter<Any>(this@ChinaDateChoosePopupWindow.months))
                        setCurrentItem(0)
                    }
                    this@ChinaDateChoosePopupWindow.getDays(this@ChinaDateChoosePopupWindow.years[index].toInt(),this@ChinaDateChoosePopupWindow.view.findViewById<WheelView>(R.id.month_wheelview).currentItem+1)
                    this@ChinaDateChoosePopupWindow.view.findViewById<WheelView>(R.id.day_wheelview).apply {
                        setAdapter(WheelArrayAdapter<Any>(this@ChinaDateChoosePopupWindow.days))
                        setCurrentItem(0)
                    }
                }
            })
        }

        view.findViewById<WheelView>(R.id.month_wheelview).apply {
            // Changing the month reads the month wheel's current item rather than the index
            // argument, rebuilds days for that year and month, and returns the day wheel to 01; in
            // a leap year, moving to month 02 yields 29 entries.
            setOnItemSelectedListener(object : com.contrarywind.listener.OnItemSelectedListener{
                override fun onItemSelected(index: Int) {
                    this@ChinaDateChoosePopupWindow.getDays(this@ChinaDateChoosePopupWindow.years[this@ChinaDateChoosePopupWindow.view.findViewById<WheelView>(R.id.year_wheelview).currentItem].toInt(),this@ChinaDateChoosePopupWindow.view.findViewById<WheelView>(R.id.month_wheelview).currentItem+1)
                    this@ChinaDateChoosePopupWindow.view.findViewById<WheelView>(R.id.day_wheelview).apply {
                        setAdapter(WheelArrayAdapter<Any>(this@ChinaDateChoosePopupWindow.days))
                        setCurrentItem(0)
                    }
                }
            })
        }
    }

    /**
     * Years run from 1930 to endYear inclusive; if endYear is below 1930, the list is empty.
     */
    private fun getYears(){
        this.years.clear()
        for(year in 1930..this.endYear){
            this.years.add(year.toString())
        }
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1; only the current calendar year is cut short, and
     * every other year gets all 12 months.
     */
    private fun getMonths(year:Int){
        this.months.clear()
        val c = Calendar.getInstance()
        var monthOfYear = 12
        if(year==c.get(Calendar.YEAR))
            monthOfYear = c.get(Calendar.MONTH)+1
        for(i in 1..monthOfYear){
            this.months.add(addZero(i))
        }

    }

    /**
     * In the current year and month, the list stops at today's date; otherwise the month number
     * picks 31, 30 or February's length, and a number outside 1..12 leaves dayOfMonth at 0, so the
     * loop adds nothing.
     */
    private fun getDays(year:Int,month:Int){
        this.days.clear()
        var dayOfMonth = 0
        val c = Calendar.getInstance()
        if(year==c.get(Calendar.YEAR)&&month==c.get(Calendar.MONTH)+1){
            // current month: only up to today
            dayOfMonth=c.get(Calendar.DATE)

         } else{
            if(month==1||month==3||month==5||month==10||month==12||month==7||month==8) {
                dayOfMonth = 31
            }
            if(month==4||month==6||month==9||month==11) {
                dayOfMonth = 30
            }
            //feb
            if(month==2) {
                // Leap years are divisible by 4 but not by 100, unless divisible by 400: 2000
                // gives 29 and 1900 gives 28.
                dayOfMonth = if (year % 4 ==0 && year % 100 != 0 || year % 400 == 0) {
                    29
                } else {
                    28
                }
            }
        }
        for (i in 1..dayOfMonth) {
            this.days.add(addZero(i))
        }
    }

    /**
     * Pads single digits to two characters, so 7 becomes "07" and 12 stays "12"; list entries and
     * defaults are compared in this form.
     */
    private fun addZero(t :Int):String = if(t<10) "0$t" else t.toString()

    /**
     * Each getter reads a fresh Calendar on every access, so the values follow the clock rather
     * than being fixed at class load.
     */
    companion object{
        private val year : Int
        get() =  Calendar.getInstance().get(Calendar.YEAR)

        private val month
            get() = Calendar.getInstance().get(Calendar.MONTH) + 1

        private val day
            get() =   Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Receives the same zero-padded year-month-day string that is written to the text view.
     */
    interface DateChoosePopupWindowListener{
        fun chooseTime(dateStr:String)
    }

    fun setTextView(textView: AppCompatTextView){
        this.textView = textView
    }

    fun setTimeChoosePopupWindowListener(listener: DateChoosePopupWindowListener){
        this.timeChoosePopupWindowListener = listener
    }

    /**
     * Each part is matched as a string against the current lists; a year, month or day with no
     * match leaves that wheel where it was, for example day 31 in a 30-day month.
     */
    fun setDefaultYearMonthDay(year:Int,month:Int,day:Int){
        defaultYear = year
        defaultMonth = month
        defaultDay = day

        for ((i , j) in years.withIndex()) {
            if(j== defaultYear.toString())
                view.findViewById<WheelView>(R.id.year_wheelview).apply {
                    currentItem = i
                }
        }

        // Months are rebuilt for the default year before matching, so a month past the current one
        // in the current year finds no match.
        getMonths(defaultYear)
        for ((i , j) in months.withIndex()) {
            if(j== addZero(defaultMonth))  {
                view.findViewById<WheelView>(R.id.month_wheelview).apply {
                    currentItem = i
                }
                getDays(
                    years[view.findViewById<WheelView>(R.id.year_wheelview).currentItem].toInt(),
                    view.findViewById<WheelView>(R.id.month_wheelview).currentItem + 1
                )
                view.findViewById<WheelView>(R.id.day_wheelview).apply {
                    setAdapter(WheelArrayAdapter<Any>(days))
                }
            }
        }

        for ((i, j) in days.withIndex()) {
            if(j== addZero(defaultDay)) {
                view.findViewById<WheelView>(R.id.day_wheelview).apply {
                    currentItem = i
                }
            }
        }
    }

    /**
     * Sets the text of the title view in the inflated layout; it can be called any time after
     * construction.
     */
    fun setTitle(str:String){
        view.findViewById<AppCompatTextView>(R.id.title_tv).text = str
    }
}
