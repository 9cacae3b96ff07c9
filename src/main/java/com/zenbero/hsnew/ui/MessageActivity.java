/*
 * Shows a paged message list in a RecyclerView inside a pull-to-refresh layout and opens a tapped
 * message's page in WebActivity. onCreate binds the views, reads the saved token, sets up the
 * title bar, then builds the list and starts an automatic refresh. Refresh resets the page counter
 * to 1 and load-more raises it; both call getData. Its response replaces or appends to the shared
 * datas list depending on isLoadingMore. Failed load-more requests roll the page counter back, so
 * the same page is asked for again next time.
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.MessageAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.MessageEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.ViewUtil;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.twopai.baselibrary.refreshlayout.footer.ButtonLoadingView;
import com.twopai.baselibrary.refreshlayout.footer.NoMoreDataView;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Registered as the adapter's click listener, so onClick receives taps on list items.
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    /**
     * Read from preferences in onCreate and sent with every list request.
     */
    private String token;
    private String hxId;
    @BindView(R.id.pjstoreRecyclerView)
    RecyclerView pjstoreRecyclerView;
    @BindView(R.id.pjstoreTwink)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    /**
     * Number of the last page requested; it starts at 1, is raised before each load-more and is
     * lowered again if that load fails.
     */
    private int page = 1;
    /**
     * Same list instance the adapter was built with, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<MessageEntity.DataBean> datas;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    /**
     * Set by the refresh and load-more callbacks just before getData, then read in the response to
     * choose between replacing and appending, and whether to undo the page increment.
     */
    private boolean isLoadingMore;
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        // Must come after setContentView so the annotated fields resolve against this layout; the
        // init methods below need them non-null.
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(this, "TOKEN");
        hxId = PreferenceUtils.getString(this, "hxid");
        initTitle();
        initListener();
        // Runs last because it starts autoRefresh, which sends the first request and needs the
        // token already loaded.
        initVie();
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.messagelist));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initVie() {
        datas = new ArrayList<>();
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);
        //刷新加载执行
        refreshLayout.setEnableRefresh(true);
        //刷新加载执行
        refreshLayout.setEnableLoadMore(true);
        //加入下拉样式
        setStoreHouseHeader(refreshLayout);
        pjstoreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(this, datas);
        pjstoreRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener(this);
        // Pulling down always restarts from page 1 in replace mode.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isLoadingMore = false;
                getData(page);
            }
        });
        // Example: with page at 2, pulling up sets it to 3 and requests page 3; if that fails, the
        // response handlers bring it back to 2.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                isLoadingMore = true;
                getData(page);
            }
        });
        // Fires the refresh listener, so the first page loads without a user gesture.
        refreshLayout.autoRefresh();
    }

    private void getData(int page) {
        HashMap<String,Object> params =new HashMap<>();
        params.put("page",page);
        // The page number is not sent as is: it goes through getEncRSAStr, and the returned string
        // becomes the data field, wrapped with the token in a JSON body.
        String encStr=getEncRSAStr(params);
        HashMap<String,String> bodyParams=new HashMap<>();
        bodyParams.put("data",encStr);
        bodyParams.put("token",token);
        String json=new com.google.gson.Gson().toJson(bodyParams);
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        // The request runs on the IO scheduler and the callbacks on the main thread, which they
        // need because they touch views and the adapter.
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class)
                .messgeList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String info) {
                        // Both indicators stop on any response, whether refresh or load-more
                        // started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        Logger.d(info);
                        Logger.json(info);
                        // Parsing happens only for non-empty text; a status other than the success
                        // code leaves the list unchanged.
                        if (info != null && !TextUtils.isEmpty(info)) {
                            MessageEntity messageEntity = new Gson().fromJson(info, MessageEntity.class);
                            if (messageEntity != null && messageEntity.getStatus() == Constant.SUCCESSCODE) {
                                // This local list shadows the field, so the field is reached
                                // through MessageActivity.this.
                                List<MessageEntity.DataBean> datas = messageEntity.getData();
                                if(!isLoadingMore){
                                    // On refresh the old items are replaced only when the new page
                                    // has items; an empty first page keeps them and shows
                                    // problemView instead.
                                    if (datas != null && datas.size() > 0) {
                                        MessageActivity.this.datas.clear();
                                        MessageActivity.this.datas.addAll(datas);
                                        adapter.notifyDataSetChanged();
                                        ViewUtil.hideView(problemView);
                                    } else {
                                        ViewUtil.showView(problemView);
                                    }
                                }else {
                                    // On load-more an empty page adds nothing and page is not
                                    // rolled back, so the next pull asks for the following number.
                                    if(datas != null && datas.size()>0){
                                        MessageActivity.this.datas.addAll(datas);
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                            } else if (isLoadingMore) {
                                // A non-success status during load-more undoes the increment so
                                // the same page is retried.
                                MessageActivity.this.page--;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request error shows problemView, in both refresh and load-more mode.
                        ViewUtil.showView(problemView);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (isLoadingMore) {
                            MessageActivity.this.page--;
                        }
                        dismissProgress();
                        handleFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ItemLayout){
            // Relies on the item view's tag holding its Integer position in datas; a null or
            // non-Integer tag would throw here.
            int position= (int) v.getTag();
            MessageEntity.DataBean bean=datas.get(position);
            jump(bean);
            Logger.d("点击了");
        }
    }

    private void jump(MessageEntity.DataBean bean) {
        // Nothing opens when the bean is null or has no url; otherwise the url is appended to a
        // fixed base address and passed as wbUrl, with a fixed title and the newsToWeb action.
        if (bean != null) {
            String url = bean.getUrl();
            if (url != null && !url.isEmpty()) {
                String title = bean.getTitle();
                Intent intent = new Intent(MessageActivity.this, WebActivity.class);
                intent.setAction("newsToWeb");
                intent.putExtra("title",  "资讯详情");
                intent.putExtra("wbUrl", "http://api.example/" + url);
                startActivity(intent);
            }
        }
    }
}
