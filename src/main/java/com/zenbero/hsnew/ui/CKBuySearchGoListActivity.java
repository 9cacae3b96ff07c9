/*
 * Activity for searching goods by keyword, paging through the results and choosing which goods and
 * how many to buy, with the total chosen quantity capped at two. The launching intent seeds
 * pJSCFLItemEntityListSearch, the current selection, from pJSCFLItemEntityListArr.
 * pjscflItemEntityData holds the rows shown by CKCSStoreAdapter. Each search request goes through
 * the refresh, load-more or IME search handlers into ckck_list. Result rows whose id matches a
 * selected entry are replaced by that entry object, so the row and the selection share its
 * quantity and selected flag. Adapter clicks arrive in onClick, which edits quantities and
 * membership. Submitting expands the selection into one gid entry per unit and starts
 * BuyCarPayActivity, and a CKGOODSPAYSUCCESSACTION broadcast closes the screen.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.CKCSStoreAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.GidesListEntity;
import com.zenbero.hsnew.entity.PJSCFLItemEntity;
import com.zenbero.hsnew.entity.PJSCSearchEntity;
import com.zenbero.hsnew.entity.PJSCZYEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.refreshlayout.footer.ButtonLoadingView;
import com.twopai.baselibrary.refreshlayout.footer.NoMoreDataView;
import com.twopai.baselibrary.refreshlayout.header.SinaRefreshView;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

/**
 * 商品搜索选择列表界面Activity
 */
