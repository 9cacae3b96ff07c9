// Stand-in for the app's backend, not the real one: the paths of points and fuel beans.
package com.zenbero.hsnew.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Paths of points and fuel beans. Balances are the "users" row's jifen (points,
 * shown as regmoney), randou (fuel beans, shown as lovemoney) and money (cash, shown as moneymy).
 * <ul>
 * <li>"points_settings" (one row): the limits of selling points (sell_min, sell_max, sell_step,
 * sell_fee), of topping up a fuel card (ykcz_*) and of transferring fuel beans (jyd_*).</li>
 * <li>"point_sales": points put up for sale {id, userid = seller's hxname, name, money = unit
 * price, num, stat "0" open / "1" sold / "2" withdrawn, add_time, buyid, buyname, deal_time}. The
 * points leave the seller when the offer is made and come back when it is withdrawn.</li>
 * <li>"point_buys": purchases waiting for an outside payment (cash balance too low) {id, sale_id,
 * userid, total, stat "0" unpaid, add_time}.</li>
 * <li>"wallet_ledger" rows of the wallet's ledger shape {user_id, type, sz "0" in / "1" out,
 * moneymy, balance, time, log}: type 0 cash, 1 points, 2 fuel beans; every change here adds one.</li>
 * <li>"fuel_topups", "randou_transfers": fuel-card top-ups and fuel-bean transfers made.</li>
 * <li>"rule_pages": the images of the rule and notice pages {key, type, title, img}.</li>
 * </ul>
 */
final class PointsApi {
    static final int CASH = 0;
    static final int POINTS = 1;
    static final int BEANS = 2;
    /** finance/sms "type" of a fuel-bean transfer. */
    static final String SMS_TYPE_BEANS = "5";

    private PointsApi() {
    }

