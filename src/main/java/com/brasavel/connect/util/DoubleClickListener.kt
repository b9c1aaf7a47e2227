package com.brasavel.connect.util

import android.view.View

/**
 * Calls onDoubleClick when a second click on the view follows the first within 300 ms. A single
 * click does nothing.
 */
abstract class DoubleClickListener : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val time = System.currentTimeMillis()
        if (time - lastClickTime < DOUBLE_CLICK_INTERVAL) {
            lastClickTime = 0L
            onDoubleClick(v)
        } else {
            lastClickTime = time
        }
    }

    abstract fun onDoubleClick(v: View)

    companion object {
        private const val DOUBLE_CLICK_INTERVAL = 300L
    }
}
