// Stands in for the service the app talks to (the customer-service backend behind HttpPostService
// and the chat library's HttpPostService): the in-memory state of that service and the JSON views
// of it that the app's models (com.quanenia.zealfidolphin.http.model, dolphin_lib.http.model) read.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Everything the service holds. All access happens under the lock of the Store instance. */
final class Store {

    static final Gson GSON = new Gson();
    static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject seed;
    private long nextId = 10000;

    final Map<Long, Admin> admins = new LinkedHashMap<>();
    final Map<String, Long> tokens = new LinkedHashMap<>();
    final Map<Long, Company> companies = new LinkedHashMap<>();
    final Map<Long, Channel> channels = new LinkedHashMap<>();
    final Map<Long, Customer> customers = new LinkedHashMap<>();
    /** "appId|openId" of a visitor to the customer record it belongs to. */
    final Map<String, Long> visitors = new LinkedHashMap<>();
    final Map<Long, Conversation> conversations = new LinkedHashMap<>();
    final Map<Long, Message> messages = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** "purpose|telNo" to the last SMS code sent. */
    final Map<String, Sms> sms = new LinkedHashMap<>();
    JsonObject version;

    Store(JsonObject seed) {
        this.seed = seed;
        this.version = seed.getAsJsonObject("version").deepCopy();
        for (JsonElement e : seed.getAsJsonArray("channels")) {
            Channel c = GSON.fromJson(e, Channel.class);
            c.id = nextId();
            c.updateTime = System.currentTimeMillis();
            channels.put(c.id, c);
        }
    }

    static JsonObject loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("backend/seed.json is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    long nextId() {
        return ++nextId;
    }

    private long lastStamp;

