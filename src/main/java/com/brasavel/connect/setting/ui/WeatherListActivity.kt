/*
 * Shows a fixed list of sample weather types and, on a tap while a watch is connected, sends the
 * chosen one to the watch as a seven-day forecast. getDataList builds the entries in display
 * order, and WeatherAdapter shows them in a vertical RecyclerView. The click handler looks up the
 * tapped entry by position and copies its code and temperatures into one SevenDayWeatherInfo,
 * using the city held in BlueToothCode. ReadWatchDeviceUtils.syncWeatherToWatch then sends that
 * object. The screen has no presenter; back is the only other action.
 */
package com.brasavel.connect.setting.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.brasavel.connect.R
import com.brasavel.connect.activity.ReadWatchDeviceUtils
import com.brasavel.connect.base.BaseActivity
import com.brasavel.connect.common.BlueToothCode
import com.brasavel.connect.setting.adapter.WeatherAdapter
import com.brasavel.connect.setting.entity.WeatherData
import com.yc.pedometer.info.SevenDayWeatherInfo
import com.valrono.commonlib.base.BasePresenter
import kotlinx.android.synthetic.main.activity_weather_list.*

class WeatherListActivity : BaseActivity() {

    /**
     * 天气类型列表适配器
     */
    private lateinit var weatherAdapter: WeatherAdapter

    /**
     * 软件操作设备工具类
     */
    private lateinit var readWatchDeviceUtils: ReadWatchDeviceUtils

    override fun getLayoutId(): Int {
        return R.layout.activity_weather_list
    }

    // Returning null means no presenter handles this screen; all device work goes through
    // readWatchDeviceUtils.
    override fun getPresenter(): BasePresenter? {
        return null
    }

    override fun initView() {
        // The tool is taken from getInstance rather than built here.
        readWatchDeviceUtils = ReadWatchDeviceUtils.getInstance(this)
        weather_rv.layoutManager = LinearLayoutManager(this)
        weatherAdapter = WeatherAdapter(getDataList())
        weather_rv.adapter = weatherAdapter
        // Taps are ignored when no device is connected; nothing is stored or retried later.
        weatherAdapter.setOnItemClickListener { _, _, position ->
            if (BlueToothCode.isDeviceConnect()){
                // The position indexes the list in the order getDataList built it, so position 0
                // is the entry with code 100 and position 2 the one with code 104.
                val weatherData = weatherAdapter.data[position] as WeatherData
                val weatherInfo = SevenDayWeatherInfo()
                // The city is taken from BlueToothCode.city as it is at the moment of the tap, not
                // from the tapped entry.
                weatherInfo.cityName = BlueToothCode.city
                // The Int code is sent as text, for example 101 becomes "101".
                weatherInfo.todayWeatherCode = weatherData.weatherCode.toString()
                weatherInfo.todayTmpMax = weatherData.max
                weatherInfo.todayTmpMin = weatherData.min
                // Only today receives a current temperature; the later days get just a maximum and
                // a minimum.
                weatherInfo.todayTmpCurrent = weatherData.temp
                // Days two to seven repeat the tapped entry's code and range, so a tap on an entry
                // with max 30 and min 20 sends 30 and 20 for every day.
                weatherInfo.secondDayWeatherCode = weatherData.weatherCode.toString()
                weatherInfo.secondDayTmpMax = weatherData.max
                weatherInfo.secondDayTmpMin = weatherData.min
                weatherInfo.thirdDayWeatherCode = weatherData.weatherCode.toString()
                weatherInfo.thirdDayTmpMax = weatherData.max
                weatherInfo.thirdDayTmpMin = weatherData.min
                weatherInfo.fourthDayWeatherCode = weatherData.weatherCode.toString()
                weatherInfo.fourthDayTmpMax = weatherData.max
                weatherInfo.fourthDayTmpMin = weatherData.min
                weatherInfo.fifthDayWeatherCode = weatherData.weatherCode.toString()
                weatherInfo.fifthDayTmpMax = weatherData.max
                weatherInfo.fifthDayTmpMin = weatherData.min
                weatherInfo.sixthDayWeatherCode = weatherData.weatherCode.toString()
                weatherInfo.sixthDayTmpMax = weatherData.max
                weatherInfo.sixthDayTmpMin = weatherData.min
                weatherInfo.seventhDayWeatherCode = weatherData.weatherCode.toString()
                weatherInfo.seventhDayTmpMax = weatherData.max
                weatherInfo.seventhDayTmpMin = weatherData.min
                // This single call sends the whole seven-day object built above to the watch.
                readWatchDeviceUtils.syncWeatherToWatch(weatherInfo)
            }
        }
    }

