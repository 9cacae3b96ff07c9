/*
 * Shows a paged list of detail records fetched from the server: pull-to-refresh reloads page one
 * and pull-up appends the next page. Both request methods build the same JSON body. It holds the
 * getEncRSAStr result for hxname, type and page, plus the stored token, and is posted through
 * integral_cart_list; the reply is parsed into JFEntity on the main thread. Both paths change the
 * shared page counter, the jfEntities list handed to CFJFItemAdapter and the problemView empty
 * state. Tapping a row opens SZMXDetailActivity with that record, and each request's Disposable is
 * held until onDestroy disposes it.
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
 * The activity is itself the click listener for list rows, so the adapter routes row taps back
 * into onClick below.
 */
public class CFJFActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "CFJFActivity";
    /**
     * Read once in onCreate from the preferences key TOKEN and sent unchanged as the token field
     * of every list request.
     */
    private String token;
    /**
     * Read from the preferences key hxid and placed in each request payload under the key hxname.
     */
    private String hxname;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;//标题
    private String titleStr;
    /**
     * Selects which list the server returns and which detail title onClick uses. It stays 0 unless
     * the launching intent has action ToCFJFAct, and becomes -1 if that intent has no type extra.
     */
    private int type;
    //上拉加载更多
    private ButtonLoadingView buttonLoadView;
    private SinaRefreshView headView;
    @BindView(R.id.jfItemRecyclerView)
    RecyclerView jfItemRecyclerView;
    /**
     * The adapter is given this same list instance, so it is only ever mutated in place and
     * followed by notifyDataSetChanged, never reassigned.
     */
    private List<JFEntity.DataBean> jfEntities;
    private CFJFItemAdapter cfjfItemAdapter;
    @BindView(R.id.jfTwink)
    SmartRefreshLayout jfTwink;
    private NoMoreDataView noMoreDataView;
    @BindView(R.id.problemView)
    RelativeLayout problemView;//空布局
    /**
     * Last page requested: refresh sets it to 1, load-more raises it before the call and lowers it
     * again when that call fails.
     */
    private int page;
    /**
     * Collects the Disposable of every request so onDestroy can cancel those still running before
     * the views go away.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cfjf);
        ButterKnife.bind(this);
        ButterKnife.bind(this);
        //获取网络请求TOKEN
        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(this, "hxid");
        initTitle();
        initVie();
        initGetIntentData();
    }

    private void initVie() {
        headView = new SinaRefreshView(this);
        jfTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);
        jfTwink.setEnableRefresh(true);
        jfTwink.setEnableLoadMore(true);
        setStoreHouseHeader(jfTwink);
        jfTwink.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, and the first-page handler then replaces the
                // whole list with the reply instead of appending.
                page = 1;
                initGetCFJFData(type);
            }
        });

        jfTwink.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is raised before the request so the new value is the one sent; for
                // example, after a refresh page is 1, so the first pull-up asks for page 2.
                page = page + 1;
                initGetCFJFMoreItemData(page);
            }
        });

        // Starts a refresh in code, which runs the refresh listener above and so loads page 1
        // without a user gesture.
        jfTwink.autoRefresh();

        jfItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        jfEntities = new ArrayList<JFEntity.DataBean>();
        cfjfItemAdapter = new CFJFItemAdapter(this, jfEntities);
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.line_divider);
        // Rows are separated by the line_divider drawable, 0.25dp thick after conversion to pixels
        // for the screen density.
        jfItemRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, divider, DisplayUtils.dip2px(this, 0.25f)));
        jfItemRecyclerView.setAdapter(cfjfItemAdapter);
        cfjfItemAdapter.setOnClickListener(this);
    }

    private void initGetIntentData() {
        Intent intentData = getIntent();
        String action = intentData.getAction();
        // Only an intent with action ToCFJFAct supplies the title and type; any other launch
        // leaves titleStr null and type at its default of 0.
        if (action != null && !action.isEmpty() && action.equals("ToCFJFAct")) {
            titleStr = intentData.getStringExtra("titleStr");
            type = intentData.getIntExtra("type", -1);
            titleBar.setTitle(titleStr);
        }
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        // The back arrow on the title bar only finishes this activity.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CFJFActivity.this.finish();
            }
        });
    }
    /**
     * 获取 收支明细 or 积分明细 第一页
     *
     * @param type
     */
    private void initGetCFJFData(int type) {
        // The payload carries hxname, the type argument and the current page field, so the first
        // request after a refresh sends page 1.
        Map<String, Object> initGetJFDataMap = new HashMap<String, Object>();
        initGetJFDataMap.put("hxname", hxname);
        initGetJFDataMap.put("type", type);
        initGetJFDataMap.put("page", page);
        // Only the string returned by getEncRSAStr is sent, under data; the token travels beside
        // it as a plain field.
        String encRSAStr = getEncRSAStr(initGetJFDataMap);
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("data", encRSAStr);
        requestMap.put("token", token);
        Gson gson = new Gson();
        // Gson turns the two-entry map into a JSON object with keys data and token, which is
        // posted as a UTF-8 JSON body.
        String initGetJFDataString = gson.toJson(requestMap);
        RequestBody initGetJFDataBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), initGetJFDataString);
        Log.e(TAG, ",initGetJFDataMap=" + initGetJFDataMap.toString() + ",encRSAStr=" + encRSAStr);
        // The network call runs on the io scheduler and the callbacks run on the main thread. The
        // callbacks need the main thread because they update the adapter, the refresh layout and
        // problemView.
        HttpBaseRequest
                .getRetrofit("https://hs.shop.example/Api/")
                .create(ApiManager.class)
                .integral_cart_list(initGetJFDataBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initGetJFDatad=" + d.toString());
                        // Adding the Disposable here ties this request to the activity's lifetime
                        // through onDestroy.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String responseBody) {
                        // The refresh header is stopped first, so it ends no matter which branch
                        // below is taken.
                        jfTwink.finishRefresh();
                        dismissProgress();
                        Log.e(TAG, "initGetJFDatas0=" + responseBody);
                        // An empty body, a null parsed entity, a non-success status and a null or
                        // empty data list all clear the list and show problemView, so a refresh
                        // never leaves rows from an earlier load on screen.
                        if (responseBody != null && !TextUtils.isEmpty(responseBody)) {
                            JFEntity jfEntity = new Gson().fromJson(responseBody, JFEntity.class);
                            if (jfEntity != null) {
                                int status = jfEntity.getStatus();
                                // Only a status equal to Constant.SUCCESSCODE counts as success;
                                // any other status also passes that status and the server msg to
                                // handResponseBmsg.
                                if (status == Constant.SUCCESSCODE) {
                                    List<JFEntity.DataBean> jfData = jfEntity.getData();
                                    if (jfData != null) {
                                        if (jfData.size() > 0) {
                                            // Clearing and then adding keeps the adapter's list
                                            // instance while swapping its contents for this page.
                                            jfEntities.clear();
                                            jfEntities.addAll(jfData);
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
                                } else {
                                    jfEntities.clear();
                                    cfjfItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                    String msg = jfEntity.getMsg();
                                    handResponseBmsg(status, msg);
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
                        // A failed refresh also empties the list and shows problemView before
                        // handing the Throwable to handleFailure.
                        jfTwink.finishRefresh();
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
     * 加载更多数据
     *
     * @param page
     */
    private void initGetCFJFMoreItemData(int page) {
        // Identical to the first-page request except that the page argument, already raised by the
        // load-more listener, is what gets sent.
        Map<String, Object> initGetJFDataMap = new HashMap<String, Object>();
        initGetJFDataMap.put("hxname", hxname);
        initGetJFDataMap.put("type", type);
        initGetJFDataMap.put("page", page);
        String encRSAStr = getEncRSAStr(initGetJFDataMap);
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("data", encRSAStr);
        requestMap.put("token", token);
        Gson gson = new Gson();
        String initGetJFDataString = gson.toJson(requestMap);
        RequestBody initGetJFDataBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), initGetJFDataString);
        Log.e(TAG, ",initGetJFDataMap=" + initGetJFDataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest
                .getRetrofit("https://hs.shop.example/Api/")
                .create(ApiManager.class)
                .integral_cart_list(initGetJFDataBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initGetJFDatad=" + d.toString());
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String responseBody) {
                        // Stops the load-more footer before any branch runs, so the footer never
                        // stays spinning.
                        jfTwink.finishLoadMore();
                        dismissProgress();
                        Log.e(TAG, "initGetJFDatas0=" + responseBody);
                        if (responseBody != null && !TextUtils.isEmpty(responseBody)) {
                            JFEntity jfEntity = new Gson().fromJson(responseBody, JFEntity.class);
                            if (jfEntity != null) {
                                int status = jfEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<JFEntity.DataBean> jfData = jfEntity.getData();
                                    if (jfData != null) {
                                        // A successful reply with null or empty data changes
                                        // nothing: existing rows and problemView stay as they were
                                        // and page is not lowered, so the next pull-up asks for
                                        // the page after it.
                                        if (jfData.size() > 0) {
                                            // Appends to the rows already shown; for example, 10
                                            // rows from page 1 plus 10 from page 2 leaves 20 in
                                            // the list.
                                            jfEntities.addAll(jfData);
                                            cfjfItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // Unlike an empty page, a non-success status on load-more
                                    // discards every loaded row, not just this page's.
                                    String msg = jfEntity.getMsg();
                                    handResponseBmsg(status, msg);
                                    jfEntities.clear();
                                    cfjfItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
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
                        // A failed load-more keeps the earlier pages and steps the page counter
                        // back, so the next pull-up asks for the same page again.
                        CFJFActivity.this.page = page - 1;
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
        if (v.getId() == R.id.jfItemWholeLinear) {
            // The row view's tag must hold an Integer position into jfEntities; a tag of any other
            // type fails this cast.
            int position = (int) v.getTag();
            JFEntity.DataBean jfData = jfEntities.get(position);
            String titleStr = "";
            // Type 0 selects the income-and-expense detail title; any other value, including -1,
            // selects the points detail title.
            if (type == 0) {
                titleStr = "收支明细详情";
            } else {
                titleStr = "积分明细详情";
            }
            if(jfData!=null){
                // The detail screen is opened with action ToSZMXDetailAct, the tapped DataBean
                // under jFEntity and the chosen title under titleStr.
                Intent intent=new Intent(this, SZMXDetailActivity.class);
                intent.setAction("ToSZMXDetailAct");
                intent.putExtra("jFEntity",jfData);
                intent.putExtra("titleStr",titleStr);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending replies from reaching the views of a
        // destroyed activity.
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
