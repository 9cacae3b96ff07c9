// Stand-in for the app's backend, not the real one: the paths of checkout, payment, addresses and orders.
package com.zenbero.hsnew.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Paths of checkout, payment, addresses and orders.
 * Tables: "addresses" {id, user_id, name, phone, province, city, county, address, stat 1 = default};
 * "orders" {id, order_sn, user_id, goods_id (first goods), pay, paid 0/1, beizhu, name, phone,
 * province, city, county, address, money, jp, yunf, ynum, add_time, sj 1 = upgrade purchase}; "order_goods" (one row per
 * goods of an order) {id, order_sn, user_id, seller_id, gid, title, img, danjia, num, pfnum,
 * stat 0 unshipped / 1 shipped / 2 received / 3 reviewed, kd, kdh, kphone}; "shipments"
 * {kd, kdh, events [{time, context}]}; "carriers" {code, title}; "shipping_fee" {yunf, ynum};
 * "baodan_orders" {user_id, gid (package 1-4), addresss, phone, status}; "sales_orders" (car sales:
 * id = netid, userid, ...). The cart is the shop area's table "cart" {id, uid, goods_id, num}.
 * Balances are the users' money (cash, pay 0), jifen (points, pay 1) and randou (fuel beans,
 * pay 3); the pay password is the user's password2.
 */
final class OrderApi {
    /** 密码错误请重新输入 (BaseActivity.handResponse). */
    static final int BAD_PASSWORD = 10101;

    private OrderApi() {
    }

