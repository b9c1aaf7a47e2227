/*
 * Shows and edits the settings of one bound watch, whose DeviceInfo arrives serialized in the
 * launch bundle under "device_info". initParmas must have stored that DeviceInfo before initView
 * runs, because initView and most handlers dereference it with !!. Its isConnected flag is the
 * state the screen shares: setDeviceData and setButtonStatus read it, and the
 * connected()/disConnect() callbacks flip it and redraw. Taps either open a sub-screen (some after
 * permission prompts) or drive a Bluetooth connect/disconnect, a rename or a reset. Rename and
 * server reset go through a fresh presenter and finish in the *Successful callbacks, which update
 * the local database and post EventBus events.
 */
package com.brasavel.connect.device.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.bluetooth.BluetoothDevice

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.activity.event.BlueToothCloseEvent
import com.brasavel.connect.activity.event.ResetDeviceEvent
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.BatteryStatusCallback
import com.brasavel.connect.callback.BlueToothICallback
import com.brasavel.connect.callback.BluetoothConnectStatusCallback
import com.brasavel.connect.callback.RequestPermissionCallback
import com.brasavel.connect.camera.Camera2Activity
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.device.contract.DeviceSettingContract
import com.brasavel.connect.device.entity.DeviceInfo
import com.brasavel.connect.device.event.ModifyDeviceEvent
import com.brasavel.connect.device.presenter.DeviceSettingPresenter
import com.brasavel.connect.device.request.ModifyDevNickNameRequest
import com.brasavel.connect.device.utils.BluethoothScanUtils
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.brasavel.connect.device.utils.DeviceUtils
import com.brasavel.connect.isHasHeartRateErr
import com.brasavel.connect.isSuportSetAlarm
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.setting.ui.AlarmActivity
import com.brasavel.connect.setting.ui.ContactsActivity
import com.brasavel.connect.setting.ui.DisturbActivity
import com.brasavel.connect.setting.ui.FirmwareUpgradeActivity
import com.brasavel.connect.setting.ui.HeartRateAlarmActivity
import com.brasavel.connect.setting.ui.NotificationActivity
import com.brasavel.connect.setting.ui.PhysiologyActivity
import com.brasavel.connect.setting.ui.ScreenTimeActivity
import com.brasavel.connect.setting.ui.SedentaryActivity
import com.brasavel.connect.setting.ui.SwitchActivity
import com.brasavel.connect.util.ButtonUtils
import com.brasavel.connect.util.GPSUtils
import com.brasavel.connect.util.GlideUtils
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.util.PermissionUtils
import com.werb.eventbus.EventBus
import com.werb.eventbus.Subscriber
import com.werb.eventbus.ThreadMode
import com.yc.pedometer.sdk.UTESQLOperate
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.ScreenUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil
import kotlinx.android.synthetic.main.act_device_setting.*

class DeviceSettingActivity : BaseActivity(), DeviceSettingContract.View, BatteryStatusCallback, BluetoothConnectStatusCallback, BluethoothScanUtils.BluethoothScanUtilsListener {
    // The device this screen edits. connected() and disConnect() overwrite its isConnected, so
    // after the first callback it follows the live link rather than the value passed in the
    // bundle.
    private var deviceInfo: DeviceInfo? = null
    // Trimmed name from the rename dialog, held from the request until
    // modifyDeviceNickNameSuccessful writes it into the view, deviceInfo and the database.
    private var deviceNickName: String = ""
    private var dataBaseUtil = DataBaseUtils.getInstance()
    private lateinit var userInfo: UserInfo
    private lateinit var deviceSettingUtils: DeviceSettingUtils
    private lateinit var bluethoothScanUtils: BluethoothScanUtils
    private lateinit var blueToothICallback: BlueToothICallback
    // Used only by connectDevice for the GPS-enabled check and the prompt to turn GPS on.
    private lateinit var gPSUtils: GPSUtils

    // With a null bundle nothing is set and deviceInfo stays null. Otherwise the cast value also
    // fills the header through setDeviceData.
    override fun initParmas(bundle: Bundle?) {
        if (null != bundle) {
            deviceInfo = (bundle.getSerializable("device_info")) as DeviceInfo
            LogUtils.i("produceId: ${deviceInfo!!.productId}")
            setDeviceData(deviceInfo)
        }
    }

