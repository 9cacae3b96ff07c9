/*
 * Registration form opened from a scanned referral code. The referrer account is taken from the
 * code's uid parameter and the field is locked. The referrer, proxy-number and ID-card fields are
 * checked on the server when they lose focus, and each result goes to the error line under that
 * field. A successful SMS code request must come first: it records the phone in codePhone and
 * starts the 60-second countDownTimer that keeps the resend view disabled. initSubmit validates
 * locally in field order and sends everything through register. Every request uses getBody, which
 * puts the string getEncRSAStr builds from the field map into the data member of a JSON body.
 */
package com.zenbero.hsnew.ui;

import static com.zenbero.hsnew.ui.AccountNameCheck.showError;

import android.content.Intent;
import android.net.Uri;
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
import com.zenbero.hsnew.entity.ApplyPartnerEntity;
import com.zenbero.hsnew.entity.CodeEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;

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
 * 扫码注册：扫推荐人的注册二维码后填写注册资料。由 SimpleCaptureActivity 以 action "ToApplyPartnerAct"
 * 打开，fxrPath 为扫到的完整地址（…/reg_user?uid=推荐人账号）。
 * 推荐人、报单中心和身份证号失去焦点时向服务器核对；注册成功后广播 REGISTERSUCCESSACTION（hxname、password），
 * 登录页据此填入账号。
 */
public class ApplyPartScanActivity extends BaseActivity {

    private String TAG = "ApplyPartScanActivity";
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
    @BindView(R.id.inputIdCardEditText)
    EditText inputIdCardEditText;
    @BindView(R.id.inputIdCardError)
    TextView inputIdCardError;
    @BindView(R.id.spxxEditText)
    TextView spxxEditText;
    @BindView(R.id.submitText)
    TextView submitText;

    //获取验证码时的手机号
    private String codePhone;

