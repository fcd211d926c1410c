// Stands in for the service the app talks to: customer records (profile, save with the duplicate
// check, blacklist, lists for binding, binding a session's customer to an existing record) and the
// region tree of the address picker.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.StubServer.ApiError;
import backend.StubServer.Req;
import backend.StubServer.Route;

final class CustomerApi {

    static final int PAGE = 10;

    private final StubServer server;
    private final Store store;

    CustomerApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register(Map<String, Route> routes) {
        routes.put("wxKefuCust/getWxKefuCust", r -> store.customer(find(r, r.admin())));
        routes.put("wxKefuCust/add", r -> save(r, true));
        routes.put("wxKefuCust/add2", r -> save(r, false));
        routes.put("wxKefuCust/setBlock", this::block);
        routes.put("wxKefuCust/getWxKefuCustList", this::recent);
        routes.put("wxKefuCust/getWxKefuCustListByKeywords", this::byKeywords);
        routes.put("wxKefuCust/getRegionTree", this::regionTree);
        routes.put("wxKefuCust/doRelat", this::bind);
    }

    /** The customer named by id, else by the session listId, else by appId and openId. */
    private Store.Customer find(Req r, Store.Admin a) throws ApiError {
        Store.Customer c = null;
        if (r.lng("id") != null) {
            c = store.customers.get(r.lng("id"));
        } else if (r.lng("listId") != null) {
            Store.Conversation v = store.conversations.get(r.lng("listId"));
            c = v == null || v.customerId == null ? null : store.customers.get(v.customerId);
        } else if (r.str("appId") != null && r.str("openId") != null) {
            Long id = store.visitors.get(r.str("appId") + "|" + r.str("openId"));
            c = id == null ? null : store.customers.get(id);
        }
        if (c == null || !mine(a, c)) throw new ApiError("客户不存在");
        return c;
    }

    private boolean mine(Store.Admin a, Store.Customer c) {
        for (Store.Company co : store.companiesOf(a.id)) if (c.companyId != null && co.id == c.companyId) return true;
        return false;
    }

    private List<Store.Customer> duplicates(Store.Customer c, String tel1, String tel2, String wx) {
        List<Store.Customer> list = new ArrayList<>();
        for (Store.Customer o : store.customers.values()) {
            if (o.id == c.id || o.companyId == null || !o.companyId.equals(c.companyId)) continue;
            boolean same = false;
            for (String t : new String[]{tel1, tel2}) {
                if (t != null && (t.equals(o.telNo1) || t.equals(o.telNo2))) same = true;
            }
            if (wx != null && wx.equals(o.wxAccount)) same = true;
            if (same) list.add(o);
        }
        return list;
    }

    /** The profile fields as the app sends them (a save, or the merged record of a bind). */
    private static void fill(Store.Customer c, Req r) {
        if (r.str("nickName") != null) c.nickName = r.str("nickName");
        c.realName = r.str("realName");
        c.telNo1 = r.str("telNo1");
        c.telNo2 = r.str("telNo2");
        c.mail = r.str("mail");
        c.wxAccount = r.str("wxAccount");
        c.qqAccount = r.str("qqAccount");
        c.provinceId = r.lng("provinceId");
        c.provinceName = r.str("provinceName");
        c.cityId = r.lng("cityId");
        c.cityName = r.str("cityName");
        c.countyId = r.lng("countyId");
        c.countyName = r.str("countyName");
        c.remarks = r.str("remarks");
        c.companyName = r.str("companyName");
        c.space3 = r.str("space3");
        if (r.str("avatar") != null) c.avatar = r.str("avatar");
        if (r.str("system") != null) c.system = r.str("system");
        if (r.str("platform") != null) c.platform = r.str("platform");
        if (r.str("platformType") != null) c.platformType = r.str("platformType");
        c.modTime = System.currentTimeMillis();
    }

    private JsonElement save(Req r, boolean checkDuplicates) throws ApiError {
        Store.Admin a = r.admin();
        Store.Customer c = find(r, a);
        if (checkDuplicates) {
            List<Store.Customer> dups = duplicates(c, r.str("telNo1"), r.str("telNo2"), r.str("wxAccount"));
            if (!dups.isEmpty()) {
                JsonArray arr = new JsonArray();
                for (Store.Customer d : dups) arr.add(store.customer(d));
                return arr;
            }
        }
        fill(c, r);
        Store.Conversation v = store.conversationOf(c);
        if (v != null) server.chat.announce(v);
        return checkDuplicates ? new JsonArray() : null;
    }

    private JsonElement block(Req r) throws ApiError {
        Store.Admin a = r.admin();
        Store.Customer c = find(r, a);
        Integer isBlock = r.integer("isBlock");
        c.isBlock = isBlock != null && isBlock == 1 ? 1 : 0;
        Store.Conversation v = store.conversationOf(c);
        if (v != null && c.isBlock == 1) {
            v.status = 2;
            server.chat.announce(v);
        }
        return null;
    }