    // Registers this screen with three helpers: battery results from deviceSettingUtils, link
    // changes from BlueToothICallback under the key "DeviceSettingActivity", and
    // bluethoothScanUtils events. onDestroy removes each of these registrations. A battery sync is
    // requested only when the device is already connected, and its result comes back in
    // getDeviceBattery.
    override fun initView() {
        title_tv.text = resources.getString(R.string.device_settings)
        gPSUtils = GPSUtils(this)
        userInfo = LoginUtils.getInstance().userInfo
        deviceSettingUtils = DeviceSettingUtils.getInstance(this)
        deviceSettingUtils.setBatteryStatusCallback(this)
        blueToothICallback = BlueToothICallback.getInstance()
        blueToothICallback.setBluetoothConnectStatusCallback("DeviceSettingActivity", this)
        bluethoothScanUtils = BluethoothScanUtils(this)
        bluethoothScanUtils.setBluethoothScanUtilsListener(this)
        setButtonStatus()
        if (deviceInfo!!.isConnected) {
            deviceSettingUtils.syncDeviceBattery()
        }
    }

    override fun initData() {

    }

    override fun initServiceComplete() {
    }

    // Undoes each registration made in initView so the long-lived helpers stop calling into this
    // activity. The string key must match the one used when registering. removeConnectTimeOut is
    // the same call connected() makes once a link is up.
    override fun onDestroy() {
        super.onDestroy()
        bluethoothScanUtils.removeConnectTimeOut()
        bluethoothScanUtils.setBluethoothScanUtilsListener(null)
        deviceSettingUtils.setBatteryStatusCallback(null)
        blueToothICallback.removeBluetoothConnectStatusCallback("DeviceSettingActivity")
    }

    // Every call builds and attaches a new DeviceSettingPresenter, so each call
    // below runs on its own instance and no presenter state carries from one call to the next.
    override fun getPresenter(): DeviceSettingPresenter {
            var deviceSettingPresenter = DeviceSettingPresenter(this)
            deviceSettingPresenter.attach(this)
            return deviceSettingPresenter
        }

    override fun getLayoutId(): Int {
        return R.layout.act_device_setting
    }

    // Works in two passes. Visibility comes from user and device traits: physiology shows only for
    // gender 0, heart rate only when isHasHeartRateErr(specId) holds, and alarm only when
    // isSuportSetAlarm() holds. Enabled state comes from deviceInfo.isConnected. For example,
    // gender 1 keeps physiology_btn hidden whether or not the watch is connected. edit_tv,
    // left_img and disconnect_btn are not touched, so rename, back and connect stay usable while
    // disconnected.
    private fun setButtonStatus() {
        physiology_btn.visibility = if (userInfo.gender == 0) View.VISIBLE else View.GONE
        heart_rate_btn.visibility = if (isHasHeartRateErr(deviceInfo!!.specId)) View.VISIBLE else View.GONE
        alarm_btn.visibility = if (isSuportSetAlarm()) View.VISIBLE else View.GONE

        // Disconnected: each feature button is dimmed to 30% alpha and disabled, including hidden
        // ones, so a later visibility change cannot expose an enabled button.
        if (!deviceInfo!!.isConnected) {
            notification_btn.alpha = 0.3f
            notification_btn.isEnabled = false
            remote_camera_btn.alpha = 0.3f
            remote_camera_btn.isEnabled = false
            contact_btn.alpha = 0.3f
            contact_btn.isEnabled = false
            physiology_btn.alpha = 0.3f
            physiology_btn.isEnabled = false
            alarm_btn.alpha = 0.3f
            alarm_btn.isEnabled = false
            sedentary_btn.alpha = 0.3f
            sedentary_btn.isEnabled = false
            heart_rate_btn.alpha = 0.3f
            heart_rate_btn.isEnabled = false
            screen_time_btn.alpha = 0.3f
            screen_time_btn.isEnabled = false
            switch_btn.alpha = 0.3f
            switch_btn.isEnabled = false
            device_not_disturb.alpha = 0.3f
            device_not_disturb.isEnabled = false
            watch_face_btn.alpha = 0.3f
            watch_face_btn.isEnabled = false
            firmware_upgrade_btn.alpha = 0.3f
            firmware_upgrade_btn.isEnabled = false
            reset_device.alpha = 0.3f
            reset_device.isEnabled = false
        } else {
            notification_btn.alpha = 1.0f
            remote_camera_btn.alpha = 1.0f

            alarm_btn.alpha = 1.0f
            sedentary_btn.alpha = 1.0f
            heart_rate_btn.alpha = 1.0f
            screen_time_btn.alpha = 1.0f
            switch_btn.alpha = 1.0f
            device_not_disturb.alpha = 1.0f
            watch_face_btn.alpha = 1.0f
            firmware_upgrade_btn.alpha = 1.0f
            reset_device.alpha = 1.0f

            contact_btn.alpha = 1.0f
            physiology_btn.alpha = 1.0f
            contact_btn.isEnabled = true
            physiology_btn.isEnabled = true
            notification_btn.isEnabled = true
            remote_camera_btn.isEnabled = true
            alarm_btn.isEnabled = true
            sedentary_btn.isEnabled = true
            heart_rate_btn.isEnabled = true
            screen_time_btn.isEnabled = true
            switch_btn.isEnabled = true
            device_not_disturb.isEnabled = true
            watch_face_btn.isEnabled = true
            firmware_upgrade_btn.isEnabled = true
            reset_device.isEnabled = true
        }
    }


