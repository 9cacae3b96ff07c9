/*
 * Shows a paged, searchable list of user records loaded from a remote API, and lets the user
 * activate or delete a record after confirming in a dialog. Each of the three requests builds a
 * parameter map and passes it to getEncRSAStr. The result is wrapped with the stored token as JSON
 * and posted through Retrofit on an IO thread, and the reply is handled on the main thread. The
 * fields page, getType, type and keywords are shared state: the refresh, load-more, search-button
 * and text-cleared paths set them before calling initGetData, and the list callback reads getType
 * to decide between replacing and appending. ywshEntities is what the adapter shows, and every
 * change to it here is followed by notifyDataSetChanged.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.YWSHAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.YWSHEntity;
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
 * Implements View.OnClickListener so the adapter can send row clicks (activate, delete, open
 * detail) back here; initView registers it.
 */
public class YWSHActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "HQZJShareActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.hqzjshareitemListView)
    ListView hqzjshareitemListView;
    @BindView(R.id.shareItemSpinner)
    Spinner shareItemSpinner;
    @BindView(R.id.inputShareNameEditText)
    EditText inputShareNameEditText;
    @BindView(R.id.shareItemQueryText)
    TextView shareItemQueryText;
    /**
     * Field name sent as the search parameter. Empty means it is left out of the request. It is
     * set from the spinner position, or defaults to username when a query is run.
     */
    private String type = "";
    @BindView(R.id.queryLinear)
    LinearLayout queryLinear;
    @BindView(R.id.shareItemRecyclerView)
    RecyclerView shareItemRecyclerView;
    @BindView(R.id.msgTwink)
    SmartRefreshLayout shareItemTwink;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    /**
     * 1-based page sent to the server. Refresh, search and text-cleared reset it to 1; load more
     * increments it.
     */
    private int page = 1;
    /**
     * 0 makes the next successful list response replace the rows; 1 makes it append them (load
     * more).
     */
    private int getType = 0;
    /**
     * Search text with all spaces removed; when empty, no keywords parameter is sent.
     */
    private String keywords = "";
    /**
     * Dialog most recently shown by initPopJHOrDelet; its button listeners dismiss it through this
     * field.
     */
    private BaseDialog dialog;
    /**
     * Collects the list-request subscriptions, which onDestroy clears.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Read from preferences in onCreate. hxname goes inside every parameter map, and token goes
     * beside the encoded data in every request body.
     */
    private String hxname;
    private String token;
    private YWSHAdapter ywshAdapter;
    /**
     * Rows are addressed by index into this list, so the positions stored in adapter view tags
     * must match it.
     */
    private List<YWSHEntity.DataBean> ywshEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ywsh);
        // Must run before initTitle and initView, which use the bound views.
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        // initView calls autoRefresh, which starts the first page load through the refresh
        // listener.
        initView();
        initSetLisener();

    }

    @Override
    protected void onDestroy() {
        // Disposes pending list requests so their callbacks do not touch the views after the
        // activity is torn down.
        compositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * Linear search by server id that returns the first matching index, or -1, skipping null
     * entries. The response handlers look rows up by id instead of using the clicked position, so
     * they stay correct if the list shifted while the request was in flight: after row 2 is
     * deleted, the old row 5 is found at index 4.
     */
    private int indexOfEntity(String id) {
        for (int i = 0; i < ywshEntities.size(); i++) {
            YWSHEntity.DataBean bean = ywshEntities.get(i);
            if (bean != null && TextUtils.equals(bean.getId(), id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Clearing the search box drops the search field and keywords and reloads page 1 without a
     * progress dialog, which returns the list to its unfiltered state.
     */
    private void initSetLisener() {

        inputShareNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit but acts only at length 0, for example after the last
                // character is deleted; typing text does not search until the query button is
                // pressed.
                if (s.length() == 0) {
                    type = "";
                    page = 1;
                    getType = 0;
                    keywords = "";
                    initGetData(page);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Same reset as a pull-to-refresh, plus a progress dialog that onNext or onError dismisses.
     */
    private void initGetData0() {
        page = 1;
        getType = 0;

        showProgress("加载中...");
        initGetData(page);
    }

    private void initView() {
        initSetSpinner();
        headView = new SinaRefreshView(this);
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);

        // Both gestures are enabled; their listeners differ only in page and getType.
        shareItemTwink.setEnableRefresh(true);
        shareItemTwink.setEnableLoadMore(true);
        setStoreHouseHeader(shareItemTwink);
        shareItemTwink.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always asks for the first page and replaces the rows, keeping the
                // current type and keywords filter.
                page = 1;
                getType = 0;
                initGetData(page);
            }
        });
        shareItemTwink.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request is sent, and onError leaves it as it is.
                page++;
                getType = 1;
                initGetData(page);
            }
        });

        // Triggers the refresh listener. The request touches ywshEntities only when its response
        // arrives on the main thread, and by then the list created below exists.
        shareItemTwink.autoRefresh();
        shareItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ywshEntities = new ArrayList<>();
        // The adapter is given ywshEntities itself; code below mutates that list and then calls
        // notifyDataSetChanged.
        ywshAdapter = new YWSHAdapter(this, ywshEntities);
        shareItemRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        shareItemRecyclerView.setAdapter(ywshAdapter);
        // Row controls report their clicks to onClick below.
        ywshAdapter.setOnClickListener(this);
    }

    /**
     * Single entry point for list loads; callers set page, getType, type and keywords before
     * calling it.
     */
    private void initGetData(int page) {
        initStartGetShareData(page);
    }

    /**
     * hxname and page are always sent; search and keywords are sent only when non-empty. For
     * example, type "phone", keywords "abc" and page 1 give {hxname, page=1, search=phone,
     * keywords=abc}.
     */
    private void initStartGetShareData(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("hxname", hxname);
        params.put("page", page);
        if (!type.equals("")) {
            params.put("search", type);
        }
        if (!keywords.equals("")) {
            params.put("keywords", keywords);
        }
        // The plain map goes through getEncRSAStr, and only its result is sent, as data next to
        // token in the JSON body.
        String encRSAStr = getEncRSAStr(params);
        Map<String, Object> mapJson = new HashMap<>();
        mapJson.put("data", encRSAStr);
        mapJson.put("token", token);
        String json = new Gson().toJson(mapJson);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",ToLoginMap=" + params.toString() + ",encRSAStr=" + encRSAStr);

        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class).user_add(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Registered so that onDestroy can dispose this request.
                        compositeDisposable.add(d);
                        Log.e(TAG, "initStartGetShareDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // Ends both the refresh and load-more indicators, whichever gesture
                        // started the request. dismissProgress covers the search and initGetData0
                        // paths, which showed a dialog.
                        shareItemTwink.finishRefresh();
                        shareItemTwink.finishLoadMore();
                        dismissProgress();
                        Log.e(TAG, "initStartGetShareData0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            YWSHEntity ywshEntity = new Gson().fromJson(s, YWSHEntity.class);
                            // A non-success status, or a body that parses to null, leaves the list
                            // unchanged.
                            if (ywshEntity != null && ywshEntity.getStatus() == Constant.SUCCESSCODE) {
                                List<YWSHEntity.DataBean> dataBeanList = ywshEntity.getData();
                                // For a first-page load the old rows are dropped even when the new
                                // page is empty, so a search with no results shows an empty list.
                                if (getType == 0) {
                                    ywshEntities.clear();
                                    ywshAdapter.notifyDataSetChanged();
                                }
                                // An empty load-more page appends nothing and leaves the rows as
                                // they were.
                                if (dataBeanList != null && dataBeanList.size() > 0) {
                                    if (getType == 0) {
                                        ywshEntities.clear();
                                        ywshEntities.addAll(dataBeanList);
                                    } else {
                                        ywshEntities.addAll(dataBeanList);
                                    }
                                    ywshAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Same indicator cleanup as onNext, so a failed request does not leave the
                        // refresh or load-more animation running; handleFailure then reports the
                        // error.
                        shareItemTwink.finishRefresh();
                        shareItemTwink.finishLoadMore();
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initStartGetShareDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initStartGetShareDataComplete");
                    }
                });
    }

    /**
     * Returns false and shows a toast for null or empty input. It is called after spaces are
     * stripped, so input made only of spaces is rejected.
     */
    private boolean isValidate(String queryStr) {

        if (queryStr == null || queryStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.querynotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Fills the spinner from the ywshitem array and maps the selected position to the field name
     * stored in type.
     */
    private void initSetSpinner() {
        final String[] sharetypes = getResources().getStringArray(R.array.ywshitem);
        ArrayAdapter spinnerAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, sharetypes);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shareItemSpinner.setAdapter(spinnerAdapter);
        shareItemSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                final String[] sharetypes = getResources().getStringArray(R.array.sharitem);
                // Only positions 0 to 3 have a field name; any other position leaves type as it
                // was.
                switch (position) {
                    case 0:
                        type = "username";
                        break;
                    case 1:
                        type = "name";
                        break;
                    case 2:
                        type = "idCard";
                        break;
                    case 3:
                        type = "phone";
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initTitle() {

        titleBar.setTitle(getString(R.string.jhyhstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        // The back arrow in the title bar just finishes the activity.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.shareItemQueryText)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shareItemQueryText:
                String queryString = inputShareNameEditText.getText() + "";
                // Removes every space, not only the edge ones: "ab c " becomes "abc". trim then
                // strips any other leading or trailing whitespace.
                keywords = queryString.replace(" ", "").trim();
                if (isValidate(keywords)) {
                    if (type.equals("")) {
                        // If no field has been chosen yet, replays the spinner's current selection
                        // through its own listener so that type is set.
                        shareItemSpinner.getOnItemSelectedListener().onItemSelected(shareItemSpinner, shareItemSpinner.getSelectedView(), shareItemSpinner.getSelectedItemPosition(), shareItemSpinner.getSelectedItemId());
                    }
                    // Fallback for when the selected position has no mapping.
                    if (type.equals("")) {
                        type = "username";
                    }
                    page = 1;
                    getType = 0;
                    // Clears the rows before the request so stale results are not shown while
                    // loading; the progress dialog is dismissed by onNext or onError.
                    ywshEntities.clear();
                    ywshAdapter.notifyDataSetChanged();
                    showProgress("加载中...");
                    initGetData(page);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Rows carry their adapter position in the view tag, and that index is read against
        // ywshEntities.
        int pos;
        switch (view.getId()) {
            case R.id.jihuoText:
                pos = (int) view.getTag();
                YWSHEntity.DataBean jihuobean = ywshEntities.get(pos);
                if (jihuobean != null) {
                    // "J" tells initPopJHOrDelet to activate on confirm; "S" below tells it to
                    // delete.
                    initPopJHOrDelet("J", "确认要激活吗？", jihuobean.getId(), pos);
                }
                break;
            case R.id.ywshWholeLinear:
                pos = (int) view.getTag();
                YWSHEntity.DataBean clickbean = ywshEntities.get(pos);
                Intent toSharDetailsIntent = new Intent(this, ShareDetailActivity.class);
                toSharDetailsIntent.setAction("YWSHActToShareDetails");
                // putExtra with a bean compiles only if DataBean is Serializable or Parcelable.
                // ShareDetailActivity receives it under yWSHEntity, with action
                // YWSHActToShareDetails.
                toSharDetailsIntent.putExtra("yWSHEntity", clickbean);
                startActivity(toSharDetailsIntent);
                break;
            case R.id.deleteText:
                pos = (int) view.getTag();
                YWSHEntity.DataBean clickbean0 = ywshEntities.get(pos);
                if (clickbean0 != null) {
                    initPopJHOrDelet("S", "确认要删除吗？", clickbean0.getId(), pos);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a confirm dialog that cannot be cancelled by back or outside touch. Confirm dismisses
     * it and then dispatches on operTag: "J" activates, "S" deletes, and any other value only
     * closes it. The position is forwarded, but the response handlers find the row by id.
     */
    public void initPopJHOrDelet(final String operTag, String contentString, final String jhid, final int jihuoItemPosition) {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText(contentString);
        TextView cacelText = dialog.getView(R.id.cacelText);
        TextView confirmText = dialog.getView(R.id.confirmText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The dialog is dismissed before the request starts, so the progress dialog shown
                // by the request is not stacked under it.
                if (operTag != null) {
                    if (operTag.equals("J")) {
                        initactivation(jhid, jihuoItemPosition);
                    } else if (operTag.equals("S")) {
                        inituser_del(jhid, jihuoItemPosition);
                    }
                }
            }
        });
    }

    /**
     * On success sets the matching row's stat to "1" in place and redraws; on a non-success status
     * it shows the server's message.
     */
    private void initactivation(final String jhid, final int jihuoItemPosition) {
        showProgress(getString(R.string.jhzingstr));
        Map<String, Object> params = new HashMap<>();
        params.put("hxname", hxname);
        params.put("id", jhid);
        String encRSAStr = getEncRSAStr(params);
        Map<String, Object> mapJson = new HashMap<>();
        mapJson.put("data", encRSAStr);
        mapJson.put("token", token);

        String json = new Gson().toJson(mapJson);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initactivationMap=" + params.toString() + ",encRSAStr=" + encRSAStr);

        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class).activation(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initactivationd=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initactivation0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            YWSHEntity ywshEntity = new Gson().fromJson(s, YWSHEntity.class);
                            if (ywshEntity != null) {
                                if (ywshEntity.getStatus() == Constant.SUCCESSCODE) {
                                    // Finds the row by id. If a reload or delete removed it
                                    // meanwhile, nothing is changed.
                                    int index = indexOfEntity(jhid);
                                    YWSHEntity.DataBean dataBean = index >= 0 ? ywshEntities.get(index) : null;
                                    if (dataBean != null) {
                                        dataBean.setStat("1");
                                        ywshEntities.set(index, dataBean);
                                        ywshAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    Toast.makeText(YWSHActivity.this, ywshEntity.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initactivatione=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initactivationComplete");
                    }
                });
    }


    /**
     * Same request shape as initactivation, sent to user_del. On success the row with that id is
     * removed if it is still present.
     */
    private void inituser_del(final String jhid, final int deleteItemPosition) {
        showProgress(getString(R.string.deletingstr));
        Map<String, Object> params = new HashMap<>();
        params.put("hxname", hxname);
        params.put("id", jhid);
        String encRSAStr = getEncRSAStr(params);
        Map<String, Object> mapJson = new HashMap<>();
        mapJson.put("data", encRSAStr);
        mapJson.put("token", token);

        String json = new Gson().toJson(mapJson);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",inituser_delMap=" + params.toString() + ",encRSAStr=" + encRSAStr);

        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class).user_del(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "inituser_deld=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "inituser_del0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            YWSHEntity ywshEntity = new Gson().fromJson(s, YWSHEntity.class);
                            if (ywshEntity != null) {
                                if (ywshEntity.getStatus() == Constant.SUCCESSCODE) {
                                    int index = indexOfEntity(jhid);
                                    if (index >= 0) {
                                        ywshEntities.remove(index);
                                    }
                                    // Redraws even when no row matched, which is harmless because
                                    // the list is unchanged.
                                    ywshAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(YWSHActivity.this, ywshEntity.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "inituser_dele=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "inituser_delComplete");
                    }
                });
    }

}
