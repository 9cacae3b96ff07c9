/*
 * Edits one text field of the user profile, and the launch action picks which one. Three
 * recognised actions map to the request keys "sName", "address" and "name". The field is prefilled
 * from the "jjStr" extra and the title comes from "titleStr". initUpJj trims the input and builds
 * a map holding that key plus the user id. It posts the map through getEncRSAStr with the stored
 * token to user_edit. On a success status it broadcasts "UPDATEUSERINFOACTION" and
 * "INDEXUPDATEUSERINFOACTION" and closes. The pending subscription is disposed in onDestroy.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.UpLoadImgEntity;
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
 * 前一个页面传递的数据，分 昵称  签名   收货地址
 */
public class JJActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.jjEditText)
    EditText jjEditText;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    private String TAG = "JJActivity";
    /**
     * Set in onSubscribe and disposed in onDestroy, so a reply that arrives after the screen is
     * destroyed is not delivered to it.
     */
    private Disposable editDisposable;
    //存放从前一个页面传过来的数据
    private String action, jjStr, titleStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jj);
        ButterKnife.bind(this);
        // initTitle runs first and sets only the back button; the title text itself is set later
        // in getIntentData from the extras.
        initTitle();
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        action = intent.getAction();
        // For an unrecognised or missing action, nothing is prefilled and no title is set, but
        // action is still stored, so a later submit sends only "id".
        if (action == null || action.isEmpty() ||
                !(action.equals("PersonFragToJJActJJ") || action.equals("PersonFragToJJActAddress") || action.equals("PersonNameToJJActJJ"))) {
            return;
        }
        jjStr = intent.getStringExtra("jjStr");
        titleStr = intent.getStringExtra("titleStr");
        if(jjStr!=null && jjStr.length()>0){
            //当昵称为默认用户名的时候，清空昵称
            if(jjStr.equals(getString(R.string.usernamestr))){
                jjStr="";
            }
            jjEditText.setText(jjStr);
            // Places the cursor after the prefilled text.
            jjEditText.setSelection(jjStr.length());
        }
        titleBar.setTitle(titleStr);
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //用户修改昵称，地址，签名
    public void initUpJj(View view) {
        // Unlike the points screen, only the edges are trimmed, so inner spaces are kept. The
        // concatenation always yields a non-null string.
        String jjEditTextStr = "" + jjEditText.getText();
        jjEditTextStr = jjEditTextStr.trim();
        //用户ID
        String hxid = PreferenceUtils.getString(this, "hxid");
        //修改昵称，输入的内容不能为空，地址和签名可以为空
        if(action != null && action.equals("PersonNameToJJActJJ") && (jjEditTextStr==null || jjEditTextStr.isEmpty())){
            Toast.makeText(this, getString(R.string.nrnotnullstr), Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress(getString(R.string.tjzingstr));
        String token = PreferenceUtils.getString(this, "TOKEN");
        Map<String, String> params = new HashMap<>();
        if (action != null) {
            if (action.equals("PersonFragToJJActJJ")) {
                params.put("sName", jjEditTextStr);
            } else if (action.equals("PersonFragToJJActAddress")) {
                // The ternary maps an empty input to "" and otherwise keeps the input, so the
                // value sent equals the trimmed text.
                params.put("address", jjEditTextStr==null || jjEditTextStr.isEmpty()?"":jjEditTextStr);
            }else if (action.equals("PersonNameToJJActJJ")){
                params.put("name", jjEditTextStr==null || jjEditTextStr.isEmpty()?"":jjEditTextStr);
            }
        }
        // The user id from preferences is added for every action, after the field key.
        params.put("id", hxid);
        // The field map is passed through getEncRSAStr and sent as "data", while the token goes
        // unencrypted in the outer JSON object.
        String encRSAStr = getEncRSAStr(params);
        Map<String, String> params1 = new HashMap<>();
        params1.put("data", encRSAStr);
        params1.put("token", token);
        String json = new Gson().toJson(params1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initStartUpImgMap=" + params.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class)
                .user_edit(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        editDisposable = d;
                        Log.e(TAG, "initStartUpImgd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG, "initStartUpImgs0=" + s);
                        // The dialog is closed before the empty check, so an empty reply ends
                        // quietly with no toast.
                        dismissProgress();
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        Gson gson = new Gson();
                        UpLoadImgEntity upLoadImgEntity = gson.fromJson(s, UpLoadImgEntity.class);
                        if (upLoadImgEntity == null) {
                            return;
                        }
                        int status = upLoadImgEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            Toast.makeText(JJActivity.this, getString(R.string.tisuccessstr), Toast.LENGTH_SHORT).show();
                            // Two broadcasts let both receivers of user-info updates refresh
                            // before this screen finishes.
                            sendBroadcast(new Intent("UPDATEUSERINFOACTION"));
                            sendBroadcast(new Intent("INDEXUPDATEUSERINFOACTION"));
                            finish();
                        } else {
                            //其他处理方式;
                            upLoadImgEntity.getMsg();
                            // Non-success statuses go to handResponse by status code alone.
                            handResponse(status);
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

    @Override
    protected void onDestroy() {
        // Disposing only a live subscription keeps this call harmless when no request was made or
        // it already finished.
        if (editDisposable != null && !editDisposable.isDisposed()) {
            editDisposable.dispose();
        }
        super.onDestroy();
    }
}