    // Fills the header from the given device and does nothing for null. The nickname is shown when
    // non-empty, with productName as the fallback. device_mac_tv receives deviceName, and the
    // firmware branch of onClick later reads that text back as "mac_address". Icon, label, colour
    // and button text are each picked by isConnected, matching what connected() and disConnect()
    // set later.
    private fun setDeviceData(deviceInfo: DeviceInfo?) {
        if (null != deviceInfo) {
            GlideUtils.loadImage(this@DeviceSettingActivity, deviceInfo.deviceAvatar, member_img, R.mipmap.watch_sw7, R.mipmap.watch_sw7)
            device_name_tv.text = if (StringUtils.isNoEmpty(deviceInfo.deviceNickname)) deviceInfo.deviceNickname else deviceInfo.productName
            device_mac_tv.text = deviceInfo.deviceName
            device_status_img.setImageResource(if (deviceInfo.isConnected) R.mipmap.blue_off_line else R.mipmap.gray_off_line)
            device_link_status.text = if (deviceInfo.isConnected) getResourcesString(R.string.device_connected) else getResourcesString(R.string.device_disconnect)
            device_link_status.setTextColor(if (deviceInfo.isConnected) getResourcesColor(R.color.blue_007) else getResourcesColor(R.color.gray_70))
            disconnect_btn.text = if (deviceInfo.isConnected) getResourcesString(R.string.action_disconnect) else getResourcesString(R.string.action_connect)
        }
    }

