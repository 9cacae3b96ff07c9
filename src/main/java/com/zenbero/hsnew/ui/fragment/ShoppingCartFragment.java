/*
 * Shows the user's shopping cart. It pulls pages of cart items from the shop API into
 * buyCarEntities, which BuyCarItemAdapter renders, and lets the user change quantities, delete
 * items, select items one by one or all at once, and move on to BuyCarPayActivity with the
 * selection. Every request puts the string that getEncRSAStr builds from a parameter map into a
 * JSON body next to the stored token, sends it through Retrofit on the io scheduler, and handles
 * the result on the main thread. Selected or edited items are also kept in tjMaps, keyed by item
 * id. initCountSumPrice rebuilds the shown count and total from that map after each change, and
 * the submit button reads that total back to decide whether checkout may start.
 */
package com.zenbero.hsnew.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.BuyCarItemAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.BaseEntity;
import com.zenbero.hsnew.entity.GidesListEntity;
import com.zenbero.hsnew.entity.PJSCBuyItemEntity;
import com.zenbero.hsnew.ui.BaseFragment;
import com.zenbero.hsnew.ui.BuyCarPayActivity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.NumUtils;
import com.zenbero.hsnew.utils.eventbus.Event;
import com.zenbero.hsnew.utils.eventbus.EventBusUtil;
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
 * 购物车
 */

