/*
 * Shows one order's details, filled either from a DataBean handed over in the launching Intent or
 * from a network lookup. onCreate binds the views, reads the stored "hxid" and "TOKEN"
 * preferences, sets up the back button and then branches on the Intent action.
 * "ToXSOrderDetailAct" fills the views at once from the Intent. "ToOrderDetailAct" posts userid
 * and netid to getOrders and fills the views from the first returned record through initSetView.
 * onResume chooses which of two layouts is visible from the "IS_USER" preference, and onDestroy
 * disposes a request still in flight.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.XSOrderDetailEntity;
import com.zenbero.hsnew.entity.XSOrderEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class XSOrderDetailActivity extends BaseActivity {

    private String TAG = "XSOrderDetailActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tcTimeText)
    TextView tcTimeText;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.phoneNumText)
    TextView phoneNumText;
    @BindView(R.id.idCardText)
    TextView idCardText;
    @BindView(R.id.orderNumText)
    TextView orderNumText;
    @BindView(R.id.carTypeText)
    TextView carTypeText;
    @BindView(R.id.carNumText)
    TextView carNumText;
    @BindView(R.id.vinmText)
    TextView vinmText;
    @BindView(R.id.cjmdText)
    TextView cjmdText;
    @BindView(R.id.cjddzText)
    TextView cjddzText;


    @BindView(R.id.wdsrNumText)
    TextView wdsrNumText;

    @BindView(R.id.wdsrText)
    TextView wdsrText;

    /**
     * isDYLinear and isDZLinear are alternatives: each branch in onResume makes one of them
     * VISIBLE and the other GONE.
     */
    @BindView(R.id.isDYLinear)
    LinearLayout isDYLinear;
    @BindView(R.id.xsgsNumText)
    TextView xsgsNumText;
    @BindView(R.id.xstcNumText)
    TextView xstcNumText;

    @BindView(R.id.isDZLinear)
    LinearLayout isDZLinear;


    private String hxname;
    /**
     * jc_time through address hold the values of the record on screen; both the Intent path and
     * initSetView overwrite them just before setting the matching views.
     */
    private String jc_time;
    private String userid;
    private String name;
    private String phone;
    private String idcard;
    private String order_sn;
    private String car;
    private String car_plate;
    private String sign;
    private String sell_path;
    private String address;
    private String is_user;

    private String netid;

    /**
     * Set only on the "ToXSOrderDetailAct" path; it stays null when the screen loads its data over
     * the network.
     */
    private XSOrderEntity.DataBean xSOrderEntity;

    /**
     * Read once in onCreate and sent next to the data in every getOrders request body.
     */
    private String token;

    /**
     * The gsjl value of the current record, shown as an amount in both wdsrNumText and
     * xstcNumText.
     */
    private String lirun;

    /**
     * Captured in onSubscribe so that onDestroy can cancel a request that is still running, which
     * keeps onNext from updating views after the activity is gone.
     */
    private Disposable orderDetailDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xsorder_detail);
        // Binding must come before initTitle and initGetIntentData, because both write to bound
        // views and would find the fields still null otherwise.
        ButterKnife.bind(this);

        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        // The token is read above this call because the "ToOrderDetailAct" path puts it into the
        // request right away.
        initGetIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a changed stored value takes effect when the user comes back
        // to this screen. The value "2" shows isDZLinear; any other value shows isDYLinear.
        is_user = PreferenceUtils.getString(this, "IS_USER");
        if (!is_user.equals( "2")) {
            isDYLinear.setVisibility(View.VISIBLE);
            isDZLinear.setVisibility(View.GONE);
        } else {
            isDYLinear.setVisibility(View.GONE);
            isDZLinear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes only when a request was subscribed and has not already ended.
        if (orderDetailDisposable != null && !orderDetailDisposable.isDisposed()) {
            orderDetailDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // With no action neither branch runs and the views keep their layout defaults; an action
        // matching neither string also falls through both branches.
        if (action == null || action.isEmpty()) {
            return;
        }
        if (action.equals("ToXSOrderDetailAct")) {
            xSOrderEntity = intent.getParcelableExtra("xSOrderEntity");
            // If the extra is missing, nothing is filled and the views stay as inflated.
            if (xSOrderEntity != null) {
                jc_time = xSOrderEntity.getJc_time();
                userid = xSOrderEntity.getUserid();
                name = xSOrderEntity.getName();
                phone = xSOrderEntity.getPhone();
                idcard = xSOrderEntity.getIdcard();
                order_sn = xSOrderEntity.getOrder_sn();
                car = xSOrderEntity.getCar();
                car_plate = xSOrderEntity.getCar_plate();
                sign = xSOrderEntity.getSign();
                sell_path = xSOrderEntity.getSell_path();
                address = xSOrderEntity.getAddress();

                // Only address is turned from null into an empty string; the other values go to
                // setText as received.
                if (address == null) {
                    address = "";
                }
                tcTimeText.setText(jc_time);
                nameText.setText(name);
                phoneNumText.setText(phone);
                idCardText.setText(idcard);
                orderNumText.setText(order_sn);
                carTypeText.setText(car);
                carNumText.setText(car_plate);
                vinmText.setText(sign);
                cjmdText.setText(sell_path);
                cjddzText.setText(address);

                String xsgs = xSOrderEntity.getXsgs();
                lirun = xSOrderEntity.getGsjl();
                xsgsNumText.setText(xsgs);
                // Amounts are built as "¥" + lirun + ".00", so a gsjl of "35" is shown as
                // "¥35.00".
                wdsrNumText.setText("¥" + lirun + ".00");
                xstcNumText.setText("¥" + lirun + ".00");
            }
        } else if (action.equals("ToOrderDetailAct")) {
            netid = intent.getStringExtra("netid");
            userid = intent.getStringExtra("userid");

            // netid and userid come straight from the Intent extras and are used as-is in the
            // request.
            initGetOrderDetail();
        }
    }

    private void initGetOrderDetail() {
        // The progress shown here is dismissed in onNext or onError.
        showProgress(getString(R.string.dataloadingstr));
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("userid", userid);
        dataMap.put("netid", netid);
        // The body sent is JSON of the form {"data": <result of getEncRSAStr on the userid/netid
        // map>, "token": token}; only the "data" value carries the order keys.
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("data", encRSAStr);
        jsonMap.put("token",token);
        String json = new Gson().toJson(jsonMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetAllXSOrderListMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        // The call runs on the io scheduler and its results arrive on the main thread, which lets
        // the callbacks below update views directly.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class)
                .getOrders(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so that onDestroy can cancel this request.
                        orderDetailDisposable = d;
                        Log.e(TAG, "initGetAllXSOrderListd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initGetAllXSOrderLists0=" + s);
                        // An empty response ends here with no view updated.
                        if (s == null || TextUtils.isEmpty(s)) {
                            dismissProgress();
                            return;
                        }
                        XSOrderDetailEntity xsOrderDetailEntity = new Gson().fromJson(s, XSOrderDetailEntity.class);
                        if (xsOrderDetailEntity == null) {
                            return;
                        }
                        int status = xsOrderDetailEntity.getStatus();
                        // Only a status equal to Constant.SUCCESSCODE reads data; every other
                        // status is passed to handResponse.
                        if (status == Constant.SUCCESSCODE) {
                            List<XSOrderDetailEntity.DataBean> data = xsOrderDetailEntity.getData();
                            if (data == null || data.size() <= 0) {
                                return;
                            }
                            // Only the first record is shown; any further elements in data are
                            // ignored.
                            XSOrderDetailEntity.DataBean dataBean = data.get(0);

                            if (dataBean == null) {
                                return;
                            }
                            initSetView(dataBean);
                        } else {
                            handResponse(status);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the progress is dismissed first, then the error goes to
                        // handleFailure.
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetAllXSOrderListe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetAllXSOrderListComplete");
                    }
                });
    }

    /**
     * Uses the same field-to-view mapping as the Intent path in initGetIntentData, reading from
     * the response record instead; the two must be kept in step when a field is added.
     */
    private void initSetView(XSOrderDetailEntity.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        jc_time = dataBean.getJc_time();
        userid = dataBean.getUserid();
        name = dataBean.getName();
        phone = dataBean.getPhone();
        idcard = dataBean.getIdcard();
        order_sn = dataBean.getOrder_sn();
        car = dataBean.getCar();
        car_plate = dataBean.getCar_plate();
        sign = dataBean.getSign();
        sell_path = dataBean.getSell_path();
        address = dataBean.getAddress();

        if (address == null) {
            address = "";
        }
        tcTimeText.setText(jc_time);
        nameText.setText(name);
        phoneNumText.setText(phone);
        idCardText.setText(idcard);
        orderNumText.setText(order_sn);
        carTypeText.setText(car);
        carNumText.setText(car_plate);
        vinmText.setText(sign);
        cjmdText.setText(sell_path);
        cjddzText.setText(address);

        String xsgs = dataBean.getXsgs();
        lirun = dataBean.getGsjl();
        xsgsNumText.setText(xsgs);
        wdsrNumText.setText("¥" + lirun + ".00");
        xstcNumText.setText("¥" + lirun + ".00");
    }

    private void initTitle() {
        // The left title-bar button finishes this activity and returns to the previous screen.
        titleBar.setLeftImageResource(R.drawable.ic_left_back);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
