/*
 * Runs the login screen: it checks the typed email and password, sends the login through the
 * presenter, and then handles a chain of asynchronous callbacks. A successful login stores the
 * token, uploads push details and requests the user info. A user who still has to fill in a
 * profile goes to AccountPersonInfoActivity. Otherwise the health plan is fetched and MainActivity
 * opens whether that fetch works or not. Separately, the privacy URL is loaded at start and shared
 * by the privacy link and by a policy dialog that appears only on the first focus ever.
 */
package com.brasavel.connect.login.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import butterknife.OnClick
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.brasavel.connect.R
import com.brasavel.connect.appLogo
import com.brasavel.connect.activity.ui.WebViewActivity
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.launcher.MainActivity
import com.brasavel.connect.login.contract.LoginContract
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.login.entity.LoginInfo
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.login.presenter.LoginPresenter
import com.brasavel.connect.login.request.LoginRequest
import com.brasavel.connect.login.request.UploadPushInfoRequest
import com.brasavel.connect.setting.entity.PriveProtocolInfo
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.base.BaseApplication
import com.valrono.commonlib.util.AppUtil
import com.valrono.commonlib.util.ClearTextListener
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil
import kotlinx.android.synthetic.main.act_login.*
import java.util.TimeZone

class LoginActivity : BaseActivity(), LoginContract.View {


    /**
     * True after the password has been switched to plain text by isShowPassword, and false after
     * it has been switched back to masked dots.
     */
    private var isHide: Boolean = false
    /**
     * Stays empty until getPriveProtocolSuccessful fills it. While it is empty, both privacy links
     * ignore taps.
     */
    private var privateProtocolUrl = ""

    /**
     * Each call builds and attaches a new LoginPresenter, so every request in this class goes
     * through its own presenter instance.
     */
    override fun getPresenter(): LoginPresenter {
        val loginPresenter = LoginPresenter(this)
        loginPresenter.attach(this)
        return loginPresenter
    }

    override fun initParmas(bundle: Bundle?) {
    }

    override fun initView() {
        this.applicationPermission()

        mImmersionBar!!.statusBarDarkFont(true).init()

        login_logo.setImageResource(appLogo)
        StringUtils.setEmailFilter(email_et)
        ClearTextListener(email_et, email_et_clear)
        ClearTextListener(password_et, password_et_clear)
        val flag: TextPaint = privacy_policy.paint
        flag.flags = Paint.UNDERLINE_TEXT_FLAG

        // Fills the field with the email saved by loginSuccessful. With nothing stored, the
        // default "" leaves the field untouched.
        val email: String = SharedPreferencesUtils.getParam(this, "login_email", "").toString()
        if (StringUtils.isNoEmpty(email)) {
            email_et.setText(email)
        }

        // The reply arrives later in getPriveProtocolSuccessful or getPriveProtocolFailure, so a
        // fast tap on a privacy link can still find the URL empty.
        getPresenter().getPriveProtocol("1")
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.act_login
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus can return many times, for example after a web view closes. The stored flag, not
        // this check, keeps the dialog to a single showing.
        if (hasFocus) {
            // The policy dialog is shown only once, on the first start
            val welcom: Boolean =
                SharedPreferencesUtils.getParam(this@LoginActivity, "is_welcom", false) as Boolean
            if (!welcom) {
                // The flag is written before the dialog is shown, so quitting the app from the
                // dialog still counts as the one showing.
                SharedPreferencesUtils.setParam(this@LoginActivity, "is_welcom", true)

                showPolicyDialog()
            }
        }
    }

