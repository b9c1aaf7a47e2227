/*
 * Binds a list of alarms to rows that show the time, an on/off icon, seven weekday chips and a
 * switch. Each bind in convert reads the AlarmInfo fields. Toggling the switch writes isCheck back
 * to that same object before the row is redrawn, so the list data and the row stay in step. Row
 * taps go to the adapter's item-click listener, while switch changes go to the separate
 * AlarmAdapterListener.
 */
package com.brasavel.connect.setting.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.database.entity.AlarmInfo
import com.brasavel.connect.widget.SwitchButton
import com.valrono.commonlib.util.StringUtils

class AlarmAdapter(data: MutableList<AlarmInfo>) :
    BaseQuickAdapter<AlarmInfo, BaseViewHolder>(R.layout.item_alarm_two, data) {

    /**
     * Stays null until setAlarmTwoAdapterListener is called; the safe call below then skips only
     * the callback, while the item state and the row still update.
     */
    private var listener: AlarmAdapterListener? = null

    interface AlarmAdapterListener {
        fun onCheckedChanged(item: AlarmInfo, position: Int)
    }

    override fun convert(holder: BaseViewHolder, item: AlarmInfo) {
        // Records on the item the position its row has at bind time.
        item.position = holder.adapterPosition
        if (StringUtils.isNoEmpty(item.time)) {
            holder.setText(R.id.alarm_time_tv, item.time)
        } else {
            // Cleared explicitly so a recycled row does not keep the previous alarm's time.
            holder.setText(R.id.alarm_time_tv, "")
        }
        // isCheck drives both the icon and the time color, so an alarm that is off shows gray in
        // both places.
        if (item.isCheck) {
            holder.setImageResource(R.id.alarm_img, R.mipmap.alarm_two_green)
            holder.setTextColor(R.id.alarm_time_tv, ContextCompat.getColor(context, R.color.blue_007))
        } else {
            holder.setImageResource(R.id.alarm_img, R.mipmap.alarm_two_gray)
            holder.setTextColor(R.id.alarm_time_tv, ContextCompat.getColor(context, R.color.gray_70))
        }
        // Each weekday chip is blue only when its own flag is set; for an alarm with isMon and
        // isFri true, mon_tv and fri_tv turn blue and the other five stay gray.
        holder.setBackgroundResource(
            R.id.sun_tv,
            if (item.isSun) R.drawable.alarm_week_blue else R.drawable.alarm_week_gray
        )
        holder.setBackgroundResource(
            R.id.mon_tv,
            if (item.isMon) R.drawable.alarm_week_blue else R.drawable.alarm_week_gray
        )
        holder.setBackgroundResource(
            R.id.tue_tv,
            if (item.isTue) R.drawable.alarm_week_blue else R.drawable.alarm_week_gray
        )
        holder.setBackgroundResource(
            R.id.wed_tv,
            if (item.isWed) R.drawable.alarm_week_blue else R.drawable.alarm_week_gray
        )
        holder.setBackgroundResource(
            R.id.thu_tv,
            if (item.isThu) R.drawable.alarm_week_blue else R.drawable.alarm_week_gray
        )
        holder.setBackgroundResource(
            R.id.fri_tv,
            if (item.isFri) R.drawable.alarm_week_blue else R.drawable.alarm_week_gray
        )
        holder.setBackgroundResource(
            R.id.sat_tv,
            if (item.isSat) R.drawable.alarm_week_blue else R.drawable.alarm_week_gray
        )
        val switchButton = holder.getView<SwitchButton>(R.id.alarm_sb)
        switchButton.setOncheck(item.isCheck)
        switchButton.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: SwitchButton, isChecked: Boolean) {
                // The new state is stored in the item first, so the rebind triggered by
                // notifyItemChanged draws the matching icon and color, and the listener receives
                // the updated item.
                item.isCheck = isChecked
                notifyItemChanged(holder.adapterPosition)
                listener?.onCheckedChanged(item, holder.adapterPosition)
            }
        })
        holder.itemView.setOnClickListener {
            // adapterPosition is read when the tap happens, so it reflects the row's current place
            // rather than the one it had at bind time.
            getOnItemClickListener()?.onItemClick(this@AlarmAdapter, it, holder.adapterPosition)
        }
    }

    fun setAlarmTwoAdapterListener(listener: AlarmAdapterListener){
        this.listener = listener
    }

}
