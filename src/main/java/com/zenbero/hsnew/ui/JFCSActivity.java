/*
 * Screen where the user types a count, picks a unit price from a fixed list, checks both against
 * the current balance and server-supplied limits, and submits them. On creation it sizes the
 * header, registers a receiver, and starts two requests. One loads the balance and phone number
 * into regmoney and sumJFText, and the other loads the minimum, maximum, step and extra values.
 * Every request puts a map keyed by hxname through getEncRSAStr and sends the result with the
 * token as JSON. A successful submission broadcasts the update action, which this screen's own
 * receiver catches to reload the balance.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.ItemListAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.ChongZhiEntity;
import com.zenbero.hsnew.entity.HQZJPersonInfoEntity;
import com.zenbero.hsnew.entity.JFZZNumEntity;
import com.zenbero.hsnew.entity.LiBaoEntity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class JFCSActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.sumJFText)
    TextView sumJFText;
    @BindView(R.id.csdnyText)
    TextView csdnyText;
    @BindView(R.id.czmustknowLinear)
    LinearLayout czmustknowLinear;
    @BindView(R.id.czNumText)
    TextView czNumText;
    @BindView(R.id.csNumEditText)
    EditText csNumEditText;
    @BindView(R.id.czNumLinear)
    LinearLayout czNumLinear;
    @BindView(R.id.csjgSumText)
    TextView csjgSumText;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.jfcstopLinear)
    LinearLayout jfcstopLinear;

    /**
     * hxId and token are read from preferences in onCreate before any request runs. hxId goes out
     * as "hxname" in every map, and token goes beside the encrypted data in every body.
     */
    private String hxId;
    private String token;
    private BaseDialog dialog;
    private EditText jfzzEditText;
    private TextView jfzzGetYZMButton;
    private String phoneNum;
    private String serverCode;
    private BaseDialog listPopdialog;
    private String TAG = "JFZZActivity";
    /**
     * Reloads the balance whenever the update action arrives, including the one this screen sends
     * after a successful submission. It is registered in initRegBroad and removed in onDestroy.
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
    /**
     * The limits start as "0" and are replaced only when the limits response succeeds. isValidate
     * reads min, max and step with Integer.parseInt, while regmoney is read with
     * Double.parseDouble.
     */
    private String jfzzMinNum = "0";
    private String jfzzMaxNum = "0";
    private String jfzzStepNum = "0";
    private String jfzzExtraNum = "0";
    /**
     * The balance text is taken first from the launching intent and then overwritten by each
     * successful getPersonInfo response.
     */
    private String regmoney = "0.00";
    /**
     * Index of the price entry last picked in the selection dialog.
     */
    private int moneyDJPosition;
    /**
     * Message 0 carries a string that initGoPay opens in WebActivity. handleMessage runs on the
     * thread whose looper created this Handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String data = (String) msg.obj;
                    initGoPay(data);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jfcs);
        // Binding must come before initSetView, initTitle and getIntentData, because they all
        // touch the bound view fields.
        ButterKnife.bind(this);
        hxId = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        // Header height follows screen width at a 450:800 ratio with integer math. For example,
        // 1080 px wide gives 1080 * 450 / 800 = 607 px tall.
        initSetView();
        initTitle();
        initRegBroad();
        getIntentData();
    }

    private void initSetView() {
        int screenW = DisplayUtils.getScreenW(this);
        ViewGroup.LayoutParams params = jfcstopLinear.getLayoutParams();
        params.width = screenW;
        int parentHeight = screenW * 450 / 800;
        params.height = parentHeight;
        jfcstopLinear.setLayoutParams(params);
        jfcstopLinear.requestLayout();
    }

    private void initRegBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("YWZXPERSONINFOUPDATEACTION");
        // Registered once per onCreate, and matched by the single unregisterReceiver in onDestroy.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call the registration would outlive the activity, and Android reports a
        // leaked receiver.
        unregisterReceiver(this.receiver);
    }


    private void initTitle() {
        titleBar.setTitle(getString(R.string.jfcsstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JFCSActivity.this.finish();
            }
        });
    }


    private void getIntentData() {
        // The intent value is shown at once so a balance is visible before getPersonInfo answers.
        // That answer replaces it on success.
        regmoney = getIntent().getStringExtra("regmoney");
        sumJFText.setText(regmoney);
        // Both requests below dismiss the same progress indicator, so it closes when the first one
        // finishes or fails.
        showProgress(getString(R.string.dataloadingstr));
        getPersonInfo();
        initGetJFCSData();
    }

    private void initGetJFCSData() {
        Map<String, String> map = new HashMap<>();
        showProgress(getString(R.string.dataloadingstr));
        map.put("hxname", hxId);
        // The plain map goes through getEncRSAStr. The result sits under "data" next to the token,
        // and that pair serialized by Gson is the request body.
        String rsaPublicEncrypt = getEncRSAStr(map);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", rsaPublicEncrypt);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetJFCSDataMap=" + map.toString()
                + "\n,encRSAStr=" + rsaPublicEncrypt);
        // The request runs on the io scheduler and results come back on the main thread, so the
        // callbacks can touch views and show toasts.
        HttpBaseRequest.getRetrofit("http://hs.example/Api/").create(ApiManager.class)
                .csjfinfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetJFCSDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initGetJFCSDatas0=" + s);
                        // An empty body or a non-success status leaves every limit at its previous
                        // value, which is "0" on first load.
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        JFZZNumEntity jfzzNumEntity = new Gson().fromJson(s, JFZZNumEntity.class);
                        if (jfzzNumEntity == null) {
                            return;
                        }
                        int status = jfzzNumEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            JFZZNumEntity.DataBean data = jfzzNumEntity.getData();
                            if (data == null) {
                                return;
                            }
                            // These four fields become the minimum, maximum, step and extra
                            // values. Each missing or empty one falls back to "0" below, so the
                            // Integer.parseInt calls in isValidate never see null here.
                            jfzzMinNum = data.get_$48();
                            jfzzMaxNum = data.get_$49();
                            jfzzStepNum = data.get_$50();
                            jfzzExtraNum = data.get_$36();
                            //最小额
                            if (jfzzMinNum == null || jfzzMinNum.isEmpty()) {
                                jfzzMinNum = "0";
                            }
                            //最大额
                            if (jfzzMaxNum == null || jfzzMaxNum.isEmpty()) {
                                jfzzMaxNum = "0";
                            }
                            //步数
                            if (jfzzStepNum == null || jfzzStepNum.isEmpty()) {
                                jfzzStepNum = "0";
                            }

                            if (jfzzExtraNum == null || jfzzExtraNum.isEmpty()) {
                                jfzzExtraNum = "0";
                            }
                        } else {
                            // On a non-success status the server's message is shown as a toast,
                            // and the limits are left untouched.
                            String msg = jfzzNumEntity.getMsg();
                            Toast.makeText(JFCSActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // handleFailure is inherited from BaseActivity and receives the raw
                        // throwable.
                        handleFailure(e);
                        Log.e(TAG, "initGetJFCSDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetJFCSDataComplete");
                    }
                });
    }

    /**
     * Builds the same encrypted data-plus-token JSON as the other requests, but posts it with OkGo
     * and upJson instead of Retrofit. Success refreshes regmoney, sumJFText and phoneNum.
     */
    private void getPersonInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("hxname", hxId);
        String rsaPublicEncrypt = getEncRSAStr(map);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", rsaPublicEncrypt);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",dataMap=" + map.toString() + ",encRSAStr=" + rsaPublicEncrypt);
        ((PostRequest) OkGo.post("http://hs.example/Api/User/user_info")
                .upJson(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JFCSActivity.this.dismissProgress();
                        Log.e(TAG, "initGetPersonInfoDatas0=" + s);
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        HQZJPersonInfoEntity hqzjPersonInfoEntity = new Gson().fromJson(s, HQZJPersonInfoEntity.class);
                        if (hqzjPersonInfoEntity == null) {
                            return;
                        }
                        int status = hqzjPersonInfoEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            HQZJPersonInfoEntity.DataBean data = hqzjPersonInfoEntity.getData();
                            if (data == null) {
                                return;
                            }
                            // A missing or empty balance becomes "0.0". isValidate then rejects
                            // any submission with its zero-balance message.
                            regmoney = data.getRegmoney();
                            if (regmoney == null || regmoney.isEmpty()) {
                                regmoney = "0.0";
                            } else {
                                regmoney = regmoney + "";
                            }

                            sumJFText.setText(regmoney);
                            phoneNum = data.getPhone();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failure only closes the progress indicator. The balance on screen
                        // keeps its previous value.
                        super.onError(call, response, e);
                        JFCSActivity.this.dismissProgress();
                    }
                });
    }

    @OnClick({R.id.czmustknowLinear, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.czmustknowLinear:
                initPopListSelectDialog();
                break;
            case R.id.submitText:
                // All spaces are stripped from both inputs, so " 1 00" becomes "100", before they
                // are validated and sent. The price text comes from csdnyText, which only the
                // selection dialog fills.
                String csNumEditTextStr = csNumEditText.getText() + "";
                csNumEditTextStr = csNumEditTextStr.replace(" ", "").trim();
                String csdnyTextStr = csdnyText.getText() + "";
                csdnyTextStr = csdnyTextStr.replace(" ", "").trim();
                boolean validate = isValidate(csNumEditTextStr, csdnyTextStr);
                if (validate) {
                    initGetPayLink(csNumEditTextStr, csdnyTextStr);
                }
                break;
        }
    }

    /**
     * Builds a new bottom dialog on every open, holding the same six fixed price entries. Picking
     * an entry writes its label to csdnyText, stores its index and closes the dialog, while cancel
     * just closes it.
     */
    public void initPopListSelectDialog() {
        listPopdialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.list_select_dialog)
                .setCancelable(true)
                .formBottom(true)
                .fullWidth()
                .create();
        ListView listView = listPopdialog.getView(R.id.listView);
        TextView titleText = listPopdialog.getView(R.id.titleText);
        titleText.setText(getString(R.string.xzcsjfdjstr));
        List<LiBaoEntity> liBaoEntities = new ArrayList<>();
        // Each label is sent as the price after the "元" suffix is removed in initGetPayLink. For
        // example, "1.2元" is sent as money "1.2".
        liBaoEntities.add(new LiBaoEntity("1.0元", 0));
        liBaoEntities.add(new LiBaoEntity("1.1元", 1));
        liBaoEntities.add(new LiBaoEntity("1.2元", 2));
        liBaoEntities.add(new LiBaoEntity("1.3元", 3));
        liBaoEntities.add(new LiBaoEntity("1.4元", 4));
        liBaoEntities.add(new LiBaoEntity("1.5元", 5));
        boolean isHasBorderBottom = true;
        ItemListAdapter listAdapter = new ItemListAdapter(this, liBaoEntities, isHasBorderBottom);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter shows liBaoEntities in list order, so the clicked position indexes
                // straight into the list.
                LiBaoEntity liBaoEntity = liBaoEntities.get(position);
                String liBaoName = liBaoEntity.getLiBaoName();
                moneyDJPosition = liBaoEntity.getPosition();
                csdnyText.setText(liBaoName);
                if (JFCSActivity.this.listPopdialog != null) {
                    JFCSActivity.this.listPopdialog.dismiss();
                }
            }
        });
        TextView textView = listPopdialog.getView(R.id.cancelTextView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JFCSActivity.this.listPopdialog != null) {
                    JFCSActivity.this.listPopdialog.dismiss();
                }
            }
        });
        listPopdialog.show();
    }


    /**
     * Sends hxname, the count as "num" and the unit price as "money". Validation has already
     * passed by the time this runs, and the progress indicator is shown before the request starts.
     */
    private void initGetPayLink(String csNumEditTextStr, String csdnyTextStr) {
        showProgress(getString(R.string.zfzingstr));
        // The label taken from the dialog ends in "元". That suffix is removed so only the number
        // is sent, turning "1.5元" into "1.5".
        if (csdnyTextStr != null && csdnyTextStr.contains("元")) {
            csdnyTextStr = csdnyTextStr.replace("元", "");
        }
        Map<String, String> map = new HashMap<>();
        map.put("hxname", hxId);
        map.put("num", csNumEditTextStr);
        map.put("money", csdnyTextStr);
        String rsaPublicEncrypt = getEncRSAStr(map);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", rsaPublicEncrypt);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetPayLinkMap=" + map.toString()
                + ",encRSAStr=" + rsaPublicEncrypt);
        HttpBaseRequest.getRetrofit("http://hs.example/Api/").create(ApiManager.class)
                .finance_sale(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetPayLinkd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        JFCSActivity.this.dismissProgress();
                        Log.e(TAG, "initGetPayLinks0=" + s);
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        ChongZhiEntity chongZhiEntity = new Gson().fromJson(s, ChongZhiEntity.class);
                        if (chongZhiEntity == null) {
                            return;
                        }
                        int status = chongZhiEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            // On success a toast is shown, and the update broadcast makes the
                            // receiver call getPersonInfo so the lowered balance appears.
                            Toast.makeText(JFCSActivity.this, getString(R.string.cssuccessstr), Toast.LENGTH_SHORT).show();
                            JFCSActivity.this.sendBroadcast(new Intent("YWZXPERSONINFOUPDATEACTION"));
                        } else {
                            // Any other status is passed with its message to handResponseBmsg from
                            // BaseActivity.
                            JFCSActivity.this.handResponseBmsg(status,chongZhiEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetPayLinke=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetPayLinkComplete");
                    }
                });
    }

    /**
     * Opens WebActivity with action "ToWeb", a fixed title, and the given string as the "wbUrl"
     * extra.
     */
    private void initGoPay(String data) {
        Intent webIntent = new Intent(JFCSActivity.this, WebActivity.class);
        webIntent.setAction("ToWeb");
        webIntent.putExtra("title", getString(R.string.dsfzfymstr));
        webIntent.putExtra("wbUrl", data);
        startActivity(webIntent);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own toast. The
     * order is: price chosen, count entered, nonzero balance, count not above balance, count a
     * multiple of step, then count within min and max. For example, with balance "500.00", step
     * "100", min "100" and max "1000", "300" passes, "250" fails the step check, and "600" fails
     * the balance check.
     */
    private boolean isValidate(String csNumEditTextStr, String csdnyTextStr) {
        Log.e(TAG, ",zzNumEditTextStr=" + csNumEditTextStr);
        if (csdnyTextStr == null || csdnyTextStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.csjfdjnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (csNumEditTextStr == null || csNumEditTextStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.csnumnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        // regmoney is parsed as a double, so values like "0.0" and "0.00" both count as zero.
        if (Double.parseDouble(regmoney) == 0) {
            Toast.makeText(this, getString(R.string.dqsyjfw0str), Toast.LENGTH_SHORT).show();
            return false;
        } else if (Double.parseDouble(regmoney) < Double.parseDouble(csNumEditTextStr)) {
            Toast.makeText(this, getString(R.string.csslbndyjfzestr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (Double.parseDouble(csNumEditTextStr) % Integer.parseInt(jfzzStepNum) != 0) {
            Toast.makeText(this, getString(R.string.csslbxwstr) + jfzzStepNum + getString(R.string.dbsstr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (Double.parseDouble(csNumEditTextStr) < Integer.parseInt(jfzzMinNum)) {
            Toast.makeText(this, getString(R.string.dbzdxewstr) + jfzzMinNum, Toast.LENGTH_SHORT).show();
            return false;
        } else if (Double.parseDouble(csNumEditTextStr) > Integer.parseInt(jfzzMaxNum)) {
            Toast.makeText(this, getString(R.string.dbzgxewstr) + jfzzMaxNum, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