    private fun showPolicyDialog() {
        val mInflater: LayoutInflater = LayoutInflater.from(this)
        val exitView: View = mInflater.inflate(R.layout.policy_dialog_second, null)

        val exit_btn = exitView.findViewById<AppCompatTextView>(R.id.exit_btn)
        val agree_btn = exitView.findViewById<AppCompatTextView>(R.id.agree_btn)
        val read_policy_btn = exitView.findViewById<AppCompatTextView>(R.id.read_policy_btn)

        val builder = AlertDialog.Builder(this, R.style.dialog)
        builder.setView(exitView)
        val exit_dialog = builder.create()
        // With outside taps and back presses disabled, the dialog only closes through agree or
        // exit. The read button opens the page on top and leaves the dialog open.
        exit_dialog.setCanceledOnTouchOutside(false)
        exit_dialog.setCancelable(false)

        agree_btn.setOnClickListener { exit_dialog.dismiss() }

        // Dismisses and finishes before asking the application to exit, so no window is left
        // attached to the closing activity.
        exit_btn.setOnClickListener {
            exit_dialog.dismiss()
            finish()
            BaseApplication.getInstance()!!.exitApp()
        }

        read_policy_btn.setOnClickListener {
            if (StringUtils.isNoEmpty(privateProtocolUrl)) {
                val it = Intent(this, WebViewActivity::class.java)
                val mBundle = Bundle()
                mBundle.putString("web_title", getResourcesString(R.string.commond_privacy))
                mBundle.putString("web_url", privateProtocolUrl)
                it.putExtras(mBundle)
                startActivity(it)
            }
        }


        exit_dialog.show()
    }

