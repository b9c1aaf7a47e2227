/*
 * Function object that returns a new DataBaseUtils on each invoke.
 */
package com.brasavel.connect.database.util

internal object DataBaseUtilsInstanceInitializer :
    () -> DataBaseUtils {

    override fun invoke(): DataBaseUtils {
        return DataBaseUtils()
    }


}
