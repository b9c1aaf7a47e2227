/*
 * Renders one day of step counts as a bar chart. onDraw paints a dashed guide at 65dp, the axis
 * maximum label, a baseline and five time labels. On the first draw it also builds one bar view
 * per step, with heights scaled against maxVal and horizontal offsets taken from stepsTimes. The
 * bar area uses the same 65dp top as the dashed guide, so a bar equal to maxVal reaches that line.
 * Tapping a non-zero bar highlights it, replaces any earlier tip view, and fills a new tip with
 * the hour, the count and the unit.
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

/**
 * 一整天活动步数的柱状图
 */
class DayStepCharViewFrameLayout : FrameLayout {

    /**
     * Assigned only in setBarView, and the click listeners that read it are attached in that same
     * method, so it exists before any tap.
     */
    private lateinit var chartViewlt: CharViewLinearLayout
    /**
     * Holds the tip currently shown so the next tap can remove it before adding a new one.
     */
    private var clickTipView: View? = null
    /**
     * Set after the first draw so bars are built once, after the size is known, rather than on
     * every redraw.
     */
    private var isFirst = false

    private var mWidth = 0F // 宽
    private var mHeight = 0F // 高
    /**
     * Width of one bar, sized so that 24 bars fit.
     */
    private var rectWidth = 0F
    /**
     * Axis maximum from setMax; it stays 0 when no steps are given.
     */
    private var maxVal = 0
    private var textWidth = 0F
    private var textHeight = 0F
    /**
     * Sum of the five time label widths, used to spread the labels across the view.
     */
    private var textCountWidth = 0F
    private val linePaint = Paint()
    private val dashPaint = Paint()
    private val textPaint = Paint()
    private val rectPaint = Paint()
    /**
     * Gap in pixels between the baseline and the time labels.
     */
    private val marinBottom = 10F
    private val times = arrayOf("00:00", "06:00", "12:00", "18:00", "00:00")
    /**
     * Each hour slot is split into this many steps of intervalWidth when bars are offset.
     */
    private val intervalNum = 6F
    private val margin = 20F
    /**
     * Read together with stepsTimes by the same index.
     */
    private var steps: List<Int> = ArrayList() // 步数
    private var stepsTimes: List<Int> = ArrayList() // 步数对应的时间
    /**
     * Gap between adjacent bars, used both in rectWidth and in the offset of every bar after the
     * first.
     */
    private val barInterval = 5F
    private var unit = ""
    /**
     * Background resources for a normal and a tapped bar; clickTipRes backs the tip box and
     * clickColor tints its connecting line.
     */
    private var res = 0
    private var clickRes = 0
    private var clickTipRes = 0
    private var clickColor = 0

