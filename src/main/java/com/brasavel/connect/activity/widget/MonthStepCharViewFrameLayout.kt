package com.brasavel.connect.activity.widget

import android.content.Context

/**
 * 步数 -- 月报表: the month bar chart of MonthDistanceCharViewFrameLayout with whole step counts.
 * The tap tip shows each day's count as a whole number (passed as its preformatted text).
 */
class MonthStepCharViewFrameLayout(
    context: Context, times: Array<String>,
    steps: List<Int>,
    stepsTimes: List<Int>,
    dateList: List<String>,
    res: Int,
    clickRes: Int,
    clickTipRes: Int,
    clickColor: Int,
    unit: String
) : MonthDistanceCharViewFrameLayout(
    context, times, steps.map { it.toDouble() }, stepsTimes, dateList, steps.map { it.toString() },
    res, clickRes, clickTipRes, clickColor, unit
)
