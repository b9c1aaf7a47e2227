package com.valrono.commonlib.util

import com.google.gson.Gson

/**
 * One shared Gson for the json columns of the database beans and the settings kept as json in
 * SharedPreferences. A null or empty json gives null.
 */
object GsonUtil {

    private val gson = Gson()

    fun toJson(any: Any?): String = gson.toJson(any)

    fun <T> toClass(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)
}
