/*
 * Shows a pull-to-refresh list of review items for the stored user and lets the user approve or
 * refuse each one, or dial the phone number attached to it. onCreate reads the user id and token
 * from preferences, then initView wires refresh and load-more to initGetData and initGetMoreData,
 * which fill the shared entities list behind the adapter. Row clicks come back through onClick,
 * which opens a confirm dialog that calls initAgree or initJuJue; a successful reply removes that
 * row from entities. Every request posts a JSON body on the io scheduler, is handled on the main
 * thread, and keeps its Disposable in disposables until onDestroy.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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

/**
 * 审核
 */
public class SHActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SHSJActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Empty-state view, made visible whenever a refresh ends with no rows and hidden again once
     * rows arrive.
     */
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    private SHItemAdapter shsjItemAdapter;
    /**
     * List handed to shsjItemAdapter in initView; every load and every approve or refuse mutates
     * this same instance in place and then calls notifyDataSetChanged.
     */
    private List<SHEntity.DataBean> entities;
    /**
     * Page number sent with list requests: a refresh resets it to 1 and each pull-up adds 1, so
     * after a refresh and two pull-ups it is 3; load-more failures step it back by one.
     */
    private int page;
    /**
     * User id read from the "hxid" preference; it is sent as "id" when listing and as "userId"
     * when approving or refusing.
     */
    private String hxname;
    /**
     * Sent in plain form beside the processed "data" string in every request body.
     */
    private String token;
    /**
     * Holds only the most recently shown dialog; each popup method overwrites it, and every cancel
     * or confirm handler dismisses whatever the field holds at that moment.
     */
    private BaseDialog dialog;
    /**
     * Collects the Disposable of every request made here so onDestroy can cancel them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shsj);
        ButterKnife.bind(this);
        // Both preferences are read before initView, whose autoRefresh starts the first request
        // that sends them.
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops any pending reply from reaching onNext or onError, which touch
        // views and the adapter, once the activity is going away.
        disposables.dispose();
        super.onDestroy();
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.sqshstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right-hand title button opens SHJLActivity through the base class's goActivity.
        titleBar.setRightButtonText(getString(R.string.shjlstr));
        titleBar.getRightButton().setVisibility(View.VISIBLE);
        TextView rightButton = titleBar.getRightButton();
        rightButton.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(SHJLActivity.class);
            }
        });
    }

    private void initView() {
        entities = new ArrayList<>();
        // Both gestures stay enabled: pull-down reloads page 1 and pull-up appends the next page.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        setStoreHouseHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1; initGetData then replaces the list rather
                // than appending to it.
                page = 1;
                initGetData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent, so the failure paths in
                // initGetMoreData decrement it to undo this step.
                page += 1;
                initGetMoreData(page);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shsjItemAdapter = new SHItemAdapter(SHActivity.this, entities, "审核");
        recyclerView.setAdapter(shsjItemAdapter);
        // Row buttons created by the adapter report their clicks to onClick below.
        shsjItemAdapter.setOnClickListener(SHActivity.this);
        // Fires the refresh listener once on start, so the first page loads without a user
        // gesture.
        refreshLayout.autoRefresh();
    }

    /**
     * Loads the current page and replaces all rows. dataMap holds the plain parameters; it is
     * passed through getEncRSAStr and the returned string is sent as "data" next to the token,
     * serialised by Gson into a JSON body.
     */
    private void initGetData() {
        //status => 10000  表示请求成功
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("id", hxname);
        dataMap.put("page", page);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", token);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetDataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        // Network work runs on the io scheduler and the reply is delivered on the main thread,
        // which the view and adapter updates in the callbacks require.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).shdl_list(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                // Registered so onDestroy can cancel this request.
                disposables.add(d);
                Log.e(TAG, "initGetDatad=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String response) {
                // The refresh spinner and progress are stopped before any branch, so they end
                // whether or not the body parses.
                refreshLayout.finishRefresh();
                dismissProgress();
                Log.e(TAG, "initGetDatas0=" + response);
                // Every failure branch below (empty body, null parse, non-success status, empty
                // data) ends the same way: list cleared, adapter notified, problemView shown. Only
                // a success carrying at least one row replaces the list and hides problemView.
                if (response != null && !TextUtils.isEmpty(response)) {
                    SHEntity entity = new Gson().fromJson(response, SHEntity.class);
                    if (entity != null) {
                        int status = entity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            List<SHEntity.DataBean> data = entity.getData();
                            if (data != null && data.size() > 0) {
                                entities.clear();
                                entities.addAll(data);
                                shsjItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.GONE);
                            } else {
                                // A success with a null or empty data list counts as empty, so a
                                // first page of zero rows shows problemView.
                                entities.clear();
                                shsjItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // handResponseBmsg receives the status and server message; the list is
                            // then emptied like the other failure cases.
                            handResponseBmsg(status, entity.getMsg());
                            entities.clear();
                            shsjItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        entities.clear();
                        shsjItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                    }
                } else {
                    entities.clear();
                    shsjItemAdapter.notifyDataSetChanged();
                    problemView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // A transport error also clears the list, so the screen does not keep rows from
                // before a refresh that failed.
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
     * Same request as initGetData for the given page, but rows are appended, and on a non-success
     * status or error the rows already shown are kept.
     */
    private void initGetMoreData(int page) {
        //status => 10000  表示请求成功
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("id", hxname);
        dataMap.put("page", page);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", token);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetDataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).shdl_list(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                disposables.add(d);
                Log.e(TAG, "initGetDatad=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String response) {
                // Ends the load-more spinner, not the refresh one, since this reply answers a
                // pull-up.
                refreshLayout.finishLoadMore();
                dismissProgress();
                Log.e(TAG, "initGetDatas0=" + response);
                if (response != null && !TextUtils.isEmpty(response)) {
                    SHEntity entity = new Gson().fromJson(response, SHEntity.class);
                    if (entity != null) {
                        int status = entity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            List<SHEntity.DataBean> data = entity.getData();
                            // A successful page with no rows appends nothing and leaves page
                            // advanced, so if page 4 comes back empty the next pull-up asks for
                            // page 5.
                            if (data != null && data.size() > 0) {
                                entities.addAll(data);
                                shsjItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.GONE);
                            }
                        } else {
                            handResponseBmsg(status, entity.getMsg());
                            // A non-10000 status keeps the rows already loaded and steps the page
                            // back, so the next pull-up asks for the same page again.
                            SHActivity.this.page--;
                        }
                    } else {
                        // An unparseable reply, unlike a non-success status, empties the whole
                        // list and shows problemView.
                        entities.clear();
                        shsjItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                    }
                } else {
                    entities.clear();
                    shsjItemAdapter.notifyDataSetChanged();
                    problemView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // A failed load-more request keeps the rows already loaded and steps the page
                // back, so the next pull-up asks for the same page again.
                SHActivity.this.page--;
                refreshLayout.finishLoadMore();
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
     * Handles clicks from row views; each case casts the view's tag to int and indexes entities
     * with it, so the tag must be an Integer row position inside the list, or the cast or get
     * throws.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the call icon and the number text lead to the same confirm-then-dial prompt for
            // the row's info phone; a row without info does nothing.
            case R.id.callphone:
            case R.id.phoneNumText:
                int position = (int) view.getTag();
                SHEntity.DataBean callDataBean = entities.get(position);
                if (callDataBean != null) {
                    SHEntity.DataBean.InfoBean info = callDataBean.getInfo();
                    if (info != null) {
                        String phone = info.getPhone();
                        initPopCallPhoneDialog(phone);// 提示拨打电话
                    }
                }
                break;
            // Opens the goods detail screen only when the row has a non-empty gid, passing a fixed
            // action and the gid under "goodsId".
            case R.id.lookGoodsInfoText:
                int itemPospition = (int) view.getTag();
                SHEntity.DataBean itemDataBean = entities.get(itemPospition);
                if (itemDataBean != null) {
                    String goodsId = itemDataBean.getGid();
                    if (goodsId != null && !goodsId.isEmpty()) {
                        Intent intent = new Intent(this, PJStoreDetailActivity.class);
                        intent.setAction("GHDLToPJStoreDetailA");//设置Action
                        intent.putExtra("goodsId", goodsId);
                        Log.e(TAG, "goodsId-->GHSAct=" + goodsId);
                        startActivity(intent);
                    }
                }
                break;
            // Agree and refuse both go through initPopDialog; the label passed here is compared
            // literally there to choose initAgree or initJuJue, so the two strings must stay
            // identical.
            case R.id.agreeText:
                int clickPosition1 = (int) view.getTag();
                SHEntity.DataBean agreeDataBean = entities.get(clickPosition1);
                if (agreeDataBean != null) {
                    initPopDialog(clickPosition1, agreeDataBean.getId(), "同意");
                }
                break;
            case R.id.jujueText:
                int clickPosition = (int) view.getTag();
                SHEntity.DataBean jujueDataBean = entities.get(clickPosition);
                if (jujueDataBean != null) {
                    initPopDialog(clickPosition, jujueDataBean.getId(), "拒绝");
                }
                break;
            default:
                break;
        }
    }

    // 提示拨打电话
    private void initPopCallPhoneDialog(final String phoneNum) {
        // Call prompt: cancel only dismisses, while confirm dismisses and then opens the dialer
        // with phoneNum.
        dialog = new BaseDialog.Builder(this).setContentView(R.layout.base_dialog).setCancelable(true).addDefaultAnimation()
                .show();
        TextView cacelText = dialog.getView(R.id.cacelText);//关闭
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });
        TextView textView = dialog.getView(R.id.contentText);
        textView.setText("确定要拨打此电话：" + phoneNum + " 吗?");//设置内容
        TextView confirmText = dialog.getView(R.id.confirmText);//提交
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
                callPhone(phoneNum);
            }
        });
    }

    /**
     * 打开拨号界面
     *
     * @param phoneNum
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed here.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }


    // 确认操作弹窗
    private void initPopDialog(final int itemPospition, final String itemId, final String msg) {
        // Generic confirm dialog: its text embeds msg, and confirm dispatches on that same msg; a
        // label other than the two handled ones just closes the dialog.
        dialog = new BaseDialog.Builder(this).setContentView(R.layout.base_dialog).setCancelable(true).addDefaultAnimation()
                .show();
        TextView cacelText = dialog.getView(R.id.cacelText);//关闭
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });
        TextView textView = dialog.getView(R.id.contentText);
        textView.setText("确定要" + msg + "吗?");//设置内容
        TextView confirmText = dialog.getView(R.id.confirmText);//提交
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
                if (msg.equals("同意")) {
                    initAgree(itemPospition, itemId);
                } else if (msg.equals("拒绝")) {
                    initJuJue(itemPospition, itemId);
                }
            }
        });
    }

    // 拒绝原因弹窗
    private void initPopJuJueReasonDialog(final int itemPospition, final String itemId) {
        // Refusal-reason dialog: confirm is blocked with a toast while the text field is empty,
        // and otherwise closes and calls initJuJue with the row's position and id.
        dialog = new BaseDialog.Builder(this).setContentView(R.layout.base_jujue_dialog).setCancelable(true)
                .addDefaultAnimation().show();
        TextView cacelText = dialog.getView(R.id.cacelText);//关闭
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });

        final EditText contentText = dialog.getView(R.id.contentText);//设置内容
        TextView confirmText = dialog.getView(R.id.confirmText);//提交
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" turns the Editable into a String, so the emptiness check
                // below works on plain text.
                String content = "" + contentText.getText();
                if (content == null || content.isEmpty()) {
                    Toast.makeText(SHActivity.this, getString(R.string.nrnotnullstr), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dialog != null) dialog.dismiss();
                initJuJue(itemPospition, itemId);
            }
        });
    }

    // 拒绝操作
    private void initJuJue(final int position, final String itemId) {
        // Posts the refusal: stat 2 with the item id and user id goes through getEncRSAStr to
        // op_pass, and the progress shown here is closed in onNext or onError.
        showProgress(getString(R.string.jujuezingstr));
        //status => 10000  表示请求成功
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("userId", hxname);
        dataMap.put("id", itemId);
        dataMap.put("stat", 2);// 1  同意，2 拒绝
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", token);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initAgreeMap=" + dataMap.toString());
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).op_pass(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                disposables.add(d);
                Log.e(TAG, "initAgreed=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String response) {
                dismissProgress();
                Log.e(TAG, "initAgrees0=" + response);
                if (response != null && !TextUtils.isEmpty(response)) {
                    SHEntity entity = new Gson().fromJson(response, SHEntity.class);
                    if (entity != null) {
                        int status = entity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            Toast.makeText(SHActivity.this, entity.getMsg(), Toast.LENGTH_SHORT).show();
                            // The row is found again by id rather than by the clicked position, so
                            // a list changed by a refresh while the request ran still targets the
                            // right item; a negative index means it is gone and nothing changes.
                            int index = SHEntity.indexOfId(entities, itemId);
                            SHEntity.DataBean dataBean = index >= 0 ? entities.get(index) : null;
                            if (dataBean != null) {
                                dataBean.getStat();// 1  同意，2 拒绝
                                dataBean.setStat("2");
                                entities.set(index, dataBean);
                                // The handled item leaves this list: with three rows and index 1,
                                // rows 0 and 2 remain and the adapter redraws.
                                entities.remove(index);
                                shsjItemAdapter.notifyDataSetChanged();
                            }
                        } else {
                            handResponseBmsg(status, entity.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // On failure the row stays in the list and only the progress dialog closes.
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initAgreee=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initAgreeComplete");
            }
        });

    }


    // 同意操作
    private void initAgree(final int position, final String itemId) {
        // Same flow as initJuJue, differing only in the progress text and in sending stat 1.
        showProgress(getString(R.string.tyzingstr));
        //status => 10000  表示请求成功
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("userId", hxname);
        dataMap.put("id", itemId);
        dataMap.put("stat", 1);// 1  同意，2 拒绝
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", token);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initAgreeMap=" + dataMap.toString());
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).op_pass(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                disposables.add(d);
                Log.e(TAG, "initAgreed=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String response) {
                dismissProgress();
                Log.e(TAG, "initAgrees0=" + response);
                if (response != null && !TextUtils.isEmpty(response)) {
                    SHEntity entity = new Gson().fromJson(response, SHEntity.class);
                    if (entity != null) {
                        int status = entity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            Toast.makeText(SHActivity.this, entity.getMsg(), Toast.LENGTH_SHORT).show();
                            // Looked up by id as in initJuJue; stat is set to "1" on the object
                            // just before it is removed from the list.
                            int index = SHEntity.indexOfId(entities, itemId);
                            SHEntity.DataBean dataBean = index >= 0 ? entities.get(index) : null;
                            if (dataBean != null) {
                                dataBean.getStat();// 1  同意，2 拒绝
                                dataBean.setStat("1");
                                entities.set(index, dataBean);
                                entities.remove(index);
                                shsjItemAdapter.notifyDataSetChanged();
                            }
                        } else {
                            handResponseBmsg(status, entity.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // A failed approval leaves the row in place so it can be tried again.
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initAgreee=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initAgreeComplete");
            }
        });

    }

}
