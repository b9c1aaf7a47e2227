// Stands in for the app's backend (accounts, devices, settings, files, health API): a small local HTTP server, not the real service.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * One server for all five base URLs of the app (they differ only in host; their paths do not collide).
 * Replies use the {code, msg, data} envelope; the device event API also carries ERR_CODE/ERR_MSG.
 * A missing member token answers 1001, an unknown or expired one 1002, an unknown device token 1005.
 * The member token is read from the Authorization header ("Bearer " prefix optional).
 */
public final class BackendServer {
    static final String TOKEN_HEADER = "Authorization", JSON = "application/json; charset=utf-8";
    static final long CODE_TTL = 10 * 60_000L, TOKEN_TTL = 30L * 24 * 3600_000L, SIGN_TTL = 3600_000L;
    private static volatile BackendServer latest;

    final Gson gson = new Gson();
    final Object lock = new Object();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<Object[]> routes = new ArrayList<>();
    private final SecureRandom rnd = new SecureRandom();
    private int nextId = 1000;

    final Map<String, Member> members = new LinkedHashMap<>();       // memberId -> member
    final Map<String, String[]> tokens = new HashMap<>();            // access token -> {memberId, expiry}
    final Map<String, String[]> codes = new HashMap<>();             // account + "/" + type -> {code, expiry}
    final Map<String, String> lastCode = new HashMap<>();            // account -> last code sent
    final Map<String, Device> devices = new LinkedHashMap<>();       // deviceId -> device
    final List<Map<String, Object>> products = new ArrayList<>();
    final List<Map<String, Object>> dials = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();               // path below "files/" -> content
    final Map<String, String> signs = new HashMap<>();               // signature -> policy it was issued for
    final List<Map<String, Object>> feedbackTypes = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final String firmwareVersion = System.getProperty("firmware.version", "1.0.1");
    final int appVersion = Integer.getInteger("app.version", 1);

    static final class Member {
        String id, account, password, accountType;
        boolean firstFill = true;
        final JsonObject info = new JsonObject(), plan = new JsonObject(), push = new JsonObject();
        final Map<Integer, int[]> cards = new TreeMap<>();           // cardId -> {sort, status}
    }

    static final class Device {
        String id, name, productKey, nickname, token, holder, firmware = "";
        long bindTime;
        final Map<String, JsonObject> dial = new HashMap<>();       // dialType -> {dialType, dialId, imageUrl}
        final HealthStore health = new HealthStore();
    }

    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    static final class Raw {
        final int status; final String type; final byte[] bytes; final Map<String, String> headers = new HashMap<>();
        Raw(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }
    }

