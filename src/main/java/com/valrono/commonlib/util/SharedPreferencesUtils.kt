/*
 * Stores and reads single typed values in one private SharedPreferences file. setParam and
 * getParam choose the typed accessor from the runtime type of the value passed, so a key must be
 * read with a default of the type it was written with. clear and clearAll take their Context from
 * ContextHolder, not from a parameter.
 */
package com.valrono.commonlib.util

import android.content.Context
import android.content.SharedPreferences

object SharedPreferencesUtils {

    private const val FILE_NAME = "com.valrono.superapp"
    lateinit var sharedPreferences: SharedPreferences

    /**
     * A value that is not a String, Int, Boolean, Float or Long is not stored, and apply() then
     * commits an empty edit.
     */
    fun setParam(context: Context, key: String, any: Any) {
        val mSharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        val editor = mSharedPreferences.edit()
        when (any) {
            is String -> {
                editor.putString(key, any)
            }
            is Int -> {
                editor.putInt(key, any)
            }
            is Boolean -> {
                editor.putBoolean(key, any)
            }
            is Float -> {
                editor.putFloat(key, any)
            }
            is Long -> {
                editor.putLong(key, any)
            }
        }
        // apply updates the in-memory values at once and writes to disk asynchronously, so an
        // immediate getParam already sees the new value.
        editor.apply()
    }

    /**
     * The third argument is both the default and the type selector: getParam(ctx, "n", 0) calls
     * getInt and returns 0 if "n" is absent. If the key was stored with another type, the Android
     * getter throws ClassCastException.
     */
    fun getParam(context: Context, key: String, any: Any): Any? {
        val mSharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        when (any) {
            is String -> {
                return mSharedPreferences.getString(key, any)
            }
            is Int -> {
                return mSharedPreferences.getInt(key, any)
            }
            is Boolean -> {
                return mSharedPreferences.getBoolean(key, any)
            }
            is Float -> {
                return mSharedPreferences.getFloat(key, any)
            }
            is Long -> {
                return mSharedPreferences.getLong(key, any)
            }
            else -> {
                // An unsupported default type returns null without reading the file.
                return null
            }
        }
    }

    fun clearAll() {
        val mSharedPreferences = ContextHolder.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        mSharedPreferences.edit().clear().apply()
    }

    fun clear(key: String?) {
        val mSharedPreferences = ContextHolder.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        val editor = mSharedPreferences.edit()
        editor.remove(key)
        editor.apply()
    }
}
