/*
 * Shows one store item's detail screen. The item arrives as a parcelable in the launching intent
 * under one of two actions, and its fields fill the title, price, stock count and a square image
 * banner. The detail images listed in conts are fetched one at a time through a Handler loop, and
 * each is sized to the content width from the bitmap's own aspect ratio. A user-info request loads
 * moneymy, regmoney and the address fields, and it runs again whenever the
 * INDEXUPDATEUSERINFOACTION broadcast arrives. moneymy and the stock count cap the quantity
 * picker, and the chosen values go to SelectPayActivity or into a password-confirmed purchase
 * request.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.BaseEntity;
import com.zenbero.hsnew.entity.HQZJPersonInfoEntity;
import com.zenbero.hsnew.entity.PJSCFLItemEntity;
import com.zenbero.hsnew.entity.PJSCZYEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.NoScrollWebView;
import com.zenbero.hsnew.utils.NumUtils;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.refreshlayout.RefreshLayout;
import com.twopai.baselibrary.utils.PreferenceUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Views are bound by ButterKnife in onCreate. The activity is itself the click listener for the
 * five share rows of the share dialog.
 */
public class PJStoreDetailActivity2 extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.banner_normal)
    MZBannerView bannerNormal;
    @BindView(R.id.bannerNumText)
    TextView bannerNumText;
    @BindView(R.id.pjPriceText)
    TextView pjPriceText;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.pjTitleText)
    TextView pjTitleText;
    @BindView(R.id.pjSelectStatusText)
    TextView pjSelectStatusText;
    @BindView(R.id.pjSelectNumText)
    TextView pjSelectNumText;
    @BindView(R.id.pjSelectNumLinear)
    LinearLayout pjSelectNumLinear;
    @BindView(R.id.jfPiontNumText)
    TextView jfPiontNumText;
    @BindView(R.id.pjPointText)
    TextView pjPointText;
    @BindView(R.id.ljgmText)
    TextView ljgmText;
    @BindView(R.id.pjDetailInfoTwink)
    RefreshLayout pjDetailInfoTwink;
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
    @BindView(R.id.addAndReduceLinear)
    LinearLayout addAndReduceLinear;
    /**
     * Set only when the action is ToPJStoreDetailA, while pJItemStoreEntity is set only for
     * ItemToPJStoreDetailA, so at most one of the two is non-null.
     */
    private PJSCZYEntity.DataBean.GoodslistBean pJStoreEntity;
    //商城分类
    private PJSCFLItemEntity.DataBean pJItemStoreEntity;
    private BaseDialog dialog;
    /**
     * Starts as "0" so that the Double.parseDouble checks in onViewClicked have a number before
     * the user-info response arrives. A null value from the server is mapped back to "0".
     */
    private String moneymy = "0";
    private String gid;
    /**
     * Banner pages. Both recognised intent actions build a fresh list before initSetView hands it
     * to the banner, and its size is the total in the "n/total" counter.
     */
    private List<PJSCZYEntity.DataBean.GoodslistBean.ImglistBean> bannerLists;
    private List<String> conts;
    private String logoImg;
    private String money;
    private String regmoney = "0";
    private String logoTitle;
    private String hxname;
    private String token;
    private String TAG = "PJStoreDetailActivity";
    /**
     * Quantity chosen with the plus and minus controls. It starts at 1, the minus handler keeps it
     * at 1 or more, and it is sent to SelectPayActivity and to the purchase request.
     */
    private int spNum = 1;
    private String content;
    @BindView(R.id.goodsDetailWebView)
    NoScrollWebView goodsDetailWebView;
    @BindView(R.id.goodsDetailText)
    TextView goodsDetailText;
    /**
     * Screen width in pixels. It sets both the square banner height and the width of each detail
     * image.
     */
    private int screenW;
    private int bannerH;
    @BindView(R.id.bannerRel)
    RelativeLayout bannerRel;
    /**
     * Reloads user info when INDEXUPDATEUSERINFOACTION arrives. initTJBuy sends that same action
     * after a successful purchase, so the balance on this screen updates too. The receiver is
     * registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "INDEXUPDATEUSERINFOACTION":
                    getPersonInfo();
                    break;
            }
        }
    };
    private String address;
    private String addresss;
    /**
     * Stock count kept as a string. It is parsed with Integer.parseInt on every plus click, so
     * both intent paths replace null or empty with "0".
     */
    private String kcNum = "0";
    /**
     * Stays "-1" unless a recognised intent action supplies the item's catid.
     */
    private String catid = "-1";
    @BindView(R.id.imagesviewsLinearLayout)
    LinearLayout imagesviewsLinearLayout;
    /**
     * Index of the next detail image to load. It is advanced only after a view is added, so it
     * also equals the number of image views already in imagesviewsLinearLayout.
     */
    int imgIndex = 0;
    private List<String> goodsDetailItemIms;
    /**
     * Message 0 means "load the detail image at imgIndex". The Handler is created on the main
     * thread, and the next message is posted only from the Glide callback, so views are appended
     * in the order of conts.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String cont = goodsDetailItemIms.get(imgIndex);
                initStartSetGoodsDetailImgs(cont);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so that every @BindView field finds its
        // view.
        setContentView(R.layout.activity_pjstore_detail);
        ButterKnife.bind(this);
        // hxname is encrypted into each request payload, while token travels beside the encrypted
        // data in the JSON body.
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");

        screenW = DisplayUtils.getScreenW(this);
        // Banner height equals screen width, so the banner area is square; a 1080 px wide screen
        // gives a 1080 px tall banner. The cast assumes bannerRel sits inside a LinearLayout.
        bannerH = screenW * 1 / 1;
        LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) bannerRel.getLayoutParams();
        bannerLayoutParams.height = bannerH;
        bannerRel.setLayoutParams(bannerLayoutParams);
        bannerRel.requestLayout();

        // getIntentData must run before initSetView, because initBannerView hands bannerLists to
        // the banner view.
        getPersonInfo();
        initRegisterBroad();
        initTitle();
        getIntentData();
        initSetView();

        // NumUtils.getInt is called on three sample values, and the results are only written to
        // the log.
        int anInt0 = NumUtils.getInt(5.5);
        int anInt1 = NumUtils.getInt(5.7);
        int anInt2 = NumUtils.getInt(5.2);
        Log.e(TAG, "anInt0=" + anInt0 + ",anInt1=" + anInt1 + ",anInt2=" + anInt2);
    }


    private void initRegisterBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("INDEXUPDATEUSERINFOACTION");
        registerReceiver(receiver, intentFilter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initRegisterBroad.
        unregisterReceiver(receiver);
    }


    /**
     * Reads the item from the extra named for the action. ToPJStoreDetailA carries a goods-list
     * bean whose imglist already holds banner beans. ItemToPJStoreDetailA carries a category item
     * whose thumb URLs must be wrapped into new ImglistBean objects so the same banner holder can
     * show them. A missing or unknown action leaves every default in place and loads no detail
     * images.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && !action.isEmpty()) {
            if (action.equals("ToPJStoreDetailA")) {
                pJStoreEntity = intent.getParcelableExtra("pJStoreEntity");

                // The image path is relative, so the host prefix is added here. The result is the
                // share image and is also passed to the payment screen.
                logoImg = "http://store-host.example/" + pJStoreEntity.getImg();
                gid = pJStoreEntity.getId();
                catid = pJStoreEntity.getCatid();

                List<PJSCZYEntity.DataBean.GoodslistBean.ImglistBean> imglist = pJStoreEntity.getImglist();
                bannerLists = new ArrayList<>();
                if (imglist != null) {
                    // Copying into a fresh list means a null imglist gives an empty banner rather
                    // than a null list.
                    bannerLists.addAll(imglist);
                }

                if (bannerLists != null) {
                    if (bannerLists.size() > 0) {
                        // Counter format is current/total; three images start as "1/3", and no
                        // images show "0/0".
                        bannerNumText.setText(1 + "/" + bannerLists.size());
                    } else {
                        bannerNumText.setText(0 + "/" + 0);
                    }
                } else {
                    bannerNumText.setText(0 + "/" + 0);
                }

                logoTitle = pJStoreEntity.getTitle();
                money = pJStoreEntity.getMoney();
                // Null price becomes "0" so the parseDouble calls in onViewClicked do not fail on
                // null.
                if (money == null) {
                    money = "0";
                }

                kcNum = pJStoreEntity.getNum();
                if (kcNum == null || kcNum.isEmpty()) {
                    kcNum = "0";
                }

                conts = pJStoreEntity.getConts();
                content = pJStoreEntity.getContent();


                pjTitleText.setText(logoTitle);
                pjPriceText.setText(money);
                pjSelectNumText.setText(kcNum + "件");
            } else if (action.equals("ItemToPJStoreDetailA")) {
                pJItemStoreEntity = intent.getParcelableExtra("pJItemStoreEntity");
                logoImg = "http://store-host.example/" + pJItemStoreEntity.getImg();

                catid = pJItemStoreEntity.getCatid();
                gid = pJItemStoreEntity.getId();

                conts = pJItemStoreEntity.getConts();

                List<String> thumb = pJItemStoreEntity.getThumb();
                bannerLists = new ArrayList<>();
                if (thumb != null) {
                    for (String s : thumb) {
                        // Each thumb URL is wrapped in an ImglistBean with only img_url set, which
                        // is the one field BannerViewHolder reads.
                        PJSCZYEntity.DataBean.GoodslistBean.ImglistBean imglistBean = new PJSCZYEntity.DataBean.GoodslistBean.ImglistBean();
                        imglistBean.setImg_url(s);
                        bannerLists.add(imglistBean);

                    }
                }

                if (bannerLists != null) {
                    if (bannerLists.size() > 0) {
                        bannerNumText.setText(1 + "/" + bannerLists.size());
                    } else {
                        bannerNumText.setText(0 + "/" + 0);
                    }
                } else {
                    bannerNumText.setText(0 + "/" + 0);
                }
                logoTitle = pJItemStoreEntity.getTitle();
                money = pJItemStoreEntity.getMoney();
                if (money == null) {
                    money = "0";
                }

                kcNum = pJItemStoreEntity.getNum();
                if (kcNum == null || kcNum.isEmpty()) {
                    kcNum = "0";
                }

                content = pJItemStoreEntity.getContent();


                pjTitleText.setText(logoTitle);
                pjPriceText.setText(money);
                pjSelectNumText.setText(kcNum + "件");
            }

            // Runs for either recognised action, after conts has been assigned.
            initSetGoodsDetailImgs();

        }

    }

    //初始化，设置商品详情中的图片
    private void initSetGoodsDetailImgs() {
        // Copies conts into goodsDetailItemIms, clears previously added image views, and starts
        // the load chain by posting message 0. With an empty list nothing is posted, so the
        // handler never reads index 0 of an empty list.
        goodsDetailItemIms = new ArrayList<>();
        if (conts != null) {
            goodsDetailItemIms.addAll(conts);
        }
        for (String goodsDetailItemIm : goodsDetailItemIms) {
            Log.e("GoodsDetailItem", "goodsDetailItemIm-->" + ",Constant.IMG_BASEURL+cont=" + "http://store-host.example/" + goodsDetailItemIm);
        }
        imagesviewsLinearLayout.removeAllViews();
        if (!goodsDetailItemIms.isEmpty()) {
            handler.sendEmptyMessage(0);
        }
        Log.e("GoodsDetailItem", "goodsDetailItemIm-->" + ",Constant.IMG_BASEURL+cont=\n\n");
    }

    //分配布局
    private void initStartSetGoodsDetailImgs(final String cont) {
        // Content width is the screen width minus 15 dp on each side. If dp2px gives 45 px for 15
        // dp on a 1080 px screen, the width is 1080 − 90 = 990 px.
        int iamviewwidth = screenW - (DisplayUtils.dp2px(this, 15) * 2);

        // Images are added one after another; the next is requested once this one is sized
        RequestOptions requestOptions = new RequestOptions().fitCenter();
        // This first request decodes only a Bitmap, so the image's natural width and height are
        // known before any view is created.
        Glide.with(this)
                .asBitmap()
                .load("http://store-host.example/" + cont)
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();


                        ImageView detailImageView = new ImageView(PJStoreDetailActivity2.this);
                        // Height scales the bitmap's aspect ratio to the content width. A 600x900
                        // bitmap at 990 px wide gives 900 * 990 / 600 = 1485 px. Multiplying
                        // before dividing keeps integer division from truncating the ratio first.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iamviewwidth, height * iamviewwidth / width);
                        detailImageView.setLayoutParams(layoutParams);


                        Log.e("GoodsDetailItem", "screenW=" + iamviewwidth + ",btwidth=" + width + ",btheight=" + height + ",Constant.IMG_BASEURL+cont=" + "http://store-host.example/" + cont + ",imgIndex=" + imgIndex + ",goodsDetailItemIms.size=" + goodsDetailItemIms.size());
                        RequestOptions requestOptions1 = new RequestOptions();
                        // The override height works back from the view height: with the numbers
                        // above, (1485 * 600) / 990 = 900. Glide is therefore asked for 990x900
                        // and fits that with fitCenter into the 990x1485 view.
                        RequestOptions requestOptions2 = requestOptions1.override(iamviewwidth, ((height * iamviewwidth / width) * width) / iamviewwidth).fitCenter();
                        Glide.with(PJStoreDetailActivity2.this).load("http://store-host.example/" + cont).apply(requestOptions2).into(detailImageView);

                        // The view is added before imgIndex is incremented, which keeps imgIndex
                        // equal to the count of added views.
                        imagesviewsLinearLayout.addView(detailImageView);
                        imgIndex++;

                        // Once every entry is loaded, pending messages are cleared; otherwise
                        // message 0 is posted for the next index. A load that fails never reaches
                        // onResourceReady, so the chain stops at that image.
                        if (imgIndex >= goodsDetailItemIms.size()) {
                            handler.removeMessages(0);
                            handler.removeCallbacksAndMessages(null);
                        } else {
                            handler.sendEmptyMessage(0);
                        }

                    }

                    // These target lifecycle hooks only log the list size.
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
     * Wraps an HTML fragment in a page with a device-width viewport. The img rule caps each image
     * at the page width and keeps its proportions.
     */
    private String getHtmlData(String content) {
        String head = "<head>" + "<meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto!important;}</style>" +
                "</head>";
        String html = "<html>" + head + "<body>" + content + "</body>" + "</html>";
        return html;
    }

    /**
     * Encrypts hxname with the base class's getEncRSAStr and posts it as JSON of the form {data,
     * token}. On a status equal to Constant.SUCCESSCODE it stores regmoney, moneymy and both
     * address fields, and shows moneymy after the label. Any other status or a null data object
     * leaves the previous values in place.
     */
    private void getPersonInfo() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("hxname", hxname);

        String encRSAStr = this.getEncRSAStr(dataMap);

        Map<String, String> encDataMap = new HashMap<>();
        encDataMap.put("data", encRSAStr);
        encDataMap.put("token", token);
        String dataMapStr = new Gson().toJson(encDataMap);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, dataMapStr);
        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        OkGo.post("http://store-host.example/Api/User/user_info")
                .upJson(dataMapStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        dismissProgress();
                        Log.e(TAG, "initGetPersonInfoDatas0=" + body);
                        if (body != null && !TextUtils.isEmpty(body)) {
                            HQZJPersonInfoEntity personInfoEntity = new Gson().fromJson(body, HQZJPersonInfoEntity.class);
                            if (personInfoEntity != null) {
                                int status = personInfoEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    HQZJPersonInfoEntity.DataBean data = personInfoEntity.getData();
                                    if (data != null) {
                                        regmoney = data.getRegmoney();
                                        moneymy = data.getMoneymy();

                                        // Both balances fall back to "0" because moneymy is later
                                        // parsed as a double and regmoney is forwarded to the
                                        // payment screen.
                                        if (regmoney == null) {
                                            regmoney = "0";
                                        }
                                        if (moneymy == null) {
                                            moneymy = "0";
                                        }
                                        jfPiontNumText.setText(getString(R.string.jfpointqstr) + moneymy);
                                        address = data.getAddress();
                                        addresss = data.getAddresss();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgress();
                        // dismissProgress runs on both outcomes, and handleFailure from the base
                        // class reports the error.
                        handleFailure(e);
                    }
                });
    }

    /**
     * Replaces bannerLists with an empty list and writes the counter from its size.
     */
    private void initGetData() {
        bannerLists = new ArrayList<>();
        bannerNumText.setText(1 + "/" + bannerLists.size());
    }

    //视图初始化视图
    private void initSetView() {
        initBannerView();
    }


    //初始化标题栏
    private void initTitle() {
        // Sets up the title bar: the share icon is sized to 24 dp square, the right-hand layout is
        // hidden, the back arrow finishes the screen, and refresh and load-more are switched off
        // through initSetListView.
        titleBar.setTitle(getString(R.string.spxqxstr));

        ImageView rightImg = titleBar.getRightImg();
        ViewGroup.LayoutParams layoutParams = rightImg.getLayoutParams();
        layoutParams.width = DisplayUtils.dp2px(this, 24);
        layoutParams.height = DisplayUtils.dp2px(this, 24);
        rightImg.setLayoutParams(layoutParams);
        rightImg.requestLayout();

        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        // With the right-hand layout GONE, the share icon and its click listener are not visible
        // to the user.
        titleBar.getRightLayout().setVisibility(View.GONE);
        titleBar.setRightImageResource(R.drawable.ic_share);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initSetListView();
    }


    /**
     * Opens a full-width dialog anchored to the bottom. Its five platform rows route to this
     * activity's onClick, and the cancel text only dismisses the dialog.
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
            public void onClick(View v) {
                // Dismisses only while the activity is not finishing, so the dialog is not
                // dismissed after its window starts going away.
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Configures OnekeyShare for one platform, using the item title as title, text and comment,
     * logoImg as the image, and fixed links, then shows the share UI. disableSSOWhenAuthorize
     * turns off single sign-on through the platform's client during authorization.
     */
    private void showShare(String platform) {
        if (platform != null) {
            OnekeyShare oks = new OnekeyShare();
            if (platform != null) {
                oks.setPlatform(platform);
            }
            oks.disableSSOWhenAuthorize();
            oks.setTitle(logoTitle);
            oks.setTitleUrl("http://www.share-home.example/");
            oks.setText(logoTitle);
            oks.setImageUrl(logoImg);
            oks.setUrl("http://www.share-home.example/");
            oks.setComment(logoTitle);
            oks.setSite(getString(R.string.app_name));
            oks.setSiteUrl("http://www.share-home.example/");

            // 在即将分享时进行回调
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                // Called just before content is sent; here it only logs the platform name and
                // tags.
                public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
                    Log.e("OnekeyShare", "platform  onShare=" + platform.getName() + "," + "shareParams=" + paramsToShare.getTags().toString());
                }
            });

            // Success, error and cancel results are only logged.
            oks.setCallback(new PlatformActionListener() {
                public void onError(Platform arg0, int arg1, Throwable arg2) {
                    Log.e("OnekeyShare", "arg0=" + arg0 + "," + "arg1=" + arg1 + ",throwable=" + arg2.getMessage().toString());
                }

                public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                    Log.e("OnekeyShare", "platform  onComplete=" + arg0.getName() + "," + "arg1=" + arg1);
                }

                public void onCancel(Platform arg0, int arg1) {
                    Log.e("OnekeyShare", "platform  onCancel=" + arg0.getName() + "," + "arg1=" + arg1);
                }
            });

            // 启动分享GUI
            oks.show(this);

        }
    }

    @Override
    public void onClick(View v) {
        // Starts empty. Each of the five rows dismisses the share dialog and sets its platform
        // name before showShare runs.
        String platform = "";
        switch (v.getId()) {
            case R.id.shareXLWBLinear:
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                }
                platform = SinaWeibo.NAME;
                break;
            case R.id.shareQQZoneLinear:
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                }
                platform = QZone.NAME;
                break;
            case R.id.shareWXHYLinear:
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                }
                platform = Wechat.NAME;
                break;
            case R.id.sharePYQLinear:
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                }
                platform = WechatMoments.NAME;
                break;
            case R.id.shareQQLinear:
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                }
                platform = QQ.NAME;
                break;
        }
        showShare(platform);
    }

    private void initSetListView() {
        // Both refresh and load-more are off, so the layout only scrolls the detail content.
        pjDetailInfoTwink.setEnableRefresh(false);
        pjDetailInfoTwink.setEnableLoadmore(false, false, null, null);
    }

    /**
     * Binds each page through BannerViewHolder. On a page change the counter shows position + 1
     * over the list size, so the third page of four reads "3/4". The dot indicator is hidden
     * because this text counter replaces it.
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
                bannerNumText.setText((position + 1) + "/" + bannerLists.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bannerNormal.setIndicatorVisible(false);
    }

    /**
     * Plus raises spNum first and rolls it back if the new total exceeds moneymy or the stock.
     * With money "20" and moneymy "50", going from 2 to 3 gives 60 > 50, so a toast shows and
     * spNum returns to 2. With moneymy "100" and kcNum "2", 60 ≤ 100 passes, but 3 > 2 triggers
     * the stock toast and spNum returns to 2.
     */
    @OnClick({R.id.addLinear, R.id.reduceLinear, R.id.ljgmText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addLinear:
                spNum++;

                // money and moneymy must parse as numbers, or Double.parseDouble throws
                // NumberFormatException.
                double totalMoney = Double.parseDouble(money) * spNum;
                if (totalMoney > Double.parseDouble(moneymy)) {
                    Toast.makeText(PJStoreDetailActivity2.this, getString(R.string.gmslzjfbncgdqjfstr), Toast.LENGTH_SHORT).show();
                    spNum--;
                }

                int kcCount = Integer.parseInt(kcNum);
                // The stock check runs only when the price check passed, since both use the same
                // totalMoney, so one click rolls spNum back at most once.
                if (totalMoney <= Double.parseDouble(moneymy) && spNum > kcCount) {
                    Toast.makeText(PJStoreDetailActivity2.this, getString(R.string.gmslbncgzkcslstr), Toast.LENGTH_SHORT).show();
                    spNum--;
                }

                numText.setText("" + spNum);

                break;
            case R.id.reduceLinear:
                // Minus clamps at 1: from 1 it drops to 0, is reset to 1, and shows a toast.
                spNum--;
                if (spNum < 1) {
                    spNum = 1;
                    Toast.makeText(PJStoreDetailActivity2.this, getString(R.string.gmslzswystr), Toast.LENGTH_SHORT).show();
                }
                numText.setText("" + spNum);

                break;
            case R.id.ljgmText:

                // Hands price, both balances, ids, quantity and display fields to
                // SelectPayActivity under the action ToPayAct.
                Intent intent = new Intent(this, SelectPayActivity.class);
                intent.setAction("ToPayAct");
                intent.putExtra("regmoney", regmoney);
                intent.putExtra("moneymy", moneymy);
                intent.putExtra("money", money);
                intent.putExtra("gid", gid);
                intent.putExtra("catid", catid);
                intent.putExtra("spNum", spNum);
                intent.putExtra("logoImg", logoImg);
                intent.putExtra("logoTitle", logoTitle);
                startActivity(intent);
                // The exit animation is 0, so only the new screen animates, sliding in from the
                // bottom.
                overridePendingTransition(R.anim.push_bottom_in, 0);
                break;
        }
    }

    //设置选择支付方式弹框--暂时不用
    private void initPopSelectPayTypeDialog() {
        // A non-cancelable password dialog. Confirm with a non-blank password dismisses it and
        // starts initTJBuy; a blank password shows a toast and keeps the dialog open.
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.tjinputpassword_layout)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();

        EditText passwordEdit = dialog.getView(R.id.passwordEdit);
        TextView cacelText = dialog.getView(R.id.cacelText);
        TextView confirmText = dialog.getView(R.id.confirmText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns the Editable into a String, and trim makes a password of only
                // spaces count as empty.
                String passward = passwordEdit.getText() + "";
                passward = passward.trim();
                if (passward == null || passward.isEmpty()) {
                    Toast.makeText(PJStoreDetailActivity2.this, getString(R.string.passwordnotnullstr), Toast.LENGTH_SHORT).show();
                } else {
                    if (!isFinishing() && dialog != null) {
                        dialog.dismiss();
                    }
                    initTJBuy(passward);
                }
            }
        });
    }

    //设置选择支付方式弹框
    private void initPopPayDialog() {
        // Uses the same password layout and flow as initPopSelectPayTypeDialog, plus a radio group
        // whose selection is echoed in a toast.
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.tjinputpassword_layout)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();

        RadioGroup selectPayRadioGroup = dialog.getView(R.id.selectPayRadioGroup);
        selectPayRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int id = group.getCheckedRadioButtonId();
                RadioButton payTypeRadio = findViewById(id);
                String text = payTypeRadio.getText().toString();
                Toast.makeText(PJStoreDetailActivity2.this, "您选择的支付方式为：" + text, Toast.LENGTH_SHORT).show();
            }
        });
        EditText passwordEdit = dialog.getView(R.id.passwordEdit);
        TextView cacelText = dialog.getView(R.id.cacelText);
        TextView confirmText = dialog.getView(R.id.confirmText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String passward = passwordEdit.getText() + "";
                passward = passward.trim();
                if (passward == null || passward.isEmpty()) {
                    Toast.makeText(PJStoreDetailActivity2.this, getString(R.string.passwordnotnullstr), Toast.LENGTH_SHORT).show();
                } else {
                    if (!isFinishing() && dialog != null) {
                        dialog.dismiss();
                    }
                    initTJBuy(passward);
                }
            }
        });
    }

    //预计购买
    private void initTJBuy(String passward) {
        // Shows progress, encrypts hxname, password, gid and spNum, and posts {data, token} to the
        // check_pass endpoint. The request runs on the io scheduler, and results are handled on
        // the main thread so toasts and views can be touched. On SUCCESSCODE it toasts and
        // broadcasts INDEXUPDATEUSERINFOACTION, which the receiver turns into a fresh
        // getPersonInfo; any other status goes to handResponseBmsg with the server message.
        showProgress(getString(R.string.buyingstr));
        Map<String, Object> initTJBuyMap = new HashMap<>();
        initTJBuyMap.put("hxname", hxname);
        initTJBuyMap.put("password", passward);
        initTJBuyMap.put("gid", gid);
        // num is an int, which is why this map holds Object values while getPersonInfo uses a
        // String map.
        initTJBuyMap.put("num", spNum);
        String encRSAStr = getEncRSAStr(initTJBuyMap);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("data", encRSAStr);
        stringMap.put("token", token);
        String dataMapStr = new Gson().toJson(stringMap);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, dataMapStr);
        Log.e(TAG, ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("http://store-host.example/Api/")
                .create(ApiManager.class).check_pass(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initTJBuyd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String response) {
                        // Progress is dismissed in both onNext and onError, so the spinner clears
                        // on every outcome.
                        dismissProgress();
                        Log.e(TAG, "initTJBuys0=" + response);
                        if (response != null && !TextUtils.isEmpty(response)) {

                            BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                            if (baseEntity != null) {
                                int status = baseEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(PJStoreDetailActivity2.this, getString(R.string.buysuccessstr), Toast.LENGTH_SHORT).show();
                                    //刷新个人界面
                                    sendBroadcast(new Intent("INDEXUPDATEUSERINFOACTION"));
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
                        Log.e(TAG, "initTJBuye=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                    }
                });
    }

    /**
     * Runs three checks in order, and the first that fails shows its toast and returns false. The
     * balance must cover one unit's price, spNum must be positive, and both address fields must be
     * non-empty. For example, moneymy "10" with money "12.5" fails at the first check.
     */
    private boolean isValidate() {
        double moneymyValue = Double.parseDouble(moneymy);
        double priceValue = Double.parseDouble(money) * 1.0;
        if (moneymyValue < priceValue) {
            Toast.makeText(this, getString(R.string.dqjfbzcgmstr), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (spNum <= 0) {
            Toast.makeText(this, getString(R.string.gmslzsw1str), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (address == null || address.isEmpty() || addresss == null || addresss.isEmpty()) {
            Toast.makeText(this, getString(R.string.qdsytxdzstr), Toast.LENGTH_SHORT).show();

            return false;
        }
        return true;
    }

    /**
     * Autoplay is paused here and restarted in onResume, so the carousel only advances while the
     * screen is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        //结束轮播
        bannerNormal.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        bannerNormal.start();
    }

    /**
     * Builds one banner page. createView inflates the page and keeps its ImageView, which onBind
     * later fills, so onBind depends on createView having run first for the same holder.
     */
    public class BannerViewHolder implements MZViewHolder<PJSCZYEntity.DataBean.GoodslistBean.ImglistBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        /**
         * Image paths are relative, so the same host prefix used for logoImg is added before
         * loading.
         */
        @Override
        public void onBind(Context context, int position, PJSCZYEntity.DataBean.GoodslistBean.ImglistBean data) {
            // 数据绑定
            Glide.with(context).load("http://store-host.example/" + data.getImg_url()).into(mImageView);
        }
    }
}
