/*
 * Central helper for Android runtime and special-access permissions, in three kinds of code.
 * Synchronous checks read granted state through ContextCompat, Settings.Secure or platform
 * managers. Other methods build intents that open system or vendor settings screens. Asynchronous
 * request flows go through XXPermissions and call RequestPermissionCallback.requestSuccess only
 * when the grant is good enough. After a permanent denial, a request stores the denied list in the
 * shared permissionsList before calling showSwitchDialog, whose confirm button reads that list at
 * click time. Storage checks and storage requests both branch on API level and
 * isFlavorBrasavelLive, so the two sides must change together.
 */
package com.brasavel.connect.util

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.brasavel.connect.R
import com.brasavel.connect.callback.RequestPermissionCallback
import com.brasavel.connect.isFlavorBrasavelLive
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

/**
 * A Kotlin object is a single process-wide instance, so permissionsList below is shared by every
 * caller and every Activity that uses these methods.
 */
object PermissionUtils {
    /**
     * manufacturer of the device, or its OEM.
     */
    private val MANUFACTURER_HUAWEI = "HUAWEI"
    /**
     * goToSetting compares these values with Build.MANUFACTURER by exact, case-sensitive string
     * equality, so the casing of each literal matters; a manufacturer string that matches no
     * branch there falls through to goToApplicationInfo.
     */
    private val MANUFACTURER_MEIZU = "Meizu"
    private val MANUFACTURER_XIAOMI = "Xiaomi"
    private val MANUFACTURER_SONY = "Sony"
    private val MANUFACTURER_OPPO = "OPPO"
    private val MANUFACTURER_LG = "LG"
    private val MANUFACTURER_VIVO = "vivo"
    private val MANUFACTURER_SAMSUNG = "samsung"
    private val MANUFACTURER_YULONG = "YuLong"
    private val MANUFACTURER_LENOVO = "LENOVO"
    private val MANUFACTURER_ZTE = "ZTE"

    /**
     * Holds the list from the most recent permanent denial in any request method. It is
     * overwritten before each showSwitchDialog call and read later when the dialog's confirm
     * button is tapped, so a second denial while a dialog is open changes what that dialog sends
     * to settings. It starts empty.
     */
    private var permissionsList:MutableList<String> = mutableListOf<String>()

    // 蓝牙权限检查
    fun checkBluetoothPermission(): Boolean {
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from API 31 (S), so
        // older devices report true. From S both must be granted. ContextHolder supplies the
        // context, so no Activity is needed.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            true
        } else ContextCompat.checkSelfPermission(
            ContextHolder.getContext(),
            Manifest.permission.BLUETOOTH_SCAN
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    ContextHolder.getContext(),
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
    }

    fun checkNotifySetting(context: Context): Boolean {
        val pkgName = context.packageName
        // Reads the secure setting that lists enabled notification listener components and matches
        // it with a plain substring search on the package name. A null value, meaning the setting
        // is absent, yields false.
        val flat = Settings.Secure.getString(
            context.contentResolver,
            "enabled_notification_listeners"
        )
        return if (flat != null) {
            flat.contains(pkgName)
        } else false
    }

    fun isNLServiceEnabled(activity: Activity): Boolean {
        // Unlike checkNotifySetting, this gets a set of package names from
        // NotificationManagerCompat and tests exact membership rather than doing a substring
        // search.
        val pkgNames =
            NotificationManagerCompat.getEnabledListenerPackages(activity)
        return pkgNames.contains(activity.packageName)
    }

    fun toggleNotificationListenerService(activity: Activity, isOpen: Boolean) {
        val pm = activity.packageManager
        // Switches the listener service component on or off at the package-manager level.
        // DONT_KILL_APP keeps the app's process running while the component state changes.
        pm.setComponentEnabledSetting(
            ComponentName(
                activity.applicationContext,
                MyNotificationListenerService::class.java
            ),
            if (isOpen) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
        )
    }

