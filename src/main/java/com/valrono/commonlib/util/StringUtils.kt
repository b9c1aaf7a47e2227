package com.valrono.commonlib.util

import android.text.InputFilter
import android.widget.EditText
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.regex.Pattern

object StringUtils {

    private val EMAIL_PATTERN = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")

    fun isEmpty(str: CharSequence?): Boolean = str == null || str.isEmpty()

    fun isNoEmpty(str: CharSequence?): Boolean = !isEmpty(str)

    fun isEmail(email: String?): Boolean = email != null && EMAIL_PATTERN.matcher(email.trim()).matches()

    /**
     * Drops emoji and other characters outside the Basic Multilingual Plane (surrogate pairs) and
     * the symbol blocks the watch cannot draw. A null text gives "".
     */
    fun filterEmoji(source: String?): String {
        if (source == null) return ""
        val sb = StringBuilder(source.length)
        for (c in source) {
            if (!isEmojiCharacter(c)) sb.append(c)
        }
        return sb.toString()
    }

    private fun isEmojiCharacter(c: Char): Boolean =
        Character.isSurrogate(c) || c in '\u2600'..'\u27BF' || c == '\uFE0F' || c == '\u200D'

    /**
     * Nicknames: no emoji, at most 20 characters.
     */
    fun setNickNameFilter(editText: EditText) {
        editText.filters = arrayOf(InputFilter { source, _, _, _, _, _ ->
            val text = source.toString()
            val filtered = filterEmoji(text)
            if (filtered == text) null else filtered
        }, InputFilter.LengthFilter(20))
    }

    /**
     * Email fields take only the characters an address may hold: ASCII letters, digits and
     * . _ % + - @. Anything else typed or pasted is dropped.
     */
    fun setEmailFilter(editText: EditText) {
        editText.filters = arrayOf(InputFilter { source, start, end, _, _, _ ->
            val sb = StringBuilder()
            for (i in start until end) {
                val c = source[i]
                if (c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9' || c in "._%+-@") sb.append(c)
            }
            if (sb.length == end - start) null else sb.toString()
        })
    }

    /**
     * True when str holds no special symbol, i.e. only letters (Chinese included) and digits.
     */
    fun specialSymbols(str: String): Boolean = str.isNotEmpty() && str.all { Character.isLetterOrDigit(it) }

    /**
     * Rounded half up to one decimal, as text: 97.66 gives "97.7".
     */
    fun saveDoubleOne(value: Number): String = scale(value, 1, RoundingMode.HALF_UP)

    /**
     * Rounded half up to two decimals, as text: 3.1069 gives "3.11".
     */
    fun saveDoubleTwo(value: Number): String = scale(value, 2, RoundingMode.HALF_UP)

    /**
     * Keeps two decimals and cuts the rest: 0.096 gives 0.09, 3.107 gives 3.1.
     */
    fun decimalAcquisition(value: Number): Double = scale(value, 2, RoundingMode.DOWN).toDouble()

    /**
     * A distance goal in miles for the seek bar, rounded half up to one decimal: 3.1069 gives 3.1.
     */
    fun handleDistance(distance: Number): Double = scale(distance, 1, RoundingMode.HALF_UP).toDouble()

    private fun scale(value: Number, digits: Int, mode: RoundingMode): String {
        val d = value.toDouble()
        if (d.isNaN() || d.isInfinite()) return d.toString()
        return BigDecimal(value.toString()).setScale(digits, mode).toPlainString()
    }

    /**
     * The distinct values in first-seen order: [8, 9, 8] gives [8, 9].
     */
    fun <T> deleteRepeat(list: List<T>): MutableList<T> = LinkedHashSet(list).toMutableList()

    /**
     * Removes repeats from the list itself, keeping the first of each, and returns it.
     */
    fun deleteStringListRepeat(list: MutableList<String>): MutableList<String> {
        val distinct = LinkedHashSet(list)
        list.clear()
        list.addAll(distinct)
        return list
    }
}
