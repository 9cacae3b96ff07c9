/*
 * Shows a paged list of review records from a remote API. From each row the user can agree, reject
 * or revoke a record, dial its phone number, or open its goods detail. Pull-to-refresh sets page
 * to 1 and replaces the list. Load-more increments page and appends, and takes the counter back
 * down when that request fails. Each request turns a parameter map into a string with
 * getEncRSAStr, wraps it with the saved token as JSON and posts it through Retrofit on an IO
 * thread; the response is handled on the main thread. The entities list backs the adapter and is
 * also where agree, reject and revoke results are written before the adapter is notified.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.SHItemAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.SHEntity;
import com.zenbero.hsnew.utils.Constant;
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

/*
* 审核记录
* */
public class SHJLActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;

    /**
     * Backing list shared with shItemAdapter. It is mutated in place and never reassigned after
     * initView, so the adapter always sees the same instance and only needs notifyDataSetChanged.
     */
    private List<SHEntity.DataBean> entities;
    private SHItemAdapter shItemAdapter;
    private String TAG = "SHSJActivity";
    /**
     * Current page number. The refresh listener sets it to 1, load-more increments it, and a
     * failed load-more decrements it again, so it tracks the last page that loaded.
     */
    private int page;
    /**
     * Read from preferences under "hxid" in onCreate. It is sent as "id" in list requests and as
     * "userId" in agree, reject and revoke requests.
     */
    private String hxname;
    /**
     * Read from preferences under "TOKEN" in onCreate and placed next to the encoded data in every
     * request body.
     */
    private String token;
    /**
     * Placeholder view. It is made visible whenever the list ends up empty or a refresh fails, and
     * hidden when a response brings rows.
     */
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    /**
     * Holds whichever dialog was built last. All three dialog builders overwrite it, and their
     * button handlers dismiss through this field rather than through a local.
     */
    private BaseDialog dialog;
    /**
     * Collects the subscriptions of the two list requests so onDestroy can cancel them. The agree,
     * reject and revoke requests do not add theirs here.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView so the @BindView fields resolve against
        // the inflated layout. The preference reads must come before initView, because initView
        // triggers autoRefresh, which sends hxname and token.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shsj);
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(this,"hxid");
        token = PreferenceUtils.getString(this,"TOKEN");
        initTitle();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending list responses from touching views and
        // the adapter after the activity is torn down.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Sets the title text and a back icon whose click simply finishes the activity.
     */
    private void initTitle() {
        titleBar.setTitle(getString(R.string.shjlstr));
        titleBar. setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * entities must exist before the adapter is built, because the adapter is handed this same
     * list and the response handlers mutate it later.
     */
    private void initView() {
        entities = new ArrayList<>();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        setStoreHouseHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always starts from the first page, so a later load-more continues from
                // page 2.
                page = 1;
                initGetData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The counter is bumped before the request. If the request fails,
                // initGetMoreData's handlers decrement it so the same page is asked for again next
                // time, for example 2 to 3, then back to 2.
                page++;
                initGetMoreData(page);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity as its click listener, so the button taps on each row
        // arrive in onClick below.
        shItemAdapter = new SHItemAdapter(this,entities,"审核");
        recyclerView.setAdapter(shItemAdapter);
        shItemAdapter.setOnClickListener(this);
        // Starts the first load through the refresh listener, which sets page to 1 and calls
        // initGetData.
        refreshLayout.autoRefresh();
    }

    /*
     * 获取审核列表
     * */
    private void initGetData() {
        // Inner payload with the user id and the page. It goes through getEncRSAStr and is sent as
        // "data" next to "token" in a second map, so the body looks like {"data": ..., "token":
        // ...}.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("id", hxname);
        dataMap.put("page", page);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", token);
        final String json = new Gson().toJson(map);
        // The JSON is posted as a UTF-8 application/json body to the shjl endpoint.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG,"initGetDataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        // The network call runs on an IO thread. The observer's callbacks run on the main thread,
        // so they can touch views and the adapter directly.
        HttpBaseRequest.getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .shjl(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Added so onDestroy can cancel this request if the activity goes away
                        // first.
                        disposables.add(d);
                        Log.e(TAG,"initGetDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // The refresh spinner is stopped before any parsing, so every outcome
                        // below ends the refresh animation.
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        Log.e(TAG,"initGetDatas0=" + s);
                        // Any response that is empty, fails to parse to an object, carries a
                        // non-success status, or brings no rows leaves the list cleared and the
                        // placeholder showing. Only a success status with at least one row fills
                        // the list.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            SHEntity shEntity = new Gson().fromJson(s, SHEntity.class);
                            if (shEntity != null) {
                                int status = shEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<SHEntity.DataBean> data = shEntity.getData();
                                    if (data != null && data.size() > 0) {
                                        // Clearing before addAll makes a refresh replace the list
                                        // instead of appending to it.
                                        entities.clear();
                                        entities.addAll(data);
                                        shItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    } else {
                                        entities.clear();
                                        shItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Non-success statuses go to handResponseBmsg with the server
                                    // message, and the list is then emptied as for any other
                                    // failed refresh.
                                    handResponseBmsg(status,shEntity.getMsg());
                                    entities.clear();
                                    shItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                entities.clear();
                                shItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            entities.clear();
                            shItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A network or parse failure also clears the list and shows the
                        // placeholder, and still ends the refresh animation.
                        entities.clear();
                        shItemAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        problemView.setVisibility(View.VISIBLE);
                        handleFailure(e);
                        Log.e(TAG,"initGetDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initGetDataComplete");
                    }
                });

    }

    /**
     * Same request as initGetData but for the given page. Rows are appended, and the load-more
     * spinner is ended instead of the refresh one.
     */
    private void initGetMoreData(int page) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("id", hxname);
        dataMap.put("page", page);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", token);
        final String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG,"initGetDataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .shjl(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG,"initGetDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // Ending load-more first makes sure the footer stops for every branch
                        // below.
                        refreshLayout.finishLoadMore();
                        dismissProgress();
                        Log.e(TAG,"initGetDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            SHEntity shEntity = new Gson().fromJson(s, SHEntity.class);
                            if (shEntity != null) {
                                int status = shEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<SHEntity.DataBean> data = shEntity.getData();
                                    // A success with no rows leaves the list and the page counter
                                    // unchanged. The next load-more then asks for the following
                                    // page number.
                                    if (data != null && data.size() > 0) {
                                        entities.addAll(data);
                                        shItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    }
                                } else {
                                    handResponseBmsg(status,shEntity.getMsg());
                                    // A non-success status rolls back the increment from
                                    // onLoadMore, so the next load-more retries the same page.
                                    SHJLActivity.this.page--;
                                }
                            } else {
                                // An unparseable response clears the whole list and shows the
                                // placeholder, even though the rows already loaded are dropped.
                                entities.clear();
                                shItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An empty response body also clears the whole list and shows the
                            // placeholder.
                            entities.clear();
                            shItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A network failure rolls the counter back the same way a non-success
                        // status does.
                        SHJLActivity.this.page--;
                        refreshLayout.finishLoadMore();
                        handleFailure(e);
                        Log.e(TAG,"initGetDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initGetDataComplete");
                    }
                });

    }
    /**
     * Every row button carries its row position as the view tag. A tag that is missing or is not
     * an Integer makes the cast throw, and a stale position makes entities.get throw
     * IndexOutOfBoundsException.
     */
    @Override
    public void onClick(View v) {
        int itemPospition;
        switch (v.getId()) {
            case R.id.phoneNumText:
            case R.id.callphone:
                // The phone text and the call icon share one path. Both show a confirm dialog for
                // the number in the record's info, and nothing happens if info is null.
                itemPospition = (int) v.getTag();
                SHEntity.DataBean dataBean = entities.get(itemPospition);
                if (dataBean != null) {
                    SHEntity.DataBean.InfoBean info = dataBean.getInfo();
                    if (info != null) {
                        initPopCallPhoneDialog(info.getPhone());
                    }
                }
                break;
            // Agree, reject and revoke all go through initPopDialog. The label passed in becomes
            // part of the prompt text and also selects the request made on confirm.
            case R.id.agreeText:
                itemPospition = (int) v.getTag();
                SHEntity.DataBean dataBean1 = entities.get(itemPospition);
                if (dataBean1 != null) {
                    initPopDialog(itemPospition,dataBean1.getId(),"同意");
                }
                break;
            case R.id.jujueText:
                itemPospition = (int) v.getTag();
                SHEntity.DataBean dataBean2 = entities.get(itemPospition);
                if (dataBean2 != null) {
                    initPopDialog(itemPospition,dataBean2.getId(),"拒绝");
                }
                break;
            // Opens the goods detail only when the record has a non-empty gid, which is passed as
            // the "goodsId" extra with a fixed action string.
            case R.id.lookGoodsInfoText:
                itemPospition = (int) v.getTag();
                SHEntity.DataBean dataBean3 = entities.get(itemPospition);
                if (dataBean3 != null) {
                    String gid = dataBean3.getGid();
                    if (gid != null && !gid.isEmpty()) {
                        Intent intent = new Intent(SHJLActivity.this, PJStoreDetailActivity.class);
                        intent.setAction("GHDLToPJStoreDetailA");
                        intent.putExtra("goodsId",gid);
                        Log.e(TAG,"goodsId-->GHSAct=" + gid);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.chexiaoText:
                itemPospition = (int) v.getTag();
                SHEntity.DataBean dataBean4 = entities.get(itemPospition);
                if (dataBean4 != null) {
                    initPopDialog(itemPospition,dataBean4.getId(),"撤销");
                }
                break;
        }
    }
    /**
     * Shows a confirmation dialog quoting the number. Confirm dismisses the dialog and hands the
     * number to callPhone, and cancel just dismisses it.
     */
    private void initPopCallPhoneDialog(final String phoneNum) {
        dialog = new BaseDialog.Builder(this)
                // 设置 DecorView 的布局资源 ID
                .setContentView(R.layout.base_dialog)
                // 设置 dialog 触摸屏幕之外是否可取消
                .setCancelable(true)
                // 设置弹出默认动画
                .addDefaultAnimation()
                // 显示 dialog
                .show();

        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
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
                // Dismissing before starting the dialer keeps the dialog from staying on screen
                // when the user comes back.
                callPhone(phoneNum);
            }
        });
    }
    /**
     * ACTION_DIAL opens the dialer with the number already filled in and leaves placing the call
     * to the user, so no call permission is needed here.
     */
    public void callPhone(String s) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + s));// 传递号码到intent中 //调用系统的拨号服务实现电话拨打功能
        startActivity(intent);  //打开Activity
    }
    /**
     * The msg label is shown in the prompt and compared on confirm against the same three literals
     * the callers pass. A label outside those three only dismisses the dialog.
     */
    private void initPopDialog(final int itemPospition, final String itemId, final String msg) {
        dialog = new BaseDialog.Builder(this)
                // 设置 DecorView 的布局资源 ID
                .setContentView(R.layout.base_dialog)
                // 设置 dialog 触摸屏幕之外是否可取消
                .setCancelable(true)
                // 设置弹出默认动画
                .addDefaultAnimation()
                // 显示 dialog
                .show();

        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("确定要" +msg+ "吗?");

        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The prompt text doubles as the action selector. For example, "拒绝" leads to
                // initJuJue with the row's position and id.
                if (msg.equals("同意")) {
                    initAgree(itemPospition,itemId);
                } else if (msg.equals("拒绝")) {
                    initJuJue(itemPospition,itemId);
                }else if (msg.equals("撤销")) {
                    initChexiao(itemPospition,itemId);
                }
            }
        });
    }
    /**
     * A variant of the confirm dialog with an EditText for a reason. It refuses to proceed while
     * the text is empty, and initJuJue receives only the position and id.
     */
    private void initPopJuJueReasonDialog(final int itemPospition, final String itemId) {
        dialog = new BaseDialog.Builder(this)
                // 设置 DecorView 的布局资源 ID
                .setContentView(R.layout.base_jujue_dialog)
                // 设置 dialog 触摸屏幕之外是否可取消
                .setCancelable(true)
                // 设置弹出默认动画
                .addDefaultAnimation()
                // 显示 dialog
                .show();

        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        final EditText contentText = dialog.getView(R.id.contentText);
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns the Editable into a String, so it is never null and only the
                // isEmpty check decides the outcome.
                String reasonStr = contentText.getText() + "";
                if (reasonStr == null || reasonStr.isEmpty()) {
                    Toast.makeText(SHJLActivity.this,getString(R.string.nrnotnullstr),Toast.LENGTH_SHORT).show();
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    initJuJue(itemPospition,itemId);
                }
            }
        });
    }

    /**
     * Posts stat 1 for the record to op_pass. On success it shows the server message and marks the
     * matching row as "1" in place, so the row stays in the list.
     */
    private void initAgree(final int itemPospition, String recordId) {
        final String itemId = recordId;
        showProgress(getString(R.string.tyzingstr));
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("userId", hxname);
        dataMap.put("id", recordId);
        // The stat value selects the outcome on the server. This method sends 1, while initJuJue
        // and initChexiao both send 2.
        dataMap.put("stat", 1);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", token);
        final String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG,"initAgreeMap=" + dataMap.toString());
        HttpBaseRequest.getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .op_pass(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG,"initAgreed=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // The progress dialog opened at the start is closed first, so every
                        // outcome below ends the spinner.
                        dismissProgress();
                        Log.e(TAG,"initAgrees0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            SHEntity shEntity = new Gson().fromJson(s, SHEntity.class);
                            if (shEntity != null) {
                                int status = shEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(SHJLActivity.this,shEntity.getMsg(),Toast.LENGTH_SHORT).show();
                                    // The row is found again by id instead of trusting
                                    // itemPospition, because the list may have been refreshed or
                                    // shortened while the request was in flight. An index below
                                    // zero means the row is gone, and nothing is updated.
                                    int index = SHEntity.indexOfId(entities, itemId);
                                    SHEntity.DataBean dataBean = index >= 0 ? entities.get(index) : null;
                                    if (dataBean != null) {
                                        dataBean.getStat();
                                        dataBean.setStat("1");
                                        entities.set(index,dataBean);
                                        shItemAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    handResponseBmsg(status,shEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG,"initAgreee=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initAgreeComplete");
                    }
                });

    }
    /**
     * Posts stat 2 for the record. On success it shows the server message and removes the matching
     * row from the list.
     */
    private void initJuJue(final int itemPospition, String recordId) {
        final String itemId = recordId;
        showProgress(getString(R.string.jujuezingstr));
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("userId", hxname);
        dataMap.put("id", recordId);
        dataMap.put("stat", 2);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", token);
        final String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG,"initAgreeMap=" + dataMap.toString());
        HttpBaseRequest.getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .op_pass(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG,"initAgreed=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        Log.e(TAG,"initAgrees0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            SHEntity shEntity = new Gson().fromJson(s, SHEntity.class);
                            if (shEntity != null) {
                                int status = shEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(SHJLActivity.this,shEntity.getMsg(),Toast.LENGTH_SHORT).show();
                                    int index = SHEntity.indexOfId(entities, itemId);
                                    SHEntity.DataBean dataBean = index >= 0 ? entities.get(index) : null;
                                    if (dataBean != null) {
                                        dataBean.getStat();
                                        dataBean.setStat("2");
                                        entities.set(index,dataBean);
                                        // The row is removed right after its stat is set, so the
                                        // remaining rows shift up by one. For example, removing
                                        // index 1 from three rows leaves the old index 2 at index
                                        // 1.
                                        entities.remove(index);
                                        shItemAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    handResponseBmsg(status,shEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG,"initAgreee=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initAgreeComplete");
                    }
                });

    }
    /**
     * Sends the same request as initJuJue: op_pass with stat 2. It differs only in the progress
     * text, and on success it also removes the matching row, looked up by id.
     */
    private void initChexiao(final int itemPospition, String recordId) {
        final String itemId = recordId;
        showProgress(getString(R.string.chexiaozhongingstr));
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("userId", hxname);
        dataMap.put("id", recordId);
        dataMap.put("stat", 2);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", token);
        final String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG,"initAgreeMap=" + dataMap.toString());
        HttpBaseRequest.getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .op_pass(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG,"initAgreed=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        Log.e(TAG,"initAgrees0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            SHEntity shEntity = new Gson().fromJson(s, SHEntity.class);
                            if (shEntity != null) {
                                int status = shEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(SHJLActivity.this,shEntity.getMsg(),Toast.LENGTH_SHORT).show();
                                    int index = SHEntity.indexOfId(entities, itemId);
                                    SHEntity.DataBean dataBean = index >= 0 ? entities.get(index) : null;
                                    if (dataBean != null) {
                                        dataBean.getStat();
                                        dataBean.setStat("2");
                                        entities.set(index,dataBean);
                                        // After the removal the old positions stored as tags may
                                        // be out of date until the adapter rebinds, which
                                        // notifyDataSetChanged triggers.
                                        entities.remove(index);
                                        shItemAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    handResponseBmsg(status,shEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG,"initAgreee=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initAgreeComplete");
                    }
                });

    }
}
