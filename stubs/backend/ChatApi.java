// Stands in for the service the app talks to: conversations and messages of the agents with
// customers and with colleagues (lists, history, send, forward, recall, read, pin, delete, leave,
// join, status, robot mode, search), colleagues, groups, invitations and quick replies.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import backend.StubServer.ApiError;
import backend.StubServer.Req;
import backend.StubServer.Route;

final class ChatApi {

    static final int PAGE = 20;

    private final StubServer server;
    private final Store store;

    ChatApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register(Map<String, Route> routes) {
        routes.put("chat/getConversation", r -> list(r, true));
        routes.put("colleague/getColleagueConversation", r -> list(r, false));
        routes.put("chat/setConversationStatus", r -> setStatus(r, true));
        routes.put("colleague/setConversationStatus", r -> setStatus(r, false));
        routes.put("chat/doJoin", this::doJoin);
        routes.put("chat/joinUp", this::joinUp);
        routes.put("chat/setRead", this::setRead);
        routes.put("colleague/setRead", this::setRead);
        routes.put("chat/getRecordsByListId", r -> records(r, true));
        routes.put("colleague/getRecordsByListId2", r -> records(r, false));
        routes.put("chat/sendMsg2", r -> send(r, true));
        routes.put("colleague/sendMsg", r -> send(r, false));
        routes.put("chat/forwardMsg", r -> send(r, true));
        routes.put("colleague/forwardMsg", r -> send(r, false));
        routes.put("chat/sendImage2", r -> sendFile(r, true));
        routes.put("chat/sendFile2", r -> sendFile(r, true));
        routes.put("colleague/sendFile", r -> sendFile(r, false));
        routes.put("chat/setRobotStatus", this::setRobot);
        routes.put("chat/getForwardList", this::forwardList);
        routes.put("chat/searchChatAndConversation", this::search);
        routes.put("fastReply/getFastReplyGroup", this::quickReplies);
        routes.put("colleague/getColleagueInfo", this::colleagues);
        routes.put("colleague/addColleagueList", this::privateChat);
        routes.put("colleague/addGroupChat", this::groupChat);
        routes.put("chat/invitation", this::inviteToCustomerChat);
        routes.put("colleague/invitation", this::inviteToGroup);
        routes.put("colleague/uptGroupChat", this::renameGroup);
        // chat/rollbackMsg is shared with the visitor library: see VisitorApi.
    }

    // ---------------------------------------------------------------- helpers

    Store.Conversation conversation(Req r, Store.Admin a, String field, Boolean customer) throws ApiError {
        Long id = r.lng(field);
        Store.Conversation v = id == null ? null : store.conversations.get(id);
        if (v == null || !store.canSee(a, v)) throw new ApiError("会话不存在");
        if (customer != null && v.customer != customer) throw new ApiError("会话类型不符");
        return v;
    }

    private List<Store.Conversation> visible(Store.Admin a, Boolean customer) {
        List<Store.Conversation> list = new ArrayList<>();
        for (Store.Conversation v : store.conversations.values()) {
            if (customer != null && v.customer != customer) continue;
            if (!store.canSee(a, v) || v.hiddenFor.contains(a.id)) continue;
            list.add(v);
        }
        list.sort(Comparator.comparing((Store.Conversation v) -> v.pinnedBy.contains(a.id) ? 0 : 1)
                .thenComparing(Comparator.comparingLong(Store.Conversation::lastTime).reversed()));
        return list;
    }

    static List<Long> adminIds(String joinAdminList) throws ApiError {
        List<Long> ids = new ArrayList<>();
        if (joinAdminList == null) return ids;
        try {
            for (JsonElement e : JsonParser.parseString(joinAdminList).getAsJsonArray()) {
                JsonElement id = e.isJsonObject() ? e.getAsJsonObject().get("adminId") : e;
                if (id != null && !id.isJsonNull()) ids.add(id.getAsLong());
            }
        } catch (RuntimeException e) {
            throw new ApiError("成员列表格式不正确");
        }
        return ids;
    }

