/*
 * Second reset-password step: shows the email passed in by the previous screen, lets the user
 * request a code, takes that code and the new password twice, and submits the reset through the
 * presenter. A TimeCountUtil bound to the send button drives the resend cooldown. initView either
 * creates one without starting it, or resumes from LoginCommon.VERIFY_COUNT_DOWN seconds and
 * starts it at once. Send taps replace it with a 60-second one that starts only when the presenter
 * reports the code was sent. On success the previous screen is closed by name along with this one;
 * the contract's login, push and register callbacks do nothing here.
 */
package com.brasavel.connect.login.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.login.common.LoginCommon
import com.brasavel.connect.login.contract.RegisterEmailVerificateContract
import com.brasavel.connect.login.entity.LoginInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.presenter.RegisterEmailVerificatePresenter
import com.brasavel.connect.login.request.ResetPasswordRequest
import com.brasavel.connect.login.request.SendCodeRequest
import com.brasavel.connect.util.TimeCountUtil
import com.valrono.commonlib.base.BaseApplication
import com.valrono.commonlib.util.AppUtil
import com.valrono.commonlib.util.ClearTextListener
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

import kotlinx.android.synthetic.main.act_reset_password_verify.*

/***
 * 重置密码验证界面
 */
class ResetPasswordVerifyActivity : BaseActivity(), RegisterEmailVerificateContract.View{
    // Set in every initView branch and replaced on each send tap; sendVeriﬁcationCodeSuccessful
    // and onDestroy use it, so they depend on initView having run.
    private lateinit var timeCountUtil: TimeCountUtil

    override fun getLayoutId(): Int {
        return R.layout.act_reset_password_verify
    }

    public override fun getPresenter(): RegisterEmailVerificatePresenter {
        val presenter = RegisterEmailVerificatePresenter(this)
        presenter.attach(this)
        return presenter
    }

    override fun loginSuccessful(loginInfo: LoginInfo?) {

    }

    override fun loginFailure(msg: String) {
    }

    override fun uploadPushInfoSuccessful(data: Any) {

    }

    override fun uploadPushInfoFailure(msg: String) {
    }

    override fun registerSuccessful(data: UserInfo?) {

    }

    override fun registerFailure(msg: String) {
    }

    // Requires a bundle holding "email"; a missing bundle throws at the !!. The shown text later
    // becomes the account for both the send and reset requests.
    override fun initParmas(bundle: Bundle?) {
        (findViewById<View>(R.id.verification_email_tv) as AppCompatTextView).text = bundle!!.getString("email") as String
    }

    override fun initView() {
        (findViewById<View>(R.id.title_tv) as AppCompatTextView).text = resources.getString(R.string.resetPW_title1)
        val clearTextListener = ClearTextListener(verification_code_et as AppCompatEditText, verification_code_clear as AppCompatImageView)
        val clearTextListener2 = ClearTextListener(password_et as AppCompatEditText, password_et_clear as AppCompatImageView)
        val clearTextListener3 = ClearTextListener(confirm_password_et as AppCompatEditText, confirm_password_et_clear as AppCompatImageView)
        //若倒计时仍未结束，则继续倒计时
        val millisInFuture: Long
        // Zero means no countdown is pending. The duration then depends on the package name: 60000
        // ms for two names, 180000 ms for a third, 0 otherwise. The timer is built but not started
        // here.
        if (LoginCommon.VERIFY_COUNT_DOWN == 0L) {
            when {
                AppUtil.getAppPackageName(this) == "com.brasavel.connect" || AppUtil.getAppPackageName(this) == "com.brasavel.myomate" -> {
                    millisInFuture = 60000L
                    timeCountUtil = TimeCountUtil(this, send_btn as AppCompatTextView, millisInFuture, 1000L)
                }
                AppUtil.getAppPackageName(this) == "com.brasavel.herafitw" -> {
                    millisInFuture = 180000L
                    timeCountUtil = TimeCountUtil(this, send_btn as AppCompatTextView, millisInFuture, 1000L)
                }
                else -> {
                    millisInFuture = 0L
                    timeCountUtil = TimeCountUtil(this, send_btn as AppCompatTextView, millisInFuture, 1000L)
                }
            }
        } else {
            send_btn.isEnabled = false
            // VERIFY_COUNT_DOWN counts seconds, e.g. 42 left gives 42000 ms in 1000 ms ticks. The
            // button is disabled first so it can't be tapped before the timer takes over.
            timeCountUtil = TimeCountUtil(this, send_btn as AppCompatTextView, LoginCommon.VERIFY_COUNT_DOWN * 1000L, 1000L)
            timeCountUtil.start()
        }
        setListener()
    }

    override fun initData() {

    }

