/*
 * Shows the details of one order passed in by intent, and lets the user pay for it or confirm
 * receipt of an item. getIntentData fills the views from the order, and initSetGoodsStatus turns
 * the order's stat code into the bottom button. Paying runs from the dialog to a permission check,
 * then to handler message 1, then to a server request for either an Alipay order string or WeChat
 * prepay fields, and then into that SDK. A reported success, either Alipay status 9000 through
 * WeakHandler or the CHECKODERISSUCCESSACTION broadcast, posts message 3. Message 3 asks the
 * server to verify the order; once it is verified, both order entities get stat "1", message 4
 * refreshes the UI, and a GOODSITEMLISTUPDATEACTION broadcast carries itemPosition back. Each of
 * the four requests encrypts its parameter map with getEncRSAStr and sends it together with the
 * token as a JSON body.
 */
package com.zenbero.hsnew.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.OderDetailTopListAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.AlipayInfo;
import com.zenbero.hsnew.entity.BuyCarListEntity;
import com.zenbero.hsnew.entity.CheckGoodsIsPayEntity;
import com.zenbero.hsnew.entity.PJSCBuyItemEntity;
import com.zenbero.hsnew.entity.PayResult;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.recyclerview.ScroolRecyclerView;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements View.OnClickListener so the goods-list adapter can send per-item clicks (the
 * statusText and ckwlText views) to onClick below, separately from the ButterKnife-bound submit
 * button.
 */
