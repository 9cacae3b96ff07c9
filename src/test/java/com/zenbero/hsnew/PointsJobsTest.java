/*
 * Drives the wallet's points and fuel-bean screens under Robolectric against a StubServer started
 * fresh for each test, logged in as "13800000001", and checks both what the screens show and what
 * the server's store holds afterwards. Most tests reach a screen through fromHub, which opens a
 * wallet tile's hub, waits until its balance text matches the store, taps a row and opens the
 * started activity. Server replies arrive asynchronously, so each check follows a
 * TestServer.idleUntil that polls for the visible result first. Private activity fields are read
 * by reflection to tell when a screen has loaded. Balances are read through Money and ledger rows
 * by type.
 */
package com.zenbero.hsnew;

import static android.os.Looper.getMainLooper;
import static com.zenbero.hsnew.Screens.click;
import static com.zenbero.hsnew.Screens.dialog;
import static com.zenbero.hsnew.Screens.nextStarted;
import static com.zenbero.hsnew.Screens.open;
import static com.zenbero.hsnew.Screens.row;
import static com.zenbero.hsnew.Screens.rows;
import static com.zenbero.hsnew.Screens.text;
import static com.zenbero.hsnew.Screens.texts;
import static com.zenbero.hsnew.Screens.type;
import static com.zenbero.hsnew.Screens.walletTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;

