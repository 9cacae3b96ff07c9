/*
 * Shows a paged list of entries for the stored user, where pull-to-refresh reloads page 1 and
 * pull-up appends the next page. Each request puts the user id and page number into a map, turns
 * it into a string with the inherited getEncRSAStr, wraps that with the token in a JSON body and
 * posts it through Retrofit, running on an io thread with results on the main thread. Both loaders
 * share the page counter and the jfEntities list that backs the adapter: a refresh replaces the
 * list, a load-more appends to it, and problemView is shown whenever the list is emptied. Tapping
 * a row opens a detail screen for that entry.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.CFJFItemAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.JFEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.SimpleDividerItemDecoration;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

/***
 * 分红明细
 * ***/
public class FHMXActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "CFJFActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.jfItemRecyclerView)
    RecyclerView jfItemRecyclerView;
    @BindView(R.id.jfTwink)
    SmartRefreshLayout jfTwink;
    private String token, hxname;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    /**
     * Current page number; a refresh sets it to 1, a load-more increments it before requesting and
     * a failed load-more decrements it again, so if page is 3 and loading page 4 fails, page
     * returns to 3 and the next pull asks for 4 again.
     */
    private int page;
    /**
     * The same list instance is handed to the adapter and is only changed in place (clear, addAll)
     * followed by notifyDataSetChanged, never reassigned.
     */
    private List<JFEntity.DataBean> jfEntities;
    private CFJFItemAdapter cfjfItemAdapter;
    private String titleStr;
    @BindView(R.id.problemView)
    RelativeLayout problemView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cfjf);
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(this, "hxid");
        initTitle();
        // initVie has to run before initGetIntentData only for ordering of setup, while initTitle
        // must run first so the back button exists even if no title extra arrives.
        initVie();
        initGetIntentData();
    }
    private void initVie() {
        headView = new SinaRefreshView(this);
        jfTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);
        jfTwink.setEnableRefresh(true);//启用下拉刷新
        jfTwink.setEnableLoadMore(true);//启用上拉加载功能
        setStoreHouseHeader(jfTwink);
        jfTwink.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 here means the next load-more after a refresh requests page 2.
                page = 1;
                initGetData();
            }
        });
        jfTwink.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page = page + 1;
                initGetMoreData(page);
            }
        });
        // The refresh this triggers runs initGetData, but the response is delivered on the main
        // thread after this method returns, so jfEntities and the adapter created below already
        // exist when onNext or onError uses them.
        jfTwink.autoRefresh();//第一次进入触发自动刷新
        jfItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        jfEntities = new ArrayList<>();
        cfjfItemAdapter = new CFJFItemAdapter(this, jfEntities);
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.line_divider);
        // The divider is 0.25 dp thick, converted to pixels for the current screen density.
        jfItemRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, divider, DisplayUtils.dip2px(this, 0.25f)));
        jfItemRecyclerView.setAdapter(cfjfItemAdapter);
        // Row clicks in the adapter are routed to this activity's onClick.
        cfjfItemAdapter.setOnClickListener(this);
    }
    private void initGetIntentData() {
        Intent intent = getIntent();
        String actionStr = intent.getAction();
        if (actionStr != null && !actionStr.isEmpty()) {
            switch (actionStr) {
                case "ToFHMXAct":
                    titleStr = intent.getStringExtra("titleStr");
                    // A title is set only when the intent action is "ToFHMXAct"; any other action
                    // leaves the title bar without text from this method.
                    titleBar.setTitle(titleStr);
                    break;
            }
        }
    }
    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initGetData() {
        // Both loaders build the same payload shape: the id stored under "hxid" as userId plus the
        // page number, sent encoded under "data" next to the plain token.
        Map<String, Object> initGetJFDataMap = new HashMap<>();
        initGetJFDataMap.put("userId", hxname);
        initGetJFDataMap.put("page", page);
        String encRSAStr = getEncRSAStr(initGetJFDataMap);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String strEntity = new Gson().toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        Log.e(TAG, ",initGetJFDataMap=" + initGetJFDataMap.toString() + ",encRSAStr=" + encRSAStr);
        // subscribeOn(io) keeps the network call off the UI thread and observeOn(mainThread) makes
        // every callback below safe to touch views.
        HttpBaseRequest.getRetrofit("http://shop-api.example/Api/").create(ApiManager.class).fenhong_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initGetJFDatad=" + d.toString());
                    }
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String response) {
                        // The refresh indicator is stopped first in both onNext and onError so it
                        // ends whatever the outcome.
                        jfTwink.finishRefresh();
                        dismissProgress();
                        Log.e(TAG, "initGetJFDatas0=" + response);
                        // Only a success status with at least one entry keeps rows on screen; an
                        // empty body, an unparsable result, a null or empty data list or any other
                        // status clears the list and shows problemView, so a failed refresh also
                        // removes rows loaded earlier.
                        if (response != null && !TextUtils.isEmpty(response)) {
                            JFEntity jFEntity = new Gson().fromJson(response, JFEntity.class);
                            if (jFEntity != null) {
                                int status = jFEntity.getStatus();
                                switch (status) {
                                    case Constant.SUCCESSCODE:
                                        List<JFEntity.DataBean> dataBeanList = jFEntity.getData();
                                        if (dataBeanList != null) {
                                            // For example, a success response with 10 entries
                                            // replaces the list with exactly those 10 and hides
                                            // problemView, while a success response with 0 entries
                                            // empties the list and shows problemView.
                                            if (dataBeanList.size() > 0) {
                                                jfEntities.clear();
                                                jfEntities.addAll(dataBeanList);
                                                cfjfItemAdapter.notifyDataSetChanged();
                                                problemView.setVisibility(View.GONE);
                                            } else {
                                                jfEntities.clear();
                                                cfjfItemAdapter.notifyDataSetChanged();
                                                problemView.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            jfEntities.clear();
                                            cfjfItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    default:
                                        jfEntities.clear();
                                        cfjfItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                        // Non-success statuses are also passed with the server
                                        // message to the inherited handResponseBmsg.
                                        handResponseBmsg(status, jFEntity.getMsg());
                                        break;
                                }
                            } else {
                                jfEntities.clear();
                                cfjfItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            jfEntities.clear();
                            cfjfItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        jfTwink.finishRefresh();
                        // A network or parse error during refresh empties the list as well, then
                        // handleFailure reports the throwable.
                        jfEntities.clear();
                        cfjfItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "ToLogine=" + e.toString());

                    }
                    @Override
                    public void onComplete() {
                        Log.e(TAG, "ToLoginonComplete");
                    }
                });

    }
    /**
     * Same request as initGetData but for the given page, and on success the entries are appended
     * rather than replacing the list.
     */
    private void initGetMoreData(int spage) {
        Map<String, Object> initGetJFDataMap = new HashMap<>();
        initGetJFDataMap.put("userId", hxname);
        initGetJFDataMap.put("page", spage);
        String encRSAStr = getEncRSAStr(initGetJFDataMap);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String strEntity = new Gson().toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        Log.e(TAG, ",initGetJFDataMap=" + initGetJFDataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("http://shop-api.example/Api/").create(ApiManager.class).fenhong_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initGetJFDatad=" + d.toString());
                    }
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String response) {
                        jfTwink.finishLoadMore();
                        dismissProgress();
                        Log.e(TAG, "initGetJFDatas0=" + response);
                        if (response != null && !TextUtils.isEmpty(response)) {
                            JFEntity jFEntity = new Gson().fromJson(response, JFEntity.class);
                            if (jFEntity != null) {
                                int status = jFEntity.getStatus();
                                switch (status) {
                                    case Constant.SUCCESSCODE:
                                        List<JFEntity.DataBean> dataBeanList = jFEntity.getData();
                                        // A success response with no entries leaves the list and
                                        // page unchanged, so if page 4 comes back empty the rows
                                        // stay and the next pull requests page 5.
                                        if (dataBeanList != null && dataBeanList.size() > 0) {
                                            jfEntities.addAll(dataBeanList);
                                            cfjfItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }
                                        break;
                                    default:
                                        // A non-success status here clears every loaded row,
                                        // including earlier pages, and shows problemView, while
                                        // page keeps its incremented value.
                                        handResponseBmsg(status, jFEntity.getMsg());
                                        jfEntities.clear();
                                        cfjfItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                        break;
                                }
                            } else {
                                jfEntities.clear();
                                cfjfItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            jfEntities.clear();
                            cfjfItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        jfTwink.finishLoadMore();
                        // Undoes the increment made in onLoadMore so the failed page is requested
                        // again next time.
                        page = page - 1;
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "ToLogine=" + e.toString());

                    }
                    @Override
                    public void onComplete() {
                        Log.e(TAG, "ToLoginonComplete");
                    }
                });

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.jfItemWholeLinear://每个item
                // The clicked view's tag is read as an index into jfEntities, so it must hold an
                // Integer within the list's current size or the cast or get throws.
                int posGet=(int)v.getTag();
                JFEntity.DataBean dataBean=jfEntities.get(posGet);
                if(dataBean!=null){
                    Intent intent = new Intent(this, SZMXDetailActivity.class);
                    intent.setAction("ToSZMXDetailAct");
                    intent.putExtra("jFEntity", dataBean);
                    // The detail screen receives the chosen entry and a title string from
                    // resources under the action "ToSZMXDetailAct".
                    intent.putExtra("titleStr", getString(R.string.fhxqstr));
                    startActivity(intent);
                }
                break;
        }
    }
}
