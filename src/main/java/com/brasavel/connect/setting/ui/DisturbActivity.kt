/*
 * Edits the do-not-disturb setting of the last connected device, which is a switch plus start and
 * end times. initView loads the saved state for that device's MAC from shared preferences (stored
 * as JSON). It registers the activity as a listener on DeviceSettingUtils and asks a connected
 * device for its switch state, which arrives in getDeviceSwitchStatus. Save checks that both times
 * are filled in, clears the BlueToothCode set-disturb flag and sends the values over BLE. A later
 * open or close success callback saves the on-screen state and closes the screen.
 */
package com.brasavel.connect.setting.ui

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.SetNotDisturbStatusListener
import com.brasavel.connect.callback.SwitchStatusListener
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.brasavel.connect.setting.entity.DisturbSwitchStatus
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.widget.SwitchButton
import com.brasavel.connect.widget.TimeChoosePopupWindow
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.GsonUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil
import kotlinx.android.synthetic.main.act_disturb.*

class DisturbActivity : BaseActivity(), SwitchStatusListener, SetNotDisturbStatusListener {

    // Shared helper set in initView. This activity registers itself as its switch and
    // do-not-disturb listener, and both are cleared again in onDestroy.
    private lateinit var deviceSettingUtils: DeviceSettingUtils
    // One popup serves both time fields. setTime replaces its listener on every open, so the
    // chosen time goes to the field that opened it last.
    private lateinit var timePop: TimeChoosePopupWindow
    // Switch state taken from the stored status at start and from the switch when a setting is
    // sent.
    private var isOpen=false
    // Appended to the preference key "disturb_switch_status", so each device MAC keeps its own
    // saved entry.
    private var macAddress=""
    // Saved state for the current MAC, loaded in initView and overwritten and re-saved in
    // saveDisturbStatus.
    private lateinit var disturbSwitchStatus:DisturbSwitchStatus

    override fun getLayoutId(): Int {
        return R.layout.act_disturb
    }

