/*
 * Lists watch-face thumbnails through BaseQuickAdapter and reports taps to one registered
 * listener. Each bound row loads its image and hides the tick unless isCheck is set. It also gets
 * a click handler that filters out fast repeat taps before passing on the row's position.
 */
package com.brasavel.connect.device.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.device.entity.WatchFaceMarketInfo
import com.brasavel.connect.util.ButtonUtils
import com.brasavel.connect.util.GlideUtils
import com.valrono.commonlib.util.LogUtils

class WatchFaceMarketAdapter(data: MutableList<WatchFaceMarketInfo>) : BaseQuickAdapter<WatchFaceMarketInfo, BaseViewHolder>(R.layout.item_watch_face_market, data) {

    /**
     * Stays null until setItemClickListener is called, and taps before then are ignored.
     */
    private var listener: OnItemClickListener? = null
    private var checkPosition = -1

    override fun convert(holder: BaseViewHolder, item: WatchFaceMarketInfo) {
        // The tick follows item.isCheck, which the row tap and the server's installed dial set.
        val view = holder.getView<AppCompatImageView>(R.id.watch_face_img)
        GlideUtils.loadImage(context, item.imageUrl, view, R.mipmap.watch_face_sw3_default, R.mipmap.watch_face_sw3_default)
        holder.setGone(R.id.watch_face_check_img, !item.isCheck)
        view.setOnClickListener {
            LogUtils.d("WatchFaceMarketAdapter setOnClickListener")
            // Every row's image view has the same id, so all rows share this key.
            if (!ButtonUtils.isFastDoubleClick(view.id)) {
                LogUtils.d("WatchFaceMarketAdapter setOnClickListener isFastDoubleClick")
                // The position is read at tap time, so it tracks rows that have moved; it is
                // NO_POSITION once the row is removed.
                listener?.onItemClick(holder.adapterPosition)
            }
        }
    }

    fun setCheckIndex(position: Int) {
        checkPosition = position
    }

    fun setItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
