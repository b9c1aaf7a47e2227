/*
 * Shows a full-screen popup with one wheel for picking one of eight values in steps of 30, and
 * reports the pick to a listener. Construction inflates the layout, sets up the window, then fills
 * the list and wires the wheel and buttons. The mins list is shared by the wheel adapter and the
 * save handler, so the wheel's selected index maps straight back to its string.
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

//点击时间弹框，进行选择时间
class SedentaryTimePopupWindow(mContext: Context) : BasePopupWindow(mContext) {
  private var timeChoosePopupWindowListener: SedentaryTimePopupWindowListener? = null
  lateinit var view: View



  private val mins = mutableListOf<String>()



  init {
    initView()
  }

  /**
   * MATCH_PARENT in both directions covers the screen; focusable and outside-touchable with a
   * background set let a touch outside the content close it.
   */
  private fun initView() {
    width = ViewGroup.LayoutParams.MATCH_PARENT
    height = ViewGroup.LayoutParams.MATCH_PARENT
    view = LayoutInflater.from(mContext).inflate(R.layout.sedentary_time_wheelview_layout, null)
    contentView = view
    ButterKnife.bind(this, view)
    isFocusable = true
    // 设置PopupWindow弹出窗的背景
    setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)))
    isOutsideTouchable = true
    isTouchable = true
    animationStyle = R.style.popup_animation
    initData()
  }


  /**
   * getMinutes must run first because the adapter is built over the mins list.
   */
  private fun initData() {

    getMinutes()
    view.findViewById<WheelView>(R.id.minute_wv).setDividerColor(ContextCompat.getColor(mContext, R.color.transparent))
    view.findViewById<WheelView>(R.id.minute_wv).setCyclic(false)
    view.findViewById<WheelView>(R.id.minute_wv).setAdapter(WheelArrayAdapter(mins))
    view.findViewById<WheelView>(R.id.minute_wv).setTextSize(20f)
    view.findViewById<WheelView>(R.id.minute_wv).setTextColorOut(ContextCompat.getColor(mContext, R.color.blue_9ac))//设置没选中时的字体颜色
    view.findViewById<WheelView>(R.id.minute_wv).setTextColorCenter(ContextCompat.getColor(mContext, R.color.blue_007))
    view.findViewById<WheelView>(R.id.minute_wv).setCurrentItem(0)
    view.findViewById<AppCompatTextView>(R.id.save_btn).setOnClickListener {
      timeChoosePopupWindowListener?.let {
        // Even with no listener set, the popup still closes; cancel only closes.
        it.chooseTime(mins[view.findViewById<WheelView>(R.id.minute_wv).getCurrentItem()])
      }
      dismiss()
    }
    view.findViewById<AppCompatTextView>(R.id.cancel_btn).setOnClickListener {
      dismiss()
    }

  }

  /**
   * The loop runs j from 1 to 8, giving 30, 60, and so on up to 240. Clearing first keeps a repeat
   * call from adding duplicates.
   */
  private fun getMinutes() {
    mins.clear()

    var j=1
    do {
     mins.add(addZero(j*30))
      j++
    } while (j < 9)

  }

  /**
   * Pads single digits, for example 5 becomes "05"; every value from getMinutes is at least 30 and
   * passes through unchanged.
   */
  private fun addZero(t: Int): String {
    return if (t < 10) "0$t" else "$t"
  }

  public interface SedentaryTimePopupWindowListener {
    fun chooseTime(time: String)
  }

  fun setSedentaryTimePopupWindowListener(listener: SedentaryTimePopupWindowListener) {
    timeChoosePopupWindowListener = listener
  }



}