    static void register(StubServer server) {
        server.on("/Api/finance/csjfinfo", PointsApi::csjfinfo);
        server.on("/Api/finance/finance_sale", PointsApi::financeSale);
        server.on("/Api/finance/sale_list", PointsApi::saleList);
        server.on("/Api/finance/buy_jifens", PointsApi::buyJifens);
        server.on("/Api/finance/buy_del", PointsApi::buyDel);
        server.on("/Api/finance/chengjiao_list", PointsApi::chengjiaoList);
        server.on("/Api/User/getinfo", PointsApi::getinfo);
        server.on("/Api/finance/finance_edit", PointsApi::financeEdit);
        server.on("/Api/finance/finance_ykcz", PointsApi::financeYkcz);
        server.on("/Api/finance/finance_jmoney", PointsApi::financeJmoney);
        server.on("/Api/finance/jyd_list", PointsApi::jydList);
        server.on("/Api/finance/getJyd", PointsApi::getJyd);
        server.on("/Api/user/tsjy", PointsApi::tsjy);
        server.on("/Api/user/gszz", PointsApi::gszz);
        server.on("/Api/cke/ckInfo", PointsApi::ckeInfo);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static JsonObject settings(Store store) {
        return store.table("points_settings").get(0);
    }

    private static int setting(Store store, String key) {
        return Integer.parseInt(settings(store).get(key).getAsString());
    }

    /** The session's user, who must be the one the request names under key (an hxname). */
    private static JsonObject me(Request req, String key) {
        JsonObject me = req.requireUser();
        if (!me.get("hxname").getAsString().equals(req.required(key))) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        return me;
    }

    /** A whole quantity that is a multiple of the step and within min..max of the settings. */
    private static int quantity(Request req, String key, String prefix) {
        Store store = req.store();
        BigDecimal value = Money.of(req.required(key));
        int step = setting(store, prefix + "_step");
        if (value.signum() <= 0 || value.stripTrailingZeros().scale() > 0 || value.intValue() % step != 0) {
            throw new Reply.Fail(Reply.FAILED, "数量须为" + step + "的倍数");
        }
        int num = value.intValue();
        if (num < setting(store, prefix + "_min") || num > setting(store, prefix + "_max")) {
            throw new Reply.Fail(Reply.FAILED, "数量须在" + setting(store, prefix + "_min") + "到"
                    + setting(store, prefix + "_max") + "之间");
        }
        return num;
    }

    /** Adds amount (negative: takes) to the user's balance field and writes the ledger row. */
    static BigDecimal book(Store store, JsonObject user, String field, int type, BigDecimal amount, String log) {
        BigDecimal balance = Money.add(user, field, amount);
        JsonObject row = new JsonObject();
        row.addProperty("user_id", user.get("id").getAsLong());
        row.addProperty("type", type);
        row.addProperty("sz", amount.signum() < 0 ? "1" : "0");
        row.addProperty("moneymy", Money.text(amount.abs()));
        row.addProperty("balance", Money.text(balance));
        row.addProperty("time", now());
        row.addProperty("log", log);
        store.insert("wallet_ledger", row);
        return balance;
    }

    /** Selling limits: "48" least, "49" most, "50" step, "36" fee. */
    static Reply csjfinfo(Request req) {
        req.requireUser();
        JsonObject settings = settings(req.store());
        JsonObject data = new JsonObject();
        data.add("48", settings.get("sell_min"));
        data.add("49", settings.get("sell_max"));
        data.add("50", settings.get("sell_step"));
        data.add("36", settings.get("sell_fee"));
        return Reply.ok(data);
    }

    /** Puts num points up for sale at the unit price "money": the points leave the seller now. */
    static Reply financeSale(Request req) {
        JsonObject me = me(req, "hxname");
        Store store = req.store();
        int num = quantity(req, "num", "sell");
        BigDecimal price = Money.of(req.required("money"));
        if (price.signum() <= 0) {
            return Reply.status(Reply.PARAM_ERROR, "参数解析错误");
        }
        if (Money.get(me, "jifen").compareTo(BigDecimal.valueOf(num)) < 0) {
            return Reply.status(Reply.FAILED, "积分不足");
        }
        BigDecimal left = book(store, me, "jifen", POINTS, BigDecimal.valueOf(-num), "出售积分");
        JsonObject sale = new JsonObject();
        sale.addProperty("userid", me.get("hxname").getAsString());
        sale.add("name", me.get("name"));
        sale.addProperty("money", Money.text(price));
        sale.addProperty("num", String.valueOf(num));
        sale.addProperty("stat", "0");
        sale.addProperty("add_time", now());
        sale.addProperty("buyid", "");
        sale.addProperty("buyname", "");
        store.insert("point_sales", sale);
        JsonObject data = new JsonObject();
        data.addProperty("czjf", Money.text(left));
        return Reply.ok(data);
    }

    private static JsonArray sales(Request req, String stat, String timeKey) {
        List<JsonObject> sales = new ArrayList<>(req.store().where("point_sales", "stat", stat));
        sales.sort(Comparator.comparing((JsonObject s) -> s.get(timeKey).getAsString())
                .thenComparingLong(s -> s.get("id").getAsLong()).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject sale : Paging.page(sales, req)) {
            JsonObject item = new JsonObject();
            for (String key : new String[] {"id", "userid", "name", "money", "num", "stat", "add_time", "buyname"}) {
                item.addProperty(key, sale.get(key).getAsString());
            }
            data.add(item);
        }
        return data;
    }

    /** The open offers, newest first. */
    static Reply saleList(Request req) {
        req.requireUser();
        return Reply.ok(sales(req, "0", "add_time"));
    }

    /** Completed trades, latest deal first (no user filter: the market's record). */
    static Reply chengjiaoList(Request req) {
        req.requireUser();
        return Reply.ok(sales(req, "1", "deal_time"));
    }

    /**
     * Buys an open offer. When the buyer's cash covers price x num it is paid from the cash balance
     * at once (data null); otherwise a purchase waiting for Alipay is recorded and its id answered
     * as buyjf.
     */
    static Reply buyJifens(Request req) {
        JsonObject me = me(req, "userid");
        Store store = req.store();
        JsonObject sale = store.find("point_sales", "id", req.required("id"));
        if (sale == null || !"0".equals(sale.get("stat").getAsString())) {
            return Reply.status(Reply.FAILED, "该积分已售出或已撤销");
        }
        if (sale.get("userid").getAsString().equals(me.get("hxname").getAsString())) {
            return Reply.status(Reply.FAILED, "不能购买自己出售的积分");
        }
        BigDecimal num = new BigDecimal(sale.get("num").getAsString());
        BigDecimal total = Money.of(sale.get("money").getAsString()).multiply(num);
        if (Money.get(me, "money").compareTo(total) < 0) {
            JsonObject buy = new JsonObject();
            buy.add("sale_id", sale.get("id"));
            buy.addProperty("userid", me.get("hxname").getAsString());
            buy.addProperty("total", Money.text(total));
            buy.addProperty("stat", "0");
            buy.addProperty("add_time", now());
            store.insert("point_buys", buy);
            JsonObject data = new JsonObject();
            data.addProperty("buyjf", buy.get("id").getAsString());
            return Reply.ok(data);
        }
        JsonObject seller = store.find("users", "hxname", sale.get("userid"));
        book(store, me, "money", CASH, total.negate(), "购买积分");
        book(store, me, "jifen", POINTS, num, "购买积分");
        book(store, seller, "money", CASH, total, "出售积分收入");
        sale.addProperty("stat", "1");
        sale.addProperty("buyid", me.get("hxname").getAsString());
        sale.add("buyname", me.get("name"));
        sale.addProperty("deal_time", now());
        return Reply.ok(null);
    }

    /** Withdraws the session user's own open offer: its points go back to the seller. */
    static Reply buyDel(Request req) {
        JsonObject me = me(req, "userid");
        JsonObject sale = req.store().find("point_sales", "id", req.required("id"));
        if (sale == null || !"0".equals(sale.get("stat").getAsString())
                || !sale.get("userid").getAsString().equals(me.get("hxname").getAsString())) {
            return Reply.status(Reply.FAILED, "操作失败");
        }
        book(req.store(), me, "jifen", POINTS, new BigDecimal(sale.get("num").getAsString()), "撤销出售积分");
        sale.addProperty("stat", "2");
        return Reply.ok(null);
    }

    /** The balances of the user named by hxname (own user when none). */
    static Reply getinfo(Request req) {
        JsonObject me = req.requireUser();
        String hxname = req.str("hxname");
        JsonObject user = hxname == null || hxname.isEmpty() ? me : req.store().find("users", "hxname", hxname);
        if (user == null) {
            return Reply.status(Reply.NO_USER, "不存在该用户");
        }
        JsonObject data = new JsonObject();
        data.addProperty("moneymy", Money.text(Money.get(user, "money")));
        data.addProperty("regmoney", Money.text(Money.get(user, "jifen")));
        data.addProperty("lovemoney", Money.text(Money.get(user, "randou")));
        data.addProperty("moneyscore", Money.text(Money.ZERO));
        return Reply.ok(data);
    }

    /** Converts "money" of the convertible balance (lovemoney = fuel beans) into points, 1 : 1. */
    static Reply financeEdit(Request req) {
        JsonObject me = me(req, "hxname");
        BigDecimal amount = Money.of(req.required("money"));
        if (amount.signum() <= 0 || Money.get(me, "randou").compareTo(amount) < 0) {
            return Reply.status(Reply.FAILED, "可转换积分不足");
        }
        book(req.store(), me, "randou", BEANS, amount.negate(), "积分转换");
        book(req.store(), me, "jifen", POINTS, amount, "积分转换");
        return Reply.ok(null);
    }

    /** Tops up the bound fuel card ("jyk" of the user row) with num fuel beans. */
    static Reply financeYkcz(Request req) {
        JsonObject me = me(req, "userid");
        String card = me.has("jyk") && !me.get("jyk").isJsonNull() ? me.get("jyk").getAsString() : "";
        if (card.isEmpty()) {
            return Reply.status(Reply.FAILED, "请先绑定油卡");
        }
        int num = quantity(req, "num", "ykcz");
        if (Money.get(me, "randou").compareTo(BigDecimal.valueOf(num)) < 0) {
            return Reply.status(Reply.FAILED, "加油豆不足");
        }
        BigDecimal left = book(req.store(), me, "randou", BEANS, BigDecimal.valueOf(-num), "油卡充值");
        JsonObject topup = new JsonObject();
        topup.add("user_id", me.get("id"));
        topup.addProperty("jyk", card);
        topup.addProperty("num", String.valueOf(num));
        topup.addProperty("add_time", now());
        req.store().insert("fuel_topups", topup);
        JsonObject data = new JsonObject();
        data.addProperty("czjf", Money.text(left));
        return Reply.ok(data);
    }

    /**
     * Transfers num fuel beans to the member whose account is "username", confirmed by the code
     * finance/sms last sent to the user's phone for this purpose (type 5); a code is used once.
     */
    static Reply financeJmoney(Request req) {
        JsonObject me = me(req, "hxname");
        Store store = req.store();
        String phone = req.required("phone");
        JsonObject code = null;
        for (JsonObject row : store.where("sms_codes", "phone", phone)) {
            if (SMS_TYPE_BEANS.equals(row.get("type").getAsString())) {
                code = row;
            }
        }
        if (!phone.equals(me.get("phone").getAsString()) || code == null
                || !code.get("code").getAsString().equals(req.required("yzm"))) {
            return Reply.status(Reply.FAILED, "验证码错误");
        }
        JsonObject to = store.find("users", "username", req.required("username"));
        if (to == null) {
            return Reply.status(Reply.NO_USER, "不存在该用户");
        }
        if (to == me) {
            return Reply.status(Reply.FAILED, "不能转给自己");
        }
        int num = quantity(req, "num", "jyd");
        if (Money.get(me, "randou").compareTo(BigDecimal.valueOf(num)) < 0) {
            return Reply.status(Reply.FAILED, "加油豆不足");
        }
        store.remove("sms_codes", code);
        book(store, me, "randou", BEANS, BigDecimal.valueOf(-num), "转出加油豆给" + to.get("name").getAsString());
        book(store, to, "randou", BEANS, BigDecimal.valueOf(num), "收到" + me.get("name").getAsString() + "转入加油豆");
        JsonObject transfer = new JsonObject();
        transfer.add("from_id", me.get("id"));
        transfer.add("to_id", to.get("id"));
        transfer.addProperty("num", String.valueOf(num));
        transfer.addProperty("add_time", now());
        store.insert("randou_transfers", transfer);
        JsonObject data = new JsonObject();
        data.addProperty("id", transfer.get("id").getAsString());
        return Reply.ok(data);
    }

    /** The fuel-bean ledger of the user named by hxname, newest first. */
    static Reply jydList(Request req) {
        JsonObject user = me(req, "hxname");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store().where("wallet_ledger", "user_id", user.get("id"))) {
            if (row.get("type").getAsInt() == BEANS) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("time").getAsString())
                .thenComparingLong(r -> r.get("id").getAsLong()).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject row : Paging.page(rows, req)) {
            JsonObject item = new JsonObject();
            for (String key : new String[] {"sz", "moneymy", "balance", "time", "log"}) {
                item.add(key, row.get(key));
            }
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** {field: img} of the rule page with that key (and type, when given). */
    private static Reply page(Request req, String key, String field) {
        req.requireUser();
        for (JsonObject page : req.store().where("rule_pages", "key", key)) {
            if (!req.has("type") || Store.same(page.get("type"), req.str("type"))) {
                JsonObject data = new JsonObject();
                data.add(field, page.get("img"));
                return Reply.ok(data);
            }
        }
        return Reply.status(Reply.FAILED, "操作失败");
    }

    /** 加油豆须知. */
    static Reply getJyd(Request req) {
        return page(req, "jyd", "img");
    }

    /** 特殊交易原则. */
    static Reply tsjy(Request req) {
        return page(req, "tsjy", "tsjy");
    }

    /** 公司资质. */
    static Reply gszz(Request req) {
        return page(req, "gszz", "gszz");
    }

    /** The warehouse (CK) agreement page of "type". */
    static Reply ckeInfo(Request req) {
        return page(req, "ck", "img");
    }
}
