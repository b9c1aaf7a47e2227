package com.brasavel.connect.activity.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.brasavel.connect.R
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import kotlin.math.roundToInt

class SleepDayCharView : FrameLayout {
    private var mWidth = 0
    private var mHeight = 0
    private var linePaint = Paint()
    private var dashPaint = Paint()
    private var textPaint = Paint()
    private var rectPaint = Paint()
    /**
     * Vertical gap in pixels between the baseline and the label row; onDraw and setBarView both
     * subtract it from the bottom edge.
     */
    private var marinBottom = 10.0f
    /**
     * Axis labels drawn from left to right; the third constructor replaces them with two labels,
     * and getTextCountWidth measures whichever list is in place when initView runs.
     */
    private var times: MutableList<String> = mutableListOf("20:00", "02:00", "08:00", "14:00", "20:00")

    private lateinit var sleepsStrs: MutableList<String>
    private lateinit var sleepMinutes: MutableList<Int>
    /**
     * Start and end timestamps in milliseconds; only indices 0 and 1 are read, so a nonempty list
     * needs at least two entries.
     */
    private var xLongCoordinate: MutableList<Long> = ArrayList<Long>()
    /**
     * Pixels per minute, set in onSizeChanged; it stays 0 when xLongCoordinate is empty, which
     * gives every bar zero width.
     */
    private var rectWidth = 0f
    /**
     * Horizontal inset in pixels at both ends of the label row.
     */
    private var margin = 20f
    private var textCountWidth = 0
    private var textWidth = 0f
    private var textHeight = 0f
    /**
     * Set once setBarView has run, so later onDraw calls do not add a second row of bars.
     */
    private var isFirst = false
    private lateinit var chartViewlt: LinearLayout

    constructor(context: Context) : super(context) {
        sleepsStrs = mutableListOf<String>(
                resources.getString(R.string.data_DeepSleep),
                resources.getString(R.string.data_lightSleep),
                resources.getString(R.string.data_wakeUp),
                resources.getString(R.string.data_rem))
        sleepMinutes = mutableListOf<Int>(42, 60, 60, 60, 60, 60, 90)
        setWillNotDraw(false)
        initView()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        sleepsStrs = mutableListOf<String>(
                resources.getString(R.string.data_DeepSleep),
                resources.getString(R.string.data_lightSleep),
                resources.getString(R.string.data_wakeUp),
                resources.getString(R.string.data_rem))
        sleepMinutes = mutableListOf<Int>(42, 60, 60, 60, 60, 60, 90)
        setWillNotDraw(false)
        initView()
    }

    /**
     * Defaults are assigned first and then replaced by the arguments; times must be set before
     * initView so that label measuring uses the final labels.
     */
    constructor(context: Context, sleepsStrs: MutableList<String>, sleepMinutes: MutableList<Int>, xLongCoordinate: MutableList<Long>) : super(context) {
        this.sleepsStrs = mutableListOf<String>(
                resources.getString(R.string.data_DeepSleep),
                resources.getString(R.string.data_lightSleep),
                resources.getString(R.string.data_wakeUp),
                resources.getString(R.string.data_rem))
        this.sleepMinutes = mutableListOf<Int>(42, 60, 60, 60, 60, 60, 90)
        setWillNotDraw(false)

        this.sleepsStrs = sleepsStrs
        this.sleepMinutes = sleepMinutes
        this.xLongCoordinate = xLongCoordinate
        if (ListUtil.isNoEmpty(xLongCoordinate)) {
            times = getXCoordinateList(xLongCoordinate)
        }
        initView()
    }

