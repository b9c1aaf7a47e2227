/*
 * Lists nearby Bluetooth LE devices found by a filtered scan and takes the chosen one through
 * naming, a server status check, a BLE connection, binding and a token fetch. Scanning starts once
 * Bluetooth is on and Bluetooth and location permissions are granted, and each result is appended
 * to the list on the UI thread. Tapping a row stores it in addBleDevices, which every later step
 * reads for its address. Presenter callbacks then chain: a status of -1 or 0 connects, connected()
 * binds, a bind success fetches the token, and the token success posts a DeviceInfo on the
 * EventBus and closes this screen and AddDeviceActivity.
 */
package com.brasavel.connect.device.ui

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.activity.entity.DeviceTokenInfo
import com.brasavel.connect.activity.request.FirmwareVersion
import com.brasavel.connect.activity.request.UpdateFirmwareVersionRequest
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.BlueToothICallback
import com.brasavel.connect.callback.BluetoothConnectStatusCallback
import com.brasavel.connect.callback.RequestPermissionCallback
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.device.adapter.ConnectDeviceAdapter
import com.brasavel.connect.device.contract.ConnectDeviceContract
import com.brasavel.connect.device.entity.BindDeviceResponse
import com.brasavel.connect.device.entity.BleDevices
import com.brasavel.connect.device.entity.DeviceInfo
import com.brasavel.connect.device.entity.DeviceStatus
import com.brasavel.connect.device.presenter.ConnectDevicePresenter
import com.brasavel.connect.device.request.BindDeviceRequest
import com.brasavel.connect.device.utils.BluethoothScanUtils
import com.brasavel.connect.device.utils.DeviceUtils
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.setting.entity.FirmwareVersionInfo
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.util.PermissionUtils
import com.werb.eventbus.EventBus
import com.valrono.commonlib.base.BaseApplication
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.ScreenUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil
import kotlinx.android.synthetic.main.act_device_connect.*

class ConnectDeviceActivity : BaseActivity(), ConnectDeviceContract.View, BluethoothScanUtils.BluethoothScanUtilsListener, BluetoothConnectStatusCallback {

    // Optional, from the bundle's device_type_name; shown as the title and sent as productName in
    // the posted DeviceInfo.
    private var deviceTypeName = ""
    // Set from the bind response, then used to request the device token and posted in DeviceInfo.
    private var deviceId = ""
    // Filled with memberId by getUserInfoSuccessful; if user info has not arrived or failed when
    // binding runs, the empty value is sent as is.
    private var holderId = ""
    private var produceId = ""
    private var specId = ""
    private var deviceToken = ""
    // Starts as the bundle's produce_key for the bind request and is replaced by the token
    // response's productKey before DeviceInfo is posted.
    private var productKey = ""
    private var filterKeyword = ""
    // Trimmed text from the name dialog; when empty no nickname is set on the bind request or on
    // DeviceInfo.
    private var enterDeviceName = ""
    // The tapped row, null until a tap; bindDevice checks for null, but the status, token and
    // firmware steps use !!, so they must run only after a tap.
    private var addBleDevices: BleDevices? = null
    // Set in initView; onDestroy also uses it, so initView must have run before the activity is
    // destroyed.
    lateinit var bluethoothScanUtils: BluethoothScanUtils
    private lateinit var connectDeviceAdapter: ConnectDeviceAdapter
    private lateinit var blueToothICallback: BlueToothICallback

    // Each call builds and attaches a new presenter, and every request here calls it afresh, so
    // each request goes through its own presenter instance.
    override fun getPresenter(): ConnectDevicePresenter {
        var presenter = ConnectDevicePresenter(this)
        presenter.attach(this)
        return presenter
    }

    override fun getLayoutId(): Int {
        return R.layout.act_device_connect
    }

    override fun initParmas(bundle: Bundle?) {
        // specId, produce_key, produce_id and filterKeyword are required: a null bundle or a
        // missing key throws at the !!.
        specId = bundle!!.getString("specId")!!
        productKey = bundle.getString("produce_key")!!
        produceId = bundle.getString("produce_id")!!
        filterKeyword = bundle.getString("filterKeyword")!!
        if (StringUtils.isNoEmpty(bundle.getString("device_type_name"))) {
            deviceTypeName = bundle.getString("device_type_name").toString()
            title_tv.text = deviceTypeName
        }
    }

