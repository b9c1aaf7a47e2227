/*
 * Shows a full-screen popup with a wheel of heart-rate values and passes the chosen one, as text,
 * to a registered listener. Construction inflates the layout, fills the value list and configures
 * the wheel, so setDefaultVal and the listener setter can be called right after creating the
 * window. The wheel's adapter gets the same list that the save button indexes into, so a wheel
 * position and a list position name the same value.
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

class HeartRatePopupWindow(mContext: Context) :
    BasePopupWindow(mContext) {

    /**
     * Declared above the init block so it already exists when initView fills it; Kotlin runs
     * initializers and init blocks in source order.
     */
    private val heartRates = ArrayList<String>()

    private var listener: HeartRatePopupWindowListener? = null
    lateinit var view: View

    private var defaultHeart = ""

    interface HeartRatePopupWindowListener {
        fun chooseHeart(heart: String)
    }

    init {
        initView()
    }

    private fun initView() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        view = LayoutInflater.from(mContext).inflate(R.layout.heart_rate_alarm_wheel_layout, null)
        setContentView(view)

        ButterKnife.bind(this, view)

        isFocusable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)))
        isOutsideTouchable = true
        isTouchable = true
        animationStyle = R.style.popup_animation

        initData()
    }

    private fun initData() {
        // Must run before the adapter is created below, since the adapter is given this list.
        getHeartRates()

        view.findViewById<WheelView>(R.id.heart_wv)
            .setDividerColor(ContextCompat.getColor(mContext, R.color.transparent))
        view.findViewById<WheelView>(R.id.heart_wv).setCyclic(false)
        view.findViewById<WheelView>(R.id.heart_wv).adapter = WheelArrayAdapter<String>(heartRates)
        view.findViewById<WheelView>(R.id.heart_wv).setTextSize(20f)
        view.findViewById<WheelView>(R.id.heart_wv)
            .setTextColorOut(ContextCompat.getColor(mContext, R.color.blue_9ac))
        view.findViewById<WheelView>(R.id.heart_wv)
            .setTextColorCenter(ContextCompat.getColor(mContext, R.color.blue_007))
        // Index 40 is "140", the value shown when no default is set.
        view.findViewById<WheelView>(R.id.heart_wv).currentItem = 40

        view.findViewById<AppCompatTextView>(R.id.save_btn)
            .setOnClickListener {
                // The wheel index maps straight into the list, e.g. index 0 gives "100"; with no
                // listener set nothing is reported, but the popup still closes.
                listener?.chooseHeart(heartRates[view.findViewById<WheelView>(R.id.heart_wv).currentItem])
                dismiss()
            }

        view.findViewById<AppCompatTextView>(R.id.cancel_btn)
            .setOnClickListener {
                dismiss()
            }
    }

    private fun getHeartRates() {
        heartRates.clear()
        // Fills 101 entries, "100" through "200".
        for (i in 100..200) {
            heartRates.add("$i")
        }
    }

    fun setDefaultVal(defaultHeart: String) {
        this.defaultHeart = defaultHeart
        // If defaultHeart matches no entry, for example "99" or "", the wheel keeps its current
        // position.
        for (i in 0 until heartRates.size) {
            if (heartRates[i] == defaultHeart) {
                view.findViewById<WheelView>(R.id.heart_wv).currentItem = i
            }
        }
    }

    fun setHeartRatePopupWindowListener(listener: HeartRatePopupWindowListener) {
        this.listener = listener
    }
}
