/*
 * Shows a paged list of money-log entries fetched from the server and opens an order detail screen
 * when a row is tapped. onCreate reads the saved hxid and TOKEN preferences, sets up the title bar
 * and the refresh layout, then loads page 1. Pull-down calls initGetStartData, which replaces the
 * whole list. Pull-up calls initGetStartMoreData, which appends the next page. Both paths share
 * the page counter, the stmxEnties list that backs the adapter, and the disposables container that
 * onDestroy clears.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.STMXItemAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.STMXEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.refreshlayout.RefLisAdapter;
import com.twopai.baselibrary.refreshlayout.RefreshLayout;
import com.twopai.baselibrary.refreshlayout.footer.ButtonLoadingView;
import com.twopai.baselibrary.refreshlayout.footer.NoMoreDataView;
import com.twopai.baselibrary.refreshlayout.header.SinaRefreshView;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SZMXActivity extends BaseActivity implements View.OnClickListener{

    private String TAG="STMXActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.stmxItemRecyclerView)
    RecyclerView stmxItemRecyclerView;
    @BindView(R.id.stmxTwink)
    RefreshLayout stmxTwink;
    @BindView(R.id.problemView)
    RelativeLayout problemView;

    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;// 加载更多
    private NoMoreDataView noMoreDataView; //没有更多数据
    private STMXItemAdapter stmxItemAdapter;
    /**
     * This one list instance is handed to the adapter, so it is always changed in place with clear
     * or addAll and then notifyDataSetChanged; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<STMXEntity.DataBean> stmxEnties;
    /**
     * One-based page number sent with each request. Initial load and refresh set it to 1, each
     * pull-up adds 1, and a failed load-more takes 1 back off.
     */
    private int page;
    private String hxname;
    private String token;
    /**
     * Each request's Disposable is added here in onSubscribe, so onDestroy can drop responses that
     * arrive after the screen is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_szmx);
        ButterKnife.bind(this);
        // Both values are read once here and reused by every later request, so a change to the
        // stored id or token only takes effect when the activity is created again.
        hxname= PreferenceUtils.getString(this,"hxid");
        token= PreferenceUtils.getString(this,"TOKEN");
        initTitle();
        getIntentData();
        initView();
        initGetData();
    }

    private void initView() {

        headView = new SinaRefreshView(this);
        stmxTwink.setEnableRefresh(false);

        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);
        // The header shows pull-down progress and buttonLoadView shows pull-up progress; they are
        // installed before refresh and load-more are enabled.
        stmxTwink.setHeaderView(headView);
        stmxTwink.setBottomView(buttonLoadView);
        stmxTwink.setEnableLoadmore(true, false, null, null);
        stmxTwink.setEnableRefresh(true);

        // stmxEnties is created before the adapter so that the adapter and the request callbacks
        // share the same list object.
        stmxItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        stmxEnties=new ArrayList<>();
        stmxItemAdapter=new STMXItemAdapter(this,stmxEnties);
        stmxItemRecyclerView.setAdapter(stmxItemAdapter);

        stmxItemAdapter.setOnClickListener(this);

        // Refresh resets page to 1 and reloads from the start; load-more advances page first, so
        // the request already carries the next number (page 1 becomes 2).
        stmxTwink.setOnRefreshListener(new RefLisAdapter() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page=1;
                initGetStartData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                page++;
                initGetStartMoreData();
            }
        });
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.szmxstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if(action == null || action.isEmpty()){
            return;
        }

    }

    /**
     * Only this first load opens the progress dialog; the refresh listener calls initGetStartData
     * directly and relies on the header view.
     */
    private void initGetData() {
        page=1;
        showProgress(getString(R.string.dataloadingstr));
        initGetStartData();
    }

    /**
     * Puts page and hxname in a map and passes it through getEncRSAStr. The result goes under
     * "data" beside "token", and that object is posted as a JSON body to money_log. On success the
     * response replaces the whole list, and any failure leaves the list empty with problemView
     * shown.
     */
    private void initGetStartData() {

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);//page:页码:1,第一次传入此参数即可
        map.put("hxname", hxname);//hxname:环信ID


        String encRSAStr = getEncRSAStr(map);

        Map<String, Object> mapnew = new HashMap<>();
        mapnew.put("data", encRSAStr);
        mapnew.put("token", token);

        Gson gson = new Gson();
        String strEntity = gson.toJson(mapnew);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        Log.e(TAG, ",initGetStartDataMap=" + map.toString() + ",encRSAStr=" + encRSAStr);

        // The request runs on the IO scheduler and its callbacks run on the main thread, because
        // each callback touches views and the adapter.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).money_log(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initGetStartDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Called on every response, including refreshes that never opened the
                        // dialog, so the dialog from initGetData is always closed by the first
                        // reply.
                        dismissProgress();
                        stmxTwink.finishRefreshing();

                        Log.e(TAG, "initGetStartDatas0=" + s);

                        if (s==null || TextUtils.isEmpty(s)){
                            stmxEnties.clear();
                            stmxItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                            return;
                        }

                        STMXEntity  stmxEntity;
                        try {
                            // Malformed JSON raises JsonSyntaxException, a subclass of
                            // JsonParseException, so it is caught here and handled the same way as
                            // a null result below.
                            stmxEntity = new Gson().fromJson(s, STMXEntity.class);
                        } catch (JsonParseException ex) {
                            stmxEntity = null;
                        }
                        if(stmxEntity==null) {
                            stmxEnties.clear();
                            stmxItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                            return;
                        }


                        // Rows are shown only when the status equals Constant.SUCCESSCODE and the
                        // data list has at least one entry. Every other outcome (bad status, null
                        // data, zero rows) empties the list and shows problemView.
                        if (stmxEntity.getStatus()==Constant.SUCCESSCODE){
                            List<STMXEntity.DataBean> data = stmxEntity.getData();

                            if (data!=null){
                                if (data.size()>0){
                                    stmxEnties.clear();
                                    stmxEnties.addAll(data);
                                    stmxItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.GONE);
                                }else{
                                    stmxEnties.clear();
                                    stmxItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            }else {
                                stmxEnties.clear();
                                stmxItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else {
                            stmxEnties.clear();
                            stmxItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network or server error ends the refresh animation, closes the dialog
                        // and shows the empty state. The page number stays at 1.
                        stmxTwink.finishRefreshing();
                        dismissProgress();
                        stmxEnties.clear();
                        stmxItemAdapter.notifyDataSetChanged();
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
     * Load-more version of initGetStartData, with the same request body but with the page already
     * advanced. A good response appends rows instead of replacing them, and finishLoadmore is
     * called instead of finishRefreshing.
     */
    private void initGetStartMoreData() {

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);//page:页码:1,第一次传入此参数即可
        map.put("hxname", hxname);//hxname:环信ID


        String encRSAStr = getEncRSAStr(map);

        Map<String, Object> mapnew = new HashMap<>();
        mapnew.put("data", encRSAStr);
        mapnew.put("token", token);

        Gson gson = new Gson();
        String strEntity = gson.toJson(mapnew);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        Log.e(TAG, ",initGetStartDataMap=" + map.toString() + ",encRSAStr=" + encRSAStr);

        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).money_log(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initGetStartDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        stmxTwink.finishLoadmore();

                        Log.e(TAG, "initGetStartDatas0=" + s);

                        // Unlike a parse failure or error, an empty body clears every row already
                        // loaded, including earlier pages, and shows problemView.
                        if (s==null || TextUtils.isEmpty(s)){
                            stmxEnties.clear();
                            stmxItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                            return;
                        }

                        STMXEntity  stmxEntity;
                        try {
                            stmxEntity = new Gson().fromJson(s, STMXEntity.class);
                        } catch (JsonParseException ex) {
                            // An unparsable later page keeps the rows already loaded.
                            page--;
                            return;
                        }
                        // A null parse result, as Gson gives for blank input, also clears all
                        // loaded rows.
                        if(stmxEntity==null) {
                            stmxEnties.clear();
                            stmxItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                            return;
                        }


                        if (stmxEntity.getStatus()==Constant.SUCCESSCODE){
                            List<STMXEntity.DataBean> data = stmxEntity.getData();

                            // A success with at least one row appends it. A success with null or
                            // zero rows leaves both the list and the advanced page number as they
                            // are.
                            if (data!=null && data.size()>0){
                                stmxEnties.addAll(data);
                                stmxItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.GONE);
                            }
                        }else {
                            // A non-success status steps page back. With page 3 requested and
                            // refused, page returns to 2, so the next pull-up asks for page 3
                            // again.
                            page--;
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        stmxTwink.finishLoadmore();
                        dismissProgress();
                        // An error keeps the rows already loaded and steps the page back, so the
                        // next pull-up asks for the same page again.
                        page--;
                        Log.e(TAG, "initGetStartDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetStartDataComplete");
                    }
                });




    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.itemWholeLinear){

            // The row index is stored on the clicked view as a tag keyed by R.id.itemWholeLinear.
            // It indexes stmxEnties directly, so it must match the list's current order.
            int position = (int) v.getTag(R.id.itemWholeLinear);
            STMXEntity.DataBean dataBean = stmxEnties.get(position);

            if(dataBean==null){
                return;
            }

            String netid=dataBean.getNetid();
            String type=dataBean.getType();

            // Rows whose netid is "0" or whose type is "5" open no detail screen.
            if(netid.equals("0") || type.equals("5")){
                return;
            }

            String userid=dataBean.getUserid();

            // The detail screen is started with action "ToOrderDetailAct" and the row's netid and
            // userid as string extras.
            Intent intent = new Intent(SZMXActivity.this, XSOrderDetailActivity.class);
            intent.setAction("ToOrderDetailAct");
            intent.putExtra("netid",netid);
            intent.putExtra("userid",userid);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // clear() disposes every pending request before the views go away, so no callback updates
        // a destroyed screen.
        disposables.clear();
        super.onDestroy();
    }
}
