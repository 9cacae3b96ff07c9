/*
 * Builds a screen with a title bar, a top image supplied by the server and a three-column grid of
 * eighteen shortcut cells, each of which opens another activity. When the fragment is shown or
 * resumed with a stored token, or receives an event with code 524304, refresh fires four
 * independent server requests. Their responses fill fields such as team counts, the fh values,
 * profile data and the image path, and initGoItem later passes those fields as intent extras. The
 * profile response also rebuilds a static list of year-month labels running from the registration
 * month to the current month, and it always rebuilds the grid. A broadcast with action
 * YWZXPERSONINFOUPDATEACTION re-runs only the profile request; its receiver is registered from
 * initData and unregistered in onDestroyView.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.HQZJFonctionGrideAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.AgreeImgEntity;
import com.zenbero.hsnew.entity.FHEntity;
import com.zenbero.hsnew.entity.GroupPersonNumEntity;
import com.zenbero.hsnew.entity.HQZJFonctionGrideEntity;
import com.zenbero.hsnew.entity.HQZJPersonInfoEntity;
import com.zenbero.hsnew.hackerspace.CKMainActivity;
import com.zenbero.hsnew.hackerspace.MyEWMActivity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.NumUtils;
import com.zenbero.hsnew.utils.SimpleDividerItemDecoration;
import com.zenbero.hsnew.utils.eventbus.Event;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Implements View.OnClickListener so the grid adapter can send cell taps back to onClick, which
 * maps the tapped position to a destination activity.
 */
public class YWZXFragment extends BaseFragment implements View.OnClickListener {

