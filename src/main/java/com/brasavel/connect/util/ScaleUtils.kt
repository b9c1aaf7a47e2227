package com.brasavel.connect.util

import java.math.BigDecimal
import java.math.RoundingMode

object ScaleUtils {

    /**
     * Rounds half up to two decimals, e.g. 6.2138 gives 6.21 and 1.005 gives 1.01 (the decimal
     * text of the value is rounded, not its binary approximation).
     */
    fun keep2Point2(value: Double): Double =
        BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
}
