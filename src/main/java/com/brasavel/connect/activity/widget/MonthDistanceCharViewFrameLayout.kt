/*
 * Draws a monthly bar chart inside a FrameLayout: onDraw paints a dashed top guide labelled with
 * the rounded-up maximum, a solid baseline and the axis labels, while the bars are child views
 * built once, on the first draw that has data. The data constructors store the series, derive
 * intervalNum from the first and third labels, and call initView to set up the paints, pick the
 * top value with getMax and setMax, and measure the labels. onSizeChanged has to run before the
 * bars are built, because it fills mWidth, mHeight and rectWidth. Tapping a bar with a non-zero
 * value selects it and swaps in a single tip view.
 */
package com.brasavel.connect.activity.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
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

/**
 * 睡眠 -- 月报表 自定义 view
 */
open class MonthDistanceCharViewFrameLayout : FrameLayout {
    /**
     * Each paint is configured once in initView; text measurements taken with textPaint size both
     * the labels and the bar area.
     */
    private val linePaint: Paint = Paint()
    private val dashPaint: Paint = Paint()
    private val textPaint: Paint = Paint()
    private val rectPaint: Paint = Paint()
    private lateinit var chartViewlt: CharViewLinearLayout
    private var marinBottom = 10f
    private var mWidth = 0f
    private var mHeight = 0f
    /**
     * Both data constructors read times[0] and times[2], so any array passed in needs at least
     * three entries.
     */
    private var times: Array<String> = arrayOf("1", "15", "31")
    /**
     * With the default labels "1", "15", "31" this is (31 - 1) / 2 = 15, so the two label gaps
     * give 30 bar slots.
     */
    private var intervalNum = 6f
    private var margin = 20f
    /**
     * Bar values; each drawn height is the value times the pixels-per-unit computed in setBarView.
     */
    private var steps: List<Double> = ArrayList()
    /**
     * When non-empty, the tip shows this text instead of the number, so it must be at least as
     * long as steps.
     */
    private var sleepTimeList: List<String> = ArrayList()
    /**
     * Axis positions of the bars, in slot units; setBarView turns the differences between
     * neighbours into left margins.
     */
    private var stepsTimes: List<Int> = ArrayList()
    /**
     * Each entry must contain at least two hyphens; the tip shows the second and third parts
     * joined by a hyphen.
     */
    private var dateList: List<String> = ArrayList()
    /**
     * Stays 0.0 when steps is empty, but bars are only built when steps is non-empty.
     */
    private var maxVal = 0.0
    private var rectWidth = 0f
    private var barInterval = 5f
    /**
     * Sum of the widths of all labels; getTextCountWidth only adds to it, so it relies on being
     * called once.
     */
    private var textCountWidth = 0f
    private var unit : String = ""
    /**
     *  字体的宽度
     */
    private var textWidth = 0f

    /**
     *  字体的高度
     */
    private var textHeight = 0f
    private var res = 0
    private var clickRes = 0
    private var clickTipRes = 0
    private var clickColor = 0

    /**
     * The tip currently shown, kept so that the next tap can remove it first.
     */
    private var clickTipView: View? = null

    /**
     * 步数 - 柱状图
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // A FrameLayout skips onDraw by default; without this call nothing below would be painted.
        // The XML constructor leaves steps empty, so only the lines and the default labels appear.
        setWillNotDraw(false)
        initView()
    }

    /**
     * 步数 - 柱状图
     */
    constructor(
        context: Context, times: Array<String>,
        steps: List<Double>,
        stepsTimes: List<Int>,
        dateList: List<String>,
        res: Int,
        clickRes: Int,
        clickTipRes: Int,
        clickColor: Int,
        unit: String
    ) : super(context) {
        setWillNotDraw(false)
        this.res = res
        this.times = times
        this.intervalNum = (times[2].toFloat() - times[0].toFloat()) / 2
        this.steps = steps
        this.stepsTimes = stepsTimes
        this.dateList = dateList
        this.clickRes = clickRes
        this.clickTipRes = clickTipRes
        this.clickColor = clickColor
        this.unit = unit
        initView()
    }

