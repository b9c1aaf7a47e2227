/*
 * Draws a monthly heart-rate range chart on a FrameLayout. onDraw paints a dashed grid with y
 * labels on the right, a solid baseline with x labels under it, and an optional red dashed
 * threshold line. Each entry's min-max range is a child AppCompatTextView placed by layout
 * margins. The constructors store the axis and data, initView prepares paints, the threshold and
 * the pixels-per-unit scale, onSizeChanged derives the bar width, and the first onDraw that sees
 * data calls setData to add the bars once. Tapping a bar recolours all bars and replaces a single
 * inflated tooltip showing date, range and unit with a vertical marker.
 */
package com.brasavel.connect.activity.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.brasavel.connect.R
import com.brasavel.connect.activity.entity.HeartMonthPoint
import com.brasavel.connect.heartAlarm
import com.brasavel.connect.isHasHeartRateErr
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

class HeartRateMonthCharView : FrameLayout {
    /**
     * View size in pixels, set in onSizeChanged; it stays 0 until the first layout pass.
     */
    private var mWidth = 0f

    private var mHeight = 0f

    /**
     * Vertical gap between grid lines, set to 38dp in initView; onDraw's baseline uses a literal
     * 38, so the two must stay equal.
     */
    private var linesInterval = 0f

    private var marginLeft = 0f

    private var linePaint = Paint()

    private var dashPaint = Paint()

    private var textPaint = Paint()

    private var rectPaint = Paint()

    /**
     * Width of one bar, from onSizeChanged; setData reads it, so bars can only be added after a
     * size is known.
     */
    private var rectWidth = 0f

    /**
     * Set once setData has run, so bars are added a single time even though onDraw runs
     * repeatedly.
     */
    private var isFirst = false

    /**
     * Bars in data order; a click uses its index to pick which bar gets clickRes.
     */
    private var charBars = arrayListOf<AppCompatTextView>()

    /**
     * initView replaces this raw value with 3dp converted to pixels.
     */
    private var barInterval = 3.0f
    /**
     * Raw pixel gap between the baseline and the top of the x labels.
     */
    private var margin = 20f

    private var textHeight = 0f

    private var textWidth = 0f

    /**
     * Sum of the widths of all x labels, measured once in getTextCountWidth.
     */
    private var textCountWidth = 0f

    private var isClick = false

    private var clickLinePaint = Paint()

    private var clickTextPaint = Paint()

    /**
     * Tooltip currently in this layout, kept so the next click can remove it before adding a new
     * one.
     */
    private var clickTipView: View? = null

    private var lineTextMarginBottom = DensityUtils.dip2px(context, 5.0f)

    /**
     * X-axis labels; the last one, read as an integer, also sets day, the number of bar slots
     * across the width.
     */
    private var times = mutableListOf("1", "15", "30")

    /**
     * Pixels per heart-rate unit, linesInterval * yCoordinate.size / maxHeart. With the default
     * labels and 3x density (38dp = 114px) this is 570 / 225 ≈ 2.53 px per unit.
     */
    private var averageHeight = 0f

    /**
     * Y labels from top to bottom; the gap between the first two, times the count, gives the value
     * span the grid covers.
     */
    private var yCoordinate = arrayOf("220", "175", "130", "85", "40")

    private var monthData = mutableListOf<HeartMonthPoint>()

    private var dateList = mutableListOf<String>()

    private var unitStr = ""
    /**
     * Threshold value for the red line; it stays 40 when no spec id is stored, and 40 selects the
     * fixed-position branch in onDraw.
     */
    private var heartHight = 40

    /**
     * The threshold line is drawn only when this is true.
     */
    private var isHideHeartHight = true

    private var res: Int = 0
    private var clickRes: Int = 0
    private var clickTipRes: Int = 0
    private var clickColor: Int = 0
    private var day: Int = 30
    private var maxHeart = 0
    /**
     * Value at the top dashed line (65dp); bar tops and the threshold line sit lower by (maxVal -
     * value) * averageHeight.
     */
    private var maxVal = 0

