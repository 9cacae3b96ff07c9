/*
 * Robolectric tests drive the review, post-detail, evaluation and prize-wheel screens end to end.
 * Each test builds an activity from an Intent, clicks its views with the Screens helpers and waits
 * on a condition through TestServer.idleUntil. It then checks both what the screen shows and the
 * rows left in the StubServer store. Activities that a screen launches do not run on their own:
 * the test reads the started Intent from the caller's shadow and builds the target itself. For
 * results, it hands the outcome back with receiveResult.
 */
package com.zenbero.hsnew;

import static android.os.Looper.getMainLooper;
import static com.zenbero.hsnew.Screens.click;
import static com.zenbero.hsnew.Screens.findButton;
import static com.zenbero.hsnew.Screens.row;
import static com.zenbero.hsnew.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.zenbero.hsnew.entity.BuyCarListEntity;
import com.zenbero.hsnew.server.StubServer;
import com.zenbero.hsnew.ui.ActActivity;
import com.zenbero.hsnew.ui.CommentActivity;
import com.zenbero.hsnew.ui.EvaluateActivity;
import com.zenbero.hsnew.ui.EvaluateListActivity;
import com.zenbero.hsnew.ui.FriendDyDetailTwoActivity;
import com.zenbero.hsnew.ui.FriendsDynamicsActivity;
import com.zenbero.hsnew.ui.PhotoActivity;
import com.zenbero.hsnew.ui.SendDyActivity;
import com.zenbero.hsnew.ui.UserCommentListActivity;
import com.zenbero.hsnew.ui.ZJJLActivity;
import com.zenbero.hsnew.widget.EaseTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** G1-G6 (reviews, posts, evaluations) and M1 (prize wheel), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    /**
     * Returned by TestServer.start in setUp; tests read its store to check what the screens wrote
     * or removed.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // The tests below treat rows with user id 1 as this account's own, for example its prize
        // records and its review with id 2.
        TestServer.login("13800000001");
        // The user allowed storage, which the photo screens ask for when they open and after publishing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Runs the tasks still queued on the main looper before the server stops, so callbacks a
        // test left behind complete while the server is still up.
        shadowOf(getMainLooper()).idle();
        TestServer.stop();
    }

    // ---- helpers ----

    private static int count(RecyclerView list) {
        // Returns -1 while no adapter is attached, so a wait for a count of 0, as in the like
        // test, cannot pass before the screen has set its adapter.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Confirms the latest BaseDialog (R.id.confirmText). */
    private static void confirmDialog() {
        // Casts the most recent dialog, so it must be a BaseDialog or the test ends with a
        // ClassCastException; the same confirmText button confirms deleting reviews, comments and
        // posts.
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        click(dialog.getView(R.id.confirmText));
    }

    /**
     * g1 and g3 both open the reviews list for goods 1 through this Intent, which carries an
     * action string and the goodsId extra.
     */
    private static Intent reviewsOfGoods(String goodsId) {
        return new Intent(RuntimeEnvironment.getApplication(), FriendsDynamicsActivity.class)
                .setAction("ToFriendsDynamicsAct").putExtra("goodsId", goodsId);
    }

    /** CommentActivity started for result: types the text, sends, and hands the result back. */
    private static void comment(Activity caller, String words) {
        // Takes the next start-for-result from the caller and requires it to be CommentActivity,
        // so the click just before the call must be one that opens the comment input.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(CommentActivity.class.getName(), started.intent.getComponent().getClassName());
        CommentActivity input = Robolectric.buildActivity(CommentActivity.class, started.intent).setup().get();
        ((TextView) input.findViewById(R.id.et_comment)).setText(words);
        // Sending must finish the input screen; its result code and Intent are then passed to the
        // caller as the returned result.
        click(input.findViewById(R.id.btn_send));
        assertTrue(input.isFinishing());
        shadowOf(caller).receiveResult(started.intent, shadowOf(input).getResultCode(),
                shadowOf(input).getResultIntent());
        // Runs the work the caller posted while handling the result, such as sending the comment.
        shadowOf(getMainLooper()).idle();
    }

    // ---- G1 ----

    @Test
    public void g1_readGoodsReviewsSeeAPhotoAndDeleteMine() throws Exception {
        // Goods 1 starts with two reviews: row 0 is the logged-in user's own review and row 1 is
        // another user's.
        FriendsDynamicsActivity screen = Robolectric.buildActivity(FriendsDynamicsActivity.class,
                reviewsOfGoods("1")).setup().get();
        RecyclerView list = screen.findViewById(R.id.fiendDyItemRec);
        TestServer.idleUntil(() -> count(list) == 2);

        View mine = row(list, 0);
        View other = row(list, 1);
        assertEquals("张三", text(mine, R.id.friendNameText));
        assertEquals("物流很快，味道不错", text(mine, R.id.firendContentText));
        // Only the own review shows deletLinear; the other review instead shows its group area and
        // a like count of "1".
        assertEquals(View.VISIBLE, mine.findViewById(R.id.deletLinear).getVisibility());
        assertEquals("李四", text(other, R.id.friendNameText));
        assertEquals(View.GONE, other.findViewById(R.id.deletLinear).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.otherGroupWholeLinear).getVisibility());
        assertEquals("1", text(other, R.id.zanNumText));

        RecyclerView photos = other.findViewById(R.id.friendImgRec);
        // Tapping the first photo of the other review starts PhotoActivity with the image paths in
        // the "urls" list; building it with setup checks that the viewer opens on that Intent.
        row(photos, 0).performClick();
        Intent photo = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("Uploads/ad/start.png", photo.getStringArrayListExtra("urls").get(0));
        Robolectric.buildActivity(PhotoActivity.class, photo).setup();

        // Deleting the own review goes through the confirm dialog. The list then drops to one row,
        // and the other review moves to position 0. The store loses review id 2 and every comment
        // with t_id 2.
        click(mine.findViewById(R.id.deletLinear));
        confirmDialog();
        TestServer.idleUntil(() -> count(list) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", text(row(list, 0), R.id.friendNameText));
        assertNull(server.store().find("goods_reviews", "id", 2));
        assertTrue(server.store().where("review_comments", "t_id", 2).isEmpty());
    }

    // ---- G2 ----

    @Test
    public void g2_writeAReviewWithAPhoto() throws Exception {
        // The goods of order line 1 has been received (confirm receipt), so it may be reviewed.
        JsonObject line = server.store().find("order_goods", "id", 1);
        // stat "2" marks the order line as received; once the review is published, the test
        // expects it to read "3".
        line.addProperty("stat", "2");
        // Writes a png that the store already holds into the app's external pictures folder, so a
        // picture file exists on the device for the photo picker.
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "nuts.png").toPath(), server.store().file("Uploads/ad/start.png").bytes);

        // The goods line passed to the screen as an extra; its title is what goodsTitleText must
        // show.
        BuyCarListEntity.DataBean.GoodslistBean bean = new Gson().fromJson(
                "{\"id\":\"1\",\"gid\":\"1\",\"stat\":\"2\",\"title\":\"坚果礼盒\",\"img\":\"Uploads/ad/start.png\",\"pfnum\":\"0\"}",
                BuyCarListEntity.DataBean.GoodslistBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendDyActivity.class)
                .setAction("ToSendDyAct").putExtra("goodsItemId", "1").putExtra("goodsId", "1")
                .putExtra("goodslistBean", bean);
        SendDyActivity screen = Robolectric.buildActivity(SendDyActivity.class, intent).setup().get();
        assertEquals("坚果礼盒", text(screen.getWindow().getDecorView(), R.id.goodsTitleText));

        // No photo yet: the review is refused on the screen.
        ((TextView) screen.findViewById(R.id.thinkEditText)).setText("很好吃");
        // Publishing with text but no photo is refused with the imgnot0str toast, and the test
        // goes on from the same screen.
        click(screen.findViewById(R.id.fbText));
        assertEquals(screen.getString(R.string.imgnot0str), ShadowToast.getTextOfLatestToast());

        RecyclerView grid = screen.findViewById(R.id.recycler);
        // Clicking grid row 0 starts the picture selector for result.
        click(row(grid, 0));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        // Confirming in the selector and handing its result back to the screen must leave the grid
        // with two items.
        click(findButton((ViewGroup) picker.getWindow().getDecorView(), "确定"));
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(getMainLooper()).idle();
        assertEquals(2, count(grid));

        click(screen.findViewById(R.id.fbText));
        // Publishing ends with the screen finishing and starting the reviews list of goods 1.
        TestServer.idleUntil(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FriendsDynamicsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("goodsId"));

        List<JsonObject> reviews = server.store().where("goods_reviews", "order_goods_id", 1);
        assertEquals(1, reviews.size());
        assertEquals("很好吃", reviews.get(0).get("cont").getAsString());
        String uploaded = reviews.get(0).get("imgs").getAsJsonArray().get(0).getAsString();
        assertNotNull(server.store().file(uploaded));
        assertEquals("3", line.get("stat").getAsString());

        // Opening the started Intent must show three reviews, with the new one in row 0.
        FriendsDynamicsActivity reviewsScreen = Robolectric.buildActivity(FriendsDynamicsActivity.class, next)
                .setup().get();
        RecyclerView list = reviewsScreen.findViewById(R.id.fiendDyItemRec);
        TestServer.idleUntil(() -> count(list) == 3);
        assertEquals("很好吃", text(row(list, 0), R.id.firendContentText));
    }

    // ---- G3 ----

    @Test
    public void g3_postDetailLikeCommentReplyAndDelete() throws Exception {
        FriendsDynamicsActivity reviews = Robolectric.buildActivity(FriendsDynamicsActivity.class,
                reviewsOfGoods("1")).setup().get();
        RecyclerView list = reviews.findViewById(R.id.fiendDyItemRec);
        TestServer.idleUntil(() -> count(list) == 2);
        // Row 0 is the logged-in user's review, id 2, as the store checks later in this test
        // confirm; clicking it opens the detail screen.
        click(row(list, 0));
        Intent toDetail = shadowOf(reviews).getNextStartedActivity();
        assertEquals(FriendDyDetailTwoActivity.class.getName(), toDetail.getComponent().getClassName());

        FriendDyDetailTwoActivity detail = Robolectric.buildActivity(FriendDyDetailTwoActivity.class, toDetail)
                .setup().get();
        RecyclerView comments = detail.findViewById(R.id.dyDetailCommentRec);
        RecyclerView likers = detail.findViewById(R.id.zanHeadImgRec);
        // The detail opens with two comments, and deletText is visible because the post is the
        // user's own.
        TestServer.idleUntil(() -> count(comments) == 2);
        assertEquals("物流很快，味道不错", text(detail.getWindow().getDecorView(), R.id.detailContentText));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.deletText).getVisibility());
        assertEquals("同感", text(row(comments, 0), R.id.ccontentText));

        // A long press deletes my own comment.
        assertTrue(row(comments, 1).findViewById(R.id.ccommentLinear).performLongClick());
        confirmDialog();
        TestServer.idleUntil(() -> count(comments) == 1);
        assertNull(server.store().find("review_comments", "id", 2));

        // The first tap stores a like with t_id 2 and adds one avatar to likers; the second tap
        // removes that like, so likers counts 0 again.
        click(detail.findViewById(R.id.zanImg));
        TestServer.idleUntil(() -> count(likers) == 1);
        assertEquals(1, server.store().where("review_likes", "t_id", 2).size());
        // a second tap takes back that like, by the id the like got
        click(detail.findViewById(R.id.zanImg));
        TestServer.idleUntil(() -> count(likers) == 0);
        assertTrue(server.store().where("review_likes", "t_id", 2).isEmpty());

        // writeImg opens the input for a top-level comment, which is appended as row 1.
        click(detail.findViewById(R.id.writeImg));
        comment(detail, "谢谢支持");
        TestServer.idleUntil(() -> count(comments) == 2);
        assertEquals("谢谢支持", text(row(comments, 1), R.id.ccontentText));

        // Clicking comment row 0 replies to its author instead. The stored row gets type "1" and
        // the author's name and id in toname and toid, and the row text puts a reply prefix and
        // that name before the words.
        click(row(comments, 0));
        comment(detail, "欢迎再来");
        TestServer.idleUntil(() -> count(comments) == 3);
        List<JsonObject> stored = server.store().where("review_comments", "t_id", 2);
        assertEquals(3, stored.size());
        JsonObject reply = stored.get(2);
        assertEquals("1", reply.get("type").getAsString());
        assertEquals("李四", reply.get("toname").getAsString());
        assertEquals("2", reply.get("toid").getAsString());
        assertEquals("回复李四：欢迎再来", text(row(comments, 2), R.id.ccontentText));

        // Deleting the post finishes the detail and clears its likes; the reviews list built at
        // the start of the test must then count one row.
        click(detail.findViewById(R.id.deletText));
        confirmDialog();
        TestServer.idleUntil(detail::isFinishing);
        assertNull(server.store().find("goods_reviews", "id", 2));
        assertTrue(server.store().where("review_likes", "t_id", 2).isEmpty());
        TestServer.idleUntil(() -> count(list) == 1);
    }

    // ---- G4 ----

    private EvaluateActivity evaluate(String netId, String cid, String words) {
        // Opens EvaluateActivity for an evaluated user (netId) and a record (cid), types the words
        // and publishes. The caller waits for the outcome itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)
                .putExtra("netId", netId).putExtra("cid", cid);
        EvaluateActivity screen = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        ((TextView) screen.findViewById(R.id.thinkEditText)).setText(words);
        click(screen.findViewById(R.id.fbText));
        return screen;
    }

    @Test
    public void g4_evaluateTheApplicantOfAnUpgradeRecordOnce() throws Exception {
        // SHSJHisActivity: I (user 1) reviewed user 2's upgrade application (record 1).
        EvaluateActivity screen = evaluate("2", "1", "资料齐全，沟通顺畅");
        // The first evaluation finishes the screen with the publicsuccessstr toast. It stores one
        // merchant_comments row for cid 1 with netid 2 and sets ispj of upgrade record 1 to "1".
        TestServer.idleUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.publicsuccessstr), ShadowToast.getTextOfLatestToast());
        List<JsonObject> mine = server.store().where("merchant_comments", "cid", "1");
        assertEquals(1, mine.size());
        assertEquals("资料齐全，沟通顺畅", mine.get(0).get("cont").getAsString());
        assertEquals("2", mine.get(0).get("netid").getAsString());
        assertEquals("1", server.store().find("ck_upgrades", "id", 1).get("ispj").getAsString());

        // A record is evaluated once.
        EvaluateActivity again = evaluate("2", "1", "再评一次");
        // String.valueOf turns a missing toast into "null", so the comparison works before any
        // toast appears. The second attempt on record 1 must get a failure toast, keep the screen
        // open and add no row.
        TestServer.idleUntil(() -> "操作失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(!again.isFinishing());
        assertEquals(1, server.store().where("merchant_comments", "cid", "1").size());
    }

    // ---- G5 ----

    @Test
    public void g5_readTheEvaluationsOfAPartner() throws Exception {
        // Partner 2 has one evaluation, and the row shows its author together with the cont and
        // add_time values of the stored row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCommentListActivity.class)
                .putExtra("id", "2");
        UserCommentListActivity screen = Robolectric.buildActivity(UserCommentListActivity.class, intent)
                .setup().get();
        RecyclerView list = screen.findViewById(R.id.fiendDyItemRec);
        TestServer.idleUntil(() -> count(list) == 1);
        View row = row(list, 0);
        JsonObject stored = server.store().where("merchant_comments", "netid", 2).get(0);
        assertEquals("王五", text(row, R.id.friendNameText));
        assertEquals(stored.get("cont").getAsString(), text(row, R.id.firendContentText));
        assertEquals(stored.get("add_time").getAsString(), text(row, R.id.friendTimeText));

        // User 1 has no evaluations, so the screen must make problemView visible.
        Intent nobody = new Intent(RuntimeEnvironment.getApplication(), UserCommentListActivity.class)
                .putExtra("id", "1");
        UserCommentListActivity empty = Robolectric.buildActivity(UserCommentListActivity.class, nobody)
                .setup().get();
        TestServer.idleUntil(() -> empty.findViewById(R.id.problemView).getVisibility() == View.VISIBLE);
    }

    // ---- G6 ----

    @Test
    public void g6_goodsEvaluationsScreenOpensWithItsTitle() {
        // Built without extras; only the title bar text is checked, against sppjstr.
        EvaluateListActivity screen = Robolectric.buildActivity(EvaluateListActivity.class).setup().get();
        EaseTitleBar title = screen.findViewById(R.id.title_bar);
        assertEquals(screen.getString(R.string.sppjstr), text(title, R.id.title));
    }

    // ---- M1 ----

    /** Holds the draw button for 1.5 s, lets the wheel spin out and waits for the result dialog. */
    private static TextView spin(ActActivity screen) throws Exception {
        View button = screen.findViewById(R.id.chouJiangLayout);
        // Keeps the dialog shown before the draw, so the wait below needs a new BaseDialog rather
        // than one left over from an earlier spin.
        BaseDialog before = (BaseDialog) ShadowDialog.getLatestDialog();
        long down = SystemClock.uptimeMillis();
        // A touch down, then 1.5 s of looper time, then a touch up with the same downTime make one
        // held press. The next 5 s of looper time runs the delayed work after release.
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        long up = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof BaseDialog);
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        TextView cont = dialog.getView(R.id.actContText);
        // The message is in actContText or, in the other dialog layout, in jpcwContText. The view
        // is returned after the dialog is dismissed and keeps its text.
        TextView message = cont != null ? cont : (TextView) dialog.getView(R.id.jpcwContText);
        dialog.dismiss();
        return message;
    }

    @Test
    public void m1_spinTheWheelWinAPrizeAndSeeItInMyPrizes() throws Exception {
        // Screens.walletTile(14) opens ActActivity. The test waits for the ActFragment log line
        // starting with initGetJiangPinFLs0= before drawing.
        ActActivity screen = Screens.open(Screens.walletTile(14));
        TestServer.idleUntil(() -> ShadowLog.getLogsForTag("ActFragment").stream()
                .anyMatch(log -> log.msg.startsWith("initGetJiangPinFLs0=")));

        String won = spin(screen).getText().toString();
        // User 1 already has one prize record, so one spin makes two. The new record is taken as
        // index 1, and its catid must equal the cat_id of the prize it names.
        List<JsonObject> records = server.store().where("prize_records", "user_id", 1);
        assertEquals(2, records.size());
        JsonObject record = records.get(1);
        assertEquals(won, record.get("title").getAsString());
        JsonObject prize = server.store().find("prizes", "id", record.get("prize_id"));
        assertEquals(record.get("catid").getAsString(), prize.get("cat_id").getAsString());

        // The right side of the title bar opens ZJJLActivity, which must list both records with
        // the new one in row 0, showing its title and num.
        click(((EaseTitleBar) screen.findViewById(R.id.title_bar)).getRightLayout());
        Intent toPrizes = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZJJLActivity.class.getName(), toPrizes.getComponent().getClassName());
        ZJJLActivity prizes = Robolectric.buildActivity(ZJJLActivity.class, toPrizes).setup().get();
        RecyclerView list = prizes.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> count(list) == 2);
        assertEquals(won, text(row(list, 0), R.id.titleText));
        assertEquals(record.get("num").getAsString(), text(row(list, 0), R.id.numText));
    }

    @Test
    public void m1_drawsAreLimitedPerDay() throws Exception {
        ActActivity screen = Screens.open(Screens.walletTile(14));
        TestServer.idleUntil(() -> ShadowLog.getLogsForTag("ActFragment").stream()
                .anyMatch(log -> log.msg.startsWith("initGetJiangPinFLs0=")));
        // Three spins use up the day's draws. A fourth spin gets the limit message, and the store
        // holds the earlier record plus three new ones, four in all.
        for (int i = 0; i < 3; i++) {
            spin(screen);
        }
        assertEquals("今日抽奖次数已用完，明天再来吧", spin(screen).getText().toString());
        assertEquals(4, server.store().where("prize_records", "user_id", 1).size());
    }
}
