/*
 * Drives the app's shopping, cart and merchant screens under Robolectric against StubServer, then
 * checks both what the screens show and the rows the server's store holds afterwards. Each test
 * starts a fresh server, usually logs in with TestServer.login, launches a screen with an explicit
 * Intent and polls with TestServer.idleUntil until the server's reply is on screen, since replies
 * arrive on another thread. Clicks go through Screens.click, which idles the main looper after
 * each one. Started activities are read from the shadow's queue one at a time, and the next screen
 * is launched from that exact Intent, so extras and actions pass along the chain as the app built
 * them.
 */
package com.zenbero.hsnew;

import static com.zenbero.hsnew.Screens.click;
import static com.zenbero.hsnew.Screens.confirmDialog;
import static com.zenbero.hsnew.Screens.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.CityEntity;
import com.zenbero.hsnew.entity.GidesListEntity;
import com.zenbero.hsnew.server.StubServer;
import com.zenbero.hsnew.ui.ApplyPlaceProxyActivity;
import com.zenbero.hsnew.ui.BuyCarActivity;
import com.zenbero.hsnew.ui.BuyCarPayActivity;
import com.zenbero.hsnew.ui.CKCanBuyGoodsListActivity;
import com.zenbero.hsnew.ui.CarInfoActivity;
import com.zenbero.hsnew.ui.CategoryActivity;
import com.zenbero.hsnew.ui.CityGoodsActivity;
import com.zenbero.hsnew.ui.GHSActivity;
import com.zenbero.hsnew.ui.GoodsUploadActivity;
import com.zenbero.hsnew.ui.MyGoodsActivity;
import com.zenbero.hsnew.ui.PJSCSearchActivity;
import com.zenbero.hsnew.ui.PJStoreActivity;
import com.zenbero.hsnew.ui.PJStoreDetailActivity;
import com.zenbero.hsnew.ui.PJStoreZYActivity;
import com.zenbero.hsnew.ui.PayUploadGoodsActivity;
import com.zenbero.hsnew.ui.PersonFragment;
import com.zenbero.hsnew.ui.PlaceProxyListActivity;
import com.zenbero.hsnew.ui.SHActivity;
import com.zenbero.hsnew.ui.SHJLActivity;
import com.zenbero.hsnew.ui.SJCountListActivity;
import com.zenbero.hsnew.ui.SQSJActivity;
import com.zenbero.hsnew.ui.SelectPayActivity;
import com.zenbero.hsnew.ui.SelectCityActivity;
import com.zenbero.hsnew.ui.SelectCityFragment;
import com.zenbero.hsnew.ui.YWSHActivity;
import com.zenbero.hsnew.utils.EaseTitleShowRImgBar;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shopping (D1-D5), the cart (E1) and the merchant goods tools (J1-J9), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough for every list row to be laid out
public class ShopJobsTest {
    /**
     * Reassigned before each test; the tests read and seed its store() to check what the screens
     * wrote.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // A fresh server per test, so store rows changed by one test (cart, agencies, users,
        // money) do not carry over into the next.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // Drains main-thread work the test left queued before stopping the server, so nothing
        // queued runs after the server is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.stop();
    }

    // ---- helpers: find what the screen shows, act on it ----

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views exist and its first requests are sent before this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Class<?> type, String action) {
        // An explicit Intent that also carries an action string, for screens launched here with a
        // named action, such as BannerToPJStoreDetailA or ToGHSAct.
        return new Intent(RuntimeEnvironment.getApplication(), type).setAction(action);
    }

    /** The view with this id in the same list row as the text (the nearest ancestor that holds one). */
    private static View inRow(Activity activity, String text, int id) {
        // Starts from the first shown TextView with exactly this text, found depth first. If
        // several rows show the same text, the earliest one in the tree wins.
        View view = shownText(activity, text);
        while (view != null) {
            // findViewById searches this view and all its descendants, so the first ancestor that
            // returns a match is the nearest one holding that id. If the text's own row lacks the
            // id, the climb keeps going and may match the id inside another row.
            View found = view.findViewById(id);
            if (found != null) {
                return found;
            }
            // Stops at the window root, whose parent is not a View. A missing text (null from
            // shownText) skips the loop entirely and fails below.
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        throw new AssertionError("no row with " + text);
    }

    /** The list item (direct child of the list) that shows the text. */
    private static View item(ViewGroup list, String text) {
        // Only direct children are checked, and each one is searched depth first for a shown
        // TextView with exactly this text; the first child that holds it is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shownText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + text);
    }

    private static void search(EditText box, String words) {
        box.setText(words);
        // Fires the IME search action as the keyboard would, which runs the box's editor-action
        // listener; setText alone does not trigger a search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Runs work the listener posted; callers still poll with idleUntil because the server's
        // answer arrives later.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first row of the table whose id column equals id, or null when there is none (j6 relies
     * on the null after a delete).
     */
    private JsonObject row(String table, Object id) {
        return server.store().find(table, "id", id);
    }

    // ---- D: shopping ----

    @Test
    public void d1_browseCategoriesToTheirGoods() throws Exception {
        CategoryActivity categories = launch(CategoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class));
        // Waits for the category tree to load; the parent rows are then checked as shown as well.
        TestServer.idleUntil(() -> shownText(categories, "坚果炒货") != null);
        assertNotNull(shownText(categories, "食品"));
        assertNotNull(shownText(categories, "零食"));

        // The click's target is the rootthird view in the same row as that category's text.
        click(inRow(categories, "坚果炒货", R.id.rootthird));
        Intent started = shadowOf(categories).getNextStartedActivity();
        // The category chosen carries catiId "5", and the same id drives the goods list launched
        // next.
        assertEquals("5", started.getStringExtra("catiId"));

        PJStoreActivity list = launch(PJStoreActivity.class, started);
        TestServer.idleUntil(() -> shownText(list, "夏威夷果") != null);
        assertNull(shownText(list, "牛肉干"));
        // Goods 4 has cat_id 5, so the list shows only that category's goods; another category's
        // goods stays absent.
        assertEquals("5", row("goods", 4).get("cat_id").getAsString());
    }

