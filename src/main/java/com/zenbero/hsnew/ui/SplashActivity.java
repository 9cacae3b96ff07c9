/*
 * Shows no layout of its own: it posts an empty JSON object to the sy_gg endpoint and forwards to
 * GuangGaoActivity with whatever ad fields the reply supplied. The request runs on an IO thread
 * and its result is handled on the main thread. The handler fills thumb, imgurl and imgname, which
 * initGoGuide then copies into the intent. Every branch of onNext and onError ends in initGoGuide,
 * so a missing or bad reply still moves on, only with null extras. The subscription is kept in
 * disposable so onDestroy can cancel a request still in flight.
 */
package com.zenbero.hsnew.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.GuangGaoEntity;
import com.zenbero.hsnew.utils.Constant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

/**
 * 欢迎界面
 */
public class SplashActivity extends Activity {
    private String TAG = "SplashActivity";
    private final int sleepTime = 1000; // 启动画面时间
    /**
     * These three ad fields stay null unless a success reply carries a non-null first data entry;
     * initGoGuide passes them as extras either way.
     */
    private String thumb;
    private String imgurl;
    private String imgname;
    /**
     * Set in onSubscribe and read only in onDestroy, to cancel the request if the activity goes
     * away first.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initGetGuangGao();

    }

    /**
     * 获取广告图片
     */
    private void initGetGuangGao() {
        // An empty map serializes to "{}", so the ad request carries no parameters.
        Map<String, Object> dataMap = new HashMap();
        String json = new Gson().toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("http://api.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        // sy_gg yields the raw body as a String, so status checks and JSON parsing are done by
        // hand in onNext.
        apiManager.sy_gg(requestBody)
                .subscribeOn(Schedulers.io())// 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())// 回到主线程处理请求结果
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                        Log.e(TAG, "initGetGuangGaod=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String response) {
                        Log.e(TAG, "initGetGuangGaos0=" + response);
                        // An empty body means there is no ad, so the splash moves on at once with
                        // the fields still null.
                        if (response == null || TextUtils.isEmpty(response)) {
                            initGoGuide();
                            return;
                        }
                        Gson gson = new Gson();
                        GuangGaoEntity entity;
                        // Malformed JSON makes Gson throw a JsonParseException subtype; it is
                        // caught so a bad body moves on instead of leaving the user stuck on the
                        // splash.
                        try {
                            entity = gson.fromJson(response, GuangGaoEntity.class);
                        } catch (JsonParseException e) {
                            Log.e(TAG, "initGetGuangGaop=" + e.toString());
                            initGoGuide();
                            return;
                        }
                        if (entity == null) {
                            initGoGuide();
                            return;
                        }
                        int status = entity.getStatus();
                        // Any status other than Constant.SUCCESSCODE is treated like "no ad", with
                        // no error shown.
                        if (status == Constant.SUCCESSCODE) {
                            List<GuangGaoEntity.DataBean> data = entity.getData();
                            if (data != null && data.size() > 0) {
                                // Only the first entry is used; any further entries are ignored.
                                GuangGaoEntity.DataBean dataBean = data.get(0);
                                if (dataBean != null) {
                                    thumb = dataBean.getThumb();
                                    imgurl = dataBean.getUrl();
                                    imgname = dataBean.getName();

                                    initGoGuide();
                                } else {
                                    initGoGuide();
                                }
                            } else {
                                initGoGuide();
                            }

                        } else {
                            initGoGuide();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network or HTTP failure still forwards, so the app never waits on the
                        // ad server.
                        initGoGuide();
                        Log.e(TAG, "initGetGuangGaoe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetGuangGaoComplete");
                    }
                });
    }

    /**
     * 开始跳转广告或者引导页
     */
    private void initGoGuide() {
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, GuangGaoActivity.class);
        intent.putExtra("thumb", thumb);
        intent.putExtra("imgurl", imgurl);
        intent.putExtra("imgname", imgname);
        startActivity(intent);
        // finish() takes the splash off the back stack, so Back from the next screen does not
        // return here.
        finish();
        // Called after startActivity so the fade-in applies to the entering screen; 0 means the
        // splash gets no exit animation.
        overridePendingTransition(R.anim.guanggaofade_in, 0);
    }

    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Null when onDestroy comes before the subscription is set up.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }


}
