/*
 * A checkout screen that lets the user confirm an address, a quantity and a coupon, pick a wallet
 * balance, Alipay or WeChat Pay, and submit the order to the mall API. getIntentData sets up the
 * screen for the launch action and product zone. Text watchers on numText and priceCurReplaceText
 * keep the original price, payable total and freight up to date. onCreate starts requests for
 * freight rules, the default address, wallet balances and coupons. Submitting goes through a
 * password or fallback-payment dialog, then requestPermission, then message 1 of the main handler,
 * which posts the order. Each reply triggers the next handler message: fetch Alipay or WeChat
 * parameters, launch the payment SDK, then check the order status. The field payNum carries the
 * chosen payment code through this chain, while payNumSJ and the saved wallet balances decide
 * which failure message is shown.
 */
package com.zenbero.hsnew.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.HBZKQDialogAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.AddressListEntity;
import com.zenbero.hsnew.entity.AlipayInfo;
import com.zenbero.hsnew.entity.BaseEntity;
import com.zenbero.hsnew.entity.CheckGoodsIsPayEntity;
import com.zenbero.hsnew.entity.CityEntity;
import com.zenbero.hsnew.entity.GidesListEntity;
import com.zenbero.hsnew.entity.HQZJPersonInfoEntity;
import com.zenbero.hsnew.entity.PayInfoEntity;
import com.zenbero.hsnew.entity.PayMoRenAddressEntity;
import com.zenbero.hsnew.entity.PayResult;
import com.zenbero.hsnew.entity.YunFeiEntity;
import com.zenbero.hsnew.entity.ZJJLEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.NumUtils;
import com.zenbero.hsnew.utils.SimpleDividerItemDecoration;
import com.zenbero.hsnew.utils.wheel.OptionsPickerView;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.recyclerview.OnItemClickListener;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Relies on BaseActivity helpers for progress display, request encryption (getEncRSAStr), server
 * error handling (handResponseBmsg, handleFailure) and navigation (goActivity). Their behaviour is
 * not defined here, so any change to how a response is judged should go through them rather than
 * around them.
 */
