/*
 * Shows a paged list of store goods in a RecyclerView under a SmartRefreshLayout, and opens a
 * detail screen when a row is tapped. A pull, or the automatic first refresh, resets page to 1 and
 * replaces the list. A load-more increments page and appends to the list. Both requests pass page
 * and MyGoodsActivity.hxname through getEncRSAStr and wrap the result with the stored token in a
 * JSON body. They run on the IO scheduler and handle the reply on the main thread, sharing the row
 * list, the page counter and the disposables with the adapter and the click handler.
 */
package com.zenbero.hsnew.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.MyGHSStoreAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.PJSCFLItemEntity;
import com.zenbero.hsnew.ui.BaseFragment;
import com.zenbero.hsnew.ui.MyGoodsActivity;
import com.zenbero.hsnew.ui.PJStoreDetailActivity;
import com.zenbero.hsnew.utils.Constant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

public class GHSPFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.problemView)
    RelativeLayout problemView;

    /**
     * One-based page number of the latest request. Refresh sets it to 1, and load-more increments
     * it before the call and decrements it when that call fails. So if page 2 fails, the next
     * load-more asks for page 2 again.
     */
    private int page;
    /**
     * Holds the most recently parsed response from either request; each reply overwrites it.
     */
    private PJSCFLItemEntity pjscflItemEntity;
    /**
     * Backing list handed to the adapter in initVie. Later code only clears this same instance or
     * appends to it, then notifies the adapter, and onClick indexes into it.
     */
    private List<PJSCFLItemEntity.DataBean> pjscflItemEntityData;
    private MyGHSStoreAdapter ghsStoreAdapter;
    private String token;
    private String hxname;
    /**
     * Collects every request subscription so onDestroyView can dispose of them; clear() keeps the
     * container usable if the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private String TAG="GHSPFragment";

    @Override
    protected int setLayoutId() {
        // Every request built later sends this token value; it is not read again on refresh or
        // load-more.
        hxname = PreferenceUtils.getString(getActivity(), "hxid");
        token = PreferenceUtils.getString(getActivity(), "TOKEN");
        return R.layout.fragment_ghs;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initVie();
    }

    @Override
    public void onDestroyView() {
        // Disposing of pending requests before the view is torn down stops their main-thread
        // callbacks from touching refreshLayout, problemView or the adapter of a destroyed layout.
        disposables.clear();
        super.onDestroyView();
    }

    private void initVie() {
        // Created before the adapter so that the adapter and the request callbacks share this one
        // instance.
        pjscflItemEntityData = new ArrayList<>();

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        setStoreHouseHeader(refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ghsStoreAdapter = new MyGHSStoreAdapter(getActivity(), pjscflItemEntityData);
        DividerItemDecoration mDivider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(mDivider);
        recyclerView.setAdapter(ghsStoreAdapter);
        ghsStoreAdapter.setOnClickListener(this);

        // A refresh always restarts at page 1 and replaces the contents, however many pages were
        // appended before.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initGetStartData();
            }
        });
        // Incrementing before the call means the request already carries the next page number; the
        // failure paths in initGetStartMoreData undo it.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initGetStartMoreData();
            }
        });
        // Fires the refresh listener above, so the first page loads as soon as the view is set up;
        // the adapter and listeners are attached before this point.
        refreshLayout.autoRefresh();
    }

    private void initGetStartData() {

        // Inner payload: the page and the user id taken from MyGoodsActivity, which getEncRSAStr
        // turns into the string sent under data.
        Map<String, Object> initGetStartDataMap = new HashMap<>();
        initGetStartDataMap.put("page",page);
        initGetStartDataMap.put("userId", MyGoodsActivity.hxname);
        String encRSAStr = getEncRSAStr(initGetStartDataMap);
        // Outer envelope sent as JSON: the encoded payload under data, plus the stored token.
        Map<String, String> ghsGoodsPostMap = new HashMap<>();
        ghsGoodsPostMap.put("data", encRSAStr);
        ghsGoodsPostMap.put("token", token);
        String jsonGhsGoodsPostMap = new Gson().toJson(ghsGoodsPostMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonGhsGoodsPostMap);

        Log.e(TAG,",initGetStartDataMap="+initGetStartDataMap.toString()+",encRSAStr="+encRSAStr);
        // The call runs on the IO scheduler and its callbacks arrive on the main thread, where the
        // views may be changed.
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).ghsGoods(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initGetStartDatad="+d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        // Finishing the refresh first stops the header animation on every branch
                        // below.
                        refreshLayout.finishRefresh();
                        Log.e(TAG, "initGetStartDatas0="+s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            pjscflItemEntity = gson.fromJson(s, PJSCFLItemEntity.class);
                            if (pjscflItemEntity != null) {
                                int status = pjscflItemEntity.getStatus();
                                // Only a success status with a non-empty data list replaces the
                                // rows and hides problemView. An empty list, another status, a
                                // null entity or an empty body all clear the rows and show
                                // problemView instead.
                                if (status == Constant.SUCCESSCODE) {
                                    List<PJSCFLItemEntity.DataBean> data = pjscflItemEntity.getData();
                                    if (data != null && data.size() > 0) {
                                        problemView.setVisibility(View.GONE);
                                        pjscflItemEntityData.clear();
                                        pjscflItemEntityData.addAll(data);
                                        ghsStoreAdapter.notifyDataSetChanged();
                                    }else {
                                        problemView.setVisibility(View.VISIBLE);
                                        pjscflItemEntityData.clear();
                                        ghsStoreAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    problemView.setVisibility(View.VISIBLE);
                                    pjscflItemEntityData.clear();
                                    ghsStoreAdapter.notifyDataSetChanged();
                                    handResponseBmsg(status, pjscflItemEntity.getMsg());
                                }
                            }else {
                                problemView.setVisibility(View.VISIBLE);
                                pjscflItemEntityData.clear();
                                ghsStoreAdapter.notifyDataSetChanged();                            }
                        }else {
                            problemView.setVisibility(View.VISIBLE);
                            pjscflItemEntityData.clear();
                            ghsStoreAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A failed first page leaves no stale rows: the list is cleared and
                        // problemView shown, as for an empty reply.
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        handleFailure(e);
                        pjscflItemEntityData.clear();
                        ghsStoreAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "initGetStartDatae="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetStartDataComplete");
                    }
                });

    }

    /**
     * Fetches the page already advanced by the load-more listener and appends it; the request
     * envelope matches the one in initGetStartData.
     */
    private void initGetStartMoreData() {

        Map<String, Object> initGetStartMoreDataMap = new HashMap<>();
        initGetStartMoreDataMap.put("page",page);
        initGetStartMoreDataMap.put("userId", MyGoodsActivity.hxname);
        String encRSAStr = getEncRSAStr(initGetStartMoreDataMap);
        Map<String, String> listShopPostMap = new HashMap<>();
        listShopPostMap.put("data", encRSAStr);
        listShopPostMap.put("token", token);
        String jsonListShopPostMap = new Gson().toJson(listShopPostMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonListShopPostMap);
        Log.e(TAG,",initGetStartDataMap="+initGetStartMoreDataMap.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).ghsGoods(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initGetStartDatad="+d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        // Ends the load-more footer rather than the refresh header, because this
                        // reply answers onLoadMore.
                        refreshLayout.finishLoadMore();
                        Log.e(TAG, "initGetStartDatas0="+s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            pjscflItemEntity = gson.fromJson(s, PJSCFLItemEntity.class);
                            if (pjscflItemEntity != null) {
                                int status = pjscflItemEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<PJSCFLItemEntity.DataBean> data = pjscflItemEntity.getData();
                                    // A non-empty page is appended after the existing rows; an
                                    // empty one changes nothing and leaves page advanced.
                                    if (data != null && data.size() > 0) {
                                        problemView.setVisibility(View.GONE);
                                        pjscflItemEntityData.addAll(data);
                                        ghsStoreAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Stepping page back makes the next load-more request the same
                                    // page again, for example from 3 back to 2.
                                    page--;
                                    handResponseBmsg(status, pjscflItemEntity.getMsg());
                                }
                            }else {
                                // Unlike a non-success status, a null entity or empty body clears
                                // every row already shown and shows problemView.
                                problemView.setVisibility(View.VISIBLE);
                                pjscflItemEntityData.clear();
                                ghsStoreAdapter.notifyDataSetChanged();
                            }
                        }else {
                            problemView.setVisibility(View.VISIBLE);
                            pjscflItemEntityData.clear();
                            ghsStoreAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // On failure the rows already loaded stay in place; only page is stepped
                        // back.
                        refreshLayout.finishLoadMore();
                        dismissProgress();
                        handleFailure(e);
                        page--;
                        Log.e(TAG, "initGetStartDatae="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetStartDataComplete");
                    }
                });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pjStoreWholeLinear) {
            // the adapter stores the item position in the view tag
            int index = (int) v.getTag();
            // The index refers to the current pjscflItemEntityData, so it is valid only while the
            // adapter shows that list.
            PJSCFLItemEntity.DataBean dataBean = pjscflItemEntityData.get(index);
            if (dataBean != null) {
                Intent intent = new Intent(getActivity(), PJStoreDetailActivity.class);
                // PJStoreDetailActivity receives this action string plus the goodsId and ckId
                // extras; ckId comes from a static field of MyGoodsActivity.
                intent.setAction("GHDLToPJStoreDetailA");
                intent.putExtra("goodsId", dataBean.getId());
                intent.putExtra("ckId", MyGoodsActivity.ckId);
                startActivity(intent);
            }
        }
    }

}
