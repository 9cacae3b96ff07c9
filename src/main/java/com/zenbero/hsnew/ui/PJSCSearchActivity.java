/*
 * Searches goods by keyword and shows the results in a paged list, opening a detail screen when a
 * result is tapped. onCreate reads the stored token and other saved values plus the optional
 * "userId" extra, wires the text field, then sets up the list and its load-more control. The
 * keyboard search action stores the query and loads page 1 through initGetSearchData, which
 * replaces the list, and reaching the bottom calls initGetSearchMoreData with the next page, which
 * appends to it. Both requests pass keywords, page and userId through getEncRSAStr, post the
 * result with the token as JSON, and add their subscriptions to compositeDisposable, which
 * onDestroy disposes.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.zenbero.hsnew.adapter.PJStoreSearchAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.PJSCSearchEntity;
import com.zenbero.hsnew.entity.PJSCZYEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.refreshlayout.RefLisAdapter;
import com.twopai.baselibrary.refreshlayout.RefreshLayout;
import com.twopai.baselibrary.refreshlayout.footer.ButtonLoadingView;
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

public class PJSCSearchActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "KHGLSearchActivity";
    /**
     * Page most recently requested. A new search or refresh sets it to 1, each load-more raises it
     * before sending, and a failed load-more lowers it again so the next attempt asks for the same
     * page.
     */
    private int page;
    private String sid = "0";
    private PJStoreSearchAdapter ztcxAdapter;
    /**
     * Created once in initVie and given to the adapter. Both response handlers clear or extend
     * this same list in place and then call notifyDataSetChanged.
     */
    private List<PJSCSearchEntity.DataBean> ztcxEntities;
    /**
     * Holds every request subscription so onDestroy can cancel responses that are still pending.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();



    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.carscSearchEditText)
    EditText carscSearchEditText;
    @BindView(R.id.clearImg)
    ImageView clearImg;
    @BindView(R.id.carscTopSearchLinear)
    LinearLayout carscTopSearchLinear;
    @BindView(R.id.cancelText)
    TextView cancelText;
    @BindView(R.id.carscSearchCJItemRec)
    RecyclerView carscSearchCJItemRec;
    @BindView(R.id.carscSearchCJTwink)
    RefreshLayout carscSearchCJTwink;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;

    /**
     * Query sent by both requests. It is set only by the keyboard search action, so load-more
     * keeps using the last searched text even after the field is edited.
     */
    private String searchStr;

    private String hxname;
    private String token;
    private String is_user;
    /**
     * Null when the launching intent has no "userId" extra; it is still put into every request
     * map.
     */
    private String userId;//GHSActivity: 只搜该供货商的商品



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carscsearch);
        // Everything after this line uses the bound views, so binding must happen first.
        ButterKnife.bind(this);

        hxname = PreferenceUtils.getString(this, "hxid");
        // The token goes into the outer body of every search request.
        token = PreferenceUtils.getString(this, "TOKEN");
        is_user = PreferenceUtils.getString(this, "IS_USER");
        sid = PreferenceUtils.getString(this, "SID");
        userId = getIntent().getStringExtra("userId");


        initListener();

        initVie();



    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not just on first display.
        initSetImmersionBar(R.id.toolBar, true);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops pending responses from reaching callbacks that touch views
        // of a destroyed screen.
        compositeDisposable.dispose();
        super.onDestroy();
    }


    private void initVie() {


        headView = new SinaRefreshView(this);
        buttonLoadView = new ButtonLoadingView(this);
        carscSearchCJTwink.setHeaderView(headView);
        carscSearchCJTwink.setBottomView(buttonLoadView);


        // Pulling down cannot refresh, so a page-1 load starts only from the keyboard search
        // action.
        carscSearchCJTwink.setEnableRefresh(false);//禁用刷新
        carscSearchCJTwink.setEnableLoadmore(true, false, null, null);//启用加载控制

        carscSearchCJItemRec.setLayoutManager(new LinearLayoutManager(PJSCSearchActivity.this));
        carscSearchCJItemRec.addItemDecoration(// 添加分割线。
                new DividerItemDecoration(PJSCSearchActivity.this, LinearLayoutManager.VERTICAL));

        ztcxEntities = new ArrayList<>();
        ztcxAdapter = new PJStoreSearchAdapter(PJSCSearchActivity.this, ztcxEntities);

        // The activity's onClick expects the clicked item view to carry its list position as an
        // Integer tag.
        ztcxAdapter.setOnClickListener(PJSCSearchActivity.this);

        carscSearchCJItemRec.setAdapter(ztcxAdapter);

        carscSearchCJTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // A refresh restarts from the first page and replaces the list through
                // initGetSearchData.
                page = 1;


                initGetSearchData(page);


            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Raised before the request. After a search page is 1, so the first load-more asks
                // for page 2, and if that fails page returns to 1.
                page = page + 1;


                initGetSearchMoreData(page);


            }
        });


    }

    private void initListener() {
        carscSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field holds text, and it hides again when
                // onViewClicked empties the field.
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
        carscSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is handled. Returning false leaves the event unconsumed,
                // so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e(TAG, "点击搜索");
                    // The concatenation always gives a String, so the emptiness test is what
                    // decides. A query of only spaces counts as non-empty and is sent.
                    searchStr = "" + (v.getText());
                    if (searchStr != null && !searchStr.isEmpty()) {
                        page = 1;
                        initGetSearchData(page);
                    } else {
                        Toast.makeText(PJSCSearchActivity.this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                    }


                }
                return false;
            }
        });
    }

    /**
     * Loads the given page as a fresh result set. The parameter shadows the field, so only the
     * value passed in is sent.
     */
    private void initGetSearchData(int page) {


        // Inner parameters, encoded by getEncRSAStr into a single string.
        Map<String, Object> initGetSearchDataMap = new HashMap<>();
        initGetSearchDataMap.put("keywords", searchStr);
        initGetSearchDataMap.put("page", page);
        initGetSearchDataMap.put("userId", userId);
        String encRSAStr = getEncRSAStr(initGetSearchDataMap);


        // Outer body sent to the server: {"data": <encoded parameters>, "token": <stored token>}.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("data", encRSAStr);
        requestMap.put("token", token);
        String json = new Gson().toJson(requestMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, ",initGetSearchDataMap=" + initGetSearchDataMap.toString() + ",encRSAStr=" + encRSAStr);


        // The request runs on the io scheduler and its callbacks run on the main thread, which
        // lets them update views and the shared list directly.
        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
                .create(ApiManager.class)
                .search_goods(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetSearchDatad=" + d.toString());
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String string) {
                        // The indicators are stopped before parsing, so they end whatever the
                        // response contains.
                        dismissProgress();
                        carscSearchCJTwink.finishRefreshing();
                        Log.e(TAG, "initGetSearchDatas0=" + string);
                        // Every outcome except a success status with at least one item empties the
                        // list and shows problemView, so old results never remain after a new
                        // search. For example, a success status with an empty data array shows the
                        // empty state.
                        if (string != null && !TextUtils.isEmpty(string)) {
                            PJSCSearchEntity pjscSearchEntity = new Gson().fromJson(string, PJSCSearchEntity.class);
                            if (pjscSearchEntity != null) {
                                int status = pjscSearchEntity.getStatus();
                                // A non-success status also passes the status and message to
                                // handResponseBmsg.
                                if (status == Constant.SUCCESSCODE) {
                                    List<PJSCSearchEntity.DataBean> data = pjscSearchEntity.getData();
                                    if (data != null) {
                                        if (data.size() > 0) {
                                            ztcxEntities.clear();
                                            ztcxEntities.addAll(data);
                                            ztcxAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        } else {
                                            ztcxEntities.clear();
                                            ztcxAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        ztcxEntities.clear();
                                        ztcxAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    ztcxEntities.clear();
                                    ztcxAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                    ///异常情况处理
                                    handResponseBmsg(status, pjscSearchEntity.getMsg());

                                }
                            } else {
                                ztcxEntities.clear();
                                ztcxAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ztcxEntities.clear();
                            ztcxAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    // A failed first page also shows the empty state. page is not changed, because
                    // it was set to 1 before the call.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        carscSearchCJTwink.finishRefreshing();
                        dismissProgress();
                        ztcxEntities.clear();
                        ztcxAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "initGetSearchDatae=" + e.toString());

                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetSearchDataComplete");
                    }
                });
    }

    /**
     * Same request as initGetSearchData, except that results are appended and the load-more
     * indicator is stopped. A failure status or an error lowers page, and an empty data array
     * leaves both the list and page as they are.
     */
    private void initGetSearchMoreData(int page) {


        Map<String, Object> initGetSearchDataMap = new HashMap<>();
        initGetSearchDataMap.put("keywords", searchStr);
        initGetSearchDataMap.put("page", page);
        initGetSearchDataMap.put("userId", userId);
        String encRSAStr = getEncRSAStr(initGetSearchDataMap);


        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("data", encRSAStr);
        requestMap.put("token", token);
        String json = new Gson().toJson(requestMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, ",initGetSearchDataMap=" + initGetSearchDataMap.toString() + ",encRSAStr=" + encRSAStr);


        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
                .create(ApiManager.class)
                .search_goods(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetSearchDatad=" + d.toString());
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String string) {

                        dismissProgress();
                        carscSearchCJTwink.finishLoadmore();
                        Log.e(TAG, "initGetSearchDatas0=" + string);
                        if (string != null && !TextUtils.isEmpty(string)) {
                            PJSCSearchEntity pjscSearchEntity = new Gson().fromJson(string, PJSCSearchEntity.class);
                            if (pjscSearchEntity != null) {
                                int status = pjscSearchEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<PJSCSearchEntity.DataBean> data = pjscSearchEntity.getData();
                                    if (data != null) {
                                        if (data.size() > 0) {
                                            // Appended after the items of earlier pages.
                                            ztcxEntities.addAll(data);
                                            ztcxAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    ///异常情况处理
                                    handResponseBmsg(status, pjscSearchEntity.getMsg());
                                    // Lowers the field, not the parameter. If a request for page 3
                                    // returns a failure status, page goes back to 2.
                                    PJSCSearchActivity.this.page--;
                                }
                            } else {
                                // An empty or unparsable response clears the whole list, including
                                // pages loaded earlier.
                                ztcxEntities.clear();
                                ztcxAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ztcxEntities.clear();
                            ztcxAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        carscSearchCJTwink.finishLoadmore();
                        dismissProgress();
                        // Undoes the increment from onLoadMore so that the next load-more asks for
                        // the same page.
                        PJSCSearchActivity.this.page--;
                        Log.e(TAG, "initGetSearchDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetSearchDataComplete");
                    }
                });
    }


    @OnClick({R.id.clearImg, R.id.cancelText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearImg:
                // searchStr is cleared along with the field, so a load-more before the next search
                // sends empty keywords.
                searchStr = "";
                // Clearing the text fires onTextChanged with length 0, and that hides the clear
                // icon.
                carscSearchEditText.getText().clear();
                break;
            case R.id.cancelText:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.pjStoreWholeLinear: {
                // Unboxing the Integer tag requires the adapter to have set it, and the position
                // must lie inside the current ztcxEntities.
                int position = (int) v.getTag();
                PJSCSearchEntity.DataBean dataBean = ztcxEntities.get(position);
                if (dataBean != null) {
                    // Copies the result into a GoodslistBean so it can be sent as the
                    // "pJStoreEntity" extra, with the id also sent as "goodsId".
                    PJSCZYEntity.DataBean.GoodslistBean StoreEntity = new PJSCZYEntity.DataBean.GoodslistBean();
                    StoreEntity.setId(dataBean.getId());
                    StoreEntity.setTitle(dataBean.getTitle());
                    StoreEntity.setCatid(dataBean.getCatid());
                    StoreEntity.setMoney(dataBean.getMoney());
                    StoreEntity.setImg(dataBean.getImg());
                    StoreEntity.setSort(dataBean.getSort());
                    StoreEntity.setNum(dataBean.getNum());
                    StoreEntity.setCreate_time(dataBean.getCreate_time());
                    StoreEntity.setConts(dataBean.getConts());
                    List<String> thumb = dataBean.getThumb();
                    List<PJSCZYEntity.DataBean.GoodslistBean.ImglistBean> imgEntities = new ArrayList<>();
                    // Each thumb URL becomes one ImglistBean with the same order kept. getThumb
                    // must not return null, because the loop would throw.
                    for (String detImg : thumb) {
                        PJSCZYEntity.DataBean.GoodslistBean.ImglistBean ImglistBean = new PJSCZYEntity.DataBean.GoodslistBean.ImglistBean();
                        ImglistBean.setImg_url(detImg);
                        imgEntities.add(ImglistBean);
                    }

                    StoreEntity.setImglist(imgEntities);

                    Intent intent = new Intent(PJSCSearchActivity.this, PJStoreDetailActivity.class);
                    intent.setAction("ToPJStoreDetailA");
                    intent.putExtra("goodsId", StoreEntity.getId());
                    intent.putExtra("pJStoreEntity", StoreEntity);

                    startActivity(intent);
                }
            }
            break;

        }
    }

}
