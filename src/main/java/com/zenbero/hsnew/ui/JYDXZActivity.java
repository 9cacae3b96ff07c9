/*
 * Shows one server image, scaled to the screen width, on a screen chosen by the launching Intent's
 * action. initGetIntentData picks the image source. It is either a path passed in the Intent or
 * one of five requests (getJyd, tsjy, getFh, ckeInfo, gszz), each of which stores the returned
 * path in imgPath. Display then runs as two handler steps on the main thread. Message 0 runs
 * initStartSetImgs, which downloads the bitmap only to record its pixel size. Message 1 runs
 * initEndSetImgs, which sizes a new ImageView from that size and loads the image into it. imgPath,
 * btwidth and btheight are shared state, so each step writes them before it posts the next
 * message.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.AgreeImgEntity;
import com.zenbero.hsnew.entity.FHEntity;
import com.zenbero.hsnew.entity.JYDXZEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.orhanobut.logger.Logger;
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

public class JYDXZActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.imagesviewsLinearLayout)
    LinearLayout imagesviewsLinearLayout;
    /**
     * Stays empty only when the action matches no branch. When a branch matches but its Intent has
     * no titleStr extra, getStringExtra sets this to null.
     */
    private String title = "";
    private String hxname;
    private String token;
    /**
     * Path relative to the server root; both image loaders prefix it with the host URL. It is set
     * from the Intent or from a response before message 0 is posted, and the handler reads the
     * field when the message runs, not when it was posted.
     */
    private String imgPath;
    private String TAG = "PolicyActivity";

    /**
     * Pixel width and height of the downloaded bitmap. initStartSetImgs writes them and
     * initEndSetImgs reads them; both are 0 until the first load succeeds.
     */
    private int btwidth;
    private int btheight;
    /**
     * Each request adds its subscription here so onDestroy can cancel any still in flight.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so both image steps run on the UI thread in posting order.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Step one: measure the image.
                case 0:
                    initStartSetImgs(imgPath);
                    break;
                // Step two: display it at the measured proportions.
                case 1:
                    initEndSetImgs(imgPath);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jydxz);
        // Must run before initTitle, because titleBar is injected here.
        ButterKnife.bind(this);
        // hxname is sent as userId in the ckeInfo and getFh requests; token goes into every
        // request body.
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        // Runs last, since the requests need token and hxname and the title needs titleBar.
        initGetIntentData();
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // With a null or empty action nothing is requested and the title bar keeps its default
        // text.
        if (action != null && !TextUtils.isEmpty(action)) {
            if (action.equals("YKCZMaActToJYDXZWeb")) {
                title = intent.getStringExtra("titleStr");
                initGetJYDXZImg();
            } else if (action.equals("SysSetActToJYDXZWeb")) {//特殊交易原则
                title = intent.getStringExtra("titleStr");
                initGetTSJYImg();
            } else if (action.equals("FHToJYDXZWeb")) {//FH

                imgPath = intent.getStringExtra("imgPath");
                title = intent.getStringExtra("titleStr");
                // A non-empty path from the caller skips the request. The progress dialog is shown
                // here because the request, which normally shows it, is bypassed. It is closed
                // when the image steps finish or fail.
                if (imgPath != null && !imgPath.isEmpty()) {
                    showProgress(getString(R.string.dataloadingstr));
                    handler.sendEmptyMessage(0);
                } else {
                    getFh();
                }

            } else if (action.equals("CKMToJYDXZWeb")) {//仓库
                imgPath = intent.getStringExtra("imgPath");
                title = intent.getStringExtra("titleStr");
                if (imgPath != null && !imgPath.isEmpty()) {
                    showProgress(getString(R.string.dataloadingstr));
                    handler.sendEmptyMessage(0);
                } else {
                    initGetCKDetailData();
                }
            } else if ("aptitudeintent".equals(action)) {//资质证明
                title = intent.getStringExtra("titleStr");
                initgetAptitudeImg();
            }
            // Uses whatever the matching branch stored; an unmatched action sets an empty title.
            titleBar.setTitle(title);
        }

    }

    //资质证明
    private void initgetAptitudeImg() {
        // Sends only the token, parses the reply as JYDXZEntity and takes the path from getGszz.
        showProgress(getString(R.string.datahqzingstr));

        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        // The body is a JSON object holding only the token, sent as UTF-8 JSON.
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        HttpBaseRequest.getRetrofit("http://server.example/Api/").create(ApiManager.class)
                .gszz(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initGetTSJYImgd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The dialog closes as soon as any reply arrives, before it is checked.
                        // The image steps that follow therefore run without it.
                        dismissProgress();
                        Logger.json(s);
                        // An empty reply ends the flow silently: no image and no message.
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }

                        JYDXZEntity jydxzEntity = new Gson().fromJson(s, JYDXZEntity.class);

                        if (jydxzEntity == null) {
                            return;
                        }
                        int status = jydxzEntity.getStatus();
                        // Any status other than Constant.SUCCESSCODE goes to handResponseBmsg with
                        // the server's message, and no image is loaded.
                        if (status == Constant.SUCCESSCODE) {

                            JYDXZEntity.DataBean dxzdata = jydxzEntity.getData();
                            if (dxzdata != null) {
                                imgPath = dxzdata.getGszz();
                                Log.e(TAG, "initGetTSJYImgs0=-->imgPath=" + imgPath);
                                // Posting message 0, rather than calling directly, lets the load
                                // start on a later turn of the main loop.
                                handler.sendEmptyMessage(0);
                            }

                        } else {
                            handResponseBmsg(status, jydxzEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // Network or parse failures go to the shared failure handler; nothing is
                        // displayed.
                        handleFailure(e);
                        Log.e(TAG, "initGetTSJYImgImge=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetTSJYImgComplete");
                    }
                });

    }

    //仓库
    private void initGetCKDetailData() {
        // Warehouse image. params hold type 1 and the userId. The string returned by
        // getEncRSAStr(params) is sent as "data" beside the token, so the body looks like {"data":
        // <that string>, "token": <token>}.
        showProgress(getString(R.string.dataloadingstr));
        Map<String, Object> params = new HashMap();
        params.put("type", 1);
        params.put("userId", hxname);
        String sign = getEncRSAStr(params);
        Map<String, Object> map = new HashMap();
        map.put("data", sign);
        map.put("token", token);
        String json = (new Gson()).toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Logs the params before they become the data string, not the body actually sent.
        Log.e(TAG, ",initGetCKDetailDataMap=" + params.toString());
        HttpBaseRequest.getRetrofit("http://server.example/Api/").create(ApiManager.class).ckeInfo(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
                Log.e(TAG, "initGetCKDetailDatad=" + d.toString());
            }

            public void onNext(@NonNull String s) {
                dismissProgress();
                Log.e(TAG, "initGetCKDetailDatas0=" + s);
                if (s == null || TextUtils.isEmpty(s)) {
                    return;
                }

                AgreeImgEntity agreeImgEntity = new Gson().fromJson(s, AgreeImgEntity.class);
                if (agreeImgEntity == null) {
                    return;
                }
                int status = agreeImgEntity.getStatus();
                if (status == Constant.SUCCESSCODE) {
                    AgreeImgEntity.DataBean datas = agreeImgEntity.getData();
                    if (datas != null) {
                        String img = datas.getImg();
                        // A null or empty image field becomes "". imgPath is then non-null and
                        // message 0 still posts, so the loader requests the bare host URL.
                        if (img == null || img.isEmpty()) {
                            img = "";
                        }
                        imgPath = img;
                        handler.sendEmptyMessage(0);
                    }

                } else {
                    handResponseBmsg(status, agreeImgEntity.getMsg());
                }
            }

            // Unlike the other requests, this one reports the failure before closing the dialog;
            // the end state is the same.
            public void onError(@NonNull Throwable e) {
                handleFailure(e);
                dismissProgress();
                Log.e(TAG, "initGetCKDetailDatae=" + e.toString());
            }

            public void onComplete() {
                Log.e(TAG, "initGetCKDetailDataComplete");
            }
        });
    }

    //fh
    private void getFh() {
        // Same envelope as the warehouse request, but params carry only userId, and the path comes
        // from FHEntity's getFhgz.
        showProgress(getString(R.string.dataloadingstr));
        Map<String, Object> params = new HashMap();
        params.put("userId", hxname);
        String sign = getEncRSAStr(params);
        Map<String, Object> map = new HashMap();
        map.put("data", sign);
        map.put("token", token);
        String json = (new Gson()).toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",getFhMap=" + params.toString());
        HttpBaseRequest.getRetrofit("http://server.example/Api/").create(ApiManager.class).getFh(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
                Log.e(TAG, "getFhd=" + d.toString());
            }

            public void onNext(@NonNull String s) {
                dismissProgress();
                Log.e(TAG, "getFhs0=" + s);
                if (s == null || TextUtils.isEmpty(s)) {
                    return;
                }

                FHEntity fhEntity = new Gson().fromJson(s, FHEntity.class);
                if (fhEntity == null) {
                    return;
                }
                int status = fhEntity.getStatus();
                if (status == Constant.SUCCESSCODE) {
                    FHEntity.DataBean fhDataBean = fhEntity.getData();
                    if (fhDataBean != null) {
                        // The value is used exactly as returned, with no empty check before
                        // message 0.
                        imgPath = fhDataBean.getFhgz();
                        handler.sendEmptyMessage(0);
                    }
                } else {
                    handResponseBmsg(status, fhEntity.getMsg());
                }
            }

            public void onError(@NonNull Throwable e) {
                handleFailure(e);
                dismissProgress();
                Log.e(TAG, "getFhe=" + e.toString());
            }

            public void onComplete() {
                Log.e(TAG, "getFhComplete");
            }
        });
    }

    //特殊交易原则
    private void initGetTSJYImg() {
        // Sends only the token; the path comes from getTsjy in the JYDXZEntity reply.
        showProgress(getString(R.string.datahqzingstr));
        Map<String, Object> map = new HashMap<>();
        getEncRSAStr(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("token", token);
        String json1 = new Gson().toJson(map1);
        RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
        // The logged map is the empty one, not the body that is sent.
        Log.e(TAG, ",initGetTSJYImgMap=" + map.toString());
        HttpBaseRequest.getRetrofit("http://server.example/Api/").create(ApiManager.class)
                .tsjy(body1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initGetTSJYImgd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initGetTSJYImgs0=" + s);
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }

                        JYDXZEntity jydxzEntity = new Gson().fromJson(s, JYDXZEntity.class);

                        if (jydxzEntity == null) {
                            return;
                        }
                        int status = jydxzEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {

                            JYDXZEntity.DataBean dxzdata = jydxzEntity.getData();
                            if (dxzdata != null) {
                                imgPath = dxzdata.getTsjy();
                                Log.e(TAG, "initGetTSJYImgs0=-->imgPath=" + imgPath);
                                handler.sendEmptyMessage(0);
                            }

                        } else {
                            handResponseBmsg(status, jydxzEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetTSJYImgImge=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetTSJYImgComplete");
                    }
                });

    }

    /**
     * Same flow as initGetTSJYImg but calls getJyd and reads the path from getImg.
     */
    private void initGetJYDXZImg() {
        showProgress(getString(R.string.datahqzingstr));
        Map<String, Object> map = new HashMap<>();
        getEncRSAStr(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("token", token);
        String json1 = new Gson().toJson(map1);
        RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
        Log.e(TAG, ",initGetJYDXZImgMap=" + map.toString());
        HttpBaseRequest.getRetrofit("http://server.example/Api/").create(ApiManager.class)
                .getJyd(body1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initGetJYDXZImgd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initGetJYDXZImgs0=" + s);
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }

                        JYDXZEntity jydxzEntity = new Gson().fromJson(s, JYDXZEntity.class);

                        if (jydxzEntity == null) {
                            return;
                        }
                        int status = jydxzEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {

                            JYDXZEntity.DataBean dxzdata = jydxzEntity.getData();
                            if (dxzdata != null) {
                                imgPath = dxzdata.getImg();
                                Log.e(TAG, "initGetJYDXZImgs0=-->imgPath=" + imgPath);
                                handler.sendEmptyMessage(0);
                            }

                        } else {
                            handResponseBmsg(status, jydxzEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetJYDXZImge=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetJYDXZImgComplete");
                    }
                });

    }

    /**
     * Step two. The target width is the screen width minus 15 dp on each side. If getScreenW
     * returns 1080 and dp2px(15) returns 45, then reqWidth = 1080 - 90 = 990.
     */
    private void initEndSetImgs(String img) {
        int reqWidth = DisplayUtils.getScreenW(this) - DisplayUtils.dp2px(this, 15) * 2;

        RequestOptions requestOptions = new RequestOptions()
                .fitCenter();
        final int screenW = reqWidth;
        // This first load yields a bitmap, but it is not displayed. The callback builds a fresh
        // ImageView and loads the same URL into it at a fixed size.
        Glide.with(this).asBitmap().load("http://server.example/" + img).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                dismissProgress();
                ImageView imgView = new ImageView(JYDXZActivity.this);
                // Keeps the bitmap's aspect ratio at the target width, multiplying before dividing
                // to keep integer precision. Example: a 750x1500 bitmap at width 990 gives
                // 1500*990/750 = 1980.
                int scHeight = btheight * screenW / btwidth;
                //设置imageView大小，宽度使用屏幕宽度减去两侧边距，高度按图片宽高比例适配
                imgView.setLayoutParams(new LinearLayout.LayoutParams(screenW, scHeight));

                // With the same numbers, the height term is 1980*750/990 = 1500. Glide therefore
                // decodes at 990 by about the bitmap's own height, and fitCenter places it inside
                // the 990x1980 view.
                RequestOptions mRequestOptions = new RequestOptions()
                        .override(screenW, (btheight * screenW) / btwidth * btwidth / screenW)
                        .fitCenter();
                Glide.with(JYDXZActivity.this).load("http://server.example/" + img).apply(mRequestOptions).into(imgView);
                // Each run appends another view, so running both steps twice would stack two
                // copies of the image.
                imagesviewsLinearLayout.addView(imgView);
            }

            // On failure only the dialog closes; no view is added and the layout stays empty.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                dismissProgress();

            }

            @Override
            public void onStop() {
                super.onStop();
                Log.e("GoodsDetailItem", "onStop");
            }

            // Glide.with(this) ties this target to the activity's lifecycle, so destroying the
            // activity also closes the dialog here.
            @Override
            public void onDestroy() {
                dismissProgress();
                super.onDestroy();
                Log.e("GoodsDetailItem", "onDestroy");
            }
        });
    }

    /**
     * Step one. It downloads the bitmap only to read its size. SimpleTarget's no-argument
     * constructor asks Glide for the original size, so the numbers are the image's own pixel
     * dimensions.
     */
    private void initStartSetImgs(String img) {

        RequestOptions requestOptions = new RequestOptions()
                .fitCenter();
        Glide.with(this).asBitmap().load("http://server.example/" + img).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                btwidth = resource.getWidth();
                btheight = resource.getHeight();
                // Message 1 is posted only after both sizes are stored, so step two never reads
                // their initial zeros.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed measurement ends the chain: message 1 is never posted and only the
                // dialog closes.
                super.onLoadFailed(errorDrawable);
                dismissProgress();

            }

            @Override
            public void onStop() {
                super.onStop();
                Log.e("GoodsDetailItem", "onStop");
            }

            @Override
            public void onDestroy() {
                dismissProgress();
                super.onDestroy();
                Log.e("GoodsDetailItem", "onDestroy");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still in flight so their callbacks do not touch views of a destroyed
        // activity.
        disposables.dispose();
        handler.removeMessages(0);
        // Clears every pending message and runnable, including message 1, so neither image step
        // runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

}
