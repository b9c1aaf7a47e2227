/*
 * Shows watch-face thumbnails in a RecyclerView and ticks the row whose position equals a stored
 * index. setData replaces the items and addData appends them, and both then refresh the whole
 * list; setCheckIndex only stores the index. Each bind compares the row's position with that
 * index, writes the result into the item's isCheck flag, and shows or hides the tick from that
 * flag.
 */
package com.brasavel.connect.device.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.brasavel.connect.R
import com.brasavel.connect.device.entity.WatchFaceMarketInfo
import com.brasavel.connect.util.GlideUtils

class WatchFaceMarket2Adapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class WatchFaceMarketHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var watchFaceImg: AppCompatImageView = itemView.findViewById(R.id.watch_face_img)
        var checkImage: AppCompatImageView = itemView.findViewById(R.id.watch_face_check_img)
    }

    private var dataList: MutableList<WatchFaceMarketInfo> = arrayListOf()
    /**
     * The value -1 matches no position, so no row is ticked until an index is set.
     */
    private var checkPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchFaceMarketHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_watch_face_market, parent, false)
        return WatchFaceMarketHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WatchFaceMarketHolder
        val item: WatchFaceMarketInfo = dataList[position]
        // This comparison replaces any isCheck value that was set elsewhere.
        item.isCheck = position == checkPosition
        GlideUtils.loadCircleImage(context, item.imageUrl, viewHolder.watchFaceImg,
                R.mipmap.watch_face_sw3_default, R.mipmap.watch_face_sw3_default)
        viewHolder.checkImage.visibility = if (item.isCheck) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setCheckIndex(position: Int) {
        // There is no notify call here, so the tick moves only when rows are next bound.
        checkPosition = position
    }

    fun setData(list: List<WatchFaceMarketInfo>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<WatchFaceMarketInfo>) {
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun getData(): List<WatchFaceMarketInfo> {
        // Returns the live backing list, not a copy.
        return dataList
    }

}
