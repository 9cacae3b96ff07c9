/*
 * Shows the details of one withdrawal record. In onCreate the activity reads the saved "hxid" and
 * "TOKEN" preferences and sets up the title bar. It loads the record only when started with the
 * action "ToBillDetailAct": it takes the "txId" extra and posts it, encrypted by getEncRSAStr and
 * sent with the token, to the usergetTixian endpoint. The JSON reply is parsed into
 * BillDetailEntity on the main thread, and a success status hands its data to initSetData, which
 * fills the amount, card and time texts and, through initSetJD, colours the three-step progress
 * display from the record's stat value. Other statuses go to handResponse and request errors to
 * handleFailure, while the subscription is kept so onDestroy can cancel it.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.BillDetailEntity;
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
 * Screen built from activity_bill_detail; the view fields below are filled by ButterKnife.bind in
 * onCreate, so they are usable only after setContentView and bind have run.
 */
public class BillDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.billMoneyNumText)
    TextView billMoneyNumText;//到账金额
    @BindView(R.id.billMoneyStatusText)
    TextView billMoneyStatusText;//到账状态
    @BindView(R.id.billYhkNumText)
    TextView billYhkNumText;//银行卡尾号
    @BindView(R.id.billYhkNameText)
    TextView billYhkNameText;//银行卡名称
    @BindView(R.id.billSqtxText)
    TextView billSqtxText;//申请提现
    @BindView(R.id.billSqtxTimeText)
    TextView billSqtxTimeText;//申请提现时间
    @BindView(R.id.billyhclzText)
    TextView billyhclzText;//银行处理中
    @BindView(R.id.billyhclzTimeText)
    TextView billyhclzTimeText;//银行处理中时间
    @BindView(R.id.billdzcgText)
    TextView billdzcgText;//到账成功
    @BindView(R.id.billdzcgTimeText)
    TextView billdzcgTimeText;//到账成功时间
    @BindView(R.id.billCreatTimeText)
    TextView billCreatTimeText;//提现时间
    @BindView(R.id.billOrderNumText)
    TextView billOrderNumText;//提现编号

    /**
     * Images for the first progress step, whose label billSqtxText shows R.string.wclstr;
     * initSetJD sets them from its first three arguments.
     */
    @BindView(R.id.wclgouImg)
    ImageView wclgouImg;
    @BindView(R.id.wclTopBarImg)
    ImageView wclTopBarImg;
    @BindView(R.id.wclButtonBarImg)
    ImageView wclButtonBarImg;

    /**
     * Images for the second step (label R.string.yclwfkstr), set from the fourth to sixth
     * arguments of initSetJD.
     */
    @BindView(R.id.yclwfkGouImg)
    ImageView yclwfkGouImg;
    @BindView(R.id.yclwfkTopBarImg)
    ImageView yclwfkTopBarImg;
    @BindView(R.id.yclwfkButtonBarImg)
    ImageView yclwfkButtonBarImg;

    /**
     * Mark for the third step (label R.string.yclyfkstr), set from the seventh argument of
     * initSetJD.
     */
    @BindView(R.id.yclyfkGouImg)
    ImageView yclyfkGouImg;

    /**
     * For stat "3" and "4" this text replaces the whole progress layout, which is hidden; for "0"
     * to "2" it is hidden and the layout shown.
     */
    @BindView(R.id.cljdReplaceText)
    TextView cljdReplaceText;
    @BindView(R.id.cljdWholeLinear)
    LinearLayout cljdWholeLinear;


    private String TAG = BillDetailActivity.class.getSimpleName();


    /**
     * Taken from the "txId" extra; stays null when the intent action is not "ToBillDetailAct", and
     * then no request is made.
     */
    private String txId;

    /**
     * Set in onSubscribe and disposed in onDestroy, so a reply arriving after the screen is gone
     * does not reach its views.
     */
    private Disposable billInfoDisposable;

    /**
     * Both are read from preferences in onCreate; token is sent in the clear beside the encrypted
     * data in the request body.
     */
    private String hxname, token;


    private String userid, netid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        ButterKnife.bind(this);
        // The preferences must be read before getIntentData, because initGetBillInfo puts token
        // into the request and would otherwise send null.
        hxname=PreferenceUtils.getString(this,"hxid");
        token = PreferenceUtils.getString(this,"TOKEN");

        initTitle();

        getIntentData();

    }

    @Override
    protected void onDestroy() {
        // The disposable is still null if destroyed before the request subscribed, and already
        // disposed once the stream has ended, hence both checks.
        if (billInfoDisposable != null && !billInfoDisposable.isDisposed()) {
            billInfoDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.billdetailstr));

        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillDetailActivity.this.finish();
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Any other action, or none, leaves the screen with its layout defaults.
        if (action != null && !action.isEmpty() && action.equals("ToBillDetailAct")) {
            txId = intent.getStringExtra("txId");
            initGetBillInfo(txId);
        }
    }

    private void initGetBillInfo(String intentTxId) {

        // Body sent is {"data": <encrypted {"id": txId}>, "token": <token>}; only the id is
        // encrypted.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("id", intentTxId);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("data", encRSAStr);
        postMap.put("token", token);
        String strEntity = new Gson().toJson(postMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        Log.e(TAG, ",initGetBillInfoMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);

        // The network call runs on the io scheduler and results are delivered on the main thread,
        // so the Observer methods may touch views directly.
        HttpBaseRequest.getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .usergetTixian(body)
                .subscribeOn(Schedulers.io())//net we use io thread
                .observeOn(AndroidSchedulers.mainThread())//update the view in main thread
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        billInfoDisposable = d;
                        Log.e(TAG, "initGetBillInfod=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String stringBaseEntity) {
                        // Closes any progress dialog as soon as a reply arrives, whatever its
                        // content.
                        dismissProgress();
                        Log.e(TAG, "initGetBillInfos0=" + stringBaseEntity);
                        if (stringBaseEntity != null && !TextUtils.isEmpty(stringBaseEntity)) {
                            BillDetailEntity billDetailEntity = new Gson().fromJson(stringBaseEntity, BillDetailEntity.class);
                            if (billDetailEntity != null) {
                                int status = billDetailEntity.getStatus();  //不为空时，获取状态码
                                // A success status with null data leaves the screen unchanged; no
                                // message is shown.
                                if (status == Constant.SUCCESSCODE) {
                                    BillDetailEntity.DataBean dataBean = billDetailEntity.getData();
                                    if (dataBean != null) {
                                        initSetData(dataBean);
                                    }
                                } else {
                                    // Non-success status codes are passed to handResponse for
                                    // handling.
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
                        // Network or parsing errors raised upstream end here; onNext is not called
                        // for them.
                        handleFailure(e);
                        Log.e(TAG, "initGetBillInfoe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetBillInfoComplete");
                    }
                });
    }

    /**
     * 设置显示内容的方法
     */
    private void initSetData(BillDetailEntity.DataBean bean) {
        if (bean != null) {
            String moneyapp = bean.getMoneyapp();//交易金额
            String time = bean.getTime();//时间
            String bankcode = bean.getBankcode();//银行卡号
            String bankuser = bean.getBankuser();//银行卡名称
            String stat = bean.getStat();//当前进度
            // stat "0" marks step one, "1" steps one and two, "2" all three; "3" and "4" swap the
            // progress for a text. Any other value leaves status and progress untouched while the
            // amount, card and time below are still filled.
            if (stat.equals("0")) {
                billMoneyStatusText.setText(getString(R.string.wclstr));

                cljdWholeLinear.setVisibility(View.VISIBLE);
                cljdReplaceText.setVisibility(View.GONE);

                // Compared with the "2" case, only the first two arguments here match; the other
                // five take the alternate drawables, so only the first mark and top bar show as
                // reached.
                initSetJD(R.drawable.huangdu, R.drawable.huanghuanghuang, R.drawable.huihuihui, R.drawable.huidu, R.drawable.huihuihui, R.drawable.huihuihui, R.drawable.huidu);
            } else if (stat.equals("1")) {//银行处理中
                billMoneyStatusText.setText(getString(R.string.yclwfkstr));

                cljdWholeLinear.setVisibility(View.VISIBLE);
                cljdReplaceText.setVisibility(View.GONE);

                // Here the first five arguments match the "2" case and only the third step's bar
                // and mark (arguments six and seven) differ.
                initSetJD(R.drawable.huangdu, R.drawable.huanghuanghuang, R.drawable.huanghuanghuang, R.drawable.huangdu, R.drawable.huanghuanghuang, R.drawable.huihuihui, R.drawable.huidu);
            } else if (stat.equals("2")) {
                billMoneyStatusText.setText(getString(R.string.yclyfkstr));

                cljdWholeLinear.setVisibility(View.VISIBLE);
                cljdReplaceText.setVisibility(View.GONE);

                initSetJD(R.drawable.huangdu, R.drawable.huanghuanghuang, R.drawable.huanghuanghuang, R.drawable.huangdu, R.drawable.huanghuanghuang, R.drawable.huanghuanghuang, R.drawable.huangdu);
            } else if (stat.equals("3")) {//银行撤销
                billMoneyStatusText.setText(getString(R.string.yhcxstr));
                cljdReplaceText.setText(getString(R.string.yhcxstr));

                cljdWholeLinear.setVisibility(View.GONE);
                cljdReplaceText.setVisibility(View.VISIBLE);
            } else if (stat.equals("4")) {//管理员撤销
                billMoneyStatusText.setText(getString(R.string.glycxstr));
                cljdReplaceText.setText(getString(R.string.glycxstr));

                cljdWholeLinear.setVisibility(View.GONE);
                cljdReplaceText.setVisibility(View.VISIBLE);
            }

            // The amount string is shown with a currency sign and ".00" appended, e.g. "150"
            // becomes "¥150.00".
            billMoneyNumText.setText("¥" + moneyapp + ".00");

            // Shows the last four digits, e.g. "6222021234567890" gives "银行卡（7890）"; a code of
            // four or fewer characters leaves the text as laid out.
            if (bankcode.length() > 4) {
                billYhkNumText.setText("银行卡（" + bankcode.substring(bankcode.length() - 4, bankcode.length()) + "）");
            }
            billYhkNameText.setText(bankuser);

            // The time is shown as received from the server, without formatting.
            billCreatTimeText.setText(time);

        }

    }

    /**
     * 设置进度条的颜色
     */
    private void initSetJD(int img1, int img2, int img3, int img4, int img5, int img6, int img7) {
        // The three step labels reuse the same strings that the status text shows for stat "0",
        // "1" and "2".
        billSqtxText.setText(getString(R.string.wclstr));
        billyhclzText.setText(getString(R.string.yclwfkstr));
        billdzcgText.setText(getString(R.string.yclyfkstr));

        // Arguments map in order: 1–3 to the first step's mark, top and bottom bar, 4–6 to the
        // second step's, 7 to the third step's mark.
        wclgouImg.setBackgroundResource(img1);
        wclTopBarImg.setBackgroundResource(img2);
        wclButtonBarImg.setBackgroundResource(img3);

        yclwfkGouImg.setBackgroundResource(img4);
        yclwfkTopBarImg.setBackgroundResource(img5);
        yclwfkButtonBarImg.setBackgroundResource(img6);

        yclyfkGouImg.setBackgroundResource(img7);
    }

}
