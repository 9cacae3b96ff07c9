/*
 * Second step of the password reset: it reads the phone number and code from the launching intent,
 * checks the two new-password entries and sends them to the edit_password endpoint. onCreate binds
 * the views, loads the intent data and sets up the title. A tap on submit goes through
 * onViewClicked's checks and then to initEditPassword. That call runs the request on an io thread
 * and handles the reply on the main thread, where a success status closes the screen; other
 * statuses go to handResponse and errors to handleFailure.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.zenbero.hsnew.entity.ForgetPasswordEntity;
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

/**
 * 忘记密码第二步：输入新密码。由 ForgetPaActivity 以 action "ForgetPasOneTotwo" 打开，
 * 带手机号 phoneNum 和短信验证码 code；成功后广播 FORGETPASSWORDFINISHACTION 关闭第一步。
 */
public class ForgetPasNextActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.okPasswordEditText)
    EditText okPasswordEditText;
    @BindView(R.id.submitText)
    TextView submitText;

    private String TAG = "ForgetPasNextActivity";
    /**
     * Stays null when the activity is started without the expected action, and is then sent as is.
     */
    private String phoneNum;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pas_next);
        ButterKnife.bind(this);
        getIntentData();
        initTitle();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // The action is checked before its extras are read, so an intent with any other action
        // leaves both fields unset.
        if (action != null && action.equals("ForgetPasOneTotwo")) {
            phoneNum = intent.getStringExtra("phoneNum");
            code = intent.getStringExtra("code");
        }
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
        // Runs on every resume, so the status bar setup is applied again after returning from
        // another screen.
        initSetImmersionBar(R.id.toolBar, true, true);
    }

    @OnClick(R.id.submitText)
    public void onViewClicked(View view) {
        // Both entries are trimmed, so a value of only spaces counts as empty and "abc " matches
        // "abc".
        String password = passwordEditText.getText().toString().trim();
        String okPassword = okPasswordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, getString(R.string.new_pw_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(okPassword)) {
            Toast.makeText(this, getString(R.string.comfirm_pw_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        // Compared only after both entries are known to be non-empty, so this toast appears only
        // for two differing passwords.
        if (!password.equals(okPassword)) {
            Toast.makeText(this, getString(R.string.new_comfirm_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only when all three checks pass; each failed check shows its own toast and sends
        // nothing.
        initEditPassword(password);
    }

    /**
     * 用手机号、验证码重设登录密码
     */
    private void initEditPassword(String password) {
        // The progress shown here is dismissed first thing in both onNext and onError, so every
        // outcome clears it.
        showProgress(getString(R.string.xgzingstr));
        // The phone, code and password go into one map, which getEncRSAStr turns into a single
        // string; the body sent is {"data": <that string>} with no token, unlike other requests
        // here.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("phone", phoneNum);
        dataMap.put("code", code);
        dataMap.put("password", password);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("data", encRSAStr);
        String json = new Gson().toJson(requestMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",json=" + json);
        // subscribeOn moves the request off the UI thread; observeOn brings the reply back to it,
        // which the toasts and finish below require.
        HttpBaseRequest.getRetrofit("http://hs.example/Api/").create(ApiManager.class).edit_password(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initEditPassword=" + s);
                        // An empty reply is dropped with no message, leaving the user on this
                        // screen.
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        // The reply is parsed only for its status; a null result from Gson also
                        // ends handling.
                        ForgetPasswordEntity entity = new Gson().fromJson(s, ForgetPasswordEntity.class);
                        if (entity == null) {
                            return;
                        }
                        int status = entity.getStatus();
                        // Only Constant.SUCCESSCODE counts as success; the toast and broadcast are
                        // sent before finish closes this screen.
                        if (status == Constant.SUCCESSCODE) {
                            Toast.makeText(ForgetPasNextActivity.this, getString(R.string.pw_change_success), Toast.LENGTH_SHORT).show();
                            // 关闭忘记密码第一步
                            sendBroadcast(new Intent("FORGETPASSWORDFINISHACTION"));
                            finish();
                        } else {
                            // Any other status is passed to handResponse, which decides what the
                            // user sees.
                            handResponse(status);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network or parse errors also clear the progress before handleFailure
                        // reports them.
                        dismissProgress();
                        handleFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