    private JsonElement recent(Req r) throws ApiError {
        Store.Admin a = r.admin();
        Store.Customer current = find(r, a);
        Integer days = r.integer("createday");
        long since = days == null ? 0 : System.currentTimeMillis() - days * 24L * 3600 * 1000;
        List<Store.Customer> list = new ArrayList<>();
        for (Store.Customer o : store.customers.values()) {
            if (o.id == current.id || !current.companyId.equals(o.companyId) || o.createTime < since) continue;
            list.add(o);
        }
        list.sort(Comparator.comparingLong((Store.Customer o) -> o.createTime).reversed());
        Integer page = r.integer("page");
        int p = page == null || page < 1 ? 1 : page;
        int from = Math.min((p - 1) * PAGE, list.size()), to = Math.min(from + PAGE, list.size());
        JsonArray items = new JsonArray();
        for (Store.Customer o : list.subList(from, to)) items.add(store.customer(o));
        JsonObject o = new JsonObject();
        o.addProperty("total", list.size());
        o.add("items", items);
        return o;
    }

    private JsonElement byKeywords(Req r) throws ApiError {
        Store.Admin a = r.admin();
        Store.Customer current = find(r, a);
        String key = r.required("keywords", "请输入搜索内容").toLowerCase(Locale.ROOT);
        JsonArray arr = new JsonArray();
        for (Store.Customer o : store.customers.values()) {
            if (o.id == current.id || !current.companyId.equals(o.companyId)) continue;
            if (ChatApi.matches(key, o.telNo1, o.telNo2, o.wxAccount, o.nickName, o.realName, o.qqAccount)) arr.add(store.customer(o));
        }
        return arr;
    }

    private JsonElement regionTree(Req r) throws ApiError {
        r.admin();
        JsonObject regions = store.seed.getAsJsonObject("regions");
        JsonObject o = new JsonObject();
        long lastVer = regions.get("lastVer").getAsLong();
        o.addProperty("lastVer", lastVer);
        Long known = r.lng("lastVer");
        if (known != null && known == lastVer) return o;
        Integer level = r.integer("level");
        o.add("regionTree", prune(regions.getAsJsonObject("regionTree"), level == null ? Integer.MAX_VALUE : level));
        return o;
    }

    private static JsonObject prune(JsonObject node, int level) {
        JsonObject copy = node.deepCopy();
        JsonArray kept = new JsonArray();
        if (node.has("children")) {
            for (JsonElement child : node.getAsJsonArray("children")) {
                JsonObject c = child.getAsJsonObject();
                if (c.get("level").getAsInt() <= level) kept.add(prune(c, level));
            }
        }
        copy.add("children", kept);
        return copy;
    }

    private JsonElement bind(Req r) throws ApiError {
        Store.Admin a = r.admin();
        Store.Customer existing = store.customers.get(r.lng("id"));
        Store.Customer present = r.lng("presentId") != null ? store.customers.get(r.lng("presentId")) : null;
        if (present == null && r.lng("listId") != null) {
            Store.Conversation v = store.conversations.get(r.lng("listId"));
            present = v == null || v.customerId == null ? null : store.customers.get(v.customerId);
        }
        if (existing == null || present == null || !mine(a, existing) || !mine(a, present)) throw new ApiError("客户不存在");
        if (existing.id == present.id) throw new ApiError("不能关联到同一个客户");
        if (!existing.companyId.equals(present.companyId)) throw new ApiError("只能关联本企业的客户");

        // The existing record stays and takes over the session, with the merged fields the app sends.
        fill(existing, r);
        existing.appId = present.appId;
        existing.openId = present.openId;
        existing.visitorKeys.addAll(present.visitorKeys);
        for (String key : present.visitorKeys) store.visitors.put(key, existing.id);

        Store.Conversation kept = store.conversationOf(present);
        Store.Conversation dropped = store.conversationOf(existing);
        Long listId = null, delListId = null;
        if (kept != null) {
            kept.customerId = existing.id;
            listId = kept.id;
            if (dropped != null) {
                for (Store.Message m : dropped.messages) m.listId = kept.id;
                kept.messages.addAll(dropped.messages);
                kept.messages.sort(Comparator.comparingLong(m -> m.createTime));
                for (Map.Entry<Long, Integer> e : dropped.members.entrySet()) kept.members.putIfAbsent(e.getKey(), e.getValue());
                store.conversations.remove(dropped.id);
                delListId = dropped.id;
            }
        } else if (dropped != null) {
            listId = dropped.id;
        }
        store.customers.remove(present.id);
        JsonObject o = new JsonObject();
        o.addProperty("listId", listId);
        o.addProperty("delListId", delListId);
        server.hub.publish("/topic/doRelat?companyId=" + existing.companyId, o);
        return null;
    }
}
