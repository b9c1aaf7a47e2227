/*
 * Lists menu strings in a drop-down and routes each row tap to the adapter's own item click
 * listener with the row's current position.
 */
package com.brasavel.connect.activity.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.valrono.commonlib.util.StringUtils

class DownPullMenuAdapter(data: MutableList<String?>?) :
    BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_sport_down_menu, data) {
    override fun convert(holder: BaseViewHolder, item: String?) {
        // Empty or null entries skip setText, so a recycled row keeps its previous text.
        if (StringUtils.isNoEmpty(item)) {
            holder.setText(R.id.menu_tv, item)
        }
        holder.itemView.setOnClickListener {
            getOnItemClickListener()?.onItemClick(this, it, holder.adapterPosition)
        }
    }
}
