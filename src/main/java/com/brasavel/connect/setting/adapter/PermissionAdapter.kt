/*
 * Lists permissions with a name, a description and a status line, and forwards row taps to the
 * item-click listener. The status is chosen per row. The background entry always reads as set
 * manually. Every other entry shows opened or not opened according to isOpen, in dark or gray
 * text.
 */
package com.brasavel.connect.setting.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.setting.entity.PermissionInfo
import com.valrono.commonlib.util.StringUtils

class PermissionAdapter(data: MutableList<PermissionInfo>) : BaseQuickAdapter<PermissionInfo, BaseViewHolder>(R.layout.item_permission_layout, data) {

    override fun convert(holder: BaseViewHolder, item: PermissionInfo) {
        // Empty values are written as empty text so a reused row does not keep another
        // permission's text.
        if (StringUtils.isNoEmpty(item.name)){
            holder.setText(R.id.permission_name, item.name)
        }else{
            holder.setText(R.id.permission_name, "")
        }

        if (StringUtils.isNoEmpty(item.content)){
            holder.setText(R.id.permission_content, item.content)
        }else{
            holder.setText(R.id.permission_content, "")
        }

        // Finds the background entry by comparing its name with the localized string resource, so
        // it matches only when item.name came from that same resource in the current language; for
        // that row isOpen is not read.
        if (item.name == context.resources.getString(R.string.permission_background)){
            holder.setText(R.id.permission_status, context.resources.getString(R.string.permission_manually_set))
            holder.setTextColor(R.id.permission_status, ContextCompat.getColor(context, R.color.black_1a2))
        }else{
            if (item.isOpen){
                holder.setText(R.id.permission_status, context.resources.getString(R.string.permission_opened))
                holder.setTextColor(R.id.permission_status, ContextCompat.getColor(context, R.color.black_1a2))
            }else{
                holder.setText(R.id.permission_status, context.resources.getString(R.string.permission_no_open))
                holder.setTextColor(R.id.permission_status, ContextCompat.getColor(context, R.color.gray_70))
            }
        }

        // The position is read at tap time, so the listener gets the row's current index.
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                val onItemClickListener = getOnItemClickListener()
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(this@PermissionAdapter, v, holder.adapterPosition)
                }
            }
        })
    }

}
