/*
 * Lists WeatherData entries by weatherName, one text view per row, and hands row taps to the
 * adapter's item-click listener.
 */
package com.brasavel.connect.setting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.setting.entity.WeatherData
import com.valrono.commonlib.util.StringUtils

class WeatherAdapter(data: MutableList<WeatherData>) :
    BaseQuickAdapter<WeatherData, BaseViewHolder>(R.layout.item_weather_layout, data) {

    override fun convert(holder: BaseViewHolder, item: WeatherData) {
        // An empty weatherName clears the text, so a recycled row shows nothing.
        if (StringUtils.isNoEmpty(item.weatherName)) {
            holder.setText(R.id.weather_tv, item.weatherName)
        } else {
            holder.setText(R.id.weather_tv, "")
        }
        // The position is read when the tap happens, not when the row was bound, so a row that has
        // moved reports where it is now; with no listener set, the tap does nothing.
        holder.itemView.setOnClickListener { v ->
            getOnItemClickListener()?.onItemClick(this, v, holder.adapterPosition)
        }
    }


}
