/*
 * Links an edit field to a clear icon: the icon clears the text when tapped and is shown only
 * while the field has text. The two-argument constructor wires both listeners.
 */
package com.valrono.commonlib.util

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView

/**
 * Description: 清空editText监听
 */
class ClearTextListener : TextWatcher {
    private lateinit var edit: AppCompatEditText
    private lateinit var clearImg: AppCompatImageView

    constructor() {}

    constructor(edit: AppCompatEditText, clearImg: AppCompatImageView) {
        this.edit = edit
        this.clearImg = clearImg
        edit.addTextChangedListener(this)
        // Clearing fires afterTextChanged, which then hides the icon.
        clearImg.setOnClickListener { edit.setText("") }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // INVISIBLE rather than GONE keeps the icon's layout space, so the field does not shift.
        clearImg.visibility =
            if (StringUtils.isNoEmpty(s.toString())) View.VISIBLE else View.INVISIBLE
    }

}
