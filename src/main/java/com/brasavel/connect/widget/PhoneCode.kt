package com.brasavel.connect.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Entry for a four-digit confirmation code: digits only, at most four.
 */
class PhoneCode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
    }

    /**
     * The digits typed so far, e.g. "3071"; empty when nothing was typed.
     */
    fun getPhoneCode(): String = text?.toString() ?: ""

    companion object {
        private const val CODE_LENGTH = 4
    }
}
