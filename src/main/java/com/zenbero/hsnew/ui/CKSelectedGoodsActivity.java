/*
 * Shows the goods item the current user has selected, loaded from the server, and lets the user
 * open its details or go to a goods list. onCreate binds the views, hides the item panel, reads
 * the user id and token from preferences and then starts a pull-to-refresh, which calls
 * initGetSelectData. That method posts the encrypted user id with the token on an IO thread and
 * parses the JSON reply on the main thread. On a success status it fills and shows the panel
 * through initSetCKSelectedData and keeps goodsId for the detail screen. A "CKGOODSSELECTEDACTION"
 * broadcast reloads the data, and onDestroy cancels pending requests and unregisters the receiver.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.CKSelectedGoodsEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CKSelectedGoodsActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.ghspText)
    TextView ghspText;
    @BindView(R.id.ckRefreshLayout)
    SmartRefreshLayout ckRefreshLayout;
    @BindView(R.id.selectImg)
    ImageView selectImg;
    @BindView(R.id.selectLinear)
    LinearLayout selectLinear;
    @BindView(R.id.pjStoreImg)
    ImageView pjStoreImg;
    @BindView(R.id.pFImg)
    ImageView pFImg;
    @BindView(R.id.pjStoreTitle)
    TextView pjStoreTitle;
    @BindView(R.id.pjStoreBQRecyc)
    RecyclerView pjStoreBQRecyc;
    @BindView(R.id.qianText)
    TextView qianText;
    @BindView(R.id.qianImg)
    ImageView qianImg;
    @BindView(R.id.pjStorePriceText)
    TextView pjStorePriceText;
    @BindView(R.id.xstxPriceNumText)
    TextView xstxPriceNumText;
    @BindView(R.id.pjStoreWholeLinear)
    LinearLayout pjStoreWholeLinear;
    private String TAG = "CKSelectedGoodsActivity";
    /**
     * Read from the "hxid" preference and sent as userId in every request.
     */
    private String hxname;
    /**
     * Sent in plain form next to the encrypted data field of each request.
     */
    private String token;
    /**
     * Stays null until the first successful load. The panel that passes it on stays hidden until
     * then.
     */
    private String goodsId;
    /**
     * Collects the Disposable of every request so that onDestroy can cancel calls still in flight,
     * before they touch views that are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckselected_goods);
        ButterKnife.bind(this);
        pjStoreWholeLinear.setVisibility(View.GONE);
        selectLinear.setVisibility(View.GONE);

        // Both values must be read before initVie, because autoRefresh starts a request that uses
        // them.
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");

        initTitle();
        initRegBroad();
        initVie();
    }

    /**
     * The receiver stays registered until onDestroy, so a broadcast sent while another screen is
     * on top still reloads this one.
     */
    private void initRegBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("CKGOODSSELECTEDACTION");
        registerReceiver(receiver,filter);
    }

    /**
     * Only "CKGOODSSELECTEDACTION" is in the filter, so any other action matches no case and is
     * ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "CKGOODSSELECTEDACTION":
                    initGetSelectData();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        // Must pair with the registerReceiver call in onCreate, because unregistering a receiver
        // that was never registered throws.
        unregisterReceiver(receiver);
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.wdzsspstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @OnClick({R.id.ghspText, R.id.pjStoreWholeLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the goods list, which is the screen whose choice the broadcast reports back.
            case R.id.ghspText:
                goActivity(CKGoodsListActivity.class);
                break;
            case R.id.pjStoreWholeLinear:
                Intent intent = new Intent(CKSelectedGoodsActivity.this, PJStoreDetailActivity.class);
                // The action string goes on the intent together with goodsId, so the detail screen
                // gets both.
                intent.setAction("CKCanBuToPJStoreDetailA");
                intent.putExtra("goodsId", goodsId);
                startActivity(intent);
                break;
        }
    }

    private void initVie() {
        ckRefreshLayout.setEnableRefresh(true);
        // Load-more is off because the reply holds a single item and there is no further page to
        // fetch.
        ckRefreshLayout.setEnableLoadMore(false);
        //下拉刷新
        setStoreHouseHeader(ckRefreshLayout);
        // The listener must be set before autoRefresh, because autoRefresh reaches the server only
        // through this callback.
        ckRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initGetSelectData();
            }
        });
        ckRefreshLayout.autoRefresh();
    }

    /**
     * Sends one request for the selected item and updates the panel from the reply. Each call,
     * from the refresh or the broadcast, sends a new request.
     */
    private void initGetSelectData() {


        Map<String, Object> map = new HashMap<>();
        map.put("userId", hxname);

        // Only the inner map is encrypted. The body ends up as {"data": <encrypted userId map>,
        // "token": <token>}.
        String encRSAStr = getEncRSAStr(map);

        Map<String, Object> mapTwo = new HashMap<>();
        mapTwo.put("data", encRSAStr);
        mapTwo.put("token", token);


        Gson gson = new Gson();
        String json = gson.toJson(mapTwo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, "initGetSelectDataMap=" + map.toString());

        // A Retrofit client is built again on every call instead of being reused.
        ApiManager apiManager = HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class);
        Observable<String> callObservable = apiManager.user_goods(requestBody);
        callObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Registering here, before any reply, means onDestroy can cancel even a
                        // request that has not returned yet.
                        disposables.add(d);
                        Log.e(TAG, "initGetSelectDatad=" + d.toString());

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String result) {
                        // The refresh spinner is stopped in both onNext and onError, so every
                        // request that ends with a reply or an error ends the refresh animation.
                        ckRefreshLayout.finishRefresh();
                        dismissProgress();


                        Log.e(TAG, "initGetSelectDatas0=" + result);

                        // An empty reply is ignored, and the panel keeps whatever it showed
                        // before.
                        if (!TextUtils.isEmpty(result) && result != null) {
                            Gson gson = new Gson();
                            CKSelectedGoodsEntity ckSelectedGoodsEntity;
                            // Malformed JSON is only logged. The refresh has already finished, so
                            // the screen simply stays as it was.
                            try {
                                ckSelectedGoodsEntity = gson.fromJson(result, CKSelectedGoodsEntity.class);
                            } catch (JsonParseException e) {
                                Log.e(TAG, "initGetSelectDataParse=" + e.toString());
                                return;
                            }

                            if (ckSelectedGoodsEntity != null) {
                                // Only a status equal to Constant.SUCCESSCODE updates the screen.
                                // Any other status leaves the panel hidden on the first load, or
                                // still showing the previous item.
                                if (ckSelectedGoodsEntity.getStatus() == Constant.SUCCESSCODE) {
                                    CKSelectedGoodsEntity.DataBean data = ckSelectedGoodsEntity.getData();

                                    if (data != null) {
                                        initSetCKSelectedData(data);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ckRefreshLayout.finishRefresh();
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
     * Makes the panel visible and fills it from one DataBean. goodsId is stored before the
     * finishing check, so it is updated even when the views are not.
     */
    private void initSetCKSelectedData(CKSelectedGoodsEntity.DataBean data) {

        if (data != null) {

            pjStoreWholeLinear.setVisibility(View.VISIBLE);
            ghspText.setVisibility(View.VISIBLE);


            goodsId = data.getId();
            String img = data.getImg();
            String title = data.getTitle();
            String money = data.getMoney();
            String cksr = data.getCksr();

            // View updates are skipped once the activity is finishing, so Glide does not start a
            // load for a screen that is closing.
            if (!isFinishing()) {
                // The server returns a relative image path, which is joined to the shop host here.
                Glide.with(this).load("http://shop.example/" + img).into(pjStoreImg);
                // The title can contain HTML markup, which Html.fromHtml turns into styled text.
                pjStoreTitle.setText(Html.fromHtml(title));
                pjStorePriceText.setText(money);
                xstxPriceNumText.setText(cksr);
            }
        }
    }

}
