/*
 * Shows a list of strings in a PopupWindow under an anchor view, from a RecyclerView and
 * DownPullMenuAdapter. Tapping an item copies it into the text view given to setTextView, passes
 * it to the DropMenuListener and closes the popup. The text view and listener are optional, but
 * they must be set before a tap for it to reach them.
 */
package com.brasavel.connect.activity.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavel.connect.R
import com.brasavel.connect.activity.adapter.DownPullMenuAdapter
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil

/**
 * 运动详情页面的下拉frame
 */
class SportDownMenuPop(private val mContext: Activity, private var mData: List<String>) : PopupWindow() {

    private var downPullMenuAdapter: DownPullMenuAdapter? = null
    private var rc: RecyclerView? = null
    private var contentTv: AppCompatTextView? = null

    init {
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        val menuView = LayoutInflater.from(mContext).inflate(R.layout.sport_down_menu_layout, null)
        contentView = menuView
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)))
        isOutsideTouchable = true
        isTouchable = true
        //设置动画style
        animationStyle = R.style.down_pull_animation
        rc = menuView.findViewById(R.id.menu_rv)
        // With empty data no layout manager or adapter is attached, so the list shows nothing.
        if (ListUtil.isNoEmpty(mData)) {
            rc?.layoutManager = LinearLayoutManager(mContext)
            downPullMenuAdapter = DownPullMenuAdapter(mData.toMutableList<String?>())
            rc?.adapter = downPullMenuAdapter
            // The click reads mData by position; the adapter gets its own mutable copy.
            downPullMenuAdapter?.setOnItemClickListener { _, _, position ->
                contentTv?.text = mData[position]
                dropMenuListener?.chooseItem(mData[position])
                dismiss()
            }
        }
    }

    /**
     * 下拉显示
     */
    fun showAsDropDownPop(view: View) {
        // The x offset moves the popup left, so that its point 91.5dp from the left edge lines up
        // with the anchor's centre. At 183px for 91.5dp, an anchor 100px wide gives −133. The y
        // offset raises the popup by 10px.
        PopupWindowCompat.showAsDropDown(this, view,
                -(DensityUtils.dip2px(mContext, 91.5f) - view.width / 2), -10, Gravity.NO_GRAVITY)
    }

    fun setTextView(textView: AppCompatTextView) {
        contentTv = textView
    }

    interface DropMenuListener {
        fun chooseItem(content: String)
    }

    private var dropMenuListener: DropMenuListener? = null

    fun setDropMenuListener(dropMenuListener: DropMenuListener) {
        this.dropMenuListener = dropMenuListener
    }

}
