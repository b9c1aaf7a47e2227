/*
 * Lets the user enter a height in a dialog, either in centimetres or in feet and inches depending
 * on isMetric, and hands the result to the listener in centimetres. onCreate picks the layout and
 * the limits, and setupMemberHeight fills the fields from value. onClick converts the typed text
 * back and dismisses the dialog for save and cancel alike.
 */
package com.brasavel.connect.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brasavel.connect.R
import com.brasavel.connect.isMetric
import kotlin.math.ceil
import kotlin.math.max

class EditUserHeightDialog(context: Context, var value: Double) : Dialog(context),
    View.OnClickListener {

    var listener: OnWeightEnterListener? = null
    private var metric: Boolean = false
    private var maxValue = 250
    private var minValue = 3
    private var inchMaxValue: Int = 0
    private var userHeightInchEt: LimitNumberEditText? = null
    private lateinit var userWeightEt: LimitNumberEditText
    private lateinit var unitRangeTv: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        metric = isMetric()

        setContentView(if (metric) R.layout.dialog_edit_user_weight else R.layout.dialog_edit_user_height)

        val tvSave = findViewById<TextView>(R.id.tv_save)
        tvSave.setOnClickListener(this)
        val userWeightTv = findViewById<TextView>(R.id.tv_user_height)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)

        userWeightEt = findViewById(R.id.et_user_weight)
        userHeightInchEt = findViewById(R.id.et_height_inch)
        unitRangeTv = findViewById(R.id.tv_unit_range)
        userWeightEt.setText(this.value.toInt().toString())

        userWeightTv.setText(R.string.user_height)

        if (metric) {
            minValue = 50
            maxValue = 250
            unitRangeTv.text = String.format(
                "%s (%s-%s)",
                context.getString(R.string.cm),
                minValue,
                maxValue
            )
        } else {
            minValue = 1
            maxValue = 8
            inchMaxValue = 11
            unitRangeTv.setText(R.string.imperial_height_range)
        }

        userWeightEt.maxValue = maxValue
        userHeightInchEt?.maxValue = inchMaxValue

        setupMemberHeight()

    }

    private fun setupMemberHeight() {
        // A zero value keeps the "0" set in onCreate and leaves the inch field untouched.
        if (value == 0.0) return
        val isMetric = isMetric()

        if (isMetric) {
            userWeightEt.setText(value.toInt().toString())
        } else {
            // Converts centimetres to whole inches, rounding up, then splits them into feet and
            // inches: 175.0 gives 68.8975, rounded up to 69, which is 5 feet 9 inches.
            val inchesTotal = ceil(value * 0.3937) // 取整
            val feetToShow = (inchesTotal / 12).toInt()
            val inchValue = (inchesTotal % 12).toInt()
            userWeightEt.setText(feetToShow.toString())
            userHeightInchEt?.setText(inchValue.toString())
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_save -> {

                val inputStr = userWeightEt.text.toString().trim()
                var inputInchStr = -1
                if (userHeightInchEt != null) {
                    val userHeightInchStr = userHeightInchEt!!.text.toString().trim()
                    // The text is parsed as a number and truncated, so "9.6" counts as 9, and an
                    // empty field counts as 0 inches.
                    inputInchStr = if (userHeightInchStr.isEmpty()) 0 else userHeightInchStr.toDouble().toInt()
                }
                val inputDouble = if (inputStr.isEmpty()) 0 else inputStr.toDouble().toInt()

                // Only the lower bound is applied here: an empty or smaller entry becomes 50 in
                // metric mode or 1 foot in imperial mode.
                val inputValue = max(minValue, inputDouble)
                var heightValue = inputValue.toDouble()
                if (!metric) {
                    heightValue =
                        ((inputValue * 12 + inputInchStr).toDouble() / 0.3937)
                }
                listener?.onWeightEnter(heightValue)
            }
        }
        dismiss()
    }


    interface OnWeightEnterListener {
        fun onWeightEnter(weight: Double)
    }
}
