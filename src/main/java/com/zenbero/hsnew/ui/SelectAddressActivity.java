/*
 * Shows the user's saved addresses in a pull-to-refresh list and hands the chosen one back to the
 * caller as an activity result. onCreate reads the stored user id and token, wires the title bar,
 * registers a receiver for the delete broadcast, builds the list and reads an optional preselected
 * address id. The initial autoRefresh triggers initGetData. Each request puts its parameters
 * through getEncRSAStr, posts that string as data together with the token as JSON, and updates the
 * shared addressListEntities list and its adapter on the main thread. A confirmed long-press
 * delete sends a broadcast that this activity's own receiver turns into a reload.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.SelectAddressAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.AddressListEntity;
import com.zenbero.hsnew.entity.BuyCarListEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.SimpleDividerItemDecoration;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.recyclerview.OnItemClickListener;
import com.twopai.baselibrary.recyclerview.OnLongClickListener;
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
 * Every way out of this screen (title-bar back, hardware back, row tap) sets
 * Constant.SELECTEDRESULTCODE with the same SELECTEDRESULTACTION intent shape: an addressSize
 * count plus an addressListEntity extra.
 */
public class SelectAddressActivity extends BaseActivity {

    private String TAG = "SelectAddressActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    @BindView(R.id.xjshdzText)
    TextView xjshdzText;
    /**
     * Created once in initView and handed to the adapter. After that it is only cleared and
     * refilled in place, never reassigned, so notifyDataSetChanged is what makes each change
     * visible.
     */
    private List<AddressListEntity.DataBean> addressListEntities;
    /**
     * Reset to 1 on refresh and by the delete receiver. It is incremented before a load-more
     * request and decremented again when that request fails or returns an error status.
     */
    private int page;
    /**
     * Sent as userId in every request. Read from preferences under "hxid".
     */
    private String hxname;
    private BaseDialog dialog;
    /**
     * Sent next to the encrypted data string in every request body.
     */
    private String token;
    private SelectAddressAdapter selectAddressAdapter;
    /**
     * Set only when the launching intent's action is ToSelectAddressAct, otherwise it stays null.
     * With null, no listed id equals it, so no row is marked and the server order is kept.
     */
    private String addressId;
    /**
     * Every request adds its subscription here so onDestroy can cancel pending calls together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        // Binding must happen before initTitle and initView, which dereference the bound views.
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(SelectAddressActivity.this, "hxid");
        token = PreferenceUtils.getString(SelectAddressActivity.this, "TOKEN");
        initTitle();
        initRegBroad();
        initView();
        initGetIntentData();
    }

    /**
     * The action check keeps launches with any other action from picking up an addressId extra.
     */
    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && !action.isEmpty() && action.equals("ToSelectAddressAct")) {
            addressId = intent.getStringExtra("addressId");
        }
    }

    /**
     * Catches the broadcast initDelet sends after a successful delete. It is paired with
     * unregisterReceiver in onDestroy.
     */
    private void initRegBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ADDRESSDELETSUCCESSACTION");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册广播
        unregisterReceiver(receiver);
        // Disposing pending requests stops their callbacks from touching views after the activity
        // is gone.
        compositeDisposable.clear();
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.dzglstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the address count, plus the address itself only when exactly one exists.
                // With zero or several addresses the extra is null. The hardware back key in
                // onKeyDown builds the same result.
                Intent intent = new Intent();
                intent.setAction("SELECTEDRESULTACTION");
                intent.putExtra("addressSize", addressListEntities.size());
                intent.putExtra("addressListEntity", addressListEntities.size() == 1 ? addressListEntities.get(0) : null);
                setResult(Constant.SELECTEDRESULTCODE, intent);
                SelectAddressActivity.this.finish();
            }
        });
        //新建收货地址点击按钮
        xjshdzText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectAddressActivity.this, EditAddressActivity.class);
                intent.setAction("ToEditAddressAct");
                intent.putExtra("titleStr", getString(R.string.xjshdzstr));
                // Passes true as isFirstMoren when the list is currently empty.
                intent.putExtra("isFirstMoren", addressListEntities.size() == 0 || addressListEntities == null ? true : false);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        addressListEntities = new ArrayList<>();
        refreshLayout.setEnableRefresh(true);//设置启用下拉刷新
        // Load-more is off, so data arrives through the refresh listener. That listener's
        // initGetData sends no page parameter.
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
                page = page + 1;
                initGetMoreData(page);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        View problemLayout = LayoutInflater.from(SelectAddressActivity.this).inflate(R.layout.problem_layout, recyclerView, false);
        recyclerView.addEmptyView(problemLayout);
        selectAddressAdapter = new SelectAddressAdapter(SelectAddressActivity.this, addressListEntities);
        //设置分割线
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.line_divider);
        // Draws a 0.25dp divider, converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, divider, DisplayUtils.dip2px(this, 0.25f)));
        recyclerView.setAdapter(selectAddressAdapter);
        selectAddressAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                // Only the modify button inside a row is handled here. Taps on the row itself go
                // to the item click listener below.
                if (id == R.id.modifyLinear) {
                    // The row position is read back from the clicked view's tag.
                    int position = (int) view.getTag();
                    AddressListEntity.DataBean addressListEntity = addressListEntities.get(position);
                    if (addressListEntity != null) {
                        Intent intent = new Intent(SelectAddressActivity.this, EditAddressActivity.class);
                        intent.setAction("ToEditAddressAct");
                        intent.putExtra("titleStr", getString(R.string.bjshdzstr));
                        // Passes the position and the whole address entity so the edit screen can
                        // show the current values.
                        intent.putExtra("itemPosition", position);
                        intent.putExtra("addressListEntity", addressListEntity);
                        startActivity(intent);
                    }
                }
            }
        });
        // Starts the first load through the same refresh listener a pull would use.
        refreshLayout.autoRefresh();
        selectAddressAdapter.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(int position) {
                AddressListEntity.DataBean addressListEntity = addressListEntities.get(position);
                if (addressListEntity != null) {
                    initPopDeletDialog(addressListEntity.getId(), position);
                }
                return false;
            }
        });
        selectAddressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a row returns that address and closes the screen, whatever the list
                // size.
                AddressListEntity.DataBean addressListEntity = addressListEntities.get(position);
                if (addressListEntity != null) {
                    Intent intent = new Intent();
                    intent.setAction("SELECTEDRESULTACTION");
                    intent.putExtra("addressSize", addressListEntities.size());
                    intent.putExtra("addressListEntity", addressListEntity);
                    setResult(Constant.SELECTEDRESULTCODE, intent);
                    SelectAddressActivity.this.finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling doesn't finish the
        // activity a second time without this result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.setAction("SELECTEDRESULTACTION");
            intent.putExtra("addressSize", addressListEntities.size());
            intent.putExtra("addressListEntity", addressListEntities.size() == 1 ? addressListEntities.get(0) : null);
            setResult(Constant.SELECTEDRESULTCODE, intent);
            SelectAddressActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a new non-cancelable confirm dialog and replaces the dialog field. Only the confirm
     * button goes on to the delete request.
     */
    private void initPopDeletDialog(String addressLisId, int itemPosition) {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(false).addDefaultAnimation().show();
        ((TextView) dialog.getView(R.id.contentText)).setText("确认要删除吗？");
        TextView cacelText = dialog.getView(R.id.cacelText);
        TextView confirmText = dialog.getView(R.id.confirmText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The dialog is dismissed first, then the request starts behind the progress
                // indicator.
                initDelet(addressLisId, itemPosition);
            }
        });
    }

    /**
     * Sends userId and the address id. A success status shows a toast and broadcasts the position.
     * The receiver then reloads from page one rather than removing a single row.
     */
    private void initDelet(String addressLisId, int itemPosition) {
        showProgress(getString(R.string.deletingstr));
        Map<String, Object> saveMap = new HashMap<String, Object>();
        saveMap.put("userId", hxname);
        saveMap.put("id", addressLisId);
        String encRSAStr = getEncRSAStr(saveMap);
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String jsonStr = new Gson().toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Log.e(TAG, "saveMap=" + saveMap.toString());
        ApiManager service = HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class);
        service.address_del(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        compositeDisposable.add(d);
                        Log.e(TAG, "jsond=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String rs) {
                        dismissProgress();
                        Log.e(TAG, "jsons0=" + rs);
                        if (rs != null && !TextUtils.isEmpty(rs)) {
                            // The delete reply is parsed as BuyCarListEntity, and only its status
                            // and msg are read.
                            BuyCarListEntity buyCarListEntity = new Gson().fromJson(rs, BuyCarListEntity.class);
                            if (buyCarListEntity != null) {
                                int status = buyCarListEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(SelectAddressActivity.this, getString(R.string.deletsuccessstr), Toast.LENGTH_SHORT).show();
                                    sendBroadcast(new Intent("ADDRESSDELETSUCCESSACTION").putExtra("itemPosition", itemPosition));
                                } else {
                                    String msg = buyCarListEntity.getMsg();
                                    // A non-success status goes to handResponseBmsg with the
                                    // server's message. The list is left unchanged.
                                    handResponseBmsg(status, msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // The progress indicator is dismissed on failure too, so it doesn't stay
                        // on screen.
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "jsone=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "jsonComplete");
                    }

                });
    }

    /**
     * Replaces the whole list with the server's reply. The selected address, if found, is moved to
     * the front.
     */
    private void initGetData() {
        Map<String, Object> saveMap = new HashMap<String, Object>();
        saveMap.put("userId", hxname);
        String encRSAStr = getEncRSAStr(saveMap);
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String jsonStr = new Gson().toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Log.e(TAG, "initGetDataMap=" + saveMap.toString() + ",encRSAStr=" + encRSAStr);
        ApiManager service = HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class);
        service.address_list(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        compositeDisposable.add(d);
                        Log.e(TAG, "initGetDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String rs) {
                        // Ends the pull-to-refresh animation whatever the reply holds. onError
                        // does the same.
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        Log.e(TAG, "initGetDatas0=" + rs);
                        if (rs != null && !TextUtils.isEmpty(rs)) {
                            AddressListEntity addressEntity = new Gson().fromJson(rs, AddressListEntity.class);
                            if (addressEntity != null) {
                                int status = addressEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<AddressListEntity.DataBean> data = addressEntity.getData();
                                    if (data != null && data.size() > 0) {
                                        // The list is cleared only once a non-empty result is in
                                        // hand.
                                        addressListEntities.clear();
                                        AddressListEntity.DataBean mAddressListEntity = null;
                                        List<AddressListEntity.DataBean> mAddressList = new ArrayList<>();
                                        // Example: the server returns [A, B, C] and addressId is
                                        // B's id. B gets change "1", A and C get "0", and the list
                                        // becomes [B, A, C].
                                        for (int i = 0; i < data.size(); i++) {
                                            if (data.get(i).getId().equals(addressId)) {
                                                mAddressListEntity = data.get(i);
                                                mAddressListEntity.setChange("1");
                                            } else {
                                                AddressListEntity.DataBean addressListEntity = data.get(i);
                                                addressListEntity.setChange("0");
                                                mAddressList.add(addressListEntity);
                                            }
                                        }
                                        //添加默认选中地址
                                        if (mAddressListEntity != null) {
                                            mAddressList.add(0, mAddressListEntity);
                                        }
                                        addressListEntities.addAll(mAddressList);
                                        selectAddressAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    } else {
                                        addressListEntities.clear();
                                        selectAddressAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // An error status is reported and also empties the list.
                                    String msg = addressEntity.getMsg();
                                    handResponseBmsg(status, msg);
                                    addressListEntities.clear();
                                    selectAddressAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }

                            } else {
                                addressListEntities.clear();
                                selectAddressAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            addressListEntities.clear();
                            selectAddressAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A network or parse failure empties the list and shows problemView rather
                        // than keeping stale rows.
                        addressListEntities.clear();
                        selectAddressAdapter.notifyDataSetChanged();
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
     * Appends one page to the existing list. Unlike initGetData, it neither marks a selected
     * address nor reorders rows.
     */
    private void initGetMoreData(int page) {
        Map<String, Object> saveMap = new HashMap<String, Object>();
        saveMap.put("userId", hxname);
        saveMap.put("page", page);
        String encRSAStr = getEncRSAStr(saveMap);
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String jsonStr = new Gson().toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Log.e(TAG, "initGetDataMap=" + saveMap.toString() + ",encRSAStr=" + encRSAStr);
        ApiManager service = HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class);
        service.address_list(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        compositeDisposable.add(d);
                        Log.e(TAG, "initGetDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String rs) {
                        refreshLayout.finishLoadMore();
                        dismissProgress();
                        Log.e(TAG, "initGetDatas0=" + rs);
                        if (rs != null && !TextUtils.isEmpty(rs)) {
                            AddressListEntity addressEntity = new Gson().fromJson(rs, AddressListEntity.class);
                            if (addressEntity != null) {
                                int status = addressEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<AddressListEntity.DataBean> data = addressEntity.getData();
                                    // An empty page leaves the list and the incremented page
                                    // counter as they are.
                                    if (data != null && data.size() > 0) {
                                        addressListEntities.addAll(data);
                                        selectAddressAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    String msg = addressEntity.getMsg();
                                    handResponseBmsg(status, msg);
                                    // Rolls the counter back so the next load-more asks for the
                                    // same page again.
                                    SelectAddressActivity.this.page--;
                                }

                            } else {
                                // An empty or unparseable reply clears the whole list, not just
                                // this page, and shows problemView.
                                addressListEntities.clear();
                                selectAddressAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            addressListEntities.clear();
                            selectAddressAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Rolls back the increment done in onLoadMore so a retry requests the same
                        // page.
                        SelectAddressActivity.this.page--;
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

    //收到地址删除成功广播后刷新列表
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored. The itemPosition extra is not read, because the list is
            // always reloaded in full from page one.
            final String action = intent.getAction();
            if ("ADDRESSDELETSUCCESSACTION".equals(action)) {
                page = 1;
                initGetData();
            }
        }
    };

}
