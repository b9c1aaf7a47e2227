package com.valrono.commonlib.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Short toasts on the application context. Callers on a worker thread (OkHttp callbacks) are
 * moved to the main thread. A null or empty text shows nothing.
 */
object ToastUtil {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun showShortToast(@StringRes resId: Int) {
        showShortToast(ContextHolder.getContext().getString(resId))
    }

    @JvmStatic
    fun showShortToast(text: String?) {
        if (text.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ContextHolder.getContext(), text, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(ContextHolder.getContext(), text, Toast.LENGTH_SHORT).show() }
        }
    }
}
