/*
 * Shows a searchable, paged list of goods and lets the user pick one of them. Each request puts
 * its parameters in a map, passes the map through getEncRSAStr, wraps the result with the stored
 * token into a JSON body, sends it on the io scheduler and handles the reply on the main thread.
 * Pull-to-refresh, search and clear all reset page to 1 and replace pjscflItemEntityData;
 * load-more raises page and appends to it. A tap on a row's select area stores gid, and the submit
 * button then asks for confirmation before sending gid to ck_goods. A successful selection
 * broadcasts CKGOODSSELECTEDACTION and closes the screen.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.CKStoreAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.PJSCFLItemEntity;
import com.zenbero.hsnew.entity.PJSCSearchEntity;
import com.zenbero.hsnew.entity.PJSCZYEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.refreshlayout.footer.ButtonLoadingView;
import com.twopai.baselibrary.refreshlayout.footer.NoMoreDataView;
import com.twopai.baselibrary.refreshlayout.header.SinaRefreshView;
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

public class CKGoodsListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag passed to every Log.e call in this class.
     */
    private String TAG = "PJStoreActivity";
    /**
     * Read from preferences under "TOKEN" in onCreate and placed next to the encrypted data in
     * every request body, outside the encrypted part.
     */
    private String token;
    /**
     * Read from preferences under "hxid" and sent as userId only by the selection request.
     */
    private String hxname;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.pjstoreSearchEditText)
    EditText pjstoreSearchEditText;
    @BindView(R.id.clearImg)
    ImageView clearImg;
    @BindView(R.id.cancelText)
    TextView cancelText;
    @BindView(R.id.pjstoreTopSearchLinear)
    LinearLayout pjstoreTopSearchLinear;
    @BindView(R.id.pjstoreRecyclerView)
    RecyclerView pjstoreRecyclerView;
    @BindView(R.id.pjstoreTwink)
    SmartRefreshLayout pjstoreTwink;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    @BindView(R.id.searchWholeLinear)
    LinearLayout searchWholeLinear;
    private String titleStr;
    private BaseDialog dialog;
    private PJSCZYEntity.DataBean pJSCZYEntityDataBean;
    private List<PJSCZYEntity.DataBean.GoodslistBean> goodslist;
    /**
     * One-based page number shared by both list requests: refresh, search and clear set it to 1,
     * load-more adds one, and a failed or blank load-more takes one off again.
     */
    private int page;
    private int waiTitlePosition = 0;
    private CKStoreAdapter ckStoreAdapter;
    private PJSCZYEntity pjsczyEntity;
    /**
     * Search keyword, sent as "keywords" only when it is non-null and non-empty; set from the
     * search action and emptied by the clear icon.
     */
    private String searchStr;
    private PJSCSearchEntity.DataBean pJSCSearchEntityDataBean;
    private String action;
    /**
     * Id of the row last tapped through selectLinear; the submit button does nothing but show a
     * toast while it is null or empty.
     */
    private String gid;
    private PJSCFLItemEntity pjscflItemEntity;
    /**
     * List handed to CKStoreAdapter at construction; the requests clear, refill or append to it in
     * place and then call notifyDataSetChanged.
     */
    private List<PJSCFLItemEntity.DataBean> pjscflItemEntityData;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private String catiId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckgoodlist);
        // Binding has to follow setContentView so the @BindView fields resolve against the
        // inflated layout, and it has to come before initVie and initListener, which use those
        // fields.
        ButterKnife.bind(this);
        // Both preference values are read before initVie because initVie ends with autoRefresh,
        // which sends the first request that carries token.
        hxname = PreferenceUtils.getString(CKGoodsListActivity.this, "hxid");
        token = PreferenceUtils.getString(CKGoodsListActivity.this, "TOKEN");
        initTitle();
        initVie();
        initListener();
    }

    /**
     * Sets up the refresh layout, the list and its adapter, then starts the first load. Initial
     * loading and pull-to-refresh therefore go through the same refresh listener.
     */
    private void initVie() {
        pjscflItemEntityData = new ArrayList<>();
        headView = new SinaRefreshView(this);
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);
        pjstoreTwink.setEnableRefresh(true);
        pjstoreTwink.setEnableLoadMore(true);
        setStoreHouseHeader(pjstoreTwink);
        pjstoreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ckStoreAdapter = new CKStoreAdapter(this, pjscflItemEntityData);
        pjstoreRecyclerView.addItemDecoration(new DividerItemDecoration(CKGoodsListActivity.this, DividerItemDecoration.VERTICAL));
        pjstoreRecyclerView.setAdapter(ckStoreAdapter);
        // Row clicks come back to onClick in this activity, which tells the clickable areas apart
        // by view id.
        ckStoreAdapter.setOnClickListener(this);

        pjstoreTwink.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always asks for page 1 and, on success, replaces the list. If pages 1
                // to 3 are shown, a refresh leaves only page 1's items.
                page = 1;
                initGetPJStoreData();
            }
        });
        pjstoreTwink.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request is sent, so the request asks for the page
                // after the last one loaded. A failed load or a blank reply moves it back.
                page = page + 1;
                initGetPJStoreMoreData(page);
            }
        });
        // Triggers onRefresh programmatically, so the first page is fetched with page = 1 without
        // a separate start-up call.
        pjstoreTwink.autoRefresh();

    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.xzxsspstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListener() {
        pjstoreSearchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the box holds text, and it is hidden again
                // once the text becomes empty.
                if (s.length() > 0) {
                    clearImg.setVisibility(View.VISIBLE);
                } else {
                    clearImg.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        /*搜索*/
        pjstoreSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new search. Other editor actions pass
                // through unchanged.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e(TAG, "点击搜索");
                    // Concatenating with "" turns the CharSequence into a String; the keyword is
                    // then used by this request and by every load-more that follows.
                    searchStr = v.getText() + "";
                    page = 1;
                    initGetPJStoreData();
                }
                // Returning false tells the framework the action was not consumed, so default
                // editor handling still runs after the search starts.
                return false;
            }
        });
    }

    @OnClick({R.id.clearImg, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearImg:
                // Emptying searchStr makes the reload below omit "keywords", so the unfiltered
                // list comes back from page 1.
                searchStr = "";
                pjstoreSearchEditText.getText().clear();
                page = 1;
                initGetPJStoreData();
                break;
            case R.id.submitText:
                // gid is set only by tapping a row's select area in onClick.
                if (gid!=null&&!gid.isEmpty()){
                    initPopItemSelect(gid);

                }else {
                    Toast.makeText(CKGoodsListActivity.this,getString(R.string.qxzspstr),Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Shows a confirm dialog for the chosen id. Cancel only dismisses it; confirm dismisses it
     * first and then sends the selection.
     */
    private void initPopItemSelect(final String gid) {
        dialog = new BaseDialog.Builder(CKGoodsListActivity.this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();

        TextView cacelText = dialog.getView(R.id.cacelText);//取消
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("确定要选择此商品吗?");
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                initItemSelect(gid);
            }
        });
    }

    //确定选择
    private void initItemSelect(String gid) {
        // The progress indicator shown here is dismissed in onNext or onError, whichever arrives.
        this.showProgress(getString(R.string.szzingstr));
        Map<String, Object> strMap = new HashMap<>();
        strMap.put("userId", hxname);
        strMap.put("gid", gid);
        // userId and gid are encrypted together into one string, and only that string and the
        // token go into the JSON body.
        String encRSAStr = getEncRSAStr(strMap);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetPJStoreDataMap=" + strMap.toString() + ",encRSAStr="
                + encRSAStr);
        HttpBaseRequest.getRetrofit("https://mall.example/Api/").create(ApiManager.class).ck_goods(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initGetPJStoreDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String response) {
                        dismissProgress();
                        Log.e(TAG, "initGetZTCXDatas0=" + response);
                        // A null or empty reply ends here with the progress already dismissed, so
                        // the user gets no message and stays on the screen.
                        if (response == null || TextUtils.isEmpty(response))
                            return;
                        PJSCFLItemEntity pjscflItemEntity = gson.fromJson(response, PJSCFLItemEntity.class);
                        if (null == pjscflItemEntity) return;
                        int status = pjscflItemEntity.getStatus();
                        // On success the broadcast goes out before finish, so receivers learn of
                        // the new selection. Any other status is passed to handResponseBmsg with
                        // the server's message and the screen stays open.
                        if (status == Constant.SUCCESSCODE) {
                            sendBroadcast(new Intent("CKGOODSSELECTEDACTION"));
                            Toast.makeText(CKGoodsListActivity.this, getString(R.string.szcgstr), Toast.LENGTH_SHORT).show();
                            CKGoodsListActivity.this.finish();
                        } else {
                            handResponseBmsg(status, pjscflItemEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetPJStoreDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetPJStoreDataComplete");

                    }
                });

    }

    /*初次加载商品*/
    private void initGetPJStoreData() {
        Map<String, Object> strMap = new HashMap<>();
        strMap.put("page", page);
        if (this.searchStr != null && !this.searchStr.isEmpty()) {
            strMap.put("keywords", this.searchStr);
        }
        String encRSAStr = getEncRSAStr(strMap);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetPJStoreDataMap=" + strMap.toString());
        HttpBaseRequest.getRetrofit("https://mall.example/Api/").create(ApiManager.class).ck_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initGetPJStoreDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String response) {
                        // The refresh indicator is stopped before any branch runs, so every reply
                        // ends the refresh animation.
                        pjstoreTwink.finishRefresh();
                        dismissProgress();
                        Log.e(TAG, "initGetZTCXDatas0=" + response);
                        if (response == null || TextUtils.isEmpty(response)) {
                            problemView.setVisibility(View.VISIBLE);
                            pjscflItemEntityData.clear();
                            ckStoreAdapter.notifyDataSetChanged();
                            return;
                        }
                        pjscflItemEntity = gson.fromJson(response, PJSCFLItemEntity.class);
                        if (null !=pjscflItemEntity) {
                            int status = pjscflItemEntity.getStatus();
                            if (status == Constant.SUCCESSCODE) {
                                List<PJSCFLItemEntity.DataBean> data = pjscflItemEntity.getData();
                                // When a successful reply has no data list, the method returns and
                                // leaves the current rows and problemView as they were.
                                if (data == null) return;
                                // A non-empty page replaces everything shown. An empty page clears
                                // the list and shows problemView instead.
                                if (data.size() > 0) {
                                    problemView.setVisibility(View.GONE);
                                    pjscflItemEntityData.clear();
                                    pjscflItemEntityData.addAll(data);
                                    ckStoreAdapter.notifyDataSetChanged();
                                } else {
                                    problemView.setVisibility(View.VISIBLE);
                                    pjscflItemEntityData.clear();
                                    ckStoreAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A non-success status empties the list, shows problemView and
                                // then reports the status and message through handResponseBmsg.
                                problemView.setVisibility(View.VISIBLE);
                                pjscflItemEntityData.clear();
                                ckStoreAdapter.notifyDataSetChanged();
                                handResponseBmsg(status, pjscflItemEntity.getMsg());
                            }
                        }else {
                            problemView.setVisibility(View.VISIBLE);
                            pjscflItemEntityData.clear();
                            ckStoreAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // On a network or parsing failure the list is emptied and problemView is
                        // shown before the failure is handled.
                        problemView.setVisibility(View.VISIBLE);
                        pjscflItemEntityData.clear();
                        ckStoreAdapter.notifyDataSetChanged();
                        pjstoreTwink.finishRefresh();
                        handleFailure(e);
                        Log.e(TAG, "initGetPJStoreDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetPJStoreDataComplete");

                    }
                });

    }

    /*加载更多*/
    private void initGetPJStoreMoreData(int pg) {
        Map<String, Object> strMap = new HashMap<>();
        strMap.put("page", pg);
        if (this.searchStr != null && !this.searchStr.isEmpty()) {
            strMap.put("keywords", this.searchStr);
        }
        String encRSAStr = getEncRSAStr(strMap);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetPJStoreDataMap=" + strMap.toString() + ",encRSAStr="
                + encRSAStr);
        HttpBaseRequest.getRetrofit("https://mall.example/Api/").create(ApiManager.class).ck_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initGetPJStoreDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String response) {
                        // The load-more indicator is stopped first so it ends on every reply.
                        pjstoreTwink.finishLoadMore();
                        dismissProgress();
                        Log.e(TAG, "initGetZTCXDatas0=" + response);
                        if (response == null || TextUtils.isEmpty(response)) {
                            // With page 3 requested and a blank reply, page goes back to 2, so the
                            // next pull asks for 3 again.
                            page = page - 1;
                            return;
                        }
                        pjscflItemEntity = gson.fromJson(response, PJSCFLItemEntity.class);
                        if (null != pjscflItemEntity) {
                            int status = pjscflItemEntity.getStatus();
                            if (status == Constant.SUCCESSCODE) {
                                List<PJSCFLItemEntity.DataBean> data = pjscflItemEntity.getData();
                                // Items are appended after those already shown. A null or empty
                                // page adds nothing and keeps page advanced, so after an empty
                                // page 3 the next pull asks for page 4.
                                if (data != null && data.size() > 0) {
                                    problemView.setVisibility(View.GONE);
                                    pjscflItemEntityData.addAll(data);
                                    ckStoreAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A non-success status here clears every earlier page too, not
                                // just the one requested.
                                problemView.setVisibility(View.VISIBLE);
                                pjscflItemEntityData.clear();
                                ckStoreAdapter.notifyDataSetChanged();
                                handResponseBmsg(status, pjscflItemEntity.getMsg());
                            }
                        }else {
                            problemView.setVisibility(View.VISIBLE);
                            pjscflItemEntityData.clear();
                            ckStoreAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // The rows already shown stay untouched on failure. Only the page counter
                        // and the indicator are reset.
                        page = page - 1;
                        pjstoreTwink.finishLoadMore();
                        handleFailure(e);
                        Log.e(TAG, "initGetPJStoreDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetPJStoreDataComplete");

                    }
                });

    }


    @Override
    public void onClick(View v) {
        Intent intent;
        int position;
        switch (v.getId()) {
            case R.id.pjStoreWholeLinear:
                // The row position comes from the clicked view's tag, cast to int, and indexes
                // pjscflItemEntityData.
                position = (int) v.getTag();
                PJSCFLItemEntity.DataBean dataBean = pjscflItemEntityData.get(position);
                if (dataBean == null) return;
                // Opens the detail screen with this action string and the item's id under
                // "goodsId".
                intent = new Intent(this, PJStoreDetailActivity.class);
                intent.setAction("CKCanBuToPJStoreDetailA");
                intent.putExtra("goodsId", dataBean.getId());
                startActivity(intent);

                break;
            case R.id.selectLinear:
                position = (int) v.getTag();
                PJSCFLItemEntity.DataBean itemBean = pjscflItemEntityData.get(position);
                if (null != itemBean) {
                    // Selecting only records the id and highlights the row through
                    // setSelectPosition. Nothing is sent until the submit button and the confirm
                    // dialog.
                    gid = itemBean.getId();
                    ckStoreAdapter.setSelectPosition(position);
                    ckStoreAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
