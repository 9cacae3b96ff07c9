/*
 * Hosts a four-tab main screen: a bottom bar of four image-and-text buttons switches which of four
 * fragments is shown in one container, and the selected index survives recreation. On creation it
 * fetches the user's profile and checks for a newer app version; a newer version leads to a
 * prompt, a download with a progress dialog, a signature check and an install intent. A broadcast
 * receiver and an event-bus hook let other screens switch tabs, finish this screen, show or hide
 * progress, or force a login. The "TOKEN" and "isVip" preference values gate the order and
 * wangdian tabs behind a login or payment dialog.
 */
package com.zenbero.hsnew.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.HQZJPersonInfoEntity;
import com.zenbero.hsnew.entity.JPushEntity;
import com.zenbero.hsnew.entity.VersionEntity;
import com.zenbero.hsnew.entity.events.Carts;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.GetAppInfoUtils;
import com.zenbero.hsnew.utils.PJFLFragmentFactory;
import com.zenbero.hsnew.utils.eventbus.Event;
import com.zenbero.hsnew.utils.eventbus.EventBusUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PJStoreZYActivity extends BaseNoImmActivity {
    private final int SDK_PERMISSION_REQUEST = 0x00010000;
    /**
     * Static flag set in onResume and cleared in onPause, so other code can ask whether this
     * screen is currently in front without holding a reference to it.
     */
    public static boolean isForeground = false;

    /**
     * Tab fragments in bar order: slot 1 backs the indefra tab (position 0), slot 2 fenlei (1),
     * slot 3 order (2), slot 4 wangdian (3); each is created lazily from the factory when still
     * null.
     */
    private Fragment mFragment1;
    private Fragment mFragment2;
    private Fragment mFragment3;
    private Fragment mFragment4;

    /**
     * Index 0 to 3 of the tab now shown; it is saved under the "position" key in
     * onSaveInstanceState and read back when the fragments are restored.
     */
    private int position;

    private FragmentManager mFragmentManager;

    private InputMethodManager imm;

    private BaseDialog dialog;

    //主界面Fragment
    @BindView(R.id.indefraImg)
    ImageView indefraImg;
    @BindView(R.id.indefraText)
    TextView indefraText;
    @BindView(R.id.indefraLinear)
    LinearLayout indefraLinear;
    //分类Fragment
    @BindView(R.id.fenleiImg)
    ImageView fenleiImg;
    @BindView(R.id.fenleiText)
    TextView fenleiText;
    @BindView(R.id.fenleiLinear)
    LinearLayout fenleiLinear;

    @BindView(R.id.orderImg)
    ImageView orderImg;
    @BindView(R.id.orderLinear)
    LinearLayout orderLinear;
    @BindView(R.id.orderText)
    TextView orderText;
    //我的Fragment
    @BindView(R.id.wangdianImg)
    ImageView wangdianImg;
    @BindView(R.id.wangdianText)
    TextView wangdianText;
    @BindView(R.id.wangdianLinear)
    LinearLayout wangdianLinear;

    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;

    private ImmersionBar mImmersionBar;
    @BindView(R.id.newGoodsPointView)
    TextView newGoodsPointView;

    /**
     * Used to defer the first fragment setup until after onCreate returns, and cleared of pending
     * messages in onDestroy.
     */
    private MyHandler handler;
    @BindView(R.id.mainBottomLinearLayout)
    LinearLayout mainBottomLinearLayout;
    /**
     * Kept so the deferred handler message can pass the creation bundle to initSetFragment after
     * onCreate has returned.
     */
    private Bundle savedInstanceState;

    /**
     * Ensures the token dialog activity is launched at most once per "TOKENSXACTION" burst; it
     * stays true until another class resets it through the setter.
     */
    private boolean isShowedTokenSX = false;

    public boolean isShowedTokenSX() {
        return isShowedTokenSX;
    }

    public void setShowedTokenSX(boolean showedTokenSX) {
        isShowedTokenSX = showedTokenSX;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so this screen and its
        // fragments stay alive; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any still-queued setup message so the handler does not call into a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        // Cancels OkGo requests tagged with this activity, which covers the APK download; the
        // profile request is not tagged.
        OkGo.getInstance().cancelTag(this);
        // Pairs with the registerReceiver call made in onCreate through initRegBroad.
        unregisterReceiver(receiver);
        PJFLFragmentFactory.destroy();
        imm = null;
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Written before super so the index is part of the saved state that initSetFragment reads
        // back on recreation.
        outState.putInt("position", position);
        Log.e("Ccc", position + "dfssf");

        super.onSaveInstanceState(outState);
    }

    /**
     * Static with a weak reference so a pending message neither holds the activity in memory nor
     * runs after it has been collected.
     */
    public static class MyHandler extends Handler {
        private WeakReference<PJStoreZYActivity> reference;

        public MyHandler(PJStoreZYActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the only one handled; it runs the tab setup with the bundle that
            // onCreate stored.
            if (msg.what == 0 && reference.get() != null) {
                reference.get().initSetFragment(reference.get().savedInstanceState);
            }

        }
    }

    /**
     * Builds the tab fragments in one of two ways. With no saved bundle it creates all four, adds
     * them to the container and hides all but the first. With a bundle, the fragment manager has
     * already re-attached the old fragments, so it looks them up by tag, creating only those not
     * found, then highlights and shows the saved tab.
     */
    private void initSetFragment(Bundle savedInstanceState) {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        if (savedInstanceState == null) {
            if (mFragment1 == null)
                mFragment1 = PJFLFragmentFactory.createFragment(1);

            if (mFragment2 == null)
                mFragment2 = PJFLFragmentFactory.createFragment(2);

            if (mFragment3 == null)
                mFragment3 = PJFLFragmentFactory.createFragment(3);

            if (mFragment4 == null)
                mFragment4 = PJFLFragmentFactory.createFragment(4);

            // A fresh start always opens on the first tab, and initSetButtonView(0) colours that
            // button.
            position = 0;

            initSetButtonView(position);

            if (mFragmentManager == null) {
                mFragmentManager = getSupportFragmentManager();
            }

            // All four are added in one transaction, each tagged with its class name so the
            // restore branch can find it later; commitAllowingStateLoss avoids an exception if
            // this runs after state was saved.
            mFragmentManager.beginTransaction().
                    add(R.id.fragment_container, mFragment1, mFragment1.getClass().getName()).
                    add(R.id.fragment_container, mFragment2, mFragment2.getClass().getName()).
                    add(R.id.fragment_container, mFragment3, mFragment3.getClass().getName()).
                    add(R.id.fragment_container, mFragment4, mFragment4.getClass().getName()).
                    hide(mFragment2).
                    hide(mFragment3).
                    hide(mFragment4).
                    commitAllowingStateLoss();

        } else {
            if (mFragmentManager == null) {
                mFragmentManager = getSupportFragmentManager();
            }

            // Tags come from getClass().getName() at add time, so these lookups only succeed when
            // the factory's fragment for slot 1 is a PJSCSYFragment, slot 2 a SelectCityFragment,
            // slot 3 a YWZXFragment and slot 4 a PersonFragment.
            mFragment1 = mFragmentManager.findFragmentByTag(PJSCSYFragment.class.getName());

            if (mFragment1 == null)
                mFragment1 = PJFLFragmentFactory.createFragment(1);

            mFragment2 = mFragmentManager.findFragmentByTag(SelectCityFragment.class.getName());

            if (mFragment2 == null)
                mFragment2 = PJFLFragmentFactory.createFragment(2);

            mFragment3 = mFragmentManager.findFragmentByTag(YWZXFragment.class.getName());

            if (mFragment3 == null)
                mFragment3 = PJFLFragmentFactory.createFragment(3);

            mFragment4 = mFragmentManager.findFragmentByTag(PersonFragment.class.getName());

            if (mFragment4 == null)
                mFragment4 = PJFLFragmentFactory.createFragment(4);

            // getInt returns 0 when the key is absent, so a bundle without "position" falls back
            // to the first tab.
            position = savedInstanceState.getInt("position");

            // Resets every button to the unselected look first, so the switch below only has to
            // colour the one saved tab; a position outside 0 to 3 leaves all buttons grey and no
            // fragment re-shown.
            clearViewSet();

            switch (position) {
                case 0:
                    indefraImg.setImageResource(R.mipmap.shangcheng_hong);
                    indefraText.setTextColor(getResources().getColor(R.color.home_tab_selected_color));

                    selectFragment(mFragment1);
                    break;
                case 1:
                    fenleiImg.setImageResource(R.drawable.ic_message_lv);
                    fenleiText.setTextColor(getResources().getColor(R.color.home_tab_selected_color));

                    selectFragment(mFragment2);
                    break;
                case 2:
                    orderImg.setImageResource(R.mipmap.qianbao_hong);
                    orderText.setTextColor(getResources().getColor(R.color.home_tab_selected_color));

                    selectFragment(mFragment3);
                    break;
                case 3:
                    wangdianImg.setImageResource(R.mipmap.wode_hong);
                    wangdianText.setTextColor(getResources().getColor(R.color.home_tab_selected_color));

                    selectFragment(mFragment4);
                    break;
            }
        }
    }

    /**
     * Hides every known fragment and shows the requested one in a single transaction, so exactly
     * one tab's content is visible afterward.
     */
    private void selectFragment(Fragment fragment) {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        hideAll(fragmentTransaction);
        Log.e("selectFragment", "selectFragmentposition0=" + position + ",fragment=" +
                fragment.getClass().getName());

        fragmentTransaction
                .show(fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Null slots are skipped because a slot can still be empty when this runs.
     */
    private void hideAll(FragmentTransaction fragmentTransaction) {
        if (mFragment1 != null)
            fragmentTransaction.hide(mFragment1);

        if (mFragment2 != null)
            fragmentTransaction.hide(mFragment2);

        if (mFragment3 != null)
            fragmentTransaction.hide(mFragment3);

        if (mFragment4 != null)
            fragmentTransaction.hide(mFragment4);
    }

    /**
     * Puts all four buttons back to their unselected icon and colour; callers then recolour the
     * chosen one.
     */
    private void clearViewSet() {
        indefraImg.setImageResource(R.mipmap.shangcheng);
        indefraText.setTextColor(getResources().getColor(R.color.home_tab_unselected_color));
        fenleiImg.setImageResource(R.drawable.ic_message_hui);
        fenleiText.setTextColor(getResources().getColor(R.color.home_tab_unselected_color));

        orderImg.setImageResource(R.mipmap.qianbo);
        orderText.setTextColor(getResources().getColor(R.color.home_tab_unselected_color));
        wangdianImg.setImageResource(R.mipmap.wode);
        wangdianText.setTextColor(getResources().getColor(R.color.home_tab_unselected_color));
    }

    /**
     * Colours the first-run bar: position 0 highlights indefra and greys wangdian, any other value
     * does the reverse, and fenlei and order are always greyed.
     */
    private void initSetButtonView(int position) {
        switch (position) {
            case 0:
                indefraImg.setImageResource(R.mipmap.shangcheng_hong);
                indefraText.setTextColor(getResources().getColor(R.color.home_tab_selected_color));
                wangdianImg.setImageResource(R.mipmap.wode);
                wangdianText.setTextColor(getResources().getColor(R.color.home_tab_unselected_color));

                break;
            default:
                indefraImg.setImageResource(R.mipmap.shangcheng);
                indefraText.setTextColor(getResources().getColor(R.color.home_tab_unselected_color));
                wangdianImg.setImageResource(R.mipmap.wode_hong);
                wangdianText.setTextColor(getResources().getColor(R.color.home_tab_selected_color));
                break;

        }

        fenleiImg.setImageResource(R.drawable.ic_message_hui);
        fenleiText.setTextColor(getResources().getColor(R.color.home_tab_unselected_color));

        orderImg.setImageResource(R.mipmap.qianbo);
        orderText.setTextColor(getResources().getColor(R.color.home_tab_unselected_color));
    }

    /**
     * Each tab press clears the bar, colours its own button, shows its fragment and then records
     * the new position; the indefra button shares this work through toMainPage.
     */
    @OnClick({R.id.indefraLinear, R.id.fenleiLinear, R.id.orderLinear, R.id.wangdianLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.indefraLinear:
                toMainPage();
                break;
            case R.id.fenleiLinear:
                if (mFragment2 == null)
                    mFragment2 = PJFLFragmentFactory.createFragment(2);

                clearViewSet();

                fenleiImg.setImageResource(R.drawable.ic_message_lv);
                fenleiText.setTextColor(getResources().getColor(R.color.home_tab_selected_color));

                selectFragment(mFragment2);
                // Position is updated after the fragment is shown, so the log line inside
                // selectFragment prints the previous index.
                position = 1;
                break;
            case R.id.orderLinear:
                if (mFragment3 == null)
                    mFragment3 = PJFLFragmentFactory.createFragment(3);

                clearViewSet();

                orderImg.setImageResource(R.mipmap.qianbao_hong);
                orderText.setTextColor(getResources().getColor(R.color.home_tab_selected_color));

                selectFragment(mFragment3);
                position = 2;
                // The order and wangdian tabs switch first and then check login and membership, so
                // a dialog from verifyVIP appears over the newly shown tab.
                verifyVIP();
                break;
            case R.id.wangdianLinear:
                if (mFragment4 == null)
                    mFragment4 = PJFLFragmentFactory.createFragment(4);

                clearViewSet();

                wangdianImg.setImageResource(R.mipmap.wode_hong);
                wangdianText.setTextColor(getResources().getColor(R.color.home_tab_selected_color));

                selectFragment(mFragment4);
                position = 3;
                verifyVIP();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before anything else so the deferred handler message can still read it.
        this.savedInstanceState = savedInstanceState;
        setContentView(R.layout.activity_pjstore_zy);
        handler = new MyHandler(this);
        // Binds the @BindView fields and @OnClick handler; it must come after setContentView so
        // the view ids exist.
        ButterKnife.bind(this);
        // Runs before the fragments exist; its reply may update the "isVip" preference that
        // verifyVIP reads later.
        getPersonInfo();
        initCheckVersion();

        if (isImmersionBarEnabled())
            initImmersionBar();

        // Registered here and unregistered in onDestroy, so broadcasts are handled for the whole
        // lifetime of the activity, including while it is in the background.
        initRegBroad();
        // Queues the fragment setup on the main looper, so it runs only after onCreate and the
        // calls above have finished.
        handler.sendEmptyMessage(0);
    }

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * Handles the app-internal action strings registered in initRegBroad; each case either opens a
     * dialog activity, finishes this screen, switches to the fenlei tab, or shows or hides the
     * progress indicator.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "TOKENSXACTION":
                    Log.e(TAG, "Confilic-->INDEXACTFINISHACTION");

                    // Without this guard, repeated token broadcasts would stack several dialog
                    // activities.
                    if (!isShowedTokenSX) {
                        Intent intent1 = new Intent(PJStoreZYActivity.this, ConfilicDialogActivity.class);
                        intent1.setAction("TOKENSXACTION");
                        startActivity(intent1);

                        isShowedTokenSX = true;
                    }

                    break;
                case "PJZYFINISHACTION":
                    finish();
                    break;
                case "MAINACTIVITYFINISHACTION":
                    finish();
                    break;
                // Mirrors the fenlei button press so other screens can bring this tab forward.
                case "FENLEIFEAGMNENTSELECTACTION":
                    if (mFragment2 == null)
                        mFragment2 = PJFLFragmentFactory.createFragment(2);

                    clearViewSet();

                    fenleiImg.setImageResource(R.drawable.ic_message_lv);
                    fenleiText.setTextColor(getResources().getColor(R.color.home_tab_selected_color));

                    selectFragment(mFragment2);
                    position = 1;
                    break;

                // The text for the progress indicator comes from the "msg" extra of the broadcast.
                case "SHOWPROACTION":
                    String msg = intent.getStringExtra("msg");
                    showProgress(msg);
                    break;

                case "DISMISSPROACTION":
                    dismissProgress();
                    break;
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (imm == null)
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (localView != null && imm != null) {
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS; nothing happens when no view has
            // focus.
            imm.hideSoftInputFromWindow(localView.getWindowToken(), 2);
        }
    }

    /**
     * The receiver only sees these six actions; a new action string must be added here and handled
     * in the receiver switch.
     */
    private void initRegBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("TOKENSXACTION");
        intentFilter.addAction("PJZYFINISHACTION");
        intentFilter.addAction("MAINACTIVITYFINISHACTION");
        intentFilter.addAction("FENLEIFEAGMNENTSELECTACTION");

        intentFilter.addAction("SHOWPROACTION");
        intentFilter.addAction("DISMISSPROACTION");

        registerReceiver(receiver, intentFilter);
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }


    private String TAG = "PJStoreZYActivity";

    /**
     * Asks the server for the latest version. The hxid preference goes into a map passed through
     * getEncRSAStr, and the result is sent with the token as a JSON body. The call runs on the io
     * scheduler with its reply on the main thread, where the server version is compared with the
     * installed version code and, when higher, the update prompt opens.
     */
    private void initCheckVersion() {
        String TOKEN = PreferenceUtils.getString(this, "TOKEN");
        String hxid = PreferenceUtils.getString(this, "hxid");

        String url = "http://api.shop.example/Api/";

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("hxname", hxid);

        // The map is turned into a single string before sending; the server receives it under the
        // "data" key beside the plain token.
        String encRSAStr = getEncRSAStr(dataMap);

        Map<String, String> requstMap = new HashMap<>();
        requstMap.put("data", encRSAStr);
        requstMap.put("token", TOKEN);

        // The body is a two-key JSON object, data and token, posted with a UTF-8 JSON media type.
        String json = new Gson().toJson(requstMap);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit(url).
                create(ApiManager.class).version_info(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetCarInfod=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String json) {
                        // Hides any progress indicator once a reply arrives, whatever it contains.
                        dismissProgress();
                        Log.e(TAG, "initGetCarInfos0=" + json);
                        // An empty reply or one that Gson turns into null ends the check silently.
                        if (json == null || TextUtils.isEmpty(json))
                            return;

                        Gson gson = new Gson();
                        VersionEntity entity = gson.fromJson(json, VersionEntity.class);

                        if (entity == null)
                            return;

                        int status = entity.getStatus();
                        // Only the success code goes on to compare versions; every other status is
                        // passed to handResponse.
                        switch (status) {
                            case Constant.SUCCESSCODE:
                                VersionEntity.DataBean dataBean = entity.getData();

                                if (dataBean == null)
                                    return;

                                String url = dataBean.getApk_url();
                                String versionCode = dataBean.getVersion_code();
                                String serverVersionCode = dataBean.getVersion();
                                String serverVersionName = versionCode;

                                String versionCode2 = "";// 本地版本号
                                // The installed version code as text, so it can go through the
                                // same empty check and parse as the server value.
                                versionCode2 = GetAppInfoUtils.getVersionCode(PJStoreZYActivity.this) + "";
                                Log.e(TAG, "versionCode=" + versionCode2 + "" +
                                        ",serverVersionCode=" + serverVersionCode);

                                int serverv = 0;
                                int versionCodev = 0;

                                // A null or empty value counts as 0; for example, an empty server
                                // version gives serverv 0, which never beats an installed code, so
                                // no prompt appears.
                                if (serverVersionCode != null && !serverVersionCode.isEmpty())
                                    serverv = Integer.parseInt(serverVersionCode);

                                if (versionCode2 != null && !versionCode2.isEmpty())
                                    versionCodev = Integer.parseInt(versionCode2);
                                // Strictly greater only: server "12" against local 11 opens the
                                // prompt, while an equal code of 12 does nothing.
                                if (serverv > versionCodev)
                                    initSetNewVersion(serverVersionCode, serverVersionName, url);

                                break;
                            default:
                                handResponse(status);
                                break;
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // Network or parse failures go to handleFailure after the progress
                        // indicator is hidden.
                        handleFailure(e);
                        Log.e(TAG, "initGetCarInfoe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetCarInfoComplete");
                    }
                });
    }

    /**
     * Shows a non-cancellable two-button prompt: the cancel text only closes it, while the confirm
     * text closes it and starts the download with the same three values.
     */
    private void initSetNewVersion(String serverVersionCode, String serverVersionName, String url) {
        // The shared dialog field is overwritten here, so a later dialog replaces the reference
        // the button handlers use.
        dialog = new BaseDialog.Builder(this).setContentView(R.layout.base_dialog).setCancelable(false).addDefaultAnimation().show();

        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog != null)
                    dialog.dismiss();
            }
        });

        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("发现新版本，要更新吗？");

        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();

                initStartUpdate(serverVersionCode, serverVersionName, url);
            }
        });
    }

    /**
     * Downloads the APK into the app's external Downloads directory under the fixed name "hs.apk",
     * showing percent progress in a non-cancellable dialog. On success it installs directly, or on
     * Android 8 and later it first needs the install-packages permission, asking for it through
     * AndroidOPermissionActivity.
     */
    private void initStartUpdate(String serverVersionCode, String serverVersionName, String url) {
        dialog = new BaseDialog.Builder(this).setContentView(R.layout.downloadprogress_dialog).setCancelable(false).addDefaultAnimation().show();

        TextView downloadPercentText = dialog.getView(R.id.downloadPercentText);

        ProgressBar downloadPercentProgressBar = dialog.getView(R.id.downloadPercentProgressBar);

        // getExternalFilesDir can return null when external storage is unavailable, which would
        // make getAbsolutePath throw here.
        String absolutePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        final String apkName = "hs.apk";
        Log.e("MainActivity", "absolutePath=" + absolutePath + "\n" +
                "apkName=" + apkName + "\n" +
                "url=" + url);

        ((GetRequest) OkGo.get(url)
                .tag(this))
                .execute(new FileCallback(absolutePath, apkName) {  //文件下载时，可以指定下载的文件目录和文件名
                    // Once the file is written, the progress dialog closes and installation is
                    // routed by platform version and install permission.
                    @Override
                    public void onSuccess(File file, okhttp3.Call call, Response response) {
                        Log.e("MainActivity", "下载成功=");
                        // file 即为文件数据，文件保存在指定目录
                        dialog.dismiss();
                        // From Android 8, an app must hold the "install unknown apps" permission
                        // before the package installer will accept its APK.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            //判断是否获取权限
                            if (getPackageManager().canRequestPackageInstalls()) {
                                installNormal(PJStoreZYActivity.this, absolutePath, apkName);
                            } else {
                                // The listener is held in a static field of
                                // AndroidOPermissionActivity, so it has to be set before that
                                // activity starts and reports its result.
                                AndroidOPermissionActivity.sListener = new AndroidOPermissionActivity.AndroidOInstallPermissionListener() {
                                    @Override
                                    public void permissionSuccess() {
                                        installNormal(PJStoreZYActivity.this, absolutePath, apkName);
                                    }

                                    @Override
                                    public void permissionFail() {
                                        Toast.makeText(PJStoreZYActivity.this, "授权失败，无法安装应用", Toast.LENGTH_SHORT).show();
                                    }
                                };
                                Intent intent = new Intent(PJStoreZYActivity.this, AndroidOPermissionActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            installNormal(PJStoreZYActivity.this, absolutePath, apkName);
                        }

                    }

                    // On failure the dialog closes and no install is attempted; the partial file
                    // is left in place.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("MainActivity", "下载失败=" + e);
                        if (dialog != null)
                            dialog.dismiss();
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, final float progress, long networkSpeed) {
                        // Progress is a fraction from 0 to 1 and this callback runs on the main
                        // thread, so the bar and label can be updated directly.
                        Log.e("MainActivity", "progress=" + progress);
                        //这里回调下载进度(该回调在主线程,可以直接更新ui)
                        downloadPercentProgressBar.setProgress((int) (progress * 100));
                        // For example, progress 0.374 gives (int)37.4 = 37, so the bar is set to
                        // 37 and the label reads "37%".
                        downloadPercentText.setText((int) (progress * 100) + "%");
                    }
                });


    }


    /**
     * Returns true only when the archive parses, has at least one signature, declares this app's
     * package name, and its signature array equals the installed app's signatures element by
     * element and in order. An unreadable file or an unknown package gives false.
     */
    private static boolean isSignedLikeThisApp(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            // A different package name fails here before the installed app's signatures are read.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName))
                return false;
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the Signature objects with equals, so a different order or
            // count of signatures also gives false.
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Launches the system installer for the downloaded APK, but first deletes the file and shows a
     * toast if its signing does not match this app. The Uri form depends on the platform version.
     */
    private static void installNormal(Context context, String absolutePath, String apkName) {
        File apkFile = new File(absolutePath, apkName);
        // The signature check runs on every path, including the permission-granted callback,
        // before any install intent is built.
        if (!isSignedLikeThisApp(context, apkFile.getAbsolutePath())) {
            apkFile.delete();
            Toast.makeText(context, "安装包校验失败，无法安装应用", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // Only above API 26: the file is rebuilt from the Downloads directory with the fixed name
        // "hs.apk", which matches what initStartUpdate passes, and exposed through FileProvider
        // with read and write grants.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "hs.apk");
            uri = FileProvider.getUriForFile(context, "com.zenbero.hsnew", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // API 24 to 26: plain file Uris can no longer be handed to other apps, so FileProvider
            // is used with a read grant, and the intent starts in a new task.
            File file = new File(absolutePath + "/" + apkName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = FileProvider.getUriForFile(context, "com.zenbero.hsnew", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            // Below API 24 a file Uri is passed directly.
            Uri apkpath = Uri.fromFile(new File(absolutePath + "/" + apkName));
            intent.setDataAndType(apkpath, "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    @TargetApi(23)
    private void getPersimmions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission))
                return true;
            else {
                permissionsList.add(permission);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Returning true makes the base class register this activity on the event bus, so receiveEvent
     * is called with posted events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Only incremented and logged each time the login event is handled.
     */
    private int lgontime;

    @Override
    protected void receiveEvent(Event event) {
        // Dispatches bus events by numeric code: one updates the cart badge, one returns to the
        // first tab, one re-fetches the profile, one toasts a push message, one opens
        // MessageActivity, and one clears preferences and opens LoginActivity.
        switch (event.getCode()) {
            case 524289:
                if (event.getData() instanceof Carts) {
                    int num = ((Carts) event.getData()).getNum();
                    if (num == 0)
                        newGoodsPointView.setVisibility(View.GONE);
                    else
                        newGoodsPointView.setVisibility(View.VISIBLE);

                    String numpoint = num + "";
                    // The badge is hidden at 0 and capped in text: 3 shows "3", 9 shows "9", 12
                    // shows "9+".
                    if (num > 9)
                        numpoint = "9+";
                    newGoodsPointView.setText(numpoint);
                }
                break;
            case 524297:
                toMainPage();
                break;
            case 524291:
                getPersonInfo();
                break;
            case 524294:
                // This case casts without an instanceof check, so the event data must be a
                // JPushEntity.
                JPushEntity jPushEntity = (JPushEntity) event.getData();
                Toast.makeText(this, jPushEntity.getMessage(), Toast.LENGTH_SHORT).show();
                Logger.d(jPushEntity.getExtras());
                break;
            case 524295:
                goActivity(MessageActivity.class);
                break;
            case 524296:
                // Clearing every preference also removes "TOKEN" and "isVip", so verifyVIP sends
                // the user back here until they log in again.
                Logger.d("去登陆:" + (lgontime++));
                PreferenceUtils.clear(this);
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Switches to the first tab from button presses, bus events, the payment dialog and logout; it
     * creates the fragment if the slot is still empty.
     */
    private void toMainPage() {
        if (mFragment1 == null)
            mFragment1 = PJFLFragmentFactory.createFragment(1);

        clearViewSet();

        indefraImg.setImageResource(R.mipmap.shangcheng_hong);
        indefraText.setTextColor(getResources().getColor(R.color.home_tab_selected_color));

        selectFragment(mFragment1);
        position = 0;
    }

    @Override
    protected void onResume() {
        // Set before super so the flag is already true while the base class resumes.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * Returns true when it had to interrupt. An empty token posts the login event that
     * receiveEvent turns into a jump to LoginActivity; otherwise any "isVip" value other than "1",
     * including an unset one, opens the payment dialog. False means the user is logged in and a
     * member.
     */
    private boolean verifyVIP() {
        String token = PreferenceUtils.getString(this, "TOKEN");

        if (TextUtils.isEmpty(token)) {
            EventBusUtil.sendEvent(new Event<>(524296));
            return true;
        }

        // "1".equals(...) keeps a null preference from throwing and counts it as not a member.
        if (!"1".equals(PreferenceUtils.getString(this, "isVip"))) {
            showDialog();
            return true;
        }

        return false;
    }

    /**
     * Non-cancellable dialog with three choices: not paying returns to the first tab, paying opens
     * PayUploadGoodsActivity with a specific action, and exit runs the logout sequence.
     */
    private void showDialog() {
        dialog = new BaseDialog.Builder(PJStoreZYActivity.this).setContentView(R.layout.pay_fees_dialog).setCancelable(false).addDefaultAnimation().show();
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText(getString(R.string.vip_pay));

        TextView notPayText = dialog.getView(R.id.notpay);
        TextView toPayText = dialog.getView(R.id.topay);
        TextView exitText = dialog.getView(R.id.exit);


        // Declining payment leaves the gated tab by switching back to the first one.
        notPayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
                toMainPage();
            }
        });

        toPayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
                Intent intent = new Intent(PJStoreZYActivity.this, PayUploadGoodsActivity.class);
                intent.setAction("com.zenbero.hsnew.PAY_USER_VIP_FEES");
                startActivity(intent);
            }
        });

        exitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
                initStartLogout();
            }
        });
    }

    /**
     * Shows a progress dialog for one second, then clears all preferences, posts two bus events
     * and returns to the first tab.
     */
    private void initStartLogout() {

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(getResources().getString(R.string.Are_logged_out));
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // The delay only keeps the progress dialog on screen; the Runnable runs on the main thread
        // that created this Handler.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                pd.dismiss();
                PreferenceUtils.clear(PJStoreZYActivity.this);
                // Event 524291 is also handled by this activity's receiveEvent, which re-fetches
                // the profile, now with the cleared token and hxid.
                EventBusUtil.sendEvent(new Event<>(524291));
                EventBusUtil.sendEvent(new Event<>(524304));

                toMainPage();
            }
        }, 1000);

    }

    /**
     * Posts the same encrypted-data-plus-token JSON body as the version check, to the user info
     * endpoint. A status of 10005 while a token is stored broadcasts "TOKENSXACTION", and a
     * success reply copies the isuser field into the "isVip" preference read by verifyVIP.
     */
    private void getPersonInfo() {

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("hxname", PreferenceUtils.getString(this, "hxid"));

        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> requstMap = new HashMap<>();

        requstMap.put("data", encRSAStr);
        requstMap.put("token", PreferenceUtils.getString(this, "TOKEN"));
        String json = new Gson().toJson(requstMap);
        ((PostRequest) OkGo.post("http://api.shop.example/Api/User/user_info")
                .upJson(json))
                .execute(new StringCallback() {
                    // OkGo delivers this callback on the main thread, so the progress indicator
                    // can be dismissed directly.
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        dismissProgress();

                        if (json == null || TextUtils.isEmpty(json))
                            return;
                        HQZJPersonInfoEntity hqzjPersonInfoEntity = new Gson().fromJson(json, HQZJPersonInfoEntity.class);
                        // Only fires while a token is stored, so a reply after logout does not
                        // open the token dialog.
                        if (hqzjPersonInfoEntity != null && hqzjPersonInfoEntity.getStatus() == 10005
                                && !TextUtils.isEmpty(PreferenceUtils.getString(PJStoreZYActivity.this, "TOKEN")))
                            sendBroadcast(new Intent("TOKENSXACTION"));
                        // Any status other than success stops here, so "isVip" keeps its previous
                        // value.
                        if (hqzjPersonInfoEntity == null || hqzjPersonInfoEntity.getStatus() != Constant.SUCCESSCODE)
                            return;

                        String isVip = hqzjPersonInfoEntity.getData().getIsuser();

                        // An empty isuser also leaves the stored value unchanged rather than
                        // clearing it.
                        if (!TextUtils.isEmpty(isVip)) {
                            PreferenceUtils.setString(PJStoreZYActivity.this, "isVip", isVip);
                        }
                    }

                });
    }

}
