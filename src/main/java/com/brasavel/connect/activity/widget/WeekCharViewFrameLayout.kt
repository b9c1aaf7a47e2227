/*
 * Draws a seven-day bar chart whose bar heights are scaled to a rounded ceiling of the largest
 * value. A constructor stores the values, dates and drawable resources, and initView picks that
 * ceiling through getMax and setMax. The first onDraw draws a dashed guide line and inflates the
 * bar layout once through setBarView, sizing each bar in proportion to its value. Clicking a bar
 * with a nonzero value highlights it and overlays a single tip view with its date, value, unit and
 * a vertical marker line placed at the bar's x position.
 */
package com.brasavel.connect.activity.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.brasavel.connect.R
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.StringUtils

class WeekCharViewFrameLayout : FrameLayout {
    private var linePaint = Paint()
    private var dashPaint = Paint()
    private var textPaint = Paint()
    private var rectPaint = Paint()
    private var mWidth = 0f
    private var mHeight = 0f
    /**
     * Sample values used only by the attribute-set constructor; their largest value, 1200, gives a
     * ceiling of 2000.
     */
    private var steps: List<Int> = mutableListOf(300, 1000, 800, 1200, 1000, 900, 800)
    private var dateList: List<String> = ArrayList<String>()
    /**
     * Container ids and text-view ids pair up by index, starting with Sunday, and also match the
     * indexes of steps and dateList.
     */
    private var barViewLts = intArrayOf(R.id.sun_bar_lt, R.id.mon_bar_lt, R.id.tue_bar_lt, R.id.wed_bar_lt, R.id.thu_bar_lt, R.id.fri_bar_lt, R.id.sat_bar_lt)
    private var barTextViews = intArrayOf(R.id.sun_bar_tv, R.id.mon_bar_tv, R.id.tue_bar_tv, R.id.wed_bar_tv, R.id.thu_bar_tv, R.id.fri_bar_tv, R.id.sat_bar_tv)
    private lateinit var charView: View
    private var maxVal = 0;
    private var margin = 0f;
    /**
     * Set on the first onDraw so that the bar layout is inflated and added only once, not on every
     * redraw.
     */
    private var isFirst = false;
    /**
     * The tip overlay currently shown, if any; it is replaced on each bar click so that only one
     * tip is ever attached.
     */
    private var clickTipView: View? = null;
    private var unit: String? = ""
    private var res = 0;
    private var clickRes = 0;
    private var clickTipRes = 0;
    private var clickColor = 0;

    /**
     * res is the normal bar background, clickRes the selected-bar background, clickTipRes the tip
     * box background and clickColor the marker line colour.
     */
    constructor(context: Context, steps: List<Int>, dateList: List<String>, res: Int, clickRes: Int, clickTipRes: Int, clickColor: Int, unit: String) : super(context) {
        // FrameLayout skips onDraw by default, and the dashed line and the deferred bar inflation
        // both depend on onDraw running.
        setWillNotDraw(false)
        this.res = res;
        this.steps = steps;
        this.dateList = dateList;
        this.clickRes = clickRes;
        this.clickTipRes = clickTipRes;
        this.clickColor = clickColor;
        this.unit = unit;
        initView()
    }

