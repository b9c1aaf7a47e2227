package com.brasavel.connect.http.base

import com.google.gson.Gson
import java.io.Serializable

/**
 * Common superclass of the reply entities; it adds no field, so Gson fills only the subclass's.
 * toString() gives the fields as JSON, which the step card keeps and reads back.
 */
open class BaseResponse : Serializable {
    override fun toString(): String = Gson().toJson(this)
}
