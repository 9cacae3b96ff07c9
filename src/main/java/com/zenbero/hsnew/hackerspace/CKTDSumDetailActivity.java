/*
 * Shows nine labelled counts, "一星" to "九星", in a two-column grid and fetches them for the user id
 * held in preferences. onCreate reads "hxid" and "TOKEN" from preferences, binds the views and
 * calls initView. initView fills the shared list with zeros and starts an automatic refresh. The
 * refresh listener calls initGetStartData, which posts a JSON body and, on a success status,
 * passes the nested info object to initSetXJData. initSetXJData rewrites the list as label/count
 * pairs and notifies the adapter. Each request's Disposable goes into compositeDisposable, which
 * onDestroy clears so pending callbacks stop with the screen.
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
import com.zenbero.hsnew.entity.GroupPersonNumEntity;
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
public class CKTDSumDetailActivity extends BaseActivity {

    /**
     * These four fields are filled by ButterKnife.bind in onCreate, so no method here may touch
     * them before that call.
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
    /**
     * The adapter is given ckGroupSumDetailEntities once, in initView. initSetXJData then changes
     * that same list in place and calls notifyDataSetChanged, rather than assigning a new list, so
     * the adapter and the activity keep one shared list.
     */
    private CKGroupSumDetailAdapter ckGroupSumDetailAdapter;
    private List<String> ckGroupSumDetailEntities;
    private int page;
    /**
     * Both values are read once in onCreate. token goes into every request body, and hxname is
     * sent as "userId".
     */
    private String token;
    private String hxname;
    /**
     * Holds the subscription of each request, added in onSubscribe, so onDestroy can cancel them
     * all together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cktdsum_detail);
        // This must run before initTitle and initView, because both call methods on the bound
        // views.
        ButterKnife.bind(this);
        // Read before initView, because the autoRefresh started there leads to initGetStartData,
        // which uses hxname and token.
        this.hxname = PreferenceUtils.getString(this, "hxid");
        this.token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending requests here stops onNext and onError from calling refreshLayout
        // or the adapter after the screen is gone. It is done before super.onDestroy.
        compositeDisposable.clear();
        super.onDestroy();
    }

    //初始化标题
    private void initTitle() {
        titleBar.setTitle(getString(R.string.tdzsstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        // Tapping the left back icon closes this screen.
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
        // Only pull-to-refresh is enabled, since one response carries all nine counts and there is
        // nothing more to load.
        refreshLayout.setEnableLoadMore(false);
//        设置下拉刷新监听器
        setStoreHouseHeader(refreshLayout);
        // Each pull reloads all the counts. The listener is set before autoRefresh below, so the
        // automatic first refresh also reaches initGetStartData.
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
        // Shows the nine labels with "0" counts until the first response arrives, so the grid is
        // never blank.
        initSetXJData(null);
        // Starts the refresh animation and fires the listener above, which sends the first
        // request.
        refreshLayout.autoRefresh();
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
                //返回true时表示拦截事件，不传递到子布局（即item）上
                return false;
            }

            // RecyclerView calls this only after onInterceptTouchEvent returns true, which never
            // happens here, so it stays empty.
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
        // The plain params map, {"userId": hxname}, is passed through getEncRSAStr. Its result and
        // the token form the JSON body {"data": ..., "token": ...}.
        Map params = new HashMap<>();
        params.put("userId", hxname);
        String data = getEncRSAStr(params);
        Map<String, String> map = new HashMap<>();
        map.put("data", data);
        map.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetTeamSumMap=" + params.toString());
        // The request runs on the io scheduler and its results are delivered on the main thread,
        // so the callbacks below can update views directly.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).cketuandui(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Registering the Disposable here is what lets onDestroy cancel this
                        // request.
                        compositeDisposable.add(d);
                        Log.e(TAG, "initGetTeamSumd=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // The refresh and progress indicators are stopped before any check, so the
                        // early returns below still end the spinner.
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        Log.e(TAG, "initGetTeamSums0=" + s);
                        // An empty or null body leaves the values on screen unchanged.
                        if (s == null || TextUtils.isEmpty(s))
                            return;
                        GroupPersonNumEntity groupPersonNumEntity = new Gson().fromJson(s, GroupPersonNumEntity.class);
                        if (groupPersonNumEntity != null) {
                            int status = groupPersonNumEntity.getStatus();
                            // Only Constant.SUCCESSCODE updates the grid. Any other status goes to
                            // handResponseBmsg together with the server's message.
                            if (status == Constant.SUCCESSCODE) {
                                GroupPersonNumEntity.DataBean data = groupPersonNumEntity.getData();
                                if (data != null) {
                                    GroupPersonNumEntity.DataBean.InfoBean info = data.getInfo();
                                    // A missing info object, or an activity that is already
                                    // closing, leaves the list untouched.
                                    if (info == null || isFinishing())
                                        return;
                                    //添加数据到adapter中
                                    initSetXJData(info);
                                }

                            } else
                                handResponseBmsg(status, groupPersonNumEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // On a network or parsing failure the header still has to stop spinning.
                        // The grid keeps its previous values.
                        refreshLayout.finishRefresh();
                        handleFailure(e);
                        dismissProgress();
                        Log.e(TAG, "initGetTeamSume=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // Only logs, because stopping the refresh indicator is already handled in
                        // onNext and onError.
                        Log.e(TAG, "initGetTeamSumComplete");
                    }
                });
    }

    //    设置各层级数据
    private void initSetXJData(GroupPersonNumEntity.DataBean.InfoBean data) {
        // Each _$n becomes the count after the nth label. For example, _$1 = 5 and _$2 = 0 give
        // ["一星", "5", "二星", "0", …], 18 entries in all.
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
            // Clearing first means repeated refreshes replace the 18 entries rather than appending
            // to them.
            ckGroupSumDetailEntities.clear();
            ckGroupSumDetailEntities.add("一星");
            ckGroupSumDetailEntities.add(_$1 + "");
            ckGroupSumDetailEntities.add("二星");
            ckGroupSumDetailEntities.add(_$2 + "");
            ckGroupSumDetailEntities.add("三星");
            ckGroupSumDetailEntities.add(_$3 + "");
            ckGroupSumDetailEntities.add("四星");
            ckGroupSumDetailEntities.add(_$4 + "");
            ckGroupSumDetailEntities.add("五星");
            ckGroupSumDetailEntities.add(_$5 + "");
            ckGroupSumDetailEntities.add("六星");
            ckGroupSumDetailEntities.add(_$6 + "");
            ckGroupSumDetailEntities.add("七星");
            ckGroupSumDetailEntities.add(_$7 + "");
            ckGroupSumDetailEntities.add("八星");
            ckGroupSumDetailEntities.add(_$8 + "");
            ckGroupSumDetailEntities.add("九星");
            ckGroupSumDetailEntities.add(_$9 + "");
            ckGroupSumDetailAdapter.notifyDataSetChanged();
        } else {
            // A null argument, used at start-up, writes the same nine labels with "0" for each
            // count.
            ckGroupSumDetailEntities.clear();
            ckGroupSumDetailEntities.add("一星");
            ckGroupSumDetailEntities.add("0");
            ckGroupSumDetailEntities.add("二星");
            ckGroupSumDetailEntities.add("0");
            ckGroupSumDetailEntities.add("三星");
            ckGroupSumDetailEntities.add("0");
            ckGroupSumDetailEntities.add("四星");
            ckGroupSumDetailEntities.add("0");
            ckGroupSumDetailEntities.add("五星");
            ckGroupSumDetailEntities.add("0");
            ckGroupSumDetailEntities.add("六星");
            ckGroupSumDetailEntities.add("0");
            ckGroupSumDetailEntities.add("七星");
            ckGroupSumDetailEntities.add("0");
            ckGroupSumDetailEntities.add("八星");
            ckGroupSumDetailEntities.add("0");
            ckGroupSumDetailEntities.add("九星");
            ckGroupSumDetailEntities.add("0");
            ckGroupSumDetailAdapter.notifyDataSetChanged();
        }

    }
}
