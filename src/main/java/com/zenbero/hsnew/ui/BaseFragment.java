/*
 * Abstract base for the app's fragments. It runs the lifecycle through a fixed order of hooks that
 * subclasses fill in, and it shares helpers for toasts, navigation, a progress dialog,
 * RSA-encrypting request parameters and turning server codes and network failures into messages.
 * onCreateView inflates the layout id from setLayoutId. onViewCreated then binds ButterKnife
 * views, applies the immersion status bar if enabled, and calls initTitle, initView and initData
 * in that order, so bound fields are already set when those hooks run. EventBus registration is
 * opt-in through isRegisterEventBus and is paired between onCreate and onDestroy.
 */
package com.zenbero.hsnew.ui;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.utils.RSAUtils;
import com.zenbero.hsnew.utils.eventbus.Event;
import com.zenbero.hsnew.utils.eventbus.EventBusUtil;
import com.scwang.smartrefresh.header.StoreHouseHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.adapter.rxjava2.HttpException;

/**
 * Subclasses must supply setLayoutId and the three init hooks; everything else has a default that
 * can be overridden.
 */
public abstract class BaseFragment extends Fragment {
    //ButterKnife.Unbinder
    private Unbinder unbinder;
    /**
     * Holds the view inflated in onCreateView, which is also the view ButterKnife binds to in
     * onViewCreated.
     */
    private View mRootView;
    /**
     * Set in onAttach by casting the context, so attaching to a context that is not an Activity
     * throws ClassCastException there.
     */
    protected Activity mActivity;
    /**
     * Stays null when isImmersionBarEnabled returns false, which is why onDestroy and
     * onHiddenChanged null-check it.
     */
    protected ImmersionBar mImmersionBar;
    /**
     * Created lazily by the first showProgress call and then reused, so its message is the only
     * thing later calls change.
     */
    private ProgressDialog bar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass's isRegisterEventBus answer decides registration here; it must give the
        // same answer in onDestroy so that register and unregister stay paired.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        //加载布局
        mRootView = inflater.inflate(setLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //View加载后开始绑定ButterKnife
        unbinder = ButterKnife.bind(this, view);
        // Runs before the init hooks, so mImmersionBar is already set if a subclass touches it in
        // initView or initData.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // Title first, then views, then data; initData can rely on views that initView prepared.
        initTitle();
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on the same condition used in onCreate, so a fragment that never registered
        // is never unregistered.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * 重新显示时恢复沉浸式状态栏
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The bar is re-applied only when the fragment becomes visible again, and only if
        // initImmersionBar ran before.
        if (!hidden) {
            if (null != mImmersionBar)
                mImmersionBar.init();  ///在调用Fragment.onHiddenChanged()时恢复StatusBar
        }
    }

    /**
     * The refresh text is set only when the layout is non-null and its header is a
     * StoreHouseHeader; any other header is left unchanged.
     */
    public void setStoreHouseHeader(SmartRefreshLayout mSmartRefreshLayout) {
        if (mSmartRefreshLayout != null) {
            RefreshHeader header = mSmartRefreshLayout.getRefreshHeader();
            if (header instanceof StoreHouseHeader) {
                ((StoreHouseHeader) header).initWithString(getString(R.string.smartrefreshtitle));
            }
        }
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        // Dark status-bar icons, no keyboard adjustment and no KitKat navigation-bar tint; init()
        // applies the chain immediately.
        mImmersionBar.keyboardEnable(false).statusBarDarkFont(true).navigationBarWithKitkatEnable(
                false).init();
    }

    /**
     * 是否可以实现沉浸式，当为true的时候才可以执行initImmersionBar方法
     *
     * @return true
     */
    protected boolean isImmersionBarEnabled() {
        // Returning false from an override skips initImmersionBar entirely and leaves
        // mImmersionBar null.
        return true;
    }

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化标题
     */
    protected abstract void initTitle();

    /**
     * 是否注册eventBus
     *
     * @return 默认不绑定，按需重写
     */
    protected boolean isRegisterEventBus() {
        // Default is no registration, so onEventBusCome and onStickyEventBusCome fire only in
        // subclasses that return true.
        return false;
    }


