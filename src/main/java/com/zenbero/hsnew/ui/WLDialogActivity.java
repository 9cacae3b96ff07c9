/*
 * Shows a dialog-style screen with a shipment's carrier title, its waybill number and a tracking
 * list that can be collapsed. onCreate binds the views, creates the empty list and its adapter,
 * and then reads the intent. The carrier code selects a title from a static list held by
 * OderListActivity. The code and the number are sent as a signed query, and the response refills
 * the shared wlEntities list behind the adapter. Tapping wlgzLinear shows or hides the list, and
 * tapping the outer layout or pressing back closes the screen with a slide-down exit animation.
 */
package com.zenbero.hsnew.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.WLItemAdapter;
import com.zenbero.hsnew.entity.KDItemEntity;
import com.zenbero.hsnew.entity.WLEntity;
import com.zenbero.hsnew.utils.MD5Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WLDialogActivity extends Activity {
    private String TAG = "WLDialogActivity";
    @BindView(R.id.wlgsText)
    TextView wlgsText;
    @BindView(R.id.wldhText)
    TextView wldhText;
    @BindView(R.id.wlgzImg)
    ImageView wlgzImg;
    @BindView(R.id.wlgzLinear)
    LinearLayout wlgzLinear;
    @BindView(R.id.wlgzRecyclerView)
    RecyclerView wlgzRecyclerView;
    @BindView(R.id.wuWholeLinear)
    LinearLayout wuWholeLinear;
    @BindView(R.id.wholeRela)
    RelativeLayout wholeRela;
    /**
     * False until the first tap, so the first tap on wlgzLinear makes the tracking list VISIBLE.
     */
    private boolean isBroad;
    private WLItemAdapter wlItemAdapter;
    /**
     * This is the same list instance handed to wlItemAdapter; the network callback refills it in
     * place and notifies the adapter, so reassigning it would detach the adapter from new data.
     */
    private List<WLEntity.DataBean> wlEntities;
    /**
     * Carrier code from the intent; initSetWL matches it against each DataBean code, and
     * initGetWLInfo sends it under "com".
     */
    String kd;
    private String wlgsStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wldialog);
        ButterKnife.bind(this);
        // initView must run before getIntentData, because initSetWL writes to the bound views and
        // the query callback fills wlEntities and wlItemAdapter, which are both created in
        // initView.
        initView();
        getIntentData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Passing 0 as the enter animation and push_bottom_out as the exit makes the screen
            // slide away downward.
            overridePendingTransition(0,R.anim.push_bottom_out);
            // Returning true marks the back key as handled, so the superclass handling is skipped.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        wholeRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0,R.anim.push_bottom_out);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(WLDialogActivity.this, LinearLayoutManager.VERTICAL, false);
        wlgzRecyclerView.setLayoutManager(layoutManager);
        wlEntities = new ArrayList<>();
        wlItemAdapter = new WLItemAdapter(WLDialogActivity.this, wlEntities);
        wlgzRecyclerView.setAdapter(wlItemAdapter);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null) {
            // Only the "ToWLDialogAct" action loads data; any other or missing action leaves the
            // screen unfilled.
            if (action.equals("ToWLDialogAct")) {
                kd = intent.getStringExtra("kd");//快递公司
                String kdh = intent.getStringExtra("kdh");//快递单号
                // Static carrier list read from OderListActivity; if it is null or empty, the
                // title lookup is skipped but the tracking query still runs.
                List<KDItemEntity.DataBean> kdItemEntityDatas = OderListActivity.kdItemEntityData;
                if (kdItemEntityDatas != null && kdItemEntityDatas.size() > 0) {
                    initSetWL(kdItemEntityDatas);
                }
                initGetWLInfo(kd, kdh);
            }
        }
    }

    /**
     * 初始化快递公司数据
     */
    private void initSetWL(List<KDItemEntity.DataBean> listEntity) {
        if (listEntity != null && listEntity.size() > 0) {
            for (KDItemEntity.DataBean bean : listEntity) {
                if (bean != null) {
                    String code = bean.getCode();
                    String title = bean.getTitle();
                    // If several entries share the code, the last match sets the text; with no
                    // match, wlgsText keeps its layout text.
                    if (code != null && code.equals(kd)) {
                        wlgsStr = title;
                        wlgsText.setText(wlgsStr);
                    }

                }
            }
        }
    }

    @OnClick(R.id.wlgzLinear)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.wlgzLinear) {
            initBroadWLInfo();
        }
    }

    /**
     * 展开物流信息
     */
    private void initBroadWLInfo() {
        // Toggle: from the initial false, the first tap sets true, shows the list and swaps the
        // icon to chachacha, and the next tap hides it again with jiajia.
        if (isBroad) {
            isBroad = false;
            wlgzImg.setBackgroundResource(R.drawable.jiajia);
            wlgzRecyclerView.setVisibility(View.GONE);
        } else {
            isBroad = true;
            wlgzImg.setBackgroundResource(R.drawable.chachacha);
            wlgzRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 物流信息参数
     * 0:物流公司的编码
     * 2:物流单号
     */
    private void initGetWLInfo(String kuaidi, String kuaidiNo
    ) {
        Map map = new HashMap();
        String companyCode = kuaidi;//快递公司
        map.put("com", companyCode);//物流公司的编码
        String num = kuaidiNo;//运单编号
        map.put("num", num);
        Gson gson = new Gson();
        // Serialises the code and number, for example {"com":"abc","num":"123"}; this exact string
        // is both signed and sent, so the two must stay the same string.
        String param = gson.toJson(map).toString();
        /**
         * 加密项(md5)：param+key+customer
         */
        String sign = null;
        try {
            String keyStr = "YOUR_KUAIDI100_KEY";
            String paramKeyCustomer = param + keyStr + "YOUR_KUAIDI100_CUSTOMER";
            Log.e(TAG, ",initGetWLInfoMap=-->param=" + param);
            // The sign is the MD5 of param, the key and the customer id joined in that order; if
            // encoding throws, sign stays null and the request is still sent.
            sign = MD5Utils.encode(paramKeyCustomer);
        } catch (Exception e) {
            Log.e(TAG, ",initGetWLInfoMap=-->MD5Utils  Exception");
            e.printStackTrace();
        }
        Map paramMap = new HashMap();
        paramMap.put("param", param);
        paramMap.put("sign", sign);
        paramMap.put("customer", "YOUR_KUAIDI100_CUSTOMER");
        String paramJson = new Gson().toJson(paramMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramJson);
        Log.e(TAG, ",initGetWLInfoMap=" + map.toString() + ",params=" + paramMap + "\nparam=" + param);
        OkGo.post("https://poll.kuaidi100.com/poll/query.do")
                .params(paramMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }

                    @Override
                    public void onSuccess(String respResult, Call call, Response response) {
                        Log.e(TAG, "initGetWLInfos0=" + respResult);
                        WLEntity wlEntity = new Gson().fromJson(respResult, WLEntity.class);
                        if (wlEntity != null) {
                            String status = wlEntity.getStatus();
                            String kddh = wlEntity.getNu();
                            // The waybill number from the response is shown whatever the status
                            // is.
                            wldhText.setText(kddh);
                            // Status is compared as the string "200"; any other value, including
                            // null, shows the response's message as a toast.
                            if (status != null && status.equals("200")) {
                                List<WLEntity.DataBean> wlEntityData = wlEntity.getData();
                                // An empty or missing data list leaves the previously shown
                                // entries untouched.
                                if (wlEntityData != null && wlEntityData.size() > 0) {
                                    wlEntities.clear();
                                    wlEntities.addAll(wlEntityData);
                                    wlItemAdapter.notifyDataSetChanged();
                                }
                            } else {
                                Toast.makeText(WLDialogActivity.this, wlEntity.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });
    }

}
