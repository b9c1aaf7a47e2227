/*
 * Shows one recorded workout: a summary of start time, duration, calories and heart rate, steps,
 * distance and pace for some sport types, a heart-rate chart, and a per-minute chart that switches
 * between steps, distance and calories. initParmas reads the device address, date, start time and
 * an optional server id from the launch bundle. initView then picks metric or imperial units and
 * either asks the presenter for the server record or reads the local database. The presenter
 * answers through getSportModelDetailSuccessful, which fills the screen from server data, or
 * getSportModelDetailFailure, which falls back to the local record. The chart series, minuteCount
 * and currentChart are shared by both loaders and by onClick, which rebuilds the tab chart from
 * those series when a different tab is chosen.
 */
package com.brasavel.connect.activity.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.activity.contract.SportModelDetailContract
import com.brasavel.connect.activity.entity.SportModelDetailData
import com.brasavel.connect.activity.entity.StepCharInfo
import com.brasavel.connect.activity.presenter.SportModelDetailPresenter
import com.brasavel.connect.activity.request.GetSportModelDetailRequest
import com.brasavel.connect.activity.util.DataProcessUtils
import com.brasavel.connect.activity.widget.SportCharView
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.database.util.DataBaseUtils
import com.valrono.commonlib.util.DateUtils
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils

import kotlinx.android.synthetic.main.act_sport_detail.*

class SportDetailActivity : BaseActivity(), SportModelDetailContract.View {

    // Heart-rate chart, assigned by whichever loader runs; each loader adds a new one to
    // heart_char_view_lt.
    private lateinit var heartCharView: SportCharView
    // Chart shown for the selected tab; null until a tab is first drawn, and removed from
    // step_char_view_lt before a replacement is added.
    private var stepCharView: SportCharView? = null
    // 0 is the step tab, 1 is distance and 2 is kcal. The server record draws the step tab on open.
    private var currentChart: Int = 0
    // Per-minute points for the step tab; this list, distanceData and kcaleData are filled only by
    // setServiceData.
    private val stepData = mutableListOf<StepCharInfo>()
    private val distanceData = mutableListOf<StepCharInfo>()
    private val kcaleData = mutableListOf<StepCharInfo>()
    // Heart-rate points, starting with (0, 0.0) and ending with a zero point at minuteCount when
    // the size check adds one.
    private val heartData = mutableListOf<StepCharInfo>()
    // Last minute of the heart data and the horizontal span passed to every chart; it stays 0 when
    // no heart data arrives.
    private var minuteCount: Int = 0
    private var unitStr = ""
    private var isMetricUnit: Boolean = false
    // mac, date and startTime come from the launch bundle and together key the lookup in
    // setLocalData.
    private var mac = ""
    private var date = ""
    private var startTime = ""

    // Server record id; empty means only the local record is used.
    private var detailId = ""
    // Database helper, used only by setLocalData.
    private val dateBaseUtils = DataBaseUtils.getInstance()

    override fun getLayoutId(): Int {
        return R.layout.act_sport_detail
    }

    override fun getPresenter(): SportModelDetailPresenter {
        // Each call builds a new presenter and attaches this activity as its view; getSportDetail
        // calls it again to send the request.
        return SportModelDetailPresenter(this).apply { attach(this@SportDetailActivity) }
    }

    override fun initView() {
        // Defaults to metric when the preference has never been saved.
        isMetricUnit =
            SharedPreferencesUtils.getParam(this, BlueToothCode.IS_METRIC, true) as Boolean
        if (isMetricUnit) {
            unitStr = getResourcesString(R.string.km)
            pace_unit_tv.text = getResourcesString(R.string.min_kim)
        } else {
            unitStr = getResourcesString(R.string.activity_mile)
            pace_unit_tv.text = getResourcesString(R.string.min_mi)
        }
        distance_unit_tv.text = unitStr
        // detailId is filled by initParmas, so this branch relies on initParmas having run before
        // initView.
        if (StringUtils.isNoEmpty(detailId)) {
            getSportDetail()
        } else {
            setLocalData()
        }
    }

    override fun initData() {

    }

