/*
 * Shows the signed-in user's QR code and lets them save it as a JPEG. onCreate reads the stored
 * "hxid" and "TOKEN" preferences and binds the views. Only when the launching intent carries the
 * action "ToMyEWMAct" does it post a request whose response supplies the URL the code encodes. The
 * code is drawn with the launcher icon as its image argument, or with the avatar named by
 * headImgPath when one was passed and it loads. A long press on the image opens a bottom dialog
 * whose save action either saves ewmBitmap at once or first requests write-storage permission and
 * saves from the permission callback.
 */
package com.zenbero.hsnew.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.EWMEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.github.xudaojie.qrcodelib.zxing.encoding.EncodingUtils;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * description :我的二维码
 **/
public class MyEWMActivity extends BaseActivity {

    private String TAG = "MyEWMActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.ewmImg)
    ImageView ewmImg;
    /**
     * Read from preferences in onCreate before any request is built, and sent as the only field of
     * the request payload.
     */
    private String hxname;
    /**
     * Sent in plain form beside the payload string in the request body.
     */
    private String token;
    /**
     * Replaced on every long press; the click handlers read this field, so they act on the most
     * recently shown dialog.
     */
    private BaseDialog dialog;

    /**
     * Stays null until a successful response draws a code; both save paths only log while it is
     * null.
     */
    private Bitmap ewmBitmap;//二维码图片
    /**
     * Empty until a successful response; it is the text encoded in the QR code and the URL passed
     * by mListener.
     */
    private String ewmUrl = "";
    /**
     * Kept non-null so the isEmpty check in onNext cannot throw; empty selects the launcher-icon
     * drawing.
     */
    private String headImgPath = "";
    /**
     * Screen width in pixels, used to size the square QR code.
     */
    private int screenW;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ewm);
        hxname = PreferenceUtils.getString(this, "hxid");
        token = PreferenceUtils.getString(this, "TOKEN");
        // Binding must come before initTitle and the long-press setup, which dereference titleBar
        // and ewmImg.
        ButterKnife.bind(this);
        screenW = DisplayUtils.getScreenW(this);
        //初始化title
        initTitle();
        //初始化获取数据
        initGetData();
        //初始化保存二维码图片
        ewmImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                initPopSaveEWMImg();
                return false;
            }
        });
    }

    //初始化获取数据
    private void initGetData() {

        Intent intent = getIntent();
        String action = intent.getAction();
        // Any other action, or none, skips the request, leaving the image blank and ewmBitmap
        // null.
        if (action != null && !action.isEmpty() && action.equals("ToMyEWMAct")) {
            headImgPath = intent.getStringExtra("headImgPath");
            // A missing extra becomes empty, which later selects the launcher-icon path.
            if (headImgPath == null)
                headImgPath = "";
            Log.e(TAG, "headImgPath=" + headImgPath);
            //初始化获取二维码
            initGetEWM();
        }
    }

    //初始化保存二维码图片
    private void initPopSaveEWMImg() {
        // A new dialog is built on each long press; getView then looks up its save and cancel
        // labels.
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.saveewmimg_layout)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true).show();
        TextView saveTextView = dialog.getView(R.id.saveewmTextView);
        saveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores clicks that arrive after the activity has begun finishing.
                if (isFinishing() || dialog == null)
                    return;
                dialog.dismiss();
                //动态请求读写权
                if (ContextCompat.checkSelfPermission(MyEWMActivity.this
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    //请求权限

                    ActivityCompat.requestPermissions(MyEWMActivity.this, new String[]
                            {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    // Saving resumes in onRequestPermissionsResult under request code 100 if the
                    // user grants the permission.
                    return;
                } else {
                    // Permission is already held, so the code is saved straight away if one has
                    // been drawn.
                    if (ewmBitmap != null) {
                        Log.e("saveEwm", "ewmBitmap != null");
                        saveBitmap(ewmBitmap);
                    } else {
                        Log.e("saveEwm", "ewmBitmap == null");
                    }
                }
            }
        });
        TextView cancelTextView = dialog.getView(R.id.cancelTextView);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFinishing() || dialog == null)
                    return;
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Matches the request code used by the save click handler.
            case 100:
                // An empty result array, as when the request is interrupted, or a denial ends here
                // without saving.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    break;
                if (ewmBitmap != null) {
                    Log.e("saveEwm", "ewmBitmap != null");
                    saveBitmap(ewmBitmap);
                } else {
                    Log.e("saveEwm", "ewmBitmap == null");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to hqyxewm.jpg in an IMAGE folder under the
     * external storage root, replacing any earlier save, and toasts success or failure. The bitmap
     * is also kept in mBitmap so onDestroy can recycle it.
     */
    public void saveBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        File sdcardDir = Environment.getExternalStorageDirectory();
        File dirPath = new File(sdcardDir.getPath() + "/IMAGE");
        // mkdir creates a single level and its result is not checked, so a failure shows up as
        // FileNotFoundException when the stream is opened.
        if (!dirPath.exists())
            dirPath.mkdir();
        File file = new File(dirPath, "hqyxewm" + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);//将图片压缩到流中
            fos.flush();
            Toast.makeText(this, getString(R.string.savesuccessstr), Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.savefaildstr), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.savefaildstr), Toast.LENGTH_SHORT).show();
            Log.e(TAG, "IOException=" + e.getMessage());
        } finally {
            // Closing in finally releases the stream on success and on failure alike.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Holds the last bitmap passed to saveBitmap; it stays null if nothing was saved, so onDestroy
     * recycles ewmBitmap only after a save.
     */
    private Bitmap mBitmap;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks both the never-saved case and an already recycled bitmap.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
    }

    /**
     * Writes the same JPEG to the external storage root, then inserts it into the media store and
     * broadcasts a scan request for the file so gallery apps can list it. Any IOException,
     * including one from insertImage, produces the failure toast.
     */
    public void saveBitmap2(Bitmap bitmap) {
        String savePath = Environment.getExternalStorageDirectory() + "/" + "hqyxewm" + ".jpg";
        File file = new File(savePath);
        try {
            FileOutputStream outputStream = new FileOutputStream(file); //图片输出流
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } finally {
                // The stream is closed even when compress or flush throws.
                outputStream.close();
            }
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), savePath, null);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(this, getString(R.string.savesuccessstr), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.savefaildstr), Toast.LENGTH_SHORT).show();
            Log.e(TAG, "IOException=" + e.getMessage());
            e.printStackTrace();
        }
    }

    //初始化获取二维码
    private void initGetEWM() {
        // The progress indicator is dismissed in onNext or onError.
        showProgress(getString(R.string.ewmhqzstr));
        Map<String, String> initGetEWMDataMap = new HashMap<>();
        initGetEWMDataMap.put("hxname", hxname);
        // The map holding only hxname is turned by getEncRSAStr into the string sent as data, so
        // the JSON body has the form {"data": ..., "token": ...}.
        String encRSAStr = getEncRSAStr(initGetEWMDataMap);
        Map<String, String> initGetEWMPostMap = new HashMap<>();
        initGetEWMPostMap.put("data", encRSAStr);
        initGetEWMPostMap.put("token", token);
        String json = new Gson().toJson(initGetEWMPostMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetEWMDataMap=" + initGetEWMDataMap.toString() + "," +
                "encRSAStr=" + encRSAStr);
        // Network work runs on the io scheduler and the callbacks on the main thread, where ewmImg
        // is updated.
        HttpBaseRequest
                .getRetrofit("http://api.example/Api/")
                .create(ApiManager.class)
                .getUrl(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initGetEWMd=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initGetEWMs0=" + s);
                        // An empty body ends here with the progress already dismissed and no image
                        // set.
                        if (s == null || TextUtils.isEmpty(s))
                            return;

                        EWMEntity ewmEntity = new Gson().fromJson(s, EWMEntity.class);
                        if (ewmEntity != null) {
                            int status = ewmEntity.getStatus();
                            // Any other status goes to handResponse; a null entity or null data
                            // leaves the screen unchanged.
                            if (status == Constant.SUCCESSCODE) {
                                EWMEntity.DataBean data = ewmEntity.getData();
                                if (data != null) {
                                    ewmUrl = data.getUrl();
                                    Log.e(TAG, "ewmUrl=" + ewmUrl);
                                    if (headImgPath.isEmpty()) {
                                        // The code is square with side screenW less 50dp: a 1080
                                        // px screen where 50dp is 150 px gives 930 by 930.
                                        ewmBitmap = EncodingUtils.createQRCode(ewmUrl,
                                                (screenW - DisplayUtils.dp2px(MyEWMActivity.this, 50)),
                                                (screenW - DisplayUtils.dp2px(MyEWMActivity.this, 50)),
                                                BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher144));
                                        ewmImg.setImageBitmap(ewmBitmap);
                                    } else {
                                        // Returns before Glide.with is called on a finishing
                                        // activity; the progress is already dismissed.
                                        if (isFinishing())
                                            return;
                                        // The avatar is fetched by appending headImgPath to a
                                        // fixed base address.
                                        Glide.with(MyEWMActivity.this).asBitmap().load("http://api.example/"
                                                + headImgPath).into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                                ewmBitmap = EncodingUtils.createQRCode(ewmUrl,
                                                        (screenW - DisplayUtils.dp2px(MyEWMActivity.this, 50)),
                                                        (screenW - DisplayUtils.dp2px(MyEWMActivity.this, 50)),
                                                        BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher144));
                                                ewmImg.setImageBitmap(ewmBitmap);
                                            }

                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                // A null resource also falls back to the launcher
                                                // icon.
                                                if (resource != null) {
                                                    ewmBitmap = EncodingUtils.createQRCode(ewmUrl,
                                                            (screenW - DisplayUtils.dp2px(MyEWMActivity.this, 50)),
                                                            (screenW - DisplayUtils.dp2px(MyEWMActivity.this, 50)),
                                                            resource);
                                                    ewmImg.setImageBitmap(ewmBitmap);
                                                } else {
                                                    ewmBitmap = EncodingUtils.createQRCode(ewmUrl,
                                                            (screenW - DisplayUtils.dp2px(MyEWMActivity.this, 50)),
                                                            (screenW - DisplayUtils.dp2px(MyEWMActivity.this, 50)),
                                                            BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher144));
                                                    ewmImg.setImageBitmap(ewmBitmap);
                                                }
                                            }
                                        });
                                    }
                                }
                            } else {
                                handResponse(status);
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // The error goes to handleFailure after the progress is dismissed; no code
                        // is drawn.
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetEWMe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetEWMComplete");
                    }
                });
    }

    //初始化title
    private void initTitle() {
        titleBar.setTitle(getString(R.string.smfxstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        //返回键事件处理
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the screen leads to onDestroy, which recycles mBitmap if a save
                // happened.
                finish();
            }
        });
    }


    /**
     * Opens EWMBroadImgActivity at position 0 of a one-element URL list holding ewmUrl, with a
     * fade-in animation.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MyEWMActivity.this, EWMBroadImgActivity.class);
            intent.putExtra("position", 0);
            ArrayList<String> imgUrlsStr = new ArrayList<>();
            imgUrlsStr.add(ewmUrl);
            Log.e("headimg", "headimg0=" + ewmUrl);
            intent.putStringArrayListExtra("urls", imgUrlsStr);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, 0);
        }
    };
}
