/*
 * Shows a help list loaded from the server, with pull-to-refresh and taps that open web pages.
 * onCreate reads the token and hxid from preferences, binds the views, sets up the title bar,
 * refresh layout and list, then requests data. getData encrypts the request parameters, wraps them
 * with the token as JSON, posts them off the main thread and parses the reply on the main thread
 * into MessageCenterEntity. The child list of the reply's second data entry replaces the adapter
 * contents. A tap on an item starts WebActivity with the item's url, and all subscriptions share
 * one CompositeDisposable that onDestroy cancels.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.MessageSecondAdapter;
import com.zenbero.hsnew.adapter.MessageThirdAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.MessageCenterEntity;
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

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as the adapter's click callback; initView registers it with the adapter.
 */
public class HelpCenterActivity extends BaseActivity implements MessageThirdAdapter.OnMessageCenterClick {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.pjstoreRecyclerView)
    RecyclerView rec;
    @BindView(R.id.pjstoreTwink)
    SmartRefreshLayout refreshLayout;
    /**
     * Read once in onCreate before any request, since getData puts both values into every request
     * body.
     */
    private String token;
    private String hxId;
    private MessageSecondAdapter adapter;
    /**
     * Collects every request subscription so onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(this, "TOKEN");
        hxId = PreferenceUtils.getString(this, "hxid");
        // Runs after ButterKnife.bind because each init step uses bound views; initView must
        // create the adapter before initdata, since the response handler fills that adapter.
        initTitle();
        initView();
        initdata();
    }

    private void initView() {

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        //刷新控件
        setStoreHouseHeader(refreshLayout);
        // Each pull gesture reruns getData; the response handlers stop the refresh indicator in
        // both onNext and onError.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Starts the refresh animation and, through the listener above, a load.
        refreshLayout.autoRefresh();
        rec.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageSecondAdapter(this);
        rec.setAdapter(adapter);
        adapter.setOnMessageCenterClick(this);

    }

    private void initdata() {

        getData();
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.helpstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Always asks for page "1", so each refresh reloads only the first page. The inner map is
     * encrypted with the inherited getEncRSAStr, then sent as JSON shaped like
     * {"data":"<encrypted>","token":"<token>"}.
     */
    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", "1");
        map.put("hxname", hxId);
        String encStr = getEncRSAStr(map);

        HashMap<String, String> map2 = new HashMap<>();
        map2.put("data", encStr);
        map2.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(map2);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The network call runs on the io scheduler, and results are delivered on the main thread
        // so the callbacks can touch views.
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class).article_cat_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription here lets onDestroy cancel a request that
                        // is still pending.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String value) {
                        // Stops the indicator first, so it ends even when the reply is empty or
                        // not a success.
                        refreshLayout.finishRefresh();
                        if (value != null && !TextUtils.isEmpty(value)) {
                            Gson gson = new Gson();
                            MessageCenterEntity messageCenterEntity = gson.fromJson(value, MessageCenterEntity.class);
                            if (messageCenterEntity != null) {
                                // Only a status equal to Constant.SUCCESSCODE changes the list;
                                // any other status leaves the old items shown.
                                if (messageCenterEntity.getStatus() == Constant.SUCCESSCODE) {
                                    // Takes the child list of the data entry at index 1, the
                                    // second entry.
                                    List<MessageCenterEntity.DataBean.ChildBean> child = messageCenterEntity.getData().get(1).getChild();
                                        // A null or empty child list keeps the previous items
                                        // instead of clearing them.
                                        if (child != null && child.size() > 0) {
                                            adapter.clearAdapters();
                                            adapter.setData(child);
                                            adapter.notifyDataSetChanged();
                                        }

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the refresh indicator and hides any progress dialog before handing
                        // the error to the inherited handleFailure.
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        handleFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void jump(MessageCenterEntity.DataBean.ChildBean.ListBean data) {
        if (data != null) {
            String url = data.getUrl();
            if (url != null && !url.isEmpty()) {
                data.getTitle();

                Intent intent = new Intent(this, WebActivity.class);
                intent.setAction("newsToWeb");
                // The page title is fixed and does not come from the item.
                intent.putExtra("title", "资讯详情");
                intent.putExtra("wbUrl", "http://api.example/" + url);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onMessageClick(int groupposition, int position, int childposition, View v) {
        // Only taps on the ItemLayout view navigate. position selects the child entry in the
        // adapter data and childposition selects the item in that entry's list.
        if (v.getId() == R.id.ItemLayout) {
            jump(adapter.getData().get(position).getList().get(childposition));
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super cancels requests still in flight, so their callbacks do not touch
        // views after the activity is destroyed.
        disposables.dispose();
        super.onDestroy();
    }
}
