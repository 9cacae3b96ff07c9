/*
 * Runs a top-up screen. It shows the user's balance and the server's top-up limits, checks an
 * entered amount against those limits, and then chains requests that end in an Alipay payment and
 * a server check. In that chain, handler message 0 carries czjf into initCreatPayInfo and message
 * 1 carries the pay string into initAliPay. A background thread then posts the Alipay result to
 * WeakHandler, and message 2 checks the order using the czjf field saved at step 0. A confirmed
 * payment broadcasts YWZXPERSONINFOUPDATEACTION, which the registered receiver turns into a
 * balance reload. A separate dialog path requests an SMS code, counts down its resend button and
 * submits the amount with the code.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.AlipayInfo;
import com.zenbero.hsnew.entity.CheckGoodsIsPayEntity;
import com.zenbero.hsnew.entity.ChongZhiEntity;
import com.zenbero.hsnew.entity.CodeEntity;
import com.zenbero.hsnew.entity.HQZJPersonInfoEntity;
import com.zenbero.hsnew.entity.PayResult;
import com.zenbero.hsnew.entity.XJCZNumEntity;
import com.zenbero.hsnew.entity.ZanEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The helpers showProgress, dismissProgress, getEncRSAStr, handleFailure and handResponseBmsg are
 * not declared here, so they are inherited through BaseActivity. Every request below relies on
 * them for its progress display, error toasts and request payload.
 */
public class XJCZActivity extends BaseActivity {

