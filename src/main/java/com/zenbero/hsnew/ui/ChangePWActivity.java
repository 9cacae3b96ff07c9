/*
 * Screen where a signed-in user changes their password. onCreate reads the stored user id and
 * token and sets up the title bar. The submit button calls commit, which validates the three
 * fields, packs the old password, the new password and the user id into one "data" string, and
 * posts it with the token as JSON. The reply is parsed on the main thread. A success status shows
 * a toast and closes the screen; any other status shows the server message and passes the status
 * to handResponse.
 */
package com.zenbero.hsnew.ui;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import retrofit2.Retrofit;

/**
 * Description   : 修改密码页
 */
public class ChangePWActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.okPasswordEditText)
    EditText okPasswordEditText;
    @BindView(R.id.confirmPasswordEditText)
    EditText confirmPasswordEditText;
    @BindView(R.id.editlayout)
    ConstraintLayout editlayout;
    /**
     * Trimmed field values from the latest submit attempt; commit overwrites both on every call.
     */
    private String oldPw;
    private String newPw;
    private String hxname;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pw);
        ButterKnife.bind(this);
        // Read only once, so a change to these preferences while the screen is open is not picked
        // up; both values go into every request.
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
    }


    /**
     * The back arrow in the title bar finishes the activity, just like the system back key.
     */
    private void initTitle() {
        titleBar.setTitle(getString(R.string.chang_pw));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangePWActivity.this.finish();
            }
        });
    }

    /**
     * 提交数据
     */
    private void commit() {
        // Trimming means a field holding only spaces counts as empty and is rejected, and leading
        // or trailing spaces never reach the server.
        oldPw = passwordEditText.getText().toString().trim();
        newPw = okPasswordEditText.getText().toString().trim();
        String sureNewPw = confirmPasswordEditText.getText().toString().trim();
        // isValidate shows its own toast on failure, so commit stops here before any progress
        // dialog appears.
        if (!isValidate(oldPw, newPw, sureNewPw)) return;
        // The progress dialog is shown only after validation passes; the observer dismisses it in
        // onNext and onError.
        showProgress("加载中...");
        //  添加数据
        Map<String, Object> map = new HashMap<>();
        map.put("password", oldPw);
        map.put("newpassword", newPw);
        map.put("userId", hxname);
        // getEncRSAStr from BaseActivity turns the three entries into the single string sent under
        // "data"; only that string and the token appear in the JSON body.
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        // Example body: {"data":"<string from getEncRSAStr>","token":"<stored token>"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://shop-api.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        Observable<String> observable = apiManager.change_password(body);
        // The request runs on an io thread, and results come back on the main thread, so the
        // toasts and finish run on the UI thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        // A null or empty body only dismisses the progress again and shows
                        // nothing; a body that parses to null also ends silently.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            ForgetPasswordEntity forgetPasswordEntity = new Gson().fromJson(s, ForgetPasswordEntity.class);
                            if (forgetPasswordEntity != null) {
                                int status = forgetPasswordEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(ChangePWActivity.this, getString(R.string.pw_change_success), Toast.LENGTH_SHORT).show();
                                    // Returning after finish means nothing else in this callback
                                    // runs once the change succeeds.
                                    finish();
                                    return;
                                } else {
                                    Toast.makeText(ChangePWActivity.this, forgetPasswordEntity.getMsg(), Toast.LENGTH_SHORT).show();
                                    // The server message is shown first, then the non-success
                                    // status is handed to handResponse in BaseActivity.
                                    handResponse(status);
                                }
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // handleFailure from BaseActivity reports the failure; the progress dialog
                        // is closed first so it never stays on screen.
                        handleFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The checks run in order: old, new, then confirm; the first empty field shows its tip and
     * stops, so each attempt shows at most one toast. Example: old "abc", new "123", confirm "124"
     * passes the emptiness checks and then fails the exact, case-sensitive comparison, showing
     * new_comfirm_tip.
     */
    private boolean isValidate(String oldPw, String newPw, String sureNewPw) {
        if (valParam(getString(R.string.old_pw_tip), oldPw)) return false;
        if (valParam(getString(R.string.new_pw_tip), newPw)) return false;
        if (valParam(getString(R.string.comfirm_pw_tip), sureNewPw)) return false;
        if (!newPw.equals(sureNewPw)) {
            Toast.makeText(this, getString(R.string.new_comfirm_tip), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Bound to the commit button; any click goes straight to commit.
     */
    @OnClick(R.id.commit)
    public void onViewClicked() {
        commit();
    }

    /**
     * Returns true when content is empty, meaning the value is invalid, after showing msg;
     * TextUtils.isEmpty treats both null and "" as empty.
     */
    private boolean valParam(String msg, String content) {
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
