/*
 * Supplies a pull-down refresh header for the SmartRefreshLayout library, built as a vertical
 * stack with a spinning image above a status label. The refresh layout drives it through the
 * RefreshHeader callbacks. onStartAnimator starts the rotation and onFinish stops it.
 * onStateChanged swaps the label text and calls the listener when refreshing begins. The texts and
 * the listener are set from outside, and the texts only show on a later state change.
 */
package com.brasavel.connect.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.brasavel.connect.R
import com.brasavel.connect.activity.listener.DownPullRefreshListener
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.StringUtils

/**
 * 下拉刷新头部
 */
class RefreshClassicsHeader : LinearLayout, RefreshHeader
{
  // Assigned in initView, which both constructors run, so it is set before the layout can call
  // onStartAnimator or onFinish.
  private lateinit var progressImg: AppCompatImageView
  private var textView: AppCompatTextView? = null

  constructor(context: Context) : super(context) {
    initView()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    initView()
  }

  // Builds the children in code. The image is a 30dp square with a 30dp top margin, and the label
  // sits 5dp below it, both centred. The label starts with R.string.dashboard_syn and keeps it
  // until a state arrives whose configured text is non-empty.
  private fun initView() {
    orientation = VERTICAL
    progressImg = AppCompatImageView(context)
    progressImg.setImageResource(R.mipmap.progress_circle)
    val ivLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    ivLayoutParams.width = DensityUtils.dip2px(context, 30f)
    ivLayoutParams.height = DensityUtils.dip2px(context, 30f)
    ivLayoutParams.topMargin = DensityUtils.dip2px(context, 30f)
    ivLayoutParams.gravity = Gravity.CENTER
    addView(progressImg, ivLayoutParams)
    textView = AppCompatTextView(context)
    textView!!.text = context.resources.getString(R.string.dashboard_syn)
    textView!!.textSize = 14f
    textView!!.setTextColor(ContextCompat.getColor(context, R.color.black_1a2))
    val tvLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    tvLayoutParams.topMargin = DensityUtils.dip2px(context, 5f)
    tvLayoutParams.gravity = Gravity.CENTER
    addView(textView, tvLayoutParams)
  }

  override fun getView(): View {
    return this
  }

  override fun getSpinnerStyle(): SpinnerStyle {
    return SpinnerStyle.Translate
  }

  override fun setPrimaryColors(vararg colors: Int) {
  }

  override fun onInitialized(kernel: RefreshKernel,
    height: Int, maxDragHeight: Int) {
  }

  override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
  }

  override fun isSupportHorizontalDrag(): Boolean {
    return false
  }

  // Loads the rotate animation again on each refresh and runs it on the image until onFinish
  // clears it.
  override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    val animationStart = AnimationUtils.loadAnimation(context, R.anim.refresh_rotate)
    (progressImg.startAnimation(animationStart))
  }

  override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
  }

  override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
  }

  // The return value is how many milliseconds the layout waits before hiding the header, so the
  // finish text stays visible for 300 ms after the spin stops.
  override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
    progressImg.clearAnimation()
    return 300
  }

  // Each branch replaces the label only when its configured string is non-empty; otherwise the
  // label keeps whatever it last showed.
  override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {

    when (newState) {
      RefreshState.PullDownToRefresh -> {
        if (StringUtils.isNoEmpty(downRefresnText)) {
          textView!!.text = downRefresnText
        }
      }
      RefreshState.Refreshing -> {
        if (StringUtils.isNoEmpty(refresningText)) {
          textView!!.text = refresningText
        }
        // Fires on every entry into Refreshing, after the text change; with no listener set, only
        // the text changes.
        listener?.refresh()

      }
      RefreshState.RefreshFinish -> {
        if (StringUtils.isNoEmpty(refresnFinishText)) {
          textView!!.text = refresnFinishText
        }
      }
      // Going back to None restores the pull text, so the next drag starts with it rather than the
      // finish text.
      RefreshState.None -> {

        if (StringUtils.isNoEmpty(downRefresnText)) {
          textView!!.text = downRefresnText
        }
      }
      else -> {
      }
    }
  }

  private var listener: DownPullRefreshListener? = null

  fun setDownPullRefreshListener(listener: DownPullRefreshListener) {
    this.listener = listener
  }

  private var downRefresnText = ""

  private var refresningText = ""

  private var refresnFinishText = ""

  // Stores all three texts together; the label is not touched here, so the new text first shows on
  // the next matching state change.
  fun setRefreshText(downRefresnText: String, refresningText: String, refresnFinishText: String) {
    this.downRefresnText = downRefresnText
    this.refresningText = refresningText
    this.refresnFinishText = refresnFinishText
  }

}