    override fun initView() {
        title_tv.text = this.resources.getString(R.string.disturb_mode)
        macAddress=LoginUtils.getInstance().lastConnectMac
        // When no entry exists the empty default is returned, and a fresh DisturbSwitchStatus is
        // built instead of parsing JSON.
        val disturbSwitchStatusData= SharedPreferencesUtils.getParam(ContextHolder.getContext(),"disturb_switch_status$macAddress","") as String
        disturbSwitchStatus= if(StringUtils.isNoEmpty(disturbSwitchStatusData)) GsonUtil.toClass(disturbSwitchStatusData,
            DisturbSwitchStatus::class.java
        ) as DisturbSwitchStatus else DisturbSwitchStatus()
        isOpen=disturbSwitchStatus.isOpen

        // A stored time is only shown when it is non-empty. Otherwise the view keeps whatever the
        // layout gives it.
        if(StringUtils.isNoEmpty(disturbSwitchStatus.startTime)) {
            start_time_tv.text = disturbSwitchStatus.startTime
            // Green when enabled and gray when disabled, the same rule the switch listener applies
            // later.
            start_time_tv.setTextColor(if (isOpen) getResourcesColor(R.color.green_00a) else getResourcesColor(
                R.color.gray_dd
            ))
        }
        if(StringUtils.isNoEmpty(disturbSwitchStatus.endTime)) {
            end_time_tv.text = disturbSwitchStatus.endTime
            end_time_tv.setTextColor(if (isOpen) getResourcesColor(R.color.green_00a) else getResourcesColor(
                R.color.gray_dd
            ))
        }
        // Set before the change listener is attached, so this assignment cannot trigger the
        // recolouring listener.
        switch_btn.oncheck=isOpen

        deviceSettingUtils = DeviceSettingUtils.getInstance(this)
        deviceSettingUtils.setSwitchStatusListener(this)
        deviceSettingUtils.setSetNotDisturbStatusListener(this)

        timePop = TimeChoosePopupWindow(this@DisturbActivity)

        // Queried only while connected. The answer comes back through getDeviceSwitchStatus.
        if (BlueToothCode.isDeviceConnect()) {
            deviceSettingUtils.queryQuickSwitchStatus() //查询设备开关
        }

        // Only recolours the time fields. Nothing is sent or saved until Save is pressed.
        switch_btn.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: SwitchButton, isChecked: Boolean) {
                start_time_tv.setTextColor(if (isChecked) getResourcesColor(R.color.green_00a) else getResourcesColor(R.color.gray_dd))
                end_time_tv.setTextColor(if (isChecked) getResourcesColor(R.color.green_00a) else getResourcesColor(R.color.gray_dd))
            }
        })
    }

    override fun getPresenter(): BasePresenter? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the shared helper stops calling back into a destroyed activity.
        deviceSettingUtils.setSwitchStatusListener(null)
        deviceSettingUtils.setSetNotDisturbStatusListener(null)
    }

    /**
     * 获取设备开关 查询
     */
    override fun getDeviceSwitchStatus(
        raiseHand: Boolean,
        sedentaryReminder: Boolean,
        disturbMode: Boolean,
        heartRateReminder: Boolean
    ) {
        LogUtils.d("DisturbActivity getDeviceSwitchStatus 抬手亮屏开关 = $raiseHand , 久坐提醒开关 = $sedentaryReminder , 勿扰模式开关 = $disturbMode , 心率24h开关 = $heartRateReminder")
        // Of the four reported flags only disturbMode is used. It is posted to the UI thread
        // because the switch is a view.
        runOnUiThread { switch_btn.oncheck = disturbMode }
    }

    override fun isSuportSwitchStatus(
        isSuportRaiseHand: Boolean,
        isSuportSedentaryReminder: Boolean,
        isSuportDisturbMode: Boolean,
        isSuportHeartRateReminder: Boolean
    ) {

    }

    // The title is shown in the popup and is also compared in chooseTime to decide which field
    // turns green.
    private fun setTime(view: View, textView: AppCompatTextView, title: String) {
        timePop.setTimeChoosePopupWindowListener(object : TimeChoosePopupWindow.TimeChoosePopupWindowListener {
            override fun chooseTime(time: String) {
                textView.text = time
                // Matching is done on localized title strings, so the start and end titles must
                // differ for the right field to be recoloured.
                when (title) {
                    getResourcesString(R.string.commond_startTime) -> start_time_tv.setTextColor(getResourcesColor(R.color.green_00a))
                    getResourcesString(R.string.commond_endTime) -> end_time_tv.setTextColor(getResourcesColor(R.color.green_00a))
                }
            }
        })
        timePop.setTitle(title)
        timePop.showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    /**
     * 勿扰模式
     */
    private fun settingDisturbMode() {
        LogUtils.d("DisturbActivity 勿扰模式 settingDisturbMode")
        // If the device is disconnected or either time is empty, nothing is sent and the screen
        // stays open.
        if (BlueToothCode.isDeviceConnect() && StringUtils.isNoEmpty(start_time_tv.text.toString()) &&
            StringUtils.isNoEmpty(end_time_tv.text.toString())) {
            // isOpen is refreshed from the switch at the moment of sending.
            isOpen = switch_btn.isCheck
            val startTime = start_time_tv.text.toString()
            val endTime = end_time_tv.text.toString()
            LogUtils.d("DisturbActivity 勿扰模式 settingDisturbMode isOpen = $isOpen , startTime = $startTime , endTime = $endTime")
            deviceSettingUtils.sendDisturbToBle(isOpen, startTime, endTime)
        }
    }

    @OnClick(R.id.back_btn, R.id.start_time_lt, R.id.end_time_lt, R.id.save_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_btn -> finish()
            // The time pickers open only while the switch is on, so times cannot be changed with
            // the mode disabled.
            R.id.start_time_lt -> {
                if (switch_btn.isCheck)
                    setTime(view, start_time_tv, getResourcesString(R.string.commond_startTime))
            }
            R.id.end_time_lt -> {
                if (switch_btn.isCheck)
                    setTime(view, end_time_tv, getResourcesString(R.string.commond_endTime))
            }
            R.id.save_btn -> {
                // Clearing the flag before sending means the next success callback is the one that
                // saves the state and closes the screen.
                if (checkStartEndEnter()) {
                    BlueToothCode.setSetDisturb(false)
                    settingDisturbMode()
                }
            }
        }
    }

    // Opening and closing both end in the same save path.
    override fun openSwitchSuccess() {
        LogUtils.d("DisturbActivity 勿扰模式 openSwitchSuccess 打开成功")
        saveDisturbStatus()
    }

    override fun closeSwitchSuccess() {
        LogUtils.d("DisturbActivity 勿扰模式 closeSwitchSuccess 关闭成功")
        saveDisturbStatus()
    }

    private fun saveDisturbStatus(){
        LogUtils.d("DisturbActivity 勿扰模式 saveDisturbStatus")
        // The flag is false only after Save. The first success callback then saves the state and
        // finishes the screen. Later callbacks only keep the flag true and save nothing.
        if(!BlueToothCode.isSetDisturb()){
            BlueToothCode.setSetDisturb(true)
            // Values are read from the views when the callback arrives, not copied from what was
            // sent.
            disturbSwitchStatus.isOpen=switch_btn.isCheck
            disturbSwitchStatus.startTime=start_time_tv.text.toString()
            disturbSwitchStatus.endTime=end_time_tv.text.toString()

            val disturbSwitchStatusData: String = GsonUtil.toJson(disturbSwitchStatus)
            SharedPreferencesUtils.setParam(
                this@DisturbActivity,
                "disturb_switch_status$macAddress",
                disturbSwitchStatusData
            )
            // Posted to the UI thread because the success callback may arrive on another thread.
            runOnUiThread { ToastUtil.showShortToast(getResourcesString(R.string.set_success))
                finish()
            }
        }else{
            BlueToothCode.setSetDisturb(true)
        }
    }

    // Returns false with a toast at the first empty field, checking the start time before the end
    // time.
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
        val startHour = DateUtils.deleteZero(start_time_tv.text.toString().split(":")[0])

        val startMinute = DateUtils.deleteZero(start_time_tv.text.toString().split(":")[1])

        val endHour = DateUtils.deleteZero(end_time_tv.text.toString().split(":")[0])

        val endMinute = DateUtils.deleteZero(end_time_tv.text.toString().split(":")[1])

        if (startHour > endHour) {
            ToastUtil.showShortToast(R.string.start_end_time_err)
            return false
        }

        if (startHour == endHour && startMinute > endMinute) {
            ToastUtil.showShortToast(R.string.start_end_time_err)
            return false
        }

        if (startHour == endHour && startMinute == endMinute) {
            ToastUtil.showShortToast(R.string.start_end_time_err)
            return false
        }
        return true
    }

}