    /**
     * These views are bound by ButterKnife.bind in onCreate. They stay null until setContentView
     * and bind have both run, so no method that touches them may run earlier.
     */
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.xianjintopLinear)
    LinearLayout xianjintopLinear;
    @BindView(R.id.czNumEditText)
    EditText czNumEditText;
    @BindView(R.id.czNumText)
    TextView czNumText;
    @BindView(R.id.oneDayMaxMoneyText)
    TextView oneDayMaxMoneyText;
    @BindView(R.id.czOneDayMaxMoneyText)
    TextView czOneDayMaxMoneyText;
    @BindView(R.id.czOneDayMinMoneyText)
    TextView czOneDayMinMoneyText;
    @BindView(R.id.beiShuNumText)
    TextView beiShuNumText;
    @BindView(R.id.czNumLinear)
    LinearLayout czNumLinear;
    @BindView(R.id.czmustknowImg)
    ImageView czmustknowImg;
    @BindView(R.id.czmustknowText)
    TextView czmustknowText;
    @BindView(R.id.czmustknowLinear)
    LinearLayout czmustknowLinear;
    @BindView(R.id.czmustknowstrWholeLinear)
    LinearLayout czmustknowstrWholeLinear;
    @BindView(R.id.czmust100bText)
    TextView czmust100bText;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.sumJFText)
    TextView sumJFText;

    /**
     * Tracks whether the must-know section is expanded. initSetItemVisible flips this flag
     * together with the section's visibility and icon, so the three stay in step as long as only
     * that method changes them.
     */
    private boolean isVisible = false;
    /**
     * Holds the most recently built code dialog. Both dialog builders overwrite it, and the cancel
     * and submit handlers dismiss whatever it points to at the moment of the click.
     */
    private BaseDialog dialog;
    /**
     * These two fields are set only by initPopInputYzmDialog. The countdown timer and
     * initTXGetCode check them for null because the views exist only after that dialog has been
     * built.
     */
    private EditText jfzzEditText;
    private TextView jfzzGetYZMButton;
    private String TAG = "JFZZActivity";
    /**
     * Both values are read from preferences in onCreate. The token is put into every request body
     * beside the getEncRSAStr result. hxId goes into the parameter map of the limits, user-info,
     * finance_cz and finance_money requests.
     */
    private String hxId;
    private String token;
    /**
     * Holds the balance text shown in sumJFText. It is first taken from the launching intent, then
     * replaced by the user-info response, which falls back to "0.0" when the server sends no
     * value.
     */
    private String moneymy = "0.00";
    /**
     * Reloads the balance whenever YWZXPERSONINFOUPDATEACTION arrives. That includes the
     * broadcasts this activity sends itself after a confirmed payment or a successful initTJ, so
     * the shown balance follows the top-up.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "YWZXPERSONINFOUPDATEACTION":
                    getPersonInfo();
                    break;
            }
        }
    };
    /**
     * The limits start as "0" and are replaced by the czinfo response. isValidate parses them with
     * Integer.parseInt, so they must hold whole-number strings by the time submit is pressed.
     */
    private String maxMoney = "0";
    private String minMoney = "0";
    private String multiple = "0";
    private String oneDayMax = "0";
    /**
     * Filled only by a successful user-info response, and null until then. Both the SMS code
     * request and initTJ send it.
     */
    private String phoneNum;
    /**
     * Collects the Retrofit subscriptions registered in onSubscribe, so that onDestroy can dispose
     * all of them in a single call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jfcz);
        ButterKnife.bind(this);

        // The preference values are loaded before getIntentData starts the first requests, because
        // those request bodies read token and hxId.
        hxId = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        // initSetView and initTitle change bound views, so they must run after ButterKnife.bind.
        // The receiver is registered before the first load begins.
        initSetView();
        initTitle();
        initRegBroad();
        getIntentData();
    }

    private void initSetView() {
        // Sizes the header to the full screen width with an 800:450 ratio. On a 1080-pixel-wide
        // screen the height is 1080 * 450 / 800 = 607, after integer division.
        int screenW = DisplayUtils.getScreenW(this);
        ViewGroup.LayoutParams layoutParams = xianjintopLinear.getLayoutParams();
        layoutParams.width = screenW;
        layoutParams.height = screenW * 450 / 800;
        xianjintopLinear.setLayoutParams(layoutParams);
        xianjintopLinear.requestLayout();
    }

    /**
     * This registration is paired with unregisterReceiver in onDestroy. Android throws if a
     * receiver is unregistered without having been registered first, so the two calls must stay
     * together.
     */
    private void initRegBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("YWZXPERSONINFOUPDATEACTION");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Cancels everything that could call back into a finished activity. That covers the
        // countdown that writes to dialog views, the weak handler's reference and queued messages,
        // the receiver, the subscriptions in disposables, and the OkGo requests tagged with this
        // activity, which is how getPersonInfo is cancelled.
        super.onDestroy();
        countDownTimer.cancel();
        mHandler.mReference.clear();
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver);
        disposables.dispose();
        OkGo.getInstance().cancelTag(this);
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.chongzhistr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getIntentData() {
        // 设置剩余金额
        moneymy = getIntent().getStringExtra("moneymy");
        // Shows the balance passed in by the caller before any network answer arrives.
        // getPersonInfo overwrites it once the server replies with a value.
        sumJFText.setText((moneymy));

        // Both loads share one progress indicator. Whichever response arrives first dismisses it,
        // and initGetJFZZData calls showProgress again on its own.
        showProgress(getString(R.string.dataloadingstr));
        getPersonInfo();
        initGetJFZZData();

    }

    /**
     * Fetches the top-up limits from czinfo. It stores them in the fields that isValidate reads
     * and writes them into the four limit labels; a non-success status shows the server's message
     * instead.
     */
    private void initGetJFZZData() {
        Map<String, String> map = new HashMap<>();
        showProgress(getString(R.string.dataloadingstr));

        map.put("hxname", hxId);
        // Every request uses the same payload: its parameters pass through getEncRSAStr, and the
        // result is sent under the key data together with the token, as a UTF-8 JSON body.
        String encRSAStr = getEncRSAStr(map);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);

        Gson gson = new Gson();
        String json = gson.toJson(dataMap);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, "," + "initGetJFZZDataMap=" + map.toString() +
                "\n" + ",encRSAStr=" + encRSAStr
        );

        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
                .create(ApiManager.class)
                .czinfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetJFZZDatad=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String json) {
                        dismissProgress();
                        Log.e(TAG, "initGetJFZZDatas0=" + json);
                        // Gson returns null for an empty body, and both cases stop here. The limit
                        // fields then keep their previous values, which on first load are the "0"
                        // defaults.
                        if (json == null || TextUtils.isEmpty(json)) {
                            return;
                        }

                        Gson gson = new Gson();
                        XJCZNumEntity xjczNumEntity = gson.fromJson(json, XJCZNumEntity.class);
                        if (xjczNumEntity == null) {
                            return;
                        }
                        int status = xjczNumEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            XJCZNumEntity.DataBean data = xjczNumEntity.getData();
                            if (data == null) {
                                return;
                            }
                            // Each of the four strings read from the response falls back to "0"
                            // when null or empty. This way the labels are never blank and
                            // isValidate always gets a number to parse.
                            minMoney = data.get_$44(); // 最小
                            maxMoney = data.get_$45();
                            multiple = data.get_$47();
                            oneDayMax = data.get_$46();
                            if (minMoney == null || minMoney.isEmpty()) {
                                minMoney = "0";
                            }
                            if (maxMoney == null || maxMoney.isEmpty()) {
                                maxMoney = "0";
                            }
                            if (multiple == null || multiple.isEmpty()) {
                                multiple = "0";
                            }
                            if (oneDayMax == null || oneDayMax.isEmpty()) {
                                oneDayMax = "0";
                            }
                            oneDayMaxMoneyText.setText(oneDayMax);
                            czOneDayMaxMoneyText.setText(maxMoney);
                            czOneDayMinMoneyText.setText(minMoney);
                            beiShuNumText.setText(multiple);
                        } else {
                            // A non-success status only shows the server's message. The limits
                            // keep whatever values they held before.
                            Toast.makeText(XJCZActivity.this, xjczNumEntity.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetJFZZDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetJFZZDataComplete");

                    }
                });
    }

    //余额数据
    private void getPersonInfo() {
        // Unlike the other requests, this one goes through OkGo and is tagged with this activity,
        // so onDestroy can cancel it with cancelTag. The JSON it posts uses the same
        // data-and-token layout as the rest.
        String url = "http://api.shop.example/Api/User/user_info";
        Map<String, String> map = new HashMap<>();
        map.put("hxname", hxId);
        String encRSAStr = getEncRSAStr(map);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);

        Gson gson = new Gson();
        String json = gson.toJson(dataMap);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "," + "dataMap=" + map.toString()
                + "," + "encRSAStr=" + encRSAStr);
        OkGo.post(url).tag(this).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                dismissProgress();
                Log.e(TAG, "initGetPersonInfoDatas0=" + json);
                if (json == null || TextUtils.isEmpty(json)) {
                    return;
                }

                Gson gson = new Gson();
                HQZJPersonInfoEntity hqzjPersonInfoEntity = gson.fromJson(json, HQZJPersonInfoEntity.class);
                if (hqzjPersonInfoEntity == null) {
                    return;
                }
                int status = hqzjPersonInfoEntity.getStatus();
                if (status == Constant.SUCCESSCODE) {

                    HQZJPersonInfoEntity.DataBean dataBean = hqzjPersonInfoEntity.getData();
                    if (dataBean == null) {
                        return;
                    }

                    // A non-empty server value replaces the balance that came from the intent.
                    // Appending "" leaves the string unchanged.
                    moneymy = dataBean.getMoneymy();
                    if (moneymy == null || moneymy.isEmpty()) {
                        moneymy = "0.0";
                    } else {
                        moneymy = moneymy + "";
                    }
                    sumJFText.setText((moneymy));
                    // phoneNum is set only on this success path, so the SMS code flow depends on
                    // this call having completed at least once.
                    phoneNum = dataBean.getPhone();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a network error, the shown balance and phoneNum keep their earlier values.
                super.onError(call, response, e);
                dismissProgress();
            }
        });
    }


    /**
     * Handles the two bound clicks. The must-know header toggles the notes section. Submit cleans
     * up the amount, validates it against the loaded limits, and only then starts the payment
     * chain.
     */
    @OnClick({R.id.czmustknowLinear,  R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.czmustknowLinear: //一定要看
                initSetItemVisible();
                break;

            case R.id.submitText:  //提交
                // Spaces are removed before trimming, so input such as "1 000" becomes "1000"
                // before it is validated.
                String zzNumEditTextStr = (czNumEditText.getText() + "").replace(" ", "").trim();
                if (isValidate(zzNumEditTextStr)) {
                    initGetPayLink(zzNumEditTextStr);
                }
                break;
        }
    }

    // 获取购买链接
    private void initGetPayLink(String zzNumEditTextStr) {
        // Step one of the payment chain: sends hxname and the amount to finance_cz. On success it
        // hands the returned czjf to handler as message 0; otherwise the chain stops at
        // handResponseBmsg.
        showProgress(getString(R.string.zfzingstr));
        Map<String, String> map = new HashMap<>();

        map.put("hxname", hxId);
        map.put("num", zzNumEditTextStr);
        String encRSAStr = getEncRSAStr(map);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);


        Gson gson = new Gson();
        String json = gson.toJson(dataMap);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, "," + "initGetPayLinkMap=" + map.toString()
                + "," + "encRSAStr=" + encRSAStr
        );

        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
                .create(ApiManager.class)
                .finance_cz(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetPayLinkd=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String json) {
                        dismissProgress();
                        Log.e(TAG, "initGetPayLinks0=" + json);
                        if (json == null || TextUtils.isEmpty(json)) {
                            return;
                        }

                        Gson gson = new Gson();
                        ChongZhiEntity chongZhiEntity = gson.fromJson(json, ChongZhiEntity.class);
                        if (chongZhiEntity == null) {
                            return;
                        }
                        int status = chongZhiEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            ChongZhiEntity.DataBean dataBean = chongZhiEntity.getData();
                            if (dataBean == null) {
                                return;
                            }
                            // czjf identifies this top-up in the later zfbpay and getOrderInfo
                            // requests. That is why the handler also keeps a copy of it in a
                            // field.
                            String czjf = dataBean.getCzjf();
                            Message message = Message.obtain();
                            message.obj = czjf;
                            message.what = 0;
                            // Going through the handler instead of calling initCreatPayInfo
                            // directly queues the next step to run on the main thread after this
                            // callback returns.
                            handler.sendMessage(message);
                        } else {
                            // A non-success status ends the payment chain here; no message is sent
                            // to the handler.
                            handResponseBmsg(status, chongZhiEntity.getMsg());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetPayLinke=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetPayLinkComplete");

                    }
                });

    }

    /**
     * Written by message 0 and read again by message 2. The order that gets confirmed is therefore
     * the one whose czjf came from the latest finance_cz success.
     */
    private String czjf;
    /**
     * Main-thread dispatcher for the payment chain. It is created with the default constructor
     * during field initialisation, so it is bound to the looper of the thread that constructs the
     * activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: //充值信息获取成功，提交后台，获取充值信息
                    czjf = (String) msg.obj;
                    Log.e(TAG, "handleMessage=" + "initCreatPayInfo "
                            + " czjf=" + czjf);
                    initCreatPayInfo(czjf);
                    break;
                // initCreatPayInfo sends this message with the literal what value 1, which equals
                // PAY_FLAG. Here obj is the pay string, whereas WeakHandler's PAY_FLAG message
                // carries the result map.
                case PAY_FLAG: // 支付数据
                    String payInfo = (String) msg.obj;
                    Log.e(TAG, "handleMessage= " + "initAliPay"
                            + " payInfo=" + payInfo);
                    initAliPay(payInfo);
                    break;
                // Only WeakHandler sends what 2, and only after a 9000 result status. That message
                // reuses the czjf field saved by message 0.
                case 2:  //获取支付宝支付结果后，提交服务器，获取真正支付结果
                    Log.e(TAG, "handleMessage= " + "initCheckGoodsIsSuc"
                            + " czjf=" + czjf);
                    initCheckGoodsIsSuc(czjf);
                    break;
            }
        }
    };
    /**
     * Receives the Alipay result from the pay thread. Because it is a static class holding only a
     * weak reference, it does not keep the activity alive while payV2 is still running.
     */
    private WeakHandler mHandler = new WeakHandler(this);
    /**
     * Both handlers use this value. In handler it marks the pay string; in WeakHandler it marks
     * the map returned by payV2.
     */
    private static final int PAY_FLAG = 1;

    /**
     * Final step, run after Alipay reports 9000: asks getOrderInfo about czjf. Only stat "1"
     * counts as paid; on that result it shows a success toast and broadcasts the update action, so
     * the receiver reloads the balance.
     */
    private void initCheckGoodsIsSuc(String czjf) {
        showProgress(getString(R.string.ddhszingstr));
        Map<String, String> map = new HashMap<>();
        map.put("czjf", czjf);
        String encRSAStr = getEncRSAStr(map);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);

        Gson gson = new Gson();
        String json = gson.toJson(dataMap);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, "," + "initCheckGoodsIsSucMap=" + map.toString());

        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
                .create(ApiManager.class)
                .getOrderInfo(body)// 传递数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initCheckGoodsIsSucd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String json) {
                        dismissProgress();
                        Log.e(TAG, "initCheckGoodsIsSucs0=" + json);
                        if (json == null || TextUtils.isEmpty(json)) {
                            return;
                        }

                        Gson gson = new Gson();
                        CheckGoodsIsPayEntity checkGoodsIsPayEntity = gson.fromJson(json, CheckGoodsIsPayEntity.class);
                        if (checkGoodsIsPayEntity == null) {
                            return;
                        }
                        int status = checkGoodsIsPayEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            CheckGoodsIsPayEntity.DataBean dataBean = checkGoodsIsPayEntity.getData();
                            if (dataBean == null) {
                                return;
                            }
                            String stat = dataBean.getStat();
                            // The null check comes first, so a missing stat counts as not paid and
                            // shows the failure toast.
                            if (stat != null && stat.equals("1")) {
                                Toast.makeText(XJCZActivity.this, getString(R.string.zfcgstr), Toast.LENGTH_SHORT).show();
                                sendBroadcast(new Intent("YWZXPERSONINFOUPDATEACTION")); //充值已经完成
                            } else {
                                Toast.makeText(XJCZActivity.this, getString(R.string.zfsbstr), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            handResponseBmsg(status, checkGoodsIsPayEntity.getMsg());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initCheckGoodsIsSuce=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initCheckGoodsIsSuconComplete");

                    }
                });
    }


    /*支付处理*/
    private void initAliPay(String payInfo) {
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread. The result map
        // is posted back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() { // 执行支付的过程
                PayTask pay = new PayTask(XJCZActivity.this);
                Map<String, String> payInfoMap = pay.payV2(payInfo, true);
                Log.e(TAG, "payInfo=" + payInfoMap.toString());
                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj = payInfoMap;
                // Posting to mHandler moves the toast, the finish call and the follow-up request
                // back onto the main thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Step two: exchanges czjf for the pay string via zfbpay and passes that string to handler as
     * message 1.
     */
    private void initCreatPayInfo(String czjf) {
        Map<String, String> map = new HashMap<>();
        map.put("czjf", czjf);
        String encRSAStr = getEncRSAStr(map);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);

        Gson gson = new Gson();
        String json = gson.toJson(dataMap);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, "," + "initUpdateAddressMap=" + map.toString());

        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
                .create(ApiManager.class)
                .zfbpay(body)// 传递数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initUpdateAddressd=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String json) {
                        dismissProgress();
                        Log.e(TAG, "initUpdateAddresss0=" + json);
                        if (json == null || TextUtils.isEmpty(json)) {
                            return;
                        }

                        Gson gson = new Gson();
                        AlipayInfo alipayInfo = gson.fromJson(json, AlipayInfo.class);
                        if (alipayInfo == null) {
                            return;
                        }
                        int status = alipayInfo.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            AlipayInfo.DataBean data = alipayInfo.getData();
                            if (data == null) {
                                return;
                            }
                            // param is passed to initAliPay and from there straight to payV2 as
                            // the order string.
                            String param = data.getParam();
                            // 调起支付宝支付模块

                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = param;
                            handler.sendMessage(message);

                        } else {
                            handResponseBmsg(status, alipayInfo.getMsg());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "one=" + e.toString());

                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");

                    }
                });

    }

    /**
     * A sixty-second countdown that ticks once a second for the resend button. onTick shows whole
     * seconds left, so 59400 ms gives 59400 / 1000 = "59s", and keeps the button unclickable.
     * onFinish restores the text, colour and clickability.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) { // 获取 倒计时时间

        @Override
        public void onTick(long millisUntilFinished) {
            if (jfzzGetYZMButton != null) {
                jfzzGetYZMButton.setClickable(false);
                jfzzGetYZMButton.setTextColor(0xffd5d5d5);
                jfzzGetYZMButton.setText((millisUntilFinished / 1000) + "s");
            }
        }

        @Override
        public void onFinish() {
            if (jfzzGetYZMButton != null) {
                jfzzGetYZMButton.setClickable(true);
                jfzzGetYZMButton.setTextColor(0xff1f71bc);
                jfzzGetYZMButton.setText(getString(R.string.getyzmstr));
            }
        }
    };
    /**
     * Holds the code returned in the SMS response, when the response includes one.
     */
    private String serverCode;

    private void initTXGetCode() {
        // The countdown starts before the request is sent, so the resend button is locked even if
        // the request then fails. Any code typed earlier is cleared.
        countDownTimer.start(); //开始倒计时
        if (jfzzEditText != null) {
            jfzzEditText.getText().clear();
        }

        /*获取验证码*/
        Map<String, Object> map = new HashMap<>();
        // The map is typed Map<String, Object> because type is sent as the integer 1 rather than
        // as a string.
        map.put("phone", phoneNum);
        map.put("type", 1);
        String encRSAStr = getEncRSAStr(map);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);

        Gson gson = new Gson();
        String json = gson.toJson(dataMap);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, "," + "initTXGetCodeMap=" + map.toString()
                + "," + "encRSAStr=" + encRSAStr
        );//此处是发送验证码短信给手机

        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
                .create(ApiManager.class)
                .jfzz_sms(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initTXGetCoded=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String json) {
                        // No progress indicator is shown for this request, so its callbacks never
                        // call dismissProgress.
                        Log.e(TAG, "initTXGetCodes0=" + json);
                        if (json == null || TextUtils.isEmpty(json)) {
                            return;
                        }

                        Gson gson = new Gson();
                        CodeEntity codeEntity = gson.fromJson(json, CodeEntity.class);
                        if (codeEntity == null) {
                            return;
                        }
                        int status = codeEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            // This toast appears before the data check, so it shows even when the
                            // response carries no code.
                            Toast.makeText(XJCZActivity.this, getString(R.string.yzmfscgstr), Toast.LENGTH_SHORT).show();

                            CodeEntity.DataBean dataBean = codeEntity.getData();
                            if (dataBean == null) {
                                return;
                            }
                            serverCode = dataBean.getCode();//获取验证码
                        } else {
                            handResponseBmsg(status, codeEntity.getMsg());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        handleFailure(e);
                        Log.e(TAG, "initTXGetCodee=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initTXGetCodeonComplete");
                    }
                });
    }

    /**
     * Submits the amount with the entered code through finance_money. Unlike every other request,
     * it puts the getEncRSAStr result under the key datas instead of data.
     */
    private void initTJ(String zzNumEditTextStr, String yzm) {
        Map<String, String> map = new HashMap<>();
        showProgress(getString(R.string.tjzstr));
        map.put("hxname", hxId);
        map.put("num", zzNumEditTextStr);
        map.put("phone", phoneNum);
        map.put("yzm", yzm);
        String encRSAStr = getEncRSAStr(map);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("datas", encRSAStr);
        dataMap.put("token", token);


        Gson gson = new Gson();
        String json = gson.toJson(dataMap);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // Only the parameter names are logged here, not their values.
        Log.e(TAG, "," + "initTXSubmitMap keys=" + map.keySet().toString()
                + "," + "encRSAStr=" + encRSAStr);

        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
                .create(ApiManager.class)
                .finance_money(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initTXSubmitd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String json) {
                        dismissProgress();
                        Log.e(TAG, "initTXSubmits0=" + json);
                        if (json == null || TextUtils.isEmpty(json)) {
                            return;
                        }

                        Gson gson = new Gson();
                        ZanEntity zanEntity = gson.fromJson(json, ZanEntity.class);
                        if (zanEntity == null) {
                            return;
                        }
                        int status = zanEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            Toast.makeText(XJCZActivity.this, getString(R.string.czsuccessstr), Toast.LENGTH_SHORT).show();
                            //反馈 修改界面，去掉原来输入的 充值数字
                            czNumEditText.getText().clear();
                            // Making the balance text focusable and requesting focus for it takes
                            // focus away from the cleared amount field. The broadcast below then
                            // reloads the balance.
                            sumJFText.setFocusable(true);
                            sumJFText.setFocusableInTouchMode(true);
                            sumJFText.requestFocus();

                            sendBroadcast(new Intent("YWZXPERSONINFOUPDATEACTION")); //充值已经完成

                        } else {
                            handResponseBmsg(status, zanEntity.getMsg());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initTXSubmite=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initTXSubmitComplete");
                    }
                });

    }

    /**
     * Builds the non-cancellable code dialog and stores its input and resend views in fields, so
     * the countdown and initTXGetCode can reach them. It requests the first code right away. The
     * amount is captured here and used later by initTJ.
     */
    public void initPopInputYzmDialog(String phoneStr, String zzNumEditTextStr) { //显示验证码输入对话框
        String phone = phoneStr;
        // Numbers longer than 8 characters are masked. For 12345678901, the first three characters
        // and characters 7 to 10 are kept, giving 123****8901. Shorter strings are shown as they
        // are.
        if (phone.length() > 8) {
            String head = phone.substring(0, 3);
            String body = phone.substring(7, Math.min(11, phone.length()));
            phone = head + "****" + body;
        }
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.jfzzpopdialog_layout)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();

        ImageView quxiaoImg = dialog.getView(R.id.quxiaoImg);
        quxiaoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView jfzzTitleText = dialog.getView(R.id.jfzzTitleText);
        jfzzTitleText.setText(getString(R.string.jfzztitoleqstr) + phone);

        jfzzEditText = dialog.getView(R.id.jfzzEditText);

        jfzzGetYZMButton = dialog.getView(R.id.jfzzGetYZMButton);
        // Each press restarts the code request and the countdown. The countdown keeps the button
        // unclickable until onFinish.
        jfzzGetYZMButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 重新获取验证码
                initTXGetCode();
            }
        });

        TextView jfzzSubmitText = dialog.getView(R.id.jfzzSubmitText);
        jfzzSubmitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed only after the code passes isYZMValidate, so an empty
                // code keeps it open and shows a toast.
                String yzmStr = jfzzEditText.getText() + "";
                yzmStr = yzmStr.replace(" ", "").trim();

                if (isYZMValidate(yzmStr)) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    initTJ(zzNumEditTextStr, yzmStr);
                }

            }
        });
        // 发送请求到服务器，得到验证码
        initTXGetCode();
    }


    /**
     * Shows the same layout with the same phone masking. Its jfzzEditText and jfzzGetYZMButton are
     * locals that shadow the fields, so the countdown and initTXGetCode never touch this dialog's
     * views.
     */
    public void popJFZZDialog(String phone) {
        if (phone.length() > 8) {
            String head = phone.substring(0, 3);
            String body = phone.substring(7, Math.min(11, phone.length()));
            phone = head + "****" + body;
        }
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.jfzzpopdialog_layout)
                .setCancelable(false)
                .addDefaultAnimation() //添加默认动画
                .show();
        TextView jfzzTitleText = dialog.getView(R.id.jfzzTitleText);
        jfzzTitleText.setText(getString(R.string.jfzztitoleqstr) + phone);
        final EditText jfzzEditText = dialog.getView(R.id.jfzzEditText);
        TextView jfzzGetYZMButton = dialog.getView(R.id.jfzzGetYZMButton);

        TextView jfzzSubmitText = dialog.getView(R.id.jfzzSubmitText);
        jfzzSubmitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String yzmStr = jfzzEditText.getText() + "";
                yzmStr = yzmStr.replace(" ", "").trim();
                if (isYZMValidate(yzmStr)) {

                }
            }
        });
        jfzzGetYZMButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Rejects only null or empty input, with a toast. Any other text passes.
     */
    private boolean isYZMValidate(String yzmStr) {
        if (yzmStr == null || yzmStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.yzmnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Checks, in order, that the amount is present, is a multiple of multiple, is not below
     * minMoney and is not above maxMoney, stopping with a toast at the first failure. The amount
     * is parsed as a double and the limits as integers. With multiple 100, min 100 and max 5000,
     * "250" fails because 250 % 100 = 50, while "300" and "300.0" pass.
     */
    private boolean isValidate(String zzNumEditTextStr) {
        Log.e(TAG, "," + "zzNumEditTextStr=" + zzNumEditTextStr);
        if (zzNumEditTextStr == null || zzNumEditTextStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.cznumnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }

        //判断倍数
        if (Double.parseDouble(zzNumEditTextStr) % Integer.parseInt(multiple) != 0) {
            Toast.makeText(this, getString(R.string.czslbxwstr) + multiple + getString(R.string.dbsstr), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (Double.parseDouble(zzNumEditTextStr) < Integer.parseInt(minMoney)) { // 最小值
            Toast.makeText(this, getString(R.string.dbzdxewstr) + minMoney, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (Double.parseDouble(zzNumEditTextStr) > Integer.parseInt(maxMoney)) {
            Toast.makeText(this, getString(R.string.dbzgxewstr) + maxMoney, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Each click flips the notes section between shown and hidden and swaps the header icon to
     * match.
     */
    private void initSetItemVisible() {
        if (isVisible) {
            czmustknowstrWholeLinear.setVisibility(View.GONE);
            czmustknowImg.setBackgroundResource(R.drawable.jiajia);
            isVisible = false;
        } else {
            czmustknowstrWholeLinear.setVisibility(View.VISIBLE);
            czmustknowImg.setBackgroundResource(R.drawable.chachacha);
            isVisible = true;
        }
    }

    /**
     * Declared static, so it holds no hidden reference to the activity. It reaches the activity
     * only through mReference, which onDestroy clears, so a result that arrives later is dropped.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<XJCZActivity> mReference;

        public WeakHandler(XJCZActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case PAY_FLAG:   //判断子线程发送过来的订单信息，完成正确的操作，还可以Toast返回结果信息
                    XJCZActivity activity = mReference.get();
                    if (activity != null) {
                        // obj is the map returned by payV2. PayResult reads the status, the result
                        // and the memo from it.
                        Map<String, String> payInfoMap = (Map<String, String>) msg.obj; //获取的是返回的响应马
                        PayResult payResult = new PayResult(payInfoMap);

                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        String memo = payResult.getMemo();//同意返回消息提示
                        String resultStatus = payResult.getResultStatus();
                        Log.e("resultStatus", "resultStatus=" + resultStatus
                                + "\n ,resultInfo=" + resultInfo
                                + "\n ,memo=" + memo);
                        // Only resultStatus 9000 moves on to the server check, via message 2 on
                        // the activity's handler. Any other value, including null, shows a failure
                        // toast and closes the activity.
                        if (TextUtils.equals(resultStatus, "9000")) { //支付成功
                            activity.handler.sendEmptyMessage(2); //通知服务器，支付成功
                        } else {        //支付失败
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                            Log.e("BaseResp", "ALIPAYFAILD3");
                            activity.finish();
                        }
                    }
                    break;
            }
        }
    }

}
