// Stands in for the SDK's own server (account, login, codes, roles, orders, feedback): serves its protocol on this
// machine. POST, form field rBody = Base64 of 3DES-CBC of the JSON (key/IV of settings.properties, shared
// with the SDK); replies {code, msg, data, exts}, "100" = success. State is kept in memory.
package com.calvira.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class SdkServer {
    private static SdkServer running;
    private static final Gson GSON = new Gson();

    public final Map<String, String> config = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, Map<String, Object>> users = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, String> codes = Collections.synchronizedMap(new HashMap<>());
    public final List<Map<String, Object>> roles = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, Map<String, Object>> orders = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<Map<String, Object>> feedback = Collections.synchronizedList(new ArrayList<>());
    /** Paths that answer 503, so a test can play a server outage. */
    public final Set<String> failing = Collections.synchronizedSet(new HashSet<>());

    private final Properties settings = new Properties();
    private final String base;
    private final HttpServer http;
    private final Random random = new Random();
    private int nextNo = 1;

    /** A reply: code "100" is success. */
    public static class Reply {
        public String code = "100", msg = "success", exts;
        public Object data;

        Reply(Object data) { this.data = data; }

        static Reply fail(String code, String msg) {
            Reply r = new Reply(null);
            r.code = code;
            r.msg = msg;
            return r;
        }
    }

    public static synchronized SdkServer start() {
        if (running == null) {
            try {
                running = new SdkServer();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    public synchronized void stop() {
        http.stop(0);
        running = null;
    }

    private SdkServer() throws Exception {
        try (InputStream in = SdkServer.class.getResourceAsStream("/com/calvira/sdk/settings.properties")) {
            settings.load(in);
        }
        URI uri = URI.create(settings.getProperty("apiHost"));
        base = "http://" + uri.getHost() + ":" + uri.getPort();
        String[][] defaults = {
                {"visitorLoginStatus", "100"}, {"accountLoginStatus", "100"}, {"phoneLoginStatus", "100"},
                {"emailLoginStatus", "100"}, {"googleLoginStatus", "100"}, {"fbLoginStatus", "100"},
                {"amazonLoginStatus", "100"}, {"googlePayStatus", "100"}, {"smsCodeStatus", "100"},
                {"switchKey", settings.getProperty("switchKey")}, {"switchVector", settings.getProperty("switchVector")},
                {"agreementStatus", "100"}, {"agreementStatusUrl", base + "/page/agreement"},
                {"agreementStatusPrivacyPolicyUrl", base + "/page/privacy"},
                {"agreementStatusGuardianshipUrl", base + "/page/parent-care"},
                {"termsServiceStatus_EN", "Terms of Service"}, {"termsServiceStatus_zh_CN", "服务条款"},
                {"termsServiceStatus_zh_TW", "服務條款"},
                {"workOrderSystemEntryStatus", "100"}, {"workOrderSystemEntryUrl", base + "/page/service"},
                {"accountCancellationProtocolUrl", base + "/page/cancellation"},
                {"mobileAreaCodes", "[{\"type\":\"1\",\"areaCode\":\"1\",\"name\":\"United States\"},{\"type\":\"1\",\"areaCode\":\"86\",\"name\":\"中国\"}]"},
                {"sdkVersionStatus", "101"}, {"onlinetimeLimitStatus", "101"}, {"onlinetimeLimitStatusStep", "0"},
                {"loginHeartStatus", "101"}, {"loginHeartStatusStep", "0"}};
        for (String[] kv : defaults) {
            config.put(kv[0], kv[1]);
        }
        http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (failing.contains(path)) {
                send(ex, 503, "text/plain", "service unavailable");
                return;
            }
            if (path.startsWith("/page/")) {
                send(ex, 200, "text/html", "<html><body><h1>" + path.substring(6) + "</h1></body></html>");
                return;
            }
            Method endpoint = ENDPOINTS.get(path);
            Map<String, Object> req = endpoint == null ? null : decrypt(readForm(ex).get("rBody"));
            if (req == null) {
                send(ex, endpoint == null ? 404 : 400, "text/plain", endpoint == null ? "no such endpoint" : "request refused: rBody does not decrypt");
                return;
            }
            Reply reply;
            synchronized (this) {
                reply = (Reply) endpoint.invoke(this, req);
            }
            System.out.println("[SdkServer] " + path + " " + req + " -> " + reply.code + " " + reply.msg);
            send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e));
            } catch (Exception ignored) {
            }
        }
    }

    // ---- endpoints (one method each; the path they serve is in ENDPOINTS) ----

    Reply serviceSwitch(Map<String, Object> r) {
        return new Reply(new LinkedHashMap<>(config));
    }

    Reply deviceActive(Map<String, Object> r) {
        return has(r, "guid") && has(r, "message") ? new Reply(null) : Reply.fail("101", "device fields missing");
    }

    Reply actNum(Map<String, Object> r) {
        return has(r, "pid") && has(r, "message") ? new Reply(null) : Reply.fail("101", "pid or message missing");
    }

    /** The H5 cashier page of the game, if config has one under "webGameConfig" (then the SDK pays in its pay view). */
    Reply webGameConfig(Map<String, Object> r) {
        String cashier = config.get("webGameConfig");
        return cashier == null ? Reply.fail("101", "no H5 pay for this game") : new Reply(cashier);
    }

    Reply submitUserGameRole(Map<String, Object> r) {
        if (!has(r, "userNo") || !has(r, "gamersRoleId")) return Reply.fail("101", "userNo or role id missing");
        roles.add(r);
        return new Reply(null);
    }

    Reply register(Map<String, Object> r) {
        String name = first(r, "loginName", "bindEmail", "phone", "loginId");
        if (name == null) return Reply.fail("101", "no account name");
        if (findUser(r) != null) return Reply.fail("101", "account already exists");
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userNo", String.valueOf(100000 + nextNo++));
        u.put("loginName", name);
        u.put("loginId", has(r, "loginId") ? str(r, "loginId") : name);
        u.put("loginPwd", md5Of(str(r, "loginPwd")));
        for (String k : new String[]{"bindEmail", "bindMobileNo", "areaCode", "typeId", "visitor", "thirdpartyNo", "gameId", "gameName"}) {
            if (r.get(k) != null) u.put(k, str(r, k));
        }
        u.put("tripartiteBindings", "[]");
        users.put(name, u);
        return userReply(u, true);
    }

    Reply login(Map<String, Object> r) {
        if (has(r, "thirdpartyNo")) {
            Map<String, Object> u = findBound(str(r, "typeId"), str(r, "thirdpartyNo"));
            if (u != null) return userReply(u, false);
            Reply reply = register(r);
            if (!"100".equals(reply.code)) return reply;
            u = users.get(((Map<?, ?>) reply.data).get("loginName"));
            addBinding(u, str(r, "typeId"), str(r, "thirdpartyNo"));
            return userReply(u, true);
        }
        Map<String, Object> u = findUser(r);
        if (u == null) return Reply.fail("10007", "account does not exist");
        if (!String.valueOf(u.get("loginPwd")).equals(md5Of(str(r, "loginPwd")))) return Reply.fail("101", "wrong password");
        return userReply(u, false);
    }

    Reply bindEmailAndThirdparty(Map<String, Object> r) {
        Map<String, Object> u = byUserNo(str(r, "userNo"));
        if (u == null) return Reply.fail("101", "not logged in");
        if (has(r, "thirdpartyNo")) {
            if (findBound(str(r, "typeId"), str(r, "thirdpartyNo")) != null) return Reply.fail("101", "already bound to an account");
            addBinding(u, str(r, "typeId"), str(r, "thirdpartyNo"));
        } else if (has(r, "bindEmail")) {
            u.put("bindEmail", r.get("bindEmail"));
            addBinding(u, str(r, "typeId"), str(r, "bindEmail"));
        } else {
            return Reply.fail("101", "nothing to bind");
        }
        return userReply(u, false);
    }

    Reply getVerifyCode(Map<String, Object> r) {
        String target = first(r, "bindEmail", "phone");
        if (target == null) return Reply.fail("101", "no phone or email");
        // The six-digit code is only stored in codes, where test code can read it; no SMS or email
        // goes out, as it would from a real verification service.
        codes.put(target, String.format("%06d", random.nextInt(1000000)));
        return new Reply(null);
    }

    Reply validVerifyCode(Map<String, Object> r) {
        String code = codes.get(first(r, "bindEmail", "phone"));
        return code != null && code.equals(str(r, "code")) ? new Reply(null) : Reply.fail("101", "wrong verify code");
    }

    Reply updatePwd(Map<String, Object> r) {
        Map<String, Object> u = users.get(str(r, "loginName"));
        if (u == null) return Reply.fail("10007", "account does not exist");
        if (!String.valueOf(u.get("loginPwd")).equals(md5Of(str(r, "loginPwd")))) return Reply.fail("101", "wrong password");
        u.put("loginPwd", md5Of(str(r, "newLoginPwd")));
        return new Reply(null);
    }

    Reply updatePwdByName(Map<String, Object> r) {
        Map<String, Object> u = findUser(r);
        if (u == null) return Reply.fail("10007", "account does not exist");
        u.put("loginPwd", md5Of(str(r, "newLoginPwd")));
        return new Reply(null);
    }

    Reply logout(Map<String, Object> r) {
        return users.containsKey(str(r, "loginName")) ? new Reply(null) : Reply.fail("10007", "account does not exist");
    }

    Reply accountCancellation(Map<String, Object> r) {
        Map<String, Object> u = byUserNo(str(r, "userNo"));
        if (u == null) return Reply.fail("10007", "account does not exist");
        users.values().remove(u);
        return new Reply(null);
    }

    Reply userFeedbackLog(Map<String, Object> r) {
        if (!has(r, "content")) return Reply.fail("101", "content missing");
        feedback.add(r);
        return new Reply(null);
    }

    Reply onlineTimeHeartbeat(Map<String, Object> r) {
        Map<String, Object> u = byUserNo(str(r, "userNo"));
        return u != null && String.valueOf(u.get("token")).equals(str(r, "token")) ? new Reply(null) : Reply.fail("101", "token invalid");
    }

    /** Pre-order (payStatus 101): the order is kept open; exts is the server order number. */
    Reply submitAndroidPayOrder(Map<String, Object> r) {
        String companyOrderNo = str(r, "companyOrderNo");
        if (companyOrderNo == null || byUserNo(str(r, "userNo")) == null) return Reply.fail("101", "order or user missing");
        Map<String, Object> order = orders.get(companyOrderNo);
        if (order == null) {
            order = new LinkedHashMap<>(r);
            order.put("orderNo", "SO" + (100000 + nextNo++));
            orders.put(companyOrderNo, order);
        }
        Reply reply = new Reply(null);
        reply.exts = (String) order.get("orderNo");
        return reply;
    }

    /** Consumed order (payStatus 100): closes a known order; an unknown one fails. */
    Reply getOrderPayStatus(Map<String, Object> r) {
        Map<String, Object> order = findOrder(r);
        if (order == null) return Reply.fail("101", "unknown order");
        order.put("payStatus", "100");
        return new Reply(null);
    }

    /** Check of an H5 order: paid → success; known but unpaid → 101 (keep waiting); unknown → 102. */
    Reply requestGooglePayment(Map<String, Object> r) {
        Map<String, Object> order = findOrder(r);
        if (order == null) return Reply.fail("102", "unknown order");
        return "100".equals(order.get("payStatus")) ? new Reply(null) : Reply.fail("101", "order not paid yet");
    }

    private static final Map<String, Method> ENDPOINTS = new HashMap<>();

    static {
        String[][] routes = {
                {"/public/serviceSwitch.jhtml", "serviceSwitch"}, {"/public/deviceActive.jhtml", "deviceActive"},
                {"/overseas/actNum.jhtml", "actNum"}, {"/overseas/webGameConfig.jhtml", "webGameConfig"},
                {"/overseas/submitUserGameRole.jhtml", "submitUserGameRole"}, {"/overseas/reg.jhtml", "register"},
                {"/overseas/login", "login"}, {"/overseas/bindEmailAndThirdparty.jhtml", "bindEmailAndThirdparty"},
                {"/overseas/newGetVerifyCode.jhtml", "getVerifyCode"}, {"/overseas/validVerCode.jhtml", "validVerifyCode"},
                {"/overseas/updatePwd.jhtml", "updatePwd"}, {"/overseas/updatePwdByName", "updatePwdByName"},
                {"/overseas/logout", "logout"}, {"/overseas/accountCancellation.jhtml", "accountCancellation"},
                {"/public/onlineTimeHeartRequest.jhtml", "onlineTimeHeartbeat"}, {"/public/userFeedBackLog.jhtml", "userFeedbackLog"},
                {"/overseas/androidPaySubMitOrder.jhtml", "submitAndroidPayOrder"},
                {"/gateway/getOrderPayStatusV2.jhtml", "getOrderPayStatus"},
                {"/gateway/googlePayment.jhtml", "requestGooglePayment"}};
        for (String[] route : routes) {
            try {
                ENDPOINTS.put(route[0], SdkServer.class.getDeclaredMethod(route[1], Map.class));
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---- helpers ----

    private Reply userReply(Map<String, Object> u, boolean isNew) {
        u.put("token", UUID.randomUUID().toString());
        Map<String, Object> data = new LinkedHashMap<>(u);
        data.remove("loginPwd");
        data.put("isRegister", isNew ? "100" : "101");
        return new Reply(data);
    }

    private Map<String, Object> findUser(Map<String, Object> r) {
        for (String key : new String[]{"loginId", "loginName"}) {
            if (has(r, key) && users.containsKey(str(r, key))) return users.get(str(r, key));
        }
        for (Map<String, Object> u : users.values()) {
            if ((has(r, "bindEmail") && r.get("bindEmail").equals(u.get("bindEmail")))
                    || (has(r, "phone") && r.get("phone").equals(u.get("bindMobileNo")))) return u;
        }
        return null;
    }

    private Map<String, Object> byUserNo(String userNo) {
        for (Map<String, Object> u : users.values()) {
            if (u.get("userNo").equals(userNo)) return u;
        }
        return null;
    }

    private List<Map<String, Object>> bindings(Map<String, Object> u) {
        return GSON.fromJson((String) u.get("tripartiteBindings"), new TypeToken<List<Map<String, Object>>>() {}.getType());
    }

    private void addBinding(Map<String, Object> u, String type, String value) {
        List<Map<String, Object>> list = bindings(u);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("type", (int) Double.parseDouble(type));
        b.put("value", value);
        list.add(b);
        u.put("tripartiteBindings", GSON.toJson(list));
    }

    private Map<String, Object> findBound(String type, String value) {
        for (Map<String, Object> u : users.values()) {
            for (Map<String, Object> b : bindings(u)) {
                if (Double.parseDouble(type) == ((Number) b.get("type")).doubleValue() && value.equals(b.get("value"))) return u;
            }
        }
        return null;
    }

    private Map<String, Object> findOrder(Map<String, Object> r) {
        Map<String, Object> order = orders.get(str(r, "companyOrderNo"));
        if (order != null) return order;
        for (Map<String, Object> o : orders.values()) {
            if (has(r, "orderNo") && r.get("orderNo").equals(o.get("orderNo"))) return o;
        }
        return null;
    }

    private static boolean has(Map<String, Object> r, String key) {
        return r.get(key) != null && !String.valueOf(r.get(key)).isEmpty();
    }

    private static String str(Map<String, Object> r, String key) {
        Object v = r.get(key);
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v == null ? null : String.valueOf(v);
    }

    private static String first(Map<String, Object> r, String... keys) {
        for (String k : keys) {
            if (has(r, k)) return str(r, k);
        }
        return null;
    }

    /** A password as the SDK sends it (3DES of the MD5, or the MD5 itself) → the MD5 hex. */
    private String md5Of(String sent) {
        if (sent == null) return null;
        String plain = decryptText(sent);
        return plain != null && plain.matches("[0-9a-f]{32}") ? plain : sent;
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(settings.getProperty("switchKey").getBytes(StandardCharsets.UTF_8))),
                new IvParameterSpec(settings.getProperty("switchVector").getBytes(StandardCharsets.UTF_8)));
        return c;
    }

    private String decryptText(String text) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private Map<String, Object> decrypt(String rBody) {
        String json = rBody == null ? null : decryptText(rBody);
        try {
            return json == null ? null : GSON.fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> readForm(HttpExchange ex) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        String body = out.toString("UTF-8");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) { // the form is the part named rBody; other multipart types carry none
            String parts = type.startsWith("multipart/form-data") ? body : "";
            body = "";
            for (String part : parts.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                int end = part.indexOf("\r\n\r\n");
                if (end > 0 && part.substring(0, end).contains("form-data; name=\"rBody\"")) body = part.substring(end + 4).trim();
            }
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws Exception {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