    //初始化相关
    private LayoutInflater inflater;
    //头部
    //初始化头部标题所需
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.imagesviewsLinearLayout)
    LinearLayout imagesviewsLinearLayout;
    /**
     * Holds the last value given to onHiddenChanged so onResume can skip refreshing while the
     * fragment is hidden; it starts false, so the first resume refreshes.
     */
    protected boolean hidden;
    /**
     * Cached in setLayoutId and again in receiveEvent, but the request methods read the hxid and
     * TOKEN preferences directly rather than these fields.
     */
    private String hxname;
    private String token;
    /**
     * Screen width in pixels, used in initSetTopBg to scale the top image to full width.
     */
    private int screenW;
    //网络请求
    //网络请求 启动参数
    private String regtime = "0";
    private String phoneNum = "";
    private String realName = "";
    private String moneymy;
    private String regmoney;
    private String lovemoney;
    private String nickName;
    private String phone;
    private String headImg;
    private String jjStr;
    /**
     * Latest profile data bean; it is reassigned on every success response, including to null when
     * the server sends no data.
     */
    private HQZJPersonInfoEntity.DataBean personData;
    private String TAG = "YWZXFragment";
    //日期选择相关
    public static List<String> yearAndMonthLists = new ArrayList<>();
    private long regTimeLong;
    private String fhtype;
    /**
     * Stays 0 until getFh succeeds, and is then sent as an int extra to FHManageActivity from
     * position 9.
     */
    private int fhsum;
    private BaseDialog dialog;
    private String hxId;
    //方法通知
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "YWZXPERSONINFOUPDATEACTION":
                    getPersonInfo();
                    break;
            }
        }
    };
    private String fhsf;
    /**
     * Current year and 1-based month, captured once in initSetData; they are the upper bound of
     * the month list.
     */
    private int theYear;
    private int theMonth;
    private String regTimeYear;
    private String regTimeMonth;
    /**
     * Parsed registration year and month; a year of 0 disables the month-list loop entirely.
     */
    private int regTimeIntYear;
    private int regTimeIntMonth;
    private String userName;
    /**
     * Grade as a string, set to "0" when the server sends none, and parsed to an int for the
     * extras at positions 5 and 15.
     */
    private String ratNum;
    private HQZJFonctionGrideAdapter ywzxGrideAdapter;
    @BindView(R.id.ywzxGrideView)
    RecyclerView ywzxGrideView;
    /**
     * While this holds "0", positions 0 to 7 show a dialog instead of navigating. Its default "1"
     * leaves them open until a profile response says otherwise, and a null stat from the server is
     * reset to "1".
     */
    private String stat = "1";
    private String headImgPath = "";
    /**
     * Team counts as strings, defaulted to "0" so the extras sent from position 10 are never null
     * before or after a response.
     */
    private String groupNum = "0";
    private String groupZtrs = "0";
    /**
     * Relative path of the last top image loaded; it starts as "" so the first non-null path from
     * getQbbj triggers a load.
     */
    private String qianBaoTopImgCur = "";
    private FragmentActivity activity;


    /**
     * Besides returning the layout, caches the host activity, an inflater (only while the activity
     * is not finishing), the screen width, and the stored hxid and TOKEN values.
     */
    @Override
    protected int setLayoutId() {
        activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            inflater = LayoutInflater.from(activity);
        }
        screenW = DisplayUtils.getScreenW(getActivity());
        hxname = PreferenceUtils.getString(getActivity(), "hxid");
        token = PreferenceUtils.getString(getActivity(), "TOKEN");
        return R.layout.activity_notice_anno;
    }


    /**
     * Refreshes each time the fragment becomes visible again, but only when a TOKEN is stored;
     * with an empty token no request is sent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            if (TextUtils.isEmpty(PreferenceUtils.getString(getActivity(), "TOKEN"))) {
                return;
            }
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same guard as onHiddenChanged, so returning to the activity also refreshes, but only
        // when this fragment is the visible one.
        if (!hidden) {
            if (TextUtils.isEmpty(PreferenceUtils.getString(getActivity(), "TOKEN"))) {
                return;
            }
            refresh();
        }
    }

    /**
     * The four requests run concurrently and their responses arrive in no fixed order. Only
     * getPersonInfo rebuilds the grid; the others just update fields that are read at tap time, so
     * a tap before a response lands uses the previous values.
     */
    private void refresh() {
        initGetTeamSum();
        getPersonInfo();
        getQbbj();
        getFh();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Passing toolBar to titleBar makes ImmersionBar offset it below the status bar; the white
        // status-bar font suits a dark header.
        ImmersionBar.with(getActivity())
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(false)
                .titleBar(toolBar)
                .init();
    }

    /**
     * Registers on the host activity rather than on the fragment, so onDestroyView must unregister
     * from the same activity. It is called once per initSetData run.
     */
    private void initRegisterBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("YWZXPERSONINFOUPDATEACTION");
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the static list here is the reason initSetData and getPersonInfo both handle a
        // null list.
        yearAndMonthLists = null;
        getActivity().unregisterReceiver(receiver);
        // Drops any pending message so initSetTopBg cannot run against a view that has been
        // destroyed.
        handler.removeCallbacksAndMessages(null);//清除全部
    }

    @Override
    protected void initData() {
        initSetData();
    }

    /**
     * Empties or recreates the shared list, captures today's year and month for the list bounds,
     * and then registers the update receiver.
     */
    private void initSetData() {
        Calendar calendar = Calendar.getInstance();
        if (yearAndMonthLists != null) {
            yearAndMonthLists.clear();
        } else {
            yearAndMonthLists = new ArrayList<>();
        }
        //获取系统的日期
        theYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so one is added to get 1 to 12; for March, 2 plus 1 gives 3,
        // matching the 1-based registration month.
        theMonth = calendar.get(Calendar.MONTH) + 1;
        Log.e("GETTIME", ",theYear=" + theYear + ",theMonth=" + theMonth);
        initRegisterBroad();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        initTitl();
    }

    /**
     * Sets the title, then hides the left layout, so the back icon and its empty listener are
     * never visible or reachable.
     */
    private void initTitl() {


        titleBar.setTitle(getString(R.string.qianbaostr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.getLeftLayout().setVisibility(View.GONE);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


    /**
     * Puts the hxid preference under "hxname", passes that map through getEncRSAStr, and wraps the
     * result with the token as JSON {"data": ..., "token": ...} for ApiManager.getSum.
     */
    private void initGetTeamSum() {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("hxname", PreferenceUtils.getString(getActivity(), "hxid"));
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> maps = new HashMap<>();
        maps.put("data", encRSAStr);
        maps.put("token", PreferenceUtils.getString(getActivity(), "TOKEN"));
        Gson gson = new Gson();
        String json = gson.toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        Log.e(TAG, ",initGetTeamSumMap=" + dataMap.toString());
        Retrofit retrofit = HttpBaseRequest.getRetrofit("http://app-server.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        Observable<String> observable = apiManager.getSum(body);
        // The request runs on an io thread and the callbacks run on the main thread, so the fields
        // are updated on the UI thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetTeamSumd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initGetTeamSums0=" + s);
                        // An empty body is ignored, so groupNum and groupZtrs keep their previous
                        // values.
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        Gson gson = new Gson();
                        GroupPersonNumEntity groupPersonNumEntity = gson.fromJson(s,
                                GroupPersonNumEntity.class);
                        if (groupPersonNumEntity == null) {
                            return;
                        }
                        int status = groupPersonNumEntity.getStatus();
                        // Only Constant.SUCCESSCODE updates the counts; any other status hands the
                        // code and server message to handResponseBmsg.
                        switch (status) {
                            case Constant.SUCCESSCODE:
                                GroupPersonNumEntity.DataBean data =
                                        groupPersonNumEntity.getData();
                                // When data is null the previous counts are kept; when only one
                                // value is missing, that value alone falls back to "0".
                                if (data != null) {
                                    groupNum = data.getNum();
                                    if (groupNum == null || groupNum.isEmpty()) {
                                        groupNum = "0";
                                    }
                                    groupZtrs = data.getZtrs();
                                    if (groupZtrs == null || groupZtrs.isEmpty()) {
                                        groupZtrs = "0";
                                    }
                                }
                                break;
                            default:
                                handResponseBmsg(status, groupPersonNumEntity.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request leaves every field unchanged and passes the error to
                        // handleFailure.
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
     * Uses the same encrypted envelope, but sends the hxid preference under the key "userId". A
     * success fills fhtype, fhsum and fhsf for position 9.
     */
    private void getFh() {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("userId", PreferenceUtils.getString(getActivity(), "hxid"));
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> maps = new HashMap<>();
        maps.put("data", encRSAStr);
        maps.put("token", PreferenceUtils.getString(getActivity(), "TOKEN"));
        Gson gson = new Gson();
        String json = gson.toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        Log.e(TAG, ",getFhMap=" + dataMap.toString());
        Retrofit retrofit = HttpBaseRequest.getRetrofit("http://app-server.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        Observable<String> observable = apiManager.getFh(body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "getFhd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "getFhs0=" + s);
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        FHEntity fhEntity = new Gson().fromJson(s, FHEntity.class);
                        if (fhEntity == null) {
                            return;
                        }
                        int status = fhEntity.getStatus();
                        switch (status) {
                            case Constant.SUCCESSCODE:
                                FHEntity.DataBean data = fhEntity.getData();
                                // When data is null, the three fh fields keep their earlier
                                // values, which are null, 0 and null before the first success.
                                if (data != null) {
                                    fhtype = data.getType();
                                    fhsum = data.getSum();
                                    fhsf = data.getSf();
                                }
                                break;
                            default:
                                handResponseBmsg(status, fhEntity.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        handleFailure(e);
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
     * Sends the same JSON envelope through OkGo instead of Retrofit. Every outcome, whether error,
     * empty body, null entity, non-success status or null data, ends in initListView, so the grid
     * appears even when the profile cannot be loaded.
     */
    private void getPersonInfo() {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("hxname", PreferenceUtils.getString(getActivity(), "hxid"));
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> maps = new HashMap<>();
        maps.put("data", encRSAStr);
        maps.put("token", PreferenceUtils.getString(getActivity(), "TOKEN"));
        Gson gson = new Gson();
        String json = gson.toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        ((PostRequest) OkGo.post("http://app-server.example/Api/User/user_info").upJson(json))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The grid is still built on failure, but the profile fields keep their
                        // previous values.
                        super.onError(call, response, e);
                        initListView();
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissProgress();
                        Log.e(TAG, "initGetPersonInfoDatas0=" + s);
                        if (s == null || TextUtils.isEmpty(s)) {
                            initListView();
                            return;
                        }
                        HQZJPersonInfoEntity entity = new Gson().fromJson(s, HQZJPersonInfoEntity.class);
                        if (entity == null) {
                            initListView();
                            return;
                        } else {
                            int status = entity.getStatus();
                            switch (status) {
                                case Constant.SUCCESSCODE:
                                    HQZJPersonInfoEntity.DataBean data = entity.getData();
                                    // Assigned before the null check, so a success with null data
                                    // leaves personData null while the grid is still built.
                                    personData = data;
                                    if (personData != null) {
                                        FragmentActivity activity = getActivity();
                                        if (activity != null) {
                                            // Stores the username only while the fragment is
                                            // attached, since PreferenceUtils needs a live
                                            // context.
                                            PreferenceUtils.setString(activity, "USERNAME", data.getUsername());
                                        }
                                        moneymy = personData.getMoneymy();
                                        regmoney = personData.getRegmoney();
                                        lovemoney = personData.getLovemoney();
                                        nickName = personData.getName();
                                        phoneNum = personData.getPhone();
                                        regtime = personData.getRegtime();
                                        String sphone = personData.getSphone();
                                        // headImg prefixes the server host to the relative path,
                                        // while headImgPath keeps the raw path and is defaulted to
                                        // "" below so the extras at positions 4 and 5 are not
                                        // null.
                                        headImg = "http://app-server.example/" + sphone;
                                        jjStr = personData.getSname();
                                        headImgPath = personData.getSphone();
                                        userName = personData.getName();
                                        phone = personData.getPhone();
                                        if (personData.getGrade() == null || personData.getGrade().isEmpty()) {
                                            ratNum = "0";
                                        } else {
                                            ratNum = personData.getGrade();
                                        }
                                        if (headImgPath == null) {
                                            headImgPath = "";
                                        }
                                        // A "0" from the server turns on the gate in initGoItem
                                        // for positions 0 to 7.
                                        stat = personData.getStat();
                                        if (stat == null) {
                                            stat = "1";
                                        }
                                        if (stat.equals("0")) {
                                            //身份有问题
                                        }
                                        realName = nickName;
                                        // When regtime is null, regTimeYear and regTimeMonth keep
                                        // whatever they held before. On the first response they
                                        // are still null and become "0" below.
                                        if (regtime != null) {
                                            regTimeLong = NumUtils.dateToStamp(regtime);
                                            regTimeYear = NumUtils.stampToYear(regTimeLong);
                                            regTimeMonth = NumUtils.stampToMonth(regTimeLong);
                                        }
                                        // An empty year becomes "0", and the loop condition
                                        // regTimeIntYear > 0 then skips building the month list.
                                        if (regTimeYear == null || regTimeYear.isEmpty()) {
                                            regTimeYear = "0";
                                            regTimeIntYear = Integer.parseInt(regTimeYear);
                                        } else {
                                            regTimeIntYear = Integer.parseInt(regTimeYear);
                                        }
                                        if (regTimeMonth == null || regTimeMonth.isEmpty()) {
                                            regTimeMonth = "0";
                                            regTimeIntMonth = Integer.parseInt(regTimeMonth);
                                        } else {
                                            regTimeIntMonth = Integer.parseInt(regTimeMonth);
                                        }
                                        // 从注册年月到当前年月，生成"X年X月"列表
                                        if (yearAndMonthLists != null) {
                                            yearAndMonthLists.clear();
                                        }
                                        // For a registration in November 2021 and a current date
                                        // of February 2023, this yields 2021 months 11 and 12, all
                                        // twelve months of 2022, and 2023 months 1 and 2, for 16
                                        // labels. A registration year later than the current year
                                        // produces none.
                                        for (int i = regTimeIntYear; regTimeIntYear > 0 && i <= theYear; i++) {
                                            Log.e("GETTIME", "regTimeIntYear=" + regTimeIntYear + ",regTimeIntMonth=" + regTimeIntMonth + "\ntheYear=" + theYear + ",theMonth=" + theMonth);
                                            if (i == regTimeIntYear || i == theYear) {
                                                // When registration and today fall in the same year,
                                                // both bounds apply: a registration in January 2023
                                                // with today in March 2023 gives months 1 to 3.
                                                for (int j = (i == regTimeIntYear ? regTimeIntMonth : 1); j <= (i == theYear ? theMonth : 12); j++) {
                                                    if (yearAndMonthLists != null) {
                                                        yearAndMonthLists.add(i + "年" + j + "月");
                                                    }
                                                    Log.e("GETTIME", "regTimeIntMonth0-->" + i + "年" + j + "月");
                                                }
                                            } else {
                                                for (int j = 1; j <= 12; j++) {
                                                    if (yearAndMonthLists != null) {
                                                        yearAndMonthLists.add(i + "年" + j + "月");
                                                    }
                                                    Log.e("GETTIME", "regTimeIntMonth1-->" + i + "年" + j + "月");
                                                }
                                            }
                                        }
                                        initListView();
                                    } else {
                                        initListView();
                                    }
                                    break;
                                default:
                                    initListView();
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Unlike the other requests, sends only the token, with no encrypted data field, to
     * ApiManager.getQbbj.
     */
    private void getQbbj() {
        Map<String, String> mapsb = new HashMap<>();
        mapsb.put("token", PreferenceUtils.getString(getActivity(), "TOKEN"));
        Gson gsonb = new Gson();
        String jsonb = gsonb.toJson(mapsb);
        RequestBody bodyb = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonb);
        Retrofit retrofitb = HttpBaseRequest.getRetrofit("http://app-server.example/Api/");
        ApiManager apiManagerb = retrofitb.create(ApiManager.class);
        Observable<String> observableb = apiManagerb.getQbbj(bodyb);
        observableb.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "getQbbjd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Logger.json(s);
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        AgreeImgEntity entityBg = new Gson().fromJson(s, AgreeImgEntity.class);
                        if (entityBg != null) {
                            int status = entityBg.getStatus();
                            switch (status) {
                                case Constant.SUCCESSCODE:
                                    AgreeImgEntity.DataBean data = entityBg.getData();
                                    if (data != null) {
                                        String img = data.getImg();
                                        // Reloads only when the path is non-null and differs from
                                        // the last one loaded, so a refresh that returns the same
                                        // image does not rebuild the image view. Non-success
                                        // statuses are ignored here without any message.
                                        if (img != null && !img.equals(qianBaoTopImgCur)) {
                                            qianBaoTopImgCur = img;
                                            if (qianBaoTopImgCur == null) {
                                                qianBaoTopImgCur = "";
                                            }
                                            initSetTopBg();
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        handleFailure(e);
                        dismissProgress();
                        Log.e(TAG, "getQbbje=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getQbbjComplete");
                    }
                });
    }

    /**
     * Shows a dialog that cannot be cancelled by back or outside taps; only the confirm text
     * dismisses it. Each call builds a new dialog and stores the latest one in the field.
     */
    public void initPopWJHDialog(String content) {
        dialog = new BaseDialog.Builder(getActivity())
                .setContentView(R.layout.base_single_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView contentTxt = dialog.getView(R.id.contentText);
        contentTxt.setText(content);
        TextView confirmTxt = dialog.getView(R.id.confirmText);
        confirmTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Loads the image once as a bitmap to learn its size, then replaces the container's content
     * with an ImageView sized to that aspect ratio and loads the same URL into it.
     */
    private void initSetTopBg() {
        Logger.e("初始化 顶部背景图片  imgUrl：http://app-server.example/" + qianBaoTopImgCur);
        Glide.with(getActivity()).asBitmap().load("http://app-server.example/" + qianBaoTopImgCur).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Clearing first keeps the container to a single image across reloads.
                imagesviewsLinearLayout.removeAllViews();
                int bitmapWidth = resource.getWidth();
                int bitmapHeight = resource.getHeight();
                // 按屏幕宽度等比缩放背景图
                ImageView imageView = new ImageView(getActivity());
                // The multiplication runs before the division to keep integer precision: with
                // screenW 1080 and a 750 by 300 bitmap, the height is 1080 times 300, which is
                // 324000, divided by 750, giving 432.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(screenW, screenW * bitmapHeight / bitmapWidth));
                RequestOptions options = new RequestOptions()
                        .override(screenW, screenW * bitmapHeight / bitmapWidth * bitmapWidth / screenW)
                        .fitCenter();
                Glide.with(getActivity())
                        .load("http://app-server.example/" + qianBaoTopImgCur)
                        .apply(options)
                        .into(imageView);
                imagesviewsLinearLayout.addView(imageView);
            }

            @Override
            public void onStop() {
                Logger.e("onStop");
                super.onStop();
            }

            @Override
            public void onDestroy() {
                Logger.e("onDestroy");
                super.onDestroy();
            }
        });
    }

    /**
     * Returns true so the base class registers this fragment for events, which arrive in
     * receiveEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    //消息处理集中处理类
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    initSetTopBg();
                    break;
            }
        }
    };

    /**
     * Builds the eighteen cells in a fixed order, and that order is the position numbering
     * initGoItem switches on (0 to 17). Nothing is built when the fragment is detached.
     */
    private void initListView() {
        List<HQZJFonctionGrideEntity> ywzxGrideDatas = new ArrayList<>();
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // getIdentifier resolves names at runtime and returns 0 when nothing matches, so each
            // resource type string (mipmap or drawable) must match the folder where that icon
            // lives.
            ywzxGrideDatas.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("wodexianjin", "mipmap", activity.getPackageName()), getString(R.string.xjglstr)));
            ywzxGrideDatas.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("shangjiadingdan", "mipmap", activity.getPackageName()), getString(R.string.sjddstr)));
            ywzxGrideDatas.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("shangpinshangchuan", "mipmap", activity.getPackageName()), getString(R.string.spscstr)));
            ywzxGrideDatas.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("wodedingdan", "drawable", activity.getPackageName()), getString(R.string.wdddstr)));
            ywzxGrideDatas.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("chuang", "drawable", activity.getPackageName()), getString(R.string.ckkjstr)));
            ywzxGrideDatas.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("ic_erweima", "drawable", activity.getPackageName()), getString(R.string.ewmstr)));
            ywzxGrideDatas.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("dai", "drawable", activity.getPackageName()), getString(R.string.dlsglstr)));
            ywzxGrideDatas.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("shangpin", "drawable", activity.getPackageName()), getString(R.string.wdspstr)));
            ywzxGrideDatas.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("quyu_hong", "mipmap", activity.getPackageName()), getString(R.string.gwcstr)));
            ywzxGrideDatas.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("hongbao", "drawable", activity.getPackageName()), getString(R.string.fhglstr)));
            ywzxGrideDatas.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("wode", "mipmap", activity.getPackageName()), getString(R.string.wdtdstr)));
            ywzxGrideDatas.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("chaozhijinbi", "drawable", activity.getPackageName()), getString(R.string.jfglstr)));
            ywzxGrideDatas.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("jydtubiao", "drawable", activity.getPackageName()), getString(R.string.ykglstr)));
            ywzxGrideDatas.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("liebiao", "drawable", activity.getPackageName()), getString(R.string.jfmxstr)));
            ywzxGrideDatas.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("huodongtubiao", "drawable", activity.getPackageName()), getString(R.string.actstr)));
            ywzxGrideDatas.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("shangjiantou", "drawable", activity.getPackageName()), getString(R.string.wysjstr)));
            ywzxGrideDatas.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("shenqijineng", "drawable", activity.getPackageName()), getString(R.string.account_apply_partner)));
            ywzxGrideDatas.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("qianbo", "mipmap", activity.getPackageName()), getString(R.string.szmxstr)));
            // The divider, the three-column layout manager and the adapter are created only on the
            // first call, so the decoration is not stacked on every refresh. Later calls keep the
            // adapter built from the first list.
            if (ywzxGrideAdapter == null) {
                Drawable verticalDivider = ContextCompat.getDrawable(activity, R.drawable.line_divider);
                ywzxGrideView.addItemDecoration(new SimpleDividerItemDecoration(activity, verticalDivider, DisplayUtils.dip2px(activity, 0.25f)));
                GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
                ywzxGrideView.setLayoutManager(layoutManager);
                ywzxGrideAdapter = new HQZJFonctionGrideAdapter(activity, ywzxGrideDatas);
            }
            ywzxGrideView.setAdapter(ywzxGrideAdapter);
            // Routes cell taps to this fragment's onClick.
            ywzxGrideAdapter.setClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.grideItemLinear:
                // Reads the cell's tag as an Integer position, so the adapter must set each
                // grideItemLinear tag to its index.
                int position = (int) v.getTag();
                initGoItem(position);
                break;
        }
    }

    /**
     * Positions 0 to 7 check stat first and show the dialog when it is "0"; positions 8 to 17
     * navigate without that check. Extras come from fields filled by the refresh requests, so they
     * hold null or default values if those requests have not succeeded.
     */
    private void initGoItem(int position) {
        switch (position) {
            case 0:
                if (stat.equals("0")) {
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                } else {
                    Intent intent = new Intent(getActivity(), MoneyManageActivity.class);
                    intent.putExtra("moneymy", moneymy);
                    startActivity(intent);
                }
                break;
            case 1:
                if (stat.equals("0")) {
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                } else {
                    goActivity(SJOderListActivity.class);
                }
                break;
            case 2:
                if (stat.equals("0")) {
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                } else {
                    // Two preference gates run in order. ISYZ must be "1", otherwise the ID-card
                    // OCR screen opens; then ISSJ must be "1", otherwise the payment screen opens.
                    // Only after both does the upload screen open.
                    if (!"1".equals(PreferenceUtils.getString(getActivity(), "ISYZ"))) {
                        Toast.makeText(getActivity(), getString(R.string.idcard_verify_not_tips), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), OCRIdCardActivity.class));
                        return;
                    }
                    if (!"1".equals(PreferenceUtils.getString(getActivity(), "ISSJ"))) {
                        Toast.makeText(getActivity(), getString(R.string.pay_upload_goods_tips), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), PayUploadGoodsActivity.class));
                        return;
                    }

                    startActivity(new Intent(getActivity(), GoodsUploadActivity.class));
                }
                break;
            case 3:
                if (stat.equals("0")) {
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                } else {
                    goActivity(MyOrderActivity.class);
                }
                break;
            case 4:
                if (stat.equals("0")) {
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                } else {
                    Intent intent = new Intent(getActivity(), CKMainActivity.class);
                    intent.putExtra("headImgPath", headImgPath);
                    startActivity(intent);
                }
                break;
            case 5:
                if (stat.equals("0")) {
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                } else {
                    Intent intent = new Intent(getActivity(),MyEWMActivity.class);
                    intent.setAction("ToMyEWMAct");
                    intent.putExtra("headImgPath", headImgPath);
                    intent.putExtra("userName", userName);
                    intent.putExtra("phone", phone);
                    // An empty grade is sent as 0; otherwise the grade string is parsed to an int.
                    intent.putExtra("ratNum", TextUtils.isEmpty(ratNum) ? 0 : Integer.parseInt(ratNum));
                    startActivity(intent);
                }
                break;
            case 6:
                if (stat.equals("0")) {
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                } else {
                    goActivity(SHActivity.class);
                }
                break;
            case 7:
                if (stat.equals("0")) {
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                } else {
                    Intent intent = new Intent(getActivity(), MyGoodsActivity.class);
                    intent.setAction("MyToPJSCInfo");
                    intent.putExtra("catiId", "");
                    intent.putExtra("titleStr", getString(R.string.wdspstr));
                    startActivity(intent);
                }
                break;
            case 8:
                goActivity(BuyCarActivity.class);
                break;
            case 9:
                Intent fhIntent = new Intent(getActivity(), FHManageActivity.class);
                fhIntent.setAction("ToFHManageAct");
                // Before getFh succeeds, these extras carry null, 0 and null.
                fhIntent.putExtra("fhtype", fhtype);
                fhIntent.putExtra("fhsum", fhsum);
                fhIntent.putExtra("fhsf", fhsf);
                startActivity(fhIntent);
                break;
            case 10:
                Intent groupIntent = new Intent(getActivity(), MyGroupActivity.class);
                groupIntent.setAction("ToMyGroupAct");
                // Both values are always at least "0" because of the defaults applied in
                // initGetTeamSum.
                groupIntent.putExtra("groupNum", groupNum);
                groupIntent.putExtra("groupZtrs", groupZtrs);
                startActivity(groupIntent);
                break;
            case 11:
                Intent jfIntent = new Intent(getActivity(), JFManageActivity.class);
                // Sends the profile values as strings; before any profile response they are null.
                jfIntent.putExtra("regmoney", regmoney);
                startActivity(jfIntent);
                break;
            case 12:
                Intent ykIntent = new Intent(getActivity(), YKCZManageActivity.class);
                ykIntent.putExtra("lovemoney", lovemoney);
                startActivity(ykIntent);
                break;
            case 13:
                goActivity(JFMXActivity.class);
                break;
            case 14:
                goActivity(ActActivity.class);
                break;
            case 15:
                Intent sjIntent = new Intent(getActivity(), SQSJActivity.class);
                sjIntent.setAction("ToSQSJAct");
                sjIntent.putExtra("ratNum", TextUtils.isEmpty(ratNum) ? 0 : Integer.parseInt(ratNum));
                startActivity(sjIntent);
                break;
            case 16:
                goActivity(ApplyPartnerActivity.class);
                break;
            case 17:
                goActivity(SZMXActivity.class);
                break;
        }
    }


    /**
     * Code 524304 re-reads hxid and TOKEN and refreshes right away, without the visibility and
     * empty-token checks that onResume and onHiddenChanged apply.
     */
    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event.getCode() == 524304) {
            hxname = PreferenceUtils.getString(getActivity(), "hxid");
            token = PreferenceUtils.getString(getActivity(), "TOKEN");
            Logger.d(hxname);
            refresh();
        }
    }

}
