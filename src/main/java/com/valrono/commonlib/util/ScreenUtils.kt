package com.valrono.commonlib.util

/**
 * Screen size in px from the application context's display metrics.
 */
object ScreenUtils {

    fun getScreenWidth(): Int = ContextHolder.getContext().resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = ContextHolder.getContext().resources.displayMetrics.heightPixels
}
