// Stand-in for the app's backend, not the real one: the /Api/sy/... paths (shop home feed) of the
// server stand-in.
package com.zenbero.hsnew.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** /Api/sy/...: the shop home feed of PJSCSYFragment. None of them needs a session. */
final class SyApi {
    /** Goods per section of the home feed ("今日推荐", "热卖商品"). */
    static final int SECTION_SIZE = 6;

    private SyApi() {
    }

    static void register(StubServer server) {
        server.on("/Api/sy/banner_list", SyApi::bannerList);
        server.on("/Api/sy/goods_cat_lists", SyApi::goodsCatLists);
        server.on("/Api/sy/sy_banner_list", SyApi::syBannerList);
        server.on("/Api/sy/gdOrder", SyApi::gdOrder);
    }

    /** Shown ads of a position, by "sort", as {thumb, url, name}. */
    static JsonArray ads(Store store, String position) {
        List<JsonObject> ads = new ArrayList<>();
        for (JsonObject ad : store.where("ads", "position", position)) {
            if (ad.get("status").getAsInt() == 1) {
                ads.add(ad);
            }
        }
        ads.sort(Comparator.comparingInt(ad -> ad.get("sort").getAsInt()));
        JsonArray data = new JsonArray();
        for (JsonObject ad : ads) {
            JsonObject item = new JsonObject();
            item.add("thumb", ad.get("thumb"));
            item.add("url", ad.get("url"));
            item.add("name", ad.get("name"));
            data.add(item);
        }
        return data;
    }

    /** Banner pictures (ads of position "banner") and the notice ticker (titles of notice articles, newest first). */
    static Reply bannerList(Request req) {
        List<JsonObject> notices = new ArrayList<>(req.store().where("articles", "type", "notice"));
        notices.sort(Comparator.comparing((JsonObject a) -> a.get("create_time").getAsString()).reversed());
        JsonArray actlist = new JsonArray();
        for (JsonObject notice : notices) {
            JsonObject item = new JsonObject();
            item.add("info", notice.get("title"));
            actlist.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("piclist", ads(req.store(), "banner"));
        data.add("actlist", actlist);
        return Reply.ok(data);
    }

    /** Top categories (spfl), newest goods (jrtj) and best sellers (rmtj), goods on sale only. */
    static Reply goodsCatLists(Request req) {
        List<JsonObject> tops = new ArrayList<>(req.store().where("categories", "pid", 0));
        tops.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
        JsonArray spfl = new JsonArray();
        for (JsonObject category : tops) {
            JsonObject item = new JsonObject();
            item.add("id", category.get("id"));
            item.add("img", category.get("thumb"));
            item.add("title", category.get("name"));
            spfl.add(item);
        }
        List<JsonObject> onSale = req.store().where("goods", "status", 1);
        List<JsonObject> newest = new ArrayList<>(onSale);
        newest.sort(Comparator.comparingLong((JsonObject g) -> g.get("id").getAsLong()).reversed());
        List<JsonObject> hot = new ArrayList<>(onSale);
        hot.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        JsonObject data = new JsonObject();
        data.add("spfl", spfl);
        data.add("jrtj", goodsList(newest));
        data.add("rmtj", goodsList(hot));
        return Reply.ok(data);
    }

    /** The first SECTION_SIZE goods in the fields of the app's goods list item, as the detail page reads them. */
    static JsonArray goodsList(List<JsonObject> goods) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goods.subList(0, Math.min(SECTION_SIZE, goods.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", g.get("id").getAsString());
            item.addProperty("catid", g.get("cat_id").getAsString());
            item.add("title", g.get("name"));
            item.add("img", g.get("thumb"));
            item.add("money", g.get("price"));
            item.addProperty("num", g.get("stock").getAsString());
            item.addProperty("pfnum", g.has("pfnum") ? g.get("pfnum").getAsString() : "0");
            item.add("content", g.get("content"));
            JsonArray imglist = new JsonArray();
            for (JsonElement img : g.has("imgs") ? g.getAsJsonArray("imgs") : new JsonArray()) {
                JsonObject banner = new JsonObject();
                banner.add("img_url", img);
                imglist.add(banner);
            }
            item.add("imglist", imglist);
            item.add("conts", g.has("conts") ? g.get("conts") : new JsonArray());
            list.add(item);
        }
        return list;
    }

    /** The three cards under the banner (ads of position "card"). */
    static Reply syBannerList(Request req) {
        return Reply.ok(ads(req.store(), "card"));
    }

    /**
     * Recent purchases for the ticker: "<buyer> 购买了 <goods>" per order, newest first, at most 10.
     * Orders name their buyer (user_id) and goods (goods_id).
     */
    static Reply gdOrder(Request req) {
        List<JsonObject> orders = new ArrayList<>(req.store().table("orders"));
        orders.sort(Comparator.comparingLong((JsonObject o) -> o.get("id").getAsLong()).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject order : orders.subList(0, Math.min(10, orders.size()))) {
            JsonObject buyer = req.store().find("users", "id", order.get("user_id"));
            JsonObject goods = req.store().find("goods", "id", order.get("goods_id"));
            if (buyer == null || goods == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("msg", buyer.get("name").getAsString() + " 购买了 " + goods.get("name").getAsString());
            data.add(item);
        }
        return Reply.ok(data);
    }
}
