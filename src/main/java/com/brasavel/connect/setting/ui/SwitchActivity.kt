/*
 * Shows a three-row list of device switches for the last connected device and keeps each row's
 * on/off state in a per-device JSON preference. initView reads the stored state, builds the
 * adapter rows from it and, if a device is connected, asks the device for its current switch
 * status. Toggling a row sends the matching command through DeviceSettingUtils. The device's
 * replies come back through the SwitchStatusListener and SetSwitchStatusListener callbacks, and
 * each reply writes the rows' checked states back to preferences. Rows are addressed by the fixed
 * indexes 0, 1 and 2, so getData's order must match the index-based code.
 */
package com.brasavel.connect.setting.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.SetSwitchStatusListener
import com.brasavel.connect.callback.SwitchStatusListener
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.setting.adapter.DeviceSwitchAdapter
import com.brasavel.connect.setting.entity.DeviceSwitchInfo
import com.brasavel.connect.setting.entity.SwitchButtonInfo
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.GsonUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils

class SwitchActivity : BaseActivity(), SwitchStatusListener, SetSwitchStatusListener {

    private lateinit var deviceSettingUtils: DeviceSettingUtils

    private lateinit var userInfo: UserInfo

    private lateinit var switchButtonInfo: SwitchButtonInfo

    /**
     * Suffix of the preference key, so each device MAC keeps its own record. It stays empty until
     * initView runs.
     */
    private var macAddress = ""

    /**
     * Raw JSON read once in initView. Empty means nothing has been saved for this MAC, and
     * getDeviceSwitchStatus uses that to choose its first-time branch. saveSwitchButtonInfo writes
     * to a local of the same name, so this field is only assigned here in initView.
     */
    private var jsonStr = ""

    private lateinit var deviceSwitchAdapter: DeviceSwitchAdapter

    override fun getLayoutId(): Int {
        return R.layout.act_switch
    }

    override fun getPresenter(): BasePresenter? {
        return null
    }

    override fun initData() {

    }

    override fun initParmas(params: Bundle?) {

    }

    override fun initView() {
        val titleTv = findViewById<AppCompatTextView>(R.id.title_tv)
        titleTv.text = resources.getString(R.string.device_switch)
        deviceSettingUtils = DeviceSettingUtils(this)
        deviceSettingUtils.setSwitchStatusListener(this)
        deviceSettingUtils.setSetSwitchStatusListener(this)
        userInfo = LoginUtils.getInstance().userInfo
        macAddress = LoginUtils.getInstance().lastConnectMac
        // The key is "switch_button_info" followed by the MAC, which is the same key
        // saveSwitchButtonInfo writes.
        jsonStr = SharedPreferencesUtils.getParam(
            ContextHolder.getContext(),
            "switch_button_info$macAddress",
            ""
        ) as String
        // An empty string means nothing is stored for this MAC, so a default SwitchButtonInfo is
        // used instead of parsing.
        switchButtonInfo = if (StringUtils.isNoEmpty(jsonStr)) {
            GsonUtil.toClass(jsonStr, SwitchButtonInfo::class.java) as SwitchButtonInfo
        } else {
            SwitchButtonInfo()
        }
        deviceSwitchAdapter = DeviceSwitchAdapter(getData())
        deviceSwitchAdapter.setDeviceSwitchAdapterListener(object :
            DeviceSwitchAdapter.DeviceSwitchAdapterListener {
            override fun openSwitch(item: DeviceSwitchInfo, position: Int) {
                // The row is matched by its displayed name string, so the three resource strings
                // must differ. The row's current isCheck is passed as the state to set.
                when (item.name) {
                    this@SwitchActivity.getResourcesString(R.string.device_hrDetect) -> {
                        setHeartRateAuto(isOpen = item.isCheck)
                    }
                    this@SwitchActivity.getResourcesString(R.string.spo2_detect) -> {
                        setOxygenAutoTest(isOpen = item.isCheck)
                    }
                    this@SwitchActivity.getResourcesString(R.string.device_detection) -> {
                        settingTurnWriste(isOpen = item.isCheck)
                    }
                }
            }
        })
        val switchRv = findViewById<RecyclerView>(R.id.switch_rv)
        switchRv.layoutManager = LinearLayoutManager(this)
        switchRv.adapter = deviceSwitchAdapter

        // When no device is connected, the list shows only the stored values and no status
        // callback follows.
        if (BlueToothCode.isDeviceConnect())
            deviceSettingUtils.queryQuickSwitchStatus()
    }

    override fun onResume() {
        super.onResume()


    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching both listeners stops later device replies from touching this finished
        // activity's adapter or preferences.
        deviceSettingUtils.setSwitchStatusListener(null)
        deviceSettingUtils.setSetSwitchStatusListener(null)
    }

