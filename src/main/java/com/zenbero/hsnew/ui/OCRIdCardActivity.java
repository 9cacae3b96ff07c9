/*
 * Collects a real name and an 18-character ID card number, checks them locally and submits them to
 * the addIdcard endpoint. A tap on submit runs onViewClicked's checks, then initAddIdcard reads
 * the token and the "hxid" value from preferences and sends the request on an io thread. The reply
 * is handled on the main thread: a success status shows a toast, sends the broadcast and closes
 * the screen, other statuses go to handResponse and errors to handleFailure.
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
 * 实名认证：填写真实姓名和身份证号提交。由 PersonFragment、YWZXFragment 在未认证（ISYZ 不为 "1"）时打开，
 * 不带参数；成功后广播 UPDATEUSERINFOACTION，让个人信息重新读取认证状态。
 */
public class OCRIdCardActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.inputNameEditText)
    EditText inputNameEditText;
    @BindView(R.id.inputIdCardEditText)
    EditText inputIdCardEditText;
    @BindView(R.id.submitText)
    TextView submitText;

    private String TAG = "OCRIdCardActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocridcard);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.account_smrz_title));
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

    @OnClick(R.id.submitText)
    public void onViewClicked(View view) {
        // Trimming both inputs makes spaces-only entries count as empty and keeps stray spaces out
        // of the length check.
        String name = inputNameEditText.getText().toString().trim();
        String idcard = inputIdCardEditText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, getString(R.string.account_name_null_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(idcard)) {
            Toast.makeText(this, getString(R.string.sfznotnullstr), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked: 17 or 19 characters are rejected, while any 18 characters,
        // such as letters, pass.
        if (idcard.length() != 18) {
            Toast.makeText(this, getString(R.string.qsrzqdsfzhmstr), Toast.LENGTH_SHORT).show();
            return;
        }
        // Called only after the name is non-empty and the ID number has exactly 18 characters.
        initAddIdcard(name, idcard);
    }

    //提交实名认证
    private void initAddIdcard(String name, String idcard) {
        // The progress is cleared in both onNext and onError.
        showProgress(getString(R.string.tjzingstr));
        // The token is read from the stored preferences and sent outside the encrypted data.
        String token = PreferenceUtils.getString(this, "TOKEN");
        Map<String, Object> dataMap = new HashMap<>();
        // The "hxid" preference goes under the key "hxname", next to the name and ID number, in
        // the map that getEncRSAStr encrypts.
        dataMap.put("hxname", PreferenceUtils.getString(this, "hxid"));
        dataMap.put("name", name);
        dataMap.put("idcard", idcard);
        String encRSAStr = getEncRSAStr(dataMap);
        // The body has two keys: "data" with the encrypted string and "token" as read above.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("data", encRSAStr);
        requestMap.put("token", token);
        String json = new Gson().toJson(requestMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request runs on an io thread and the reply comes back on the main thread, where the
        // toasts, the broadcast and finish need to run.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).addIdcard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Dismissing first means that each early return below still clears the
                        // progress.
                        dismissProgress();
                        Log.e(TAG, "initAddIdcard=" + s);
                        // An empty reply is dropped without a message, and the screen stays open.
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        BaseEntity entity = new Gson().fromJson(s, BaseEntity.class);
                        if (entity == null) {
                            return;
                        }
                        int status = entity.getStatus();
                        // On success the broadcast goes out before finish, so listeners learn of
                        // the new status even as this screen closes.
                        if (status == Constant.SUCCESSCODE) {
                            Toast.makeText(OCRIdCardActivity.this, getString(R.string.tisuccessstr), Toast.LENGTH_SHORT).show();
                            sendBroadcast(new Intent("UPDATEUSERINFOACTION"));
                            finish();
                        } else {
                            // Other statuses go to handResponse; the entered name and number stay
                            // in the fields for another try.
                            handResponse(status);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures also clear the progress before handleFailure reports them.
                        dismissProgress();
                        handleFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
