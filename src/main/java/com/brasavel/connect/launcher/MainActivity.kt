/*
 * Hosts the app's three tabs as fragments stacked in one container. Each tab's fragment is added
 * the first time the tab is chosen, and switching tabs hides every other tracked fragment and
 * shows the chosen one. fragmentList records which fragments have been added, and the three
 * nullable fields keep the instances so that tab clicks, the SwitchTabEvent subscriber and state
 * restore all reuse them. On a fresh start only the dashboard is created; on recreation the
 * fragments saved under string keys are looked up again. It also registers a Bluetooth service
 * callback, runs a notification listener service, stores the music volume after volume keys, and
 * copies location callbacks into BlueToothCode fields.
 */
package com.brasavel.connect.launcher

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.activity.event.SwitchTabEvent
import com.brasavel.connect.activity.ui.fragment.DashBoardFragment
import com.brasavel.connect.activity.util.MapUtils
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.BlueToothICallback
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.device.ui.fragment.DevicesFragment
import com.brasavel.connect.setting.presenter.AboutPresenter
import com.brasavel.connect.setting.ui.fragment.SettingFragment
import com.brasavel.connect.util.GPSUtils
import com.brasavel.connect.util.MyNotificationListenerService
import com.brasavel.connect.util.PermissionUtils
import com.werb.eventbus.Subscriber
import com.werb.eventbus.ThreadMode
import com.yc.pedometer.sdk.BLEServiceOperate
import com.valrono.commonlib.util.LogUtils

import kotlinx.android.synthetic.main.act_main.*

/**
 * 主页
 */
class MainActivity : BaseActivity(), MapUtils.MapUtilsListener {

    // Fragments already added to the container, filled by addFragment or, after recreation, by
    // addToList. showFragment hides only the entries in this list, so a fragment missing from it
    // would stay visible.
    private val fragmentList: MutableList<Fragment> = mutableListOf()
    // Stays null until its tab is first opened; the dashboard is set in onCreate. It is also the
    // only fragment that receives the Bluetooth activity results forwarded from onActivityResult.
    private var activityFragment: DashBoardFragment? = null
    private var devicesFragment: DevicesFragment? = null
    private var settingFragment: SettingFragment? = null

    // Assigned in initBlueTooth, which onCreate calls before any fragment setup.
    private lateinit var gPSUtils: GPSUtils

    // Time in milliseconds of the last back press that did not leave. It starts at 0, so the first
    // press only records the time.
    private var firstTime: Long = 0

    override fun getLayoutId(): Int = R.layout.act_main

    override fun getPresenter(): AboutPresenter? {
        return null
    }

    override fun initParmas(bundle: Bundle?) {
    }

