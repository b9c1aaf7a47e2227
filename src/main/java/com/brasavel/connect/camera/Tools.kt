package com.brasavel.connect.camera

import android.app.Activity
import androidx.camera.core.AspectRatio
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object Tools {

    /**
     * The CameraX aspect ratio (4:3 or 16:9) nearest to the screen's, e.g. 1080 x 2340 gives
     * RATIO_16_9 and 1536 x 2048 gives RATIO_4_3.
     */
    fun aspectRatio(activity: Activity): Int {
        val metrics = activity.resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        if (min(width, height) <= 0) {
            return AspectRatio.RATIO_4_3
        }
        val ratio = max(width, height).toDouble() / min(width, height)
        return if (abs(ratio - 4.0 / 3.0) <= abs(ratio - 16.0 / 9.0)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }
}
