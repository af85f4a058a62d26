// Stand-in for the app's servers (the /edi gateway, the files server's upload and download, the business-card URL): one small HTTP server on the loopback address, working on its own small data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Gateway: POST /edi/...?api=NAME with a JSON body and Authorization = token (raw or "Bearer " + token);
 * answers {code:"0", msg, success, result} or {code:"1", msg} for a refusal, HTTP 401 for a missing or
 * unknown token. Files: POST /upload/addFiles (multipart "file"), GET /download/{id} (Range bytes=N-),
 * POST /business_card (answers the name and size it received).
 * Point the app at it: baseUrlFormal = baseUploadUrlFormal = baseUrl(), baseDownloadUrlFormal = baseUrl() + "/download",
 * IDENTIFY_BUSINESS_CARD_URL_FORMAL = baseUrl() + "/business_card".
 */
public class BackendServer {
    private final List<JsonObject> users = new ArrayList<>();
    private final JsonArray versions;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();   // token -> user id
    private final Map<String, String> codes = new ConcurrentHashMap<>();    // phone -> issued code
    private final Map<String, String> fileNames = new ConcurrentHashMap<>(); // file id -> name
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();     // file id -> bytes
    private final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private volatile String pushId;
    private HttpServer server;
    private ExecutorService executor;

    /** dataDir holds users.json, versions.json and files/ (served under their own names). */
    public BackendServer(File dataDir) throws IOException {
        for (JsonElement u : read(new File(dataDir, "users.json"))) users.add(u.getAsJsonObject());
        versions = read(new File(dataDir, "versions.json"));
        File[] shipped = new File(dataDir, "files").listFiles();
        if (shipped != null) {
            for (File f : shipped) keep(f.getName(), f.getName(), Files.readAllBytes(f.toPath()));
        }
        for (JsonElement v : versions) {
            String id = v.getAsJsonObject().get("fileId").getAsString();
            // the "APK": an empty zip archive (its end record alone) when none is shipped
            if (!files.containsKey(id)) keep(id, id, new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        }
    }

    private static JsonArray read(File f) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    /** Binds the loopback address on port (0 = a free one) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/edi/", this::gateway);
        server.createContext("/upload/addFiles", this::upload);
        server.createContext("/download/", this::download);
        server.createContext("/business_card", this::card);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    // ---- for tests ----

    /** The last code issued for phone (null if none is pending). */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    /** The push id the last crm.employee.sync carried. */
    public String pushId() {
        return pushId;
    }

    /** The bodies jt.base.syslog.addlog3 received (logType, logContent, logLevel). */
    public List<JsonObject> feedback() {
        return feedback;
    }

    /** Signs loginName in without the login API and returns the token. */
    public synchronized String issueToken(String loginName) {
        return tokenFor(find("name", loginName));
    }

    public boolean tokenValid(String token) {
        return token != null && tokens.containsKey(token);
    }

    /** A copy of the user record (password included) as it stands now. */
    public synchronized JsonObject user(String loginName) {
        return find("name", loginName).deepCopy();
    }

    /** The bytes stored under a file id (uploaded or shipped), or null. */
    public byte[] file(String id) {
        return files.get(id);
    }

    // ---- gateway ----

    private void gateway(HttpExchange ex) throws IOException {
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        String api = query(ex).get("api");
        JsonObject answer;
        synchronized (this) {
            answer = answer(api == null ? "" : api, body, token(ex.getRequestHeaders().getFirst("Authorization")));
        }
        send(ex, answer == null ? 401 : 200, answer == null ? fail("401", "未登录或登录已过期") : answer);
    }

    /** null when the api needs a signed-in user and the token is missing or unknown. */
    private JsonObject answer(String api, JsonObject body, String token) {
        switch (api) {
            case "ssoadmin.user.login": {
                JsonObject dto = obj(body, "ssoadminLogindto");
                JsonObject u = find("name", str(dto, "loginName"));
                if (u == null || !str(u, "password").equals(str(dto, "password"))) return fail("1", "用户名或密码错误");
                return ok(loginResult(u));
            }
            case "ssoadmin.send.verificationcode":
                return sendCode(body);
            case "ssoadmin.user.phonelogin": {
                JsonObject dto = obj(body, "ssoadminLogindto");
                String phone = str(dto, "loginPhone");
                if (!takeCode(phone, str(dto, "captcha"))) return fail("1", "验证码错误");
                return ok(loginResult(find("telphone", phone)));
            }
        }
        JsonObject me = find("id", token == null ? null : tokens.get(token));
        if (me == null) return null;
        switch (api) {
            case "ssoadmin.send.verificationCodeNeedtoken":
                return sendCode(body);
            case "ssoadmin.user.current":
                return ok(withoutPassword(me));
            case "ssoadmin.user.editpwd": {
                JsonObject dto = obj(body, "userdto");
                String pwd = str(dto, "newPwd");
                JsonObject u = find("telphone", str(dto, "phone"));
                if (pwd.isEmpty() || !pwd.equals(str(dto, "confirmPwd"))) return fail("1", "两次输入的密码不一致");
                if (u == null || !takeCode(str(dto, "phone"), str(dto, "smsCode"))) return fail("1", "验证码错误");
                u.addProperty("password", pwd);
                tokens.values().removeIf(str(u, "id")::equals); // signed out everywhere
                return ok(JsonNull.INSTANCE);
            }
            case "ssoadmin.user.logout":
                tokens.remove(token);
                tokens.remove(str(body, "token"));
                return ok(JsonNull.INSTANCE);
            case "ssoadmin.user.updateUserProfilePicture":
                me.addProperty("extendAttr2", str(obj(body, "userdto"), "extendAttr2"));
                return ok(JsonNull.INSTANCE);
            case "crm.employee.sync":
                if (body.has("pushId")) pushId = str(body, "pushId");
                return ok(JsonNull.INSTANCE);
            case "jt.base.syslog.addlog3":
                feedback.add(body);
                return ok(JsonNull.INSTANCE);
            case "files.maxversion.getobject": {
                JsonObject newest = null;
                for (JsonElement v : versions) {
                    JsonObject o = v.getAsJsonObject();
                    if (newest == null || o.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) newest = o;
                }
                return ok(newest == null ? JsonNull.INSTANCE : newest.deepCopy());
            }
            default: { // the page's own api calls through the HttpPost bridge: echoed back
                JsonObject echo = new JsonObject();
                echo.addProperty("api", api);
                echo.add("data", body);
                return ok(echo);
            }
        }
    }

    private JsonObject sendCode(JsonObject body) {
        String phone = str(body, "phone");
        if (find("telphone", phone) == null) return fail("1", "手机号未注册");
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return ok(JsonNull.INSTANCE);
    }

    private boolean takeCode(String phone, String code) {
        return !code.isEmpty() && codes.remove(phone, code);
    }

    private JsonObject loginResult(JsonObject u) {
        JsonObject r = new JsonObject();
        r.add("auth", withoutPassword(u));
        r.addProperty("isfirstlogin", false);
        r.addProperty("token", tokenFor(u));
        return r;
    }

    private String tokenFor(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(u, "id"));
        return token;
    }

