/*
 * Shows one circular chip per weekday entry, blue when its isCheck is set and gray otherwise, and
 * reports taps to the adapter's item-click listener with the row's current position. The adapter
 * never changes isCheck itself, so the selection changes only when that listener updates the item
 * and refreshes the row.
 */
package com.brasavel.connect.setting.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.setting.entity.AlarmWeekInfo
import com.valrono.commonlib.util.StringUtils

class AlarmSetWeekAdapter(data: MutableList<AlarmWeekInfo>) :
    BaseQuickAdapter<AlarmWeekInfo, BaseViewHolder>(R.layout.item_alarm_setting_week, data) {

    override fun convert(holder: BaseViewHolder, item: AlarmWeekInfo) {
        if (StringUtils.isNoEmpty(item.content)) {
            holder.setText(R.id.week_tv, item.content)
        } else {
            // Set explicitly so a reused row does not show the text of the item it held before.
            holder.setText(R.id.week_tv, "")
        }

        if (item.isCheck) {
            holder.setTextColor(R.id.week_tv, ContextCompat.getColor(context, R.color.blue_007))
            holder.setBackgroundResource(R.id.week_tv, R.drawable.alarm_week_circle_blue)
        } else {
            holder.setTextColor(R.id.week_tv, ContextCompat.getColor(context, R.color.gray_70))
            holder.setBackgroundResource(R.id.week_tv, R.drawable.alarm_week_circle_gray)
        }
        // adapterPosition is read when the tap happens, not captured at bind time, so it follows
        // any move of the row since then.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val onItemClickListener = getOnItemClickListener()
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(
                        this@AlarmSetWeekAdapter, v,
                        holder.adapterPosition
                    )
                }
            }
        })
    }
}