    /**
     * Used when inflated from a layout with no data, so steps stays empty, no bars are built and
     * the max label reads 0.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context,
        stepsTimes: List<Int>,
        steps: List<Int>,
        res: Int,
        clickRes: Int,
        clickTipRes: Int,
        clickColor: Int,
        unit: String
    ) : super(context) {
        this.stepsTimes = stepsTimes
        this.steps = steps
        this.res = res
        this.clickRes = clickRes
        this.clickTipRes = clickTipRes
        this.clickColor = clickColor
        this.unit = unit
        // getMax reads element 0, so the empty check has to come first.
        if (ListUtil.isNoEmpty(steps)) {
            setMax(getMax(steps))
        }

        initView()
    }

    private fun initView() {
        // ViewGroups skip onDraw by default; without this the axes would not appear.
        setWillNotDraw(false)// 允许执行 onDraw

        dashPaint.color = ContextCompat.getColor(context, R.color.gray_99)
        dashPaint.strokeWidth = 3f
        dashPaint.isAntiAlias = true
        dashPaint.style = Paint.Style.STROKE
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(7F, 5F), 10F)

        linePaint.color = ContextCompat.getColor(context, R.color.gray_99)
        linePaint.strokeWidth = 1.5f
        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE

        rectPaint.color = ContextCompat.getColor(context, R.color.gray_99)
        rectPaint.isAntiAlias = true
        rectPaint.style = Paint.Style.FILL_AND_STROKE

        textPaint.color = ContextCompat.getColor(context, R.color.gray_70)
        textPaint.textSize = 26F
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL

        // Must run after textPaint gets its text size, since label bounds are measured with it; it
        // adds to textCountWidth, so a second call would double that total.
        getTextCountWidth()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        mWidth = w.toFloat()
        mHeight = h.toFloat()

        // 24 bars with 23 gaps of barInterval between the side margins; for w = 1080, (1080 - 40 -
        // 115) / 24 ≈ 38.5 px.
        rectWidth = (mWidth - margin * 2 - barInterval * 23) / 24
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val path = Path()
        path.moveTo(0F, DensityUtils.dip2px(context, 65F).toFloat())
        path.lineTo(mWidth, DensityUtils.dip2px(context, 65F).toFloat())
        canvas.drawPath(path, dashPaint)

        // 纵坐标点
        canvas.drawText(maxVal.toString(), margin, DensityUtils.dip2px(context, 65F) + marinBottom + textHeight, textPaint)
        // 横坐标线
        canvas.drawLine(0F, mHeight - textHeight - marinBottom, mWidth, mHeight - textHeight - marinBottom, linePaint)
        // 横坐标点
        val width1 = mWidth - textCountWidth - margin * 2
        // Labels start at margin and are spaced by averageWidth plus one label width. For width
        // 1080 and 60 px labels, width1 = 740, averageWidth = 185, and labels start at 20, 265,
        // 510, 755 and 1000, so the last ends margin from the right edge.
        val averageWidth = width1 / (times.size - 1)
        for (i in times.indices) {
            if (i == 0) {
                // Drawn with the text baseline on the view's bottom edge.
                canvas.drawText(times[i], averageWidth * i + margin, mHeight, textPaint)
            } else if (i == times.size - 1) {
                canvas.drawText(times[i], averageWidth * i + textWidth * i + margin, mHeight, textPaint)
            } else {
                canvas.drawText(times[i], averageWidth * i + textWidth * i + margin, mHeight, textPaint)
            }
        }

        // Bars are built here rather than in a constructor because measuredWidth and mHeight are
        // only known after layout.
        if (!isFirst) {
            isFirst = true
            if (ListUtil.isNoEmpty(steps)) {
                setBarView()
            }
        }

    }

    private fun setBarView() {
        // Pixels per step between the baseline and the 65dp guide. For height 400, textHeight 20
        // and 65dp = 195 px, that is 175 / 1000 = 0.175 when maxVal is 1000, so 734 steps gives a
        // 128 px bar. maxVal is non-zero here because steps is non-empty and setMax never yields
        // 0.
        val maxUnitLength = (mHeight - textHeight - marinBottom - DensityUtils.dip2px(context, 65F)) / maxVal

        chartViewlt = CharViewLinearLayout(context)
        // One sixth of the width of one hour slot.
        val intervalWidth = (measuredWidth - margin * 2) / (24 * intervalNum)
        for (i in steps.indices) {
            val barlt = LinearLayout(context)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)

            val barView = View(context)
            barView.setBackgroundResource(res)
            val barLP = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            barLP.width = rectWidth.toInt()
            barLP.height = (steps[i] * maxUnitLength).toInt()

            barLP.gravity = Gravity.BOTTOM
            // The first bar is offset by stepsTimes[0] intervals plus margin. Each later bar is
            // offset by its stepsTimes gap from the previous bar, less one, plus barInterval; for
            // example, going from 8 to 10 gives intervalWidth + 5.
            if (i == 0) {
                params.leftMargin = (stepsTimes[i] * intervalWidth + margin).toInt()
            } else if (i == times.size - 1) {
                params.leftMargin = ((stepsTimes[i] - stepsTimes[i - 1] - 1) * intervalWidth + barInterval).toInt()
            } else {
                params.leftMargin = ((stepsTimes[i] - stepsTimes[i - 1] - 1) * intervalWidth + barInterval).toInt()
            }

            // Lifts bars above the baseline by the label height, marinBottom and the 1.5 px stroke
            // of linePaint.
            params.bottomMargin = (textHeight + marinBottom + 1.5f).toInt()

            // Bars with zero steps get no listener and cannot be selected.
            setOnClickListener(barlt, barView, i)
            params.gravity = Gravity.BOTTOM

            barlt.addView(barView, barLP) // 添加矩形块
            chartViewlt.addView(barlt, params) // 添加到柱状图布局
        }

        chartViewlt.setVerticalGravity(Gravity.BOTTOM)
        this.addView(chartViewlt, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun setOnClickListener(barlt: LinearLayout, barView: View, position: Int) {
        if (steps[position] != 0) {
            barlt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val count = chartViewlt.childCount
                    if (count > 0) {
                        // Every bar is reset to res and only the tapped index gets clickRes, so at
                        // most one bar stays highlighted.
                        for (i in 0 until count) {
                            val barlt = chartViewlt.getChildAt(i) as LinearLayout
                            val view = barlt.getChildAt(0)
                            view.setBackgroundResource(if (position == i) clickRes else res)
                        }
                    }

                    if (null != clickTipView) {
                        removeView(clickTipView)
                    }

                    // With a null root the inflated view is returned unattached and is added by
                    // the next line.
                    val clickTipView = LayoutInflater.from(context).inflate(R.layout.char_view_onclick_layout, null, true)
                    this@DayStepCharViewFrameLayout.addView(clickTipView)

                    val timeTv = clickTipView.findViewById<AppCompatTextView>(R.id.time_tv)
                    // The stepsTimes value is shown as an hour, for example 7 as "07:00".
                    timeTv.text = addZero(stepsTimes[position]) + ":00"
                    val dataTv = clickTipView.findViewById<AppCompatTextView>(R.id.step_tv)
                    dataTv.text = steps[position].toString()
                    // With an empty unit, the unit field keeps whatever text the layout gives it.
                    if (StringUtils.isNoEmpty(unit)) {
                        val unitTv = clickTipView.findViewById<AppCompatTextView>(R.id.step_unit_tv)
                        unitTv.text = unit
                    }
                    val messageLt = clickTipView.findViewById<LinearLayout>(R.id.time_content_lt)
                    messageLt.setBackgroundResource(clickTipRes)
                    val messageLP = messageLt.layoutParams as LinearLayout.LayoutParams
                    // The box's left edge is placed 45dp left of the bar centre and clamped to 0
                    // near the left edge.
                    if (barlt.left < DensityUtils.dip2px(context, 45F)) {
                        messageLP.leftMargin = 0
                    } else {
                        messageLP.leftMargin = (barlt.left - DensityUtils.dip2px(context, 45F) + rectWidth / 2).toInt()
                    }
                    messageLt.layoutParams = messageLP
                    val line = clickTipView.findViewById<View>(R.id.yellow_line)
                    line.setBackgroundColor(clickColor)
                    val lineLp = line.layoutParams as LinearLayout.LayoutParams
                    // barView.top is measured inside the full-height bar container, so the line
                    // ends at the top of the bar.
                    lineLp.height = barView.top - DensityUtils.dip2px(context, 53F)
                    // barlt.left is relative to chartViewlt, which fills this layout, so the line
                    // lines up with the bar centre.
                    lineLp.leftMargin = (barlt.left + rectWidth / 2).toInt()
                    line.layoutParams = lineLp

                    // Stores the local tip, which shadows the field, so the next tap can remove
                    // it.
                    this@DayStepCharViewFrameLayout.clickTipView = clickTipView

                }
            })
        }
    }

    /**
     * 获取文字的总宽度
     */
    private fun getTextCountWidth() {
        for (i in times.indices) {
            val rect = Rect()
            // textWidth and textHeight come from the first label only.
            textPaint.getTextBounds(times[i], 0, times[i].length, rect)
            textCountWidth += rect.width()
            if (i == 0) {
                textWidth = rect.width().toFloat()
                textHeight = rect.height().toFloat()
                LogUtils.i("textWidth: $textWidth , textHeight: $textHeight")
            }
        }
    }

