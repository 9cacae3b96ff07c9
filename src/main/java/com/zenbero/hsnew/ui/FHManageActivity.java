/*
 * Shows a management screen with a header block sized from the screen width, a total text and a
 * five-row list whose rows 0, 1 and 4 carry values. onCreate reads hxid and TOKEN from
 * preferences, binds views, sets up the title bar and builds the list, and initSetView then lets
 * getIntentData prefill values when the launch action is "ToFHManageAct". Every onResume sends two
 * requests, getFh and initGetFHSum, whose replies write the shared fields fhtype, fhsum, fhsf,
 * pintImgPath and sums and then call initUpdateUI to redraw from those fields. Both subscriptions
 * go into disposables, which is cleared in onDestroy. Tapping row 2 or row 3 opens another screen.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.PageListAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.FHEntity;
import com.zenbero.hsnew.entity.GroupPersonNumEntity;
import com.zenbero.hsnew.entity.PageListEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.recyclerview.OnItemClickListener;
import com.twopai.baselibrary.recyclerview.WrapRecyclerView;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FHManageActivity extends BaseActivity {

    /**
     * View fields are filled by ButterKnife.bind in onCreate; they are package-visible because
     * FHManageActivity_ViewBinding assigns them directly.
     */
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.sumFHText)
    TextView sumFHText;
    @BindView(R.id.jiayoudouCZLinear)
    LinearLayout jiayoudouCZLinear;
    @BindView(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    /**
     * Rows in a fixed order: initUpdateUI writes indexes 0, 1 and 4, and the click listener reacts
     * to indexes 2 and 3, so reordering rows means changing both places. It stays null until
     * initSetView runs.
     */
    private List<PageListEntity> pageListEntities;

    private PageListAdapter pageListAdapter;
    private String hxId;
    private String token;

    private BaseDialog dialog;
    /**
     * Set from the getFh reply; it is passed to JYDXZActivity and appended to the image URL in
     * initPopPoint, so it is null until getFh succeeds.
     */
    private String pintImgPath;
    private static final String TAG = "YKCZManageActivity";
    private String fhtype;
    private String fhsum;
    private String fhsf;
    /**
     * Starts at "0.00" so that an initUpdateUI run from intent data before any reply still shows a
     * value in row 4.
     */
    private String sums = "0.00";
    /**
     * Holds the subscriptions of both requests so that onDestroy can dispose them before their
     * callbacks touch views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fhmanage);
        // Both values are read here, before onResume sends the requests that carry them.
        hxId = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        // Binding must come before initTitl and initSetView, which use titleBar, jiayoudouCZLinear
        // and recyclerView.
        ButterKnife.bind(this);
        initTitl();
        initSetView();
    }

    /**
     * Copies launch extras into the shared fields only for the "ToFHManageAct" action. fhsum is
     * read as an int and given a suffix, so an extra of 120 becomes "120.00" and a missing extra
     * becomes "0.00". It runs at the end of initSetView because initUpdateUI needs the list and
     * the adapter to exist.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && !action.isEmpty() && action.equals("ToFHManageAct")) {
            fhtype = intent.getStringExtra("fhtype");
            int fhsumInt = intent.getIntExtra("fhsum", 0);
            fhsum = fhsumInt + ".00";
            fhsf = intent.getStringExtra("fhsf");
            initUpdateUI();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the values refresh after coming back from the
        // detail screens.
        initLoadData();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    private void initLoadData() {
        getFh();
        initGetFHSum();
    }


    /**
     * Gives the header the full screen width and a height of 450/800 of it, using integer math: a
     * 1080 px screen gets 1080*450/800 = 607 px.
     */
    private void initSetView() {
        int screenW = DisplayUtils.getScreenW(this);
        ViewGroup.LayoutParams layoutParams = jiayoudouCZLinear.getLayoutParams();
        layoutParams.width = screenW;
        layoutParams.height = screenW * 450 / 800;
        jiayoudouCZLinear.setLayoutParams(layoutParams);
        jiayoudouCZLinear.requestLayout();
        pageListEntities = new ArrayList<>();
        // Only the rows that initUpdateUI later fills are built with the four-argument
        // constructor.
        pageListEntities.add(new PageListEntity(getString(R.string.hydjstr), 0, true, false));
        pageListEntities.add(new PageListEntity(getString(R.string.fhfestr), 1, true, false));
        pageListEntities.add(new PageListEntity(getString(R.string.fhmxstr), 2));
        pageListEntities.add(new PageListEntity(getString(R.string.fhtgstr), 3));
        pageListEntities.add(new PageListEntity(getString(R.string.kefestr), 4, true, false));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pageListAdapter = new PageListAdapter(this, pageListEntities);
        recyclerView.setAdapter(pageListAdapter);
        pageListAdapter.setOnItemClickListener(new OnItemClickListener() {
            // A single Intent field is reused and replaced on each handled click.
            Intent intent;

            @Override
            public void onItemClick(int position) {
                // Position 2 opens FHMXActivity. Position 3 opens JYDXZActivity with pintImgPath,
                // which is still null if getFh has not succeeded yet. Every other position does
                // nothing.
                if (position == 2) {
                    intent = new Intent(FHManageActivity.this, FHMXActivity.class);
                    intent.setAction("ToFHMXAct");
                    intent.putExtra("titleStr", getString(R.string.fhmxstr));
                    startActivity(intent);
                } else if (position == 3) {
                    intent = new Intent(FHManageActivity.this, JYDXZActivity.class);
                    intent.setAction("FHToJYDXZWeb");
                    intent.putExtra("titleStr", getString(R.string.fhtgstr));
                    intent.putExtra("imgPath", pintImgPath);
                    startActivity(intent);
                }
            }
        });
        getIntentData();
    }

    /**
     * 显示规则图片弹框
     */
    private void initPopPoint() {
        // Builds a cancelable dialog with the rule image, loaded from the server path plus
        // pintImgPath, and an okText button that dismisses it.
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_cjpoint_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();

        // 获得控件
        ImageView agreeImg = dialog.getView(R.id.agreeImg);

        // 绑定数据
        if (!isFinishing())
            Glide.with(this).load("http://hs.example/" + pintImgPath).into(agreeImg);
        TextView okText = dialog.getView(R.id.okText);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 请求我的团队数量
     */
    private void initGetFHSum() {
        // Sends userId, passed through the inherited getEncRSAStr, under "data" with the token as
        // a JSON body to the tuandui endpoint, and parses the reply as GroupPersonNumEntity.
        Map<String, String> initGetTeamSumMap = new HashMap<>();
        initGetTeamSumMap.put("userId", hxId);
        String encRSAStr = getEncRSAStr(initGetTeamSumMap);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("data", encRSAStr);
        requestMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(requestMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetTeamSumMap=" + initGetTeamSumMap.toString());
        HttpBaseRequest.getRetrofit("http://hs.example/Api/").create(ApiManager.class)
                .tuandui(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initGetTeamSumd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        FHManageActivity.this.dismissProgress();
                        Log.e(TAG, "initGetTeamSums0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            GroupPersonNumEntity groupPersonNumEntity = new Gson().fromJson(s, GroupPersonNumEntity.class);
                            if (groupPersonNumEntity != null) {
                                int status = groupPersonNumEntity.getStatus();
                                // Any status other than Constant.SUCCESSCODE goes to
                                // handResponseBmsg with the server message, and the values on
                                // screen stay as they were.
                                if (status == Constant.SUCCESSCODE) {
                                    GroupPersonNumEntity.DataBean data = groupPersonNumEntity.getData();
                                    if (data != null) {
                                        sums = data.getSums();
                                        // Normalizes sums: null or empty becomes "0.00", "15"
                                        // becomes "15.00", and "15.5" is kept as it is.
                                        if (sums == null || sums.isEmpty()) {
                                            sums = "0.00";
                                        }
                                        if (!sums.contains(".")) {
                                            sums = sums + ".00";
                                        }
                                        initUpdateUI();
                                    }
                                } else {
                                    FHManageActivity.this.handResponseBmsg(status, groupPersonNumEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On a network or parse error handleFailure runs and no field changes.
                        FHManageActivity.this.handleFailure(e);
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
     * Uses the same request envelope as initGetFHSum but calls getFh and fills fhtype, fhsum, fhsf
     * and pintImgPath from FHEntity.
     */
    private void getFh() {
        Map<String, String> getFhMap = new HashMap<>();
        getFhMap.put("userId", hxId);
        String encRSAStr = getEncRSAStr(getFhMap);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("data", encRSAStr);
        requestMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(requestMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",getFhMap=" + getFhMap.toString());
        HttpBaseRequest.getRetrofit("http://hs.example/Api/").create(ApiManager.class)
                .getFh(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "getFhd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        FHManageActivity.this.dismissProgress();
                        Log.e(TAG, "getFhs0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            FHEntity fhEntity = new Gson().fromJson(s, FHEntity.class);
                            if (fhEntity != null) {
                                int status = fhEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    FHEntity.DataBean data = fhEntity.getData();
                                    if (data != null) {
                                        fhtype = data.getType();
                                        // The ".00" is added without checking for a dot, so a sum
                                        // of 50 becomes "50.00".
                                        fhsum = data.getSum() + ".00";
                                        fhsf = data.getSf();
                                        pintImgPath = data.getFhgz();
                                        // Rows are only redrawn once the list exists.
                                        if (pageListEntities != null) {
                                            initUpdateUI();
                                        }
                                    }
                                } else {
                                    FHManageActivity.this.handResponseBmsg(status, fhEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        FHManageActivity.this.handleFailure(e);
                        dismissProgress();
                        Log.e(TAG, "getFhe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getFhComplete");
                    }
                });
    }


    /**
     * Writes fhsum to the total text, fhsf to row 0, fhtype to row 1 and sums to row 4, then tells
     * the adapter to redraw every row. It is called from intent handling and from both replies,
     * and it always reads the current field values, so the order in which the two replies arrive
     * does not change the end result.
     */
    private void initUpdateUI() {
        sumFHText.setText("" + fhsum);
        if (pageListEntities != null) {
            PageListEntity pageListEntity1 = pageListEntities.get(0);
            if (pageListEntity1 != null) {
                pageListEntity1.setValue(fhsf);
            }
            pageListEntities.set(0, pageListEntity1);
            PageListEntity pageListEntity2 = pageListEntities.get(1);
            if (pageListEntity2 != null) {
                pageListEntity2.setValue(fhtype);
            }
            pageListEntities.set(1, pageListEntity2);
            PageListEntity pageListEntity3 = pageListEntities.get(4);
            // Row 4 is left unchanged when sums is empty, and gets ".00" when it has no dot.
            if (sums != null && !sums.isEmpty()) {
                if (pageListEntity3 != null) {
                    if (!sums.contains(".")) {
                        sums = sums + ".00";
                    }
                    pageListEntity3.setValue(sums);
                }
            }
            pageListEntities.set(4, pageListEntity3);
            pageListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Sets the back icon, title and title color; tapping the left area finishes the activity.
     */
    private void initTitl() {
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setTitleTextColor(getResources().getColor(R.color.whitecolor));
        titleBar.setTitle(getString(R.string.fhglstr));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
