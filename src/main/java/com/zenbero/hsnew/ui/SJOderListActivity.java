/*
 * Shows a paged list of order items from the server. The first page is loaded by autoRefresh, by
 * pull-to-refresh or by a broadcast, and each load-more appends the next page. initGetData and
 * initGetMoreData build the same request: userId and page go through getEncRSAStr, and the result
 * is posted with the token as a JSON body to ApiManager.orderList. Responses are parsed on the
 * main thread into buyCarEntities, the list the adapter displays, and the shared page field tracks
 * which page was last asked for. Request disposables and the broadcast receiver are released in
 * onDestroy, and tapping an item opens SJOrderDetailActivity with that item.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.SJBuyCarListAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.SJOderListItemEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

public class SJOderListActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Tag for every Log.e call in this class.
     */
    private String TAG = "OderListActivity";

    /**
     * Read from the "hxid" preference in onCreate and sent as userId in every order-list request.
     */
    private String hxname;
    /**
     * Read from the "TOKEN" preference and sent beside the getEncRSAStr result rather than inside
     * it.
     */
    private String token;
    /**
     * The same list instance is handed to the adapter in initView, so it is changed in place and
     * followed by notifyDataSetChanged. A first-page fetch replaces its contents, load-more
     * appends to it, and onClick indexes it by the tapped position.
     */
    private List<SJOderListItemEntity.DataBean> buyCarEntities;
    private SJBuyCarListAdapter sjBuyCarListAdapter;
    /**
     * Last page requested. Refresh and the broadcast set it to 1, and load-more raises it before
     * the request and lowers it again on failure. For example, after a refresh it is 1, load-more
     * makes it 2, and an error puts it back to 1, so the next load-more asks for 2 again.
     */
    private int page;
    /**
     * Collects each request's Disposable in onSubscribe so onDestroy can cancel requests still in
     * flight.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shown whenever the list ends up empty after a first-page load or a failed response, and
     * hidden when data arrives.
     */
    @BindView(R.id.problemView)
    RelativeLayout problemView;

    /**
     * Lets another screen force a reload of the first page by broadcasting
     * "SJODERUPDATEITEMACTION". It is registered in initRegBroad and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action){
                case "SJODERUPDATEITEMACTION":
                    page=1;
                    initGetData();
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjoder_list);
        // Must follow setContentView so the bound views exist, and must come before initTitle and
        // initView, which use those fields.
        ButterKnife.bind(this);
        // Read before initView, whose autoRefresh leads to a request that sends hxname and token.
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        initRegBroad();
        initTitle();
        initView();
        initLoadData();

    }

    private void initRegBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SJODERUPDATEITEMACTION");
        registerReceiver(receiver,intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every pending request so its callbacks stop reaching views of a destroyed
        // activity.
        compositeDisposable.clear();
        // Pairs with registerReceiver in initRegBroad; the receiver holds this activity, so it
        // must be removed here.
        unregisterReceiver(receiver);
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.sjddstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The right button shows text and opens SJCountListActivity; the negative right padding
        // moves its layout toward the edge.
        titleBar.setRightButtonText(getString(R.string.morestr));
        titleBar.getRightButton().setVisibility(View.VISIBLE);
        titleBar.getRightLayout().setPadding(0,0,-20,0);
        Button rightButton = titleBar.getRightButton();
        rightButton.setTextColor(ContextCompat.getColor(this,R.color.text_black));
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(SJCountListActivity.class);
            }
        });

    }

    private void initView() {
        // Created before the adapter, which is given this exact instance.
        buyCarEntities = new ArrayList<>();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        //SetStoreHouseHeader
        setStoreHouseHeader(refreshLayout);
        // Pull-to-refresh always restarts at page 1, and initGetData replaces the whole list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initGetData();
            }
        });
        // page is raised before the call, and initGetMoreData lowers it again if the request
        // fails.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initGetMoreData(page);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with recyclerView as parent only for layout parameters (attach is false);
        // WrapRecyclerView shows it when the list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.problem_layout, recyclerView, false);
        recyclerView.addEmptyView(emptyView);
        sjBuyCarListAdapter = new SJBuyCarListAdapter(SJOderListActivity.this,buyCarEntities);
        recyclerView.setAdapter(sjBuyCarListAdapter);
        // This activity handles item clicks; see onClick for how it reads the position.
        sjBuyCarListAdapter.setOnClickListener(SJOderListActivity.this);


        // Fires the refresh listener above, so the first load takes the same path as a manual
        // pull: page becomes 1 and initGetData runs.
        refreshLayout.autoRefresh();

    }

    /**
     * Loads page `page`, expected to be 1, and replaces the list. Every outcome other than
     * non-empty success data leaves the list empty with problemView shown.
     */
    private void initGetData(){
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("userId", hxname);
        dataMap.put("page", page);
        // The inner map with userId and page goes through getEncRSAStr, and its result is sent as
        // the "data" value.
        String encRSAStr = getEncRSAStr(dataMap);

        Map<String, Object> dataMap2 = new HashMap<>();
        dataMap2.put("data", encRSAStr);
        dataMap2.put("token", token);
        // The body is the JSON object {"data": <getEncRSAStr result>, "token": <token>}.
        String dataMap2JsonStr = new Gson().toJson(dataMap2);
        RequestBody dataEncrtBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataMap2JsonStr);
        Log.e(TAG,"initGetDataMap="+dataMap.toString()+",encRSAStr="+encRSAStr);
        // The call runs on the io scheduler and delivers on the main thread, so the callbacks
        // below may touch views directly.
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class)
                .orderList(dataEncrtBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        compositeDisposable.add(d);
                        Log.e(TAG,"initGetDatad="+d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String json) {
                        // Stops the refresh header on every onNext path, whatever the response
                        // holds.
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        Log.e(TAG,"initGetDatas0="+json);
                        if (json!=null && !TextUtils.isEmpty(json)){
                            Gson gson = new Gson();
                            SJOderListItemEntity sJOderListItemEntity = gson.fromJson(json, SJOderListItemEntity.class);
                            if (sJOderListItemEntity!=null){
                                int status = sJOderListItemEntity.getStatus();
                                // Any status other than Constant.SUCCESSCODE is passed with its
                                // message to handResponseBmsg, and the list is emptied.
                                if (status==Constant.SUCCESSCODE){
                                    List<SJOderListItemEntity.DataBean> data = sJOderListItemEntity.getData();
                                    if (data!=null && data.size()>0){
                                        // Clear before addAll so pages appended earlier by
                                        // load-more are dropped and only the new first page stays.
                                        buyCarEntities.clear();
                                        buyCarEntities.addAll(data);
                                        sjBuyCarListAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    }else {
                                        buyCarEntities.clear();
                                        sjBuyCarListAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);

                                    }
                                }else {
                                    handResponseBmsg(status,sJOderListItemEntity.getMsg());
                                    buyCarEntities.clear();
                                    sjBuyCarListAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);

                                }
                            }else {
                                buyCarEntities.clear();
                                sjBuyCarListAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }

                        }else {
                            buyCarEntities.clear();
                            sjBuyCarListAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A network or parse failure also empties the list and stops the header
                        // before handleFailure receives the throwable.
                        buyCarEntities.clear();
                        sjBuyCarListAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        problemView.setVisibility(View.VISIBLE);
                        handleFailure(e);
                        Log.e(TAG, "initGetDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initGetDataComplete");


                    }
                });

    }


    /**
     * The parameter shadows the page field, so the callbacks write SJOderListActivity.this.page to
     * roll back the field itself.
     */
    private void initGetMoreData(int page){
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("userId", hxname);
        dataMap.put("page", page);
        String encRSAStr = getEncRSAStr(dataMap);

        Map<String, Object> dataMap2 = new HashMap<>();
        dataMap2.put("data", encRSAStr);
        dataMap2.put("token", token);
        String dataMap2JsonStr = new Gson().toJson(dataMap2);
        RequestBody dataEncrtBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataMap2JsonStr);
        Log.e(TAG,"initGetDataMap="+dataMap.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class)
                .orderList(dataEncrtBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        compositeDisposable.add(d);
                        Log.e(TAG,"initGetDatad="+d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String json) {
                        // Ends the footer's loading state on every onNext path.
                        refreshLayout.finishLoadMore();
                        dismissProgress();
                        Log.e(TAG,"initGetDatas0="+json);
                        if (json!=null && !TextUtils.isEmpty(json)){
                            Gson gson = new Gson();
                            SJOderListItemEntity sJOderListItemEntity = gson.fromJson(json, SJOderListItemEntity.class);
                            if (sJOderListItemEntity!=null){
                                int status = sJOderListItemEntity.getStatus();
                                if (status==Constant.SUCCESSCODE){
                                    List<SJOderListItemEntity.DataBean> data = sJOderListItemEntity.getData();
                                    // Appends without clearing. Empty data changes neither the
                                    // list nor page: if page 3 comes back empty, page stays 3 and
                                    // the next load-more asks for 4.
                                    if (data!=null && data.size()>0){
                                        buyCarEntities.addAll(data);
                                        sjBuyCarListAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    handResponseBmsg(status,sJOderListItemEntity.getMsg());
                                    // A non-success status rolls page back so the next load-more
                                    // asks for the same page again; the items already shown are
                                    // kept.
                                    SJOderListActivity.this.page--;

                                }
                            }else {
                                // A body that parses to null, or an empty body below, clears every
                                // loaded page, unlike the status and error branches.
                                buyCarEntities.clear();
                                sjBuyCarListAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }

                        }else {
                            buyCarEntities.clear();
                            sjBuyCarListAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Rolls back the increment made in onLoadMore and keeps the items already
                        // loaded.
                        SJOderListActivity.this.page--;
                        refreshLayout.finishLoadMore();
                        handleFailure(e);
                        Log.e(TAG, "initGetDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initGetDataComplete");


                    }
                });

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ckddText://查看订单
            case R.id.wholeLinear:
                // Relies on the adapter storing the item's index as an Integer tag on the clicked
                // view; that index is read back from buyCarEntities.
                int position= (int) view.getTag();
                SJOderListItemEntity.DataBean sJOderListItemEntity = buyCarEntities.get(position);
                if (sJOderListItemEntity!=null){
                    Intent intent = new Intent(SJOderListActivity.this, SJOrderDetailActivity.class);
                    intent.setAction("ToSJOrderDetailAct");
                    // The detail screen receives both the index and the DataBean itself, which
                    // putExtra accepts only because DataBean is Serializable or Parcelable.
                    intent.putExtra("itemposition",position);
                    intent.putExtra("sJOderListItemEntity",sJOderListItemEntity);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Has no body; onCreate still calls it, and the first load comes from autoRefresh in initView.
     */
    private void initLoadData() {
    }
}
