/*
 * Shows the dashboard cards in edit mode, with each row giving the card's title from
 * mDashboardTitleMap and a remove button. Drag events from MoveTouchCallback reorder the backing
 * list in place, and both moves and removals are reported to an EditDashboardAdapterListener. A
 * card with cardId 1 is pinned: it has no gray_equal_im icon, and it is never moved.
 */
package com.brasavel.connect.activity.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.activity.entity.DashBoardModule
import com.brasavel.connect.callback.MoveTouchCallback
import com.brasavel.connect.mDashboardTitleMap
import com.valrono.commonlib.util.LogUtils
import java.util.Collections

class EditDashboardAdapter(data: MutableList<DashBoardModule>) :
    BaseQuickAdapter<DashBoardModule, BaseViewHolder>(
        R.layout.item_edit_dashboard,
        data
    ),MoveTouchCallback.ItemTouchAdapter{
    /**
     * Set through setEditDashboardAdapterListener before any remove click or drag, or reading this
     * lateinit field throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: EditDashboardAdapterListener
    override fun convert(holder: BaseViewHolder, item: DashBoardModule) {
        if (item.cardId == 1) {
            holder.setVisible(R.id.gray_equal_im, false)
        } else {
            holder.setVisible(R.id.gray_equal_im, true)
        }
        holder.setText(R.id.dashboard_name_tv, getCardName(item.cardId))

        holder.getView<AppCompatImageView>(R.id.remove_img).setOnClickListener {
            // Only the item's status changes here; the row stays in data until the listener acts.
            item.status = 0
            listener.removeDashboard(item, holder.adapterPosition)
        }
    }

    override fun onMove(fromPosition: Int, toPosition: Int) {
        // A cardId 1 card is never dragged, and while it sits at index 0 nothing may drop onto
        // index 0.
        if (data[fromPosition].cardId==1){
            return
        }
        if (data[0].cardId==1&&toPosition==0){
            return
        }

        // Adjacent swaps shift the range instead of exchanging the ends: moving 1 to 3 swaps (1,2)
        // then (2,3), so items 2 and 3 each move up one.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        // The data is already reordered when the view and listener are told.
        notifyItemMoved(fromPosition, toPosition)
        listener.moveDashboard(fromPosition,toPosition)
        LogUtils.i("数据面板 fromPosition: $fromPosition , toPosition: $toPosition")
    }

    override fun onSwiped(position: Int) {
        // Unlike the remove button, a swipe neither sets status nor calls the listener.
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    private fun getCardName(cardId: Int): String {
        // A cardId missing from the map gives an empty title.
        return mDashboardTitleMap[cardId]?.run {
            context.getString(this)
        } ?: ""
    }

    fun setEditDashboardAdapterListener(listener: EditDashboardAdapterListener) {
        this.listener = listener
    }

    interface EditDashboardAdapterListener {
        fun moveDashboard(fromPosition: Int, toPosition: Int)
        fun removeDashboard(dashboard: DashBoardModule, position: Int)
    }
}
