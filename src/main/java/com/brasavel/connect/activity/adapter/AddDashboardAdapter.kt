/*
 * Lists the dashboard cards that can be added and shows each card's title. Tapping a row's add
 * icon sets the card's status to 1, then passes the card and its current adapter position to the
 * registered listener.
 */
package com.brasavel.connect.activity.adapter

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.activity.entity.DashBoardModule
import com.brasavel.connect.mDashboardTitleMap

class AddDashboardAdapter(mContext: Context, data: MutableList<DashBoardModule>) :
    BaseQuickAdapter<DashBoardModule, BaseViewHolder>(R.layout.item_add_dashboard, data) {

    private var listener: AddDashboardAdapterListener? = null
    private val dashBoradCard: Array<String> = mContext.resources.getStringArray(R.array.dashboard_card)

    override fun convert(holder: BaseViewHolder, item: DashBoardModule) {
        holder.run {
            setText(R.id.dashboard_name_tv, getCardName(item.cardId))
            getView<AppCompatImageView>(R.id.add_img).run {
                setOnClickListener {
                    listener?.run {
                        // The status is set on the shared item only when a listener is registered,
                        // and it is set before the callback runs; with no listener, a tap does
                        // nothing.
                        item.status = 1
                        addDashboard(item, holder.adapterPosition)
                    }
                }
            }
        }
    }

    /**
     * Titles come from mDashboardTitleMap as string resource ids; a cardId with no entry shows an
     * empty name.
     */
    private fun getCardName(cardId: Int): String {
        val headerRes = mDashboardTitleMap[cardId]
        return if (headerRes == null) "" else context.getString(headerRes)
    }

    fun setAddDashboardAdapterListener(listener: AddDashboardAdapterListener) {
        this.listener = listener
    }

    interface AddDashboardAdapterListener {
        fun addDashboard(dashboard: DashBoardModule, position: Int)
    }
}
