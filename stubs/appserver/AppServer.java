/*
 * Stand-in for the app's server (the real one can't be had here). A small in-memory HTTP server on the JDK's
 * com.sun.net.httpserver: it serves the app's requests under /clw/<url_*> and the login under
 * /clwbg/mobile/<url_login>, working from what the app sends. Its first data comes from seed.json beside this
 * file (read from the working directory, the project root); tests arrange and inspect the public state.
 * Paths (url_* strings): login, version/check, vehicle/{bind,change,confirm,unbind,bindList,unbindList,
 * unconfirmList,batteryNumByVin,picByVin,upload,mainData}; served files: photo/<vin>/<slot>.png, apk/<name>.apk.
 */
package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AppServer {
    public static final String SEED_FILE = "stubs/appserver/seed.json";

    /** A user known by phone number. */
    public static class User {
        public int userId, userType, spid;
    }

    /** A terminal's binding to a vehicle. state: 2 waits for confirmation, 1 bound (confirmed). */
    public static class Binding {
        public String vin, remoteId, vehType, gpsTM, csm, batteryOem, rksj;
        public List<String> batteryNums = new ArrayList<>();
        public int state = 2, userId;
    }

    /** Users by phone number. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Known terminal (ECU / terminal) numbers, in order. */
    public final List<String> terminals = new ArrayList<>();
    /** Bindings by terminal number. */
    public final Map<String, Binding> bindings = new LinkedHashMap<>();
    /** Battery numbers last bound with each VIN (kept after an unbind). */
    public final Map<String, List<String>> batteriesByVin = new HashMap<>();
    public final Map<String, String> batteryOemByVin = new HashMap<>();
    /** Uploaded photos by VIN, then slot. */
    public final Map<String, TreeMap<Integer, byte[]>> photos = new HashMap<>();
    /** Newest app version; clients below minVersionCode must update (forced). */
    public int versionCode, minVersionCode;
    public String versionName, des;
    public byte[] apk = new byte[0];

    private HttpServer http;
    private String base;

    public static AppServer start(String host, int port) {
        try {
            AppServer server = new AppServer();
            server.load(JSON.parseObject(new String(Files.readAllBytes(new File(SEED_FILE).toPath()),
                    StandardCharsets.UTF_8)));
            server.http = HttpServer.create(new InetSocketAddress(host, port), 0);
            server.base = "http://" + host + ":" + port;
            server.http.createContext("/", server::handle);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Serves until killed: main(host, port), default 127.0.0.1 7779. */
    public static void main(String[] args) {
        AppServer s = start(args.length > 0 ? args[0] : "127.0.0.1", args.length > 1 ? Integer.parseInt(args[1]) : 7779);
        System.out.println("AppServer on " + s.base + "/clw");
    }

    public void stop() {
        http.stop(0);
    }

    /** Where the newest APK is served. */
    public String apkUrl() {
        return base + "/clw/apk/hsmpda-" + versionName + ".apk";
    }

    private void load(JSONObject seed) {
        JSONObject users = seed.getJSONObject("users");
        for (String phone : users.keySet()) {
            this.users.put(phone, users.getObject(phone, User.class));
        }
        terminals.addAll(seed.getJSONArray("terminals").toJavaList(String.class));
        for (Binding b : seed.getJSONArray("bindings").toJavaList(Binding.class)) {
            bindings.put(b.remoteId, b);
            batteriesByVin.put(b.vin, b.batteryNums);
            batteryOemByVin.put(b.vin, b.batteryOem);
        }
        JSONObject v = seed.getJSONObject("version");
        versionCode = v.getIntValue("versionCode");
        minVersionCode = v.getIntValue("minVersionCode");
        versionName = v.getString("versionName");
        des = v.getString("des");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        Object reply;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            if (path.startsWith("/clwbg/mobile/")) {
                reply = path.equals("/clwbg/mobile/login") ? login(form(new String(body, StandardCharsets.UTF_8))) : null;
            } else if (path.startsWith("/clw/apk/")) {
                reply = apk;
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("/clw/photo/")) {
                String[] p = path.substring(11).split("/");
                TreeMap<Integer, byte[]> slots = photos.get(p[0]);
                reply = p.length < 2 || slots == null ? null : slots.get(Integer.valueOf(p[1].replace(".png", "")));
                type = "image/png";
            } else if (path.equals("/clw/vehicle/upload")) {
                reply = upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
            } else {
                reply = !path.startsWith("/clw/") ? null : api(path.substring(5),
                        form(ex.getRequestURI().getRawQuery()), form(new String(body, StandardCharsets.UTF_8)));
            }
        }
        byte[] out = reply == null ? new byte[0]
                : reply instanceof byte[] ? (byte[]) reply : JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(reply == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object api(String name, Map<String, String> query, Map<String, String> form) {
        JSONObject p = form.containsKey("param") ? JSON.parseObject(form.get("param")) : new JSONObject();
        switch (name) {
            case "version/check": return checkVersion(p);
            case "vehicle/batteryNumByVin": return batteries(query.get("vin"));
            case "vehicle/picByVin": return pictures(query.get("vin"));
            case "vehicle/bind": return bind(p);
            case "vehicle/change": return change(p);
            case "vehicle/confirm": return confirm(p);
            case "vehicle/unbind": return unbind(p);
            case "vehicle/unbindList": return page(p, 0);
            case "vehicle/bindList": return page(p, 1);
            case "vehicle/unconfirmList": return page(p, 2);
            case "vehicle/mainData": return mainData();
            default: return null;
        }
    }

    private JSONObject login(Map<String, String> form) {
        User u = users.get(form.get("userName"));
        JSONObject r = new JSONObject();
        r.put("UserID", u == null ? 0 : u.userId);
        r.put("UserType", u == null ? 0 : u.userType);
        r.put("SPID", u == null ? 0 : u.spid);
        r.put("returnValue", u == null ? 0 : 1);
        return r;
    }

    private JSONObject checkVersion(JSONObject p) {
        int code = p.getIntValue("versionCode");
        JSONObject r = new JSONObject();
        r.put("returnValue", code >= versionCode ? 0 : code < minVersionCode ? 2 : 1);
        r.put("versionCode", versionCode);
        r.put("versionName", versionName);
        r.put("des", des);
        r.put("url", apkUrl());
        r.put("size", apk.length);
        return r;
    }

    private static JSONObject result(int state, String tipMsg) {
        JSONObject r = new JSONObject();
        r.put("state", state);
        r.put("tipMsg", tipMsg);
        return r;
    }

    private Binding byVin(String vin) {
        for (Binding b : bindings.values()) {
            if (b.vin.equalsIgnoreCase(vin)) return b;
        }
        return null;
    }

    private void fill(Binding b, JSONObject p) {
        b.vehType = p.getString("Veh_Type");
        b.gpsTM = p.getString("gpsTM");
        b.csm = p.getString("CSM");
        b.batteryOem = p.getString("battery_oem");
        JSONArray nums = p.getJSONArray("battery_num");
        b.batteryNums = nums == null ? new ArrayList<String>() : nums.toJavaList(String.class);
        batteriesByVin.put(b.vin, b.batteryNums);
        batteryOemByVin.put(b.vin, b.batteryOem);
    }

    private JSONObject bind(JSONObject p) {
        String remoteId = p.getString("RemoteId"), vin = p.getString("VIN");
        if (!terminals.contains(remoteId)) return result(0, "ECU编号" + remoteId + "不存在");
        if (bindings.containsKey(remoteId)) return result(0, "ECU编号" + remoteId + "已绑定车辆");
        if (byVin(vin) != null) return result(0, "车架号" + vin + "已绑定ECU");
        Binding b = new Binding();
        b.vin = vin;
        b.remoteId = remoteId;
        b.userId = p.getIntValue("UserId");
        b.rksj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        fill(b, p);
        bindings.put(remoteId, b);
        return result(1, "绑定成功");
    }

    private JSONObject change(JSONObject p) {
        Binding b = bindings.get(p.getString("RemoteId"));
        if (b == null || !b.vin.equalsIgnoreCase(p.getString("VIN"))) return result(0, "未找到绑定信息");
        fill(b, p);
        return result(1, "修改成功");
    }

    private JSONObject confirm(JSONObject p) {
        Binding b = bindings.get(p.getString("RemoteId"));
        if (b == null || b.state != 2 || !b.vin.equalsIgnoreCase(p.getString("VIN"))) return result(0, "未找到待确认的绑定");
        b.state = 1;
        return result(1, "确认成功");
    }

    private JSONObject unbind(JSONObject p) {
        Binding b = bindings.get(p.getString("RemoteId"));
        String vin = p.getString("VIN");
        int ok = b != null && (vin == null || b.vin.equalsIgnoreCase(vin)) ? 1 : 0;
        if (ok == 1) bindings.remove(b.remoteId);
        JSONObject r = new JSONObject();
        r.put("result", ok);
        r.put("code", ok);
        return r;
    }

    /** One page of the unbound (0), bound (1) or pending (2) list, newest binding first. */
    private JSONObject page(JSONObject p, int type) {
        List<JSONObject> rows = new ArrayList<>();
        String vin = p.getString("vin");
        if (type == 0) {
            for (String t : terminals) {
                if (!bindings.containsKey(t) && (vin == null || t.contains(vin))) {
                    JSONObject row = new JSONObject();
                    row.put("RemoteID", t);
                    row.put("State", 0);
                    rows.add(row);
                }
            }
        } else {
            List<Binding> list = new ArrayList<>(bindings.values());
            list.sort((a, b) -> b.rksj.compareTo(a.rksj));
            for (Binding b : list) {
                if (b.state == (type == 1 ? 1 : 2) && (vin == null
                        || b.vin.toUpperCase().contains(vin.toUpperCase()) || b.remoteId.contains(vin))) {
                    JSONObject row = new JSONObject();
                    row.put("VIN", b.vin);
                    row.put("RemoteID", b.remoteId);
                    row.put("State", b.state);
                    row.put("Veh_Type", b.vehType);
                    row.put("rksj", b.rksj);
                    row.put("gpsTM", b.gpsTM);
                    row.put("CSM", b.csm);
                    row.put("battery_oem", b.batteryOem);
                    row.put("battery_num", b.batteryNums);
                    rows.add(row);
                }
            }
        }
        int per = Math.max(1, p.getIntValue("countPerPage")), from = Math.max(0, (p.getIntValue("page") - 1) * per);
        JSONObject r = new JSONObject();
        r.put("totalCount", rows.size());
        r.put("resultList", rows.subList(Math.min(from, rows.size()), Math.min(from + per, rows.size())));
        return r;
    }

    private JSONArray batteries(String vin) {
        JSONArray r = new JSONArray();
        List<String> nums = batteriesByVin.get(vin);
        if (nums != null) {
            for (String n : nums) {
                if (n == null || n.isEmpty()) continue;
                JSONObject b = new JSONObject();
                b.put("batteryNum", n);
                b.put("batteryOem", batteryOemByVin.get(vin));
                r.add(b);
            }
        }
        return r;
    }

    private JSONArray pictures(String vin) {
        JSONArray r = new JSONArray();
        TreeMap<Integer, byte[]> slots = photos.get(vin);
        if (slots != null) {
            for (Integer pos : slots.keySet()) {
                JSONObject i = new JSONObject();
                i.put("url", "photo/" + vin + "/" + pos + ".png");
                i.put("pos", pos);
                r.add(i);
            }
        }
        return r;
    }

    /** Multipart upload: field vin plus "files", each named "<slot>##<uuid>.png". */
    private JSONObject upload(String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String vin = null;
        Map<Integer, byte[]> files = new HashMap<>();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            byte[] data = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            int fn = head.indexOf("filename=\"");
            if (fn >= 0) {
                String name = head.substring(fn + 10, head.indexOf('"', fn + 10));
                files.put(Integer.valueOf(name.substring(0, name.indexOf("##"))), data);
            } else if (head.contains("name=\"vin\"")) {
                vin = new String(data, StandardCharsets.UTF_8);
            }
        }
        JSONObject r = new JSONObject();
        if (vin == null || vin.isEmpty()) {
            r.put("result", 2);
        } else if (files.isEmpty()) {
            r.put("result", 3);
        } else {
            photos.computeIfAbsent(vin, k -> new TreeMap<>()).putAll(files);
            r.put("result", 1);
        }
        return r;
    }

    /** Home counts, from the terminals, bindings and photos. */
    private JSONObject mainData() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int bound = 0, pending = 0, todayCount = 0, withPhotos = 0, withBatteries = 0;
        for (Binding b : bindings.values()) {
            if (b.state == 1) bound++; else pending++;
            if (b.rksj.startsWith(today)) todayCount++;
            if (photos.containsKey(b.vin)) withPhotos++;
            if (!batteries(b.vin).isEmpty()) withBatteries++;
        }
        JSONObject r = new JSONObject();
        r.put("Dispatch_Data", todayCount);
        r.put("Put_Data", withPhotos);
        r.put("Unput_Data", bindings.size() - withPhotos);
        r.put("Checked_Data", withBatteries);
        r.put("Unchecked_Data", bindings.size() - withBatteries);
        r.put("Confirmed_Data", bound);
        r.put("Unconfirmed_Data", pending);
        r.put("Band_Data", bindings.size());
        r.put("Unbind_Data", terminals.size() - bindings.size());
        return r;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                try {
                    m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    m.put(kv.substring(0, i), kv.substring(i + 1));
                }
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