    private fun setListener() {
        verification_code_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // An Enter key adds a line break, e.g. "123456\n". The break is stripped to "123456",
            // written back, and focus moves to the password field with the cursor at its end.
            // setText fires this watcher again, but the cleaned text has no break, so it stops
            // there.
            override fun afterTextChanged(s: Editable) {
                val editStr = s.toString()
                if (editStr.indexOf("\r") >= 0 || editStr.indexOf("\n") >= 0) {
                    val newStrEdit = editStr.replace("\r", "").replace("\n", "")
                    verification_code_et.setText(newStrEdit)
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

            // Same handling as the code field: a line break is stripped, and focus moves on to the
            // confirm field.
            override fun afterTextChanged(s: Editable) {
                val editStr = s.toString()
                if (editStr.indexOf("\r") >= 0 || editStr.indexOf("\n") >= 0) {
                    val newStrEdit = editStr.replace("\r", "").replace("\n", "")
                    password_et.setText(newStrEdit)
                    confirm_password_et.requestFocus()
                    confirm_password_et.setSelection(confirm_password_et.text!!.length)
                }
            }
        })
    }

    @OnClick(R.id.title_back, R.id.send_btn, R.id.done_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.title_back -> finish()
            R.id.send_btn -> {
                // A new 60-second timer with 1000 ms ticks replaces the current one whatever the
                // package. It starts only in sendVeriﬁcationCodeSuccessful.
                timeCountUtil = TimeCountUtil(this, send_btn as AppCompatTextView, 60000L, 1000L)
                //重新发送验证码
                sendVeriﬁcationCode()
            }
            R.id.done_btn -> if (checkSubmit())
                resetPassword()
        }
    }

    // The account comes from the displayed email, not from an editable field, sent with
    // accountType 1 and type 2.
    private fun sendVeriﬁcationCode() {
        val request = SendCodeRequest()
        request.account = verification_email_tv.text.toString()
        request.accountType = 1
        request.type = 2
        getPresenter().sendVeriﬁcationCode(request)
    }

    // accountType is the string "1" here, while the send request uses the Int 1. Only the first
    // password field is sent, since checkSubmit has already matched it against the confirmation.
    private fun resetPassword() {
        val request = ResetPasswordRequest()
        request.account = verification_email_tv.text.toString()
        request.code = verification_code_et.text.toString()
        request.newPassword = password_et.text.toString()
        request.accountType = "1"
        getPresenter().resetPassword(request)
    }

    // Checks run in order and stop at the first failure with its toast: the code must be non-empty
    // and exactly 6 characters, the password non-empty and at least 8, and the confirmation
    // non-empty and at least 8; then the two must match. For example, "abc12345" against
    // "abc12346" passes every length check and fails only the last.
    private fun checkSubmit(): Boolean {
        if (StringUtils.isEmpty(verification_code_et.text.toString())) {
            ToastUtil.showShortToast(R.string.commond_tf_code)
            return false
        } else if (verification_code_et.text.toString().length != 6) {
            ToastUtil.showShortToast(R.string.toast_error_verify)
            return false
        } else if (StringUtils.isEmpty(password_et.text.toString())) {
            ToastUtil.showShortToast(R.string.commond_tf_password)
            return false
        } else if (password_et.text.toString().length < 8) {
            ToastUtil.showShortToast(R.string.toast_error_password)
            return false
        } else if (StringUtils.isEmpty(confirm_password_et.text.toString())) {
            ToastUtil.showShortToast(R.string.toast_error_confirmPw)
            return false
        } else if (confirm_password_et.text.toString().length < 8) {
            ToastUtil.showShortToast(R.string.toast_error_password)
            return false
        } else if (password_et.text.toString() != confirm_password_et.text.toString()) {
            ToastUtil.showShortToast(R.string.toast_error_confirmPw)
            return false
        }
        return true
    }

    // The cooldown starts only once the presenter confirms the send; a failure shows the message
    // and leaves the button as the timer last left it.
    override fun sendVeriﬁcationCodeSuccessful(data: Any?) {
        timeCountUtil.start()
    }

    override fun sendVeriﬁcationCodeFailure(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    override fun resetPasswordSuccessful(data: UserInfo?) {
        ToastUtil.showShortToast(R.string.toast_success_resetPW)
        // The previous screen is closed through the application instance by its class name, then
        // this one finishes too.
        BaseApplication.instance!!.finishActivity("ResetPasswordActivity")
        finish()
    }

    override fun resetPasswordFailure(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId, isShow)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer, then calls its onFinish directly; the effect of that call lies in
        // TimeCountUtil.
        timeCountUtil.cancel()
        timeCountUtil.onFinish()
    }
}
