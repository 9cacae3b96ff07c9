/*
 * Base activity without the immersion status bar. It shares the fragment base's helpers for
 * navigation, RSA-encrypting parameters, result-code toasts, a progress dialog and network-failure
 * messages, and adds two more encryption variants and a receiver registration that limits who can
 * send broadcasts. EventBus registration is opt-in through isRegisterEventBus and is paired
 * between onCreate and onDestroy, with events passed to receiveEvent or receiveStickyEvent on the
 * main thread. Here handResponse also routes codes 10005 and 10006 to PJStoreZYActivity, and the
 * progress dialog cannot be cancelled by the user.
 */
package com.zenbero.hsnew.ui;

import android.accounts.NetworkErrorException;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenbero.hsnew.utils.CodeRSA;
import com.zenbero.hsnew.utils.RSAUtils;
import com.zenbero.hsnew.utils.eventbus.Event;
import com.zenbero.hsnew.utils.eventbus.EventBusUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.adapter.rxjava2.HttpException;

/**
 * Not declared in the manifest itself; screens extend it instead.
 */
@SuppressLint("Registered")
public class BaseNoImmActivity extends FragmentActivity {
    /**
     * Lazily created by showProgress and dismissed in onDestroy if it still exists.
     */
    private ProgressDialog bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        // Dismissing here keeps a dialog that is still showing from outliving the activity.
        if (bar != null) {
            bar.dismiss();
        }
    }

    /**
     * Screens register receivers for the app's own plain action strings, so only this app (and
     * the system) may send them: not exported from Android 13, held to a signature permission before.
     */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 the receiver is registered as not exported, so it cannot receive broadcasts
        // sent by other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return super.registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        }
        // Below API 33 the sender must hold a permission named after the package, so package a.b
        // needs a.b.permission.APP_BROADCAST; the null scheduler means onReceive runs on the main
        // thread.
        return super.registerReceiver(receiver, filter, getPackageName() + ".permission.APP_BROADCAST", null);
    }

    @Override
    protected void onStart() {
        // Only calls super; kept as an override point for subclasses.
        super.onStart();
    }

    /**
     * 页面跳转
     */
    public void goActivity(Class cl) {
        // Uses this activity as the Intent context, so no attachment check is needed as in the
        // fragment version.
        Intent intent = new Intent(this, cl);
        startActivity(intent);
    }

    /**
     * Encrypts the list's toString form, not JSON: a list of "1" and "2" becomes the text [1, 2].
     * A null list throws from the log line, before the try block. Any failure inside the try
     * returns the empty string.
     */
    public String getEncRSABySzStr(List<String> friendsIds) {
        Log.e("getEncRSABySzStr", "friendsIds=" + friendsIds.toString());
        String encRSAStr = "";
        try {
            encRSAStr = RSAUtils.encryptByPublicKey(friendsIds.toString().getBytes(),
                    "MIGpMA0GCSqGSIb3DQEBAQUAA4GXADCBkwKBiwM389YVupwKAzFb/JbPSIPrHpmBRJi86XhSwiYuVYzblM95KT+/XM7NNZUOGPTrP5u34TxszztFhXZb9av8ELvU9brt02NJkxG3G4aSnyB3yDCtWjjGoYa1ig5JBWfwrnxb+HpG4N7FV8TXpHkRIwuRqG4QK/wEnxJo3dEkIVY9K+bRmIK/LwLTyUkCAwEAAQ==");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encRSAStr;
    }

    /**
     * Same as the fragment version: Gson JSON, default-charset bytes and RSAUtils with the
     * embedded key, returning the empty string on any exception.
     */
    public String getEncRSAStr(Map<String, ?> params) {
        String jsonParams = new Gson().toJson(params);
        String encRSAStr = "";
        try {
            encRSAStr = RSAUtils.encryptByPublicKey(jsonParams.getBytes(),
                    "MIGpMA0GCSqGSIb3DQEBAQUAA4GXADCBkwKBiwM389YVupwKAzFb/JbPSIPrHpmBRJi86XhSwiYuVYzblM95KT+/XM7NNZUOGPTrP5u34TxszztFhXZb9av8ELvU9brt02NJkxG3G4aSnyB3yDCtWjjGoYa1ig5JBWfwrnxb+HpG4N7FV8TXpHkRIwuRqG4QK/wEnxJo3dEkIVY9K+bRmIK/LwLTyUkCAwEAAQ==");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encRSAStr;
    }

    /**
     * Uses CodeRSA, passing the key as bytes, and turns the encrypted bytes straight into a String
     * with the default charset instead of taking a string result. It returns the empty string if
     * anything throws.
     */
    public String getEncRSAStr2(Map<String, Object> params) {
        String jsonParams = new Gson().toJson(params);
        String encRSAStr = "";
        try {
            byte[] encryptData =
                    CodeRSA.encryptByPublicKey(jsonParams.getBytes(),
                            "MIGpMA0GCSqGSIb3DQEBAQUAA4GXADCBkwKBiwM389YVupwKAzFb/JbPSIPrHpmBRJi86XhSwiYuVYzblM95KT+/XM7NNZUOGPTrP5u34TxszztFhXZb9av8ELvU9brt02NJkxG3G4aSnyB3yDCtWjjGoYa1ig5JBWfwrnxb+HpG4N7FV8TXpHkRIwuRqG4QK/wEnxJo3dEkIVY9K+bRmIK/LwLTyUkCAwEAAQ=="
                                    .getBytes());
            encRSAStr = new String(encryptData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encRSAStr;
    }

    /**
     * Codes 10005 and 10006 both open PJStoreZYActivity and post Event(524296); other codes do
     * nothing and bmsg is unused.
     */
    public void handResponseBmsg(int code, String bmsg) {
        switch (code) {
            case 10005:
                //跳转门店界面，并发送事件
                goActivity(PJStoreZYActivity.class);
                EventBusUtil.sendEvent(new Event(524296));
                break;
            case 10006:
                goActivity(PJStoreZYActivity.class);
                EventBusUtil.sendEvent(new Event(524296));
                break;
        }

    }

    /**
     * Shows a toast for each listed code, and 10005 and 10006 navigate and post the event as in
     * handResponseBmsg. Code 10001 and unlisted codes produce nothing.
     */
    public void handResponse(int code) {

        switch (code) {
            case 10001:
                break;
            case 10008://参数解析异常
                Toast.makeText(this, "参数解析错误", Toast.LENGTH_SHORT).show();
                break;
            case 10100://账号或密码错误
                Toast.makeText(this, "账号或密码错误，请重新登录", Toast.LENGTH_SHORT).show();
                break;
            case 10010://活动用户
                Toast.makeText(this, "该用户为活动用户", Toast.LENGTH_SHORT).show();
                break;
            case 10017://不存在该用户
                Toast.makeText(this, "不存在该用户", Toast.LENGTH_SHORT).show();
                break;
            case 10102://该用户未被激活或是被冻结
                Toast.makeText(this, "该用户未激活或是被冻结", Toast.LENGTH_SHORT).show();
                break;
            case 10007://验证码失效
                Toast.makeText(this, "验证码失效", Toast.LENGTH_SHORT).show();
                break;
            case 10004://验证码错误
                Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                break;
            case 10104://密码与原密码相同
                Toast.makeText(this, "密码与原密码相同", Toast.LENGTH_SHORT).show();
                break;
            case 10103://短信发送失败
                Toast.makeText(this, "短信发送失败", Toast.LENGTH_SHORT).show();
                break;
            case 10009://用户已存在
                Toast.makeText(this, "用户已存在", Toast.LENGTH_SHORT).show();
                break;
            case 10101://密码错误
                Toast.makeText(this, "密码错误请重新输入", Toast.LENGTH_SHORT).show();
                break;
            case 10019://注册失败
                Toast.makeText(this, "注册失败", Toast.LENGTH_SHORT).show();
                break;
            case 10003://验证码短信发送错误
                Toast.makeText(this, "验证码短信发送错误", Toast.LENGTH_SHORT).show();
                break;
            case 10002://操作失败
                Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show();
                break;
            case 10018://二级密码不能与登录密码相同
                Toast.makeText(this, "二级密码不能与登录密码相同", Toast.LENGTH_SHORT).show();
                break;
            case 10015://该用户名已注册
                Toast.makeText(this, "该用户名已注册", Toast.LENGTH_SHORT).show();
                break;
            case 10006:
                goActivity(PJStoreZYActivity.class);
                EventBusUtil.sendEvent(new Event(524296));
                break;
            case 10005:
                //跳转门店界面，并发送事件
                goActivity(PJStoreZYActivity.class);
                EventBusUtil.sendEvent(new Event(524296));
                break;
            case 10105://您已点赞过该动态
                Toast.makeText(this, "您已点赞过该动态", Toast.LENGTH_SHORT).show();
                break;
            case 10011://您的身份证号错误
                Toast.makeText(this, "身份证号错误", Toast.LENGTH_SHORT).show();
                break;
            case 10106://您已提交过该申请
                Toast.makeText(this, "你已提交过门店申请，请撤销后再申请", Toast.LENGTH_SHORT).show();
                break;
            default:

                break;
        }

    }

    /**
     * Built once and reused; later calls only update the message before showing.
     */
    public void showProgress(String msg) {
        Log.e("BaseHelper", "showProgress");
        if (bar == null) {
            bar = new ProgressDialog(this);
            bar.setMessage(msg);
            bar.setIndeterminate(true);
            // Not cancelable, so the dialog stays until dismissProgress or onDestroy closes it.
            bar.setCancelable(false);
        }
        bar.setMessage(msg);
        bar.show();
    }

    /**
     * Calls with no dialog, or with one already hidden, are skipped.
     */
    public void dismissProgress() {
        if (bar != null && bar.isShowing()) {
            bar.dismiss();
        }
        Log.e("BaseHelper", "dismissProgress");
    }

    /**
     * Same type checks as the fragment version, in the same order. No attachment check is needed
     * because this activity is the toast context, and unmatched exception types only get logged.
     */
    public void handleFailure(Throwable e) {
        Log.e("onError", "onErrorz=" + e.getMessage());
        if (e instanceof HttpException) {

            // string() consumes the error body; a read failure is printed and the network toast is
            // still shown.
            ResponseBody responseBody = ((HttpException) e).response().errorBody();
            try {
                String errStr = responseBody.string();
                Log.e("onError", "eIndex=" + errStr);
                if (errStr != null) {
                    errStr.isEmpty();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
        } else if (e instanceof NetworkErrorException) {
            Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            Toast.makeText(this, "连接超时", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//这里可以根据项目需求进行线程模式调整
    public void onEventBusCome(Event event) {
        // Null events are filtered out before the subclass hook is called.
        if (event != null) {
            receiveEvent(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//这里可以根据项目需求进行线程模式调整
    public void onStickyEventBusCome(Event event) {
        // Also delivers the last matching sticky Event posted before registration, once
        // registration happens.
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    /**
     * 是否注册eventBus
     *
     * @return 默认不绑定，按需重写
     */
    protected boolean isRegisterEventBus() {
        // Default false; subclasses that override receiveEvent or receiveStickyEvent must also
        // return true here for those hooks to fire.
        return false;
    }

    /**
     * eventBus接收消息
     */
    @SuppressWarnings("EmptyMethod")
    protected void receiveEvent(Event event) {

    }

    /**
     * eventBus接收粘性事件
     */
    @SuppressWarnings("EmptyMethod")
    protected void receiveStickyEvent(Event event) {

    }
}