    static void register(StubServer server) {
        server.on("/Api/goods/address_list", OrderApi::addressList);
        server.on("/Api/goods/address_add", OrderApi::addressAdd);
        server.on("/Api/goods/address_del", OrderApi::addressDel);
        server.on("/Api/goods/addressInfo", OrderApi::addressInfo);
        server.on("/Api/goods/getYunf", OrderApi::getYunf);
        server.on("/Api/goods/cart_orderss", OrderApi::cartOrder);
        server.on("/Api/ck/cart_orders", OrderApi::cartOrder);
        server.on("/Api/ck/cart_order", OrderApi::cartOrder);
        server.on("/Api/public/zfbpay", OrderApi::zfbpay);
        server.on("/Api/pay/returnCode", OrderApi::returnCode);
        server.on("/Api/public/getOrderInfo", OrderApi::getOrderInfo);
        server.on("/Api/goods/getOrderList", OrderApi::getOrderList);
        server.on("/Api/goods/delOrder", OrderApi::delOrder);
        server.on("/Api/goods/qrsh", OrderApi::qrsh);
        server.on("/Api/goods/kdList", OrderApi::kdList);
        server.on("/poll/query.do", OrderApi::pollQuery);
        server.on("/Api/goods/orderList", OrderApi::sellerOrderList);
        server.on("/Api/goods/qrfh", OrderApi::qrfh);
        server.on("/Api/user/getOrerList", OrderApi::mallOrderList);
        server.on("/Api/user/bd_order", OrderApi::bdOrder);
        server.on("/Api/manage/getOrders", OrderApi::salesOrders);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String uid(JsonObject user) {
        return user.get("id").getAsString();
    }

    // ---- addresses ----

    /** The user's addresses, default first. */
    static Reply addressList(Request req) {
        String uid = uid(req.requireUser());
        List<JsonObject> list = new ArrayList<>(req.store().where("addresses", "user_id", uid));
        list.sort(Comparator.comparing((JsonObject a) -> !"1".equals(a.get("stat").getAsString())));
        JsonArray data = new JsonArray();
        for (JsonObject a : Paging.page(list, req)) {
            data.add(addressJson(a));
        }
        return Reply.ok(data);
    }

    static JsonObject addressJson(JsonObject a) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "name", "phone", "province", "city", "county", "address", "stat"}) {
            item.addProperty(key, a.has(key) ? a.get(key).getAsString() : "");
        }
        return item;
    }

    /** Adds (id "0") or changes an address; stat 1 makes it the only default. */
    static Reply addressAdd(Request req) {
        String uid = uid(req.requireUser());
        String id = req.str("id", "0");
        JsonObject address;
        if ("0".equals(id)) {
            address = new JsonObject();
            address.addProperty("user_id", uid);
        } else {
            address = mine(req, "addresses", id, uid);
        }
        address.addProperty("name", req.required("name"));
        address.addProperty("phone", req.required("phone"));
        for (String key : new String[]{"province", "city", "county", "address"}) {
            if (req.has(key)) {
                address.addProperty(key, req.str(key));
            }
        }
        String stat = req.str("stat", "0");
        if ("1".equals(stat)) {
            for (JsonObject other : req.store().where("addresses", "user_id", uid)) {
                other.addProperty("stat", "0");
            }
        }
        address.addProperty("stat", stat);
        if ("0".equals(id)) {
            req.store().insert("addresses", address);
        }
        return Reply.ok(null);
    }

    /** Removes one of the user's addresses; when it was the default, the first one left becomes it. */
    static Reply addressDel(Request req) {
        String uid = uid(req.requireUser());
        JsonObject address = mine(req, "addresses", req.required("id"), uid);
        req.store().remove("addresses", address);
        List<JsonObject> left = req.store().where("addresses", "user_id", uid);
        if ("1".equals(address.get("stat").getAsString()) && !left.isEmpty()) {
            left.get(0).addProperty("stat", "1");
        }
        return Reply.ok(null);
    }

    /** The default address, or data null when the user has none. */
    static Reply addressInfo(Request req) {
        String uid = uid(req.requireUser());
        for (JsonObject a : req.store().where("addresses", "user_id", uid)) {
            if ("1".equals(a.get("stat").getAsString())) {
                return Reply.ok(addressJson(a));
            }
        }
        return Reply.ok(null);
    }

    /** A record of the table with that id that belongs to the user, else 操作失败. */
    static JsonObject mine(Request req, String table, String id, String uid) {
        JsonObject row = req.store().find(table, "id", id);
        if (row == null || !Store.same(row.get("user_id"), uid)) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        return row;
    }

    // ---- checkout and payment ----

    /** Shipping fee and the goods total from which shipping is free (the same for everyone: a guest's goods detail asks too). */
    static Reply getYunf(Request req) {
        JsonObject fee = req.store().table("shipping_fee").get(0);
        JsonObject data = new JsonObject();
        data.addProperty("yunf", fee.get("yunf").getAsString());
        data.addProperty("ynum", fee.get("ynum").getAsString());
        return Reply.ok(data);
    }

    /**
     * Places an order of gids [{gid, num}] to address aid. The total is computed here: goods
     * prices (the wholesale price pfmoney from pfnum pieces on) plus the shipping fee below its
     * free-shipping total. pay 0/1/3 pays at once from cash/points/fuel beans with the pay
     * password (wrong: 10101; balance short: 10002) and answers data null; other methods
     * (Alipay 2/4/5, WeChat 6/7/8) leave the order unpaid and answer {goods: order_sn}.
     * Ordered from the cart (no ckId sent), the cart rows of those goods go. Without gids the
     * call pays the goods-upload or VIP fee order named by sjfy (ShopApi.payFeeOrder). Posted to
     * ck/cart_orders it is an upgrade purchase: the order gets sj 1 (ShopApi.isBuy counts it), the cart stays.
     * A further one, ck/cart_order (SQSJToPayAct), sends no gids: the upgrade goods of the caller's
     * grade, unit price times number from upgrade_settings. A prize record jid of the caller's
     * comes off the goods total before shipping, the way the checkout shows it: a red packet
     * (catid 52) takes its num off, not below 0; another catid multiplies a one-piece order by
     * its num (a rate) and is not used on more pieces. A record that is used goes.
     */
    static Reply cartOrder(Request req) {
        JsonObject user = req.requireUser();
        String uid = uid(user);
        int pay = req.integer("pay", -1);
        boolean upgrade = req.path.startsWith("api/ck/cart_order");
        if (!req.has("gids") && !upgrade) {
            // the goods-upload or VIP fee of PayUploadGoodsActivity: its fee order says the amount
            return ShopApi.payFeeOrder(req);
        }
        JsonArray gids = req.has("gids") ? req.params.get("gids").getAsJsonArray() : new JsonArray();
        JsonObject address = mine(req, "addresses", req.required("aid"), uid);
        String orderSn = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + (req.store().table("orders").size() + 1);
        BigDecimal goodsTotal = Money.ZERO;
        int pieces = 0;
        if (gids.size() == 0) {
            JsonObject setting = ShopApi.upgradeSetting(req, user);
            pieces = setting.get("buy").getAsInt();
            goodsTotal = Money.get(setting, "money").multiply(BigDecimal.valueOf(pieces));
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement element : gids) {
            JsonObject gid = element.getAsJsonObject();
            JsonObject goods = req.store().find("goods", "id", gid.get("gid").getAsString());
            int num = gid.get("num").getAsInt();
            if (goods == null || num < 1 || goods.get("stock").getAsInt() < num) {
                throw new Reply.Fail(Reply.FAILED, "商品库存不足");
            }
            BigDecimal price = Money.get(goods, "price");
            int pfnum = goods.has("pfnum") ? goods.get("pfnum").getAsInt() : 0;
            if (pfnum > 0 && num >= pfnum) {
                price = Money.get(goods, "pfmoney");
            }
            goodsTotal = goodsTotal.add(price.multiply(BigDecimal.valueOf(num)));
            pieces += num;
            JsonObject shop = req.store().find("shops", "id", goods.get("shop_id"));
            JsonObject line = new JsonObject();
            line.addProperty("order_sn", orderSn);
            line.addProperty("user_id", uid);
            line.addProperty("seller_id", shop == null ? "" : shop.get("user_id").getAsString());
            line.addProperty("gid", goods.get("id").getAsString());
            line.add("title", goods.get("name"));
            line.add("img", goods.get("thumb"));
            line.addProperty("danjia", Money.text(price));
            line.addProperty("num", String.valueOf(num));
            line.addProperty("pfnum", String.valueOf(pfnum));
            line.addProperty("stat", "0");
            line.addProperty("kd", "");
            line.addProperty("kdh", "");
            line.addProperty("kphone", "");
            lines.add(line);
        }
        JsonObject prize = req.str("jid", "0").equals("0") ? null : mine(req, "prize_records", req.str("jid"), uid);
        if (prize != null) {
            BigDecimal num = Money.get(prize, "num");
            if (prize.get("catid").getAsString().equals("52")) {
                goodsTotal = goodsTotal.subtract(num).max(Money.ZERO);
            } else if (pieces <= 1) {
                goodsTotal = goodsTotal.multiply(num).setScale(2, RoundingMode.HALF_UP);
            } else {
                prize = null;
            }
        }
        JsonObject fee = req.store().table("shipping_fee").get(0);
        BigDecimal yunf = goodsTotal.compareTo(Money.get(fee, "ynum")) < 0 ? Money.get(fee, "yunf") : Money.ZERO;
        BigDecimal total = goodsTotal.add(yunf);
        boolean balance = pay == 0 || pay == 1 || pay == 3;
        if (balance) {
            if (!Store.same(user.get("password2"), req.str("password", ""))) {
                throw new Reply.Fail(BAD_PASSWORD, "密码错误请重新输入");
            }
            charge(req, user, pay, total);
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_sn", orderSn);
        order.addProperty("user_id", uid);
        order.addProperty("goods_id", lines.isEmpty() ? "" : lines.get(0).get("gid").getAsString());
        order.addProperty("pay", String.valueOf(pay));
        order.addProperty("paid", balance ? 1 : 0);
        order.addProperty("beizhu", req.str("beizhu", ""));
        for (String key : new String[]{"name", "phone", "province", "city", "county", "address"}) {
            order.addProperty(key, address.has(key) ? address.get(key).getAsString() : "");
        }
        order.addProperty("money", Money.text(total));
        order.addProperty("jp", "0");
        order.addProperty("yunf", Money.text(yunf));
        order.addProperty("ynum", fee.get("ynum").getAsString());
        order.addProperty("add_time", now());
        order.addProperty("sj", upgrade ? 1 : 0);
        req.store().insert("orders", order);
        for (JsonObject line : lines) {
            req.store().insert("order_goods", line);
        }
        if (balance) {
            takeStock(req, orderSn);
        }
        if (prize != null) {
            req.store().remove("prize_records", prize);
        }
        if (!req.has("ckId") && !upgrade) {
            for (JsonObject line : lines) {
                for (JsonObject row : req.store().where("cart", "uid", uid)) {
                    if (Store.same(row.get("goods_id"), line.get("gid").getAsString())) {
                        req.store().remove("cart", row);
                    }
                }
            }
        }
        if (balance) {
            return Reply.ok(null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("goods", orderSn);
        return Reply.ok(data);
    }

    /** Takes the amount from the balance of the pay method (0 cash, 1 points, 3 fuel beans); short: 10002. */
    static void charge(Request req, JsonObject user, int pay, BigDecimal amount) {
        String key = pay == 1 ? "jifen" : pay == 3 ? "randou" : "money";
        if (Money.get(user, key).compareTo(amount) < 0) {
            throw new Reply.Fail(Reply.FAILED, "余额不足");
        }
        Money.add(user, key, amount.negate());
    }

    /** A paid order's goods leave the stock and count as sold. */
    static void takeStock(Request req, String orderSn) {
        for (JsonObject line : req.store().where("order_goods", "order_sn", orderSn)) {
            JsonObject goods = req.store().find("goods", "id", line.get("gid").getAsString());
            int num = line.get("num").getAsInt();
            goods.addProperty("stock", goods.get("stock").getAsInt() - num);
            goods.addProperty("sales", goods.get("sales").getAsInt() + num);
        }
    }

    /** Per pay key: the table of its payments, the column it names, the amount and the paid flag ("1"). */
    private static final String[][] PAYMENTS = {{"goods", "orders", "order_sn", "money", "paid"},
            {"czjf", "recharges", "id", "num", "stat"}, {"buyjf", "point_buys", "id", "total", "stat"},
            {"sjfy", "fee_orders", "order_sn", "amount", "stat"}, {"hyfy", "fee_orders", "order_sn", "amount", "stat"}};

    /** The first pay key the call fills: an order's order_sn under "goods", or another payment key. */
    static String[] payment(Request req) {
        for (String[] p : PAYMENTS) {
            if (!req.str(p[0], "").isEmpty()) {
                return p;
            }
        }
        throw new Reply.Fail(Reply.PARAM_ERROR, "参数解析错误");
    }

    static String payKey(Request req) {
        return req.str(payment(req)[0]);
    }

    /** The payment the call names, in its own table, or null. */
    static JsonObject payOrder(Request req, String[] p) {
        return req.store().find(p[1], p[2], req.str(p[0]));
    }

    static boolean paid(JsonObject order, String[] p) {
        return order != null && "1".equals(order.get(p[4]).getAsString());
    }

    /** The Alipay order string of an unpaid order (or other payment) for the Alipay SDK. */
    static Reply zfbpay(Request req) {
        req.requireUser();
        String[] p = payment(req);
        JsonObject order = payOrder(req, p);
        if (paid(order, p)) {
            throw new Reply.Fail(Reply.FAILED, "订单已支付");
        }
        JsonObject data = new JsonObject();
        data.addProperty("param", "out_trade_no=" + req.str(p[0]) + "&total_amount="
                + (order == null ? "" : order.get(p[3]).getAsString()) + "&subject=order");
        return Reply.ok(data);
    }

    /** The WeChat pay request of an unpaid order (or other payment). */
    static Reply returnCode(Request req) {
        req.requireUser();
        String key = payKey(req);
        JsonObject data = new JsonObject();
        data.addProperty("appid", "YOUR_WX_APP_ID");
        data.addProperty("partnerid", "stub");
        data.addProperty("prepayid", "wx" + key);
        data.addProperty("package", "Sign=WXPay");
        data.addProperty("noncestr", Long.toHexString(key.hashCode()));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("sign", Integer.toHexString(("wx" + key).hashCode()));
        return Reply.ok(data);
    }

    /** Whether the order (or other payment) is paid: stat "1", else "0". */
    static Reply getOrderInfo(Request req) {
        req.requireUser();
        String[] p = payment(req);
        JsonObject data = new JsonObject();
        data.addProperty("stat", paid(payOrder(req, p), p) ? "1" : "0");
        return Reply.ok(data);
    }

    // ---- buyer's orders ----

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>(rows);
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("id").getAsLong()).reversed());
        return list;
    }

    /** The user's orders, newest first, each with its goods: stat is the paid flag, shipping is on the goods lines. */
    static Reply getOrderList(Request req) {
        String uid = uid(req.requireUser());
        JsonArray data = new JsonArray();
        for (JsonObject order : Paging.page(newestFirst(req.store().where("orders", "user_id", uid)), req)) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"order_sn", "pay", "beizhu", "name", "phone", "province", "city",
                    "county", "address", "money", "jp", "yunf", "ynum", "add_time"}) {
                item.add(key, order.get(key));
            }
            item.addProperty("stat", order.get("paid").getAsString());
            JsonArray goodslist = new JsonArray();
            for (JsonObject line : req.store().where("order_goods", "order_sn", order.get("order_sn").getAsString())) {
                JsonObject g = new JsonObject();
                for (String key : new String[]{"id", "stat", "gid", "kd", "kdh", "pfnum", "img", "num", "title", "danjia"}) {
                    g.addProperty(key, line.get(key).getAsString());
                }
                goodslist.add(g);
            }
            item.add("goodslist", goodslist);
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** Deletes one of the user's unpaid orders. */
    static Reply delOrder(Request req) {
        String uid = uid(req.requireUser());
        JsonObject order = req.store().find("orders", "order_sn", req.required("order_sn"));
        if (order == null || !Store.same(order.get("user_id"), uid) || order.get("paid").getAsInt() == 1) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        req.store().remove("orders", order);
        for (JsonObject line : req.store().where("order_goods", "order_sn", order.get("order_sn").getAsString())) {
            req.store().remove("order_goods", line);
        }
        return Reply.ok(null);
    }

    /** Confirms receipt of a shipped goods of the user's order; its amount goes to the seller's cash. */
    static Reply qrsh(Request req) {
        String uid = uid(req.requireUser());
        JsonObject line = req.store().find("order_goods", "id", req.required("id"));
        if (line == null || !Store.same(line.get("user_id"), uid) || line.get("stat").getAsInt() != 1) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        line.addProperty("stat", "2");
        JsonObject seller = req.store().find("users", "id", line.get("seller_id").getAsString());
        if (seller != null) {
            Money.add(seller, "money", lineMoney(line));
        }
        return Reply.ok(null);
    }

    static BigDecimal lineMoney(JsonObject line) {
        return Money.get(line, "danjia").multiply(BigDecimal.valueOf(line.get("num").getAsInt()));
    }

    /** The carriers {code, title}. */
    static Reply kdList(Request req) {
        req.requireUser();
        JsonArray data = new JsonArray();
        for (JsonObject carrier : req.store().table("carriers")) {
            data.add(carrier.deepCopy());
        }
        return Reply.ok(data);
    }

    /**
     * The logistics query service (kuaidi100 form: param = {"com", "num"}): the shipment's events,
     * newest first, status "200"; an unknown shipment answers status "500" with a message.
     */
    static Reply pollQuery(Request req) {
        JsonObject param = JsonParser.parseString(req.required("param")).getAsJsonObject();
        String kd = param.get("com").getAsString();
        String num = param.get("num").getAsString();
        JsonObject reply = new JsonObject();
        reply.addProperty("nu", num);
        for (JsonObject shipment : req.store().where("shipments", "kdh", num)) {
            if (Store.same(shipment.get("kd"), kd)) {
                List<JsonObject> events = new ArrayList<>();
                for (JsonElement e : shipment.getAsJsonArray("events")) {
                    events.add(e.getAsJsonObject());
                }
                events.sort(Comparator.comparing((JsonObject e) -> e.get("time").getAsString()).reversed());
                JsonArray data = new JsonArray();
                events.forEach(data::add);
                reply.addProperty("message", "ok");
                reply.addProperty("status", "200");
                reply.add("data", data);
                return Reply.raw("application/json; charset=utf-8", StubServer.GSON.toJson(reply)
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        reply.addProperty("message", "查询无结果，请隔段时间再查");
        reply.addProperty("status", "500");
        return Reply.raw("application/json; charset=utf-8", StubServer.GSON.toJson(reply)
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---- merchant's orders ----

    /** The goods of paid orders that the user sells, newest first, with receiver and settlement. */
    static Reply sellerOrderList(Request req) {
        String uid = uid(req.requireUser());
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : newestFirst(req.store().where("order_goods", "seller_id", uid))) {
            JsonObject order = req.store().find("orders", "order_sn", line.get("order_sn").getAsString());
            if (order.get("paid").getAsInt() == 1) {
                lines.add(line);
            }
        }
        JsonObject seller = req.store().find("users", "id", uid);
        JsonArray data = new JsonArray();
        for (JsonObject line : Paging.page(lines, req)) {
            JsonObject order = req.store().find("orders", "order_sn", line.get("order_sn").getAsString());
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "stat", "pfnum", "title", "img", "danjia", "num", "order_sn", "kd", "kdh", "kphone"}) {
                item.addProperty(key, line.get(key).getAsString());
            }
            for (String key : new String[]{"pay", "name", "phone", "province", "city", "county", "address"}) {
                item.add(key, order.get(key));
            }
            JsonObject jsinfo = new JsonObject();
            jsinfo.addProperty("money", Money.text(lineMoney(line)));
            jsinfo.addProperty("payee_real_name", seller.has("payee_real_name") ? seller.get("payee_real_name").getAsString() : seller.get("name").getAsString());
            jsinfo.addProperty("payee_account", seller.has("payee_account") ? seller.get("payee_account").getAsString() : seller.get("phone").getAsString());
            jsinfo.addProperty("stat", line.get("stat").getAsInt() >= 2 ? "1" : "0");
            item.add("jsinfo", jsinfo);
            data.add(item);
        }
        return Reply.ok(data);
    }

    /**
     * Ships (or changes the shipping of) one goods the user sells and has not yet been received:
     * carrier kd, number kdh, phone kphone. A shipment with a first event is kept for tracking;
     * the 【自提】 carrier (self pick-up) needs no number.
     */
    static Reply qrfh(Request req) {
        String uid = uid(req.requireUser());
        JsonObject line = req.store().find("order_goods", "id", req.required("id"));
        if (line == null || !Store.same(line.get("seller_id"), uid) || line.get("stat").getAsInt() > 1) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        String kd = req.required("kd");
        String kdh = req.str("kdh", "");
        if (req.store().find("carriers", "code", kd) == null) {
            throw new Reply.Fail(Reply.PARAM_ERROR, "参数解析错误");
        }
        line.addProperty("kd", kd);
        line.addProperty("kdh", kdh);
        line.addProperty("kphone", req.str("kphone", ""));
        line.addProperty("stat", "1");
        if (!kdh.isEmpty() && req.store().where("shipments", "kdh", kdh).isEmpty()) {
            JsonObject event = new JsonObject();
            event.addProperty("time", now());
            event.addProperty("context", "商家已发货，快递已揽收");
            JsonArray events = new JsonArray();
            events.add(event);
            JsonObject shipment = new JsonObject();
            shipment.addProperty("kd", kd);
            shipment.addProperty("kdh", kdh);
            shipment.add("events", events);
            req.store().insert("shipments", shipment);
        }
        return Reply.ok(null);
    }

    // ---- mall purchase records, declared orders, sales orders ----

    /**
     * The user's bought goods, newest first, as {id, gid, title, img, money (line total), num,
     * order_sn, pay, stat 0 unpaid / 1 to ship / 2 shipped / 3 received}, filtered by keywords
     * in the title or order number.
     */
    static Reply mallOrderList(Request req) {
        String uid = uid(req.requireUser());
        String keywords = req.str("keywords", "");
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : newestFirst(req.store().where("order_goods", "user_id", uid))) {
            if (line.get("title").getAsString().contains(keywords) || line.get("order_sn").getAsString().contains(keywords)) {
                lines.add(line);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject line : Paging.page(lines, req)) {
            JsonObject order = req.store().find("orders", "order_sn", line.get("order_sn").getAsString());
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "gid", "title", "img", "num", "order_sn", "pfnum"}) {
                item.addProperty(key, line.get(key).getAsString());
            }
            item.addProperty("money", Money.text(lineMoney(line)));
            item.add("pay", order.get("pay"));
            int stat = line.get("stat").getAsInt();
            item.addProperty("stat", order.get("paid").getAsInt() != 1 ? "0" : String.valueOf(Math.min(3, stat + 1)));
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** The user's latest declared (报单) order whose goods, phone or address holds the keywords; data null if none. */
    static Reply bdOrder(Request req) {
        String uid = uid(req.requireUser());
        String keywords = req.str("keywords", "");
        for (JsonObject row : newestFirst(req.store().where("baodan_orders", "user_id", uid))) {
            if ((row.get("gid").getAsString() + row.get("phone").getAsString() + row.get("addresss").getAsString()).contains(keywords)) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"gid", "addresss", "phone", "status"}) {
                    item.addProperty(key, row.get(key).getAsString());
                }
                return Reply.ok(item);
            }
        }
        return Reply.ok(null);
    }

    /** The sales (car) order of an income record: netid is its id, userid its seller. */
    static Reply salesOrders(Request req) {
        req.requireUser();
        JsonArray data = new JsonArray();
        for (JsonObject row : req.store().where("sales_orders", "id", req.required("netid"))) {
            if (Store.same(row.get("userid"), req.required("userid"))) {
                JsonObject item = row.deepCopy();
                item.remove("id");
                data.add(item);
            }
        }
        return Reply.ok(data);
    }
}