public class OrderDetailActivity2 extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.wholeLinear)
    LinearLayout wholeLinear;
    @BindView(R.id.oderDetailRecyclerView)
    ScroolRecyclerView oderDetailRecyclerView;
    @BindView(R.id.zffsDetailText)
    TextView zffsDetailText;
    @BindView(R.id.morenText)
    TextView morenText;
    @BindView(R.id.hbyhqDetailText)
    TextView hbyhqDetailText;
    @BindView(R.id.selecthbyhqLinear)
    LinearLayout selecthbyhqLinear;
    @BindView(R.id.toArrowImg)
    ImageView toArrowImg;
    @BindView(R.id.qxzdzText)
    TextView qxzdzText;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.wholeAddressText)
    TextView wholeAddressText;
    @BindView(R.id.addressSelectImg)
    ImageView addressSelectImg;
    @BindView(R.id.modifyImg)
    ImageView modifyImg;
    @BindView(R.id.selectLinear)
    LinearLayout selectLinear;
    @BindView(R.id.modifyLinear)
    RelativeLayout modifyLinear;
    @BindView(R.id.tjbzEditText)
    EditText tjbzEditText;
    @BindView(R.id.priceCurText)
    TextView priceCurText;
    @BindView(R.id.yunfeiPriceText)
    TextView yunfeiPriceText;
    @BindView(R.id.yfmanText)
    TextView yfmanText;
    @BindView(R.id.qianzhjImg)
    ImageView qianzhjImg;
    @BindView(R.id.qianzhjText)
    TextView qianzhjText;
    @BindView(R.id.wholeRela)
    RelativeLayout wholeRela;
    @BindView(R.id.yjPriceCurText)
    TextView yjPriceCurText;
    @BindView(R.id.qianyjImg)
    ImageView qianyjImg;
    @BindView(R.id.qianyjText)
    TextView qianyjText;
    @BindView(R.id.buttonLinear)
    LinearLayout buttonLinear;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.xiadatimeText)
    TextView xiadatimeText;
    @BindView(R.id.yunFeiLinear)
    LinearLayout yunFeiLinear;
    /**
     * The order parsed from the intent. Its stat is what initSetGoodsStatus reads, and it is set
     * to "1" once the server confirms payment.
     */
    private BuyCarListEntity.DataBean buyCarListEntity;
    /**
     * order_sn is sent as the "goods" parameter of all three payment requests. stat is the
     * order-level status shared by initSetGoodsStatus and onViewClicked. goodslistBeanId is the id
     * of the last tapped item, which initConfirmSH sends.
     */
    private String order_sn, kd, kdh, stat, goodslistBeanId, itemGoodsId;
    private IWXAPI wxApi;
    /**
     * pay is the order's payment-method code. It picks the label, the price icons and, in handler
     * message 1, which payment channel starts. hxname is sent as "userid" when confirming receipt.
     */
    private String pay, logoImg, logoTitle, regmoney = "0", gid = "0", hxname, money = "0";
    private String moneymy = "0", yhjPriceNum = "-1";
    private int payNum = 0;
    /**
     * Read before buyCarListEntity in initSetGoodsStatus, so when both are non-null the stat of
     * buyCarListEntity wins.
     */
    private PJSCBuyItemEntity.DataBean pJSCBuyItemEntity;
    /**
     * Items shown by the adapter. initConfirmSH changes an entry in place and then calls
     * notifyDataSetChanged so the row redraws.
     */
    private List<BuyCarListEntity.DataBean.GoodslistBean> goodslist;
    private OderDetailTopListAdapter oderDetailTopListAdapter;
    /**
     * The what code for Alipay results. These go to mHandler, not to handler, so they do not mix
     * with handler's case 1.
     */
    private static final int PAY_FLAG = 1;
    /**
     * itemPosition is this order's index in the caller's list, echoed back in update broadcasts.
     * qrshPosition is the goodslist index of the last tapped status button.
     */
    private int itemPosition, qrshPosition, spNum;
    private String token;
    private boolean isBroad;
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to requestPermission.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    private String TAG = "OrderDetailActivity";
    private String catid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oderdetail2);
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(this, "hxid");
        // The address edit and select rows are hidden, so the address here is display-only.
        modifyLinear.setVisibility(View.GONE);
        selectLinear.setVisibility(View.GONE);
        // Registered here and unregistered in onDestroy; the two calls must stay paired or
        // unregisterReceiver throws.
        initRegBroad();
        initRegister();
        getIntentData();
        initTitle();
    }

    /**
     * Must run before isWXPaySupport or initSendWXPay, both of which use wxApi.
     */
    private void initRegister() {
        wxApi = WXAPIFactory.createWXAPI(OrderDetailActivity2.this, "YOUR_WX_APP_ID", false);

        //将应用的appId注册到微信 api
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    private void initRegBroad() {
        // These three actions are the ones the receiver field switches on.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ODERDETAILFINISHACTION");
        intentFilter.addAction("CHECKODERISSUCCESSACTION");
        intentFilter.addAction("CHECKODERWXFAILACTION");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Does anything only when the intent action is "ToOrderDetailActivity2". Otherwise the views
     * keep their layout defaults and stat stays null, so the submit button does nothing.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent.getAction().equals("ToOrderDetailActivity2")) {
            // -1 when the extra is absent; the value is echoed unchanged in broadcasts.
            itemPosition = intent.getIntExtra("itemPosition", -1);
            buyCarListEntity = intent.getParcelableExtra("buyCarListEntity");
            if (buyCarListEntity != null) {
                order_sn = buyCarListEntity.getOrder_sn();
                pay = buyCarListEntity.getPay();
                buyCarListEntity.getType();
                String beiZhu = buyCarListEntity.getBeizhu();
                String name = buyCarListEntity.getName();
                String phone = buyCarListEntity.getPhone();
                String province = buyCarListEntity.getProvince();
                String city = buyCarListEntity.getCity();
                String county = buyCarListEntity.getCounty();
                String address = buyCarListEntity.getAddress();

                // A local variable; the money field keeps its "0".
                String money = buyCarListEntity.getMoney();//商品总支付价
                String jb = buyCarListEntity.getJp();
                String yunfei = buyCarListEntity.getYunf();//运费
                String ynnum = buyCarListEntity.getYnum();//满包邮
                String addTime = buyCarListEntity.getAdd_time();
                xiadatimeText.setText(addTime);

                // A null or empty shipping fee and free-shipping threshold are both shown as
                // "0.0".
                if (yunfei == null || yunfei.isEmpty()) {
                    yunfei = "0.0";
                }
                if (ynnum == null || ynnum.isEmpty()) {
                    ynnum = "0.0";
                }

                // The threshold text is built, but the view is hidden straight after.
                yfmanText.setText("（满" + ynnum + "包邮）");
                yfmanText.setVisibility(View.GONE);
                yunfeiPriceText.setText(yunfei);

                String payMethod = "";
                // Null or "0" gives the cash label, and codes 1, 2 and 4 to 8 have their own
                // labels. The final else also catches "3" and any unknown code. For example, pay
                // "7" shows 现金+微信支付.
                if (pay != null && !pay.equals("0")) {
                    if (pay.equals("1")) {//积分支付
                        payMethod = "积分支付";
                    } else if (pay.equals("2")) {//支付宝支付
                        payMethod = "支付宝支付";
                    } else if (pay.equals("4")) {//现金+支付宝支付
                        payMethod = "现金+支付宝支付";
                    } else if (pay.equals("5")) {//积分+支付宝支付
                        payMethod = "积分+支付宝支付";
                    } else if (pay.equals("6")) {//微信支付
                        payMethod = "微信支付";
                    } else if (pay.equals("7")) {//现金+微信支付
                        payMethod = "现金+微信支付";
                    } else if (pay.equals("8")) {//积分+微信支付
                        payMethod = "积分+微信支付";
                    } else {//加油豆支付
                        payMethod = "加油豆支付";
                    }
                } else {
                    payMethod = "现金支付";
                }
                zffsDetailText.setText(payMethod);

                // Only codes "1" and "3" replace both price texts with an icon. Every other code
                // leaves the texts visible.
                if (pay != null) {
                    if (pay.equals("1")) {//积分支付
                        qianzhjText.setVisibility(View.INVISIBLE);
                        qianzhjImg.setVisibility(View.VISIBLE);
                        qianzhjImg.setBackgroundResource(R.drawable.huodongtubiao);
                        qianyjText.setVisibility(View.INVISIBLE);
                        qianyjImg.setVisibility(View.VISIBLE);
                        qianyjImg.setBackgroundResource(R.drawable.huodongtubiao);
                    } else if (pay.equals("3")) {//加油豆支付
                        qianzhjText.setVisibility(View.INVISIBLE);
                        qianzhjImg.setVisibility(View.VISIBLE);
                        qianzhjImg.setBackgroundResource(R.drawable.jydtubiao);
                        qianyjText.setVisibility(View.INVISIBLE);
                        qianyjImg.setVisibility(View.VISIBLE);
                        qianyjImg.setBackgroundResource(R.drawable.jydtubiao);
                    }
                }

                tjbzEditText.setText(beiZhu);
                nameText.setText(name);
                phoneText.setText(phone);
                // Plain concatenation without separators; a null part appears as the text "null".
                wholeAddressText.setText(province + city + county + address);
                priceCurText.setText(money);
                hbyhqDetailText.setText(jb);

                goodslist = buyCarListEntity.getGoodslist();
                // The adapter is built only for a non-empty list. Otherwise
                // oderDetailTopListAdapter stays null, which is why later code checks it first.
                if (goodslist != null && goodslist.size() > 0) {
                    oderDetailRecyclerView.setLayoutManager(new LinearLayoutManager(OrderDetailActivity2.this));
                    oderDetailTopListAdapter = new OderDetailTopListAdapter(OrderDetailActivity2.this, goodslist, pay);
                    // Routes item button clicks to this activity's onClick.
                    oderDetailTopListAdapter.setOnClickListener(this);
                    oderDetailRecyclerView.setAdapter(oderDetailTopListAdapter);
                }

                // Runs after the adapter exists so that setWaiStat reaches it.
                initSetGoodsStatus();
            }
        }
    }

    /**
     * Maps the order stat to the bottom bar. "0" shows the button with 去支付, while "1", "2" and "3"
     * hide it. Any other code leaves the text empty and the visibility unchanged. It is also
     * called by handler message 4 after payment is verified; stat is "1" by then, so the button
     * hides.
     */
    private void initSetGoodsStatus() {
        if (pJSCBuyItemEntity != null) {
            stat = pJSCBuyItemEntity.getStat();
        }
        if (buyCarListEntity != null) {
            stat = buyCarListEntity.getStat();
        }
        // Stays null when neither entity is present, and then nothing changes.
        if (stat != null) {
            String submitt = "";
            //订单支付状态：stat( 0未支付待支付，1已支付待发货，  2待收货    3已完成)
            if (stat.equals("0")) {
                buttonLinear.setVisibility(View.VISIBLE);
                submitt = "去支付";
            } else if (stat.equals("1")) {
                buttonLinear.setVisibility(View.GONE);
                submitt = "待发货";
            } else if (stat.equals("2")) {
                buttonLinear.setVisibility(View.GONE);
                submitt = "确认收货";
            } else if (stat.equals("3")) {
                buttonLinear.setVisibility(View.GONE);
                submitt = "已收货";
            }

            submitText.setText(submitt);
            // Passes the order-level status to the adapter, then redraws the rows.
            if (oderDetailTopListAdapter != null) {
                oderDetailTopListAdapter.setWaiStat(stat);
                oderDetailTopListAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.ddxqstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        // The left arrow just closes the screen; no result is returned.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.submitText)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitText:
                if (stat != null) {
                    if (stat.equals("0")) {
                        initPoPayDiolog(stat);
                    } else if (stat.equals("2")) {
                    } else {
                    }
                }
                break;
        }
    }

    /**
     * statCur "0" gives a payment prompt whose confirm starts requestPermission. "1" gives a
     * receipt prompt whose confirm runs initConfirmSH. Any other value keeps the layout's default
     * text, and confirm only dismisses. The dialog is not cancelable, so only its two buttons
     * close it.
     */
    private void initPoPayDiolog(String statCur) {
        BaseDialog mDialog = new BaseDialog.Builder(OrderDetailActivity2.this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();

        TextView contenttext = mDialog.getView(R.id.contentText);
        if (statCur != null) {
            if (statCur.equals("0")) {
                contenttext.setText(getString(R.string.qryjxfkmstr));
            } else if (statCur.equals("1")) {
                contenttext.setText(getString(R.string.qryshmstr));
            }
        }
        final TextView cacelText = mDialog.getView(R.id.cacelText);
        TextView confirmText = mDialog.getView(R.id.confirmText);

        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded so a second tap after dismissal does nothing.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the action starts, so a progress dialog or
                // permission prompt is not hidden behind it.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }

                if (statCur != null) {
                    if (statCur.equals("0")) {//去缴费
                        requestPermission();
                    } else if (statCur.equals("1")) {//确认收货
                        initConfirmSH();
                    }
                }
            }
        });
    }

    /**
     * Confirms receipt of one item, the one whose goodslistBeanId and qrshPosition onClick stored
     * before opening the dialog. On success the item's stat becomes "2", the list redraws, and a
     * broadcast carries stat 1, itemPosition and neiPosition (the item index).
     */
    private void initConfirmSH() {
        showProgress(getString(R.string.confirmingstr));

        Map<String, String> map = new HashMap();
        map.put("userid", hxname);
        map.put("id", goodslistBeanId);
        // The parameter map is encrypted into a single string and wrapped with the token as
        // {"data": ..., "token": ...}; the other three requests build the same envelope.
        String mapDataBase64 = getEncRSAStr(map);
        Map<String, String> mapJson = new HashMap();
        mapJson.put("data", mapDataBase64);
        mapJson.put("token", token);
        String json = new Gson().toJson(mapJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initConfirmSHMap=" + map.toString());
        // The network call runs on the io scheduler, and results come back on the main thread so
        // onNext may touch views.
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).qrsh(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initConfirmSHd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The progress dialog is dismissed in both onNext and onError so it closes
                        // whatever the outcome.
                        dismissProgress();
                        Log.e(TAG, "initConfirmSHs0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            PJSCBuyItemEntity pJSCBuyItemEntity = new Gson().fromJson(s, PJSCBuyItemEntity.class);
                            if (pJSCBuyItemEntity != null) {
                                int status = pJSCBuyItemEntity.getStatus();
                                // Any status other than Constant.SUCCESSCODE goes to
                                // handResponseBmsg with the server message, and local state stays
                                // unchanged.
                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(OrderDetailActivity2.this, getString(R.string.qrcgstr), Toast.LENGTH_SHORT).show();
                                    if (goodslist != null) {
                                        // The index comes from the last statusText tap, so it
                                        // refers to the item the dialog was opened for.
                                        BuyCarListEntity.DataBean.GoodslistBean goodslistBean = goodslist.get(qrshPosition);
                                        if (goodslistBean != null) {
                                            goodslistBean.setStat("2");
                                            goodslist.set(qrshPosition, goodslistBean);
                                            if (oderDetailTopListAdapter != null) {
                                                oderDetailTopListAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                    sendBroadcast(new Intent("GOODSITEMLISTUPDATEACTION").
                                            putExtra("stat", 1).putExtra("itemPosition", itemPosition).putExtra("neiPosition", qrshPosition));
                                } else {
                                    handResponseBmsg(pJSCBuyItemEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initConfirmSHe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initConfirmSHComplete");
                    }
                });
    }

    /**
     * When READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are both already granted, payment starts at
     * once through message 1. Otherwise the system prompt is shown and onRequestPermissionsResult
     * continues.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            handler.sendEmptyMessage(1);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // An empty result counts as a rejection and does not start payment.
            if (grantResults.length == 0) {
                Toast.makeText(this, getString(R.string.permission_rejected), Toast.LENGTH_SHORT).show();
                return;
            }
            // One denied permission is enough to stop. Payment starts only when every permission
            // was granted.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, getString(R.string.permission_rejected), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            handler.sendEmptyMessage(1);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Needs a non-empty order_sn and pay. Codes "2", "4" and "5" go to Alipay, and
                    // "6", "7" and "8" go to WeChat. Any other code, such as "1" or "3", starts
                    // nothing and shows no message.
                    if (order_sn != null && !order_sn.isEmpty()) {
                        if (pay != null && !pay.isEmpty()) {
                            if (pay.equals("2") || pay.equals("4") || pay.equals("5")) {//支付宝支付
                                initCreatPayInfo(order_sn);
                            } else if (pay.equals("6") || pay.equals("7") || pay.equals("8")) {//微信支付
                                initCreatWXInfo();
                            }
                        } else {
                            Toast.makeText(OrderDetailActivity2.this, getString(R.string.wuxiaodingdanstr), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(OrderDetailActivity2.this, getString(R.string.wuxiaodingdanstr), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    // obj is the order string that initCreatPayInfo received from the server.
                    String info = (String) msg.obj;
                    initAliPay(info);
                    break;
                case 3:
                    // Posted after Alipay reports 9000 or the WeChat success broadcast arrives;
                    // the server check decides the final state.
                    initCheckGoodsIsSuc(order_sn);
                    break;
                case 4:
                    initSetGoodsStatus();
                    break;
            }
        }
    };


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread, and the result map is
     * passed to mHandler to get back onto the main thread.
     */
    private void initAliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailActivity2.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.e(TAG, "payInfo=" + result.toString());

                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private WeakHandler mHandler = new WeakHandler(this);

    /**
     * Reaches the activity through a WeakReference; if the activity has been collected, the result
     * is dropped.
     */
    private class WeakHandler extends Handler {
        private WeakReference<OrderDetailActivity2> mReference;

        public WeakHandler(OrderDetailActivity2 activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PAY_FLAG) {
                OrderDetailActivity2 activity = mReference.get();
                if (activity != null) {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String memo = payResult.getMemo();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("resultStatus", "resultStatus=" + resultStatus + "\n ,resultInfo=" + resultInfo + "\n ,memo=" + memo);
                    // Only "9000" counts as success and leads to server verification. Any other
                    // status, a cancel included, shows a failure toast and closes this screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        handler.sendEmptyMessage(3);
                    } else {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        Log.e("BaseResp", "ALIPAYFAILD3");
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.statusText:
                // Stored before the dialog opens so initConfirmSH knows which item to confirm and
                // which row to update.
                qrshPosition = (int) view.getTag();
                if (goodslist != null) {
                    BuyCarListEntity.DataBean.GoodslistBean goodslistBean = goodslist.get(qrshPosition);
                    goodslistBeanId = goodslistBean.getId();
                    String checkstat = goodslistBean.getStat();
                    //商品
                    //(0未支付待支付，1已支付待发货，  2待收货    3已完成)
                    if (checkstat != null && !checkstat.isEmpty()) {
                        // Item stat "2" opens SendDyActivity with the item id, goods id and the
                        // item itself. "3" does nothing. Null, empty and every other value open
                        // the dialog with that stat, but only "0" and "1" give it text and a
                        // confirm action.
                        if (checkstat.equals("2")) {
                            Intent intent = new Intent(OrderDetailActivity2.this, SendDyActivity.class);
                            intent.setAction("ToSendDyAct");
                            intent.putExtra("goodsItemId", goodslistBeanId);
                            intent.putExtra("goodsId", goodslistBean.getGid());
                            intent.putExtra("goodslistBean", goodslistBean);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_bottom_in, 0);
                        } else if (checkstat.equals("3")) {
                        } else {
                            initPoPayDiolog(checkstat);
                        }
                    } else {
                        initPoPayDiolog(checkstat);
                    }
                }

                break;
            case R.id.ckwlText://查看物流
                // When the list or the item is null, kd and kdh are sent as empty strings.
                int kdposition = (int) view.getTag();
                String kd = "";
                String kdh = "";
                if (goodslist != null) {
                    BuyCarListEntity.DataBean.GoodslistBean goodslistBean = goodslist.get(kdposition);
                    if (goodslistBean != null) {
                        kd = goodslistBean.getKd();
                        kdh = goodslistBean.getKdh();
                    }
                }
                Intent intent = new Intent(OrderDetailActivity2.this, WLDialogActivity.class);
                intent.setAction("ToWLDialogAct");
                intent.putExtra("kd", kd);
                intent.putExtra("kdh", kdh);
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, 0);
                break;
        }
    }

    /********************
     * 微信支付*********************************************************************************************************************
     *************
     */
    private void initCreatWXInfo() {
        // Asks the server for WeChat prepay fields for order_sn, then passes them to
        // initSendWXPay. The outcome comes back only through the receiver's broadcasts, not to
        // this method.
        Map<String, String> map = new HashMap();
        map.put("goods", order_sn);
        //原始加密的json字符串
        String mapDataBase64 = getEncRSAStr(map);
        //用加密的json字符串生成的map<data,加密>
        Map<String, String> mapJson = new HashMap();
        mapJson.put("data", mapDataBase64);
        mapJson.put("token", token);
        String json = new Gson().toJson(mapJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initPayWXSucMap=" + map.toString());
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).returnCode(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initPayWXSucd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initPayWXSucs0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            WXPayEntity wXPayEntity = new Gson().fromJson(s, WXPayEntity.class);
                            if (wXPayEntity != null) {
                                int status = wXPayEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    WXPayEntity.DataBean data = wXPayEntity.getData();
                                    if (data != null) {
                                        initSendWXPay(data);
                                    }
                                } else {
                                    // A non-success status goes to handResponseBmsg, and no
                                    // payment request is made.
                                    handResponseBmsg(status, wXPayEntity.getMsg());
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


    private void initSendWXPay(WXPayEntity.DataBean data) {
        // Sends nothing when the installed WeChat is too old; isWXPaySupport has already shown a
        // toast.
        if (isWXPaySupport()) {
            PayReq request = new PayReq();
            // Appending "" turns each value into a String; a null field becomes the text "null".
            request.appId = data.getAppid() + "";
            request.partnerId = data.getPartnerid() + "";
            request.prepayId = data.getPrepayid() + "";
            request.packageValue = data.getPackageX() + "";
            request.nonceStr = data.getNoncestr() + "";
            request.timeStamp = data.getTimestamp() + "";
            request.sign = data.getSign() + "";
            Log.e("initWeixinPayappId", "appId=" + request.appId + ",partnerId=" + request.partnerId +
                    ",prepayId=" + request.prepayId + ",packageValue=" + request.packageValue +
                    ",nonceStr=" + request.nonceStr + ",timeStamp=" + request.timeStamp + ",sign=" + request.sign);
            wxApi.sendReq(request);
        }
    }

    public boolean isWXPaySupport() {
        // Compares the API level WeChat reports with the SDK's minimum for payment; the toast
        // appears only when the check fails.
        boolean isPaySupported = wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (!isPaySupported)
            Toast.makeText(this, "该微信版本不支持微信支付，请升级更高版本!", Toast.LENGTH_LONG).show();
        return isPaySupported;
    }

    /*****************       微信支付              结束            * ****************************************************************************************结束
     ****/


    private void initCreatPayInfo(String order_sn) {
        // Asks the server, through zfbpay, for the signed Alipay order string, then hands it to
        // handler message 2 so initAliPay starts from the main-thread dispatcher.
        Map<String, String> map = new HashMap();
        map.put("goods", order_sn);
        //原始加密的json字符串
        String mapDataBase64 = getEncRSAStr(map);
        //用加密的json字符串生成的map<data,加密>
        Map<String, String> mapJson = new HashMap();
        mapJson.put("data", mapDataBase64);
        mapJson.put("token", token);
        String json = new Gson().toJson(mapJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initUpdateAddressMap=" + map.toString());
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).zfbpay(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initUpdateAddressd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initUpdateAddresss0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            AlipayInfo alipayInfo = new Gson().fromJson(s, AlipayInfo.class);
                            if (alipayInfo != null) {
                                int status = alipayInfo.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    AlipayInfo.DataBean data = alipayInfo.getData();
                                    if (data != null) {
                                        final String orderInfo = data.getParam();
                                        Message msg = Message.obtain();
                                        msg.what = 2;
                                        msg.obj = orderInfo;
                                        // Message.obtain reuses a pooled Message; the string
                                        // travels in obj for case 2.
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
     * Verifies payment with the server. data.stat "1" means paid: both entities get stat "1",
     * message 4 refreshes the bar, and a broadcast sends stat 1 and itemPosition (no item index,
     * unlike initConfirmSH). Any other stat only shows a failure toast.
     */
    private void initCheckGoodsIsSuc(String order_sn) {
        showProgress(getString(R.string.ddhszingstr));
        Map<String, String> map = new HashMap();
        map.put("goods", order_sn);
        //原始加密的json字符串
        String mapDataBase64 = getEncRSAStr(map);
        //用加密的json字符串生成的map<data,加密>
        Map<String, String> mapJson = new HashMap();
        mapJson.put("data", mapDataBase64);
        mapJson.put("token", token);
        String json = new Gson().toJson(mapJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initCheckGoodsIsSucMap=" + map.toString());
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).getOrderInfo(body).subscribeOn(Schedulers.io())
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
                            CheckGoodsIsPayEntity checkGoodsIsPayEntity = new Gson().fromJson(s, CheckGoodsIsPayEntity.class);
                            if (checkGoodsIsPayEntity != null) {
                                int status = checkGoodsIsPayEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    CheckGoodsIsPayEntity.DataBean data = checkGoodsIsPayEntity.getData();
                                    if (data != null) {
                                        String checkPayStat = data.getStat();//(0未支付，1支付成功)
                                        if (checkPayStat != null && checkPayStat.equals("1")) {
                                            Toast.makeText(OrderDetailActivity2.this, getString(R.string.zfcgstr), Toast.LENGTH_SHORT).show();
                                            if (pJSCBuyItemEntity != null) {
                                                pJSCBuyItemEntity.setStat("1");
                                            }
                                            if (buyCarListEntity != null) {
                                                buyCarListEntity.setStat("1");
                                            }
                                            // Goes through the handler rather than a direct call;
                                            // initSetGoodsStatus then reads the "1" just set.
                                            handler.sendEmptyMessage(4);
                                            sendBroadcast(new Intent("GOODSITEMLISTUPDATEACTION").
                                                    putExtra("stat", 1).putExtra("itemPosition", itemPosition));
                                        } else {
                                            Toast.makeText(OrderDetailActivity2.this, getString(R.string.zfsbstr), Toast.LENGTH_SHORT).show();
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

    private void initSetWLStatus(int position, boolean isNum, String obkd, String obkdh) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver in initRegBroad.
        unregisterReceiver(receiver);
        // Drops pending handler messages so that, for example, a queued case 3 or 4 does not run
        // after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Other screens use these broadcasts to reach this one: ODERDETAILFINISHACTION closes it,
        // CHECKODERISSUCCESSACTION starts server verification through message 3, and
        // CHECKODERWXFAILACTION only shows a toast.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ODERDETAILFINISHACTION":
                    finish();
                    break;
                case "CHECKODERISSUCCESSACTION"://判断当前微信支付是否成功
                    handler.sendEmptyMessage(3);
                    break;
                case "CHECKODERWXFAILACTION":
                    Toast.makeText(OrderDetailActivity2.this, "支付失败!", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

}
