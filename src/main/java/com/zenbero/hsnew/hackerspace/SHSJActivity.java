/*
 * Shows a pull-to-refresh, load-more list of SHSJ items fetched for the stored hxid, and lets the
 * user agree to or reject each item, dial its phone number or copy its weixin value. onCreate
 * reads the hxid and TOKEN preferences, and initView then starts an automatic refresh: onRefresh
 * resets page to 1 and initGetData replaces the list, while onLoadMore advances page and
 * initGetMoreData appends to it. Every request sends a JSON body holding the encrypted parameters
 * plus the token, and its callbacks run on the main thread. Row clicks come back through onClick
 * with the row position in the view tag. Agree and reject go through confirmation dialogs to
 * initAgree or initJuJue; rejecting first asks for a reason. On success, the item is found again
 * by id and removed from entities.
 */
package com.zenbero.hsnew.hackerspace;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.SHSJItemAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.SHSJItemEntity;
import com.zenbero.hsnew.ui.BaseActivity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.StringUtil;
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
import retrofit2.Retrofit;

/**
 * Also serves as the click listener the adapter calls for its row buttons, so onClick must handle
 * every id the rows report.
 */
public class SHSJActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "SHSJActivity";
    /**
     * These view fields are assigned by SHSJActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they must not be touched before that call.
     */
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
    private SHSJItemAdapter shsjItemAdapter;
    /**
     * The adapter gets this list in initView. After that it is only changed in place (clear,
     * addAll, remove), and each change is followed by notifyDataSetChanged.
     */
    private List<SHSJItemEntity.DataBean> entities;
    /**
     * Holds whichever dialog was shown last; every cancel or confirm handler dismisses through
     * this field. Opening the reason dialog from the confirm dialog points it at the new dialog.
     */
    private BaseDialog dialog;
    /**
     * A 1-based number for the page last requested. A refresh sets it to 1, load-more increments
     * it before the request, and a failed load-more decrements it again.
     */
    private int page;
    /**
     * Both come from preferences in onCreate: hxname is sent as the list id, and token goes into
     * every request body.
     */
    private String token, hxname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shsj);
        ButterKnife.bind(this);
        // Both values are read before initView, because the autoRefresh started there issues the
        // first request that needs them.
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        initView();
    }

    /**
     * The back arrow closes this screen, and the right button, labelled from shjlstr, opens
     * SHSJHisActivity.
     */
    private void initTitle() {
        titleBar.setTitle(getString(R.string.shsjstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightButtonText(getString(R.string.shjlstr));
        titleBar.getRightButton().setVisibility(View.VISIBLE);
        Button rightButton = titleBar.getRightButton();
        rightButton.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(SHSJHisActivity.class);
            }
        });
    }

    /**
     * Order matters here: the listeners and the adapter are set before autoRefresh, so the refresh
     * it triggers reaches onRefresh and has an adapter to notify.
     */
    private void initView() {
        entities = new ArrayList();
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        setStoreHouseHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, and initGetData replaces the whole list
                // instead of appending to it.
                page = 1;
                initGetData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is advanced before the request is sent, and initGetMoreData undoes this on
                // its failure paths.
                page++;
                initGetMoreData(page);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shsjItemAdapter = new SHSJItemAdapter(this, entities, "审核");
        recyclerView.setAdapter(shsjItemAdapter);
        // Rows report clicks to onClick below, with the row position stored as the clicked view's
        // tag.
        shsjItemAdapter.setOnClickListener(this);
        refreshLayout.autoRefresh();
    }

    /**
     * Requests page number page with params {id: hxname, page}; for example, after a refresh the
     * params are id=hxname and page=1. Only a successful response with at least one item fills the
     * list and hides problemView. Every other outcome (an empty body, a null parse, an empty data
     * list, a non-success status or onError) empties the list and shows problemView.
     */
    private void initGetData() {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("id", hxname);
        dataMap.put("page", page);
        // The params are passed through the inherited getEncRSAStr, and the body sent is {data:
        // that result, token}.
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> dataMap0 = new HashMap<>();
        dataMap0.put("data", encRSAStr);
        dataMap0.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap0);
        RequestBody bjson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetDataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("http://api.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        // subscribeOn(io) keeps the network call off the main thread. observeOn(mainThread) is
        // needed because every callback updates views and the adapter.
        apiManager.shList(bjson).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initGetDatad=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                // The refresh spinner is stopped before any of the early returns below, so it ends
                // on every onNext path.
                refreshLayout.finishRefresh();
                dismissProgress();
                Log.e(TAG, "initGetDatas0=" + s);
                // An empty body counts as no data: the list is cleared and the problem view is
                // shown.
                if (s == null || TextUtils.isEmpty(s)) {
                    entities.clear();
                    shsjItemAdapter.notifyDataSetChanged();
                    problemView.setVisibility(View.VISIBLE);
                    return;
                }
                // A null parse result is handled the same way as an empty body.
                SHSJItemEntity mResponse = new Gson().fromJson(s, SHSJItemEntity.class);
                if (mResponse == null) {
                    entities.clear();
                    shsjItemAdapter.notifyDataSetChanged();
                    problemView.setVisibility(View.VISIBLE);
                    return;
                }
                final int status = mResponse.getStatus();
                // Only Constant.SUCCESSCODE counts as success. Any other status is passed,
                // together with the server message, to handResponseBmsg before the list is
                // emptied.
                if (status == Constant.SUCCESSCODE) {
                    List<SHSJItemEntity.DataBean> data = mResponse.getData();
                    // A successful reply with no items also shows problemView, so to the user an
                    // empty result looks the same as a failure.
                    if (data != null && data.size() > 0) {
                        entities.clear();
                        entities.addAll(data);
                        shsjItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.GONE);
                    } else {
                        entities.clear();
                        shsjItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                    }
                } else {
                    handResponseBmsg(status, mResponse.getMsg());
                    entities.clear();
                    shsjItemAdapter.notifyDataSetChanged();
                    problemView.setVisibility(View.VISIBLE);
                }
            }

            // On a failed request the existing rows are dropped as well, and the spinner is
            // stopped here because onNext never ran.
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
     * Sends the same request as initGetData for page pagen, but appends the rows and never clears
     * the existing ones. An empty body, a null parse, a non-success status or onError each
     * decrement page. For example, with page 2 loaded, load-more sets page to 3; if that request
     * fails, page returns to 2 and the next load-more asks for 3 again. A successful reply with no
     * items leaves page advanced and the list unchanged.
     */
    private void initGetMoreData(int pagen) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("id", hxname);
        dataMap.put("page", pagen);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> dataMap0 = new HashMap<>();
        dataMap0.put("data", encRSAStr);
        dataMap0.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap0);
        RequestBody bjson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetDataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("http://api.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        apiManager.shList(bjson).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initGetDatad=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                // Ends the load-more footer spinner on every onNext path.
                refreshLayout.finishLoadMore();
                dismissProgress();
                Log.e(TAG, "initGetDatas0=" + s);
                if (s == null || TextUtils.isEmpty(s)) {
                    page--;
                    return;
                }
                SHSJItemEntity mResponse = new Gson().fromJson(s, SHSJItemEntity.class);
                if (mResponse == null) {
                    page--;
                    return;
                }
                final int status = mResponse.getStatus();
                if (status == Constant.SUCCESSCODE) {
                    List<SHSJItemEntity.DataBean> data = mResponse.getData();
                    if (data != null && data.size() > 0) {
                        // New rows go after the existing ones, and problemView is hidden because
                        // the list now has items.
                        entities.addAll(data);
                        shsjItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.GONE);
                    }
                } else {
                    handResponseBmsg(status, mResponse.getMsg());
                    page--;
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                page--;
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
     * The tag is cast to int and used to index entities, so it has to match the list's current
     * order. A tag that is not an Integer would throw ClassCastException. agreeText and jujueText
     * pass the item id and an action label to initPopDialog, and the phone views open the call
     * dialog only when userinfo is present.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreeText:
                int pos = (int) view.getTag();
                SHSJItemEntity.DataBean entity = entities.get(pos);
                if (entity != null) {
                    initPopDialog(pos, entity.getId(), "同意");
                }
                break;
            case R.id.jujueText:
                int pos0 = (int) view.getTag();
                SHSJItemEntity.DataBean entity0 = entities.get(pos0);
                if (entity0 != null) {
                    initPopDialog(pos0, entity0.getId(), "拒绝");
                }
                break;
            case R.id.phoneNumText:
            case R.id.callphone:
                int pos1 = (int) view.getTag();
                SHSJItemEntity.DataBean entity1 = entities.get(pos1);
                if (entity1 != null) {
                    SHSJItemEntity.DataBean.UserinfoBean userinfo = entity1.getUserinfo();
                    if (userinfo != null) {
                        initPopCallPhoneDialog(userinfo.getPhone());
                    }
                }
                break;
            case R.id.copy:
                int position = (int) view.getTag();
                String wxStr = entities.get(position).getUserinfo().getWeixin();
                // StringUtil.copyStr puts the weixin value on the clipboard and is given the
                // message to show.
                StringUtil.copyStr(SHSJActivity.this, wxStr, "微信号已复制到剪贴板");
                break;
        }
    }

    /**
     * Shows base_dialog asking the user to confirm the number. Cancel only dismisses; confirm
     * dismisses and then hands phoneNum to callPhone.
     */
    private void initPopCallPhoneDialog(String phoneNum) {
        dialog = new BaseDialog.Builder(this).setContentView(R.layout.base_dialog).setCancelable(true).addDefaultAnimation().show();
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                callPhone(phoneNum);
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number already filled in, so no call permission is
     * needed and the user still places the call.
     */
    public void callPhone(final String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * msg is shown in the question and also picks what confirm does. The agree literal goes
     * straight to initAgree, and the reject literal opens the reason dialog. Any other value only
     * dismisses, so these literals must match the ones onClick passes.
     */
    private void initPopDialog(int itemPospition, String itemId, String msg) {
        dialog = new BaseDialog.Builder(this).setContentView(R.layout.base_dialog).setCancelable(true).addDefaultAnimation().show();
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("确定要" + msg + "吗?");
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (msg.equals("同意")) {
                    initAgree(itemPospition, itemId);
                } else if (msg.equals("拒绝")) {
                    initPopJuJueReasonDialog(itemPospition, itemId);
                }
            }
        });
    }

    /**
     * In base_jujue_dialog, contentText is an EditText that holds the reason. Confirming with
     * empty text keeps the dialog open and shows the nrnotnullstr toast; otherwise the dialog is
     * dismissed and the reason goes to initJuJue.
     */
    private void initPopJuJueReasonDialog(int itemPospition, String itemId) {
        dialog = new BaseDialog.Builder(this).setContentView(R.layout.base_jujue_dialog).setCancelable(true).addDefaultAnimation().show();
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        EditText contentText = dialog.getView(R.id.contentText);
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appending "" turns the Editable into a String. Only an empty reason is refused;
                // a reason made only of spaces is accepted.
                String reason = contentText.getText() + "";
                if (reason != null && !reason.isEmpty()) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    initJuJue(itemPospition, itemId, reason);
                } else {
                    Toast.makeText(SHSJActivity.this, getString(R.string.nrnotnullstr), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A linear search that returns the index of the first item whose id equals itemId, or -1 when
     * there is none. Callers use it after a request completes because the row position captured
     * when the dialog opened can be stale by then. For example, removing row 0 moves the item that
     * was at row 3 to row 2.
     */
    private int indexOfItem(String itemId) {
        for (int i = 0; i < entities.size(); i++) {
            SHSJItemEntity.DataBean bean = entities.get(i);
            if (bean != null && TextUtils.equals(bean.getId(), itemId)) return i;
        }
        return -1;
    }

    /**
     * Sends {id: itemId} through pass while the tyzingstr progress is shown; both onNext and
     * onError dismiss it. On success it shows the server message, sets the item's stat to "1" and
     * removes the item from the list. If the item is no longer in the list, nothing changes.
     */
    private void initAgree(int itemPospition, String itemId) {
        showProgress(getString(R.string.tyzingstr));
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("id", itemId);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> dataMap0 = new HashMap<>();
        dataMap0.put("data", encRSAStr);
        dataMap0.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap0);
        RequestBody bjson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initAgreeMap=" + dataMap.toString());
        Retrofit retrofit = HttpBaseRequest.getRetrofit("http://api.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        apiManager.pass(bjson).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initAgreed=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                dismissProgress();
                Log.e(TAG, "initAgrees0=" + s);
                if (s == null || TextUtils.isEmpty(s)) {
                    return;
                }
                // The reply is parsed as SHSJItemEntity only to read its status and message.
                SHSJItemEntity mResponse = new Gson().fromJson(s, SHSJItemEntity.class);
                if (mResponse == null) {
                    return;
                }
                final int status = mResponse.getStatus();
                if (status == Constant.SUCCESSCODE) {
                    Toast.makeText(SHSJActivity.this, mResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    int index = indexOfItem(itemId);
                    SHSJItemEntity.DataBean dataBean = index >= 0 ? entities.get(index) : null;
                    if (dataBean != null) {
                        String stat = dataBean.getStat();
                        dataBean.setStat("1");
                        entities.set(index, dataBean);
                        // The list shrinks by one, so every later row moves up by one position,
                        // and the full notify below redraws them with their new tags.
                        entities.remove(index);
                        shsjItemAdapter.notifyDataSetChanged();
                    }
                } else {
                    handResponseBmsg(status, mResponse.getMsg());
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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

    /**
     * Follows the same flow as initAgree but goes through nopass and adds reason to the params. On
     * success the item's stat is set to "2" before it is removed from the list.
     */
    private void initJuJue(int itemPospition, String itemId, String reason) {
        showProgress(getString(R.string.jujuezingstr));
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("id", itemId);
        dataMap.put("reason", reason);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> dataMap0 = new HashMap<>();
        dataMap0.put("data", encRSAStr);
        dataMap0.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap0);
        RequestBody bjson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initAgreeMap=" + dataMap.toString());
        Retrofit retrofit = HttpBaseRequest.getRetrofit("http://api.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        apiManager.nopass(bjson).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initAgreed=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                dismissProgress();
                Log.e(TAG, "initAgrees0=" + s);
                if (s == null || TextUtils.isEmpty(s)) {
                    return;
                }
                SHSJItemEntity mResponse = new Gson().fromJson(s, SHSJItemEntity.class);
                if (mResponse == null) {
                    return;
                }
                final int status = mResponse.getStatus();
                if (status == Constant.SUCCESSCODE) {
                    Toast.makeText(SHSJActivity.this, mResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    // The item is looked up by id again, for the same reason as in initAgree.
                    int index = indexOfItem(itemId);
                    SHSJItemEntity.DataBean dataBean = index >= 0 ? entities.get(index) : null;
                    if (dataBean != null) {
                        String stat = dataBean.getStat();
                        dataBean.setStat("2");
                        entities.set(index, dataBean);
                        entities.remove(index);
                        shsjItemAdapter.notifyDataSetChanged();
                    }
                } else {
                    handResponseBmsg(status, mResponse.getMsg());
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
