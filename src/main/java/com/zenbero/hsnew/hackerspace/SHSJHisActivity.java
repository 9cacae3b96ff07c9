/*
 * Shows a paged history list fetched from the server, with pull-to-refresh and load-more. onCreate
 * binds the views, reads the stored "hxid" and "TOKEN" preferences and builds the list, and
 * autoRefresh then fires the first load. Both loaders put id and page into a map, encrypt it with
 * getEncRSAStr, wrap it with the token into a JSON body and post it through ApiManager.lsjl.
 * Replies are parsed with Gson into SHSJItemEntity. A refresh replaces the contents of the shared
 * entities list and a load-more appends to it, and both move the shared page counter. Row clicks
 * arrive in onClick, which uses the view tag as the row index to copy a WeChat id, confirm and
 * dial a phone number, or open EvaluateActivity. Every subscription goes into compositeDisposable,
 * which is cleared in onDestroy.
 */
package com.zenbero.hsnew.hackerspace;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.SHSJItemAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.SHSJItemEntity;
import com.zenbero.hsnew.ui.BaseActivity;
import com.zenbero.hsnew.ui.EvaluateActivity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.StringUtil;
import com.zenbero.hsnew.utils.eventbus.Event;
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
 * 审核历史
 */

public class SHSJHisActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Log tag used by every Log.e call in both loaders.
     */
    private String TAG="SHSJActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    /**
     * Rows behind the list, handed to the adapter when it is built. Every change here is followed
     * by notifyDataSetChanged so the list redraws, and onClick indexes into it by row position.
     */
    private List<SHSJItemEntity.DataBean> entities;
    private SHSJItemAdapter shsjItemAdapter;
    /**
     * Current page number, starting at 1. A refresh resets it to 1, and a load-more increments it
     * before the request and decrements it if the request fails. For example, if page 3 fails,
     * page drops back to 2, so the next swipe asks for page 3 again.
     */
    private int page;
    /**
     * Value of the "hxid" preference, sent as the "id" request parameter.
     */
    private String hxname;
    private String token;
    /**
     * Collects each request's subscription so that onDestroy can cancel calls still in flight.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    @Override
    protected void receiveEvent(Event event) {
        // Only event code 524292 triggers a reload from page 1; other events are ignored here.
        if(event.getCode()== 524292){
         page=1;
         initGetData();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private String dataStr=" {\"status\":10000,\"msg\":\"操作成功\",\"data\":[{\"id\":\"1\",\"userid\":\"302\",\"getid\":\"1\",\"xj\":\"0\",\"grade\":\"9\",\"stat\":\"0\",\"add_time\":\"2019-02-20 11:13:14\",\"userinfo\":{\"id\":\"302\",\"phone\":\"10000000001\",\"name\":\"用户甲\",\"weixin\":\"wx_user_a\",\"grade\":\"0\",\"sphone\":\"/headimg/2019-02-19/5c6b8171d8cfe.jpg\"}},{\"id\":\"2\",\"userid\":\"302\",\"getid\":\"1\",\"xj\":\"0\",\"grade\":\"9\",\"stat\":\"0\",\"add_time\":\"2019-02-20 11:13:14\",\"userinfo\":{\"id\":\"302\",\"phone\":\"10000000001\",\"name\":\"用户甲\",\"weixin\":\"wx_user_a\",\"grade\":\"0\",\"sphone\":\"/headimg/2019-02-19/5c6b8171d8cfe.jpg\"}},{\"id\":\"3\",\"userid\":\"574\",\"getid\":\"1\",\"xj\":\"0\",\"grade\":\"9\",\"stat\":\"0\",\"add_time\":\"2019-02-20 11:20:18\",\"userinfo\":{\"id\":\"574\",\"phone\":\"10000000002\",\"name\":\"用户乙\",\"weixin\":\"wx_user_b\",\"grade\":\"0\",\"sphone\":\"/headimg/2019-02-19/5c6bc9186bf74.png\"}},{\"id\":\"4\",\"userid\":\"574\",\"getid\":\"1\",\"xj\":\"0\",\"grade\":\"9\",\"stat\":\"0\",\"add_time\":\"2019-02-20 11:20:18\",\"userinfo\":{\"id\":\"574\",\"phone\":\"10000000002\",\"name\":\"用户乙\",\"weixin\":\"wx_user_b\",\"grade\":\"0\",\"sphone\":\"/headimg/2019-02-19/5c6bc9186bf74.png\"}},{\"id\":\"5\",\"userid\":\"575\",\"getid\":\"1\",\"xj\":\"0\",\"grade\":\"9\",\"stat\":\"0\",\"add_time\":\"2019-02-20 11:35:23\",\"userinfo\":{\"id\":\"575\",\"phone\":\"10000000002\",\"name\":\"推荐人0001\",\"weixin\":null,\"grade\":\"0\",\"sphone\":\"\"}},{\"id\":\"6\",\"userid\":\"575\",\"getid\":\"1\",\"xj\":\"0\",\"grade\":\"9\",\"stat\":\"0\",\"add_time\":\"2019-02-20 11:35:23\",\"userinfo\":{\"id\":\"575\",\"phone\":\"10000000002\",\"name\":\"推荐人0001\",\"weixin\":null,\"grade\":\"0\",\"sphone\":\"\"}},{\"id\":\"7\",\"userid\":\"577\",\"getid\":\"1\",\"xj\":\"0\",\"grade\":\"9\",\"stat\":\"0\",\"add_time\":\"2019-02-20 14:11:55\",\"userinfo\":{\"id\":\"577\",\"phone\":\"10000000003\",\"name\":\"用户丙\",\"weixin\":null,\"grade\":\"0\",\"sphone\":\"\"}},{\"id\":\"8\",\"userid\":\"577\",\"getid\":\"1\",\"xj\":\"0\",\"grade\":\"9\",\"stat\":\"0\",\"add_time\":\"2019-02-20 14:11:55\",\"userinfo\":{\"id\":\"577\",\"phone\":\"10000000003\",\"name\":\"用户丙\",\"weixin\":null,\"grade\":\"0\",\"sphone\":\"\"}}]}";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shsj);
        // Must run after setContentView, because the bound views are looked up in the content
        // view; until then every @BindView field is null.
        ButterKnife.bind(this);
        // Read before initView, whose autoRefresh starts a request that sends both values.
        hxname= PreferenceUtils.getString(this,"hxid");
        token=PreferenceUtils.getString(this,"TOKEN");
        initTitle();
        initView();
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.shjlstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void initView() {
        entities=new ArrayList<>();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Applies the inherited header style to the refresh layout before the first refresh.
        setStoreHouseHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts over at page 1, whatever page load-more had reached.
                page=1;
                initGetData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before requesting it, so after the first refresh the
                // first load-more asks for page 2.
                page++;
                initGetMoreData(page);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shsjItemAdapter = new SHSJItemAdapter(this,entities,"审核历史");
        recyclerView.setAdapter(shsjItemAdapter);
        // The activity handles clicks on row widgets; onClick tells them apart by view id.
        shsjItemAdapter.setOnClickListener(this);
        // Starts the refresh animation and calls the refresh listener, which makes the first load;
        // without this call the list stays empty until the user pulls.
        refreshLayout.autoRefresh();
    }

    /**
     * Loads the current page and replaces the whole list with it. Any failure leaves an empty list
     * and shows problemView.
     */
    private void initGetData() {
        Map<String,Object>params=new HashMap<>();
        params.put("id",hxname);
        params.put("page",page);

        // The params map becomes one encrypted string. The body sent is JSON with two keys: "data"
        // holds that string and "token" holds the stored token.
        String encRSAStr =getEncRSAStr(params);
        Map<String,String>dataMap=new HashMap<>();
        dataMap.put("data",encRSAStr);
        dataMap.put("token",token);

        String json = new Gson().toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetDataMap=" + params.toString()+",encRSAStr="+encRSAStr);
        // The request runs on an IO thread, and results come back on the main thread so the
        // callbacks can touch views.
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class).lsjl(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        compositeDisposable.add(d);
                        Log.e(TAG, "initGetDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // Stops the refresh spinner before any branch runs, so every reply ends
                        // the animation.
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        Log.e(TAG, "initGetDatas0=" + s);
                        if (s!=null&&!TextUtils.isEmpty(s)){
                            SHSJItemEntity shsjItemEntity = new Gson().fromJson(s, SHSJItemEntity.class);
                            if (shsjItemEntity!=null){
                                int status = shsjItemEntity.getStatus();
                                // Only Constant.SUCCESSCODE counts as success; any other status is
                                // passed with its message to handResponseBmsg, and the list is
                                // emptied.
                                if (status==Constant.SUCCESSCODE){
                                    List<SHSJItemEntity.DataBean> dataBeans = shsjItemEntity.getData();
                                    // A successful reply with no rows clears the list and shows
                                    // problemView as the empty state.
                                    if (dataBeans!=null&&dataBeans.size()>0){
                                        entities.clear();
                                        entities.addAll(dataBeans);
                                        shsjItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    }else {
                                        entities.clear();
                                        shsjItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    handResponseBmsg(status,shsjItemEntity.getMsg());
                                    entities.clear();
                                    shsjItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            }else {
                                entities.clear();
                                shsjItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else {
                            entities.clear();
                            shsjItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        entities.clear();
                        shsjItemAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        problemView.setVisibility(View.VISIBLE);
                        handleFailure(e);
                        Log.e(TAG, "initGetDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetDataComplete");
                    }
                });

    }
    /**
     * Requests page pages with the same body format as initGetData and appends the result to the
     * list.
     */
    private void initGetMoreData(int pages) {
        Map<String,Object>params=new HashMap<>();
        params.put("id",hxname);
        params.put("page",pages);

        String encRSAStr =getEncRSAStr(params);
        Map<String,String>dataMap=new HashMap<>();
        dataMap.put("data",encRSAStr);
        dataMap.put("token",token);

        String json = new Gson().toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetDataMap=" + params.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class).lsjl(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        compositeDisposable.add(d);
                        Log.e(TAG, "initGetDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // Ends the load-more animation before handling the reply.
                        refreshLayout.finishLoadMore();
                        dismissProgress();
                        Log.e(TAG, "initGetDatas0=" + s);
                        if (s!=null&&!TextUtils.isEmpty(s)){
                            SHSJItemEntity shsjItemEntity =new Gson().fromJson(s, SHSJItemEntity.class);
                            if (shsjItemEntity!=null){
                                int status = shsjItemEntity.getStatus();
                                if (status==Constant.SUCCESSCODE){
                                    List<SHSJItemEntity.DataBean> dataBeans = shsjItemEntity.getData();
                                    // A successful page with rows is appended. An empty page
                                    // leaves the list and problemView as they are.
                                    if (dataBeans!=null&&dataBeans.size()>0){
                                        entities.addAll(dataBeans);
                                        shsjItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    }

                                }else {
                                    handResponseBmsg(status,shsjItemEntity.getMsg());
                                    // A rejected page is undone so the next load-more retries it.
                                    // problemView stays visible only if no rows were ever loaded.
                                    page--;
                                    problemView.setVisibility(entities.isEmpty() ? View.VISIBLE : View.GONE);
                                }
                            }else {
                                // A reply that parses to null, or an empty body, clears the whole
                                // list, as a failed refresh does.
                                entities.clear();
                                shsjItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else {
                            entities.clear();
                            shsjItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Undoes the increment from the load-more listener. Rows already loaded
                        // stay on screen.
                        page--;
                        refreshLayout.finishLoadMore();
                        problemView.setVisibility(entities.isEmpty() ? View.VISIBLE : View.GONE);
                        handleFailure(e);
                        Log.e(TAG, "initGetDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetDataComplete");
                    }
                });

    }
    @Override
    protected void onDestroy() {
        // Disposes every pending request so no callback touches the views after the activity is
        // gone.
        compositeDisposable.clear();
        super.onDestroy();
    }

    // 拨号确认弹框
    private BaseDialog dialog;
    @Override
    public void onClick(View view) {
        // Each case casts the clicked view's tag to int and uses it as an index into entities. The
        // tag must be an Integer within the list's range.
        switch (view.getId()){

            // Copies the row user's WeChat id to the clipboard with a message for the user.
            case R.id.copy:
                int copyPosition= (int) view.getTag();
                SHSJItemEntity.DataBean.UserinfoBean userinfo = entities.get(copyPosition).getUserinfo();
                StringUtil.copyStr(this,userinfo.getWeixin(),"微信号已复制到剪贴板");
                break;
            // Both the call button and the number text open the same confirmation dialog. A null
            // row or user info is skipped without a dialog.
            case R.id.callphone:
            case R.id.phoneNumText:
                int position= (int) view.getTag();
                SHSJItemEntity.DataBean dataBeans = entities.get(position);
                if (dataBeans!=null){
                    SHSJItemEntity.DataBean.UserinfoBean userinfo1 = dataBeans.getUserinfo();
                    if (userinfo1!=null){
                        initPopCallPhoneDialog(userinfo1.getPhone());
                    }
                }
                break;
            // Opens EvaluateActivity with "netId" set to the row user's id and "cid" set to the
            // record's own id.
            case R.id.commentText://评论 评价
                int commentPosition= (int) view.getTag();
                SHSJItemEntity.DataBean dataBeans2 = entities.get(commentPosition);
                Intent intent=new Intent(this, EvaluateActivity.class);
                intent.putExtra("netId",dataBeans2.getUserinfo().getId());
                intent.putExtra("cid",dataBeans2.getId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a cancellable confirmation dialog naming the number. Cancel only dismisses it, and
     * confirm dismisses it and then dials. The dialog is kept in a field so both listeners can
     * reach it.
     */
    private void initPopCallPhoneDialog(String phoneNum) {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        ((TextView) dialog.getView(R.id.cacelText)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        ((TextView) dialog.getView(R.id.contentText)).setText("确定要拨打此电话：" + phoneNum + " 吗?");
        ((TextView) dialog.getView(R.id.confirmText)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                // Dialing happens after the dismiss, so the dialog is closed before the dialer
                // opens.
                callPhone(phoneNum);
            }
        });
    }
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in. For example "tel:12345"
        // shows 12345, and the user must still press call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
