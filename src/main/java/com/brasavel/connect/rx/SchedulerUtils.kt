/*
 * Returns a new io-to-main transformer typed for each caller's element type.
 */
package com.brasavel.connect.rx

import com.brasavel.connect.rx.scheduler.IoMainScheduler

object SchedulerUtils {
    fun <T> ioToMain(): IoMainScheduler<T> {
        return IoMainScheduler()
    }
}
