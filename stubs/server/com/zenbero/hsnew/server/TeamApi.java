// Stand-in for the app's backend, not the real one: the paths of team, referral and the warehouse partner.
package com.zenbero.hsnew.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Paths of team, referral and the warehouse partner (CK) tools.
 * The team is the users' referral links: "parent_id" names the referrer. A user's referral code is
 * "user_code" (100000 + n); the code the app hands out is n (CKMainActivity subtracts 100000), and
 * the registration QR code carries it as uid. "grade" is the star level 0..9. Upgrade applications
 * are the table "ck_upgrades" {user_id applicant, reviewer_id, grade wanted, stat "0" pending /
 * "1" passed / "2" rejected, reason, ispj}; the reviewer of an application for grade g is the
 * applicant's g-th upline, or the top one when the line is shorter. CK goods are goods with ck 1;
 * the goods a CK sells is its user's "ck_gid".
 */
final class TeamApi {
    /** Levels of a team the screens count (一度..九度, 一星..九星). */
    static final int LEVELS = 9;
    /** The address the registration QR code opens (SimpleCaptureActivity accepts only this one). */
    static final String REG_URL = "http://app.example/home/login/reg_user?uid=";

    private TeamApi() {
    }

    static void register(StubServer server) {
        server.on("/Api/team/getUrl", TeamApi::getUrl);
        server.on("/Api/team/tj_list", TeamApi::tjList);
        server.on("/Api/Team/getSum", TeamApi::getSum);
        server.on("/Api/team/check_username", TeamApi::checkUsername);
        server.on("/Api/cke/ck_user_list", TeamApi::ckUserList);
        server.on("/Api/cke/tuandui", TeamApi::ckeTuandui);
        server.on("/Api/cke/treeCount", TeamApi::treeCount);
        server.on("/Api/ck/ckInfo", TeamApi::ckInfo);
        server.on("/Api/cke/ckgg", TeamApi::ckgg);
        server.on("/Api/cke/ckBanner", TeamApi::ckBanner);
        server.on("/Api/cke/is_sj", TeamApi::isSjCanApply);
        server.on("/Api/cke/isSj", TeamApi::isSjPending);
        server.on("/Api/cke/is_sh", TeamApi::isSh);
        server.on("/Api/cke/tjsq", TeamApi::tjsq);
        server.on("/Api/cke/mysh", TeamApi::mysh);
        server.on("/Api/cke/cxtj", TeamApi::cxtj);
        server.on("/Api/cke/getUsers", TeamApi::getUsers);
        server.on("/Api/cke/shList", TeamApi::shList);
        server.on("/Api/cke/lsjl", TeamApi::lsjl);
        server.on("/Api/cke/pass", TeamApi::pass);
        server.on("/Api/cke/nopass", TeamApi::nopass);
        server.on("/Api/ck/ck_list", TeamApi::ckList);
        server.on("/Api/Ck/ck_goods", TeamApi::ckGoods);
        server.on("/Api/ck/user_goods", TeamApi::userGoods);
    }

    // ---- the team ----

    /** The user a request names under key (an id), answering 不存在该用户 when there is none. */
    static JsonObject named(Request req, String key) {
        JsonObject user = req.store().find("users", "id", req.required(key));
        if (user == null) {
            throw new Reply.Fail(Reply.NO_USER, "不存在该用户");
        }
        return user;
    }

    static List<JsonObject> direct(Store store, JsonObject user) {
        return store.where("users", "parent_id", user.get("id"));
    }

    /** The team by level: levels.get(0) = direct referrals, then theirs, down to LEVELS. */
    static List<List<JsonObject>> levels(Store store, JsonObject user) {
        List<List<JsonObject>> levels = new ArrayList<>();
        List<JsonObject> current = direct(store, user);
        while (!current.isEmpty() && levels.size() < LEVELS) {
            levels.add(current);
            List<JsonObject> next = new ArrayList<>();
            for (JsonObject member : current) {
                next.addAll(direct(store, member));
            }
            current = next;
        }
        return levels;
    }

