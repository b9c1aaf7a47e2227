/*
 * Binds each ProduceDeviceType to an add-device row: loads its image through GlideUtils with the
 * same drawable as placeholder and error image, fills the name and description text, and forwards
 * row taps to the adapter's item click listener.
 */
package com.brasavel.connect.device.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.device.entity.ProduceDeviceType
import com.brasavel.connect.util.GlideUtils
import com.valrono.commonlib.util.StringUtils

class AddDeviceAdapter(data: MutableList<ProduceDeviceType>) : BaseQuickAdapter<ProduceDeviceType, BaseViewHolder>(R.layout.item_add_device, data) {

    override fun convert(holder: BaseViewHolder, item: ProduceDeviceType) {
        val watchImg = holder.getView<AppCompatImageView>(R.id.watch_img)
        GlideUtils.loadImage(context, item.imageUrl, watchImg, R.mipmap.watch_sw7, R.mipmap.watch_sw7)
        // Empty values are set to an empty string explicitly so a recycled row does not keep the
        // previous item's text.
        if (StringUtils.isNoEmpty(item.name)) {
            holder.setText(R.id.nick_name_tv, item.name!!)
        } else {
            holder.setText(R.id.nick_name_tv, "")
        }

        if (StringUtils.isNoEmpty(item.description)) {
            holder.setText(R.id.device_introduce_tv, item.description!!)
        } else {
            holder.setText(R.id.device_introduce_tv, "")
        }
        holder.itemView.setOnClickListener {
            // The listener is non-null-asserted, so one must be set before any row is tapped.
            getOnItemClickListener()!!.onItemClick(this, it, holder.adapterPosition)
        }
    }
}
