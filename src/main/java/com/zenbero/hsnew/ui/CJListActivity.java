/*
 * Shows a paged deal list (成交列表) in a pull-to-refresh RecyclerView. Pulling down resets page to 1
 * and replaces the list with the server's first page. Pulling up raises page by one and appends
 * the rows that come back. Both paths build the same request: getEncRSAStr encrypts the page
 * number, which is wrapped with the saved token into a JSON body and posted through chengjiao_list
 * on an IO thread, with results delivered on the main thread. The callbacks share page and
 * cslbEntities, which the adapter also holds, and every subscription is collected in
 * compositeDisposable, which onDestroy clears.
 */
package com.zenbero.hsnew.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.CJLBAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.CSLBEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
 * 成交列表
 */
public class CJListActivity extends BaseActivity {
    /**
     * Log tag used by every Log.e call in this class.
     */
    private String TAG = "CSListActivity";
    /**
     * Session token read from preferences under "TOKEN" in onCreate; each request body carries it
     * next to the encrypted data, not inside it.
     */
    private String token;
    /**
     * CJListActivity_ViewBinding writes the view fields below directly, so they stay non-private
     * and are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shown whenever the list ends up empty or a request fails, and hidden when rows are shown.
     */
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String hxname;

    /**
     * Page number last requested. Refresh sets it to 1, and load-more raises it by one before
     * sending. A load-more error lowers it again, so the next pull-up asks for the same page. It
     * is 0 until the first refresh.
     */
    private int page;
    /**
     * Backing list shared by reference with cjlbAdapter. The callbacks change it in place and then
     * call notifyDataSetChanged, so it must not be reassigned after initView.
     */
    private List<CSLBEntity.DataBean> cslbEntities;
    private CJLBAdapter cjlbAdapter;
    /**
     * Holds each request's subscription so onDestroy can dispose it, and no response then reaches
     * the views of a destroyed activity.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cslist);
        // The content view must be set before binding, because the binding looks up views in the
        // window's decor view.
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(CJListActivity.this, "hxid");
        token = PreferenceUtils.getString(CJListActivity.this, "TOKEN");
        // initTitle and initView use the view fields bound just above, so they must run after
        // ButterKnife.bind.
        initTitle();
        getIntentData();
        initView();
        initGetData();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy keeps pending responses from calling onNext or onError
        // after the activity is gone.
        compositeDisposable.clear();
        super.onDestroy();
    }

    private void initView() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        setStoreHouseHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, and the onNext of
                // initGetStartData replaces the rows rather than appending.
                page = 1;
                initGetStartData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent. For example, with page 1 shown,
                // load-more asks for page 2, and if that fails onError sets page back to 1.
                page = page + 1;
                initGetStartMoreData();
            }
        });
        // Starts the first load: autoRefresh runs the refresh listener above, which sets page to 1
        // and calls initGetStartData.
        refreshLayout.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(CJListActivity.this));
        cslbEntities = new ArrayList<>();
        // The adapter gets the same list instance that the request callbacks fill.
        cjlbAdapter = new CJLBAdapter(CJListActivity.this, cslbEntities);
        recyclerView.addItemDecoration(new DividerItemDecoration(CJListActivity.this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(cjlbAdapter);
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.cjlbstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        // The back arrow in the title bar finishes the activity.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CJListActivity.this.finish();
            }
        });
    }

    private void getIntentData() {
        String ac = getIntent().getAction();
        if (ac != null) {
            if (!ac.isEmpty()) {
            }
        }
    }

    private void initGetData() {
    }

    //成交列表首页
    private void initGetStartData() {
        // Only the page number is encrypted. For example, page 2 gives the map {page=2}, and
        // getEncRSAStr turns it into the string stored under "data".
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("page", page);
        String encRSAStr = getEncRSAStr(stringObjectMap);

        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("data", encRSAStr);
        // The final body is the JSON object {"data": encrypted page map, "token": token}, sent as
        // UTF-8 application/json.
        stringStringMap.put("token", token);

        Gson gson = new Gson();
        String jsonstr;
        jsonstr = gson.toJson(stringStringMap);
        RequestBody postBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);

        Log.e(TAG, ",initGetStartDataMap=" + stringObjectMap.toString() + ",encRSAStr=" + encRSAStr);
        // The call runs on the IO scheduler, and its callbacks run on the main thread because they
        // touch the refresh layout, list and problem view.
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class)
                .chengjiao_list(postBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Registered so onDestroy can cancel the request.
                        compositeDisposable.add(d);
                        Log.e(TAG, "initGetStartDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String response) {
                        dismissProgress();
                        // The refresh header is stopped before parsing, so it ends whatever the
                        // response holds.
                        refreshLayout.finishRefresh();
                        Log.e(TAG, "initGetStartDatas0=" + response);
                        if (response != null) {
                            if (!TextUtils.isEmpty(response)) {
                                Gson gson = new Gson();
                                CSLBEntity cslbEntity = gson.fromJson(response, CSLBEntity.class);
                                if (cslbEntity != null) {
                                    int code = cslbEntity.getStatus();
                                    // Only the success status fills the list. Any other status is
                                    // passed with its message to handResponseBmsg and leaves the
                                    // list empty.
                                    if (code == Constant.SUCCESSCODE) {
                                        List<CSLBEntity.DataBean> cslbEntityList = cslbEntity.getData();
                                        if (cslbEntityList != null) {
                                            if (cslbEntityList.size() > 0) {
                                                // Clear then add replaces the old rows, so a refresh
                                                // never duplicates entries. For example, 20 old rows
                                                // and 10 new ones give 10 rows.
                                                cslbEntities.clear();
                                                cslbEntities.addAll(cslbEntityList);
                                                cjlbAdapter.notifyDataSetChanged();
                                                problemView.setVisibility(View.GONE);
                                            } else {
                                                // A successful but empty page counts as no data: the
                                                // list is emptied and the problem view is shown.
                                                cslbEntities.clear();
                                                cjlbAdapter.notifyDataSetChanged();
                                                problemView.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            cslbEntities.clear();
                                            cjlbAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        handResponseBmsg(code, cslbEntity.getMsg());
                                        cslbEntities.clear();
                                        cjlbAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // A null parse result, an empty body and a null body all end
                                    // in the same state as a failed status: no rows and the
                                    // problem view visible.
                                    cslbEntities.clear();
                                    cjlbAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                cslbEntities.clear();
                                cjlbAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            cslbEntities.clear();
                            cjlbAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // On a request failure the header is stopped, the error goes to
                        // handleFailure, and the list is emptied so no old rows stay under a
                        // failed refresh.
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        handleFailure(e);
                        cslbEntities.clear();
                        cjlbAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "initGetStartDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetStartDataComplete");
                    }
                });
    }

    //成交列表加载更多
    private void initGetStartMoreData() {
        // Builds the same encrypted body as initGetStartData, using the page already advanced by
        // the load-more listener.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("page", page);
        String encRSAStr = getEncRSAStr(stringObjectMap);

        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("data", encRSAStr);
        stringStringMap.put("token", token);

        Gson gson = new Gson();
        String jsonstr;
        jsonstr = gson.toJson(stringStringMap);
        RequestBody postBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);

        Log.e(TAG, ",initGetStartDataMap=" + stringObjectMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class)
                .chengjiao_list(postBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        compositeDisposable.add(d);
                        Log.e(TAG, "initGetStartDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String response) {
                        dismissProgress();
                        // Stops the load-more footer, not the refresh header.
                        refreshLayout.finishLoadMore();
                        Log.e(TAG, "initGetStartDatas0=" + response);
                        if (response != null) {
                            if (!TextUtils.isEmpty(response)) {
                                Gson gson = new Gson();
                                CSLBEntity cslbEntity = gson.fromJson(response, CSLBEntity.class);
                                if (cslbEntity != null) {
                                    int code = cslbEntity.getStatus();
                                    if (code == Constant.SUCCESSCODE) {
                                        List<CSLBEntity.DataBean> cslbEntityList = cslbEntity.getData();
                                        // A successful null or empty page is ignored, so the
                                        // current rows and the problem view stay as they were.
                                        if (cslbEntityList != null) {
                                            if (cslbEntityList.size() > 0) {
                                                // Rows are appended after the existing ones. For
                                                // example, 20 shown plus 20 returned gives 40.
                                                cslbEntities.addAll(cslbEntityList);
                                                cjlbAdapter.notifyDataSetChanged();
                                                problemView.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        // A non-success status here clears all rows loaded so far,
                                        // not only the new page.
                                        handResponseBmsg(code, cslbEntity.getMsg());
                                        cslbEntities.clear();
                                        cjlbAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    cslbEntities.clear();
                                    cjlbAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                cslbEntities.clear();
                                cjlbAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            cslbEntities.clear();
                            cjlbAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        refreshLayout.finishLoadMore();
                        dismissProgress();
                        handleFailure(e);
                        // Rolls back the page advanced in onLoadMore, so the next pull-up requests
                        // the same page again. Rows already shown are kept.
                        page = page - 1;
                        cjlbAdapter.notifyDataSetChanged();
                        // The problem view follows the list and is visible only if nothing had
                        // been loaded before.
                        problemView.setVisibility(cslbEntities.isEmpty() ? View.VISIBLE : View.GONE);
                        Log.e(TAG, "initGetStartDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetStartDataComplete");
                    }
                });
    }

}
