/*
 * Checks whether the GPS location provider is on and, if it is not, guides the user to the system
 * location settings through a confirmation dialog. showOpenGpsDialog stores the caller's callback
 * and shows the dialog, and its confirm button starts the settings screen through a launcher that
 * is registered when this object is built. When the user returns, the launcher reads the GPS state
 * again and calls requestSuccess only if GPS is now enabled. Nothing is reported on cancel or
 * while GPS stays off. The object must be built before the activity is started, because
 * registerForActivityResult requires that.
 */
package com.brasavel.connect.util

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.brasavel.connect.R
import com.brasavel.connect.callback.RequestPermissionCallback
import com.valrono.commonlib.util.DensityUtils
import com.valrono.commonlib.util.ScreenUtils

class GPSUtils(private val activity: AppCompatActivity) {
    /**
     * Each call to showOpenGpsDialog replaces this, so only the most recent caller is told about
     * success.
     */
    private var callback: RequestPermissionCallback? = null
    /**
     * 系统自带打开GPS界面回调
     */
    val gpsActivity: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The result code is ignored. The provider state is read again, so success means GPS was
        // actually turned on.
        if (isOpenGPS(activity)) {
            callback?.requestSuccess()
        }
    }

    /**
     * 判断GPS是否可用
     */
    fun isOpenGPS(context: Context): Boolean {
        // Uses the context that is passed in rather than the held activity.
        val locationManager =
            context.getSystemService(AppCompatActivity.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * 显示打开GPS弹窗
     */
    fun showOpenGpsDialog(callback: RequestPermissionCallback) {
        this.callback = callback
        //创建对话框
        val view =
            LayoutInflater.from(activity).inflate(R.layout.common_dialog_layout, null)
        val titleTv: AppCompatTextView = view.findViewById(R.id.dialog_title_tv)
        val contentTv: AppCompatTextView = view.findViewById(R.id.dialog_content_tv)
        val confirmBtn: AppCompatTextView = view.findViewById(R.id.confirm_btn)
        val cancelBtn: AppCompatTextView = view.findViewById(R.id.cancel_btn)
        val builder = AlertDialog.Builder(activity, R.style.dialog)
        builder.setView(view)

        titleTv.text = activity.resources.getString(R.string.open_gps)
        titleTv.setTextColor(ContextCompat.getColor(activity, R.color.blue_007))
        contentTv.text = activity.resources.getString(R.string.please_open_gps)
        confirmBtn.text = activity.resources.getString(R.string.commond_yes)
        confirmBtn.setBackgroundResource(R.drawable.btn_blue_shape)
        val dialog = builder.create()
        confirmBtn.setOnClickListener {
            goSettingGPS()
            dialog.dismiss()
        }
        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        // The width is set after show() so the new attributes apply to the window on screen.
        dialog.show()
        //设置弹窗宽度，左右各留边距
        val lp = dialog.window!!.attributes
        // Example: on a 1080 px screen where dip2px returns 108 for 36, the dialog is 972 px wide.
        lp.width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(activity, 36f)
        dialog.window!!.attributes = lp
    }

    /**
     * 打开设置GPS
     */
    private fun goSettingGPS() {
        gpsActivity.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