    @OnClick(R.id.back)
    fun onClick(view: View) {
        when(view.id){
            // The back button is the only view bound here; list taps go through the adapter
            // listener set in initView.
            R.id.back -> finish()
        }
    }

    /**
     * 天气类型示例数据，同一天气会同步为七天的预报
     */
    private fun getDataList(): MutableList<WeatherData> {
        // Every entry has temp 26, max 30 and min 20; only the display name and weather code
        // differ between entries. Adding, removing or reordering entries changes which entry each
        // list position sends to the watch.
        val list: MutableList<WeatherData> = ArrayList()
        /**Sunny*/
        val sunny = WeatherData()
        // The names are fixed literal strings, not string resources.
        sunny.weatherName = "Sunny(day)"
        sunny.temp = 26
        sunny.max = 30
        sunny.min = 20
        // The code is passed to the watch as given, with no lookup or check.
        sunny.weatherCode = 100
        list.add(sunny)
        /**Cloudy*/
        val cloudy = WeatherData()
        cloudy.weatherName = "Cloudy(day)"
        cloudy.temp = 26
        cloudy.max = 30
        cloudy.min = 20
        cloudy.weatherCode = 101
        list.add(cloudy)
        /**overcast*/
        val overcast = WeatherData()
        overcast.weatherName = "overcast"
        overcast.temp = 26
        overcast.max = 30
        overcast.min = 20
        overcast.weatherCode = 104
        list.add(overcast)
        /**Shower*/
        val shower = WeatherData()
        shower.weatherName = "Shower"
        shower.temp = 26
        shower.max = 30
        shower.min = 20
        shower.weatherCode = 300
        list.add(shower)
        /**T-storm*/
        val t_storm = WeatherData()
        t_storm.weatherName = "T-storm"
        t_storm.temp = 26
        t_storm.max = 30
        t_storm.min = 20
        t_storm.weatherCode = 302
        list.add(t_storm)
        /**Sleet*/
        val sleet = WeatherData()
        sleet.weatherName = "Sleet"
        sleet.temp = 26
        sleet.max = 30
        sleet.min = 20
        sleet.weatherCode = 404
        list.add(sleet)
        /**Light rain*/
        val light_rain = WeatherData()
        light_rain.weatherName = "Light rain"
        light_rain.temp = 26
        light_rain.max = 30
        light_rain.min = 20
        light_rain.weatherCode = 305
        list.add(light_rain)
        /**Heavy rain*/
        val heavy_rain = WeatherData()
        heavy_rain.weatherName = "Heavy rain"
        heavy_rain.temp = 26
        heavy_rain.max = 30
        heavy_rain.min = 20
        heavy_rain.weatherCode = 307
        list.add(heavy_rain)
        /**Snow*/
        val snow = WeatherData()
        snow.weatherName = "Snow"
        snow.temp = 26
        snow.max = 30
        snow.min = 20
        snow.weatherCode = 400
        list.add(snow)
        /**Sand storm*/
        val sand_storm = WeatherData()
        sand_storm.weatherName = "Sand storm"
        sand_storm.temp = 26
        sand_storm.max = 30
        sand_storm.min = 20
        sand_storm.weatherCode = 507
        list.add(sand_storm)
        /**Hazy*/
        val hazy = WeatherData()
        hazy.weatherName = "Hazy"
        hazy.temp = 26
        hazy.max = 30
        hazy.min = 20
        hazy.weatherCode = 502
        list.add(hazy)
        /**Windy*/
        val windy = WeatherData()
        windy.weatherName = "Windy"
        windy.temp = 26
        windy.max = 30
        windy.min = 20
        windy.weatherCode = 200
        // Windy is the twelfth and last entry, so list positions run from 0 to 11.
        list.add(windy)
        return list
    }
}
