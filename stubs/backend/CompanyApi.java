// Stands in for the service the app talks to: a company's session settings (welcome text, system
// questions and answers), products, orders (never paid here) and the current service, statistics
// counted from the stored messages, and the channels ("kfjr") with their settings and QR codes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.StubServer.ApiError;
import backend.StubServer.Req;
import backend.StubServer.Route;

final class CompanyApi {

    private static final long DAY = 24L * 3600 * 1000;

    private final StubServer server;
    private final Store store;

    CompanyApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register(Map<String, Route> routes) {
        routes.put("conversation/getConversationList", this::settings);
        routes.put("conversation/updateConversation", this::updateSettings);
        routes.put("conversation/addSystemQue", this::addQuestion);
        routes.put("conversation/uptSystemQue", this::updateQuestion);
        routes.put("conversation/delSystemQue", this::deleteQuestion);
        routes.put("conversation/moveSystemQue2", this::moveQuestion);
        routes.put("conversation/upload", this::upload);
        routes.put("account/upload", this::upload);
        routes.put("product/getProdInfoForAPP", r -> store.seed.getAsJsonArray("products").deepCopy());
        routes.put("product/addOrder", this::addOrder);
        routes.put("product/getPayOrderStatus", this::orderStatus);
        routes.put("product/getComProdInfo", this::currentService);
        routes.put("chat/getAccountAppId", this::statNames);
        routes.put("chat/stat2", this::stat);
        routes.put("account/getList", this::channels);
        routes.put("account/add", r -> saveChannel(r, true));
        routes.put("account/update", r -> saveChannel(r, false));
    }

    private JsonElement upload(Req r) throws ApiError {
        r.admin();
        Req.FilePart f = r.file();
        return new JsonPrimitive(server.saveUpload(f.fileName, f.contentType, f.bytes).key);
    }

    // ---------------------------------------------------------------- session settings

    private JsonElement settings(Req r) throws ApiError {
        Store.Company c = r.company(r.admin());
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("isSystemWel", c.isSystemWel);
        o.addProperty("isSystemQue", c.isSystemQue);
        o.addProperty("systemWelcomes", c.systemWelcomes);
        o.addProperty("questions", Store.questions(c).toString());
        return o;
    }

    private JsonElement updateSettings(Req r) throws ApiError {
        Store.Company c = r.company(r.admin());
        // The same path serves two calls, told apart by their fields.
        if (r.params.containsKey("isSystemWel")) {
            c.isSystemWel = r.integer("isSystemWel");
            c.systemWelcomes = r.str("systemWelcomes") == null ? "" : r.params.get("systemWelcomes");
        }
        if (r.params.containsKey("isSystemQue")) {
            Long id = r.lng("id");
            if (id != null && id != c.id) throw new ApiError("会话设置不存在");
            c.isSystemQue = r.integer("isSystemQue");
        }
        return null;
    }

    private Store.Question findQuestion(Store.Admin a, Long id, Store.Company[] owner) throws ApiError {
        for (Store.Company c : store.companiesOf(a.id)) {
            for (Store.Question q : c.questions) {
                if (id != null && q.id == id) {
                    owner[0] = c;
                    return q;
                }
            }
        }
        throw new ApiError("问题不存在");
    }

    private JsonElement addQuestion(Req r) throws ApiError {
        Store.Company c = r.company(r.admin());
        Store.Question q = new Store.Question();
        q.id = store.nextId();
        q.question = r.required("question", "请输入问题");
        q.answer = r.required("answer", "请输入答案");
        Integer code = r.integer("code");
        c.questions.add(code == null ? c.questions.size() : Math.max(0, Math.min(code, c.questions.size())), q);
        return null;
    }

    private JsonElement updateQuestion(Req r) throws ApiError {
        Store.Question q = findQuestion(r.admin(), r.lng("id"), new Store.Company[1]);
        q.question = r.required("question", "请输入问题");
        q.answer = r.required("answer", "请输入答案");
        return null;
    }

    private JsonElement deleteQuestion(Req r) throws ApiError {
        Store.Company[] owner = new Store.Company[1];
        Store.Question q = findQuestion(r.admin(), r.lng("id"), owner);
        owner[0].questions.remove(q);
        return null;
    }

    private JsonElement moveQuestion(Req r) throws ApiError {
        Store.Company[] owner = new Store.Company[1];
        Store.Question q = findQuestion(r.admin(), r.lng("id"), owner);
        Integer offset = r.integer("moveMode");
        List<Store.Question> list = owner[0].questions;
        int from = list.indexOf(q);
        int to = Math.max(0, Math.min(list.size() - 1, from + (offset == null ? 0 : offset)));
        list.remove(from);
        list.add(to, q);
        return null;
    }

