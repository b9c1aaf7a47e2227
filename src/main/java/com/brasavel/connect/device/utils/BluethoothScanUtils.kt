/*
 * Wraps the pedometer SDK's BLE scanning and connecting for one Activity, with all delayed work on
 * a Handler bound to its main looper. Scan callbacks check device names against the
 * comma-separated patterns from setRexStr. They deduplicate by MAC address, collect matches in
 * deviceList and report new ones through the listener, and they separately report every sighting
 * of the target macAddress. connectDevice and connectDevice2 look the target up in deviceList to
 * bond it, ask the SDK to connect and arm a 22-second timeout. If BlueToothCode still shows no
 * connection when it fires, it stops scanning and shows a failure dialog whose retry button runs
 * connectDevice2 again.
 */
package com.brasavel.connect.device.utils

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import com.brasavel.connect.R
import com.brasavel.connect.common.BlueToothCode
import com.yc.pedometer.sdk.BLEServiceOperate
import com.yc.pedometer.sdk.DeviceScanInterfacer
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.ScreenUtils
import com.valrono.commonlib.util.StringUtils

class BluethoothScanUtils : DeviceScanInterfacer {
    private var mBLEServiceOperate: BLEServiceOperate? = null
    private val mActivity: Activity
    private var listener: BluethoothScanUtilsListener? = null
    private var mScanning = false
    private var timeOutDialog: Dialog? = null
    /**
     * Comma-separated regular expressions; a name must match one of them in full.
     */
    private var regexStr = ""
    /**
     * Cleared at each scanLeDevice(true), so a new scan reports devices again, while deviceList
     * keeps growing across scans and is what the connect methods search.
     */
    private val macAddressList = mutableListOf<String>()
    private val deviceList = mutableListOf<BluetoothDevice>()
    /**
     * Target address set by the connect methods; read by the scan callback for scanTarget and by
     * the retry button.
     */
    private var macAddress = ""
    /**
     * Countdown for scanRun; it resets to 5 when a connect is issued.
     */
    private var scanCount = 5
    private var mHandler: Handler? = null
    /**
     * Selects which button row the failure dialog shows.
     */
    private var isRetryConnect = false

    constructor(mActivity: Activity) {
        this.mActivity = mActivity
        mHandler = Handler(mActivity.mainLooper)
        initBooth()
    }

    fun initBooth() {
        mBLEServiceOperate = BLEServiceOperate.getInstance(mActivity.applicationContext)
        // Without BLE 4.0 support this object is not registered as the scan listener, so
        // LeScanCallback gets no results from it.
        if (!mBLEServiceOperate!!.isSupportBle4_0()) {
            return
        }

        mBLEServiceOperate?.setDeviceScanListener(this)
    }

    fun startScanDevice(enable: Boolean) {
        // Stops at once, then runs scanLeDevice one second later; several calls within that second
        // each post their own delayed scan.
        mBLEServiceOperate?.stopLeScan()
        mHandler?.postDelayed({
            LogUtils.d("BluethoothScanUtils connectDevice2 scanLeDevice(false) 连接")
            scanLeDevice(enable)
        }, 1000)
    }

    fun scanLeDevice(enable: Boolean) {
        if (enable) {
            // deviceList is not cleared here, so devices from earlier scans stay available for
            // connecting.
            macAddressList.clear()
            mScanning = true
            mBLEServiceOperate?.startLeScan()
            LogUtils.i("$TAG startLeScan")
        } else {
            mScanning = false
            mBLEServiceOperate?.stopLeScan()
        }
    }

    fun stopLeScan() {
        mBLEServiceOperate?.stopLeScan()
    }

