/*
 * Binds the steps dashboard card. Tapping it opens StepsActivity when a last connected device
 * address is stored; otherwise it shows a no-device toast and posts SwitchTabEvent(1). Step,
 * distance and calorie figures are parsed from the card's bodyIndex JSON. The ring shows steps as
 * a percentage of the saved goal.
 */
package com.brasavel.connect.activity.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasavel.connect.R
import com.brasavel.connect.activity.entity.DashboardCardInfo
import com.brasavel.connect.activity.entity.StepDistanceKcal
import com.brasavel.connect.activity.event.SwitchTabEvent
import com.brasavel.connect.activity.ui.StepsActivity
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.unitConversionDistance
import com.brasavel.connect.unitDistance
import com.brasavel.connect.util.ButtonUtils
import com.brasavel.connect.util.LoginUtils
import com.brasavel.connect.widget.CircularProgressView
import com.werb.eventbus.EventBus
import com.valrono.commonlib.util.GsonUtil
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil
import kotlin.math.min
import kotlin.math.roundToInt

class DashBoardCardStepsHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView) {
    private val step_tv: TextView = itemView.findViewById(R.id.step_tv)
    private val distance_tv: TextView = itemView.findViewById(R.id.distance_tv)
    private val kcal_tv: TextView = itemView.findViewById(R.id.kcal_tv)
    private val stepsView: View = itemView.findViewById(R.id.steps_lt)
    private val distance_unit_tv: TextView = itemView.findViewById(R.id.distance_unit_tv)
    private val step_progress: CircularProgressView = itemView.findViewById(R.id.step_progress)

    fun bind(dataInfo: DashboardCardInfo) {
        stepsView.setOnClickListener {
            // Repeated taps inside the ButtonUtils debounce window for this view id are ignored.
            if (!ButtonUtils.isFastDoubleClick(it.id)) {
                val lastConnectMac: String = LoginUtils.getInstance().lastConnectMac
                if (StringUtils.isNoEmpty(lastConnectMac)) {
                    it.context.startActivity(Intent(it.context, StepsActivity::class.java))
                } else {
                    ToastUtil.showShortToast(context.resources.getString(R.string.device_noDevice))
                    EventBus.post(SwitchTabEvent(1))
                }
            }
        }
        // The click listener is attached before this early return, so a bodyIndex that fails to
        // parse leaves the card tappable but skips every text and progress update.
        val stepWeight: StepDistanceKcal = GsonUtil.toClass(dataInfo.bodyIndex, StepDistanceKcal::class.java)
            ?: return
        val kcal = stepWeight.kcal
        distance_unit_tv.text = unitDistance
        step_tv.text = "${stepWeight.step}"
        distance_tv.text = unitConversionDistance(stepWeight.distance)
        kcal_tv.text = "$kcal"
        val goal: HealthPlanInfo? = DataBaseUtils.getInstance().getMyGoalData()
        val goalStep = if (goal == null) 10000 else goal.step
        // When no goal is saved, 10000 is used. Zero steps short-circuits to 0, which also avoids
        // 0/0 when goalStep is 0. Otherwise 7532 of 10000 gives 75.32, which rounds to 75, and
        // 12000 gives 120, which is capped at 100.
        step_progress.setProgress(
            if (stepWeight.step == 0) 0
            else min(100, (stepWeight.step.toDouble() / goalStep * 100).roundToInt())
        )
    }
}