    /** Stores a message and delivers it on the live topics. */
    Store.Message post(Store.Conversation v, Store.Message m) {
        m.id = store.nextId();
        m.listId = v.id;
        m.createTime = store.stamp();
        store.messages.put(m.id, m);
        v.messages.add(m);
        v.hiddenFor.clear();
        if (m.adminId != null) v.lastRead.put(m.adminId, m.id);
        deliver(v, m);
        return m;
    }

    void deliver(Store.Conversation v, Store.Message m) {
        if (v.customer) {
            // The visitor's and the robot's messages go to the company; an agent's goes to each
            // colleague of that company.
            Store.Company co = v.companyId == null ? null : store.companies.get(v.companyId);
            if (m.adminId == null) {
                if (co != null) server.hub.publish("/topic/subNewMsg?companyId=" + co.id, store.message(m, null));
            } else if (co != null) {
                for (Long id : co.members.keySet()) {
                    if (id != (long) m.adminId) server.hub.publish("/topic/subNewMsg?adminId=" + id, store.message(m, store.admins.get(id)));
                }
            }
            if (!"REC".equals(m.sendType)) {
                Store.Customer c = store.customers.get(v.customerId);
                if (c != null) {
                    for (String key : c.visitorKeys) {
                        server.hub.publish("/topic/subNewMsg?userId=" + key.substring(key.indexOf('|') + 1), store.message(m, null));
                    }
                }
            }
        } else {
            for (Long id : v.members.keySet()) {
                if (m.adminId != null && id == (long) m.adminId) continue;
                server.hub.publish("/topic/subColleagueMsg?adminId=" + id, store.message(m, store.admins.get(id)));
            }
        }
    }

    /** A recall: flags the message and tells everyone who sees that conversation. */
    void recall(Store.Message m, Store.Admin by) {
        Store.Conversation v = store.conversations.get(m.listId);
        m.isRollback = 1;
        m.rollbackAdminId = by == null ? null : by.id;
        m.rollbackAdminName = by == null ? null : by.name();
        if (v.customer) {
            if (v.companyId != null) server.hub.publish("/topic/rollbackMsg?companyId=" + v.companyId, store.message(m, null));
            Store.Customer c = store.customers.get(v.customerId);
            if (c != null) {
                for (String key : c.visitorKeys) {
                    server.hub.publish("/topic/rollbackMsg?openId=" + key.substring(key.indexOf('|') + 1), store.message(m, null));
                }
            }
        } else {
            for (Long id : v.members.keySet()) {
                if (by != null && id == by.id) continue;
                server.hub.publish("/topic/subColleagueMsg?adminId=" + id, store.message(m, store.admins.get(id)));
            }
        }
    }

    /** The JoinUserBean that /topic/getJoinStatus and /topic/notifyColleague carry. */
    JsonObject joinUser(Store.Conversation v, Store.Admin viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("listId", v.id);
        o.addProperty("status", v.status);
        o.addProperty("joinAdminList", store.joinAdminList(v));
        if (v.group) {
            o.addProperty("groupName", v.groupName);
        } else {
            o.addProperty("displayName", store.title(v, viewer));
        }
        return o;
    }

    void announce(Store.Conversation v) {
        if (v.customer) {
            if (v.companyId != null) server.hub.publish("/topic/getJoinStatus?companyId=" + v.companyId, joinUser(v, null));
        } else {
            for (Long id : v.members.keySet()) {
                Store.Admin a = store.admins.get(id);
                server.hub.publish("/topic/notifyColleague?adminId=" + id, joinUser(v, a));
            }
        }
    }

    // ---------------------------------------------------------------- conversations

    private JsonElement list(Req r, boolean customer) throws ApiError {
        Store.Admin a = r.admin();
        List<Store.Conversation> list = visible(a, customer);
        Integer page = r.integer("page");
        int from = 0, to = list.size();
        if (page != null && page >= 1) {
            from = Math.min((page - 1) * PAGE, list.size());
            to = Math.min(from + PAGE, list.size());
        }
        JsonArray arr = new JsonArray();
        for (Store.Conversation v : list.subList(from, to)) arr.add(store.row(v, a));
        return arr;
    }

