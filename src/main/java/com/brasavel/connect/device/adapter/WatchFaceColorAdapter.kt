/*
 * Shows colour swatches from drawable resource ids, adds a white-circle overlay on the first
 * swatch and a selection ring on the swatch at checkPosition.
 */
package com.brasavel.connect.device.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R

class WatchFaceColorAdapter(data: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_watch_face_color, data) {

    /**
     * Defaults to the first swatch; setCheckPosition does not redraw, so the adapter must be
     * notified afterwards for rows to update.
     */
    private var checkPosition = 0

    override fun convert(holder: BaseViewHolder, item: Int) {
        // Position 0 is the only one given the white-circle overlay; every other position gets a
        // transparent image so recycled views clear it.
        val adapterPosition = holder.adapterPosition
        holder.setImageResource(R.id.fontColor, item)
        if (adapterPosition == 0) {
            holder.setImageResource(R.id.whiteFont, R.drawable.color_circle_white_selector)
        } else {
            holder.setImageResource(R.id.whiteFont, R.color.transparent)
        }

        if (checkPosition == adapterPosition) {
            holder.setImageResource(R.id.fontColorBond, R.drawable.color_circle_choose_selector)
        } else {
            holder.setImageResource(R.id.fontColorBond, R.color.transparent)
        }
    }

    fun setCheckPosition(checkIndex : Int) {
        this.checkPosition = checkIndex
    }
}
