/*
 * Draws a daily bar chart of per-hour values: a dashed top line labelled with a rounded-up
 * maximum, a baseline with five time labels beneath it, and one bar view per value. The data
 * constructor stores the values and their hours and picks the scale with getMax and setMax, and
 * initView sets up the paints and measures the labels. onSizeChanged fixes the bar width, and the
 * first onDraw adds the bars as child views once the size is known. Tapping a non-zero bar
 * highlights it and shows a tip with its hour, value, unit and a vertical marker line.
 */
package com.brasavel.connect.activity.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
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

class DayDistanceCharViewFrameLayout : FrameLayout {
    private val linePaint = Paint()
    private val dashPaint = Paint()
    private val textPaint = Paint()
    private val rectPaint = Paint()
    private var clickTipView: View? = null
    private lateinit var chartViewlt: CharViewLinearLayout
    /**
     * Pixel gap kept between the baseline and the bottom time labels, and between the dashed line
     * and the maximum label.
     */
    private var marinBottom = 10f
    private var textHeight: Float = 0.toFloat()
    private var mHeight: Float = 0.toFloat()
    private var mWidth: Float = 0.toFloat()
    private var textCountWidth: Float = 0.toFloat()
    private var maxVal = 0.0
    /**
     * Axis labels drawn evenly along the bottom; their summed width is measured into
     * textCountWidth.
     */
    private var times = arrayOf("00:00", "06:00", "12:00", "18:00", "00:00")
    private var textWidth = 0f
    /**
     * Set on the first draw so the bar views are added only once.
     */
    private var isFirst = false
    private var rectWidth = 0f
    private var barInterval: Float = 5.toFloat()
    private var intervalNum: Float = 6.toFloat()
    private var margin = 20f
    /**
     * Bar values, matched by index with stepsTimes, which holds the hour of each value; stepsTimes
     * must have at least as many entries as steps.
     */
    private var steps: List<Double> = ArrayList()
    private var stepsTimes: List<Int> = ArrayList()
    private var unit = ""
    private var res = 0
    private var clickRes = 0
    private var clickTipRes = 0
    private var clickColor = 0

