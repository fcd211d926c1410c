// Stands in for the service the app talks to: accounts (SMS codes, register, log in and out,
// reset password, profile, avatar upload, push token) and the app's version record.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.UUID;

import backend.StubServer.ApiError;
import backend.StubServer.Req;
import backend.StubServer.Route;

final class AccountApi {

    /** How long an SMS code stays valid. */
    private static final long SMS_VALID_MS = 10 * 60 * 1000L;

    private final StubServer server;
    private final Store store;

    AccountApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register(Map<String, Route> routes) {
        routes.put("auth/login", this::login);
        routes.put("auth/logout", this::logout);
        routes.put("admin/getRegisterVerificationCode", r -> sendCode(r, "register"));
        routes.put("admin/getVerificationCode", r -> sendCode(r, "reset"));
        routes.put("admin/register", this::registerAccount);
        routes.put("admin/resetPassword", this::resetPassword);
        routes.put("auth/info2", this::info);
        routes.put("auth/upload", this::upload);
        routes.put("auth/updateAdminInfo", this::updateInfo);
        routes.put("auth/savePushToken", this::savePushToken);
        routes.put("auth/getKefuVersion", this::version);
    }

    private static String phone(Req r) throws ApiError {
        String tel = r.required("telNo", "请输入手机号");
        if (!tel.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
        return tel;
    }

    private JsonObject user(Store.Admin a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, a.id);
        JsonObject o = new JsonObject();
        o.addProperty("adminId", a.id);
        o.addProperty("token", token);
        o.addProperty("status", a.status);
        o.addProperty("dfsQrCode", a.dfsQrCode);
        o.addProperty("qrAccountUrl", a.qrAccountUrl);
        return o;
    }

    private JsonElement login(Req r) throws ApiError {
        String username = r.required("username", "请输入手机号");
        String password = r.required("password", "请输入密码");
        Store.Admin a = store.adminByTel(username);
        if (a == null) throw new ApiError("该手机号尚未注册");
        if (a.password == null || !a.password.equals(password)) throw new ApiError("账号或密码错误");
        StubServer.log("login " + username + " (adminId " + a.id + ")");
        return user(a);
    }

    private JsonElement logout(Req r) {
        String token = r.header("X-Dolphin-Token");
        if (token != null) store.tokens.remove(token);
        return null;
    }

    private JsonElement sendCode(Req r, String purpose) throws ApiError {
        String tel = phone(r);
        boolean registered = store.adminByTel(tel) != null;
        if (purpose.equals("register") && registered) throw new ApiError("该手机号已注册，请直接登录");
        if (purpose.equals("reset") && !registered) throw new ApiError("该手机号尚未注册");
        Store.Sms s = new Store.Sms();
        s.code = String.format("%06d", Store.RANDOM.nextInt(1000000));
        s.time = System.currentTimeMillis();
        store.sms.remove(purpose + "|" + tel);
        store.sms.put(purpose + "|" + tel, s);
        StubServer.log("SMS to " + tel + ": " + (purpose.equals("register") ? "注册" : "重置密码") + "验证码 " + s.code);
        return new JsonPrimitive("验证码已发送");
    }

    private void checkCode(String purpose, String tel, Req r) throws ApiError {
        String code = r.required("verificationCode", "请输入验证码");
        Store.Sms s = store.sms.get(purpose + "|" + tel);
        if (s == null || !s.code.equals(code.trim())) throw new ApiError("验证码错误");
        if (System.currentTimeMillis() - s.time > SMS_VALID_MS) throw new ApiError("验证码已过期，请重新获取");
        store.sms.remove(purpose + "|" + tel);
    }