import com.google.gson.JsonObject;
import com.zenbero.hsnew.server.Money;
import com.zenbero.hsnew.server.StubServer;
import com.zenbero.hsnew.ui.CJListActivity;
import com.zenbero.hsnew.ui.CSListActivity;
import com.zenbero.hsnew.ui.JFCSActivity;
import com.zenbero.hsnew.ui.JFMXActivity;
import com.zenbero.hsnew.ui.JFManageActivity;
import com.zenbero.hsnew.ui.JFZHActivity;
import com.zenbero.hsnew.ui.JYDMXActivity;
import com.zenbero.hsnew.ui.JYDXZActivity;
import com.zenbero.hsnew.ui.JYDZZActivity;
import com.zenbero.hsnew.ui.SZMXDetailActivity;
import com.zenbero.hsnew.ui.YKCZActivity;
import com.zenbero.hsnew.ui.YKCZManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** I1-I10 (points and fuel beans), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {

    /**
     * Set anew in setUp for every test; the helpers below read users, offers and ledger rows from
     * its store.
     */
    private StubServer server;
    private JsonObject me;

    @Before
    public void setUp() {
        // Starts the server before login, because login goes through it.
        server = TestServer.start();
        // Logs in the account the screens act for; the store user with hxname "1" is the one whose
        // balances change with these actions.
        me = TestServer.login("13800000001");
    }

    @After
    public void tearDown() {
        // Runs queued main-thread work while the server is still up, so callbacks left by a test
        // do not reach a stopped server.
        shadowOf(getMainLooper()).idle();
        TestServer.stop();
    }

    // ---- helpers ----

    private static String toast() {
        // Returns null when no toast has been shown, which is why callers compare with the literal
        // first, as in "x".equals(toast()).
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Looks only in the target's own class; a field declared on a superclass needs the
     * three-argument overload further down.
     */
    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * Returns the stored user row itself, so Money.set on it changes the balance the server later
     * reads.
     */
    private JsonObject user(String hxname) {
        return server.store().find("users", "hxname", hxname);
    }

    private String balance(String hxname, String key) {
        // Formats with two decimals, e.g. a jifen of 500 becomes "500.00", the same form the
        // screens show.
        return Money.text(Money.get(user(hxname), key));
    }

    /** The newest ledger row of the user and type (0 cash, 1 points, 2 fuel beans). */
    private JsonObject lastLedger(String hxname, int type) {
        // Stays null when the user has no row of that type, and callers would then fail on get.
        JsonObject last = null;
        // Scans every ledger row of the user and keeps the last match, so "newest" depends on the
        // store keeping insertion order.
        for (JsonObject row : server.store().where("wallet_ledger", "user_id", user(hxname).get("id"))) {
            if (row.get("type").getAsInt() == type) {
                last = row;
            }
        }
        return last;
    }

    // ---- I1-I10 ----

    @Test
    public void i1_pointsHub_showsBalanceAndOpensItsScreens() throws Exception {
        // Tile 11 is the points hub, as fromHub's doc says.
        JFManageActivity hub = open(walletTile(11));
        // Waits for the fetched balance to appear before comparing it with the store.
        TestServer.idleUntil(() -> text(hub, R.id.sumJFText).equals("500.00"));
        assertEquals(balance("1", "jifen"), text(hub, R.id.sumJFText));

        click(row(hub, R.id.recyclerView, 0));
        // getNextStartedActivity consumes the intent, so the check after the second tap sees only
        // that row's start.
        Intent sell = shadowOf(hub).getNextStartedActivity();
        assertEquals(JFCSActivity.class.getName(), sell.getComponent().getClassName());
        // The hub passes its shown balance on to the sell screen as the regmoney extra.
        assertEquals("500.00", sell.getStringExtra("regmoney"));
        click(row(hub, R.id.recyclerView, 1));
        assertEquals(CSListActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void i2_sellPoints_putsAnOfferUpAndTakesThePoints() throws Exception {
        JFCSActivity sell = fromHub(11, "jifen", 0);
        TestServer.idleUntil(() -> {
            try {
                // Both fields are filled only once the screen's data has loaded; the lambda cannot
                // throw checked exceptions, so failures become AssertionError.
                return "100".equals(field(sell, "jfzzStepNum")) && "13800000001".equals(field(sell, "phoneNum"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        click(sell.findViewById(R.id.czmustknowLinear));
        ListView prices = dialog().findViewById(R.id.listView);
        // Picks the third price (index 2) in the dialog; the screen then shows "1.2元".
        prices.performItemClick(prices.getAdapter().getView(2, null, prices), 2, 2);
        shadowOf(getMainLooper()).idle();
        assertEquals("1.2元", text(sell, R.id.csdnyText));
        type(sell, R.id.csNumEditText, "300");
        click(sell.findViewById(R.id.submitText));
        TestServer.idleUntil(() -> "出售成功".equals(toast()));

        // 500 points minus the 300 put up for sale leaves 200.00.
        assertEquals("200.00", balance("1", "jifen"));
        // The newest offer is the last row of point_sales.
        JsonObject offer = server.store().table("point_sales").get(server.store().table("point_sales").size() - 1);
        assertEquals("1", offer.get("userid").getAsString());
        assertEquals("300", offer.get("num").getAsString());
        assertEquals("1.20", offer.get("money").getAsString());
        // A new offer starts with stat "0"; the tests below use "1" for sold and "2" for
        // withdrawn.
        assertEquals("0", offer.get("stat").getAsString());
        assertEquals("出售积分", lastLedger("1", 1).get("log").getAsString());
        TestServer.idleUntil(() -> text(sell, R.id.sumJFText).equals("200.00"));
    }

    @Test
    public void i3_pointsMarket_buyWithCashBalanceAndWithdrawMyOffer() throws Exception {
        CSListActivity market = fromHub(11, "jifen", 1);
        // Three offers: the two of other members and the user's own.
        TestServer.idleUntil(() -> rows(market, R.id.recyclerView) == 3);
        // Newest first: my own offer (id 3), 1000 points at 1.50, 100 points at 1.20.
        assertTrue(texts(row(market, R.id.recyclerView, 0)).contains("撤销"));
        assertTrue(texts(row(market, R.id.recyclerView, 2)).contains("购买"));
        assertTrue(texts(row(market, R.id.recyclerView, 2)).contains("1.20"));
        // The total is exact: 1.20 × 100, not the float 120.00001.
        assertTrue(texts(row(market, R.id.recyclerView, 2)).contains("120.0"));

        // The same cheXiaoText view is the buy button on others' rows and the withdraw button on
        // the user's own row.
        click(row(market, R.id.recyclerView, 2).findViewById(R.id.cheXiaoText));
        assertEquals("确定要购买吗？", ((TextView) dialog().findViewById(R.id.contentText)).getText().toString());
        click(dialog().findViewById(R.id.confirmText));
        TestServer.idleUntil(() -> rows(market, R.id.recyclerView) == 2);
        assertEquals("购买成功", toast());
        // Cash starts at 1000.00 (see the Alipay test below), so buying 100 points at 1.20 leaves
        // 1000 − 120 = 880.00, and points go from 500 to 600.
        assertEquals("880.00", balance("1", "money"));
        assertEquals("600.00", balance("1", "jifen"));
        assertEquals("170.50", balance("2", "money"));
        // The bought offer, id 1, is now marked sold.
        assertEquals("1", server.store().find("point_sales", "id", 1).get("stat").getAsString());

        click(row(market, R.id.recyclerView, 0).findViewById(R.id.cheXiaoText));
        assertEquals("确定要撤销吗？", ((TextView) dialog().findViewById(R.id.contentText)).getText().toString());
        click(dialog().findViewById(R.id.confirmText));
        TestServer.idleUntil(() -> rows(market, R.id.recyclerView) == 1);
        // Withdrawing the user's own 100-point offer returns its points: 600 + 100 = 700.00.
        assertEquals("700.00", balance("1", "jifen"));
        assertEquals("2", server.store().find("point_sales", "id", 3).get("stat").getAsString());
        assertEquals("撤销出售积分", lastLedger("1", 1).get("log").getAsString());
    }

    @Test
    public void i3_buyBeyondCash_goesToAlipayWhichAnswersUnpaid() throws Exception {
        // Granted before the market opens, so no runtime permission check halts the payment path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CSListActivity market = fromHub(11, "jifen", 1);
        TestServer.idleUntil(() -> rows(market, R.id.recyclerView) == 3);
        click(row(market, R.id.recyclerView, 1).findViewById(R.id.cheXiaoText));
        click(dialog().findViewById(R.id.confirmText));
        // Waits for the dialog that the test expects when the price is more than the cash balance.
        TestServer.idleUntil(() -> dialog().isShowing() && dialog().findViewById(R.id.contentText) != null
                && "现金余额不足".equals(((TextView) dialog().findViewById(R.id.contentText)).getText().toString()));
        // The pending purchase records 1000 points × 1.50 = 1500.00, more than the 1000.00 cash.
        JsonObject pending = server.store().table("point_buys").get(0);
        assertEquals("1500.00", pending.get("total").getAsString());
        click(dialog().findViewById(R.id.confirmText));
        // The market closes itself once the unpaid answer comes back.
        TestServer.idleUntil(market::isFinishing);
        assertEquals("支付失败", toast());
        // Neither the purchase nor the offer moves on, and both balances keep their starting
        // values.
        assertEquals("0", pending.get("stat").getAsString());
        assertEquals("0", server.store().find("point_sales", "id", 2).get("stat").getAsString());
        assertEquals("1000.00", balance("1", "money"));
        assertEquals("500.00", balance("1", "jifen"));
    }

    @Test
    public void i4_completedTrades_listsTheMarketsDeals() throws Exception {
        CJListActivity deals = fromHub(11, "jifen", 2);
        // One row per offer whose stat is "1", counted from the store, not fixed.
        TestServer.idleUntil(() -> rows(deals, R.id.recyclerView) == server.store().where("point_sales", "stat", "1").size());
        List<String> shown = texts(row(deals, R.id.recyclerView, 0));
        assertTrue(shown.contains("张三"));
        assertTrue(shown.contains("李四"));
        assertTrue(shown.contains("220.0"));
    }

    @Test
    public void i5_pointsBreakdown_convertsTheConvertiblePoints() throws Exception {
        JFMXActivity breakdown = open(walletTile(13));
        // Four rows on the breakdown; the last one, index 3, opens the conversion.
        TestServer.idleUntil(() -> rows(breakdown, R.id.szmxRec) == 4);
        assertTrue(texts(row(breakdown, R.id.szmxRec, 1)).contains("500.00"));
        click(row(breakdown, R.id.szmxRec, 3));
        Intent toConvert = shadowOf(breakdown).getNextStartedActivity();
        // The convertible amount, 200.00, is handed over as the glJF extra.
        assertEquals("200.00", toConvert.getStringExtra("glJF"));

        // Built straight from the captured intent, so the conversion screen gets the same extras.
        JFZHActivity convert = Robolectric.buildActivity(JFZHActivity.class, toConvert).setup().get();
        // A lone "." counts as empty input and is rejected with zhjfnotnullstr.
        type(convert, R.id.zzjfEditText, ".");
        click(convert.findViewById(R.id.submitText));
        assertEquals(convert.getString(R.string.zhjfnotnullstr), toast());
        // Fills the whole 200.00 into the field.
        click(convert.findViewById(R.id.wholeZHText));
        assertEquals("200.00", text(convert, R.id.zzjfEditText));
        click(convert.findViewById(R.id.submitText));
        TestServer.idleUntil(convert::isFinishing);
        assertEquals("转换成功", toast());
        // The 200 moves out of randou (200 → 0.00) and into jifen (500 → 700.00).
        assertEquals("0.00", balance("1", "randou"));
        assertEquals("700.00", balance("1", "jifen"));
        // The breakdown reloads on the conversion's broadcast: no convertible points are left.
        TestServer.idleUntil(() -> rows(breakdown, R.id.szmxRec) == 3);
        assertTrue(texts(row(breakdown, R.id.szmxRec, 1)).contains("700.00"));
    }

    @Test
    public void i6_fuelCardHub_showsBeansAndOpensItsScreens() throws Exception {
        YKCZManageActivity hub = open(walletTile(12));
        // Waits for the hub's text to match the stored randou balance.
        TestServer.idleUntil(() -> text(hub, R.id.sumJFText).equals(balance("1", "randou")));

        click(row(hub, R.id.recyclerView, 1));
        Intent topUp = shadowOf(hub).getNextStartedActivity();
        assertEquals(YKCZActivity.class.getName(), topUp.getComponent().getClassName());
        // The top-up screen gets the randou balance, 200.00, as its lovemoney extra.
        assertEquals("200.00", topUp.getStringExtra("lovemoney"));
        click(row(hub, R.id.recyclerView, 4));
        Intent rules = shadowOf(hub).getNextStartedActivity();
        assertEquals(JYDXZActivity.class.getName(), rules.getComponent().getClassName());
        // The action string selects which page JYDXZActivity loads, as in the i10 table.
        assertEquals("YKCZMaActToJYDXZWeb", rules.getAction());
    }

    @Test
    public void i7_bindFuelCardAndTopItUp() throws Exception {
        // Set before the hub opens, so fromHub waits for 5000; after topping up 1500 it is
        // 3500.00.
        Money.set(user("1"), "randou", new BigDecimal("5000"));
        YKCZActivity topUp = fromHub(12, "randou", 1);
        TestServer.idleUntil(() -> "13800000001".equals(fieldOrNull(topUp, "phoneNum")));
        type(topUp, R.id.ykkhNumText, "1000111122223333");
        type(topUp, R.id.czNumEditText, "1500");
        click(topUp.findViewById(R.id.submitText));
        // Submit first shows a confirmation dialog; the request is sent only after confirming.
        click(dialog().findViewById(R.id.confirmText));
        TestServer.idleUntil(() -> "充值成功".equals(toast()));

        // The card number is saved on the user row under jyk.
        assertEquals("1000111122223333", user("1").get("jyk").getAsString());
        assertEquals("3500.00", balance("1", "randou"));
        assertEquals("1500", server.store().table("fuel_topups").get(0).get("num").getAsString());
        assertEquals("油卡充值", lastLedger("1", 2).get("log").getAsString());
        // After success the card field is disabled and the balance shows 3500.00.
        TestServer.idleUntil(() -> !topUp.findViewById(R.id.ykkhNumText).isEnabled()
                && text(topUp, R.id.sumJFText).equals("3500.00"));
    }

    @Test
    public void i8_transferFuelBeansWithSmsCode() throws Exception {
        JYDZZActivity transfer = startTransfer();
        JsonObject code = requestCode(transfer);
        ((EditText) dialog().findViewById(R.id.jfzzEditText)).setText(code.get("code").getAsString());
        click(dialog().findViewById(R.id.jfzzSubmitText));
        TestServer.idleUntil(() -> "转账成功".equals(toast()));

        // 1000 − 500 = 500.00 for the sender; the receiver goes from 10.00 (see the next test) to
        // 510.00.
        assertEquals("500.00", balance("1", "randou"));
        assertEquals("510.00", balance("2", "randou"));
        assertEquals("收到张三转入加油豆", lastLedger("2", 2).get("log").getAsString());
        // The amount field is cleared after a successful transfer.
        assertEquals("", text(transfer, R.id.zzNumEditText));
        TestServer.idleUntil(() -> text(transfer, R.id.sumJYDText).equals("500.00"));
    }

    @Test
    public void i8_wrongSmsCode_movesNothing() throws Exception {
        JYDZZActivity transfer = startTransfer();
        JsonObject code = requestCode(transfer);
        // Picks a code that cannot equal the one issued.
        String wrong = code.get("code").getAsString().equals("000000") ? "111111" : "000000";
        ((EditText) dialog().findViewById(R.id.jfzzEditText)).setText(wrong);
        click(dialog().findViewById(R.id.jfzzSubmitText));
        TestServer.idleUntil(() -> {
            try {
                // bar is declared on the screen's superclass, hence the owner overload; it hides
                // once the server has answered.
                return !((android.app.ProgressDialog) field(transfer, "bar", transfer.getClass().getSuperclass())).isShowing();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Both balances keep their starting values: 1000.00 set by startTransfer and 10.00 for
        // member 2.
        assertEquals("1000.00", balance("1", "randou"));
        assertEquals("10.00", balance("2", "randou"));
        // Still only the code issued when the dialog opened.
        assertEquals(1, server.store().table("sms_codes").size());
    }

    @Test
    public void i9_fuelBeanLedger_listsTheRowsAndOpensOne() throws Exception {
        JYDMXActivity ledger = fromHub(12, "randou", 3);
        // A single ledger row: the registration bonus of +200.00.
        TestServer.idleUntil(() -> rows(ledger, R.id.jfItemRecyclerView) == 1);
        List<String> shown = texts(row(ledger, R.id.jfItemRecyclerView, 0));
        assertTrue(shown.contains("注册赠送加油豆"));
        assertTrue(shown.contains("+200.00"));
        click(row(ledger, R.id.jfItemRecyclerView, 0));
        Intent detail = shadowOf(ledger).getNextStartedActivity();
        assertEquals(SZMXDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets its title through the titleStr extra.
        assertEquals("加油豆明细详情", detail.getStringExtra("titleStr"));
    }

    @Test
    public void i10_ruleAndNoticePages_loadTheirImages() throws Exception {
        // Each pair is an intent action and the rule_pages key whose image that page should load.
        String[][] pages = {{"YKCZMaActToJYDXZWeb", "jyd"}, {"SysSetActToJYDXZWeb", "tsjy"}, {"aptitudeintent", "gszz"}};
        for (String[] page : pages) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYDXZActivity.class);
            intent.setAction(page[0]);
            intent.putExtra("titleStr", "须知" + page[1]);
            // the fuel-bean rules are opened from the fuel-card hub's last row
            JYDXZActivity screen = page[1].equals("jyd") ? fromHub(12, "randou", 4)
                    : Robolectric.buildActivity(JYDXZActivity.class, intent).setup().get();
            // The image path the store holds for this page's key.
            String img = server.store().find("rule_pages", "key", page[1]).get("img").getAsString();
            // imgPath is filled only after the page data arrives.
            TestServer.idleUntil(() -> img.equals(fieldOrNull(screen, "imgPath")));
            // Reads the title from whichever intent started the screen, since the hub row builds
            // its own intent for "jyd".
            assertTrue(texts(screen.getWindow().getDecorView()).contains(screen.getIntent().getStringExtra("titleStr")));
            // the picture, from the stand-in: sized from its bitmap, then shown
            LinearLayout images = screen.findViewById(R.id.imagesviewsLinearLayout);
            // Waits until the container has exactly one ImageView with a drawable set.
            TestServer.idleUntil(() -> images.getChildCount() == 1 && ((ImageView) images.getChildAt(0)).getDrawable() != null);
        }
    }

    // ---- job steps shared by the tests ----

    /**
     * Opens the hub of the wallet tab's tile (11 points, 12 fuel beans) once it shows the stored
     * balance, taps its row and opens the screen that the row starts.
     */
    private <T extends Activity> T fromHub(int tile, String balanceKey, int position) throws Exception {
        // Waits for the stored balance, so the hub's rows are tapped only after its data has
        // loaded.
        Activity hub = open(walletTile(tile));
        TestServer.idleUntil(() -> text(hub, R.id.sumJFText).equals(balance("1", balanceKey)));
        click(row(hub, R.id.recyclerView, position));
        // nextStarted takes the intent the tap started and open builds that activity.
        return open(nextStarted(hub));
    }

    /** Opens the transfer screen with 1000 beans, fills in member 2 and 500, and taps submit. */
    private JYDZZActivity startTransfer() throws Exception {
        // Set before the hub opens, so fromHub waits for 1000.00.
        Money.set(user("1"), "randou", new BigDecimal("1000"));
        JYDZZActivity transfer = fromHub(12, "randou", 2);
        // phoneNum is set once the screen has loaded the account.
        TestServer.idleUntil(() -> "13800000001".equals(fieldOrNull(transfer, "phoneNum")));
        type(transfer, R.id.intoDlsEditText, "13800000002");
        type(transfer, R.id.zzNumEditText, "500");
        // Submitting opens the code dialog that requestCode waits on.
        click(transfer.findViewById(R.id.submitText));
        return transfer;
    }

    /** The code dialog asks for a code on opening; the stand-in keeps it in sms_codes. */
    private JsonObject requestCode(JYDZZActivity transfer) throws Exception {
        // Waits for the code the dialog requests; it is read from the store, not from any message.
        TestServer.idleUntil(() -> !server.store().where("sms_codes", "phone", "13800000001").isEmpty());
        JsonObject code = server.store().where("sms_codes", "phone", "13800000001").get(0);
        // Type "5" is the code kind this transfer requests.
        assertEquals("5", code.get("type").getAsString());
        return code;
    }

    private static Object fieldOrNull(Object target, String name) {
        // Wraps field for use inside lambdas by turning any checked exception into an
        // AssertionError.
        try {
            return field(target, name);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Object target, String name, Class<?> owner) throws Exception {
        // Searches the given class, so fields declared on a superclass of the target can be read.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
