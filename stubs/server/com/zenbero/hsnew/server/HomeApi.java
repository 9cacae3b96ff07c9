// Stand-in for the app's backend, not the real one: the paths of the home shell, settings, news and help.
package com.zenbero.hsnew.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Paths of the home shell, settings, news and help.
 * <ul>
 * <li>User/user_info: one user's profile, read by many screens (HQZJPersonInfoEntity,
 * MySharePersonEntity). Keys come from the "users" row: moneymy = money (cash), regmoney = jifen
 * (points), lovemoney = randou (fuel beans), sphone = headimg (head image path), stat = status
 * (1 active, 0 not activated or frozen), tjid = hxname of the referrer (parent_id), provincea /
 * citys / countys = names of the province / city / county ids in "cities", addresss = the three
 * names together; every other key is the row's key of the same name ("" when the row has none).</li>
 * <li>user/version_info: the newest row of "versions" (version = numeric code, version_code = shown
 * name, apk = path of a stored file, downloaded from this server).</li>
 * <li>user/set_up: the search-visibility switches is_id / is_name / is_phone (0 = findable) on the row.</li>
 * <li>article/article_cat_list, article/article_list, article/detail: "article_cats" (pid 0 = top
 * category, by sort; children by sort) and the "articles" with a cat_id.</li>
 * </ul>
 */
