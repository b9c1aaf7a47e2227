/*
 * Shows a full-screen popup where the user types a whole-number weight in a metric or an imperial
 * field, only one of which is visible, according to isImperial. On submit the entry is raised to a
 * minimum (10 metric, 22 imperial). It is then written with its unit string into one of two
 * caller-supplied text views and passed to the listener as that same text. setWeightTextView must
 * be called before submit or setHeightDefaultValue, because both read the lateinit text views.
 * setHeightDefaultValue copies the number back out of the displayed text, so the field reopens on
 * the last value.
 */
package com.brasavel.connect.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import butterknife.OnClick
import com.brasavel.connect.R
import com.valrono.commonlib.util.StringUtils

class WeightEnterPop(mContext: Context) : BasePopupWindow(mContext) {
    lateinit var view: View

    /**
     * False at construction, so initView shows the metric layout first; setIsImperial switches it
     * afterwards.
     */
    private var isImperial = false

    lateinit var metricWeightTv: AppCompatTextView
    lateinit var imperialWeighttTv: AppCompatTextView

    private var listener: WeightEnterPopListener? = null

    init {
        initView()
    }

    private fun initView() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        view = LayoutInflater.from(mContext).inflate(R.layout.weight_pop_layout, null)

        contentView = view
        // Binding here wires onClick to the submit and cancel buttons through the @OnClick
        // annotation.
        ButterKnife.bind(this, view)

        isFocusable = true
        setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    mContext,
                    R.color.transparent
                )
            )
        )
        isOutsideTouchable = true
        isTouchable = true
        animationStyle = R.style.popup_animation

        if (!isImperial) {
            view.findViewById<LinearLayout>(R.id.metric_lt).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.imperial_lt).visibility = View.GONE
        } else {
            view.findViewById<LinearLayout>(R.id.metric_lt).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.imperial_lt).visibility = View.VISIBLE
        }

        view.findViewById<RegionNumberEditText>(R.id.metric_weight_et).setRegion(250, 10)
        view.findViewById<RegionNumberEditText>(R.id.metric_weight_et).setTextWatcher()
        // Places the cursor after any text already in the field.
        view.findViewById<RegionNumberEditText>(R.id.metric_weight_et).setSelection(view.findViewById<RegionNumberEditText>(R.id.metric_weight_et).length())

        view.findViewById<RegionNumberEditText>(R.id.imperial_weight_et).setRegion(552, 20)
        view.findViewById<RegionNumberEditText>(R.id.imperial_weight_et).setTextWatcher()
        view.findViewById<RegionNumberEditText>(R.id.imperial_weight_et).setSelection(view.findViewById<RegionNumberEditText>(R.id.imperial_weight_et).length())
    }

    @OnClick(R.id.submit_btn, R.id.cancel_btn)
    fun onClick(v: View) {
        when (v.id) {
            R.id.submit_btn -> {
                if (!isImperial) {
                    // Empty input is replaced with the minimum before parsing, so toInt below
                    // never receives an empty string.
                    if (StringUtils.isEmpty(view.findViewById<RegionNumberEditText>(R.id.metric_weight_et).text.toString())) {
                        view.findViewById<RegionNumberEditText>(R.id.metric_weight_et).setText("10")
                    }
                    // Values under the minimum are raised to it: "5" becomes "10", while "65" is
                    // kept.
                    if (view.findViewById<RegionNumberEditText>(R.id.metric_weight_et).text.toString()
                            .toInt() < 10
                    ) {
                        view.findViewById<RegionNumberEditText>(R.id.metric_weight_et).setText("10")
                    }

                    // Stored as the number, a space, then the kg string; setHeightDefaultValue
                    // splits on that space to read the number back.
                    metricWeightTv.text =
                        "${view.findViewById<RegionNumberEditText>(R.id.metric_weight_et).text.toString()} ${mContext.resources.getString(
                            R.string.kg
                        )}"

                    // The listener receives the full display text including the unit, not a bare
                    // number.
                    listener?.let {
                        it.chooseWeight(
                            metricWeightTv.text.toString()
                        )
                    }
                } else {
                    if (StringUtils.isEmpty(view.findViewById<RegionNumberEditText>(R.id.imperial_weight_et).text.toString())) {
                        view.findViewById<RegionNumberEditText>(R.id.imperial_weight_et).setText("22")
                    }
                    // Same steps as the metric branch, with a floor of 22 and the lg unit string.
                    if (view.findViewById<RegionNumberEditText>(R.id.imperial_weight_et).text.toString()
                            .toInt() < 22
                    ) {
                        view.findViewById<RegionNumberEditText>(R.id.imperial_weight_et).setText("22")
                    }

                    imperialWeighttTv.text =
                        "${view.findViewById<RegionNumberEditText>(R.id.imperial_weight_et).text.toString()} ${mContext.resources.getString(
                            R.string.lg
                        )}"

                    listener?.let { it.chooseWeight(imperialWeighttTv.text.toString()) }
                }
                // Runs after either branch; cancel below dismisses without touching the text views
                // or the listener.
                dismiss()
            }
            R.id.cancel_btn -> {
                dismiss()
            }
        }
    }

    fun setWeightTextView(
        metricWeightTv: AppCompatTextView,
        imperialWeighttTv: AppCompatTextView
    ) {
        this.metricWeightTv = metricWeightTv
        this.imperialWeighttTv = imperialWeighttTv
    }

    /**
     * Must run after setWeightTextView and setIsImperial, because it picks the field from
     * isImperial and reads the lateinit text views.
     */
    fun setHeightDefaultValue() {
        if (!isImperial)
            // Relies on the "<number> <unit>" format written on submit. The token before the first
            // space is put back into the field, without a fraction, as the field takes whole numbers.
            view.findViewById<RegionNumberEditText>(R.id.metric_weight_et).setText(metricWeightTv.text.toString().split(" ")[0].substringBefore('.'))
        else
            view.findViewById<RegionNumberEditText>(R.id.imperial_weight_et).setText(imperialWeighttTv.text.toString().split(" ")[0])
    }

    /**
     * Only changes which layout is visible; the text in the hidden field stays as it was.
     */
    fun setIsImperial(isImper: Boolean) {
        isImperial = isImper
        if (!isImperial) {
            view.findViewById<LinearLayout>(R.id.metric_lt).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.imperial_lt).visibility = View.GONE
        } else {
            view.findViewById<LinearLayout>(R.id.metric_lt).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.imperial_lt).visibility = View.VISIBLE
        }
    }

    fun setWeightEnterPopListener(listener: WeightEnterPopListener) {
        this.listener = listener
    }

    interface WeightEnterPopListener {
        /**
         * weightStr is the displayed text: the number, a space, then the unit string.
         */
        fun chooseWeight(weightStr: String)
    }

}
