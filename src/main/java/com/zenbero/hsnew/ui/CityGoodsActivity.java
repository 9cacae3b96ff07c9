/*
 * Shows a region's goods page: a header with name, icon, colour gradient and cover image, a
 * description that can expand and collapse, a banner carousel, and a goods list sorted by id.
 * onCreate binds views, sets up the lists and listeners, reads the saved "hxid" and "TOKEN"
 * preferences, then uses the intent action to queue message 0 or 1 on mHandler. Message 0 searches
 * by county name and ends by sending message 1. Message 1 fetches the details for zgId and passes
 * them to initSetZGDetails, which fills the header, the list and the banners. Both requests are
 * held in the shared disposables and cleared in onDestroy, together with any pending handler
 * messages.
 */
package com.zenbero.hsnew.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.ZGNewStoreAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.ZGDetailEntity;
import com.zenbero.hsnew.entity.ZGSearchEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.NumUtils;
import com.zenbero.hsnew.utils.SimpleDividerItemDecoration;
import com.orhanobut.logger.Logger;
import com.twopai.baselibrary.recyclerview.ScroolRecyclerView;
import com.twopai.baselibrary.utils.PreferenceUtils;
import com.twopai.baselibrary.widget.EaseImageView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CityGoodsActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "CityGoodsActivity";
    @BindView(R.id.btnReturnImage)
    ImageView btnReturnImage;
    @BindView(R.id.btnReturnLinear)
    LinearLayout btnReturnLinear;
    @BindView(R.id.zgTitleText)
    TextView zgTitleText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lxwmImg)
    ImageView lxwmImg;
    @BindView(R.id.lxwmLinear)
    RelativeLayout lxwmLinear;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.zgHeadView)
    EaseImageView zgHeadView;
    @BindView(R.id.zgNameText)
    TextView zgNameText;
    @BindView(R.id.souSuoLinear)
    LinearLayout souSuoLinear;
    @BindView(R.id.colorReplaLinear)
    LinearLayout colorReplaLinear;
    @BindView(R.id.searchLinear)
    LinearLayout searchLinear;
    @BindView(R.id.zgButtonLinear)
    LinearLayout zgButtonLinear;
    @BindView(R.id.zgTopJBLinear)
    LinearLayout zgTopJBLinear;
    @BindView(R.id.zgTopImg)
    ImageView zgTopImg;
    @BindView(R.id.zgZSSPNumText)
    TextView zgZSSPNumText;
    @BindView(R.id.qbspText)
    TextView qbspText;
    @BindView(R.id.sxspText)
    TextView sxspText;
    @BindView(R.id.quanbuGoodsRecyclerView)
    ScroolRecyclerView quanbuGoodsRecyclerView;
    @BindView(R.id.newGoodsRecyclerView)
    RecyclerView newGoodsRecyclerView;
    @BindView(R.id.zgJsText)
    TextView zgJsText;
    @BindView(R.id.zgBroadImg)
    ImageView zgBroadImg;
    @BindView(R.id.zgBroadText)
    TextView zgBroadText;
    @BindView(R.id.zgBroadLinear)
    LinearLayout zgBroadLinear;
    @BindView(R.id.zgBroadWholeLinear)
    LinearLayout zgBroadWholeLinear;
    @BindView(R.id.myScrollView)
    NestedScrollView myScrollView;
    @BindView(R.id.zgTopRelativeLayout)
    RelativeLayout zgTopRelativeLayout;
    /**
     * Region value taken from the detail response; the proxy button passes it as "countyId".
     */
    private String city;
    @BindView(R.id.banner_normal)
    MZBannerView bannerNormal;
    /**
     * Image path from the detail response; the contact button forwards it to JYDXZActivity as
     * "imgPath", so it stays null until a detail response has arrived.
     */
    private String lxwmthumbs;
    private String hxname;
    /**
     * Read once in onCreate and sent as the "token" field of both request bodies.
     */
    private String token;
    private ZGNewStoreAdapter newZgStoreAdapter;
    /**
     * Search result that fills the header: it comes from the intent extra on the search action, or
     * from the first hit of initGetZGData.
     */
    private ZGSearchEntity.DataBean zGSearchEntity;
    /**
     * Id sent as "cityId" in the detail request. It can be set from the search entity, the "zgId"
     * intent extra or the first search hit, and falls back to "1" when it is still empty.
     */
    private String zgId;
    private String zgName;
    private String zgIco;
    @BindView(R.id.zgprobleRela)
    RelativeLayout zgprobleRela;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_goods);
        // Binding must happen before initSetView and initSetLisener, which use the bound view
        // fields directly.
        ButterKnife.bind(this);
        initSetView();
        initSetLisener();
        // The token is read before initGetIntentData, because that queues the first request and
        // the request body needs the token.
        hxname = PreferenceUtils.getString(CityGoodsActivity.this, "hxid");
        token = PreferenceUtils.getString(CityGoodsActivity.this, "TOKEN");
        initGetIntentData();
    }

    /**
     * Both RecyclerViews get the same divider and a vertical LinearLayoutManager, and both share
     * one adapter over newGoodsGoodslist, so the "all" and "new" tabs show the same sorted items.
     */
    private void initSetView() {
        //设置商品列表分割线和布局管理者
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.line_divider);
        int dividers = DisplayUtils.dip2px(this, 0.25f);
        quanbuGoodsRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, drawable, dividers));
        quanbuGoodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        newGoodsRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, drawable, dividers));
        newGoodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list must exist before any response arrives, since every failure branch calls
        // clear() on it.
        newGoodsGoodslist = new ArrayList<>();
        newZgStoreAdapter = new ZGNewStoreAdapter(this, newGoodsGoodslist);
        newGoodsRecyclerView.setAdapter(newZgStoreAdapter);
        quanbuGoodsRecyclerView.setAdapter(newZgStoreAdapter);
        // The activity is the adapter's click listener, so item clicks reach onClick.
        newZgStoreAdapter.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pjStoreWholeLinear:
                // The clicked view's tag is read as an int and used as the index into
                // newGoodsGoodslist. A tag that is not an Integer fails the cast.
                int tag = (int) view.getTag();
                ZGDetailEntity.DataBean.GoodslistBean goodslistBean = newGoodsGoodslist.get(tag);
                if (goodslistBean != null) {
                    Intent intent = new Intent(CityGoodsActivity.this, PJStoreDetailActivity.class);
                    intent.setAction("BannerToPJStoreDetailA");
                    // The goods id goes under the same action and extra key that a banner link
                    // starting with "1," uses.
                    intent.putExtra("goodsId", goodslistBean.getId());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * County name from the "ToCityGoodsAct" intent; initGetZGData sends it as "keywords".
     */
    private String countyname;

    /**
     * Picks the first request from the intent action. "SearchToCityGoodsAct" and
     * "HotToCityGoodsAct" already know the region and go straight to details (message 1).
     * "ToCityGoodsAct" has only a county name, so it searches first (message 0). A missing, empty
     * or unknown action queues nothing.
     */
    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && !action.isEmpty()) {
            if (action.equals("SearchToCityGoodsAct")) {
                zGSearchEntity = intent.getParcelableExtra("zGSearchEntity");
                if (zGSearchEntity != null) {
                    initSetZGTitle(zGSearchEntity);
                }
                // Message 1 is sent even when the extra is missing; zgId then stays null and the
                // detail request falls back to "1".
                mHandler.sendEmptyMessage(1);
            } else if (action.equals("ToCityGoodsAct")) {
                countyname = intent.getStringExtra("countyname");
                Log.e(TAG, "action  countyname=" + countyname);
                mHandler.sendEmptyMessage(0);
            } else if (action.equals("HotToCityGoodsAct")) {
                zgId = intent.getStringExtra("zgId");
                zgName = intent.getStringExtra("zgName");
                zgNameText.setText(zgName);
                zgTitleText.setText(zgName);
                mHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Copies id, title and icon from a search entity into the fields and shows the title in both
     * the header and the toolbar. The icon path is appended to the shop host to form the image
     * URL.
     */
    private void initSetZGTitle(ZGSearchEntity.DataBean zGSearchEntity) {
        if (zGSearchEntity != null) {
            zgId = zGSearchEntity.getId();
            zgName = zGSearchEntity.getTitle();
            zgIco = zGSearchEntity.getIco();
            Glide.with(this).load("http://shop.example/" + zgIco).into(zgHeadView);
            zgNameText.setText(zgName);
            zgTitleText.setText(zgName);
        }
    }

    /**
     * Requests start from handleMessage rather than directly, which lets initGetZGData chain into
     * the detail request by sending message 1. The no-argument Handler binds to the looper of the
     * thread that creates the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 0 starts the keyword search and 1 starts the detail request; any other value is
            // ignored.
            switch (msg.what) {
                case 0:
                    Log.e(TAG, "action handler  countyname=" + countyname);
                    initGetZGData();
                    break;
                case 1:
                    Log.e(TAG, "action handler  initGetZGDetailData countyname=" + countyname);
                    initGetZGDetailData();
                    break;
            }
        }
    };
    /**
     * Goods count shown in zgZSSPNumText. It starts at 0 and is assigned only when a detail
     * response has a non-empty goods list.
     */
    private int goodslistSize;
    /**
     * Collects the disposable of every request so onDestroy can dispose them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Shows a progress dialog, then posts {"data": getEncRSAStr({cityId}), "token": token} as JSON
     * to goods_address_infos. The call runs on the io scheduler and the result is handled on the
     * main thread.
     */
    private void initGetZGDetailData() {
        showProgress(getString(R.string.xqcxzingstr));
        Map<String, Object> queryMap = new HashMap<String, Object>();
        // With no region id from any source, the request uses "1".
        if (zgId == null || zgId.isEmpty()) {
            zgId = "1";
        }
        Log.e(TAG, "action handler  initGetZGDetailData zgId=" + zgId);
        queryMap.put("cityId", zgId);
        String jmStr = getEncRSAStr(queryMap);
        Map<String, String> queryMapReq = new HashMap<String, String>();
        queryMapReq.put("data", jmStr);
        queryMapReq.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(queryMapReq);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetZGDetailDataMap=" + queryMap.toString());
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class)
                .goods_address_infos(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.e(TAG, "initGetZGDetailDatasd=" + disposable.toString());
                        // The subscription is registered at once, so clearing disposables in
                        // onDestroy also cancels a request still in flight.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The progress dialog is dismissed before parsing, so it closes even when
                        // the body is empty or the status is not a success.
                        dismissProgress();
                        Logger.json(s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            ZGDetailEntity zGDetailEntity = new Gson().fromJson(s, ZGDetailEntity.class);
                            if (zGDetailEntity != null) {
                                int status = zGDetailEntity.getStatus();
                                // Only Constant.SUCCESSCODE with a non-null data object fills the
                                // page. Every other path empties the goods list and refreshes the
                                // adapter, so old goods are not left on screen; a non-success
                                // status also passes the status and message to handResponseBmsg.
                                if (status == Constant.SUCCESSCODE) {
                                    ZGDetailEntity.DataBean data = zGDetailEntity.getData();
                                    if (data != null) {
                                        initSetZGDetails(data);
                                    } else {
                                        newGoodsGoodslist.clear();
                                        newZgStoreAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    newGoodsGoodslist.clear();
                                    newZgStoreAdapter.notifyDataSetChanged();
                                    handResponseBmsg(status, zGDetailEntity.getMsg());
                                }
                            } else {
                                newGoodsGoodslist.clear();
                                newZgStoreAdapter.notifyDataSetChanged();
                            }
                        } else {
                            newGoodsGoodslist.clear();
                            newZgStoreAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetZGDetailDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetZGDetailDataComplete");
                    }
                });
    }

    /**
     * Keyword search by county name: builds the same encrypted body shape as the detail request,
     * with "keywords" instead of "cityId", and posts it to goods_address_list.
     */
    private void initGetZGData() {
        showProgress(getString(R.string.zghqzingstr));
        Map<String, Object> queryMap = new HashMap<String, Object>();
        // countyname can be null here if the intent had no "countyname" extra; the map still holds
        // the key.
        queryMap.put("keywords", countyname);
        String jmStr = getEncRSAStr(queryMap);
        Map<String, String> queryMapReq = new HashMap<String, String>();
        queryMapReq.put("data", jmStr);
        queryMapReq.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(queryMapReq);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initSearchKeyWordsMap=" + queryMap.toString());
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class)
                .goods_address_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.e(TAG, "initSearchKeyWordsd=" + disposable.toString());
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Logger.json(s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            ZGSearchEntity zgSearchEntity = new Gson().fromJson(s, ZGSearchEntity.class);
                            if (zgSearchEntity != null) {
                                int status = zgSearchEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<ZGSearchEntity.DataBean> dataBeans = zgSearchEntity.getData();
                                    // Only the first hit is used. Its id replaces zgId before
                                    // message 1, so the detail request loads that region. An empty
                                    // or null result still sends message 1, which then uses the
                                    // current zgId or the "1" default.
                                    if (dataBeans != null && dataBeans.size() > 0) {
                                        zGSearchEntity = dataBeans.get(0);
                                        if (zGSearchEntity != null) {
                                            zgId = zGSearchEntity.getId();
                                            initSetZGTitle(zGSearchEntity);
                                        }
                                        mHandler.sendEmptyMessage(1);
                                    } else {
                                        mHandler.sendEmptyMessage(1);
                                    }
                                } else {
                                    // A non-success status stops the chain here: no detail request
                                    // is sent.
                                    handResponseBmsg(status, zgSearchEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initSearchKeyWordse=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initSearchKeyWordsComplete");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner and header sizes are recalculated on every resume, not only on first
        // creation.
        initSetMZBannerViewRefresh();
    }

    /**
     * Posting to bannerNormal defers the work until after layout, when measured widths are known;
     * before the first layout pass they would be 0. zgTopRelativeLayout and zgTopImg are made
     * square (height equals width minus horizontal padding), and the banner is set to 9/16 of its
     * inner width.
     */
    private void initSetMZBannerViewRefresh() {
        bannerNormal.post(new Runnable() {
            @Override
            public void run() {
                int zgTopRelativeLayoutmeasuredWidth = zgTopRelativeLayout.getMeasuredWidth() - zgTopRelativeLayout.getPaddingLeft() - zgTopRelativeLayout.getPaddingRight();
                Log.e(TAG, "zgTopRelativeLayoutmeasuredWidth=" + zgTopRelativeLayoutmeasuredWidth);
                ViewGroup.LayoutParams layoutParamszgTopRelativeLayout = zgTopRelativeLayout.getLayoutParams();
                layoutParamszgTopRelativeLayout.height = zgTopRelativeLayoutmeasuredWidth;
                zgTopRelativeLayout.setLayoutParams(layoutParamszgTopRelativeLayout);
                zgTopRelativeLayout.requestLayout();

                int zgTopImgmeasuredWidth = zgTopImg.getMeasuredWidth() - zgTopImg.getPaddingLeft() - zgTopImg.getPaddingRight();
                Log.e(TAG, "zgTopImgmeasuredWidth=" + zgTopImgmeasuredWidth);
                ViewGroup.LayoutParams layoutParamszgTopImg = zgTopImg.getLayoutParams();
                layoutParamszgTopImg.height = zgTopImgmeasuredWidth;
                zgTopImg.setLayoutParams(layoutParamszgTopImg);
                zgTopImg.requestLayout();

                int measuredWidth = bannerNormal.getMeasuredWidth() - bannerNormal.getPaddingLeft() - bannerNormal.getPaddingRight();
                Log.e(TAG, "measuredWidth=" + measuredWidth);
                //轮播图高度为宽度的9/16
                double bannerHeight = (double) measuredWidth * 9 / 16;
                ViewGroup.LayoutParams layoutParams = bannerNormal.getLayoutParams();
                layoutParams.height = (int) bannerHeight;
                bannerNormal.setLayoutParams(layoutParams);
                bannerNormal.requestLayout();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, so a queued 0 or 1 cannot start a request
        // after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        // clear() disposes all held subscriptions, so no onNext touches views after destruction,
        // while the container stays usable.
        disposables.clear();
    }

    private void initSetLisener() {
        lxwmLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CityGoodsActivity.this, JYDXZActivity.class);
                intent.setAction("FHToJYDXZWeb");
                intent.putExtra("titleStr", getString(R.string.lxgzstr));
                intent.putExtra("imgPath", lxwmthumbs);
                startActivity(intent);
            }
        });
        btnReturnLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Works as a toolbar fade: past 450 px of vertical scroll the toolbar gets its background
        // drawable and shows the title; at 450 or less it goes transparent and hides the title.
        myScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 450) {
                    toolbar.setBackgroundResource(R.drawable.toolbartopbg);
                    zgTitleText.setVisibility(View.VISIBLE);
                } else if (scrollY <= 450) {
                    toolbar.setBackgroundColor(ContextCompat.getColor(CityGoodsActivity.this, R.color.transparent));
                    zgTitleText.setVisibility(View.GONE);
                }
                // Each value is converted dp to px and back. With density 3, scrollY 100 becomes
                // 300.5, cast to 300, then 300 / 3 + 0.5 = 100.5, cast to 100, so the log shows
                // about the raw value.
                Log.e(TAG, "onScrollChange-->scrollX=" + px2dp(CityGoodsActivity.this, dip2px(CityGoodsActivity.this, scrollX)) + ",scrollY=" + px2dp(CityGoodsActivity.this, dip2px(CityGoodsActivity.this, scrollY)) + ",oldScrollX=" + px2dp(CityGoodsActivity.this, dip2px(CityGoodsActivity.this, oldScrollX)) + ",oldScrollY=" + px2dp(CityGoodsActivity.this, dip2px(CityGoodsActivity.this, oldScrollY)));
            }
        });
    }

    /**
     * Converts dp to px, rounding to nearest for positive values: 10 dp at density 3 gives 30 +
     * 0.5 = 30.5, cast to 30.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px: 45 px at density 3 gives 15 + 0.5, cast to 15. Negative inputs are
     * truncated toward zero, not rounded.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Butter Knife routes these four views here. The two tab texts switch which list is visible;
     * INVISIBLE keeps the hidden list's space in the layout.
     */
    @OnClick({R.id.sxspText, R.id.qbspText, R.id.zgBroadLinear, R.id.proxy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sxspText:
                newGoodsRecyclerView.setVisibility(View.VISIBLE);
                quanbuGoodsRecyclerView.setVisibility(View.INVISIBLE);
                break;
            case R.id.qbspText:
                newGoodsRecyclerView.setVisibility(View.INVISIBLE);
                quanbuGoodsRecyclerView.setVisibility(View.VISIBLE);
                break;
            case R.id.zgBroadLinear:
                // contentBroad records whether the description is expanded: expanding allows up to
                // 100 lines, collapsing returns to 3, and the label and arrow icon change to
                // match.
                if (!contentBroad) {
                    zgJsText.setMaxLines(100);
                    zgBroadText.setText("点击收拢");
                    zgBroadImg.setBackgroundResource(R.drawable.shangjiantou);
                    contentBroad = true;
                } else {
                    zgJsText.setMaxLines(3);
                    zgBroadText.setText("点击展开");
                    zgBroadImg.setBackgroundResource(R.drawable.xiajiantou);
                    contentBroad = false;
                }
                break;
            case R.id.proxy:
                Intent intent=new Intent(CityGoodsActivity.this,PlaceProxyListActivity.class);
                // city is null until a detail response has set it.
                intent.putExtra("countyId",city);
                startActivity(intent);
                break;
        }
    }

    /**
     * Expanded state of the description. initSetZGDetails resets it to false on every load,
     * matching the collapsed state.
     */
    private boolean contentBroad;
    /**
     * Backing list of the shared adapter. It is changed only in place (clear or addAll) because
     * the adapter was built around this same instance.
     */
    private List<ZGDetailEntity.DataBean.GoodslistBean> newGoodsGoodslist;

    /**
     * Fills the whole page from one detail object: contact image, city, title and icon, theme
     * colour, cover image, description, goods list and banners.
     */
    private void initSetZGDetails(ZGDetailEntity.DataBean dataBean) {
        if (dataBean != null) {
            lxwmthumbs = dataBean.getThumbs();
            city = dataBean.getCity();
            zgName = dataBean.getTitle();
            zgIco = dataBean.getIco();
            Glide.with(CityGoodsActivity.this).load("http://shop.example/" + zgIco).into(zgHeadView);
            zgNameText.setText(zgName);
            zgTitleText.setText(zgName);
            String color = dataBean.getColor();
            // The colour string must be in a form Color.parseColor accepts, such as "#RRGGBB"; an
            // unknown colour string makes it throw IllegalArgumentException.
            zgButtonLinear.setBackgroundColor(Color.parseColor(color));
            // With fraction 1, getCurrentColor returns its end value 0, so the array is {colour,
            // 0, 0}. With BOTTOM_TOP, the first colour sits at the bottom, so the header fades
            // from the theme colour at the bottom to transparent by the middle and stays
            // transparent above.
            int[] colors = new int[]{Color.parseColor(color), getCurrentColor(1f, Color.parseColor(color), 0), 0};
            GradientDrawable gradiendt = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
            zgTopJBLinear.setBackground(gradiendt);
            String img = dataBean.getImg();
            Glide.with(CityGoodsActivity.this).load("http://shop.example/" + img).into(zgTopImg);
            String cont = dataBean.getCont();
            zgJsText.setText(cont);
            // The expand row is shown only when NumUtils.judgeFull reports true for 3 lines;
            // otherwise it is hidden. Both paths start collapsed.
            if (NumUtils.judgeFull(zgJsText, 3)) {
                zgBroadWholeLinear.setVisibility(View.VISIBLE);
                contentBroad = false;
            } else {
                zgBroadWholeLinear.setVisibility(View.GONE);
                contentBroad = false;
            }
            List<ZGDetailEntity.DataBean.GoodslistBean> goodslist = dataBean.getGoodslist();
            if (goodslist != null && goodslist.size() > 0) {
                goodslistSize = goodslist.size();
                initSetZGGoodsLists(goodslist);
                zgprobleRela.setVisibility(View.GONE);
            } else {
                // With no goods the list is emptied and zgprobleRela is shown in its place.
                newGoodsGoodslist.clear();
                newZgStoreAdapter.notifyDataSetChanged();
                zgprobleRela.setVisibility(View.VISIBLE);
            }
            // With an empty goods list this shows the value left from an earlier load, or 0 if
            // there was none.
            zgZSSPNumText.setText(goodslistSize + "");
            List<ZGDetailEntity.DataBean.ThumbBean> thumb = dataBean.getThumb();
            // Banners are set up only when thumbnails exist; otherwise the carousel keeps its
            // earlier pages, if any.
            if (thumb != null && thumb.size() > 0) {
                initSetBanners(thumb);
            }
        } else {
            newGoodsGoodslist.clear();
            newZgStoreAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Interpolates each ARGB channel linearly and truncates toward zero. For example, fraction 0.5
     * from 0xFF000000 to 0xFFFFFFFF gives alpha 255 and each colour channel 0 + 255 * 0.5 = 127.5,
     * cut to 127, which is 0xFF7F7F7F. Fraction 1 returns the end colour exactly.
     */
    public static int getCurrentColor(float fraction, int startValue, int endValue) {
        int startA = Color.alpha(startValue);
        int startR = Color.red(startValue);
        int startG = Color.green(startValue);
        int startB = Color.blue(startValue);
        int endA = Color.alpha(endValue);
        int endR = Color.red(endValue);
        int endG = Color.green(endValue);
        int endB = Color.blue(endValue);
        return Color.argb((int) (startA + fraction * (endA - startA)),
                (int) (startR + (endR - startR) * fraction),
                (int) (startG + (endG - startG) * fraction),
                (int) (startB + (endB - startB) * fraction));
    }

    /**
     * Copy of the thumbnails given to setPages, so the click position i indexes the same entries
     * the carousel shows.
     */
    private List<ZGDetailEntity.DataBean.ThumbBean> bannerLists;

    /**
     * Turns on the indicator, sets the click routing, sets the pages with BannerViewHolder and
     * starts auto-play. The null check guards against a banner view that was never bound.
     */
    private void initSetBanners(List<ZGDetailEntity.DataBean.ThumbBean> thumb) {
        bannerLists = new ArrayList<>();
        bannerLists.addAll(thumb);
        if (bannerNormal != null) {
            bannerNormal.setIndicatorVisible(true);
            bannerNormal.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int i) {
                    Log.e(TAG, "pageClickPosition=" + i);
                    ZGDetailEntity.DataBean.ThumbBean thumbBean = bannerLists.get(i);
                    if (thumbBean != null) {
                        String url = thumbBean.getUrl();
                        if (url != null && !url.isEmpty()) {
                            // A URL containing "http" opens in WebActivity. Otherwise a comma form
                            // "type,value" is read: "0,7" opens PJStoreActivity with catiId "7",
                            // and "1,25" opens goods detail with goodsId "25". Any other text, or
                            // a first part other than 0 or 1, does nothing.
                            if (url.contains("http")) {
                                Intent intent = new Intent(CityGoodsActivity.this, WebActivity.class);
                                intent.setAction("newsToWeb");
                                intent.putExtra("title", "场馆商品");
                                intent.putExtra("wbUrl", url);
                                startActivity(intent);
                            } else if (url.contains(",")) {
                                String[] strings = url.split(",");
                                // split drops trailing empty strings, so "1," gives a single
                                // element and is ignored by this length check.
                                if (strings != null && strings.length > 1) {
                                    String s = strings[0];
                                    if (s != null && !s.isEmpty()) {
                                        if (s.equals("0")) {
                                            Intent intent = new Intent(CityGoodsActivity.this, PJStoreActivity.class);
                                            intent.setAction("ToPJSCInfo");
                                            intent.putExtra("catiId", strings[1]);
                                            intent.putExtra("titleStr", "场馆商品");
                                            startActivity(intent);
                                        } else if (s.equals("1")) {
                                            Intent intent = new Intent(CityGoodsActivity.this, PJStoreDetailActivity.class);
                                            intent.setAction("BannerToPJStoreDetailA");
                                            intent.putExtra("goodsId", strings[1]);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
            bannerNormal.setPages(bannerLists, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            bannerNormal.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    Log.e(TAG, "position=" + i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            bannerNormal.start();
        }
    }

    /**
     * One holder per page: createView inflates banner_item and keeps its image view, and onBind
     * loads the entry's img_url from the shop host into that view.
     */
    public class BannerViewHolder implements MZViewHolder<ZGDetailEntity.DataBean.ThumbBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(CityGoodsActivity.this).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, ZGDetailEntity.DataBean.ThumbBean thumbbean) {
            // 数据绑定
            Glide.with(context)
                    .load("http://shop.example/" + thumbbean.getImg_url())
                    .into(mImageView);
        }
    }

    /**
     * Sorts the incoming list in place by id, then replaces the contents of newGoodsGoodslist and
     * notifies the shared adapter, so both RecyclerViews refresh together.
     */
    private void initSetZGGoodsLists(List<ZGDetailEntity.DataBean.GoodslistBean> goodslist) {
        if (goodslist != null && goodslist.size() > 0) {
            Collections.sort(goodslist, new ZGPinyinComparator());
            Log.e(TAG, "goodslistCur-->SIZE=" + goodslist.size());
            newGoodsGoodslist.clear();
            newGoodsGoodslist.addAll(goodslist);
        } else {
            newGoodsGoodslist.clear();
        }
        newZgStoreAdapter.notifyDataSetChanged();
    }

    /**
     * Sorts goods in ascending order by the natural order of their getId() values; a null id
     * throws NullPointerException.
     */
    public class ZGPinyinComparator implements Comparator<ZGDetailEntity.DataBean.GoodslistBean> {

        @Override
        public int compare(ZGDetailEntity.DataBean.GoodslistBean o1, ZGDetailEntity.DataBean.GoodslistBean o2) {
            //按id升序排序
            return o1.getId().compareTo(o2.getId());
        }

    }

    /**
     * Same interpolation as getCurrentColor but using raw bit shifts, with p clamped: p at or
     * below 0 returns a, and p at or above 1 returns b. For example, a = 0xFF000000, b =
     * 0xFF0000FF, p = 0.5 gives blue step (int)(0.5 * 255) = 127, so the result is 0xFF00007F.
     */
    private int evaluateColor(int a, int b, float p) {

        //比例超出范围时直接返回起始色或结束色
        if (p <= 0) return a;
        if (p >= 1) return b;

        //分解颜色，得到各个颜色分量
        int aA = (a >> 24) & 0xff;
        int aR = (a >> 16) & 0xff;
        int aG = (a >> 8) & 0xff;
        int aB = a & 0xff;

        int bA = (b >> 24) & 0xff;
        int bR = (b >> 16) & 0xff;
        int bG = (b >> 8) & 0xff;
        int bB = b & 0xff;


        int step_a = (int) (p * (bA - aA));
        int step_r = (int) (p * (bR - aR));
        int step_g = (int) (p * (bG - aG));
        int step_b = (int) (p * (bB - aB));

        // Each channel stays within 0..255 because p is strictly between 0 and 1, so the shifted
        // parts do not overlap. An alpha of 128 or more makes the int negative, which is the
        // normal form for opaque colours in Android.
        return ((aA + step_a) << 24) | ((aR + step_r) << 16) | ((aG + step_g) << 8) | (aB + step_b);
    }

}
