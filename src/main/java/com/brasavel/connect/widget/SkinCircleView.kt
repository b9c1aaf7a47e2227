/*
 * Draws a round swatch behind a text view: an outline ring coloured by a checked flag, with a
 * filled disc in a settable colour inside it. Colours and the starting flag come from the
 * SkinCircle attributes when inflated. The radius is recomputed whenever the size changes, and
 * setCheck and setCircleColor each trigger a redraw.
 */
package com.brasavel.connect.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.brasavel.connect.R
import com.valrono.commonlib.util.DensityUtils

class SkinCircleView : AppCompatTextView {
  private var radius: Int = 0
  private var noSelectColor: Int = 0
  private var selectColor: Int = 0
  private var circleColor: Int = 0

  private var isCheck: Boolean = false

  private val attrs: AttributeSet

  /**
   * Only an attribute-taking constructor exists, so the view needs attrs. Index 0 fills
   * circleColor, 1 fills isCheck, 2 fills the unchecked ring colour and 3 fills the checked ring
   * colour. The typed array is recycled once read.
   */
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    this.attrs = attrs
    val ta = context.obtainStyledAttributes(attrs, R.styleable.SkinCircle)
    noSelectColor =
      ta.getColor(2, ContextCompat.getColor(context, R.color.gray_b4))
    selectColor =
      ta.getColor(3, ContextCompat.getColor(context, R.color.blue_007))
    circleColor = ta.getColor(0, ContextCompat.getColor(context, R.color.blue_007))
    isCheck = ta.getBoolean(1, false)
    ta.recycle()

  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Uses width only, inset by 3px so the ring stays inside the bounds; a width of 60 gives 27.
    radius = w / 2 - 3
  }

  /**
   * The text is drawn first, so both circles paint over it. The 2dp ring centres on the radius and
   * the disc uses radius minus 2, for example 25 when the radius is 27.
   */
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val paint = Paint()
    if (isCheck) {
      paint.color = selectColor
    } else {
      paint.color = noSelectColor
    }
    paint.isAntiAlias = true
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = DensityUtils.dip2px(context, 2f).toFloat()
    canvas.drawCircle(
      (measuredWidth / 2).toFloat(),
      (measuredHeight / 2).toFloat(),
      radius.toFloat(), paint
    )
    val cPaint = Paint()
    cPaint.color = circleColor
    cPaint.isAntiAlias = true
    cPaint.style = Paint.Style.FILL_AND_STROKE
    canvas.drawCircle(
      (measuredWidth / 2).toFloat(), (measuredHeight / 2).toFloat(),
      (radius - 2).toFloat(), cPaint
    )
  }

  fun setCheck(isCheck: Boolean) {
    this.isCheck = isCheck
    invalidate()
  }

  fun setCircleColor(color: Int) {
    this.circleColor = color
    invalidate()
  }

  fun getCircleColor (): Int {
     return this.circleColor
  }
}
