/*
 * Builds the settings tab: it fills the user's avatar, name and email, shows a count of bound
 * devices, and opens sub-setting screens from a set of click targets. User info comes from
 * SettingPresenter when the network is up, with results returned through getUserInfoSuccessful or
 * getUserInfoFailure. Otherwise it comes from the LoginUtils cache, which a successful fetch also
 * refreshes. Logout runs behind a confirmation dialog, and on success it clears session state and
 * returns to login. The device count is recomputed each time the fragment is shown again.
 */
package com.brasavel.connect.setting.ui.fragment

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.goToLogin
import com.brasavel.connect.loadImageCircle
import com.brasavel.connect.login.entity.UserInfo
import com.brasavel.connect.setting.contract.SettingContract
import com.brasavel.connect.setting.presenter.SettingPresenter
import com.brasavel.connect.setting.ui.AboutActivity
import com.brasavel.connect.setting.ui.FeedbackActivity
import com.brasavel.connect.setting.ui.GoalSettingActivity
import com.brasavel.connect.setting.ui.PermissionSetActivity
import com.brasavel.connect.setting.ui.PersonInfoActivity
import com.brasavel.connect.setting.ui.UnitSettingActivity
import com.brasavel.connect.setting.ui.WeatherListActivity
import com.brasavel.connect.util.ButtonUtils
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.util.NetworkUtils
import com.werb.eventbus.Subscriber
import com.werb.eventbus.ThreadMode
import com.valrono.commonlib.base.BaseApplication
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.ScreenUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

/**
 * [Fragment] 设置页面
 *
 */
class SettingFragment : BaseFragment(), SettingContract.View {

    /**
     * Source of the bound-device list read by setDeviceNumber.
     */
    private val dataBaseUtil: DataBaseUtils = DataBaseUtils.getInstance()
    override fun initData() {
    }

    override fun getContentViewResId(): Int {
        return R.layout.fragment_setting
    }

    /**
     * Each call constructs a new SettingPresenter and attaches this view to it, so getUserInfo and
     * the logout dialog each work through a freshly attached presenter.
     */
    override fun getPresenter(): SettingPresenter {
        val presenter = SettingPresenter(requireActivity())
        presenter.attach(this)
        return presenter
    }

    /**
     * Runs the network-or-cache user lookup and the device count once the layout exists; both use
     * requireView, so they must not run before this point.
     */
    override fun initView(view: View) {
        requireView().findViewById<AppCompatTextView>(R.id.title_tv)
            .text = getResourcesString(R.string.tab_title3)
        requireView().findViewById<AppCompatImageView>(R.id.back_btn).visibility = View.GONE
        getUserInfo()
        setDeviceNumber()
    }

