/*
 * Shows one balance figure above a fixed four-item menu and sends each menu item to another
 * screen. onCreate first displays the regmoney extra passed in by the caller, then requests user
 * info from the server; the response replaces both the field and the shown text with the fresh
 * value. The same request runs again whenever a YWZXPERSONINFOUPDATEACTION broadcast arrives. The
 * menu passes the current regmoney to JFCSActivity, so that screen receives whichever value was
 * loaded most recently.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.PageListAdapter;
import com.zenbero.hsnew.entity.HQZJPersonInfoEntity;
import com.zenbero.hsnew.entity.PageListEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.twopai.baselibrary.recyclerview.OnItemClickListener;
import com.twopai.baselibrary.recyclerview.WrapRecyclerView;
import com.twopai.baselibrary.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class JFManageActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    @BindView(R.id.sumJFText)
    TextView sumJFText;
    @BindView(R.id.jfcstopLinear)
    LinearLayout jfcstopLinear;
    private String TAG = "JFManageActivity";
    /**
     * Value of the hxid preference, sent as hxname in the request.
     */
    private String hxId;
    private String token;
    /**
     * Balance shown in sumJFText. It starts as the caller's extra and is replaced by each
     * successful response, becoming "0.0" when the server value is null or empty.
     */
    private String regmoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jfmanage);
        ButterKnife.bind(this);
        hxId = PreferenceUtils.getString(this,"hxid");
        token = PreferenceUtils.getString(this,"TOKEN");
        Intent intent = getIntent();
        regmoney = intent.getStringExtra("regmoney");
        // Shows the passed value at once, so a figure is visible before the request finishes.
        sumJFText.setText(regmoney);
        // The request is asynchronous, and its callback only touches sumJFText, which
        // ButterKnife.bind has already assigned, so it can start before the list is set up.
        getPersonInfo();
        initRegBroad();
        initTitle();
        initSetView();
    }

    /**
     * Listens only for YWZXPERSONINFOUPDATEACTION. onDestroy unregisters the receiver, and the two
     * calls must stay paired.
     */
    private void initRegBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("YWZXPERSONINFOUPDATEACTION");
        registerReceiver(receiver, intentFilter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "YWZXPERSONINFOUPDATEACTION":
                    getPersonInfo();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Encrypts the hxname map with getEncRSAStr, wraps the result with the token in a JSON object
     * and posts it with OkGo. The response body is parsed as HQZJPersonInfoEntity.
     */
    private void getPersonInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("hxname", hxId);
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",dataMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        OkGo.<String>post("http://shop.example/Api/User/user_info")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response2) {
                        //结果解析
                        dismissProgress();
                        Log.e(TAG, "initGetPersonInfoDatas0=" + body);
                        if (body != null && !TextUtils.isEmpty(body)) {
                            HQZJPersonInfoEntity hqzjPersonInfoEntity = new Gson().fromJson(body, HQZJPersonInfoEntity.class);
                            if (hqzjPersonInfoEntity != null) {
                                int status = hqzjPersonInfoEntity.getStatus();
                                switch (status) {
                                    case Constant.SUCCESSCODE:
                                        //正常
                                        HQZJPersonInfoEntity.DataBean data = hqzjPersonInfoEntity.getData();
                                        if (data != null) {
                                            regmoney = data.getRegmoney();
                                            // For example, a regmoney of "150" is shown as 150,
                                            // while null or "" becomes "0.0" through the
                                            // concatenation 0.0+"".
                                            if(regmoney==null||regmoney.isEmpty()){
                                                regmoney = 0.0+"";
                                            }else{
                                                regmoney = regmoney+"";
                                            }
                                            sumJFText.setText(regmoney);
                                        }
                                        break;
                                    default:
                                        // Any other status passes only its message to the handler.
                                        handResponseBmsg(hqzjPersonInfoEntity.getMsg());
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The failure is reported through handleFailure before the indicator is
                        // dismissed.
                        super.onError(call, response, e);
                        handleFailure(e);
                        dismissProgress();
                    }
                });
    }

    /**
     * Sizes the top block to the full screen width at an 800:450 ratio. For example, a screen 1080
     * px wide gives 1080 * 450 / 800 = 607 px of height, because integer division drops the .5.
     */
    private void initSetView() {
        int screenW = DisplayUtils.getScreenW(JFManageActivity.this);
        ViewGroup.LayoutParams layoutParams = jfcstopLinear.getLayoutParams();
        layoutParams.width = screenW;
        layoutParams.height = screenW * 450 / 800;
        jfcstopLinear.setLayoutParams(layoutParams);
        jfcstopLinear.requestLayout();
        // Each item's second argument equals its position, which onItemClick switches on.
        List<PageListEntity> pageListEntities = new ArrayList<>();
        pageListEntities.add(new PageListEntity(getString(R.string.jfcsstr), 0));
        pageListEntities.add(new PageListEntity(getString(R.string.cslbstr), 1));
        pageListEntities.add(new PageListEntity(getString(R.string.cjlbstr), 2));
        pageListEntities.add(new PageListEntity(getString(R.string.jfmxstr), 3));
        recyclerView.setLayoutManager(new LinearLayoutManager(JFManageActivity.this));
        PageListAdapter pageListAdapter = new PageListAdapter(JFManageActivity.this, pageListEntities);
        recyclerView.setAdapter(pageListAdapter);
        pageListAdapter.setOnItemClickListener(new OnItemClickListener() {
            // One Intent field is reused by positions 0 and 3; positions 1 and 2 use goActivity
            // instead.
            Intent intent;

            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        intent = new Intent(JFManageActivity.this, JFCSActivity.class);
                        intent.putExtra("regmoney",regmoney);
                        startActivity(intent);
                        break;
                    case 1:
                        goActivity(CSListActivity.class);
                        break;
                    case 2:
                        goActivity(CJListActivity.class);
                        break;
                    // Opens CFJFActivity with type 1, the same type that JFMXActivity sends for
                    // its second row, but titled with jfmxstr.
                    case 3:
                        intent = new Intent(JFManageActivity.this, CFJFActivity.class);
                        intent.setAction("ToCFJFAct");
                        intent.putExtra("titleStr",getString(R.string.jfmxstr));
                        intent.putExtra("type",1);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * The back arrow in the title bar closes the screen.
     */
    private void initTitle() {
        titleBar.setTitle(getString(R.string.jfglstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
