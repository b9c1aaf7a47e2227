/*
 * An edit text that caps typed numbers at maxValue and, once maxValue is changed from its default,
 * rejects decimal input.
 */
package com.brasavel.connect.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class LimitNumberEditText(
    context: Context,
    attributeSet: AttributeSet
) : AppCompatEditText(context, attributeSet) {
    private var value: Int = 0

    var maxValue: Int = Int.MAX_VALUE

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        text?.toString()?.trim()?.let { input ->
            if (input.isNotEmpty()) {
                // Compares the integer part, so with maxValue 250, "2505" becomes "250"; setText
                // re-enters this method with "250", which passes.
                if (input.toDoubleOrNull()?.let { it.toInt() > maxValue } == true) {
                    val valueStr = "$maxValue"
                    setText(valueStr)
                    setSelection(valueStr.length)
                }
                // Tests the text from before the cap above, so "300.5" first becomes "250" and
                // then empty.
                if (input.contains(".") && maxValue != Int.MAX_VALUE) {
                    setText("")
                }
            }
        }
    }
}
