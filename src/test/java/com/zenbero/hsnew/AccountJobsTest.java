/*
 * Drives the real account screens under Robolectric against a StubServer that is started before
 * each test and stopped after it. Each test checks both the screen side (started intents, toasts,
 * preferences read through pref) and the server's data store. The helpers read the store directly:
 * code looks up a pending SMS code by phone and type, and user finds a user row. Server replies
 * are awaited with TestServer.idleUntil conditions rather than fixed waits.
 */
package com.zenbero.hsnew;

import static android.os.Looper.getMainLooper;
import static com.zenbero.hsnew.Screens.awaitStarted;
import static com.zenbero.hsnew.Screens.click;
import static com.zenbero.hsnew.Screens.findButton;
import static com.zenbero.hsnew.Screens.pref;
import static com.zenbero.hsnew.Screens.text;
import static com.zenbero.hsnew.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v7.app.AlertDialog;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.zenbero.hsnew.server.StubServer;
import com.zenbero.hsnew.ui.ApplyPartScanActivity;
import com.zenbero.hsnew.ui.ApplyPartnerActivity;
import com.zenbero.hsnew.ui.BindPhoneActivity;
import com.zenbero.hsnew.ui.ChangePWActivity;
import com.zenbero.hsnew.ui.EditZFBActivity;
import com.zenbero.hsnew.ui.ForgetPaActivity;
import com.zenbero.hsnew.ui.ForgetPasNextActivity;
import com.zenbero.hsnew.ui.JJActivity;
import com.zenbero.hsnew.ui.LoginActivity;
import com.zenbero.hsnew.ui.ModifyIdCardActivity;
import com.zenbero.hsnew.ui.OCRIdCardActivity;
import com.zenbero.hsnew.ui.PJStoreZYActivity;
import com.zenbero.hsnew.ui.PersonFragment;
import com.zenbero.hsnew.ui.SimpleCaptureActivity;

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

