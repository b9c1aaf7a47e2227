/*
 * Draws a temperature range chart in three modes chosen by chartType: 0 shows 24 hourly bars, 1
 * shows 7 weekday bars and 2 shows daily bars for a month. onDraw paints the dashed grid, the
 * Celsius or Fahrenheit y labels and the x labels. Modes 0 and 2 turn each bar into a child View
 * inside a bottom-aligned LinearLayout, built once on the first draw after setData. Mode 1 paints
 * its bars straight onto the canvas on every draw, placed at the centres of the x labels. A tap
 * finds the bar under the finger from the chartBarLeftX and chartBarRightX bounds and shows an
 * inflated popup with that bar's time and its min and max values.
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
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.brasavel.connect.R
import com.brasavel.connect.activity.entity.TemperatureChartInfo
import com.brasavel.connect.common.BlueToothCode
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.ScreenUtils
import com.valrono.commonlib.util.SharedPreferencesUtils

/**
 * A FrameLayout, so that the bar row and the popup can be added as child views above the canvas
 * drawing.
 */
class TemperatureDayChartView : FrameLayout {

    /**
     * Both stay 0 until the first onSizeChanged; setData checks mWidth for 0 and then uses the
     * screen width instead.
     */
    private var mWidth = 0f
    private var mHeight = 0f

    private var isMetricUnit = false

    private var viewMargin = 0f
    private var textWidth = 0f
    private var textHeight = 0f
    /**
     * Raw pixels, not dp, unlike viewMargin. It pads the chart area on both sides and also sets
     * the gap between the x axis and the label baseline.
     */
    private var margin = 20f
    /**
     * The summed widths of all x labels; onDraw subtracts it from the width before sharing the
     * rest out as gaps between labels.
     */
    private var textCountWidth = 0f
    private var lineTextMarginBottom = DensityUtils.dip2px(context, 5f)

    private var maxTemperature = 0f
    private var chartBarWidth = 0f

    private var linePaint = Paint()
    private var dashPaint = Paint()
    private var textPaint = Paint()
    private var barPaint = Paint()

    /**
     * Listed from top to bottom, one label for each dashed line.
     */
    private var yCoordinate : MutableList<String> = mutableListOf("39", "38", "37", "36", "35")
    private var xCoordinate : MutableList<String> = mutableListOf("00:00", "06:00", "12:00", "18:00", "00:00")

    /**
     * 38dp between dashed lines. onDraw and the bar formulas also use the literal 38, so all three
     * must change together.
     */
    private var linesInterval = 0f

    /**
     * All property initializers, including chartType further down, run before this body, so
     * initView always sees chartType as 0 here.
     */
    constructor(context: Context) : super(context) {
        setWillNotDraw(false)
        initView()

        setMinMaxStepVal()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setWillNotDraw(false)
        initView()

        setMinMaxStepVal()
    }

    /**
     * Sets the bar count, gap and x labels for the current chartType, reads the unit setting, and
     * configures the four paints.
     */
    private fun initView() {
        when(chartType) {
            0 -> {
                chartBarMarginLeft = DensityUtils.dip2px(context, 4f)
                barNumber = 24
                effectiveBarNumber = 24
                xCoordinate = mutableListOf("00:00", "06:00", "12:00", "18:00", "00:00")
            }
            1 -> {
                chartBarMarginLeft = DensityUtils.dip2px(context, 4f)
                barNumber = 7
                effectiveBarNumber = 7
                xCoordinate = mutableListOf(resources.getString(R.string.commond_sun), resources.getString(R.string.commond_mon),
                    resources.getString(R.string.commond_tue), resources.getString(R.string.commond_wed),
                    resources.getString(R.string.commond_thu), resources.getString(R.string.commond_fri),
                    resources.getString(R.string.commond_sat))
            }
            2 -> {
                chartBarMarginLeft = DensityUtils.dip2px(context, 2f)
                // Takes the bar count from the timeNum of the last entry, plus one for the skipped
                // index 0. An empty list falls back to 30 and 31.
                if (ListUtil.isNoEmpty(dataList)) {
                    barNumber = dataList.get(dataList.size - 1).timeNum
                    effectiveBarNumber = dataList.get(dataList.size - 1).timeNum + 1
                } else {
                    barNumber = 30
                    effectiveBarNumber = 31
                }
                xCoordinate = mutableListOf("0", "15", "30")
            }
        }

        // Reads the IS_METRIC preference, which defaults to true. It picks 1°C steps from 39 to 35
        // or 2°F steps from 102 to 94.
        isMetricUnit = SharedPreferencesUtils.getParam(context, BlueToothCode.IS_METRIC, true) as Boolean
        yCoordinate = if (isMetricUnit) mutableListOf("39", "38", "37", "36", "35")
            else mutableListOf("102", "100", "98", "96", "94")

        viewMargin = DensityUtils.dip2px(context, 14f).toFloat()

        dashPaint.color = ContextCompat.getColor(context, R.color.gray_99)
        dashPaint.strokeWidth = 3f
        dashPaint.isAntiAlias = true
        dashPaint.style = Paint.Style.STROKE
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(7f, 5f), 10f)

