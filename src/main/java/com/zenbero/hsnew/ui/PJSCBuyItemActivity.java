/*
 * Shows a paged, searchable list of purchase-order items fetched from a remote order-list
 * endpoint, and opens a detail screen for a tapped row. onCreate reads the stored hxid and TOKEN,
 * registers a broadcast receiver, builds the list, then requests page 1. Refresh, search and
 * clearing the search reset to page 1 through initGetPJStoreData, which replaces the list, while
 * load-more advances page and appends through initGetPJStoreMoreData. Both requests share the page
 * and searchStr fields, the list that backs the adapter, and a CompositeDisposable that onDestroy
 * clears. The receiver rewrites one row's stat when a GOODSITEMLISTUPDATEACTION broadcast arrives.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.zenbero.hsnew.adapter.PJStoreBuyItemAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.PJSCBuyItemEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.SimpleDividerItemDecoration;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.refreshlayout.RefLisAdapter;
import com.twopai.baselibrary.refreshlayout.RefreshLayout;
import com.twopai.baselibrary.refreshlayout.footer.ButtonLoadingView;
import com.twopai.baselibrary.refreshlayout.footer.NoMoreDataView;
import com.twopai.baselibrary.refreshlayout.header.SinaRefreshView;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//采购单的商品列表界面
public class PJSCBuyItemActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "PJSCBuyItemActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.pjstoreSearchEditText)
    EditText pjstoreSearchEditText;
    @BindView(R.id.clearImg)
    ImageView clearImg;
    @BindView(R.id.pjstoreTopSearchLinear)
    LinearLayout pjstoreTopSearchLinear;
    @BindView(R.id.cancelText)
    TextView cancelText;
    @BindView(R.id.pjstoreLBRecyclerView)
    RecyclerView pjstoreLBRecyclerView;
    @BindView(R.id.pjstoreLBTwink)
    RefreshLayout pjstoreLBTwink;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    private LayoutInflater layoutInflater;
    /**
     * Backing list given to the adapter; it is never reassigned, only mutated in place, and every
     * change is followed by notifyDataSetChanged so the RecyclerView stays in step.
     */
    private List<PJSCBuyItemEntity.DataBean> pjscBuyItemEntities;
    private PJStoreBuyItemAdapter pjStoreBuyItemAdapter;
    private SinaRefreshView headView;
    private NoMoreDataView noMoreDataView;
    private ButtonLoadingView buttonLoadView;
    /**
     * Last page requested; starts at 1 and is changed only on the main thread, by refresh, search,
     * clear, load-more and the load-more rollback.
     */
    private int page;
    private String hxname;
    private String token;
    /**
     * Keyword sent as "keywords" when non-empty; null or empty omits the key so the server gets an
     * unfiltered list. It persists across refresh and load-more, so paging stays within the
     * current search.
     */
    private String searchStr;
    private FragmentActivity activity;
    /**
     * Holds each request's subscription so onDestroy can dispose any still pending before its
     * callbacks touch the views.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pjscbuy_item);
        // Must run before any later step touches the bound views.
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        // The receiver runs on the main thread like onCreate, so it cannot fire before initVie has
        // created the list it reads.
        initRegBroad();
        initVie();
        initListener();
        // Dismissed in onNext or onError of whichever request answers.
        showProgress(getString(R.string.dataloadingstr));
        page = 1;
        initGetPJStoreData(page);
        initTitl();
    }

    /**
     * 接收更改item状态的广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "GOODSITEMLISTUPDATEACTION":
                    // A missing itemPosition defaults to -1 and fails the range check below, so
                    // nothing changes; stat is stored as its decimal string, e.g. 2 becomes "2".
                    int itemPosition = intent.getIntExtra("itemPosition", -1);
                    int stat = intent.getIntExtra("stat", -1);
                    if (itemPosition >= 0 && itemPosition < pjscBuyItemEntities.size()) {
                        PJSCBuyItemEntity.DataBean pJSCBuyItemEntity = pjscBuyItemEntities.get(itemPosition);
                        if (pJSCBuyItemEntity != null) {
                            pJSCBuyItemEntity.setStat(stat + "");
                            pjscBuyItemEntities.set(itemPosition, pJSCBuyItemEntity);
                            pjStoreBuyItemAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    };

    private void initRegBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("GOODSITEMLISTUPDATEACTION");
        // Paired with unregisterReceiver in onDestroy; removing one side without the other leaves
        // the registration unbalanced.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // clear() disposes every subscription still held, so no response handler runs after the
        // activity is destroyed.
        compositeDisposable.clear();
    }

    private void initVie() {
        // 设置刷新视图
        headView = new SinaRefreshView(this);
        //设置为只能上拉加载
        pjstoreLBTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(this);
        //设置加载视图
        noMoreDataView = new NoMoreDataView(this);

        pjstoreLBTwink.setHeaderView(headView);
        pjstoreLBTwink.setBottomView(buttonLoadView);

        pjstoreLBTwink.setEnableLoadmore(true, false, null, null);
        // This later call is the setting in effect, so pull-down refresh reaches onRefresh below.
        pjstoreLBTwink.setEnableRefresh(true);

        //设置列表显示方式
        pjstoreLBRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //数据
        pjscBuyItemEntities = new ArrayList<>();
        //设置适配器
        pjStoreBuyItemAdapter = new PJStoreBuyItemAdapter(this, pjscBuyItemEntities);

        //添加分割线
        Drawable mDivider = ContextCompat.getDrawable(this, R.drawable.line_divider);
        // Divider thickness is 0.25dp converted to pixels for the screen density.
        pjstoreLBRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, mDivider, DisplayUtils.dip2px(this, 0.25f)));


        pjstoreLBRecyclerView.setAdapter(pjStoreBuyItemAdapter);

        // Row clicks come back to this activity's onClick.
        pjStoreBuyItemAdapter.setOnClickListener(this);

        //刷新数据设置
        pjstoreLBTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh keeps the current searchStr and starts again from the first page.
                page = 1;
                initGetPJStoreData(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is advanced before the request; initGetPJStoreMoreData decrements it again
                // if the page fails, e.g. 2 becomes 3 and falls back to 2, so the next load-more
                // asks for page 3 again.
                ++page;
                initGetPJStoreMoreData(page);
            }
        });
    }

    private void initTitl() {
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setTitleTextColor(getResources().getColor(R.color.text_666));
        titleBar.setTitle(getString(R.string.scddstr));
        //左边返回界面
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow just closes this screen; no result is returned.
                finish();
            }
        });
    }

    /**
     * 监听EditText输入内容变化
     */
    private void initListener() {
        pjstoreSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the box holds text.
                if (s.length() > 0) {
                    clearImg.setVisibility(View.VISIBLE);
                } else {
                    clearImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        //监听搜索键
        pjstoreSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e(TAG, "点击搜索");
                    // The keyword is captured only when the search key is pressed; typing alone
                    // sends no request.
                    searchStr = "" + v.getText();
                    page = 1;
                    initGetPJStoreData(page);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

    }

    @OnClick({R.id.clearImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearImg://清除输入的内容的数据
                // searchStr is reset before the request so page 1 is fetched without the keywords
                // key.
                searchStr = "";
                pjstoreSearchEditText.getText().clear();
                page = 1;
                initGetPJStoreData(page);
                break;
        }
    }


    //加载首页的数据
    private void initGetPJStoreData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("hxname", hxname);
        map.put("page", page);
        // Only a non-empty keyword is sent; a null or empty one leaves the key out.
        if (null != searchStr && !searchStr.isEmpty()) {
            map.put("keywords", searchStr);
        }
        //加密数据
        String encRSAStr = getEncRSAStr(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("data", encRSAStr);
        map1.put("token", token);
        String json = new Gson().toJson(map1);
        // The body is the JSON object with "data" and "token", posted as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetPJStoreDataMap=" + map.toString());
        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/").create(ApiManager.class)
                .getOrerList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                        Log.e(TAG, "initGetPJStoreDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Stops the refresh animation whatever the response holds.
                        pjstoreLBTwink.finishRefreshing();
                        dismissProgress();
                        Log.e(TAG, "initGetZTCXDatas0=" + s);
                        // Any outcome other than a success status with a non-empty list clears the
                        // list and shows problemView, so old rows never remain under an error or
                        // empty result.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            PJSCBuyItemEntity pjscBuyItemEntity = new Gson().fromJson(s, PJSCBuyItemEntity.class);
                            if (pjscBuyItemEntity != null) {
                                int status = pjscBuyItemEntity.getStatus();
                                // Only Constant.SUCCESSCODE counts as success; any other status
                                // empties the list and passes the server's msg to
                                // handResponseBmsg.
                                if (status == Constant.SUCCESSCODE) {
                                    List<PJSCBuyItemEntity.DataBean> data = pjscBuyItemEntity.getData();
                                    if (data != null) {
                                        if (data.size() > 0) {
                                            pjscBuyItemEntities.clear();
                                            pjscBuyItemEntities.addAll(data);
                                            pjStoreBuyItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        } else {
                                            pjscBuyItemEntities.clear();
                                            pjStoreBuyItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        pjscBuyItemEntities.clear();
                                        pjStoreBuyItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    pjscBuyItemEntities.clear();
                                    pjStoreBuyItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                    handResponseBmsg(status, pjscBuyItemEntity.getMsg());
                                }
                            } else {
                                pjscBuyItemEntities.clear();
                                pjStoreBuyItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            pjscBuyItemEntities.clear();
                            pjStoreBuyItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed first page also empties the list, unlike load-more, which keeps
                        // the rows already shown.
                        pjstoreLBTwink.finishRefreshing();
                        pjscBuyItemEntities.clear();
                        pjStoreBuyItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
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

    //加载更多数据
    private void initGetPJStoreMoreData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("hxname", hxname);
        map.put("page", page);
        if (null != searchStr && !searchStr.isEmpty()) {
            map.put("keywords", searchStr);
        }
        //加密数据
        String encRSAStr = getEncRSAStr(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("data", encRSAStr);
        map1.put("token", token);
        String json = new Gson().toJson(map1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetPJStoreDataMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/").create(ApiManager.class)
                .getOrerList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                        Log.e(TAG, "initGetPJStoreDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Stops the load-more footer whatever the response holds.
                        pjstoreLBTwink.finishLoadmore();
                        dismissProgress();
                        Log.e(TAG, "initGetZTCXDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            PJSCBuyItemEntity pjscBuyItemEntity = new Gson().fromJson(s, PJSCBuyItemEntity.class);
                            if (pjscBuyItemEntity != null) {
                                int status = pjscBuyItemEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<PJSCBuyItemEntity.DataBean> data = pjscBuyItemEntity.getData();
                                    // A success with a null or empty list changes nothing and
                                    // leaves page advanced.
                                    if (data != null && data.size() > 0) {
                                        pjscBuyItemEntities.addAll(data);
                                        pjStoreBuyItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A non-success status keeps the rows already shown and rolls
                                    // page back so the same page is asked for next time.
                                    handResponseBmsg(status, pjscBuyItemEntity.getMsg());
                                    // The qualified name is needed because the parameter page
                                    // shadows the field; a bare page-- would change only the local
                                    // copy.
                                    PJSCBuyItemActivity.this.page--;
                                }
                            } else {
                                // A null parse result or an empty response clears the whole list,
                                // including pages loaded earlier.
                                pjscBuyItemEntities.clear();
                                pjStoreBuyItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            pjscBuyItemEntities.clear();
                            pjStoreBuyItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        pjstoreLBTwink.finishLoadmore();
                        // Rolls back the increment made in onLoadMore, e.g. a failed request for
                        // page 3 leaves page at 2.
                        PJSCBuyItemActivity.this.page--;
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pjStoreWholeLinear://点击每个条目
                // The row index is read from the view's tag and used directly as the list index.
                int position = (int) v.getTag();
                PJSCBuyItemEntity.DataBean pJSCBuyItemEntity = pjscBuyItemEntities.get(position);
                if (pJSCBuyItemEntity != null) {
                    Intent ToOrderDetailActivityIntent = new Intent(this, OrderDetailActivity.class);
                    ToOrderDetailActivityIntent.setAction("ToOrderDetailAct");
                    // itemPosition is the same extra name the receiver reads when a
                    // GOODSITEMLISTUPDATEACTION broadcast arrives.
                    ToOrderDetailActivityIntent.putExtra("itemPosition", position);
                    ToOrderDetailActivityIntent.putExtra("pJSCBuyItemEntity", pJSCBuyItemEntity);
                    startActivity(ToOrderDetailActivityIntent);
                }
                break;
        }
    }
}