    constructor(
        context: Context, res: Int, clickRes: Int, clickTipRes: Int, clickColor: Int,
        yCoordinate: Array<String>, maxVal: Int, monthData: MutableList<HeartMonthPoint>,
        dateList: MutableList<String>, times: MutableList<String>, unitStr: String,
        isHideHeartHight: Boolean
    ) : super(context) {
        // A ViewGroup skips onDraw by default, and the whole grid is painted there.
        setWillNotDraw(false)
        this.res = res
        this.clickRes = clickRes
        this.clickTipRes = clickTipRes
        this.clickColor = clickColor
        this.yCoordinate = yCoordinate
        // Must be set before initView divides by it; equal first two labels would make it zero.
        this.maxHeart = (this.yCoordinate[0].toInt() - this.yCoordinate[1].toInt()) * this.yCoordinate.size
        this.maxVal = maxVal
        this.monthData = monthData
        this.dateList = dateList
        this.times = times
        this.unitStr = unitStr
        this.isHideHeartHight = isHideHeartHight
        // The last label must parse as an integer or toInt throws; an empty list keeps day at 30.
        if (ListUtil.isNoEmpty(this.times)) {
            this.day = this.times[this.times.size - 1].toInt()
        }
        // initView reads times and yCoordinate, so it runs only after they are assigned.
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setWillNotDraw(false)
        // With the default labels this is (220 - 175) * 5 = 225.
        this.maxHeart = (this.yCoordinate[0].toInt() - this.yCoordinate[1].toInt()) * this.yCoordinate.size
        initView()
    }

    private fun initView() {
        dashPaint.color = ContextCompat.getColor(context, R.color.gray_99)
        dashPaint.strokeWidth = 3.0f
        dashPaint.isAntiAlias = true
        dashPaint.style = Paint.Style.STROKE
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(7f, 5f), 10f)

        clickLinePaint.color = ContextCompat.getColor(context, R.color.red_ff)
        clickLinePaint.strokeWidth = 3.0f
        clickLinePaint.isAntiAlias = true
        clickLinePaint.style = Paint.Style.STROKE
        clickLinePaint.pathEffect = DashPathEffect(floatArrayOf(7f, 5f), 10f)

        linePaint.color = ContextCompat.getColor(context, R.color.gray_99)
        linePaint.strokeWidth = 1.5F
        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE

        rectPaint.color = ContextCompat
            .getColor(context, R.color.gray_99)
        rectPaint.isAntiAlias = true
        rectPaint.style = Paint.Style.FILL_AND_STROKE


        textPaint.color = ContextCompat.getColor(context, R.color.gray_70)
        textPaint.textSize = 26F
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL

        clickTextPaint.color = ContextCompat.getColor(context, R.color.red_ff)
        clickTextPaint.textSize = 26F
        clickTextPaint.isAntiAlias = true
        clickTextPaint.style = Paint.Style.FILL

        linesInterval = DensityUtils.dip2px(context, 38.0f).toFloat()
        marginLeft = DensityUtils.dip2px(context, 20.0f).toFloat()
        barInterval = DensityUtils.dip2px(context, 3.0f).toFloat()

        var specId = LoginUtils.getInstance().lastSpecId
        if (StringUtils.isNoEmpty(specId)) {

            var specificValue = 0
            if (specId.toInt().isHasHeartRateErr()) {
                specificValue = heartAlarm.toInt()
            } else {
                // Warning line at 70% of the age-based maximum heart rate (220 - age)
                var userInfo = LoginUtils.getInstance().userInfo
                // Age is the current year minus the part of the birthday before the first '-'; a
                // birthday not in that form makes toInt throw.
                var age = DateUtils.getCurrentYear() - userInfo.birthday.split("-")[0].toInt()
                // For example age 25 gives ceil(195 * 0.7) = 137.
                specificValue = Math.ceil((220 - age) * 0.7).toInt()
            }
            heartHight = specificValue
        }
        averageHeight = linesInterval * yCoordinate.size / maxHeart

        // Called only once, because a second call would keep adding to textCountWidth.
        getTextCountWidth()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w.toFloat()
        mHeight = h.toFloat()
        // Example at 1080px width, 3x density and 30 days: (1080 - 120 - 29 * 9) / 30 = 699 / 30 ≈
        // 23.3px per bar.
        rectWidth = (mWidth - marginLeft * 2 - barInterval * (day - 1)) / day
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val dashPath = Path()
        dashPath.moveTo(0f, DensityUtils.dip2px(context, 65f).toFloat())
        dashPath.lineTo(mWidth, DensityUtils.dip2px(context, 65f).toFloat())
        canvas.drawPath(dashPath, dashPaint)

