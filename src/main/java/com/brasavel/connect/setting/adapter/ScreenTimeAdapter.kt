/*
 * Shows a list of plain time strings, one per row, and passes taps with the row's current position
 * to the adapter's item-click listener.
 */
package com.brasavel.connect.setting.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.valrono.commonlib.util.StringUtils

class ScreenTimeAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sceen_time_layout, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        if (StringUtils.isNoEmpty(item)) {
            holder.setText(R.id.time_tv, item)
        }
        // The listener is attached on every bind and reads adapterPosition when tapped, so a
        // reused view reports its current row.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val onItemClickListener = getOnItemClickListener()
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(
                        this@ScreenTimeAdapter, v,
                        holder.adapterPosition
                    )
                }
            }
        })
    }
}
