package com.brasavel.connect.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.brasavel.connect.R
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.common.IntentKey
import com.brasavel.connect.device.utils.BlueToothDeviceUtils
import com.valrono.commonlib.util.LogUtils

/**
 * Foreground service that AppApplication starts. It answers the auto-connect broadcast that
 * DashBoardControl sends after a disconnect the user did not ask for: BlueToothDeviceUtils then
 * asks the dashboard to reconnect ("reconnect.broadcast") until the watch is connected again.
 */
class AutoService : Service() {

    private val CHANNEL_ID = "auto_connect"
    private val NOTIFICATION_ID = 1001

    private var blueToothDeviceUtils: BlueToothDeviceUtils? = null

    private val autoConnectReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtils.i("AutoService 同步数据 onReceive action: ${intent?.action}")
            if (intent?.action == IntentKey.SCAN_DEVICE_ACTION_BROADCAST) {
                // The service takes the reconnect over, which ends DashBoardControl's 1 s broadcast loop.
                BlueToothCode.setAutoConnect(false)
                if (!BlueToothCode.isDeviceConnect()) {
                    blueToothDeviceUtils?.connectDevice()
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // startForegroundService needs startForeground within a few seconds.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.app_logo)
            .setContentTitle(getString(R.string.app_name))
            .setOngoing(true)
            .build()
        startForeground(NOTIFICATION_ID, notification)

        blueToothDeviceUtils = BlueToothDeviceUtils(this)
        val filter = IntentFilter(IntentKey.SCAN_DEVICE_ACTION_BROADCAST)
        // The broadcast comes from this app only.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(autoConnectReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(autoConnectReceiver, filter)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    override fun onDestroy() {
        unregisterReceiver(autoConnectReceiver)
        blueToothDeviceUtils?.stopLeScan()
        super.onDestroy()
    }
}