    /**
     * Order fixes the indexes used elsewhere: 0 is heart rate, 1 is blood oxygen, 2 is raise
     * wrist. Inserting or reordering rows would shift every data[n] lookup.
     */
    private fun getData(): MutableList<DeviceSwitchInfo> {
        val list = mutableListOf<DeviceSwitchInfo>()
        list.add(
            DeviceSwitchInfo(
                R.mipmap.switch_heart_rate,
                getResourcesString(R.string.device_hrDetect),
                switchButtonInfo.heartRateAutoSwitch, true
            )
        )
        list.add(
            DeviceSwitchInfo(
                R.mipmap.night_blood_oxygen,
                getResourcesString(R.string.spo2_detect),
                switchButtonInfo.oxygenAutoSwitch, false
            )
        )
        list.add(
            DeviceSwitchInfo(
                R.mipmap.turn_wrist,
                getResourcesString(R.string.device_detection),
                switchButtonInfo.turnWristSwitch, true
            )
        )
        return list
    }

    /**
     * 设置心率自动测试
     */
    fun setHeartRateAuto(isOpen: Boolean) {
        LogUtils.d("SwitchActivity 设置心率自动测试 setHeartRateAuto isOpen = $isOpen")
        deviceSettingUtils.set24HourRate(isOpen)
    }

    /**
     * 设置血氧自动测试
     */
    fun setOxygenAutoTest(isOpen: Boolean) {
        LogUtils.d("SwitchActivity 设置血氧自动测试 setOxygenAutoTest isOpen = $isOpen")
        deviceSettingUtils.setOxygenAutoTest(isOpen)
    }

    /**
     * 设置抬手亮屏
     */
    private fun settingTurnWriste(isOpen: Boolean) {
        LogUtils.d("SwitchActivity 设置抬手亮屏 settingTurnWriste isOpen = $isOpen")
        deviceSettingUtils.settingTurnWriste(userInfo, isOpen)
    }

    /**
     * The back arrow only closes the screen. Any state not yet confirmed by a success callback is
     * left unsaved.
     */
    @OnClick(R.id.back_iv)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_iv -> {
                finish()
            }
        }
    }

    override fun isSuportSwitchStatus(
        isSuportRaiseHand: Boolean,
        isSuportSedentaryReminder: Boolean,
        isSuportDisturbMode: Boolean,
        isSuportHeartRateReminder: Boolean
    ) {

    }

    override fun getDeviceSwitchStatus(
        raiseHand: Boolean,
        sedentaryReminder: Boolean,
        disturbMode: Boolean,
        heartRateAutoDetect: Boolean
    ) {
        // The adapter rows and the notify calls are touched on the UI thread, whatever thread
        // delivers this callback.
        runOnUiThread {
            // With no stored record, the device's reported values are ignored: raise wrist and
            // heart rate are sent as on, and the rows are saved as they stand. Otherwise, rows 0
            // and 2 take the reported heart-rate and raise-hand states, and row 1 (oxygen) keeps
            // its stored value.
            if (StringUtils.isEmpty(jsonStr)) {
                settingTurnWriste(true)
                setHeartRateAuto(true)
                saveSwitchButtonInfo()
            } else {
                (deviceSwitchAdapter.data[0] as DeviceSwitchInfo).isCheck = heartRateAutoDetect
                (deviceSwitchAdapter.data[2] as DeviceSwitchInfo).isCheck = raiseHand
                deviceSwitchAdapter.notifyItemChanged(0)
                deviceSwitchAdapter.notifyItemChanged(2)
                // saveSwitchButtonInfo copies these same fields again from the rows just updated,
                // so both end up holding the reported values.
                switchButtonInfo.heartRateAutoSwitch = heartRateAutoDetect
                switchButtonInfo.turnWristSwitch = raiseHand
                saveSwitchButtonInfo()
            }
        }
    }

    /**
     * Only confirmed sets are persisted, and the save stores all three rows, not only the one that
     * changed.
     */
    override fun set24HeartRateSuccess() {
        LogUtils.d("SwitchActivity 设置心率自动测试 set24HeartRateSuccess")
        saveSwitchButtonInfo()
    }

    override fun setOxygenAutomaticTestSuccess() {
        LogUtils.d("SwitchActivity 设置血氧自动测试 setOxygenAutomaticTestSuccess")
        saveSwitchButtonInfo()
    }

    override fun setTurnWristDetectionSuccess() {
        LogUtils.d("SwitchActivity 设置抬手亮屏 setTurnWristDetectionSuccess")
        saveSwitchButtonInfo()
    }

    /**
     * All three fields are rebuilt from the adapter rows by index before serializing. For example,
     * rows showing on, off, on save heartRateAutoSwitch=true, oxygenAutoSwitch=false and
     * turnWristSwitch=true under this MAC's key.
     */
    private fun saveSwitchButtonInfo() {
        switchButtonInfo.heartRateAutoSwitch = (deviceSwitchAdapter.data[0] as DeviceSwitchInfo).isCheck
        switchButtonInfo.oxygenAutoSwitch = (deviceSwitchAdapter.data[1] as DeviceSwitchInfo).isCheck
        switchButtonInfo.turnWristSwitch = (deviceSwitchAdapter.data[2] as DeviceSwitchInfo).isCheck
        val jsonStr = GsonUtil.toJson(switchButtonInfo)
        SharedPreferencesUtils.setParam(
            ContextHolder.getContext(),
            "switch_button_info$macAddress", jsonStr
        )
    }

}
