/*
 * Completes email sign-up: the user enters the emailed code and a password twice, and the screen
 * registers, logs in with the same credentials, saves the login, uploads push details, then opens
 * the profile screen and closes the login and register screens. Each step starts from the
 * presenter callback of the one before: register, registerSuccessful, login, loginSuccessful,
 * uploadPushInfo, then either upload callback. Resending the code is throttled by a TimeCountUtil
 * bound to send_btn. That timer resumes from LoginCommon.VERIFY_COUNT_DOWN when the value is
 * non-zero and is started after each successful send. The email shown and sent comes from the
 * "email" extra.
 */
package com.brasavel.connect.login.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.RequestPermissionCallback
import com.brasavel.connect.login.common.LoginCommon
import com.brasavel.connect.login.contract.RegisterEmailVerificateContract
import com.brasavel.connect.login.entity.LoginInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.presenter.RegisterEmailVerificatePresenter
import com.brasavel.connect.login.request.LoginRequest
import com.brasavel.connect.login.request.RegisterRequest
import com.brasavel.connect.login.request.SendCodeRequest
import com.brasavel.connect.login.request.UploadPushInfoRequest
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.util.PermissionUtils
import com.brasavel.connect.util.TimeCountUtil
import com.valrono.commonlib.base.BaseApplication
import com.valrono.commonlib.util.AppUtil
import com.valrono.commonlib.util.ClearTextListener
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

import kotlinx.android.synthetic.main.act_register_verification_email.*

import java.util.TimeZone

/**
 * @description  输入邮箱验证码页面
 */
class RegisterEmailVerificateActivity : BaseActivity(), RegisterEmailVerificateContract.View {

    /**
     * Created in initView and replaced on every tap of the send button, so it always refers to the
     * latest timer.
     */
    private lateinit var timeCountUtil: TimeCountUtil

    /**
     * Each call constructs a new RegisterEmailVerificatePresenter and attaches this view to it
     * before returning it.
     */
    override fun getPresenter(): RegisterEmailVerificatePresenter =
        RegisterEmailVerificatePresenter(this).apply {
            this.attach(this@RegisterEmailVerificateActivity)
        }

    override fun showLoading(isShow: Boolean, resId: Int) {
        // Forwards to the showLoading overload that takes the resource id first and the flag
        // second.
        showLoading(resId, isShow)
    }

    override fun getLayoutId(): Int = R.layout.act_register_verification_email

    override fun initData() {

    }

    override fun initParmas(bundle: Bundle?) {
        // Needs a bundle holding "email": a null bundle fails at the !!, and a missing key fails
        // at the cast. The string becomes the account for sending the code, registering and
        // logging in.
        verification_email_tv.text = bundle!!.getString("email") as String
    }

    override fun initView() {
        title_tv.text = resources.getString(R.string.register_title1)
        ClearTextListener(verification_code_et, verification_code_clear)
        ClearTextListener(password_et, password_et_clear)
        ClearTextListener(confirm_password_et, confirm_password_et_clear)

        // Zero means no countdown is pending: a 60000 ms timer ticking every 1000 ms is prepared
        // but not started. Otherwise the value is taken as seconds (25 gives 25000 ms), and the
        // button is disabled and the timer started at once.
        if (LoginCommon.VERIFY_COUNT_DOWN == 0L) {
            timeCountUtil = TimeCountUtil(this, send_btn, 60000, 1000)
        } else {
            send_btn.isEnabled = false
            timeCountUtil =
                TimeCountUtil(this, send_btn, 1000 * LoginCommon.VERIFY_COUNT_DOWN, 1000)
            timeCountUtil.start()
        }

        setListener()

        applicationPermission()
    }

