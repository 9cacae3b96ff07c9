// Stand-in for the app's backend, not the real one: the paths of reviews, posts, comments and the prize wheel.
package com.zenbero.hsnew.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Paths of reviews, posts, comments and the prize wheel.
 * Tables: goods_reviews (a goods review, which the app also treats as a post: "t_id" of the trend/
 * paths is a review id), review_likes, review_comments, merchant_comments (evaluations of a
 * merchant/partner user), prize_cats, prizes, prize_records, rule_images. Records keep the user's
 * store id (user_id); replies name users by hxname, as the app compares them with its "hxid".
 */
final class SocialApi {
    /** Draws a user may make per day. */
    static final int DRAWS_PER_DAY = 3;

    private static final Random RANDOM = new Random();

    private SocialApi() {
    }

    static void register(StubServer server) {
        server.on("/Api/goods/comment_list", SocialApi::commentList);
        server.on("/Api/goods/del_comment", SocialApi::delReview);
        server.on("/Api/goods/add_comment", SocialApi::addReview);
        server.on("/Api/trend/zan_list", SocialApi::zanList);
        server.on("/Api/trend/zan", SocialApi::zan);
        server.on("/Api/trend/qxzan", SocialApi::qxzan);
        server.on("/Api/trend/comment", SocialApi::comment);
        server.on("/Api/trend/del_comment", SocialApi::delComment);
        server.on("/Api/trend/del_trend", SocialApi::delTrend);
        server.on("/Api/trend/index_trend_list", SocialApi::indexTrendList);
        server.on("/Api/cke/add_comment", SocialApi::addMerchantComment);
        server.on("/Api/cke/comment_list", SocialApi::merchantCommentList);
        server.on("/Api/public/getCjgz", SocialApi::rulesImage);
        server.on("/Api/choujiang/cj_cat_list", SocialApi::prizeCats);
        server.on("/Api/choujiang/choujiang", SocialApi::draw);
        server.on("/Api/choujiang/zj_list", SocialApi::prizeRecords);
        server.on("/Api/choujiang/user_zj_list", SocialApi::prizeRecords);
    }

    // ---- goods reviews (FriendsDynamicsActivity, SendDyActivity) ----

