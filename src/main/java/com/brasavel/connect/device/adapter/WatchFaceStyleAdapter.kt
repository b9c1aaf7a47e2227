/*
 * Binds watch-face style choices. Each row shows a preview image from the item's resource and a
 * color circle whose inner stroke, fill and checked state come from the item. Taps on the circle
 * go to the listener registered through BaseQuickAdapter's item click hook.
 */
package com.brasavel.connect.device.adapter

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.device.entity.WatchFaceStyle
import com.brasavel.connect.device.widget.WatchColorCircleView

class WatchFaceStyleAdapter(data: MutableList<WatchFaceStyle>) : BaseQuickAdapter<WatchFaceStyle, BaseViewHolder>(R.layout.item_watch_face_style, data) {

    override fun convert(holder: BaseViewHolder, item: WatchFaceStyle) {
        // The !! throws if the resource id does not resolve to a drawable.
        val drawable = ContextCompat.getDrawable(context, item.res)!!
        val drawableWrap = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(drawableWrap, ContextCompat.getColor(context, R.color.black_39))
        val view = holder.getView<WatchColorCircleView>(R.id.watch_color_view)
        view.setInCircleColor(ContextCompat.getColor(context, item.inStrokeColor),
                ContextCompat.getColor(context, item.inCircleColor))
        view.setCheck(item.isCheck)
        holder.setImageResource(R.id.watch_face_img, item.res)
        view.setOnClickListener {
            // Nothing happens when no listener is set, and the position is read at tap time.
            getOnItemClickListener()?.let { onItemClickListener: OnItemClickListener ->
                onItemClickListener.onItemClick(this, it, holder.adapterPosition)
            }
        }
    }
}
