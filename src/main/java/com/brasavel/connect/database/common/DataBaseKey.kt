/*
 * Holds constant string keys for the member id, the access token, the last sync time of each data
 * type, and the latest oxygen, sleep, heart rate, sport mode and temperature values with their
 * times.
 */
package com.brasavel.connect.database.common

object DataBaseKey {
    /**
     * Data is saved and read under these string values, so changing one leaves entries saved under
     * the old text unreachable.
     */
    const val MEMBER_ID = "memberId"
    const val ACCESS_TOKEN = "access_token"

    const val LAST_STEP_SYNC_TIME = "last_step_sync_time"
    const val LAST_SLEEP_SYNC_TIME = "last_sleep_sync_time"
    const val LAST_HEART_SYNC_TIME = "last_heart_sync_time"
    const val LAST_SPO2_SYNC_TIME = "last_spo2_sync_time"
    const val LAST_OXYGEN_VALUE = "last_oxygen_value"

    /**
     * The stored key is last_oxygen_time, so readers must match this string rather than the
     * constant's name.
     */
    const val LAST_OXYGEN_VALUE_TIME = "last_oxygen_time"

    const val LAST_SLEEP_END_TIME = "last_sleep_end_time"
    const val LAST_SLEEP_TOTAL_TIME = "last_sleep_total_sleep"
    const val LAST_HEART_RATE = "last_heart_rate"
    const val LAST_HEART_RATE_DATE = "last_heart_rate_date"


    const val LAST_SPORT_MODEL_START_TIME = "last_sport_model_start_time"
    const val LAST_SPORT_MODEL_TOTAL_TIME = "last_sport_model_total_time"

    /*体温*/
    const val LAST_TEMPERATURE_VALUE = "last_temperature_value"

    const val LAST_TEMPERATURE_VALUE_TIME = "last_temperature_time"
}
