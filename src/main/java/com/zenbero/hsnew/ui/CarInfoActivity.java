/*
 * Shows a paged list of records for an id passed in the Intent and keeps a count of them in a
 * header line. onCreate reads the stored token, sets up the title bar and the refresh layout, then
 * loads page 1 if the Intent asks for it. Pull-to-refresh resets the page to 1 and replaces the
 * list. Load-more advances the page and appends to the same list the adapter holds. Both requests
 * wrap the id and page through getEncRSAStr, post them with the token as JSON, and handle the
 * reply on the main thread. Every subscription goes into one CompositeDisposable that is cleared
 * in onDestroy.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.CarInfoAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.CarInfoEntity;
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

/**
 *数据接管详细页面
 */
public class CarInfoActivity extends BaseActivity {

    private String TAG = "CarInfoActivity";
    private String token;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    private boolean isFirst = true;
    private String hxname;//环信id
    private SinaRefreshView headView;
    private NoMoreDataView noMoreDataView;
    private ButtonLoadingView buttonLoadView;
    @BindView(R.id.carTwink)
    RefreshLayout carTwink;
    private List<CarInfoEntity.DataBean> carInfos;
    private CarInfoAdapter carInfoAdapter;
    @BindView(R.id.carItemRecyclerView)
    RecyclerView carItemRecyclerView;
    /**
     * 1-based page number sent with every request; refresh sets it back to 1 and load-more moves
     * it forward.
     */
    private int page;
    @BindView(R.id.dataNumText)
    TextView dataNumText;
    private String hxId;
    /**
     * Number of rows currently in carInfos, shown in dataNumText; refresh overwrites it and
     * load-more adds to it.
     */
    private int dataSize;
    /**
     * Collects the subscriptions of both the refresh and the load-more requests so that onDestroy
     * can cancel whichever are still running.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        initSetListView();
        initGetIntentData();
    }

    @Override
    protected void onDestroy() {
        // Disposing before the activity goes away stops late replies from calling
        // finishRefreshing, setText or notifyDataSetChanged on views that are being torn down.
        compositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * 初始化设置刷新控件
     */
    private void initSetListView() {
        headView = new SinaRefreshView(this);
        // The later setEnableRefresh(true) overrides this, so refresh ends up enabled.
        carTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);
        carTwink.setHeaderView(headView);
        carTwink.setBottomView(buttonLoadView);
        carTwink.setEnableLoadmore(true, false, null, null);
        carTwink.setEnableRefresh(true);
        carItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        carInfos = new ArrayList<>();
        // The adapter keeps this same list instance, which is why the callbacks change carInfos in
        // place and then notify, rather than replacing it.
        carInfoAdapter = new CarInfoAdapter(this,carInfos);
        carItemRecyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        carItemRecyclerView.setAdapter(carInfoAdapter);
        carTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh always restarts from the first page, so a later load-more asks for page
                // 2.
                page = 1;
                initGetCarInfo();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request so that the request carries the new
                // number; the load-more error handler moves it back.
                page++;
                initGetCarMoreInfo();
            }
        });
    }

    /**
     * 初始化标题
     */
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
     * 获取传过来的数据
     */
    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only an Intent whose action is "ToCarInfo" starts the first load; otherwise hxId stays
        // null and the list stays empty until the user pulls to refresh.
        if(action!=null&&!action.isEmpty()&&action.equals("ToCarInfo")){
            hxId = intent.getStringExtra("hxId");
            // The progress dialog is shown only for this first load; both reply callbacks dismiss
            // it.
            showProgress("加载中...");
            page = 1;
            initGetCarInfo();
        }
    }
    /**
     * 获取接管详情数据
     */
    private void initGetCarInfo() {
        Map<String, Object> dataMap  = new HashMap<String, Object>();
        // The server key "hxname" carries hxId from the Intent, not the hxname field read from
        // preferences.
        dataMap.put("hxname",hxId);
        dataMap.put("page",page);

        // Only the inner map of id and page goes through getEncRSAStr; the token travels beside
        // it, so the body looks like {"data": <that string>, "token": <token>}.
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("data",encRSAStr);
        paramsMap.put("token",token);
        Gson gson = new Gson();
        String entity = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), entity);

        Log.e(TAG,",dataMap="+dataMap.toString()+",encRSAStr="+encRSAStr);
        // The call runs on the io scheduler and its results come back on the main thread, so the
        // callbacks can update the views directly.
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class)
                .cart_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//线程切换
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initGetCarInfod="+d.toString());
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String value) {
                        // The refresh indicator and progress dialog are stopped before parsing, so
                        // they also stop when the reply is empty or rejected.
                        carTwink.finishRefreshing();
                        dismissProgress();
                        Log.e(TAG,"initGetCarInfos0="+value);
                        if(value!=null&&!TextUtils.isEmpty(value)){
                            CarInfoEntity carInfoEntity = new Gson().fromJson(value, CarInfoEntity.class);
                            if(carInfoEntity!=null){
                                int status = carInfoEntity.getStatus();
                                // A reply whose status is not SUCCESSCODE is ignored and the list
                                // shown before stays as it was.
                                if (status==Constant.SUCCESSCODE){
                                    List<CarInfoEntity.DataBean> data = carInfoEntity.getData();
                                    if(data!=null&&data.size()>0){
                                        dataSize = data.size();
                                        // The header is the prefix string, then the count, then
                                        // the suffix string; for 10 rows it reads prefix + "10" +
                                        // suffix.
                                        dataNumText.setText(getString(R.string.carinfotitleqstr)+dataSize+getString(R.string.carinfotitlehstr));
                                        carInfos.clear();
                                        carInfos.addAll(data);
                                        carInfoAdapter.notifyDataSetChanged();
                                    }else{
                                        // An empty successful reply resets the count to 0 and
                                        // empties the list, so a refresh that returns nothing
                                        // clears the screen.
                                        dataSize = 0;
                                        dataNumText.setText(getString(R.string.carinfotitleqstr)+dataSize+getString(R.string.carinfotitlehstr));
                                        carInfos.clear();
                                        carInfoAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the list and count stay as they were; page was already 1, so
                        // nothing has to be undone.
                        carTwink.finishRefreshing();
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG,"initGetCarInfoe="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initGetCarInfoComplete");
                    }
                });
    }
    /**
     * 获取更多的接管详情数据
     */
    private void initGetCarMoreInfo() {
        Map<String, Object> dataMap  = new HashMap<String, Object>();
        dataMap.put("hxname",hxId);
        dataMap.put("page",page);

        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("data",encRSAStr);
        paramsMap.put("token",token);
        Gson gson = new Gson();
        String entity = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), entity);

        Log.e(TAG,",dataMap="+dataMap.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class)
                .cart_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//线程切换
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initGetCarInfod="+d.toString());
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String value) {
                        carTwink.finishLoadmore();
                        dismissProgress();
                        Log.e(TAG,"initGetCarInfos0="+value);
                        if(value!=null&&!TextUtils.isEmpty(value)){
                            CarInfoEntity carInfoEntity = new Gson().fromJson(value, CarInfoEntity.class);
                            if(carInfoEntity!=null){
                                int status = carInfoEntity.getStatus();
                                if (status==Constant.SUCCESSCODE){
                                    List<CarInfoEntity.DataBean> data = carInfoEntity.getData();
                                    // An empty page appends nothing and leaves page advanced, so
                                    // the next load-more asks for the page after it.
                                    if(data!=null&&data.size()>0){
                                        // The count accumulates: 10 rows from the refresh plus 10
                                        // from this page gives a header showing 20.
                                        dataSize += data.size();
                                        dataNumText.setText(getString(R.string.carinfotitleqstr)+dataSize+getString(R.string.carinfotitlehstr));
                                        carInfos.addAll(data);
                                        carInfoAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        carTwink.finishLoadmore();
                        dismissProgress();
                        // Moving the page back after a failure makes the next load-more request
                        // the same page again, rather than skipping it.
                        page--;
                        handleFailure(e);
                        Log.e(TAG,"initGetCarInfoe="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initGetCarInfoComplete");
                    }
                });
    }
}