    private JsonElement setStatus(Req r, boolean customer) throws ApiError {
        Store.Admin a = r.admin();
        Store.Conversation v = conversation(r, a, r.str("listId") != null ? "listId" : "id", customer);
        Integer istop = r.integer("istop");
        if (istop != null) {
            if (istop == 1) v.pinnedBy.add(a.id); else v.pinnedBy.remove(a.id);
            return null;
        }
        Integer status = r.integer("status");
        if (status == null) throw new ApiError("缺少会话状态");
        switch (status) {
            case 1:
            case 2:
                v.status = status;
                announce(v);
                break;
            case 3:
                // Deleted from this agent's list until the next message arrives.
                v.hiddenFor.add(a.id);
                v.lastRead.put(a.id, v.messages.isEmpty() ? 0L : v.messages.get(v.messages.size() - 1).id);
                break;
            case 4:
                if (v.customer || !v.group) throw new ApiError("只能退出群聊");
                v.members.remove(a.id);
                v.pinnedBy.remove(a.id);
                announce(v);
                break;
            default:
                throw new ApiError("未知的会话状态：" + status);
        }
        return null;
    }

    private JsonElement doJoin(Req r) throws ApiError {
        Store.Admin a = r.admin();
        Store.Conversation v = conversation(r, a, "listId", true);
        v.members.put(a.id, 1);
        v.hiddenFor.remove(a.id);
        announce(v);
        return null;
    }

    private JsonElement joinUp(Req r) throws ApiError {
        Store.Admin a = r.admin();
        if (r.str("listId") == null) return null;
        Store.Conversation v = conversation(r, a, "listId", true);
        Integer joinStatus = r.integer("joinStatus");
        v.members.put(a.id, joinStatus != null && joinStatus == 1 ? 1 : 0);
        announce(v);
        return null;
    }

    private JsonElement setRead(Req r) throws ApiError {
        Store.Admin a = r.admin();
        Store.Conversation v = conversation(r, a, "listId", null);
        v.lastRead.put(a.id, v.messages.isEmpty() ? 0L : v.messages.get(v.messages.size() - 1).id);
        return null;
    }

    private JsonElement records(Req r, boolean customer) throws ApiError {
        Store.Admin a = r.admin();
        Store.Conversation v = conversation(r, a, "listId", customer);
        List<Store.Message> all = v.messages;
        int from, to;
        Long before = r.lng("firstCreateTime");
        Long msgId = r.lng("msgId");
        int found = -1;
        if (msgId != null) {
            for (int i = 0; i < all.size(); i++) if (all.get(i).id == msgId) found = i;
        }
        if (before != null) {
            to = 0;
            while (to < all.size() && all.get(to).createTime < before) to++;
            from = Math.max(0, to - PAGE);
        } else if (found >= 0) {
            // A search hit: the page that holds it and everything after it.
            from = Math.max(0, found - PAGE / 2);
            to = all.size();
        } else {
            to = all.size();
            from = Math.max(0, to - PAGE);
        }
        JsonArray arr = new JsonArray();
        for (Store.Message m : all.subList(from, to)) arr.add(store.message(m, a));
        return arr;
    }

    private JsonElement send(Req r, boolean customer) throws ApiError {
        Store.Admin a = r.admin();
        Store.Conversation v = conversation(r, a, "listId", customer);
        Store.Message m = new Store.Message();
        m.msgType = r.str("msgType") == null ? "text" : r.str("msgType");
        m.content = r.str("content");
        m.srcUrl = r.str("srcUrl");
        m.picUrl = r.str("picUrl");
        m.fileName = r.str("fileName");
        m.fileSize = r.lng("fileSize");
        if ("text".equals(m.msgType) && (m.content == null || m.content.trim().isEmpty())) throw new ApiError("不能发送空白消息");
        if (!"text".equals(m.msgType) && m.srcUrl == null && m.picUrl == null && m.content == null) throw new ApiError("消息内容为空");
        if (m.srcUrl == null && m.picUrl != null) m.srcUrl = m.picUrl;
        Store.Upload u = m.srcUrl == null ? null : store.uploads.get(m.srcUrl);
        if (u != null && m.fileSize == null) m.fileSize = (long) u.bytes.length;
        if (u != null && m.fileName == null) m.fileName = u.fileName;
        return new SendResult(this, v, a, m).deliver();
    }

