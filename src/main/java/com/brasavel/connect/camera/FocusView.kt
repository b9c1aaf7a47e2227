package com.brasavel.connect.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.valrono.commonlib.util.DensityUtils

/**
 * The focus frame drawn over the camera preview: a square outline with short marks in the middle
 * of each side, centred on the focus point. It hides itself after the set duration.
 */
class FocusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var focusViewSize = DensityUtils.dip2px(context, 72f)
    private var focusViewColor = Color.WHITE
    private var durationTime = 1
    private var focusViewStrokeSize = DensityUtils.dip2px(context, 1f)
    private var cornerViewSize = DensityUtils.dip2px(context, 8f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var centerX = 0f
    private var centerY = 0f
    private var showing = false
    private val hideRunnable = Runnable { hideFocusView() }

    /**
     * Size, stroke and mark length in px, duration in seconds; -1 keeps the default of that one
     * (72 dp, white, 1 s, 1 dp, 8 dp).
     */
    fun setParam(focusViewSize: Int, focusViewColor: Int, durationTime: Int, focusViewStrokeSize: Int, cornerViewSize: Int) {
        if (focusViewSize != -1) this.focusViewSize = focusViewSize
        if (focusViewColor != -1) this.focusViewColor = focusViewColor
        if (durationTime != -1) this.durationTime = durationTime
        if (focusViewStrokeSize != -1) this.focusViewStrokeSize = focusViewStrokeSize
        if (cornerViewSize != -1) this.cornerViewSize = cornerViewSize
    }

    /**
     * Shows the frame centred on (x, y), moved inwards where it would leave the view.
     */
    fun showFocusView(x: Int, y: Int) {
        val half = focusViewSize / 2f
        centerX = x.toFloat().coerceIn(half, maxOf(half, width - half))
        centerY = y.toFloat().coerceIn(half, maxOf(half, height - half))
        showing = true
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, durationTime * 1000L)
        invalidate()
    }

    fun hideFocusView() {
        removeCallbacks(hideRunnable)
        showing = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!showing) return
        paint.color = focusViewColor
        paint.strokeWidth = focusViewStrokeSize.toFloat()
        val half = focusViewSize / 2f
        val left = centerX - half
        val top = centerY - half
        val right = centerX + half
        val bottom = centerY + half
        canvas.drawRect(left, top, right, bottom, paint)
        canvas.drawLine(centerX, top, centerX, top + cornerViewSize, paint)
        canvas.drawLine(centerX, bottom, centerX, bottom - cornerViewSize, paint)
        canvas.drawLine(left, centerY, left + cornerViewSize, centerY, paint)
        canvas.drawLine(right, centerY, right - cornerViewSize, centerY, paint)
    }
}
