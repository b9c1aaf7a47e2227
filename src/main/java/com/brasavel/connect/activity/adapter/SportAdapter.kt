/*
 * Renders a sport history list that mixes date-header rows with workout rows, chosen by
 * SportInfo.type. The delegate registered in init maps type 1 to the date layout and type 2 to the
 * workout layout. convert fills each kind: a header shows its date and takes no clicks. A workout
 * row gets an icon and title picked by sportType, plus duration as HH:MM:SS, calories and the
 * start clock time. Clicks on workout rows are forwarded to the adapter's item-click listener.
 */
package com.brasavel.connect.activity.adapter

import android.content.Context
import android.util.SparseIntArray
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brasavel.connect.R
import com.brasavel.connect.activity.entity.SportInfo
import com.brasavel.connect.isFlavorBrasavelLive
import com.brasavel.connect.util.MultiLanguageUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

class SportAdapter(private val mContext: Context, data: MutableList<SportInfo>?) :
    BaseDelegateMultiAdapter<SportInfo, BaseViewHolder>(data) {

    /**
     * The keys 1 and 2 must match the values stored in SportInfo.type, because getItemType returns
     * that field unchanged and any other value has no layout registered.
     */
    init {
        val layouts = SparseIntArray()
        layouts.append(1, R.layout.item_sport_date)
        layouts.append(2, R.layout.item_sport)
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<SportInfo>(layouts) {
            override fun getItemType(data: List<SportInfo>, position: Int): Int {
                return data[position].type
            }

        })
    }

    override fun convert(holder: BaseViewHolder, item: SportInfo) {
        LogUtils.i("SportAdapter sportType = ${item.sportType}")
        when (item.type) {
            1 -> {
                // When isNoEmpty rejects the date, date_tv is not set, so a recycled header keeps
                // the text it showed before.
                if (StringUtils.isNoEmpty(item.date)) {
                    holder.setText(R.id.date_tv, item.date)
                }
                // Date headers get no click handler, so they never reach the item-click listener.
                holder.itemView.setOnClickListener(null)
            }
            2 -> {
                // A sportType with no branch here, such as 2, 4 or 18, sets neither icon nor
                // title, so the recycled view keeps its previous ones.
                when(item.sportType){
                    1->{//户外跑
                        holder.setImageResource(R.id.sport_img, R.mipmap.outdoor_running)
                        // Each branch pairs a mipmap icon with a string resource read through the
                        // adapter's context, so the title follows the current resource locale.
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_Outdoor_running))
                    }
                    //户外漫步
                    5->{
                        holder.setImageResource(R.id.sport_img, R.mipmap.walking)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_Walking))
                    }
                    3->{//室内跑
                        holder.setImageResource(R.id.sport_img, R.mipmap.indoor_running)
                        // Only for the BrasavelLive flavor with current language "zh", a fixed
                        // Chinese title replaces the sport_Indoor_Running resource.
                        if (isFlavorBrasavelLive()&&MultiLanguageUtil.getCurrentLanguage()=="zh"){
                            holder.setText(R.id.sport_title_tv,"室内跑")
                        }else{
                            holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_Indoor_Running))
                        }
                    }
                    //骑行
                    11->{
                        holder.setImageResource(R.id.sport_img, R.mipmap.cycling)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_cycling))
                    }
                    //游泳
                    12->{
                        holder.setImageResource(R.id.sport_img, R.mipmap.swimming)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_SWimming))
                    }
                    //跳绳
                    13->{
                        holder.setImageResource(R.id.sport_img, R.mipmap.jump_rope)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_jump_rope))
                    }
                    //羽毛球
                    14->{
                        holder.setImageResource(R.id.sport_img, R.mipmap.badminto)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_badminton))
                    }
                    //乒乓球
                    15->{
                        holder.setImageResource(R.id.sport_img, R.mipmap.pingpong)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_pingpong))
                    }
                    16->{//网球
                        holder.setImageResource(R.id.sport_img, R.mipmap.tennis)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_tennis))
                    }
                    17->{//攀爬
                        holder.setImageResource(R.id.sport_img, R.mipmap.climb)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_climb))
                    }
                    19->{//篮球
                        holder.setImageResource(R.id.sport_img, R.mipmap.basketball)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_basketball))
                    }
                    20->{//足球
                        holder.setImageResource(R.id.sport_img, R.mipmap.soccer)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_soccer))
                    }
                    21->{//棒球
                        holder.setImageResource(R.id.sport_img, R.mipmap.baseball)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_baseball))
                    }
                    22->{//板球
                        holder.setImageResource(R.id.sport_img, R.mipmap.cricket)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_cricket))
                    }
                    23->{//排球
                        holder.setImageResource(R.id.sport_img, R.mipmap.volleyball)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_volleyball))
                    }
                    24->{//曲棍球
                        holder.setImageResource(R.id.sport_img, R.mipmap.hockey)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_hockey))
                    }
                    25->{//橄榄球
                        holder.setImageResource(R.id.sport_img, R.mipmap.rugby)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_Rugby))
                    }
                    26->{//跳舞
                        holder.setImageResource(R.id.sport_img, R.mipmap.dancing)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_Dancing))
                    }
                    27->{//瑜伽
                        holder.setImageResource(R.id.sport_img, R.mipmap.yoga)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_Yoga))
                    }
                    28->{//动感单车
                        holder.setImageResource(R.id.sport_img, R.mipmap.spinning_bike)
                        // For this sport, the same flavor and language check as the indoor-run
                        // branch selects a fixed title.
                        if (isFlavorBrasavelLive()&&MultiLanguageUtil.getCurrentLanguage()=="zh"){
                            holder.setText(R.id.sport_title_tv,"动感单车")
                        }else{
                            holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_Spinning_bike))
                        }
                    }
                    29->{//仰卧起坐
                        holder.setImageResource(R.id.sport_img, R.mipmap.sit_ups)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_Sit_ups))
                    }
                    30->{//健身体操
                        holder.setImageResource(R.id.sport_img, R.mipmap.gymnastics)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_Gymnastics))
                    }
                    31->{//划船机
                        holder.setImageResource(R.id.sport_img, R.mipmap.rowing_machine)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_Rowing_machine))
                    }
                    32->{//开合跳
                        holder.setImageResource(R.id.sport_img, R.mipmap.jumping_jack)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_Jumping_jack))
                    }
                    33->{//自由训练
                        holder.setImageResource(R.id.sport_img, R.mipmap.free_training)
                        holder.setText(R.id.sport_title_tv,context.resources.getString(R.string.sport_free_training))
                    }
                }
                // sportTime is in seconds: 3725 gives hour 3725/3600 = 1 and min (3725 % 3600)/60
                // = 125/60 = 2.
                val hour = item.sportTime / 3600
                val min = (item.sportTime % 3600) / 60
                // Subtracting the whole hours and minutes leaves sportTime mod 60, which is 5 for
                // 3725, so the row shows 01:02:05. Hours are not capped at 24, so 90000 shows
                // 25:00:00.
                val sec = item.sportTime - hour * 3600 - min * 60
                LogUtils.i("SportAdapter sportTime: ${item.sportTime}, hour = $hour, min = $min , sec = $sec")
                holder.setText(2131297264, "${addZero(hour)}:${addZero(min)}:${addZero(sec)}")
                // A calorie of 120 renders as 120, then a space, then the kcal string.
                holder.setText(
                    R.id.calorie_tv,
                    "${item.calorie} ${context.resources.getString(R.string.kcal)}"
                )
                // startTime must have a space followed by a time with at least one colon. For
                // example, a part after the space of 07:45:30 shows 07:45. With no space, time[1]
                // throws IndexOutOfBoundsException.
                val time = item.startTime.split(" ")
                val realTime = time[1].split(":")
                holder.setText(R.id.sport_time_tv, "${realTime[0]}:${realTime[1]}")


                // Here this is the adapter, and holder.adapterPosition is read at click time, so
                // the position reflects any later inserts or removals.
                holder.itemView.setOnClickListener {
                    getOnItemClickListener()?.onItemClick(this,it,holder.adapterPosition)
                }
            }
        }
    }

    /**
     * Values below 10 get a leading zero, so 5 becomes 05, while 12 and 125 stay as written.
     */
    private fun addZero(t: Int): String {
        return if (t < 10) "0$t" else "$t"
    }
}
