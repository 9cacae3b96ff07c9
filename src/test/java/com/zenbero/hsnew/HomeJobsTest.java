package com.zenbero.hsnew;

import static android.os.Looper.getMainLooper;
import static com.zenbero.hsnew.Screens.click;
import static com.zenbero.hsnew.Screens.nextStarted;
import static com.zenbero.hsnew.Screens.pref;
import static com.zenbero.hsnew.Screens.shownText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;
import com.twopai.baselibrary.utils.PreferenceUtils;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.server.StubServer;
import com.zenbero.hsnew.ui.AboutActivity;
import com.zenbero.hsnew.ui.AndroidOPermissionActivity;
import com.zenbero.hsnew.ui.ConfilicDialogActivity;
import com.zenbero.hsnew.ui.HelpCenterActivity;
import com.zenbero.hsnew.ui.JYDXZActivity;
import com.zenbero.hsnew.ui.LoginActivity;
import com.zenbero.hsnew.ui.MessageActivity;
import com.zenbero.hsnew.ui.PJSCSYFragment;
import com.zenbero.hsnew.ui.PJStoreZYActivity;
import com.zenbero.hsnew.ui.PersonFragment;
import com.zenbero.hsnew.ui.SysSetActivity;
import com.zenbero.hsnew.ui.WebActivity;
import com.zenbero.hsnew.ui.YWZXFragment;
import com.zenbero.hsnew.ui.fragment.MessageFragment;
import com.zenbero.hsnew.utils.eventbus.Event;
import com.zenbero.hsnew.utils.eventbus.EventBusUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A2-A6, B8, B9: home shell, update, shop home feed, news, web page, settings, help centre. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
        TestServer.stop();
    }

    /** Lets time pass in small steps (replies, RecyclerView layout, delayed runnables) until cond holds. */
    private static void await(BooleanSupplier cond) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in 30 s");
            }
            Thread.sleep(10);
        }
    }

    /** The nearest ancestor of view with that id. */
    private static View ancestor(View view, int id) {
        View v = view;
        while (v != null && v.getId() != id) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** Waits until no request of the app's Retrofit client is running, then lets its replies land. */
    private static void awaitNoCalls() throws Exception {
        java.lang.reflect.Field field = HttpBaseRequest.class.getDeclaredField("client");
        field.setAccessible(true);
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) field.get(null);
        await(() -> client.dispatcher().runningCallsCount() == 0);
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** A new release in the store: its version row and its apk file. */
    private byte[] publishRelease(int version, String name) {
        byte[] apk = ("PK\u0003\u0004 hs " + name + " package").getBytes();
        String path = "Uploads/apk/hs_" + name + ".apk";
        server.store().putFile(path, "application/vnd.android.package-archive", apk);
        JsonObject row = new JsonObject();
        row.addProperty("version", version);
        row.addProperty("version_code", name);
        row.addProperty("apk", path);
        server.store().insert("versions", row);
        return apk;
    }

    @Test
    public void a2_tabsAndVipGate() throws Exception {
        JsonObject user = TestServer.login("13800000001");
        user.addProperty("isuser", "0");

        PJStoreZYActivity home = Robolectric.buildActivity(PJStoreZYActivity.class).setup().get();
        await(() -> "0".equals(pref("isVip")));
        TextView badge = home.findViewById(R.id.mainBottomLinearLayout).findViewById(R.id.newGoodsPointView);
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString()); // the two goods in the seed cart

        // Not a member yet: the "mine" tab asks to pay the member fee; "not now" goes back to the shop tab.
        click(home.findViewById(R.id.wangdianLinear));
        Dialog dialog = shownDialog();
        assertNotNull(dialog);
        assertEquals(home.getString(R.string.vip_pay), ((TextView) dialog.findViewById(R.id.contentText)).getText().toString());
        click(dialog.findViewById(R.id.notpay));
        assertFalse(dialog.isShowing());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(PJSCSYFragment.class.getName()).isVisible());

        // The fee is paid (the store marks the member); the pay screen asks the shell to reload.
        // First the start-up fetches of user_info (the shell's and the mine tab's) must be in.
        awaitNoCalls();
        user.addProperty("isuser", "1");
        EventBusUtil.sendEvent(new Event<>(524291));
        await(() -> "1".equals(pref("isVip")));
        click(home.findViewById(R.id.orderLinear));
        assertNull(shownDialog());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(YWZXFragment.class.getName()).isVisible());
        click(home.findViewById(R.id.wangdianLinear));
        assertNull(shownDialog());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(PersonFragment.class.getName()).isVisible());
    }

    @Test
    public void a2_withoutSessionTheMineTabOpensLogin() throws Exception {
        PJStoreZYActivity home = Robolectric.buildActivity(PJStoreZYActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        while (nextStarted(home) != null) {
            // drop what the tabs started while loading
        }
        click(home.findViewById(R.id.wangdianLinear));
        Intent next = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void a2_expiredSessionShowsTheDialogThenLogin() throws Exception {
        TestServer.login("13800000001");
        server.store().logout(pref("TOKEN"));

        PJStoreZYActivity home = Robolectric.buildActivity(PJStoreZYActivity.class).setup().get();
        Intent[] dialogIntent = new Intent[1];
        await(() -> {
            for (Intent next = nextStarted(home); next != null; next = nextStarted(home)) {
                if (next.getComponent().getClassName().equals(ConfilicDialogActivity.class.getName())) {
                    dialogIntent[0] = next;
                }
            }
            return dialogIntent[0] != null;
        });
        assertEquals("TOKENSXACTION", dialogIntent[0].getAction());

        ConfilicDialogActivity expired = Robolectric.buildActivity(ConfilicDialogActivity.class, dialogIntent[0]).setup().get();
        assertEquals(home.getString(R.string.tokensxstr),
                ((TextView) expired.findViewById(R.id.baseContentText)).getText().toString());
        assertEquals("", pref("TOKEN"));
        click(expired.findViewById(R.id.btnOKbase));
        assertEquals(LoginActivity.class.getName(), nextStarted(expired).getComponent().getClassName());
        assertTrue(expired.isFinishing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void a3_updateFoundAtStartIsDownloadedThenVerified() throws Exception {
        TestServer.login("13800000001");
        byte[] apk = publishRelease(2, "1.1");

        PJStoreZYActivity home = Robolectric.buildActivity(PJStoreZYActivity.class).setup().get();
        await(() -> shownDialog() != null && shownDialog().findViewById(R.id.confirmText) != null);
        assertEquals("发现新版本，要更新吗？", ((TextView) shownDialog().findViewById(R.id.contentText)).getText().toString());
        click(shownDialog().findViewById(R.id.confirmText));

        // Downloaded from the store's file; on API 26+ without the install permission it asks for it.
        File file = new File(home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "hs.apk");
        Intent[] permission = new Intent[1];
        await(() -> {
            for (Intent next = nextStarted(home); next != null; next = nextStarted(home)) {
                if (next.getComponent().getClassName().equals(AndroidOPermissionActivity.class.getName())) {
                    permission[0] = next;
                }
            }
            return permission[0] != null;
        });
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        AndroidOPermissionActivity ask = Robolectric.buildActivity(AndroidOPermissionActivity.class, permission[0]).setup().get();
        ask.onRequestPermissionsResult(AndroidOPermissionActivity.INSTALL_PACKAGES_REQUESTCODE,
                new String[] {android.Manifest.permission.REQUEST_INSTALL_PACKAGES},
                new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(getMainLooper()).idle();
        assertTrue(ask.isFinishing());
        // The package is not signed like this app: it is not installed, and removed.
        assertEquals("安装包校验失败，无法安装应用", ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());
        for (Intent next = nextStarted(home); next != null; next = nextStarted(home)) {
            assertFalse(Intent.ACTION_VIEW.equals(next.getAction()));
        }
    }

    @Test
    public void a3_settingsChecksForUpdate() throws Exception {
        TestServer.login("13800000001");
        SysSetActivity settings = Robolectric.buildActivity(SysSetActivity.class).setup().get();

        click(settings.findViewById(R.id.verssionUpdateLinear));
        await(() -> settings.getString(R.string.currentnewversionstr).equals(ShadowToast.getTextOfLatestToast()));

        publishRelease(3, "1.2");
        click(settings.findViewById(R.id.verssionUpdateLinear));
        await(() -> shownDialog() != null && shownDialog().findViewById(R.id.confirmText) != null);
        click(shownDialog().findViewById(R.id.confirmText));
        File file = new File(settings.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "hs.apk");
        await(() -> "安装包校验失败，无法安装应用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(file.exists());
        for (Intent next = nextStarted(settings); next != null; next = nextStarted(settings)) {
            assertFalse(Intent.ACTION_VIEW.equals(next.getAction()));
        }
    }

    @Test
    public void a4_shopHomeFeedShowsCategoriesGoodsAndTicker() throws Exception {
        PJStoreZYActivity home = Robolectric.buildActivity(PJStoreZYActivity.class).setup().get();
        Fragment shop = home.getSupportFragmentManager().findFragmentByTag(PJSCSYFragment.class.getName());
        JsonObject category = server.store().find("categories", "id", 1);
        JsonObject goods = server.store().find("goods", "id", 1);
        await(() -> shownText(shop.getView(), category.get("name").getAsString()) != null
                && shownText(shop.getView(), goods.get("name").getAsString()) != null);
        assertNotNull(shownText(shop.getView(), "今日推荐"));
        assertNotNull(shownText(shop.getView(), "热卖商品"));

        // The cart button opens the message list.
        click(shop.getView().findViewById(R.id.buyCarLinear));
        Intent next = null;
        for (Intent i = nextStarted(home); i != null; i = nextStarted(home)) {
            next = i;
        }
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void a5_messageListOpensAnArticle() throws Exception {
        TestServer.login("13800000001");
        JsonObject news = server.store().find("articles", "id", 103);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        await(() -> shownText(messages.getWindow().getDecorView(), news.get("title").getAsString()) != null);
        assertNotNull(shownText(messages.getWindow().getDecorView(), "平台公告"));
        assertNull(shownText(messages.getWindow().getDecorView(), "如何下单"));

        click(ancestor(shownText(messages.getWindow().getDecorView(), news.get("title").getAsString()), R.id.ItemLayout));
        Intent web = nextStarted(messages);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("newsToWeb", web.getAction());
        assertEquals("资讯详情", web.getStringExtra("title"));
        assertEquals("http://api.example/Api/article/detail?id=103", web.getStringExtra("wbUrl"));
    }

    @Test
    public void a5_messageCentreListsCategoriesAndArticles() throws Exception {
        TestServer.login("13800000001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment centre = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, centre).commitNow();
        await(() -> centre.getView() != null && shownText(centre.getView(), "春季新品上架") != null);
        assertNotNull(shownText(centre.getView(), "消息中心"));
        assertNotNull(shownText(centre.getView(), "行业资讯"));

        click(ancestor(shownText(centre.getView(), "春季新品上架"), R.id.ItemLayout));
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals("http://shop.example/Api/article/detail?id=103", web.getStringExtra("wbUrl"));
    }

    @Test
    public void a6_webPageShowsTitleAndGoesHomeFromAnAd() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.setAction("GGToWeb");
        intent.putExtra("title", "零食专区");
        intent.putExtra("wbUrl", server.origin() + "/Api/article/detail?id=103");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertNotNull(shownText(web.getWindow().getDecorView(), "零食专区"));

        web.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals(PJStoreZYActivity.class.getName(), nextStarted(web).getComponent().getClassName());
        assertTrue(web.isFinishing());
    }

    @Test
    public void b8_settingsSwitchesAboutNoticesAndLogout() throws Exception {
        JsonObject user = TestServer.login("13800000001");
        SysSetActivity settings = Robolectric.buildActivity(SysSetActivity.class).setup().get();

        // Hide me from searches by ID: the switch goes off, the server keeps it.
        click(settings.findViewById(R.id.idToggleButton));
        await(() -> PreferenceUtils.getInt(settings, "ISIDNUM") == 1);
        assertEquals(1, user.get("is_id").getAsInt());
        assertEquals(0, user.get("is_name").getAsInt());
        assertEquals(0, user.get("is_phone").getAsInt());

        click(settings.findViewById(R.id.aboutmeLinear));
        Intent about = nextStarted(settings);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("1.0", ((TextView) aboutScreen.findViewById(R.id.aboutMeVersionCodeText)).getText().toString());

        click(settings.findViewById(R.id.complasuggesLinear));
        Intent notice = nextStarted(settings);
        assertEquals(JYDXZActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("SysSetActToJYDXZWeb", notice.getAction());

        click(settings.findViewById(R.id.logoutLinear));
        assertEquals(settings.getString(R.string.areyoulogoutstr),
                ((TextView) shownDialog().findViewById(R.id.contentText)).getText().toString());
        click(shownDialog().findViewById(R.id.confirmText));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", pref("TOKEN"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void b8_switchWithExpiredSessionIsNotSaved() throws Exception {
        TestServer.login("13800000001");
        server.store().logout(pref("TOKEN"));
        SysSetActivity settings = Robolectric.buildActivity(SysSetActivity.class).setup().get();
        click(settings.findViewById(R.id.phoneToggleButton));
        await(() -> nextStarted(settings) != null || server.store().find("users", "id", 1).has("is_phone"));
        assertFalse(server.store().find("users", "id", 1).has("is_phone"));
        assertEquals(0, PreferenceUtils.getInt(settings, "ISPHONE"));
    }

    @Test
    public void b9_helpCentreShowsTheHelpCategory() throws Exception {
        TestServer.login("13800000001");
        SysSetActivity settings = Robolectric.buildActivity(SysSetActivity.class).setup().get();
        click(settings.findViewById(R.id.help_center));
        Intent intent = nextStarted(settings);
        assertEquals(HelpCenterActivity.class.getName(), intent.getComponent().getClassName());

        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class, intent).setup().get();
        View root = help.getWindow().getDecorView();
        JsonObject article = server.store().find("articles", "id", 104);
        await(() -> shownText(root, article.get("title").getAsString()) != null);
        assertNotNull(shownText(root, "购物指南"));
        assertNotNull(shownText(root, "账户与安全"));
        assertNull(shownText(root, "平台公告"));

        click(ancestor(shownText(root, article.get("title").getAsString()), R.id.ItemLayout));
        Intent web = nextStarted(help);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://api.example/Api/article/detail?id=104", web.getStringExtra("wbUrl"));
    }
}
