package com.brasavel.connect.setting.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.brasavel.connect.R
import com.brasavel.connect.widget.BasePopupWindow

/**
 * Shows the firmware transfer's progress over a dimmed screen. A tap outside does not close it;
 * the screen dismisses it when the transfer ends. mProgress is the last value set, which the
 * screen's stall watchdog compares.
 */
class FirmwareUpgradePopup(mContext: Context) : BasePopupWindow(mContext) {

    var mProgress: Int = 0
        private set

    private val view: View =
        LayoutInflater.from(mContext).inflate(R.layout.firmware_upgrade_popup, null)
    private val progressBar: ProgressBar = view.findViewById(R.id.upgrade_pb)
    private val progressTv: TextView = view.findViewById(R.id.upgrade_progress_tv)

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = view
        isFocusable = false
        isOutsideTouchable = false
        setProgress(0)
    }

    /**
     * progress runs from 0 to 100.
     */
    fun setProgress(progress: Int) {
        mProgress = progress
        progressBar.progress = progress
        progressTv.text = "$progress%"
    }
}
