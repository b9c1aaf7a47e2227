package com.valrono.commonlib.util

import android.content.Context

/**
 * Holds the application context for helpers that have none of their own. BaseApplication.onCreate
 * sets it first, so reading it before that throws UninitializedPropertyAccessException.
 */
object ContextHolder {

    private lateinit var appContext: Context

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun getContext(): Context = appContext

    /**
     * The same context in property form.
     */
    val context: Context
        @JvmName("context") get() = appContext
}
