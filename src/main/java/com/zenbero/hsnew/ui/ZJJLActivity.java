/*
 * Shows a paged list of records for the current user, loaded from the server through a
 * pull-to-refresh layout. Refresh resets page to 1 and calls initGetData, which replaces the whole
 * list. Load-more increments page and calls initGetMoreData, which appends; autoRefresh starts the
 * first load. Both methods encode page and user id with getEncRSAStr, post them with the token,
 * and update zjjlEntities on the main thread; that list is shared with zjjlListAdapter. Every
 * subscription is kept in compositeDisposable and cleared in onDestroy.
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
import com.zenbero.hsnew.adapter.ZJJLListAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.ZJJLEntity;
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

public class ZJJLActivity extends BaseActivity {

    private String TAG = "ZJJLActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ZJJLListAdapter zjjlListAdapter;
    private String token;
    /**
     * Preference value sent as 'userid' in every list request.
     */
    private String hxname;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with zjjlListAdapter: refresh replaces its contents and load-more
     * appends to it.
     */
    private List<ZJJLEntity.DataBean> zjjlEntities;
    /**
     * Last page requested. It starts at 0 until the first refresh sets it to 1, is incremented
     * before each load-more, and is stepped back when that load fails.
     */
    private int page;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    /**
     * Collects each request's Disposable from onSubscribe. clear() disposes them all while leaving
     * the container usable.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zjjl);
        ButterKnife.bind(this);
        // Token and user id are read once here, and every later request reuses these values.
        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(this, "hxid");
        initTitle();
        initVie();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so pending requests are disposed and their replies no
        // longer reach onNext.
        compositeDisposable.clear();
        super.onDestroy();
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.zjjlstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZJJLActivity.this.finish();
            }
        });
    }

    private void initVie() {
        zjjlEntities = new ArrayList<>();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        setStoreHouseHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1 so the list is rebuilt from the first page.
                page = 1;
                initGetData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is incremented before the call, e.g. from 1 to 2, so initGetMoreData asks
                // for the next page. If that load fails, page is put back.
                page++;
                initGetMoreData(page);
            }
        });
        // Starts the first refresh through the refresh listener above, so both listeners must be
        // set before this call.
        refreshLayout.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        zjjlListAdapter = new ZJJLListAdapter(this, zjjlEntities);
        // Orientation 1 is VERTICAL, which draws a divider between stacked rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.setAdapter(zjjlListAdapter);
    }

    private void initGetData() {
        Map<String, Object> maps = new HashMap<>();
        // Only page and userid go into the encoded string; the token travels beside it in the
        // outer map.
        maps.put("page", page);
        maps.put("userid", hxname);
        String encRSAStr = getEncRSAStr(maps);
        Map<String, Object> maps2 = new HashMap<>();
        maps2.put("data", encRSAStr);
        maps2.put("token", token);
        String json = new Gson().toJson(maps2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetDataMap=" + maps.toString() + ",encRSAStr=" + encRSAStr);
        // The request runs on the I/O scheduler and callbacks on the main thread, so the list and
        // views are updated directly.
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class)
                .zj_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initGetDatad=" + d.toString());
                        // Registered so that onDestroy can dispose this request.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String response) {
                        dismissProgress();
                        // finishRefresh ends the pull-down state; load-more replies use
                        // finishLoadMore instead.
                        refreshLayout.finishRefresh();
                        Log.e(TAG, "initGetStartDatas0=" + response);

                        // Each fallback branch below empties the list and shows problemView.
                        if (response != null && !TextUtils.isEmpty(response)) {
                            ZJJLEntity zjjlEntity = new Gson().fromJson(response, ZJJLEntity.class);
                            if (zjjlEntity != null) {
                                int status = zjjlEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<ZJJLEntity.DataBean> data = zjjlEntity.getData();
                                    if (data != null && data.size() > 0) {
                                        // Refresh replaces rather than appends: after three pages
                                        // of rows, a refresh returning 10 rows leaves exactly 10.
                                        zjjlEntities.clear();
                                        zjjlEntities.addAll(data);
                                        zjjlListAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    } else {
                                        zjjlEntities.clear();
                                        zjjlListAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    zjjlEntities.clear();
                                    zjjlListAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                    // A non-success status also passes the status and the server's
                                    // message to handResponseBmsg.
                                    handResponseBmsg(status, zjjlEntity.getMsg());
                                }
                            } else {
                                zjjlEntities.clear();
                                zjjlListAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            zjjlEntities.clear();
                            zjjlListAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // On a network or conversion error the list is emptied and problemView
                        // shown. The refresh is also finished so the layout does not stay in its
                        // refreshing state.
                        zjjlEntities.clear();
                        zjjlListAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        dismissProgress();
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
     * Fetches one further page and appends it. The page parameter shadows the field, so
     * ZJJLActivity.this.page is used wherever the field itself must change.
     */
    private void initGetMoreData(int page) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("page", page);
        maps.put("userid", hxname);
        String encRSAStr = getEncRSAStr(maps);
        Map<String, Object> maps2 = new HashMap<>();
        maps2.put("data", encRSAStr);
        maps2.put("token", token);
        String json = new Gson().toJson(maps2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetDataMap=" + maps.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class)
                .zj_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initGetDatad=" + d.toString());
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String response) {
                        dismissProgress();
                        // Ends the load-more footer state before the reply is examined, so every
                        // branch below leaves it finished.
                        refreshLayout.finishLoadMore();
                        Log.e(TAG, "initGetStartDatas0=" + response);

                        if (response != null && !TextUtils.isEmpty(response)) {
                            ZJJLEntity zjjlEntity = new Gson().fromJson(response, ZJJLEntity.class);
                            if (zjjlEntity != null) {
                                int status = zjjlEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<ZJJLEntity.DataBean> data = zjjlEntity.getData();
                                    if (data != null && data.size() > 0) {
                                        // Appends without clearing, so earlier pages stay. An
                                        // empty or null page leaves the list untouched and page at
                                        // its incremented value.
                                        zjjlEntities.addAll(data);
                                        zjjlListAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Rolls the field back to the previous page: a failed request
                                    // for page 3 sets page to 2, so the next load-more asks for
                                    // page 3 again.
                                    ZJJLActivity.this.page = page - 1;
                                    handResponseBmsg(status, zjjlEntity.getMsg());
                                }
                            } else {
                                // An empty reply or a null entity here clears the whole list,
                                // including pages already shown.
                                zjjlEntities.clear();
                                zjjlListAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            zjjlEntities.clear();
                            zjjlListAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Same rollback as for a failed status; the rows already shown are kept,
                        // and finishLoadMore ends the footer state.
                        ZJJLActivity.this.page = page - 1;
                        refreshLayout.finishLoadMore();
                        dismissProgress();
                        Log.e(TAG, "initGetStartDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetStartDataComplete");
                    }
                });
    }
}
