/*
 * Drives a device firmware upgrade screen. On setup it resets the Updates OTA state, shows the
 * current device version and asks the presenter whether newer firmware exists. A successful check
 * stores the file URL, MD5 and size and reveals the upgrade section. The upgrade button hands
 * these to FirmwareUpdatesUtils, which reports progress and completion through a main-thread
 * Handler. The first zero-progress message opens the progress popup, sets isTransfer to block back
 * navigation and starts a one-second watchdog that counts down while progress stalls. Success or
 * failure dismisses the popup, stops the watchdog and clears both flags.
 */
package com.brasavel.connect.setting.ui

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.activity.entity.DeviceTokenInfo
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.setting.contract.FirmwareUpgradeContract
import com.brasavel.connect.setting.entity.FirmwareVersionInfo
import com.brasavel.connect.setting.presenter.FirmwareUpgradePresenter
import com.brasavel.connect.setting.request.FirmwareVersionRequest
import com.brasavel.connect.setting.utils.FirmwareUpdatesUtils
import com.brasavel.connect.setting.widget.FirmwareUpgradePopup
import com.yc.pedometer.update.Updates
import com.yc.pedometer.utils.SPUtil
import com.valrono.commonlib.base.BaseApplication
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.ScreenUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

import kotlinx.android.synthetic.main.act_firmware_upgrade.*

/**
 * 设备升级
 */
