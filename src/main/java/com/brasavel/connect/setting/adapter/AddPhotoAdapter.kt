/*
 * Shows a grid of picked photos followed by one add tile, and drops the tile once maxSize (9)
 * photos are held. getItemCount decides whether the tile exists, and getItemViewType places it at
 * index data.size, after the last photo. The add tile forwards taps to the listener's choosePhoto.
 * Each photo tile loads its file through GlideUtils and removes itself through removeItem. The
 * list passed in is the one edited and returned by getData, so removals also change the caller's
 * list.
 */
package com.brasavel.connect.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.brasavel.connect.R
import com.brasavel.connect.setting.entity.PhotoInfo
import com.brasavel.connect.util.GlideUtils
import com.valrono.commonlib.util.StringUtils

class AddPhotoAdapter(private var context: Context, private var data: MutableList<PhotoInfo>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val VIEW = 1
    private val ADD_VIEW = 2
    private var maxSize = 9
    private var listener: AddPhotoAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW) {
            val rootView =
                LayoutInflater.from(context).inflate(R.layout.item_add_photo, parent, false)
            ViewHolderTwo(rootView)
        } else {
            val viewRootNull =
                LayoutInflater.from(context).inflate(R.layout.item_empty_add_photo, parent, false)
            ViewHolder(viewRootNull)
        }
    }

    /**
     * Returns true only at index data.size. With 3 photos, position 3 is the add tile; with 9
     * photos, no position reaches 9.
     */
    private fun isShowAdd(position: Int): Boolean {
        return position == if (data.size == 0) 0 else data.size
    }

    override fun getItemCount(): Int {
        // With 4 photos this gives 5 items, 4 photos plus the add tile; with 9 photos it gives 9
        // and the tile is hidden.
        return if (data.size < maxSize) {
            data.size + 1
        } else {
            data.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAdd(position)) ADD_VIEW else VIEW
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.addImg.setOnClickListener {
                listener?.choosePhoto(it)
            }
        } else if (holder is ViewHolderTwo) {
            if (StringUtils.isNoEmpty(data[position].imgPath)) {
                GlideUtils.loadFileImage(
                    context, data[position].imgPath,
                    holder.addImg, R.mipmap.add_err_icon, R.mipmap.add_err_icon
                )
            }
            holder.removeImg.setOnClickListener {
                removeItem(position)
            }
        }
    }

    /**
     * 删除item
     */
    fun removeItem(position: Int) {
        // Removing an item shifts later photos down one place. The range change below rebinds
        // them, so their remove listeners capture the new indexes.
        data.removeAt(position)
        //删除动画
        notifyItemRemoved(position)
        // A full list had no add tile; it comes back at the end.
        if (data.size == maxSize - 1) notifyItemInserted(data.size)
        //删除动画后，这样可以更新数据源，更新后，数据源的长度是> = remove position的，
        // 所以后面的数据会自动填充到当前位置,数据也就跟着更新了
        notifyItemRangeChanged(position, this.itemCount)
    }

    fun setAddPhotoAdapterListener(listener: AddPhotoAdapterListener) {
        this.listener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var addImg: AppCompatImageView = itemView.findViewById(R.id.add_img)
    }

    class ViewHolderTwo(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var addImg: AppCompatImageView = itemView.findViewById(R.id.add_img)
        var removeImg: AppCompatImageView = itemView.findViewById(R.id.remove_img)
    }

    fun getData(): MutableList<PhotoInfo> {
        return data
    }

    interface AddPhotoAdapterListener {
        fun choosePhoto(view: View)
        fun removePhoto(item: PhotoInfo, position: Int)
    }
}
