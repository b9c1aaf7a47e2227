/*
 * Text view that draws up to three circles centred in its bounds on top of its text. The outer
 * ring appears only when checked, then comes a ring in the inner stroke colour and a filled disc
 * in the inner fill colour. Paints are built once in initView and radii are recomputed from the
 * width in onSizeChanged. setInCircleColor and setCheck store state and invalidate, so onDraw
 * repaints with the new values.
 */
package com.brasavel.connect.device.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.brasavel.connect.R
import com.valrono.commonlib.util.DensityUtils

class WatchColorCircleView : AppCompatTextView {

    private var outCirclePaint = Paint()
    private var inStrokePaint = Paint()
    private var inCirclePaint = Paint()

    private var outRadius = 0
    private var storkeRadius = 0
    private var inRadius = 0

    private var inCircleColor = 0
    private var inStrokeColor = 0

    private var isCheck = false

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    /**
     * Radii come from the width alone. For example, a 40 px wide view where dip2px gives 2 px for
     * 1 dp and 10 px for 5 dp yields outRadius 20 - 2 = 18, and 20 - 10 = 10 for both inner radii.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //外圆，比控件自身小 2dp
        outRadius = w / 2 - DensityUtils.dip2px(context, 1f)
        //中间环形
        storkeRadius = w / 2 - DensityUtils.dip2px(context, 5f)
        //中间填充圆，半径比外圆小4dp
        inRadius = w / 2 - DensityUtils.dip2px(context, 5f)
    }

    private fun initView() {
        //1.外圆画笔
        outCirclePaint = Paint()
        outCirclePaint.style = Paint.Style.STROKE
        outCirclePaint.isAntiAlias = true
        outCirclePaint.strokeWidth = DensityUtils.dip2px(context, 2f).toFloat()
        outCirclePaint.color = ContextCompat.getColor(context, R.color.blue_007)
        //2.中间环形画笔
        inStrokePaint = Paint()
        inStrokePaint.style = Paint.Style.STROKE
        inStrokePaint.isAntiAlias = true
        inStrokePaint.strokeWidth = DensityUtils.dip2px(context, 1f).toFloat()
        // inStrokeColor is still 0, which is fully transparent, at this point, but onDraw copies
        // the current value into the paint before every draw.
        inStrokePaint.color = inStrokeColor
        //3.内圆画笔
        inCirclePaint = Paint()
        inCircleColor = ContextCompat.getColor(context, R.color.white)
        inCirclePaint.style = Paint.Style.FILL
        inCirclePaint.color = inCircleColor
        inCirclePaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //选中过了才需要画外圆框框
        if (isCheck) {
            canvas.drawCircle((measuredWidth / 2).toFloat(), (measuredHeight / 2).toFloat(), outRadius.toFloat(), outCirclePaint)
        }

        //中间空心
        inStrokePaint!!.color = inStrokeColor
        // The stroke ring and the filled disc share one radius, so the disc covers the inner half
        // of the 1 dp stroke.
        canvas.drawCircle((measuredWidth / 2).toFloat(), (measuredHeight / 2).toFloat(), storkeRadius.toFloat(), inStrokePaint)

        //实心
        inCirclePaint.color = inCircleColor
        canvas.drawCircle((measuredWidth / 2).toFloat(), (measuredHeight / 2).toFloat(), inRadius.toFloat(), inCirclePaint)
    }

    /**
     * Both arguments are colour ints, not resource ids, and onDraw reads them on the next redraw.
     */
    fun setInCircleColor(inStrokeColor: Int, inCircleColor: Int) {
        this.inStrokeColor = inStrokeColor
        this.inCircleColor = inCircleColor
        invalidate()
    }

    fun setCheck(check: Boolean) {
        isCheck = check
        invalidate()
    }
}
