/*
 * Lets the user switch the wearable's sedentary reminder on or off and pick its start and end
 * times, send them to the connected device, and keep a copy stored per device. initView registers
 * this activity with DeviceSettingUtils and, if a device is connected, asks which switches it
 * supports. A positive answer leads to a delayed status query whose reply sets the switch.
 * onResume restores the last saved settings from SharedPreferences under a key built from the last
 * connected MAC. Tapping save checks that both times are filled and sends them to the device. Only
 * the device's success callback stores the values and closes the screen.
 */
package com.brasavel.connect.setting.ui

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.SetSedentaryRemindListener
import com.brasavel.connect.callback.SwitchStatusListener
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.brasavel.connect.setting.entity.SedentaryRemindStatus
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.widget.SwitchButton
import com.brasavel.connect.widget.TimeChoosePopupWindow
import com.yc.pedometer.utils.GetFunctionList
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.GsonUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

import kotlinx.android.synthetic.main.act_sedentary.*

class SedentaryActivity : BaseActivity(), SwitchStatusListener, SetSedentaryRemindListener {
    // Created in initView on the main looper and used only to delay the status query in
    // isSuportSwitchStatus.
    private var handler: Handler? = null
    private lateinit var deviceSettingUtils: DeviceSettingUtils
    private lateinit var timePop: TimeChoosePopupWindow
    // Refreshed on every onResume and appended to the preference key, so settings saved for one
    // device are not read back for another.
    private var macAddress: String = ""
    // Set in onResume and then changed by saveSedentaryStatus before it is serialized, so saving
    // relies on onResume having run first.
    private lateinit var sedentaryRemindStatus: SedentaryRemindStatus

    override fun getLayoutId(): Int {
        return R.layout.act_sedentary
    }

    override fun getPresenter(): BasePresenter? {
        return null
    }

