package com.brasavel.connect.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Whole-number input kept within a region. While typing only the maximum is enforced (a typed
 * value above it becomes the maximum), since a number under the minimum may still be growing;
 * callers apply the minimum when the value is saved.
 */
class RegionNumberEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private var maxValue = Int.MAX_VALUE

    /**
     * min is the region's lower end, which the callers' save applies (see the class comment).
     */
    @Suppress("UNUSED_PARAMETER")
    fun setRegion(max: Int, min: Int) {
        maxValue = max
    }

    fun setTextWatcher() {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString()?.trim() ?: return
                if (input.isEmpty()) return
                val value = input.toLongOrNull()
                if (value == null || value > maxValue) {
                    // setText calls this watcher again; the new text is within the region.
                    val valueStr = if (value == null) "" else "$maxValue"
                    setText(valueStr)
                    setSelection(valueStr.length)
                }
            }
        })
    }
}
