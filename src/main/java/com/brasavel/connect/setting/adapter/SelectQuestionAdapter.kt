/*
 * Works like the device picker but for FeedbackQuestionInfo, reusing the same row layout with the
 * question title as its label; a tap leaves only the tapped row checked.
 */
package com.brasavel.connect.setting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.setting.entity.FeedbackQuestionInfo
import com.brasavel.connect.widget.BlueCheckBox

class SelectQuestionAdapter(data: MutableList<FeedbackQuestionInfo>) :
    BaseQuickAdapter<FeedbackQuestionInfo, BaseViewHolder>(R.layout.item_select_device, data) {

    override fun convert(holder: BaseViewHolder, item: FeedbackQuestionInfo) {
        holder.getView<BlueCheckBox>(R.id.check_box).also {
            it.setTextContent(item.title)
            it.setCheck(item.isCheck)
            it.setOnClickListener {
                data?.apply {
                    var index = 0
                    while (index < size) {
                        this[index].isCheck = index == holder.adapterPosition
                        ++index
                    }
                }
                // Redraws all rows rather than one, since the item that lost its check also has to
                // rebind.
                notifyDataSetChanged()
            }
        }
    }
}
