// Stands in for the service the app talks to: the visitor side that the chat library calls with
// appId and openId and no token (channel settings, history, welcome text and questions, send text
// and files, recall), and chat/rollbackMsg, which the agent app calls on the same path with a token.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import backend.StubServer.ApiError;
import backend.StubServer.Req;
import backend.StubServer.Route;

final class VisitorApi {

    private final StubServer server;
    private final Store store;

    VisitorApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register(Map<String, Route> routes) {
        routes.put("account/getAccountInfo", this::serviceInfo);
        routes.put("h5chat/getRecordsByOpenId", this::history);
        routes.put("conversation/getSysWelAndQue", this::welcome);
        routes.put("h5chat/send", this::send);
        routes.put("h5chat/sendImage", this::sendFile);
        routes.put("chat/rollbackMsg", this::rollback);
    }

    private Store.Channel channel(Req r) throws ApiError {
        Store.Channel ch = store.channelByAppId(r.str("appId"));
        if (ch == null) throw new ApiError("客服渠道不存在");
        return ch;
    }

    private String visitorKey(Req r) throws ApiError {
        String openId = r.required("openId", "缺少访客标识");
        return channel(r).appid + "|" + openId;
    }

    private Store.Customer customer(Req r) throws ApiError {
        Long id = store.visitors.get(visitorKey(r));
        return id == null ? null : store.customers.get(id);
    }

    /** The visitor's conversation, opened (or reopened) for the channel's company when needed. */
    private Store.Conversation open(Req r) throws ApiError {
        Store.Channel ch = channel(r);
        String key = visitorKey(r);
        Store.Customer c = customer(r);
        if (c == null) {
            c = new Store.Customer();
            c.id = store.nextId();
            c.companyId = ch.companyId;
            c.appId = ch.appid;
            c.openId = r.str("openId");
            c.nickName = "访客" + c.openId.substring(Math.max(0, c.openId.length() - 4));
            c.platform = ch.name;
            c.platformType = Store.platformType(ch.type);
            c.system = "1".equals(r.str("deviceType")) ? "Android" : r.str("deviceType");
            c.visitorKeys.add(key);
            store.customers.put(c.id, c);
            store.visitors.put(key, c.id);
        }
        if (c.isBlock == 1) throw new ApiError("暂时无法发送消息");
        Store.Conversation v = store.conversationOf(c);
        if (v == null) {
            v = new Store.Conversation();
            v.id = store.nextId();
            v.customer = true;
            v.companyId = c.companyId;
            v.customerId = c.id;
            store.conversations.put(v.id, v);
        } else if (v.status != 1) {
            v.status = 1;
            server.chat.announce(v);
        }
        return v;
    }

    private JsonElement serviceInfo(Req r) throws ApiError {
        Store.Channel ch = channel(r);
        JsonObject o = new JsonObject();
        o.addProperty("appid", ch.appid);
        o.addProperty("custName", ch.custName);
        o.addProperty("custAvatar", ch.custAvatar);
        o.addProperty("winTitle", ch.winTitle);
        o.addProperty("winColor", ch.winColor);
        return o;
    }

    private JsonElement history(Req r) throws ApiError {
        Store.Customer c = customer(r);
        Store.Conversation v = c == null ? null : store.conversationOf(c);
        JsonArray arr = new JsonArray();
        if (v != null) for (Store.Message m : v.messages) arr.add(store.message(m, null));
        return arr;
    }

    private JsonElement welcome(Req r) throws ApiError {
        Store.Channel ch = channel(r);
        Store.Company co = ch.companyId == null ? null : store.companies.get(ch.companyId);
        JsonObject o = new JsonObject();
        JsonArray questions = new JsonArray();
        if (co != null) {
            o.addProperty("systemWelcomes", Integer.valueOf(1).equals(co.isSystemWel) ? co.systemWelcomes : null);
            if (Integer.valueOf(1).equals(co.isSystemQue)) questions = Store.questions(co);
        } else {
            JsonObject d = store.seed.getAsJsonObject("conversationDefaults");
            if (d.get("isSystemWel").getAsInt() == 1) o.add("systemWelcomes", d.get("systemWelcomes"));
        }
        o.add("sysQuestions", questions);
        return o;
    }