    private fun getMax(arr: List<Int>): Int {
        // Precondition: arr is non-empty, or arr[0] throws.
        var max = arr[0]
        for (i in 1 until arr.size) {
            if (arr[i] > max) {
                max = arr[i]
            }
        }

        return max

    }

    /**
     * 补零
     */
    private fun addZero(t: Int): String {
        // For example, 7 becomes "07" and 12 stays "12".
        return if (t < 10) "0$t" else t.toString()
    }

    /**
     * Rounds the peak up to an axis maximum, for example 734 -> 1000. A peak of zero or below
     * falls through to 30000.
     */
    private fun setMax(max: Int) {
        // The ranges cover 1 to 200000 without gaps. A peak of 15000 gives 20000, 50000 stays
        // 50000, and anything above 200000 gives 30000.
        if (1 <= max && max <= 1) {
            maxVal = 1
        } else if (2 <= max && max <= 5) {
            maxVal = 5
        } else if (6 <= max && max <= 10) {
            maxVal = 10
        } else if (11 <= max && max <= 20) {
            maxVal = 20
        } else if (21 <= max && max <= 100) {
            maxVal = 100
        } else if (101 <= max && max <= 500) {
            maxVal = 500
        } else if (501 <= max && max <= 1000) {
            maxVal = 1000
        } else if (1001 <= max && max <= 2000) {
            maxVal = 2000
        } else if (2001 <= max && max <= 5000) {
            maxVal = 5000
        } else if (5001 <= max && max <= 10000) {
            maxVal = 10000
        } else if (10001 <= max && max <= 200000) {
            maxVal = maxOf(max, 20000)
        } else {
            maxVal = 30000
        }
    }

}
