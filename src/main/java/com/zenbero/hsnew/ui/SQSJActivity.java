/*
 * Shows the user's upgrade progress as labels, counts and an animated wave ball. onResume posts
 * the stored user id and token to the isBuy endpoint. The parsed reply (count, eligibility flag,
 * money, buy count) goes through initSetXSDSData into initCountSJ, which combines it with the
 * ratNum level taken from the launching Intent. initCountSJ picks the labels, the remaining count,
 * which rows show and whether the button is enabled, then animates the ball up to the completed
 * fraction. The click handler reads the same fields to choose the next screen, and onDestroy
 * clears the request subscriptions in barDisposables and cancels the animator.
 */
package com.zenbero.hsnew.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.SQSJOderNumEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.waterwave.WaveProgressBall;
import com.zenbero.hsnew.utils.waterwave.WaveView;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SQSJActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.ywcNumText)
    TextView ywcNumText;
    @BindView(R.id.hxdNumText)
    TextView hxdNumText;
    @BindView(R.id.ghspText)
    TextView ghspText;
    @BindView(R.id.jlxydjhxdLinear)
    LinearLayout jlxydjhxdLinear;
    @BindView(R.id.wb)
    WaveView wb;
    @BindView(R.id.jxNumText)
    TextView jxNumText;
    @BindView(R.id.wave_view)
    WaveProgressBall mWave_progress;
    @BindView(R.id.sqsjckpintRela)
    RelativeLayout sqsjckpintRela;
    @BindView(R.id.wholeRela)
    RelativeLayout wholeRela;
    @BindView(R.id.jlxydjhxdJLText)
    TextView jlxydjhxdJLText;
    @BindView(R.id.jlxydjhxdHXText)
    TextView jlxydjhxdHXText;
    @BindView(R.id.jlxydjhxdDText)
    TextView jlxydjhxdDText;
    @BindView(R.id.sqsjckpintText)
    TextView sqsjckpintText;
    @BindView(R.id.ddsjButoomLinar)
    LinearLayout ddsjButoomLinar;
    private String TAG = "SQSJActivity";
    private String xsds;
    private String token;
    private String hxname;
    /**
     * Eligibility flag from the reply's getIs. Only 1 selects the "can upgrade" labels in
     * initCountSJ; any nonzero value enables the button, and 0 disables it.
     */
    private int isCanSJNum;
    /**
     * Current level from the "ratNum" extra. It stays 0 unless the Intent action is "ToSQSJAct".
     */
    private int ratNum;
    private ValueAnimator valueAnimator;
    /**
     * Sent as "djmoney" to the next screen; initSetXSDSData replaces a null or empty server value
     * with "0".
     */
    private String sjCMoney = "0";
    private String buyNum;
    /**
     * Limits the hint animation to the first tap on wholeRela in each activity instance.
     */
    private boolean isFirst =true;
    /**
     * Parsed completed count kept for the click handler: 0 opens the goods list, anything else
     * opens the pay screen.
     */
    private int xsdsInt;
    private final CompositeDisposable barDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqsj);
        ButterKnife.bind(this);
        // Both values are read once here and reused by every request made from onResume.
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        mWave_progress.setTexrSize(100.f);
        isFirst=true;
        initTitle();
        // Runs before the first onResume, so ratNum is already set when the first reply reaches
        // initCountSJ.
        initGetIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back from the goods or pay screen refreshes the
        // numbers; each call adds another subscription to barDisposables.
        initGetBarData();
    }

    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // For any other or missing action, ratNum keeps its default 0.
        if (action != null && !action.isEmpty()) {
            if (action.equals("ToSQSJAct")) {
                this.ratNum = intent.getIntExtra("ratNum", 0);
            }
        }

    }

    /**
     * 增强动画处理
     */
    private void initAnima(float percent) {
        // Builds a new animator on each call and keeps it in the field so onDestroy can cancel it.
        // Example: percent 0.6 moves the value from 0.0 to 0.6 over 2000 ms, and the ball shows 0
        // up to 60 with the text "60%".
        valueAnimator = ValueAnimator.ofFloat(0.0f, percent);
        //动画时长
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The cast truncates, so 0.599 becomes 59, not 60.
                int curent = (int) (value * 100);
                mWave_progress.setCurrent(curent, curent + "%");
            }
        });
        valueAnimator.start();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing pending requests stops onNext from touching views after the activity is
        // destroyed.
        barDisposables.clear();
        if (valueAnimator != null) {
            valueAnimator.cancel();//结束动画
        }
    }

    /**
     * The parameter shadows the xsds field.
     */
    private void initCountSJ(String xsds) {
        String xsdsStr = "0";
        // A null or empty count is treated as "0".
        if (xsds != null && !xsds.isEmpty()) {
            xsdsStr = xsds;
        }
        int ktsN = 0;

        // The count is parsed as a plain int, so text that is not a number makes parseInt throw
        // NumberFormatException.
        int xRate = Integer.parseInt(xsdsStr);
        xsdsInt=xRate;
        String jx = "二星";
        String jxName = "股东";
        // Only flag value 1 takes the "can upgrade" branch; every other value, including 0, falls
        // to the waiting branch below.
        if (isCanSJNum == 1) {

            switch (ratNum) {
                case 0:
                    // Level 0 hides the whole progress row, shows the sqsjckpintRela hint and
                    // leaves nothing remaining.
                    setJLDSJVisible(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, null);
                    jxName = "我要升级";
                    ktsN = 0;
                    sqsjckpintRela.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    // For levels 1 to 9 the target is 2*ratNum+1 (3, 5, …, 19) and ktsN is what is
                    // still missing. Example: ratNum 2 with count 3 gives 5 - 3 = 2.
                    ktsN = 3 - xRate;
                    setJLDSJVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, null);
                    jxName = "可升二星";
                    jx = "二星";
                    break;
                case 2:
                    ktsN = 5 - xRate;
                    setJLDSJVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, null);
                    jx = "三星";
                    jxName = "可升三星";
                    break;
                case 3:

                    ktsN = 7 - xRate;
                    setJLDSJVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, null);
                    jxName = "可升四星";
                    jx = "四星";
                    break;
                case 4:
                    ktsN = 9 - xRate;
                    setJLDSJVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, null);
                    jxName = "可升五星";
                    jx = "五星";
                    break;

                case 5:
                    ktsN = 11 - xRate;
                    setJLDSJVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, null);
                    jxName = "可升六星";
                    jx = "六星";
                    break;

                case 6:
                    ktsN = 13 - xRate;
                    setJLDSJVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, null);
                    jxName = "可升七星";
                    jx = "七星";
                    break;
                case 7:
                    ktsN = 15 - xRate;
                    setJLDSJVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, null);
                    jxName = "可升八星";
                    jx = "八星";
                    break;

                case 8:

                    ktsN = 17 - xRate;
                    setJLDSJVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, null);
                    jxName = "可升九星";
                    jx = "九星";
                    break;

                case 9:

                    ktsN = 19 - xRate;
                    setJLDSJVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, null);
                    jxName = "可升股东";
                    jx = "股东";
                    break;
                case 10:

                    // Level 10 reuses target 19. All flags are GONE, but the non-null "股东" makes
                    // setJLDSJVisible show the row again with only that text.
                    ktsN = 19 - xRate;
                    setJLDSJVisible(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, "股东");
                    jxName = "股东";
                    jx = "股东";
                    break;
                default:
                    // An unlisted level keeps ktsN at 0 and jx at its starting value, and changes
                    // no visibility.
                    jxName = "等待升级中";

                    break;
            }
        } else {
            // Same targets as above, but every label is the waiting text. Level 0 has no case
            // here, so it lands in default and the hint's visibility is left unchanged.
            switch (ratNum) {
                case 1:
                    setJLDSJVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, null);
                    jx = "二星";
                    jxName = "等待升级中";
                    ktsN = 3 - xRate;
                    break;
                case 2:
                    setJLDSJVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, null);
                    jx = "三星";
                    jxName = "等待升级中";
                    ktsN = 5 - xRate;
                    break;
                case 3:
                    setJLDSJVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, null);
                    jx = "四星";
                    jxName = "等待升级中";
                    ktsN = 7 - xRate;
                    break;
                case 4:
                    ktsN = 9 - xRate;
                    setJLDSJVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, null);
                    jx = "五星";
                    jxName = "等待升级中";
                    break;

                case 5:
                    ktsN = 11 - xRate;
                    setJLDSJVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, null);
                    jxName = "等待升级中";
                    jx = "六星";
                    break;

                case 6:
                    ktsN = 13 - xRate;
                    setJLDSJVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, null);
                    jxName = "等待升级中";
                    jx = "七星";
                    break;
                case 7:
                    ktsN = 15 - xRate;
                    setJLDSJVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, null);
                    jxName = "等待升级中";
                    jx = "八星";

                    break;

                case 8:

                    ktsN = 17 - xRate;
                    setJLDSJVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, null);
                    jxName = "等待升级中";
                    jx = "九星";
                    break;

                case 9:

                    ktsN = 19 - xRate;
                    setJLDSJVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, null);
                    jxName = "等待升级中";
                    jx = "股东";
                    break;
                case 10:

                    ktsN = 19 - xRate;
                    setJLDSJVisible(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, "股东");
                    jxName = "股东";
                    jx = "股东";
                    break;
                default:
                    jxName = "等待升级中";

                    break;
            }
        }
        jxNumText.setText(jx);
        // A nonzero flag enables and restyles the button. A zero flag overrides whatever label the
        // switch chose with the waiting text and disables the button.
        if (isCanSJNum!=0){
            ghspText.setBackgroundResource(R.drawable.ghspshape);
            ghspText.setEnabled(true);
        }else {
            jxName = "等待升级中";
            ghspText.setBackgroundResource(R.drawable.ddsjzshape);
            ghspText.setEnabled(false);
        }
        // The completed count shows the normalised string, so an empty reply value appears as "0".
        ywcNumText.setText(xsdsStr);
        hxdNumText.setText(ktsN + "");
        ghspText.setText(jxName);
        // This is float division of completed over completed plus remaining. For example, 3 / (3 +
        // 2) = 0.6; with ktsN 0 and a positive count the ball fills to 100%.
        initAnima((float) Integer.parseInt(xsdsStr) / (float) (Integer.parseInt(xsdsStr) + ktsN));
    }

    /**
     * Applies the six visibility values in order to the row container, its three labels and the
     * two number views. A non-empty dString then overrides these flags, forcing the row and its
     * last label visible with that text.
     */
    public void setJLDSJVisible(int jlLinear, int jlxydjhxdJL, int jxNum, int jlxydjhxdHX, int hxdNum, int jlxydjhxdD,String dString) {
        jlxydjhxdLinear.setVisibility(jlLinear);
        jlxydjhxdJLText.setVisibility(jlxydjhxdJL);
        jxNumText.setVisibility(jxNum);
        jlxydjhxdHXText.setVisibility(jlxydjhxdHX);
        hxdNumText.setVisibility(hxdNum);
        jlxydjhxdDText.setVisibility(jlxydjhxdD);
        if (dString!=null&&!dString.isEmpty()) {
            jlxydjhxdLinear.setVisibility(View.VISIBLE);
            jlxydjhxdDText.setVisibility(View.VISIBLE);
            jlxydjhxdDText.setText(dString);
        }
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.wysjstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        // The back arrow closes this screen.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @OnClick({R.id.jlxydjhxdLinear,
            R.id.ghspText,
            R.id.wholeRela})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.jlxydjhxdLinear:
                // Taps on the progress row do nothing.
                break;
            case R.id.ghspText:
                // Nothing opens while the flag is 0. Before the first reply arrives the flag is
                // still 0, so early taps are ignored.
                if (isCanSJNum!=0) {
                    // Both destinations receive the money and buy count as extras and slide in
                    // from the bottom with no exit animation; only the completed count decides
                    // which one opens.
                    if (xsdsInt==0){
                        Intent intent = new Intent(SQSJActivity.this, CKCanBuyGoodsListActivity.class);
                        intent.setAction("ToCKCanBuyGoodsListAct");
                        intent.putExtra("djmoney", sjCMoney);
                        intent.putExtra("buyNum",buyNum);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_bottom_in,0);
                    }else {
                        Intent intent = new Intent(SQSJActivity.this, SelectPayActivity.class);
                        intent.setAction("SQSJToPayAct");
                        intent.putExtra("djmoney", sjCMoney);
                        intent.putExtra("buyNum",buyNum);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_bottom_in,0);
                    }
                }

                break;
            case R.id.wholeRela:
               // The hint scale animation plays on the first tap only, until the activity is
               // created again.
               if (isFirst){
                   isFirst=false;
                   Animation shake = AnimationUtils.loadAnimation(this, R.anim.sqsjckpintscale);
                   sqsjckpintRela.startAnimation(shake);
               }
                break;
        }
    }

    private void initGetBarData() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("userId", hxname);
        // getEncRSAStr turns the user-id map into a string, which is sent as "data" next to the
        // plain token in a JSON body.
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("data", encRSAStr);
        jsonMap.put("token", token);
        String json = new Gson().toJson(jsonMap);
        RequestBody requestBody = RequestBody.create(MediaType
                        .parse("application/json; charset=utf-8"),
                json);//新建一个请求
        // the request json carries the token, so only the plain map is logged
        Log.e(TAG, ",initGetXJDataMap=" + dataMap.toString());
        HttpBaseRequest
                .getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .isBuy(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored so onDestroy can dispose the subscription.
                        barDisposables.add(d);
                        Log.e(TAG, "initGetBarDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initGetBarDatas0=" + s);
                        // An empty reply is ignored and leaves the screen as it was.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            SQSJOderNumEntity sqsjOderNumEntity = null;
                            // A parse failure is only logged; the entity stays null and nothing on
                            // screen changes.
                            try {
                                sqsjOderNumEntity = new Gson().fromJson(s, SQSJOderNumEntity.class);
                            } catch (JsonParseException e) {
                                Log.e(TAG, "initGetBarDataParse=" + e.toString());
                            }
                            if (sqsjOderNumEntity != null) {
                                int status = sqsjOderNumEntity.getStatus();
                                // Only Constant.SUCCESSCODE updates the screen; any other status
                                // and its message go to handResponseBmsg.
                                if (status == Constant.SUCCESSCODE) {
                                    SQSJOderNumEntity.DataBean data = sqsjOderNumEntity.getData();
                                    if (data != null) {
                                        xsds = data.getNum();
                                        initSetXSDSData(data);
                                    }
                                } else {
                                    handResponseBmsg(status, sqsjOderNumEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // Network and stream errors are passed to handleFailure after the progress
                        // indicator is dismissed.
                        handleFailure(e);
                        Log.e(TAG, "initGetBarDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetBarDataComplete");
                    }
                });
    }

    /**
     * Stores the reply's count, flag, money and buy count, replacing missing money or buy values
     * with "0", then recomputes the screen through initCountSJ.
     */
    private void initSetXSDSData(SQSJOderNumEntity.DataBean data) {
        if (data != null) {
            xsds = data.getNum();
            isCanSJNum = data.getIs();
            sjCMoney=data.getMoney();
            buyNum=data.getBuy();
            if (buyNum==null||buyNum.isEmpty()){
                buyNum="0";
            }
            if (sjCMoney==null||sjCMoney.isEmpty()){
                sjCMoney="0";
            }
            initCountSJ(xsds);
        }
    }
}
