/*
 * Watches for a stalled transfer by polling on the given Handler once a second to see whether the
 * reported progress has moved. Movement resets a 30-tick countdown, no movement counts it down,
 * and reaching zero stops the polling and calls the listener's updateUI. Callers start with
 * startCountDown, report progress through setProgressBar, and stop early with
 * removeHandlerCallback.
 */
package com.brasavel.connect.device.utils

import android.os.Handler

import com.valrono.commonlib.util.LogUtils

class TransferFailUtils(handler: Handler) {

    private var handler: Handler? = handler

    private var countDownNum: Int = 30

    private var progress1 = 0

    private var lastProgress = 0

    /**
     * Removing any pending post before posting keeps only one copy of the runnable queued when
     * this is called again.
     */
    fun startCountDown() {
        countDownNum = 30
        progress1 = 0
        lastProgress = 0
        handler!!.removeCallbacks(runnable)
        handler!!.post(runnable)
    }

    private var runnable = object : Runnable {
        override fun run() {
            if (progress1 > lastProgress) {
                LogUtils.i(" Runnable progress > mProgress countDownNum: $countDownNum")
                countDownNum = 30
                lastProgress = progress1
                setCountDown()
            } else if (progress1 == lastProgress) {
                // Thirty ticks in a row without progress, at the 1000 ms re-post delay, means
                // about 30 seconds before updateUI fires.
                --countDownNum
                if (countDownNum == 0) {
                    LogUtils.i("xxxx Runnable countDownNum == 0 countDownNum: $countDownNum")
                    handler!!.removeCallbacks(this)
                    if (listener != null) {
                        listener!!.updateUI()
                    }
                } else {
                    LogUtils.i("xxxx Runnable countDownNum != 0 countDownNum: $countDownNum")
                    setCountDown()
                }
                LogUtils.i("xxxx Runnable progress == mProgress countDownNum: $countDownNum")
            }
        }
    }

    private fun setCountDown() {
        handler!!.postDelayed(runnable, 1000)
    }

    fun setProgressBar(progress1: Int) {
        this.progress1 = progress1
    }

    private var listener: TransferFailUtilsListener? = null

    fun setTransferFailUtilsListener(listener: TransferFailUtilsListener?) {
        this.listener = listener
    }

    fun removeHandlerCallback() {
        handler?.removeCallbacks(runnable)
    }

    interface TransferFailUtilsListener {
        fun updateUI()
    }
}