    override fun initView() {
        handler = Handler(mainLooper)
        title_tv.text = resources.getString(R.string.device_sedentary)
        deviceSettingUtils = DeviceSettingUtils(this)
        // Both listeners are registered before any query is sent, so the device's replies can
        // reach this activity.
        deviceSettingUtils.setSwitchStatusListener(this)
        deviceSettingUtils.setSetSedentaryRemindListener(this)
        timePop = TimeChoosePopupWindow(this)
        val isSuport: Boolean = GetFunctionList.isSupportFunction_Fourth(this, 65536)
        LogUtils.d("SedentaryActivity initView isSuport = $isSuport")
        // The reply to this query arrives in isSuportSwitchStatus, which starts the second query.
        if (BlueToothCode.isDeviceConnect()) {
            deviceSettingUtils.queryQuickSwitch()
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        macAddress = LoginUtils.getInstance().lastConnectMac
        // saved settings are stored per connected device
        val sedentaryInfo = SharedPreferencesUtils.getParam(ContextHolder.getContext(), "sedentary_remind_info" + macAddress, "") as String
        // A missing or empty stored value gives a default SedentaryRemindStatus instead of a parse
        // attempt.
        sedentaryRemindStatus =
            if (StringUtils.isNoEmpty(sedentaryInfo)) {
                GsonUtil.toClass(
                    sedentaryInfo,
                    SedentaryRemindStatus::class.java
                ) as SedentaryRemindStatus
            } else {
                SedentaryRemindStatus()
            }
        sedentary_sb.setOncheck(sedentaryRemindStatus.isOpen)
        // Only non-empty saved times replace the field text, so an empty saved time leaves
        // whatever the field already shows.
        if (StringUtils.isNoEmpty(sedentaryRemindStatus.startTime)) {
            start_time_tv.text = sedentaryRemindStatus.startTime
            start_time_tv.setTextColor(if (sedentaryRemindStatus.isOpen) getResourcesColor(R.color.green_00a) else getResourcesColor(R.color.gray_dd))
        }
        if (StringUtils.isNoEmpty(sedentaryRemindStatus.endTime)) {
            end_time_tv.text = sedentaryRemindStatus.endTime
            end_time_tv.setTextColor(if (sedentaryRemindStatus.isOpen) getResourcesColor(R.color.green_00a) else getResourcesColor(R.color.gray_dd))
        }
        // Registered after the saved state is applied; from then on it recolours both time fields
        // to match the switch, green when on and gray when off.
        sedentary_sb.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: SwitchButton, isChecked: Boolean) {
                start_time_tv.setTextColor(if (isChecked) getResourcesColor(R.color.green_00a) else getResourcesColor(R.color.gray_dd))
                end_time_tv.setTextColor(if (isChecked) getResourcesColor(R.color.green_00a) else getResourcesColor(R.color.gray_dd))
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity from the two callbacks registered in initView.
        deviceSettingUtils.setSwitchStatusListener(null)
        deviceSettingUtils.setSetSedentaryRemindListener(null)
    }

    @OnClick(R.id.setting_iv_back, R.id.start_time_lt, R.id.end_time_lt, R.id.setting_tv)
    fun onClick(view: View) {
        when (view.id) {
            R.id.setting_iv_back -> finish()
            R.id.setting_tv -> {
                // Nothing is sent unless both time fields are non-empty; otherwise
                // checkStartEndEnter shows a toast for the first empty field.
                if (checkStartEndEnter()) {
                    setSedentaryRemind()
                }

            }
            R.id.start_time_lt -> {
                // Time pickers do nothing while the switch is off, so the times can only be
                // changed with the reminder enabled.
                if (!sedentary_sb.isCheck()) {
                    return
                }
                setTime(view, start_time_tv, getResourcesString(R.string.commond_startTime))
            }
            R.id.end_time_lt -> {
                if (!sedentary_sb.isCheck()) {
                    return
                }
                setTime(view, end_time_tv, getResourcesString(R.string.commond_endTime))
            }
        }
    }

    private fun setSedentaryRemind() {
        LogUtils.d("SedentaryActivity 设置久坐提醒 setSedentaryRemind")
        // If the device is disconnected here, nothing is sent, no message appears and the screen
        // stays open.
        if (BlueToothCode.isDeviceConnect() && StringUtils.isNoEmpty(start_time_tv.text.toString()) && StringUtils.isNoEmpty(end_time_tv.text.toString())) {
            val isOpen: Boolean = sedentary_sb.isCheck()
            val startTime: String = start_time_tv.text.toString()
            val endTime: String = end_time_tv.text.toString()
            LogUtils.d("SedentaryActivity 设置久坐提醒 settingDisturbMode isOpen = $isOpen , startTime = $startTime , endTime = $endTime")
            // The result comes back through setSedentaryRemindSuccess, which is the only place the
            // values are saved.
            deviceSettingUtils.setSedentaryRemind(isOpen, startTime, endTime)
        }
    }

    private fun setTime(view: View, textView: AppCompatTextView, title: String) {
        // One popup is shared by both fields, and its listener is replaced on each call, so a
        // chosen time goes to the field whose row was tapped last.
        timePop.setTimeChoosePopupWindowListener(object : TimeChoosePopupWindow.TimeChoosePopupWindowListener {
            override fun chooseTime(time: String) {
                textView.text = time
                // The title passed in is compared with the same resource strings to decide which
                // field turns green, for example the start-time title recolours start_time_tv.
                when (title) {
                    getResourcesString(R.string.commond_startTime) -> {
                        start_time_tv.setTextColor(getResourcesColor(R.color.green_00a))
                    }
                    getResourcesString(R.string.commond_endTime) -> {
                        end_time_tv.setTextColor(getResourcesColor(R.color.green_00a))
                    }
                }
            }
        })
        timePop.setTitle(title)
        timePop.showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    // Arrives after queryQuickSwitch; only the sedentary flag is used here, and the status query
    // runs 500 ms later on the main looper.
    override fun isSuportSwitchStatus(isSuportRaiseHand: Boolean, isSuportSedentaryReminder: Boolean, isSuportDisturbMode: Boolean, isSuportHeartRateReminder: Boolean) {
        if (isSuportSedentaryReminder) {
            handler?.postDelayed(Runnable {
                deviceSettingUtils.queryQuickSwitchStatus()
            }, 500)
        }
    }

    // Posted to the UI thread before touching the view. When it arrives after onResume, the
    // device's state replaces the saved one on the switch.
    override fun getDeviceSwitchStatus(raiseHand: Boolean, sedentaryReminder: Boolean, disturbMode: Boolean, heartRateReminder: Boolean) {
        runOnUiThread {
            sedentary_sb.setOncheck(sedentaryReminder)
        }
    }

    // The settings are stored before the toast and finish, so the values are written even though
    // the screen is about to close.
    override fun setSedentaryRemindSuccess() {
        LogUtils.d("SedentaryActivity 设置久坐提醒 setSedentaryRemindSuccess")
        saveSedentaryStatus()
        runOnUiThread {
            ToastUtil.showShortToast(getResourcesString(R.string.set_success))
            finish()
        }
    }

    override fun initParmas(bundle: Bundle?) {
    }

    // Copies the current switch and field text into the object read in onResume and writes it as
    // JSON under the same per-MAC key, so the next onResume for that device restores it.
    private fun saveSedentaryStatus() {
        LogUtils.d("SedentaryActivity 设置久坐提醒 saveDisturbStatus")
        sedentaryRemindStatus.isOpen = sedentary_sb.isCheck()
        sedentaryRemindStatus.startTime = start_time_tv.text.toString()
        sedentaryRemindStatus.endTime = end_time_tv.text.toString()
        val json: String = GsonUtil.toJson(sedentaryRemindStatus)
        SharedPreferencesUtils.setParam(this@SedentaryActivity, "sedentary_remind_info" + macAddress, json)
    }

    // Checks only that each field is non-empty, start first; the order of the two times is not
    // checked here.
    private fun checkStartEndEnter(): Boolean {
        if (StringUtils.isEmpty(start_time_tv.text.toString())) {
            ToastUtil.showShortToast(R.string.start_time_empty)
            return false
        }
        if (StringUtils.isEmpty(end_time_tv.text.toString())) {
            ToastUtil.showShortToast(R.string.end_time_empty)
            return false
        }
        return true
    }

    private fun checkStartEndTime(): Boolean {
        val startHour: Int = DateUtils.deleteZero(start_time_tv.text.toString().split(":")[0])
        val startMinute: Int = DateUtils.deleteZero(start_time_tv.text.toString().split(":")[1])
        val endHour: Int = DateUtils.deleteZero(end_time_tv.text.toString().split(":")[0])
        val endMinute: Int = DateUtils.deleteZero(end_time_tv.text.toString().split(":")[1])
        if (startHour > endHour) {
            ToastUtil.showShortToast(R.string.start_end_time_err)
            return false
        } else if (startHour == endHour) {
            if (startMinute > endMinute) {
                ToastUtil.showShortToast(R.string.start_end_time_err)
                return false
            } else if (startMinute == endMinute) {
                ToastUtil.showShortToast(R.string.start_end_time_err)
                return false
            }
        }
        return true
    }
}