class FirmwareUpgradeActivity : BaseActivity(), FirmwareUpgradeContract.View,
    FirmwareUpdatesUtils.FirmwareUpdatesListener {

    // Makes sure repeated zero-progress messages open the popup only once; it is reset on success
    // or failure.
    private var isStart: Boolean = false
    private var deviceId = ""
    private var productKey = ""
    private var deviceToken = ""
    private var macAddress = ""
    private var firmwareUpdatesUtils: FirmwareUpdatesUtils? = null
    private lateinit var firmwareUpgradePopup: FirmwareUpgradePopup
    private var handler: Handler? = null
    // True from startUpdate until updateSuccess or updateFail; while set, both the title back icon
    // and the hardware back key are ignored.
    private var isTransfer = false

    //固件升级
    private var fileUrl: String = ""
    // Together with serviceFileSize and fileUrl, filled only by a check response with status 1 and
    // passed unchanged to upgradeFirmware.
    private var serviceFileMD5: String = ""
    private var serviceFileSize: String = ""
    // Last popup progress seen by the watchdog runnable, compared with
    // firmwareUpgradePopup.mProgress on each tick.
    private var mProgress: Int = 0
    private var exitAppDialog: AlertDialog? = null
    // Remaining one-second ticks without progress before the disconnect dialog appears; set back
    // to 30 whenever progress advances.
    private var countDownNum: Int = 30

    override fun getPresenter(): FirmwareUpgradePresenter =
        FirmwareUpgradePresenter(this).apply { attach(this@FirmwareUpgradeActivity) }

    override fun getLayoutId(): Int = R.layout.act_firmware_upgrade

    override fun initView() {
        title_tv.text = resources.getString(R.string.device_upgrade)
        initHandler()
        val context = this@FirmwareUpgradeActivity
        // Reset comes before init so state from an earlier OTA session does not carry into this
        // screen.
        Updates.getInstance(context).resetRKOTA()
        Updates.getInstance(context).initRKOTA()

        firmwareUpgradePopup = FirmwareUpgradePopup(this@FirmwareUpgradeActivity)
        current_version_tv.text = BlueToothCode.getDeviceTestVersion()
        // The request uses whatever deviceId holds at this point, and initParmas is what fills it.
        checkFirmwareUpdate()
    }

    override fun initData() {

    }

    override fun initParmas(bundle: Bundle?) {
        // Both extras are required: a null bundle or a missing key throws here.
        deviceId = bundle!!.getString("device_id") as String
        macAddress = bundle.getString("mac_address") as String
        getDeviceToken(deviceId)
    }

    private fun initHandler() {
        // Bound to the main looper so the view updates in the callbacks run on the UI thread,
        // whatever thread FirmwareUpdatesUtils posts from.
        handler = object : Handler(this@FirmwareUpgradeActivity.mainLooper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    // upgrade finished
                    102 -> {
                        // For the finish message, obj must be a Boolean: true leads to
                        // updateSuccess and false to updateFail.
                        val isUpdateSuccess = msg.obj as Boolean
                        LogUtils.d("FirmwareUpdatesUtils Handler 升级结束 isUpdateSuccess = $isUpdateSuccess")
                        if (isUpdateSuccess) {
                            updateSuccess()
                        } else {
                            updateFail()
                        }
                    }

                    // upgrade progress
                    103 -> {
                        val progress = msg.arg1
                        // Trace: the first 0 calls startUpdate, and a later 0 is ignored while
                        // isStart is set. 57 only moves the popup. 100 moves the popup and then
                        // calls updateSuccess, so success can also be handled again by a later
                        // finish message.
                        when {
                            progress == 0 && !isStart -> {
                                LogUtils.d("FirmwareUpdatesUtils Handler 开始升级 startUpdate progress = $progress")
                                isStart = true
                                startUpdate()
                            }

                            progress != 0 -> {
                                LogUtils.d("FirmwareUpdatesUtils Handler 升级中 updateProgress progress = $progress")
                                updateProgress(progress)
                                if (progress == 100) {
                                    updateSuccess()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun checkFirmwareUpdate() {
        val firmwareVersionRequest =
            FirmwareVersionRequest().apply {
                this.deviceId = this@FirmwareUpgradeActivity.deviceId
                this.version = BlueToothCode.getDeviceTestVersion()
            }

        // The presenter answers through checkFirmwareVersionSuccessful or
        // checkFirmwareVersionFailure.
        getPresenter().checkFirmwareVersion(firmwareVersionRequest)
    }

    private fun getDeviceToken(deviceId: String) {
        getPresenter().getDeviceToken(deviceId)
    }

    @OnClick(R.id.title_back_iv, R.id.upgrade_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.title_back_iv -> {
                // Ignored during a transfer so the screen cannot close mid-upgrade.
                if (!isTransfer) {
                    finish()
                }
            }

            R.id.upgrade_btn -> {
                // Battery at 30 or below shows a toast and stops here; 31 proceeds.
                if (SPUtil.getInstance(ContextHolder.getContext()).bleBatteryValue <= 30) {
                    ToastUtil.showShortToast(getResourcesString(R.string.firmware_tip))
                    return
                }

                // fileUrl stays empty until a check reports a newer version, so before that the
                // button does nothing.
                if (StringUtils.isNoEmpty(fileUrl)) {
                    // This loading indicator stays until startUpdate, updateSuccess or updateFail
                    // hides it.
                    showLoading(true, 0)
                    // Each press builds a new updater that shares this activity's handler for
                    // progress and finish messages.
                    firmwareUpdatesUtils =
                        FirmwareUpdatesUtils(this@FirmwareUpgradeActivity, handler!!).apply {
                            setFirmwareUpdatesListener(this@FirmwareUpgradeActivity)
                        }
                    firmwareUpdatesUtils?.upgradeFirmware(fileUrl, serviceFileMD5, serviceFileSize)
                }
            }
        }
    }

    override fun checkFirmwareVersionSuccessful(data: FirmwareVersionInfo?) {
        // Only status 1 counts as an available update. A null response or any other status leaves
        // the "no upgrade" view and fileUrl unchanged.
        if (data != null && data.status == 1) {
            device_upgrade_none_tv.visibility = View.GONE
            upgrade_tip_lt.visibility = View.VISIBLE
            bottom_upgrade_tip_tv.visibility = View.VISIBLE

            serviceFileMD5 = data.md5
            serviceFileSize = data.size
            fileUrl = data.url

            if (StringUtils.isNoEmpty(data.name)) {
                new_version_tv.text = data.name
            }
            if (StringUtils.isNoEmpty(data.content)) {
                update_content_tv.text = data.content
            }
        }
    }

    override fun checkFirmwareVersionFailure(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    override fun getDeviceTokenSuccessful(data: DeviceTokenInfo?) {
        // Null data keeps the previous token values.
        data?.let {
            productKey = it.productKey
            deviceToken = it.deviceToken
        }
    }

    override fun getDeviceTokenFailure(msg: String) {
    }

    override fun updateFirmwareVersionSuccessful(data: FirmwareVersionInfo?) {
    }

    override fun updateFirmwareVersionFailure(msg: String) {
    }

    override fun showLoading(isShow: Boolean, resId: Int) {
        // Bridges the contract's (isShow, resId) order to the base class overload, which takes
        // (resId, isShow).
        showLoading(resId, isShow)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the updater, clears OTA settings and drops pending progress messages, finish
        // messages and the watchdog, so none of them runs against the destroyed activity.
        firmwareUpdatesUtils?.release()

        Updates.getInstance(this).clearUpdateSetting()

        handler?.let {
            it.removeMessages(103)
            it.removeMessages(102)
            it.removeCallbacks(runnable)
            handler = null
        }

        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Returning true consumes the back key while a transfer is running.
                if (isTransfer) {
                    return true
                } else {
                    return super.onKeyDown(keyCode, event)
                }
            }
            else -> {
                return super.onKeyDown(keyCode, event)
            }
        }
    }

    // Watchdog that reschedules itself each second from startUpdate. If the popup shows 40 and
    // mProgress is 35, the count resets to 30, 40 is recorded and it reschedules. If the popup
    // stays at 40 for 30 ticks, the count reaches 0, the runnable stops and the dialog appears. If
    // the popup value falls below mProgress, neither branch runs and nothing is rescheduled.
    private var runnable: Runnable = object : Runnable {
        override fun run() {
            if (firmwareUpgradePopup!!.mProgress > mProgress) {
                LogUtils.i("xxxx Runnable progress > mProgress countDownNum: $countDownNum")
                countDownNum = 30
                mProgress = firmwareUpgradePopup!!.mProgress
                setCountDown()
            } else if (firmwareUpgradePopup!!.mProgress == mProgress) {
                countDownNum--
                if (countDownNum == 0) {
                    LogUtils.i("xxxx Runnable countDownNum == 0 countDownNum: $countDownNum")
                    handler?.removeCallbacks(this)
                    showExitAppDialog()
                } else {
                    LogUtils.i("xxxx Runnable countDownNum != 0 countDownNum: $countDownNum")
                    setCountDown()
                }
                LogUtils.i("xxxx Runnable progress == mProgress countDownNum: $countDownNum")
            }
        }
    }

    private fun setCountDown() {
        handler?.postDelayed(runnable, 1000)
    }

    // A new dialog is built only when none is showing, so repeated timeouts do not stack dialogs.
    private fun showExitAppDialog() {
        if (exitAppDialog == null) {
            initExitAppDialog()
        } else if (!exitAppDialog!!.isShowing) {
            initExitAppDialog()
        }
    }

    private fun initExitAppDialog() {
        val view = LayoutInflater.from(this@FirmwareUpgradeActivity)
            .inflate(R.layout.common_dialog_single_button_layout, null)
        val dialog_tv = view.findViewById<AppCompatTextView>(R.id.dialog_tv)
        val dialog_content_tv = view.findViewById<AppCompatTextView>(R.id.dialog_content_tv)
        val ok_btn = view.findViewById<AppCompatTextView>(R.id.ok_btn)
        dialog_tv.text = getResourcesString(R.string.commond_waring)
        dialog_content_tv.text = getResourcesString(R.string.upgradeDisconnect_content)
        // The dialog has a single OK button, and setCancelable(false) below means that button is
        // the only way out.
        val builder = AlertDialog.Builder(this@FirmwareUpgradeActivity, R.style.dialog)
        builder.setView(view)
        exitAppDialog = builder.create()
        ok_btn.setOnClickListener {
            exitAppDialog!!.dismiss()
            // OK closes the whole app through BaseApplication, not just this screen.
            BaseApplication.getInstance()!!.exitApp()
        }
        exitAppDialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
            // The width is set after show(). It is the screen width minus 36dp: if 36dp converts
            // to 108px on a 1080px-wide screen, the dialog is 972px wide.
            val lp: WindowManager.LayoutParams = window!!.attributes
            val screenWidth = ScreenUtils.getScreenWidth()
            lp.width = screenWidth - DensityUtils.dip2px(this@FirmwareUpgradeActivity, 36f)
            window!!.attributes = lp
        }
    }

    override fun startUpdate() {
        showLoading(false, 0)
        firmwareUpgradePopup.showAtLocation(main_layout, Gravity.CENTER, 0, 0)
        // From here, back navigation is blocked until updateSuccess or updateFail.
        isTransfer = true
        // Starts the stall watchdog; mProgress still holds its previous value.
        setCountDown()
    }

    override fun updateProgress(progress: Int) {
        // The isFinishing check keeps the popup from being touched once the activity is closing.
        if (!isFinishing) {
            firmwareUpgradePopup.setProgress(progress)
        }
    }

    override fun updateSuccess() {
        if (!isFinishing) {
            showLoading(false, 0)
            // Stopping the watchdog first means the stall dialog cannot appear after completion.
            handler?.removeCallbacks(runnable)
            firmwareUpgradePopup.dismiss()
            isTransfer = false
            // Restores the "no upgrade" layout, since the device now runs the offered version.
            device_upgrade_none_tv.visibility = View.VISIBLE
            upgrade_tip_lt.visibility = View.GONE
            bottom_upgrade_tip_tv.visibility = View.GONE
            isStart = false
        }
    }

    override fun updateFail() {
        if (!isFinishing) {
            showLoading(false, 0)
            // Same teardown as success, except the upgrade section stays visible so the button can
            // be pressed again.
            handler?.removeCallbacks(runnable)
            firmwareUpgradePopup.dismiss()
            ToastUtil.showShortToast(R.string.error_upgradeFailed)
            isTransfer = false
            isStart = false
            // The Updates settings are cleared here, while updateSuccess leaves them until
            // onDestroy.
            Updates.getInstance(this).clearUpdateSetting()
        }
    }
}
