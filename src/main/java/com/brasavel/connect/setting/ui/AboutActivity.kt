/*
 * Builds the app's About screen, which shows the app version, logo and footer text, plus a link
 * whose privacy-policy URL is fetched through the presenter and opened in WebViewActivity. The
 * check-update button either asks the presenter for an update or opens Google Play. An available
 * update is handed to AppVersionUrgadeUtils, and isHasAppUpdate then pauses and restarts the
 * download with onPause and onResume. Double-tapping the logo opens a build-information dialog,
 * and the Bt3 listener callbacks only write logs.
 */
package com.brasavel.connect.setting.ui

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.activity.ui.WebViewActivity
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.getAboutTipText
import com.brasavel.connect.getAppLogo
import com.brasavel.connect.setting.contract.AboutContract
import com.brasavel.connect.setting.entity.AppUpdateInfo
import com.brasavel.connect.setting.entity.PriveProtocolInfo
import com.brasavel.connect.setting.presenter.AboutPresenter
import com.brasavel.connect.setting.utils.AppVersionUrgadeUtils
import com.brasavel.connect.util.DoubleClickListener
import com.yc.pedometer.info.DeviceBt3StateInfo
import com.yc.pedometer.listener.DeviceBt3Listener
import com.valrono.commonlib.util.AppUtil
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.ScreenUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

