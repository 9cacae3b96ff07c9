/*
 * Shows the member's current level and the next level it can reach, and lets the member send an
 * upgrade application. onCreate reads the stored hxid and TOKEN, takes the starting level from the
 * intent extra ratNum and draws it, then asks the isSj endpoint for the application status. Each
 * request puts the id into a map, passes it through getEncRSAStr and posts it as JSON beside the
 * token. Each successful reply updates ratNum or isSjEntityDataIs and redraws through
 * initSetInfoView. A confirmed submission broadcasts UPDATEUSERINFOACTION, and this screen's own
 * receiver answers it by reloading both level and status.
 */
package com.zenbero.hsnew.hackerspace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.zenbero.hsnew.entity.HQZJPersonInfoEntity;
import com.zenbero.hsnew.entity.IsSjEntity;
import com.zenbero.hsnew.ui.BaseActivity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WYSJActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.dqdjText)
    TextView dqdjText;
    @BindView(R.id.ksjddjNumText)
    TextView ksjddjNumText;
    @BindView(R.id.ksjddjNumLinear)
    LinearLayout ksjddjNumLinear;
    @BindView(R.id.isTJSQText)
    TextView isTJSQText;
    @BindView(R.id.isTJSQLinear)
    LinearLayout isTJSQLinear;
    @BindView(R.id.submitText)
    TextView submitText;
    /**
     * Read once in onCreate from preferences; every request sends token beside the encoded data,
     * and hxname is the id placed inside that data.
     */
    private String token;
    private String hxname;
    /**
     * Current level, shown by initSetInfoView for the values 0 to 9; it comes first from the
     * intent and is later replaced by the grade returned by user_info.
     */
    private int ratNum;
    private String TAG = "WYSJActivity";
    /**
     * Starts at -1 so the submit button shows the disabled, pending state until the isSj reply
     * arrives.
     */
    private int isSjEntityDataIs = -1;//升级申请状态, 0 时可提交申请

    /**
     * Registered in onCreate and unregistered in onDestroy, so any sender of UPDATEUSERINFOACTION
     * can make this screen reload while it exists, including this screen itself after a successful
     * submission.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter holds only this action, so this case is the one that runs; the two
            // reloads are independent requests and either reply may redraw first.
            switch (action) {
                case "UPDATEUSERINFOACTION":
                    getPersonInfo();
                    initGetWYSJInfoData();
                    break;
            }
        }
    };
    /**
     * Time in milliseconds of the last tap that opened the confirmation dialog; TIME_INTERVAL is
     * the smallest gap before another tap is accepted.
     */
    private long mLastClickTime = 0;
    public final int TIME_INTERVAL = 1000;
    private BaseDialog dialog;
    /**
     * Holds the isSj and tjsq subscriptions so that onDestroy can dispose them and no reply
     * reaches the views of a finished screen.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wysj);
        // Binding has to come before initTitle and getIntentData, because both touch the bound
        // views.
        ButterKnife.bind(WYSJActivity.this);
        hxname = PreferenceUtils.getString(WYSJActivity.this, "hxid");
        token = PreferenceUtils.getString(WYSJActivity.this, "TOKEN");
        initRegisterBroad();
        // Draws the level from the extra at once, before any network reply; the status is still -1
        // here, so the submit button starts disabled.
        getIntentData();
        initTitle();//初始化标题
        initGetWYSJInfoData();
    }

    //注册广播去处理其他界面操作
    private void initRegisterBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATEUSERINFOACTION");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the Retrofit subscriptions that are still pending; the OkGo request in
        // getPersonInfo is not tracked here.
        compositeDisposable.clear();
        unregisterReceiver(receiver);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // If the extra is missing, the level defaults to 0.
        ratNum = intent.getIntExtra("ratNum", 0);
        initSetInfoView();
    }

    //刷新个人信息
    private void getPersonInfo() {
        // Posts the encoded hxname with the token to user_info and, on a success status, takes
        // data.grade as the new level; a null or empty grade counts as 0, so grade "4" gives
        // ratNum 4 with the labels 四星会员 and 五星会员.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("hxname", hxname);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", token);
        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        OkGo.post("http://shop.example/Api/User/user_info").
                upJson(strEntity).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        dismissProgress();
                        Log.e(TAG, "initGetPersonInfoDatas0=" + body);
                        // An empty body, a null parse result or a status other than success leaves
                        // the level unchanged and shows no message.
                        if (body == null || TextUtils.isEmpty(body)) {
                            return;
                        }
                        Gson gson = new Gson();
                        HQZJPersonInfoEntity hqzjPersonInfoEntity = gson.fromJson(body, HQZJPersonInfoEntity.class);
                        if (hqzjPersonInfoEntity == null || hqzjPersonInfoEntity.getStatus() != Constant.SUCCESSCODE) {
                            return;
                        }
                        HQZJPersonInfoEntity.DataBean hqzjPersonInfoEntityData = hqzjPersonInfoEntity.getData();
                        if (hqzjPersonInfoEntityData != null) {
                            String grade = hqzjPersonInfoEntityData.getGrade();
                            if (grade == null || grade.isEmpty()) {
                                grade = "0";
                            }
                            ratNum = Integer.parseInt(grade);
                            initSetInfoView();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures go to the shared handler and also close any progress indicator
                        // that is open.
                        super.onError(call, response, e);
                        handleFailure(e);
                        dismissProgress();
                    }
                });
    }

    /**
     * Sets the title and the back arrow, and turns the right title button into a link to
     * SJXXActivity.
     */
    private void initTitle() {
        titleBar.setTitle(getString(R.string.wysjstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightButtonText(getString(R.string.sjxxstr));
        titleBar.getRightButton().setVisibility(View.VISIBLE);
        Button titleRightButton = titleBar.getRightButton();
        titleRightButton.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        titleRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(SJXXActivity.class);
            }
        });
    }

    //获取升级申请状态
    private void initGetWYSJInfoData() {
        // Builds the same envelope as getPersonInfo, but the inner key is id and the call goes
        // through Retrofit, running on the io scheduler and delivering the reply on the main
        // thread so the views can be touched.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("id", hxname);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", token);
        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        Log.e(TAG, ",initGetWYSJInfoDataMap=" + dataMap.toString());
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").
                create(ApiManager.class).
                isSj(body).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored so that onDestroy can cancel the request.
                        compositeDisposable.add(d);
                        Log.e(TAG, "initGetWYSJInfoDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initGetWYSJInfoDatas0=" + s);
                        // An empty reply or a null parse result ends quietly once the progress
                        // indicator has been closed.
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        Gson gson = new Gson();
                        IsSjEntity isSjEntity = gson.fromJson(s, IsSjEntity.class);
                        if (isSjEntity == null) {
                            return;
                        }
                        int status = isSjEntity.getStatus();
                        // Only a success status that carries a data object changes
                        // isSjEntityDataIs; any other status goes to handResponseBmsg with the
                        // server's message, and the button keeps its previous state.
                        if (status == Constant.SUCCESSCODE) {
                            IsSjEntity.DataBean isSjEntityData = isSjEntity.getData();
                            if (isSjEntityData != null) {
                                isSjEntityDataIs = isSjEntityData.getIs();
                                initSetInfoView();
                            }
                        } else {
                            handResponseBmsg(status, isSjEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        handleFailure(e);
                        dismissProgress();
                        Log.e(TAG, "initGetWYSJInfoDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetSJXXDataComplete");
                    }
                });
    }

    /**
     * Turns ratNum into the current-level and next-level labels and then sets the submit button;
     * for example, ratNum 2 shows 二星会员 with 三星会员 next, while any value outside 0 to 9 falls to
     * default and keeps the level 0 labels.
     */
    private void initSetInfoView() {
        String dqdjStr = "普通会员";//当前等级
        String ksjddjStr = "一星会员";//可升级的等级
        switch (ratNum) {
            case 0:
                dqdjStr = "普通会员";
                ksjddjStr = "一星会员";
                break;
            case 1:
                dqdjStr = "一星会员";
                ksjddjStr = "二星会员";
                break;
            case 2:
                dqdjStr = "二星会员";
                ksjddjStr = "三星会员";
                break;
            case 3:
                dqdjStr = "三星会员";
                ksjddjStr = "四星会员";
                break;
            case 4:
                dqdjStr = "四星会员";
                ksjddjStr = "五星会员";
                break;
            case 5:
                dqdjStr = "五星会员";
                ksjddjStr = "六星会员";
                break;
            case 6:
                dqdjStr = "六星会员";
                ksjddjStr = "七星会员";
                break;
            case 7:
                dqdjStr = "七星会员";
                ksjddjStr = "八星会员";
                break;
            case 8:
                dqdjStr = "八星会员";
                ksjddjStr = "九星会员";
                break;
            case 9:
                dqdjStr = "九星会员";
                ksjddjStr = "平台股东";
                break;
            default:
                break;
        }
        dqdjText.setText(dqdjStr);
        ksjddjNumText.setText(ksjddjStr);

        // Only status 0 gives the blue, enabled button; -1 before the reply, or any other value,
        // shows the gray, disabled pending text.
        if (isSjEntityDataIs == 0) {
            submitText.setVisibility(View.VISIBLE);
            submitText.setText(getString(R.string.tjsqstr));
            submitText.setBackgroundResource(R.drawable.wysjblueshape);
            submitText.setEnabled(true);
        } else {
            submitText.setVisibility(View.VISIBLE);
            submitText.setText(getString(R.string.ddshzstr));
            submitText.setBackgroundResource(R.drawable.wysjgrayshape);
            submitText.setEnabled(false);
        }

        // Checked after the status branch so that it overrides it: at level 9 the button is
        // disabled even when the status is 0.
        if (ratNum == 9) {//最高级, 不能再提交申请
            ksjddjNumLinear.setVisibility(View.VISIBLE);
            submitText.setVisibility(View.VISIBLE);
            submitText.setVisibility(View.VISIBLE);
            submitText.setText(getString(R.string.ddshzstr));
            submitText.setBackgroundResource(R.drawable.wysjgrayshape);
            submitText.setEnabled(false);
        }
    }

    @OnClick({R.id.submitText, R.id.wdsjjlLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitText:
                long nowTime = System.currentTimeMillis();
                // With the 1000 ms interval, taps at 0 ms and 600 ms open one dialog and a tap at
                // 1000 ms opens another; the time is stored only when a dialog opens.
                if (nowTime - mLastClickTime >= TIME_INTERVAL) {
                    initPopDialog();
                    mLastClickTime = System.currentTimeMillis();
                }
                break;
            case R.id.wdsjjlLinear:
                // Opens the upgrade history screen with the current level, the same way a
                // successful submission does.
                startActivity(new Intent(WYSJActivity.this, SJJLActivity.class).putExtra("ratNum", ratNum));
                break;
        }
    }

    //确认提交弹框
    private void initPopDialog() {
        // Each call puts a new dialog into the field, and both listeners read that field, so they
        // act on whichever dialog was opened last.
        dialog = new BaseDialog.Builder(WYSJActivity.this).
                setContentView(R.layout.base_dialog).
                setCancelable(true).
                addDefaultAnimation().
                show();//显示弹框
        TextView cacelText = dialog.getView(R.id.cacelText);//取消
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);//内容
        contentText.setText("确定要提交申请吗?");
        TextView confirmText = dialog.getView(R.id.confirmText);//确定
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; this confirm path is the only route to
                // submitTJSQ.
                if (dialog != null) {
                    dialog.dismiss();
                }
                submitTJSQ();
            }
        });
    }

    //提交申请
    private void submitTJSQ() {
        // The progress indicator shown here is closed in onNext or in onError.
        showProgress(getString(R.string.tijiaozingstr));
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("id", hxname);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", token);
        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        Log.e(TAG, ",submitTJSQMap=" + dataMap.toString());
        HttpBaseRequest.getRetrofit("http://shop.example/Api/").
                create(ApiManager.class).
                tjsq(body).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                        Log.e(TAG, "submitTJSQd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "submitTJSQs0=" + s);
                        // An empty reply or a null parse result ends with no message once the
                        // progress indicator has been closed.
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        Gson gson = new Gson();
                        IsSjEntity isSjEntity = gson.fromJson(s, IsSjEntity.class);
                        if (isSjEntity == null) {
                            return;
                        }
                        int status = isSjEntity.getStatus();
                        // On success a short toast appears (duration 0), the broadcast makes this
                        // screen reload its level and status, and SJJLActivity opens with the
                        // level held before that reload finishes.
                        if (status == Constant.SUCCESSCODE) {
                            Toast.makeText(WYSJActivity.this, getString(R.string.tjsuccessstr), 0).show();
                            //发送广播---申请成功
                            sendBroadcast(new Intent("UPDATEUSERINFOACTION"));
                            startActivity(new Intent(WYSJActivity.this, SJJLActivity.class).putExtra("ratNum", ratNum));
                        } else {
                            // Any status other than success passes the server's message to the
                            // shared handler, and no broadcast or navigation happens.
                            handResponseBmsg(status, isSjEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        handleFailure(e);
                        dismissProgress();
                        Log.e(TAG, "submitTJSQe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "submitTJSQComplete");
                    }
                });
    }
}
