/*
 * Shows a contact list in which letter header rows and contact rows share one RecyclerView. Each
 * item's layoutType chooses both its layout and how convert fills it. The init block maps the two
 * type constants to layouts before any binding, and the delegate reads layoutType for each
 * position. Contact rows show an initial, a name, a number and a checked or unchecked mark, and
 * they forward taps to the adapter's item click listener.
 */
package com.brasavel.connect.setting.adapter

import android.util.SparseIntArray
import android.view.View
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.setting.entity.UserContactInfo
import com.valrono.commonlib.util.StringUtils

class AddContactAdapter(data: MutableList<UserContactInfo>) :
    BaseDelegateMultiAdapter<UserContactInfo, BaseViewHolder>(data) {

    companion object {
        const val CONTACT_HEADER = 1
        const val CONTACT_CONTENT = 2
    }

    /**
     * These keys must match the values items carry in layoutType; an item with any other value has
     * no layout in this array.
     */
    init {
        val array = SparseIntArray()
        array.append(CONTACT_HEADER, R.layout.item_add_contacts_header)
        array.append(CONTACT_CONTENT, R.layout.item_add_contacts_member)
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<UserContactInfo>(array) {
            override fun getItemType(data: List<UserContactInfo>, position: Int): Int {
                return data[position].layoutType
            }

        })
    }

    override fun convert(holder: BaseViewHolder, item: UserContactInfo) {
        when (item.layoutType) {
            CONTACT_HEADER -> {
                if (StringUtils.isNoEmpty(item.pinYin)) {
                    holder.setText(R.id.pin_yin_header, item.pinYin)
                }
            }
            CONTACT_CONTENT -> {
                if (StringUtils.isNoEmpty(item.contactName)) {
                    // Takes the first character of the name, e.g. "Alice" gives "A".
                    val pinyinIndex = item.contactName.substring(0, 1)
                    holder.setText(R.id.pin_yin_tv, pinyinIndex)
                    holder.setText(R.id.contact_name, item.contactName)
                }
                if (StringUtils.isNoEmpty(item.contactNumber)) {
                    holder.setText(R.id.contact_number, item.contactNumber)
                } else {
                    holder.setText(R.id.contact_number, "")
                }
                if (item.isCheck) {
                    holder.setImageResource(R.id.check_img, R.mipmap.contact_checked)
                } else {
                    holder.setImageResource(R.id.check_img, R.mipmap.contact_check_normal)
                }
                // Reads holder.adapterPosition at tap time, not a position captured while binding,
                // so the index stays right after rows move.
                holder.itemView.setOnClickListener {
                    getOnItemClickListener()?.onItemClick(this, it, holder.adapterPosition)
                }
            }
        }
    }
}
