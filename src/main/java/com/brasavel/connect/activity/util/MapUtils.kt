/*
 * Gets one location fix and reports it, with province, city, district and a country code, to a
 * single registered listener. location() clears the cached results and checks that GPS or network
 * location is on, then picks a provider: when isExGoogleLocation() is true and Play services are
 * available, it asks the fused provider for one fix, reverse-geocodes it with Geocoder and reports
 * serviceType 1; otherwise it starts a one-shot AMap request whose callback reports serviceType 2.
 * The Google path also posts a 3-second check that falls back to AMap when no place name was
 * filled in. The cached fields are shared by location(), the fused callback, parsingLocation and
 * that delayed check, so location() must run first: it creates the handler the check is posted on.
 */
package com.brasavel.connect.activity.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Handler

import androidx.core.app.ActivityCompat

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.brasavel.connect.isExGoogleLocation
import com.valrono.commonlib.util.ListUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils

import java.util.Locale

/**
 * Does real work only in the AMap callback; the Google LocationListener override is empty, and
 * Google fixes arrive through locationCallback instead.
 */
class MapUtils(private val context: Activity) : com.amap.api.location.AMapLocationListener, LocationListener {

    /**
     * Written only by the fused-location callback; the AMap path reports its coordinates straight
     * to the listener without storing them.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * Filled only by parsingLocation and read by the delayed check in initGoogleLocation, where
     * all three still being empty means the Google path produced nothing.
     */
    private var province = ""
    private var cityName = ""
    private var county = ""
    /**
     * Results found while this is null are silently dropped, because both report sites call it
     * with ?.
     */
    private var mapUtilsListener:MapUtilsListener? = null

    /**
     * Assigned in startGoogleLocationUpdates; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var locationRequest: LocationRequest
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private lateinit var locationCallback: LocationCallback
    /**
     * Null until location() runs; initGoogleLocation uses ?. on it, so the fallback check is only
     * posted after location() has created it.
     */
    private var handler:Handler? = null

    /**
     * 定位
     *
     */
    fun location() {
        LogUtils.writeMapLog("Location_Map","MapUtils 同步数据 location()")
        // Reset so the delayed fallback check never sees place names left over from an earlier
        // call.
        latitude = 0.0
        longitude = 0.0
        province = ""
        cityName = ""
        county = ""
        // Bound to the activity's main looper, so the delayed fallback and the AMap start it
        // triggers run on the main thread.
        handler = Handler(context.mainLooper)

        //判断是否开启定位
        val locationServiceEnable = isLocationServiceEnable()
        LogUtils.writeMapLog("Location_Map","MapUtils location() locationServiceEnable = $locationServiceEnable")
        // When neither provider is enabled, no request is made and the listener is never called.
        if (locationServiceEnable) {
            //判断是否为国外地区
            if(isExGoogleLocation()){
                LogUtils.writeMapLog("Location_Map","MapUtils location() isExGoogleLocation()")
                //判断是否安装Google Play service
                if (checkPlayServices()){
                    LogUtils.writeMapLog("Location_Map","MapUtils location() checkPlayServices()")
                    initGoogleLocation()
                }else{
                    LogUtils.writeMapLog("Location_Map","MapUtils location() startLocation()")
                    startLocation()
                }
            }else{
                LogUtils.writeMapLog("Location_Map","MapUtils location() isExGoogleLocation() else")
                startLocation()
            }
        }
    }