    static List<JsonObject> team(Store store, JsonObject user) {
        List<JsonObject> all = new ArrayList<>();
        for (List<JsonObject> level : levels(store, user)) {
            all.addAll(level);
        }
        return all;
    }

    static int grade(JsonObject user) {
        return user.get("grade").getAsInt();
    }

    /** A member card: the fields of MyCKGroupEntity, SJXXItemEntity and the userinfo of upgrade records. */
    static JsonObject card(Store store, JsonObject user) {
        JsonObject item = new JsonObject();
        item.addProperty("id", user.get("id").getAsString());
        item.add("username", user.get("username"));
        item.add("name", user.get("name"));
        item.add("phone", user.get("phone"));
        item.add("user_code", user.get("user_code"));
        item.add("weixin", user.get("weixin"));
        item.add("sphone", user.get("headimg"));
        item.addProperty("grade", user.get("grade").getAsString());
        item.addProperty("fxrs", String.valueOf(direct(store, user).size()));
        item.addProperty("tdzs", String.valueOf(team(store, user).size()));
        return item;
    }

    /** The registration QR code's address: REG_URL + my code (user_code - 100000). */
    static Reply getUrl(Request req) {
        JsonObject user = req.requireUser();
        long code = Long.parseLong(user.get("user_code").getAsString()) - 100000;
        JsonObject data = new JsonObject();
        data.addProperty("url", REG_URL + code);
        return Reply.ok(data);
    }

    /**
     * My team (every level), newest first, filtered by type (username, name, tjUsername = the
     * referrer's username, idCard, phone) containing keywords, paged.
     */
    static Reply tjList(Request req) {
        JsonObject me = req.requireUser();
        String type = req.str("type", "");
        String keywords = req.str("keywords", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject member : team(req.store(), me)) {
            if (keywords.isEmpty() || text(req.store(), member, type).contains(keywords)) {
                found.add(member);
            }
        }
        found.sort(Comparator.comparing((JsonObject u) -> u.get("regtime").getAsString()).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject member : Paging.page(found, req)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", member.get("id").getAsString());
            item.add("username", member.get("username"));
            item.add("name", member.get("name"));
            item.add("phone", member.get("phone"));
            item.addProperty("fxnum", String.valueOf(direct(req.store(), member).size()));
            item.addProperty("all", team(req.store(), member).size());
            item.add("regtime", member.get("regtime"));
            item.add("stat", member.get("stat"));
            item.addProperty("isfanli", "0");
            data.add(item);
        }
        return Reply.ok(data);
    }

