/*
 * Counts down for a code-resend button. Each tick passes the remaining milliseconds to
 * setTimeCountStatus and stores whole seconds in LoginCommon.VERIFY_COUNT_DOWN. On finish it
 * resets that count to 0 and shows the resend text. Counting starts only once start() is called.
 */
package com.brasavel.connect.util

import android.content.Context
import android.os.CountDownTimer
import androidx.appcompat.widget.AppCompatTextView
import com.brasavel.connect.R
import com.brasavel.connect.login.common.LoginCommon
import com.brasavel.connect.setTimeCountStatus

class TimeCountUtil(
    private val context: Context,
    private val sendBtn: AppCompatTextView,
    millisInFuture: Long,
    countDownInterval: Long
) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        setTimeCountStatus(context, sendBtn, true, millisUntilFinished)
        // Integer division truncates, so 59,999 ms gives 59.
        LoginCommon.VERIFY_COUNT_DOWN = millisUntilFinished / 1000
    }

    override fun onFinish() {
        setTimeCountStatus(context, sendBtn, false, 0)
        sendBtn.text = context.resources.getString(R.string.login_reSendCode)
        LoginCommon.VERIFY_COUNT_DOWN = 0
    }
}
