/*
 * Shows a screen that lists apps in a RecyclerView and has a back button. The list comes from
 * AppNotificationUtils.getAPPList and is passed once to NotificationDemoAdapter in initView.
 * getAppList builds a similar list itself by querying the package manager for launcher activities
 * and wrapping each one in an AppInfoBean.
 */
package com.brasavel.connect.setting.ui

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.brasavel.connect.R
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.setting.adapter.NotificationDemoAdapter
import com.brasavel.connect.setting.entity.AppInfoBean
import com.brasavel.connect.util.AppNotificationUtils
import com.valrono.commonlib.base.BasePresenter
import com.valrono.commonlib.util.ListUtil

class NotificationDemoActivity : BaseActivity() {

    private lateinit var mAdapter: NotificationDemoAdapter

    override fun initView() {
        mAdapter = NotificationDemoAdapter(
             AppNotificationUtils.getAPPList(this)
        )
        findViewById<RecyclerView>(R.id.notification_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.notification_rv).adapter = mAdapter
    }


    private fun getAppList(): List<AppInfoBean> {
        // This intent matches every activity that can appear in the launcher.
        val mainIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val resolveInfoList: List<ResolveInfo>
        // From Android M onward, the MATCH_ALL flag asks for all matching activities instead of
        // the default filtered set; older versions pass no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resolveInfoList = packageManager.queryIntentActivities(
                mainIntent,
                PackageManager.MATCH_ALL
            )
        } else {
            resolveInfoList = packageManager.queryIntentActivities(mainIntent, 0)
        }
        val appInfoList = ArrayList<AppInfoBean>()
        // When the query finds nothing, the method returns an empty list.
        if (ListUtil.isNoEmpty(resolveInfoList)) {
            for (resolveInfo in resolveInfoList) {

                // Filters on the system flag of this app's own package
                val pi = packageManager.getPackageInfo(this.packageName, 0)
                if (pi.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM <= 0) {
                    val appInfoEntity = AppInfoBean()
                    // Icon, label and package name all come from the resolved launcher activity,
                    // so an app with several launcher activities produces several entries.
                    appInfoEntity.icon = resolveInfo.loadIcon(packageManager)
                    appInfoEntity.appName = resolveInfo.loadLabel(packageManager).toString()
                    appInfoEntity.appPackageName =
                        resolveInfo.activityInfo.applicationInfo.packageName
                    appInfoList.add(appInfoEntity)
                }
            }
        }

        return appInfoList
    }

    override fun getLayoutId() = R.layout.act_notification_demo

    override fun getPresenter(): BasePresenter? = null

    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            finish()
        }
    }
}
