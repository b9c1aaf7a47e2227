/*
 * Shows the user's bound devices in a two-column grid and lets them toggle edit mode, switch the
 * active device, unbind one, or open the settings and add-device screens. initView wires the
 * adapter, registers this fragment for connection status, and asks the presenter for the list. The
 * presenter's success callback saves the list to the database on a worker thread before filling
 * the adapter. The failure callback falls back to the list cached in the database. The adapter's
 * data list is shared state: its isEdit and isConnected flags are changed by the edit button,
 * dialogs, event subscribers and connection callbacks, while LoginUtils holds the last connected
 * mac and device id that decide which row counts as connected.
 */
package com.brasavel.connect.device.ui.fragment

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.brasavel.connect.firstWatchDevice
import com.brasavel.connect.R
import com.brasavel.connect.activity.entity.DeviceTokenInfo
import com.brasavel.connect.activity.event.BlueToothCloseEvent
import com.brasavel.connect.base.BaseFragment
import com.brasavel.connect.callback.BlueToothICallback
import com.brasavel.connect.callback.BluetoothConnectStatusCallback
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.database.model.BindDeviceModel
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.device.adapter.DeviceAdapter
import com.brasavel.connect.device.contract.DevicesContract
import com.brasavel.connect.device.entity.DeviceInfo
import com.brasavel.connect.device.event.ModifyDeviceEvent
import com.brasavel.connect.device.event.RefreshDeviceEvent
import com.brasavel.connect.device.event.SwitchDeviceEvent
import com.brasavel.connect.device.event.UnBindDeviceEvent
import com.brasavel.connect.device.presenter.DevicesPresenter
import com.brasavel.connect.device.ui.AddDeviceActivity
import com.brasavel.connect.device.ui.DeviceSettingActivity
import com.brasavel.connect.device.utils.BluethoothScanUtils
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.util.LoginUtils
import com.werb.eventbus.EventBus
import com.werb.eventbus.Subscriber
import com.werb.eventbus.ThreadMode
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.ScreenUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

/**
 * Acts as the presenter's view and as the connection-status listener, registered in initView under
 * its simple class name.
 */
class DevicesFragment : BaseFragment(), DevicesContract.View, BluetoothConnectStatusCallback {
    companion object {
        const val FRAGMENT_TAG = "DeviceFragment"

        fun getInstance(): DevicesFragment {
            return DevicesFragment()
        }
    }

    /**
     * Main-looper handler through which worker threads and connection callbacks reach the views.
     * It is null before initView and after onDestroyView, so every handle?.post made outside that
     * window does nothing.
     */
    private var handle: Handler? = null
    /**
     * Values read from getLastConnectMac are compared with DeviceInfo.deviceName throughout this
     * class, so deviceName is the field that plays the address role here.
     */
    private var macAddress: String? = ""
    private var deviceId: String? = ""
    private var healthPlanInfo: HealthPlanInfo? = null
    private var bindDeviceModel: BindDeviceModel? = null
    private var productKey: String? = ""
    private var deviceToken: String? = ""
    /**
     * Database helper holding the cached bound-device list. The list callbacks call it from worker
     * threads.
     */
    private var dataBaseUtil = DataBaseUtils.getInstance()
    private lateinit var deviceAdapter: DeviceAdapter
    /**
     * Item chosen in the delete dialog, kept until unbindDeviceSuccessful. That callback uses this
     * field rather than its own argument, and finds the row by equality through indexOf.
     */
    private var unBindDevice: DeviceInfo? = null
    private lateinit var bluethoothScanUtils: BluethoothScanUtils

    override fun getContentViewResId(): Int = R.layout.fragment_devices

    /**
     * Each call builds a new presenter and attaches this view to it, so getDeviceList and
     * unBindDevice each work through their own presenter instance.
     */
    override fun getPresenter(): DevicesPresenter {
        val devicesPresenter = DevicesPresenter(requireActivity())
        devicesPresenter.attach(this)
        return devicesPresenter
    }

