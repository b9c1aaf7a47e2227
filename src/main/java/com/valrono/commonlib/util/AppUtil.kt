/*
 * Stateless helpers that read package, device, locale and time-zone details and start system
 * screens for the store page, APK install or the unknown-sources setting. Lookup failures return
 * fallbacks ("" or 0) instead of throwing. getLanguage reads through ContextHolder, so it needs
 * ContextHolder.init to have run first.
 */
package com.valrono.commonlib.util

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import java.io.File
import java.util.Locale
import java.util.TimeZone

object AppUtil {

    const val TAG = "AppUtil"

    /**
     * 获取version code
     */
    fun getVersionCode(context: Context): Int {
        // Returns 0 if the package lookup fails.
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val versionCode: Int =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt() else packageInfo.versionCode
            LogUtils.d(TAG, "版本号：${versionCode}")
            versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            LogUtils.d(TAG, "版本号：${e.message}")
            0
        }
    }

    /**
     * 获取version name
     */
    fun getVerName(context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取应用包名
     */
    fun getAppPackageName(context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.packageName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取设备标识
     */
    fun getDeviceId(context: Context): String {
        var deviceId: String = ""
        // Without READ_PHONE_STATE the result stays "".
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            //获取IMEI号
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 the value comes from the setting stored under the ANDROID_ID key
                // rather than from TelephonyManager.
                deviceId = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } else {
                // A null device ID becomes "".
                deviceId = tm.deviceId ?: ""
            }

        }
        LogUtils.d("AppUtildeviceId", deviceId)
        return deviceId
    }

    fun getLanguage(): String {
        val local: Locale
        local = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            ContextHolder.getContext().resources.configuration.locales[0]
        else
            ContextHolder.getContext().resources.configuration.locale

        // Only the language code is read, so zh-TW also gives zh-CN; ug maps to ar, and any
        // unlisted language such as fr falls back to en-US.
        return when (local.language) {
            "zh" -> "zh-CN"
            "ko" -> "ko-KO"
            "ug" -> "ar"
            "ar" -> "ar"
            "ja" -> "ja-JP"
            else -> "en-US"
        }.apply {
            LogUtils.d("国际化语言：${local.language}")
        }
    }

    fun getTimeZone(): String {
        // Returns a zone ID such as Europe/London, not an offset.
        return TimeZone.getDefault().id
    }

    // 打开 Google Play
    fun openGooglePlay(context: Context) {
        val appPackageName = context.packageName
        val intent = Intent(Intent.ACTION_VIEW)
        // The market: scheme is tried first; if no app can handle it, the web URL is used, and if
        // neither resolves, nothing is started.
        intent.data = Uri.parse("market://details?id=$appPackageName")
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            return
        }

        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    /**
     * 获取country zipcode
     */
    fun getcountryZipCode(context: Context): String {
        return context.resources.configuration.locale.country
    }

    /**
     * 安装apk
     */
    fun installApp(context: Activity, path: String) {
        // Below API 24 a file: Uri is passed directly; from 24 on a FileProvider content Uri is
        // used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                Uri.parse("file://$path"),
                "application/vnd.android.package-archive"
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            // From API 26 the app must be allowed to install packages; otherwise the settings
            // screen is opened instead of the installer.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.packageManager.canRequestPackageInstalls()) {
                // The authority is the package name plus .fileprovider and must match a provider
                // declared for the app; FileProvider throws IllegalArgumentException if the path
                // is outside its configured paths.
                val uri: Uri = FileProvider.getUriForFile(
                    context,
                    "${getAppPackageName(context)}.fileprovider",
                    File(path)
                )
                val intent = Intent(Intent.ACTION_VIEW)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Grants the installer read access to the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
                context.startActivity(intent)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                    // The result comes back to this activity's onActivityResult with request code
                    // 50001; the install is not retried here.
                    context.startActivityForResult(intent, 50001)
                }
            }
        }
    }

    //通过进程名判断app是否在运行
    fun isAppAlive(context: Context, packageName: String): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = activityManager.runningAppProcesses

        for (runningServiceInfo in processInfos) {
            // Compares whole process names, so a process named with a suffix such as pkg:remote
            // does not match.
            if (runningServiceInfo.processName == packageName) {
                return true
            }
        }
        // Also returned when no listed process matches.
        return false
    }
}