    // initBlueTooth runs on both the fresh and the recreated path, before fragments are set up.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBlueTooth()
        // On recreation the fragment manager has already restored the fragments, and getFragment
        // finds them by the keys written in onSaveInstanceState. A tab that was never opened
        // yields null, which addToList skips.
        if (savedInstanceState != null) {
            LogUtils.i("MainActivity onCreate savedInstanceState != null")
            activityFragment =
                supportFragmentManager.getFragment(savedInstanceState, "DashBoardFragment") as DashBoardFragment?
            devicesFragment =
                supportFragmentManager.getFragment(savedInstanceState, "DeviceFragment") as DevicesFragment?
            settingFragment =
                supportFragmentManager.getFragment(savedInstanceState, "SettingFragment") as SettingFragment?
            addToList(activityFragment)
            addToList(devicesFragment)
            addToList(settingFragment)
            showFragment(activityFragment)
        } else {
            LogUtils.i("MainActivity onCreate initFragment()")
            // A fresh start creates, adds and shows only the dashboard; the other tabs are created
            // on first click.
            initFragment()
        }
    }

    override fun initView() {
        // Started here and stopped in onDestroy, so the service's lifetime follows this activity.
        startService(Intent(this, MyNotificationListenerService::class.java))
    }

    override fun initData() {
    }

    override fun onRestart() {
        super.onRestart()
        LogUtils.i("MainActivity onRestart")
    }

    override fun onStart() {
        super.onStart()
        LogUtils.i("MainActivity onStart")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.i("MainActivity onResume")
        // Checked on every resume. toggleNotificationListenerService is called with true only when
        // notification listener access is enabled; otherwise nothing is done.
        val isServiceEnabled = PermissionUtils.isNLServiceEnabled(this)
        LogUtils.d("MainActivity initView isServiceEnabled = $isServiceEnabled")
        if (isServiceEnabled) {
            LogUtils.d("MainActivity initView toggleNotificationListenerService")
            PermissionUtils.toggleNotificationListenerService(this, true)
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtils.i("MainActivity onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i("MainActivity onDestroy")
        stopService(Intent(this, MyNotificationListenerService::class.java))
    }

    private fun initBlueTooth() {
        // The GPS helper is built around this activity.
        gPSUtils = GPSUtils((this as AppCompatActivity))
        BLEServiceOperate.getInstance(applicationContext)
            .setServiceStatusCallback(BlueToothICallback.getInstance())
    }

    // Accepts null so restore can pass tabs whose fragments were never created.
    private fun addToList(fragment: Fragment?) {
        fragment?.apply {
            fragmentList.add(this)
        }
    }

    private fun initFragment() {
        activityFragment = DashBoardFragment.getInstance()
        addFragment(activityFragment)
        showFragment(activityFragment)
    }

    /*
     添加Fragment
     */
    private fun addFragment(fragment: Fragment?) {
        // The isAdded check means a repeat click on the same tab neither adds the fragment to the
        // container again nor duplicates it in fragmentList. commitAllowingStateLoss lets the add
        // go through even after state has been saved.
        if (!fragment!!.isAdded) {
            supportFragmentManager.beginTransaction().add(R.id.container_frame, fragment)
                .commitAllowingStateLoss()
            fragmentList.add(fragment)
        }
    }

    /*
        显示 哪一个Fragment
        */
    private fun showFragment(fragment: Fragment?) {
        // Each hide and the final show are separate transactions. Example: with the list
        // [dashboard, devices] and devices as the target, dashboard is hidden and then devices is
        // shown.
        for (mFragment in fragmentList) {
            if (mFragment != fragment) {
                supportFragmentManager.beginTransaction().hide(mFragment).commitAllowingStateLoss()
            }
        }
        supportFragmentManager.beginTransaction().show(fragment!!).commitAllowingStateLoss()
    }

    // Only fragments created so far are stored. The keys must match the ones read in onCreate,
    // including "DeviceFragment" for the devices tab.
    override fun onSaveInstanceState(outState: Bundle) {
        activityFragment?.apply {
            supportFragmentManager.putFragment(outState, "DashBoardFragment", activityFragment!!)
        }
        devicesFragment?.apply {
            supportFragmentManager.putFragment(outState, "DeviceFragment", devicesFragment!!)
        }
        settingFragment?.apply {
            supportFragmentManager.putFragment(outState, "SettingFragment", settingFragment!!)
        }
        super.onSaveInstanceState(outState)
    }

    // Each tab reuses its stored fragment or creates and stores a new one, then adds it if needed,
    // shows it and recolors the tab bar. The indices 0, 1 and 2 passed to setSelectorTab follow
    // the tab order.
    @OnClick(R.id.tab_activity_post, R.id.tab_device, R.id.tab_title3)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tab_activity_post -> {
                (activityFragment ?: DashBoardFragment.getInstance().also {
                    activityFragment = it
                }).apply {
                    addFragment(this);showFragment(this)
                }
                setSelectorTab(0)
            }
            R.id.tab_device -> {
                (devicesFragment ?: DevicesFragment.getInstance().also {
                    devicesFragment = it
                }).apply {
                    addFragment(this);showFragment(this)
                }
                setSelectorTab(1)
            }
            R.id.tab_title3 -> {

                (settingFragment ?: SettingFragment.getInstance().also {
                    settingFragment = it
                }).apply {
                    addFragment(this);showFragment(this)
                }
                setSelectorTab(2)

            }
        }
    }

    // Position 0, 1 or 2 gives that tab the selected icon and blue text and greys the other two;
    // any other value changes nothing.
    private fun setSelectorTab(position: Int) {
        when (position) {
            0 -> {
                (tab_activity_img as AppCompatImageView).setImageResource(R.mipmap.tabbar_activity_selected)
                (tab_activity_tv as AppCompatTextView).setTextColor(
                    getResourcesColor(R.color.blue_007)
                )

                (tab_device_img as AppCompatImageView).setImageResource(R.mipmap.tab_gray_device)
                (tab_device_tv as AppCompatTextView).setTextColor(
                    getResourcesColor(R.color.gray_99)
                )

                (tab_title3_img as AppCompatImageView).setImageResource(R.mipmap.tab_gray_setting)
                (tab_title3_tv as AppCompatTextView).setTextColor(
                    getResourcesColor(R.color.gray_99)
                )
            }
            1 -> {
                (tab_activity_img as AppCompatImageView).setImageResource(R.mipmap.tabbar_activity_unselect)
                (tab_activity_tv as AppCompatTextView).setTextColor(
                    getResourcesColor(R.color.gray_99)
                )

                (tab_device_img as AppCompatImageView).setImageResource(R.mipmap.tab_blue_device)
                (tab_device_tv as AppCompatTextView).setTextColor(
                    getResourcesColor(R.color.blue_007)
                )

                (tab_title3_img as AppCompatImageView).setImageResource(R.mipmap.tab_gray_setting)
                (tab_title3_tv as AppCompatTextView).setTextColor(
                    getResourcesColor(R.color.gray_99)
                )
            }
            2 -> {
                (tab_activity_img as AppCompatImageView).setImageResource(R.mipmap.tabbar_activity_unselect)
                (tab_activity_tv as AppCompatTextView).setTextColor(
                    getResourcesColor(R.color.gray_99)
                )

                (tab_device_img as AppCompatImageView).setImageResource(R.mipmap.tab_gray_device)
                (tab_device_tv as AppCompatTextView).setTextColor(
                    getResourcesColor(R.color.gray_99)
                )

                (tab_title3_img as AppCompatImageView).setImageResource(R.mipmap.tab_blue_setting)
                (tab_title3_tv as AppCompatTextView).setTextColor(
                    getResourcesColor(R.color.blue_007)
                )
            }
        }
    }

    // Runs on the main thread for events posted with tag "default_tag". Only position 1 is
    // handled, opening the devices tab exactly as a click would; other positions are ignored.
    @Subscriber(mode = ThreadMode.MAIN, tag = "default_tag")
    fun switchTab(event: SwitchTabEvent) {
        if (event.position == 1) {
            (devicesFragment ?: DevicesFragment.getInstance().also {
                devicesFragment = it
            }).apply {
                addFragment(this);showFragment(this)
            }
            setSelectorTab(1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the two Bluetooth request codes are passed on, and only to the dashboard fragment,
        // if it exists.
        if (requestCode == BlueToothCode.OPEN_BLUE_TOOTH || requestCode == BlueToothCode.RE_CONNECT_BLUE_TOOTH) {
            activityFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    // A second back press within 2000 ms sends the task to the background instead of finishing the
    // activity, and back is always consumed. Example: a press at 10000 is recorded; a press at
    // 11500 gives 1500 < 2000 and leaves; a press at 12500 instead gives 2500 and records a new
    // time.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val secondTime = System.currentTimeMillis()
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (secondTime - firstTime < 2000) {
                    moveTaskToBack(true)
                } else {
                    firstTime = System.currentTimeMillis()
                }
                return true
            }

            // Volume keys are not consumed. They fall through to super.onKeyDown, and once the key
            // has been handled the music stream volume is stored and "android.volume.update" is broadcast.
            KeyEvent.KEYCODE_VOLUME_UP -> {
                window.decorView.post {
                    val mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    BlueToothCode.musiceVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    LogUtils.i("settingMusicData 音量+ musiceVolume:${BlueToothCode.musiceVolume}")
                    sendBroadcast(Intent("android.volume.update"))
                }
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                window.decorView.post {
                    val mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    BlueToothCode.musiceVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    LogUtils.i("settingMusicData 音量- musiceVolume:${BlueToothCode.musiceVolume}")
                    sendBroadcast(Intent("android.volume.update"))
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // Location callback: logs the values, also writes them to the "Location_Map" log, then copies
    // each one into a BlueToothCode field, with serviceType stored as a String.
    override fun onLocationChanged(
        latitude: Double,
        longitude: Double,
        countryCode: String,
        province: String,
        city: String,
        county: String,
        serviceType: Int
    ) {
        LogUtils.i("MainActivity 同步数据 onLocationChanged latitude = $latitude , longitude = $longitude , countryCode = $countryCode , province = $province , city = $city , county = $county , serviceType = $serviceType")
        LogUtils.writeMapLog(fileName = "Location_Map",str = "MainActivity onLocationChanged mapUtilsListener?.let latitude = $latitude , longitude = $longitude , countryCode = $countryCode , province = $province , city = $city , county = $county , serviceType = $serviceType")
        BlueToothCode.latitude = latitude
        BlueToothCode.longitude = longitude
        BlueToothCode.countryCode = countryCode
        BlueToothCode.province = province
        BlueToothCode.city = city
        BlueToothCode.county = county
        BlueToothCode.serviceType = serviceType.toString()
    }

}
