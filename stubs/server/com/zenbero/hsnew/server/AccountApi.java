// Stand-in for the app's backend, not the real one: the paths of account and profile: log-in, registration, passwords, real name.
package com.zenbero.hsnew.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Paths of account and profile: log-in, registration, passwords, real name.
 * <ul>
 * <li>Accounts are the "users" rows: username (log-in name, the phone for new accounts), password,
 * hxname (the id the app keeps as hxid), status (1 active, 0 not activated or frozen), parent_id
 * (the referrer's id), wx_appid (the WeChat identity bound to it), idcard, isyz ("1" = real name
 * verified), realname, and the profile keys that User/user_info hands out (name, sname, address,
 * weixin, payee_account, payee_real_name, headimg...).</li>
 * <li>SMS codes: sending one keeps it in "sms_codes" as {phone, type, code} (type reg, bdphone or
 * password; a new one replaces the old); a call that takes the code uses it up.</li>
 * <li>Partner applications (team/apply_add) make a not yet activated account (status 0) under the
 * referrer, holding its second password as password2.</li>
 * </ul>
 */
final class AccountApi {
    /** 账号或密码错误 / 该用户未激活或是被冻结 / 验证码错误 ... : the statuses of BaseActivity.handResponse. */
    static final int USER_EXISTS = 10015;
    static final int BAD_IDCARD = 10011;
    static final int BAD_CODE = 10004;
    static final int SECOND_SAME = 10018;
    static final int WRONG_PASSWORD = 10101;
    static final int NOT_ACTIVE = 10102;
    static final int SAME_PASSWORD = 10104;

    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(StubServer server) {
        server.on("/Api/Login/checklogin.html", AccountApi::checkLogin);
        server.on("/Api/login/wxlogin", AccountApi::wxLogin);
        server.on("/Api/login/bdphone_sms", req -> sendCode(req, "bdphone"));
        server.on("/Api/login/wxReg", AccountApi::wxReg);
        server.on("/Api/login/reg_sms", req -> sendCode(req, "reg"));
        server.on("/Api/login/register", AccountApi::register);
        server.on("/Api/login/check_idcard", AccountApi::checkIdcard);
        server.on("/Api/login/password_sms", req -> sendCode(req, "password"));
        server.on("/Api/login/edit_password", AccountApi::resetPassword);
        server.on("/Api/login/upload", AccountApi::uploadOne);
        server.on("/Api/login/uploads", AccountApi::uploadMany);
        server.on("/Api/team/check_idcard", AccountApi::checkIdcard);
        server.on("/Api/team/apply_add", AccountApi::applyPartner);
        server.on("/Api/user/edit_password", AccountApi::changePassword);
        server.on("/Api/user/idcard_add", AccountApi::addIdcard);
        server.on("/Api/user/user_edit", AccountApi::userEdit);
        server.on("/Api/user/upload", AccountApi::setHeadImg);
    }

