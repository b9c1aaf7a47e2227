// Stand-in for the watch SDK (simulates a device), not the real SDK: its local store on the phone, kept in memory.
// Syncs with the simulated watch fill it; lists come back as new mutable lists, days are yyyyMMdd.
package com.yc.pedometer.sdk;

import android.content.Context;

import com.yc.pedometer.dial.DialZipPreInfo;
import com.yc.pedometer.info.OxygenInfo;
import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.info.TemperatureInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UTESQLOperate {
    private static UTESQLOperate instance;
    private static final Store STORE = new Store();

    static final class Store {
        final Map<String, StepOneDayAllInfo> steps = new HashMap<>();
        final Map<String, SleepTimeInfo> sleep = new HashMap<>();
        final Map<String, List<Rate24HourDayInfo>> rates = new HashMap<>();
        final Map<String, List<OxygenInfo>> oxygen = new HashMap<>();
        final Map<String, List<TemperatureInfo>> temperatures = new HashMap<>();
        final Map<String, SportsModesInfo> sports = new LinkedHashMap<>();
        final Map<String, DialZipPreInfo> dials = new LinkedHashMap<>();

        synchronized void put(java.util.function.Consumer<Store> change) {
            change.accept(this);
        }

        synchronized void clear() {
            steps.clear(); sleep.clear(); rates.clear(); oxygen.clear(); temperatures.clear(); sports.clear(); dials.clear();
        }
    }

    static Store store() {
        return STORE;
    }

    public static synchronized UTESQLOperate getInstance(Context context) {
        if (instance == null) instance = new UTESQLOperate();
        return instance;
    }

    public StepOneDayAllInfo queryRunWalkInfo(String day) {
        synchronized (STORE) { return STORE.steps.get(day); }
    }

    public SleepTimeInfo querySleepInfo(String day) {
        synchronized (STORE) { return STORE.sleep.get(day); }
    }

    public List<Rate24HourDayInfo> query24HourRateDayInfo(String day) {
        return copy(STORE.rates, day);
    }

    public List<OxygenInfo> queryOxygenDate(String day) {
        return copy(STORE.oxygen, day);
    }

    public List<TemperatureInfo> queryTemperatureDate(String day) {
        return copy(STORE.temperatures, day);
    }

    /** Sessions that started on the day, in the order they were synced. */
    public List<SportsModesInfo> querySportsModes(String day) {
        List<SportsModesInfo> l = new ArrayList<>();
        synchronized (STORE) {
            for (SportsModesInfo s : STORE.sports.values()) if (s.startDateTime.startsWith(day)) l.add(s);
        }
        return l;
    }

    /** Wipes every table of the store; true when done. */
    public boolean isDeleteAllSQLTable() {
        STORE.clear();
        return true;
    }

    public List<DialZipPreInfo> queryAllCustomDial(String type, String dpi) {
        List<DialZipPreInfo> l = new ArrayList<>();
        synchronized (STORE) {
            for (DialZipPreInfo d : STORE.dials.values())
                if (String.valueOf(type).equals(d.type) && String.valueOf(dpi).equals(d.dpi)) l.add(d);
        }
        return l;
    }

    public boolean isCustomDialExit(String id) {
        synchronized (STORE) { return STORE.dials.containsKey(id); }
    }

    public void saveCustomDial(DialZipPreInfo info) {
        synchronized (STORE) { STORE.dials.put(info.id, info); }
    }

    static void addSports(List<SportsModesInfo> sessions) {
        synchronized (STORE) {
            for (SportsModesInfo s : sessions) STORE.sports.put(s.startDateTime, s);
        }
    }

    private static <T> List<T> copy(Map<String, List<T>> map, String day) {
        synchronized (STORE) {
            List<T> l = map.get(day);
            return l == null ? new ArrayList<>() : new ArrayList<>(l);
        }
    }
}
