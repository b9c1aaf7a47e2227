/*
 * Lets the user enter an email, checks it locally, asks the presenter whether that account is
 * registered, and opens the verification screen with the email if it is. initView sets the title,
 * an email input filter and a clear-icon helper. A tap on the verify button runs checkInput, then
 * checkRegister. The presenter answers through this view's contract methods. The email is read
 * from the field again at navigation time, so the extra carries whatever the field shows then.
 */
package com.brasavel.connect.login.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.login.contract.ResetPasswordContract
import com.brasavel.connect.login.presenter.ResetPasswordPresenter
import com.brasavel.connect.login.request.CheckRegisterRequest
import com.brasavel.connect.login.response.CheckRegisterResponse
import com.valrono.commonlib.util.ClearTextListener
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

import kotlinx.android.synthetic.main.act_reset_password.*

/***
 * 重置密码界面
 */
class ResetPasswordActivity : BaseActivity(), ResetPasswordContract.View{
    override fun getLayoutId(): Int {
        return R.layout.act_reset_password
    }

    // Builds a presenter with this activity and attaches it as the view before returning it;
    // checkRegister calls this for each request.
    public override fun getPresenter(): ResetPasswordPresenter {
        val presenter = ResetPasswordPresenter(this)
        presenter.attach(this)
        return presenter
    }
    override fun initParmas(bundle: Bundle?) {
    }

    override fun initView() {
        (findViewById<View>(R.id.title_tv) as AppCompatTextView).text = resources.getString(R.string.resetPW_title1)
        StringUtils.setEmailFilter(email_et as AppCompatEditText)
        val clearTextListener = ClearTextListener(email_et as AppCompatEditText, email_et_clear as AppCompatImageView)
    }

    override fun initData() {

    }

    @OnClick(R.id.title_back, R.id.email_et_clear, R.id.verify_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.title_back -> finish()
            R.id.email_et_clear -> email_et.setText("")
            // The request is sent only when checkInput passes; a failed check has already shown
            // its own toast.
            R.id.verify_btn -> if (checkInput()) checkRegister()
        }
    }

    // The account is the current field text, sent with accountType 1.
    private fun checkRegister() {
        val request = CheckRegisterRequest()
        request.account = email_et.text.toString()
        request.accountType = 1
        getPresenter().checkRegister(request)
    }

    // Emptiness is checked before format, so a blank field shows the missing-email toast rather
    // than the format error; true only when both checks pass.
    private fun checkInput(): Boolean {
        if (StringUtils.isEmpty(email_et.text.toString())) {
            ToastUtil.showShortToast(R.string.commond_tf_eamil)
            return false
        } else if (!StringUtils.isEmail(email_et.text.toString())) {
            ToastUtil.showShortToast(R.string.toast_error_eamil)
            return false
        }

        return true
    }

    override fun checkRegisterSuccess(data: CheckRegisterResponse?) {
        // A null response, or one that arrives after the screen is finishing, stops here with no
        // toast and no navigation.
        if (isFinishing || isDestroyed) return
        if (data == null) return
        // For an existing account, the next screen gets the email under the key "email", which
        // ResetPasswordVerifyActivity.initParmas reads. This screen stays open underneath until
        // that screen closes it by name after a successful reset.
        if (data.isAccountExist) {
            val intent = Intent(this, ResetPasswordVerifyActivity::class.java)
            val bundle = Bundle()
            bundle.putString("email", email_et.text.toString())
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            ToastUtil.showShortToast(R.string.account_exists_empty)
        }
    }

    override fun checkRegisterFail(msg: String) {
    }

    // Maps the contract's (isShow, resId) order onto the base class's (resId, isShow) overload.
    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId, isShow)
    }
}
