/*
 * Lists contacts with a name, a number and a remove button, and supports drag reordering by
 * swapping entries in the adapter's data list. Removal is only reported: removeContacts hands the
 * position and item to the listener, which must change the list itself. onMove and onSwiped come
 * from MoveTouchCallback.ItemTouchAdapter. onMove updates data before calling notifyItemMoved, so
 * the view shows the new order.
 */
package com.brasavel.connect.setting.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.callback.MoveTouchCallback
import com.brasavel.connect.setting.entity.UserContactInfo
import com.valrono.commonlib.util.StringUtils
import java.util.Collections

class ContactAdapter(data: MutableList<UserContactInfo>) :
    BaseQuickAdapter<UserContactInfo, BaseViewHolder>(R.layout.item_contact_member, data),
    MoveTouchCallback.ItemTouchAdapter {

    private var listener: ContactAdapterListener? = null

    interface ContactAdapterListener {
        fun removeContacts(position: Int, item: UserContactInfo)
    }

    override fun convert(holder: BaseViewHolder, item: UserContactInfo) {
        if (StringUtils.isNoEmpty(item.contactName)) {
            holder.setText(R.id.contact_name, item.contactName)
        } else {
            // Empty fields are written as empty text so a reused row does not keep another
            // contact's values.
            holder.setText(R.id.contact_name, "")
        }
        if (StringUtils.isNoEmpty(item.contactNumber)) {
            holder.setText(R.id.contact_number, item.contactNumber)
        } else {
            holder.setText(R.id.contact_number, "")
        }
        holder.getView<AppCompatImageView>(R.id.remove_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The position is read at click time, so it matches the row even after earlier
                // drags have moved it.
                listener?.removeContacts(holder.adapterPosition, item)
            }
        })
    }

    override fun onSwiped(position: Int) {
    }

    fun setContactAdapterListener(listener: ContactAdapterListener) {
        this.listener = listener
    }

    /**
     * Example: moving from 1 to 3 swaps (1,2) then (2,3), so the dragged item lands at 3 and the
     * items that were at 2 and 3 shift up to 1 and 2; moving from 3 to 1 swaps (3,2) then (2,1);
     * equal positions run no swap.
     */
    override fun onMove(fromPosition: Int, toPosition: Int) {
        // Move the item one step at a time so the order of the others is kept
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

}
