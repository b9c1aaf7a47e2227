/*
 * Lets the user pick metric or imperial units with two checkboxes that act as a radio pair,
 * starting from the cached user's unit (0 metric, anything else imperial). Pressing confirm first
 * updates a connected watch: it switches its unit and hour format, stores the IS_METRIC preference
 * and sends the person info again. It then sends the profile to the server through the presenter.
 * Only the presenter's success callback writes the new unit into the cached UserInfo and saves it.
 * DeviceSettingUtils reports a finished watch switch through setUnit24HourSuccess, and that
 * listener is cleared in onDestroy.
 */
package com.brasavel.connect.setting.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.SetUnit24HourListener
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.request.UpdateUserInfoEmptyHeaderRequest
import com.brasavel.connect.login.request.UpdateUserInfoRequest
import com.brasavel.connect.setting.contract.UnitSettingContract
import com.brasavel.connect.setting.presenter.UnitSettingPresenter
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.widget.BlueCheckBox
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil
import kotlinx.android.synthetic.main.act_unit_setting.*

/**
 * 计量单位设置
 */
class UnitSettingActivity : BaseActivity(), UnitSettingContract.View, SetUnit24HourListener {

    /**
     * 用户信息
     */
    private lateinit var userInfo: UserInfo

    /**
     * 设备设置工具类
     */
    private lateinit var deviceSettingUtils: DeviceSettingUtils

    // This method builds a new presenter and attaches this view to it on every call, including the
    // calls made from updateUserInfo.
    override fun getPresenter(): UnitSettingPresenter {
        val presenter = UnitSettingPresenter(this)
        presenter.attach(this)
        return presenter
    }

    override fun getLayoutId(): Int {
        return R.layout.act_unit_setting
    }

    override fun initView() {
        title_tv.text = resources.getString(R.string.user_unit)
        // This UserInfo object is read once; updateUserInfoSuccessful changes its unit and saves
        // this same object back through LoginUtils.
        userInfo = LoginUtils.instance.userInfo
        deviceSettingUtils = DeviceSettingUtils(this)
        // Registering this activity is what lets setUnit24HourSuccess be called once the watch
        // confirms the switch.
        deviceSettingUtils.setSetUnit24HourListener(this)
        // Only 0 selects metric; any other value, for example 1 or 2, shows imperial as checked.
        if (userInfo.unit == 0) {
            metric_check.setCheck(true)
            imperial_check.setCheck(false)
        } else {
            metric_check.setCheck(false)
            imperial_check.setCheck(true)
        }
    }

    override fun initParmas(intentBundle: Bundle?) {
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this the device utility no longer holds or calls back into the finished activity.
        deviceSettingUtils.setSetUnit24HourListener(null)
    }

    // The request type is chosen by the avatar: a non-empty avatar goes into
    // UpdateUserInfoRequest, otherwise UpdateUserInfoEmptyHeaderRequest is sent without one. Both
    // carry the other stored profile fields unchanged, with the unit taken from the checkbox.
    private fun updateUserInfo() {
        if (StringUtils.isNoEmpty(userInfo.avatar)) {
            val updateUserInfoRequest = UpdateUserInfoRequest()
            updateUserInfoRequest.avatar = userInfo.avatar
            updateUserInfoRequest.birthday = userInfo.birthday
            updateUserInfoRequest.gender = userInfo.gender
            updateUserInfoRequest.height = userInfo.height
            updateUserInfoRequest.nickname = userInfo.nickname
            updateUserInfoRequest.skinColor = userInfo.skinColor
            updateUserInfoRequest.weight = userInfo.weight
            // Worked case: metric checked gives 0, imperial checked gives 1.
            updateUserInfoRequest.unit = if (metric_check.isCheck()) 0 else 1
            getPresenter().updateUserInfo(updateUserInfoRequest)
        } else {
            val updateUserInfoRequest = UpdateUserInfoEmptyHeaderRequest()
            updateUserInfoRequest.birthday = userInfo.birthday
            updateUserInfoRequest.gender = userInfo.gender
            updateUserInfoRequest.height = userInfo.height
            updateUserInfoRequest.nickname = userInfo.nickname
            updateUserInfoRequest.skinColor = userInfo.skinColor
            updateUserInfoRequest.unit = userInfo.unit
            updateUserInfoRequest.weight = userInfo.weight
            // The value sent is the checkbox choice, which replaces the stored unit set two lines
            // above.
            updateUserInfoRequest.unit = if (metric_check.isCheck()) 0 else 1
            getPresenter().updateUserInfoEmptyHeader(updateUserInfoRequest)
        }
    }

    @OnClick(R.id.back, R.id.metric_layout, R.id.imperial_layout, R.id.sure_tv)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back -> {
                finish()
            }
            R.id.metric_layout -> {
                // Checking one row always unchecks the other, so exactly one option stays
                // selected.
                metric_check.setCheck(true)
                imperial_check.setCheck(false)
            }
            R.id.imperial_layout -> {
                metric_check.setCheck(false)
                imperial_check.setCheck(true)
            }
            R.id.sure_tv -> {
                // The watch steps run only while a device is connected; the server update below
                // runs in both cases.
                if (BlueToothCode.isDeviceConnect()) {
                    deviceSettingUtils.switchUnitAndHourFormat(metric_check.isCheck())
                    // The person info below sends the temperature unit from this preference.
                    SharedPreferencesUtils.setParam(this, BlueToothCode.IS_METRIC, metric_check.isCheck())
                    val height = userInfo.height
                    // The device call takes the weight as an Int, so it is converted here.
                    val weight = userInfo.weight.toInt()
                    val gender = userInfo.gender
                    deviceSettingUtils.settingPersonInfo(height ,weight ,gender ,userInfo.birthday)
                    LogUtils.i("UnitSettingActivity 切换单位 onClick switchUnitAndHourFormat")
                }
                updateUserInfo()
            }
        }
    }

    override fun updateUserInfoSuccessful(msg: UserInfo?) {
        // The stored unit changes only after the server reports success (the preference also when
        // a connected watch is switched). On failure userInfo keeps its old unit.
        userInfo.unit = if (metric_check.isCheck()) 0 else 1
        LoginUtils.instance.saveUserInfo(userInfo)
        SharedPreferencesUtils.setParam(this, BlueToothCode.IS_METRIC, metric_check.isCheck())
        ToastUtil.showShortToast(R.string.toast_success_save)
    }

    override fun updateUserInfoFailure(msg: String) {
        // An empty failure message shows no toast at all.
        if (StringUtils.isNoEmpty(msg)) {
            ToastUtil.showShortToast(msg)
        }
    }

    override fun showLoading(isShow: Boolean, @StringRes loadingContent: Int) {
        // The arguments are passed to the BaseActivity overload in reverse order.
        showLoading(loadingContent, isShow)
    }

    override fun setUnit24HourSuccess() {
        LogUtils.i("UnitSettingActivity 切换单位 setUnit24HourSuccess")
        // The device callback may come off the main thread, so reading the checkbox and writing
        // the preference are posted to the UI thread.
        runOnUiThread {
            SharedPreferencesUtils.setParam(this, BlueToothCode.IS_METRIC, metric_check.isCheck())
        }
    }

}
