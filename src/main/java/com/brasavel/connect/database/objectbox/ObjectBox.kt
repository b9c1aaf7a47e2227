/*
 * Holds the single application-wide ObjectBox store, built from the application context; init must
 * run before boxStore is read.
 */
package com.brasavel.connect.database.objectbox

import android.content.Context

import com.brasavel.connect.database.bean.MyObjectBox

import io.objectbox.BoxStore

object ObjectBox {
    lateinit var boxStore: BoxStore
        private set

    fun init(context: Context) {
        boxStore = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .build()
    }
}
