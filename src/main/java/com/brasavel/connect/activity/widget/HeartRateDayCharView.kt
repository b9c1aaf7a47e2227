/*
 * Draws a one-day heart-rate chart as a FrameLayout. onDraw paints a dashed grid with value labels
 * on the right and time labels under a solid base line. It can also paint a red threshold line,
 * and it draws the readings as a red polyline over a gradient-filled area. Each reading also gets
 * an inflated point view, added once on the first draw because placing it needs the
 * pixels-per-minute scale set in onSizeChanged. A value v sits at y = 65dp + (maxVal - v) *
 * averageHeight and at x = margin + viewMargin + minuteOfDay * rectWidth, and the drawing, the
 * point views and the tip overlay all share these formulas. Tapping a point, or the previous and
 * next buttons of the tip overlay, moves mPosition and refreshes the tip.
 */
package com.brasavel.connect.activity.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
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
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.brasavel.connect.R
import com.brasavel.connect.activity.entity.HeartRateDayInfo
import com.brasavel.connect.heartAlarm
import com.brasavel.connect.isHasHeartRateErr
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

class HeartRateDayCharView : FrameLayout {
    private var lineTextMarginBottom: Int = 0

    /**
     * Minutes spanned by the plot width. rectWidth divides by it, so it must be non-zero before
     * any reading is placed. The XML constructor leaves it at 0, but it also leaves the readings
     * empty, so nothing is placed there.
     */
    private var allMinutes: Int = 0

    private var dashPaint: Paint = Paint()
    private var linePaint: Paint = Paint()
    private var textPaint: Paint = Paint()
    private var rectPaint: Paint = Paint()
    private var pointLinePaint: Paint = Paint()
    private var clickLinePaint: Paint = Paint()
    private var clickTextPaint: Paint = Paint()
    /**
     * X-axis labels. onDraw spaces them evenly assuming each is as wide as the first, and it needs
     * at least two labels.
     */
    private var times: MutableList<String> = mutableListOf("00:00", "06:00", "12:00", "18:00", "00:00")
    /**
     * Y-axis labels from top to bottom, each drawn on its own dashed line. They must be numbers,
     * evenly spaced and descending, because maxHeart is derived from the first two.
     */
    private var yCoordinate: MutableList<String> = mutableListOf("220", "175", "130", "85", "40")

    private var textWidth: Float = 0f
    private var textHeight: Float = 0f
    /**
     * Summed pixel width of all times labels, filled by getTextCountWidth and used to share the
     * remaining width between the gaps.
     */
    private var textCountWidth: Float = 0f
    private var res: Int = 0
    private var clickRes: Int = 0
    private var clickTipRes: Int = 0
    private var clickColor: Int = 0

    private var xLineLeft: Float = 0f
    private var mWidth: Float = 0f
    private var mHeight: Float = 0f

    /**
     * Raw pixels, unlike the dp-converted margins. The plot area starts margin + viewMargin from
     * the left edge and ends the same distance from the right.
     */
    private var margin: Float = 20f
    private var viewMargin: Float = 0f
    /**
     * Pixels per beat, derived in initView from linesInterval, the label count and maxHeart.
     */
    private var averageHeight: Float = 0f
    private var linesInterval: Float = 0f
    /**
     * Pixels per minute, recomputed on every size change.
     */
    private var rectWidth: Float = 0f

    /**
     * Beat span covered by all label steps. With the default labels, (220 - 175) * 5 = 225.
     */
    private var maxHeart: Int = 225

    /**
     * Value at the top dashed line at 65dp. With the defaults, 265 is one 45-beat step above the
     * top label, so 220 lands 38dp lower, on the first labeled line.
     */
    private var maxVal: Int = 265

    private var heartTimes: MutableList<String> = mutableListOf()
    /**
     * Minute of day per reading, index-aligned with heartRateDayInfos. Every placement reads both
     * lists with the same index.
     */
    private var pointLefts: List<Int> = mutableListOf()

    /**
     * Index of the reading shown in the tip. It starts at 0, so the first reading is shown when
     * the points are added.
     */
    private var mPosition: Int = 0

    /**
     * Point views, one per reading and in the same order, so index i maps to heartRateDayInfos[i].
     */
    private lateinit var charViews: MutableList<View>

    /**
     * Threshold value for the red line. 40 is both the initial value and the case onDraw pins to a
     * fixed height.
     */
    private var heartHight: Int = 40
    private var unitStr = ""

