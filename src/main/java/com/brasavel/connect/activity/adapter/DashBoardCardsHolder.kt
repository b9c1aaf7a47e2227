/*
 * Binds a generic dashboard card: icon, type label, optional new-data dot, date, main value and a
 * status line. Cards 5 and 6 show hours and minutes with half-size unit labels. Other cards show
 * bodyIndex with its unit, and zero or empty values appear as "--". The status line is built per
 * card id from stored settings; other cards use the item's own status text.
 */
package com.brasavel.connect.activity.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasavel.connect.R
import com.brasavel.connect.activity.entity.DashboardCardInfo
import com.brasavel.connect.activity.util.RxTextTool
import com.brasavel.connect.heartAlarm
import com.brasavel.connect.isHasHeartRateErr
import com.brasavel.connect.setValueAndUnitNormal
import com.brasavel.connect.show
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils

class DashBoardCardsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val bodyIndexTv: TextView = itemView.findViewById(R.id.body_index_tv)
    private val mDateTv: TextView = itemView.findViewById(R.id.date_tv)
    private val mCardTypeTv: TextView = itemView.findViewById(R.id.data_type_tv)
    private val mStatusTv: TextView = itemView.findViewById(R.id.status_tv)
    private val mCircleView: View = itemView.findViewById(R.id.small_circle)
    private val mFgIv: ImageView = itemView.findViewById(R.id.dashboard_img)

    fun bind(item: DashboardCardInfo) {
        if (item.cardId == 5 || item.cardId == 6) {
            RxTextTool.getBuilder("").run {
                append(item.hour)
                // Each setProportion(0.5F) follows a unit label, so the labels are scaled to half
                // size and the numbers are not.
                append(bodyIndexTv.context.getText(R.string.alarm_hour)).setProportion(0.5F)
                append(item.mins)
                append(bodyIndexTv.context.getText(R.string.mins)).setProportion(0.5F)
            }.into(bodyIndexTv)
        } else
            bodyIndexTv.setValueAndUnitNormal(convertIndex(item.bodyIndex), item.bodyIndexUnit)
        mStatusTv.text = getStatusText(item)
        mCircleView.show(item.isNew)
        mFgIv.setImageResource(item.resImg)
        mCardTypeTv.text = item.cardType


        // The status text shifts 2dp right only when the new-data dot is shown. Otherwise the
        // margin is reset to 0, because recycled rows keep their old layout params.
        val layoutParams = mStatusTv.layoutParams as LinearLayout.LayoutParams
        if (item.isNew) {
            layoutParams.leftMargin = DensityUtils.dip2px(mStatusTv.context, 2f)
        } else {
            layoutParams.leftMargin = 0
        }
        mStatusTv.layoutParams = layoutParams

        if (StringUtils.isNoEmpty(item.date)) {
            mDateTv.text = item.date
        } else {
            mDateTv.text = ""
        }
    }

    private fun getStatusText(item: DashboardCardInfo): String {
        var status = ""
        // For cards 4, 6 and 7 the status stays empty when bodyIndex is "--". Card 4 also stays
        // empty when no heart-rate alarm applies to the last device.
        when (item.cardId) {
            4 -> if (item.bodyIndex != "--") {
                val specId: String = LoginUtils.getInstance().lastSpecId
                // The stored spec id must be numeric, because it is converted with toInt before
                // the check.
                if (StringUtils.isNoEmpty(specId) && isHasHeartRateErr(specId.toInt())) {
                    val hightHeart = heartAlarm
                    LogUtils.d("DashBoardCardsAdapter 同步数据 hightHeart = $hightHeart")
                    status = ContextHolder.getContext().resources.getString(R.string.cardDesc_fh) + " " + hightHeart + " " + ContextHolder.getContext().resources.getString(R.string.bpm)
                }
            }
            6 -> if (item.bodyIndex != "--") {
                // The sleep goal is read from shared preferences under "sleepTask" and defaults to
                // an empty string, so the line can show the goal label with no number.
                val sleep: String = SharedPreferencesUtils.getParam(ContextHolder.getContext(), "sleepTask", "") as String
                status = ContextHolder.getContext().resources.getString(R.string.cardDesc_goal) + " " + sleep + ContextHolder.getContext().resources.getString(R.string.hour)
            }
            7 -> if (item.bodyIndex != "--") {
                status = ContextHolder.getContext().resources.getString(R.string.cardDesc_standard) + " " + "95-99%"
            }
            else -> status = item.status
        }
        return status
    }

    private fun convertIndex(bodyIndex: String): String {
        // Only exactly "0" or "0.0" count as zero; a value such as "0.00" is shown as given.
        if (TextUtils.isEmpty(bodyIndex)) return "--"
        if (bodyIndex == "0" || bodyIndex == "0.0") {
            return "--"
        }
        return bodyIndex
    }
}