    // ButterKnife routes taps on these sixteen view ids to onClick. Any id added to the when below
    // must also be listed here.
    @OnClick(R.id.left_img, R.id.edit_tv, R.id.device_not_disturb, R.id.watch_face_btn,
            R.id.notification_btn, R.id.heart_rate_btn, R.id.physiology_btn, R.id.remote_camera_btn,
            R.id.screen_time_btn, R.id.alarm_btn, R.id.switch_btn, R.id.contact_btn,
            R.id.firmware_upgrade_btn, R.id.sedentary_btn, R.id.reset_device, R.id.disconnect_btn)
    fun onClick(view: View) {
        // A tap that ButtonUtils.isFastDoubleClick reports for the same view id is dropped, so
        // quick repeated taps do not open two screens or start two connects.
        if (!ButtonUtils.isFastDoubleClick(view.id)) {
            when (view.id) {
                R.id.edit_tv -> {
                    showEnterDeviceNameDialog()
                }
                R.id.reset_device -> {
                    showResetDeviceDialog()
                }
                R.id.left_img -> finish()
                R.id.alarm_btn -> {
                    startActivity(Intent(this@DeviceSettingActivity, AlarmActivity::class.java))
                }
                R.id.screen_time_btn -> {
                    startActivity(Intent(this@DeviceSettingActivity, ScreenTimeActivity::class.java))
                }
                R.id.sedentary_btn -> {
                    startActivity(Intent(this@DeviceSettingActivity, SedentaryActivity::class.java))
                }
                R.id.heart_rate_btn -> {
                    startActivity(Intent(this@DeviceSettingActivity, HeartRateAlarmActivity::class.java))
                }
                R.id.device_not_disturb -> {
                    startActivity(Intent(this@DeviceSettingActivity, DisturbActivity::class.java))
                }
                // SwitchActivity receives specId plus deviceName under the key "mac_address".
                R.id.switch_btn -> {
                    val intent = Intent(this@DeviceSettingActivity, SwitchActivity::class.java)
                    val bundle = Bundle()
                    bundle.putInt("specId", deviceInfo!!.specId)
                    bundle.putString("mac_address", deviceInfo!!.deviceName)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
                // The bundle is built before the permission check, so the granted-later callback
                // launches with the same extras. The MAC is read from device_mac_tv, which
                // setDeviceData filled with deviceName.
                R.id.firmware_upgrade_btn -> {
                    val bundle = Bundle()
                    bundle.putString("mac_address", device_mac_tv.text.toString())
                    bundle.putString("device_id", deviceInfo!!.deviceId)
                    if (PermissionUtils.checkStoragePermission()) {
                        val intent = Intent(this@DeviceSettingActivity, FirmwareUpgradeActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    } else {
                        PermissionUtils.requestStorePermission(this, object : RequestPermissionCallback {
                            override fun requestSuccess() {
                                val intent = Intent(this@DeviceSettingActivity, FirmwareUpgradeActivity::class.java)
                                intent.putExtras(bundle)
                                startActivity(intent)
                            }
                        })
                    }

                }
                // The camera screen opens only when both camera and storage permission are held.
                // If either is missing, both are requested together.
                R.id.remote_camera_btn -> {
                    if (PermissionUtils.checkCameraPermission() && PermissionUtils.checkStoragePermission()) {
                        startActivity(Intent(this@DeviceSettingActivity, Camera2Activity::class.java))
                    } else {
                        PermissionUtils.requestCameraStorePermission(this, object : RequestPermissionCallback {
                            override fun requestSuccess() {
                                val intent = Intent(this@DeviceSettingActivity, Camera2Activity::class.java)
                                startActivity(intent)
                            }
                        })
                    }
                }
                R.id.contact_btn -> {
                    startActivity(Intent(this@DeviceSettingActivity, ContactsActivity::class.java))
                }
                R.id.physiology_btn -> {
                    startActivity(Intent(this@DeviceSettingActivity, PhysiologyActivity::class.java))
                }
                // Chooses by BlueToothCode.isDeviceConnect(), the live link state, not by
                // deviceInfo. setClickDisConnect(true) is set before disConnect() to mark the drop
                // as user-initiated. The screen itself changes only when the disConnect() callback
                // arrives.
                R.id.disconnect_btn -> {
                    if (BlueToothCode.isDeviceConnect()) {
                        LogUtils.d("DeviceSettingActivity 同步数据 Click disDeviceConnect 断开设备")
                        BlueToothCode.setClickDisConnect(true)
                        bluethoothScanUtils.disConnect()
                    } else {
                        LogUtils.d("DeviceSettingActivity 同步数据 Click disDeviceConnect 连接设备")
                        connectDevice()
                    }
                }
                R.id.notification_btn -> {
                    startActivity(Intent(this@DeviceSettingActivity, NotificationActivity::class.java))
                }
                // The product key goes under "produce_key". The permission callback rebuilds the
                // same three extras through the outer activity reference.
                R.id.watch_face_btn -> {
                    if (PermissionUtils.checkStoragePermission()) {
                        val intent = Intent(this@DeviceSettingActivity, WatchFaceActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("produce_key", deviceInfo!!.productKey)
                        bundle.putString("device_id", deviceInfo!!.deviceId)
                        bundle.putInt("specId", deviceInfo!!.specId)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    } else {
                        PermissionUtils.requestStorePermission(this@DeviceSettingActivity, object : RequestPermissionCallback {
                            override fun requestSuccess() {
                                val intent = Intent(this@DeviceSettingActivity, WatchFaceActivity::class.java)
                                val bundle = Bundle()
                                bundle.putString("produce_key", this@DeviceSettingActivity.deviceInfo!!.productKey)
                                bundle.putString("device_id", this@DeviceSettingActivity.deviceInfo!!.deviceId)
                                bundle.putInt("specId", this@DeviceSettingActivity.deviceInfo!!.specId)
                                intent.putExtras(bundle)
                                startActivity(intent)
                            }
                        })
                    }
                }
            }
        }
    }

    // Walks a fixed chain: Bluetooth permission, then Bluetooth switched on, then location
    // permission, then GPS on. Each missing step is requested, and its success callback continues
    // the rest of the chain. Every path that gets through ends in showLoading plus
    // connectDevice2(deviceName), and connected() later hides that loading. Example: permission
    // held, Bluetooth on, location missing → requestLocationPermission → on grant, GPS off → GPS
    // dialog → on success, connect. The eight connectDevice2 calls must be kept in step when this
    // flow changes.
    private fun connectDevice() {
        if (PermissionUtils.checkBluetoothPermission()) {
            if (DeviceUtils.checkBlueTooth(this@DeviceSettingActivity)) {
                if (PermissionUtils.checkLocationPermission()) {
                    if (gPSUtils.isOpenGPS(this@DeviceSettingActivity)) {
                        showLoading(true, R.string.loading_connect)
                        bluethoothScanUtils.connectDevice2(deviceInfo!!.deviceName)
                    } else {
                        gPSUtils.showOpenGpsDialog(object : RequestPermissionCallback {
                            override fun requestSuccess() {
                                showLoading(true, R.string.loading_connect)
                                bluethoothScanUtils.connectDevice2(deviceInfo!!.deviceName)
                            }
                        })
                    }
                } else {
                    PermissionUtils.requestLocationPermission(this@DeviceSettingActivity, object : RequestPermissionCallback {
                        override fun requestSuccess() {
                            if (gPSUtils.isOpenGPS(this@DeviceSettingActivity)) {
                                showLoading(true, R.string.loading_connect)
                                bluethoothScanUtils.connectDevice2(deviceInfo!!.deviceName)
                            } else {
                                gPSUtils.showOpenGpsDialog(object : RequestPermissionCallback {
                                    override fun requestSuccess() {
                                        showLoading(true, R.string.loading_connect)
                                        bluethoothScanUtils.connectDevice2(deviceInfo!!.deviceName)
                                    }
                                })
                            }
                        }

                    })
                }
            } else {
                // Bluetooth is off, so an enable request is started with OPEN_BLUE_TOOTH and no
                // loading is shown. onActivityResult restarts this method if the user accepts.
                DeviceUtils.openBlueTooth(this@DeviceSettingActivity, BlueToothCode.OPEN_BLUE_TOOTH)
            }
        } else {
            // This callback repeats every later step of the chain, so a grant continues the
            // connect without another tap.
            PermissionUtils.requestBlueToothPermisson(this@DeviceSettingActivity, object : RequestPermissionCallback {
                override fun requestSuccess() {
                    if (DeviceUtils.checkBlueTooth(this@DeviceSettingActivity)) {
                        if (PermissionUtils.checkLocationPermission()) {
                            if (gPSUtils.isOpenGPS(this@DeviceSettingActivity)) {
                                showLoading(true, R.string.loading_connect)
                                bluethoothScanUtils.connectDevice2(deviceInfo!!.deviceName)
                            } else {
                                gPSUtils.showOpenGpsDialog(object : RequestPermissionCallback {
                                    override fun requestSuccess() {
                                        showLoading(true, R.string.loading_connect)
                                        bluethoothScanUtils.connectDevice2(deviceInfo!!.deviceName)
                                    }
                                })
                            }
                        } else {
                            PermissionUtils.requestLocationPermission(this@DeviceSettingActivity, object : RequestPermissionCallback {
                                override fun requestSuccess() {
                                    if (gPSUtils.isOpenGPS(this@DeviceSettingActivity)) {
                                        showLoading(true, R.string.loading_connect)
                                        bluethoothScanUtils.connectDevice2(deviceInfo!!.deviceName)
                                    } else {
                                        gPSUtils.showOpenGpsDialog(object : RequestPermissionCallback {
                                            override fun requestSuccess() {
                                                showLoading(true, R.string.loading_connect)
                                                bluethoothScanUtils.connectDevice2(deviceInfo!!.deviceName)
                                            }
                                        })
                                    }
                                }
                            })
                        }
                    } else {
                        DeviceUtils.openBlueTooth(this@DeviceSettingActivity, BlueToothCode.OPEN_BLUE_TOOTH)
                    }
                }

            })
        }
    }

    // A BlueToothCloseEvent, delivered on the main thread for the "default_tag" tag, is handled
    // like a dropped link: it redraws the disconnected state and disables the buttons.
    @Subscriber(mode = ThreadMode.MAIN, tag = "default_tag")
    fun closeBlueTooth(event: BlueToothCloseEvent) {
        disConnect()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // connectDevice() runs again only when the user agreed to turn Bluetooth on. A
            // refusal ends the connect attempt.
            BlueToothCode.OPEN_BLUE_TOOTH -> {
                if (resultCode == Activity.RESULT_OK) {
                    connectDevice()
                }
            }
        }
    }

    // Builds a non-cancellable rename dialog that only its save or cancel text can close. It shows
    // the edit field, hides the content text and sets the title and hint strings. The width is
    // applied after show(): screen width minus 36dp converted by DensityUtils.dip2px.
    private fun showEnterDeviceNameDialog() {
        var view: View = LayoutInflater.from(this@DeviceSettingActivity).inflate(R.layout.enter_device_name_dialog, null)
        var deviceNameEt = view.findViewById<AppCompatEditText>(R.id.device_name_et)
        var confirmTv = view.findViewById<AppCompatTextView>(R.id.save_tv)
        var cancelTv = view.findViewById<AppCompatTextView>(R.id.cancel_tv)
        var contentTv = view.findViewById<AppCompatTextView>(R.id.tv_scale_content)
        var descTv = view.findViewById<AppCompatTextView>(R.id.tv_scale_desc)
        var titleTv = view.findViewById<AppCompatTextView>(R.id.tv_scale_title)
        deviceNameEt.visibility = View.VISIBLE
        contentTv.visibility = View.GONE
        descTv.setText(R.string.alert_deviceName)
        titleTv.setText(R.string.device_enterName)
        var builder = AlertDialog.Builder(this@DeviceSettingActivity, R.style.dialog)
        builder.setView(view)
        var alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        confirmTv.setOnClickListener {
            // The input is trimmed, so "  Watch  " is sent as "Watch". Blank or whitespace-only
            // input does nothing and the dialog stays open.
            deviceNickName = deviceNameEt.text.toString().trim()
            if (StringUtils.isNoEmpty(deviceNickName)) {
                modifyDevNickName()
                alertDialog.dismiss()
            }
        }
        cancelTv.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
        val params = alertDialog.window!!.attributes
        windowManager
        params.width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(this@DeviceSettingActivity, 36f)
        alertDialog.window!!.attributes = params
    }

    // Sends the rename for deviceInfo.deviceId through a new presenter. The name on screen changes
    // only when modifyDeviceNickNameSuccessful is called.
    private fun modifyDevNickName() {
        val request = ModifyDevNickNameRequest()
        request.nickname = deviceNickName
        getPresenter().modifyDeviceNickName(request, deviceInfo!!.deviceId)
    }

    // Offers three exits from a non-cancellable dialog. yes_btn asks the server to clear the
    // device's data, and the local cleanup then waits for clearDeviceDataSuccessful.
    // only_device_btn clears at once, and close_btn just dismisses. The width is screen width
    // minus 50dp.
    fun showResetDeviceDialog() {
        var view: View = LayoutInflater.from(this@DeviceSettingActivity).inflate(R.layout.reset_device_dialog_layout, null)
        var yesBtn = view.findViewById<AppCompatTextView>(R.id.yes_btn)
        var onlyDeviceBtn = view.findViewById<AppCompatTextView>(R.id.only_device_btn)
        var closeBtn = view.findViewById<AppCompatImageView>(R.id.close_btn)
        var builder = AlertDialog.Builder(this@DeviceSettingActivity, R.style.dialog)
        builder.setView(view)
        var alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        yesBtn.setOnClickListener {
            // The dialog closes right away, so the result shows only through
            // clearDeviceDataSuccessful or clearDeviceDataFailure.
            getPresenter().clearDeviceData(deviceInfo!!.deviceId)
            alertDialog.dismiss()
        }
        // resets only the watch and its local settings, without the server request
        onlyDeviceBtn.setOnClickListener {
            // This path removes the stored settings with removeDeviceSetting and does not go
            // through clearSysFlag, so the SDK tables and removeAboutDeviceData are left
            // untouched.
            deviceSettingUtils.deleteDeviceAllData()
            dataBaseUtil.removeDeviceSetting(deviceInfo!!.deviceName)
            alertDialog.dismiss()
        }
        closeBtn.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
        val params = alertDialog.window!!.attributes
        params.width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(this@DeviceSettingActivity, 50f)
        alertDialog.window!!.attributes = params
    }

    // Applies the name accepted by the server to the header and to deviceInfo, stores the device
    // row under deviceName, and posts ModifyDeviceEvent carrying the updated deviceInfo so other
    // screens can redraw. It uses deviceNickName as it stands when the callback runs.
    override fun modifyDeviceNickNameSuccessful(data: Any?) {
        device_name_tv.text = deviceNickName
        deviceInfo!!.deviceNickname = deviceNickName
        dataBaseUtil.updateBindDevice(deviceInfo!!.deviceName, deviceInfo!!)
        var modifyDeviceEvent = ModifyDeviceEvent()
        modifyDeviceEvent.deviceInfo = deviceInfo
        EventBus.post(modifyDeviceEvent)
    }

    // Shows the presenter's message. deviceNickName keeps the rejected value until the next save
    // overwrites it.
    override fun modifyDeviceNickNameFailure(msg: String) {
        ToastUtil.showShortToast(msg)
    }


    // After the server confirms, the watch's data is deleted first and then the local stores are
    // cleared by MAC.
    override fun clearDeviceDataSuccessful(data: Any?) {
        deviceSettingUtils.deleteDeviceAllData()
        clearSysFlag(deviceInfo!!.deviceName)
    }

    override fun clearDeviceDataFailure(msg: String) {
    }

    // Clears the pedometer SDK tables through UTESQLOperate, removes this MAC's rows through
    // removeAboutDeviceData, and then posts ResetDeviceEvent.
    private fun clearSysFlag(macAddress: String) {
        UTESQLOperate.getInstance(ContextHolder.getContext()).isDeleteAllSQLTable()
        dataBaseUtil.removeAboutDeviceData(macAddress)
        EventBus.post(ResetDeviceEvent())
    }

    override fun scanResult(device: BluetoothDevice, rssi: Int) {

    }


    override fun scanTarget(device: BluetoothDevice, rssi: Int) {

    }

    // Forwards to the two-argument overload with 0 as resId.
    override fun showLoading(isShow: Boolean) {
        showLoading(isShow, 0)
    }

    // Reorders the arguments for the inherited showLoading(resId, isShow).
    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId, isShow)
    }