        linePaint.color = ContextCompat.getColor(context, R.color.gray_99)
        linePaint.strokeWidth = 1.5f
        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE

        barPaint.color = ContextCompat.getColor(context, R.color.orange_ff9d)
        barPaint.strokeCap = Paint.Cap.ROUND
        // chartBarWidth is still 0 at this point; drawTemperatureChartBar sets the stroke width
        // again before each weekly draw.
        barPaint.strokeWidth = chartBarWidth
        barPaint.isAntiAlias = true
        barPaint.style = Paint.Style.STROKE

        textPaint.color = ContextCompat.getColor(context, R.color.gray_70)
        textPaint.setTextSize(26F)
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL

        linesInterval = DensityUtils.dip2px(context, 38f).toFloat()

        getTextCountWidth()
    }

    /**
     * Recomputes the bar width from the real width. For modes 0 and 2 it also rebuilds the bar
     * centres and hit bounds, which depend only on sizes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w.toFloat()
        mHeight = h.toFloat()

        // Shares out what remains after both margins and the gaps between bars. For example, at
        // 1080px wide, margin 20, viewMargin 42 and a gap of 12 with 24 bars:
        // (1080-40-84-23*12)/24 = 680/24 ≈ 28.3px.
        chartBarWidth = (mWidth - margin * 2 - viewMargin * 2 - (barNumber - 1) * chartBarMarginLeft) / barNumber
        if (chartType == 1) chartBarWidth = DensityUtils.dip2px(context, 8f).toFloat()

        // Weekly centres come from the label positions, which exist only after onDraw has laid out
        // the labels, so they are left until then.
        if (chartType == 0 || chartType == 2) getChartBarCenterXList()
    }

    /**
     * Draws the grid and labels every time. It builds the child bars once per setData and repaints
     * the weekly bars every time.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // y轴虚线
        val path = Path()
        path.moveTo(viewMargin, DensityUtils.dip2px(context, 65f).toFloat())
        path.lineTo(mWidth - viewMargin, DensityUtils.dip2px(context, 65f).toFloat())
        canvas.drawPath(path, dashPaint)

        // y轴坐标及虚线
        for (i in 0..(yCoordinate.size-1)) {
            // Each label baseline sits 5dp above its dashed line. The lines run from 103dp down to
            // 255dp, and the axis below them is at 275dp.
            canvas.drawText(yCoordinate.get(i), viewMargin, DensityUtils.dip2px(context, 65f).toFloat() + (i + 1) * linesInterval - lineTextMarginBottom, textPaint)
            val linesPath = Path()
            linesPath.moveTo(viewMargin, DensityUtils.dip2px(context, 65f) + (i + 1) * linesInterval)
            linesPath.lineTo(mWidth - viewMargin, DensityUtils.dip2px(context, 65f) + (i + 1) * linesInterval)
            canvas.drawPath(linesPath, dashPaint)
        }

        // x轴
        canvas.drawLine(viewMargin, DensityUtils.dip2px(context, 65f + yCoordinate.size * 38f + 20f).toFloat(),
            mWidth - viewMargin, DensityUtils.dip2px(context, 65f + yCoordinate.size * 38f + 20f).toFloat(), linePaint)

        // Refilled below with the label centres, and only in mode 1. Those centres serve as the
        // weekly bar positions.
        xCoordinateMargin.clear()
        // x轴坐标
        for (i in 0..(xCoordinate.size-1)) {
            // center x of the label, used as bar position in the week chart
            var textCenterX = 0f
            if (i == 0) {
                val xCoordinateText1 = xCoordinate.get(i)
                // For example, with five 60px labels in 1080px: step = (1080-300-40-84)/4 = 164.
                // Label i then starts at 62 + i*(164+60), so the last one ends at 1018, which is
                // 62px from the right edge.
                canvas.drawText(xCoordinateText1, margin + viewMargin + i * ((mWidth - textCountWidth - margin * 2 - viewMargin * 2) / (xCoordinate.size-1)),
                    DensityUtils.dip2px(context, 65f + yCoordinate.size * 38f + 20f) + margin + textHeight, textPaint)
                if (ListUtil.isNoEmpty(textWidthList)) textCenterX = margin + viewMargin + i * (((mWidth - textCountWidth - margin * 2 - viewMargin * 2) / (xCoordinate.size-1))) + textWidthList.get(i) / 2

            } else {
                val xCoordinateText = xCoordinate.get(i)
                // Every later label is shifted by i times the first label's width, textWidth.
                // Labels of equal width therefore end exactly at the right margin.
                canvas.drawText(xCoordinateText, margin + viewMargin + i * ((mWidth - textCountWidth - margin * 2 - viewMargin * 2) / (xCoordinate.size-1) + textWidth),
                    DensityUtils.dip2px(context, 65f + yCoordinate.size * 38f + 20f) + margin + textHeight, textPaint)
                if (ListUtil.isNoEmpty(textWidthList)) textCenterX = margin + viewMargin + i * (((mWidth - textCountWidth - margin * 2 - viewMargin * 2) / (xCoordinate.size-1)) + textWidth) + textWidthList.get(i) / 2
            }
            // Centre = label start + half of that label's own measured width.
            if (chartType == 1) xCoordinateMargin.add(textCenterX)
        }
        // 画图表
        if (!isFirst && ListUtil.isNoEmpty(dataList)) {
            // isFirst stops the child bars from being rebuilt on later draws; setData clears it.
            isFirst = true

            if (chartType != 1) setTemperatureChartBar()
        }

        // 周数据重绘
        if (ListUtil.isNoEmpty(dataList) && chartType == 1) {
            // Centres must be read after xCoordinateMargin has been refilled above, so this runs
            // after the labels are drawn.
            getChartBarCenterXList()
            drawTemperatureChartBar(canvas)
        }

    }

    /**
     * 0 is hourly, 1 is weekly, 2 is monthly, as selected by setData.
     */
    private var chartType = 0
    private var barNumber = 24
    /**
     * The loop limit for bar data. In mode 2 the loop starts at 1, so 32 yields the day numbers 1
     * to 31.
     */
    private var effectiveBarNumber = 24
    private var chartBarMarginLeft = 0
    private var isFirst = false
    private var dataList: MutableList<TemperatureChartInfo> = mutableListOf()
    /**
     * These three lists are indexed by bar position from 0 and hold the centre x and the tap
     * bounds of each bar.
     */
    private val chartBarCenter: MutableList<Float> = mutableListOf()
    private val chartBarLeftX: MutableList<Float> = mutableListOf()
    private val chartBarRightX: MutableList<Float> = mutableListOf()
    /**
     * The height the popup's vertical line gets for each bar; 0 where there is no data.
     */
    private val chartBarHeight: MutableList<Int> = mutableListOf()
    private var chartBarViewList : MutableList<View> = mutableListOf()
    /**
     * true where a bar has data. getClickPosition ignores taps on bars marked false.
     */
    private var chartBarFlag : MutableList<Boolean> = mutableListOf()
    private var textWidthList : MutableList<Int> = mutableListOf()
    private var xCoordinateMargin : MutableList<Float> = mutableListOf()
    private var dialogView : View? = null

    /**
     * Removes all child views, clears every cached list and the selection, and copies the list in.
     * It then sets the mode's geometry and requests a redraw, which rebuilds the bars.
     */
    fun setData(chartType: Int, list: MutableList<TemperatureChartInfo>) {
        dialogView = null
        this.removeAllViews()
        chartBarCenter.clear()
        chartBarLeftX.clear()
        chartBarRightX.clear()
        chartBarHeight.clear()
        chartBarViewList.clear()
        chartBarFlag.clear()
        textWidthList.clear()
        xCoordinateMargin.clear()
        textCountWidth = 0f
        touchOldPosition = -1
        currentClick = -1
        isFirst = false
        this.chartType = chartType
        dataList.clear()
        dataList.addAll(list)
        when(chartType) {
            2 -> {
                chartBarMarginLeft = DensityUtils.dip2px(context, 2f)
                // Mode 2 leaves xCoordinate as it is, so setXCoordinate supplies the monthly
                // labels.
                barNumber = 31
                effectiveBarNumber = 32
            }
            1 -> {
                chartBarMarginLeft = DensityUtils.dip2px(context, 4f)
                barNumber = 7
                effectiveBarNumber = 7
                xCoordinate = mutableListOf(resources.getString(R.string.commond_sun), resources.getString(R.string.commond_mon),
                    resources.getString(R.string.commond_tue), resources.getString(R.string.commond_wed),
                    resources.getString(R.string.commond_thu), resources.getString(R.string.commond_fri),
                    resources.getString(R.string.commond_sat))
            }
            0 -> {
                chartBarMarginLeft = DensityUtils.dip2px(context, 4f)
                barNumber = 24
                effectiveBarNumber = 24
                xCoordinate = mutableListOf("00:00", "06:00", "12:00", "18:00", "00:00")
            }
        }

        // Before the first layout, the screen width stands in for the view width; onSizeChanged
        // later recomputes with the real value.
        chartBarWidth = if (mWidth == 0f)
            (ScreenUtils.getScreenWidth().toFloat() - margin * 2 - viewMargin * 2 - ((barNumber-1) * chartBarMarginLeft)) / barNumber
        else
            (mWidth - margin * 2 - viewMargin * 2 - ((barNumber-1) * chartBarMarginLeft)) / barNumber
        if (chartType == 1) chartBarWidth = DensityUtils.dip2px(context, 8f).toFloat()

        // textWidthList was cleared above, so the label widths are measured afresh for the new
        // labels.
        getTextCountWidth()

        if (chartType == 0 || chartType == 2) getChartBarCenterXList()
        invalidate()
    }

    /**
     * Builds one child View per bar slot, bottom-aligned in a fixed-height row. Only modes 0 and 2
     * call it.
     */
    private fun setTemperatureChartBar() {
        this.removeAllViews()

        // Pixels per tenth of a degree: one grid step of 38dp covers 1°C, or 2°F. Values are
        // multiplied by 10 before the scale is applied.
        val scale = if (isMetricUnit) (DensityUtils.dip2px(context, 38f) / 10.0).toDouble()
            else (DensityUtils.dip2px(context, 38f)/20.0).toDouble()
        // Values below the bottom grid label are squeezed into the 20dp strip under the lowest
        // line, in proportion from 0 up to 35°C or 94°F.
        val chartMinScale = if (isMetricUnit) DensityUtils.dip2px(context, 20f) / 350.0
            else DensityUtils.dip2px(context, 20f)/1880.0

        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.gravity = Gravity.BOTTOM

        var circulateStart = 0

        // Monthly data is keyed by day numbers from 1, so index 0 is skipped.
        if (chartType == 0 || chartType == 1) circulateStart = 0 else circulateStart = 1

        for (i in circulateStart..(effectiveBarNumber-1)) {
            val data = getHourToData(i)
            val view = View(context)
            val layoutParams = FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.BOTTOM
            // The height stays WRAP_CONTENT, so the bar fills whatever space the row leaves
            // between its top and bottom margins.
            layoutParams.width = chartBarWidth.toInt()
            if (null != data) {
                if (isMetricUnit) {
                    if (data.min >= 35) {
                        // The top lands at 65dp plus one grid step for each degree below 40. For
                        // example, max 39 gives 65+38 = 103dp, the "39" line.
                        layoutParams.topMargin = (DensityUtils.dip2px(context, 65f) + (40 - data.max) * 10 * scale).toInt()
                        // With equal min and max, the bottom is raised by one bar width so the bar
                        // still shows as a square one width tall. Otherwise the bottom sits on the
                        // min line; for example, min 36 gives 20+38 = 58dp from the bottom, at
                        // 217dp, the "36" line.
                        if (data.max == data.min) layoutParams.bottomMargin = (DensityUtils.dip2px(context, 20f) + (data.min - 35) * 10 * scale - chartBarWidth).toInt()
                        else layoutParams.bottomMargin = (DensityUtils.dip2px(context, 20f) + (data.min - 35) * 10 * scale).toInt()
                    } else {
                        layoutParams.topMargin = (DensityUtils.dip2px(context, 65f) + (40 - data.max) * 10 * scale).toInt()
                        // Below 35°C the bottom becomes min*20dp/35, which joins the linear scale
                        // at exactly 20dp when min is 35.
                        layoutParams.bottomMargin = (data.min * 10 * chartMinScale).toInt()
                    }
                    // Stores the bar top minus 55dp as the length of the popup's vertical line for
                    // this bar.
                    chartBarHeight.add((DensityUtils.dip2px(context, 65f) + (40 - data.max) * 10 * scale - DensityUtils.dip2px(context, 55f)).toInt())
                } else {
                    // Same layout as the metric branch, with 104°F at the top line and 94°F at the
                    // lowest line. Each 2°F step spans 38dp.
                    if (data.min >= 94) {
                        layoutParams.topMargin = (DensityUtils.dip2px(context, 65f) + (104 - data.max) * 10 * scale).toInt()
                        if (data.max == data.min) layoutParams.bottomMargin = (DensityUtils.dip2px(context, 20f) + (data.min - 94) * 10 * scale - chartBarWidth).toInt()
                        else layoutParams.bottomMargin = (DensityUtils.dip2px(context, 20f) + (data.min - 94) * 10 * scale).toInt()
                    } else {
                        layoutParams.topMargin = (DensityUtils.dip2px(context, 65f) + (104 - data.max) * 10 * scale).toInt()
                        layoutParams.bottomMargin = (data.min * 20 * chartMinScale).toInt()
                    }
                    chartBarHeight.add((DensityUtils.dip2px(context, 65f) + (104 - data.max) * 10 * scale - DensityUtils.dip2px(context, 55f)).toInt())
                }
                // Bars without data get no background, so they take up space without showing.
                view.setBackgroundResource(R.drawable.temperature_orange_light)
                chartBarFlag.add(true)
            } else {
                chartBarFlag.add(false)
                chartBarHeight.add(0)
            }
            when(chartType) {
                0 -> {
                    // The first bar starts at viewMargin + margin + 5dp, matching the first centre
                    // in getChartBarCenterXList.
                    if (i == 0) layoutParams.leftMargin = (viewMargin + margin + DensityUtils.dip2px(context, 5f)).toInt()
                    else layoutParams.leftMargin = chartBarMarginLeft
                }
                1 -> layoutParams.leftMargin = xCoordinateMargin.get(i).toInt()
                2 -> {
                    if (i == 1) layoutParams.leftMargin = (viewMargin + margin + DensityUtils.dip2px(context, 5f)).toInt()
                    else layoutParams.leftMargin = chartBarMarginLeft
                }
            }
            linearLayout.addView(view, layoutParams)
            chartBarViewList.add(view)
        }
        // Height 65 + rows*38 + 20 dp puts the row's bottom at the x axis, so the bottom margins
        // are measured up from the axis.
        val linearCardLayoutParams = FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 65f + yCoordinate.size * 38f + 20))
        linearCardLayoutParams.bottomMargin = DensityUtils.dip2px(context, 16f)
        addView(linearLayout, linearCardLayoutParams)
    }

    /**
     * Linear search for the entry whose timeNum matches the slot. It returns the first match, or
     * null when the slot has no data.
     */
    private fun getHourToData(num: Int) : TemperatureChartInfo? {
        for (i in 0..(dataList.size-1)) {
            if (num == dataList.get(i).timeNum) return dataList.get(i)
        }
        return null
    }

    /**
     * Paints the weekly bars as round-capped vertical lines at the label centres, from the max
     * level down to the min level.
     */
    private fun drawTemperatureChartBar(canvas: Canvas) {
        val scale = if (isMetricUnit) (DensityUtils.dip2px(context, 38f) / 10.0).toDouble()
            else (DensityUtils.dip2px(context, 38f) / 20.0).toDouble()

        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.gravity = Gravity.BOTTOM

        var circulateStart = 0

        if (chartType == 0 || chartType == 1) circulateStart = 0 else circulateStart = 1

        // Round caps reach half a width past each end, so a day with equal min and max still shows
        // as a dot.
        barPaint.strokeWidth = chartBarWidth

        for (i in circulateStart..(effectiveBarNumber-1)) {
            val data = getHourToData(i)
            if (null != data) {
                // The bar selected by setChartBarClick is painted in the deeper orange.
                barPaint.color = if (i == currentClick) ContextCompat.getColor(context, R.color.orange_ec5)
                    else ContextCompat.getColor(context, R.color.orange_ff9d)
                // Uses the same level mapping as the child bars in setTemperatureChartBar. Here
                // the min end is placed on the linear scale even below 35°C.
                canvas.drawLine(xCoordinateMargin.get(i),
                    if (isMetricUnit) (DensityUtils.dip2px(context, 65f) + (40f - data.max) * 10 * scale).toFloat()
                    else (DensityUtils.dip2px(context, 65f) + (104f - data.max) * 10 * scale).toFloat(),
                    xCoordinateMargin.get(i),
                    if (isMetricUnit) (DensityUtils.dip2px(context, 65f) + (40 - data.min) * 10 * scale).toFloat()
                    else (DensityUtils.dip2px(context, 65f) + (104 - data.min) * 10 * scale).toFloat(), barPaint)
                // Appends to the flag and height lists, which getClickPosition and
                // setChartBarClick read by bar index.
                chartBarFlag.add(true)
                chartBarHeight.add(
                    if (isMetricUnit) (DensityUtils.dip2px(context, 65f) + (40 - data.max) * 10 * scale - DensityUtils.dip2px(context, 59f)).toInt()
                    else (DensityUtils.dip2px(context, 65f) + (104 - data.max) * 10 * scale - DensityUtils.dip2px(context, 59f)).toInt())
            } else {
                chartBarFlag.add(false)
                chartBarHeight.add(0)
            }
        }
    }

    /**
     * The last bar acted on; tapping it again does nothing until another bar is tapped or setData
     * resets it.
     */
    var touchOldPosition = -1
    private var currentClick = -1
    /**
     * Consumes every event so the gesture stays with this view, but only ACTION_DOWN selects a
     * bar.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val clickPosition = getClickPosition(event.x)
                if (clickPosition != -1 && touchOldPosition != clickPosition) {
                    setChartBarClick(clickPosition)
                    touchOldPosition = clickPosition
                }
            }
        }
        // Returning true is what lets this view receive the rest of the gesture.
        return true
    }

    /**
     * Highlights the bar at position, then creates the popup once and reuses it, filling it with
     * that bar's label and range and placing it over the bar.
     */
    private fun setChartBarClick(position: Int) {
        if (chartType == 1) {
            // Weekly bars are painted, so selection is stored in currentClick and a redraw shows
            // it.
            for (i in 0..(chartBarFlag.size-1)) {
                if (chartBarFlag.get(i) && i == position) {
                    currentClick = position
                    invalidate()
                    break
                }
            }
        } else {
            // Resets every bar with data to the light background and gives the tapped bar the deep
            // one.
            for (i in 0..(chartBarViewList.size-1)) {
                if (!chartBarFlag.get(i)) continue
                if (i == position) chartBarViewList.get(i).setBackgroundResource(R.drawable.temperature_orange_deep)
                else chartBarViewList.get(i).setBackgroundResource(R.drawable.temperature_orange_light)
            }
        }

        // The popup is inflated once; setData clears dialogView after removeAllViews so that it is
        // inflated again.
        if (null == dialogView) {
            dialogView = LayoutInflater.from(context).inflate(R.layout.chart_view_click_dialog, null)
            addView(dialogView)
        }
        val linearLayout = dialogView!!.findViewById(R.id.chart_view_root_lt) as LinearLayout
        val imageView = dialogView!!.findViewById(R.id.vertical_line) as View
        val textView = dialogView!!.findViewById(R.id.num_tv) as AppCompatTextView
        val textView1 = dialogView!!.findViewById(R.id.temperature_tv) as AppCompatTextView
        // Monthly positions are 0-based while day keys start at 1, hence position + 1.
        val data = if (chartType == 0 || chartType == 1) getHourToData(position) else getHourToData(position + 1)
        // Hourly bars show the hour through DateUtils.addZero followed by ":00". Other modes keep
        // the second and third "-" parts of date, so yyyy-MM-dd becomes MM-dd.
        if (chartType == 0) textView.text = DateUtils.addZero(data!!.timeNum) + ":00"
        else textView.text = data!!.date.split("-").get(1) + "-" + data!!.date.split("-").get(2)

        val unit = if (isMetricUnit) resources.getString(R.string.celsius) else resources.getString(R.string.fahrenheit)

        // Shows "min unit-max unit", using the unit string that matches the y labels.
        textView1.text = "${data!!.min.toString()}$unit-${data!!.max.toString()}$unit"
        val layoutParams = linearLayout.layoutParams as LinearLayout.LayoutParams

        // The popup is centred on the bar as a 110dp-wide box, kept 20dp inside each edge. A
        // centre at or below 75dp pins it at 20dp.
        if (chartBarCenter.get(position) <= DensityUtils.dip2px(context, 55f) + DensityUtils.dip2px(context, 20f))
            layoutParams.leftMargin = DensityUtils.dip2px(context, 20f)
        else if (chartBarCenter.get(position) > (mWidth - DensityUtils.dip2px(context, 55f) - DensityUtils.dip2px(context, 20f)))
            // For example, with 1080px at density 3, a centre above 855 gives leftMargin
            // 1080-330-60 = 690. A centre of 500 in the middle case gives 500-165 = 335.
            layoutParams.leftMargin = mWidth.toInt() - DensityUtils.dip2px(context, 55 * 2f) - DensityUtils.dip2px(context, 20f)
        else layoutParams.leftMargin = chartBarCenter.get(position).toInt() - DensityUtils.dip2px(context, 55f)
        linearLayout.layoutParams = layoutParams


        val width = chartBarCenter.get(position).toInt()
        val layoutParams1 = imageView.layoutParams as LinearLayout.LayoutParams
        // Puts the marker line a quarter of a bar width left of the bar centre.
        layoutParams1.marginStart = (width - chartBarWidth / 4).toInt()
        // Uses the height recorded for this bar when it was built or drawn.
        layoutParams1.height = chartBarHeight.get(position)
        imageView.layoutParams = layoutParams1

    }

    /**
     * Returns the index of the first bar whose [left, right] span holds x and which has data, or
     * -1. It relies on the centre lists and chartBarFlag having at least barNumber entries.
     */
    private fun getClickPosition(x: Float) : Int {
        if (ListUtil.isEmpty(chartBarLeftX) || ListUtil.isEmpty(chartBarFlag)) return -1
        for (i in 0..(barNumber-1)) {
            if (i == 2) LogUtils.i("getClickPosition x:$x chartBarLeftX[i] = ${chartBarLeftX.get(i)} , chartBarRightX[i] = ${chartBarRightX.get(i)} chartBarFlag[i] = ${chartBarFlag.get(i)}")

            // Taps in the gaps between bars, or on empty slots, match nothing.
            if (x < chartBarLeftX.get(i) || x > chartBarRightX.get(i) || !chartBarFlag.get(i)) continue
            return i
        }
        return -1
    }

    /**
     * Raises maxTemperature to the largest temperature in dataList. It returns at once on an empty
     * list, which is always the case when the constructors call it.
     */
    private fun setMinMaxStepVal() {
        if (!ListUtil.isNoEmpty(dataList)) return
        for (i in 0..(dataList.size-1)) if (dataList.get(i).temperature > maxTemperature) maxTemperature = dataList.get(i).temperature
    }

    /**
     * Rebuilds bar centres and hit bounds, each bounds pair being the centre ± half the bar width.
     */
    private fun getChartBarCenterXList() {
        chartBarCenter.clear()
        chartBarLeftX.clear()
        chartBarRightX.clear()
        var centerX = 0f

        if (chartType == 0) {
            for (i in 0..(barNumber-1)) {
                // For example, at density 3 with width 28.3: the first centre is 42+20+15+14.2 ≈
                // 91.2, and each later one adds 12+28.3.
                if (i == 0) centerX = centerX + (viewMargin + margin + DensityUtils.dip2px(context, 5f)) + (chartBarWidth/2)
                else centerX = centerX + (chartBarMarginLeft + chartBarWidth)
                chartBarCenter.add(centerX)
                chartBarLeftX.add(centerX-chartBarWidth/2)
                chartBarRightX.add(centerX+chartBarWidth/2)
            }
        } else if (chartType == 1) {
            for (i in 0..(barNumber-1)) {
                // Needs xCoordinateMargin to already hold barNumber label centres, so only onDraw
                // calls this path.
                centerX = xCoordinateMargin.get(i)
                chartBarCenter.add(centerX)
                chartBarLeftX.add(centerX-chartBarWidth/2)
                chartBarRightX.add(centerX+chartBarWidth/2)
            }
        } else if (chartType == 2) {
            for (i in 0..(barNumber-1)) {
                if (i == 0) centerX = centerX + (viewMargin + margin + DensityUtils.dip2px(context, 5f)) + (chartBarWidth/2)
                else if (i == (barNumber-1)) centerX = centerX + (chartBarMarginLeft + chartBarWidth)
                else centerX = centerX + (chartBarMarginLeft + chartBarWidth)
                chartBarCenter.add(centerX)
                chartBarLeftX.add(centerX-chartBarWidth/2)
                chartBarRightX.add(centerX+chartBarWidth/2)
            }
        }

    }

    /**
     * setData overwrites both values, so a call only takes effect if it comes after setData. The
     * bar width and centres are rebuilt from barNumber only in setData and onSizeChanged.
     */
    fun setBarEffectiveNumber(barNumber: Int, effectiveBarNumber: Int) {
        this.barNumber = barNumber
        this.effectiveBarNumber = effectiveBarNumber
    }

    /**
     * Label widths are measured again only in setData. For modes 0 and 1, setData also replaces
     * these labels.
     */
    fun setXCoordinate(times: MutableList<String>) {
        xCoordinate = times
    }

    /**
     * Adds up the label widths. It takes textWidth and textHeight from the first label, which
     * onDraw uses to space and place all labels.
     */
    private fun getTextCountWidth() {
        textCountWidth = 0f
        for (i in 0..(xCoordinate.size-1)) {
            val rect = Rect()
            textPaint.getTextBounds(xCoordinate.get(i), 0, xCoordinate.get(i).length, rect)
            textCountWidth += rect.width()
            if (i == 0) {
                textWidth = rect.width().toFloat()
                textHeight = rect.height().toFloat()
                LogUtils.i("textWidth: $textWidth , textHeight: $textHeight")
            }
            // Appends without clearing; setData clears textWidthList before calling this.
            textWidthList.add(rect.width())
        }
    }

    /**
     * Width of the string's tight bounds at textPaint's 26px size; getFontHeight below returns the
     * height the same way.
     */
    private fun getFontWidth(str: String): Int {
        var rect = Rect()
        textPaint.getTextBounds(str, 0, str.length, rect)
        return rect.width()
    }

    private fun getFontHeight(str: String): Int {
        var rect = Rect()
        textPaint.getTextBounds(str, 0, str.length, rect)
        return rect.height()
    }
}
