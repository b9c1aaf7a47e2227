/*
 * RecyclerView adapter for the dashboard with two row layouts. The card with cardId 1 gets the
 * steps layout, bound by DashBoardCardStepsHolder; every other card gets the generic layout, bound
 * by DashBoardCardsHolder. Rows are filled from data, and each row tap is forwarded to the item
 * click listener.
 */
package com.brasavel.connect.activity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.activity.entity.DashboardCardInfo
import com.brasavel.connect.util.ButtonUtils

class DashBoardCardsAdapter(private var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var stepsType: Int = 0
    private var otherType: Int = 1
    var isEdit: Boolean = false
    var data: MutableList<DashboardCardInfo> = ArrayList()
    /**
     * Must be set through setOnItemClickListener before any row is tapped; otherwise reading this
     * lateinit property throws.
     */
    private lateinit var listener: OnItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder = if (viewType == stepsType) {
            val v =
                LayoutInflater.from(context).inflate(R.layout.item_dashboard_steps, parent, false)
            DashBoardCardStepsHolder(v, context)
        } else {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.item_activity_dashboard, parent, false)
            DashBoardCardsHolder(view)
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        return if (data[position].cardId == 1) stepsType else otherType
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * The given list's elements are copied into data, so later changes to that list itself do not
     * reach the adapter.
     */
    fun setDataList(weightHistoricalDataInfoList: List<DashboardCardInfo>) {
        this.data.clear()
        notifyDataSetChanged()
        this.data.addAll(weightHistoricalDataInfoList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = data[position]
        when (holder) {
            is DashBoardCardStepsHolder -> holder.bind(info)
            is DashBoardCardsHolder -> holder.bind(info)
        }
        // The handler captures the item bound at this position and is replaced on each bind. On
        // the steps card it sits alongside the inner steps_lt click handler.
        holder.itemView.setOnClickListener {
            if (!ButtonUtils.isFastDoubleClick(holder.itemView.id)) {
                listener.onItemClick(info)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: DashboardCardInfo)
    }
}
