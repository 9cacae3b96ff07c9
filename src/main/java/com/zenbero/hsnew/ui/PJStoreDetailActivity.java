/*
 * Shows one shop product in detail and lets the user change the quantity, add it to the cart, buy
 * it, share it, apply, or open its reviews or supplier screen. On creation it reads a first copy
 * of the product from the launching intent, chosen by the intent action, then requests the full
 * goods info by goodsId; the reply replaces the title, price, stock, banner images and button
 * layout through Handler message 1. Each request follows one pattern: parameters go through
 * getEncRSAStr into a "data" field, the token is added, Retrofit runs the call on an IO thread,
 * and results arrive on the main thread. Every subscription is added to a shared
 * CompositeDisposable that onDestroy clears. The detail images are added to a vertical container
 * one at a time, each load posting the message that starts the next one. A "GOODSINFOUPDATEACTION"
 * broadcast requests the goods info again.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.AppContext;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.BaseEntity;
import com.zenbero.hsnew.entity.GoodsInfoEntity;
import com.zenbero.hsnew.entity.PJSCFLItemEntity;
import com.zenbero.hsnew.entity.PJSCZYEntity;
import com.zenbero.hsnew.entity.ShareDataEntity;
import com.zenbero.hsnew.entity.YunFeiEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.NoScrollWebView;
import com.zenbero.hsnew.utils.NumUtils;
import com.zenbero.hsnew.utils.eventbus.Event;
import com.zenbero.hsnew.utils.eventbus.EventBusUtil;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.refreshlayout.RefreshLayout;
import com.twopai.baselibrary.utils.PreferenceUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PJStoreDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Base address of every Retrofit call on this screen, passed to HttpBaseRequest.getRetrofit
     * for each request.
     */
    private static final String BASE_URL = "http://api.shop.example/Api/";
    /**
     * Prefix for every relative image path from the server: the logo (getImg), banner entries
     * (getImg_url) and detail images from conts.
     */
    private static final String IMG_BASEURL = "http://api.shop.example/";

    private String TAG = "PJStoreDetailActivity";
    /**
     * Holds the Disposable of every request started here. onDestroy clears it so no response
     * callback touches views after the activity is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.pjSelectStatusText)
    TextView pjSelectStatusText;

    @BindView(R.id.pjPriceText)
    TextView pjPriceText;
    @BindView(R.id.pjSelectNumLinear)
    LinearLayout pjSelectNumLinear;
    @BindView(R.id.pjSelectNumText)
    TextView pjSelectNumText;

    @BindView(R.id.pjTitleText)
    TextView pjTitleText;
    @BindView(R.id.banner_normal)
    MZBannerView bannerNormal;
    @BindView(R.id.goodsDetailText)
    TextView goodsDetailText;
    @BindView(R.id.bannerRel)
    RelativeLayout bannerRel;
    @BindView(R.id.imagesviewsLinearLayout)
    LinearLayout imagesviewsLinearLayout;
    @BindView(R.id.goodsDetailWebView)
    NoScrollWebView goodsDetailWebView;

    /**
     * Screen width in pixels, read once in onCreate and used to size the banner.
     */
    private int screenW;
    /**
     * Banner height in pixels, set equal to screenW, so the banner area is square.
     */
    private int bannerH;
    @BindView(R.id.bannerNumText)
    TextView bannerNumText;
    @BindView(R.id.pjDetailInfoTwink)
    RefreshLayout pjDetailInfoTwink;
    @BindView(R.id.pjPointText)
    TextView pjPointText;

    /**
     * Images the banner pages through. The intent data may fill it first; initSetGoodsInfo clears
     * it and refills it from the server's thumb list. It is created in onCreate before
     * getIntentData, which appends to it.
     */
    private List<PJSCZYEntity.DataBean.GoodslistBean.ImglistBean> bannerLists;
    @BindView(R.id.addAndReduceLinear)
    LinearLayout addAndReduceLinear;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.addImg)
    ImageView addImg;
    @BindView(R.id.numText)
    TextView numText;
    @BindView(R.id.reduceImg)
    ImageView reduceImg;
    @BindView(R.id.addLinear)
    LinearLayout addLinear;
    @BindView(R.id.reduceLinear)
    LinearLayout reduceLinear;
    @BindView(R.id.ljleftgmText)
    TextView ljleftgmText;
    @BindView(R.id.ljgmText)
    TextView ljgmText;
    private String money;
    /**
     * Purchase quantity shown in numText and passed to the cart and pay requests. It starts at 1,
     * and the +/- handlers keep it between 1 and the parsed stock count, except when stock is 0
     * (see addLinear).
     */
    private int spNum=1;
    /**
     * Action of the launching intent. It picks how getIntentData initialises the screen, whether
     * back opens PJStoreZYActivity, and whether initSetGoodsInfo hides the buy buttons again.
     */
    private String action;
    private PJSCZYEntity.DataBean.GoodslistBean pJStoreEntity;
    private List<String> conts;
    private GoodsInfoEntity.DataBean goodsInfoEntityData;
    private List<String> goodsDetailItemIms;
    private PJSCFLItemEntity.DataBean pJItemStoreEntity;
    private String logoTitle;

    private String logoImg;
    private String shareUrl;
    /**
     * Category id that drives the button layout: "1" and "2" show a badge image and a single buy
     * button; any other value, or null, shows both buy buttons and the price label.
     */
    private String catid="-1";
    /**
     * Stock count kept as text. Empty or null values become "0" because the add handler calls
     * Integer.parseInt on it.
     */
    private String kcNum="0";
    private String goodsId;
    private String hxname;
    private String token;
    private String userid;
    private String content;
    private String gid;
    /**
     * Re-requests the goods info whenever a "GOODSINFOUPDATEACTION" broadcast arrives while the
     * activity is registered, from onCreate until onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "GOODSINFOUPDATEACTION":
                    // Uses the goodsId already stored. The reply goes through Handler message 1
                    // into initSetGoodsInfo, which by then skips rebuilding the detail images
                    // because isFirst is false.
                    initSearchGoods(goodsId);
                    break;
            }
        }
    };
    /**
     * True until the first goods-info reply has been applied. It limits the one-by-one detail
     * image chain to a single run, so refreshes do not append duplicate images.
     */
    private boolean isFirst=true;
    /**
     * Shipping values from initGetYunFeiInfo; an empty reply field becomes "0.0". Both stay null
     * until that request succeeds, and both are passed to the payment screen.
     */
    private String ynum;
    private String yunf;
    private String ckId;
    private String dlmoney;
    /**
     * Value of getIs() from the goods info. When it equals 1, tapping the apply text does nothing;
     * any other value opens the apply confirmation dialog.
     */
    private int isDLInt;
    private String moneymy="0";
    private String regmoney="0";
    /**
     * Count shown in pfNumText. "0" (also used when the server sends nothing) hides the pfLinear
     * row; any other value shows it.
     */
    private String pfnum="0";
    /**
     * Amount shown in pfMoneyText, defaulting to "0.0" when the server sends nothing; it is passed
     * to the payment screen together with pfnum.
     */
    private String pfmoney="0.0";
    @BindView(R.id.ckplText)
    TextView ckplText;
    @BindView(R.id.ckplLinear)
    LinearLayout ckplLinear;
    @BindView(R.id.pfLinear)
    LinearLayout pfLinear;
    @BindView(R.id.qianText)
    TextView qianText;
    @BindView(R.id.ckplRela)
    RelativeLayout ckplRela;
    @BindView(R.id.qianImg)
    ImageView qianImg;
    @BindView(R.id.pfNumText)
    TextView pfNumText;
    @BindView(R.id.pfMoneyText)
    TextView pfMoneyText;
    @BindView(R.id.goumaiWholeLinear)
    LinearLayout goumaiWholeLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pjstore_detail);
        ButterKnife.bind(this);
        // Reset on every creation so the first goods-info reply builds the detail image list.
        isFirst=true;
        // The "hxid" preference is sent as the user id in the share, cart and apply requests. The
        // "TOKEN" preference goes into every request body.
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        screenW = DisplayUtils.getScreenW(this);
        // Height equals width, so the banner is square. For example, a 1080 px wide screen gets a
        // 1080 px tall banner area.
        bannerH = (screenW / 1);
        LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) bannerRel.getLayoutParams();
        bannerLayoutParams.height = bannerH;
        bannerRel.setLayoutParams(bannerLayoutParams);
        bannerRel.requestLayout();

        // The order matters: the receiver and title bar are set up first, bannerLists must exist
        // before getIntentData appends intent images to it, and getIntentData starts the
        // goods-info request that later fills the views.
        initRegBorad();
        initTitle();
        bannerLists = new ArrayList<>();

        getIntentData();
        // Shipping values are requested at creation, so they are usually ready before the user
        // taps buy. If they are not, the pay intent carries nulls.
        initGetYunFeiInfo();
        initSetView();
        double val1 = 5.5;
        double val2 = 5.7;
        double val3 = 5.2;
        int anInt0 = NumUtils.getInt(val1);
        int anInt1 = NumUtils.getInt(val2);
        int anInt2 = NumUtils.getInt(val3);
        Log.e(TAG,"anInt0="+anInt0+",anInt1="+anInt1+",anInt2="+anInt2);
    }
    /**
     * Requests the shipping amount and count. The JSON body carries only the token. A success
     * status stores yunf and ynum; any other status is passed with its message to
     * handResponseBmsg.
     */
    private void initGetYunFeiInfo() {
        Map<String, Object> baseMapData = new HashMap<>();

        baseMapData.put("userid", hxname);

        String dataStr = getEncRSAStr(baseMapData);
        Map<String, Object> dataMap = new HashMap<>();
         dataMap.put("token",token);

        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, ",initGetYunFeiInfoMap=" + baseMapData.toString());
        HttpBaseRequest.getRetrofit(BASE_URL)
                .create(ApiManager.class)
                .getYunf(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetYunFeiInfod=" + d.toString());
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(@NonNull String value) {
                        dismissProgress();
                        Log.e(TAG, "initGetYunFeiInfos0=" + value);
                        if (value != null && !TextUtils.isEmpty(value)) {
                            YunFeiEntity yunFeiEntity = gson.fromJson(value, YunFeiEntity.class);
                            if (yunFeiEntity != null) {
                                int status = yunFeiEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    YunFeiEntity.DataBean yunFeiEntityData = yunFeiEntity.getData();
                                    if (yunFeiEntityData != null) {
                                        yunf = yunFeiEntityData.getYunf();
                                        ynum = yunFeiEntityData.getYnum();
                                        // Empty or missing values fall back to "0.0" so the
                                        // payment screen always receives a numeric string once
                                        // this request succeeds.
                                        if (yunf ==null||yunf.isEmpty()) {
                                            yunf="0.0";
                                        }
                                        if (ynum ==null||ynum.isEmpty()) {
                                            ynum="0.0";
                                        }
                                    }
                                } else {
                                    handResponseBmsg(status, yunFeiEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "ve=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetYunFeiInfoComplete");
                    }
                });
    }
    /**
     * Requests a share link for the product gid, showing a progress dialog while it runs. On
     * success it stores the URL in shareUrl and opens the platform picker. A non-success status is
     * reported through the single-argument handResponseBmsg.
     */
    private void initGetShareData() {
        showProgress(getString(R.string.datahqzingstr));
        Map<String, Object> baseMapData = new HashMap<>();

        baseMapData.put("userId", hxname);
        baseMapData.put("gid", gid);

        String dataStr = getEncRSAStr(baseMapData);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", dataStr);
        dataMap.put("token",token);

        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, ",initGetShareData=" + baseMapData.toString());
        HttpBaseRequest.getRetrofit(BASE_URL)
                .create(ApiManager.class)
                .fenxiang(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetShareDatad=" + d.toString());
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(@NonNull String value) {
                        dismissProgress();
                        Log.e(TAG, "initGetShareDatas0=" + value);
                        if (value != null && !TextUtils.isEmpty(value)) {
                            ShareDataEntity shareDataEntity = gson.fromJson(value, ShareDataEntity.class);
                            if (shareDataEntity != null) {
                                int status = shareDataEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    ShareDataEntity.DataBean shareDataEntityData = shareDataEntity.getData();
                                    if (shareDataEntityData != null) {
                                        // The share dialog opens only after shareUrl is set,
                                        // because showShare uses it as the title, page and site
                                        // URL.
                                        shareUrl = shareDataEntityData.getUrl();
                                        initPopShareDialog();

                                    }
                                } else {
                                    handResponseBmsg(shareDataEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetShareDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetShareDataComplete");
                    }
                });
    }
    /**
     * Registers the receiver for the goods-update broadcast. onDestroy unregisters it, and that
     * pairing must be kept if this call is moved.
     */
    private void initRegBorad() {
        // 广播过滤器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("GOODSINFOUPDATEACTION");
        //注册广播
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver, pending requests and queued Handler messages are all released here.
        // Otherwise a late reply or a queued image step could run initSetGoodsInfo or touch views
        // after destruction.
        unregisterReceiver(receiver);
        disposables.clear();
        handler.removeCallbacksAndMessages(null);
        isFirst=true;
    }

    /**
     * Fills the screen from the intent according to its action. "ToPJStoreDetailA" and
     * "ItemToPJStoreDetailA" carry a whole Parcelable product and fill the views at once; the
     * other actions carry only goodsId (some also ckId). Any non-empty action then requests the
     * full goods info. With no action, nothing is requested and the views keep their layout
     * defaults.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        action = intent.getAction();
        if (action!=null&&!action.isEmpty()){

            if (action.equals("ToPJStoreDetailA")){
                goodsId = intent.getStringExtra("goodsId");
                // Must be present for this action; its fields (img, id, catid, images, money,
                // stock, conts) fill the screen before the server reply arrives.
                pJStoreEntity =intent.getParcelableExtra("pJStoreEntity");
                logoImg = IMG_BASEURL + pJStoreEntity.getImg();
                gid = pJStoreEntity.getId();
                catid=pJStoreEntity.getCatid();
                // Categories "1" and "2" hide the left buy button and the pfLinear row, give the
                // right button the full-width background, and replace the price label with a
                // category badge. For example, catid "2" shows the jydtubiao badge. Any other
                // catid shows both buttons and the text label.
                if (catid!=null){
                    if (catid.equals("1")){
                        qianText.setVisibility(View.INVISIBLE);
                        qianImg.setVisibility(View.VISIBLE);
                        ljleftgmText.setVisibility(View.GONE);
                        pfLinear.setVisibility(View.GONE);
                        ljgmText.setBackgroundResource(R.drawable.ljgmshape);
                        qianImg.setBackgroundResource(R.drawable.huodongtubiao);
                    }else if (catid.equals("2")) {
                        ljleftgmText.setVisibility(View.GONE);
                        ljgmText.setBackgroundResource(R.drawable.ljgmshape);
                        qianText.setVisibility(View.INVISIBLE);
                        qianImg.setVisibility(View.VISIBLE);
                        pfLinear.setVisibility(View.GONE);
                        qianImg.setBackgroundResource(R.drawable.jydtubiao);
                    } else {
                        ljleftgmText.setVisibility(View.VISIBLE);
                        ljgmText.setBackgroundResource(R.drawable.ljrightgmshape);
                        qianText.setVisibility(View.VISIBLE);
                        qianImg.setVisibility(View.INVISIBLE);
                    }
                }else {
                    ljleftgmText.setVisibility(View.VISIBLE);
                    ljgmText.setBackgroundResource(R.drawable.ljrightgmshape);
                    qianText.setVisibility(View.VISIBLE);
                    qianImg.setVisibility(View.INVISIBLE);
                }
                // The server images are appended, and the counter reads "1/N" for N images, or
                // "0/0" when there are none.
                List<PJSCZYEntity.DataBean.GoodslistBean.ImglistBean> imglist = pJStoreEntity.getImglist();
                if (imglist != null) {
                    bannerLists.addAll(imglist);
                }
                if (bannerLists!=null){

                    if (bannerLists.size() > 0) {
                        bannerNumText.setText("1" + "/" + bannerLists.size());
                    } else {
                        bannerNumText.setText("0/0");
                    }
                }else{
                    bannerNumText.setText("0/0");
                }
                logoTitle = pJStoreEntity.getTitle();
                // 市场价格
                money = pJStoreEntity.getMoney();
                // A null price becomes "0" so the quantity handler's Double.parseDouble(money) has
                // a numeric string.
                if (money == null) {
                    money = "0";
                }
                // 库存
                kcNum = pJStoreEntity.getNum();
                // Empty stock becomes "0" so Integer.parseInt in the add handler can parse it; the
                // label then reads "0件".
                if (kcNum ==null||kcNum.isEmpty()) {
                    kcNum="0";
                }

                conts = pJStoreEntity.getConts();
                content = pJStoreEntity.getContent();
                 /* 商品标题 */
                pjTitleText.setText(logoTitle);
                pjPriceText.setText("" + money);
                pjSelectNumText.setText(kcNum + "件");

            }else if (action.equals("ItemToPJStoreDetailA")){
                goodsId = intent.getStringExtra("goodsId");
                // The category-item variant of the intent: the same steps as above, but banner
                // images come from the thumb list of plain paths. Each path is wrapped in a new
                // ImglistBean so the banner holder can read getImg_url.
                pJItemStoreEntity =intent.getParcelableExtra("pJItemStoreEntity");
                logoImg = IMG_BASEURL + pJItemStoreEntity.getImg();
                catid=pJItemStoreEntity.getCatid();
                if (catid!=null){
                    if (catid.equals("1")){
                        ljleftgmText.setVisibility(View.GONE);
                        ljgmText.setBackgroundResource(R.drawable.ljgmshape);
                        qianText.setVisibility(View.INVISIBLE);
                        qianImg.setVisibility(View.VISIBLE);
                        pfLinear.setVisibility(View.GONE);
                        qianImg.setBackgroundResource(R.drawable.huodongtubiao);
                    }else if (catid.equals("2")) {
                        ljleftgmText.setVisibility(View.GONE);
                        ljgmText.setBackgroundResource(R.drawable.ljgmshape);
                        qianText.setVisibility(View.INVISIBLE);
                        qianImg.setVisibility(View.VISIBLE);
                        pfLinear.setVisibility(View.GONE);
                        qianImg.setBackgroundResource(R.drawable.jydtubiao);
                    } else {
                        ljleftgmText.setVisibility(View.VISIBLE);
                        ljgmText.setBackgroundResource(R.drawable.ljrightgmshape);
                        qianText.setVisibility(View.VISIBLE);
                        qianImg.setVisibility(View.INVISIBLE);
                    }
                }else {
                    ljleftgmText.setVisibility(View.VISIBLE);
                    ljgmText.setBackgroundResource(R.drawable.ljrightgmshape);
                    qianText.setVisibility(View.VISIBLE);
                    qianImg.setVisibility(View.INVISIBLE);
                }
                gid = pJItemStoreEntity.getId();
                conts = pJItemStoreEntity.getConts();
                List<String> thumb = pJItemStoreEntity.getThumb();
                if (thumb!=null&&!thumb.isEmpty()){
                    for (String str: thumb) {
                        PJSCZYEntity.DataBean.GoodslistBean.ImglistBean imglistBean = new PJSCZYEntity.DataBean.GoodslistBean.ImglistBean();
                        imglistBean.setImg_url(str);
                        bannerLists.add(imglistBean);
                    }
                }
                if (bannerLists!=null){

                    if (bannerLists.size() > 0) {
                        bannerNumText.setText("1" + "/" + bannerLists.size());
                    } else {
                        bannerNumText.setText("0/0");
                    }

                }else {
                    bannerNumText.setText("0/0");
                }
                logoTitle = pJItemStoreEntity.getTitle();
                money = pJItemStoreEntity.getMoney();
                if (money == null) {
                    money = "0";
                }
                kcNum = pJItemStoreEntity.getNum();
                if (kcNum ==null||kcNum.isEmpty()) {
                    kcNum="0";
                }
                content = pJItemStoreEntity.getContent();
                pjTitleText.setText(logoTitle);
                pjPriceText.setText("" + money);
                pjSelectNumText.setText(kcNum + "件");

            }else if (action.equals("BannerToPJStoreDetailA")){

                goodsId = intent.getStringExtra("goodsId");
            }else if (action.equals("GGBannerToPJStoreDetailA")) {
                goodsId = intent.getStringExtra("goodsId");
            }else if (action.equals("CKItemToPJStoreDetailA")) {
                // Coming from this entry point, only the right buy button remains.
                ljleftgmText.setVisibility(View.GONE);
                goodsId = intent.getStringExtra("goodsId");
            }else if (action.equals("CKCanBuToPJStoreDetailA")) {
                // Coming from this entry point, the whole purchase bar is hidden; initSetGoodsInfo
                // hides the two buttons again after the server reply.
                ljleftgmText.setVisibility(View.GONE);
                ljgmText.setVisibility(View.GONE);
                goumaiWholeLinear.setVisibility(View.GONE);
                goodsId = intent.getStringExtra("goodsId");
            } else if (action.equals("GHDLToPJStoreDetailA")) {
                goodsId = intent.getStringExtra("goodsId");
                // ckId is only set by this action and "CKGMSJToPJStoreDetailA"; it is forwarded to
                // the payment screen and is null otherwise.
                ckId = intent.getStringExtra("ckId");
                Log.e(TAG, "goodsId-->PJStoreDetailAct=" + goodsId);

            }else if (action.equals("CKGMSJToPJStoreDetailA")) {
                goodsId = intent.getStringExtra("goodsId");
                ckId = intent.getStringExtra("ckId");
            }
            // Runs for every non-empty action, even one not matched above, in which case goodsId
            // stays null. The progress dialog is dismissed in the request callbacks.
            showProgress(getString(R.string.dataloadingstr));
            initSearchGoods(goodsId);
        }
    }
    /**
     * Requests the full goods record for goodsId, sent encrypted as "id". On success it stores the
     * record and posts Handler message 1, so initSetGoodsInfo runs as a separate main-thread
     * message. Other statuses go to handResponseBmsg with their code.
     */
    private void initSearchGoods(String goodsId) {
        Map<String, Object> baseMapData = new HashMap<>();

        baseMapData.put("id", goodsId);

        String dataStr = getEncRSAStr(baseMapData);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", dataStr);
        dataMap.put("token",token);

        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, ",initSearchGoodsMap=" + baseMapData.toString());
        HttpBaseRequest.getRetrofit(BASE_URL)
                .create(ApiManager.class)
                .goods_info2(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetSearchDatad=" + d.toString());
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(@NonNull String value) {
                        dismissProgress();
                        Log.e(TAG, "initSearchGoodss0=" + value);
                        if (value != null && !TextUtils.isEmpty(value)) {
                            GoodsInfoEntity goodsInfoEntity = gson.fromJson(value, GoodsInfoEntity.class);
                            if (goodsInfoEntity != null) {
                                int status = goodsInfoEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    goodsInfoEntityData = goodsInfoEntity.getData();
                                    if (goodsInfoEntityData != null) {
                                        // Nothing is applied if the data object is missing, so the
                                        // views keep their intent-based values.
                                        handler.sendEmptyMessage(1);


                                    }
                                } else {
                                    handResponseBmsg(status, goodsInfoEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initSearchGoodse=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initSearchGoodsComplete");
                    }
                });
    }
    /**
     * Position in goodsDetailItemIms of the next detail image to load. It only moves forward, and
     * is not reset because the chain runs once (see isFirst).
     */
    int imgIndex=0;
    /**
     * Copies conts into a fresh list, clears the container, and posts message 0 to start the
     * chain. With null or empty conts nothing is posted and the container stays as it was.
     */
    private void initSetGoodsDetailImgs() {
        goodsDetailItemIms = new ArrayList<>();

        if (conts!=null&&conts.size()>0){

            goodsDetailItemIms.addAll(conts);

            imagesviewsLinearLayout.removeAllViews();
            handler.sendEmptyMessage(0);

        }
        Log.e("GoodsDetailItem","goodsDetailItemIm-->,Constant.IMG_BASEURL+cont=\n\n");
    }

    /**
     * Overwrites the intent-based fields with the server record: logo, category layout, supplier
     * user id, apply flag, banner images, title, price, stock, content and the pf row. It then
     * rebuilds the banner, starts the detail image chain on the first call only, and finally
     * reapplies the button hiding for the "CKCanBuToPJStoreDetailA" entry point.
     */
    private void initSetGoodsInfo() {
        if (goodsInfoEntityData != null) {
            logoImg = IMG_BASEURL+goodsInfoEntityData.getImg();
            catid=goodsInfoEntityData.getCatid();
            userid = goodsInfoEntityData.getUserid();
            isDLInt = goodsInfoEntityData.getIs();
            dlmoney= goodsInfoEntityData.getDlmoney();
            // An empty agent amount falls back to "0.00".
            if (dlmoney ==null||dlmoney.isEmpty()) {
                dlmoney="0.00";
            }

    if (catid!=null){
        if (catid.equals("1")){
            ljleftgmText.setVisibility(View.GONE);
            ljgmText.setBackgroundResource(R.drawable.ljgmshape);
            qianText.setVisibility(View.INVISIBLE);
            qianImg.setVisibility(View.VISIBLE);
            pfLinear.setVisibility(View.GONE);
            qianImg.setBackgroundResource(R.drawable.huodongtubiao);
        }else if (catid.equals("2")) {
            ljleftgmText.setVisibility(View.GONE);
            ljgmText.setBackgroundResource(R.drawable.ljgmshape);
            qianText.setVisibility(View.INVISIBLE);
            qianImg.setVisibility(View.VISIBLE);
            pfLinear.setVisibility(View.GONE);
            qianImg.setBackgroundResource(R.drawable.jydtubiao);
        } else {
            ljleftgmText.setVisibility(View.VISIBLE);
            ljgmText.setBackgroundResource(R.drawable.ljrightgmshape);
            qianText.setVisibility(View.VISIBLE);
            qianImg.setVisibility(View.INVISIBLE);
        }
    }else {
        ljleftgmText.setVisibility(View.VISIBLE);
        ljgmText.setBackgroundResource(R.drawable.ljrightgmshape);
        qianText.setVisibility(View.VISIBLE);
        qianImg.setVisibility(View.INVISIBLE);
    }
            // conts is replaced before initSetGoodsDetailImgs reads it below, so the detail images
            // come from the server record, not from the intent.
            gid=goodsInfoEntityData.getId();
            conts=goodsInfoEntityData.getConts();
            List<String> thumb = goodsInfoEntityData.getThumb();
            // Cleared first so the server thumb list replaces any intent images instead of being
            // appended. For example, three intent images plus four server thumbs give 4 pages, not
            // 7.
            bannerLists.clear();
            if (thumb!=null&&!thumb.isEmpty()){
                for (String str: thumb) {
                    PJSCZYEntity.DataBean.GoodslistBean.ImglistBean imglistBean = new PJSCZYEntity.DataBean.GoodslistBean.ImglistBean();
                    imglistBean.setImg_url(str);
                    bannerLists.add(imglistBean);
                }
            }
            if (bannerLists!=null){

                if (bannerLists.size() > 0) {
                    bannerNumText.setText("1" + "/" + bannerLists.size());
                } else {
                    bannerNumText.setText("0/0");
                }
            }else{
                bannerNumText.setText("0/0");
            }
            logoTitle=goodsInfoEntityData.getTitle();
            // 市场价格
            money = goodsInfoEntityData.getMoney();
            if (money == null) {
                money = "0";
            }
            kcNum = goodsInfoEntityData.getNum();
            if (kcNum ==null||kcNum.isEmpty()) {
                kcNum="0";
            }
            content=goodsInfoEntityData.getContent();
            pfnum = goodsInfoEntityData.getPfnum();
            pfmoney = goodsInfoEntityData.getPfmoney();
            if (pfnum ==null||pfnum.isEmpty()) {
                pfnum="0";
            }
            if (pfmoney ==null||pfmoney.isEmpty()) {
                pfmoney="0.0";
            }
            pfNumText.setText(pfnum);
            pfMoneyText.setText(pfmoney);
            // This runs after the catid block, so a nonzero pfnum shows the row even for catid "1"
            // or "2", which hid it above.
            if (pfnum.equals("0")){
                pfLinear.setVisibility(View.GONE);
            }else {
                pfLinear.setVisibility(View.VISIBLE);

            }
            /* 商品标题 */
            pjTitleText.setText(logoTitle);
            pjPriceText.setText("" + money);
            kcNum = goodsInfoEntityData.getNum();
            if (kcNum ==null||kcNum.isEmpty()) {
                kcNum="0";
            }
            pjSelectNumText.setText(kcNum + "件");

        }

        // Called even when goodsInfoEntityData was null, in which case the banner shows whatever
        // bannerLists already held.
        initBannerView();


        if (isFirst){
            initSetGoodsDetailImgs();
            isFirst=false;
        }
        // The catid block above may have made the left button visible again, so this entry point's
        // "no purchase" layout is restored here.
        if (action.equals("CKCanBuToPJStoreDetailA")) {
            ljleftgmText.setVisibility(View.GONE);
            ljgmText.setVisibility(View.GONE);
        }
    }


    // 0: load the next detail image, 1: apply the loaded goods info
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    // Message 0 is only posted while imgIndex is below the list size, so this
                    // index is in range when it is read.
                    String imgPathStr = goodsDetailItemIms.get(imgIndex);

                    initStartSetGoodsDetailImgs(imgPathStr);
                    break;
                case 1:
                    initSetGoodsInfo();
                    break;
            }
        }
    };
    /**
     * Loads one detail image. It first decodes the bitmap to learn its size, then adds an
     * ImageView scaled to the content width, then posts the message for the next path, so images
     * are added strictly in conts order.
     */
    private void initStartSetGoodsDetailImgs(String imgPathStr) {
        int screenW = DisplayUtils.getScreenW(this);
        // Content width is the screen width minus a 15dp margin on each side. For example, 1080 px
        // at density 3 gives 1080 − 2·45 = 990.
        int imgW = screenW - (DisplayUtils.dp2px(this, 15) * 2);
        RequestOptions requestOptions = new RequestOptions().fitCenter();
        Glide.with(this)
                .asBitmap()
                .load(IMG_BASEURL + imgPathStr)
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int btwidth = resource.getWidth();
                        int btheight = resource.getHeight();
                        ImageView imageView = new ImageView(PJStoreDetailActivity.this);
                        // Height keeps the bitmap's aspect ratio using integer arithmetic. For
                        // example, a 750×1500 bitmap at imgW 990 gives 990·1500/750 = 1980 px.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imgW, imgW * btheight / btwidth);
                        imageView.setLayoutParams(lp);

                        Log.e("GoodsDetailItem", "screenW=" + imgW + ",btwidth=" + btwidth + ",btheight=" + btheight + ",Constant.IMG_BASEURL+cont=" + IMG_BASEURL + imgPathStr + ",imgIndex=" + imgIndex + ",goodsDetailItemIms.size=" + goodsDetailItemIms.size());

                        // The override height works out to about the bitmap's own height: with the
                        // numbers above, (1980)·750/990 = 1500, so the view is loaded at 990×1500
                        // and fitCenter scales it into the 990×1980 view.
                        RequestOptions requestOptions = new RequestOptions()
                                .override(imgW, (imgW * btheight / btwidth) * btwidth / imgW)
                                .fitCenter();
                        Glide.with(PJStoreDetailActivity.this).load(IMG_BASEURL + imgPathStr).apply(requestOptions).into(imageView);

                        imagesviewsLinearLayout.addView(imageView);
                        // The next image is only requested after this one has been added. A load
                        // that never delivers a bitmap posts nothing further, and the chain ends
                        // at that image.
                        imgIndex++;
                        // After the last image, any pending Handler messages are cleared;
                        // otherwise message 0 is posted for the next index.
                        if (imgIndex >= goodsDetailItemIms.size()) {
                            handler.removeMessages(0);
                            handler.removeCallbacksAndMessages(null);
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void onStop() {
                        super.onStop();

                        Log.e("GoodsDetailItem", "onStop,goodsDetailItemIms.size=" + goodsDetailItemIms.size());
                    }

                    @Override
                    public void onDestroy() {
                        super.onDestroy();

                        Log.e("GoodsDetailItem", "onDestroy,goodsDetailItemIms.size=" + goodsDetailItemIms.size());
                    }
                });
    }


    /**
     * Wraps an HTML fragment in a full page whose viewport equals the device width with zooming
     * disabled, and whose style limits images to 100% width with automatic height, so wide images
     * fit the WebView.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>";
        String end = "</body></html>";
        bodyHTML = head + bodyHTML + end;
        return bodyHTML;
    }

    /**
     * Sets the title, an 18dp share icon and a back arrow. Share requires a stored token
     * (otherwise it opens login), and back follows the same rule as onKeyDown. It ends by
     * configuring the refresh layout.
     */
    private void initTitle() {
        titleBar.setTitle(getString(R.string.spxqxstr));
        ImageView rightImg = titleBar.getRightImg();
        ViewGroup.LayoutParams rightImgLayoutParams = rightImg.getLayoutParams();
        rightImgLayoutParams.width = DisplayUtils.dp2px(this, 18);
        rightImgLayoutParams.height = DisplayUtils.dp2px(this, 18);
        rightImg.setLayoutParams(rightImgLayoutParams);
        rightImg.requestLayout();
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setRightImageResource(R.drawable.ic_share);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read again at tap time, so a login completed after this screen
                // opened is picked up.
                String token = PreferenceUtils.getString(AppContext.context, "TOKEN");
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(PJStoreDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_bottom_in, 0);
                } else {
                    initGetShareData();
                }
            }
        });
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action!=null&&!action.isEmpty()){
                    // Users who arrived through this banner entry point are sent to
                    // PJStoreZYActivity before this screen finishes; every other entry point just
                    // finishes.
                    if (action.equals("GGBannerToPJStoreDetailA")) {
                        Intent intent = new Intent(PJStoreDetailActivity.this, PJStoreZYActivity.class);
                        startActivity(intent);
                    }
                }

                finish();

            }
        });
        initSetListView();
    }

    /**
     * The hardware back key mirrors the title-bar back button and consumes the event; other keys
     * go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (action!=null&&!action.isEmpty()){
                if (action.equals("GGBannerToPJStoreDetailA")) {
                    Intent intent = new Intent(PJStoreDetailActivity.this, PJStoreZYActivity.class);
                    startActivity(intent);
                }
            }

            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
    /**
     * One dialog field is shared by the share picker, the apply dialog and the cart confirmation.
     * It always refers to the most recently shown one, which the click handlers dismiss.
     */
    private BaseDialog dialog;
    /**
     * Shows a full-width bottom sheet with five platform rows, all routed to onClick(View), and a
     * cancel button that dismisses it unless the activity is finishing.
     */
    public void initPopShareDialog() {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.shareitem_layout)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true)
                .show();

        LinearLayout shareXLWBLinear = dialog.getView(R.id.shareXLWBLinear);
        LinearLayout shareQQZoneLinear = dialog.getView(R.id.shareQQZoneLinear);
        LinearLayout shareWXHYLinear = dialog.getView(R.id.shareWXHYLinear);
        LinearLayout sharePYQLinear = dialog.getView(R.id.sharePYQLinear);
        LinearLayout shareQQLinear = dialog.getView(R.id.shareQQLinear);
        TextView cancelText = dialog.getView(R.id.cancelText);
        shareXLWBLinear.setOnClickListener(this);
        sharePYQLinear.setOnClickListener(this);
        shareQQLinear.setOnClickListener(this);
        shareQQZoneLinear.setOnClickListener(this);
        shareWXHYLinear.setOnClickListener(this);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    if (!PJStoreDetailActivity.this.isFinishing()) {

                        dialog.dismiss();
                    }
                }
            }
        });
    }
    /**
     * Builds a one-key share for the given platform name. The title comes from a string resource;
     * the title URL, page URL and site URL are all shareUrl; the text and comment are the product
     * title; and the image is logoImg. The result callbacks only log.
     */
    private void showShare(String platform) {
        if (platform != null) {
            OnekeyShare oks = new OnekeyShare();
            if (platform != null) {
                oks.setPlatform(platform);
            }
            // 关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setTitle(getString(R.string.hqyxpzzxstr));
            String url = shareUrl;
            oks.setTitleUrl(url);

            oks.setText(logoTitle);
            oks.setImageUrl(logoImg);

            oks.setUrl(url);
            oks.setComment(logoTitle);
            oks.setSite(getString(R.string.app_name));
            oks.setSiteUrl(url);
            oks.setCallback(new PlatformActionListener() {
                public void onError(Platform arg0, int arg1, Throwable arg2) {
                    Log.e(TAG, "platform arg0=" + arg0 + ",arg1=" + arg1 + ",throwable=" + arg2.getMessage());
                }

                public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

                    Log.e(TAG, "platform  onComplete=" + arg0.getName() + ",arg1=" + arg1);
                }

                public void onCancel(Platform arg0, int arg1) {
                    Log.e(TAG, "platform  onCancel=" + arg0.getName() + ",arg1=" + arg1);
                }
            });
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    if (platform != null) {

                        if (paramsToShare != null) {
                            Log.e(TAG, "platform  onShare=" + platform.getName() + ",shareParams=" + paramsToShare.getTags().toString());
                        } else {
                            Log.e(TAG, "platform  onShare=  shareParams == null");
                        }
                    } else {
                        Log.e(TAG, "platform  onShare=  platform == null");
                    }
                }
            });
            // 启动分享
            oks.show(this);
        } else {
            Log.e(TAG, "platform == null");

        }
    }

    /**
     * Each platform row dismisses the picker (unless the activity is finishing) and picks the SDK
     * platform name. showShare is then called with the chosen name.
     */
    @Override
    public void onClick(View v) {
        String shareStyle = "";
        switch (v.getId()) {

            case R.id.shareXLWBLinear:
                if (dialog != null) {
                    if (!(PJStoreDetailActivity.this.isFinishing())) {

                        dialog.dismiss();
                    }
                }
                shareStyle = SinaWeibo.NAME;
                break;
            case R.id.shareWXHYLinear:
                if (dialog != null) {
                    if (!(PJStoreDetailActivity.this.isFinishing())) {

                        dialog.dismiss();
                    }
                }
                shareStyle = Wechat.NAME;
                break;
            case R.id.sharePYQLinear:
                if (dialog != null) {
                    if (!(PJStoreDetailActivity.this.isFinishing())) {

                        dialog.dismiss();
                    }
                }
                shareStyle = WechatMoments.NAME;
                break;
            case R.id.shareQQLinear:
                if (dialog != null) {
                    if (!(PJStoreDetailActivity.this.isFinishing())) {

                        dialog.dismiss();
                    }
                }
                shareStyle = QQ.NAME;
                break;
            case R.id.shareQQZoneLinear:
                if (dialog != null) {
                    if (!(PJStoreDetailActivity.this.isFinishing())) {

                        dialog.dismiss();
                    }
                }
                shareStyle = QZone.NAME;
                break;
        }
        showShare(shareStyle);
    }

    /**
     * Turns off pull-to-refresh and load-more on the wrapping layout, so it acts only as a scroll
     * container for the detail content.
     */
    private void initSetListView() {

        pjDetailInfoTwink.setEnableRefresh(false);
        pjDetailInfoTwink.setEnableLoadmore(false, false, null, null);

    }

    /**
     * Banner page holder that inflates banner_item and loads each entry's image path, prefixed
     * with IMG_BASEURL, into the page's ImageView.
     */
    public class BannerViewHolder implements MZViewHolder<PJSCZYEntity.DataBean.GoodslistBean.ImglistBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            // The ImageView is kept in the holder so onBind can load into it.
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, PJSCZYEntity.DataBean.GoodslistBean.ImglistBean data) {
            // 数据绑定
            Glide.with(context).load(IMG_BASEURL + data.getImg_url()).into(mImageView);
        }
    }

    /**
     * Hands bannerLists to the banner and keeps bannerNumText in step with the selected page. The
     * indicator dots are hidden because the text counter replaces them.
     */
    private void initBannerView() {
        bannerNormal.setPages(bannerLists, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });

        bannerNormal.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "position=" + position);
                // The position is zero-based, hence +1. For example, the third of five pages shows
                // "3/5".
                bannerNumText.setText((position + 1) + "/" + bannerLists.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bannerNormal.setIndicatorVisible(false);
    }

    private void initSetView() {

    }

    /**
     * Handles the quantity buttons, the two buy buttons, apply, reviews and supplier taps. Cart
     * and buy require a token; apply and supplier require a stored "hxid"; reviews requires
     * neither.
     */
    @OnClick({R.id.addLinear, R.id.ckplLinear,R.id.reduceLinear, R.id.ljleftgmText, R.id.ljgmText, R.id.sqdlText, R.id.ghsLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.addLinear:
                // The quantity goes up first and is pulled back if it exceeds stock. For example,
                // kcNum "3" with spNum 3 gives 4 > 3, a toast, and 3 again. With stock "0" every
                // tap reverts to 1, so the quantity stays 1.
                spNum++;
                Double money2 = Double.parseDouble(money);
                int maxKCNum=spNum;
                Double moneymy2 = Double.parseDouble(moneymy);
                int kcnum2 = Integer.parseInt(kcNum);
                if (spNum > kcnum2) {
                    Toast.makeText(this, getString(R.string.gmslbncgzkcslstr), Toast.LENGTH_SHORT).show();
                    spNum--;
                }

                numText.setText(""+spNum);

                break;
            case R.id.reduceLinear:
                // The quantity cannot go below 1; trying shows a toast and keeps 1.
                spNum--;
                if (spNum<1){
                    spNum=1;
                    Toast.makeText(this, getString(R.string.gmslzswystr), Toast.LENGTH_SHORT).show();

                }
                numText.setText(""+spNum);
                break;
            case R.id.ljleftgmText:
                if (toLogin()) return;
                // The credentials are re-read because the user may have logged in after onCreate,
                // and the cart request sends these fields. The item is added directly, with no
                // confirmation dialog.
                hxname = PreferenceUtils.getString(this, "hxid");
                token = PreferenceUtils.getString(this, "TOKEN");
                initAddBuyCar(goodsId,spNum);
                break;
            case R.id.ljgmText:
                if (toLogin()) return;

                // Passes the price, stock, quantity, shipping values, pf values, category, ids,
                // logo and title to the payment screen. yunf and ynum are null if the shipping
                // request has not succeeded yet.
                Intent intent = new Intent(this, SelectPayActivity.class);
                intent.setAction("ToPayAct");
                intent.putExtra("ckTagAction",action);
                intent.putExtra("pfnum",pfnum);
                intent.putExtra("pfmoney",pfmoney);
                intent.putExtra("ynum",ynum);
                intent.putExtra("yunf",yunf);
                intent.putExtra("kcNum",kcNum);
                intent.putExtra("money",money);
                intent.putExtra("gid",gid);
                intent.putExtra("catid",catid);
                intent.putExtra("spNum",spNum);
                intent.putExtra("logoImg",logoImg);
                intent.putExtra("logoTitle",logoTitle);
                intent.putExtra("ckId",ckId);

                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, 0);
                break;
            case R.id.sqdlText:
                hxname = PreferenceUtils.getString(this, "hxid");
                token = PreferenceUtils.getString(this, "TOKEN");

                // Login is judged here by the stored "hxid", not by the token. When isDLInt is 1
                // the tap does nothing; otherwise the apply confirmation opens.
                if (hxname != null && !hxname.isEmpty()) {//已经登录
                    if (isDLInt==1){
                    }else {
                        initPopSQDL();

                    }
                } else {
                    Intent intent2 = new Intent(PJStoreDetailActivity.this, LoginActivity.class);
                    startActivity(intent2);
                    overridePendingTransition(R.anim.push_bottom_in, 0);
                }


                break;
            case R.id.ckplLinear:
                // Opens the reviews screen for this goodsId, with no login check.
                Intent intent2 = new Intent(PJStoreDetailActivity.this, FriendsDynamicsActivity.class);
                intent2.setAction("ToFriendsDynamicsAct");
                intent2.putExtra("goodsId", goodsId);
                startActivity(intent2);

                break;
            case R.id.ghsLinear:
                hxname = PreferenceUtils.getString(this, "hxid");
                token = PreferenceUtils.getString(this, "TOKEN");

                if (hxname != null && !hxname.isEmpty()) {//已经登录
                    // userid is the supplier id from the goods record; it stays null until
                    // initSetGoodsInfo has run.
                    Intent intent3 = new Intent(this, GHSActivity.class);
                    // 设置动作action
                    intent3.setAction("ToGHSAct");
                    intent3.putExtra("goodsId", goodsId);
                    intent3.putExtra("userid", userid);
                    startActivity(intent3);
                } else {
                    Intent intent4 = new Intent(PJStoreDetailActivity.this, LoginActivity.class);
                    startActivity(intent4);

                    overridePendingTransition(R.anim.push_bottom_in, 0);
                }

                break;
        }
    }

    /**
     * Returns true after opening the login screen when no token is stored; callers return at once
     * in that case.
     */
    private boolean toLogin() {
        String token = PreferenceUtils.getString(AppContext.context, "TOKEN");
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_bottom_in, 0);
            return true;
        }
        return false;
    }

    /**
     * Confirmation dialog for the apply request. Cancel only dismisses it; confirm dismisses it
     * and then calls initSQDL.
     */
    private void initPopSQDL() {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {

                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText(getString(R.string.qdycwdlmstr));
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {

                    dialog.dismiss();
                }
                initSQDL();
            }
        });
    }
    /**
     * Sends the apply request with the user id and goodsId (not the gid field) and shows a success
     * toast. A non-success status goes to handResponseBmsg with its code.
     */
    private void initSQDL() {

        showProgress(getString(R.string.sqzingstr));
        Map<String, Object> baseMapData = new HashMap<>();

        baseMapData.put("userId", hxname);
        baseMapData.put("gid", goodsId);

        String dataStr = getEncRSAStr(baseMapData);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", dataStr);
        dataMap.put("token",token);

        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, ",initAddBuyCarMap=" + baseMapData.toString());
        HttpBaseRequest.getRetrofit(BASE_URL)
                .create(ApiManager.class)
                .sqdl(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initAddBuyCard=" + d.toString());
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(@NonNull String value) {
                        dismissProgress();
                        Log.e(TAG, "initAddBuyCars0=" + value);
                        if (value != null && !TextUtils.isEmpty(value)) {
                            BaseEntity baseEntity = gson.fromJson(value, BaseEntity.class);
                            if (baseEntity != null) {
                                int status = baseEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(PJStoreDetailActivity.this, getString(R.string.sqcgstr), Toast.LENGTH_SHORT).show();
                                } else {
                                    handResponseBmsg(status, baseEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initAddBuyCare=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initAddBuyCarComplete");
                    }
                });
    }

    /**
     * Confirmation dialog before adding to the cart. It captures the goodsId and quantity given at
     * call time, so later changes to spNum do not affect a dialog that is already open.
     */
    private void initPopIntoBuyCar(String goodsId, int spNum) {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {

                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("确认要加入购物车吗?");
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {

                    dialog.dismiss();
                }
                initAddBuyCar(goodsId, spNum);
            }
        });
    }

    /**
     * Adds spNum units of goodsId to the cart for the stored user. On success it posts an Event
     * with code 524288 through EventBusUtil and shows a toast; any other status goes to
     * handResponseBmsg.
     */
    private void initAddBuyCar(String goodsId, int spNum) {

        showProgress(getString(R.string.tjzingstr));
        Map<String, Object> baseMapData = new HashMap<>();

        baseMapData.put("userId", hxname);
        baseMapData.put("gid", goodsId);
        // The quantity is sent as an int inside the encrypted data map, not as text.
        baseMapData.put("num", spNum);

        String dataStr = getEncRSAStr(baseMapData);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", dataStr);
        dataMap.put("token",token);

        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, ",initAddBuyCarMap=" + baseMapData.toString());
        HttpBaseRequest.getRetrofit(BASE_URL)
                .create(ApiManager.class)
                .goods_cart(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initAddBuyCard=" + d.toString());
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(@NonNull String value) {
                        dismissProgress();
                        Log.e(TAG, "initAddBuyCars0=" + value);
                        if (value != null && !TextUtils.isEmpty(value)) {
                            BaseEntity baseEntity = gson.fromJson(value, BaseEntity.class);
                            if (baseEntity != null) {
                                int status = baseEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    EventBusUtil.sendEvent(new Event<>(524288));
                                    Toast.makeText(PJStoreDetailActivity.this, getString(R.string.jrcgstr), Toast.LENGTH_SHORT).show();
                                } else {
                                    handResponseBmsg(status, baseEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initAddBuyCare=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initAddBuyCarComplete");
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner paging is paused while the screen is not in the foreground and restarted in
        // onResume.
        bannerNormal.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerNormal.start();
    }
}
