/*
 * Runs a prize-draw screen with a spinning menu wheel. onCreate reads the stored hxid and TOKEN,
 * sets up the title bar and listeners, and loads the prize categories into jpflEntityData; each
 * onResume reloads the path of the rules image. Holding the centre of chouJiangLayout shows and
 * animates cirCleView, and releasing it passes the hold time to idMenulayout.startScroll. When the
 * wheel stops, itemSelected posts message 0 to handler, which maps the chosen title to a category
 * id; message 1 then runs initCheckJP. That request posts message 2 or 3, which opens a result
 * dialog. viewPosition, actSelectedId and dialog are shared between these steps.
 */
package com.zenbero.hsnew.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.AgreeImgEntity;
import com.zenbero.hsnew.entity.JPCZEntity;
import com.zenbero.hsnew.entity.JPFLEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.widget.ChouJiangLayout;
import com.zenbero.hsnew.widget.CirCleView;
import com.zenbero.hsnew.widget.CircleMenuLayout;
import com.zenbero.hsnew.widget.EaseTitleBar;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 活动页面
 */
public class ActActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.cirCleView)
    CirCleView cirCleView;
    @BindView(R.id.yiwenImg)
    ImageView yiwenImg;
    @BindView(R.id.chouJiangLayout)
    ChouJiangLayout chouJiangLayout;
    @BindView(R.id.id_circle_menu_item_center)
    RelativeLayout idCircleMenuItemCenter;
    @BindView(R.id.anNiuJian)
    ImageView anNiuJian;
    @BindView(R.id.anNiuRela)
    RelativeLayout anNiuRela;
    @BindView(R.id.id_menulayout)
    CircleMenuLayout idMenulayout;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.anNiuImg)
    ImageView anNiuImg;
    //环信Id
    private String hxname;
    /**
     * Read once in onCreate and sent as the "token" field of every request body built here.
     */
    private String token;
    protected boolean hidden;
    private String TAG = "ActFragment";
    /**
     * Filled by initGetJiangPinFL and read by handler case 0 to turn a wheel title into a category
     * id. It is replaced only when the server returns a non-empty list.
     */
    private List<JPFLEntity.DataBean> jpflEntityData;
    /**
     * Shared by every popup on this screen. Each show reassigns it, and the button listeners
     * dismiss whatever it refers to at the time of the click.
     */
    private BaseDialog dialog;
    /**
     * Reset to null before each lookup in handler case 0. If no category title matches, it stays
     * null and null is sent as catid.
     */
    private String actSelectedId;
    /**
     * Captured when the draw request subscribes, so onDestroy can cancel a draw that is still in
     * flight.
     */
    private Disposable checkJPDisposable;

    /**
     * Set to the wheel position from the selection, copied into arg1 of every result message, and
     * used by case 2 to pick the prize icon.
     */
    private int viewPosition;
    /**
     * Starts empty and is set only when initGetJPAgreeImg succeeds with data. initPopPoint loads
     * whatever value it holds at that moment.
     */
    private String agreeImgPath="";
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the rules image path is fetched again each
        // time; the category list is loaded only in onCreate.
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 刷新页面
     */
    private void refresh() {
        initGetJPAgreeImg();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act);
        // Views must be bound before initTitl and initSetLinsener touch them.
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(ActActivity.this, "hxid");
        token = PreferenceUtils.getString(ActActivity.this, "TOKEN");
        initTitl();
        // The list is allocated before the request that fills it and before any wheel selection
        // can read it in the handler.
        jpflEntityData = new ArrayList<>();
        initSetLinsener();
        initGetJiangPinFL();
    }
    /*获得奖品类别的协议图片*/
    private void initGetJPAgreeImg() {
        // The request has two layers: the inner map with type 1 is turned by getEncRSAStr into the
        // "data" string, and the outer map holds data plus token and is sent as a JSON body.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        String encDataStr = getEncRSAStr(map);
        Map<String, String> usrMap = new HashMap<>(16);
        usrMap.put("data", encDataStr);
        //添加公共参数
        usrMap.put("token", token);
        String json = new Gson().toJson(usrMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Only the keys are logged, so the encoded data and the token stay out of the log.
        Log.e(TAG, ",initGetJPAgreeImgMap=" + usrMap.keySet());
        // The network call runs on the io scheduler. Results are delivered on the Android main
        // thread, so the Observer callbacks can update fields and views directly.
        HttpBaseRequest.getRetrofit("http://api.example/Api/")
                .create(ApiManager.class)
                .getCjgz(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetJPAgreeImgd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String response) {
                        dismissProgress();
                        Log.e(TAG, "initGetJPAgreeImgs0=" + response);
                        if (response != null && !TextUtils.isEmpty(response)) {

                            // The reply is parsed with Gson, and its status is compared with
                            // Constant.SUCCESSCODE. A success with data sets the image path to the
                            // server host prefix plus data.getImg(). Any other status is passed,
                            // with its msg, to handResponseBmsg.
                            AgreeImgEntity agreeImgEntity = new Gson().fromJson(response, AgreeImgEntity.class);
                            if (agreeImgEntity != null) {
                                int status = agreeImgEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    AgreeImgEntity.DataBean data = agreeImgEntity.getData();
                                    if (data != null) {
                                         // If data is null, agreeImgPath keeps its earlier value.
                                         agreeImgPath = "http://api.example/" + data.getImg();
                                    }

                                } else {
                                    handResponseBmsg(status, agreeImgEntity.getMsg());
                                }
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetJPAgreeImge=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetJPAgreeImgComplete");
                    }
                });
    }

    /*获得奖品类别*/
    private void initGetJiangPinFL() {

        // This body carries only the token, with no encoded "data" field.
        Map<String, String> usrMap = new HashMap<>(16);
        //添加公共参数
        usrMap.put("token", token);
        String json = new Gson().toJson(usrMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetJiangPinFLMap=" + usrMap.keySet());
        HttpBaseRequest.getRetrofit("http://api.example/Api/")
                .create(ApiManager.class)
                .cj_cat_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetJiangPinFLd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String response) {
                        dismissProgress();
                        Log.e(TAG, "initGetJiangPinFLs0=" + response);
                        if (response != null && !TextUtils.isEmpty(response)) {

                            JPFLEntity mbean = new Gson().fromJson(response, JPFLEntity.class);
                            if (mbean != null) {
                                int status = mbean.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<JPFLEntity.DataBean> data = mbean.getData();
                                    // A null or empty list leaves the old categories in place
                                    // rather than clearing them.
                                    if (data != null && data.size() > 0) {
                                        jpflEntityData.clear();
                                        jpflEntityData.addAll(data);
                                    }
                                } else {
                                    // Unlike the image request, a failing status here is passed on
                                    // without the server's msg.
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
                        handleFailure(e);
                        Log.e(TAG, "ve=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetJiangPinFLComplete");
                    }
                });
    }

    private void initTitl() {
        titleBar.setTitle(getString(R.string.actstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RelativeLayout rightLayout = titleBar.getRightLayout();
        // Sets the top padding of the right slot to 2 dp and its right padding to 15 dp.
        // requestLayout then applies the new padding.
        rightLayout.setPadding(0, DisplayUtils.dp2px(ActActivity.this, 2), DisplayUtils.dip2px(ActActivity.this, 15), 0);
        rightLayout.requestLayout();
        titleBar.setRightImageResource(R.drawable.liebiao);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right icon of the title bar opens ZJJLActivity.
                goActivity(ZJJLActivity.class);
            }
        });
    }


    private void initSetLinsener() {
        idMenulayout.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener() {

            @Override
            public void itemCenterClick(View view) {

            }

            @Override
            public void itemClick(View view, int pos) {
            }

            // anNiuRela is disabled while the wheel is scrolling and enabled again when it stops,
            // so it cannot be pressed in the middle of a spin.
            @Override
            public void itemIsCroll(boolean isCroll) {
                Log.e(TAG, "ActFragment--mCurrentAngle--itemIsCroll-->isScroll=" + isCroll);
                if (isCroll) {
                    anNiuRela.setEnabled(false);
                } else {
                    anNiuRela.setEnabled(true);
                }
            }

            @Override
            public void itemSelected(String viewMsg, int viewPosition) {
                // The selection is sent through handler as message 0, with the position in arg1
                // and the title in obj, instead of being handled inline.
                Log.e(TAG, "ActFragment--mCurrentAngle--itemSelected-->viewMsg=" + viewMsg + ",viewPosition=" + viewPosition);
                Message message = Message.obtain();
                message.arg1 = viewPosition;
                message.what = 0;
                message.obj = viewMsg;
                handler.sendMessage(message);
            }
        });
        chouJiangLayout.setOnMenuItemClickListener(new ChouJiangLayout.OnMenuItemClickListener() {
            @Override
            public void itemCenterDownClick(View view) {
                // Pressing the centre shows cirCleView and starts its animation; itemCenterUpClick
                // reverses both steps.
                cirCleView.setVisibility(View.VISIBLE);
                Log.e("StartAndLayoutActivity", "itemCenterDownClick");
                cirCleView.startAnim();
            }

            @Override
            public void itemCenterUpClick(View view) {
                cirCleView.stopAnim();
                cirCleView.setVisibility(View.GONE);
            }

            @Override
            public void itemCenterNotLong() {
                initPopLongClickDialog(getString(R.string.xcaancnqdystr));
            }

            @Override
            public void itemCenterUpTime(long notLongTime) {

                Log.e("StartAndLayoutActivity", "mCurrentAngle--itemCenterUpTime-->time=" + notLongTime);
                // The measured hold time is passed to startScroll, so the hold duration is the
                // input for the wheel's spin.
                idMenulayout.startScroll(notLongTime);

            }

            @Override
            public void itemDownTime(float spend) {

            }
        });

    }
    /**
     * The dialog cannot be cancelled by a back press or an outside tap; only its confirm button
     * closes it.
     */
    public void initPopLongClickDialog(String resgstr) {
        dialog = new BaseDialog.Builder(ActActivity.this)
                .setContentView(R.layout.base_single_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView dialogTitleText = dialog.getView(R.id.contentText);
        dialogTitleText.setText(resgstr);
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /*抽奖结果*/
    private void initCheckJP(String catId) {
        // The progress view shown here is closed by dismissProgress in both onNext and onError.
        showProgress(getString(R.string.zzhqcjjgingstr));
        Map<String, Object> usermap = new HashMap<>();
        // The category id and the stored hxid are encoded by getEncRSAStr into the "data" field,
        // next to the plain token.
        usermap.put("catid", catId);
        usermap.put("userid", hxname);
        String encDataStr = getEncRSAStr(usermap);
        Map<String, String> usrMap = new HashMap<>(16);
        usrMap.put("data", encDataStr);
        //添加公共参数
        usrMap.put("token", token);
        String json = new Gson().toJson(usrMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initCheckJPMap=" + usrMap.keySet() + ",userMap=" + usermap);
        HttpBaseRequest.getRetrofit("http://api.example/Api/")
                .create(ApiManager.class)
                .choujiang(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        checkJPDisposable = d;
                        Log.e(TAG, "initCheckJPd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String response) {
                        dismissProgress();
                        Log.e(TAG, "initCheckJPs0=" + response);
                        // Outcome mapping: success with data sends message 2 with the winning
                        // title and the prize title. Success without data, a null parse result or
                        // an empty reply sends message 2 with the no-prize text. Any other status
                        // sends message 3 with the server's msg. Each message carries viewPosition
                        // in arg1.
                        if (response != null && !TextUtils.isEmpty(response)) {
                            JPCZEntity czEntity = new Gson().fromJson(response, JPCZEntity.class);
                            if (czEntity != null) {
                                int status = czEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    JPCZEntity.DataBean dataBean = czEntity.getData();
                                    if (dataBean != null) {
                                        String title = dataBean.getTitle();
                                        Message message = Message.obtain();
                                        message.what = 2;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", "恭喜您，中奖啦！");
                                        bundle.putString("cont", title);
                                        message.setData(bundle);
                                        message.arg1 = viewPosition;
                                        handler.sendMessage(message);
                                    } else {
                                        Message message = Message.obtain();
                                        message.what = 2;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", "真遗憾！");
                                        bundle.putString("cont", "好像啥都没有");
                                        message.setData(bundle);
                                        message.arg1 = viewPosition;
                                        handler.sendMessage(message);
                                    }
                                } else {
                                    Message message = Message.obtain();
                                    message.what = 3;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", "真遗憾！");
                                    bundle.putString("cont", czEntity.getMsg());
                                    message.setData(bundle);
                                    message.arg1 = viewPosition;
                                    handler.sendMessage(message);

                                }

                            } else {
                                Message message = Message.obtain();
                                message.what = 2;
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "真遗憾！");
                                bundle.putString("cont", "好像啥都没有");
                                message.setData(bundle);
                                message.arg1 = viewPosition;
                                handler.sendMessage(message);
                            }

                        } else {
                            Message message = Message.obtain();
                            message.what = 2;
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "真遗憾！");
                            bundle.putString("cont", "好像啥都没有");
                            message.setData(bundle);
                            message.arg1 = viewPosition;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request still produces a no-prize message 2, so the user always
                        // sees a result dialog. After that, progress is closed and the error is
                        // passed to handleFailure.
                        Message message = Message.obtain();
                        message.what = 2;
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "真遗憾！");
                        bundle.putString("cont", "好像啥都没有");
                        message.setData(bundle);
                        message.arg1 = viewPosition;
                        handler.sendMessage(message);
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "ve=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initCheckJPComplete");
                    }
                });
    }

    /**
     * Opens the cancellable result dialog with the prize icon as the image background. Each view
     * is null-checked, so a layout without one of these ids just skips that step.
     */
    private void initPopCJResultDialog(String title, String cont, int imgResId) {

        dialog = new BaseDialog.Builder(ActActivity.this)
                .setContentView(R.layout.base_act_single_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        ImageView actImg = dialog.getView(R.id.actImg);
        TextView actTitleText = dialog.getView(R.id.actTitleText);
        TextView actContText = dialog.getView(R.id.actContText);
        if (actImg != null) {
            actImg.setBackgroundResource(imgResId);
        }
        if (actTitleText != null) {
            actTitleText.setText(title);
        }
        if (actContText != null) {
            actContText.setText(cont);
        }

    }

    /**
     * Opens a separate result dialog layout that shows only cont. Both of its buttons only close
     * the dialog, and only while the activity is not finishing.
     */
    private void initPopCJResultDialog(String title, String cont) {
        dialog = new BaseDialog.Builder(ActActivity.this)
                .setContentView(R.layout.jpcwtsimg_single_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView jpcwContText = dialog.getView(R.id.jpcwContText);
        jpcwContText.setText(cont);
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Created on the main thread as a field initializer, so it handles messages on the main
     * looper. The wheel callback and the network results both go through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 0:
                    String msgString = (String) msg.obj;
                    viewPosition = msg.arg1;
                    actSelectedId = null;
                    // Every category is scanned, and the last one whose title equals the selected
                    // text wins. For example, with titles A and B and a selection of B, B's id is
                    // used.
                    for (JPFLEntity.DataBean dataBean : jpflEntityData) {
                        if (dataBean.getTitle().equals(msgString)) {
                            actSelectedId = dataBean.getId();
                        }
                    }
                    // The draw is started through message 1 instead of a direct call, so it runs
                    // in a later pass of the looper.
                    handler.sendEmptyMessage(1);
                    break;
                case 1:
                    initCheckJP(actSelectedId);
                    break;
                case 2:
                    Bundle data = msg.getData();
                    String title = data.getString("title");
                    String cont = data.getString("cont");
                    viewPosition = msg.arg1;
                    // The wheel position chooses the icon: 1 to 5 each have their own drawable,
                    // while 6, 7 and any other value use zhekoukaquan. For -1, the title and
                    // content are replaced with no-prize text, and both the two-argument dialog
                    // and the zhekoukaquan icon dialog are shown.
                    switch (viewPosition) {
                        case -1:
                            title = "真遗憾！";
                            cont = "好像啥都没有~";
                            initPopCJResultDialog("真遗憾！", "好像啥都没有~");
                            initPopCJResultDialog(title, cont, R.drawable.zhekoukaquan);
                            break;
                        case 1:
                            initPopCJResultDialog(title, cont, R.drawable.xianjinhongbao);
                            break;
                        case 2:
                            initPopCJResultDialog(title, cont, R.drawable.shiwujiangpin);
                            break;
                        case 3:
                            initPopCJResultDialog(title, cont, R.drawable.shenqijineng);
                            break;
                        case 4:
                            initPopCJResultDialog(title, cont, R.drawable.chaozhijinbi);
                            break;
                        case 5:
                            initPopCJResultDialog(title, cont, R.drawable.baoxiangyaoshi);
                            break;
                        case 6:
                            initPopCJResultDialog(title, cont, R.drawable.zhekoukaquan);
                            break;
                        case 7:
                            initPopCJResultDialog(title, cont, R.drawable.zhekoukaquan);
                            break;
                        default:
                            initPopCJResultDialog(title, cont, R.drawable.zhekoukaquan);
                            break;
                    }
                    break;
                // A failing server status is shown in the two-argument dialog, with the server's
                // msg as its content.
                case 3:
                    Bundle data3 = msg.getData();
                    String title3 = data3.getString("title");
                    String cont3 = data3.getString("cont");
                    initPopCJResultDialog(title3, cont3);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(0);
        handler.removeMessages(1);
        // removeCallbacksAndMessages(null) drops every pending message, so no lookup, draw or
        // dialog can start after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (checkJPDisposable != null) {
            // Cancels a draw request that has not finished yet, so its callbacks do not post
            // results after the activity is destroyed.
            checkJPDisposable.dispose();
        }
        if (idMenulayout != null) {
            // idMenulayout is torn down only if binding ever set it.
            idMenulayout.destroy();
        }
    }


    @OnClick(R.id.yiwenImg)
    public void onViewClicked(View view) {
        // The annotation binds only yiwenImg, so this id check always passes.
        if (view.getId() == R.id.yiwenImg) {
            /*提示*/

            initPopPoint();
        }
    }

    /**
     * Opens the rules dialog, which shows the image loaded from agreeImgPath.
     */
    private void initPopPoint() {
        dialog = new BaseDialog.Builder(ActActivity.this)
                .setContentView(R.layout.base_cjpoint_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        ImageView agreeImg = dialog.getView(R.id.agreeImg);
        // Glide is called only while the activity is not finishing, since Glide.with on a
        // finishing activity cannot start a load.
        if(!isFinishing()) {
            Glide.with(ActActivity.this)
                    .load(agreeImgPath)
                    .into(agreeImg);
        }
        TextView okText = dialog.getView(R.id.okText);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
            }
        });

    }


}
