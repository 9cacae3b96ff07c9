/*
 * Tests the team and referral screens and the warehouse-partner (CK) screens. Each test logs in a
 * seeded user with TestServer.login, builds a screen with Robolectric, and polls with
 * TestServer.idleUntil until the server's replies show. It drives the UI through the Screens
 * helpers, then checks both what the screen shows and the records in the server's store. The
 * helpers texts, shows and after read the visible texts; started checks the next started activity
 * and removes it from the queue. setUp starts a fresh server for every test. k4 first runs every
 * step of l5 to create the member it searches for.
 */
package com.zenbero.hsnew;

import static android.os.Looper.getMainLooper;
import static com.zenbero.hsnew.Screens.click;
import static com.zenbero.hsnew.Screens.confirmDialog;
import static com.zenbero.hsnew.Screens.layout;
import static com.zenbero.hsnew.Screens.rows;
import static com.zenbero.hsnew.Screens.text;
import static com.zenbero.hsnew.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.twopai.baselibrary.utils.PreferenceUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbero.hsnew.entity.GidesListEntity;
import com.zenbero.hsnew.entity.HQZJShareitemEntity;
import com.zenbero.hsnew.hackerspace.ApplyPartScanCKActivity;
import com.zenbero.hsnew.hackerspace.CKMainActivity;
import com.zenbero.hsnew.hackerspace.CKTDSumDetailActivity;
import com.zenbero.hsnew.hackerspace.CKTDXJCengNumDetailActivity;
import com.zenbero.hsnew.hackerspace.MyCKGroupActivity;
import com.zenbero.hsnew.hackerspace.MyEWMActivity;
import com.zenbero.hsnew.hackerspace.SHSJActivity;
import com.zenbero.hsnew.hackerspace.SHSJHisActivity;
import com.zenbero.hsnew.hackerspace.SJJLActivity;
import com.zenbero.hsnew.hackerspace.SJXXActivity;
import com.zenbero.hsnew.hackerspace.WYSJActivity;
import com.zenbero.hsnew.server.StubServer;
import com.zenbero.hsnew.ui.BuyCarPayActivity;
import com.zenbero.hsnew.ui.CKBuySearchGoListActivity;
import com.zenbero.hsnew.ui.CKCanBuyGoodsListActivity;
import com.zenbero.hsnew.ui.CKGoodsListActivity;
import com.zenbero.hsnew.ui.CKSelectedGoodsActivity;
import com.zenbero.hsnew.ui.EWMBroadImgActivity;
import com.zenbero.hsnew.ui.HQZJShareActivity;
import com.zenbero.hsnew.ui.MyGroupActivity;
import com.zenbero.hsnew.ui.MySharePersonActivity;
import com.zenbero.hsnew.ui.ShareDetailActivity;
import com.zenbero.hsnew.ui.SharePersonListActivity;
import com.zenbero.hsnew.ui.YWSHActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** K1-K5 (team and referral) and L1-L7 (warehouse partner, CK), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

    /**
     * Gives tests the store, both to look up expected values and to check what the app wrote.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // Runs work still queued by the last screen before the server stops.
        shadowOf(getMainLooper()).idle();
        TestServer.stop();
    }

    // ---- helpers: what a screen shows ----

    /** The visible texts of the screen, in layout order. */
    private static List<String> texts(Activity activity) {
        // Runs Screens.layout first so the texts reflect the screen after a layout pass.
        layout(activity);
        return Screens.texts(activity.getWindow().getDecorView());
    }

    private static boolean shows(Activity activity, String text) {
        // Matches by substring, so shows(screen, "张三") is true for a text "张三的直推".
        for (String shown : texts(activity)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The text shown right after label (a label/count grid). */
    private static String after(Activity activity, String label) {
        List<String> texts = texts(activity);
        // If the label is missing, indexOf gives -1, so the first text is returned rather than an
        // error; if the label is the last text, get throws IndexOutOfBoundsException. Callers that
        // need a real match check shows(label) first.
        return texts.get(texts.indexOf(label) + 1);
    }

    private static View row(Activity activity, int recyclerId, int position, int viewId) {
        // The lookup is limited to one row, so equal ids in other rows are not matched.
        return Screens.row(activity, recyclerId, position).findViewById(viewId);
    }

    private static Intent started(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call checks
        // the following start; the tests use peekNextStartedActivity when the intent must stay for
        // this helper.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private JsonObject user(int id) {
        return server.store().find("users", "id", id);
    }

    // ---- K. Team and referral ----

    @Test
    public void k1_myReferralQrCodeIsShownOpenedAndSaved() throws Exception {
        // Logs in as user 1 (张三), whose user_code the QR link below is built from.
        TestServer.login("13800000001");
        // Saving the code at the end writes to external storage, which needs this permission
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyEWMActivity.class)
                .setAction("ToMyEWMAct")
                .putExtra("headImgPath", "")
                .putExtra("userName", "张三")
                .putExtra("phone", "13800000001")
                .putExtra("ratNum", 2);
        MyEWMActivity screen = Robolectric.buildActivity(MyEWMActivity.class, intent).setup().get();
        ImageView qr = screen.findViewById(R.id.ewmImg);
        // The QR image is set after an async load; polling until the drawable exists ensures there
        // is something to click and save.
        TestServer.idleUntil(() -> qr.getDrawable() != null);
        assertEquals("张三", text(screen, R.id.nameText));

        click(qr);
        Intent big = started(screen, EWMBroadImgActivity.class);
        // the code carries my referral code: user_code 100001 - 100000
        assertEquals("http://app.example/home/login/reg_user?uid="
                        + (user(1).get("user_code").getAsInt() - 100000),
                big.getStringArrayListExtra("urls").get(0));
        // Only checks that the viewer opens with this intent without throwing.
        Robolectric.buildActivity(EWMBroadImgActivity.class, big).setup();

        // A long click on the code opens a dialog; idling shows it so ShadowDialog.getLatestDialog
        // returns it.
        qr.performLongClick();
        shadowOf(getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.saveewmTextView));
        // The save must produce a non-empty file at this path under the external storage root.
        File saved = new File(Environment.getExternalStorageDirectory(), "IMAGE/hqyxewm.jpg");
        assertTrue(saved.length() > 0);
    }

    @Test
    public void k2_myReferrersCardShowsMyUpline() throws Exception {
        JsonObject me = TestServer.login("13800000002");
        // The referrer is whichever user the logged-in user's parent_id points to, so the test
        // follows the seed data.
        JsonObject referrer = user(me.get("parent_id").getAsInt());
        // Puts the referrer's id under the "tjid" preference before the screen is built; no intent
        // is passed to it.
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "tjid", referrer.get("id").getAsString());
        MySharePersonActivity screen = Robolectric.buildActivity(MySharePersonActivity.class).setup().get();
        // Waiting for the name means the reply has arrived, so the remaining fields are checked
        // without polling.
        TestServer.idleUntil(() -> text(screen, R.id.nameText).equals(referrer.get("name").getAsString()));
        assertEquals(referrer.get("user_code").getAsString(), text(screen, R.id.idText));
        assertEquals(referrer.get("phone").getAsString(), text(screen, R.id.phoneNumText));
        assertEquals(referrer.get("weixin").getAsString(), text(screen, R.id.wxNumText));
    }

    @Test
    public void k3_directReferralsLevelByLevel() throws Exception {
        TestServer.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePersonListActivity.class)
                .putExtra("name", "张三").putExtra("uid", "1");
        SharePersonListActivity screen = Robolectric.buildActivity(SharePersonListActivity.class, intent).setup().get();
        // Compared against the store's count of users with parent_id 1, so it follows the seed
        // data rather than a fixed number.
        TestServer.idleUntil(() -> rows(screen, R.id.recyclerView) == server.store().where("users", "parent_id", 1).size());
        assertTrue(shows(screen, "张三的直推"));
        assertTrue(shows(screen, "李四"));
        // 李四 referred two: the next level opens from the "直推：2" link
        assertTrue(shows(screen, "直推：2"));

        // The second level is opened directly with uid "2" (李四), as the "直推：2" link would, instead
        // of by clicking it.
        Intent next = new Intent(RuntimeEnvironment.getApplication(), SharePersonListActivity.class)
                .putExtra("name", "李四").putExtra("uid", "2");
        SharePersonListActivity level2 = Robolectric.buildActivity(SharePersonListActivity.class, next).setup().get();
        // Two rows, matching the count of 2 shown on 李四's entry at the first level.
        TestServer.idleUntil(() -> rows(level2, R.id.recyclerView) == 2);
        assertTrue(shows(level2, "赵六"));
        assertTrue(shows(level2, "孙七"));
    }

    @Test
    public void k4_searchMyReferredUsersAndSeeOne() throws Exception {
        l5_registerANewMemberUnderMe(); // 吴九, 13900000009: a member who registered through the app
        // Built with no intent; the logged-in user is still 张三 (user 1), whom l5 logged in.
        HQZJShareActivity screen = Robolectric.buildActivity(HQZJShareActivity.class).setup().get();
        // the whole team: 3 direct, 3 below them
        TestServer.idleUntil(() -> rows(screen, R.id.shareItemRecyclerView) == 6);

        // Searches by the new member's phone number; the list must narrow to that single member.
        type(screen, R.id.inputShareNameEditText, "13900000009");
        click(screen.findViewById(R.id.shareItemQueryText));
        TestServer.idleUntil(() -> rows(screen, R.id.shareItemRecyclerView) == 1);
        assertTrue(shows(screen, "13900000009"));

        click(row(screen, R.id.shareItemRecyclerView, 0, R.id.shareInerItemLinear));
        Intent detail = started(screen, ShareDetailActivity.class);
        // Id "7" is the id the store gave the member registered through l5.
        HQZJShareitemEntity.DataBean bean = detail.getParcelableExtra("hQZJShareitemEntityDataBean");
        assertEquals("7", bean.getId());
        ShareDetailActivity card = Robolectric.buildActivity(ShareDetailActivity.class, detail).setup().get();
        assertTrue(shows(card, "吴九"));
        // The card must show the registration time stored for user 7.
        assertTrue(shows(card, user(7).get("regtime").getAsString()));
    }

    @Test
    public void k5_teamSummaryThenActivateUsers() throws Exception {
        TestServer.login("13800000001");
        // as the wallet tab's 我的团队 tile sends it, with the counts it last fetched
        MyGroupActivity screen = Robolectric.buildActivity(MyGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyGroupActivity.class).setAction("ToMyGroupAct")
                        .putExtra("groupNum", "5").putExtra("groupZtrs", "2")).setup().get();
        // "5人" comes from the groupNum extra "5", so the test waits for the screen to show the
        // passed count.
        TestServer.idleUntil(() -> shows(screen, "5人"));
        // row 0: direct referrals (2), row 1: team total (5)
        assertTrue(shows(screen, "2"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // RecyclerView's layout manager only returns views for positions already laid out, so the
        // layout pass must come before findViewByPosition.
        layout(screen);
        click(list.getLayoutManager().findViewByPosition(0));
        started(screen, YWSHActivity.class);
    }

    // ---- L. Warehouse partner (CK) ----

    @Test
    public void l1_ckHomeShowsProfileBannerNoticesAndDots() throws Exception {
        TestServer.login("13800000001");
        CKMainActivity screen = Robolectric.buildActivity(CKMainActivity.class).setup().get();
        // Waiting for the name means the profile reply has been applied before the id and grade
        // are read.
        TestServer.idleUntil(() -> text(screen, R.id.personUserNameText).equals("张三"));
        assertEquals(user(1).get("user_code").getAsString(), text(screen, R.id.personIdText));
        assertEquals("2星", text(screen, R.id.gradetext));
        TestServer.idleUntil(() -> shows(screen, "仓库通知：本周五盘点"));
        // an application from 李四 waits for my review; I may apply for 三星; the banner shows
        TestServer.idleUntil(() -> screen.findViewById(R.id.shenheshengjiPointText).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.shengjiPointText).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.banner).getVisibility() == View.VISIBLE);

        // avatar: album -> picture chosen -> uploaded -> set as my avatar
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The head view opens a picker dialog; its album option starts a picker for a result.
        click(screen.findViewById(R.id.personHeadView));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.albumTextView));
        // getNextStartedActivityForResult keeps the request code with the intent, so receiveResult
        // can route the reply back to the screen's onActivityResult.
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A temporary 3-byte file is the picked picture; it is marked compressed with compressPath
        // set to the same file, so either path leads to the written bytes.
        File picture = File.createTempFile("head", ".jpg");
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia(picture.getPath(), "image/jpeg");
        media.setCompressed(true);
        media.setCompressPath(picture.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // "extra_result_media" is the extra key the picker result is delivered under.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", chosen));
        String before = user(1).get("headimg").getAsString();
        // The headimg value changing means the upload and the avatar update have both reached the
        // server; the file under the new path must then exist in the store.
        TestServer.idleUntil(() -> !user(1).get("headimg").getAsString().equals(before));
        assertNotNull(server.store().file(user(1).get("headimg").getAsString()));
    }

    @Test
    public void l2_myTeamAndItsCountsByLevel() throws Exception {
        TestServer.login("13800000001");
        MyCKGroupActivity screen = Robolectric.buildActivity(MyCKGroupActivity.class).setup().get();
        // Both counts must reach 5 before the direct-referral count is read, so the whole reply
        // has been applied.
        TestServer.idleUntil(() -> text(screen, R.id.tdNumText).equals("5") && text(screen, R.id.rmNumText).equals("5"));
        assertEquals("2", text(screen, R.id.wdztrsNumText));

        click(screen.findViewById(R.id.rmSumNumLinear));
        Intent degrees = started(screen, CKTDXJCengNumDetailActivity.class);
        Activity byDegree = Robolectric.buildActivity(CKTDXJCengNumDetailActivity.class, degrees).setup().get();
        // shows runs before after so a missing label cannot make after read the first text. For
        // texts [..., "一度", "2", ...], after returns "2".
        TestServer.idleUntil(() -> shows(byDegree, "一度") && "2".equals(after(byDegree, "一度")));
        assertEquals("2", after(byDegree, "二度"));
        assertEquals("1", after(byDegree, "三度"));

        click(screen.findViewById(R.id.tdSumNumLinear));
        Intent stars = started(screen, CKTDSumDetailActivity.class);
        Activity byStar = Robolectric.buildActivity(CKTDSumDetailActivity.class, stars).setup().get();
        // 赵六 is 一星, nobody in the team is 二星
        TestServer.idleUntil(() -> shows(byStar, "一星") && "1".equals(after(byStar, "一星")));
        assertEquals("0", after(byStar, "二星"));
    }

    @Test
    public void l3_applyForNextLevelSeeApplicationAndReviewer() throws Exception {
        // 赵六 (一星) applies for 二星: his 2nd upline, 张三, reviews it
        JsonObject me = TestServer.login("13800000004");
        // ratNum 1 is passed in as the applicant's current level; the saved application below must
        // be for grade 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WYSJActivity.class).putExtra("ratNum", 1);
        WYSJActivity screen = Robolectric.buildActivity(WYSJActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> screen.findViewById(R.id.submitText).isEnabled());
        click(screen.findViewById(R.id.submitText));
        // Submitting asks for confirmation; the application is sent only after the dialog is
        // confirmed.
        confirmDialog();
        // peek leaves the intent queued so started() can then remove it and check its class.
        TestServer.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent records = started(screen, SJJLActivity.class);

        // stat "0" marks a pending application; reviewer_id 1 is 张三, the upline named in the
        // comment above.
        JsonObject application = server.store().where("ck_upgrades", "user_id", me.get("id")).get(0);
        assertEquals("0", application.get("stat").getAsString());
        assertEquals(2, application.get("grade").getAsInt());
        assertEquals(1, application.get("reviewer_id").getAsInt());

        SJJLActivity mine = Robolectric.buildActivity(SJJLActivity.class, records).setup().get();
        TestServer.idleUntil(() -> shows(mine, "张三"));

        SJXXActivity reviewers = Robolectric.buildActivity(SJXXActivity.class).setup().get();
        TestServer.idleUntil(() -> shows(reviewers, "张三"));

        // a second application while one is pending is refused: the button waits
        WYSJActivity again = Robolectric.buildActivity(WYSJActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> shows(again, RuntimeEnvironment.getApplication().getString(R.string.ddshzstr)));
        assertFalse(again.findViewById(R.id.submitText).isEnabled());
    }

    @Test
    public void l4_reviewUpgradeRequestAndSeeHistory() throws Exception {
        TestServer.login("13800000001");
        SHSJActivity screen = Robolectric.buildActivity(SHSJActivity.class).setup().get();
        // User 1 has exactly one pending application to review, from 李四.
        TestServer.idleUntil(() -> rows(screen, R.id.recyclerView) == 1);
        assertTrue(shows(screen, "李四"));

        click(row(screen, R.id.recyclerView, 0, R.id.agreeText));
        confirmDialog();
        TestServer.idleUntil(() -> rows(screen, R.id.recyclerView) == 0);
        // Approval sets stat "1" on application 1 and raises user 2's grade to 1.
        assertEquals("1", server.store().find("ck_upgrades", "id", 1).get("stat").getAsString());
        assertEquals(1, user(2).get("grade").getAsInt());

        SHSJHisActivity history = Robolectric.buildActivity(SHSJHisActivity.class).setup().get();
        // the one just passed and an older rejected one
        TestServer.idleUntil(() -> rows(history, R.id.recyclerView) == 2);
        assertTrue(shows(history, "李四"));
        assertTrue(shows(history, "王五"));
    }

    @Test
    public void l4_rejectAsksAReason() throws Exception {
        TestServer.login("13800000001");
        SHSJActivity screen = Robolectric.buildActivity(SHSJActivity.class).setup().get();
        TestServer.idleUntil(() -> rows(screen, R.id.recyclerView) == 1);
        // Rejecting first asks for confirmation, then opens a second dialog for the reason, so
        // getLatestDialog returns the reason dialog.
        click(row(screen, R.id.recyclerView, 0, R.id.jujueText));
        confirmDialog();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.contentText)).setText("推荐人数不足");
        click(reason.findViewById(R.id.confirmText));
        TestServer.idleUntil(() -> rows(screen, R.id.recyclerView) == 0);
        JsonObject application = server.store().find("ck_upgrades", "id", 1);
        // stat "2" marks a rejection, saved with the typed reason; user 2's grade stays at 0.
        assertEquals("2", application.get("stat").getAsString());
        assertEquals("推荐人数不足", application.get("reason").getAsString());
        assertEquals(0, user(2).get("grade").getAsInt());
    }

    @Test
    public void l5_registerANewMemberUnderMe() throws Exception {
        TestServer.login("13800000001");
        // With fxrPath "1", the screen is expected to name user 1 (张三) as the referrer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyPartScanCKActivity.class)
                .setAction("ToApplyPartnerAct")
                .putExtra("fxrPath", "1")
                .putExtra("ratNum", 2);
        ApplyPartScanCKActivity screen = Robolectric.buildActivity(ApplyPartScanCKActivity.class, intent).setup().get();
        // the referrer (me) is checked and named
        TestServer.idleUntil(() -> text(screen, R.id.inputShareNamelError).equals("张三"));

        type(screen, R.id.inputPhoneEditText, "13900000009");
        click(screen.findViewById(R.id.regetCodeTextView));
        // A code counts as sent once the button is no longer clickable and its text ends in "s", a
        // running countdown.
        TestServer.idleUntil(() -> !screen.findViewById(R.id.regetCodeTextView).isClickable()
                && text(screen, R.id.regetCodeTextView).endsWith("s"));
        // The code is read from the server's store rather than from any message on the device.
        type(screen, R.id.inputYZMEditText, TeamJobsTest.smsCode(server, "13900000009"));
        type(screen, R.id.inputLoginPasswordEditText, "pw1234");
        type(screen, R.id.inputOkLoginPasswordEditText, "pw1234");
        type(screen, R.id.inputNameEditText, "吴九");
        type(screen, R.id.inputWXNumEditText, "wujiu_wx");
        click(screen.findViewById(R.id.submitText));
        // The screen finishing marks a successful registration; the new user must have name 吴九 and
        // parent_id 1.
        TestServer.idleUntil(screen::isFinishing);

        JsonObject member = server.store().find("users", "username", "13900000009");
        assertEquals("吴九", member.get("name").getAsString());
        assertEquals(1, member.get("parent_id").getAsInt());
    }

    /** The SMS code the stand-in sent to a phone (it keeps them in the table sms_codes). */
    static String smsCode(StubServer server, String phone) {
        List<JsonObject> codes = server.store().where("sms_codes", "phone", phone);
        // Takes the last code stored for the phone; with none stored, get(-1) throws
        // IndexOutOfBoundsException.
        return codes.get(codes.size() - 1).get("code").getAsString();
    }

    @Test
    public void l6_upgradePurchaseOfWarehouseGoods() throws Exception {
        TestServer.login("13800000002");
        // wallet tab → 我要升级 → the goods list, for a member with no upgrade purchase yet
        Activity upgrade = Screens.open(Screens.walletTile(15));
        // The click is repeated on every poll until a start is queued; peek keeps the intent for
        // started() on the next line.
        TestServer.idleUntil(() -> { // a tap before ck/isBuy's reply is ignored
            click(upgrade.findViewById(R.id.ghspText));
            return shadowOf(upgrade).peekNextStartedActivity() != null;
        });
        CKCanBuyGoodsListActivity screen = Screens.open(started(upgrade, CKCanBuyGoodsListActivity.class));
        // The list must hold every goods record with ck 1 from the store.
        TestServer.idleUntil(() -> rows(screen, R.id.pjstoreRecyclerView) == server.store().where("goods", "ck", 1).size());

        click(row(screen, R.id.pjstoreRecyclerView, 0, R.id.selectLinear));
        click(row(screen, R.id.pjstoreRecyclerView, 1, R.id.selectLinear));
        click(screen.findViewById(R.id.submitText));
        Intent pay = started(screen, BuyCarPayActivity.class);
        assertEquals("CKToBuyCarPayAct", pay.getAction());
        // Two rows picked give sumNum 2 and goodsNum 2; pay must equal the price of goods 1 plus
        // goods 2, so rows 0 and 1 are expected to be those two goods.
        assertEquals(2, pay.getIntExtra("sumNum", 0));
        assertEquals(2, pay.getIntExtra("goodsNum", 0));
        double total = server.store().find("goods", "id", 1).get("price").getAsDouble()
                + server.store().find("goods", "id", 2).get("price").getAsDouble();
        // pay arrives as a string; the 0.001 tolerance absorbs floating-point error from adding
        // two doubles.
        assertEquals(total, Double.parseDouble(pay.getStringExtra("pay")), 0.001);
        GidesListEntity gids = pay.getParcelableExtra("gids");
        assertEquals(2, gids.getGids().size());
        assertNotNull(pay.getParcelableExtra("pJSCBuyItemEntity"));

        // or: one picked here, the other found by search
        click(row(screen, R.id.pjstoreRecyclerView, 1, R.id.selectLinear));
        click(screen.findViewById(R.id.pjstoreSearchEditText));
        Intent toSearch = started(screen, CKBuySearchGoListActivity.class);
        CKBuySearchGoListActivity search = Robolectric.buildActivity(CKBuySearchGoListActivity.class, toSearch).setup().get();
        EditText keywords = search.findViewById(R.id.pjstoreSearchEditText);
        keywords.setText("牛肉");
        // Calling onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, which
        // starts the search.
        keywords.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        TestServer.idleUntil(() -> rows(search, R.id.pjstoreRecyclerView) == 1);
        click(row(search, R.id.pjstoreRecyclerView, 0, R.id.selectLinear));
        click(search.findViewById(R.id.submitText));
        Intent pay2 = started(search, BuyCarPayActivity.class);
        assertEquals("CKToBuyCarPayAct", pay2.getAction());
        assertEquals(2, pay2.getIntExtra("sumNum", 0));
        assertEquals(total, Double.parseDouble(pay2.getStringExtra("pay")), 0.001);
    }

    @Test
    public void l7_chooseTheGoodsISell() throws Exception {
        // 李四 sells nothing yet: the change button is there all the same
        TestServer.login("13800000002");
        CKMainActivity home = Robolectric.buildActivity(CKMainActivity.class).setup().get();
        click(home.findViewById(R.id.wdzsspLinear));
        Intent toSelected = started(home, CKSelectedGoodsActivity.class);

        CKSelectedGoodsActivity screen = Robolectric.buildActivity(CKSelectedGoodsActivity.class, toSelected).setup().get();
        // With no goods chosen yet, the block for the sold goods is gone, while the change button
        // stays usable.
        assertEquals(View.GONE, screen.findViewById(R.id.pjStoreWholeLinear).getVisibility());
        click(screen.findViewById(R.id.ghspText));
        Intent toList = started(screen, CKGoodsListActivity.class);

        CKGoodsListActivity list = Robolectric.buildActivity(CKGoodsListActivity.class, toList).setup().get();
        // Two goods can be chosen; row 1 is picked and the choice is confirmed before the list
        // closes.
        TestServer.idleUntil(() -> rows(list, R.id.pjstoreRecyclerView) == 2);
        click(row(list, R.id.pjstoreRecyclerView, 1, R.id.selectLinear));
        click(list.findViewById(R.id.submitText));
        confirmDialog();
        TestServer.idleUntil(list::isFinishing);
        // The choice is saved as ck_gid 2 on user 2, which is goods 2.
        assertEquals(2, user(2).get("ck_gid").getAsInt());
        // the broadcast makes the first screen load the choice
        TestServer.idleUntil(() -> text(screen, R.id.pjStoreTitle).equals("牛肉干"));
        // The first screen must show the cksr value of goods 2 from the store.
        assertEquals(server.store().find("goods", "id", 2).get("cksr").getAsString(), text(screen, R.id.xstxPriceNumText));
    }
}
