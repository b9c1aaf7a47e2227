/*
 * Draws a seven-day bar chart inside a FrameLayout: a dashed guide line is painted 65dp from the
 * top, and on the first draw that has data, a bar layout is inflated and each day's bar gets a
 * height proportional to its value. Values arrive through the constructors, and initView rounds
 * the largest one up to a scale top in maxVal, which setBarView then uses to turn values into
 * pixel heights. Tapping a bar with a non-zero value highlights it and swaps in a new tip view
 * showing that day's date, value and unit. The tip and a colored marker line are placed using the
 * bar's on-screen x position. steps, dateList and sleepTimeList are all read by the same day
 * index, 0 to 6, in the order of the sun to sat bar ids.
 */
package com.brasavel.connect.activity.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.brasavel.connect.R
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

class WeekDistanceCharViewFrameLayout : FrameLayout {
    private var mWidth = 0f
    private var mHeight = 0f
    /**
     * Top of the chart scale, set by setMax. It stays 0 when steps is empty, but in that case
     * setBarView never runs, so nothing divides by it.
     */
    private var maxVal = 0.0
    private var margin = 0f
    private val linePaint by lazy { Paint() }
    private val dashPaint by lazy { Paint() }
    private val textPaint by lazy { Paint() }
    private val rectPaint by lazy { Paint() }
    private var steps: List<Double> = ArrayList()
    private var sleepTimeList: List<String> = ArrayList()
    private var dateList: List<String> = ArrayList()
    private var charView: View? = null
    /**
     * Bar containers and bar text views for the seven days, index-aligned with each other and with
     * steps, so entry i of each array belongs to the same day.
     */
    private val barViewLts = intArrayOf(R.id.sun_bar_lt, R.id.mon_bar_lt, R.id.tue_bar_lt, R.id.wed_bar_lt, R.id.thu_bar_lt, R.id.fri_bar_lt, R.id.sat_bar_lt)
    private val barTextViews = intArrayOf(R.id.sun_bar_tv, R.id.mon_bar_tv, R.id.tue_bar_tv, R.id.wed_bar_tv, R.id.thu_bar_tv, R.id.fri_bar_tv, R.id.sat_bar_tv)
    /**
     * Set once the bar layout has been inflated, so that later onDraw calls do not add another
     * copy of the chart.
     */
    private var isFirst = false
    private var res = 0
    private var clickRes = 0
    private var clickTipRes = 0
    /**
     * The tip currently shown, if any. It is kept so the next tap can remove it before adding a
     * new one.
     */
    private var clickTipView: View? = null
    private var unit = ""
    private var clickColor = 0

    /**
     * Layout-inflation constructor. steps stays empty here, so onDraw only paints the dashed line
     * and never builds bars.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // A ViewGroup skips onDraw unless this flag is cleared, and the dashed line and the lazy
        // bar build both happen in onDraw.
        setWillNotDraw(false)
        initView()
    }

    /**
     * Used when the tip should show the numeric value from steps. sleepTimeList stays empty, so
     * the tip falls back to formatting steps[i].
     */
    constructor(context: Context, steps: List<Double>, dateList: List<String>, res: Int, clickRes: Int, clickTipRes: Int, clickColor: Int, unit: String) : super(context) {
        setWillNotDraw(false)
        this.res = res
        this.steps = steps
        this.dateList = dateList
        this.clickRes = clickRes
        this.clickTipRes = clickTipRes
        this.clickColor = clickColor
        this.unit = unit
        initView()
    }

    /**
     * Same as the previous constructor, but with a text list whose entry i replaces the number
     * shown in the tip for bar i.
     */
    constructor(context: Context, steps: List<Double>, sleepTimeList: List<String>, dateList: List<String>, res: Int, clickRes: Int, clickTipRes: Int, clickColor: Int, unit: String) : super(context) {
        setWillNotDraw(false)
        this.res = res
        this.steps = steps
        this.sleepTimeList = sleepTimeList
        this.dateList = dateList
        this.clickRes = clickRes
        this.clickTipRes = clickTipRes
        this.clickColor = clickColor
        this.unit = unit
        initView()
    }

    private fun initView() {
        dashPaint.color = ContextCompat.getColor(context, R.color.gray_99)
        dashPaint.strokeWidth = 1.5f
        dashPaint.isAntiAlias = true
        dashPaint.style = Paint.Style.STROKE
        // A dash pattern of 6px drawn and 2px skipped.
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(6f, 2f), 0f)

        linePaint.color = ContextCompat.getColor(context, R.color.gray_99)
        linePaint.strokeWidth = 1.5f
        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE

        rectPaint.color = ContextCompat.getColor(context, R.color.gray_99)
        rectPaint.isAntiAlias = true
        rectPaint.style = Paint.Style.FILL_AND_STROKE

        textPaint.color = ContextCompat.getColor(context, R.color.gray_70)
        textPaint.textSize = 26f
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL

        margin = (DensityUtils.dip2px(context, 5f)).toFloat()
        // getMax reads arr[0], so it is only called for a non-empty list.
        if (ListUtil.isNoEmpty(steps)) {
            val max = getMax(steps)
            setMax(max)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Kept for onDraw. Before the first size change mWidth is 0, so the dashed line has no
        // length.
        mWidth = w.toFloat()
        mHeight = h.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Dashed guide line across the full width, 65dp from the top.
        canvas.drawLine(0f, DensityUtils.dip2px(context, 65f).toFloat(), mWidth, DensityUtils.dip2px(context, 65f).toFloat(), dashPaint)
        // Inflating the bars here adds a child view, which leads to another layout and draw. The
        // isFirst check keeps that from stacking up duplicate charts.
        if (!isFirst) {
            if (ListUtil.isNoEmpty(steps)) {
                isFirst = true
                setBarView()
            }
        }
    }

    private fun setBarView() {
        charView = LayoutInflater.from(context).inflate(R.layout.week_char_view_layout, null, false)
        addView(charView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        charView?.let {
            val maxValTv = it.findViewById<AppCompatTextView>(R.id.max_val_tv)
            // Shows the rounded scale top, not the largest raw value. For example, a largest value
            // of 7.5 shows as 12.0.
            maxValTv.text = maxVal.toString()
            val sunTv = it.findViewById<AppCompatTextView>(R.id.sun_bar_tv)
            val monTv = it.findViewById<AppCompatTextView>(R.id.mon_bar_tv)
            val tueTv = it.findViewById<AppCompatTextView>(R.id.tue_bar_tv)
            val wedTv = it.findViewById<AppCompatTextView>(R.id.wed_bar_tv)
            val thuTv = it.findViewById<AppCompatTextView>(R.id.thu_bar_tv)
            val friTv = it.findViewById<AppCompatTextView>(R.id.fri_bar_tv)
            val satTv = it.findViewById<AppCompatTextView>(R.id.sat_bar_tv)
            // Pixels of bar height per unit of value
            var height: Double = (DensityUtils.dip2px(context, 188f).toFloat() / maxVal.toFloat()).toDouble()

            // The cast to FrameLayout.LayoutParams matches the bar containers, which are looked up
            // as FrameLayout below. Indexes 0 to 6 of steps are read here, so steps must hold at
            // least seven values.
            val lp = sunTv.layoutParams as LayoutParams
            lp.width = DensityUtils.dip2px(context, 35f)
            // Heights are truncated to whole pixels. At 2x density, 188dp is 376px; with maxVal 12
            // that is about 31.3px per unit, so a value of 9 gives a 282px bar.
            lp.height = (height * steps[0]).toInt()
            sunTv.layoutParams = lp

            val lp1 = monTv.layoutParams as LayoutParams
            lp1.width = DensityUtils.dip2px(context, 35f)
            lp1.height = (height * steps[1]).toInt()
            monTv.layoutParams = lp1

            val lp2 = tueTv.layoutParams as LayoutParams
            lp2.width = DensityUtils.dip2px(context, 35f)
            lp2.height = (height * steps[2]).toInt()
            tueTv.layoutParams = lp2

            val lp3 = wedTv.layoutParams as LayoutParams
            lp3.width = DensityUtils.dip2px(context, 35f)
            lp3.height = (height * steps[3]).toInt()
            wedTv.layoutParams = lp3

            val lp4 = thuTv.layoutParams as LayoutParams
            lp4.width = DensityUtils.dip2px(context, 35f)
            lp4.height = (height * steps[4]).toInt()
            thuTv.layoutParams = lp4

            val lp5 = friTv.layoutParams as LayoutParams
            lp5.width = DensityUtils.dip2px(context, 35f)
            lp5.height = (height * steps[5]).toInt()
            friTv.layoutParams = lp5

            val lp6 = satTv.layoutParams as LayoutParams
            lp6.width = DensityUtils.dip2px(context, 35f)
            lp6.height = (height * steps[6]).toInt()
            satTv.layoutParams = lp6

            sunTv.setBackgroundResource(res)
            monTv.setBackgroundResource(res)
            tueTv.setBackgroundResource(res)
            wedTv.setBackgroundResource(res)
            thuTv.setBackgroundResource(res)
            friTv.setBackgroundResource(res)
            satTv.setBackgroundResource(res)
            // Only bars with a non-zero value get a click listener, so tapping an empty day does
            // nothing.
            for (i in 0 until barTextViews.size) {
                if (steps[i] != 0.0) {
                    val barView = it.findViewById<FrameLayout>(barViewLts[i])
                    val barTv = it.findViewById<AppCompatTextView>(barTextViews[i])
                    barView.setOnClickListener { v ->
                        for (j in 0 until barTextViews.size) {
                            val tv = it.findViewById<AppCompatTextView>(barTextViews[j])
                            if (i == j) {
                                tv.setBackgroundResource(clickRes)
                            } else {
                                tv.setBackgroundResource(res)
                            }
                        }
                        // Removes the previous tip so that only one tip is ever attached.
                        if (clickTipView != null) {
                            removeView(clickTipView)
                        }
                        clickTipView = LayoutInflater.from(context).inflate(R.layout.char_view_onclick_layout, null, true)
                        addView(clickTipView)
                        clickTipView?.let { view ->
                            val date = view.findViewById<AppCompatTextView>(R.id.date_tv)
                            // Keeps the second and third '-' separated parts, so a year-month-day
                            // string shows as month-day. Each entry needs at least two '-'
                            // characters.
                            date.text = dateList[i].split("-")[1] + "-" + dateList[i].split("-")[2]
                            // A non-empty sleepTimeList supplies ready-made text for the same
                            // index. Otherwise the raw value is formatted by
                            // StringUtils.saveDoubleOne.
                            if (ListUtil.isNoEmpty(sleepTimeList)) {
                                val sleepTimeTv = view.findViewById<AppCompatTextView>(R.id.step_tv)
                                sleepTimeTv.text = sleepTimeList[i]
                            } else {
                                val tv = view.findViewById<AppCompatTextView>(R.id.step_tv)
                                tv.text = StringUtils.saveDoubleOne(steps[i])
                            }
                            // An empty unit clears the unit field instead of leaving any text from
                            // the inflated layout.
                            if (StringUtils.isNoEmpty(unit)) {
                                val tv = view.findViewById<AppCompatTextView>(R.id.step_unit_tv)
                                tv.text = unit
                            } else {
                                val tv = view.findViewById<AppCompatTextView>(R.id.step_unit_tv)
                                tv.text = ""
                            }
                            val contentLt = view.findViewById<LinearLayout>(R.id.time_content_lt)
                            contentLt.setBackgroundResource(clickTipRes)
                            val contentLp = contentLt.layoutParams as LinearLayout.LayoutParams
                            val location = IntArray(2)
                            barTv.getLocationInWindow(location)
                            // This call writes into the same array after the window call, so
                            // location ends up with the bar's on-screen coordinates.
                            barTv.getLocationOnScreen(location)
                            // The first tip sits flush left. The last one is pulled 65dp left of
                            // the bar, and the others 45dp left. For example, at 2x density a
                            // middle bar at x=300px gets a 210px margin.
                            if (i == 0) {
                                contentLp.leftMargin = 0
                            } else if (i == steps.size - 1) {
                                contentLp.leftMargin = location[0] - DensityUtils.dip2px(context, 65f)
                            } else {
                                contentLp.leftMargin = location[0] - DensityUtils.dip2px(context, 45f)
                            }
                            contentLt.layoutParams = contentLp
                            val yello_line = view.findViewById<View>(R.id.yellow_line)
                            yello_line.setBackgroundColor(clickColor)
                            val lp8 = yello_line.layoutParams as LinearLayout.LayoutParams
                            // The line height is read at tap time, after layout, so it spans the
                            // chart body's measured height plus 41dp.
                            lp8.height = it.findViewById<LinearLayout>(R.id.week_char_view_parent_lt).height + DensityUtils.dip2px(context, 41f)
                            // The marker line uses the bar's raw x with no offset, unlike the tip
                            // box above.
                            lp8.leftMargin = location[0]
                            yello_line.layoutParams = lp8
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear scan that keeps the first occurrence on ties. The caller makes sure the list is not
     * empty.
     */
    private fun getMax(arr: List<Double>): Double {
        var max = arr[0]
        for (i in 1 until arr.size) {
            if (arr[i] > max) max = arr[i]
        }
        return max
    }

    // Rounds the largest value up to the chart's top scale value
    private fun setMax(max: Double) {
        LogUtils.i("周睡眠 setMax max: $max")
        // Bands are checked top to bottom and share their edges, so a boundary value takes the
        // lower band: 2 gives 2.0 and 5 gives 5.0. Anything below 1 (zero included) falls to
        // 1.0, and anything above 200000 uses the value itself.
        maxVal = when {
            1 <= max && max <= 2 -> {
                2.0
            }
            2 <= max && max <= 5 -> {
                5.0
            }
            5 <= max && max <= 6 -> {
                6.0
            }
            6 <= max && max <= 12 -> {
                12.0
            }
            12 <= max && max <= 20 -> {
                20.0
            }
            20 <= max && max <= 24 -> {
                24.0
            }
            24 <= max && max <= 100 -> {
                100.0
            }
            100 <= max && max <= 500 -> {
                500.0
            }
            500 <= max && max <= 1000 -> {
                1000.0
            }
            1000 <= max && max <= 2000 -> {
                2000.0
            }
            2000 <= max && max <= 5000 -> {
                5000.0
            }
            5000 <= max && max <= 10000 -> {
                10000.0
            }
            10000 <= max && max <= 20000 -> {
                20000.0
            }
            // This band uses a strict lower bound, so exactly 20000 was already taken by the band
            // above and gives 20000.0.
            20000 < max && max <= 200000 -> {
                200000.0
            }
            200000 < max -> {
                max
            }
            else -> {
                1.0
            }
        }
    }
}
