/*
 * Runs the checkout screen for the goods handed over in the launching Intent, from showing the
 * total through creating the order and confirming payment. onCreate loads three things in
 * parallel: the default address, the user's balances and region, and the coupon list.
 * getIntentData reads the items and the base total, then fetches shipping terms; initSetSumPay
 * turns these into the payable integer shown on screen. Submit checks the address and the chosen
 * balance, may open a password or top-up dialog, and then posts message 1 to the main handler.
 * That handler chains order creation, Alipay or WeChat pay data, the Alipay SDK call and a
 * server-side paid check. The steps share mutable fields such as payNum, payNumSJ, goodsId, jidCur
 * and pay, so the order of their updates matters.
 */
package com.zenbero.hsnew.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.HBZKQDialogAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.AddressListEntity;
import com.zenbero.hsnew.entity.AlipayInfo;
import com.zenbero.hsnew.entity.BaseEntity;
import com.zenbero.hsnew.entity.CheckGoodsIsPayEntity;
import com.zenbero.hsnew.entity.CityEntity;
import com.zenbero.hsnew.entity.GidesListEntity;
import com.zenbero.hsnew.entity.HQZJPersonInfoEntity;
import com.zenbero.hsnew.entity.PJSCBuyItemEntity;
import com.zenbero.hsnew.entity.PJSCFLItemEntity;
import com.zenbero.hsnew.entity.PayInfoEntity;
import com.zenbero.hsnew.entity.PayMoRenAddressEntity;
import com.zenbero.hsnew.entity.PayResult;
import com.zenbero.hsnew.entity.YunFeiEntity;
import com.zenbero.hsnew.entity.ZJJLEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.NumUtils;
import com.zenbero.hsnew.utils.SimpleDividerItemDecoration;
import com.zenbero.hsnew.utils.eventbus.Event;
import com.zenbero.hsnew.utils.eventbus.EventBusUtil;
import com.zenbero.hsnew.utils.wheel.OptionsPickerView;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.recyclerview.OnItemClickListener;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * showProgress, dismissProgress, getEncRSAStr, handResponseBmsg, handleFailure and goActivity are
 * inherited from BaseActivity, so each request here shares its progress dialog, encryption and
 * error handling.
 */
