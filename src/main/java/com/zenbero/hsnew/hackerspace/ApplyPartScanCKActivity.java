/*
 * Registers a new member from a form: the phone number first gets an SMS code through
 * initStartGetCode, then initSubmit checks the fields in a fixed order and posts them to register.
 * Every request is built by getBody. getBody puts the string that getEncRSAStr makes from a field
 * map under "data", next to the saved token. Each request runs on the io scheduler and its reply
 * is handled on the main thread. codePhone ties a successful code request to the later submit, and
 * countDownTimer keeps the resend button locked for a minute after each code is sent.
 */
package com.zenbero.hsnew.hackerspace;

import static com.zenbero.hsnew.ui.AccountNameCheck.showError;

import android.content.Intent;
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
import com.zenbero.hsnew.ui.AccountNameCheck;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.ApplyPartnerEntity;
import com.zenbero.hsnew.entity.CodeEntity;
import com.zenbero.hsnew.ui.BaseActivity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observable;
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
 * 帮助注册：创客在创客空间为新会员填写注册资料，推荐人固定为自己。由 CKMainActivity 以 action
 * "ToApplyPartnerAct" 打开，fxrPath 为自己的推荐码，ratNum 为自己的等级。
 * 与 ui/ApplyPartScanActivity（扫码注册）走同样的接口，身份证号换成微信号；推荐人、报单中心失去焦点时向服务器核对。
 */
public class ApplyPartScanCKActivity extends BaseActivity {

    private String TAG = "ApplyPartScanCKActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.inputPhoneEditText)
    EditText inputPhoneEditText;
    @BindView(R.id.inputPhoneError)
    TextView inputPhoneError;
    @BindView(R.id.inputYZMEditText)
    EditText inputYZMEditText;
    @BindView(R.id.regetCodeTextView)
    TextView regetCodeTextView;
    @BindView(R.id.inputYZMEditTextError)
    TextView inputYZMEditTextError;
    @BindView(R.id.inputShareNamelEditText)
    EditText inputShareNamelEditText;
    @BindView(R.id.fxrWholeLinear)
    LinearLayout fxrWholeLinear;
    @BindView(R.id.inputShareNamelError)
    TextView inputShareNamelError;
    @BindView(R.id.inputProxyNumberEditText)
    EditText inputProxyNumberEditText;
    @BindView(R.id.inputProxyNumberError)
    TextView inputProxyNumberError;
    @BindView(R.id.inputLoginPasswordEditText)
    EditText inputLoginPasswordEditText;
    @BindView(R.id.inputLoginPasswordError)
    TextView inputLoginPasswordError;
    @BindView(R.id.inputOkLoginPasswordEditText)
    EditText inputOkLoginPasswordEditText;
    @BindView(R.id.inputOkLoginPasswordError)
    TextView inputOkLoginPasswordError;
    @BindView(R.id.inputNameEditText)
    EditText inputNameEditText;
    @BindView(R.id.inputNameError)
    TextView inputNameError;
    @BindView(R.id.inputWXNumEditText)
    EditText inputWXNumEditText;
    @BindView(R.id.inputWXNumError)
    TextView inputWXNumError;
    @BindView(R.id.spxxEditText)
    TextView spxxEditText;
    @BindView(R.id.submitText)
    TextView submitText;

    /**
     * Read once in onCreate from preferences under "TOKEN" and sent unchanged with every request
     * that getBody builds.
     */
    private String token;
    //创客自己的等级
    private int ratNum;
    //获取验证码时的手机号
    private String codePhone;