final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer server) {
        server.on("/Api/User/user_info", HomeApi::userInfo);
        server.on("/Api/user/version_info", HomeApi::versionInfo);
        server.on("/Api/user/set_up", HomeApi::setUp);
        server.on("/Api/article/article_cat_list", HomeApi::articleCatList);
        server.on("/Api/article/article_list", HomeApi::articleList);
        server.on("/Api/article/detail", HomeApi::articleDetail);
    }

    /** Keys of user_info copied from the users row under the same name. */
    private static final String[] SAME_KEYS = {"username", "name", "phone", "sex", "regtime", "sname", "grade",
            "isuser", "isyz", "issj", "user_code", "idcard", "weixin", "payee_account", "payee_real_name", "jyk",
            "province", "city", "county", "address"};

    /**
     * The profile of the user named by "hxname" (the session's own user when it sends none).
     * Needs a session; an unknown hxname answers 10017 不存在该用户.
     */
    static Reply userInfo(Request req) {
        JsonObject me = req.requireUser();
        String hxname = req.str("hxname");
        JsonObject user = hxname == null || hxname.isEmpty() ? me : req.store().find("users", "hxname", hxname);
        if (user == null) {
            return Reply.status(Reply.NO_USER, "不存在该用户");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", text(user.get("id")));
        for (String key : SAME_KEYS) {
            data.addProperty(key, text(user.get(key)));
        }
        data.addProperty("stat", text(user.get("status")));
        data.addProperty("sphone", text(user.get("headimg")));
        data.addProperty("moneymy", Money.text(Money.get(user, "money")));
        data.addProperty("regmoney", Money.text(Money.get(user, "jifen")));
        data.addProperty("lovemoney", Money.text(Money.get(user, "randou")));
        JsonObject parent = req.store().find("users", "id", user.get("parent_id"));
        data.addProperty("tjid", parent == null ? "" : text(parent.get("hxname")));
        data.addProperty("provincea", cityName(req.store(), user.get("province")));
        data.addProperty("citys", cityName(req.store(), user.get("city")));
        data.addProperty("countys", cityName(req.store(), user.get("county")));
        data.addProperty("addresss", data.get("provincea").getAsString() + data.get("citys").getAsString()
                + data.get("countys").getAsString());
        return Reply.ok(data);
    }

    private static String text(JsonElement value) {
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String cityName(Store store, JsonElement id) {
        JsonObject city = id == null || id.isJsonNull() ? null : store.find("cities", "id", id);
        return city == null ? "" : city.get("name").getAsString();
    }

    /**
     * The newest release (highest "version") with the full address of its apk on this server.
     * No session needed: the home screen checks before log-in too.
     */
    static Reply versionInfo(Request req) {
        JsonObject newest = null;
        for (JsonObject row : req.store().table("versions")) {
            if (newest == null || row.get("version").getAsInt() > newest.get("version").getAsInt()) {
                newest = row;
            }
        }
        if (newest == null) {
            return Reply.status(Reply.FAILED, "操作失败");
        }
        Store.StoredFile apk = req.store().file(newest.get("apk").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("version", newest.get("version").getAsString());
        data.addProperty("version_code", newest.get("version_code").getAsString());
        data.addProperty("apk_url", apk == null ? "" : apk.url(req.server().origin()));
        return Reply.ok(data);
    }

    /** Search-visibility switches of the session's user ("id" = its hxname): each 0 or 1. */
    static Reply setUp(Request req) {
        JsonObject user = req.requireUser();
        if (!user.get("hxname").getAsString().equals(req.required("id"))) {
            return Reply.status(Reply.FAILED, "操作失败");
        }
        for (String key : new String[] {"is_id", "is_name", "is_phone"}) {
            int value = req.integer(key, -1);
            if (value != 0 && value != 1) {
                return Reply.status(Reply.PARAM_ERROR, "参数解析错误");
            }
            user.addProperty(key, value);
        }
        return Reply.ok(null);
    }

    private static List<JsonObject> categories(Store store, Object pid) {
        List<JsonObject> list = new ArrayList<>(store.where("article_cats", "pid", pid));
        list.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
        return list;
    }

    /** Articles of a category, newest first. */
    private static List<JsonObject> articles(Store store, Object catId) {
        List<JsonObject> list = new ArrayList<>(store.where("articles", "cat_id", catId));
        list.sort(Comparator.comparing((JsonObject a) -> a.get("create_time").getAsString()).reversed());
        return list;
    }

    /** {title, image, time, url} of an article; url is the page of article/detail. */
    private static JsonObject item(JsonObject article) {
        JsonObject item = new JsonObject();
        item.add("title", article.get("title"));
        item.addProperty("image", text(article.get("thumb")));
        item.add("time", article.get("create_time"));
        item.addProperty("url", "Api/article/detail?id=" + article.get("id").getAsString());
        return item;
    }

    /** Top categories (paged), each with its child categories and their articles. Needs a session. */
    static Reply articleCatList(Request req) {
        req.requireUser();
        JsonArray data = new JsonArray();
        for (JsonObject top : Paging.page(categories(req.store(), 0), req)) {
            JsonArray child = new JsonArray();
            for (JsonObject sub : categories(req.store(), top.get("id"))) {
                JsonArray list = new JsonArray();
                for (JsonObject article : articles(req.store(), sub.get("id"))) {
                    list.add(item(article));
                }
                JsonObject c = new JsonObject();
                c.add("remarks", sub.get("name"));
                c.add("list", list);
                child.add(c);
            }
            JsonObject t = new JsonObject();
            t.add("remarks", top.get("name"));
            t.add("child", child);
            data.add(t);
        }
        return Reply.ok(data);
    }

    /**
     * The message list: articles of the first top category (news and notices), newest first,
     * paged. Needs a session.
     */
    static Reply articleList(Request req) {
        req.requireUser();
        List<JsonObject> tops = categories(req.store(), 0);
        List<JsonObject> all = new ArrayList<>();
        if (!tops.isEmpty()) {
            for (JsonObject sub : categories(req.store(), tops.get(0).get("id"))) {
                all.addAll(articles(req.store(), sub.get("id")));
            }
        }
        all.sort(Comparator.comparing((JsonObject a) -> a.get("create_time").getAsString()).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject article : Paging.page(all, req)) {
            data.add(item(article));
        }
        return Reply.ok(data);
    }

    /** The page WebActivity shows for an article: its title, time and text as HTML. */
    static Reply articleDetail(Request req) {
        JsonObject article = req.store().find("articles", "id", req.required("id"));
        if (article == null || !article.has("cat_id")) {
            return Reply.httpError(404, "no such article");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(article.get("title"))
                + "</title></head><body><h3>" + escape(article.get("title")) + "</h3><p>"
                + escape(article.get("create_time")) + "</p><div>" + escape(article.get("content"))
                + "</div></body></html>";
        return Reply.raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(JsonElement value) {
        return text(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