    override fun initServiceComplete() {
    }

    /**
     * The handler is created before getDeviceList so that the list callbacks have a way back to
     * the main thread. The adapter is assigned before setViewVisibility because that method reads
     * deviceAdapter.data.
     */
    override fun initView(view: View) {
        handle = Handler(requireActivity().mainLooper)
        macAddress = LoginUtils.getInstance().getLastConnectMac()
        deviceId = LoginUtils.getInstance().getLastDeviceId()
        bluethoothScanUtils = BluethoothScanUtils(requireActivity())
        BlueToothICallback.getInstance().setBluetoothConnectStatusCallback(DevicesFragment::class.java.simpleName, this)
        requireView().findViewById<AppCompatImageView>(R.id.back_btn).visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.title_tv).text =
            getResourcesString(R.string.tab_title2)
        requireView().findViewById<AppCompatTextView>(R.id.right_btn).text =
            getResourcesString(R.string.commond_edit)
        bindDeviceModel = BindDeviceModel.getInstance()
        // Starts empty, so the first setViewVisibility shows the empty state until the list
        // arrives.
        deviceAdapter = DeviceAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.device_rv).layoutManager =
            GridLayoutManager(activity, 2)
        requireView().findViewById<RecyclerView>(R.id.device_rv).addItemDecoration(
            SpacesItemDecoration()
        )
        requireView().findViewById<RecyclerView>(R.id.device_rv).adapter = deviceAdapter
        setViewVisibility()
        // Edit toggle. It is refused while syncing or connecting, so the flags cannot change
        // mid-operation.
        requireView().findViewById<AppCompatTextView>(R.id.right_btn).setOnClickListener {
            if (BlueToothCode.isSynchronizing()) {
                ToastUtil.showShortToast(R.string.isSync)
                return@setOnClickListener
            }

            if (BlueToothCode.isConnecting()) {
                ToastUtil.showShortToast(R.string.connecting_tip)
                return@setOnClickListener
            }

            // Each row's flag is flipped on its own. Every path that changes isEdit sets all rows
            // alike, so the rows stay in step and data[0] stands for all of them.
            for (i in 0..deviceAdapter.data.size - 1) {
                deviceAdapter.data[i].isEdit = !deviceAdapter.data[i].isEdit
            }
            deviceAdapter.notifyDataSetChanged()
            // setViewVisibility hides this button whenever the list is empty, which is what keeps
            // data[0] reachable here. In edit mode the button reads done in blue on the finish
            // shape, and the add button is hidden.
            requireView().findViewById<AppCompatTextView>(R.id.right_btn).text = if (deviceAdapter.data[0].isEdit) getResourcesString(
                    R.string.commond_done
                ) else getResourcesString(R.string.commond_edit)
            requireView().findViewById<AppCompatTextView>(R.id.right_btn).setTextColor(
                if (deviceAdapter.data[0].isEdit) getResourcesColor(R.color.blue_007) else getResourcesColor(
                    R.color.white
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.right_btn).setBackgroundResource(
                if (deviceAdapter.data[0].isEdit) R.drawable.finish_btn_circle_corner else R.drawable.edit_btn_circle_corner
            )
            requireView().findViewById<AppCompatImageView>(R.id.add_device_btn).visibility =
                if (deviceAdapter.data[0].isEdit) View.GONE else View.VISIBLE
        }
        deviceAdapter.setDeviceAdapterListener(object : DeviceAdapter.DeviceAdapterListener {
            override fun toDeviceSetting(item: DeviceInfo, position: Int) {
                val bundle = Bundle()
                // The whole item goes to DeviceSettingActivity as a Serializable extra under
                // "device_info".
                bundle.putSerializable("device_info", item)
                val intent = Intent(activity, DeviceSettingActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            override fun switchDevice(item: DeviceInfo, position: Int) {
                showSwitchDialog(item)
            }

            override fun removeDevice(item: DeviceInfo, position: Int) {
                showDeleteDialog(item)
            }
        });
        getDeviceList()
    }

    override fun initData() {
    }

    /**
     * The result arrives asynchronously in getDeviceListSuccessful or getDeviceListFailure.
     */
    private fun getDeviceList() {
        getPresenter().getDeviceList()
    }

    private fun unBindDevice(deviceId: String) {
        getPresenter().unbindDevice(deviceId)
    }

    /**
     * A non-cancelable confirmation dialog. Only the confirm button leads to an unbind request.
     */
    fun showDeleteDialog(item: DeviceInfo) {
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.common_dialog_layout, null)
        val titleTv = dialogView.findViewById<AppCompatTextView>(R.id.dialog_title_tv)
        val contentTv = dialogView.findViewById<AppCompatTextView>(R.id.dialog_content_tv)
        val confirmBtn = dialogView.findViewById<AppCompatTextView>(R.id.confirm_btn)
        val cancelBtn = dialogView.findViewById<AppCompatTextView>(R.id.cancel_btn)
        val builder = AlertDialog.Builder(requireContext(), R.style.dialog)
        builder.setView(dialogView)

        titleTv.text = getResourcesString(R.string.commond_attention)
        titleTv.setTextColor(getResourcesColor(R.color.red_e20))
        contentTv.text = getResourcesString(R.string.alert_deleteDevice)
        confirmBtn.text = getResourcesString(R.string.commond_delete)
        confirmBtn.setBackgroundResource(R.drawable.btn_red_shape)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        confirmBtn.setOnClickListener {
            // A disconnect happens only when the item is the remembered device and a device is
            // connected. The disconnect is marked as user-initiated before it starts.
            if (LoginUtils.getInstance().getLastConnectMac() == item.deviceName && BlueToothCode.isDeviceConnect()) {
                BlueToothCode.setClickDisConnect(true)
                bluethoothScanUtils.disConnect()
            }

            // Must be stored before the request so the success callback knows which row to remove.
            unBindDevice = item
            unBindDevice(item.deviceId)
            dialog.dismiss()
        }

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

        // Window attributes are changed after show(). For example, if dip2px turns 36 into 108 px,
        // a 1080 px screen gives a 972 px wide dialog.
        val layoutParams: WindowManager.LayoutParams = dialog.window!!.attributes
        layoutParams.width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(requireActivity(), 36f)
        dialog.window!!.attributes = layoutParams
    }

    /**
     * Confirming while a sync runs only shows a toast and leaves the dialog open. Otherwise the
     * dialog closes, and the switch and user-disconnect flags are set before the new mac and id
     * are saved.
     */
    fun showSwitchDialog(item: DeviceInfo) {
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.common_dialog_layout, null)
        val titleTv = dialogView.findViewById<AppCompatTextView>(R.id.dialog_title_tv)
        val contentTv = dialogView.findViewById<AppCompatTextView>(R.id.dialog_content_tv)
        val confirmBtn = dialogView.findViewById<AppCompatTextView>(R.id.confirm_btn)
        val cancelBtn = dialogView.findViewById<AppCompatTextView>(R.id.cancel_btn)
        val builder = AlertDialog.Builder(requireContext(), R.style.dialog);
        builder.setView(dialogView)

        titleTv.text = getResourcesString(R.string.device_switchDevice)
        titleTv.setTextColor(getResourcesColor(R.color.blue_007))
        contentTv.text = getResourcesString(R.string.alert_swtichDevice)
        confirmBtn.text = getResourcesString(R.string.commond_yes)
        confirmBtn.setBackgroundResource(R.drawable.btn_blue_shape)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        confirmBtn.setOnClickListener {
            if (BlueToothCode.isSynchronizing()) {
                ToastUtil.showShortToast(R.string.isSync)
                return@setOnClickListener
            }

            dialog.dismiss()

            BlueToothCode.setSwitchDevice(true)
            BlueToothCode.setClickDisConnect(true)

            macAddress = item.deviceName
            deviceId = item.deviceId
            // Throws if the chosen item has a null deviceName or deviceId.
            LoginUtils.getInstance().saveLastConnectMac(macAddress!!)
            LoginUtils.getInstance().saveLastDeviceId(deviceId!!)
            // Every row is shown as disconnected until connected() marks the matching row again.
            for (i in 0..deviceAdapter.data.size - 1) {
                deviceAdapter.data[i].isConnected = false
            }
            deviceAdapter.notifyDataSetChanged()
            EventBus.post(SwitchDeviceEvent())
        }

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        val layoutParams: WindowManager.LayoutParams = dialog.window!!.attributes
        layoutParams.width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(requireActivity(), 36f)
        dialog.window!!.attributes = layoutParams;
    }


    /**
     * Syncs the empty state and the edit button with the adapter. An empty list hides the grid and
     * the edit button and shows the empty label and the add button. Otherwise the button's text,
     * colour and shape follow data[0].isEdit.
     */
    private fun setViewVisibility() {
        if (ListUtil.isEmpty(deviceAdapter.data)) {
            requireView().findViewById<RecyclerView>(R.id.device_rv).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.empty_lt).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.right_btn).visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.add_device_btn).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.device_rv).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.empty_lt).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.right_btn).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.right_btn).text = if (deviceAdapter.data[0].isEdit) getResourcesString(
                    R.string.commond_done
                ) else getResourcesString(R.string.commond_edit)
            requireView().findViewById<AppCompatTextView>(R.id.right_btn).setTextColor(
                if (deviceAdapter.data[0].isEdit) getResourcesColor(R.color.blue_007) else getResourcesColor(
                    R.color.white
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.right_btn).setBackgroundResource(
                if (deviceAdapter.data[0].isEdit) R.drawable.finish_btn_circle_corner else R.drawable.edit_btn_circle_corner
            )
            requireView().findViewById<AppCompatImageView>(R.id.add_device_btn).visibility =
                if (deviceAdapter.data[0].isEdit) View.GONE else View.VISIBLE
        }
    }

    /**
     * Bound by ButterKnife. While a sync runs, the add screen is not opened and a toast is shown
     * instead.
     */
    @OnClick(R.id.add_device_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.add_device_btn -> {
                if (BlueToothCode.isSynchronizing()) {
                    ToastUtil.showShortToast(getResourcesString(R.string.isSync))
                } else {
                    startActivity(Intent(activity, AddDeviceActivity::class.java))
                }
            }
        }
    }

    /**
     * Reacts to the Bluetooth-closed event by clearing every connected flag.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "default_tag")
    fun closeBlueTooth(
            event: BlueToothCloseEvent
    ) {
        disConnect()
    }

    /**
     * The posted DeviceInfo itself is the event. The new row is appended with all rows shown as
     * disconnected, then getDeviceList reloads from the server, and that result replaces the
     * adapter contents again.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "default_tag")
    fun addNewDevice(
            event: DeviceInfo
    ) {
        for (i in 0..deviceAdapter.data.size - 1) {
            deviceAdapter.data[i].isConnected = false
        }

        deviceAdapter.addData(event)
        deviceAdapter.notifyDataSetChanged()
        EventBus.post(RefreshDeviceEvent())
        getDeviceList()
    }

    /**
     * Only the first row with the same deviceName gets the new nickname, and only that row is
     * redrawn. deviceInfo!! is evaluated only when the list has rows, and throws if the event
     * carries null.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "default_tag")
    fun modifyDeviceName(
            event: ModifyDeviceEvent
    ) {
        val deviceInfo = event.deviceInfo
        for (i in 0..deviceAdapter.data.size - 1) {
            if (deviceAdapter.data[i].deviceName == deviceInfo!!.deviceName) {
                deviceAdapter.data[i].deviceNickname = deviceInfo.deviceNickname
                deviceAdapter.notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * A null list makes find return null, so no row is marked connected.
     */
    override fun getDeviceListSuccessful(list: MutableList<DeviceInfo>?) {
        showLoading(false, 0)

        // The database write runs off the main thread. The adapter update is posted afterwards, so
        // it runs after the save, and it is dropped if the view is already gone.
        Thread {
            dataBaseUtil.saveBindDevice(list)
            handle?.post {
                // The remembered device is marked connected according to the live Bluetooth state,
                // and its mac is saved again.
                val lastMac = LoginUtils.getInstance().getLastConnectMac()
                val deviceInfo = list?.find { it.deviceName == lastMac }
                deviceInfo?.let {
                    it.isConnected = BlueToothCode.isDeviceConnect()
                    LoginUtils.getInstance().saveLastConnectMac(it.deviceName)
                }
                deviceAdapter.data.clear()
                deviceAdapter.setList(list)
                setViewVisibility()
            }
        }.start()
    }

    /**
     * Falls back to the cached database list. The handler runs posts in order, so the clear always
     * runs before the addData and setViewVisibility posted later in this thread.
     */
    override fun getDeviceListFailure(msg: String) {
        showLoading(false, 0)

        Thread {
            handle?.post {
                deviceAdapter.data.clear()
                deviceAdapter.notifyDataSetChanged()
            }
            // The cached entries are read and their flags set on the worker thread, before being
            // handed to the main thread.
            val list = dataBaseUtil.getBindDeviceList()
            val lastDeviceName = LoginUtils.getInstance().getLastConnectMac()
            if (ListUtil.isNoEmpty(list)) {
                // With a remembered mac, only the matching entry gets the connection state. With
                // none, the entry returned by firstWatchDevice is chosen, and its mac is saved so
                // later callbacks treat it as the remembered device.
                if (StringUtils.isNoEmpty(lastDeviceName)) {
                    for (deviceInfo in list) {
                        if (deviceInfo.deviceName == lastDeviceName) {
                            deviceInfo.isConnected = BlueToothCode.isDeviceConnect()
                        }
                    }
                } else {
                    val deviceInfo = list.firstWatchDevice()
                    deviceInfo?.let {
                        it.isConnected = BlueToothCode.isDeviceConnect()
                        LoginUtils.getInstance().saveLastConnectMac(it.deviceName)
                    }
                }
                handle?.post {
                    deviceAdapter.addData(list)
                }
            } else {
                handle?.post {
                    deviceAdapter.notifyDataSetChanged()
                }
            }
            handle?.post {
                setViewVisibility()
            }
        }.start()
    }

    override fun getHealthPlanSuccessful(healthPlanInfo: HealthPlanInfo?) {
        this.healthPlanInfo = healthPlanInfo
    }

    override fun getHealthPlanFailure(msg: String) {
    }

    override fun getDeviceTokenSuccessful(data: DeviceTokenInfo?) {
        if (data != null) {
            productKey = data.productKey
            deviceToken = data.deviceToken
        }
    }

    override fun getDeviceTokenFailure(msg: String) {
    }

    /**
     * The data argument is ignored, and nothing happens if unBindDevice is null. For example, with
     * rows [A, B], unbinding A while nothing is connected removes A, saves B as the remembered
     * device, sets the switch flag, and posts the event with A's name. Unbinding the only row
     * instead clears the saved mac, device id and spec id, and posts an empty mac.
     */
    override fun unbindDeviceSuccessful(data: DeviceInfo?) {
        unBindDevice?.run {
            dataBaseUtil.unBindDevice(deviceName)
            val devices = deviceAdapter.data
            // -1 means the row is no longer shown, for example after a reload. In that case only
            // the database entry is removed.
            val pos = devices.indexOf(this)
            if (pos != -1) {
                devices.remove(this)
                deviceAdapter.notifyItemRemoved(pos)
            }
            // The event's macAddress tells listeners which device went away, or "" when none
            // remain.
            var unbindDeviceEvent = UnBindDeviceEvent()
            if (ListUtil.isNoEmpty(deviceAdapter.data)) {
                if (!BlueToothCode.isDeviceConnect()) {
                    BlueToothCode.setSwitchDevice(true)
                    val deviceInfo = deviceAdapter.data[0]
                    LoginUtils.getInstance().saveLastConnectMac(deviceInfo.deviceName)
                    LoginUtils.getInstance().saveLastDeviceId(deviceInfo.deviceId)
                    deviceAdapter.notifyDataSetChanged()
                }
                unbindDeviceEvent.macAddress = deviceName
                LogUtils.d("DevicesFragment unbindDeviceSuccessful 解绑 macAddress = " + deviceName)
            } else {
                LoginUtils.getInstance().clearLastConnectMac()
                LoginUtils.getInstance().clearLastDeviceId()
                LoginUtils.getInstance().clearLastSpecId()
                unbindDeviceEvent.macAddress = ""
            }
            EventBus.post(unbindDeviceEvent)
            setViewVisibility()
        }
    }

    override fun unbindDeviceFailure(msg: String) {
    }

    /**
     * Bridges the contract's (isShow, resId) order to the base class's (resId, isShow).
     */
    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId, isShow)
    }

    /**
     * Nulling handle makes later handle?.post calls skip. Runnables that were already queued are
     * not removed by this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handle = null
    }

    /**
     * Connection callbacks may arrive off the main thread, so the flag reset is posted to the
     * handler.
     */
    override fun disConnect() {
        LogUtils.d("DevicesFragment disConnect")
        handle?.post {
            for (i in 0..deviceAdapter.data.size - 1) {
                deviceAdapter.data[i].isConnected = false
            }
            deviceAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Re-reads the remembered mac, marks only the matching row connected, and leaves edit mode on
     * every row. setViewVisibility then restores the button to its edit look.
     */
    override fun connected() {
        LogUtils.d("DevicesFragment connected")
        handle?.post {
            macAddress = LoginUtils.getInstance().getLastConnectMac()
            for (i in 0..deviceAdapter.data.size - 1) {
                val data = deviceAdapter.data[i]
                data.isEdit = false
                data.isConnected = data.deviceName == macAddress
                deviceAdapter.notifyItemChanged(i)
            }
            setViewVisibility()
        }
    }

    /**
     * When hidden, edit mode is dropped and the button and add icon are reset directly. When shown
     * again, nothing is changed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            for (i in 0..deviceAdapter.data.size - 1) {
                deviceAdapter.data[i].isEdit = false
            }
            deviceAdapter.notifyDataSetChanged()
            requireView().findViewById<AppCompatTextView>(R.id.right_btn).text = getResourcesString(R.string.commond_edit)
            requireView().findViewById<AppCompatTextView>(R.id.right_btn).setTextColor(getResourcesColor(R.color.white))
            requireView().findViewById<AppCompatTextView>(R.id.right_btn).setBackgroundResource(R.drawable.edit_btn_circle_corner)
            requireView().findViewById<AppCompatImageView>(R.id.add_device_btn).visibility = View.VISIBLE
        }
    }

    /**
     * Sets spacing for a two-column GridLayoutManager, where adapter positions alternate left and
     * right.
     */
    class SpacesItemDecoration : RecyclerView.ItemDecoration() {
        //双列布局
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Positions 0 and 1 form the first row and get 4 dp of top space. All later rows get 2
            // dp.
            if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
                outRect.top = DensityUtils.dip2px(view.context, 4f)
            } else {
                outRect.top = DensityUtils.dip2px(view.context, 2f)
            }

            // Even positions take 18 dp on the left and odd positions take 4 dp on the right.
            // NO_POSITION (-1) gives -1 % 2 == -1 in Kotlin, so a detached view is spaced as a
            // right-column item.
            if (parent.getChildAdapterPosition(view) % 2 == 0) { // 如果是左边的view
                outRect.left = DensityUtils.dip2px(view.context, 18f)
                outRect.right = 0
            } else {
                outRect.left = 0
                outRect.right = DensityUtils.dip2px(view.context, 4f)
            }
        }
    }
}
