/*
 * Builds a shop home screen: a header with a picture banner, a five-column category grid, a
 * scrolling news ticker and three promo cards, placed above a list of goods sections.
 * Pull-to-refresh sends three POST requests that carry the stored token as JSON: banners, goods
 * list and promo cards. Each response is parsed with Gson on the main thread and stored in a
 * field, then a message code goes to MyHandler, which ends the refresh and redraws the matching
 * part of the screen. Showing the fragment, through onResume or onHiddenChanged, re-fetches
 * purchase news and the cart count and restarts the banner and ticker; hiding it pauses both.
 * Clicks are routed by view id to other activities, and banner and card URLs are parsed to choose
 * the target screen.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.PJSCZYItemAdapter;
import com.zenbero.hsnew.adapter.PjscsyGriItemAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.BannerThreePicEntity;
import com.zenbero.hsnew.entity.BannersEntity;
import com.zenbero.hsnew.entity.BuyCarGoodsNumEntity;
import com.zenbero.hsnew.entity.PJSCZYEntity;
import com.zenbero.hsnew.entity.TJGoodsListEntity;
import com.zenbero.hsnew.entity.UserBuyGoodsNewsEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.StatusBarUtil;
import com.zenbero.hsnew.entity.events.Carts;
import com.zenbero.hsnew.utils.eventbus.Event;
import com.zenbero.hsnew.utils.eventbus.EventBusUtil;
import com.zenbero.hsnew.utils.scrolllayout.EasyLayoutScroll;
import com.scwang.smartrefresh.header.StoreHouseHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.twopai.baselibrary.recyclerview.ScroolRecyclerView;
import com.twopai.baselibrary.recyclerview.WrapRecyclerView;
import com.twopai.baselibrary.utils.PreferenceUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PJSCSYFragment extends BaseFragment implements View.OnClickListener {

    private String TAG = "PJSCSYFragment";

    private EasyLayoutScroll easyLayoutScroll;
    private ImageView cardViewImg3;
    private ImageView cardViewImg2;
    private ImageView cardViewImg1;
    private LinearLayout pjscsyCurrentNews;
    /**
     * Backing list of the grid adapter. It holds at most nine categories plus a trailing "more"
     * entry, and is only changed in place so the adapter keeps the same instance.
     */
    private List<TJGoodsListEntity.DataBean.SpflBean> pjscsyGriItemEntities;
    /**
     * Full category list from the last successful goods-list response. Grid clicks index into it
     * directly, because the grid's first cells are its first entries in the same order.
     */
    private List<TJGoodsListEntity.DataBean.SpflBean> spfl;
    private ScroolRecyclerView pjscsyItemRec;
    private PjscsyGriItemAdapter pjscsyGriItemAdapter;
    /**
     * Ticker item views, rebuilt from scratch on every initSetNews call.
     */
    private List<View> hotNewsViews;
    private String token;
    /**
     * Same list instance the section adapter was given. Its contents are replaced with clear and
     * addAll, never by reassignment, and onClick uses a section's index here as the parent
     * position.
     */
    private List<PJSCZYEntity.DataBean> pjsczyEntityData;
    private MZBannerView bannerNormal;
    /**
     * Latest banner pictures. After a successful banner response this is never null, because a
     * null list is replaced by an empty one.
     */
    private List<BannersEntity.DataBean.PiclistBean> piclist;
    /**
     * Copy handed to the banner view; page click positions are looked up in this copy.
     */
    private List<BannersEntity.DataBean.PiclistBean> bannerLists;
    /**
     * Promo cards from the last response. It starts empty in initSetVie, so card clicks made
     * before any response match none of the size checks in onClick.
     */
    private List<BannerThreePicEntity.DataBean> ggBeanList;
    /**
     * Activity notices shown in the ticker ahead of the purchase news.
     */
    private List<BannersEntity.DataBean.ActlistBean> actlist;
    private PJSCZYItemAdapter pjsczyItemAdapter;
    /**
     * Cached in setLayoutId. Handler code 2 stops early while this is null.
     */
    private FragmentActivity activity;
    /**
     * Last non-empty purchase news list. An empty response keeps the previous list.
     */
    private List<UserBuyGoodsNewsEntity.DataBean> userBuyGoodsNewsEntityDataCur;
    /**
     * User id read from preference key "hxid" and sent as "userId".
     */
    private String hxname;


    @Override
    protected void initView() {
        // The receiver registered here is unregistered in onDestroyView. initSetVie then builds
        // the header and starts the first refresh.
        initRegBroad();
        initSetVie();
    }

    private void initRegBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PJSCFINISHACTION");
        getActivity().registerReceiver(receiver,intentFilter);
    }

    /**
     * Only PJSCFINISHACTION is registered, and on it the host activity is closed. Any other action
     * would fall through the switch with no effect.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "PJSCFINISHACTION":
                    getActivity().finish();
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistration mirrors initRegBroad. Clearing the handler drops queued codes 0 to 3 so
        // that redraw methods do not run against destroyed views. Unbinding releases the
        // ButterKnife views bound in onCreateView.
        getActivity().unregisterReceiver(receiver);
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * Created along with the fragment. Every message it gets is sent from Rx callbacks that are
     * observed on the Android main thread.
     */
    private Handler handler = new MyHandler(this);

    /**
     * Follows the hidden flag kept by onHiddenChanged. A fragment that was never hidden has the
     * default false, so its first resume takes the show path.
     */
    public void onResume() {
        super.onResume();
        if (hidden == false) {
            initSetShowData();
            Log.e(TAG, "showhidden  onResume--show");
        } else {
            Log.e(TAG, "showhidden  onResume--hidden");
            initSetHideData();
        }
    }

    protected boolean hidden;

    /**
     * Stores the flag so a later onResume takes the same branch as this call.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden == false) {
            initSetShowData();
            Log.e(TAG, "showhidden  onHiddenChanged--show");
        } else {
            Log.e(TAG, "showhidden  onHiddenChanged--hidden");
            initSetHideData();
        }
    }

    /**
     * Also starts the purchase-news request. The resize is posted to the banner so it runs after
     * layout, when the measured width is known; before layout that width would be 0.
     */
    private void initSetMZBannerViewRefresh() {
        initGetUserBuyGoodsNews();
        bannerNormal.post(new Runnable() {
            @Override
            public void run() {

                //获取视图的宽度
                int measuredWidth = bannerNormal.getMeasuredWidth() - bannerNormal.getPaddingLeft() - bannerNormal.getPaddingRight();
                Log.e(TAG, "measuredWidth=" + measuredWidth);
                // Integer division happens before widening to double, so any fraction is dropped.
                // Example: width 1080 with no padding gives 9720 / 16 = 607, so the banner becomes
                // 607 px tall, a 16:9 shape.
                double bannerHeight = (measuredWidth * 9) / 16;
                ViewGroup.LayoutParams layoutParams = bannerNormal.getLayoutParams();
                layoutParams.height= (int) bannerHeight;
                bannerNormal.setLayoutParams(layoutParams);
                bannerNormal.requestLayout();
            }
        });
    }

    /**
     * POSTs {"token": ...} to gdOrder. On the success status with non-empty data it stores the
     * list and sends code 2 to rebuild the ticker. Other status codes go to handResponseBmsg.
     */
    private void initGetUserBuyGoodsNews() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", hxname);
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("token",token);
        String json = new Gson().toJson(dataMap);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType,json);
        Log.e(TAG,"initGetUserBuyGoodsNewsMap=" + map.toString()+ ",encRSAStr=" + encRSAStr+ "\ndataMap=" + dataMap.keySet());
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) brings
        // the callbacks back so they can touch fields and views.
        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
                .create(ApiManager.class)
                .gdOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                        Log.e(TAG, "initGetUserBuyGoodsNewsd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {

                        dismissProgress();

                        Log.e(TAG, "initGetUserBuyGoodsNewss0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {

                            UserBuyGoodsNewsEntity userBuyGoodsNewsEntity = new Gson().fromJson(s, UserBuyGoodsNewsEntity.class);
                            if (userBuyGoodsNewsEntity != null) {

                                int status = userBuyGoodsNewsEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {

                                    List<UserBuyGoodsNewsEntity.DataBean> data = userBuyGoodsNewsEntity.getData();
                                    if (data != null && data.size() > 0) {

                                        userBuyGoodsNewsEntityDataCur = data;
                                        // Code 2 is also sent after a banner response. Whichever
                                        // arrives, initSetNews rebuilds the ticker from both
                                        // actlist and this list.
                                        handler.sendEmptyMessage(2);
                                    }

                                } else {

                                    handResponseBmsg(status, userBuyGoodsNewsEntity.getMsg());
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        handleFailure(e);
                        dismissProgress();

                        Log.e(TAG, "initGetUserBuyGoodsNewse=" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                        Log.e(TAG, "initGetUserBuyGoodsNewsComplete");
                    }
                });

    }

    /**
     * Starts three independent requests. Each posts its own handler code and each code finishes
     * the refresh, so the indicator stops when the first of them is handled.
     */
    private void initRefresh(){

        initGetBannerData();
        initGetPJStoreData();
        initThreePicGG();

    }

    /**
     * Unlike the other requests, the body carries "data" (the value from getEncRSAStr over the
     * user id) along with the token. The cart count is published on the event bus as code 524289,
     * wrapped in Carts.
     */
    private void initGetNewGoodsNum() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", hxname);
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data",encRSAStr);
        dataMap.put("token",token);
        String json = new Gson().toJson(dataMap);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType,json);
        Log.e(TAG,"initGetNewGoodsNumMap=" + map.toString()+ ",encRSAStr=" + encRSAStr+ "\ndataMap=" + dataMap.keySet());
        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
                .create(ApiManager.class)
                .getCartNum(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                        Log.e(TAG, "initGetNewGoodsNumd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {

                        dismissProgress();

                        Log.e(TAG, "initGetNewGoodsNums0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {

                            BuyCarGoodsNumEntity buyCarGoodsNumEntity = new Gson().fromJson(s, BuyCarGoodsNumEntity.class);
                            if (buyCarGoodsNumEntity != null) {

                                int status = buyCarGoodsNumEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {

                                    BuyCarGoodsNumEntity.DataBean data = buyCarGoodsNumEntity.getData();
                                    if (data != null) {

                                        // A count of 0 is still sent, so subscribers see an
                                        // emptied cart.
                                        int count = data.getCount();
                                        EventBusUtil.sendEvent(new Event<>(524289, new Carts(count)));
                                    }

                                } else {

                                    handResponseBmsg(status, buyCarGoodsNumEntity.getMsg());
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        handleFailure(e);
                        dismissProgress();

                        Log.e(TAG, "initGetNewGoodsNume=" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                        Log.e(TAG, "initGetNewGoodsNumComplete");
                    }
                });

    }


    /**
     * Every path through onNext and onError sends code 0. The refresh indicator therefore always
     * ends, and the grid is rebuilt from whatever spfl holds, which is the previous list after a
     * failure.
     */
    private void initGetPJStoreData() {

        Map<String, String> map = new HashMap<>();

        String encRSAStr = getEncRSAStr(map);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("token",token);
        String json = new Gson().toJson(dataMap);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType,json);
        Log.e(TAG,"initGetPJStoreDataMap=" + map.toString()+ ",encRSAStr=" + encRSAStr+ "\njson=" + dataMap.keySet());
        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
                .create(ApiManager.class)
                .goods_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                        Log.e(TAG, "initGetPJStoreDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {

                        dismissProgress();

                        if (s != null && !TextUtils.isEmpty(s)) {

                            TJGoodsListEntity tjGoodsListEntity = new Gson().fromJson(s, TJGoodsListEntity.class);
                            if (tjGoodsListEntity != null) {

                                int status = tjGoodsListEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {

                                    //上面分类点击数据
                                    spfl = tjGoodsListEntity.getData().getSpfl();
                                    // Sections are rebuilt as exactly two, from jrtj then rmtj,
                                    // each under a fixed title. This order is the parent position
                                    // that onClick uses: 0 for the first, 1 for the second.
                                    List<PJSCZYEntity.DataBean> tempData = new ArrayList<>();
                                    PJSCZYEntity.DataBean jrtj = getDataBean("今日推荐", tjGoodsListEntity.getData().getJrtj());
                                    tempData.add(jrtj);
                                    PJSCZYEntity.DataBean rmtj = getDataBean("热卖商品", tjGoodsListEntity.getData().getRmtj());
                                    tempData.add(rmtj);
                                    if (tempData.size() > 0) {

                                        // Replaced in place so the adapter keeps seeing this list.
                                        // The adapter is notified later, in initSetVieData, when
                                        // code 0 is handled.
                                        pjsczyEntityData.clear();
                                        pjsczyEntityData.addAll(tempData);
                                        handler.sendEmptyMessage(0);
                                    } else {
                                        handler.sendEmptyMessage(0);
                                    }
                                } else {
                                    // An error status still sends code 0 so the refresh indicator
                                    // does not keep spinning.
                                    handler.sendEmptyMessage(0);
                                    handResponseBmsg(status, tjGoodsListEntity.getMsg());
                                }
                            } else {
                                handler.sendEmptyMessage(0);
                            }
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        handler.sendEmptyMessage(0);
                        handleFailure(e);
                        dismissProgress();
                        Log.e(TAG, "initGetPJStoreDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                        Log.e(TAG, "initGetPJStoreDataComplete");
                    }
                });

    }

    /**
     * Wraps a goods list into a section bean with the given title; the other four string fields
     * are left empty.
     */
    private PJSCZYEntity.DataBean getDataBean(String title, List<PJSCZYEntity.DataBean.GoodslistBean> goodslist) {

        return new PJSCZYEntity.DataBean("", title, "", "", "", goodslist);
    }


    /**
     * On the success status with non-null data, replaces piclist and actlist (null becomes an
     * empty list) and sends code 1, then code 2: banner pages first, then the ticker. Null data or
     * an error status sends no code.
     */
    private void initGetBannerData() {

        Map<String, String> map = new HashMap<>();

        String encRSAStr = getEncRSAStr(map);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("token",token);
        String json = new Gson().toJson(dataMap);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType,json);
        Log.e(TAG,"initGetBannerDataMap=" + map.toString()+ ",encRSAStr=" + encRSAStr+ "\ndataMap=" + dataMap.keySet());
        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
                .create(ApiManager.class)
                .banner_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                        Log.e(TAG, "initGetBannerDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {

                        dismissProgress();

                        Log.e(TAG, "initGetBannerDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {

                            BannersEntity bannersEntity = new Gson().fromJson(s, BannersEntity.class);
                            if (bannersEntity != null) {

                                int status = bannersEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {

                                    BannersEntity.DataBean data = bannersEntity.getData();
                                    if (data != null) {

                                        piclist = data.getPiclist();
                                        actlist = data.getActlist();
                                        if (piclist == null) {

                                            piclist = new ArrayList<>();
                                        }
                                        if (actlist == null) {

                                            actlist = new ArrayList<>();
                                        }
                                        handler.sendEmptyMessage(1);
                                        handler.sendEmptyMessage(2);
                                    }

                                } else {

                                    handResponseBmsg(status, bannersEntity.getMsg());
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        // This path sends no handler code, so the refresh is finished directly
                        // here.
                        refreshLayout.finishRefresh();
                        handleFailure(e);
                        Log.e(TAG, "initGetBannerDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                        Log.e(TAG, "initGetBannerDataComplete");
                    }
                });

    }

    /**
     * Fetches the promo cards from sy_banner_list, stores them (null becomes an empty list) and
     * sends code 3. On failure the previous list and images stay.
     */
    private void initThreePicGG() {

        Map<String, String> map = new HashMap<>();

        String encRSAStr = getEncRSAStr(map);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("token",token);
        String json = new Gson().toJson(dataMap);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType,json);
        Log.e(TAG,"initGetBannerDataMap=" + map.toString()+ ",encRSAStr=" + encRSAStr+ "\ndataMap=" + dataMap.keySet());
        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
                .create(ApiManager.class)
                .sy_banner_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                        if (s != null && !TextUtils.isEmpty(s)) {

                            BannerThreePicEntity bannerThreePicEntity = new Gson().fromJson(s, BannerThreePicEntity.class);
                            if (bannerThreePicEntity != null) {

                                int status = bannerThreePicEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {

                                    ggBeanList = bannerThreePicEntity.getData();
                                    if (ggBeanList == null) {

                                        ggBeanList = new ArrayList<>();
                                    }
                                    handler.sendEmptyMessage(3);

                                } else {

                                    handResponseBmsg(status, bannerThreePicEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        handleFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    private void initSetVie() {

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
        //dp
        int px50 = DisplayUtils.dp2px(getActivity(), 50);
        Log.e(TAG, "nestedScrollView-->statusBarHeight=" + statusBarHeight + ",px50=" + px50 + ",wholePx=" + (statusBarHeight + px50));
        // Created before the adapter so the fetch code and the adapter share one instance.
        pjsczyEntityData = new ArrayList<>();
        rxspRecycle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        pjsczyItemAdapter = new PJSCZYItemAdapter(getActivity(), pjsczyEntityData);
        rxspRecycle.setAdapter(pjsczyItemAdapter);
        pjsczyItemAdapter.setOnClickListener(this);
        //inflate
        View indextopLayout = LayoutInflater.from(activity).inflate(R.layout.indextop_layout, rxspRecycle, false);
        bannerNormal = indextopLayout.findViewById(R.id.banner_normal);
        pjscsyItemRec = indextopLayout.findViewById(R.id.pjscsyItemRec);
        easyLayoutScroll = indextopLayout.findViewById(R.id.easyLayoutScroll);
        pjscsyCurrentNews = indextopLayout.findViewById(R.id.pjscsyCurrentNews);
        indextopLayout.findViewById(R.id.zgcImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                goActivity(SelectCityActivity.class);
            }
        });
        cardViewImg1 = indextopLayout.findViewById(R.id.cardViewImg1);
        cardViewImg2 = indextopLayout.findViewById(R.id.cardViewImg2);
        cardViewImg3 = indextopLayout.findViewById(R.id.cardViewImg3);
        // All three cards and both adapters report to this fragment's onClick, which tells them
        // apart by view id.
        cardViewImg1.setOnClickListener(this);
        cardViewImg2.setOnClickListener(this);
        cardViewImg3.setOnClickListener(this);
        ggBeanList = new ArrayList<>();
        // Five columns fit nine categories plus the "more" cell in two rows of five.
        pjscsyItemRec.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        pjscsyGriItemEntities = new ArrayList<>();
        pjscsyGriItemAdapter = new PjscsyGriItemAdapter(getActivity(), pjscsyGriItemEntities);
        pjscsyItemRec.setAdapter(pjscsyGriItemAdapter);
        pjscsyGriItemAdapter.setOnClickListener(this);
        // Added as a header only after all its child views are found and wired.
        rxspRecycle.addHeaderView(indextopLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        setStoreHouseHeader(refreshLayout);
        // The refresh listener set below runs initRefresh, which issues the banner, goods and
        // promo-card requests.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshLayout) {

                initRefresh();
            }
        });
    }

    /**
     * An inner, non-static class, so it can call getActivity. MZHolderCreator makes one per page.
     * createView must run before onBind because it sets mImageView.
     */
    public class BannerViewHolder implements MZViewHolder<BannersEntity.DataBean.PiclistBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannersEntity.DataBean.PiclistBean data) {
            // thumb is a path appended to the shop API host to form the image URL.
            Glide.with(context).load("http://api.shop.example/" + data.getThumb()).into(mImageView);
        }
    }

    /**
     * Rebuilds the grid from spfl and announces both adapters' changes. When spfl is null or empty
     * the grid ends up with no cells, not even "more".
     */
    private void initSetVieData() {

        pjscsyGriItemEntities.clear();
        if (spfl != null && spfl.size() > 0) {

            if (spfl != null) {

                // Example: 12 categories give the first 9 plus "more", 10 cells; 4 categories give
                // 4 plus "more", 5 cells.
                if (spfl.size() > 9) {

                    pjscsyGriItemEntities.addAll(spfl.subList(0, 9));
                } else {

                    pjscsyGriItemEntities.addAll(spfl);
                }
            }
            // The "more" entry carries only a title. onClick recognises it by its last position,
            // not by its content.
            TJGoodsListEntity.DataBean.SpflBean spflBean = new TJGoodsListEntity.DataBean.SpflBean();
            spflBean.setTitle(getString(R.string.morestr));
            pjscsyGriItemEntities.add(spflBean);
        }
        pjscsyGriItemAdapter.notifyDataSetChanged();
        // Code 0 is the only point where changes to pjsczyEntityData are announced, so the section
        // list is refreshed here as well.
        pjsczyItemAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the pictures into bannerLists, sets the indicator and the click routing, installs the
     * pages and starts autoplay. Nothing is done while bannerNormal is null.
     */
    private void initBannerView(List<BannersEntity.DataBean.PiclistBean> bannerBeanNormal) {

        bannerLists = new ArrayList<>();
        bannerLists.addAll(bannerBeanNormal);
        if (bannerNormal != null) {

            bannerNormal.setIndicatorVisible(true);
            bannerNormal.setIndicatorRes(R.mipmap.banner_bai, R.mipmap.banner_hongbiao);
            //图片点击监听
            bannerNormal.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int pageClickPosition) {

                    Log.e(TAG, "pageClickPosition=" + pageClickPosition);
                    // The position is used as an index into bannerLists, the same list given to
                    // setPages.
                    BannersEntity.DataBean.PiclistBean piclistBean = bannerLists.get(pageClickPosition);
                    if (piclistBean != null) {

                        String url = piclistBean.getUrl();
                        if (url != null && !url.isEmpty()) {

                            //url有http先打开网页
                            if (url.contains("http")) {
                                //打开网页
                                String name = piclistBean.getName();
                                //去打开链接
                                Intent intent = new Intent(getActivity(), WebActivity.class);
                                //Action
                                intent.setAction("newsToWeb");
                                //标题
                                intent.putExtra("title", name);
                                //链接地址
                                intent.putExtra("wbUrl", url);
                                //启动Activity
                                startActivity(intent);

                            } else if (url.contains(",")) {

                                // Example: "1,25" splits into ["1","25"] and opens
                                // PJStoreDetailActivity with goodsId "25". "0,7" opens
                                // PJStoreActivity with catiId "7" and the banner name as title.
                                // "3," splits into ["3"] because Java drops trailing empty
                                // strings, so it fails the length check. A URL containing "http"
                                // never reaches here, since that test comes first.
                                String[] split = url.split(",");
                                if (split != null && split.length > 1) {

                                    String linkType = split[0];
                                    if (linkType != null && !linkType.isEmpty()) {

                                        if (linkType.equals("0")) {

                                            //去今日推荐
                                            Intent intent = new Intent(getActivity(), PJStoreActivity.class);
                                            intent.setAction("ToPJSCInfo");
                                            //分类id
                                            intent.putExtra("catiId", split[1]);
                                            //商品标题
                                            intent.putExtra("titleStr", piclistBean.getName());
                                            startActivity(intent);
                                        } else if (linkType.equals("1")) {

                                            Intent intent = new Intent(getActivity(), PJStoreDetailActivity.class);
                                            intent.setAction("BannerToPJStoreDetailA");
                                            intent.putExtra("goodsId",split[1]);
                                            startActivity(intent);
                                        }
                                    }
                                }

                            }
                        }

                    }
                }
            });
            // Each call replaces the pages with a new holder per picture from bannerLists.
            bannerNormal.setPages(bannerLists, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            //页变监听
            bannerNormal.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    Log.e(TAG, "position=" + position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Starts autoplay; initSetHideData pauses it and initSetShowData starts it again.
            bannerNormal.start();
        }
    }

    private void initSetGG() {

        if (ggBeanList != null) {

            int size = ggBeanList.size();
            // Size 3 fills all three cards, 2 fills the first two, 1 fills the first. A size of 0
            // or more than 3 matches no case, so no images load and any earlier images stay.
            switch (size) {

                case 3:
                    BannerThreePicEntity.DataBean dataBean = ggBeanList.get(0);
                    if (dataBean != null) {

                        String thumb = dataBean.getThumb();
                        Glide.with(getActivity()).load("http://api.shop.example/" + thumb)
                                .into(cardViewImg1);
                    }
                    BannerThreePicEntity.DataBean dataBean1 = ggBeanList.get(1);
                    if (dataBean1 != null) {

                        String thumb = dataBean1.getThumb();
                        Glide.with(getActivity()).load("http://api.shop.example/" + thumb)
                                .into(cardViewImg2);
                    }
                    BannerThreePicEntity.DataBean dataBean2 = ggBeanList.get(2);
                    if (dataBean2 != null) {

                        String thumb = dataBean2.getThumb();
                        Glide.with(getActivity()).load("http://api.shop.example/" + thumb)
                                .into(cardViewImg3);
                    }


                    break;
                case 2:

                    BannerThreePicEntity.DataBean dataBean21 = ggBeanList.get(0);
                    if (dataBean21 != null) {

                        String thumb = dataBean21.getThumb();
                        Glide.with(getActivity()).load("http://api.shop.example/" + thumb)
                                .into(cardViewImg1);
                    }
                    BannerThreePicEntity.DataBean dataBean22 = ggBeanList.get(1);
                    if (dataBean22 != null) {

                        String thumb = dataBean22.getThumb();
                        Glide.with(getActivity()).load("http://api.shop.example/" + thumb)
                                .into(cardViewImg2);
                    }
                    break;
                case 1:

                    BannerThreePicEntity.DataBean dataBean3 = ggBeanList.get(0);
                    if (dataBean3 != null) {

                        String thumb = dataBean3.getThumb();
                        Glide.with(getActivity()).load("http://api.shop.example/" + thumb)
                                .into(cardViewImg1);
                    }
                    break;
            }

        }
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view comes from the superclass; ButterKnife binds the annotated fields below to it
        // before it is returned.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Resizes the banner and fetches purchase news, fetches the cart count, then resumes the
     * ticker and banner. The null checks cover calls made before initSetVie has found the header
     * views.
     */
    private void initSetShowData() {


        initSetMZBannerViewRefresh();
        initGetNewGoodsNum();
        if (easyLayoutScroll != null) {

            easyLayoutScroll.startScroll();
        }

        if (bannerNormal != null) {

            bannerNormal.start();
        }

    }

    /**
     * Only pauses the animations; no requests are sent while hidden.
     */
    private void initSetHideData() {

        if (easyLayoutScroll != null) {

            easyLayoutScroll.stopScroll();
        }
        if (bannerNormal != null) {

            bannerNormal.pause();
        }

    }

    /**
     * Rebuilds the ticker: one view per non-null activity notice, then one per non-null
     * purchase-news entry, all with the same title text.
     */
    private void initSetNews() {

        hotNewsViews = new ArrayList<>();
        if (actlist != null && actlist.size() > 0) {

            for (int i = 0; i < actlist.size(); i++) {

                BannersEntity.DataBean.ActlistBean actlistBean = actlist.get(i);

                if (actlistBean != null) {

                    View pjscsyttitemLayout = LayoutInflater.from(getActivity()).inflate(R.layout.pjscsyttitem_layout, null);
                    TextView pjscsyrdContentText = pjscsyttitemLayout.findViewById(R.id.pjscsyrdContentText);
                    //消息
                    TextView pjscsyrdTitleText = pjscsyttitemLayout.findViewById(R.id.pjscsyrdTitleText);
                    FragmentActivity activity = getActivity();
                    // Text is set only while the fragment is attached, because getString on a
                    // detached fragment throws IllegalStateException. Otherwise the view is still
                    // added, but with empty text.
                    if (activity != null && !activity.isFinishing() && isAdded()) {

                        pjscsyrdContentText.setText(actlistBean.getInfo());
                        pjscsyrdTitleText.setText(getString(R.string.xiaoxistr));
                    }
                    hotNewsViews.add(pjscsyttitemLayout);
                }
            }
        }

        if (userBuyGoodsNewsEntityDataCur != null && userBuyGoodsNewsEntityDataCur.size() > 0) {

            for (UserBuyGoodsNewsEntity.DataBean dataBean : userBuyGoodsNewsEntityDataCur) {

                if (dataBean != null) {

                    View pjscsyttitemLayout = LayoutInflater.from(getActivity()).inflate(R.layout.pjscsyttitem_layout, null);
                    TextView pjscsyrdContentText = pjscsyttitemLayout.findViewById(R.id.pjscsyrdContentText);
                    //消息
                    TextView pjscsyrdTitleText = pjscsyttitemLayout.findViewById(R.id.pjscsyrdTitleText);
                    FragmentActivity activity = getActivity();
                    if (activity != null && !activity.isFinishing() && isAdded()) {

                        pjscsyrdContentText.setText(dataBean.getMsg());
                        pjscsyrdTitleText.setText(getString(R.string.xiaoxistr));
                    }
                    hotNewsViews.add(pjscsyttitemLayout);
                }
            }
        }
        // This is reached only through handler code 2, which checks easyLayoutScroll for null
        // before calling here.
        easyLayoutScroll.removeAllView();
        easyLayoutScroll.setEasyViews(hotNewsViews);
        if (easyLayoutScroll != null) {

            easyLayoutScroll.startScroll();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.pjscsyItemLinear:

                // The grid adapter stores the cell position as the view's plain tag.
                int position = (int) v.getTag();
                if (pjscsyGriItemEntities != null) {

                    // The last cell is "more" and opens CategoryActivity with no position.
                    // Example: 9 categories plus "more" make 10 cells; tapping index 9 opens the
                    // plain category screen, while index 3 passes curPosition 3 after looking up
                    // spfl entry 3.
                    if (position == pjscsyGriItemEntities.size()-1) {

                        //切换到 分类页
                        goActivity(CategoryActivity.class);
                    } else {

                        TJGoodsListEntity.DataBean.SpflBean spflBean = spfl.get(position);
                        if (spflBean != null) {

                            Intent intent = new Intent(getActivity(), CategoryActivity.class);
                            intent.putExtra("curPosition", position);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.indexFragShuiGuoWholeLinear:

                // The child position comes from the plain tag and the parent position from the tag
                // keyed by this id. Parent picks the section in pjsczyEntityData, child picks the
                // goods entry inside it.
                int childPos = (int) v.getTag();
                int parentPos = (int) v.getTag(R.id.indexFragShuiGuoWholeLinear);
                PJSCZYEntity.DataBean dataBean = pjsczyEntityData.get(parentPos);
                List<PJSCZYEntity.DataBean.GoodslistBean> goodslist = dataBean.getGoodslist();
                PJSCZYEntity.DataBean.GoodslistBean goodslistBean = goodslist.get(childPos);
                if (goodslistBean != null) {

                    //去商品详情页

                    Intent intent = new Intent(getActivity(),PJStoreDetailActivity.class);
                    intent.setAction("ToPJStoreDetailA");
                    intent.putExtra("goodsId",goodslistBean.getId());
                    // The whole goods bean is passed as an extra along with its id.
                    intent.putExtra("pJStoreEntity",goodslistBean);
                    startActivity(intent);
                }


                break;
            case R.id.cardViewImg1:

                // Each card's size check stops an index error when fewer cards came back than
                // there are image slots.
                if (ggBeanList != null&&ggBeanList.size()>=1) {

                    initGoGoodsType(ggBeanList.get(0));
                }


                break;
            case R.id.cardViewImg2:

                if (ggBeanList != null&&ggBeanList.size()>=2) {

                    initGoGoodsType(ggBeanList.get(1));
                }

                break;
            case R.id.cardViewImg3:

                if (ggBeanList != null&&ggBeanList.size()>=3) {

                    initGoGoodsType(ggBeanList.get(2));
                }

                break;

        }
    }

    /**
     * Routes a promo card by its URL with the same rules as the banner click: "http" opens
     * WebActivity; otherwise "0,<id>" opens the category store and "1,<id>" opens goods detail.
     * Other forms do nothing.
     */
    private void initGoGoodsType(BannerThreePicEntity.DataBean ggDataBean) {

        if (ggDataBean != null) {

            String url = ggDataBean.getUrl();
            if (url != null && !url.isEmpty()) {

                //url有http先打开网页
                if (url.contains("http")) {
                    //打开网页
                    String name = ggDataBean.getName();
                    //去打开链接
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    //Action
                    intent.setAction("newsToWeb");
                    //标题
                    intent.putExtra("title", name);
                    //链接地址
                    intent.putExtra("wbUrl", url);
                    //启动Activity
                    startActivity(intent);

                } else if (url.contains(",")) {

                    String[] split = url.split(",");
                    if (split != null && split.length > 1) {

                        String linkType = split[0];
                        if (linkType != null && !linkType.isEmpty()) {

                            if (linkType.equals("0")) {

                                //去今日推荐
                                Intent intent = new Intent(getActivity(), PJStoreActivity.class);
                                intent.setAction("ToPJSCInfo");
                                //分类id
                                intent.putExtra("catiId", split[1]);
                                //商品标题
                                intent.putExtra("titleStr", ggDataBean.getName());
                                startActivity(intent);
                            } else if (linkType.equals("1")) {

                                Intent intent = new Intent(getActivity(), PJStoreDetailActivity.class);
                                intent.setAction("BannerToPJStoreDetailA");
                                intent.putExtra("goodsId",split[1]);
                                startActivity(intent);
                            }
                        }
                    }

                }
            }

        }
    }

    @BindView(R.id.searchLinear)
    LinearLayout searchLinear;
    @BindView(R.id.souSuoLinear)
    LinearLayout souSuoLinear;
    @BindView(R.id.buyCarLinear)
    RelativeLayout buyCarLinear;

    /**
     * Search opens PJSCSearchActivity; the cart area opens MessageActivity.
     */
    @OnClick({R.id.souSuoLinear, R.id.buyCarLinear})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.souSuoLinear:
                //搜索
                goActivity(PJSCSearchActivity.class);
                break;
            case R.id.buyCarLinear:
                goActivity(MessageActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * Besides returning the layout id, re-reads the user id and token from preferences each time
     * it is called, and caches the host activity the first time one is available.
     */
    @Override
    protected int setLayoutId() {

        hxname = PreferenceUtils.getString(getActivity(), "hxid");
        token = PreferenceUtils.getString(getActivity(), "TOKEN");
        if (activity == null) {

            activity = getActivity();
        }
        return R.layout.activity_pjsczy;
    }

    /**
     * For event code 524304, re-reads the user id and token, then reloads the banner, goods and
     * promo-card content with the new values.
     */
    @Override
    protected void receiveEvent(Event event) {
        switch (event.getCode()) {

            case 524304:

                hxname = PreferenceUtils.getString(getActivity(), "hxid");
                token = PreferenceUtils.getString(getActivity(), "TOKEN");
                initRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Dark status bar text, with toolBar given title-bar handling so it sits below the status bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //状态栏字体默认黑色
        ImmersionBar.with(getActivity()).navigationBarWithKitkatEnable(false).
                statusBarDarkFont(true).titleBar(toolBar).init();
    }

    @BindView(R.id.storeHouseHeader)
    StoreHouseHeader storeHouseHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.newGoodsPointView)
    TextView newGoodsPointView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rxspRecycle)
    WrapRecyclerView rxspRecycle;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;


    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Opts into event-bus delivery, so receiveEvent can get code 524304.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private void initSetUserGooodsNews(List<UserBuyGoodsNewsEntity.DataBean> userBuyGoodsNewsEntityData) {

    }

    /**
     * Static and holding the fragment only through a SoftReference, so queued messages do not keep
     * a discarded fragment strongly reachable.
     */
    public static class MyHandler extends Handler {

        SoftReference<PJSCSYFragment> softReference;

        public MyHandler(PJSCSYFragment fragment) {

            softReference = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Every code first ends the pull-to-refresh, then redraws one part: 0 the grid and
            // sections, 1 the banner, 2 the ticker, 3 the promo cards.
            switch (msg.what) {

                //设置分类和商品列表
                case 0:

                    // get returns null once the fragment has been collected, and the message is
                    // then ignored.
                    if (softReference.get() != null) {

                        if (softReference.get().refreshLayout != null) {

                            softReference.get().refreshLayout.finishRefresh();
                        }
                        softReference.get().initSetVieData();
                    }

                    break;

                //设置 当前banner
                case 1:

                    if (softReference.get() != null) {

                        if (softReference.get().refreshLayout != null) {

                            softReference.get().refreshLayout.finishRefresh();
                        }
                        if (softReference.get().bannerNormal != null) {

                            softReference.get().initBannerView(softReference.get().piclist);
                        }

                    }

                    break;
                case 2:

                    //设置news
                    if (softReference.get() != null) {

                        if (softReference.get().refreshLayout != null) {

                            softReference.get().refreshLayout.finishRefresh();
                        }
                        FragmentActivity activity = softReference.get().activity;
                        // Both early returns skip building the ticker while no activity is cached
                        // or the fragment is not added, because initSetNews inflates views through
                        // the activity.
                        if (activity == null) {

                            return;
                        }
                        if (!softReference.get().isAdded()) {

                            return;
                        }
                        if (softReference.get().easyLayoutScroll != null) {

                            softReference.get().initSetNews();
                        }

                    }

                    break;
                case 3:


                    if (softReference.get() != null) {

                        if (softReference.get().refreshLayout != null) {

                            softReference.get().refreshLayout.finishRefresh();
                        }
                        // Loads the promo images from ggBeanList, which the promo-card response
                        // set just before sending this code.
                        softReference.get().initSetGG();


                    }

                    break;

            }

        }
    }
}
