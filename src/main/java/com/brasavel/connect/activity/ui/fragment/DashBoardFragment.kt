/*
 * Shows the health dashboard for the last connected watch. It has a two-column grid of cards
 * (steps, distance, calories, heart rate, sport, sleep, blood oxygen, body temperature) and a
 * title badge that shows the device and its link state. initView builds a DashBoardControl and an
 * ActivityPresenter around one main-looper Handler. The control reports sync progress and data
 * back through the DashBoardControlListener callbacks, which post to that Handler and change the
 * adapter's cards in place. Pull to refresh, EventBus events, the network monitor and a
 * "reconnect.broadcast" receiver all lead into the control to connect, reconnect or resync.
 * onDestroyView disconnects and sets the Handler to null, after which every `handle?.post` is
 * skipped.
 */
package com.brasavel.connect.activity.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.kongqw.network.monitor.NetworkMonitorManager
import com.kongqw.network.monitor.enums.NetworkState
import com.kongqw.network.monitor.interfaces.NetworkMonitor
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.brasavel.connect.R
import com.brasavel.connect.activity.adapter.DashBoardCardStepsHolder
import com.brasavel.connect.activity.adapter.DashBoardCardsAdapter
import com.brasavel.connect.activity.control.DashBoardControl
import com.brasavel.connect.activity.entity.DashBoardDataInfo
import com.brasavel.connect.activity.entity.DashboardCardInfo
import com.brasavel.connect.activity.entity.StepDistanceKcal
import com.brasavel.connect.activity.event.BlueToothCloseEvent
import com.brasavel.connect.activity.event.DashBoardPositionEvent
import com.brasavel.connect.activity.event.ResetDeviceEvent
import com.brasavel.connect.activity.event.SetHeartHightEvent
import com.brasavel.connect.activity.event.SwitchTabEvent
import com.brasavel.connect.activity.presenter.ActivityPresenter
import com.brasavel.connect.activity.ui.CaloriesActivity
import com.brasavel.connect.activity.ui.DistanceActivity
import com.brasavel.connect.activity.ui.EditDashboardActivity
import com.brasavel.connect.activity.ui.HeartRateActivity
import com.brasavel.connect.activity.ui.SPO2Activity
import com.brasavel.connect.activity.ui.SleepActivity
import com.brasavel.connect.activity.ui.SportActivity
import com.brasavel.connect.activity.ui.TemperatureActivity
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.device.entity.DeviceInfo
import com.brasavel.connect.device.event.ModifyDeviceEvent
import com.brasavel.connect.device.event.SwitchDeviceEvent
import com.brasavel.connect.device.event.UnBindDeviceEvent
import com.brasavel.connect.device.ui.DeviceSettingActivity
import com.brasavel.connect.device.utils.DeviceUtils
import com.brasavel.connect.getDashBoardTime
import com.brasavel.connect.show
import com.brasavel.connect.unitConversionDistance
import com.brasavel.connect.unitDistance
import com.brasavel.connect.util.ButtonUtils
import com.brasavel.connect.util.GlideUtils
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.util.NetworkUtils
import com.brasavel.connect.util.PermissionUtils
import com.werb.eventbus.EventBus
import com.werb.eventbus.Subscriber
import com.werb.eventbus.ThreadMode
import com.yc.pedometer.info.StepOneDayAllInfo
import com.yc.pedometer.sdk.UTESQLOperate
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil
import kotlinx.android.synthetic.main.fragment_dash_board.*

