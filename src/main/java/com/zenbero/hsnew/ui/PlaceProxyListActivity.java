/*
 * Shows a paged, pull-to-refresh list of place-proxy entries for the county id passed in the
 * launching Intent, and a title-bar button that opens the apply screen. onCreate binds the views
 * and reads the stored token and the county id. It then sets up the list and its refresh and
 * load-more listeners, and the automatic refresh triggers the first request. getData builds a JSON
 * body around an encoded parameter string and calls the API off the main thread. On the main
 * thread it then replaces or extends the list it shares with the adapter.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.PlaceProxyListAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.PlaceProxyApplyListEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.ViewUtil;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.twopai.baselibrary.refreshlayout.footer.ButtonLoadingView;
import com.twopai.baselibrary.refreshlayout.footer.NoMoreDataView;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 地区代理 列表页面
 */

public class PlaceProxyListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.pjstoreRecyclerView)
    RecyclerView pjstoreRecyclerView;
    @BindView(R.id.pjstoreTwink)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.problemView)
    RelativeLayout problemView;


    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private PlaceProxyListAdapter adapter;
    /**
     * Backing list shared with the adapter: it is filled in place and followed by
     * notifyDataSetChanged, so assigning a new list here would detach it from what the adapter
     * shows.
     */
    private List<PlaceProxyApplyListEntity.DataBean> datas;
    /**
     * 1-based page of the latest request: refresh resets it to 1, load-more increments it, and a
     * failed load-more steps it back by one.
     */
    private int page = 1;
    /**
     * True while the latest request is a load-more; it decides whether rows are appended or
     * replace the list, and whether a failure undoes the page increment.
     */
    private boolean isLoadingMore;


    private String token;
    private String hxId;
    private String countyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_place_proxy_list);

        // Binding has to happen before initTitle and initVie, which both use the bound views.
        ButterKnife.bind(this);

        // The token is read before initVie, whose automatic refresh leads to getData sending it.
        token = PreferenceUtils.getString(this, "TOKEN");
        hxId = PreferenceUtils.getString(this, "hxid");


        initTitle();
        getIntentData();
        initVie();
        initListener();
        initData();
    }

    private void initTitle() {
        // countyId must be set before the first request, where it is sent under the key cityId.
        countyId = getIntent().getStringExtra("countyId");

        titleBar.setTitle(getString(R.string.qydlstr));
        ViewUtil.showView(titleBar.getRightButton());
        titleBar.getRightButton().setTextColor(Color.BLACK);
        titleBar.setPadding(0, 0, DensityUtil.dp2px(10), 0);
        titleBar.setRightButtonText(getString(R.string.dlsqstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
    }

    private void initVie() {

        datas = new ArrayList<>();
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        setStoreHouseHeader(refreshLayout);

        pjstoreRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter receives the same datas instance that the response callback later fills.
        adapter = new PlaceProxyListAdapter(this, datas);

        pjstoreRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and marks the response as one that replaces
                // the list.
                page = 1;
                isLoadingMore = false;
                getData(page);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request: after page 2 has loaded this asks
                // for 3, and if that fails the callback returns page to 2, so the next pull asks
                // for 3 again.
                page++;
                isLoadingMore = true;
                getData(page);
            }
        });
        //自动刷新
        refreshLayout.autoRefresh();
    }

    private void initListener() {

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the apply screen without passing any extras.
                startActivity(new Intent(PlaceProxyListActivity.this, ApplyPlaceProxyActivity.class));
            }
        });
    }


    /**
     * The parameter shadows the field; both callers pass the field's current value.
     */
    private void getData(int page) {

        HashMap<String, Object> params = new HashMap<>();

        params.put("cityId", countyId);
        params.put("page", page);
        Logger.d("countyId：" + countyId);

        // The page parameters are reduced to one string by getEncRSAStr, so the server receives
        // only the data and token keys.
        String data = getEncRSAStr(params);

        HashMap<String, Object> finalParams = new HashMap<>();
        finalParams.put("data", data);
        finalParams.put("token", token);

        Gson gson = new Gson();
        String json = gson.toJson(finalParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The call runs on the io scheduler and results arrive on the main thread, because every
        // callback below touches views.
        HttpBaseRequest.getRetrofit("https://shop-api.example/Api/")
                .create(ApiManager.class)
                .placeProxyList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        // Both indicators stop before any early return, so a blank,
                        // unparsable or failed response still ends the spinner.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        Logger.json(response);

                        if (response == null || TextUtils.isEmpty(response)) {
                            // Each early return undoes a load-more's page step; during a refresh,
                            // page stays at 1.
                            if (isLoadingMore) PlaceProxyListActivity.this.page--;
                            return;
                        }

                        PlaceProxyApplyListEntity placeProxyApplyListEntity = new Gson().fromJson(response, PlaceProxyApplyListEntity.class);

                        if (placeProxyApplyListEntity == null) {
                            if (isLoadingMore) PlaceProxyListActivity.this.page--;
                            return;
                        }

                        // Only status 10000 is treated as success; any other status leaves the
                        // list as it is and steps a load-more's page back.
                        if (placeProxyApplyListEntity.getStatus() != Constant.SUCCESSCODE) {
                            if (isLoadingMore) PlaceProxyListActivity.this.page--;
                            return;
                        }

                        List<PlaceProxyApplyListEntity.DataBean> data = placeProxyApplyListEntity.getData();

                        // A refresh that returns rows replaces the list and hides problemView; one
                        // that returns no rows shows problemView instead.
                        if (!isLoadingMore) {

                            if (data != null && data.size() > 0) {
                                datas.clear();
                                datas.addAll(data);
                                adapter.notifyDataSetChanged();

                                ViewUtil.hideView(problemView);

                            } else {
                                ViewUtil.showView(problemView);
                            }

                        } else {

                            // A load-more appends its rows; an empty page leaves the list and page
                            // as they are.
                            if (data != null && data.size() > 0) {
                                datas.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // problemView is shown on any error, including a failed load-more.
                        ViewUtil.showView(problemView);

                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (isLoadingMore) {
                            PlaceProxyListActivity.this.page--;
                        }
                        dismissProgress();

                        // The error is handed to handleFailure after the indicators and progress
                        // have been stopped.
                        handleFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getIntentData() {
        // Reads the same extra that initTitle already read, so countyId keeps the same value.
        countyId = getIntent().getStringExtra("countyId");
    }

    private void initData() {
        
    }
}
