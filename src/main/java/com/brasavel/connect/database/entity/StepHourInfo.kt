package com.brasavel.connect.database.entity

class StepHourInfo {
    /**
     * Steps of one slot of the day; time is the slot's "HH:mm:ss" text.
     */
    var step: Int = 0
    var time = ""
}
