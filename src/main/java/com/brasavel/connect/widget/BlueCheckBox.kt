/*
 * Builds a horizontal check control from an icon and a label. It reads the text, colors, icons and
 * starting state from XML attributes once, in the constructor. Callers then flip it with setCheck,
 * which swaps the icon and the label color together, and read the state back with isCheck.
 * setTextContent replaces the label at any time after construction.
 */
package com.brasavel.connect.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.brasavel.connect.R
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.StringUtils

class BlueCheckBox(context: Context, private val attrs: AttributeSet) : LinearLayout(context, attrs) {

    private lateinit var imageView: AppCompatImageView
    private lateinit var textView: AppCompatTextView
    /**
     * Label text. It stays empty when the attribute is absent, and then the label is given no
     * text.
     */
    private var content=""
    private var noSelectTextColor = 0
    private var selectTextColor = 0
    private var noSelectRes=0
    private var selectRes=0
    private var isCheck=false


    init{
        // Values are read by position in the BlueCheckBox styleable array, so the indices below
        // must follow the declared order of its attributes. Each one falls back to a default
        // color, icon or false when it is unset.
        val typedArray=context.obtainStyledAttributes(attrs, R.styleable.BlueCheckBox)
        content=typedArray.getString(0) ?: ""
        noSelectTextColor=typedArray.getColor(3,ContextCompat.getColor(context, R.color.gray_b4))
        selectTextColor=typedArray.getColor(5,ContextCompat.getColor(context, R.color.blue_007))
        noSelectRes=typedArray.getResourceId(2,R.mipmap.check_gray_circle)
        selectRes=typedArray.getResourceId(4,R.mipmap.check_blue_circle)
        isCheck=typedArray.getBoolean(1,false)
        // The array is recycled before initView runs, because initView only uses the fields copied
        // out above.
        typedArray.recycle()
        initView()
    }

    private fun initView() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        imageView= AppCompatImageView(context)
        textView= AppCompatTextView(context)
        if(StringUtils.isNoEmpty(content)){
            textView.text=content
        }
        textView.textSize = 15f

        val layoutParams=LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT)
        layoutParams.marginStart=DensityUtils.sp2px(context,20f)
        textView.layoutParams =layoutParams

        addView(imageView)
        addView(textView)

        // Applies the starting state. setCheck repeats the same state-to-resource mapping, so both
        // places must change together.
        if (isCheck){
            imageView.setImageResource(selectRes)
            textView.setTextColor(selectTextColor)
        }else{
            imageView.setImageResource(noSelectRes)
            textView.setTextColor(noSelectTextColor)
        }
    }

    fun setTextContent(str: String){
        content = str
        textView.text=content
    }

    /**
     * Stores the flag and refreshes both the icon and the label color. Passing the current state
     * again just reapplies the same resources.
     */
    fun setCheck(isCheck:Boolean){
        this.isCheck=isCheck
        if (isCheck){
            imageView.setImageResource(selectRes)
            textView.setTextColor(this.selectTextColor)
        }else{
            imageView.setImageResource(noSelectRes)
            textView.setTextColor(this.noSelectTextColor)
        }
    }

    fun isCheck():Boolean{
        return isCheck
    }
}