public class SelectPayActivity extends BaseActivity {
    @BindView(R.id.pFImg)
    ImageView pFImg;
    @BindView(R.id.toLinear)
    LinearLayout toLinear;
    @BindView(R.id.addressSelectImg)
    ImageView addressSelectImg;
    @BindView(R.id.toArrowImg)
    ImageView toArrowImg;
    @BindView(R.id.modifyImg)
    ImageView modifyImg;
    @BindView(R.id.selectLinear)
    LinearLayout selectLinear;
    @BindView(R.id.wholeRela)
    RelativeLayout wholeRela;
    @BindView(R.id.goodsImg)
    ImageView goodsImg;
    @BindView(R.id.goodsTitleText)
    TextView goodsTitleText;
    @BindView(R.id.goodsPriceText)
    TextView goodsPriceText;
    @BindView(R.id.numText)
    TextView numText;
    @BindView(R.id.morenText)
    TextView morenText;
    @BindView(R.id.goodsWholeLinear)
    LinearLayout goodsWholeLinear;
    @BindView(R.id.reduceImg)
    ImageView reduceImg;
    @BindView(R.id.reduceLinear)
    LinearLayout reduceLinear;
    @BindView(R.id.addImg)
    ImageView addImg;
    @BindView(R.id.addLinear)
    LinearLayout addLinear;
    @BindView(R.id.wxzfImg)
    ImageView wxzfImg;
    @BindView(R.id.wxbzcText)
    TextView wxbzcText;
    @BindView(R.id.wxzfLinear)
    LinearLayout wxzfLinear;
    @BindView(R.id.jydzfImg)
    ImageView jydzfImg;
    @BindView(R.id.jydzfRadioLinear)
    LinearLayout jydzfRadioLinear;
    @BindView(R.id.jydzfLinear)
    LinearLayout jydzfLinear;
    @BindView(R.id.yjPriceCurText)
    TextView yjPriceCurText;
    @BindView(R.id.hbyhqDetailText)
    TextView hbyhqDetailText;
    @BindView(R.id.selecthbyhqLinear)
    LinearLayout selecthbyhqLinear;
    @BindView(R.id.jfbzcText)
    TextView jfbzcText;
    @BindView(R.id.jfNumLinear)
    LinearLayout jfNumLinear;
    @BindView(R.id.jfzfImg)
    ImageView jfzfImg;
    @BindView(R.id.jfzfRadioLinear)
    LinearLayout jfzfRadioLinear;
    @BindView(R.id.jfzfLinear)
    LinearLayout jfzfLinear;
    @BindView(R.id.zffpointText)
    TextView zffpointText;
    @BindView(R.id.wenhaoLinear)
    LinearLayout wenhaoLinear;
    @BindView(R.id.tishiText)
    TextView tishiText;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.zfbbzcText)
    TextView zfbbzcText;
    @BindView(R.id.xjzfLinear)
    LinearLayout xjzfLinear;
    @BindView(R.id.xjzfRadioLinear)
    LinearLayout xjzfRadioLinear;
    @BindView(R.id.xjzfImg)
    ImageView xjzfImg;
    @BindView(R.id.zfbzfLinear)
    LinearLayout zfbzfLinear;
    @BindView(R.id.zfbzfImg)
    ImageView zfbzfImg;
    @BindView(R.id.addAndReduceLinear)
    LinearLayout addAndReduceLinear;
    @BindView(R.id.yuanJiaLinear)
    LinearLayout yuanJiaLinear;
    @BindView(R.id.yunfeiPriceText)
    TextView yunfeiPriceText;
    @BindView(R.id.yfmanText)
    TextView yfmanText;
    @BindView(R.id.dqsyqstrText)
    TextView dqsyqstrText;
    @BindView(R.id.dqyestrqstrText)
    TextView dqyestrqstrText;
    @BindView(R.id.jydyeText)
    TextView jydyeText;
    @BindView(R.id.wholeAddressText)
    TextView wholeAddressText;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.xjyeText)
    TextView xjyeText;
    @BindView(R.id.pfLinear)
    LinearLayout pfLinear;
    @BindView(R.id.modifyLinear)
    RelativeLayout modifyLinear;
    @BindView(R.id.priceLinear)
    LinearLayout priceLinear;
    @BindView(R.id.tjbzEditText)
    EditText tjbzEditText;
    @BindView(R.id.priceCurText)
    TextView priceCurText;
    @BindView(R.id.wholeLinear)
    LinearLayout wholeLinear;
    @BindView(R.id.xjbzcText)
    TextView xjbzcText;
    @BindView(R.id.xjNumLinear)
    LinearLayout xjNumLinear;
    @BindView(R.id.jfyeText)
    TextView jfyeText;
    @BindView(R.id.qianImg)
    ImageView qianImg;
    @BindView(R.id.qianText)
    TextView qianText;
    @BindView(R.id.qianzhjImg)
    ImageView qianzhjImg;
    @BindView(R.id.qianzhjText)
    TextView qianzhjText;
    @BindView(R.id.qianyjImg)
    ImageView qianyjImg;
    @BindView(R.id.qianyjText)
    TextView qianyjText;
    @BindView(R.id.priceCurReplaceText)
    TextView priceCurReplaceText;
    @BindView(R.id.pfNumText)
    TextView pfNumText;
    @BindView(R.id.pfMoneyText)
    TextView pfMoneyText;
    @BindView(R.id.yunFeiLinear)
    LinearLayout yunFeiLinear;
    @BindView(R.id.gmslWholeLinear)
    LinearLayout gmslWholeLinear;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.qxzdzText)
    TextView qxzdzText;
    @BindView(R.id.indexFragShuiGuoItemRela)
    RelativeLayout indexFragShuiGuoItemRela;
    /**
     * One field is shared by every popup in this class. Each init*Dialog method overwrites it, so
     * a dismiss call always acts on the most recently built dialog, and onDestroy dismisses
     * whichever one is current.
     */
    private BaseDialog dialog;
    /**
     * Holds the Disposables that some requests register in onSubscribe. onDestroy clears it, which
     * cancels those requests so their callbacks cannot touch views after the activity is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private String token;
    private String regmoney = "0";//互助钱包金额
    private String hxname;
    private String gid = "0";//商品id
    private String lovemoney;//爱心钱包金额
    private String moneymy = "0";//现金钱包金额
    private HQZJPersonInfoEntity.DataBean personData;
    private String action;
    /**
     * Unit price text. The watchers and coupon code parse it with Double.parseDouble. The
     * SQSJToPayAct and XYHSQSJToPayAct branches parse it with Integer.parseInt, so in those flows
     * it must hold whole-number text such as "100", not "100.0".
     */
    private String money = "0";
    /**
     * Codes the other branches use as well: 3 is the business wallet and 6 is WeChat Pay. 4 and 7
     * pay with the cash wallet and top up through Alipay or WeChat. 5 and 8 do the same for the
     * mutual-aid wallet. -1 means nothing is chosen yet, and submit then only shows a prompt.
     */
    private int payNum = -1;//1-公益积分支付；0-现金积分支付；2-支付宝支付
    /**
     * Coupon value as text. "-1" means no coupon. Every recalculation parses it with
     * Double.parseDouble, so it must always stay numeric text.
     */
    private String yhjPriceNum = "-1";
    /**
     * The region ids and names below come from getPersonInfo. showCityPickerView overwrites the
     * ids, and initUpdateAddress sends them to the server. setCitityIndex turns the names into the
     * three picker indices used as default selections.
     */
    private String areaId;
    private String cityId;
    private String provinceId;
    private String provinceStr;//省名称
    private String cityStr;//市名称
    private String areaStr;//区名称
    private int provinceIndex;
    private int cityIndex;
    private int areaIndex;
    private String TAG = "SelectPayActivity";
    private String addressTextStr;
    private String passwordStr;
    /**
     * Registered in onCreate and unregistered in onDestroy. It reacts to a profile update by
     * reloading balances, and to the two order-check actions that report a WeChat Pay result back
     * to this screen.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "UPDATEUSERINFOACTION":
                    //修改地址
                    getPersonInfo();
                    break;
                case "CHECKODERISSUCCESSACTION":
                    //订单检测
                    handler.sendEmptyMessage(4);
                    break;
                case "CHECKODERWXFAILACTION":
                    // payNumSJ still holds the split-payment code 7 or 8 even when payNum fell
                    // back to plain WeChat (6). A non-zero saved balance means part of the order
                    // came from a wallet, so the screen shows the partial-payment message and
                    // closes instead of a plain failure toast.
                    if (payNumSJ == 7 && xjyeDouble != 0 || payNumSJ == 8 && jfyeDoubleCur != 0) {
                        Toast.makeText(SelectPayActivity.this, getString(R.string.zhzfwcggbddsxstr), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(SelectPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    /**
     * Created in onCreate before any response can arrive. getZKYHQListData refills it in place,
     * and the coupon dialog's adapter is built over this same list, so clearing or replacing the
     * reference would detach the dialog from later data.
     */
    private List<ZJJLEntity.DataBean> zjjlEntityDataCur;
    /**
     * Records which wallet ran short when the fallback dialog opened: 0 for cash, 1 for
     * mutual-aid. Cancelling that dialog copies it back into payNum, which restores the user's
     * original wallet choice.
     */
    private int xjwx;
    private String catid;
    /**
     * The split-payment code (4, 5, 7 or 8) before payNum may be reduced to plain Alipay (2) or
     * WeChat (6) because the wallet balance is zero. Only the failure handlers read it.
     */
    private int payNumSJ;
    private String ckTagAction;//只有ToPayAction才有效
    private String ckId;
    private String logoImg;
    private String logoTitle;
    /**
     * Current purchase quantity. The add and reduce buttons keep it between 1 and the stock count
     * in kcNum. numText shows it, and numText's watcher recomputes the prices whenever it changes.
     */
    private int spNum;
    /**
     * When pfnum or pfmoney is missing, getIntentData sets them to "0" and "0.0". With pfmoney 0
     * the price checks never use the wholesale price, because they also require pfmoney > 0.
     */
    private String pfmoney;//批发价
    private String pfnum;//批发数量起
    private String ynum;//运费多少以上包邮
    private String yunf;//运费金额
    /**
     * Index of the highlighted coupon in the coupon dialog, or -1 for none. The dialog re-applies
     * it every time it opens, so the last choice stays highlighted.
     */
    private int selectYHQPosition = -1;
    /**
     * jid is the id of the coupon the user last tapped. jidCur is what initTJBuy actually sends.
     * The price code copies jid into jidCur and then blanks jidCur whenever the coupon does not
     * apply, so the server gets "0" instead of an unused coupon.
     */
    private String jid;//使用的优惠券id
    private String jidCur;//使用的优惠券
    /**
     * Wallet balances captured when a split payment is chosen. Zero means the wallet contributed
     * nothing, and the failure paths then show the plain failure toast instead of the
     * partial-payment message.
     */
    private double xjyeDouble;
    private String jydyeStr;
    private String xjyeStr;
    private String jfyeStr;
    private double jfyeDoubleCur;
    private String priceCurStr;
    private String yhCatidType;//优惠券类型
    private String jiTitle;//哪一个优惠券
    private String goodsNum;
    private String beizhuStr;
    /**
     * Stock count as text. "0" blocks submit with a toast, and the add button will not raise spNum
     * above it. In the SQSJ flows it is set to buyNum, so the quantity cannot exceed the purchased
     * number.
     */
    private String kcNum = "0";//库存数量
    /**
     * Records which option is checked in the fallback-payment dialog: 0 for Alipay, 1 for WeChat.
     */
    private int dialogPay;//支付类型
    private IWXAPI wxApi;
    /**
     * Same value as the message code WeakHandler uses for the Alipay result, although the sending
     * code writes the literal 1.
     */
    private final int PAY_FLAG = 1;
    private final int PERMISSIONS_REQUEST_CODE = 1002;
    /**
     * Receives the Alipay result from the background payment thread. Its reference to the activity
     * is weak, and onDestroy clears both the reference and its queue.
     */
    private SelectPayActivity.WeakHandler mHandler = new SelectPayActivity.WeakHandler(this);
    /**
     * Order id returned by the order request. It is stored by handler cases 2 and 5 so that case
     * 4, reached after the payment SDK returns, checks the status of that same order.
     */
    private String goodsId;//商品订单ID
    private String addressId;
    private String tx;//购买时要连接显示的收货地址，如省市区等等
    /**
     * Main-thread dispatcher for the order and payment chain. 0 updates the profile region, 1
     * posts the order, 2 fetches Alipay order info, 3 launches Alipay, 4 checks whether the order
     * is paid, and 5 fetches WeChat parameters. Callbacks send these messages instead of calling
     * the methods directly, so each step starts on a fresh main-thread turn.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 0:
                    initUpdateAddress();
                    break;
                case 1:
                    // Reads gid, goodsNum, beizhuStr, priceCurStr, jidCur and payNum as they are
                    // when the message is handled. These are the values the submit click and the
                    // dialogs left behind, not values captured when the message was sent.
                    initTJBuy(gid, goodsNum, beizhuStr, priceCurStr, jidCur, payNum);
                    break;
                case 2:
                    goodsId = (String) msg.obj;
                    initCreatAliyPayInfo(goodsId);
                    break;
                case 3:
                    String orderInfo = (String) msg.obj;
                    initAliPay(orderInfo);
                    break;
                case 4:
                    initCheckGoodsIsSuc(goodsId);
                    break;
                case 5:
                    goodsId = (String) msg.obj;
                    initCreatWXInfo();
                    break;
            }
        }
    };

    /**
     * Single click handler for the quantity, payment-method, coupon, help, address and submit
     * controls. Only submitText runs the checkout logic; the others update fields or open a
     * dialog.
     */
    @OnClick({R.id.addLinear, R.id.reduceLinear, R.id.submitText, R.id.jfzfLinear, R.id.xjzfLinear,
            R.id.wenhaoLinear, R.id.selecthbyhqLinear, R.id.jydzfLinear, R.id.wxzfLinear, R.id.zfbzfLinear, R.id.wholeRela})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wholeRela:
                // Opens the address picker with the current addressId so it can mark it. The
                // result is handled in onActivityResult under the same request code.
                startActivityForResult(new Intent(SelectPayActivity.this, SelectAddressActivity.class).setAction("ToSelectAddressAct").putExtra("addressId", addressId), Constant.SELECTADDRESSREQUESTCODE);
                break;
            case R.id.addLinear:
                // Increments first and then undoes the change if it passes the stock count. With
                // kcNum "5" and spNum 5, a tap leaves spNum at 5 and shows the stock toast.
                // setText runs either way, so the price watcher always recomputes.
                spNum += 1;
                if (spNum > Integer.parseInt(kcNum)) {
                    Toast.makeText(SelectPayActivity.this, getString(R.string.gmslbncgzkcslstr), Toast.LENGTH_SHORT).show();
                    spNum -= 1;
                }
                numText.setText("" + spNum);
                break;
            case R.id.reduceLinear:
                // The floor is 1. From 1, a tap sets spNum back to 1 and shows the
                // minimum-quantity toast instead of reaching 0.
                spNum -= 1;
                if (spNum < 1) {
                    spNum = 1;
                    Toast.makeText(SelectPayActivity.this, getString(R.string.gmslzswystr), Toast.LENGTH_SHORT).show();
                }
                numText.setText("" + spNum);
                break;
            case R.id.xjzfLinear:
                setZFSelectedLinear(0);
                break;
            case R.id.jfzfLinear:
                setZFSelectedLinear(1);
                break;
            case R.id.zfbzfLinear:
                setZFSelectedLinear(2);
                break;
            case R.id.jydzfLinear:
                setZFSelectedLinear(3);
                break;
            case R.id.wxzfLinear:
                setZFSelectedLinear(6);
                break;
            case R.id.selecthbyhqLinear:
                initPopSelectYHQDialog();
                break;
            case R.id.wenhaoLinear:
                // Picks the help text by catid: "1" and "2" get their own messages, and any other
                // value or null gets the default message assigned above.
                String message = getString(R.string.xjzffswenhaopointstr);
                if (catid != null) {
                    if (catid.equals("1")) {
                        message = getString(R.string.hdzffswenhaopointstr);
                    } else if (catid.equals("2")) {
                        message = getString(R.string.ykzffswenhaopointstr);
                    } else {
                        message = getString(R.string.xjzffswenhaopointstr);
                    }
                }

                initPopSingleDialog(message);
                break;
            case R.id.submitText:
                // Zero stock stops checkout before any field is read. In the SQSJ flows kcNum
                // equals buyNum, so an empty or "0" buyNum also lands here.
                if (kcNum.equals("0")) {
                    Toast.makeText(this, getText(R.string.cspyswstr), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reads the address from the displayed text rather than addressId, so
                // clearAddressInfo or a failed default-address load, which leave the text empty,
                // stop checkout here.
                addressTextStr = ("" + wholeAddressText.getText()).trim();
                if (!isAddressValidate(addressTextStr)) {
                    return;
                }
                // Snapshots the on-screen values into fields because the dialogs and handler
                // message 1 read them later. Balances come from the TextViews that getPersonInfo
                // filled.
                goodsNum = "" + numText.getText();
                beizhuStr = tjbzEditText.getText() + "";
                xjyeStr = xjyeText.getText() + "";
                jfyeStr = jfyeText.getText() + "";
                jydyeStr = jydyeText.getText() + "";
                priceCurStr = priceCurText.getText() + "";
                // Each wallet branch compares the balance with the total. Enough funds leads to
                // the password dialog; too little either rejects or falls back to a split payment.
                // Alipay and WeChat skip the password and go straight to requestPermission.
                if (payNum != -1) {
                    if (payNum == 0) {//现金支付
                        // priceCurStr is parsed with Integer.parseInt, so priceCurText must hold
                        // whole-number text; every code path that writes it uses NumUtils.getInt
                        // results or integer arithmetic. Example: balance "30.5" against "100"
                        // fails, so the fallback below runs.
                        if (Double.parseDouble(xjyeStr) >= Integer.parseInt(priceCurStr)) {
                            if (isValidate()) {
                                initPopPayDialog(gid, goodsNum, beizhuStr, priceCurStr, jidCur, payNum);
                            }
                        } else {
                            // Switches to cash plus Alipay (4) and records the cash balance. A
                            // balance of exactly 0 turns this into plain Alipay (2), while
                            // payNumSJ keeps 4 for the failure messages. The dialog can still
                            // switch the top-up to WeChat.
                            xjwx = 0;
                            payNum = 4;
                            payNumSJ = payNum;
                            xjyeDouble = Double.parseDouble(xjyeStr);
                            if (xjyeDouble == 0) {
                                payNum = 2;
                            }
                            initPopSelectPayDialog(gid, goodsNum, beizhuStr, priceCurStr, jidCur, payNum, getString(R.string.xjyebzselectpaystr));
                        }
                    } else if (payNum == 1) {//互助钱包支付
                        // Products with catid "1" cannot top up a short mutual-aid balance:
                        // getIntentData disabled Alipay and WeChat for them, so the user only gets
                        // a toast.
                        if (catid != null && !catid.isEmpty()) {
                            if (catid.equals("1")) {//活动专用
                                if (Double.parseDouble(jfyeStr) >= Integer.parseInt(priceCurStr)) {
                                    if (isValidate()) {
                                        initPopPayDialog(gid, goodsNum, beizhuStr, priceCurStr, jidCur, payNum);
                                    }
                                } else {
                                    Toast.makeText(this, getString(R.string.jfyeddbzstr), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Same fallback as the cash wallet, using mutual-aid codes 5 (with
                                // Alipay) and 8 (with WeChat), and falling back to 2 when the
                                // balance is zero.
                                if (Double.parseDouble(jfyeStr) >= Integer.parseInt(priceCurStr)) {
                                    if (isValidate()) {
                                        initPopPayDialog(gid, goodsNum, beizhuStr, priceCurStr, jidCur, payNum);
                                    }
                                } else {
                                    xjwx = 1;
                                    payNum = 5;
                                    payNumSJ = payNum;
                                    jfyeDoubleCur = Double.parseDouble(jfyeStr);
                                    if (jfyeDoubleCur == 0) {
                                        payNum = 2;
                                    }
                                    initPopSelectPayDialog(gid, goodsNum, beizhuStr, priceCurStr, jidCur, payNum, getString(R.string.jfyebzselectpaystr));
                                }
                            }
                        } else {
                            // catid null or empty behaves like an ordinary zone: a short balance
                            // gets the split-payment fallback.
                            if (Double.parseDouble(jfyeStr) >= Integer.parseInt(priceCurStr)) {
                                if (isValidate()) {
                                    initPopPayDialog(gid, goodsNum, beizhuStr, priceCurStr, jidCur, payNum);
                                }
                            } else {
                                xjwx = 1;
                                payNum = 5;
                                payNumSJ = payNum;
                                jfyeDoubleCur = Double.parseDouble(jfyeStr);
                                if (jfyeDoubleCur == 0) {
                                    payNum = 2;
                                }
                                initPopSelectPayDialog(gid, goodsNum, beizhuStr, priceCurStr, jidCur, payNum, getString(R.string.jfyebzselectpaystr));
                            }
                        }
                    } else if (payNum == 3) {//经营钱包支付
                        // The business wallet has no fallback, because the catid "2" setup hides
                        // the Alipay and WeChat rows; too little balance only shows a toast.
                        if (Double.parseDouble(jydyeStr) >= Integer.parseInt(priceCurStr)) {
                            if (isValidate()) {
                                initPopPayDialog(gid, goodsNum, beizhuStr, priceCurStr, jidCur, payNum);
                            }
                        } else {
                            Toast.makeText(this, getString(R.string.jydyebzstr), Toast.LENGTH_SHORT).show();
                        }
                    } else if (payNum == 2) {//支付宝支付
                        // Alipay and WeChat need no password. isValidate re-checks the address,
                        // and requestPermission then posts handler message 1 once both permissions
                        // are granted.
                        if (isValidate()) {
                            requestPermission();
                        }
                    } else if (payNum == 6) {//微信支付
                        if (isValidate()) {
                            requestPermission();
                        }
                    }
                } else {
                    Toast.makeText(this, getString(R.string.qxzzffsstr), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Fallback dialog shown when a wallet cannot cover the total. The gid through jidCur
     * parameters are not read; the order uses the fields set during submit. Confirming continues
     * to requestPermission with whatever payNum the two option rows left.
     */
    private void initPopSelectPayDialog(String gid, String goodsNum, String beizhuStr, String priceCurStr, String jidCur, int payNum, String payPoint) {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_selectpay_dialog)//加载的布局文件
                .setCancelable(false)//点击屏幕dialog不消失
                .addDefaultAnimation()
                .show();

        ImageView diazfbzfImg = dialog.getView(R.id.diazfbzfImg);
        ImageView diawxzfImg = dialog.getView(R.id.diawxzfImg);
        LinearLayout diazfbzfLinear = dialog.getView(R.id.diazfbzfLinear);
        LinearLayout diawxzfLinear = dialog.getView(R.id.diawxzfLinear);
        // Alipay starts checked, matching the payNum that submit already set (4, 5 or 2), so
        // confirming without a tap pays by Alipay.
        diazfbzfImg.setBackgroundResource(R.drawable.gou);
        diazfbzfLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diazfbzfImg.setBackgroundResource(R.drawable.gou);
                diawxzfImg.setBackgroundResource(R.drawable.weixuanzhong);
                dialogPay = 0;
                // Re-derives the code from xjwx so that switching between the two rows flips 4 and
                // 7 (or 5 and 8), and the zero-balance fallback to 2 or 6 is re-evaluated each
                // time.
                if (xjwx == 0) {//现金账户余额不够支付的
                    SelectPayActivity.this.payNum = 4;
                    payNumSJ = SelectPayActivity.this.payNum;
                    xjyeDouble = Double.parseDouble(xjyeStr);
                    if (xjyeDouble == 0) {
                        SelectPayActivity.this.payNum = 2;
                    }
                } else if (xjwx == 1) {//互助账户余额不够支付的
                    SelectPayActivity.this.payNum = 5;
                    payNumSJ = SelectPayActivity.this.payNum;
                    jfyeDoubleCur = Double.parseDouble(jfyeStr);
                    if (jfyeDoubleCur == 0) {
                        SelectPayActivity.this.payNum = 2;
                    }
                }
            }
        });

        // Example: xjwx 0 with a cash balance of "0" sets payNumSJ to 7 and payNum to 6, so the
        // order is placed as plain WeChat Pay.
        diawxzfLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPay = 1;
                diazfbzfImg.setBackgroundResource(R.drawable.weixuanzhong);
                diawxzfImg.setBackgroundResource(R.drawable.gou);
                if (xjwx == 0) {//现金账户余额不够支付的
                    SelectPayActivity.this.payNum = 7;
                    payNumSJ = SelectPayActivity.this.payNum;
                    xjyeDouble = Double.parseDouble(xjyeStr);
                    if (xjyeDouble == 0) {
                        SelectPayActivity.this.payNum = 6;
                    }
                } else if (xjwx == 1) {//互助账户余额不够支付的
                    SelectPayActivity.this.payNum = 8;
                    payNumSJ = SelectPayActivity.this.payNum;
                    jfyeDoubleCur = Double.parseDouble(jfyeStr);
                    if (jfyeDoubleCur == 0) {
                        SelectPayActivity.this.payNum = 6;
                    }
                }

            }
        });

        TextView payPointText = dialog.getView(R.id.payPointText);
        payPointText.setText(payPoint);
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SelectPayActivity.this.isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
                // Restores the original wallet code (0 or 1) so the selection state matches the
                // wallet the user chose before the fallback opened.
                SelectPayActivity.this.payNum = xjwx;
            }
        });
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SelectPayActivity.this.isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
                // Goes through the same permission gate as direct payments. Message 1 then posts
                // the order with the split-payment code.
                requestPermission();
            }
        });
    }

    /**
     * Returns true for any non-empty text; the address contents are not checked further.
     */
    private boolean isAddressValidate(String addressTextStr) {
        if (addressTextStr == null || addressTextStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.dznotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE must already be granted for the order to go
     * out immediately. Otherwise the system prompt is shown, and onRequestPermissionsResult sends
     * the same message once every permission is granted.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            handler.sendEmptyMessage(1);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        }

    }

    /**
     * Any denied permission, or an empty result array (which Android returns when the request is
     * interrupted), ends the flow with a toast. The user then has to tap submit again to retry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length == 0) {
                Toast.makeText(this, getString(R.string.permission_rejected), Toast.LENGTH_SHORT).show();
                return;
            }
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, getString(R.string.permission_rejected), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread. The result
     * map goes to mHandler, which handles it back on the main thread.
     */
    private void initAliPay(String orderInfo) {
        final String payInfo = orderInfo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SelectPayActivity.this);
                // The second argument asks the SDK to show its own loading indicator while it
                // works.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.e(TAG, "payInfo=" + result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    /**
     * Confirmation dialog with custom text. Confirm continues to requestPermission like the other
     * dialogs; cancel only closes it. It is cancelable by tapping outside, unlike the password
     * dialog.
     */
    private void initPopPayPointDialog(String gid, String goodsNum, String beizhuStr, String priceCurStr, String jidCur, int payNum, String jfzfsuctanstr) {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)//加载的布局文件
                .setCancelable(true)//点击屏幕dialog消失
                .addDefaultAnimation()
                .show();
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText(jfzfsuctanstr);
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                requestPermission();
            }
        });
    }

    /**
     * Password dialog for wallet payments. An empty entry keeps the dialog open with a toast; a
     * non-empty one is stored in passwordStr, which initTJBuy adds to the order request.
     */
    private void initPopPayDialog(String gid, String goodsNum, String beizhuStr, String priceCurStr, String jidCur, int payNum) {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.payinputpassword_layout)//加载的布局文件
                .setCancelable(false)//点击屏幕dialog不消失
                .addDefaultAnimation()
                .show();
        EditText passwordEdit = dialog.getView(R.id.passwordEdit);
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SelectPayActivity.this.isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Concatenating with "" turns the Editable into a String, so passwordStr is never
                // null here; only the empty check matters.
                passwordStr = (passwordEdit.getText() + "").trim();
                if (passwordStr == null || passwordStr.isEmpty()) {
                    Toast.makeText(SelectPayActivity.this, getString(R.string.passwordnotnullstr), Toast.LENGTH_SHORT).show();
                } else {
                    if (!SelectPayActivity.this.isFinishing() && dialog != null) {
                        dialog.dismiss();
                    }
                    requestPermission();
                }
            }
        });
    }

    /**
     * Builds the order payload, runs it through getEncRSAStr and posts it. The response decides
     * the next step: with a data block the order still needs an external payment and gets handler
     * message 2 (Alipay) or 5 (WeChat); without one it is treated as already paid.
     */
    private void initTJBuy(String gid, String goodsNum, String beizhuStr, String priceCurStr, String jidCur, int payNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("hxname", hxname);
        map.put("ckId", ckId);
        Logger.d("购买升级：" + ckId);
        // A stored password marks a wallet payment and selects the "buying" progress text; without
        // one the request only creates the order for an external payment.
        if (passwordStr != null && !passwordStr.isEmpty()) {
            map.put("password", passwordStr);
            showProgress(getString(R.string.buyingstr));
        } else {
            showProgress(getString(R.string.odercreatingstr));
        }
        // SQSJToPayAct sends the total under "money" and goes to ckcart_order. Every other action
        // sends a single-entry gids list built from gid and goodsNum and goes to cart_order.
        if (action.equals("SQSJToPayAct")) {
            map.put("money", priceCurStr);
        } else {
            List<GidesListEntity.GidsBean> gids = new ArrayList<>();
            // Both gid and goodsNum are parsed as integers here, so a null or non-numeric gid from
            // the intent would throw before the request is sent.
            GidesListEntity.GidsBean gidsBean = new GidesListEntity.GidsBean(Integer.parseInt(gid), Integer.parseInt(goodsNum));
            gids.add(gidsBean);
            map.put("gids", gids);
        }
        map.put("aid", addressId);
        map.put("sumprice", priceCurStr);
        // "0" is the value sent when no coupon applies. The price code blanks jidCur whenever a
        // coupon is dropped, which lands in this branch.
        if (jidCur != null && !jidCur.isEmpty()) {
            map.put("jid", jidCur);
        } else {
            map.put("jid", "0");
        }
        // payNum is the code after any zero-balance fallback. For example, a cash balance of 0
        // sends 2, not 4.
        map.put("pay", payNum);
        if (beizhuStr != null && !beizhuStr.isEmpty()) {
            map.put("beizhu", beizhuStr);
        }
        // The encrypted payload goes under "datas" here, unlike the other requests, which use
        // "data"; the server endpoints expect these keys.
        String encRSAStr = getEncRSAStr(map);

        Map<String, Object> dataparams = new HashMap<>();
        dataparams.put("datas", encRSAStr);
        dataparams.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataparams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // 日志中不输出支付密码和token
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("password");
        Log.e(TAG, ",initTJBuyMap=" + logMap.toString());
        Observable<String> observable;
        ApiManager apiManager = HttpBaseRequest.getRetrofit("https://mall.example/Api/").create(ApiManager.class);
        // The null check only guards this choice; the action.equals call above runs first, so
        // action must already be non-null when this method runs.
        if (action != null && action.equals("SQSJToPayAct")) {
            observable = apiManager.ckcart_order(body);
        } else {
            observable = apiManager.cart_order(body);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initTJBuyd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initTJBuys0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            PayInfoEntity entity = gson.fromJson(s, PayInfoEntity.class);
                            if (entity != null) {
                                int status = entity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    PayInfoEntity.DataBean data = entity.getData();
                                    // A non-null data block carries the order id in goods. Codes
                                    // 2, 4 and 5 continue with Alipay and 6, 7 and 8 with WeChat.
                                    // For other codes nothing further is sent from here.
                                    if (data != null) {
                                        String goods = data.getGoods();
                                        if (payNum == 2 || payNum == 4 || payNum == 5) {
                                            Message message = Message.obtain();
                                            message.what = 2;
                                            message.obj = goods;
                                            handler.sendMessage(message);
                                        } else if (payNum == 6 || payNum == 7 || payNum == 8) {
                                            Message message = Message.obtain();
                                            message.what = 5;
                                            message.obj = goods;
                                            handler.sendMessage(message);
                                        }
                                    } else {
                                        // No data block means the wallet covered the order. Two
                                        // broadcasts ask other screens to refresh goods and user
                                        // info before the success dialog appears.
                                        sendBroadcast(new Intent("GOODSINFOUPDATEACTION"));
                                        sendBroadcast(new Intent("INDEXUPDATEUSERINFOACTION"));
                                        initPopPopPaySucDialog();
                                    }
                                } else {
                                    // A non-success status is handed to the shared handler with
                                    // the server message, and the flow stops there.
                                    handResponseBmsg(status, entity.getMsg());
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
     * Fails only when the address captured at submit is null or empty. It shows its own toast,
     * separate from the one isAddressValidate shows.
     */
    private boolean isValidate() {
        boolean status = true;
        if (addressTextStr == null || addressTextStr.isEmpty()) {
            status = false;
        }
        if (addressTextStr == null || addressTextStr.isEmpty()) {
            status = false;
        }
        if (!status) {
            Toast.makeText(this, getString(R.string.qtxshdistr), Toast.LENGTH_SHORT).show();
        }
        return status;
    }

    /**
     * Bottom sheet listing the coupons from zjjlEntityDataCur. Tapping a coupon applies it and
     * closes the sheet; confirmText removes any coupon; cacelText closes the sheet without
     * changes.
     */
    private void initPopSelectYHQDialog() {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_list_dialog)//加载的布局文件
                .setCancelable(true)//点击屏幕dialog消失
                .fullWidth() // 宽度是否填充满屏幕
                .formBottom(true) // 是否在底部显示
                .show();
        RecyclerView listView = dialog.getView(R.id.listRecyclerView);
        TextView confirmText = dialog.getView(R.id.confirmText);
        TextView cacelText = dialog.getView(R.id.cacelText);
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.line_divider);
        listView.addItemDecoration(new SimpleDividerItemDecoration(this,
                dividerDrawable, DisplayUtils.dip2px(this, 0.25f)));
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares zjjlEntityDataCur, so coupons loaded after onCreate show up the next
        // time the sheet opens.
        HBZKQDialogAdapter hbzkqDialogAdapter = new HBZKQDialogAdapter(this, zjjlEntityDataCur);
        listView.setAdapter(hbzkqDialogAdapter);
        hbzkqDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped position indexes zjjlEntityDataCur directly, so the list must not
                // change while the sheet is open.
                selectYHQPosition = position;
                ZJJLEntity.DataBean dataBean = zjjlEntityDataCur.get(position);
                if (dataBean != null) {
                    jid = dataBean.getId();
                    jiTitle = dataBean.getTitle();
                    yhjPriceNum = dataBean.getNum();
                    yhCatidType = dataBean.getCatid();
                }
                hbzkqDialogAdapter.setSelectedPosition(selectYHQPosition);
                hbzkqDialogAdapter.notifyDataSetChanged();
                // Same formula as numText's watcher, run here so the total updates at once without
                // a quantity change. If a null item left yhjPriceNum at "-1", the coupon type
                // decides whether that value is used.
                double yhjPrice = Double.parseDouble(yhjPriceNum);
                int goodsNum = Integer.parseInt(numText.getText() + "");
                int pfnumInt = Integer.parseInt(pfnum);
                double pfSumPrice = 0;
                // Wholesale pricing needs both enough units and a positive wholesale price.
                // Example: money "100", pfmoney "80", pfnum "5" and quantity 6 give 480; quantity
                // 4 gives 400.
                if (goodsNum >= pfnumInt && Double.parseDouble(pfmoney) > 0) {
                    pfSumPrice = Double.parseDouble(pfmoney) * goodsNum;
                } else {
                    pfSumPrice = Double.parseDouble(money) * goodsNum;
                }
                double moneyPrice = Double.parseDouble(money);
                double yjSumPrice = moneyPrice * goodsNum;
                double sumPrice = 0;
                jidCur = jid;
                // Type "52" subtracts a fixed amount and floors the result at 0. Example: 480
                // minus a coupon of 50 gives 430, and 480 minus 500 gives 0.
                if (yhCatidType != null) {
                    if (yhCatidType.equals("52")) {
                        sumPrice = pfSumPrice - yhjPrice;
                        if (sumPrice <= 0) {
                            sumPrice = 0;
                        }
                    } else {
                        // Any other type multiplies the total by the coupon value, and only for a
                        // single item. Example: 100 with 0.9 gives 90. With more than one item the
                        // coupon is dropped by blanking jidCur, and the full total is charged.
                        if (goodsNum <= 1) {
                            sumPrice = pfSumPrice * yhjPrice;
                        } else {
                            jidCur = "";
                            sumPrice = pfSumPrice;
                        }
                    }
                } else {
                    jidCur = "";
                    sumPrice = pfSumPrice;
                }
                // yjPriceCurText shows the price before wholesale and coupon (money times
                // quantity); priceCurText shows the payable amount.
                int yjSumPriceInt = NumUtils.getInt(yjSumPrice);
                int sumPriceInt = NumUtils.getInt(sumPrice);
                Log.e(TAG, "confirmText-->sumPriceStr=" + sumPriceInt + ",sumPrice=" + sumPrice + ",yjSumPriceStr=" + yjSumPriceInt + ",yjSumPrice=" + pfSumPrice);
                yjPriceCurText.setText("" + yjSumPriceInt);
                priceCurText.setText("" + sumPriceInt);
                // Setting priceCurReplaceText fires its watcher, which may overwrite priceCurText
                // with freight added. Because of that, this line must stay after the priceCurText
                // write.
                priceCurReplaceText.setText("" + sumPriceInt);
                hbyhqDetailText.setText(jiTitle);
                if (!SelectPayActivity.this.isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        hbzkqDialogAdapter.setSelectedPosition(selectYHQPosition);
        hbzkqDialogAdapter.notifyDataSetChanged();
        // Serves as "no coupon": it clears the selection and the coupon fields and recomputes the
        // plain total. The jid assignment is immediately replaced by the blank value, so no coupon
        // id is sent.
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SelectPayActivity.this.isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
                selectYHQPosition = -1;
                hbzkqDialogAdapter.setSelectedPosition(selectYHQPosition);
                hbzkqDialogAdapter.notifyDataSetChanged();
                yhjPriceNum = "-1";
                int goodsNum = Integer.parseInt(numText.getText() + "");
                double pfSumPrice = 0;
                if (goodsNum >= Integer.parseInt(pfnum) && Double.parseDouble(pfmoney) > 0) {
                    pfSumPrice = Double.parseDouble(pfmoney) * goodsNum;
                } else {
                    pfSumPrice = Double.parseDouble(money) * goodsNum;
                }
                double moneyPrice = Double.parseDouble(money);
                double yjSumPrice = moneyPrice * goodsNum;
                double sumPrice = pfSumPrice;
                jidCur = jid;
                yhCatidType = null;
                jidCur = "";
                int sumPriceInt = NumUtils.getInt(sumPrice);
                int yjSumPriceInt = NumUtils.getInt(yjSumPrice);
                yjPriceCurText.setText("" + yjSumPriceInt);
                priceCurText.setText("" + sumPriceInt);
                priceCurReplaceText.setText("" + sumPriceInt);
                // The coupon label shows a fixed Chinese text meaning "no coupon", not a string
                // resource.
                hbyhqDetailText.setText("不使用优惠券");
            }
        });
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SelectPayActivity.this.isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        hbzkqDialogAdapter.setSelectedPosition(selectYHQPosition);
        hbzkqDialogAdapter.notifyDataSetChanged();
    }


    /**
     * Empties addressId and the displayed address, so the next submit stops at isAddressValidate
     * until another address is chosen.
     */
    public void clearAddressInfo() {
        qxzdzText.setVisibility(View.VISIBLE);
        wholeLinear.setVisibility(View.INVISIBLE);
        addressId = "";
        addressTextStr = "";

        nameText.setText("");
        phoneText.setText("");
        wholeAddressText.setText(addressTextStr);
    }

    /**
     * The oil-card zone (true) shows only the business-wallet row; otherwise the cash-wallet and
     * Alipay rows are shown and the business-wallet row is hidden.
     */
    private void initSetIsYk(boolean isyk) {
        if (isyk) {
            xjzfRadioLinear.setVisibility(View.GONE);
            jfzfRadioLinear.setVisibility(View.GONE);
            zfbzfLinear.setVisibility(View.GONE);
            jydzfRadioLinear.setVisibility(View.VISIBLE);
        } else {
            xjzfRadioLinear.setVisibility(View.VISIBLE);
            zfbzfLinear.setVisibility(View.VISIBLE);
            jydzfRadioLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the launch action and configures the screen. ToPayAct is a product purchase whose zone
     * (catid) picks the payment methods; SQSJToPayAct and XYHSQSJToPayAct are fixed-quantity
     * purchases with no coupon or quantity controls. Each branch calls initSetLisener before
     * setting numText, so the watcher computes the first price.
     */
    private void getIntentData() {

        Intent intent = getIntent();
        action = intent.getAction();
        // For ToPayAct the freight rules come from the intent. onCreate also requests them from
        // the server, which replaces ynum and yunf when it answers.
        if (action != null && action.equals("ToPayAct")) {
            toLinear.setVisibility(View.GONE);
            ckTagAction = intent.getStringExtra("ckTagAction");
            ckId = intent.getStringExtra("ckId");
            kcNum = intent.getStringExtra("kcNum");
            // kcNum defaults to "0" when the extra is missing, which makes submit refuse with the
            // out-of-stock toast.
            if (kcNum == null) {
                kcNum = "0";
            }
            ynum = intent.getStringExtra("ynum");
            yunf = intent.getStringExtra("yunf");
            if (ynum == null || ynum.isEmpty()) {
                ynum = "0.0";
            }
            if (yunf == null || yunf.isEmpty()) {
                yunf = "0.0";
            }
            // Shows the free-shipping threshold. Example: ynum "99" displays it inside full-width
            // parentheses after the Chinese word for "reach".
            yfmanText.setText("（" + "满" + ynum + "包邮）");
            money = intent.getStringExtra("money");
            gid = intent.getStringExtra("gid");
            catid = intent.getStringExtra("catid");
            if (catid != null) {
                // Activity products (catid "1") can be paid only from the mutual-aid wallet, so
                // that wallet is preselected. The others get the "not supported" note, and the
                // wholesale row is hidden.
                if (catid.equals("1")) {//1-活动专区、2-油卡专区、其他-普通区域
                    setXJIsCanUse(false, 1, "（不支持活动商品）");
                    setJFIsCanUse(true, 1, "（不支持活动商品）");
                    setZFBIsCanUse(false, "（不支持活动商品）");
                    setJYDIsCanUse(false);
                    initSetIsYk(false);

                    zffpointText.setText(getString(R.string.hdzffspointstr));
                    qianText.setVisibility(View.GONE);
                    qianzhjText.setVisibility(View.GONE);
                    qianyjText.setVisibility(View.GONE);
                    qianImg.setVisibility(View.VISIBLE);
                    qianzhjImg.setVisibility(View.VISIBLE);
                    qianyjImg.setVisibility(View.VISIBLE);
                    pfLinear.setVisibility(View.GONE);
                    qianImg.setBackgroundResource(R.drawable.huodongtubiao);
                    qianzhjImg.setBackgroundResource(R.drawable.huodongtubiao);
                    qianyjImg.setBackgroundResource(R.drawable.huodongtubiao);

                    // payNum is set directly and then again inside setZFSelectedLinear, which also
                    // marks the check image.
                    payNum = 1;
                    setZFSelectedLinear(1);
                } else if (catid.equals("2")) {
                    // Oil-card products can be paid only from the business wallet, which
                    // setJYDIsCanUse(true) shows already checked and payNum 3 preselects.
                    initSetIsYk(true);
                    setXJIsCanUse(false, 3, "（不支持油卡专区商品）");
                    setJFIsCanUse(false, 3, "（不支持油卡专区商品）");
                    setZFBIsCanUse(false, "（不支持油卡专区商品）");
                    setJYDIsCanUse(true);
                    zffpointText.setText(getString(R.string.xjzffspointstr));

                    payNum = 3;
                    setZFSelectedLinear(3);
                    qianText.setVisibility(View.GONE);
                    qianzhjText.setVisibility(View.GONE);
                    qianyjText.setVisibility(View.GONE);
                    qianImg.setVisibility(View.VISIBLE);
                    qianzhjImg.setVisibility(View.VISIBLE);
                    qianyjImg.setVisibility(View.VISIBLE);
                    pfLinear.setVisibility(View.GONE);
                    zffpointText.setVisibility(View.GONE);
                    qianImg.setBackgroundResource(R.drawable.jydtubiao);
                    qianzhjImg.setBackgroundResource(R.drawable.jydtubiao);
                    qianyjImg.setBackgroundResource(R.drawable.jydtubiao);

                } else {
                    // Ordinary products enable cash, mutual-aid, Alipay and WeChat with nothing
                    // preselected (every check image cleared), so the user must pick a method
                    // before submit goes further.
                    initSetIsYk(false);
                    setXJIsCanUse(true, 0, "");
                    setJFIsCanUse(true, 0, "");
                    setZFBIsCanUse(true, "");
                    setJYDIsCanUse(false);
                    zffpointText.setText(getString(R.string.xjzffspointstr));
                    qianText.setVisibility(View.VISIBLE);
                    qianzhjText.setVisibility(View.VISIBLE);
                    qianyjText.setVisibility(View.VISIBLE);
                    pfLinear.setVisibility(View.VISIBLE);
                    zffpointText.setVisibility(View.VISIBLE);
                    qianImg.setVisibility(View.GONE);
                    qianzhjImg.setVisibility(View.GONE);
                    qianyjImg.setVisibility(View.GONE);
                    xjzfImg.setBackgroundResource(R.drawable.weixuanzhong);
                    jfzfImg.setBackgroundResource(R.drawable.weixuanzhong);
                    zfbzfImg.setBackgroundResource(R.drawable.weixuanzhong);
                    jydzfImg.setBackgroundResource(R.drawable.weixuanzhong);

                }
            } else {
                // A missing catid gets the same setup as an ordinary zone.
                initSetIsYk(false);
                setXJIsCanUse(true, 0, "");
                setJFIsCanUse(true, 0, "");
                setZFBIsCanUse(true, "");
                setJYDIsCanUse(false);
                zffpointText.setText(getString(R.string.xjzffspointstr));
                qianText.setVisibility(View.VISIBLE);
                qianzhjText.setVisibility(View.VISIBLE);
                qianyjText.setVisibility(View.VISIBLE);
                pfLinear.setVisibility(View.VISIBLE);
                zffpointText.setVisibility(View.VISIBLE);
                qianImg.setVisibility(View.GONE);
                qianzhjImg.setVisibility(View.GONE);
                qianyjImg.setVisibility(View.GONE);
                xjzfImg.setBackgroundResource(R.drawable.weixuanzhong);
                jfzfImg.setBackgroundResource(R.drawable.weixuanzhong);
                zfbzfImg.setBackgroundResource(R.drawable.weixuanzhong);
                jydzfImg.setBackgroundResource(R.drawable.weixuanzhong);

            }

            // spNum defaults to 1 when the extra is missing. The numText.setText at the end of
            // this branch publishes it and triggers the first price calculation.
            spNum = intent.getIntExtra("spNum", 1);
            logoImg = intent.getStringExtra("logoImg");
            logoTitle = intent.getStringExtra("logoTitle");
            logoTitle = intent.getStringExtra("logoTitle");
            pfnum = intent.getStringExtra("pfnum");
            pfmoney = intent.getStringExtra("pfmoney");
            if (pfnum == null || pfnum.isEmpty()) {
                pfnum = "0";
            }
            if (pfmoney == null || pfmoney.isEmpty()) {
                pfmoney = "0.0";
            }
            pfNumText.setText(pfnum);
            pfMoneyText.setText(pfmoney);
            // Both the wholesale icon and the wholesale row depend only on pfnum. pfnum "0" hides
            // both, even when pfmoney is set.
            pFImg.setVisibility(pfnum != null && !pfnum.equals("0") ? View.VISIBLE : View.GONE);
            if (pfnum.equals("0")) {
                pfLinear.setVisibility(View.GONE);
            } else {
                pfLinear.setVisibility(View.VISIBLE);
            }
            Glide.with(SelectPayActivity.this).load(logoImg).into(goodsImg);
            goodsTitleText.setText(logoTitle);
            goodsPriceText.setText(money);
            // Registers the price watchers before numText is set, so that setText computes the
            // initial totals and freight.
            initSetLisener();
            numText.setText("" + spNum);
        } else if (action.equals("SQSJToPayAct")) {
            toLinear.setVisibility(View.VISIBLE);
            pfLinear.setVisibility(View.GONE);
            goodsWholeLinear.setVisibility(View.VISIBLE);
            reduceLinear.setVisibility(View.GONE);
            addLinear.setVisibility(View.GONE);
            selecthbyhqLinear.setVisibility(View.GONE);
            yfmanText.setVisibility(View.GONE);
            yuanJiaLinear.setVisibility(View.INVISIBLE);
            String djmoney = intent.getStringExtra("djmoney");
            String buyNum = intent.getStringExtra("buyNum");
            if (buyNum == null || buyNum.isEmpty()) {
                buyNum = "0";
            }
            money = djmoney;
            if (money == null || money.isEmpty()) {
                money = "0";
            }
            // buyNum must be integer text: it feeds both the quantity and the stock limit, and a
            // missing value becomes "0", which submit rejects.
            spNum = Integer.parseInt(buyNum);
            kcNum = buyNum;
            initSetLisener();
            numText.setText("" + spNum);
            goodsPriceText.setText(money);
            // The total is computed once with integer math and no freight, because initSetLisener
            // adds no watchers for this action. Example: djmoney "50" and buyNum "3" give "150".
            priceCurStr = (Integer.parseInt(money) * Integer.parseInt(buyNum)) + "";
            priceCurText.setText(priceCurStr);
            goodsTitleText.setText(getString(R.string.ckspstr));
            Glide.with(SelectPayActivity.this).load(R.drawable.chuangkegoodsimg).into(goodsImg);

            initSetIsYk(false);
            setXJIsCanUse(true, 0, "");
            setJFIsCanUse(true, 0, "");
            setZFBIsCanUse(true, "");
            setJYDIsCanUse(false);
            zffpointText.setText(getString(R.string.xjzffspointstr));
            qianText.setVisibility(View.VISIBLE);
            qianzhjText.setVisibility(View.VISIBLE);
            qianyjText.setVisibility(View.VISIBLE);
            pfLinear.setVisibility(View.GONE);
            zffpointText.setVisibility(View.VISIBLE);
            qianImg.setVisibility(View.GONE);
            qianzhjImg.setVisibility(View.GONE);
            qianyjImg.setVisibility(View.GONE);
            xjzfImg.setBackgroundResource(R.drawable.weixuanzhong);
            jfzfImg.setBackgroundResource(R.drawable.weixuanzhong);
            zfbzfImg.setBackgroundResource(R.drawable.weixuanzhong);
            jydzfImg.setBackgroundResource(R.drawable.weixuanzhong);

        } else if (action.equals("XYHSQSJToPayAct")) {
            // Same setup as SQSJToPayAct, but initTJBuy treats this action like a product
            // purchase, sending gids and calling cart_order.
            toLinear.setVisibility(View.VISIBLE);
            pfLinear.setVisibility(View.GONE);
            goodsWholeLinear.setVisibility(View.VISIBLE);
            reduceLinear.setVisibility(View.GONE);
            addLinear.setVisibility(View.GONE);
            selecthbyhqLinear.setVisibility(View.GONE);
            yfmanText.setVisibility(View.GONE);
            yuanJiaLinear.setVisibility(View.INVISIBLE);
            String djmoney = intent.getStringExtra("djmoney");
            String buyNum = intent.getStringExtra("buyNum");
            if (buyNum == null || buyNum.isEmpty()) {
                buyNum = "0";
            }
            money = djmoney;
            if (money == null || money.isEmpty()) {
                money = "0";
            }
            spNum = Integer.parseInt(buyNum);
            kcNum = buyNum;
            initSetLisener();
            numText.setText("" + spNum);
            goodsPriceText.setText(money);
            priceCurStr = (Integer.parseInt(money) * Integer.parseInt(buyNum)) + "";
            priceCurText.setText(priceCurStr);
            goodsTitleText.setText(getString(R.string.ckspstr));
            Glide.with(SelectPayActivity.this).load(R.drawable.chuangkegoodsimg).into(goodsImg);

            initSetIsYk(false);
            setXJIsCanUse(true, 0, "");
            setJFIsCanUse(true, 0, "");
            setZFBIsCanUse(true, "");
            setJYDIsCanUse(false);
            zffpointText.setText(getString(R.string.xjzffspointstr));
            qianText.setVisibility(View.VISIBLE);
            qianzhjText.setVisibility(View.VISIBLE);
            qianyjText.setVisibility(View.VISIBLE);
            pfLinear.setVisibility(View.GONE);
            zffpointText.setVisibility(View.VISIBLE);
            qianImg.setVisibility(View.GONE);
            qianzhjImg.setVisibility(View.GONE);
            qianyjImg.setVisibility(View.GONE);
            xjzfImg.setBackgroundResource(R.drawable.weixuanzhong);
            jfzfImg.setBackgroundResource(R.drawable.weixuanzhong);
            zfbzfImg.setBackgroundResource(R.drawable.weixuanzhong);
            jydzfImg.setBackgroundResource(R.drawable.weixuanzhong);

        }

    }

    /**
     * Enabled means shown and already checked; disabled hides the row and clears its check. Only
     * catid "2" enables it.
     */
    private void setJYDIsCanUse(boolean can) {
        if (can) {
            jydzfRadioLinear.setVisibility(View.VISIBLE);
            jydzfLinear.setEnabled(can);
            jydzfImg.setBackgroundResource(R.drawable.gou);
        } else {
            jydzfRadioLinear.setVisibility(View.GONE);
            jydzfLinear.setEnabled(can);
            jydzfImg.setBackgroundResource(R.drawable.weixuanzhong);
        }
    }

    /**
     * The Alipay and WeChat rows are always switched together. When disabled, both rows show the
     * reason text and lose their check marks, and their click targets stop responding.
     */
    private void setZFBIsCanUse(boolean can, String bzcStr) {
        if (can) {
            zfbzfLinear.setEnabled(can);
            zfbbzcText.setVisibility(View.GONE);
            zfbbzcText.setText(bzcStr);

            wxzfLinear.setEnabled(can);
            wxbzcText.setVisibility(View.GONE);
            wxbzcText.setText(bzcStr);
        } else {
            zfbzfLinear.setEnabled(can);
            zfbzfImg.setBackgroundResource(R.drawable.weixuanzhong);
            zfbbzcText.setVisibility(View.VISIBLE);
            zfbbzcText.setText(bzcStr);

            wxzfLinear.setEnabled(can);
            wxzfImg.setBackgroundResource(R.drawable.weixuanzhong);
            wxbzcText.setVisibility(View.VISIBLE);
            wxbzcText.setText(bzcStr);
        }
    }

    /**
     * selectPosition 0 means the mutual-aid row starts checked. Other values leave the check to
     * the caller, as the catid "1" branch does with setZFSelectedLinear(1).
     */
    private void setJFIsCanUse(boolean can, int selectPosition, String bzcStr) {
        if (can) {
            if (selectPosition == 0) {
                jfzfImg.setBackgroundResource(R.drawable.gou);
            }
            jfzfLinear.setEnabled(can);
            jfNumLinear.setVisibility(View.VISIBLE);
            jfbzcText.setVisibility(View.GONE);
            jfbzcText.setText(bzcStr);
        } else {
            jfzfLinear.setEnabled(can);
            jfzfImg.setBackgroundResource(R.drawable.weixuanzhong);
            jfNumLinear.setVisibility(View.GONE);
            jfbzcText.setVisibility(View.VISIBLE);
            jfbzcText.setText(bzcStr);
        }
    }

    /**
     * When disabled, the cash balance row is hidden and the reason text is shown in its place.
     */
    private void setXJIsCanUse(boolean can, int selectPosition, String bzcStr) {
        if (can) {
            xjzfLinear.setEnabled(can);
            xjNumLinear.setVisibility(View.VISIBLE);
            xjbzcText.setVisibility(View.GONE);
            xjbzcText.setText(bzcStr);
        } else {
            xjzfLinear.setEnabled(can);
            xjNumLinear.setVisibility(View.GONE);
            xjbzcText.setVisibility(View.VISIBLE);
            xjbzcText.setText(bzcStr);
        }
    }

    /**
     * Requests the freight fee and free-shipping threshold. The result replaces yunf and ynum,
     * which priceCurReplaceText's watcher reads on every change.
     */
    private void initGetYunFeiInfo() {

        Map<String, Object> map = new HashMap<>();
        map.put("userid", hxname);
        String encRSAStr = getEncRSAStr(map);

        Map<String, Object> dataparams = new HashMap<>();
        dataparams.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataparams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetYunFeiInfoMap=" + map.toString());
        ApiManager apiManager = HttpBaseRequest.getRetrofit("https://mall.example/Api/").create(ApiManager.class);
        Observable<String> observable = apiManager.getYunf(body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetYunFeiInfod=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initGetYunFeiInfos0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            YunFeiEntity entity = gson.fromJson(s, YunFeiEntity.class);
                            if (entity != null) {
                                int status = entity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    YunFeiEntity.DataBean data = entity.getData();
                                    if (data != null) {
                                        // Missing values fall back to "0.0" so the watcher's
                                        // parseDouble calls cannot fail. Only the label is
                                        // refreshed here; the totals pick up the new values the
                                        // next time priceCurReplaceText changes.
                                        yunf = data.getYunf();
                                        ynum = data.getYnum();
                                        if (yunf == null || yunf.isEmpty()) {
                                            yunf = "0.0";
                                        }
                                        if (ynum == null || ynum.isEmpty()) {
                                            ynum = "0.0";
                                        }
                                        yfmanText.setText("（" + "满" + ynum + "包邮）");
                                        return;
                                    }
                                } else {
                                    handResponseBmsg(status, entity.getMsg());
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
                        Log.e(TAG, "initGetYunFeiInfoComplete" + "");

                    }
                });
    }

    /**
     * Adds the quantity and freight watchers only for product purchases; the SQSJ flows keep the
     * fixed total set in getIntentData.
     */
    private void initSetLisener() {
        if (!action.equals("SQSJToPayAct") && !action.equals("XYHSQSJToPayAct")) {
            // Adds freight to the payable total when the goods total is below the free-shipping
            // threshold. numText's watcher and the coupon code write this view and then rely on
            // this step to finish priceCurText.
            priceCurReplaceText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s == null || s.toString().trim().isEmpty()) {
                        yunfeiPriceText.setText("0");
                    } else {
                        // The text is always a whole number written by NumUtils.getInt, so parsing
                        // as double is exact.
                        double dcCurNum = Double.parseDouble(s + "");
                        if (ynum == null || ynum.isEmpty()) {
                            yunfeiPriceText.setText("0");
                        } else {
                            // Example: goods total 80, ynum "99.0" and yunf "10.0". Since 80 < 99,
                            // priceCurText becomes NumUtils.getInt(90.0) and the freight label
                            // shows "10.0". A total of 99 or more shows freight 0 and keeps
                            // priceCurText unchanged.
                            if (dcCurNum < Double.parseDouble(ynum)) {
                                double sumPrice = 0;
                                sumPrice = dcCurNum + Double.parseDouble(yunf);
                                int sumPriceInt = NumUtils.getInt(sumPrice);
                                priceCurText.setText("" + sumPriceInt);
                                yunfeiPriceText.setText(Double.parseDouble(yunf) + "");
                            } else {
                                yunfeiPriceText.setText("0");
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Recomputes the original price and payable total on every quantity change, using the
            // wholesale threshold and the current coupon.
            numText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // numText only ever holds the integer spNum, so parseInt is safe here. pfnum,
                    // pfmoney and money must already be numeric, because getIntentData runs this
                    // on its first setText.
                    double yhjPrice = Double.parseDouble(yhjPriceNum);
                    int goodsNum = Integer.parseInt(s + "");
                    int pfnumInt = Integer.parseInt(pfnum);
                    double pfSumPrice = 0;
                    if (goodsNum >= pfnumInt && Double.parseDouble(pfmoney) > 0) {
                        pfSumPrice = Double.parseDouble(pfmoney) * goodsNum;
                    } else {
                        pfSumPrice = Double.parseDouble(money) * goodsNum;
                    }
                    double moneyPrice = Double.parseDouble(money);
                    double yjSumPrice = moneyPrice * goodsNum;
                    double sumPrice = 0;
                    // Starts from the tapped coupon and clears jidCur when the coupon does not
                    // apply. A percentage coupon applied at quantity 1 is dropped again when the
                    // quantity rises to 2.
                    jidCur = jid;
                    // This check also treats an empty type as no coupon, while the coupon sheet
                    // only checks for null.
                    if (yhCatidType != null && !yhCatidType.isEmpty()) {
                        if (yhCatidType.equals("52")) {
                            sumPrice = pfSumPrice - yhjPrice;
                            if (sumPrice <= 0) {
                                sumPrice = 0;
                            }
                        } else {
                            if (goodsNum <= 1) {
                                sumPrice = pfSumPrice * yhjPrice;
                            } else {
                                jidCur = "";
                                sumPrice = pfSumPrice;
                            }
                        }
                    } else {
                        jidCur = "";
                        sumPrice = pfSumPrice;
                    }

                    int sumPriceInt = NumUtils.getInt(sumPrice);
                    int yjSumPriceInt = NumUtils.getInt(yjSumPrice);
                    Log.e(TAG, "onTextChanged-->sumPriceStr=" + sumPriceInt + ",sumPrice=" + sumPrice
                            + ",yjSumPriceStr=" + yjSumPriceInt + ",yjSumPrice=" + pfSumPrice);
                    yjPriceCurText.setText("" + yjSumPriceInt);
                    priceCurText.setText("" + sumPriceInt);
                    // Writing priceCurText first and priceCurReplaceText second lets the freight
                    // watcher have the final word on the payable total.
                    priceCurReplaceText.setText("" + sumPriceInt);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Loads the user's coupons into zjjlEntityDataCur. An empty or missing list keeps the previous
     * contents rather than clearing them.
     */
    private void getZKYHQListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", hxname);
        String strData = getEncRSAStr(map);
        Map<String, Object> dataparams = new HashMap<>();
        dataparams.put("data", strData);
        dataparams.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataparams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",getZKYHQListDataMap=" + map.toString());
        ApiManager apiManager = HttpBaseRequest.getRetrofit("https://mall.example/Api/").create(ApiManager.class);
        Observable<String> observable = apiManager.user_zj_list(body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "getZKYHQListDatad=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "getZKYHQListDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            ZJJLEntity entity = gson.fromJson(s, ZJJLEntity.class);
                            if (entity != null) {
                                int status = entity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<ZJJLEntity.DataBean> zjjlEntityData = entity.getData();
                                    // Clears and refills in place so the list the coupon adapter
                                    // holds sees the new items.
                                    if (zjjlEntityData != null && zjjlEntityData.size() > 0) {
                                        zjjlEntityDataCur.clear();
                                        zjjlEntityDataCur.addAll(zjjlEntityData);
                                    }
                                } else {
                                    handResponseBmsg(status, entity.getMsg());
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
                        Log.e(TAG, "getZKYHQListDataComplete" + "");

                    }
                });
    }

    /**
     * Reads the stored token and user id before any request, because every request below sends
     * them. The onCreate order matters: the coupon list must exist before its request answers, and
     * getIntentData runs after ButterKnife.bind, because it writes many bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pay);
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(this, "hxid");
        toArrowImg.setVisibility(View.VISIBLE);
        modifyImg.setVisibility(View.GONE);
        selectLinear.setVisibility(View.GONE);
        // Responses are delivered on the main thread after onCreate returns, so the views set up
        // by getIntentData further down are ready when they arrive.
        initGetYunFeiInfo();
        zjjlEntityDataCur = new ArrayList<>();
        initRegister();
        initRegisterBroad();

        getMoRenAddress();
        getPersonInfo();
        getZKYHQListData();
        getIntentData();
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Creates and registers the WeChat API object that initSendWXPay and isWXPaySupport use. The
     * app id must match the one the server signs payment parameters for.
     */
    private void initRegister() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Listens for exactly the three actions the receiver handles. onDestroy unregisters it, which
     * is required so this activity is not leaked.
     */
    private void initRegisterBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATEUSERINFOACTION");
        intentFilter.addAction("CHECKODERISSUCCESSACTION");
        intentFilter.addAction("CHECKODERWXFAILACTION");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Loads the default shipping address. Every failure path shows the "choose an address" prompt
     * and hides the address block, so submit sees empty text and asks for an address.
     */
    private void getMoRenAddress() {
        Map<String, Object> saveMap = new HashMap<>();
        saveMap.put("userId", hxname);
        String strData = getEncRSAStr(saveMap);
        Map<String, Object> map = new HashMap<>();
        map.put("data", strData);
        map.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "saveMap=" + saveMap.toString());
        ApiManager customerApiService = HttpBaseRequest.getRetrofit("https://mall.example/Api/").create(ApiManager.class);
        Observable<String> observable = customerApiService.addressInfo(body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "getMoRenAddressd=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "getMoRenAddresss0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            PayMoRenAddressEntity mrDzEntity = gson.fromJson(s, PayMoRenAddressEntity.class);
                            if (mrDzEntity != null) {
                                int status = mrDzEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    PayMoRenAddressEntity.DataBean data = mrDzEntity.getData();
                                    // A success status with no data means the user has no default
                                    // address yet.
                                    if (data != null) {
                                        qxzdzText.setVisibility(View.INVISIBLE);
                                        wholeLinear.setVisibility(View.VISIBLE);
                                        initSetMorenDz(data);
                                    } else {
                                        qxzdzText.setVisibility(View.VISIBLE);
                                        wholeLinear.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    qxzdzText.setVisibility(View.VISIBLE);
                                    wholeLinear.setVisibility(View.INVISIBLE);
                                    handResponseBmsg(status, mrDzEntity.getMsg());
                                }
                            } else {
                                qxzdzText.setVisibility(View.VISIBLE);
                                wholeLinear.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            qxzdzText.setVisibility(View.VISIBLE);
                            wholeLinear.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        qxzdzText.setVisibility(View.VISIBLE);
                        wholeLinear.setVisibility(View.INVISIBLE);
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "getMoRenAddresse=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getMoRenAddressComplete" + "");
                    }
                });
    }

    /**
     * Fills the address fields and addressId, which initTJBuy sends as aid. The displayed address
     * is province, city, county and street joined without separators.
     */
    private void initSetMorenDz(PayMoRenAddressEntity.DataBean data) {
        if (data != null) {
            qxzdzText.setVisibility(View.INVISIBLE);
            wholeLinear.setVisibility(View.VISIBLE);
            addressId = data.getId();
            String name = data.getName();
            String phone = data.getPhone();
            String address = data.getProvince() + data.getCity() + data.getCounty() + data.getAddress();
            addressTextStr = address;
            nameText.setText(name);
            phoneText.setText(phone);
            wholeAddressText.setText(addressTextStr);
        } else {
            qxzdzText.setVisibility(View.VISIBLE);
            wholeLinear.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same filling as initSetMorenDz, for the entity type returned by the address picker screen.
     */
    private void initSetMorenDzByNextAct(AddressListEntity.DataBean data) {
        if (data != null) {
            qxzdzText.setVisibility(View.INVISIBLE);
            wholeLinear.setVisibility(View.VISIBLE);
            addressId = data.getId();
            String name = data.getName();
            String phone = data.getPhone();
            String address = data.getProvince() + data.getCity() + data.getCounty() + data.getAddress();
            addressTextStr = address;
            nameText.setText(name);
            phoneText.setText(phone);
            wholeAddressText.setText(addressTextStr);
        } else {
            qxzdzText.setVisibility(View.VISIBLE);
            wholeLinear.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads wallet balances and the profile region. It runs at startup and again whenever
     * UPDATEUSERINFOACTION arrives, such as after initUpdateAddress succeeds. It uses OkGo
     * directly, posting the same data-and-token JSON as the Retrofit calls.
     */
    private void getPersonInfo() {
        showProgress(getString(R.string.dataloadingstr));
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("hxname", hxname);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        OkGo.post("https://mall.example/Api/User/user_info").upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissProgress();
                        Log.e(TAG, "initGetPersonInfoDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            HQZJPersonInfoEntity entity = gson.fromJson(s, HQZJPersonInfoEntity.class);
                            if (entity != null) {
                                int status = entity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    personData = entity.getData();
                                    if (personData != null) {
                                        lovemoney = personData.getLovemoney();
                                        regmoney = personData.getRegmoney();
                                        moneymy = personData.getMoneymy();
                                        // Null balances become "0" so that submit's parseDouble on
                                        // these views does not fail.
                                        if (lovemoney == null) {
                                            lovemoney = "0";
                                        }
                                        if (regmoney == null) {
                                            regmoney = "0";
                                        }
                                        if (moneymy == null) {
                                            moneymy = "0";
                                        }
                                        // lovemoney feeds the business-wallet view, moneymy the
                                        // cash view and regmoney the mutual-aid view. Submit
                                        // compares these views with the total.
                                        jydyeText.setText(lovemoney);
                                        xjyeText.setText(moneymy);
                                        jfyeText.setText(regmoney);
                                        provinceId = personData.getProvince();
                                        cityId = personData.getCity();//市
                                        areaId = personData.getCounty();//区
                                        if (provinceId == null || provinceId.isEmpty()) {
                                            provinceId = "0";
                                        }
                                        if (cityId == null || cityId.isEmpty()) {
                                            cityId = "0";
                                        }
                                        if (areaId == null || areaId.isEmpty()) {
                                            areaId = "0";
                                        }
                                        provinceStr = personData.getProvincea();
                                        cityStr = personData.getCitys();
                                        areaStr = personData.getCountys();
                                        // Converts the region names to picker indices now, so
                                        // showCityPickerView opens on the user's current region.
                                        setCitityIndex();
                                        return;
                                    }
                                } else {
                                    handResponseBmsg(status, entity.getMsg());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sets up the title bar; the back arrow closes the screen without any further action.
     */
    private void initTitle() {
        titleBar.setTitle(getString(R.string.tjddstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Takes the address chosen on SelectAddressActivity. An addressSize of 0 means the user has no
     * addresses left, so the current one is cleared.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.SELECTADDRESSREQUESTCODE && resultCode == Constant.SELECTEDRESULTCODE) {
            int addressSize = data.getIntExtra("addressSize", 0);
            AddressListEntity.DataBean addressListEntity = data.getParcelableExtra("addressListEntity");
            // With addresses present but no entity returned, the current address stays as it is.
            if (addressSize > 0) {
                if (addressListEntity != null) {
                    initSetMorenDzByNextAct(addressListEntity);
                }
            } else {
                clearAddressInfo();
            }
        }
    }

    /**
     * Shows a one-button information dialog; the only action is dismissing it.
     */
    public void initPopSingleDialog(String message) {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_single_dialog)//加载的布局文件
                .setCancelable(false)//点击屏幕dialog不消失
                .addDefaultAnimation()
                .show();

        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText(message);
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Tears down in order: the open dialog, the registered subscriptions, pending messages on both
     * handlers, the weak reference, and finally the receiver. Clearing messages stops a queued
     * payment step from running on a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        disposables.clear();
        handler.removeCallbacksAndMessages(null);
        // After this clear, a late Alipay result finds no activity and is ignored.
        mHandler.mReference.clear();
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver);
    }

    /**
     * Handles the Alipay result on the main thread. Only what 1 is handled, and the activity is
     * used only while the weak reference still resolves.
     */
    private class WeakHandler extends Handler {

        private WeakReference<SelectPayActivity> mReference;

        public WeakHandler(SelectPayActivity activity) {
            this.mReference = new WeakReference<SelectPayActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    SelectPayActivity activity = mReference.get();
                    if (activity != null) {
                        // The map from payV2 is wrapped in PayResult to read its status, result
                        // and memo.
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        String memo = payResult.getMemo();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        Log.e("resultStatus", "resultStatus=" + resultStatus + "\n ,resultInfo=" + resultInfo + "\n ,memo=" + memo);
                        // A success status leads to handler message 4, which asks the server for
                        // the order status; the success dialog depends on that check.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            handler.sendEmptyMessage(4);
                        } else {
                            // 判断resultStatus 为非“9000”则代表可能支付失败
                            if (payNumSJ == 4 && xjyeDouble != 0 || payNumSJ == 5 && jfyeDoubleCur != 0) {
                                // The same partial-payment rule as the WeChat path: a split
                                // payment with a non-zero wallet part shows the partial-payment
                                // message and closes the screen.
                                Toast.makeText(activity, activity.getString(R.string.zhzfwcggbddsxstr), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                            Log.e("BaseResp", "ALIPAYFAILD3");
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * 选择支付按钮
     */

    public void setZFSelectedLinear(int payNum) {
        // Marks exactly one payment row and stores the code. Clearing all five check images first
        // keeps only one checked; codes without a row (4, 5, 7, 8) leave every row unchecked.
        this.payNum = payNum;
        xjzfImg.setBackgroundResource(R.drawable.weixuanzhong);
        jfzfImg.setBackgroundResource(R.drawable.weixuanzhong);
        zfbzfImg.setBackgroundResource(R.drawable.weixuanzhong);
        jydzfImg.setBackgroundResource(R.drawable.weixuanzhong);
        wxzfImg.setBackgroundResource(R.drawable.weixuanzhong);
        switch (payNum) {
            case 0:
                xjzfImg.setBackgroundResource(R.drawable.gou);
                break;
            case 1:
                jfzfImg.setBackgroundResource(R.drawable.gou);
                break;
            case 2:
                zfbzfImg.setBackgroundResource(R.drawable.gou);
                break;
            case 3:
                jydzfImg.setBackgroundResource(R.drawable.gou);
                break;
            case 6:
                wxzfImg.setBackgroundResource(R.drawable.gou);
                break;
            default:
                break;
        }

    }

    /**
     * Finds the list positions of provinceStr, cityStr and areaStr in the region data held by
     * PersonFragment. It searches only within the matching province and city. A name that is not
     * found leaves the previous index in place, and with duplicate names the last match wins.
     */
    public void setCitityIndex() {
        if (PersonFragment.options1Items != null) {
            for (int i = 0; i < PersonFragment.options1Items.size(); i++) {
                CityEntity.DataBean dataBean = PersonFragment.options1Items.get(i);
                if (dataBean != null) {
                    String provincename = dataBean.getProvincename();
                    // A null or empty provincename never matches, so a profile without a province
                    // keeps provinceIndex at its previous value, initially 0.
                    if (provincename != null && !provincename.isEmpty() && provincename.equals(provinceStr)) {
                        provinceIndex = i;
                        List<CityEntity.DataBean.CityBean> city = dataBean.getCity();
                        if (city != null && city.size() > 0) {
                            for (int j = 0; j < city.size(); j++) {
                                CityEntity.DataBean.CityBean cityBean = city.get(j);
                                if (cityBean != null) {
                                    String cityname = cityBean.getCityname();
                                    if (cityname != null && !cityname.isEmpty() && cityname.equals(cityStr)) {
                                        cityIndex = j;
                                        List<CityEntity.DataBean.CityBean.AreaBean> area = cityBean.getArea();
                                        if (area != null && area.size() > 0) {
                                            for (int k = 0; k < area.size(); k++) {
                                                CityEntity.DataBean.CityBean.AreaBean areaBean = area.get(k);
                                                if (areaBean != null) {
                                                    String countyname = areaBean.getCountyname();
                                                    if (countyname != null && !countyname.isEmpty() && countyname.equals(areaStr)) {
                                                        areaIndex = k;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Three-level region picker. Its selection replaces provinceId, cityId and areaId, then sends
     * handler message 0, which saves the region to the profile.
     */
    private void showCityPickerView() {
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                int size = PersonFragment.options1Items.size();
                String provinceNameCur = "";
                String cityNameCur = "";
                String areaNameCur = "";
                // Indices outside the loaded data leave the old ids unchanged, except that areaId
                // becomes "" when the city has no county at that index.
                if (size > options1) {
                    CityEntity.DataBean dataBean = PersonFragment.options1Items.get(options1);
                    provinceNameCur = dataBean.getProvincename();
                    if (dataBean != null) {
                        provinceId = dataBean.getId();
                        List<CityEntity.DataBean.CityBean> city = dataBean.getCity();
                        if (city != null && city.size() > options2) {
                            cityId = city.get(options2).getId();
                            cityNameCur = city.get(options2).getCityname();
                            List<CityEntity.DataBean.CityBean.AreaBean> area = city.get(options2).getArea();
                            if (area != null && area.size() > options3) {
                                areaId = area.get(options3).getId();
                                areaNameCur = area.get(options3).getCountyname();
                            } else {
                                areaId = "";
                            }
                        }
                    }
                }
                // The joined names are kept in tx and logged; the saved ids are what the server
                // receives.
                tx = provinceNameCur + cityNameCur + areaNameCur;
                Log.e("citytx", "tx=" + tx + "\nprovinceId=" + provinceId + ",cityId=" + cityId + ",areaId=" + areaId);
                handler.sendEmptyMessage(0);
            }
        }).setTitleText(getString(R.string.selectaddressstr))//标题
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setLineSpacingMultiplier((float) 2.0);
        OptionsPickerView pvOptions;
        // Preselects the county only when the profile has one. areaId "0" means none, and the
        // picker then starts at province and city.
        if (areaId != null && !areaId.isEmpty() && !areaId.equals("0")) {
            pvOptions = builder.setSelectOptions(provinceIndex, cityIndex, areaIndex)//默认选中项
                    .build();
        } else {
            pvOptions = builder.setSelectOptions(provinceIndex, cityIndex)//默认选中项
                    .build();
        }
        // If the region data in PersonFragment has not loaded, a toast is shown instead of an
        // empty picker.
        if (PersonFragment.options1Items.size() > 0) {
            pvOptions.setPicker(PersonFragment.options1Items, PersonFragment.options2Items, PersonFragment.options3Items);//三级选择器
            pvOptions.show();
        } else {
            Toast.makeText(this, getString(R.string.notgetcitysdatastr), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server for WeChat Pay parameters for goodsId, which handler case 5 stored just
     * before calling this.
     */
    private void initCreatWXInfo() {
        Map<String, Object> saveMap = new HashMap<>();
        saveMap.put("goods", goodsId);
        String encRSAStr = getEncRSAStr(saveMap);
        Map<String, Object> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initPayWXSucMap=" + saveMap.toString());
        ApiManager apiService = HttpBaseRequest.getRetrofit("https://mall.example/Api/").create(ApiManager.class);
        Observable<String> stringObservable = apiService.returnCode(body);
        stringObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initPayWXSucd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initPayWXSucs0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            WXPayEntity wxpayEntity = gson.fromJson(s, WXPayEntity.class);
                            if (wxpayEntity != null) {
                                int status = wxpayEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    WXPayEntity.DataBean dataCur = wxpayEntity.getData();
                                    if (dataCur != null) {
                                        // Only a success status with data launches WeChat; other
                                        // outcomes stop after dismissing the progress.
                                        initSendWXPay(dataCur);
                                    }
                                } else {
                                    handResponseBmsg(status, wxpayEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initPayWXSuce=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initPayWXSucComplete" + "");
                    }
                });
    }

    /**
     * Copies the server's parameters into a PayReq unchanged. The SDK checks the signature, so no
     * field may be altered on the client.
     */
    private void initSendWXPay(WXPayEntity.DataBean data) {
        if (isWXPaySupport()) {
            PayReq req = new PayReq();
            req.appId = data.getAppid() + "";
            req.partnerId = data.getPartnerid() + ""; // 微信支付分配的商户号
            req.prepayId = data.getPrepayid() + "";// 预支付交易会话ID
            req.packageValue =  data.getPackageX() + "";
            req.nonceStr =  data.getNoncestr() + "";// 随机字符串
            req.timeStamp =  data.getTimestamp() + "";// 时间戳
            req.sign =  data.getSign() + "";// 签名
            Log.e("initWeixinPayappId", "appId=" + req.appId + ",partnerId=" + req.partnerId + ",prepayId=" + req.prepayId
                    + ",packageValue=" + req.packageValue + ",nonceStr=" + req.nonceStr + ",timeStamp=" + req.timeStamp
                    + ",sign=" + req.sign);
            // The result does not return here; it reaches this screen through the receiver's
            // CHECKODERISSUCCESSACTION or CHECKODERWXFAILACTION.
            wxApi.sendReq(req);
        }
    }

    /**
     * Compares the installed WeChat's supported API level with the level the SDK requires for
     * payments, and shows a long toast when it is too low.
     */
    public boolean isWXPaySupport() {
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        boolean supported = wxSdkVersion >= Build.PAY_SUPPORTED_SDK_INT;
        if (!supported) {
            Toast.makeText(this, "该微信版本不支持微信支付，请升级更高版本!", Toast.LENGTH_LONG).show();
        }
        return supported;
    }

    /**
     * Asks the server whether the order is paid after Alipay reports success or the WeChat success
     * broadcast arrives. Only stat "1" counts as paid.
     */
    private void initCheckGoodsIsSuc(String goodsId) {
        showProgress(getString(R.string.ddhszingstr));
        Map<String, Object> saveMap = new HashMap<>();
        saveMap.put("goods", goodsId);
        String encRSAStr = getEncRSAStr(saveMap);
        Map<String, Object> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initCheckGoodsIsSucMap=" + saveMap.toString());
        ApiManager apiService = HttpBaseRequest.getRetrofit("https://mall.example/Api/").create(ApiManager.class);
        Observable<String> stringObservable = apiService.getOrderInfo(body);
        stringObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initCheckGoodsIsSucd=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initCheckGoodsIsSucs0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            CheckGoodsIsPayEntity checkGoodsIsPayEntity = gson.fromJson(s, CheckGoodsIsPayEntity.class);
                            if (checkGoodsIsPayEntity != null) {
                                int status = checkGoodsIsPayEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    CheckGoodsIsPayEntity.DataBean dataCur = checkGoodsIsPayEntity.getData();
                                    if (dataCur != null) {
                                        String stat = dataCur.getStat();
                                        // Any other stat, including null, shows the payment-failed
                                        // toast and leaves the user on this screen.
                                        if (stat != null && stat.equals("1")) {
                                            initPopPopPaySucDialog();
                                        } else {
                                            Toast.makeText(SelectPayActivity.this, getString(R.string.zfsbstr), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    handResponseBmsg(status, checkGoodsIsPayEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initCheckGoodsIsSuce=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initCheckGoodsIsSuconComplete" + "");
                    }
                });
    }

    /**
     * Final success dialog, reached either when the wallet covered the order or when the order
     * check confirms payment.
     */
    public void initPopPopPaySucDialog() {
        // Async callbacks can arrive after the user leaves, and showing a dialog on a finishing
        // activity would fail, so this returns early.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_single_dialog)//加载的布局文件
                .setCancelable(false)//点击屏幕dialog不消失
                .addDefaultAnimation()
                .show();
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("订单支付成功");
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Closes checkout and then opens the order list, so pressing back from the list
                // does not return to a finished payment.
                SelectPayActivity.this.finish();
                goActivity(OderListActivity.class);
            }
        });
    }

    /**
     * Requests the Alipay order string for goodsId and passes it to handler message 3, which runs
     * initAliPay.
     */
    private void initCreatAliyPayInfo(String goodsId) {
        Map<String, Object> saveMap = new HashMap<>();
        saveMap.put("goods", goodsId);
        String encRSAStr = getEncRSAStr(saveMap);
        Map<String, Object> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initUpdateAddressMap=" + saveMap.toString());
        ApiManager apiService = HttpBaseRequest.getRetrofit("https://mall.example/Api/").create(ApiManager.class);
        Observable<String> stringObservable = apiService.zfbpay(body);
        stringObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initUpdateAddressd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initUpdateAddresss0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            AlipayInfo alipayInfo = gson.fromJson(s, AlipayInfo.class);
                            if (alipayInfo != null) {
                                int status = alipayInfo.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    AlipayInfo.DataBean dataCur = alipayInfo.getData();
                                    if (dataCur != null) {
                                        // param is the complete order string payV2 expects; it is
                                        // passed on unchanged.
                                        String param = dataCur.getParam();
                                        Message message = Message.obtain();
                                        message.what = 3;
                                        message.obj = param;
                                        handler.sendMessage(message);
                                    }
                                } else {
                                    handResponseBmsg(status, alipayInfo.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "one=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete" + "");
                    }
                });

    }

    /**
     * Saves the region chosen in showCityPickerView to the user's profile. Success broadcasts
     * UPDATEUSERINFOACTION, which this screen's receiver turns into a getPersonInfo reload.
     */
    private void initUpdateAddress() {

        if (!isFinishing()) {
            showProgress("加载中...");
        }
        Map<String, Object> addressMap = new HashMap<>();
        // hxname identifies the user under "id" here, while other requests send it as "hxname" or
        // "userid".
        addressMap.put("id", hxname);
        if (provinceId != null && !provinceId.isEmpty()) {
            addressMap.put("province", provinceId);
        }
        if (cityId != null && !cityId.isEmpty()) {
            addressMap.put("city", cityId);
        }
        // County "" or "0" is sent as the integer 0 rather than a string, which the server accepts
        // as no county.
        if (areaId != null && !areaId.isEmpty() && !areaId.equals("0")) {
            addressMap.put("county", areaId);
        } else {
            addressMap.put("county", 0);
        }
        String strData = getEncRSAStr(addressMap);

        Map<String, Object> dataparams = new HashMap<>();
        dataparams.put("data", strData);
        dataparams.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataparams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initUpdateAddressMap=" + addressMap.toString() + ",encRSAStr=" + strData);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("https://mall.example/Api/").create(ApiManager.class);
        Observable<String> observable = apiManager.user_edit(body);
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initUpdateAddressd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initUpdateAddresss0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            BaseEntity baseEntity = gson.fromJson(s, BaseEntity.class);
                            if (baseEntity != null) {
                                int status = baseEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    // The broadcast reaches this activity's receiver as well as
                                    // any other listener, so balances and region indices refresh
                                    // without a direct call.
                                    sendBroadcast(new Intent("UPDATEUSERINFOACTION"));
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
                        Log.e(TAG, "one=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete" + "");

                    }
                });
    }

}
