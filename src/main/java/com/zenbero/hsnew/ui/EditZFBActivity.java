/*
 * Lets the user edit a payee account and real name: both fields are prefilled from the launching
 * Intent's extras, and tapping initUpJj checks that neither field is empty before submitting them.
 * Submission reads the stored hxid and TOKEN preferences and passes the three values through
 * getEncRSAStr. The result goes into a JSON body that is posted via Retrofit on an IO thread, and
 * the reply is handled on the main thread. A success status shows a toast, broadcasts an event
 * through EventBusUtil and closes the screen. Any other status, or a network error, goes to the
 * inherited handlers after the progress dialog is dismissed.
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

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.UpLoadImgEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.eventbus.Event;
import com.zenbero.hsnew.utils.eventbus.EventBusUtil;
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

public class EditZFBActivity extends BaseActivity {
    private String TAG = getClass().getSimpleName();

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.acount)
    EditText acount;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.initUpJj)
    TextView initUpJj;
    /**
     * Prefill values copied from the Intent extras in getIntentData; the submit path reads the
     * EditText contents instead, so the user's edits are what gets sent.
     */
    private String payee_account,action;
    private String payee_real_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_zfb_account);
        // Binding must run after setContentView so the views exist, and before initTitle and
        // getIntentData, which both use the bound fields.
        ButterKnife.bind(this);

        initTitle();
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        action = intent.getAction();
        payee_account = intent.getStringExtra("payee_account");
        payee_real_name = intent.getStringExtra("payee_real_name");

        // The account is written only when the extra is present and non-empty, and the cursor is
        // then moved to its end, so for "abc" the selection index is 3.
        if (payee_account != null && payee_account.length() > 0) {
            acount.setText(payee_account);
            acount.setSelection(payee_account.length());
        }

        name.setText(payee_real_name);
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.edit_zfb_account_title));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditZFBActivity.this.finish();
            }
        });

        initUpJj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // verifyParam returns true on an empty value, so each check aborts the click; the
                // account is checked first, so with both fields empty only the account tip is
                // shown.
                if(verifyParam(acount.getText().toString(),getString(R.string.edit_zfb_account_username_tips)))return;
                if(verifyParam(name.getText().toString(),getString(R.string.edit_zfb_account_realyname_tips)))return;

                initUpJj();
            }
        });
    }

    //提交
    public void initUpJj() {
        String hxId = PreferenceUtils.getString(EditZFBActivity.this, "hxid");
        // The dialog opened here is closed in onNext or onError, whichever the request reaches.
        showProgress(getString(R.string.tjzingstr));
        String token = PreferenceUtils.getString(EditZFBActivity.this, "TOKEN");

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("id", hxId);
        dataMap.put("payee_account", acount.getText().toString());
        dataMap.put("payee_real_name", name.getText().toString());

        // The three fields are not sent as they are: the inner map becomes one string via the
        // inherited getEncRSAStr, and that string plus the token form the outer JSON object with
        // keys data and token.
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("data", encRSAStr);
        paramsMap.put("token", token);
        String json = new Gson().toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",encRSAStr=" + encRSAStr);

        // The request is subscribed on the IO scheduler and observed on the Android main thread,
        // so the callbacks below may touch views and show toasts.
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class)
                .user_edit(body)
                .subscribeOn(Schedulers.io())//子线程执行
                .observeOn(AndroidSchedulers.mainThread())//UI线程执行
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartUpImgd=" + d.toString());

                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG, "initStartUpImgs0=" + s);
                        // Dismissed before parsing so the dialog also closes when the body is
                        // empty or parses to null, cases that otherwise end here with no further
                        // action.
                        dismissProgress();
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            UpLoadImgEntity upLoadImgEntity = gson.fromJson(s, UpLoadImgEntity.class);

                            if (upLoadImgEntity != null) {
                                int status = upLoadImgEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(EditZFBActivity.this, getString(R.string.tisuccessstr), Toast.LENGTH_SHORT).show();
                                    // The event is posted before finish so subscribers learn of
                                    // the change as this screen closes.
                                    EventBusUtil.sendEvent(new Event<>(524291));
                                    finish();
                                } else {
                                    String msg = upLoadImgEntity.getMsg();
                                    // Non-success statuses are delegated to the inherited
                                    // handResponse.
                                    handResponse(status);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {//请求失败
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
     * Returns true when the value is empty, after showing the tip as a toast, so true means the
     * input is rejected; whitespace-only text is not treated as empty by TextUtils.isEmpty.
     */
    private boolean verifyParam(String paramStr,String tips) {
        if (TextUtils.isEmpty(paramStr)) {
            Toast.makeText(EditZFBActivity.this, tips, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
