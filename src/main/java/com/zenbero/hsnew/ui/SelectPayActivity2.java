/*
 * Drives a single-item checkout screen. It loads the buyer's balances, default address, coupon
 * list and the ynum/yunf pair from the server, shows the item passed in the launching Intent, and
 * recomputes the payable total whenever the quantity or coupon changes. Two TextWatchers, on
 * numText and priceCurReplaceText, keep priceCurText (the value that is submitted) in step with
 * spNum, the coupon fields and the ynum/yunf threshold. Submitting with payNum 0, 1 or 3 checks
 * the matching balance and asks for a password before creating the order. payNum 2 instead passes
 * through a permission check and a chain of main-thread Handler messages: order creation, payment
 * parameters, the Alipay SDK on a worker thread, then a server-side status check. Most request
 * payloads go through getEncRSAStr and every response is decoded with Gson.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.zenbero.hsnew.entity.PayInfoEntity;
import com.zenbero.hsnew.entity.PayMoRenAddressEntity;
import com.zenbero.hsnew.entity.PayResult;
import com.zenbero.hsnew.entity.YunFeiEntity;
import com.zenbero.hsnew.entity.ZJJLEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.NumUtils;
import com.zenbero.hsnew.utils.SimpleDividerItemDecoration;
import com.zenbero.hsnew.utils.wheel.OptionsPickerView;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.recyclerview.OnItemClickListener;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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
 * Relies on BaseActivity helpers such as showProgress, dismissProgress, getEncRSAStr,
 * handleFailure, handResponseBmsg and goActivity. Each Retrofit chain below observes on
 * AndroidSchedulers.mainThread(), so its callbacks may touch views directly.
 */
