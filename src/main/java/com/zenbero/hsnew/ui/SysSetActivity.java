/*
 * Runs the system settings screen. It restores three search-visibility toggles from preferences
 * and shows the installed version name. Its rows either open other screens or start one of two
 * flows. The update flow fetches the server version, asks the user, downloads the APK with OkGo,
 * checks its signature and hands it to the system installer. The logout flow clears preferences
 * and posts events. Changing a toggle sends all three flags to the server and saves them locally
 * only after the server accepts them. Requests are built as {"data": getEncRSAStr(payload),
 * "token": TOKEN} and posted through Retrofit; parsing is done by hand with Gson.
 */
package com.zenbero.hsnew.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.BaseEntity;
import com.zenbero.hsnew.entity.VersionEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.GetAppInfoUtils;
import com.zenbero.hsnew.utils.eventbus.Event;
import com.zenbero.hsnew.utils.eventbus.EventBusUtil;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * 系统设置
 */
public class SysSetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private String TAG = "SysSetActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.complasuggesLinear)
    LinearLayout complasuggesLinear;
    @BindView(R.id.aboutmeLinear)
    LinearLayout aboutmeLinear;
    @BindView(R.id.verssionUpdateLinear)
    LinearLayout verssionUpdateLinear;
    @BindView(R.id.verssionUpdateText)
    TextView verssionUpdateText;
    @BindView(R.id.logoutLinear)
    LinearLayout logoutLinear;
    @BindView(R.id.idToggleButton)
    ToggleButton idToggleButton;
    @BindView(R.id.nameToggleButton)
    ToggleButton nameToggleButton;
    @BindView(R.id.phoneToggleButton)
    ToggleButton phoneToggleButton;
    /**
     * Holds the update prompt and then the download-progress dialog in turn; the click handlers
     * read this field at click time, not the dialog they were made with.
     */
    private BaseDialog dialog;
    /**
     * Read once in onCreate; the request methods read TOKEN from preferences again rather than
     * using this field.
     */
    private String token;
    /**
     * The three flags use 0 for a checked toggle and 1 for an unchecked one. They mirror the
     * ISNAMENUM, ISIDNUM and ISPHONE preferences and are sent as is_name, is_id and is_phone.
     */
    private int is_nameNum = 0;
    private int is_idNum = 0;
    private int is_phoneNum = 0;
    private boolean isGetSetFindType = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_set);
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(this, "TOKEN");
        // This runs before initListener, so the setChecked calls that restore state happen while
        // no listener is attached and do not send an update request.
        initGetSetFindType();
        initGetCurrentVersion();
        initListener();
        initTitle();
        initGetIntentData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the APK download, which is tagged with this activity, so its callbacks do not
        // touch a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 获取查找条件
     */
    private void initGetSetFindType() {
        // A stored 0 turns a toggle on; any other stored value turns it off.
        is_idNum = PreferenceUtils.getInt(this, "ISIDNUM");
        if (is_idNum == 0) {
            idToggleButton.setChecked(true);
        } else {
            idToggleButton.setChecked(false);
        }
        is_nameNum = PreferenceUtils.getInt(this, "ISNAMENUM");
        if (is_nameNum == 0) {
            nameToggleButton.setChecked(true);
        } else {
            nameToggleButton.setChecked(false);
        }
        is_phoneNum = PreferenceUtils.getInt(this, "ISPHONE");
        if (is_phoneNum == 0) {
            phoneToggleButton.setChecked(true);
        } else {
            phoneToggleButton.setChecked(false);
        }
    }

    /**
     * 获取当前版本号
     */
    private void initGetCurrentVersion() {
        String versionName = GetAppInfoUtils.getVersionName(this);
        // Only the version name is shown here; the update check compares the integer version code
        // instead.
        verssionUpdateText.setText("（当前版本：" + versionName + "）");
    }

    private void initListener() {
        idToggleButton.setOnCheckedChangeListener(this);
        phoneToggleButton.setOnCheckedChangeListener(this);
        nameToggleButton.setOnCheckedChangeListener(this);
    }

    private void initGetIntentData() {
        //获取传递过来的intent
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && !action.isEmpty()) {
            if (action.equals("ToInfoManage")) {
            }
        }
    }

    /**
     * 设置titile
     */
    private void initTitle() {
        titleBar.setTitle(getString(R.string.syssetstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The three JYDXZActivity entries differ only in their action string and titleStr extra; the
     * other rows open their own screens or start the update or logout flows.
     */
    @OnClick({R.id.aptitudelayout, R.id.complasuggesLinear, R.id.gyckLinear, R.id.help_center, R.id.logoutLinear, R.id.aboutmeLinear, R.id.verssionUpdateLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aptitudelayout:
                Intent intent = new Intent(this, JYDXZActivity.class);
                intent.setAction("aptitudeintent");
                intent.putExtra("titleStr", getString(R.string.wdzzstr));
                startActivity(intent);
                break;
            case R.id.complasuggesLinear:
                Intent lxwmIntent = new Intent(this, JYDXZActivity.class);
                lxwmIntent.setAction("SysSetActToJYDXZWeb");
                lxwmIntent.putExtra("titleStr", getString(R.string.lxwmstr));
                startActivity(lxwmIntent);
                break;
            case R.id.help_center://帮助中心
                goActivity(HelpCenterActivity.class);
                break;
            case R.id.gyckLinear:
                Intent gyckIntent = new Intent(this, JYDXZActivity.class);
                gyckIntent.setAction("CKMToJYDXZWeb");
                gyckIntent.putExtra("titleStr", getString(R.string.gyckkjstr));
                startActivity(gyckIntent);
                break;
            case R.id.aboutmeLinear://关于我们
                goActivity(AboutActivity.class);
                break;
            case R.id.verssionUpdateLinear://检查版本、版本更新
                initCheckVersion();
                break;
            case R.id.logoutLinear://退出登录
                logout();
                break;

        }
    }

    /**
     * 检查版本更新
     */
    private void initCheckVersion() {
        // The progress shown here is closed in onNext or onError, whichever comes.
        showProgress(getString(R.string.getversioningstr));
        String userToken = PreferenceUtils.getString(this, "TOKEN");
        String hxid = PreferenceUtils.getString(this, "hxid");
        Map<String, Object> dataMap = new HashMap();
        // The request body for the version check holds only the hxid; it is wrapped as "data" next
        // to the token in the outer JSON.
        dataMap.put("hxname", hxid);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", userToken);
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("http://api.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        apiManager.version_info(requestBody)
                .subscribeOn(Schedulers.io())// 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())// 回到主线程处理请求结果
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetCarInfod=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String response) {
                        // Dismissed before any early return, so the spinner never stays up after a
                        // reply arrives.
                        dismissProgress();
                        Log.e(TAG, "initGetCarInfos0=" + response);
                        if (response == null || TextUtils.isEmpty(response)) {
                            return;
                        }
                        Gson gson = new Gson();
                        VersionEntity entity = gson.fromJson(response, VersionEntity.class);
                        if (entity == null) {
                            return;
                        }
                        int status = entity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            VersionEntity.DataBean data = entity.getData();
                            if (data != null) {
                                // The names cross over: getVersion_code supplies the text passed
                                // on as the version name, and getVersion supplies the numeric code
                                // that is compared.
                                String apkUrl = data.getApk_url();
                                String versionName = data.getVersion_code();
                                String serverVersionCode = data.getVersion();
                                String versionCode = "" + GetAppInfoUtils.getVersionCode(SysSetActivity.this);
                                Log.e(TAG, "versionCode=" + versionCode + ",serverVersionCode=" + serverVersionCode);
                                // Both codes start at 0, and a null or empty string keeps that 0.
                                // For example, installed 12 and server "13" gives 13 > 12 and
                                // shows the update prompt, while server "12" or an empty value
                                // shows the "already newest" toast.
                                int currentVersionCode = 0;
                                int currentServerVersionCode = 0;
                                if (serverVersionCode != null && !serverVersionCode.isEmpty()) {
                                    currentServerVersionCode = Integer.parseInt(serverVersionCode);
                                }
                                if (versionCode != null && !versionCode.isEmpty()) {
                                    currentVersionCode = Integer.parseInt(versionCode);
                                }
                                if (currentServerVersionCode > currentVersionCode) {
                                    initSetNewVersion(serverVersionCode, versionName, apkUrl);
                                } else {
                                    Toast.makeText(SysSetActivity.this, getString(R.string.currentnewversionstr), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // handResponse (from BaseActivity) deals with non-success statuses;
                            // handleFailure below does the same for transport errors.
                            handResponse(status);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetCarInfoe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetCarInfoComplete");
                    }
                });
    }

    private void initSetNewVersion(String serverVersionCode, String serverVersionName, String url) {
        // The prompt cannot be dismissed by Back or an outside tap; only its cancel or confirm
        // button closes it.
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        dialog.getView(R.id.cacelText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        ((TextView) dialog.getView(R.id.contentText)).setText("发现新版本，要更新吗？");
        dialog.getView(R.id.confirmText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The prompt is dismissed first because initStartUpdate replaces the dialog field
                // with the progress dialog.
                initStartUpdate(serverVersionCode, serverVersionName, url);
            }
        });
    }

    /**
     * 开始更新
     */
    private void initStartUpdate(String serverVersionCode, String serverVersionName, String url) {
        // The progress dialog cannot be cancelled either; it closes only on download success or
        // error.
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.downloadprogress_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView downloadPercentText = dialog.getView(R.id.downloadPercentText);
        ProgressBar downloadPercentProgressBar = dialog.getView(R.id.downloadPercentProgressBar);
        GetRequest getRequest;
        // The APK goes into the app's own external Downloads folder under the fixed name hs.apk,
        // so each download overwrites the last one. installNormal rebuilds the same path.
        String absolutePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String apkName = "hs.apk";
        Log.e("MainActivity", "absolutePath=" + absolutePath + "\napkName=" + apkName + "\nurl=" + url);
        getRequest = OkGo.get(url);
        // tag(this) is the key that cancelTag(this) in onDestroy uses to abort this download.
        getRequest.tag(this).execute(new FileCallback(absolutePath, apkName) {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                Log.e("MainActivity", "下载成功=");
                dialog.dismiss();
                // The file is installed only if it passes hasSameSignature; a file that fails is
                // deleted, so hs.apk never keeps an unchecked package around.
                if (file == null || !hasSameSignature(SysSetActivity.this, file)) {
                    if (file != null) {
                        file.delete();
                    }
                    Toast.makeText(SysSetActivity.this, "安装包校验失败，无法安装应用", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android O, installing needs the "install unknown apps" grant. If the
                    // grant is missing, the listener is stored in the static sListener before
                    // AndroidOPermissionActivity starts, so that screen can resume or cancel the
                    // install.
                    if (!getPackageManager().canRequestPackageInstalls()) {
                        AndroidOPermissionActivity.sListener = new AndroidOPermissionActivity.AndroidOInstallPermissionListener() {
                            @Override
                            public void permissionSuccess() {
                                installNormal(SysSetActivity.this, absolutePath, apkName);
                            }

                            @Override
                            public void permissionFail() {
                                Toast.makeText(SysSetActivity.this, "授权失败，无法安装应用", Toast.LENGTH_SHORT).show();
                            }
                        };
                        Intent intent = new Intent(SysSetActivity.this, AndroidOPermissionActivity.class);
                        SysSetActivity.this.startActivity(intent);
                    } else {
                        installNormal(SysSetActivity.this, absolutePath, apkName);
                    }
                } else {
                    installNormal(SysSetActivity.this, absolutePath, apkName);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.e("MainActivity", "下载失败=" + e);
                // On failure only the dialog closes; super.onError keeps OkGo's default handling.
                dialog.dismiss();
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                Log.e("MainActivity", "progress=" + progress);
                // progress is a fraction from 0 to 1. For example, 0.457 * 100 = 45.7 is cast down
                // to 45, which sets the bar to 45 and the text to "45%".
                downloadPercentProgressBar.setProgress((int) (progress * 100));
                downloadPercentText.setText((int) (progress * 100) + "%");
            }
        });
    }

    /**
     * Returns true only when the archive can be parsed, has at least one signature, declares this
     * app's package name, and has exactly the same signature set as the installed app. Sets make
     * the comparison ignore order and duplicates. A missing entry, an unparsable file or
     * NameNotFoundException gives false.
     */
    private static boolean hasSameSignature(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo ownInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || ownInfo == null || ownInfo.signatures == null) {
                return false;
            }
            // Without the package-name check, another app signed with the same certificate would
            // pass.
            if (!context.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(ownInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Chooses the URI form by API level. Above O (API 27 and up), it uses a FileProvider URI to
     * the fixed hs.apk path with read and write grants. From N through O it uses a FileProvider
     * URI with a read grant and FLAG_ACTIVITY_NEW_TASK. Below N it uses a plain file URI, since
     * file URIs are refused from N on. The "com.zenbero.hsnew" authority must match the provider
     * declared in the manifest.
     */
    private static void installNormal(Context context, String absolutePath, String apkName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            File file = new File(externalFilesDir, "hs.apk");
            Uri apkUri = FileProvider.getUriForFile(context, "com.zenbero.hsnew", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File fileUrl = new File(absolutePath + "/" + apkName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri = FileProvider.getUriForFile(context, "com.zenbero.hsnew", fileUrl);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(new File(absolutePath + "/" + apkName));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }


    /**
     * 退出登录
     */
    void logout() {
        // This local dialog shadows the field, so the logout prompt does not disturb an update
        // dialog held there. Unlike the update prompt, it can be cancelled.
        BaseDialog dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(true)
                .addDefaultAnimation()
                .show();
        ((TextView) dialog.getView(R.id.contentText)).setText(getString(R.string.areyoulogoutstr));
        TextView cancelText = dialog.getView(R.id.cacelText);
        TextView confirmText = dialog.getView(R.id.confirmText);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                initStartLogout();
            }
        });
    }

    private void initStartLogout() {
        // The ProgressDialog stays up for a fixed 1000 ms through a main-thread Handler; no
        // network call is made.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(getResources().getString(R.string.Are_logged_out));
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                pd.dismiss();
                // Clearing preferences wipes TOKEN, hxid and the three toggle flags together. The
                // numbered events are then posted so other screens can react before this one
                // closes.
                PreferenceUtils.clear(SysSetActivity.this);
                EventBusUtil.sendEvent(new Event(524297));
                EventBusUtil.sendEvent(new Event(524291));
                EventBusUtil.sendEvent(new Event(524304));
                finish();
            }
        }, 1000);
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // A checked toggle sets its flag to 0 and an unchecked one to 1. The other two flags keep
        // their current values, so all three are always sent together.
        switch (compoundButton.getId()) {
            case R.id.idToggleButton:
                if (isChecked) {
                    is_idNum = 0;
                } else {
                    is_idNum = 1;
                }
                is_nameNum = is_nameNum;
                is_phoneNum = is_phoneNum;
                break;
            case R.id.phoneToggleButton:
                if (isChecked) {
                    is_phoneNum = 0;
                } else {
                    is_phoneNum = 1;
                }
                is_idNum = is_idNum;
                is_nameNum = is_nameNum;
                break;
            case R.id.nameToggleButton:
                if (isChecked) {
                    is_nameNum = 0;
                } else {
                    is_nameNum = 1;
                }
                is_idNum = is_idNum;
                is_phoneNum = is_phoneNum;
                break;
        }
        Log.e(TAG, "onCheckedChanged-->is_idNum=" + is_idNum + ",is_phoneNum=" + is_phoneNum + ",is_nameNum=" + is_nameNum);
        // Each user toggle sends a request. The fields keep the new value even if the request
        // fails, while the stored preferences change only on success.
        initUpdateFindType();
    }

    /**
     * 设置查找条件
     */
    private void initUpdateFindType() {
        // The set_up payload carries the user's hxid as "id" plus the three flags; it is wrapped
        // and tokenised the same way as the version check.
        showProgress(getString(R.string.setingstr));
        String userToken = PreferenceUtils.getString(this, "TOKEN");
        String hxid = PreferenceUtils.getString(this, "hxid");
        Map<String, Object> dataMap = new HashMap();
        dataMap.put("id", hxid);
        dataMap.put("is_id", is_idNum);
        dataMap.put("is_name", is_nameNum);
        dataMap.put("is_phone", is_phoneNum);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", userToken);
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initUpdateFindTypeMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("http://api.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        apiManager.set_up(requestBody)
                .subscribeOn(Schedulers.io())// 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())// 回到主线程处理请求结果
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initUpdateFindTyped=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String response) {
                        dismissProgress();
                        Log.e(TAG, "initUpdateFindTypes0=" + response);
                        if (response == null || TextUtils.isEmpty(response)) {
                            return;
                        }
                        Gson gson = new Gson();
                        BaseEntity entity = gson.fromJson(response, BaseEntity.class);
                        if (entity == null) {
                            return;
                        }
                        int status = entity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            // The flags are saved only after the server accepts them. The
                            // UPDATEGETFINDTYPEACTION broadcast lets listening components reload
                            // the search settings.
                            PreferenceUtils.setInt(SysSetActivity.this, "ISIDNUM", is_idNum);
                            PreferenceUtils.setInt(SysSetActivity.this, "ISNAMENUM", is_nameNum);
                            PreferenceUtils.setInt(SysSetActivity.this, "ISPHONE", is_phoneNum);
                            sendBroadcast(new Intent("UPDATEGETFINDTYPEACTION"));
                        } else {
                            // On a non-success status the preferences are left unchanged.
                            handResponse(status);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initUpdateFindTypee=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initUpdateFindTypeComplete");
                    }
                });
    }
}
