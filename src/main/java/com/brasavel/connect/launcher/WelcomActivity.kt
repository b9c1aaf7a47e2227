/*
 * Launch screen that shows only the logo on the startPageBgColor background, with the pager,
 * indicator and buttons hidden, and routes the user after one second. With a stored non-empty
 * access_token it asks LoginPresenter for user info and opens MainActivity or
 * AccountPersonInfoActivity depending on the result, and MainActivity on failure. Without a token
 * it opens login. The delayed task is removed in onDestroy so no navigation happens after the
 * activity is gone.
 */
package com.brasavel.connect.launcher

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.goToLogin
import com.brasavel.connect.loadStartLogo
import com.brasavel.connect.startPageBgColor
import com.brasavel.connect.login.contract.LoginContract
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.login.entity.LoginInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.presenter.LoginPresenter
import com.brasavel.connect.login.ui.AccountPersonInfoActivity
import com.brasavel.connect.setting.entity.PriveProtocolInfo
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils

/**
 * App启动页面
 */
class WelcomActivity : BaseActivity(),LoginContract.View{

    /**
     * Page index for the switch button; on 2 the button goes to login instead of advancing.
     * Nothing in this class changes it from 0.
     */
    private var currentPosition = 0

    /**
     * Bound to the main looper so the delayed routing runs on the UI thread.
     */
    private val startHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return R.layout.act_welcom
    }

    /**
     * A new presenter is created and attached on every call, so each getUserInfo request goes
     * through a fresh presenter.
     */
    override fun getPresenter(): LoginPresenter {
        val presenter = LoginPresenter(this)
        presenter.attach(this)
        return presenter
    }

    override fun initParmas(bundle: Bundle?) {

    }


    override fun initView() {
        mImmersionBar!!.statusBarDarkFont(true).init()

        findViewById<ConstraintLayout>(R.id.welcom_main_lt).apply {
            setBackgroundColor(getResourcesColor(startPageBgColor))
        }
        findViewById<AppCompatImageView>(R.id.logo_img).apply {
            visibility = View.VISIBLE
        }
        findViewById<ViewPager>(R.id.welcom_viewpager).apply {
            visibility = View.GONE
        }
        findViewById<AppCompatTextView>(R.id.go_main).apply {
            visibility = View.GONE
        }
        findViewById<LinearLayout>(R.id.indicator_lt).apply {
            visibility = View.GONE
        }
        findViewById<AppCompatImageView>(R.id.switch_btn).apply {
            visibility = View.GONE
        }

        findViewById<AppCompatImageView>(R.id.logo_img).apply {
            loadStartLogo(this@WelcomActivity,this)
        }

        // After a short delay, continue with the stored token or go to login
        startHandler.postDelayed({
            // If no token is stored, the default is returned and fails isNoEmpty, which leads to
            // login.
            val token = SharedPreferencesUtils.getParam(this@WelcomActivity, "access_token", "") as String
            if (StringUtils.isNoEmpty(token)) {
                getUserInfo()
            } else {
                goToLogin(this@WelcomActivity)
                finish()
            }
        },1000)
    }

    private fun getUserInfo() {
        getPresenter().getUserInfo()
    }

    @OnClick(R.id.go_main, R.id.switch_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.go_main -> {
                goToLogin(this)
                finish()
            }
            R.id.switch_btn -> {
                // On the last page the button ends at login; otherwise it moves the pager forward
                // by one page.
                if (currentPosition == 2) {
                    goToLogin(this)
                    finish()
                    return
                }
                findViewById<ViewPager>(R.id.welcom_viewpager).currentItem = currentPosition + 1
            }
        }
    }

    override fun onDestroy() {
        startHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun initData() {

    }

    override fun uploadPushInfoSuccessful(data: Any) {
    }

    override fun uploadPushInfoFailure(msg: String) {
    }

    override fun showLoading(isShow: Boolean, resId: Int) {
    }

    override fun getUserInfoSuccessful(userInfo: UserInfo?) {
        // MainActivity opens only when user info exists and firstFill is false. A null result or
        // firstFill true opens the profile-entry activity. The activity finishes either way.
        if (userInfo != null && !userInfo.firstFill){
            startActivity(Intent(this, MainActivity::class.java))
        }else{
            startActivity(Intent(this, AccountPersonInfoActivity::class.java))
        }
        finish()
    }

    /**
     * A failed user-info request still leads to MainActivity, not to login.
     */
    override fun getUserInfoFailure(msg: String) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun sendVeriﬁcationCodeSuccessful(data: Any?) {

    }

    override fun sendVeriﬁcationCodeFailure(msg: String) {
    }

    override fun loginSuccessful(loginInfo: LoginInfo?) {
    }

    override fun loginFailure(msg: String) {
    }

    override fun getHealthPlanSuccessful(healthPlanInfo: HealthPlanInfo?) {
    }

    override fun getHealthPlanFailure(msg: String) {
    }

    override fun getPriveProtocolSuccessful(data: MutableList<PriveProtocolInfo>?) {
    }

    override fun getPriveProtocolFailure(msg: String) {
    }

}