    private JsonElement send(Req r) throws ApiError {
        Store.Conversation v = open(r);
        Store.Message m = new Store.Message();
        m.msgType = r.str("msgType") == null ? "text" : r.str("msgType");
        m.content = r.str("content");
        if (m.content == null || m.content.trim().isEmpty()) throw new ApiError("不能发送空白消息");
        m.sendType = "REC";
        m.visitorKey = visitorKey(r);
        server.chat.post(v, m);
        JsonElement answer = store.message(m, null);
        if ("text".equals(m.msgType)) answerQuestion(v, m.content.trim());
        return answer;
    }

    private JsonElement sendFile(Req r) throws ApiError {
        Store.Conversation v = open(r);
        Req.FilePart f = r.file();
        Store.Upload u = server.saveUpload(f.fileName, f.contentType, f.bytes);
        Store.Message m = new Store.Message();
        m.msgType = r.str("msgType") == null ? "file" : r.str("msgType");
        m.srcUrl = u.key;
        if ("image".equals(m.msgType)) m.picUrl = u.key;
        m.fileName = f.fileName;
        m.fileSize = (long) f.bytes.length;
        m.sendType = "REC";
        m.visitorKey = visitorKey(r);
        server.chat.post(v, m);
        return store.message(m, null);
    }

    /** A visitor's text that is one of the company's system questions gets its answers back. */
    private void answerQuestion(Store.Conversation v, String text) {
        Store.Company co = v.companyId == null ? null : store.companies.get(v.companyId);
        if (co == null || !Integer.valueOf(1).equals(co.isSystemQue)) return;
        for (Store.Question q : co.questions) {
            if (!text.equals(q.question.trim())) continue;
            JsonArray answers;
            try {
                answers = JsonParser.parseString(q.answer).getAsJsonArray();
            } catch (RuntimeException e) {
                answers = new JsonArray();
                JsonObject plain = new JsonObject();
                plain.addProperty("type", "text");
                plain.addProperty("answer", q.answer);
                answers.add(plain);
            }
            for (JsonElement e : answers) {
                JsonObject a = e.getAsJsonObject();
                String type = a.has("type") && !a.get("type").isJsonNull() ? a.get("type").getAsString() : "text";
                String value = a.has("answer") && !a.get("answer").isJsonNull() ? a.get("answer").getAsString() : null;
                if (value == null || value.isEmpty()) continue;
                Store.Message m = new Store.Message();
                m.msgType = type;
                m.sendType = "AUTO_REPLY";
                if ("text".equals(type)) {
                    m.content = value;
                } else {
                    m.srcUrl = value;
                    if ("image".equals(type)) m.picUrl = value;
                    Store.Upload u = store.uploads.get(value);
                    if (u != null) {
                        m.fileName = u.fileName;
                        m.fileSize = (long) u.bytes.length;
                    }
                }
                server.chat.post(v, m);
            }
            return;
        }
    }

    private JsonElement rollback(Req r) throws ApiError {
        Long msgId = r.lng("msgId");
        Store.Message m = msgId == null ? null : store.messages.get(msgId);
        if (r.fromAgentApp()) {
            Store.Admin a = r.admin();
            Store.Conversation v = m == null ? null : store.conversations.get(m.listId);
            if (v == null || !store.canSee(a, v)) throw new ApiError("消息不存在");
            if (m.adminId == null || m.adminId != a.id) throw new ApiError("只能撤回自己发送的消息");
            if (m.isRollback != 1) server.chat.recall(m, a);
            return store.message(m, a);
        }
        String key = visitorKey(r);
        if (m == null || !key.equals(m.visitorKey)) throw new ApiError("消息不存在");
        if (m.isRollback != 1) server.chat.recall(m, null);
        return store.message(m, null);
    }
}
