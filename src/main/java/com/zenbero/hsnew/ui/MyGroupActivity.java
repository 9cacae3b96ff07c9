/*
 * Shows a two-row team summary list: row 0 shows ztrs and row 1 shows num followed by "人".
 * onCreate builds the rows first and then fills them from the launching intent's extras, because
 * filling needs the list to exist. Each onResume asks the server for fresh counts: hxname goes
 * through getEncRSAStr, is posted as JSON with the token and comes back as a GroupPersonNumEntity.
 * teamSumDisposable tracks the request in flight, and it is disposed before a new request and in
 * onDestroy. Tapping row 0 opens YWSHActivity.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.PageListAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.GroupPersonNumEntity;
import com.zenbero.hsnew.entity.PageListEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.recyclerview.OnItemClickListener;
import com.twopai.baselibrary.recyclerview.WrapRecyclerView;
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

/**
 * 我的团队
 */
public class MyGroupActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    /**
     * Always two rows, built in initSetView. initSetSum writes to indexes 0 and 1 by position.
     */
    private List<PageListEntity> pageListEntities;
    private PageListAdapter pageListAdapter;
    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    private String hxname,token;
    private String TAG = "MyGroupActivity";
    private Disposable teamSumDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group);
        ButterKnife.bind(this);
        hxname= PreferenceUtils.getString(this,"hxid");
        token=PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        initSetView();
        // Runs after initSetView, because initSetSum does nothing while pageListEntities is still
        // null.
        getIntentData();
    }
    private void getIntentData() {
        Intent intent;
         intent = getIntent();
        String action = intent.getAction();
        if (action != null) {
            if (!action.isEmpty()) {
                if (action.equals("ToMyGroupAct")) {
                    intent.setAction("ToMyGroupAct");
                    String groupNum = intent.getStringExtra("groupNum");
                    String groupZtrs = intent.getStringExtra("groupZtrs");
                    // A missing or empty extra becomes "0", so row 1 reads "0人" until the server
                    // replies.
                    groupNum = groupNum != null && !groupNum.isEmpty() ? groupNum : "0";
                    groupZtrs = groupZtrs != null && !groupZtrs.isEmpty() ? groupZtrs : "0";
                    initSetSum(groupNum, groupZtrs);

                }
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the counts refresh each time the screen is
        // shown again.
        initGetTeamSum();
    }

    @Override
    protected void onDestroy() {
        if (teamSumDisposable != null) {
            teamSumDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initGetTeamSum() {
        // Drops any earlier request so that only the latest reply updates the rows.
        if (teamSumDisposable != null) {
            teamSumDisposable.dispose();
        }
        Map<String, String> map = new HashMap<>();
        map.put("hxname", hxname);
        // Only the hxname map goes through getEncRSAStr. The token is sent beside it as a separate
        // "token" field.
        String encRSAStr = getEncRSAStr(map);

        Map<String, String> map1 = new HashMap<>();
        map1.put("data", encRSAStr);
        map1.put("token", token);
        String json = new Gson().toJson(map1);
        // The body is a JSON object with "data" and "token" keys.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetTeamSumMap=" + map.toString());
        ApiManager apiService = HttpBaseRequest.getRetrofit("http://server.example/Api/").create(ApiManager.class);
        // The call runs on the io scheduler and delivers on the main thread, so onNext can update
        // the adapter directly.
        apiService.getSum(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so that the next initGetTeamSum or onDestroy can cancel this
                        // request.
                        teamSumDisposable = d;
                        Log.e(TAG, "initGetTeamSumd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String result) {
                        dismissProgress();
                        Log.e(TAG, "initGetTeamSums0=" + result);
                        if (result != null) {
                            if (!TextUtils.isEmpty(result)) {
                             GroupPersonNumEntity groupPersonNumEntity = new Gson().fromJson(result, GroupPersonNumEntity.class);
                                if (null != groupPersonNumEntity) {
                                    int status =groupPersonNumEntity.getStatus();
                                    // Only a status equal to Constant.SUCCESSCODE updates the
                                    // rows. Any other status goes to handResponseBmsg with the
                                    // server's message, and the rows keep their values.
                                    if (status == Constant.SUCCESSCODE) {
                                        GroupPersonNumEntity.DataBean data = groupPersonNumEntity.getData();
                                        if (null != data) {
                                            String num = data.getNum();
                                            String ztrs = data.getZtrs();
                                            initSetSum(num, ztrs);

                                        }
                                    } else {

                                        handResponseBmsg(status, groupPersonNumEntity.getMsg());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network or parse failure is passed to handleFailure, and the rows keep
                        // their earlier values.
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
     * Writes ztrs into row 0 and num + "人" into row 1; num "12" and ztrs "3" give "3" and "12人".
     * It does nothing until initSetView has built the list.
     */
    private void initSetSum(String num, String ztrs) {
        if (pageListEntities != null) {
            PageListEntity pageListEntity0 = pageListEntities.get(0);
            if (null != pageListEntity0) {
                pageListEntity0.setValue(ztrs);
                pageListEntities.set(0, pageListEntity0);
                pageListAdapter.notifyDataSetChanged();
            }
            PageListEntity pageListEntity = pageListEntities.get(1);
            if (null != pageListEntity) {
                pageListEntity.setValue(num + "人");
                pageListEntities.set(1, pageListEntity);
                pageListAdapter.notifyDataSetChanged();

            }
        }
    }

    private void initSetView() {
        pageListEntities = new ArrayList<>();
        // Row order is fixed here: index 0 receives ztrs and opens YWSHActivity, index 1 receives
        // the num count.
        pageListEntities.add(new PageListEntity(getString(R.string.jhyhstr),0,true,true));
        pageListEntities.add(new PageListEntity(getString(R.string.tdzsstr),1,true,false));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        pageListAdapter = new PageListAdapter(this, pageListEntities);
        recyclerView.setAdapter(pageListAdapter);

        pageListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only row 0 opens another screen; tapping row 1 does nothing.
                if (position == 0) {
                    goActivity(YWSHActivity.class);

                }

            }
        });

    }
    private void initTitle() {
        titleBar.setTitle(getString(R.string.wdtdstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
