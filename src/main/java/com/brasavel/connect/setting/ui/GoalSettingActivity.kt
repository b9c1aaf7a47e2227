/*
 * A goal screen for daily steps, distance, calories and sleep, edited with seek bars and saved
 * through a presenter. initView reads the unit preference, shows the matching distance bar,
 * attaches the listeners and asks the presenter for the current plan. getHealthPlanSuccessful
 * passes the plan to setData, which keeps it, caches it in the database and positions the bars.
 * Each listener snaps the progress to its tick grid and writes the value into a text view. Saving
 * reads those text views, converts them to stored units, sends the request, and on success
 * persists the goals and closes the screen.
 */
package com.brasavel.connect.setting.ui

import android.view.View

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.database.util.DataBaseUtils
import com.brasavel.connect.login.contract.MyGoalContract
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.login.presenter.MyGoalPresenter
import com.brasavel.connect.login.request.UpdateHealthGoalRequest
import com.xw.repo.BubbleSeekBar
import com.valrono.commonlib.util.ContextHolder
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.SharedPreferencesUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil

import kotlinx.android.synthetic.main.act_my_goal.*

open class GoalSettingActivity : BaseActivity(), MyGoalContract.View {

    // Read once in initView with a default of true; it picks the distance bar and whether saving
    // converts miles to kilometres.
    private var isMetricUnit = false
    // Used by setData and updateHealthPlanSuccessful to cache the plan.
    val dataBaseUtils: DataBaseUtils = DataBaseUtils.getInstance()
    // updateHealthPlan writes the edited goals into this object so that updateHealthPlanSuccessful
    // can persist them without reading the response.
    lateinit var healthPlanInfo: HealthPlanInfo

    // Every call builds and attaches a fresh MyGoalPresenter; getHealthPlan and updateHealthPlan
    // each call it.
    override fun getPresenter(): MyGoalPresenter {
        val presenter = MyGoalPresenter(this)
        presenter.attach(this)
        return presenter
    }

    override fun getLayoutId(): Int {
        return R.layout.act_my_goal
    }

    override fun initView() {
        title_tv.text = resources.getString(R.string.user_goalSetting)
        done_tv.text = getResourcesString(R.string.commond_save)
        isMetricUnit = SharedPreferencesUtils.getParam(this, BlueToothCode.IS_METRIC,true) as Boolean
        if (isMetricUnit) {
            distance_unit_tv.text = getResourcesString(R.string.km)
            metric_distance_seekbar.visibility = View.VISIBLE
        } else {
            distance_unit_tv.text = getResourcesString(R.string.mile)
            imperial_distance_seekbar.visibility = View.VISIBLE
        }
        // setListener has to run after isMetricUnit is read, because it attaches a listener only
        // to the distance bar for that unit.
        setListener()
        getHealthPlan()
    }

    private fun setListener() {
        /*步数进度回调*/
        steps_seekbar.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
            // Steps snap to whole thousands from 1000 to 20000. For example, 2350 makes the bar
            // move to 3000. The text is written only when the progress is already on a thousand or
            // outside that span.
            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                val stepRange = isStepRange(progress)
                if (stepRange == 0) {
                    steps_tv.text = progress.toString()
                } else {
                    steps_seekbar.setProgress(stepRange.toFloat())
                }
            }

            override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {

            }

