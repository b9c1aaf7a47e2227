package com.valrono.commonlib.util

import android.content.Context

/**
 * dp/sp to px and back, rounded to the nearest pixel. A null context falls back to the
 * application context.
 */
object DensityUtils {

    private fun metrics(context: Context?) = (context ?: ContextHolder.getContext()).resources.displayMetrics

    fun dip2px(context: Context?, dpValue: Float): Int = (dpValue * metrics(context).density + 0.5f).toInt()

    fun dip2px(context: Context?, dpValue: Int): Int = dip2px(context, dpValue.toFloat())

    fun px2dip(context: Context?, pxValue: Float): Int = (pxValue / metrics(context).density + 0.5f).toInt()

    fun sp2px(context: Context?, spValue: Float): Int = (spValue * metrics(context).scaledDensity + 0.5f).toInt()

    fun px2sp(context: Context?, pxValue: Float): Int = (pxValue / metrics(context).scaledDensity + 0.5f).toInt()
}