class DashBoardFragment : BaseFragment(), DashBoardControl.DashBoardControlListener,
    DashBoardCardsAdapter.OnItemClickListener {
    // Drives connection, sync and card loading. It is created in initView and used by the refresh
    // listener, the event handlers, the lifecycle methods and the reconnect receiver, so none of
    // these may run before initView.
    private lateinit var mControl: DashBoardControl
    // Holds the card list that every update method searches by cardId or cardType and changes in
    // place before notifying.
    private lateinit var dashboardAdapter: DashBoardCardsAdapter
    // Two-column grid. setDashBoardDataCard swaps its span lookup so that position 0 can fill a
    // whole row.
    private var gridLayoutManager: GridLayoutManager? = null

    // Device whose avatar the title badge shows and which is handed to the device settings screen.
    // When it is null, tapping the badge switches to tab 1 instead.
    private var currentDevice : DeviceInfo? = null
    // Written only by syncHeartRateComplete; nothing shown here reads it.
    private var is24HeartRate = false

    lateinit var mPresenter: ActivityPresenter
    lateinit var leftTopFl: View
    private lateinit var deviceAddIv: AppCompatImageView
    private lateinit var deviceAvatarIv: AppCompatImageView
    private lateinit var deviceStatusIv: AppCompatImageView
    // Mac of the current device; an empty value means no device. It is also the suffix of every
    // SharedPreferences key read in setDashBoardData, so switching devices switches which stored
    // values are shown.
    private var macAddress = ""

    // Main-looper handler shared with DashBoardControl. Set to null in onDestroyView, after which
    // every `handle?.` call does nothing.
    private var handle: Handler? = null
    // Last step/distance/calorie values applied. updateDashBoardData type 1 replays it and does
    // nothing while it is still null.
    private var mStepDistanceKcal: StepDistanceKcal? = null

    companion object {
        const val FRAGMENT_TAG = "DashBoardFragment"

        /**
         * Returns a new fragment on each call; no instance is cached.
         */
        fun getInstance(): DashBoardFragment {
            return DashBoardFragment()
        }
    }

    override fun preInit() {
    }

    // Call order matters here. The Handler must exist before DashBoardControl takes it, and
    // getPresenter() (called as a constructor argument) sets mPresenter before initDashBoardCard
    // uses it. The receiver must also be registered only after mControl exists, because it holds
    // that control.
    override fun initView(view: View) {
        // Stores the current time zone under HEALTH_UPLOAD_TIME_ZONE on every view creation.
        SharedPreferencesUtils.setParam(ContextHolder.getContext(), BlueToothCode.HEALTH_UPLOAD_TIME_ZONE, DateUtils.getCurrentTimeZone())
        macAddress = LoginUtils.getInstance().getLastConnectMac()
        // Runs before the control exists, so the badge first reflects the stored mac and a null
        // currentDevice, which shows the add-device icon or an avatar with a red or green dot.
        setupTitleWatchDevice()

        handle = Handler(requireActivity().mainLooper)
        mControl = DashBoardControl(this, requireActivity(), getPresenter(), handle!!)
        mControl.setDashBoardControlListener(this)
        // The flag is false while this view lives and set back to true in onDestroyView.
        SharedPreferencesUtils.setParam(
            ContextHolder.getContext(),
            "scan_device_action",
            false
        )

        // Registers this fragment so the two @NetworkMonitor methods below receive state changes
        // until onDestroyView unregisters it.
        NetworkMonitorManager.Companion.getInstance().register(this)
        val hasNetworkCapability = NetworkUtils.getInstance(requireActivity())
            .isNetworkAvailable()
        LogUtils.d("DashBoardFragment hasNetworkCapability = $hasNetworkCapability")
        // Shows the banner only when no network is available. The same TextView also shows the
        // sync tip through setTopTipText, so whichever call comes last decides what it shows.
        internet_status_tv.show(!hasNetworkCapability)
        smart_refresh_lt.setOnRefreshListener(mOnRefreshListener)
        recyclerview.isNestedScrollingEnabled = false
        gridLayoutManager = GridLayoutManager(activity, 2)
        recyclerview.setHasFixedSize(true)
        recyclerview.layoutManager = gridLayoutManager
        // Adds 16 dp below each card and 10 dp on each side; see SpacesItemDecoration.
        recyclerview.addItemDecoration(SpacesItemDecoration())
        recyclerview.isFocusable = false
        dashboardAdapter = DashBoardCardsAdapter(requireContext())
        recyclerview.adapter = dashboardAdapter
        dashboardAdapter.setOnItemClickListener(this)

        // Starts as not connected, so the first pull to refresh goes to connectDevice until
        // something else sets the flag.
        BlueToothCode.isDeviceConnect = false

        // Loads the card layout for this mac. The result comes back through setDashBoardDataCard.
        mPresenter.initDashBoardCard(macAddress)

        initBroadcastReceiver()
        requestPermission()
    }

    // If any one of the four phone, call log, SMS or call permissions is missing, the whole
    // sensitive set is requested at once.
    private fun requestPermission() {
        if (!PermissionUtils.checkPhoneStatusPermission()
            || !PermissionUtils.checkCallLogPermission()
            || !PermissionUtils.checkReceiveSMSPermission()
            || !PermissionUtils.checkCallPhonePermission()
        ) {
            PermissionUtils.requestSensitivePermission(requireActivity())
        }
    }

    // Builds a new presenter on each call and overwrites mPresenter, so repeated calls replace the
    // previous instance.
    override fun getPresenter(): ActivityPresenter {
        mPresenter = ActivityPresenter(requireActivity())
        return mPresenter
    }

    // Chooses what to do from three flags. With no mac it shows a toast and stops the spinner at
    // once. When connected and already syncing, it shows a toast and stops the spinner at once.
    // When connected and idle, it stops the spinner after 1000 ms and reads the firmware version
    // to start a sync. When not connected, it stops the spinner after 1000 ms and asks the control
    // to connect.
    private var mOnRefreshListener = OnRefreshListener {
        LogUtils.i("DashBoardFragment 同步数据 mOnRefreshListener isSynchronizing = ${BlueToothCode.isSynchronizing}")
        val macAddressNotEmpty = StringUtils.isNoEmpty(macAddress)
        if (macAddressNotEmpty) {
            if (BlueToothCode.isDeviceConnect) {
                if (BlueToothCode.isSynchronizing) {
                    ToastUtil.showShortToast(R.string.isSync)
                    LogUtils.i("DashBoardFragment 同步数据 mOnRefreshListener finishRefresh")
                    smart_refresh_lt.finishRefresh()
                } else {
                    smart_refresh_lt.finishRefresh(1000)
                    LogUtils.i("DashBoardFragment 同步数据 mOnRefreshListener readFirmwareVersion")
                    mControl.readFirmwareVersion(true)
                }
            } else {  //go connect device
                LogUtils.i("DashBoardFragment 同步数据 mOnRefreshListener connectDevice")
                smart_refresh_lt.finishRefresh(1000)
                mControl.connectDevice()
            }
        } else {
            LogUtils.i("DashBoardFragment 同步数据 mOnRefreshListener macAddress is null")
            ToastUtil.showShortToast(getResourcesString(R.string.device_noDevice))
            smart_refresh_lt.finishRefresh()
        }
    }

    // Posts a message with what = 1 on the shared handler. onResume schedules it 5 s after resume;
    // onPause and onDestroyView remove it.
    private val runnable = object : Runnable {
        override fun run() {
            // The handler is force-unwrapped here. The runnable is always removed in onDestroyView
            // before the handle is set to null.
            val msg = handle!!.obtainMessage()
            msg.what = 1
            handle!!.sendMessage(msg)
        }
    }

    override fun getContentViewResId(): Int = R.layout.fragment_dash_board

    override fun initData() {
    }

    // Called by the control when a sync begins. It is posted so the TextView is touched on the
    // main looper.
    override fun startSync() {
        LogUtils.i("DashBoardFragment 同步数据 startSync")
        handle?.post { setTopTipText(true, getResourcesString(R.string.dashboard_syn)) }
    }

    // Shares the network banner view. Passing false clears and hides it, even while offline, until
    // the next network callback.
    fun setTopTipText(isShow: Boolean, text: String) {
        if (isShow) {
            internet_status_tv.text = text
            internet_status_tv.setVisibility(View.VISIBLE)
        } else {
            internet_status_tv.text = ""
            internet_status_tv.setVisibility(View.GONE)
        }
    }

    // Posted to the handler, so it runs on the main looper and later than the caller. With a null
    // handle nothing is stored or shown. The value is cached first so that updateDashBoardData
    // type 1 can replay it.
    override fun setStepDistanceData(stepDistanceKcal: StepDistanceKcal?) {
        LogUtils.d("DashBoardFragment 同步数据 setStepDistanceData stepDistanceKcal = $stepDistanceKcal")
        handle?.post {
            mStepDistanceKcal = stepDistanceKcal
            var index = -1
            // Finds the first card with cardId 1 (the step card); index stays -1 when the layout
            // has no such card.
            for (i in dashboardAdapter.data.indices) {
                if (dashboardAdapter.data[i].cardId == 1) {
                    index = i
                    break
                }
            }
            LogUtils.d("DashBoardFragment 同步数据 setStepDistanceData index = $index")
            if (index != -1) {
                LogUtils.d("DashBoardFragment 同步数据 setStepDistanceData index != -1")
                // The step card receives the string form of the whole value, or "null" when a null
                // value is passed.
                dashboardAdapter.data[index].bodyIndex = stepDistanceKcal.toString()
                dashboardAdapter.notifyItemChanged(index)
            }
            // The distance (2) and calories (3) cards show the same day's figures.
            for (i in dashboardAdapter.data.indices) {
                val card = dashboardAdapter.data[i]
                when (card.cardId) {
                    2 -> {
                        // A null input shows zero distance, converted to the user's unit.
                        // unitDistance supplies the unit label.
                        card.bodyIndex = unitConversionDistance(stepDistanceKcal?.distance ?: 0.0)
                        card.bodyIndexUnit = unitDistance
                    }
                    3 -> {
                        card.bodyIndex = (stepDistanceKcal?.kcal ?: 0).toString()
                        card.bodyIndexUnit = getResourcesString(R.string.kcal)
                    }
                    else -> continue
                }
                dashboardAdapter.notifyItemChanged(i)
            }
        }
    }

    override fun onStepChange(stepInfo: StepOneDayAllInfo?) {

    }

    override fun syncHeartRateComplete(is24Hour: Boolean) {
        is24HeartRate = is24Hour
    }

    override fun syncSportModelComplete() {
        LogUtils.i("DashBoardFragment 同步数据 syncSportModelComplete")
    }

    override fun syncOxygenComplete() {

    }

    override fun syncEnd() {
        LogUtils.i("DashBoardFragment 同步数据 syncEnd")
        handle?.post { setTopTipText(false, "") }
    }

    // The control reports the mac it settled on. A null mac becomes "" and the badge then shows
    // the add-device icon.
    override fun setLeftTitleView(mac: String?) {
        macAddress = mac ?: ""
        setupTitleWatchDevice()
    }

    // Returns early once the fragment is detached; otherwise the work is posted to the handler.
    // Type 1 replays the cached steps and posts again, so that update lands one message later.
    // Types 4 to 8 pick the card whose cardType equals the localized title. Any other type does
    // nothing.
    override fun updateDashBoardData(data: DashBoardDataInfo?, updateDataType: Int) {
        if (!isAdded) {
            return
        }
        handle?.post {
            when (updateDataType) {
                1 -> //step & distance & kcal
                    mStepDistanceKcal?.let { setStepDistanceData(it) }
                4 -> //heartRate
                    setDashBoardData(data, getResourcesString(R.string.cardTitle_hr))
                5 -> //sport
                    setDashBoardData(data, getResourcesString(R.string.cardTitle_sport))
                6 -> //sleep
                    setDashBoardData(data, getResourcesString(R.string.cardTitle_sleep))
                7 -> //oxygen
                    setDashBoardData(data, getResourcesString(R.string.cardTitle_spo2))
                8 -> { //body temp
                    setDashBoardData(data, getResourcesString(R.string.cardTitle_bodyTemp))
                }
            }
        }
    }

    // Updates only the first card whose cardType matches cardTitle, then always calls
    // notifyDataSetChanged. With server data (data != null), a card is filled only while it still
    // shows "--" and the value is nonzero, so it never overwrites what is already shown. With null
    // data, values stored under the per-mac keys always replace the card, and empty stored values
    // fall back to "--" and an empty date.
    private fun setDashBoardData(data: DashBoardDataInfo?, cardTitle: String) {
        if (dashboardAdapter.data.size > 0) {
            for (i in dashboardAdapter.data.indices) {
                val dashboardCardInfo = dashboardAdapter.data[i]
                if (dashboardCardInfo.cardType == cardTitle) {
                    if (cardTitle == getResourcesString(R.string.cardTitle_sleep)) {
                        if (data != null) {
                            if (dashboardCardInfo.hour == "--" && dashboardCardInfo.mins == "--") {
                                // When the server data has no sleep section, `break` leaves the
                                // card loop, and the grid is still refreshed at the end.
                                val sleep = data.sleep ?: break
                                if (sleep.totalTime != 0) {
                                    // Sleep totalTime is in minutes. For example, 135 gives hour 2
                                    // and mins 15.
                                    val hour = sleep.totalTime / 60
                                    val min = sleep.totalTime % 60
                                    dashboardCardInfo.hour = hour.toString()
                                    dashboardCardInfo.mins = min.toString()
                                    dashboardCardInfo.date = getDashBoardTime(sleep.updateTime).orEmpty()
                                }
                            }
                        } else { //设置本地数据
                            // Stored sleep values are strings such as "7:30". An empty string
                            // means nothing is stored for this mac.
                            val lastSleepTotalTime = SharedPreferencesUtils.getParam(
                                ContextHolder.getContext(),
                                "last_sleep_total_sleep" + macAddress,
                                ""
                            ) as String
                            val lastSleepEndTime = SharedPreferencesUtils.getParam(
                                ContextHolder.getContext(),
                                "last_sleep_end_time" + macAddress,
                                ""
                            ) as String
                            if (StringUtils.isNoEmpty(lastSleepTotalTime)) {
                                // Splits "7:30" into hour "7" and mins "30". A non-empty value
                                // with no ':' would make index [1] throw.
                                val sleepHour = lastSleepTotalTime.split(":")[0]
                                val sleepMins =
                                    lastSleepTotalTime.split(":")[1]
                                dashboardCardInfo.hour = sleepHour
                                dashboardCardInfo.mins = sleepMins
                            } else {
                                dashboardCardInfo.hour = "--"
                                dashboardCardInfo.mins = "--"
                            }
                            dashboardCardInfo.date =
                                if (StringUtils.isNoEmpty(lastSleepEndTime)) getDashBoardTime(lastSleepEndTime).orEmpty() else ""
                            LogUtils.i("DashBoardFragment 同步数据 数据面板 本地睡眠 macAddress = $macAddress , lastSleepTotalTime = $lastSleepTotalTime")
                            LogUtils.i("DashBoardFragment 同步数据 数据面板 本地睡眠 macAddress = $macAddress , lastSleepEndTime = $lastSleepEndTime")
                        }
                    } else if (cardTitle == getResourcesString(R.string.cardTitle_hr)) {
                        if (data != null) {
                            // A zero heart rate from the server is ignored, so the placeholder
                            // stays.
                            if (dashboardCardInfo.bodyIndex == "--") {
                                val heartRate = data.heartRate ?: break
                                if (heartRate.heartRate != 0) {
                                    dashboardCardInfo.bodyIndex = heartRate.heartRate.toString()
                                    dashboardCardInfo.bodyIndexUnit = getResourcesString(R.string.bpm)
                                    dashboardCardInfo.date = getDashBoardTime(heartRate.updateTime).orEmpty()
                                    LogUtils.i("DashBoardFragment 同步数据 数据面板 服务器心率 heartRate = " + heartRate.heartRate)
                                    LogUtils.i("DashBoardFragment 同步数据 数据面板 服务器心率 updateTime = " + heartRate.updateTime)
                                }
                            }
                        } else {//本地展示
                            // The local heart rate is stored as display text and shown as is, with
                            // the bpm unit always set.
                            val lastHeartRate = SharedPreferencesUtils.getParam(
                                ContextHolder.getContext(),
                                "last_heart_rate" + macAddress,
                                ""
                            ) as String
                            val lastHeartRateTime = SharedPreferencesUtils.getParam(
                                ContextHolder.getContext(),
                                "last_heart_rate_date" + macAddress,
                                ""
                            ) as String
                            dashboardCardInfo.bodyIndex =
                                if (StringUtils.isNoEmpty(lastHeartRate)) lastHeartRate else "--"
                            dashboardCardInfo.date =
                                if (StringUtils.isNoEmpty(lastHeartRateTime)) getDashBoardTime(
                                    lastHeartRateTime
                                ).orEmpty() else ""
                            dashboardCardInfo.bodyIndexUnit = getResourcesString(R.string.bpm)
                            LogUtils.i("DashBoardFragment 同步数据 数据面板 本地心率 macAddress = $macAddress , heartRate = $lastHeartRate")
                            LogUtils.i("DashBoardFragment 同步数据 数据面板 本地心率 macAddress = $macAddress , heartRateTime = $lastHeartRateTime")
                        }
                    } else if (cardTitle == getResourcesString(R.string.cardTitle_sport)) {
                        if (data != null) {
                            if (dashboardCardInfo.hour == "--" && dashboardCardInfo.mins == "--") {
                                val sport = data.sport ?: break
                                if (sport.totalTime != 0) {
                                    // Sport totalTime is in seconds. For example, 3725 gives 3725
                                    // / 3600 = 1 hour and 125 / 60 = 2 minutes, so the seconds are
                                    // dropped.
                                    val hour = sport.totalTime / 3600
                                    val min = sport.totalTime % 3600 / 60
                                    LogUtils.i("DashBoardFragment 同步数据 数据面板 服务器运动 macAddress = $macAddress , sportHour = $hour , sportMin = $min")
                                    dashboardCardInfo.hour = hour.toString()
                                    dashboardCardInfo.mins = min.toString()
                                    dashboardCardInfo.date = getDashBoardTime(sport.updateTime).orEmpty()
                                }
                            }
                        } else {//本地展示
                            // Like sleep, the stored sport total is an "h:m" string split on ':'.
                            // Its date comes from the stored start time, not an end time.
                            val lastSportTotalTime = SharedPreferencesUtils.getParam(
                                ContextHolder.getContext(),
                                "last_sport_model_total_time" + macAddress,
                                ""
                            ) as String
                            val lastStartTime = SharedPreferencesUtils.getParam(
                                ContextHolder.getContext(),
                                "last_sport_model_start_time" + macAddress,
                                ""
                            ) as String
                            if (StringUtils.isNoEmpty(lastSportTotalTime)) {
                                dashboardCardInfo.hour =
                                    lastSportTotalTime.split(":")[0]
                                dashboardCardInfo.mins =
                                    lastSportTotalTime.split(":")[1]
                            } else {
                                dashboardCardInfo.hour = "--"
                                dashboardCardInfo.mins = "--"
                            }
                            dashboardCardInfo.date =
                                if (StringUtils.isNoEmpty(lastStartTime)) getDashBoardTime(
                                    lastStartTime
                                ).orEmpty() else ""
                            LogUtils.i("DashBoardFragment 同步数据 数据面板 本地运动 macAddress = $macAddress , sportTotalTime = $lastSportTotalTime")
                            LogUtils.i("DashBoardFragment 同步数据 数据面板 本地运动 macAddress = $macAddress , startTime = $lastStartTime")
                        }
                    } else if (cardTitle == getResourcesString(R.string.cardTitle_spo2)) {
                        if (data != null) {
                            if (dashboardCardInfo.bodyIndex == "--") {
                                val bloodOxygen = data.bloodOxygen ?: break
                                // A blood oxygen of 0 is treated as no reading.
                                if (bloodOxygen.bloodOxygen != 0) {
                                    dashboardCardInfo.bodyIndex =
                                        bloodOxygen.bloodOxygen.toString()
                                    dashboardCardInfo.bodyIndexUnit =
                                        getResourcesString(R.string.percent)
                                    dashboardCardInfo.date = getDashBoardTime(bloodOxygen.updateTime).orEmpty()
                                    LogUtils.i("DashBoardFragment 同步数据 数据面板 服务器血氧 macAddress = $macAddress , bloodOxygen = " + bloodOxygen.bloodOxygen + " , updateTime = " + bloodOxygen.updateTime)
                                }
                            }
                        } else {//本地展示
                            val lastOxygenValue = SharedPreferencesUtils.getParam(
                                ContextHolder.getContext(),
                                "last_oxygen_value" + macAddress,
                                ""
                            ) as String
                            val lastOxygenTime = SharedPreferencesUtils.getParam(
                                ContextHolder.getContext(),
                                "last_oxygen_time" + macAddress,
                                ""
                            ) as String
                            // Without a stored value the card shows "--" but still gets the
                            // percent unit.
                            dashboardCardInfo.bodyIndex =
                                if (StringUtils.isNoEmpty(lastOxygenValue)) lastOxygenValue else "--"
                            dashboardCardInfo.bodyIndexUnit = getResourcesString(R.string.percent)
                            dashboardCardInfo.date =
                                if (StringUtils.isNoEmpty(lastOxygenTime)) getDashBoardTime(
                                    lastOxygenTime
                                ).orEmpty() else ""
                            LogUtils.i("DashBoardFragment 同步数据 数据面板 本地血氧 macAddress = $macAddress , lastOxygenValue = $lastOxygenValue")
                            LogUtils.i("DashBoardFragment 同步数据 数据面板 本地血氧 macAddress = $macAddress , lastOxygenTime = $lastOxygenTime")
                        }
                    } else if (cardTitle == getResourcesString(R.string.cardTitle_bodyTemp)) {
                        if (data != null) {
                            if (dashboardCardInfo.bodyIndex == "--") {
                                val bodyTemp = data.bodyTemp ?: break
                                // A body temperature of exactly 0.0 is treated as no reading. Any
                                // other value is shown through Double.toString, for example
                                // "36.5".
                                if (bodyTemp.bodyTemp != 0.0) {
                                    dashboardCardInfo.bodyIndex = bodyTemp.bodyTemp.toString()
                                    dashboardCardInfo.bodyIndexUnit =
                                        getResourcesString(R.string.celsius)
                                    dashboardCardInfo.date = getDashBoardTime(bodyTemp.updateTime).orEmpty()
                                }
                            }
                        } else {//本地展示
                            val lastTemperatureValue =
                                SharedPreferencesUtils.getParam(
                                    ContextHolder.getContext(),
                                    "last_temperature_value" + macAddress,
                                    ""
                                ) as String
                            val lastTemperatureTime = SharedPreferencesUtils.getParam(
                                ContextHolder.getContext(),
                                "last_temperature_time" + macAddress,
                                ""
                            ) as String
                            // The stored temperature text is shown as is, with the Celsius unit
                            // always set.
                            dashboardCardInfo.bodyIndex =
                                if (StringUtils.isNoEmpty(lastTemperatureValue)) lastTemperatureValue else "--"
                            dashboardCardInfo.date =
                                if (StringUtils.isNoEmpty(lastTemperatureTime)) getDashBoardTime(
                                    lastTemperatureTime
                                ).orEmpty() else ""
                            dashboardCardInfo.bodyIndexUnit = getResourcesString(R.string.celsius)
                        }
                    }
                    // Stops after the first card with a matching title; later cards with the same
                    // title are left alone.
                    break
                }
            }
        }
        dashboardAdapter.notifyDataSetChanged()
    }

    override fun setDeviceInfo(deviceInfo: DeviceInfo?) {
        currentDevice = deviceInfo
    }

    // Replaces the card list, then adjusts the grid. When a card with cardId 1 is present,
    // position 0 spans both columns. For example, with five cards the rows are [0], [1,2], [3,4].
    // Otherwise every card spans one column. The edit button is shown only for server data.
    override fun setDashBoardDataCard(
        dashboardCardInfoList: List<DashboardCardInfo>,
        isServiceData: Boolean
    ) {
        dashboardAdapter.setDataList(dashboardCardInfoList)
        var spanSize = 1
        // Reads the current span of position 0 so the lookup is replaced only when it has to
        // change. The default lookup returns 1.
        if (gridLayoutManager != null && gridLayoutManager!!.spanSizeLookup != null) {
            spanSize = gridLayoutManager!!.spanSizeLookup.getSpanSize(0)
        }
        val cardStepData = dashboardAdapter.data.firstOrNull { s: DashboardCardInfo -> s.cardId == 1 }
        if (cardStepData != null) {
            if (spanSize != 2) {
                gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Widens position 0 whatever card sits there. The layout relies on the
                        // step card being first in the list.
                        return if (position == 0) 2 else 1
                    }
                }
            }
        } else {
            if (spanSize != 1) {
                val spanSizeLookup: GridLayoutManager.SpanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
                gridLayoutManager?.spanSizeLookup = spanSizeLookup
            }
        }
        // Same effect as setEidtDashBoardBtn(isServiceData).
        edit_dashboard.visibility = if (isServiceData) View.VISIBLE else View.GONE
    }

    // The first call inflates the ViewStub and binds the three icons. The deviceAddIv check keeps
    // later calls from inflating again, which a ViewStub allows only once. Each call then sets
    // visibility from macAddress, sets a green or red dot from isDeviceConnect, and loads the
    // avatar when a device is known.
    private fun setupTitleWatchDevice() {
        if (!this::deviceAddIv.isInitialized) {
            leftTopFl = vs_left_top.inflate()
            // A fast double tap is ignored by ButtonUtils.
            leftTopFl.setOnClickListener{
                if(!ButtonUtils.isFastDoubleClick(it.id)) {
                    if (currentDevice != null) {
                        val bundle1 = Bundle()
                        // Copies the live connection flag into the device before it is serialized,
                        // so the settings screen receives the current state.
                        currentDevice!!.isConnected = BlueToothCode.isDeviceConnect
                        bundle1.putSerializable("device_info", currentDevice)
                        val intent = Intent(activity, DeviceSettingActivity::class.java)
                        intent.putExtras(bundle1)
                        startActivity(intent)
                    } else {
                        // Without a device, the tap asks the host to switch to tab 1.
                        EventBus.post(SwitchTabEvent(1))
                    }
                }
            }
            deviceAddIv = leftTopFl.findViewById(R.id.add_device_img)
            deviceAvatarIv = leftTopFl.findViewById(R.id.member_img)
            deviceStatusIv = leftTopFl.findViewById(R.id.device_status_circle)
        }
        deviceAddIv.visibility = if (StringUtils.isNoEmpty(macAddress)) View.GONE else View.VISIBLE
        deviceAvatarIv.visibility = if (StringUtils.isNoEmpty(macAddress)) View.VISIBLE else View.GONE
        deviceStatusIv.visibility = if (StringUtils.isNoEmpty(macAddress)) View.VISIBLE else View.GONE
        deviceStatusIv.setBackgroundResource(if(BlueToothCode.isDeviceConnect)R.drawable.green_point_circle
        else R.drawable.red_point_circle)
        // The isAdded check keeps Glide from calling requireActivity on a detached fragment.
        if(isAdded && currentDevice != null) {
           GlideUtils.loadImage(requireActivity(), currentDevice!!.deviceAvatar, deviceAvatarIv)
        }
    }

    override fun setOxygenAutoTestComplete() {

    }

    override fun setEidtDashBoardBtn(isShow: Boolean) {
        edit_dashboard.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    // Returning from the enable-Bluetooth prompt connects only if Bluetooth is now on. The
    // reconnect request code always asks the control to reconnect. Other request codes are
    // ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == BlueToothCode.OPEN_BLUE_TOOTH) {
            val bluetoothIsOpen = DeviceUtils.checkBlueTooth(requireActivity())
            if (bluetoothIsOpen) {
                mControl.connectDevice()
            }
        } else if (requestCode == BlueToothCode.RE_CONNECT_BLUE_TOOTH) {
            mControl.reConnectDevice()
        }
    }

    // Called by the network monitor when connectivity is lost; it shows the banner view with
    // whatever text it holds.
    @NetworkMonitor(monitorFilter = [NetworkState.NONE])
    fun onNetWorkStateChangeNONE(networkState: NetworkState) {
        internet_status_tv.setVisibility(View.VISIBLE)
    }

    // Wi-Fi or cellular became available, so the banner is hidden, and with it any sync tip text.
    @NetworkMonitor(monitorFilter = [NetworkState.WIFI, NetworkState.CELLULAR])
    fun onNetWorkStateChange2(networkState: NetworkState) {
        internet_status_tv.setVisibility(View.GONE)
    }

    @OnClick(R.id.edit_dashboard)
    fun onClick(view: View) {
        // Ignores fast repeat taps so only one EditDashboardActivity opens.
        if(view.id == R.id.edit_dashboard && !ButtonUtils.isFastDoubleClick(view.id)){
            startActivity(Intent(activity,EditDashboardActivity::class.java))
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "default_tag")
    fun closeBlueTooth(blueToothCloseEvent: BlueToothCloseEvent) {
        mControl.disConnect()
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "default_tag")
    fun addNewDevice(deviceInfo: DeviceInfo) {
        macAddress = deviceInfo.deviceName
        mControl.updateMacAddress()
        mControl.getDeviceToken()
        handle?.postDelayed({
            mControl.getDeviceList()
            mControl.connected()
        }, 1000)
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "default_tag")
    fun swapDashBoardPosition(event: DashBoardPositionEvent) {
        BlueToothCode.isEditDashBoard = true
        LogUtils.i("setDashBoardDataCard swapDashBoardPosition getDashBoardCardsData()")
        mControl.getDashBoardCards()
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "default_tag")
    fun switchDevice(event: SwitchDeviceEvent) {
        LogUtils.i("DashBoardFragment 同步数据 switchDevice SwitchDeviceEvent")
        val stepDistanceKcal =
            StepDistanceKcal()
        stepDistanceKcal.step = 0
        stepDistanceKcal.distance = 0.0
        stepDistanceKcal.kcal = 0
        LogUtils.d("DashBoardFragment 同步数据 switchDevice setStepDistanceData stepDistanceKcal = $stepDistanceKcal")
        setStepDistanceData(stepDistanceKcal)
        macAddress = LoginUtils.getInstance().getLastConnectMac()
        mControl.updateMacAddress()
        currentDevice = DataBaseUtils.getInstance().getBindDevice(macAddress)
        mControl.getDeviceToken()
        setupTitleWatchDevice()
        updateDashBoardData(null, 6) //sleep
        updateDashBoardData(null, 4) //heartRate
        updateDashBoardData(null, 5) //sport
        updateDashBoardData(null, 8) //body temp
        updateDashBoardData(null, 7) //oxygen
        mControl.connectDevice()
    }

    // Three cases. An empty mac in the event clears the device and shows empty cards, with no
    // reconnect. A mac equal to the current one wipes the pedometer tables, falls back to the last
    // connected mac, reloads the cards and connects. Any other mac changes nothing.
    @Subscriber(mode = ThreadMode.MAIN, tag = "default_tag")
    fun unBindDevice(event: UnBindDeviceEvent) {
        if (StringUtils.isNoEmpty(event.macAddress)) {
            val macAddressTemp = event.macAddress
            if (macAddressTemp == macAddress) {
                UTESQLOperate.getInstance(ContextHolder.getContext()).isDeleteAllSQLTable
                val stepDistanceKcal = StepDistanceKcal()
                stepDistanceKcal.step = 0
                stepDistanceKcal.distance = 0.0
                stepDistanceKcal.kcal = 0
                setStepDistanceData(stepDistanceKcal)
                macAddress = LoginUtils.getInstance().getLastConnectMac()
                LogUtils.d("DashBoardFragment unBindDevice 解绑 macAddress = $macAddress")
                mControl.updateMacAddress()
                mControl.getDeviceToken()
                updateDashBoardData(null, 6) //sleep
                updateDashBoardData(null, 4) //heartRate
                updateDashBoardData(null, 5) //sport
                updateDashBoardData(null, 8) //body temp
                updateDashBoardData(null, 7) //oxygen
                mControl.connectDevice()
            }
        } else {
            macAddress = ""
            currentDevice = null
            setupTitleWatchDevice()
            val stepDistanceKcal = StepDistanceKcal()
            stepDistanceKcal.step = 0
            stepDistanceKcal.distance = 0.0
            stepDistanceKcal.kcal = 0
            setStepDistanceData(stepDistanceKcal)
            updateDashBoardData(null, 6) //sleep
            updateDashBoardData(null, 4) //heartRate
            updateDashBoardData(null, 5) //sport
            updateDashBoardData(null, 8) //body temp
            updateDashBoardData(null, 7) //oxygen
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "default_tag")
    fun setHeartRateHight(event: SetHeartHightEvent) {
        refreshStepHeartRateDashBoard()
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "default_tag")
    fun resetDeviceData(event: ResetDeviceEvent) {
        val stepDistanceKcal = StepDistanceKcal()
        stepDistanceKcal.step = 0
        stepDistanceKcal.distance = 0.0
        stepDistanceKcal.kcal = 0
        setStepDistanceData(stepDistanceKcal)
        updateDashBoardData(null, 6) //sleep
        updateDashBoardData(null, 4) //heartRate
        updateDashBoardData(null, 5) //sport
        updateDashBoardData(null, 8) //body temp
        updateDashBoardData(null, 7) //oxygen
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "default_tag")
    fun modifyDeviceName(event: ModifyDeviceEvent) {
        // Copies only the nickname. It requires event.deviceInfo to be non-null and does nothing
        // while no device is set.
        currentDevice?.deviceNickname = event.deviceInfo!!.deviceNickname
    }

    // Resumes the control and schedules the runnable to run once, 5 s later.
    override fun onResume() {
        super.onResume()
        mControl.onResume()
        handle?.postDelayed(runnable, 5000) //延迟5秒
    }

    override fun onPause() {
        super.onPause()
        mControl.onPause()
        handle?.removeCallbacks(runnable)
    }

    // Sets isClickDisConnect before disconnecting so the control can tell this disconnect was
    // asked for. It then unregisters the receiver and the network monitor and drops the runnable.
    // Setting handle to null turns all later posted updates into no-ops. Finally the scan flag set
    // to false in initView goes back to true.
    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.i("DashBoardFragment onDestroyView")
        BlueToothCode.isClickDisConnect = true
        mControl.disDeviceConnect()
        requireActivity().unregisterReceiver(reConnectBroad)
        NetworkMonitorManager.Companion.getInstance().unregister(this)
        handle?.removeCallbacks(runnable)
        handle = null
        SharedPreferencesUtils.setParam(
            ContextHolder.getContext(),
            "scan_device_action",
            true
        )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshStepHeartRateDashBoard()
        }
    }

    // Calls notifyItemChanged for cards 1, 6 and 4 without changing their data, so the adapter
    // binds them again. An empty list does nothing.
    private fun refreshStepHeartRateDashBoard() {
        if (dashboardAdapter.data.isNotEmpty()) {
            for (i in dashboardAdapter.data.indices) {
                val dashboardCardInfo = dashboardAdapter.data[i]
                if (dashboardCardInfo.cardId == 1 || dashboardCardInfo.cardId == 6 || dashboardCardInfo.cardId == 4) {
                    dashboardAdapter.notifyItemChanged(i)
                }
            }
        }
    }

    // Cards 2 to 8 open their detail screen only when a device mac is known. Otherwise a toast is
    // shown and the app switches to tab 1. Other card ids, including the step card, do nothing.
    override fun onItemClick(dashboardCardInfo: DashboardCardInfo) {
        when (dashboardCardInfo.cardId) {
            2 -> { //距离
                if(StringUtils.isNoEmpty(macAddress)) {
                    startActivity(Intent(activity, DistanceActivity::class.java))
                }else{
                    ToastUtil.showShortToast(getResourcesString(R.string.device_noDevice))
                    EventBus.post(SwitchTabEvent(1))
                }
            }
            3 -> { //卡路里
                if(StringUtils.isNoEmpty(macAddress)) {
                    startActivity(Intent(activity, CaloriesActivity::class.java))
                }else{
                    ToastUtil.showShortToast(getResourcesString(R.string.device_noDevice))
                    EventBus.post(SwitchTabEvent(1))
                }
            }
            4 -> { //心率
                if(StringUtils.isNoEmpty(macAddress)) {
                    startActivity(Intent(activity, HeartRateActivity::class.java))
                }else{
                    ToastUtil.showShortToast(getResourcesString(R.string.device_noDevice))
                    EventBus.post(SwitchTabEvent(1))
                }
            }
            5 -> { //运动
                if(StringUtils.isNoEmpty(macAddress)) {
                    startActivity(Intent(activity, SportActivity::class.java))
                }else{
                    ToastUtil.showShortToast(getResourcesString(R.string.device_noDevice))
                    EventBus.post(SwitchTabEvent(1))
                }
            }
            6 -> { //睡眠
                if(StringUtils.isNoEmpty(macAddress)) {
                    startActivity(Intent(activity, SleepActivity::class.java))
                }else{
                    ToastUtil.showShortToast(getResourcesString(R.string.device_noDevice))
                    EventBus.post(SwitchTabEvent(1))
                }
            }
            7 -> { //血氧
                if(StringUtils.isNoEmpty(macAddress)) {
                    startActivity(Intent(activity, SPO2Activity::class.java))
                }else{
                    ToastUtil.showShortToast(getResourcesString(R.string.device_noDevice))
                    EventBus.post(SwitchTabEvent(1))
                }
            }
            8 -> {
                if(StringUtils.isNoEmpty(macAddress)) {
                    startActivity(Intent(activity, TemperatureActivity::class.java))
                }else{
                    ToastUtil.showShortToast(getResourcesString(R.string.device_noDevice))
                    EventBus.post(SwitchTabEvent(1))
                }
            }
        }
    }

    // Gives every card 16 dp of bottom space and 10 dp on the left and right. The step holder and
    // grid cards in both even and odd positions get the same side margins.
    class SpacesItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = DensityUtils.dip2px(view.context, 16f)
            when (parent.getChildViewHolder(view)) {
                is DashBoardCardStepsHolder -> {
                    outRect.left = DensityUtils.dip2px(view.context, 10f)
                    outRect.right = DensityUtils.dip2px(view.context, 10f)
                }
                else -> {
                    // The item is left with only its bottom offset when the RecyclerView has no
                    // layout manager yet.
                    val layoutManager = parent.layoutManager ?: return
                    val itemPosition = layoutManager.getPosition(view)
                    if (itemPosition % 2 == 0) {
                        outRect.left = DensityUtils.dip2px(view.context, 10f)
                        outRect.right = DensityUtils.dip2px(view.context, 10f)
                    } else {
                        outRect.left = DensityUtils.dip2px(view.context, 10f)
                        outRect.right = DensityUtils.dip2px(view.context, 10f)
                    }
                }
            }
        }
    }

    // Needs mControl first, since the receiver keeps it. The receiver is registered on the host
    // activity and unregistered in onDestroyView, so it lives only as long as this view.
    fun initBroadcastReceiver() {
        reConnectBroad = ReConnectBroad(mControl)
        val intentFilter = IntentFilter()
        intentFilter.addAction("reconnect.broadcast")
        // The broadcast comes from this app only.
        if (Build.VERSION.SDK_INT >= 33) {
            requireActivity().registerReceiver(reConnectBroad, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            requireActivity().registerReceiver(reConnectBroad, intentFilter)
        }
    }

    // Set by initBroadcastReceiver and passed to unregisterReceiver in onDestroyView.
    private var reConnectBroad: ReConnectBroad? = null

    // Turns the "reconnect.broadcast" action into a call to reConnectDevice on the control it was
    // built with. Any other action is logged and ignored.
    class ReConnectBroad(private val mControl: DashBoardControl) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            LogUtils.i("DashBoardFragment ReConnectBroad 同步数据 ReConnectBroad aciton: $action")
            if (action == "reconnect.broadcast") {
                LogUtils.i("DashBoardFragment ReConnectBroad 同步数据 RE_CONNECT_BROADCAST")
                // Locks on this receiver instance, so two deliveries to the same receiver never
                // call reConnectDevice at the same time.
                synchronized(this) {
                    LogUtils.i("DashBoardFragment ReConnectBroad 同步数据 reConnectDevice")
                    mControl.reConnectDevice()
                }
            }
        }
    }
}