    /**
     * 月睡眠 - 柱状图
     */
    constructor(
        context: Context, times: Array<String>,
        steps: List<Double>,
        stepsTimes: List<Int>,
        dateList: List<String>,
        sleepTimeList: List<String>,
        res: Int,
        clickRes: Int,
        clickTipRes: Int,
        clickColor: Int,
        unit: String
    ) : super(context) {
        this.setWillNotDraw(false)
        this.res = res
        this.times = times
        this.intervalNum = (times[2].toFloat() - times[0].toFloat()) / 2
        this.steps = steps
        this.stepsTimes = stepsTimes
        this.dateList = dateList
        this.sleepTimeList = sleepTimeList
        this.clickRes = clickRes
        this.clickTipRes = clickTipRes
        this.clickColor = clickColor
        this.unit = unit
        initView()
    }

    /**
     * Configures the paints, derives maxVal from steps and measures the labels; the measuring
     * comes last because it depends on textPaint's size.
     */
    private fun initView() {
        dashPaint.color = ContextCompat.getColor(context, R.color.gray_99)
        dashPaint.strokeWidth = 1.5f
        dashPaint.isAntiAlias = true
        dashPaint.style = Paint.Style.STROKE
        // Dashes are 6 pixels drawn, then 2 skipped.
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

        // getMax reads arr[0], so this guard keeps an empty list from throwing.
        if (ListUtil.isNoEmpty(steps)) {
            val max: Double = getMax(steps)
            setMax(max)
        }

        getTextCountWidth()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w.toFloat()
        mHeight = h.toFloat()
        // Splits the usable width into bar slots. Example: width 1000, 31 values: (1000 - 40 -
        // 155) / (2 * 15) = 805 / 30 ≈ 26.8 px per bar.
        rectWidth =
            (mWidth - margin * 2 - barInterval * steps.size) / ((times.size - 1) * intervalNum)
    }

    private var isFirst = false
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The guide sits 65dp from the top, the same offset setBarView subtracts, so a bar equal
        // to maxVal reaches this line.
        canvas.drawLine(
            0f,
            DensityUtils.dip2px(context, 65f).toFloat(),
            mWidth,
            DensityUtils.dip2px(context, 65f).toFloat(),
            dashPaint
        )
        canvas.drawText(
            maxVal.toString(), 0f + margin,
            DensityUtils.dip2px(context, 65f) + marinBottom + textHeight, textPaint
        )

        // The baseline sits textHeight + marinBottom above the bottom, leaving a strip for the
        // labels, which are drawn with their baseline at mHeight.
        canvas.drawLine(
            0f,
            mHeight - textHeight - marinBottom,
            mWidth,
            mHeight - textHeight - marinBottom,
            linePaint
        )

        // Example: width 1000, label widths summing to 60, margin 20: (1000 - 60 - 40) / 2 = 450.
        // With textWidth 10, the labels start at 20, 480 and 940.
        val intervalWidth: Float =
            (mWidth - textCountWidth - 2 * margin) / (times.size - 1)
        for (i in times.indices) {
            if (i == 0) {
                canvas.drawText(
                    times[i],
                    i * intervalWidth + margin, mHeight, textPaint
                )
            } else if (i == times.size - 1) {
                canvas.drawText(
                    times[i],
                    (intervalWidth + textWidth) * i + margin, mHeight, textPaint
                )
            } else {
                canvas.drawText(
                    times[i],
                    (intervalWidth + textWidth) * i + margin, mHeight, textPaint
                )
            }
        }