    // ---------------------------------------------------------------- buying

    private JsonObject price(Long productId) {
        for (JsonElement p : store.seed.getAsJsonArray("products")) {
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject price = e.getAsJsonObject();
                if (productId != null && price.get("id").getAsLong() == productId) {
                    JsonObject o = price.deepCopy();
                    o.addProperty("productName", p.getAsJsonObject().get("name").getAsString());
                    return o;
                }
            }
        }
        return null;
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonElement addOrder(Req r) throws ApiError {
        Store.Admin a = r.admin();
        Store.Company c = r.company(a);
        JsonObject price = price(r.lng("productId"));
        if (price == null) throw new ApiError("商品不存在");
        Integer payWay = r.integer("payWay");
        if (payWay == null || (payWay != 1 && payWay != 2)) throw new ApiError("请选择支付方式");
        Store.Order o = new Store.Order();
        o.orderNo = "D" + Store.day(System.currentTimeMillis()).replace("-", "") + store.nextId();
        o.companyId = c.id;
        o.adminId = a.id;
        o.productId = price.get("id").getAsLong();
        o.payWay = payWay;
        JsonElement discount = price.get("discountPrice");
        o.amount = discount != null && !discount.isJsonNull() ? discount.getAsDouble() : price.get("tradeAmount").getAsDouble();
        store.orders.put(o.orderNo, o);
        StubServer.log("order " + o.orderNo + " for company " + c.id + ": " + price.get("name").getAsString()
                + " " + o.amount + " (" + (payWay == 1 ? "Alipay" : "WeChat") + "), unpaid");

        JsonObject pay = store.seed.getAsJsonObject("payment");
        JsonObject bean = new JsonObject();
        bean.addProperty("orderNo", o.orderNo);
        String amount = String.format(java.util.Locale.ROOT, "%.2f", o.amount);
        if (payWay == 1) {
            String params = "app_id=" + pay.get("alipayAppId").getAsString() + "&method=alipay.trade.app.pay&charset=utf-8"
                    + "&out_trade_no=" + o.orderNo + "&total_amount=" + amount
                    + "&subject=" + price.get("productName").getAsString() + "-" + price.get("name").getAsString();
            // The sign here is only an MD5 hex digest of the parameter string. Alipay's app
            // payment expects an order string signed with the merchant's RSA private key, carrying
            // sign_type and biz_content, so a real Alipay client cannot complete a payment with
            // it.
            bean.addProperty("orderString", params + "&sign=" + md5(params));
        } else {
            String appid = pay.get("wechatAppId").getAsString();
            String partnerid = pay.get("wechatPartnerId").getAsString();
            // The prepay id is built locally from the order number. Real WeChat app payments take
            // it from WeChat Pay's unified order call.
            String prepayid = "wx" + o.orderNo;
            String noncestr = Store.randomHex(32);
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            bean.addProperty("appid", appid);
            bean.addProperty("partnerid", partnerid);
            bean.addProperty("prepayid", prepayid);
            bean.addProperty("package", "Sign=WXPay");
            bean.addProperty("noncestr", noncestr);
            bean.addProperty("timestamp", timestamp);
            // The signature is an uppercase MD5 of the sorted fields with no "&key=" merchant API
            // key appended. WeChat Pay's version 2 app signature appends that key before hashing,
            // so this sign would not verify there.
            bean.addProperty("sign", md5("appid=" + appid + "&noncestr=" + noncestr + "&package=Sign=WXPay&partnerid="
                    + partnerid + "&prepayid=" + prepayid + "&timestamp=" + timestamp).toUpperCase(java.util.Locale.ROOT));
        }
        return bean;
    }

    private JsonElement orderStatus(Req r) throws ApiError {
        Store.Admin a = r.admin();
        Store.Order o = r.str("outNo") == null ? null : store.orders.get(r.str("outNo"));
        if (o == null || store.companiesOf(a.id).stream().noneMatch(c -> c.id == o.companyId)) throw new ApiError("订单不存在");
        JsonObject bean = new JsonObject();
        bean.addProperty("orderFlag", o.orderFlag);
        return bean;
    }

    private JsonElement currentService(Req r) throws ApiError {
        Store.Company c = r.company(r.admin());
        JsonObject trial = store.seed.getAsJsonObject("trial");
        long expire = c.createTime + trial.get("days").getAsLong() * DAY;
        JsonObject o = new JsonObject();
        o.addProperty("packageName", trial.get("packageName").getAsString());
        o.add("prodIcon", trial.get("prodIcon"));
        o.addProperty("expire", Store.day(expire) + " 到期");
        o.addProperty("isExpire", System.currentTimeMillis() > expire ? 1 : 0);
        o.addProperty("agent", trial.get("agent").getAsInt());
        return o;
    }