    override fun LeScanCallback(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {
        // Example: "ABC.*,XY[0-9]+" gives two patterns; "XY12" matches the second, "XY12a" matches
        // neither.
        val regxlist = regexStr.split(",")
        LogUtils.i("$TAG LeScanCallback regxlist = $regxlist")
        device?.let {
            LogUtils.i("$TAG LeScanCallback name:${it.name} address:${it.address} rssi:$rssi")
            // The outer check skips known addresses; the inner recheck stops a name that matches
            // several patterns from being added and reported once per pattern.
            if (!macAddressList.contains(it.address)) {
                regxlist.forEach { str ->
                    val regex = Regex(str)
                    if (StringUtils.isNoEmpty(it.name) && regex.matches(it.name) && !macAddressList.contains(it.address)) {
                        macAddressList.add(it.address)
                        deviceList.add(it)
                        listener?.scanResult(it, rssi)
                    }
                }
            }
            // Runs whatever the name filter or dedupe decided, so scanTarget fires on every
            // advertisement from the target.
            if (StringUtils.isNoEmpty(macAddress) && macAddress == it.address) {
                LogUtils.i("$TAG LeScanCallback scanTarget name:${it.name} address:${it.address} rssi:$rssi")
                listener?.scanTarget(it, rssi)
            }
        }
    }

    /**
     * Bonding only happens if the address was seen in a scan, but connect is requested either way;
     * an empty address is stored and nothing else happens.
     */
    fun connectDevice(macAddress: String) {
        this.macAddress = macAddress
        if (StringUtils.isNoEmpty(macAddress)) {
            for (device in deviceList) {
                if (device.address == macAddress) {
                    BlueToothCode.setCurrentDevice(device)
                    DeviceUtils.pairDevice(device)
                    break
                }
            }
            mBLEServiceOperate?.connect(macAddress)
            showConnectTimeOut()
        }
    }

    fun connectDevice2(macAddress: String) {
        LogUtils.d("BluethoothScanUtils connectDevice2 连接")
        this.macAddress = macAddress
        // Marks connecting before anything else; in this class only the timeout's failure path
        // clears it.
        BlueToothCode.setConnecting(true)
        mBLEServiceOperate?.stopLeScan()
        // Drops any current connection so the new connect targets this address.
        if (BlueToothCode.isDeviceConnect()) {
            mBLEServiceOperate?.disConnect()
        }
        if (StringUtils.isNoEmpty(macAddress)) {
            LogUtils.d("BluethoothScanUtils connectDevice2 startLeScan")
            mBLEServiceOperate?.startLeScan()
            // Lookup and connect run one second after the scan starts, so a device first seen in
            // that second can still be in deviceList for bonding.
            mHandler?.postDelayed({
                LogUtils.d("BluethoothScanUtils connectDevice2 scanLeDevice(false) 连接")
                for (device in deviceList) {
                    if (device.address == macAddress) {
                        BlueToothCode.setCurrentDevice(device)
                        DeviceUtils.pairDevice(device)
                        break
                    }
                }
                mBLEServiceOperate?.connect(macAddress)
                showConnectTimeOut()
            }, 1000)
        }
    }

    // Rescans while scanCount lasts, then connects to macAddress and resets the counter
    private val scanRun = Runnable {
        // Each run starts one scan and decrements: starting at 5, runs six times for 5 down to 0,
        // and the seventh connects and resets the count.
        if (scanCount >= 0) {
            mBLEServiceOperate?.startLeScan()
            scanCount--
        } else {
            scanCount = 5
            LogUtils.d("BluethoothScanUtils connectDevice2 scanLeDevice(false) 连接")
            mBLEServiceOperate?.connect(macAddress)
            showConnectTimeOut()
        }
    }

    /**
     * Each call posts another copy; removeConnectTimeOut removes every pending copy at once.
     */
    private fun showConnectTimeOut() {
        mHandler?.postDelayed(connectTimeOutRun, 22000)
    }

    fun removeConnectTimeOut() {
        mHandler?.removeCallbacks(connectTimeOutRun)
    }

    private val connectTimeOutRun = Runnable {
        // On failure it clears the connecting flag, stops scanning and hides loading, then shows
        // the dialog 500 ms later; on success it only closes a dialog still open from an earlier
        // attempt.
        if (!BlueToothCode.isDeviceConnect()) {
            LogUtils.d("BluethoothScanUtils connectDevice2 scanLeDevice(false) 连接")
            BlueToothCode.setConnecting(false)
            stopLeScan()
            listener?.showLoading(false)
            mHandler?.postDelayed({
                showConnectFialDialog()
            }, 500)
        } else {
            timeOutDialog?.let { dialog ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Skipped when already connected or no address is given; no timeout is armed, so failure here
     * shows no dialog.
     */
    fun reConnectDevice(macAddress: String) {
        LogUtils.d("BluethoothScanUtils 同步数据 reConnectDevice macAddress = $macAddress")
        if (!BlueToothCode.isDeviceConnect() && StringUtils.isNoEmpty(macAddress)) {
            mBLEServiceOperate?.startLeScan()
            if (StringUtils.isNoEmpty(macAddress)) {
                mHandler?.postDelayed({
                    mBLEServiceOperate?.connect(macAddress)
                }, 2000)
            }
        }
    }

    fun disConnect() {
        mBLEServiceOperate?.disConnect()
    }

    fun disDeviceConnect() {
        mBLEServiceOperate?.disConnect()
        // Unbinding waits one second after the disconnect request.
        mHandler?.postDelayed({
            mBLEServiceOperate?.unBindService()
        }, 1000)
    }

    fun setBluethoothScanUtilsListener(listener: BluethoothScanUtilsListener?) {
        this.listener = listener
    }

    interface BluethoothScanUtilsListener {
        fun scanResult(device: BluetoothDevice, rssi: Int)
        fun scanTarget(device: BluetoothDevice, rssi: Int)
        fun showLoading(isShow: Boolean)
    }

    fun setRexStr(rexStr: String) {
        regexStr = rexStr
    }

    fun setRetryConnect(isRetryConnect: Boolean) {
        this.isRetryConnect = isRetryConnect
    }


    private fun showConnectFialDialog() {
        // No dialog is built for an Activity that is finishing.
        if (!mActivity.isFinishing) {
            val view = LayoutInflater.from(mActivity).inflate(R.layout.connect_failed_dialog, null)
            val buttonLy = view.findViewById<LinearLayout>(R.id.button_lt)
            val retryBtn = view.findViewById<AppCompatTextView>(R.id.retry_btn)
            val cancelBtn = view.findViewById<AppCompatTextView>(R.id.cancel_btn)
            val cancelBtn2 = view.findViewById<AppCompatTextView>(R.id.cancel2_btn)
            // With retry enabled the retry and cancel row shows; otherwise only the lone cancel
            // button does.
            buttonLy.visibility = if (isRetryConnect) View.VISIBLE else View.GONE
            cancelBtn2.visibility = if (isRetryConnect) View.GONE else View.VISIBLE
            val builder = AlertDialog.Builder(mActivity, R.style.dialog)
            builder.setView(view)
            timeOutDialog = builder.create()
            retryBtn.setOnClickListener {
                listener?.showLoading(true)
                // Reuses the stored target, and connectDevice2 arms a fresh 22 s timeout.
                connectDevice2(macAddress)
                timeOutDialog?.dismiss()
            }
            cancelBtn.setOnClickListener {
                timeOutDialog?.dismiss()
            }
            cancelBtn2.setOnClickListener {
                timeOutDialog?.dismiss()
            }
            timeOutDialog?.show()
            // Attributes are changed after show(), setting the width to screen width minus 36 dp.
            val attributes = timeOutDialog?.window!!.attributes
            attributes.width =
                ScreenUtils.getScreenWidth() - DensityUtils.dip2px(mActivity, 36f)
            timeOutDialog?.window!!.attributes = attributes
        }

    }

    companion object {
        private val TAG = "BluethoothScanUtils"
    }
}