        for (i in yCoordinate.indices) {
            // Each label is right-aligned, lineTextMarginBottom from the right edge, and sits just
            // above the dashed line at 65dp + linesInterval * (i + 1).
            canvas.drawText(
                yCoordinate[i],
                mWidth - getFontWidth(yCoordinate[i]) - lineTextMarginBottom,
                DensityUtils.dip2px(context, 65f) + linesInterval * (i + 1) - lineTextMarginBottom,
                textPaint
            )
            val mPath = Path()
            mPath.moveTo(0f, DensityUtils.dip2px(context, 65f) + linesInterval * (i + 1))
            mPath.lineTo(mWidth, DensityUtils.dip2px(context, 65f) + linesInterval * (i + 1))
            canvas.drawPath(mPath, dashPaint)
        }
        // Solid baseline one step below the last dashed line; with five labels it lies at (5 + 1)
        // * 38 + 65 = 293dp.
        canvas.drawLine(
            0f, DensityUtils.dip2px(context, (yCoordinate.size + 1) * 38 + 65f).toFloat(),
            mWidth, DensityUtils.dip2px(context, (yCoordinate.size + 1) * 38 + 65f).toFloat(), linePaint
        )
        // Width left after the labels and side margins, split into times.size - 1 gaps.
        val itemW = (mWidth - textCountWidth - marginLeft * 2) / (times.size - 1)
        for (i in times.indices) {
            if (i == 0) {
                canvas.drawText(
                    times[i], marginLeft + i * itemW,
                    DensityUtils.dip2px(context, (yCoordinate.size + 1) * 38 + 65f) + margin + textHeight, textPaint
                )
            } else if (i == times.size - 1) {
                // Later labels advance by itemW plus the first label's width per index, so the
                // last and middle branches give the same x.
                canvas.drawText(
                    times[i], marginLeft + (itemW + textWidth) * i,
                    DensityUtils.dip2px(context, (yCoordinate.size + 1) * 38 + 65f) + margin + textHeight, textPaint
                )
            } else {
                canvas.drawText(
                    times[i], marginLeft + (itemW + textWidth) * i,
                    DensityUtils.dip2px(context, (yCoordinate.size + 1) * 38 + 65f) + margin + textHeight, textPaint
                )
            }
        }

        if (isHideHeartHight) {
            val specificPath = Path()
            // At 40 the line sits at a fixed 255dp, which is 65 + 38 * 5, the fifth dashed line,
            // and its label goes below the line instead of above it.
            if (heartHight == 40) {
                specificPath.moveTo(0f, DensityUtils.dip2px(context, 255f).toFloat())
                specificPath.lineTo(mWidth, DensityUtils.dip2px(context, 255f).toFloat())
                canvas.drawText(
                    "" + heartHight, 0f,
                    (getFontHeight("" + heartHight) + DensityUtils.dip2px(context, 260f)).toFloat(), clickTextPaint
                )
            } else {
                // Otherwise the line is placed by value. For example, maxVal 220, heartHight 137
                // and 2.53 px per unit give 65dp + 83 * 2.53 ≈ 65dp + 210px.
                specificPath.moveTo(0f, DensityUtils.dip2px(context, 65f) + averageHeight * (maxVal - heartHight))
                specificPath.lineTo(
                    mWidth,
                    DensityUtils.dip2px(context, 65f) + averageHeight * (maxVal - heartHight)
                )

                canvas.drawText(
                    "" + heartHight, 0f,
                    getFontHeight("" + heartHight) + DensityUtils.dip2px(context, 65f) + averageHeight * (maxVal - heartHight) + 10,
                    clickTextPaint
                )
            }
            canvas.drawPath(specificPath, clickLinePaint)
        }

