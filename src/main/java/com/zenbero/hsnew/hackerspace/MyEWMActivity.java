/*
 * Shows a member's referral card: head image, name and phone come from the launching intent, and
 * the QR code is drawn locally from a URL the server returns. onCreate reads the stored hxid and
 * TOKEN, sets up the title and listeners, then calls getIntentData, which fills the views and
 * starts initGetEWM. Only a successful reply sets ewmUrl and ewmBitmap. Tapping the code opens
 * EWMBroadImgActivity with ewmUrl. A long press opens a bottom sheet whose save action passes the
 * storage permission check (request code 100) before saveBitmap writes ewmBitmap as a JPEG.
 */
package com.zenbero.hsnew.hackerspace;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.EWMEntity;
import com.zenbero.hsnew.ui.BaseActivity;
import com.zenbero.hsnew.ui.EWMBroadImgActivity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.zenbero.hsnew.widget.YLCircleImageView;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.github.xudaojie.qrcodelib.zxing.encoding.EncodingUtils;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的推广二维码名片：头像、昵称、手机号和推荐注册二维码（中间叠头像）。
 * 由 PersonFragment、YWZXFragment、CKMainActivity 以 action "ToMyEWMAct" 打开，
 * 带 headImgPath（头像完整地址）、userName、phone、ratNum。
 * 点二维码全屏显示，长按保存二维码图片。
 */
public class MyEWMActivity extends BaseActivity {