    private JsonElement sendFile(Req r, boolean customer) throws ApiError {
        Store.Admin a = r.admin();
        Store.Conversation v = conversation(r, a, "listId", customer);
        Req.FilePart f = r.file();
        Store.Upload u = server.saveUpload(f.fileName, f.contentType, f.bytes);
        Store.Message m = new Store.Message();
        m.msgType = r.str("msgType") == null ? "file" : r.str("msgType");
        m.srcUrl = u.key;
        if ("image".equals(m.msgType)) m.picUrl = u.key;
        m.fileName = f.fileName;
        m.fileSize = (long) f.bytes.length;
        return new SendResult(this, v, a, m).deliver();
    }

    /** An agent's message into a conversation: customer sessions count the sender as joined. */
    private static final class SendResult {
        final ChatApi api;
        final Store.Conversation v;
        final Store.Admin a;
        final Store.Message m;

        SendResult(ChatApi api, Store.Conversation v, Store.Admin a, Store.Message m) {
            this.api = api;
            this.v = v;
            this.a = a;
            this.m = m;
        }

        JsonElement deliver() throws ApiError {
            m.adminId = a.id;
            m.sendType = "SEND";
            if (v.customer) {
                Store.Customer c = api.store.customers.get(v.customerId);
                if (c != null && c.isBlock == 1) throw new ApiError("该客户已被拉黑，无法发送消息");
                if (!Integer.valueOf(1).equals(v.members.get(a.id))) {
                    v.members.put(a.id, 1);
                    api.announce(v);
                }
            }
            api.post(v, m);
            return api.store.message(m, a);
        }
    }

    private JsonElement setRobot(Req r) throws ApiError {
        Store.Admin a = r.admin();
        Store.Conversation v = conversation(r, a, "id", true);
        Integer robot = r.integer("robot");
        if (robot == null) throw new ApiError("缺少模式");
        v.robot = robot == 1 ? 1 : 0;
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("robot", v.robot);
        o.addProperty("adminId", a.id);
        o.addProperty("nickName", a.name());
        if (v.companyId != null) server.hub.publish("/topic/robotStatus?companyId=" + v.companyId, o);
        return null;
    }

    private JsonElement forwardList(Req r) throws ApiError {
        Store.Admin a = r.admin();
        List<Store.Conversation> list = visible(a, null);
        list.sort(Comparator.comparingLong(Store.Conversation::lastTime).reversed());
        JsonArray arr = new JsonArray();
        for (Store.Conversation v : list) {
            JsonObject row = store.row(v, a);
            JsonObject o = new JsonObject();
            o.addProperty("id", v.id);
            o.addProperty("isChat", v.customer ? 1 : 0);
            o.add("avatar", row.get("avatar"));
            o.add("displayName", row.get("displayName"));
            o.addProperty("groupName", v.groupName);
            o.add("platformType", row.get("platformType"));
            arr.add(o);
        }
        return arr;
    }

