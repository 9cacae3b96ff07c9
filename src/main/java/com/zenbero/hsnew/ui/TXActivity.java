/*
 * Runs a withdrawal screen that loads the user's balance, limits and saved banks, checks the
 * amount, collects a texted code, then submits the request. onCreate reads token and hxname from
 * preferences and calls initGetTXInfo, whose response fills the cfjf and sqtxInfoEntityData_$xx
 * fields that isValidate and isTJValidate later compare against. Submitting runs isTJValidate,
 * opens the code dialog (which itself fires initTXGetCode and the shared countdown), and only the
 * dialog's submit button reaches initTJ. A successful initTJ hands off to TXResultDetailActivity
 * and closes this screen. All three requests follow the same pattern: build a map, pass it through
 * getEncRSAStr, wrap it with the token as JSON, and post it through Retrofit and RxJava.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import com.zenbero.hsnew.adapter.BanckAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.CodeEntity;
import com.zenbero.hsnew.entity.SQTXInfoEntity;
import com.zenbero.hsnew.entity.ZanEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.EaseTitleShowRImgBar;
import com.zenbero.hsnew.utils.SimpleDividerItemDecoration;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

/**
 * Also serves as the click listener for the bank sheet's items and confirm button, dispatched by
 * view id in onClick.
 */
