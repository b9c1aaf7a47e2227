/*
 * Collects an email for sign-up, checks it on the device, and asks the presenter whether the
 * account already exists. If the address is free, it is passed to the email verification screen as
 * the "email" extra. initView also builds the agreement line with a bold, underlined, clickable
 * privacy-policy phrase. It then asks the presenter for the policy list, and the first URL from
 * that list is what the phrase opens in WebViewActivity. Results come back through
 * checkRegisterSuccess and getPriveProtocolSuccessful. Until the policy call succeeds, the URL
 * stays empty and tapping the phrase does nothing.
 */
package com.brasavel.connect.login.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.activity.ui.WebViewActivity
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.login.contract.RegisterContract
import com.brasavel.connect.login.presenter.RegisterPresenter
import com.brasavel.connect.login.request.CheckRegisterRequest
import com.brasavel.connect.login.response.CheckRegisterResponse
import com.brasavel.connect.setting.entity.PriveProtocolInfo
import com.valrono.commonlib.util.ClearTextListener
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

import kotlinx.android.synthetic.main.act_register.*

/**
 * @description  注册页面
 */
class RegisterActivity : BaseActivity(), RegisterContract.View {
    // Replaced each time a policy response with at least one entry arrives; the click handler
    // reads it at tap time, so a late response still takes effect.
    private var privateProtocolUrl: String = ""
    // The RegisterPresenter is built and attached to this view once, on first use, and every call
    // returns that same presenter.
    private val registerPresenter: RegisterPresenter by lazy {
        RegisterPresenter(this).apply {
            this.attach(this@RegisterActivity)
        }
    }

    override fun getPresenter(): RegisterPresenter = registerPresenter

    override fun showLoading(isShow: Boolean, resId: Int) {

    }

    override fun getLayoutId(): Int = R.layout.act_register

    override fun initParmas(bundle: Bundle?) {

    }

    override fun initView() {
        title_tv.text = resources.getString(R.string.register_title1)
        ClearTextListener(email_et, email_et_clear)
        StringUtils.setEmailFilter(email_et)

        // The highlight text must occur inside the agreement text. Both spans run from its first
        // occurrence to that index plus its length; for example, a phrase of 7 characters found at
        // 20 covers 20 to 27.
        val privacy = getResourcesString(R.string.commond_agreePolicy)
        val highLightText = getResourcesString(R.string.commond_privacy)
        val spannableString = SpannableStringBuilder(privacy)
        // The bold span is inclusive at its end, so text inserted right after the phrase would
        // also be bold. The clickable span below is exclusive at both ends.
        spannableString.setSpan(
            StyleSpan(android.graphics.Typeface.BOLD),
            privacy.indexOf(highLightText),
            privacy.indexOf(highLightText) + highLightText.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (StringUtils.isNoEmpty(privateProtocolUrl)) {
                        val intent = Intent(this@RegisterActivity, WebViewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("web_title", getResourcesString(R.string.commond_privacy))
                        bundle.putString("web_url", privateProtocolUrl)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }

                // Overrides the link colour applied by super with gray_70 and keeps the underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = getResourcesColor(R.color.gray_70)
                    ds.isUnderlineText = true
                }
            },
            privacy.indexOf(highLightText),
            privacy.indexOf(highLightText) + highLightText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is what lets the ClickableSpan receive taps. The transparent
        // highlight hides the colour the TextView would otherwise paint over the phrase while it
        // is pressed.
        privacy_policy_tv.highlightColor = Color.TRANSPARENT
        privacy_policy_tv.text = spannableString
        privacy_policy_tv.movementMethod = LinkMovementMethod.getInstance()
        // The policy list comes back in getPriveProtocolSuccessful, or in getPriveProtocolFailure,
        // which takes no action.
        getPresenter().getPriveProtocol("1")
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()

    }

    // Butter Knife routes taps on these three views here. The next button sends the existence
    // check only after checkInput passes.
    @OnClick(R.id.back_ivbtn, R.id.email_et_clear, R.id.next_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_ivbtn -> finish()
            R.id.email_et_clear -> email_et.setText("")
            R.id.next_btn -> if (checkInput()) {
                checkRegister()
            }
        }
    }

    private fun checkRegister() {
        val checkRegisterRequest = CheckRegisterRequest()
        checkRegisterRequest.account = email_et.text.toString()
        checkRegisterRequest.accountType = 1
        getPresenter().checkRegister(checkRegisterRequest)
    }

    // Checks run in order: empty email, email format, then the agreement checkbox. The first
    // failure shows its toast and returns, so an empty field never reaches the format check.
    private fun checkInput(): Boolean {
        if (StringUtils.isEmpty(email_et.text.toString())) {
            ToastUtil.showShortToast(R.string.commond_tf_eamil)
            return false
        }
        if (!StringUtils.isEmail(email_et.text.toString())) {
            ToastUtil.showShortToast(R.string.toast_error_eamil)
            return false
        }
        if (!user_protocol_check.isChecked) {
            ToastUtil.showShortToast(R.string.register_title2)
            return false
        }
        return true
    }

    override fun checkRegisterSuccess(data: CheckRegisterResponse?) {
        // A null response is ignored, as is one that arrives after the screen is finishing.
        // Only a non-existing account moves on.
        if (isFinishing || isDestroyed) return
        if (data != null) {
            if (data.isAccountExist) {
                ToastUtil.showShortToast(R.string.account_exists)
            } else {
                val intent = Intent(this, RegisterEmailVerificateActivity::class.java)
                val bundle = Bundle()
                // RegisterEmailVerificateActivity.initParmas reads this "email" extra as required
                // and uses it as the account for every later request.
                bundle.putString("email", email_et.text.toString())
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    override fun checkRegisterFail(msg: String) {

    }

    override fun getPriveProtocolSuccessful(data: List<PriveProtocolInfo>?) {
        // Only the first entry's URL is kept. A null or empty list leaves the current value in
        // place, which starts out empty.
        if (data != null && ListUtil.isNoEmpty(data)) {
            privateProtocolUrl = data[0].url
        }
    }

    override fun getPriveProtocolFailure(msg: String) {

    }
}
