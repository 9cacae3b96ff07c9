/*
 * Shows one seller order that arrives by intent and lets the seller pick a courier, enter a
 * tracking number and then confirm shipment or change the shipping details. onCreate reads the
 * token from preferences, fills every view from the parceled order in getIntentData, and then
 * fetches the courier list in getKDData. When that reply arrives, initSetWL turns the order's
 * courier code into a display title. The fields kd, kdh, kphone and wlgsStr are shared by the
 * dialog, validation and submit paths. The confirm button runs isValidate, a confirmation dialog
 * and then initConfirmFH, which posts the data, broadcasts an update action and closes the screen
 * on success.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.KDListAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.KDItemEntity;
import com.zenbero.hsnew.entity.PJSCBuyItemEntity;
import com.zenbero.hsnew.entity.SJOderListItemEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SJOrderDetailActivity extends BaseActivity {
    /**
     * Log tag used by every Log.e call in this activity.
     */
    private String TAG = "SJOrderDetailActivity";
    /**
     * Order status taken from the parcel. Per the inline comments, "0" is not shipped, "1"
     * shipped, "2" received and "3" completed. It decides which controls are editable and whether
     * confirming is offered at all.
     */
    private String stat;
    /**
     * Order id taken from the parcel, sent as "id" in the confirm request.
     */
    private String goodsId;
    private SJOderListItemEntity.DataBean sJOderListItemEntity;
    private BaseDialog listPopdialog;
    /**
     * kdItemEntityData caches the courier list from the last successful server reply. kdEntities
     * is the copy handed to the dialog adapter, rebuilt each time the dialog opens.
     */
    private List<KDItemEntity.DataBean> kdEntities, kdItemEntityData;
    private KDListAdapter kdListAdapter;
    /**
     * Tracking number. It also remembers the typed number while a self-pickup choice has the input
     * disabled, so the number can be put back when a real courier is chosen again.
     */
    private String kdh = "";
    private String kphone = "";
    /**
     * Display title of the order's courier. It starts from the local code switch in getIntentData,
     * is replaced by the server title in initSetWL, and is used to preselect the dialog row.
     */
    private String wlgsStr = "";
    /**
     * Courier code. It is set from the order, overwritten from xzkdReplaText when confirm is
     * pressed, and sent as "kd".
     */
    private String kd = "";
    private String token;
    private String hxname;
    /**
     * Row highlighted in the courier dialog; -1 means no row.
     */
    private int selectedPosition = -1;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.goodsImg)
    ImageView goodsImg;
    @BindView(R.id.goodsTitleText)
    TextView goodsTitleText;
    @BindView(R.id.goodsPriceText)
    TextView goodsPriceText;
    @BindView(R.id.goodsNumText)
    TextView goodsNumText;

    @BindView(R.id.orderhText)
    TextView orderhText;
    @BindView(R.id.qianText)
    TextView qianText;

    @BindView(R.id.shrText)
    TextView shrText;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.addressText)
    TextView addressText;
    @BindView(R.id.addressDetailText)
    TextView addressDetailText;

    /**
     * Shows the chosen courier title; clicking it opens the selection dialog.
     */
    @BindView(R.id.xzkdText)
    TextView xzkdText;
    /**
     * Tracking number input, disabled and emptied whenever self-pickup is chosen.
     */
    @BindView(R.id.kddhText)
    EditText kddhText;
    @BindView(R.id.lxdhText)
    TextView lxdhText;
    @BindView(R.id.xiadatimeText)
    TextView xiadatimeText;

    @BindView(R.id.qushText)
    TextView qushText;
    @BindView(R.id.ckwlText)
    TextView ckwlText;

    @BindView(R.id.orderJSZTText)
    TextView orderJSZTText;
    @BindView(R.id.orderWDSKZHText)
    TextView orderWDSKZHText;
    @BindView(R.id.orderJSJEText)
    TextView orderJSJEText;

    /**
     * Holds the courier code next to the title; the confirm handler reads kd from here, not from
     * the title.
     */
    @BindView(R.id.xzkdReplaText)
    TextView xzkdReplaText;

    @BindView(R.id.qianImg)
    ImageView qianImg;
    @BindView(R.id.pFImg)
    ImageView pFImg;
    @BindView(R.id.indexFragShuiGuoItemRela)
    RelativeLayout indexFragShuiGuoItemRela;
    @BindView(R.id.personAddressDetailLinear)
    LinearLayout personAddressDetailLinear;
    @BindView(R.id.fxrWholeLinear)
    LinearLayout fxrWholeLinear;
    @BindView(R.id.kddhWholeLinear)
    LinearLayout kddhWholeLinear;
    @BindView(R.id.lxdhWholeLinear)
    LinearLayout lxdhWholeLinear;
    /**
     * List position passed in as "itemposition", -1 when absent; it is only stored here.
     */
    private int itemPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjoderdetail);
        ButterKnife.bind(this);
        // The token must be read before getKDData, because it is the only value that request
        // sends.
        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(this, "hxid");
        // getIntentData runs first so that kd is already set when the courier list reply is
        // matched against it in initSetWL.
        getIntentData();
        getKDData();
        initTitle();
        initSetLisener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume. It places the toolbar under the status bar, and
        // keyboardEnable lets the layout respond to the soft keyboard while the tracking number is
        // typed.
        ImmersionBar.with(SJOrderDetailActivity.this)
                .keyboardEnable(true)
                .statusBarDarkFont(false)
                .navigationBarWithKitkatEnable(true)
                .titleBar(toolBar)
                .init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a selection dialog that is still open from outliving the activity
        // window. The adapter and list references are cleared only when a dialog was ever created.
        if (listPopdialog != null) {
            listPopdialog.dismiss();
            kdListAdapter = null;
            kdEntities = null;
            listPopdialog = null;
        }
    }

    /**
     * 弹出选择快递公司列表
     */
    public void initPopKDListSelectDialog() {
        // A new bottom-anchored, full-width dialog is built on every call; being cancelable, it
        // also closes on back.
        listPopdialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.list_select_dialog)
                .setCancelable(true)
                .formBottom(true)
                .fullWidth().create();
        final ListView listView = listPopdialog.getView(R.id.listView);
        TextView titleText = listPopdialog.getView(R.id.titleText);
        titleText.setText(getString(R.string.selectkdstr));
        kdEntities = new ArrayList<>();
        // Copies the cached list so the adapter has its own list. The caller opens the dialog only
        // when the cache is non-empty, so the copy normally has rows.
        if (kdItemEntityData != null && kdItemEntityData.size() > 0) {
            kdEntities.clear();
            kdEntities.addAll(kdItemEntityData);
        }
        kdListAdapter = new KDListAdapter(SJOrderDetailActivity.this, kdEntities, false);
        listView.setAdapter(kdListAdapter);
        // Preselects the row whose title exactly equals wlgsStr. If no title matches, no row is
        // highlighted; if several match, the last one wins.
        for (int i = 0; i < kdEntities.size(); i++) {
            if (kdEntities.get(i).getTitle().equals(wlgsStr)) {
                selectedPosition = i;
                kdListAdapter.setSelectedPosition(selectedPosition);
                kdListAdapter.notifyDataSetChanged();
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes first; the tapped row is still read from kdEntities
                // afterwards.
                if (listPopdialog != null) {
                    listPopdialog.dismiss();
                }
                KDItemEntity.DataBean kdItemEntity = kdEntities.get(position);
                if (kdItemEntity != null) {
                    selectedPosition = position;
                    kdListAdapter.setSelectedPosition(selectedPosition);
                    kdListAdapter.notifyDataSetChanged();
                    String title = kdItemEntity.getTitle();//标题
                    String code = kdItemEntity.getCode();
                    // Self-pickup handling. Example: with a courier selected the seller typed
                    // "123", then picks 【自提】. kdh becomes "123" and the input is cleared and
                    // disabled. Picking a courier again restores "123" because the input was
                    // disabled. The isEnabled check stops a second self-pickup pick from
                    // overwriting the saved number with the empty field.
                    if (title != null && !title.isEmpty()
                            && (title.equals("【自提】") || title.equals("自提"))) {
                        if (kddhText.isEnabled()) {
                            kdh = kddhText.getText() + "";
                        }
                        kddhText.getText().clear();
                        kddhText.setHint("");
                        kddhText.setEnabled(false);
                    } else {
                        if (!kddhText.isEnabled()) {
                            kddhText.setText(kdh);
                        }
                        kddhText.setEnabled(true);
                    }
                    // The title is shown to the user and the code is stored separately; only the
                    // code is read when confirming.
                    xzkdText.setText(title);
                    xzkdReplaText.setText(code);
                }
            }
        });
        // Cancel only closes the dialog; the current selection is left unchanged.
        TextView cancelTextView = listPopdialog.getView(R.id.cancelTextView);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listPopdialog != null) {
                    listPopdialog.dismiss();
                }
            }
        });
        listPopdialog.show();
    }


    /**
     * Requests the courier list with a JSON body holding only the token. dataMap stays empty, and
     * its encoded string is only logged. The call runs on the io scheduler, and results come back
     * on the main thread so views can be updated.
     */
    private void getKDData() {
        Map<String, String> dataMap = new HashMap<>();
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> selectMap = new HashMap<>();
        selectMap.put("token", token);
        String json = new Gson().toJson(selectMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "getKDDataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class);
        apiManager.kdList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "getKDDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String res) {
                        dismissProgress();
                        Log.e(TAG, "getKDDatas0=" + res);
                        // The reply is parsed as KDItemEntity, and the cache is replaced only when
                        // the status equals Constant.SUCCESSCODE. If the list is empty, the title
                        // is not resolved and clicking the selector shows a toast instead of the
                        // dialog.
                        if (res != null && !TextUtils.isEmpty(res)) {
                            KDItemEntity entuty = new Gson().fromJson(res, KDItemEntity.class);
                            if (entuty != null) {
                                int status = entuty.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    kdItemEntityData = entuty.getData();
                                    if (kdItemEntityData != null && kdItemEntityData.size() > 0) {
                                        initSetWL(kdItemEntityData);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the cache stays as it was (null on first load), so clicking
                        // the selector shows the toast.
                        handleFailure(e);
                        Log.e(TAG, "getKDDataDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getKDDataComplete");
                    }
                });
    }

    /**
     * Walks the list and, for each entry whose code equals kd, shows its title and stores it in
     * wlgsStr. If no code matches, or kd is null, the title set in getIntentData stays.
     */
    private void initSetWL(List<KDItemEntity.DataBean> kdItemEntityData) {
        if (kdItemEntityData != null && kdItemEntityData.size() > 0) {
            for (KDItemEntity.DataBean kdItemEntity : kdItemEntityData) {
                if (kdItemEntity != null) {
                    String code = kdItemEntity.getCode();
                    String title = kdItemEntity.getTitle();
                    if (code != null && code.equals(kd)) {
                        wlgsStr = title;
                        xzkdText.setText(wlgsStr);
                    }
                }
            }
        }
    }

    private void initSetLisener() {
        // Opens the logistics screen with the current kd and kdh. These may already hold values
        // changed on this screen by the dialog or by a confirm attempt.
        ckwlText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent wlDialogActIntent = new Intent(SJOrderDetailActivity.this, WLDialogActivity.class);
                        wlDialogActIntent.setAction("ToWLDialogAct");
                        wlDialogActIntent.putExtra("kd", kd);
                        wlDialogActIntent.putExtra("kdh", kdh);
                        startActivity(wlDialogActIntent);
                        overridePendingTransition(R.anim.push_bottom_in, 0);
                    }
                });

        xzkdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only after a successful, non-empty courier list; otherwise a
                // short toast is shown.
                if (kdItemEntityData != null && kdItemEntityData.size() > 0) {
                    initPopKDListSelectDialog();
                } else {
                    Toast.makeText(SJOrderDetailActivity.this, getString(R.string.zwkdxxqcxhqstr), Toast.LENGTH_SHORT).show();
                }
            }
        });
        qushText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three values are copied from the views into the fields before validation, so
                // the fields change even when validation then fails.
                kd = xzkdReplaText.getText() + "";
                kdh = kddhText.getText() + "";
                kphone = lxdhText.getText() + "";
                if (isValidate(kd, kdh, kphone)) {
                    // Only statuses "0" and "1" lead to the confirmation dialog; for any other
                    // status the click does nothing.
                    if (stat != null && !stat.isEmpty()) {
                        if (stat.equals("0")) {//未发货
                            initPoPayDiolog(stat);
                        } else if (stat.equals("1")) {//已发货
                            initPoPayDiolog(stat);
                        }
                    }

                }
            }
        });

    }

    /**
     * kd must contain a non-space character. The tracking number is required unless the shown
     * title is the self-pickup one. Example: kd "ziti", kdh "", title "【自提】" returns true; kd
     * "yunda", kdh "  " shows a toast and returns false. kphone is not checked.
     */
    private boolean isValidate(String kd, String kdh, String kphone) {
        if (kd == null || kd.isEmpty() || kd.replace(" ", "").isEmpty()) {
            Toast.makeText(SJOrderDetailActivity.this, getString(R.string.kdbnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        String kdSat = xzkdText.getText() + "";
        // 自提时不需要快递单号
        if ((kdh == null || kdh.isEmpty() || kdh.replace(" ", "").isEmpty()) && !kdSat.equals("【自提】") && !kdSat.equals("自提")) {
            Toast.makeText(SJOrderDetailActivity.this, getString(R.string.kddhnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Everything below runs only for the "ToSJOrderDetailAct" action with a parcel present;
        // otherwise the views keep their layout defaults and stat stays null.
        if (action != null && action.equals("ToSJOrderDetailAct")) {
            itemPosition = intent.getIntExtra("itemposition", -1);
            sJOderListItemEntity = intent.getParcelableExtra("sJOderListItemEntity");
            if (sJOderListItemEntity != null) {
                stat = sJOderListItemEntity.getStat();
                goodsId = sJOderListItemEntity.getId();
                String img = sJOderListItemEntity.getImg();
                String title = sJOderListItemEntity.getTitle();
                String danjia = sJOderListItemEntity.getDanjia();
                String pay = sJOderListItemEntity.getPay();
                String num = sJOderListItemEntity.getNum();
                String order_sn = sJOderListItemEntity.getOrder_sn();
                String name = sJOderListItemEntity.getName();
                String phone = sJOderListItemEntity.getPhone();
                String province = sJOderListItemEntity.getProvince();
                String city = sJOderListItemEntity.getCity();
                String county = sJOderListItemEntity.getCounty();
                String address = sJOderListItemEntity.getAddress();
                // Blank address parts become "" so that the concatenation below does not show the
                // text "null".
                if (province == null || province.isEmpty()) {
                    province = "";
                }
                if (city == null || city.isEmpty()) {
                    city = "";
                }
                if (county == null || county.isEmpty()) {
                    county = "";
                }
                Glide.with(this).load("http://shop.example/" + img).into(goodsImg);
                goodsTitleText.setText(title);
                goodsPriceText.setText(danjia);
                goodsNumText.setText("x" + num);
                orderhText.setText(order_sn);
                shrText.setText(name);
                phoneText.setText(phone);
                addressText.setText(province + city + county);
                addressDetailText.setText(address);
                // A pay value of "1" or "3" replaces the text label with its own icon; any other
                // value, or null, shows the text label.
                if (pay != null) {
                    if (pay.equals("1")) {
                        qianText.setVisibility(View.INVISIBLE);
                        qianImg.setVisibility(View.VISIBLE);
                        qianImg.setBackgroundResource(R.drawable.huodongtubiao);
                    } else if (pay.equals("3")) {
                        qianText.setVisibility(View.INVISIBLE);
                        qianImg.setVisibility(View.VISIBLE);
                        qianImg.setBackgroundResource(R.drawable.jydtubiao);
                    } else {
                        qianText.setVisibility(View.VISIBLE);
                        qianImg.setVisibility(View.INVISIBLE);
                    }
                } else {
                    qianText.setVisibility(View.VISIBLE);
                    qianImg.setVisibility(View.INVISIBLE);
                }
                // Local code-to-title mapping, so a title can be shown before the server list
                // arrives. An unknown code leaves wlgsStr empty, and "ziti" gives the self-pickup
                // title.
                kd = sJOderListItemEntity.getKd();
                if (kd != null) {
                    switch (kd) {
                        case "baishiwuli":
                            wlgsStr = "百世快运";
                            break;
                        case "jd":
                            wlgsStr = "京东";
                            break;
                        case "yunda":
                            wlgsStr = "韵达快运";
                            break;
                        case "shunfeng":
                            wlgsStr = "顺丰";
                            break;
                        case "yuantong":
                            wlgsStr = "圆通速递";
                            break;
                        case "zhaijisong":
                            wlgsStr = "宅急送";
                            break;
                        case "zhongtiekuaiyun":
                            wlgsStr = "中铁快运";
                            break;
                        case "zhongtong":
                            wlgsStr = "中通速递";
                            break;
                        case "shentong":
                            wlgsStr = "申通";
                            break;
                        case "debangwuliu":
                            wlgsStr = "德邦物流";
                            break;
                        case "ziti":
                            wlgsStr = "【自提】";
                            break;
                    }
                }
                xzkdText.setText(wlgsStr);
                kdh = sJOderListItemEntity.getKdh();
                kphone = sJOderListItemEntity.getKphone();
                // For self-pickup the tracking input is disabled, so the check further down does
                // not put kdh into it; kdh still keeps the order's number.
                if (wlgsStr != null && !wlgsStr.isEmpty() && wlgsStr.equals("【自提】")) {
                    kddhText.getText().clear();
                    kddhText.setHint("");
                    kddhText.setEnabled(false);
                } else {
                    kddhText.setEnabled(true);
                }
                xzkdReplaText.setText(kd);
                if (kddhText.isEnabled()) {
                    kddhText.setText(kdh);
                }
                lxdhText.setText(kphone);
                // Default button text, which stays for status "2" and for any unrecognised status.
                String qushStr = "已收货";
                int ckwlVisible;
                // Status "0" and "1" keep the fields editable (the tracking input stays off for
                // self-pickup) and label the button for shipping or modifying. "1" also shows the
                // logistics link. "2" and "3" lock all fields, hide the button and show the
                // logistics link.
                if (stat != null && !stat.isEmpty()) {
                    if (stat.equals("0")) {//未发货
                        xzkdText.setEnabled(true);
                        kddhText.setEnabled(!"【自提】".equals(wlgsStr));
                        lxdhText.setEnabled(true);
                        qushStr = "确认发货";
                        qushText.setVisibility(View.VISIBLE);
                        ckwlVisible = View.GONE;
                    } else if (stat.equals("1")) {//已发货
                        xzkdText.setEnabled(true);
                        kddhText.setEnabled(!"【自提】".equals(wlgsStr));
                        lxdhText.setEnabled(true);
                        qushStr = "确认修改";
                        qushText.setVisibility(View.VISIBLE);
                        ckwlVisible = View.VISIBLE;
                    } else if (stat.equals("2")) {//已收货
                        xzkdText.setEnabled(false);
                        kddhText.setEnabled(false);
                        lxdhText.setEnabled(false);
                        qushText.setVisibility(View.GONE);
                        ckwlVisible = View.VISIBLE;
                    } else if (stat.equals("3")) {//已完成
                        xzkdText.setEnabled(false);
                        kddhText.setEnabled(false);
                        lxdhText.setEnabled(false);
                        qushStr = "已完成";
                        qushText.setVisibility(View.GONE);
                        ckwlVisible = View.VISIBLE;
                    } else {
                        ckwlVisible = View.GONE;
                    }
                } else {
                    // A missing or empty status locks every field and hides both the button and
                    // the logistics link.
                    xzkdText.setEnabled(false);
                    kddhText.setEnabled(false);
                    lxdhText.setEnabled(false);
                    qushText.setVisibility(View.GONE);
                    ckwlVisible = View.GONE;
                }
                ckwlText.setVisibility(ckwlVisible);
                qushText.setText(qushStr);

                // Settlement block. The local stat here is the settlement status and does not
                // change the order status field. "1" shows as paid. Without jsinfo, the amount and
                // account stay unset and the unpaid text is shown.
                SJOderListItemEntity.DataBean.JsinfoBean jsinfo = sJOderListItemEntity.getJsinfo();
                String yesOrNot = "未到账";
                if (jsinfo != null) {
                    String money = jsinfo.getMoney();
                    String payee_real_name = jsinfo.getPayee_real_name();
                    String payee_account = jsinfo.getPayee_account();
                    String stat = jsinfo.getStat();
                    orderJSJEText.setText("¥" + money);
                    orderWDSKZHText.setText(payee_account);
                    if (stat != null && !stat.isEmpty()) {
                        if (stat.equals("1")) {
                            yesOrNot = "已到账";
                        }
                    }
                }
                orderJSZTText.setText(yesOrNot);

            }

        }
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.ddxqstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The confirmation dialog is not cancelable, so the seller must press one of its two buttons.
     * The message depends on the status. Confirming with either "0" or "1" calls initConfirmFH, so
     * a first shipment and a modification send the same request.
     */
    private void initPoPayDiolog(final String statCur) {
        final BaseDialog dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation().show();
        TextView contentText = dialog.getView(R.id.contentText);
        if (statCur != null) {
            if (statCur.equals("0")) {//未发货
                contentText.setText(getString(R.string.qryjfhmstr));
            } else if (statCur.equals("1")) {//已发货
                contentText.setText(getString(R.string.qryxgmstr));
            }
        }
        TextView cacelText = dialog.getView(R.id.cacelText);
        TextView confirmText = dialog.getView(R.id.confirmText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (statCur != null) {
                    if (statCur.equals("0")) {//未发货
                        initConfirmFH();
                    } else if (statCur.equals("1")) {//已发货
                        initConfirmFH();
                    }
                }
            }
        });
    }

    private void initConfirmFH() {
        // The progress indicator shown here is dismissed in both onNext and onError.
        showProgress(getString(R.string.confirmingstr));
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("id", goodsId);
        dataMap.put("kd", kd);
        dataMap.put("kdh", kdh);
        // A null or empty phone is sent as "" so that the "kphone" key is always present.
        if (kphone != null && !kphone.isEmpty()) {
            dataMap.put("kphone", kphone);
        } else {
            dataMap.put("kphone", "");
        }

        // The map goes through getEncRSAStr, and its result is sent as "data" next to the token.
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> selectMap = new HashMap<>();
        selectMap.put("data", encRSAStr);
        selectMap.put("token", token);
        String json = new Gson().toJson(selectMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initConfirmFHMap=" + dataMap.toString());
        ApiManager apiManager = HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class);
        apiManager.qrfh(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initConfirmFHd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String res) {
                        dismissProgress();
                        Log.e(TAG, "initConfirmFHs0=" + res);
                        if (res != null && !TextUtils.isEmpty(res)) {
                            PJSCBuyItemEntity entuty = new Gson().fromJson(res, PJSCBuyItemEntity.class);
                            if (entuty != null) {
                                int status = entuty.getStatus();
                                // On success: a toast, then a broadcast with action
                                // "SJODERUPDATEITEMACTION" so that receivers of that action can
                                // refresh, then the activity finishes. Otherwise the server
                                // message goes to handResponseBmsg and the screen stays open for
                                // another try.
                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(SJOrderDetailActivity.this, getString(R.string.qrcgstr), Toast.LENGTH_SHORT).show();
                                    Intent sjUpdateIntent = new Intent("SJODERUPDATEITEMACTION");
                                    sendBroadcast(sjUpdateIntent);
                                    finish();
                                } else {
                                    handResponseBmsg(entuty.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initConfirmFHe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initConfirmFHComplete");
                    }
                });
    }

}
