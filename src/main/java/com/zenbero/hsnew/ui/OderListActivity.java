/*
 * Shows the signed-in user's orders in a pull-to-refresh list that can load more pages, and lets
 * the user open an order's details or delete an order after confirming. Each server call puts its
 * parameters into an encrypted "data" string next to the stored token in a JSON body. It posts
 * that body through Retrofit on the io scheduler, then on the main thread parses the String reply
 * with Gson and checks its status against Constant.SUCCESSCODE. The page field is shared: a
 * refresh or the "GOODSITEMLISTUPDATEACTION" broadcast resets it to 1 and replaces the list, while
 * load-more raises it first and lowers it again on failure. Every subscription goes into
 * compositeDisposable, which onDestroy clears along with unregistering the receiver.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.BuyCarListAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.BaseEntity;
import com.zenbero.hsnew.entity.BuyCarListEntity;
import com.zenbero.hsnew.entity.KDItemEntity;
import com.zenbero.hsnew.utils.Constant;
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
 * Implements View.OnClickListener so the adapter can send row and button taps to onClick, which
 * picks the order by the position stored in the tapped view's tag.
 */
public class OderListActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "OderListActivity";
    /**
     * Courier list kept in a public static field; it stays null until getKDData succeeds, and
     * onDestroy sets it back to null.
     */
    public static List<KDItemEntity.DataBean> kdItemEntityData;
    /**
     * User id read from the "hxid" preference and sent as "userId" in every order request.
     */
    private String hxname;
    /**
     * Sent beside the encrypted "data" string in every request body.
     */
    private String token;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    private BaseDialog dialog;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    private BuyCarListAdapter buyCarListAdapter;
    /**
     * Backing list shared with buyCarListAdapter; it is assigned only once, in initView, and is
     * then changed in place so the adapter keeps seeing updates after notifyDataSetChanged.
     */
    private List<BuyCarListEntity.DataBean> buyCarEntities;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts at 0; the autoRefresh in initView sets it to 1 before the first list request.
     * Example: after a refresh page is 1, a load-more makes it 2, and if that request fails it
     * goes back to 1.
     */
    private int page;
    /**
     * Collects every request's Disposable so onDestroy can cancel pending replies before they
     * reach destroyed views.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    /**
     * Lets other code ask for a reload by broadcasting "GOODSITEMLISTUPDATEACTION"; it resets page
     * and fetches the first page again, replacing the list.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "GOODSITEMLISTUPDATEACTION":
                    page = 1;
                    initGetData();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oder_list);
        // Binding has to come before initTitle and initView, because both use the bound views.
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(this, "hxid");
        // hxname and token are read before initView starts the first refresh, so every request
        // body is built with them set.
        token = PreferenceUtils.getString(this, "TOKEN");
        initRegBroad();
        initTitle();
        initView();
        initLoadData();
    }

    /**
     * Registered here and unregistered in onDestroy; the two calls must stay paired on the same
     * receiver instance.
     */
    private void initRegBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("GOODSITEMLISTUPDATEACTION");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // Cancels requests still in flight so their callbacks never touch views after the activity
        // is gone.
        compositeDisposable.clear();
        kdItemEntityData = null;
    }

    private void initTitle() {
        titleBar.setTitle(getResources().getString(R.string.wdddstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initLoadData() {
        getKDData();
    }

    /**
     * The adapter is attached before autoRefresh runs, so the first reply has a list and adapter
     * to fill.
     */
    private void initView() {
        buyCarEntities=new ArrayList<>();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        setStoreHouseHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts over from the first page.
                page = 1;
                initGetData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is raised before the request; initGetMoreData lowers it again if the
                // request fails, so the same page is asked for next time.
                page++;
                initGetMoreData(page);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        View empty_view = LayoutInflater.from(this).inflate(R.layout.problem_layout, recyclerView, false);
        recyclerView.addEmptyView(empty_view);
        buyCarListAdapter = new BuyCarListAdapter(this, buyCarEntities);
        recyclerView.setAdapter(buyCarListAdapter);
        buyCarListAdapter.setOnClickListener(this);
        refreshLayout.autoRefresh();
    }

    /**
     * Shows a confirm dialog and sends the delete request only after the confirm button is tapped;
     * cancel just dismisses. The dialog is kept in a field so both click listeners can dismiss it.
     */
    private void initPopItemDelet(String itemId, int position) {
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
        contentText.setText("确定要删除吗?");
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Dismissed before the request starts so the progress indicator from initItemDelet
                // is not hidden behind the dialog.
                initItemDelet(itemId, position);
            }
        });
    }

    /**
     * 删除订单
     */
    private void initItemDelet(String itemId, int position) {
        showProgress(getResources().getString(R.string.deletingstr));
        Map<String, Object> itemDeletMap = new HashMap<>();
        itemDeletMap.put("userId", hxname);
        itemDeletMap.put("order_sn", itemId);
        // The parameter map is encrypted into one string; only that string and the token go into
        // the JSON body.
        String RSAStr = getEncRSAStr(itemDeletMap);
        Map<String, Object> dataMap = new HashMap();
        dataMap.put("data", RSAStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String msgString = gson.toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), msgString);
        Log.e(TAG, "initItemDeletMap=" + itemDeletMap.toString() + ",encRSAStr=" + RSAStr);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).delOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        compositeDisposable.add(d);
                        Log.e(TAG, "initItemDeletd=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String response) {
                        // The progress indicator is hidden first, so it goes away whatever the
                        // reply holds; a null or empty reply then does nothing more.
                        dismissProgress();
                        Log.e(TAG, "initItemDelets0=" + response);
                        if (response != null && !TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            BaseEntity baseEntity = gson.fromJson(response, BaseEntity.class);
                            if (baseEntity != null) {
                                int status = baseEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(OderListActivity.this, getString(R.string.deletsuccessstr), Toast.LENGTH_SHORT).show();
                                    // The row is found by order_sn, not by the passed position, so
                                    // a list that changed before the reply still loses the right
                                    // row. Only the first match is removed; if nothing matches,
                                    // the list stays as it was, but the adapter is still notified.
                                    for (int i = 0; i < buyCarEntities.size(); i++) {
                                        if (TextUtils.equals(itemId, buyCarEntities.get(i).getOrder_sn())) {
                                            buyCarEntities.remove(i);
                                            break;
                                        }
                                    }
                                    buyCarListAdapter.notifyDataSetChanged();
                                    // Removing the last order shows problemView as the empty
                                    // state.
                                    if (buyCarEntities.size() == 0) {
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Any status other than success goes to the base class handler
                                    // with the server message, and the list is left unchanged.
                                    handResponseBmsg(status, baseEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        // The list is not touched on a network failure; only the progress
                        // indicator is hidden.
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
     * 加载订单列表
     */
    private void initGetData() {
        Map<String, Object> carListEntityMap = new HashMap<>();
        carListEntityMap.put("userId", hxname);
        carListEntityMap.put("page", page);
        String RSAStr = getEncRSAStr(carListEntityMap);
        Map<String, Object> dataMap = new HashMap();
        dataMap.put("data", RSAStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String msgString = gson.toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), msgString);
        Log.e(TAG, "initGetDataMap=" + carListEntityMap.toString() + ",encRSAStr=" + RSAStr);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).getOrderList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        compositeDisposable.add(d);
                        Log.e(TAG, "initGetDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String response) {
                        // Called first so the refresh header stops on every reply, including empty
                        // or failed ones.
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        Log.e(TAG, "initGetDatas0=" + response);
                        if (response != null && !TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            BuyCarListEntity buyCarListEntity = gson.fromJson(response, BuyCarListEntity.class);
                            if (buyCarListEntity != null) {
                                int status = buyCarListEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<BuyCarListEntity.DataBean> buyCarListEntityData = buyCarListEntity.getData();
                                    // An empty or missing data list on a success status counts as
                                    // "no orders" and shows problemView.
                                    if (buyCarListEntityData != null && buyCarListEntityData.size() > 0) {
                                        buyCarEntities.clear();
                                        buyCarEntities.addAll(buyCarListEntityData);
                                        buyCarListAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    } else {
                                        buyCarEntities.clear();
                                        buyCarListAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Unlike delete, a failed status here also clears the list, so
                                    // stale orders are not shown after a failed refresh.
                                    handResponseBmsg(status, buyCarListEntity.getMsg());
                                    buyCarEntities.clear();
                                    buyCarListAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                buyCarEntities.clear();
                                buyCarListAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            buyCarEntities.clear();
                            buyCarListAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // On a network error the list is emptied and the header stopped as well,
                        // because onNext never runs to do it.
                        buyCarEntities.clear();
                        buyCarListAdapter.notifyDataSetChanged();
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
     * Asks for currentPage and appends the result to the list already shown. Example: with 10
     * orders shown and page 2 returning 10 more, the list grows to 20; an empty page 2 leaves it
     * at 10.
     */
    private void initGetMoreData(int currentPage) {
        Map<String, Object> carListEntityMap = new HashMap<>();
        carListEntityMap.put("userId", hxname);
        carListEntityMap.put("page", currentPage);
        String RSAStr = getEncRSAStr(carListEntityMap);
        Map<String, Object> dataMap = new HashMap();
        dataMap.put("data", RSAStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String msgString = gson.toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), msgString);
        Log.e(TAG, "initGetDataMap=" + carListEntityMap.toString() + ",encRSAStr=" + RSAStr);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).getOrderList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        compositeDisposable.add(d);
                        Log.e(TAG, "initGetDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String response) {
                        // Stops the load-more footer on every reply, whatever the reply holds.
                        refreshLayout.finishLoadMore();
                        dismissProgress();
                        Log.e(TAG, "initGetDatas0=" + response);
                        if (response != null && !TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            BuyCarListEntity buyCarListEntity = gson.fromJson(response, BuyCarListEntity.class);
                            if (buyCarListEntity != null) {
                                int status = buyCarListEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<BuyCarListEntity.DataBean> buyCarListEntityData = buyCarListEntity.getData();
                                    // An empty success page changes nothing, and page keeps its
                                    // raised value.
                                    if (buyCarListEntityData != null && buyCarListEntityData.size() > 0) {
                                        buyCarEntities.addAll(buyCarListEntityData);
                                        buyCarListAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // A failed status steps page back, so the next load-more asks
                                    // for the same page. It also clears the list and shows
                                    // problemView.
                                    page--;
                                    handResponseBmsg(status, buyCarListEntity.getMsg());
                                    buyCarEntities.clear();
                                    buyCarListAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A reply that parses to null, or an empty reply, clears the list
                                // and shows problemView but leaves page as it was.
                                buyCarEntities.clear();
                                buyCarListAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            buyCarEntities.clear();
                            buyCarListAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A network error steps page back and keeps the orders already shown.
                        // Example: a request for page 3 fails, page returns to 2, and the next
                        // load-more asks for page 3 again.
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

    /**
     * Routes taps from the adapter's rows. Each tag is cast to int, so the adapter must tag these
     * views with an Integer position inside buyCarEntities.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the row or the qrshText button opens OrderDetailActivity2 with the order
            // bean and its position.
            case R.id.wholeLinear:
            case R.id.qrshText:
                int wholePosition = (int) v.getTag();
                BuyCarListEntity.DataBean buyCarListDataBean = buyCarEntities.get(wholePosition);
                if (buyCarListDataBean != null) {
                    Intent intent = new Intent(this, OrderDetailActivity2.class);
                    intent.setAction("ToOrderDetailActivity2");
                    intent.putExtra("buyCarListEntity", buyCarListDataBean);
                    intent.putExtra("itemPosition", wholePosition);
                    startActivity(intent);
                }
                break;
            // ckwlText starts the delete flow for that row's order.
            case R.id.ckwlText:
                int delPosition = (int) v.getTag();
                BuyCarListEntity.DataBean buyCarListDataBeana = buyCarEntities.get(delPosition);
                if (buyCarListDataBeana != null) {
                    // only orders whose stat is "0" may be deleted
                    String stat = buyCarListDataBeana.getStat();

                    // Only stat "0" opens the delete dialog; any other stat, or a null or empty
                    // stat, is ignored with no message.
                    if (stat != null && !stat.isEmpty()) {
                        if (stat.equals("0")) {
                            initPopItemDelet(buyCarListDataBeana.getOrder_sn(), delPosition);
                        }
                    }
                } else {
                    // A null entry at the tagged position shows an error toast instead.
                    Toast.makeText(this, getString(R.string.spcwstr), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 快递列表数据
     */
    private void getKDData() {
        Map<String, Object> kdMap = new HashMap<>();
        String RSAStr = getEncRSAStr(kdMap);
        Map<String, Object> dataMap = new HashMap();
        dataMap.put("token", token);
        Gson gson = new Gson();
        String msgString = gson.toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), msgString);
        Log.e(TAG, "getKDDataMap=" + kdMap.toString() + ",encRSAStr=" + RSAStr);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).kdList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        compositeDisposable.add(d);
                        Log.e(TAG, "getKDDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String response) {
                        dismissProgress();
                        Log.e(TAG, "getKDDatas0=" + response);
                        if (response != null && !TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            KDItemEntity kdItemEntity = gson.fromJson(response, KDItemEntity.class);
                            if (kdItemEntity != null) {
                                int status = kdItemEntity.getStatus();
                                // Only a success status stores the list; on a non-success status
                                // or a failure the static field keeps its previous value, which is
                                // null unless an earlier call succeeded.
                                if (status == Constant.SUCCESSCODE) {
                                    kdItemEntityData = kdItemEntity.getData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Failures go to the base class handler; the order list and its views are
                        // not changed.
                        handleFailure(e);
                        Log.e(TAG, "getKDDataDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getKDDataComplete");
                    }
                });
    }
}
