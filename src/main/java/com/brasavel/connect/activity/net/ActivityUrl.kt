/*
 * Holds relative endpoint paths as compile-time constants so ActivityService annotations can use
 * them, alone or concatenated.
 */
package com.brasavel.connect.activity.net

object ActivityUrl {
    const val UPLOAD_HEALTH: String = "devices/{deviceId}/upload"

    /**
     * Ends in a slash because the device id is appended directly, giving
     * ucenter/dashboard/devices/{deviceId}.
     */
    const val GET_DASHBOARD: String = "ucenter/dashboard/devices/"

    const val EDIT_DASHBOARD: String = "ucenter/dashboard/devices/"

    const val FAMILY_MEMBER_LIST: String = "/account/relation/child"

    const val FAMILY_MEMBER_ADD: String = "/account/relation/child"

    const val FAMILY_MEMBER_UPDATE: String = "/account/relation/child/{memberId}"

    const val FAMILY_MEMBER_DELETE: String = "/account/relation/child/{memberId}"
}
