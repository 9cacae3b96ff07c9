// Stand-in for the app's backend, not the real one: the paths of goods, categories, pavilions, suppliers, the cart and merchant goods tools.
package com.zenbero.hsnew.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Paths of goods, categories, pavilions, suppliers, the cart and merchant goods tools.
 * Tables: goods (+ user_id supplier, pfnum/pfmoney wholesale, dlmoney, imgs, conts), categories (pid tree),
 * cart {id, uid, goods_id, num}, agencies {id, uid applicant, goods_id, owner_uid, stat 0 pending/1 agreed/2
 * refused}, pavilions {id, title, city_id, ico, cont, color, img, thumbs, hot, goods[ids], banner[]},
 * agent_applies {id, uid, level 1..4, province, city, county, squ, stat}, shop_fees {sjfy, hyf}, fee_orders
 * {id, uid, type sjfy|hyf, amount, pay, stat}, settlements {id, uid, order_sn, money, payee_account, stat},
 * cars {id, uid, brand, model, color, dateoflift, forthemonth}. Users are named by hxname in requests.
 */
final class ShopApi {
    static final String[] AGENT_LEVELS = {"", "社区代理", "区县代理", "市级代理", "省级代理"};

    private ShopApi() {
    }

    static void register(StubServer server) {
        server.on("/Api/sy/goods_cat_list", ShopApi::goodsCatList);
        server.on("/Api/sy/search_goods", ShopApi::searchGoods);
        server.on("/Api/sy/goods_info", ShopApi::goodsInfo);
        server.on("/Api/goods/goods_cart", ShopApi::goodsCart);
        server.on("/Api/goods/getCartInfo", ShopApi::cartInfo);
        server.on("/Api/goods/cart_del", ShopApi::cartDel);
        server.on("/Api/goods/getCartNum", ShopApi::cartNum);
        server.on("/Api/goods/sqdl", ShopApi::sqdl);
        server.on("/Api/user/fenxiang", ShopApi::fenxiang);
        server.on("/Api/goods/city_list", ShopApi::provinces);
        server.on("/Api/user/user_province", ShopApi::provinces);
        server.on("/Api/goods/goods_address", ShopApi::hotPavilions);
        server.on("/Api/goods/goods_address_list", ShopApi::pavilionList);
        server.on("/Api/goods/goods_address_infos", ShopApi::pavilionInfo);
        server.on("/Api/goods/ghsInfo", ShopApi::ghsInfo);
        server.on("/Api/goods/ghsGoods", ShopApi::ghsGoods);
        server.on("/Api/goods/shdl_list", req -> agencyList(req, true));
        server.on("/Api/goods/shjl", req -> agencyList(req, false));
        server.on("/Api/goods/op_pass", ShopApi::opPass);
        server.on("/Api/goods/sqdl_list", ShopApi::myAgencies);
        server.on("/Api/goods/cxsc", ShopApi::cxsc);
        server.on("/Api/user/user_add", ShopApi::registeredUsers);
        server.on("/Api/user/activation", ShopApi::activation);
        server.on("/Api/user/user_del", ShopApi::userDel);
        server.on("/Api/user/daili_list", ShopApi::agents);
        server.on("/Api/goods/apply_add", ShopApi::applyAgent);
        server.on("/Api/user/sjfy", ShopApi::fees);
        server.on("/Api/user/paysj", req -> feeOrder(req, "sjfy"));
        server.on("/Api/user/payuser", req -> feeOrder(req, "hyf"));
        server.on("/Api/goods/goods_cat", ShopApi::leafCategories);
        server.on("/Api/goods/goods_add", ShopApi::goodsAdd);
        server.on("/Api/goods/jxsList", ShopApi::settlements);
        server.on("/Api/ck/isBuy", ShopApi::isBuy);
        server.on("/Api/user/cart_list", ShopApi::cars);
    }

    // ---- shared pieces ----

    static JsonObject userByHx(Request req, String hxname) {
        JsonObject user = req.store().find("users", "hxname", hxname);
        if (user == null) {
            throw new Reply.Fail(Reply.NO_USER, "不存在该用户");
        }
        return user;
    }

