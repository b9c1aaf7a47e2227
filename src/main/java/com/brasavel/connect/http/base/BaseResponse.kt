package com.brasavel.connect.http.base

import java.io.Serializable

/**
 * Common superclass of the reply entities; it adds no field, so Gson fills only the subclass's.
 */
open class BaseResponse : Serializable