    /**
     * When true, onDraw draws the threshold line and its value.
     */
    private var isHideHeartHight = true
    private var isClick = false
    /**
     * Makes setData run only on the first draw.
     */
    private var isFirst = false

    /**
     * Tip overlay, inflated and added on first use, then reused for every selection.
     */
    private var clickTipView: View? = null

    private var heartRateDayInfos: List<HeartRateDayInfo> = mutableListOf()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        charViews = mutableListOf()

        setWillNotDraw(false)
        initView()
    }

    constructor(
        context: Context, clickTipRes: Int, clickColor: Int,
        xCoordinate: MutableList<String>, yCoordinate: MutableList<String>, maxVal: Int, heartRateDayInfos: List<HeartRateDayInfo>, unitStr: String, allMinutes: Int, isHideHeartHight: Boolean
    ) : super(context) {
        charViews = mutableListOf()

        setWillNotDraw(false)
        this.res = res
        this.clickRes = clickRes
        this.clickTipRes = clickTipRes
        this.clickColor = clickColor
        this.times = xCoordinate
        this.yCoordinate = yCoordinate
        this.maxVal = maxVal
        // Example: labels 220, 175, 130, 85, 40 give (220 - 175) * 5 = 225, the default. Needs at
        // least two labels.
        this.maxHeart = (yCoordinate[0].toInt() - yCoordinate[1].toInt()) * yCoordinate.size
        this.heartRateDayInfos = heartRateDayInfos

        this.unitStr = unitStr
        this.allMinutes = allMinutes
        this.isHideHeartHight = isHideHeartHight

        initView()
    }


    /**
     * 初始化控件
     */
    private fun initView() {
        lineTextMarginBottom = DensityUtils.dip2px(context, 5f)
        viewMargin = DensityUtils.dip2px(context, 25f).toFloat()
        xLineLeft = DensityUtils.dip2px(context, 10f).toFloat()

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

        clickTextPaint.color = ContextCompat.getColor(context, R.color.red_ff)
        clickTextPaint.textSize = 26f
        clickTextPaint.isAntiAlias = true
        clickTextPaint.style = Paint.Style.FILL

        linePaint.color = ContextCompat.getColor(context, R.color.gray_99)
        linePaint.strokeWidth = 1.5f
        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE

        rectPaint.isAntiAlias = true
        rectPaint.style = Paint.Style.FILL_AND_STROKE

        pointLinePaint.color = ContextCompat.getColor(context, R.color.red_ff)
        pointLinePaint.isAntiAlias = true
        pointLinePaint.strokeWidth = DensityUtils.dip2px(context, 1.5f).toFloat()
        pointLinePaint.style = Paint.Style.STROKE

        textPaint.color = ContextCompat.getColor(context, R.color.gray_70)
        textPaint.textSize = 26f
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL


        linesInterval = DensityUtils.dip2px(context, 38f).toFloat()

        // With the default labels this is 38dp * 5 / 225, about 0.84dp per beat, so the 225-beat
        // span fills the five 38dp steps.
        averageHeight = linesInterval * yCoordinate.size / maxHeart

        var specId: String = LoginUtils.getInstance().lastSpecId
        // Without a stored spec id the threshold stays at 40.
        if (StringUtils.isNoEmpty(specId)) {
            specId.toInt().let {
                // Alarm threshold from the device, otherwise 70% of (220 - age)
                heartHight = if (isHasHeartRateErr(specId.toInt())) {
                    heartAlarm.toInt()
                } else {
                    // Age is the current year minus the part of the birthday before the first '-'.
                    // For age 35 the result is ceil(185 * 0.7) = ceil(129.5) = 130.
                    Math.ceil((220 - (DateUtils.currentYear - LoginUtils.getInstance().userInfo.birthday.split("-")[0].toInt())) * 0.7).toInt()
                }

            }
        }

        if (ListUtil.isNoEmpty(heartRateDayInfos)) {
            for (data in heartRateDayInfos) {
                heartTimes.add(data.time)
            }
            // pointLefts is built here once, from the readings given to the constructor.
            pointLefts = getTimeMarginLeft(heartTimes)
        }

        // Called only here, because getTextCountWidth adds to textCountWidth and a second call
        // would double it.
        getTextCountWidth()
    }

    /**当 view 的大小发生变化时调用
     * 用于获取 View 的初始大小
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w.toFloat()
        mHeight = h.toFloat()

        // Example: width 1080px at density 3 gives (1080 - 40 - 150) / 1440 ≈ 0.618px per minute
        // when allMinutes is 1440.
        rectWidth = (mWidth - (2 * margin) - (2 * viewMargin)) / allMinutes
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val linePath = Path()
        // The top dashed line is fixed at 65dp, and every value position is measured from it.
        linePath.moveTo(xLineLeft, DensityUtils.dip2px(context, 65f).toFloat())  //起始点
        linePath.lineTo(mWidth - xLineLeft, DensityUtils.dip2px(context, 65f).toFloat())
        canvas.drawPath(linePath, dashPaint)

        for (i in 0..(yCoordinate.size - 1)) {
            // Each label is right-aligned 5dp + 10dp from the right edge, with its baseline 5dp
            // above dashed line i + 1.
            canvas.drawText(
                yCoordinate[i],
                mWidth - getFontWidth(yCoordinate[i]) - lineTextMarginBottom - xLineLeft,
                (linesInterval * (i + 1) + DensityUtils.dip2px(context, 65f) - lineTextMarginBottom).toFloat(),
                textPaint
            )

            //虚线
            val path = Path()
            path.moveTo(xLineLeft, DensityUtils.dip2px(context, 65f) + linesInterval * (i + 1))
            path.lineTo(mWidth - xLineLeft, DensityUtils.dip2px(context, 65f) + (i + 1) * linesInterval)
            canvas.drawPath(path, dashPaint)

        }

        // Solid base line one interval below the last labeled line, at 65 + 38 * (size + 1) dp,
        // which is 293dp with five labels.
        canvas.drawLine(
            xLineLeft, (DensityUtils.dip2px(context, (65 + 38 * (yCoordinate.size + 1)).toFloat())).toFloat(),
            mWidth - xLineLeft, (DensityUtils.dip2px(context, (65 + 38 * (yCoordinate.size + 1)).toFloat())).toFloat(), linePaint
        )

        // Gap between labels. Example: five 60px labels, width 1080, margin 20, viewMargin 75 give
        // (1080 - 300 - 40 - 150) / 4 = 147.5. The last label then starts at 207.5 * 4 + 95 = 925
        // and ends at 985, which is 95px from the right edge.
        val startX = (mWidth - textCountWidth - margin * 2 - 2 * viewMargin) / (times.size - 1)
        for (i in 0..(times.size - 1)) {
            if (i == 0) {
                canvas.drawText(
                    times[i], viewMargin + i * startX + margin,
                    DensityUtils.dip2px(context, (65 + 38 * (yCoordinate.size + 1)).toFloat()) + margin + textHeight,
                    textPaint
                )
            } else if (i == times.size - 1) {
                // All three branches give the same x formula for their index: (startX + textWidth)
                // * i + viewMargin + margin.
                canvas.drawText(
                    times[i], (startX + textWidth) * i + viewMargin + margin,
                    DensityUtils.dip2px(context, (65 + 38 * (yCoordinate.size + 1)).toFloat()) + margin + textHeight,
                    textPaint
                )
            } else {
                canvas.drawText(
                    times[i], (startX + textWidth) * i + viewMargin + margin,
                    DensityUtils.dip2px(context, (65 + 38 * (yCoordinate.size + 1)).toFloat()) + margin + textHeight,
                    textPaint
                )
            }
        }

        if (isHideHeartHight) {
            val hightPath = Path()

            LogUtils.i("心率 onDraw heartHight: " + heartHight + ", averageHeight: " + averageHeight)
            // At 40 the line is pinned at 255dp, which is where the formula puts 40 on the default
            // scale (225 beats * 0.84dp = 190dp below 65dp). The label goes 5dp under the line.
            if (heartHight == 40) {
                hightPath.moveTo(0f, DensityUtils.dip2px(context, 255f).toFloat())
                hightPath.lineTo(mWidth, DensityUtils.dip2px(context, 255f).toFloat())
                canvas.drawText(
                    heartHight.toString(), 20f,
                    (DensityUtils.dip2px(context, 260f) + getFontHeight(heartHight.toString())).toFloat(),
                    clickTextPaint
                )
            } else {
                // Other values use the shared y formula, with the label 10px plus its height below
                // the line.
                hightPath.moveTo(0f, DensityUtils.dip2px(context, 65f) + (maxVal - heartHight) * averageHeight)
                hightPath.lineTo(mWidth, DensityUtils.dip2px(context, 65f) + (maxVal - heartHight) * averageHeight)
                canvas.drawText(
                    heartHight.toString(), 20f,
                    10 + DensityUtils.dip2px(context, 65f) + (maxVal - heartHight) * averageHeight + getFontHeight(heartHight.toString()),
                    clickTextPaint
                )
            }
            canvas.drawPath(hightPath, clickLinePaint)
        }
        // Point views need rectWidth from onSizeChanged, so they are added on the first draw
        // instead of in the constructor.
        if (!isFirst) {
            isFirst = true
            if (ListUtil.isNoEmpty(heartRateDayInfos)) {
                setData()
            }
        }
        if (ListUtil.isNoEmpty(heartRateDayInfos)) {
            // Runs on every draw. The point views are children, so they render over this fill.
            drawRectGradient(canvas)
        }
    }

    private fun setData() {

        for (i in heartRateDayInfos.indices) {
            val item = heartRateDayInfos[i]
            val view = LayoutInflater.from(context).inflate(R.layout.heart_rate_char_view_circle, null, false)
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Example: 750 minutes at 0.618px per minute gives 750 * 0.618 + 20 + 75 ≈ 558.
            lp.leftMargin = ((rectWidth * pointLefts[i]) + margin + viewMargin).toInt()

            // The value's y is shifted up by 2.5dp, the same offset that the tip line adds to its
            // left margin.
            lp.topMargin = ((averageHeight * (maxVal - item.heartRate)) + DensityUtils.dip2px(context, 65f) - DensityUtils.dip2px(context, 2.5f).toFloat()).toInt()
            addView(view, lp)
            charViews.add(view)
            setViewClick(view, i)
        }

        if (ListUtil.isNoEmpty(heartRateDayInfos)) {
            // Shows the tip for mPosition, with its line starting 53dp above the point.
            val clickView = charViews[mPosition]
            setShowTip(
                clickView,
                mPosition,
                (rectWidth * pointLefts[mPosition] + margin + viewMargin).toInt(),
                ((averageHeight * (maxVal - heartRateDayInfos[mPosition].heartRate)) + DensityUtils.dip2px(
                    context,
                    65f
                ) - DensityUtils.dip2px(context, 2.5f).toFloat() - DensityUtils.dip2px(context, 53f)).toInt()
            )

        }
    }

    private fun setViewClick(view: View, position: Int) {
        view.setOnClickListener { it ->
            mPosition = position
            // Uses the view's laid-out left and top, which equal the margins set in setData.
            setShowTip(view, position, it.left, it.top - DensityUtils.dip2px(context, 53f))
        }
    }

    private fun setShowTip(view: View, position: Int, marginLeft: Int, lineHeight: Int) {
        val num = charViews.size
        if (num > 0) {
            var i = 0
            // Only the selected view's red_point_tv stays visible. i is incremented before the
            // comparison, hence i - 1.
            do {
                charViews[i++].findViewById<AppCompatTextView>(R.id.red_point_tv).visibility =
                    if (position == i - 1) VISIBLE else INVISIBLE
            } while (i < num)
        }

        if (null == clickTipView) {
            // Added once as a full-size overlay; later calls only update its contents.
            clickTipView = LayoutInflater.from(context).inflate(R.layout.char_view_onclick_layout, null)

            val clickViewParam = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            addView(clickTipView, clickViewParam)
        }

        val time = heartRateDayInfos[position].time
        // Keeps hour and minute only, so "08:15:30" becomes "08:15". The time needs at least one
        // ':'.
        clickTipView!!.findViewById<AppCompatTextView>(R.id.tv_time).text = time.split(":")[0] + ":" + time.split(":")[1]
        // toInt drops any fractional part of the heart rate.
        clickTipView!!.findViewById<AppCompatTextView>(R.id.step_tv).text = heartRateDayInfos[position].heartRate.toInt().toString()
        clickTipView!!.findViewById<AppCompatTextView>(R.id.step_unit_tv).text = unitStr

        val linearLayout = clickTipView!!.findViewById<LinearLayout>(R.id.time_content_lt)
        val lineConent = clickTipView!!.findViewById<LinearLayout>(R.id.time_content)

        linearLayout.setBackgroundResource(clickTipRes)
        val linearLayoutParam = lineConent.layoutParams as LinearLayout.LayoutParams
        linearLayoutParam.width = DensityUtils.dip2px(context, 140f)
        // Keep the tip box within the view near both edges
        if (marginLeft <= DensityUtils.dip2px(context, 25f)) {
            // When the point is within 25dp of the left edge, the box starts 25dp past that edge.
            linearLayoutParam.leftMargin = -DensityUtils.dip2px(context, 25f)
        } else if (marginLeft > DensityUtils.dip2px(context, 25f) && marginLeft <= DensityUtils.dip2px(context, 70f)) {
            linearLayoutParam.leftMargin = 0
        } else if (marginLeft > DensityUtils.dip2px(context, 70f) && marginLeft <= mWidth - DensityUtils.dip2px(context, 70f)) {
            // Here the 140dp box is centred on the point. At density 3 with marginLeft 558,
            // leftMargin is 558 - 210 = 348, so the box spans 348 to 768.
            linearLayoutParam.leftMargin = (marginLeft - DensityUtils.dip2px(context, 70f))
        } else if (marginLeft > mWidth - DensityUtils.dip2px(context, 70f) && marginLeft <= mWidth - DensityUtils.dip2px(context, 25f)) {
            // The box ends exactly at the right edge.
            linearLayoutParam.leftMargin = (mWidth - DensityUtils.dip2px(context, 140f)).toInt()
        } else if (marginLeft > mWidth - DensityUtils.dip2px(context, 25f)) {
            // The box starts 115dp from the right, so it ends 25dp past the edge, mirroring the
            // left-edge case.
            linearLayoutParam.leftMargin = (mWidth - DensityUtils.dip2px(context, 115f)).toInt()
            LogUtils.i("setShowTip marginLeft: " + marginLeft + ", leftMargin: " + linearLayoutParam.leftMargin)
        }
        lineConent.layoutParams = linearLayoutParam

        val yellowLine = clickTipView!!.findViewById<View>(R.id.yellow_line)
        yellowLine.setBackgroundColor(clickColor)
        val lineParam = yellowLine.layoutParams as LinearLayout.LayoutParams
        // The vertical line's height is the point's top minus 53dp. It sits 2.5dp right of the
        // point's left.
        lineParam.height = lineHeight
        lineParam.leftMargin = marginLeft + DensityUtils.dip2px(context, 2.5f)
        yellowLine.layoutParams = lineParam

        clickTipView = clickTipView
        clickTipView!!.findViewById<AppCompatImageView>(R.id.previous_btn).visibility = View.VISIBLE
        clickTipView!!.findViewById<AppCompatImageView>(R.id.next_btn).visibility = View.VISIBLE

        // Listeners are set again on every call. Each clamps mPosition to 0..size-1, so pressing
        // at either end re-shows the same reading.
        clickTipView!!.findViewById<AppCompatImageView>(R.id.previous_btn).setOnClickListener {
            if (--mPosition < 0) {
                mPosition = 0
            }

            val clickView = charViews[mPosition]
            setShowTip(
                clickView,
                mPosition,
                (viewMargin + rectWidth * pointLefts[mPosition] + margin).toInt(),
                ((averageHeight * (maxVal - heartRateDayInfos[mPosition].heartRate)) + DensityUtils.dip2px(
                    context,
                    65f
                ) - DensityUtils.dip2px(context, 2.5f).toFloat() - DensityUtils.dip2px(context, 53f)).toInt()
            )

        }

        clickTipView!!.findViewById<AppCompatImageView>(R.id.next_btn).setOnClickListener {
            if (++mPosition > charViews.size - 1) {
                mPosition = charViews.size - 1
            }

            val clickView = charViews[mPosition]
            setShowTip(
                clickView,
                mPosition,
                (viewMargin + rectWidth * pointLefts[mPosition] + margin).toInt(),
                ((averageHeight * (maxVal - heartRateDayInfos[mPosition].heartRate)) + DensityUtils.dip2px(
                    context,
                    65f
                ) - DensityUtils.dip2px(context, 2.5f).toFloat() - DensityUtils.dip2px(context, 53f)).toInt()
            )
        }

        isClick = true
    }

    /** 矩形渐变背景 */
    private fun drawRectGradient(canvas: Canvas) {
        val path = Path()


        // The gradient runs from the first point's x (without margin) at 10dp below its value's y,
        // to the last point's x at the 257.5dp base, mirrored beyond those ends.
        val mShader = LinearGradient(
            viewMargin + (rectWidth * pointLefts.get(0)), DensityUtils.dip2px(context, 75f) + (averageHeight * (maxVal - heartRateDayInfos[0].heartRate)).toFloat(),
            (viewMargin + (rectWidth * pointLefts[heartRateDayInfos.size - 1])).toInt().toFloat(), (DensityUtils.dip2px(context, 257.5f)).toFloat(),
            Color.parseColor("#ffb9c7"), Color.parseColor("#33f0a5af"), Shader.TileMode.MIRROR
        )
        rectPaint.shader = mShader
        // The fill outline starts on the 257.5dp base under the first point, rises through each
        // reading in list order, and returns along the base.
        path.moveTo(margin + (rectWidth * pointLefts[0]) + viewMargin, (DensityUtils.dip2px(context, 257.5f)).toFloat())

        var num = heartRateDayInfos.size
        var stepData: HeartRateDayInfo
        if (num > 0) {
            var i = 0
            do {
                stepData = heartRateDayInfos[i]
                path.lineTo(
                    margin + (rectWidth * pointLefts[i]) + viewMargin,
                    DensityUtils.dip2px(context, 65f) + (averageHeight * (maxVal - stepData.heartRate))
                )

                // Each reading is joined to the next by a segment, so the last reading has no
                // segment of its own.
                if (i != heartRateDayInfos.size - 1) {
                    canvas.drawLine(
                        margin + (rectWidth * pointLefts[i]) + viewMargin,
                        DensityUtils.dip2px(context, 65f) + (averageHeight * (maxVal - stepData.heartRate)),
                        margin + (rectWidth * pointLefts[i + 1]) + viewMargin,
                        DensityUtils.dip2px(context, 65f) + (averageHeight * (maxVal - heartRateDayInfos[i + 1].heartRate)),
                        pointLinePaint
                    )
                }
            } while (++i < num)
        }

        path.lineTo(
            margin + (rectWidth * pointLefts[heartRateDayInfos.size - 1]) + viewMargin,
            (DensityUtils.dip2px(context, 257.5f)).toFloat()
        )
        // Closing back under the first point completes the filled shape.
        path.lineTo(margin + (rectWidth * pointLefts[0]) + viewMargin, (DensityUtils.dip2px(context, 257.5f)).toFloat())

        canvas.drawPath(path, rectPaint)
    }

    private fun getTextCountWidth() {
        var num = times.size
        if (num > 0) {
            var i = 0
            do {
                val widthRect = Rect()
                textPaint.getTextBounds(times[i], 0, times[i].length, widthRect)
                textCountWidth += widthRect.width()

                // Only the first label sets textWidth and textHeight, which onDraw uses for every
                // label.
                if (i == 0) {
                    textWidth = widthRect.width().toFloat()
                    textHeight = widthRect.height().toFloat()
                    LogUtils.i("textWidth: $textWidth , textHeight: $textHeight")
                }
            } while (++i < num)

        }
    }

    /*
    简单描述：获取传递过来的字符串的长度
    */
    private fun getFontWidth(str: String): Int {
        // Measured with textPaint, even when the text is drawn with clickTextPaint; both use text
        // size 26.
        val rect = Rect()// 矩形
        textPaint.getTextBounds(str, 0, str.length, rect)
        return rect.width()
    }

    /**
     * 获取字体高度
     * @param str
     * @return
     */
    private fun getFontHeight(str: String): Int {
        val rect = Rect()// 矩形
        textPaint.getTextBounds(str, 0, str.length, rect)
        return rect.height()
    }

    private fun deleteZero(time: String): Int {
        // Drops one leading '0', so "08" gives 8 and "00" gives 0.
        return if (time[0] == '0') {
            time.substring(1, time.length).toInt()
        } else {
            time.toInt()
        }
    }


    private fun getTimeMarginLeft(sleepTimes: MutableList<String>): MutableList<Int> {
        val pointLefts: MutableList<Int> = mutableListOf()
        if (sleepTimes.size > 0) {
            var i: Int = 0
            do {
                // Example: "12:30" gives 12 * 60 + 30 = 750. The time must contain at least one
                // ':'.
                pointLefts.add((deleteZero(sleepTimes[i].split(":")[0]) * 60) + (deleteZero(sleepTimes[i].split(":")[1])))
            } while (++i < sleepTimes.size)
        }
        LogUtils.i("getTimeMarginLeft : " + pointLefts.toString())
        return pointLefts
    }

}