public class ShoppingCartFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Log tag used by every Log.e call here. Its text differs from the class name, so filter
     * logcat by this string.
     */
    private String TAG = "BuyCarActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * 全选
     */
    @BindView(R.id.xjzfImg)
    ImageView xjzfImg;
    @BindView(R.id.selectAllLinear)
    LinearLayout selectAllLinear;

    @BindView(R.id.qianyjText)
    TextView qianyjText;
    @BindView(R.id.qianyjImg)
    ImageView qianyjImg;
    /**
     * Holds the total that initCountSumPrice writes. onViewClicked parses this text back with
     * Double.parseDouble, so it must stay a plain number.
     */
    @BindView(R.id.sumPriceCurText)
    TextView sumPriceCurText;
    /**
     * Shows the summed quantity of the selected items, written by initCountSumPrice.
     */
    @BindView(R.id.submitNumText)
    TextView submitNumText;
    @BindView(R.id.submitLinear)
    LinearLayout submitLinear;
    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    /**
     * Made visible whenever the list ends up empty or a full load fails, and hidden again after a
     * load returns items.
     */
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The last page requested. It is 0 until a refresh sets it to 1. Each load-more raises it by
     * one, and a failed load-more lowers it again so the next attempt asks for the same page.
     */
    private int page;
    private BuyCarItemAdapter buyCarItemAdapter;
    /**
     * The same list instance is handed to the adapter in initView, so every change here must be
     * followed by notifyDataSetChanged before the rows update.
     */
    private List<PJSCBuyItemEntity.DataBean> buyCarEntities;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Only used inside initGetSelectData to pick out the first selected bean, and reset there on
     * each call.
     */
    boolean isFirst = true;
    /**
     * 是否全部选中
     */
    private boolean isAllSelect;
    /**
     * 选中的商品
     */
    private Map<String, PJSCBuyItemEntity.DataBean> tjMaps;
    /**
     * Value stored under the preference key hxid, sent as userId in every request map.
     */
    private String hxname;
    /**
     * Stored token sent as the token field of every request body.
     */
    private String token;
    /**
     * The latest delete confirmation dialog. Its button handlers null-check it before dismissing.
     */
    private BaseDialog dialog;
    /**
     * Collects the Disposable of every request so onDestroyView can cancel calls still in flight.
     * clear() keeps the container usable for subscriptions made after the view is recreated.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Passed to ImmersionBar as the title bar in initImmersionBar.
     */
    @BindView(R.id.toolBar)
    LinearLayout toolBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler to the view that the base class
        // returned.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets light status bar text and lets ImmersionBar treat toolBar as the title bar, so the
        // toolbar is offset for the status bar.
        ImmersionBar.with(getActivity())
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(false)
                .titleBar(toolBar)
                .init();
    }

    @Override
    protected void initTitle() {
        // tjMaps is created here, and every other method that touches it expects it to be
        // non-null.
        tjMaps = new HashMap<>();
        // The hxid and TOKEN preference values are read only here, so a later change to them is
        // not picked up until this runs again.
        hxname = PreferenceUtils.getString(getActivity(), "hxid");
        token = PreferenceUtils.getString(getActivity(), "TOKEN");
        titleBar.setTitle(getString(R.string.gwcstr));
        titleBar.getLeftLayout().setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        buyCarEntities = new ArrayList<>();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        setStoreHouseHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh drops the selection and zeroes the totals before reloading
                // page 1. The reload brings new bean objects, so old map entries would no longer
                // be the beans shown in the rows.
                tjMaps.clear();
                initCountSumPrice();
                page = 1;
                initGetData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page. initGetMoreData steps page back if that page fails.
                page++;
                initGetMoreData(page);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.problem_layout, recyclerView, false);
        recyclerView.addEmptyView(emptyView);
        buyCarItemAdapter = new BuyCarItemAdapter(getActivity(), buyCarEntities);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(buyCarItemAdapter);
        // Row clicks from the adapter arrive in onClick below, which reads each clicked view's tag
        // as a row index.
        buyCarItemAdapter.setOnClickListener(this);
        // Starts a refresh, which runs the onRefresh listener above and loads page 1.
        refreshLayout.autoRefresh();

    }

    /**
     * Shows a cancelable confirmation dialog. Only its confirm button goes on to initItemDelet;
     * cancel just dismisses it.
     */
    private void initPopItemDelet(final String goodsId, final int position) {
        dialog = new BaseDialog.Builder(getActivity())
                .setContentView(R.layout.base_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        ((TextView) dialog.getView(R.id.cacelText)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        ((TextView) dialog.getView(R.id.contentText)).setText("确定要删除吗?");
        ((TextView) dialog.getView(R.id.confirmText)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                initItemDelet(goodsId, position);
            }
        });
    }

    /**
     * Sends a cart delete for goodsId. On a success status it removes the matching rows locally
     * instead of reloading, drops the item from the selection, recounts the totals and posts event
     * code 524290.
     */
    private void initItemDelet(final String goodsId, final int position) {
        showProgress(getString(R.string.deletingstr));
        Map<String, Object> map = new HashMap<>();
        map.put("userId", hxname);
        map.put("id", goodsId);
        // The parameters travel as the data field next to the token. initGetData and
        // initGetMoreData use the same body shape.
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initItemDeletMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest
                .getRetrofit("http://shop.example/Api/")
                .create(ApiManager.class)
                .cart_del(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registered so that onDestroyView can dispose the call if the view goes
                        // away first.
                        compositeDisposable.add(d);
                        Log.e(TAG, "initItemDeletd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initItemDelets0=" + s);
                        // An empty body is ignored. The progress indicator is already gone, and
                        // the list stays as it was.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                            if (baseEntity != null) {
                                int status = baseEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(getActivity(), getString(R.string.deletsuccessstr), Toast.LENGTH_SHORT).show();
                                    // Walks from the end so that removing an index does not shift
                                    // items still to be checked. Every row with this id is
                                    // removed, not only the clicked one. For example, ids [a, b,
                                    // a] with goodsId a leave [b].
                                    for (int i = buyCarEntities.size() - 1; i >= 0; i--) {
                                        if (buyCarEntities.get(i) != null && TextUtils.equals(goodsId, buyCarEntities.get(i).getId())) {
                                            buyCarEntities.remove(i);
                                        }
                                    }
                                    buyCarItemAdapter.notifyDataSetChanged();
                                    if (buyCarEntities.size() == 0) {
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                    // The deleted item must also leave tjMaps, or
                                    // initCountSumPrice would still count it in the total.
                                    PJSCBuyItemEntity.DataBean dataBean = tjMaps.get(goodsId);
                                    if (dataBean != null) {
                                        tjMaps.remove(goodsId);
                                    }
                                    initCountSumPrice();
                                    EventBusUtil.sendEvent(new Event(524290));
                                } else {
                                    // A non-success status goes to handResponseBmsg with the
                                    // server message, and the local list is left unchanged.
                                    handResponseBmsg(status, baseEntity.getMsg());
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initItemDelete=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetDataComplete");
                    }
                });
    }

    /**
     * Loads the page held in the page field and replaces the whole list with it. The selection is
     * wiped first, so after any reload nothing is selected and the totals read zero.
     */
    private void initGetData() {
        initSetAllNotSelect();
        isAllSelect = false;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", hxname);
        map.put("page", page);
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetDataMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest
                .getRetrofit("http://shop.example/Api/")
                .create(ApiManager.class)
                .getCartInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                        Log.e(TAG, "initGetDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Ends the pull-to-refresh animation for any response, empty or not.
                        // onError does the same.
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        Log.e(TAG, "initGetDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            PJSCBuyItemEntity pjscBuyItemEntity = new Gson().fromJson(s, PJSCBuyItemEntity.class);
                            if (pjscBuyItemEntity != null) {
                                int status = pjscBuyItemEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<PJSCBuyItemEntity.DataBean> data = pjscBuyItemEntity.getData();
                                    if (data != null && data.size() > 0) {
                                        // Replaces rather than appends, so reloading page 1 shows
                                        // only that page, even after several load-mores.
                                        buyCarEntities.clear();
                                        buyCarEntities.addAll(data);
                                        buyCarItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    } else {
                                        // A success with no items, a failure status, a null parse
                                        // result and an empty body all end the same way: an empty
                                        // list with problemView shown.
                                        buyCarEntities.clear();
                                        buyCarItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    handResponseBmsg(status, pjscBuyItemEntity.getMsg());
                                    buyCarEntities.clear();
                                    buyCarItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                buyCarEntities.clear();
                                buyCarItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            buyCarEntities.clear();
                            buyCarItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed full load also empties the list. A failed load-more, by
                        // contrast, keeps the rows already shown.
                        buyCarEntities.clear();
                        buyCarItemAdapter.notifyDataSetChanged();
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
     * Fetches one further page and appends it to the list. The page parameter shadows the field,
     * so the rollbacks below name ShoppingCartFragment.this.page explicitly.
     */
    private void initGetMoreData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", hxname);
        map.put("page", page);
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetDataMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest
                .getRetrofit("http://shop.example/Api/")
                .create(ApiManager.class)
                .getCartInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                        Log.e(TAG, "initGetDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // finishLoadMore ends the load-more animation. A success with no items
                        // appends nothing and leaves page advanced.
                        refreshLayout.finishLoadMore();
                        dismissProgress();
                        Log.e(TAG, "initGetDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            PJSCBuyItemEntity pjscBuyItemEntity = new Gson().fromJson(s, PJSCBuyItemEntity.class);
                            if (pjscBuyItemEntity != null) {
                                int status = pjscBuyItemEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<PJSCBuyItemEntity.DataBean> data = pjscBuyItemEntity.getData();
                                    if (data != null && data.size() > 0) {
                                        buyCarEntities.addAll(data);
                                        buyCarItemAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    handResponseBmsg(status, pjscBuyItemEntity.getMsg());
                                    // Steps the field back so the next load-more asks for the same
                                    // page again. For example, a failure on page 3 leaves page at
                                    // 2.
                                    ShoppingCartFragment.this.page--;
                                }
                            } else {
                                // A null parse result or an empty body clears every loaded row,
                                // not just the new page.
                                buyCarEntities.clear();
                                buyCarItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            buyCarEntities.clear();
                            buyCarItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The same rollback as for a failure status, but the rows already shown
                        // stay.
                        ShoppingCartFragment.this.page--;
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
     * 设置点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Each row button carries its row index as its tag, which must be an Integer within the
        // range of buyCarEntities. Quantity changes are made on the list bean itself and mirrored
        // into tjMaps, and each branch that changes a bean recomputes the totals.
        switch (view.getId()) {
            case R.id.addLinear://添加
                int tag_position_add_linear = (int) view.getTag();
                PJSCBuyItemEntity.DataBean dataBeanAdd = buyCarEntities.get(tag_position_add_linear);
                if (dataBeanAdd != null) {
                    String num0 = dataBeanAdd.getNum();
                    if (num0 == null) {
                        num0 = "0";
                    }
                    // A missing count is treated as 0, so the first tap gives 1; "2" becomes "3".
                    // A non-numeric count makes Integer.parseInt throw NumberFormatException.
                    String num1 = "" + (Integer.parseInt(num0) + 1);
                    dataBeanAdd.setNum(num1);
                    buyCarEntities.set(tag_position_add_linear, dataBeanAdd);
                    buyCarItemAdapter.notifyDataSetChanged();
                    String id = dataBeanAdd.getId();
                    // The item enters tjMaps even when it is not selected. initCountSumPrice skips
                    // unselected entries, so the item only reaches the total once it is selected.
                    // If the map already holds a bean for this id, that bean gets the new count
                    // too.
                    PJSCBuyItemEntity.DataBean dataBean = tjMaps.get(id);
                    if (dataBean != null) {
                        dataBean.setNum(num1);
                        tjMaps.put(id, dataBean);
                    } else {
                        tjMaps.put(id, dataBeanAdd);
                    }
                    initCountSumPrice();
                }
                break;
            case R.id.deletLinear://删除
                int tag_position_deletLinear = (int) view.getTag();
                PJSCBuyItemEntity.DataBean dataBeanDelet = buyCarEntities.get(tag_position_deletLinear);
                if (dataBeanDelet != null) {
                    // Deletion goes through the confirmation dialog, so nothing is removed until
                    // the user confirms.
                    initPopItemDelet(dataBeanDelet.getId(), tag_position_deletLinear);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.spcwstr), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.reduceLinear:
                int tag_position_reduceLinear = (int) view.getTag();
                PJSCBuyItemEntity.DataBean dataBeanReduce = buyCarEntities.get(tag_position_reduceLinear);
                if (dataBeanReduce != null) {
                    String num0 = dataBeanReduce.getNum();
                    // A missing count is treated as 1, and the result never drops below 1. "1"
                    // gives 0, which is clamped back to 1; "4" gives "3".
                    if (num0 == null) {
                        num0 = "1";
                    }
                    String num1 = "" + (Integer.parseInt(num0) - 1);
                    if (Integer.parseInt(num1) < 1) {
                        num1 = "1";
                    }
                    dataBeanReduce.setNum(num1);
                    buyCarEntities.set(tag_position_reduceLinear, dataBeanReduce);
                    buyCarItemAdapter.notifyDataSetChanged();
                    String id = dataBeanReduce.getId();
                    PJSCBuyItemEntity.DataBean dataBean = tjMaps.get(id);
                    if (dataBean != null) {
                        dataBean.setNum(num1);
                        tjMaps.put(id, dataBean);
                    } else {
                        tjMaps.put(id, dataBeanReduce);
                    }
                    initCountSumPrice();
                }
                break;
            case R.id.selectLinear://选中
                int tag_position_select_linear = (int) view.getTag();
                PJSCBuyItemEntity.DataBean dataBeanSelect = buyCarEntities.get(tag_position_select_linear);
                if (dataBeanSelect != null) {
                    // Toggles the row. Deselecting also clears the select-all flag and icon and
                    // drops the item from tjMaps. Selecting stores this bean under its id,
                    // replacing any earlier bean. Selecting every row one by one does not set
                    // isAllSelect.
                    boolean isselected = dataBeanSelect.isIsselected();
                    String id = dataBeanSelect.getId();
                    if (isselected) {
                        isAllSelect = false;
                        xjzfImg.setBackgroundResource(R.drawable.weixuanzhong);
                        PJSCBuyItemEntity.DataBean dataBean = tjMaps.get(id);
                        if (dataBean != null) {
                            tjMaps.remove(id);
                        }
                    } else {
                        PJSCBuyItemEntity.DataBean dataBean = tjMaps.get(id);
                        if (dataBean == null) {
                            tjMaps.put(id, dataBeanSelect);
                        } else {
                            tjMaps.put(id, dataBeanSelect);
                        }
                    }
                    // The flag is flipped after the map update. The map holds this same bean, so
                    // initCountSumPrice sees the new state.
                    dataBeanSelect.setIsselected(!isselected);
                    buyCarEntities.set(tag_position_select_linear, dataBeanSelect);
                    buyCarItemAdapter.notifyDataSetChanged();
                    initCountSumPrice();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 控件的监听事件
     */
    @OnClick({R.id.selectAllLinear, R.id.submitLinear})
    public void onViewClicked(View view) {
        // selectAllLinear switches between selecting every loaded row and clearing them all.
        // isAllSelect records which of the two was applied last.
        switch (view.getId()) {
            case R.id.selectAllLinear://全选
                if (isAllSelect) {
                    initSetAllNotSelect();
                    isAllSelect = false;
                } else {
                    initSetAllSelect();
                    isAllSelect = true;
                }
                break;
            case R.id.submitLinear://提交
                // The total is read back from the TextView. A total of 0, which every reload
                // produces, shows the qxzspstr toast instead of opening checkout.
                String payText = "" + sumPriceCurText.getText();
                if (payText.isEmpty()) {
                    payText = "0";
                }
                if (Double.parseDouble(payText) > 0) {
                    // The already formatted total text is passed on unchanged as the pay amount.
                    initGetSelectData(payText);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.qxzspstr), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the checkout data from the selected entries of tjMaps: a GidesListEntity of (gid,
     * num) pairs, the summed quantity, the number of distinct items, the pay text and one selected
     * bean. tjMaps is a HashMap, so which bean arrives as pJSCBuyItemEntity follows hash order,
     * not list order.
     */
    private void initGetSelectData(String pay) {
        isFirst = true;
        int sumNum = 0;
        GidesListEntity gidesListEntity = new GidesListEntity();
        List<GidesListEntity.GidsBean> gidsLists = new ArrayList<>();
        PJSCBuyItemEntity.DataBean firstBeanEntity = null;
        for (Map.Entry<String, PJSCBuyItemEntity.DataBean> dataBeanEntry : tjMaps.entrySet()) {
            PJSCBuyItemEntity.DataBean dataBeanEntity = dataBeanEntry.getValue();
            if (dataBeanEntity != null && dataBeanEntity.isIsselected()) {
                if (isFirst) {
                    isFirst = false;
                    firstBeanEntity = dataBeanEntity;
                }
                String gid = dataBeanEntity.getGid();
                String num = dataBeanEntity.getNum();
                // gid and num must be numeric strings. For example, two selected beans with nums 2
                // and 3 give sumNum 5 and goodsNum 2.
                sumNum += Integer.parseInt(num);
                GidesListEntity.GidsBean gidsBean = new GidesListEntity.GidsBean(Integer.parseInt(gid), Integer.parseInt(num));
                gidsLists.add(gidsBean);
            }
        }
        gidesListEntity.setGids(gidsLists);
        // The action string and extra keys set here are the contract with the activity being
        // started, so they must change together with it.
        Intent intent = new Intent(getActivity(), BuyCarPayActivity.class);
        intent.setAction("ToBuyCarPayAct");
        intent.putExtra("sumNum", sumNum);
        intent.putExtra("gids", gidesListEntity);
        intent.putExtra("pay", pay);
        intent.putExtra("goodsNum", gidsLists.size());
        intent.putExtra("pJSCBuyItemEntity", firstBeanEntity);//其中一个实体
        startActivity(intent);
    }

    /**
     * 设置所有不选中的
     */
    private void initSetAllNotSelect() {
        // Clears every row's flag, empties tjMaps and zeroes the totals. initGetData also calls
        // this before each load.
        xjzfImg.setBackgroundResource(R.drawable.weixuanzhong);
        for (int i = 0; i < buyCarEntities.size(); i++) {
            PJSCBuyItemEntity.DataBean dataBean = buyCarEntities.get(i);
            if (dataBean != null) {
                dataBean.setIsselected(false);
                buyCarEntities.set(i, dataBean);
            }
        }
        buyCarItemAdapter.notifyDataSetChanged();
        tjMaps.clear();
        initCountSumPrice();
    }

    /**
     * 设置所有选中的
     */
    private void initSetAllSelect() {
        // Marks every row selected and makes sure each has an entry in tjMaps, keeping a bean
        // already stored for an id instead of replacing it. The total then covers every loaded
        // row.
        xjzfImg.setBackgroundResource(R.drawable.gou);
        for (int i = 0; i < buyCarEntities.size(); i++) {
            PJSCBuyItemEntity.DataBean dataBean = buyCarEntities.get(i);
            if (dataBean != null) {
                dataBean.setIsselected(true);
                buyCarEntities.set(i, dataBean);
            }
        }
        buyCarItemAdapter.notifyDataSetChanged();

        for (PJSCBuyItemEntity.DataBean dataBean : buyCarEntities) {
            if (dataBean != null) {
                String id = dataBean.getId();
                PJSCBuyItemEntity.DataBean dataBean1 = tjMaps.get(id);
                if (dataBean1 != null) {
                    tjMaps.put(id, dataBean1);
                } else {
                    tjMaps.put(id, dataBean);
                }
            }
        }
        initCountSumPrice();
    }

    /**
     * 计算总金额
     */
    private void initCountSumPrice() {
        // Sums count and price over the tjMaps entries whose bean is selected, skipping unselected
        // entries that quantity taps left in the map. A null or empty pfnum, pfmoney or num counts
        // as zero.
        int goodsNum = 0;
        double sumPrice = 0.0;
        for (Map.Entry<String, PJSCBuyItemEntity.DataBean> dataBeanEntry : tjMaps.entrySet()) {
            PJSCBuyItemEntity.DataBean dataBean = dataBeanEntry.getValue();
            if (dataBean != null) {
                boolean isselected = dataBean.isIsselected();
                if (isselected) {
                    String pfnum = dataBean.getPfnum();//批发数量
                    String pfmoney = dataBean.getPfmoney();//批发价格
                    if (pfnum == null || pfnum.isEmpty()) {
                        pfnum = "0";
                    }
                    if (pfmoney == null || pfmoney.isEmpty()) {
                        pfmoney = "0.0";
                    }
                    String price = dataBean.getMoney();
                    if (price == null) {
                        price = "0";
                    }
                    String num = dataBean.getNum();
                    if (num == null || num.isEmpty()) {
                        num = "0";
                    }
                    int numInt = Integer.parseInt("" + num);
                    // The wholesale price applies once the count reaches pfnum and pfmoney is
                    // positive. With pfnum "10", pfmoney "8.5" and money "10", 12 pieces add 102.0
                    // and 5 pieces add 50.0. An empty pfnum becomes 0, so any positive pfmoney
                    // then applies to every count.
                    if (numInt >= Integer.parseInt(pfnum) && Double.parseDouble(pfmoney) > 0) {//使用批发的数量和价格
                        sumPrice += (Double.parseDouble(pfmoney) * numInt);
                    } else {//使用零售的
                        sumPrice += (Double.parseDouble(price) * numInt);
                    }
                    goodsNum += Integer.parseInt(num);
                }
            }
        }
        // Both views are rewritten even when nothing is selected, so they show 0 and the formatted
        // zero total.
        submitNumText.setText("" + goodsNum);
        String sumPriceText = NumUtils.getDoubleTwoNumPoint(sumPrice);
        sumPriceCurText.setText("" + sumPriceText);
    }

    /**
     * Reloads from page 1. onResume calls this each time the fragment resumes while not hidden.
     */
    private void initSetShowData() {
        page = 1;
        initGetData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes requests still running, so their callbacks do not reach views that are about to
        // be unbound.
        compositeDisposable.clear();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when not hidden. hidden stays false until onHiddenChanged sets it, so the
        // first resume reloads as well.
        if (!hidden) {
            initSetShowData();
            Log.e(TAG, "showhidden  onResume--show");
        } else {
            Log.e(TAG, "showhidden  onResume--hidden");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only records the state. Showing the fragment again does not reload by itself; the next
        // onResume does.
        this.hidden = hidden;
        if (!hidden) {
            Log.e(TAG, "showhidden  onHiddenChanged--show");
        } else {
            Log.e(TAG, "showhidden  onHiddenChanged--hidden");
        }
    }

    /**
     * Written by onHiddenChanged and read by onResume.
     */
    protected boolean hidden;

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returns true, the opt-in flag the base class asks for. receiveEvent below acts on code
        // 524288.
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        int code = event.getCode();
        // Code 524288 resets the shown totals and the selection, then reloads page 1. Any other
        // code is ignored here.
        if (code == 524288) {
            sumPriceCurText.setText("0.00");
            submitNumText.setText("0");
            tjMaps.clear();
            page = 1;
            initGetData();
        }
    }
}
