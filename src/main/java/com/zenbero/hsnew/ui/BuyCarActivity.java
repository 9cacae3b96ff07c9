/*
 * Shows the signed-in user's shopping cart as a pull-to-refresh, load-more list, keeps a running
 * total for the rows the user ticks, and sends the ticked rows to BuyCarPayActivity. Each request
 * puts a parameter map through getEncRSAStr and posts it with the stored token as a JSON body. The
 * reply is parsed with Gson on the main thread. Page 1 replaces buyCarEntities, while later pages
 * are appended to it. Row clicks arrive through onClick from the adapter, and every quantity,
 * selection or deletion change updates tjMaps and then calls initCountSumPrice. That method
 * recomputes the quantity and price shown in the bottom bar, and the submit button reads the price
 * back from that text.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.zenbero.hsnew.adapter.BuyCarItemAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.BaseEntity;
import com.zenbero.hsnew.entity.GidesListEntity;
import com.zenbero.hsnew.entity.PJSCBuyItemEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.NumUtils;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.recyclerview.WrapRecyclerView;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements View.OnClickListener so that the adapter can send its row button clicks (add, reduce,
 * select, delete) here, with the row position stored in each view's tag.
 */
public class BuyCarActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    @BindView(R.id.xjzfImg)
    ImageView xjzfImg;
    @BindView(R.id.selectAllLinear)
    LinearLayout selectAllLinear;
    @BindView(R.id.sumPriceCurText)
    TextView sumPriceCurText;
    @BindView(R.id.qianyjImg)
    ImageView qianyjImg;
    @BindView(R.id.qianyjText)
    TextView qianyjText;
    @BindView(R.id.submitLinear)
    LinearLayout submitLinear;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.submitNumText)
    TextView submitNumText;
    private String TAG = "BuyCarActivity";
    /**
     * Rows the user has selected or changed, keyed by the row's getId value; a key appears at most
     * once, so only selected entries here count toward the total and the submit list.
     */
    private Map<String, PJSCBuyItemEntity.DataBean> tjMaps;
    /**
     * Backing list shared with buyCarItemAdapter; it is changed in place and followed by
     * notifyDataSetChanged so the adapter always sees the same list instance.
     */
    private List<PJSCBuyItemEntity.DataBean> buyCarEntities;
    private BuyCarItemAdapter buyCarItemAdapter;
    private BaseDialog dialog;
    /**
     * Page number of the most recent list request: refresh paths reset it to 1, load-more
     * increments it before requesting, and a failed load-more steps it back.
     */
    private int page;
    /**
     * Read once from the "hxid" preference and sent as userId on every request.
     */
    private String hxname;
    /**
     * Read once from the "TOKEN" preference and sent beside the data field of every request body.
     */
    private String token;
    /**
     * Holds the subscription of every request so onDestroy can drop them all and no callback
     * touches views after the screen is gone.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car);
        ButterKnife.bind(this);
        tjMaps = new HashMap<>();
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");

        initRegBroad();
        initTitle();
        initView();
        initLoadData();

    }

    /**
     * Listens for the cart-update broadcast while the activity is alive; onDestroy unregisters the
     * same receiver instance.
     */
    private void initRegBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BUYCARLISTDATAUPDATEACTION");
        registerReceiver(receiver, intentFilter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Switching on a String uses its hashCode, so the action must not be null when this
            // runs.
            switch (action) {
                case "BUYCARLISTDATAUPDATEACTION":
                    // Resets the bottom bar text directly, clears the selection and reloads page
                    // 1, so the screen shows a fresh, unselected cart.
                    sumPriceCurText.setText("0.00");
                    submitNumText.setText("0");
                    tjMaps.clear();
                    page = 1;
                    initGetData();

                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes the pending requests but keeps the container usable; the receiver must
        // be unregistered here to pair with registerReceiver in onCreate.
        compositeDisposable.clear();
        unregisterReceiver(receiver);
    }

    private void initView() {
        buyCarEntities = new ArrayList<>();

        refreshLayout.setEnableRefresh(true);//启用下拉刷新
        refreshLayout.setEnableLoadMore(true); //启用上拉加载更多

        setStoreHouseHeader(refreshLayout);

        // Pull-to-refresh drops every selection first, so initCountSumPrice sees an empty map and
        // the bar shows 0 before the list is replaced.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                tjMaps.clear();
                initCountSumPrice();
                page = 1;
                initGetData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request; initGetMoreData's onError undoes this
                // so a retry asks for the same page again.
                page++;
                initGetMoreData(page);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置空视图;
        View emptyView = LayoutInflater.from(this).inflate(R.layout.problem_layout, recyclerView, false);
        // WrapRecyclerView shows this inflated layout when the adapter has no rows; problemView is
        // a separate view toggled by hand in the callbacks.
        recyclerView.addEmptyView(emptyView);



        buyCarItemAdapter = new BuyCarItemAdapter(this, buyCarEntities);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(buyCarItemAdapter);
        // The adapter routes row clicks to this activity's onClick.
        buyCarItemAdapter.setOnClickListener(this);

        // Triggers the refresh listener, which makes the first page load; that is why
        // buyCarEntities and the adapter must already be set up above.
        refreshLayout.autoRefresh();
    }

    /**
     * Shows a confirmation dialog for one row; only the confirm button goes on to the delete
     * request, and cancel just dismisses.
     */
    private void initPopItemDelet(final String goodsId, final int position) {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        TextView cacelText = dialog.getView(R.id.cacelText);//取消按钮
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog !=null){
                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("确定要删除吗?");
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The dialog is dismissed before the request starts, so the progress indicator
                // from initItemDelet is not shown under it.
                initItemDelet(goodsId, position);
            }
        });
    }

    /**
     * Asks the server to delete the row with this id; on success it removes the first local row
     * whose getId matches, drops it from tjMaps and recounts the total.
     */
    private void initItemDelet(final String goodsId, final int position) {
        showProgress(getString(R.string.deletingstr));
        Map<String, Object> paramaMap = new HashMap<>();
        paramaMap.put("userId", hxname);
        paramaMap.put("id", goodsId);
        // The userId and id pair goes through getEncRSAStr, and the result is sent under "data"
        // with the token beside it, the same body shape as the list requests.
        String encRSAStr = getEncRSAStr(paramaMap);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);

        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initItemDeletMap=" + paramaMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("http://shop-api.example/Api/").create(ApiManager.class).cart_del(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initItemDeletd=" + d.toString());
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                dismissProgress();
                Log.e(TAG, "initItemDelets0=" + s);
                // An empty reply is ignored, so the row stays in the list and no message is shown.
                if (s == null || TextUtils.isEmpty(s)) {
                    return;
                }
                Gson gson = new Gson();
                BaseEntity entity = gson.fromJson(s, BaseEntity.class);
                if (entity == null) {
                    return;
                }
                int status = entity.getStatus();
                if (status == Constant.SUCCESSCODE) {
                    Toast.makeText(BuyCarActivity.this, getString(R.string.deletsuccessstr), Toast.LENGTH_SHORT).show();

                    // Rows are matched by id rather than by position, because a refresh or
                    // load-more may have shifted positions since the dialog opened.
                    for (int i = 0; i < buyCarEntities.size(); i++) {
                        PJSCBuyItemEntity.DataBean bean = buyCarEntities.get(i);
                        if (bean != null && TextUtils.equals(bean.getId(), goodsId)) {
                            buyCarEntities.remove(i);
                            break;
                        }
                    }
                    buyCarItemAdapter.notifyDataSetChanged();
                    // problemView only becomes visible when the last row is deleted; it is not
                    // hidden again here.
                    if (buyCarEntities.size() == 0) {
                        problemView.setVisibility(View.VISIBLE);
                    }
                    // The deleted row must also leave tjMaps, or initCountSumPrice would still
                    // count its price and quantity.
                    PJSCBuyItemEntity.DataBean dataBean = tjMaps.get(goodsId);//已经被选中的
                    if (dataBean != null) {
                        tjMaps.remove(goodsId);
                    }
                    initCountSumPrice();
                }else {
                    // A non-success status leaves the list and the selection untouched and passes
                    // the status and message on to handResponseBmsg.
                    handResponseBmsg(status, entity.getMsg());
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initItemDelete=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initGetDataComplete");
            }
        });
    }

    /**
     * Loads page 1 (callers set page first) and replaces the whole list; each failure path (empty
     * reply, null entity, bad status, empty data, network error) clears the list and shows
     * problemView.
     */
    private void initGetData() {
        // The first page comes back unselected, so select-all starts over too.
        isAllSelect = false;
        xjzfImg.setBackgroundResource(R.drawable.weixuanzhong);
        Map<String, Object> paramaMap = new HashMap<>();
        paramaMap.put("userId", hxname);
        // The page number goes in as an Integer, so it is serialized as a number inside the
        // parameter map.
        paramaMap.put("page", page);
        String encRSAStr = getEncRSAStr(paramaMap);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);

        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetDataMap=" + paramaMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("http://shop-api.example/Api/").create(ApiManager.class).getCartInfo(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initGetDatad=" + d.toString());
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                // The refresh spinner is stopped on both the onNext and onError paths, so it never
                // stays stuck after a reply or a failure.
                refreshLayout.finishRefresh();
                dismissProgress();
                Log.e(TAG, "initGetDatas0=" + s);
                if (s == null || TextUtils.isEmpty(s)) {
                    buyCarEntities.clear();
                    buyCarItemAdapter.notifyDataSetChanged();
                    problemView.setVisibility(View.VISIBLE);
                    return;
                }
                Gson gson = new Gson();
                PJSCBuyItemEntity entity = gson.fromJson(s, PJSCBuyItemEntity.class);
                if (entity != null) {
                    int status = entity.getStatus();
                    if (status != Constant.SUCCESSCODE) {
                        handResponseBmsg(status, entity.getMsg());

                        buyCarEntities.clear();
                        buyCarItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                    } else {
                        List<PJSCBuyItemEntity.DataBean> data = entity.getData();

                        // Only a non-empty page hides problemView; a success with null or empty
                        // data is treated the same way as an empty cart.
                        if (data != null && data.size() > 0) {
                            buyCarEntities.clear();
                            buyCarEntities.addAll(data);
                            buyCarItemAdapter.notifyDataSetChanged();

                            problemView.setVisibility(View.GONE);
                        } else {
                            buyCarEntities.clear();
                            buyCarItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    buyCarEntities.clear();
                    buyCarItemAdapter.notifyDataSetChanged();
                    problemView.setVisibility(View.VISIBLE);
                }
            }

            // A failed first page empties the list rather than keeping old rows, so nothing stale
            // can be selected afterward.
            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                buyCarEntities.clear();
                buyCarItemAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                problemView.setVisibility(View.VISIBLE);
                handleFailure(e);
                Log.e(TAG, "initGetDatae=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initGetDataComplete");
            }
        });
    }

    /**
     * Fetches one more page and appends it; unlike initGetData, it leaves isAllSelect and the
     * select-all icon as they are, so rows added while select-all is on arrive unselected.
     */
    private void initGetMoreData(int pageNum) {
        Map<String, Object> paramaMap = new HashMap<>();
        paramaMap.put("userId", hxname);
        paramaMap.put("page", pageNum);
        String encRSAStr = getEncRSAStr(paramaMap);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);

        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetDataMap=" + paramaMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("http://shop-api.example/Api/").create(ApiManager.class).getCartInfo(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initGetDatad=" + d.toString());
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                // The load-more spinner is stopped before any early return so it cannot keep
                // spinning.
                refreshLayout.finishLoadMore();
                dismissProgress();
                Log.e(TAG, "initGetDatas0=" + s);
                // An empty reply keeps the current rows and leaves page at its advanced value.
                if (s == null || TextUtils.isEmpty(s)) {
                    return;
                }
                Gson gson = new Gson();
                PJSCBuyItemEntity entity = gson.fromJson(s, PJSCBuyItemEntity.class);
                if (entity != null) {
                    int status = entity.getStatus();
                    if (status != Constant.SUCCESSCODE) {
                        handResponseBmsg(status, entity.getMsg());
                    } else {
                        List<PJSCBuyItemEntity.DataBean> data = entity.getData();

                        // A successful page with no data changes nothing, so the rows already
                        // shown stay.
                        if (data != null && data.size() > 0) {

                            buyCarEntities.addAll(data);
                            buyCarItemAdapter.notifyDataSetChanged();

                        }
                    }
                } else {
                    // An unparseable reply clears even the rows loaded from earlier pages.
                    buyCarEntities.clear();
                    buyCarItemAdapter.notifyDataSetChanged();
                    problemView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // Stepping back undoes the increment in onLoadMore; for example, if page 3 fails,
                // page returns to 2 and the next pull asks for 3 again.
                page--;
                refreshLayout.finishLoadMore();
                handleFailure(e);
                Log.e(TAG, "initGetDatae=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initGetDataComplete");
            }
        });
    }

    private void initLoadData() {

    }

    /**
     * The left button of the title bar closes this screen.
     */
    private void initTitle() {

        titleBar.setTitle(getString(R.string.gwcstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyCarActivity.this.finish();
            }
        });
    }

    /**
     * Tracks the select-all toggle; it is turned on only by the select-all button, so ticking
     * every row one by one leaves it false.
     */
    private boolean isAllSelect;

    /**
     * Each case reads the row position from the clicked view's tag, and the cast unboxes it, so
     * the adapter must tag these views with an Integer position.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addLinear:

                int addIndex = (int) v.getTag();
                PJSCBuyItemEntity.DataBean aBean = buyCarEntities.get(addIndex);
                if (aBean != null) {
                    String addNum = aBean.getNum();
                    // A missing quantity counts as 0, so the first add gives "1"; otherwise, for
                    // example, "3" becomes "4".
                    if (addNum == null) {
                        addNum = "0";
                    }
                    addNum = "" + (Integer.parseInt(addNum) + 1);
                    aBean.setNum(addNum);
                    buyCarEntities.set(addIndex, aBean);
                    buyCarItemAdapter.notifyDataSetChanged();

                    // The changed row is put into tjMaps even when it is not selected;
                    // initCountSumPrice skips unselected entries, so the total only changes for
                    // selected rows.
                    String gid = aBean.getId();
                    PJSCBuyItemEntity.DataBean dataBean = tjMaps.get(gid);
                    if (dataBean != null) {
                        dataBean.setNum(addNum);
                        tjMaps.put(gid, dataBean);
                    } else {
                        tjMaps.put(gid, aBean);
                    }
                    initCountSumPrice();
                }
                break;
            case R.id.reduceLinear:
                int reduceIndex = (int) v.getTag();
                PJSCBuyItemEntity.DataBean rBean = buyCarEntities.get(reduceIndex);
                if (rBean != null) {
                    String reduceNum = rBean.getNum();
                    // A missing quantity counts as 1, and the result is clamped, so "1" minus one
                    // becomes "0" and is raised back to "1", while "3" becomes "2"; the quantity
                    // never drops below 1.
                    if (reduceNum == null) {
                        reduceNum = "1";
                    }
                    reduceNum = "" + (Integer.parseInt(reduceNum) - 1);
                    // A quantity that does not parse as an int throws NumberFormatException here,
                    // as Integer.parseInt does in the add case.
                    if (Integer.parseInt(reduceNum) < 1) {
                        reduceNum = "1";
                    }
                    rBean.setNum(reduceNum);
                    buyCarEntities.set(reduceIndex, rBean);
                    buyCarItemAdapter.notifyDataSetChanged();

                    String gid = rBean.getId();
                    PJSCBuyItemEntity.DataBean dataBean = tjMaps.get(gid);
                    if (dataBean != null) {
                        dataBean.setNum(reduceNum);
                        tjMaps.put(gid, dataBean);
                    } else {
                        tjMaps.put(gid, rBean);
                    }
                    initCountSumPrice();
                }
                break;
            case R.id.selectLinear:
                int postion = (int) v.getTag();
                PJSCBuyItemEntity.DataBean selBean = buyCarEntities.get(postion);
                if (selBean != null) {

                    boolean isselected = selBean.isIsselected();

                    String gid = selBean.getId();

                    // Unticking a row also turns off select-all and its icon, because the cart is
                    // no longer fully selected.
                    if (isselected) {
                        isAllSelect = false;
                        xjzfImg.setBackgroundResource(R.drawable.weixuanzhong);
                        PJSCBuyItemEntity.DataBean dataBean = tjMaps.get(gid);//已经被选中的
                        if (dataBean != null) {
                            tjMaps.remove(gid);
                        }
                    } else {
                        // Both branches store the same row, so a selected row always maps to its
                        // current list object.
                        PJSCBuyItemEntity.DataBean dataBean = tjMaps.get(gid);//已经被选中的
                        if (dataBean == null) {
                            //未被选中的添加
                            tjMaps.put(gid, selBean);
                        } else {
                            tjMaps.put(gid, selBean);
                        }
                    }
                    // The flag is flipped after the map update but before the recount, so
                    // initCountSumPrice sees the new state and counts a newly ticked row.
                    selBean.setIsselected(!isselected);
                    buyCarEntities.set(postion, selBean);
                    buyCarItemAdapter.notifyDataSetChanged();
                    initCountSumPrice();
                }
                break;
            // Deletion goes through the confirmation dialog; a null row shows a message instead.
            case R.id.deletLinear:
                int index = (int) v.getTag();
                PJSCBuyItemEntity.DataBean dataBean = buyCarEntities.get(index);
                if (dataBean != null) {
                    initPopItemDelet(dataBean.getId(), index);
                } else {
                    Toast.makeText(BuyCarActivity.this, getString(R.string.spcwstr), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Bound through ButterKnife to the two bottom-bar buttons.
     */
    @OnClick({R.id.selectAllLinear, R.id.submitLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectAllLinear:
                if (isAllSelect) {
                    initSetAllNotSelect();
                    isAllSelect = false;
                } else {
                    initSetAllSelect();
                    isAllSelect = true;
                }
                break;
            case R.id.submitLinear:
                // The submit check uses the displayed total, so it depends on initCountSumPrice
                // having written a text that Double.parseDouble accepts.
                String sumPrice = sumPriceCurText.getText() + "";

                if (sumPrice == null || sumPrice.isEmpty()) {
                    sumPrice = "0";
                }

                // A total of 0 or less means nothing priced is selected, so a message is shown and
                // no navigation happens.
                if (Double.parseDouble(sumPrice) <= 0) {
                    Toast.makeText(BuyCarActivity.this, getString(R.string.qxzspstr), Toast.LENGTH_SHORT).show();
                    return;
                }
                initGetSelectData(sumPrice);
                break;
        }
    }

    /**
     * Used only inside initGetSelectData to pick out the first selected entry; it is reset at the
     * start of each call.
     */
    boolean isFirst = true;

    /**
     * Builds the order from tjMaps: each selected entry adds one GidsBean of its gid and quantity,
     * and the quantities are summed; for example, lines with quantities 2 and 3 give sumNum 5 and
     * goodsNum 2.
     */
    private void initGetSelectData(String sumPrice) {
        isFirst = true;
        GidesListEntity entity = new GidesListEntity();
        List<GidesListEntity.GidsBean> gidsBeanList = new ArrayList<>();

        PJSCBuyItemEntity.DataBean pJSCBuyItemEntity = null;
        int num = 0;
        // HashMap iteration order is not the list's display order, so the entry stored as
        // pJSCBuyItemEntity is whichever selected entry this loop reaches first.
        for (Map.Entry<String, PJSCBuyItemEntity.DataBean> entry : tjMaps.entrySet()) {
            PJSCBuyItemEntity.DataBean dataBean = entry.getValue();
            if (dataBean != null && dataBean.isIsselected()) {
                if (isFirst) {
                    isFirst = false;
                    pJSCBuyItemEntity = dataBean;
                }
                // The order uses getGid, parsed as an int, while tjMaps is keyed by getId; the two
                // values are read from different getters.
                String gid = dataBean.getGid();
                String goodsNum = dataBean.getNum();
                num += Integer.parseInt(goodsNum);
                GidesListEntity.GidsBean gidsBean = new GidesListEntity.GidsBean(Integer.parseInt(gid), Integer.parseInt(goodsNum));
                gidsBeanList.add(gidsBean);
            }

        }
        entity.setGids(gidsBeanList);

        // The total is passed as the same string shown in the bar, together with the total
        // quantity, the distinct line count, the gids list and one sample row.
        Intent intent = new Intent(this, BuyCarPayActivity.class);
        intent.setAction("ToBuyCarPayAct");
        intent.putExtra("sumNum", num);
        intent.putExtra("gids", entity);
        intent.putExtra("pay", sumPrice);
        intent.putExtra("goodsNum", gidsBeanList.size());
        intent.putExtra("pJSCBuyItemEntity", pJSCBuyItemEntity);
        startActivity(intent);
    }

    /**
     * 取消全选
     */
    private void initSetAllNotSelect() {
        // Clears every row's flag and the whole map, so the recount gives a quantity of 0 and a
        // total formatted from 0.
        xjzfImg.setBackgroundResource(R.drawable.weixuanzhong);
        for (int i = 0; i < buyCarEntities.size(); i++) {
            PJSCBuyItemEntity.DataBean selBean = buyCarEntities.get(i);
            if (selBean != null) {
                selBean.setIsselected(false);
                buyCarEntities.set(i, selBean);
            }
        }
        buyCarItemAdapter.notifyDataSetChanged();

        // Clearing the whole map also drops unselected entries left there by add and reduce
        // clicks.
        tjMaps.clear();
        initCountSumPrice();
    }

    /**
     * 全选
     */
    private void initSetAllSelect() {
        // Marks every loaded row selected, then makes sure each row has an entry in tjMaps;
        // entries that already exist are kept rather than replaced.
        xjzfImg.setBackgroundResource(R.drawable.gou);
        for (int i = 0; i < buyCarEntities.size(); i++) {
            PJSCBuyItemEntity.DataBean selBean = buyCarEntities.get(i);
            if (selBean != null) {
                selBean.setIsselected(true);
                buyCarEntities.set(i, selBean);
            }
        }
        buyCarItemAdapter.notifyDataSetChanged();

        // Rows with a duplicate getId share one map key, so only one of them counts in the total.
        for (PJSCBuyItemEntity.DataBean selBean : buyCarEntities) {
            if (selBean != null) {
                String gid = selBean.getId();
                PJSCBuyItemEntity.DataBean dataBean = tjMaps.get(gid);
                if (dataBean != null) {
                    tjMaps.put(gid, dataBean);
                } else {
                    tjMaps.put(gid, selBean);
                }
            }
        }
        initCountSumPrice();
    }

    /**
     * Recomputes the bottom bar from the selected entries in tjMaps only, applying the wholesale
     * price per row and summing both the quantities and the line totals.
     */
    private void initCountSumPrice() {
        double sumPrice = 0;
        int chooseNum = 0;

        for (Map.Entry<String, PJSCBuyItemEntity.DataBean> entry : tjMaps.entrySet()) {
            PJSCBuyItemEntity.DataBean dataBean = entry.getValue();
            if (dataBean != null && dataBean.isIsselected()) {
                String pfNum = dataBean.getPfnum();
                String pfMoney = dataBean.getPfmoney();
                // A missing wholesale threshold becomes 0, which every quantity meets, and a
                // missing wholesale price becomes 0.0, which fails the "> 0" test, so the regular
                // price is used.
                if (pfNum == null || pfNum.isEmpty()) {
                    pfNum = "0";
                }
                if (pfMoney == null || pfMoney.isEmpty()) {
                    pfMoney = "0.0";
                }

                String curMoney = dataBean.getMoney();
                if (curMoney == null) {
                    curMoney = "0";
                }
                String curNum = dataBean.getNum();
                if (curNum == null || curNum.isEmpty()) {
                    curNum = "0";
                }

                // A quantity that is null or empty is treated as 0, so such a row adds nothing to
                // either total.
                int gNum = Integer.parseInt(curNum + "");
                // Wholesale price applies once the quantity reaches the wholesale threshold
                double price;
                // For example, with pfnum "10", pfmoney "8.5" and money "10": a quantity of 12
                // costs 8.5 × 12 = 102.0, while a quantity of 5 costs 10 × 5 = 50.0.
                if (gNum >= Integer.parseInt(pfNum) && Double.parseDouble(pfMoney) > 0) {
                    price = Double.parseDouble(pfMoney);
                } else {
                    price = Double.parseDouble(curMoney);
                }
                // Prices are summed as doubles, so the total can carry binary rounding until it is
                // formatted below.
                sumPrice += price * gNum;
                chooseNum += Integer.parseInt(curNum);
            }
        }
        submitNumText.setText(chooseNum + "");
        // The formatted string is the one later parsed by the submit handler, so its format must
        // stay readable by Double.parseDouble.
        String sumPrices = NumUtils.getDoubleTwoNumPoint(sumPrice);
        sumPriceCurText.setText(sumPrices + "");
    }

}
