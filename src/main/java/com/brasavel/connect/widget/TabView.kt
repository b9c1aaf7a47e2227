/*
 * Draws a tab label on the canvas and, when checked, an underline beneath it in the click colour.
 * The attribute constructor reads colours, text, size and checked state from styled attributes,
 * then initView sets up both paints and measures the text. onMeasure sizes the view from that
 * measured width, and onDraw picks colours from isCheck on every pass, so setCheck only has to
 * flip the flag and invalidate.
 */
package com.brasavel.connect.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.brasavel.connect.R
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.StringUtils

class TabView : AppCompatTextView {

    private var tabTitle: AppCompatTextView? = null
    private var lineView: View? = null

    private var mHeight = 0
    private var mWidth = 0

    private var textWidth = 0
    private var textHeight = 0
    private var tabText = ""
    private var textPaint = Paint()
    private var linePaint = Paint()

    private var tabMargin = DensityUtils.dip2px(context, 2F)
    private var lineWidth = DensityUtils.dip2px(context, 4F).toFloat()
    private var lineMarginTop = DensityUtils.dip2px(context, 12F).toFloat()

    private var normalColor = 0
    private var clickColor = 0
    private var textSize = 0
    private var isCheck = false

    constructor(context: Context) : super(context) {
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Attributes are read by position: 0 click colour, 1 normal colour, 2 checked flag, 3
        // text, 4 text size.
        val type = context.obtainStyledAttributes(attrs, R.styleable.tab_view)
        normalColor = type.getColor(1
                ,ContextCompat.getColor(context, R.color.black_1a2))
        clickColor = type.getColor(0
                ,ContextCompat.getColor(context, R.color.blue_007))
        // The text attribute is required; if it is missing, the !! assertion throws.
        tabText = type.getString(3)!!
        // Falls back to 30 pixels when no size is given.
        textSize = type.getDimensionPixelSize(4, 30)
        isCheck = type.getBoolean(2, false)
        type.recycle()
        initView()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The super result is replaced by the next lines, so the measure specs passed in have no
        // effect on the final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width is the text width plus a margin on each side; for example, 100px of text with a
        // 4px margin gives 108px.
        mWidth = textWidth + tabMargin * 2
        mHeight = DensityUtils.dip2px(context, 55F)
        setMeasuredDimension(mWidth, mHeight)
    }

    private fun initView() {
        //文本画笔
        textPaint.color = normalColor
        textPaint.isAntiAlias = true
        textPaint.textSize = textSize.toFloat()
        textPaint.style = Paint.Style.FILL
        textPaint.isFakeBoldText = true
        //线条画笔
        linePaint.color = ContextCompat.getColor(context, R.color.transparent)
        linePaint.color = clickColor
        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = lineWidth

        // This must run after textSize is set, because getTextBounds measures with the paint's
        // current size.
        textWidth = getFontWidth(tabText)
        textHeight = getFontWidth(tabText)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (StringUtils.isNoEmpty(tabText)) {
            // The height of the text bounds serves as the baseline y, so the glyphs sit at the top
            // of the view.
            val centerY = getFontHeight(tabText)

            if (isCheck) {
                textPaint.color = clickColor
                linePaint.color = clickColor
            } else {
                textPaint.color = normalColor
                // An unchecked tab still draws its line, but in a transparent colour, so nothing
                // is visible.
                linePaint.color = ContextCompat.getColor(context, R.color.transparent)
            }

            // These two labels are drawn flush left at x=0; every other label is offset by
            // tabMargin.
            if (tabText == "日报表" || tabText == "日"){
                canvas.drawText(tabText, 0F, centerY.toFloat(), textPaint)
            } else {
                canvas.drawText(tabText, tabMargin.toFloat(), centerY.toFloat(), textPaint)
            }
            // The underline runs across the full measured width, lineMarginTop below the baseline.
            canvas.drawLine(0F, (centerY + lineMarginTop), mWidth.toFloat(), (centerY + lineMarginTop), linePaint)
        }
    }

    /**
     * Returns the tight glyph bounds at textPaint's current size, not the advance width.
     */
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

    /**
     * Only a redraw is needed, since the size does not depend on the checked state.
     */
    fun setCheck(checked :Boolean) {
        isCheck = checked
        invalidate()
    }
}