    fun openNotifacationPermission(activity: Activity) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Targets the system settings notification-access screen by explicit component name, and
        // the fragment extra selects which settings page to show. NEW_TASK lets the screen start
        // outside the caller's task.
        intent.component = ComponentName(
            "com.android.settings",
            "com.android.settings.Settings\$NotificationAccessSettingsActivity"
        )
        intent.putExtra(
            ":settings:show_fragment",
            "NotificationAccessSettings"
        )
        activity.startActivity(intent)
    }

    fun checkAccessService(activity: Activity): Boolean {
        val enabledServicesSetting = Settings.Secure.getString(
            activity.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        )
        LogUtils.d("getAccessibilityStatus enabledServicesSetting = $enabledServicesSetting")
        // The && short-circuits, so the !! is reached only after isNoEmpty has passed. The match
        // is a substring search of the enabled-services string for the package name, the same
        // style as checkNotifySetting.
        return if (StringUtils.isNoEmpty(enabledServicesSetting) && enabledServicesSetting!!.contains(
                activity.packageName
            )
        ) {
            true
        } else false
    }

    fun openAccessibility(activity: Activity) {
        // Opens the general accessibility settings list, not this app's own service page, so the
        // user still has to find the service there.
        val accessibleIntent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
        activity.startActivity(accessibleIntent)
    }

    fun openAllFilePermission(activity: Activity) {
        // The all-files access screen is used only on API 30+ for the brasavel-live flavor.
        // Everything else goes to the vendor permission screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (isFlavorBrasavelLive()) {
                val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                activity.startActivity(intent)
            } else {
                PermissionUtils.goToSetting(activity)
            }
        } else {
            PermissionUtils.goToSetting(activity)
        }
    }

    /**
     * This screen exists from API 26 (O) only; below O nothing is started. This matches
     * checkInstallPermission, which returns true below O.
     */
    fun openInstallApp(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
            activity.startActivity(intent)
        }
    }

    fun checkPermission(permission: String) : Boolean{
        // Shared primitive for most checks here. It returns true only for PERMISSION_GRANTED, and
        // uses the ContextHolder context so that callers need no Activity.
        return ContextCompat.checkSelfPermission(ContextHolder.getContext(),
            permission) == PackageManager.PERMISSION_GRANTED
    }

    fun checkLocationPermission() : Boolean{
        // Both permissions must be granted, so a user who allowed only approximate location gets
        // false.
        return checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) && checkPermission(
            Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun checkAnswerPhonePermission(): Boolean {
        // ANSWER_PHONE_CALLS was added in API 26 (O), so older devices report it as granted.
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            checkPermission(Manifest.permission.ANSWER_PHONE_CALLS)
        }else{
            true
        }
    }

    fun checkCallPhonePermission(): Boolean {
        // Like the wrappers that follow, this checks a single permission with no API-level guard.
        return checkPermission(Manifest.permission.CALL_PHONE)
    }

    fun checkPhoneStatusPermission(): Boolean {
        return checkPermission(Manifest.permission.READ_PHONE_STATE)
    }


    fun checkReceiveSMSPermission(): Boolean {
        return checkPermission(Manifest.permission.RECEIVE_SMS)
    }

    fun checkContactPermission(): Boolean {
        return checkPermission(Manifest.permission.READ_CONTACTS)
    }

    fun checkCallLogPermission(): Boolean {
        return checkPermission(Manifest.permission.READ_CALL_LOG)
    }

    fun checkCameraPermission() : Boolean{
        return checkPermission(Manifest.permission.CAMERA)
    }

    fun checkStoragePermission() : Boolean{
        // From API 30 (R), the brasavel-live flavor checks all-files access via
        // isExternalStorageManager instead of the runtime permissions. Every other case needs both
        // READ and WRITE_EXTERNAL_STORAGE.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (isFlavorBrasavelLive()) {
                return Environment.isExternalStorageManager()
            } else {
                if(checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
                    return true
                }
            }
        }else{
            if(checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
                return true
            }
        }

        // Reached whenever the READ/WRITE pair check fails. For example, on API 29 with WRITE
        // granted and READ denied, the && fails and false is returned.
        return false;

    }

    /**
     * 判断通知是否打开
     * @param mContext
     * @return
     */
    fun isNotificationEnabled(mContext: Context): Boolean {
        var result = false
        // areNotificationsEnabled is available from API 24 (N). Below that, notifications are
        // assumed to be on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = (mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
        } else {
            result = true
        }
        return result
    }

    /**
     * 跳转到权限设置界面
     */
    fun gotoSetNotification(context: Context) {
        val intent = Intent()
        // From O the public action takes EXTRA_APP_PACKAGE. For API 21–25 the same action string
        // is sent with "app_package" and "app_uid" extras. Older devices fall back to the app
        // details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context.packageName, null)
        }
        // Assignment replaces any flags already on the intent. NEW_TASK is required because the
        // Context passed in may not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * 检查安装应用程序权限
     */
    fun checkInstallPermission(mActivity: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val packageManager = mActivity.packageManager
            // 判断("未知应用"–"安装权限")权限
            val b = packageManager.canRequestPackageInstalls()
            return b
        }

        return true
    }

    /**
     * 跳转到各个品牌对应的权限设置界面
     */
    fun goToSetting(activity: Activity) {
        // Six manufacturer constants have branches here, and every other device goes to the
        // standard app info page. For example, a device reporting a differently cased variant of a
        // listed name also lands in else, because the match is exact.
        when (Build.MANUFACTURER) {
            MANUFACTURER_HUAWEI -> {
                Huawei(activity)
            }
            MANUFACTURER_XIAOMI -> {
                Xiaomi(activity)
            }
            MANUFACTURER_SONY -> {
                Sony(activity)
            }
            MANUFACTURER_OPPO -> {
                OPPO(activity)
            }
            MANUFACTURER_LG -> {
                LG(activity)
            }
            MANUFACTURER_MEIZU -> {
                Meizu(activity)
            }
            else -> {
                goToApplicationInfo(activity)
            }
        }
    }

    /**
     * 华为设置权限
     */
    fun Huawei(activity: Activity) {
        // Each vendor method in this group builds an intent with an explicit component from the
        // vendor's security app. If that component is not present, startActivity throws, and the
        // catch sends the user to goIntentSetting, the app details page.
        try {
            var intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("packageName", activity.applicationInfo.packageName)
            val comp = ComponentName(
                "com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"
            )//华为权限管理
            intent.component = comp
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            goIntentSetting(activity)
        }
    }

    /**
     * 360权限设置
     */
    fun _360(activity: Activity) {
        // Launches the vendor component with ACTION_MAIN and a packageName extra. Exceptions from
        // startActivity are not caught here and reach the caller.
        val intent = Intent(Intent.ACTION_MAIN);
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("packageName", activity.packageName);
        val comp = ComponentName(
            "com.qihoo360.mobilesafe",
            "com.qihoo360.mobilesafe.ui.index.AppEnterActivity"
        )//360安全卫士
        intent.component = comp
        activity.startActivity(intent);
    }

    /**
     * 魅族手机设置权限
     */
    fun Meizu(activity: Activity) {
        try {
            // Resolves the target by a vendor action string plus CATEGORY_DEFAULT rather than by
            // an explicit component. No NEW_TASK flag is set because an Activity starts it.
            var intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.putExtra("packageName", activity.packageName)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            goIntentSetting(activity)
        }
    }

    /**
     * 小米手机设置权限
     */
    fun Xiaomi(activity: Activity) {
        try {
            // Combines the vendor action with an explicit component. The package name goes under
            // "extra_pkgname" rather than the "packageName" key used by the other vendor methods.
            var intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            intent.putExtra("extra_pkgname", activity.packageName);
            val comp = ComponentName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"
            )
            intent.component = comp
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            goIntentSetting(activity)
        }
    }

    /**
     * 索尼手机设置权限
     */
    fun Sony(activity: Activity) {
        try {
            var intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("packageName", activity.packageName)
            // Same pattern as the other vendor methods: NEW_TASK, a packageName extra and an
            // explicit vendor component, with any failure caught below.
            val comp = ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity")//索尼
            intent.component = comp
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            goIntentSetting(activity)
        }
    }

    /**
     * OPPO手机设置权限
     */
    fun OPPO(activity: Activity) {
        try {
            var intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("packageName", activity.packageName);
            // Explicit component inside the vendor's permission app, with the package name passed
            // as "packageName".
            val comp = ComponentName(
                "com.coloros.securitypermission",
                "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity"
            )//OPPO
            intent.component = comp
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            goIntentSetting(activity)
        }
    }

    /**
     * LG手机设置权限
     */
    fun LG(activity: Activity) {
        try {
            // Uses ACTION_MAIN against a component inside the standard settings package, with a
            // packageName extra.
            var intent = Intent("android.intent.action.MAIN")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("packageName", activity.packageName)
            val comp = ComponentName(
                "com.android.settings",
                "com.android.settings.Settings\$AccessLockSummaryActivity"
            )//LG
            intent.component = comp
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            goIntentSetting(activity)
        }
    }

    /**
     * 跳转到应用信息界面
     */
    fun goToApplicationInfo(activity: Activity) {
        var intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // This literal equals Settings.ACTION_APPLICATION_DETAILS_SETTINGS. The URI has the form
        // package:<name>, which selects this app's details page.
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }

    /**
     * 品牌界面打开失败时跳转到应用详情界面
     */
    private fun goIntentSetting(pActivity: Activity) {
        // Fallback for every vendor method. A failure here is only printed, so the user may see no
        // screen at all.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", pActivity.packageName, null)
        intent.data = uri
        try {
            pActivity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun requestBlueToothPermisson(activity: Activity, callback: RequestPermissionCallback) {
        // This is the pattern shared by the single-group request methods. requestSuccess fires
        // only when all requested permissions are granted, so a partial grant produces no
        // callback. On denial, only a permanent denial (never) leads to the settings dialog; an
        // ordinary denial ends with no callback at all.
        XXPermissions.with(activity)
            .permission(Manifest.permission.BLUETOOTH_SCAN)
            .permission(Manifest.permission.BLUETOOTH_CONNECT)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        callback.requestSuccess()
                    }
                }
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        // Must be assigned before showSwitchDialog, because the dialog's confirm
                        // button reads permissionsList when it is tapped.
                        permissionsList = permissions
                        showSwitchDialog(activity,
                            R.string.permission_bluetooth,
                            R.string.permission_bluetooth_tip)
                    }
                }
            })
    }

    /**
     * 请求位置权限
     */
    fun requestLocationPermission(activity: Activity, callback: RequestPermissionCallback) {

        // Same flow as the Bluetooth request, for the coarse and fine pair that
        // checkLocationPermission tests.
        XXPermissions.with(activity)
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        callback.requestSuccess()
                    }
                }
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        permissionsList = permissions
                        showSwitchDialog(activity,
                            R.string.permission_location,
                            R.string.permission_location_tip)
                    }
                }
            })
    }

    fun requestCameraStorePermission(activity: Activity, callback: RequestPermissionCallback) {
        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.CAMERA)
        // On API 30+ the brasavel-live flavor asks for MANAGE_EXTERNAL_STORAGE. Otherwise the
        // READ/WRITE pair is requested, matching checkStoragePermission.
        if(isFlavorBrasavelLive()) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            }else{
                permissions.add( Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }else {
            permissions.add( Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // The request list holds CAMERA plus either one storage permission or two, depending on
        // flavor and API level.
        XXPermissions.with(activity)
            .permission(permissions)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        callback.requestSuccess()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        permissionsList = permissions
                        // Camera takes priority, and the return ensures at most one dialog
                        // appears. permissionsList still holds every denied permission, including
                        // any storage ones, so settings is opened for all of them.
                        if(permissions.contains(Manifest.permission.CAMERA)){
                            showSwitchDialog(activity,
                                R.string.permission_camera,
                                R.string.permission_camera_tip)
                            return
                        }

                        // Which storage denial triggers the dialog must match the permissions
                        // added above: MANAGE_EXTERNAL_STORAGE for brasavel-live (READ or WRITE
                        // below API 30), READ or WRITE for the rest.
                        if(isFlavorBrasavelLive()) {
                            if(permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                                || permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)){
                                showSwitchDialog(activity,
                                    R.string.permission_store,
                                    R.string.permission_store_tip)
                            }
                        }else{
                            if(permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)){
                                showSwitchDialog(activity,
                                    R.string.permission_store,
                                    R.string.permission_store_tip)
                            }
                        }

                    }
                }
            })
    }


    fun requestStorePermission(activity: Activity, callback: RequestPermissionCallback) {

        val permissions = mutableListOf<String>()
        // The list built here must mirror checkStoragePermission: MANAGE_EXTERNAL_STORAGE for the
        // live flavor on API 30+, otherwise the READ/WRITE pair.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if(isFlavorBrasavelLive()){
                permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            }else {
                permissions.add( Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }else{
            permissions.add( Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        // requestSuccess requires all of the listed storage permissions; for example, granting
        // WRITE but not READ gives no callback.
        XXPermissions.with(activity)
            .permission(permissions)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        callback.requestSuccess()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        permissionsList = permissions
                        // For brasavel-live below API 30 the READ/WRITE pair is requested, so a
                        // READ or WRITE denial shows the dialog as well as a
                        // MANAGE_EXTERNAL_STORAGE denial.
                        if(isFlavorBrasavelLive()) {
                            if(permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                                || permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)){
                                showSwitchDialog(activity,
                                    R.string.permission_store,
                                    R.string.permission_store_tip)
                            }
                        }else{
                                if(permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    || permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)){
                                    showSwitchDialog(activity,
                                        R.string.permission_store,
                                        R.string.permission_store_tip)
                                }
                            }

                        }



                }
            })
    }

    fun requestCameraPermission(activity: Activity, callback: RequestPermissionCallback) {

        // The storage-free counterpart of requestCameraStorePermission, with the same
        // single-dialog handling for CAMERA.
        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.CAMERA)
        XXPermissions.with(activity)
            .permission(permissions)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        callback.requestSuccess()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        permissionsList = permissions
                        if(permissions.contains(Manifest.permission.CAMERA)){
                            showSwitchDialog(activity,
                                R.string.permission_camera,
                                R.string.permission_camera_tip)
                        }

                    }
                }
            })
    }

    /**
     * 请求电话权限
     */
    fun requestPhonePermission(activity: Activity, callback: RequestPermissionCallback) {
        // Five permissions are requested together. Only the first three decide success, as the
        // check in onGranted below shows.
        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.CALL_PHONE)
        permissions.add(Manifest.permission.READ_CALL_LOG)
        permissions.add(Manifest.permission.READ_PHONE_STATE)
        permissions.add(Manifest.permission.ANSWER_PHONE_CALLS)
        permissions.add(Manifest.permission.READ_CONTACTS)
        XXPermissions.with(activity)
            .permission(permissions)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // && binds tighter than ||, so this reads as (CALL_PHONE && READ_CALL_LOG &&
                    // READ_PHONE_STATE) || all. For example, if contacts is denied but those three
                    // are in the granted list, requestSuccess still fires.
                    if (permissions.contains(Manifest.permission.CALL_PHONE)
                        && permissions.contains(Manifest.permission.READ_CALL_LOG)
                        && permissions.contains(Manifest.permission.READ_PHONE_STATE)
                        || all) {
                        callback.requestSuccess()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        PermissionUtils.permissionsList = permissions
                        // Dialog priority is READ_PHONE_STATE, then READ_CALL_LOG, then
                        // ANSWER_PHONE_CALLS, and each return stops after the first match. A
                        // permanent denial of only CALL_PHONE or READ_CONTACTS stores the list but
                        // shows no dialog.
                        if(permissions.contains(Manifest.permission.READ_PHONE_STATE)){
                            showSwitchDialog(activity,
                                R.string.permission_call_phone,
                                R.string.permission_call_phone_tip)
                            return
                        }
                        if(permissions.contains(Manifest.permission.READ_CALL_LOG)){
                            showSwitchDialog(activity,
                                R.string.permission_call_log,
                                R.string.permission_call_log_tip)
                            return
                        }
                        if(permissions.contains(Manifest.permission.ANSWER_PHONE_CALLS)){
                            showSwitchDialog(activity,
                                R.string.permission_answer_phone,
                                R.string.permission_answer_phone_tip)
                            return
                        }



                    }
                }
            })
    }

    /**
     * 请求信息权限
     */
    fun requestSMSPermission(activity: Activity, callback: RequestPermissionCallback) {

        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.RECEIVE_SMS)
        permissions.add(Manifest.permission.READ_CONTACTS)
        XXPermissions.with(activity)
            .permission(permissions)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Success depends on RECEIVE_SMS alone, so a denied READ_CONTACTS does not
                    // block requestSuccess.
                    if (permissions.contains(Manifest.permission.RECEIVE_SMS)) {
                        callback.requestSuccess()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        PermissionUtils.permissionsList = permissions
                        if(permissions.contains(Manifest.permission.RECEIVE_SMS)){
                            // Unlike the other request flows, this opens the settings page
                            // directly with no explanatory dialog, using the list stored on the
                            // line above.
                            XXPermissions.startPermissionActivity(activity, PermissionUtils.permissionsList)
                        }

                    }
                }
            })
    }

    /**
     * 请求通讯录权限
     */
    fun requestContactsPermission(activity: Activity, callback: RequestPermissionCallback) {

        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.READ_CONTACTS)
        // Same single-permission pattern as requestCameraPermission, with contact strings in the
        // dialog.
        XXPermissions.with(activity)
            .permission(permissions)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        callback.requestSuccess()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        PermissionUtils.permissionsList = permissions
                        if(permissions.contains(Manifest.permission.READ_CONTACTS)){
                            showSwitchDialog(activity,
                                R.string.permission_contact,
                                R.string.permission_contact_tip)
                        }

                    }
                }


            })
    }

    /**
     * 请求电话状态权限
     */
    fun requestReadPhoneStatus(activity: Activity, callback: RequestPermissionCallback) {
        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.READ_PHONE_STATE)
        // Reuses the call_phone title and tip strings, the same ones requestPhonePermission shows
        // for a READ_PHONE_STATE denial.
        XXPermissions.with(activity)
            .permission(permissions)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        callback.requestSuccess()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        PermissionUtils.permissionsList = permissions
                        if(permissions.contains(Manifest.permission.READ_PHONE_STATE)){
                            showSwitchDialog(activity,
                                R.string.permission_call_phone,
                                R.string.permission_call_phone_tip)
                        }

                    }
                }
            })
    }

    fun showSwitchDialog(activity: Activity, title: Int, content: Int) {
        // The layout must contain the four view ids looked up below; a missing id would make the
        // following property assignments fail at runtime.
        val contentView = LayoutInflater.from(activity).inflate(R.layout.common_dialog_layout, null)
        val dialogTitle = contentView.findViewById<AppCompatTextView>(R.id.dialog_title_tv)
        val dialogContent = contentView.findViewById<AppCompatTextView>(R.id.dialog_content_tv)
        val confirmBtn = contentView.findViewById<AppCompatTextView>(R.id.confirm_btn)
        val cancelBtn = contentView.findViewById<AppCompatTextView>(R.id.cancel_btn)
        // The builder is themed with R.style.dialog. The content view replaces the standard
        // AlertDialog title and buttons, so all text comes from the resource ids passed in.
        val builder = AlertDialog.Builder(activity, R.style.dialog)
        builder.setView(contentView)
        dialogTitle.text = activity.resources.getString(title)
        dialogTitle.setTextColor(ContextCompat.getColor(activity, R.color.blue_007))
        dialogContent.text = activity.resources.getString(content)
        confirmBtn.text = activity.resources.getString(R.string.commond_yes)
        confirmBtn.setBackgroundResource(R.drawable.btn_blue_shape)
        val dialog = builder.create()
        confirmBtn.setOnClickListener {
            // Reads permissionsList at tap time, not when the dialog was built, then dismisses.
            // Cancel only dismisses, and no callback is made either way.
            XXPermissions.startPermissionActivity(activity, permissionsList)
            dialog.dismiss()
        }
        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 显示敏感信息权限申请提醒dialog
     */
    fun showSensitiveDialog(activity: Activity) {
        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.common_dialog_two, null)
        val dialogTitle =
            contentView.findViewById<AppCompatTextView>(R.id.dialog_title_tv)
        val dialogContent =
            contentView.findViewById<AppCompatTextView>(R.id.dialog_content_tv)
        val confirmBtn =
            contentView.findViewById<AppCompatTextView>(R.id.confirm_btn)
        val cancelBtn =
            contentView.findViewById<AppCompatTextView>(R.id.cancel_btn)
        val builder = AlertDialog.Builder(activity, R.style.dialog)
        builder.setView(contentView)

        dialogTitle.text = activity.resources.getString(R.string.permission_read_contact)

        val content = activity.resources.getString(R.string.permission_read_contact_content)


        // The content resource is used as a format string with the app name as its argument, so it
        // should hold a placeholder for that name.
        dialogContent.text = String.format(content,activity.resources.getString(R.string.app_name))


        val dialog = builder.create()
        confirmBtn.setOnClickListener {
            dialog.dismiss()
            // The dialog is dismissed before the request starts, so the system permission prompt
            // is not shown behind it.
            PermissionUtils.requestSensitivePermission(activity)
        }
        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }


    fun requestSensitivePermission(activity: Activity) {
        // Requests the union of the phone, SMS and contacts permissions, six in all, in one call.
        // Unlike the other request methods it takes no callback, does not touch permissionsList
        // and shows no switch dialog.
        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.CALL_PHONE)
        permissions.add(Manifest.permission.READ_CALL_LOG)
        permissions.add(Manifest.permission.READ_PHONE_STATE)
        permissions.add(Manifest.permission.ANSWER_PHONE_CALLS)
        permissions.add(Manifest.permission.RECEIVE_SMS)
        permissions.add(Manifest.permission.READ_CONTACTS)
        XXPermissions.with(activity)
            .permission(permissions)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {

                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {

                }
            })
    }

}
