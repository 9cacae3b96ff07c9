/*
 * Lists, page by page, the users directly referred by the user whose uid arrives in the intent,
 * and lets the viewer dial a listed phone number after confirming. initSetView wires the
 * pull-to-refresh and load-more gestures to initGetData and starts an automatic refresh, which
 * sets page to 1 for the first request. Each request sends the uid and page through getEncRSAStr,
 * wraps the result with the stored token, and posts it. onNext then replaces or appends to datas,
 * the list the adapter shows. The shared page and isLoadMore fields tell the callbacks which
 * gesture started the request, and a failed load-more steps page back.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.WDCKZTAdapterNew;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.MyCKGroupEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.SimpleDividerItemDecoration;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.recyclerview.WrapRecyclerView;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *直推人员列表
 */
public class SharePersonListActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number sent to the server; it is zero until the first refresh sets it to 1.
     */
    private int page;
    /**
     * Read by the response callbacks to choose between replacing and appending, and to decide
     * whether to undo page++.
     */
    private boolean isLoadMore=false;
    /**
     * The same list instance is handed to the adapter, so it is only cleared and filled in place,
     * never reassigned.
     */
    private List<MyCKGroupEntity.DataBean> datas;
    private String token;
    private WDCKZTAdapterNew adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_person_list);
        ButterKnife.bind(this);
        //获取存储的token
        token = PreferenceUtils.getString(this, "TOKEN");
        //初始化页面相关设置
        initTitle();
        //设置相关控件
        initSetView();
        //获取界面传递的数据
        getIntentData();
    }
    /**
     * User whose referrals are listed; it is sent as "userId" with every page request.
     */
    private String uid;
    private void getIntentData() {
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        String name = intent.getStringExtra("name");
        // The name extra is placed into the title as that user's direct-referral list.
        titleBar.setTitle(String.format("%s的直推",name));
    }

    private void initSetView() {
        datas = new ArrayList<>();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        setStoreHouseHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;//刷新数据时，重置page为1
                isLoadMore = false;
                initGetData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, page 2 becomes 3 here; if that request fails, the callbacks step it
                // back to 2.
                page++;//加载更多时，序数加一
                isLoadMore = true;
                initGetData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.line_divider);
        // Divider height is 0.25dp converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, divider, DisplayUtils.dip2px(this, 0.25f)));
        adapter = new WDCKZTAdapterNew(this, datas);
        recyclerView.setAdapter(adapter);
        // Fires the refresh listener, so the first load goes through the same path as a pull-down,
        // with page reset to 1.
        refreshLayout.autoRefresh();//自动刷新
        // Row clicks come back to onClick, which reads the row position from the clicked view's
        // tag.
        adapter.setOnClickListener(this);

    }

    /**
     * The inner map of userId and page is passed through getEncRSAStr. The result goes into an
     * outer JSON object as "data", next to "token", and is sent as a UTF-8 JSON body.
     */
    private void initGetData() {
        Map<String,Object> map=new HashMap<>();
        map.put("userId",uid);
        map.put("page",page);
        String data = getEncRSAStr(map);
        Map<String,Object> map1=new HashMap<>();
        map1.put("data", data);
        map1.put("token",token);
        String json = new Gson().toJson(map1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request runs on the io scheduler and results come back on the main thread, so the
        // callbacks can touch the views and the adapter.
        HttpBaseRequest.getRetrofit("http://app.example/Api/").create(ApiManager.class).ckeck_user_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // Both indicators are closed on every response, including empty or
                        // unparsable ones.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();//完成加载更多
                        dismissProgress();
                        // On an empty reply, a load-more's page step is undone so the same page is
                        // requested next time.
                        if(s==null||TextUtils.isEmpty(s)) {
                            if(isLoadMore) page--;
                            return;
                        }
                        MyCKGroupEntity myCKGroupEntity = new Gson().fromJson(s, MyCKGroupEntity.class);
                        if(myCKGroupEntity==null) {
                            if(isLoadMore) page--;
                            return;
                        }
                        // Only status 10000 changes the list. Other statuses leave the rows as
                        // they are and step a load-more's page back.
                        if(myCKGroupEntity.getStatus()==Constant.SUCCESSCODE){
                            List<MyCKGroupEntity.DataBean> dataBeans = myCKGroupEntity.getData();
                            // A refresh that returns no rows keeps the current rows instead of
                            // clearing them.
                            if(!isLoadMore){//刷新时替换原有数据
                                if(dataBeans!=null&&dataBeans.size()>0) {
                                    datas.clear();//集合中清除数据
                                    datas.addAll(dataBeans);//添加新集合数据
                                    adapter.notifyDataSetChanged();//通知改变数据
                                }
                            }else {
                                // On a load-more, new rows are appended after the existing ones; a
                                // successful but empty page adds nothing and leaves page advanced.
                                if(dataBeans!=null&&dataBeans.size()>0) {
                                    datas.addAll(dataBeans);//添加新集合数据
                                    adapter.notifyDataSetChanged();//通知改变数据
                                }
                            }
                        }else if(isLoadMore){
                            page--;
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Errors close both indicators and undo a load-more step: if page 3 fails,
                        // page goes back to 2, so the next load-more asks for 3 again.
                        // handleFailure then reports the error.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if(isLoadMore){
                            page--;
                        }
                        handleFailure(e);
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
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

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.wdztXJPhoneText:
                // The tag holds the row position, used directly as an index into datas.
                int position = (int) view.getTag();
                MyCKGroupEntity.DataBean dataBean = datas.get(position);
                if (dataBean != null) {
                    initPopCallPhoneDialog(dataBean.getPhone());
                }
                break;
        }
    }

    /**
     * Kept in a field so the button listeners can dismiss the dialog that was shown last.
     */
    private BaseDialog dialog;

    /**
     * 初始化手机拨打电话的窗口
     */
    private void initPopCallPhoneDialog(String phoneNum) {
        // The dialog is shown before its views are looked up. Cancel only dismisses it, while
        // confirm dismisses it and then opens the dialer.
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        TextView cancelText = dialog.getView(R.id.cacelText);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("确定要拨打此电话：" + phoneNum + " 吗?");
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                callPhone(phoneNum);
            }
        });
    }

    /**
     * 用手机拨打电话
     *
     * @param phoneNum
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

}
