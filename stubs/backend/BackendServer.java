/*
 * Stand-in for the app's remote backend (the API server at BuildConfig.DLFADDRESS) and for the
 * STS service and object store the OSS SDK uploads to: a small in-memory server on 127.0.0.1,
 * seeded from /backend/data.json. Every endpoint the app calls answers {code, msg, data}
 * (app/json/act/getToken unwrapped); the user is found by the `token` header.
 * Start alone with `java backend.BackendServer [port]`, or from tests with start(0).
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import javax.imageio.ImageIO;

public class BackendServer implements HttpHandler {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String BUCKET = "task-bucket", JIUYI = "app/json/act/getToken";
    private final SecureRandom rnd = new SecureRandom();
    private final HttpServer server;
    private final JsonObject data;
    private final List<JsonObject> users = new ArrayList<>(), claims = new ArrayList<>(), crowds = new ArrayList<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>();
    private final Map<String, Long> stsTokens = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private int nextId = 1001, nextUid;

    /** A refused request: its code and message become the answer. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            text = text.replace("\"@/", "\"" + baseUrl()).replace("@yesterday", LocalDate.now().minusDays(1).toString());
            data = GSON.fromJson(text, JsonObject.class);
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            users.add(e.getAsJsonObject());
            nextUid = Math.max(nextUid, i(e.getAsJsonObject(), "uid") + 1);
        }
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code made for this number, or null. */
    public synchronized String codeFor(String tel) {
        return sent.get(tel);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend listening on " + s.baseUrl());
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        boolean store = path.startsWith("/" + BUCKET + "/");
        if (path.startsWith("/v1/") || path.equals("/sts") || path.equals("/" + JIUYI)) {
            Object r;
            try {
                JsonObject b = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                r = api(path.substring(1), b == null ? new JsonObject() : b, tokens.get(ex.getRequestHeaders().getFirst("token")));
                if (r == null) {
                    send(ex, 404, "text/plain", "Not Found".getBytes());
                    return;
                }
                if (!path.equals("/" + JIUYI)) r = obj("code", 200, "msg", "成功", "data", r);
            } catch (Fail f) {
                r = obj("code", f.code, "msg", f.getMessage());
            } catch (NumberFormatException | JsonParseException | ClassCastException | UnsupportedOperationException e) {
                r = obj("code", 400, "msg", "参数格式不正确");
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(r).getBytes(StandardCharsets.UTF_8));
        } else if (store && ex.getRequestMethod().equals("PUT")) {
            // Only the security token and its expiry are checked here. The request's Authorization
            // signature, which Alibaba Cloud OSS verifies against the AccessKeySecret, is ignored,
            // so any signature is accepted.
            Long exp = stsTokens.get(ex.getRequestHeaders().getFirst("x-oss-security-token"));
            if (exp == null || exp < System.currentTimeMillis()) {
                send(ex, 403, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>AccessDenied</Code>"
                        + "<Message>The security token is invalid or expired.</Message></Error>").getBytes());
                return;
            }
            objects.put(path, body);
            ex.getResponseHeaders().add("ETag", "\"" + md5(body) + "\"");
            ex.getResponseHeaders().add("x-oss-request-id", hex(12));
            send(ex, 200, null, new byte[0]);
        } else if (store && objects.containsKey(path)) {
            send(ex, 200, URLConnection.guessContentTypeFromName(path), objects.get(path));
        } else if (path.startsWith("/static/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", png(path));
        } else if (path.startsWith("/page/") || path.equals("/invite")) {
            send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + ex.getRequestURI() + "</h3></body></html>").getBytes());
        } else {
            send(ex, 404, "text/plain", "Not Found".getBytes());
        }
    }

    private Object api(String p, JsonObject b, JsonObject u) {
        switch (p) {
            case "v1/captcha": {
                String tel = need(b, "tel");
                if (!tel.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
                String code = String.format("%06d", rnd.nextInt(1000000));
                codes.put(tel, code);
                sent.put(tel, code);
                System.out.println("SMS code for " + tel + ": " + code);
                return new JsonObject();
            }
            case "v1/getToken": {
                String tel = need(b, "tel");
                checkCode(tel, need(b, "captcha"));
                JsonObject me = find(users, "tel", tel);
                if (me == null) {
                    users.add(me = obj("uid", nextUid++, "tel", tel, "nickname", "用户" + tel.substring(7), "avatar",
                            baseUrl() + "static/avatar.png", "is_vip", 10, "vip_due", 0, "parent_id", 0, "bind_wx", 10, "bind_tel", 10,
                            "bind_ali", 10, "time", now(), "income", new JsonArray(), "withdraw", new JsonArray()));
                }
                String t = hex(16);
                tokens.put(t, me);
                JsonObject r = pick(me, "bind_tel", "bind_wx", "bind_ali");
                r.addProperty("token", t);
                return r;
            }
            case "v1/homeTab":
                return obj("tab", data.get("tabs"));
        }
        if (u == null) throw new Fail(401, "请先登录");
        int uid = i(u, "uid");
        switch (p) {
            case "v1/personal": {
                JsonObject r = pick(u, "uid", "avatar", "nickname", "is_vip", "vip_due", "parent_id", "bind_wx", "bind_tel");
                r.addProperty("total", money(d(u, "total")));
                r.addProperty("balance", money(d(u, "balance")));
                r.addProperty("today_money", money(today().equals(s(u, "money_date")) ? d(u, "today_money") : 0));
                r.addProperty("is_sign", signedToday(u) ? 20 : 10);
                r.addProperty("sign_day", signDay(u));
                return r;
            }
            case "v1/task": {
                int type = num(b, "type");
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("tasks")) {
                    JsonObject t = e.getAsJsonObject();
                    if (i(t, "type") == type) list.add(obj("high_id", i(t, "id"), "high_name", s(t, "high_name"), "issue", s(t, "issue"),
                            "price", s(t, "price"), "task_status", claimOf(uid, i(t, "id")) != null ? 10 : 0));
                }
                return obj("list", list);
            }
            case "v1/click": {
                num(b, "type");
                JsonObject t = task(num(b, "highId"));
                if (claimOf(uid, i(t, "id")) != null) throw new Fail(400, "该任务正在进行中");
                claims.add(obj("id", nextId, "uid", uid, "task", i(t, "id"), "status", 10, "time", now()));
                return obj("tid", String.valueOf(nextId++));
            }
            case "v1/taskDetail": {
                int id = num(b, "high_id");
                JsonObject c = claim(uid, String.valueOf(id), null);
                JsonObject t = task(c != null ? i(c, "task") : id);
                return obj("detail", pick(t, "price", "high_name", "high_detail", "high_icon", "high_url", "procedure", "screenshot"));
            }
            case "v1/giveUp": {
                num(b, "type");
                if (!claims.remove(claimOf(uid, num(b, "highId")))) throw new Fail(400, "没有进行中的该任务");
                return new JsonObject();
            }
            case "sts": {
                String token = hex(32);
                stsTokens.put(token, System.currentTimeMillis() + 3600_000);
                return obj("accessKeyId", "STS." + hex(8), "accessKeySecret", hex(16), "securityToken", token,
                        "expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString(),
                        "endpoint", "http://127.0.0.1:" + port(), "bucketName", BUCKET);
            }
            case "v1/active": {
                if (num(b, "type") == 30) {
                    JsonObject c = crowd(need(b, "tid"));
                    if (!c.has("submits")) c.add("submits", new JsonArray());
                    c.getAsJsonArray("submits").add(obj("uid", uid, "time", now(), "basic", s(b, "basic")));
                    return new JsonObject();
                }
                JsonObject c = claim(uid, s(b, "high_id"), s(b, "tid"));
                if (c == null) throw new Fail(400, "任务不存在");
                if (i(c, "status") == 10) {
                    c.addProperty("status", 20);
                    JsonObject t = task(i(c, "task"));
                    credit(u, d(t, "price"), 1, s(t, "high_name"));
                }
                return new JsonObject();
            }
            case "v1/sign": {
                int n = signDay(u), current = signedToday(u) ? n : n + 1;
                JsonObject rules = data.getAsJsonObject("sign");
                JsonArray days = new JsonArray(), rule = new JsonArray();
                for (int day = 1; day <= 7; day++) {
                    days.add(obj("sort", day, "title", "第" + day + "天", "is_today", day == current ? 20 : 10, "is_sign", day <= n ? 20 : 10,
                            "award", rules.getAsJsonArray("award").get(day - 1), "vip_award", rules.getAsJsonArray("vip_award").get(day - 1)));
                }
                for (JsonElement e : rules.getAsJsonArray("rules")) rule.add(obj("rule", e));
                return obj("signData", days, "rule", rule);
            }
            case "v1/signIn": {
                if (signedToday(u)) throw new Fail(400, "今日已签到");
                int n = signDay(u) + 1;
                u.addProperty("sign_day", n);
                u.addProperty("sign_date", today());
                String kind = i(u, "is_vip") == 20 ? "vip_award" : "award";
                double award = data.getAsJsonObject("sign").getAsJsonArray(kind).get(n - 1).getAsDouble();
                if (award > 0) credit(u, award, 3, "签到奖励");
                return obj("sign_day", n, "award", award);
            }
            case "v1/ranking": {
                List<JsonObject> sorted = new ArrayList<>(users);
                JsonArray money = new JsonArray(), recruit = new JsonArray();
                sorted.sort(Comparator.comparingDouble((JsonObject x) -> -d(x, "balance")));
                for (JsonObject x : sorted) money.add(obj("nickname", s(x, "nickname"), "money", money(d(x, "balance"))));
                sorted.sort(Comparator.comparingInt((JsonObject x) -> -invitees(i(x, "uid")).size()));
                for (JsonObject x : sorted) recruit.add(obj("nickname", s(x, "nickname"), "recruit", invitees(i(x, "uid")).size()));
                return obj("money", money, "recruit", recruit);
            }
            case "v1/apprentice": {
                JsonArray consult = new JsonArray();
                for (JsonObject x : invitees(uid)) consult.add(pick(x, "nickname", "time"));
                double reward = 0;
                for (JsonElement e : u.getAsJsonArray("income")) {
                    JsonObject r = e.getAsJsonObject();
                    if (i(r, "type") == 3 && s(r, "title").contains("邀请")) reward += d(r, "money");
                }
                return obj("consult", consult, "link", baseUrl() + "invite?uid=" + uid, "invite_num", consult.size(),
                        "invite_money", (int) reward, "award_img", baseUrl() + "static/award.png");
            }
            case "v1/inviteTask":
                return obj("list", data.get("inviteTasks"));
            case "v1/lotsList":
                return obj("list", data.get("lots"));
            case JIUYI:
                return obj("token", hex(16));
            case "v1/vipSet": {
                JsonObject r = pick(data.getAsJsonObject("vip"), "intro", "subject", "realPrice", "privilege");
                r.addProperty("nickname", s(u, "nickname"));
                return r;
            }
            case "v1/place": {
                int price = num(b, "price");
                if (price <= 0) throw new Fail(400, "金额不正确");
                String order = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (1000 + rnd.nextInt(9000));
                String content = "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content=" + GSON.toJson(obj("out_trade_no", order,
                        "total_amount", money(price), "subject", data.getAsJsonObject("vip").get("subject")));
                return obj("placeString", content + "&sign=" + md5(content.getBytes(StandardCharsets.UTF_8)));
            }
            case "v1/bindAli":
                u.addProperty("ali_name", need(b, "name"));
                u.addProperty("ali_account", need(b, "account"));
                u.addProperty("bind_ali", 20);
                return new JsonObject();
            case "v1/bindWeChat":
                u.addProperty("wx_code", need(b, "code"));
                u.addProperty("bind_wx", 20);
                return new JsonObject();
            case "v1/bindTel": {
                String tel = need(b, "tel");
                checkCode(tel, need(b, "captcha"));
                JsonObject other = find(users, "tel", tel);
                if (other != null && other != u) throw new Fail(400, "该手机号已被其他账号使用");
                u.addProperty("tel", tel);
                u.addProperty("bind_tel", 20);
                return new JsonObject();
            }
            case "v1/incomeRecode": {
                int type = num(b, "type");
                JsonArray list = new JsonArray();
                for (JsonElement e : u.getAsJsonArray("income")) {
                    if (i(e.getAsJsonObject(), "type") == type) list.add(pick(e.getAsJsonObject(), "title", "time", "money"));
                }
                return obj("list", reversed(list));
            }
            case "v1/withdrawRecode": {
                int page = num(b, "page"), limit = num(b, "limit");
                if (page < 1 || limit < 1) throw new Fail(400, "分页参数不正确");
                JsonArray all = reversed(u.getAsJsonArray("withdraw")), list = new JsonArray();
                for (int k = (page - 1) * limit; k < Math.min(all.size(), page * limit); k++) list.add(all.get(k));
                return obj("list", list);
            }
            case "v1/crowd":
                crowds.add(obj("id", nextId, "uid", uid, "title", need(b, "title"), "desc", need(b, "desc"), "example",
                        s(b, "example") == null ? "" : s(b, "example"), "type", need(b, "type"), "price", need(b, "price"),
                        "mobile", need(b, "mobile"), "status", 10, "time", now()));
                return obj("id", nextId++);
            case "v1/crowdList": {
                JsonArray list = new JsonArray();
                for (JsonObject c : crowds) if (i(c, "uid") == uid) list.add(pick(c, "id", "title", "desc", "status"));
                return obj("list", reversed(list));
            }
            case "v1/crowdDetail":
                return pick(crowd(need(b, "id")), "title", "desc", "example", "price");
            default:
                return null;
        }
    }

    private void checkCode(String tel, String code) {
        if (!code.equals(codes.get(tel))) throw new Fail(400, "验证码错误");
        codes.remove(tel);
    }

    private void credit(JsonObject u, double amount, int type, String title) {
        if (!today().equals(s(u, "money_date"))) {
            u.addProperty("money_date", today());
            u.addProperty("today_money", 0);
        }
        for (String k : new String[]{"balance", "total", "today_money"}) u.addProperty(k, d(u, k) + amount);
        u.getAsJsonArray("income").add(obj("type", type, "title", title, "time", now(), "money", money(amount)));
    }

    private boolean signedToday(JsonObject u) {
        return today().equals(s(u, "sign_date"));
    }

    /** Days signed in the current run of seven; a missed day or a finished week starts again at 0. */
    private int signDay(JsonObject u) {
        int n = i(u, "sign_day");
        if (signedToday(u)) return n;
        return LocalDate.now().minusDays(1).toString().equals(s(u, "sign_date")) && n < 7 ? n : 0;
    }

    private JsonObject task(int id) {
        JsonObject t = find(data.getAsJsonArray("tasks"), "id", String.valueOf(id));
        if (t == null) throw new Fail(400, "任务不存在");
        return t;
    }

    private JsonObject crowd(String id) {
        JsonObject c = find(crowds, "id", String.valueOf((int) Double.parseDouble(id)));
        if (c == null) throw new Fail(400, "任务不存在");
        return c;
    }

    /** The user's in-progress claim of a task. */
    private JsonObject claimOf(int uid, int task) {
        for (JsonObject c : claims) if (i(c, "uid") == uid && i(c, "task") == task && i(c, "status") == 10) return c;
        return null;
    }

    /** The user's claim whose id is one of the given ids (either may be null). */
    private JsonObject claim(int uid, String a, String b) {
        for (JsonObject c : claims) if (i(c, "uid") == uid && (s(c, "id").equals(a) || s(c, "id").equals(b))) return c;
        return null;
    }

    private List<JsonObject> invitees(int uid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : users) if (i(x, "parent_id") == uid) r.add(x);
        return r;
    }

    private static JsonObject find(Iterable<? extends JsonElement> list, String k, String v) {
        for (JsonElement e : list) if (v.equals(s(e.getAsJsonObject(), k))) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray reversed(JsonArray a) {
        JsonArray r = new JsonArray();
        for (int k = a.size() - 1; k >= 0; k--) r.add(a.get(k));
        return r;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** A new object with these keys of o. */
    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, o.get(k));
        return r;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v == null ? 0 : Double.parseDouble(v);
    }

    private static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    /** A required field, number or string; empty answers 400. */
    private static String need(JsonObject b, String k) {
        String v = s(b, k);
        if (v == null || v.trim().isEmpty()) throw new Fail(400, "参数" + k + "不能为空");
        return v.trim();
    }

    private static int num(JsonObject b, String k) {
        return (int) Double.parseDouble(need(b, k));
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    private String hex(int bytes) {
        return String.format("%0" + bytes * 2 + "x", new BigInteger(bytes * 8, rnd));
    }

    private static String md5(byte[] b) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small checkered PNG whose colour comes from the path, for sample icons and screenshots. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() | 0x404040;
        for (int y = 0; y < 160; y++) for (int x = 0; x < 160; x++) img.setRGB(x, y, (x / 40 + y / 40) % 2 == 0 ? rgb : 0xffffff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
