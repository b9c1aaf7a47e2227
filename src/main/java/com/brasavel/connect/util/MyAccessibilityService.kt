/*
 * Accessibility service whose callbacks only write debug log lines; events, which may be null, are
 * never inspected and no actions are taken.
 */
package com.brasavel.connect.util

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import com.valrono.commonlib.util.LogUtils

class MyAccessibilityService : AccessibilityService() {

    override fun onCreate() {
        super.onCreate()
        LogUtils.d("MyAccessibilityService onCreate")
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        LogUtils.d("MyAccessibilityService onServiceConnected")
    }

    /**
     * Called for each event the service is configured to receive; the event itself is ignored.
     */
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        LogUtils.d("MyAccessibilityService onAccessibilityEvent")
    }

    override fun onInterrupt() {
        LogUtils.d("MyAccessibilityService onInterrupt")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d("MyAccessibilityService onInterrupt")
    }

}