public class CKBuySearchGoListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag used by every Log.e call in this activity.
     */
    private String TAG = "PJStoreActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.searchWholeLinear)
    LinearLayout searchWholeLinear;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    @BindView(R.id.pjstoreRecyclerView)
    RecyclerView pjstoreRecyclerView;
    @BindView(R.id.pjstoreTwink)
    SmartRefreshLayout pjstoreTwink;
    @BindView(R.id.pjstoreSearchEditText)
    EditText pjstoreSearchEditText;
    @BindView(R.id.clearImg)
    ImageView clearImg;
    @BindView(R.id.cancelText)
    TextView cancelText;
    @BindView(R.id.pjstoreTopSearchLinear)
    LinearLayout pjstoreTopSearchLinear;
    /**
     * Refresh header and footer views, created in initVie.
     */
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    /**
     * Page index sent to ckck_list; reset to 1 by a new search or pull-to-refresh and incremented
     * by load-more before the request is sent.
     */
    private int page;
    private PJSCFLItemEntity pjscflItemEntity;
    private PJSCZYEntity pjsczyEntity;
    private List<PJSCZYEntity.DataBean.GoodslistBean> goodslist;
    private CKCSStoreAdapter ckcsStoreAdapter;
    /**
     * Rows displayed by the adapter; the adapter holds this same list instance, so it is only
     * changed in place (clear, add, set) and followed by notifyDataSetChanged.
     */
    private List<PJSCFLItemEntity.DataBean> pjscflItemEntityData;
    private PJSCSearchEntity.DataBean pJSCSearchEntityDataBean;
    private PJSCZYEntity.DataBean pJSCZYEntityDataBean;
    /**
     * Last keyword submitted from the keyboard's search action; refresh and load-more refuse to
     * send a request while it is null or empty.
     */
    private String searchStr;
    /**
     * hxname and token are read from preferences in onCreate; token goes into the envelope of
     * every request, and hxname is sent as userId by initItemSelect.
     */
    private String hxname, token, gid;
    /**
     * Shared by both dialogs, so showing one replaces the reference held for the other.
     */
    private BaseDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cksearchselectgoodslisttore);
        // Views must be bound before any init method below touches them.
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        // initVie must run before initGetIntentData, which adds to pJSCFLItemEntityListSearch, the
        // list that initVie creates.
        initVie();
        initRegBroad();
        initListener();
        // Seeds the selection from the launching intent, so the label already shows the
        // carried-over count before any search.
        initGetIntentData();
    }

    /**
     * Listens only for CKGOODSPAYSUCCESSACTION; registered in onCreate and removed in onDestroy so
     * each registration is paired with one unregistration.
     */
    private void initRegBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CKGOODSPAYSUCCESSACTION");
        registerReceiver(receiver, intentFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initRegBroad, so it does not outlive the
        // activity.
        unregisterReceiver(receiver);
    }

    /**
     * Closes this screen when CKGOODSPAYSUCCESSACTION is broadcast.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter registers a single action, so this switch handles just that case.
            switch (action) {
                case "CKGOODSPAYSUCCESSACTION":
                    finish();
                    break;
            }
        }
    };

    private String action;
    private String djmoney;
    private String buyNum;
    /**
     * Parsed form of buyNum; onClick compares it with the number of entries in the selection to
     * decide whether another item may be added.
     */
    private int buyNumInt;

    /**
     * Reads extras only when the intent action is "ToCKBuySearchGoListAct"; any other or missing
     * action leaves djmoney, buyNum and the seeded selection untouched.
     */
    private void initGetIntentData() {
        Intent intent = getIntent();
        action = intent.getAction();
        if (action != null && !action.isEmpty()) {
            if (action.equals("ToCKBuySearchGoListAct")) {
                djmoney = intent.getStringExtra("djmoney");
                buyNum = intent.getStringExtra("buyNum");
                // Missing or empty amount and count extras fall back to "0", so with no buyNum
                // extra buyNumInt becomes 0.
                if (djmoney == null || djmoney.isEmpty()) {
                    djmoney = "0";
                }
                if (buyNum == null || buyNum.isEmpty()) {
                    buyNum = "0";
                }
                // buyNum must be a decimal integer string, otherwise parseInt throws
                // NumberFormatException.
                buyNumInt = Integer.parseInt(buyNum);
                // The selection passed in keeps its saved selectGoodNum values; for example two
                // beans with quantity 1 each make the label show 2.
                pJSCFLItemEntityListArr = intent.getParcelableArrayListExtra("pJSCFLItemEntityListArr");
                if (pJSCFLItemEntityListArr != null && pJSCFLItemEntityListArr.size() > 0) {
                    pJSCFLItemEntityListSearch.addAll(pJSCFLItemEntityListArr);
                    yxzNumGoodsText.setText("" + getThisSumGooodsNum());
                }
            }
        }
    }

    /**
     * Selection handed over by the caller; it is not edited here, and it is copied back into
     * pJSCFLItemEntityListSearch after each successful first-page search and after any failed list
     * request.
     */
    private ArrayList<PJSCFLItemEntity.DataBean> pJSCFLItemEntityListArr;
    /**
     * Current selection; each entry's selectGoodNum is its chosen quantity, and getThisGooodsNum
     * returning -1 means an id is not in it.
     */
    private List<PJSCFLItemEntity.DataBean> pJSCFLItemEntityListSearch;

    /**
     * Creates both lists, the refresh views and the adapter, and wires pull-to-refresh and
     * load-more to the search requests.
     */
    private void initVie() {
        pJSCFLItemEntityListSearch = new ArrayList<>();
        pjscflItemEntityData = new ArrayList<>();
        headView = new SinaRefreshView(this);
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);
        // Both refresh and load-more are enabled, but their listeners below only issue requests
        // once a keyword exists.
        pjstoreTwink.setEnableRefresh(true);
        pjstoreTwink.setEnableLoadMore(true);
        // Base-class helper applied to the refresh layout.
        setStoreHouseHeader(pjstoreTwink);
        // 设置布局管理器
        pjstoreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given pjscflItemEntityData itself, which is why later code never
        // reassigns that field.
        ckcsStoreAdapter = new CKCSStoreAdapter(this, pjscflItemEntityData);
        // Item views inside the adapter report clicks to this activity's onClick.
        ckcsStoreAdapter.setOnClickListener(this);
        // 设置adapter
        pjstoreRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        pjstoreRecyclerView.setAdapter(ckcsStoreAdapter);
        // A pull-down reloads page 1 for the current keyword; without a keyword it calls
        // finishRefresh at once so the header animation stops, then asks for input.
        pjstoreTwink.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Same guard as in load-more: searchStr is only set by the search action, and the
                // clear icon resets it to empty.
                if (searchStr != null && !searchStr.isEmpty()) {
                    page = 1;
                    initGetPJStoreData();
                } else {
                    pjstoreTwink.finishRefresh();
                    Toast.makeText(CKBuySearchGoListActivity.this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Load-more asks for the next page and appends to the list; with no keyword it ends the
        // footer animation immediately.
        pjstoreTwink.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (searchStr != null && !searchStr.isEmpty()) {
                    // page is incremented before the request, so after page 1 the first load-more
                    // requests page 2.
                    page++;
                    initGetPJStoreMoreData(page);
                } else {
                    pjstoreTwink.finishLoadMore();
                    Toast.makeText(CKBuySearchGoListActivity.this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Non-cancelable notice that at most two goods may be chosen; it closes only through its
     * confirm button.
     */
    private void initPopspNumPointDialog() {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_single_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        // Both text views come from the base_single_dialog layout set above.
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("只能选两款或两件商品");
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 根据id获取该商品的选择数量
     *
     * @param thisGoodsId
     * @return 选择的数量
     */
    private int getThisGooodsNum(String thisGoodsId) {
        // Linear scan of the selection by id, skipping null beans and empty ids; returns the first
        // match's quantity, or -1 when absent, which callers treat as "not selected".
        for (PJSCFLItemEntity.DataBean dataBean : pJSCFLItemEntityListSearch) {
            if (dataBean != null) {
                String goodsId = dataBean.getId();
                if (goodsId != null && !goodsId.isEmpty()) {
                    if (goodsId.equals(thisGoodsId)) {
                        // A selected item is never reported here with -1 as its quantity, because
                        // quantities are kept at 1 or more by the add and reduce handlers.
                        return dataBean.getSelectGoodNum();
                    }
                }
            }
        }
        // -1 cannot be confused with a real quantity, since quantities stay at or above 1.
        return -1;
    }

    /**
     * 获取已选商品的总数量
     *
     * @return 选择的总数量
     */
    private int getThisSumGooodsNum() {
        // Adds selectGoodNum over every non-null selected bean; an empty selection gives 0, and
        // entries with quantities 1 and 1 give 2, the cap used elsewhere.
        int sum = 0;
        for (PJSCFLItemEntity.DataBean dataBean : pJSCFLItemEntityListSearch) {
            if (dataBean != null) {
                sum += dataBean.getSelectGoodNum();
            }
        }
        return sum;
    }

    /**
     * Label showing the selection's total quantity; each selection change rewrites it from
     * getThisSumGooodsNum.
     */
    @BindView(R.id.yxzNumGoodsText)
    TextView yxzNumGoodsText;

    private void initTitle() {
        titleBar.setTitle(getString(R.string.searchstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListener() {
        // Only onTextChanged does work: the clear icon is visible while the field has text and
        // hidden once it is empty.
        pjstoreSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    clearImg.setVisibility(View.VISIBLE);
                } else {
                    clearImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard's search action is the one place a keyword is set; it always restarts at
        // page 1.
        pjstoreSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e(TAG, "点击搜索");
                    // Appending "" turns the CharSequence into a String; an empty field gives "",
                    // so the request then carries no keywords entry.
                    searchStr = v.getText() + "";
                    page = 1;
                    initGetPJStoreData();
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // also runs.
                return false;
            }
        });
    }

    /**
     * Handles the clear icon and the submit button, both bound through ButterKnife rather than the
     * adapter's listener.
     */
    @OnClick({R.id.clearImg, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearImg:
                // Resetting searchStr makes refresh and load-more prompt for a keyword again;
                // clearing the text also fires the TextWatcher, which hides this icon.
                searchStr = "";
                pjstoreSearchEditText.getText().clear();
                break;
            case R.id.submitText://提交购买
                // Reset so the loop below records the first non-null selected bean for the next
                // screen.
                isFirst = true;
                if (pJSCFLItemEntityListSearch != null && pJSCFLItemEntityListSearch.size() > 0) {
                    int thisSumGooodsNum = getThisSumGooodsNum();
                    // Submit needs a total quantity of at least 2; any smaller total, or an empty
                    // selection, only shows the qxzspstr toast.
                    if (thisSumGooodsNum >= 2) {
                        double sumPay = 0d;
                        int goodsNum = 0;
                        GidesListEntity gidesListEntity = new GidesListEntity();
                        List<GidesListEntity.GidsBean> datas = new ArrayList<>();
                        PJSCFLItemEntity.DataBean pJSCFLItemEntityDataBean0 = null;
                        // Expands the selection into one GidsBean per unit, each with count 1: a
                        // bean with id "15" and quantity 2 adds (15,1) twice, while a quantity
                        // below 2 adds exactly one entry.
                        for (PJSCFLItemEntity.DataBean dataBean : pJSCFLItemEntityListSearch) {
                            if (dataBean != null) {
                                // Only the first non-null bean is kept as
                                // pJSCFLItemEntityDataBean0, which is passed on as
                                // pJSCBuyItemEntity.
                                if (isFirst) {
                                    pJSCFLItemEntityDataBean0 = dataBean;
                                    isFirst = false;
                                }
                                String gid = dataBean.getId();
                                String selectGoodNum = dataBean.getSelectGoodNum() + "";
                                int sNum = Integer.parseInt(selectGoodNum);
                                // gid must be a numeric string, since Integer.parseInt converts it
                                // for GidsBean.
                                if (sNum >= 2) {
                                    for (int i = 0; i < sNum; i++) {
                                        datas.add(new GidesListEntity.GidsBean(Integer.parseInt(gid), Integer.parseInt("1")));
                                    }
                                } else {
                                    datas.add(new GidesListEntity.GidsBean(Integer.parseInt(gid), Integer.parseInt("1")));
                                }
                                goodsNum += sNum;
                                String currentMoney = dataBean.getMoney();
                                // A missing or empty price counts as 0 in the total.
                                if (currentMoney == null || currentMoney.isEmpty()) {
                                    currentMoney = "0";
                                }
                                // Price times quantity: a bean priced "12.5" with quantity 2 adds
                                // 25.0 to sumPay.
                                sumPay += (Double.parseDouble(currentMoney)) * Integer.parseInt(selectGoodNum);
                            }
                        }
                        gidesListEntity.setGids(datas);
                        // Rechecks the total from the loop itself; with beans A (10, quantity 1)
                        // and B (5, quantity 1), goodsNum is 2, datas has 2 entries and pay
                        // becomes "15.0".
                        if (goodsNum >= 2) {
                            // The action string lets BuyCarPayActivity tell this entry point apart
                            // from others.
                            Intent intent = new Intent(CKBuySearchGoListActivity.this, BuyCarPayActivity.class);
                            intent.setAction("CKToBuyCarPayAct");
                            intent.putExtra("sumNum", goodsNum);
                            intent.putExtra("gids", gidesListEntity);
                            intent.putExtra("pay", sumPay + "");
                            // goodsNum carries the number of gid entries, while sumNum carries the
                            // summed quantities.
                            intent.putExtra("goodsNum", datas.size());
                            // Sends the first selected bean as a representative item.
                            intent.putExtra("pJSCBuyItemEntity", pJSCFLItemEntityDataBean0);
                            startActivity(intent);
                        } else {
                            Toast.makeText(this, getString(R.string.qxzspstr), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.qxzspstr), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.qxzspstr), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 弹出确认选择商品dialog
     */
    private void initPopItemSelect(String gid) {
        // Cancelable confirmation asking whether to choose this goods item; cancel only dismisses
        // it, and confirm goes on to initItemSelect with the same gid.
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        TextView cancelText = dialog.getView(R.id.cacelText);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("确定要选择此商品吗?");
        TextView confirmText = dialog.getView(R.id.confirmText);
        // Confirm dismisses the dialog first, then starts the request, whose progress indicator
        // replaces it on screen.
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // gid is captured from the enclosing method's parameter.
                initItemSelect(gid);
            }
        });

    }

    /**
     * Posts userId and gid to ck_goods behind a progress indicator; on success it broadcasts
     * CKGOODSSELECTEDACTION, shows szcgstr and finishes, and any other status is passed to
     * handResponseBmsg.
     */
    private void initItemSelect(String gid) {
        // Every path reaching onNext or onError calls dismissProgress, so the indicator shown here
        // is always taken down once the call ends.
        showProgress(getString(R.string.szzingstr));
        Map<String, Object> dataMap = new HashMap();
        dataMap.put("userId", hxname);
        dataMap.put("gid", gid);

        // Request envelope shared by every call in this activity: the parameter map goes through
        // getEncRSAStr, and its result is sent under "data" next to "token" as a Gson-serialized
        // JSON body.
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> jsonMap = new HashMap();
        jsonMap.put("data", encRSAStr);
        jsonMap.put("token", token);
        String json = new Gson().toJson(jsonMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetPJStoreDataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        // Results are delivered on the main thread (observeOn below), so the callbacks can update
        // views directly.
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://api.shop.example/Api/");
        //创建访问接口的代理对象
        retrofit.create(ApiManager.class).ck_goods(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetPJStoreDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String result) {
                        dismissProgress();
                        Log.e(TAG, "initGetZTCXDatas0=" + result);
                        // An empty response only takes down the progress indicator; the screen
                        // stays open.
                        if (result != null && !TextUtils.isEmpty(result)) {
                            PJSCFLItemEntity bean = new Gson().fromJson(result, PJSCFLItemEntity.class);
                            if (bean != null) {
                                int status = bean.getStatus();
                                switch (status) {
                                    // The broadcast is sent before finish so listeners learn of
                                    // the choice while this screen closes.
                                    case Constant.SUCCESSCODE:
                                        Intent intent = new Intent("CKGOODSSELECTEDACTION");
                                        sendBroadcast(intent);
                                        Toast.makeText(CKBuySearchGoListActivity.this, getString(R.string.szcgstr), Toast.LENGTH_SHORT).show();
                                        finish();
                                        break;
                                    default:
                                        // Non-success statuses and their message are handed to the
                                        // base-class handler.
                                        handResponseBmsg(status, bean.getMsg());
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetPJStoreDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetPJStoreDataComplete");
                    }
                });
    }


    /**
     * Loads the first page for searchStr and replaces the list; on success with rows it also
     * resets the selection to the caller's pJSCFLItemEntityListArr before matching rows against
     * it.
     */
    private void initGetPJStoreData() {
        Map<String, Object> dataMap = new HashMap();

        // The page number is always sent; the keyword is added only when present.
        dataMap.put("page", page);

        // Keeps the request valid when called with an empty keyword, which the search action can
        // do.
        if (searchStr != null && !searchStr.isEmpty()) {
            dataMap.put("keywords", searchStr);
        }

        // Same envelope as initItemSelect: getEncRSAStr output under "data" plus "token".
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> jsonMap = new HashMap();
        jsonMap.put("data", encRSAStr);
        jsonMap.put("token", token);
        String json = new Gson().toJson(jsonMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetPJStoreDataMap=" + dataMap.toString());
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://api.shop.example/Api/");
        //创建访问接口的代理对象
        retrofit.create(ApiManager.class).ckck_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetPJStoreDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String result) {
                        // Ends the refresh animation on every response, including empty or failed
                        // ones.
                        pjstoreTwink.finishRefresh();
                        dismissProgress();
                        Log.e(TAG, "initGetZTCXDatas0=" + result);
                        // An empty body, a null parse result or a non-success status all clear the
                        // list and show problemView.
                        if (result != null && !TextUtils.isEmpty(result)) {
                            pjscflItemEntity = new Gson().fromJson(result, PJSCFLItemEntity.class);
                            if (pjscflItemEntity != null) {
                                int status = pjscflItemEntity.getStatus();
                                switch (status) {
                                    case Constant.SUCCESSCODE:
                                        // A null data list under a success status leaves both the
                                        // list and problemView unchanged.
                                        List<PJSCFLItemEntity.DataBean> data = pjscflItemEntity.getData();
                                        if (data != null) {
                                            if (data.size() > 0) {
                                                // Rebuilds the selection from the caller's list, so
                                                // quantity changes made to its entries persist but
                                                // items added or removed on this screen are undone
                                                // by a new search.
                                                pJSCFLItemEntityListSearch.clear();
                                                pJSCFLItemEntityListSearch.addAll(pJSCFLItemEntityListArr);
                                                yxzNumGoodsText.setText("" + getThisSumGooodsNum());
                                                problemView.setVisibility(View.GONE);
                                                pjscflItemEntityData.clear();
                                                for (int i = 0; i < data.size(); i++) {
                                                    PJSCFLItemEntity.DataBean dataBean = data.get(i);

                                                    // Every incoming row starts at quantity 1 unless it
                                                    // is replaced by a selected entry below.
                                                    dataBean.setSelectGoodNum(1);
                                                    // If a selected entry has the same id, the row
                                                    // becomes that entry object: a result with id "7"
                                                    // matching selected "7" at quantity 2 shows quantity
                                                    // 2 and its selected flag. Edits to the row then
                                                    // change the selection too, and a row id must be
                                                    // non-null because equals is called on it.
                                                    for (PJSCFLItemEntity.DataBean d : pJSCFLItemEntityListSearch) {
                                                        String itemId0 = dataBean.getId();
                                                        String itemId1 = d.getId();
                                                        if (itemId0.equals(itemId1)) {
                                                            dataBean = d;
                                                            Log.e(TAG, "相同的商品-->搜索商品id=" + itemId0 + ",前面商品id=" + itemId1 + ",isSelect=" + d.isSelected());
                                                        } else {
                                                            Log.e(TAG, "没有相同的商品");
                                                        }
                                                    }
                                                    pjscflItemEntityData.add(dataBean);
                                                }
                                                ckcsStoreAdapter.notifyDataSetChanged();
                                            } else {
                                                // A successful but empty page shows problemView and
                                                // clears the rows.
                                                problemView.setVisibility(View.VISIBLE);
                                                pjscflItemEntityData.clear();
                                                ckcsStoreAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        break;
                                    default:
                                        // A non-success status also clears the rows before the
                                        // message is shown.
                                        problemView.setVisibility(View.VISIBLE);
                                        pjscflItemEntityData.clear();
                                        ckcsStoreAdapter.notifyDataSetChanged();
                                        handResponseBmsg(status, pjscflItemEntity.getMsg());
                                        break;
                                }
                            } else {
                                problemView.setVisibility(View.VISIBLE);
                                pjscflItemEntityData.clear();
                                ckcsStoreAdapter.notifyDataSetChanged();
                            }
                        } else {
                            problemView.setVisibility(View.VISIBLE);
                            pjscflItemEntityData.clear();
                            ckcsStoreAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the selection is restored from the caller's list, the rows
                        // are cleared, and the refresh animation is stopped before the base-class
                        // failure handler runs.
                        pJSCFLItemEntityListSearch.clear();
                        pJSCFLItemEntityListSearch.addAll(pJSCFLItemEntityListArr);
                        yxzNumGoodsText.setText("" + getThisSumGooodsNum());
                        problemView.setVisibility(View.VISIBLE);
                        pjscflItemEntityData.clear();
                        ckcsStoreAdapter.notifyDataSetChanged();
                        pjstoreTwink.finishRefresh();
                        handleFailure(e);
                        Log.e(TAG, "initGetPJStoreDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetPJStoreDataComplete");
                    }
                });
    }


    /**
     * Requests currentPage for searchStr and appends the results to the existing rows; unlike
     * initGetPJStoreData it does not reset the selection on success.
     */
    private void initGetPJStoreMoreData(int currentPage) {
        Map<String, Object> dataMap = new HashMap();

        // currentPage is the already incremented page from the load-more listener.
        dataMap.put("page", currentPage);
        if (searchStr != null && !searchStr.isEmpty()) {
            dataMap.put("keywords", searchStr);
        }

        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> jsonMap = new HashMap();
        jsonMap.put("data", encRSAStr);
        jsonMap.put("token", token);
        String json = new Gson().toJson(jsonMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetPJStoreDataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://api.shop.example/Api/");
        //创建访问接口的代理对象
        retrofit.create(ApiManager.class).ckck_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetPJStoreDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String result) {
                        // Ends the load-more animation on every response.
                        pjstoreTwink.finishLoadMore();
                        dismissProgress();
                        Log.e(TAG, "initGetZTCXDatas0=" + result);
                        if (result != null && !TextUtils.isEmpty(result)) {
                            pjscflItemEntity = new Gson().fromJson(result, PJSCFLItemEntity.class);
                            if (pjscflItemEntity != null) {
                                int status = pjscflItemEntity.getStatus();
                                switch (status) {
                                    case Constant.SUCCESSCODE:
                                        List<PJSCFLItemEntity.DataBean> data = pjscflItemEntity.getData();
                                        // An empty page under a success status changes nothing,
                                        // leaving the rows already loaded in place.
                                        if (data != null && data.size() > 0) {
                                            problemView.setVisibility(View.GONE);
                                            for (int i = 0; i < data.size(); i++) {
                                                PJSCFLItemEntity.DataBean dataBean = data.get(i);
                                                dataBean.setSelectGoodNum(1);
                                                // Same id matching as the first-page load, so
                                                // appended rows for selected goods share the
                                                // selection's objects.
                                                for (PJSCFLItemEntity.DataBean d : pJSCFLItemEntityListSearch) {
                                                    String itemId0 = dataBean.getId();
                                                    String itemId1 = d.getId();
                                                    if (itemId0.equals(itemId1)) {
                                                        dataBean = d;
                                                    }
                                                }
                                                // Appends instead of clearing, so rows from earlier
                                                // pages stay on screen.
                                                pjscflItemEntityData.add(dataBean);
                                            }
                                            ckcsStoreAdapter.notifyDataSetChanged();
                                        }
                                        break;
                                    // A non-success status on a later page clears all rows,
                                    // including those from earlier pages.
                                    default:
                                        problemView.setVisibility(View.VISIBLE);
                                        pjscflItemEntityData.clear();
                                        ckcsStoreAdapter.notifyDataSetChanged();
                                        handResponseBmsg(status, pjscflItemEntity.getMsg());
                                        break;
                                }
                            } else {
                                problemView.setVisibility(View.VISIBLE);
                                pjscflItemEntityData.clear();
                                ckcsStoreAdapter.notifyDataSetChanged();
                            }
                        } else {
                            problemView.setVisibility(View.VISIBLE);
                            pjscflItemEntityData.clear();
                            ckcsStoreAdapter.notifyDataSetChanged();
                        }
                    }

                    // Failure handling matches the first-page load: the selection is restored, all
                    // rows are cleared, and load-more is ended.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        pJSCFLItemEntityListSearch.clear();
                        pJSCFLItemEntityListSearch.addAll(pJSCFLItemEntityListArr);
                        yxzNumGoodsText.setText("" + getThisSumGooodsNum());
                        problemView.setVisibility(View.VISIBLE);
                        pjscflItemEntityData.clear();
                        ckcsStoreAdapter.notifyDataSetChanged();
                        pjstoreTwink.finishLoadMore();
                        handleFailure(e);
                        Log.e(TAG, "initGetPJStoreDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetPJStoreDataComplete");
                    }
                });
    }

    /**
     * Dispatches adapter clicks; the row position comes from a tag on the clicked view, and each
     * branch reads the row from pjscflItemEntityData at that position.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goodsImg:
            case R.id.goodsTitleText:
                // The image and title views store their position under the R.id.goodsTitleText tag
                // key, while the buttons below use the plain tag.
                int goodsTitleTextPosition = (int) v.getTag(R.id.goodsTitleText);
                PJSCFLItemEntity.DataBean itemBean = pjscflItemEntityData.get(goodsTitleTextPosition);
                if (itemBean != null) {
                    String gid = itemBean.getId();
                    // Opens the detail screen for this goods id, marked with the
                    // "CKCanBuToPJStoreDetailA" action.
                    Intent intent = new Intent(this, PJStoreDetailActivity.class);
                    intent.setAction("CKCanBuToPJStoreDetailA");
                    intent.putExtra("goodsId", itemBean.getId());
                    startActivity(intent);
                }
                break;
            // Raises a row's quantity; for a selected item only while the selection total is below
            // 2, otherwise the cap dialog is shown. An unselected row increases freely and counts
            // toward the cap only once selected.
            case R.id.addLinear://增加现有的商品数量
                int newPosition0 = (int) v.getTag();
                PJSCFLItemEntity.DataBean newPjscflItemBean0 = pjscflItemEntityData.get(newPosition0);
                if (newPjscflItemBean0 != null) {
                    int currentSelectSum = newPjscflItemBean0.getSelectGoodNum();
                    String gid = newPjscflItemBean0.getId();
                    // -1 means the goods id is not in the selection.
                    int oldGetThisGooodsNum = getThisGooodsNum(gid);
                    if (oldGetThisGooodsNum != -1) {
                        int thisSumGooodsNum = getThisSumGooodsNum();
                        // Example: the selection holds A at quantity 1, so the total is 1 and A
                        // goes to 2; the next tap sees total 2 and shows the dialog.
                        if (thisSumGooodsNum < 2) {
                            currentSelectSum++;
                            newPjscflItemBean0.setSelectGoodNum(currentSelectSum);
                            pjscflItemEntityData.set(newPosition0, newPjscflItemBean0);
                            for (int i = 0; i < pJSCFLItemEntityListSearch.size(); i++) {
                                PJSCFLItemEntity.DataBean dataBeanSearch = pJSCFLItemEntityListSearch.get(i);
                                if (dataBeanSearch != null) {
                                    String oldGoodsId = dataBeanSearch.getId();
                                    if (oldGoodsId != null && !oldGoodsId.isEmpty()) {
                                        if (oldGoodsId.equals(gid)) {
                                            dataBeanSearch.setSelectGoodNum(currentSelectSum);
                                            pJSCFLItemEntityListSearch.set(i, dataBeanSearch);
                                        }
                                    }
                                }
                            }
                        } else {
                            initPopspNumPointDialog();
                        }
                    } else {
                        // An unselected row's quantity is not bounded here; the select handler
                        // checks it against the cap when the row is chosen.
                        ++currentSelectSum;
                        newPjscflItemBean0.setSelectGoodNum(currentSelectSum);
                        pjscflItemEntityData.set(newPosition0, newPjscflItemBean0);
                    }
                    // Refreshes every row because a shared entry may appear in both the rows and
                    // the selection.
                    ckcsStoreAdapter.notifyDataSetChanged();
                }
                yxzNumGoodsText.setText("" + getThisSumGooodsNum());
                break;
            // Lowers a row's quantity with a floor of 1; for a selected item it also writes the
            // new value into the selection entry with the same id.
            case R.id.reduceLinear://减少仓库中的商品数量
                int newPosition1 = (int) v.getTag();
                PJSCFLItemEntity.DataBean newPjscflItemBean1 = pjscflItemEntityData.get(newPosition1);
                if (newPjscflItemBean1 != null) {
                    int currentSelectSum1 = newPjscflItemBean1.getSelectGoodNum();
                    String gid1 = newPjscflItemBean1.getId();
                    // getTNum and currentSelectSum1 both start as the row's current quantity.
                    int oldGetThisGooodsNum = getThisGooodsNum(gid1);
                    int getTNum = newPjscflItemBean1.getSelectGoodNum();
                    if (oldGetThisGooodsNum != -1) {
                        // A selected item at quantity 1 keeps 1, because the decrement is skipped
                        // and 1 is written back below.
                        if (getTNum > 1) {
                            currentSelectSum1--;
                            if (currentSelectSum1 < 1) {
                                currentSelectSum1 = 1;
                            }
                            for (int i = 0; i < pJSCFLItemEntityListSearch.size(); i++) {
                                PJSCFLItemEntity.DataBean dataBeanSearch1 = pJSCFLItemEntityListSearch.get(i);
                                if (dataBeanSearch1 != null) {
                                    String oldGoodsId = dataBeanSearch1.getId();
                                    if (oldGoodsId != null && !oldGoodsId.isEmpty()) {
                                        if (oldGoodsId.equals(gid1)) {
                                            dataBeanSearch1.setSelectGoodNum(currentSelectSum1);
                                            pJSCFLItemEntityListSearch.set(i, dataBeanSearch1);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Unselected rows decrement as well: 3 becomes 2, and 1 stays at 1.
                        --currentSelectSum1;
                        if (currentSelectSum1 < 1) {
                            currentSelectSum1 = 1;
                        }
                    }
                    // Writes the new quantity back to the row for both branches.
                    newPjscflItemBean1.setSelectGoodNum(currentSelectSum1);
                    pjscflItemEntityData.set(newPosition1, newPjscflItemBean1);
                    ckcsStoreAdapter.notifyDataSetChanged();
                }
                yxzNumGoodsText.setText("" + getThisSumGooodsNum());
                break;
            // Toggles a row in or out of the selection; removing is always allowed, while adding
            // requires fewer entries than buyNumInt and a total that stays at or below 2.
            case R.id.selectLinear://选择或取消商品

                // The plain view tag holds the row position set by the adapter.
                int selectLinearPosition = (int) v.getTag();
                PJSCFLItemEntity.DataBean pjscFLItemEntityDataBean = pjscflItemEntityData.get(selectLinearPosition);
                if (pjscFLItemEntityDataBean != null) {
                    String gid = pjscFLItemEntityDataBean.getId();
                    int currentGoodsNum = pjscFLItemEntityDataBean.getSelectGoodNum();
                    int oldGetThisGooodsNum = getThisGooodsNum(gid);
                    int thisGooodsNum = pjscFLItemEntityDataBean.getSelectGoodNum();
                    Log.e(TAG, "相同的商品 pJSCFLItemEntityListSearchsize=" + pJSCFLItemEntityListSearch.size() + ",thisSumGooodsNum=" + getThisSumGooodsNum() + ",buyNumInt=" + buyNumInt);
                    // Counts selection entries, not quantities, against buyNumInt; with no buyNum
                    // extra buyNumInt is 0, so only removals are possible.
                    if (pJSCFLItemEntityListSearch.size() < buyNumInt) {//搜索集合中小于购买数量
                        // The item is already selected, so this click deselects it.
                        if (oldGetThisGooodsNum != -1) {//不是新增的商品
                            pjscFLItemEntityDataBean.setSelected(!pjscFLItemEntityDataBean.isSelected());
                            // remove(Object) relies on DataBean equality; rows matched to the
                            // selection during a search are the same object as the selection
                            // entry.
                            pJSCFLItemEntityListSearch.remove(pjscFLItemEntityDataBean);
                            yxzNumGoodsText.setText("" + getThisSumGooodsNum());

                        } else {
                            // Example with buyNumInt 2 and one entry at quantity 1: a row at
                            // quantity 1 gives 1 + 1 = 2 and is added, while a row at quantity 2
                            // gives 3 and shows the dialog.
                            int thisSumGooodsNum = getThisSumGooodsNum();
                            if (thisSumGooodsNum < 2) {
                                // The row's own quantity is added to the current total, so one
                                // item at quantity 2 alone reaches the cap.
                                if (thisGooodsNum + thisSumGooodsNum <= 2) {
                                    pjscFLItemEntityDataBean.setSelected(!pjscFLItemEntityDataBean.isSelected());
                                    pJSCFLItemEntityListSearch.add(pjscFLItemEntityDataBean);
                                    yxzNumGoodsText.setText("" + getThisSumGooodsNum());
                                } else {
                                    initPopspNumPointDialog();
                                }
                            } else {
                                initPopspNumPointDialog();
                            }
                        }
                    } else {
                        // Once the entry limit is reached, deselecting still works the same way as
                        // above.
                        if (oldGetThisGooodsNum != -1) {//不是新增的商品
                            pjscFLItemEntityDataBean.setSelected(!pjscFLItemEntityDataBean.isSelected());
                            pJSCFLItemEntityListSearch.remove(pjscFLItemEntityDataBean);
                            yxzNumGoodsText.setText("" + getThisSumGooodsNum());
                            Log.e(TAG, "相同的商品 pJSCFLItemEntityListSearchsize=" + pJSCFLItemEntityListSearch.size() + ",thisSumGooodsNum=" + getThisSumGooodsNum());
                        } else {
                            // Adding beyond the entry limit only shows the cap dialog.
                            Log.e(TAG, "相同的商品 pJSCFLItemEntityListSearchsize=" + pJSCFLItemEntityListSearch.size() + ",thisSumGooodsNum=" + getThisSumGooodsNum());
                            initPopspNumPointDialog();
                        }
                    }
                    // Writes the possibly toggled row back and redraws, so the row's selected
                    // state and quantity stay current.
                    pjscflItemEntityData.set(selectLinearPosition, pjscFLItemEntityDataBean);
                    ckcsStoreAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Set back to true at each submit, so the loop there captures the first non-null selected
     * bean.
     */
    boolean isFirst = true;
}