    @SuppressLint("SetTextI18n")
    override fun initParmas(bundle: Bundle?) {
        title_tv.text = bundle?.getString("title")
        // The bundle must be non-null and hold mac_address, date and sport_time as strings, or the
        // !! and the casts throw; sport_detail_id is optional.
        mac = bundle!!["mac_address"] as String
        date = bundle["date"] as String
        startTime = bundle["sport_time"] as String
        if (bundle["sport_detail_id"] != null) {
            detailId = bundle["sport_detail_id"] as String
        }

    }

    private fun getSportDetail() {
        val request = GetSportModelDetailRequest()
        request.sportId = detailId
        // The answer comes back through getSportModelDetailSuccessful or
        // getSportModelDetailFailure.
        getPresenter().getSportModelDetail(request)
    }

    override fun getSportModelDetailSuccessful(data: SportModelDetailData?) {
        setServiceData(data)
    }

    override fun getSportModelDetailFailure(msg: String) {
        // The failure message is ignored; the screen is filled from the local record instead.
        setLocalData()
    }

    override fun showLoading(isShow: Boolean, resId: Int) {
        // Forwards to the BaseActivity overload, which takes the resource id first.
        showLoading(resId, isShow)
    }

    @SuppressLint("SetTextI18n")
    private fun setServiceData(data: SportModelDetailData?) {
        // A null response leaves the screen unfilled and draws no charts.
        data?.let {
            val sportData = it.sportData
            val heart = it.heartRate

            sportData?.let {
                // Types 1, 3, 5 and 17 show steps, distance and pace; 12 and 13 show a count in
                // the distance slot and hide steps and pace; any other type makes the three slots
                // invisible but keeps their space.
                when (it.sportType) {
                    1, 3, 5, 17 -> {
                        step_pace_parent_lt.visibility = View.VISIBLE
                        distance_time_lt.visibility = View.VISIBLE
                        distance_time_title.text = getResourcesString(R.string.data_distance)
                        distance_unit_tv.visibility = View.VISIBLE
                        step_num_tv.text = it.totalStep.toString()
                        val distance: String
                        // totalDistance is in metres: 5000 becomes 5000 / 1000 = 5.0 km, or 5.0 /
                        // 1.609344 ≈ 3.11 mi, then goes through StringUtils.saveDoubleTwo.
                        if (isMetricUnit) {
                            distance_unit_tv.text = getResourcesString(R.string.km)
                            distance = String.format(
                                "%s",
                                StringUtils.saveDoubleTwo(it.totalDistance / 1000.0)
                            )
                            LogUtils.i("运动详情 距离：" + it.totalDistance / 1000.0)
                        } else {
                            distance_unit_tv.text = getResourcesString(R.string.mile)
                            distance = String.format(
                                "%s",
                                StringUtils.saveDoubleTwo(it.totalDistance / 1000.0 / 1.609344)
                            )
                            LogUtils.i("运动详情 距离：" + it.totalDistance / 1000.0 / 1.609344)
                        }
                        distance_time_tv.text = distance
                    }
                    12, 13 -> {
                        distance_time_lt.visibility = View.VISIBLE
                        distance_time_title.text = getResourcesString(R.string.common_times)
                        distance_unit_tv.visibility = View.GONE
                        distance_time_tv.text = it.totalNumber.toString()
                        step_pace_parent_lt.visibility = View.GONE
                    }
                    else -> {
                        pace_lt.visibility = View.INVISIBLE
                        step_lt.visibility = View.INVISIBLE
                        distance_time_lt.visibility = View.INVISIBLE
                    }
                }

                // Keeps the date before the first space and the hour and minute of the time,
                // dropping seconds; startTime needs a space followed by at least one colon, or the
                // indexing throws. This local date shadows the field, which keeps its bundle
                // value.
                val date = it.startTime.split(" ")[0] + " " +
                        it.startTime.split(" ")[1].split(":")[0] +
                        ":" + it.startTime.split(" ")[1].split(":")[1]
                date_tv.text = date
                // Splits total seconds into hours, minutes and seconds, e.g. 3725 gives 1, 2 and
                // 5, each passed through DateUtils.addZero.
                val hour = it.totalTime / 3600
                val min = (it.totalTime % 3600) / 60
                val sec = (it.totalTime - hour * 3600 - min * 60)
                duration_tv.text = "${DateUtils.addZero(hour)}:${DateUtils.addZero(min)}:${
                    DateUtils.addZero(sec)
                }"
                kcal_tv.text = (it.totalCalorie / 1000).toString()
                heart_rate_tv.text = it.avgHeartRate.toString()
                // Without a heart-rate object, max and min show "0", while the average still comes
                // from sportData.
                max_heart_tv.text =
                    if (heart != null) heart.maxHeartRate.toString() else "0"
                min_heart_tv.text =
                    if (heart != null) heart.minHeartRate.toString() else "0"
                // Pace is paceTime split into minutes and seconds, marked with ' and ''.
                pace_tv.text = "${it.paceTime / 60}'${it.paceTime % 60}''"
            }

            // A missing heart object and a missing details list both become an empty list, which
            // skips the heart points and leaves minuteCount unchanged.
            var sportList = if (heart != null) heart.details else mutableListOf()
            if (sportList == null) sportList = mutableListOf()
            val heartList = mutableListOf<Int>()
            if (ListUtil.isNoEmpty(sportList)) {
                // ascending by minute, so the last entry holds the total minute count
                sportList.sortWith(Comparator { o1, o2 -> if (o2.sort - o1.sort > 0) -1 else 1 })
                minuteCount = sportList[sportList.size - 1].sort
                // The heart series starts from a zero point at minute 0.
                heartData.add(StepCharInfo(0, 0.0))
                for (index in sportList) {
                    // Minutes with amount 0 get no point.
                    if (index.amount != 0) {
                        heartData.add(StepCharInfo(index.sort, index.amount.toDouble()))
                        heartList.add(index.amount)
                    }
                }
                // e.g. minutes 1 to 3 with 80, 0 and 90 give (0,0), (1,80), (3,90): size 3 equals
                // minuteCount 3, so no closing zero point is added.
                if (heartData.size != minuteCount) heartData.add(StepCharInfo(minuteCount, 0.0))
            }
            // Steps, distance (m to km or mi) and calories (/1000 to kcal) per minute, each series
            // from a zero point at minute 0 like the heart chart.
            for ((details, series, scale) in listOf(
                Triple(it.step, stepData, 1.0),
                Triple(it.distance, distanceData, if (isMetricUnit) 1000.0 else 1609.344),
                Triple(it.calorie, kcaleData, 1000.0)
            )) {
                series.add(StepCharInfo(0, 0.0))
                // sortedBy returns a sorted copy, so the server lists keep their order, and a null
                // list leaves only the zero point; e.g. 1609.344 m in one minute with imperial
                // units becomes 1.0.
                details?.sortedBy { d -> d.sort }?.forEach { d -> series.add(StepCharInfo(d.sort, d.amount / scale)) }
            }

            // The last argument differs per series: 4 for heart, 1 for steps, 2 for distance and 3
            // for calories.
            heartCharView = SportCharView(
                this,
                getResourcesColor(R.color.red_ff),
                getResourcesColor(R.color.red_ffb9),
                getResourcesColor(R.color.red_33f0),
                minuteCount, heartData, 4
            )
            // Full width and 190 dp high, converted to pixels by DensityUtils.dip2px.
            heart_char_view_lt.addView(
                heartCharView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(this@SportDetailActivity, 190f)
                )
            )
            // Draws the step chart on open.
            currentChart = -1
            // Passing the view directly runs the step_btn branch; its guard passes because
            // currentChart was just set to -1.
            onClick(step_btn)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setLocalData() {
        // A null result leaves the summary untouched, but the heart chart below is still built,
        // then from empty heartData with minuteCount still 0.
        val data = dateBaseUtils.getIndexSportData(mac, date, startTime)
        data?.let { sportModelInfo ->
            when (DataProcessUtils.getSportaMode(sportModelInfo.sportModel)) {
                1, 3, 5, 17 -> {
                    pace_lt.visibility = View.VISIBLE
                    step_lt.visibility = View.VISIBLE
                    distance_time_lt.visibility = View.VISIBLE
                    distance_time_title.text = getResourcesString(R.string.data_distance)
                    distance_unit_tv.visibility = View.VISIBLE
                    step_num_tv.text = sportModelInfo.step.toString()
                    val distance: String
                    if (isMetricUnit) {
                        distance_unit_tv.text = getResourcesString(R.string.km)
                        // Local distance is already in kilometres, so only the imperial case
                        // divides, e.g. 8.0 / 1.609344 ≈ 4.97 mi.
                        distance = StringUtils.saveDoubleTwo(sportModelInfo.distance)
                    } else {
                        distance_unit_tv.text = getResourcesString(R.string.mile)
                        distance = StringUtils.saveDoubleTwo(sportModelInfo.distance / 1.609344)
                    }
                    distance_time_tv.text = String.format("%s", distance)
                    sportModelInfo.pace.let {
                        // A pace of 0 hides the pace slot; otherwise it is split into minutes and
                        // unpadded seconds, so 305 shows as 5'5''.
                        pace_lt.visibility =
                            if (sportModelInfo.pace != 0) View.VISIBLE else View.GONE
                        pace_tv.text = "${it / 60}'${it % 60}''"
                    }
                }
                12, 13 -> {
                    distance_time_lt.visibility = View.VISIBLE
                    distance_time_title.text = getResourcesString(R.string.common_times)
                    distance_unit_tv.visibility = View.GONE
                    distance_time_tv.text = sportModelInfo.sportCount.toString()
                }
                else -> {
                    pace_lt.visibility = View.INVISIBLE
                    step_lt.visibility = View.INVISIBLE
                    distance_time_lt.visibility = View.INVISIBLE
                }
            }
            date_tv.text = sportModelInfo.startTime
            val hour = sportModelInfo.sportTime / 3600
            val min = (sportModelInfo.sportTime % 3600) / 60
            val sec = (sportModelInfo.sportTime - hour * 3600 - min * 60)
            duration_tv.text = "${DateUtils.addZero(hour)}:${DateUtils.addZero(min)}:${
                DateUtils.addZero(sec)
            }"
            kcal_tv.text = sportModelInfo.calories.toString()
            max_heart_tv.text = sportModelInfo.maxHeart.toString()
            min_heart_tv.text = sportModelInfo.minHeart.toString()
            heart_rate_tv.text = sportModelInfo.averageHeartRate.toString()

            // These heart values carry no minute, so each point's minute is its 1-based position
            // in the list.
            val heartList = sportModelInfo.heartRateList
            if (ListUtil.isNoEmpty(heartList)) {
                heartData.add(StepCharInfo(0, 0.0))
                var index = 0
                for (heart in heartList) {
                    val info = StepCharInfo(++index, heart.toDouble())
                    heartData.add(info)
                }
                // e.g. [70, 75, 80] gives (0,0), (1,70), (2,75), (3,80) and minuteCount 3; n
                // values always make n + 1 points, so a closing (3, 0.0) point is always added.
                minuteCount = heartData[heartData.size - 1].minute
                if (heartData.size != minuteCount)
                    heartData.add(StepCharInfo(minuteCount, 0.0))
            }
        }

