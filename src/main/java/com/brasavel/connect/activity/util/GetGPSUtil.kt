/*
 * Asks for fine and coarse location permission, then subscribes to network-provider location
 * updates and passes only the first fix to one registered listener. A lazily built singleton holds
 * the LocationManager, the listener and a first-fix flag. The request path and the
 * LocationListener share these fields. Call setLocationListener before getLngAndLat: a fix that
 * arrives with no listener set is dropped, and updates are still removed. Each fully granted
 * getLngAndLat call resets the flag and starts a new one-shot request.
 */
package com.brasavel.connect.activity.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.brasavel.connect.util.WriteLogUtils
import kotlin.LazyThreadSafetyMode

class GetGPSUtil {

    companion object {
        // 单利
        @get:JvmName("instanceValue")
        private val instance: GetGPSUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            GetGPSUtil()
        }

        fun getInstance(): GetGPSUtil {
            return instance
        }
    }

    /**
     * getLocation assigns this before it registers for updates, so onLocationChanged always finds
     * it set when it removes the registration.
     */
    private lateinit var lManager: LocationManager

    /**
     * This is null until setLocationListener is called, and callbacks are skipped silently while
     * it is null; a later call replaces the earlier listener.
     */
    private var listener: GetGPSUtilListener? = null

    // 记录是否获取数据了
    private var isFirstLocation = false

    fun getLngAndLat(context: Context) {
        XXPermissions.with(context)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .permission(Permission.ACCESS_COARSE_LOCATION)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // With a partial grant, such as coarse granted but fine denied, no update is
                    // requested and the listener hears nothing.
                    if (!all) {
                        return
                    }
                    getLocation(context)
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // A denial that is not permanent does nothing further, and no callback reaches
                    // the listener.
                    if (never) {
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(context, permissions);
                    }
                }
            })

    }

    @SuppressLint("MissingPermission")
    private fun getLocation(context: Context):String {
        // Get the location manager
        val manager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        lManager = manager
        // Clearing the flag lets the next fix through; without this, only the first request made
        // by the singleton would ever report a location.
        isFirstLocation = false

        // Uses a 1000 ms minimum interval and a 0 m minimum distance, so fixes are limited by time
        // only.
        manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0f, locationListener)
        // 返回固定值，标记默认0.00的定位成功
        return "0.0"+","+"0.0"
    }

    /**
     * This is one shared instance, so removeUpdates(this) cancels the same registration that
     * requestLocationUpdates made.
     */
    private val locationListener = object :LocationListener {
        override fun onProviderEnabled(provider: String) {
            listener?.onProviderEnabled(provider)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

        }

        // 只回调第一次获取到的定位
        override fun onLocationChanged(location: Location) {
            WriteLogUtils.writeToText("Weather_Location","MapUtils GetGPSUtil LocationListener onLocationChanged")
            // Only the first fix reaches the listener; updates are then removed until the next
            // location request.
            if (!isFirstLocation) {
                WriteLogUtils.writeToText("Weather_Location","MapUtils GetGPSUtil LocationListener onLocationChanged isFirstLocation is false")
                isFirstLocation = true
                // Updates are removed before the callback, so a listener that starts a new request
                // from inside onLocation keeps its new registration.
                lManager.removeUpdates(this)
                listener?.onLocation(location.latitude, location.longitude)
            }
        }

    }

    //获取精准位置 network
    @SuppressLint("MissingPermission")
    private fun getLngAndLatWithNetwork(context: Context) {
        lManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        //从网络获取最近的定位信息
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            lManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0f, locationListener)
            val location = lManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (location != null) {
                val latitude = location.latitude
                val longitude = location.longitude
                listener?.onLocation(latitude, longitude)
            }
        }
    }

    /**
     * Only one listener is held at a time.
     */
    fun setLocationListener(listener: GetGPSUtilListener) {
        this.listener = listener
    }

    interface GetGPSUtilListener{
        fun onLocation(latitude: Double, longitude:Double)

        fun onProviderEnabled(provider: String)
    }

    //设置定位参数
    fun createFineCriteria(): Criteria {
        // A new Criteria is built on each call, so a caller can change the result without
        // affecting other callers.
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_FINE//设置定位精准度，Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.isAltitudeRequired = false//设置是否要求海拔
        criteria.isBearingRequired = false//设置是否要求方位信息
        criteria.isSpeedRequired = false//设置是否要求速度
        criteria.isCostAllowed = true//设置是否允许运营商收费
        criteria.powerRequirement = Criteria.POWER_LOW//设置对电源的需求
        return criteria
    }
}
