/*
 * Runs the payment screen for either an upload fee or, when started with the VIP-fee intent
 * action, a membership fee, paid by cash balance, Alipay or WeChat. On start it loads the amount
 * to show and the user's balance, and the radio group keeps curType in step with the chosen
 * method. Submitting first asks the server for order fields (sjfy, hyf), then MyHandler dispatches
 * on curType to the cash, Alipay or WeChat request. The Alipay and WeChat paths end in a
 * server-side order check that shows the success dialog. The cash path shows that dialog straight
 * from the cash-order response.
 */
package com.zenbero.hsnew.ui;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.zenbero.hsnew.entity.HQZJPersonInfoEntity;
import com.zenbero.hsnew.entity.PayInfoEntity;
import com.zenbero.hsnew.entity.PayResult;
import com.zenbero.hsnew.entity.PayUploadSelelctPayEntity;
import com.zenbero.hsnew.entity.UploadGoodsCostInfoEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.ViewUtil;
import com.zenbero.hsnew.utils.eventbus.Event;
import com.zenbero.hsnew.utils.eventbus.EventBusUtil;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;

/***付款页面***/
public class PayUploadGoodsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.titletext)
    TextView titletext;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.priceCurText)
    TextView priceCurText;
    @BindView(R.id.priceCurText2)
    TextView priceCurText2;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.cash)
    RadioButton cash;
    @BindView(R.id.wx)
    RadioButton wx;
    @BindView(R.id.zfb)
    RadioButton zfb;
    @BindView(R.id.bottomlayout)
    ConstraintLayout bottomlayout;
    @BindView(R.id.submitText)
    TextView submitText;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Amount shown on screen and sent as sumprice by the cash order; filled by initData from the
     * fee for the current mode, 0.00 when the server sends an empty string.
     */
    private double price;
    /**
     * These values double as MyHandler message codes: after initCreatPayInfo succeeds, curType is
     * sent as the message what, so 0, 1 and 2 must keep matching the cash, Alipay and WeChat cases
     * there and in selectPay.
     */
    private int curType = 0;//0:现金支付，1：支付宝支付，2：微信支付
    /**
     * Message code for Alipay results on mHandler; it shares the value 1 with MyHandler's Alipay
     * case but cannot clash because the two handlers are separate objects.
     */
    private final int PAY_FLAG = 1;//支付宝标记
    /**
     * Written by the confirm button of the password dialog and read later by initCashBuy, so the
     * cash order always uses the last password entered.
     */
    private String password;//当前支付密码
    /**
     * Only used to fill the balance text of the cash radio button once the user-info request
     * succeeds.
     */
    private HQZJPersonInfoEntity.DataBean personData;
    /**
     * Drives the payment steps by message code: 0 cash order, 1 Alipay order info, 2 WeChat
     * prepay, 3 order check, 4 launch Alipay with the string in obj.
     */
    private MyHandler handler = new MyHandler(this);
    //微信支付部分
    private IWXAPI wxApi;
    /**
     * Set only in initGetIntentData from the intent action; it selects the fee field, the order
     * endpoint and whether back navigation sends event 524297.
     */
    private boolean isPayUserFees = false;//是否是支付会员费用
    /**
     * sjfy and hyf stay null until initCreatPayInfo succeeds, and every later request (WeChat,
     * Alipay, order check, cash) sends them back, so those requests must follow it. hxname and
     * token come from preferences in onCreate.
     */
    private String action, sjfy, hyf,hxname,token;
    /**
     * Shared by the password dialog and the success dialog; whichever was shown last is the one
     * onDestroy dismisses.
     */
    BaseDialog dialog;
    /**
     * Receives only the Alipay result posted from the payment thread; its weak reference lets a
     * late result be dropped once the activity is gone.
     */
    private WeakHandler mHandler = new WeakHandler(this);

    /**
     * The setup order matters: views are bound before anything touches them, hxname and token are
     * read before the two requests send them, and the intent mode is applied before the radio
     * listener is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_upload_goods);
        ButterKnife.bind(this);
        // Both values are read once here; if either preference is missing the requests below send
        // whatever getString returns for it.
        hxname = PreferenceUtils.getString(this,"hxid");
        token = PreferenceUtils.getString(this,"TOKEN");
        initTitle();
        initGetIntentData();
        initRegister();
        initListener();
        // initData and getPersonInfo run in parallel and each calls showProgress and
        // dismissProgress on its own.
        initData();
        getPersonInfo();

    }

    /**
     * 获取是否是 支付会员费用
     */
    private void initGetIntentData() {
        // Only this exact action string turns on membership-fee mode; any other action, including
        // none, leaves the upload-fee mode.
        action = getIntent().getAction();
        if ("com.zenbero.hsnew.PAY_USER_VIP_FEES".equals(action)) {
            isPayUserFees = true;
            // curType is set by hand because zfb.toggle() runs before initListener registers
            // onCheckedChanged, so the toggle alone would leave curType at 0.
            curType = 1;
            // Cash is hidden in membership mode, leaving only Alipay and WeChat selectable.
            ViewUtil.hideView(cash);
            zfb.toggle();
            titletext.setText(getString(R.string.pay_user_fees_title));
        } else {
            titletext.setText(getString(R.string.pay_upload_goods_title));
        }
    }


    /**
     * Registered after initGetIntentData so the programmatic toggle there does not go through
     * onCheckedChanged.
     */
    private void initListener() {
        radiogroup.setOnCheckedChangeListener(this);
    }

    /**
     * Fetches the fee list with only the token and picks the field that matches the current mode
     * to display.
     */
    private void initData() {
        showProgress(getString(R.string.dataloadingstr));
        /*这一步是合并参数*/
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://api.shop.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        // The request runs on the io scheduler and its callbacks on the main thread, so the views
        // can be updated directly in onNext.
        apiManager.sjfy(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull String result) {
                        dismissProgress();
                        Logger.json(result);
                        // A non-success status is ignored here: the progress is dismissed and the
                        // price text keeps its layout default.
                        UploadGoodsCostInfoEntity uploadGoodsCostInfo = new Gson().fromJson(result, UploadGoodsCostInfoEntity.class);
                        if (uploadGoodsCostInfo.getStatus() == Constant.SUCCESSCODE) {
                            String feeStr;
                            // Membership mode reads hyf, upload mode reads sjfy; for example a
                            // sjfy of "15.5" gives price 15.5 and both labels show the rmb format
                            // filled with "15.5".
                            if (isPayUserFees) {
                                feeStr = uploadGoodsCostInfo.getData().getHyf();
                            } else {
                                feeStr = uploadGoodsCostInfo.getData().getSjfy();
                            }
                            // Double.parseDouble throws NumberFormatException on a non-numeric
                            // string; an empty or null string is mapped to 0.00, which then
                            // displays as "0.0".
                            if (!TextUtils.isEmpty(feeStr))
                                price = Double.parseDouble(feeStr);
                            else
                                price = 0.00;
                            priceCurText.setText(String.format(getString(R.string.rmb), price + ""));
                            priceCurText2.setText(String.format(getString(R.string.rmb), price + ""));
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // Errors are passed to handleFailure after the progress is dismissed, so
                        // the spinner never stays up on failure.
                        handleFailure(e);

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Loads the user's profile to show the current balance on the cash option; hxname is sent
     * encrypted inside data while the token is sent in clear beside it.
     */
    private void getPersonInfo() {
        showProgress(getString(R.string.dataloadingstr));
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("hxname", hxname);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> sendMap = new HashMap<>();
        sendMap.put("data", encRSAStr);
        sendMap.put("token", token);
        String json = new Gson().toJson(sendMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        // Unlike the other requests this one goes through OkGo's callback API; requestBody built
        // above is not used for it.
        OkGo.post("https://api.shop.example/Api/User/user_info")
                .upJson(json)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure the cash label just keeps its layout text without a balance.
                        super.onError(call, response, e);
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissProgress();
                        Log.e(TAG, "initGetPersonInfoDatas0=" + s);
                        // Each level is checked for null because a missing body, entity or data
                        // simply leaves the label unchanged.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            HQZJPersonInfoEntity personInfoEntity = gson.fromJson(s, HQZJPersonInfoEntity.class);
                            if (personInfoEntity != null) {
                                int status = personInfoEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    personData = personInfoEntity.getData();
                                    if (personData != null) {
                                        // The balance string from the server is inserted as is,
                                        // with no number formatting.
                                        cash.setText(String.format("现金支付（当前余额：%s）",personData.getMoneymy()));
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Creates and registers the WeChat API object that initSendWXPay and isWXPaySupport use, so it
     * has to run before any WeChat payment.
     */
    private void initRegister() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.tjddstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In membership mode leaving the screen sends event 524297 before finishing;
                // onBackPressed does the same for the system back key.
                if (isPayUserFees) {
                    EventBusUtil.sendEvent(new Event<>(524297));
                }
                finish();
            }
        });
    }

    /**
     * Cash first asks for the password, Alipay first checks permissions, and WeChat goes straight
     * to initCreatPayInfo; all three paths reach initCreatPayInfo before any payment request.
     */
    private void selectPay(int type) {
        switch (type) {
            case 0://现金支付
                initPopPayDialog();
                break;
            case 1://支付宝支付
                requestPermission();
                break;
            case 2://微信支付
                initCreatPayInfo();
                break;
            default:
                break;
        }
    }

    /**
     * The only bound click is the submit text, which starts payment with whatever curType the
     * radio group last set.
     */
    @OnClick(R.id.submitText)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitText:
                selectPay(curType);
                break;
        }
    }

    /**
     * Maps the checked radio id to the numeric type used by selectPay and MyHandler; an unknown id
     * leaves curType unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        switch (checkId) {
            case R.id.cash://现金支付
                curType = 0;
                break;
            case R.id.wx://微信支付
                curType = 2;
                break;
            case R.id.zfb://支付宝支付
                curType = 1;
                break;
        }
    }


    /**
     * Called from MyHandler case 4 with the order string the server returned in
     * initCreatAliyPayInfo.
     */
    private void initAliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayUploadGoodsActivity.this);
                // payV2 blocks until the Alipay flow finishes and returns its result as a map of
                // strings, which PayResult later reads.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.e(TAG, "payInfo=" + result.toString());
                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj = result;
                // The result is posted back through mHandler so it is handled on the main thread,
                // where the toast and the follow-up order check can run.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Creates the order on the server for the chosen method and stores the sjfy and hyf values the
     * later steps send back. The payload holds userId and the numeric pay type, encrypted into
     * data, plus the token.
     */
    private void initCreatPayInfo() {
        showProgress(getString(R.string.zfzingstr));
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("userId", hxname);
        // Sends the same numeric type as curType: 0 cash, 1 Alipay, 2 WeChat.
        dataMap.put("pay", curType);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> sendMap = new HashMap<>();
        sendMap.put("data", encRSAStr);
        sendMap.put("token", token);
        String json = new Gson().toJson(sendMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initPayWXSucMap=" + dataMap.toString() + ",json=" + json);
        Observable<String> payInfoObservable;
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://api.shop.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        // Membership mode posts to payuser and upload mode to paysj; both are read with the same
        // response entity.
        if (isPayUserFees) {//支付会员费用
            payInfoObservable = apiManager.payuser(requestBody);
        } else {//支付上传商品
            payInfoObservable = apiManager.paysj(requestBody);
        }
        payInfoObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.e(TAG, "initPayWXSucd=" + disposable.toString());

                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Logger.json(s);
                        PayUploadSelelctPayEntity payUploadSelelctPayEntity = new Gson().fromJson(s, PayUploadSelelctPayEntity.class);
                        // With any other status only the progress is dismissed and the chain ends
                        // here.
                        if (payUploadSelelctPayEntity.getStatus() == Constant.SUCCESSCODE) {
                            // hyf is taken from the getHyfy field; both are kept in fields because
                            // the next request is started from a handler message, not from this
                            // callback.
                            sjfy = payUploadSelelctPayEntity.getData().getSjfy();
                            hyf = payUploadSelelctPayEntity.getData().getHyfy();
                            // curType is read when the response arrives, not when submit was
                            // pressed, and MyHandler turns 0, 1 or 2 into the cash, Alipay or
                            // WeChat request.
                            handler.sendEmptyMessage(curType);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // Failure stops the flow before any payment request is made.
                        handleFailure(e);
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initPayWXSucComplete");
                    }
                });
    }

    /**
     * 微信预支付
     */
    private void initCreatWXInfo() {
        // Echoes sjfy and hyf from the created order to get WeChat prepay parameters; this step
        // shows no progress of its own but dismisses the one started by initCreatPayInfo.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("sjfy", sjfy);
        dataMap.put("hyfy", hyf);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> sendMap = new HashMap<>();
        sendMap.put("data", encRSAStr);
        sendMap.put("token", token);
        String json = new Gson().toJson(sendMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initPayWXSucMap=" + dataMap.toString() + ",json=" + json);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://api.shop.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        // The parsed WXPayEntity carries appid, partnerid, prepayid, package, noncestr, timestamp
        // and sign, which are copied into the PayReq.
        apiManager.returnCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.e(TAG, "initPayWXSucd=" + disposable.toString());

                    }

                    @Override
                    public void onNext(@NonNull String result) {
                        dismissProgress();
                        Log.e(TAG, "initPayWXSucs0=" + result);
                        if (result != null && !TextUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            WXPayEntity wxPayEntity = gson.fromJson(result, WXPayEntity.class);
                            if (wxPayEntity != null) {
                                int status = wxPayEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    WXPayEntity.DataBean data = wxPayEntity.getData();
                                    if (data != null) {
                                        // A success status with null data does nothing further.
                                        initSendWXPay(data);
                                    }
                                } else {
                                    // Non-success statuses and server messages are passed on to
                                    // handResponseBmsg.
                                    handResponseBmsg(status, wxPayEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initPayWXSuce=" + e.toString());

                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initPayWXSucComplete");
                    }
                });

    }


    /*微信支付*/
    private void initSendWXPay(WXPayEntity.DataBean data) {
        // Nothing is sent when the installed WeChat reports too low an API level; isWXPaySupport
        // shows the toast itself.
        if (isWXPaySupport()) {
            PayReq request = new PayReq();//调起微信
            // Each value is concatenated with an empty string, so a null field becomes the text
            // "null" rather than a null reference.
            request.appId = data.getAppid() + "";
            request.partnerId = data.getPartnerid() + "";
            request.prepayId = data.getPrepayid() + "";
            request.packageValue = data.getPackageX() + "";
            request.nonceStr = data.getNoncestr() + "";
            request.timeStamp = data.getTimestamp() + "";
            request.sign = data.getSign() + "";

            Log.e("initWeixinPayappId", "appId=" + request.appId
                    + ",partnerId=" + request.partnerId
                    + ",prepayId=" + request.prepayId
                    + ",packageValue=" + request.packageValue
                    + ",nonceStr=" + request.nonceStr
                    + ",timeStamp=" + request.timeStamp
                    + ",sign=" + request.sign);
            // The payment result does not come back to this method; the order check starts only
            // when receiveEvent sees code 524293.
            wxApi.sendReq(request);
        }
    }

    /**
     * 检测手机是否安装微信或者微信是否支持 API
     */
    public boolean isWXPaySupport() {
        // Compares the supported API level that wxApi reports against
        // Build.PAY_SUPPORTED_SDK_INT. Below that, a toast is shown and the caller sends nothing.
        boolean isPaySupported = wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (!isPaySupported) {//当前微信版本不支持微信支付，请升级更高版本
            Toast.makeText(this, "该微信版本不支持微信支付，请升级更高版本!", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * 获取订单是否支付
     */
    private void initCheckGoodsIsSuc() {
        // Asks the server whether the order identified by sjfy and hyf has been paid; it is the
        // last step of both the Alipay and the WeChat paths.
        showProgress(getString(R.string.ddhszingstr));
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("sjfy", sjfy);
        dataMap.put("hyfy", hyf);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> sendMap = new HashMap<>();
        sendMap.put("data", encRSAStr);
        sendMap.put("token", token);
        String json = new Gson().toJson(sendMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initCheckGoodsIsSucMap=" + dataMap.toString() + ",json=" + json);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://api.shop.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        apiManager.getOrderInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.e(TAG, "initCheckGoodsIsSucd=" + disposable.toString());

                    }

                    @Override
                    public void onNext(@NonNull String result) {
                        dismissProgress();
                        Log.e(TAG, "initCheckGoodsIsSucs0=" + result);
                        if (result != null && !TextUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            CheckGoodsIsPayEntity checkGoodsIsPayEntity = gson.fromJson(result, CheckGoodsIsPayEntity.class);
                            if (checkGoodsIsPayEntity != null) {
                                int status = checkGoodsIsPayEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    CheckGoodsIsPayEntity.DataBean data = checkGoodsIsPayEntity.getData();
                                    if (data != null) {
                                        String stat = data.getStat();
                                        // Only the string "1" counts as paid; null or any other
                                        // value shows the payment-failed toast.
                                        if (stat != null && stat.equals("1")) {//1支付成功
                                            initPopPopPaySucDialog();
                                            // Event 524291 is sent right after the success dialog
                                            // is shown, here and after a successful cash order.
                                            EventBusUtil.sendEvent(new Event<>(524291));
                                        } else {
                                            Toast.makeText(PayUploadGoodsActivity.this, getString(R.string.zfsbstr), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    handResponseBmsg(status, checkGoodsIsPayEntity.getMsg());
                                }
                            }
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

    /**
     * 支付成功
     */
    public void initPopPopPaySucDialog() {
        // The check runs from network callbacks that can finish after the activity is closing;
        // showing a dialog on a finishing or destroyed activity would fail, so it returns early.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Not cancelable, so the only way out is the confirm text, which dismisses the dialog and
        // finishes the screen.
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_single_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("支付成功");
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
            }
        });
    }

    /**
     * 输入支付密码
     */
    private void initPopPayDialog() {
        // Collects the payment password for the cash path; on confirm the order creation starts,
        // and the cash order itself follows once initCreatPayInfo returns type 0.
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.payinputpassword_layout)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        final EditText passwordEdit = dialog.getView(R.id.passwordEdit);
        TextView cacelText = dialog.getView(R.id.cacelText);
        // Cancel only closes the dialog; no request is made and the password field is left
        // unchanged.
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input is trimmed before the empty check, so a password of only spaces is
                // rejected with a toast and the dialog stays open.
                password = (passwordEdit.getText() + "").trim();
                if (password == null || password.isEmpty()) {
                    Toast.makeText(PayUploadGoodsActivity.this, getString(R.string.passwordnotnullstr), Toast.LENGTH_SHORT).show();
                } else {
                    if (!isFinishing() && dialog != null) {
                        dialog.dismiss();
                    }
                    // The dialog is closed before the request so the progress from
                    // initCreatPayInfo is not hidden behind it.
                    initCreatPayInfo();
                }

            }
        });
    }

    /**
     * 现金付款
     */
    private void initCashBuy() {
        // Places the cash order using the stored password, the displayed price and the sjfy from
        // initCreatPayInfo, all encrypted into one string.
        showProgress(getString(R.string.buyingstr));
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("hxname", hxname);
        dataMap.put("password", password);
        // price is the value parsed in initData, sent as a double, so 0.0 is sent when the fee
        // string was empty.
        dataMap.put("sumprice", price);
        dataMap.put("sjfy", sjfy);
        dataMap.put("pay", 1);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> sendMap = new HashMap<>();
        // This request puts the encrypted payload under the key datas, not data as the other
        // requests do.
        sendMap.put("datas", encRSAStr);
        sendMap.put("token", token);
        String json = new Gson().toJson(sendMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",dataMap=" + sendMap);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://api.shop.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        apiManager.cart_order(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.e(TAG, "initTJBuyd=" + disposable.toString());

                    }

                    @Override
                    public void onNext(@NonNull String result) {
                        dismissProgress();
                        Log.e(TAG, "initTJBuys0=" + result);
                        if (result != null && !TextUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            PayInfoEntity payInfoEntity = gson.fromJson(result, PayInfoEntity.class);
                            if (payInfoEntity != null) {
                                int status = payInfoEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    // Only a success status whose data is null shows the success
                                    // dialog; success with data present does nothing.
                                    if (payInfoEntity.getData() == null) {
                                        initPopPopPaySucDialog();
                                        EventBusUtil.sendEvent(new Event<>(524291));
                                    }
                                } else {
                                    // Any non-success status and its message go to
                                    // handResponseBmsg.
                                    handResponseBmsg(status, payInfoEntity.getMsg());
                                }
                            }

                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initTJBuye=" + e.toString());

                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void initCreatAliyPayInfo() {
        // Fetches the signed Alipay order string for the created order, using the same sjfy and
        // hyf as the WeChat and check requests.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("sjfy", sjfy);
        dataMap.put("hyfy", hyf);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> sendMap = new HashMap<>();
        sendMap.put("data", encRSAStr);
        sendMap.put("token", token);
        String json = new Gson().toJson(sendMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initUpdateAddressMap=" + dataMap.toString() + ",json=" + json);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://api.shop.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        apiManager.zfbpay(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.e(TAG, "initUpdateAddressd=" + disposable.toString());

                    }

                    @Override
                    public void onNext(@NonNull String result) {
                        dismissProgress();
                        Log.e(TAG, "initUpdateAddresss0=" + result);
                        if (result != null && !TextUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            AlipayInfo alipayInfo = gson.fromJson(result, AlipayInfo.class);
                            if (alipayInfo != null) {
                                int status = alipayInfo.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    AlipayInfo.DataBean data = alipayInfo.getData();
                                    if (data != null) {
                                        // The param string is handed over unchanged to
                                        // PayTask.payV2 through MyHandler case 4 and initAliPay.
                                        String param = data.getParam();
                                        Message msg = Message.obtain();
                                        msg.what = 4;
                                        msg.obj = param;
                                        // Message.obtain reuses a pooled message; case 4 in
                                        // MyHandler casts obj back to String.
                                        handler.sendMessage(msg);
                                    }
                                } else {
                                    handResponseBmsg(status, alipayInfo.getMsg());
                                }
                            }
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
     * 申请支付所需权限，已授权则直接发起支付
     */
    private void requestPermission() {
        // Payment starts only when both permissions are already granted; otherwise the result
        // arrives in onRequestPermissionsResult under PERMISSIONS_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(this, READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            initCreatPayInfo();
        } else {
            // 上下文，需要申请的权限，请求码（用于回调方法中对不同的申请进行不同的逻辑处理）
            // 兼容框架 ActivityCompat
            ActivityCompat.requestPermissions(this, new String[]
                    {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        }

    }

    /**
     * Must stay equal between requestPermission and onRequestPermissionsResult; results with any
     * other code are ignored here.
     */
    private final int PERMISSIONS_REQUEST_CODE = 1002;

    /**
     * Continues the Alipay path only when every requested permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // An empty result array means the request ended without an answer, so it is treated
            // like a rejection.
            if (grantResults.length == 0) {
                Toast.makeText(this, getString(R.string.permission_rejected), Toast.LENGTH_SHORT).show();
                return;
            } else {
                // A single denied entry is enough to stop; for example, granted phone state but
                // denied storage shows the toast and starts nothing.
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(this, getString(R.string.permission_rejected), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Reached only when all entries were granted, which then resumes the same order
                // creation as the already-granted branch.
                initCreatPayInfo();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This dismisses the dialog and drops the reference.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Clearing the reference first means an Alipay result already in the queue would find no
        // activity; the queued messages are then removed.
        mHandler.mReference.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Code 524293 starts the order check through MyHandler message 3; this is how the WeChat path
     * reaches initCheckGoodsIsSuc.
     */
    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event.getCode() == 524293) {
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * The event is sent after the activity has begun finishing, only in membership mode, mirroring
     * the title bar back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isPayUserFees) {
            EventBusUtil.sendEvent(new Event<>(524297));
        }
    }

    /**
     * Handles the Alipay result on the main thread; it holds the activity only weakly and ignores
     * message codes other than PAY_FLAG.
     */
    private class WeakHandler extends Handler {
        private WeakReference<PayUploadGoodsActivity> mReference;

        public WeakHandler(PayUploadGoodsActivity activity) {
            this.mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_FLAG:
                    // A null activity means it was collected, so the result is dropped without any
                    // toast or check.
                    final PayUploadGoodsActivity activity = mReference.get();
                    if (activity != null) {
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        String memo = payResult.getMemo();
                        String resultStatus = payResult.getResultStatus();

                        Log.e("resultStatus", "resultStatus=" + resultStatus
                                + "\n ,resultInfo=" + resultInfo
                                + "\n ,memo=" + memo);

                        // Only the status string "9000" goes on to ask the server through message
                        // 3; the client result alone does not show the success dialog.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            handler.sendEmptyMessage(3);
                        } else {
                            // Every other status, and a missing status, shows the failure toast
                            // and ends the flow.
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                            Log.e("BaseResp", "ALIPAYFAILD3");
                        }
                    }

            }
        }
    }

    /**
     * Static, so it holds the activity only through the weak reference; each case calls one step
     * of the payment chain on the activity.
     */
    public static class MyHandler extends Handler {
        private WeakReference<PayUploadGoodsActivity> reference;
        public MyHandler(PayUploadGoodsActivity activity){
            reference = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Guards only the reference itself; the activity it returns is used directly in the
            // cases below.
            if (null == reference){
                return;
            }
            PayUploadGoodsActivity activity = reference.get();
            // Codes 0 to 2 come from curType after order creation, 3 from a successful Alipay
            // result or event 524293, and 4 from the Alipay order-string response.
            switch (msg.what){
                case 0:
                    activity.initCashBuy();
                    break;
                case 1:
                    activity.initCreatAliyPayInfo();
                    break;
                case 2:
                    activity.initCreatWXInfo();
                    break;
                case 3:
                    activity.initCheckGoodsIsSuc();
                    break;
                case 4:
                    // The string in obj is the param returned by initCreatAliyPayInfo; initAliPay
                    // moves the blocking payment call off this thread.
                    activity.initAliPay((String) msg.obj);//异步回调
                    break;
            }
        }

    }


}