    // ---------------------------------------------------------------- statistics

    private JsonElement statNames(Req r) throws ApiError {
        Store.Admin a = r.admin();
        JsonArray arr = new JsonArray();
        for (Store.Company c : store.companiesOf(a.id)) {
            for (Store.Channel ch : store.channels.values()) {
                if (ch.companyId == null || ch.companyId != c.id) continue;
                JsonObject o = new JsonObject();
                o.addProperty("appid", ch.appid);
                o.addProperty("name", ch.name);
                arr.add(o);
            }
        }
        return arr;
    }

    /** The last seven days, oldest first, counted from the messages of the channel's visitors. */
    private JsonElement stat(Req r) throws ApiError {
        Store.Admin a = r.admin();
        Store.Channel ch = store.channelByAppId(r.str("appId"));
        if (ch == null || ch.companyId == null || store.companiesOf(a.id).stream().noneMatch(c -> c.id == ch.companyId)) {
            throw new ApiError("渠道不存在");
        }
        JsonArray arr = new JsonArray();
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (int d = 6; d >= 0; d--) {
            long from = today - d * DAY, to = from + DAY;
            int msgs = 0, robotMsgs = 0;
            Set<String> users = new HashSet<>(), robotUsers = new HashSet<>();
            for (Store.Conversation v : store.conversations.values()) {
                if (!v.customer) continue;
                Store.Customer c = store.customers.get(v.customerId);
                if (c == null || !ch.appid.equals(c.appId)) continue;
                for (Store.Message m : v.messages) {
                    if (m.createTime < from || m.createTime >= to) continue;
                    if ("AUTO_REPLY".equals(m.sendType)) {
                        robotMsgs++;
                        robotUsers.add(String.valueOf(c.id));
                    } else {
                        msgs++;
                        if ("SEND".equals(m.sendType)) users.add(String.valueOf(c.id));
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("date", Store.day(from));
            o.addProperty("users", users.size());
            o.addProperty("robbotUsers", robotUsers.size());
            o.addProperty("msgs", msgs);
            o.addProperty("robbotMsgs", robotMsgs);
            arr.add(o);
        }
        return arr;
    }

    // ---------------------------------------------------------------- channels

    private Store.Company channelCompany(Req r, Store.Admin a) throws ApiError {
        Long id = r.lng("companyId") != null ? r.lng("companyId") : r.lng("companyid");
        if (id != null) {
            for (Store.Company c : store.companiesOf(a.id)) if (c.id == id) return c;
            throw new ApiError("您不是该企业的成员");
        }
        return r.company(a);
    }

    private JsonElement channels(Req r) throws ApiError {
        Store.Admin a = r.admin();
        Store.Company co = channelCompany(r, a);
        String type = r.str("type");
        JsonArray arr = new JsonArray();
        store.channels.values().stream()
                .filter(c -> c.companyId != null && c.companyId == co.id && (type == null || type.equals(c.type)))
                .sorted((x, y) -> Long.compare(y.updateTime, x.updateTime))
                .forEach(c -> arr.add(store.channel(c)));
        return arr;
    }

    private JsonElement saveChannel(Req r, boolean add) throws ApiError {
        Store.Admin a = r.admin();
        Store.Company co = channelCompany(r, a);
        Store.Channel c;
        if (add) {
            c = new Store.Channel();
            c.id = store.nextId();
            c.companyId = co.id;
            do {
                c.appid = "h5" + Store.randomHex(10);
            } while (store.channelByAppId(c.appid) != null);
            c.dfsQrCode = server.saveQrCode(store.chatLink("appId=" + c.appid)).key;
            store.channels.put(c.id, c);
        } else {
            Long id = r.lng("id");
            c = id == null ? null : store.channels.get(id);
            if (c == null || c.companyId == null || c.companyId != co.id) throw new ApiError("渠道不存在");
        }
        String name = r.str("name");
        if (name == null && add) throw new ApiError("请输入渠道名称");
        if (name != null) c.name = name;
        if (r.str("type") != null) c.type = r.str("type");
        c.realName = r.str("realName");
        c.remark = r.str("remark");
        c.winTitle = r.str("winTitle");
        c.winColor = r.str("winColor");
        c.custName = r.str("custName");
        c.custAvatar = r.str("custAvatar");
        c.updateTime = System.currentTimeMillis();
        return store.channel(c);
    }
}