    /**
     * This constructor sets no data, so steps stays empty and no bars are ever added.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setWillNotDraw(false)
        initView()
    }

    constructor(
        context: Context, stepsTimes: List<Int>, steps: List<Double>,
        res: Int, clickRes: Int, clickTipRes: Int, clickColor: Int, unit: String
    ) : super(context) {
        setWillNotDraw(false)
        this.stepsTimes = stepsTimes
        this.steps = steps
        this.res = res
        this.clickRes = clickRes
        this.clickTipRes = clickTipRes
        this.clickColor = clickColor
        this.unit = unit
        if (ListUtil.isNoEmpty(steps)) {
            // getMax reads arr[0], so it is only called when the list is not empty.
            setMax(getMax(steps))
        }
        initView()
    }

    private fun initView() {
        dashPaint.color = ContextCompat.getColor(context, R.color.gray_99)
        dashPaint.strokeWidth = 3f
        dashPaint.isAntiAlias = true
        dashPaint.style = Paint.Style.STROKE
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(7f, 5f), 10f)

        linePaint.color = ContextCompat.getColor(context, R.color.gray_99)
        linePaint.strokeWidth = 1.5f
        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE

        rectPaint.color = ContextCompat.getColor(context, R.color.gray_99)
        rectPaint.isAntiAlias = true
        rectPaint.style = Paint.Style.FILL_AND_STROKE

        textPaint.color = ContextCompat.getColor(context, R.color.gray_70)
        // The text size is set before getTextCountWidth runs, so the label sizes are measured at
        // 26px.
        textPaint.textSize = 26f
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL

        getTextCountWidth()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w.toFloat()
        mHeight = h.toFloat()
        // Fits 24 bars and 23 gaps of barInterval inside the side margins, e.g. a width of 1080:
        // (1080 - 40 - 115) / 24 ≈ 38.5px per bar.
        rectWidth = (mWidth - margin * 2 - barInterval * 23) / 24
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val methodPath = Path()
        // The dashed line sits 65dp from the top and marks maxVal; setBarView uses the same 65dp,
        // so a value equal to maxVal reaches this line.
        methodPath.moveTo(0f, DensityUtils.dip2px(context, 65f).toFloat())
        methodPath.lineTo(mWidth, DensityUtils.dip2px(context, 65f).toFloat())
        canvas.drawPath(methodPath, dashPaint)
        canvas.drawText(
            maxVal.toString(),
            margin,
            DensityUtils.dip2px(context, 65f).toFloat() + marinBottom + textHeight,
            textPaint
        )

        canvas.drawLine(0f, mHeight - textHeight - marinBottom, mWidth, mHeight - textHeight - marinBottom, linePaint)

        // Free space between labels after removing all label widths and both margins, split over
        // times.size - 1 gaps.
        val totalIntervalWith = (mWidth - textCountWidth - margin * 2) / (times.size - 1)
        for (i in 0 until times.size) {
            if (i == 0) {
                canvas.drawText(times[i], margin + totalIntervalWith * i, mHeight, textPaint)
            } else if (i == times.size - 1) {
                canvas.drawText(times[i], margin + (textWidth + totalIntervalWith) * i, mHeight, textPaint)
            } else {
                canvas.drawText(times[i], margin + (textWidth + totalIntervalWith) * i, mHeight, textPaint)
            }
        }
        // Bars are built on the first draw rather than in a constructor because they need the
        // measured height and width.
        if (!isFirst) {
            isFirst = true
            if (ListUtil.isNoEmpty(steps)) {
                setBarView()
            }
        }
    }

    // 添加直线View的方法
    private fun setBarView() {
        // Pixels per unit of value: the height between the dashed line and the baseline divided by
        // maxVal.
        val rectHeightSpace = (mHeight - textHeight - marinBottom - (DensityUtils.dip2px(context, 65f))) / maxVal
        chartViewlt = CharViewLinearLayout(context)

        // Horizontal step per hour slot: the width inside the margins divided by stepsTimes.size
        // times intervalNum.
        val horizontalSpace = (measuredWidth - margin * 2) / (stepsTimes.size * intervalNum)
        for (i in 0 until steps.size) {
            val barlt = LinearLayout(context)

            // 设置为当前布局专用的Params
            val barltParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            val barView = View(context)
            // 设置矩形条的背景色
            barView.setBackgroundResource(res)
            // 设置为当前直线专用的Params
            val barViewParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            barViewParams.width = rectWidth.toInt()
            barViewParams.height = (rectHeightSpace * steps[i]).toInt()
            barViewParams.gravity = Gravity.BOTTOM

            // The first bar is offset from the left edge by its own hour; each later bar's
            // leftMargin is barInterval plus one horizontalSpace for every hour skipped since the
            // previous bar, e.g. hours 3 and 7 give barInterval + 3 * horizontalSpace.
            if (i == 0) { // 第一个
                barltParams.leftMargin = (margin + horizontalSpace * stepsTimes[i]).toInt()
            } else if (i == times.size - 1) {
                barltParams.leftMargin =
                    (barInterval + (stepsTimes[i] - stepsTimes[i - 1] - 1) * horizontalSpace).toInt()
            } else { // 中间
                barltParams.leftMargin =
                    (barInterval + (stepsTimes[i] - stepsTimes[i - 1] - 1) * horizontalSpace).toInt()
            }
            // Lifts every bar so its bottom rests just above the baseline, allowing 1.5px for the
            // linePaint stroke.
            barltParams.bottomMargin = (textHeight + marinBottom + 1.5f).toInt()

            setOnClickListener(barlt, barView, i)

            barltParams.gravity = Gravity.BOTTOM
            barlt.addView(barView, barViewParams)
            chartViewlt.addView(barlt, barltParams)
        }
        chartViewlt.setVerticalGravity(Gravity.BOTTOM)
        val chartParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        addView(chartViewlt, chartParams)
    }

    private fun setOnClickListener(barlt: LinearLayout, barView: View, position: Int) {
        // Bars with a value of exactly 0.0 get no click listener.
        if (steps[position] != 0.0) {
            barlt.setOnClickListener {
                val allCount: Int = chartViewlt.childCount
                if (allCount > 0) {
                    // Resets every bar to res and gives only the tapped one clickRes; the bar is
                    // read as child 0 of each container.
                    for (i in 0 until allCount) {
                        val barView = (chartViewlt.getChildAt(i) as LinearLayout).getChildAt(0)
                        barView.setBackgroundResource(if (position == i) clickRes else res)
                    }
                }
                // Only one tip is shown at a time: the previous tip is removed before a new one is
                // inflated and added.
                if (clickTipView != null) {
                    this@DayDistanceCharViewFrameLayout.removeView(clickTipView)
                }
                val textView = LayoutInflater.from(context)
                    .inflate(R.layout.char_view_onclick_layout, null, true)
                this@DayDistanceCharViewFrameLayout.addView(textView)
                val timeTv = textView.findViewById<AppCompatTextView>(R.id.time_tv)
                // Shows the hour as two digits, e.g. 7 becomes "07:00".
                timeTv.text = "${addZero(stepsTimes[position])}:00"
                val stepTv = textView.findViewById<AppCompatTextView>(R.id.step_tv)
                stepTv.text = StringUtils.saveDoubleOne(steps[position])
                if (StringUtils.isNoEmpty(unit)) {
                    val stepUnitTv = textView.findViewById<AppCompatTextView>(R.id.step_unit_tv)
                    stepUnitTv.text = unit
                }
                val timeContentLt = textView.findViewById<LinearLayout>(R.id.time_content_lt)
                timeContentLt.setBackgroundResource(clickTipRes)
                val stepContentLtParams = timeContentLt.layoutParams as LinearLayout.LayoutParams
                // Bars closer than 45dp to the left edge pin the tip box to 0; otherwise the box
                // is shifted 45dp left of the bar's centre.
                if (barlt.left < DensityUtils.dip2px(context, 45f)) {
                    stepContentLtParams.leftMargin = 0
                } else {
                    stepContentLtParams.leftMargin =
                        (barlt.left - (DensityUtils.dip2px(context, 45f)) + rectWidth / 2).toInt()
                }
                timeContentLt.layoutParams = stepContentLtParams

                val yellowLine = textView.findViewById<View>(R.id.yellow_line)
                yellowLine.setBackgroundColor(clickColor)
                val yellowLineParams = yellowLine.layoutParams as LinearLayout.LayoutParams
                // The marker line height is the bar's top inside its container, less 53dp, and its
                // left margin centres it on the bar.
                yellowLineParams.height = (barView.top - DensityUtils.dip2px(context, 53f))
                yellowLineParams.leftMargin = (barlt.left + rectWidth / 2).toInt()
                yellowLine.layoutParams = yellowLineParams

                // Kept so the next tap can remove this tip.
                clickTipView = textView
            }
        }
    }

    private fun getTextCountWidth() {
        for (i in 0 until times.size) {
            val rect = Rect()
            textPaint.getTextBounds(times[i], 0, times[i].length, rect)
            // Adds up the widths of all labels; the first label's width and height are taken as
            // the size of one label.
            textCountWidth += rect.width()
            if (i == 0) {
                textWidth = rect.width().toFloat()
                textHeight = rect.height().toFloat()
                LogUtils.i("textWidth: $textWidth , textHeight: $textHeight")
            }
        }
    }

    private fun getMax(arr: List<Double>): Double {
        // Linear scan for the largest value; an empty list would throw at index 0.
        var m = arr[0]
        for (i in 1 until arr.size) {
            if (arr[i] > m) {
                m = arr[i]
            }
        }
        return m
    }

    private fun addZero(t: Int): String {
        // Pads hours below 10 with a leading zero, e.g. 5 gives "05" and 12 stays "12".
        return if (t < 10) "0$t" else "$t"
    }

    private fun setMax(max: Double) {
        // Rounds the maximum up to a fixed scale step. Ranges share their end points and the first
        // match wins, so 2.0 maps to 2.0 and 7.5 maps to 11.0. Values below 1.0 or above 200000.0
        // fall to the 1.0 scale.
        maxVal = when (max) {
            in 1.0..2.0 -> {
                2.0
            }
            in 2.0..6.0 -> {
                6.0
            }
            in 6.0..11.0 -> {
                11.0
            }
            in 11.0..20.0 -> {
                20.0
            }
            in 20.0..100.0 -> {
                100.0
            }
            in 100.0..500.0 -> {
                500.0
            }
            in 500.0..1000.0 -> {
                1000.0
            }
            in 1000.0..2000.0 -> {
                2000.0
            }
            in 2000.0..5000.0 -> {
                5000.0
            }
            in 5000.0..10000.0 -> {
                10000.0
            }
            in 10000.0..20000.0 -> {
                20000.0
            }
            in 20000.0..200000.0 -> {
                200000.0
            }
            else -> {
                1.0
            }
        }
    }
}
