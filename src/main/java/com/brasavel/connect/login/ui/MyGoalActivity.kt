/*
 * Reuses the goal-setting screen with its back button hidden; after a health-plan update succeeds
 * it saves goal data through dataBaseUtils, then opens MainActivity and finishes itself.
 */
package com.brasavel.connect.login.ui

import android.content.Intent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.brasavel.connect.R
import com.brasavel.connect.launcher.MainActivity
import com.brasavel.connect.login.entity.HealthPlanInfo
import com.brasavel.connect.setting.ui.GoalSettingActivity

class MyGoalActivity : GoalSettingActivity() {
    override fun initView() {
        findViewById<AppCompatImageView>(R.id.back_btn).visibility = View.GONE
        super.initView()
    }

    override fun updateHealthPlanSuccessful(data: HealthPlanInfo?) {
        dataBaseUtils.saveMyGoalData(healthPlanInfo)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