    final class Req {
        final HttpExchange ex; final Map<String, String> q = new HashMap<>(); final byte[] body; Matcher m; Member me; Device dev;
        Req(HttpExchange ex, byte[] body) {
            this.ex = ex; this.body = body;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }
        String g(int i) { return m.group(i); }
        String q(String k) { return q.getOrDefault(k, ""); }
        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) { }
            throw new ApiError(400, "bad request body");
        }
        /** Scheme, host and port the client used, for the URLs handed back. */
        String base() {
            String h = ex.getRequestHeaders().getFirst("Host");
            return "http://" + (h == null || h.isEmpty() ? "127.0.0.1:" + port() : h);
        }
    }

    interface H { Object go(Req r) throws Exception; }

    private static final int OPEN = 0, USER = 1, DEV = 2;

    private BackendServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        seed();
        routes();
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            latest = s;
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("backend stub could not start on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (latest == this) latest = null;
    }

    /** The last verification code the most recently started server sent to this account (e-mail or phone), or null. */
    public static String emailCode(String account) {
        BackendServer s = latest;
        return s == null ? null : s.code(account);
    }

    public String code(String account) {
        synchronized (lock) { return lastCode.get(account); }
    }

    public static void main(String[] a) throws Exception {
        BackendServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8787);
        System.out.println("backend stub on http://127.0.0.1:" + s.port() + " (product/watch name " + watchName() + ")");
        Thread.currentThread().join();
    }

    static String watchName() { return System.getProperty("watch.name", "SimWatch"); }

    // ---------------------------------------------------------------- routes

    private void on(String method, String regex, int auth, H h) {
        routes.add(new Object[]{method, Pattern.compile(regex), auth, h});
    }

    private void routes() {
        // accounts (LoginApi)
        on("POST", "account/verifyCode/send", OPEN, this::sendCode);
        on("POST", "account/member/regCheck", OPEN, r -> map("isAccountExist", find(r.json(), "account") != null));
        on("POST", "account/member/register", OPEN, this::register);
        on("POST", "auth/member/login", OPEN, this::login);
        on("POST", "account/member/findPassword", OPEN, this::resetPassword);
        on("POST", "account/member/logout", USER, r -> { tokens.values().removeIf(t -> t[0].equals(r.me.id) && t[2].equals(tokenOf(r))); return null; });
        on("POST", "account/member/unregister", USER, r -> { unregister(r.me); return null; });
        on("GET", "account/member/me", USER, r -> userInfo(r.me));
        on("PUT", "account/member/me", USER, this::updateUser);
        on("PUT", "account/member/loginContext", USER, r -> { copy(r.json(), r.me.push, null); return null; });
        on("GET", "health/healthPlan/me", USER, r -> r.me.plan);
        on("PUT", "health/healthPlan/me", USER, r -> { copy(r.json(), r.me.plan, r.me.plan.keySet()); return r.me.plan; });
        // settings (SettingApi)
        on("GET", "ucenter/common/getFileSignature", USER, this::fileSign);
        on("GET", "ucenter/feedback/type", USER, r -> feedbackTypes);
        on("POST", "ucenter/feedback", USER, this::sendFeedback);
        on("GET", "ucenter/common/checkVersion", OPEN, this::appUpdate);
        on("GET", "things/ota/product/checkVersion", USER, r -> firmwareInfo(r, r.q("version")));
        on("GET", "ucenter/common/listUrl", OPEN, r -> List.of(map("url", r.base() + "/files/pages/protocol-" + r.q("type") + ".html", "keyName", "privacy")));
        // devices (DeviceApi, ActivityApi)
        on("GET", "things/products", USER, r -> withBase(r, products, "imageUrl"));
        on("GET", "ucenter/relation/devices", USER, this::deviceList);
        on("GET", "ucenter/relation/devices/getStatusByDeviceName", USER, r -> map("deviceStatus", byName(r.q("deviceName")) != null ? 1 : 0));
        on("POST", "ucenter/relation/devices/bindByDeviceName", USER, this::bind);
        on("POST", "ucenter/relation/devices/([^/]+)/unbind", USER, r -> { Device d = mine(r, r.g(1)); devices.remove(d.id); return deviceInfo(r, d); });
        on("POST", "things/devices/([^/]+)/eraseData", USER, r -> { mine(r, r.g(1)).health.clear(); return null; });
        on("PUT", "things/devices/([^/]+)/setNickname", USER, r -> { mine(r, r.g(1)).nickname = str(r.json(), "nickname"); return null; });
        on("GET", "things/devices/([^/]+)/getToken", USER, r -> {
            Device d = mine(r, r.g(1));
            return map("deviceId", d.id, "deviceToken", d.token, "productKey", d.productKey, "deviceName", d.name);
        });
        on("GET", "ucenter/dialMarket/page", USER, this::dialPage);
        on("GET", "ucenter/dial/devices/([^/]+)", USER, r -> {
            JsonObject o = mine(r, r.g(1)).dial.get(r.q("dialType"));
            return o != null ? o : map("dialType", num(r.q("dialType")), "dialId", 0, "imageUrl", "");
        });
        on("POST", "ucenter/dial/devices/([^/]+)", USER, this::setDial);
        // dashboard, health queries, sport, weather (ActivityApi)
        on("GET", "ucenter/dashboard/member/([^/]+)/cards", USER, r -> cards(self(r)));
        on("PUT", "ucenter/dashboard/member/([^/]+)/cards", USER, this::editCards);
        on("GET", "ucenter/dashboard/devices/([^/]+)", USER, r -> mine(r, r.g(1)).health.dashboard(planSleep(r.me)));
        on("GET", "health/devices/([^/]+)/(step|distance|calorie|heartRate|bodyTemp|bloodOxygen|sleep)", USER,
                r -> mine(r, r.g(1)).health.query(r.g(2), r.q("startDate"), r.q("endDate"), num(r.q("type"))));
        on("GET", "health/sport/devices/([^/]+)/page", USER,
                r -> mine(r, r.g(1)).health.sportPage(num(r.q("size")), num(r.q("current")), r.q("sportType")));
        on("GET", "health/sport/getDetailById", USER, this::sportDetail);
        on("GET", "lbs/weather", USER, this::weather);
        // device event API (ActivityHealthApi); the token is the device token in the path
        on("GET", "device/([^/]+)/([^/]+)/([^/]+)/attributes", DEV, r -> {     // the upload record itself, not wrapped in data
            Map<String, Object> m = envelope(0, "success", null, true);
            m.putAll(r.dev.health.attributes(r.q("keys")));
            return new Raw(200, JSON, gson.toJson(m).getBytes(StandardCharsets.UTF_8));
        });
        on("POST", "device/([^/]+)/([^/]+)/([^/]+)/event", DEV, this::event);
        // raw URLs: signed upload, stored files; debug path for tries and tests
        on("POST", "upload", OPEN, this::upload);
        on("GET", "files/(.+)", OPEN, r -> {
            byte[] b = files.get(r.g(1));
            if (b == null) return new Raw(404, "text/plain", "not found".getBytes());
            return new Raw(200, contentType(r.g(1)), b);
        });
        on("GET", "debug/code", OPEN, r -> map("account", r.q("account"), "code", lastCode.get(r.q("account"))));
    }

    private void handle(HttpExchange ex) {
        try (ex) {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Req r = new Req(ex, body);
            boolean healthApi = false;
            Object out;
            try {
                Object[] hit = null;
                for (Object[] rt : routes) {
                    Matcher m = ((Pattern) rt[1]).matcher(path);
                    if (rt[0].equals(ex.getRequestMethod()) && m.matches()) { hit = rt; r.m = m; break; }
                }
                if (hit == null) throw new ApiError(404, "no such endpoint: " + ex.getRequestMethod() + " /" + path);
                int auth = (Integer) hit[2];
                healthApi = auth == DEV;
                synchronized (lock) {
                    if (auth == USER) r.me = member(tokenOf(r));
                    if (auth == DEV) r.dev = deviceByToken(r.g(1), r.g(2), r.g(3));
                    out = ((H) hit[3]).go(r);
                }
                if (!(out instanceof Raw)) out = envelope(0, "success", out, healthApi);
            } catch (ApiError e) {
                out = envelope(e.code, e.getMessage(), null, healthApi);
            } catch (Exception e) {
                out = envelope(500, String.valueOf(e), null, healthApi);
            }
            Raw raw = out instanceof Raw ? (Raw) out : new Raw(200, JSON, gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            raw.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
            ex.getResponseHeaders().set("Content-Type", raw.type);
            ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
            if (raw.bytes.length > 0) ex.getResponseBody().write(raw.bytes);
        } catch (Exception e) {
            System.err.println("backend stub: " + e);
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data, boolean healthApi) {
        Map<String, Object> m = map("code", code, "msg", msg, "data", data);
        if (healthApi) { m.put("ERR_CODE", code); m.put("ERR_MSG", msg); }
        return m;
    }

    // ---------------------------------------------------------------- accounts

    private String tokenOf(Req r) {
        String t = r.ex.getRequestHeaders().getFirst(TOKEN_HEADER);
        if (t == null) return "";
        t = t.trim();
        return t.regionMatches(true, 0, "Bearer ", 0, 7) ? t.substring(7).trim() : t;
    }

    private Member member(String token) {
        if (token.isEmpty()) throw new ApiError(1001, "login required");
        String[] t = tokens.get(token);
        if (t == null || Long.parseLong(t[1]) < System.currentTimeMillis() || !members.containsKey(t[0])) {
            tokens.remove(token);
            throw new ApiError(1002, "login expired");
        }
        return members.get(t[0]);
    }

    private Member find(JsonObject o, String key) {
        String account = str(o, key).trim();
        for (Member m : members.values()) if (m.account.equalsIgnoreCase(account)) return m;
        return null;
    }

    private Object sendCode(Req r) {
        JsonObject o = r.json();
        String account = str(o, "account").trim();
        int type = num(str(o, "type"));
        if (account.isEmpty()) throw new ApiError(400, "account is empty");
        boolean exists = find(o, "account") != null;
        if (type == 1 && exists) throw new ApiError(2001, "account already registered");
        if (type == 2 && !exists) throw new ApiError(2002, "account not registered");
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        codes.put(account.toLowerCase() + "/" + type, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL)});
        lastCode.put(account, code);
        System.out.println("backend stub: verification code for " + account + " (type " + type + "): " + code);
        return null;
    }

    private void useCode(String account, int type, String code) {
        String key = account.trim().toLowerCase() + "/" + type;
        String[] c = codes.get(key);
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis() || !c[0].equals(code.trim()))
            throw new ApiError(2004, "verification code wrong or expired");
        codes.remove(key);
    }

    private Object register(Req r) {
        JsonObject o = r.json();
        if (find(o, "account") != null) throw new ApiError(2001, "account already registered");
        if (str(o, "password").length() < 6) throw new ApiError(2005, "password too short");
        useCode(str(o, "account"), 1, str(o, "code"));
        Member m = newMember(str(o, "account").trim(), str(o, "accountType"));
        m.password = hash(str(o, "password"));
        return userInfo(m);
    }

    private Member newMember(String account, String accountType) {
        Member m = new Member();
        m.id = String.valueOf(++nextId);
        m.account = account;
        m.accountType = accountType;
        m.info.addProperty("email", "1".equals(accountType) ? account : "");
        for (String k : new String[]{"avatar", "birthday", "nickname"}) m.info.addProperty(k, "");
        for (String k : new String[]{"gender", "height", "skinColor", "unit", "weight"}) m.info.addProperty(k, 0);
        Object[] plan = {"step", 8000, "distance", 5000.0, "calorie", 300000, "sleepTime", 480, "weight", 0.0, "bodyFat", 0.0,
                "ffmi", 0.0, "ffmiPlanType", 0, "muscleMass", 0.0, "muscleMassPlanType", 0, "weightPlanType", 0, "bodyFatPlanType", 0};
        for (int i = 0; i < plan.length; i += 2) m.plan.add((String) plan[i], gson.toJsonTree(plan[i + 1]));
        int[] on = {1, 4, 5, 6, 7}, off = {2, 3, 8};
        int sort = 0;
        for (int c : on) m.cards.put(c, new int[]{++sort, 1});
        for (int c : off) m.cards.put(c, new int[]{++sort, 0});
        members.put(m.id, m);
        return m;
    }

    private Object login(Req r) {
        JsonObject o = r.json();
        Member m = find(o, "account");
        if ("7".equals(str(o, "accountType"))) {        // phone number + code; a new number makes a new account
            useCode(str(o, "account"), 5, str(o, "password"));
            if (m == null) m = newMember(str(o, "account").trim(), "7");
        } else {
            if (m == null) throw new ApiError(2002, "account not registered");
            if (m.password == null || !m.password.equals(hash(str(o, "password")))) throw new ApiError(2003, "wrong password");
        }
        String access = token(), refresh = token();
        tokens.put(access, new String[]{m.id, String.valueOf(System.currentTimeMillis() + TOKEN_TTL), access});
        return map("accessToken", access, "refreshToken", refresh, "expiresIn", String.valueOf(TOKEN_TTL / 1000));
    }

    private Object resetPassword(Req r) {
        JsonObject o = r.json();
        Member m = find(o, "account");
        if (m == null) throw new ApiError(2002, "account not registered");
        if (str(o, "newPassword").length() < 6) throw new ApiError(2005, "password too short");
        useCode(m.account, 2, str(o, "code"));
        m.password = hash(str(o, "newPassword"));
        tokens.values().removeIf(t -> t[0].equals(m.id));
        return userInfo(m);
    }

    private void unregister(Member m) {
        members.remove(m.id);
        tokens.values().removeIf(t -> t[0].equals(m.id));
        devices.values().removeIf(d -> d.holder.equals(m.id));
    }

    private JsonObject userInfo(Member m) {
        JsonObject o = m.info.deepCopy();
        o.addProperty("memberId", m.id);
        o.addProperty("firstFill", m.firstFill);
        return o;
    }

    private Object updateUser(Req r) {
        copy(r.json(), r.me.info, Set.of("gender", "height", "skinColor", "unit", "weight", "avatar", "birthday", "nickname"));
        r.me.firstFill = false;
        return userInfo(r.me);
    }

    private Member self(Req r) {
        if (!r.g(1).equals(r.me.id)) throw new ApiError(403, "not your member id");
        return r.me;
    }

    private int planSleep(Member m) { return m.plan.get("sleepTime").getAsInt(); }

    private Object cards(Member m) {
        List<Map<String, Object>> on = new ArrayList<>(), off = new ArrayList<>();
        m.cards.entrySet().stream().sorted(Comparator.comparingInt(e -> e.getValue()[0])).forEach(e ->
                (e.getValue()[1] == 1 ? on : off).add(map("id", e.getKey(), "cardId", e.getKey(), "status", e.getValue()[1], "sort", e.getValue()[0])));
        return map("onCards", on, "offCards", off);
    }

    private Object editCards(Req r) {
        Member m = self(r);
        for (JsonElement e : arr(r.json(), "cards")) {
            JsonObject c = e.getAsJsonObject();
            int[] card = m.cards.get(num(str(c, "id")));
            if (card == null) throw new ApiError(400, "unknown card " + str(c, "id"));
            card[0] = num(str(c, "sort"));
            card[1] = num(str(c, "status")) == 1 ? 1 : 0;
        }
        return null;
    }

    // ---------------------------------------------------------------- devices, dials

    private Device byName(String mac) {
        for (Device d : devices.values()) if (d.name.equalsIgnoreCase(mac)) return d;
        return null;
    }

    private Device mine(Req r, String deviceId) {
        Device d = devices.get(deviceId);
        if (d == null || !d.holder.equals(r.me.id)) throw new ApiError(3002, "device not found");
        return d;
    }

    private Device deviceByToken(String productKey, String name, String token) {
        Device d = byName(name);
        if (d == null || !d.token.equals(token) || !d.productKey.equals(productKey)) throw new ApiError(1005, "device token invalid");
        return d;
    }

    private Map<String, Object> product(String productKey) {
        for (Map<String, Object> p : products) if (p.get("productKey").equals(productKey)) return p;
        return null;
    }

    private Object deviceList(Req r) {
        List<Object> list = new ArrayList<>();
        for (Device d : devices.values()) if (d.holder.equals(r.me.id)) list.add(deviceInfo(r, d));
        return list;
    }

    private Map<String, Object> deviceInfo(Req r, Device d) {
        Map<String, Object> p = product(d.productKey);
        return map("deviceName", d.name, "deviceId", d.id, "deviceNickname", d.nickname, "productKey", d.productKey,
                "productName", p.get("name"), "deviceUuid", d.name, "deviceToken", d.token, "deviceAvatar", r.base() + p.get("imageUrl"),
                "isConnected", false, "isLight", false, "isEdit", false, "lastBindTime", d.bindTime, "permission", 1,
                "productId", p.get("productId"), "specId", p.get("specId"));
    }

    private Object bind(Req r) {
        JsonObject o = r.json();
        String mac = str(o, "deviceName").trim(), pk = str(o, "productKey");
        if (mac.isEmpty() || product(pk) == null) throw new ApiError(400, "unknown product or empty device name");
        if (!str(o, "holderId").isEmpty() && !str(o, "holderId").equals(r.me.id)) throw new ApiError(403, "holder is not the logged-in member");
        Device d = byName(mac);
        if (d != null && !d.holder.equals(r.me.id)) throw new ApiError(3001, "device is bound to another account");
        if (d == null) {
            d = new Device();
            d.id = String.valueOf(++nextId);
            d.name = mac;
            d.token = token();
            devices.put(d.id, d);
        }
        d.productKey = pk;
        d.holder = r.me.id;
        d.nickname = str(o, "deviceNickname").isEmpty() ? String.valueOf(product(pk).get("name")) : str(o, "deviceNickname");
        d.bindTime = System.currentTimeMillis();
        return map("deviceId", d.id);
    }

    private Object dialPage(Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> d : dials) if (d.get("productKey").equals(r.q("productKey")))
            all.add(map("id", d.get("id"), "imageUrl", r.base() + d.get("imageUrl"), "fileUrl", r.base() + d.get("fileUrl")));
        int size = Math.max(1, num(r.q("size"))), current = Math.max(1, num(r.q("current")));
        int from = Math.min(all.size(), (current - 1) * size);
        return map("records", all.subList(from, Math.min(all.size(), from + size)), "total", all.size(), "size", size,
                "current", current, "pages", (all.size() + size - 1) / size);
    }

    private Object setDial(Req r) {
        Device d = mine(r, r.g(1));
        JsonObject o = r.json();
        String type = str(o, "dialType");
        JsonObject dial = new JsonObject();
        dial.addProperty("dialType", num(type));
        if ("1".equals(type)) {
            int id = num(str(o, "dialId"));
            Map<String, Object> hit = null;
            for (Map<String, Object> x : dials) if (x.get("id").equals(id) && x.get("productKey").equals(d.productKey)) hit = x;
            if (hit == null) throw new ApiError(400, "unknown dial " + str(o, "dialId"));
            dial.addProperty("dialId", id);
            dial.addProperty("imageUrl", r.base() + hit.get("imageUrl"));
        } else if ("2".equals(type)) {
            dial.addProperty("dialId", 0);
            dial.addProperty("imageUrl", str(o, "imageUrl"));
        } else throw new ApiError(400, "unknown dial type " + type);
        d.dial.put(type, dial);
        return dial;
    }

    // ---------------------------------------------------------------- settings, files, health events

    private Object fileSign(Req r) {
        String folder = "upload/" + num(r.q("fileType")) + "/" + r.me.id;
        long expires = System.currentTimeMillis() + SIGN_TTL;
        String policy = Base64.getEncoder().encodeToString(gson.toJson(map("folder", folder, "expires", expires)).getBytes(StandardCharsets.UTF_8));
        String sig = token();
        signs.put(sig, policy);
        String host = r.base().substring(7);
        int colon = host.lastIndexOf(':');
        return map("endPoint", colon > 0 ? host.substring(0, colon) : host, "port", colon > 0 ? num(host.substring(colon + 1)) : 80,
                "uri", "/upload", "secure", false, "policy", policy, "signature", sig, "credential", "member-" + r.me.id,
                "algorithm", "none", "date", new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'").format(new Date()), "acl", "public-read",
                "folder", folder);
    }

    private Object upload(Req r) {
        Map<String, Object> form = Multipart.parse(r.body, r.ex.getRequestHeaders().getFirst("Content-Type"));
        String policy = String.valueOf(form.get("Policy")), sig = String.valueOf(form.get("X-Amz-Signature")), key = String.valueOf(form.get("key"));
        if (!policy.equals(signs.get(sig))) return new Raw(403, "text/plain", "signature does not match".getBytes());
        JsonObject p = JsonParser.parseString(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).getAsJsonObject();
        String folder = str(p, "folder");
        if (p.get("expires").getAsLong() < System.currentTimeMillis()) return new Raw(403, "text/plain", "policy expired".getBytes());
        if (!key.startsWith(folder + "/") || key.contains("..") || !(form.get("file") instanceof byte[]))
            return new Raw(400, "text/plain", "key outside the signed folder or no file".getBytes());
        files.put(key, (byte[]) form.get("file"));
        String location = r.base() + "/files/" + key;
        int status = num(String.valueOf(form.get("success_action_status")));
        Raw raw = new Raw(status == 200 || status == 201 ? status : 204, "text/plain", status == 200 || status == 201 ? location.getBytes() : new byte[0]);
        raw.headers.put("Location", location);
        return raw;
    }

    private Object sendFeedback(Req r) {
        JsonObject o = r.json();
        if (str(o, "content").trim().isEmpty()) throw new ApiError(400, "content is empty");
        boolean known = false;
        for (Map<String, Object> t : feedbackTypes) known |= String.valueOf(t.get("id")).equals(str(o, "feedbackTypeId"));
        if (!known) throw new ApiError(400, "unknown feedback type");
        JsonObject f = o.deepCopy();
        f.addProperty("memberId", r.me.id);
        f.addProperty("time", System.currentTimeMillis());
        feedback.add(f);
        return null;
    }

    private Object appUpdate(Req r) {
        boolean update = appVersion > num(r.q("version"));
        String name = "app-" + appVersion + ".apk";
        return map("content", update ? "Version " + appVersion + " is available." : "", "name", name, "status", update ? 1 : 0,
                "title", update ? "New version" : "", "upgradeType", 0, "url", r.base() + "/files/app/" + name, "version", appVersion);
    }

    Object firmwareInfo(Req r, String current) {
        String name = "firmware-" + firmwareVersion + ".bin";
        byte[] bin = files.get("firmware/" + name);
        boolean update = compareVersions(firmwareVersion, current) > 0;
        return map("content", update ? "Firmware " + firmwareVersion + " is available." : "", "name", firmwareVersion, "status", update ? 1 : 0,
                "title", update ? "New firmware" : "", "upgradeType", 0, "url", r.base() + "/files/firmware/" + name, "version", firmwareVersion,
                "size", String.valueOf(bin.length), "md5", hex(digest("MD5", bin)));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private Object event(Req r) {
        JsonObject o = r.json();
        JsonObject params = o.has("params") && o.get("params").isJsonObject() ? o.getAsJsonObject("params") : new JsonObject();
        switch (str(o, "method")) {
            case "updateFirmwareVersion":
                r.dev.firmware = str(params, "firmwareVersion");
                return firmwareInfo(r, r.dev.firmware);
            case "uploadHealthData":
                return r.dev.health.upload(params);
            default:
                throw new ApiError(400, "unknown method " + str(o, "method"));
        }
    }

    private Object sportDetail(Req r) {
        for (Device d : devices.values())
            if (d.holder.equals(r.me.id)) {
                Object o = d.health.sportDetail(r.q("sportId"));
                if (o != null) return o;
            }
        throw new ApiError(3003, "sport record not found");
    }

    private Object weather(Req r) throws Exception {
        String prop = System.getProperty("weather.file");
        Path file = Path.of(prop != null ? prop : "stubs/stub/backend/weather.json");
        if (!Files.exists(file)) throw new ApiError(5001, "no weather data (" + file.toAbsolutePath() + ")");
        JsonObject w = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        if (str(w, "cityName").isEmpty()) w.addProperty("cityName", r.q("city"));
        long now = System.currentTimeMillis() / 1000;
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0);
        long midnight = c.getTimeInMillis() / 1000;
        if (w.has("current")) w.getAsJsonObject("current").addProperty("dt", now);
        int i = 0;
        for (JsonElement e : arr(w, "daily")) e.getAsJsonObject().addProperty("dt", midnight + 86400L * i++);
        i = 1;
        for (JsonElement e : arr(w, "hourly")) e.getAsJsonObject().addProperty("dt", now - now % 3600 + 3600L * i++);
        return w;
    }

    // ---------------------------------------------------------------- seed data: product, dials, firmware, app, pages

    private void seed() throws Exception {
        String name = watchName();
        int specId = Integer.getInteger("watch.specId", 12);
        String pk = "pk-" + name.toLowerCase().replaceAll("[^a-z0-9]", "");
        String keyword = name.matches("[A-Za-z0-9 _-]*") ? name + ".*" : Pattern.quote(name) + ".*";
        products.add(map("imageUrl", "/files/products/" + pk + ".png", "productId", 1, "specId", specId, "name", name,
                "description", name + " smart watch", "filterKeyword", keyword, "productKey", pk, "createDevice", "1", "holderType", "1"));
        int w = specId == 13 ? 320 : 240, h = specId == 13 ? 380 : 280;
        files.put("products/" + pk + ".png", png(w, h, new Color(40, 40, 48), name));
        // A second product, whose watches scans of the first don't list.
        products.add(map("imageUrl", "/files/products/pk-simband.png", "productId", 2, "specId", specId == 13 ? 12 : 13, "name", "SimBand",
                "description", "SimBand smart watch", "filterKeyword", "SimBand.*", "productKey", "pk-simband", "createDevice", "1", "holderType", "1"));
        files.put("products/pk-simband.png", png(w, h, new Color(48, 40, 40), "SimBand"));
        Color[] colors = {new Color(200, 60, 60), new Color(60, 140, 200), new Color(80, 180, 90)};
        for (int i = 0; i < colors.length; i++) {
            int id = 101 + i;
            files.put("dials/" + id + ".png", png(w, h, colors[i], "Dial " + id));
            files.put("dials/" + id + ".bin", pattern("dial " + id + " " + w + "x" + h + " for " + pk + "\n", 4096));
            dials.add(map("id", id, "productKey", pk, "imageUrl", "/files/dials/" + id + ".png", "fileUrl", "/files/dials/" + id + ".bin"));
        }
        files.put("firmware/firmware-" + firmwareVersion + ".bin", pattern("firmware " + firmwareVersion + " for " + pk + "\n", 16384));
        files.put("app/app-" + appVersion + ".apk", pattern("app build " + appVersion + "\n", 8192));
        for (String t : new String[]{"1", "2"})
            files.put("pages/protocol-" + t + ".html", ("<html><body><h1>" + ("1".equals(t) ? "Privacy policy" : "User agreement")
                    + "</h1><p>Served by the local backend stand-in.</p></body></html>").getBytes(StandardCharsets.UTF_8));
        String[] types = {"Connection", "Data sync", "Watch faces", "Notifications", "Other"};
        for (int i = 0; i < types.length; i++) feedbackTypes.add(map("isCheck", false, "id", i + 1, "title", types[i]));
    }

    private static byte[] png(int w, int h, Color bg, String label) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.drawOval(w / 8, h / 8, w * 3 / 4, w * 3 / 4);
        g.drawLine(w / 2, h / 8 + w * 3 / 8, w / 2 + label.length() * 4, h / 4);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] pattern(String line, int size) {
        byte[] l = line.getBytes(StandardCharsets.UTF_8), b = new byte[size];
        for (int i = 0; i < size; i++) b[i] = l[i % l.length];
        return b;
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static List<Map<String, Object>> withBase(Req r, List<Map<String, Object>> list, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) {
            Map<String, Object> c = new LinkedHashMap<>(m);
            c.put(key, r.base() + m.get(key));
            out.add(c);
        }
        return out;
    }

    /** Copies the keys of from (all of them, or only those in keys) into to. */
    private static void copy(JsonObject from, JsonObject to, Set<String> keys) {
        for (Map.Entry<String, JsonElement> e : from.entrySet())
            if ((keys == null || keys.contains(e.getKey())) && !e.getValue().isJsonNull()) to.add(e.getKey(), e.getValue().deepCopy());
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Iterable<JsonElement> arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new ArrayList<>();
    }

    static int num(String s) {
        try { return (int) Double.parseDouble(s.trim()); } catch (RuntimeException e) { return 0; }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private String token() {
        byte[] b = new byte[24];
        rnd.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private String hash(String password) { return hex(digest("SHA-256", ("member/" + password).getBytes(StandardCharsets.UTF_8))); }

    private static byte[] digest(String alg, byte[] b) {
        try { return MessageDigest.getInstance(alg).digest(b); } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".html") ? "text/html; charset=utf-8" : p.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
    }
}