/** B1-B7, C1-C3: log-in, registration, passwords, real name, profile edits. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private StubServer server;

    @Before
    public void setUp() {
        // The store of this server is what the code and user helpers query.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // Runs queued main-thread work while the server is still up, and only then stops it.
        shadowOf(getMainLooper()).idle();
        TestServer.stop();
    }

    /** The code the stand-in "sent" to the phone, as its owner reads it once the screen counts down. */
    private String smsCode(String phone, String type, Activity screen, int button) throws InterruptedException {
        // Waits for two things: the code row to exist in the store, and the countdown label to end
        // in "s", e.g. "59s". Together these show the request was answered and the screen started
        // its timer.
        TestServer.idleUntil(() -> code(phone, type) != null && text(screen, button).endsWith("s"));
        return code(phone, type);
    }

    /** The button of a layout whose android:onClick sits on the first child of the given view. */
    private static View onClickChild(Activity activity, int id) {
        // Takes child 0 because the clickable view is the first child of the layout with that id,
        // not the layout itself; the cast fails if the id is not a ViewGroup.
        return ((android.view.ViewGroup) activity.findViewById(id)).getChildAt(0);
    }

    private String code(String phone, String type) {
        // Returns the first stored code of the given type for the phone, or null when none is
        // pending. The tests use the null case to check that a used code was removed.
        for (JsonObject row : server.store().where("sms_codes", "phone", phone)) {
            if (type.equals(row.get("type").getAsString())) {
                return row.get("code").getAsString();
            }
        }
        return null;
    }

    /** How many of PersonFragment's log lines start so. */
    private static long personLogs(String start) {
        // Counts the PersonFragment log lines by message prefix only.
        return ShadowLog.getLogsForTag("PersonFragment").stream().filter(log -> log.msg.startsWith(start)).count();
    }

    private JsonObject user(String username) {
        // The tests assert null here for a user that must not exist.
        return server.store().find("users", "username", username);
    }

    @Test
    public void b1_logInWithAccountAndPassword() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // typing.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, "13800000001");
        type(login, R.id.password, "123456");
        click(login.findViewById(R.id.loginText));

        // Success is judged on the client (home screen started, login finishing, hxid, NICKNAME
        // and TOKEN stored), and the token must map back to the same user row on the server.
        assertEquals(PJStoreZYActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("1", pref("hxid"));
        assertEquals("张三", pref("NICKNAME"));
        assertEquals(user("13800000001"), server.store().userByToken(pref("TOKEN")));
    }

    @Test
    public void b1_wrongPasswordOrFrozenAccountIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, "13800000001");
        type(login, R.id.password, "654321");
        click(login.findViewById(R.id.loginText));
        // Waiting for this exact toast proves the server answered before the next attempt starts.
        TestServer.idleUntil(() -> "账号或密码错误，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        // This is the same password as the working account, so only the state of 13800000003 on
        // the server can cause the second refusal.
        type(login, R.id.username, "13800000003");
        type(login, R.id.password, "123456");
        click(login.findViewById(R.id.loginText));
        TestServer.idleUntil(() -> "该用户未激活或是被冻结".equals(ShadowToast.getTextOfLatestToast()));
        // No screen was started and no TOKEN was kept, so neither refusal left a half-logged-in
        // state.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(pref("TOKEN").isEmpty());
    }

    /** The device has the WeChat app (a package whose certificate is the one the WeChat SDK accepts). */
    private static void installWeChat() throws Exception {
        // Reads the SDK's WXApiImplComm class file from the classpath as raw bytes.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = AccountJobsTest.class.getClassLoader()
                .getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class")) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        // ISO-8859-1 maps each byte to one char, so the regex runs over the bytes unchanged. It
        // takes the first run of 308 followed by at least 1000 lowercase hex digits as the
        // certificate.
        Matcher certificate = Pattern.compile("308[0-9a-f]{1000,}").matcher(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
        // Fails the test early if the SDK class carries no such string.
        assertTrue(certificate.find());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // Signature(String) takes that hex text as the signature bytes, so the installed package
        // is signed like the real app.
        weChat.signatures = new Signature[] {new Signature(certificate.group())};
        // Registers the package with Robolectric's package manager, where the SDK's package
        // lookups will find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @Test
    public void b2_firstWeChatLogInBindsAPhone() throws Exception {
        installWeChat();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.weixinIconImg));

        Intent toBind = awaitStarted(login);
        assertEquals(BindPhoneActivity.class.getName(), toBind.getComponent().getClassName());
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, toBind).setup().get();
        type(bind, R.id.inputPhoneEditText, "13900000011");
        click(bind.findViewById(R.id.regetCodeTextView));
        type(bind, R.id.inputYZMEditText, smsCode("13900000011", "bdphone", bind, R.id.regetCodeTextView));
        click(bind.findViewById(R.id.submitText));
        assertTrue(bind.isFinishing());
        // Robolectric does not pass results between separately built activities, so the bind
        // screen's result code and data are handed to the login screen by hand.
        shadowOf(login).receiveResult(toBind, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());

        assertEquals(PJStoreZYActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
        JsonObject bound = user("13900000011");
        // A non-empty wx_appid shows the WeChat identity was attached to the new phone's user row;
        // the used bdphone code must be gone afterwards.
        assertFalse(bound.get("wx_appid").getAsString().isEmpty());
        assertEquals(bound, server.store().userByToken(pref("TOKEN")));
        assertEquals(bound.get("hxname").getAsString(), pref("hxid"));
        assertNull(code("13900000011", "bdphone"));
    }

    @Test
    public void b3_registerAfterScanningAReferrersCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.scanRegText));
        Intent toScan = shadowOf(login).getNextStartedActivity();
        assertEquals(SimpleCaptureActivity.class.getName(), toScan.getComponent().getClassName());
        // Given scan_result in its intent, SimpleCaptureActivity goes straight on to the
        // registration form. The uid=1 in the link is the referrer, shown by name as 张三 and later
        // stored as parent_id 1.
        toScan.putExtra("scan_result", "http://app.example/home/login/reg_user?uid=1");
        SimpleCaptureActivity scan = Robolectric.buildActivity(SimpleCaptureActivity.class, toScan).setup().get();
        Intent toForm = shadowOf(scan).getNextStartedActivity();
        assertEquals(ApplyPartScanActivity.class.getName(), toForm.getComponent().getClassName());

        ApplyPartScanActivity form = Robolectric.buildActivity(ApplyPartScanActivity.class, toForm).setup().get();
        TestServer.idleUntil(() -> "张三".equals(text(form, R.id.inputShareNamelError)));
        type(form, R.id.inputPhoneEditText, "13900000022");
        click(form.findViewById(R.id.regetCodeTextView));
        type(form, R.id.inputYZMEditText, smsCode("13900000022", "reg", form, R.id.regetCodeTextView));
        type(form, R.id.inputLoginPasswordEditText, "pw2222");
        type(form, R.id.inputOkLoginPasswordEditText, "pw2222");
        type(form, R.id.inputNameEditText, "赵六");
        type(form, R.id.inputIdCardEditText, "11010119900101123X");
        click(form.findViewById(R.id.submitText));

        // Completion is the form finishing. The new row is then checked field by field, and the
        // login screen, still alive, has the phone filled in as username.
        TestServer.idleUntil(form::isFinishing);
        JsonObject created = user("13900000022");
        assertEquals("pw2222", created.get("password").getAsString());
        assertEquals("1", created.get("parent_id").getAsString());
        assertEquals("11010119900101123X", created.get("idcard").getAsString());
        assertEquals("13900000022", text(login, R.id.username));
    }

    @Test
    public void b3_wrongCodeRegistersNobody() throws Exception {
        // Built directly with the action and fxrPath extra, skipping login and scan; the real form
        // still talks to the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyPartScanActivity.class)
                .setAction("ToApplyPartnerAct").putExtra("fxrPath", "http://app.example/home/login/reg_user?uid=1");
        ApplyPartScanActivity form = Robolectric.buildActivity(ApplyPartScanActivity.class, intent).setup().get();
        type(form, R.id.inputPhoneEditText, "13900000022");
        click(form.findViewById(R.id.regetCodeTextView));
        String code = smsCode("13900000022", "reg", form, R.id.regetCodeTextView);
        // Always types a code different from the real one: 111111 if the real code happens to be
        // 000000, else 000000.
        type(form, R.id.inputYZMEditText, code.equals("000000") ? "111111" : "000000");
        type(form, R.id.inputLoginPasswordEditText, "pw2222");
        type(form, R.id.inputOkLoginPasswordEditText, "pw2222");
        type(form, R.id.inputNameEditText, "赵六");
        type(form, R.id.inputIdCardEditText, "11010119900101123X");
        click(form.findViewById(R.id.submitText));

        TestServer.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertNull(user("13900000022"));
    }

    @Test
    public void b4_applyAsAPartner() throws Exception {
        TestServer.login("13800000001");
        // The cast fails unless the wallet tile opens ApplyPartnerActivity. The 1 shown in the
        // share field is what is later stored as parent_id.
        ApplyPartnerActivity form = Screens.open(Screens.walletTile(16));
        assertEquals("1", text(form, R.id.inputShareNamelEditText));
        type(form, R.id.inputPartNamelEditText, "partner01");
        type(form, R.id.inputLoginPasswordEditText, "pw3333");
        type(form, R.id.inputOkLoginPasswordEditText, "pw3333");
        type(form, R.id.inputSecondPassworEditText, "pay3333");
        type(form, R.id.inputOKSecondPassworEditText, "pay3333");
        type(form, R.id.inputNameEditText, "钱七");
        type(form, R.id.inputPhoneEditText, "13900000033");
        type(form, R.id.inputIdCardEditText, "110101199002021234");
        click(form.findViewById(R.id.sexLinear));
        // The sex picker is the latest AlertDialog. Clicking row 1 (女) and then idling the looper
        // lets the dialog's listener write the choice into the form.
        ListView sexes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sexes.performItemClick(sexes.getAdapter().getView(1, null, sexes), 1, 1);
        shadowOf(getMainLooper()).idle();
        assertEquals("女", text(form, R.id.inputSexEditText));
        click(form.findViewById(R.id.submitText));

        TestServer.idleUntil(form::isFinishing);
        JsonObject applied = user("partner01");
        // The application is stored under the chosen username with status 0, the referrer as
        // parent_id and the second, pay password as password2.
        assertEquals("0", applied.get("status").getAsString());
        assertEquals("1", applied.get("parent_id").getAsString());
        assertEquals("pay3333", applied.get("password2").getAsString());
        assertEquals("女", applied.get("sex").getAsString());
    }

    @Test
    public void b5_resetAForgottenPassword() throws Exception {
        ForgetPaActivity first = Robolectric.buildActivity(ForgetPaActivity.class).setup().get();
        type(first, R.id.phoneEditText, "13800000002");
        click(first.findViewById(R.id.regetCodeTextView));
        type(first, R.id.inputCodeEdiText, smsCode("13800000002", "password", first, R.id.regetCodeTextView));
        // The next-step button is the first child of linear2, hence onClickChild.
        click(onClickChild(first, R.id.linear2));
        Intent toNext = shadowOf(first).getNextStartedActivity();
        assertEquals(ForgetPasNextActivity.class.getName(), toNext.getComponent().getClassName());

        ForgetPasNextActivity next = Robolectric.buildActivity(ForgetPasNextActivity.class, toNext).setup().get();
        type(next, R.id.passwordEditText, "new456");
        type(next, R.id.okPasswordEditText, "new456");
        click(next.findViewById(R.id.submitText));

        TestServer.idleUntil(next::isFinishing);
        // Finishing the second screen also finishes the first, and the used password code is
        // removed from the store.
        assertTrue(first.isFinishing());
        assertEquals("new456", user("13800000002").get("password").getAsString());
        assertNull(code("13800000002", "password"));
    }

    @Test
    public void b5_wrongCodeChangesNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPasNextActivity.class)
                .setAction("ForgetPasOneTotwo").putExtra("phoneNum", "13800000002").putExtra("code", "123");
        ForgetPasNextActivity next = Robolectric.buildActivity(ForgetPasNextActivity.class, intent).setup().get();
        type(next, R.id.passwordEditText, "new456");
        type(next, R.id.okPasswordEditText, "new456");
        click(next.findViewById(R.id.submitText));

        TestServer.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(next.isFinishing());
        assertEquals("abc123", user("13800000002").get("password").getAsString());
    }

    @Test
    public void b6_changePassword() throws Exception {
        TestServer.login("13800000001");
        ChangePWActivity change = Robolectric.buildActivity(ChangePWActivity.class).setup().get();
        // The first attempt uses a wrong old password, and the stored password must still be
        // 123456 after the refusal.
        type(change, R.id.passwordEditText, "000000");
        type(change, R.id.okPasswordEditText, "abc999");
        type(change, R.id.confirmPasswordEditText, "abc999");
        click(change.findViewById(R.id.commit));
        TestServer.idleUntil(() -> "密码错误请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", user("13800000001").get("password").getAsString());

        // Only the old-password field is retyped; the new and confirm fields keep abc999 from the
        // first attempt.
        type(change, R.id.passwordEditText, "123456");
        click(change.findViewById(R.id.commit));
        TestServer.idleUntil(change::isFinishing);
        assertEquals(change.getString(R.string.pw_change_success), ShadowToast.getTextOfLatestToast());
        assertEquals("abc999", user("13800000001").get("password").getAsString());
    }

    @Test
    public void b7_verifyRealNameThenChangeTheIdNumber() throws Exception {
        TestServer.login("13800000002");
        OCRIdCardActivity verify = Robolectric.buildActivity(OCRIdCardActivity.class).setup().get();
        type(verify, R.id.inputNameEditText, "李四");
        type(verify, R.id.inputIdCardEditText, "110101199003033456");
        click(verify.findViewById(R.id.submitText));
        TestServer.idleUntil(verify::isFinishing);
        JsonObject me = user("13800000002");
        assertEquals("1", me.get("isyz").getAsString());
        assertEquals("110101199003033456", me.get("idcard").getAsString());

        // Opened with the same action and idCardStr extra that c1 shows the profile screen builds,
        // carrying the number now on file.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyIdCardActivity.class)
                .setAction("PersonFragToModifyIdCardAct").putExtra("idCardStr", "110101199003033456")
                .putExtra("titleStr", "修改身份证号");
        ModifyIdCardActivity modify = Robolectric.buildActivity(ModifyIdCardActivity.class, intent).setup().get();
        assertEquals("110101199003033456", text(modify, R.id.sfzEditText));
        type(modify, R.id.sfzEditText, "11010119900303345X");
        click(onClickChild(modify, R.id.linear2));
        TestServer.idleUntil(modify::isFinishing);
        assertEquals("11010119900303345X", me.get("idcard").getAsString());
    }

    @Test
    public void b7_anIdNumberOfAnotherMemberIsRefused() throws Exception {
        // Puts this number on 13800000001 before 13800000002 tries it; the expected outcome is the
        // refusal toast and isyz still 0.
        user("13800000001").addProperty("idcard", "110101198001011111");
        TestServer.login("13800000002");
        OCRIdCardActivity verify = Robolectric.buildActivity(OCRIdCardActivity.class).setup().get();
        type(verify, R.id.inputNameEditText, "李四");
        type(verify, R.id.inputIdCardEditText, "110101198001011111");
        click(verify.findViewById(R.id.submitText));
        TestServer.idleUntil(() -> "身份证号错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.isFinishing());
        assertEquals("0", user("13800000002").get("isyz").getAsString());
    }

    @Test
    public void c2_editProfileTexts() throws Exception {
        TestServer.login("13800000001");
        // The two JJActivity classes share the jjEditText and initUpJj ids. The action and
        // titleStr pick what is edited, and jjStr pre-fills the box, e.g. zhangsan_wx.
        Intent intro = new Intent(RuntimeEnvironment.getApplication(), JJActivity.class)
                .setAction("PersonFragToJJActJJ").putExtra("titleStr", "简介").putExtra("jjStr", "");
        JJActivity jj = Robolectric.buildActivity(JJActivity.class, intro).setup().get();
        type(jj, R.id.jjEditText, "喜欢坚果");
        click(jj.findViewById(R.id.initUpJj));
        TestServer.idleUntil(jj::isFinishing);
        assertEquals("喜欢坚果", user("13800000001").get("sname").getAsString());

        Intent wx = new Intent(RuntimeEnvironment.getApplication(), com.zenbero.hsnew.hackerspace.JJActivity.class)
                .setAction("PersonWXNumToJJActJJ").putExtra("titleStr", "我的微信号").putExtra("jjStr", "zhangsan_wx");
        com.zenbero.hsnew.hackerspace.JJActivity wxScreen =
                Robolectric.buildActivity(com.zenbero.hsnew.hackerspace.JJActivity.class, wx).setup().get();
        assertEquals("zhangsan_wx", text(wxScreen, R.id.jjEditText));
        type(wxScreen, R.id.jjEditText, "zs_2024");
        click(wxScreen.findViewById(R.id.initUpJj));
        TestServer.idleUntil(wxScreen::isFinishing);
        assertEquals("zs_2024", user("13800000001").get("weixin").getAsString());

        // A saved nickname longer than the warehouse screen's 6 characters opens cut to 6.
        Intent name = new Intent(RuntimeEnvironment.getApplication(), com.zenbero.hsnew.hackerspace.JJActivity.class)
                .setAction("PersonNameToJJActJJ").putExtra("titleStr", "昵称").putExtra("jjStr", "张三的坚果小店");
        assertEquals("张三的坚果小", text(Robolectric.buildActivity(
                com.zenbero.hsnew.hackerspace.JJActivity.class, name).setup().get(), R.id.jjEditText));
    }

    @Test
    public void c3_setTheAlipayPayoutAccount() throws Exception {
        TestServer.login("13800000001");
        // Empty extras mean no account is on file yet; the saved values land in payee_account and
        // payee_real_name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditZFBActivity.class)
                .putExtra("payee_account", "").putExtra("payee_real_name", "");
        EditZFBActivity zfb = Robolectric.buildActivity(EditZFBActivity.class, intent).setup().get();
        type(zfb, R.id.acount, "zhangsan@example.com");
        type(zfb, R.id.name, "张三");
        click(zfb.findViewById(R.id.initUpJj));
        TestServer.idleUntil(zfb::isFinishing);
        JsonObject me = user("13800000001");
        assertEquals("zhangsan@example.com", me.get("payee_account").getAsString());
        assertEquals("张三", me.get("payee_real_name").getAsString());
    }

    @Test
    public void c1_viewMyProfileChangeTheAvatarAndOpenTheIdNumber() throws Exception {
        TestServer.login("13800000001");
        // The home screen must be built and its wangdianLinear tab clicked before PersonFragment
        // can be found under its class-name tag.
        PJStoreZYActivity home = Robolectric.buildActivity(PJStoreZYActivity.class).setup().get();
        click(home.findViewById(R.id.wangdianLinear));
        View mine = home.getSupportFragmentManager().findFragmentByTag(PersonFragment.class.getName()).getView();
        TestServer.idleUntil(() -> "张三".equals(text(mine, R.id.personUserNameText)));
        // The phone is shown masked with its middle four digits hidden: 13800000001 becomes
        // 138****0001.
        assertEquals("138****0001", text(mine, R.id.phoneText));
        assertEquals("zhangsan_wx", text(mine, R.id.wdwdwxhNumText));
        assertEquals("广东省深圳市南山区", text(mine, R.id.personAddressText));
        assertEquals("科技园1号", text(mine, R.id.personAddressDetailText));

        // 所在地区: the picker opens on 南山区; one row on in the county wheel is 福田区, stored and shown
        // (once the loads of the profile are answered, so that none lands after the change)
        TestServer.idleUntil(() -> personLogs(",initGetCityData") == personLogs("initGetCityDatas0=")
                && personLogs("getPersonInfo-->") == personLogs("idcardNum="));
        click(mine.findViewById(R.id.personAddressText));
        ViewGroup areaPicker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Child 1 of the picker holds the wheels, and its child 2 is the county wheel. Child 0
        // holds the buttons, and its child 2 applies the choice. These indexes tie the test to the
        // picker's layout.
        View county = ((ViewGroup) areaPicker.getChildAt(1)).getChildAt(2);
        // Down, move and up events drag 1000 px upward (y 1000 to 0) over 2000 ms, so the wheel's
        // own touch handling does the scrolling.
        county.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        county.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 0, 0, 0));
        county.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 0, 0, 0));
        click(((ViewGroup) areaPicker.getChildAt(0)).getChildAt(2));
        TestServer.idleUntil(() -> "广东省深圳市福田区".equals(text(mine, R.id.personAddressText)));
        assertEquals("4", user("13800000001").get("county").getAsString());
        // Empties the started-activity queue so that later getNextStartedActivity calls see only
        // intents caused by the clicks that follow.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drop what the tabs started while loading
        }

        // avatar: album of the picture-selector stand-in -> login/upload -> user/upload
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Copies the bytes the server holds for Uploads/ad/start.png into the app's pictures
        // folder as me.png, for the selector to list.
        Files.write(new File(pictures, "me.png").toPath(), server.store().file("Uploads/ad/start.png").bytes);
        click(mine.findViewById(R.id.personHeadView));
        // the fragment asks for storage; once granted, its own handler opens the photo dialog
        ShadowActivity.PermissionsRequest ask = shadowOf(home).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer permission requests, so the grant is made and the result is
        // delivered by hand with the request's own code.
        home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        click(ShadowDialog.getLatestDialog().findViewById(R.id.albumTextView));
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        // findButton locates the selector's button by its text 確定 in the window's view tree; the
        // selector's result is then handed back to home by hand.
        click(findButton((ViewGroup) picker.getWindow().getDecorView(), "确定"));
        shadowOf(home).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The avatar counts as changed once headimg no longer points at start.png, and the new
        // path must name a file the server stored.
        TestServer.idleUntil(() -> !"Uploads/ad/start.png".equals(user("13800000001").get("headimg").getAsString()));
        assertNotNull(server.store().file(user("13800000001").get("headimg").getAsString()));

        // verified already: the ID card row opens the change of the ID number with the number on file
        user("13800000001").addProperty("idcard", "110101198001011111");
        // The broadcast makes the profile reload and pick up the number just put on the row; the
        // masked 11010119******** prefix shows it arrived.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("UPDATEUSERINFOACTION"));
        TestServer.idleUntil(() -> text(mine, R.id.idCardText).startsWith("11010119********"));
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drop
        }
        // With a number on file, the ID row opens the change screen and passes the full, unmasked
        // number.
        click(mine.findViewById(R.id.idCardLinear));
        Intent toModify = shadowOf(home).getNextStartedActivity();
        assertEquals(ModifyIdCardActivity.class.getName(), toModify.getComponent().getClassName());
        assertEquals("PersonFragToModifyIdCardAct", toModify.getAction());
        assertEquals("110101198001011111", toModify.getStringExtra("idCardStr"));
    }
}
