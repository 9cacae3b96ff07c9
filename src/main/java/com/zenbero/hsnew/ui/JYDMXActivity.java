/*
 * Shows a paged list of entries fetched from the jyd_list endpoint, with pull-to-refresh and
 * load-more driven by a SmartRefreshLayout. A refresh sets the page counter to 1 and replaces the
 * list contents, and a load-more increments the counter and appends the next page. Both requests
 * send a JSON body holding a "data" string built by getEncRSAStr from hxname and the page, plus
 * the token read from preferences in onCreate. The activity and its adapter share one item list
 * that is changed in place. Every subscription is collected so onDestroy can dispose of it, and
 * tapping a row opens SZMXDetailActivity with that row's item.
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
 * 加油豆明细
 */

public class JYDMXActivity extends BaseActivity implements View.OnClickListener {
   //上下拉刷新-------------------
    private SinaRefreshView headView;
    private NoMoreDataView noMoreDataView;
    private ButtonLoadingView buttonLoadView;
    private String TAG="CFJFActivity";
    /**
     * Read once in onCreate; sent beside "data" in every request body, not inside it.
     */
    private String token;
    /**
     * Read once in onCreate; goes inside the map passed to getEncRSAStr together with the page.
     */
    private String hxname;
    /**
     * The last page requested: refresh resets it to 1, load-more increments it before the request,
     * and a failed load-more takes it back, e.g. 2 -> 3 fails -> 2, so the next load-more asks for
     * page 3 again.
     */
    private int page;
    /**
     * Holds the subscriptions of both request kinds so onDestroy can dispose of any still in
     * flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;//标题
    private String titleStr;
    @BindView(R.id.jfItemRecyclerView)
    RecyclerView jfItemRecyclerView;//内容列表
    @BindView(R.id.jfTwink)
    SmartRefreshLayout jfTwink;
    @BindView(R.id.problemView)
    RelativeLayout problemView;//无数据或出错提示
    /**
     * The same instance is handed to the adapter, so the code mutates it in place and calls
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    private List<JFEntity.DataBean> jfEntities;
    private CFJFItemAdapter cfjfItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cfjf);
        // Must run before initTitle and initVie, which use the @BindView fields; without it those
        // fields stay null.
        ButterKnife.bind(this);
        //获取Token
        token= PreferenceUtils.getString(JYDMXActivity.this,"TOKEN");
        hxname= PreferenceUtils.getString(JYDMXActivity.this,"hxid");
        initTitle();
        initVie();
        // Runs after initTitle so the title from the intent is set on a title bar that is already
        // configured.
        initGetIntentData();
    }

    private void initVie() {
        headView=new SinaRefreshView(JYDMXActivity.this);
        jfTwink.setEnableRefresh(false);
        buttonLoadView=new ButtonLoadingView(JYDMXActivity.this);
        noMoreDataView=new NoMoreDataView(JYDMXActivity.this);
        jfTwink.setEnableRefresh(true);
        jfTwink.setEnableLoadMore(true);
        setStoreHouseHeader(jfTwink);
        jfTwink.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Reset so a refresh always asks for the first page, however many pages have been
                // appended.
                page = 1;  //不要忘了page=1
                initGetCFJFData();
            }
        });

        jfTwink.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // Incremented before the call, so the request carries the new page number.
                page++;
                initGetCFJFMoreItemData(page);
            }
        });
        // Starts the first load without a user pull. Request results are delivered through the
        // main-thread scheduler, so they are handled only after this method has created jfEntities
        // and the adapter below.
        jfTwink.autoRefresh();

        jfItemRecyclerView.setLayoutManager(new LinearLayoutManager(JYDMXActivity.this));
        jfEntities=new ArrayList<>();
        cfjfItemAdapter=new CFJFItemAdapter(JYDMXActivity.this,jfEntities);
        final Drawable divider = ContextCompat.getDrawable(JYDMXActivity.this, R.drawable.line_divider);
        // The divider is 0.25 dp thick, converted to pixels for this screen.
        jfItemRecyclerView.addItemDecoration(new SimpleDividerItemDecoration (JYDMXActivity.this, divider, DisplayUtils.dip2px(JYDMXActivity.this, 0.25f)));
        jfItemRecyclerView.setAdapter(cfjfItemAdapter);
        // Row clicks come back to this activity's onClick, which opens the detail screen.
        cfjfItemAdapter.setOnClickListener(JYDMXActivity.this);
    }

    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only the action "JYDMXAct" sets the title from the "titleStr" extra; a missing or
        // different action leaves the title unset.
        if (action != null && ! action .isEmpty()) {
            if (action. equals("JYDMXAct")) {
                titleStr = intent. getStringExtra("titleStr");
                titleBar.setTitle(titleStr);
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

    /**
     * Loads the first page and replaces the whole list with the result.
     */
    private void initGetCFJFData() {
        Map<String,Object>initGetJFDataMap=new HashMap<>();
        initGetJFDataMap.put("hxname",hxname);
        initGetJFDataMap.put("page",page);
        // The map of hxname and page is turned into one string, which becomes the "data" field;
        // the body sent is then {"data": <that string>, "token": <token>}.
        String encRSAStr=getEncRSAStr(initGetJFDataMap);
        //拼接token和数据源data----------------------
        Map<String,String>initGetJFDataStrMap=new HashMap<>();
        initGetJFDataStrMap.put("data",encRSAStr);
        initGetJFDataStrMap.put("token",token);
        Gson gson=new Gson();
        String initGetJFDataStr=gson.toJson(initGetJFDataStrMap);
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),initGetJFDataStr);
        Log.e(TAG,",initGetJFDataMap="+initGetJFDataMap.toString()+",encRSAStr="+encRSAStr);

        // The request runs on the IO scheduler, and callbacks are moved to the main thread because
        // they touch views and the list.
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class).jyd_list(requestBody).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG,"initGetJFDatad="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Stops the refresh animation before any branching, so it ends whatever
                        // the response holds.
                        jfTwink.finishRefresh();
                        dismissProgress();
                        Log.e(TAG,"initGetJFDatas0="+s);
                        // Only a non-empty body that parses, has the success status and carries a
                        // non-empty data list shows items. An empty body, a failed parse, another
                        // status, or null or empty data each clear the list and show problemView.
                        if (s!=null&&!TextUtils.isEmpty(s)){
                            JFEntity cfjfEntity=gson.fromJson(s,JFEntity.class);
                            if (cfjfEntity!=null){
                                int status=cfjfEntity.getStatus();
                                if (status==Constant.SUCCESSCODE){
                                    List<JFEntity.DataBean>jfDataBeans=cfjfEntity.getData();
                                    if (jfDataBeans!=null){
                                        if (jfDataBeans.size()>0){
                                            jfEntities.clear();
                                            jfEntities.addAll(jfDataBeans);
                                            cfjfItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }else {
                                            jfEntities.clear();
                                            cfjfItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    }else {
                                        jfEntities.clear();
                                        cfjfItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    jfEntities.clear();
                                    cfjfItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                    // For a non-success status, the status code and message are
                                    // also passed to handResponseBmsg.
                                    handResponseBmsg(status,cfjfEntity.getMsg());
                                }
                            }else {
                                jfEntities.clear();
                                cfjfItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }

                        }else {
                            jfEntities.clear();
                            cfjfItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On a network or parse failure, the refresh is ended and the list is
                        // emptied so problemView is shown in place of stale rows.
                        jfTwink.finishRefresh();
                        jfEntities.clear();
                        cfjfItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG,"ToLogine="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"ToLoginonComplete");
                    }
                });

    }

    /**
     * Load-more counterpart of initGetCFJFData. It builds the same body for the given page but
     * appends results instead of replacing them; the parameter hides the page field.
     */
    private void initGetCFJFMoreItemData(int page) {
        Map<String,Object>initGetJFDataMap=new HashMap<>();
        initGetJFDataMap.put("hxname",hxname);
        initGetJFDataMap.put("page",page);
        String encRSAStr=getEncRSAStr(initGetJFDataMap);
        //拼接token和数据源data----------------------
        Map<String,String>initGetJFDataStrMap=new HashMap<>();
        initGetJFDataStrMap.put("data",encRSAStr);
        initGetJFDataStrMap.put("token",token);
        Gson gson=new Gson();
        String initGetJFDataStr=gson.toJson(initGetJFDataStrMap);
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),initGetJFDataStr);
        Log.e(TAG,",initGetJFDataMap="+initGetJFDataMap.toString()+",encRSAStr="+encRSAStr);

        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class).jyd_list(requestBody).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG,"initGetJFDatad="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Ends the load-more animation in every branch that follows.
                        jfTwink.finishLoadMore();
                        dismissProgress();
                        Log.e(TAG,"initGetJFDatas0="+s);
                        if (s!=null&&!TextUtils.isEmpty(s)){
                            JFEntity cfjfEntity=gson.fromJson(s,JFEntity.class);
                            if (cfjfEntity!=null){
                                int status=cfjfEntity.getStatus();
                                if (status==Constant.SUCCESSCODE){
                                    List<JFEntity.DataBean>jfDataBeans=cfjfEntity.getData();
                                    if (jfDataBeans!=null){
                                        // A success with null or empty data leaves the current
                                        // list and problemView unchanged.
                                        if (jfDataBeans.size()>0){
                                            jfEntities.addAll(jfDataBeans);
                                            cfjfItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }
                                    }
                                }else {
                                    handResponseBmsg(status,cfjfEntity.getMsg());
                                    jfEntities.clear();
                                    cfjfItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            }else {
                                jfEntities.clear();
                                cfjfItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }

                        }else {
                            jfEntities.clear();
                            cfjfItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        jfTwink.finishLoadMore();
                        // Qualified with JYDMXActivity.this because the parameter hides the field;
                        // rolling the field back lets the next load-more retry the failed page.
                        JYDMXActivity.this.page--;
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG,"ToLogine="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"ToLoginonComplete");
                    }
                });
    }



    @Override
    public void onClick(View view) {
        switch (view. getId()) {
            case R.id.jfItemWholeLinear://点击条目进入详情
                Object tag = view.getTag();
                // The tag must hold an Integer position set on the row view; any other tag throws
                // on this cast.
                int index= (int) tag;
                // The position indexes into jfEntities, which is the list the adapter displays.
                JFEntity.DataBean cfBean=jfEntities.get(index);
                if (cfBean!=null){
                    // The detail screen gets the action "ToSZMXDetailAct", the tapped item and a
                    // title as extras.
                    Intent intent = new Intent(JYDMXActivity.this,SZMXDetailActivity.class);
                    intent.setAction("ToSZMXDetailAct");
                    intent.putExtra("jFEntity",cfBean);
                    intent.putExtra("titleStr","加油豆明细详情");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes of pending requests before the activity is torn down, so no callback touches
        // views or the list afterwards.
        disposables.clear();
        super.onDestroy();
    }
}
