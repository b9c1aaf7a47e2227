package com.brasavel.connect.util

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import com.brasavel.connect.setting.entity.AppInfoBean
import com.brasavel.connect.setting.entity.NotificationStatusInfo
import com.valrono.commonlib.util.GsonUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils

object AppNotificationUtils {

    /**
     * The notification settings of the last connected device, stored as json under "notification"
     * plus its MAC. With nothing stored, or unreadable json, the defaults of NotificationStatusInfo
     * (all switches on, no app chosen).
     */
    fun getNotificationStatusInfo(context: Context): NotificationStatusInfo {
        val macAddress = LoginUtils.getInstance().lastConnectMac
        val json = SharedPreferencesUtils.getParam(context, "notification$macAddress", "") as String
        if (StringUtils.isEmpty(json)) {
            return NotificationStatusInfo()
        }
        return try {
            GsonUtil.toClass(json, NotificationStatusInfo::class.java) ?: NotificationStatusInfo()
        } catch (e: Exception) {
            LogUtils.e("AppNotificationUtils getNotificationStatusInfo json = $json , exception = ${e.message}")
            NotificationStatusInfo()
        }
    }

    /**
     * The installed apps a user can start (those with a launcher activity), once per package,
     * without system apps and without this app.
     */
    fun getAPPList(context: Context): MutableList<AppInfoBean> {
        val packageManager = context.packageManager
        val mainIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val appList = ArrayList<AppInfoBean>()
        val packages = HashSet<String>()
        for (resolveInfo in packageManager.queryIntentActivities(mainIntent, 0)) {
            val appInfo = resolveInfo.activityInfo.applicationInfo
            if (appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0 ||
                appInfo.packageName == context.packageName || !packages.add(appInfo.packageName)
            ) {
                continue
            }
            val appInfoBean = AppInfoBean()
            appInfoBean.appName = appInfo.loadLabel(packageManager).toString()
            appInfoBean.appPackageName = appInfo.packageName
            appInfoBean.icon = appInfo.loadIcon(packageManager)
            appList.add(appInfoBean)
        }
        return appList
    }
}
