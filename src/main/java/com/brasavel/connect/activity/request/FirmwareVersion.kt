/*
 * Holds a single firmware version string, empty until assigned.
 */
package com.brasavel.connect.activity.request

class FirmwareVersion {

    /**
     * 版本号
     */
    var firmwareVersion = ""
}