class AboutActivity : BaseActivity(), AboutContract.View,
    AppVersionUrgadeUtils.AppVersionUrgadeUtilsListener,
    DeviceBt3Listener {
    /**
     * Last update answer from the presenter; it is stored but not read again in this class.
     */
    private var appUpdateInfo: AppUpdateInfo? = null
    /**
     * Built in initView, so the lifecycle methods and the launcher callback may touch it only
     * after initView has run.
     */
    private lateinit var appVersionUrgadeUtils: AppVersionUrgadeUtils
    /**
     * True from startDownApk until cancelUrgade or downApkComplete, and gates pausing and resuming
     * the download.
     */
    private var isHasAppUpdate = false
    /**
     * Stays empty until the presenter returns at least one protocol entry, and while empty the
     * privacy link does nothing.
     */
    private var privateProtocolUrl = ""
    /**
     * Set only when an update with status 1 arrives, and read by the launcher callback to start
     * the download.
     */
    private var apkUrl = ""

    /**
     * Each call builds and attaches a new AboutPresenter, so initView and the update button each
     * work through their own instance.
     */
    public override fun getPresenter(): AboutPresenter {
        val presenter: AboutPresenter = AboutPresenter(this)
        presenter.attach(this)
        return presenter
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.title_tv).text = resources.getString(R.string.setting_about)
        // The launcher is handed in so the updater can start an activity whose result comes back
        // to the launcher callback below.
        appVersionUrgadeUtils = AppVersionUrgadeUtils(this, launcher)
        appVersionUrgadeUtils.setAppVersionUrgadeUtilsListener(this)
        findViewById<AppCompatTextView>(R.id.privacy_policy).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<AppCompatTextView>(R.id.version_name_tv).text =
            getResourcesString(R.string.commond_version) + AppUtil.getVerName(this)
        // The answer arrives in getPriveProtocolSuccessful or getPriveProtocolFailure.
        getPresenter().getPriveProtocol("1")
        findViewById<AppCompatImageView>(R.id.about_logo).setImageResource(getAppLogo())
        findViewById<AppCompatTextView>(R.id.bottom_tv).text = getResourcesString(getAboutTipText())
        // DoubleClickListener calls onDoubleClick, so a single tap on the logo does not open the
        // version dialog.
        findViewById<AppCompatImageView>(R.id.about_logo).setOnClickListener(object :
            DoubleClickListener() {
            override fun onDoubleClick(v: View) {
                showAppVersionDialog()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Only an in-progress download is restarted, so a fresh visit with no update does not
        // touch the updater.
        if (isHasAppUpdate) {
            appVersionUrgadeUtils.reStartDown()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isHasAppUpdate) {
            appVersionUrgadeUtils.pauseDown()
        }
    }

    override fun getPriveProtocolSuccessful(data: MutableList<PriveProtocolInfo>?) {
        // Only the first entry's url is used, and null or empty data leaves the privacy link
        // inactive.
        if (data != null && ListUtil.isNoEmpty<PriveProtocolInfo?>(data)) {
            privateProtocolUrl = data[0].url
        }
    }

    override fun getPriveProtocolFailure(msg: String) {
    }

    override fun checkAppUpdateSuccessful(data: AppUpdateInfo?) {
        appUpdateInfo = data
        if (data != null) {
            // Status 1 is treated as an update being available, any other status shows the
            // no-update toast, and null data does nothing.
            if (data.status == 1) {
                apkUrl = data.url
                appVersionUrgadeUtils.showAppUpdateDialog(data)
            } else {
                ToastUtil.showShortToast(R.string.version_no_update)
            }
        }
    }

    override fun checkAppUpdateFailure(msg: String) {
    }

    override fun showLoading(isShow: Boolean, resId: Int) {
        // Forwards to the base-class overload, which takes its arguments in the reverse order.
        showLoading(resId, isShow)
    }

    override fun startDownApk() {
        isHasAppUpdate = true
    }

    override fun cancelUrgade() {
        isHasAppUpdate = false
    }

    override fun downApkComplete() {
        isHasAppUpdate = false
    }

    override fun openInstallPermission() {
    }

    override fun initData() {
    }

    public override fun getLayoutId(): Int {
        return R.layout.act_about
    }

    public override fun initParmas(savedInstanceState: Bundle?) {
    }

    @OnClick(R.id.title_left_img, R.id.privacy_policy, R.id.check_update_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.title_left_img -> finish()
            // Opens the policy only once a URL has arrived, passing the title and URL under the
            // "web_title" and "web_url" extras.
            R.id.privacy_policy -> if (StringUtils.isNoEmpty(privateProtocolUrl)) {
                val intent = Intent(this, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("web_title", getResourcesString(R.string.commond_privacy))
                bundle.putString("web_url", privateProtocolUrl)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            // Build-time channel check: only the "umeoxlive" channel uses the in-app updater
            R.id.check_update_btn -> if ("umeoxconnect" == "umeoxlive") {
                // Two string literals are compared here, so this call is not reached and the else
                // branch opens Google Play.
                getPresenter().checkAppUpdate()
            } else {
                AppUtil.openGooglePlay(this)
            }
        }
    }

    private fun showAppVersionDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.app_version_dialog, null)

        val versionTv = view.findViewById<AppCompatTextView>(R.id.version_tv)
        val appIdTv = view.findViewById<AppCompatTextView>(R.id.app_id_tv)
        val serverTv = view.findViewById<AppCompatTextView>(R.id.server_tv)
        val releaseTv = view.findViewById<AppCompatTextView>(R.id.release_tv)
        val clientTv = view.findViewById<AppCompatTextView>(R.id.client_tv)
        val okBtn = view.findViewById<AppCompatTextView>(R.id.ok_btn)

        // The dialog cannot be dismissed by a back press or an outside touch, so only the OK
        // button closes it.
        val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.dialog)
        builder.setView(view)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        versionTv.text = "${AppUtil.getVerName(this)}_8"
        appIdTv.text = AppUtil.getAppPackageName(this)
        // The literal URL contains "api-gw", so the label shown is "release server".
        serverTv.setText(if ("https://api-gw-eu.service.example/".contains("api-gw")) "release server" else "test server")
        releaseTv.text = "2023-01-03 16:43:31"
        clientTv.text = "22059123"

        okBtn.setOnClickListener {
            dialog.dismiss()
        }

        // The window attributes are changed after show(), and then written back so that the
        // centred gravity and the width take effect.
        dialog.show()
        val window = dialog.window
        val attributes = window!!.attributes
        attributes.gravity = Gravity.CENTER
        // For example, on a 1080 px wide screen where dip2px turns 30 dp into 90 px, the dialog is
        // 990 px wide.
        attributes.width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(this, 30f)
        dialog.window!!.attributes = attributes
    }

    /**
     * The launcher is registered in a property initializer, which runs while the activity is
     * constructed and so before it starts, as registerForActivityResult requires.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (!appVersionUrgadeUtils.isClickSetting) {
                // If install permission is now granted and an APK URL is known, the download
                // starts; otherwise nothing happens.
                if (this@AboutActivity.getPackageManager()
                        .canRequestPackageInstalls() && StringUtils.isNoEmpty(apkUrl)
                ) {
                    appVersionUrgadeUtils.onDownApk(
                        apkUrl
                    )
                }
            } else {
                // When isClickSetting is true, the result is consumed once and the flag is reset,
                // so the next result is handled normally.
                appVersionUrgadeUtils.isClickSetting = false
            }
        }

    /**
     * Only logs the switch result and status, with no change to the screen.
     */
    override fun onDeviceBt3Switch(result: Boolean, status: Int) {
        LogUtils.d("AboutActivity onDeviceBt3Switch result = $result , status = $status")
    }

    override fun onDeviceBt3State(info: DeviceBt3StateInfo?) {
        LogUtils.d("AboutActivity onDeviceBt3State")
        // A null info produces only the entry log, and switch, pairing and connection values other
        // than 0 or 1 are left out of the per-field logs.
        info?.let {
            LogUtils.d("AboutActivity onDeviceBt3State deviceNameBt3 = " + info.deviceNameBt3 + " , deviceAddressBt3 = " + info.deviceAddressBt3
                    + " ,  deviceBtSwitch = " + info.deviceBtSwitch + " ,  deviceBtPairingStatus = " + info.deviceBtPairingStatus + ",  deviceBtConnectStatus = " + info.deviceBtConnectStatus)
            if (it.deviceBtSwitch == 1) {
                LogUtils.d("AboutActivity onDeviceBt3State Bt 3.0 的开关状态 = 开")
            } else if (it.deviceBtSwitch == 0) {
                LogUtils.d("AboutActivity onDeviceBt3State Bt 3.0 的开关状态 = 关")
            }
            if (it.deviceBtPairingStatus == 1) {
                LogUtils.d("AboutActivity onDeviceBt3State Bt 3.0 的配对状态 = 已配对")
            } else if (it.deviceBtPairingStatus == 0) {
                LogUtils.d("AboutActivity onDeviceBt3State Bt 3.0 的配对状态 = 未配对")
            }
            if (it.deviceBtConnectStatus == 1) {
                LogUtils.d("AboutActivity onDeviceBt3State Bt 3.0 的连接状态 = 已连接")
            } else if (it.deviceBtConnectStatus == 0) {
                LogUtils.d("AboutActivity onDeviceBt3State Bt 3.0 的连接状态 = 未连接")
            }
        }
    }
}