    /**
     * 高德定位结果
     *
     */
    override fun onLocationChanged(p0: AMapLocation?) {
        LogUtils.writeMapLog("Location_Map","MapUtils 高德 onLocationChanged")
        // A null result or a zero coordinate counts as failure and is only logged; for example
        // latitude 0.0 with longitude 116.4 is rejected, and the listener is not called.
        if (p0 != null && p0.latitude != 0.0 && p0.longitude != 0.0) {
            LogUtils.writeMapLog("Location_Map","MapUtils 高德 onLocationChanged p0.latitude = ${p0.latitude} , p0.longitude = ${p0.longitude}")

            // Empty address parts are passed on as "" so the listener always gets non-null
            // strings.
            val province = if (StringUtils.isNoEmpty(p0.province)){
                LogUtils.writeMapLog("Location_Map","MapUtils 高德 onLocationChanged StringUtils.isNoEmpty(p0.province) province = ${p0.province}")
                p0.province
            }else{
                LogUtils.writeMapLog("Location_Map","MapUtils 高德 onLocationChanged StringUtils.isEmpty(p0.province)")
                ""
            }
            val city = if (StringUtils.isNoEmpty(p0.city)){
                LogUtils.writeMapLog("Location_Map","MapUtils 高德 onLocationChanged StringUtils.isNoEmpty(p0.city) city = ${p0.city}")
                p0.city
            }else{
                LogUtils.writeMapLog("Location_Map","MapUtils 高德 onLocationChanged StringUtils.isEmpty(p0.city)")
                ""
            }
            val district =if (StringUtils.isNoEmpty(p0.district)){
                LogUtils.writeMapLog("Location_Map","MapUtils 高德 onLocationChanged StringUtils.isNoEmpty(p0.district) district = ${p0.district}")
                p0.district
            }else{
                LogUtils.writeMapLog("Location_Map","MapUtils 高德 onLocationChanged StringUtils.isEmpty(p0.district)")
                ""
            }
            // Comes from the device locale, not from the fix, so a phone set to en_US reports "US"
            // wherever it is.
            val countryCode =  Locale.getDefault().country

            LogUtils.writeMapLog("Location_Map","MapUtils 高德 onLocationChanged countryCode = $countryCode")

            LogUtils.writeMapLog("Location_Map","MapUtils 高德 onLocationChanged mapUtilsListener?.let latitude = ${p0.latitude} , longitude = ${p0.longitude} , countryCode = $countryCode , province = $province , city = $city , district = $district , serviceType = 2")
            mapUtilsListener?.onLocationChanged(p0.latitude,p0.longitude,countryCode,province,city,district,2)//高德

        }else{
            LogUtils.writeMapLog("Location_Map","MapUtils 高德 onLocationChanged errorCode = ${p0?.errorCode}, errorInfo = ${p0?.errorInfo}")
        }
    }

    /**
     * 使用高德定位
     *
     */
    private fun startLocation(){
        LogUtils.writeMapLog("Location_Map","MapUtils startLocation")

        // Creates a new client on every call with this object as listener; isOnceLocation asks for
        // a single result.
        var mLocationClient = AMapLocationClient(context)
        var mLocationOption = AMapLocationClientOption()
        mLocationClient.setLocationListener(this)
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        mLocationOption.isOnceLocation = true
        mLocationClient.setLocationOption(mLocationOption)
        mLocationClient.startLocation()
    }

