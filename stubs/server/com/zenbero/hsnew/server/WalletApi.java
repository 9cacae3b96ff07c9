// Stand-in for the app's backend, not the real one: the paths of the wallet: cash, withdrawals, ledgers, recharge, transfers, dividends.
package com.zenbero.hsnew.server;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Paths of the wallet: cash, withdrawals, ledgers, recharge, transfers, dividends.
 * The cash balance is users.money. Limits live in the one row of wallet_settings. A withdrawal or
 * a transfer needs the code that finance/sms last "sent" to that phone for that purpose (table
 * sms_codes); it changes the balances and adds rows to wallet_ledger (type 0: cash) and, for a
 * withdrawal, to money_log (type 10).
 */
final class WalletApi {
    /** Codes of finance/sms "type": 1 cash transfer/recharge, 2 withdrawal. */
    static final String SMS_TRANSFER = "1";
    static final String SMS_WITHDRAW = "2";
    /** wallet_ledger "type" as CFJFActivity sends it: 0 cash. */
    static final int LEDGER_CASH = 0;
    static final int CODE_WRONG = 10004;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Random RANDOM = new Random();

    private WalletApi() {
    }

    static void register(StubServer server) {
        server.on("/Api/public/getQbbj", WalletApi::getQbbj);
        server.on("/Api/finance/txinfo", WalletApi::txinfo);
        server.on("/Api/finance/sms", WalletApi::sms);
        server.on("/Api/finance/apply_tixian", WalletApi::applyTixian);
        server.on("/Api/finance/apply_list", WalletApi::applyList);
        server.on("/Api/user/getTixian", WalletApi::getTixian);
        server.on("/Api/finance/integral_cart_list", WalletApi::integralCartList);
        server.on("/Api/manage/money_log", WalletApi::moneyLog);
        server.on("/Api/finance/czinfo", WalletApi::czinfo);
        server.on("/Api/finance/finance_cz", WalletApi::financeCz);
        server.on("/Api/finance/zzinfo", WalletApi::zzinfo);
        server.on("/Api/team/baodanusername", WalletApi::baodanusername);
        server.on("/Api/finance/finance_money", WalletApi::financeMoney);
        server.on("/Api/finance/getFh", WalletApi::getFh);
        server.on("/Api/finance/fenhong_list", WalletApi::fenhongList);
        server.on("/Api/ck/tuandui", WalletApi::teamSales);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static JsonObject settings(Store store) {
        return store.table("wallet_settings").get(0);
    }

    static String setting(Store store, String key) {
        return settings(store).get(key).getAsString();
    }

    /** Rows of a table whose key holds the value, newest (highest id) first. */
    static List<JsonObject> newestFirst(Store store, String table, String key, Object value) {
        List<JsonObject> rows = new ArrayList<>(store.where(table, key, value));
        rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("id").getAsLong()).reversed());
        return rows;
    }

    /** Wallet top picture (YWZXFragment): {img}, a path under the server's origin. */
    static Reply getQbbj(Request req) {
        req.requireUser();
        JsonObject data = new JsonObject();
        data.addProperty("img", setting(req.store(), "qbbj"));
        return Reply.ok(data);
    }

    /**
     * Withdrawal form (TXActivity): the user's phone, name, cash balance (cfjf), the banks, and
     * the limits by the keys the app reads: 24 minimum, 25 daily maximum, 26 fee rate, 40
     * maximum, 41 multiple.
     */
    static Reply txinfo(Request req) {
        JsonObject user = req.requireUser();
        Store store = req.store();
        JsonArray banks = new JsonArray();
        for (JsonObject bank : store.table("banks")) {
            JsonObject item = new JsonObject();
            item.add("bankname", bank.get("bankname"));
            banks.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("phone", user.get("phone"));
        data.add("name", user.get("name"));
        data.addProperty("cfjf", Money.text(Money.get(user, "money")));
        data.addProperty("24", setting(store, "tx_min"));
        data.addProperty("25", setting(store, "tx_daily"));
        data.addProperty("26", setting(store, "tx_rate"));
        data.addProperty("40", setting(store, "tx_max"));
        data.addProperty("41", setting(store, "tx_multiple"));
        data.add("bank", banks);
        return Reply.ok(data);
    }

    /** "Sends" a 6-digit code to {phone} for {type}: kept in sms_codes, answered as {code}. */
    static Reply sms(Request req) {
        req.requireUser();
        String phone = req.required("phone");
        String type = req.required("type");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("type", type);
        row.addProperty("code", code);
        row.addProperty("time", now());
        req.store().insert("sms_codes", row);
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        return Reply.ok("验证码发送成功", data);
    }

    /** The last code sent to the phone for the type must equal yzm; it is then used up. */
    static void checkCode(Request req, String phone, String type) {
        String yzm = req.required("yzm");
        JsonObject last = null;
        for (JsonObject row : req.store().where("sms_codes", "phone", phone)) {
            if (Store.same(row.get("type"), type)) {
                last = row;
            }
        }
        if (last == null || !last.get("code").getAsString().equals(yzm)) {
            throw new Reply.Fail(CODE_WRONG, "验证码错误");
        }
        req.store().remove("sms_codes", last);
    }

    /** An amount within [min, max] and a multiple of multiple; else 操作失败 with the reason. */
    static BigDecimal checkAmount(String text, String min, String max, String multiple) {
        BigDecimal amount = Money.of(text);
        if (amount.signum() <= 0 || amount.compareTo(Money.of(min)) < 0) {
            throw new Reply.Fail(Reply.FAILED, "金额不能小于" + min);
        }
        if (amount.compareTo(Money.of(max)) > 0) {
            throw new Reply.Fail(Reply.FAILED, "金额不能超过" + max);
        }
        if (amount.remainder(Money.of(multiple)).signum() != 0) {
            throw new Reply.Fail(Reply.FAILED, "金额必须是" + multiple + "的倍数");
        }
        return amount;
    }

    /** Takes (negative) or adds to the user's cash and writes the cash ledger row. */
    static void bookCash(Store store, JsonObject user, BigDecimal amount, String log) {
        BigDecimal balance = Money.add(user, "money", amount);
        JsonObject row = new JsonObject();
        row.add("user_id", user.get("id"));
        row.addProperty("type", LEDGER_CASH);
        row.addProperty("sz", amount.signum() >= 0 ? "0" : "1");
        row.addProperty("moneymy", Money.text(amount.abs()));
        row.addProperty("balance", Money.text(balance));
        row.addProperty("time", now());
        row.addProperty("log", log);
        store.insert("wallet_ledger", row);
    }

    /**
     * Withdrawal (TXActivity, "datas"): {moneyApp, bankName, phone, bankCode, bankUser,
     * bankAddress, yzm}. Checks the code, the limits and the balance, takes the amount, records
     * the withdrawal (stat "0" 未处理) and answers its {id}.
     */
    static Reply applyTixian(Request req) {
        JsonObject user = req.requireUser();
        Store store = req.store();
        String phone = req.required("phone");
        checkCode(req, phone, SMS_WITHDRAW);
        BigDecimal amount = checkAmount(req.required("moneyApp"), setting(store, "tx_min"),
                setting(store, "tx_max"), setting(store, "tx_multiple"));
        if (amount.compareTo(Money.get(user, "money")) > 0) {
            throw new Reply.Fail(Reply.FAILED, "余额不足");
        }
        JsonObject withdrawal = new JsonObject();
        withdrawal.add("user_id", user.get("id"));
        withdrawal.addProperty("moneyapp", amount.stripTrailingZeros().toPlainString());
        withdrawal.addProperty("fee", Money.text(amount.multiply(Money.of(setting(store, "tx_rate")))));
        withdrawal.addProperty("time", now());
        withdrawal.addProperty("bankname", req.required("bankName"));
        withdrawal.addProperty("bankcode", req.required("bankCode"));
        withdrawal.addProperty("bankuser", req.str("bankUser", user.get("name").getAsString()));
        withdrawal.addProperty("bankaddress", req.required("bankAddress"));
        withdrawal.addProperty("phone", phone);
        withdrawal.addProperty("stat", "0");
        store.insert("withdrawals", withdrawal);
        bookCash(store, user, amount.negate(), "提现");
        JsonObject log = new JsonObject();
        log.add("owner_id", user.get("id"));
        log.addProperty("userid", user.get("id").getAsString());
        log.addProperty("type", "10");
        log.addProperty("money", withdrawal.get("moneyapp").getAsString());
        log.addProperty("add_time", withdrawal.get("time").getAsString());
        log.addProperty("netid", "0");
        store.insert("money_log", log);
        JsonObject data = new JsonObject();
        data.addProperty("id", withdrawal.get("id").getAsString());
        return Reply.ok("提现申请成功", data);
    }

    /** My withdrawals, newest first, paged: {id, time, moneyapp, stat}. */
    static Reply applyList(Request req) {
        JsonObject user = req.requireUser();
        JsonArray data = new JsonArray();
        for (JsonObject w : Paging.page(newestFirst(req.store(), "withdrawals", "user_id", user.get("id")), req)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", w.get("id").getAsString());
            item.add("time", w.get("time"));
            item.add("moneyapp", w.get("moneyapp"));
            item.add("stat", w.get("stat"));
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** One of my withdrawals by {id}: {moneyapp, time, bankcode, bankuser, stat}. */
    static Reply getTixian(Request req) {
        JsonObject user = req.requireUser();
        JsonObject w = req.store().find("withdrawals", "id", req.required("id"));
        if (w == null || !Store.same(w.get("user_id"), user.get("id"))) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        JsonObject data = new JsonObject();
        data.add("moneyapp", w.get("moneyapp"));
        data.add("time", w.get("time"));
        data.add("bankcode", w.get("bankcode"));
        data.add("bankuser", w.get("bankuser"));
        data.add("stat", w.get("stat"));
        return Reply.ok(data);
    }

    /** My ledger of {type} (0 cash; 1 and 2 are written by PointsApi), newest first, paged. */
    static Reply integralCartList(Request req) {
        JsonObject user = req.requireUser();
        String type = req.required("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : newestFirst(req.store(), "wallet_ledger", "user_id", user.get("id"))) {
            if (Store.same(row.get("type"), type)) {
                rows.add(row);
            }
        }
        return Reply.ok(ledgerItems(Paging.page(rows, req)));
    }

    /** Ledger rows in the fields of JFEntity.DataBean. */
    static JsonArray ledgerItems(List<JsonObject> rows) {
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject item = new JsonObject();
            item.add("sz", row.get("sz"));
            item.add("moneymy", row.get("moneymy"));
            item.add("balance", row.get("balance"));
            item.add("time", row.get("time"));
            item.add("log", row.get("log"));
            data.add(item);
        }
        return data;
    }

    /** My money log, newest first, paged: {add_time, money, type, netid, userid}. */
    static Reply moneyLog(Request req) {
        JsonObject user = req.requireUser();
        JsonArray data = new JsonArray();
        for (JsonObject row : Paging.page(newestFirst(req.store(), "money_log", "owner_id", user.get("id")), req)) {
            JsonObject item = new JsonObject();
            item.add("add_time", row.get("add_time"));
            item.add("money", row.get("money"));
            item.add("type", row.get("type"));
            item.add("netid", row.get("netid"));
            item.add("userid", row.get("userid"));
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** Recharge limits (XJCZActivity): 44 minimum, 45 maximum, 46 daily maximum, 47 multiple. */
    static Reply czinfo(Request req) {
        req.requireUser();
        Store store = req.store();
        JsonObject data = new JsonObject();
        data.addProperty("44", setting(store, "cz_min"));
        data.addProperty("45", setting(store, "cz_max"));
        data.addProperty("46", setting(store, "cz_daily"));
        data.addProperty("47", setting(store, "cz_multiple"));
        return Reply.ok(data);
    }

    /**
     * A recharge order of {num} (unpaid, stat "0"): answers its id as {czjf}. Paying it is the
     * payment host's work (public/zfbpay, public/getOrderInfo: OrderApi), which answers unpaid here.
     */
    static Reply financeCz(Request req) {
        JsonObject user = req.requireUser();
        Store store = req.store();
        BigDecimal amount = checkAmount(req.required("num"), setting(store, "cz_min"),
                setting(store, "cz_max"), setting(store, "cz_multiple"));
        JsonObject recharge = new JsonObject();
        recharge.add("user_id", user.get("id"));
        recharge.addProperty("num", Money.text(amount));
        recharge.addProperty("stat", "0");
        recharge.addProperty("time", now());
        store.insert("recharges", recharge);
        JsonObject data = new JsonObject();
        data.addProperty("czjf", recharge.get("id").getAsString());
        return Reply.ok(data);
    }

    /** Transfer limits (JFZZActivity): 33 minimum, 34 maximum, 35 multiple, 36 daily maximum. */
    static Reply zzinfo(Request req) {
        req.requireUser();
        Store store = req.store();
        JsonObject data = new JsonObject();
        data.addProperty("33", setting(store, "zz_min"));
        data.addProperty("34", setting(store, "zz_max"));
        data.addProperty("35", setting(store, "zz_multiple"));
        data.addProperty("36", setting(store, "zz_daily"));
        return Reply.ok(data);
    }

    /** The member of account {username}: {name}; unknown answers 不存在该用户. No session: sign-up asks it too. */
    static Reply baodanusername(Request req) {
        JsonObject member = req.store().find("users", "username", req.required("username"));
        if (member == null) {
            throw new Reply.Fail(Reply.NO_USER, "不存在该用户");
        }
        JsonObject data = new JsonObject();
        data.add("name", member.get("name"));
        return Reply.ok(data);
    }

    /**
     * Cash transfer (JFZZActivity, "datas"): {username, num, phone, yzm}. Checks the code, the
     * receiver, the limits and the balance, then moves the cash and writes both ledgers.
     */
    static Reply financeMoney(Request req) {
        JsonObject user = req.requireUser();
        Store store = req.store();
        checkCode(req, req.required("phone"), SMS_TRANSFER);
        JsonObject receiver = store.find("users", "username", req.required("username"));
        if (receiver == null || Store.same(receiver.get("id"), user.get("id"))) {
            throw new Reply.Fail(Reply.NO_USER, "不存在该用户");
        }
        BigDecimal amount = checkAmount(req.required("num"), setting(store, "zz_min"),
                setting(store, "zz_max"), setting(store, "zz_multiple"));
        if (amount.compareTo(Money.get(user, "money")) > 0) {
            throw new Reply.Fail(Reply.FAILED, "余额不足");
        }
        bookCash(store, user, amount.negate(), "转账给" + receiver.get("name").getAsString());
        bookCash(store, receiver, amount, "收到" + user.get("name").getAsString() + "的转账");
        return Reply.ok("转账成功", null);
    }

    /**
     * My dividends summary {userId}: type (share), sum (whole total of my dividends), sf (member
     * level), fhgz (rules picture).
     */
    static Reply getFh(Request req) {
        JsonObject user = req.requireUser();
        Store store = req.store();
        BigDecimal sum = Money.ZERO;
        for (JsonObject row : store.where("dividends", "user_id", user.get("id"))) {
            sum = sum.add(Money.get(row, "moneymy"));
        }
        JsonObject share = store.find("dividend_shares", "user_id", user.get("id"));
        JsonObject data = new JsonObject();
        data.addProperty("type", share == null ? "0" : share.get("type").getAsString());
        data.addProperty("sum", sum.intValue());
        data.addProperty("sf", share == null ? "" : share.get("sf").getAsString());
        data.addProperty("fhgz", setting(store, "fhgz"));
        return Reply.ok(data);
    }

    /** My dividends, newest first, paged, in the fields of JFEntity.DataBean. */
    static Reply fenhongList(Request req) {
        JsonObject user = req.requireUser();
        return Reply.ok(ledgerItems(Paging.page(newestFirst(req.store(), "dividends", "user_id", user.get("id")), req)));
    }

    /**
     * My team's sales (FHManageActivity 团队业绩, CKMainActivity): the paid orders of everyone
     * below me by parent_id, summed, as sums and as sum.
     */
    static Reply teamSales(Request req) {
        JsonObject user = req.requireUser();
        Store store = req.store();
        List<JsonObject> team = new ArrayList<>();
        List<JsonObject> level = store.where("users", "parent_id", user.get("id"));
        while (!level.isEmpty()) {
            team.addAll(level);
            List<JsonObject> below = new ArrayList<>();
            for (JsonObject member : level) {
                below.addAll(store.where("users", "parent_id", member.get("id")));
            }
            level = below;
        }
        BigDecimal sales = Money.ZERO;
        for (JsonObject member : team) {
            for (JsonObject order : store.where("orders", "user_id", member.get("id"))) {
                if (Store.same(order.get("paid"), 1)) {
                    sales = sales.add(Money.get(order, "money"));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("sums", Money.text(sales));
        data.addProperty("sum", Money.text(sales));
        return Reply.ok(data);
    }
}
