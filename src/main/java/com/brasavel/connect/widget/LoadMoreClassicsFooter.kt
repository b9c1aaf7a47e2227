/*
 * Serves as a custom load-more footer for a SmartRefreshLayout, with a spinning progress image
 * above a status label. The refresh layout drives it. onStateChanged changes the label and, on
 * entering Loading, asks the registered DownPullRefreshListener to load more. onStartAnimator
 * starts the rotation and onFinish stops it. The three label strings start empty, so the label
 * keeps the refresh_loadMore text from initView until one of them holds content.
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
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.brasavel.connect.R
import com.brasavel.connect.activity.listener.DownPullRefreshListener
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.StringUtils

class LoadMoreClassicsFooter : LinearLayout, RefreshFooter {

    private lateinit var progressImg: AppCompatImageView
    private lateinit var textView: AppCompatTextView
    /**
     * Receives loadMore when the layout enters Loading. It stays null until
     * setDownPullRefreshListener is called, and until then entering Loading asks nothing to load.
     */
    private var listener: DownPullRefreshListener? = null
    /**
     * Label for the None and PullUpToLoad states. Each of these three texts is applied only when
     * StringUtils.isNoEmpty accepts it.
     */
    private var downRefresnText: String = ""
    private var refresningText: String = ""
    private var refresnFinishText: String = ""

    /**
     * Both constructors build the children through initView, so the footer is complete whether
     * created in code or inflated from XML.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    /**
     * Adds the image first and the label second, so the vertical layout places the 25dp-square
     * image, with a 30dp top margin, above the 14sp label, which has 5dp above it and 30dp below
     * it.
     */
    private fun initView() {
        orientation = VERTICAL
        progressImg = AppCompatImageView(context)
        progressImg.setImageResource(R.mipmap.progress_circle)
        var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.width = DensityUtils.dip2px(context, 25f)
        params.height = DensityUtils.dip2px(context, 25f)
        params.topMargin = DensityUtils.dip2px(context, 30f)
        params.gravity = Gravity.CENTER
        addView(progressImg, params)
        textView = AppCompatTextView(context)
        textView.text = context.resources.getString(R.string.refresh_loadMore)
        textView.textSize = 14f
        textView.setTextColor(ContextCompat.getColor(context, R.color.black_1a2))
        // A new LayoutParams is created here because reusing the image's object would carry its
        // fixed 25dp width and height onto the label.
        params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topMargin = DensityUtils.dip2px(context, 5f)
        params.bottomMargin = DensityUtils.dip2px(context, 30f)
        params.gravity = Gravity.CENTER
        addView(textView, params)
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // States not listed, such as ReleaseToLoad, fall to the empty else branch and leave the
        // label as it was.
        when (newState) {
            RefreshState.None -> {
                if (StringUtils.isNoEmpty(downRefresnText)) textView.text = downRefresnText
            }
            RefreshState.PullUpToLoad -> {
                if (StringUtils.isNoEmpty(downRefresnText)) textView.text = downRefresnText
            }
            RefreshState.Loading -> {
                if (StringUtils.isNoEmpty(refresningText)) textView.text = refresningText
                // The data fetch starts from this footer rather than from a listener on the
                // layout, so it runs once for each transition into Loading.
                listener?.loadMore()
            }
            RefreshState.LoadFinish -> {
                if (StringUtils.isNoEmpty(refresnFinishText)) textView.text = refresnFinishText
            }
            else -> {
            }
        }
    }

    override fun getView(): View = this

    /**
     * Translate makes the footer slide up with the content instead of staying fixed behind it.
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // The rotation runs from the moment the layout starts the loading animation until onFinish
        // clears it.
        progressImg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.refresh_rotate))
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        progressImg.clearAnimation()
        // The layout waits this many milliseconds, here 300, before retracting the footer, so the
        // finish text stays visible briefly.
        return 300
    }

    fun setDownPullRefreshListener(listener: DownPullRefreshListener) {
        this.listener = listener
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    /**
     * Reports the no-more-data state as handled without changing anything in the view.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean = true

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun onHorizontalDrag(
        percentX: Float,
        offsetX: Int,
        offsetMax: Int
    ) {
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }
}
