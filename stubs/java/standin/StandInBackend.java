// Stand-in for the game SDK's backend (the /api/... paths of login/api) and, mounted at /pay, the
// pay plugin's server (standin.PayBackend). A small HTTP server on 127.0.0.1 only.
//
// Rules it keeps:
//  - Every request is a form-encoded POST; its "sign" must equal app.session.SignedRequest.sign
//    over the other fields (same key setting, GameConfig.signKey), else code 401.
//  - Accounts registered through it (/api/user/reg, /api/user/phoneReg) live in memory with their
//    passwords; logins check them; modifyPassword / forgetPasswordV3 change them.
//  - Verify codes: no send-code path exists in login/api, so the one code it accepts is the
//    setting verifyCode below (default "123456"); forgetPasswordV3 with a uid and no code stands
//    for sending that account its code.
//  - One-tap (Yidun) login cannot check carrier tokens here: any non-empty yidun_token and
//    access_token stand for the number in the setting yidunPhone.
//  - The init paths (initYidun, getPromoteAmount, appParam, juliang) answer from the public static
//    settings below.
//  - Replies: {"code":200,"msg":...,"data":{...}}; failures carry another code and a message.
//  - lastRequest keeps the last form (plus the X-Token header, if sent) received on each path.
package standin;

import app.session.SignedRequest;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInBackend {
    // Settings the init paths answer from (tests and the example host may set them).
    public static String verifyCode = "123456";
    public static String yidunPhone = "13800000000";
    public static String businessId = "standin-business-id";
    public static int yidunSwitch = 1;
    public static String umengAppKey = "standin-umeng-key";
    public static String umengChannel = "standin";
    public static String jlAppKey = "standin-jl-key";
    public static String jlChannel = "standin";
    public static String jlAppName = "standin";
    public static String ksAppKey = "standin-ks-key";
    public static String ksAppName = "standin";
    public static String ksChannel = "standin";
    public static String safAppId = "standin-saf-appid";
    public static int alSwitch = 0;
    public static int juliangReportId = 1;
    /** Real-name state (ageStatus) and bind_phone flag given to new accounts. */
    public static int newAccountAgeStatus = 1;
    public static Integer bindPhone = 0;

    public static class Account {
        public String uid;
        public String userName;
        public String password;
        public String mobile = "";
        public String token;
        public int ageStatus;
        public boolean loggedIn;
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, Map<String, String>> lastRequest = new ConcurrentHashMap<>();
    private final Map<String, Account> pwdTokens = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final ObjectMapper mapper = new ObjectMapper();
    private int nextUid = 10001;

    private StandInBackend(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static StandInBackend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInBackend backend = new StandInBackend(server);
        server.createContext("/", backend::handle);
        server.createContext("/pay", new PayBackend());
        server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, Object> reply;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> form = parse(ex.getRequestBody());
            Map<String, String> record = new LinkedHashMap<>(form);
            String xToken = ex.getRequestHeaders().getFirst("X-Token");
            if (xToken != null) record.put("X-Token", xToken);
            lastRequest.put(path, record);
            if (!"POST".equals(ex.getRequestMethod())) {
                reply = fail(405, "只接受 POST");
            } else if (!SignedRequest.sign(form).equals(form.get("sign"))) {
                reply = fail(401, "签名错误");
            } else {
                reply = route(path, form, xToken);
            }
        } catch (Exception e) {
            reply = fail(500, "服务器错误：" + e);
        }
        byte[] body = mapper.writeValueAsBytes(reply);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized Map<String, Object> route(String path, Map<String, String> f, String xToken) {
        Map<String, Object> data = new LinkedHashMap<>();
        switch (path) {
            case "/api/user/initYidun":
                data.put("businessId", businessId);
                data.put("switch", yidunSwitch);
                return ok(data);
            case "/api/user/getPromoteAmount":
                data.put("umeng_appkey", umengAppKey);
                data.put("umeng_channel", umengChannel);
                data.put("jl_appkey", jlAppKey);
                data.put("jl_channel", jlChannel);
                data.put("jl_appname", jlAppName);
                data.put("ks_appkey", ksAppKey);
                data.put("ks_appname", ksAppName);
                data.put("ks_channek", ksChannel);
                return ok(data);
            case "/api/user/appParam":
                data.put("saf_appid", safAppId);
                data.put("switch", alSwitch);
                return ok(data);
            case "/api/report/juliang":
                data.put("repor_id", juliangReportId);
                data.put("times", System.currentTimeMillis() / 1000);
                return ok(data);
            case "/api/report/syncreportRet":
                return ok(null);
            case "/api/user/user_play":
                if (empty(f.get("user_id")) || empty(f.get("game_id"))) return fail(400, "缺少用户或游戏");
                return ok(null);
            case "/api/user/reg": {
                String name = f.get("account"), pwd = f.get("password");
                if (empty(name) || empty(pwd)) return fail(400, "账号或密码为空");
                if (byName(name) != null) return fail(400, "账号已存在");
                return login(create(name, pwd, ""));
            }
            case "/api/user/phoneReg": {
                String phone = f.get("phone"), pwd = f.get("password");
                if (!verifyCode.equals(f.get("code"))) return fail(400, "验证码错误");
                if (empty(phone) || empty(pwd)) return fail(400, "手机号或密码为空");
                if (byPhone(phone) != null) return fail(400, "手机号已注册");
                return login(create(phone, pwd, phone));
            }
            case "/api/user/login": {
                // With an account: its password; without one: a token (form "token" or X-Token).
                Account a = empty(f.get("account")) ? byToken(f.containsKey("token") ? f.get("token") : xToken)
                        : byName(f.get("account"));
                if (a != null && (empty(f.get("account")) || a.password.equals(f.get("password")))) return login(a);
                return fail(400, empty(f.get("account")) ? "登录已失效" : "账号或密码错误");
            }
            case "/api/user/phoneLogin": {
                if (!verifyCode.equals(f.get("code"))) return fail(400, "验证码错误");
                Account a = byPhone(f.get("phone"));
                return a == null ? fail(400, "手机号未注册") : login(a);
            }
            case "/api/user/userYidunLogin": {
                if (empty(f.get("yidun_token")) || empty(f.get("access_token"))) return fail(400, "一键登录 token 为空");
                Account a = byPhone(yidunPhone);
                return login(a != null ? a : create(yidunPhone, UUID.randomUUID().toString(), yidunPhone));
            }
            case "/api/user/forgetPasswordV3":
                // A uid without a code asks for that account's code (the setting verifyCode).
                if (!f.containsKey("code") && f.containsKey("uid")) {
                    if (byUid(f.get("uid")) == null) return fail(400, "账号不存在");
                    Map<String, Object> sent = ok(null);
                    sent.put("msg", "验证码已发送");
                    return sent;
                }
            case "/api/user/verifyCodeV2":
            case "/api/user/verifyCodeV3": {
                if (!verifyCode.equals(f.get("code"))) return fail(400, "验证码错误");
                Account a = byUid(f.get("uid"));
                if (a == null) a = byPhone(f.get("phone"));
                if (a == null) return path.endsWith("V2") ? ok(null) : fail(400, "账号不存在");
                String t = UUID.randomUUID().toString();
                pwdTokens.put(t, a);
                data.put("tmpToken", t);
                return ok(data);
            }
            case "/api/user/bindPhone":
            case "/api/user/editBindingPhone": {
                Account a = byToken(xToken);
                if (a == null) a = byUid(f.get("uid"));
                if (a == null) return fail(401, "未登录");
                if (!verifyCode.equals(f.get("code"))) return fail(400, "验证码错误");
                Account other = byPhone(f.get("phone"));
                if (empty(f.get("phone")) || (other != null && other != a)) return fail(400, "手机号不可用");
                a.mobile = f.get("phone");
                return ok(null);
            }
            case "/api/user/modifyPassword": {
                String pwd = f.get("password"), newPwd = f.get("newpassword");
                if (empty(newPwd)) return fail(400, "新密码为空");
                if (f.containsKey("pwdToken")) {
                    Account a = pwdTokens.get(f.get("pwdToken"));
                    if (a == null) return fail(400, "修改凭证无效");
                    if (!newPwd.equals(pwd)) return fail(400, "两次密码不一致");
                    pwdTokens.remove(f.get("pwdToken"));
                    a.password = newPwd;
                    return ok(null);
                }
                Account a = byToken(xToken);
                if (a == null) a = byUid(f.get("uid"));
                if (a == null || !a.password.equals(pwd)) return fail(400, "原密码错误");
                a.password = newPwd;
                return ok(null);
            }
            default:
                return fail(404, "无此接口：" + path);
        }
    }

    private Account create(String name, String password, String mobile) {
        Account a = new Account();
        a.uid = String.valueOf(nextUid++);
        a.userName = name;
        a.password = password;
        a.mobile = mobile;
        a.ageStatus = newAccountAgeStatus;
        accounts.put(a.uid, a);
        return a;
    }

    /** The LoginBean reply; is_first_login is true only for an account's first login. */
    private Map<String, Object> login(Account a) {
        a.token = UUID.randomUUID().toString();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", a.uid);
        d.put("token", a.token);
        d.put("userName", a.userName);
        d.put("mobile", a.mobile);
        d.put("ageStatus", a.ageStatus);
        d.put("bind_phone", bindPhone);
        d.put("is_first_login", !a.loggedIn);
        d.put("open_chat_service", 0);
        d.put("chat_service", "");
        a.loggedIn = true;
        return ok(d);
    }

    private Account byName(String name) {
        for (Account a : accounts.values()) if (a.userName.equals(name)) return a;
        return null;
    }

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) if (!empty(phone) && phone.equals(a.mobile)) return a;
        return null;
    }

    private Account byToken(String token) {
        for (Account a : accounts.values()) if (!empty(token) && token.equals(a.token)) return a;
        return null;
    }

    private Account byUid(String uid) {
        return empty(uid) ? null : accounts.get(uid);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", 200);
        r.put("msg", "成功");
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", null);
        return r;
    }

    private static Map<String, String> parse(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        Map<String, String> form = new TreeMap<>();
        for (String pair : buf.toString("UTF-8").split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            form.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return form;
    }
}
