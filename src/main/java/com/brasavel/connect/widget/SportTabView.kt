/*
 * Draws a tab as a centred label stacked above a 30×4 dp bar, and switches both between a checked
 * and an unchecked look. The constructors resolve colours, text and size, from XML attributes when
 * given, then build the two child views once. setCheck later recolours them: checked paints the
 * text and bar in clickColor, while unchecked uses normalColor for the text and leaves the bar
 * transparent.
 */
package com.brasavel.connect.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.brasavel.connect.R
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.StringUtils

class SportTabView : LinearLayout {
    private lateinit var tabTextView: AppCompatTextView
    private var tabText = "DAY"
    private var normalColor = 0
    private var clickColor = 0
    /**
     * Kept in sp: the constructors convert a pixel value with px2sp, and initView passes it to the
     * text view's textSize, which is sp-based.
     */
    private var textSize = 0
    private var isCheck = false
    private lateinit var lineView: View

    /**
     * Both constructors create the text view and bar, and setCheck needs both.
     */
    constructor(context: Context) : super(context) {
        setWillNotDraw(false)
        normalColor = ContextCompat.getColor(context, R.color.black_1a2)
        clickColor = ContextCompat.getColor(context, R.color.blue_007)
        textSize = DensityUtils.px2sp(context, 30f)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.sport_tab_view)
        normalColor = array.getColor(R.styleable.sport_tab_view_normal_color,
            ContextCompat.getColor(context, R.color.black_1a2))
        clickColor = array.getColor(R.styleable.sport_tab_view_click_color,
            ContextCompat.getColor(context, R.color.blue_007))
        tabText = array.getString(R.styleable.sport_tab_view_tab_text) as String
        // The dimension attribute is read in pixels, with 30 as the fallback, and converted to sp
        // here; the first constructor converts the same 30 px.
        textSize = DensityUtils.px2sp(context, array.getDimension(R.styleable.sport_tab_view_text_size, 30f))
        isCheck = array.getBoolean(R.styleable.sport_tab_view_sport_check, false)
        array.recycle()
        initView()
    }

    /**
     * Reads tabText, textSize and isCheck once, so each constructor sets them before calling this;
     * later changes to those fields reach the built views only through setCheck's recolouring.
     */
    private fun initView() {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        tabTextView = AppCompatTextView(context)

        //设置显示的文字内容
        val isNoEmpty = StringUtils.isNoEmpty(tabText)
        if (isNoEmpty) tabTextView.text = tabText
        tabTextView.textSize = textSize.toFloat()
        if (isCheck) tabTextView.setTextColor(clickColor) else {
            tabTextView.setTextColor(normalColor)
        }
        var params = LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        addView(tabTextView, params)
        lineView = View(context)
        if (isCheck) {
            lineView.setBackgroundColor(clickColor)
        } else {
            lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }
        params = LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        // The bar's width and height are overridden to fixed dp sizes, so the WRAP_CONTENT values
        // above do not decide them, and the top margin leaves a 6 dp gap under the label.
        params.topMargin = DensityUtils.dip2px(context, 6f)
        params.width = DensityUtils.dip2px(context, 30f)
        params.height = DensityUtils.dip2px(context, 4f)
        addView(lineView, params)
    }

    /**
     * Only colours change here; the text, size and bar dimensions stay as initView built them.
     */
    fun setCheck(b: Boolean) {
        isCheck = b
        if (isCheck) {
            tabTextView.setTextColor(clickColor)
            lineView.setBackgroundColor(clickColor)
        } else {
            tabTextView.setTextColor(normalColor)
            lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }
    }
}
