/*
 * Drives a two-step account-and-code sign-in screen. The first login tap checks an 11-character
 * account, reveals the code field and requests a code; the next tap validates the code and privacy
 * agreement, then logs in. Every request goes through a LoginPresenter, whose callbacks chain the
 * flow: login success stores the token and account, uploads push info and fetches user info. That
 * result either routes to AccountPersonInfoActivity or fetches the health plan and opens
 * MainActivity. A delayed runnable, or a send failure, re-enables the resend button that each send
 * disables.
 */
package com.brasavel.connect.login.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.activity.ui.WebViewActivity
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.RequestPermissionCallback
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.launcher.MainActivity
import com.brasavel.connect.login.contract.LoginContract
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.login.entity.LoginInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.presenter.LoginPresenter
import com.brasavel.connect.login.request.LoginRequest
import com.brasavel.connect.login.request.SendCodeRequest
import com.brasavel.connect.login.request.UploadPushInfoRequest
import com.brasavel.connect.setting.entity.PriveProtocolInfo
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.util.PermissionUtils
import com.brasavel.connect.util.TimeCountUtil
import com.brasavel.connect.util.UMengUtils
import com.valrono.commonlib.base.BaseApplication
import com.valrono.commonlib.util.AppUtil
import com.valrono.commonlib.util.ClearTextListener
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.ScreenUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

import kotlinx.android.synthetic.main.act_login_second.*

import java.util.TimeZone

class LoginSecondActivity : BaseActivity(), LoginContract.View {

    /**
     * Starts false and is flipped only by the check box; checkEnter refuses to log in while it is
     * false, but sending a code does not need it.
     */
    private var isCheckPrivate: Boolean = false
    /**
     * Keeps its initial empty value until getPriveProtocolSuccessful stores a URL, so the privacy
     * link passes whatever is here at tap time.
     */
    private var privateProtocolUrl: String? = ""
    private lateinit var timeCountUtil: TimeCountUtil
    private lateinit var handler: Handler
    /**
     * Posted 10 s after each send by setVerificationTimer to make the button tappable and green
     * again; removed on send failure and in onDestroy so it never fires late.
     */
    private val runnable = object : Runnable {
        override fun run() {
            send_verification_btn.text = getResourcesString(R.string.login_reSendCode)
            send_verification_btn.setTextColor(getResourcesColor(R.color.light_green_4fc))
            send_verification_btn.isEnabled = true
        }
    }

    /**
     * Builds and attaches a new LoginPresenter bound to this view on every call, so each request
     * below goes through its own instance.
     */
    override fun getPresenter(): LoginPresenter {
        val presenter = LoginPresenter(this)
        presenter.attach(this)
        return presenter
    }

    override fun initParmas(bundle: Bundle?) {

    }