    /**
     * Counts down 60 s in 1 s ticks while the resend view stays unclickable; the text is whole
     * seconds left, so 45000 ms remaining shows 45s. It starts only after a successful reg_sms
     * reply, and onFinish restores the view.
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
        setContentView(R.layout.activity_apply_part_scan);
        ButterKnife.bind(this);
        initTitle();
        initSetListener();
        getIntentData();
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.account_register));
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from running after the screen is gone.
        countDownTimer.cancel();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && action.equals("ToApplyPartnerAct")) {
            String fxrPath = intent.getStringExtra("fxrPath");
            // Only the uid query parameter of the scanned address is used; for example, a path
            // ending in reg_user?uid=abc gives abc. A null extra, a missing parameter or an empty
            // value leaves the field editable and unchecked.
            String uid = fxrPath == null ? null : Uri.parse(fxrPath.trim()).getQueryParameter("uid");
            if (!TextUtils.isEmpty(uid)) {
                //推荐人来自二维码，不可修改
                inputShareNamelEditText.setText(uid);
                // A disabled field cannot take focus, so its focus-loss check would never fire;
                // the check is therefore run here directly.
                inputShareNamelEditText.setEnabled(false);
                initCheckName(uid, inputShareNamelError, true);
            }
        }
    }

    private void initSetListener() {
        // Each of these checks fires when the field loses focus with non-empty trimmed text.
        // Clearing a field leaves the last message in place.
        inputShareNamelEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String shareName = inputShareNamelEditText.getText().toString().trim();
                if (!hasFocus && !shareName.isEmpty()) {
                    initCheckName(shareName, inputShareNamelError, true);
                }
            }
        });
        inputProxyNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String proxyNumber = inputProxyNumberEditText.getText().toString().trim();
                if (!hasFocus && !proxyNumber.isEmpty()) {
                    initCheckName(proxyNumber, inputProxyNumberError, false);
                }
            }
        });
        inputIdCardEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String idcard = inputIdCardEditText.getText().toString().trim();
                if (!hasFocus && !idcard.isEmpty()) {
                    initCheckIdCard(idcard);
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


    /**
     * The body carries only the data member, with no token, unlike the getBody in
     * ApplyPartnerActivity. Only the map's keys are logged, not its values.
     */
    private RequestBody getBody(Map<String, Object> dataMap) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("data", getEncRSAStr(dataMap));
        String json = new Gson().toJson(requestMap);
        Log.e(TAG, ",dataMap keys=" + dataMap.keySet());
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * 核对推荐人（check_username）或报单中心（baodanusername）账号，正确时显示其姓名，否则显示错误信息
     */
    private void initCheckName(String username, final TextView errorText, boolean isShareName) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("username", username);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class);
        // isShareName chooses the endpoint: true sends to check_username for the referrer, false
        // sends to baodanusername for the proxy number. Both receive the same username key.
        Observable<String> observable = isShareName ? apiManager.check_username(getBody(dataMap)) : apiManager.baodanusername(getBody(dataMap));
        AccountNameCheck.check(observable, errorText, this);
    }

    //核对身份证号
    private void initCheckIdCard(String idcard) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("idcard", idcard);
        // Success clears the ID-card error line, and any other status shows the server message in
        // red. Unlike the submit path, handResponse is not called here.
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).logincheck_idcard(getBody(dataMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG, "initCheckIdCard=" + s);
                        if (s == null || TextUtils.isEmpty(s))
                            return;
                        ApplyPartnerEntity entity = new Gson().fromJson(s, ApplyPartnerEntity.class);
                        if (entity == null)
                            return;
                        if (entity.getStatus() == Constant.SUCCESSCODE) {
                            inputIdCardError.setText("");
                        } else {
                            showError(inputIdCardError, entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        handleFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //请求注册短信验证码，成功后倒计时
    private void initStartGetCode(final String phone) {
        // The resend view is disabled before the request so repeated taps cannot queue several SMS
        // requests. Every failure path below turns it back on through setYZMTextEnable.
        regetCodeTextView.setClickable(false);
        regetCodeTextView.setTextColor(0xffd5d5d5);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("phone", phone);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).reg_sms(getBody(dataMap))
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
                        if (codeEntity != null && codeEntity.getStatus() == Constant.SUCCESSCODE) {
                            // The phone is recorded only when the server accepts the request, so
                            // initSubmit can refuse a number that was changed after the code was
                            // sent.
                            codePhone = phone;
                            countDownTimer.start();
                        } else {
                            // Failure restores the view at once instead of waiting out a
                            // countdown. A JSON null entity re-enables it without any message.
                            setYZMTextEnable();
                            if (codeEntity != null) {
                                handResponse(codeEntity.getStatus());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        setYZMTextEnable();
                        handleFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Puts the resend view back in its clickable orange state with the resend label, undoing both
     * the countdown text and the disabled state set in initStartGetCode.
     */
    public void setYZMTextEnable() {
        if (regetCodeTextView != null) {
            regetCodeTextView.setClickable(true);
            regetCodeTextView.setTextColor(0xfffb6326);
            regetCodeTextView.setText(getString(R.string.regetcodestr));
        }
    }

    /**
     * Clears only these five lines, so the referrer, proxy-number and ID-card lines keep their
     * server check results across submit attempts.
     */
    private void clearErrors() {
        inputPhoneError.setText("");
        inputYZMEditTextError.setText("");
        inputLoginPasswordError.setText("");
        inputOkLoginPasswordError.setText("");
        inputNameError.setText("");
    }

    //注册
    private void initSubmit() {
        // Validation stops at the first failing rule, so each tap adds at most one new error.
        clearErrors();
        final String phone = inputPhoneEditText.getText().toString().trim();
        String yzm = inputYZMEditText.getText().toString().trim();
        String shareName = inputShareNamelEditText.getText().toString().trim();
        String proxyNumber = inputProxyNumberEditText.getText().toString().trim();
        final String password = inputLoginPasswordEditText.getText().toString().trim();
        String okPassword = inputOkLoginPasswordEditText.getText().toString().trim();
        String name = inputNameEditText.getText().toString().trim();
        String idcard = inputIdCardEditText.getText().toString().trim();
        if (phone.isEmpty()) {
            showError(inputPhoneError, getString(R.string.phonenotnullstr));
            return;
        }
        // A null codePhone means no code request has succeeded on this screen yet, so submit is
        // refused before the remaining rules are checked.
        if (codePhone == null) {
            showError(inputYZMEditTextError, getString(R.string.codeerrorstr));
            return;
        }
        // For example, a code sent to one number and the field then edited to another is refused
        // here.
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
        if (!password.equals(okPassword)) {
            showError(inputOkLoginPasswordError, getString(R.string.new_comfirm_tip));
            return;
        }
        if (name.isEmpty()) {
            showError(inputNameError, getString(R.string.account_name_null_tip));
            return;
        }
        // The ID card is judged locally only by length, which must be exactly 18 characters.
        if (idcard.length() != 18) {
            showError(inputIdCardError, getString(R.string.qsrzqdsfzhmstr));
            return;
        }
        showProgress(getString(R.string.tjzingstr));
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("phone", phone);
        dataMap.put("yzm", yzm);
        dataMap.put("tjname", shareName);
        // The proxy number is optional and is sent as typed, possibly empty.
        dataMap.put("bdname", proxyNumber);
        dataMap.put("password", password);
        dataMap.put("name", name);
        dataMap.put("idcard", idcard);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).register(getBody(dataMap))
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
                        if (s == null || TextUtils.isEmpty(s))
                            return;
                        ApplyPartnerEntity entity = new Gson().fromJson(s, ApplyPartnerEntity.class);
                        if (entity == null)
                            return;
                        int status = entity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            //注册成功，登录账号为手机号
                            String hxname = phone;
                            Toast.makeText(ApplyPartScanActivity.this, getString(R.string.account_register_success), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent("REGISTERSUCCESSACTION");
                            // setPackage limits delivery to receivers inside this app's own
                            // package.
                            intent.setPackage(getPackageName());
                            intent.putExtra("hxname", hxname);
                            intent.putExtra("password", password);
                            sendBroadcast(intent);
                            // The screen closes right after the broadcast, so the receiver fills
                            // in the login fields.
                            finish();
                        } else {
                            handResponse(status);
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
