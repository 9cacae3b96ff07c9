/*
 * Shows one supplier's profile header and a paged list of its goods inside a pull-to-refresh
 * layout. onCreate binds the views and builds the list and adapter over one shared list. It then
 * reads the supplier id from the launching intent and starts an automatic refresh; onNewIntent
 * repeats that read and refresh for a reused instance. A refresh fetches the profile and page 1 of
 * the goods and replaces the list, while load-more asks for page + 1, appends, and advances page
 * only when that page returns items. Each request puts the getEncRSAStr result and the stored
 * token into a JSON body, runs on the io scheduler and is delivered on the main thread, and every
 * subscription is tracked in disposables so onDestroy can cancel it.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.PJStoreAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.GHSInfoEntity;
import com.zenbero.hsnew.entity.PJSCFLItemEntity;
import com.zenbero.hsnew.utils.Constant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.recyclerview.WrapRecyclerView;
import com.twopai.baselibrary.utils.PreferenceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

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

//供货商
public class GHSActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "GHSActivity";

    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tooBarCenterText)
    TextView tooBarCenterText;
    @BindView(R.id.personTopBg)
    ImageView personTopBg;
    @BindView(R.id.personUserNameText)
    TextView personUserNameText;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.personHeadView)
    CircleImageView personHeadView;
    @BindView(R.id.idText)
    TextView idText;
    @BindView(R.id.personLinear)
    LinearLayout personLinear;
    @BindView(R.id.personTopRela)
    RelativeLayout personTopRela;
    @BindView(R.id.problemView)
    RelativeLayout problemView;

    /**
     * Adapter that renders pjscflItemEntityData and reports item taps back to this activity's
     * onClick.
     */
    private PJStoreAdapter pjStoreAdapter;//商品适配器
    /**
     * Last page shown: reset to 1 on refresh and raised to the requested number only when a
     * load-more returns at least one item, so after an empty page the next load-more asks for the
     * same number again.
     */
    private int page;//页码
    /**
     * Backing list handed to pjStoreAdapter by reference; every response handler changes this same
     * instance and then calls notifyDataSetChanged, so reassigning it would detach it from the
     * adapter.
     */
    private List<PJSCFLItemEntity.DataBean> pjscflItemEntityData;//整体的数据
    /**
     * Holds the most recently parsed goods response from either refresh or load-more; it is read
     * only inside those handlers.
     */
    private PJSCFLItemEntity pjscflItemEntity;//商品实体类
    /**
     * Reread from the "hxid" preference on create, on new intent and on resume.
     */
    private String hxname;
    /**
     * Call-confirmation dialog built in initPopCallPhoneDialog and dismissed by either of its
     * buttons.
     */
    private BaseDialog dialog;
    @BindView(R.id.souSuoLinear)
    LinearLayout souSuoLinear;

    /**
     * Session token from the "TOKEN" preference, sent as-is next to the data field in every
     * request body and reread on each resume so later requests use the current stored value.
     */
    private String token;
    private String goodsId;//商品id
    /**
     * Supplier id from a "ToGHSAct" intent; every request sends it as userId, and it stays null if
     * no intent has carried that action.
     */
    private String userid;
    /**
     * Collects each request's Disposable in onSubscribe so onDestroy can stop pending callbacks
     * from touching views after the activity is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.toolBar)
    View toolBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView and precede initVie, which dereferences the
        // bound views. The preferences are read and initVie has set the refresh listener before
        // getIntentData calls autoRefresh, so that refresh reaches initLoadData with the token
        // already set.
        setContentView(R.layout.activity_ghs);
        ButterKnife.bind(this);
        initTitle();
        initVie();
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        getIntentData();
        Log.e(TAG, "onCreate-->goodsId=" + goodsId + ",userid=" + userid);
    }

    private void initTitle() {


    }

    private void getIntentData() {
        // Only an intent whose action is exactly "ToGHSAct" supplies goodsId and userid; any other
        // intent leaves the previous values in place, so the refresh below reloads the old
        // supplier. The refresh goes through the layout rather than calling initLoadData directly,
        // so the header animation shows and the onRefresh listener runs the loads.
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && !action.isEmpty()) {
            if (action.equals("ToGHSAct")) {
                goodsId = intent.getStringExtra("goodsId");
                userid = intent.getStringExtra("userid");
            }
        }
        Log.e(TAG, "goodsId=" + goodsId + ",userid=" + userid);
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because getIntentData reads getIntent(), which would otherwise still
        // return the first intent.
        setIntent(intent);
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");

        getIntentData();
        Log.e(TAG, "onNewIntent-->goodsId=" + goodsId + ",userid=" + userid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hxname = PreferenceUtils.getString(this, "hxid");

        token = PreferenceUtils.getString(this, "TOKEN");

    }

    @Override
    protected void onDestroy() {
        // Cancels every tracked request so no onNext or onError runs against a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }

    private void initVie() {
        // Builds the list once. The adapter keeps this list instance, and the activity is the
        // adapter's click listener, so item taps arrive in onClick.
        pjscflItemEntityData = new ArrayList<>();
        refreshLayout.setEnableRefresh(true);//启用刷新
        refreshLayout.setEnableLoadMore(true);//启用加载
        setStoreHouseHeader(refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(GHSActivity.this));
        pjStoreAdapter = new PJStoreAdapter(GHSActivity.this, pjscflItemEntityData);
        recyclerView.addItemDecoration(new DividerItemDecoration(GHSActivity.this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(pjStoreAdapter);
        pjStoreAdapter.setOnClickListener(GHSActivity.this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initLoadData();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Passes the next page number without changing page. For example, with page 3 a
                // load-more asks for 4, and page becomes 4 only if items come back.
                initGetPJStoreMoreData(page + 1);

            }
        });
    }

    //刷新
    private void initLoadData() {
        initGetGHSData();//供货商信息
        // page must be reset before initGetPJStoreData, which reads the field when it builds its
        // parameters. The profile and goods requests run independently and may finish in either
        // order.
        page = 1;
        initGetPJStoreData();//商品信息
    }

    /**
     * ghsInfo(请求供货商信息)
     */
    private void initGetGHSData() {
        // Only userId goes into the value from getEncRSAStr; the outer JSON has the two keys data
        // and token.
        Map<String, Object> dataMap1 = new HashMap<>();
        dataMap1.put("userId", userid);
        String encRSAStr = getEncRSAStr(dataMap1);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String gsonDataMap = gson.toJson(dataMap);
        RequestBody jsonData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonDataMap);
        Log.e(TAG, "initGetGHSDataMap=" + dataMap1.toString());
        // Header failures only reach handleFailure; this request never finishes the refresh, which
        // is left to the goods request.
        HttpBaseRequest.getRetrofit("http://shop.example/Api/")
                .create(ApiManager.class)
                .ghsInfo(jsonData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                        // Registered so onDestroy can cancel the request.
                        disposables.add(d);
                        Log.e(TAG, "initGetGHSDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        Log.e(TAG, "initGetGHSDatas0=" + s);

                        // A blank response is ignored, and the header keeps its previous text.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            GHSInfoEntity ghsInfoEntity = gson.fromJson(s, GHSInfoEntity.class);
                            if (ghsInfoEntity != null) {
                                int status = ghsInfoEntity.getStatus();
                                String msg = ghsInfoEntity.getMsg();

                                // Only Constant.SUCCESSCODE fills the header; any other status
                                // passes the server message to handResponseBmsg and leaves the
                                // header unchanged.
                                switch (status) {
                                    case Constant.SUCCESSCODE:
                                        GHSInfoEntity.DataBean data = ghsInfoEntity.getData();
                                        if (data != null) {
                                            String name = data.getName();
                                            String phone = data.getPhone();
                                            // sphone is appended to the site address to form the
                                            // avatar URL.
                                            String sphone = data.getSphone();
                                            String user_code = data.getUser_code();
                                            idText.setText(user_code);
                                            personUserNameText.setText(name);
                                            phoneText.setText(phone);
                                            // The same default drawable shows while loading and on
                                            // failure; dontAnimate shows the image without a
                                            // transition.
                                            RequestOptions options = new RequestOptions()
                                                    .placeholder(R.drawable.persondefautimg)
                                                    .error(R.drawable.persondefautimg)
                                                    .dontAnimate();
                                            // Skips the avatar load once the activity is
                                            // finishing, since Glide ties the request to this
                                            // activity; the text fields above are already set by
                                            // then.
                                            if (isFinishing()) {
                                                return;
                                            }
                                            Glide.with(GHSActivity.this).load("http://shop.example/" + sphone).apply(options).into(personHeadView);
                                        }
                                        break;
                                    default:
                                        handResponseBmsg(status, msg);
                                        break;


                                }


                            }

                        }


                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        handleFailure(e);

                        Log.e(TAG, "initGetGHSDatae=" + e.toString());

                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetGHSDataComplete");

                    }
                });
    }

    /**
     * ghsGoods(获取供货商的商品管理) 刷新请求
     */
    private void initGetPJStoreData() {
        // Replaces the whole list with page page, which initLoadData has just set to 1.
        Map<String, Object> dataMap1 = new HashMap<>();
        dataMap1.put("userId", userid);
        dataMap1.put("page", page);

        String encRSAStr = getEncRSAStr(dataMap1);

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String gsonDataMap = gson.toJson(dataMap);
        RequestBody jsonData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonDataMap);
        Log.e(TAG, "initGetPJStoreDataMap=" + dataMap1.toString()
                + ",encRSAStr=" + encRSAStr);

        HttpBaseRequest.getRetrofit("http://shop.example/Api/")
                .create(ApiManager.class)
                .ghsGoods(jsonData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                        disposables.add(d);
                        Log.e(TAG, "initGetPJStoreDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // finishRefresh runs first so the spinner stops on every onNext branch,
                        // including blank or non-success responses; onError stops it separately.
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        Log.e(TAG, "initGetZTCXDatas0=" + s);

                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            // Parsed into the shared field, which a later load-more response
                            // overwrites.
                            pjscflItemEntity = gson.fromJson(s, PJSCFLItemEntity.class);
                            if (pjscflItemEntity != null) {
                                int status = pjscflItemEntity.getStatus();
                                String msg = pjscflItemEntity.getMsg();

                                switch (status) {
                                    case Constant.SUCCESSCODE:
                                        List<PJSCFLItemEntity.DataBean> data = pjscflItemEntity.getData();
                                        // A null data list leaves the current items and empty view
                                        // as they are, while an empty list clears the items and
                                        // shows problemView.
                                        if (data != null) {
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
                                        break;
                                    default:
                                        // A non-success status is treated as an empty page: the
                                        // list is cleared, problemView is shown, and then the
                                        // server message goes to handResponseBmsg.
                                        problemView.setVisibility(View.VISIBLE);
                                        pjscflItemEntityData.clear();
                                        pjStoreAdapter.notifyDataSetChanged();
                                        handResponseBmsg(status, msg);
                                        break;


                                }


                            } else {
                                // A body that parses to null, or a blank body below, also ends in
                                // the empty state.
                                problemView.setVisibility(View.VISIBLE);
                                pjscflItemEntityData.clear();
                                pjStoreAdapter.notifyDataSetChanged();
                            }

                        } else {
                            problemView.setVisibility(View.VISIBLE);
                            pjscflItemEntityData.clear();
                            pjStoreAdapter.notifyDataSetChanged();
                        }


                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A request failure also clears the list, so no items from an earlier
                        // refresh stay on screen.
                        problemView.setVisibility(View.VISIBLE);
                        pjscflItemEntityData.clear();
                        pjStoreAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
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
     * ghsGoods(获取供货商的商品管理) 加载请求
     *
     * @param pageNo 请求的页码
     */
    private void initGetPJStoreMoreData(final int pageNo) {
        // Sends pageNo rather than page, so a failed or empty load leaves page untouched and the
        // next swipe retries the same number.
        Map<String, Object> dataMap1 = new HashMap<>();
        dataMap1.put("userId", userid);
        dataMap1.put("page", pageNo);

        String encRSAStr = getEncRSAStr(dataMap1);

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String gsonDataMap = gson.toJson(dataMap);
        RequestBody jsonData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonDataMap);
        Log.e(TAG, "initGetPJStoreDataMap=" + dataMap1.toString()
                + ",encRSAStr=" + encRSAStr);

        HttpBaseRequest.getRetrofit("http://shop.example/Api/")
                .create(ApiManager.class)
                .ghsGoods(jsonData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                        disposables.add(d);
                        Log.e(TAG, "initGetPJStoreDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // finishLoadMore runs before parsing so the footer stops whatever the body
                        // holds.
                        refreshLayout.finishLoadMore();
                        dismissProgress();
                        Log.e(TAG, "initGetZTCXDatas0=" + s);

                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            pjscflItemEntity = gson.fromJson(s, PJSCFLItemEntity.class);
                            if (pjscflItemEntity != null) {
                                int status = pjscflItemEntity.getStatus();
                                String msg = pjscflItemEntity.getMsg();

                                switch (status) {
                                    case Constant.SUCCESSCODE:
                                        List<PJSCFLItemEntity.DataBean> data = pjscflItemEntity.getData();
                                        if (data != null) {
                                            // An empty page changes nothing: page and the list
                                            // stay as they were, so that page can be requested
                                            // again on the next load-more.
                                            if (data.size() > 0) {
                                                // page advances only here. For example, with page 2,
                                                // pageNo 3 and five items returned, the list grows
                                                // by five and page becomes 3.
                                                page = pageNo;
                                                problemView.setVisibility(View.GONE);
                                                pjscflItemEntityData.addAll(data);
                                                pjStoreAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        break;
                                    // A non-success status keeps the items already shown, unlike
                                    // the refresh path, which clears them.
                                    default:
                                        handResponseBmsg(status, msg);
                                        break;


                                }


                            } else {
                                // Unlike a non-success status, a body that parses to null or is
                                // blank clears every loaded page and shows problemView.
                                problemView.setVisibility(View.VISIBLE);
                                pjscflItemEntityData.clear();
                                pjStoreAdapter.notifyDataSetChanged();
                            }
                        } else {
                            problemView.setVisibility(View.VISIBLE);
                            pjscflItemEntityData.clear();
                            pjStoreAdapter.notifyDataSetChanged();
                        }


                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Unlike refresh, a failure here keeps the loaded items and only stops the
                        // footer.
                        refreshLayout.finishLoadMore();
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
     * Receives clicks from the search bar, the phone number and the back button through the
     * ButterKnife binding.
     */
    @OnClick({R.id.souSuoLinear, R.id.phoneText,R.id.backLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //本页面上的搜索
            case R.id.souSuoLinear:
                // The search screen receives the current supplier id, which is null if the
                // launching intent lacked it.
                startActivity(new Intent(this, PJSCSearchActivity.class)
                        .setAction("GHSToPJSCSearchAct")
                        .putExtra("userId", userid));


                break;
            case R.id.phoneText://拨打电话
                // Concatenating with "" turns the CharSequence into a String, so phone is never
                // null here; only empty text skips the dialog.
                String phone = "" + phoneText.getText();
                if (phone != null && !phone.isEmpty()) {
                    initPopCallPhoneDialog(phone);
                }
                break;
            case R.id.backLinear:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Item clicks from PJStoreAdapter. The tapped view's tag must hold its list position as an
        // Integer, because the tag is unboxed and used to index pjscflItemEntityData.
        switch (v.getId()) {
            case R.id.pjStoreWholeLinear://整体布局

                int position = (int) v.getTag();
                PJSCFLItemEntity.DataBean dataBean = pjscflItemEntityData.get(position);
                if (dataBean != null) {
                    String goodId = dataBean.getId();
                    // The detail screen receives the tapped item's id as goodsId.
                    Intent intent = new Intent(GHSActivity.this, PJStoreDetailActivity.class);
                    intent.setAction("GHDLToPJStoreDetailA");
                    intent.putExtra("goodsId", goodId);
                    Log.e(TAG, "goodsId-->GHSAct=" + goodId);
                    startActivity(intent);
                }


                break;
            default:
                break;

        }
    }


    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打)
     */
    private void initPopCallPhoneDialog(final String phoneNum) {
        // Shows the confirmation dialog from base_dialog, then fills its text and wires cancel and
        // confirm; only confirm goes on to callPhone.
        dialog = new BaseDialog.Builder(GHSActivity.this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        TextView cacelTV = dialog.getView(R.id.cacelText);
        cacelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("确定要拨打此电话：" + phoneNum + " 吗?");
        TextView agreeTV = dialog.getView(R.id.confirmText);
        agreeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The number was captured when the dialog opened, so later changes to phoneText do
                // not affect it.
                callPhone(phoneNum);
            }
        });

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is needed
     * and the user still places the call.
     */
    public void callPhone(String number) {
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL,

                Uri.parse("tel:" + number));
        startActivity(phoneIntent);
    }

}