public class BuyCarPayActivity extends BaseActivity {
    /**
     * Every view field below is injected by ButterKnife.bind in onCreate, so no method may touch
     * one before that call; each field name matches its layout id.
     */
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.addressSelectImg)
    ImageView addressSelectImg;
    @BindView(R.id.modifyLinear)
    RelativeLayout modifyLinear;
    @BindView(R.id.modifyImg)
    ImageView modifyImg;
    @BindView(R.id.toArrowImg)
    ImageView toArrowImg;
    @BindView(R.id.wholeLinear)
    LinearLayout wholeLinear;
    @BindView(R.id.morenText)
    TextView morenText;
    @BindView(R.id.wholeAddressText)
    TextView wholeAddressText;
    @BindView(R.id.qxzdzText)
    TextView qxzdzText;
    @BindView(R.id.selectLinear)
    LinearLayout selectLinear;
    @BindView(R.id.wholeRela)
    RelativeLayout wholeRela;
    @BindView(R.id.goodsImg)
    ImageView goodsImg;
    @BindView(R.id.goodsTitleText)
    TextView goodsTitleText;
    @BindView(R.id.priceCurText)
    TextView priceCurText;
    @BindView(R.id.goodsNumText)
    TextView goodsNumText;
    @BindView(R.id.qianyjText)
    TextView qianyjText;
    @BindView(R.id.jydyeText)
    TextView jydyeText;
    @BindView(R.id.jydzfRadioLinear)
    LinearLayout jydzfRadioLinear;
    @BindView(R.id.jydzfLinear)
    LinearLayout jydzfLinear;
    @BindView(R.id.jfyeText)
    TextView jfyeText;
    @BindView(R.id.jfzfRadioLinear)
    LinearLayout jfzfRadioLinear;
    @BindView(R.id.jfzfLinear)
    LinearLayout jfzfLinear;
    @BindView(R.id.zffpointText)
    TextView zffpointText;
    @BindView(R.id.selecthbyhqLinear)
    LinearLayout selecthbyhqLinear;
    @BindView(R.id.hbyhqDetailText)
    TextView hbyhqDetailText;

    @BindView(R.id.xjyeText)
    TextView xjyeText;
    @BindView(R.id.xjzfRadioLinear)
    LinearLayout xjzfRadioLinear;
    @BindView(R.id.xjzfLinear)
    LinearLayout xjzfLinear;

    @BindView(R.id.tishiText)
    TextView tishiText;
    @BindView(R.id.xjbzcText)
    TextView xjbzcText;
    @BindView(R.id.xjNumLinear)
    LinearLayout xjNumLinear;
    @BindView(R.id.jfNumLinear)
    LinearLayout jfNumLinear;
    @BindView(R.id.qianzhjText)
    TextView qianzhjText;
    @BindView(R.id.jfbzcText)
    TextView jfbzcText;

    @BindView(R.id.zfbzfLinear)
    LinearLayout zfbzfLinear;
    @BindView(R.id.wxzfLinear)
    LinearLayout wxzfLinear;
    @BindView(R.id.zfbbzcText)
    TextView zfbbzcText;
    @BindView(R.id.wxbzcText)
    TextView wxbzcText;
    /**
     * Always holds the same integer text as priceCurText, because initSetSumPay writes one
     * computed value into both views.
     */
    @BindView(R.id.priceCurReplaceText)
    TextView priceCurReplaceText;
    /**
     * Shows payCur, the total before coupon and shipping; getIntentData sets it once and coupon
     * changes leave it alone.
     */
    @BindView(R.id.yjPriceCurText)
    TextView yjPriceCurText;
    @BindView(R.id.qianyjImg)
    ImageView qianyjImg;
    @BindView(R.id.qianzhjImg)
    ImageView qianzhjImg;
    @BindView(R.id.jydzfImg)
    ImageView jydzfImg;
    @BindView(R.id.jfzfImg)
    ImageView jfzfImg;
    @BindView(R.id.xjzfImg)
    ImageView xjzfImg;
    @BindView(R.id.wxzfImg)
    ImageView wxzfImg;
    @BindView(R.id.zfbzfImg)
    ImageView zfbzfImg;
    @BindView(R.id.tjbzEditText)
    EditText tjbzEditText;
    @BindView(R.id.wenhaoLinear)
    LinearLayout wenhaoLinear;
    @BindView(R.id.dqyestrqstrText)
    TextView dqyestrqstrText;
    @BindView(R.id.dqsyqstrText)
    TextView dqsyqstrText;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.yfmanText)
    TextView yfmanText;
    @BindView(R.id.yunFeiLinear)
    LinearLayout yunFeiLinear;
    /**
     * Shows the shipping fee actually charged: yunf when the goods amount is below the ynum
     * threshold, otherwise the literal 0.
     */
    @BindView(R.id.yunfeiPriceText)
    TextView yunfeiPriceText;

    private String TAG = "SelectPayActivity";
    /**
     * Profile from the last successful getPersonInfo response; it is replaced each time an
     * UPDATEUSERINFOACTION broadcast triggers a reload.
     */
    private HQZJPersonInfoEntity.DataBean personData;
    /**
     * Region ids become "0" when the profile has none; initUpdateAddress sends province and city
     * as they are, and sends county 0 whenever areaId is empty or "0".
     */
    private String provinceId;//地址信息id
    private String cityId;
    private String areaId;
    /**
     * Region names from the profile; setCitityIndex compares them with the names in
     * PersonFragment.options1Items to find the picker's starting positions.
     */
    private String provinceStr;
    private String cityStr;
    private String areaStr;
    /**
     * Picker start positions written by setCitityIndex; when no name matches, each keeps its
     * previous value, which is 0 before the first match.
     */
    private int provinceIndex;
    private int cityIndex;
    private int areaIndex;
    /**
     * Balances read back from the on-screen TextViews when submit is pressed, so they hold
     * whatever the last getPersonInfo response displayed, not a fresh server value.
     */
    private String xjyeStr;
    private String jfyeStr;
    private String jydyeStr;
    /**
     * Province, city and area names joined by showCityPickerView after a selection; it is only
     * logged.
     */
    private String tx;
    private String lovemoney;
    /**
     * Start at "0" and are reset to "0" when the profile leaves them null, so the balance views
     * never show the text null.
     */
    private String regmoney = "0";
    private String moneymy = "0";
    /**
     * 0表示现金支付，1表示积分支付，2表示支付宝支付，3表示美丽豆支付，
     * 4表示现金不足使用支付宝支付，
     * 5表示积分不足使用支付宝支付，
     * 6表示微信支付，
     * 7表示现金不足使用微信支付，
     * 8表示积分不足使用微信支付
     */
    private int payNum = -1;
    /**
     * Keeps the top-up mode 4, 5, 7 or 8 even after payNum drops to 2 or 6 because the captured
     * balance was zero. The Alipay result handler and the WeChat failure broadcast read it with
     * xjyeDouble or jfyeDoubleCur to choose between a message followed by finish() and a plain
     * failure toast.
     */
    private int payNumSJ;
    /**
     * Note text from tjbzEditText, captured at submit; initTJBuy sends it as beizhu only when it
     * is non-empty.
     */
    private String beizhuStr;
    /**
     * Launch action. ToBuyCarPayAct and CKToBuyCarPayAct choose the entity type read from the
     * Intent and whether the coupon row and free-shipping label show; initTJBuy also uses it to
     * pick the order endpoint and to decide whether to add money.
     */
    private String action;
    private PJSCBuyItemEntity.DataBean pJSCBuyItemEntity;
    private PJSCFLItemEntity.DataBean pJSCFLItemEntity;
    /**
     * Item list from the Intent; initTJBuy sends its getGids() list unchanged as gids.
     */
    private GidesListEntity gids;
    private String token;
    private String hxname;
    /**
     * Coupon list shared by reference with HBZKQDialogAdapter. getZKYHQListData clears and refills
     * this same list instead of replacing it, so an adapter built from it sees the new rows; an
     * empty server reply leaves the old rows in place.
     */
    private List<ZJJLEntity.DataBean> zjjlEntityDataCur;
    /**
     * goodsNum is the Intent's goodsNum extra and is only forwarded to the top-up dialog; sumNum
     * is the item count that is shown, sent with the order, and that limits coupons other than
     * "52" to orders of one item.
     */
    private int goodsNum;
    private int sumNum;
    private int spNum;
    private String logoImg;
    private String logoTitle;
    private String addressTextStr;
    /**
     * Final payable amount as decimal text (for example 90.0), rebuilt by initSetSumPay from
     * payCur, the coupon and shipping; only its integer form reaches the screen.
     */
    private String pay;
    /**
     * Base total from the Intent, never changed afterwards, so each coupon change recomputes from
     * the same starting amount instead of stacking discounts.
     */
    private String payCur;
    /**
     * Shipping fee and free-shipping threshold from the getYunf response. While ynum is still "0",
     * no non-negative amount is below it, so yunf is not parsed before the response arrives.
     */
    private String yunf;
    private String ynum = "0";
    /**
     * Id of the displayed address, sent as aid with the order and passed to SelectAddressActivity;
     * clearAddressInfo sets it to "".
     */
    private String addressId;
    /**
     * Integer total text from priceCurText at submit; the balance checks call Integer.parseInt on
     * it, which works because initSetSumPay only ever writes an int there.
     */
    private String priceCurStr;
    /**
     * Id of the applied coupon, sent as jid; initTJBuy sends "0" in its place when it is null or
     * empty.
     */
    private String jidCur;
    /**
     * Receives Alipay results from the worker thread started in initAliPay; created in onCreate
     * before any payment can begin.
     */
    private WeakHandler mHandler;

    /**
     * Main-thread handler for the Alipay SDK result map. It returns early once the weak reference
     * is empty, for example after onDestroy has cleared it.
     */
    private class WeakHandler extends android.os.Handler {
        private WeakReference<BuyCarPayActivity> mReference;

        public WeakHandler(BuyCarPayActivity act) {
            mReference = new WeakReference<BuyCarPayActivity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            //支付宝支付
            switch (msg.what) {
                // what 1 is PAY_FLAG, the only value initAliPay posts to this handler; it is
                // unrelated to message 1 on the other handler.
                case 1:
                    BuyCarPayActivity act = mReference.get();
                    if (act == null) {
                        return;
                    }
                    // 获取交易状态码
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String memo = payResult.getMemo();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("resultStatus", "resultStatus=" + resultStatus + "\n ,resultInfo=" + resultInfo + "\n ,memo=" + memo);
                    // Only the status string "9000" goes on to message 4, which asks the server
                    // whether the order is paid; the SDK status alone never shows the success
                    // dialog.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        handler.sendEmptyMessage(4);
                    } else {
                        // && binds tighter than ||, so this reads (mode 4 and xjyeDouble nonzero)
                        // or (mode 5 and jfyeDoubleCur nonzero): a top-up begun from a nonzero
                        // balance shows one message and closes the screen, and any other failure
                        // just toasts.
                        if (payNumSJ == 4 && xjyeDouble != 0 || (payNumSJ == 5 && jfyeDoubleCur != 0)) {
                            Toast.makeText(act, getString(R.string.zhzfwcggbddsxstr), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(act, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                        // On failure the order already exists, since initTJBuy succeeded before
                        // the pay data was fetched, so the cart broadcast and both EventBus events
                        // still tell other screens to refresh.
                        sendBroadcast(new Intent("BUYCARLISTDATAUPDATEACTION"));
                        EventBusUtil.sendEvent(new Event<>(524288));
                        EventBusUtil.sendEvent(new Event<>(524290));
                    }
                    break;
            }
        }
    }

    /**
     * Message code for Alipay results on mHandler; it matches case 1 in WeakHandler.
     */
    private static final int PAY_FLAG = 1;
    /**
     * Category of the applied coupon. "52" subtracts its num from the total, any other non-empty
     * value multiplies the total by num, and null or empty means initSetSumPay applies no coupon.
     */
    private String yhCatidType;
    private BaseDialog dialog;
    /**
     * Coupon num as text; "-1" is the value for no coupon and is parsed into yhjPriceNumDouble
     * whenever a selection changes.
     */
    private String yhjPriceNum = "-1";
    /**
     * Row highlighted in the coupon sheet; -1 highlights none.
     */
    private int selectYHQPosition = -1;
    private String jid;
    private String jiTitle;
    private double yhjPriceNumDouble;
    /**
     * Balance captured when a top-up mode is set; zero lowers payNum to plain Alipay (2) or WeChat
     * (6), and nonzero changes the failure message chosen later.
     */
    private double xjyeDouble;
    private double jfyeDoubleCur;
    /**
     * Set to 0 when the Alipay row and 1 when the WeChat row is tapped in the top-up dialog;
     * payNum carries the choice that is actually acted on.
     */
    private int dialogPay;
    /**
     * Which balance ran short at submit: 0 for the xjye balance and 1 for the jfye balance. The
     * top-up dialog turns it into mode 4/7 or 5/8, and its cancel button copies it back into
     * payNum, restoring the original mode 0 or 1.
     */
    private int xjwx;
    private String catid;
    /**
     * Goods id returned when the order is created, stored by handler messages 2 and 5. Message 4
     * reads it for the paid check, so a check can only refer to the most recent order created
     * here.
     */
    private String goodsId;
    /**
     * Trimmed password from the password dialog; when non-empty, initTJBuy adds it to the request
     * and shows the buying progress text instead of the order-creating text.
     */
    private String passwordStr;
    /**
     * WeChat API handle created in initRegister; isWXPaySupport and initSendWXPay call it, so it
     * must exist before any WeChat payment.
     */
    private IWXAPI wxApi;
    /**
     * Passed to requestPermissions and checked in onRequestPermissionsResult so that other
     * permission results are ignored.
     */
    private final int PERMISSIONS_REQUEST_CODE = 1002;//权限请求码

    /**
     * Order matters: views are bound before any use, the token and hxname are read before the
     * requests that carry them, mHandler exists before an Alipay result can arrive, and the
     * receiver is registered before a profile update can be broadcast.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buycar_pay);
        ButterKnife.bind(this);
        // Every request body below includes this token, and hxname identifies the user in the
        // encrypted payloads as userId, userid, hxname or id.
        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(this, "hxid");
        // Initial address area: the arrow that opens the address list is shown, while the edit
        // icon and selection row stay hidden.
        toArrowImg.setVisibility(View.VISIBLE);
        modifyImg.setVisibility(View.GONE);
        selectLinear.setVisibility(View.GONE);
        zjjlEntityDataCur = new ArrayList<ZJJLEntity.DataBean>();
        mHandler = new WeakHandler(this);
        initRegisterBroad();
        initRegister();
        initSetLisener();
        initTitle();
        // The three requests run at the same time and each callback calls dismissProgress, so the
        // progress dialog opened by getPersonInfo closes on whichever response arrives first.
        getMoRenAddress();
        getPersonInfo();
        getZKYHQListData();
        getIntentData();
    }

    /**
     * The same app id goes to createWXAPI and to registerApp, which must run before sendReq can
     * reach the WeChat app.
     */
    private void initRegister() {
        //IWXAPI 是第三方app和微信通信的openapi接口
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Both launch actions read the same extras and finish by requesting shipping terms;
     * CKToBuyCarPayAct also hides the coupon row and the free-shipping label, and reads the item
     * as PJSCFLItemEntity.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        action = intent.getAction();
        if (action != null && action.equals("ToBuyCarPayAct")) {
            // Hides the xjbzc, jfbzc, zfbbzc and wxbzc labels; nothing later in this class makes
            // them visible again.
            xjbzcText.setVisibility(View.GONE);
            jfbzcText.setVisibility(View.GONE);
            zfbbzcText.setVisibility(View.GONE);
            wxbzcText.setVisibility(View.GONE);
            goodsNum = intent.getIntExtra("goodsNum", 0);
            // The first item's entity supplies only the title and image; the count and total come
            // from separate extras.
            pJSCBuyItemEntity = intent.getParcelableExtra("pJSCBuyItemEntity");
            if (pJSCBuyItemEntity != null) {
                String title = pJSCBuyItemEntity.getTitle();
                String img = pJSCBuyItemEntity.getImg();
                SpannableStringBuilder spanStr = new SpannableStringBuilder();
                TextView textView = new TextView(this);
                int paddingRight = 0;
                int paddingLeft = 0;
                textView.setPadding(paddingLeft, paddingRight, paddingLeft, paddingRight);
                spanStr.append(title);
                spanStr.append("......等");
                // Colors only the appended suffix red, from the title length to the end: for the
                // title Tea, the span runs from 3 to 10 because the suffix has seven characters.
                spanStr.setSpan(new ForegroundColorSpan(Color.argb(255, 231, 0, 18)), title.length(), (title + "......等").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                goodsTitleText.setText(spanStr);
                // The item image path is appended to the fixed shop host and loaded by Glide.
                Glide.with(this).load("http://shop.example/" + img).into(goodsImg);
            }
            sumNum = intent.getIntExtra("sumNum", 0);
            goodsNumText.setText("共" + sumNum + "件商品");
            gids = intent.getParcelableExtra("gids");
            pay = intent.getStringExtra("pay");
            // Missing or empty pay becomes "0", so payCur is always parseable by
            // Double.parseDouble in initSetSumPay.
            if (pay == null || pay.isEmpty()) {
                pay = "0";
            }
            payCur = pay;
            yjPriceCurText.setText(payCur);
            zffpointText.setText(getString(R.string.xjzffspointstr));
            // priceCurText stays at its layout text until this shipping request returns and calls
            // initSetSumPay; submitting before then parses that layout text.
            initGetYunFeiInfo();
            Log.e(TAG, "sumNum=" + sumNum + ",pay=" + pay
                    + ",gids=" + gids);
        } else if (action.equals("CKToBuyCarPayAct")) {
            selecthbyhqLinear.setVisibility(View.GONE);
            yfmanText.setVisibility(View.GONE);
            xjbzcText.setVisibility(View.GONE);
            jfbzcText.setVisibility(View.GONE);
            zfbbzcText.setVisibility(View.GONE);
            wxbzcText.setVisibility(View.GONE);
            goodsNum = intent.getIntExtra("goodsNum", 0);
            // Same extra key as the other branch, read here as a different entity type.
            pJSCFLItemEntity = intent.getParcelableExtra("pJSCBuyItemEntity");
            if (pJSCFLItemEntity != null) {
                String title = pJSCFLItemEntity.getTitle();
                String img = pJSCFLItemEntity.getImg();
                SpannableStringBuilder spanStr = new SpannableStringBuilder();
                TextView textView = new TextView(this);
                int paddingRight = 0;
                int paddingLeft = 0;
                textView.setPadding(paddingLeft, paddingRight, paddingLeft, paddingRight);
                spanStr.append(title);
                spanStr.append("......等");
                spanStr.setSpan(new ForegroundColorSpan(Color.argb(255, 231, 0, 18)), title.length(), (title + "......等").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                goodsTitleText.setText(spanStr);
                Glide.with(this).load("http://shop.example/" + img).into(goodsImg);
            }
            sumNum = intent.getIntExtra("sumNum", 0);
            goodsNumText.setText("共" + sumNum + "件商品");
            gids = intent.getParcelableExtra("gids");
            pay = intent.getStringExtra("pay");
            if (pay == null || pay.isEmpty()) {
                pay = "0";
            }
            payCur = pay;
            yjPriceCurText.setText(payCur);
            zffpointText.setText(getString(R.string.xjzffspointstr));
            initGetYunFeiInfo();
            Log.e(TAG, "sumNum=" + sumNum + ",pay=" + pay
                    + ",gids=" + gids);
        }

    }

    /**
     * Rebuilds pay from payCur, the selected coupon and shipping, then writes its integer form to
     * both price views. Shipping yunf is added only when the amount after the coupon is still
     * below ynum. Example with a "52" coupon: payCur 100, num 20, ynum 99, yunf 10 gives 80, which
     * is below 99, so pay is 90.0 and the fee view shows 10. It runs from the shipping callback
     * and after every coupon change.
     */
    private void initSetSumPay() {
        if (yhCatidType != null && !yhCatidType.isEmpty()) {
            // A "52" coupon subtracts its num and clamps at zero: 30 minus 50 becomes 0, which
            // then gets shipping added when ynum is above 0.
            if (yhCatidType.equals("52")) {
                double payDeubel = Double.parseDouble(payCur);
                double sumPrice = payDeubel - yhjPriceNumDouble;
                if (sumPrice < 0) {
                    sumPrice = 0;
                }
                if (sumPrice < Double.parseDouble(ynum)) {
                    pay = (sumPrice + Double.parseDouble(yunf)) + "";
                    yunfeiPriceText.setText(yunf);
                } else {
                    pay = sumPrice + "";
                    yunfeiPriceText.setText("0");
                }
                // NumUtils.getInt turns pay into the int that is displayed; submit later parses
                // that text back with Integer.parseInt.
                int sumPriceInt = NumUtils.getInt(Double.parseDouble(pay));
                Log.e(TAG, "confirmText" + "-->sumPriceStr=" + sumPriceInt + ",sumPrice=" + sumPriceInt);
                priceCurText.setText(sumPriceInt + "");
                priceCurReplaceText.setText(sumPriceInt + "");
            } else {//其他优惠券
                double payDeubel = Double.parseDouble(payCur);
                double sumPrice;
                if (sumNum <= 1) {
                    sumPrice = payDeubel * yhjPriceNumDouble;
                    if (sumPrice < 0) {
                        sumPrice = 0;
                    }
                    if (sumPrice < Double.parseDouble(ynum)) {
                        pay = (sumPrice + Double.parseDouble(yunf)) + "";
                        yunfeiPriceText.setText(yunf);
                    } else {
                        pay = sumPrice + "";
                        yunfeiPriceText.setText("0");
                    }
                } else {
                    // With more than one item the coupon is ignored: the base total is used
                    // unchanged, a toast is shown, and shipping follows the same threshold rule.
                    sumPrice = payDeubel;
                    if (sumPrice < 0) {
                        sumPrice = 0;
                    }
                    Toast.makeText(this, getString(R.string.dgspbnxzzkstr), Toast.LENGTH_SHORT).show();
                    if (sumPrice < Double.parseDouble(ynum)) {
                        pay = (sumPrice + Double.parseDouble(yunf)) + "";
                        yunfeiPriceText.setText(yunf);
                    } else {
                        pay = sumPrice + "";
                        yunfeiPriceText.setText("0");
                    }
                }
                int sumPriceInt = NumUtils.getInt(Double.parseDouble(pay));
                Log.e(TAG, "confirmText" + "-->sumPriceStr=" + sumPriceInt + ",sumPrice=" + sumPriceInt);
                priceCurText.setText(sumPriceInt + "");
                priceCurReplaceText.setText(sumPriceInt + "");
            }
        } else {
            //无优惠券情况下
            double sumPriceDouble = Double.parseDouble(payCur);
            if (sumPriceDouble < Double.parseDouble(ynum)) {
                if (sumPriceDouble < 0) {
                    sumPriceDouble = 0;
                }
                pay = (sumPriceDouble + Double.parseDouble(yunf)) + "";
                yunfeiPriceText.setText(yunf);
            } else {
                pay = payCur;
                yunfeiPriceText.setText("0");
            }
            int num = NumUtils.getInt(Double.parseDouble(pay));
            Log.e(TAG, "confirmText" + "-->sumPriceStr=" + num + ",sumPrice=" + num);
            priceCurText.setText(num + "");
            priceCurReplaceText.setText(num + "");
        }
    }

    /**
     * Loads the default address. As in the other Retrofit requests here, the parameter map is
     * encrypted by getEncRSAStr, sent as data next to the token in a JSON body, and answered on
     * the main thread; only a success with data fills the address block, and every other outcome
     * shows the prompt text qxzdzText.
     */
    private void getMoRenAddress() {
        Map<String, Object> saveMap = new HashMap<>();
        saveMap.put("userId", hxname);
        String encRSAStr = getEncRSAStr(saveMap);
        // 创建map集合
        Map<String, Object> map = new HashMap<>();
        map.put("data", encRSAStr);//${data}
        map.put("token", token);//${token}
        //将Map转化为json
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "saveMap=" + saveMap.toString() + ",json=" + json);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/")
                .create(ApiManager.class)
                .addressInfo(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "getMoRenAddressd=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String payMorenDZStrInfo) {
                        dismissProgress();
                        Log.e(TAG, "getMoRenAddresss0=" + payMorenDZStrInfo);
                        // A null or empty body, unparsable data or a missing data object all fall
                        // back to the prompt, so addressId keeps its previous value.
                        if (payMorenDZStrInfo != null && !TextUtils.isEmpty(payMorenDZStrInfo)) {
                            Gson gson = new Gson();
                            PayMoRenAddressEntity payMoRenAddressEntity = gson.fromJson(payMorenDZStrInfo, PayMoRenAddressEntity.class);
                            if (payMoRenAddressEntity != null) {
                                int status = payMoRenAddressEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    PayMoRenAddressEntity.DataBean payMoRenAddressEntityData = payMoRenAddressEntity.getData();
                                    if (payMoRenAddressEntityData != null) {
                                        qxzdzText.setVisibility(View.INVISIBLE);
                                        wholeLinear.setVisibility(View.VISIBLE);
                                        initSetMorenDz(payMoRenAddressEntityData);
                                    } else {
                                        qxzdzText.setVisibility(View.VISIBLE);
                                        wholeLinear.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    qxzdzText.setVisibility(View.VISIBLE);
                                    wholeLinear.setVisibility(View.INVISIBLE);
                                    // Server-side failures go to handResponseBmsg with the status
                                    // and message; the address block is hidden first.
                                    String msg = payMoRenAddressEntity.getMsg();
                                    handResponseBmsg(status, msg);
                                }
                            } else {
                                qxzdzText.setVisibility(View.VISIBLE);
                                wholeLinear.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            qxzdzText.setVisibility(View.VISIBLE);
                            wholeLinear.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        qxzdzText.setVisibility(View.VISIBLE);
                        wholeLinear.setVisibility(View.INVISIBLE);
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "getMoRenAddresse=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getMoRenAddressComplete");
                    }
                });
    }

    /**
     * Fills the address block and sets addressId. addressTextStr joins province, city, county and
     * detail with no separators, and submit later re-reads it from wholeAddressText rather than
     * from this field.
     */
    private void initSetMorenDz(PayMoRenAddressEntity.DataBean payMoRenAddressEntityData) {
        if (payMoRenAddressEntityData != null) {
            qxzdzText.setVisibility(View.INVISIBLE);
            wholeLinear.setVisibility(View.VISIBLE);
            addressId = payMoRenAddressEntityData.getId();
            String name = payMoRenAddressEntityData.getName();
            String phone = payMoRenAddressEntityData.getPhone();
            String province = payMoRenAddressEntityData.getProvince();
            String city = payMoRenAddressEntityData.getCity();
            String county = payMoRenAddressEntityData.getCounty();
            String address = payMoRenAddressEntityData.getAddress();
            addressTextStr = province + city + county + address;
            nameText.setText(name);
            phoneText.setText(phone);
            wholeAddressText.setText(addressTextStr);
        } else {
            qxzdzText.setVisibility(View.VISIBLE);
            wholeLinear.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same display logic as initSetMorenDz for the entity type returned by SelectAddressActivity.
     */
    private void initSetMorenDzByNextAct(AddressListEntity.DataBean payMoRenAddressEntityData) {
        if (payMoRenAddressEntityData != null) {
            qxzdzText.setVisibility(View.INVISIBLE);
            wholeLinear.setVisibility(View.VISIBLE);
            addressId = payMoRenAddressEntityData.getId();
            String name = payMoRenAddressEntityData.getName();
            String phone = payMoRenAddressEntityData.getPhone();
            String province = payMoRenAddressEntityData.getProvince();
            String city = payMoRenAddressEntityData.getCity();
            String county = payMoRenAddressEntityData.getCounty();
            String address = payMoRenAddressEntityData.getAddress();
            addressTextStr = province + city + county + address;
            nameText.setText(name);
            phoneText.setText(phone);
            wholeAddressText.setText(addressTextStr);
        } else {
            qxzdzText.setVisibility(View.VISIBLE);
            wholeLinear.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Empties the address so the submit check on wholeAddressText fails until a new one is chosen;
     * onActivityResult calls it when the returned list size is zero.
     */
    public void clearAddressInfo() {
        qxzdzText.setVisibility(View.VISIBLE);
        wholeLinear.setVisibility(View.INVISIBLE);
        addressId = "";
        addressTextStr = "";
        nameText.setText("");
        phoneText.setText("");
        wholeAddressText.setText(addressTextStr);
    }

    /**
     * Handles only the address request finishing with SELECTEDRESULTCODE. An addressSize of 0
     * clears the block even if an entity came back; a positive size with a null entity leaves the
     * current address unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.SELECTADDRESSREQUESTCODE && resultCode == Constant.SELECTEDRESULTCODE) {
            int addressSize = data.getIntExtra("addressSize", 0);
            AddressListEntity.DataBean payMoRenAddressEntityData = data.getParcelableExtra("addressListEntity");
            if (addressSize > 0) {
                if (payMoRenAddressEntityData != null) {
                    initSetMorenDzByNextAct(payMoRenAddressEntityData);
                }
            } else {
                clearAddressInfo();
            }
        }
    }

    /**
     * Requests the shipping fee and free-shipping threshold; the total is first computed when this
     * reply arrives, and a failed reply leaves it uncomputed.
     */
    private void initGetYunFeiInfo() {
        //创建map集合
        Map<String, Object> map = new HashMap<>();
        map.put("userid", hxname);//userid
        String rsaStr = getEncRSAStr(map);
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("token", token);//token

        String jsonStr = new Gson().toJson(jsonMap);//json
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Log.e(TAG, "," + "initGetYunFeiInfoMap=" + jsonMap.toString());
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).getYunf(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initGetYunFeiInfod=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initGetYunFeiInfos0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            YunFeiEntity yunFeiEntity = gson.fromJson(s, YunFeiEntity.class);
                            if (yunFeiEntity != null) {
                                int status = yunFeiEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    YunFeiEntity.DataBean yunFeiEntityData = yunFeiEntity.getData();
                                    if (yunFeiEntityData != null) {
                                        yunf = yunFeiEntityData.getYunf();
                                        ynum = yunFeiEntityData.getYnum();
                                        // Empty or missing values become "0.0" so each
                                        // Double.parseDouble in initSetSumPay succeeds; pay gets
                                        // the same default for the same reason.
                                        if (yunf == null || yunf.isEmpty()) {
                                            yunf = "0.0";
                                        }
                                        if (pay == null || pay.isEmpty()) {
                                            pay = "0.0";
                                        }
                                        if (ynum == null || ynum.isEmpty()) {
                                            ynum = "0.0";
                                        }
                                        // Shows the threshold as the free-shipping label, then
                                        // recomputes the total with the new fee.
                                        yfmanText.setText("（满" + ynum + "包邮）");
                                        initSetSumPay();
                                    }
                                } else {
                                    String msg = yunFeiEntity.getMsg();
                                    handResponseBmsg(status, msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "ve=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetYunFeiInfoComplete");
                    }
                });
    }

    /**
     * Fetches the user's coupon list into zjjlEntityDataCur for the coupon sheet; it does not
     * change the total.
     */
    private void getZKYHQListData() {
        //创建map集合
        Map<String, Object> map = new HashMap<>();
        map.put("userid", hxname);//userid
        String rsaStr = getEncRSAStr(map);
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("data", rsaStr);//data
        jsonMap.put("token", token);//token

        String jsonStr = new Gson().toJson(jsonMap);//json
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Log.e(TAG, "," + "getZKYHQListDataMap=" + jsonMap.toString());
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).user_zj_list(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "getZKYHQListDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "getZKYHQListDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            ZJJLEntity zjjlEntity = gson.fromJson(s, ZJJLEntity.class);
                            if (zjjlEntity != null) {
                                int status = zjjlEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<ZJJLEntity.DataBean> zjjlEntityData = zjjlEntity.getData();
                                    // Only a non-empty list replaces the cached coupons; a success
                                    // with an empty list keeps the earlier rows, and the adapter
                                    // is not notified here.
                                    if (zjjlEntityData != null && zjjlEntityData.size() > 0) {
                                        zjjlEntityDataCur.clear();
                                        zjjlEntityDataCur.addAll(zjjlEntityData);
                                    }
                                } else {
                                    String msg = zjjlEntity.getMsg();
                                    handResponseBmsg(status, msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "ve=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getZKYHQListDataComplete");
                    }
                });
    }

    /**
     * Listens for a profile refresh and for the two WeChat payment outcomes; the receiver is
     * removed again in onDestroy.
     */
    private void initRegisterBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATEUSERINFOACTION");
        intentFilter.addAction("CHECKODERISSUCCESSACTION");
        intentFilter.addAction("CHECKODERWXFAILACTION");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Switches on the broadcast action; only the three actions registered in initRegisterBroad can
     * arrive.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String act = intent.getAction();
            switch (act) {
                case "UPDATEUSERINFOACTION":
                    // Reloads balances and region, for example after initUpdateAddress saves a new
                    // region.
                    getPersonInfo();
                    break;
                case "CHECKODERISSUCCESSACTION":
                    // WeChat success is confirmed through the server: message 4 runs the paid
                    // check with the stored goodsId.
                    handler.sendEmptyMessage(4);
                    break;
                case "CHECKODERWXFAILACTION":
                    // Same precedence as the Alipay path: (mode 7 and xjyeDouble nonzero) or (mode
                    // 8 and jfyeDoubleCur nonzero) shows a message and closes the screen, and any
                    // other failure only toasts.
                    if (payNumSJ == 7 && xjyeDouble != 0 || payNumSJ == 8 && jfyeDoubleCur != 0) {
                        Toast.makeText(BuyCarPayActivity.this, getString(R.string.zhzfwcggbddsxstr), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(BuyCarPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Loads the profile with OkGo, posting the JSON string directly. On success it fills the three
     * balance views, stores the region ids and names, and looks up the picker indexes; an error
     * only closes the progress dialog.
     */
    private void getPersonInfo() {
        showProgress(getString(R.string.dataloadingstr));
        //创建map集合
        Map<String, Object> map = new HashMap<>();
        map.put("hxname", hxname);//hxname
        String rsaStr = getEncRSAStr(map);
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("data", rsaStr);//data
        jsonMap.put("token", token);//token

        String jsonStr = new Gson().toJson(jsonMap);//json
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Log.e(TAG, "," + "dataMap=" + map.toString() + ",encRSAStr=" + rsaStr);
        OkGo.post("http://shop.example/Api/User/user_info").upJson(jsonStr).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                Log.e(TAG, "initGetPersonInfoDatas0=" + s);
                if (s != null && !TextUtils.isEmpty(s)) {
                    Gson gson = new Gson();
                    HQZJPersonInfoEntity hqzjPersonInfoEntity = gson.fromJson(s, HQZJPersonInfoEntity.class);
                    if (hqzjPersonInfoEntity != null) {
                        int status = hqzjPersonInfoEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            personData = hqzjPersonInfoEntity.getData();
                            if (personData != null) {
                                // Each balance that is null becomes "0" so the balance views show
                                // a number for the submit checks to parse.
                                lovemoney = personData.getLovemoney();//爱心豆
                                regmoney = personData.getRegmoney();//积分
                                moneymy = personData.getMoneymy();//现金
                                if (lovemoney == null) {
                                    lovemoney = "0";
                                }
                                if (regmoney == null) {
                                    regmoney = "0";
                                }
                                if (moneymy == null) {
                                    moneymy = "0";
                                }
                                jydyeText.setText(lovemoney);
                                xjyeText.setText(moneymy);
                                jfyeText.setText(regmoney);
                                provinceId = personData.getProvince();
                                cityId = personData.getCity();
                                areaId = personData.getCounty();
                                // Empty region ids become "0", the value that showCityPickerView
                                // and initUpdateAddress treat as having no county.
                                if (provinceId == null || provinceId.isEmpty()) {
                                    provinceId = "0";
                                }
                                if (cityId == null || cityId.isEmpty()) {
                                    cityId = "0";
                                }
                                if (areaId == null || areaId.isEmpty()) {
                                    areaId = "0";
                                }
                                provinceStr = personData.getProvincea();
                                cityStr = personData.getCitys();
                                areaStr = personData.getCountys();
                                // Needs provinceStr, cityStr and areaStr set just above, since it
                                // matches by those names.
                                setCitityIndex();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
            }
        });
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.tjddstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        // The back arrow closes the screen without creating an order.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows a one-button message dialog; it overwrites the shared dialog field, so only the most
     * recent dialog is dismissed by onDestroy.
     */
    public void initPopSingleDialog(String contentStr) {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_single_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView contentText = dialog.getView(R.id.contentText);
        TextView confirmText = dialog.getView(R.id.confirmText);
        contentText.setText(contentStr);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Tapping a method row only records the choice through setZFSelectedLinear; submit reads that
     * choice and decides the flow.
     */
    @OnClick({R.id.jydzfLinear, R.id.selecthbyhqLinear, R.id.xjzfLinear, R.id.wenhaoLinear, R.id.wholeRela, R.id.submitText, R.id.jfzfLinear, R.id.zfbzfLinear, R.id.wxzfLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jydzfLinear:
                setZFSelectedLinear(3);
                break;
            case R.id.selecthbyhqLinear:
                initPopSelectYHQDialog();
                break;
            case R.id.xjzfLinear:
                setZFSelectedLinear(0);
                break;
            case R.id.wenhaoLinear:
                initPopSingleDialog(getString(R.string.xjzffswenhaopointstr));
                break;
            case R.id.wholeRela:
                // Opens the address list with the current addressId; the choice comes back in
                // onActivityResult under SELECTADDRESSREQUESTCODE.
                startActivityForResult(new Intent(this, SelectAddressActivity.class)
                        .setAction("ToSelectAddressAct")
                        .putExtra("addressId", addressId), Constant.SELECTADDRESSREQUESTCODE);
                break;
            case R.id.submitText:
                // The address is judged from the displayed text, so a failed default load or
                // clearAddressInfo blocks submit here.
                addressTextStr = (wholeAddressText.getText() + "").trim();
                if (!isAddressValidate(addressTextStr)){
                    return;
                }
                // Captures the note, the three balances and the integer total at submit; later
                // steps use these copies, not the live views.
                beizhuStr = tjbzEditText.getText() + "";
                xjyeStr = xjyeText.getText() + "";
                jfyeStr = jfyeText.getText() + "";
                jydyeStr = jydyeText.getText() + "";
                priceCurStr = priceCurText.getText() + "";
                // payNum is -1 until a method row is tapped.
                if (payNum != -1) {
                    if (payNum == 0) {//现金支付
                        // Balance methods compare the balance with the integer total: a total of
                        // 120 against a balance of 80.5 is short, so the flow switches to the
                        // top-up dialog instead of asking for a password.
                        int priceInt = Integer.parseInt(priceCurStr);
                        if (Double.parseDouble(xjyeStr) >= priceInt) {
                            if (isValidate()) {
                                initPopPayDialog(gids, sumNum + "", beizhuStr, priceCurStr, jidCur, payNum);
                            }
                        } else {
                            // Short balance: xjwx marks which balance, payNum becomes 4 and
                            // payNumSJ remembers it; a zero balance lowers payNum to pure Alipay
                            // (2) while payNumSJ keeps 4.
                            xjwx = 0;
                            payNum = 4;
                            payNumSJ = payNum;
                            xjyeDouble = Double.parseDouble(xjyeStr);
                            if (xjyeDouble == 0) {
                                payNum = 2;
                            }
                            // The dialog starts with Alipay checked, which matches the payNum
                            // value just set.
                            initPopSelectPayDialog(gids, goodsNum, beizhuStr, priceCurStr, jidCur, payNum, getString(R.string.xjyebzselectpaystr));
                        }
                    } else if (payNum == 1) {//积分支付
                        int priceInt = Integer.parseInt(priceCurStr);
                        if (Double.parseDouble(jfyeStr) >= priceInt) {
                            if (isValidate()) {
                                initPopPayDialog(gids, sumNum + "", beizhuStr, priceCurStr, jidCur, payNum);
                            }
                        } else {
                            // Same top-up setup as above for the jfye balance, using mode 5, or 2
                            // when that balance is zero.
                            xjwx = 1;
                            payNum = 5;
                            payNumSJ = payNum;
                            jfyeDoubleCur = Double.parseDouble(jfyeStr);
                            if (jfyeDoubleCur == 0) {
                                payNum = 2;
                            }
                            initPopSelectPayDialog(gids, goodsNum, beizhuStr, priceCurStr, jidCur, payNum, getString(R.string.jfyebzselectpaystr));
                        }
                    } else if (payNum == 3) {//美丽豆支付
                        // Mode 3 has no top-up path: a short balance only shows a toast.
                        int priceInt = Integer.parseInt(priceCurStr);
                        if (Double.parseDouble(jydyeStr) >= priceInt) {
                            if (isValidate()) {
                                initPopPayDialog(gids, sumNum + "", beizhuStr, priceCurStr, jidCur, payNum);
                            }
                        } else {
                            Toast.makeText(this, getString(R.string.jydyebzstr), Toast.LENGTH_SHORT).show();
                        }
                    } else if (payNum == 2) {//支付宝支付
                        // External payments skip the password and balance checks and go straight
                        // to the permission check and order creation.
                        if (isValidate()) {
                            requestPermission();
                        }
                    } else if (payNum == 6) {//微信支付
                        if (isValidate()) {
                            requestPermission();
                        }
                    }
                } else {
                    // No method chosen yet.
                    Toast.makeText(this, getString(R.string.qxzzffsstr), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.jfzfLinear:
                setZFSelectedLinear(1);
                break;
            case R.id.zfbzfLinear:
                setZFSelectedLinear(2);
                break;
            case R.id.wxzfLinear:
                setZFSelectedLinear(6);
                break;
        }
    }

    /**
     * Lets the user finish a short-balance payment with Alipay or WeChat. Tapping a row rewrites
     * payNum and payNumSJ from xjwx: Alipay gives 4 or 5, WeChat 7 or 8, each lowered to 2 or 6
     * when the captured balance is zero. Confirm starts the permission check and then the order,
     * using the current fields.
     */
    private void initPopSelectPayDialog(GidesListEntity gids, int goodsNum, String beizhuStr, String priceCurStr, String jidCur, int payNumCur, String strTishi) {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_selectpay_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        ImageView diazfbzfImg = dialog.getView(R.id.diazfbzfImg);//支付宝背景
        ImageView diawxzfImg = dialog.getView(R.id.diawxzfImg);//微信背景
        LinearLayout diazfbzfLinear = dialog.getView(R.id.diazfbzfLinear);//支付宝
        LinearLayout diawxzfLinear = dialog.getView(R.id.diawxzfLinear);//微信
        // Alipay starts checked because the caller already set the Alipay mode.
        diazfbzfImg.setBackgroundResource(R.drawable.gou);
        diazfbzfLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diazfbzfImg.setBackgroundResource(R.drawable.gou);
                diawxzfImg.setBackgroundResource(R.drawable.weixuanzhong);
                dialogPay = 0;
                if (xjwx == 0) {
                    payNum = 4;
                    payNumSJ = payNum;
                    // The balance is parsed again from the string captured at submit, so switching
                    // rows does not read the live view.
                    xjyeDouble = Double.parseDouble(xjyeStr);
                    if (xjyeDouble == 0) {
                        payNum = 2;
                    }
                } else if (xjwx == 1) {
                    payNum = 5;
                    payNumSJ = payNum;
                    jfyeDoubleCur = Double.parseDouble(jfyeStr);
                    if (jfyeDoubleCur == 0) {
                        payNum = 2;
                    }
                }

            }
        });
        diawxzfLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPay = 1;
                diazfbzfImg.setBackgroundResource(R.drawable.weixuanzhong);
                diawxzfImg.setBackgroundResource(R.drawable.gou);
                if (xjwx == 0) {
                    payNum = 7;
                    payNumSJ = payNum;
                    xjyeDouble = Double.parseDouble(xjyeStr);
                    if (xjyeDouble == 0) {
                        payNum = 6;
                    }
                } else if (xjwx == 1) {
                    payNum = 8;
                    payNumSJ = payNum;
                    jfyeDoubleCur = Double.parseDouble(jfyeStr);
                    if (jfyeDoubleCur == 0) {
                        payNum = 6;
                    }
                }

            }
        });

        TextView payPointText = dialog.getView(R.id.payPointText);
        payPointText.setText(strTishi);
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
                // xjwx holds 0 or 1, the original cash or points mode, so cancel restores the
                // selection made before submit.
                payNum = xjwx;
            }
        });
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
                requestPermission();
            }
        });

    }

    /**
     * Rejects a null or empty address with a toast.
     */
    private boolean isAddressValidate(String addressTextStr) {
        if (addressTextStr != null && !addressTextStr.isEmpty()){
            return true;
        }else {
            Toast.makeText(this, getString(R.string.dznotnullstr), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Order creation, handler message 1, starts only when both the phone-state and
     * external-storage permissions are granted; otherwise the system prompt is shown and
     * onRequestPermissionsResult continues the flow.
     */
    private void requestPermission() {
        //已有权限，直接提交订单
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            handler.sendEmptyMessage(1);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, such as a dismissed prompt, or any single denial stops the flow with a
        // toast; only a full grant posts message 1.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length == 0) {
                Toast.makeText(this, getString(R.string.permission_rejected), Toast.LENGTH_SHORT).show();
                return;
            }
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, getString(R.string.permission_rejected), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; the result map
     * reaches mHandler as PAY_FLAG and is handled on the main thread.
     */
    private void initAliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(BuyCarPayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.e(TAG, "payInfo=" + result.toString());
                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Cancelable confirm dialog showing strTishi; confirm dismisses it and starts the permission
     * check like the other payment dialogs.
     */
    private void initPopPayPointDialog(GidesListEntity gids, String goodsNum, String beizhuStr, String priceCurStr, String jidCur, int payNum, String strTishi) {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText(strTishi);
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                requestPermission();
            }
        });
    }

    /**
     * Collects the payment password for balance methods. Confirm rejects a blank entry with a
     * toast and keeps the dialog open; otherwise it stores the trimmed value in passwordStr for
     * initTJBuy and starts the permission check.
     */
    private void initPopPayDialog(GidesListEntity gids, String goodsNum, String beizhuStr, String priceCurStr, String jidCur, int payNum) {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.payinputpassword_layout)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        final EditText passwordEdit = dialog.getView(R.id.passwordEdit);
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordStr = (passwordEdit.getText() + "").trim();
                if (passwordStr != null && !passwordStr.isEmpty()) {
                    if (!isFinishing() && dialog != null) {
                        dialog.dismiss();
                    }
                    requestPermission();
                } else {
                    Toast.makeText(BuyCarPayActivity.this, getString(R.string.passwordnotnullstr), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Creates the order. The encrypted datas map holds hxname, the optional password, gids, aid,
     * sumprice (the integer total text), money only for CKToBuyCarPayAct, jid ("0" without a
     * coupon), the pay mode and the optional note. A success that carries data continues to Alipay
     * or WeChat with the returned goods id; a success without data is treated as fully paid: it
     * broadcasts refreshes and shows the success dialog.
     */
    private void initTJBuy(GidesListEntity gids, String goodsNum, String beizhuStr, String priceCurStr, String jidCur, int payNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("hxname", hxname);
        if (passwordStr != null && !passwordStr.isEmpty()) {
            map.put("password", passwordStr);
            showProgress(getString(R.string.buyingstr));
        } else {
            showProgress(getString(R.string.odercreatingstr));
        }
        List<GidesListEntity.GidsBean> gidsList = gids.getGids();
        if (gidsList != null) {
            int size = gidsList.size();
        }
        map.put("gids", gidsList);
        map.put("aid", addressId);
        map.put("sumprice", priceCurStr);
        // The CKToBuyCarPayAct mode also sends the total as money and posts to cart_orders instead
        // of cart_order.
        if (action.equals("CKToBuyCarPayAct")) {
            map.put("money", priceCurStr);
        }
        // No coupon selected, or one cleared to "", sends jid 0.
        if (jidCur != null && !jidCur.isEmpty()) {
            map.put("jid", jidCur);
        } else {
            map.put("jid", "0");
        }
        map.put("pay", payNum);
        if (beizhuStr != null && !beizhuStr.isEmpty()) {
            map.put("beizhu", beizhuStr);
        }
        String encRSAStr = getEncRSAStr(map);
        //创建map集合
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("datas", encRSAStr);
        jsonMap.put("token", token);

        String jsonStr = new Gson().toJson(jsonMap);//将Map转化为json
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        // 参数中可能含有支付密码，只记录加密后的请求体
        Log.e(TAG, "," + "initTJBuy" + ",json=" + jsonStr);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class);
        Observable<String> orderObservable;
        if (action.equals("CKToBuyCarPayAct")) {
            orderObservable = apiManager.cart_orders(body);
        } else {
            orderObservable = apiManager.cart_order(body);
        }
        orderObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initTJBuyd=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initTJBuys0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            PayInfoEntity payInfoEntity = gson.fromJson(s, PayInfoEntity.class);
                            if (payInfoEntity != null) {
                                int status = payInfoEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    PayInfoEntity.DataBean payInfoEntityData = payInfoEntity.getData();
                                    if (payInfoEntityData != null) {
                                        String stringsData = payInfoEntityData.getGoods();
                                        // Routing uses the payNum parameter captured when message
                                        // 1 ran: modes 2, 4 and 5 fetch Alipay data through
                                        // message 2, and 6, 7 and 8 fetch WeChat data through
                                        // message 5, both carrying the goods id.
                                        if (payNum == 2 || payNum == 4 || payNum == 5) {
                                            Message message = Message.obtain();
                                            message.what = 2;
                                            message.obj = stringsData;
                                            handler.sendMessage(message);
                                        } else if (payNum == 6 || payNum == 7 || payNum == 8) {
                                            Message message = Message.obtain();
                                            message.what = 5;
                                            message.obj = stringsData;
                                            handler.sendMessage(message);
                                        }
                                    } else {
                                        // Besides the cart refresh, this path also tells the goods
                                        // detail and home screens to refresh.
                                        sendBroadcast(new Intent("CKGOODSPAYSUCCESSACTION"));
                                        sendBroadcast(new Intent("BUYCARLISTDATAUPDATEACTION"));
                                        sendBroadcast(new Intent("GOODSINFOUPDATEACTION"));
                                        sendBroadcast(new Intent("INDEXUPDATEUSERINFOACTION"));
                                        EventBusUtil.sendEvent(new Event<>(524288));
                                        EventBusUtil.sendEvent(new Event<>(524290));
                                        initPopPopPaySucDialog();
                                    }
                                } else {
                                    String msg = payInfoEntity.getMsg();
                                    handResponseBmsg(status, msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
     * Checks the address captured at submit, with a different toast from isAddressValidate; every
     * payment branch calls it before going further.
     */
    private boolean isValidate() {
        if (addressTextStr != null && !addressTextStr.isEmpty()) {
            if (addressTextStr != null && !addressTextStr.isEmpty()) {
                return true;
            }
        }
        Toast.makeText(this, getString(R.string.qtxshdistr), Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Bottom sheet listing the cached coupons. Picking a row dismisses the sheet, updates the
     * coupon fields and recomputes the total; confirm clears the coupon; cancel only closes. The
     * current selection is highlighted when the sheet opens.
     */
    private void initPopSelectYHQDialog() {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_list_dialog)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true)
                .show();
        RecyclerView listRecyclerView = dialog.getView(R.id.listRecyclerView);
        TextView confirmText = dialog.getView(R.id.confirmText);
        TextView cacelText = dialog.getView(R.id.cacelText);
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.line_divider);
        listRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, dividerDrawable, DisplayUtils.dip2px(this, 0.25f)));
        listRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        HBZKQDialogAdapter hbzkqDialogAdapter = new HBZKQDialogAdapter(this, zjjlEntityDataCur);
        listRecyclerView.setAdapter(hbzkqDialogAdapter);
        hbzkqDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                if (!isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
                // Saved so that a coupon rejected for a multi-item order can restore the previous
                // category.
                String lastCatidType = yhCatidType;
                ZJJLEntity.DataBean zjEntityData = zjjlEntityDataCur.get(position);
                if (zjEntityData != null) {
                    // The category changes only when the tapped entity is non-null; otherwise the
                    // previous category is kept.
                    yhCatidType = zjEntityData.getCatid();
                }
                if (yhCatidType != null) {
                    if (yhCatidType.equals("52")) {
                        selectYHQPosition = position;
                        if (zjEntityData != null) {
                            jid = zjEntityData.getId();
                            jiTitle = zjEntityData.getTitle();
                            yhjPriceNum = zjEntityData.getNum();
                        }
                        hbzkqDialogAdapter.setSelectedPosition(selectYHQPosition);
                        hbzkqDialogAdapter.notifyDataSetChanged();
                        jidCur = jid;
                        // num must be numeric text, since it is parsed into the amount that
                        // initSetSumPay subtracts.
                        yhjPriceNumDouble = Double.parseDouble(yhjPriceNum);
                        hbyhqDetailText.setText(jiTitle);
                    } else {//其他
                        // Non-"52" coupons apply only when sumNum is at most 1; otherwise the old
                        // category comes back and jidCur stays as it was, so the earlier coupon
                        // remains in effect.
                        if (sumNum <= 1) {
                            selectYHQPosition = position;
                            if (zjEntityData != null) {
                                jid = zjEntityData.getId();
                                jiTitle = zjEntityData.getTitle();
                                yhjPriceNum = zjEntityData.getNum();
                            }
                            hbzkqDialogAdapter.setSelectedPosition(selectYHQPosition);
                            hbzkqDialogAdapter.notifyDataSetChanged();
                            jidCur = jid;
                            yhjPriceNumDouble = Double.parseDouble(yhjPriceNum);
                            hbyhqDetailText.setText(jiTitle);
                        } else {
                            yhCatidType = lastCatidType;
                            Toast.makeText(BuyCarPayActivity.this, getString(R.string.dgspbnxzzkstr), Toast.LENGTH_SHORT).show();
                            jidCur = jidCur;
                        }
                    }
                } else {
                    // Null category: the row is selected and jidCur set, but initSetSumPay then
                    // treats the null category as no coupon, so the total is not discounted.
                    selectYHQPosition = position;
                    if (zjEntityData != null) {
                        jid = zjEntityData.getId();
                        jiTitle = zjEntityData.getTitle();
                        yhjPriceNum = zjEntityData.getNum();
                    }
                    hbzkqDialogAdapter.setSelectedPosition(selectYHQPosition);
                    hbzkqDialogAdapter.notifyDataSetChanged();
                    jidCur = jid;
                    yhjPriceNumDouble = Double.parseDouble(yhjPriceNum);
                    jidCur = jidCur;
                    hbyhqDetailText.setText(jiTitle);
                }
                // Recomputes after every tap, including a rejected one, which leaves the total as
                // it was.
                initSetSumPay();
            }
        });
        hbzkqDialogAdapter.setSelectedPosition(selectYHQPosition);
        hbzkqDialogAdapter.notifyDataSetChanged();
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
                // Clearing sets the category to "" so initSetSumPay takes the no-coupon branch,
                // and sets num to "-1" so the parse still succeeds.
                yhCatidType = "";
                selectYHQPosition = -1;
                jid = "";
                jiTitle = "不使用优惠券";
                yhjPriceNum = "-1";
                hbzkqDialogAdapter.setSelectedPosition(selectYHQPosition);
                hbzkqDialogAdapter.notifyDataSetChanged();
                jidCur = jid;
                yhjPriceNumDouble = Double.parseDouble(yhjPriceNum);
                hbyhqDetailText.setText(jiTitle);
                initSetSumPay();
            }
        });
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        hbzkqDialogAdapter.setSelectedPosition(selectYHQPosition);
        hbzkqDialogAdapter.notifyDataSetChanged();
    }

    /**
     * Walks PersonFragment.options1Items through province, city and area, comparing the profile's
     * names, and records the matching positions. It descends only into the cities of the matching
     * province and the areas of the matching city; an index with no match keeps its old value, and
     * a null province list does nothing.
     */
    public void setCitityIndex() {
        if (PersonFragment.options1Items != null) {
            int size = PersonFragment.options1Items.size();
            for (int j = 0; j < size; j++) {
                CityEntity.DataBean dataBean = PersonFragment.options1Items.get(j);
                if (dataBean != null) {
                    String provincename = dataBean.getProvincename();
                    if (provincename != null && !provincename.isEmpty()) {
                        if (provincename.equals(provinceStr)) {
                            provinceIndex = j;
                            List<CityEntity.DataBean.CityBean> cities = dataBean.getCity();
                            if (cities != null && cities.size() > 0) {
                                int citiesSize = cities.size();
                                for (int k = 0; k < citiesSize; k++) {
                                    CityEntity.DataBean.CityBean cityBean = cities.get(k);
                                    if (cityBean != null) {
                                        String cityname = cityBean.getCityname();
                                        if (cityname != null && !cityname.isEmpty()) {
                                            if (cityname.equals(cityStr)) {
                                                cityIndex = k;
                                                List<CityEntity.DataBean.CityBean.AreaBean> areas = cityBean.getArea();
                                                if (areas != null && areas.size() > 0) {
                                                    int areaSize = areas.size();
                                                    for (int l = 0; l < areaSize; l++) {
                                                        CityEntity.DataBean.CityBean.AreaBean area = areas.get(l);
                                                        if (area != null) {
                                                            String areaname = area.getCountyname();
                                                            if (areaname != null && !areaname.isEmpty()) {
                                                                if (areaname.equals(areaStr)) {
                                                                    areaIndex = l;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a three-level region picker over PersonFragment's shared option lists, preset to the
     * indexes found by setCitityIndex. A selection stores the chosen ids and posts handler message
     * 0, which saves them through initUpdateAddress.
     */
    private void showCityPickerView() {
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                CityEntity.DataBean jsonBean = null;
                String provinceName = "";
                String cityName = "";
                String areaName = "";
                // options1 must be within the province list, otherwise the ids keep their previous
                // values and the name stays empty.
                if (PersonFragment.options1Items.size() > options1) {
                    //获取省份实体
                    jsonBean = PersonFragment.options1Items.get(options1);
                    provinceName = jsonBean.getProvincename();
                    if (jsonBean != null) {
                        provinceId = jsonBean.getId();
                        List<CityEntity.DataBean.CityBean> cityBeans = jsonBean.getCity();
                        if (cityBeans != null && cityBeans.size() >= options2) {
                            cityId = cityBeans.get(options2).getId();
                            cityName = cityBeans.get(options2).getCityname();
                            List<CityEntity.DataBean.CityBean.AreaBean> area = cityBeans.get(options2).getArea();
                            // A city with no area at that position stores an empty areaId, which
                            // initUpdateAddress then sends as county 0.
                            if (area != null && area.size() > options3) {
                                areaId = area.get(options3).getId();
                                areaName = area.get(options3).getCountyname();
                            } else {
                                areaId = "";
                            }
                        }
                    }
                }
                tx = provinceName + cityName + areaName;

                Log.e("citytx", "tx=" + tx + "\nprovinceId=" + provinceId + ",cityId=" + cityId + ",areaId=" + areaId);
                handler.sendEmptyMessage(0);
            }
        })
                .setTitleText(getString(R.string.selectaddressstr))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2.0f);
        OptionsPickerView pvOptions;
        // Only a real county id presets all three wheels; otherwise the province and city are
        // preset.
        if (areaId != null && !areaId.isEmpty() && !areaId.equals("0")) {
            pvOptions = builder.setSelectOptions(provinceIndex, cityIndex, areaIndex).build();
        } else {
            pvOptions = builder.setSelectOptions(provinceIndex, cityIndex).build();
        }
        // With an empty province list the picker is not shown and a toast explains that no region
        // data was loaded.
        if (PersonFragment.options1Items.size() > 0) {
            pvOptions.setPicker(PersonFragment.options1Items, PersonFragment.options2Items, PersonFragment.options3Items);//三级选择器
            pvOptions.show();
        } else {
            Toast.makeText(this, getString(R.string.notgetcitysdatastr), Toast.LENGTH_SHORT).show();
        }
    }

    private void initSetLisener() {
    }

    /**
     * Main-thread state machine for the order flow: 0 saves the region, 1 creates the order, 2
     * fetches Alipay data, 3 runs Alipay, 4 checks paid state, 5 fetches WeChat data. Messages
     * come from the picker, the permission path, network callbacks, WeakHandler and the receiver;
     * onDestroy removes the pending ones.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    initUpdateAddress();
                    break;
                case 1:
                    // Reads payNum at this moment, so a method picked in the top-up dialog just
                    // before confirm is the one sent.
                    initTJBuy(gids, sumNum + "", beizhuStr, priceCurStr, jidCur, payNum);
                    break;
                case 2:
                    // goodsId is stored here so the later message 4 check queries this same order.
                    goodsId = (String) msg.obj;
                    initCreatPayInfo(goodsId);
                    break;
                case 3:
                    String payInfo = (String) msg.obj;
                    initAliPay(payInfo);
                    break;
                case 4:
                    initCheckGoodsIsSuc(goodsId);
                    break;
                case 5:
                    goodsId = (String) msg.obj;
                    // initCreatWXInfo takes goodsId from the field, which was set just above.
                    initCreatWXInfo();
                    break;
            }
        }
    };

    /**
     * Stores the mode and shows the check image only on the matching row. The method rows pass
     * only 0, 1, 2, 3 or 6; for any other value all rows stay unchecked.
     */
    public void setZFSelectedLinear(int payNumCur) {//0表示小金库支付，1表示积分支付，2表示支付宝支付，3表示美丽豆支付，6表示微信支付
        payNum = payNumCur;
        xjzfImg.setBackgroundResource(R.drawable.weixuanzhong);
        jfzfImg.setBackgroundResource(R.drawable.weixuanzhong);
        zfbzfImg.setBackgroundResource(R.drawable.weixuanzhong);
        jydzfImg.setBackgroundResource(R.drawable.weixuanzhong);
        wxzfImg.setBackgroundResource(R.drawable.weixuanzhong);
        switch (payNum) {
            case 0:
                xjzfImg.setBackgroundResource(R.drawable.gou);
                break;
            case 1:
                jfzfImg.setBackgroundResource(R.drawable.gou);
                break;
            case 2:
                zfbzfImg.setBackgroundResource(R.drawable.gou);
                break;
            case 3:
                jydzfImg.setBackgroundResource(R.drawable.gou);
                break;
            case 6:
                wxzfImg.setBackgroundResource(R.drawable.gou);
                break;
        }
    }

    /**
     * Releases what this screen holds: the last shown dialog, pending messages on both handlers,
     * the weak reference used by WeakHandler, and the receiver registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.mReference.clear();
        unregisterReceiver(receiver);
    }

    /**
     * Asks the returnCode endpoint for WeChat prepay parameters for goodsId and passes a non-null
     * data object to initSendWXPay; failures go to handResponseBmsg or handleFailure.
     */
    private void initCreatWXInfo() {
        Map<String, Object> goodsMap = new HashMap<>();
        goodsMap.put("goods", goodsId);
        String encRSAStr = getEncRSAStr(goodsMap);
        // 创建map集合
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("data", encRSAStr);//${data}
        jsonMap.put("token", token);//${token}
        //将Map转化为json
        String json = new Gson().toJson(jsonMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initPayWXSucMap=" + goodsMap.toString() + ",json=" + json);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/")
                .create(ApiManager.class)
                .returnCode(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initPayWXSucd=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initPayWXSucs0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            WXPayEntity wxPayEntity = gson.fromJson(s, WXPayEntity.class);
                            if (wxPayEntity != null) {
                                int status = wxPayEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    WXPayEntity.DataBean wxDataBean = wxPayEntity.getData();
                                    if (wxDataBean != null) {
                                        initSendWXPay(wxDataBean);
                                    }
                                } else {
                                    String msg = wxPayEntity.getMsg();
                                    handResponseBmsg(status, msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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

    /**
     * Copies each server field into PayReq as a string, so a null value becomes the text null,
     * then hands the request to the WeChat app. This screen learns the outcome only through the
     * CHECKODER broadcasts its receiver listens for.
     */
    private void initSendWXPay(WXPayEntity.DataBean dataCur) {
        if (isWXPaySupport()) {
            PayReq request = new PayReq();
            request.appId = "" + dataCur.getAppid();
            request.partnerId = "" + dataCur.getPartnerid();
            request.prepayId = "" + dataCur.getPrepayid();
            request.packageValue = "" + dataCur.getPackageX();
            request.nonceStr = "" + dataCur.getNoncestr();
            request.timeStamp = "" + dataCur.getTimestamp();
            request.sign = "" + dataCur.getSign();
            Log.e("initWeixinPayappId", "appId=" + request.appId + ",partnerId=" + request.partnerId + ",prepayId=" + request.prepayId + ",packageValue=" + request.packageValue + ",nonceStr=" + request.nonceStr + ",timeStamp=" + request.timeStamp + ",sign=" + request.sign);
            wxApi.sendReq(request);
        }
    }

    /**
     * 判断微信版本是否支持微信支付
     */
    public boolean isWXPaySupport() {
        // Compares the installed WeChat app's supported API level with PAY_SUPPORTED_SDK_INT from
        // the SDK; a lower level shows a long toast and no request is sent.
        boolean isSupported = false;
        if (wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            isSupported = true;
        } else {
            Toast.makeText(this, "该微信版本不支持微信支付，请升级更高版本!", Toast.LENGTH_LONG).show();
        }
        return isSupported;
    }

    /**
     * Asks the server whether the order goodsId is paid. A stat of "1" refreshes other screens and
     * shows the success dialog; any other stat toasts a failure but still sends the cart refresh
     * and both events. It runs for message 4, after Alipay reports 9000 or the WeChat success
     * broadcast arrives.
     */
    private void initCheckGoodsIsSuc(String goodsId) {
        showProgress(getString(R.string.ddhszingstr));
        //创建map集合
        Map<String, Object> map = new HashMap<>();
        map.put("goods", goodsId);//goods
        String rsaStr = getEncRSAStr(map);
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("data", rsaStr);//data
        jsonMap.put("token", token);//token
        String jsonStr = new Gson().toJson(jsonMap);//json
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Log.e(TAG, "," + "initCheckGoodsIsSucMap=" + map.toString() + ",json=" + jsonStr);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).getOrderInfo(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initCheckGoodsIsSucd=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initCheckGoodsIsSucs0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            CheckGoodsIsPayEntity checkGoodsIsPayEntity = new Gson().fromJson(s, CheckGoodsIsPayEntity.class);
                            if (checkGoodsIsPayEntity != null) {
                                int status = checkGoodsIsPayEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    CheckGoodsIsPayEntity.DataBean checkGoodsIsPayEntityData = checkGoodsIsPayEntity.getData();
                                    if (checkGoodsIsPayEntityData != null) {
                                        String statStr = checkGoodsIsPayEntityData.getStat();
                                        if (statStr != null && statStr.equals("1")) {
                                            sendBroadcast(new Intent("CKGOODSPAYSUCCESSACTION"));
                                            sendBroadcast(new Intent("BUYCARLISTDATAUPDATEACTION"));
                                            EventBusUtil.sendEvent(new Event<>(524288));
                                            EventBusUtil.sendEvent(new Event<>(524290));
                                            initPopPopPaySucDialog();
                                        } else {
                                            Toast.makeText(BuyCarPayActivity.this, getString(R.string.zfsbstr), Toast.LENGTH_SHORT).show();
                                            sendBroadcast(new Intent("BUYCARLISTDATAUPDATEACTION"));
                                            EventBusUtil.sendEvent(new Event<>(524288));
                                            EventBusUtil.sendEvent(new Event<>(524290));
                                        }
                                    }
                                } else {
                                    String msg = checkGoodsIsPayEntity.getMsg();
                                    handResponseBmsg(status, msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
     * Returns early once the screen is finishing or destroyed, since the paid check can answer
     * after the user has left. Confirm closes this screen and opens OderListActivity.
     */
    public void initPopPopPaySucDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_single_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("订单支付成功");
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
                goActivity(OderListActivity.class);
            }
        });
    }

    /**
     * Requests the Alipay order string (the param field) for goodsId and posts it as message 3,
     * which starts initAliPay; a null data object stops the flow with no message.
     */
    private void initCreatPayInfo(String goodsId) {
        Map<String, Object> goodsMap = new HashMap<>();
        goodsMap.put("goods", goodsId);
        String encRSAStr = getEncRSAStr(goodsMap);
        // 创建map集合
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("data", encRSAStr);//${data}
        jsonMap.put("token", token);//${token}
        //将Map转化为json
        String json = new Gson().toJson(jsonMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "," + "initUpdateAddressMap=" + goodsMap.toString() + ",json=" + json);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/")
                .create(ApiManager.class)
                .zfbpay(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initUpdateAddressd=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String alipayInfoStr) {
                        dismissProgress();
                        Log.e(TAG, "initUpdateAddresss0=" + alipayInfoStr);
                        if (alipayInfoStr != null && !TextUtils.isEmpty(alipayInfoStr)) {
                            Gson gson = new Gson();
                            AlipayInfo alipayInfo = gson.fromJson(alipayInfoStr, AlipayInfo.class);
                            if (alipayInfo != null) {
                                int status = alipayInfo.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    AlipayInfo.DataBean datasBean = alipayInfo.getData();
                                    if (datasBean != null) {
                                        String payInfo = datasBean.getParam();
                                        Message message = Message.obtain();
                                        message.what = 3;
                                        message.obj = payInfo;
                                        handler.sendMessage(message);
                                    }
                                } else {
                                    String msg = alipayInfo.getMsg();
                                    handResponseBmsg(status, msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
     * Saves the picked region to the user's profile under id hxname, sending county 0 when areaId
     * is empty or "0". Success broadcasts UPDATEUSERINFOACTION, which this screen's receiver
     * answers by reloading balances and region through getPersonInfo.
     */
    private void initUpdateAddress() {
        // Skips the progress dialog while finishing, since the picker callback can run as the
        // screen closes.
        if (!isFinishing()) {
            showProgress("加载中...");
        }
        Map<String, Object> saveMap = new HashMap<>();
        saveMap.put("id", hxname);
        if (provinceId != null && !provinceId.isEmpty()) {
            saveMap.put("province", provinceId);
        }
        if (cityId != null && !cityId.isEmpty()) {
            saveMap.put("city", cityId);
        }
        if (areaId != null && !areaId.isEmpty() && !areaId.equals("0")) {
            saveMap.put("county", areaId);
        } else {
            saveMap.put("county", 0);
        }
        String encRSAStr = getEncRSAStr(saveMap);
        // 创建map集合
        Map<String, Object> map = new HashMap<>();
        map.put("data", encRSAStr);//${data}
        map.put("token", token);//${token}
        //将Map转化为json
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "," + "initUpdateAddressMap=" + saveMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/")
                .create(ApiManager.class)
                .user_edit(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initUpdateAddressd=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String updateAddressInfo) {
                        dismissProgress();
                        Log.e(TAG, "initUpdateAddresss0=" + updateAddressInfo);
                        if (updateAddressInfo != null && !TextUtils.isEmpty(updateAddressInfo)) {
                            Gson gson = new Gson();
                            BaseEntity baseDataEntity = gson.fromJson(updateAddressInfo, BaseEntity.class);
                            if (baseDataEntity != null) {
                                int status = baseDataEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    sendBroadcast(new Intent("UPDATEUSERINFOACTION"));
                                } else {
                                    String msg = baseDataEntity.getMsg();
                                    handResponseBmsg(status, msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
}