    private fun setListener() {
        verification_code_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Pressing enter or pasting a line break puts \r or \n into the code. They are
            // stripped, and focus moves to the password field with the cursor at its end. setText
            // fires this watcher again, but the cleaned text has no line break, so the second pass
            // changes nothing.
            override fun afterTextChanged(s: Editable) {
                val content = s.toString()
                if (content.indexOf("\r") >= 0 || content.indexOf("\n") >= 0) {
                    verification_code_et.setText(content.replace("\r", "").replace("\n", ""))
                    password_et.requestFocus()
                    password_et.setSelection(password_et.text!!.length)
                }
            }
        })

        password_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Same handling for the password, moving focus on to the confirmation field.
            override fun afterTextChanged(s: Editable) {
                val content = s.toString()
                if (content.indexOf("\r") >= 0 || content.indexOf("\n") >= 0) {
                    password_et.setText(content.replace("\r", "").replace("\n", ""))
                    confirm_password_et.requestFocus()
                    confirm_password_et.setSelection(confirm_password_et.text!!.length)
                }
            }
        })
    }

    private fun applicationPermission() {
        //判断权限，申请权限
        if (!PermissionUtils.checkPhoneStatusPermission()) {
            PermissionUtils.requestReadPhoneStatus(
                this,
                object : RequestPermissionCallback {
                    override fun requestSuccess() {

                    }
                }
            )
        }
    }

    /**
     * Called only from loginSuccessful with the new access token. The request carries the app
     * version name, device id, default time zone id and language, with pushType 0 and an empty
     * pushRegId.
     */
    private fun uploadPushInfo(accessToken: String?) {
        val uploadPushInfoRequest = UploadPushInfoRequest()
        uploadPushInfoRequest.clientId = "CLIENT_ID_PLACEHOLDER"
        uploadPushInfoRequest.clientVersion = AppUtil.getVerName(ContextHolder.getContext())
        uploadPushInfoRequest.clientRegId = AppUtil.getDeviceId(this)
        uploadPushInfoRequest.pushType = 0
        uploadPushInfoRequest.pushRegId = ""
        uploadPushInfoRequest.timeZone = TimeZone.getDefault().getID()
        uploadPushInfoRequest.locale = AppUtil.getLanguage()
        uploadPushInfoRequest.accessToken = accessToken
        getPresenter().uploadPushInfo(uploadPushInfoRequest)
    }

    @OnClick(R.id.back_ivbtn, R.id.register_btn, R.id.send_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_ivbtn -> finish()
            R.id.register_btn ->
                if (checkSubmit())
                    register()
            R.id.send_btn ->
                run {
                    // A fresh 60000 ms timer replaces the current one before sending, but it
                    // starts only in the send-success callback, so a failed send starts no
                    // countdown.
                    timeCountUtil = TimeCountUtil(this, send_btn, 60000, 1000)
                    sendVeriﬁcationCode()
                }
        }
    }

    private fun sendVeriﬁcationCode() {
        val sendCodeRequest = SendCodeRequest()
        sendCodeRequest.account = verification_email_tv.text.toString()
        sendCodeRequest.type = 1
        sendCodeRequest.accountType = 1
        getPresenter().sendVeriﬁcationCode(sendCodeRequest)
    }

    /**
     * Only the first password is sent; checkSubmit has already required the confirmation to equal
     * it.
     */
    private fun register() {
        val registerRequest = RegisterRequest()
        registerRequest.account = verification_email_tv.text.toString()
        registerRequest.code = verification_code_et.text.toString()
        registerRequest.password = password_et.text.toString()
        getPresenter().register(registerRequest)
    }


    /**
     * Uses the email and password just registered, so no second entry is needed. accountType is a
     * string here, while the other requests set an Int.
     */
    private fun login() {
        val loginRequest = LoginRequest()
        loginRequest.accountType = "1"
        loginRequest.account = verification_email_tv.text.toString()
        loginRequest.password = password_et.text.toString()
        getPresenter().login(loginRequest)
    }

    /**
     * Checks stop at the first failure: the code must be present and exactly 6 characters, the
     * password and confirmation present and at least 8 each, and then the two must match
     * case-sensitively. For example, "Abcdefgh" against "abcdefgh" passes every length check but
     * fails the match with the confirm-password toast.
     */
    private fun checkSubmit(): Boolean {
        if (StringUtils.isEmpty(verification_code_et.text.toString())) {
            ToastUtil.showShortToast(R.string.commond_tf_code)
            return false
        }
        if (verification_code_et.text.toString().length != 6) {
            ToastUtil.showShortToast(R.string.toast_error_verify)
            return false
        }
        if (StringUtils.isEmpty(password_et.text.toString())) {
            ToastUtil.showShortToast(R.string.commond_tf_password)
            return false
        }
        if (password_et.text.toString().length < 8) {
            ToastUtil.showShortToast(R.string.toast_error_password)
            return false
        }
        if (StringUtils.isEmpty(confirm_password_et.text.toString())) {
            ToastUtil.showShortToast(R.string.toast_error_confirmPw)
            return false
        }
        if (confirm_password_et.text.toString().length < 8) {
            ToastUtil.showShortToast(R.string.toast_error_password)
            return false
        }
        if (!password_et.text.toString().equals(confirm_password_et.text.toString(), false)) {
            ToastUtil.showShortToast(R.string.toast_error_confirmPw)
            return false
        }
        return true
    }

    override fun sendVeriﬁcationCodeSuccessful(data: Any?) {
        // Starts whichever timer the send button created last, which is a 60000 ms one.
        timeCountUtil.start()
    }

    override fun sendVeriﬁcationCodeFailure(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    override fun registerSuccessful(data: UserInfo?) {
        ToastUtil.showShortToast(R.string.toast_success_register)
        // The returned UserInfo is not used; the token needed for the push upload comes from the
        // login that follows.
        login()
    }

    override fun registerFailure(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    override fun loginSuccessful(loginInfo: LoginInfo?) {
        // The email is saved even when loginInfo is null. The token, the saved login, the push
        // upload and therefore the move to the profile screen happen only for a non-null
        // loginInfo.
        SharedPreferencesUtils.setParam(this, "login_email", verification_email_tv.text.toString())
        if (loginInfo != null) {
            SharedPreferencesUtils.setParam(this, "access_token", loginInfo.accessToken)
            LoginUtils.getInstance().saveLoginInfo(loginInfo)
            uploadPushInfo(loginInfo.accessToken)
        }
    }

    override fun loginFailure(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    override fun resetPasswordSuccessful(data: UserInfo?) {

    }

    override fun resetPasswordFailure(msg: String) {

    }

    /**
     * Both outcomes of the push-info upload go on to the profile screen; the account is already
     * registered and logged in.
     */
    override fun uploadPushInfoSuccessful(msg: Any) {
        //跳转到基本账户信息
        startActivity(
            Intent(this, AccountPersonInfoActivity::class.java)
        )
        //关闭登录，注册界面
        BaseApplication.getInstance()!!.finishActivity("LoginActivity")
        BaseApplication.getInstance()!!.finishActivity("RegisterActivity")
        finish()
    }

    override fun uploadPushInfoFailure(msg: String) {
        // The presenter has already toasted a non-empty message.
        uploadPushInfoSuccessful(msg)
    }

    override fun onDestroy() {
        // The check covers a screen destroyed before initView assigned the timer. onFinish is
        // called directly after cancel, so the timer's completion behaviour also runs when the
        // countdown is cut short.
        if (::timeCountUtil.isInitialized) {
            timeCountUtil.cancel()
            timeCountUtil.onFinish()
        }
        super.onDestroy()
    }
}