        // Only the heart chart is built here; stepData, distanceData and kcaleData stay empty, and
        // no tab chart is drawn until a tab is tapped.
        heartCharView = SportCharView(
            this@SportDetailActivity,
            getResourcesColor(R.color.red_ff),
            getResourcesColor(R.color.red_ffb9),
            getResourcesColor(R.color.red_33f0),
            minuteCount, heartData, 4
        )
        heart_char_view_lt.addView(
            heartCharView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(this@SportDetailActivity, 190f)
            )
        )
    }

    @OnClick(
        R.id.back_img,
        R.id.step_btn,
        R.id.distance_btn,
        R.id.kcal_btn
    )
    // Each tab branch colours only its own button blue, sets the chart title and per-minute unit,
    // and swaps stepCharView for a new chart over the matching series; the currentChart check
    // skips the rebuild when that tab is already shown.
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_ry -> {
                finish()
            }
            R.id.step_btn -> {
                if (currentChart != 0) {
                    step_btn.setBackgroundResource(R.drawable.sport_circle_left_blue)
                    step_btn.setTextColor(getResourcesColor(R.color.white))
                    distance_btn.setBackgroundResource(R.drawable.sport_circle_center_white)
                    distance_btn.setTextColor(getResourcesColor(R.color.blue_007))
                    kcal_btn.setBackgroundResource(R.drawable.sport_circle_right_white)
                    kcal_btn.setTextColor(getResourcesColor(R.color.blue_007))

                    char_type_tv.text = getResourcesString(R.string.data_steps)
                    char_unit_tv.text = getResourcesString(R.string.step_min)

                    // Removes the previous tab chart so the container holds only one.
                    stepCharView?.let { step_char_view_lt.removeView(it) }
                    stepCharView = SportCharView(
                        this@SportDetailActivity,
                        getResourcesColor(R.color.blue_90c1),
                        getResourcesColor(R.color.blue_5bd),
                        getResourcesColor(R.color.blue_00a1),
                        minuteCount, stepData, 1
                    )
                    step_char_view_lt.addView(
                        stepCharView, FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            DensityUtils.dip2px(this@SportDetailActivity, 190f)
                        )
                    )
                }
                // Set after drawing, so a repeated tap on the same tab changes nothing.
                currentChart = 0
            }
            R.id.distance_btn -> {
                if (currentChart != 1) {
                    step_btn.setBackgroundResource(R.drawable.sport_circle_left_white)
                    step_btn.setTextColor(getResourcesColor(R.color.blue_007))
                    distance_btn.setBackgroundResource(R.drawable.sport_circle_center_blue)
                    distance_btn.setTextColor(getResourcesColor(R.color.white))
                    kcal_btn.setBackgroundResource(R.drawable.sport_circle_right_white)
                    kcal_btn.setTextColor(getResourcesColor(R.color.blue_007))

                    char_type_tv.text = getResourcesString(R.string.data_distance)
                    // The unit follows the preference read in initView, matching the km or mile
                    // scale used for distanceData.
                    if (isMetricUnit) char_unit_tv.text = getResourcesString(R.string.km_min)
                    else char_unit_tv.text = getResourcesString(R.string.mile_min)

                    stepCharView?.let { step_char_view_lt.removeView(it) }
                    stepCharView = SportCharView(
                        this@SportDetailActivity,
                        getResourcesColor(R.color.blue_90c1),
                        getResourcesColor(R.color.blue_5bd),
                        getResourcesColor(R.color.blue_00a1),
                        minuteCount, distanceData, 2
                    )
                    step_char_view_lt.addView(
                        stepCharView, FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            DensityUtils.dip2px(this@SportDetailActivity, 190f)
                        )
                    )
                }
                currentChart = 1
            }
            R.id.kcal_btn -> {
                if (currentChart != 2) {
                    step_btn.setBackgroundResource(R.drawable.sport_circle_left_white)
                    step_btn.setTextColor(getResourcesColor(R.color.blue_007))
                    distance_btn.setBackgroundResource(R.drawable.sport_circle_center_white)
                    distance_btn.setTextColor(getResourcesColor(R.color.blue_007))
                    kcal_btn.setBackgroundResource(R.drawable.sport_circle_right_blue)
                    kcal_btn.setTextColor(getResourcesColor(R.color.white))

                    char_type_tv.text = getResourcesString(R.string.data_clories)
                    char_unit_tv.text = getResourcesString(R.string.kcal_min)

                    stepCharView?.let { step_char_view_lt.removeView(it) }
                    // Same colours as the step and distance charts; only the series and the type
                    // argument 3 change.
                    stepCharView = SportCharView(
                        this@SportDetailActivity,
                        getResourcesColor(R.color.blue_90c1),
                        getResourcesColor(R.color.blue_5bd),
                        getResourcesColor(R.color.blue_00a1),
                        minuteCount, kcaleData, 3
                    )
                    step_char_view_lt.addView(
                        stepCharView, FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            DensityUtils.dip2px(this@SportDetailActivity, 190f)
                        )
                    )
                }
                currentChart = 2
            }
        }
    }
}
