/*
 * Shows a list of permission rows, each with a title, a tip and an on/off status, and lets the
 * user tap a row to open a related settings screen. initView builds the rows once through getData,
 * with each status read at that moment, and onResume calls refreshListStatus to check every row
 * again when the user comes back. Rows are identified only by their title string, so the click
 * handler, getData and refreshListStatus must all use the same string resources.
 * SpacesItemDecoration adds extra space above the first row and below the last one.
 */
package com.brasavel.connect.setting.ui

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.getBackPermissionStr
import com.brasavel.connect.getPermissionTopStr
import com.brasavel.connect.isFlavorBrasavelLive
import com.brasavel.connect.setting.adapter.PermissionAdapter
import com.brasavel.connect.setting.entity.PermissionInfo
import com.brasavel.connect.util.PermissionUtils
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

class PermissionSetActivity : BaseActivity() {

    /**
     * Assigned in initView and read by refreshListStatus from onResume. Because it is lateinit, it
     * throws if onResume runs before initView has set it.
     */
    private lateinit var permissionAdapter: PermissionAdapter

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.title_tv)
            .text = getResourcesString(R.string.permission_set)
        findViewById<AppCompatTextView>(R.id.top_tv)
            .text = getPermissionTopStr(this)

        // getData reads each permission's status at this moment. Any later change is picked up
        // only by refreshListStatus.
        val data = getData()
        permissionAdapter = PermissionAdapter(data)
        findViewById<RecyclerView>(R.id.permission_rv).layoutManager =
            LinearLayoutManager(this)
        // The decoration receives the row count now, which is 11 or 12 depending on whether the
        // install row was added. It keeps that number and does not follow later changes to the
        // adapter's list.
        findViewById<RecyclerView>(R.id.permission_rv).addItemDecoration(
            SpacesItemDecoration(
                permissionAdapter.data.size
            )
        )
        findViewById<RecyclerView>(R.id.permission_rv).adapter = permissionAdapter
        // Looks up the tapped row's title and compares it with each resource string in turn, and
        // the first equal branch opens its screen. Rows with no branch of their own, such as
        // location, camera or contacts, fall to else and open the same general settings page as
        // the background row.
        permissionAdapter.setOnItemClickListener { adapter, view, position ->
            val name = permissionAdapter.data[position].name
            when (name) {
                getResourcesString(R.string.permission_notification) -> {
                    PermissionUtils.openNotifacationPermission(this)
                }
                getResourcesString(R.string.permission_accessibility) -> {
                    PermissionUtils.openAccessibility(this)
                }
                getResourcesString(R.string.permission_notification_status) -> {
                    PermissionUtils.gotoSetNotification(this)
                }
                getResourcesString(R.string.permission_install) -> {
                    PermissionUtils.openInstallApp(this)
                }
                getResourcesString(R.string.permission_store) -> {
                    PermissionUtils.openAllFilePermission(this)
                }
                getResourcesString(R.string.permission_background) -> {
                    PermissionUtils.goToSetting(this)
                }
                else -> {
                    PermissionUtils.goToSetting(this)
                }
            }
        }
    }

    /**
     * Checks every status again each time the screen returns to the front. A permission granted in
     * a settings screen opened from a click therefore shows as on when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        refreshListStatus()
    }

    /**
     * Builds the rows in display order: ten fixed permission rows, then the install row only when
     * both conditions below hold, then the background row last. This gives 11 or 12 rows.
     */
    fun getData(): MutableList<PermissionInfo> {
        val list = arrayListOf<PermissionInfo>()
        list.add(
            PermissionInfo(
                getResourcesString(R.string.permission_notification),
                getResourcesString(R.string.permission_notification_tip),
                PermissionUtils.checkNotifySetting(this)
            )
        )
        list.add(
            PermissionInfo(
                getResourcesString(R.string.permission_notification_status),
                getResourcesString(R.string.permission_notification_status_tip),
                PermissionUtils.isNotificationEnabled(this)
            )
        )
        list.add(
            PermissionInfo(
                getResourcesString(R.string.permission_location),
                getResourcesString(R.string.permission_location_tip),
                PermissionUtils.checkLocationPermission()
            )
        )
        list.add(
            PermissionInfo(
                getResourcesString(R.string.permission_answer_phone),
                getResourcesString(R.string.permission_answer_phone_tip),
                PermissionUtils.checkPhoneStatusPermission()
            )
        )
        list.add(
            PermissionInfo(
                getResourcesString(R.string.permission_call_phone),
                getResourcesString(R.string.permission_call_phone_tip),
                PermissionUtils.checkCallPhonePermission()
            )
        )
        list.add(
            PermissionInfo(
                getResourcesString(R.string.permission_message),
                getResourcesString(R.string.permission_message_tip),
                PermissionUtils.checkReceiveSMSPermission()
            )
        )
        list.add(
            PermissionInfo(
                getResourcesString(R.string.permission_contact),
                getResourcesString(R.string.permission_contact_tip),
                PermissionUtils.checkContactPermission()
            )
        )
        list.add(
            PermissionInfo(
                getResourcesString(R.string.permission_call_log),
                getResourcesString
                    (R.string.permission_call_log_tip),
                PermissionUtils.checkCallLogPermission()
            )
        )
        list.add(
            PermissionInfo(
                getResourcesString(R.string.permission_camera),
                getResourcesString(R.string.permission_camera_tip),
                PermissionUtils.checkCameraPermission()
            )
        )
        list.add(
            PermissionInfo(
                getResourcesString(R.string.permission_store),
                getResourcesString(R.string.permission_store_tip),
                PermissionUtils.checkStoragePermission()
            )
        )
        // The install row appears only for this flavor and only on Android 8.0 (API 26) or newer.
        if (isFlavorBrasavelLive()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                list.add(
                    PermissionInfo(
                        getResourcesString(R.string.permission_install),
                        getResourcesString(R.string.permission_install_tip),
                        PermissionUtils.checkInstallPermission(this)
                    )
                )
            }
        }
        // Status is fixed to false, and refreshListStatus has no branch for this title, so it is
        // never checked again. This row also passes a fourth argument, the manually-set text,
        // which no other row uses.
        list.add(
            PermissionInfo(
                getResourcesString(R.string.permission_background),
                getBackPermissionStr(this),
                false,
                getResourcesString(R.string.permission_manually_set)
            )
        )
        return list
    }

    /**
     * Walks the adapter's rows in place, matches each title against the resource strings, and
     * overwrites isOpen with a fresh check. Titles without a branch keep their value. Every row is
     * then redrawn with notifyItemChanged, even when its status did not change.
     */
    fun refreshListStatus() {
        val count = permissionAdapter.data.size
        for (i in 0 until count) {
            val permissionInfo = permissionAdapter.data[i]
            val name = permissionInfo.name
            when (name) {
                getResourcesString(R.string.permission_notification) -> {
                    permissionInfo.isOpen = PermissionUtils.checkNotifySetting(this)
                    // Whenever notification access is found to be on, the listener service is
                    // toggled on again. This happens on every resume for as long as that access
                    // stays granted.
                    if (permissionInfo.isOpen) {
                        LogUtils.d("MainActivity initView toggleNotificationListenerService")
                        PermissionUtils.toggleNotificationListenerService(this, true)
                    }
                }
                getResourcesString(R.string.permission_notification_status) -> {
                    permissionInfo.isOpen = PermissionUtils.isNotificationEnabled(this)
                }
                getResourcesString(R.string.permission_accessibility) -> {
                    permissionInfo.isOpen = PermissionUtils.checkAccessService(this)
                }
                getResourcesString(R.string.permission_location) -> {
                    permissionInfo.isOpen = PermissionUtils.checkLocationPermission()
                }
                getResourcesString(R.string.permission_answer_phone) -> {
                    permissionInfo.isOpen = PermissionUtils.checkPhoneStatusPermission()
                }
                getResourcesString(R.string.permission_call_phone) -> {
                    permissionInfo.isOpen = PermissionUtils.checkCallPhonePermission()
                }
                getResourcesString(R.string.permission_message) -> {
                    permissionInfo.isOpen = PermissionUtils.checkReceiveSMSPermission()
                }
                getResourcesString(R.string.permission_contact)
                -> {
                    permissionInfo.isOpen = PermissionUtils.checkContactPermission()
                }
                getResourcesString(R.string.permission_call_log) -> {
                    permissionInfo.isOpen = PermissionUtils.checkCallLogPermission()
                }
                getResourcesString(R.string.permission_camera) -> {
                    permissionInfo.isOpen = PermissionUtils.checkCameraPermission()
                }
                getResourcesString(R.string.permission_store) -> {
                    permissionInfo.isOpen = PermissionUtils.checkStoragePermission()

                }
                getResourcesString(R.string.permission_install) -> {
                    permissionInfo.isOpen = PermissionUtils.checkInstallPermission(this)
                }
            }
            permissionAdapter.notifyItemChanged(i)
        }

    }

    /**
     * The annotation and the check below use the same numeric id. A click on any other view bound
     * to this method does nothing.
     */
    @OnClick(2131296409)
    fun onClick(view: View) {
        if (view.id == 2131296409) {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_permission_set
    }

    override fun getPresenter(): BasePresenter? {
        return null
    }

    /**
     * Adds spacing only at the two ends of the list, using the row count given at construction.
     * For example, with size 12, lastPosition is 11: row 0 gets an 8dp top inset, row 11 gets a
     * 15dp bottom inset, and rows 1 to 10 get none.
     */
    class SpacesItemDecoration(private val size: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // With no layout manager attached there is no position to read, so the offsets stay as
            // the superclass left them.
            val manager = parent.layoutManager ?: return
            // 获取item 位置
            val itemPosition = manager.getPosition(view)
            val lastPosition = size - 1
            // 如果是首个，设置顶部间距
            if (itemPosition == 0) {
                outRect.top = DensityUtils.dip2px(view.context, 8f)
            // 否则如果是最后一个，则设置其底部间隔
            } else if (lastPosition == itemPosition) {
                outRect.bottom = DensityUtils.dip2px(view.context, 15f)
            }
            StringUtils
        }
    }
}
