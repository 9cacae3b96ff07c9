/*
 * Shows a pull-to-refresh list of entries fetched from a remote API for the user whose "hxid" and
 * "TOKEN" are stored in preferences. onCreate reads those two values, and initView connects the
 * adapter, registers the refresh listener and starts the first refresh. Each refresh calls
 * initGetData, which posts an encrypted request and, on the main thread, rewrites the entities
 * list that the adapter draws from. Whenever the response is empty or has failed, the list is
 * cleared and problemView is shown. Row clicks from the adapter reach onClick, which reads the row
 * position from the clicked view's tag and copies a value, opens a call dialog or opens the
 * comment list.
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
import com.zenbero.hsnew.adapter.SJXXItemAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.SJXXItemEntity;
import com.zenbero.hsnew.ui.BaseActivity;
import com.zenbero.hsnew.ui.UserCommentListActivity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.StringUtil;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.orhanobut.logger.Logger;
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

public class SJXXActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.problemView)
    RelativeLayout problemView;

    /**
     * The same list instance is handed to the adapter in initView and is later only changed in
     * place (clear/addAll), never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<SJXXItemEntity.DataBean> entities;
    private SJXXItemAdapter sjxxItemAdapter;
    /**
     * Both values are read from preferences in onCreate and sent with every request: hxname as the
     * "id" inside the encrypted data, and token beside it in plain form.
     */
    private String token;
    private String hxname;
    /**
     * Set to 1 on each refresh; only initGetMoreData puts it into a request.
     */
    private int page;
    /**
     * Holds the most recently shown call dialog so that its button listeners can dismiss it.
     */
    private BaseDialog dialog;
    private String TAG = SJXXActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjxx);
        ButterKnife.bind(this);
        // These values are read before initView, because initView's autoRefresh leads to a request
        // that sends them.
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        initView();
    }

    private void initView() {
        entities = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        sjxxItemAdapter = new SJXXItemAdapter(this, entities);
        recyclerView.setAdapter(sjxxItemAdapter);
        sjxxItemAdapter.setOnClickListener(this);

        // Pull-to-refresh is on and load-more is off, so the load-more listener below only closes
        // its indicator and fetches nothing.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        setStoreHouseHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initGetData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
        // Triggers the refresh listener above, so the first load takes the same path as a manual
        // pull: page reset to 1, then initGetData.
        refreshLayout.autoRefresh();
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.sjxxstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow in the title bar closes this screen.
                finish();
            }
        });
    }

    /**
     * Puts only {"id": hxname} through getEncRSAStr, then sends the JSON body {"data": <that
     * result>, "token": token} to getUsers. Every outcome replaces the visible list rather than
     * adding to it.
     */
    private void initGetData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", hxname);
        String encRSAStr = getEncRSAStr(map);
        Map<String, Object> initGetSJXXDataMap = new HashMap<>();
        initGetSJXXDataMap.put("data", encRSAStr);
        initGetSJXXDataMap.put("token", token);
        String json = new Gson().toJson(initGetSJXXDataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetSJXXDataMap=" + map.toString());
        // The request runs on the IO scheduler and results arrive on the main thread, which the
        // callbacks need because they touch the adapter and views.
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class).getUsers(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initGetSJXXDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // The refresh spinner and the progress indicator are stopped first, so
                        // they close whichever branch the response takes below.
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        Logger.json(s);
                        Log.e(TAG, "initGetSJXXDatas0=" + s);
                        // A null or empty body counts as no data: the list is cleared and
                        // problemView is shown.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            SJXXItemEntity sjxxItemEntity = gson.fromJson(s, SJXXItemEntity.class);
                            if (sjxxItemEntity != null) {
                                int returnStatus = sjxxItemEntity.getStatus();
                                // Any status other than Constant.SUCCESSCODE clears the list and
                                // passes the status and message to handResponseBmsg.
                                if (returnStatus == Constant.SUCCESSCODE) {
                                    List<SJXXItemEntity.DataBean> data = sjxxItemEntity.getData();
                                    if (data != null && data.size() > 0) {
                                        // Replacing rather than appending keeps only the latest
                                        // result: with 3 rows shown and a response of 5, the
                                        // screen ends with those 5.
                                        entities.clear();
                                        entities.addAll(data);
                                        sjxxItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    } else {
                                        entities.clear();
                                        sjxxItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    entities.clear();
                                    sjxxItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                    handResponseBmsg(returnStatus, sjxxItemEntity.getMsg());
                                }
                            } else {
                                entities.clear();
                                sjxxItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            entities.clear();
                            sjxxItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A failed request also clears the rows, so old data is never left showing
                        // next to the problem view.
                        refreshLayout.finishRefresh();
                        entities.clear();
                        sjxxItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        handleFailure(e);
                        dismissProgress();
                        Log.e(TAG, "initGetSJXXDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetSJXXDataComplete");
                    }
                });
    }

    /**
     * Works like initGetData, but also sends page and appends to the list. A successful response
     * with no data leaves the rows and problemView as they are, while a bad status, an unparsable
     * body or an error clears every row already loaded.
     */
    private void initGetMoreData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("id", hxname);
        String encRSAStr = getEncRSAStr(map);
        Map<String, Object> initGetSJXXDataMap = new HashMap<>();
        initGetSJXXDataMap.put("data", encRSAStr);
        initGetSJXXDataMap.put("token", token);
        String json = new Gson().toJson(initGetSJXXDataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetSJXXDataMap=" + map.toString());
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class).getUsers(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initGetSJXXDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        refreshLayout.finishLoadMore();
                        dismissProgress();
                        Log.e(TAG, "initGetSJXXDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            SJXXItemEntity sjxxItemEntity = gson.fromJson(s, SJXXItemEntity.class);
                            if (sjxxItemEntity != null) {
                                int returnStatus = sjxxItemEntity.getStatus();
                                if (returnStatus == Constant.SUCCESSCODE) {
                                    List<SJXXItemEntity.DataBean> data = sjxxItemEntity.getData();
                                    if (data != null && data.size() > 0) {
                                        // Rows are added after the existing ones: 10 shown plus 10
                                        // received gives 20.
                                        entities.addAll(data);
                                        sjxxItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    }
                                } else {
                                    entities.clear();
                                    sjxxItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                    handResponseBmsg(returnStatus, sjxxItemEntity.getMsg());
                                }
                            } else {
                                entities.clear();
                                sjxxItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            entities.clear();
                            sjxxItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        refreshLayout.finishLoadMore();
                        entities.clear();
                        sjxxItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        handleFailure(e);
                        dismissProgress();
                        Log.e(TAG, "initGetSJXXDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetSJXXDataComplete");
                    }
                });
    }

    /**
     * The adapter calls this for clickable parts of a row, and each such view's tag must hold that
     * row's int position in entities. A null tag fails when it is unboxed, and a stale position
     * fails in get.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy:
                int pos = (int) v.getTag();
                String weixin = entities.get(pos).getWeixin();
                // The row's weixin value is passed to StringUtil.copyStr along with the message
                // text to display.
                StringUtil.copyStr(this, weixin, "微信号已复制到剪贴板");
                break;
            case R.id.callphone:
            // The call icon and the number text both open the same confirmation dialog for that
            // row's phone number.
            case R.id.phoneNumText:
                pos = (int) v.getTag();
                SJXXItemEntity.DataBean dataBean = entities.get(pos);
                if (dataBean != null) {
                    String tel = dataBean.getPhone();
                    initPopCallPhoneDialog(tel);
                }
                break;
            case R.id.check_comment:
                pos = (int) v.getTag();
                dataBean = entities.get(pos);
                // Opens UserCommentListActivity and passes the row's id under the extra key "id".
                Intent intent = new Intent(this, UserCommentListActivity.class);
                intent.putExtra("id",dataBean.getId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows a cancelable dialog from base_dialog, then finds its text views. phoneNum
     * is final so the confirm listener can still use it after this method returns.
     */
    private void initPopCallPhoneDialog(final String phoneNum) {
        dialog = new BaseDialog.Builder(this).setContentView(R.layout.base_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog!=null){
                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("确定要拨打此电话："+phoneNum+" 吗?");
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog!=null){
                    dialog.dismiss();
                }
                // The dialog is dismissed before the dialer is opened, so it does not stay open
                // behind the dialer.
                callPhone(phoneNum);
            }
        });
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so the user still has to confirm there.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is appended to the "tel:" scheme as it is, for example "tel:12345".
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