public class SelectPayActivity2 extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate injects these views from activity_select_pay, so none of them
     * may be used before that call.
     */
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.yjPriceCurText)
    TextView yjPriceCurText;
    @BindView(R.id.wholeLinear)
    LinearLayout wholeLinear;
    @BindView(R.id.wholeAddressText)
    TextView wholeAddressText;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.morenText)
    TextView morenText;
    @BindView(R.id.wholeRela)
    RelativeLayout wholeRela;
    @BindView(R.id.toArrowImg)
    ImageView toArrowImg;
    @BindView(R.id.qxzdzText)
    TextView qxzdzText;
    @BindView(R.id.goodsImg)
    ImageView goodsImg;
    @BindView(R.id.goodsTitleText)
    TextView goodsTitleText;
    @BindView(R.id.goodsPriceText)
    TextView goodsPriceText;
    @BindView(R.id.reduceLinear)
    LinearLayout reduceLinear;
    @BindView(R.id.reduceImg)
    ImageView reduceImg;
    @BindView(R.id.numText)
    TextView numText;
    @BindView(R.id.addLinear)
    LinearLayout addLinear;
    @BindView(R.id.addImg)
    ImageView addImg;
    @BindView(R.id.addAndReduceLinear)
    LinearLayout addAndReduceLinear;
    @BindView(R.id.modifyImg)
    ImageView modifyImg;
    @BindView(R.id.modifyLinear)
    RelativeLayout modifyLinear;
    @BindView(R.id.dqyestrqstrText)
    TextView dqyestrqstrText;
    @BindView(R.id.selectLinear)
    LinearLayout selectLinear;
    @BindView(R.id.yfmanText)
    TextView yfmanText;
    @BindView(R.id.priceLinear)
    LinearLayout priceLinear;
    @BindView(R.id.priceCurText)
    TextView priceCurText;
    @BindView(R.id.priceCurReplaceText)
    TextView priceCurReplaceText;
    @BindView(R.id.xjzfImg)
    ImageView xjzfImg;
    @BindView(R.id.qianText)
    TextView qianText;
    @BindView(R.id.xjyeText)
    TextView xjyeText;
    @BindView(R.id.xjzfLinear)
    LinearLayout xjzfLinear;
    @BindView(R.id.xjzfRadioLinear)
    LinearLayout xjzfRadioLinear;
    @BindView(R.id.xjbzcText)
    TextView xjbzcText;
    @BindView(R.id.xjNumLinear)
    LinearLayout xjNumLinear;
    @BindView(R.id.jfzfImg)
    ImageView jfzfImg;
    @BindView(R.id.qianzhjText)
    TextView qianzhjText;
    @BindView(R.id.jfyeText)
    TextView jfyeText;
    @BindView(R.id.jfzfLinear)
    LinearLayout jfzfLinear;
    @BindView(R.id.jfzfRadioLinear)
    LinearLayout jfzfRadioLinear;
    @BindView(R.id.jfbzcText)
    TextView jfbzcText;
    @BindView(R.id.jfNumLinear)
    LinearLayout jfNumLinear;
    @BindView(R.id.zfbzfImg)
    ImageView zfbzfImg;
    @BindView(R.id.qianyjText)
    TextView qianyjText;
    @BindView(R.id.zfbzfLinear)
    LinearLayout zfbzfLinear;
    @BindView(R.id.zfbbzcText)
    TextView zfbbzcText;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.tishiText)
    TextView tishiText;
    @BindView(R.id.dqsyqstrText)
    TextView dqsyqstrText;
    @BindView(R.id.hbyhqDetailText)
    TextView hbyhqDetailText;
    @BindView(R.id.selecthbyhqLinear)
    LinearLayout selecthbyhqLinear;
    @BindView(R.id.indexFragShuiGuoItemRela)
    RelativeLayout indexFragShuiGuoItemRela;
    @BindView(R.id.yunFeiLinear)
    LinearLayout yunFeiLinear;
    @BindView(R.id.yunfeiPriceText)
    TextView yunfeiPriceText;
    @BindView(R.id.tjbzEditText)
    EditText tjbzEditText;
    @BindView(R.id.pFImg)
    ImageView pFImg;
    @BindView(R.id.pfNumText)
    TextView pfNumText;
    @BindView(R.id.pfMoneyText)
    TextView pfMoneyText;
    @BindView(R.id.pfLinear)
    LinearLayout pfLinear;
    @BindView(R.id.qianImg)
    ImageView qianImg;
    @BindView(R.id.qianzhjImg)
    ImageView qianzhjImg;
    @BindView(R.id.qianyjImg)
    ImageView qianyjImg;
    @BindView(R.id.jydyeText)
    TextView jydyeText;
    @BindView(R.id.jydzfImg)
    ImageView jydzfImg;
    @BindView(R.id.jydzfLinear)
    LinearLayout jydzfLinear;
    @BindView(R.id.jydzfRadioLinear)
    LinearLayout jydzfRadioLinear;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;

    private String TAG = "SelectPayActivity";
    /**
     * Read once in onCreate from PreferenceUtils under TOKEN and sent as a plain token field in
     * every request body below.
     */
    private String token;

    /**
     * Assigns the blank finals and builds both handlers. Handler's no-argument constructor binds
     * to the Looper of the constructing thread, and an activity is constructed on the main thread,
     * so every message below is handled on the UI thread.
     */
    public SelectPayActivity2() {
        this.PAY_FLAG = 1;
        this.kcNum = "0";
        this.PERMISSIONS_REQUEST_CODE = 1002;
        this.mHandler = new SelectPayActivity2.WeakHandler(this);
        this.handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 0: update region, 1: create order, 2: request pay info, 3: start Alipay, 4: check payment
                switch (msg.what) {
                    case 0:
                        SelectPayActivity2.this.initUpdateAddress();
                        break;
                    case 1:
                        // Message 1 is posted only from the Alipay path (requestPermission and
                        // onRequestPermissionsResult). It therefore creates the order with an
                        // empty password and reads the values the submit tap stored in fields
                        // rather than taking arguments.
                        SelectPayActivity2.this.initTJBuy("", SelectPayActivity2.this.gid, SelectPayActivity2.this.goodsNum, SelectPayActivity2.this.beizhuStr, SelectPayActivity2.this.priceCurStr, SelectPayActivity2.this.jidCur, SelectPayActivity2.this.payNum);
                        break;
                    case 2:
                        // The goods value returned by order creation is kept in goodsId because
                        // message 4 later reuses it to verify the payment.
                        SelectPayActivity2.this.goodsId = (String) msg.obj;
                        SelectPayActivity2.this.initCreatPayInfo(SelectPayActivity2.this.goodsId);
                        break;
                    case 3:
                        String payInfo = (String) msg.obj;
                        SelectPayActivity2.this.initAliPay(payInfo);
                        break;
                    case 4:
                        // Message 4 is sent by WeakHandler only after the SDK result carries
                        // status 9000.
                        SelectPayActivity2.this.initCheckGoodsIsSuc(SelectPayActivity2.this.goodsId);
                }

            }
        };
    }

    /**
     * Order matters here. initSetLisener attaches the watchers before getIntentData writes
     * numText, so the initial quantity already runs the price calculation. The coupon list is
     * created before its request goes out, so the callback can fill it. The four requests run
     * asynchronously and may complete in any order.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_pay);
        ButterKnife.bind(this);
        this.token = PreferenceUtils.getString(SelectPayActivity2.this, "TOKEN");
        this.hxname = PreferenceUtils.getString(this, "hxid");
        // These three views are set once here and not touched again in this class.
        this.toArrowImg.setVisibility(View.VISIBLE);
        this.modifyImg.setVisibility(View.GONE);
        this.selectLinear.setVisibility(View.GONE);
        this.initGetYunFeiInfo();
        this.zjjlEntityDataCur = new ArrayList();
        this.initSetLisener();
        this.initRegisterBroad();
        this.getZKYHQListData();
        this.getMoRenAddress();
        this.getPersonInfo();
        this.getIntentData();
        this.initTitle();
    }

    /**
     * Reads the item only when the activity is started with action ToPayAct; otherwise the item
     * fields keep their declared defaults. Inside that branch, missing numeric extras are replaced
     * with "0" or "0.0" so that the later Double and Integer parsing in the watchers receives a
     * number.
     */
    private void getIntentData() {
        Intent intent = this.getIntent();
        String action = intent.getAction();
        if (action != null && action.equals("ToPayAct")) {
            this.kcNum = intent.getStringExtra("kcNum");
            if (this.kcNum == null) {
                this.kcNum = "0";
            }

            this.ynum = intent.getStringExtra("ynum");
            this.yunf = intent.getStringExtra("yunf");
            if (this.ynum == null || this.ynum.isEmpty()) {
                this.ynum = "0.0";
            }

            if (this.yunf == null || this.yunf.isEmpty()) {
                this.yunf = "0.0";
            }

            // initGetYunFeiInfo may later overwrite ynum and yunf with server values and rebuild
            // this same label.
            this.yfmanText.setText("（满" + this.ynum + "包邮）");
            this.money = intent.getStringExtra("money");
            this.gid = intent.getStringExtra("gid");
            this.catid = intent.getStringExtra("catid");
            // catid decides which payment rows are offered. "1" enables only the jf row and
            // preselects it. "2" shows only the jyd row and preselects it. Any other value, or no
            // catid, offers the xj, jf and zfb rows with xj preselected. In the first two cases
            // the three qian texts are swapped for badge images.
            if (this.catid != null) {
                if (this.catid.equals("1")) {
                    this.setXJIsCanUse(false, 1, "（不支持活动商品）");
                    this.setJFIsCanUse(true, 1, "（不支持活动商品）");
                    this.setZFBIsCanUse(false, "（不支持活动商品）");
                    this.setJYDIsCanUse(false);
                    this.initSetIsYk(false);
                    this.qianText.setVisibility(View.GONE);
                    this.qianzhjText.setVisibility(View.GONE);
                    this.qianyjText.setVisibility(View.GONE);
                    this.qianImg.setVisibility(View.VISIBLE);
                    this.qianzhjImg.setVisibility(View.VISIBLE);
                    this.qianyjImg.setVisibility(View.VISIBLE);
                    this.pfLinear.setVisibility(View.GONE);
                    this.qianImg.setBackgroundResource(R.drawable.huodongtubiao);
                    this.qianzhjImg.setBackgroundResource(R.drawable.huodongtubiao);
                    this.qianyjImg.setBackgroundResource(R.drawable.huodongtubiao);
                    // payNum is set again inside setZFSelectedLinear. The jf check icon comes only
                    // from that call, because setJFIsCanUse draws it only when its payNum argument
                    // is 0.
                    this.payNum = 1;
                    this.setZFSelectedLinear(1);
                } else if (this.catid.equals("2")) {
                    this.initSetIsYk(true);
                    this.setXJIsCanUse(false, 3, "（不支持油卡专区商品）");
                    this.setJFIsCanUse(false, 3, "（不支持油卡专区商品）");
                    this.setZFBIsCanUse(false, "（不支持油卡专区商品）");
                    this.setJYDIsCanUse(true);
                    this.payNum = 3;
                    this.setZFSelectedLinear(3);
                    this.qianText.setVisibility(View.GONE);
                    this.qianzhjText.setVisibility(View.GONE);
                    this.qianyjText.setVisibility(View.GONE);
                    this.qianImg.setVisibility(View.VISIBLE);
                    this.qianzhjImg.setVisibility(View.VISIBLE);
                    this.qianyjImg.setVisibility(View.VISIBLE);
                    this.pfLinear.setVisibility(View.GONE);
                    this.qianImg.setBackgroundResource(R.drawable.jydtubiao);
                    this.qianzhjImg.setBackgroundResource(R.drawable.jydtubiao);
                    this.qianyjImg.setBackgroundResource(R.drawable.jydtubiao);
                } else {
                    this.initSetIsYk(false);
                    this.setXJIsCanUse(true, 0, "");
                    this.setJFIsCanUse(true, 0, "");
                    this.setZFBIsCanUse(true, "");
                    this.setJYDIsCanUse(false);
                    this.setZFSelectedLinear(0);
                    this.qianText.setVisibility(View.VISIBLE);
                    this.qianzhjText.setVisibility(View.VISIBLE);
                    this.qianyjText.setVisibility(View.VISIBLE);
                    this.pfLinear.setVisibility(View.VISIBLE);
                    this.qianImg.setVisibility(View.GONE);
                    this.qianzhjImg.setVisibility(View.GONE);
                    this.qianyjImg.setVisibility(View.GONE);
                }
            } else {
                this.initSetIsYk(false);
                this.setXJIsCanUse(true, 0, "");
                this.setJFIsCanUse(true, 0, "");
                this.setZFBIsCanUse(true, "");
                this.setJYDIsCanUse(false);
                this.setZFSelectedLinear(0);
                this.qianText.setVisibility(View.VISIBLE);
                this.qianzhjText.setVisibility(View.VISIBLE);
                this.qianyjText.setVisibility(View.VISIBLE);
                this.pfLinear.setVisibility(View.VISIBLE);
                this.qianImg.setVisibility(View.GONE);
                this.qianzhjImg.setVisibility(View.GONE);
                this.qianyjImg.setVisibility(View.GONE);
            }

            // Starting quantity; it defaults to 1 when the extra is absent.
            this.spNum = intent.getIntExtra("spNum", 1);
            this.logoImg = intent.getStringExtra("logoImg");
            this.logoTitle = intent.getStringExtra("logoTitle");
            this.logoTitle = intent.getStringExtra("logoTitle");
            this.pfnum = intent.getStringExtra("pfnum");
            this.pfmoney = intent.getStringExtra("pfmoney");
            if (this.pfnum == null || this.pfnum.isEmpty()) {
                this.pfnum = "0";
            }

            if (this.pfmoney == null || this.pfmoney.isEmpty()) {
                this.pfmoney = "0.0";
            }

            this.pfNumText.setText(this.pfnum);
            this.pfMoneyText.setText(this.pfmoney);
            // pfLinear's final visibility is decided here from pfnum, after the catid branch. For
            // example, catid "1" hides it above, but a pfnum of "5" shows it again.
            int visibility = View.GONE;
            if (this.pfnum != null && !this.pfnum.equals("0")) {
                visibility = View.VISIBLE;
            }

            this.pFImg.setVisibility(visibility);
            if (this.pfnum.equals("0")) {
                this.pfLinear.setVisibility(View.GONE);
            } else {
                this.pfLinear.setVisibility(View.VISIBLE);
            }

            // Glide loads the image asynchronously into goodsImg.
            Glide.with(this).load(this.logoImg).into(this.goodsImg);
            this.goodsTitleText.setText(this.logoTitle);
            this.goodsPriceText.setText(this.money);
            // Setting numText fires the quantity watcher, which computes the first totals. money,
            // pfnum, pfmoney, ynum and yunf must already be set at this point. With no coupon
            // chosen (yhCatidType null) the total is quantity times unit price. Example: spNum 2,
            // money "10", pfnum "0", pfmoney "0.0" gives 20, because pfmoney is not above 0.
            this.numText.setText("" + this.spNum);
        }

    }

    /**
     * Switches between the three regular payment rows and the jyd row. setJYDIsCanUse also sets
     * jydzfRadioLinear, so whichever of the two runs last decides that row's visibility.
     */
    private void initSetIsYk(boolean isYk) {
        if (isYk) {
            this.xjzfRadioLinear.setVisibility(View.GONE);
            this.jfzfRadioLinear.setVisibility(View.GONE);
            this.zfbzfLinear.setVisibility(View.GONE);
            this.jydzfRadioLinear.setVisibility(View.VISIBLE);
        } else {
            this.xjzfRadioLinear.setVisibility(View.VISIBLE);
            this.jfzfRadioLinear.setVisibility(View.VISIBLE);
            this.zfbzfLinear.setVisibility(View.VISIBLE);
            this.jydzfRadioLinear.setVisibility(View.GONE);
        }

    }

    /**
     * An enabled jyd row is shown with the check icon. A disabled one is hidden and unchecked.
     */
    private void setJYDIsCanUse(boolean isCanUse) {
        if (isCanUse) {
            this.jydzfRadioLinear.setVisibility(View.VISIBLE);
            this.jydzfLinear.setEnabled(isCanUse);
            this.jydzfImg.setBackgroundResource(R.drawable.gou);
        } else {
            this.jydzfRadioLinear.setVisibility(View.GONE);
            this.jydzfLinear.setEnabled(isCanUse);
            this.jydzfImg.setBackgroundResource(R.drawable.weixuanzhong);
        }

    }

    /**
     * When usable, the zfb reason text is hidden and the icon is left as it is. When not usable,
     * the row is disabled, its icon cleared and bzs shown as the reason. A disabled view does not
     * deliver taps, so onViewClicked cannot then switch payNum to 2.
     */
    private void setZFBIsCanUse(boolean isCanUse, String bzs) {
        if (isCanUse) {
            this.zfbzfLinear.setEnabled(isCanUse);
            this.zfbbzcText.setVisibility(View.GONE);
            this.zfbbzcText.setText(bzs);
        } else {
            this.zfbzfLinear.setEnabled(isCanUse);
            this.zfbzfImg.setBackgroundResource(R.drawable.weixuanzhong);
            this.zfbbzcText.setVisibility(View.VISIBLE);
            this.zfbbzcText.setText(bzs);
        }

    }

    /**
     * The payNum argument shadows the field and only decides whether the jf check icon is drawn
     * (it is drawn only for 0). It never changes the selected method.
     */
    private void setJFIsCanUse(boolean isCanUse, int payNum, String bzc) {
        if (isCanUse) {
            if (payNum == 0) {
                this.jfzfImg.setBackgroundResource(R.drawable.gou);
            }

            this.jfzfLinear.setEnabled(isCanUse);
            this.jfNumLinear.setVisibility(View.VISIBLE);
            this.jfbzcText.setVisibility(View.GONE);
            this.jfbzcText.setText(bzc);
        } else {
            this.jfzfLinear.setEnabled(isCanUse);
            this.jfzfImg.setBackgroundResource(R.drawable.weixuanzhong);
            this.jfNumLinear.setVisibility(View.GONE);
            this.jfbzcText.setVisibility(View.VISIBLE);
            this.jfbzcText.setText(bzc);
        }

    }

    /**
     * Same scheme as setJFIsCanUse, for the xj row and its balance line xjNumLinear.
     */
    private void setXJIsCanUse(boolean isCanUse, int payNum, String bzc) {
        if (isCanUse) {
            this.xjzfLinear.setEnabled(isCanUse);
            if (payNum == 0) {
                this.xjzfImg.setBackgroundResource(R.drawable.gou);
            }

            this.xjNumLinear.setVisibility(View.VISIBLE);
            this.xjbzcText.setVisibility(View.GONE);
            this.xjbzcText.setText(bzc);
        } else {
            this.xjzfLinear.setEnabled(isCanUse);
            this.xjzfImg.setBackgroundResource(R.drawable.weixuanzhong);
            this.xjNumLinear.setVisibility(View.GONE);
            this.xjbzcText.setVisibility(View.VISIBLE);
            this.xjbzcText.setText(bzc);
        }

    }

    /**
     * Fetches ynum and yunf through getYunf with the token in the JSON body. On success, empty
     * values fall back to "0.0" and yfmanText is rebuilt, so these server values replace any the
     * Intent supplied. The next priceCurReplaceText change then uses them.
     */
    private void initGetYunFeiInfo() {
        Map<String, Object> saveMap = new HashMap();
        saveMap.put("userid", this.hxname);
        this.getEncRSAStr(saveMap);
        Map dataMap = new HashMap<>();
        dataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetYunFeiInfoMap=" + dataMap.toString());
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class)
                .getYunf(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetYunFeiInfod=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // onCreate starts several requests together, so this dismissProgress also
                        // closes the dialog getPersonInfo opened, if this response arrives first.
                        SelectPayActivity2.this.dismissProgress();
                        Log.e(TAG, "initGetYunFeiInfos0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson1 = new Gson();
                            YunFeiEntity yunFeiEntity = gson1.fromJson(s, YunFeiEntity.class);
                            if (yunFeiEntity != null) {
                                int status = yunFeiEntity.getStatus();
                                // A status other than Constant.SUCCESSCODE is handed to
                                // handResponseBmsg with the server message. An empty body or a
                                // null entity is ignored without feedback. The other requests in
                                // this class follow the same pattern.
                                if (status == Constant.SUCCESSCODE) {
                                    YunFeiEntity.DataBean data = yunFeiEntity.getData();
                                    if (data != null) {
                                        yunf = data.getYunf();
                                        ynum = data.getYnum();
                                        if (yunf == null || yunf.isEmpty()) {
                                            yunf = "0.0";
                                        }

                                        if (ynum == null || ynum.isEmpty()) {
                                            ynum = "0.0";
                                        }

                                        yfmanText.setText("（满" + ynum + "包邮）");
                                    }
                                } else {
                                    SelectPayActivity2.this.handResponseBmsg(status, yunFeiEntity.getMsg());
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        SelectPayActivity2.this.dismissProgress();
                        SelectPayActivity2.this.handleFailure(e);
                        Log.e(TAG, "ve=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetYunFeiInfoComplete");
                    }
                });
    }

    /**
     * Installs the two watchers that form the pricing chain. numText drives the per-quantity and
     * coupon total, and priceCurReplaceText then adds yunf below the ynum threshold.
     */
    private void initSetLisener() {
        this.priceCurReplaceText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // priceCurReplaceText holds the total before the ynum/yunf step. When that total
                // is below ynum, yunf is added and written to priceCurText. Example: total 43,
                // ynum "99", yunf "10" shows NumUtils.getInt(53.0) in priceCurText and "10" as the
                // extra. A total of 120 leaves priceCurText as the quantity watcher set it and
                // shows "0".
                if (s != null && !s.toString().trim().isEmpty()) {
                    String curPriceStr = "" + s;
                    double curPrice = Double.parseDouble(curPriceStr);
                    if (SelectPayActivity2.this.ynum != null && !SelectPayActivity2.this.ynum.isEmpty()) {
                        double yynum = Double.parseDouble(ynum);
                        if (curPrice < yynum) {
                            int curPriceI = NumUtils.getInt(curPrice + Double.parseDouble(yunf));
                            priceCurText.setText("" + curPriceI);
                            yunfeiPriceText.setText(yunf);
                        } else {
                            yunfeiPriceText.setText("0");
                        }
                    } else {
                        yunfeiPriceText.setText("0");
                    }
                } else {
                    yunfeiPriceText.setText("0");
                }

            }

            public void afterTextChanged(Editable s) {
            }
        });
        this.numText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes both totals from the new quantity. dangpfPrice uses pfmoney per item
                // once the quantity reaches pfnum and pfmoney is positive; otherwise it uses
                // money. yjCurPrice always uses money and is shown as the reference total.
                // Example: money "10", pfnum "5", pfmoney "8" and quantity 6 give 48 and 60.
                double youhujgNumber = Double.parseDouble(yhjPriceNum);
                String curNumStr = "" + s;
                int curNum = Integer.parseInt(curNumStr);
                int minNum = Integer.parseInt(pfnum);
                double dangpfPrice;
                if (curNum >= minNum && Double.parseDouble(pfmoney) > 0.0) {
                    dangpfPrice = Double.parseDouble(pfmoney);
                    dangpfPrice *= curNum;
                } else {
                    dangpfPrice = Double.parseDouble(money);
                    dangpfPrice *= curNum;
                }

                double yjCurPrice = Double.parseDouble(money);
                yjCurPrice *= curNum;
                // jidCur starts as the chosen coupon id and is cleared below whenever the coupon
                // is not applied. initTJBuy then sends jid "0".
                jidCur = jid;
                double sumPrice;
                if (yhCatidType != null && !yhCatidType.isEmpty()) {
                    // type "52" subtracts a fixed amount; other types apply a rate to a single item only
                    if (yhCatidType.equals("52")) {
                        // Example: a total of 48 and a coupon num of "5" give 43. A num larger
                        // than the total clamps the result to 0.
                        double discountPrice = dangpfPrice - youhujgNumber;
                        if (discountPrice <= 0.0) {
                            discountPrice = 0.0;
                        }

                        sumPrice = discountPrice;
                    } else if (curNum <= 1) {
                        sumPrice = dangpfPrice * youhujgNumber;
                    } else {
                        sumPrice = dangpfPrice;
                        jidCur = "";
                    }
                } else {
                    jidCur = "";
                    sumPrice = dangpfPrice;
                }

                int sumPriceI = NumUtils.getInt(sumPrice);
                int yjSumPriceI = NumUtils.getInt(yjCurPrice);
                Log.e(TAG, "onTextChanged-->sumPriceStr=" + sumPriceI + ",sumPrice=" + sumPrice + ",yjSumPriceStr=" + yjSumPriceI + ",yjSumPrice=" + dangpfPrice);
                SelectPayActivity2.this.yjPriceCurText.setText("" + yjSumPriceI);
                // priceCurText is written before priceCurReplaceText on purpose: the latter's
                // watcher may overwrite priceCurText with the yunf-inclusive amount. Reversing the
                // two lines would lose that amount.
                SelectPayActivity2.this.priceCurText.setText("" + sumPriceI);
                SelectPayActivity2.this.priceCurReplaceText.setText("" + sumPriceI);
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Loads the coupons that initPopSelectYHQDialog lists. The list object is refilled in place,
     * so an adapter built later reads the current entries. An empty or failed response keeps the
     * previous entries.
     */
    private void getZKYHQListData() {
        Map<String, Object> saveMap = new HashMap();
        saveMap.put("userid", this.hxname);
        String encStr = this.getEncRSAStr(saveMap);
        Map dataMap = new HashMap<>();
        dataMap.put("data", encStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",getZKYHQListDataMap=" + dataMap.toString());
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class)
                .user_zj_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "getZKYHQListDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        SelectPayActivity2.this.dismissProgress();
                        Log.e(TAG, "getZKYHQListDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson1 = new Gson();
                            ZJJLEntity zjjlEntity = gson1.fromJson(s, ZJJLEntity.class);
                            if (zjjlEntity != null) {
                                int status = zjjlEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<ZJJLEntity.DataBean> zjjlEntityData = zjjlEntity.getData();
                                    if (zjjlEntityData != null && zjjlEntityData.size() > 0) {
                                        zjjlEntityDataCur.clear();
                                        zjjlEntityDataCur.addAll(zjjlEntityData);
                                    }
                                } else {
                                    SelectPayActivity2.this.handResponseBmsg(status, zjjlEntity.getMsg());
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        SelectPayActivity2.this.dismissProgress();
                        SelectPayActivity2.this.handleFailure(e);
                        Log.e(TAG, "ve=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getZKYHQListDataComplete");
                    }
                });
    }

    /**
     * Pairs with unregisterReceiver in onDestroy. The receiver reloads user info on every
     * UPDATEUSERINFOACTION broadcast, including the one initUpdateAddress sends.
     */
    private void initRegisterBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATEUSERINFOACTION");
        this.registerReceiver(this.receiver, filter);
    }

    /**
     * Fetches the default address. Every path without a usable address (empty body, null entity,
     * missing data, error status or network error) shows qxzdzText and hides wholeLinear.
     * INVISIBLE keeps the address block's space in the layout.
     */
    private void getMoRenAddress() {
        Map<String, Object> saveMap = new HashMap();
        saveMap.put("userId", this.hxname);
        String encStr = this.getEncRSAStr(saveMap);
        Map<String, Object> saveMap2 = new HashMap<>();
        saveMap2.put("data", encStr);
        saveMap2.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(saveMap2);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "saveMap=" + saveMap.toString() + ",json=" + json);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class)
                .addressInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "getMoRenAddressd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        SelectPayActivity2.this.dismissProgress();
                        Log.e(TAG, "getMoRenAddresss0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson1 = new Gson();
                            PayMoRenAddressEntity payMoRenAddressEntity = gson1.fromJson(s, PayMoRenAddressEntity.class);
                            if (payMoRenAddressEntity != null) {
                                int status = payMoRenAddressEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    PayMoRenAddressEntity.DataBean data = payMoRenAddressEntity.getData();
                                    if (data != null) {
                                        qxzdzText.setVisibility(View.INVISIBLE);
                                        wholeLinear.setVisibility(View.VISIBLE);
                                        SelectPayActivity2.this.initSetMorenDz(data);
                                    } else {
                                        qxzdzText.setVisibility(View.VISIBLE);
                                        wholeLinear.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    qxzdzText.setVisibility(View.VISIBLE);
                                    wholeLinear.setVisibility(View.INVISIBLE);
                                    SelectPayActivity2.this.handResponseBmsg(status, payMoRenAddressEntity.getMsg());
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
                    public void onError(@NonNull Throwable e) {
                        qxzdzText.setVisibility(View.VISIBLE);
                        wholeLinear.setVisibility(View.INVISIBLE);
                        SelectPayActivity2.this.dismissProgress();
                        SelectPayActivity2.this.handleFailure(e);
                        Log.e(TAG, "getMoRenAddresse=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getMoRenAddressComplete");
                    }
                });
    }

    /**
     * addressId is what initTJBuy sends as aid and what the address picker receives.
     * addressTextStr joins province, city, county and street with no separator, and submit later
     * reads it back from wholeAddressText.
     */
    private void initSetMorenDz(PayMoRenAddressEntity.DataBean dbean) {
        if (dbean != null) {
            this.qxzdzText.setVisibility(View.INVISIBLE);
            this.wholeLinear.setVisibility(View.VISIBLE);
            this.addressId = dbean.getId();
            String name = dbean.getName();
            String numStr = dbean.getPhone();
            this.addressTextStr = dbean.getProvince() + dbean.getCity() + dbean.getCounty() + dbean.getAddress();
            this.nameText.setText(name);
            this.phoneText.setText(numStr);
            this.wholeAddressText.setText(this.addressTextStr);
        } else {
            this.qxzdzText.setVisibility(View.VISIBLE);
            this.wholeLinear.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Same as initSetMorenDz, but for the entity SelectAddressActivity parcels back through
     * onActivityResult.
     */
    private void initSetMorenDzByNextAct(AddressListEntity.DataBean dbean) {
        if (dbean != null) {
            this.qxzdzText.setVisibility(View.INVISIBLE);
            this.wholeLinear.setVisibility(View.VISIBLE);
            this.addressId = dbean.getId();
            String name = dbean.getName();
            String numStr = dbean.getPhone();
            this.addressTextStr = dbean.getProvince() + dbean.getCity() + dbean.getCounty() + dbean.getAddress();
            this.nameText.setText(name);
            this.phoneText.setText(numStr);
            this.wholeAddressText.setText(this.addressTextStr);
        } else {
            this.qxzdzText.setVisibility(View.VISIBLE);
            this.wholeLinear.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Runs when the address screen reports an empty list. It blanks addressId and the address
     * text, so submit's isAddressValidate rejects orders until a new address is chosen.
     */
    public void clearAddressInfo() {
        this.qxzdzText.setVisibility(View.VISIBLE);
        this.wholeLinear.setVisibility(View.INVISIBLE);
        this.addressId = "";
        this.addressTextStr = "";
        this.nameText.setText("");
        this.phoneText.setText("");
        this.wholeAddressText.setText(this.addressTextStr);
    }

    /**
     * Posts to user_info through OkGo with a loading dialog. On success it copies three balances
     * into the xj, jf and jyd balance views that submit later parses, and stores the region ids
     * and names used by setCitityIndex and initUpdateAddress. The receiver calls it again after
     * each UPDATEUSERINFOACTION broadcast.
     */
    private void getPersonInfo() {
        this.showProgress(this.getString(R.string.dataloadingstr));
        Map<String, Object> saveMap = new HashMap();
        saveMap.put("hxname", this.hxname);
        String encStr = this.getEncRSAStr(saveMap);
        Map<String, Object> saveMap2 = new HashMap<>();
        saveMap2.put("data", encStr);
        saveMap2.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(saveMap2);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",dataMap=" + saveMap.toString() + ",encRSAStr=" + encStr);
        ((PostRequest) OkGo.post("http://shop.example/Api/User/user_info")
                .upJson(json))
                .execute(new StringCallback() {
                    // On failure only the dialog is closed; the balance views keep their previous
                    // text.
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        SelectPayActivity2.this.dismissProgress();
                    }

                    public void onSuccess(String s, Call call, Response response) {
                        SelectPayActivity2.this.dismissProgress();
                        Log.e(TAG, "initGetPersonInfoDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            HQZJPersonInfoEntity hqzjPersonInfoEntity = gson.fromJson(s, HQZJPersonInfoEntity.class);
                            if (hqzjPersonInfoEntity != null) {
                                int status = hqzjPersonInfoEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    SelectPayActivity2.this.personData = hqzjPersonInfoEntity.getData();
                                    if (personData != null) {
                                        SelectPayActivity2.this.lovemoney = personData.getLovemoney();
                                        SelectPayActivity2.this.regmoney = personData.getRegmoney();
                                        SelectPayActivity2.this.moneymy = personData.getMoneymy();
                                        // A null balance becomes "0", so submit's
                                        // Double.parseDouble receives a number and any positive
                                        // total fails that balance check.
                                        if (SelectPayActivity2.this.lovemoney == null) {
                                            SelectPayActivity2.this.lovemoney = "0";
                                        }

                                        if (SelectPayActivity2.this.regmoney == null) {
                                            SelectPayActivity2.this.regmoney = "0";
                                        }

                                        if (SelectPayActivity2.this.moneymy == null) {
                                            SelectPayActivity2.this.moneymy = "0";
                                        }

                                        // The mapping matters for submit: lovemoney feeds the jyd
                                        // check, moneymy the xj check and regmoney the jf check.
                                        SelectPayActivity2.this.jydyeText.setText(lovemoney);
                                        SelectPayActivity2.this.xjyeText.setText(moneymy);
                                        SelectPayActivity2.this.jfyeText.setText(regmoney);
                                        SelectPayActivity2.this.provinceId = personData.getProvince();
                                        SelectPayActivity2.this.cityId = personData.getCity();
                                        SelectPayActivity2.this.areaId = personData.getCounty();
                                        // Empty ids become "0". initUpdateAddress treats a county
                                        // of "0" as no county.
                                        if (SelectPayActivity2.this.provinceId == null || SelectPayActivity2.this.provinceId.isEmpty()) {
                                            SelectPayActivity2.this.provinceId = "0";
                                        }

                                        if (SelectPayActivity2.this.cityId == null || SelectPayActivity2.this.cityId.isEmpty()) {
                                            SelectPayActivity2.this.cityId = "0";
                                        }

                                        if (SelectPayActivity2.this.areaId == null || SelectPayActivity2.this.areaId.isEmpty()) {
                                            SelectPayActivity2.this.areaId = "0";
                                        }

                                        SelectPayActivity2.this.provinceStr = personData.getProvincea();
                                        SelectPayActivity2.this.cityStr = personData.getCitys();
                                        SelectPayActivity2.this.areaStr = personData.getCountys();
                                        // Called after the region names are stored, because it
                                        // matches those names against
                                        // PersonFragment.options1Items.
                                        SelectPayActivity2.this.setCitityIndex();
                                    }
                                } else {
                                    SelectPayActivity2.this.handResponseBmsg(status, hqzjPersonInfoEntity.getMsg());
                                }
                            }
                        }

                    }
                });
    }

    /**
     * The back arrow simply finishes the screen; nothing is saved.
     */
    private void initTitle() {
        this.titleBar.setTitle(this.getString(R.string.tjddstr));
        this.titleBar.setLeftImageResource(R.drawable.ic_left_back);
        this.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SelectPayActivity2.this.finish();
            }
        });
    }

    /**
     * Accepts only the address screen's selection result. An addressSize of 0 means the list is
     * now empty, so the shown address is cleared. A positive size with no parcel leaves the
     * current address as it was.
     */
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.SELECTADDRESSREQUESTCODE && resultCode == Constant.SELECTEDRESULTCODE) {
            int addressSize = data.getIntExtra("addressSize", 0);
            AddressListEntity.DataBean dbean = data.getParcelableExtra("addressListEntity");
            if (addressSize > 0) {
                if (dbean != null) {
                    this.initSetMorenDzByNextAct(dbean);
                }
            } else {
                this.clearAddressInfo();
            }

        }
    }

    /**
     * Disabled payment rows deliver no taps, so payNum can only move to a row that getIntentData
     * enabled.
     */
    @OnClick({R.id.wholeRela, R.id.xjzfLinear, R.id.jfzfLinear, R.id.zfbzfLinear, R.id.reduceLinear, R.id.addLinear, R.id.submitText, R.id.selecthbyhqLinear, R.id.jydzfLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addLinear:
                // Example: kcNum "3" and spNum 3 becomes 4, which exceeds 3, so a toast shows and
                // spNum returns to 3. numText is rewritten in every case, which reruns the price
                // watcher.
                ++this.spNum;
                int intKcnum = Integer.parseInt(this.kcNum);
                if (this.spNum > intKcnum) {
                    Toast.makeText(this, this.getString(R.string.gmslbncgzkcslstr), 0).show();
                    --this.spNum;
                }

                this.numText.setText("" + this.spNum);
                break;
            case R.id.jfzfLinear:
                this.setZFSelectedLinear(1);
                break;
            case R.id.jydzfLinear:
                this.setZFSelectedLinear(3);
                break;
            case R.id.reduceLinear:
                // The quantity never drops below 1; trying to go lower shows a toast instead.
                --this.spNum;
                if (this.spNum < 1) {
                    this.spNum = 1;
                    Toast.makeText(this, this.getString(R.string.gmslzswystr), 0).show();
                }

                this.numText.setText("" + this.spNum);
                break;
            case R.id.selecthbyhqLinear:
                this.initPopSelectYHQDialog();
                break;
            case R.id.submitText:
                // A kcNum of "0", which is also the value when the extra was missing, blocks every
                // order.
                if (this.kcNum.equals("0")) {
                    Toast.makeText(this, this.getText(R.string.cspyswstr), 0).show();
                    return;
                }

                // The address is read back from the view, so an address blanked by
                // clearAddressInfo fails here even if one was set earlier.
                this.addressTextStr = ("" + this.wholeAddressText.getText()).trim();
                if (!this.isAddressValidate(this.addressTextStr)) {
                    return;
                }

                // These values are stored in fields because the Alipay path reaches initTJBuy
                // later through handler message 1, which reads them back.
                this.goodsNum = "" + this.numText.getText();
                this.beizhuStr = "" + this.tjbzEditText.getText();
                String xjyeStr = "" + this.xjyeText.getText();
                String jfyeStr = "" + this.jfyeText.getText();
                String jydyeStr = "" + this.jydyeText.getText();
                this.priceCurStr = "" + this.priceCurText.getText();
                // Each balance text is parsed as a double and compared with priceCurText parsed as
                // an int. A balance of "12.5" covers a total of 12 but not 13. The total is always
                // written from NumUtils.getInt results, so the int parse receives a whole number.
                if (this.payNum == 0) {
                    if (Double.parseDouble(xjyeStr) >= Integer.parseInt(this.priceCurStr)) {
                        if (this.isValidate()) {
                            this.initPopPayDialog(this.gid, this.goodsNum, this.beizhuStr, this.priceCurStr, this.jidCur, this.payNum);
                        }
                    } else {
                        Toast.makeText(this, this.getString(R.string.xjyebzstr), 0).show();
                    }
                } else if (this.payNum == 1) {
                    if (Double.parseDouble(jfyeStr) >= Integer.parseInt(this.priceCurStr)) {
                        if (this.isValidate()) {
                            this.initPopPayDialog(this.gid, this.goodsNum, this.beizhuStr, this.priceCurStr, this.jidCur, this.payNum);
                        }
                    } else {
                        Toast.makeText(this, this.getString(R.string.jfyebzstr), 0).show();
                    }
                } else if (this.payNum == 3) {
                    if (Double.parseDouble(jydyeStr) >= Integer.parseInt(this.priceCurStr)) {
                        if (this.isValidate()) {
                            this.initPopPayDialog(this.gid, this.goodsNum, this.beizhuStr, this.priceCurStr, this.jidCur, this.payNum);
                        }
                    } else {
                        Toast.makeText(this, this.getString(R.string.jydyebzstr), 0).show();
                    }
                } else {
                    // Reached with payNum 2, set by the zfb row. It skips the balance and password
                    // checks and goes to the permission step before creating the order.
                    this.requestPermission();
                }
                break;
            case R.id.wholeRela:
                // Passes the current addressId to the picker. The choice comes back through
                // onActivityResult under SELECTADDRESSREQUESTCODE.
                Intent intent = (new Intent(this, SelectAddressActivity.class)).setAction("ToSelectAddressAct").putExtra("addressId", this.addressId);
                this.startActivityForResult(intent, Constant.SELECTADDRESSREQUESTCODE);
                break;
            case R.id.xjzfLinear:
                this.setZFSelectedLinear(0);
                break;
            case R.id.zfbzfLinear:
                this.setZFSelectedLinear(2);
        }

    }

    /**
     * Shows a toast and returns false for a null or empty address, which stops the submit before
     * any balance check.
     */
    private boolean isAddressValidate(String addressTextStr) {
        if (addressTextStr != null && !addressTextStr.isEmpty()) {
            return true;
        } else {
            Toast.makeText(this, this.getString(R.string.dznotnullstr), 0).show();
            return false;
        }
    }

    /**
     * checkSelfPermission returns 0 (PERMISSION_GRANTED) for a held permission. Only when both
     * permissions are held does it post message 1 straight away; otherwise the answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            this.handler.sendEmptyMessage(1);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"}, this.PERMISSIONS_REQUEST_CODE);
        }

    }

    /**
     * An empty result array, or any entry equal to -1 (PERMISSION_DENIED), stops with a toast.
     * Only when every entry is granted does order creation go ahead through message 1.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length == 0) {
                Toast.makeText(this, this.getString(R.string.permission_rejected), 0).show();
            } else {
                int length = grantResults.length;

                for (int i = 0; i < length; ++i) {
                    int result = grantResults[i];
                    if (result == -1) {
                        Toast.makeText(this, this.getString(R.string.permission_rejected), 0).show();
                        return;
                    }
                }

                this.handler.sendEmptyMessage(1);
            }
        }

    }

    /**
     * PayTask.payV2 returns its result map synchronously, so it runs on a new thread. The map goes
     * back to the main thread through mHandler with what 1, which is separate from the handler's
     * own message 1.
     */
    private void initAliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            public void run() {
                PayTask alipay = new PayTask(SelectPayActivity2.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.e(TAG, "payInfo=" + result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                SelectPayActivity2.this.mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Non-cancelable password prompt for balance payments. It is stored in the shared dialog
     * field, which the coupon and success dialogs also use; onDestroy dismisses whichever was
     * stored last.
     */
    private void initPopPayDialog(final String goodsId, final String goodsNum, final String beizhuStr, final String priceCurStr, final String jidCur, final int payNum) {
        this.dialog = (new BaseDialog.Builder(this)).setContentView(R.layout.payinputpassword_layout).setCancelable(false).addDefaultAnimation().show();
        final EditText passwordEdit = this.dialog.getView(R.id.passwordEdit);
        this.dialog.getView(R.id.cacelText).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!SelectPayActivity2.this.isFinishing() && SelectPayActivity2.this.dialog != null) {
                    SelectPayActivity2.this.dialog.dismiss();
                }

            }
        });
        this.dialog.getView(R.id.confirmText).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A blank password keeps the dialog open with a toast. Otherwise the dialog closes
                // before the order request starts.
                String password = ("" + passwordEdit.getText()).trim();
                if (password != null && !password.isEmpty()) {
                    if (!SelectPayActivity2.this.isFinishing() && SelectPayActivity2.this.dialog != null) {
                        SelectPayActivity2.this.dialog.dismiss();
                    }

                    SelectPayActivity2.this.initTJBuy(password, goodsId, goodsNum, beizhuStr, priceCurStr, jidCur, payNum);
                } else {
                    Toast.makeText(SelectPayActivity2.this, SelectPayActivity2.this.getString(R.string.passwordnotnullstr), 0).show();
                }

            }
        });
    }

    /**
     * Builds the order payload. The password key is added only for balance payments; the Alipay
     * path passes "", so the key is omitted and a different progress text is shown. The encrypted
     * payload goes under the datas key, whereas the other requests use data.
     */
    private void initTJBuy(String password, String goodsId, String goodsNum, String beizhuStr, String priceCurStr,
                           String jidCur, int payNum) {
        Map<String, Object> saveMap = new HashMap();
        saveMap.put("hxname", this.hxname);
        if (password != null && !password.isEmpty()) {
            saveMap.put("password", password);
            this.showProgress(this.getString(R.string.buyingstr));
        } else {
            this.showProgress(this.getString(R.string.odercreatingstr));
        }

        List<GidesListEntity.GidsBean> gidList = new ArrayList();
        // The order carries exactly one item: the gid and the displayed quantity, both parsed as
        // int.
        gidList.add(new GidesListEntity.GidsBean(Integer.parseInt(goodsId), Integer.parseInt(goodsNum)));
        saveMap.put("gids", gidList);
        saveMap.put("aid", this.addressId);
        saveMap.put("sumprice", priceCurStr);
        // An empty jidCur, meaning no coupon applies, is sent as "0".
        if (jidCur != null && !jidCur.isEmpty()) {
            saveMap.put("jid", jidCur);
        } else {
            saveMap.put("jid", "0");
        }

        saveMap.put("pay", payNum);
        if (beizhuStr != null && !beizhuStr.isEmpty()) {
            saveMap.put("beizhu", beizhuStr);
        }

        String encStr = this.getEncRSAStr(saveMap);
        Map<String, Object> saveMap2 = new HashMap<>();
        saveMap2.put("datas", encStr);
        saveMap2.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(saveMap2);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initTJBuy,dataMap=" + saveMap2);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class)
                .cart_order(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initTJBuyd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        SelectPayActivity2.this.dismissProgress();
                        Log.e(TAG, "initTJBuys0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson1 = new Gson();
                            PayInfoEntity payInfoEntity = gson1.fromJson(s, PayInfoEntity.class);
                            if (payInfoEntity != null) {
                                int status = payInfoEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    PayInfoEntity.DataBean dataBean = payInfoEntity.getData();
                                    // A data object continues the Alipay chain by passing its
                                    // goods value with message 2. With no data object, the order
                                    // is treated as complete: the two update broadcasts go out and
                                    // the success dialog opens.
                                    if (dataBean != null) {
                                        String goodsId1 = dataBean.getGoods();
                                        Message msg = Message.obtain();
                                        msg.what = 2;
                                        msg.obj = goodsId1;
                                        SelectPayActivity2.this.handler.sendMessage(msg);
                                    } else {
                                        SelectPayActivity2.this.sendBroadcast(new Intent("GOODSINFOUPDATEACTION"));
                                        SelectPayActivity2.this.sendBroadcast(new Intent("INDEXUPDATEUSERINFOACTION"));
                                        SelectPayActivity2.this.initPopPopPaySucDialog();
                                    }
                                } else {
                                    SelectPayActivity2.this.handResponseBmsg(status, payInfoEntity.getMsg());
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        SelectPayActivity2.this.dismissProgress();
                        SelectPayActivity2.this.handleFailure(e);
                        Log.e(TAG, "initTJBuye=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                    }
                });
    }

    /**
     * Shows a toast and returns false when addressTextStr is null or empty. The submit branch sets
     * addressTextStr from the address view just before calling this.
     */
    private boolean isValidate() {
        if (this.addressTextStr == null || this.addressTextStr.isEmpty() || this.addressTextStr == null || this.addressTextStr.isEmpty()) {
            Toast.makeText(this, this.getString(R.string.qtxshdistr), 0).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Bottom sheet that lists zjjlEntityDataCur. The adapter is rebuilt on each open, and
     * selectYHQPosition restores the highlight. Picking an item applies that coupon. confirmText
     * removes any coupon, and cacelText only closes the sheet.
     */
    private void initPopSelectYHQDialog() {
        this.dialog = (new BaseDialog.Builder(this)).setContentView(R.layout.base_list_dialog).setCancelable(true).fullWidth().formBottom(true).show();
        RecyclerView listRecyclerView = this.dialog.getView(R.id.listRecyclerView);
        TextView confirmText = this.dialog.getView(R.id.confirmText);
        TextView cacelText = this.dialog.getView(R.id.cacelText);
        Drawable dividerdrawable = ContextCompat.getDrawable(this, R.drawable.line_divider);
        listRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, dividerdrawable, DisplayUtils.dip2px(this, 0.25F)));
        listRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        HBZKQDialogAdapter hBZKQDialogAdapter = new HBZKQDialogAdapter(this, this.zjjlEntityDataCur);
        listRecyclerView.setAdapter(hBZKQDialogAdapter);
        hBZKQDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(int position) {
                // The coupon's id, title, num and catid are kept in fields so the numText watcher
                // reapplies the coupon when the quantity changes later.
                SelectPayActivity2.this.selectYHQPosition = position;
                ZJJLEntity.DataBean dataBean = SelectPayActivity2.this.zjjlEntityDataCur.get(position);
                if (dataBean != null) {
                    jid = dataBean.getId();
                    jiTitle = dataBean.getTitle();
                    yhjPriceNum = dataBean.getNum();
                    yhCatidType = dataBean.getCatid();
                }

                hBZKQDialogAdapter.setSelectedPosition(SelectPayActivity2.this.selectYHQPosition);
                hBZKQDialogAdapter.notifyDataSetChanged();
                // Repeats the quantity watcher's pricing so the new coupon shows at once. Example:
                // one item at money "10" with a non-"52" coupon of num "0.9" gives 9.
                double youhujgNumber = Double.parseDouble(yhjPriceNum);
                int curNum = Integer.parseInt("" + numText.getText());
                int minNum = Integer.parseInt(pfnum);
                double dangpfPrice;
                if (curNum >= minNum && Double.parseDouble(pfmoney) > 0.0) {
                    dangpfPrice = Double.parseDouble(pfmoney);
                    dangpfPrice *= curNum;
                } else {
                    dangpfPrice = Double.parseDouble(money);
                    dangpfPrice *= curNum;
                }

                double yjCurPrice = Double.parseDouble(money);
                yjCurPrice *= curNum;
                SelectPayActivity2.this.jidCur = SelectPayActivity2.this.jid;
                double sumPrice;
                // Unlike the quantity watcher, only null counts as no coupon here. An empty catid
                // therefore falls through to the multiplier branch.
                if (SelectPayActivity2.this.yhCatidType != null) {
                    if (SelectPayActivity2.this.yhCatidType.equals("52")) {
                        double discountPrice = dangpfPrice - youhujgNumber;
                        if (discountPrice <= 0.0) {
                            discountPrice = 0.0;
                        }

                        sumPrice = discountPrice;
                    } else if (curNum <= 1) {
                        sumPrice = dangpfPrice * youhujgNumber;
                    } else {
                        sumPrice = dangpfPrice;
                        SelectPayActivity2.this.jidCur = "";
                    }
                } else {
                    SelectPayActivity2.this.jidCur = "";
                    sumPrice = dangpfPrice;
                }

                int sumPriceI = NumUtils.getInt(sumPrice);
                int yjSumPriceI = NumUtils.getInt(yjCurPrice);
                Log.e(SelectPayActivity2.this.TAG, "confirmText-->sumPriceStr=" + sumPriceI + ",sumPrice=" + sumPrice + ",yjSumPriceStr=" + yjSumPriceI + ",yjSumPrice=" + dangpfPrice);
                SelectPayActivity2.this.yjPriceCurText.setText("" + yjSumPriceI);
                SelectPayActivity2.this.priceCurText.setText("" + sumPriceI);
                SelectPayActivity2.this.priceCurReplaceText.setText("" + sumPriceI);
                // After the totals are written, the chosen coupon's title is shown and the sheet
                // closes. Totals below ynum still pick up yunf through the priceCurReplaceText
                // watcher.
                SelectPayActivity2.this.hbyhqDetailText.setText(SelectPayActivity2.this.jiTitle);
                if (!SelectPayActivity2.this.isFinishing() && SelectPayActivity2.this.dialog != null) {
                    SelectPayActivity2.this.dialog.dismiss();
                }

            }
        });
        hBZKQDialogAdapter.setSelectedPosition(this.selectYHQPosition);
        hBZKQDialogAdapter.notifyDataSetChanged();
        // Works as a "use no coupon" action. It clears the highlight, resets yhjPriceNum to "-1"
        // and yhCatidType to null so that later quantity changes skip the coupon branch, clears
        // jidCur, and recomputes the totals without a discount. Example: 3 items at money "10"
        // with pfnum "5" gives 30.
        confirmText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!SelectPayActivity2.this.isFinishing() && SelectPayActivity2.this.dialog != null) {
                    SelectPayActivity2.this.dialog.dismiss();
                }

                SelectPayActivity2.this.selectYHQPosition = -1;
                hBZKQDialogAdapter.setSelectedPosition(SelectPayActivity2.this.selectYHQPosition);
                hBZKQDialogAdapter.notifyDataSetChanged();
                SelectPayActivity2.this.yhjPriceNum = "-1";
                int curNum = Integer.parseInt("" + SelectPayActivity2.this.numText.getText());
                double dangpfPrice;
                if (curNum >= Integer.parseInt(SelectPayActivity2.this.pfnum) && Double.parseDouble(SelectPayActivity2.this.pfmoney) > 0.0) {
                    dangpfPrice = Double.parseDouble(SelectPayActivity2.this.pfmoney);
                    dangpfPrice *= curNum;
                } else {
                    dangpfPrice = Double.parseDouble(SelectPayActivity2.this.money);
                    dangpfPrice *= curNum;
                }

                double yjCurPrice = Double.parseDouble(SelectPayActivity2.this.money);
                yjCurPrice *= curNum;
                SelectPayActivity2.this.jidCur = SelectPayActivity2.this.jid;
                SelectPayActivity2.this.yhCatidType = null;
                SelectPayActivity2.this.jidCur = "";
                int sumPriceI = NumUtils.getInt(dangpfPrice);
                int yjSumPriceI = NumUtils.getInt(yjCurPrice);
                SelectPayActivity2.this.yjPriceCurText.setText("" + yjSumPriceI);
                SelectPayActivity2.this.priceCurText.setText("" + sumPriceI);
                SelectPayActivity2.this.priceCurReplaceText.setText("" + sumPriceI);
                SelectPayActivity2.this.hbyhqDetailText.setText("不使用优惠券");
            }
        });
        // Closes the sheet and leaves the current coupon and totals unchanged.
        cacelText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!SelectPayActivity2.this.isFinishing() && SelectPayActivity2.this.dialog != null) {
                    SelectPayActivity2.this.dialog.dismiss();
                }

            }
        });
        hBZKQDialogAdapter.setSelectedPosition(this.selectYHQPosition);
        hBZKQDialogAdapter.notifyDataSetChanged();
    }

    /**
     * Walks the static PersonFragment.options1Items tree and records the positions of provinceStr,
     * cityStr and areaStr for showCityPickerView's preselection. Names must match exactly. A city
     * is searched only under the matched province and an area only under the matched city. Levels
     * with no match keep their previous index, which is 0 before any match. The loops do not stop
     * early, so a duplicated name resolves to its later position.
     */
    public void setCitityIndex() {
        if (PersonFragment.options1Items != null) {
            for (int i = 0; i < PersonFragment.options1Items.size(); ++i) {
                CityEntity.DataBean aDataBean = PersonFragment.options1Items.get(i);
                if (aDataBean != null) {
                    String itemProvinceName = aDataBean.getProvincename();
                    if (itemProvinceName != null && !itemProvinceName.isEmpty() && itemProvinceName.equals(this.provinceStr)) {
                        this.provinceIndex = i;
                        List<CityEntity.DataBean.CityBean> cityList = aDataBean.getCity();
                        if (cityList != null && cityList.size() > 0) {
                            for (int j = 0; j < cityList.size(); ++j) {
                                CityEntity.DataBean.CityBean bean = cityList.get(j);
                                if (bean != null) {
                                    String itemCityName = bean.getCityname();
                                    if (itemCityName != null && !itemCityName.isEmpty() && itemCityName.equals(this.cityStr)) {
                                        this.cityIndex = j;
                                        List<CityEntity.DataBean.CityBean.AreaBean> areaList = bean.getArea();
                                        if (areaList != null && areaList.size() > 0) {
                                            for (int k = 0; k < areaList.size(); ++k) {
                                                CityEntity.DataBean.CityBean.AreaBean aBean = areaList.get(k);
                                                if (aBean != null) {
                                                    String itemAreaName = aBean.getCountyname();
                                                    if (itemAreaName != null && !itemAreaName.isEmpty() && itemAreaName.equals(this.areaStr)) {
                                                        this.areaIndex = k;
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
     * Opens the three-level region picker on the indices from setCitityIndex. The third index is
     * passed only when areaId holds a real county. With an empty province list a toast replaces
     * the picker.
     */
    private void showCityPickerView() {
        OptionsPickerView.Builder buider = (new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                String provinceName = "";
                String cityName = "";
                String areaName = "";
                // Each level is read only when its list is long enough for the chosen index. A
                // missing area sets areaId to "", which initUpdateAddress sends as county 0.
                if (PersonFragment.options1Items.size() > options1) {
                    CityEntity.DataBean dateBean = PersonFragment.options1Items.get(options1);
                    provinceName = dateBean.getProvincename();
                    if (dateBean != null) {
                        SelectPayActivity2.this.provinceId = dateBean.getId();
                        List<CityEntity.DataBean.CityBean> cityList = dateBean.getCity();
                        if (cityList != null && cityList.size() > options2) {
                            SelectPayActivity2.this.cityId = cityList.get(options2).getId();
                            cityName = cityList.get(options2).getCityname();
                            List<CityEntity.DataBean.CityBean.AreaBean> areaData = cityList.get(options2).getArea();
                            if (areaData != null && areaData.size() > options3) {
                                SelectPayActivity2.this.areaId = areaData.get(options3).getId();
                                areaName = areaData.get(options3).getCountyname();
                            } else {
                                SelectPayActivity2.this.areaId = "";
                            }
                        }
                    }
                }

                SelectPayActivity2.this.tx = provinceName + cityName + areaName;
                Log.e("citytx", "tx=" + SelectPayActivity2.this.tx + "\nprovinceId=" + SelectPayActivity2.this.provinceId + ",cityId=" + SelectPayActivity2.this.cityId + ",areaId=" + SelectPayActivity2.this.areaId);
                // The update is not sent from inside the picker callback; it is posted as message
                // 0 and runs initUpdateAddress from the handler.
                SelectPayActivity2.this.handler.sendEmptyMessage(0);
            }
        })).setTitleText(this.getString(R.string.selectaddressstr)).setDividerColor(-7829368).setTextColorCenter(-16777216).setContentTextSize(20).setLineSpacingMultiplier(2.0F);
        OptionsPickerView pickerView;
        if (this.areaId != null && !this.areaId.isEmpty() && !this.areaId.equals("0")) {
            pickerView = buider.setSelectOptions(this.provinceIndex, this.cityIndex, this.areaIndex).build();
        } else {
            pickerView = buider.setSelectOptions(this.provinceIndex, this.cityIndex).build();
        }

        if (PersonFragment.options1Items.size() > 0) {
            pickerView.setPicker(PersonFragment.options1Items, PersonFragment.options2Items, PersonFragment.options3Items);
            pickerView.show();
        } else {
            Toast.makeText(this, this.getString(R.string.notgetcitysdatastr), 0).show();
        }

    }

    /**
     * payNum codes are 0 for the xj row, 1 for jf, 2 for zfb and 3 for jyd. The value decides
     * which balance submit checks and is sent as pay by initTJBuy. All four icons are cleared
     * first, so at most one is checked afterwards.
     */
    public void setZFSelectedLinear(int payNum) {
        this.payNum = payNum;
        this.xjzfImg.setBackgroundResource(R.drawable.weixuanzhong);
        this.jfzfImg.setBackgroundResource(R.drawable.weixuanzhong);
        this.zfbzfImg.setBackgroundResource(R.drawable.weixuanzhong);
        this.jydzfImg.setBackgroundResource(R.drawable.weixuanzhong);
        switch (payNum) {
            case 0:
                this.xjzfImg.setBackgroundResource(R.drawable.gou);
                break;
            case 1:
                this.jfzfImg.setBackgroundResource(R.drawable.gou);
                break;
            case 2:
                this.zfbzfImg.setBackgroundResource(R.drawable.gou);
                break;
            case 3:
                this.jydzfImg.setBackgroundResource(R.drawable.gou);
        }

    }

    /**
     * Asks getOrderInfo about the goods value saved from order creation. Only a stat of "1" opens
     * the success dialog; any other stat shows a failure toast and leaves the screen open.
     */
    private void initCheckGoodsIsSuc(String goodsId) {
        this.showProgress(this.getString(R.string.ddhszingstr));
        Map<String, Object> saveMap = new HashMap();
        saveMap.put("goods", goodsId);
        String encStr = this.getEncRSAStr(saveMap);
        Map<String, Object> saveMap2 = new HashMap<>();
        saveMap2.put("data", encStr);
        saveMap2.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(saveMap2);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initCheckGoodsIsSucMap=" + saveMap.toString() + ",json=" + json);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class)
                .getOrderInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initCheckGoodsIsSucd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initCheckGoodsIsSucs0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson1 = new Gson();
                            CheckGoodsIsPayEntity payEntity = gson1.fromJson(s, CheckGoodsIsPayEntity.class);
                            if (payEntity != null) {
                                int status = payEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    CheckGoodsIsPayEntity.DataBean dataBean = payEntity.getData();
                                    if (dataBean != null) {
                                        String stat = dataBean.getStat();
                                        if (stat != null && stat.equals("1")) {
                                            SelectPayActivity2.this.initPopPopPaySucDialog();
                                        } else {
                                            Toast.makeText(SelectPayActivity2.this, SelectPayActivity2.this.getString(R.string.zfsbstr), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    SelectPayActivity2.this.handResponseBmsg(status, payEntity.getMsg());
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        SelectPayActivity2.this.dismissProgress();
                        SelectPayActivity2.this.handleFailure(e);
                        Log.e(TAG, "initCheckGoodsIsSuce=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initCheckGoodsIsSuconComplete");
                    }
                });
    }

    /**
     * Reached from asynchronous callbacks, so it returns early once the activity is finishing or
     * destroyed. The dialog is non-cancelable, so its confirm button is the only way out: it
     * finishes this screen and opens OderListActivity.
     */
    public void initPopPopPaySucDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        this.dialog = (new BaseDialog.Builder(this)).setContentView(R.layout.base_single_dialog).setCancelable(false).addDefaultAnimation().show();
        TextView contentText = this.dialog.getView(R.id.contentText);
        contentText.setText("订单支付成功");
        TextView confirmText = this.dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                SelectPayActivity2.this.finish();
                SelectPayActivity2.this.goActivity(OderListActivity.class);
            }
        });
    }

    /**
     * Exchanges the goods value for the payment string in data.param and forwards it with message
     * 3. A missing data object ends the chain with no message and no toast.
     */
    private void initCreatPayInfo(String goodsIds) {
        Map<String, Object> saveMap = new HashMap();
        saveMap.put("goods", goodsIds);
        String encStr = this.getEncRSAStr(saveMap);
        Map<String, Object> saveMap2 = new HashMap<>();
        saveMap2.put("data", encStr);
        saveMap2.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(saveMap2);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initUpdateAddressMap=" + saveMap.toString() + ",json=" + json);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class)
                .zfbpay(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initUpdateAddressd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        SelectPayActivity2.this.dismissProgress();
                        Log.e(TAG, "initUpdateAddresss0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson1 = new Gson();
                            AlipayInfo alipayInfo = gson1.fromJson(s, AlipayInfo.class);
                            if (alipayInfo != null) {
                                int status = alipayInfo.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    AlipayInfo.DataBean dataBean = alipayInfo.getData();
                                    if (dataBean != null) {
                                        String param = dataBean.getParam();
                                        Message msg = Message.obtain();
                                        msg.what = 3;
                                        msg.obj = param;
                                        SelectPayActivity2.this.handler.sendMessage(msg);
                                    }
                                } else {
                                    SelectPayActivity2.this.handResponseBmsg(status, alipayInfo.getMsg());
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        SelectPayActivity2.this.dismissProgress();
                        SelectPayActivity2.this.handleFailure(e);
                        Log.e(TAG, "one=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                    }
                });
    }

    /**
     * Saves the region chosen in showCityPickerView. Province and city are sent only when
     * non-empty, and county falls back to the integer 0 for an empty or "0" areaId. On success it
     * broadcasts UPDATEUSERINFOACTION, which this screen's own receiver turns into a getPersonInfo
     * reload.
     */
    private void initUpdateAddress() {
        if (!this.isFinishing()) {
            this.showProgress("加载中...");
        }

        Map<String, Object> saveMap = new HashMap();
        saveMap.put("id", this.hxname);
        if (this.provinceId != null && !this.provinceId.isEmpty()) {
            saveMap.put("province", this.provinceId);
        }

        if (this.cityId != null && !this.cityId.isEmpty()) {
            saveMap.put("city", this.cityId);
        }

        if (this.areaId != null && !this.areaId.isEmpty() && !this.areaId.equals("0")) {
            saveMap.put("county", this.areaId);
        } else {
            saveMap.put("county", 0);
        }

        String encStr = this.getEncRSAStr(saveMap);
        Map<String, Object> saveMap2 = new HashMap<>();
        saveMap2.put("data", encStr);
        saveMap2.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(saveMap2);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initUpdateAddressMap=" + saveMap.toString() + ",encRSAStr=" + encStr);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class)
                .user_edit(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initUpdateAddressd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        SelectPayActivity2.this.dismissProgress();
                        Log.e(TAG, "initUpdateAddresss0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson1 = new Gson();
                            BaseEntity baseEntity = gson1.fromJson(s, BaseEntity.class);
                            if (baseEntity != null) {
                                int status = baseEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    SelectPayActivity2.this.sendBroadcast(new Intent("UPDATEUSERINFOACTION"));
                                } else {
                                    SelectPayActivity2.this.handResponseBmsg(status, baseEntity.getMsg());
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        SelectPayActivity2.this.dismissProgress();
                        SelectPayActivity2.this.handleFailure(e);
                        Log.e(TAG, "one=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                    }
                });
    }

    /**
     * Delegates to Activity.isDestroyed; the success dialog checks it before showing.
     */
    public boolean isDestroyed() {
        return super.isDestroyed();
    }

    /**
     * Drops pending messages from both handlers and clears the weak reference, so an SDK result
     * that arrives after destruction finds a null activity and is ignored. The receiver registered
     * in onCreate is unregistered here.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }

        this.handler.removeCallbacksAndMessages(null);
        this.mHandler.mReference.clear();
        this.mHandler.removeCallbacksAndMessages(null);
        this.unregisterReceiver(this.receiver);
    }

    /**
     * Reloads the balances and region fields whenever UPDATEUSERINFOACTION arrives, so totals
     * compared at submit reflect the refreshed values.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("UPDATEUSERINFOACTION")) {
                SelectPayActivity2.this.getPersonInfo();
            }
        }
    };
    /**
     * Shared state for the click handler, the watchers and the handler messages. Submit stores
     * addressTextStr, beizhuStr, goodsNum and priceCurStr so that message 1 can build the order
     * without arguments.
     */
    private String addressTextStr;
    private String beizhuStr;
    private String goodsNum;
    private String priceCurStr;
    private String hxname;
    private String provinceId;
    private String cityId;
    private String areaId;
    private String addressId;
    /**
     * The quantity, kept between 1 and kcNum by the add and reduce taps.
     */
    private int spNum;
    /**
     * Positions computed by setCitityIndex; they stay 0 until a name matches.
     */
    private int provinceIndex;
    private int cityIndex;
    private int areaIndex;
    private String tx;
    private String cityStr;
    private String provinceStr;
    private String areaStr;
    private BaseDialog dialog;
    /**
     * Balance strings default to "0" and are replaced when getPersonInfo succeeds.
     */
    private String moneymy = "0";
    private String lovemoney;
    private String regmoney = "0";
    private String gid = "0";
    private String catid;
    /**
     * Both are parsed as doubles by the priceCurReplaceText watcher, and both are set to at least
     * "0.0" before pricing.
     */
    private String ynum;
    private String yunf;
    private String money = "0";
    private String logoTitle;
    private String logoImg;
    /**
     * pfmoney replaces money per item once the quantity reaches pfnum and pfmoney is positive.
     */
    private String pfnum;
    private String pfmoney;
    /**
     * Selected payment code, 0 to 3, as listed at setZFSelectedLinear.
     */
    private int payNum = 0;
    /**
     * Coupon num as text. "-1" marks no coupon; while yhCatidType is null the value is parsed but
     * not applied.
     */
    private String yhjPriceNum = "-1";
    private String yhCatidType;
    private String jiTitle;
    /**
     * jid is the last picked coupon; jidCur is the id actually sent, and it is cleared whenever
     * the coupon does not apply to the current quantity.
     */
    private String jidCur;
    private List<ZJJLEntity.DataBean> zjjlEntityDataCur;
    private String jid;
    /**
     * A value of -1 highlights no row in the coupon sheet.
     */
    private int selectYHQPosition = -1;
    private final int PAY_FLAG;
    private String goodsId;
    private String kcNum;
    private final int PERMISSIONS_REQUEST_CODE;
    private SelectPayActivity2.WeakHandler mHandler;
    private Handler handler;
    private HQZJPersonInfoEntity.DataBean personData;

    /**
     * Handles the payment result on the main thread; only what 1 is processed. A resultStatus of
     * "9000" hands over to handler message 4 for a server-side check. Any other status shows a
     * failure toast and finishes the screen.
     */
    private class WeakHandler extends Handler {
        private WeakReference<SelectPayActivity2> mReference;

        public WeakHandler(SelectPayActivity2 baseActivity) {
            this.mReference = new WeakReference(baseActivity);
        }

        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                SelectPayActivity2 activity = this.mReference.get();
                if (activity != null) {
                    PayResult payResult = new PayResult((Map) msg.obj);
                    String resultInfo = payResult.getResult();
                    String memo = payResult.getMemo();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("resultStatus", "resultStatus=" + resultStatus + "\n ,resultInfo=" + resultInfo + "\n ,memo=" + memo);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        SelectPayActivity2.this.handler.sendEmptyMessage(4);
                    } else {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        Log.e("BaseResp", "ALIPAYFAILD3");
                        SelectPayActivity2.this.finish();
                    }
                }
            }

        }
    }
}