        // The bars are added as child views, so this flag stops every later redraw from stacking
        // another copy; it only flips once data exists.
        if (!isFirst) {
            if (ListUtil.isNoEmpty(steps)) {
                isFirst = true
                setBarView()
            }
        }

    }

    private fun setBarView() {
        // Pixels per value unit. Example: height 400, textHeight 20, marinBottom 10, 65dp = 195
        // px: 175 / 12 ≈ 14.6, so a value of 6 gives a bar about 87 px tall.
        var barHeight: Double =
            (mHeight - textHeight - marinBottom - DensityUtils.dip2px(context, 65f)) / maxVal

        chartViewlt = CharViewLinearLayout(context)

        // Pixel width of one slot, taken from the measured width rather than mWidth.
        val intervalWidth: Float =
            (measuredWidth - 2 * margin) / (stepsTimes.size * intervalNum)

        for (i in steps.indices) {
            val barlt = LinearLayout(context)
            val lp = FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            val content = BarView(
                context,
                rectWidth.toInt(),
                (barHeight * steps[i]).toInt(),
                res
            )

            content.setRes(res)
            content.setClickRes(clickRes)
            val blp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            blp.gravity = Gravity.BOTTOM

            // The first bar is offset from the margin by its own position. Later bars use the
            // difference from the previous position: positions 4 then 5 give only barInterval, and
            // 4 then 7 add 2 * intervalWidth.
            if (i == 0) {
                lp.leftMargin = (margin + stepsTimes[i] * intervalWidth).toInt()
            } else if (i == times.size - 1) {
                lp.leftMargin =
                    (barInterval + (stepsTimes[i] - stepsTimes[i - 1] - 1) * intervalWidth).toInt()
            } else {
                lp.leftMargin =
                    (barInterval + (stepsTimes[i] - stepsTimes[i - 1] - 1) * intervalWidth).toInt()
            }
            // Lifts each bar to rest on the baseline; the extra 1.5 matches the baseline's stroke
            // width.
            lp.bottomMargin = (textHeight + marinBottom + 1.5f).toInt()
            // Bars whose value is 0.0 get no listener, so they cannot be selected.
            setOnClickListener(barlt, content, i)

            lp.gravity = Gravity.BOTTOM
            barlt.addView(content, blp)

            chartViewlt.addView(barlt, lp)
        }

        chartViewlt.setVerticalGravity(Gravity.BOTTOM)
        // The whole chart goes in as one child that fills this frame, on top of what onDraw
        // paints.
        addView(
            chartViewlt,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Sets the tap handler for one bar. A tap marks only that bar as clicked, replaces the tip,
     * and positions the tip and its vertical line from the bar's left edge and rectWidth.
     */
    private fun setOnClickListener(barlt: LinearLayout, barView: BarView, position: Int) {
        if (steps[position] != 0.0)
            barlt.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    // Every child built by setBarView is a LinearLayout whose first child is a
                    // BarView; the casts depend on that.
                    val childCount: Int = chartViewlt.childCount
                    if (childCount > 0) {
                        var i = 0
                        do {
                            val child = chartViewlt.getChildAt(i)
                            val bv = (child as LinearLayout).getChildAt(0)
                            (bv as BarView).setIsClick(position == i)
                            i++
                        } while (i < childCount)
                    }
                    // Only one tip exists at a time; the previous one is removed before a new one
                    // is inflated.
                    if (clickTipView != null) {
                        removeView(clickTipView)
                    }

                    // With a null root, the XML layout attributes of the tip's root are not
                    // applied, so addView gives it this frame's default layout params.
                    val clickTipView: View =
                        LayoutInflater.from(context).inflate(
                            R.layout.char_view_onclick_layout,
                            null, true
                        )

                    addView(clickTipView)

                    val dateTv: AppCompatTextView = clickTipView.findViewById(R.id.date_tv)
                    // Splitting on "-" needs at least three parts, or the index 2 access throws.
                    dateTv.text =
                        dateList[position].split("-")[1] + "-" + dateList[position].split("-")[2]

                    val stepTv: AppCompatTextView = clickTipView.findViewById(R.id.step_tv)
                    if (ListUtil.isNoEmpty(sleepTimeList)) {
                        stepTv.text = sleepTimeList[position]
                    } else {
                        stepTv.text = StringUtils.saveDoubleOne(steps[position])
                    }

                    val stepUnitTv: AppCompatTextView =
                        clickTipView.findViewById(R.id.step_unit_tv)
                    if (StringUtils.isNoEmpty(unit)) {
                        stepUnitTv.text = unit
                    } else {
                        stepUnitTv.text = ""
                    }

                    val timeContentLt: LinearLayout =
                        clickTipView.findViewById(R.id.time_content_lt)
                    timeContentLt.setBackgroundResource(clickTipRes)

                    var tipTimeLayoutParams =
                        timeContentLt.getLayoutParams() as LinearLayout.LayoutParams

                    // 单位为dip
                    if (barlt.left < DensityUtils.dip2px(context, 45f)) {
                        tipTimeLayoutParams.leftMargin = 0
                    } else {
                        tipTimeLayoutParams.leftMargin =
                            (barlt.left - DensityUtils.dip2px(
                                context,
                                45f
                            ) + rectWidth / 2).toInt()
                    }
                    timeContentLt.setLayoutParams(tipTimeLayoutParams)

                    val yellowLine: View = clickTipView.findViewById(R.id.yellow_line)
                    yellowLine.setBackgroundColor(clickColor)
                    var yellowLineLayoutParams =
                        yellowLine.getLayoutParams() as LinearLayout.LayoutParams
                    // The line's height runs from 53dp down to the tapped bar's top.
                    yellowLineLayoutParams.height =
                        barView.top - DensityUtils.dip2px(context, 53f)
                    yellowLineLayoutParams.leftMargin =
                        (barlt.left + rectWidth / 2).toInt()
                    yellowLine.setLayoutParams(yellowLineLayoutParams)
                    // The local val shadows the field, so the field is updated through the
                    // qualified this.
                    this@MonthDistanceCharViewFrameLayout.clickTipView = clickTipView
                }
            })
    }

    /**
     * Adds every label's width to textCountWidth, and takes textWidth and textHeight from the
     * first label only.
     */
    private fun getTextCountWidth() {
        for (i in times.indices) {
            val bounds = Rect()
            textPaint.getTextBounds(times[i], 0, times[i].length, bounds)
            textCountWidth += bounds.width().toFloat()

            if (i == 0) {
                textWidth = bounds.width().toFloat()
                textHeight = bounds.height().toFloat()
                LogUtils.i("textWidth: $textWidth , textHeight: $textHeight")
            }
        }

    }

    /**
     * Linear scan for the largest value; callers make sure the list is non-empty.
     */
    private fun getMax(arr: List<Double>): Double {
        var max = arr[0] //设定一个最大值。
        for (i in 1 until arr.size) {
            if (arr[i] > max) {
                max = arr[i] //给最大值赋新值
            }
        }
        return max
    }

    private fun setMax(max: Double) {
        LogUtils.i("月睡眠 setMax max: $max")
        // Picks the first bucket whose range holds max, so shared boundaries go to the lower
        // bucket: 2 gives 2.0, 5 gives 5.0, 7.5 gives 12.0. Anything below 1, including an
        // all-zero list, falls through to 1.0; above 200000 the value itself is the top.
        if (1 <= max && max <= 2) {
            maxVal = 2.0
        } else if (2 <= max && max <= 5) {
            maxVal = 5.0
        } else if (5 <= max && max <= 6) {
            maxVal = 6.0
        } else if (6 <= max && max <= 12) {
            maxVal = 12.0
        } else if (12 <= max && max <= 20) {
            maxVal = 20.0
        } else if (20 <= max && max <= 100) {
            maxVal = 100.0
        } else if (100<= max && max <=500) {
            maxVal = 500.0
        } else if (500<= max && max <=1000) {
            maxVal = 1000.0
        } else if (1000<= max && max <=2000) {
            maxVal = 2000.0
        } else if (2000<= max && max <=5000) {
            maxVal = 5000.0
        } else if (5000<= max && max <=10000) {
            maxVal = 10000.0
        } else if (10000<= max && max <=200000) {
            maxVal = 200000.0
        } else if (200000 < max) {
            maxVal = max
        } else {
            maxVal = 1.0
        }
    }

}