    /**
     * Counts down 60 seconds in one-second ticks and shows the seconds left on the resend button,
     * so 42000 ms remaining shows "42s". The null check skips the update when the view is not
     * bound. onFinish unlocks the button through setYZMTextEnable.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (regetCodeTextView != null) {
                regetCodeTextView.setClickable(false);
                regetCodeTextView.setTextColor(0xffd5d5d5);
                regetCodeTextView.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            setYZMTextEnable();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_part_scan_ck);
        // Binding must follow setContentView and come before the three init calls, because they
        // all use the bound views. The token is read before getIntentData, because its
        // initCheckName request sends the token.
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        initSetListener();
        getIntentData();
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.ck_bzzc_title));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that onTick and onFinish no longer touch the views of a destroyed
        // screen.
        countDownTimer.cancel();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only the "ToApplyPartnerAct" action sets anything. With any other action, or none, the
        // referrer field stays empty and editable and ratNum stays 0.
        if (action != null && action.equals("ToApplyPartnerAct")) {
            ratNum = intent.getIntExtra("ratNum", 0);
            String fxrPath = intent.getStringExtra("fxrPath");
            if (!TextUtils.isEmpty(fxrPath)) {
                //推荐人就是当前创客，不可修改
                inputShareNamelEditText.setText(fxrPath);
                inputShareNamelEditText.setEnabled(false);
                // The prefilled account is checked at once, because a disabled field cannot gain
                // and lose focus to trigger its listener.
                initCheckName(fxrPath, inputShareNamelError, true);
            }
        }
    }

    private void initSetListener() {
        // Both listeners check only when focus is lost and the trimmed text is not empty. The
        // boolean passed to initCheckName chooses the referrer check (true) or the service centre
        // check (false).
        inputShareNamelEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String str = inputShareNamelEditText.getText().toString().trim();
                if (!hasFocus && !str.isEmpty()) {
                    initCheckName(str, inputShareNamelError, true);
                }
            }
        });
        inputProxyNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String str = inputProxyNumberEditText.getText().toString().trim();
                if (!hasFocus && !str.isEmpty()) {
                    initCheckName(str, inputProxyNumberError, false);
                }
            }
        });
    }

    @OnClick({R.id.regetCodeTextView, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.regetCodeTextView:
                String phone = inputPhoneEditText.getText().toString().trim();
                if (phone.isEmpty()) {
                    showError(inputPhoneError, getString(R.string.phonenotnullstr));
                } else if (phone.length() != 11) {
                    showError(inputPhoneError, getString(R.string.qsrzqdsjhstr));
                } else {
                    inputPhoneError.setText("");
                    initStartGetCode(phone);
                }
                break;
            case R.id.submitText:
                initSubmit();
                break;
        }
    }


    private RequestBody getBody(Map<String, Object> dataMap) {
        Map<String, String> requestMap = new HashMap<>();
        // getEncRSAStr, from the base class, turns the whole field map into one string. Next to
        // it, the token goes in as is, so the outer JSON carries exactly the keys "data" and
        // "token".
        requestMap.put("data", getEncRSAStr(dataMap));
        requestMap.put("token", token);
        String json = new Gson().toJson(requestMap);
        // Only the key names are logged, never the field values.
        Log.e(TAG, ",dataMap keys=" + dataMap.keySet().toString());
        // This okhttp3 overload encodes the JSON string in the UTF-8 charset named in the media
        // type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * 核对推荐人（check_username）或报单中心（baodanusername）账号，正确时显示其姓名，否则显示错误信息
     */
    private void initCheckName(String username, final TextView errorText, boolean isShareName) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("username", username);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("http://hs.example/Api/").create(ApiManager.class);
        // The flag chooses the endpoint: check_username for the referrer, baodanusername for the
        // service centre. Both receive the same {"username": ...} map, and AccountNameCheck.check
        // takes the observable and writes its outcome into errorText.
        Observable<String> observable = isShareName ? apiManager.check_username(getBody(dataMap)) : apiManager.baodanusername(getBody(dataMap));
        AccountNameCheck.check(observable, errorText, this);
    }

    //请求注册短信验证码，成功后倒计时
    private void initStartGetCode(final String phone) {
        // The button is locked before the request so that repeated taps cannot send several SMS
        // requests. Every failure path unlocks it through setYZMTextEnable, while on success it
        // stays locked until the countdown ends.
        regetCodeTextView.setClickable(false);
        regetCodeTextView.setTextColor(0xffd5d5d5);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("phone", phone);
        HttpBaseRequest.getRetrofit("http://hs.example/Api/").create(ApiManager.class).reg_sms(getBody(dataMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG, "initStartGetCode=" + s);
                        if (s == null || TextUtils.isEmpty(s)) {
                            setYZMTextEnable();
                            return;
                        }
                        CodeEntity codeEntity = new Gson().fromJson(s, CodeEntity.class);
                        // Success means the status equals Constant.SUCCESSCODE. Only then is the
                        // number stored in codePhone and the countdown started.
                        if (codeEntity != null && codeEntity.getStatus() == Constant.SUCCESSCODE) {
                            codePhone = phone;
                            countDownTimer.start();
                        } else {
                            setYZMTextEnable();
                            // When the entity is null, the button is unlocked but no message is
                            // shown.
                            if (codeEntity != null) {
                                handResponseBmsg(codeEntity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request unlocks the button and passes the error to
                        // handleFailure from the base class.
                        setYZMTextEnable();
                        handleFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void setYZMTextEnable() {
        if (regetCodeTextView != null) {
            regetCodeTextView.setClickable(true);
            regetCodeTextView.setTextColor(0xfffb6326);
            regetCodeTextView.setText(getString(R.string.regetcodestr));
        }
    }

    /**
     * Runs at the start of each submit, so among these six fields only the message from the
     * current attempt is shown.
     */
    private void clearErrors() {
        inputPhoneError.setText("");
        inputYZMEditTextError.setText("");
        inputLoginPasswordError.setText("");
        inputOkLoginPasswordError.setText("");
        inputNameError.setText("");
        inputWXNumError.setText("");
    }

    //注册
    private void initSubmit() {
        clearErrors();
        String phone = inputPhoneEditText.getText().toString().trim();
        String yzm = inputYZMEditText.getText().toString().trim();
        String shareName = inputShareNamelEditText.getText().toString().trim();
        String proxyNumber = inputProxyNumberEditText.getText().toString().trim();
        String password = inputLoginPasswordEditText.getText().toString().trim();
        String okPassword = inputOkLoginPasswordEditText.getText().toString().trim();
        String name = inputNameEditText.getText().toString().trim();
        String weixin = inputWXNumEditText.getText().toString().trim();
        // The checks run in a fixed order and stop at the first failure, so each tap shows at most
        // one of these messages. The service centre field has no check here and is sent even when
        // empty.
        if (phone.isEmpty()) {
            showError(inputPhoneError, getString(R.string.phonenotnullstr));
            return;
        }
        // A null codePhone means no code request has succeeded on this screen. A mismatch means
        // the phone field changed after the code was sent, so the user has to request a code for
        // the new number.
        if (codePhone == null) {
            showError(inputYZMEditTextError, getString(R.string.codeerrorstr));
            return;
        }
        if (!codePhone.equals(phone)) {
            showError(inputPhoneError, getString(R.string.phonenotthesanmelstr));
            return;
        }
        if (yzm.isEmpty()) {
            showError(inputYZMEditTextError, getString(R.string.codenotnullstr));
            return;
        }
        if (shareName.isEmpty()) {
            showError(inputShareNamelError, getString(R.string.account_sharename_null_tip));
            return;
        }
        if (password.isEmpty()) {
            showError(inputLoginPasswordError, getString(R.string.Password_cannot_be_empty));
            return;
        }
        // Both texts are trimmed, so leading or trailing spaces in either password are ignored.
        // Only non-empty and equal are required; there is no length rule.
        if (!password.equals(okPassword)) {
            showError(inputOkLoginPasswordError, getString(R.string.new_comfirm_tip));
            return;
        }
        if (name.isEmpty()) {
            showError(inputNameError, getString(R.string.account_name_null_tip));
            return;
        }
        if (weixin.isEmpty()) {
            showError(inputWXNumError, getString(R.string.ck_wx_null_tip));
            return;
        }
        // The progress display is dismissed first thing in both onNext and onError, so it never
        // stays up after a reply or a failure.
        showProgress(getString(R.string.tjzingstr));
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("phone", phone);
        dataMap.put("yzm", yzm);
        dataMap.put("tjname", shareName);
        dataMap.put("bdname", proxyNumber);
        dataMap.put("password", password);
        dataMap.put("name", name);
        dataMap.put("weixin", weixin);
        // okPassword is only compared, never sent. The service receives the seven fields of
        // dataMap.
        HttpBaseRequest.getRetrofit("http://hs.example/Api/").create(ApiManager.class).register(getBody(dataMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initSubmit=" + s);
                        // When the body is empty or parses to null, the method returns without a
                        // message and the form stays as it is.
                        if (s == null || TextUtils.isEmpty(s))
                            return;
                        ApplyPartnerEntity entity = new Gson().fromJson(s, ApplyPartnerEntity.class);
                        if (entity == null)
                            return;
                        int status = entity.getStatus();
                        // On success a toast is shown and the screen closes. For any other status,
                        // the server message goes to handResponseBmsg and the entered data stays
                        // in place for correction.
                        if (status == Constant.SUCCESSCODE) {
                            Toast.makeText(ApplyPartScanCKActivity.this, getString(R.string.ck_register_success), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            handResponseBmsg(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
