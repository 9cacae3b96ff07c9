/*
 * Shows a short list of balance rows fetched from the server and opens a detail screen when a row
 * is tapped. onCreate reads the stored token and hxid, sets up the title bar and registers a
 * broadcast receiver. It then attaches an empty adapter-backed list before starting the first
 * request, because the response handler clears and refills szmxEntities. The same request runs
 * again whenever a JFMXDATAUPDATEACTION broadcast arrives. Each successful response rebuilds three
 * or four SZMXEntity rows, and onClick maps a row's position to the screen it opens.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.SZMXItemAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.HQZJTopEntity;
import com.zenbero.hsnew.entity.SZMXEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.SimpleDividerItemDecoration;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JFMXActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Value of the hxid preference, sent as the hxname field of every request.
     */
    private String hxname;
    /**
     * Backing list shared with szmxItemAdapter. It is cleared and refilled in place on each
     * successful response, so the adapter keeps the same reference, and onClick indexes it by the
     * tapped row's tag.
     */
    private List<SZMXEntity> szmxEntities;
    private SZMXItemAdapter szmxItemAdapter;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.szmxRec)
    RecyclerView szmxRec;
    private String TAG = "JFMXActivity";
    private String token;
    /**
     * Latest regmoney value from the server, or "0" when it came back null or empty.
     */
    private String glJF;
    /**
     * Latest lovemoney value, defaulted to "0" like glJF. It decides whether a fourth row is shown
     * and is forwarded to JFZHActivity when that row is tapped.
     */
    private String djglJF;
    /**
     * Holds each request's subscription so onDestroy can dispose of any that are still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jfmx);
        ButterKnife.bind(this);
        // Both values are read once here, so a later change to the stored token or hxid is not
        // seen until the screen is created again.
        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(this, "hxid");
        initTitle();
        initRegBroad();
        initSetView();
        // The indicator shown here is dismissed in onNext or onError of the request that follows.
        showProgress("加载中...");
        initGetJFData();
    }

    /**
     * Registers the receiver for JFMXDATAUPDATEACTION only. The registration must stay paired with
     * the unregisterReceiver call in onDestroy.
     */
    private void initRegBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("JFMXDATAUPDATEACTION");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Reloads the list when the update broadcast arrives. Unlike the first load, this does not
     * show a progress indicator.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "JFMXDATAUPDATEACTION":
                    initGetJFData();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and clearing the disposables stop later broadcasts and pending responses
        // from reaching the views of a destroyed screen.
        unregisterReceiver(receiver);
        disposables.clear();
    }

    /**
     * Sets up a vertical list with a divider 0.25dp thick, converted to pixels, and routes row
     * clicks back to this activity's onClick.
     */
    private void initSetView() {
        szmxRec.setLayoutManager(new LinearLayoutManager(this));
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.line_divider);
        szmxRec.addItemDecoration(new SimpleDividerItemDecoration(this, drawable, DisplayUtils.dip2px(this, 0.25f)));
        szmxEntities = new ArrayList<>();
        szmxItemAdapter = new SZMXItemAdapter(this, szmxEntities);
        szmxRec.setAdapter(szmxItemAdapter);
        szmxItemAdapter.setOnClickListener(this);
    }

    /**
     * The back arrow in the title bar closes this screen.
     */
    private void initTitle() {
        titleBar.setTitle(getString(R.string.jfmxstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * The hxname map is encrypted by getEncRSAStr, wrapped with the token into a JSON object with
     * data and token keys, and posted as a UTF-8 JSON body through ApiManager.getinfo. The call
     * runs on the IO scheduler and its callbacks run on the main thread, so onNext can update the
     * adapter directly.
     */
    private void initGetJFData() {
        Map<String, String> initGetJFDataMap = new HashMap<>();
        initGetJFDataMap.put("hxname", hxname);
        String encRSAStr = getEncRSAStr(initGetJFDataMap);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetJFDataMap=" + initGetJFDataMap.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class)
                .getinfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initGetJFDatad="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initGetJFDatas0="+s);
                        // An empty response leaves the list unchanged; the indicator has already
                        // been dismissed above.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            HQZJTopEntity hqzjTopEntity = new Gson().fromJson(s, HQZJTopEntity.class);
                            if (hqzjTopEntity != null) {
                                int status = hqzjTopEntity.getStatus();
                                switch (status){
                                    // Each missing amount becomes "0". For example, moneymy
                                    // "12.5", an empty regmoney and lovemoney "3" give the rows
                                    // 12.5, 0 and 3, plus a fourth row showing 3.
                                    case Constant.SUCCESSCODE:
                                        //正常状态
                                        HQZJTopEntity.DataBean data = hqzjTopEntity.getData();
                                        if(data!=null){
                                            String moneymy = data.getMoneymy();
                                            if(moneymy==null||moneymy.isEmpty()){
                                                moneymy="0";
                                            }
                                            glJF = data.getRegmoney();
                                            if(glJF==null||glJF.isEmpty()){
                                                glJF="0";
                                            }
                                            String moneyscore = data.getMoneyscore();
                                            djglJF = data.getLovemoney();
                                            if(djglJF==null||djglJF.isEmpty()){
                                                djglJF="0";
                                            }
                                            // Clearing first keeps repeated loads, such as one
                                            // triggered by a broadcast, from appending duplicate
                                            // rows.
                                            szmxEntities.clear();
                                            szmxEntities.add(new SZMXEntity(getString(R.string.gcjfstr),moneymy));
                                            szmxEntities.add(new SZMXEntity(getString(R.string.fhjfstr),glJF));
                                            szmxEntities.add(new SZMXEntity(getString(R.string.gljfstr),djglJF));
                                            // The fourth row appears only when djglJF parses to a
                                            // non-zero number, which keeps its list position 3 in
                                            // step with case 3 in onClick.
                                            if(Double.parseDouble(djglJF)!=0){
                                                szmxEntities.add(new SZMXEntity(getString(R.string.jfzhstr),djglJF));
                                            }
                                            szmxItemAdapter.notifyDataSetChanged();
                                        }

                                        break;
                                    default:
                                        // Any other status is passed, with its message, to the
                                        // shared response handler.
                                        handResponseBmsg(status,hqzjTopEntity.getMsg());
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network or parse failures are handed to handleFailure after the
                        // indicator is hidden.
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "ToLogine="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "ToLoginonComplete");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Row clicks arrive here with the row position stored as the view's tag.
        switch (view.getId()){
            case R.id.szmxWholeLinear:
                int tag = (int) view.getTag();
                SZMXEntity szmxEntity = szmxEntities.get(tag);
                if(szmxEntity!=null){
                    Intent intent=null;
                    // Positions 0 to 2 open CFJFActivity with a type equal to the position and the
                    // row's title. Position 3 opens JFZHActivity and also passes djglJF under the
                    // extra name glJF.
                    switch (tag){
                        case 0:
                            intent = new Intent(this, CFJFActivity.class);
                            intent.setAction("ToCFJFAct");
                            intent.putExtra("titleStr",getString(R.string.gcjfstr));
                            intent.putExtra("type",0);
                            break;
                        case 1:
                            intent = new Intent(this, CFJFActivity.class);
                            intent.setAction("ToCFJFAct");
                            intent.putExtra("titleStr",getString(R.string.fhjfstr));
                            intent.putExtra("type",1);
                            break;
                        case 2:
                            intent = new Intent(this, CFJFActivity.class);
                            intent.setAction("ToCFJFAct");
                            intent.putExtra("titleStr",getString(R.string.gljfstr));
                            intent.putExtra("type",2);
                            break;
                        case 3:
                            intent = new Intent(this, JFZHActivity.class);
                            intent.setAction("ToJFZHAct");
                            intent.putExtra("titleStr",getString(R.string.jfzhstr));
                            intent.putExtra("glJF",djglJF);
                            intent.putExtra("type",3);
                            break;
                    }
                    startActivity(intent);
                }
                break;
        }
    }
}
