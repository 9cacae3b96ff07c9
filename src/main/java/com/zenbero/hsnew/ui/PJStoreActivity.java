/*
 * Shows a paged, searchable list for one category id taken from the launching Intent, inside a
 * pull-to-refresh layout. A pull-down, the keyboard's search action or the clear icon resets the
 * page to 1 and calls initGetPJStoreData, which replaces the list. A pull-up increments the page
 * and calls initGetPJStoreMoreData, which appends to it. Both methods build the same JSON body,
 * send it through search_goods on an io thread and handle the String reply on the main thread. The
 * adapter holds the same list instance the requests change, so each change is followed by
 * notifyDataSetChanged, and every request's Disposable is kept until onDestroy.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.PJStoreAdapter;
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
import com.twopai.baselibrary.refreshlayout.footer.ButtonLoadingView;
import com.twopai.baselibrary.refreshlayout.footer.NoMoreDataView;
import com.twopai.baselibrary.refreshlayout.header.SinaRefreshView;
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

public class PJStoreActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Last parsed reply from either request; it is overwritten on every reply and read only inside
     * the callback that parsed it.
     */
    private PJSCFLItemEntity pjscflItemEntity;
    /**
     * The one list instance handed to PJStoreAdapter. It is cleared and refilled in place rather
     * than reassigned, because reassigning it would leave the adapter showing the old list.
     */
    private List<PJSCFLItemEntity.DataBean> pjscflItemEntityData;
    private String TAG = "PJStoreActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    private ButtonLoadingView buttonLoadView;
    private SinaRefreshView headView;
    private NoMoreDataView noMoreDataView;

    @BindView(R.id.pjstoreSearchEditText)
    EditText pjstoreSearchEditText;
    @BindView(R.id.clearImg)
    ImageView clearImg;
    @BindView(R.id.pjstoreTopSearchLinear)
    LinearLayout pjstoreTopSearchLinear;
    @BindView(R.id.cancelText)
    TextView cancelText;
    @BindView(R.id.pjstoreRecyclerView)
    RecyclerView pjstoreRecyclerView;
    @BindView(R.id.pjstoreTwink)
    SmartRefreshLayout pjstoreTwink;
    private PJStoreAdapter pjStoreAdapter;
    /**
     * Intent action: "ToPJSCInfo" or "GGToPJSCInfo" set the title and category, and "GGToPJSCInfo"
     * also makes both back paths open PJStoreZYActivity before finishing.
     */
    private String action;
    /**
     * Sent as "catid" in every request; it stays null if the Intent carried neither known action.
     */
    private String catiId;
    private String titleStr;
    private PJSCSearchEntity.DataBean pJSCSearchEntityDataBean;
    /**
     * Current keyword. It is sent as "keywords" only when it is non-null and non-empty, so
     * clearing it to "" drops the filter.
     */
    private String searchStr;
    private String hxname;
    /**
     * Read once in onCreate and sent beside the data string in each request body.
     */
    private String token;
    /**
     * Next page to request; refresh, search and clear reset it to 1, a pull-up increments it, and
     * a failed pull-up rolls it back.
     */
    private int page;
    private List<PJSCZYEntity.DataBean.GoodslistBean> goodslist;
    private PJSCZYEntity.DataBean pJSCZYEntityDataBean;
    private PJSCZYEntity pjsczyEntity;
    private int waiTitlePosition;
    /**
     * Holds the subscription of every request so that onDestroy can stop delivery of replies to
     * views that are going away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Shown whenever the list ends up empty or a request fails, and hidden when a reply brings
     * rows.
     */
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pjstore);
        // Must follow setContentView, because binding looks up views in the inflated layout and
        // fails if they are missing.
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        initVie();
        initListener();
        initGetIntentData();
    }

    /**
     * Reads the action and extras; any other action, or none, leaves the title and catiId
     * untouched.
     */
    private void initGetIntentData() {
        Intent intent = getIntent();
        action = intent.getAction();
        if (action != null && !action.isEmpty()) {
            if (action.equals("ToPJSCInfo")) {
                // Defaults to 0 when the extra is absent; only the "ToPJSCInfo" path reads it.
                waiTitlePosition = intent.getIntExtra("waiTitlePosition", 0);
                catiId = intent.getStringExtra("catiId");
                titleStr = intent.getStringExtra("titleStr");
                titleBar.setTitle(titleStr);
            } else if (action.equals("GGToPJSCInfo")) {
                catiId = intent.getStringExtra("catiId");
                titleStr = intent.getStringExtra("titleStr");
                titleBar.setTitle(titleStr);
            }
        }
    }

    /**
     * Sets up the refresh layout and the list, and registers the refresh and load-more callbacks
     * before autoRefresh triggers the first load.
     */
    private void initVie() {
        pjscflItemEntityData = new ArrayList<>();
        //下拉刷新，上拉加载对象
        headView = new SinaRefreshView(this);
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);
        pjstoreTwink.setEnableRefresh(true);
        pjstoreTwink.setEnableLoadMore(true);
        setStoreHouseHeader(pjstoreTwink);
        //创建开始设置适配器及相关数据
        pjstoreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Given the shared list, which is still empty at this point; rows appear once a reply
        // fills it.
        pjStoreAdapter = new PJStoreAdapter(this, pjscflItemEntityData);
        pjstoreRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        pjstoreRecyclerView.setAdapter(pjStoreAdapter);
        pjStoreAdapter.setOnClickListener(this);
        pjstoreTwink.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always starts over. For example, after three pull-ups page is 4, and
                // this sets it back to 1 so the reply replaces the list.
                page = 1;
                initGetPJStoreData();
            }
        });
        pjstoreTwink.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the call and passed in, so page 1 followed by a pull-up
                // requests page 2.
                page++;
                initGetPJStoreMoreData(page);
            }
        });
        //开始自动加载数据
        pjstoreTwink.autoRefresh();
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onKeyDown: coming in with "GGToPJSCInfo" opens PJStoreZYActivity
                // first, and every action then finishes this screen.
                if (action != null && !action.isEmpty() && action.equals("GGToPJSCInfo")) {
                    Intent intent = new Intent(PJStoreActivity.this, PJStoreZYActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (action != null && !action.isEmpty() && action.equals("GGToPJSCInfo")) {
                Intent intent = new Intent(PJStoreActivity.this, PJStoreZYActivity.class);
                startActivity(intent);
            }
            finish();
            // Returning true consumes the back key, so the default back handling does not run
            // after finish.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initListener() {
        pjstoreSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the clear icon only while the box holds text, for example visible after
                // typing one character and gone again when the box is emptied.
                if (charSequence.length() > 0) {
                    clearImg.setVisibility(View.VISIBLE);
                } else {
                    clearImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        pjstoreSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e(TAG, "点击搜索");
                    // Concatenating with "" turns the CharSequence into a String for the keywords
                    // field.
                    searchStr = v.getText() + "";
                    page = 1;
                    initGetPJStoreData();
                }
                // Returning false leaves the editor action unconsumed, so the default handling of
                // the key still runs.
                return false;
            }
        });
    }

    @OnClick(R.id.clearImg)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearImg:
                // Resets the keyword before clearing the box, so the reload that follows sends no
                // "keywords" and shows the unfiltered page 1.
                searchStr = "";
                pjstoreSearchEditText.getText().clear();
                page = 1;
                initGetPJStoreData();
                break;
        }
    }

    /**
     * 获取商品列表数据
     */
    private void initGetPJStoreData() {
        // Inner parameters: catid, page and, when a keyword is set, keywords. The map goes to
        // getEncRSAStr and only its returned string is sent.
        Map<String, Object> stringObjectMap = new HashMap<String, Object>();
        stringObjectMap.put("catid", catiId);
        stringObjectMap.put("page", page);
        if (searchStr != null && !searchStr.isEmpty()) {
            stringObjectMap.put("keywords", searchStr);
        }
        // The outer body is {"data": <that string>, "token": token}, serialized by Gson and posted
        // as UTF-8 JSON.
        String encRSAStr = getEncRSAStr(stringObjectMap);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetPJStoreDataMap=" + stringObjectMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("http://shop-api.example/Api/").create(ApiManager.class)
                .search_goods(requestBody)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Each request adds its Disposable here, so several refreshes in a row all
                        // stay tracked until onDestroy.
                        disposables.add(d);
                        Log.e(TAG, "initGetPJStoreDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // Ends the refresh animation before any parsing, so it stops even when the
                        // reply is empty or has a failure status.
                        pjstoreTwink.finishRefresh();
                        dismissProgress();
                        Log.e(TAG, "initGetZTCXDatas0=" + s);
                        // An empty reply is treated as no rows: the list is cleared and the
                        // problem view shown, with no parsing attempted.
                        if (s == null || TextUtils.isEmpty(s)) {
                            problemView.setVisibility(View.VISIBLE);
                            pjscflItemEntityData.clear();
                            pjStoreAdapter.notifyDataSetChanged();
                            return;
                        }
                        pjscflItemEntity = new Gson().fromJson(s, PJSCFLItemEntity.class);
                        if (pjscflItemEntity != null) {
                            int status = pjscflItemEntity.getStatus();
                            // Only a status equal to Constant.SUCCESSCODE fills the list; any
                            // other status clears it and passes the status and message to
                            // handResponseBmsg.
                            if (status == Constant.SUCCESSCODE) {
                                List<PJSCFLItemEntity.DataBean> data = pjscflItemEntity.getData();
                                // A success reply whose data is null changes nothing: the list and
                                // the problem view keep their previous state.
                                if (data != null) {
                                    // A success reply with rows replaces the whole list, for
                                    // example 10 old rows become the 8 new ones; an empty data
                                    // list clears it and shows the problem view.
                                    if (data.size() > 0) {
                                        problemView.setVisibility(View.GONE);
                                        pjscflItemEntityData.clear();
                                        pjscflItemEntityData.addAll(data);
                                        pjStoreAdapter.notifyDataSetChanged();
                                    } else {
                                        problemView.setVisibility(View.VISIBLE);
                                        pjscflItemEntityData.clear();
                                        pjStoreAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                problemView.setVisibility(View.VISIBLE);
                                pjscflItemEntityData.clear();
                                pjStoreAdapter.notifyDataSetChanged();
                                handResponseBmsg(status, pjscflItemEntity.getMsg());
                            }
                        } else {
                            problemView.setVisibility(View.VISIBLE);
                            pjscflItemEntityData.clear();
                            pjStoreAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A failed refresh empties the list, so stale rows never remain under the
                        // problem view.
                        problemView.setVisibility(View.VISIBLE);
                        pjscflItemEntityData.clear();
                        pjStoreAdapter.notifyDataSetChanged();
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

    /**
     * 获取商品列表更多数据
     */
    private void initGetPJStoreMoreData(int page) {
        Map<String, Object> stringObjectMap = new HashMap<String, Object>();
        stringObjectMap.put("catid", catiId);
        // Uses the parameter, which shadows the field; the error path therefore has to reach the
        // field through PJStoreActivity.this.
        stringObjectMap.put("page", page);
        if (searchStr != null && !searchStr.isEmpty()) {
            stringObjectMap.put("keywords", searchStr);
        }
        String encRSAStr = getEncRSAStr(stringObjectMap);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetPJStoreDataMap=" + stringObjectMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("http://shop-api.example/Api/").create(ApiManager.class)
                .search_goods(requestBody)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initGetPJStoreDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        pjstoreTwink.finishLoadMore();
                        dismissProgress();
                        Log.e(TAG, "initGetZTCXDatas0=" + s);
                        if (s == null || TextUtils.isEmpty(s)) {
                            problemView.setVisibility(View.VISIBLE);
                            pjscflItemEntityData.clear();
                            pjStoreAdapter.notifyDataSetChanged();
                            return;
                        }
                        pjscflItemEntity = new Gson().fromJson(s, PJSCFLItemEntity.class);
                        if (pjscflItemEntity != null) {
                            int status = pjscflItemEntity.getStatus();
                            if (status == Constant.SUCCESSCODE) {
                                List<PJSCFLItemEntity.DataBean> data = pjscflItemEntity.getData();
                                if (data != null) {
                                    // An empty page leaves the list and the page counter as they
                                    // are, so the next pull-up asks for the page after it.
                                    if (data.size() > 0) {
                                        problemView.setVisibility(View.GONE);
                                        // Appends after the existing rows, for example 10 rows
                                        // plus a page of 10 gives 20.
                                        pjscflItemEntityData.addAll(data);
                                        pjStoreAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                problemView.setVisibility(View.VISIBLE);
                                pjscflItemEntityData.clear();
                                pjStoreAdapter.notifyDataSetChanged();
                                handResponseBmsg(status, pjscflItemEntity.getMsg());
                            }
                        } else {
                            problemView.setVisibility(View.VISIBLE);
                            pjscflItemEntityData.clear();
                            pjStoreAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // The problem view is shown only when nothing has loaded yet; rows already
                        // on screen stay visible after a failed pull-up.
                        if (pjscflItemEntityData.isEmpty()) {
                            problemView.setVisibility(View.VISIBLE);
                        }
                        // Undoes the increment from onLoadMore. For example, page goes 1 to 2, the
                        // request fails and page returns to 1, so the next pull-up requests page 2
                        // again.
                        PJStoreActivity.this.page--;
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
    protected void onDestroy() {
        // Disposes every tracked request before the activity is torn down, so no reply callback
        // touches the views afterwards.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pjStoreWholeLinear:
                // The clicked row's tag is read as an int and used as an index into the shared
                // list, so it has to match the row's position in that list.
                int tag = (int) view.getTag();
                PJSCFLItemEntity.DataBean pJItemStoreEntity = pjscflItemEntityData.get(tag);
                if (pJItemStoreEntity != null) {
                    Intent intent = new Intent(PJStoreActivity.this, PJStoreDetailActivity.class);
                    intent.setAction("ItemToPJStoreDetailA");
                    // Passes both the id and the row object itself; PJStoreDetailActivity is
                    // started with the action "ItemToPJStoreDetailA".
                    intent.putExtra("goodsId", pJItemStoreEntity.getId());
                    intent.putExtra("pJItemStoreEntity", pJItemStoreEntity);
                    startActivity(intent);
                }
                break;
        }
    }
}
