/*
 * Shows a screen that fetches order records for the user stored as hxid and lists them in a
 * RecyclerView, with pull-to-refresh and a search box. onCreate reads hxid and TOKEN from
 * preferences, wires views and listeners, then requests page 1. Refresh, the keyboard search key
 * and the clear icon all reset page to 1 and call initGetPJStoreData, while onLoadMore increments
 * page and calls initGetPJStoreMoreData. Both request methods post the same JSON body of an
 * encoded data string plus token on an IO thread, then update the shared baoDans list, adapter and
 * problemView on the main thread. Every subscription is collected in disposables, which onDestroy
 * clears.
 */
package com.zenbero.hsnew.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.zenbero.hsnew.adapter.BaoDanItemAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.BaoDanEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.SimpleDividerItemDecoration;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.refreshlayout.RefLisAdapter;
import com.twopai.baselibrary.refreshlayout.RefreshLayout;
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

/**
 * 报单查询
 */

public class BaoDanItemActivity extends BaseActivity implements View.OnClickListener {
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
    private BaoDanItemAdapter baoDanItemAdapter;
    /**
     * Backing list for the rows; the same instance is handed to the adapter in initVie and is only
     * cleared or appended to, never reassigned, with notifyDataSetChanged after each change.
     */
    private List<BaoDanEntity.DataBean> baoDans;
    /**
     * Page number starting at 1; reset to 1 by every fresh query and incremented only by
     * onLoadMore.
     */
    private int page;
    /**
     * Keyword from the search box: null until the first search and empty after clearing. It is
     * sent only when non-empty, and only by initGetPJStoreData.
     */
    private String searchStr;
    /**
     * Read once in onCreate and put into every request: hxname inside the encoded map, token
     * beside it in the JSON body.
     */
    private String token;
    private String hxname;
    /**
     * Holds each request's subscription so that onDestroy can dispose them and stop callbacks from
     * touching views after the activity is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pjscbuy_item);
        ButterKnife.bind(this);
        // Both values must be loaded before initGetPJStoreData below, which reads them.
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        // Must run before the first request, because it creates baoDans and the adapter that the
        // response callbacks write to.
        initVie();
        initListener();
        // The dialog is dismissed by the request's onNext or onError.
        showProgress(getString(R.string.dataloadingstr));
        page = 1;
        initGetPJStoreData(page);
        initTitl();
    }

    @Override
    protected void onDestroy() {
        // Clearing before super disposes pending requests, so their callbacks cannot update views
        // of a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    private void initVie() {
        pjstoreLBTwink.setEnableLoadmore(false, false, null, null);
        pjstoreLBTwink.setEnableRefresh(true);
        pjstoreLBRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        baoDans = new ArrayList<>();
        baoDanItemAdapter = new BaoDanItemAdapter(this, baoDans);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.line_divider);
        // Divider between rows, 0.25dp thick, converted to pixels for the device density.
        pjstoreLBRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, drawable, DisplayUtils.dip2px(this, 0.25f)));
        pjstoreLBRecyclerView.setAdapter(baoDanItemAdapter);
        pjstoreLBTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts from page 1, and its response replaces the list.
                page = 1;
                initGetPJStoreData(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advances the page and appends the result; for example, after page 1 the next
                // call requests page 2.
                page += 1;
                initGetPJStoreMoreData(page);
            }
        });
    }

    private void initTitl() {
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setTitleTextColor(getResources().getColor(R.color.whitecolor));
        titleBar.setTitle(getString(R.string.bdddstr));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title bar's left icon acts as back and closes this screen.
                finish();
            }
        });
    }

    private void initListener() {
        pjstoreSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon shows only while the box holds text, so onViewClicked can only be
                // reached when there is something to clear.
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
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a query; it takes the current text as
                // searchStr and restarts at page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e(TAG, "点击搜索");
                    // Concatenating with an empty string turns the CharSequence into a String.
                    searchStr = view.getText() + "";
                    page = 1;
                    initGetPJStoreData(page);
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reached through the click listener set in the binding class. It resets searchStr to empty so
     * the next request leaves out keywords. Emptying the box also hides the icon through the text
     * watcher, and page 1 is then reloaded.
     */
    @OnClick(R.id.clearImg)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearImg:
                searchStr = "";
                pjstoreSearchEditText.getText().clear();
                page = 1;
                initGetPJStoreData(page);
                break;
        }
    }

    /**
     * Fetches the given page for the current user, adding keywords only when searchStr is
     * non-empty, and on success replaces the list with the single returned record. The parameter
     * map goes through getEncRSAStr, and that result is sent as data next to token in one JSON
     * object posted through bd_order.
     */
    private void initGetPJStoreData(int pages) {
        Map<String, Object> map = new HashMap<>();
        map.put("hxname", hxname);
        map.put("page", pages);
        // Null before any search and empty after clearing; in both cases keywords is left out of
        // the request.
        if (searchStr != null && !searchStr.isEmpty()) {
            map.put("keywords", searchStr);  //关键字
        }
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> MapDataT = new HashMap<>();
        MapDataT.put("data", encRSAStr);
        MapDataT.put("token", token);
        String strJosn = new Gson().toJson(MapDataT);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJosn);
        Log.e(TAG, "initGetPJStoreDataMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        // The network call runs on the IO scheduler and the callbacks run on the main thread,
        // which the view updates in the observer require.
        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/").create(ApiManager.class).bd_order(requestBody).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registered so that onDestroy can dispose this call.
                        disposables.add(d);
                        Log.e(TAG, "initGetPJStoreDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String backData) {
                        // Stops the refresh spinner on every response, whatever the outcome.
                        pjstoreLBTwink.finishRefreshing();
                        dismissProgress();
                        Log.e(TAG, "initGetZTCXDatas0=" + backData);
                        // Any response except a parsed object whose status equals
                        // Constant.SUCCESSCODE and whose data bean is non-null ends with an empty
                        // list and problemView shown.
                        if (backData != null && !TextUtils.isEmpty(backData)) {
                            BaoDanEntity backDataT = new Gson().fromJson(backData, BaoDanEntity.class);
                            if (backDataT != null) {
                                int status = backDataT.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    BaoDanEntity.DataBean baoDan = backDataT.getData();
                                    if (baoDan != null) {
                                        // The response carries one DataBean, so the list ends with
                                        // exactly one row; for example, a refresh while 3 rows are
                                        // shown leaves 1.
                                        baoDans.clear();
                                        baoDans.add(baoDan);
                                        baoDanItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    } else {
                                        baoDans.clear();
                                        baoDanItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    baoDans.clear();
                                    baoDanItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                    // On a non-success status, the status and message also go to
                                    // handResponseBmsg, besides showing the empty state.
                                    handResponseBmsg(status, backDataT.getMsg());
                                }
                            } else {
                                baoDans.clear();
                                baoDanItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            baoDans.clear();
                            baoDanItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure resets the screen the same way as an unusable response, then
                        // passes the throwable to handleFailure.
                        pjstoreLBTwink.finishRefreshing();
                        baoDans.clear();
                        baoDanItemAdapter.notifyDataSetChanged();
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

    /**
     * Load-more variant: same endpoint and body layout as initGetPJStoreData but without keywords.
     * On success it appends the returned record instead of replacing the list.
     */
    private void initGetPJStoreMoreData(int pages) {
        Map<String, Object> map = new HashMap<>();
        map.put("hxname", hxname);
        map.put("page", pages);
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> MapDataT = new HashMap<>();
        MapDataT.put("data", encRSAStr);
        MapDataT.put("token", token);
        String strJosn = new Gson().toJson(MapDataT);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJosn);
        Log.e(TAG, "initGetPJStoreDataMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/").create(ApiManager.class).bd_order(requestBody).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initGetPJStoreDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String backData) {
                        // Ends the load-more animation rather than the refresh one.
                        pjstoreLBTwink.finishLoadmore();
                        dismissProgress();
                        Log.e(TAG, "initGetZTCXDatas0=" + backData);
                        if (backData != null && !TextUtils.isEmpty(backData)) {
                            BaoDanEntity backDataT = new Gson().fromJson(backData, BaoDanEntity.class);
                            if (backDataT != null) {
                                int status = backDataT.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    BaoDanEntity.DataBean baoDan = backDataT.getData();
                                    if (baoDan != null) {
                                        // Appends, so after pages 1 and 2 the list holds two rows,
                                        // one per page.
                                        baoDans.add(baoDan);
                                        baoDanItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    } else {
                                        // A missing record, like the other failure branches here,
                                        // also clears rows loaded from earlier pages.
                                        baoDans.clear();
                                        baoDanItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    baoDans.clear();
                                    baoDanItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                    handResponseBmsg(status, backDataT.getMsg());
                                }
                            } else {
                                baoDans.clear();
                                baoDanItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            baoDans.clear();
                            baoDanItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors likewise drop every previously loaded row and show problemView.
                        pjstoreLBTwink.finishLoadmore();
                        baoDans.clear();
                        baoDanItemAdapter.notifyDataSetChanged();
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
}
