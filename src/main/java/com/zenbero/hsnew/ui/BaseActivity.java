/*
 * Base screen that the app's activities extend. onCreate puts a weak reference to the screen on
 * ActivityStackManager's stack, optionally registers it with EventBus, and registers a network
 * observer; onDestroy undoes each of these. Subclasses opt into EventBus by overriding
 * isRegisterEventBus and handle events in receiveEvent and receiveStickyEvent, which the two
 * main-thread subscribers call for non-null events. onResume reapplies ImmersionBar styling to the
 * view with id toolBar each time. Shared helpers cover one reusable progress dialog, hiding the
 * keyboard, RSA public-key encryption of request data, and turning server status codes and request
 * exceptions into toasts or navigation.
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
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.utils.ActivityStackManager;
import com.zenbero.hsnew.utils.CodeRSA;
import com.zenbero.hsnew.utils.RSAUtils;
import com.zenbero.hsnew.utils.eventbus.Event;
import com.zenbero.hsnew.utils.eventbus.EventBusUtil;
import com.zenbero.hsnew.utils.netutil.NetChangeObserver;
import com.zenbero.hsnew.utils.netutil.NetStateReceiver;
import com.zenbero.hsnew.utils.netutil.NetUtils;
import com.scwang.smartrefresh.header.StoreHouseHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.adapter.rxjava2.HttpException;

@SuppressLint("Registered")
public class BaseActivity extends FragmentActivity {
    /**
     * ActivityStackManager stores this reference object rather than the activity, and onDestroy
     * removes the same object, so this field must keep the instance created in onCreate.
     */
    private WeakReference<BaseActivity> weakReference;//防止内存泄漏
    /**
     * Kept so that onDestroy can unregister the same observer instance that initRegNet registered;
     * it is null until onCreate runs.
     */
    protected NetChangeObserver mNetChangeObserver = null;
    protected InputMethodManager inputMethodManager;
    protected ImmersionBar mImmersionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read again in onDestroy, so an override must return the same value both times or
        // register and unregister will not pair up.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        weakReference = new WeakReference<BaseActivity>(this);
        //集合中添加
        ActivityStackManager.getInstance().addActivity(weakReference);
        // Used only by hideSoftKeyboard; hideSoftKeyBoard fetches its own copy into imm instead.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initRegNet();
    }

    /**
     * Screens register receivers for the app's own plain action strings, so only this app (and
     * the system) may send them: not exported from Android 13, held to a signature permission before.
     */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return super.registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        }
        // The permission name is built from the package name, e.g. package a.b gives
        // a.b.permission.APP_BROADCAST.
        return super.registerReceiver(receiver, filter, getPackageName() + ".permission.APP_BROADCAST", null);
    }

    private void initRegNet() {
        // onNetConnected is empty, so regaining the network does nothing here; only a disconnect
        // shows a toast.
        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetUtils.NetType type) {
            }

            @Override
            public void onNetDisConnect() {
                Toast.makeText(BaseActivity.this,"网络连接断开,请连接网络后刷新数据",Toast.LENGTH_SHORT).show();
            }
        };
        // The anonymous observer holds a reference to this activity, which is why onDestroy
        // removes it again.
        NetStateReceiver.registerObserver(mNetChangeObserver);//注册网络改变监听器
    }

    /**
     * Only a StoreHouseHeader is changed, and it draws the text of the smartrefreshtitle string; a
     * null layout or any other header type is left as it is.
     */
    public void setStoreHouseHeader(SmartRefreshLayout refreshLayout){
        if (refreshLayout != null) {
            RefreshHeader refreshHeader = refreshLayout.getRefreshHeader();
            if (refreshHeader instanceof StoreHouseHeader) {
                StoreHouseHeader header = (StoreHouseHeader) refreshHeader;
                header.initWithString(getString(R.string.smartrefreshtitle));
            }
        }
    }

    /**
     * Returning false only stops the log line in initSetImmersionBar; the bar is still initialized
     * either way.
     */
    protected boolean isImmersionBarEnabled(){
        return true;
    }

    /**
     * Both overloads log the id and delegate; the three-argument form also passes the
     * keyboardEnable setting on.
     */
    public void initSetImmersionBar(@IdRes int viewId,boolean isDarkFont) {
        if (isImmersionBarEnabled()) {
            Log.e("initSetImmersionBar","viewId="+viewId);
        }
        //toolBar
        initImmersionBar(viewId,isDarkFont);
    }

    public void initSetImmersionBar(@IdRes int viewId,boolean isDarkFont,boolean isKeyboardEnable) {
        if (isImmersionBarEnabled()) {
            Log.e("initSetImmersionBar","viewId="+viewId);
        }
        //toolBar
        initImmersionBar(viewId,isDarkFont,isKeyboardEnable);
    }

    /**
     * A viewId of -1 still sets mImmersionBar but skips init, so no styling is applied, though
     * onDestroy still destroys the bar.
     */
    protected void initImmersionBar(@IdRes int viewId,boolean isDarkFont,boolean isKeyboardEnabled) {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        if (viewId!= -1) {
            mImmersionBar
                    .keyboardEnable(isKeyboardEnabled)  //解决软键盘与底部输入框冲突问题
                            .statusBarDarkFont(isDarkFont)
                    .titleBar(viewId)    //解决状态栏和布局重叠问题
                            .init();
        }
    }

    protected void initImmersionBar(@IdRes int viewId,boolean isDarkFont) {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        if (viewId!= -1) {
            mImmersionBar
                            .statusBarDarkFont(isDarkFont)
                            .titleBar(viewId)    //解决状态栏和布局重叠问题
                            .init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and reassigns mImmersionBar, so styling that a subclass applies in
        // onCreate is replaced here unless the subclass overrides onResume or initImmersionBar.
        initSetImmersionBar(R.id.toolBar,true);
    }

    protected void hideSoftKeyboard() {
        //有输入模式时，隐藏输入键盘
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The signature fits an XML onClick handler; the view argument is ignored.
     */
    public void back(View view){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        NetStateReceiver.unregisterObserver(mNetChangeObserver);

        // Dismissing here stops the dialog's window from outliving the activity.
        if (bar != null) {
            bar.dismiss();
        }
        // Once cleared, hideSoftKeyBoard fetches the service again if it is called later.
        imm = null;
        if (mImmersionBar != null) {
            mImmersionBar.destroy();  //不调用该方法，如果界面bar发生改变，在不关闭app的情况下，退出此界面再进入将记忆最后一次bar改变的状态
        }
        if(weakReference!=null){
            //从集合中移除
            ActivityStackManager.getInstance().removeActivity(weakReference);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Defaults to false, so neither subscriber below fires unless a subclass overrides this to
     * return true.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Starts the screen with no flags or extras, so it opens on top of this one.
     */
    public void goActivity(Class cls){
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * Empty by default; subclasses override it and it runs on the main thread.
     */
    protected void receiveEvent(Event event) {
    }


    /**
     * RSA公钥加密获取字串
     * @param friendsIds
     * @return
     */
    public String getEncRSABySzStr(List<String> friendsIds){
        // Stays empty if encryption throws, so callers get "" instead of an exception.
        String friendsIdsEn = "";
        // The same public key text is repeated in all three encrypt helpers, so a new key must be
        // changed in each copy.
        String rsaPublic = "MIGpMA0GCSqGSIb3DQEBAQUAA4GXADCBkwKBiwM389YVupwKAzFb/JbPSIPrHpmBRJi86XhSwiYuVYzblM95KT+/XM7NNZUOGPTrP5u34TxszztFhXZb9av8ELvU9brt02NJkxG3G4aSnyB3yDCtWjjGoYa1ig5JBWfwrnxb+HpG4N7FV8TXpHkRIwuRqG4QK/wEnxJo3dEkIVY9K+bRmIK/LwLTyUkCAwEAAQ==";
        Log.e("getEncRSABySzStr","friendsIds="+friendsIds.toString());
        try {
            // Encrypts the list's toString form, which for a standard list turns ids a and b into
            // the text [a, b], not JSON; getBytes uses the platform default charset.
            friendsIdsEn = RSAUtils.encryptByPublicKey(friendsIds.toString().getBytes(), rsaPublic);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return friendsIdsEn;
    }

    /**
     * RSA公钥加密获取字串
     * @param objMap
     * @return
     */
    public String getEncRSAStr(Map<String,?> objMap){
        String parmCustom="";
        com.google.gson.Gson gson=new Gson();
        // Gson turns the map into JSON, e.g. a map of id to 1 becomes {"id":1}; a null map becomes
        // the text null.
        parmCustom=gson.toJson(objMap);
        String encRSAStr = "";
        String rsaPublic = "MIGpMA0GCSqGSIb3DQEBAQUAA4GXADCBkwKBiwM389YVupwKAzFb/JbPSIPrHpmBRJi86XhSwiYuVYzblM95KT+/XM7NNZUOGPTrP5u34TxszztFhXZb9av8ELvU9brt02NJkxG3G4aSnyB3yDCtWjjGoYa1ig5JBWfwrnxb+HpG4N7FV8TXpHkRIwuRqG4QK/wEnxJo3dEkIVY9K+bRmIK/LwLTyUkCAwEAAQ==";
        try {
            // RSAUtils takes the key as a String, unlike getEncRSAStr2, which passes it to
            // CodeRSA.
            encRSAStr = RSAUtils.encryptByPublicKey(parmCustom.getBytes(), rsaPublic);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return encRSAStr;
    }

    /**
     * RSA公钥加密获取字串
     * @param objMap
     * @return
     */
    public String getEncRSAStr2(Map<String,Object> objMap){
        // Builds the same JSON as getEncRSAStr but only accepts Map<String,Object> and encrypts
        // through CodeRSA.
        String parmCustom="";
        com.google.gson.Gson gson=new Gson();
        parmCustom=gson.toJson(objMap);

        String encRSAStr = "";
        String rsaPublic = "MIGpMA0GCSqGSIb3DQEBAQUAA4GXADCBkwKBiwM389YVupwKAzFb/JbPSIPrHpmBRJi86XhSwiYuVYzblM95KT+/XM7NNZUOGPTrP5u34TxszztFhXZb9av8ELvU9brt02NJkxG3G4aSnyB3yDCtWjjGoYa1ig5JBWfwrnxb+HpG4N7FV8TXpHkRIwuRqG4QK/wEnxJo3dEkIVY9K+bRmIK/LwLTyUkCAwEAAQ==";
        try {
            // CodeRSA gets the key as the bytes of its Base64 text, and the result bytes are
            // turned into a String with the platform default charset.
            byte[] bytes = CodeRSA.encryptByPublicKey(parmCustom.getBytes(), rsaPublic.getBytes());
            encRSAStr = new String(bytes);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return encRSAStr;
    }

    /**
     * 处理接口返回的状态
     */
    public void handResponseBmsg(String msg){
        // Shows the server message as it is, without checking any state code.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * 处理接口返回的状态
     */
    public void handResponseBmsg(int state,String msg){
        // Only states 10005 and 10006 act: both open PJStoreZYActivity and post Event(524296). msg
        // is not used and other states do nothing.
        switch (state){
            case 10005:
                goActivity(PJStoreZYActivity.class);
                EventBusUtil.sendEvent(new Event(524296));
                break;
            case 10006:

                goActivity(PJStoreZYActivity.class);
                EventBusUtil.sendEvent(new Event(524296));
                break;
            default:

                break;
        }

    }
    /**
     * 处理接口返回的状态
     */
    public void handResponse(int state){
        // Listed states show a fixed toast; 10005 and 10006 act as in handResponseBmsg(int,
        // String); any other state is ignored with no toast.
        switch (state){
            case 10002://操作失败
                Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show();
                break;
            case 10009://用户已存在
                Toast.makeText(this, "用户已存在", Toast.LENGTH_SHORT).show();
                break;
            case 10015://该用户名已注册
                Toast.makeText(this, "该用户名已注册", Toast.LENGTH_SHORT).show();
                break;
            case 10011://身份证号错误
                Toast.makeText(this, "身份证号错误", Toast.LENGTH_SHORT).show();
                break;
            case 10010://该用户为活动用户
                Toast.makeText(this, "该用户为活动用户", Toast.LENGTH_SHORT).show();
                break;
            case 10008://参数解析错误
                Toast.makeText(this, "参数解析错误", Toast.LENGTH_SHORT).show();
                break;
            case 10003://验证码短信发送错误
                Toast.makeText(this, "验证码短信发送错误", Toast.LENGTH_SHORT).show();
                break;
            case 10004://验证码错误
                Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                break;
            case 10007://验证码失效
                Toast.makeText(this, "验证码失效", Toast.LENGTH_SHORT).show();
                break;
            case 10005:
                goActivity(PJStoreZYActivity.class);
                EventBusUtil.sendEvent(new Event(524296));
                break;
            case 10006:
                goActivity(PJStoreZYActivity.class);
                EventBusUtil.sendEvent(new Event(524296));
                break;
            case 10017://不存在该用户
                Toast.makeText(this, "不存在该用户", Toast.LENGTH_SHORT).show();
                break;
            case 10018://二级密码不能与登录密码相同
                Toast.makeText(this, "二级密码不能与登录密码相同", Toast.LENGTH_SHORT).show();
                break;
            case 10019://注册失败
                Toast.makeText(this, "注册失败", Toast.LENGTH_SHORT).show();
                break;
            case 10100://账号或密码错误，请重新登录
                Toast.makeText(this, "账号或密码错误，请重新登录", Toast.LENGTH_SHORT).show();
                break;
            case 10101://密码错误请重新输入
                Toast.makeText(this, "密码错误请重新输入", Toast.LENGTH_SHORT).show();
                break;
            case 10102://该用户未激活或是被冻结
                Toast.makeText(this, "该用户未激活或是被冻结", Toast.LENGTH_SHORT).show();
                break;
            case 10103://短信发送失败
                Toast.makeText(this, "短信发送失败", Toast.LENGTH_SHORT).show();
                break;
            case 10104://密码与原密码相同
                Toast.makeText(this, "密码与原密码相同", Toast.LENGTH_SHORT).show();
                break;
            case 10105://您已点赞过该动态
                Toast.makeText(this, "您已点赞过该动态", Toast.LENGTH_SHORT).show();
                break;
            case 10106://你已提交过门店申请，请撤销后再申请
                Toast.makeText(this, "你已提交过门店申请，请撤销后再申请", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
    /**
     * One dialog per activity, created on the first showProgress call and reused for later calls.
     */
    private ProgressDialog bar;
    public void showProgress(String msg) {
        Log.e("BaseHelper", "showProgress");
        if (bar == null) {
            bar = new ProgressDialog(this);
            bar.setMessage(msg);
            bar.setIndeterminate(true);
            // Not cancelable, so only dismissProgress or onDestroy closes it.
            bar.setCancelable(false);
        }

        // Needed because the block above runs only once; without it a later call with new text
        // would show the first message again.
        bar.setMessage(msg);
        bar.show();
    }


    public void dismissProgress() {
        // Does nothing if showProgress was never called or the dialog is already hidden.
        if (bar != null && bar.isShowing()) {
            bar.dismiss();
        }
        Log.e("BaseHelper", "dismissProgress");
    }

    /**
     * Filled lazily by hideSoftKeyBoard and kept apart from inputMethodManager.
     */
    private InputMethodManager imm;

    @Override
    public void finish() {
        super.finish();
        // Every finish, back included, also hides the keyboard.
        hideSoftKeyBoard();

    }

    /**
     * Unlike hideSoftKeyboard, this ignores softInputMode and fetches the service on demand, so it
     * still works after onDestroy has cleared imm.
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (imm == null)
            imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * 请求服务，异常统一处理
     *
     * @param e
     */
    public void handleFailure(Throwable e) {
        // getMessage can be null, in which case the log shows null.
        Log.e("onError", "onErrorz=" + e.getMessage());
        if (e instanceof HttpException) {
            // Only an HttpException has its error body read and logged before the toast.
            ResponseBody errorBody = ((HttpException) e).response().errorBody();
            try {
                String errStr = errorBody.string();
                Log.e("onError", "eIndex=" + errStr);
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

    /**
     * EventBus 来了 订阅
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        // A subscriber marked sticky also gets ordinary posts, so while the screen is registered
        // an Event reaches both receiveEvent and receiveStickyEvent. Sticky only adds delivery of
        // the latest sticky Event when register runs in onCreate.
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * EventBus的sticky来了 订阅
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onStickyEventBusCome(Event event){
        // The null check means receiveStickyEvent overrides never get null.
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    /**
     * 处理收到的粘性事件
     * @param event
     */
    protected void receiveStickyEvent(Event event) {
    }


}
