/*
 * Lets the user pick how long the device screen stays lit and sends that choice to the connected
 * device. initView reads the saved value, keyed by the last connected MAC, and shows it. Choosing
 * an entry in the bottom popup only changes the value in memory. A confirm click passes it, with
 * the user info loaded in onResume, to DeviceSettingUtils, and the success callback saves it under
 * the same key and closes the screen.
 */
package com.brasavel.connect.setting.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.DeviceSettingListener
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.widget.BottomChoosePopup
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.ToastUtil

class ScreenTimeActivity : BaseActivity(), DeviceSettingListener {
    private lateinit var deviceSettingUtils: DeviceSettingUtils

    private lateinit var screenTimePopup: BottomChoosePopup
    private var screenTime = 0
    private var macAddress: String = ""
    private lateinit var userInfo: UserInfo

    override fun getLayoutId(): Int = R.layout.act_screen_time

    override fun initParmas(bundle: Bundle?) {}

    override fun getPresenter(): BasePresenter? = null

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.title_tv).text = resources.getString(R.string.device_screenTime)
        macAddress = LoginUtils.instance.lastConnectMac

        // Falls back to "5" when nothing is saved for this MAC; the cast and toInt expect a
        // numeric string, which is the form setDeviceSettingSuccess writes.
        screenTime = (SharedPreferencesUtils.getParam(
                ContextHolder.getContext(),
                "offScreenTime$macAddress",
                "5"
        ) as String).toInt()
        findViewById<AppCompatTextView>(R.id.time_tv).text = "${DateUtils.addZero(screenTime)} ${getResourcesString(R.string.alarm_second)}"

        deviceSettingUtils = DeviceSettingUtils.getInstance(this)
        // The tag lets onDestroy remove this same listener; the device's success reply reaches
        // this activity through it.
        deviceSettingUtils.setDeviceSettingListener("ScreenTimeActivity", this)

        screenTimePopup = BottomChoosePopup(this, mutableListOf("05 s", "10 s", "15 s"))
        screenTimePopup.setTitle(getResourcesString(R.string.device_screenTime))
        screenTimePopup.setScreenTimePopupListener(object : BottomChoosePopup.ScreenTimePopupListener {
            override fun chooseTime(str: String) {
                // The text before the space is kept, so "05 s" gives "05", which deleteZero turns
                // into the Int stored in screenTime; the label shows the chosen text as it is.
                screenTime = DateUtils.deleteZero(str.split(" ")[0])
                findViewById<AppCompatTextView>(R.id.time_tv).text = str
            }
        })
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // The field is lateinit, so it must be loaded here before settingScreenTime reads it on a
        // confirm click.
        userInfo = LoginUtils.instance.userInfo
    }

    override fun onDestroy() {
        super.onDestroy()
        deviceSettingUtils.removeDeviceSettingListener("ScreenTimeActivity")
    }


    fun settingScreenTime() {
        LogUtils.d("ScreenTimeActivity 设置设备亮屏时长 settingScreenTime")
        // The loading indicator stays up until setDeviceSettingSuccess hides it.
        showLoading(0, true)
        deviceSettingUtils.settingScreenTime(userInfo, screenTime)
    }

    @OnClick(R.id.back_fl, R.id.screen_time_fl, R.id.confirm_tv)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_fl -> finish()
            R.id.screen_time_fl -> screenTimePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            R.id.confirm_tv -> settingScreenTime()
        }
    }

    override fun setDeviceSettingSuccess() {
        LogUtils.d("ScreenTimeActivity 设置设备亮屏时长 setDeviceSettingSuccess")
        // The value is saved only after the device reports success, under the same key that
        // initView reads.
        SharedPreferencesUtils.setParam(
                this,
                "offScreenTime$macAddress",
                "${screenTime.toString()}"
        )
        // The UI work is posted to the main thread, so it runs correctly whichever thread
        // DeviceSettingUtils uses for this callback.
        runOnUiThread {
            showLoading(0, false)
            ToastUtil.showShortToast(getResourcesString(R.string.set_success))
            finish()
        }
    }
}
