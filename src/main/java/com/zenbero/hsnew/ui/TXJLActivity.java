/*
 * Shows a paged list of records from the server with pull-to-refresh and load-more. Tapping a
 * record opens BillDetailActivity for that record's id. Refresh resets page to 1 and replaces the
 * list. Load-more advances page and appends to the list. Both loaders build the same request: page
 * and hxname pass through getEncRSAStr, the result goes under "data" next to the stored token, and
 * the whole is posted as JSON to apply_list. Responses are parsed with Gson into TXJLEntity and
 * checked against Constant.SUCCESSCODE. The loaders share page, the stmxEnties list that the
 * adapter displays, and a CompositeDisposable that onDestroy clears.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.zenbero.hsnew.adapter.TXJLItemAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.TXJLEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.twopai.baselibrary.refreshlayout.footer.ButtonLoadingView;
import com.twopai.baselibrary.refreshlayout.footer.NoMoreDataView;
import com.twopai.baselibrary.refreshlayout.header.SinaRefreshView;
import com.twopai.baselibrary.utils.PreferenceUtils;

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

public class TXJLActivity extends BaseActivity implements View.OnClickListener
{
    private String TAG="STMXActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.txjlItemRecyclerView)
    RecyclerView txjlItemRecyclerView;
    @BindView(R.id.txjlTwink)
    SmartRefreshLayout txjlTwink;
    private SinaRefreshView headView;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    /**
     * The page number sent with each request. Refresh sets it to 1, load-more increments it
     * beforehand, and a failed load-more steps it back.
     */
    private  int page;
    /**
     * The adapter holds this same instance. The loaders mutate it in place and then call
     * notifyDataSetChanged, so assigning a new list would leave the adapter showing the old one.
     */
    private List<TXJLEntity.DataBean>stmxEnties;
    private TXJLItemAdapter txjlItemAdapter;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private String token;
    private String hxname;
    /**
     * Collects every request's subscription so onDestroy can dispose whatever is still pending.
     */
    private CompositeDisposable disposables=new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txjl);
        ButterKnife.bind(this);
        // Both values are read before initView, whose autoRefresh leads to a request that sends
        // them.
        hxname= PreferenceUtils.getString(this,"hxid");
        token= PreferenceUtils.getString(this,"TOKEN");
        initTitle();
        getIntentData();
        initView();
        initGetData();
    }

    private void initGetData() {

    }

    private void initView() {
        headView=new SinaRefreshView(this);
        txjlTwink.setEnableRefresh(false);
        buttonLoadView=new ButtonLoadingView(this);
        noMoreDataView=new NoMoreDataView(this);
        txjlTwink.setEnableRefresh(true);
        txjlTwink.setEnableLoadMore(true);
        setStoreHouseHeader(txjlTwink);
        txjlTwink.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, and its result replaces the list rather than
                // extending it.
                page=1;
                initGetStartData();
            }
        });
        txjlTwink.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request so the request asks for the next page.
                // The load-more callbacks decrement it again on an error or a non-success status.
                page++;
                initGetStartMoreData();
            }
        });
        // Starts the first load through the refresh listener above, not through a direct call.
        txjlTwink.autoRefresh();
        txjlItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created here and handed to the adapter. From then on it is the single list that both
        // loaders change.
        stmxEnties=new ArrayList<>();
        txjlItemAdapter=new TXJLItemAdapter(this,stmxEnties);
        txjlItemRecyclerView.setAdapter(txjlItemAdapter);
        // Item clicks are delivered to this activity's onClick.
        txjlItemAdapter.setOnClickListener(this);
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.txjlstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
    }
    private void getIntentData() {
        Intent intent=getIntent();
        String intnetAcStr=intent.getAction();
        if(intnetAcStr!=null){
            if(!intnetAcStr.isEmpty()){

            }
        }
    }
    /**
     * Loads the page for a refresh. The inner map {page, hxname} is turned into a string by
     * getEncRSAStr. That string is wrapped with the token as {"data": ..., "token": ...},
     * serialized with Gson, and sent as an application/json body. For example, a refresh sends
     * page 1 with the stored hxname inside data.
     */
    private void initGetStartData()
    {
        Map<String,Object>map=new HashMap<>();
        map.put("page",page);
        map.put("hxname",hxname);
        String encRSAStr=getEncRSAStr(map);
        Map<String,Object>objectMap=new HashMap<>();
        objectMap.put("data",encRSAStr);
        objectMap.put("token",token);
        Gson gson=new Gson();
        String mapToJson=gson.toJson(objectMap);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mapToJson);
        Log.e(TAG, ",initGetStartDataMap="+map.toString()+",encRSAStr="+encRSAStr);
        // The network call runs on the io scheduler, and the callbacks come back on the main
        // thread so they can update views.
        HttpBaseRequest.getRetrofit("http://api.example/Api/")
                .create(ApiManager.class)
                .apply_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<String>()
                {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registered so onDestroy can dispose this request if it is still running.
                        disposables.add(d);
                        Log.e(TAG, "initGetStartDatad="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        // Stops the refresh header animation before the response is inspected, so
                        // it ends whatever branch follows.
                        txjlTwink.finishRefresh();
                        Log.e(TAG, "initGetStartDatas0="+s);
                        // Only a non-empty data list with a success status replaces the contents
                        // and hides problemView. An empty body, a null parse result, any other
                        // status, and null or empty data all clear the list and show problemView.
                        if(s!=null&&!TextUtils.isEmpty(s)){
                            Gson gson=new Gson();
                            TXJLEntity getStmxDataEntity=gson.fromJson(s,TXJLEntity.class);
                            if(getStmxDataEntity!=null){
                                int status=getStmxDataEntity.getStatus();
                                if(status==Constant.SUCCESSCODE){
                                    List<TXJLEntity.DataBean> dataBeans= getStmxDataEntity.getData();
                                    if(dataBeans!=null){
                                        if(dataBeans.size()>0){
                                            stmxEnties.clear();
                                            stmxEnties.addAll(dataBeans);
                                            txjlItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }else {
                                            stmxEnties.clear();
                                            txjlItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    }else {
                                        stmxEnties.clear();
                                        txjlItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    stmxEnties.clear();
                                    txjlItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            }else {
                                stmxEnties.clear();
                                txjlItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else {
                            stmxEnties.clear();
                            txjlItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed refresh empties the list and shows problemView, the same as an
                        // unusable response.
                        txjlTwink.finishRefresh();
                        dismissProgress();
                        stmxEnties.clear();
                        txjlItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "initGetStartDatae="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetStartDataComplete");
                    }
                });
    }
    /**
     * Loads the next page using the already advanced page number. Success appends to the existing
     * list instead of replacing it.
     */
    private void initGetStartMoreData()
    {
        Map<String,Object>map=new HashMap<>();
        map.put("page",page);
        map.put("hxname",hxname);
        String encRSAStr=getEncRSAStr(map);
        Map<String,Object>objectMap=new HashMap<>();
        objectMap.put("data",encRSAStr);
        objectMap.put("token",token);
        Gson gson=new Gson();
        String mapToJson=gson.toJson(objectMap);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mapToJson);
        Log.e(TAG, ",initGetStartDataMap="+map.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("http://api.example/Api/")
                .create(ApiManager.class)
                .apply_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<String>()
                {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initGetStartDatad="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        txjlTwink.finishLoadMore();
                        Log.e(TAG, "initGetStartDatas0="+s);
                        if(s!=null&&!TextUtils.isEmpty(s)){
                            Gson gson=new Gson();
                            TXJLEntity getStmxDataEntity=gson.fromJson(s,TXJLEntity.class);
                            if(getStmxDataEntity!=null){
                                int status=getStmxDataEntity.getStatus();
                                if(status==Constant.SUCCESSCODE){
                                    List<TXJLEntity.DataBean> dataBeans= getStmxDataEntity.getData();
                                    // On success with null or empty data, the list is left
                                    // unchanged and page stays advanced. For example, loading page
                                    // 2 with an empty result leaves page at 2, so the next
                                    // load-more asks for page 3.
                                    if(dataBeans!=null&&dataBeans.size()>0){
                                        stmxEnties.addAll(dataBeans);
                                        txjlItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    }
                                }else {
                                    // A non-success status steps page back, so the next load-more
                                    // requests the same page again. For example, a page 2 failure
                                    // returns page to 1, and the next attempt asks for 2.
                                    page--;
                                }
                            }else {
                                // Unlike a status failure, an empty body or a null parse result
                                // clears every loaded page and shows problemView.
                                stmxEnties.clear();
                                txjlItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else {
                            stmxEnties.clear();
                            txjlItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        txjlTwink.finishLoadMore();
                        dismissProgress();
                        // A network error only steps page back and keeps the items already shown.
                        page--;
                        Log.e(TAG, "initGetStartDatae="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetStartDataComplete");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending requests stops their callbacks from touching views after the
        // activity is destroyed.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View view)
    {
            int id=view.getId();
            if(id==R.id.itemWholeLinear){
                // The tag stored on the item view under the itemWholeLinear key is used as the
                // record's index in stmxEnties.
                int postion=(int)view.getTag(R.id.itemWholeLinear);
                TXJLEntity.DataBean dataBean=stmxEnties.get(postion);
                if(dataBean!=null){
                    String txId=dataBean.getId();
                    // The record's id goes to BillDetailActivity under the action
                    // "ToBillDetailAct" and the extra key "txId".
                    Intent intent = new Intent(this,BillDetailActivity.class);
                    intent.setAction("ToBillDetailAct");
                    intent.putExtra("txId",txId);
                    startActivity(intent);
                }
            }
    }
}
