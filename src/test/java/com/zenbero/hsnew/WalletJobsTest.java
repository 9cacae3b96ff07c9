/*
 * Robolectric tests that drive the wallet and cash screens end to end against a local stub server,
 * checking both what the screens show and what the server's store holds afterwards. setUp starts
 * the server and logs in the seed user 13800000001, whose store row is kept in me. Helpers lay out
 * list rows so they can be clicked, read SMS codes the server recorded, and fill the withdrawal
 * form. Replies arrive off the main thread, so each test polls with TestServer.idleUntil before
 * asserting, and the store is read directly to confirm balances, withdrawals, recharges and ledger
 * rows.
 */
package com.zenbero.hsnew;

import static android.os.Looper.getMainLooper;
import static com.zenbero.hsnew.Screens.click;
import static com.zenbero.hsnew.Screens.nextStarted;
import static com.zenbero.hsnew.Screens.text;
import static com.zenbero.hsnew.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.google.gson.JsonObject;
import com.zenbero.hsnew.server.Money;
import com.zenbero.hsnew.server.StubServer;
import com.zenbero.hsnew.ui.BillDetailActivity;
import com.zenbero.hsnew.ui.CFJFActivity;
import com.zenbero.hsnew.ui.FHMXActivity;
import com.zenbero.hsnew.ui.FHManageActivity;
import com.zenbero.hsnew.ui.JFZZActivity;
import com.zenbero.hsnew.ui.MoneyManageActivity;
import com.zenbero.hsnew.ui.MyGroupActivity;
import com.zenbero.hsnew.ui.PJStoreZYActivity;
import com.zenbero.hsnew.ui.SZMXActivity;
import com.zenbero.hsnew.ui.SZMXDetailActivity;
import com.zenbero.hsnew.ui.TXActivity;
import com.zenbero.hsnew.ui.TXJLActivity;
import com.zenbero.hsnew.ui.TXResultDetailActivity;
import com.zenbero.hsnew.ui.XJCZActivity;
import com.zenbero.hsnew.ui.XSOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** H1-H9 (wallet and cash), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Started fresh for each test, so every test sees the same seed data in its store.
     */
    private StubServer server;
    /**
     * The logged-in user's store row; h2 edits its money field before opening the hub and expects
     * the hub to show the new value.
     */
    private JsonObject me;

    @Before
    public void setUp() {
        // Must run before login, since login looks the user up in this server's store and saves
        // the session token it issues.
        server = TestServer.start();
        me = TestServer.login("13800000001");
    }

    @After
    public void tearDown() {
        // Runs tasks still queued on the main looper while the server is up, so late replies don't
        // reach a stopped server.
        shadowOf(getMainLooper()).idle();
        TestServer.stop();
    }

    // ---- helpers ----

    /** The row at position of a list, laid out. */
    private static View row(View root, int recyclerId, int position) {
        // Exact specs force a full layout pass; without it the RecyclerView has attached no
        // children and findViewByPosition returns null. The 4000-pixel height lets deep rows, such
        // as position 10 of the grid, be laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        // Returns null for a position that is not laid out, so callers that click it would fail
        // with a NullPointerException.
        return ((RecyclerView) root.findViewById(recyclerId)).getLayoutManager().findViewByPosition(position);
    }

    private static View row(Activity activity, int recyclerId, int position) {
        // Measures from the decor view so the whole activity window is laid out, not just the
        // list.
        return row(activity.getWindow().getDecorView(), recyclerId, position);
    }

    private static int rows(Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        // Counts 0 while no adapter is set yet, so idleUntil can poll before the first reply
        // without a NullPointerException.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private String money(String hxname) {
        // Reads the current balance straight from the store by hxname and formats it as the
        // screens do, e.g. "700.00" after 300 is taken from 1000.
        return Money.text(Money.get(server.store().find("users", "hxname", hxname), "money"));
    }

    /** The code the stand-in last "sent" to the phone for the type. */
    private String sentCode(String phone, String type) {
        // Stays null when no code of that type has been recorded for the phone, which is what
        // waitForCode polls for.
        String code = null;
        for (JsonObject row : server.store().where("sms_codes", "phone", phone)) {
            // Keeps looping rather than returning early, so the last matching row wins, which is
            // the most recently recorded code if rows are kept in insertion order.
            if (row.get("type").getAsString().equals(type)) {
                code = row.get("code").getAsString();
            }
        }
        return code;
    }

    private void waitForCode(String phone, String type) throws InterruptedException {
        // The code is recorded by a request on the server side, so the test polls until it exists
        // before reading it.
        TestServer.idleUntil(() -> sentCode(phone, type) != null);
    }

    /** Fills the withdrawal form of TXActivity and opens its code dialog. */
    private TXActivity startWithdrawal(String amount) throws InterruptedException {
        TXActivity tx = Robolectric.buildActivity(TXActivity.class, new Intent().putExtra("moneymy", "1000.00"))
                .setup().get();
        // Waits for the balance field to fill from the server, so later typing is not overwritten
        // by a late reply.
        TestServer.idleUntil(() -> text(tx, R.id.currentyeEditText).equals("1000.00"));
        assertEquals("13800000001", text(tx, R.id.phoneEditText));
        type(tx, R.id.txjeEditText, amount);
        click(tx.findViewById(R.id.khbankText));
        Dialog banks = ShadowDialog.getLatestDialog();
        // Picks the bank at position 1 of the bank dialog's list; the next line checks which bank
        // that is.
        click(row(banks.getWindow().getDecorView(), R.id.banckRec, 1).findViewById(R.id.banckItemText));
        assertEquals("中国建设银行", text(tx, R.id.khbankText));
        type(tx, R.id.yhzhEditText, "6217000099991234");
        type(tx, R.id.khzhmEditText, "北京海淀支行");
        // Submitting asks the server to send a code of type "2", which the next line waits for;
        // the code dialog is then the latest dialog.
        click(tx.findViewById(R.id.submitText));
        waitForCode("13800000001", "2");
        return tx;
    }

    private static void enterCode(String code) {
        // Relies on the code dialog being the most recently shown dialog, as it is right after
        // startWithdrawal or a transfer submit.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.jfzzEditText)).setText(code);
        click(dialog.findViewById(R.id.jfzzSubmitText));
    }

    // ---- jobs ----

    @Test
    public void h1_walletTabShowsTilesThatOpenCashAndDividends() throws Exception {
        PJStoreZYActivity home = Robolectric.buildActivity(PJStoreZYActivity.class).setup().get();
        // Clicking this switches the home screen to the tab with the grid; the grid fills from a
        // reply, hence the wait for all 18 tiles.
        click(home.findViewById(R.id.orderLinear));
        TestServer.idleUntil(() -> rows(home, R.id.ywzxGrideView) == 18);

        View cash = row(home, R.id.ywzxGrideView, 0);
        assertEquals("现金管理", ((TextView) cash.findViewById(R.id.grideItemTxet)).getText().toString());
        click(cash.findViewById(R.id.grideItemLinear));
        Intent toCash = nextStarted(home);
        assertEquals(MoneyManageActivity.class.getName(), toCash.getComponent().getClassName());
        assertEquals("1000.00", toCash.getStringExtra("moneymy"));

        // Position 9 opens dividends, and the intent carries the count and the rank text the
        // server returned for this user.
        click(row(home, R.id.ywzxGrideView, 9).findViewById(R.id.grideItemLinear));
        Intent toDividends = nextStarted(home);
        assertEquals(FHManageActivity.class.getName(), toDividends.getComponent().getClassName());
        assertEquals(80, toDividends.getIntExtra("fhsum", 0));
        assertEquals("VIP会员", toDividends.getStringExtra("fhsf"));

        click(row(home, R.id.ywzxGrideView, 10).findViewById(R.id.grideItemLinear));
        Intent toTeam = nextStarted(home);
        assertEquals(MyGroupActivity.class.getName(), toTeam.getComponent().getClassName());
        assertEquals("ToMyGroupAct", toTeam.getAction());
        assertEquals("5", toTeam.getStringExtra("groupNum"));
    }

    @Test
    public void h2_cashHubShowsTheStoredBalanceAndItsRows() throws Exception {
        // Sets 1234.5, which the hub must show with two decimals as "1234.50"; the intent's
        // "1000.00" is then expected to be ignored in favour of the fetched value.
        Money.set(me, "money", Money.of("1234.5"));
        MoneyManageActivity hub = Robolectric.buildActivity(MoneyManageActivity.class,
                new Intent().putExtra("moneymy", "1000.00")).setup().get();
        TestServer.idleUntil(() -> text(hub, R.id.sumJFText).equals("1234.50"));

        assertEquals(4, rows(hub, R.id.recyclerView));
        click(row(hub, R.id.recyclerView, 1));
        Intent toLedger = nextStarted(hub);
        assertEquals(CFJFActivity.class.getName(), toLedger.getComponent().getClassName());
        assertEquals(0, toLedger.getIntExtra("type", -1));
        click(row(hub, R.id.recyclerView, 0));
        Intent toWithdraw = nextStarted(hub);
        assertEquals(TXActivity.class.getName(), toWithdraw.getComponent().getClassName());
        // The withdrawal screen is handed the fetched balance, not the one the hub was opened
        // with.
        assertEquals("1234.50", toWithdraw.getStringExtra("moneymy"));
    }

    @Test
    public void h3_withdrawWithTheSmsCodeTakesTheCashAndShowsTheResult() throws Exception {
        TXActivity tx = startWithdrawal("300");
        // For an amount of 300 the form is expected to show 297.0 as the amount actually paid out.
        assertEquals("297.0", text(tx, R.id.sjjeEditText));
        enterCode(sentCode("13800000001", "2"));
        // The activity finishes only after the server accepts the withdrawal, so this is the
        // signal that the request completed.
        TestServer.idleUntil(tx::isFinishing);

        // 1000.00 minus the 300 withdrawn leaves 700.00.
        assertEquals("700.00", money("1"));
        List<JsonObject> mine = server.store().where("withdrawals", "user_id", 1);
        // Takes the last row because the seed data already holds a withdrawal for user 1; the new
        // one is appended after it.
        JsonObject made = mine.get(mine.size() - 1);
        assertEquals("300", made.get("moneyapp").getAsString());
        assertEquals("0", made.get("stat").getAsString());
        assertEquals("6217000099991234", made.get("bankcode").getAsString());

        Intent toResult = nextStarted(tx);
        assertEquals(TXResultDetailActivity.class.getName(), toResult.getComponent().getClassName());
        TXResultDetailActivity result = Robolectric.buildActivity(TXResultDetailActivity.class, toResult).setup().get();
        assertEquals("300", text(result, R.id.txMoneyNumText));
        // The result screen is expected to show only the last four digits of the account
        // 6217000099991234.
        assertEquals("1234", text(result, R.id.txBankWhNumText));
        click(result.findViewById(R.id.qckjdLinear));
        Intent toBill = nextStarted(result);
        assertEquals(BillDetailActivity.class.getName(), toBill.getComponent().getClassName());
        assertEquals(made.get("id").getAsString(), toBill.getStringExtra("txId"));
    }

    @Test
    public void h3_leavingTheAmountEmptyIsNoCrash() throws Exception {
        TXActivity tx = Robolectric.buildActivity(TXActivity.class, new Intent().putExtra("moneymy", "1000.00"))
                .setup().get();
        TestServer.idleUntil(() -> text(tx, R.id.currentyeEditText).equals("1000.00"));
        // Focusing the empty amount field and then moving focus away runs the form's focus-change
        // handling on an empty amount; the test passes if that does not throw and focus lands on
        // the account field.
        tx.findViewById(R.id.txjeEditText).requestFocus();
        tx.findViewById(R.id.yhzhEditText).requestFocus();
        shadowOf(getMainLooper()).idle();
        assertTrue(tx.findViewById(R.id.yhzhEditText).hasFocus());
    }

    @Test
    public void h3_aWrongSmsCodeWithdrawsNothing() throws Exception {
        TXActivity tx = startWithdrawal("300");
        String code = sentCode("13800000001", "2");
        // Chooses a code that cannot equal the one sent: "111111" when the sent code happens to be
        // "000000".
        enterCode(code.equals("000000") ? "111111" : "000000");
        // A rejected code finishes nothing, so there is no condition to poll for; the sleep gives
        // the reply time to arrive before the looper is idled.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();

        assertEquals("1000.00", money("1"));
        // Still only the seed withdrawal, so a wrong code creates no row.
        assertEquals(1, server.store().where("withdrawals", "user_id", 1).size());
        assertNull(nextStarted(tx));
    }

    @Test
    public void h4_withdrawalHistoryOpensAWithdrawalsProgress() throws Exception {
        TXJLActivity history = Robolectric.buildActivity(TXJLActivity.class).setup().get();
        // The seed data gives user 1 exactly one withdrawal, so the history list has one row.
        TestServer.idleUntil(() -> rows(history, R.id.txjlItemRecyclerView) == 1);
        View first = row(history, R.id.txjlItemRecyclerView, 0);
        click(first.findViewById(R.id.itemWholeLinear));
        Intent toBill = nextStarted(history);
        assertEquals("1", toBill.getStringExtra("txId"));

        BillDetailActivity bill = Robolectric.buildActivity(BillDetailActivity.class, toBill).setup().get();
        // Waits on the amount because the detail fills from a reply; the other fields arrive with
        // it.
        TestServer.idleUntil(() -> text(bill, R.id.billMoneyNumText).equals("¥200.00"));
        assertEquals("银行卡（2222）", text(bill, R.id.billYhkNumText));
        assertEquals("张三", text(bill, R.id.billYhkNameText));
        assertEquals("已处理，已付款", text(bill, R.id.billMoneyStatusText));
    }

    @Test
    public void h5_cashStatementListsTheLedgerAndOpensARow() throws Exception {
        Intent intent = new Intent().setAction("ToCFJFAct")
                .putExtra("titleStr", "收支明细").putExtra("type", 0);
        CFJFActivity ledger = Robolectric.buildActivity(CFJFActivity.class, intent).setup().get();
        // The seed ledger holds two rows for user 1, and the first is expected to be the
        // withdrawal of 200.00.
        TestServer.idleUntil(() -> rows(ledger, R.id.jfItemRecyclerView) == 2);
        View first = row(ledger, R.id.jfItemRecyclerView, 0);
        assertEquals("提现", ((TextView) first.findViewById(R.id.jfItemTitleText)).getText().toString());
        assertEquals("-200.00", ((TextView) first.findViewById(R.id.jfItemNumText)).getText().toString());
        click(first.findViewById(R.id.jfItemWholeLinear));

        SZMXDetailActivity detail = Robolectric.buildActivity(SZMXDetailActivity.class, nextStarted(ledger)).setup().get();
        assertEquals("金额", text(detail, R.id.rzTitle));
        assertEquals("200.00", text(detail, R.id.rzjfNumText));
        assertEquals("支出", text(detail, R.id.typeText));
        // 1000.00 is the balance the detail is expected to show remaining after that entry.
        assertEquals("1000.00", text(detail, R.id.syjfNumText));
        assertEquals("提现", text(detail, R.id.beiZhuText));
    }

    @Test
    public void h6_moneyLogOpensTheSalesOrderOfAnIncome() throws Exception {
        // Wall tile 17 opens this log; Screens.open starts the activity that the tile's intent
        // names.
        SZMXActivity log = Screens.open(Screens.walletTile(17));
        TestServer.idleUntil(() -> rows(log, R.id.stmxItemRecyclerView) == 2);
        click(row(log, R.id.stmxItemRecyclerView, 0).findViewById(R.id.itemWholeLinear));
        // The first row is expected to open nothing; only the income row below it leads to a sales
        // order.
        assertNull(nextStarted(log));
        View income = row(log, R.id.stmxItemRecyclerView, 1);
        assertEquals("+1200.00元", ((TextView) income.findViewById(R.id.moneyNumText)).getText().toString());
        click(income.findViewById(R.id.itemWholeLinear));
        Intent toOrder = nextStarted(log);
        assertEquals(XSOrderDetailActivity.class.getName(), toOrder.getComponent().getClassName());
        assertEquals("1", toOrder.getStringExtra("netid"));
    }

    @Test
    public void h7_rechargeMakesAnOrderThatStaysUnpaid() throws Exception {
        XJCZActivity recharge = Robolectric.buildActivity(XJCZActivity.class,
                new Intent().putExtra("moneymy", "1000.00")).setup().get();
        // The form loads the required multiple for a recharge from the server before it can be
        // submitted.
        TestServer.idleUntil(() -> text(recharge, R.id.beiShuNumText).equals("100"));
        type(recharge, R.id.czNumEditText, "500");
        click(recharge.findViewById(R.id.submitText));
        TestServer.idleUntil(recharge::isFinishing);

        List<JsonObject> orders = server.store().where("recharges", "user_id", 1);
        assertEquals(1, orders.size());
        assertEquals("500.00", orders.get(0).get("num").getAsString());
        assertEquals("0", orders.get(0).get("stat").getAsString());
        // Recharging only creates an unpaid order (stat "0"), so the balance stays 1000.00.
        assertEquals("1000.00", money("1"));
    }

    @Test
    public void h8_transferWithTheSmsCodeMovesCashToTheMember() throws Exception {
        JFZZActivity transfer = Robolectric.buildActivity(JFZZActivity.class,
                new Intent().putExtra("moneymy", "1000.00")).setup().get();
        TestServer.idleUntil(() -> text(transfer, R.id.beiShuNumText).equals("10"));
        type(transfer, R.id.intoDlsEditText, "13800000002");
        // Moving focus from the member field to the amount field triggers the member lookup, whose
        // reply puts the member's name into inputProxyNumberError.
        transfer.findViewById(R.id.intoDlsEditText).requestFocus();
        transfer.findViewById(R.id.zzNumEditText).requestFocus();
        TestServer.idleUntil(() -> text(transfer, R.id.inputProxyNumberError).equals("李四"));
        type(transfer, R.id.zzNumEditText, "100");
        click(transfer.findViewById(R.id.submitText));
        // The transfer requests a code of type "1", unlike the withdrawal's "2".
        waitForCode("13800000001", "1");
        enterCode(sentCode("13800000001", "1"));
        // The screen's balance refreshes only after the server applies the transfer, so this is
        // the wait for completion: 1000.00 minus 100 is 900.00.
        TestServer.idleUntil(() -> text(transfer, R.id.sumJFText).equals("900.00"));

        assertEquals("900.00", money("1"));
        assertEquals("150.50", money("2"));
        // A successful transfer clears the amount field so it cannot be resent by mistake.
        assertEquals("", text(transfer, R.id.zzNumEditText));
        // The member's first ledger row is the transfer just made, expected with sz "0" and the
        // 100.00 received.
        JsonObject in = server.store().where("wallet_ledger", "user_id", 2).get(0);
        assertEquals("0", in.get("sz").getAsString());
        assertEquals("100.00", in.get("moneymy").getAsString());
    }

    @Test
    public void h9_dividendsShowTheTotalAndTheirDetail() throws Exception {
        Intent intent = new Intent().setAction("ToFHManageAct").putExtra("fhtype", "2").putExtra("fhsum", 80)
                .putExtra("fhsf", "VIP会员");
        JsonObject teamOrder = new JsonObject();
        teamOrder.addProperty("user_id", 2);
        teamOrder.addProperty("paid", 1);
        teamOrder.addProperty("money", "300.00");
        // Adds a paid 300.00 order by user 2, which the dividend screen is expected to count in
        // row 4 of its list.
        server.store().insert("orders", teamOrder);
        FHManageActivity dividends = Robolectric.buildActivity(FHManageActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> text(dividends, R.id.sumFHText).equals("80.00"));
        // Polled separately from the total, as each value comes from its own reply; the row is
        // laid out afresh on every poll.
        TestServer.idleUntil(() -> ((TextView) row(dividends, R.id.recyclerView, 4).findViewById(R.id.listNumText))
                .getText().toString().equals("300.00"));
        assertEquals("VIP会员", ((TextView) row(dividends, R.id.recyclerView, 0).findViewById(R.id.listNumText))
                .getText().toString());
        click(row(dividends, R.id.recyclerView, 2));
        Intent toDetail = nextStarted(dividends);
        assertEquals(FHMXActivity.class.getName(), toDetail.getComponent().getClassName());

        FHMXActivity list = Robolectric.buildActivity(FHMXActivity.class, toDetail).setup().get();
        // Two dividend entries are expected for user 1; the first is 50.00.
        TestServer.idleUntil(() -> rows(list, R.id.jfItemRecyclerView) == 2);
        click(row(list, R.id.jfItemRecyclerView, 0).findViewById(R.id.jfItemWholeLinear));
        SZMXDetailActivity detail = Robolectric.buildActivity(SZMXDetailActivity.class, nextStarted(list)).setup().get();
        assertEquals("分红", text(detail, R.id.rzTitle));
        assertEquals("50.00", text(detail, R.id.rzjfNumText));
        assertEquals("2月分红", text(detail, R.id.beiZhuText));
    }
}