    override fun initData() {
    }

    override fun initView() {
        // Registered under the key "ConnectDeviceActivity"; onDestroy removes it with the same
        // key, so the two strings must match.
        blueToothICallback = BlueToothICallback.getInstance()
        blueToothICallback.setBluetoothConnectStatusCallback("ConnectDeviceActivity", this)
        bluethoothScanUtils = BluethoothScanUtils(this)
        val data = ArrayList<BleDevices>()
        connectDeviceAdapter = ConnectDeviceAdapter(data)
        blue_rv.layoutManager = LinearLayoutManager(this)
        blue_rv.addItemDecoration(SpacesItemDecoration())
        blue_rv.adapter = connectDeviceAdapter

        // Retry is disabled, the listener is set and the filter is applied before any scan starts,
        // so the first results are already filtered and delivered here.
        bluethoothScanUtils.setRetryConnect(false)
        bluethoothScanUtils.setBluethoothScanUtilsListener(this)
        bluethoothScanUtils.setRexStr(filterKeyword)
        if (DeviceUtils.checkBlueTooth(this)) {
            startScanDevice()
        } else {
            // When Bluetooth is off, scanning waits for onActivityResult with OPEN_BLUE_TOOTH.
            DeviceUtils.openBlueTooth(this, BlueToothCode.OPEN_BLUE_TOOTH)
        }

        connectDeviceAdapter.setOnItemClickListener { _, _, position ->
            addBleDevices = connectDeviceAdapter.data[position]
            showEnterDeviceNameDialog()
        }
        // Requested up front so holderId is ready by the time connected() triggers the bind.
        getPresenter().getUserInfo()
        connect_progress.startProgress()
    }

    override fun initServiceComplete() {
    }

    override fun onDestroy() {
        super.onDestroy()
        bluethoothScanUtils.scanLeDevice(false)
        bluethoothScanUtils.setBluethoothScanUtilsListener(null)
        // Drops a pending delayed status check so it cannot run after destroy; nulling the handler
        // turns later postDelayed calls into no-ops through ?.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        blueToothICallback.removeBluetoothConnectStatusCallback("ConnectDeviceActivity")
    }

    // Walks the permission chain before scanning: with Bluetooth granted but location missing it
    // asks for location only; with neither it asks for Bluetooth, then location. Only
    // requestSuccess is handled, so scanning starts only after each needed grant.
    private fun startScanDevice() {
        if (PermissionUtils.checkBluetoothPermission()) {
            if (PermissionUtils.checkLocationPermission()) {
                bluethoothScanUtils.startScanDevice(true)
            } else {
                PermissionUtils.requestLocationPermission(this, object : RequestPermissionCallback {
                    override fun requestSuccess() {
                        bluethoothScanUtils.startScanDevice(true)
                    }
                })
            }
        } else {
            PermissionUtils.requestBlueToothPermisson(this, object : RequestPermissionCallback {
                override fun requestSuccess() {
                    if (PermissionUtils.checkLocationPermission()) {
                        bluethoothScanUtils.startScanDevice(true)
                    } else {
                        PermissionUtils.requestLocationPermission(this@ConnectDeviceActivity, object : RequestPermissionCallback {
                            override fun requestSuccess() {
                                bluethoothScanUtils.startScanDevice(true)
                            }
                        })
                    }
                }
            })
        }
    }

    private fun getDeviceStatus(deviceName: String) {
        getPresenter().getDeviceStatus(deviceName)
    }

    // Runs from connected(); with no tapped device it sends nothing. The device's MAC address is
    // sent as deviceName.
    private fun bindDevice() {
        if (addBleDevices != null) {
            val bindDeviceRequest = BindDeviceRequest()
            bindDeviceRequest.holderId = holderId
            bindDeviceRequest.productKey = productKey
            bindDeviceRequest.deviceName = (addBleDevices!!.address)
            if (StringUtils.isNoEmpty(enterDeviceName)) {
                bindDeviceRequest.deviceNickname = enterDeviceName
            }
            getPresenter().bindDevice(bindDeviceRequest)
        }
    }

    private fun getDeviceToken(deviceId: String) {
        getPresenter().getDeviceToken(deviceId)
    }

