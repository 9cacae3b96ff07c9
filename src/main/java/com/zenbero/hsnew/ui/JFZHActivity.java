/*
 * Runs the screen where the user moves part of a points balance. The balance arrives as an intent
 * extra and is shown on screen. A "whole amount" view copies that balance into the input field.
 * Submit strips whitespace from the input and checks it against the balance with isValidate. It
 * then posts the user name and amount to finance_edit through getEncRSAStr, along with the stored
 * token. On a success status it shows a toast, broadcasts "JFMXDATAUPDATEACTION" and closes. Other
 * statuses go to handResponseBmsg and failures go to handleFailure.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.BaseEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The view fields are filled by JFZHActivity_ViewBinding when ButterKnife.bind runs, so they are
 * null before that call and after unbinding.
 */
public class JFZHActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.zzblText)
    TextView zzblText;
    @BindView(R.id.zzblNumText)
    TextView zzblNumText;
    @BindView(R.id.zzjfEditText)
    EditText zzjfEditText;
    @BindView(R.id.gljfyeText)
    TextView gljfyeText;
    @BindView(R.id.wholeZHText)
    TextView wholeZHText;
    @BindView(R.id.submitText)
    TextView submitText;
    private String TAG = "JFZHActivity";
    //用户token，可转换的积分
    private String token,kzhjfNumStr;
    private String hxname,hxId;//用户的账号，用户ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jfzh);
        // Binding must come before initTitle and getIntentData, because both write to bound views.
        ButterKnife.bind(this);
        //用户token
        token = PreferenceUtils.getString(this, "TOKEN");
        //用户的账号
        hxname = PreferenceUtils.getString(this, "hxid");
        initTitle();
        getIntentData();
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.jfzhstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only the action "ToJFZHAct" fills in the balance; any other action, or none, leaves the
        // balance text and kzhjfNumStr untouched.
        if (action == null || action.isEmpty() || !action.equals("ToJFZHAct")) {
            return;
        }
        hxId = intent.getStringExtra("hxId");
        kzhjfNumStr=intent.getStringExtra("glJF");
        // The raw extra is shown as is, and the "whole amount" button later reads it back from
        // this view rather than from kzhjfNumStr.
        gljfyeText.setText(kzhjfNumStr);
    }

    @OnClick({R.id.zzblText, R.id.wholeZHText, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // zzblText is wired to this handler but does nothing when tapped.
            case R.id.zzblText:
                break;
            case R.id.wholeZHText:
                String gljfyeStr = "" + gljfyeText.getText();
                // Removing every space and then trimming also drops inner spaces and any remaining
                // edge whitespace, so " 12 5 " becomes "125".
                gljfyeStr = gljfyeStr.replace(" ", "");
                gljfyeStr = gljfyeStr.trim();
                zzjfEditText.setText(gljfyeStr);
                break;
            case R.id.submitText:
                String zzjfEditTextStr = "" + zzjfEditText.getText();
                zzjfEditTextStr = zzjfEditTextStr.replace(" ", "");
                zzjfEditTextStr = zzjfEditTextStr.trim();
                // isValidate shows its own toast, so a rejected amount returns here silently, with
                // no request and no progress dialog.
                if(!isValidate(zzjfEditTextStr)){
                    return;
                }
                initTFZZ(zzjfEditTextStr);
                break;
        }
    }

    //积分转账
    private void initTFZZ(String money) {
        // The progress dialog opened here is closed in onNext or onError.
        showProgress(getString(R.string.zhzingstr));
        Map<String, String> params = new HashMap<>();
        params.put("hxname", hxname);//当前的用户名
        params.put("money", money);//转账的金额
        // Only the inner map of hxname and money goes through getEncRSAStr; the token travels
        // unencrypted beside it in the outer map.
        String encRSAStr = getEncRSAStr(params);
        Map<String, String> params1 = new HashMap<>();
        params1.put("data", encRSAStr);
        params1.put("token", token);
        String json = new Gson().toJson(params1);
        // The body is the JSON object {"data": <encrypted string>, "token": <token>}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initTFZZMap=" + params.toString()+",encRSAStr="+encRSAStr);
        // The request runs on the IO scheduler, and its callbacks are delivered on the main
        // thread, so the toast, broadcast and finish calls below touch the UI safely from the
        // right thread.
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class)
                .finance_edit(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initTFZZd=" + d.toString());
                    }
                    @Override
                    public void onNext(@NonNull String s) {
                        // The dialog is dismissed before the empty-body check, so it closes even
                        // when the reply is blank and nothing else happens.
                        dismissProgress();
                        Log.e(TAG, "initTFZZs0=" + s);
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        Gson gson = new Gson();
                        BaseEntity baseEntity = gson.fromJson(s, BaseEntity.class);
                        if (baseEntity == null) {
                            return;
                        }
                        int status = baseEntity.getStatus();
                        // On success, listeners for "JFMXDATAUPDATEACTION" are told to refresh
                        // before this screen closes.
                        if (status == Constant.SUCCESSCODE) {
                            Toast.makeText(JFZHActivity.this, getString(R.string.zhsuccessstr), Toast.LENGTH_SHORT).show();
                            sendBroadcast(new Intent("JFMXDATAUPDATEACTION"));
                            finish();
                        } else {
                            //其他处理方式;
                            handResponseBmsg(status,baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network or conversion failures end here; the dialog is closed first so
                        // the screen does not stay blocked.
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initTFZZe=" + e.toString());
                    }
                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initTFZZComplete");
                    }
                });
    }
    //验证转账的金额
    private boolean isValidate(String zzjfEditTextStr){
        // The checks run in order: empty input, missing balance, balance not above zero, input
        // above balance. The first failing check shows its toast and returns false.
        if (zzjfEditTextStr == null || zzjfEditTextStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.zhjfnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (kzhjfNumStr == null || kzhjfNumStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.kzhjfnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        //验证可用的金额为0
        if(Double.parseDouble(kzhjfNumStr)<=0){
            Toast.makeText(this, getString(R.string.kzhjfis0str), Toast.LENGTH_SHORT).show();
            return false;
        }
        // 验证兑换的金额大于兑换用户所有的金额
        try {
            // With a balance of "100", an input of "150" is rejected, "100" passes because the
            // test is strictly greater, and "abc" throws and is caught below.
            if(Double.parseDouble(zzjfEditTextStr) > Double.parseDouble(kzhjfNumStr)){
                Toast.makeText(this, getString(R.string.kzhjfnotdysumjfstr), Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (NumberFormatException e) {
            // An unparseable amount reuses the "cannot be empty" message.
            Toast.makeText(this, getString(R.string.zhjfnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
