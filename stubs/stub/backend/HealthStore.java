// Part of the stand-in for the app's backend (health data of one device): uploads kept per day, queries answered from them; not the real service.
package stub.backend;

import static stub.backend.BackendServer.arr;
import static stub.backend.BackendServer.map;
import static stub.backend.BackendServer.num;
import static stub.backend.BackendServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Upload types as the app sends them: 1 day totals, 2 step hours, 3 sleep, 4 sport, 5 heart rate, 6 SpO2, 8 body temperature.
 * Times arrive as yyyyMMdd'T'HHmmssZ; records are kept under their local wall-clock time and the day of their upload entry.
 * Query type 1 answers one entry per record (per hour for steps) with "yyyy-MM-dd HH:mm:ss" times; types 2 and 3 (week, month)
 * answer one entry per day that has data.
 */
final class HealthStore {
    private static final Map<Integer, String> KEYS = new TreeMap<>(Map.of(1, "STEP_VERSION", 2, "STEP_DETAIL_VERSION", 3, "SLEEP_VERSION",
            4, "SPORT_VERSION", 5, "HR_VERSION", 6, "SPO2_VERSION", 8, "BODY_TEMP_VERSION"));
    private static final AtomicInteger SPORT_IDS = new AtomicInteger(5000);
    private static final Pattern ICS = Pattern.compile("(\\d{4})(\\d{2})(\\d{2})T(\\d{2})(\\d{2})(\\d{2})(Z|[+-]\\d{4})?");
    private static final Pattern PLAIN = Pattern.compile("(\\d{4}-\\d{2}-\\d{2}) (\\d{2}:\\d{2})(:\\d{2})?");
    private static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] SPO2_EXTRA = {"apneaNumber", "respiratoryRate", "hypoxiaTime", "cardiacLoad", "sleepActivity"};

    private final Map<Integer, TreeMap<String, JsonObject>> data = new HashMap<>();   // type -> day (type 1) or local start -> record
    private final Map<String, Map<String, Long>> versions = new HashMap<>();          // version key -> offset -> latest start (ms)

    static final class Time {
        String local, day, off;
        long ms;

        static Time parse(String s) {
            Time t = new Time();
            Matcher m = ICS.matcher(s.trim());
            if (m.matches()) {
                t.local = m.group(1) + "-" + m.group(2) + "-" + m.group(3) + " " + m.group(4) + ":" + m.group(5) + ":" + m.group(6);
                t.off = m.group(7) == null || m.group(7).equals("Z") ? "+0000" : m.group(7);
            } else if ((m = PLAIN.matcher(s.trim())).matches()) {
                t.local = m.group(1) + " " + m.group(2) + (m.group(3) == null ? ":00" : m.group(3));
                t.off = new SimpleDateFormat("Z").format(new Date());
            } else return null;
            t.day = t.local.substring(0, 10);
            t.ms = LocalDateTime.parse(t.local, LOCAL).toInstant(ZoneOffset.of(t.off)).toEpochMilli();
            return t;
        }
    }

    /** Running count, sum, minimum and maximum. */
    private static final class Stat {
        int n;
        double sum, min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        void add(double v) { n++; sum += v; min = Math.min(min, v); max = Math.max(max, v); }
        int avg() { return n == 0 ? 0 : (int) Math.round(sum / n); }
        int lo() { return n == 0 ? 0 : (int) min; }
        int hi() { return n == 0 ? 0 : (int) max; }
    }

    void clear() {
        data.clear();
        versions.clear();
    }

    Map<String, Object> upload(JsonObject params) {
        int type = num(str(params, "type"));
        String key = KEYS.get(type);
        if (key == null) throw new BackendServer.ApiError(400, "unknown health data type " + type);
        TreeMap<String, JsonObject> store = data.computeIfAbsent(type, k -> new TreeMap<>());
        for (JsonElement de : arr(params, "data")) {
            JsonObject entry = de.getAsJsonObject();
            for (JsonElement xe : arr(entry, "details")) {
                JsonObject x = xe.getAsJsonObject().deepCopy();
                Time s = Time.parse(str(x, type == 1 ? "time" : "startTime")), e = Time.parse(str(x, "endTime"));
                if (s == null) throw new BackendServer.ApiError(400, "bad time in " + x);
                String day = str(entry, "date").matches("\\d{4}-\\d{2}-\\d{2}") ? str(entry, "date") : s.day;
                x.addProperty("_d", day);
                x.addProperty("_s", s.local);
                x.addProperty("_e", e != null ? e.local : s.local);
                x.addProperty("_ms", s.ms);
                String k = type == 1 ? day : s.local;
                if (type == 4) x.addProperty("_id", store.containsKey(k) ? str(store.get(k), "_id") : String.valueOf(SPORT_IDS.incrementAndGet()));
                store.put(k, x);
                versions.computeIfAbsent(key, v -> new TreeMap<>()).merge(s.off, s.ms, Math::max);
            }
        }
        return attributes("");
    }

    /** The upload record: per version key, the latest uploaded start time for each time-zone offset. */
    Map<String, Object> attributes(String keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<String> wanted = Arrays.asList(keys.split(","));
        for (String k : KEYS.values())
            if (keys.isEmpty() || wanted.contains(k)) {
                List<Object> list = new ArrayList<>();
                versions.getOrDefault(k, Map.of()).forEach((off, ms) -> list.add(map("time", ms, "offset", off)));
                out.put(k, list);
            }
        return out;
    }

    Object query(String what, String from, String to, int type) {
        if (to.isEmpty()) to = "9999-12-31";
        switch (what) {
            case "heartRate": return heart(from, to, type);
            case "sleep": return sleep(from, to);
            case "bloodOxygen": return spo2(from, to, type);
            case "bodyTemp": return temperature(from, to, type);
            default: return steps(what, from, to, type);
        }
    }

    private TreeMap<String, List<JsonObject>> byDay(int type, String from, String to) {
        TreeMap<String, List<JsonObject>> out = new TreeMap<>();
        for (JsonObject x : data.getOrDefault(type, new TreeMap<>()).values()) {
            String d = str(x, "_d");
            if (d.compareTo(from) >= 0 && d.compareTo(to) <= 0) out.computeIfAbsent(d, k -> new ArrayList<>()).add(x);
        }
        return out;
    }

    private static int pos(JsonObject x, String k) { return Math.max(0, num(str(x, k))); }

    /** step, distance (m) or calorie (cal): day totals from type 1, hours from type 2 (their -1 shares taken from the day total). */
    private Object steps(String metric, String from, String to, int type) {
        Map<String, List<JsonObject>> hours = byDay(2, from, to), days = byDay(1, from, to);
        TreeSet<String> all = new TreeSet<>(hours.keySet());
        all.addAll(days.keySet());
        List<Object> details = new ArrayList<>();
        long total = 0;
        for (String d : all) {
            JsonObject sum = days.containsKey(d) ? days.get(d).get(0) : null;
            List<JsonObject> hs = hours.getOrDefault(d, List.of());
            long hourSteps = 0, own = 0;
            for (JsonObject x : hs) { hourSteps += pos(x, "step"); own += pos(x, metric); }
            long daySteps = sum != null ? pos(sum, "step") : hourSteps;
            long dayTotal = sum != null ? pos(sum, metric) : metric.equals("step") ? hourSteps : own;
            total += dayTotal;
            if (type != 1) {
                details.add(map("startTime", d, "endTime", d, "amount", dayTotal));
                continue;
            }
            TreeMap<Integer, Long> perHour = new TreeMap<>();
            for (JsonObject x : hs) {
                long v = num(str(x, metric)) >= 0 ? num(str(x, metric))
                        : daySteps > 0 ? Math.round((double) dayTotal * pos(x, "step") / daySteps) : 0;
                perHour.merge(num(str(x, "_s").substring(11, 13)), v, Long::sum);
            }
            perHour.forEach((h, v) -> details.add(map("startTime", d + String.format(" %02d:00:00", h),
                    "endTime", d + String.format(" %02d:59:59", h), "amount", v)));
        }
        return map("average", details.isEmpty() ? 0 : total / details.size(), "total", total, "details", details);
    }

    interface Row { Map<String, Object> make(String start, String end, double avg, double min, double max, List<JsonObject> xs); }

    /** Samples of one field above 0: one row per sample (type 1) or per day (weeks, months); seen gathers the samples used. */
    private List<Object> series(int kind, String field, String from, String to, int type, String dayTime, List<JsonObject> seen, Row row) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byDay(kind, from, to).entrySet()) {
            List<JsonObject> used = new ArrayList<>();
            for (JsonObject x : e.getValue()) {
                double v = x.has(field) ? x.get(field).getAsDouble() : 0;
                if (v <= 0) continue;
                used.add(x);
                if (type == 1) out.add(row.make(str(x, "_s"), str(x, "_e"), v, v, v, List.of(x)));
            }
            Stat day = stat(used, field);
            if (type != 1 && day.n > 0) out.add(row.make(e.getKey() + dayTime, e.getKey() + " 23:59:59", day.sum / day.n, day.min, day.max, used));
            seen.addAll(used);
        }
        return out;
    }

    /** Values of field that are not negative (-1 marks "not measured"). */
    private static Stat stat(List<JsonObject> xs, String field) {
        Stat s = new Stat();
        for (JsonObject x : xs) if (x.has(field) && x.get(field).getAsDouble() >= 0) s.add(x.get(field).getAsDouble());
        return s;
    }

    private Object heart(String from, String to, int type) {
        List<JsonObject> seen = new ArrayList<>();
        List<Object> d = series(5, "heartRate", from, to, type, " 00:00:00", seen, (s, e, avg, lo, hi, xs) ->
                map("startTime", s, "endTime", e, "min", (int) lo, "max", (int) hi, "amount", (int) Math.round(avg)));
        return map("average", stat(seen, "heartRate").avg(), "validCount", d.size(), "details", d);
    }

    private Object sleep(String from, String to) {
        List<Object> details = new ArrayList<>();
        String[] parts = {"totalTime", "deepTime", "lightTime", "wakeupTime", "remTime"};
        long[] sums = new long[parts.length];
        TreeMap<String, List<JsonObject>> days = byDay(3, from, to);
        for (List<JsonObject> list : days.values())
            for (JsonObject x : list) {
                for (int i = 0; i < parts.length; i++) sums[i] += pos(x, parts[i]);
                details.add(map("totalTime", pos(x, "totalTime"), "wakeupTime", pos(x, "wakeupTime"), "lightTime", pos(x, "lightTime"),
                        "deepTime", pos(x, "deepTime"), "remTime", pos(x, "remTime"), "wakeupCount", pos(x, "wakeupCount"),
                        "line", str(x, "line"), "startTime", str(x, "_s"), "endTime", str(x, "_e"), "date", str(x, "_d"),
                        "sleepType", num(str(x, "sleepType")), "level", num(str(x, "level"))));
            }
        int n = Math.max(1, days.size());
        return map("avgTotalTime", sums[0] / n, "avgDeepTime", sums[1] / n, "avgLightTime", sums[2] / n, "avgWakeupTime", sums[3] / n,
                "avgRemTime", sums[4] / n, "validCount", days.size(), "details", details);
    }

    /** apneaNumber and hypoxiaTime add up; the other SpO2 extras are averaged. */
    private static int extra(List<JsonObject> xs, int i) {
        Stat s = stat(xs, SPO2_EXTRA[i]);
        return i == 0 || i == 2 ? (int) s.sum : s.avg();
    }

    private Object spo2(String from, String to, int type) {
        List<JsonObject> seen = new ArrayList<>();
        List<Object> d = series(6, "bloodOxygen", from, to, type, "", seen, (s, e, avg, lo, hi, xs) -> {
            Map<String, Object> m = map("startTime", s, "bloodOxygen", (int) Math.round(avg), "bloodOxygenMin", (int) lo, "bloodOxygenMax", (int) hi);
            for (int i = 0; i < SPO2_EXTRA.length; i++) m.put(SPO2_EXTRA[i], extra(xs, i));
            return m;
        });
        Stat all = stat(seen, "bloodOxygen");
        return map("apneaNumberSum", extra(seen, 0), "bloodOxygenAvg", all.avg(), "bloodOxygenMax", all.hi(), "bloodOxygenMin", all.lo(),
                "respiratoryRateAvg", extra(seen, 1), "hypoxiaTimeSum", extra(seen, 2), "cardiacLoadAvg", extra(seen, 3),
                "sleepActivityAvg", extra(seen, 4), "details", d);
    }

    private Object temperature(String from, String to, int type) {
        return series(8, "bodyTemp", from, to, type, " 00:00:00", new ArrayList<>(), (s, e, avg, lo, hi, xs) ->
                map("bodyTemp", Math.round(avg * 10) / 10.0, "maxBodyTemp", hi, "minBodyTemp", lo, "startTime", s));
    }

    Object sportPage(int size, int current, String sportType) {
        List<JsonObject> all = new ArrayList<>(data.getOrDefault(4, new TreeMap<>()).descendingMap().values());
        if (!sportType.isEmpty()) all.removeIf(x -> num(str(x, "sportType")) != num(sportType));
        size = Math.max(1, size);
        current = Math.max(1, current);
        List<Object> records = new ArrayList<>();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            JsonObject x = all.get(i);
            records.add(map("id", str(x, "_id"), "startTime", str(x, "_s"), "totalDistance", pos(x, "totalDistance"),
                    "totalCalorie", pos(x, "totalCalorie"), "totalTime", pos(x, "totalTime"), "sportType", num(str(x, "sportType")),
                    "date", str(x, "_d"), "dataType", num(str(x, "dataType"))));
        }
        return map("current", current, "pages", (all.size() + size - 1) / size, "records", records, "size", size, "total", all.size());
    }

    Object sportDetail(String id) {
        for (JsonObject x : data.getOrDefault(4, new TreeMap<>()).values()) {
            if (!str(x, "_id").equals(id)) continue;
            List<Object> cal = new ArrayList<>(), dist = new ArrayList<>(), step = new ArrayList<>(), hr = new ArrayList<>();
            Stat h = new Stat();
            for (JsonElement e : arr(x, "details")) {
                JsonObject d = e.getAsJsonObject();
                int sort = num(str(d, "sort"));
                if (num(str(d, "calorie")) >= 0) cal.add(map("amount", num(str(d, "calorie")), "sort", sort));
                if (num(str(d, "distance")) >= 0) dist.add(map("amount", num(str(d, "distance")), "sort", sort));
                if (num(str(d, "step")) >= 0) step.add(map("amount", num(str(d, "step")), "sort", sort));
                if (num(str(d, "heartRate")) > 0) { hr.add(map("amount", num(str(d, "heartRate")), "sort", sort)); h.add(num(str(d, "heartRate"))); }
            }
            Map<String, Object> sport = map("aerobicTime", pos(x, "aerobicTime"), "avgHeartRate", pos(x, "avgHeartRate"),
                    "currDate", x.get("_ms").getAsLong(), "dataType", num(str(x, "dataType")), "endTime", str(x, "_e"),
                    "paceTime", pos(x, "paceTime"), "pauseCount", pos(x, "pauseCount"), "sportType", num(str(x, "sportType")),
                    "startTime", str(x, "_s"), "totalCalorie", pos(x, "totalCalorie"), "totalDistance", pos(x, "totalDistance"),
                    "totalPause", pos(x, "totalPause"), "totalStep", pos(x, "totalStep"), "totalTime", pos(x, "totalTime"),
                    "totalNumber", pos(x, "totalNumber"));
            return map("calorie", cal, "distance", dist, "heartRate", map("average", h.avg(), "details", hr, "maxHeartRate", h.hi(),
                    "minHeartRate", h.lo(), "validCount", h.n), "sportData", sport, "step", step);
        }
        return null;
    }

    /** Latest heart rate, sleep, SpO2 and temperature; sport time of the latest day with sport. Missing kinds are left out. */
    Object dashboard(int planSleepTime) {
        Map<String, Object> out = new LinkedHashMap<>();
        JsonObject hr = last(5), sl = last(3), o2 = last(6), t = last(8);
        if (hr != null) out.put("heartRate", map("heartRate", num(str(hr, "heartRate")), "updateTime", str(hr, "_s")));
        if (sl != null) out.put("sleep", map("planSleepTime", planSleepTime, "totalTime", pos(sl, "totalTime"), "updateTime", str(sl, "_e")));
        JsonObject sp = last(4);
        if (sp != null) {
            int total = 0;
            String update = "";
            for (JsonObject x : data.get(4).values())
                if (str(x, "_d").equals(str(sp, "_d"))) {
                    total += pos(x, "totalTime");
                    if (str(x, "_e").compareTo(update) > 0) update = str(x, "_e");
                }
            out.put("sport", map("totalTime", total, "updateTime", update));
        }
        if (o2 != null) out.put("bloodOxygen", map("updateTime", str(o2, "_s"), "bloodOxygen", num(str(o2, "bloodOxygen"))));
        if (t != null) out.put("bodyTemp", map("updateTime", str(t, "_s"), "bodyTemp", t.get("bodyTemp").getAsDouble()));
        return out;
    }

    private JsonObject last(int type) {
        TreeMap<String, JsonObject> m = data.get(type);
        return m == null || m.isEmpty() ? null : m.lastEntry().getValue();
    }
}
