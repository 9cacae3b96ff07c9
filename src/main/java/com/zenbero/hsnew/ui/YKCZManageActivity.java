/*
 * Shows a balance figure and a five-row menu whose rows open other activities, and keeps that
 * balance current. onCreate reads the stored hxid and TOKEN preferences, shows the "lovemoney"
 * extra at once, then registers a receiver and posts a user-info request whose reply replaces the
 * shown figure. The receiver repeats that request whenever a "YWZXPERSONINFOUPDATEACTION"
 * broadcast arrives, so the figure can refresh while the screen is open. The lovemoney field is
 * shared: the request callback overwrites it, and the menu passes its current value to two of the
 * activities it opens.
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
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

//油卡充值管理
public class YKCZManageActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    @BindView(R.id.sumJFText)
    TextView sumJFText;
    @BindView(R.id.jiayoudouCZLinear)
    LinearLayout jiayoudouCZLinear;

    /**
     * Read from preferences in onCreate and sent under the "hxname" key in each user-info request.
     */
    private String hxId;
    /**
     * Sent beside the encoded data, outside it, in each request body.
     */
    private String token;
    /**
     * Balance text. It starts as the launching intent's extra, which may be null, and each
     * successful user-info reply replaces it.
     */
    private String lovemoney;
    private static final String TAG = "YKCZManageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ykczmanage);

        hxId = PreferenceUtils.getString(this,"hxid");
        token = PreferenceUtils.getString(this,"TOKEN");
        // Binding must come before sumJFText is used two lines below, or the view fields are still
        // null.
        ButterKnife.bind(this);
        lovemoney = getIntent().getStringExtra("lovemoney");
        sumJFText.setText(lovemoney);
        // Registered here and unregistered in onDestroy, so each registration is paired with one
        // unregistration.
        initRegBroad();
        // The request is asynchronous, so until its reply arrives the screen shows the intent's
        // value.
        getPersonInfo();
        initTitl();
        initSetView();
    }

    private void initRegBroad() {
        IntentFilter filter = new IntentFilter();   //只有持有相同的action的接受者（组件）才能接收此广播
        filter.addAction("YWZXPERSONINFOUPDATEACTION");
        registerReceiver(receiver,filter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {    //参数：上下文，携带的信息
            String action = intent.getAction();
            // The filter only matches intents carrying this one action, so action is non-null here
            // and the String switch cannot fail on null.
            switch (action){
                case "YWZXPERSONINFOUPDATEACTION":
                    getPersonInfo();
                    break;

            }
        }
    };

    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initRegBroad, so the receiver does not outlive the
        // activity.
        unregisterReceiver(receiver);   //取消注册
    }

    private void initSetView() {
        // The banner takes the full screen width at an 800:450 aspect. On a 1080-pixel-wide screen
        // the height is 1080*450/800 = 607, because integer division drops the .5.
        int screenW = DisplayUtils.getScreenW(this);
        ViewGroup.LayoutParams layoutParams = jiayoudouCZLinear.getLayoutParams();
        layoutParams.width = screenW;
        layoutParams.height = screenW*450/800;
        jiayoudouCZLinear.setLayoutParams(layoutParams);
        jiayoudouCZLinear.requestLayout();

        // Row order here must match the position cases in the click listener below: rows 0 to 4
        // map to cases 0 to 4.
        List<PageListEntity> mList = new ArrayList();

        mList.add(new PageListEntity(getString(R.string.ykgmstr),0));
        mList.add(new PageListEntity(getString(R.string.ykczstr),0));
        mList.add(new PageListEntity(getString(R.string.jydzzstr),1));
        mList.add(new PageListEntity(getString(R.string.jydmxstr),2));
        mList.add(new PageListEntity(getString(R.string.jydxzstr),3));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PageListAdapter adapter = new PageListAdapter(this, mList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            // One Intent field is reused across clicks, and every case rebuilds it before starting
            // an activity.
            Intent intent;
            @Override
            public void onItemClick(int position) {
                switch (position){
                    // Row 0 opens PJStoreActivity with a "catiId" of "2" and the row's own title
                    // string.
                    case 0:
                        intent = new Intent(YKCZManageActivity.this, PJStoreActivity.class);
                        intent.setAction("ToPJSCInfo");
                        intent.putExtra("titleStr",getString(R.string.ykgmstr));
                        intent.putExtra("catiId","2");
                        startActivity(intent);
                        break;
                    // Rows 1 and 2 pass the balance as it stands at click time, which may already
                    // be a refreshed value.
                    case 1:
                        intent = new Intent(YKCZManageActivity.this, YKCZActivity.class);
                        intent.putExtra("lovemoney",lovemoney);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(YKCZManageActivity.this, JYDZZActivity.class);
                        intent.putExtra("lovemoney",lovemoney);
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(YKCZManageActivity.this, JYDMXActivity.class);
                        intent.setAction("JYDMXAct");
                        intent.putExtra("titleStr",getString(R.string.jydmxstr));
                        startActivity(intent);
                        break;
                    // Positions outside 0 to 4 match no case and do nothing.
                    case 4:
                        intent = new Intent(YKCZManageActivity.this, JYDXZActivity.class);
                        intent.setAction("YKCZMaActToJYDXZWeb");
                        intent.putExtra("titleStr",getString(R.string.jydxzstr));
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Wraps {"hxname": hxId} through getEncRSAStr and places the result under "data" with the
     * token under "token". It then posts that map as JSON, and the callback updates lovemoney and
     * sumJFText.
     */
    private void getPersonInfo() {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("hxname",hxId);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("data",encRSAStr);
        requestMap.put("token",token);
        String jsonString = new Gson().toJson(requestMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        Log.e(TAG,",dataMap="+dataMap.toString()+",encRSAStr="+encRSAStr );
        OkGo.post("http://app.example/Api/User/user_info")
                .upJson(jsonString)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissProgress();
                        Log.e(TAG,"initGetPersonInfoDatas0="+s);
                        // A null or empty reply is ignored and the old figure stays on screen.
                        if (s!=null && !TextUtils.isEmpty(s)){
                            Gson gson = new Gson();
                            HQZJPersonInfoEntity entity = gson.fromJson(s, HQZJPersonInfoEntity.class);
                            if (entity != null){
                                // Only a status equal to Constant.SUCCESSCODE updates the balance.
                                // Any other status passes the reply's message to handResponseBmsg.
                                if (entity.getStatus()==Constant.SUCCESSCODE){
                                    HQZJPersonInfoEntity.DataBean data = entity.getData();
                                    if (data != null){
                                        lovemoney = data.getLovemoney();
                                        // A missing or empty balance is shown as "0.0" rather than
                                        // left blank.
                                        if (lovemoney != null && !lovemoney.isEmpty()){
                                            lovemoney = ""+lovemoney;
                                        }else{
                                            lovemoney = "0.0";
                                        }
                                        sumJFText.setText(lovemoney);
                                    }
                                }else{
                                    handResponseBmsg(entity.getMsg());
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed request goes to handleFailure and leaves the shown balance
                        // unchanged.
                        handleFailure(e);
                        dismissProgress();
                    }
                });
    }

    /**
     * The back arrow in the title bar finishes this activity.
     */
    private void initTitl() {
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setTitleTextColor(getResources().getColor(R.color.whitecolor));
        titleBar.setTitle(getString(R.string.ykglstr));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
