/*
 * Lets the user pick a maximum heart-rate alarm value, sends it to the device, and stores it
 * locally once the device confirms. initView registers this screen as the device-setting listener
 * and sets up a picker popup. Each choice from the popup updates both rateHightest and the
 * displayed text. onResume shows a suggested maximum worked out from the user's birth year. The
 * confirm button reads the value back from the displayed text and passes it to DeviceSettingUtils,
 * whose success callback saves rateHightest under a key built from macAddress, posts
 * SetHeartHightEvent and closes the screen.
 */
package com.brasavel.connect.setting.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.activity.event.SetHeartHightEvent
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.DeviceSettingListener
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.brasavel.connect.heartAlarm
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.widget.HeartRatePopupWindow
import com.werb.eventbus.EventBus
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.ToastUtil

class HeartRateAlarmActivity : BaseActivity(), DeviceSettingListener {


    /**
     * Holds the currently chosen maximum: it starts from heartAlarm, each popup choice replaces
     * it, and it is the value persisted when the device reports success.
     */
    private var rateHightest: Int = 0
    private lateinit var deviceSettingUtils: DeviceSettingUtils
    private var macAddress = ""
    private lateinit var userInfo: UserInfo
    private lateinit var heartRatePop: HeartRatePopupWindow

    override fun getLayoutId() = R.layout.act_heart_rate_alarm

    override fun initParmas(b: Bundle?) {
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.title_tv).text =
            resources.getString(R.string.device_hrAlarm)
        macAddress = LoginUtils.getInstance().lastConnectMac
        deviceSettingUtils = DeviceSettingUtils.getInstance(this)
        // The listener is registered under the simple class name, and onDestroy removes it with
        // the same key, so the two calls must keep using the same string.
        deviceSettingUtils.setDeviceSettingListener(
            HeartRateAlarmActivity::class.java.simpleName,
            this
        )
        rateHightest = heartAlarm.toInt()



        // The text always has the form "<number> <unit>", and settingHeartWarning relies on this
        // when it parses the number that comes before the first space.
        findViewById<AppCompatTextView>(R.id.fast_hr_tv).text =
            "$rateHightest ${getResourcesString(R.string.bpm)}"
        heartRatePop = HeartRatePopupWindow(this)
        heartRatePop.setDefaultVal(rateHightest.toString())
        heartRatePop.setHeartRatePopupWindowListener(object :
            HeartRatePopupWindow.HeartRatePopupWindowListener {
            override fun chooseHeart(heart: String) {
                rateHightest = heart.toInt()
                findViewById<AppCompatTextView>(R.id.fast_hr_tv).text =
                    "$heart ${getResourcesString(R.string.bpm)}"
            }
        })

    }

    override fun initData() {


    }

    override fun onResume() {
        super.onResume()
        // userInfo is refreshed on every resume and read later by settingHeartWarning; because it
        // is lateinit, it must be set here before any confirm click can use it.
        userInfo = LoginUtils.getInstance().userInfo
        // The suggested ceiling is 70% of (220 minus age), where age is the current year minus the
        // year part of a "year-month-day" birthday. For example, age 34 gives 0.7 × 186 = 130.2,
        // which rounds up to 131.
        val heartRateMeasuredMax = Math.ceil(
            0.7 * (220 - (DateUtils.getCurrentYear() - LoginUtils.getInstance().userInfo.birthday.split(
                "-"
            )[0].toInt()))
        ).toInt()

        val hrHeightSugguest = String.format(
            getResourcesString(R.string.hrHeight_sugguest),
            heartRateMeasuredMax.toString()
        )

        val ssb = SpannableString(hrHeightSugguest)
        val start = ssb.indexOf(heartRateMeasuredMax.toString())
        // The blue colour covers the number plus the four characters that follow it in the
        // formatted string.
        val end = start + heartRateMeasuredMax.toString().length + 4

        ssb.setSpan(
            ForegroundColorSpan(getResourcesColor(R.color.blue_007)),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {

            }

            // This override does not call super, so only the underline is applied and the default
            // link colour does not replace the blue span. The underline runs from the number to
            // the end of the string.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }, start, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<AppCompatTextView>(R.id.heart_rate_suggested).text = ssb
    }

    override fun getPresenter(): BasePresenter? = null


    override fun onDestroy() {
        super.onDestroy()
        deviceSettingUtils.removeDeviceSettingListener(HeartRateAlarmActivity::class.java.simpleName)
    }

    @OnClick(
        R.id.btn_confirm,
        R.id.iv_back,
        R.id.fast_hr_lt
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_confirm -> settingHeartWarning()
            R.id.iv_back -> finish()
            R.id.fast_hr_lt -> {
                heartRatePop.showAtLocation(view, Gravity.CENTER, 0, 0)
            }
        }
    }

    private fun settingHeartWarning() {
        LogUtils.d("DeviceSettingUtils 设置心率最高警戒值 settingHeartWarning")
        showLoading(0, true)
        val text = findViewById<AppCompatTextView>(R.id.fast_hr_tv).text.toString()
        // Takes the digits before the first space of the "<number> <unit>" text and converts them
        // to an Int for the device command.
        val hight = text.subSequence(0, text.indexOf(" ")).toString().toInt()

        deviceSettingUtils.settingHeartRateHightest(userInfo, hight)
    }

    override fun setDeviceSettingSuccess() {
        // The work is wrapped in runOnUiThread so the view, toast and finish calls run on the main
        // thread, whichever thread reports success.
        runOnUiThread {
            LogUtils.d("HeartRateAlarmActivity 设置心率最高警戒值 setDeviceSettingSuccess")
            // The value is stored per device by appending the MAC address to the preference key.
            SharedPreferencesUtils.setParam(
                ContextHolder.getContext(),
                "HighestRate" + macAddress,
                rateHightest.toString()
            )
            EventBus.post(SetHeartHightEvent())
            showLoading(0, false)
            ToastUtil.showShortToast(R.string.set_success)
            finish()
        }
    }

}
