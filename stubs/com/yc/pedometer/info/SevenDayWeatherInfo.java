// Stand-in for the watch SDK (simulates a device), not the real SDK: the seven-day forecast the phone pushes to the watch (temperatures in degrees, codes as text).
package com.yc.pedometer.info;

public class SevenDayWeatherInfo {
    public String cityName = "", todayWeatherCode = "", secondDayWeatherCode = "", thirdDayWeatherCode = "",
            fourthDayWeatherCode = "", fifthDayWeatherCode = "", sixthDayWeatherCode = "", seventhDayWeatherCode = "";
    public int todayTmpCurrent, todayTmpMin, todayTmpMax, secondDayTmpMin, secondDayTmpMax, thirdDayTmpMin, thirdDayTmpMax,
            fourthDayTmpMin, fourthDayTmpMax, fifthDayTmpMin, fifthDayTmpMax, sixthDayTmpMin, sixthDayTmpMax,
            seventhDayTmpMin, seventhDayTmpMax;
}