    /**
     * 绑定布局
     *
     * @return 布局id
     */
    protected abstract int setLayoutId();

    /**
     * 页面跳转
     */
    public void goActivity(Class cl) {
        // Uses the host activity as the Intent context and starts it through the fragment, so the
        // fragment must be attached.
        Intent intent = new Intent(getActivity(), cl);
        startActivity(intent);
    }

    public void showToast(Context context, String s) {
        Toast toast =
                Toast.makeText(context, s, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Serializes the map to JSON with Gson, takes its bytes in the platform default charset and
     * encrypts them with the embedded public key through RSAUtils. For example, a map holding "a"
     * to 1 is encrypted as the text {"a":1}.
     */
    public String getEncRSAStr(Map<String, ?> params) {
        String jsonParams = new Gson().toJson(params);
        // This empty string is what callers receive when encryption throws, since the exception is
        // only printed.
        String encRSAStr = "";
        try {
            encRSAStr = RSAUtils.encryptByPublicKey(jsonParams.getBytes(),
                    "MIGpMA0GCSqGSIb3DQEBAQUAA4GXADCBkwKBiwM389YVupwKAzFb/JbPSIPrHpmBRJi86XhSwiYuVYzblM95KT+/XM7NNZUOGPTrP5u34TxszztFhXZb9av8ELvU9brt02NJkxG3G4aSnyB3yDCtWjjGoYa1ig5JBWfwrnxb+HpG4N7FV8TXpHkRIwuRqG4QK/wEnxJo3dEkIVY9K+bRmIK/LwLTyUkCAwEAAQ==");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encRSAStr;
    }

    public void handResponseBmsg(String bmsg) {
        // Shows the server message as it is, with no code handling.
        Toast.makeText(getActivity(), bmsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Codes 10005 and 10006 take the same path, opening PJStoreZYActivity and posting
     * Event(524296); any other code does nothing, and bmsg is not used in this overload.
     */
    public void handResponseBmsg(int code, String bmsg) {
        FragmentActivity activity = getActivity();

        switch (code) {
            case 10005:
                // When the fragment is detached, getActivity returns null and the navigation and
                // event are both skipped.
                if (activity != null) {
                    goActivity(PJStoreZYActivity.class);
                    EventBusUtil.sendEvent(new Event(524296));
                }
                break;
            case 10006:
                if (activity != null) {
                    goActivity(PJStoreZYActivity.class);
                    EventBusUtil.sendEvent(new Event(524296));
                }
                break;
        }

    }

    /**
     * Maps a server result code to a fixed toast message. Code 10001 and any unlisted code,
     * including 10005 and 10006 here, show nothing.
     */
    public void handResponse(int code) {

        switch (code) {
            case 10001:
                break;
            case 10008://参数解析异常
                Toast.makeText(getActivity(), "参数解析错误", Toast.LENGTH_SHORT).show();
                break;
            case 10100://账号或密码错误
                Toast.makeText(getActivity(), "账号或密码错误，请重新登录", Toast.LENGTH_SHORT).show();
                break;
            case 10010://活动用户
                Toast.makeText(getActivity(), "该用户为活动用户", Toast.LENGTH_SHORT).show();
                break;
            case 10017://不存在该用户
                Toast.makeText(getActivity(), "不存在该用户", Toast.LENGTH_SHORT).show();
                break;
            case 10102://该用户未被激活或是被冻结
                Toast.makeText(getActivity(), "该用户未激活或是被冻结", Toast.LENGTH_SHORT).show();
                break;
            case 10007://验证码失效
                Toast.makeText(getActivity(), "验证码失效", Toast.LENGTH_SHORT).show();
                break;
            case 10004://验证码错误
                Toast.makeText(getActivity(), "验证码错误", Toast.LENGTH_SHORT).show();
                break;
            case 10104://密码与原密码相同
                Toast.makeText(getActivity(), "密码与原密码相同", Toast.LENGTH_SHORT).show();
                break;
            case 10103://短信发送失败
                Toast.makeText(getActivity(), "短信发送失败", Toast.LENGTH_SHORT).show();
                break;
            case 10009://用户已存在
                Toast.makeText(getActivity(), "用户已存在", Toast.LENGTH_SHORT).show();
                break;
            case 10101://密码错误
                Toast.makeText(getActivity(), "密码错误请重新输入", Toast.LENGTH_SHORT).show();
                break;
            case 10019://注册失败
                Toast.makeText(getActivity(), "注册失败", Toast.LENGTH_SHORT).show();
                break;
            case 10003://验证码短信发送错误
                Toast.makeText(getActivity(), "验证码短信发送错误", Toast.LENGTH_SHORT).show();
                break;
            case 10002://操作失败
                Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                break;
            case 10018://二级密码不能与登录密码相同
                Toast.makeText(getActivity(), "二级密码不能与登录密码相同", Toast.LENGTH_SHORT).show();
                break;
            case 10015://该用户名已注册
                Toast.makeText(getActivity(), "该用户名已注册", Toast.LENGTH_SHORT).show();
                break;
            case 10105://您已点赞过该动态
                Toast.makeText(getActivity(), "您已点赞过该动态", Toast.LENGTH_SHORT).show();
                break;
            case 10011://您的身份证号错误
                Toast.makeText(getActivity(), "身份证号错误", Toast.LENGTH_SHORT).show();
                break;
            case 10106://您已提交过该申请
                Toast.makeText(getActivity(), "你已提交过门店申请，请撤销后再申请", Toast.LENGTH_SHORT).show();
                break;
            default:

                break;
        }

    }

    /**
     * The dialog is built once with the current host activity. Later calls only replace its
     * message and show it again.
     */
    public void showProgress(String ms) {
        Log.e("BaseHelper", "showProgress");
        if (bar == null) {
            bar = new ProgressDialog(getActivity());
            bar.setMessage(ms);
            bar.setIndeterminate(true);
            // Cancelable, so the user can close it with back without dismissProgress being called.
            bar.setCancelable(true);
        }
        bar.setMessage(ms);
        // Showing is skipped while the host activity is finishing, but the message is still
        // updated.
        if (!getActivity().isFinishing())
            bar.show();
    }

    /**
     * Calls with no dialog, or with one already hidden, are skipped, so this can follow any
     * request outcome.
     */
    public void dismissProgress() {
        if (bar != null && bar.isShowing()) {
            bar.dismiss();
        }
        Log.e("BaseHelper", "dismissProgress");
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view goes away, so it does not outlive the fragment's
        // view.
        if (bar != null) {
            bar.dismiss();
        }
        super.onDestroyView();
        // Unbinding runs after super and only if onViewCreated ran, because unbinder is set only
        // there.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Logs the message, then picks one toast by exception type in the order shown. An exception
     * matching none of the types gets only the log line, and each toast is skipped when the
     * fragment is detached.
     */
    public void handleFailure(Throwable e) {
        Log.e("onError", "onErrorz=" + e.getMessage());
        FragmentActivity activity = getActivity();
        if (e instanceof HttpException) {

            // The error body is read once with string(), which consumes it; an IOException while
            // reading is printed and the generic network toast still follows.
            ResponseBody responseBody = ((HttpException) e).response().errorBody();
            try {
                String errorBody = responseBody.string();
                Log.e("onError", "eIndex=" + errorBody);
                if (errorBody != null) {
                    errorBody.isEmpty();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            if (activity != null) {
                Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
            }
        } else if (e instanceof ConnectException) {
            if (activity != null) {
                Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        } else if (e instanceof NetworkErrorException) {
            if (activity != null) {
                Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
            }
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            if (activity != null) {
                Toast.makeText(activity, "连接超时", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//这里可以根据项目需求进行线程模式调整
    public void onEventBusCome(Event event) {
        // Null events are dropped before reaching the subclass hook.
        if (event != null) {
            receiveEvent(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//这里可以根据项目需求进行线程模式调整
    public void onStickyEventBusCome(Event event) {
        // A sticky subscriber also receives the last sticky Event posted before this fragment
        // registered, delivered as soon as registration happens.
        if (event != null) {
            receiveStickyEvent(event);
        }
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
