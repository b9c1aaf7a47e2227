package com.brasavel.connect.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ImageLoaderUtils {

    /**
     * False for a null context and for an activity (also one wrapped in a ContextWrapper) that is
     * finishing or destroyed, where Glide.with would throw. Other contexts pass.
     */
    fun assertValidRequest(context: Context?): Boolean {
        var ctx = context ?: return false
        while (ctx !is Activity && ctx is ContextWrapper && ctx.baseContext != null && ctx.baseContext !== ctx) {
            ctx = ctx.baseContext
        }
        if (ctx is Activity) {
            return !ctx.isFinishing && !ctx.isDestroyed
        }
        return true
    }
}
