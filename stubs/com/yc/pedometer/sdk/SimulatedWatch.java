// Stand-in for the watch SDK (simulates a device), not the real SDK: the one simulated watch behind it.
// Tests and tries drive it through the public static methods. Name and MAC come from the system properties
// watch.name (default "SimWatch") and watch.mac (default "11:22:33:44:55:66"), as in the backend stand-in.
package com.yc.pedometer.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.yc.pedometer.info.OxygenInfo;
import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.SleepInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.info.StepOneHourInfo;
import com.yc.pedometer.info.TemperatureInfo;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class SimulatedWatch {
    /** Delay of each answer and of a connection, on the main looper. */
    public static final int ANSWER_MS = 30, CONNECT_MS = 300;

    static String name, mac, version;
    static String[] nearby;   // name and MAC of a second watch in range, which only advertises
    static int battery, width, height, screenType, maxDialKb, compatibleLevel, sportMode;
    static boolean inRange, connected, has24HourRate;
    static final int[] functions = new int[7];
    static final Map<String, Object> settings = new HashMap<>(), reported = new HashMap<>();
    static final List<String> commands = new ArrayList<>();
    static final TreeMap<String, int[]> steps = new TreeMap<>();
    static final TreeMap<String, List<SleepInfo>> sleep = new TreeMap<>();
    static final TreeMap<String, TreeMap<Integer, Integer>> rates = new TreeMap<>(), oxygen = new TreeMap<>();
    static final TreeMap<String, TreeMap<Integer, Float>> temperatures = new TreeMap<>();
    static final List<SportsModesInfo> sports = new ArrayList<>();
    static byte[] dial;

    static {
        reset();
    }

    private SimulatedWatch() {
    }

    /** A fresh watch, disconnected and in range, with every feature the app uses; the SDK store is emptied too. */
    public static void reset() {
        synchronized (SimulatedWatch.class) {
            name = System.getProperty("watch.name", "SimWatch");
            nearby = null;
            mac = System.getProperty("watch.mac", "11:22:33:44:55:66").toUpperCase(Locale.US);
            boolean big = Integer.getInteger("watch.specId", 12) == 13;   // screen of the backend's product
            width = big ? 320 : 240;
            height = big ? 380 : 280;
            version = "1.0.0";
            battery = 80;
            screenType = compatibleLevel = 1;
            maxDialKb = 512;
            sportMode = 0;
            inRange = has24HourRate = true;
            connected = false;
            functions[2] = 8 | 32;      // language, find phone
            functions[3] = 1;           // multi-sport records
            functions[4] = 65536;       // quick switches
            functions[5] = 1 | 2048;    // music control, message display
            functions[6] = 262144;      // classic Bluetooth part
            settings.clear();
            settings.put("height", 170);
            settings.put("weight", 60);
            reported.clear();
            commands.clear();
            clearRecords();
            dial = null;
        }
        UTESQLOperate.store().clear();
    }

    public static synchronized void setName(String watchName) { name = watchName; }
    public static synchronized String getName() { return name; }
    /** Puts a second watch in range: scans hear it too, but it takes no connection. */
    public static synchronized void setNearby(String watchName, String watchMac) { nearby = new String[]{watchName, watchMac.toUpperCase(Locale.US)}; }
    public static synchronized void setMac(String address) { mac = address.toUpperCase(Locale.US); }
    public static synchronized String getMac() { return mac; }
    public static synchronized void setBattery(int percent) { battery = percent; }
    /** Digits such as "1.0.0"; the watch reports "V1.0.0". */
    public static synchronized void setFirmwareVersion(String v) { version = v; }
    public static synchronized String getFirmwareVersion() { return version; }
    public static synchronized void setHas24HourRate(boolean on) { has24HourRate = on; }
    /** Mode of the sport running on the watch, 0 for none. */
    public static synchronized void setSportRunning(int mode) { sportMode = mode; }
    /** Screen size, shape (1 square, 2 round) and the largest watch face it takes, in KB. */
    public static synchronized void setScreen(int w, int h, int type, int maxKb) { width = w; height = h; screenType = type; maxDialKb = maxKb; }
    /** Turns one feature bit of function list 2..6 on or off (what GetFunctionList answers). */
    public static synchronized void setFunction(int list, int bit, boolean on) { functions[list] = on ? functions[list] | bit : functions[list] & ~bit; }
    /** Whether the watch, once connected, told it has this feature. */
    public static synchronized boolean hasFunction(int list, int bit) { return reported.containsKey("mac") && (functions[list] & bit) != 0; }
    public static synchronized boolean isConnected() { return connected; }
    /** Every command the watch was sent, as "name arguments", oldest first (commands sent while disconnected too). */
    public static synchronized List<String> getCommands() { return new ArrayList<>(commands); }
    /** A setting the phone wrote to the watch, e.g. "language", "raiseToWake", "alarm1", "weather", "lastText". */
    public static synchronized Object getSetting(String key) { return settings.get(key); }
    /** A value the watch told the phone-side SDK: "battery", "version", "versionName", "mac", "dial". */
    public static synchronized Object reported(String key) { return reported.get(key); }
    public static synchronized byte[] getDialData() { return dial; }

    /** Out of range the watch stops advertising and a connection drops (status 19). */
    public static void setInRange(boolean in) {
        synchronized (SimulatedWatch.class) {
            inRange = in;
            if (in || !connected) return;
            connected = false;
        }
        result(19);
    }


    // records kept on the watch (day = yyyyMMdd)
    public static synchronized void addSteps(String day, int hour, int count) {
        int[] h = steps.get(day);
        if (h == null) steps.put(day, h = new int[24]);
        h[hour] += count;
    }

    /** Steps walked now; a connected watch pushes today's new total to the StepChangeListener (and the store). */
    public static void walk(int count) {
        Calendar now = Calendar.getInstance();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now.getTime());
        StepOneDayAllInfo info;
        synchronized (SimulatedWatch.class) {
            addSteps(day, now.get(Calendar.HOUR_OF_DAY), count);
            if (!connected) return;
            info = dayInfo(day);
        }
        post(ANSWER_MS, () -> {
            UTESQLOperate.store().put(s -> s.steps.put(day, info));
            StepChangeListener l = DataProcessing.getInstance(null).stepChangeListener;
            if (l != null) l.onStepChange(info);
        });
    }

    /** A sleep segment of the night ending on day, added in time order; type 0 awake, 1 light, 2 deep. */
    public static synchronized void addSleep(String day, int startMinuteOfDay, int minutes, int type) {
        sleep.computeIfAbsent(day, d -> new ArrayList<>()).add(new SleepInfo(startMinuteOfDay, minutes, type));
    }

    public static synchronized void addHeartRate(String day, int minuteOfDay, int bpm) { rates.computeIfAbsent(day, d -> new TreeMap<>()).put(minuteOfDay, bpm); }

    public static synchronized void addOxygen(String day, int minuteOfDay, int percent) { oxygen.computeIfAbsent(day, d -> new TreeMap<>()).put(minuteOfDay, percent); }

    public static synchronized void addTemperature(String day, int secondOfDay, float celsius) { temperatures.computeIfAbsent(day, d -> new TreeMap<>()).put(secondOfDay, celsius); }

    /** A finished sport session; start is yyyyMMddHHmmss, samples are the heart rates it took. */
    public static synchronized void addSport(int mode, String start, int seconds, int stepCount, float km, int kcal, int... samples) {
        SportsModesInfo s = new SportsModesInfo();
        s.currentSportsModes = mode;
        s.startDateTime = start;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            s.endDateTime = f.format(f.parse(start).getTime() + seconds * 1000L);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(start, e);
        }
        s.duration = seconds;
        s.bleStepCount = stepCount;
        s.bleSportsDistance = km;
        s.bleSportsCalories = kcal;
        s.bleAveragePace = km > 0 ? Math.round(seconds / km) : 0;
        int sum = 0, n = 0;
        StringBuilder hex = new StringBuilder();
        for (int r : samples) {
            hex.append(String.format(Locale.US, "%02X", r & 0xFF));
            if (r == 0) continue;
            sum += r;
            s.bleMinRate = n++ == 0 ? r : Math.min(s.bleMinRate, r);
            s.bleMaxRate = Math.max(s.bleMaxRate, r);
        }
        s.bleAllRate = hex.toString();
        s.bleAverageRate = n == 0 ? 0 : sum / n;
        sports.add(s);
    }


    // events started on the watch (raised only while connected)
    public static void pressShutter() { event(60); }
    public static void shake() { event(21); }
    public static void findPhone() { event(62); }
    public static void stopFindPhone() { event(185); }
    public static void musicPlayPause() { event(52); }
    public static void musicNext() { event(53); }
    public static void musicPrevious() { event(54); }
    public static void volumeUp() { event(155); }
    public static void volumeDown() { event(156); }
    public static void endCall() { event(59); }
    /** The watch asks for the account id while binding. */
    public static void requestAccountId() { event(141); }

    private static void event(int status) {
        if (isConnected()) result(status);
    }


    // used by the SDK classes
    static void post(int delayMs, Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    static ICallback callback() {
        return BluetoothLeService.INSTANCE.callback;
    }

    static void result(int status) {
        answer(null, status);
    }

    /** Runs work (records reach the phone), then answers OnResult(true, status). */
    static void answer(Runnable work, int status) {
        post(ANSWER_MS, () -> {
            if (work != null) work.run();
            ICallback cb = callback();
            if (cb != null) cb.OnResult(true, status);
        });
    }

    /** A command without an answer code only gets the link's write confirmation. */
    static void written() {
        post(ANSWER_MS, () -> {
            ICallback cb = callback();
            if (cb != null) cb.onCharacteristicWriteCallback(0);
        });
    }

    /** Logs a command; while connected keeps its key/value pairs as watch settings and returns true. */
    static synchronized boolean receive(String command, Object... keyValues) {
        StringBuilder b = new StringBuilder(command);
        for (int i = 1; i < keyValues.length; i += 2) b.append(' ').append(keyValues[i]);
        commands.add(b.toString());
        if (!connected) return false;
        for (int i = 0; i + 1 < keyValues.length; i += 2) settings.put((String) keyValues[i], keyValues[i + 1]);
        return true;
    }

    static boolean flag(String key) {
        return Boolean.TRUE.equals(getSetting(key));
    }

    static synchronized void report(String key, Object value) {
        reported.put(key, value);
    }

    static void advertise(DeviceScanInterfacer listener) {
        String[] self, other;
        synchronized (SimulatedWatch.class) {
            if (listener == null) return;
            self = inRange && !connected ? new String[]{name, mac} : null;
            other = nearby;
        }
        if (self != null) advertise(listener, self[0], self[1]);
        if (other != null) advertise(listener, other[0], other[1]);
    }

    private static void advertise(DeviceScanInterfacer listener, String n, String address) {
        byte[] text = n.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[5 + text.length];
        record[0] = 2; record[1] = 0x01; record[2] = 0x06;      // flags: LE general discoverable
        record[3] = (byte) (text.length + 1); record[4] = 0x09;  // complete local name
        System.arraycopy(text, 0, record, 5, text.length);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice d = adapter == null ? null : adapter.getRemoteDevice(address);
        try { // under Robolectric the device's shadow holds its name
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, d);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, n);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
        listener.LeScanCallback(d, -60, record);
    }

    static void connect(String address) {
        synchronized (SimulatedWatch.class) {
            commands.add("connect " + address);
            if (!inRange || connected || !mac.equalsIgnoreCase(address)) return;
        }
        post(CONNECT_MS, () -> {
            synchronized (SimulatedWatch.class) {
                if (connected || !inRange) return;
                connected = true;
                reported.put("mac", mac);
            }
            ICallback cb = callback();
            if (cb != null) cb.OnResult(true, 20);
        });
    }

    /** The phone drops the link itself, so its stack reports it at once, ahead of any later reply on the main looper. */
    static void disconnect(String command) {
        synchronized (SimulatedWatch.class) {
            commands.add(command);
            if (!connected) return;
            connected = false;
        }
        post(0, () -> {
            ICallback cb = callback();
            if (cb != null) cb.OnResult(true, 19);
        });
    }

    static synchronized StepOneDayAllInfo dayInfo(String day) {
        int[] h = steps.get(day);
        List<StepOneHourInfo> hours = new ArrayList<>();
        int total = 0;
        for (int i = 0; h != null && i < 24; i++) {
            if (h[i] == 0) continue;
            hours.add(new StepOneHourInfo(i * 60, h[i]));
            total += h[i];
        }
        // A stride of 0.415 of the body height, and about 1.036 kcal per kg and km walked.
        float km = total * (Integer) settings.get("height") * 0.415f / 100_000f;
        return new StepOneDayAllInfo(day, total, km, km * (Integer) settings.get("weight") * 1.036f, hours);
    }

    interface Row<V, T> {
        T make(String day, int at, V value);
    }

    private static <V, T> Map<String, List<T>> rows(TreeMap<String, TreeMap<Integer, V>> days, Row<V, T> row) {
        Map<String, List<T>> out = new HashMap<>();
        days.forEach((day, m) -> {
            List<T> l = new ArrayList<>();
            m.forEach((at, v) -> l.add(row.make(day, at, v)));
            out.put(day, l);
        });
        return out;
    }

    /** A sync copies the watch's records of one kind into the SDK store (never under both locks). */
    static void syncSteps() {
        Map<String, StepOneDayAllInfo> days = new HashMap<>();
        synchronized (SimulatedWatch.class) { for (String day : steps.keySet()) days.put(day, dayInfo(day)); }
        UTESQLOperate.store().put(s -> s.steps.putAll(days));
    }

    static void syncSleep() {
        Map<String, SleepTimeInfo> days = new HashMap<>();
        synchronized (SimulatedWatch.class) { sleep.forEach((day, l) -> days.put(day, new SleepTimeInfo(day, new ArrayList<>(l)))); }
        UTESQLOperate.store().put(s -> s.sleep.putAll(days));
    }

    static void syncRates() {
        Map<String, List<Rate24HourDayInfo>> days;
        synchronized (SimulatedWatch.class) { days = rows(rates, Rate24HourDayInfo::new); }
        UTESQLOperate.store().put(s -> s.rates.putAll(days));
    }

    /** SpO2 readings; the watch sends its temperature readings with them (the app has no temperature sync). */
    static void syncOxygenAndTemperature() {
        Map<String, List<OxygenInfo>> o;
        Map<String, List<TemperatureInfo>> t;
        synchronized (SimulatedWatch.class) {
            o = rows(oxygen, OxygenInfo::new);
            t = rows(temperatures, TemperatureInfo::new);
        }
        UTESQLOperate.store().put(s -> { s.oxygen.putAll(o); s.temperatures.putAll(t); });
    }

    static synchronized List<SportsModesInfo> sportsFrom(String from) {
        List<SportsModesInfo> l = new ArrayList<>();
        for (SportsModesInfo s : sports) if (s.startDateTime.compareTo(from) >= 0) l.add(s);
        return l;
    }

    static synchronized void clearRecords() {
        steps.clear(); sleep.clear(); rates.clear(); oxygen.clear(); temperatures.clear(); sports.clear();
    }
}
