/*
 * Lets the user view and edit a menstrual-cycle reminder for the last connected device. On open it
 * reads that device's saved settings from shared preferences as JSON, or starts from defaults with
 * today's date, then fills the views and colours them by the switch state. Three popups let the
 * user pick a start date, a duration from 3 to 8 and a period from 24 to 40, and each writes its
 * choice into a text view. Pressing set sends the text-view values through DeviceSettingUtils only
 * while a device is connected. The same values are stored locally, and the screen closes, only
 * when setPhysiologySuccess is called back.
 */
package com.brasavel.connect.setting.ui

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.SetPhysiologyListener
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.brasavel.connect.setting.entity.PhysiologyInfo
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.widget.ChinaDateChoosePopupWindow
import com.brasavel.connect.widget.CommonWheelPopupWindow
import com.brasavel.connect.widget.SwitchButton
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.GsonUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil
import kotlinx.android.synthetic.main.activity_physiology.*

class PhysiologyActivity : BaseActivity(), SetPhysiologyListener {
    // Created in initView with this activity registered as its physiology listener; the
    // registration is cleared in onDestroy.
    private lateinit var deviceSettingUtils: DeviceSettingUtils
    private lateinit var timePop: ChinaDateChoosePopupWindow
    private lateinit var durationPopup: CommonWheelPopupWindow
    private lateinit var periodPopup: CommonWheelPopupWindow
    // Set in setData and appended to the preferences key, so each device MAC keeps its own
    // reminder settings.
    private var macAddress = ""
    // Loaded in setData and overwritten field by field in savePhysiologyStatus before being saved
    // again as JSON.
    private lateinit var physiologyInfo: PhysiologyInfo

    // setListener must run after the three popups are built, because it registers callbacks on
    // these lateinit fields and would throw if they were not yet assigned.
    override fun initView() {
        title_tv.text = resources.getString(R.string.MenstrualMode)
        setData()
        deviceSettingUtils = DeviceSettingUtils(this)
        deviceSettingUtils.setSetPhysiologyListener(this)
        // Opens on the current year, and the popup writes the picked date straight into
        // start_time_tv.
        timePop = ChinaDateChoosePopupWindow(this, DateUtils.getCurrentYear())
        timePop.setTitle(getResourcesString(R.string.commond_startTime))
        timePop.setTextView(start_time_tv)

        val durationList: MutableList<String> = mutableListOf("3", "4", "5", "6", "7", "8")
        durationPopup = CommonWheelPopupWindow(this, durationList)

        val periodList = ArrayList<String>()
        // The range is inclusive, so the period wheel has 17 entries, "24" through "40".
        for (i in 24..40) {
            periodList.add(i.toString())
        }
        periodPopup = CommonWheelPopupWindow(this, periodList)

        setListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this activity so DeviceSettingUtils no longer calls back into a destroyed
        // screen.
        deviceSettingUtils.setSetPhysiologyListener(null)
    }

