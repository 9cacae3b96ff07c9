/*
 * Shows the user's cash balance and a four-row menu. The balance first comes from the "moneymy"
 * extra, with "0.00" when it is missing or empty. It is then refreshed from User/user_info when
 * the screen is created and each time a "YWZXPERSONINFOUPDATEACTION" broadcast arrives. The
 * receiver is registered in onCreate and removed in onDestroy. Menu rows open other screens, and
 * three of them receive the current moneymy value, so a refresh changes what later clicks pass on.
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
import com.lzy.okgo.request.PostRequest;
import com.twopai.baselibrary.recyclerview.OnItemClickListener;
import com.twopai.baselibrary.recyclerview.WrapRecyclerView;
import com.twopai.baselibrary.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MoneyManageActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.sumJFText)
    TextView sumJFText;
    @BindView(R.id.xianjintopLinear)
    LinearLayout xianjintopLinear;
    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    private String TAG="MoneyManageActivity";
    private String hxId;
    private String token;

    /**
     * Balance text shown in sumJFText and forwarded on row clicks. It is replaced whenever a
     * user_info response with data succeeds.
     */
    private String moneymy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_manage);
        ButterKnife.bind(this);
        hxId = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        moneymy = getIntent().getStringExtra("moneymy");
        if (moneymy==null||moneymy.isEmpty()){
            moneymy = "0.00";
        }
        moneymy = getIntent().getStringExtra("moneymy");
        if (moneymy==null||moneymy.isEmpty()){
            moneymy = "0.00";
        }
        // The extra's value stays on screen until getPersonInfo answers, or stays for good if that
        // request fails.
        sumJFText.setText(moneymy);
        getPersonInfo();


        // The receiver is registered here and unregistered in onDestroy. Both run once per
        // instance, so the two calls stay paired.
        initRegBroad();
        initTitle();
        initSetView();
    }

    private void initRegBroad() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("YWZXPERSONINFOUPDATEACTION");
        registerReceiver(receiver, mIntentFilter);
    }
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // 刷新用户信息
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
     * Puts hxId under "hxname", passes the map to getEncRSAStr and wraps the result with the token
     * as JSON. OkGo posts it to User/user_info. On a success status with data, the response's
     * moneymy replaces the field and the text view.
     */
    private void getPersonInfo() {
        String baseUrl = "https://api.example/Api/";
        String url = baseUrl + "User/user_info";
        Map<String, String> initGetPersonInfoMap = new HashMap<>();
        initGetPersonInfoMap.put("hxname", hxId);
        String encRSAStr = getEncRSAStr(initGetPersonInfoMap);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("data", encRSAStr);
        requestMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(requestMap);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, ",dataMap=" + initGetPersonInfoMap.toString() + ",encRSAStr=" + encRSAStr);

        // The JSON string is sent through upJson.
        PostRequest StringPostRequest = (PostRequest) OkGo.post(url).upJson(json);
        StringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                Log.e(TAG, "initGetPersonInfoDatas0=" + s);
                if (s != null && !TextUtils.isEmpty(s)) {
                    HQZJPersonInfoEntity hqzjPersonInfoEntity = new Gson().fromJson(s, HQZJPersonInfoEntity.class);
                    if (hqzjPersonInfoEntity != null) {
                        int status = hqzjPersonInfoEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            HQZJPersonInfoEntity.DataBean data = hqzjPersonInfoEntity.getData();
                            if (data != null) {
                                moneymy = data.getMoneymy();
                                // A missing or empty balance here becomes "0.0", which differs
                                // from the "0.00" default used for the extra.
                                if (moneymy==null||moneymy.isEmpty()){
                                    moneymy = "0.0";
                                }else {
                                    moneymy = ""+moneymy;
                                }
                                sumJFText.setText(moneymy);
                            }
                        } else {
                            // A non-success status passes the server message to handResponseBmsg
                            // and leaves the balance unchanged.
                            String msg = hqzjPersonInfoEntity.getMsg();
                            handResponseBmsg(msg);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                // On failure the old balance stays, and handleFailure receives the exception.
                handleFailure(e);
                dismissProgress();
            }
        });
    }

    /**
     * Makes the header as wide as the screen with an 800:450 shape. For example, a 1080-pixel-wide
     * screen gives 1080 * 450 / 800 = 607 pixels tall, because integer division drops the .5.
     */
    private void initSetView() {
        int screenW = DisplayUtils.getScreenW(MoneyManageActivity.this);
        ViewGroup.LayoutParams layoutParams = xianjintopLinear.getLayoutParams();
        layoutParams.width = screenW;
        //上面的宽高比为   实际800*450
        layoutParams.height = screenW * 450 / 800;
        xianjintopLinear.setLayoutParams(layoutParams);
        xianjintopLinear.requestLayout();

        List<PageListEntity> datas = new ArrayList<>();
        // Positions 0 to 3 match the cases in onItemClick, so reordering this list changes which
        // screen each row opens.
        PageListEntity pageListEntity = new PageListEntity(getString(R.string.tixianstr),0);
        PageListEntity pageListEntity2 = new PageListEntity(getString(R.string.szmxstr),1);
        datas.add(pageListEntity);
        datas.add(pageListEntity2);
        datas.add(new PageListEntity(getString(R.string.chongzhistr),2));
        datas.add(new PageListEntity(getString(R.string.zzstr),3));
        recyclerView.setLayoutManager(new LinearLayoutManager(MoneyManageActivity.this));
        PageListAdapter mAdapter = new PageListAdapter(MoneyManageActivity.this, datas);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            // One Intent field is reused, and each click overwrites it with a new Intent before
            // starting it.
            Intent intent;
            @Override
            public void onItemClick(int postion) {
                switch (postion) {
                    case 0:
                        intent = new Intent(MoneyManageActivity.this,TXActivity.class);
                        intent.putExtra("moneymy",moneymy);
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(MoneyManageActivity.this, CFJFActivity.class);
                        // CFJFActivity gets this action, the records title and type 0, but no
                        // balance.
                        intent.setAction("ToCFJFAct");
                        intent.putExtra("titleStr", getString(R.string.szmxstr));
                        intent.putExtra("type",0);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(MoneyManageActivity.this, XJCZActivity.class);
                        intent.putExtra("moneymy",moneymy);
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(MoneyManageActivity.this, JFZZActivity.class);
                        intent.putExtra("moneymy",moneymy);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * The back arrow only finishes this screen. The receiver is removed later in onDestroy.
     */
    private void initTitle() {
        titleBar.setTitle(getString(R.string.xjglstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