public class TXActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleShowRImgBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.currentyeEditText)
    EditText currentyeEditText;
    @BindView(R.id.sxflEditText)
    EditText sxflEditText;
    @BindView(R.id.phoneEditText)
    EditText phoneEditText;
    @BindView(R.id.khbankLinear)
    LinearLayout khbankLinear;
    @BindView(R.id.khbankText)
    TextView khbankText;
    @BindView(R.id.khmEditText)
    EditText khmEditText;
    @BindView(R.id.yhzhEditText)
    EditText yhzhEditText;
    @BindView(R.id.khzhmEditText)
    EditText khzhmEditText;
    @BindView(R.id.txjeEditText)
    EditText txjeEditText;
    @BindView(R.id.sjjeEditText)
    EditText sjjeEditText;
    @BindView(R.id.submitText)
    TextView submitText;
    /**
     * Log tag used by every Log.e call in this activity.
     */
    private String TAG = "TXActivity";
    private String token;
    private String hxname;
    /**
     * The sqtxInfoEntityData_$xx strings start at "0" and are overwritten by initGetTXInfo; the
     * validators parse them with Integer.parseInt, so they must hold whole numbers.
     */
    private String sqtxInfoEntityData_$24 = "0";
    private String sqtxInfoEntityData_$25 = "0";
    private String sqtxInfoEntityData_$40 = "0";
    private String sqtxInfoEntityData_$41 = "0";
    private String phone;
    private String userName;
    private String sqtxInfoEntityData_$26 = "0";
    /**
     * Balance shown in currentyeEditText; it starts at "0.00", so before initGetTXInfo succeeds
     * both validators stop at the zero-balance check.
     */
    private String cfjf = "0.00";
    /**
     * Banks for the selection sheet; it is cleared and refilled in place rather than reassigned,
     * and onClick indexes it with the tapped item's tag.
     */
    private List<SQTXInfoEntity.DataBean.BankBean> bankBeanListCur = new ArrayList<>();
    /**
     * Holds whichever of the bank sheet or the code dialog was shown last, so every dismiss call
     * acts on that one.
     */
    private BaseDialog dialog;
    /**
     * Set only when the code dialog opens; initTXGetCode null-checks it because it can run before
     * then.
     */
    private EditText jfzzEditText;
    private TextView jfzzGetYZMButton;
    private String serverCode;
    /**
     * Masked phone for the code dialog title, rebuilt only when phone is longer than 8 characters;
     * otherwise it keeps its previous value.
     */
    private String phoneNumCur;

    /**
     * Binding must come before initTitle and initSetLenser touch the views, and token and hxname
     * must be read before getIntentData starts the request that uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqtx);
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(this, "hxid");
        initTitle();
        initSetLenser();
        getIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume so the toolbar keeps the styling from BaseActivity's helper
        // after returning from another screen.
        initSetImmersionBar(R.id.toolBar, true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownTimer is built with the instance, so it is never null here; cancelling stops
        // ticks that would otherwise update a dead dialog's button.
        countDownTimer.cancel();
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.tixianstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        // The left button closes the screen and the right one opens TXJLActivity.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(TXJLActivity.class);
            }
        });
    }

    /**
     * Reads no intent extras; it only starts the info request.
     */
    private void getIntentData() {
        initGetTXInfo();
    }

    private void initSetLenser() {
        // Losing focus runs the full amount check so the user sees limit errors before pressing
        // submit; the boolean result is ignored here.
        txjeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String txjeStr = "" + txjeEditText.getText();
                    txjeStr = txjeStr.trim();
                    isValidate(txjeStr);
                }
            }
        });
        txjeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field does nothing, so sjjeEditText keeps the last computed value; "0"
                // and any other text starting with 0 (for example "05") only show a toast, and
                // anything else is passed on to initCountSJJE.
                if (s.length() > 0) {
                    if (!s.toString().startsWith("0")) {
                        initCountSJJE("" + s);
                    } else {
                        if (s.toString().equals("0")) {
                            Toast.makeText(TXActivity.this, getString(R.string.txjenot0str), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(TXActivity.this, getString(R.string.qsrzqdjestr), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Computes the amount after the rate in sqtxInfoEntityData_$26 is taken off: "100" with a rate
     * of "0.05" gives 100 * (1 - 0.05) = 95.0, shown as "95.0". It runs on every keystroke, so the
     * result tracks the field as it is typed.
     */
    private void initCountSJJE(String txjeStr) {
        int txjeInt = Integer.parseInt(txjeStr);
        double sqtxInfoEntityData_$26Double = Double.parseDouble(sqtxInfoEntityData_$26);
        double sjjeDouble = txjeInt * (1 - sqtxInfoEntityData_$26Double);
        Log.e(TAG, "txjeStr=" + txjeStr + ",sqtxInfoEntityData_$26=" + sqtxInfoEntityData_$26 + ",sqtxInfoEntityData_$26Double=" + sqtxInfoEntityData_$26Double + ",sjjeInt=" + sjjeDouble);
        sjjeEditText.setText("" + sjjeDouble);
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false. A zero balance
     * is checked before emptiness, so leaving an empty field with no balance still warns. Example:
     * cfjf "500.00", $24 "100", $40 "1000", $41 "50": "150" passes (150 % 50 = 0), "120" fails the
     * multiple check, and "80" fails the minimum.
     */
    private boolean isValidate(String txjeStr) {
        Log.e(TAG, ",txjeStr=" + txjeStr);
        if (Double.parseDouble(cfjf) == 0) {
            Toast.makeText(this, getString(R.string.dqyew0str), Toast.LENGTH_SHORT).show();
            return false;
        } else if (txjeStr.isEmpty()) {
            return false;
        } else if (Double.parseDouble(cfjf) < Double.parseDouble(txjeStr)) {
            Toast.makeText(this, getString(R.string.txjenotdyzestr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (Double.parseDouble(txjeStr) < Integer.parseInt(sqtxInfoEntityData_$24)) {
            Toast.makeText(this, getString(R.string.dbzgjebnxystr) + sqtxInfoEntityData_$24, Toast.LENGTH_SHORT).show();
            return false;
        } else if (Double.parseDouble(txjeStr) > Integer.parseInt(sqtxInfoEntityData_$40)) {
            Toast.makeText(this, getString(R.string.dbzgjebncgstr) + sqtxInfoEntityData_$40, Toast.LENGTH_SHORT).show();
            return false;
        } else if (Double.parseDouble(txjeStr) % Integer.parseInt(sqtxInfoEntityData_$41) != 0) {
            Toast.makeText(this, getString(R.string.txjebxsstr) + sqtxInfoEntityData_$41 + getString(R.string.dbsstr), Toast.LENGTH_SHORT).show();
            return false;
        } else return true;
    }

    /**
     * Fetches the data the rest of the screen depends on: the bank list, the phone number and
     * name, the limits, the rate and the balance. It posts {"data": encrypted map, "token"}; the
     * progress dialog is closed in both onNext and onError.
     */
    private void initGetTXInfo() {
        Map<String, Object> initGetTXInfoMap = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();
        showProgress(getString(R.string.dataloadingstr));
        initGetTXInfoMap.put("hxname", hxname);
        String encRSAStr = getEncRSAStr(initGetTXInfoMap);
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String strEntity = gson.toJson(dataMap);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, strEntity);
        Log.e(TAG, ",initGetTXInfoMap=" + initGetTXInfoMap.toString() + "\n,encRSAStr=" + encRSAStr);
        //创建retrofit对象
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://server.example/Api/");
        //创建网络请求接口的实例
        ApiManager request = retrofit.create(ApiManager.class);
        Observable observable = request.txinfo(body);
        // The request runs on the IO scheduler and its callbacks run on the main thread, so onNext
        // may write straight to views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {//观察者
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetTXInfod=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String result) {
                        dismissProgress();
                        Log.e(TAG, "initGetTXInfos0=" + result);
                        // A null, empty or unparsable body, or a null data object, leaves every
                        // field at its previous value. A non-success status goes to
                        // handResponseBmsg.
                        if (result != null && !TextUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            SQTXInfoEntity sqtxInfoEntity = gson.fromJson(result, SQTXInfoEntity.class);
                            if (sqtxInfoEntity != null) {
                                int status = sqtxInfoEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    SQTXInfoEntity.DataBean sqtxInfoEntityData = sqtxInfoEntity.getData();
                                    if (sqtxInfoEntityData != null) {
                                        List<SQTXInfoEntity.DataBean.BankBean> sqtxInfoEntityDataBank = sqtxInfoEntityData.getBank();
                                        // An empty or missing bank list keeps the earlier list
                                        // instead of clearing it.
                                        if (sqtxInfoEntityDataBank != null && sqtxInfoEntityDataBank.size() > 0) {
                                            bankBeanListCur.clear();
                                            bankBeanListCur.addAll(sqtxInfoEntityDataBank);
                                        }
                                        phone = sqtxInfoEntityData.getPhone();
                                        userName = sqtxInfoEntityData.getName();
                                        phoneEditText.setText(phone);
                                        khmEditText.setText(userName);
                                        sqtxInfoEntityData_$24 = sqtxInfoEntityData.get_$24();
                                        sqtxInfoEntityData_$25 = sqtxInfoEntityData.get_$25();
                                        sqtxInfoEntityData_$40 = sqtxInfoEntityData.get_$40();
                                        sqtxInfoEntityData_$41 = sqtxInfoEntityData.get_$41();
                                        sqtxInfoEntityData_$26 = sqtxInfoEntityData.get_$26();
                                        cfjf = sqtxInfoEntityData.getCfjf();
                                        // A missing balance is normalised to "0.00" so that later
                                        // Double.parseDouble calls succeed and the zero-balance
                                        // toast applies.
                                        if (cfjf == null || cfjf.isEmpty()) {
                                            cfjf = "0.00";
                                        }
                                        currentyeEditText.setText(cfjf);
                                        sxflEditText.setText(sqtxInfoEntityData_$26);
                                    }
                                } else {
                                    handResponseBmsg(status, sqtxInfoEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetTXInfoe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetTXInfoComplete");
                    }
                });
    }

    /**
     * The bank label opens the selection sheet; submit collects the four trimmed inputs and opens
     * the code dialog only if isTJValidate passes.
     */
    @OnClick({R.id.khbankText, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.khbankText:
                initPopBankDialog();
                break;
            case R.id.submitText:
                String moneyApp = "" + txjeEditText.getText();
                moneyApp = moneyApp.trim();
                String bankNameStr = "" + khbankText.getText();
                bankNameStr = bankNameStr.trim();
                String bankCodeStr = "" + yhzhEditText.getText();
                bankCodeStr = bankCodeStr.trim();
                String bankAddressStr = "" + khzhmEditText.getText();
                bankAddressStr = bankAddressStr.trim();
                boolean isTJValidate = isTJValidate(moneyApp, bankNameStr, bankCodeStr, bankAddressStr);
                if (isTJValidate) {
                    initPopInputYzmDialog(moneyApp, bankNameStr, bankCodeStr, bankAddressStr);
                }
                break;
        }
    }

    /**
     * If the phone has not loaded yet, this re-requests the info and returns without a dialog, so
     * the user must press submit again. Otherwise it masks the phone, shows a non-cancelable
     * dialog that can only be closed with quxiaoImg or by submitting, and sends the first code at
     * once. The captured form values are the ones submitted, even if the fields change while the
     * dialog is open.
     */
    private void initPopInputYzmDialog(String moneyApp, String bankNameStr, String bankCodeStr, String bankAddressStr) {
        if (phone == null) {
            initGetTXInfo();
            return;
        }
        // Keeps the first three and up to the 8th–11th characters: "12345678901" becomes
        // "123****8901". The length check above 8 keeps index 7 inside the string.
        if (phone.length() > 8) {
            String phone1 = phone.substring(0, 3);
            String phone2 = phone.substring(7, Math.min(11, phone.length()));
            phoneNumCur = phone1 + "****" + phone2;
        }
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.jfzzpopdialog_layout)
                .setCancelable(false)
                .addDefaultAnimation().show();
        ImageView quxiaoImg = dialog.getView(R.id.quxiaoImg);
        quxiaoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView jfzzTitleText = dialog.getView(R.id.jfzzTitleText);
        jfzzTitleText.setText(getString(R.string.jfzztitoleqstr) + phoneNumCur);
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
                // Spaces are removed anywhere in the code, so "12 34" is sent as "1234"; the
                // dialog is dismissed before the request starts.
                String jfzzEditStr = "" + jfzzEditText.getText();
                jfzzEditStr = jfzzEditStr.replace(" ", "");
                jfzzEditStr = jfzzEditStr.trim();
                boolean isYZMValidate = isYZMValidate(jfzzEditStr);
                if (isYZMValidate) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    initTJ(moneyApp, bankNameStr, bankCodeStr, bankAddressStr, jfzzEditStr);
                }
            }
        });
        initTXGetCode();
    }

    /**
     * Sends the withdrawal with the amount, bank fields, phone, userName and the code. Unlike the
     * other two requests, the encrypted payload goes under the key "datas".
     */
    private void initTJ(String moneyApp, String bankNameStr, String bankCodeStr, String bankAddressStr, String jfzzEditStr) {
        Map<String, Object> initTXSubmitMap = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();
        showProgress(getString(R.string.tjzstr));
        initTXSubmitMap.put("hxname", hxname);
        initTXSubmitMap.put("moneyApp", moneyApp);
        initTXSubmitMap.put("bankName", bankNameStr);
        initTXSubmitMap.put("phone", phone);
        initTXSubmitMap.put("bankCode", bankCodeStr);
        initTXSubmitMap.put("bankUser", userName);
        initTXSubmitMap.put("bankAddress", bankAddressStr);
        initTXSubmitMap.put("yzm", jfzzEditStr);
        String encRSAStr = getEncRSAStr(initTXSubmitMap);
        dataMap.put("datas", encRSAStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String strEntity = gson.toJson(dataMap);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, strEntity);
        Log.e(TAG, ",encRSAStr=" + encRSAStr);
        //创建retrofit对象
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://server.example/Api/");
        //创建网络请求接口的实例
        ApiManager request = retrofit.create(ApiManager.class);
        Observable observable = request.apply_tixian(body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {//观察者
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initTXSubmitd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String result) {
                        dismissProgress();
                        Log.e(TAG, "initTXSubmits0=" + result);
                        if (result != null && !TextUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            ZanEntity zanEntity = gson.fromJson(result, ZanEntity.class);
                            if (zanEntity != null) {
                                int status = zanEntity.getStatus();
                                // On success it shows a toast and moves to the result screen only
                                // when data is present. With no data object the user stays on this
                                // screen after the success toast.
                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(TXActivity.this, getString(R.string.txsqsuccesstr), Toast.LENGTH_SHORT).show();
                                    ZanEntity.DataBean zanEntityData = zanEntity.getData();
                                    if (zanEntityData != null) {
                                        String id = zanEntityData.getId();
                                        initGoTXResultDetail(userName, phone, bankNameStr, bankAddressStr, bankCodeStr, moneyApp, id);
                                    }
                                } else {
                                    handResponseBmsg(status, zanEntity.getMsg());
                                }
                            }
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
     * Passes the submitted details to TXResultDetailActivity, broadcasts
     * YWZXPERSONINFOUPDATEACTION so listeners can refresh, and finishes so Back does not return to
     * the filled form.
     */
    private void initGoTXResultDetail(String userName, String phone, String bankNameStr, String bankAddressStr, String bankCodeStr, String moneyApp, String id) {
        Intent intent = new Intent(this, TXResultDetailActivity.class);
        intent.setAction("ToTxResultDetailAct");
        intent.putExtra("txId", id);
        intent.putExtra("realName", userName);
        intent.putExtra("phoneNum", phone);
        intent.putExtra("yhNameStr", bankNameStr);
        intent.putExtra("zhNameStr", bankAddressStr);
        intent.putExtra("zhNumStr", bankCodeStr);
        intent.putExtra("txjeNumStr", moneyApp);
        startActivity(intent);
        Intent ywzxInfoUpdateIntent = new Intent("YWZXPERSONINFOUPDATEACTION");
        sendBroadcast(ywzxInfoUpdateIntent);
        finish();
    }


    /**
     * Only checks that something was entered; the code itself is checked by the server in initTJ.
     */
    private boolean isYZMValidate(String jfzzEditStr) {
        if (jfzzEditStr == null || jfzzEditStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.yzmnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else return true;
    }

    /**
     * One shared 60-second timer ticking each second. While it runs the code button is
     * unclickable, greyed and shows the seconds left; onFinish restores the label and colour.
     * Starting it again restarts the count.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The timer can run before or after the dialog exists, so the button is null-checked
            // in both callbacks.
            if (jfzzGetYZMButton != null) {
                jfzzGetYZMButton.setClickable(false);
                jfzzGetYZMButton.setTextColor(0xffD5D5D5);
                jfzzGetYZMButton.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (jfzzGetYZMButton != null) {
                jfzzGetYZMButton.setClickable(true);
                jfzzGetYZMButton.setTextColor(0xff1F71BC);
                jfzzGetYZMButton.setText(getString(R.string.getyzmstr));
            }
        }
    };

    /**
     * Starts the countdown and clears any typed code before the request, so the button locks even
     * if sending fails. It posts the phone with type 2 under "data"; unlike the other requests, it
     * shows no progress dialog.
     */
    private void initTXGetCode() {
        countDownTimer.start();
        if (jfzzEditText != null) {
            jfzzEditText.getText().clear();
        }
        Map<String, Object> initTXGetCodeMap = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();
        initTXGetCodeMap.put("phone", phone);
        initTXGetCodeMap.put("type", 2);
        String encRSAStr = getEncRSAStr(initTXGetCodeMap);
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String strEntity = gson.toJson(dataMap);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, strEntity);
        Log.e(TAG, ",initTXGetCodeMap=" + initTXGetCodeMap.toString() + ",encRSAStr=" + encRSAStr);
        //创建retrofit对象
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://server.example/Api/");
        //创建网络请求接口的实例
        ApiManager request = retrofit.create(ApiManager.class);
        Observable observable = request.jfzz_sms(body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {//观察者
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initTXGetCoded=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String result) {
                        Log.e(TAG, "initTXGetCodes0=" + result);
                        if (result != null && !TextUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            CodeEntity codeEntity = gson.fromJson(result, CodeEntity.class);
                            if (codeEntity != null) {
                                int status = codeEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(TXActivity.this, getString(R.string.yzmfscgstr), Toast.LENGTH_SHORT).show();
                                    // The returned data is read but not used; the code is entered
                                    // by the user and checked by the server.
                                    codeEntity.getData();
                                } else {
                                    handResponseBmsg(status, codeEntity.getMsg());
                                }
                            }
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
     * Same amount checks and order as isValidate, preceded by an empty-amount check, followed by
     * non-empty checks on bank name, account number and branch. The first failure shows its toast.
     */
    private boolean isTJValidate(String moneyApp, String bankNameStr, String bankCodeStr, String bankAddressStr) {
        if (moneyApp == null || moneyApp.isEmpty()) {
            Toast.makeText(this, getString(R.string.txjenotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (Double.parseDouble(cfjf) == 0) {
            Toast.makeText(this, getString(R.string.dqyew0str), Toast.LENGTH_SHORT).show();
            return false;
        } else if (Double.parseDouble(cfjf) < Double.parseDouble(moneyApp)) {
            Toast.makeText(this, getString(R.string.txjenotdyzestr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (Double.parseDouble(moneyApp) < Integer.parseInt(sqtxInfoEntityData_$24)) {
            Toast.makeText(this, getString(R.string.dbzgjebnxystr) + sqtxInfoEntityData_$24, Toast.LENGTH_SHORT).show();
            return false;
        } else if (Double.parseDouble(moneyApp) > Integer.parseInt(sqtxInfoEntityData_$40)) {
            Toast.makeText(this, getString(R.string.dbzgjebncgstr) + sqtxInfoEntityData_$40, Toast.LENGTH_SHORT).show();
            return false;
        } else if (Double.parseDouble(moneyApp) % Integer.parseInt(sqtxInfoEntityData_$41) != 0) {
            Toast.makeText(this, getString(R.string.txjebxsstr) + sqtxInfoEntityData_$41 + getString(R.string.dbsstr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (bankNameStr == null || bankNameStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.khyhnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (bankCodeStr == null || bankCodeStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.yhzhnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (bankAddressStr == null || bankAddressStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.khzhnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else return true;
    }

    /**
     * Shows a bottom, full-width sheet listing bankBeanListCur. Item taps and confirm go to this
     * activity's onClick; cancel only dismisses. The sheet replaces the dialog field.
     */
    public void initPopBankDialog() {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.banckitem_dialog)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true).show();
        RecyclerView banckRec = dialog.getView(R.id.banckRec);
        banckRec.setLayoutManager(new LinearLayoutManager(this));
        Drawable mDivider = ContextCompat.getDrawable(this, R.drawable.line_divider);
        int dividerHeight = DisplayUtils.dip2px(this, 0.25f);
        banckRec.addItemDecoration(new SimpleDividerItemDecoration(this,
                mDivider, dividerHeight));
        BanckAdapter banckAdapter = new BanckAdapter(this, bankBeanListCur);
        banckRec.setAdapter(banckAdapter);
        banckAdapter.setOnClickListener(this);
        TextView cacelText = dialog.getView(R.id.cacelText);
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(this);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the dismiss when the activity is already finishing.
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * Handles clicks from the bank sheet. An item click closes the sheet and puts the chosen
     * bank's name into khbankText; confirm only closes the sheet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.banckItemText:
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                }
                // The item's tag is used as its position in bankBeanListCur, so the list must not
                // change between showing the sheet and the tap.
                int tag = (int) v.getTag();
                SQTXInfoEntity.DataBean.BankBean bankBeanCur = bankBeanListCur.get(tag);
                if (bankBeanCur != null) {
                    String bankname = bankBeanCur.getBankname();
                    khbankText.setText(bankname);
                }
                break;
            case R.id.confirmText:
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
