/*
 * Shows a server-side list page by page in a pull-to-refresh RecyclerView, and lets the user
 * revoke single entries from it. A refresh sets page to 1 and replaces the list, while load-more
 * increments page and appends to it. Every request follows the same steps: the parameters go
 * through getEncRSAStr, the result is wrapped with the token into a JSON body and posted through
 * Retrofit on the io scheduler, and the reply is handled on the main thread. The fragment and
 * DLSPStoreAdapter share pjscflItemEntityData by reference, and every subscription is tracked in
 * disposables so it can be dropped when the view is destroyed.
 */
package com.zenbero.hsnew.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.DLSPStoreAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.PJSCFLItemEntity;
import com.zenbero.hsnew.entity.SHEntity;
import com.zenbero.hsnew.ui.BaseFragment;
import com.zenbero.hsnew.ui.MyGoodsActivity;
import com.zenbero.hsnew.ui.PJStoreDetailActivity;
import com.zenbero.hsnew.utils.Constant;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.twopai.baselibrary.dialog.BaseDialog;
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
 * Registered as the adapter's click listener; onClick tells row actions apart by the clicked
 * view's id.
 */
public class DLSPFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the last parsed list response from either the refresh or the load-more request; each
     * reply overwrites it.
     */
    private PJSCFLItemEntity pjscflItemEntity;
    /**
     * One-based page number sent with every list request; refresh sets it to 1, load-more raises
     * it before sending and lowers it again on failure, so if page 3 fails it goes back to 2 and
     * the next load-more asks for 3 again.
     */
    private int page;
    /**
     * Same instance the adapter renders, so every change here is followed by notifyDataSetChanged;
     * it is created in initVie, and any request that touches it must run after that.
     */
    private List<PJSCFLItemEntity.DataBean> pjscflItemEntityData;
    private DLSPStoreAdapter dlspStoreAdapter;
    /**
     * Read from the "hxid" preference and sent as userId in the revoke request; the list requests
     * send MyGoodsActivity.hxname instead.
     */
    private String hxname;
    /**
     * Sent unencrypted next to the encrypted "data" field in every request body.
     */
    private String token;
    private String TAG = "DLSPFragment";
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    /**
     * Points at the most recently shown confirm dialog; its cancel and confirm listeners dismiss
     * whatever this field points to when they fire.
     */
    private BaseDialog dialog;
    /**
     * Each request's Disposable is added here in onSubscribe, so replies that arrive after
     * onDestroyView no longer reach released views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int setLayoutId() {
        // Both preference values are read while the layout id is supplied, and the fields stay
        // null until this method has run.
        hxname = PreferenceUtils.getString(getActivity(), "hxid");
        token = PreferenceUtils.getString(getActivity(), "TOKEN");
        return R.layout.fragment_dls;
    }

    @Override
    protected void initView() {
        initVie();
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        // clear() disposes the tracked subscriptions but leaves the container usable, so requests
        // from a recreated view can still be added to it.
        disposables.clear();
        super.onDestroyView();
    }

    private void initVie() {
        pjscflItemEntityData = new ArrayList<>();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        setStoreHouseHeader(refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dlspStoreAdapter = new DLSPStoreAdapter(getActivity(), pjscflItemEntityData);
        // The static flag is read once during setup, and later changes to it do not reach the
        // adapter.
        if (MyGoodsActivity.isHideCheXiao) {
            dlspStoreAdapter.setHideCheXiao(true);
        }
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(dlspStoreAdapter);
        // Clicks on the adapter's row views land in onClick below.
        dlspStoreAdapter.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to page 1 lets initGetStartData replace the whole list with the first
                // page.
                page = 1;
                initGetStartData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so the new page is requested; initGetStartMoreData
                // lowers it again on a failed status or an error.
                page++;
                initGetStartMoreData();
            }
        });
        // Fires the onRefresh listener set above, so the first page loads through the same path as
        // a pull-to-refresh; the listener must be attached before this call.
        refreshLayout.autoRefresh();
    }

    //请求数据
    private void initGetStartData() {
        // page and id are encrypted together with getEncRSAStr into one string, which becomes the
        // "data" field beside "token" in the JSON body Gson builds.
        Map<String, Object> initGetStartDataMap = new HashMap<>();
        initGetStartDataMap.put("page", page);
        initGetStartDataMap.put("id", MyGoodsActivity.hxname);
        String encRSAStr = getEncRSAStr(initGetStartDataMap);
        Map<String, Object> initGetStartDataMap2 = new HashMap<>();
        initGetStartDataMap2.put("data", encRSAStr);
        initGetStartDataMap2.put("token", token);
        String json = new Gson().toJson(initGetStartDataMap2);
        RequestBody initGetStartDataRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",encRSAStr=" + encRSAStr);
        // sqdl_list is subscribed on the io scheduler and observed on the main thread, so every
        // callback below may touch views directly.
        HttpBaseRequest.getRetrofit("http://shop.example/Api/")
                .create(ApiManager.class)
                .sqdl_list(initGetStartDataRequestBody)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Tracked so that onDestroyView can cancel this request.
                        disposables.add(d);
                        Log.e(TAG, "initGetStartDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        // The refresh indicator is stopped here on a reply and in onError on
                        // failure, so it stops whichever way the request ends.
                        refreshLayout.finishRefresh();
                        Logger.d(MyGoodsActivity.hxname + " , " + hxname);
                        Log.e(TAG, "initGetStartDatas0=" + s);
                        // An empty reply is treated like no data: the list is emptied and
                        // problemView is shown.
                        if (s == null || TextUtils.isEmpty(s)) {
                            problemView.setVisibility(View.VISIBLE);
                            pjscflItemEntityData.clear();
                            dlspStoreAdapter.notifyDataSetChanged();
                        } else {
                            // The reply is parsed with Gson, and status is compared with
                            // Constant.SUCCESSCODE to choose the branch.
                            pjscflItemEntity = new Gson().fromJson(s, PJSCFLItemEntity.class);
                            if (pjscflItemEntity != null) {
                                int status = pjscflItemEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<PJSCFLItemEntity.DataBean> dataBeans = pjscflItemEntity.getData();
                                    if (dataBeans != null && dataBeans.size() > 0) {
                                        problemView.setVisibility(View.GONE);
                                        // Clearing before addAll means a refresh replaces the list
                                        // instead of stacking a second copy of page 1 onto it.
                                        pjscflItemEntityData.clear();
                                        pjscflItemEntityData.addAll(dataBeans);
                                        dlspStoreAdapter.notifyDataSetChanged();
                                    } else {
                                        problemView.setVisibility(View.VISIBLE);
                                        pjscflItemEntityData.clear();
                                        dlspStoreAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    problemView.setVisibility(View.VISIBLE);
                                    pjscflItemEntityData.clear();
                                    dlspStoreAdapter.notifyDataSetChanged();
                                    // On a non-success status the list is emptied first, then
                                    // status and message go to handResponseBmsg.
                                    handResponseBmsg(status, pjscflItemEntity.getMsg());
                                }
                            } else {
                                problemView.setVisibility(View.VISIBLE);
                                pjscflItemEntityData.clear();
                                dlspStoreAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // On failure the indicator and progress are stopped, handleFailure gets
                        // the error, and the list is emptied behind problemView.
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        handleFailure(e);
                        pjscflItemEntityData.clear();
                        dlspStoreAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "initGetStartDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetStartDataComplete");
                    }
                });
    }
    //请求更多数据
    private void initGetStartMoreData() {
        // The body is built exactly as in initGetStartData, with page already raised by the
        // load-more listener.
        Map<String, Object> initGetStartDataMap = new HashMap<>();
        initGetStartDataMap.put("page", page);
        initGetStartDataMap.put("id", MyGoodsActivity.hxname);
        String encRSAStr = getEncRSAStr(initGetStartDataMap);

        Map<String, Object> initGetStartDataMap2 = new HashMap<>();
        initGetStartDataMap2.put("data", encRSAStr);
        initGetStartDataMap2.put("token", token);
        String json = new Gson().toJson(initGetStartDataMap2);
        RequestBody initGetStartDataRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG,",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/")
                .create(ApiManager.class)
                .sqdl_list(initGetStartDataRequestBody)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initGetStartDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        // Stops the load-more indicator rather than the refresh one.
                        refreshLayout.finishLoadMore();
                        Log.e(TAG, "initGetStartDatas0=" + s);
                        if (s == null || TextUtils.isEmpty(s)) {

                            problemView.setVisibility(View.VISIBLE);
                            pjscflItemEntityData.clear();
                            dlspStoreAdapter.notifyDataSetChanged();
                        } else {
                            pjscflItemEntity = new Gson().fromJson(s, PJSCFLItemEntity.class);
                            if (pjscflItemEntity != null) {
                                int status = pjscflItemEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<PJSCFLItemEntity.DataBean> dataBeans = pjscflItemEntity.getData();
                                    // A success with empty data changes nothing: the list and page
                                    // keep their current values.
                                    if (dataBeans != null && dataBeans.size() > 0) {
                                        problemView.setVisibility(View.GONE);
                                        // Appends without clearing, so with 10 items shown, a page
                                        // of 10 more brings the list to 20.
                                        pjscflItemEntityData.addAll(dataBeans);
                                        dlspStoreAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Going back to the previous page value makes the next
                                    // load-more ask for this same page again, and the shown items
                                    // stay as they are.
                                    page--;
                                    handResponseBmsg(status, pjscflItemEntity.getMsg());
                                }
                            } else {
                                // A reply Gson parses to null empties the whole list, including
                                // items from earlier pages.
                                problemView.setVisibility(View.VISIBLE);
                                pjscflItemEntityData.clear();
                                dlspStoreAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        refreshLayout.finishLoadMore();
                        dismissProgress();
                        handleFailure(e);
                        // An error only rolls page back and leaves the list untouched.
                        page--;
                        Log.e(TAG, "initGetStartDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetStartDataComplete");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag is cast to int and used as the index into pjscflItemEntityData,
        // so a missing or non-Integer tag makes this cast throw.
        switch (view.getId()) {
            case R.id.chexiaoText:
                int chexiaoPosition = (int) view.getTag();
                PJSCFLItemEntity.DataBean dataBeanInfo = pjscflItemEntityData.get(chexiaoPosition);
                if (dataBeanInfo != null) {
                    // Only a confirmation dialog opens here, and the revoke request starts only
                    // from its confirm button.
                    initPopDialog(chexiaoPosition, dataBeanInfo.getId(), getString(R.string.chexiaostr));
                }
                break;
            case R.id.pjStoreWholeLinear:
                int whulePosition = (int) view.getTag();
                PJSCFLItemEntity.DataBean linearDataBean = pjscflItemEntityData.get(whulePosition);
                if (linearDataBean != null) {
                    // Opens the detail screen with a fixed action string, the item's gid as
                    // "goodsId" and the static MyGoodsActivity.ckId.
                    Intent wholeLintent = new Intent(getActivity(), PJStoreDetailActivity.class);
                    wholeLintent.setAction("GHDLToPJStoreDetailA");
                    wholeLintent.putExtra("goodsId", linearDataBean.getGid());
                    wholeLintent.putExtra("ckId", MyGoodsActivity.ckId);
                    startActivity(wholeLintent);
                }
                break;
        }
    }

    //撤销
    private void initPopDialog(int itemPospition, String itemId, String actionStr) {
        // The dialog is shown first and its views are looked up afterwards through getView on the
        // base_dialog layout.
        dialog = new BaseDialog.Builder(getActivity())
                .setContentView(R.layout.base_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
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
        // The prompt is built by joining the qdyqstr string, the action text and the mwenhaostr
        // string.
        contentText.setText(getString(R.string.qdyqstr) + actionStr + getString(R.string.mwenhaostr));
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before the request starts; the position is passed along, but the later
                // removal matches items by id.
                if (dialog != null) {
                    dialog.dismiss();
                }
                initCheXiao(itemPospition, itemId);
            }
        });
    }

    private void initCheXiao(int itemPospition, String itemId) {
        FragmentActivity activity = getActivity();
        // Progress is shown only while the host activity is alive, and dismissProgress runs in
        // both onNext and onError.
        if (activity != null && !activity.isFinishing()) {
            showProgress(getString(R.string.chexiaozhongingstr));
        }
        Map<String, Object> initCheXiaoMap = new HashMap<>();
        // userId comes from the preference-backed hxname and id from the chosen item, and both are
        // encrypted the same way as the list parameters.
        initCheXiaoMap.put("userId", hxname);
        initCheXiaoMap.put("id", itemId);

        String encRSAStr = getEncRSAStr(initCheXiaoMap);

        Map<String, Object> initCheXiaoMap2 = new HashMap<>();
        initCheXiaoMap2.put("data", encRSAStr);
        initCheXiaoMap2.put("token", token);
        String json = new Gson().toJson(initCheXiaoMap2);
        RequestBody initCheXiaoRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/")
                .create(ApiManager.class)
                .cxsc(initCheXiaoRequestBody)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initAgreed=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initAgrees0=" + s);
                        // An empty reply leaves the list unchanged, and only the progress is
                        // hidden.
                        if (s == null || TextUtils.isEmpty(s)) {

                        } else {
                            SHEntity shEntity = new Gson().fromJson(s, SHEntity.class);
                            if (shEntity != null) {
                                int status = shEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    // Searches by id rather than by the saved position, so if a
                                    // refresh moved the item from index 4 to 2 the loop still
                                    // removes the right one; only the first match is removed, and
                                    // if none matches the list stays as it was.
                                    for (int i = 0; i < pjscflItemEntityData.size(); i++) {
                                        PJSCFLItemEntity.DataBean bean = pjscflItemEntityData.get(i);
                                        if (bean != null && TextUtils.equals(bean.getId(), itemId)) {
                                            pjscflItemEntityData.remove(i);
                                            break;
                                        }
                                    }
                                    dlspStoreAdapter.notifyDataSetChanged();
                                } else {
                                    // Status and message of a failed revoke go to
                                    // handResponseBmsg, and the item stays in the list.
                                    handResponseBmsg(status, shEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A failed revoke request hides the progress and passes the error to
                        // handleFailure without changing the list.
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
