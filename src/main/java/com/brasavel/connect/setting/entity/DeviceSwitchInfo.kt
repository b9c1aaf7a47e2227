/*
 * Holds an integer resource id, a name, an optional introduce text and two boolean flags.
 */
package com.brasavel.connect.setting.entity

class DeviceSwitchInfo(var resId: Int,
                            var name: String,
                            var introduce: String,
                            var isCheck: Boolean,var isExit: Boolean) {
    /**
     * Sets introduce to an empty string.
     */
    constructor(resId: Int, name: String, isCheck: Boolean,isExit: Boolean) : this(resId, name, "", isCheck,isExit)
}
