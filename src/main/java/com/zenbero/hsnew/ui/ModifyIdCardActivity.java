/*
 * Lets the user change a stored ID card number in two server steps: a check, then the edit itself.
 * initUpJj reads the field and runs idCardValidate, then sends message 0 with the number to the
 * handler. The handler saves it in idCard and calls initCheckIdCard. That method opens a progress
 * dialog and calls check_idcard; a success status sends message 1, which calls initModifyIdCard to
 * post user_edit with the saved idCard. The edit callbacks close the dialog, and on success they
 * send two update broadcasts and finish the screen.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.zenbero.hsnew.entity.ApplyPartnerEntity;
import com.zenbero.hsnew.entity.UpLoadImgEntity;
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

public class ModifyIdCardActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.sfzEditText)
    EditText sfzEditText;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    /**
     * Read from the "hxid" preference in onCreate and sent as the "id" field of the edit request.
     */
    private String hxname;
    private String token;
    private String action;
    /**
     * Value used to pre-fill the field. It is set only when the screen is opened with the expected
     * action.
     */
    private String idCardStr;
    private String TAG="JJActivity";
    /**
     * Number that passed idCardValidate, saved by handler message 0. initModifyIdCard reads it
     * later, so message 0 must be handled before message 1.
     */
    private String idCard;
    private String titleStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifyidcard);
        ButterKnife.bind(this);
        // Both preferences are read before any request is built, because the check and the edit
        // both send the token.
        hxname = PreferenceUtils.getString(this,"hxid");
        token = PreferenceUtils.getString(this,"TOKEN");
        initTitle();
        getIntentData();
    }

    /**
     * Only the action "PersonFragToModifyIdCardAct" fills the title and the field from the
     * "titleStr" and "idCardStr" extras. With any other action, or none, both keep their layout
     * defaults.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        action = intent.getAction();
        if (action!=null&&!action.isEmpty()){
            if (action.equals("PersonFragToModifyIdCardAct")){
                idCardStr = intent.getStringExtra("idCardStr");
                titleStr = intent.getStringExtra("titleStr");
                titleBar.setTitle(titleStr);
                sfzEditText.setText(idCardStr);

            }
        }
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sfzEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }

    /**
     * Takes a View so it can serve as a click handler. Appending "" turns the Editable into a
     * String, and trim drops the outer spaces before the length check.
     */
    public void initUpJj(View view){
        String  idCardNum = (sfzEditText.getText() + "").trim();
        if (!idCardValidate(idCardNum)) {
            return;
        }
        // Sending the number through the handler, and not calling the check directly, makes
        // message 0 the single place where idCard is set.
        Message message = Message.obtain();
        message.what=0;
        message.obj=idCardNum;
        handler.sendMessage(message);
    }
    /**
     * Checks only emptiness and length, never the characters. For example, any 18 characters pass,
     * while 17 or 19 characters show the wrong-number toast and return false.
     */
    private boolean idCardValidate(String idCardNum) {
        if (idCardNum == null || idCardNum.isEmpty()) {
            Toast.makeText(this, getString(R.string.sfznotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            int length = idCardNum.length();
            if (length != 18) {
                Toast.makeText(this, getString(R.string.qsrzqdsfzhmstr), Toast.LENGTH_SHORT).show();
                return false;
            } else {
                return true;
            }
        }
    }
    /**
     * Created on the main thread, so messages run there. what 0 carries the number and starts the
     * check, what 1 starts the edit, and every other value is ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what != 0) {
                if (what != 1) {
                    return;
                }
                initModifyIdCard();
                return;
            }
            idCard = (String) msg.obj;
            initCheckIdCard(idCard);

        }
    };

    /**
     * Puts the saved idCard and hxname under "idCard" and "id" and passes the map to getEncRSAStr.
     * The result goes under "data" next to "token" in a JSON body posted through user_edit.
     */
    private void initModifyIdCard() {
        Map<String, String> modifyIdCardMap = new HashMap<>();
        modifyIdCardMap.put("idCard", idCard);
        modifyIdCardMap.put("id", hxname);
        String encRSAStr = getEncRSAStr(modifyIdCardMap);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("data", encRSAStr);
        requestMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(requestMap);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://api.example/Api/");
        ApiManager apiService = retrofit.create(ApiManager.class);
        Log.e(TAG, ",initStartUpImgMap=" + modifyIdCardMap.keySet().toString() + ",encRSAStr=" + encRSAStr);
        Observable<String> userEditCall = apiService.user_edit(requestBody);
        // The request runs on the io scheduler and the callbacks run on the main thread, so the
        // toasts, broadcasts and finish below touch views on the UI thread.
        userEditCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartUpImgd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG, "initStartUpImgs0=" + s);
                        // Closes the progress dialog that initCheckIdCard opened and left open
                        // across the step into this request.
                        dismissProgress();
                        if (s != null && !TextUtils.isEmpty(s)) {
                            UpLoadImgEntity upLoadImgEntity = new Gson().fromJson(s, UpLoadImgEntity.class);
                            if (upLoadImgEntity != null) {

                                int status = upLoadImgEntity.getStatus();

                                // On success, each of the two broadcast actions lets any screen
                                // listening for it reload user info before this screen closes. Any
                                // other status passes the server message to handResponseBmsg.
                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(ModifyIdCardActivity.this, getString(R.string.tisuccessstr), Toast.LENGTH_SHORT).show();
                                    ModifyIdCardActivity.this.sendBroadcast(new Intent("UPDATEUSERINFOACTION"));
                                    ModifyIdCardActivity.this.sendBroadcast(new Intent("INDEXUPDATEUSERINFOACTION"));
                                    finish();
                                } else {
                                    String msg = upLoadImgEntity.getMsg();
                                    handResponseBmsg(msg);
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // Network or parse errors close the dialog and go to handleFailure. The
                        // screen stays open so the user can try again.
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
     * Sends the number under the lowercase key "idcard", unlike the edit request's "idCard". The
     * body is built the same way: getEncRSAStr output under "data" with the token, posted through
     * check_idcard.
     */
    private void initCheckIdCard(String cardNumber) {
        showProgress(getString(R.string.xgzingstr));

        Map<String, String> checkIdCardMap = new HashMap<>();
        checkIdCardMap.put("idcard",cardNumber);

        String encRSAStr = getEncRSAStr(checkIdCardMap);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("data",encRSAStr);
        requestMap.put("token",token);

        Gson gson = new Gson();
        String json = gson.toJson(requestMap);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://api.example/Api/");
        ApiManager apiService = retrofit.create(ApiManager.class);

        Log.e(TAG,",initCheckPartNameMap="+checkIdCardMap.keySet().toString());
        Observable<String> checkIdCardCall = apiService.check_idcard(requestBody);
        checkIdCardCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "ToLogind=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG, "initGetCheckUserInfos0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            ApplyPartnerEntity applyPartnerEntity = new Gson().fromJson(s, ApplyPartnerEntity.class);
                            if (applyPartnerEntity != null) {
                                int status = applyPartnerEntity.getStatus();
                                applyPartnerEntity.getData();
                                if (status == Constant.SUCCESSCODE) {
                                    // The dialog is deliberately left open on success, because
                                    // message 1 starts the edit and that request's callbacks close
                                    // it.
                                    handler.sendEmptyMessage(1);
                                } else {
                                    // Each failing branch closes the dialog itself, since no edit
                                    // request follows to do it.
                                    dismissProgress();
                                    String msg = applyPartnerEntity.getMsg();
                                    Toast.makeText(ModifyIdCardActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                dismissProgress();
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "ToLogine=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "ToLoginonComplete");
                    }
                });
    }
}
