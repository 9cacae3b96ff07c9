/*
 * Runs the first step of a password reset. The user enters a phone number and taps to request an
 * SMS code; a successful request starts a 60-second countdown that locks the button. initForNext
 * checks the phone and code against the number the code was requested for, then opens
 * ForgetPasNextActivity with both values. A "FORGETPASSWORDFINISHACTION" broadcast closes the
 * screen; the receiver is registered in onCreate and unregistered in onDestroy, where the
 * countdown is also cancelled.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.zenbero.hsnew.entity.CodeEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ForgetPaActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.phoneEditText)
    EditText phoneEditText;
    @BindView(R.id.regetCodeTextView)
    TextView regetCodeTextView;
    @BindView(R.id.inputCodeEdiText)
    EditText inputCodeEdiText;
    @BindView(R.id.linear2)
    LinearLayout linear2;

    private String phoneNum;
    private String code;
    private String phoneEditTextStr;
    private String inputCodeEdiTextStr;
    /**
     * Holds the phone number from the last code-request tap; isValidate requires the phone at the
     * next step to equal it.
     */
    private String phoneEditTextStr0;
    /**
     * Finishes this activity when the finish broadcast arrives, so a later step can close this
     * one.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "FORGETPASSWORDFINISHACTION":
                    finish();
                    break;
            }
        }
    };

    private String TAG = "ForgetPaActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pa);
        ButterKnife.bind(this);
        initRegisterBroad();
        initTitle();
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.forgetPasswordstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initSetImmersionBar(R.id.toolBar, true, true);
    }

    private void initRegisterBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("FORGETPASSWORDFINISHACTION");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from touching views after destroy; the unregister call pairs
        // with the registration in onCreate.
        countDownTimer.cancel();
        unregisterReceiver(receiver);
    }


    /**
     * Trims the phone input; when it is empty a toast is shown and no request is sent.
     */
    @OnClick(R.id.regetCodeTextView)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.regetCodeTextView:
                phoneEditTextStr0 = phoneEditText.getText().toString().trim();
                if (phoneEditTextStr0 != null && !phoneEditTextStr0.isEmpty()) {
                    initStartGetCode(phoneEditTextStr0);
                } else {
                    Toast.makeText(ForgetPaActivity.this, getString(R.string.phonenotnullstr), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Reads and trims both inputs and opens the next step only when isValidate passes, passing
     * phoneNum, code and the action "ForgetPasOneTotwo".
     */
    public void initForNext(View v) {
        phoneEditTextStr = phoneEditText.getText().toString().trim();
        inputCodeEdiTextStr = inputCodeEdiText.getText().toString().trim();
        if (isValidate(phoneEditTextStr, inputCodeEdiTextStr)) {
            Intent intent = new Intent(ForgetPaActivity.this, ForgetPasNextActivity.class);
            intent.putExtra("phoneNum", phoneEditTextStr);
            intent.putExtra("code", inputCodeEdiTextStr);
            intent.setAction("ForgetPasOneTotwo");
            startActivity(intent);
        }
    }

    /**
     * Counts 60000 ms in 1000 ms steps. Each tick keeps the button unclickable and shows the whole
     * seconds left, so a millisUntilFinished of 42500 shows "42s". onFinish restores the clickable
     * state, color and label, the same end state that setYZMTextEnable produces.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (regetCodeTextView != null) {
                regetCodeTextView.setClickable(false);
                regetCodeTextView.setTextColor(0xffd5d5d5);
                regetCodeTextView.setText((millisUntilFinished / 1000) + "s");
            }
        }

        @Override
        public void onFinish() {
            if (regetCodeTextView != null) {
                regetCodeTextView.setClickable(true);
                regetCodeTextView.setTextColor(0xfffb6326);
                regetCodeTextView.setText(ForgetPaActivity.this.getString(R.string.regetcodestr));
            }
        }
    };

    /**
     * 判断是否合法
     *
     * @param phoneEditTextStr
     * @param inputCodeEdiTextStr
     */
    private boolean isValidate(String phoneEditTextStr, String inputCodeEdiTextStr) {
        if (phoneEditTextStr == null || phoneEditTextStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.phonenotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (phoneEditTextStr0 == null || phoneEditTextStr0.isEmpty()) {
            Toast.makeText(this, getString(R.string.codeerrorstr), Toast.LENGTH_SHORT).show();
            // 您还未获取验证码
            return false;
        } else if (phoneEditTextStr0 != null && !phoneEditTextStr0.equals(phoneEditTextStr)) {
            Toast.makeText(this, getString(R.string.phonenotthesanmelstr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (inputCodeEdiTextStr == null || inputCodeEdiTextStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.codenotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 请求短信验证码，成功后开始倒数计时
     *
     * @param phone
     */
    private void initStartGetCode(String phone) {
        if (regetCodeTextView != null) {
            regetCodeTextView.setClickable(false);
            regetCodeTextView.setTextColor(0xffd5d5d5);
        }
        // 请求短信
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("phone", phone);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("data", encRSAStr);
        Gson gson = new Gson();
        String json = gson.toJson(requestMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("http://hs.example/Api/").create(ApiManager.class).password_sms(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartGetCoded=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG, "initStartGetCodes0=" + s);
                        if (s == null || TextUtils.isEmpty(s)) {
                            ForgetPaActivity.this.setYZMTextEnable();
                            return;
                        }
                        CodeEntity codeEntity = new Gson().fromJson(s, CodeEntity.class);
                        if (codeEntity != null) {
                            int status = codeEntity.getStatus();
                            if (status == Constant.SUCCESSCODE) {
                                countDownTimer.start();
                            } else {
                                ForgetPaActivity.this.setYZMTextEnable();
                                ForgetPaActivity.this.handResponse(status);
                            }
                        } else {
                            ForgetPaActivity.this.setYZMTextEnable();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ForgetPaActivity.this.setYZMTextEnable();
                        ForgetPaActivity.this.handleFailure(e);
                        Log.e(TAG, "one=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                    }
                });

    }

    /**
     * Makes the code button clickable again with its enabled color and the reget label.
     */
    public void setYZMTextEnable() {
        if (regetCodeTextView != null) {
            regetCodeTextView.setClickable(true);
            regetCodeTextView.setTextColor(0xfffb6326);
            regetCodeTextView.setText(getString(R.string.regetcodestr));
        }
    }
}