    @Test
    public void d2_searchGoodsAndOpenOne() throws Exception {
        PJSCSearchActivity screen = launch(PJSCSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), PJSCSearchActivity.class));
        search((EditText) screen.findViewById(R.id.carscSearchEditText), "牛肉");
        TestServer.idleUntil(() -> shownText(screen, "牛肉干") != null);
        assertNull(shownText(screen, "坚果礼盒"));

        click(inRow(screen, "牛肉干", R.id.pjStoreWholeLinear));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(PJStoreDetailActivity.class.getName(), started.getComponent().getClassName());
        // The search result row passes goodsId "2" to PJStoreDetailActivity, the same id the
        // detail tests open.
        assertEquals("2", started.getStringExtra("goodsId"));
    }

    @Test
    public void d3_goodsDetailAddToCartAgencyAndShare() throws Exception {
        PJStoreDetailActivity detail = launch(PJStoreDetailActivity.class,
                intent(PJStoreDetailActivity.class, "BannerToPJStoreDetailA").putExtra("goodsId", "2"));
        // The detail is loaded before login, so the cart and agency calls below are the first ones
        // made with the logged-in user.
        TestServer.idleUntil(() -> shownText(detail, "牛肉干") != null);
        assertNotNull(shownText(detail, "100件"));
        TestServer.login("13800000001"); // signs in after opening the goods, as from its login prompt

        // addLinear raises the quantity from 1 to 2 before ljleftgmText sends it to the cart; the
        // order matters for the num checked below.
        click(detail.findViewById(R.id.addLinear));
        click(detail.findViewById(R.id.ljleftgmText));
        TestServer.idleUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject cart = server.store().where("cart", "goods_id", 2).get(0);
        assertEquals(3, cart.get("num").getAsInt()); // 1 already in the seed's cart + 2

        // Asks to become an agent for this goods; the confirm dialog must be accepted before any
        // request is sent.
        click(detail.findViewById(R.id.sqdlText));
        confirmDialog();
        TestServer.idleUntil(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject request = server.store().where("agencies", "goods_id", 2).get(0);
        // The request belongs to user 1 and starts with stat "0"; j1 moves such a request to "1"
        // and then "2".
        assertEquals("1", request.get("uid").getAsString());
        assertEquals("0", request.get("stat").getAsString());

        // The title bar's right area opens the share sheet, which may appear only after posted
        // work, so the test waits for a dialog holding shareWXHYLinear.
        click(((EaseTitleShowRImgBar) detail.findViewById(R.id.title_bar)).getRightLayout());
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.shareWXHYLinear) != null);
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.shareWXHYLinear));
        // Choosing a share target dismisses the sheet.
        assertTrue(!share.isShowing());
    }

    @Test
    public void d3_goodsOutOfStockIsNotAddedToTheCart() throws Exception {
        TestServer.login("13800000001");
        PJStoreDetailActivity detail = launch(PJStoreDetailActivity.class,
                intent(PJStoreDetailActivity.class, "BannerToPJStoreDetailA").putExtra("goodsId", "3"));
        // Goods 3 shows a stock of "0件".
        TestServer.idleUntil(() -> shownText(detail, "0件") != null);
        click(detail.findViewById(R.id.ljleftgmText));
        // Grabs the progress dialog right after the click; once it is no longer showing, the
        // request has finished.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestServer.idleUntil(() -> !progress.isShowing());
        // No cart row for goods 3 and no toast at all, so the failure is neither stored nor
        // reported as success.
        assertTrue(server.store().where("cart", "goods_id", 3).isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void d4_chooseAPavilionAndSeeItsGoods() throws Exception {
        SelectCityActivity cities = launch(SelectCityActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class));
        ListView right = cities.findViewById(R.id.rightListView);
        ListView left = cities.findViewById(R.id.leftListView);
        // once both the hot pavilions and the provinces are in, the hot pavilions come first
        TestServer.idleUntil(() -> left.getAdapter().getCount() == 2 && right.getAdapter().getCount() > 0);
        // Row 0 of the right list, while the first left entry is selected, is a hot pavilion; its
        // Intent carries zgId "1" and action HotToCityGoodsAct.
        right.performItemClick(null, 0, 0);
        Intent hot = shadowOf(cities).getNextStartedActivity();
        assertEquals("HotToCityGoodsAct", hot.getAction());
        assertEquals("1", hot.getStringExtra("zgId"));
        // a province's first row is its city, not a hot pavilion
        left.performItemClick(null, 1, 1);
        // After left row 1 (a province) is selected, right row 0 is its city, so the action is
        // ToCityGoodsAct and countyname is "深圳市".
        right.performItemClick(null, 0, 0);
        Intent city = shadowOf(cities).getNextStartedActivity();
        assertEquals("ToCityGoodsAct", city.getAction());
        assertEquals("深圳市", city.getStringExtra("countyname"));

        search((EditText) cities.findViewById(R.id.searchEditText), "深圳");
        TestServer.idleUntil(() -> shownText(cities, "深圳馆") != null);
        // Search results are a separate list; the item holding "深圳馆" is clicked as a whole, giving
        // action SearchToCityGoodsAct.
        click(item(cities.findViewById(R.id.searchCityRecyclerView), "深圳馆"));
        Intent found = shadowOf(cities).getNextStartedActivity();
        assertEquals("SearchToCityGoodsAct", found.getAction());

        CityGoodsActivity pavilion = launch(CityGoodsActivity.class, found);
        TestServer.idleUntil(() -> shownText(pavilion, "夏威夷果") != null);
        assertNotNull(shownText(pavilion, "坚果礼盒"));
        // "洗发水" is absent, so the pavilion lists only its own goods.
        assertNull(shownText(pavilion, "洗发水"));
        // the 全部商品 tab lists the same goods
        click(pavilion.findViewById(R.id.qbspText));
        assertNotNull(shownText(pavilion, "坚果礼盒"));

        // the home screen's pavilion tab: its hot 深圳馆 opens that pavilion
        PJStoreZYActivity home = launch(PJStoreZYActivity.class, new Intent(RuntimeEnvironment.getApplication(), PJStoreZYActivity.class));
        // Switching to the fenleiLinear tab adds SelectCityFragment, found by its class name as
        // tag.
        click(home.findViewById(R.id.fenleiLinear));
        View tab = home.getSupportFragmentManager().findFragmentByTag(SelectCityFragment.class.getName()).getView();
        ListView tabLeft = tab.findViewById(R.id.leftListView);
        ListView tabRight = tab.findViewById(R.id.rightListView);
        // The tab's lists are ready when the left shows 2 entries and the right exactly 1 hot
        // pavilion.
        TestServer.idleUntil(() -> tabLeft.getAdapter().getCount() == 2 && tabRight.getAdapter().getCount() == 1);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drop what the tabs started while loading
        }
        tabRight.performItemClick(null, 0, 0);
        CityGoodsActivity hotPavilion = launch(CityGoodsActivity.class, shadowOf(home).getNextStartedActivity());
        TestServer.idleUntil(() -> shownText(hotPavilion, "夏威夷果") != null);
    }

    @Test
    public void d5_supplierPageAndGoods() throws Exception {
        TestServer.login("13800000001");
        GHSActivity page = launch(GHSActivity.class,
                intent(GHSActivity.class, "ToGHSAct").putExtra("goodsId", "1").putExtra("userid", "2"));
        // The page needs both replies: the supplier's profile name and the goods list.
        TestServer.idleUntil(() -> shownText(page, "李四") != null && shownText(page, "夏威夷果") != null);
        assertNotNull(shownText(page, "牛肉干"));
        assertNull(shownText(page, "洗发水"));

        click(inRow(page, "夏威夷果", R.id.pjStoreWholeLinear));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals("GHDLToPJStoreDetailA", started.getAction());
        // The supplier's goods open the detail with action GHDLToPJStoreDetailA and goodsId "4".
        assertEquals("4", started.getStringExtra("goodsId"));

        // searching from the supplier's page finds only that supplier's goods
        JsonObject other = server.store().insert("goods", new Gson().fromJson("{\"cat_id\":5,\"user_id\":1,"
                + "\"name\":\"坚果棒\",\"price\":\"9.90\",\"stock\":5,\"sales\":0,\"status\":1}", JsonObject.class));
        // souSuoLinear starts PJSCSearchActivity; launching from that exact Intent keeps whatever
        // supplier extras the page put on it.
        click(page.findViewById(R.id.souSuoLinear));
        PJSCSearchActivity search = launch(PJSCSearchActivity.class, shadowOf(page).getNextStartedActivity());
        search((EditText) search.findViewById(R.id.carscSearchEditText), "坚果");
        TestServer.idleUntil(() -> shownText(search, "坚果礼盒") != null);
        // The inserted goods matches the search word but belongs to user 1, so its absence while
        // "坚果礼盒" shows means the search is limited to user 2's goods.
        assertNull(shownText(search, other.get("name").getAsString()));
    }

    // ---- E1: cart ----

    @Test
    public void e1_cartSelectDeleteAndCheckOut() throws Exception {
        TestServer.login("13800000001");
        BuyCarActivity cart = launch(BuyCarActivity.class, new Intent(RuntimeEnvironment.getApplication(), BuyCarActivity.class));
        TestServer.idleUntil(() -> shownText(cart, "坚果礼盒") != null && shownText(cart, "牛肉干") != null);

        // Ticks only the "坚果礼盒" row; the other row's quantity change must not count toward the
        // total.
        click(inRow(cart, "坚果礼盒", R.id.selectLinear));
        click(inRow(cart, "牛肉干", R.id.addLinear)); // changed but not ticked: not checked out
        // Worked total: the ticked row is goods 1, 2 items at 99.00, so 2 × 99.00 = 198.00.
        assertEquals("198.00", ((TextView) cart.findViewById(R.id.sumPriceCurText)).getText().toString());

        click(cart.findViewById(R.id.submitLinear));
        Intent pay = shadowOf(cart).getNextStartedActivity();
        assertEquals(BuyCarPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("ToBuyCarPayAct", pay.getAction());
        // The pay screen receives the same 198.00 and sumNum 2, and gids lists just goods 1 with
        // num 2 from the ticked row.
        assertEquals("198.00", pay.getStringExtra("pay"));
        assertEquals(2, pay.getIntExtra("sumNum", 0));
        GidesListEntity gids = pay.getParcelableExtra("gids");
        assertEquals(1, gids.getGids().size());
        assertEquals(1, gids.getGids().get(0).getGid());
        assertEquals(2, gids.getGids().get(0).getNum());

        // Deleting asks for confirmation first; after it, the row leaves both the screen and the
        // store, leaving user 1 with one cart row, goods 1.
        click(inRow(cart, "牛肉干", R.id.deletLinear));
        confirmDialog();
        TestServer.idleUntil(() -> shownText(cart, "牛肉干") == null);
        assertEquals(1, server.store().where("cart", "uid", 1).size());
        assertEquals(1, server.store().where("cart", "uid", 1).get(0).get("goods_id").getAsInt());

        // 全选, untick the one row, and 全选 ticks it again.
        click(cart.findViewById(R.id.selectAllLinear));
        // Select all ticks the remaining row, this click unticks it, and select all ticks it
        // again, so the total goes back to 2 × 99.00 = 198.00.
        click(inRow(cart, "坚果礼盒", R.id.selectLinear));
        click(cart.findViewById(R.id.selectAllLinear));
        assertEquals("198.00", ((TextView) cart.findViewById(R.id.sumPriceCurText)).getText().toString());
    }

    // ---- J: merchant and partner tools ----

    @Test
    public void j1_reviewAgencyRequestsAndRecords() throws Exception {
        // Logged in as the supplier so SHActivity lists requests for that supplier's goods; the
        // pending request is agencies row 1.
        TestServer.login("13800000002"); // supplier of goods 1, asked for by 张三
        SHActivity pending = launch(SHActivity.class, new Intent(RuntimeEnvironment.getApplication(), SHActivity.class));
        TestServer.idleUntil(() -> shownText(pending, "张三") != null);
        click(inRow(pending, "张三", R.id.agreeText));
        confirmDialog();
        TestServer.idleUntil(() -> shownText(pending, "张三") == null);
        // Agreeing moves agencies row 1 from stat "0" to "1" and drops it from the pending list.
        assertEquals("1", row("agencies", 1).get("stat").getAsString());

        SHJLActivity records = launch(SHJLActivity.class, new Intent(RuntimeEnvironment.getApplication(), SHJLActivity.class));
        TestServer.idleUntil(() -> shownText(records, "张三") != null);
        // In the records screen the chexiaoText action on the same request sets its stat to "2"
        // and removes it from the list.
        click(inRow(records, "张三", R.id.chexiaoText));
        confirmDialog();
        TestServer.idleUntil(() -> shownText(records, "张三") == null);
        assertEquals("2", row("agencies", 1).get("stat").getAsString());
    }

    @Test
    public void j2_activateAndDeleteRegisteredUsers() throws Exception {
        TestServer.login("13800000001");
        JsonObject extra = new JsonObject();
        extra.addProperty("username", "13800000009");
        extra.addProperty("name", "赵六");
        extra.addProperty("hxname", "9");
        extra.addProperty("status", 0);
        extra.addProperty("parent_id", 1);
        // Seeds an unactivated user (status 0) whose parent_id is the logged-in user 1, so the
        // list shows it beside the seeded users.
        server.store().insert("users", extra);
        YWSHActivity screen = launch(YWSHActivity.class, new Intent(RuntimeEnvironment.getApplication(), YWSHActivity.class));
        TestServer.idleUntil(() -> shownText(screen, "王五") != null && shownText(screen, "赵六") != null);
        assertNotNull(shownText(screen, "李四"));

        click(inRow(screen, "王五", R.id.jihuoText));
        confirmDialog();
        // Waits until the row's activate control is hidden; users row 3 then has status "1".
        TestServer.idleUntil(() -> !inRow(screen, "王五", R.id.jihuoText).isShown());
        assertEquals("1", row("users", 3).get("status").getAsString());

        click(inRow(screen, "赵六", R.id.deleteText));
        confirmDialog();
        TestServer.idleUntil(() -> shownText(screen, "赵六") == null);
        // Delete removes the user row from the store, not just from the list.
        assertNull(server.store().find("users", "username", "13800000009"));
    }

    @Test
    public void j2_aSearchAfterClearingTheBoxKeepsTheChosenField() throws Exception {
        TestServer.login("13800000001");
        YWSHActivity screen = launch(YWSHActivity.class, new Intent(RuntimeEnvironment.getApplication(), YWSHActivity.class));
        TestServer.idleUntil(() -> shownText(screen, "王五") != null);
        ((Spinner) screen.findViewById(R.id.shareItemSpinner)).setSelection(1); // 姓名
        // Lets the spinner's selection callback run, so the chosen field is in effect before the
        // first search.
        shadowOf(Looper.getMainLooper()).idle();
        EditText box = screen.findViewById(R.id.inputShareNameEditText);
        // Two rounds: the second search, run after the box was cleared, must still match on the
        // field chosen once before the loop, giving exactly 1 row.
        for (int search = 0; search < 2; search++) {
            box.setText("王五");
            click(screen.findViewById(R.id.shareItemQueryText));
            TestServer.idleUntil(() -> Screens.rows(screen, R.id.shareItemRecyclerView) == 1);
            assertNotNull(shownText(Screens.row(screen, R.id.shareItemRecyclerView, 0), "王五"));
            // clearing the box lists everyone again
            box.setText("");
            // Emptying the box reloads the full list without a query click; the unmatched name
            // reappearing shows it.
            TestServer.idleUntil(() -> shownText(screen, "李四") != null);
        }
    }

    @Test
    public void j3_regionalAgentsListAndApply() throws Exception {
        TestServer.login("13800000001");
        PlaceProxyListActivity agents = launch(PlaceProxyListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlaceProxyListActivity.class).putExtra("countyId", "2"));
        // countyId "2" lists that county's agents with their level text.
        TestServer.idleUntil(() -> shownText(agents, "李四") != null);
        assertNotNull(shownText(agents, "市级代理"));
        // The title bar's right button opens the apply form.
        click(((EaseTitleShowRImgBar) agents.findViewById(R.id.title_bar)).getRightButton());
        Intent apply = shadowOf(agents).getNextStartedActivity();
        assertEquals(ApplyPlaceProxyActivity.class.getName(), apply.getComponent().getClassName());

        // Must run before the form launches, since its region pickers read the static province
        // list.
        loadProvinces();
        ApplyPlaceProxyActivity form = launch(ApplyPlaceProxyActivity.class, apply);
        ((RadioButton) form.findViewById(R.id.shengji)).setChecked(true);
        // With the province-level radio checked, province_layout opens a picker; accepting its
        // default with "确定" selects "广东省".
        click(form.findViewById(R.id.province_layout));
        click(shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertNotNull(shownText(form, "广东省"));
        click(form.findViewById(R.id.commit));
        TestServer.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject applied = server.store().where("agent_applies", "uid", 1).get(0);
        // Province level is stored as level 4 and the city level (next test) as 3, each with
        // province "1"; a new application has stat "0" and the form finishes after success.
        assertEquals(4, applied.get("level").getAsInt());
        assertEquals("1", applied.get("province").getAsString());
        assertEquals("0", applied.get("stat").getAsString());
        assertTrue(form.isFinishing());
    }

    @Test
    public void j3_theCityPickerSetsTheCitysProvinceToo() throws Exception {
        TestServer.login("13800000001");
        loadProvinces();
        ApplyPlaceProxyActivity form = launch(ApplyPlaceProxyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyPlaceProxyActivity.class));
        ((RadioButton) form.findViewById(R.id.shiji)).setChecked(true);
        // With the city-level radio checked, city_layout's picker fills the province too, so
        // province is "1" even though only a city was picked.
        click(form.findViewById(R.id.city_layout));
        click(shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(form.findViewById(R.id.commit));
        TestServer.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject applied = server.store().where("agent_applies", "uid", 1).get(0);
        assertEquals(3, applied.get("level").getAsInt());
        assertEquals("1", applied.get("province").getAsString());
    }

    @Test
    public void j4_payTheUploadFeeFromTheBalance() throws Exception {
        TestServer.login("13800000001");
        PayUploadGoodsActivity screen = launch(PayUploadGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayUploadGoodsActivity.class));
        // The fee is shown as "¥99.0" once loaded.
        TestServer.idleUntil(() -> shownText(screen, "¥99.0") != null);
        click(screen.findViewById(R.id.submitText));
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.passwordEdit)).setText("888888");
        // Confirming the password dialog pays from the balance; success shows in a different,
        // later dialog.
        click(password.findViewById(R.id.confirmText));
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != password
                && shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付成功") != null);
        // Worked balance: 1000.00 − 99.00 fee = 901.00. The fee order is type "sjfy" and paid
        // (stat "1"), and issj becomes "1".
        assertEquals("901.00", row("users", 1).get("money").getAsString());
        JsonObject order = server.store().where("fee_orders", "uid", 1).get(0);
        assertEquals("sjfy", order.get("type").getAsString());
        assertEquals("99.00", order.get("amount").getAsString());
        assertEquals("1", order.get("stat").getAsString());
        assertEquals("1", row("users", 1).get("issj").getAsString());
    }

    @Test
    public void j8_upgradeByBuyingGoods() throws Exception {
        TestServer.login("13800000001"); // grade 2, no upgrade purchase yet
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // walletTile(15) opens the home screen, clicks the wallet grid's 16th tile and hands its
        // Intent to SQSJActivity; the controller is kept so the screen can be paused and resumed
        // later.
        ActivityController<SQSJActivity> upgrade = Robolectric.buildActivity(SQSJActivity.class, Screens.walletTile(15)).setup();
        SQSJActivity screen = upgrade.get();
        TestServer.idleUntil(() -> shownText(screen, "可升三星") != null);
        // No upgrade purchase yet, so the count starts at "0"; the goods screen is told djmoney
        // "99" and buyNum "2".
        assertEquals("0", Screens.text(screen, R.id.ywcNumText));
        click(screen.findViewById(R.id.ghspText));
        Intent toGoods = shadowOf(screen).getNextStartedActivity();
        assertEquals(CKCanBuyGoodsListActivity.class.getName(), toGoods.getComponent().getClassName());
        assertEquals("99", toGoods.getStringExtra("djmoney"));
        assertEquals("2", toGoods.getStringExtra("buyNum"));

        CKCanBuyGoodsListActivity goods = launch(CKCanBuyGoodsListActivity.class, toGoods);
        TestServer.idleUntil(() -> Screens.rows(goods, R.id.pjstoreRecyclerView) == 2);
        // Both upgrade goods are ticked, then submitted together.
        click(Screens.row(goods, R.id.pjstoreRecyclerView, 0).findViewById(R.id.selectLinear));
        click(Screens.row(goods, R.id.pjstoreRecyclerView, 1).findViewById(R.id.selectLinear));
        click(goods.findViewById(R.id.submitText));
        BuyCarPayActivity pay = launch(BuyCarPayActivity.class, shadowOf(goods).getNextStartedActivity());
        // Waits for three loads on the pay screen: the balance 1000.00, an address, and the price
        // text "135".
        TestServer.idleUntil(() -> Screens.text(pay, R.id.xjyeText).equals("1000.00")
                && !Screens.text(pay, R.id.wholeAddressText).isEmpty() && Screens.text(pay, R.id.priceCurText).equals("135"));
        click(pay.findViewById(R.id.xjzfLinear));
        click(pay.findViewById(R.id.submitText));
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.passwordEdit)).setText("888888");
        click(password.findViewById(R.id.confirmText));
        TestServer.idleUntil(() -> shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订单支付成功") != null);

        // 坚果礼盒 99.00 + 牛肉干 35.50, free shipping from 99.00
        assertEquals("865.50", row("users", 1).get("money").getAsString());
        // The newest order is the last row of the orders table.
        java.util.List<JsonObject> orders = server.store().table("orders");
        JsonObject order = orders.get(orders.size() - 1);
        // Worked: 99.00 + 35.50 = 134.50 with no shipping, so 1000.00 − 134.50 = 865.50 remains.
        assertEquals("134.50", order.get("money").getAsString());
        assertEquals(1, order.get("paid").getAsInt());
        assertEquals(2, server.store().where("order_goods", "order_sn", order.get("order_sn").getAsString()).size());
        // Pausing and resuming reloads the screen, and the count then becomes "1".
        upgrade.pause().resume();
        TestServer.idleUntil(() -> Screens.text(screen, R.id.ywcNumText).equals("1"));
        assertEquals("4", Screens.text(screen, R.id.hxdNumText));

        // a further purchase goes straight to payment: 2 upgrade goods at 99
        click(screen.findViewById(R.id.ghspText));
        // Once a purchase exists, ghspText opens SelectPayActivity directly instead of the goods
        // list.
        SelectPayActivity again = launch(SelectPayActivity.class, shadowOf(screen).getNextStartedActivity());
        TestServer.idleUntil(() -> Screens.text(again, R.id.xjyeText).equals("865.50")
                && !Screens.text(again, R.id.wholeAddressText).isEmpty());
        // The price shown is 2 × 99 = 198, and it must be the priceCurText view.
        assertEquals(again.findViewById(R.id.priceCurText), shownText(again, "198"));
        click(again.findViewById(R.id.xjzfLinear));
        click(again.findViewById(R.id.submitText));
        Dialog password2 = ShadowDialog.getLatestDialog();
        ((EditText) password2.findViewById(R.id.passwordEdit)).setText("888888");
        click(password2.findViewById(R.id.confirmText));
        TestServer.idleUntil(() -> shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订单支付成功") != null);
        // Worked: 865.50 − 198.00 = 667.50; after the next reload the count becomes "2".
        assertEquals("667.50", row("users", 1).get("money").getAsString());
        upgrade.pause().resume();
        TestServer.idleUntil(() -> Screens.text(screen, R.id.ywcNumText).equals("2"));
    }

    @Test
    public void j5_uploadAGoodsWithPhotos() throws Exception {
        TestServer.login("13800000001"); // has paid the upload fee (issj 1)
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Writes an image from the server's file store into the app's pictures folder, so the
        // picture picker has a file to offer.
        Files.write(new File(pictures, "walnut.png").toPath(), server.store().file("Uploads/ad/start.png").bytes);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loadProvinces();
        GoodsUploadActivity form = launch(GoodsUploadActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsUploadActivity.class));
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) form.findViewById(R.id.goods_provide_user)).setText("张三日用品店");
        ((EditText) form.findViewById(R.id.goods_title)).setText("有机山核桃仁五百克装");
        ((EditText) form.findViewById(R.id.retail_price)).setText("68");
        ((EditText) form.findViewById(R.id.supply_price)).setText("50");
        ((EditText) form.findViewById(R.id.storage)).setText("20");
        // Each of the three photo buttons starts the picker for a result; the picker is launched
        // from that Intent, confirmed with "确定", and its result is fed back to the form.
        for (int button : new int[] {R.id.goods_guide_select_pic, R.id.goods_show_select_pic, R.id.but_goods_detal_select_pic}) {
            click(form.findViewById(button));
            ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
            Activity picker = launch(PictureSelectorActivity.class, pick.intent);
            click(shownText(picker, "确定"));
            shadowOf(form).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
        click(form.findViewById(R.id.address_lyout));
        // The address picker starts at its first entries; accepting gives "广东省深圳市南山区", which
        // appears only after posted work, hence the wait.
        click(shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        TestServer.idleUntil(() -> shownText(form, "广东省深圳市南山区") != null);
        click(form.findViewById(R.id.goods_cat_layout));
        click(shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertNotNull(shownText(form, "坚果炒货"));

        click(form.findViewById(R.id.btn_commit));
        // The form finishes after a successful upload, with the toast "发布成功".
        TestServer.idleUntil(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject goods = server.store().find("goods", "name", "有机山核桃仁五百克装");
        assertEquals("5", goods.get("cat_id").getAsString());
        assertEquals("1", goods.get("user_id").getAsString());
        // Prices typed as "68" and "50" are stored as "68.00" and "50.00"; the category picked
        // maps to cat_id "5".
        assertEquals("68.00", goods.get("price").getAsString());
        assertEquals("50.00", goods.get("jxsmoney").getAsString());
        // The stored thumb path names a file the upload put in the server's store, and one detail
        // image lands in conts.
        assertNotNull(server.store().file(goods.get("thumb").getAsString()));
        assertEquals(1, goods.getAsJsonArray("conts").size());
    }

    /** What the "me" tab (PersonFragment) loads for the region pickers of other screens. */
    private static void loadProvinces() {
        // A blocking call through the app's Retrofit interface, with an empty JSON body;
        // blockingFirst waits for the server's reply on this thread.
        String provinces = HttpBaseRequest.getRetrofit("http://api.shop.example/Api/").create(ApiManager.class)
                .user_province(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}")).blockingFirst();
        // Fills the static province list that other screens' pickers read, then clears the city
        // and district lists.
        PersonFragment.options1Items = new ArrayList<>(new Gson().fromJson(provinces, CityEntity.class).getData());
        PersonFragment.options2Items = null;
        PersonFragment.options3Items = null;
    }

    @Test
    public void j6_myAgencyAndSuppliedGoods() throws Exception {
        TestServer.login("13800000001");
        MyGoodsActivity screen = launch(MyGoodsActivity.class,
                intent(MyGoodsActivity.class, "MyToPJSCInfo").putExtra("catiId", "").putExtra("titleStr", "我的商品"));
        // MyGoodsActivity opened with action MyToPJSCInfo and an empty catiId lists the user's
        // agency goods first.
        TestServer.idleUntil(() -> shownText(screen, "坚果礼盒") != null);

        click(inRow(screen, "坚果礼盒", R.id.chexiaoText));
        confirmDialog();
        TestServer.idleUntil(() -> shownText(screen, "坚果礼盒") == null);
        // Withdrawing removes agencies row 1 from the store entirely, so row returns null.
        assertNull(row("agencies", 1));

        // ghLinear switches to the goods the user supplies.
        click(screen.findViewById(R.id.ghLinear));
        TestServer.idleUntil(() -> shownText(screen, "洗发水") != null);
    }

    @Test
    public void j7_merchantSettlementList() throws Exception {
        TestServer.login("13800000001");
        SJCountListActivity screen = launch(SJCountListActivity.class, new Intent(RuntimeEnvironment.getApplication(), SJCountListActivity.class));
        TestServer.idleUntil(() -> shownText(screen, "JS202612010001") != null);
        assertNotNull(shownText(screen, "JS202612050002"));
        // Both settlement numbers and an amount from the seeded list are shown.
        assertNotNull(shownText(screen, "¥120.00"));
    }

    @Test
    public void j9_referredUsersCarData() throws Exception {
        TestServer.login("13800000001");
        // hxId "2" selects the referred user whose car brand and model are shown.
        CarInfoActivity screen = launch(CarInfoActivity.class, intent(CarInfoActivity.class, "ToCarInfo").putExtra("hxId", "2"));
        TestServer.idleUntil(() -> shownText(screen, "朗逸") != null);
        assertNotNull(shownText(screen, "大众"));
    }
}
