/*
 * Runs a screen that moves the lovemoney balance to another account, checked on the device and
 * confirmed with a text-message code. onCreate reads the TOKEN and hxid preferences, sizes the
 * header, registers the broadcast receiver and loads the user's info, which fills lovemoney and
 * phoneNum for the later steps. Leaving the account field asks the server for that account's name.
 * Tapping submit runs isValidate, then opens the code dialog, which requests a code at once and
 * starts the shared 60-second countdown. Confirming the dialog sends the transfer through initTJ,
 * and its success broadcasts YWZXPERSONINFOUPDATEACTION, which this screen's own receiver catches
 * to reload the balance.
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
import com.zenbero.hsnew.entity.ZanEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builds every request payload by passing a map to the inherited getEncRSAStr and wrapping the
 * returned string with the token in a JSON body. Loading and failures are handed to the inherited
 * showProgress, dismissProgress, handleFailure and handResponseBmsg.
 */
public class JYDZZActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.jiayoudouZZLinear)
    LinearLayout jiayoudouZZLinear;
    @BindView(R.id.sumJYDText)
    TextView sumJYDText;
    @BindView(R.id.zzNumLinear)
    LinearLayout zzNumLinear;
    @BindView(R.id.zzNumText)
    TextView zzNumText;
    @BindView(R.id.zzNumEditText)
    EditText zzNumEditText;
    @BindView(R.id.beiShuNumText)
    TextView beiShuNumText;
    @BindView(R.id.zzOneDayMinMoneyText)
    TextView zzOneDayMinMoneyText;
    @BindView(R.id.zzOneDayMaxMoneyText)
    TextView zzOneDayMaxMoneyText;
    @BindView(R.id.oneDayMaxMoneyText)
    TextView oneDayMaxMoneyText;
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
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.intoDlsEditText)
    EditText intoDlsEditText;
    @BindView(R.id.intoDlsText)
    TextView intoDlsText;
    @BindView(R.id.intoDlsLinear)
    LinearLayout intoDlsLinear;
    /**
     * Shows the result of the account check: the returned account name in blue, or the server
     * message in red. A successful transfer clears it.
     */
    @BindView(R.id.inputProxyNumberError)
    TextView inputProxyNumberError;
    /**
     * The code dialog built on each valid submit. It can't be cancelled, so only the close image
     * or a confirmed code dismisses it.
     */
    private BaseDialog dialog;
    /**
     * Whether the notice section is expanded. It starts false, so the first tap on the notice row
     * opens the section.
     */
    private boolean isVisible = false;
    /**
     * Read once in onCreate and sent with the info, code and transfer requests.
     */
    private String token;
    /**
     * Sent as "hxname" in the info and transfer requests.
     */
    private String hxId;
    private String TAG = "JFZZActivity";
    /**
     * Stays null until getPersonInfo succeeds. initPopInputYzmDialog won't open the dialog while
     * it is null, and initTXGetCode and initTJ send it as "phone".
     */
    private String phoneNum;//手机号
    /**
     * First taken from the "lovemoney" intent extra, then overwritten by each successful info
     * reply. isValidate checks the requested amount against it.
     */
    private String lovemoney;//加油豆数量
    /**
     * Holds the code field from the data of a successful code request.
     */
    private String serverCode;
    /**
     * Belongs to the most recent code dialog and is null before the first one opens, so
     * initTXGetCode checks for null before clearing it.
     */
    private EditText jfzzEditText;
    /**
     * Kept as a field so the countdown can lock and relabel the latest dialog's button. The timer
     * checks it for null because it may run before any dialog exists.
     */
    private TextView jfzzGetYZMButton;
    /**
     * Reloads the user's info whenever the update action arrives, including the one initTJ sends
     * after a successful transfer. This keeps the shown balance current.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "YWZXPERSONINFOUPDATEACTION":
                    getPersonInfo();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jydzz);
        ButterKnife.bind(this);
        // The token is read once here. initCheckProxyNumber reads it again at call time instead of
        // using this field.
        token = PreferenceUtils.getString(JYDZZActivity.this, "TOKEN");
        hxId = PreferenceUtils.getString(JYDZZActivity.this, "hxid");
        // ButterKnife.bind must come first, because each of these steps touches bound views.
        // getIntentData runs last, so the loading indicator appears only after the screen is set
        // up.
        initSetView();
        initTitle();
        initRegBroad();
        initSetLisenter();
        getIntentData();
    }

    private void initSetView() {
        // Sets the header to full screen width with an 800:450 ratio. For example, a
        // 1080-pixel-wide screen gives 1080*450/800 = 607 after integer division.
        int screenW = DisplayUtils.getScreenW(JYDZZActivity.this);
        ViewGroup.LayoutParams layoutParams = jiayoudouZZLinear.getLayoutParams();
        layoutParams.width = screenW;
        int heightPic = screenW * 450 / 800;
        layoutParams.height = heightPic;
        jiayoudouZZLinear.setLayoutParams(layoutParams);
        jiayoudouZZLinear.requestLayout();
    }

    private void initRegBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("YWZXPERSONINFOUPDATEACTION");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the screen.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks from touching a dialog button after the screen
        // is gone.
        countDownTimer.cancel();
        unregisterReceiver(receiver);
    }

    private void initSetLisenter() {
        intoDlsEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The check runs only when the field loses focus, for example when the user moves
                // on to the amount field. An empty value gets a toast instead of a request.
                if (!hasFocus) {
                    //内容失去焦点回调
                    String intoProxyNumberStr = ("" + intoDlsEditText.getText()).trim();
                    if (intoProxyNumberStr == null || intoProxyNumberStr.isEmpty()) {
                        Toast.makeText(JYDZZActivity.this, getString(R.string.dlsnotnullstr), Toast.LENGTH_SHORT).show();
                    } else {
                        initCheckProxyNumber(intoProxyNumberStr);
                    }
                }
            }
        });
    }

    /**
     * 验证输入的转入账号数据
     *
     * @param strPartName 转入账号
     */
    private void initCheckProxyNumber(String strPartName) {
        // Reads the token fresh at each check, so a token saved after onCreate is still used.
        final String tokenNew = PreferenceUtils.getString(JYDZZActivity.this, "TOKEN");
        Map<String, Object> initCheckPartNameMap = new HashMap<>();
        initCheckPartNameMap.put("username", strPartName);
        String encRSAStr = getEncRSAStr(initCheckPartNameMap);
        Map<String, Object> initCheckPartNameDataMap = new HashMap<>();
        initCheckPartNameDataMap.put("data", encRSAStr);
        initCheckPartNameDataMap.put("token", tokenNew);
        Gson gson = new Gson();
        String dataString = gson.toJson(initCheckPartNameDataMap);
        RequestBody initCheckPartNameBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataString);
        Log.e(TAG, ",initCheckPartNameMap=" + initCheckPartNameMap.toString() + ",encRSAStr=" + encRSAStr);
        // The request runs on an io thread, and the result is delivered on the main thread so
        // onNext can update inputProxyNumberError directly.
        HttpBaseRequest.getRetrofit("https://api.shop.example/Api/").create(ApiManager.class).baodanusername(initCheckPartNameBody)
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
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        ApplyPartnerEntity checkProxyNumberEntity = new Gson().fromJson(s, ApplyPartnerEntity.class);
                        if (checkProxyNumberEntity == null) {
                            return;
                        }
                        int status = checkProxyNumberEntity.getStatus();
                        // Only a status equal to Constant.SUCCESSCODE counts as a found account.
                        // Any other status shows the server's msg as the error text.
                        if (status == Constant.SUCCESSCODE) {
                            ApplyPartnerEntity.DataBean data = checkProxyNumberEntity.getData();
                            if (data == null) {
                                return;
                            }
                            String name = data.getName();
                            //显示后台返回的账号名称
                            inputProxyNumberError.setTextColor(getResources().getColor(R.color.lightbluecolor));
                            inputProxyNumberError.setText(name);
                        } else {
                            String msg = checkProxyNumberEntity.getMsg();
                            //显示对应的错误提示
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
        titleBar.setTitle(getString(R.string.jydzzstr));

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

    /**
     * 获取上一页传递过来的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        lovemoney = intent.getStringExtra("lovemoney");
        // Shows the value passed by the previous screen right away, so a balance is visible before
        // the info request returns.
        sumJYDText.setText(lovemoney);
        showProgress(getString(R.string.dataloadingstr));
        getPersonInfo();
    }

    /**
     * 获取用户个人信息
     */
    private void getPersonInfo() {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("hxname", hxId);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> dataServiceMap = new HashMap<>();
        dataServiceMap.put("data", encRSAStr);
        dataServiceMap.put("token", token);
        Gson gson = new Gson();
        String dataString = gson.toJson(dataServiceMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , dataString);
        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        // Posts the JSON string through OkGo rather than Retrofit. Both callbacks dismiss the
        // progress indicator opened in getIntentData, whether the request succeeds or fails.
        OkGo.post("https://api.shop.example/Api/User/user_info")
                .upJson(dataString)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        dismissProgress();
                        Log.e(TAG, "initGetPersonInfoDatas0=" + response);
                        if (response == null || TextUtils.isEmpty(response)) {
                            return;
                        }
                        HQZJPersonInfoEntity personInfoEntity = new Gson().fromJson(response, HQZJPersonInfoEntity.class);
                        if (personInfoEntity == null) {
                            return;
                        }
                        int status = personInfoEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            HQZJPersonInfoEntity.DataBean data = personInfoEntity.getData();
                            if (data == null) {
                                return;
                            }
                            // Replaces the balance from the intent with the server's value and
                            // stores the phone number needed by the code dialog.
                            lovemoney = data.getLovemoney();
                            sumJYDText.setText(lovemoney);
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

    @OnClick({R.id.submitText, R.id.zzmustknowLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitText:
                // Removes spaces anywhere in the input, not just at the ends, so "ab 12" becomes
                // "ab12" before validation.
                String intoDlsEditTextStr = ("" + intoDlsEditText.getText()).replace(" ", "").trim();
                String zzNumEditTextStr = ("" + zzNumEditText.getText()).replace(" ", "").trim();
                if (isValidate(intoDlsEditTextStr, zzNumEditTextStr)) {
                    initPopInputYzmDialog(phoneNum, intoDlsEditTextStr, zzNumEditTextStr);
                }
                break;
            case R.id.zzmustknowLinear:
                initSetItemVisible();
                break;
        }
    }

    /**
     * 弹出输入验证码对话框
     *
     * @param numberStr           手机号码
     * @param intoDlsEditTextStr  要转账的代理账号
     * @param zzNumEditTextStr    要转账的数量
     */
    public void initPopInputYzmDialog(String numberStr, String intoDlsEditTextStr, String zzNumEditTextStr) {
        // With no phone number yet, the info request is sent again and no dialog opens. The user
        // has to tap submit again after it returns.
        if (numberStr == null) {
            getPersonInfo();
            return;
        }
        // Masks the middle digits for display. For example, "13812345678" becomes "138" + "****" +
        // "5678". Numbers of 8 characters or fewer are shown as they are.
        if (numberStr.length() > 8) {
            numberStr = numberStr.substring(0, 3) + "****" + numberStr.substring(7, Math.min(11, numberStr.length()));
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
                if (dialog != null) dialog.dismiss();
            }
        });
        TextView jfzzTitleText = dialog.getView(R.id.jfzzTitleText);
        jfzzTitleText.setText(getString(R.string.jfzztitoleqstr) + numberStr);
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
                String yzmStr = ("" + jfzzEditText.getText()).replace(" ", "").trim();
                // An empty code gets a toast and keeps the dialog open. A non-empty code closes
                // the dialog before the transfer is sent.
                if (isYZMValidate(yzmStr)) {
                    if (dialog != null) dialog.dismiss();
                    //获取用户输入的验证码成功,提交给服务器验证
                    initTJ(intoDlsEditTextStr, zzNumEditTextStr, yzmStr);
                }
            }
        });
        // A code is requested as soon as the dialog appears, which also starts the countdown on
        // its button.
        initTXGetCode();
    }

    /**
     * Counts down 60 seconds in 1-second ticks. It is shared by every dialog, and onDestroy
     * cancels it.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (jfzzGetYZMButton != null) {
                jfzzGetYZMButton.setClickable(false);
                jfzzGetYZMButton.setTextColor(0xffd5d5d5);
                // Shows whole seconds left. For example, 59999 ms remaining gives 59999/1000 = 59,
                // shown as "59s".
                jfzzGetYZMButton.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (jfzzGetYZMButton != null) {
                // When the countdown ends, the button is unlocked and its get-code label is
                // restored so a new code can be requested.
                jfzzGetYZMButton.setClickable(true);
                jfzzGetYZMButton.setTextColor(0xff1f71bc);
                jfzzGetYZMButton.setText(getString(R.string.getyzmstr));
            }
        }
    };

    /**
     * 获取验证码
     */
    private void initTXGetCode() {
        // The countdown starts before the request is sent, so the button stays locked for 60
        // seconds even if the request fails.
        countDownTimer.start();
        if (jfzzEditText != null) {
            // Clears any code typed earlier, so an old code isn't submitted with the new request.
            jfzzEditText.getText().clear();
        }
        Map<String,Object> initTXGetCodeMap=new HashMap<>();
        initTXGetCodeMap.put("phone", phoneNum);
        // The phone comes from the last info reply, and type is sent as the fixed value 5.
        initTXGetCodeMap.put("type", 5);
        String encRSAStr = getEncRSAStr(initTXGetCodeMap);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);

        dataMap.put("token", token);
        Gson gson = new Gson();
        String dataString = gson.toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataString);

        Log.e(TAG, ",initTXGetCodeMap=" + initTXGetCodeMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.shop.example/Api/").create(ApiManager.class).jfzz_sms(body)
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
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        CodeEntity bzjReturnEntity = new Gson().fromJson(s, CodeEntity.class);
                        if (bzjReturnEntity == null) {
                            return;
                        }
                        int status = bzjReturnEntity.getStatus();
                        // On success, a toast confirms the sent code. Other statuses pass status
                        // and msg to handResponseBmsg.
                        if (status == Constant.SUCCESSCODE) {
                            Toast.makeText(JYDZZActivity.this, getString(R.string.yzmfscgstr), Toast.LENGTH_SHORT).show();
                            CodeEntity.DataBean data = bzjReturnEntity.getData();
                            if (data == null) {
                                return;
                            }
                            serverCode = data.getCode();
                        } else {
                            String msg = bzjReturnEntity.getMsg();
                            handResponseBmsg(status, msg);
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
     * 将输入的验证码提交给服务器，返回结果
     *  @param intoDlsEditTextStr 要转账的代理账号
     * @param zzNumEditTextStr  要转账的数量
     * @param yzmStr               输入的验证码
     */
    private void initTJ(String intoDlsEditTextStr, String zzNumEditTextStr, String yzmStr) {
        Map<String,Object> initTXSubmitMap=new HashMap<>();
        // The progress indicator shown here is dismissed in both onNext and onError.
        showProgress(getString(R.string.tjzstr));
        initTXSubmitMap.put("hxname", hxId);
        initTXSubmitMap.put("username", intoDlsEditTextStr);
        initTXSubmitMap.put("num", zzNumEditTextStr);
        initTXSubmitMap.put("phone", phoneNum);
        initTXSubmitMap.put("yzm", yzmStr);
        String encRSAStr = getEncRSAStr(initTXSubmitMap);
        Map<String, Object> dataMap = new HashMap<>();
        // The encrypted map is sent under the key "datas", while the other requests on this screen
        // use "data".
        dataMap.put("datas", encRSAStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String dataString = gson.toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataString);
        Log.e(TAG, ",initTXSubmit encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.shop.example/Api/").create(ApiManager.class).finance_jmoney(body)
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
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        ZanEntity bzjReturnEntity = new Gson().fromJson(s, ZanEntity.class);
                        if (bzjReturnEntity == null) {
                            return;
                        }
                        int status = bzjReturnEntity.getStatus();
                        // After a successful transfer, both input fields and the account-check
                        // text are cleared. The broadcast then makes this screen's receiver reload
                        // the balance.
                        if (status == Constant.SUCCESSCODE) {
                            Toast.makeText(JYDZZActivity.this, getString(R.string.zzsuccessstr), Toast.LENGTH_SHORT).show();
                            intoDlsEditText.getText().clear();
                            zzNumEditText.getText().clear();
                            inputProxyNumberError.setText("");
                            Intent intent = new Intent("YWZXPERSONINFOUPDATEACTION");
                            sendBroadcast(intent);
                        } else {
                            String msg = bzjReturnEntity.getMsg();
                            handResponseBmsg(status, msg);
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
     * 弹出输入验证码对话框
     */
    public void popJFZZDialog(String numberStr) {
        if (numberStr.length() > 8) {
            numberStr = numberStr.substring(0, 3) + "****" + numberStr.substring(7, Math.min(11, numberStr.length()));
        }
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.jfzzpopdialog_layout)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView jfzzTitleText = dialog.getView(R.id.jfzzTitleText);
        jfzzTitleText.setText(getString(R.string.jfzztitoleqstr) + numberStr);
        EditText jfzzEditText = dialog.getView(R.id.jfzzEditText);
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
                String yzmStr = ("" + jfzzEditText.getText()).replace(" ", "").trim();
                isYZMValidate(yzmStr);
            }
        });
    }

    private boolean isYZMValidate(String yzmStr) {
        if (yzmStr == null || yzmStr.isEmpty()) {
            Toast.makeText(JYDZZActivity.this, getString(R.string.yzmnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. The order is
     * non-empty account, non-empty numeric amount, non-zero balance, amount within balance,
     * multiple of 500, at least 500 and at most 10000. For example, with a balance of 2000, an
     * amount of 1500 passes; 750 fails the multiple check, and 2500 fails the balance check.
     */
    private boolean isValidate(String intoDlsEditTextStr, String zzNumEditTextStr) {
        Log.e(TAG, "intoDlsEditTextStr=" + intoDlsEditTextStr + ",zzNumEditTextStr=" + zzNumEditTextStr);
        if (intoDlsEditTextStr == null || intoDlsEditTextStr.isEmpty()) {
            Toast.makeText(JYDZZActivity.this, getString(R.string.intodlsnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (zzNumEditTextStr == null || zzNumEditTextStr.isEmpty()) {
            Toast.makeText(JYDZZActivity.this, getString(R.string.zznumnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only the parse result matters here. Input such as "12a" throws and gets the same toast
        // as an empty amount.
        try {
            Double.parseDouble(zzNumEditTextStr);
        } catch (NumberFormatException e) {
            Toast.makeText(JYDZZActivity.this, getString(R.string.zznumnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (lovemoney == null || Double.parseDouble(lovemoney) == 0) {
            Toast.makeText(JYDZZActivity.this, getString(R.string.zyew0str), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Double.parseDouble(lovemoney) < Double.parseDouble(zzNumEditTextStr)) {
            Toast.makeText(JYDZZActivity.this, getString(R.string.zzslbndyzestr), Toast.LENGTH_SHORT).show();
            return false;
        }
        // 500 serves as both the required step and the minimum, and 10000 as the maximum for one
        // transfer.
        String zzmust100bTextStr = "500";
        String oneDayMaxMoneyTextStr = "10000";
        // Uses floating-point remainder. For example, 1000 % 500 = 0 passes, and 1250 % 500 = 250
        // fails. An amount of 0 passes this check but fails the minimum check below.
        if (Double.parseDouble(zzNumEditTextStr) % Integer.parseInt(zzmust100bTextStr) != 0.0) {
            Toast.makeText(JYDZZActivity.this, getString(R.string.zzslbxwstr) + zzmust100bTextStr + getString(R.string.dbsstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Double.parseDouble(zzNumEditTextStr) < Integer.parseInt(zzmust100bTextStr)) {
            Toast.makeText(JYDZZActivity.this, getString(R.string.dbzdxewstr) + zzmust100bTextStr, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Rejects any amount over 10000, for example 10500, even when the balance covers it.
        if (Double.parseDouble(zzNumEditTextStr) > Integer.parseInt(oneDayMaxMoneyTextStr)) {
            Toast.makeText(JYDZZActivity.this, getString(R.string.dbzgxewstr) + oneDayMaxMoneyTextStr, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Toggles the notice section, swapping the row's icon between the expand and close drawables
     * and flipping isVisible to match.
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