    /**
     * The text shown is list.size read after StringUtils.deleteStringListRepeat runs on the name
     * list, so any entries that call removes in place are not counted. An empty list shows "0".
     */
    private fun setDeviceNumber() {
        val devList = dataBaseUtil.getBindDeviceList()
        if (ListUtil.isNoEmpty(devList)) {
            val list = mutableListOf<String>()
            for (item in devList) {
                list.add(item.deviceName)
            }
            StringUtils.deleteStringListRepeat(list)
            requireView().findViewById<AppCompatTextView>(R.id.device_num_tv)
                .text = "${list.size}"
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.device_num_tv)
                .text = "0"
        }
        LogUtils.d("SettingFragment setDeviceNumber size = "+devList.size
        )
        LogUtils.d("SettingFragment setDeviceNumber devList = $devList")
    }

    /**
     * When the network is available, the result arrives later through the presenter callbacks
     * below. Otherwise the cached UserInfo is applied at once.
     */
    private fun getUserInfo() {
        if (NetworkUtils.getInstance(requireActivity()).isNetworkAvailable()) {
            LogUtils.d("SettingFragment getUserInfo hasNetworkCapability")
            getPresenter().getUserInfo()
        } else {
            LogUtils.d("SettingFragment getUserInfo LoginUtils.instance.getUserInfo()")
            setUserInfo(LoginUtils.getInstance().userInfo)
        }
    }

    @OnClick(
        R.id.app_stab_btn,
        R.id.about_btn,
        R.id.feedback_btn,
        R.id.unit_setting,
        R.id.goal_setting,
        R.id.weather_setting,
        R.id.exit_account_btn,
        R.id.weather_btn,
        R.id.person_info
    )
    /**
     * Repeated taps on the same view id within ButtonUtils' double-click window are dropped, so a
     * quick double tap does not start two copies of an activity. weather_setting is bound but does
     * nothing.
     */
    fun onClick(view: View) {
        if (ButtonUtils.isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.app_stab_btn -> startActivity(
                Intent(
                    requireActivity(),
                    PermissionSetActivity::class.java
                )
            )
            R.id.about_btn -> startActivity(Intent(activity, AboutActivity::class.java))
            R.id.feedback_btn -> startActivity(Intent(activity, FeedbackActivity::class.java))
            R.id.exit_account_btn -> showLogoutDialog()
            R.id.weather_btn -> startActivity(
                Intent(
                    requireActivity(),
                    WeatherListActivity::class.java
                )
            )
            R.id.person_info -> startActivity(Intent(activity, PersonInfoActivity::class.java))
            R.id.unit_setting -> startActivity(Intent(activity, UnitSettingActivity::class.java))
            R.id.goal_setting -> startActivity(Intent(activity, GoalSettingActivity::class.java))
            R.id.weather_setting -> {
            }
            else -> {
            }
        }
    }

    /**
     * Showing a hidden fragment does not rerun initView, so the device count is refreshed here in
     * case devices were bound or unbound meanwhile.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setDeviceNumber()
        }
    }

    /**
     * Name and email are only overwritten when non-empty, so a blank field keeps whatever text the
     * view already had. The avatar is loaded unconditionally.
     */
    private fun setUserInfo(userInfo: UserInfo) {
        val mineAvatar = requireView().findViewById<ImageView>(R.id.head_img)
        mineAvatar.loadImageCircle(userInfo.avatar)
        if (StringUtils.isNoEmpty(userInfo.nickname)) {
            requireView().findViewById<AppCompatTextView>(R.id.name_tv)
                .text = userInfo.nickname
        }
        if (StringUtils.isNoEmpty(userInfo.email)) {
            requireView().findViewById<AppCompatTextView>(R.id.email_tv)
                .text = userInfo.email
        }
    }


    /**
     * A null result leaves the views untouched. A non-null result is written to LoginUtils first,
     * so a later offline call to getUserInfo shows this newer data.
     */
    override fun getUserInfoSuccessful(userInfo: UserInfo?) {
        if (null != userInfo) {
            LoginUtils.getInstance().updateUserInfo(userInfo)
            setUserInfo(userInfo)
        }
    }

    /**
     * Falls back to the cached user, the same as the offline path.
     */
    override fun getUserInfoFailure(msg: String) {
        setUserInfo(LoginUtils.getInstance().userInfo)
    }

    override fun showLoading(isShow: Boolean, resId: Int) {
    }

    /**
     * Resets the Bluetooth sync and connect flags and removes the token and member id from
     * preferences. It then closes every activity before opening login, so that back navigation
     * cannot return to the logged-in screens.
     */
    override fun logoutSuccessful(data: Any) {
        BlueToothCode.synchronizing = false
        BlueToothCode.connecting = false
        ToastUtil.showShortToast(R.string.toast_success_logout)
        SharedPreferencesUtils.clear("access_token")
        SharedPreferencesUtils.clear("memberId")
        BaseApplication.getInstance()!!.closeAllActivitys()
        goToLogin(requireActivity())
    }

    /**
     * An empty message is ignored rather than shown as a blank toast.
     */
    override fun logoutFailure(msg: String) {
        if (StringUtils.isNoEmpty(msg)) {
            ToastUtil.showShortToast(msg)
        }
    }

    /**
     * EventBus subscriber on the main thread for "default_tag". The posted UserInfo is ignored,
     * and the lookup is rerun so the network result or the cache decides what is shown.
     */
    @Subscriber(tag = "default_tag", mode = ThreadMode.MAIN)
    fun refreshUserInfo(userInfo: UserInfo) {
        LogUtils.d("SettingFragment refreshUserInfo")
        getUserInfo()
    }

    /**
     * FRAGMENT_TAG is the tag string for this fragment, and getInstance returns a new instance on
     * every call.
     */
    companion object {
        const val FRAGMENT_TAG = "SettingFragment"
        fun getInstance(): SettingFragment {
            return SettingFragment()
        }
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch, so only the two buttons close
     * it.
     */
    private fun showLogoutDialog() {
        val alertDialogView = LayoutInflater.from(activity).inflate(R.layout.common_dialog_layout, null)
        val titleTv: AppCompatTextView = alertDialogView.findViewById<View>(R.id.dialog_title_tv) as AppCompatTextView
        val contentTv: AppCompatTextView =
            alertDialogView.findViewById<View>(R.id.dialog_content_tv) as AppCompatTextView
        val confirmBtn: AppCompatTextView =
            alertDialogView.findViewById<View>(R.id.confirm_btn) as AppCompatTextView
        val cancleBtn: AppCompatTextView =
            alertDialogView.findViewById<View>(R.id.cancel_btn) as AppCompatTextView
        val builder = AlertDialog.Builder(requireActivity(), R.style.dialog)
        builder.setView(alertDialogView)
        titleTv.text = getResourcesString(R.string.user_logout)
        titleTv.setTextColor(getResourcesColor(R.color.blue_007))
        contentTv.text = getResourcesString(R.string.alert_logout)
        confirmBtn.text = getResourcesString(R.string.commond_yes)
        confirmBtn.setBackgroundResource(R.drawable.btn_blue_shape)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Starts the logout and closes the dialog right away. The outcome comes back through
        // logoutSuccessful or logoutFailure.
        confirmBtn.setOnClickListener {
            getPresenter().logout()
            dialog.dismiss()
        }
        cancleBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        // The window attributes are adjusted after show(). The width is the screen width minus
        // dip2px(30). If 30dp converts to 90px at density 3, a 1080px screen gives a 990px dialog,
        // centred.
        val window = dialog.window!!
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(activity, 30f)
        dialog.window!!.attributes = layoutParams
    }
}
