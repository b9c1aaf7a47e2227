/*
 * Shows an app-update dialog from an AppUpdateInfo and, on confirm, either opens Google Play or
 * downloads the APK into an "apk" folder on external storage and installs it. showAppUpdateDialog
 * calls showDialog, which inflates the layout, wires the buttons and shows the dialog. The
 * download button leads to onDownApk, which installs an already saved file or starts
 * DownloadManager, whose progressChanged and progressCompleted callbacks drive the progress bar
 * and the install. urgadeDialog, the layouts, savePath and fileName are set in showDialog and the
 * button handler, so showDialog must run before onDownApk or any download callback. The optional
 * listener is told about cancel, start, completion and the install-permission detour.
 */
package com.brasavel.connect.setting.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.brasavel.connect.R
import com.brasavel.connect.callback.RequestPermissionCallback
import com.brasavel.connect.isFlavorBrasavelLive
import com.brasavel.connect.setting.entity.AppUpdateInfo
import com.brasavel.connect.util.DownloadManager
import com.brasavel.connect.util.PermissionUtils
import com.valrono.commonlib.util.AppUtil
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.FileUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.ScreenUtils
import com.valrono.commonlib.util.StringUtils
import android.content.DialogInterface
import java.io.File

class AppVersionUrgadeUtils(
    val mActivity: Activity,
    val launcher: ActivityResultLauncher<Intent>
) : DownloadManager.ProgressListener {
    /**
     * Set to true only when the settings link in the install tips is tapped; nothing in this class
     * clears it.
     */
    var isClickSetting: Boolean = false
    private var appUpdateInfo: AppUpdateInfo? = null
    /**
     * Assigned only by showDialog with non-null data; onDownApk or progressCompleted before that
     * throw UninitializedPropertyAccessException.
     */
    lateinit var urgadeDialog: AlertDialog
    private lateinit var upgradeLt: LinearLayout
    private lateinit var downLt: LinearLayout
    private var progressBar: ProgressBar? = null
    private var downloadManager = DownloadManager()
    /**
     * Stays empty until the download button passes the storage check, so onDownApk relies on that
     * handler having run first.
     */
    var savePath = ""
    /**
     * Built in showDialog as app name, "_" and version name plus ".apk". For example, "Foo" and
     * "2.1" give "Foo_2.1.apk", so a finished download of the same version is found again and
     * reused by onDownApk.
     */
    private var fileName = ""
    private var appVersionUrgadeUtilsListener: AppVersionUrgadeUtilsListener? = null

    /**
     * Registers this instance so DownloadManager reports progress and completion here.
     */
    init {
        downloadManager.setProgressListener(this)
    }

    fun showAppUpdateDialog(appUpdateInfo: AppUpdateInfo?) {
        this.appUpdateInfo = appUpdateInfo
        showDialog(appUpdateInfo)
    }

    /**
     * With null data nothing is built or shown, and the lateinit views stay unset.
     */
    fun showDialog(data: AppUpdateInfo?) {
        data?.apply {
            fileName = mActivity.resources.getString(R.string.app_name) + "_" + data?.name + ".apk"
            val view: View = LayoutInflater.from(mActivity).inflate(R.layout.app_version_ugrade, null)
            upgradeLt = view.findViewById(R.id.upgrade_lt)
            val versionUrgradeName = view.findViewById<AppCompatTextView>(R.id.version_urgrade_name)
            val lastVersionName = view.findViewById<AppCompatTextView>(R.id.last_version)
            val downBtn = view.findViewById<AppCompatTextView>(R.id.down_btn)
            val cancelBtn = view.findViewById<AppCompatTextView>(R.id.cancel_btn)
            val installTv = view.findViewById<AppCompatTextView>(R.id.install_tv)
            downLt = view.findViewById(R.id.upgrade_down_lt)
            progressBar = view.findViewById(R.id.progressBar)
            // In the live flavor the button downloads in-app and a tip with a settings link is
            // shown; otherwise the button only confirms and opens Google Play.
            isFlavorBrasavelLive().let {
                if (it) {
                    downBtn.text =
                        mActivity.resources.getString(R.string.version_urgrade_download)
                    installTv.visibility = View.VISIBLE
                    val installTips =
                        mActivity.resources.getString(R.string.version_local_urgrade)
                    val settingText = mActivity.resources.getString(R.string.version_setting)
                    var ssb = SpannableStringBuilder(installTips)
                    // Both span ranges are found with indexOf, so the version_local_urgrade text
                    // must contain the version_setting text. A missing match gives -1 and an
                    // invalid range.
                    ssb.setSpan(
                        StyleSpan(8),

                        (installTips.indexOf(settingText)),

                        installTips.indexOf(settingText) + settingText.length,

                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE

                    )
                    ssb.setSpan(

                        object : ClickableSpan() {
                            // Dismissing here also fires the dismiss listener, so cancelUrgade is
                            // reported before the settings screen opens; its result returns
                            // through the launcher's callback.
                            override fun onClick(widget: View) {
                                urgadeDialog.dismiss()
                                isClickSetting = true
                                launcher.launch(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES))
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = ContextCompat.getColor(mActivity, R.color.red_ff00)
                                ds.isUnderlineText = true  //设置超链接下划线
                            }

                        },
                        installTips.indexOf(settingText),
                        installTips.indexOf(settingText) + settingText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

                    )

                    // The transparent highlight hides the tap flash, and LinkMovementMethod is
                    // what lets the ClickableSpan receive clicks at all.
                    installTv.highlightColor = 0;
                    installTv.text = ssb;
                    installTv.movementMethod = LinkMovementMethod.getInstance();
                } else {
                    downBtn.text = mActivity.resources.getString(R.string.commond_confirm)
                    installTv.visibility = View.GONE
                }
            }
            urgadeDialog = AlertDialog.Builder(mActivity, R.style.dialog).setView(view).create()
            versionUrgradeName.text =
                mActivity.resources.getString(R.string.version_urgrade_name) + mActivity.resources.getString(
                    R.string.app_name
                )
            if (StringUtils.isNoEmpty(name)) {
                lastVersionName.text =
                    mActivity.resources.getString(R.string.version_last) + data?.name
            }
            // When upgradeType is 4, the dialog can't be closed by the cancel button, by an
            // outside touch or by back. Other types allow the cancel button and back but not
            // outside touches.
            if (upgradeType == 4) {
                cancelBtn.visibility = View.GONE
                urgadeDialog.setCanceledOnTouchOutside(false)  //防止外部点击取消
                urgadeDialog.setCancelable(false) //按返回键不能取消
            } else {
                cancelBtn.visibility = View.VISIBLE
                urgadeDialog.setCanceledOnTouchOutside(false)  //防止外部点击取消
            }
            // The live-flavor steps are: storage permission, create the apk folder, then on
            // Android O and later check the install-sources permission. Without it, the dialog
            // closes and the settings screen opens, and the user must start the update again
            // afterwards.
            downBtn.setOnClickListener {
                isFlavorBrasavelLive().let {
                    if (it) {
                        if (PermissionUtils.checkStoragePermission()) {
                            savePath = FileUtil.getSDPath(mActivity) + "/apk/"
                            FileUtil.checkExistAndCreate(savePath)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val canRequestPackageInstalls =
                                    mActivity.packageManager.canRequestPackageInstalls()
                                if (canRequestPackageInstalls) {
                                    onDownApk(url)
                                } else {
                                    urgadeDialog.dismiss()
                                    launcher.launch(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES))
                                    appVersionUrgadeUtilsListener?.openInstallPermission()
                                }
                            } else {
                                onDownApk(url)
                            }
                        } else {
                            // Runs the same steps as above once permission is granted. No denial
                            // branch is handled here, so a refusal leaves the dialog as it was.
                            PermissionUtils.requestStorePermission(
                                mActivity,
                                object : RequestPermissionCallback {
                                    override fun requestSuccess() {
                                        savePath = FileUtil.getSDPath(mActivity) + "/apk/"
                                        FileUtil.checkExistAndCreate(savePath)
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            val canRequestPackageInstalls =
                                                mActivity.packageManager.canRequestPackageInstalls()
                                            if (canRequestPackageInstalls) {
                                                onDownApk(url)
                                            } else {
                                                urgadeDialog.dismiss()
                                                launcher.launch(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES))
                                                appVersionUrgadeUtilsListener?.openInstallPermission()
                                            }
                                        } else {
                                            onDownApk(url)
                                        }
                                    }
                                })
                        }
                    } else {
                        AppUtil.openGooglePlay(mActivity)
                    }
                }

            }
            cancelBtn.setOnClickListener {
                urgadeDialog.dismiss()
            }
            // Every dismissal reports cancelUrgade, including the ones from the settings link, the
            // permission detour and a successful install.
            urgadeDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface?) {
                    LogUtils.d("AppVersionUrgadeUtils showDialog onDismiss")
                    appVersionUrgadeUtilsListener?.cancelUrgade()
                }

            })
            urgadeDialog.show()
            // Window attributes are changed after show(), since the window is sized then. For
            // example, a 1080 px screen at density 3 gets 1080 - 78 = 1002 px width.
            val attributes = urgadeDialog.window!!.attributes
            attributes.width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(mActivity, 26.0f)
            urgadeDialog.window!!.attributes = attributes
        }
    }

    /**
     * Opens this package's unknown-sources settings with request code 2000, so the result arrives
     * in the activity's onActivityResult and not the launcher.
     */
    private fun startInstallPermission() {
        val packageURI: Uri = Uri.parse("package:" + mActivity.packageName)
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        mActivity.startActivityForResult(intent, 2000)
    }

    /**
     * Checks for savePath + fileName first. An existing file is installed at once with no
     * download; otherwise the dialog switches from the upgrade layout to the progress layout.
     */
    fun onDownApk(downloadUrl: String) {
        val file: File = File(savePath + fileName)
        val exits: Boolean = file.exists()
        if (exits) {
            urgadeDialog.setCancelable(true)
            urgadeDialog.dismiss()
            AppUtil.installApp(mActivity, file.path)
            appVersionUrgadeUtilsListener?.downApkComplete()
        } else {
            // Back can't close the dialog while downloading; progressCompleted makes it cancelable
            // again.
            urgadeDialog.setCancelable(false)
            upgradeLt.visibility = View.GONE
            downLt.visibility = View.VISIBLE
            downloadManager.start(downloadUrl, savePath, fileName)
            appVersionUrgadeUtilsListener?.startDownApk()
        }
    }

    /**
     * Only delegates; the progress layout stays visible while paused.
     */
    fun pauseDown() {
        downloadManager.pause()
    }

    fun reStartDown() {
        downloadManager.reStart()
    }

    /**
     * Called by DownloadManager; the value is applied as is, so its scale must match the bar's
     * max.
     */
    override fun progressChanged(progress: Int) {
        progressBar?.progress = progress
    }

    /**
     * An empty path leaves the dialog open with no install, yet downApkComplete is still reported.
     */
    override fun progressCompleted(fileAbsolutePath: String) {
        urgadeDialog.setCancelable(true)
        if (StringUtils.isNoEmpty(fileAbsolutePath)) {
            urgadeDialog.dismiss()
            AppUtil.installApp(mActivity, fileAbsolutePath)
        }
        appVersionUrgadeUtilsListener?.downApkComplete()
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setAppVersionUrgadeUtilsListener(listener: AppVersionUrgadeUtilsListener) {
        appVersionUrgadeUtilsListener = listener
    }

    /**
     * Callbacks for the update flow: dismissal, download start, install hand-off and the redirect
     * to install-permission settings.
     */
    interface AppVersionUrgadeUtilsListener {
        fun cancelUrgade()

        fun downApkComplete()

        fun startDownApk()

        fun openInstallPermission()
    }
}
