/*
 * Shows a dialog for editing a body weight, prefilled from valueD, and reports the saved value to
 * listener as whole kilograms. The unit system is read once in onCreate; imperial mode widens the
 * accepted range and converts pounds to kilograms before reporting.
 */
package com.brasavel.connect.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brasavel.connect.R
import com.brasavel.connect.isMetric
import kotlin.math.max
import kotlin.math.roundToInt

class EditUserWeightDialog(context: Context, var valueD: Double) :
    Dialog(context), View.OnClickListener {

    private lateinit var unitRangeTv: TextView
    private lateinit var userWeightEt: LimitNumberEditText
    private var value: Int = 0
    private var metric: Boolean = false
    private var maxValue = 250
    private var minValue = 3

    var listener: OnWeightEnterListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        metric = isMetric()
        setContentView(R.layout.dialog_edit_user_weight)
        findViewById<TextView>(R.id.tv_save).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        userWeightEt = findViewById(R.id.et_user_weight)
        unitRangeTv = findViewById(R.id.tv_unit_range)

        valueD.toString().let {
            // Strips a trailing ".0", so 70.0 shows as 70 while 70.5 stays; maxValue is not yet
            // set on the field here, so the decimal is not cleared.
            userWeightEt.setText(if (it.endsWith(".0")) it.replace(".0", "") else it)
        }
        var id = R.string.kg
        if (!metric) {
            maxValue = 500
            minValue = 6
            id = R.string.lg
        }
        unitRangeTv.setText(String.format("%s (%s~%s)", context.getString(id), minValue, maxValue))
        // From here on the field caps typed input at this value and clears any input containing a
        // decimal point.
        userWeightEt.maxValue = maxValue
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_save -> {
                val weightStr = userWeightEt.text.toString().trim()
                if (weightStr != valueD.toString()) {
                    // toInt truncates, so "70.9" gives 70; an empty field gives 0, which the next
                    // line lifts to minValue.
                    value = if (weightStr.isNotEmpty()) weightStr.toDouble().toInt() else 0
                    var tmp = max(minValue, value)
                    //convert  Imperial to Metric
                    if (!metric) {
                        // E.g. 154 lb / 2.2046 = 69.85, rounded to 70 kg.
                        tmp = (tmp / 2.2046).roundToInt()
                    }
                    listener?.onWeightEnter(tmp)
                }
            }
        }
        // Runs for every click, so save and cancel both close the dialog.
        dismiss()
    }

    interface OnWeightEnterListener {
        fun onWeightEnter(weight: Int)
    }

}
