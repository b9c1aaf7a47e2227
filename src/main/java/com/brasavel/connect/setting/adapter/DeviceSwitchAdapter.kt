/*
 * Renders device feature rows with an icon, a name, an optional description and a switch. Flipping
 * the switch stores the new state in the DeviceSwitchInfo and rebinds the row. It then passes the
 * item and its current position to DeviceSwitchAdapterListener.openSwitch, if one is set.
 */
package com.brasavel.connect.setting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.setting.entity.DeviceSwitchInfo
import com.brasavel.connect.widget.SwitchButton
import com.valrono.commonlib.util.StringUtils

class DeviceSwitchAdapter(data: MutableList<DeviceSwitchInfo>) :
    BaseQuickAdapter<DeviceSwitchInfo, BaseViewHolder>(R.layout.item_switch_layout, data) {

    private var listener: DeviceSwitchAdapterListener? = null

    interface DeviceSwitchAdapterListener {
        fun openSwitch(item: DeviceSwitchInfo, position: Int)
    }

    override fun convert(holder: BaseViewHolder, item: DeviceSwitchInfo) {
        holder.setImageResource(R.id.switch_img, item.resId)
        val switchButton = holder.getView<SwitchButton>(R.id.switch_sb)
        if (StringUtils.isNoEmpty(item.name)) {
            holder.setText(R.id.switch_name_tv, item.name)
        } else {
            holder.setText(R.id.switch_name_tv, "")
        }

        // The description line is hidden when its text is empty and shown again otherwise, so a
        // reused row never keeps a stale visibility or text.
        if (StringUtils.isNoEmpty(item.introduce)) {
            holder.setGone(R.id.introduce_tv, false)
            holder.setText(R.id.introduce_tv, item.introduce)
        } else {
            holder.setGone(R.id.introduce_tv, true)
        }

        switchButton.setOncheck(item.isCheck)
        switchButton.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: SwitchButton, isChecked: Boolean) {
                // Updating the item before notifyItemChanged makes the rebind draw the new state
                // rather than the old one.
                item.isCheck = isChecked
                notifyItemChanged(holder.adapterPosition)
                listener?.openSwitch(item, holder.adapterPosition)
            }

        })
    }

    fun setDeviceSwitchAdapterListener(listener: DeviceSwitchAdapterListener) {
        this.listener = listener
    }

}
