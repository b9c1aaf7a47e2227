/*
 * Binds saved DeviceInfo entries to the device list, showing a display name, connection status,
 * avatar and an optional remove icon. A row counts as the current device when its deviceName
 * equals the lastConnectMac from LoginUtils: it is drawn fully opaque and a tap opens settings,
 * while other rows are dimmed to half opacity and a tap asks to switch. An item's isEdit shows the
 * remove icon and suppresses both tap actions. All actions go through DeviceAdapterListener, set
 * with setDeviceAdapterListener.
 */
package com.brasavel.connect.device.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.device.entity.DeviceInfo
import com.brasavel.connect.util.ButtonUtils
import com.brasavel.connect.util.GlideUtils
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

class DeviceAdapter(data: MutableList<DeviceInfo>) : BaseQuickAdapter<DeviceInfo, BaseViewHolder>(R.layout.item_devices, data) {
    /**
     * lateinit, so a tap before setDeviceAdapterListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener :DeviceAdapterListener


    override fun convert(holder: BaseViewHolder, item: DeviceInfo) {

        // Nickname wins, then productName, else blank; for example an empty nickname with
        // productName set shows the productName.
        if (StringUtils.isNoEmpty(item.deviceNickname)) {
            holder.setText(R.id.nick_name_tv, item.deviceNickname!!)
        } else if (StringUtils.isNoEmpty(item.productName)) {
            holder.setText(R.id.nick_name_tv, item.productName)
        } else {
            holder.setText(R.id.nick_name_tv, "")
        }

        if (StringUtils.isNoEmpty(item.deviceName)) {
            holder.setText(R.id.device_declare_tv, item.deviceName!!)
        } else {
            holder.setText(R.id.device_declare_tv, "")
        }

        holder.setVisible(R.id.device_status_icon, true)
        holder.setVisible(R.id.device_status_tv, true)


        // The status icon and text both follow isConnected, independent of the lastConnectMac
        // match used for opacity below.
        holder.setImageResource(R.id.device_status_icon, if (item.isConnected) R
            .mipmap.blue_off_line else R.mipmap.gray_off_line)
        holder.setText(R.id.device_status_tv, if (item.isConnected) context.resources.getString
        (R.string
            .device_connected) else context.resources.getString(R.string.device_disconnect))


        // Read on every bind, so rows only change opacity when rebound after the stored MAC
        // changes.
        val connectMac = LoginUtils.getInstance().lastConnectMac

        LogUtils.d("DeviceAdapter connectMac = $connectMac")


        // the last connected device is shown fully opaque, the others dimmed
        holder.getView<ConstraintLayout>(R.id.device_lt).run {
            alpha = if (item.deviceName.equals(connectMac)) {
                LogUtils.d("DeviceAdapter item.deviceName = ${item.deviceName} , connectMac = $connectMac alpha = 1f")
                1f
            } else {
                LogUtils.d("DeviceAdapter item.deviceName = ${item.deviceName} , connectMac = $connectMac alpha = 0.5f")
                0.5f
            }
        }

        val watchImg = holder.getView<AppCompatImageView>(R.id.watch_img)
        GlideUtils.loadImage(context, item.deviceAvatar, watchImg, R.mipmap.watch_sw7, R.mipmap.watch_sw7)

        holder.setGone(R.id.remove_img, !item.isEdit)

        holder.itemView.setOnClickListener {
            // isFastDoubleClick filters rapid repeat taps by view id; the MAC is read again at tap
            // time instead of reusing connectMac from bind.
            if (!ButtonUtils.isFastDoubleClick(it.id)) {
                val macAddress = LoginUtils.getInstance().lastConnectMac
                // This condition and the next are mutually exclusive, so at most one listener call
                // fires per tap.
                if (!item.isEdit && item.deviceName != macAddress) {
                    listener.switchDevice(item, holder.adapterPosition)
                }

                if (!item.isEdit && item.deviceName == macAddress) {
                    listener.toDeviceSetting(item, holder.adapterPosition)
                }
            }
        }

        val removeImg = holder.getView<AppCompatImageView>(R.id.remove_img)
        // Remove taps skip the double-tap filter and the isEdit check; setGone above keeps the
        // icon hidden outside edit mode.
        removeImg.setOnClickListener {
            listener.removeDevice(item, holder.adapterPosition)
        }

    }


    fun setDeviceAdapterListener(listener:DeviceAdapterListener) {
        this.listener = listener
    }


    interface DeviceAdapterListener {

        fun switchDevice(item:DeviceInfo, position:Int)

        fun removeDevice(item:DeviceInfo, position:Int)

        fun toDeviceSetting(item: DeviceInfo, position: Int)
    }
}
