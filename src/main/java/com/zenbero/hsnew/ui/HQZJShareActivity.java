/*
 * Shows a searchable, paged list of share items loaded from a remote endpoint, and opens a detail
 * screen for a tapped item. onCreate reads the "hxid" and "TOKEN" preferences, sets up the title,
 * spinner, list and listeners, then loads page 1. Every load goes through initGetData, which
 * chooses a replace handler or an append handler from the shared fields page, getType, type and
 * keywords, so callers must set those fields before calling it. Both handlers post the same
 * encoded request on an IO thread and update the list on the main thread. Their subscriptions are
 * cancelled in onDestroy.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.ShareItemAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.HQZJShareitemEntity;
import com.zenbero.hsnew.utils.Constant;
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

/**
 * Search and paging state lives in plain fields that every callback shares. The UI listeners and
 * the result handlers, which are observed on the main thread, both read and write them.
 */
public class HQZJShareActivity extends BaseActivity {
    @BindView(R.id.hqzjshareitemListView)
    ListView hqzjshareitemListView;
    @BindView(R.id.shareItemSpinner)
    Spinner shareItemSpinner;
    @BindView(R.id.inputShareNameEditText)
    EditText inputShareNameEditText;
    @BindView(R.id.shareItemQueryText)
    TextView shareItemQueryText;
    @BindView(R.id.queryLinear)
    LinearLayout queryLinear;
    @BindView(R.id.shareItemRecyclerView)
    RecyclerView shareItemRecyclerView;
    @BindView(R.id.msgTwink)
    RefreshLayout shareItemTwink;

    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private int itemCount;
    private String TAG = "HQZJShareActivity";
    /**
     * Read once in onCreate from the "hxid" preference and sent as "hxname" in every request.
     */
    private String hxname;
    /**
     * Sent next to the encoded data string in each request body, not inside it.
     */
    private String token;
    /**
     * Passed to ShareItemAdapter when the adapter is created, then changed in place and never
     * reassigned. The click handler indexes into it by the adapter's view tags.
     */
    private List<HQZJShareitemEntity.DataBean> hqzjShareitemEntities;
    private ShareItemAdapter shareItemAdapter;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.shareLineText)
    View shareLineText;
    /**
     * Field name sent as "type". When it is empty the parameter is left out. The spinner listener
     * sets it, and clearing the input box resets it.
     */
    private String type = "";
    /**
     * Page number, starting at 1. Refresh, a new query and a cleared box reset it to 1; load-more
     * increments it before the request.
     */
    private int page = 1;
    /**
     * Mode read by initGetData: 0 replaces the list with the response, 1 appends the response to
     * it.
     */
    private int getType = 0;
    /**
     * Space-stripped search text, set only by the query button. When empty, no "keywords"
     * parameter is sent.
     */
    private String keywords = "";
    /**
     * Holds every request subscription, so onDestroy can dispose of results still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Made visible whenever the list ends up empty or a request fails. Hidden only after a replace
     * load returns at least one item.
     */
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    /**
     * The order matters. Views must be bound before initTitle and initView touch them, and hxname
     * and token must be read before initGetData0 builds the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hqzjshare);
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(HQZJShareActivity.this, "hxid");
        token = PreferenceUtils.getString(HQZJShareActivity.this, "TOKEN");
        initTitle();
        initView();
        initSetLisener();
        initGetData0();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so that no pending onNext or onError reaches this
        // activity's views afterwards.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Only emptying the box sends a request. It drops type and keywords and reloads page 1 in
     * replace mode, without the progress dialog. Typing text sends nothing until the query button
     * is pressed.
     */
    private void initSetLisener() {
        inputShareNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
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
     * First load: page 1 in replace mode, behind a progress dialog. At this point keywords still
     * holds its empty default, so no keywords parameter is sent.
     */
    private void initGetData0() {
        page = 1;
        getType = 0;
        showProgress("加载中...");
        initGetData(page);
    }

    /**
     * Wires the spinner, the refresh header and the RecyclerView with its adapter over
     * hqzjShareitemEntities. Pull-to-refresh reloads page 1 and replaces the list; load-more
     * requests the next page and appends it.
     */
    private void initView() {
        initSetSpinner();
        headView = new SinaRefreshView(this);
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);
        shareItemTwink.setHeaderView(headView);
        shareItemTwink.setEnableLoadmore(false,true,null,null);
        shareItemRecyclerView.setLayoutManager(new LinearLayoutManager(HQZJShareActivity.this));
        hqzjShareitemEntities = new ArrayList<>();
        shareItemAdapter = new ShareItemAdapter(HQZJShareActivity.this, hqzjShareitemEntities);
        shareItemRecyclerView.addItemDecoration(new DividerItemDecoration(HQZJShareActivity.this, DividerItemDecoration.VERTICAL));
        shareItemAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the tag to be an Integer. It is used as an index into
                // hqzjShareitemEntities, so a tag outside the list's current range throws.
                int tag = (int) v.getTag();
                HQZJShareitemEntity.DataBean hQZJShareitemEntityDataBean = hqzjShareitemEntities.get(tag);
                Intent shareDetailIntent = new Intent(HQZJShareActivity.this, ShareDetailActivity.class);
                shareDetailIntent.setAction("ToShareDetails");
                // The item travels as an Intent extra, so DataBean must be Parcelable or
                // Serializable for this putExtra overload to compile.
                shareDetailIntent.putExtra("hQZJShareitemEntityDataBean",hQZJShareitemEntityDataBean);
                startActivity(shareDetailIntent);
            }
        });
        shareItemRecyclerView.setAdapter(shareItemAdapter);
        shareItemTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout materialRefreshLayout) {
                super.onRefresh(materialRefreshLayout);
                // Resets to page 1 in replace mode, so a refresh discards any appended pages. The
                // current type and keywords filter is kept.
                page = 1;
                getType = 0;
                initGetData(page);
            }
            @Override
            public void onLoadMore(RefreshLayout materialRefreshLayout) {
                super.onLoadMore(materialRefreshLayout);
                // Example: after page 2 has loaded, load-more sets page to 3 and getType to 1, so
                // page 3 is appended.
                page += 1;
                getType = 1;
                initGetData(page);
            }
        });
    }

    /**
     * The page comes in as an argument, but the mode is read from the getType field, so callers
     * set getType first.
     */
    private void initGetData(int page2) {
        if (getType == 1) {
            initStartGetShareMoreData(page2);
        } else {
            initStartGetShareData(page2);
        }
    }

    /**
     * Replace-mode load. A success with items replaces the list. An empty body, a null parse
     * result, an empty or null item list, a non-success status or an error each empties the list
     * and shows problemView.
     */
    private void initStartGetShareData(int page2) {
        Map<String, Object> map = new HashMap<>();
        map.put("hxname", hxname);
        map.put("page", page2);
        // hxname and page are always sent; type and keywords are sent only when they are
        // non-empty.
        if(!type.equals("")){
            map.put("type", type);
        }
        if(!keywords.equals("")){
            map.put("keywords", keywords);
        }
        // The whole parameter map becomes one string through getEncRSAStr. Only that string and
        // the token leave the device, as a JSON object with the keys "data" and "token".
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        android.util.Log.e(TAG, ",encRSAStr=" + encRSAStr);
        // subscribeOn(io) runs the HTTP call off the main thread, and observeOn(mainThread)
        // delivers the results where views may be changed.
        HttpBaseRequest.getRetrofit("https://api.listing-service.example/Api/").create(ApiManager.class).tj_list2(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registered here so that disposables.clear() in onDestroy can cancel this
                        // request.
                        disposables.add(d);
                        android.util.Log.e(TAG, "initStartGetShareDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String data) {
                        // The refresh header and the dialog are closed before parsing, so both
                        // close whatever the response holds.
                        shareItemTwink.finishRefreshing();
                        dismissProgress();
                        android.util.Log.e(TAG, "initStartGetShareData0=" + data);
                        if(data !=null && !TextUtils.isEmpty(data)) {
                            HQZJShareitemEntity hqzjShareitemEntity = new Gson().fromJson(data, HQZJShareitemEntity.class);
                            if(hqzjShareitemEntity != null) {
                                int status = hqzjShareitemEntity.getStatus();
                                // Only a status equal to Constant.SUCCESSCODE fills the list. Any
                                // other status falls to the branch that passes it to
                                // handResponseBmsg.
                                if (status == Constant.SUCCESSCODE){
                                    List<HQZJShareitemEntity.DataBean> data1 = hqzjShareitemEntity.getData();
                                    if (data1 != null) {
                                        if (data1.size() > 0) {
                                            // Clear followed by addAll keeps the same list
                                            // instance that was given to the adapter.
                                            hqzjShareitemEntities.clear();
                                            hqzjShareitemEntities.addAll(data1);
                                            shareItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }else{

                                            hqzjShareitemEntities.clear();
                                            shareItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    }else{

                                        hqzjShareitemEntities.clear();
                                        shareItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                }else{

                                    hqzjShareitemEntities.clear();
                                    shareItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                    // Passes the server's status and message on for display or
                                    // handling after the list has been emptied.
                                    handResponseBmsg(status, hqzjShareitemEntity.getMsg());
                                }
                            }else{
                                hqzjShareitemEntities.clear();
                                shareItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            hqzjShareitemEntities.clear();
                            shareItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network or conversion failure produces the same empty state as a bad
                        // response, and handleFailure(e) then reports it.
                        shareItemTwink.finishRefreshing();
                        hqzjShareitemEntities.clear();
                        shareItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        dismissProgress();
                        handleFailure(e);
                        android.util.Log.e(TAG, "initStartGetShareDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        android.util.Log.e(TAG, "initStartGetShareDataComplete");
                    }
                });
    }

    /**
     * Append-mode twin of initStartGetShareData, with the same request. On success, the new items
     * go after the current ones, and an empty or null page changes nothing. Any other outcome, an
     * error included, clears all loaded pages and shows problemView.
     */
    private void initStartGetShareMoreData(int page2) {
        Map<String, Object> map = new HashMap<>();
        map.put("hxname", hxname);
        map.put("page", page2);
        if(!type.equals("")){
            map.put("type", type);
        }
        if(!keywords.equals("")){
            map.put("keywords", keywords);
        }
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        android.util.Log.e(TAG, ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.listing-service.example/Api/").create(ApiManager.class).tj_list2(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        android.util.Log.e(TAG, "initStartGetShareDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String data) {
                        // Ends the load-more footer rather than the refresh header.
                        shareItemTwink.finishLoadmore();
                        dismissProgress();
                        android.util.Log.e(TAG, "initStartGetShareData0=" + data);
                        if(data !=null && !TextUtils.isEmpty(data)) {
                            HQZJShareitemEntity hqzjShareitemEntity = new Gson().fromJson(data, HQZJShareitemEntity.class);
                            if(hqzjShareitemEntity != null) {
                                int status = hqzjShareitemEntity.getStatus();
                                if (status == Constant.SUCCESSCODE){
                                    List<HQZJShareitemEntity.DataBean> data1 = hqzjShareitemEntity.getData();
                                    if (data1 != null) {
                                        if (data1.size() > 0) {
                                            // Example: 10 items shown and page 2 returns 5, so the
                                            // list grows to 15. Positions 0 to 9 keep their items,
                                            // so existing click tags still point to the same
                                            // entries.
                                            hqzjShareitemEntities.addAll(data1);
                                            shareItemAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }else{

                                    hqzjShareitemEntities.clear();
                                    shareItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                    handResponseBmsg(status, hqzjShareitemEntity.getMsg());
                                }
                            }else{
                                hqzjShareitemEntities.clear();
                                shareItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            hqzjShareitemEntities.clear();
                            shareItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure, every page loaded so far is removed, not just the one that
                        // failed, and page keeps its advanced value.
                        shareItemTwink.finishLoadmore();
                        hqzjShareitemEntities.clear();
                        shareItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        dismissProgress();
                        handleFailure(e);
                        android.util.Log.e(TAG, "initStartGetShareDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        android.util.Log.e(TAG, "initStartGetShareDataComplete");
                    }
                });
    }

    /**
     * Returns false and shows a toast for null or empty input. The caller passes text with spaces
     * already removed, so an entry of only spaces is rejected too.
     */
    private boolean isValidate(String keywords) {
        if (keywords == null || keywords.isEmpty()) {
            Toast.makeText(this, getString(R.string.querynotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Fills the spinner from the sharitem string array. Choosing an item only sets type and sends
     * no request; the query button or a later load uses it.
     */
    private void initSetSpinner() {
        final String[] spinneritemArray = getResources().getStringArray(R.array.sharitem);
        final ArrayAdapter spinneritemAdapter = new ArrayAdapter(HQZJShareActivity.this, android.R.layout.simple_spinner_item, spinneritemArray);
        spinneritemAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shareItemSpinner.setAdapter(spinneritemAdapter);
        shareItemSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getResources().getStringArray(R.array.sharitem);
                // the selected position decides which field the keywords are matched against
                switch (position){
                    case 0:
                        type = "username";
                        break;
                    case 1:
                        type = "name";
                        break;
                    case 2:
                        type = "tjUsername";
                        break;
                    case 3:
                        type = "idCard";
                        break;
                    case 4:
                        type = "phone";
                        break;
                    // A position above 4 leaves type at its previous value.
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Sets the title text and a back arrow whose tap finishes the activity.
     */
    private void initTitle() {
        titleBar.setTitle(getString(R.string.wdfxstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Search button. It strips the spaces, validates the text, makes sure type is set, then
     * empties the list and loads page 1 in replace mode behind the progress dialog.
     */
    @OnClick(R.id.shareItemQueryText)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shareItemQueryText:
                // Concatenating "" turns the Editable into a String. replace removes inner spaces
                // as well, which trim alone would not; for example "ab c " becomes "abc".
                keywords = (inputShareNameEditText.getText() + "").replace(" ", "").trim();
                boolean validate = isValidate(keywords);
                if (validate){
                    // Clearing the box resets type; the spinner's choice is read again first.
                    if(type.equals("")){
                        shareItemSpinner.getOnItemSelectedListener().onItemSelected(shareItemSpinner, shareItemSpinner.getSelectedView(), shareItemSpinner.getSelectedItemPosition(), shareItemSpinner.getSelectedItemId());
                    }
                    // Fallback when the spinner's position maps to no field in the switch, which
                    // leaves type empty.
                    if(type.equals("")){
                        type = "username";
                    }
                    page = 1;
                    getType = 0;
                    // The list is emptied before the request, so old results vanish at once, even
                    // if the new search later fails.
                    hqzjShareitemEntities.clear();
                    shareItemAdapter.notifyDataSetChanged();
                    showProgress("加载中...");
                    initGetData(page);
                }
                break;
        }
    }
}