    /**
     * 初始化Google Play Service定位配置
     *
     */
    private fun initGoogleLocation() {
        LogUtils.writeMapLog("Location_Map","MapUtils initGoogleLocation")
        startGoogleLocationUpdates()
        // Three seconds later, if province, cityName and county are all still empty (no fix yet,
        // no permission, no geocoder match or an exception), AMap is started. If the fused fix
        // arrives after that, the listener can receive both a type 2 and a type 1 result.
        handler?.postDelayed({
            //3.如果获取不到正确结果，再使用高德定位
            LogUtils.writeMapLog("Location_Map","MapUtils initGoogleLocation postDelayed")
            if (StringUtils.isEmpty(province)&& StringUtils.isEmpty(cityName) && StringUtils.isEmpty(county)){
                LogUtils.writeMapLog("Location_Map","MapUtils initGoogleLocation postDelayed startLocation")
                startLocation()
            }
        },3000)
    }
    /**
     * 开始GoogleLocation服的定位
     *
     */
    private fun startGoogleLocationUpdates(){
        LogUtils.writeMapLog("Location_Map","MapUtils startGoogleLocationUpdates")
        // Intervals of 0 with numUpdates 1 ask for a single high-accuracy fix as soon as one is
        // available.
        locationRequest = LocationRequest.create()
        locationRequest.interval = 0
        locationRequest.fastestInterval = 0
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.numUpdates = 1

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        // Runs on the main looper passed below, stores the last coordinates and hands them to
        // parsingLocation for reverse geocoding.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                latitude = locationResult.lastLocation.latitude
                longitude = locationResult.lastLocation.longitude
                LogUtils.writeMapLog("Location_Map","MapUtils startGoogleLocationUpdates onLocationResult latitude = $latitude , longitude = $longitude")
                //1.实现反查地址
                parsingLocation(latitude,longitude,true)
            }
        }
        // Returns when neither fine nor coarse permission is granted; permission is not requested
        // here, so the fields stay empty and the 3-second check falls back to AMap.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.writeMapLog("Location_Map","MapUtils startGoogleLocationUpdates checkSelfPermission")
            return
        }
        LogUtils.writeMapLog("Location_Map","MapUtils startGoogleLocationUpdates requestLocationUpdates")
        // Assigned just above, so the non-null assertion holds.
        fusedLocationClient!!.requestLocationUpdates(locationRequest, locationCallback, context.mainLooper)
    }

    /**
     * 使用谷歌需要通过逆反算法获取到地理位置
     *
     */
    private fun parsingLocation(latitude:Double,longitude:Double,isGoogle:Boolean){
        // Any exception, such as a Geocoder I/O failure or a null countryName reaching lowercase,
        // is caught and logged, and the listener is not called.
        try {
            LogUtils.writeMapLog("Location_Map","MapUtils parsingLocation latitude = $latitude , longitude = $longitude")
            val geocoder = Geocoder(context)
            //1.实现反查地址
            val addsList: MutableList<Address> = geocoder.getFromLocation(
                    latitude,
                    longitude, 1)
            if (ListUtil.isNoEmpty(addsList)) {
                LogUtils.writeMapLog("Location_Map","MapUtils parsingLocation ListUtil.isNoEmpty(addsList) size = ${addsList.size}")
                val adds = addsList[0]//国家、城市、区域、道路、门牌
                val countryName = adds.countryName.lowercase(Locale.getDefault())
                LogUtils.writeMapLog("Location_Map","MapUtils parsingLocation address = $adds , countryName = $countryName , adminArea = ${adds.adminArea}  subAdminArea = ${adds.subAdminArea} , locality = ${adds.locality} , subLocality = ${adds.subLocality}, thoroughfare = ${adds.thoroughfare} , subThoroughfare = ${adds.subThoroughfare}")
                // Province is only overwritten when adminArea is non-empty, otherwise it keeps the
                // "" set by location().
                if (StringUtils.isNoEmpty(adds.adminArea)) {
                    province = adds.adminArea
                    LogUtils.writeMapLog("Location_Map","MapUtils parsingLocation StringUtils.isNoEmpty(address.adminArea) province = $province")
                } else {
                    LogUtils.writeMapLog("Location_Map","MapUtils parsingLocation StringUtils.isEmpty(address.adminArea)")
                }
                // For China only locality and subLocality are used. Elsewhere subAdminArea fills
                // county when subLocality is empty: locality "Lyon", empty subLocality and
                // subAdminArea "Rhône" give cityName "Lyon" and county "Rhône", while the China
                // branch would leave county "".
                if (countryName.equals("china") || countryName.equals("zhongguo") || countryName.equals("中国")){
                    LogUtils.writeMapLog("Location_Map","MapUtils parsingLocation countryName == 中国")
                    if (StringUtils.isNoEmpty(adds.locality)) {
                        cityName = adds.locality
                    }
                    if (StringUtils.isNoEmpty(adds.subLocality)) {
                        county = adds.subLocality
                    }
                }else{
                    LogUtils.writeMapLog("Location_Map","MapUtils parsingLocation countryName == 中国 else")
                    if (StringUtils.isNoEmpty(adds.locality)) {
                        cityName = adds.locality
                        LogUtils.writeMapLog("Location_Map","MapUtils parsingLocation StringUtils.isNoEmpty(address.locality) cityName = $cityName")
                    } else {
                        LogUtils.writeMapLog("Location_Map","MapUtils parsingLocation StringUtils.isEmpty(address.locality)")
                    }
                    if (StringUtils.isNoEmpty(adds.subLocality)) {
                        county = adds.subLocality
                        LogUtils.writeMapLog("Location_Map","MapUtils parsingLocation StringUtils.isNoEmpty(address.subLocality) county = $county")
                    } else {
                        LogUtils.writeMapLog("Location_Map","MapUtils parsingLocation StringUtils.isEmpty(address.subLocality)")
                    }

                    if (StringUtils.isEmpty(adds.subLocality) && StringUtils.isNoEmpty(adds.subAdminArea)){
                        county = adds.subAdminArea
                        LogUtils.writeMapLog("Location_Map","MapUtils parsingLocation StringUtils.isEmpty(address.subLocality) && StringUtils.isNoEmpty(address.subAdminArea) county = $county")
                    }else{
                        LogUtils.writeMapLog("Location_Map","MapUtils parsingLocation StringUtils.isEmpty(address.subLocality) && StringUtils.isNoEmpty(address.subAdminArea) else")
                    }

                }

                // Prefers the address's code and falls back to the device locale when it is empty.
                val countryCode = if (StringUtils.isNoEmpty(adds.countryCode)) {
                    LogUtils.writeMapLog("Location_Map","MapUtils parsingLocation StringUtils.isNoEmpty(address.countryCode)")
                    adds.countryCode
                } else {
                    LogUtils.writeMapLog("Location_Map","MapUtils parsingLocation Locale.getDefault().country")
                    Locale.getDefault().country
                }

                LogUtils.writeMapLog("Location_Map","MapUtils parsingLocation countryCode = $countryCode")

                // The report that follows marks Google with serviceType 1 and sends the cached
                // names, which may include values from the reset "" when a part was missing.
                LogUtils.writeMapLog("Location_Map","MapUtils countryCode = $countryCode latitude = $latitude , longitude = $longitude , province = $province, cityName = $cityName, county = $county")
                //4.获取到地理位置
                mapUtilsListener?.onLocationChanged(latitude,longitude,countryCode,province,cityName,county,1)//谷歌
            }else{
                LogUtils.writeMapLog("Location_Map","MapUtils parsingLocation ListUtil.isEmpty(addsList)")
            }
        }catch (e:Exception){
            LogUtils.writeMapLog("Location_Map","MapUtils parsingLocation Exception = ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Replaces any earlier listener; only one receives results.
     */
    fun setMapUtilsListener(mapUtilsListener:MapUtilsListener){
        this.mapUtilsListener = mapUtilsListener
    }

    /**
     * serviceType is 1 for fused location plus Geocoder and 2 for AMap; missing place parts arrive
     * as empty strings.
     */
    interface MapUtilsListener{
        fun onLocationChanged(latitude:Double,longitude:Double,countryCode:String,province:String,city:String,county:String,serviceType:Int)
    }

    /**
     * Left empty; fused results are handled by locationCallback.
     */
    override fun onLocationChanged(p0: Location) {
    }

    /**
     * 判断是否安装Google Play service
     */
    private fun checkPlayServices(): Boolean {
        // Any status other than SUCCESS, such as missing, outdated or disabled, yields false.
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(context)
        if (result != ConnectionResult.SUCCESS) {
            return false
        }
        return true
    }

    /**
     * 判断是否开启GPS或网络定位
     *
     */
    private fun isLocationServiceEnable(): Boolean {
        // True when either the GPS or the network provider is enabled; other providers are not
        // checked.
        val locationManager = context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
