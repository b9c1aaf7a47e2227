/*
 * Describes an app by name, package name and icon, checked by default; reading icon before it is
 * assigned throws.
 */
package com.brasavel.connect.setting.entity

import android.graphics.drawable.Drawable

class AppInfoBean {

    var appName: String = ""
    var appPackageName: String = ""
    lateinit var icon: Drawable
    var isCheck: Boolean = true

}