    private fun updateFirmwareVersion() {
        val updateFirmwareVersionRequest = UpdateFirmwareVersionRequest()
        updateFirmwareVersionRequest.params = FirmwareVersion()
        // Sends an empty FirmwareVersion with productKey, the tapped address and the current
        // token; addBleDevices must already be set.
        getPresenter().updateFirmwareVersion(productKey, addBleDevices!!.address, deviceToken, updateFirmwareVersionRequest)
    }

    @OnClick(R.id.back_iv)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_iv -> {
                this.finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Retries scanning for any resultCode; startScanDevice checks permissions but not
            // whether Bluetooth is now on.
            BlueToothCode.OPEN_BLUE_TOOTH -> {
                LogUtils.d("onActivityResult scanDevice")
                startScanDevice()
            }
        }
    }

    override fun scanTarget(device: BluetoothDevice, rssi: Int) {
    }

    override fun scanResult(device: BluetoothDevice, rssi: Int) {
        LogUtils.i("ConnectDeviceActivity scanResult name:"+device.name+" address:"+device.address)
        // The listener can be called off the main thread, so the row is built and added on the UI
        // thread.
        runOnUiThread {
            val devices = BleDevices()
            devices.name = device.name
            devices.address = device.address
            devices.rssi = rssi
            // No duplicate check here: each callback appends a new row.
            connectDeviceAdapter.addData(devices)
            // Re-runs SpacesItemDecoration so the previous last row loses its 45dp bottom offset
            // and the new last row gets it.
            blue_rv.invalidateItemDecorations()
        }
    }

    override fun showLoading(isShow: Boolean) {
        showLoading(isShow, 0)
    }

    // The no-arg Handler binds to the looper of the thread creating the activity, the main thread;
    // handleMessage adds nothing, so it serves only for postDelayed.
    private var handler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    private fun showEnterDeviceNameDialog() {
        val context = this@ConnectDeviceActivity
        val deviceNameView: View = LayoutInflater.from(context).inflate(R.layout.enter_device_name_dialog, null)
        val device_name_et = deviceNameView.findViewById<AppCompatEditText>(R.id.device_name_et)
        val save_tv = deviceNameView.findViewById<AppCompatTextView>(R.id.save_tv)
        val cancel_tv = deviceNameView.findViewById<AppCompatTextView>(R.id.cancel_tv)
        val tv_scale_content = deviceNameView.findViewById<AppCompatTextView>(R.id.tv_scale_content)
        val tv_scale_desc = deviceNameView.findViewById<AppCompatTextView>(R.id.tv_scale_desc)
        val tv_scale_title = deviceNameView.findViewById<AppCompatTextView>(R.id.tv_scale_title)
        device_name_et.visibility = View.VISIBLE
        tv_scale_content.visibility = View.GONE
        tv_scale_desc.setText(R.string.alert_deviceName)
        tv_scale_title.setText(R.string.device_enterName)
        save_tv.setText(R.string.commond_save)
        cancel_tv.setText(R.string.commond_cancel)
        val alertDialog = AlertDialog.Builder(context, R.style.dialog)
        alertDialog.setView(deviceNameView)
        val dialog = alertDialog.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        save_tv.setOnClickListener {
            // The loading indicator stays up after the dialog closes and is hidden by the status,
            // bind or token callbacks.
            showLoading(true, R.string.loading_connect)
            enterDeviceName = device_name_et.text.toString().trim()
            // Sets the shared flag before disconnecting, the same order bindDeviceFailure uses.
            BlueToothCode.clickDisConnect = true
            if (BlueToothCode.isDeviceConnect) {
                bluethoothScanUtils.disConnect()
            }
            // give the previous connection time to close before checking the device
            handler?.postDelayed({
                getDeviceStatus(addBleDevices!!.address)
            }, 500)
            dialog.dismiss()
        }
        cancel_tv.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        // Width is set after show(); e.g. a 1080 px screen where 36 dp converts to 108 px gives a
        // 972 px dialog.
        val params = dialog.window!!.attributes
        val screenWidth = ScreenUtils.getScreenWidth()
        params.width = screenWidth - DensityUtils.dip2px(context, 36f)
        dialog.window!!.attributes = params
    }

    override fun getUserInfoSuccessful(userInfo: UserInfo?) {
        if (userInfo != null) {
            holderId = userInfo.memberId
        }
    }

    override fun getUserInfoFailure(msg: String) {
    }

    // -1 or 0 sets addNewDevice and connects, leaving loading visible; 1 hides loading and toasts;
    // any other value only hides loading. A null status changes nothing, so loading stays up.
    override fun getDeviceStatusSuccessful(deviceStatus: DeviceStatus?) {
        if (deviceStatus != null) {
            if (deviceStatus.deviceStatus == -1 || deviceStatus.deviceStatus == 0) {
                BlueToothCode.addNewDevice = true
                bluethoothScanUtils.connectDevice(addBleDevices!!.address)
            } else {
                showLoading(false, 0)
            }
            if (deviceStatus.deviceStatus == 1) {
                ToastUtil.showShortToast(getResourcesString(R.string.device_banded))
            }
        }
    }

    override fun getDeviceStatusFailure(msg: String) {
        showLoading(false, 0)
    }

    override fun bindDeviceSuccessful(bindDeviceResponse: BindDeviceResponse?) {
        LogUtils.i("ConnectDeviceActivity bindDeviceSuccessful")
        // The MAC and deviceId are saved through LoginUtils before the token request, so they
        // persist even if the token step fails.
        deviceId = bindDeviceResponse!!.deviceId
        LoginUtils.getInstance().saveLastConnectMac(addBleDevices!!.address)
        LoginUtils.getInstance().saveLastDeviceId(deviceId)
        getDeviceToken(deviceId)
    }

    // Hides loading and closes the link opened for binding, flagging the disconnect first as the
    // save button does.
    override fun bindDeviceFailure(msg: String) {
        LogUtils.i("ConnectDeviceActivity bindDeviceFailure")
        showLoading(false, 0)
        BlueToothCode.clickDisConnect = true
        if (BlueToothCode.isDeviceConnect) {
            bluethoothScanUtils.disConnect()
        }
        ToastUtil.showShortToast(msg)
    }

    // Null data hides loading but keeps the screen open. produceId and specId must be integer
    // strings, or toInt() throws NumberFormatException.
    override fun getDeviceTokenSuccessful(data: DeviceTokenInfo?) {
        showLoading(false, 0)
        if (data != null) {
            productKey = data.productKey
            deviceToken = data.deviceToken
            val info = DeviceInfo()
            if (StringUtils.isNoEmpty(enterDeviceName)) {
                info.deviceNickname = enterDeviceName
            }
            info.productName = deviceTypeName
            info.deviceName = addBleDevices!!.address
            info.deviceId = deviceId
            info.isConnected = true
            info.isLight = true
            info.productId = produceId.toInt()
            info.specId = specId.toInt()
            info.productKey = productKey
            info.deviceToken = deviceToken
            EventBus.post(info)
            // Closes AddDeviceActivity by name through the application, then this screen, after
            // the DeviceInfo event is posted.
            BaseApplication.getInstance()!!.finishActivity("AddDeviceActivity")
            this.finish()
        }
    }

    override fun getDeviceTokenFailure(msg: String) {
        showLoading(false, 0)
        ToastUtil.showShortToast(msg)
    }

    override fun updateFirmwareVersionSuccessful(data: FirmwareVersionInfo?) {
    }

    override fun updateFirmwareVersionFailure(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    // Swaps the argument order for BaseActivity's showLoading(resId, isShow); the one-argument
    // overload passes resId 0.
    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId, isShow)
    }

    override fun disConnect() {
        LogUtils.d("ConnectDeviceActivity disConnect")
    }


    // Runs on the UI thread: the pending connect timeout is cancelled before binding so it cannot
    // fire while the bind request is in flight.
    override fun connected() {
        LogUtils.d("ConnectDeviceActivity 同步数据 connected")
        runOnUiThread {
            bluethoothScanUtils.removeConnectTimeOut()
            bindDevice()
        }
    }

    // Adds 15dp above the first item and 13dp above the others, plus 45dp below the last item
    // in the current layout state, so later adapter changes are followed.
    class SpacesItemDecoration :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // With three rows, positions 0, 1 and 2 get tops of 15, 13 and 13dp, and only position
            // 2 gets the 45dp bottom; a single row gets both 15dp on top and 45dp below.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = view.context?.let { DensityUtils.dip2px(it, 15F) }!!
            } else {
                outRect.top = view.context?.let { DensityUtils.dip2px(it, 13F) }!!
            }
            if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                outRect.bottom = view.context?.let { DensityUtils.dip2px(it, 45F) }!!
            } else {
                outRect.bottom = 0
            }
        }
    }

}
