/*
 * Shows and edits the rules for forwarding phone notifications to a connected watch: a master
 * switch, call and SMS switches, and a per-app list. The state lives in one NotificationStatusInfo
 * object. Every change mutates that object, writes the whole of it as JSON to SharedPreferences
 * under a key tied to the last connected device, and broadcasts "android.notification.update". The
 * call and SMS switches first check runtime permissions and may show a dialog that rolls the
 * switch back if permission is not granted. The app list is built on a background thread from the
 * stored per-package flags, and it is rebuilt when DeviceSettingUtils calls
 * queryPushMessageSuccess through the listener registered in initView and cleared in onDestroy.
 */
package com.brasavel.connect.setting.ui

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.callback.NotificationListener
import com.brasavel.connect.callback.RequestPermissionCallback
import com.brasavel.connect.device.utils.DeviceSettingUtils
import com.brasavel.connect.setting.adapter.NotificationSettingAdapter
import com.brasavel.connect.setting.entity.AppInfoBean
import com.brasavel.connect.setting.entity.NotificationStatusInfo
import com.brasavel.connect.util.AppNotificationUtils
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.util.PermissionUtils
import com.brasavel.connect.widget.SwitchButton
import com.yc.pedometer.utils.GetFunctionList
import com.yc.pedometer.utils.LogUtils
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.GsonUtil
import com.valrono.commonlib.util.SharedPreferencesUtils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.act_notification.*

class NotificationActivity : BaseActivity(), NotificationListener {
    // Replaced with a new instance every time the app list is delivered in onNext, so it must not
    // be read before the first load finishes.
    private lateinit var mAdapter: NotificationSettingAdapter
    // In-memory copy of the stored settings, assigned in initView; each switch handler changes it
    // and then persists the whole object, so fields not touched by a handler keep their loaded
    // values.
    private lateinit var notificationStatus: NotificationStatusInfo
    lateinit var deviceSettingUtils: DeviceSettingUtils
    // Set in initView and cleared by the first window focus change, so the sensitive-permission
    // dialog is offered at most once per initView.
    private var isFirstLoad = false
    // Suffix of the preferences key, so settings saved while one device was the last connected are
    // kept apart from another device's.
    private var macAddress = ""
    // Kept so a reload can remove the old decoration before adding a new one; without this,
    // offsets from every reload would stack.
    private var spacesDecoration: SpacesItemDecoration? = null


    override fun getLayoutId(): Int {
        return R.layout.act_notification
    }

