package com.brasavel.connect.util

/**
 * Click guards: each answers true when the same action came again within the interval, and
 * remembers the time of every call that is let through.
 */
object ButtonUtils {

    private const val DEFAULT_INTERVAL = 1000L

    private var lastClickTime = 0L
    private var lastButtonId = -1
    private var lastClickTime2 = 0L
    private var lastMusicPlayTime = 0L
    private var lastMusicStopTime = 0L

    /**
     * True when the view with this id was clicked less than a second ago. A click on another id
     * always passes.
     */
    fun isFastDoubleClick(buttonId: Int): Boolean {
        val time = System.currentTimeMillis()
        if (lastButtonId == buttonId && time - lastClickTime in 0 until DEFAULT_INTERVAL) {
            return true
        }
        lastClickTime = time
        lastButtonId = buttonId
        return false
    }

    fun isFastDoubleClick2(interval: Long): Boolean {
        val time = System.currentTimeMillis()
        if (time - lastClickTime2 in 0 until interval) {
            return true
        }
        lastClickTime2 = time
        return false
    }

    fun isFastMusicPlayDoubleClick(interval: Long): Boolean {
        val time = System.currentTimeMillis()
        if (time - lastMusicPlayTime in 0 until interval) {
            return true
        }
        lastMusicPlayTime = time
        return false
    }

    fun isFastMusicStopDoubleClick(interval: Long): Boolean {
        val time = System.currentTimeMillis()
        if (time - lastMusicStopTime in 0 until interval) {
            return true
        }
        lastMusicStopTime = time
        return false
    }
}
