/*
 * Shows a full-screen popup for entering a height either in centimetres or in feet and inches,
 * writes the formatted result into a caller-supplied text view and passes the same text to a
 * listener. Callers must call setHeightTextView before save is pressed or setHeightDefaultValue
 * runs, since both read those lateinit views. setIsImperial picks which input group is visible and
 * which branch save and setHeightDefaultValue take. setHeightDefaultValue reads the current height
 * text back into the fields, relying on the space-separated format that save produces.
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

class HeightEnterPop(mContext: Context) :
    BasePopupWindow(mContext) {

    lateinit var view: View

    private var listener: HeightEnterPopListener? = null

    interface HeightEnterPopListener {
        fun chooseHeight(heightStr: String)
    }

    init {
        initView()
    }

    private fun initView() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        view = LayoutInflater.from(mContext).inflate(R.layout.height_pop_layout, null)
        setContentView(view)

        ButterKnife.bind(this, view)

        isFocusable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)))
        isOutsideTouchable = true
        isTouchable = true
        animationStyle = R.style.popup_animation

        // The init block runs before the isImperial initializer further down, so isImperial still
        // holds its default false here and the metric group is always shown at construction;
        // setIsImperial must be called afterwards to show the imperial group.
        if (!isImperial) {
            view.findViewById<LinearLayout>(R.id.metric_lt).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.imperial_lt).visibility = View.GONE
            view.findViewById<AppCompatTextView>(R.id.imperial_height_range_tv).text =
                mContext.resources.getString(R.string.metric_height_range)
        } else {
            view.findViewById<LinearLayout>(R.id.metric_lt).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.imperial_lt).visibility = View.VISIBLE
            view.findViewById<AppCompatTextView>(R.id.imperial_height_range_tv).text =
                mContext.resources.getString(R.string.imperial_height_range)
        }

        // Each field's second setRegion argument equals the lower bound the save handler enforces
        // for it: 91 cm, 3 ft and 0 in. The setSelection call after it puts the cursor at the end
        // of any existing text.
        view.findViewById<RegionNumberEditText>(R.id.metric_height_et).setRegion(241, 91)
        view.findViewById<RegionNumberEditText>(R.id.metric_height_et).setTextWatcher()
        view.findViewById<RegionNumberEditText>(R.id.metric_height_et).setSelection(
            view.findViewById<RegionNumberEditText>(
                R.id.metric_height_et
            ).length()
        )

        view.findViewById<RegionNumberEditText>(R.id.imperial_foot_et).setRegion(7, 3)
        view.findViewById<RegionNumberEditText>(R.id.imperial_foot_et).setTextWatcher()
        view.findViewById<RegionNumberEditText>(R.id.imperial_foot_et).setSelection(
            view.findViewById<RegionNumberEditText>(
                R.id.imperial_foot_et
            ).length()
        )

        view.findViewById<RegionNumberEditText>(R.id.imperial_inch_et).setRegion(11, 0)
        view.findViewById<RegionNumberEditText>(R.id.imperial_inch_et).setTextWatcher()
        view.findViewById<RegionNumberEditText>(R.id.imperial_inch_et).setSelection(
            view.findViewById<RegionNumberEditText>(
                R.id.imperial_inch_et
            ).length()
        )
    }

    /**
     * Bound to both buttons by the ButterKnife.bind call in initView, so it only responds once
     * that call has run.
     */
    @OnClick(R.id.save_btn, R.id.cancel_btn)
    fun onClick(v: View) {
        when (v.id) {
            R.id.save_btn -> {
                if (!isImperial) {
                    if (StringUtils.isEmpty(
                            view.findViewById<RegionNumberEditText>(
                                R.id.metric_height_et
                            ).text.toString()
                        )
                    ) {
                        // An empty field is filled with the minimum first, because toInt on an
                        // empty string would throw.
                        view.findViewById<RegionNumberEditText>(R.id.metric_height_et).setText("91")
                    }

                    // Raises anything below the minimum, so an entry of 50 is saved as 91.
                    if (view.findViewById<RegionNumberEditText>(R.id.metric_height_et).text.toString()
                            .toInt() < 91
                    ) {
                        view.findViewById<RegionNumberEditText>(R.id.metric_height_et).setText("91")
                    }

                    metricHeightTv
                    // The saved text is the number, one space, then the centimetre string;
                    // setHeightDefaultValue later splits on that space to recover the number.
                    metricHeightTv.text =
                        view.findViewById<RegionNumberEditText>(R.id.metric_height_et).text.toString()
                            .plus(" ").plus(mContext.resources.getString(R.string.cm))
                    // Reads back the text just written, so the listener receives exactly what the
                    // view shows.
                    listener?.chooseHeight(metricHeightTv.text.toString())
                } else {

                    if (StringUtils.isEmpty(
                            view.findViewById<RegionNumberEditText>(
                                R.id.imperial_foot_et
                            ).text.toString()
                        )
                    ) {
                        // Empty, "0" and anything below 3 all end as 3 feet; the inch field below
                        // likewise falls back to 0 when empty or negative.
                        view.findViewById<RegionNumberEditText>(R.id.imperial_foot_et).setText("3")
                    }

                    if (view.findViewById<RegionNumberEditText>(R.id.imperial_foot_et).text.toString() == "0") {
                        view.findViewById<RegionNumberEditText>(R.id.imperial_foot_et).setText("3")
                    }

                    if (view.findViewById<RegionNumberEditText>(R.id.imperial_foot_et).text.toString()
                            .toInt() < 3
                    ) {
                        view.findViewById<RegionNumberEditText>(R.id.imperial_foot_et).setText("3")
                    }

                    if (StringUtils.isEmpty(
                            view.findViewById<RegionNumberEditText>(
                                R.id.imperial_inch_et
                            ).text.toString()
                        )
                    ) {
                        view.findViewById<RegionNumberEditText>(R.id.imperial_inch_et).setText("0")
                    }

                    if (view.findViewById<RegionNumberEditText>(R.id.imperial_inch_et).text.toString()
                            .toInt() < 0
                    ) {
                        view.findViewById<RegionNumberEditText>(R.id.imperial_inch_et).setText("0")
                    }

                    // Builds feet, foot string, inches and inch string joined by single spaces,
                    // e.g. 5 and 7 give 5, the foot string, 7, the inch string;
                    // setHeightDefaultValue reads index 0 and index 2 of this text split on
                    // spaces.
                    var result: String
                    if (StringUtils.isEmpty(
                            view.findViewById<RegionNumberEditText>(
                                R.id.imperial_foot_et
                            ).text.toString()
                        )
                    )
                        result = "0".plus(" ")
                            .plus(mContext.resources.getString(R.string.foot))
                    else
                        result = view.findViewById<RegionNumberEditText>(R.id.imperial_foot_et).text.toString()
                            .plus(" ").plus(mContext.resources.getString(R.string.foot))

                    if (StringUtils.isEmpty(
                            view.findViewById<RegionNumberEditText>(
                                R.id.imperial_inch_et
                            ).text.toString()
                        )
                    )
                        result =
                            result.plus(" ").plus("0").plus(" ")
                                .plus(mContext.resources.getString(R.string.inch))
                    else
                        result = result.plus(" ")
                            .plus(
                                view.findViewById<RegionNumberEditText>(R.id.imperial_inch_et).text
                            )
                            .plus(" ").plus(mContext.resources.getString(R.string.inch))

                    // Written to the imperial view before notifying, so the listener's text and
                    // the view match.
                    imperialHeightTv.text = result
                    listener?.chooseHeight(imperialHeightTv.text.toString())
                }

                // Reached only after the listener has been notified; cancel closes without
                // touching either view.
                dismiss()
            }
            R.id.cancel_btn -> {
                dismiss()
            }
        }
    }

    /**
     * Supplied by the caller through setHeightTextView; reading either before that throws, since
     * they are lateinit.
     */
    lateinit var metricHeightTv: AppCompatTextView
    lateinit var imperialHeightTv: AppCompatTextView

    /**
     * Drives the visible input group as well as the branch taken by save and
     * setHeightDefaultValue.
     */
    private var isImperial = false

    fun setHeightTextView(
        metricHeightTv: AppCompatTextView,
        imperialHeightTv: AppCompatTextView
    ) {
        this.metricHeightTv = metricHeightTv
        this.imperialHeightTv = imperialHeightTv
    }

    /**
     * Call after setIsImperial and setHeightTextView, since it reads both. Metric text such as
     * 170, a space and the unit gives 170 at index 0; an empty view gives an empty field.
     */
    fun setHeightDefaultValue() {
        if (!isImperial) {
            view.findViewById<RegionNumberEditText>(R.id.metric_height_et).setText(
                metricHeightTv.text.toString().split(" ")[0]
            )
        } else {
            // Index 2 is the inch count only if the foot unit string contains no spaces. Before a
            // height is entered the text is empty, and the inch field is left empty too.
            val foot = imperialHeightTv.text.toString().split(" ")[0]
            val inch = imperialHeightTv.text.toString().split(" ").getOrElse(2) { "" }
            view.findViewById<RegionNumberEditText>(R.id.imperial_foot_et).setText(foot)
            view.findViewById<RegionNumberEditText>(R.id.imperial_inch_et).setText(inch)
        }
    }

    /**
     * Repeats the visibility and range-label switch from initView but leaves field contents alone,
     * so call setHeightDefaultValue afterwards to load values for the chosen unit system.
     */
    fun setIsImperial(isImperial: Boolean) {
        this.isImperial = isImperial

        if (!isImperial) {
            view.findViewById<LinearLayout>(R.id.metric_lt).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.imperial_lt).visibility = View.GONE
            view.findViewById<AppCompatTextView>(R.id.imperial_height_range_tv).text =
                mContext.resources.getString(R.string.metric_height_range)
        } else {
            view.findViewById<LinearLayout>(R.id.metric_lt).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.imperial_lt).visibility = View.VISIBLE
            view.findViewById<AppCompatTextView>(R.id.imperial_height_range_tv).text =
                mContext.resources.getString(R.string.imperial_height_range)
        }
    }

    fun setHeightEnterPopListener(listener: HeightEnterPopListener) {
        this.listener = listener
    }
}