    private fun setData() {
        macAddress = LoginUtils.getInstance().getLastConnectMac()
        // getParam returns an untyped value that is cast to String with "" as the default. An
        // empty string means nothing was saved for this MAC, so a fresh PhysiologyInfo is used
        // with only startTime set to today.
        physiologyInfo = (SharedPreferencesUtils.getParam(
            ContextHolder.getContext(),
            "physiology_remind_info$macAddress",
            ""
        ) as String).let {
            if (StringUtils.isNoEmpty(it)) {
                GsonUtil.toClass(it, PhysiologyInfo::class.java) as PhysiologyInfo
            } else {
                PhysiologyInfo().apply { this.startTime = DateUtils.getCurrentDate() }
            }
        }
        // Enabled rows show values in green with black titles; disabled rows are gray throughout.
        remind_sb.setOncheck(physiologyInfo.isOpen)

        if (StringUtils.isNoEmpty(physiologyInfo.startTime)) {
            start_time_tv.text = physiologyInfo.startTime
            start_time_tv.setTextColor(if (physiologyInfo.isOpen) getResourcesColor(R.color.green_00a) else getResourcesColor(R.color.gray_dd))
            start_time_title.setTextColor(if (physiologyInfo.isOpen) getResourcesColor(R.color.black_1a2) else getResourcesColor(R.color.gray_dd))
        }

        // A duration of zero is treated as unset, so the layout's own text is left in place;
        // period below works the same way.
        if (physiologyInfo.duration != 0) {
            physiology_day_tv.text = physiologyInfo.duration.toString()
            physiology_day_tv.setTextColor(if (physiologyInfo.isOpen) getResourcesColor(R.color.green_00a) else getResourcesColor(R.color.gray_dd))
            physiology_day_title.setTextColor(if (physiologyInfo.isOpen) getResourcesColor(R.color.black_1a2) else getResourcesColor(R.color.gray_dd))
        }

        if (physiologyInfo.period != 0) {
            physiology_week_tv.text = physiologyInfo.period.toString()
            physiology_week_tv.setTextColor(if (physiologyInfo.isOpen) getResourcesColor(R.color.green_00a) else getResourcesColor(R.color.gray_dd))
            physiology_week_title.setTextColor(if (physiologyInfo.isOpen) getResourcesColor(R.color.black_1a2) else getResourcesColor(R.color.gray_dd))

        }

        // Toggling only recolours the rows. The switch state is read again when set is pressed and
        // is persisted only after a successful send.
        remind_sb.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: SwitchButton, isChecked: Boolean) {
                start_time_title.setTextColor(if (isChecked) getResourcesColor(R.color.black_1a2) else getResourcesColor(R.color.gray_dd))
                start_time_tv.setTextColor(if (isChecked) getResourcesColor(R.color.green_00a) else getResourcesColor(R.color.gray_dd))

                physiology_day_title.setTextColor(if (isChecked) getResourcesColor(R.color.black_1a2) else getResourcesColor(R.color.gray_dd))
                physiology_day_tv.setTextColor(if (isChecked) getResourcesColor(R.color.green_00a) else getResourcesColor(R.color.gray_dd))

                physiology_week_title.setTextColor(if (isChecked) getResourcesColor(R.color.black_1a2) else getResourcesColor(R.color.gray_dd))
                physiology_week_tv.setTextColor(if (isChecked) getResourcesColor(R.color.green_00a) else getResourcesColor(R.color.gray_dd))
            }
        })
    }

    private fun setListener() {
        // The popup writes the chosen date into start_time_tv itself
        timePop.setTimeChoosePopupWindowListener(object :
            ChinaDateChoosePopupWindow.DateChoosePopupWindowListener {
            override fun chooseTime(dateStr: String) {
            }
        })

        // The chosen string is later parsed with toInt in both setPhysiology and
        // savePhysiologyStatus.
        durationPopup.setCommonWheelListener(object : CommonWheelPopupWindow.CommonWheelListener {
            override fun chooseItem(str: String) {
                physiology_day_tv.text = str
            }
        })

        periodPopup.setCommonWheelListener(object : CommonWheelPopupWindow.CommonWheelListener {
            override fun chooseItem(str: String) {
                physiology_week_tv.text = str
            }
        })
    }

    // Does nothing when no start date is shown. Dashes are stripped, so the device receives the
    // date as digits only.
    private fun setPhysiology() {
        LogUtils.d("PhysiologyActivity 设置生理周期 setPhysiology")
        if (StringUtils.isNoEmpty(start_time_tv.text.toString())) {
            val isOpen: Boolean = remind_sb.isCheck
            val startTime = start_time_tv.text.toString().replace("-", "")
            val duration = physiology_day_tv.text.toString().toInt()
            val period = physiology_week_tv.text.toString().toInt()
            deviceSettingUtils.setPhysiology(isOpen, startTime, duration, period)
        }
    }

    @OnClick(
        R.id.title_return_bt,
        R.id.set_bt,
        R.id.start_time_lt,
        R.id.physiology_day_lt,
        R.id.physiology_week_lt
    )
    // The three pickers open only while the switch is on, so a disabled reminder cannot be edited.
    // Set is silently ignored when no device is connected.
    fun onClick(view: View) {
        when (view.id) {
            R.id.title_return_bt -> {
                finish()
            }

            R.id.set_bt -> {
                if (BlueToothCode.isDeviceConnect) {
                    LogUtils.d("PhysiologyActivity 设置生理周期 onClick")
                    setPhysiology()
                }
            }
            R.id.start_time_lt -> {
                if (remind_sb.isCheck) {
                    timePop.showAtLocation(
                        view,
                        Gravity.CENTER, 0, 0
                    )
                }
            }
            R.id.physiology_day_lt -> {
                if (remind_sb.isCheck) {
                    durationPopup.showAtLocation(view, Gravity.CENTER, 0, 0)
                }
            }
            R.id.physiology_week_lt -> {
                if (remind_sb.isCheck) {
                    periodPopup.showAtLocation(view, Gravity.CENTER, 0, 0)
                }
            }
        }
    }

    // Stores the start date exactly as displayed, with dashes, unlike the digit-only form sent to
    // the device. It uses the same key that setData reads.
    private fun savePhysiologyStatus() {
        LogUtils.d("PhysiologyActivity 设置久坐提醒 saveDisturbStatus")
        physiologyInfo.isOpen = remind_sb.isCheck
        physiologyInfo.startTime = start_time_tv.text.toString()
        physiologyInfo.duration = physiology_day_tv.text.toString().toInt()
        physiologyInfo.period = physiology_week_tv.text.toString().toInt()
        val sedentaryStr = GsonUtil.toJson(physiologyInfo)
        SharedPreferencesUtils.setParam(
            this@PhysiologyActivity,
            "physiology_remind_info$macAddress",
            sedentaryStr
        )
    }

    // Runs the save, the toast and finish on the UI thread because they touch views. Saving only
    // here means the stored settings change only after the device reports success.
    override fun setPhysiologySuccess() {
        LogUtils.d("PhysiologyActivity 设置生理周期 setPhysiologySuccess")
        runOnUiThread {
            savePhysiologyStatus()
            ToastUtil.showShortToast(R.string.set_success)
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_physiology
    }

    // Returns null, so no presenter is used for this screen.
    override fun getPresenter(): BasePresenter? {
        return null
    }
}
