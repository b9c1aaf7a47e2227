/*
 * Draws a line-and-area chart inside a FrameLayout, with y-axis labels and scale chosen by
 * chartType and x-axis labels derived from maxXVal. The data constructor stores colours, data and
 * type before initView sets up the paints and axis labels. onSizeChanged then fixes the per-minute
 * width. On the first draw that has data, setData inflates one marker child per sample, positioned
 * by margins, and records its corner in pointCoordinate. Every draw repaints the grid and labels,
 * then drawRectGradient fills the area under those points and joins them with line segments.
 */
package com.brasavel.connect.activity.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.brasavel.connect.R
import com.brasavel.connect.activity.entity.SportCoordinateInfo
import com.brasavel.connect.activity.entity.StepCharInfo
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils

class SportCharView : FrameLayout {
    private var mWidth = 0f
    private var mHeight = 0f
    private var linePaint = Paint()
    private var dashPaint = Paint()
    private var textPaint = Paint()
    private var rectPaint = Paint()
    private var pointLinePaint = Paint()
    private var clickLinePaint = Paint()
    /**
     * Default x labels, used only while sportData is empty; setXTimes replaces them with three
     * labels.
     */
    private var xTimes = mutableListOf("0", "5", "10", "15", "20")
    /**
     * Labels listed from top to bottom, one per dashed grid line; the list size also sets the
     * solid baseline at size × 38dp.
     */
    private var yCoordinate = mutableListOf("180", "120", "60", "0")
    private var linesInterval = 0f
    private var margin = 20f
    private var textWidth = 0f
    private var textHeight = 0f
    private var pointCoordinate: ArrayList<SportCoordinateInfo> = ArrayList()
    private var charViews: ArrayList<View> = ArrayList()
    private var sportData: List<StepCharInfo> = ArrayList()
    private var rectWidth = 0f
    private var averageHeight = 0f
    /**
     * Value shown at the top grid line (y = 0); setYMax sets it per chartType, and it stays 0.0
     * for any other type.
     */
    private var maxYVal = 0.0
    /**
     * Set once setData has inflated the markers, so later draws reuse pointCoordinate instead of
     * adding children again.
     */
    private var isFirst = false
    private var textCountWidth = 0f
    private var lineColor = 0
    private var color1 = 0
    private var color2 = 0
    private var maxXVal = 0
    private var chartType = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setWillNotDraw(false)
        initView()
    }

    /**
     * Fields are assigned before initView because setXTimes, setYTimes and the line paint all read
     * them.
     */
    constructor(context: Context, lineColor: Int, color1: Int, color2: Int, maxXVal: Int, sportData: List<StepCharInfo>, chartType: Int) : super(context) {
        setWillNotDraw(false)
        this.lineColor = lineColor
        this.color1 = color1
        this.color2 = color2
        this.maxXVal = maxXVal
        this.sportData = sportData
        this.chartType = chartType
        initView()
    }

    @SuppressLint("ResourceAsColor")
    private fun initView() {
        dashPaint.color = ContextCompat.getColor(context, R.color.gray_99)
        dashPaint.strokeWidth = 3f
        dashPaint.isAntiAlias = true
        dashPaint.style = Paint.Style.STROKE
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(7f, 5f), 10f)

        clickLinePaint.color = ContextCompat.getColor(context, R.color.red_ff)
        clickLinePaint.strokeWidth = 3f
        clickLinePaint.isAntiAlias = true
        clickLinePaint.style = Paint.Style.STROKE
        clickLinePaint.pathEffect = DashPathEffect(floatArrayOf(7f, 5f), 10f)

        linePaint.color = ContextCompat.getColor(context, R.color.gray_99)
        linePaint.strokeWidth = 1.5f
        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE

        rectPaint.isAntiAlias = true
        rectPaint.style = Paint.Style.FILL_AND_STROKE

        // With the attribute constructor lineColor is still 0 here.
        pointLinePaint.color = lineColor
        pointLinePaint.isAntiAlias = true
        pointLinePaint.strokeWidth = DensityUtils.dip2px(context, 1.5f).toFloat()
        pointLinePaint.style = Paint.Style.STROKE

        textPaint.color = ContextCompat.getColor(context, R.color.gray_70)
        textPaint.textSize = 26f
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL

        // Without data the five default x labels stay.
        if (ListUtil.isNoEmpty(sportData))
            setXTimes()
        // Runs after chartType is set; with the attribute constructor chartType is 0, so no case
        // matches and yCoordinate is left empty.
        setYTimes()
        margin = DensityUtils.dip2px(context, 25f).toFloat()
        linesInterval = DensityUtils.dip2px(context, 38f).toFloat()
        getTextCountWidth()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w.toFloat()
        mHeight = h.toFloat()
        // Pixels per x unit: width 1000, margin 75 and maxXVal 20 give (1000 − 150) / 20 = 42.5.
        rectWidth = (mWidth - margin * 2) / maxXVal
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in yCoordinate.indices) {
            when (chartType) {
                1 -> {
                    val stepVal = yCoordinate[i].toDouble().toInt()
                    // The label is drawn below its grid line, offset 21dp plus the text's own
                    // height.
                    canvas.drawText(stepVal.toString() + "", 0f, i * linesInterval + DensityUtils.dip2px(context, 21f) + getFontHeight(stepVal.toString() + ""), textPaint)
                }
                2 -> {
                    val distanceVal = String.format("%.2f", yCoordinate[i].toDouble())
                    canvas.drawText(distanceVal, 0f, i * linesInterval + DensityUtils.dip2px(context, 21f) + getFontHeight(distanceVal), textPaint)
                }
                3 -> {
                    val heatVal = yCoordinate[i].toDouble().toInt()
                    canvas.drawText(heatVal.toString() + "", 0f, i * linesInterval + DensityUtils.dip2px(context, 21f) + getFontHeight(heatVal.toString() + ""), textPaint)
                }
                4 -> {
                    val activeTimeVal = yCoordinate[i].toDouble().toInt()
                    canvas.drawText(activeTimeVal.toString() + "", 0f, i * linesInterval + DensityUtils.dip2px(context, 21f) + getFontHeight(activeTimeVal.toString() + ""), textPaint)
                }
            }
            val path = Path()
            path.moveTo(0f, i * linesInterval)
            path.lineTo(mWidth, i * linesInterval)
            canvas.drawPath(path, dashPaint)
        }
        // The baseline y equals yCoordinate.size × 38dp, which is the same as yCoordinate.size ×
        // linesInterval, the bottom of the grid.
        canvas.drawLine(0f, DensityUtils.dip2px(context, yCoordinate.size * 38).toFloat(),
                mWidth, DensityUtils.dip2px(context, yCoordinate.size * 38).toFloat(), linePaint)

        // Labels are spread evenly between the margins, by left edge: width 1000, margin 75 and
        // three labels give a spacing of 425, at x = 75, 500 and 925.
        val timeInterval = (mWidth - margin * 2) / (xTimes.size - 1)
        for (i in xTimes.indices) {
            canvas.drawText(xTimes[i], i * timeInterval + margin, DensityUtils.dip2px(context, yCoordinate.size * 38).toFloat() + DensityUtils.dip2px(context, 4f) + textHeight, textPaint)
        }
        // setData must run inside onDraw, after onSizeChanged has set rectWidth; drawRectGradient
        // reads pointCoordinate, so it must come after setData.
        if (!isFirst && ListUtil.isNoEmpty(sportData)) {
            isFirst = true
            setData()
        }
        if (ListUtil.isNoEmpty(sportData)) {
            drawRectGradient(canvas)
        }
    }

    /**
     * 计算Y轴比例并添加数据点视图
     */
    private fun setData() {
        // Pixels per data unit. For chartType 1 with a 114px interval: 456 / 240 = 1.9, so the
        // four dashed lines sit at values 240, 180, 120 and 60, and the baseline at 0.
        averageHeight = (linesInterval * yCoordinate.size / maxYVal).toFloat()
        for (i in sportData.indices) {
            val item = sportData[i]
            val point = SportCoordinateInfo()
            val inflate = LayoutInflater.from(context).inflate(R.layout.heart_rate_char_view_circle, null, false)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Example with rectWidth 42.5, margin 75 and 2.5dp as 7.5px: minute 10 gives 425 + 75
            // − 7.5 = 492.5, truncated to 492.
            point.x = (rectWidth * item.minute + margin - DensityUtils.dip2px(context, 2.5f)).toInt()
            params.leftMargin = (rectWidth * item.minute + margin - DensityUtils.dip2px(context, 2.5f)).toInt()
            // These are the child view's top-left margins. x and y are both shifted back 2.5dp and
            // drawing adds it back, so drawn lines pass through the tick. Values above
            // maxYVal give negative y.
            point.y = (averageHeight * (maxYVal - item.stepNumber) - DensityUtils.dip2px(context, 2.5f)).toInt()
            params.topMargin = (averageHeight * (maxYVal - item.stepNumber) - DensityUtils.dip2px(context, 2.5f)).toInt()
            addView(inflate, params)
            charViews.add(inflate)
            pointCoordinate.add(point)
        }
    }

    /**
     * 获取圆条区域的底色
     * 使用LinerGradient
     */
    private fun drawRectGradient(canvas: Canvas) {
        // Each stored corner gets the 2.5dp back to give the drawn point.
        val startX = (pointCoordinate[0].x.toFloat() + DensityUtils.dip2px(context, 2.5f))
        val lastX = (pointCoordinate[pointCoordinate.size - 1].x.toFloat() + DensityUtils.dip2px(context, 2.5f))
        val startY = (pointCoordinate[0].y.toFloat() + DensityUtils.dip2px(context, 2.5f))
        val endY = (pointCoordinate[0].y.toFloat() + DensityUtils.dip2px(context, 2.5f))
        // Both x values are lastX − startX, and y0 is point 0's y minus itself, which is 0. The
        // gradient therefore runs straight down from the top (color1) to just above the baseline
        // (color2) and mirrors past those ends.
        val mShader = LinearGradient(lastX - startX, endY - startY, lastX - startX, (DensityUtils.dip2px(context, yCoordinate.size * 38.toFloat() - 0.5f)).toFloat(), color1, color2, Shader.TileMode.MIRROR)
        rectPaint.shader = mShader
        val path = Path()
        // The fill outline starts on the baseline below the first point; the loop then adds points
        // from index 1 on.
        path.moveTo((pointCoordinate[0].x.toFloat() + DensityUtils.dip2px(context, 2.5f)), DensityUtils.dip2px(context, yCoordinate.size * 38 - 0.5f).toFloat())
        for (i in 0 until pointCoordinate.size) {
            if (i == 0)
                continue
            val item = pointCoordinate[i]
            if (chartType == 1)
                LogUtils.i("运动详情 统计图 minute: ${sportData[i].minute}, stepNumber: ${sportData[i].stepNumber}")
            path.lineTo((item.x.toFloat() + DensityUtils.dip2px(context, 2.5f)), (item.y.toFloat() + DensityUtils.dip2px(context, 2.5f)))
            if (i == pointCoordinate.size - 1)
                continue
            if (chartType == 3)
                LogUtils.i("pointCoordinate x: ${item.x} , y: ${item.y}")
            // When the last sample's stepNumber is 0.0, the final segment is not drawn. The line
            // then ends at the second-to-last point, while the fill outline still reached the last
            // point above.
            if (i == pointCoordinate.size - 2)
                if (sportData[i + 1].stepNumber == 0.0)
                    break
            // Segments join point i to point i + 1 for i from 1 to size − 2.
            canvas.drawLine((item.x.toFloat() + DensityUtils.dip2px(context, 2.5f)), (item.y.toFloat() + DensityUtils.dip2px(context, 2.5f)),
                    (pointCoordinate[i + 1].x.toFloat() + DensityUtils.dip2px(context, 2.5f)), (pointCoordinate[i + 1].y.toFloat() + DensityUtils.dip2px(context, 2.5f)), pointLinePaint)
        }
        // These two steps drop to the baseline under the last point and return under the first,
        // closing the area that rectPaint fills.
        path.lineTo((pointCoordinate[pointCoordinate.size - 1].x.toFloat() + DensityUtils.dip2px(context, 2.5f)), (DensityUtils.dip2px(context, yCoordinate.size * 38 - 0.5f).toFloat()))
        path.lineTo((pointCoordinate[0].x.toFloat() + DensityUtils.dip2px(context, 2.5f)), (DensityUtils.dip2px(context, yCoordinate.size * 38 - 0.5f).toFloat()))
        canvas.drawPath(path, rectPaint)
    }

    /**
     * Sums the widths of all x labels into textCountWidth, which is not reset. The first label's
     * height becomes textHeight, the gap used below the baseline for the x labels.
     */
    private fun getTextCountWidth() {
        for (i in 0 until xTimes.size) {
            val rect = Rect()
            textPaint.getTextBounds(xTimes[i], 0, xTimes[i].length, rect)
            textCountWidth += rect.width()
            if (i == 0) {
                textWidth = rect.width().toFloat()
                textHeight = rect.height().toFloat()
                LogUtils.i("textWidth: $textWidth , textHeight: $textHeight")
            }
        }
    }

    private fun getFontWidth(str: String): Int {
        val rect = Rect()
        textPaint.getTextBounds(str, 0, str.length, rect)
        return rect.width()
    }

    private fun getFontHeight(str: String): Int {
        val rect = Rect()
        textPaint.getTextBounds(str, 0, str.length, rect)
        return rect.height()
    }

    private fun deleteZero(str: String): Int {
        // Removes one leading '0' only: "07" gives 7 and "00" gives 0.
        return if (str[0] == '0') {
            str.substring(1, str.length).toInt()
        } else {
            str.toInt()
        }
    }

    /**
     * 把 HH:mm 时间转换为从 20:00 起算的分钟数
     */
    private fun getTimeMarginLeft(sleepTimes: MutableList<String>): List<Int> {
        val margins = ArrayList<Int>()
        for (i in 0 until sleepTimes.size) {
            val hour = sleepTimes[i].split(":")[0]
            val min = sleepTimes[i].split(":")[1]
            // Minutes counted from 20:00: "22:30" gives (22 − 20) × 60 + 30 = 150, and "01:15"
            // gives 60 + 240 + 15 = 315.
            if (20 <= deleteZero(hour) && deleteZero(hour) <= 23)
                margins.add((deleteZero(hour) - 20) * 60 + deleteZero(min))
            if (0 <= deleteZero(hour) && deleteZero(hour) < 20)
                margins.add(deleteZero(hour) * 60 + 240 + deleteZero(min))
        }
        LogUtils.i("getTimeMarginLeft : $margins")
        return margins
    }

    /**
     * 设置X轴时间
     */
    private fun setXTimes() {
        xTimes.clear()
        xTimes.add("0")
        // Integer division: maxXVal 25 gives the labels "0", "12", "25".
        xTimes.add((maxXVal / 2).toString())
        xTimes.add(maxXVal.toString())
        LogUtils.i("setXTimes : $xTimes")
    }

    /**
     * 设置Y轴
     */
    private fun setYTimes() {
        setYMax()
        yCoordinate.clear()
        when (chartType) {
            1 -> {
                yCoordinate.add("180")
                yCoordinate.add("120")
                yCoordinate.add("60")
                yCoordinate.add("0")
            }
            2 -> {
                yCoordinate.add("0.15")
                yCoordinate.add("0.10")
                yCoordinate.add("0.05")
                yCoordinate.add("0")
            }
            3 -> {
                // Type 3 uses a wider scale when data is present and a smaller one when it is not.
                if (ListUtil.isNoEmpty(sportData)) {
                    yCoordinate.add("15")
                    yCoordinate.add("10")
                    yCoordinate.add("5")
                    yCoordinate.add("0")
                } else {
                    yCoordinate.add("6")
                    yCoordinate.add("4")
                    yCoordinate.add("2")
                    yCoordinate.add("0")
                }
            }
            4 -> {
                yCoordinate.add("180")
                yCoordinate.add("120")
                yCoordinate.add("60")
                yCoordinate.add("0")
            }
        }
    }

    private fun setYMax() {
        when (chartType) {
            1 -> maxYVal = 240.0
            2 -> maxYVal = 0.2
            3 -> maxYVal = 20.0
            4 -> maxYVal = 240.0
        }
    }
}
