/*
 * A singleton of initialization and activity pause/resume hooks; initUmeng reads the "uminit"
 * preference as a String, with default "0", through ContextHolder's context rather than its
 * parameter.
 */
package com.brasavel.connect.util

import android.app.Activity
import android.app.Application
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.SharedPreferencesUtils

object UMengUtils {
    fun initUmeng(applicationContext: Application) {
        val vIsFirstInit =
            SharedPreferencesUtils.getParam(ContextHolder.getContext(), "uminit", "0") as String
    }

    fun initUM(applicationContext: Application) {
    }

    fun onPause(activity: Activity) {
    }

    fun onResume(activity: Activity) {
    }
}
