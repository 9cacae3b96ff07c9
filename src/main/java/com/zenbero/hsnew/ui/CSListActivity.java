/*
 * Shows a paged list of items fetched from the server, and lets the user buy or withdraw each one
 * after a confirmation dialog. Every request puts its fields in a map, turns the map into a string
 * with getEncRSAStr, wraps that string with the stored token as JSON, and handles the reply on the
 * main thread. A purchase can return a buyjf id, and then a longer chain follows: a prompt dialog,
 * a permission check, a payment-info request, an Alipay PayTask on a worker thread, and a final
 * order-status query. The steps of that chain pass control through two Handlers using the message
 * codes 1 to 4. They share state in the fields buyjfId, itemPositionCur, dialog and page.
 */
package com.zenbero.hsnew.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.CSLBAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.AlipayInfo;
import com.zenbero.hsnew.entity.CSAplipayEntity;
import com.zenbero.hsnew.entity.CSLBEntity;
import com.zenbero.hsnew.entity.CheckGoodsIsPayEntity;
import com.zenbero.hsnew.entity.PayResult;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Two views of the same list drive all network work here: pull-to-refresh and load-more reload it,
 * and the adapter's click on cheXiaoText starts a buy or a withdraw for one row.
 */
public class CSListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    private String TAG = "CSListActivity";
    /**
     * Holds the preference value stored under "hxid". It is sent as "userid" in buy and withdraw
     * requests and as "hxname" in list requests.
     */
    private String hxname;
    /**
     * Holds the preference value stored under "TOKEN". It goes in plain text beside the "data"
     * field of every request body.
     */
    private String token;
    /**
     * The same list instance is handed to CSLBAdapter, so the code changes it in place (clear,
     * addAll, remove) and then calls notifyDataSetChanged. Replacing the reference would leave the
     * adapter showing the old list.
     */
    private List<CSLBEntity.DataBean> cslbEntities;
    private CSLBAdapter cslbAdapter;
    /**
     * Starts at 0. Refresh sets it to 1, and each load-more adds 1 before its request. For
     * example, a refresh followed by two load-mores asks for pages 1, 2 and then 3.
     */
    private int page;
    /**
     * A single field shared by the buy/withdraw dialog and the payment prompt. Each dialog's
     * buttons dismiss whichever dialog is stored here at the moment of the click.
     */
    private BaseDialog dialog;
    /**
     * Set as msg.what on the Alipay result message. WeakHandler compares against the literal 1, so
     * the two values must stay equal.
     */
    private final int PAY_FLAG = 1;
    /**
     * Passed to requestPermissions. onRequestPermissionsResult reacts only to this code.
     */
    private final int PERMISSIONS_REQUEST_CODE = 1002;
    /**
     * Buy order id returned by buy_jifen. It is carried through message 2, the zfbpay request and
     * finally the order-status check triggered by message 4.
     */
    private String buyjfId;
    /**
     * Receives only the Alipay result posted from the payment thread. The other steps go through
     * the anonymous handler field.
     */
    private WeakHandler mHandler = new WeakHandler(this);

    /**
     * Keeps the activity behind a WeakReference, so a payment result that arrives after the
     * activity has been collected is dropped rather than acted on.
     */
    private class WeakHandler extends Handler {
        private WeakReference<CSListActivity> mReference;

        public WeakHandler(CSListActivity activity) {
            this.mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                CSListActivity activity = mReference.get();
                if (activity != null) {
                    // msg.obj is the Map<String, String> that payV2 returned in initAliPay. The
                    // cast is unchecked and relies on that being the only sender of code 1.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String memo = payResult.getMemo();
                    String resultStatus = payResult.getResultStatus();

                    Log.e("resultStatus", "resultStatus=" + resultStatus + "\n ,resultInfo=" + resultInfo + "\n ,memo=" + memo);
                    // Only resultStatus "9000" counts as success and moves on to the server-side
                    // order check. Any other status, including null, shows a failure toast and
                    // closes the screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Message 4 is posted to the other handler, which calls
                        // initCheckGoodsIsSuc with the buyjfId saved by the buy response.
                        handler.sendEmptyMessage(4);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        Log.e("BaseResp", "ALIPAYFAILD3");
                        activity.finish();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before initTitle and initView, because both use the bound
        // views. hxname and token are read before initView starts the first refresh that sends
        // them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cslist);
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        getIntentData();
        initView();
        initGetData();
    }

    private void initView() {
        // Refresh replaces the list from page 1. Load-more appends the next page, and its failures
        // clear the list.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        setStoreHouseHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initGetStartData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initGetStartMoreData();
            }
        });
        //自动刷新
        refreshLayout.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cslbEntities = new ArrayList<>();
        cslbAdapter = new CSLBAdapter(this, cslbEntities);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(cslbAdapter);
        cslbAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.cheXiaoText:
                        // The adapter stores the row position as the view's plain tag and the
                        // buy/withdraw flag under the key R.id.cheXiaoText. Both are unboxed to
                        // int, so the adapter must store Integers.
                        int position = (int) view.getTag();
                        int itemIsSelf = (int) view.getTag(R.id.cheXiaoText);
                        // Indexes the list with the tag position. The position has to still match
                        // cslbEntities at click time.
                        CSLBEntity.DataBean dataBean = cslbEntities.get(position);
                        if (dataBean != null) {
                            String itemId = dataBean.getId();
                            initPopBuyCheXiaoDialog(itemId, position, itemIsSelf);
                        }
                        break;
                }
            }
        });
    }

    // 默认 0 购买  1 撤销
    private void initPopBuyCheXiaoDialog(String itemId, int itemPosition, int itemIsSelf) {
        dialog = new BaseDialog.Builder(this).setContentView(R.layout.base_dialog).
                setCancelable(false).addDefaultAnimation().show();
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText(itemIsSelf == 0 ? "确定要购买吗？" : "确定要撤销吗？");
        TextView cacelText = dialog.getView(R.id.cacelText);
        TextView confirmText = dialog.getView(R.id.confirmText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The dialog is dismissed first, then the request runs. That request shows its own
                // progress indicator.
                if (itemIsSelf == 0) {
                    initStartGouMai(itemId, itemPosition);  //购买
                } else {
                    initStartCheXiao(itemId, itemPosition);  //撤销
                }
            }
        });
    }

    // 购买请求
    private void initStartGouMai(String itemId, int itemPosition) {
        // Saved for initCheckGoodsIsSuc, which removes the bought row by this index once the paid
        // order is confirmed.
        itemPositionCur = itemPosition;
        showProgress(getString(R.string.goumaizhongingstr));  //购买中
        Map<String, Object> initStartGouMaiMap = new HashMap<>();
        initStartGouMaiMap.put("id", itemId);  //交易流转表id
        initStartGouMaiMap.put("userid", hxname);  //交易用户ID
        String encRSAStr = getEncRSAStr(initStartGouMaiMap);
        //提交的数据
        Map<String, String> params = new HashMap<>();
        params.put("data", encRSAStr);
        params.put("token", token);
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initStartCheXiaoMap=" + initStartGouMaiMap.toString() + ",encRSAStr=" + encRSAStr);
        // subscribeOn(io) runs the call off the main thread, and observeOn(mainThread) lets the
        // callbacks touch views and the list directly.
        HttpBaseRequest.getRetrofit("https://shop.example/Api/").create(ApiManager.class).buy_jifen(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initStartCheXiaod=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                dismissProgress();
                Log.e(TAG, "initStartCheXiaos0=" + s);
                if (s != null && !TextUtils.isEmpty(s)) {
                    CSAplipayEntity cSAplipayEntity = new Gson().fromJson(s, CSAplipayEntity.class);
                    if (cSAplipayEntity != null) {
                        int status = cSAplipayEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            CSAplipayEntity.DataBean data = cSAplipayEntity.getData();
                            if (data != null) {
                                buyjfId = data.getBuyjf();
                                initPopPayPointDialog(getString(R.string.xjyebzstr));
                            } else {
                                Toast.makeText(CSListActivity.this, getString(R.string.goumaicgstr), Toast.LENGTH_SHORT).show();
                                // Searches by id rather than using itemPosition, because the list
                                // may have been refreshed since the click. Only the first match is
                                // removed, and when nothing matches the list is left unchanged.
                                for (int i = 0; i < cslbEntities.size(); i++) {
                                    CSLBEntity.DataBean bean = cslbEntities.get(i);
                                    if (bean != null && TextUtils.equals(bean.getId(), itemId)) {
                                        cslbEntities.remove(i);
                                        break;
                                    }
                                }
                                cslbAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-success status hands the server message to handResponseBmsg.
                            // The list stays as it was.
                            handResponseBmsg(cSAplipayEntity.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // dismissProgress runs on failure too, so the progress indicator started at the
                // top does not stay on screen.
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initGetStartDatae=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initGetStartDataComplete");
            }
        });

    }

    /**
     * Written only by initStartGouMai and read only after a confirmed payment. In between, a
     * refresh or load-more can change which row this index points at.
     */
    private int itemPositionCur;

    /**
     * Unlike the buy dialog, this one can be cancelled. Cancelling ends the purchase chain,
     * leaving buyjfId set but unused.
     */
    private void initPopPayPointDialog(String contentStr) {
        dialog = new BaseDialog.Builder(this).setContentView(R.layout.base_dialog).
                setCancelable(true).addDefaultAnimation().show();
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText(contentStr);
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Confirming leads, once permissions are granted, to message 2 and the
                // payment-info request.
                requestPermission();
            }
        });
    }

    /**
     * Both permissions must be granted to continue. If either one is missing, both are requested
     * and the chain resumes in onRequestPermissionsResult. Otherwise message 2 carries buyjfId to
     * the handler.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //权限还没有授予，需要在这里写申请权限的代码
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        } else {
            Message message = Message.obtain();
            message.what = 2;
            message.obj = buyjfId;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, is ignored. Any single
        // denial also stops the chain silently.
        if (requestCode == PERMISSIONS_REQUEST_CODE && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // Calls requestPermission again instead of posting message 2 directly, so the
            // permissions are re-checked and this time the else branch posts the message.
            requestPermission();
        }
    }

    /**
     * Sends buyjf to zfbpay. On success with data, the param string (the Alipay order info) is
     * posted as message 3. A missing data object ends the chain without any message.
     */
    private void initCreatPayInfo(String buyjf) {
        Map<String, Object> initCreatPayInfoMap = new HashMap<>();
        initCreatPayInfoMap.put("buyjf", buyjf); //交易购买id
        String encRSAStr = getEncRSAStr(initCreatPayInfoMap);
        //提交的数据
        Map<String, String> params = new HashMap<>();
        params.put("data", encRSAStr);
        params.put("token", token);
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initUpdateAddressMap=" + initCreatPayInfoMap.toString());
        HttpBaseRequest.getRetrofit("https://shop.example/Api/").create(ApiManager.class).zfbpay(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initUpdateAddressd=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                dismissProgress();
                Log.e(TAG, "initUpdateAddresss0=" + s);
                if (s != null && !TextUtils.isEmpty(s)) {
                    AlipayInfo alipayInfo = new Gson().fromJson(s, AlipayInfo.class);
                    if (alipayInfo != null) {
                        int status = alipayInfo.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            AlipayInfo.DataBean data = alipayInfo.getData();
                            if (data != null) {
                                String param = data.getParam();
                                Message msg = Message.obtain();
                                msg.what = 3;
                                msg.obj = param;
                                handler.sendMessage(msg);
                            }
                        } else {
                            // This overload also passes the numeric status, unlike the buy and
                            // withdraw handlers, which pass only the message.
                            handResponseBmsg(status, alipayInfo.getMsg());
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
     * Runs the main-thread steps of the purchase chain: 2 requests payment info for buyjf, 3
     * launches Alipay with the returned order string, and 4 asks the server whether the order was
     * paid.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:   //2  点券购买
                    // Overwrites buyjfId with the value carried in the message. requestPermission
                    // sent the same field, so the value does not change.
                    buyjfId = (String) msg.obj;
                    initCreatPayInfo(buyjfId);
                    break;
                case 3:   //3  通过支付宝支付
                    String orderInfo = (String) msg.obj;    //支付的参数
                    initAliPay(orderInfo);
                    break;
                case 4:    //支付成功后查询订单状态
                   initCheckGoodsIsSuc(buyjfId);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread. Its result map is
     * posted to mHandler with what = PAY_FLAG, and that handler processes it on the main thread.
     */
    private void initAliPay(String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CSListActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.e(TAG, "payInfo=" + result.toString());
                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Queries getOrderInfo for buyjf. Only a stat of exactly "1" counts as paid, and it removes
     * the row at itemPositionCur. Any other stat, including null, shows the payment-failed toast.
     * A success with null data shows nothing.
     */
    private void initCheckGoodsIsSuc(String buyjf) {
        showProgress(getString(R.string.ddhszingstr));
        Map<String, Object> initCheckGoodsIsSucMap = new HashMap<>();
        initCheckGoodsIsSucMap.put("buyjf", buyjf); //交易购买id
        String encRSAStr = getEncRSAStr(initCheckGoodsIsSucMap);
        //提交的数据
        Map<String, String> params = new HashMap<>();
        params.put("data", encRSAStr);
        params.put("token", token);
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initCheckGoodsIsSucMap=" + initCheckGoodsIsSucMap.toString());
        HttpBaseRequest.getRetrofit("https://shop.example/Api/").create(ApiManager.class).getOrderInfo(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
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
                            CheckGoodsIsPayEntity.DataBean data = checkGoodsIsPayEntity.getData();
                            if (data != null) {
                                String stat = data.getStat();
                                if (stat != null && stat.equals("1")) {
                                    Toast.makeText(CSListActivity.this, getString(R.string.goumaicgstr), Toast.LENGTH_SHORT).show();
                                    // Removes by stored index, not by id. When the list has shrunk
                                    // below that index since the purchase began, remove throws
                                    // IndexOutOfBoundsException.
                                    cslbEntities.remove(itemPositionCur);
                                    cslbAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(CSListActivity.this, getString(R.string.zfsbstr), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            handResponseBmsg(status, checkGoodsIsPayEntity.getMsg());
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

    // 撤销请求
    private void initStartCheXiao(String itemId, int itemPosition) {
        showProgress(getString(R.string.chexiaozhongingstr));  //撤销中
        Map<String, Object> initStartCheXiaoMap = new HashMap<>();
        initStartCheXiaoMap.put("id", itemId);
        initStartCheXiaoMap.put("userid", hxname);
        String encRSAStr = getEncRSAStr(initStartCheXiaoMap);
        //提交的数据
        Map<String, String> params = new HashMap<>();
        params.put("data", encRSAStr);
        params.put("token", token);
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initStartCheXiaoMap=" + initStartCheXiaoMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://shop.example/Api/").create(ApiManager.class).buy_del(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initStartCheXiaod=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                dismissProgress();
                Log.e(TAG, "initStartCheXiaos0=" + s);
                if (s != null && !TextUtils.isEmpty(s)) {
                    CSLBEntity cSLBEntity = new Gson().fromJson(s, CSLBEntity.class);
                    if (cSLBEntity != null) {
                        int status = cSLBEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            for (int i = 0; i < cslbEntities.size(); i++) {
                                CSLBEntity.DataBean bean = cslbEntities.get(i);
                                if (bean != null && TextUtils.equals(bean.getId(), itemId)) {
                                    cslbEntities.remove(i);
                                    break;
                                }
                            }
                            cslbAdapter.notifyDataSetChanged();
                        } else {
                            handResponseBmsg(cSLBEntity.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initGetStartDatae=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initGetStartDataComplete");
            }
        });
    }

    /**
     * The back control on the left simply finishes the activity.
     */
    private void initTitle() {
        titleBar.setTitle(getString(R.string.cslbstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initGetData() {

    }

    private void getIntentData() {
        String action = getIntent().getAction();
        if (action != null && !action.isEmpty()) {

        }
    }

    /**
     * Loads the page numbered by page (1 after a refresh) and replaces the whole list. Only a
     * success status with a non-empty data list hides problemView. Every other outcome clears the
     * list and shows problemView: empty or null data, a non-success status, an unparsable reply,
     * an empty body or a network error.
     */
    private void initGetStartData() {
        Map<String, Object> initGetStartDataMap = new HashMap<>();
        initGetStartDataMap.put("page", page);
        initGetStartDataMap.put("hxname", hxname);
        String encRSAStr = getEncRSAStr(initGetStartDataMap);
        //提交的数据
        Map<String, String> params = new HashMap<>();
        params.put("data", encRSAStr);
        params.put("token", token);
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetStartDataMap=" + initGetStartDataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://shop.example/Api/").create(ApiManager.class).sale_list(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initGetStartDatad=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                dismissProgress();
                // finishRefresh appears in both onNext and onError, so the refresh header stops
                // whichever way the call ends.
                refreshLayout.finishRefresh();
                Log.e(TAG, "initGetStartDatas0=" + s);
                if (s != null && !TextUtils.isEmpty(s)) {
                    CSLBEntity cSLBEntity = new Gson().fromJson(s, CSLBEntity.class);
                    if (cSLBEntity != null) {
                        int status = cSLBEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            List<CSLBEntity.DataBean> data = cSLBEntity.getData();
                            if (data != null) {
                                if (data.size() > 0) {
                                    cslbEntities.clear();
                                    cslbEntities.addAll(data);
                                    cslbAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.GONE);
                                } else {
                                    cslbEntities.clear();
                                    cslbAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                cslbEntities.clear();
                                cslbAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            handResponseBmsg(status, cSLBEntity.getMsg());
                            cslbEntities.clear();
                            cslbAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        cslbEntities.clear();
                        cslbAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                    }
                } else {
                    cslbEntities.clear();
                    cslbAdapter.notifyDataSetChanged();
                    problemView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                refreshLayout.finishRefresh();
                dismissProgress();
                handleFailure(e);
                cslbEntities.clear();
                cslbAdapter.notifyDataSetChanged();
                problemView.setVisibility(View.VISIBLE);
                Log.e(TAG, "initGetStartDatae=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initGetStartDataComplete");
            }
        });
    }

    /**
     * Loads the page numbered by page and appends it. An empty or null data list leaves the list
     * and problemView untouched. A non-success status, an unparsable or empty reply, or an error
     * clears every row loaded so far and shows problemView.
     */
    private void initGetStartMoreData() {
        Map<String, Object> initGetStartDataMap = new HashMap<>();
        // page was already incremented by the load-more listener and is not reduced on failure.
        // The next load-more therefore asks for the page after this one.
        initGetStartDataMap.put("page", page);
        initGetStartDataMap.put("hxname", hxname);
        String encRSAStr = getEncRSAStr(initGetStartDataMap);
        //提交的数据
        Map<String, String> params = new HashMap<>();
        params.put("data", encRSAStr);
        params.put("token", token);
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetStartDataMap=" + initGetStartDataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://shop.example/Api/").create(ApiManager.class).sale_list(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initGetStartDatad=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                dismissProgress();
                // finishLoadMore stops the footer. The refresh header is left to initGetStartData.
                refreshLayout.finishLoadMore();
                Log.e(TAG, "initGetStartDatas0=" + s);
                if (s != null && !TextUtils.isEmpty(s)) {
                    CSLBEntity cSLBEntity = new Gson().fromJson(s, CSLBEntity.class);
                    if (cSLBEntity != null) {
                        int status = cSLBEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            List<CSLBEntity.DataBean> data = cSLBEntity.getData();
                            if (data != null) {
                                if (data.size() > 0) {
                                    cslbEntities.addAll(data);
                                    cslbAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            handResponseBmsg(status, cSLBEntity.getMsg());
                            cslbEntities.clear();
                            cslbAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        cslbEntities.clear();
                        cslbAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                    }
                } else {
                    cslbEntities.clear();
                    cslbAdapter.notifyDataSetChanged();
                    problemView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // Stops the load-more footer before clearing, so the footer does not keep spinning
                // over an empty list.
                refreshLayout.finishLoadMore();
                dismissProgress();
                handleFailure(e);
                cslbEntities.clear();
                cslbAdapter.notifyDataSetChanged();
                problemView.setVisibility(View.VISIBLE);
                Log.e(TAG, "initGetStartDatae=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initGetStartDataComplete");
            }
        });
    }

}
