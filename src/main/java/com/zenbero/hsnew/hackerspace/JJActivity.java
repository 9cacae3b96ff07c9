/*
 * Lets the user edit one profile text field, chosen by the launching intent's action, and send it
 * to the server. onCreate binds the views and wires the back and submit clicks. getIntentData then
 * reads the action, applies a length limit for some actions, and pre-fills the editor and the
 * title. The stored action is read again by initUpJj when the submit view is tapped, so it decides
 * both the empty-input check and the key the text is sent under. On a success status the activity
 * notifies other listeners and closes itself.
 */
package com.zenbero.hsnew.hackerspace;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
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
import com.zenbero.hsnew.ui.BaseActivity;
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

/**
 * 简介
 * 修改 个人昵称字
 */
public class JJActivity extends BaseActivity {
    private String TAG = "JJActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.jjEditText)
    EditText jjEditText;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.initUpJj)
    TextView initUpJj;
    /**
     * Initial text from the "jjStr" extra, used only to pre-fill the editor.
     */
    private String jjStr;
    private String titleStr;
    /**
     * Intent action kept for initUpJj; when null, no field key is added to the request and only
     * the id is sent.
     */
    private String action;
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_jj);
        // Must run after setContentView because it looks the bound views up in the inflated
        // layout; without it every @BindView field stays null and the calls below would throw.
        ButterKnife.bind(this);
        initTitle();
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        action = intent.getAction();
        // With a null or empty action nothing is pre-filled and the title is left unset, but the
        // submit click still works.
        if (action!=null&&!action.isEmpty()) {
            switch (action) {
                case "PersonFragToJJActJJ"://简介
                    break;
                case "PersonFragToJJActAddress"://地址
                    break;
                case "PersonNameToJJActJJ"://昵称
                    // setFilters replaces any existing filters: the nickname is capped at 6
                    // characters and the WeChat ID at 20, while the intro and address cases keep
                    // the layout's own limits.
                    jjEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    break;
                case "PersonWXNumToJJActJJ"://微信
                    jjEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    break;
            }
            jjStr = intent.getStringExtra("jjStr");
            titleStr = intent.getStringExtra("titleStr");
            if (jjStr != null && jjStr.length() > 0) {
                // A value equal to the usernamestr resource is treated as a placeholder rather
                // than real text, so the editor starts empty.
                if(jjStr.equals(getString(R.string.usernamestr))){
                    jjStr = "";
                }
                jjEditText.setText(jjStr);
                // Puts the cursor after the pre-filled text; for "abc" the selection lands at
                // index 3.
                jjEditText.setSelection(jjEditText.getText().length());
            }
            titleBar.setTitle(titleStr);
        }
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initUpJj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initUpJj();
            }
        });
    }

    public void initUpJj(){
        // Appending "" turns the Editable into a String, and trim makes input of only spaces count
        // as empty.
        String jjEditTextStr = jjEditText.getText()+"";
        jjEditTextStr = jjEditTextStr.trim();
        String hxid = PreferenceUtils.getString(this,"hxid");
        // Only the nickname and WeChat actions reject empty input; intro and address may be sent
        // blank, which sends "".
        if(action!=null&&(action.equals("PersonNameToJJActJJ")||action.equals("PersonWXNumToJJActJJ"))
                &&(jjEditTextStr==null||jjEditTextStr.isEmpty())){
            Toast.makeText(this, getString(R.string.nrnotnullstr),Toast.LENGTH_SHORT).show();
            return;
        }
        // This dialog is dismissed in onNext or onError; the early return above happens before it,
        // so no dialog is left showing.
        showProgress(getString(R.string.tjzingstr));
        String token = PreferenceUtils.getString(this,"TOKEN");
        Map<String,String> params = new HashMap<>();
        // At most one field key is added, matching the action; an unrecognised action leaves only
        // the id.
        if(action!=null) {
            if (action.equals("PersonFragToJJActJJ")) {//简介
                params.put("sName", jjEditTextStr);
            } else if(action.equals("PersonFragToJJActAddress")){//地址
                params.put("address", jjEditTextStr==null||jjEditTextStr.isEmpty()?"":jjEditTextStr);
            }else if(action.equals("PersonNameToJJActJJ")){//昵称
                params.put("name", jjEditTextStr==null||jjEditTextStr.isEmpty()?"":jjEditTextStr);
            }else if(action.equals("PersonWXNumToJJActJJ")){//微信
                params.put("weixin", jjEditTextStr==null||jjEditTextStr.isEmpty()?"":jjEditTextStr);
            }
        }
        params.put("id", hxid);
        // The field map plus id becomes one string via getEncRSAStr; the body is JSON holding that
        // string under "data" next to the stored token, e.g. {"data":"...","token":"..."}.
        String encRSAStr = getEncRSAStr(params);
        Map<String,String> params1 = new HashMap<>();
        params1.put("data", encRSAStr);
        params1.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(params1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        Log.e(TAG,",initStartUpImgMap="+params+",encRSAStr="+encRSAStr);
        // Work runs on the IO scheduler and results arrive on the main thread, so the callbacks
        // can safely update views and show toasts.
        HttpBaseRequest.getRetrofit("http://appserver.example/Api/")
                .create(ApiManager.class)
                .user_edit(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartUpImgd="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG, "initStartUpImgs0="+s);
                        dismissProgress();
                        // A null or empty body, or a null parse result, only dismisses the
                        // progress: no message is shown and the screen stays open.
                        if (s != null&&!TextUtils.isEmpty(s)) {
                            UpLoadImgEntity upLoadImgEntity = gson.fromJson(s, UpLoadImgEntity.class);
                            if (upLoadImgEntity!=null) {
                                int status = upLoadImgEntity.getStatus();
                                String msg = upLoadImgEntity.getMsg();
                                // On success, two broadcast actions and an EventBus event tell
                                // other screens to reload user info before this one closes; any
                                // other status is passed to handResponse.
                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(JJActivity.this, getString(R.string.tisuccessstr), Toast.LENGTH_SHORT).show();
                                    sendBroadcast(new Intent("UPDATEUSERINFOACTION"));
                                    sendBroadcast(new Intent("INDEXUPDATEUSERINFOACTION"));
                                    EventBusUtil.sendEvent(new Event<>(524291));
                                    finish();
                                }else {
                                    handResponse(status);
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Dismissing first keeps the progress dialog from staying up while
                        // handleFailure reports the error.
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initStartUpImge="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initStartUpImgonComplete");
                    }
                });

    }

}