    /** The current time, kept strictly increasing so that createTime1 orders messages. */
    long stamp() {
        long t = System.currentTimeMillis();
        if (t <= lastStamp) t = lastStamp + 1;
        lastStamp = t;
        return t;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    static String randomHex(int len) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < len) sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        return sb.toString();
    }

    // ---------------------------------------------------------------- records

    static final class Admin {
        long id;
        String telNo;
        String password;
        String nickName;
        String realName;
        String avatar;
        String description;
        Integer status = 0;
        String pushToken;
        String deviceSystem;
        /** The account's chat link and the upload key of its QR code. */
        String qrAccountUrl;
        String dfsQrCode;
        long createTime = System.currentTimeMillis();

        String name() {
            if (nickName != null && !nickName.isEmpty()) return nickName;
            if (realName != null && !realName.isEmpty()) return realName;
            return telNo;
        }
    }

    static final class Company {
        long id;
        String name;
        long createTime = System.currentTimeMillis();
        /** adminId to permission: 1 administrator, 2 ordinary member. */
        final Map<Long, Integer> members = new LinkedHashMap<>();
        Integer isSystemWel;
        String systemWelcomes;
        Integer isSystemQue;
        final List<Question> questions = new ArrayList<>();
        final JsonArray fastReplyGroups = new JsonArray();
    }

    static final class Question {
        long id;
        String question;
        /** JSON text of [{code, type, answer}], kept as the app sent it. */
        String answer;
    }

    static final class Channel {
        long id;
        Long companyId;
        String type;
        String appid;
        String name;
        String realName;
        String remark;
        String winTitle;
        String winColor;
        String custName;
        String custAvatar;
        String dfsQrCode;
        String status = "1";
        long updateTime;
    }

    static final class Customer {
        long id;
        Long companyId;
        String appId;
        String openId;
        String system;
        String nickName;
        String realName;
        String telNo1;
        String telNo2;
        String mail;
        String wxAccount;
        String qqAccount;
        Long provinceId;
        String provinceName;
        Long cityId;
        String cityName;
        Long countyId;
        String countyName;
        String companyName;
        String space3;
        String remarks;
        String avatar;
        String platform;
        String platformType;
        int isBlock;
        long createTime = System.currentTimeMillis();
        long modTime = createTime;
        /** Every visitor ("appId|openId") linked to this record; more than one after a bind. */
        final Set<String> visitorKeys = new LinkedHashSet<>();
    }

    static final class Conversation {
        long id;
        boolean customer;
        Long companyId;
        Long customerId;
        /** 1 open, 2 complete. */
        int status = 1;
        int robot;
        boolean group;
        String groupName;
        long createTime = System.currentTimeMillis();
        /** Colleague conversations: members. Customer conversations: agents who joined, with joinStatus. */
        final Map<Long, Integer> members = new LinkedHashMap<>();
        final List<Message> messages = new ArrayList<>();
        final Map<Long, Long> lastRead = new LinkedHashMap<>();
        final Set<Long> pinnedBy = new LinkedHashSet<>();
        final Set<Long> hiddenFor = new LinkedHashSet<>();

        long lastTime() {
            return messages.isEmpty() ? createTime : messages.get(messages.size() - 1).createTime;
        }
    }

    static final class Message {
        long id;
        long listId;
        String msgType;
        String content;
        String srcUrl;
        String picUrl;
        String fileName;
        Long fileSize;
        String videoDuration;
        String voiceDuration;
        /** SEND (agent), REC (visitor), AUTO_REPLY (robot). */
        String sendType;
        Long adminId;
        String visitorKey;
        int isSystem;
        int isRollback;
        Long rollbackAdminId;
        String rollbackAdminName;
        long createTime = System.currentTimeMillis();
    }

    static final class Upload {
        String key;
        String fileName;
        String contentType;
        byte[] bytes;
    }

    static final class Order {
        String orderNo;
        long companyId;
        long adminId;
        long productId;
        int payWay;
        double amount;
        String orderFlag = "0";
        long createTime = System.currentTimeMillis();
    }

    static final class Sms {
        String code;
        long time;
    }

    // ---------------------------------------------------------------- lookups

    Admin adminByTel(String telNo) {
        for (Admin a : admins.values()) if (a.telNo.equals(telNo)) return a;
        return null;
    }

    List<Company> companiesOf(long adminId) {
        List<Company> list = new ArrayList<>();
        for (Company c : companies.values()) if (c.members.containsKey(adminId)) list.add(c);
        return list;
    }

    Channel channelByAppId(String appId) {
        if (appId == null) return null;
        for (Channel c : channels.values()) if (appId.equals(c.appid)) return c;
        return null;
    }

    Conversation conversationOf(Customer c) {
        for (Conversation v : conversations.values()) {
            if (v.customer && v.customerId != null && v.customerId == c.id) return v;
        }
        return null;
    }

    boolean canSee(Admin a, Conversation v) {
        if (v.customer) return v.companyId != null && companiesOf(a.id).stream().anyMatch(c -> c.id == v.companyId);
        return v.members.containsKey(a.id);
    }

    /** A chat link: the seed's chat page with the query that names whom the visitor writes to. */
    String chatLink(String query) {
        return seed.get("chatLinkBase").getAsString() + "?" + query;
    }

    static String permissionName(Integer permission) {
        return permission != null && permission == 1 ? "管理员" : "普通成员";
    }

    static String platformType(String channelType) {
        if ("6".equals(channelType)) return "QR";
        if ("3".equals(channelType)) return "PC";
        return "APP";
    }

    // ---------------------------------------------------------------- JSON views

    JsonObject userInfo(Admin a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("name", a.telNo);
        o.addProperty("description", a.description);
        o.addProperty("avatar", a.avatar);
        o.addProperty("nickName", a.nickName);
        o.addProperty("realName", a.realName);
        JsonArray list = new JsonArray();
        for (Company c : companiesOf(a.id)) {
            JsonObject b = new JsonObject();
            b.addProperty("companyId", c.id);
            b.addProperty("companyName", c.name);
            b.addProperty("permission", c.members.get(a.id));
            b.addProperty("permissionName", permissionName(c.members.get(a.id)));
            list.add(b);
        }
        o.add("companyList", list);
        return o;
    }

    /** The JoinAdminBean list of a conversation, as the JSON text the app keeps in joinAdminList. */
    String joinAdminList(Conversation v) {
        JsonArray arr = new JsonArray();
        for (Map.Entry<Long, Integer> e : v.members.entrySet()) {
            Admin a = admins.get(e.getKey());
            if (a == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("adminId", a.id);
            o.addProperty("avatar", a.avatar);
            o.addProperty("nickName", a.name());
            o.addProperty("joinStatus", e.getValue());
            Company c = v.companyId == null ? null : companies.get(v.companyId);
            o.addProperty("permission", c == null ? null : c.members.get(a.id));
            arr.add(o);
        }
        return arr.toString();
    }

    String title(Conversation v, Admin viewer) {
        if (v.customer) {
            Customer c = customers.get(v.customerId);
            return c == null ? "" : c.nickName;
        }
        if (v.group) {
            if (v.groupName != null && !v.groupName.trim().isEmpty()) return v.groupName;
            StringBuilder sb = new StringBuilder();
            for (Long id : v.members.keySet()) {
                Admin a = admins.get(id);
                if (a == null) continue;
                if (sb.length() > 0) sb.append("、");
                sb.append(a.name());
            }
            return sb.toString();
        }
        Admin peer = peer(v, viewer);
        return peer == null ? "" : peer.name();
    }

    Admin peer(Conversation v, Admin viewer) {
        for (Long id : v.members.keySet()) if (viewer == null || id != viewer.id) return admins.get(id);
        return null;
    }

    long unread(Conversation v, Admin viewer) {
        long last = v.lastRead.getOrDefault(viewer.id, 0L);
        long n = 0;
        for (Message m : v.messages) {
            if (m.id <= last || m.isRollback == 1) continue;
            if (v.customer ? "REC".equals(m.sendType) : (m.adminId == null || m.adminId != viewer.id)) n++;
        }
        return n;
    }

    /** The fields that name a conversation, shared by its list row and by each of its messages. */
    JsonObject conversationFields(Conversation v, Admin viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("listId", v.id);
        Company co = v.companyId == null ? null : companies.get(v.companyId);
        o.addProperty("companyId", v.companyId);
        o.addProperty("companyName", co == null ? null : co.name);
        o.addProperty("status", v.status);
        o.addProperty("joinAdminList", joinAdminList(v));
        if (v.customer) {
            Customer c = customers.get(v.customerId);
            o.addProperty("robot", v.robot);
            if (c != null) {
                o.addProperty("appId", c.appId);
                o.addProperty("openId", c.openId);
                o.addProperty("platform", c.platform);
                o.addProperty("platformType", c.platformType);
            }
        } else if (v.group) {
            o.addProperty("groupId", String.valueOf(v.id));
            o.addProperty("groupName", v.groupName);
        } else {
            Admin peer = peer(v, viewer);
            if (peer != null) o.addProperty("userId", peer.id);
        }
        return o;
    }

    /** A conversation as a row of the conversation lists, from the viewer's side. */
    JsonObject row(Conversation v, Admin viewer) {
        JsonObject o = conversationFields(v, viewer);
        o.addProperty("displayName", title(v, viewer));
        if (v.customer) {
            Customer c = customers.get(v.customerId);
            o.addProperty("avatar", c == null ? null : c.avatar);
        } else if (!v.group) {
            Admin peer = peer(v, viewer);
            o.addProperty("avatar", peer == null ? null : peer.avatar);
        }
        o.addProperty("istop", viewer != null && v.pinnedBy.contains(viewer.id) ? 1 : 0);
        if (viewer != null) {
            long unread = unread(v, viewer);
            o.addProperty("unreadNum", unread);
            o.addProperty("isRead", unread == 0 ? 1 : 0);
        }
        o.addProperty("createTime1", v.lastTime());
        if (!v.messages.isEmpty()) {
            Message m = v.messages.get(v.messages.size() - 1);
            o.addProperty("msgType", m.msgType);
            o.addProperty("content", m.isRollback == 1 ? null : m.content);
            o.addProperty("sendType", m.sendType);
            o.addProperty("fileName", m.fileName);
            o.addProperty("isRollback", m.isRollback);
            o.addProperty("msgId", String.valueOf(m.id));
        }
        return o;
    }

    /** One message, with its conversation's fields; displayName and avatar are the sender's. */
    JsonObject message(Message m, Admin viewer) {
        Conversation v = conversations.get(m.listId);
        JsonObject o = conversationFields(v, viewer);
        o.addProperty("msgId", String.valueOf(m.id));
        o.addProperty("msgId2", m.id);
        o.addProperty("msgType", m.msgType);
        o.addProperty("content", m.content);
        o.addProperty("srcUrl", m.srcUrl);
        o.addProperty("picUrl", m.picUrl);
        o.addProperty("fileName", m.fileName);
        o.addProperty("fileSize", m.fileSize);
        o.addProperty("videoDuration", m.videoDuration);
        o.addProperty("voiceDuration", m.voiceDuration);
        o.addProperty("sendType", m.sendType);
        o.addProperty("createTime1", m.createTime);
        o.addProperty("isSystem", m.isSystem);
        o.addProperty("isRollback", m.isRollback);
        o.addProperty("rollbackAdminId", m.rollbackAdminId);
        o.addProperty("rollbackAdminName", m.rollbackAdminName);
        if (m.adminId != null) {
            Admin a = admins.get(m.adminId);
            o.addProperty("adminId", m.adminId);
            o.addProperty("senderId", m.adminId);
            o.addProperty("displayName", a == null ? null : a.name());
            o.addProperty("avatar", a == null ? null : a.avatar);
        } else if ("REC".equals(m.sendType)) {
            Customer c = v.customerId == null ? null : customers.get(v.customerId);
            o.addProperty("displayName", c == null ? null : c.nickName);
            o.addProperty("avatar", c == null ? null : c.avatar);
            if (m.visitorKey != null) o.addProperty("openId", m.visitorKey.substring(m.visitorKey.indexOf('|') + 1));
        } else {
            Customer c = v.customerId == null ? null : customers.get(v.customerId);
            Channel ch = c == null ? null : channelByAppId(c.appId);
            o.addProperty("displayName", ch == null ? null : ch.custName);
            o.addProperty("avatar", ch == null ? null : ch.custAvatar);
        }
        return o;
    }

    JsonObject customer(Customer c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("modTime", time(c.modTime));
        o.addProperty("system", c.system);
        o.addProperty("telNo1", c.telNo1);
        o.addProperty("telNo2", c.telNo2);
        o.addProperty("realName", c.realName);
        o.addProperty("companyId", c.companyId);
        o.addProperty("platformType", c.platformType);
        o.addProperty("platform", c.platform);
        o.addProperty("avatar", c.avatar);
        o.addProperty("mail", c.mail);
        o.addProperty("cityName", c.cityName);
        o.addProperty("cityId", c.cityId);
        o.addProperty("provinceId", c.provinceId);
        o.addProperty("provinceName", c.provinceName);
        o.addProperty("wxAccount", c.wxAccount);
        o.addProperty("qqAccount", c.qqAccount);
        o.addProperty("countyId", c.countyId);
        o.addProperty("countyName", c.countyName);
        o.addProperty("companyName", c.companyName);
        o.addProperty("appId", c.appId);
        o.addProperty("nickName", c.nickName);
        o.addProperty("space3", c.space3);
        o.addProperty("remarks", c.remarks);
        o.addProperty("openId", c.openId);
        Conversation v = conversationOf(c);
        o.addProperty("listId", v == null ? null : v.id);
        return o;
    }

    JsonObject channel(Channel c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("type", c.type);
        o.addProperty("appid", c.appid);
        o.addProperty("name", c.name);
        o.addProperty("updateTime", time(c.updateTime));
        o.addProperty("realName", c.realName);
        o.addProperty("remark", c.remark);
        o.addProperty("dfsQrCode", c.dfsQrCode);
        o.addProperty("space1", seed.get("chatLinkBase").getAsString());
        o.addProperty("status", c.status);
        o.addProperty("winTitle", c.winTitle);
        o.addProperty("winColor", c.winColor);
        o.addProperty("custName", c.custName);
        o.addProperty("custAvatar", c.custAvatar);
        return o;
    }

    /** The JSON text of a company's questions as WelComeAndQuestion.questions carries it. */
    static JsonArray questions(Company c) {
        JsonArray arr = new JsonArray();
        for (int i = 0; i < c.questions.size(); i++) {
            Question q = c.questions.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", q.id);
            o.addProperty("code", i);
            o.addProperty("question", q.question);
            o.addProperty("answer", q.answer);
            arr.add(o);
        }
        return arr;
    }
}
