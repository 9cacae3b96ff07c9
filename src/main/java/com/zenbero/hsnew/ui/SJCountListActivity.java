/*
 * Shows a paged, refreshable list of SJCountListEntity rows, with a summed amount above it,
 * fetched from the jxsList endpoint. Pull-to-refresh resets page to 1 and replaces the list
 * through initGetData, while load-more increments page and appends rows through initGetMoreData.
 * Both requests share the page counter, the list that backs the adapter, and the disposables that
 * onDestroy clears. A refresh that yields no rows or fails hides the sum bar and shows problemView
 * in place of the list. Tapping a row's oderbhLinear view toggles that row's close flag.
 */
package com.zenbero.hsnew.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.SJCountListAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.SJCountListEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.SimpleDividerItemDecoration;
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

public class SJCountListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    @BindView(R.id.yjsjeLinear)
    LinearLayout yjsjeLinear;
    @BindView(R.id.yjsjeText)
    TextView yjsjeText;

    private String TAG = SJCountListActivity.class.getSimpleName();
    /**
     * Read once in onCreate from preferences and sent as userId in every request.
     */
    private String hxname;
    /**
     * Read once in onCreate and sent as the plain token field beside the encoded data in every
     * request body.
     */
    private String token;
    /**
     * Backs the adapter directly, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<SJCountListEntity.DataBean.ListBean> sjCountListEntities;
    private SJCountListAdapter sjCountListAdapter;
    /**
     * Page number of the most recent request. It is set to 1 on refresh and incremented before
     * each load-more. It is stepped back when that load-more errors or returns a non-success
     * status, so the next attempt asks for the same page again.
     */
    private int page;
    /**
     * Holds each request's subscription so that onDestroy can dispose of requests still in flight.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjcount_list);
        // Must follow setContentView, because binding looks up ids in the content just set; the
        // bound fields are null before this.
        ButterKnife.bind(this);

        // Read before initView, since initView ends with autoRefresh, whose request sends these
        // values.
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops pending responses from reaching a finishing activity.
        disposables.clear();
        super.onDestroy();
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.jsqdstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        sjCountListEntities = new ArrayList<>();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        setStoreHouseHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page, so the following load-more asks for
                // page 2.
                page = 1;
                initGetData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request is made. For example, after a refresh page goes
                // from 1 to 2, and if that request fails, onError sets it back to 1.
                page++;
                initGetMoreData(page);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.line_divider);
        // Divider thickness of 0.25 dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(
                new SimpleDividerItemDecoration(this, dividerDrawable, DisplayUtils.dip2px(this, 0.25f)));
        // The adapter shares sjCountListEntities, so every clear, addAll or set on that list must
        // be followed by a notify call.
        sjCountListAdapter = new SJCountListAdapter(this,sjCountListEntities);
        recyclerView.setAdapter(sjCountListAdapter);
        // The activity receives row clicks itself; onClick reads the row position from the clicked
        // view's tag.
        sjCountListAdapter.setOnClickListener(this);
        // Starts the first load: it triggers the refresh listener, which sets page to 1 and calls
        // initGetData.
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化刷新获取列表数据
     */
    private void initGetData() {
        // Request parameters are put in a map and passed through getEncRSAStr. The result is sent
        // as data next to the token in a JSON body.
        Map<String, Object> initGetDataMap = new HashMap<>();
        initGetDataMap.put("userId", hxname);
        initGetDataMap.put("page", page);
        String encRSAStr = getEncRSAStr(initGetDataMap);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetDataMap=" + initGetDataMap.toString() + ",encRSAStr=" + encRSAStr);
        // The call runs on the io scheduler and results arrive on the main thread, where views may
        // be touched.
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class)
                .jxsList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initGetDatad=" + d.toString());
                    }
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // Stops the refresh indicator first, so it ends on every response path
                        // below, including empty data and an error status.
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        Log.e(TAG, "initGetDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            SJCountListEntity sjCountListEntity = new Gson().fromJson(s, SJCountListEntity.class);
                            if (sjCountListEntity != null) {
                                int status = sjCountListEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    SJCountListEntity.DataBean data = sjCountListEntity.getData();
                                    if (data != null){
                                        String sum = data.getSum();
                                        // A missing or empty sum is shown as ¥0.00; a sum of 12.5
                                        // is shown unchanged as ¥12.5.
                                        if (sum == null || sum.isEmpty()){
                                            sum = "0.00";
                                        }
                                        yjsjeText.setText("¥"+sum);
                                        List<SJCountListEntity.DataBean.ListBean> list = data.getList();
                                        // Replaces rather than appends: old rows are cleared
                                        // before this page is added, then the sum bar is shown and
                                        // problemView is hidden.
                                        if (list != null && list.size() > 0) {
                                            yjsjeLinear.setVisibility(View.VISIBLE);
                                            sjCountListEntities.clear();
                                            sjCountListEntities.addAll(list);
                                            sjCountListAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        } else {
                                            // No rows in the data: the list is emptied so stale
                                            // rows disappear, and problemView takes the list's
                                            // place.
                                            sjCountListEntities.clear();
                                            sjCountListAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                            yjsjeLinear.setVisibility(View.GONE);
                                        }
                                    }else {
                                        sjCountListEntities.clear();
                                        sjCountListAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                        yjsjeLinear.setVisibility(View.GONE);
                                    }
                                } else {
                                    // handResponseBmsg receives the status and message from the
                                    // response; the list is then emptied, as it is when no rows
                                    // come back.
                                    handResponseBmsg(status, sjCountListEntity.getMsg());
                                    sjCountListEntities.clear();
                                    sjCountListAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                    yjsjeLinear.setVisibility(View.GONE);
                                }
                            } else {
                                sjCountListEntities.clear();
                                sjCountListAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                                yjsjeLinear.setVisibility(View.GONE);
                            }
                        } else {
                            sjCountListEntities.clear();
                            sjCountListAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                            yjsjeLinear.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A failed request clears the list and shows problemView. finishRefresh is
                        // needed here because onNext, which normally ends the indicator, never
                        // ran.
                        yjsjeLinear.setVisibility(View.GONE);
                        sjCountListEntities.clear();
                        sjCountListAdapter.notifyDataSetChanged();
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
     * 上啦加载更多数据
     */
    private void initGetMoreData(int page) {
        // Builds the same request body as initGetData, but with the page passed in, which is the
        // already-incremented field value.
        Map<String, Object> initGetDataMap = new HashMap<>();
        initGetDataMap.put("userId", hxname);
        initGetDataMap.put("page", page);
        String encRSAStr = getEncRSAStr(initGetDataMap);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetDataMap=" + initGetDataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class)
                .jxsList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initGetDatad=" + d.toString());
                    }
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // Ends the load-more indicator, not the refresh one.
                        refreshLayout.finishLoadMore();
                        dismissProgress();
                        Log.e(TAG, "initGetDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            SJCountListEntity sjCountListEntity = new Gson().fromJson(s, SJCountListEntity.class);
                            if (sjCountListEntity != null) {
                                int status = sjCountListEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    SJCountListEntity.DataBean data = sjCountListEntity.getData();
                                    if (data != null){
                                        List<SJCountListEntity.DataBean.ListBean> list = data.getList();
                                        // Appends after the existing rows; for example, 10 shown
                                        // rows plus a page of 10 gives 20. An empty page leaves
                                        // both the list and the page counter unchanged.
                                        if (list != null && list.size() > 0) {
                                            sjCountListEntities.addAll(list);
                                            sjCountListAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }
                                    }else {
                                        // With no data object at all, the list is cleared. An
                                        // empty page, by contrast, keeps the rows already shown.
                                        yjsjeLinear.setVisibility(View.GONE);
                                        sjCountListEntities.clear();
                                        sjCountListAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    handResponseBmsg(status, sjCountListEntity.getMsg());
                                    // Steps page back so that the next load-more requests this
                                    // page again.
                                    SJCountListActivity.this.page--;
                                }
                            } else {
                                yjsjeLinear.setVisibility(View.GONE);
                                sjCountListEntities.clear();
                                sjCountListAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            yjsjeLinear.setVisibility(View.GONE);
                            sjCountListEntities.clear();
                            sjCountListAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Failure undoes the increment from onLoadMore, and the rows already shown
                        // are kept. For example, if page 3 fails, page returns to 2, so the next
                        // pull asks for 3 again.
                        SJCountListActivity.this.page--;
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

    @Override
    public void onClick(View view) {
        // Only clicks on oderbhLinear are handled; any other id falls through the switch with no
        // effect.
        switch (view.getId()){
            case R.id.oderbhLinear:
                // The tag must hold an Integer index into sjCountListEntities; a missing tag
                // throws a NullPointerException on unboxing.
                int position = (Integer) view.getTag();
                SJCountListEntity.DataBean.ListBean listBean = sjCountListEntities.get(position);
                if (listBean != null){
                    // Flips the row's close flag on the stored object, then redraws the list so
                    // the adapter reflects the new flag.
                    listBean.setItemClose(!listBean.isItemClose());
                    sjCountListEntities.set(position,listBean);
                    sjCountListAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