            override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {

            }

        })

        /*距离进度回调*/
        if (isMetricUnit) {
            metric_distance_seekbar.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
                override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                    // Metric distance snaps to half kilometres from 0 to 10, so 3.2 becomes 3.5.
                    // The text takes the float value, for example "3.5".
                    val metricDistanceRange = isDistanceMetricRange(progressFloat)
                    if (metricDistanceRange == 0f) {
                        distance_tv.text = progressFloat.toString()
                    } else {
                        metric_distance_seekbar.setProgress(metricDistanceRange)
                    }
                }

                override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {

                }

                override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {

                }

            })
        } else {
            imperial_distance_seekbar.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
                override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                    // Imperial distance snaps to half miles from 0 to 6, so 2.3 becomes 2.5.
                    val imperialDistanceRange = isDistanceImperialRange(progressFloat)
                    LogUtils.i("xxx onProgressChangedListener  progress: $imperialDistanceRange")
                    if (imperialDistanceRange == 0f) {
                        distance_tv.text = progressFloat.toString()
                    } else {
                        imperial_distance_seekbar.setProgress(imperialDistanceRange)
                    }
                }

                override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {

                }

                override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {

                }

            })
        }
        /*卡路里进度回调*/
        clories_seekbar.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                // Calories snap to multiples of 50 from 50 to 1000, so 520 becomes 550.
                val caloriesRange = isCloriesRange(progress)
                if (caloriesRange == 0) {
                    kcal_tv.text = progress.toString()
                } else {
                    clories_seekbar.setProgress(caloriesRange.toFloat())
                }
            }

            override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {

            }

            override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {

            }

        })

        /*睡眠时间进度回调*/
        sleep_seekbar.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                // Sleep snaps to half hours from 4 to 12, so 6.2 becomes 6.5.
                val sleepRange = isSleepRange(progressFloat)
                if (sleepRange == 0f) {
                    sleep_tv.text = progressFloat.toString()
                } else {
                    sleep_seekbar.setProgress(sleepRange)
                }
            }

            override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {

            }

            override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {

            }

        })
    }

    // The back button closes the screen without saving, and done_tv saves.
    @OnClick(R.id.back_ll, R.id.done_tv)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_ll -> {
                finish()
            }
            R.id.done_tv -> {
                updateHealthPlan()
            }
        }
    }

    // The result arrives in getHealthPlanSuccessful or getHealthPlanFailure.
    private fun getHealthPlan() {
        getPresenter().getHealthPlan()
    }

    // Builds the request from the text views rather than the bars, converting to stored units.
    // Distance is in metres, calories are multiplied by 1000 and sleep is in minutes.
    private fun updateHealthPlan() {
        if (!::healthPlanInfo.isInitialized) {
            getHealthPlan()
            return
        }
        val request = UpdateHealthGoalRequest()
        request.step = steps_tv.text.toString().toInt()
        var distance: Double
        if (isMetricUnit) {
            distance = distance_tv.text.toString().toDouble()
        } else {
            // There are 1.609344 km per mile, so 2 miles becomes 3.218688 km.
            distance = distance_tv.text.toString().toDouble() * 1.609344
        }
        // Kilometres become metres, so 3.5 km becomes 3500.0 and 3.218688 km becomes 3218.688.
        request.distance = distance * 1000
        // This undoes the division by 1000 in setData, so 550 becomes 550000.
        request.calorie = kcal_tv.text.toString().toInt() * 1000
        // Hours become minutes, so 7.5 becomes 450.
        request.sleepTime = (sleep_tv.text.toString().toFloat() * 60).toInt()
        LogUtils.i("更新目标 $request")
        // healthPlanInfo is lateinit and is only assigned in setData, so saving before a non-null
        // plan has loaded requests the plan again instead of saving.
        healthPlanInfo.step = request.step
        healthPlanInfo.distance = request.distance
        healthPlanInfo.calorie = request.calorie
        healthPlanInfo.sleepTime = request.sleepTime
        // The body goals are not edited here, so the loaded plan's values go out unchanged.
        request.weight = healthPlanInfo.weight
        request.bodyFat = healthPlanInfo.bodyFat
        request.ffmi = healthPlanInfo.ffmi
        request.muscleMass = healthPlanInfo.muscleMass
        request.ffmiPlanType = healthPlanInfo.ffmiPlanType
        request.bodyFatPlanType = healthPlanInfo.bodyFatPlanType
        request.muscleMassPlanType = healthPlanInfo.muscleMassPlanType
        request.weightPlanType = healthPlanInfo.weightPlanType
        // A success lands in updateHealthPlanSuccessful and a failure in updateHealthPlanFailure.
        getPresenter().updateHealthPlan(request)
    }

    // A null plan is ignored, so healthPlanInfo stays unassigned and the next save fetches the
    // plan instead.
    override fun getHealthPlanSuccessful(healthPlanInfo: HealthPlanInfo?) {
        healthPlanInfo?.let {
            setData(healthPlanInfo)
        }
    }

    private fun setData(healthPlanInfo: HealthPlanInfo) {
        this.healthPlanInfo = healthPlanInfo
        // The plan is cached as soon as it loads, before any edit.
        dataBaseUtils.saveMyGoalData(healthPlanInfo)
        /*初始化步数*/
        steps_tv.text = "${healthPlanInfo.step}"
        // A step goal of 0 leaves the text at "0" but puts the bar at 1000.
        if (healthPlanInfo.step != 0) {
            steps_seekbar.setProgress(healthPlanInfo.step.toFloat())
        } else {
            steps_seekbar.setProgress(1000f)
        }
        /*初始化距离*/
        if (healthPlanInfo.distance.toFloat() / 1000f != 0f) {
            if (isMetricUnit) {
                // Metres become kilometres, so 3500 becomes 3.5.
                val toInt = healthPlanInfo.distance / 1000
                metric_distance_seekbar.setProgress(toInt.toFloat())
            } else {
                // Kilometres become miles at 0.6213712 miles per km, so 3218.688 m gives about
                // 2.0. The result is capped at 6.0, the top of the imperial snapping range.
                val mDistance = healthPlanInfo.distance.toFloat() / 1000f * 0.6213712
                var progress = StringUtils.handleDistance(mDistance)
                if (progress > 6.0) {
                    progress = 6.0
                }
                LogUtils.i("xxx setData distance: $mDistance, progress: $progress")
                imperial_distance_seekbar.setProgress(progress.toFloat())
            }
        }

        /*初始化卡路里*/
        if (healthPlanInfo.calorie / 1000 != 0) {
            clories_seekbar.setProgress((healthPlanInfo.calorie / 1000).toFloat())
            kcal_tv.text = "${healthPlanInfo.calorie / 1000}"
        } else {
            clories_seekbar.setProgress(500f)
            kcal_tv.text = "500"
        }
        /*初始化睡眠*/
        if (healthPlanInfo.sleepTime / 60f != 0f) {
            sleep_seekbar.setProgress(healthPlanInfo.sleepTime / 60f)
            sleep_tv.text = "${healthPlanInfo.sleepTime / 60f}"
        } else {
            sleep_seekbar.setProgress(8f)
            sleep_tv.text = "8"
        }
    }

    // The msg argument is not used. The step goal and the sleep hours go into preferences as
    // strings under "stepTask" and "sleepTask", then the plan is cached again and the screen
    // closes.
    override fun updateHealthPlanSuccessful(msg: HealthPlanInfo?) {
        SharedPreferencesUtils.setParam(ContextHolder.getContext(), "stepTask", "${healthPlanInfo.step}")
        val sleepHour = "${healthPlanInfo.sleepTime / 60f}"
        SharedPreferencesUtils.setParam(
            ContextHolder.getContext(),
            "sleepTask",
            sleepHour
        )
        dataBaseUtils.saveMyGoalData(healthPlanInfo)
        finish()
    }

    // Passes the arguments on to BaseActivity.showLoading in the opposite order.
    override fun showLoading(isShow: Boolean, resId: Int) {
        showLoading(resId, isShow)
    }

    override fun getHealthPlanFailure(msg: String) {

    }

    override fun initData() {

    }

    // On failure the screen stays open with the edited values, so the user can save again.
    override fun updateHealthPlanFailure(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    /*进度在两个50刻度之间时返回上面的刻度，否则返回0*/
    private fun isCloriesRange(progress: Int): Int {
        var i = 1
        while (i < 20) {
            if (progress > 50 * i && progress < 50 * (i + 1))
                return 50 * (i + 1)
            i++
        }
        return 0
    }

    /*进度在两个0.5刻度之间时返回上面的刻度，否则返回0*/
    private fun isDistanceImperialRange(progress: Float): Float {
        // Here i runs from 0 to 11, covering ticks 0 to 6. For 2.3, the loop reaches i = 4, where
        // 2.0 < 2.3 < 2.5, and returns 2.5.
        var i = 0
        while (i <= 11) {
            if (progress > i * 0.5 && progress < (i + 1) * 0.5) {
                return 0.5f * (i + 1)
            }
            i++
        }

        return 0f
    }

    /*进度在两个0.5刻度之间时返回上面的刻度，否则返回0*/
    private fun isDistanceMetricRange(progress: Float): Float {
        // Here i runs from 0 to 19, covering ticks 0 to 10. Any value in (0, 0.5) returns 0.5,
        // while exactly 0 returns 0 and is shown as is.
        var i = 0
        while (i < 20) {
            if (progress > i * 0.5 && progress < (i + 1) * 0.5) {
                return 0.5f * (i + 1)
            }
            i++
        }
        return 0f
    }

    /*从4小时起，进度在两个0.5刻度之间时返回上面的刻度，否则返回0*/
    private fun isSleepRange(progress: Float): Float {
        // Here i runs from 0 to 15, covering ticks 4 to 12. For 6.2, the loop reaches i = 4, where
        // 6.0 < 6.2 < 6.5, and returns 6.5. Values at or below 4 return 0.
        var i = 0
        while (i < 16) {
            if (progress > (4 + i * 0.5) && progress < (4 + (i + 1) * 0.5f))
                return (4 + 0.5f * (i + 1))
            i++
        }
        return 0f
    }

    /*进度在两个整千之间时返回上面的整千，否则返回0*/
    private fun isStepRange(progress: Int): Int {
        // Here i runs from 1 to 19, covering ticks 1000 to 20000. For 2350, the loop reaches i =
        // 2, where 2000 < 2350 < 3000, and returns 3000. Values at or below 1000 return 0.
        var i = 1
        while (i < 20) {
            if (progress > 1000 * i && progress < 1000 * (i + 1))
                return 1000 * (i + 1)
            i++
        }
        return 0
    }
}
