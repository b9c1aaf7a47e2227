/*
 * A text view used as a bar, with a fixed size and a background that switches between two
 * drawables when selected. The size is fixed by the four-argument constructor. setIsClick picks
 * between res and clickRes. Views built from XML keep mWidth and mHeight at 0.
 */
package com.brasavel.connect.activity.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class BarView : AppCompatTextView {

    private val rectPaint: Paint = Paint()
    private var isClick: Boolean = false
    private var mWidth = 0
    private var mHeight = 0
    private var res = 0
    private var clickRes = 0

    constructor(context: Context, width: Int, height: Int, res: Int) : super(context) {
        rectPaint.isAntiAlias = true
        rectPaint.style = Paint.Style.FILL
        mWidth = width
        mHeight = height
        this.res = res
        setBackgroundResource(res)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        rectPaint.isAntiAlias = true
        rectPaint.style = Paint.Style.FILL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Measure specs from the parent are ignored; the view always reports the size it was given
        // when built.
        setMeasuredDimension(mWidth, mHeight)
    }

    fun setIsClick(isClick: Boolean) {
        this.isClick = isClick
        invalidate()
        if (isClick) {
            // clickRes starts at 0, and setBackgroundResource(0) removes the background, so
            // setClickRes has to be called before the bar is selected.
            setBackgroundResource(clickRes)
        } else {
            setBackgroundResource(res)
        }
    }

    fun setRes(res: Int) {
        // The new drawable is only shown at the next setIsClick(false).
        this.res = res
    }

    fun setClickRes(clickRes: Int) {
        this.clickRes = clickRes
    }

}
