/*
 * Draws the full track ring first and then the progress arc over it, both with the same 8 dp
 * stroke. setProgress clamps the value and invalidates the view, so onDraw repaints. The ring is
 * centered on the shorter side of the content area, and nothing is drawn when that area is too
 * small.
 */
package com.brasavel.connect.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.brasavel.connect.R
import com.valrono.commonlib.util.DensityUtils

/**
 * A ring with the progress (0 to 100) drawn clockwise from the top over a gray track.
 */
class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val strokeWidth = DensityUtils.dip2px(context, 8f).toFloat()
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircularProgressView.strokeWidth
        color = ContextCompat.getColor(context, R.color.gray_dd)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircularProgressView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.blue_007)
    }
    private val oval = RectF()

    private var progress = 0

    /**
     * Values outside 0 to 100 are clamped.
     */
    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        // Half the stroke is taken off each side so the stroke stays inside the content square.
        // For example, a 200 px size with a 24 px stroke gives a radius of 88.
        val radius = (size - strokeWidth) / 2f
        if (radius <= 0) return
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        if (progress > 0) {
            // The arc starts at -90 degrees, the top, and its sweep is proportional: progress 25
            // sweeps 90 degrees. The round cap extends each end by half the stroke, so a small
            // value still shows.
            canvas.drawArc(oval, -90f, 360f * progress / 100, false, progressPaint)
        }
    }
}