    static String text(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A goods record in the fields of the app's goods entities (PJSCFLItemEntity, PJSCSearchEntity, GoodsInfoEntity). */
    static JsonObject goodsItem(JsonObject g) {
        JsonObject item = new JsonObject();
        item.addProperty("id", text(g, "id"));
        item.addProperty("gid", text(g, "id"));
        item.addProperty("catid", text(g, "cat_id"));
        item.addProperty("title", text(g, "name"));
        item.addProperty("img", text(g, "thumb"));
        item.addProperty("money", text(g, "price"));
        item.addProperty("jxsmoney", text(g, "jxsmoney"));
        item.addProperty("num", text(g, "stock"));
        item.addProperty("pfnum", text(g, "pfnum").isEmpty() ? "0" : text(g, "pfnum"));
        item.addProperty("pfmoney", text(g, "pfmoney"));
        item.addProperty("content", text(g, "content"));
        item.addProperty("sort", text(g, "sales"));
        item.addProperty("create_time", text(g, "create_time"));
        item.addProperty("userid", supplierHx(g));
        item.addProperty("stat", text(g, "status"));
        item.add("thumb", g.has("imgs") ? g.get("imgs") : new JsonArray());
        item.add("conts", g.has("conts") ? g.get("conts") : new JsonArray());
        return item;
    }

    static String supplierHx(JsonObject g) {
        return g.has("user_id") ? String.valueOf(g.get("user_id").getAsLong()) : "";
    }

    static JsonArray items(List<JsonObject> goods) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goods) {
            list.add(goodsItem(g));
        }
        return list;
    }

    static JsonObject goods(Request req, String id) {
        JsonObject g = req.store().find("goods", "id", id);
        if (g == null) {
            throw new Reply.Fail(Reply.FAILED, "商品不存在");
        }
        return g;
    }

    /** Goods on sale, newest first. */
    static List<JsonObject> onSale(Request req) {
        List<JsonObject> goods = new ArrayList<>(req.store().where("goods", "status", 1));
        goods.sort(Comparator.comparingLong((JsonObject g) -> g.get("id").getAsLong()).reversed());
        return goods;
    }

    static Set<String> subtree(Request req, String catid) {
        Set<String> ids = new HashSet<>();
        ids.add(catid);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject c : req.store().table("categories")) {
                if (ids.contains(text(c, "pid")) && ids.add(text(c, "id"))) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    static JsonObject person(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("user_code", text(user, "user_code"));
        info.addProperty("name", text(user, "name"));
        info.addProperty("phone", text(user, "phone"));
        info.addProperty("sphone", text(user, "headimg"));
        return info;
    }

    // ---- categories, search, detail ----

    /** Category tree: top level {title, child[{id, title, img, child[...]}]}, by sort. */
    static Reply goodsCatList(Request req) {
        return Reply.ok(children(req, "0"));
    }

    static JsonArray children(Request req, String pid) {
        List<JsonObject> rows = new ArrayList<>(req.store().where("categories", "pid", pid));
        rows.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject c : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("id", text(c, "id"));
            item.addProperty("title", text(c, "name"));
            item.addProperty("img", text(c, "thumb"));
            item.add("child", children(req, text(c, "id")));
            list.add(item);
        }
        return list;
    }

    /** Goods on sale in a category (and below it), of a supplier (userId) and/or with the keywords in the title; paged. */
    static Reply searchGoods(Request req) {
        Set<String> cats = req.has("catid") ? subtree(req, req.str("catid")) : null;
        String keywords = req.str("keywords", "");
        String supplier = req.str("userId", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : onSale(req)) {
            if ((cats == null || cats.contains(text(g, "cat_id"))) && text(g, "name").contains(keywords)
                    && (supplier.isEmpty() || supplier.equals(supplierHx(g)))) {
                found.add(g);
            }
        }
        return Reply.ok(items(Paging.page(found, req)));
    }

    /** One goods; "is" 1 when the caller already asked to be (or is) its agent; dlmoney the agency fee. */
    static Reply goodsInfo(Request req) {
        JsonObject g = goods(req, req.required("id"));
        JsonObject item = goodsItem(g);
        JsonObject user = req.user();
        int is = 0;
        if (user != null) {
            for (JsonObject a : req.store().where("agencies", "goods_id", text(g, "id"))) {
                if (text(a, "uid").equals(text(user, "id")) && !text(a, "stat").equals("2")) {
                    is = 1;
                }
            }
        }
        item.addProperty("is", is);
        item.addProperty("dlmoney", text(g, "dlmoney"));
        return Reply.ok(item);
    }

    /** Adds num of a goods to the caller's cart (one row per goods); not beyond the stock. */
    static Reply goodsCart(Request req) {
        JsonObject user = req.requireUser();
        JsonObject g = goods(req, req.required("gid"));
        int num = req.integer("num", 1);
        JsonObject row = null;
        for (JsonObject c : req.store().where("cart", "uid", text(user, "id"))) {
            if (text(c, "goods_id").equals(text(g, "id"))) {
                row = c;
            }
        }
        int total = num + (row == null ? 0 : row.get("num").getAsInt());
        if (num < 1 || total > g.get("stock").getAsInt()) {
            return Reply.status(Reply.FAILED, "库存不足");
        }
        if (row == null) {
            row = new JsonObject();
            row.add("uid", user.get("id"));
            row.add("goods_id", g.get("id"));
            req.store().insert("cart", row);
        }
        row.addProperty("num", total);
        return Reply.ok("加入成功", null);
    }

    /** The caller's cart rows: id (row), gid, title, img, money, num, pfnum, pfmoney; paged. */
    static Reply cartInfo(Request req) {
        JsonObject user = req.requireUser();
        JsonArray list = new JsonArray();
        for (JsonObject c : Paging.page(req.store().where("cart", "uid", text(user, "id")), req)) {
            JsonObject g = req.store().find("goods", "id", c.get("goods_id"));
            JsonObject item = goodsItem(g);
            item.addProperty("id", text(c, "id"));
            item.addProperty("num", text(c, "num"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    static Reply cartDel(Request req) {
        JsonObject user = req.requireUser();
        JsonObject row = req.store().find("cart", "id", req.required("id"));
        if (row == null || !text(row, "uid").equals(text(user, "id"))) {
            return Reply.status(Reply.FAILED, "操作失败");
        }
        req.store().remove("cart", row);
        return Reply.ok("删除成功", null);
    }

    /** The home cart badge: how many goods (rows) the caller's cart holds; 0 for a guest. */
    static Reply cartNum(Request req) {
        JsonObject user = req.user();
        JsonObject data = new JsonObject();
        data.addProperty("count", user == null ? 0 : req.store().where("cart", "uid", text(user, "id")).size());
        return Reply.ok(data);
    }

    /** Asks to be the agent of a goods: a pending request to its supplier (not for one's own goods, once). */
    static Reply sqdl(Request req) {
        JsonObject user = req.requireUser();
        JsonObject g = goods(req, req.required("gid"));
        if (supplierHx(g).equals(text(user, "id"))) {
            return Reply.status(Reply.FAILED, "不能代理自己的商品");
        }
        for (JsonObject a : req.store().where("agencies", "goods_id", text(g, "id"))) {
            if (text(a, "uid").equals(text(user, "id")) && !text(a, "stat").equals("2")) {
                return Reply.status(Reply.FAILED, "已申请过代理");
            }
        }
        JsonObject row = new JsonObject();
        row.add("uid", user.get("id"));
        row.add("goods_id", g.get("id"));
        row.add("owner_uid", g.get("user_id"));
        row.addProperty("stat", 0);
        req.store().insert("agencies", row);
        return Reply.ok("申请成功", null);
    }

    /** The share page of a goods for the caller: this server's page of the goods, with the caller as referrer. */
    static Reply fenxiang(Request req) {
        JsonObject user = req.requireUser();
        JsonObject data = new JsonObject();
        String gid = req.str("gid", "");
        data.addProperty("url", req.server().origin() + "/share/" + (gid.isEmpty() ? "" : "goods/" + goods(req, gid).get("id") + "/")
                + "?tj=" + text(user, "hxname"));
        return Reply.ok(data);
    }

    // ---- cities and pavilions ----

    /**
     * Provinces with their cities twice over: "city" [{id, cityname, area[{id, countyname}]}] for the
     * address pickers (CityEntity) and "area" [{id, cityname}] for the pavilion city lists (CityGoodsSelectEntity).
     */
    static Reply provinces(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject p : req.store().where("cities", "pid", 0)) {
            JsonArray cities = new JsonArray();
            JsonArray area = new JsonArray();
            for (JsonObject c : req.store().where("cities", "pid", text(p, "id"))) {
                JsonArray counties = new JsonArray();
                for (JsonObject county : req.store().where("cities", "pid", text(c, "id"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", text(county, "id"));
                    item.addProperty("countyname", text(county, "name"));
                    counties.add(item);
                }
                JsonObject city = new JsonObject();
                city.addProperty("id", text(c, "id"));
                city.addProperty("cityname", text(c, "name"));
                area.add(city.deepCopy());
                city.add("area", counties);
                cities.add(city);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", text(p, "id"));
            item.addProperty("provincename", text(p, "name"));
            item.add("city", cities);
            item.add("area", area);
            list.add(item);
        }
        return Reply.ok(list);
    }

    static JsonObject pavilionItem(JsonObject p) {
        JsonObject item = new JsonObject();
        item.addProperty("id", text(p, "id"));
        item.addProperty("title", text(p, "title"));
        item.addProperty("ico", text(p, "ico"));
        item.addProperty("cont", text(p, "cont"));
        item.addProperty("city", text(p, "city_id"));
        return item;
    }

    static Reply hotPavilions(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject p : req.store().where("pavilions", "hot", 1)) {
            list.add(pavilionItem(p));
        }
        return Reply.ok(list);
    }

    /** Pavilions whose title or city name holds the keywords. */
    static Reply pavilionList(Request req) {
        String keywords = req.str("keywords", "");
        JsonArray list = new JsonArray();
        for (JsonObject p : req.store().table("pavilions")) {
            JsonObject city = req.store().find("cities", "id", p.get("city_id"));
            if (text(p, "title").contains(keywords) || (city != null && text(city, "name").contains(keywords))) {
                list.add(pavilionItem(p));
            }
        }
        return Reply.ok(list);
    }

    /** A pavilion (cityId = its id): header, banner and its goods on sale. */
    static Reply pavilionInfo(Request req) {
        JsonObject p = req.store().find("pavilions", "id", req.required("cityId"));
        if (p == null) {
            return Reply.status(Reply.FAILED, "专馆不存在");
        }
        JsonObject data = pavilionItem(p);
        for (String key : new String[] {"color", "img", "thumbs"}) {
            data.addProperty(key, text(p, key));
        }
        JsonArray goods = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("goods")) {
            JsonObject g = req.store().find("goods", "id", id);
            if (g != null && text(g, "status").equals("1")) {
                goods.add(goodsItem(g));
            }
        }
        data.add("goodslist", goods);
        data.add("thumb", p.get("banner"));
        return Reply.ok(data);
    }

    // ---- suppliers, my goods ----

    static Reply ghsInfo(Request req) {
        return Reply.ok(person(userByHx(req, req.required("userId"))));
    }

    /** Goods a user supplies (all on sale), paged. */
    static Reply ghsGoods(Request req) {
        String supplier = text(userByHx(req, req.required("userId")), "id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : onSale(req)) {
            if (supplier.equals(supplierHx(g))) {
                found.add(g);
            }
        }
        return Reply.ok(items(Paging.page(found, req)));
    }

    /** The agency requests of a user (id): goods rows with id = request id, gid = goods id, stat = request state. */
    static Reply myAgencies(Request req) {
        JsonObject user = userByHx(req, req.required("id"));
        JsonArray list = new JsonArray();
        for (JsonObject a : Paging.page(req.store().where("agencies", "uid", text(user, "id")), req)) {
            JsonObject item = goodsItem(req.store().find("goods", "id", a.get("goods_id")));
            item.addProperty("id", text(a, "id"));
            item.addProperty("stat", text(a, "stat"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** The caller withdraws one of their agency requests (or agencies). */
    static Reply cxsc(Request req) {
        JsonObject user = req.requireUser();
        JsonObject a = req.store().find("agencies", "id", req.required("id"));
        if (a == null || !text(a, "uid").equals(text(user, "id"))) {
            return Reply.status(Reply.FAILED, "操作失败");
        }
        req.store().remove("agencies", a);
        return Reply.ok("撤销成功", null);
    }

    // ---- agency requests for my goods ----

    /** Requests for the goods of a supplier (id): pending ones only, or all of them (records). */
    static Reply agencyList(Request req, boolean pendingOnly) {
        JsonObject owner = userByHx(req, req.required("id"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : req.store().where("agencies", "owner_uid", text(owner, "id"))) {
            if (!pendingOnly || text(a, "stat").equals("0")) {
                found.add(a);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : Paging.page(found, req)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", text(a, "id"));
            item.addProperty("gid", text(a, "goods_id"));
            item.addProperty("stat", text(a, "stat"));
            item.add("info", person(req.store().find("users", "id", a.get("uid"))));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** The supplier agrees (stat 1) or refuses / revokes (stat 2) a request for their goods. */
    static Reply opPass(Request req) {
        JsonObject user = req.requireUser();
        JsonObject a = req.store().find("agencies", "id", req.required("id"));
        int stat = req.integer("stat", 0);
        if (a == null || !text(a, "owner_uid").equals(text(user, "id")) || (stat != 1 && stat != 2)) {
            return Reply.status(Reply.FAILED, "操作失败");
        }
        a.addProperty("stat", stat);
        return Reply.ok(stat == 1 ? "已同意" : "已拒绝", null);
    }

    // ---- users I registered ----

    static JsonObject referred(Request req, JsonObject me, String id) {
        JsonObject u = req.store().find("users", "id", id);
        if (u == null || !text(u, "parent_id").equals(text(me, "id"))) {
            throw new Reply.Fail(Reply.NO_USER, "不存在该用户");
        }
        return u;
    }

    /** Users whose parent is the caller, optionally those whose field (search) holds the keywords; stat = account status. */
    static Reply registeredUsers(Request req) {
        JsonObject me = req.requireUser();
        String field = req.str("search", "username").toLowerCase(Locale.ROOT); // username, name, idcard, phone
        String keywords = req.str("keywords", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : req.store().where("users", "parent_id", text(me, "id"))) {
            if (text(u, field).contains(keywords)) {
                found.add(u);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject u : Paging.page(found, req)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", text(u, "id"));
            item.addProperty("gid", text(u, "gid"));
            item.addProperty("stat", text(u, "status"));
            item.addProperty("username", text(u, "username"));
            item.addProperty("name", text(u, "name"));
            item.addProperty("phone", text(u, "phone"));
            item.addProperty("regtime", text(u, "regtime"));
            item.addProperty("fxnum", req.store().where("users", "parent_id", text(u, "id")).size());
            list.add(item);
        }
        return Reply.ok(list);
    }

    static Reply activation(Request req) {
        JsonObject u = referred(req, req.requireUser(), req.required("id"));
        if (text(u, "status").equals("1")) {
            return Reply.status(Reply.FAILED, "该用户已激活");
        }
        u.addProperty("status", 1);
        return Reply.ok("激活成功", null);
    }

    /** Deletes a registered user who is not yet active. */
    static Reply userDel(Request req) {
        JsonObject u = referred(req, req.requireUser(), req.required("id"));
        if (text(u, "status").equals("1")) {
            return Reply.status(Reply.FAILED, "已激活用户不能删除");
        }
        req.store().remove("users", u);
        return Reply.ok("删除成功", null);
    }

    // ---- regional agents ----

    /** Approved agents whose province, city or county is cityId, paged. */
    static Reply agents(Request req) {
        String place = req.str("cityId", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : req.store().where("agent_applies", "stat", 1)) {
            if (place.equals(text(a, "province")) || place.equals(text(a, "city")) || place.equals(text(a, "county"))) {
                found.add(a);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : Paging.page(found, req)) {
            JsonObject item = person(req.store().find("users", "id", a.get("uid")));
            item.addProperty("daili", AGENT_LEVELS[a.get("level").getAsInt()]);
            StringBuilder address = new StringBuilder();
            for (String key : new String[] {"province", "city", "county"}) {
                JsonObject c = req.store().find("cities", "id", a.get(key));
                address.append(c == null ? "" : text(c, "name"));
            }
            item.addProperty("address", address.append(text(a, "squ")).toString());
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** Applies to be an agent of a level (isBaoDan 1 community .. 4 province); one open application at a time. */
    static Reply applyAgent(Request req) {
        JsonObject user = req.requireUser();
        int level = req.integer("isBaoDan", 0);
        if (level < 1 || level > 4) {
            throw new Reply.Fail(Reply.PARAM_ERROR, "参数解析错误");
        }
        for (JsonObject a : req.store().where("agent_applies", "uid", text(user, "id"))) {
            if (!text(a, "stat").equals("2")) {
                return Reply.status(Reply.FAILED, "已提交过申请");
            }
        }
        JsonObject row = new JsonObject();
        row.add("uid", user.get("id"));
        row.addProperty("level", level);
        row.addProperty("province", req.required("dlprovince"));
        row.addProperty("city", req.str("dlcity", ""));
        row.addProperty("county", req.str("dlcounty", ""));
        row.addProperty("squ", req.str("squ", ""));
        row.addProperty("stat", 0);
        req.store().insert("agent_applies", row);
        return Reply.ok("提交成功", null);
    }

    // ---- goods-upload and VIP fees ----

    static Reply fees(Request req) {
        req.requireUser();
        return Reply.ok(req.store().table("shop_fees").get(0));
    }

    /** Opens an unpaid fee order (sjfy upload fee, hyf VIP fee); its number comes back as sjfy or hyfy. */
    static Reply feeOrder(Request req, String type) {
        JsonObject user = req.requireUser();
        JsonObject row = new JsonObject();
        row.add("uid", user.get("id"));
        row.addProperty("type", type);
        row.addProperty("amount", text(req.store().table("shop_fees").get(0), type));
        row.addProperty("pay", req.integer("pay", 0));
        row.addProperty("stat", 0);
        req.store().insert("fee_orders", row);
        String sn = "FY" + text(row, "id");
        row.addProperty("order_sn", sn);
        JsonObject data = new JsonObject();
        data.addProperty("sjfy", type.equals("sjfy") ? sn : "");
        data.addProperty("hyfy", type.equals("hyf") ? sn : "");
        return Reply.ok(data);
    }

    /**
     * Pays a fee order (its number in sjfy) from the cash balance: the pay password is checked, the amount is
     * taken, the order is paid and the user may then upload goods (issj 1) or is a VIP (isuser 1). For
     * goods/cart_orderss, whose handler lies with the orders area: it hands the fee case (a request with sjfy) here.
     */
    static Reply payFeeOrder(Request req) {
        JsonObject user = req.requireUser();
        JsonObject order = req.store().find("fee_orders", "order_sn", req.required("sjfy"));
        if (order == null || !text(order, "uid").equals(text(user, "id")) || text(order, "stat").equals("1")) {
            return Reply.status(Reply.FAILED, "订单不存在");
        }
        String pass = text(user, "password2");
        if (!pass.equals(req.str("password"))) {
            return Reply.status(Reply.FAILED, "支付密码错误");
        }
        BigDecimal amount = Money.of(text(order, "amount"));
        if (Money.get(user, "money").compareTo(amount) < 0) {
            return Reply.status(Reply.FAILED, "余额不足");
        }
        Money.add(user, "money", amount.negate());
        order.addProperty("stat", 1);
        user.addProperty(text(order, "type").equals("sjfy") ? "issj" : "isuser", "1");
        return Reply.ok("支付成功", null);
    }

    // ---- upload goods ----

    /** Categories without children (the ones goods belong to). */
    static Reply leafCategories(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject c : req.store().table("categories")) {
            if (req.store().where("categories", "pid", text(c, "id")).isEmpty()) {
                JsonObject item = new JsonObject();
                item.addProperty("id", text(c, "id"));
                item.addProperty("title", text(c, "name"));
                list.add(item);
            }
        }
        return Reply.ok(list);
    }

    static JsonArray paths(String commaList) {
        JsonArray list = new JsonArray();
        for (String path : commaList.split(",")) {
            if (!path.trim().isEmpty()) {
                list.add(path.trim());
            }
        }
        return list;
    }

    /** Publishes a goods of the caller (who must have paid the upload fee); it is on sale at once. */
    static Reply goodsAdd(Request req) {
        JsonObject user = req.requireUser();
        if (!text(user, "issj").equals("1")) {
            return Reply.status(Reply.FAILED, "请先缴纳上传商品费用");
        }
        JsonObject g = new JsonObject();
        g.addProperty("cat_id", Long.parseLong(req.required("catid")));
        g.add("user_id", user.get("id"));
        g.addProperty("name", req.required("title"));
        g.addProperty("price", Money.text(Money.of(req.required("money"))));
        g.addProperty("jxsmoney", Money.text(Money.of(req.required("jxsmoney"))));
        g.addProperty("stock", req.integer("num", 0));
        g.addProperty("sales", 0);
        g.addProperty("thumb", req.required("img"));
        g.add("imgs", paths(req.str("imgs", "")));
        g.add("conts", paths(req.str("conts", "")));
        g.addProperty("address", req.str("address", ""));
        g.addProperty("supplier", req.str("username", ""));
        g.addProperty("content", "");
        g.addProperty("pfnum", 0);
        g.addProperty("status", 1);
        req.store().insert("goods", g);
        return Reply.ok("发布成功", null);
    }

    // ---- settlements, grade upgrade, car data ----

    /** The caller's settlements, newest first, and the sum of the settled ones (stat 1). */
    static Reply settlements(Request req) {
        JsonObject user = userByHx(req, req.required("userId"));
        List<JsonObject> rows = new ArrayList<>(req.store().where("settlements", "uid", text(user, "id")));
        rows.sort(Comparator.comparingLong((JsonObject s) -> s.get("id").getAsLong()).reversed());
        BigDecimal sum = Money.ZERO;
        for (JsonObject s : rows) {
            sum = text(s, "stat").equals("1") ? sum.add(Money.get(s, "money")) : sum;
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : Paging.page(rows, req)) {
            JsonObject item = new JsonObject();
            for (String key : new String[] {"order_sn", "money", "payee_account", "stat"}) {
                item.addProperty(key, text(s, key));
            }
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("sum", Money.text(sum));
        data.add("list", list);
        return Reply.ok(data);
    }

    /**
     * Upgrade by buying: num = the caller's paid upgrade orders (sj 1, placed by ck/cart_orders or ck/cart_order), is = 1 for an
     * active account; money (whole unit price of the upgrade goods) and buy (how many to buy) from
     * upgrade_settings {grade, money, buy} for the caller's grade.
     */
    static Reply isBuy(Request req) {
        JsonObject user = userByHx(req, req.required("userId"));
        int orders = 0;
        for (JsonObject o : req.store().where("orders", "user_id", text(user, "id"))) {
            if (text(o, "paid").equals("1") && text(o, "sj").equals("1")) {
                orders++;
            }
        }
        JsonObject setting = upgradeSetting(req, user);
        JsonObject data = new JsonObject();
        data.addProperty("num", String.valueOf(orders));
        data.addProperty("is", text(user, "status").equals("1") ? 1 : 0);
        data.addProperty("money", text(setting, "money"));
        data.addProperty("buy", text(setting, "buy"));
        return Reply.ok(data);
    }

    /** The upgrade_settings row {grade, money, buy} of the user's grade. */
    static JsonObject upgradeSetting(Request req, JsonObject user) {
        return req.store().find("upgrade_settings", "grade", text(user, "grade"));
    }

    /** The car data of a user (hxname), paged. */
    static Reply cars(Request req) {
        req.requireUser();
        JsonObject user = userByHx(req, req.required("hxname"));
        JsonArray list = new JsonArray();
        for (JsonObject c : Paging.page(req.store().where("cars", "uid", text(user, "id")), req)) {
            JsonObject item = new JsonObject();
            item.addProperty("username", text(user, "name"));
            for (String key : new String[] {"brand", "model", "color", "dateoflift", "forthemonth"}) {
                item.addProperty(key, text(c, key));
            }
            list.add(item);
        }
        return Reply.ok(list);
    }
}
