/*
 * Lists apps with an icon, a name and a per-app switch. A tap on the switch flips isCheck on the
 * AppInfoBean itself and redraws the row. It then hands the item and its position to
 * NotificationSettingAdapterListener, if one is set.
 */
package com.brasavel.connect.setting.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.setting.entity.AppInfoBean
import com.brasavel.connect.util.AppIconHelper
import com.brasavel.connect.widget.SwitchButton
import com.valrono.commonlib.util.StringUtils

class NotificationSettingAdapter(data: MutableList<AppInfoBean>) :
    BaseQuickAdapter<AppInfoBean, BaseViewHolder>(R.layout.item_notification_setting, data) {

    private var listener: NotificationSettingAdapterListener? = null

    interface NotificationSettingAdapterListener{
        fun setNotificationCheck(item: AppInfoBean, position: Int)
    }
    override fun convert(holder: BaseViewHolder, item: AppInfoBean) {
        // Unlike the demo list, the icon goes through AppIconHelper.getAppIcon and is shown as a
        // bitmap.
        holder.getView<AppCompatImageView>(R.id.notification_img).setImageBitmap(AppIconHelper.getAppIcon(item.icon))
        if (StringUtils.isNoEmpty(item.appName)) {
            holder.setText(R.id.notification_tv, item.appName)
        } else {
            holder.setText(R.id.notification_tv, "")
        }
        val switchButton = holder.getView<SwitchButton>(R.id.notification_sb)
        switchButton.setOncheck(item.isCheck)
        // Uses a click listener and computes the new state by inverting item.isCheck, so the
        // stored value decides the result rather than the button's own state; a tap on a row whose
        // isCheck is false stores true.
        switchButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                item.isCheck = !item.isCheck
                notifyItemChanged(holder.adapterPosition)
                listener?.setNotificationCheck(item, holder.adapterPosition)
            }
        })
    }

    fun setNotificationSettingAdapterListener(listener: NotificationSettingAdapterListener){
        this.listener = listener
    }
}
