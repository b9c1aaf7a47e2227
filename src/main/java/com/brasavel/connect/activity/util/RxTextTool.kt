package com.brasavel.connect.activity.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.widget.TextView

/**
 * Builds styled text piece by piece: each setX styles the piece appended last, e.g.
 * getBuilder("").append("72").setBold().append("bpm").setProportion(0.5f).into(textView).
 */
object RxTextTool {

    fun getBuilder(text: CharSequence): Builder = Builder(text)

    class Builder(text: CharSequence) {
        private val builder = SpannableStringBuilder(text)
        private var start = 0

        fun append(text: CharSequence): Builder {
            start = builder.length
            builder.append(text)
            return this
        }

        fun setBold(): Builder {
            builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        /**
         * Text size relative to the view's, e.g. 0.5f for half.
         */
        fun setProportion(proportion: Float): Builder {
            builder.setSpan(RelativeSizeSpan(proportion), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        fun into(textView: TextView) {
            textView.text = builder
        }
    }
}
