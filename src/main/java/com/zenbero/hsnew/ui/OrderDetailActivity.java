/*
 * Shows one shop order handed in through the launching Intent and, while its stat is "0", drives a
 * pay flow through the main-thread handler. The steps run in order: a confirm dialog, then the
 * phone-state and storage permissions, then message 1 asks the server for Alipay parameters.
 * Message 2 runs the Alipay SDK on a worker thread, whose result comes back through WeakHandler,
 * and message 3 asks the server whether the order is now paid. Only that last server check marks
 * the order paid, hides the pay button and broadcasts the list position and new stat. The order
 * entity, order_sn and stat are the state shared along this chain, and onDestroy cancels queued
 * steps and the pay-info request.
 */
package com.zenbero.hsnew.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.AlipayInfo;
import com.zenbero.hsnew.entity.CheckGoodsIsPayEntity;
import com.zenbero.hsnew.entity.PJSCBuyItemEntity;
import com.zenbero.hsnew.entity.PayResult;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 商城订单详情（从 PJSCBuyItemActivity 的条目进入）
 * 显示该笔订单的商品、支付方式和金额；未支付(stat 0)的订单可以继续用支付宝付款，
 * 支付成功后通知列表(GOODSITEMLISTUPDATEACTION: itemPosition, stat)更新该条目的状态。
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.goodsImg)
    ImageView goodsImg;
    @BindView(R.id.goodsTitleText)
    TextView goodsTitleText;
    @BindView(R.id.qianText)
    TextView qianText;
    @BindView(R.id.qianImg)
    ImageView qianImg;
    @BindView(R.id.goodsPriceText)
    TextView goodsPriceText;
    @BindView(R.id.sumNumText)
    TextView sumNumText;
    @BindView(R.id.zffsDetailText)
    TextView zffsDetailText;
    @BindView(R.id.hbyhqDetailText)
    TextView hbyhqDetailText;
    @BindView(R.id.selecthbyhqLinear)
    LinearLayout selecthbyhqLinear;
    @BindView(R.id.tjbzEditText)
    EditText tjbzEditText;
    @BindView(R.id.addressText)
    TextView addressText;
    @BindView(R.id.selectAddressLinear)
    LinearLayout selectAddressLinear;
    @BindView(R.id.addressDetailText)
    TextView addressDetailText;
    @BindView(R.id.personAddressDetailLinear)
    LinearLayout personAddressDetailLinear;
    @BindView(R.id.qianzhjText)
    TextView qianzhjText;
    @BindView(R.id.qianzhjImg)
    ImageView qianzhjImg;
    @BindView(R.id.priceCurText)
    TextView priceCurText;
    @BindView(R.id.qianyjText)
    TextView qianyjText;
    @BindView(R.id.qianyjImg)
    ImageView qianyjImg;
    @BindView(R.id.yjPriceCurText)
    TextView yjPriceCurText;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.wlgsText)
    TextView wlgsText;
    @BindView(R.id.wldhText)
    TextView wldhText;
    @BindView(R.id.wlgzImg)
    ImageView wlgzImg;
    @BindView(R.id.wlgzLinear)
    LinearLayout wlgzLinear;
    @BindView(R.id.wlgzRecyclerView)
    RecyclerView wlgzRecyclerView;
    @BindView(R.id.wuWholeLinear)
    LinearLayout wuWholeLinear;
    /**
     * Parcelable order from the Intent; it stays null when the action or extra does not match, and
     * the pay chain can only start after stat has been read from it.
     */
    private PJSCBuyItemEntity.DataBean pJSCBuyItemEntity;
    /**
     * order_sn is the key sent to both server calls and is also the text shown in hbyhqDetailText;
     * stat mirrors the entity's stat and gates the pay button.
     */
    private String order_sn, pay, stat;
    private String token;
    /**
     * Stays -1 when the Intent gives no position; it is passed back unchanged in the update
     * broadcast.
     */
    private int itemPosition = -1;
    /**
     * Records whether the logistics list is expanded; it starts false, so the first tap on
     * wlgzLinear opens it.
     */
    private boolean isBroad;
    /**
     * Tags the Alipay result sent from the worker thread; only mHandler reads it, so it does not
     * clash with message 1 of handler.
     */
    private static final int PAY_FLAG = 1;
    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    private String TAG = "OrderDetailActivity";
    /**
     * Holds the pay-info request's subscription so that onDestroy can cancel it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // Read once here and sent with each server request as the token field.
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        // Must follow ButterKnife.bind, because it writes straight into the bound views.
        getIntentData();
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.ddxqstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Only this action fills the screen; any other action leaves the views as laid out and
        // stat null, so the pay button does nothing.
        if ("ToOrderDetailAct".equals(intent.getAction())) {
            itemPosition = intent.getIntExtra("itemPosition", -1);
            pJSCBuyItemEntity = intent.getParcelableExtra("pJSCBuyItemEntity");
            if (pJSCBuyItemEntity != null) {
                order_sn = pJSCBuyItemEntity.getOrder_sn();
                pay = pJSCBuyItemEntity.getPay();
                Glide.with(this).load("http://img.shop.example/" + pJSCBuyItemEntity.getImg()).into(goodsImg);
                goodsTitleText.setText(pJSCBuyItemEntity.getTitle());
                goodsPriceText.setText(pJSCBuyItemEntity.getMoney());
                // Shows the quantity with an x prefix; for example, num 2 gives "x2".
                sumNumText.setText("x" + pJSCBuyItemEntity.getNum());
                hbyhqDetailText.setText(order_sn);
                // All three price views show the same money string.
                yjPriceCurText.setText(pJSCBuyItemEntity.getMoney());
                priceCurText.setText(pJSCBuyItemEntity.getMoney());

                String payMethod;
                // A null or "0" pay code means cash. The listed codes map one to one, and any code
                // not listed, for example "3", falls through to 加油豆支付.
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
                // Only codes "1" and "3" replace the three currency labels with an image
                // (huodongtubiao for "1", jydtubiao for "3"); for every other code the labels stay
                // as laid out.
                if (pay != null) {
                    if (pay.equals("1")) {//积分支付
                        // INVISIBLE keeps the hidden label's space in the layout.
                        qianText.setVisibility(View.INVISIBLE);
                        qianImg.setVisibility(View.VISIBLE);
                        qianImg.setBackgroundResource(R.drawable.huodongtubiao);
                        qianzhjText.setVisibility(View.INVISIBLE);
                        qianzhjImg.setVisibility(View.VISIBLE);
                        qianzhjImg.setBackgroundResource(R.drawable.huodongtubiao);
                        qianyjText.setVisibility(View.INVISIBLE);
                        qianyjImg.setVisibility(View.VISIBLE);
                        qianyjImg.setBackgroundResource(R.drawable.huodongtubiao);
                    } else if (pay.equals("3")) {//加油豆支付
                        qianText.setVisibility(View.INVISIBLE);
                        qianImg.setVisibility(View.VISIBLE);
                        qianImg.setBackgroundResource(R.drawable.jydtubiao);
                        qianzhjText.setVisibility(View.INVISIBLE);
                        qianzhjImg.setVisibility(View.VISIBLE);
                        qianzhjImg.setBackgroundResource(R.drawable.jydtubiao);
                        qianyjText.setVisibility(View.INVISIBLE);
                        qianyjImg.setVisibility(View.VISIBLE);
                        qianyjImg.setBackgroundResource(R.drawable.jydtubiao);
                    }
                }
                // Runs last so the pay button reflects the stat of the order just loaded.
                initSetGoodsStatus();
            }
        }
    }

    /**
     * 订单支付状态：stat( 0未支付待支付，1已支付待发货，2待收货，3已收货)
     */
    private void initSetGoodsStatus() {
        // Copies stat into the field on each call, so once a confirmed payment sets the entity to
        // "1", a second call hides the button.
        stat = pJSCBuyItemEntity.getStat();
        // Only "0" shows the pay button; null, "1", "2", "3" or any other value removes it with
        // GONE.
        if ("0".equals(stat)) {
            submitText.setText("去支付");
            submitText.setVisibility(View.VISIBLE);
        } else {
            submitText.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.submitText, R.id.wlgzLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitText:
                // Repeating the stat check means a click can start the pay flow only for an unpaid
                // order.
                if ("0".equals(stat)) {
                    initPoPayDiolog();
                }
                break;
            case R.id.wlgzLinear://展开物流信息
                // Each tap flips isBroad and sets the icon and the list's visibility to match.
                if (isBroad) {
                    isBroad = false;
                    wlgzImg.setBackgroundResource(R.drawable.jiajia);
                    wlgzRecyclerView.setVisibility(View.GONE);
                } else {
                    isBroad = true;
                    wlgzImg.setBackgroundResource(R.drawable.chachacha);
                    wlgzRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void initPoPayDiolog() {
        // The dialog is not cancelable, so the back key and outside taps cannot close it; only its
        // two buttons do.
        final BaseDialog mDialog = new BaseDialog.Builder(OrderDetailActivity.this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView contenttext = mDialog.getView(R.id.contentText);
        contenttext.setText(getString(R.string.qryjxfkmstr));
        TextView cacelText = mDialog.getView(R.id.cacelText);
        TextView confirmText = mDialog.getView(R.id.confirmText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check keeps dismiss from running on a dialog that is already
                // closed.
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // Payment starts only from confirm, after the dialog is gone.
                requestPermission();
            }
        });
    }

    private void requestPermission() {
        // Both permissions must already be granted to skip the system prompt. If either is
        // missing, both are requested and the flow resumes in onRequestPermissionsResult.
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
            // An empty result means the request was interrupted, and it is treated like a refusal.
            if (grantResults.length == 0) {
                Toast.makeText(this, getString(R.string.permission_rejected), Toast.LENGTH_SHORT).show();
                return;
            }
            // One denied entry is enough to stop; message 1 goes out only when every entry is
            // granted.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, getString(R.string.permission_rejected), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Built with the no-argument constructor during activity construction, so its messages run on
     * the main looper and may touch views. Its message numbers are the pay steps: 1 fetches pay
     * info, 2 starts Alipay with msg.obj, and 3 asks the server about the order.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // An order without an order_sn cannot be paid, so the user only sees a toast.
                    if (order_sn != null && !order_sn.isEmpty()) {
                        initCreatPayInfo(order_sn);
                    } else {
                        Toast.makeText(OrderDetailActivity.this, getString(R.string.wuxiaodingdanstr), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    initAliPay((String) msg.obj);
                    break;
                case 3:
                    // Uses the order_sn field captured when the order was loaded.
                    initCheckGoodsIsSuc(order_sn);
                    break;
            }
        }
    };

    private void initCreatPayInfo(String order_sn) {
        showProgress(getString(R.string.ddhszingstr));
        // The payload is the single key goods holding the order number, for example {goods=SN1}.
        Map<String, String> mapMember = new HashMap();
        mapMember.put("goods", order_sn);
        //原始加密的json字符串
        String mapDataBase64 = getEncRSAStr(mapMember);
        Map<String, String> mapJson = new HashMap();
        mapJson.put("data", mapDataBase64);
        mapJson.put("token", token);
        String json = new Gson().toJson(mapJson);
        // The body is the JSON of those two fields, sent as application/json in UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initCreatPayInfoMap=" + mapMember.toString());
        // Network work runs on the io scheduler and the callbacks run on the main thread, so
        // onNext can show toasts and send messages.
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).zfbpay(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Added to the composite so that onDestroy's clear cancels this request if
                        // the screen closes first.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Progress is dismissed before any check, so an empty answer still closes
                        // it.
                        dismissProgress();
                        Log.e(TAG, "initCreatPayInfos0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            AlipayInfo alipayInfo = new Gson().fromJson(s, AlipayInfo.class);
                            if (alipayInfo != null) {
                                int status = alipayInfo.getStatus();
                                // Only the success code with a data block moves on. Any other
                                // status goes to handResponseBmsg together with the server's
                                // message.
                                if (status == Constant.SUCCESSCODE) {
                                    AlipayInfo.DataBean data = alipayInfo.getData();
                                    if (data != null) {
                                        Message msg = Message.obtain();
                                        msg.what = 2;
                                        // param is the string handed unchanged to PayTask.payV2.
                                        msg.obj = data.getParam();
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
                        Log.e(TAG, "initCreatPayInfoe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread and hands its result
     * map back to the main thread through mHandler.
     */
    private void initAliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.e(TAG, "payInfo=" + result.toString());
                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj = result;
                // mHandler, not handler, receives this message under PAY_FLAG, so WeakHandler
                // judges the result.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created on the main thread like handler, so the pay result is processed there.
     */
    private WeakHandler mHandler = new WeakHandler(this);

    private class WeakHandler extends Handler {
        /**
         * Holds only a weak reference to the activity, so a pay thread finishing late does not
         * keep a destroyed screen alive; onDestroy clears it outright.
         */
        private WeakReference<OrderDetailActivity> mReference;

        public WeakHandler(OrderDetailActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PAY_FLAG) {
                // This is null after onDestroy has cleared the reference, and in that case the
                // result is dropped.
                OrderDetailActivity activity = mReference.get();
                if (activity != null) {
                    // msg.obj is the map returned by payV2. A success status only triggers the
                    // server check through message 3; the order is not marked paid here.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        handler.sendEmptyMessage(3);
                    } else {
                        // Any other status ends the flow with a failure toast and makes no server
                        // call.
                        Toast.makeText(activity, getString(R.string.zfsbstr), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Builds the same payload as initCreatPayInfo but sends it to getOrderInfo.
     */
    private void initCheckGoodsIsSuc(String order_sn) {
        showProgress(getString(R.string.ddhszingstr));
        Map<String, String> mapMember = new HashMap();
        mapMember.put("goods", order_sn);
        String mapDataBase64 = getEncRSAStr(mapMember);
        Map<String, String> mapJson = new HashMap();
        mapJson.put("data", mapDataBase64);
        mapJson.put("token", token);
        String json = new Gson().toJson(mapJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initCheckGoodsIsSucMap=" + mapMember.toString());
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).getOrderInfo(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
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
                                    //(0未支付，1支付成功)
                                    if (data != null && "1".equals(data.getStat())) {
                                        // Only a stat of "1" in the server's data counts as paid;
                                        // the local entity, the stat field and the button are
                                        // updated before the list is told.
                                        Toast.makeText(OrderDetailActivity.this, getString(R.string.zfcgstr), Toast.LENGTH_SHORT).show();
                                        // Setting the entity first lets initSetGoodsStatus read
                                        // "1" and hide the button.
                                        pJSCBuyItemEntity.setStat("1");
                                        initSetGoodsStatus();
                                        // The broadcast carries the integer 1 as stat and the
                                        // position received at start, which may be -1.
                                        sendBroadcast(new Intent("GOODSITEMLISTUPDATEACTION").
                                                putExtra("stat", 1).putExtra("itemPosition", itemPosition));
                                    } else {
                                        // A missing data block or any other stat is reported as a
                                        // payment failure, even after Alipay reported success.
                                        Toast.makeText(OrderDetailActivity.this, getString(R.string.zfsbstr), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Any non-success status goes to handResponseBmsg with the
                                    // server's message.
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
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued pay steps so that none runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        // Cancels the pay-info request if it is still in flight.
        disposables.clear();
        // A pay thread that is still running may yet post its result; with the reference cleared,
        // WeakHandler ignores it.
        mHandler.mReference.clear();
        mHandler.removeCallbacksAndMessages(null);
    }
}
