/*
 * Presents a full-screen popup with a non-cyclic wheel listing the given strings, and reports the
 * entry under the wheel's center when the user saves. The wheel is built once in the constructor,
 * so dataList must already hold its items at that point. setDefaultVal can then move the wheel to
 * a matching entry. On save, the listener receives the dataList entry at the wheel's current
 * index.
 */
package com.brasavel.connect.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import com.contrarywind.view.WheelView
import com.brasavel.connect.R
import com.brasavel.connect.login.adapter.WheelArrayAdapter

class CommonWheelPopupWindow(mContext: Context, private val dataList: MutableList<String>) : BasePopupWindow(mContext) {


    lateinit var view: View
    /**
     * Holds the last value passed to setDefaultVal; the shown code only stores it.
     */
    private var defaultHeart: String = ""
    private var listener: CommonWheelListener? = null

    interface CommonWheelListener{
        fun chooseItem(item: String)
    }

    init {
        initView()
    }


    private fun initView() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        view = inflater.inflate(R.layout.common_wheel_dialog, null)
        contentView = view
        ButterKnife.bind(this, view)
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)))
        isOutsideTouchable = true
        isTouchable = true
        animationStyle = R.style.popup_animation
        initData()
    }

    private fun initData() {
        // 设置分割线的颜色
        view.findViewById<WheelView>(R.id.wheelview).setDividerColor(
            ContextCompat.getColor(
                mContext,
                R.color.transparent
            )
        )
        view.findViewById<WheelView>(R.id.wheelview).setCyclic(false)

        // 设置适配器
        view.findViewById<WheelView>(R.id.wheelview).setAdapter(
            WheelArrayAdapter(
                dataList
            )
        )
        // 设置文字大小颜色
        view.findViewById<WheelView>(R.id.wheelview).setTextSize(20f)
        view.findViewById<WheelView>(R.id.wheelview).setTextColorOut(
            ContextCompat.getColor(
                mContext,
                R.color.blue_9ac
            )
        )
        view.findViewById<WheelView>(R.id.wheelview).setTextColorCenter(
            ContextCompat.getColor(
                mContext,
                R.color.blue_007
            )
        )
        // This starting position applies until setDefaultVal finds a match and moves the wheel.
        view.findViewById<WheelView>(R.id.wheelview).setCurrentItem(40)
        view.findViewById<AppCompatTextView>(R.id.save_btn).setOnClickListener {
            // The index comes straight from the wheel, so the reported string is the dataList
            // entry at that position. With no listener set, the popup just closes.
            listener?.chooseItem(dataList[view.findViewById<WheelView>(R.id.wheelview).currentItem])
            dismiss()
        }
        view.findViewById<AppCompatTextView>(R.id.cancel_btn).setOnClickListener {
            dismiss()
        }
    }


    fun setDefaultVal(defaultHeart: String) {
        this.defaultHeart = defaultHeart
        // Every entry is scanned, so with duplicates the last match wins: for ["a","b","a"] and
        // "a", index 2 is selected. With no match, the wheel stays where it was.
        for (i in 0 until dataList.size) {
            if (dataList[i] == defaultHeart) {
                view.findViewById<WheelView>(R.id.wheelview).setCurrentItem(i)
            }
        }
    }

    fun setCommonWheelListener(listener: CommonWheelListener){
        this.listener = listener
    }

}