    // Order matters: notificationStatus must be loaded before the switches are set from it, and
    // the app list load at the end reads its map.
    override fun initView() {
        isFirstLoad = true
        macAddress = LoginUtils.getInstance().lastConnectMac
        notificationStatus = AppNotificationUtils.getNotificationStatusInfo(this)
        deviceSettingUtils = DeviceSettingUtils.getInstance(this)
        deviceSettingUtils.setNotificationListener(this)
        title_tv.text = resources.getString(R.string.device_notification)
        notification_rv.layoutManager = LinearLayoutManager(this)
        notification_rv.isNestedScrollingEnabled = false

        if (!PermissionUtils.checkNotifySetting(this)) {
            PermissionUtils.openNotifacationPermission(this)
        }
        pushMessageDispaly = GetFunctionList.isSupportFunction_Fifth(this, 2048)
        moreForeign = GetFunctionList.isSupportFunction_Fifth(this, 2048)
        LogUtils.d("NotificationActivity pushMessageDispaly = $pushMessageDispaly moreForeign = $moreForeign")
        // The stored master flag decides both which sections are visible and the master switch
        // state; the call and SMS switches show their own stored flags.
        setEnabledNotification(notificationStatus.isEnabled)
        notification_sb.setOncheck(notificationStatus.isEnabled)
        phone_sb.setOncheck(notificationStatus.phoneSwitch)
        message_sb.setOncheck(notificationStatus.smsSwitch)

        // A checked switch means the user is turning forwarding off, which needs confirmation;
        // turning it on takes effect at once, showing the sections and persisting the flag.
        notification_sb.setOnClickListener {
            if (notification_sb.isCheck) {
                showCloseNotiDialog()
            } else {
                notification_sb.setOncheck(true)
                setEnabledNotification(true)
                setEnabledNotiToWatch(true)
            }
        }

        // Call and SMS switch changes are not persisted here; they go through the permission
        // checks, which decide whether the new value is stored.
        phone_sb.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: SwitchButton?, isChecked: Boolean) {
                openPhonePermission(isChecked)
            }

        })
        message_sb.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: SwitchButton?, isChecked: Boolean) {
                openSMSPermission(isChecked)
            }

        })

        setNotifacationList()
    }

    @OnClick(R.id.back_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_btn -> finish()
        }

    }

    private fun setEnabledNotification(open: Boolean) {
        if (open) {
            phone_message_lt.visibility = View.VISIBLE
            app_noti_lt.visibility = View.VISIBLE
            noti_open_tv.visibility = View.GONE
        } else {
            phone_message_lt.visibility = View.GONE
            app_noti_lt.visibility = View.GONE
            noti_open_tv.visibility = View.VISIBLE
        }

    }

    // Runs after the window first gains focus, so the dialog appears over a visible screen; any
    // one of the four call and SMS permissions missing is enough to show it.
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (isFirstLoad) {
            isFirstLoad = false
            if (!PermissionUtils.checkPhoneStatusPermission()
                || !PermissionUtils.checkCallLogPermission()
                || !PermissionUtils.checkCallPhonePermission()
                || !PermissionUtils.checkReceiveSMSPermission()
            ) {
                PermissionUtils.showSensitiveDialog(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this screen so later callbacks from the DeviceSettingUtils instance no longer
        // reach a destroyed activity.
        deviceSettingUtils.setNotificationListener(null)
    }

    // The dialog can't be dismissed by touch or back; only the confirm button turns the master
    // switch off, hides the sections and persists the change, while cancel leaves everything as it
    // was.
    fun showCloseNotiDialog() {

        val view = LayoutInflater.from(this)
            .inflate(R.layout.common_dialog_layout, null)
        val titleTv = view.findViewById<AppCompatTextView>(R.id.dialog_title_tv)
        val contentTv = view.findViewById<AppCompatTextView>(R.id.dialog_content_tv)
        val confirmBtn = view.findViewById<AppCompatTextView>(R.id.confirm_btn)
        val cancelBtn = view.findViewById<AppCompatTextView>(R.id.cancel_btn)
        val btnBuilder = AlertDialog.Builder(this, R.style.dialog)
        btnBuilder.setView(view)
        titleTv.visibility = View.GONE
        contentTv.text = getResourcesString(R.string.noti_dialog_close)
        confirmBtn.text = getResourcesString(R.string.commond_yes)
        confirmBtn.setBackgroundResource(R.drawable.btn_blue_shape)
        val dialog = btnBuilder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        confirmBtn.setOnClickListener {
            notification_sb.setOncheck(false)
            setEnabledNotification(false)
            setEnabledNotiToWatch(false)
            dialog.dismiss()
        }

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    // Needs phone state, call log and call phone permissions together. When all three are granted,
    // it stores the new call flag and tells the watch whether to handle calls: master on and
    // isCheck true sends true; master off sends false whatever isCheck is.
    fun openPhonePermission(isCheck: Boolean) {
        if (PermissionUtils.checkPhoneStatusPermission()
            && PermissionUtils.checkCallLogPermission()
            && PermissionUtils.checkCallPhonePermission()
        ) {
            setNotificationToWatch(true, isCheck)
            deviceSettingUtils.openCloseWatchBt(notification_sb.isCheck && isCheck)
        } else {
            showCallPhoneDialog(isCheck)
        }
    }

    // Asks for call permissions before the call switch can change.
    private fun showCallPhoneDialog(isCheck: Boolean) {

        val view = LayoutInflater.from(this)
            .inflate(R.layout.common_dialog_two, null)
        val titleTv = view.findViewById<AppCompatTextView>(R.id.dialog_title_tv)
        val contentTv = view.findViewById<AppCompatTextView>(R.id.dialog_content_tv)
        val confirmBtn = view.findViewById<AppCompatTextView>(R.id.confirm_btn)
        val cancelBtn = view.findViewById<AppCompatTextView>(R.id.cancel_btn)
        val btnBuilder = AlertDialog.Builder(this, R.style.dialog)
        btnBuilder.setView(view)
        titleTv.text = getResourcesString(R.string.permission_answer_phone)
        contentTv.text = getResourcesString(R.string.permission_answer_phone_tip)
        val dialog = btnBuilder.create()
        // Any dismissal, including cancel and the confirm path below, first puts the switch back
        // to the stored call flag, so a refused request leaves the switch matching the saved
        // state.
        dialog.setOnDismissListener { phone_sb.setOncheck(notificationStatus.phoneSwitch) }
        confirmBtn.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Dismissing first triggers the rollback above; a successful request then sets
                    // the switch to the requested value again.
                    dialog.dismiss()
                    // Only success is handled, so on refusal the switch keeps the rolled-back
                    // stored value.
                    PermissionUtils.requestPhonePermission(this@NotificationActivity, object : RequestPermissionCallback {
                        override fun requestSuccess() {
                            setNotificationToWatch(true, isCheck)
                            phone_sb.setOncheck(isCheck)
                            deviceSettingUtils
                                .openCloseWatchBt(notification_sb.isCheck && isCheck)
                        }
                    })
                }

            }
        )

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    // SMS forwarding needs only the receive SMS permission and, unlike the call switch, sends
    // nothing to the watch directly.
    fun openSMSPermission(isCheck: Boolean) {
        if (PermissionUtils.checkReceiveSMSPermission()) {
            setNotificationToWatch(false, isCheck)
        } else {
            showSMSDialog(isCheck)
        }
    }

    private fun showSMSDialog(isCheck: Boolean) {

        val view = LayoutInflater.from(this)
            .inflate(R.layout.common_dialog_two, null)
        val titleTv = view.findViewById<AppCompatTextView>(R.id.dialog_title_tv)
        val contentTv = view.findViewById<AppCompatTextView>(R.id.dialog_content_tv)
        val confirmBtn = view.findViewById<AppCompatTextView>(R.id.confirm_btn)
        val cancelBtn = view.findViewById<AppCompatTextView>(R.id.cancel_btn)
        val btnBuilder = AlertDialog.Builder(this, R.style.dialog)
        btnBuilder.setView(view)
        titleTv.text = getResourcesString(R.string.permission_message)
        contentTv.text = getResourcesString(R.string.permission_message_tip)
        val dialog = btnBuilder.create()
        // Same rollback as the call dialog: the switch returns to the stored SMS flag unless the
        // permission request later succeeds and sets it again.
        dialog.setOnDismissListener { message_sb.setOncheck(notificationStatus.smsSwitch) }
        confirmBtn.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    dialog.dismiss()
                    PermissionUtils.requestSMSPermission(this@NotificationActivity, object :
                        RequestPermissionCallback {
                        override fun requestSuccess() {
                            setNotificationToWatch(false, isCheck)
                            message_sb.setOncheck(isCheck)
                        }
                    })
                }

            }
        )

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


    // isPhone selects which flag check updates: true writes phoneSwitch, false writes smsSwitch.
    // The full object is then saved and the change is broadcast.
    fun setNotificationToWatch(isPhone: Boolean, check: Boolean) {
        if (isPhone) {
            notificationStatus.phoneSwitch = check
        } else {
            notificationStatus.smsSwitch = check
        }

        val info = GsonUtil.toJson(notificationStatus)
        // The key is "notification" followed directly by the device address with no separator, so
        // each device's settings sit under their own key.
        SharedPreferencesUtils.setParam(this, "notification" + macAddress, info)
        // The intent carries no extras; the new values exist only in the JSON just stored.
        sendBroadcast(Intent("android.notification.update"))
    }

    // Saves the master flag in the same stored object as the call, SMS and per-app flags.
    private fun setEnabledNotiToWatch(enabled: Boolean) {
        notificationStatus.isEnabled = enabled

        val info = GsonUtil.toJson(notificationStatus)
        SharedPreferencesUtils.setParam(this, "notification" + macAddress, info)
        sendBroadcast(Intent("android.notification.update"))
    }

    // Reads the system setting that lists enabled notification listener components and reports
    // true if this package name occurs anywhere in that text; a missing setting yields false.
    private fun notificationListenerEnable(): Boolean {
        var enable = false
        val packageName = this.packageName
        val flat = Settings.Secure.getString(this.contentResolver, "enabled_notification_listeners")
        if (flat != null) {
            enable = flat.contains(packageName)
        }
        return enable
    }

    private fun openNotifacationPermission() {
        if (!checkNotifySetting()) {
            val intent = Intent()
            // If no activity handles the app notification settings action, startActivity throws;
            // the catch reuses the same intent with the app details action as a fallback.
            try {

                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, applicationInfo.uid)

                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.putExtra("package", packageName)
                startActivity(intent)
            }

        }
    }


    private var moreForeign = false
    private var pushMessageDispaly = false

    // Builds the app list off the main thread and delivers it on the main thread.
    private fun setNotifacationList() {
        LogUtils.d("NotificationActivity setNotifacationList")
        // A copy of the per-package map is taken on the calling thread, so the background loop
        // reads a snapshot rather than the live map.
        val checkedMap = HashMap(notificationStatus.map)
        val observable =
            Observable.create(ObservableOnSubscribe<MutableList<AppInfoBean>> { e ->
                val list = AppNotificationUtils.getAPPList(this)
                val count = list.size
                for (i in 0 until count) {
                    val item = list[i]
                    // A package with no stored entry is shown unchecked; for example, an app
                    // installed after the last save starts with isCheck false.
                    val check = checkedMap[item.appPackageName] ?: false
                    item.isCheck = check
                }
                e.onNext(list)
                e.onComplete()
            })
        observable
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<MutableList<AppInfoBean>> {
                override fun onSubscribe(d: Disposable) {


                }

                // Each delivery swaps in a fresh adapter and a decoration sized to this list, so
                // the spacing rules use the current item count.
                override fun onNext(list: MutableList<AppInfoBean>) {
                    mAdapter = NotificationSettingAdapter(list)
                    spacesDecoration?.let { notification_rv.removeItemDecoration(it) }
                    notification_rv.addItemDecoration(SpacesItemDecoration(list.size).also { spacesDecoration = it })
                    notification_rv.adapter = mAdapter
                    mAdapter.setNotificationSettingAdapterListener(object :
                        NotificationSettingAdapter.NotificationSettingAdapterListener {
                        override fun setNotificationCheck(item: AppInfoBean, position: Int) {
                            // A toggle is saved only while the app may post notifications;
                            // otherwise the user is sent to grant that permission and nothing is
                            // stored.
                            if (PermissionUtils.checkNotifySetting(this@NotificationActivity)) {
                                setNotificationToWatch(item)
                            } else {
                                PermissionUtils.openNotifacationPermission(this@NotificationActivity)
                            }
                        }

                    })
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }

            })
    }


    // Entries are matched by display name: the one named like the call resource updates
    // phoneSwitch and also informs the watch, the one named like the message resource updates
    // smsSwitch, and every other entry is stored under its package name in the map.
    fun setNotificationToWatch(item: AppInfoBean) {
        when {
            item.appName == getResourcesString(R.string.noti_call) -> {
                notificationStatus.phoneSwitch = item.isCheck
                deviceSettingUtils.sendEndCallToBle(item.isCheck)
            }

            item.appName == getResourcesString(R.string.noti_message) -> {
                notificationStatus.smsSwitch = item.isCheck
            }
            else -> {
                notificationStatus.map[item.appPackageName] = item.isCheck
            }
        }
        val info = GsonUtil.toJson(notificationStatus)
        SharedPreferencesUtils.setParam(this, "notification" + macAddress, info)
        sendBroadcast(Intent("android.notification.update"))
    }

    /**
     * 是否已开启通知权限
     */
    private fun checkNotifySetting(): Boolean {
        val notification = NotificationManagerCompat.from(this!!)
        // Reports whether the user allows this app to post notifications at all, as opposed to
        // listener access.
        return notification.areNotificationsEnabled()
    }

    // The callback may arrive off the main thread, so the reload is posted to the UI thread, and
    // the reload then moves the list building to a background thread.
    override fun queryPushMessageSuccess() {
        LogUtils.d("NotificationActivity queryPushMessageSuccess")
        this@NotificationActivity.runOnUiThread { setNotifacationList() }
    }

    // Adds 16dp above the first row and 16dp below the last row. Size is the item count when it
    // was created; with size 1, position 0 takes the first branch, so a single row gets only top
    // spacing. Rows in between keep the default zero offsets.
    class SpacesItemDecoration(private var size: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = DensityUtils.dip2px(view.context, 16f)
                outRect.bottom = 0
            } else if (parent.getChildAdapterPosition(view) == size - 1) {
                outRect.top = 0
                outRect.bottom = DensityUtils.dip2px(view.context, 16f)
            }

        }

    }

    // This screen runs without a presenter.
    override fun getPresenter(): BasePresenter? {
        return null
    }

    // The watch Bluetooth completion callback causes no change on this screen.
    override fun setWatchBtComplete() {
    }

    override fun initData() {
    }

    override fun initParmas(parms: Bundle?) {
    }
}