    private JsonElement search(Req r) throws ApiError {
        Store.Admin a = r.admin();
        String key = r.required("keywords", "请输入搜索内容").toLowerCase(Locale.ROOT);
        JsonArray customerMsgs = new JsonArray(), colleagueMsgs = new JsonArray(), customers = new JsonArray(), people = new JsonArray();
        for (Store.Conversation v : visible(a, null)) {
            for (Store.Message m : v.messages) {
                if (m.isRollback == 1 || !"text".equals(m.msgType) || m.content == null) continue;
                if (!m.content.toLowerCase(Locale.ROOT).contains(key)) continue;
                JsonObject row = store.row(v, a);
                row.addProperty("msgId", String.valueOf(m.id));
                row.addProperty("msgId2", m.id);
                row.addProperty("content", m.content);
                row.addProperty("msgType", m.msgType);
                row.addProperty("createTime1", m.createTime);
                (v.customer ? customerMsgs : colleagueMsgs).add(row);
            }
            if (v.customer) {
                Store.Customer c = store.customers.get(v.customerId);
                if (c != null && matches(key, c.nickName, c.realName, c.telNo1, c.telNo2, c.wxAccount, c.qqAccount)) {
                    customers.add(store.row(v, a));
                }
            }
        }
        Set<Long> seen = new LinkedHashSet<>();
        for (Store.Company co : store.companiesOf(a.id)) {
            for (Long id : co.members.keySet()) {
                Store.Admin p = store.admins.get(id);
                if (p == null || !seen.add(id) || !matches(key, p.nickName, p.realName, p.telNo)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("adminId", p.id);
                o.addProperty("avatar", p.avatar);
                o.addProperty("nickName", p.name());
                o.addProperty("companyId", co.id);
                people.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("wxKefuMsgPojoList", customerMsgs);
        o.add("colleagueMsgList", colleagueMsgs);
        o.add("wxKefuCustList", customers);
        o.add("adminInfoList", people);
        return o;
    }

    static boolean matches(String key, String... values) {
        for (String v : values) if (v != null && v.toLowerCase(Locale.ROOT).contains(key)) return true;
        return false;
    }

    private JsonElement quickReplies(Req r) throws ApiError {
        Store.Admin a = r.admin();
        return r.company(a).fastReplyGroups.deepCopy();
    }

    // ---------------------------------------------------------------- colleagues and groups

    private JsonElement colleagues(Req r) throws ApiError {
        Store.Admin a = r.admin();
        Store.Conversation target = null;
        if (r.lng("listId") != null) {
            target = conversation(r, a, "listId", null);
        } else if (r.str("appId") != null && r.str("openId") != null) {
            Long cid = store.visitors.get(r.str("appId") + "|" + r.str("openId"));
            Store.Customer c = cid == null ? null : store.customers.get(cid);
            target = c == null ? null : store.conversationOf(c);
        }
        JsonArray arr = new JsonArray();
        for (Store.Company co : store.companiesOf(a.id)) {
            JsonObject o = new JsonObject();
            o.addProperty("companyId", co.id);
            o.addProperty("companyName", co.name);
            o.addProperty("adminNum", co.members.size());
            JsonArray members = new JsonArray();
            for (Map.Entry<Long, Integer> e : co.members.entrySet()) {
                Store.Admin p = store.admins.get(e.getKey());
                if (p == null) continue;
                JsonObject m = new JsonObject();
                m.addProperty("adminId", p.id);
                m.addProperty("avatar", p.avatar);
                m.addProperty("nickName", p.name());
                m.addProperty("permission", e.getValue());
                m.addProperty("permissionName", Store.permissionName(e.getValue()));
                m.addProperty("joinStatus", target != null && Integer.valueOf(1).equals(target.members.get(p.id)) ? 1 : 0);
                m.addProperty("onlineStatus", server.hub.hasSubscriber("/topic/subNewMsg?adminId=" + p.id) ? 1 : 0);
                m.addProperty("companyId", co.id);
                members.add(m);
            }
            o.add("joinAdminList", members);
            arr.add(o);
        }
        return arr;
    }

    private Store.Company shared(Store.Admin a, Store.Admin b, Long companyId) throws ApiError {
        for (Store.Company c : store.companiesOf(a.id)) {
            if (c.members.containsKey(b.id) && (companyId == null || c.id == companyId)) return c;
        }
        throw new ApiError("对方不是您的同事");
    }

    private JsonElement privateChat(Req r) throws ApiError {
        Store.Admin a = r.admin();
        Long userId = r.lng("userId");
        Store.Admin peer = userId == null ? null : store.admins.get(userId);
        if (peer == null) throw new ApiError("同事不存在");
        if (peer.id == a.id) throw new ApiError("不能和自己发起会话");
        Store.Company co = shared(a, peer, r.lng("companyId"));
        for (Store.Conversation v : store.conversations.values()) {
            if (!v.customer && !v.group && v.members.containsKey(a.id) && v.members.containsKey(peer.id)) {
                v.hiddenFor.remove(a.id);
                return store.row(v, a);
            }
        }
        Store.Conversation v = new Store.Conversation();
        v.id = store.nextId();
        v.companyId = co.id;
        v.members.put(a.id, 1);
        v.members.put(peer.id, 1);
        store.conversations.put(v.id, v);
        return store.row(v, a);
    }

    private void addMembers(Store.Conversation v, Store.Admin a, List<Long> ids) throws ApiError {
        for (Long id : ids) {
            Store.Admin p = store.admins.get(id);
            if (p == null) throw new ApiError("同事不存在");
            if (v.companyId != null && !store.companies.get(v.companyId).members.containsKey(id)) {
                throw new ApiError(p.name() + "不是本企业的同事");
            }
        }
        for (Long id : ids) v.members.put(id, 1);
    }

    private void inviteTopic(Store.Conversation v, Store.Admin a, Set<Long> newcomers) {
        // Every member (the inviter too) refreshes the members; only the invited get the prompt.
        for (Long id : v.members.keySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", v.id);
            o.addProperty("adminId", a.id);
            o.addProperty("nickName", a.name());
            o.addProperty("isInvitation", id != a.id && newcomers.contains(id) ? 1 : 0);
            o.addProperty("joinAdminList", store.joinAdminList(v));
            server.hub.publish("/topic/invitation?adminId=" + id, o);
        }
    }

    private JsonElement groupChat(Req r) throws ApiError {
        Store.Admin a = r.admin();
        List<Long> ids = adminIds(r.str("joinAdminList"));
        Store.Conversation base = r.lng("id") == null ? null : conversation(r, a, "id", false);
        Store.Conversation v = new Store.Conversation();
        v.id = store.nextId();
        v.group = true;
        v.companyId = base != null ? base.companyId : store.companiesOf(a.id).isEmpty() ? null : store.companiesOf(a.id).get(0).id;
        v.members.put(a.id, 1);
        if (base != null) for (Long id : base.members.keySet()) v.members.put(id, 1);
        addMembers(v, a, ids);
        store.conversations.put(v.id, v);
        Set<Long> newcomers = new LinkedHashSet<>(v.members.keySet());
        inviteTopic(v, a, newcomers);
        return store.row(v, a);
    }

    private JsonElement inviteToGroup(Req r) throws ApiError {
        Store.Admin a = r.admin();
        Store.Conversation v = conversation(r, a, "id", false);
        if (!v.group) throw new ApiError("请先创建群聊");
        Set<Long> newcomers = new LinkedHashSet<>();
        for (Long id : adminIds(r.str("joinAdminList"))) if (!v.members.containsKey(id)) newcomers.add(id);
        addMembers(v, a, new ArrayList<>(newcomers));
        inviteTopic(v, a, newcomers);
        return null;
    }

    private JsonElement inviteToCustomerChat(Req r) throws ApiError {
        Store.Admin a = r.admin();
        Store.Conversation v = conversation(r, a, "id", true);
        Store.Company co = store.companies.get(v.companyId);
        for (Long id : adminIds(r.str("joinAdminList"))) {
            if (id == a.id || Integer.valueOf(1).equals(v.members.get(id))) continue;
            if (!co.members.containsKey(id)) throw new ApiError("受邀人不是本企业的同事");
            JsonObject o = new JsonObject();
            o.addProperty("id", v.id);
            o.addProperty("adminId", a.id);
            o.addProperty("nickName", a.name());
            o.addProperty("isInvitation", 1);
            o.addProperty("joinAdminList", store.joinAdminList(v));
            server.hub.publish("/topic/chatInvitation?adminId=" + id, o);
        }
        return null;
    }

    private JsonElement renameGroup(Req r) throws ApiError {
        Store.Admin a = r.admin();
        Store.Conversation v = conversation(r, a, "id", false);
        if (!v.group) throw new ApiError("只能修改群聊名称");
        v.groupName = r.str("displayName");
        announce(v);
        return null;
    }
}
