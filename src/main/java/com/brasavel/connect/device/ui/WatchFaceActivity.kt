/*
 * Hosts two watch face screens, customize and market, in one container and shows one at a time
 * when the user taps the two tab buttons. Fragments are created on first use and are then hidden
 * or shown, never replaced. Both are saved into and restored from the instance state by key. The
 * shared isTransfer flag stops the back key and the back icon from leaving while a transfer is
 * running.
 */
package com.brasavel.connect.device.ui

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.device.ui.fragment.WatchFaceCustomizeFragment
import com.brasavel.connect.device.ui.fragment.WatchFaceMarketFragment
import com.valrono.commonlib.base.BasePresenter

class WatchFaceActivity : BaseActivity() {

    companion object {
        /**
         * 是否正在传输表盘
         */
        var isTransfer = false
        /**
         * The property isTransfer already gives Java a setter named setTransfer, so this function
         * needs another JVM name to avoid a clashing signature.
         */
        @JvmName("setTransferTo") fun setTransfer(transfer: Boolean) { isTransfer = transfer }
    }

    private var customizeFragment: WatchFaceCustomizeFragment? = null
    private var marketFragment: WatchFaceMarketFragment? = null
    private var specId = 0
    private var produceKey = ""
    private var deviceId = ""
    private val fragmentList: MutableList<Fragment> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager already holds the fragments, so they are only
        // collected into fragmentList, not added again. Market is null if it was never opened, and
        // addToList skips it. The customize screen is shown whatever tab was active before.
        if (savedInstanceState != null) {
            customizeFragment = supportFragmentManager.getFragment(savedInstanceState, "WatchFaceCustomizeFragment") as WatchFaceCustomizeFragment?
            marketFragment = supportFragmentManager.getFragment(savedInstanceState, "WatchFaceMarketFragment") as WatchFaceMarketFragment?
            addToList(customizeFragment)
            addToList(marketFragment)
            showFragment(customizeFragment!!)

        } else {
            initFragment()
        }
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.title_tv).text = getResourcesString(R.string.device_watchFace)
    }

    override fun initParmas(bundle: Bundle?) {
        // Both string keys must be present, since casting a missing value to String fails. specId
        // is read as an Int and is 0 when absent.
        bundle?.run {
            produceKey = getString("produce_key") as String
            deviceId = getString("device_id") as String
            specId = getInt("specId")
        }
    }

    private fun addToList(fragment: Fragment?) {
        fragment?.let { fragmentList.add(fragment) }
    }

    /**
     * Uses deviceId and specId as they stand when onCreate reaches this point.
     */
    private fun initFragment() {
        customizeFragment = WatchFaceCustomizeFragment.getInstances(deviceId, specId)
        addFragment(customizeFragment!!)
        showFragment(customizeFragment!!)
    }

    /**
     * The isAdded check keeps a repeated tap from adding the fragment twice. It also means
     * fragmentList gets each fragment once, so showFragment can hide it later.
     */
    private fun addFragment(fragment: Fragment) {
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction().add(R.id.container_frame, fragment).commitAllowingStateLoss()
            fragmentList.add(fragment)
        }
    }

    /**
     * Each other fragment is hidden in its own transaction before the target is shown.
     * commitAllowingStateLoss lets this run even after the state has been saved.
     */
    private fun showFragment(fragment: Fragment) {
        fragmentList.forEach {
            if (it != fragment) {
                supportFragmentManager.beginTransaction().hide(it).commitAllowingStateLoss()
            }
        }
        supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
    }

    /**
     * The fragments are stored under the keys that onCreate reads back, and only those that exist
     * are stored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        customizeFragment?.let {
            supportFragmentManager.putFragment(outState, "WatchFaceCustomizeFragment", it)
        }
        marketFragment?.let {
            supportFragmentManager.putFragment(outState, "WatchFaceMarketFragment", it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Returning true consumes the back key, so nothing happens while a transfer is marked as
     * running.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            return if (isTransfer) {
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    @OnClick(value = [R.id.back_iv, R.id.customize_btn, R.id.market_btn])
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_iv -> if (!isTransfer) finish()
            // The chosen tab turns green and the other turns dark. Each fragment is built on its
            // first tap and reused afterwards.
            R.id.customize_btn -> {
                findViewById<AppCompatTextView>(R.id.customize_btn).setTextColor(getResourcesColor(R.color.light_green_4fc))
                findViewById<AppCompatTextView>(R.id.market_btn).setTextColor(getResourcesColor(R.color.black_1a2))
                if (customizeFragment == null) {
                    customizeFragment = WatchFaceCustomizeFragment.getInstances(deviceId, specId)
                }
                addFragment(customizeFragment!!)
                showFragment(customizeFragment!!)
            }
            R.id.market_btn -> {
                findViewById<AppCompatTextView>(R.id.customize_btn).setTextColor(getResourcesColor(R.color.black_1a2))
                findViewById<AppCompatTextView>(R.id.market_btn).setTextColor(getResourcesColor(R.color.light_green_4fc))
                if (marketFragment == null) {
                    marketFragment = WatchFaceMarketFragment.getInstances(deviceId, produceKey, specId)
                }
                addFragment(marketFragment!!)
                showFragment(marketFragment!!)
            }
            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_watch_face
    }

    override fun initData() {
    }

    /**
     * Only the customize fragment is passed activity results. The market fragment gets none from
     * here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        customizeFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * This screen uses no presenter.
     */
    override fun getPresenter(): BasePresenter? {
        return null
    }

}
