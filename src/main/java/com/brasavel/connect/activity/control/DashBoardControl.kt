/*
 * Connects the dashboard to a paired watch and moves its health data to the screen and the server.
 * The current device comes from the server device list, then location and permissions are
 * gathered, then the watch connects over Bluetooth. After that a fixed chain of watch commands and
 * syncs runs: each step is answered by a callback here, which saves data, updates the listener and
 * schedules the next command 500 to 1000 ms later on the executor. setSyncFlag arms an 8-second
 * handler timeout around each step. Uploads walk per-type queues one request at a time, and
 * records at or before the server's last-upload time are skipped. macAddress, deviceId, productKey
 * and deviceToken are shared by all these paths.
 */
package com.brasavel.connect.activity.control

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import com.brasavel.connect.isOverlaySportStep
import com.brasavel.connect.isSuportOxygenTest
import com.brasavel.connect.R
import com.brasavel.connect.activity.ReadWatchDeviceUtils
import com.brasavel.connect.activity.contract.ActivityContract
import com.brasavel.connect.activity.entity.DashBoardData
import com.brasavel.connect.activity.entity.DashBoardDataInfo
import com.brasavel.connect.activity.entity.DashboardCardInfo
import com.brasavel.connect.activity.entity.DeviceTokenInfo
import com.brasavel.connect.activity.entity.HealthDayStepInfoData
import com.brasavel.connect.activity.entity.HealthDayStepInfoDataDetail
import com.brasavel.connect.activity.entity.Spo2DayInfo
import com.brasavel.connect.activity.entity.StepDistanceKcal
import com.brasavel.connect.activity.entity.UploadRecord
import com.brasavel.connect.activity.entity.WeatherInfo
import com.brasavel.connect.activity.presenter.ActivityPresenter
import com.brasavel.connect.activity.request.DayStepDistance
import com.brasavel.connect.activity.request.FirmwareVersion
import com.brasavel.connect.activity.request.GetWeatherRequest
import com.brasavel.connect.activity.request.HealthHeartDetail
import com.brasavel.connect.activity.request.HealthHeartDetailDetail
import com.brasavel.connect.activity.request.HealthSleepData
import com.brasavel.connect.activity.request.HealthSleepDataDetail
import com.brasavel.connect.activity.request.HealthSportData
import com.brasavel.connect.activity.request.HealthSportDataDetail
import com.brasavel.connect.activity.request.HealthSportDetail
import com.brasavel.connect.activity.request.HealthStepDistanceDetail
import com.brasavel.connect.activity.request.HealthStepDistanceDetailDetail
import com.brasavel.connect.activity.request.HeartDetail
import com.brasavel.connect.activity.request.SportDetailData
import com.brasavel.connect.activity.request.StepDistanceDetail
import com.brasavel.connect.activity.request.UpdateDayStepDistanceRequest
import com.brasavel.connect.activity.request.UpdateFirmwareVersionRequest
import com.brasavel.connect.activity.request.UpdateHeartDetailRequest
import com.brasavel.connect.activity.request.UpdateSleepDetailParams
import com.brasavel.connect.activity.request.UpdateSleepDetailRequest
import com.brasavel.connect.activity.request.UpdateSpo2Data
import com.brasavel.connect.activity.request.UpdateSpo2Detail
import com.brasavel.connect.activity.request.UpdateSpo2DetailRequest
import com.brasavel.connect.activity.request.UpdateSpo2Params
import com.brasavel.connect.activity.request.UpdateSportDataRequest
import com.brasavel.connect.activity.request.UpdateStepDetailRequest
import com.brasavel.connect.activity.request.UpdateTemperatureData
import com.brasavel.connect.activity.request.UpdateTemperatureDetail
import com.brasavel.connect.activity.request.UpdateTemperatureParams
import com.brasavel.connect.activity.request.UpdateTemperatureRequest
import com.brasavel.connect.activity.ui.fragment.DashBoardFragment
import com.brasavel.connect.activity.util.DataProcessUtils
import com.brasavel.connect.activity.util.MapUtils
import com.brasavel.connect.activity.util.SleepLineDataDealUtils
import com.brasavel.connect.callback.BlueToothICallback
import com.brasavel.connect.callback.BluetoothConnectStatusCallback
import com.brasavel.connect.callback.RequestPermissionCallback
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.database.entity.DayHeartRate
import com.brasavel.connect.database.entity.SleepDayInfo
import com.brasavel.connect.database.entity.SportModelInfo
import com.brasavel.connect.database.entity.StepAllInfo
import com.brasavel.connect.database.entity.TemperatureDayInfo
import com.brasavel.connect.database.entity.TemperatureHourInfo
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.device.entity.DeviceInfo
import com.brasavel.connect.device.utils.BluethoothScanUtils
import com.brasavel.connect.device.utils.DeviceUtils
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.setting.entity.DisturbSwitchStatus
import com.brasavel.connect.setting.entity.FirmwareVersionInfo
import com.brasavel.connect.setting.entity.SwitchButtonInfo
import com.brasavel.connect.util.AppNotificationUtils
import com.brasavel.connect.util.GPSUtils
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.util.PermissionUtils
import com.brasavel.connect.util.WeatherUtils
import com.yc.pedometer.info.StepOneDayAllInfo
import com.yc.pedometer.sdk.StepChangeListener
import com.yc.pedometer.utils.SPUtil
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.GsonUtil
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class DashBoardControl(val dashBoardFragment: DashBoardFragment, private val context: Context, private val presenter: ActivityPresenter, handler: Handler) :
    ActivityContract.View,
    ReadWatchDeviceUtils.ReadWatchDeviceUtilsListener,
    BluethoothScanUtils.BluethoothScanUtilsListener,
    BluetoothConnectStatusCallback, StepChangeListener,
    MapUtils.MapUtilsListener {

    /**
     * Two worker threads run the delayed steps of the sync chain. Those steps, and the presenter
     * calls they make, therefore run off the handler thread.
     */
    private val executor = Executors.newScheduledThreadPool(2)
    /**
     * Handles listener work, the delayed device-list steps and the sync timeout. When it is null,
     * all of these posts are skipped through the safe calls, including the timeout.
     */
    private val mHandler: Handler? = handler
    /**
     * Set true by connected() and cleared by syncOxygenComplete, disConnect or the timeout. While
     * it is true, onStepChange ignores live step updates from the watch.
     */
    private var isFirstSync: Boolean = false
    /**
     * True while a watch step is awaited. timeOutRun ends the sync only if this is still true when
     * it fires.
     */
    private var isSync: Boolean = false
    /**
     * Rebuilt from preferences before each send by setAutoHeart and syncOxygenAutomaticTest, so it
     * holds the last settings read for the current address.
     */
    private var switchButtonInfo: SwitchButtonInfo? = null
    /**
     * Set by getWeatherSuccessful. A null value makes the chain skip the weather push and go
     * straight to the step sync.
     */
    private var weatherInfo: WeatherInfo? = null
    private var isStepChange: Boolean = false
    private lateinit var readWatchDeviceUtils: ReadWatchDeviceUtils
    private lateinit var blueToothICallback: BlueToothICallback
    /**
     * Also reached by the GPS dialog callbacks, which connect through it once GPS is on.
     */
    internal lateinit var bluethoothScanUtils: BluethoothScanUtils

    @Suppress("PrivatePropertyName")
    private lateinit var mapUtils: MapUtils
    lateinit var gPSUtils: GPSUtils

    /**
     * Today's step total, last taken from the database in syncStepComplete or from the watch in
     * onStepChange. syncSportModelComplete and onStepChange add it, with distance and calories, to
     * the sport-mode totals.
     */
    @Suppress("PrivatePropertyName")
    private var mStep = 0

    @Suppress("PrivatePropertyName")
    private var mDistance = 0.0

    @Suppress("PrivatePropertyName")
    private var mCalories = 0f

    /**
     * Current device address. An empty value blocks connect, reconnect and the connect-on-location
     * path. It is also appended to preference keys, so each device keeps its own notification,
     * disturb and switch settings.
     */
    internal var macAddress: String = ""
    private var deviceId: String = ""
    private var produceId: String = ""
    /**
     * productKey and deviceToken stay empty until getDeviceTokenSuccessful. The upload-record
     * query and every upload send them.
     */
    private var productKey: String = ""
    private var deviceToken: String = ""

    private val dataBaseUtils = DataBaseUtils.getInstance()

    /**
     * Step upload queue in reverse of the database order, walked by uploadDayStepCount. It is
     * filled on a new thread and advanced from presenter callbacks, so every access locks the list
     * itself.
     */
    private val stepAllInfoSortList = ArrayList<StepAllInfo>()
    private var uploadDayStepCount: Int = 0
    /**
     * Per-type server watermarks: records starting at or before these times are not resent, and 0
     * means everything in the window is sent. getUploadRecordSuccessful sets them, and
     * getUploadRecord zeroes them when the time zone changed.
     */
    private var dayStepUploadTime: Long = 0L
    private var dayStepDetailUploadTime: Long = 0L

    /**
     * Sleep upload queue, one record per date, walked by uploadSleepCount. Unlike the step and
     * oxygen queues, it takes no lock.
     */
    private val sleepDataListSortList = ArrayList<SleepDayInfo>()
    private var uploadSleepCount: Int = 0
    private var sleepUploadTime: Long = 0L

    /**
     * Heart-rate upload queue, one DayHeartRate per day, walked by uploadHeartCount.
     */
    private val dayHeartRateSortList = ArrayList<DayHeartRate>()
    private var uploadHeartCount: Int = 0
    private var heartUploadTime: Long = 0L

    /**
     * Each entry holds all sport sessions of one date, and each entry becomes one upload request.
     */
    private val sportModelInfoSortList = ArrayList<List<SportModelInfo>>()
    private var uploadSportCount: Int = 0
    private var sportUploadTime = 0L

    /**
     * Oxygen upload queue, walked by uploadSpo2Count and locked like the step queue.
     */
    private val spo2DayInfoSortList = ArrayList<Spo2DayInfo>()
    private var uploadSpo2Count: Int = 0
    private var spo2UploadTime = 0L
    private var temperatureUploadTime = 0L

    /**
     * Dashboard UI sink. Until setDashBoardControlListener is called, every update and loading
     * request is dropped.
     */
    internal var listener: DashBoardControlListener? = null

    /**
     * Calls requireActivity, so the control must be built while the fragment is attached. It
     * registers this object with the presenter, the map, the watch reader, the connect-status
     * callback and the scanner. It also turns on connect retries and loads the last device address
     * and id from LoginUtils.
     */
    init {
        gPSUtils = GPSUtils(dashBoardFragment.requireActivity() as AppCompatActivity)
        mapUtils = MapUtils(dashBoardFragment.requireActivity())
        mapUtils.setMapUtilsListener(this)
        presenter.attach(this)
        readWatchDeviceUtils = ReadWatchDeviceUtils.getInstance(dashBoardFragment.requireActivity().applicationContext)
        readWatchDeviceUtils.setReadWatchDeviceUtilsListener(this)
        blueToothICallback = BlueToothICallback.getInstance()
        blueToothICallback.setBluetoothConnectStatusCallback("DashBoardControl", this)
        bluethoothScanUtils = BluethoothScanUtils(dashBoardFragment.requireActivity())
        bluethoothScanUtils.setRetryConnect(true)
        setBluethoothScanUtilsListener()
        macAddress = LoginUtils.getInstance().getLastConnectMac()
        deviceId = LoginUtils.getInstance().lastDeviceId
    }

    /**
     * Together with onPause, this limits scan callbacks to the time the screen is resumed.
     */
    fun onResume() {
        setBluethoothScanUtilsListener()
    }

    fun onPause() {
        removeBluethoothScanUtilsListener()
    }

    fun setBluethoothScanUtilsListener() {
        bluethoothScanUtils.setBluethoothScanUtilsListener(this)
    }

    fun removeBluethoothScanUtilsListener() {
        bluethoothScanUtils.setBluethoothScanUtilsListener(null)
    }

    /**
     * Reloads the device address and id after the stored last device changed, so later connects
     * and uploads target it.
     */
    fun updateMacAddress() {
        macAddress = LoginUtils.getInstance().lastConnectMac
        deviceId = LoginUtils.getInstance().lastDeviceId
        LogUtils.d("DashBoardControl updateMacAddress 解绑 macAddress = $macAddress")
    }

    /**
     * Reports BlueToothCode.deviceTestVersion as this device's firmware version. It needs
     * productKey and deviceToken from the token call.
     */
    private fun updateFirmwareVersion() {
        LogUtils.d("DashBoardControl 同步数据 updateFirmwareVersion")
        val firmwareVersionRequest = UpdateFirmwareVersionRequest()
        val firmwareVersion = FirmwareVersion()
        firmwareVersion.firmwareVersion = BlueToothCode.deviceTestVersion
        firmwareVersionRequest.params = firmwareVersion
        LogUtils.d("DashBoardControl 同步数据 updateFirmwareVersion firmwareVersion = ${firmwareVersion.firmwareVersion}")
        presenter.updateFirmwareVersion(productKey, macAddress, deviceToken, firmwareVersionRequest)
    }

    fun getHealthPlan() {
        presenter.getHealthPlan()
    }

    /**
     * The success and failure replies both continue with initDeviceListDashBoard, so the device
     * list is still fetched when the cards fail.
     */
    fun getDashBoardCards() {
        val memberId = LoginUtils.getInstance().memberId
        presenter.getDashBoardCards(memberId)
    }

    fun getDashBoardData(deviceId: String) {
        presenter.getDashBoardData(deviceId)
    }

    fun getDeviceList() {
        presenter.getDeviceList()
    }

    fun getDeviceToken() {
        presenter.getDeviceToken(deviceId)
    }

    /**
     * Requests a location once permission and GPS allow it; the result arrives in
     * onLocationChanged. A granted permission calls this method again, so the GPS check still
     * runs. A GPS dialog success calls mapUtils directly.
     */
    private fun loacation() {
        LogUtils.i("DashBoardControl 同步数据 loacation")
        LogUtils.writeMapLog("Location_Map", "DashBoardControl location()")
        if (PermissionUtils.checkLocationPermission()) {
            LogUtils.i("DashBoardControl 同步数据 loacation PermissionUtils.checkLocationPermission()")
            LogUtils.writeMapLog("Location_Map", "DashBoardControl location() PermissionUtils.checkLocationPermission()")
            if (gPSUtils.isOpenGPS(ContextHolder.getContext())) {
                LogUtils.writeMapLog("Location_Map", "DashBoardControl location() isOpenGPS")
                mapUtils.location()
            } else {
                LogUtils.writeMapLog("Location_Map", "DashBoardControl location() isOpenGPS")
                gPSUtils.showOpenGpsDialog(object : RequestPermissionCallback {
                    override fun requestSuccess() {
                        mapUtils.location()
                    }
                })
            }
        } else {
            LogUtils.i("DashBoardControl 同步数据 loacation PermissionUtils.checkLocationPermission() else")
            LogUtils.writeMapLog("Location_Map", "DashBoardControl location() PermissionUtils.checkLocationPermission() else")
            PermissionUtils.requestLocationPermission(dashBoardFragment.requireActivity(), object : RequestPermissionCallback {
                override fun requestSuccess() {
                    loacation()
                }
            })
        }
    }

    /**
     * Stores the location in BlueToothCode for later use by getWeather. If a device is known but
     * not connected, it then connects, which is how the device-list path reaches connectDevice.
     */
    override fun onLocationChanged(
        latitude: Double,
        longitude: Double,
        countryCode: String,
        province: String,
        city: String,
        county: String,
        serviceType: Int
    ) {
        LogUtils.i("DashBoardControl 同步数据 onLocationChanged latitude = $latitude , longitude = $longitude , countryCode = $countryCode , province = $province , city = $city , county = $county , serviceType = $serviceType")
        LogUtils.writeMapLog(
                "Location_Map",
                "MainActivity onLocationChanged mapUtilsListener?.let latitude = $latitude , longitude = $longitude , countryCode = $countryCode , province = $province , city = $city , county = $county , serviceType = $serviceType"
        )
        BlueToothCode.latitude = latitude
        BlueToothCode.longitude = longitude
        BlueToothCode.countryCode = countryCode
        BlueToothCode.province = province
        BlueToothCode.city = city
        BlueToothCode.county = county
        BlueToothCode.serviceType = serviceType.toString()
        if (StringUtils.isNoEmpty(macAddress) && !BlueToothCode.isDeviceConnect()) {
            LogUtils.d("DashBoardControl 同步数据 getDeviceListSuccessful connectDevice")
            connectDevice()
        }
    }

    private fun getWeather() {
        LogUtils.i("DashBoardControl 同步数据 getWeather")
        LogUtils.writeMapLog("Location_Map", "DashBoardControl getWeather")
        // Weather is requested only when both coordinates are non-zero. With no fix yet, nothing
        // is sent and the chain goes on without weather.
        if (BlueToothCode.latitude != 0.0 && BlueToothCode.longitude != 0.0) {
            LogUtils.writeMapLog("Location_Map", "DashBoardControl getWeather BlueToothCode.latitude != 0.0 && BlueToothCode.longitude != 0.0")
            val request = GetWeatherRequest()
            request.lat = BlueToothCode.latitude
            request.lon = BlueToothCode.longitude
            request.countryCode = BlueToothCode.countryCode
            request.province = BlueToothCode.province
            request.city = BlueToothCode.city
            request.county = BlueToothCode.county
            request.deviceId = deviceId
            request.serviceType = BlueToothCode.serviceType
            request.type = "1,3"
            LogUtils.writeMapLog(
                    "Location_Map",
                    "DashBoardControl 同步数据 getWeather latitude = ${BlueToothCode.latitude} , longitude = ${BlueToothCode.longitude} , countryCode = ${BlueToothCode.countryCode} , province = ${BlueToothCode.province} , city = ${BlueToothCode.city} , county = ${BlueToothCode.county} , serviceType = ${BlueToothCode.serviceType}"
            )
            presenter.getWeather(request)
        } else {
            LogUtils.i("DashBoardControl 同步数据 BlueToothCode.latitude == 0.0 && BlueToothCode.longitude == 0.0")
            LogUtils.writeMapLog("Location_Map", "DashBoardControl getWeather BlueToothCode.latitude != 0.0 && BlueToothCode.longitude != 0.0 else")
            getWeatherSuccessful(null)
        }
    }

    /**
     * Connects to macAddress only after these checks pass in order: a device is known and the
     * fragment is attached, Bluetooth permission, Bluetooth on, location permission, GPS on. A
     * missing permission or disabled GPS opens a prompt whose success callback resumes the
     * remaining checks. Bluetooth off only starts the enable request with OPEN_BLUE_TOOTH, and
     * nothing in this method continues from it.
     */
    fun connectDevice() {
        LogUtils.i("DashBoardControl 同步数据 connectDevice macAddress = $macAddress")
        if (!StringUtils.isEmpty(macAddress) && dashBoardFragment.isAdded) {
            LogUtils.i("DashBoardControl 同步数据 connectDevice 2")
            if (PermissionUtils.checkBluetoothPermission()) {
                LogUtils.i("DashBoardControl 同步数据 connectDevice checkBlueTooth")
                if (DeviceUtils.checkBlueTooth(dashBoardFragment.requireActivity())) {
                    LogUtils.i("DashBoardControl 同步数据 connectDevice checkBluetoothPermission")
                    if (PermissionUtils.checkLocationPermission()) {
                        LogUtils.i("DashBoardControl 同步数据 connectDevice checkLocationPermission")
                        if (gPSUtils.isOpenGPS(dashBoardFragment.requireActivity())) {
                            LogUtils.i("DashBoardControl 同步数据 connectDevice connectDevice2")
                            // The loading view shown here is hidden by connected().
                            listener?.showLoading(R.string.loading_connect, true)
                            bluethoothScanUtils.connectDevice2(macAddress)
                        } else {
                            gPSUtils.showOpenGpsDialog(ConnectDeviceGpsDialogCallback(this))
                        }
                    } else {
                        PermissionUtils.requestLocationPermission(dashBoardFragment.requireActivity(), object : RequestPermissionCallback {
                            override fun requestSuccess() {
                                if (gPSUtils.isOpenGPS(dashBoardFragment.requireActivity())) {
                                    listener?.showLoading(R.string.loading_connect, true)
                                    bluethoothScanUtils.connectDevice2(macAddress)
                                } else {
                                    gPSUtils.showOpenGpsDialog(ConnectDeviceGpsDialogCallback(this@DashBoardControl))
                                }
                            }
                        })
                    }
                } else {
                    DeviceUtils.openBlueTooth(dashBoardFragment.requireActivity(), BlueToothCode.OPEN_BLUE_TOOTH)
                }
            } else {
                // After Bluetooth permission is granted, the remaining checks repeat here. If
                // location permission is missing, BluetoothLocationPermissionCallback restarts
                // connectDevice from the top, which rechecks Bluetooth as well.
                PermissionUtils.requestBlueToothPermisson(dashBoardFragment.requireActivity(), object : RequestPermissionCallback {
                    override fun requestSuccess() {
                        if (DeviceUtils.checkBlueTooth(dashBoardFragment.requireActivity())) {
                            LogUtils.i("DashBoardControl 同步数据 connectDevice checkBluetoothPermission")
                            if (PermissionUtils.checkLocationPermission()) {
                                LogUtils.i("DashBoardControl 同步数据 connectDevice checkLocationPermission")
                                if (gPSUtils.isOpenGPS(dashBoardFragment.requireActivity())) {
                                    LogUtils.i("DashBoardControl 同步数据 connectDevice connectDevice2")
                                    listener?.showLoading(R.string.loading_connect, true)
                                    bluethoothScanUtils.connectDevice2(macAddress)
                                } else {
                                    gPSUtils.showOpenGpsDialog(BluetoothGpsDialogCallback(this@DashBoardControl))
                                }
                            } else {
                                PermissionUtils.requestLocationPermission(
                                        dashBoardFragment.requireActivity(),
                                        BluetoothLocationPermissionCallback(this@DashBoardControl)
                                )
                            }
                        } else {
                            DeviceUtils.openBlueTooth(dashBoardFragment.requireActivity(), BlueToothCode.OPEN_BLUE_TOOTH)
                        }
                    }

                })
            }
        } else {
            LogUtils.i("DashBoardControl 同步数据 connectDevice StringUtils.isEmpty(macAddress)")
        }
    }

    /**
     * Reconnects only when there is a saved address and no live link. Otherwise it does nothing.
     */
    fun reConnectDevice() {
        LogUtils.i("DashBoardControl 同步数据 reConnectDevice")
        if (!BlueToothCode.isDeviceConnect() && StringUtils.isNoEmpty(macAddress)) {
            LogUtils.i("DashBoardControl 同步数据 reConnectDevice !BlueToothCode.isDeviceConnect")
            bluethoothScanUtils.reConnectDevice(macAddress)
        }
    }

    /**
     * Entry point of the watch sync chain. When connected, a pull-down refresh first reloads the
     * upload watermarks. The firmware read then starts one second later with the timeout armed,
     * and readFirmwareVersionComplete continues the chain. When not connected it tries to connect
     * instead, and connected() calls back here with false.
     */
    fun readFirmwareVersion(isDownRefresh: Boolean) {
        LogUtils.i("DashBoardControl 同步数据 readFirmwareVersion")
        if (BlueToothCode.isDeviceConnect()) {
            LogUtils.i("DashBoardControl 同步数据 readFirmwareVersion BlueToothCode.isDeviceConnect")
            if (isDownRefresh) {
                LogUtils.d("DashBoardControl 同步数据 readFirmwareVersion getUploadRecord")
                getUploadRecord()
            }
            executor.schedule({
                LogUtils.d("DashBoardControl 同步数据 readFirmwareVersion schedule readFirmwareVersion")
                setSyncFlag(true)
                BlueToothCode.isReadVersion = true
                readWatchDeviceUtils.readFirmwareVersion()
            }, 1000, TimeUnit.MILLISECONDS)
        } else {
            LogUtils.i("DashBoardControl 同步数据 readFirmwareVersion connectDevice")
            connectDevice()
        }
    }

    /**
     * Asks the server for the seven last-upload times only if the stored time zone is non-empty
     * and equals the current one. Otherwise all watermarks drop to 0, so every record in each
     * upload window is sent again.
     */
    private fun getUploadRecord() {
        val oldTimeZone = SharedPreferencesUtils.getParam(ContextHolder.getContext(), BlueToothCode.HEALTH_UPLOAD_TIME_ZONE, "").toString()
        if (StringUtils.isNoEmpty(oldTimeZone) && oldTimeZone == DateUtils.getCurrentTimeZone()) {
            presenter.getUploadRecord(productKey, macAddress, deviceToken,
                    "STEP_VERSION,STEP_DETAIL_VERSION,SLEEP_VERSION,SPORT_VERSION,HR_VERSION,SPO2_VERSION,BODY_TEMP_VERSION")
        } else {
            dayStepUploadTime = 0L
            dayStepDetailUploadTime = 0L
            sleepUploadTime = 0L
            sportUploadTime = 0L
            heartUploadTime = 0L
            spo2UploadTime = 0L
            temperatureUploadTime = 0L
        }
    }

    fun disDeviceConnect() {
        bluethoothScanUtils.disDeviceConnect()
    }

    override fun updateDashBoardData(data: DashBoardDataInfo?, updateDataType: Int) {
        listener?.updateDashBoardData(data, updateDataType)
    }

    override fun getDashBoardCardsSuccessful(data: DashBoardData?) {
        initDeviceListDashBoard()
    }

    override fun getDashBoardCardsFailure(msg: String) {
        initDeviceListDashBoard()
    }

    /**
     * After a dashboard edit, it clears the edit flag and refreshes only the current device's
     * data, if a device is known. Otherwise it fetches the device list, which leads to device
     * selection, location and connect.
     */
    private fun initDeviceListDashBoard() {
        LogUtils.i("DashBoardControl 同步数据 initDeviceListDashBoard")
        if (BlueToothCode.isEditDashBoard()) {
            LogUtils.i("DashBoardControl 同步数据 initDeviceListDashBoard BlueToothCode.isEditDashBoard")
            BlueToothCode.setEditDashBoard(false)
            if (StringUtils.isNoEmpty(macAddress)) {
                getDashBoardData(deviceId)
            }
        } else {
            LogUtils.i("DashBoardControl 同步数据 initDeviceListDashBoard getDeviceList")
            getDeviceList()
        }
    }

    override fun getUserInfoSuccessful(userInfo: UserInfo?) {
    }

    override fun getUserInfoFailure(msg: String) {

    }

    override fun loadDataComplete() {

    }

    override fun getHealthPlanSuccessful(healthPlanInfo: HealthPlanInfo?) {
    }

    override fun getHealthPlanFailure(msg: String) {
    }

    /**
     * With a non-empty list, the device is chosen and saved on a worker thread. 500 ms later the
     * title shows macAddress as it is then, and location starts, which can trigger connectDevice.
     * With an empty list, local devices are cleared. 500 ms later cards 4 to 8 are emptied and
     * every device field is reset to empty.
     */
    override fun getDeviceListSuccessful(list: List<DeviceInfo>?) {
        LogUtils.d("DashBoardControl 同步数据 getDeviceListSuccessful")
        if (ListUtil.isNoEmpty(list)) {
            LogUtils.d("DashBoardControl 同步数据 getDeviceListSuccessful ListUtil.isNoEmpty(list)")
            saveDeviceListToDataBase(list!!)
            mHandler?.postDelayed({
                LogUtils.d("DashBoardControl 同步数据 getDeviceListSuccessful MacAddress = $macAddress")
                listener?.setLeftTitleView(macAddress)
                loacation()
            }, 500)
        } else {
            Thread {
                dataBaseUtils.clearDeviceList()
            }.start()
            mHandler?.postDelayed({
                listener?.updateDashBoardData(null, 5)
                listener?.updateDashBoardData(null, 6)
                listener?.updateDashBoardData(null, 4)
                listener?.updateDashBoardData(null, 7)
                listener?.updateDashBoardData(null, 8)
                macAddress = ""
                deviceId = ""
                produceId = ""
                productKey = ""
                deviceToken = ""
                listener?.setLeftTitleView(macAddress)
                listener?.setDeviceInfo(null)
            }, 500)
        }
    }

    /**
     * Without a fresh list, the saved device is still tried if one is known and not connected.
     */
    override fun getDeviceListFailure(msg: String) {
        if (!BlueToothCode.isDeviceConnect() && StringUtils.isNoEmpty(macAddress)) {
            listener?.showLoading(R.string.loading_connect, true)
            LogUtils.d("DashBoardControl 同步数据 getDeviceListFailure connectDevice")
            connectDevice()
        }
    }

    /**
     * Keeps the current device if its address equals a deviceName in the list. Otherwise it
     * unbinds that device locally and switches to the first entry. With no current device, the
     * first entry is taken. The list must be non-empty because list[0] is read. Device fields and
     * listener calls change on this worker thread. Afterwards all devices are saved.
     */
    fun saveDeviceListToDataBase(list: List<DeviceInfo>) {

        Thread {
            if (StringUtils.isNoEmpty(macAddress)) {
                var isContaion = false
                for (deviceInfo in list) {
                    if (macAddress == deviceInfo.deviceName) {
                        isContaion = true
                        deviceId = deviceInfo.deviceId
                        produceId = deviceInfo.productId.toString()
                        LoginUtils.getInstance().saveLastDeviceId(deviceId)
                        LoginUtils.getInstance().saveLastSpecId(deviceInfo.specId.toString())
                        listener?.setDeviceInfo(deviceInfo)
                        break
                    }
                }
                // 当前设备已不在列表中时，解绑并改用列表中的第一台设备
                if (!isContaion) {
                    dataBaseUtils.unBindDevice(macAddress)
                    val deviceInfo = list[0]
                    macAddress = deviceInfo.deviceName
                    deviceId = deviceInfo.deviceId
                    produceId = deviceInfo.productId.toString()
                    LoginUtils.getInstance().saveLastConnectMac(macAddress)
                    LoginUtils.getInstance().saveLastDeviceId(deviceId)
                    LoginUtils.getInstance().saveLastSpecId(deviceInfo.specId.toString())
                    listener?.setDeviceInfo(deviceInfo)
                }
            } else {
                val deviceInfo = list[0]
                macAddress = deviceInfo.deviceName
                deviceId = deviceInfo.deviceId
                produceId = deviceInfo.productId.toString()
                LoginUtils.getInstance().saveLastConnectMac(macAddress)
                LoginUtils.getInstance().saveLastDeviceId(deviceId)
                LoginUtils.getInstance().saveLastSpecId(deviceInfo.specId.toString())
                listener?.setDeviceInfo(deviceInfo)
            }
            dataBaseUtils.saveBindDevice(list.toMutableList())
            // The app's notification settings are stored only when nothing is saved yet under
            // "notification" plus the address, so later runs keep the first stored value.
            val notificationTag = SharedPreferencesUtils.getParam(ContextHolder.getContext(), "notification$macAddress", "") as String
            if (StringUtils.isEmpty(notificationTag)) {
                val notificationStatusInfo = AppNotificationUtils.getNotificationStatusInfo(ContextHolder.getContext())
                SharedPreferencesUtils.setParam(ContextHolder.getContext(), "notification$macAddress", GsonUtil.toJson(notificationStatusInfo))
            }
        }.start()
    }

    /**
     * Either result clears isAddNewDevice, so a later token reply does not send the version again.
     */
    override fun updateFirmwareVersionSuccessful(data: FirmwareVersionInfo?) {
        BlueToothCode.isAddNewDevice = false
        LogUtils.i("DashBoardControl 同步数据 updateFirmwareVersionSuccessful")
    }

    override fun updateFirmwareVersionFailure(msg: String) {
        BlueToothCode.isAddNewDevice = false
        LogUtils.i("DashBoardControl 同步数据 updateFirmwareVersionFailure msg = $msg")
    }

    /**
     * Stores the key and token that every upload needs, then reloads the watermarks. For a newly
     * added, connected device, 2 s later it reads the watch image version from SPUtil and keeps
     * the text after the first "V". With no "V", indexOf gives -1 and the whole string is kept. It
     * then reports that version with updateFirmwareVersion.
     */
    override fun getDeviceTokenSuccessful(data: DeviceTokenInfo?) {
        data?.run {
            this@DashBoardControl.deviceToken = this.deviceToken
            this@DashBoardControl.productKey = this.productKey
            getUploadRecord()
            if (BlueToothCode.isDeviceConnect() && BlueToothCode.isAddNewDevice) {
                mHandler?.postDelayed({
                    BlueToothCode.deviceTestVersion = SPUtil.getInstance(ContextHolder.getContext()).imgLocalVersion
                            .substring(SPUtil.getInstance(ContextHolder.getContext()).imgLocalVersion.indexOf("V") + 1)
                    LogUtils.i("DashBoardControl connected 同步数据 固件版本：${BlueToothCode.deviceTestVersion}")
                    updateFirmwareVersion()
                }, 2000)
            }
        }
    }

    override fun getDeviceTokenFailure(msg: String) {

    }

    /**
     * Zeroes all seven watermarks, then for each type takes the time of the first record whose
     * offset equals the current time zone. A type with no records, or with no matching offset,
     * stays at 0 and is uploaded in full. A null reply leaves every watermark at 0.
     */
    override fun getUploadRecordSuccessful(data: UploadRecord?) {
        dayStepUploadTime = 0L
        dayStepDetailUploadTime = 0L
        sleepUploadTime = 0L
        sportUploadTime = 0L
        heartUploadTime = 0L
        spo2UploadTime = 0L
        temperatureUploadTime = 0L
        data?.run {
            if (ListUtil.isNoEmpty(STEP_VERSION)) {
                val timeZone = DateUtils.getCurrentTimeZone()
                LogUtils.i("上传汇总步数时间 timeZone:$timeZone")
                var isContain = false
                for (record in STEP_VERSION) {
                    if (record.offset == timeZone) {
                        dayStepUploadTime = record.time
                        isContain = true
                        LogUtils.i("上传汇总步数时间 dayStepUploadTime：${DateUtils.getFormatedDate(dayStepUploadTime, DateUtils.formaterYMDHMS, "")}")
                        break
                    }
                }
                if (!isContain) {
                    dayStepUploadTime = 0L
                }
            } else {
                dayStepUploadTime = 0L
            }

            if (ListUtil.isNoEmpty(STEP_DETAIL_VERSION)) {
                val timeZone = DateUtils.getCurrentTimeZone()
                LogUtils.i("上传步数详情时间 timeZone:$timeZone")
                var isContain = false
                for (record in STEP_DETAIL_VERSION) {
                    if (record.offset == timeZone) {
                        isContain = true
                        dayStepDetailUploadTime = record.time
                        LogUtils.i("上传步数详情时间 dayStepDetailUploadTime：${DateUtils.getFormatedDate(dayStepDetailUploadTime, DateUtils.formaterYMDHMS, "")}")
                        break
                    }
                }
                if (!isContain) {
                    dayStepDetailUploadTime = 0L
                }
            } else {
                dayStepDetailUploadTime = 0L
            }

            if (ListUtil.isNoEmpty(SLEEP_VERSION)) {
                val timeZone = DateUtils.getCurrentTimeZone()
                LogUtils.i("上传睡眠详情时间 timeZone:$timeZone")
                var isContain = false
                for (record in SLEEP_VERSION) {
                    if (record.offset == timeZone) {
                        isContain = true
                        sleepUploadTime = record.time
                        LogUtils.i("上传睡眠详情时间 sleepUploadTime：${DateUtils.getFormatedDate(sleepUploadTime, DateUtils.formaterYMDHMS, "")}")
                        break
                    }
                }
                if (!isContain) {
                    sleepUploadTime = 0L
                }
            } else {
                sleepUploadTime = 0L
            }

            if (ListUtil.isNoEmpty(SPORT_VERSION)) {
                val timeZone = DateUtils.getCurrentTimeZone()
                LogUtils.i("上传运动详情时间 timeZone:$timeZone")
                var isContain = false
                for (record in SPORT_VERSION) {
                    if (record.offset == timeZone) {
                        isContain = true
                        sportUploadTime = record.time
                        LogUtils.i("上传运动详情时间 sportUploadTime：${DateUtils.getFormatedDate(sportUploadTime, DateUtils.formaterYMDHMS, "")}")
                        break
                    }
                }
                if (!isContain) {
                    sportUploadTime = 0L
                }
            } else {
                sportUploadTime = 0L
            }

            if (ListUtil.isNoEmpty(HR_VERSION)) {
                val timeZone = DateUtils.getCurrentTimeZone()
                LogUtils.i("上传心率详情时间 timeZone:$timeZone")
                var isContain = false
                for (record in HR_VERSION) {
                    if (record.offset == timeZone) {
                        isContain = true
                        heartUploadTime = record.time
                        LogUtils.i("上传心率详情时间 heartUploadTime：${DateUtils.getFormatedDate(heartUploadTime, DateUtils.formaterYMDHMS, "")}")
                        break
                    }
                }
                if (!isContain) {
                    heartUploadTime = 0L
                }
            } else {
                heartUploadTime = 0L
            }

            // Oxygen follows the same rule. uploadSpo2Data compares against this value without a 0
            // check, and a 0 watermark still lets every record with a positive time through.
            if (ListUtil.isNoEmpty(SPO2_VERSION)) {
                val timeZone = DateUtils.getCurrentTimeZone()
                var isContain = false
                for (record in SPO2_VERSION) {
                    if (record.offset == timeZone) {
                        isContain = true
                        spo2UploadTime = record.time
                        LogUtils.i("上传血氧详情时间 spo2UploadTime：${DateUtils.getFormatedDate(spo2UploadTime, DateUtils.formaterYMDHMS, "")}")
                        break
                    }
                }
                if (!isContain) {
                    spo2UploadTime = 0L
                }
            } else {
                spo2UploadTime = 0L
            }

            if (ListUtil.isNoEmpty(BODY_TEMP_VERSION)) {
                val timeZone = DateUtils.getCurrentTimeZone()
                LogUtils.i("上传心率详情时间 timeZone:$timeZone")
                var isContain = false
                for (record in BODY_TEMP_VERSION) {
                    if (record.offset == timeZone) {
                        isContain = true
                        temperatureUploadTime = record.time
                        LogUtils.i("上传心率详情时间 heartUploadTime：${DateUtils.getFormatedDate(temperatureUploadTime, DateUtils.formaterYMDHMS, "")}")
                        break
                    }
                }
                if (!isContain) {
                    temperatureUploadTime = 0L
                }
            } else {
                temperatureUploadTime = 0L
            }
        }
    }

    override fun getUploadRecordFailure(msg: String) {

    }

    /* 同步的步数 */
    override fun syncStepComplete() {
        // First data step of the sync. It clears the timeout, saves the watch's step data and
        // reads today's totals, using zeros when there are none. It then starts the step upload
        // queue on a worker thread. The totals are shown with distance passed through
        // saveDoubleTwo and calories truncated, so 12.9 becomes 12. Sleep data is requested 500 ms
        // later.
        LogUtils.i("DashBoardControl 同步数据 syncStepComplete")
        setSyncFlag(false)
        dataBaseUtils.saveStepDistanceData(macAddress)
        val stepDistanceKcal = dataBaseUtils.getTodayWalkStep()
        if (stepDistanceKcal != null) {
            mStep = stepDistanceKcal.step
            mDistance = stepDistanceKcal.distance.toDouble()
            mCalories = stepDistanceKcal.calories
        } else {
            mStep = 0
            mDistance = 0.0
            mCalories = 0f
        }
        searchDayStepData()
        LogUtils.d("DashBoardControl 同步数据 syncStepComplete searchDayStepData()")
        val stepDistanceKcal1 = StepDistanceKcal()
        stepDistanceKcal1.step = mStep
        LogUtils.d("DashBoardControl 同步数据 syncStepComplete stepDistanceKcal.step = mStep mDistance = $mDistance , ${StringUtils.saveDoubleTwo(mDistance)}")
        stepDistanceKcal1.distance = StringUtils.saveDoubleTwo(mDistance).toDouble()
        stepDistanceKcal1.kcal = mCalories.toInt()
        LogUtils.d("DashBoardControl 同步数据 syncStepComplete setStepDistanceData stepDistanceKcal = $stepDistanceKcal1")
        listener?.setStepDistanceData(stepDistanceKcal1)
        LogUtils.d("DashBoardControl 同步数据 syncStepComplete listener?.setStepDistanceData(stepDistanceKcal)")
        executor.schedule({
            LogUtils.d("DashBoardControl 同步数据 syncStepComplete syncAllSleepData")
            readWatchDeviceUtils.syncAllSleepData()
            setSyncFlag(true)
        }, 500, TimeUnit.MILLISECONDS)
    }

    /**
     * Saves sleep data, starts the sleep upload queue and refreshes card 6 with a null payload.
     * Heart rate is requested 500 ms later.
     */
    override fun syncSleepComplete() {
        LogUtils.i("DashBoardControl 同步数据 syncSleepComplete")
        setSyncFlag(false)
        dataBaseUtils.saveSleepData(macAddress)
        searchSleepData()
        listener?.updateDashBoardData(null, 6)
        executor.schedule({
            LogUtils.d("DashBoardControl 同步数据 syncSleepComplete syncHeartRate")
            readWatchDeviceUtils.syncHeartRate()
            setSyncFlag(true)
        }, 500, TimeUnit.MILLISECONDS)
    }

    /**
     * is24Hour is passed on to the save. The heart upload queue starts inside the delayed task,
     * just before the running-sport query.
     */
    override fun syncHeartRateComplete(is24Hour: Boolean) {
        LogUtils.i("DashBoardControl 同步数据 syncHeartRateComplete is24Hour:$is24Hour")
        setSyncFlag(false)
        dataBaseUtils.saveHeartRateData(macAddress, is24Hour)
        listener?.updateDashBoardData(null, 4)
        executor.schedule({
            searchHeartData()
            readWatchDeviceUtils.queryCurrentlySportOpened()
            setSyncFlag(true)
        }, 500, TimeUnit.MILLISECONDS)
    }

    /**
     * If the watch reports a running sport session, sport sync is skipped and oxygen comes next.
     * Otherwise sessions are read, and syncSportModelComplete then leads to oxygen.
     */
    override fun queryCurrentlySportOpened(isOpen: Boolean) {
        LogUtils.i("DashBoardControl 同步数据 queryCurrentlySportOpened isOpen = $isOpen")
        setSyncFlag(false)
        executor.schedule({
            if (!isOpen) {
                readWatchDeviceUtils.syncSportModel()
                LogUtils.d("DashBoardControl 同步数据 syncStepComplete setTimeOutSync()")
            } else {
                LogUtils.i("DashBoardControl 同步数据 syncSportModelComplete syncOxygenData")
                readWatchDeviceUtils.syncOxygenData()
            }
            setSyncFlag(true)
        }, 500, TimeUnit.MILLISECONDS)
    }

    /**
     * Live step updates apply only outside the first sync. The watch totals replace mStep,
     * mDistance and mCalories, and today's steps are saved. With overlay on, today's sport-mode
     * totals are added: 5000 watch steps plus 1200 sport steps show 6200. Distance is not passed
     * through saveDoubleTwo here.
     */
    override fun onStepChange(stepOneDayAllInfo: StepOneDayAllInfo?) {
        LogUtils.d("DashBoardControl 同步数据 onStepChange threadName = ${Thread.currentThread().name}")
        if (!isFirstSync) {
            LogUtils.d("DashBoardControl 同步数据 onStepChange !isFirstSync")
            isStepChange = true
            stepOneDayAllInfo?.run {
                mStep = this.step
                mDistance = this.distance.toDouble()
                mCalories = this.calories
                dataBaseUtils.saveTodayStepDistanceData(macAddress)
                val stepDistanceKcal = if (isOverlaySportStep())
                    // With overlay on, today's sport-mode total must exist; the !! throws if the
                    // database returns null.
                    dataBaseUtils.getTodaySportModelStep()!!
                else
                    StepDistanceKcal()
                LogUtils.d("DashBoardControl 同步数据 onStepChange mDistance = $mDistance , sportDistance = ${stepDistanceKcal.distance}")
                LogUtils.d("DashBoardControl 同步数据 onStepChange mCalories = $mCalories , sportCalories = ${stepDistanceKcal.kcal}")
                stepDistanceKcal.step += mStep
                stepDistanceKcal.distance += mDistance
                LogUtils.d("DashBoardControl 同步数据 onStepChange distanceCount = ${stepDistanceKcal.distance}")
                stepDistanceKcal.kcal += mCalories.toInt()
                LogUtils.d("DashBoardControl 同步数据 onStepChange caloriesCount = ${stepDistanceKcal.kcal}")
                LogUtils.d("DashBoardControl 同步数据 onStepChange setStepDistanceData stepDistanceKcal = $stepDistanceKcal")
                listener?.setStepDistanceData(stepDistanceKcal)
            }
        }
    }

    /**
     * Final step of the watch chain. It clears the timeout, the first-sync flag and the
     * synchronizing flag, then saves oxygen data and refreshes card 7. No further watch command is
     * scheduled, so the timeout stays off.
     */
    override fun syncOxygenComplete() {
        LogUtils.i("DashBoardControl 同步数据 syncOxygenComplete")
        setSyncFlag(false)
        isFirstSync = false
        BlueToothCode.isSynchronizing = false
        dataBaseUtils.saveSpo2Data(macAddress)
        listener?.updateDashBoardData(null, 7)
        // Body temperature comes with the watch's stored records; it is saved and shown here too.
        dataBaseUtils.saveTemperatureData(macAddress)
        listener?.updateDashBoardData(null, 8)
        mHandler?.post { ToastUtil.showShortToast(R.string.synchronization_finish) }
        // Server dashboard data is refreshed after the oxygen save, then the oxygen upload queue
        // and the temperature upload start.
        executor.schedule({
            LogUtils.i("DashBoardControl 同步数据 syncOxygenComplete getDashBoardData searchSpo2Data")
            getDashBoardData(deviceId)
            searchSpo2Data()
            uploadTemptureData()
        }, 500, TimeUnit.MILLISECONDS)
    }

    /**
     * Saves sport sessions and starts their upload queue. With overlay on, the total shown becomes
     * sport-mode plus watch totals, with distance passed through saveDoubleTwo. Card 5 is then
     * refreshed and oxygen is requested 500 ms later.
     */
    override fun syncSportModelComplete() {
        LogUtils.d("DashBoardControl 同步数据 syncSportModelComplete querySportsModes 同步成功后 saveSportModelData")
        setSyncFlag(false)
        dataBaseUtils.saveSportModelData(macAddress)
        searchSportData()
        if (isOverlaySportStep()) {
            val stepDistanceKcal = dataBaseUtils.getTodaySportModelStep()!!
            stepDistanceKcal.step += mStep
            stepDistanceKcal.distance += mDistance
            stepDistanceKcal.distance = StringUtils.saveDoubleTwo(stepDistanceKcal.distance).toDouble()
            stepDistanceKcal.kcal += mCalories.toInt()
            listener?.setStepDistanceData(stepDistanceKcal)
        }
        listener?.updateDashBoardData(null, 5)
        executor.schedule({
            LogUtils.i("DashBoardControl 同步数据 syncSportModelComplete syncOxygenData")
            readWatchDeviceUtils.syncOxygenData()
            setSyncFlag(true)
        }, 500, TimeUnit.MILLISECONDS)
    }

    override fun syncEnd() {
        LogUtils.i("DashBoardControl 同步数据 syncEnd")
        listener?.syncEnd()
    }

    override fun setDeviceInfo(deviceInfo: DeviceInfo?) {
        listener?.setDeviceInfo(deviceInfo)
    }

    override fun setDashBoardDataCard(dashboardCardInfoList: List<DashboardCardInfo>, isServiceData: Boolean) {
        listener?.setDashBoardDataCard(dashboardCardInfoList, isServiceData)
    }

    fun setDashBoardControlListener(listener: DashBoardControlListener) {
        this.listener = listener
    }

    override fun initServiceComplete() {
        LogUtils.i("DashBoardControl 同步数据 initServiceComplete")
    }

    /**
     * Runs on the handler: stops scanning, ends any sync and updates the title. Unless the user
     * disconnected or the link is already back, it sets auto-connect and starts the broadcast
     * loop.
     */
    override fun disConnect() {
        LogUtils.d("DashBoardControl 同步数据 disConnect")
        mHandler?.post {
            bluethoothScanUtils.scanLeDevice(false)
            isFirstSync = false
            BlueToothCode.isSynchronizing = false
            listener?.setLeftTitleView(macAddress)
            listener?.syncEnd()
            if (!BlueToothCode.isClickDisConnect() && !BlueToothCode.isDeviceConnect()) {
                LogUtils.d("DashBoardControl 同步数据 disConnect !BlueToothCode.isClickDisConnect")
                BlueToothCode.setAutoConnect(true)

                sendAutoConnect()
            }
        }
    }

    /**
     * Sends the auto-connect broadcast, then repeats every second while
     * BlueToothCode.isAutoConnect() is true. The loop ends only when that flag reads false or the
     * fragment is no longer added.
     */
    private fun sendAutoConnect() {
        LogUtils.d("DashBoardControl 同步数据 sendAutoConnect")
        if (dashBoardFragment.isAdded) {
            LogUtils.d("DashBoardControl 同步数据 sendAutoConnect dashBoardFragment.isAdded")
            val intent = Intent()
            intent.action = "broad.bluetooth.AutoConnectAction"
            dashBoardFragment.requireActivity().sendBroadcast(intent)
            LogUtils.d("DashBoardControl 同步数据 sendAutoConnect sendBroadcast")
            mHandler?.postDelayed({
                if (BlueToothCode.isAutoConnect()) {
                    LogUtils.d("DashBoardControl 同步数据 sendAutoConnect BlueToothCode.isAutoConnect")
                    sendAutoConnect()
                }
            }, 1000)
        }
    }

    /**
     * Runs on the handler. It marks the first sync, clears the user-disconnect flag, hides the
     * loading view, subscribes to live step changes, stops the connect timeout and scan, and
     * reloads the device from LoginUtils. The token is fetched only when neither the new-device
     * nor the switch flag is set; otherwise the switch flag is cleared. readFirmwareVersion(false)
     * then starts the chain without reloading watermarks.
     */
    override fun connected() {
        LogUtils.d("DashBoardControl 同步数据 connected")
        mHandler?.post {
            isFirstSync = true
            BlueToothCode.setClickDisConnect(false)
            listener?.showLoading(R.string.loading_commond, false)
            blueToothICallback.setStepChangeListener(this)
            bluethoothScanUtils.removeConnectTimeOut()
            bluethoothScanUtils.scanLeDevice(false)
            macAddress = LoginUtils.getInstance().getLastConnectMac()
            deviceId = LoginUtils.getInstance().lastDeviceId
            if (BlueToothCode.isAddNewDevice) {
                listener?.setEidtDashBoardBtn(true)
            }
            if (!BlueToothCode.isAddNewDevice && !BlueToothCode.isSwitchDevice()) {
                getDeviceToken()
            } else {
                BlueToothCode.setSwitchDevice(false)
            }
            listener?.setLeftTitleView(macAddress)
            LogUtils.d("DashBoardControl 同步数据 connected readFirmwareVersion")
            readFirmwareVersion(false)
        }
    }

    override fun scanResult(device: BluetoothDevice, rssi: Int) {

    }

    /**
     * Keeps the found device in BlueToothCode and starts pairing when it has no bond yet.
     */
    override fun scanTarget(device: BluetoothDevice, rssi: Int) {
        LogUtils.d("DashBoardControl 同步数据 scanTarget name = ${device?.name} address = ${device?.address}")
        BlueToothCode.setCurrentDevice(device)
        if (device?.bondState == BluetoothDevice.BOND_NONE) {
            DeviceUtils.pairDevice(device)
        }
    }

    /**
     * Loading requests from the scanner always show the connect message.
     */
    override fun showLoading(isShow: Boolean) {
        listener?.showLoading(R.string.loading_connect, isShow)
    }

    override fun setDashBoardData(data: DashBoardDataInfo?) {
    }

    /**
     * Second stage of the step chain: after a day's summary is accepted, the hourly detail of the
     * same day, at the same index, is sent. Its success moves on to the next day through
     * executeUploadStep. Failure handlers for both stages leave the queue where it stopped.
     */
    override fun uploadDayStepHealthSuccessful(data: UploadRecord?) {
        LogUtils.d("DashBoardControl 同步数据 uploadDayStepHealthSuccessful data = $data")
        synchronized(stepAllInfoSortList) {
        if (ListUtil.isNoEmpty(stepAllInfoSortList)) {
            LogUtils.d("DashBoardControl 同步数据 uploadDayStepHealthSuccessful ListUtil.isNoEmpty(stepAllInfoSortList)")
            uploadStepDetailData(stepAllInfoSortList[uploadDayStepCount])
        } else
            LogUtils.d("DashBoardControl 同步数据 uploadDayStepHealthSuccessful ListUtil.isNoEmpty(stepAllInfoSortList)")
        }
    }

    override fun uploadDayStepHealthFailure(msg: String) {
        LogUtils.d("DashBoardControl 同步数据 uploadDayStepHealthFailure msg = $msg")
    }

    override fun uploadStepDetailSuccessful(data: UploadRecord?) {
        executeUploadStep()
    }

    override fun uploadStepDetailFailure(msg: String) {
    }

    override fun uploadSleepDataSuccessful(data: UploadRecord?) {
        executeUploadSleep()
    }

    override fun uploadSleepDataFailure(msg: String) {
    }

    override fun uploadHeartDetailSuccessful(data: UploadRecord?) {
        executeUploadHeart()
    }

    override fun uploadHeartDetailFailure(msg: String) {
    }

    /**
     * The chain continues only while the oxygen queue still has entries.
     */
    override fun uploadSpo2DetailSuccessful(data: UploadRecord?) {
        if (ListUtil.isNoEmpty(spo2DayInfoSortList)) {
            executeUploadSpo2()
        }
    }

    override fun uploadSpo2DetailFailure(msg: String) {
    }

    override fun uploadSportDataSuccessful(data: UploadRecord?) {
        executeUploadSport()
    }

    override fun uploadSportDataFailure(msg: String) {
    }

    override fun uploadScaleDetailSuccessful() {
    }

    override fun getDashBoardCardsDataSuccessful(dashBoardDataCards: DashBoardData?, t: List<DashboardCardInfo>) {
    }

    override fun getDashBoardCardsDataFail(msg: String) {
    }

    /**
     * The same server data is pushed to all five card types at once.
     */
    override fun getDashBoardDataSuccessful(data: DashBoardDataInfo?) {
        listener?.updateDashBoardData(data, 6)
        listener?.updateDashBoardData(data, 4)
        listener?.updateDashBoardData(data, 5)
        listener?.updateDashBoardData(data, 8)
        listener?.updateDashBoardData(data, 7)
    }

    override fun getDashBoardDataFailure(msg: String) {

    }

    /**
     * 600 ms later, if there is weather, it is sent to the watch and setWeatherDataComplete
     * continues with steps. If there is none, the step sync starts directly. getWeather also
     * reaches this with null when it has no coordinates.
     */
    override fun getWeatherSuccessful(data: WeatherInfo?) {
        LogUtils.writeMapLog("Location_Map", "DashBoardControl 同步数据 getWeatherSuccessful WeatherInfo = $data")
        weatherInfo = data
        executor.schedule({
            weatherInfo?.run {
                LogUtils.i("DashBoardControl 同步数据 getWeatherSuccessful syncWeatherToWatch")
                readWatchDeviceUtils.syncWeatherToWatch(WeatherUtils.getWeatherData(this))
            } ?: run {
                LogUtils.i("DashBoardControl 同步数据 getWeatherSuccessful syncAllStepData")
                readWatchDeviceUtils.syncAllStepData()
            }
            setSyncFlag(true)
        }, 600, TimeUnit.MILLISECONDS)
    }

    override fun getWeatherFailure(msg: String) {
        LogUtils.writeMapLog("Location_Map", "DashBoardControl 同步数据 getWeatherFailure")
        // Without weather the chain goes on with the steps.
        getWeatherSuccessful(null)
    }

    override fun startSync() {
        listener?.startSync()
    }

    /**
     * The chain from here runs in this order: language, unit and hour format, personal info,
     * switch status, automatic heart rate, automatic oxygen test where supported, find-phone,
     * weather, steps, sleep, heart rate, sport and oxygen. Each handler clears the timeout, waits
     * 500 or 600 ms, sends the next command and rearms the timeout.
     */
    override fun readFirmwareVersionComplete() {
        LogUtils.i("DashBoardControl 同步数据 readFirmwareVersionComplete")
        setSyncFlag(false)
        executor.schedule({
            LogUtils.i("DashBoardControl connected 同步数据 syncBandLanguage")
            readWatchDeviceUtils.syncBandLanguage()
            setSyncFlag(true)
        }, 500, TimeUnit.MILLISECONDS)
    }

    override fun setLanguageComplete() {
        LogUtils.i("DashBoardControl 同步数据 setLanguageComplete")
        setSyncFlag(false)
        executor.schedule({
            readWatchDeviceUtils.switchUnitAndHourFormat()
            setSyncFlag(true)
        }, 600, TimeUnit.MILLISECONDS)
    }

    override fun switchUnitAndHourFormatComplete() {
        LogUtils.i("DashBoardControl 同步数据 switchUnitAndHourFormatComplete")
        setSyncFlag(false)
        executor.schedule({
            readWatchDeviceUtils.setPersonInfo()
            setSyncFlag(true)
        }, 500, TimeUnit.MILLISECONDS)
    }

    /**
     * Queries the watch's quick switches; the answer arrives in getDeviceSwitchStatus.
     */
    override fun setPersonInfoSuccess() {
        LogUtils.i("DashBoardControl 同步数据 setPersonInfoSuccess")
        setSyncFlag(false)
        executor.schedule({
            LogUtils.i("DashBoardControl 同步数据 queryPushMessageComplete setAutoHeart")
            readWatchDeviceUtils.queryQuickSwitchStatus()
            setSyncFlag(true)
        }, 500, TimeUnit.MILLISECONDS)
    }

    /**
     * Merges the watch's do-not-disturb state into the settings saved for this address and keeps
     * any saved times. If both times are empty, each is set to the current time through
     * getFormatedDataHM. Then it sends the saved automatic heart-rate setting.
     */
    override fun getDeviceSwitchStatus(
        raiseHand: Boolean,
        sedentaryReminder: Boolean,
        disturbMode: Boolean,
        heartRateReminder: Boolean
    ) {
        LogUtils.i("DashBoardControl 同步数据 getDeviceSwitchStatus disturbMode = $disturbMode , heartRateReminder = $heartRateReminder")
        setSyncFlag(false)
        executor.schedule({
            // Uses a default object when nothing is saved for this address yet.
            var disturbSwitchStatus = (SharedPreferencesUtils.getParam(ContextHolder.getContext(), "disturb_switch_status$macAddress", "") as String).run {
                if (StringUtils.isNoEmpty(this)) {
                    GsonUtil.toClass(this, DisturbSwitchStatus::class.java)
                } else {
                    DisturbSwitchStatus()
                }
            }
            disturbSwitchStatus.isOpen = disturbMode
            if (StringUtils.isEmpty(disturbSwitchStatus.startTime) && StringUtils.isEmpty(disturbSwitchStatus.endTime)) {
                disturbSwitchStatus.startTime = DateUtils.getFormatedDataHM(System.currentTimeMillis())
                disturbSwitchStatus.endTime = DateUtils.getFormatedDataHM(System.currentTimeMillis())
            }
            SharedPreferencesUtils.setParam(ContextHolder.getContext(), "disturb_switch_status$macAddress", GsonUtil.toJson(disturbSwitchStatus))
            setAutoHeart()
            setSyncFlag(true)
        }, 500, TimeUnit.MILLISECONDS)
    }

    /**
     * Devices that support it get the oxygen auto test first. Both paths then reach
     * setOpenFindPhone, either directly or through setOxygenAutoTestComplete.
     */
    override fun setAutoHeartComplete() {
        LogUtils.i("DashBoardControl 同步数据 setAutoHeartComplete")
        setSyncFlag(false)
        executor.schedule({
            if (isSuportOxygenTest()) {
                LogUtils.i("DashBoardControl 同步数据 setAutoHeartComplete syncOxygenAutomaticTest")
                syncOxygenAutomaticTest()
            } else {
                LogUtils.i("DashBoardControl 同步数据 setAutoHeartComplete setOpenFindPhone")
                readWatchDeviceUtils.setOpenFindPhone()
            }
            setSyncFlag(true)
        }, 500, TimeUnit.MILLISECONDS)
    }

    /**
     * The timeout is not rearmed here; getWeatherSuccessful rearms it once the weather step is
     * decided.
     */
    override fun setFindPhoneStatusComplete() {
        LogUtils.i("DashBoardControl 同步数据 setFindPhoneStatusComplete")
        setSyncFlag(false)
        executor.schedule({
            LogUtils.i("DashBoardControl 同步数据 setFindPhoneStatusComplete openCloseWatchBt")
            getWeather()
        }, 500, TimeUnit.MILLISECONDS)
    }

    override fun setWeatherDataComplete() {
        LogUtils.i("DashBoardControl 同步数据 setWeatherDataComplete")
        setSyncFlag(false)
        executor.schedule({
            LogUtils.i("DashBoardControl 同步数据 setWeatherDataComplete syncAllStepData")
            readWatchDeviceUtils.syncAllStepData()
            setSyncFlag(true)
        }, 500, TimeUnit.MILLISECONDS)
    }

    override fun setOxygenAutoTestComplete() {
        LogUtils.i("DashBoardControl 同步数据 setOxygenAutoTestComplete")
        setSyncFlag(false)
        executor.schedule({
            LogUtils.i("DashBoardControl 同步数据 setOxygenAutoTestComplete setOpenFindPhone")
            readWatchDeviceUtils.setOpenFindPhone()
            setSyncFlag(true)
        }, 500, TimeUnit.MILLISECONDS)
    }

    override fun showLoading(isShow: Boolean, resId: Int) {
    }

    /**
     * Reads the switch settings saved for this address, or defaults when none exist. It sends the
     * heart-rate auto switch to the watch, and setAutoHeartComplete follows.
     */
    private fun setAutoHeart() {
        LogUtils.i("DashBoardControl 同步数据 setAutoHeart")
        switchButtonInfo = (SharedPreferencesUtils.getParam(ContextHolder.getContext(),
                "switch_button_info$macAddress", "") as String).run {
            if (StringUtils.isNoEmpty(this)) {
                GsonUtil.toClass(this, SwitchButtonInfo::class.java)
            } else {
                SwitchButtonInfo()
            }
        }
        readWatchDeviceUtils.set24HourRate(switchButtonInfo?.heartRateAutoSwitch!!)
    }

    /**
     * Same lookup as setAutoHeart, but sends the oxygen auto switch. setOxygenAutoTestComplete
     * follows.
     */
    private fun syncOxygenAutomaticTest() {
        LogUtils.i("DashBoardControl 同步数据 syncOxygenAutomaticTest")
        switchButtonInfo = (SharedPreferencesUtils.getParam(ContextHolder.getContext(),
                "switch_button_info$macAddress", "") as String).run {
            if (StringUtils.isNoEmpty(this)) {
                GsonUtil.toClass(this, SwitchButtonInfo::class.java)
            } else {
                SwitchButtonInfo()
            }
        }
        readWatchDeviceUtils.syncOxygenAutomaticTest(switchButtonInfo!!.oxygenAutoSwitch)
    }

    /* 同步流程的超时处理 */
    private fun setSyncFlag(isSync: Boolean) {
        // true posts timeOutRun for 8 seconds, and false removes every pending post of it. Each
        // chain step calls false when its answer arrives and true after sending the next command,
        // so the limit applies per step, not to the whole sync.
        this.isSync = isSync
        if (this.isSync) {
            setTimeOutSync()
        } else {
            mHandler?.removeCallbacks(timeOutRun)
        }
    }

    /**
     * Ends a stalled sync by resetting the sync flags and telling the listener. It does nothing if
     * isSync was cleared before it ran.
     */
    private val timeOutRun: Runnable = Runnable {
        LogUtils.d("DashBoardControl 同步数据 setTimeOutSync mHandler")
        if (isSync) {
            isFirstSync = false
            BlueToothCode.isSynchronizing = false
            isSync = false
            listener?.syncEnd()
        }
    }

    /**
     * Posts without removing earlier posts; setSyncFlag(false) removes them all at once.
     */
    fun setTimeOutSync() {
        LogUtils.d("DashBoardControl 同步数据 setTimeOutSync")
        mHandler?.postDelayed(timeOutRun, 8000)
    }

    /**
     * On a new thread holding the queue's lock, rebuilds the step queue from seven days of records
     * in reversed order and starts at index 0. Nested calls into executeUploadStep take the same
     * lock, which Java allows for the thread that owns it. An exception is logged and ends the
     * search.
     */
    private fun searchDayStepData() {
        Thread { synchronized(stepAllInfoSortList) {
            try {
                stepAllInfoSortList.clear()
                uploadDayStepCount = 0
                val stepAllInfoList = dataBaseUtils.getSevenDayStep(macAddress, 7L) ?: mutableListOf()
                if (ListUtil.isNoEmpty(stepAllInfoList)) {
                    LogUtils.d("DashBoardControl 同步数据 searchDayStepData ListUtil.isNoEmpty(stepAllInfoList)")
                    for (i in stepAllInfoList.indices.reversed()) {
                        stepAllInfoSortList.add(stepAllInfoList[i])
                    }
                    LogUtils.d("DashBoardControl 同步数据 searchDayStepData stepAllInfoSortList size = ${stepAllInfoSortList.size}")
                    uploadDayStep(stepAllInfoSortList[uploadDayStepCount])
                }
            } catch (e: Exception) {
                LogUtils.d("DashBoardControl 同步数据 searchDayStepData Exception = ${e.message}")
            }
        } }.start()
    }

    /* 上传汇总步数数据 */
    private fun uploadDayStep(stepAllInfo: StepAllInfo) {
        // Builds a type-1 summary for one day. The day start is the date plus " 00:00:01". The day
        // is sent when steps are non-zero and the watermark is 0 or not after that start. With the
        // watermark at noon of that day, its start is earlier, so it is skipped; the next day is
        // sent. Distance and calories are scaled by 1000 and truncated: 2.3456 becomes 2345. If
        // nothing qualifies, the queue moves on without sending this day's hourly detail.
        LogUtils.d("DashBoardControl 同步数据 uploadDayStepHealth")
        val uploadDayStepDistanceRequest = UpdateDayStepDistanceRequest()
        val dayStepDistance = DayStepDistance()
        val healthDayStepInfoDataList = ArrayList<HealthDayStepInfoData>()
        dayStepDistance.type = 1
        if (DateUtils.judgeDate(stepAllInfo.date)) {
            val healthDayStepInfoData = HealthDayStepInfoData()
            healthDayStepInfoData.date = stepAllInfo.date

            val dayStartTime = DateUtils.convertTimeToLong(stepAllInfo.date + " 00:00:01", DateUtils.formaterYMDHMS)

            if ((dayStepUploadTime == 0L || dayStartTime >= dayStepUploadTime) && stepAllInfo.step != 0)
                run {
                    val healthDayStepInfoDataDetail = HealthDayStepInfoDataDetail()
                    healthDayStepInfoDataDetail.version = BlueToothCode.deviceTestVersion
                    healthDayStepInfoDataDetail.time = DateUtils.localToUTC(dayStartTime)
                    healthDayStepInfoDataDetail.step = stepAllInfo.step
                    healthDayStepInfoDataDetail.distance = (stepAllInfo.distance * 1000).toInt()
                    healthDayStepInfoDataDetail.calorie = (stepAllInfo.calories * 1000).toInt()
                    healthDayStepInfoData.details.add(healthDayStepInfoDataDetail)
                    healthDayStepInfoDataList.add(healthDayStepInfoData)
                }
            LogUtils.d("DashBoardControl 同步数据 uploadDayStepHealth 上传服务器 healthDayStepInfoData：$healthDayStepInfoData")
        }
        dayStepDistance.data = healthDayStepInfoDataList
        uploadDayStepDistanceRequest.params = dayStepDistance
        if (ListUtil.isNoEmpty(dayStepDistance.data)) {
            LogUtils.d("DashBoardControl 同步数据 uploadDayStepHealth macAddress = $macAddress , productKey = $productKey")
            presenter.uploadDayStepHealth(productKey, macAddress, deviceToken, uploadDayStepDistanceRequest)
        } else {
            LogUtils.d("DashBoardControl 同步数据 uploadDayStepHealth executeUploadStep")
            executeUploadStep()
        }
    }

    /* 上传步数详情 */
    private fun uploadStepDetailData(stepAllInfo: StepAllInfo) {
        // Type-2 hourly detail: one slot per hour with non-zero steps, running from start to start
        // plus 59 min 59 s (3,599,000 ms). Hours starting at or before the watermark are dropped,
        // so a watermark of 10:00 drops 00:00 to 10:00 and keeps 11:00 onward. If nothing remains,
        // it goes straight to the next day.
        LogUtils.i("uploadStepDetailData thread: ${Thread.currentThread().name}")
        val uploadStepDetailRequest = UpdateStepDetailRequest()
        val stepDistanceDetail = StepDistanceDetail()
        stepDistanceDetail.type = 2
        if (DateUtils.judgeDate(stepAllInfo.date)) {
            val healthStepDistanceDetail = HealthStepDistanceDetail()
            healthStepDistanceDetail.date = stepAllInfo.date
            val stepHourInfoList = stepAllInfo.stepHourInfoList
            if (ListUtil.isNoEmpty(stepHourInfoList)) {
                for (stepHourInfo in stepHourInfoList) {
                    if (stepHourInfo.step != 0) {
                        val healthStepDistanceDetailDetail = HealthStepDistanceDetailDetail()
                        val startTime = DateUtils.convertTimeToLong((stepAllInfo.date + " " + stepHourInfo.time), DateUtils.formaterYMDHMS)
                        val endTime = startTime + 59 * 60 * 1000 + 59 * 1000
                        healthStepDistanceDetailDetail.startTime = DateUtils.localToUTC(startTime)
                        if (dayStepDetailUploadTime != 0L && startTime <= dayStepDetailUploadTime) continue
                        healthStepDistanceDetailDetail.endTime = DateUtils.localToUTC(endTime)
                        healthStepDistanceDetailDetail.step = stepHourInfo.step
                        healthStepDistanceDetailDetail.version = BlueToothCode.deviceTestVersion
                        healthStepDistanceDetail.details.add(healthStepDistanceDetailDetail)
                    }
                }
            }
            if (ListUtil.isNoEmpty(healthStepDistanceDetail.details))
                stepDistanceDetail.data.add(healthStepDistanceDetail)
        }
        if (ListUtil.isNoEmpty(stepDistanceDetail.data)) {
            uploadStepDetailRequest.params = stepDistanceDetail
            LogUtils.i("DashBoardControl 同步数据 uploadStepDetailData 上传服务器 request: $uploadStepDetailRequest")
            presenter.uploadStepDetail(productKey, macAddress, deviceToken, uploadStepDetailRequest)
        } else {
            LogUtils.i("DashBoardControl 同步数据 uploadStepDetailData executeUploadStep()")
            executeUploadStep()
        }
    }

    /**
     * Advances to the next day. After the last day, the queue and index reset: with three days at
     * index 2, the index becomes 3, which is not below the size, so the queue is cleared.
     */
    private fun executeUploadStep() = synchronized(stepAllInfoSortList) {
        LogUtils.i("DashBoardControl 同步数据 executeUploadStep")
        if (ListUtil.isNoEmpty(stepAllInfoSortList)) {
            LogUtils.i("DashBoardControl 同步数据 executeUploadStep ListUtil.isNoEmpty(stepAllInfoSortList)")
            if (++uploadDayStepCount < stepAllInfoSortList.size) {
                LogUtils.i("DashBoardControl 同步数据 executeUploadStep ploadDayStepCount < stepAllInfoSortList.size")
                uploadDayStep(stepAllInfoSortList[uploadDayStepCount])
            } else {
                LogUtils.i("DashBoardControl 同步数据 executeUploadStep ploadDayStepCount < stepAllInfoSortList.size else")
                uploadDayStepCount = 0
                stepAllInfoSortList.clear()
                LogUtils.i("DashBoardControl 同步数据 executeUploadStep ploadDayStepCount < stepAllInfoSortList.size else stepAllInfoSortList.clear()")
            }
        } else {
            LogUtils.i("DashBoardControl 同步数据 executeUploadStep ListUtil.isNoEmpty(stepAllInfoSortList) else")
        }
    }

    /**
     * On a new thread and without a lock, it collects the dates of the stored sleep records in
     * reverse order, removes duplicates and keeps only the last seven dates. It then loads each
     * day's record and uploads the first one.
     */
    private fun searchSleepData() {
        Thread {
            uploadSleepCount = 0
            sleepDataListSortList.clear()
            val sevenSleepDataList = dataBaseUtils.getSevenSleepData(macAddress) ?: mutableListOf()
            if (ListUtil.isNoEmpty(sevenSleepDataList)) {
                var dateList: MutableList<String> = ArrayList()
                for (i in sevenSleepDataList.indices.reversed()) {
                    dateList.add(sevenSleepDataList[i].date)
                    dateList = ListUtil.removeDuplicate(dateList).toMutableList()
                }
                var j = 0
                // Walking from the end, the counter passes 7 at the eighth-last entry, so every
                // entry before the last seven is removed. Nine dates keep positions 2 to 8.
                if (ListUtil.isNoEmpty(dateList) && dateList.size > 7) {
                    for (i in dateList.size - 1 downTo 0) {
                        j++
                        if (j > 7) {
                            dateList.removeAt(i)
                        }
                    }
                }

                for (string in dateList) {
                    val sleepDayInfo = dataBaseUtils.getSleepData(macAddress, string)
                    sleepDayInfo?.run {
                        sleepDataListSortList.add(this)
                    }
                }

                if (ListUtil.isNoEmpty(sleepDataListSortList)) uploadSleepData(sleepDataListSortList[uploadSleepCount])
            }
        }.start()
    }

    /**
     * Sends one day as type 3 when the watermark is 0 or when either the start or the end is after
     * it. A night that ends after the last upload is therefore sent whole. Begin and end are
     * parsed with the YMDHM pattern. If there is nothing to send, it moves to the next day.
     */
    private fun uploadSleepData(sleepDayInfo: SleepDayInfo) {
        val request = UpdateSleepDetailRequest()
        val updateSleepDetailParams = UpdateSleepDetailParams()
        updateSleepDetailParams.type = 3
        val sleepLineDataDealUtils = SleepLineDataDealUtils(ContextHolder.getContext())
        if (DateUtils.judgeDate(sleepDayInfo.date)) {
            val sleepLine = sleepDayInfo.sleepLine
            val mSleepTypes = java.util.ArrayList<Any>()
            val mSleepMins = java.util.ArrayList<Any>()
            sleepLineDataDealUtils.setData(sleepLine, false)
            mSleepTypes.addAll(sleepLineDataDealUtils.getSleepTypeList())
            mSleepMins.addAll(sleepLineDataDealUtils.getSleepMinutes())
            val tempStartTime = DateUtils.convertTimeToLong((sleepDayInfo.beginTime), DateUtils.formaterYMDHM)
            val tempEndTime = DateUtils.convertTimeToLong((sleepDayInfo.endTime), DateUtils.formaterYMDHM)
            if (sleepUploadTime == 0L || tempStartTime > sleepUploadTime || tempEndTime > sleepUploadTime) {
                val endTime = DateUtils.convertTimeToLong(sleepDayInfo.endTime, DateUtils.formaterYMDHM)
                val healthSleepData = HealthSleepData()
                healthSleepData.date = sleepDayInfo.date
                val healthSleepDataDetail = HealthSleepDataDetail()
                healthSleepDataDetail.version = BlueToothCode.deviceTestVersion
                healthSleepDataDetail.deepTime = sleepDayInfo.deepTime
                healthSleepDataDetail.lightTime = sleepDayInfo.lightTime
                healthSleepDataDetail.line = sleepLine
                healthSleepDataDetail.startTime = DateUtils.localToUTC(tempStartTime)
                healthSleepDataDetail.endTime = DateUtils.localToUTC(endTime)
                healthSleepDataDetail.totalTime = sleepDayInfo.sleepTotalTime
                healthSleepDataDetail.sleepType = 1
                healthSleepDataDetail.wakeupTime = sleepDayInfo.awakeTime
                healthSleepData.details.add(healthSleepDataDetail)
                updateSleepDetailParams.data.add(healthSleepData)
            }
        }
        if (ListUtil.isNoEmpty(updateSleepDetailParams.data)) {
            request.params = updateSleepDetailParams
            presenter.uploadSleepData(productKey, macAddress, deviceToken, request)
        } else {
            executeUploadSleep()
        }
    }

    /**
     * Same advance-and-reset rule as the step queue; it runs only after a successful send or an
     * empty day.
     */
    private fun executeUploadSleep() {
        if (ListUtil.isNoEmpty(sleepDataListSortList)) {
            if (++uploadSleepCount < sleepDataListSortList.size) {
                uploadSleepData(sleepDataListSortList[uploadSleepCount])
            } else {
                uploadSleepCount = 0
                sleepDataListSortList.clear()
            }
        }
    }

    /**
     * Builds the heart-rate queue from seven days in reversed order and sends the first day from
     * this new thread.
     */
    private fun searchHeartData() {
        Thread {
            uploadHeartCount = 0
            dayHeartRateSortList.clear()
            val dayHeartRateList = dataBaseUtils.getSevenHeartRate(macAddress, 7L) ?: mutableListOf()
            if (ListUtil.isNoEmpty(dayHeartRateList)) {
                for (i in dayHeartRateList.indices.reversed()) {
                    dayHeartRateSortList.add(dayHeartRateList[i])
                }
                uploadHeartData(dayHeartRateSortList[uploadHeartCount])
            }
        }.start()
    }

    /**
     * Type 5: each reading becomes a 30-minute slot, ending 1,800,000 ms after its start. Slots
     * starting at or before the watermark are skipped, and a slot is kept only if judgeDateYear
     * passes on its UTC start. Every empty outcome (failed date check, no readings, nothing left)
     * advances to the next day.
     */
    private fun uploadHeartData(dayHeartRate: DayHeartRate) {
        val uploadHeartDetailRequest = UpdateHeartDetailRequest()
        val heartDetail = HeartDetail()
        heartDetail.type = 5
        if (DateUtils.judgeDate(dayHeartRate.date)) {
            val heartRateList = dayHeartRate.heartRateList
            LogUtils.i("uploadHeartData date: ${dayHeartRate.date},heartRateListSize: ${heartRateList.size}")
            if (ListUtil.isNoEmpty(heartRateList)) {
                val healthHeartDetail = HealthHeartDetail()
                healthHeartDetail.date = dayHeartRate.date
                for (hourHeartRate in heartRateList) {
                    val healthHeartDetailDetail = HealthHeartDetailDetail()
                    healthHeartDetailDetail.version = BlueToothCode.deviceTestVersion
                    val startTime = DateUtils.convertTimeToLong((dayHeartRate.date + " " + hourHeartRate.time), DateUtils.formaterYMDHMS)
                    val startTimeUTC = DateUtils.localToUTC(startTime)
                    val endTime = startTime + 30 * 60 * 1000

                    if (heartUploadTime != 0L && startTime <= heartUploadTime) continue
                    if (DateUtils.judgeDateYear(startTimeUTC)) {
                        healthHeartDetailDetail.startTime = startTimeUTC
                        healthHeartDetailDetail.endTime = DateUtils.localToUTC(endTime)
                        healthHeartDetailDetail.heartRate = hourHeartRate.rate
                        healthHeartDetail.details.add(healthHeartDetailDetail)
                    }
                }

                if (ListUtil.isNoEmpty(healthHeartDetail.details))
                    heartDetail.data.add(healthHeartDetail)
                if (ListUtil.isNoEmpty(heartDetail.data)) {
                    uploadHeartDetailRequest.params = heartDetail
                    LogUtils.i("uploadHeartData 上传数据 request：$uploadHeartDetailRequest")
                    presenter.uploadHeartDetail(productKey, macAddress, deviceToken, uploadHeartDetailRequest)
                } else {
                    executeUploadHeart()
                }
            } else executeUploadHeart()
        } else executeUploadHeart()
    }

    private fun executeUploadHeart() {
        if (ListUtil.isNoEmpty(dayHeartRateSortList)) {
            if (++uploadHeartCount < dayHeartRateSortList.size) {
                uploadHeartData(dayHeartRateSortList[uploadHeartCount])
            } else {
                uploadHeartCount = 0
                dayHeartRateSortList.clear()
            }
        }
    }

    /**
     * Collects session dates, removes duplicates and keeps the first three. It then queues each
     * date's session list, walking from the third back to the first. With five distinct dates,
     * positions 0 to 2 are kept and queued as 2, 1, 0. Dates whose list comes back empty are left
     * out.
     */
    private fun searchSportData() {
        Thread {
            uploadSportCount = 0
            sportModelInfoSortList.clear()
            val dayHeartRateList = dataBaseUtils.getSevenSportModel(macAddress)
            LogUtils.i("DashBoardControl 同步数据 searchSportData macAddress = $macAddress")
            for (sportModelInfo in dayHeartRateList) {
                LogUtils.i("DashBoardControl 同步数据 sportModelInfo = $sportModelInfo")
            }
            val createTimeList = ArrayList<String>()
            if (ListUtil.isNoEmpty(dayHeartRateList)) {
                for (sportModelInfo in dayHeartRateList) {
                    createTimeList.add(sportModelInfo.date)
                }
                val deDulcreateTimeList = ListUtil.removeDuplicate(createTimeList).toMutableList()
                if (deDulcreateTimeList.size > 3) {
                    for (i in deDulcreateTimeList.size - 1 downTo 3) {
                        deDulcreateTimeList.removeAt(i)
                    }
                }
                for (i in deDulcreateTimeList.size - 1 downTo 0) {
                    val deDulcreateTime = deDulcreateTimeList[i]
                    val sportList = dataBaseUtils.getIndexSportData(macAddress, deDulcreateTime)
                    if (ListUtil.isNoEmpty(sportList)) {
                        sportModelInfoSortList.add(sportList)
                    }
                }
                if (ListUtil.isNoEmpty(sportModelInfoSortList)) uploadSportData(sportModelInfoSortList[uploadSportCount])
            }
        }.start()
    }

    /**
     * Type 4, one request per date. Sessions starting at or before the watermark are skipped.
     * Calories and distance are scaled by 1000 and truncated. Each session's heart rates become
     * details numbered from 1. sportList must be non-empty because its first date names the group,
     * and the queue only holds non-empty lists.
     */
    private fun uploadSportData(sportList: List<SportModelInfo>) {
        val updateSportDataRequest = UpdateSportDataRequest()
        val sportDetailData = SportDetailData()
        sportDetailData.type = 4
        val healthSportData = HealthSportData()
        healthSportData.date = sportList[0].date
        for (sportModelInfo in sportList) {
            if (DateUtils.judgeDate(sportModelInfo.date)) {
                val startTime = DateUtils.convertTimeToLong(sportModelInfo.startTime, DateUtils.formaterYMDHMS)
                if (sportUploadTime != 0L && startTime <= sportUploadTime) continue
                val healthSportDataDetail = HealthSportDataDetail()
                healthSportDataDetail.version = BlueToothCode.deviceTestVersion
                healthSportDataDetail.totalTime = sportModelInfo.sportTime
                healthSportDataDetail.startTime = DateUtils.localToUTC(startTime)
                val endTime = DateUtils.convertTimeToLong(sportModelInfo.endTime, DateUtils.formaterYMDHMS)
                healthSportDataDetail.endTime = DateUtils.localToUTC(endTime)
                healthSportDataDetail.paceTime = sportModelInfo.pace
                healthSportDataDetail.totalStep = sportModelInfo.step
                healthSportDataDetail.totalCalorie = (sportModelInfo.calories * 1000).toInt()
                healthSportDataDetail.totalDistance = (sportModelInfo.distance * 1000).toInt()
                healthSportDataDetail.avgHeartRate = sportModelInfo.averageHeartRate
                healthSportDataDetail.sportType = DataProcessUtils.getSportaMode(sportModelInfo.sportModel)
                healthSportDataDetail.totalNumber = sportModelInfo.sportCount
                healthSportDataDetail.dataType = 1
                for (i in sportModelInfo.heartRateList.indices) {
                    val heartRate = sportModelInfo.heartRateList[i].toInt()
                    val healthSportDetail = HealthSportDetail()
                    healthSportDetail.heartRate = heartRate
                    healthSportDetail.sort = i + 1
                    healthSportDataDetail.details.add(healthSportDetail)
                }
                LogUtils.d("DashBoardControl 同步数据 uploadSportData startTime = ${healthSportDataDetail.startTime} , endTime = ${healthSportDataDetail.endTime} , totalNumber = ${healthSportDataDetail.totalNumber}")
                healthSportData.details.add(healthSportDataDetail)
            }
        }

        if (ListUtil.isNoEmpty(healthSportData.details)) {
            sportDetailData.data.add(healthSportData)
        }

        if (ListUtil.isNoEmpty(sportDetailData.data)) {
            updateSportDataRequest.params = sportDetailData
            LogUtils.d("DashBoardControl 同步数据 上传运动 size = ${sportDetailData.data.size} , date = ${(sportDetailData.data[0] as HealthSportData).date} , details.size = ${(sportDetailData.data[0] as HealthSportData).details.size} , totalTime = ${((sportDetailData.data[0] as HealthSportData).details[0] as HealthSportDataDetail).totalTime} , totalCalorie = ${((sportDetailData.data[0] as HealthSportData).details[0] as HealthSportDataDetail).totalCalorie / 1000}")
            presenter.uploadSportData(productKey, macAddress, deviceToken, updateSportDataRequest)
        } else {
            executeUploadSport()
        }
    }

    /**
     * Same advance-and-reset rule as the other queues.
     */
    private fun executeUploadSport() {
        if (ListUtil.isNoEmpty(sportModelInfoSortList)) {
            if (++uploadSportCount < sportModelInfoSortList.size) {
                uploadSportData(sportModelInfoSortList[uploadSportCount])
            } else {
                uploadSportCount = 0
                sportModelInfoSortList.clear()
            }
        }
    }

    /**
     * This upload is not a queue: one type-8 request covers three days of temperature slots in
     * reversed order. Each slot is 30 minutes, and slots at or before the watermark are skipped.
     * Nothing is sent when no slot remains, and the result handlers do nothing, so a failed send
     * is not retried.
     */
    private fun uploadTemptureData() {
        Thread {
            val updateTemperatureRequest = UpdateTemperatureRequest()
            val updateTemperatureParams = UpdateTemperatureParams()
            updateTemperatureParams.type = 8

            val temperatureDayInfoList: MutableList<TemperatureDayInfo> = ArrayList()
            val tempTemperatureDayInfoList = dataBaseUtils.getSevenTemperatureData(macAddress, 3L) ?: mutableListOf()
            if (ListUtil.isNoEmpty(tempTemperatureDayInfoList)) {
                for (i in tempTemperatureDayInfoList.indices.reversed())
                    temperatureDayInfoList.add(tempTemperatureDayInfoList[i])
            }

            for (temperatureDayInfo in temperatureDayInfoList) {
                if (DateUtils.judgeDate(temperatureDayInfo.date)) {
                    val updateTemperatureData = UpdateTemperatureData()
                    updateTemperatureData.date = temperatureDayInfo.date

                    val temperatureList: List<TemperatureHourInfo> = temperatureDayInfo.temperatureList
                    if (ListUtil.isNoEmpty(temperatureList)) {
                        for (temperatureHourInfo in temperatureList) {
                            val updateTemperatureDetail = UpdateTemperatureDetail()
                            updateTemperatureDetail.version = BlueToothCode.deviceTestVersion

                            val startTime = DateUtils.convertTimeToLong(temperatureHourInfo.date + " "
                                    + temperatureHourInfo.time, DateUtils.formaterYMDHMS)
                            val endTime = startTime + 30 * 60 * 1000
                            val startTimeUTC = DateUtils.localToUTC(startTime)
                            if (temperatureUploadTime != 0L && startTime <= temperatureUploadTime) continue
                            if (DateUtils.judgeDateYear(startTimeUTC)) {
                                updateTemperatureDetail.startTime = startTimeUTC
                                updateTemperatureDetail.endTime = DateUtils.localToUTC(endTime)
                                updateTemperatureDetail.bodyTemp = temperatureHourInfo.bodyTemperature
                                updateTemperatureData.details.add(updateTemperatureDetail)
                            }
                        }
                        if (ListUtil.isNoEmpty(updateTemperatureData.details))
                            updateTemperatureParams.data.add(updateTemperatureData)
                    }
                }
            }
            LogUtils.i("uploadHeartData 上传数据 request：$updateTemperatureRequest")
            if (ListUtil.isNoEmpty(updateTemperatureParams.data)) {
                updateTemperatureRequest.params = updateTemperatureParams
                presenter.uploadTemperature(productKey, macAddress, deviceToken, updateTemperatureRequest)
            }
        }.start()
    }

    override fun uploadTemperatureSuccessful(data: UploadRecord?) {

    }

    override fun uploadTemperatureFailure(msg: String) {
    }

    /**
     * Builds the oxygen queue under its lock from seven days in reversed order and sends the first
     * day from this new thread.
     */
    private fun searchSpo2Data() {
        Thread { synchronized(spo2DayInfoSortList) {
            uploadSpo2Count = 0
            spo2DayInfoSortList.clear()
            val spo2DayInfoList = dataBaseUtils.getSevenSpo2Data(macAddress, 7L) ?: mutableListOf()
            if (ListUtil.isNoEmpty(spo2DayInfoList)) {
                for (spo2DayInfo in spo2DayInfoList.indices.reversed()) {
                    spo2DayInfoSortList.add(spo2DayInfoList[spo2DayInfo])
                }
                uploadSpo2Data(spo2DayInfoSortList[uploadSpo2Count])
            }
        } }.start()
    }

    /**
     * Type 6, with 30-minute slots kept only if judgeDateYear passes on their UTC start. A day
     * with nothing to send advances the queue only while the queue is non-empty.
     */
    private fun uploadSpo2Data(spo2DayInfo: Spo2DayInfo) {
        val updateSpo2DetailRequest = UpdateSpo2DetailRequest()
        val updateSpo2Params = UpdateSpo2Params()
        updateSpo2Params.type = 6

        if (DateUtils.judgeDate(spo2DayInfo.date)) {
            val updateSpo2Data = UpdateSpo2Data()
            updateSpo2Data.date = spo2DayInfo.date

            val spo2OriginDataList = spo2DayInfo.spo2DataInfoList
            LogUtils.i("uploadSpo2Data date: ${spo2DayInfo.date},spo2OriginDataList: ${spo2OriginDataList.size}")
            if (ListUtil.isNoEmpty(spo2OriginDataList)) {
                for (spo2OriginData in spo2OriginDataList) {
                    val updateSpo2Detail = UpdateSpo2Detail()
                    updateSpo2Detail.version = BlueToothCode.deviceTestVersion
                    val startTime = DateUtils.convertTimeToLong(spo2OriginData.date + " " + spo2OriginData.time, DateUtils.formaterYMDHMS)
                    val startTimeUTC = DateUtils.localToUTC(startTime)
                    if (startTime <= spo2UploadTime) continue
                    if (DateUtils.judgeDateYear(startTimeUTC)) {
                        updateSpo2Detail.startTime = startTimeUTC
                        updateSpo2Detail.endTime = DateUtils.localToUTC(startTime + 30 * 60 * 1000)
                        updateSpo2Detail.bloodOxygen = spo2OriginData.oxygenValue
                        updateSpo2Data.details.add(updateSpo2Detail)
                    }

                }
                if (ListUtil.isNoEmpty(updateSpo2Data.details)) {
                    updateSpo2Params.data.add(updateSpo2Data)
                }
            }
        }

        if (ListUtil.isNoEmpty(updateSpo2Params.data)) {
            updateSpo2DetailRequest.params = updateSpo2Params
            presenter.uploadSpo2Detail(productKey, macAddress, deviceToken, updateSpo2DetailRequest)
        } else if (ListUtil.isNoEmpty(spo2DayInfoSortList)) {
            executeUploadSpo2()
        }
    }

    /**
     * Locked like the step queue. The lock is reentrant, so calls made inside searchSpo2Data's
     * lock do not block.
     */
    private fun executeUploadSpo2() = synchronized(spo2DayInfoSortList) {
        if (ListUtil.isNoEmpty(spo2DayInfoSortList)) {
            if (++uploadSpo2Count < spo2DayInfoSortList.size) {
                uploadSpo2Data(spo2DayInfoSortList[uploadSpo2Count])
            } else {
                uploadSpo2Count = 0
                spo2DayInfoSortList.clear()
            }
        }
    }

    /**
     * Implemented by the dashboard UI. The updateDashBoardData type numbers follow the sync
     * handlers: 4 heart rate, 5 sport, 6 sleep, 7 oxygen, 8 temperature. A null payload is sent
     * after watch data is saved and when the device list is empty.
     */
    interface DashBoardControlListener {

        fun setLeftTitleView(macAddress: String?)

        fun setStepDistanceData(stepDistanceKcal: StepDistanceKcal?)

        fun setDeviceInfo(deviceInfo: DeviceInfo?)

        fun updateDashBoardData(data: DashBoardDataInfo?, updateDataType: Int)

        fun setDashBoardDataCard(dashboardCardInfoList: List<DashboardCardInfo>, isServiceData: Boolean)

        fun setEidtDashBoardBtn(isShow: Boolean)

        fun syncEnd()

        fun syncHeartRateComplete(is24Hour: Boolean)

        fun syncOxygenComplete()

        fun syncSportModelComplete()

        fun startSync()

        fun onStepChange(info: StepOneDayAllInfo?)

        fun setOxygenAutoTestComplete()

        fun showLoading(res: Int, isShow: Boolean)

    }

}