    private JsonObject find(String key, String value) {
        for (JsonObject u : users) {
            if (value != null && value.equals(str(u, key))) return u;
        }
        return null;
    }

    private static JsonObject withoutPassword(JsonObject u) {
        JsonObject c = u.deepCopy();
        c.remove("password");
        return c;
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", "success");
        o.addProperty("success", true);
        o.add("result", result);
        return o;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.addProperty("success", false);
        return o;
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String token(String authorization) {
        if (authorization == null || authorization.isEmpty()) return null;
        return authorization.startsWith("Bearer ") ? authorization.substring(7) : authorization;
    }

    // ---- files ----

    private void upload(HttpExchange ex) throws IOException {
        List<Multipart> parts = Multipart.parse(ex.getRequestBody().readAllBytes(), ex.getRequestHeaders().getFirst("Content-Type"));
        String token = token(ex.getRequestHeaders().getFirst("Authorization"));
        Map<String, String> fields = query(ex);
        for (Multipart p : parts) {
            if (p.fileName == null) fields.put(p.name, p.text());
        }
        if (!tokenValid(token) && !tokenValid(fields.get("token"))) {
            JsonObject o = new JsonObject();
            o.addProperty("code", 105);
            o.addProperty("msg", "token无效，请重新登录");
            send(ex, 200, o);
            return;
        }
        JsonArray beans = new JsonArray();
        for (Multipart p : parts) {
            if (p.fileName == null) continue;
            String id = UUID.randomUUID().toString().replace("-", "");
            keep(id, p.fileName, p.data);
            int dot = p.fileName.lastIndexOf('.');
            JsonObject b = new JsonObject();
            b.addProperty("resourcesId", id);
            b.addProperty("sourceName", fields.containsKey("sourceName") ? fields.get("sourceName") : p.fileName);
            b.addProperty("fileName", dot < 0 ? p.fileName : p.fileName.substring(0, dot));
            b.addProperty("fileSuffix", dot < 0 ? "" : p.fileName.substring(dot + 1));
            b.addProperty("fullFileName", p.fileName);
            b.addProperty("resourceSize", String.valueOf(p.data.length));
            b.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
            b.addProperty("resourceUrl", "http://" + ex.getRequestHeaders().getFirst("Host") + "/download");
            beans.add(b);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", beans.size() == 0 ? 1 : 0);
        o.addProperty("msg", beans.size() == 0 ? "没有文件" : "success");
        o.add("result", beans.size() == 1 ? beans.get(0) : beans);
        send(ex, 200, o);
    }

    private void keep(String id, String name, byte[] data) {
        fileNames.put(id, name);
        files.put(id, data);
    }

    private void download(HttpExchange ex) throws IOException {
        String id = URLDecoder.decode(ex.getRequestURI().getRawPath().substring("/download/".length()), "UTF-8");
        byte[] data = files.get(id);
        if (data == null) {
            send(ex, 404, fail("404", "文件不存在"));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(fileNames.get(id));
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        int to = data.length - 1;
        int status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", -1);
            from = Integer.parseInt(se[0].trim());
            if (!se[1].trim().isEmpty()) to = Math.min(to, Integer.parseInt(se[1].trim()));
            if (from >= data.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        ex.sendResponseHeaders(status, to - from + 1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data, from, to - from + 1);
        }
    }

    /** The card-recognition stand-in: no recognition, it answers the name and size of the file it received. */
    private void card(HttpExchange ex) throws IOException {
        JsonObject r = new JsonObject();
        for (Multipart p : Multipart.parse(ex.getRequestBody().readAllBytes(), ex.getRequestHeaders().getFirst("Content-Type"))) {
            if (p.fileName == null) continue;
            r.addProperty("name", p.fileName);
            r.addProperty("size", p.data.length);
        }
        send(ex, 200, ok(r));
    }

    // ---- plumbing ----

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** java backend.BackendServer [port [dataDir]] — port defaults to 8080, dataDir to stubs/backend/data. */
    public static void main(String[] args) throws IOException {
        BackendServer b = new BackendServer(new File(args.length > 1 ? args[1] : "stubs/backend/data"));
        b.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + b.baseUrl());
    }
}