    /**
     * Reviews of goods "gid", newest first, paged. Each with its author, likes (zan: count, zanid:
     * the session user's like id or 0) and comments. The session is optional here.
     */
    static Reply commentList(Request req) {
        String gid = req.required("gid");
        JsonObject me = req.user();
        List<JsonObject> reviews = newestFirst(req.store().where("goods_reviews", "gid", gid));
        JsonArray data = new JsonArray();
        for (JsonObject review : Paging.page(reviews, req)) {
            JsonObject author = req.store().find("users", "id", review.get("user_id"));
            List<JsonObject> likes = req.store().where("review_likes", "t_id", review.get("id"));
            JsonObject myLike = me == null ? null : mine(likes, me);
            JsonObject item = new JsonObject();
            item.addProperty("id", review.get("id").getAsString());
            item.addProperty("userid", author.get("hxname").getAsString());
            item.add("name", author.get("name"));
            item.add("headimg", author.get("headimg"));
            item.add("cont", review.get("cont"));
            item.add("imgs", review.get("imgs"));
            item.add("address", review.get("address"));
            item.add("add_time", review.get("add_time"));
            item.add("huifu", review.get("huifu"));
            item.addProperty("zan", String.valueOf(likes.size()));
            item.addProperty("zanid", myLike == null ? 0 : myLike.get("id").getAsInt());
            item.addProperty("gz", 0);
            item.addProperty("stat", "0");
            JsonArray comments = new JsonArray();
            for (JsonObject comment : req.store().where("review_comments", "t_id", review.get("id"))) {
                JsonObject c = new JsonObject();
                c.addProperty("id", comment.get("id").getAsString());
                c.add("username", comment.get("username"));
                c.add("cont", comment.get("cont"));
                c.add("type", comment.get("type"));
                c.add("toid", comment.get("toid"));
                c.add("toname", comment.get("toname"));
                comments.add(c);
            }
            item.add("comment", comments);
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** Deletes the session user's own review "id" with its likes and comments. */
    static Reply delReview(Request req) {
        JsonObject me = req.requireUser();
        JsonObject review = ownReview(req, me, req.required("id"));
        removeReview(req.store(), review);
        return Reply.ok("删除成功", null);
    }

    /**
     * A review of goods "gid" by the session user: "cont" (required), "thumbs" (uploaded paths,
     * comma separated) and "id", the user's received order goods (order_goods stat "2") it
     * reviews, which is then done (stat "3").
     */
    static Reply addReview(Request req) {
        JsonObject me = req.requireUser();
        String gid = req.required("gid");
        String cont = req.required("cont");
        if (req.store().find("goods", "id", gid) == null) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        JsonObject line = req.store().find("order_goods", "id", req.required("id"));
        if (line == null || !Store.same(line.get("user_id"), me.get("id")) || !Store.same(line.get("gid"), gid)
                || !"2".equals(line.get("stat").getAsString())) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        JsonArray imgs = new JsonArray();
        for (String path : req.str("thumbs", "").split(",")) {
            if (!path.trim().isEmpty()) {
                imgs.add(path.trim());
            }
        }
        JsonObject review = new JsonObject();
        review.addProperty("gid", Integer.parseInt(gid));
        review.add("order_goods_id", line.get("id"));
        review.add("user_id", me.get("id"));
        review.addProperty("cont", cont);
        review.add("imgs", imgs);
        review.addProperty("address", "");
        review.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        review.addProperty("huifu", "");
        req.store().insert("goods_reviews", review);
        line.addProperty("stat", "3");
        return Reply.ok("发表成功", null);
    }

    // ---- a review as a post: likes and comments (FriendDyDetailTwoActivity) ----

    /** The likers' head images and the comments of review "id", oldest comment first. */
    static Reply zanList(Request req) {
        JsonObject review = review(req, req.required("id"));
        JsonArray zan = new JsonArray();
        for (JsonObject like : req.store().where("review_likes", "t_id", review.get("id"))) {
            JsonObject liker = req.store().find("users", "id", like.get("user_id"));
            JsonObject item = new JsonObject();
            item.add("headimg", liker.get("headimg"));
            zan.add(item);
        }
        JsonArray comment = new JsonArray();
        for (JsonObject row : req.store().where("review_comments", "t_id", review.get("id"))) {
            JsonObject author = req.store().find("users", "id", row.get("user_id"));
            JsonObject item = new JsonObject();
            item.addProperty("id", row.get("id").getAsString());
            item.addProperty("userid", author.get("hxname").getAsString());
            item.add("username", row.get("username"));
            item.add("headimg", author.get("headimg"));
            item.add("cont", row.get("cont"));
            item.add("type", row.get("type"));
            item.add("toid", row.get("toid"));
            item.add("toname", row.get("toname"));
            item.add("add_time", row.get("add_time"));
            comment.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("zan", zan);
        data.add("comment", comment);
        return Reply.ok(data);
    }

    /** The session user likes review "t_id" (once). */
    static Reply zan(Request req) {
        JsonObject me = req.requireUser();
        JsonObject review = review(req, req.required("t_id"));
        if (mine(req.store().where("review_likes", "t_id", review.get("id")), me) != null) {
            throw new Reply.Fail(Reply.FAILED, "已点赞");
        }
        JsonObject like = new JsonObject();
        like.add("t_id", review.get("id"));
        like.add("user_id", me.get("id"));
        req.store().insert("review_likes", like);
        JsonObject data = new JsonObject();
        data.addProperty("id", like.get("id").getAsString());
        return Reply.ok("点赞成功", data);
    }

    /** The session user takes back their like "id" of review "t_id". */
    static Reply qxzan(Request req) {
        JsonObject me = req.requireUser();
        JsonObject review = review(req, req.required("t_id"));
        JsonObject like = mine(req.store().where("review_likes", "t_id", review.get("id")), me);
        if (like == null || !like.get("id").getAsString().equals(req.str("id"))) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        req.store().remove("review_likes", like);
        JsonObject data = new JsonObject();
        data.addProperty("id", like.get("id").getAsString());
        return Reply.ok("已取消", data);
    }

    /**
     * A comment (type 0) or a reply to "toid"/"toname" (type 1) on review "t_id" by the session
     * user, shown under "username".
     */
    static Reply comment(Request req) {
        JsonObject me = req.requireUser();
        JsonObject review = review(req, req.required("t_id"));
        JsonObject row = new JsonObject();
        row.add("t_id", review.get("id"));
        row.add("user_id", me.get("id"));
        row.addProperty("username", req.str("username", me.get("name").getAsString()));
        row.addProperty("cont", req.required("cont"));
        row.addProperty("type", req.str("type", "0"));
        row.addProperty("toid", req.str("toid", ""));
        row.addProperty("toname", req.str("toname", ""));
        row.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        req.store().insert("review_comments", row);
        JsonObject data = new JsonObject();
        data.addProperty("id", row.get("id").getAsString());
        return Reply.ok("评论成功", data);
    }

    /** Deletes the session user's own comment "id". */
    static Reply delComment(Request req) {
        JsonObject me = req.requireUser();
        JsonObject row = req.store().find("review_comments", "id", req.required("id"));
        if (row == null || !Store.same(row.get("user_id"), me.get("id"))) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        req.store().remove("review_comments", row);
        return Reply.ok("删除成功", null);
    }

    /** Deletes the session user's own post (review) "id". */
    static Reply delTrend(Request req) {
        JsonObject me = req.requireUser();
        removeReview(req.store(), ownReview(req, me, req.required("id")));
        return Reply.ok("删除成功", null);
    }

    /** The pictures of the posts (reviews) of user "hxname", newest post first (the 我的 tab's strip). */
    static Reply indexTrendList(Request req) {
        req.requireUser();
        JsonObject user = req.store().find("users", "hxname", req.required("hxname"));
        if (user == null) {
            throw new Reply.Fail(Reply.NO_USER, "不存在该用户");
        }
        List<JsonObject> posts = new ArrayList<>(req.store().where("goods_reviews", "user_id", user.get("id")));
        posts.sort(Comparator.comparingLong((JsonObject r) -> r.get("id").getAsLong()).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject post : posts) {
            data.addAll(post.getAsJsonArray("imgs"));
        }
        return Reply.ok(data);
    }

    private static JsonObject review(Request req, String id) {
        JsonObject review = req.store().find("goods_reviews", "id", id);
        if (review == null) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        return review;
    }

    private static JsonObject ownReview(Request req, JsonObject me, String id) {
        JsonObject review = review(req, id);
        if (!Store.same(review.get("user_id"), me.get("id"))) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        return review;
    }

    private static void removeReview(Store store, JsonObject review) {
        for (JsonObject like : store.where("review_likes", "t_id", review.get("id"))) {
            store.remove("review_likes", like);
        }
        for (JsonObject comment : store.where("review_comments", "t_id", review.get("id"))) {
            store.remove("review_comments", comment);
        }
        store.remove("goods_reviews", review);
    }

    private static JsonObject mine(List<JsonObject> rows, JsonObject me) {
        for (JsonObject row : rows) {
            if (Store.same(row.get("user_id"), me.get("id"))) {
                return row;
            }
        }
        return null;
    }

    // ---- evaluations of a merchant/partner (EvaluateActivity, UserCommentListActivity) ----

    /**
     * The session user evaluates user "netId" for the upgrade record "cid" (ck_upgrades) between
     * the two of them: "cont" required, "img" an uploaded path or empty. A record is evaluated
     * once (its "ispj" turns "1").
     */
    static Reply addMerchantComment(Request req) {
        JsonObject me = req.requireUser();
        String cont = req.required("cont");
        JsonObject target = req.store().find("users", "id", req.required("netId"));
        JsonObject record = req.store().find("ck_upgrades", "id", req.required("cid"));
        if (target == null) {
            throw new Reply.Fail(Reply.NO_USER, "不存在该用户");
        }
        boolean parties = record != null
                && (Store.same(record.get("user_id"), me.get("id")) && Store.same(record.get("reviewer_id"), target.get("id"))
                || Store.same(record.get("reviewer_id"), me.get("id")) && Store.same(record.get("user_id"), target.get("id")));
        if (!parties) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        if ("1".equals(record.get("ispj").getAsString())) {
            throw new Reply.Fail(Reply.FAILED, "已评价");
        }
        JsonObject row = new JsonObject();
        row.add("netid", target.get("id"));
        row.addProperty("cid", record.get("id").getAsString());
        row.add("user_id", me.get("id"));
        row.addProperty("cont", cont);
        row.addProperty("img", req.str("img", ""));
        row.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        req.store().insert("merchant_comments", row);
        record.addProperty("ispj", "1");
        return Reply.ok("评价成功", null);
    }

    /** Evaluations of user "id", newest first, paged, with each author's name and head image. */
    static Reply merchantCommentList(Request req) {
        List<JsonObject> rows = newestFirst(req.store().where("merchant_comments", "netid", req.required("id")));
        JsonArray data = new JsonArray();
        for (JsonObject row : Paging.page(rows, req)) {
            JsonObject author = req.store().find("users", "id", row.get("user_id"));
            JsonObject item = new JsonObject();
            item.addProperty("userid", author.get("hxname").getAsString());
            item.add("name", author.get("name"));
            item.add("headimg", author.get("headimg"));
            item.add("cont", row.get("cont"));
            item.add("img", row.get("img"));
            item.add("add_time", row.get("add_time"));
            data.add(item);
        }
        return Reply.ok(data);
    }

    // ---- prize wheel (ActActivity, ZJJLActivity) ----

    /** The rules image of "type" (1: the prize wheel). */
    static Reply rulesImage(Request req) {
        JsonObject rule = req.store().find("rule_images", "type", req.required("type"));
        if (rule == null) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        JsonObject data = new JsonObject();
        data.add("img", rule.get("img"));
        return Reply.ok(data);
    }

    /** The wheel's prize categories {id, title}, by "sort". */
    static Reply prizeCats(Request req) {
        List<JsonObject> cats = new ArrayList<>(req.store().table("prize_cats"));
        cats.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
        JsonArray data = new JsonArray();
        for (JsonObject cat : cats) {
            JsonObject item = new JsonObject();
            item.addProperty("id", cat.get("id").getAsString());
            item.add("title", cat.get("title"));
            data.add(item);
        }
        return Reply.ok(data);
    }

    /**
     * A draw for the session user in category "catid" (where the wheel stopped): at most
     * DRAWS_PER_DAY a day. The server picks one of the category's prizes still in stock, at
     * random by "weight", takes it from the stock and records it; a category with nothing left
     * answers no data (the app shows "nothing won").
     */
    static Reply draw(Request req) {
        JsonObject me = req.requireUser();
        String catid = req.required("catid");
        if (req.store().find("prize_cats", "id", catid) == null) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int drawnToday = 0;
        for (JsonObject draw : req.store().where("prize_draws", "user_id", me.get("id"))) {
            if (draw.get("add_time").getAsString().startsWith(today)) {
                drawnToday++;
            }
        }
        if (drawnToday >= DRAWS_PER_DAY) {
            throw new Reply.Fail(Reply.FAILED, "今日抽奖次数已用完，明天再来吧");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject drawRow = new JsonObject();
        drawRow.add("user_id", me.get("id"));
        drawRow.addProperty("catid", catid);
        drawRow.addProperty("add_time", now);
        req.store().insert("prize_draws", drawRow);

        List<JsonObject> inStock = new ArrayList<>();
        int totalWeight = 0;
        for (JsonObject prize : req.store().where("prizes", "cat_id", catid)) {
            if (prize.get("stock").getAsInt() > 0) {
                inStock.add(prize);
                totalWeight += prize.get("weight").getAsInt();
            }
        }
        if (inStock.isEmpty() || totalWeight <= 0) {
            return Reply.ok("未中奖", null);
        }
        int pick = RANDOM.nextInt(totalWeight);
        JsonObject prize = inStock.get(inStock.size() - 1);
        for (JsonObject candidate : inStock) {
            pick -= candidate.get("weight").getAsInt();
            if (pick < 0) {
                prize = candidate;
                break;
            }
        }
        prize.addProperty("stock", prize.get("stock").getAsInt() - 1);
        JsonObject record = new JsonObject();
        record.add("user_id", me.get("id"));
        record.addProperty("catid", catid);
        record.add("prize_id", prize.get("id"));
        record.add("title", prize.get("title"));
        record.add("num", prize.get("num"));
        record.addProperty("add_time", now);
        req.store().insert("prize_records", record);
        JsonObject data = new JsonObject();
        data.add("title", prize.get("title"));
        return Reply.ok("恭喜中奖", data);
    }

    /**
     * The session user's prizes {id, catid, title, num}, newest first, paged; for user_zj_list (the
     * checkout's 红包/优惠券 list) only the red packets (catid 52) and coupons (54).
     */
    static Reply prizeRecords(Request req) {
        JsonObject me = req.requireUser();
        List<JsonObject> records = newestFirst(req.store().where("prize_records", "user_id", me.get("id")));
        if (req.path.endsWith("user_zj_list")) {
            records.removeIf(r -> !r.get("catid").getAsString().matches("52|54"));
        }
        JsonArray data = new JsonArray();
        for (JsonObject record : Paging.page(records, req)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", record.get("id").getAsString());
            item.add("catid", record.get("catid"));
            item.add("title", record.get("title"));
            item.add("num", record.get("num"));
            data.add(item);
        }
        return Reply.ok(data);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((JsonObject r) -> r.get("id").getAsLong()).reversed());
        return sorted;
    }
}
