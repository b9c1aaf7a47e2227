/*
 * Sets up shared services when the process starts, exposes itself through a static instance, and
 * launches AutoService, choosing the start call by Android version.
 */
package com.brasavel.connect

import android.app.Activity
import android.content.Intent
import android.os.Build
import com.kongqw.network.monitor.NetworkMonitorManager
import com.brasavel.connect.callback.BlueToothICallback
import com.brasavel.connect.database.objectbox.ObjectBox
import com.brasavel.connect.util.AutoService
import com.brasavel.connect.util.UMengUtils
import com.yc.pedometer.sdk.BLEServiceOperate
import com.valrono.commonlib.base.BaseApplication
import com.valrono.commonlib.util.LogUtils

open class AppApplication : BaseApplication() {

    private lateinit var autoIntent: Intent

    companion object {
        lateinit var instance: AppApplication

        /**
         * JvmName avoids a JVM signature clash with the getter already generated for the instance
         * property.
         */
        @JvmName("obtainInstance") fun getInstance() = instance
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that code run by the initializers below can already reach instance.
        instance = this
        UMengUtils.initUM(this)
        ObjectBox.init(this)
        NetworkMonitorManager.getInstance().init(this)
        LogUtils.i("BRAND:" + android.os.Build.BRAND)

        autoIntent = Intent(this, AutoService::class.java)
        BLEServiceOperate.getInstance(applicationContext).setServiceStatusCallback(BlueToothICallback.getInstance())
        // From API 26, starting background services is restricted, so a foreground start is used
        // there; the started service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(autoIntent)
        } else {
            startService(autoIntent)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
    }

}
