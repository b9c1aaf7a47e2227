/*
 * Renders each FeedbackDeviceInfo as a BlueCheckBox labelled with its name and MAC address in
 * brackets, and makes the list a single choice: a tap rewrites isCheck across all items, then
 * every row is redrawn from that state.
 */
package com.brasavel.connect.setting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.setting.entity.FeedbackDeviceInfo
import com.brasavel.connect.widget.BlueCheckBox

class SelectDeviceAdapter(data: MutableList<FeedbackDeviceInfo>) :
    BaseQuickAdapter<FeedbackDeviceInfo, BaseViewHolder>(R.layout.item_select_device, data) {

    override fun convert(holder: BaseViewHolder, item: FeedbackDeviceInfo) {
        holder.getView<BlueCheckBox>(R.id.check_box).also {
            it.setTextContent(item.deviceName+" ("+item.macAddress+")")
            it.setCheck(item.isCheck)
            it.setOnClickListener {
                data?.apply {
                    var index = 0
                    while (index < size) {
                        // Tapping row 1 of 3 yields false, true, false; a position of -1 (no
                        // position) leaves every item unchecked.
                        this[index].isCheck = index == holder.adapterPosition
                        ++index
                    }
                }
                notifyDataSetChanged()
            }
        }
    }
}
