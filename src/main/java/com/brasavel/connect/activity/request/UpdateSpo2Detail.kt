/*
 * Holds one SpO2 reading window: a version, start and end time strings, and integer metrics.
 */
package com.brasavel.connect.activity.request

class UpdateSpo2Detail {
    var version: String = ""
    var startTime: String = ""
    var endTime: String = ""
    var bloodOxygen: Int = 0
    /**
     * These default to -1, not 0 like bloodOxygen, so an unset value differs from a zero reading.
     */
    var apneaNumber: Int = -1
    var respiratoryRate: Int = -1
    var hypoxiaTime: Int = -1
    var cardiacLoad: Int = -1
    var sleepActivity: Int = -1
}
