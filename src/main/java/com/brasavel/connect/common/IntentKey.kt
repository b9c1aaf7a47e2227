/*
 * Gathers the keys and action strings passed through Intent extras and broadcasts, as compile-time
 * constants inlined into callers. Sender and receiver must use the same constant, because a
 * mismatched or changed string makes the lookup come back empty rather than fail.
 */
package com.brasavel.connect.common

object IntentKey {

    const val DEVICE_NAME = "device_name"

    const val ACCOUNT_PERSON_INFO = "account_person_info"

    const val DEVICE_TYPE_NAME = "device_type_name"

    const val SPORT_TYPE_NAME = "sport_type_name"

    const val TITLE = "title"

    const val SPORT_TIME = "sport_time"

    const val USER_INFO = "user_info"

    const val WEB_URL = "web_url"

    const val WEB_TITLE = "web_title"

    /**
     * These are Int values, unlike the string keys around them; 2 and 1 must stay distinct for
     * code that compares against them.
     */
    const val SPORT_DATA = 2

    const val SPORT_DATE = 1

    const val DATE = "date"

    const val SPORT_DETAIL_ID = "sport_detail_id"

    const val LOGIN_EMAIL = "login_email"

    const val DEVICE_INFO = "device_info"

    const val CURRENT_LANGUAGE = "current_language"

    const val ALARM_TWO_INFO = "alarm_two_info"

    const val IS_WELCOM = "is_welcom"

    /**
     * These three share one prefix and differ only by suffix, so each suffix must stay unique.
     */
    const val SYNCHRONISED_POSITION = "synchronised_position_position"
    const val SYNCHRONISED_POSITION_ALL_PACKAGE = "synchronised_position_allPackage"
    const val SYNCHRONISED_DATE = "synchronised_position_date"

    const val SYNCHRONISED_SPO2_DATE = "synchronised_spo2_date"

    const val SYNCHRONISED_TEMPTURE_DATE = "synchronised_tempture_date"

    const val SYNCHRONISED_TEMPTURE_POSITION_ALL_PACKAGE="synchronised_tempture_allPackage"


    const val PRODUCE_ID = "produce_id"
    const val PRODUCE_KEY = "produce_key"

    const val EMAIL = "email"

    const val SPEC_ID = "specId"

    const val SCAN_DEVICE_ACTION = "scan_device_action"
    // 扫描快速连接页面广播回调
    const val SCAN_DEVICE_ACTION_BROADCAST = "broad.bluetooth.AutoConnectAction"

    // 重连连接
    const val RE_CONNECT_BROADCAST = "reconnect.broadcast"

    const val DEVICE_ID = "device_id"

    const val HEART_RATE_LAST_DATE = "heart_rate_last_date"

    const val FILTER_KEYWORD = "filterKeyword"

    /**
     * This key is separate from MAC_ADDRESS below, so both addresses can travel in one Intent.
     */
    const val  MAC_ADDRESS_ORIGINAL = "mac_address_original"

    // 手表更换
    const val WATCH_CHOOSE_POSITION = "watch_choose_position"
    //mac
    const val MAC_ADDRESS = "mac_address"
}
