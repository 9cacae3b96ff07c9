/*
 * Runs the login screen, which offers a username/password login and a WeChat login through
 * ShareSDK. Each login sends a JSON body whose one field holds the string getEncRSAStr returns for
 * a parameter map; on success it stores the returned token and hxid in preferences and moves to
 * the next screen. The WeChat path is a chain through the handler and the shared thirdMap: the
 * ShareSDK listener fills thirdMap and posts message 0 to call the login endpoint. A reply with
 * stat 0 posts message 1 to open BindPhoneActivity, and its result adds phone and yzm to thirdMap
 * and posts message 2 for the registration call. The intent action read at creation decides which
 * screen a successful normal login opens, and a REGISTERSUCCESSACTION broadcast fills in the
 * username.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.AppContext;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.LoginEntity;
import com.zenbero.hsnew.entity.ThirdLoginEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.eventbus.Event;
import com.zenbero.hsnew.utils.eventbus.EventBusUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Also acts as the click listener for the three option rows of the bottom dialog built by
 * initSelectLogin, handled in onClick.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "LoginActivity";
    @BindView(R.id.weixinIconImg)
    ImageView weixinIconImg;
    @BindView(R.id.popRelativeLa)
    RelativeLayout popRelativeLa;
    @BindView(R.id.scanRegText)
    TextView scanRegText;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.loginEye)
    ImageView loginEye;
    @BindView(R.id.username)
    EditText usernameEditText;
    @BindView(R.id.password)
    EditText passwordEditText;
    @BindView(R.id.btnForgetPassword)
    TextView btnForgetPassword;
    @BindView(R.id.loginText)
    TextView loginText;
    private boolean autoLogin = false;
    /**
     * Registered in onCreate and unregistered in onDestroy. On a registration broadcast it puts
     * the hxname extra into the username field and empties the password field, so the user has to
     * type the password again.
     */
    private BroadcastReceiver reciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The receiver is registered for REGISTERSUCCESSACTION only, so that is the one action
            // that arrives here.
            switch (action) {
                case "REGISTERSUCCESSACTION":
                    //注册成功后填入用户名
                    String hxname = intent.getStringExtra("hxname");
                    intent.getStringExtra("password");
                    usernameEditText.setText(hxname);
                    passwordEditText.getText().clear();
                    break;
            }
        }
    };
    /**
     * Latest text of each input, updated by the TextWatchers in initSetLinsener.
     * initCkeckIsCanLogin takes such a pair to decide whether the login button is enabled.
     */
    private CharSequence passwordStrCur = "";
    private CharSequence usernameStrCur = "";
    /**
     * Extras copied from the starting intent by getIntentData and forwarded to the next screen
     * after a successful normal login. Which of them are set depends on action.
     */
    private String goodsId;
    private String titleStr;
    private String catiId;
    /**
     * Action of the starting intent. The success branch of initToLogin compares it to pick the
     * screen to open.
     */
    private String action;
    private BaseDialog dialog;
    /**
     * Current animation on each of yuan0, yuan1, yuan3 and yuan4. initStartPopAnim replaces all
     * four on every resume.
     */
    private Animation animation0;
    private Animation animation1;
    private Animation animation3;
    private Animation animation4;
    @BindView(R.id.yuan0)
    ImageView yuan0;
    @BindView(R.id.yuan1)
    ImageView yuan1;
    @BindView(R.id.yuan3)
    ImageView yuan3;
    @BindView(R.id.yuan4)
    ImageView yuan4;
    /**
     * Filled from the BindPhoneActivity result in onActivityResult and copied into thirdMap,
     * together with yzmStr, before the WeChat registration call.
     */
    private String phoneStr;
    /**
     * Used only to check whether WeChat is installed before ShareSDK authorization starts.
     */
    private IWXAPI mIWXAPI;
    /**
     * Shared request parameters for the WeChat flow. thirdPartyLogin creates it with appid, name
     * and headimg, onActivityResult adds phone and yzm, and both initWxLogin and initWxReg send
     * it, so those two can only run after thirdPartyLogin has set it.
     */
    private HashMap<String, Object> thirdMap;
    private String yzmStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        // Views must be bound before the receiver, the listeners or anything else touches the
        // @BindView fields.
        ButterKnife.bind(LoginActivity.this);
        initRegShareSDK();
        // Reads the action and extras before any login reply can arrive, since the success branch
        // of initToLogin routes on them.
        getIntentData();
        initRegisaterBroad();
        initSetLinsener();
    }

    private void initRegShareSDK() {
        // Creates the WeChat API handle for the app ID and registers that same ID with it.
        mIWXAPI = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends event 524297, closes with the slide-out animation and returns true, so the
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBusUtil.sendEvent(new Event(524297));
            finish();
            overridePendingTransition(0,R.anim.push_bottom_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        action = intent.getAction();
        // With no action, or an action other than these two, the extras stay null and a successful
        // login opens PJStoreZYActivity.
        if (action != null && !action.isEmpty()) {
            if (action.equals("GGPJStoreActToLoginAct")) {
                catiId = intent.getStringExtra("catiId");
                titleStr = intent.getStringExtra("titleStr");
            } else if (action.equals("GGPJStoreDetToLoginAct")) {
                goodsId = intent.getStringExtra("goodsId");
                titleStr = intent.getStringExtra("titleStr");
            }
        }
    }

    /**
     * Sends the registration request for a WeChat user who has just bound a phone; by now thirdMap
     * holds appid, name, headimg, phone and yzm. A success reply stores token and hxid, posts
     * events 524304 and 524297 and opens PJStoreZYActivity. Any other status goes to
     * handResponseBmsg with the server message.
     */
    private void initWxReg() {
        showProgress(getString(R.string.loginingstr));
        HashMap<String, Object> initWxLoginMap = thirdMap;
        String rsaStr = getEncRSAStr(initWxLoginMap);
        Map<String, String> loginStrMap = new HashMap<>();
        // The body key here is datas, as in initWxLogin, while initToLogin uses data.
        loginStrMap.put("datas", rsaStr);
        String loginStr = new Gson().toJson(loginStrMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), loginStr);
        Log.e(TAG, ",initWxLoginMap=" + initWxLoginMap.toString() + ",json=" + loginStr);
        // Subscribes on the io scheduler and delivers on the main thread, so onNext can update
        // views and start activities. No Disposable is kept for this call.
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).wxReg(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initWxRegd=" + d.toString());

                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initWxRegs0=" + s);
                        // A null or empty reply, a null entity or null data ends here with only
                        // the progress dismissed.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson myGson = new Gson();
                            ThirdLoginEntity entity = myGson.fromJson(s, ThirdLoginEntity.class);
                            if (entity != null) {
                                int status = entity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    ThirdLoginEntity.DataBean data = entity.getData();
                                    if (data != null) {
                                        String hx_token = data.getToken();
                                        String hxid = data.getHxname();
                                        PreferenceUtils.setString(AppContext.context, "TOKEN", hx_token);
                                        PreferenceUtils.setString(AppContext.context, "hxid", hxid);
                                        EventBusUtil.sendEvent(new Event(524304));
                                        EventBusUtil.sendEvent(new Event(524297));
                                        Intent intent=new Intent(LoginActivity.this,PJStoreZYActivity.class);
                                        startActivity(intent);
                                        finish();
                                        overridePendingTransition(0, R.anim.push_bottom_out);
                                    }
                                } else {
                                    handResponseBmsg(status, entity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initWxRege=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initWxRegComplete");
                    }
                });
    }

    /**
     * Called from handler message 0 after ShareSDK authorization. It shows no progress itself
     * because LoginByThirdParty already did. The stat field of a success reply picks the next
     * step: 0 posts message 1 to bind a phone, and any other value logs the user in directly by
     * storing token and hxid and opening PJStoreZYActivity.
     */
    private void initWxLogin() {
        HashMap<String, Object> initWxLoginMap = thirdMap;
        String rsaStr = getEncRSAStr(initWxLoginMap);
        Map<String, String> loginStrMap = new HashMap<>();
        loginStrMap.put("datas", rsaStr);
        String loginStr = new Gson().toJson(loginStrMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), loginStr);
        Log.e(TAG, ",initWxLoginMap=" + initWxLoginMap.toString() + ",json=" + loginStr);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).wxlogin(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initWxLogind=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initWxLogins0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson myGson = new Gson();
                            ThirdLoginEntity entity = myGson.fromJson(s, ThirdLoginEntity.class);
                            if (entity != null) {
                                int status = entity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    ThirdLoginEntity.DataBean data = entity.getData();
                                    if (data != null) {
                                        int stat = data.getStat();
                                        if (stat == 0) {
                                            // The progress was dismissed at the top of onNext, so
                                            // the bind-phone screen opens without it. Its result
                                            // comes back to onActivityResult.
                                            handler.sendEmptyMessage(1);
                                        } else {
                                            String hx_token = data.getToken();
                                            String hxid = data.getHxname();
                                            PreferenceUtils.setString(AppContext.context, "TOKEN", hx_token);
                                            PreferenceUtils.setString(AppContext.context, "hxid", hxid);
                                            EventBusUtil.sendEvent(new Event(524304));
                                            EventBusUtil.sendEvent(new Event(524297));
                                            Intent intent=new Intent(LoginActivity.this,PJStoreZYActivity.class);
                                            startActivity(intent);
                                            finish();
                                            overridePendingTransition(0, R.anim.push_bottom_out);
                                        }
                                    }
                                } else {
                                    handResponseBmsg(status, entity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initWxLogine=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initWxLoginComplete");
                    }
                });
    }

    /**
     * Runs each WeChat step on the thread the activity was constructed on, the main thread,
     * whatever thread posts the message. Message 0 calls initWxLogin, 1 opens BindPhoneActivity
     * for a result and 2 calls initWxReg. onDestroy clears any messages still pending.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://微信登录
                    initWxLogin();
                    break;
                case 1://绑定手机
                    Intent intent=new Intent(LoginActivity.this,BindPhoneActivity.class);
                    // The request code is matched in onActivityResult, which posts message 2 when
                    // a phone number comes back.
                    startActivityForResult(intent,Constant.LOGINTOBINDPHONEREQUESTCODE);
                    break;
                case 2://微信注册
                    initWxReg();
                    break;
            }
        }
    };

    private void initSetLinsener() {
        scanRegText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, SimpleCaptureActivity.class);
                startActivity(intent);
            }
        });
        btnForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(ForgetPaActivity.class);
            }
        });
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so text of only spaces counts as empty and shows the
                // matching toast. The username is checked first, so with both empty only the
                // username toast appears.
                String username = usernameEditText.getText().toString().trim();
                String pwd = passwordEditText.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(LoginActivity.this, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(LoginActivity.this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                initToLogin(username, pwd);
            }
        });
        loginEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSetPasswordScan();
            }
        });

        usernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                usernameStrCur = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordStrCur = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enables the login button with white text and the selector background only when both texts
     * are non-null and non-empty. Otherwise it disables the button with gray text and the gray
     * shape; for example, ("abc", "") disables it.
     */
    private void initCkeckIsCanLogin(CharSequence s, CharSequence s1) {
        if (s != null && s.length() > 0 && s1 != null && s1.length() > 0) {
            loginText.setEnabled(true);
            loginText.setTextColor(getResources().getColor(R.color.whitecolor));
            loginText.setBackgroundResource(R.drawable.loginselectoranin);
        } else {
            loginText.setEnabled(false);
            loginText.setTextColor(getResources().getColor(R.color.blackgraycolor));
            loginText.setBackgroundResource(R.drawable.loginhuiseshape);
        }
    }

    /**
     * Pairs with unregisterReceiver in onDestroy. Unregistering a receiver that was never
     * registered throws IllegalArgumentException, so this must run in onCreate.
     */
    private void initRegisaterBroad() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("REGISTERSUCCESSACTION");
        registerReceiver(reciver, iFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(reciver);
        // Drops pending WeChat step messages so none of them starts a request or an activity after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        // Only the normal login subscription is kept. Disposing it stops its callbacks from
        // reaching the destroyed activity, and the null check covers a screen where no login was
        // attempted.
        if (loginDisposable != null) {
            loginDisposable.dispose();
        }
    }

    /**
     * True while the password is masked. initSetPasswordScan flips it together with the eye icon
     * and the transformation method.
     */
    private boolean isScan = true;
    private Disposable loginDisposable;

    /**
     * Puts username and password into a map, passes it through getEncRSAStr and wraps the result
     * as JSON under data. It then posts that to the login endpoint on the io scheduler, with
     * callbacks on the main thread. A success reply with data stores the user fields in
     * preferences, posts events 524304 and 524297 and opens the screen chosen by action; a failing
     * status goes to handResponse.
     */
    private void initToLogin(String userName, String password) {
        showProgress(getString(R.string.loginingstr));
        Map<String, Object> paramsForNormalLogin = new HashMap<>();
        paramsForNormalLogin.put("username", userName);
        paramsForNormalLogin.put("password", password);
        String encRSAStr = getEncRSAStr(paramsForNormalLogin);
        Map<String, String> loginStrMap = new HashMap<>();
        loginStrMap.put("data", encRSAStr);
        String loginStr = new Gson().toJson(loginStrMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), loginStr);
        Log.e(TAG, ",json=" + loginStr);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).login(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so onDestroy can dispose it.
                        loginDisposable = d;
                        Log.e(TAG, "ToLogind=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Logger.json(s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson myGson = new Gson();
                            LoginEntity entity = myGson.fromJson(s, LoginEntity.class);
                            if (entity != null) {
                                int status = entity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    LoginEntity.DataBean data = entity.getData();
                                    if (data != null) {
                                        String hx_token = data.getToken();
                                        String hxid = data.getHxname();
                                        String isbaodan = data.getIsbaodan();
                                        String mingzi = data.getName();
                                        String hxpassword = data.getHxpassword();
                                        String img = data.getHeadimg();
                                        String headImgStr = "http://shop.example/" + img;
                                        PreferenceUtils.setString(AppContext.context, "TOKEN", hx_token);
                                        PreferenceUtils.setString(AppContext.context, "hxid", hxid);
                                        PreferenceUtils.setString(AppContext.context, "ISBAODAN", isbaodan);
                                        PreferenceUtils.setString(AppContext.context, "HXIMG", headImgStr);
                                        PreferenceUtils.setString(AppContext.context, "NICKNAME", mingzi);
                                        PreferenceUtils.setString(AppContext.context, "HXPASSWORD", hxpassword);
                                        PreferenceUtils.setString(AppContext.context, "USERIMGPATH", headImgStr);
                                        EventBusUtil.sendEvent(new Event(524304));
                                        EventBusUtil.sendEvent(new Event(524297));
                                        Logger.d("hxname" + PreferenceUtils.getString(AppContext.context, "hxid"));
                                        // GGPJStoreActToLoginAct reopens PJStoreActivity with
                                        // action GGToPJSCInfo plus catiId and titleStr.
                                        // GGPJStoreDetToLoginAct reopens PJStoreDetailActivity
                                        // with action GGBannerToPJStoreDetailA plus goodsId and
                                        // titleStr. Any other or missing action opens
                                        // PJStoreZYActivity, and every branch finishes this
                                        // activity.
                                        if (action != null && !action.isEmpty()) {
                                            if (action.equals("GGPJStoreActToLoginAct")) {
                                                //跳转到PJStoreActivity
                                                Intent intent = new Intent(LoginActivity.this, PJStoreActivity.class);
                                                intent.setAction("GGToPJSCInfo");
                                                intent.putExtra("catiId", catiId);
                                                intent.putExtra("titleStr", titleStr);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                if (action.equals("GGPJStoreDetToLoginAct")) {
                                                    //跳转到PJStoreDetailActivity
                                                    Intent intent = new Intent(LoginActivity.this, PJStoreDetailActivity.class);
                                                    intent.setAction("GGBannerToPJStoreDetailA");
                                                    intent.putExtra("goodsId", goodsId);
                                                    intent.putExtra("titleStr", titleStr);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    //其他跳转到PJStoreZYActivity
                                                    Intent intent=new Intent(LoginActivity.this,PJStoreZYActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }
                                        } else {
                                            //跳转到PJStoreZYActivity
                                            Intent intent=new Intent(LoginActivity.this,PJStoreZYActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    } else {
                                        dismissProgress();
                                    }
                                } else {
                                    dismissProgress();
                                    handResponse(status);
                                }
                            } else {
                                dismissProgress();
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "ToLogine=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "ToLoginonComplete");
                    }
                });
    }

    /**
     * Toggles masking. Starting masked (isScan true), one tap shows plain text with the biyan icon
     * and sets isScan false; the next tap reverses that. Requesting focus and moving the selection
     * to the end leave the cursor after the last character once the transformation changes.
     */
    private void initSetPasswordScan() {
        if (isScan) {
            loginEye.setImageResource(R.mipmap.biyan);
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordEditText.requestFocus();
            passwordEditText.setSelection(passwordEditText.getText().length());
            isScan = false;
        } else {
            loginEye.setImageResource(R.mipmap.eye);
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordEditText.requestFocus();
            passwordEditText.setSelection(passwordEditText.getText().length());
            isScan = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays the entrance animations on every resume, including a return from another screen,
        // not just on the first display.
        initStartPopAnim();
        ImmersionBar.with(this).keyboardEnable(true).navigationBarWithKitkatEnable(true)// 有导航栏的情况下，共有属性(默认为true)
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .titleBar(toolBar)   //解决状态栏和布局重叠问题，任选其一
                .init();
        if (autoLogin) {

        }
    }

    /**
     * Clears any running animation on the four images and loads fresh instances before starting
     * them, so each replay begins from the start. yuan1 and yuan3 use the same animation resource,
     * each with its own loaded instance.
     */
    private void initStartPopAnim() {
        if (animation0 != null) {
            animation0 = null;
            yuan0.clearAnimation();
        }
        if (animation1 != null) {
            animation1 = null;
            yuan1.clearAnimation();
        }
        if (animation3 != null) {
            animation3 = null;
            yuan3.clearAnimation();
        }
        if (animation4 != null) {
            animation4 = null;
            yuan4.clearAnimation();
        }
        animation0 = AnimationUtils.loadAnimation(this, R.anim.loginpop_translate_yuan0_anim_in);
        yuan0.startAnimation(animation0);
        animation1 = AnimationUtils.loadAnimation(this, R.anim.loginpop_translate_yuan3_anim_in);
        yuan1.startAnimation(animation1);
        animation3 = AnimationUtils.loadAnimation(this, R.anim.loginpop_translate_yuan3_anim_in);
        yuan3.startAnimation(animation3);
        animation4 = AnimationUtils.loadAnimation(this, R.anim.loginpop_translate_yuan4_anim_in);
        yuan4.startAnimation(animation4);
    }

    /**
     * cha posts event 524297 and finishes with the default transition. left_layout finishes with
     * the slide-out animation and posts nothing. The WeChat icon first checks that WeChat is
     * installed and shows a toast instead if it is not.
     */
    @OnClick({R.id.cha, R.id.left_layout, R.id.weixinIconImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cha:
                EventBusUtil.sendEvent(new Event(524297));
                finish();
                break;
            case R.id.left_layout:
                finish();
                overridePendingTransition(0, R.anim.push_bottom_out);
                break;
            case R.id.weixinIconImg:
                boolean wxAppInstalled = mIWXAPI.isWXAppInstalled();
                if (!wxAppInstalled) {
                    Toast.makeText(this, getString(R.string.qxazwxstr), Toast.LENGTH_SHORT).show();
                    return;
                }
                LoginByThirdParty(Wechat.NAME);//微信
                break;
        }
    }

    /**
     * Shows a cancellable, full-width dialog from the bottom and routes its three rows to onClick.
     * It also sets dialog, which onClick dereferences.
     */
    private void initSelectLogin() {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.selec_login_layout)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true)
                .show();
        TextView albumTextView = dialog.getView(R.id.albumTextView);
        albumTextView.setOnClickListener(this);
        TextView cameraTextView = dialog.getView(R.id.cameraTextView);
        cameraTextView.setOnClickListener(this);
        TextView cancelTextView = dialog.getView(R.id.cancelTextView);
        cancelTextView.setOnClickListener(this);
    }

    /**
     * Reached only from the dialog rows registered in initSelectLogin, so dialog is set whenever
     * these cases run. Each row starts its activity first and then dismisses the dialog if it is
     * still showing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.albumTextView:
                Intent captureIntent = new Intent(LoginActivity.this, SimpleCaptureActivity.class);
                startActivity(captureIntent);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.cameraTextView:
                Intent applyPartScanIntent = new Intent(LoginActivity.this, ApplyPartScanActivity.class);
                startActivity(applyPartScanIntent);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.cancelTextView:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * Starts ShareSDK authorization for the given platform; the result arrives at
     * mPlatformActionListener, whose onComplete hands the user to thirdPartyLogin. The progress
     * dialog is scheduled on the main thread through RxJava. It is dismissed on an invalid client
     * here, or on an error or cancel in the listener.
     */
    private void LoginByThirdParty(String platformName) {
        Observable.just("1").subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showProgress(getString(R.string.loginingstr));
            }
        });
        ShareSDK.setEnableAuthTag(true);
        Platform plat = ShareSDK.getPlatform(platformName);
        plat.SSOSetting(false);
        //判断客户端是否可用
        if (!plat.isClientValid()) {
            Toast.makeText(LoginActivity.this, getString(R.string.qxazwxstr), Toast.LENGTH_SHORT).show();
            dismissProgress();
            return;
        }
        // Authorization runs either way. With a valid authorization the user only sees a toast
        // first; otherwise removeAccount(true) runs before authorize.
        if (plat.isAuthValid()) {
            Toast.makeText(LoginActivity.this, "您已授权", Toast.LENGTH_SHORT).show();
        } else {
            plat.removeAccount(true);
        }
        plat.authorize();
        plat.setPlatformActionListener(mPlatformActionListener);
    }

    /**
     * onComplete passes the user data on to thirdPartyLogin. onError and onCancel only dismiss the
     * progress and leave thirdMap as it was.
     */
    private PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            thirdPartyLogin(platform, hashMap);
            Log.e("PlatformActionListener", "platform name = " + platform.getName() + ",userId=" + platform.getDb().getUserId()
                    + " \nqqNAME = " + QQ.NAME + ",openid=" + platform.getDb().get("openid"));
            Log.e("third", "platform=" + platform + ",hashMap=" + hashMap + ",==" + platform.getName() + ",===" + platform.getDb().getUserName() + ",===" + platform.getDb().getUserIcon());
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            dismissProgress();
            throwable.printStackTrace();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            dismissProgress();
        }
    };

    /**
     * Builds a fresh thirdMap from the platform's stored user id, name and icon, replacing any map
     * from an earlier attempt. It then posts handler message 0, so initWxLogin runs on the
     * handler's thread instead of the listener's.
     */
    private void thirdPartyLogin(Platform platform, HashMap<String, Object> hashMap) {
        PlatformDb db = platform.getDb();
        String platformName = platform.getName();
        String userIcon = db.getUserIcon();
        db.getUserGender();
        String userId = db.getUserId();
        String userName = db.getUserName();
        thirdMap = new HashMap<>();
        thirdMap.put("appid", userId);
        thirdMap.put("name", userName);
        thirdMap.put("headimg", userIcon);//头像网络地址
        Log.e("PlatformActionListener", "platformName=" + platformName + "\nuserId=" + userId + "\nuserIcon=" + userIcon + "\nthirdMap=" + thirdMap.toString());
        Log.e("PlatformActionListener", "platform=" + platform.toString());
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the bind-phone request returning RESULT_OK is handled; any other result ends the
        // WeChat flow. An empty phone shows the cancel toast, and otherwise phone and yzm join
        // thirdMap and message 2 starts the registration call.
        if (requestCode == Constant.LOGINTOBINDPHONEREQUESTCODE && resultCode == RESULT_OK) {
            phoneStr = data.getStringExtra("phoneStr");
            yzmStr = data.getStringExtra("yzm");
            if (phoneStr == null || phoneStr.isEmpty()) {
                Toast.makeText(this, getString(R.string.logincancelstr), Toast.LENGTH_SHORT).show();
                dismissProgress();
            } else {
                thirdMap.put("phone", phoneStr);//手机號
                thirdMap.put("yzm", yzmStr);//驗證碼
                handler.sendEmptyMessage(2);
            }
        }
    }
}
