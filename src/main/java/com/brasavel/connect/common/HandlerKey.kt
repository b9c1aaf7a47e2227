/*
 * Two distinct integer codes, 1000 and 2000, tell local-data updates apart from service-data
 * updates.
 */
package com.brasavel.connect.common

object HandlerKey {

    const val UPDATE_LOCAL_DATA = 1000

    const val UPDATE_SERVICE_DATA = 2000
}
