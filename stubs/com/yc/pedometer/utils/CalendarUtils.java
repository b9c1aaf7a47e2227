// Stand-in for the watch SDK (simulates a device), not the real SDK: dates in the form the store uses.
package com.yc.pedometer.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CalendarUtils {
    /** yyyyMMdd of today moved by offsetDays. */
    public static String getCalendar(int offsetDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offsetDays);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
    }
}
