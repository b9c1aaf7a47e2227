/*
 * Binds scanned BLE devices to list rows, showing name, address and a three-level signal icon, and
 * forwards row taps to the item click listener if one is set.
 */
package com.brasavel.connect.device.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.device.entity.BleDevices
import com.valrono.commonlib.util.StringUtils

class ConnectDeviceAdapter(data: MutableList<BleDevices>) : BaseQuickAdapter<BleDevices, BaseViewHolder>(R.layout.item_connect_device, data) {

    override fun convert(holder: BaseViewHolder, item: BleDevices) {
        if (StringUtils.isNoEmpty(item.name)) {
            // Blank text is set explicitly in the else branches so recycled rows drop the previous
            // device's values.
            holder.setText(R.id.dev_name_tv, item.name)
        } else {
            holder.setText(R.id.dev_name_tv, "")
        }

        if (StringUtils.isNoEmpty(item.address)) {
            holder.setText(R.id.mac_address_tv, item.address)
        } else {
            holder.setText(R.id.mac_address_tv, "")
        }
        // Bands by rssi: above -65 gives three bars, -80 through -65 two, below -80 one; for
        // example -65 shows two bars and -81 shows one.
        if (item.rssi > -65) {
            holder.setImageResource(R.id.rssi_img, R.mipmap.rssi_three)
        } else if (item.rssi in -80..-65) {
            holder.setImageResource(R.id.rssi_img, R.mipmap.rssi_two)
        } else {
            holder.setImageResource(R.id.rssi_img, R.mipmap.rssi_one)
        }
        holder.itemView.setOnClickListener {
            // With no listener set, taps do nothing.
            getOnItemClickListener()?.onItemClick(this, it, holder.adapterPosition)
        }
    }
}
