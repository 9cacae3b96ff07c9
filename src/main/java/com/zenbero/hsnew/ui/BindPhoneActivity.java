/*
 * Collects a phone number and an SMS verification code and returns them to the calling screen as
 * an activity result. Tapping regetCodeTextView checks the number format and network, then posts
 * the RSA-encrypted number to bind_sms; a success reply starts a 120-second countdown that keeps
 * the button disabled, while failures re-enable it. Tapping submitText requires the same number
 * that last passed the format check plus a non-empty code, then returns them as "phoneStr" and
 * "yzm" extras with RESULT_OK. Leaving through the title back button or the back key also returns
 * RESULT_OK, but with both extras empty.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.zenbero.hsnew.entity.CodeEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.RegexUtil;
import com.zenbero.hsnew.utils.netutil.NetUtils;
import com.zenbero.hsnew.widget.EaseTitleBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BindPhoneActivity extends BaseActivity {

    private String TAG=BindPhoneActivity.class.getSimpleName();
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.inputPhoneEditText)
    EditText inputPhoneEditText;
    @BindView(R.id.inputPhoneError)
    TextView inputPhoneError;
    @BindView(R.id.regetCodeTextView)
    TextView regetCodeTextView;
    @BindView(R.id.inputYZMEditText)
    EditText inputYZMEditText;
    @BindView(R.id.inputYZMEditTextError)
    TextView inputYZMEditTextError;
    @BindView(R.id.submitText)
    TextView submitText;
    /**
     * Number read on the last tap of the code button; set to null when it fails the format check,
     * and compared against on submit.
     */
    private String inputPhoneEditTextStr;
    private String phoneStr,codeStr;
    /**
     * Time of the last accepted submit tap, 0 until then, so the first tap always passes the
     * interval check.
     */
    private long mLastClickTime = 0;
    private Disposable codeDisposable;
    public final int TIME_INTERVAL = 1000;//两次点击按钮之间的点击间隔不能少于1000毫秒

    /**
     * 验证码倒计时
     */
    CountDownTimer countDownTimer = new CountDownTimer(1000 * 120, 1000) {
        // l is the remaining milliseconds, turned into whole seconds by integer division, e.g.
        // 45300 gives "45s".
        @Override
        public void onTick(long l) {
            if (regetCodeTextView != null) {
                regetCodeTextView.setClickable(false);
                regetCodeTextView.setText(l / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            // Restores the button label and makes it tappable again once the 120 seconds have run
            // out.
            if (regetCodeTextView != null) {
                regetCodeTextView.setClickable(true);
                regetCodeTextView.setText(getString(R.string.hqyzmstr));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        initTitle();

    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.binphonestr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK with empty strings rather than RESULT_CANCELED, so the caller
                // must test the extras for emptiness.
                Intent intent=new Intent(BindPhoneActivity.this,LoginActivity.class);
                phoneStr="";
                codeStr="";
                intent.putExtra("phoneStr",phoneStr);
                intent.putExtra("yzm",codeStr);
                setResult(RESULT_OK,intent);
                BindPhoneActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key the same way as the title back button, with the same empty result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//单击返回键返回
            Intent intent=new Intent(BindPhoneActivity.this,LoginActivity.class);
            phoneStr="";
            codeStr="";
            intent.putExtra("phoneStr",phoneStr);
            intent.putExtra("yzm",codeStr);
            setResult(RESULT_OK,intent);
            BindPhoneActivity.this.finish();
            return true;//处理完了不会再去处理其他的点击事件
        }
        // Other keys keep their default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.regetCodeTextView, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.regetCodeTextView:
                inputPhoneEditTextStr = (inputPhoneEditText.getText() + "").trim();
                if (inputPhoneEditTextStr != null && !inputPhoneEditTextStr.isEmpty()) {
                    // The number must be 11 characters: "1", one allowed two-character prefix,
                    // then 8 digits, e.g. "13812345678" passes and "12012345678" fails on the
                    // prefix.
                    if (inputPhoneEditTextStr.length() != 11 || !RegexUtil.match("^1(3\\d|4[056789]|5[012356789]|66|7[01345678]|8\\d|9[89])\\d{8}$", inputPhoneEditTextStr)) {
                        Toast.makeText(this, getString(R.string.qsrzqdsjhstr), Toast.LENGTH_SHORT).show();
                        inputPhoneEditTextStr = null;
                    } else {
                        // A number that passes the format check is kept in inputPhoneEditTextStr
                        // even when there is no network, so submit can still match it.
                        if (NetUtils.isNetworkAvailable(this)) {
                            initStartGetCode(inputPhoneEditTextStr);
                        } else {
                            Toast.makeText(this, getString(R.string.zwwlqljwlhcsstr), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(this, getString(R.string.phonenotnullstr), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.submitText:
                phoneStr = (inputPhoneEditText.getText() + "").trim();
                codeStr = (inputYZMEditText.getText() + "").trim();
                if (phoneStr != null && !phoneStr.isEmpty()) {
                    // Submitting a number other than the last one checked on the code button is
                    // rejected, e.g. after the field is edited.
                    if (!phoneStr.equals(inputPhoneEditTextStr)) {
                        Toast.makeText(this, getString(R.string.samenotepualstr), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (codeStr == null || codeStr.isEmpty()) {
                        Toast.makeText(this, getString(R.string.yzmnotnullstr), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A tap within 1000 ms of the previous accepted tap shows a warning instead of
                    // returning a second result.
                    long nowTime = System.currentTimeMillis();
                    if (nowTime - mLastClickTime >= TIME_INTERVAL) {
                        Intent intent = new Intent(BindPhoneActivity.this, LoginActivity.class);
                        intent.putExtra("phoneStr", phoneStr);
                        intent.putExtra("yzm", codeStr);
                        setResult(RESULT_OK, intent);
                        BindPhoneActivity.this.finish();
                        mLastClickTime = nowTime;

                    } else {
                        Toast.makeText(this, "请勿重复点击", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.phonenotnullstr), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 开始获取验证码
     */
    private void initStartGetCode(String numberStr) {
        // Disabled before the request so repeated taps cannot send it twice; setYZMTextEnable or
        // the finished countdown makes it tappable again.
        if (regetCodeTextView != null) {
            regetCodeTextView.setClickable(false);
        }
        // Body sent is {"data": <encrypted {"phone": number}>}, with no token.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("phone", numberStr);
        String encRSAStr = getEncRSAStr(dataMap);

        Map<String, Object> postMap = new HashMap<>();
        postMap.put("data", encRSAStr);
        String strEntity = new Gson().toJson(postMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .bind_sms(body)
                .subscribeOn(Schedulers.io())//net we use io thread
                .observeOn(AndroidSchedulers.mainThread())//update the view in main thread
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        codeDisposable = d;
                        Log.e(TAG, "initStartGetCoded=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {//UI操作
                        Log.e(TAG, "initStartGetCodes0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            CodeEntity codeEntity = new Gson().fromJson(s, CodeEntity.class);
                            if (codeEntity != null) {
                                int status = codeEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    // The countdown keeps the button disabled for 120 seconds
                                    // after the server accepts the request.
                                    countDownTimer.start();
                                } else {
                                    setYZMTextEnable();
                                    // On a non-success status the server's message text is passed
                                    // to handResponseBmsg.
                                    handResponseBmsg(codeEntity.getMsg());
                                }
                            } else {
                                setYZMTextEnable();
                            }

                        } else {
                            setYZMTextEnable();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        setYZMTextEnable();
                        handleFailure(e);
                        Log.e(TAG, "one=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                    }
                });

    }

    /**
     * Resets the code button to its tappable state and original label; the null check covers the
     * view field being unset.
     */
    public void setYZMTextEnable() {
        if (regetCodeTextView != null) {
            regetCodeTextView.setClickable(true);
            regetCodeTextView.setText(getString(R.string.hqyzmstr));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from reaching the views after the screen is gone; the pending
        // request is disposed for the same reason.
        countDownTimer.cancel();
        if (codeDisposable != null && !codeDisposable.isDisposed()) {
            codeDisposable.dispose();
        }
        super.onDestroy();
    }
}
