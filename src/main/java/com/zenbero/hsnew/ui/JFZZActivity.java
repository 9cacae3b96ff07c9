/*
 * This screen moves part of the user's moneymy balance to another account, which is identified by
 * a username. On start it shows a progress indicator and runs two loads. getPersonInfo fills in
 * the balance and phoneNum, and initGetJFZZData fills in the limit fields that isValidate checks
 * against. When the username field loses focus, the username is sent to the server and the account
 * name or an error message is shown under the field. Submitting checks the amount, opens a dialog
 * that asks the server for an SMS code and starts a 60 second countdown, then sends the transfer
 * through initTJ. A successful transfer broadcasts YWZXPERSONINFOUPDATEACTION, which this
 * activity's own receiver turns into a fresh getPersonInfo call.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.zenbero.hsnew.entity.HQZJPersonInfoEntity;
import com.zenbero.hsnew.entity.JFZZNumEntity;
import com.zenbero.hsnew.entity.ZanEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 积分转账界面
 */
public class JFZZActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.zhuanzhnagtopLinear)
    LinearLayout zhuanzhnagtopLinear;

    @BindView(R.id.sumJFText)
    TextView sumJFText;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.inputProxyNumberError)
    TextView inputProxyNumberError;
    @BindView(R.id.intoDlsEditText)
    EditText intoDlsEditText;
    @BindView(R.id.intoDlsLinear)
    LinearLayout intoDlsLinear;
    @BindView(R.id.intoDlsText)
    TextView intoDlsText;
    @BindView(R.id.zzNumEditText)
    EditText zzNumEditText;
    @BindView(R.id.zzNumLinear)
    LinearLayout zzNumLinear;
    @BindView(R.id.zzNumText)
    TextView zzNumText;
    @BindView(R.id.oneDayMaxMoneyText)
    TextView oneDayMaxMoneyText;
    @BindView(R.id.zzOneDayMaxMoneyText)
    TextView zzOneDayMaxMoneyText;
    @BindView(R.id.zzOneDayMinMoneyText)
    TextView zzOneDayMinMoneyText;
    @BindView(R.id.beiShuNumText)
    TextView beiShuNumText;
    @BindView(R.id.zzmustknowLinear)
    LinearLayout zzmustknowLinear;
    @BindView(R.id.zzmustknowText)
    TextView zzmustknowText;
    @BindView(R.id.zzmustknowImg)
    ImageView zzmustknowImg;
    @BindView(R.id.zzmustknowstrWholeLinear)
    LinearLayout zzmustknowstrWholeLinear;
    @BindView(R.id.zzmust100bText)
    TextView zzmust100bText;

    /**
     * Tracks whether the notes section under zzmustknowLinear is expanded; initSetItemVisible
     * flips it together with the section's visibility and icon.
     */
    private boolean isVisible = false;

    /**
     * The balance as a string. It is first taken from the launching intent, then replaced by
     * getPersonInfo, which turns a null or empty value into "0.0". isValidate parses it with
     * Double.parseDouble.
     */
    private String moneymy;
    /**
     * The dialog that is currently open. Both dialog builders assign it, and the cancel and submit
     * handlers dismiss whatever it refers to.
     */
    private BaseDialog dialog;

    /**
     * Set only by initPopInputYzmDialog, so that initTXGetCode can clear the previous code each
     * time a new one is requested.
     */
    private EditText jfzzEditText;//输入验证码

    /**
     * Filled only by a successful getPersonInfo reply. While it is still null, pressing submit
     * triggers another fetch instead of opening the code dialog.
     */
    private String phoneNum;
    private String TAG = "JFZZActivity";
    /**
     * Read once in onCreate and sent with every request except the username check, which reads it
     * again from preferences.
     */
    private String token;
    private String hxId;
    /**
     * Holds the code value from a successful SMS reply; it is not compared anywhere in this
     * activity.
     */
    private String serverCode;//发送的验证码
    /**
     * Registered in initRegBroad for the one action checked below. It reloads the balance after a
     * transfer, and also whenever another component broadcasts the same action.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "YWZXPERSONINFOUPDATEACTION"://重新获取积分
                    getPersonInfo();
                    break;
            }
        }
    };

    /**
     * setContentView and ButterKnife.bind have to run before the init methods, because those
     * methods touch the bound views. getIntentData comes last because it starts the network loads
     * that write into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jfzz);
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(this, "TOKEN");
        hxId = PreferenceUtils.getString(this, "hxid");
        initSetView();
        initTitle();
        initRegBroad();//注册广播接收者
        initSetLisenter();
        getIntentData();
    }

    /**
     * Sizes the top banner to the full screen width and an 800:450 aspect ratio using integer
     * math; for example, a width of 1080 gives 1080 * 450 / 800 = 607.
     */
    private void initSetView() {
        int screenW = DisplayUtils.getScreenW(this);
        ViewGroup.LayoutParams layoutParams = zhuanzhnagtopLinear.getLayoutParams();
        layoutParams.width = screenW;
        layoutParams.height = screenW * 450 / 800;
        zhuanzhnagtopLinear.setLayoutParams(layoutParams);
        zhuanzhnagtopLinear.requestLayout();
    }


    /**
     * The matching unregisterReceiver is in onDestroy, so the receiver is registered for the whole
     * life of the activity.
     */
    private void initRegBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("YWZXPERSONINFOUPDATEACTION");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Cancelling the timer stops onTick and onFinish from touching the dialog's button after the
     * activity is gone. Unregistering pairs with the registration done in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        unregisterReceiver(receiver);
    }

    /**
     * Checks the target username as soon as the user leaves the field, so the account name or an
     * error is already shown before submit.
     */
    private void initSetLisenter() {
        intoDlsEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reacts only to losing focus. An empty value shows a toast and skips the server
                // call; anything else is checked with initCheckProxyNumber.
                if (!hasFocus) {
                    String intoDlsEditTextStr = ("" + intoDlsEditText.getText()).trim();
                    if (intoDlsEditTextStr == null || intoDlsEditTextStr.isEmpty()) {
                        Toast.makeText(JFZZActivity.this, getString(R.string.dlsnotnullstr), Toast.LENGTH_SHORT).show();
                    } else {
                        initCheckProxyNumber(intoDlsEditTextStr);
                    }
                }
            }
        });
    }

    /**
     * Posts the username to the baodanusername endpoint. A success status writes the returned name
     * into inputProxyNumberError using the lightbluecolor resource, and any other status writes
     * the server message in lightredcolor. This result is only displayed and does not block
     * submit.
     */
    private void initCheckProxyNumber(String intoDlsEditTextStr) {
        final String token = PreferenceUtils.getString(this, "TOKEN");
        HashMap<String, String> initCheckPartNameMap = new HashMap<>();
        initCheckPartNameMap.put("username", intoDlsEditTextStr);

        // Every request in this activity follows the same shape: the inner map goes through
        // getEncRSAStr, and the resulting string is sent in a JSON object next to the token.
        String encRSAStr = getEncRSAStr(initCheckPartNameMap);
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, ",initCheckPartNameMap=" + initCheckPartNameMap.toString() + ",encRSAStr=" + encRSAStr);

        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).baodanusername(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "ToLogind=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG, "initGetCheckUserInfos0=" + s);
                        if (s == null || TextUtils.isEmpty(s))
                            return;
                        //普通实体类结果解析
                        Gson gson = new Gson();
                        ApplyPartnerEntity partnerEntity = gson.fromJson(s, ApplyPartnerEntity.class);
                        if (partnerEntity == null)
                            return;
                        // Returns quietly, with no message, for an empty body, an unparsable
                        // entity or a success reply that has no data.
                        if (partnerEntity.getStatus() == Constant.SUCCESSCODE) {
                            ApplyPartnerEntity.DataBean dataBean = partnerEntity.getData();
                            if (dataBean == null)
                                return;
                            String name = dataBean.getName();
                            inputProxyNumberError.setTextColor(getResources().getColor(R.color.lightbluecolor));
                            inputProxyNumberError.setText(name);
                        } else {
                            String msg = partnerEntity.getMsg();
                            inputProxyNumberError.setTextColor(getResources().getColor(R.color.lightredcolor));
                            inputProxyNumberError.setText(msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        handleFailure(e);
                        Log.e(TAG, "ToLogine=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "ToLoginonComplete");
                    }
                });
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.zzstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The intent extra is shown right away so the balance is visible before the network reply. The
     * progress indicator is dismissed by the callbacks of the two requests started next.
     */
    private void getIntentData() {
        moneymy = getIntent().getStringExtra("moneymy");
        sumJFText.setText(moneymy);
        showProgress(getString(R.string.dataloadingstr));
        getPersonInfo();
        initGetJFZZData();
    }

    /**
     * The limits that isValidate checks. Each stays "0" until zzinfo answers, and a null or empty
     * server value also becomes "0", because isValidate parses each with Integer.parseInt.
     */
    private String singleMinNum = "0";//单笔最小
    private String singleMaxNum = "0";//单笔最大
    private String beiShuNum = "0";//备数
    private String oneDayMaxNum = "0";//每日最大

    /**
     * 初始化积分体转信息
     */
    private void initGetJFZZData() {
        // Loads the transfer limits for this user, keyed by hxId, from the zzinfo endpoint and
        // shows each one in its label.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("hxname", hxId);

        String encRSAStr = getEncRSAStr(dataMap);
        HashMap<String, String> commintMap = new HashMap<>();
        commintMap.put("data", encRSAStr);
        commintMap.put("token", token);

        Gson gson = new Gson();
        String json = gson.toJson(commintMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, ",initGetJFZZDataMap=" + dataMap.toString() + "\n,encRSAStr=" + encRSAStr);

        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).zzinfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetJFZZDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initGetJFZZDatas0=" + s);
                        if (s == null || TextUtils.isEmpty(s))
                            return;
                        //普通实体类结果解析
                        Gson gson = new Gson();
                        JFZZNumEntity jfzzNumEntity = gson.fromJson(s, JFZZNumEntity.class);
                        if (jfzzNumEntity == null)
                            return;
                        if (jfzzNumEntity.getStatus() == Constant.SUCCESSCODE) {
                            JFZZNumEntity.DataBean dataBean = jfzzNumEntity.getData();
                            if (dataBean == null)
                                return;
                            // The four getters are mapped to the limit fields exactly as in the
                            // trailing notes. Only the order of these assignments ties each getter
                            // to its check in isValidate.
                            singleMinNum = dataBean.get_$33();//单笔最小
                            singleMaxNum = dataBean.get_$34();//单笔最大
                            beiShuNum = dataBean.get_$35();//备数
                            oneDayMaxNum = dataBean.get_$36();//每日最大

                            if (singleMinNum == null || singleMinNum.isEmpty()) {
                                singleMinNum = "0";
                            }
                            if (singleMaxNum == null || singleMaxNum.isEmpty()) {
                                singleMaxNum = "0";
                            }
                            if (beiShuNum == null || beiShuNum.isEmpty()) {
                                beiShuNum = "0";
                            }
                            if (oneDayMaxNum == null || oneDayMaxNum.isEmpty()) {
                                oneDayMaxNum = "0";
                            }

                            // oneDayMaxNum is only displayed; isValidate checks the amount against
                            // the single-transfer minimum, the maximum and the multiple, not
                            // against this value.
                            oneDayMaxMoneyText.setText(oneDayMaxNum);

                            zzOneDayMaxMoneyText.setText(singleMaxNum);
                            zzOneDayMinMoneyText.setText(singleMinNum);

                            beiShuNumText.setText(beiShuNum);
                        } else {
                            Toast.makeText(JFZZActivity.this, jfzzNumEntity.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetJFZZDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetJFZZDataComplete");
                    }
                });

    }

    /**
     * Reloads the balance and phone number. It runs at start, when the receiver gets the refresh
     * action, and when submit is pressed before phoneNum is known.
     */
    private void getPersonInfo() {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("hxname", hxId);

        String encRSAStr = getEncRSAStr(dataMap);
        HashMap<String, String> commintMap = new HashMap<>();
        commintMap.put("data", encRSAStr);
        commintMap.put("token", token);

        Gson gson = new Gson();
        String json = gson.toJson(commintMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // Unlike the other requests, this one is sent through OkGo as a raw JSON post to the
        // user_info path rather than through the Retrofit ApiManager. Its callbacks run through
        // OkGo's StringCallback.
        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        ((PostRequest) OkGo.post("http://shop.example/Api/User/user_info")
                .upJson(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissProgress();
                        Log.e(TAG, "initGetPersonInfoDatas0=" + s);
                        if (s == null || TextUtils.isEmpty(s))
                            return;
                        Gson gson = new Gson();
                        HQZJPersonInfoEntity personInfoEntity = gson.fromJson(s, HQZJPersonInfoEntity.class);
                        if (personInfoEntity == null)
                            return;
                        if (personInfoEntity.getStatus() == Constant.SUCCESSCODE) {
                            HQZJPersonInfoEntity.DataBean data = personInfoEntity.getData();
                            if (data == null)
                                return;
                            // An empty or missing balance is stored as "0.0", so the first
                            // Double.parseDouble in isValidate sees zero and reports it instead of
                            // failing on an empty string.
                            moneymy = data.getMoneymy();
                            if (moneymy == null || moneymy.isEmpty()) {
                                moneymy = "0.0";
                            } else {
                                moneymy = "" + moneymy;
                            }
                            sumJFText.setText(moneymy);
                            // Set only inside the success branch, so phoneNum stays null after a
                            // failed or non-success reply.
                            phoneNum = data.getPhone();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgress();
                    }
                });
    }

    /**
     * ButterKnife routes clicks on both bound views here, and the case is picked by view id.
     */
    @OnClick({R.id.submitText, R.id.zzmustknowLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitText://确认申请转账
                // Spaces are removed from inside the text as well as trimmed from the ends, so
                // input such as "1 000" is validated and sent as "1000".
                String intoDlsEditTextStr = ("" + intoDlsEditText.getText()).replace(" ", "").trim();
                String zzNumEditTextStr = ("" + zzNumEditText.getText()).replace(" ", "").trim();
                boolean isValidate = isValidate(intoDlsEditTextStr, zzNumEditTextStr);
                if (!isValidate) {
                    return;
                }
                // Without a phone number the code dialog can't be addressed. The method starts
                // another profile load and returns, so the user has to tap submit again once it
                // arrives.
                if (phoneNum == null) {
                    getPersonInfo();
                    return;
                }
                initPopInputYzmDialog(phoneNum, intoDlsEditTextStr, zzNumEditTextStr);
                break;
            case R.id.zzmustknowLinear://点击文字需要确认的显示与否
                initSetItemVisible();
                break;
        }
    }

    /**
     * Opens the non-cancelable code dialog and keeps its code field and get-code button in fields,
     * so the countdown and initTXGetCode can update them. It requests a code right away. Its
     * submit button checks that the code is not empty, closes the dialog and passes the username,
     * the amount and the code to initTJ.
     */
    public void initPopInputYzmDialog(String phoneNum, final String intoDlsEditTextStr, final String zzNumEditTextStr) {
        String phoneNumStr = phoneNum;//手机号码中间四位隐藏
        // Hides the middle of numbers longer than 8 characters. For example, an 11-digit number
        // 13812345678 becomes "138" + "****" + substring(7, 11) = "138****5678". A 9-character
        // number keeps only characters 7 and 8 after the stars.
        if (phoneNum.length() > 8) {
            phoneNumStr = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, Math.min(11, phoneNum.length()));
        }
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.jfzzpopdialog_layout)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        ImageView quxiaoImg = dialog.getView(R.id.quxiaoImg);
        quxiaoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        TextView jfzzTitleText = dialog.getView(R.id.jfzzTitleText);
        jfzzTitleText.setText(getString(R.string.jfzztitoleqstr) + phoneNumStr);
        // These view references replace the ones from any earlier dialog, so the countdown always
        // updates the button of the dialog opened last.
        jfzzEditText = dialog.getView(R.id.jfzzEditText);
        jfzzGetYZMButton = dialog.getView(R.id.jfzzGetYZMButton);
        jfzzGetYZMButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTXGetCode();
            }
        });
        TextView jfzzSubmitText = dialog.getView(R.id.jfzzSubmitText);
        jfzzSubmitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code goes through the same space removal as the main fields, and only
                // emptiness is checked before submitting.
                String jfzzEditTextEdit = ("" + jfzzEditText.getText()).replace(" ", "").trim();
                boolean yZMValidate = isYZMValidate(jfzzEditTextEdit);
                if (!yZMValidate) {
                    return;
                }
                if (dialog != null)
                    dialog.dismiss();
                initTJ(intoDlsEditTextStr, zzNumEditTextStr, jfzzEditTextEdit);
            }
        });
        // Requesting the code when the dialog opens also starts the countdown, so the get-code
        // button is locked for 60 seconds from the start.
        initTXGetCode();
    }

    //倒计时60秒
    CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        // Ticks once a second for 60000 ms. Each tick locks the button, changes its text colour
        // and shows the whole seconds left, for example 42000 / 1000 = "42s".
        @Override
        public void onTick(long millisUntilFinished) {
            if (jfzzGetYZMButton != null) {
                jfzzGetYZMButton.setClickable(false);
                jfzzGetYZMButton.setTextColor(0xffd5d5d5);
                jfzzGetYZMButton.setText(millisUntilFinished / 1000 + "s");
            }
        }

        // Unlocks the button and restores its label so a new code can be requested. The null check
        // covers the timer finishing before any dialog has been opened.
        @Override
        public void onFinish() {
            if (jfzzGetYZMButton != null) {
                jfzzGetYZMButton.setClickable(true);
                jfzzGetYZMButton.setTextColor(0xff1f71bc);
                jfzzGetYZMButton.setText(getString(R.string.getyzmstr));
            }
        }
    };
    /**
     * Null until the first dialog is built; both timer callbacks check for this before using it.
     */
    private TextView jfzzGetYZMButton;

    /**
     * Starts the countdown, clears any code already typed, then posts the phone number and a type
     * value of 1 to jfzz_sms. A success status shows a toast and stores the returned code. Any
     * other status is passed to handResponseBmsg with the server message.
     */
    private void initTXGetCode() {
        // The timer starts before the request is sent, so the button stays locked even if the
        // request then fails.
        countDownTimer.start();

        if (jfzzEditText != null) {
            jfzzEditText.getText().clear();
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("phone", phoneNum);
        dataMap.put("type", 1);
        String encRSAStr = getEncRSAStr(dataMap);
        HashMap<String, String> commintMap = new HashMap<>();
        commintMap.put("data", encRSAStr);
        commintMap.put("token", token);

        Gson gson = new Gson();
        String json = gson.toJson(commintMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, ",initTXGetCodeMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);

        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).jfzz_sms(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initTXGetCoded=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG, "initTXGetCodes0=" + s);
                        if (s == null || TextUtils.isEmpty(s))
                            return;
                        //普通实体类结果解析
                        Gson gson = new Gson();
                        CodeEntity codeEntity = gson.fromJson(s, CodeEntity.class);
                        if (codeEntity == null)
                            return;
                        int status = codeEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            Toast.makeText(JFZZActivity.this, getString(R.string.yzmfscgstr), Toast.LENGTH_SHORT).show();
                            CodeEntity.DataBean data = codeEntity.getData();
                            if (data != null) {
                                serverCode = data.getCode();
                            }
                        } else {
                            handResponseBmsg(status, codeEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        handleFailure(e);
                        Log.e(TAG, "initTXGetCodee=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initTXGetCodeonComplete");
                    }
                });
    }

    /**
     * Sends the transfer, with the user id, the target username, the amount string, the phone
     * number and the typed code, to finance_money while a progress indicator is shown.
     */
    private void initTJ(String intoDlsEditTextStr, String zzNumEditTextStr, String jfzzEditTextEdit) {
        HashMap<String, Object> dataMap = new HashMap<>();
        showProgress(getString(R.string.tjzstr));
        dataMap.put("hxname", hxId);
        dataMap.put("username", intoDlsEditTextStr);
        dataMap.put("num", zzNumEditTextStr);
        dataMap.put("phone", phoneNum);
        dataMap.put("yzm", jfzzEditTextEdit);

        String encRSAStr = getEncRSAStr(dataMap);
        HashMap<String, String> commintMap = new HashMap<>();
        // The encrypted payload is stored under "datas" here, while the other requests in this
        // activity use "data".
        commintMap.put("datas", encRSAStr);
        commintMap.put("token", token);

        Gson gson = new Gson();
        String json = gson.toJson(commintMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, ",initTXSubmitMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);

        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).finance_money(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initTXSubmitd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initTXSubmits0=" + s);
                        if (s == null || TextUtils.isEmpty(s))
                            return;
                        //普通实体类结果解析
                        Gson gson = new Gson();
                        ZanEntity entity = gson.fromJson(s, ZanEntity.class);
                        if (entity == null)
                            return;
                        int status = entity.getStatus();
                        // On success the username field, the amount field and the lookup message
                        // are cleared. Focus moves to the balance label, and the refresh broadcast
                        // makes the receiver call getPersonInfo so the new balance is shown.
                        if (status == Constant.SUCCESSCODE) {
                            Toast.makeText(JFZZActivity.this, getString(R.string.zzsuccessstr), Toast.LENGTH_SHORT).show();
                            intoDlsEditText.getText().clear();//下级代理号
                            zzNumEditText.getText().clear();//转账数量
                            inputProxyNumberError.setText("");//错误回复框清空
                            sumJFText.setFocusable(true);
                            sumJFText.setFocusableInTouchMode(true);
                            sumJFText.requestFocus();
                            // sendBroadcast sends the action to every registered receiver, not
                            // only to this activity's receiver.
                            sendBroadcast(new Intent("YWZXPERSONINFOUPDATEACTION"));//转账成功后刷新
                        } else {
                            handResponseBmsg(status, entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initTXSubmite=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initTXSubmitComplete");
                    }
                });
    }


    /**
     * Builds the same dialog layout and masks the phone the same way as initPopInputYzmDialog, but
     * keeps its views in locals. It does not touch the shared jfzzEditText or jfzzGetYZMButton
     * fields, only the dialog field.
     */
    public void popJFZZDialog(String phoneNum) {
        String phoneNumStr = phoneNum;//手机号码中间四位隐藏
        if (phoneNum.length() > 8) {
            phoneNumStr = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, Math.min(11, phoneNum.length()));
        }
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.jfzzpopdialog_layout)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView jfzzTitleText = dialog.getView(R.id.jfzzTitleText);
        jfzzTitleText.setText(getString(R.string.jfzztitoleqstr) + phoneNumStr);
        final EditText jfzzEditText = dialog.getView(R.id.jfzzEditText);
        TextView jfzzGetYZMButton = dialog.getView(R.id.jfzzGetYZMButton);
        jfzzGetYZMButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        TextView jfzzSubmitText = dialog.getView(R.id.jfzzSubmitText);
        jfzzSubmitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String jfzzEditTextEdit = ("" + jfzzEditText.getText()).replace(" ", "").trim();
                boolean yZMValidate = isYZMValidate(jfzzEditTextEdit);
                if (!yZMValidate) {
                    return;
                }
            }
        });
    }

    /**
     * Accepts any non-empty code and shows a toast when the code is empty.
     */
    private boolean isYZMValidate(String jfzzEditTextEdit) {
        if (jfzzEditTextEdit == null || jfzzEditTextEdit.isEmpty()) {
            Toast.makeText(this, getString(R.string.yzmnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Runs the checks in order and stops at the first failure with its own toast: empty username,
     * empty amount, zero balance, amount above balance, amount not a multiple of beiShuNum, below
     * singleMinNum, above singleMaxNum. For example, with a balance of 500, a multiple of 100 and
     * limits of 100 to 1000, an amount of 150 fails because 150 % 100 = 50, and 200 passes.
     */
    private boolean isValidate(String intoDlsEditTextStr, String zzNumEditTextStr) {
        Log.e(TAG, "intoDlsEditTextStr=" + intoDlsEditTextStr + ",zzNumEditTextStr=" + zzNumEditTextStr);
        if (intoDlsEditTextStr == null || intoDlsEditTextStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.intodlsnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (zzNumEditTextStr == null || zzNumEditTextStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.zznumnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Double.parseDouble accepts the "0.0" default set by getPersonInfo, so a missing balance
        // is reported here as zero.
        if (Double.parseDouble(moneymy) == 0) {
            Toast.makeText(this, getString(R.string.zjjew0), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Double.parseDouble(moneymy) < Double.parseDouble(zzNumEditTextStr)) {
            Toast.makeText(this, getString(R.string.zzslbndyxjzestr), Toast.LENGTH_SHORT).show();
            return false;
        }
        // The amount is a double and the multiple an int, so the remainder is a double. If
        // beiShuNum is still "0", 150.0 % 0 is NaN, NaN != 0 is true, and the amount is rejected
        // with this toast.
        if (Double.parseDouble(zzNumEditTextStr) % Integer.parseInt(beiShuNum) != 0) {
            Toast.makeText(this, getString(R.string.zzslbxwstr) + beiShuNum + getString(R.string.dbsstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        // The amount is compared as a double against the whole-number limits, so a fraction such
        // as 99.5 fails a minimum of 100 and 100.5 passes it.
        if (Double.parseDouble(zzNumEditTextStr) < Integer.parseInt(singleMinNum)) {
            Toast.makeText(this, getString(R.string.dbzdxewstr) + singleMinNum, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Double.parseDouble(zzNumEditTextStr) > Integer.parseInt(singleMaxNum)) {
            Toast.makeText(this, getString(R.string.dbzgxewstr) + singleMaxNum, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Toggles the notes section between GONE and VISIBLE and swaps the icon to match, with jiajia
     * when collapsed and chachacha when expanded.
     */
    private void initSetItemVisible() {
        if (isVisible) {
            zzmustknowstrWholeLinear.setVisibility(View.GONE);
            zzmustknowImg.setBackgroundResource(R.drawable.jiajia);
            isVisible = false;
        } else {
            zzmustknowstrWholeLinear.setVisibility(View.VISIBLE);
            zzmustknowImg.setBackgroundResource(R.drawable.chachacha);
            isVisible = true;
        }
    }
}