    private String TAG = "MyEWMActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.personHeadView)
    YLCircleImageView personHeadView;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.phoneNumText)
    TextView phoneNumText;
    @BindView(R.id.ewmImg)
    ImageView ewmImg;
    @BindView(R.id.ewmLogo)
    YLCircleImageView ewmLogo;
    @BindView(R.id.ewmImgRela)
    RelativeLayout ewmImgRela;
    @BindView(R.id.erweimaWholeLinear)
    LinearLayout erweimaWholeLinear;

    /**
     * Account id read from the hxid preference in onCreate and sent as hxname when fetching the
     * code URL.
     */
    private String hxname;
    private String token;
    /**
     * Starts empty so the tap handler ignores taps until initGetEWM stores a non-empty URL. It is
     * both the text encoded in ewmBitmap and the single URL handed to the full-screen viewer.
     */
    private String ewmUrl = "";
    /**
     * QR image built from ewmUrl. It stays null until a successful reply, and in that case
     * saveBitmap shows the failure toast instead of writing a file.
     */
    private Bitmap ewmBitmap;
    /**
     * The sheet from the latest long press, kept in a field so the listeners inside it can dismiss
     * it.
     */
    private BaseDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ewm_card);
        ButterKnife.bind(this);
        // Both preference reads must come before getIntentData, because that method triggers
        // initGetEWM, which puts these values into the request.
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        initSetListener();
        // Runs last so the bound views and listeners exist before text, images and the network
        // request are applied.
        getIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initSetImmersionBar(R.id.toolBar, true);
    }

    private void initTitle() {
        titleBar.setTitle(getString(R.string.smfxstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Any other launch, with no action or a different one, leaves the card empty and never
        // requests the code, so ewmUrl stays empty and tap and save have nothing to work with.
        if (action == null || !action.equals("ToMyEWMAct")) {
            return;
        }
        String headImgPath = intent.getStringExtra("headImgPath");
        String userName = intent.getStringExtra("userName");
        String phone = intent.getStringExtra("phone");
        nameText.setText(userName);
        phoneNumText.setText(phone);
        // The same options serve both image views: the default person drawable shows while loading
        // and after a load error, and dontAnimate turns off the transition.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.persondefautimg)
                .error(R.drawable.persondefautimg)
                .dontAnimate();
        // With an empty or null path Glide is skipped entirely, so neither view receives the
        // placeholder from these options.
        if (!TextUtils.isEmpty(headImgPath)) {
            Glide.with(this).load(headImgPath).apply(requestOptions).into(personHeadView);
            // The same address is loaded a second time, as an independent request, into the view
            // layered on the code.
            Glide.with(this).load(headImgPath).apply(requestOptions).into(ewmLogo);
        }
        // Reached only after a valid action, so the request runs once per creation of the screen.
        initGetEWM();
    }

    private void initSetListener() {
        // 点击全屏显示二维码
        ewmImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that come before the URL arrives or after a request failed.
                if (TextUtils.isEmpty(ewmUrl)) {
                    return;
                }
                Intent intent = new Intent(MyEWMActivity.this, EWMBroadImgActivity.class);
                // The viewer gets a one-element list and position 0, so it opens on the code URL
                // itself.
                intent.putExtra("position", 0);
                ArrayList<String> imgUrlsStr = new ArrayList<>();
                imgUrlsStr.add(ewmUrl);
                intent.putStringArrayListExtra("urls", imgUrlsStr);
                startActivity(intent);
                // Fades the viewer in; the 0 means this screen plays no exit animation.
                overridePendingTransition(R.anim.fade_in, 0);
            }
        });
        // 长按保存二维码
        ewmImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                initPopSaveEWMImg();
                // Returning true consumes the long press, so the click listener does not also fire
                // and open the viewer.
                return true;
            }
        });
    }

    private void initPopSaveEWMImg() {
        // A new sheet is built on every long press and replaces the field, so the listeners below
        // dismiss whichever sheet is stored there.
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.saveewmimg_layout)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true).show();
        TextView saveTextView = dialog.getView(R.id.saveewmTextView);
        saveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet closes before either branch runs, whether saving goes ahead directly
                // or waits for the permission prompt.
                dialog.dismiss();
                if (ContextCompat.checkSelfPermission(MyEWMActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Saving resumes in onRequestPermissionsResult, matched by request code 100.
                    // If permission is denied, nothing is saved and no message is shown.
                    ActivityCompat.requestPermissions(MyEWMActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                } else {
                    saveBitmap(ewmBitmap);
                }
            }
        });
        TextView cancelTextView = dialog.getView(R.id.cancelTextView);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read because exactly one permission was requested. A cancelled
        // prompt gives an empty array and is ignored.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveBitmap(ewmBitmap);
        }
    }

    private void saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            Toast.makeText(this, getString(R.string.savefaildstr), Toast.LENGTH_SHORT).show();
            return;
        }
        // The target is a folder named IMAGE at the external storage root. mkdir creates only that
        // last level and its result is not checked, so a missing folder shows up as an IOException
        // when the stream opens.
        File dirPath = new File(Environment.getExternalStorageDirectory().getPath() + "/IMAGE");
        if (!dirPath.exists())
            dirPath.mkdir();
        // The file name is fixed, so each save overwrites the previous image instead of adding a
        // new file.
        File file = new File(dirPath, "hqyxewm.jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // 100 is the highest JPEG quality. The success toast depends only on no IOException
            // being thrown, not on compress's return value.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            Toast.makeText(this, getString(R.string.savesuccessstr), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.savefaildstr), Toast.LENGTH_SHORT).show();
            Log.e(TAG, "IOException=" + e.getMessage());
        } finally {
            // Closed in finally so the stream is released on both the success and the failure
            // path.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //获取推荐注册二维码地址
    private void initGetEWM() {
        // Both onNext and onError dismiss this progress before doing anything else, including when
        // the body is blank or unparsable.
        showProgress(getString(R.string.ewmhqzstr));
        // Only the account id goes through getEncRSAStr into the data member; the token is added
        // beside it, outside that string.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("hxname", hxname);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> postMap = new HashMap<>();
        postMap.put("data", encRSAStr);
        postMap.put("token", token);
        String json = new Gson().toJson(postMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request runs on the io scheduler and results are delivered on the main thread,
        // because onNext sets the image view.
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class).getUrl(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        dismissProgress();
                        Log.e(TAG, "initGetEWM=" + s);
                        // A blank reply returns quietly, so ewmUrl stays empty and tap and save
                        // keep doing nothing.
                        if (s == null || TextUtils.isEmpty(s))
                            return;
                        EWMEntity ewmEntity;
                        try {
                            // Malformed JSON goes to handleFailure, the same as a network error,
                            // instead of escaping the callback.
                            ewmEntity = new Gson().fromJson(s, EWMEntity.class);
                        } catch (JsonParseException e) {
                            handleFailure(e);
                            return;
                        }
                        if (ewmEntity == null)
                            return;
                        int status = ewmEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            EWMEntity.DataBean data = ewmEntity.getData();
                            if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                                ewmUrl = data.getUrl();
                                // The bitmap is square, 220 dp converted to pixels; for example,
                                // at a density of 3 that is 660 by 660 px.
                                int size = DisplayUtils.dp2px(MyEWMActivity.this, 220);
                                ewmBitmap = EncodingUtils.createQRCode(ewmUrl, size, size, null);
                                ewmImg.setImageBitmap(ewmBitmap);
                            }
                        } else {
                            // Other statuses go to the shared handResponse, and any earlier ewmUrl
                            // and ewmBitmap are left as they were.
                            handResponse(status);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
