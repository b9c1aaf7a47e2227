/*
 * Draws a weekly heart-rate range chart inside a FrameLayout. onDraw paints a dashed value grid,
 * right-hand value labels, a baseline and seven weekday labels. When isHideHeartHight is true it
 * also paints a red dashed threshold line at heartHight. A value maps to y as 65dp + (maxVal -
 * value) * averageHeight, and initView fixes averageHeight from the label step and line spacing.
 * Bars are not painted: they are added as child AppCompatTextViews on the first draw that has
 * data, and tapping one recolours all bars and replaces a single inflated tip view.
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
import kotlin.math.ceil

class HeartRateWeekCharView : FrameLayout {
    private var linesInterval = 0f
    private var mWidth = 0f
    private var mHeight = 0f

    /**
     * 画笔
     */
    private var linePaint = Paint()
    private var dashPaint = Paint()
    private var textPaint = Paint()
    private var rectPaint = Paint()
    private lateinit var times: List<String>
    private var textWidth = 0f
    private var textHeight = 0f
    private var textCountWidth = 0f
    /**
     * Axis labels from top to bottom. The code treats them as evenly stepped, since maxHeart uses
     * only the gap between the first two, e.g. (220 - 175) * 5 = 225.
     */
    private var yCoordinate = arrayOf("220", "175", "130", "85", "40")
    private var maxHeart = 0
    private var monthData: List<HeartMonthPoint> = ArrayList()
    private var dateList: List<String> = ArrayList()

    private var lineTextMarginBottom = DensityUtils.dip2px(context, 5f)
    private var rectWidth = 0f
    private var margin = 20f
    private var marginLeft = 20f
    private var barInterval = 3f
    private var averageHeight = 0f
    /**
     * Value placed at the top dashed line at 65dp. With the defaults, 265 - 220 = 45 units times
     * averageHeight equals one linesInterval, so the value 220 falls on the first grid line below
     * the top, where the "220" label is drawn.
     */
    private var maxVal = 265;
    private var charBars: MutableList<AppCompatTextView> = ArrayList()
    private var clickTextPaint = Paint()
    private var clickLinePaint = Paint()
    /**
     * Holds the one tip view currently shown, so the next click can remove it before adding a new
     * one.
     */
    private var clickTipView: View? = null
    private var unitStr = ""
    private var isFirst = false
    private var isClick = false
    private var isHideHeartHight = true
    private var res = 0
    private var clickRes = 0
    private var clickTipRes = 0
    private var clickColor = 0
    /**
     * Threshold value. It stays 40 when no spec id is stored, and onDraw treats exactly 40
     * specially by drawing at a fixed 255dp instead of mapping the value.
     */
    private var heartHight = 40

    constructor(
        context: Context,
        res: Int,
        clickRes: Int,
        clickTipRes: Int,
        clickColor: Int,
        yCoordinate: Array<String>,
        maxVal: Int,
        monthData: List<HeartMonthPoint>,
        dateList: List<String>, unitStr: String, isHideHeartHight: Boolean
    ) : super(context) {
        this.res = res
        this.clickRes = clickRes
        this.clickTipRes = clickTipRes
        this.clickColor = clickColor
        this.yCoordinate = yCoordinate
        // maxHeart must be set before initView, which divides by it for averageHeight. Equal first
        // and second labels give 0, and the float division then yields Infinity.
        this.maxHeart = (Integer.parseInt(yCoordinate[0]) - Integer.parseInt(yCoordinate[1])) * yCoordinate.size
        this.maxVal = maxVal
        this.monthData = monthData
        this.dateList = dateList
        this.unitStr = unitStr
        this.isHideHeartHight = isHideHeartHight
        initView()
        // FrameLayout skips onDraw by default, so this turns drawing on for the grid and labels.
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    ) {
        // 为View类设置是否进行绘制，true：不绘制，false：绘制
        setWillNotDraw(false)
        // Same order as the other constructor: maxHeart comes before initView, here from the
        // default labels, giving 225.
        this.maxHeart = (Integer.parseInt(yCoordinate[0]) - Integer.parseInt(yCoordinate[1])) * yCoordinate.size
        initView()
    }

    private fun initView() {
        times = mutableListOf(
            resources.getString(R.string.commond_sun),
            resources.getString(R.string.commond_mon),
            resources.getString(R.string.commond_tue),
            resources.getString(R.string.commond_wed),
            resources.getString(R.string.commond_thu),
            resources.getString(R.string.commond_fri),
            resources.getString(R.string.commond_sat)
        )

        dashPaint.color = ContextCompat.getColor(context, R.color.gray_99)
        dashPaint.strokeWidth = 3f
        dashPaint.isAntiAlias = true
        dashPaint.style = Paint.Style.STROKE
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(7f, 5f), 10f) //float数组里的两个参数分别代表每次实线的长度和空白的长度，第三个参数代表偏移量。

        clickLinePaint.color = ContextCompat.getColor(context, R.color.red_ff)
        clickLinePaint.strokeWidth = 3f
        clickLinePaint.isAntiAlias = true
        clickLinePaint.style = Paint.Style.STROKE
        clickLinePaint.pathEffect = DashPathEffect(floatArrayOf(7f, 5f), 10f)//float数组里的两个参数分别代表每次实线的长度和空白的长度，第三个参数代表偏移量。

        // 初始化画笔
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

        clickTextPaint.color = ContextCompat.getColor(context, R.color.red_ff)
        clickTextPaint.textSize = 26f
        clickTextPaint.isAntiAlias = true
        clickTextPaint.style = Paint.Style.FILL

        //行间距
        linesInterval = DensityUtils.dip2px(context, 38f).toFloat()
        marginLeft = DensityUtils.dip2px(context, 22f).toFloat()
        barInterval = (DensityUtils.dip2px(context, 3f)).toFloat()
        // With a non-empty spec id, an id flagged by isHasHeartRateErr uses heartAlarm, otherwise
        // an age estimate. With no spec id, heartHight stays 40.
        var specId = LoginUtils.getInstance().lastSpecId
        if (StringUtils.isNoEmpty(specId)) {
            val hight: Int
            // parseInt throws NumberFormatException if specId is not a decimal integer.
            if (isHasHeartRateErr(Integer.parseInt(specId))) {
                hight = heartAlarm.toInt()
            } else {
                // 按年龄估算：(220 - 年龄) * 0.7
                val userInfo = LoginUtils.getInstance().getUserInfo()
                // Age is the current year minus the part of birthday before the first dash. For
                // example, age 30 gives ceil(190 * 0.7) = 133.
                val age = (DateUtils.getCurrentYear() - userInfo.birthday.split("-")[0].toInt())
                hight = ceil((220 - age) * 0.7).toInt()
            }
            heartHight = hight

        }

        // Pixels per unit of value. At density 1 this is 38 * 5 / 225 ≈ 0.844 px, so 225 units
        // span the five grid intervals.
        averageHeight = (linesInterval * yCoordinate.size) / maxHeart

        // Must run only once: getTextCountWidth adds to textCountWidth rather than resetting it.
        getTextCountWidth()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w.toFloat()
        mHeight = h.toFloat()
        // setData reads rectWidth and mWidth set here, which is why it is only called from onDraw,
        // after the view has a size.
        rectWidth = DensityUtils.dip2px(context, 8f).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var path = Path()

        // 画顶部虚线
        path.moveTo(0f, DensityUtils.dip2px(context, 65f).toFloat())
        path.lineTo(mWidth, DensityUtils.dip2px(context, 65f).toFloat())
        canvas.drawPath(path, dashPaint)
        // 画表格
        for (i in 0..yCoordinate.size - 1) {
            // Each label is right-aligned lineTextMarginBottom from the right edge and sits the
            // same distance above its line at 65dp + linesInterval * (i + 1).
            canvas.drawText(
                yCoordinate[i],
                mWidth - getFontWidth(
                    yCoordinate[i]
                ) - lineTextMarginBottom,
                DensityUtils.dip2px(context, 65f) + linesInterval * (i + 1) - lineTextMarginBottom,
                textPaint
            )
            path = Path()
            path.moveTo(0f, DensityUtils.dip2px(context, 65f) + linesInterval * (i + 1))
            path.lineTo(mWidth + 0, DensityUtils.dip2px(context, 65f) + linesInterval * (i + 1))
            canvas.drawPath(path, dashPaint)
        }

        // Solid baseline one interval below the last dashed line: with five labels, 65 + 38 * 6 =
        // 293dp.
        canvas.drawLine(
            0f,
            DensityUtils.dip2px(context, 65f + 38f * (yCoordinate.size + 1)).toFloat(),
            mWidth,
            DensityUtils.dip2px(context, 65f + 38f * (yCoordinate.size + 1)).toFloat(),
            linePaint
        )

        // Width left after all label widths and both side margins, shared by the six gaps between
        // seven labels.
        val spaceWidth = (mWidth - textCountWidth + 0 - marginLeft * 2) / (times.size - 1)
        for (i in 0..times.size - 1) {
            if (i == 0) {
                canvas.drawText(
                    times[i],
                    marginLeft + i * spaceWidth.toFloat(),
                    DensityUtils.dip2px(
                        context,
                        65f + 38f * (yCoordinate.size + 1)
                    ) + margin + textHeight,
                    textPaint
                )
            } else if (i == times.size - 1) {
                // Labels step by spaceWidth plus the first label's width. If every label is w
                // wide, the last one starts at mWidth - marginLeft - w and so ends marginLeft from
                // the right edge.
                canvas.drawText(
                    times[i],
                    marginLeft + (spaceWidth + textWidth) * i,
                    DensityUtils.dip2px(
                        context,
                        65f + 38f * (yCoordinate.size + 1)
                    ) + margin + textHeight,
                    textPaint
                )
            } else {
                canvas.drawText(
                    times[i],
                    marginLeft + (spaceWidth + textWidth) * i,
                    DensityUtils.dip2px(
                        context,
                        65f + 38f * (yCoordinate.size + 1)
                    ) + margin + textHeight,
                    textPaint
                )
            }
        }
        if (isHideHeartHight) {
            path = Path()
            if (this.heartHight == 40) {
                // 255dp equals 65 + 38 * 5, the last grid line when there are five labels. The
                // text goes just below it, 5dp down plus its own height.
                path.moveTo(0f, DensityUtils.dip2px(context, 255f).toFloat())
                path.lineTo(mWidth, DensityUtils.dip2px(context, 255f).toFloat())
                canvas.drawText(
                    "" + heartHight,
                    0f,
                    getFontHeight(
                        "" + heartHight
                    ) + DensityUtils.dip2px(context, 255f + 5f).toFloat(),
                    clickTextPaint
                )
            } else {
                // Any other threshold is mapped like the bars. For example, 133 with the defaults
                // lies (265 - 133) * 0.844 ≈ 111 px below 65dp at density 1, and its text sits 10
                // px plus its height below the line.
                path.moveTo(0f, DensityUtils.dip2px(context, 65f) + (maxVal - heartHight) * averageHeight)
                path.lineTo(mWidth + 0, DensityUtils.dip2px(context, 65f) + (maxVal - heartHight) * averageHeight)
                canvas.drawText(
                    "" + heartHight,
                    0f,
                    getFontHeight("" + heartHight) + DensityUtils.dip2px(context, 65f) + (maxVal - heartHight) * averageHeight + 8 + 2,
                    clickTextPaint
                )
            }
            canvas.drawPath(path, clickLinePaint)
        }
        // Bars are child views, and addView requests another layout and draw. isFirst keeps the
        // bars from being added again on every onDraw.
        if (!isFirst && ListUtil.isNoEmpty(monthData)) {
            isFirst = true
            setData()
        }
    }

    private fun setData() {
        val width = rectWidth * 7
        // Slot spacing: the width minus seven bar widths and 66dp, split over six gaps.
        val spaceWidth = (mWidth - width - DensityUtils.dip2px(context, 66f)) / (times.size - 1)
        // Index i also indexes times, so more than seven entries throws. It must also match
        // dateList, which the click tip reads at the same index.
        for (i in 0..monthData.size - 1) {
            val model = monthData[i]

            val layoutParams: LayoutParams
            // Equal non-zero max and min would give zero height, so such a bar becomes a rectWidth
            // square. Otherwise, e.g. max 150 and min 100 at 0.844 px give a 42 px bar.
            if (model.maxHeart != 0f && model.minHeart != 0f && model.maxHeart == model.minHeart) {
                layoutParams = LayoutParams(rectWidth.toInt(), rectWidth.toInt())
            } else {
                layoutParams = LayoutParams(rectWidth.toInt(), ((model.maxHeart - model.minHeart) * averageHeight).toInt())
            }
            layoutParams.width = rectWidth.toInt()
            if (model.maxHeart != 0f && model.minHeart != 0f && model.maxHeart == model.minHeart) {
                layoutParams.height = rectWidth.toInt()
            } else {
                layoutParams.height = ((model.maxHeart - model.minHeart) * averageHeight).toInt()
            }
            // The bar's top sits at its max value, and its height reaches down to its min.
            layoutParams.topMargin =
                (DensityUtils.dip2px(context, 65f) + (maxVal - model.maxHeart) * averageHeight).toInt()
            // model.month picks the slot: month 1 adds no spaceWidth and month 7 adds six. i *
            // rectWidth and half the width of times[i] shift the bar further right.
            layoutParams.leftMargin =
                (marginLeft + i * rectWidth + (model.month - 1) * spaceWidth + getFontWidth(
                    times[i]
                ) / 2).toInt()
            // 生成组件
            val textView = AppCompatTextView(context)
            textView.setBackgroundResource(res)
            addView(textView, layoutParams)
            // charBars keeps insertion order, so a bar's index equals its position in monthData
            // and dateList when clicked.
            charBars.add(textView)
            setCharBarClick(textView, i)
        }
    }

    private fun setCharBarClick(textView: AppCompatTextView, position: Int) {
        // Each click rebuilds the highlight state and the tip from position alone, so no other
        // field tracks the selected bar.
        textView.setOnClickListener {
            val childSize = charBars.size
            if (childSize > 0) {
                for (i in 0..childSize - 1) {
                    // This loop variable shadows the parameter only inside the loop. After the
                    // loop, textView again means the tapped bar.
                    val textView = charBars[i]
                    if (position == i) {
                        textView.setBackgroundResource(clickRes)
                    } else {
                        textView.setBackgroundResource(res)
                    }
                }
            }
            if (clickTipView != null) {
                removeView(clickTipView)
            }
            val tipView = LayoutInflater.from(context)
                .inflate(R.layout.char_view_onclick_layout, null, true)
            addView(tipView)
            val timeTv = tipView.findViewById<AppCompatTextView>(R.id.time_tv)
            // Keeps the second and third dash-separated parts, so a yyyy-MM-dd entry shows MM-dd.
            // An entry with fewer than two dashes throws.
            timeTv.text = dateList[position].split("-")[1] + "-" + dateList[position].split("-")[2]

            val stepTextView = tipView.findViewById<AppCompatTextView>(R.id.step_tv)
            // Shows the range as min-max with the decimals truncated.
            stepTextView.text = "${monthData[position].minHeart.toInt()}-${monthData[position].maxHeart.toInt()}"
            val unitTextView = tipView.findViewById<AppCompatTextView>(R.id.step_unit_tv)
            unitTextView.text = unitStr

            val timeContentLt = tipView.findViewById<LinearLayout>(R.id.time_content_lt)
            timeContentLt.setBackgroundResource(clickRes)
            val nameLayoutParameter = timeContentLt.getLayoutParams() as LinearLayout.LayoutParams
            // The tip box starts 45dp left of the bar, clamped to 0 near the left edge.
            if (textView.getLeft() < DensityUtils.dip2px(context, 45f)) {
                nameLayoutParameter.leftMargin = 0
            } else {
                nameLayoutParameter.leftMargin = (textView.getLeft() - DensityUtils.dip2px(context, 45f))
            }
            timeContentLt.layoutParams = nameLayoutParameter

            val yellowLine = tipView.findViewById<View>(R.id.yellow_line)
            yellowLine.setBackgroundColor(clickColor)
            val imageViewParameter = yellowLine.getLayoutParams() as LinearLayout.LayoutParams
            // The connector reaches down to 41dp above the bar's top and is centred on the bar. It
            // reads the bar's laid-out position, which exists once the bar can be tapped.
            imageViewParameter.height = (textView.getTop() - DensityUtils.dip2px(context, 41f))
            imageViewParameter.leftMargin = (textView.getLeft() + rectWidth / 2).toInt()
            yellowLine.layoutParams = imageViewParameter

            clickTipView = tipView
            isClick = true
        }
    }

    /**
     * 计算文字总宽度
     */
    private fun getTextCountWidth() {
        // Sums all seven label widths into textCountWidth. It keeps the first label's width and
        // height as textWidth and textHeight, which position every weekday label.
        for (i in 0..times.size - 1) {
            val rect = Rect()
            textPaint.getTextBounds(times[i], 0, times[i].length, rect)
            textCountWidth += rect.width()
            if (i == 0) {
                textWidth = rect.width().toFloat()
                textHeight = rect.height().toFloat()
                LogUtils.i("textWidth: $textWidth , textHeight: $textHeight")
            }
        }
    }

    /**
     * Returns the width of the glyph bounds under textPaint, not the advance width.
     */
    private fun getFontWidth(str: String): Int {
        val rect = Rect()
        textPaint.getTextBounds(str, 0, str.length, rect)

        return rect.width()
    }

    /**
     * Measures with textPaint even for threshold text drawn with clickTextPaint. Both use size 26,
     * so the heights agree.
     */
    fun getFontHeight(str: String): Int {
        val rect = Rect()
        textPaint.getTextBounds(str, 0, str.length, rect)

        return rect.height()
    }
}