    private static String text(JsonElement value) {
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The user with this log-in name (or phone), or null. */
    static JsonObject byUsername(Store store, String username) {
        JsonObject user = store.find("users", "username", username);
        return user != null ? user : store.find("users", "phone", username);
    }

    /** A session for the user and the reply keys LoginEntity / ThirdLoginEntity read. */
    private static JsonObject session(Store store, JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("stat", 1);
        data.addProperty("token", store.login(user));
        data.addProperty("hxname", text(user.get("hxname")));
        data.addProperty("hxpassword", text(user.get("hxpassword")));
        data.addProperty("name", text(user.get("name")));
        data.addProperty("headimg", text(user.get("headimg")));
        data.addProperty("isbaodan", text(user.get("isbaodan")));
        return data;
    }

    /** Account and password log-in (LoginActivity). */
    static Reply checkLogin(Request req) {
        JsonObject user = byUsername(req.store(), req.required("username"));
        if (user == null || !text(user.get("password")).equals(req.required("password"))) {
            return Reply.status(Reply.BAD_LOGIN, "账号或密码错误，请重新登录");
        }
        if (!"1".equals(text(user.get("status")))) {
            return Reply.status(NOT_ACTIVE, "该用户未激活或是被冻结");
        }
        return Reply.ok(session(req.store(), user));
    }

    /** WeChat log-in: the account bound to the WeChat identity "appid", or stat 0 when none is. */
    static Reply wxLogin(Request req) {
        JsonObject user = req.store().find("users", "wx_appid", req.required("appid"));
        if (user == null) {
            JsonObject data = new JsonObject();
            data.addProperty("stat", 0);
            return Reply.ok(data);
        }
        if (!"1".equals(text(user.get("status")))) {
            return Reply.status(NOT_ACTIVE, "该用户未激活或是被冻结");
        }
        return Reply.ok(session(req.store(), user));
    }

    /**
     * First WeChat log-in: binds the identity to the account of the phone (a new account, named
     * by the phone and the WeChat name, when there is none) once the phone's code is right.
     */
    static Reply wxReg(Request req) {
        String phone = req.required("phone");
        JsonObject code = code(req, phone, "bdphone", req.required("yzm"));
        JsonObject user = byUsername(req.store(), phone);
        if (user == null) {
            user = newUser(req.store(), phone, "");
            user.addProperty("name", req.str("name", phone));
            user.addProperty("headimg", req.str("headimg", ""));
            user.addProperty("status", 1);
        } else if (!"1".equals(text(user.get("status")))) {
            return Reply.status(NOT_ACTIVE, "该用户未激活或是被冻结");
        }
        user.addProperty("wx_appid", req.required("appid"));
        req.store().remove("sms_codes", code);
        return Reply.ok(session(req.store(), user));
    }

    /** Sends (keeps) a six-digit code for the phone. reg: the phone must be new; else it must have an account. */
    static Reply sendCode(Request req, String type) {
        String phone = req.required("phone");
        if (!phone.matches("1\\d{10}")) {
            return Reply.status(Reply.PARAM_ERROR, "请输入正确的手机号");
        }
        JsonObject user = byUsername(req.store(), phone);
        if ("reg".equals(type) && user != null) {
            return Reply.status(USER_EXISTS, "该用户名已注册");
        }
        if ("password".equals(type) && user == null) {
            return Reply.status(Reply.NO_USER, "不存在该用户");
        }
        for (JsonObject old : new ArrayList<>(req.store().where("sms_codes", "phone", phone))) {
            if (type.equals(text(old.get("type")))) {
                req.store().remove("sms_codes", old);
            }
        }
        JsonObject code = new JsonObject();
        code.addProperty("phone", phone);
        code.addProperty("type", type);
        code.addProperty("code", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
        req.store().table("sms_codes").add(code);
        return Reply.ok("发送成功", null);
    }

    /** The phone's kept code of that type, if it is this one; else answers 验证码错误. Remove it once used. */
    static JsonObject code(Request req, String phone, String type, String code) {
        for (JsonObject row : req.store().where("sms_codes", "phone", phone)) {
            if (type.equals(text(row.get("type"))) && code.equals(text(row.get("code")))) {
                return row;
            }
        }
        throw new Reply.Fail(BAD_CODE, "验证码错误");
    }

    /** A new active account row: log-in name = phone, hxname = its id. */
    private static JsonObject newUser(Store store, String phone, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("username", phone);
        user.addProperty("password", password);
        user.addProperty("phone", phone);
        store.insert("users", user);
        String id = user.get("id").getAsString();
        user.addProperty("hxname", id);
        user.addProperty("hxpassword", "hx" + id);
        user.addProperty("user_code", String.valueOf(100000 + user.get("id").getAsLong()));
        user.addProperty("isbaodan", 0);
        user.addProperty("isyz", "0");
        user.addProperty("issj", "0");
        user.addProperty("isuser", "0");
        user.addProperty("grade", 0);
        user.addProperty("money", "0.00");
        user.addProperty("jifen", "0.00");
        user.addProperty("randou", "0.00");
        user.addProperty("parent_id", 0);
        user.addProperty("stat", "1");
        user.addProperty("headimg", "");
        user.addProperty("regtime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        return user;
    }

    /** The member of that log-in name who may refer others (an active account), or a Fail. */
    private static JsonObject referrer(Request req, String username) {
        JsonObject user = byUsername(req.store(), username);
        if (user == null && username.matches("\\d{1,9}")) {
            // the referral code of the registration QR code (TeamApi: user_code = 100000 + n)
            user = req.store().find("users", "user_code", String.valueOf(100000 + Long.parseLong(username)));
        }
        if (user == null || !"1".equals(text(user.get("status")))) {
            throw new Reply.Fail(Reply.NO_USER, "不存在该用户");
        }
        return user;
    }

    /** An 18-character ID number no other account holds, or a Fail. */
    private static String freeIdcard(Request req, String idcard, JsonObject self) {
        if (!idcard.matches("\\d{17}[0-9Xx]")) {
            throw new Reply.Fail(BAD_IDCARD, "身份证号错误");
        }
        for (JsonObject other : req.store().where("users", "idcard", idcard.toUpperCase(Locale.ROOT))) {
            if (other != self) {
                throw new Reply.Fail(BAD_IDCARD, "该身份证号已被使用");
            }
        }
        return idcard.toUpperCase(Locale.ROOT);
    }

    /**
     * Registration after scanning a referrer's code (ApplyPartScanActivity with an ID number,
     * ApplyPartScanCKActivity with a WeChat id instead).
     */
    static Reply register(Request req) {
        String phone = req.required("phone");
        String password = req.required("password");
        String name = req.required("name");
        if (byUsername(req.store(), phone) != null) {
            return Reply.status(USER_EXISTS, "该用户名已注册");
        }
        JsonObject parent = referrer(req, req.required("tjname"));
        String idcard = req.has("idcard") ? freeIdcard(req, req.required("idcard"), null) : "";
        String bdname = req.str("bdname", "");
        if (!bdname.isEmpty()) {
            referrer(req, bdname);
        }
        req.store().remove("sms_codes", code(req, phone, "reg", req.required("yzm")));
        JsonObject user = newUser(req.store(), phone, password);
        user.addProperty("name", name);
        user.addProperty("realname", name);
        user.addProperty("idcard", idcard);
        user.addProperty("parent_id", parent.get("id").getAsLong());
        user.addProperty("bdname", bdname);
        user.addProperty("weixin", req.str("weixin", ""));
        user.addProperty("status", 1);
        return Reply.ok("注册成功", null);
    }

    /** Is the ID number well formed and unused (by others than the session's user, when there is one)? */
    static Reply checkIdcard(Request req) {
        freeIdcard(req, req.required("idcard"), req.user());
        return Reply.ok(null);
    }

    /**
     * Partner application (ApplyPartnerActivity): a new account named "username", not activated
     * (status 0) until its referrer activates it, under the referrer "tjname".
     */
    static Reply applyPartner(Request req) {
        req.requireUser();
        String username = req.required("username");
        String password = req.required("password");
        String password2 = req.required("password2");
        if (password.equals(password2)) {
            return Reply.status(SECOND_SAME, "二级密码不能与登录密码相同");
        }
        if (byUsername(req.store(), username) != null || byUsername(req.store(), req.required("phone")) != null) {
            return Reply.status(USER_EXISTS, "该用户名已注册");
        }
        JsonObject parent = referrer(req, req.required("tjname"));
        for (String key : new String[] {"tdname", "bdname"}) {
            if (!req.str(key, "").isEmpty()) {
                referrer(req, req.str(key));
            }
        }
        String idcard = freeIdcard(req, req.required("idcard"), null);
        JsonObject user = newUser(req.store(), req.required("phone"), password);
        user.addProperty("username", username);
        user.addProperty("password2", password2);
        user.addProperty("name", req.required("name"));
        user.addProperty("realname", req.required("name"));
        user.addProperty("sex", req.str("sex", ""));
        user.addProperty("idcard", idcard);
        user.addProperty("parent_id", parent.get("id").getAsLong());
        user.addProperty("tdname", req.str("tdname", ""));
        user.addProperty("bdname", req.str("bdname", ""));
        user.addProperty("status", 0);
        user.addProperty("stat", "0");
        return Reply.ok("提交成功", null);
    }

    /** Forgotten password, step 2: the phone's code, then the new password. */
    static Reply resetPassword(Request req) {
        String phone = req.required("phone");
        String password = req.required("password");
        JsonObject user = byUsername(req.store(), phone);
        if (user == null) {
            return Reply.status(Reply.NO_USER, "不存在该用户");
        }
        JsonObject code = code(req, phone, "password", req.required("code"));
        if (password.equals(text(user.get("password")))) {
            return Reply.status(SAME_PASSWORD, "密码与原密码相同");
        }
        req.store().remove("sms_codes", code);
        user.addProperty("password", password);
        return Reply.ok("修改成功", null);
    }

    /** The session's user, which "key" (its hxname) must name. */
    private static JsonObject self(Request req, String key) {
        JsonObject user = req.requireUser();
        if (!text(user.get("hxname")).equals(req.required(key))) {
            throw new Reply.Fail(Reply.FAILED, "操作失败");
        }
        return user;
    }

    /** Change password while logged in: the old one must be right. */
    static Reply changePassword(Request req) {
        JsonObject user = self(req, "userId");
        String newPassword = req.required("newpassword");
        if (!text(user.get("password")).equals(req.required("password"))) {
            return Reply.status(WRONG_PASSWORD, "密码错误请重新输入");
        }
        if (newPassword.equals(text(user.get("password")))) {
            return Reply.status(SAME_PASSWORD, "密码与原密码相同");
        }
        user.addProperty("password", newPassword);
        return Reply.ok("修改成功", null);
    }

    /** Real-name verification: real name and an unused ID number; the account is then verified. */
    static Reply addIdcard(Request req) {
        JsonObject user = self(req, "hxname");
        if ("1".equals(text(user.get("isyz")))) {
            return Reply.status(Reply.FAILED, "您已实名认证");
        }
        String name = req.required("name");
        user.addProperty("idcard", freeIdcard(req, req.required("idcard"), user));
        user.addProperty("realname", name);
        user.addProperty("isyz", "1");
        return Reply.ok("认证成功", null);
    }

    /**
     * Changes the profile keys sent ("id" = the session user's hxname). Keys are the columns in
     * lower case (sName -> sname, idCard -> idcard); an ID number must be free.
     */
    static Reply userEdit(Request req) {
        JsonObject user = self(req, "id");
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : req.params.entrySet()) {
            if (!entry.getKey().equals("id") && !entry.getKey().equals("token")) {
                keys.add(entry.getKey());
            }
        }
        if (keys.isEmpty()) {
            return Reply.status(Reply.PARAM_ERROR, "参数解析错误");
        }
        for (String key : keys) {
            String column = key.toLowerCase(Locale.ROOT);
            if (column.equals("password") || column.equals("hxname") || column.equals("status")
                    || column.equals("username") || column.equals("money") || column.equals("jifen")
                    || column.equals("randou") || column.equals("password2")) {
                return Reply.status(Reply.PARAM_ERROR, "参数解析错误");
            }
            String value = text(req.params.get(key));
            user.addProperty(column, column.equals("idcard") ? freeIdcard(req, value, user) : value);
        }
        return Reply.ok("修改成功", null);
    }

    /** The head image: "img" (a path of login/upload) for the session's user "hxname". */
    static Reply setHeadImg(Request req) {
        JsonObject user = self(req, "hxname");
        String img = req.required("img");
        if (req.store().file(img) == null) {
            return Reply.status(Reply.FAILED, "操作失败");
        }
        user.addProperty("headimg", img);
        JsonObject data = new JsonObject();
        data.addProperty("img", img);
        return Reply.ok(data);
    }

    /** One picture (multipart part "file"): its stored path as data.img. */
    static Reply uploadOne(Request req) {
        if (req.files.isEmpty()) {
            return Reply.status(Reply.PARAM_ERROR, "参数解析错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("img", req.files.get(0).path);
        return Reply.ok(data);
    }

    /** Several pictures (parts "files[]"): their stored paths, comma-separated, as data.thumbs. */
    static Reply uploadMany(Request req) {
        if (req.files.isEmpty()) {
            return Reply.status(Reply.PARAM_ERROR, "参数解析错误");
        }
        List<String> paths = new ArrayList<>();
        for (Store.StoredFile file : req.files) {
            paths.add(file.path);
        }
        JsonObject data = new JsonObject();
        data.addProperty("thumbs", String.join(",", paths));
        return Reply.ok(data);
    }
}
