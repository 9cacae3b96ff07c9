/*
 * Shows a paged list of records fetched from the server through `ApiManager.mysh`. Pull-to-refresh
 * replaces the list, and load-more appends the next page to it. Every request encrypts an
 * `id`/`page` map with the inherited `getEncRSAStr` and posts it as JSON together with the stored
 * token. The list `entities` is shared by reference with `SJJLItemAdapter`, and it is mutated only
 * in main-thread callbacks; row clicks use view tags as indexes into it. The row buttons open
 * other screens, copy a contact field, dial a number, or confirm a re-apply that posts to `cxtj`
 * and patches that row in place.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.SJJLItemAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.IsSjEntity;
import com.zenbero.hsnew.entity.SJJLItemEntity;
import com.zenbero.hsnew.ui.BaseActivity;
import com.zenbero.hsnew.ui.EvaluateActivity;
import com.zenbero.hsnew.ui.MyGoodsActivity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.StringUtil;
import com.zenbero.hsnew.utils.eventbus.Event;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.recyclerview.WrapRecyclerView;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observable;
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
import retrofit2.Retrofit;

public class SJJLActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "SJJLActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    private SJJLItemAdapter sjjlItemAdapter;
    private List<SJJLItemEntity.DataBean> entities;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    /**
     * One-based page counter for the list request. It is reset to 1 by refresh and incremented
     * before each load-more. A failed load-more decrements it again, so the next attempt asks for
     * the same page.
     */
    private int page;
    /**
     * Read from the "hxid" preference and sent as the "id" parameter of every list request.
     */
    private String hxname;
    private String token;
    private int ratNum;
    /**
     * Holds the most recently shown dialog. Each dialog's button listeners dismiss whatever this
     * field references when they are clicked.
     */
    private BaseDialog dialog;
    /**
     * Collects every request subscription so that `onDestroy` can dispose of any still in flight.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjjl);
        ButterKnife.bind(this);
        // The preferences must be read before `initView`, because its `autoRefresh` starts a
        // request that sends `hxname` and `token`.
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        getIntentData();
        initTitle();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        ratNum = intent.getIntExtra("ratNum", 0);
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.wdsjjlstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SJJLActivity.this.finish();
            }
        });
    }

    /**
     * Creates `entities` before the adapter, because the adapter is given this same list. Later
     * callbacks mutate the list and call `notifyDataSetChanged` instead of handing over a new one.
     */
    private void initView() {
        entities = new ArrayList<>();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        setStoreHouseHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, and `initGetData` replaces rather than
                // appends.
                page = 1;
                initGetData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. For example, after a refresh `page` is
                // 1, so the first load-more asks for 2; if that fails, the callbacks put it back
                // to 1.
                page++;
                initGetMoreData(page);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        sjjlItemAdapter = new SJJLItemAdapter(this, entities);
        recyclerView.setAdapter(sjjlItemAdapter);
        sjjlItemAdapter.setOnClickListener(this);
        // Triggers the refresh listener above, which makes the first `initGetData` call with
        // `page` set to 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Loads the page in `page` and replaces the whole list with the result. The inner map {id,
     * page} is encrypted into one string, then wrapped as {"data": encrypted, "token": token} and
     * sent as a UTF-8 JSON body. Every outcome other than a non-empty success list leaves the list
     * empty and shows `problemView`.
     */
    private void initGetData() {
        Map<String, Object> initGetDataMap = new HashMap<>();
        initGetDataMap.put("id", hxname);
        initGetDataMap.put("page", page);
        String encRSAStr = getEncRSAStr(initGetDataMap);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetDataMap=" + initGetDataMap.toString() + ",encRSAStr=" + encRSAStr);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("http://api.example/Api/");
        ApiManager service = retrofit.create(ApiManager.class);
        Observable<String> observable = service.mysh(requestBody);
        // The network call runs on the IO scheduler, and the callbacks come back on the main
        // thread, since they touch views and the adapter's list.
        observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Registering the disposable lets `onDestroy` cancel the request, so the
                        // callbacks do not run against a finished activity.
                        compositeDisposable.add(d);
                        Log.e(TAG, "initGetDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String data) {
                        // Stops the refresh indicator before any parsing, so it ends whichever
                        // branch follows.
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        Logger.json(data);
                        Log.e(TAG, "initGetDatas0=" + data);
                        if (data != null && !TextUtils.isEmpty(data)) {
                            Gson gson = new Gson();
                            SJJLItemEntity sjjlItemEntity = gson.fromJson(data, SJJLItemEntity.class);
                            if (sjjlItemEntity != null) {
                                int status = sjjlItemEntity.getStatus();
                                // Only a status equal to `Constant.SUCCESSCODE` uses the data. For
                                // any other status, the server message goes to the inherited
                                // `handResponseBmsg` and the list is emptied.
                                if (status == Constant.SUCCESSCODE) {
                                    List<SJJLItemEntity.DataBean> dataBeans = sjjlItemEntity.getData();
                                    if (dataBeans != null && dataBeans.size() > 0) {
                                        entities.clear();
                                        entities.addAll(dataBeans);
                                        sjjlItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    } else {
                                        entities.clear();
                                        sjjlItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    String msg = sjjlItemEntity.getMsg();
                                    handResponseBmsg(status, msg);
                                    entities.clear();
                                    sjjlItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                entities.clear();
                                sjjlItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            entities.clear();
                            sjjlItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    // A transport or parse failure empties the list, ends the refresh and shows
                    // `problemView` before reporting through `handleFailure`.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        entities.clear();
                        sjjlItemAdapter.notifyDataSetChanged();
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
     * Fetches the given page with the same request format as `initGetData` but appends the rows.
     * On a bad status or error, the existing rows are kept and `page` is stepped back.
     */
    private void initGetMoreData(int page) {
        Map<String, Object> initGetDataMap = new HashMap<>();
        initGetDataMap.put("id", hxname);
        initGetDataMap.put("page", page);
        String encRSAStr = getEncRSAStr(initGetDataMap);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetDataMap=" + initGetDataMap.toString() + ",encRSAStr=" + encRSAStr);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("http://api.example/Api/");
        ApiManager service = retrofit.create(ApiManager.class);
        Observable<String> observable = service.mysh(requestBody);
        observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        compositeDisposable.add(d);
                        Log.e(TAG, "initGetDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String data) {
                        // Ends the load-more indicator rather than the refresh one, because this
                        // request came from the load-more listener.
                        refreshLayout.finishLoadMore();
                        dismissProgress();
                        Log.e(TAG, "initGetDatas0=" + data);
                        if (data != null && !TextUtils.isEmpty(data)) {
                            Gson gson = new Gson();
                            SJJLItemEntity sjjlItemEntity = gson.fromJson(data, SJJLItemEntity.class);
                            if (sjjlItemEntity != null) {
                                int status = sjjlItemEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<SJJLItemEntity.DataBean> dataBeans = sjjlItemEntity.getData();
                                    // A successful but empty page adds nothing and leaves `page`
                                    // at the value just requested.
                                    if (dataBeans != null && dataBeans.size() > 0) {
                                        entities.addAll(dataBeans);
                                        sjjlItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    }
                                } else {
                                    String msg = sjjlItemEntity.getMsg();
                                    handResponseBmsg(status, msg);
                                    // Rolls back the increment from `onLoadMore`. For example, if
                                    // page 3 fails, `page` returns to 2 and the next load-more
                                    // requests 3 again.
                                    SJJLActivity.this.page--;
                                }
                            } else {
                                entities.clear();
                                sjjlItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            entities.clear();
                            sjjlItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // The list is left intact on error and only the page counter is rolled
                        // back.
                        SJJLActivity.this.page--;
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
     * Handles clicks forwarded by `SJJLItemAdapter`. Each clicked view carries its row position as
     * an Integer tag, which is unboxed and used as an index into `entities`. The tag therefore has
     * to be set and still within the list's size when the click arrives.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Opens `MyGoodsActivity` for the row with the record id, the user id and name from
            // `userinfo`, and the action "CKGMSJToPJStoreDetailA".
            case R.id.topInfoLinear:
                int topInfoLinearTag = (int) v.getTag();
                SJJLItemEntity.DataBean sjjlItemBean = entities.get(topInfoLinearTag);
                intent = new Intent(SJJLActivity.this, MyGoodsActivity.class);
                intent.putExtra("ckId", sjjlItemBean.getId());
                intent.putExtra("userid", sjjlItemBean.getUserinfo().getId());
                intent.putExtra("name", sjjlItemBean.getUserinfo().getName());
                intent.setAction("CKGMSJToPJStoreDetailA");
                startActivity(intent);
                break;
            // Copies the user's `weixin` field to the clipboard through `StringUtil.copyStr`,
            // which is also given the toast text to show.
            case R.id.copy:
                int copyTag = (int) v.getTag();
                SJJLItemEntity.DataBean copySjjlItemBean = entities.get(copyTag);
                SJJLItemEntity.DataBean.UserinfoBean userinfoBean = copySjjlItemBean.getUserinfo();
                String wxNumstr = userinfoBean.getWeixin();
                StringUtil.copyStr(this, wxNumstr, "微信号已复制到剪贴板");
                break;
            // Shows the row's `reason` text in a single-message dialog. A null row is skipped.
            case R.id.jujueReasonLinear:
                int jujueReasonLinearTag = (int) v.getTag();
                SJJLItemEntity.DataBean jujueReasonLinearItemBean = entities.get(jujueReasonLinearTag);
                if (jujueReasonLinearItemBean != null) {
                    String reason = jujueReasonLinearItemBean.getReason();
                    initPopReasonDialog(reason);
                }
                break;
            // Asks for confirmation before re-applying. It passes both the row position, so the
            // row can be patched later, and the record id sent to the server.
            case R.id.chongxinshenqinLinear:
                int cxxqItemTag = (int) v.getTag();
                SJJLItemEntity.DataBean cxxqItemBean = entities.get(cxxqItemTag);
                if (cxxqItemBean != null) {
                    initPopCXSQDialog(cxxqItemTag, cxxqItemBean.getId());
                }
                break;
            // The call icon and the phone number text share one handler. Both lead to a
            // confirmation dialog, and only then to the dialer.
            case R.id.callphone:
            case R.id.phoneNumText:
                int callphoneTag = (int) v.getTag();
                SJJLItemEntity.DataBean callphoneBottomItemBean = entities.get(callphoneTag);
                if (callphoneBottomItemBean != null) {
                    SJJLItemEntity.DataBean.UserinfoBean callphoneUserinfoBean = callphoneBottomItemBean.getUserinfo();
                    if (callphoneUserinfoBean != null) {
                        initPopCallPhoneDialog(callphoneUserinfoBean.getPhone());
                    }
                }
                break;
            // Opens `EvaluateActivity` with the user's id as "netId" and the record's id as "cid".
            case R.id.comment:
                int evaluateTag = (int) v.getTag();
                SJJLItemEntity.DataBean evaluateItemBean = entities.get(evaluateTag);
                intent = new Intent(SJJLActivity.this, EvaluateActivity.class);
                String storeId = evaluateItemBean.getUserinfo().getId();
                intent.putExtra("netId", storeId);
                String cid = evaluateItemBean.getId();
                intent.putExtra("cid", cid);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows a two-button confirmation that includes the number in its text. Cancel only dismisses;
     * confirm dismisses and then passes the same number to `callPhone`.
     */
    private void initPopCallPhoneDialog(String phoneNum) {
        dialog = new BaseDialog.Builder(this).setContentView(R.layout.base_dialog).
                setCancelable(true).addDefaultAnimation().show();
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
                callPhone(phoneNum);
            }
        });
    }

    /**
     * Uses the single-message layout with a fixed title string and the given reason as its body.
     * Both buttons only dismiss the dialog.
     */
    private void initPopReasonDialog(String reason) {
        dialog = new BaseDialog.Builder(this).setContentView(R.layout.base_single_dialog).
                setCancelable(true).addDefaultAnimation().show();
        TextView tishiText = dialog.getView(R.id.tishiText);
        tishiText.setText(getString(R.string.bjlystr));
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
        contentText.setText(reason);
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Confirm dismisses the dialog and then calls `submitTJSQ` with the position and id captured
     * when the dialog was built.
     */
    private void initPopCXSQDialog(int cxxqItemPosition, String id) {
        dialog = new BaseDialog.Builder(this).setContentView(R.layout.base_dialog).
                setCancelable(true).addDefaultAnimation().show();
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
        contentText.setText("确定要重新申请吗?");
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                submitTJSQ(cxxqItemPosition, id);
            }
        });
    }

    /**
     * Sends the record id, encrypted and wrapped with the token like the list requests, to the
     * `cxtj` endpoint. A progress indicator stays up until a response or error arrives. On
     * success, only the row at `cxxqItemPosition` is changed locally; the list is not reloaded.
     */
    private void submitTJSQ(int cxxqItemPosition, String id) {
        showProgress(getString(R.string.sqzingstr));
        Map<String, Object> submitTJSQMap = new HashMap<>();
        submitTJSQMap.put("id", id);
        String encRSAStr = getEncRSAStr(submitTJSQMap);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), json);
        Log.e(TAG, ",submitTJSQMap=" + submitTJSQMap.toString());
        Retrofit retrofit = HttpBaseRequest.getRetrofit("http://api.example/Api/");
        ApiManager service = retrofit.create(ApiManager.class);
        Observable<String> observable = service.cxtj(requestBody);
        observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        compositeDisposable.add(d);
                        Log.e(TAG, "submitTJSQd=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String data) {
                        // The progress indicator is closed before parsing. An empty or unparsable
                        // body then ends the call with no message and no change to the list.
                        dismissProgress();
                        Log.e(TAG, "submitTJSQs0=" + data);
                        if (data != null && !TextUtils.isEmpty(data)) {
                            Gson gson = new Gson();
                            IsSjEntity isSjEntity = gson.fromJson(data, IsSjEntity.class);
                            if (isSjEntity != null) {
                                int status = isSjEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    SJJLItemEntity.DataBean sjjlItemBeanCXTJ = entities.get(cxxqItemPosition);
                                    if (sjjlItemBeanCXTJ != null) {
                                        // Sets `stat` to "0" on the existing row object and
                                        // refreshes the adapter, so the row re-renders with that
                                        // status without a new list request.
                                        sjjlItemBeanCXTJ.setStat("0");
                                        entities.set(cxxqItemPosition, sjjlItemBeanCXTJ);
                                        sjjlItemAdapter.notifyDataSetChanged();
                                    }
                                    Toast.makeText(SJJLActivity.this, getString(R.string.tjsuccessstr), Toast.LENGTH_SHORT).show();
                                } else {
                                    String msg = isSjEntity.getMsg();
                                    handResponseBmsg(status, msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Reports the failure and closes the progress indicator; the row is left
                        // unchanged.
                        handleFailure(e);
                        dismissProgress();
                        Log.e(TAG, "submitTJSQe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "submitTJSQComplete");
                    }
                });
    }

    /**
     * `ACTION_DIAL` opens the dialer with the number filled in, for example "tel:123", and leaves
     * the actual call to the user.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Only event code 524292 is acted on. It reloads the list from page 1, exactly like a
     * pull-to-refresh, and all other codes are ignored.
     */
    @Override
    protected void receiveEvent(Event event) {
        switch (event.getCode()) {
            case 524292:
                page = 1;
                initGetData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing before `super.onDestroy()` disposes every pending request, so none of their
        // callbacks run against the torn-down views and adapter.
        compositeDisposable.clear();
        super.onDestroy();
    }
}