    @SuppressLint("CheckResult")
    private fun applicationPermission() {
        // Asks for READ_PHONE_STATE each time the view is set up. Nothing happens when it is
        // granted. If the denial is permanent (never is true), the permission settings page opens
        // instead.
        XXPermissions.with(this)
            .permission(Manifest.permission.READ_PHONE_STATE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) {
                        XXPermissions.startPermissionActivity(this@LoginActivity, permissions)
                    }
                }
            })
    }


    @OnClick(
        R.id.forget_password_tv,
        R.id.register_btn,
        R.id.login_btn,
        R.id.privacy_policy,
        R.id.password_show
    )
    /**
     * Receives the clicks that the ButterKnife annotation binds for the five listed views and
     * dispatches on the view id.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.password_show -> {
                isShowPassword()
            }
            R.id.login_btn -> {
                // The login request is only sent once every check in checkEnter has passed.
                if (checkEnter()) {
                    login()
                }
            }
            R.id.privacy_policy -> {
                if (StringUtils.isNoEmpty(privateProtocolUrl)) {
                    val it = Intent(this, WebViewActivity::class.java)
                    val mBundle = Bundle()
                    mBundle.putString("web_title", getResourcesString(R.string.commond_privacy))
                    mBundle.putString("web_url", privateProtocolUrl)
                    it.putExtras(mBundle)
                    startActivity(it)
                }
            }
            R.id.register_btn -> {
                val it = Intent(this, RegisterActivity::class.java)
                startActivity(it)
            }
            R.id.forget_password_tv -> {
                val it = Intent(this, ResetPasswordActivity::class.java)
                startActivity(it)
            }
        }
    }

    /**
     * Flips between plain text and masked text, and swaps the eye icon to match the new state.
     */
    private fun isShowPassword() {
        if (!isHide) {
            password_show.setImageResource(R.mipmap.show_pass)
            val hideTransformationMethod = HideReturnsTransformationMethod.getInstance()
            password_et.transformationMethod = hideTransformationMethod
            isHide = true
        } else {
            password_show.setImageResource(R.mipmap.hide_pass)
            val value = PasswordTransformationMethod.getInstance()
            password_et.transformationMethod = value
            isHide = false
        }
        // Puts the cursor back at the end of the text after the transformation changes, so typing
        // goes on from the end.
        val pwdLength: Int = password_et.text.toString().length
        password_et.setSelection(pwdLength)
    }

    private fun login() {
        val loginRequest = LoginRequest()
        loginRequest.accountType = "1"
        loginRequest.account = email_et.text.toString()
        loginRequest.password = password_et.text.toString()
        getPresenter().login(loginRequest)
    }

    private fun getUserInfo() {
        getPresenter().getUserInfo()
    }

    /**
     * Sends the device's push and locale details along with the new access token. Both result
     * callbacks are empty, so this upload never blocks or changes the login flow.
     */
    private fun uploadPushInfo(accessToken: String?) {
        val uploadPushInfoRequest = UploadPushInfoRequest()
        uploadPushInfoRequest.clientId = "YOUR_CLIENT_ID"
        uploadPushInfoRequest.clientVersion = AppUtil.getVerName(ContextHolder.getContext())
        uploadPushInfoRequest.clientRegId = AppUtil.getDeviceId(this)
        uploadPushInfoRequest.pushType = 0
        uploadPushInfoRequest.pushRegId=""
        val tz = TimeZone.getDefault()
        // tz.id is a zone ID such as Europe/London, not an offset.
        uploadPushInfoRequest.timeZone = tz.id
        uploadPushInfoRequest.locale = AppUtil.getLanguage()
        uploadPushInfoRequest.accessToken = accessToken
        getPresenter().uploadPushInfo(uploadPushInfoRequest)
    }

    /**
     * Runs the checks in order and stops at the first one that fails, showing its toast. For
     * example, a valid email with the password "abcdefg" (7 characters) fails only the last check,
     * while 8 characters pass it. Spaces count toward the length because nothing is trimmed.
     */
    private fun checkEnter(): Boolean {
        if (StringUtils.isEmpty(email_et.text.toString())) {
            ToastUtil.showShortToast(R.string.commond_tf_eamil)
            return false
        } else if (!StringUtils.isEmail(email_et.text.toString())) {
            ToastUtil.showShortToast(R.string.toast_error_eamil)
            return false
        } else if (StringUtils.isEmpty(password_et.text.toString())) {
            ToastUtil.showShortToast(R.string.toast_error_pwNull)
            return false
        } else if (password_et.text.toString().length < 8) {
            ToastUtil.showShortToast(R.string.toast_error_password)
            return false
        }
        return true
    }

    /**
     * The contract passes (isShow, resId), but the base activity's method takes them in the
     * opposite order.
     */
    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId, isShow)
    }

    /**
     * The email is saved for the next launch, and the user info is requested, even when loginInfo
     * is null. In that case no token is stored and no push info is sent.
     */
    override fun loginSuccessful(loginInfo: LoginInfo?) {
        SharedPreferencesUtils.setParam(this, "uminit", "1")
        SharedPreferencesUtils.setParam(this, "login_email", email_et.text.toString())

        if (loginInfo != null) {
            SharedPreferencesUtils.setParam(this@LoginActivity, "access_token", loginInfo.accessToken)
            LoginUtils.getInstance().saveLoginInfo(loginInfo)
            // The token is passed in directly instead of being read back from preferences.
            uploadPushInfo(loginInfo.accessToken)
        }
        getUserInfo()
    }

    override fun loginFailure(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    override fun sendVeriﬁcationCodeSuccessful(data: Any?) {
    }

    override fun sendVeriﬁcationCodeFailure(msg: String) {
    }

    override fun getUserInfoSuccessful(userInfo: UserInfo?) {
        // Only a non-null user with firstFill false goes on to the health plan. A null result or
        // firstFill true opens AccountPersonInfoActivity and closes this screen.
        if (userInfo != null && !userInfo.firstFill) {
            LoginUtils.getInstance().saveUserInfo(userInfo)
            getPresenter().getHealthPlan()
        } else {
            val it = Intent(this, AccountPersonInfoActivity::class.java)
            startActivity(it)
            finish()
        }
    }

    override fun getUserInfoFailure(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    /**
     * Only the URL of the first entry is used. An empty or null list leaves the previous value in
     * place.
     */
    override fun getPriveProtocolSuccessful(data: MutableList<PriveProtocolInfo>?) {
        if (data != null && ListUtil.isNoEmpty(data)) {
            privateProtocolUrl = data[0].url
        }
    }

    /**
     * The URL stays as it was, so when it is still empty both privacy links stay inert.
     */
    override fun getPriveProtocolFailure(msg: String) {
    }

    override fun uploadPushInfoSuccessful(data: Any) {
    }

    override fun uploadPushInfoFailure(msg: String) {
    }

    /**
     * MainActivity opens even when healthPlanInfo is null. In that case only the local save is
     * skipped.
     */
    override fun getHealthPlanSuccessful(healthPlanInfo: HealthPlanInfo?) {
        if (healthPlanInfo !=null){
            DataBaseUtils.getInstance().saveMyGoalData(healthPlanInfo)
        }
        val it = Intent(this, MainActivity::class.java)
        startActivity(it)
        finish()
    }

    /**
     * A failed plan fetch still leads into the app the same way as a successful one, so the health
     * plan is not required to log in.
     */
    override fun getHealthPlanFailure(msg: String) {
        val it = Intent(this, MainActivity::class.java)
        startActivity(it)
        finish()
    }
}