    private fun initView() {
        /*-------------------虚线 画笔-------------------------*/
        dashPaint.color = ContextCompat.getColor(context, R.color.gray_99)//颜色
        dashPaint.strokeWidth = 1.5f//改变画笔宽度
        dashPaint.isAntiAlias = true//设置抗锯齿
        dashPaint.style = Paint.Style.STROKE //设置画笔的样式
        // The pattern alternates 6 px drawn and 2 px skipped, starting at phase 0.
        val effects = DashPathEffect(floatArrayOf(6f, 2f), 0f)//虚线的样式
        dashPaint.pathEffect = effects

        /*-----------------------线 画笔---------------------*/
        linePaint.color = ContextCompat.getColor(context, R.color.gray_99)//颜色
        linePaint.strokeWidth = 1.5f//改变画笔宽度
        linePaint.isAntiAlias = true//设置抗锯齿
        linePaint.style = Paint.Style.STROKE //设置画笔的样式

        /*---------------------矩形 画笔-------------------*/
        rectPaint.color = ContextCompat.getColor(context, R.color.gray_99)//颜色
        rectPaint.isAntiAlias = true//设置抗锯齿
        rectPaint.style = Paint.Style.FILL_AND_STROKE //设置画笔的样式

        /*---------------------文字 画笔---------------*/
        textPaint.color = ContextCompat.getColor(context, R.color.gray_70)//颜色
        // Text size is in pixels, so label size and the measured widths do not scale with screen
        // density.
        textPaint.textSize = 26f
        textPaint.isAntiAlias = true//设置抗锯齿
        textPaint.style = Paint.Style.FILL //设置画笔的样式

        getTextCountWidth()

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        if (ListUtil.isNoEmpty(xLongCoordinate)) {
            // 起止时间之间的分钟数，每分钟对应的宽度
            var minutes = ((xLongCoordinate[1] - xLongCoordinate[0]) / 1000 / 60).toInt()
            // Example: a span from 22:00 to 06:00 is 480 minutes, so on a 960 px wide view
            // rectWidth becomes 2 px per minute.
            rectWidth = mWidth / minutes.toFloat()
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        /*----------虚线----------*/
        canvas.drawLine(0f, DensityUtils.dip2px(context, 20f).toFloat(),
                mWidth.toFloat(), DensityUtils.dip2px(context, 20f).toFloat(), dashPaint)

        /*******************coordinate line********************/
        canvas.drawLine(0f, mHeight.toFloat() - textHeight - marinBottom, mWidth.toFloat(), mHeight.toFloat() - textHeight - marinBottom, linePaint)

        // The width left after removing all label widths and both side margins, split over the
        // gaps. Example: width 1000 with five labels of 60 px each gives textCountWidth 300 and
        // (1000 - 300 - 40) / 4 = 165.
        val evenLineWidth = (mWidth - textCountWidth - 2 * margin) / (times.size - 1)
        /****************text******************/
        (0 until times.size).forEach {
            if (it == 0) {
                // A text baseline at mHeight puts the labels on the bottom edge, below the solid
                // line drawn at mHeight - textHeight - marinBottom.
                canvas.drawText(times[it], it * evenLineWidth+margin, mHeight.toFloat(), textPaint)
            } else if (it == times.size - 1) {
                // The offset adds it label widths using the first label's width, which assumes
                // equal-width labels. With the numbers above, the last label starts at 4*165 +
                // 4*60 + 20 = 920 and ends at 980, one margin from the right edge.
                canvas.drawText(times[it], it * evenLineWidth + (it * textWidth) + margin, mHeight.toFloat(), textPaint)

            } else {
                canvas.drawText(times[it], it * evenLineWidth + (it * textWidth) + margin, mHeight.toFloat(), textPaint)

            }
        }
        if (!isFirst && ListUtil.isNoEmpty(sleepsStrs)) {
            isFirst = true
            setBarView()
        }
    }

    /**
     * Builds a two-label axis, start then end, so onDraw places the labels at the two ends of the
     * row.
     */
    private fun getXCoordinateList(xLongCoordinate: MutableList<Long>): MutableList<String> {
        val listStr = mutableListOf<String>()
        val stringStart = DateUtils.getFormatedDataHM(xLongCoordinate[0])
        val stringEnd = DateUtils.getFormatedDataHM(xLongCoordinate[1])
        listStr.add(stringStart)
        listStr.add(stringEnd)
        return listStr
    }

    /**
     * Builds the bar row once, from onDraw, because bar widths need rectWidth from onSizeChanged.
     * sleepMinutes and sleepsStrs are indexed in parallel, up to the length of the shorter list.
     * The row is never rebuilt, so later size or data changes do not reach the bars.
     */
    private fun setBarView() {
        chartViewlt = LinearLayout(context)
        chartViewlt.orientation = LinearLayout.HORIZONTAL
        chartViewlt.gravity = Gravity.BOTTOM
        (0 until minOf(sleepMinutes.size, sleepsStrs.size)).forEach { i ->
            val rectHeight = sleepMinutes[i] * 1.0f * rectWidth
            // rectHeight is minutes times pixels per minute and is used below as the bar's width:
            // 60 minutes at 2 px per minute gives 120 px.
            var barView: BarView? = null
            // The label text alone picks the drawable and the dp value passed to BarView, matched
            // exactly against the string resources.
            if (sleepsStrs[i] == resources.getString(R.string.data_DeepSleep)) {

                barView = BarView(context, rectHeight.roundToInt(), DensityUtils.dip2px(context, 189f), R.drawable.sleep_purple_char_bar)
            } else if (sleepsStrs[i] == resources.getString(R.string.data_lightSleep)) {
                barView = BarView(context, rectHeight.roundToInt(), DensityUtils.dip2px(context, 94f), R.drawable.sleep_blue_char_bar)
            } else if (sleepsStrs[i] == resources.getString(R.string.data_wakeUp)) {
                barView = BarView(context, rectHeight.roundToInt(), DensityUtils.dip2px(context, 24f), R.drawable.sleep_red_char_bar)
            } else if (sleepsStrs[i] == resources.getString(R.string.data_rem)) {
                barView = BarView(context, rectHeight.roundToInt(), DensityUtils.dip2px(context, 47f), R.drawable.sleep_green_char_bar)
            }else if (sleepsStrs[i] == resources.getString(R.string.extral_sleep)) {
                barView = BarView(context, rectHeight.roundToInt(), 0, R.drawable.sleep_green_char_bar)
            }
            var params = FrameLayout.LayoutParams(rectHeight.roundToInt(), ViewGroup.LayoutParams.MATCH_PARENT)
            // Lifts each bar above the baseline by the label height, the bottom gap and the 1.5 px
            // line stroke.
            params.bottomMargin = (textHeight + marinBottom + 1.5f).toInt()
            chartViewlt.addView(barView, params)
        }

        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Matches the 20dp y position of the dashed line, so the bars run from that guide down to
        // the baseline.
        params.topMargin = DensityUtils.dip2px(context, 20f)
        addView(chartViewlt, params)

    }

    /**
     * Adds every label's measured width into textCountWidth and keeps the first label's width and
     * height for spacing and for the baseline offset. It accumulates with +=, so it relies on
     * being called once.
     */
    private fun getTextCountWidth() {
        (0..times.size - 1).forEach { i ->
            var rect = Rect()
            textPaint.getTextBounds(times[i], 0, times[i].length, rect)
            textCountWidth += rect.width()
            if (i == 0) {
                textWidth = rect.width().toFloat()
                textHeight = rect.height().toFloat()
                LogUtils.i("textWidth: $textWidth , textHeight: $textHeight")

            }
        }

    }
}
