/*
 * Displays app entries as an icon, an app name and a package name, with no click or toggle
 * handling; the icon drawable is placed directly on the image view.
 */
package com.brasavel.connect.setting.adapter

import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.setting.entity.AppInfoBean
import com.valrono.commonlib.util.StringUtils

class NotificationDemoAdapter(data: MutableList<AppInfoBean>) :
    BaseQuickAdapter<AppInfoBean, BaseViewHolder>(R.layout.item_notification_demo, data) {

    override fun convert(holder: BaseViewHolder, item: AppInfoBean) {
        // item.icon may be any drawable type, including adaptive and vector drawables.
        holder.getView<AppCompatImageView>(R.id.img)
            .setImageDrawable(item.icon)
        // Empty names and package names are written as empty text, so a recycled row shows nothing
        // instead of an earlier app's values.
        if (StringUtils.isNoEmpty(item.appName)) {
            holder.setText(R.id.app_name_tv, item.appName)
        } else {
            holder.setText(R.id.app_name_tv, "")
        }
        if (StringUtils.isNoEmpty(item.appPackageName)) {
            holder.setText(R.id.app_packname_tv, item.appPackageName)
        } else {
            holder.setText(R.id.app_packname_tv, "")
        }
    }
}