    private JsonElement registerAccount(Req r) throws ApiError {
        String tel = phone(r);
        if (store.adminByTel(tel) != null) throw new ApiError("该手机号已注册，请直接登录");
        checkCode("register", tel, r);
        Store.Admin a = new Store.Admin();
        a.id = store.nextId();
        a.telNo = tel;
        a.password = r.str("password");
        a.description = r.str("description");
        a.nickName = a.description != null ? a.description : "客服" + tel.substring(7);
        a.qrAccountUrl = store.chatLink("adminId=" + a.id);
        a.dfsQrCode = server.saveQrCode(a.qrAccountUrl).key;
        store.admins.put(a.id, a);

        Store.Company c = new Store.Company();
        c.id = store.nextId();
        c.name = a.nickName + "的团队";
        c.members.put(a.id, 1);
        JsonObject defaults = store.seed.getAsJsonObject("conversationDefaults");
        c.isSystemWel = defaults.get("isSystemWel").getAsInt();
        c.systemWelcomes = defaults.get("systemWelcomes").getAsString();
        c.isSystemQue = defaults.get("isSystemQue").getAsInt();
        for (JsonElement e : defaults.getAsJsonArray("questions")) {
            Store.Question q = new Store.Question();
            q.id = store.nextId();
            q.question = e.getAsJsonObject().get("question").getAsString();
            q.answer = e.getAsJsonObject().get("answer").toString();
            c.questions.add(q);
        }
        for (JsonElement e : store.seed.getAsJsonArray("fastReplyGroups")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("id", store.nextId());
            for (JsonElement reply : g.getAsJsonArray("fastReplies")) reply.getAsJsonObject().addProperty("id", store.nextId());
            c.fastReplyGroups.add(g);
        }
        store.companies.put(c.id, c);
        // The service's own channels (the seed's, e.g. the app's support chat) go to the first team.
        for (Store.Channel ch : store.channels.values()) if (ch.companyId == null) ch.companyId = c.id;
        for (Store.Conversation v : store.conversations.values()) if (v.customer && v.companyId == null) v.companyId = c.id;
        for (Store.Customer cu : store.customers.values()) if (cu.companyId == null) cu.companyId = c.id;
        StubServer.log("registered " + tel + " (adminId " + a.id + ", company " + c.id + " " + c.name + ")");
        return user(a);
    }

    private JsonElement resetPassword(Req r) throws ApiError {
        String tel = phone(r);
        Store.Admin a = store.adminByTel(tel);
        if (a == null) throw new ApiError("该手机号尚未注册");
        String password = r.required("password", "请输入新密码");
        checkCode("reset", tel, r);
        a.password = password;
        store.tokens.values().removeIf(id -> id == a.id);
        JsonObject o = new JsonObject();
        o.addProperty("adminId", a.id);
        server.hub.publish("/topic/updatePassword?adminId=" + a.id, o);
        return null;
    }

    private JsonElement info(Req r) throws ApiError {
        Store.Admin me = r.admin();
        Long id = r.lng("adminId");
        Store.Admin a = id == null ? me : store.admins.get(id);
        if (a == null) throw new ApiError("用户不存在");
        return store.userInfo(a);
    }

    private JsonElement upload(Req r) throws ApiError {
        r.admin();
        Req.FilePart f = r.file();
        return new JsonPrimitive(server.saveUpload(f.fileName, f.contentType, f.bytes).key);
    }

    private JsonElement updateInfo(Req r) throws ApiError {
        Store.Admin a = r.admin();
        Req.FilePart f = r.files.get("file");
        if (f != null && f.bytes.length > 0) {
            a.avatar = server.saveUpload(f.fileName, f.contentType, f.bytes).key;
        } else if (r.str("avatar") != null) {
            a.avatar = r.str("avatar");
        }
        if (r.params.containsKey("nickName")) a.nickName = r.str("nickName");
        if (r.params.containsKey("realName")) a.realName = r.str("realName");
        return null;
    }

    private JsonElement savePushToken(Req r) throws ApiError {
        Store.Admin a = r.admin();
        a.deviceSystem = r.str("deviceSystem");
        a.pushToken = r.str("token");
        return null;
    }

    private JsonElement version(Req r) {
        JsonObject v = store.version.deepCopy();
        String url = v.has("downloadUrl") ? v.get("downloadUrl").getAsString() : null;
        if (url != null && url.startsWith("/")) v.addProperty("downloadUrl", server.baseUrl() + url);
        Long channel = r.lng("channelId");
        if (channel != null) v.addProperty("channelId", channel);
        return v;
    }
}