    private static String text(Store store, JsonObject member, String type) {
        String key;
        switch (type) {
            case "name":
                key = "name";
                break;
            case "tjUsername":
                JsonObject referrer = store.find("users", "id", member.get("parent_id"));
                return referrer == null ? "" : referrer.get("username").getAsString();
            case "idCard":
                key = "idcard";
                break;
            case "phone":
                key = "phone";
                break;
            default:
                key = "username";
        }
        JsonElement value = member.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Team summary: num = team total, ztrs = direct referrals. */
    static Reply getSum(Request req) {
        JsonObject me = req.requireUser();
        JsonObject data = new JsonObject();
        data.addProperty("num", String.valueOf(team(req.store(), me).size()));
        data.addProperty("ztrs", String.valueOf(direct(req.store(), me).size()));
        return Reply.ok(data);
    }

    /**
     * A referrer as typed or scanned: a username, or a referral code n (user_code 100000 + n).
     * Answers the referrer's name.
     */
    static Reply checkUsername(Request req) {
        String username = req.required("username");
        JsonObject user = req.store().find("users", "username", username);
        if (user == null && username.matches("\\d{1,9}")) {
            user = req.store().find("users", "user_code", String.valueOf(100000 + Long.parseLong(username)));
        }
        if (user == null) {
            throw new Reply.Fail(Reply.NO_USER, "不存在该用户");
        }
        JsonObject data = new JsonObject();
        data.add("name", user.get("name"));
        return Reply.ok(data);
    }

    /** A member's direct referrals, as cards, paged. */
    static Reply ckUserList(Request req) {
        req.requireUser();
        JsonObject user = named(req, "userId");
        JsonArray data = new JsonArray();
        for (JsonObject member : Paging.page(direct(req.store(), user), req)) {
            data.add(card(req.store(), member));
        }
        return Reply.ok(data);
    }

    /** num = direct referrals, all = team total, info = the team's count per star level 1..9. */
    static Reply ckeTuandui(Request req) {
        req.requireUser();
        JsonObject user = named(req, "userId");
        List<JsonObject> team = team(req.store(), user);
        JsonObject info = new JsonObject();
        for (int star = 1; star <= LEVELS; star++) {
            int count = 0;
            for (JsonObject member : team) {
                if (grade(member) == star) {
                    count++;
                }
            }
            info.addProperty(String.valueOf(star), count);
        }
        JsonObject data = new JsonObject();
        data.addProperty("num", String.valueOf(direct(req.store(), user).size()));
        data.addProperty("all", String.valueOf(team.size()));
        data.add("info", info);
        return Reply.ok(data);
    }

    /** The team's count per degree (一度 = direct referrals .. 九度). */
    static Reply treeCount(Request req) {
        req.requireUser();
        JsonObject user = named(req, "id");
        List<List<JsonObject>> levels = levels(req.store(), user);
        JsonObject data = new JsonObject();
        for (int level = 1; level <= LEVELS; level++) {
            data.addProperty(String.valueOf(level), level <= levels.size() ? levels.get(level - 1).size() : 0);
        }
        return Reply.ok(data);
    }

    // ---- CK home ----

    /** The CK page picture of a type (1 = 关于仓库). */
    static Reply ckInfo(Request req) {
        req.requireUser();
        JsonObject page = req.store().find("ck_pages", "type", req.required("type"));
        JsonObject data = new JsonObject();
        data.add("img", page == null ? null : page.get("img"));
        return Reply.ok(data);
    }

    /** CK notices: titles of the ck_notice articles, newest first. */
    static Reply ckgg(Request req) {
        req.requireUser();
        List<JsonObject> notices = new ArrayList<>(req.store().where("articles", "type", "ck_notice"));
        notices.sort(Comparator.comparing((JsonObject a) -> a.get("create_time").getAsString()).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject notice : notices) {
            JsonObject item = new JsonObject();
            item.add("info", notice.get("title"));
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** CK banner: the shown ads of position ck_banner. */
    static Reply ckBanner(Request req) {
        req.requireUser();
        return Reply.ok(SyApi.ads(req.store(), "ck_banner"));
    }

    static JsonObject pending(Store store, JsonObject user) {
        for (JsonObject row : store.where("ck_upgrades", "user_id", user.get("id"))) {
            if ("0".equals(row.get("stat").getAsString())) {
                return row;
            }
        }
        return null;
    }

    static Reply is(int is) {
        JsonObject data = new JsonObject();
        data.addProperty("is", is);
        return Reply.ok(data);
    }

    /** CK home's "apply upgrade" dot: 1 when I may apply (below 九星, nothing pending). */
    static Reply isSjCanApply(Request req) {
        req.requireUser();
        JsonObject user = named(req, "id");
        return is(grade(user) < LEVELS && pending(req.store(), user) == null ? 1 : 0);
    }

    /** WYSJ's submit state: 1 when an application of mine is pending (wait), 0 when I may submit. */
    static Reply isSjPending(Request req) {
        req.requireUser();
        return is(pending(req.store(), named(req, "id")) == null ? 0 : 1);
    }

    /** CK home's "review upgrade" dot: 1 when applications wait for my review. */
    static Reply isSh(Request req) {
        req.requireUser();
        JsonObject user = named(req, "id");
        for (JsonObject row : req.store().where("ck_upgrades", "reviewer_id", user.get("id"))) {
            if ("0".equals(row.get("stat").getAsString())) {
                return is(1);
            }
        }
        return is(0);
    }

    // ---- upgrade applications ----

    /** The reviewer of an application for the grade: the grade-th upline, or the top one. */
    static JsonObject reviewer(Store store, JsonObject user, int grade) {
        JsonObject reviewer = null;
        JsonObject current = user;
        for (int i = 0; i < grade; i++) {
            JsonObject up = store.find("users", "id", current.get("parent_id"));
            if (up == null) {
                break;
            }
            reviewer = up;
            current = up;
        }
        return reviewer;
    }

    /** Apply for the next grade: one pending application at a time, none above 九星, none without an upline. */
    static Reply tjsq(Request req) {
        req.requireUser();
        JsonObject user = named(req, "id");
        if (pending(req.store(), user) != null) {
            throw new Reply.Fail(Reply.FAILED, "已提交申请，请等待审核");
        }
        int grade = grade(user) + 1;
        JsonObject reviewer = reviewer(req.store(), user, grade);
        if (grade > LEVELS || reviewer == null) {
            throw new Reply.Fail(Reply.FAILED, "暂无可申请的等级");
        }
        JsonObject row = new JsonObject();
        row.add("user_id", user.get("id"));
        row.add("reviewer_id", reviewer.get("id"));
        row.addProperty("grade", grade);
        row.addProperty("stat", "0");
        row.addProperty("reason", "");
        row.addProperty("ispj", "0");
        row.addProperty("add_time", String.format(Locale.ROOT, "%tF %<tT", new java.util.Date()));
        req.store().insert("ck_upgrades", row);
        return is(1);
    }

    /** Upgrade records, newest first, paged, each with the other side's card as userinfo. */
    static JsonArray records(Request req, List<JsonObject> rows, String otherKey) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((JsonObject r) -> r.get("id").getAsLong()).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject row : Paging.page(sorted, req)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", row.get("id").getAsString());
            item.add("stat", row.get("stat"));
            item.addProperty("grade", row.get("grade").getAsString());
            item.add("ispj", row.get("ispj"));
            item.add("reason", row.get("reason"));
            item.add("userinfo", card(req.store(), req.store().find("users", "id", row.get(otherKey))));
            data.add(item);
        }
        return data;
    }

    /** My applications, with their reviewers. */
    static Reply mysh(Request req) {
        req.requireUser();
        JsonObject user = named(req, "id");
        return Reply.ok(records(req, req.store().where("ck_upgrades", "user_id", user.get("id")), "reviewer_id"));
    }

    static JsonObject record(Request req) {
        JsonObject row = req.store().find("ck_upgrades", "id", req.required("id"));
        if (row == null) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        return row;
    }

    /** Re-submit one of my rejected applications. */
    static Reply cxtj(Request req) {
        JsonObject me = req.requireUser();
        JsonObject row = record(req);
        if (!Store.same(row.get("user_id"), me.get("id")) || !"2".equals(row.get("stat").getAsString())) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        row.addProperty("stat", "0");
        row.addProperty("reason", "");
        return is(1);
    }

    /** Who reviews my next upgrade. */
    static Reply getUsers(Request req) {
        req.requireUser();
        JsonObject user = named(req, "id");
        JsonArray data = new JsonArray();
        JsonObject reviewer = reviewer(req.store(), user, grade(user) + 1);
        if (reviewer != null && req.integer("page", 1) == 1) {
            data.add(card(req.store(), reviewer));
        }
        return Reply.ok(data);
    }

    static List<JsonObject> reviewed(Store store, JsonObject reviewer, boolean pending) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.where("ck_upgrades", "reviewer_id", reviewer.get("id"))) {
            if ("0".equals(row.get("stat").getAsString()) == pending) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Applications waiting for my review, with their applicants. */
    static Reply shList(Request req) {
        req.requireUser();
        return Reply.ok(records(req, reviewed(req.store(), named(req, "id"), true), "user_id"));
    }

    /** Applications I have reviewed. */
    static Reply lsjl(Request req) {
        req.requireUser();
        return Reply.ok(records(req, reviewed(req.store(), named(req, "id"), false), "user_id"));
    }

    /** A pending application addressed to me, or 操作失败. */
    static JsonObject mine(Request req) {
        JsonObject me = req.requireUser();
        JsonObject row = record(req);
        if (!Store.same(row.get("reviewer_id"), me.get("id")) || !"0".equals(row.get("stat").getAsString())) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        return row;
    }

    /** Agree: the applicant takes the grade. */
    static Reply pass(Request req) {
        JsonObject row = mine(req);
        row.addProperty("stat", "1");
        JsonObject applicant = req.store().find("users", "id", row.get("user_id"));
        applicant.addProperty("grade", Math.max(grade(applicant), row.get("grade").getAsInt()));
        return Reply.ok(null);
    }

    /** Reject with a reason. */
    static Reply nopass(Request req) {
        JsonObject row = mine(req);
        row.addProperty("stat", "2");
        row.addProperty("reason", req.required("reason"));
        return Reply.ok(null);
    }

    // ---- CK goods ----

    static JsonObject goodsItem(JsonObject g) {
        JsonObject item = new JsonObject();
        item.addProperty("id", g.get("id").getAsString());
        item.addProperty("gid", g.get("id").getAsString());
        item.addProperty("catid", g.get("cat_id").getAsString());
        item.add("title", g.get("name"));
        item.add("img", g.get("thumb"));
        item.add("money", g.get("price"));
        item.addProperty("num", g.get("stock").getAsString());
        item.addProperty("pfnum", g.get("sales").getAsString());
        item.add("cksr", g.get("cksr"));
        item.addProperty("stat", g.get("status").getAsString());
        item.add("content", g.get("content"));
        return item;
    }

    /** CK goods on sale whose name holds keywords, paged. */
    static Reply ckList(Request req) {
        req.requireUser();
        String keywords = req.str("keywords", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : req.store().where("goods", "ck", 1)) {
            if (g.get("status").getAsInt() == 1 && g.get("name").getAsString().contains(keywords)) {
                found.add(g);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject g : Paging.page(found, req)) {
            data.add(goodsItem(g));
        }
        return Reply.ok(data);
    }

    static JsonObject ckGood(Store store, Object gid) {
        JsonObject g = store.find("goods", "id", gid);
        return g != null && Store.same(g.get("ck"), 1) ? g : null;
    }

    /** The CK chooses the goods it sells. */
    static Reply ckGoods(Request req) {
        JsonObject me = req.requireUser();
        JsonObject user = named(req, "userId");
        JsonObject g = ckGood(req.store(), req.required("gid"));
        if (!Store.same(user.get("id"), me.get("id")) || g == null) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        user.add("ck_gid", g.get("id"));
        return Reply.ok("设置成功", null);
    }

    /** The goods a CK sells: id, img, title, money, cksr; no data when it has chosen none. */
    static Reply userGoods(Request req) {
        req.requireUser();
        JsonObject user = named(req, "userId");
        JsonObject g = user.has("ck_gid") ? ckGood(req.store(), user.get("ck_gid")) : null;
        if (g == null) {
            return Reply.ok(null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", g.get("id").getAsString());
        data.add("img", g.get("thumb"));
        data.add("title", g.get("name"));
        data.add("money", g.get("price"));
        data.add("cksr", g.get("cksr"));
        return Reply.ok(data);
    }
}