        // Bars are added from onDraw, after onSizeChanged has set rectWidth; addView requests
        // another layout and draw, and isFirst stops the bars being added again.
        if (!isFirst && ListUtil.isNoEmpty(monthData)) {
            isFirst = true
            setData()
        }
    }

    /**
     * Adds one bar per entry. Its height is the range scaled by averageHeight, except that a
     * single non-zero value (max == min) becomes a rectWidth square so it stays visible. At 2.53
     * px per unit, 3x density and maxVal 220, max 120 and min 80 give a height of about 101px and
     * a top of about 195 + 253 = 448px.
     */
    private fun setData() {
        for (i in monthData.indices) {
            val data = monthData[i]
            val params =
                if (data.maxHeart != 0F && data.minHeart != 0F && data.maxHeart == data.minHeart) {
                    LayoutParams(rectWidth.toInt(), rectWidth.toInt())
                } else {
                    LayoutParams(
                        rectWidth.toInt(),
                        (averageHeight * (data.maxHeart - data.minHeart)).toInt()
                    )
                }


            params.width = rectWidth.toInt()
            if (data.maxHeart != 0F && data.minHeart != 0F && data.maxHeart == data.minHeart) {
                params.height = rectWidth.toInt()
            } else {
                params.height = (averageHeight * (data.maxHeart - data.minHeart)).toInt()
            }

            params.topMargin =
                (DensityUtils.dip2px(context, 65f) + averageHeight * (maxVal - data.maxHeart)).toInt()
            // The month field picks the slot: left = marginLeft + (rectWidth + barInterval) *
            // (month - 1). In the 1080px example, month 2 starts 23.3 + 9px after marginLeft.
            if (data.month == 1) {
                params.leftMargin = marginLeft.toInt()
            } else {
                params.leftMargin = (marginLeft + rectWidth * (data.month - 1) +
                        barInterval * (data.month - 1)).toInt()
            }

            var charBar = AppCompatTextView(context)
            charBar.setBackgroundResource(res)
            addView(charBar, params)
            charBars.add(charBar)

            // The listener captures i, which is the shared index into monthData, dateList and
            // charBars.
            setCharBarClick(charBar, i)
        }
    }

    /**
     * Reads monthData and dateList at the same position, so dateList needs at least as many
     * entries as monthData.
     */
    private fun setCharBarClick(textView: AppCompatTextView, position: Int) {
        textView.setOnClickListener {
            val itemCount = charBars.size
            if (itemCount > 0) {
                for (i in 0 until itemCount) {
                    charBars[i].setBackgroundResource(if (position == i) clickRes else res)
                }
            }
            // Only one tooltip exists at a time, so the previous one is removed before the new one
            // is added.
            if (null != clickTipView) {
                this.removeView(clickTipView)
            }
            // With a null root the attach flag has no effect, so the view is added explicitly with
            // FrameLayout's default params.
            var costTip = LayoutInflater.from(context)
                .inflate(R.layout.char_view_onclick_layout, null, true)
            this.addView(costTip)
            val dateTextView = costTip.findViewById<AppCompatTextView>(R.id.date_tv)
            // Shows the second and third '-' separated parts of the date string; fewer than three
            // parts throws IndexOutOfBoundsException.
            dateTextView.text = "${dateList[position].split("-")[1]}-${dateList[position].split("-")[2]}"

            val stepTextView = costTip.findViewById<AppCompatTextView>(R.id.step_tv)
            stepTextView.text = "${monthData[position].minHeart.toInt()}-${monthData[position].maxHeart.toInt()}"

            val unitTextView = costTip.findViewById<AppCompatTextView>(R.id.step_unit_tv)
            unitTextView.text = unitStr

            val timeContentV = costTip.findViewById<LinearLayout>(R.id.time_content_lt)
            timeContentV.setBackgroundResource(clickTipRes)
            val params = timeContentV.layoutParams as LinearLayout.LayoutParams
            // The box offset is 0 when the bar is within 45dp of the left edge, bar.left - 45dp in
            // the middle, and mWidth - 90dp near the right edge. For example, at 3x density a bar
            // at 300px gives 300 - 135 = 165px.
            if (textView.left < DensityUtils.dip2px(context, 45f)) {
                params.leftMargin = 0
            } else if (textView.left <= (mWidth - DensityUtils.dip2px(context, 45f)).toInt() && textView.left >= DensityUtils.dip2px(
                    context, 45f
                )
            ) {
                params.leftMargin = textView.left - DensityUtils.dip2px(context, 45f)
            } else {
                params.leftMargin = (mWidth - DensityUtils.dip2px(context, 90f)).toInt()
            }

            timeContentV.layoutParams = params

            val verticalLineView = costTip.findViewById<View>(R.id.yellow_line)
            verticalLineView.setBackgroundColor(clickColor)
            val lineParams = verticalLineView.layoutParams as LinearLayout.LayoutParams
            // The marker's height ends at the bar's top edge less 41dp, and its left margin puts
            // it at the bar's horizontal centre.
            lineParams.height = textView.top - DensityUtils.dip2px(context, 41f)
            lineParams.leftMargin = (textView.left + rectWidth / 2).toInt()

            verticalLineView.layoutParams = lineParams

            clickTipView = costTip
            isClick = true
        }

    }

    // 获取文字宽度(用于动态调整x轴文字间距)
    private fun getTextCountWidth() {
        for (i in times.indices) {
            val rect = Rect()
            textPaint.getTextBounds(times[i], 0, times[i].length, rect)
            // onDraw uses the summed widths for itemW; the first label's width also spaces the
            // later labels, and its height sets their baseline.
            textCountWidth += rect.width()
            if (i == 0) {
                textWidth = rect.width().toFloat()
                textHeight = rect.height().toFloat()
                LogUtils.i("textWidth: $textWidth , textHeight: $textHeight")
            }
        }
    }

    /**
     * Measures with textPaint even for text drawn with clickTextPaint; both use a 26px text size.
     */
    private fun getFontWidth(text: String): Int {
        val rect = Rect()
        textPaint.getTextBounds(text, 0, text.length, rect)
        return rect.width()
    }

    private fun getFontHeight(text: String): Int {
        val rect = Rect()
        textPaint.getTextBounds(text, 0, text.length, rect)
        return rect.height()
    }
}
