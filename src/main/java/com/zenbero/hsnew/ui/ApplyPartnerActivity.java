/*
 * Form in which a signed-in member opens an account for another person. The referrer field starts
 * with the member's own stored hxid. setCheckOnFocusLost attaches the same server lookup to the
 * referrer, team-leader and proxy-number fields. initSubmit validates locally in field order,
 * stopping at the first failure, then sends the form together with the member's hxid through
 * apply_add. Every request body here carries the stored TOKEN beside the data string. The sex
 * picked in a dialog is kept in the sex field, because the view that shows it is never read back.
 */
package com.zenbero.hsnew.ui;

import static com.zenbero.hsnew.ui.AccountNameCheck.showError;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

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
 * 申请合伙人：已登录会员为新会员填写资料申请开户（推荐人默认为自己）。提交到 team/apply_add；
 * 推荐人、团队长、报单中心账号失去焦点时向服务器核对并显示其姓名。
 */
public class ApplyPartnerActivity extends BaseActivity {

    private String TAG = "ApplyPartnerActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.inputPartNamelEditText)
    EditText inputPartNamelEditText;
    @BindView(R.id.inputPartNameError)
    TextView inputPartNameError;
    @BindView(R.id.inputShareNamelEditText)
    EditText inputShareNamelEditText;
    @BindView(R.id.fxrWholeLinear)
    LinearLayout fxrWholeLinear;
    @BindView(R.id.inputShareNamelError)
    TextView inputShareNamelError;
    @BindView(R.id.inputCaptainNamelEditText)
    EditText inputCaptainNamelEditText;
    @BindView(R.id.captainnameError)
    TextView captainnameError;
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
    @BindView(R.id.inputSecondPassworEditText)
    EditText inputSecondPassworEditText;
    @BindView(R.id.inputSecondPassworError)
    TextView inputSecondPassworError;
    @BindView(R.id.inputOKSecondPassworEditText)
    EditText inputOKSecondPassworEditText;
    @BindView(R.id.inputOKSecondPassworError)
    TextView inputOKSecondPassworError;
    @BindView(R.id.inputNameEditText)
    EditText inputNameEditText;
    @BindView(R.id.inputNameError)
    TextView inputNameError;
    @BindView(R.id.inputSexEditText)
    TextView inputSexEditText;
    @BindView(R.id.sexLinear)
    LinearLayout sexLinear;
    @BindView(R.id.inputSexError)
    TextView inputSexError;
    @BindView(R.id.inputPhoneEditText)
    EditText inputPhoneEditText;
    @BindView(R.id.inputPhoneError)
    TextView inputPhoneError;
    @BindView(R.id.inputIdCardEditText)
    EditText inputIdCardEditText;
    @BindView(R.id.inputIdCardError)
    TextView inputIdCardError;
    @BindView(R.id.spxxEditText)
    TextView spxxEditText;
    @BindView(R.id.submitText)
    TextView submitText;

