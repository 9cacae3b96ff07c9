/*
 * Account home screen that shows the signed-in user's profile header, a banner carousel, a
 * scrolling notice strip and a grid of shortcuts, all filled from several HTTP endpoints. onCreate
 * binds views, reads the hxid and TOKEN preferences, sizes views and registers a receiver for
 * UPDATEUSERINFOACTION; no request starts until onResume. onResume either triggers the
 * pull-to-refresh (first time) or calls updateData, which fires the seven data requests at once;
 * their main-thread callbacks write shared fields such as ratNum, tjuser_code and gyckImgPath that
 * the click handlers read later. Changing the avatar runs permission check, bottom dialog, picker,
 * upload, profile update and a broadcast that reloads the profile.
 */
package com.zenbero.hsnew.hackerspace;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.AgreeImgEntity;
import com.zenbero.hsnew.entity.CKGGEntity;
import com.zenbero.hsnew.entity.CkBannerEntity;
import com.zenbero.hsnew.entity.GroupPersonNumEntity;
import com.zenbero.hsnew.entity.HQZJPersonInfoEntity;
import com.zenbero.hsnew.entity.IsSjEntity;
import com.zenbero.hsnew.entity.UpLoadImgEntity;
import com.zenbero.hsnew.ui.BaseActivity;
import com.zenbero.hsnew.ui.JYDXZActivity;
import com.zenbero.hsnew.ui.PJStoreActivity;
import com.zenbero.hsnew.ui.PJStoreDetailActivity;
import com.zenbero.hsnew.ui.WebActivity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.GlideHelper;
import com.zenbero.hsnew.utils.ViewUtil;
import com.zenbero.hsnew.utils.scrolllayout.EasyLayoutScroll;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.twopai.baselibrary.dialog.BaseDialog;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CKMainActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "CKMainActivity";


    @BindView(R.id.btnReturnImage)
    ImageView btnReturnImage;
    @BindView(R.id.btnReturnLinear)
    LinearLayout btnReturnLinear;
    @BindView(R.id.lxwmImg)
    ImageView lxwmImg;
    @BindView(R.id.lxwmLinear)
    RelativeLayout lxwmLinear;

    @BindView(R.id.personTopRela)
    RelativeLayout personTopRela;
    @BindView(R.id.personTopBg)
    ImageView personTopBg;
    @BindView(R.id.personHeadView)
    EaseImageView personHeadView;
    @BindView(R.id.gradetext)
    TextView gradetext;
    @BindView(R.id.ratingBarLinear)
    LinearLayout ratingBarLinear;
    @BindView(R.id.personUserNameText)
    TextView personUserNameText;
    @BindView(R.id.modifyNickNameImg)
    ImageView modifyNickNameImg;
    @BindView(R.id.personIdText)
    TextView personIdText;
    @BindView(R.id.gyckLinear)
    LinearLayout gyckLinear;
    @BindView(R.id.goFXEWMLinear)
    LinearLayout goFXEWMLinear;
    @BindView(R.id.shengjiPointText)
    TextView shengjiPointText;
    @BindView(R.id.shenqingshengjiImg)
    ImageView shenqingshengjiImg;
    @BindView(R.id.shenqingshengjiLinear)
    LinearLayout shenqingshengjiLinear;
    @BindView(R.id.shenheshengjiPointText)
    TextView shenheshengjiPointText;
    @BindView(R.id.shenheshengjiImg)
    ImageView shenheshengjiImg;
    @BindView(R.id.shenheshengjiLinear)
    LinearLayout shenheshengjiLinear;
    @BindView(R.id.wodetuanduiImg)
    ImageView wodetuanduiImg;
    @BindView(R.id.wodetuanduiLinear)
    LinearLayout wodetuanduiLinear;
    @BindView(R.id.wdWXNumLinear)
    LinearLayout wdWXNumLinear;
    @BindView(R.id.wdwdwxhNumText)
    TextView wdwdwxhNumText;
    @BindView(R.id.wdPhoneNumText)
    TextView wdPhoneNumText;
    @BindView(R.id.zgTitleText)
    TextView zgTitleText;
    @BindView(R.id.recyclerView)
    ScroolRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String userName;

    /**
     * User grade as a number, kept at -1 until initSetPersonInfo parses the profile grade; the
     * share-code and apply-upgrade shortcuts refuse to navigate while it is still -1, and a value
     * of 9 keeps the upgrade badge hidden.
     */
    private int ratNum = -1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Read from the hxid preference in onCreate and sent in every profile request, under the key
     * id, userId or hxname depending on the endpoint.
     */
    private String hxname;
    /**
     * Team sum text from the tuandui response, normalized by initGetWDSRData so it always carries
     * a decimal point once a response has been processed.
     */
    private String sumPrice;
    @BindView(R.id.searchLinear)
    LinearLayout searchLinear;
    LinearLayout souSuoLinear;
    /**
     * Avatar path passed on to MyEWMActivity; it can come from the ToMyEWMAct intent extra, from a
     * finished upload (with the site prefix) or from the profile's sphone field, and the latest of
     * these wins.
     */
    private String headImgPath;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.bangzhuzuceImg)
    ImageView bangzhuzuceImg;
    @BindView(R.id.bangzhuzuceLinear)
    LinearLayout bangzhuzuceLinear;
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.layoutscroll)
    EasyLayoutScroll easyLayoutScroll;
    @BindView(R.id.barOne)
    View barOne;
    @BindView(R.id.barTwo)
    View barTwo;
    @BindView(R.id.barThree)
    View barThree;

    private String gradestr;
    private String loginAccount;
    private String phone;
    private String token;
    /**
     * Last successful profile payload, replaced on every successful user_info response.
     */
    private HQZJPersonInfoEntity.DataBean personData;
    /**
     * Flag from the is_sj response; 0 hides the apply-upgrade badge and any other value shows it
     * unless ratNum is 9.
     */
    private int isSjEntityDataIs;
    private int screenW;
    /**
     * Code handed to ApplyPartScanCKActivity; stays empty until a profile is loaded, and the
     * bangzhuzuce shortcut only shows a toast while it is empty.
     */
    private String tjuser_code = "";
    private List<CkBannerEntity.DataBean> bannerData;
    private List<CKGGEntity.DataBean> actlist;
    /**
     * Views handed to the notice scroller, rebuilt from scratch each time the ckGG response
     * arrives.
     */
    private List<View> hotNewsViews;


    /**
     * Bottom dialog built by initSelectHeadImg; onClick and onActivityResult dismiss it, so it
     * must be created before its buttons can be clicked.
     */
    private BaseDialog dialog;
    /**
     * Every Retrofit subscription in this class is added here on subscribe, and onDestroy clears
     * it so pending requests are disposed before their callbacks touch destroyed views.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Image path from the ckInfo response, sent to JYDXZActivity when gyckLinear is tapped; it is
     * empty if that tap happens before the response arrives or the server sends no image.
     */
    private String gyckImgPath = "";

    private boolean isShowedTokenSX = false;
    /**
     * Chooses which profile field the next uploaded picture updates; the avatar tap sets it to
     * SELECTHEADIMG_REQUEST_CODE and it also serves as the permission request code.
     */
    private int updateImgCode;
    /**
     * Reloads the profile whenever UPDATEUSERINFOACTION is broadcast, including the broadcast this
     * activity sends after a successful avatar update, so the header shows the new picture.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "UPDATEUSERINFOACTION":

                    getPersonInfo();


                    break;

            }
        }
    };
    /**
     * True only until the first onResume, which uses the refresh layout's autoRefresh so the user
     * sees the spinner; later resumes reload silently through updateData.
     */
    private boolean isFirst = true;
    /**
     * Flag from the is_sh response; 0 hides the audit-upgrade badge, any other value shows it.
     */
    private int isCanSHInt;
    /**
     * Copy of the list given to the carousel; the page-click listener indexes into it, so it must
     * hold the same items in the same order as the pages that were set.
     */
    private List<CkBannerEntity.DataBean> bannerLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckmain_new);
        ButterKnife.bind(this);

        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        screenW = DisplayUtils.getScreenW(this);

        initGetIntentData();

        initTitle();

        initBanner();

        initRegisterBroad();
        initSetView();
    }

 

    /**
     * Posts to the banner so the code runs after layout, when the measured width is known, then
     * makes the height a quarter of the content width; for example a 1080 px banner with 30 px
     * padding on each side gives 1020 and a height of 255, with integer division dropping any
     * remainder.
     */
    private void initBanner() {
        banner.post(new Runnable() {
            @Override
            public void run() {
                //在这里就能获取到了宽度
                //计算控件的宽高
                int measuredWidth = banner.getMeasuredWidth() - banner.getPaddingLeft() - banner.getPaddingRight();
                Log.e(TAG, "measuredWidth=" + measuredWidth);
                //计算控件应该显示的高度（按比例）
                double widthHeight = (measuredWidth * 1 / 4);
                //设置Banner控件的大小
                ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                layoutParams.height = (int) widthHeight;
                banner.setLayoutParams(layoutParams);
                banner.requestLayout();

            }
        });
    }

    /**
     * Listens only for UPDATEUSERINFOACTION; onDestroy unregisters this same receiver, so the two
     * calls must stay paired.
     */
    private void initRegisterBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATEUSERINFOACTION");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Only an intent whose action is ToMyEWMAct supplies an avatar path here; any other or missing
     * action leaves headImgPath null until the profile response sets it.
     */
    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && !action.isEmpty()) {
            if (action.equals("ToMyEWMAct")) {
                headImgPath = intent.getStringExtra("headImgPath");
            }
        }
    }

    /**
     * Hides the contact button and shows the back button, which simply finishes the activity, and
     * opens CKSelectedGoodsActivity from the showcase row.
     */
    private void initTitle() {
        lxwmLinear.setVisibility(View.GONE);
        btnReturnLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnReturnLinear.setVisibility(View.VISIBLE);
        // 我的展示商品
        findViewById(R.id.wdzsspLinear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(com.zenbero.hsnew.ui.CKSelectedGoodsActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (banner != null) {
            //开始轮播
            banner.start();
        }
        if (easyLayoutScroll != null) {
            easyLayoutScroll.startScroll();
        }
        if (isFirst) {
            isFirst = false;
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        } else {
            updateData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (banner != null) {
            //结束轮播
            banner.pause();
        }
        if (easyLayoutScroll != null) {
            easyLayoutScroll.stopScroll();
        }

    }

    /**
     * Fires all seven requests at once with no ordering between their responses. Because both
     * is_sj and the profile response decide the upgrade badge, each checks the other's state; the
     * refresh spinner is stopped by whichever of getPersonInfo or initGetWDSRData answers first.
     */
    public void updateData() {
        getPersonInfo();

        initGetWDSRData();
        //初始化获取仓库详情
        initGetCKDetailData();

        // 获取仓库广告
        getCKGG();

        //  请求Banner
        getBannerData();

        //获取是否能申请申请升级
        initGetWYSJInfoData();
        //获取是否能申请核审升级

        initGetIs_shData();
    }

    /**
     * Sends only the token as a JSON body; a success status stores the notice list and rebuilds
     * the scroller through initSetNews, any other status goes to handResponseBmsg with the server
     * message, and transport errors go to handleFailure.
     */
    private void getCKGG() {
        Map<String, String> mPostBody = new HashMap<>();
        mPostBody.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(mPostBody);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Each request in this class obtains a Retrofit instance from HttpBaseRequest.getRetrofit
        // with the same base URL and creates the ApiManager service from it.
        ApiManager apiManager = HttpBaseRequest.getRetrofit("http://hs.example/Api/").create(ApiManager.class);
        apiManager.ckGG(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        Logger.d(s);
                        // A null or empty body is ignored without any message, leaving the
                        // previous notices on screen.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            CKGGEntity ckggEntity = gson.fromJson(s, CKGGEntity.class);
                            if (ckggEntity != null) {
                                int status = ckggEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    actlist = ckggEntity.getData();
                                    initSetNews();
                                } else {
                                    handResponseBmsg(status, ckggEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleFailure(e);
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 仓库轮播图
    private void getBannerData() {
        // Same token-only body as getCKGG; a successful response with at least one item shows the
        // carousel and rebuilds its pages, while an empty or missing list hides the banner
        // entirely.
        Map<String, String> mPostBody = new HashMap<>();
        mPostBody.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(mPostBody);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("http://hs.example/Api/").create(ApiManager.class);
        apiManager.ckBanner(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        if (s != null && !TextUtils.isEmpty(s)) {
                            CkBannerEntity ckBannerEntity = gson.fromJson(s, CkBannerEntity.class);
                            if (ckBannerEntity != null) {
                                int status = ckBannerEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    bannerData = ckBannerEntity.getData();
                                    if (bannerData != null && bannerData.size() > 0) {
                                        ViewUtil.showView(banner);
                                        initBannerView(bannerData);
                                    } else {
                                        ViewUtil.hideView(banner);
                                    }
                                } else {
                                    handResponseBmsg(status, ckBannerEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleFailure(e);
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * 获取是否能申请升级接口
     */

    private void initGetWYSJInfoData() {
        // Asks whether the user may apply for an upgrade. The inner map with the user id is passed
        // through getEncRSAStr and its result is sent under the key data next to the plain token;
        // the other profile requests in this class build their bodies the same way.
        Map<String, Object> map = new HashMap<>();
        map.put("id", hxname);
        String encDatas = getEncRSAStr(map);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encDatas);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetWYSJInfoDataMap=" + map.toString());

        ApiManager homeService = HttpBaseRequest.getRetrofit("http://hs.example/Api/").create(ApiManager.class);

        homeService.is_sj(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetWYSJInfoDatad=" + d.toString());
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(@NonNull String string) {
                        // Hides any progress dialog, since a response to this call may arrive
                        // while the upload progress is showing.
                        dismissProgress();
                        Log.e(TAG, "initGetWYSJInfoDatas0=" + string);

                        if (string != null && !TextUtils.isEmpty(string)) {
                            IsSjEntity isSjEntity = gson.fromJson(string, IsSjEntity.class);
                            if (isSjEntity != null) {
                                int status = isSjEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    IsSjEntity.DataBean data = isSjEntity.getData();
                                    if (data != null) {
                                        isSjEntityDataIs = data.getIs();
                                        // A zero flag hides the badge; otherwise it is shown
                                        // unless the user is already grade 9. If the profile has
                                        // not arrived yet ratNum is still -1, so initSetPersonInfo
                                        // repeats the grade-9 check when it does.
                                        if (isSjEntityDataIs == 0) {
                                            shengjiPointText.setVisibility(View.GONE);
                                        } else {
                                            shengjiPointText.setVisibility(View.VISIBLE);

                                            if (ratNum == 9) {
                                                shengjiPointText.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                 } else {
                                    handResponseBmsg(status, isSjEntity.getMsg());

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        handleFailure(e);
                        dismissProgress();
                        Log.e(TAG, "initGetWYSJInfoDatae=" + e.toString());

                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetSJXXDataComplete");

                    }
                });
    }

    /**
     * 获取能否申请核审升级接口
     */

    private void initGetIs_shData() {
        // Mirror of initGetWYSJInfoData for the audit-upgrade badge, calling is_sh with the same
        // encrypted id body and storing the flag in isCanSHInt.
        Map<String, Object> map = new HashMap<>();
        map.put("id", hxname);
        String encDatas = getEncRSAStr(map);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encDatas);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetIs_shDataMap=" + map.toString());

        ApiManager homeService = HttpBaseRequest.getRetrofit("http://hs.example/Api/").create(ApiManager.class);

        homeService.is_sh(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetIs_shDatad=" + d.toString());
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(@NonNull String string) {
                        dismissProgress();
                        Log.e(TAG, "initGetIs_shDatas0=" + string);

                        if (string != null && !TextUtils.isEmpty(string)) {
                            IsSjEntity isSjEntity = gson.fromJson(string, IsSjEntity.class);
                            if (isSjEntity != null) {
                                int status = isSjEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    IsSjEntity.DataBean data = isSjEntity.getData();
                                    if (data != null) {
                                        // Unlike the apply badge, this badge depends only on the
                                        // server flag and not on the user grade.
                                        isCanSHInt = data.getIs();
                                        if (isCanSHInt == 0) {
                                            shenheshengjiPointText.setVisibility(View.GONE);
                                        } else {
                                            shenheshengjiPointText.setVisibility(View.VISIBLE);
                                        }
                                    }
                                 } else {
                                    handResponseBmsg(status, isSjEntity.getMsg());

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        handleFailure(e);
                        dismissProgress();
                        Log.e(TAG, "initGetIs_shDatae=" + e.toString());

                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetSJXXDataComplete");

                    }
                });
    }

    /**
     * 初始化获取仓库详情
     */
    private void initGetCKDetailData() {
        // Requests details with type 1 and the user id; the only value kept from a successful
        // response is the image path for the gyck screen.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("userId", hxname);
        String encDatas = getEncRSAStr(map);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encDatas);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetCKDetailDataMap=" + map.toString());
        ApiManager homeService = HttpBaseRequest.getRetrofit("http://hs.example/Api/").create(ApiManager.class);

        homeService.ckInfo(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetCKDetailDatad=" + d.toString());
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(@NonNull String string) {
                        dismissProgress();
                        Logger.json(string);
                        Log.e(TAG, "initGetCKDetailDatas0=" + string);

                        if (string != null && !TextUtils.isEmpty(string)) {
                            AgreeImgEntity agreeImgEntity = gson.fromJson(string, AgreeImgEntity.class);
                            if (agreeImgEntity != null) {
                                int status = agreeImgEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    AgreeImgEntity.DataBean data = agreeImgEntity.getData();
                                    if (data != null) {
                                        String img = data.getImg();
                                        // A missing or empty image becomes an empty string so
                                        // gyckImgPath is never null when passed as an intent
                                        // extra.
                                        if (img == null || img.isEmpty()) {
                                            img = "";
                                        }
                                        gyckImgPath = img;
                                    }
                                 } else {
                                    handResponseBmsg(status, agreeImgEntity.getMsg());

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        handleFailure(e);
                        dismissProgress();
                        Log.e(TAG, "initGetCKDetailDatae=" + e.toString());

                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetCKDetailDataComplete");

                    }
                });
    }

    /**
     * Sets up pull-to-refresh (refresh on, load-more off) and sizes the header and the grid icons;
     * none of this depends on server data, so it runs once from onCreate.
     */
    private void initSetView() {
        // 设置刷新头
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        setStoreHouseHeader(refreshLayout);
        // Every pull re-runs the full updateData cycle; the spinner is finished inside the profile
        // and team-sum callbacks, not here.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshlayout) {

                updateData();
            }
        });


        // The header container and its background image both take the full screen width and three
        // fifths of it as height, for example 1080 px wide gives 648 px high.
        ViewGroup.LayoutParams layoutParams = personTopRela.getLayoutParams();
        layoutParams.width = screenW;
        layoutParams.height = (layoutParams.width * 3) / 5;
        personTopRela.setLayoutParams(layoutParams);
        personTopRela.requestLayout();

        ViewGroup.LayoutParams layoutParams1 = personTopBg.getLayoutParams();
        layoutParams1.width = screenW;
        layoutParams1.height = (layoutParams1.width * 3) / 5;
        personTopBg.setLayoutParams(layoutParams1);
        personTopBg.requestLayout();

        personHeadView.setShapeType(1);
        personHeadView.setRadius(20);

        //设置宫格高宽
        bangzhuzuceImg.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout and copies each grid icon's layout width into its height so
                // the icons are square; if the layout width is a constant such as MATCH_PARENT or
                // WRAP_CONTENT rather than a pixel size, that same constant is copied.
                ViewGroup.LayoutParams bangzhuzuceImgLayoutParams = bangzhuzuceImg.getLayoutParams();
                bangzhuzuceImgLayoutParams.width = bangzhuzuceImgLayoutParams.width;
                bangzhuzuceImgLayoutParams.height = bangzhuzuceImgLayoutParams.width;
                bangzhuzuceImg.setLayoutParams(bangzhuzuceImgLayoutParams);
                bangzhuzuceImg.requestLayout();

                ViewGroup.LayoutParams shenqingshengjiImgParams = shenqingshengjiImg.getLayoutParams();
                shenqingshengjiImgParams.width = shenqingshengjiImgParams.width;
                shenqingshengjiImgParams.height = shenqingshengjiImgParams.width;
                shenqingshengjiImg.setLayoutParams(shenqingshengjiImgParams);
                shenqingshengjiImg.requestLayout();

                ViewGroup.LayoutParams shenheshengjiImgParams = shenheshengjiImg.getLayoutParams();
                shenheshengjiImgParams.width = shenheshengjiImgParams.width;
                shenheshengjiImgParams.height = shenheshengjiImgParams.width;
                shenheshengjiImg.setLayoutParams(shenheshengjiImgParams);
                shenheshengjiImg.requestLayout();

                ViewGroup.LayoutParams wodetuanduiImgParams = wodetuanduiImg.getLayoutParams();
                wodetuanduiImgParams.width = wodetuanduiImgParams.width;
                wodetuanduiImgParams.height = wodetuanduiImgParams.width;
                wodetuanduiImg.setLayoutParams(wodetuanduiImgParams);
                wodetuanduiImg.requestLayout();
            }
        });


    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {


            case R.id.albumTextView:

                initOpenAlbum();

                break;

            case R.id.cameraTextView:

                initOpenCamera();

                break;

            // dialog is always set by initSelectHeadImg before this button exists, so it is not
            // null here.
            case R.id.cancelTextView:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;

        }

    }

    /**
     * Opens the camera for one image, forced to a square crop and compressed; the result comes
     * back to onActivityResult under PictureConfig.CHOOSE_REQUEST, the same code the album path
     * uses.
     */
    private void initOpenCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Gallery version of initOpenCamera with a four-column grid and zoom animation; compression is
     * requested with synOrAsy(true), and both paths share selectList and CHOOSE_REQUEST.
     */
    private void initOpenAlbum() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .minimumCompressSize(100)

                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Passed to the picker as the already-selected media; nothing in this class adds to it, so the
     * picker starts with no selection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // 图片选择结果回调
                    List<LocalMedia> imgSelsectedLists = PictureSelector.obtainMultipleResult(data);

                    if (imgSelsectedLists.size() > 0) {
                        LocalMedia imgMedia = imgSelsectedLists.get(0);
                        if (imgMedia != null) {
                            // Only the compressed file path is uploaded; an item not marked as
                            // compressed is dropped without any upload or message.
                            if (imgMedia.isCompressed()) {
                                String imgPath = imgMedia.getCompressPath();
                                Message mSimgMessage = new Message();
                                mSimgMessage.what = 0;
                                mSimgMessage.obj = imgPath;
                                handler.sendMessage(mSimgMessage);
                            }
                        }
                    }
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created on the main thread, so both messages run there. Message 0 carries a local file path
     * and starts the upload; message 1 carries the server path of the uploaded file and starts the
     * profile update.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //上传图片逻辑处理
                    String imgPath = (String) msg.obj;
                    initUploadPicture(imgPath);
                    break;

                // The server path is stored with the site prefix in headImgPath so the share
                // screen gets a full URL, while the bare path is what the profile update sends.
                case 1:
                    //上传图片成功逻辑处理
                    String picStr = (String) msg.obj;
                    headImgPath = "http://hs.example/" + picStr;

                    initStartUpImg(picStr);
                    break;
            }
        }
    };

    /**
     * Routes the uploaded path by updateImgCode; any value other than the two known request codes
     * does nothing, leaving the progress dialog from the upload showing.
     */
    private void initStartUpImg(String picStr) {
        if (updateImgCode == Constant.SELECTHEADIMG_REQUEST_CODE) {
            initStartUpdateHeadImg(picStr);
        } else if (updateImgCode == Constant.SELECTHEADBGIMG_REQUEST_CODE) {
            initStartUpdateHeadBgImg(picStr);
        }
    }

    /**
     * Sends the path as thumb with the user id to user_edit; on success nothing else happens,
     * unlike the avatar path, so the header is not reloaded by this call.
     */
    private void initStartUpdateHeadBgImg(String picStr) {
        String BearerToken = PreferenceUtils.getString(this, "TOKEN");
        Map<String, Object> map = new HashMap<>();
        map.put("thumb", picStr);
        map.put("id", hxname);


        // Uses the same encrypted data plus token body as the other profile requests, with the
        // token read again from preferences instead of the field.
        String encDatas = getEncRSAStr(map);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encDatas);
        dataMap.put("token", BearerToken);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initStartUpImgMap=" + map.toString() + ",encRSAStr=" + encDatas);
        ApiManager homeService = HttpBaseRequest.getRetrofit("http://hs.example/Api/").create(ApiManager.class);
        homeService.user_edit(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartUpImgd=" + d.toString());
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(@NonNull String string) {
                        Log.e(TAG, "initStartUpImgs0=" + string);
                        dismissProgress();
                        if (string != null && !TextUtils.isEmpty(string)) {
                            UpLoadImgEntity upLoadImgEntity = gson.fromJson(string, UpLoadImgEntity.class);
                            if (upLoadImgEntity != null) {
                                int code = upLoadImgEntity.getStatus();
                                // Only a failure status is acted on; the progress dialog was
                                // already dismissed above.
                                if (code != Constant.SUCCESSCODE) {

                                    handResponse(code);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initStartUpImge=" + e.toString());

                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initStartUpImgonComplete");

                    }
                });
    }

    /**
     * Sends the path as img with hxname to the upload endpoint; success broadcasts
     * UPDATEUSERINFOACTION, which this activity's own receiver catches to reload the profile and
     * show the new avatar.
     */
    private void initStartUpdateHeadImg(String picStr) {

        String BearerToken = PreferenceUtils.getString(this, "TOKEN");
        Map<String, Object> map = new HashMap<>();
        map.put("img", picStr);
        map.put("hxname", hxname);


        String encDatas = getEncRSAStr(map);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encDatas);
        dataMap.put("token", BearerToken);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initStartUpImgMap=" + map.toString() + ",encRSAStr=" + encDatas);
        ApiManager homeService = HttpBaseRequest.getRetrofit("http://hs.example/Api/").create(ApiManager.class);
        homeService.upload(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartUpImgd=" + d.toString());
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(@NonNull String string) {
                        Log.e(TAG, "initStartUpImgs0=" + string);
                        dismissProgress();
                        if (string != null && !TextUtils.isEmpty(string)) {
                            UpLoadImgEntity upLoadImgEntity = gson.fromJson(string, UpLoadImgEntity.class);
                            if (upLoadImgEntity != null) {
                                int code = upLoadImgEntity.getStatus();
                                if (code == Constant.SUCCESSCODE) {
                                    sendBroadcast(new Intent("UPDATEUSERINFOACTION"));

                                } else {

                                    handResponse(code);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initStartUpImge=" + e.toString());

                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initStartUpImgonComplete");

                    }
                });
    }

    /**
     * Shows a progress dialog unless the activity is finishing, then posts the file as multipart
     * field file. On success the progress stays up and message 1 carries the server path on; the
     * profile update dismisses it. Every other outcome dismisses it here.
     */
    private void initUploadPicture(String imgPath) {
        if (!isFinishing()) {
            showProgress(getString(R.string.uploadingstr));
        }
        File file = new File(imgPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part uses the local file's name as its filename, for example a compressed file named
        // a.jpg is sent with filename a.jpg.
        MultipartBody.Part picpart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Log.e(TAG, "path=" + imgPath);
        ApiManager homeService = HttpBaseRequest.getRetrofit("http://hs.example/Api/").create(ApiManager.class);
        homeService.initUploadPicture(picpart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "d=" + d.toString());
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG, "s=" + s);

                        Gson gson = new Gson();
                        UpLoadImgEntity uploadImgEntity = gson.fromJson(s, UpLoadImgEntity.class);
                        if (uploadImgEntity != null) {
                            int status = uploadImgEntity.getStatus();
                            // The image path is handed back through the handler rather than
                            // processed here, so both upload steps run from the same message queue
                            // that onDestroy empties.
                            if (status == Constant.SUCCESSCODE) {
                                UpLoadImgEntity.DataBean data = uploadImgEntity.getData();
                                if (data != null) {
                                    String picStr = data.getImg();
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.obj = picStr;
                                    handler.sendMessage(message);
                                } else {
                                    dismissProgress();
                                }
                            } else {
                                dismissProgress();
                                handResponse(status);
                            }
                        } else {
                            dismissProgress();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "e=" + e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");

                    }
                });
    }


    @OnClick({R.id.wdWXNumLinear, R.id.modifyNickNameImg, R.id.gyckLinear, R.id.goFXEWMLinear, R.id.shenqingshengjiImg, R.id.shenheshengjiImg, R.id.wodetuanduiImg, R.id.personHeadView, R.id.bangzhuzuceImg})
    public void onViewClicked(View view) {

        switch (view.getId()) {


            case R.id.bangzhuzuceImg:

                // tjuser_code is empty both before the profile loads and when the profile has no
                // user code, and both cases get the toast.
                if (tjuser_code == null || tjuser_code.isEmpty()) {
                    Toast.makeText(this, getString(R.string.qddsjjzwcstr), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, ApplyPartScanCKActivity.class)
                            .setAction("ToApplyPartnerAct")
                            .putExtra("fxrPath", tjuser_code)
                            .putExtra("ratNum", ratNum);

                    startActivity(intent);

                }

                break;
            case R.id.gyckLinear:
                // Opens the gyck screen with whatever gyckImgPath holds at tap time, possibly an
                // empty string.
                Intent gjIntent = new Intent(this, JYDXZActivity.class);
                gjIntent.setAction("CKMToJYDXZWeb");
                gjIntent.putExtra("titleStr", getString(R.string.gyckkjstr));
                gjIntent.putExtra("imgPath", gyckImgPath);
                startActivity(gjIntent);
                break;

            case R.id.goFXEWMLinear:
                // Passes the avatar, name, phone and grade to the share-code screen under the same
                // ToMyEWMAct action that initGetIntentData looks for.
                if (ratNum != -1) {
                    Intent intent = new Intent(this, MyEWMActivity.class);
                    intent.setAction("ToMyEWMAct");
                    intent.putExtra("headImgPath", headImgPath);
                    intent.putExtra("userName", userName);
                    intent.putExtra("phone", phone);
                    intent.putExtra("ratNum", ratNum);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, getString(R.string.qddsjjzwcstr), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.personHeadView:
                // Records which field the picked image will update, then checks storage permission
                // using that value as the request code.
                updateImgCode = Constant.SELECTHEADIMG_REQUEST_CODE;
                initCheckPermission(updateImgCode);
                break;
            case R.id.wodetuanduiImg:
                goActivity(MyCKGroupActivity.class);
                break;
            case R.id.shenheshengjiImg:
                goActivity(SHSJActivity.class);
                break;
            case R.id.shenqingshengjiImg:
                if (ratNum != -1) {
                    startActivity(new Intent(this, WYSJActivity.class).putExtra("ratNum", ratNum));
                } else {
                    Toast.makeText(this, getString(R.string.qddsjjzwcstr), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.modifyNickNameImg:
                // Both edit rows open JJActivity with the current on-screen text; the changed
                // value is not returned here, so the next updateData or broadcast shows it.
                Intent intent = new Intent(this, JJActivity.class);
                intent.setAction("PersonNameToJJActJJ");
                intent.putExtra("titleStr", getString(R.string.xgyhmstr));
                intent.putExtra("jjStr", personUserNameText.getText() + "");
                startActivity(intent);
                break;

            case R.id.wdWXNumLinear:
                Intent intent1 = new Intent(this, JJActivity.class);
                intent1.setAction("PersonWXNumToJJActJJ");
                intent1.putExtra("titleStr", getString(R.string.wdwxhstr));
                intent1.putExtra("jjStr", wdwdwxhNumText.getText() + "");
                startActivity(intent1);
                break;


        }

    }

    /**
     * With storage permission already granted, clears the picker's cache folder and opens the
     * source dialog; otherwise requests it with type as the request code, and
     * onRequestPermissionsResult continues the same steps once granted.
     */
    private void initCheckPermission(int type) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    type);
        } else {
            //清除缓存图片
            PictureFileUtils.deleteCacheDirFile(this);
            initSelectHeadImg();

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode == Constant.SELECTHEADIMG_REQUEST_CODE
                || requestCode == Constant.SELECTHEADBGIMG_REQUEST_CODE) && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PictureFileUtils.deleteCacheDirFile(this);
            initSelectHeadImg();
        }
    }

    /**
     * Shows a cancelable full-width dialog from the bottom and routes its three buttons to this
     * activity's onClick.
     */
    private void initSelectHeadImg() {

         dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.selectheadimg_layout)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true)
                .show();

        TextView albumTextView = dialog.getView(R.id.albumTextView);
        albumTextView.setOnClickListener(this);


        TextView cameraTextView = dialog.getView(R.id.cameraTextView);
        cameraTextView.setOnClickListener(this);

        TextView cancelTextView = dialog.getView(R.id.cancelTextView);
        cancelTextView.setOnClickListener(this);

    }

    /**
     * 获取数据
     */
    private void initGetWDSRData() {
        // Fetches the team sum for the user. This and getPersonInfo are the two callbacks that
        // finish the pull-to-refresh animation.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", hxname);
        String encDatas = getEncRSAStr(map);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encDatas);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetTeamSumMap=" + map.toString());
        ApiManager homeService = HttpBaseRequest.getRetrofit("http://hs.example/Api/").create(ApiManager.class);
        homeService.tuandui(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetTeamSumd=" + d.toString());
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(@NonNull String string) {
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        Log.e(TAG, "initGetTeamSums0=" + string);

                        if (string != null && !TextUtils.isEmpty(string)) {
                            GroupPersonNumEntity groupPersonEntity = gson.fromJson(string, GroupPersonNumEntity.class);
                            if (groupPersonEntity != null) {
                                int status = groupPersonEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    GroupPersonNumEntity.DataBean groupPersonEntityData = groupPersonEntity.getData();
                                    if (groupPersonEntityData != null) {
                                        sumPrice = groupPersonEntityData.getSum();
                                        // A missing or empty sum becomes 0.00.
                                        if (sumPrice == null || sumPrice.isEmpty()) {
                                            sumPrice = "0.00";
                                        }

                                        // A whole number gets two decimals appended, for example
                                        // 15 becomes 15.00, while 15.5 already contains a point
                                        // and is kept as it is.
                                        if (!sumPrice.contains(".")) {
                                            sumPrice+=".00";
                                        }

                                    }
                                  } else {
                                    handResponseBmsg(status, groupPersonEntity.getMsg());

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        refreshLayout.finishRefresh();
                        handleFailure(e);
                        dismissProgress();
                        Log.e(TAG, "initGetTeamSume=" + e.toString());

                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetTeamSumComplete");

                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void getPersonInfo() {
        // Loads the profile through OkGo instead of Retrofit, posting the same encrypted data plus
        // token JSON to the user_info path; this call is not added to compositeDisposable, so
        // onDestroy does not cancel it.
        Map<String, Object> map = new HashMap<>();
        map.put("hxname", hxname);
        String encDatas = getEncRSAStr(map);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encDatas);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",dataMap=" + map.toString() + ",encRSAStr=" + encDatas);
        OkGo.post("http://hs.example/Api/User/user_info")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        refreshLayout.finishRefresh();
                        dismissProgress();
                        Log.e(TAG, "initGetPersonInfoDatas0=" + body);
                        if (body != null && !TextUtils.isEmpty(body)) {
                            HQZJPersonInfoEntity hqzjPersonInfoEntity = gson.fromJson(body, HQZJPersonInfoEntity.class);
                            if (hqzjPersonInfoEntity != null) {
                                int status = hqzjPersonInfoEntity.getStatus();

                                // A non-success status is silently ignored here, unlike the
                                // Retrofit requests that pass it to handResponseBmsg.
                                if (status == Constant.SUCCESSCODE) {
                                    personData = hqzjPersonInfoEntity.getData();
                                    if (personData != null) {
                                        initSetPersonInfo(personData);
                                    }
                                 }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On error only the refresh spinner is stopped; any progress dialog stays
                        // as it was.
                        super.onError(call, response, e);
                        refreshLayout.finishRefresh();
                    }
                });

    }

    /**
     * Rebuilds the carousel from a fresh copy of the list, sets the indicator images and click
     * handling, gives the pages to MZBannerView with BannerViewHolder, then starts it.
     */
    private void initBannerView(List<CkBannerEntity.DataBean> bannerDataList) {
        bannerLists = new ArrayList<>();
        bannerLists.addAll(bannerDataList);

        if (banner != null) {
            //设置指示器是否可见
            banner.setIndicatorVisible(true);
            //设置自定义指示器，setIndicatorVisible()为true时此方法才生效
            banner.setIndicatorRes(R.mipmap.banner_bai, R.mipmap.banner_hongbiao);
            //设置点击监听
            banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    Log.e(TAG, "pageClickPosition=" + position);
                    // The position indexes bannerLists, the same list given to setPages, so page
                    // and data stay aligned.
                    CkBannerEntity.DataBean dataBean = bannerLists.get(position);
                    if (dataBean != null) {
                        String url = dataBean.getUrl();
                        if (url != null && !url.isEmpty()) {
                            // Any URL containing http opens the web screen. Otherwise a
                            // comma-separated value picks an in-app target: 0,12 opens the store
                            // category 12 and 1,34 opens goods detail 34. Other prefixes, a value
                            // with no comma or a value with nothing after the comma do nothing.
                            if (url.contains("http")) {
                                //如果是http连接就跳转到网页
                                String webTitle = dataBean.getName();
                                Intent intent = new Intent(CKMainActivity.this, WebActivity.class);
                                intent.setAction("newsToWeb");
                                intent.putExtra("title", webTitle);
                                intent.putExtra("wbUrl", url);
                                startActivity(intent);
                            } else if (url.contains(",")) {
                                String[] split = url.split(",");
                                if (split != null && split.length > 1) {
                                    String jumpType = split[0];
                                    if (jumpType != null && !jumpType.isEmpty()) {
                                        //如果是0就跳转到商城分类
                                        if (jumpType.equals("0")) {
                                            Intent intent = new Intent(CKMainActivity.this, PJStoreActivity.class);
                                            intent.setAction("ToPJSCInfo");
                                            intent.putExtra("catiId", split[1]);
                                            intent.putExtra("titleStr", dataBean.getName());
                                            startActivity(intent);
                                        } else if (jumpType.equals("1")) {
                                            //如果是1就跳到商品详情
                                            Intent intent = new Intent(CKMainActivity.this, PJStoreDetailActivity.class);
                                            intent.setAction("BannerToPJStoreDetailA");
                                            intent.putExtra("goodsId", split[1]);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        }
                    }


                }
            });

            //设置数据
            banner.setPages(bannerLists, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });

            //设置页码切换过程监听
            banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int i) {
                    Log.e(TAG, "position=" + i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });


            //开始轮播
            banner.start();
        }
    }

    /**
     * Inner class so it can inflate with the activity; each holder owns one page view and its
     * image, and onBind loads the item's thumb with the site prefix through GlideHelper.
     */
    public class BannerViewHolder implements MZViewHolder<CkBannerEntity.DataBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(CKMainActivity.this).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, CkBannerEntity.DataBean bannerBean) {
            // 数据绑定

            GlideHelper.loadingIMG(mImageView, "http://hs.example/" + bannerBean.getThumb());
        }
    }

    /**
     * Fills the header from the profile and sets the fields later used by clicks: loginAccount,
     * userName, phone, tjuser_code, ratNum and headImgPath. Missing text values are shown as empty
     * strings.
     */
    private void initSetPersonInfo(HQZJPersonInfoEntity.DataBean personData) {
        if (personData != null) {
            loginAccount = personData.getUsername();
            userName = personData.getName();
            String weixinStr = personData.getWeixin();
            if (weixinStr == null || weixinStr.isEmpty()) {
                weixinStr = "";
            }
            wdwdwxhNumText.setText(weixinStr);
            phone = personData.getPhone();
            if (phone == null || phone.isEmpty()) {
                phone = "";
            }
            wdPhoneNumText.setText(phone);
            String user_grade = personData.getGrade();
            if (user_grade == null || user_grade.isEmpty()) {
                // A missing grade is treated as 0 so the parse below gets a number.
                user_grade = "0";
            }

            String user_code = personData.getUser_code();

            String tjid = personData.getTjid();

            // The tjid value is stored in preferences under tjid for other screens to read.
            PreferenceUtils.setString(this, "tjid", tjid);


            personIdText.setText(user_code);
            // A code of six or more characters is parsed as a number and reduced by 100000, for
            // example 100123 gives 123; a shorter code such as 12345 is used unchanged, and a null
            // or empty code is copied as it is.
            if (user_code != null && !user_code.isEmpty()) {
                if (user_code.length() >= 6) {
                    tjuser_code = "" + (Integer.parseInt(user_code) - 100000);
                } else {
                    tjuser_code = user_code;
                }
            } else {
                tjuser_code = user_code;
            }


            // Grade 0 shows the plain-user label, any other grade shows the number followed by the
            // star character.
            ratNum = Integer.parseInt(user_grade);
            if (ratNum == 0) {
                gradetext.setText("普通用户");
            } else {
                gradetext.setText(user_grade + "星");
            }

            // Grade 9 always hides the upgrade badge; otherwise the badge is shown only when is_sj
            // has already returned a nonzero flag, and never hidden here.
            if (ratNum == 9) {
                shengjiPointText.setVisibility(View.GONE);
            } else if (isSjEntityDataIs != 0) {
                shengjiPointText.setVisibility(View.VISIBLE);
            }

            // Clears and redraws one star per grade level, for example grade 3 adds three star
            // images.
            ratingBarLinear.removeAllViews();
            if (ratNum != -1) {
                for (int i = 0; i < ratNum; i++) {
                    ImageView ratingImg = new ImageView(this);
                    ratingImg.setBackgroundResource(R.drawable.star_selected);
                    ratingBarLinear.addView(ratingImg);
                }

            }

            // The profile's avatar overrides any path from the intent or an earlier upload; Glide
            // shows the default image while loading and on failure, and is skipped if the activity
            // is finishing.
            headImgPath = personData.getSphone();
            RequestOptions mRequestOptions = new RequestOptions()
                    .placeholder(R.drawable.persondefautimg)
                    .error(R.drawable.persondefautimg)
                    .dontAnimate();

            if (!isFinishing()) {
                Log.e(TAG, "headImgPath=" + headImgPath);
                Glide.with(this)
                        .load("http://hs.example/" + headImgPath)
                        .apply(mRequestOptions)
                        .into(personHeadView);
            }

            personUserNameText.setText(userName);
        }
    }

    /**
     * 初始化头条
     */
    private void initSetNews() {
        // Builds one notice view per non-null item, titled with the fixed message string and
        // showing the item's info text; a null or empty list leaves the scroller with no views.
        hotNewsViews = new ArrayList<>();

        if (actlist != null && actlist.size() > 0) {

            for (int i = 0; i < actlist.size(); i++) {
                CKGGEntity.DataBean listBean = actlist.get(i);
                if (listBean != null) {
                    View view = LayoutInflater.from(this).inflate(R.layout.pjscsyttitem_layout, null);
                    TextView pjscsyrdContentText = view.findViewById(R.id.pjscsyrdContentText);
                    TextView pjscsyrdTitleText = view.findViewById(R.id.pjscsyrdTitleText);
                    if (!isFinishing()) {
                        pjscsyrdContentText.setText(listBean.getInfo());
                        pjscsyrdTitleText.setText(getString(R.string.xiaoxistr));
                    }
                    hotNewsViews.add(view);
                }
            }
        }
        // Old views are removed before the new list is set, so each response replaces the notices
        // rather than adding to them.
        easyLayoutScroll.removeAllView();
        easyLayoutScroll.setEasyViews(hotNewsViews);
        if (easyLayoutScroll != null) {
            easyLayoutScroll.startScroll();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Resets isFirst so a new instance path starts with the autoRefresh spinner again.
        isFirst = true;
        // Pairs with initRegisterBroad in onCreate.
        unregisterReceiver(receiver);
        // Drops any pending upload messages so no upload or profile update starts after the screen
        // is gone.
        handler.removeCallbacksAndMessages(null);
        // Disposes every Retrofit subscription still running; the OkGo profile call is not covered
        // by this.
        compositeDisposable.clear();
    }


}