    override fun initView() {
        handler = Handler(mainLooper)
        // Asks for phone-status permission up front because uploadPushInfo later sends nothing
        // unless it is held.
        applicationPermission()
        mImmersionBar!!.statusBarDarkFont(true).init()
        phone_et_lt.background.alpha = 200
        verification_code_et_lt.background.alpha = 200

        ClearTextListener(
            phone_number_et,
            phone_number_et_clear
        )
        ClearTextListener(
            verification_code_et,
            verification_code_clear
        )
        // Prefills the account saved under "login_email" by loginSuccessful, so a returning user
        // need not retype it.
        val email = SharedPreferencesUtils.getParam(this, "login_email", "").toString()
        if (StringUtils.isNoEmpty(email)) {
            phone_number_et.setText(email)
        }

        getPresenter().getPriveProtocol("1")

        timeCountUtil = TimeCountUtil(this, send_verification_btn, 60000, 1000)
        // The span covers only the bracketed privacy part: if title were 6 characters and privacy
        // 8, indexOf gives 6 and the span runs 6..14.
        var title = getResourcesString(R.string.login_tip)
        var privacy = "《" + getResourcesString(R.string.commond_privacy) + "》"
        val builder = SpannableStringBuilder(title + privacy)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginSecondActivity, WebViewActivity::class.java)
                intent.putExtras(Bundle().apply {
                    putString("web_title", getResourcesString(R.string.commond_privacy))
                    putString("web_url", privateProtocolUrl)
                })
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = getResourcesColor(R.color.light_green_4fc)
            }
        }
        builder.setSpan(
            clickableSpan,
            builder.indexOf(privacy),
            builder.indexOf(privacy) + privacy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacy_policy.text = builder
        privacy_policy.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Requests read-phone-status only when missing; the success callback does nothing, so nothing
     * waits on the user's answer.
     */
    private fun applicationPermission() {
        if (!PermissionUtils.checkPhoneStatusPermission()) {
            PermissionUtils.requestReadPhoneStatus(this, object : RequestPermissionCallback {
                override fun requestSuccess() {

                }
            })
        }
    }


    override fun initData() {

    }

    @OnClick(R.id.login_btn, R.id.send_verification_btn, R.id.check_box_img)
    fun onClick(view: View) {
        when (view.id) {
            R.id.login_btn -> {
                // The code field's visibility is the step marker: hidden means the first tap only
                // validates the account and sends a code, visible means a real login attempt.
                if (verification_code_et_lt.visibility == View.VISIBLE) {
                    if (checkEnter()) {
                        login()
                    }
                } else {
                    if (checkVerificationEnter()) {
                        verification_code_et_lt.visibility = View.VISIBLE
                        login_btn.text = getResourcesString(R.string.login_signIn)
                        // The field is revealed and the button relabelled before the send, so the
                        // screen moves to the second step even if the send later fails.
                        sendVeriﬁcationCode()
                        setVerificationTimer()
                    }
                }
            }
            R.id.send_verification_btn -> {
                if (checkVerificationEnter()) {
                    sendVeriﬁcationCode()
                    setVerificationTimer()
                }
            }
            R.id.check_box_img -> {
                // The choice is also persisted as "uminit" "1"/"0".
                isCheckPrivate = !isCheckPrivate
                check_box_img.setImageResource(if (isCheckPrivate) R.mipmap.login_checked else R.mipmap.login_check_normal)
                if (isCheckPrivate) {
                    SharedPreferencesUtils.setParam(this, "uminit", "1")
                } else {
                    SharedPreferencesUtils.setParam(this, "uminit", "0")
                }
            }
            else -> {
            }
        }
    }

    /**
     * Disables the button in gray right away and schedules runnable to undo it 10 s later;
     * sendVeriﬁcationCodeFailure undoes it immediately instead.
     */
    private fun setVerificationTimer() {
        send_verification_btn.text = getResourcesString(R.string.login_reSendCode)
        send_verification_btn.setTextColor(getResourcesColor(R.color.gray_99))
        send_verification_btn.isEnabled = false
        handler.postDelayed(runnable, 10000)
    }

    /**
     * Reads the account at call time, so edits made after the first step are what get sent.
     */
    private fun sendVeriﬁcationCode() {
        val request = SendCodeRequest()
        request.account = phone_number_et.text.toString()
        request.accountType = 7
        request.type = 5
        getPresenter().sendVeriﬁcationCode(request)
    }

    private fun login() {
        val request = LoginRequest()
        request.account = phone_number_et.text.toString()
        request.accountType = "7"
        request.password = verification_code_et.text.toString()
        getPresenter().login(request)
    }

    /**
     * Called from loginSuccessful even when loginInfo is null.
     */
    private fun getUserInfo() {
        getPresenter().getUserInfo()
    }

    /**
     * The request is built and sent only when phone-status permission is held; otherwise push info
     * is skipped silently.
     */
    private fun uploadPushInfo(accessToken: String?) {
        if (PermissionUtils.checkPhoneStatusPermission()) {
            val request = UploadPushInfoRequest()
            request.clientId = "YOUR_CLIENT_ID"
            request.clientVersion = AppUtil.getVerName(ContextHolder.getContext())
            request.clientRegId = AppUtil.getDeviceId(this)
            request.pushType = 0
            request.pushRegId = ""
            request.timeZone = TimeZone.getDefault().id
            request.locale = AppUtil.getLanguage()
            request.accessToken = accessToken
            getPresenter().uploadPushInfo(request)
        }
    }


    /**
     * Only the account is checked here: it must be exactly 11 characters, so "1380013800" (10) is
     * rejected with the same dialog as an empty field.
     */
    private fun checkVerificationEnter(): Boolean {
        if (StringUtils.isEmpty(phone_number_et.text.toString()) || phone_number_et.text.toString().length != 11) {
            showErrorDialog(getResourcesString(R.string.login_alertTitle1))
            return false
        }
        return true
    }

    /**
     * Checks run in order and stop at the first failure with its own message: empty account,
     * account length not 11, empty code, code length not 6, privacy box unchecked.
     */
    private fun checkEnter(): Boolean {
        if (StringUtils.isEmpty(phone_number_et.text.toString())) {
            showErrorDialog(getResourcesString(R.string.login_alertTitle1))
            return false
        } else if (phone_number_et.text.toString().length != 11) {
            showErrorDialog(getResourcesString(R.string.login_alertTitle1))
            return false
        } else if (StringUtils.isEmpty(verification_code_et.text.toString())) {
            showErrorDialog(getResourcesString(R.string.login_enter_verify))
            return false
        } else if (verification_code_et.text.toString().length != 6) {
            showErrorDialog(getResourcesString(R.string.toast_error_verify))
            return false
        } else if (!isCheckPrivate){
            showErrorDialog(getResourcesString(R.string.register_title2))
            return false
        }
        return true
    }

    override fun sendVeriﬁcationCodeSuccessful(data: Any?) {
        // Presumably starts timeCountUtil, built in initView with the button, 60000 and 1000; it
        // runs only after the server accepts the send.
        timeCountUtil.start()
    }

    override fun sendVeriﬁcationCodeFailure(msg: String) {
        // Restores the button and cancels the pending runnable, so a later firing cannot touch the
        // button state again.
        send_verification_btn.text = getResourcesString(R.string.login_reSendCode)
        send_verification_btn.setTextColor(getResourcesColor(R.color.light_green_4fc))
        send_verification_btn.isEnabled = true
        handler.removeCallbacks(runnable)
        ToastUtil.showShortToast(msg)
    }

    override fun loginSuccessful(loginInfo: LoginInfo?) {
        UMengUtils.initUmeng(BaseApplication.getInstance()!!)
        // Saved before checking loginInfo, so the account is remembered for prefill whenever the
        // server reports success.
        SharedPreferencesUtils.setParam(this, "login_email", phone_number_et.text.toString())
        if (loginInfo != null) {
            SharedPreferencesUtils.setParam(this, "access_token", loginInfo.accessToken)
            LoginUtils.instance.saveLoginInfo(loginInfo)
            uploadPushInfo(loginInfo.accessToken)
        }
        getUserInfo()
    }

    override fun loginFailure(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    override fun getUserInfoSuccessful(userInfo: UserInfo?) {
        // Only a non-null user with firstFill false continues to the health plan; a null user or
        // one with firstFill set goes to AccountPersonInfoActivity instead.
        if (userInfo != null && !userInfo.firstFill) {
            LoginUtils.instance.saveUserInfo(userInfo)
            getPresenter().getHealthPlan()
        } else {
            startActivity(Intent(this, AccountPersonInfoActivity::class.java))
            finish()
        }
    }

    override fun getUserInfoFailure(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    override fun getPriveProtocolSuccessful(data: MutableList<PriveProtocolInfo>?) {
        if (data != null && ListUtil.isNoEmpty(data)) {
            // Only the first entry's url is used; a null or empty list leaves the previous value.
            privateProtocolUrl = data[0].url
        }
    }

    override fun getPriveProtocolFailure(msg: String) {

    }

    override fun uploadPushInfoSuccessful(data: Any) {

    }

    override fun uploadPushInfoFailure(msg: String) {

    }

    /**
     * A null plan skips the save but still opens MainActivity, as the failure callback does, so
     * the health-plan step never blocks entry.
     */
    override fun getHealthPlanSuccessful(healthPlanInfo: HealthPlanInfo?) {
        if (healthPlanInfo != null) {
            DataBaseUtils.getInstance().saveMyGoalData(healthPlanInfo)
        }
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun getHealthPlanFailure(msg: String) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId, isShow)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_login_second
    }

    override fun onDestroy() {
        // handler is lateinit and set in initView, so the guard avoids an exception if the
        // activity is destroyed before initView ran.
        if (::handler.isInitialized) {
            handler.removeCallbacks(runnable)
        }
        super.onDestroy()
    }

    /**
     * Builds a custom-layout dialog whose OK button only dismisses it; each validation failure
     * creates a fresh dialog.
     */
    private fun showErrorDialog(str: String?) {
        val layoutInflater = LayoutInflater.from(this)
        val builder = AlertDialog.Builder(this, R.style.dialog)

        val v = layoutInflater.inflate(R.layout.login_common_dialog, null)
        val content = v.findViewById<AppCompatTextView>(R.id.dialog_content_tv)
        val okBtn = v.findViewById<AppCompatTextView>(R.id.ok_btn)
        builder.setView(v)
        content.text = str
        val errorDialog = builder.create()
        okBtn.setOnClickListener { errorDialog.dismiss() }
        errorDialog.show()
        // Width is set on the shown dialog's window: screen width less 36dp, e.g. a 1080px screen
        // where dip2px(36) is 108 gives 972px.
        val lp = errorDialog.window!!.attributes
        lp.width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(this, 36f)
        errorDialog.window!!.attributes = lp
    }
}