    /**
     * Empty until a choice is made in the dialog; the chosen label string is what gets submitted.
     */
    private String sex = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_partner);
        ButterKnife.bind(this);
        initTitle();
        // The prefilled value stays editable. Because no focus change happens here, it is checked
        // only after the user enters and leaves the field.
        inputShareNamelEditText.setText(PreferenceUtils.getString(this, "hxid"));
        initSetListener();
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.account_apply_partner));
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

    private void initSetListener() {
        setCheckOnFocusLost(inputShareNamelEditText, inputShareNamelError, true);
        // The team-leader field also uses check_username (true); only the proxy-number field uses
        // baodanusername.
        setCheckOnFocusLost(inputCaptainNamelEditText, captainnameError, true);
        setCheckOnFocusLost(inputProxyNumberEditText, inputProxyNumberError, false);
    }

    /**
     * The text is read when focus leaves, not when the listener is attached, so the check sees the
     * latest edit; blank input is skipped.
     */
    private void setCheckOnFocusLost(final EditText editText, final TextView errorText, final boolean isUserName) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String username = editText.getText().toString().trim();
                if (!hasFocus && !username.isEmpty()) {
                    initCheckName(username, errorText, isUserName);
                }
            }
        });
    }

    @OnClick({R.id.sexLinear, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sexLinear:
                // The tapped item is looked up by index in this same array; for example, which 1
                // selects the woman label.
                final String[] sexItems = {getString(R.string.account_man), getString(R.string.account_woman)};
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.account_sex_hint))
                        .setItems(sexItems, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sex = sexItems[which];
                                inputSexEditText.setText(sex);
                                inputSexError.setText("");
                            }
                        }).show();
                break;
            case R.id.submitText:
                initSubmit();
                break;
        }
    }


    /**
     * withToken adds the stored TOKEN as a second top-level member, and every call on this screen
     * passes true.
     */
    private RequestBody getBody(Map<String, Object> dataMap, boolean withToken) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("data", getEncRSAStr(dataMap));
        if (withToken) {
            requestMap.put("token", PreferenceUtils.getString(this, "TOKEN"));
        }
        String json = new Gson().toJson(requestMap);
        Log.e(TAG, ",dataMap keys=" + dataMap.keySet().toString());
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * 核对推荐人（check_username）、团队长（check_username）或报单中心（baodanusername）账号，正确时显示其姓名，否则显示错误信息
     */
    private void initCheckName(String username, final TextView errorText, boolean isShareName) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("username", username);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class);
        // isShareName true sends to check_username and false to baodanusername, each with the same
        // username key and the token.
        Observable<String> observable = isShareName ? apiManager.check_username(getBody(dataMap, true)) : apiManager.baodanusername(getBody(dataMap, true));
        AccountNameCheck.check(observable, errorText, this);
    }

    /**
     * The referrer, team-leader and proxy-number lines are left out, so server check results stay
     * visible after a failed submit.
     */
    private void clearErrors() {
        TextView[] errors = {inputPartNameError, inputLoginPasswordError, inputOkLoginPasswordError, inputSecondPassworError,
                inputOKSecondPassworError, inputNameError, inputSexError, inputPhoneError, inputIdCardError};
        for (TextView error : errors) {
            error.setText("");
        }
    }

    //提交申请
    private void initSubmit() {
        // Rules in order: applicant name and referrer non-empty; login password non-empty and
        // confirmed; second password non-empty, different from the login password and confirmed;
        // real name and sex set; phone exactly 11 characters; ID card exactly 18. Team leader and
        // proxy number are optional.
        clearErrors();
        String partName = inputPartNamelEditText.getText().toString().trim();
        String shareName = inputShareNamelEditText.getText().toString().trim();
        String captainName = inputCaptainNamelEditText.getText().toString().trim();
        String proxyNumber = inputProxyNumberEditText.getText().toString().trim();
        String password = inputLoginPasswordEditText.getText().toString().trim();
        String okPassword = inputOkLoginPasswordEditText.getText().toString().trim();
        String password2 = inputSecondPassworEditText.getText().toString().trim();
        String okPassword2 = inputOKSecondPassworEditText.getText().toString().trim();
        String name = inputNameEditText.getText().toString().trim();
        String phone = inputPhoneEditText.getText().toString().trim();
        String idcard = inputIdCardEditText.getText().toString().trim();
        if (partName.isEmpty()) {
            showError(inputPartNameError, getString(R.string.account_partname_null_tip));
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
        if (password2.isEmpty()) {
            showError(inputSecondPassworError, getString(R.string.account_second_pw_null_tip));
            return;
        }
        // For example, abc123 used for both passwords fails here even when both confirmations
        // match.
        if (password2.equals(password)) {
            showError(inputSecondPassworError, getString(R.string.account_second_pw_same_tip));
            return;
        }
        if (!password2.equals(okPassword2)) {
            showError(inputOKSecondPassworError, getString(R.string.new_comfirm_tip));
            return;
        }
        if (name.isEmpty()) {
            showError(inputNameError, getString(R.string.account_name_null_tip));
            return;
        }
        if (sex.isEmpty()) {
            showError(inputSexError, getString(R.string.account_sex_null_tip));
            return;
        }
        // Phone and ID card are judged only by length, so an empty phone gets the wrong-length
        // message instead of an empty-field one.
        if (phone.length() != 11) {
            showError(inputPhoneError, getString(R.string.qsrzqdsjhstr));
            return;
        }
        if (idcard.length() != 18) {
            showError(inputIdCardError, getString(R.string.qsrzqdsfzhmstr));
            return;
        }
        showProgress(getString(R.string.tjzingstr));
        Map<String, Object> dataMap = new HashMap<>();
        // hxname identifies the submitting member and is read fresh from preferences; username is
        // the new account name typed into the form.
        dataMap.put("hxname", PreferenceUtils.getString(this, "hxid"));
        dataMap.put("username", partName);
        dataMap.put("tjname", shareName);
        dataMap.put("tdname", captainName);
        dataMap.put("bdname", proxyNumber);
        dataMap.put("password", password);
        dataMap.put("password2", password2);
        dataMap.put("name", name);
        dataMap.put("sex", sex);
        dataMap.put("phone", phone);
        dataMap.put("idcard", idcard);
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).apply_add(getBody(dataMap, true))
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
                        // Success closes the form. Other statuses go to handResponse, and the form
                        // stays filled for another attempt.
                        if (status == Constant.SUCCESSCODE) {
                            Toast.makeText(ApplyPartnerActivity.this, getString(R.string.tisuccessstr), Toast.LENGTH_SHORT).show();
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