    // Maps the level to one of five icons inside runOnUiThread, so the icon changes on the UI
    // thread whichever thread reports it. 0 gives empty, and 1–25, 26–50, 51–75 and 76–100 give
    // one to four bars; for example 60 gives battery_three. A value outside 0..100 matches no
    // branch and the icon stays as it was.
    override fun getDeviceBattery(battery: Int) {
        runOnUiThread {
            LogUtils.d("DeviceSettingActivity 同步数据 getDeviceBattery")
            when (battery) {
                0 -> {
                    battery_icon.setImageResource(R.mipmap.battery_empty)
                }
                in 1..25 -> {
                    battery_icon.setImageResource(R.mipmap.battery_one)
                }
                in 26..50 -> {
                    battery_icon.setImageResource(R.mipmap.battery_two)
                }
                in 51..75 -> {
                    battery_icon.setImageResource(R.mipmap.battery_three)
                }
                in 76..100 -> {
                    battery_icon.setImageResource(R.mipmap.battery_four)
                }
            }
        }
    }

    // Sets the same views as the disconnected case of setDeviceData, marks deviceInfo disconnected
    // and reruns setButtonStatus to dim and disable the feature buttons.
    override fun disConnect() {
        LogUtils.d("DeviceSettingActivity 同步数据 disConnect")
        runOnUiThread {
            device_status_img.setImageResource(R.mipmap.gray_off_line)
            device_link_status.text = getResourcesString(R.string.device_disconnect)
            device_link_status.setTextColor(getResourcesColor(R.color.gray_70))
            disconnect_btn.text = getResourcesString(R.string.action_connect)
            deviceInfo?.let { it.isConnected = false }
            setButtonStatus()
        }
    }

    // Ends the loading started by connectDevice, cancels the connect timeout, sets the connected
    // look, marks deviceInfo connected and re-enables the buttons through setButtonStatus.
    override fun connected() {
        LogUtils.d("DeviceSettingActivity 同步数据 connected")
        runOnUiThread {
            showLoading(false, 0)
            bluethoothScanUtils.removeConnectTimeOut()
            device_status_img.setImageResource(R.mipmap.blue_off_line)
            device_link_status.text = getResourcesString(R.string.device_connected)
            device_link_status.setTextColor(getResourcesColor(R.color.blue_007))
            disconnect_btn.text = getResourcesString(R.string.action_disconnect)
            deviceInfo?.let { it.isConnected = true }
            setButtonStatus()
        }
    }

}