    /**
     * This path keeps the sample steps, an empty dateList and zero resource ids.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setWillNotDraw(false)
        initView()
    }

    private fun initView() {
        dashPaint.color = ContextCompat.getColor(context, R.color.gray_99)
        dashPaint.strokeWidth = 1.5f
        dashPaint.isAntiAlias = true
        dashPaint.style = Paint.Style.STROKE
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
        margin = DensityUtils.dip2px(context, 5f).toFloat()
        // getMax reads arr[0], so the ceiling is only computed when there is at least one value;
        // otherwise maxVal stays 0.
        if (ListUtil.isNoEmpty(steps)) setMax(getMax(steps))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // 这里拿到自定义 View 最终的宽高
        super.onSizeChanged(w, h, oldw, oldh)
        // onDraw uses this width to span the dashed line; it stays 0 until the first size change.
        mWidth = w.toFloat()
        mHeight = h.toFloat()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Dashed horizontal guide 65dp from the top, drawn on every redraw.
        canvas.drawLine(0F, DensityUtils.dip2px(context, 65f).toFloat(), mWidth, DensityUtils.dip2px(context, 65f).toFloat(), dashPaint);
        if (!isFirst) {
            isFirst = true
            if (ListUtil.isNoEmpty(steps)) setBarView()
        }
    }

    /**
     * Requires at least seven entries in steps, because indexes 0 to 6 are read directly. maxVal
     * must already be set by setMax, since it divides the 188dp bar area.
     */
    private fun setBarView() {
        charView = LayoutInflater.from(context).inflate(R.layout.week_char_view_layout, null, false)
        addView(charView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val maxTv = charView.findViewById<AppCompatTextView>(R.id.max_val_tv)
        maxTv.text = maxVal.toString()
        val sunTv = charView.findViewById<AppCompatTextView>(R.id.sun_bar_tv)
        val monTv = charView.findViewById<AppCompatTextView>(R.id.mon_bar_tv)
        val tueTv = charView.findViewById<AppCompatTextView>(R.id.tue_bar_tv)
        val wedTv = charView.findViewById<AppCompatTextView>(R.id.wed_bar_tv)
        val thuTv = charView.findViewById<AppCompatTextView>(R.id.thu_bar_tv)
        val friTv = charView.findViewById<AppCompatTextView>(R.id.fri_bar_tv)
        val satTv = charView.findViewById<AppCompatTextView>(R.id.sat_bar_tv)
        // Pixels per unit of value, for example with maxVal 2000 a value of 1200 gets 0.6 of the
        // 188dp height.
        val averHeight = (DensityUtils.dip2px(context, 188f).toFloat()) / maxVal
        val sunLayout = sunTv.layoutParams as FrameLayout.LayoutParams
        sunLayout.width = DensityUtils.dip2px(context, 35f)
        sunLayout.height = (steps[0] * averHeight).toInt()
        sunTv.layoutParams = sunLayout
        val monLayout = monTv.layoutParams as FrameLayout.LayoutParams
        monLayout.width = DensityUtils.dip2px(context, 35f)
        monLayout.height = (steps[1] * averHeight).toInt()
        monTv.layoutParams = monLayout
        val tueLayout = tueTv.layoutParams as FrameLayout.LayoutParams
        tueLayout.width = DensityUtils.dip2px(context, 35f)
        tueLayout.height = (steps[2] * averHeight).toInt()
        tueTv.layoutParams = tueLayout
        val wedLayout = wedTv.layoutParams as FrameLayout.LayoutParams
        wedLayout.width = DensityUtils.dip2px(context, 35f)
        wedLayout.height = (steps[3] * averHeight).toInt()
        wedTv.layoutParams = wedLayout
        val thuLayout = thuTv.layoutParams as FrameLayout.LayoutParams
        thuLayout.width = DensityUtils.dip2px(context, 35f)
        thuLayout.height = (steps[4] * averHeight).toInt()
        thuTv.layoutParams = thuLayout
        val friLayout = friTv.layoutParams as FrameLayout.LayoutParams
        friLayout.width = DensityUtils.dip2px(context, 35f)
        friLayout.height = (steps[5] * averHeight).toInt()
        friTv.layoutParams = friLayout
        val satLayout = satTv.layoutParams as FrameLayout.LayoutParams
        satLayout.width = DensityUtils.dip2px(context, 35f)
        satLayout.height = (steps[6] * averHeight).toInt()
        satTv.layoutParams = satLayout
        sunTv.setBackgroundResource(res)
        monTv.setBackgroundResource(res)
        tueTv.setBackgroundResource(res)
        wedTv.setBackgroundResource(res)
        thuTv.setBackgroundResource(res)
        friTv.setBackgroundResource(res)
        satTv.setBackgroundResource(res)
        // Only bars with a nonzero value get a click listener, so empty days cannot show a tip.
        for (i in barTextViews.indices) {
            if (steps[i] != 0) {
                val layout = charView.findViewById<FrameLayout>(barViewLts[i])
                val charBarTv = charView.findViewById<AppCompatTextView>(barTextViews[i])
                layout.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View) {
                        // Every bar is reset to res and only the clicked index gets clickRes, so
                        // exactly one bar appears selected.
                        for (j in barTextViews.indices) {
                            run {
                                val barTxt = charView.findViewById<AppCompatTextView>(barTextViews[j])
                                barTxt.setBackgroundResource(if (i == j) clickRes else res)
                            }
                        }
                        // Drops the previous tip before adding a new one, so repeated clicks do
                        // not stack overlays.
                        if (clickTipView != null) removeView(clickTipView)
                        val clickView = LayoutInflater.from(context).inflate(R.layout.char_view_onclick_layout, null, true)
                        addView(clickView)
                        val timeTv = clickView.findViewById<AppCompatTextView>(R.id.time_tv)
                        // Expects a dash-separated string with at least three parts and shows the
                        // second and third joined by a dash; a shorter string would make the split
                        // index throw.
                        if (i < dateList.size) timeTv.setText(dateList[i].split("-")[1] + "-" + dateList[i].split("-")[2])
                        val stepTv = clickView.findViewById<AppCompatTextView>(R.id.step_tv)
                        stepTv.text = steps[i].toString()
                        if(StringUtils.isNoEmpty(unit)){
                            val unitTv=clickView.findViewById<AppCompatTextView>(R.id.step_unit_tv)
                            unitTv.text=unit
                        }
                        val timeContentLt = clickView.findViewById<LinearLayout>(R.id.time_content_lt)
                        timeContentLt.setBackgroundResource(clickTipRes)
                        val timeContentLayoutParams = timeContentLt.layoutParams as LinearLayout.LayoutParams
                        var xy = IntArray(2)
                        charBarTv.getLocationInWindow(xy)
                        // This call overwrites the coordinates that getLocationInWindow just
                        // wrote, so xy holds the bar's screen position.
                        charBarTv.getLocationOnScreen(xy)
                        // The tip box is shifted left of the bar's x: the first bar pins it to 0,
                        // the last bar shifts it 65dp and the others 45dp.
                        if (i == 0) timeContentLayoutParams.leftMargin = 0 else if (i == steps.size - 1) timeContentLayoutParams.leftMargin = xy[0] - DensityUtils.dip2px(context, 65f) else timeContentLayoutParams.leftMargin = xy[0] - DensityUtils.dip2px(context, 45f)
                        timeContentLt.layoutParams = timeContentLayoutParams
                        val yellowLineTv = clickView.findViewById<View>(R.id.yellow_line)
                        yellowLineTv.setBackgroundColor(clickColor)
                        val lineLayoutParams = yellowLineTv.layoutParams as LinearLayout.LayoutParams
                        // The marker line spans the chart body plus 41dp and starts at the bar's
                        // screen x.
                        lineLayoutParams.height = charView.findViewById<LinearLayout>(R.id.week_char_view_parent_lt).height + DensityUtils.dip2px(context, 41f)
                        lineLayoutParams.leftMargin = xy[0]
                        yellowLineTv.layoutParams = lineLayoutParams
                        clickTipView = clickView
                    }
                })
            }
        }
    }

    /**
     * Linear scan starting from the first element; an empty list throws, so callers check for
     * emptiness first.
     */
    private fun getMax(arr: List<Int>): Int {
        var max = arr[0]
        for (i in arr.indices) {
            if (arr[i] > max) max = arr[i]
        }
        return max
    }

    /**
     * Rounds the largest value up to a fixed ceiling, for example 1200 falls in 1001 to 2000 and
     * gives 2000. Branches are tested in order, so 20 matches the 11 to 20 branch before the 20 to
     * 100 one. Anything above 20000, and also 0 or negatives, falls to the last branch, giving at
     * least 30000.
     */
    private fun setMax(maxValue: Int) {
        maxVal = if (1 <= maxValue && maxValue <= 1) {
            1
        } else if (2 <= maxValue && maxValue <= 5) {
            5
        } else if (6 <= maxValue && maxValue <= 10) {
            10
        } else if (11 <= maxValue && maxValue <= 20) {
            20
        } else if (20 <= maxValue && maxValue <= 100) {
            100
        } else if (101 <= maxValue && maxValue <= 500) {
            500
        } else if (501 <= maxValue && maxValue <= 1000) {
            1000
        } else if (1001 <= maxValue && maxValue <= 2000) {
            2000
        } else if (2001 <= maxValue && maxValue <= 5000) {
            5000
        } else if (5001 <= maxValue && maxValue <= 10000) {
            10000
        } else if (10001 <= maxValue && maxValue <= 20000) {
            20000
        } else {
            maxOf(maxValue, 30000)
        }
    }
}
