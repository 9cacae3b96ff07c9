/*
 * Lets the user submit an amount to the finance_ykcz endpoint, first binding a jyk value when the
 * server reports none for the account. onCreate binds views, reads hxid and TOKEN from
 * preferences, registers a receiver and calls getPersonInfo, which fills jykNum, lovemoney and
 * phoneNum. A submit click validates the amount and then posts a handler message. With jykNum
 * known it posts message 1, which runs initGetPayLink. Otherwise it shows a confirmation dialog,
 * and confirming posts message 0, which runs initUpYKH and chains to initGetPayLink on success.
 * Each request wraps the getEncRSAStr output with the token in a JSON body, and a successful bind
 * or charge broadcasts YWZXPERSONINFOUPDATEACTION, which this activity's own receiver answers by
 * refreshing the profile.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.ChongZhiEntity;
import com.zenbero.hsnew.entity.HQZJPersonInfoEntity;
import com.zenbero.hsnew.entity.UpLoadImgEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 油卡充值
 */

public class YKCZActivity extends BaseActivity {

    /**
     * Each view field is assigned by YKCZActivity_ViewBinding when ButterKnife.bind(this) runs in
     * onCreate, so none may be used before that call; ButterKnife needs these fields non-private.
     */
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.sumJFText)
    TextView sumJFText;
    @BindView(R.id.czmustknowText)
    TextView czmustknowText;
    @BindView(R.id.czmustknowImg)
    ImageView czmustknowImg;
    @BindView(R.id.czmustknowLinear)
    LinearLayout czmustknowLinear;
    @BindView(R.id.czOneDayMaxMoneyText)
    TextView czOneDayMaxMoneyText;
    @BindView(R.id.czOneDayMinMoneyText)
    TextView czOneDayMinMoneyText;
    @BindView(R.id.beiShuNumText)
    TextView beiShuNumText;
    @BindView(R.id.czmust500bText)
    TextView czmust500bText;
    @BindView(R.id.ykkhNumText)
    TextView ykkhNumText;
    @BindView(R.id.czmustknowstrWholeLinear)
    LinearLayout czmustknowstrWholeLinear;
    @BindView(R.id.czNumText)
    TextView czNumText;
    @BindView(R.id.czNumEditText)
    EditText czNumEditText;
    @BindView(R.id.czNumLinear)
    LinearLayout czNumLinear;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.jiayoudouCZLinear)
    LinearLayout jiayoudouCZLinear;
    /**
     * Read from the preferences key hxid and sent to the server under a different key per request:
     * hxname, id or userid.
     */
    private String hxId;
    private String token;
    private String lovemoney;
    /**
     * Null until getPersonInfo succeeds; a non-empty value sends a submit straight to charging,
     * while a null or empty one forces the bind dialog first.
     */
    private String jykNum;
    private String phoneNum;
    /**
     * Flipped only by initSetItemVisible; starts false, so the first tap on czmustknowLinear shows
     * the section.
     */
    private boolean isVisible = false;
    /**
     * Both are captured at the submit click and read later, when the handler runs message 0 or 1,
     * so the values sent are whatever the latest click stored.
     */
    private String ykkhNumTextStr;
    private String czNumEditTextStr;
    private String serverCode;
    private String TAG = "JFZZActivity";
    private EditText jfzzEditText;
    private TextView jfzzGetYZMButton;
    /**
     * Replaced on every initPopYKKHDialog call; the dialog's listeners read this field, so they
     * act on the most recent dialog.
     */
    private BaseDialog dialog;
    /**
     * Registered in initRegBroad and removed in onDestroy. JFZZDATAUPDATEACTION is accepted but
     * has no effect. YWZXPERSONINFOUPDATEACTION, which this activity also sends after a bind or
     * charge succeeds, re-runs getPersonInfo so jykNum and lovemoney follow the server.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "JFZZDATAUPDATEACTION": {
                    // 加油贴转增
                    break;
                }
                case "YWZXPERSONINFOUPDATEACTION": {
                    // 加油贴信息更新
                    getPersonInfo();
                    break;
                }
            }
        }
    };
    /**
     * Created on the main thread during construction, so its messages run there. Message 0 binds
     * ykkhNumTextStr and message 1 submits czNumEditTextStr, each read from its field when the
     * message runs, not when it was sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    initUpYKH(ykkhNumTextStr);
                    break;
                case 1:
                    initGetPayLink(czNumEditTextStr);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ykcz);
        // Binding must come before initSetView and initTitle, which touch bound views, and hxId
        // and token must be read before getIntentData, whose getPersonInfo call sends them.
        ButterKnife.bind(this);
        // 初始化环信id
        hxId = PreferenceUtils.getString(this, "hxid");
        // 获取token
        token = PreferenceUtils.getString(this, "TOKEN");
        initSetView();
        initTitle();
        initRegBroad();
        getIntentData();
    }

    private void initSetView() {
        // 该例图片尺寸为800*450
        int screenW = DisplayUtils.getScreenW(this);
        ViewGroup.LayoutParams layoutParams = jiayoudouCZLinear.getLayoutParams();
        layoutParams.width = screenW;
        // Keeps the 800:450 ratio at full screen width; multiplying before dividing limits
        // rounding, e.g. width 1080 gives 486000 / 800 = 607 after integer truncation.
        layoutParams.height = 450 * screenW / 800;
        jiayoudouCZLinear.setLayoutParams(layoutParams);
        jiayoudouCZLinear.requestLayout();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 设置沉浸式
        initSetImmersionBar(R.id.toolBar, true, true);
    }

    /**
     * 初始化注册广播
     */
    private void initRegBroad() {
        IntentFilter filter = new IntentFilter();
        // 加油贴转增,更新加油贴数据
        filter.addAction("JFZZDATAUPDATEACTION");
        // 更新加油贴相关个人信息
        filter.addAction("YWZXPERSONINFOUPDATEACTION");
        // Registered once in onCreate so that the single unregisterReceiver in onDestroy always
        // has a matching registration.
        registerReceiver(receiver, filter);
    }

    /**
     * 广播解绑
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        titleBar.setTitle(getString(R.string.ykczstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getIntentData() {
        /** 传递的加油贴数量    **/
        lovemoney = getIntent().getStringExtra("lovemoney");
        // Shown at once from the extra, then replaced by the server's lovemoney when getPersonInfo
        // succeeds.
        sumJFText.setText(lovemoney);

        // Either callback of getPersonInfo dismisses this progress.
        showProgress(getString(R.string.dataloadingstr));
        // 获取相关个人信息
        getPersonInfo();
    }

    /**
     * 获取个人信息
     */
    private void getPersonInfo() {
        // Only hxname goes through getEncRSAStr; the token travels beside that result in the outer
        // JSON.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("hxname", hxId);
        // 转化json并进行加密
        String encRSAStr = getEncRSAStr(dataMap);

        Map<String, String> personInfoMap = new HashMap<>();
        personInfoMap.put("data", encRSAStr);
        personInfoMap.put("token", token);

        String json = new Gson().toJson(personInfoMap);
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        // Any non-success status, null entity or missing data leaves all fields and views
        // unchanged; only the progress is dismissed.
        OkGo.post("http://api.shop.example/Api/User/user_info")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // 数据返回成功,进行加载框的取消
                        dismissProgress();
                        Log.e(TAG, "initGetPersonInfoDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            HQZJPersonInfoEntity personInfoEntity = gson.fromJson(s, HQZJPersonInfoEntity.class);
                            if (personInfoEntity != null) {
                                int status = personInfoEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    HQZJPersonInfoEntity.DataBean data = personInfoEntity.getData();
                                    if (data != null) {
                                        jykNum = data.getJyk();
                                        // When the server returns a value, the field is locked so
                                        // that value cannot be edited; an empty value reopens it
                                        // for a first bind.
                                        if (jykNum != null && !jykNum.isEmpty()) {
                                            // 从服务器获取到的有加油卡号，绑定后无法输入修改
                                            ykkhNumText.setEnabled(false);
                                        } else {
                                            // 服务器端没有加油卡，可修改输入并进行绑定
                                            ykkhNumText.setEnabled(true);
                                        }

                                        lovemoney = data.getLovemoney();

                                        phoneNum = data.getPhone();
                                        // 以服务器返回的加油贴数据为准
                                        sumJFText.setText(lovemoney);
                                        ykkhNumText.setText(jykNum);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // 数据返回失败,进行加载框的取消
                        dismissProgress();
                    }
                });

    }

    /**
     * 初始化控件点击事件
     *
     * @param view
     */
    @OnClick({R.id.czmustknowLinear, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.czmustknowLinear: {
                initSetItemVisible();
                break;
            }
            case R.id.submitText: {
                // 提交充值,进行加油卡号检测
                czNumEditTextStr = ("" + czNumEditText.getText()).replace(" ", "").trim();

                // With a known jykNum only the amount is checked before message 1 submits it; the
                // bind step is skipped.
                if (jykNum != null && !jykNum.isEmpty()) {
                    if (isValidate(czNumEditTextStr)) {
                        showProgress(getString(R.string.zfzingstr));
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    ykkhNumTextStr = ("" + ykkhNumText.getText()).replace(" ", "").trim();
                    if (ykkhNumTextStr != null && !ykkhNumTextStr.isEmpty()) {
                        // The typed value must be exactly 16 characters once spaces are removed,
                        // and this length check runs before the amount check, so its toast shows
                        // first.
                        if (ykkhNumTextStr.replace(" ", "").trim().length() == 16) {
                            if (isValidate(czNumEditTextStr)) {
                                // The amount is validated before the dialog opens, so confirming
                                // it leads to a charge with an amount that already passed
                                // isValidate.
                                initPopYKKHDialog();
                            }
                        } else {
                            Toast.makeText(this, getString(R.string.qsrzqdykkhstr), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.qstykkhstr), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }

    /**
     * 设置加油卡绑定提示弹窗
     */
    private void initPopYKKHDialog() {
        // Builds a fresh dialog on each call; because it is cancelable, dismissing it without
        // choosing sends nothing.
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();

        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("为油卡充值前请先绑定您的油卡，一经绑定，无法修改，请务必准确填写油卡卡号。");

        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
                // 提交数据
                showProgress(getString(R.string.zfzingstr));
                // Progress stays up through the bind and the charge it chains to: initUpYKH
                // dismisses it only on failure, and initGetPayLink dismisses it when its reply
                // arrives.
                handler.sendEmptyMessage(0);
            }
        });
    }


    /**
     * 绑定油卡卡号
     */
    public void initUpYKH(String jykStr) {
        // The map passes through getEncRSAStr and is nested under data next to the token, like the
        // other requests.
        Map<String, String> map = new HashMap<>();
        map.put("id", hxId);
        map.put("jyk", jykStr);

        // 转化json并进行加密
        String initUpYKHString = getEncRSAStr(map);

        Map<String, String> initUpYKHMap = new HashMap<>();
        initUpYKHMap.put("data", initUpYKHString);
        initUpYKHMap.put("token", token);
        // 转化json
        String initUpYKHJson = new Gson().toJson(initUpYKHMap);
        RequestBody initUpYKHBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), initUpYKHJson);
        Log.e(TAG, ",initStartUpImgMap=" + map.toString() + ",encRSAStr=" + initUpYKHString);
        // The request runs on the io scheduler and its callbacks on the main thread, so onNext can
        // touch views and the handler.
        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/").create(ApiManager.class).user_edit(initUpYKHBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartUpImgd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG, "initStartUpImgs0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            UpLoadImgEntity upYKHEntity = gson.fromJson(s, UpLoadImgEntity.class);
                            if (upYKHEntity != null) {
                                int status = upYKHEntity.getStatus();
                                // On success the broadcast makes this activity refresh its
                                // profile, and message 1 then submits the amount captured at the
                                // submit click, keeping progress shown; any other outcome
                                // dismisses it and stops the chain.
                                if (status == Constant.SUCCESSCODE) {//请求成功
                                    Intent intent = new Intent("YWZXPERSONINFOUPDATEACTION");
                                    sendBroadcast(intent);
                                    // 继续充值提交
                                    handler.sendEmptyMessage(1);
                                } else {
                                    dismissProgress();
                                    String msg = upYKHEntity.getMsg();
                                    handResponseBmsg(status, msg);
                                }
                            } else {
                                dismissProgress();
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initStartUpImge=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initStartUpImgonComplete");
                    }
                });
    }

    /**
     * 加油贴充值
     *
     * @param czNumStr
     */
    private void initGetPayLink(String czNumStr) {
        // num carries the validated amount string as typed, e.g. "1500", not a parsed number.
        Map<String, String> map = new HashMap<>();
        map.put("userid", hxId);
        map.put("num", czNumStr);

        // 转化json并进行加密
        String initGetPayLinkString = getEncRSAStr(map);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", initGetPayLinkString);
        dataMap.put("token", token);
        // 转化json
        String initGetPayLinkJson = new Gson().toJson(dataMap);
        RequestBody initGetPayLinkBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), initGetPayLinkJson);
        Log.e(TAG, ",initGetPayLinkMap=" + map.toString() + ",encRSAStr=" + initGetPayLinkString);
        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/").create(ApiManager.class).finance_ykcz(initGetPayLinkBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetPayLinkd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Dismissed before parsing, so the progress goes away for every reply,
                        // successful or not.
                        dismissProgress();
                        Log.e(TAG, "initGetPayLinks0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            ChongZhiEntity chongZhiEntity = gson.fromJson(s, ChongZhiEntity.class);
                            if (chongZhiEntity != null) {
                                int status = chongZhiEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {//请求成功
                                    // Clears the amount so the next submit needs a new entry; the
                                    // broadcast that follows refreshes lovemoney through
                                    // getPersonInfo.
                                    czNumEditText.getText().clear();

                                    Intent intent = new Intent("YWZXPERSONINFOUPDATEACTION");
                                    sendBroadcast(intent);
                                    Toast.makeText(YKCZActivity.this, getString(R.string.czcgstr), Toast.LENGTH_SHORT).show();
                                } else {
                                    String msg = chongZhiEntity.getMsg();
                                    handResponseBmsg(status, msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetPayLinke=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetPayLinkComplete");
                    }
                });
    }

    /**
     * 充值数量校验
     *
     * @param czNumEditTextStr
     * @return
     */
    private boolean isValidate(String czNumEditTextStr) {
        Log.e(TAG, ",zzNumEditTextStr=" + czNumEditTextStr);
        // Input that is empty after the caller's space stripping gets the cznumnotnullstr toast
        // and false.
        if (czNumEditTextStr != null && !czNumEditTextStr.isEmpty()) {

            // The three checks run in order and the first failure returns false with its toast.
            // The amount must be a multiple of 500 within 1000..10000 inclusive: 1500 passes, 1200
            // fails here with remainder 200, 500 passes this check but fails the minimum, and
            // 10500 fails the maximum.
            if ((Double.parseDouble(czNumEditTextStr) % (Integer.parseInt("500"))) != 0) {
                Toast.makeText(this, getString(R.string.czslbxwstr) + "500" + getString(R.string.dbsstr), Toast.LENGTH_SHORT).show();
                return false;
            }
            if (Double.parseDouble(czNumEditTextStr) < Integer.parseInt("1000")) {
                Toast.makeText(this, getString(R.string.dbzdxewstr) + "1000", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (Double.parseDouble(czNumEditTextStr) > Integer.parseInt("10000")) {
                Toast.makeText(this, getString(R.string.dbzgxewstr) + "10000", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(this, getString(R.string.cznumnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 展开/收起充值须知
     */
    private void initSetItemVisible() {
        // Each call flips the section's visibility and swaps the icon to match the new state.
        if (isVisible) {
            czmustknowstrWholeLinear.setVisibility(View.GONE);
            czmustknowImg.setBackgroundResource(R.drawable.jiajia);
            isVisible = false;
        } else {
            czmustknowstrWholeLinear.setVisibility(View.VISIBLE);
            czmustknowImg.setBackgroundResource(R.drawable.chachacha);
            isVisible = true;
        }
    }
}
