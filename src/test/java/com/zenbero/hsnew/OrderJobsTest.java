/*
 * Drives checkout, buy-now, address, order-list, merchant-shipping and statement screens under
 * Robolectric against a local server started for each test. A typical test logs in through
 * TestServer, builds a screen, idles with `TestServer.idleUntil` until replies land, clicks views,
 * then checks both the screen and the store's rows. The row, rows, shows and findTextIn helpers
 * lay out the screen before reading views. The next helper takes the intent a screen just started,
 * checks its class and builds that screen, so tests walk from one screen to the next. Store rows
 * such as user money, stock and cart lines are read before and after an action to compute what
 * changed.
 */
package com.zenbero.hsnew;

import static android.os.Looper.getMainLooper;
import static com.zenbero.hsnew.Screens.click;
import static com.zenbero.hsnew.Screens.dialog;
import static com.zenbero.hsnew.Screens.layout;
import static com.zenbero.hsnew.Screens.shownText;
import static com.zenbero.hsnew.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenbero.hsnew.entity.GidesListEntity;
import com.zenbero.hsnew.entity.PJSCBuyItemEntity;
import com.zenbero.hsnew.server.StubServer;
import com.zenbero.hsnew.ui.BaseActivity;
import com.zenbero.hsnew.ui.BuyCarActivity;
import com.zenbero.hsnew.ui.BuyCarPayActivity;
import com.zenbero.hsnew.ui.EditAddressActivity;
import com.zenbero.hsnew.ui.MyOrderActivity;
import com.zenbero.hsnew.ui.OderListActivity;
import com.zenbero.hsnew.ui.OrderDetailActivity;
import com.zenbero.hsnew.ui.OrderDetailActivity2;
import com.zenbero.hsnew.ui.PJSCBuyItemActivity;
import com.zenbero.hsnew.ui.PJStoreDetailActivity;
import com.zenbero.hsnew.ui.SJOderListActivity;
import com.zenbero.hsnew.ui.SJOrderDetailActivity;
import com.zenbero.hsnew.ui.SelectAddressActivity;
import com.zenbero.hsnew.ui.SelectPayActivity;
import com.zenbero.hsnew.ui.SendDyActivity;
import com.zenbero.hsnew.ui.WLDialogActivity;
import com.zenbero.hsnew.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** E2-E4 (checkout, buy now, payment, addresses) and F1-F5 (orders), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Replaced before every test; tests read and change rows through its store.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // Runs posted main-thread work while the server is still up, so late callbacks do not hit
        // a stopped server.
        shadowOf(getMainLooper()).idle();
        TestServer.stop();
    }

    // ---- helpers ----

    /** The row views of the activity's list, laid out. */
    private static View row(Activity activity, int listId, int index) {
        // RecyclerView only creates child views during layout; getChildAt returns attached rows
        // only, or null when index is past them.
        layout(activity);
        RecyclerView list = activity.findViewById(listId);
        return list.getChildAt(index);
    }

    private static int rows(Activity activity, int listId) {
        layout(activity);
        // Counts laid-out rows, not adapter items, so it matches the data only when every row fits
        // on screen.
        return ((RecyclerView) activity.findViewById(listId)).getChildCount();
    }

    private static View findText(View view, String text) {
        // Matches the whole text exactly; getText gives a CharSequence, hence toString.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Depth-first in child order, so the first match found is returned and later duplicates
        // are ignored.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Idles until the screen's progress dialog is closed (its call answered). */
    private static void answered(BaseActivity activity) throws Exception {
        // The field is declared on BaseActivity itself, so it is looked up there rather than on
        // the subclass passed in.
        Field bar = BaseActivity.class.getDeclaredField("bar");
        bar.setAccessible(true);
        TestServer.idleUntil(() -> {
            try {
                ProgressDialog progress = (ProgressDialog) bar.get(activity);
                // A null dialog also counts as answered, covering a call that never opened one.
                return progress == null || !progress.isShowing();
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked exception, so it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each call sees the next one
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the create, start and resume steps, so the returned screen has sent its first
        // requests.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static boolean shows(Activity activity, String text) {
        layout(activity);
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    private JsonObject user(String id) {
        // Tests change the row this returns with addProperty (e2_cashShortOffersAlipayOrWeChat)
        // and expect the server to see the change.
        return server.store().find("users", "id", id);
    }

    /** BuyCarActivity's checkout intent for 2 pieces of goods 1 from the cart. */
    private BuyCarPayActivity openCartCheckout() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GidesListEntity gids = new GidesListEntity();
        // One goods line: goods 1, 2 pieces, matching sumNum 2 and the 99.00 × 2 = 198 in pay
        // below.
        gids.setGids(new ArrayList<>(Collections.singletonList(new GidesListEntity.GidsBean(1, 2))));
        PJSCBuyItemEntity.DataBean first = new Gson().fromJson(
                "{\"id\":\"1\",\"gid\":\"1\",\"title\":\"坚果礼盒\",\"img\":\"Uploads/ad/start.png\",\"money\":\"99.00\",\"num\":\"2\"}",
                PJSCBuyItemEntity.DataBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyCarPayActivity.class)
                .setAction("ToBuyCarPayAct").putExtra("sumNum", 2).putExtra("gids", gids)
                .putExtra("pay", "198").putExtra("goodsNum", 1).putExtra("pJSCBuyItemEntity", first);
        BuyCarPayActivity activity = Robolectric.buildActivity(BuyCarPayActivity.class, intent).setup().get();
        // Three things must hold: the shown cash balance equals the store's money, an address has
        // loaded, and the price shows 198. Checking against the store keeps this independent of
        // the seeded amount.
        TestServer.idleUntil(() -> text(activity.getWindow().getDecorView(), R.id.xjyeText).equals(user("1").get("money").getAsString())
                && !text(activity.getWindow().getDecorView(), R.id.wholeAddressText).isEmpty()
                && text(activity.getWindow().getDecorView(), R.id.priceCurText).equals("198"));
        return activity;
    }

    private void payWithCash(BuyCarPayActivity activity, String password) throws Exception {
        // Cash must be chosen before submit, so submit opens the password dialog rather than the
        // payment-choice dialog.
        click(activity.findViewById(R.id.xjzfLinear));
        click(activity.findViewById(R.id.submitText));
        Dialog passwordDialog = dialog();
        ((EditText) passwordDialog.findViewById(R.id.passwordEdit)).setText(password);
        click(passwordDialog.findViewById(R.id.confirmText));
        // Returns only once the pay call's progress dialog has closed, so the callers' store
        // checks see the result.
        answered(activity);
    }

    // ---- E2 ----

    @Test
    public void e2_checkOutCartAndPayWithCash() throws Exception {
        TestServer.login("13800000001");
        // The cart screen stays open through checkout so that, after payment, it can be checked to
        // refresh its own list.
        BuyCarActivity cart = Robolectric.buildActivity(BuyCarActivity.class).setup().get();
        TestServer.idleUntil(() -> shows(cart, "坚果礼盒"));
        BuyCarPayActivity activity = openCartCheckout();
        assertEquals("广东省深圳市南山区科技园1号", text(activity.getWindow().getDecorView(), R.id.wholeAddressText));
        click(activity.findViewById(R.id.selecthbyhqLinear));
        RecyclerView coupons = dialog().findViewById(R.id.listRecyclerView);
        // The coupon list loads after the dialog opens, so the test idles until the adapter holds
        // one item.
        TestServer.idleUntil(() -> coupons.getAdapter().getItemCount() == 1); // 5元现金红包
        // Closing without picking keeps the full 198 as the amount paid.
        click(dialog().findViewById(R.id.cacelText));
        // Taken before paying: the new order is then expected at this index in the orders table.
        int orders = server.store().table("orders").size();

        payWithCash(activity, "888888");

        assertEquals("订单支付成功", ((TextView) dialog().findViewById(R.id.contentText)).getText().toString());
        // The balance starts at 1000.00 (see e2_wrongPayPasswordPlacesNoOrder): 1000.00 − 198 =
        // 802.00.
        assertEquals("802.00", user("1").get("money").getAsString());
        assertEquals(orders + 1, server.store().table("orders").size());
        JsonObject order = server.store().table("orders").get(orders);
        assertEquals(1, order.get("paid").getAsInt());
        assertEquals("198.00", order.get("money").getAsString());
        // Two pieces of goods 1 were bought, so stock drops by 2 to 48.
        assertEquals(48, server.store().find("goods", "id", 1).get("stock").getAsInt());
        assertTrue(server.store().where("cart", "goods_id", 1).isEmpty());
        // Only the paid goods leave the cart; the goods 2 line stays.
        assertEquals(1, server.store().where("cart", "goods_id", 2).size());
        // The still-open cart screen must drop the paid goods and keep the other one.
        TestServer.idleUntil(() -> !shows(cart, "坚果礼盒") && shows(cart, "牛肉干"));
        click(dialog().findViewById(R.id.confirmText));
        assertEquals(OderListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void e2_wrongPayPasswordPlacesNoOrder() throws Exception {
        TestServer.login("13800000001");
        BuyCarPayActivity activity = openCartCheckout();
        int orders = server.store().table("orders").size();

        payWithCash(activity, "000000");

        // A rejected password leaves the balance, the orders count and both cart lines as they
        // were.
        assertEquals("1000.00", user("1").get("money").getAsString());
        assertEquals(orders, server.store().table("orders").size());
        assertEquals(2, server.store().where("cart", "uid", 1).size());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void e2_cashShortOffersAlipayOrWeChat() throws Exception {
        TestServer.login("13800000001");
        // Set before the checkout opens, so the screen loads 100.00, which is below the 198 total.
        user("1").addProperty("money", "100.00");
        BuyCarPayActivity activity = openCartCheckout();
        int orders = server.store().table("orders").size();

        click(activity.findViewById(R.id.xjzfLinear));
        click(activity.findViewById(R.id.submitText));

        // No password field: the dialog shown is the payment-choice prompt, not the password one.
        assertNull(dialog().findViewById(R.id.passwordEdit));
        assertNotNull(findText(dialog().getWindow().getDecorView(),
                activity.getString(R.string.xjyebzselectpaystr)));
        assertEquals(orders, server.store().table("orders").size());
        assertEquals("100.00", user("1").get("money").getAsString());

        // 取消 keeps cash chosen, so 提交 offers Alipay or WeChat again.
        click(dialog().findViewById(R.id.cacelText));
        click(activity.findViewById(R.id.submitText));
        assertTrue(dialog().isShowing());
        assertNotNull(findText(dialog().getWindow().getDecorView(),
                activity.getString(R.string.xjyebzselectpaystr)));
    }

    @Test
    public void e2_weChatPayResultMakesTheScreenCheckTheOrder() throws Exception {
        TestServer.login("13800000001");
        BuyCarPayActivity activity = openCartCheckout();
        int orders = server.store().table("orders").size();
        // Choosing WeChat and submitting creates the order on the server, still unpaid, before the
        // toast appears.
        click(activity.findViewById(R.id.wxzfLinear));
        click(activity.findViewById(R.id.submitText));
        TestServer.idleUntil(() -> "该微信版本不支持微信支付，请升级更高版本!".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = server.store().table("orders").get(orders);
        assertEquals(0, order.get("paid").getAsInt());
        // Marks the order paid directly in the store, as the backend would have recorded it.
        order.addProperty("paid", 1); // WeChat has paid and told the backend

        // WeChat hands the result to the app's wxapi.WXPayEntryActivity
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The bundle is addressed to this app's WXPayEntryActivity and carries the message token,
        // so MMessageActV2.send starts that screen and returns true.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
        // The entry screen finishes right after handling the result.
        assertTrue(entry.isFinishing());

        // The success text is expected on the checkout screen, which is still open, not on the
        // entry screen.
        TestServer.idleUntil(() -> dialog().findViewById(R.id.contentText) != null
                && "订单支付成功".equals(((TextView) dialog().findViewById(R.id.contentText)).getText().toString()));
    }

    // ---- E3 ----

    private static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at target's own class, not its superclasses.
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void e3_buyOneGoodsNowAndPayWithCash() throws Exception {
        TestServer.login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PJStoreDetailActivity.class)
                .setAction("BannerToPJStoreDetailA").putExtra("goodsId", "2");
        PJStoreDetailActivity detail = Robolectric.buildActivity(PJStoreDetailActivity.class, intent).setup().get();
        // Waits for both the title and the private yunf field, so the freight data is loaded
        // before buying.
        TestServer.idleUntil(() -> findText(detail.getWindow().getDecorView(), "牛肉干") != null
                && field(detail, "yunf") != null);
        // Raises the quantity from 1 to 2, as numText then shows.
        click(detail.findViewById(R.id.addLinear));
        click(detail.findViewById(R.id.ljgmText));
        SelectPayActivity pay = next(detail, SelectPayActivity.class);
        View root = pay.getWindow().getDecorView();
        TestServer.idleUntil(() -> text(root, R.id.xjyeText).equals("1000.00") && !text(root, R.id.wholeAddressText).isEmpty());
        // 2 x 35.50 is below the free-shipping 99.00: + 10.00 shipping
        assertEquals("2", text(root, R.id.numText));
        // shownText finds the view showing "81"; requiring it to be priceCurText proves that view
        // shows 2 × 35.50 + 10.00 = 81.
        assertEquals(pay.findViewById(R.id.priceCurText), shownText(pay, "81"));
        // the 5元现金红包 (catid 52) comes off the goods: 71 - 5 + 10.00 shipping
        TestServer.idleUntil(() -> ShadowLog.getLogsForTag("SelectPayActivity").stream()
                .anyMatch(log -> log.msg.startsWith("getZKYHQListDatas0=")));
        click(pay.findViewById(R.id.selecthbyhqLinear));
        click(Screens.row((RecyclerView) dialog().findViewById(R.id.listRecyclerView), 0));
        // Picking the first coupon takes 5 off: 81 − 5 = 76.
        assertEquals(pay.findViewById(R.id.priceCurText), shownText(pay, "76"));
        int orders = server.store().table("orders").size();

        click(pay.findViewById(R.id.xjzfLinear));
        click(pay.findViewById(R.id.submitText));
        Dialog passwordDialog = dialog();
        ((EditText) passwordDialog.findViewById(R.id.passwordEdit)).setText("888888");
        click(passwordDialog.findViewById(R.id.confirmText));
        answered(pay);

        assertEquals("订单支付成功", ((TextView) dialog().findViewById(R.id.contentText)).getText().toString());
        // 1000.00 − 76 = 924.00; the stored order money is the same 76.00.
        assertEquals("924.00", user("1").get("money").getAsString());
        assertEquals(orders + 1, server.store().table("orders").size());
        JsonObject order = server.store().table("orders").get(orders);
        assertEquals("76.00", order.get("money").getAsString());
        assertTrue(server.store().where("prize_records", "user_id", 1).isEmpty());
        assertEquals(1, order.get("paid").getAsInt());
        // The order's goods line is joined through order_sn; it holds the 2 pieces bought.
        JsonObject line = server.store().where("order_goods", "order_sn", order.get("order_sn").getAsString()).get(0);
        assertEquals("2", line.get("num").getAsString());
        // Two pieces sold take the stock of goods 2 down to 98.
        assertEquals(98, server.store().find("goods", "id", 2).get("stock").getAsInt());
    }

    // ---- E4 ----

    @Test
    public void e4_pickEditAddAndDeleteAddresses() throws Exception {
        TestServer.login("13800000001");
        // Address 2 is passed in as the current choice of the calling checkout.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAddressActivity.class)
                .setAction("ToSelectAddressAct").putExtra("addressId", "2");
        SelectAddressActivity list = Robolectric.buildActivity(SelectAddressActivity.class, intent).setup().get();
        // Two address rows are on the list before any change.
        TestServer.idleUntil(() -> rows(list, R.id.recyclerView) == 2);
        assertEquals("广东省深圳市福田区华强北2号", text(row(list, R.id.recyclerView, 0), R.id.wholeAddressText));

        // edit the picked address
        click(row(list, R.id.recyclerView, 0).findViewById(R.id.modifyLinear));
        EditAddressActivity edit = next(list, EditAddressActivity.class);
        ((EditText) edit.findViewById(R.id.nameEditText)).setText("李雷");
        click(edit.findViewById(R.id.saveText));
        // The edit screen finishes once the save reply arrives; the list then reloads with the new
        // name.
        TestServer.idleUntil(edit::isFinishing);
        assertEquals("李雷", server.store().find("addresses", "id", 2).get("name").getAsString());
        TestServer.idleUntil(() -> text(row(list, R.id.recyclerView, 0), R.id.nameText).equals("李雷"));

        // add a new default address, region from the picker
        com.zenbero.hsnew.ui.PersonFragment.options1Items = new ArrayList<>(Collections.singletonList(new Gson().fromJson(
                "{\"id\":\"1\",\"provincename\":\"广东省\",\"city\":[{\"id\":\"2\",\"cityname\":\"广州市\",\"area\":[{\"id\":\"5\",\"countyname\":\"天河区\"}]}]}",
                com.zenbero.hsnew.entity.CityEntity.DataBean.class)));
        // The three static lists are nested in step: one province, its one city, that city's one
        // county, so the picker's confirm fills in 广东省广州市天河区.
        com.zenbero.hsnew.ui.PersonFragment.options2Items = new ArrayList<>(Collections.singletonList(
                new ArrayList<>(Collections.singletonList("广州市"))));
        com.zenbero.hsnew.ui.PersonFragment.options3Items = new ArrayList<>(Collections.singletonList(
                new ArrayList<>(Collections.singletonList(new ArrayList<>(Collections.singletonList("天河区"))))));
        click(list.findViewById(R.id.xjshdzText));
        EditAddressActivity add = next(list, EditAddressActivity.class);
        ((EditText) add.findViewById(R.id.nameEditText)).setText("韩梅梅");
        ((EditText) add.findViewById(R.id.phoneEditText)).setText("13900000009");
        ((EditText) add.findViewById(R.id.xxdiEditText)).setText("体育西路3号");
        click(add.findViewById(R.id.szdText));
        // The region picker opens as a dialog; its confirm button is found by its text.
        click(findText(dialog().getWindow().getDecorView(), "确定"));
        assertEquals("广东省广州市天河区", text(add.getWindow().getDecorView(), R.id.szdText));
        // Turns on the default switch; after saving, the new address has stat "1" and address 1
        // drops to "0".
        click(add.findViewById(R.id.toggleButton));
        click(add.findViewById(R.id.saveText));
        TestServer.idleUntil(add::isFinishing);
        JsonObject added = server.store().find("addresses", "name", "韩梅梅");
        assertEquals("天河区", added.get("county").getAsString());
        assertEquals("1", added.get("stat").getAsString());
        assertEquals("0", server.store().find("addresses", "id", 1).get("stat").getAsString());
        TestServer.idleUntil(() -> rows(list, R.id.recyclerView) == 3);

        // delete address 1 from its edit screen
        int first = -1;
        // Row order after the insert is not assumed, so address 1 is located by its text among the
        // three rows.
        for (int i = 0; i < 3; i++) {
            if (text(row(list, R.id.recyclerView, i), R.id.wholeAddressText).endsWith("科技园1号")) {
                first = i;
            }
        }
        click(row(list, R.id.recyclerView, first).findViewById(R.id.modifyLinear));
        EditAddressActivity del = next(list, EditAddressActivity.class);
        // The delete button is found by its string resource text and asks for confirmation in a
        // dialog.
        click(findText(del.getWindow().getDecorView(), del.getString(R.string.deletestr)));
        click(dialog().findViewById(R.id.confirmText));
        TestServer.idleUntil(del::isFinishing);
        assertNull(server.store().find("addresses", "id", 1));
        TestServer.idleUntil(() -> rows(list, R.id.recyclerView) == 2);

        // pick: the row goes back to the checkout
        click(row(list, R.id.recyclerView, 0));
        // Tapping a row returns result code 203 to the caller and closes the list.
        assertEquals(203, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());
    }

    // ---- F1 ----

    @Test
    public void f1_myOrdersDeleteConfirmReceiptTrackAndReview() throws Exception {
        TestServer.login("13800000001");
        OderListActivity list = Robolectric.buildActivity(OderListActivity.class).setup().get();
        // Three orders for user 1 must be laid out before row 1 is read.
        TestServer.idleUntil(() -> rows(list, R.id.recyclerView) == 3);
        // newest first: order 3 paid (待发货), 2 unpaid, 1 shipped
        assertEquals("2019010210000002", text(row(list, R.id.recyclerView, 1), R.id.oderNumText));

        // delete the unpaid order
        click(row(list, R.id.recyclerView, 1).findViewById(R.id.ckwlText));
        // The button on the unpaid row deletes after confirmation; the store row and the list row
        // both go.
        click(dialog().findViewById(R.id.confirmText));
        TestServer.idleUntil(() -> server.store().find("orders", "order_sn", "2019010210000002") == null);
        TestServer.idleUntil(() -> rows(list, R.id.recyclerView) == 2);

        // open the shipped order and confirm receipt of its goods
        java.math.BigDecimal sellerMoney = new java.math.BigDecimal(user("2").get("money").getAsString());
        // With the unpaid order gone, row 1 is now the shipped order.
        click(row(list, R.id.recyclerView, 1).findViewById(R.id.wholeLinear));
        OrderDetailActivity2 detail = next(list, OrderDetailActivity2.class);
        View goods = row(detail, R.id.oderDetailRecyclerView, 0);
        assertEquals("确认收货", text(goods, R.id.statusText));
        click(goods.findViewById(R.id.statusText));
        click(dialog().findViewById(R.id.confirmText));
        // Confirming receipt sets the goods line's stat to "2".
        TestServer.idleUntil(() -> "2".equals(server.store().find("order_goods", "id", 1).get("stat").getAsString()));
        // BigDecimal keeps two decimals, so for example "500.00" + "99.00" prints "599.00",
        // matching the store's money format.
        assertEquals(sellerMoney.add(new java.math.BigDecimal("99.00")).toPlainString(), user("2").get("money").getAsString());
        // The same button now offers a review instead of receipt.
        TestServer.idleUntil(() -> text(row(detail, R.id.oderDetailRecyclerView, 0), R.id.statusText).equals("去评价"));

        // track it
        click(row(detail, R.id.oderDetailRecyclerView, 0).findViewById(R.id.ckwlText));
        WLDialogActivity track = next(detail, WLDialogActivity.class);
        // Passes once the tracking screen shows either a known trace line or any trace row.
        TestServer.idleUntil(() -> findText(track.getWindow().getDecorView(), "快件已到达深圳南山营业点") != null
                || rows(track, R.id.wlgzRecyclerView) > 0);
        assertEquals("SF1000000001", text(track.getWindow().getDecorView(), R.id.wldhText));

        // review it: the review screen opens for this goods
        click(row(detail, R.id.oderDetailRecyclerView, 0).findViewById(R.id.statusText));
        Intent review = shadowOf(detail).getNextStartedActivity();
        assertEquals(SendDyActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("1", review.getStringExtra("goodsItemId"));
    }

    // ---- F2 ----

    @Test
    public void f2_mallPurchaseRecordsFromTheMyOrdersMenu() throws Exception {
        TestServer.login("13800000001");
        MyOrderActivity menu = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // Row 0 of the my-orders menu opens the mall purchase list.
        click(row(menu, R.id.recyclerView, 0));
        PJSCBuyItemActivity list = next(menu, PJSCBuyItemActivity.class);
        // The expected row count comes from the store: one row per goods line of user 1.
        int bought = server.store().where("order_goods", "user_id", 1).size();
        TestServer.idleUntil(() -> rows(list, R.id.pjstoreLBRecyclerView) == bought);
        // newest first: order 3 paid (待发货), order 2 unpaid, order 1 shipped
        View unpaid = row(list, R.id.pjstoreLBRecyclerView, 1);
        assertEquals("2019010210000002", text(unpaid, R.id.pjStoreOrderNumText));
        assertEquals("待支付", text(unpaid, R.id.pjStoreStatusText));
        assertEquals("待收货", text(row(list, R.id.pjstoreLBRecyclerView, 2), R.id.pjStoreStatusText));

        EditText search = list.findViewById(R.id.pjstoreSearchEditText);
        search.setText("2019010210000002");
        // The search runs on the IME search action, not on text change, so setText alone does not
        // filter.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        TestServer.idleUntil(() -> rows(list, R.id.pjstoreLBRecyclerView) == 1);

        click(row(list, R.id.pjstoreLBRecyclerView, 0).findViewById(R.id.pjStoreWholeLinear));
        // Row 0 of the filtered list is the unpaid order; opening its detail leaves it unpaid, as
        // checked below.
        OrderDetailActivity detail = next(list, OrderDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        assertEquals("坚果礼盒", text(root, R.id.goodsTitleText));
        assertEquals("2019010210000002", text(root, R.id.hbyhqDetailText));
        assertEquals("支付宝支付", text(root, R.id.zffsDetailText));
        assertEquals("去支付", text(root, R.id.submitText));
        assertEquals(0, server.store().find("orders", "order_sn", "2019010210000002").get("paid").getAsInt());
    }

    // ---- F3 ----

    /** Opens the merchant's first sales order (2019010310000003) from the list. */
    private static SJOrderDetailActivity openFirstSalesOrder(SJOderListActivity list) throws Exception {
        // The merchant's two sales orders must be listed before row 0 is opened.
        TestServer.idleUntil(() -> rows(list, R.id.recyclerView) == 2);
        click(row(list, R.id.recyclerView, 0).findViewById(R.id.ckddText));
        SJOrderDetailActivity detail = next(list, SJOrderDetailActivity.class);
        assertEquals("2019010310000003", text(detail.getWindow().getDecorView(), R.id.orderhText));
        return detail;
    }

    /** Picks the carrier at this index in the detail's carrier dialog. */
    private static void pickCarrier(SJOrderDetailActivity detail, int index) throws Exception {
        // The click repeats on every poll, because until the carrier list has loaded a tap may not
        // open the dialog.
        TestServer.idleUntil(() -> {
            click(detail.findViewById(R.id.xzkdText));
            return dialog() != null && dialog().findViewById(R.id.listView) != null && dialog().isShowing();
        });
        ((ListView) dialog().findViewById(R.id.listView)).performItemClick(null, index, index);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void f3_merchantShipsAnOrderAndTracksIt() throws Exception {
        TestServer.login("13800000002");
        SJOderListActivity list = Robolectric.buildActivity(SJOderListActivity.class).setup().get();
        SJOrderDetailActivity detail = openFirstSalesOrder(list);
        View root = detail.getWindow().getDecorView();

        // Index 2 is expected to be the 中通快递 carrier, shown back in xzkdText.
        pickCarrier(detail, 2);
        assertEquals("中通快递", text(root, R.id.xzkdText));
        ((EditText) detail.findViewById(R.id.kddhText)).setText("ZT2000000003");
        click(detail.findViewById(R.id.qushText));
        // Shipping asks for confirmation; after the reply the detail screen finishes.
        click(dialog().findViewById(R.id.confirmText));
        TestServer.idleUntil(detail::isFinishing);

        JsonObject line = server.store().find("order_goods", "id", 3);
        // The goods line becomes stat "1" with the carrier code stored, and one shipment row holds
        // the typed number.
        assertEquals("1", line.get("stat").getAsString());
        assertEquals("zhongtong", line.get("kd").getAsString());
        assertEquals(1, server.store().where("shipments", "kdh", "ZT2000000003").size());
        // The list screen, still open, must show the shipped status after reloading.
        TestServer.idleUntil(() -> !findTextIn(list, "已发货").isEmpty());
    }

    @Test
    public void f3_aTypedTrackingNumberStaysWhenTheCourierChanges() throws Exception {
        TestServer.login("13800000002");
        SJOrderDetailActivity detail = openFirstSalesOrder(Robolectric.buildActivity(SJOderListActivity.class).setup().get());
        ((EditText) detail.findViewById(R.id.kddhText)).setText("ZT2000000003");
        // The number typed before picking a courier must survive the pick.
        pickCarrier(detail, 2);
        assertEquals("ZT2000000003", text(detail.getWindow().getDecorView(), R.id.kddhText));
        // 【自提】 twice, then a courier again: the number comes back
        pickCarrier(detail, 3);
        pickCarrier(detail, 3);
        pickCarrier(detail, 2);
        assertEquals("ZT2000000003", text(detail.getWindow().getDecorView(), R.id.kddhText));
    }

    // ---- F4, F5 ----

    @Test
    public void f4_salesOrderDetailOfAnIncomeRecord() throws Exception {
        TestServer.login("13800000001");
        // the cash statement (wallet tab) opens the sales order of an income row
        Activity log = Screens.open(Screens.walletTile(17));
        TestServer.idleUntil(() -> rows(log, R.id.stmxItemRecyclerView) == 2);
        click(row(log, R.id.stmxItemRecyclerView, 1).findViewById(R.id.itemWholeLinear));
        // Builds whatever screen the statement row started and waits for the order number it
        // loads.
        Activity detail = Screens.open(Screens.nextStarted(log));
        TestServer.idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.orderNumText).equals("XS2019010500001"));
    }

    @Test
    public void f5_lookUpDeclaredOrders() throws Exception {
        TestServer.login("13800000001");
        com.zenbero.hsnew.ui.BaoDanItemActivity list = Robolectric.buildActivity(com.zenbero.hsnew.ui.BaoDanItemActivity.class).setup().get();
        // User 1 has one declared order row, whose contact text is the login number.
        TestServer.idleUntil(() -> rows(list, R.id.pjstoreLBRecyclerView) == 1);
        assertEquals("13800000001", text(row(list, R.id.pjstoreLBRecyclerView, 0), R.id.lxfsText));
        EditText search = list.findViewById(R.id.pjstoreSearchEditText);
        search.setText("不存在");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A search with no match shows problemView instead of rows.
        TestServer.idleUntil(() -> list.findViewById(R.id.problemView).getVisibility() == View.VISIBLE);
    }

    /**
     * Returns at most one view, because only the first match is collected; callers check only
     * whether it is empty.
     */
    private static java.util.List<View> findTextIn(Activity activity, String text) {
        layout(activity);
        java.util.List<View> found = new ArrayList<>();
        View v = findText(activity.getWindow().getDecorView(), text);
        if (v != null) {
            found.add(v);
        }
        return found;
    }
}
