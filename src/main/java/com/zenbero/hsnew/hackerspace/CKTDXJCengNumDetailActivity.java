/*
 * Shows nine labelled counts, "一度" to "九度", in a two-column grid and fetches them for the id held
 * in preferences. onCreate reads "hxid" and "TOKEN", binds the views and calls initView. initView
 * fills the shared list with zeros and starts an automatic refresh. The refresh listener calls
 * initGetStartData, which posts a JSON body to treeCount and, on a success status, passes the
 * response's data object straight to initSetXJData. initSetXJData rewrites the list as label/count
 * pairs and notifies the adapter. Subscriptions are collected in disposables, which onDestroy
 * clears.
 */
package com.zenbero.hsnew.hackerspace;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.CKGroupSumDetailAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.XJCengNumEntity;
import com.zenbero.hsnew.ui.BaseActivity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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

/*
 * 创客信息详情
 * */
public class CKTDXJCengNumDetailActivity extends BaseActivity {

    /**
     * These four fields are filled by ButterKnife.bind in onCreate, so no method here may use them
     * before that call.
     */
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    private String TAG = "CKTDSumDetailActivity";
    private CKGroupSumDetailAdapter ckGroupSumDetailAdapter;
    /**
     * initSetXJData edits this list in place and notifies the adapter that was given it in
     * initView. Replacing the list with a new instance would leave the adapter showing the old
     * one.
     */
    private List<String> ckGroupSumDetailEntities;
    private int page;
    private String token;
    /**
     * hxname is read in onCreate and sent as the "id" parameter. token goes into every request
     * body.
     */
    private String hxname;
    /**
     * Receives each request's Disposable in onSubscribe, so onDestroy can cancel them all
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cktdsum_detail);
        // Must come before initTitle and initView, which both use the bound views.
        ButterKnife.bind(this);
        // Read before initView, because the autoRefresh there leads to a request built from these
        // values.
        this.hxname = PreferenceUtils.getString(this, "hxid");
        this.token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling pending requests here keeps onNext and onError from touching views or the
        // adapter after destruction. It runs before super.onDestroy.
        disposables.clear();
        super.onDestroy();
    }

    //初始化标题
    private void initTitle() {
        titleBar.setTitle(getString(R.string.rmtjstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        // The left back icon simply closes the screen.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //初始化view操作
    private void initView() {
        refreshLayout.setEnableRefresh(true);
        // Load-more is off, since one response holds all nine counts.
        refreshLayout.setEnableLoadMore(false);
//        设置下拉刷新监听器
        setStoreHouseHeader(refreshLayout);
        // Registered before autoRefresh below, so the first automatic refresh also runs
        // initGetStartData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initGetStartData();
            }
        });
        //设置网格布局
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ckGroupSumDetailEntities = new ArrayList<>();
        ckGroupSumDetailAdapter = new CKGroupSumDetailAdapter(this, ckGroupSumDetailEntities);
        recyclerView.setAdapter(ckGroupSumDetailAdapter);
        // Puts all nine labels with "0" on screen before the first response.
        initSetXJData(null);
        // Fires the refresh listener above, which sends the first request.
        refreshLayout.autoRefresh();
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
                //返回true时表示拦截事件，不传递到子布局（即item）上
                return false;
            }

            // RecyclerView calls this only after onInterceptTouchEvent returns true, which never
            // happens here.
            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });

    }

    //初始化数据
    private void initGetStartData() {
        // {"id": hxname} is passed through getEncRSAStr. The result and the token become the JSON
        // body {"data": ..., "token": ...}.
        Map params = new HashMap<>();
        params.put("id", hxname);
        String data = getEncRSAStr(params);
        Map<String, String> map = new HashMap<>();
        map.put("data", data);
        map.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetTeamSumMap=" + params.toString());
        // The work runs on the io scheduler and the callbacks run on the main thread, where view
        // updates are allowed.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).treeCount(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Adding the Disposable here is what lets onDestroy cancel this request.
                        disposables.add(d);
                        Log.e(TAG, "initGetTeamSumd=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // Indicators are stopped first, so every early return below still ends the
                        // refresh.
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        Log.e(TAG, "initGetTeamSums0=" + s);
                        // An empty or null body keeps the counts already shown.
                        if (s == null || TextUtils.isEmpty(s))
                            return;
                        XJCengNumEntity xjCengNumEntity = new Gson().fromJson(s, XJCengNumEntity.class);
                        if (xjCengNumEntity != null) {
                            int status = xjCengNumEntity.getStatus();
                            // A success status updates the grid. Any other status is passed with
                            // its message to handResponseBmsg.
                            if (status == Constant.SUCCESSCODE) {
                                XJCengNumEntity.DataBean data = xjCengNumEntity.getData();
                                // Unlike a nested info object, the data object itself carries the
                                // nine counts. Null data, or a closing activity, skips the update.
                                if (data == null || isFinishing())
                                    return;
                                //添加数据到adapter中
                                initSetXJData(data);
                            } else
                                handResponseBmsg(status, xjCengNumEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A failure still ends the refresh animation, and the grid keeps its
                        // previous values.
                        refreshLayout.finishRefresh();
                        handleFailure(e);
                        dismissProgress();
                        Log.e(TAG, "initGetTeamSume=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // Only logs, because finishing the refresh is already done in onNext and
                        // onError.
                        Log.e(TAG, "initGetTeamSumComplete");
                    }
                });
    }

    //    设置各层级数据
    private void initSetXJData(XJCengNumEntity.DataBean data) {
        // Each _$n is shown after the nth label. For example, _$1 = 12 and _$3 = 4 give "一度" "12",
        // then "二度" with _$2, then "三度" "4", and so on.
        if (data != null) {
            int _$1 = data.get_$1();
            int _$2 = data.get_$2();
            int _$3 = data.get_$3();
            int _$4 = data.get_$4();
            int _$5 = data.get_$5();
            int _$6 = data.get_$6();
            int _$7 = data.get_$7();
            int _$8 = data.get_$8();
            int _$9 = data.get_$9();
            // Clearing first stops repeated refreshes from appending a second set of 18 entries.
            ckGroupSumDetailEntities.clear();
            ckGroupSumDetailEntities.add("一度");
            ckGroupSumDetailEntities.add(_$1 + "");
            ckGroupSumDetailEntities.add("二度");
            ckGroupSumDetailEntities.add(_$2 + "");
            ckGroupSumDetailEntities.add("三度");
            ckGroupSumDetailEntities.add(_$3 + "");
            ckGroupSumDetailEntities.add("四度");
            ckGroupSumDetailEntities.add(_$4 + "");
            ckGroupSumDetailEntities.add("五度");
            ckGroupSumDetailEntities.add(_$5 + "");
            ckGroupSumDetailEntities.add("六度");
            ckGroupSumDetailEntities.add(_$6 + "");
            ckGroupSumDetailEntities.add("七度");
            ckGroupSumDetailEntities.add(_$7 + "");
            ckGroupSumDetailEntities.add("八度");
            ckGroupSumDetailEntities.add(_$8 + "");
            ckGroupSumDetailEntities.add("九度");
            ckGroupSumDetailEntities.add(_$9 + "");
            ckGroupSumDetailAdapter.notifyDataSetChanged();
        } else {
            // The null case, used at start-up, shows the same labels with "0" counts.
            ckGroupSumDetailEntities.clear();
            ckGroupSumDetailEntities.add("一度");
            ckGroupSumDetailEntities.add("0");
            ckGroupSumDetailEntities.add("二度");
            ckGroupSumDetailEntities.add("0");
            ckGroupSumDetailEntities.add("三度");
            ckGroupSumDetailEntities.add("0");
            ckGroupSumDetailEntities.add("四度");
            ckGroupSumDetailEntities.add("0");
            ckGroupSumDetailEntities.add("五度");
            ckGroupSumDetailEntities.add("0");
            ckGroupSumDetailEntities.add("六度");
            ckGroupSumDetailEntities.add("0");
            ckGroupSumDetailEntities.add("七度");
            ckGroupSumDetailEntities.add("0");
            ckGroupSumDetailEntities.add("八度");
            ckGroupSumDetailEntities.add("0");
            ckGroupSumDetailEntities.add("九度");
            ckGroupSumDetailEntities.add("0");
            ckGroupSumDetailAdapter.notifyDataSetChanged();
        }

    }
}
