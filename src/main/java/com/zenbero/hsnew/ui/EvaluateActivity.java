/*
 * Screen for posting a text comment with at most one optional picture, tied to the cid and netId
 * extras of the launching Intent. The picker result fills selectList, shown in the grid, and
 * imgFileList, the compressed files to upload; the two stay index-aligned. Pressing fbText
 * validates the trimmed text and shows progress. With a picture, it uploads the file via OkGo and
 * hands the returned thumbs string to initFB through MyHandler message 1; otherwise it calls
 * initFB with an empty string. On success initFB sends message 2 to clear the picture cache,
 * broadcasts an event and closes with a slide-down animation.
 */
package com.zenbero.hsnew.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zenbero.hsnew.adapter.FullyGridLayoutManager;
import com.zenbero.hsnew.adapter.GridImageAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.BaseEntity;
import com.zenbero.hsnew.entity.UpLoadImgsEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.eventbus.Event;
import com.zenbero.hsnew.utils.eventbus.EventBusUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EvaluateActivity extends BaseActivity {
    private String TAG = getClass().getSimpleName();

    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.cancelText)
    TextView cancelText;
    @BindView(R.id.fbText)
    TextView fbText;
    @BindView(R.id.thinkEditText)
    EditText thinkEditText;
    @BindView(R.id.rec)
    RecyclerView rec;

    /**
     * Read once in onCreate from preferences and reused by every initFB call.
     */
    private String hxId;
    private String token;
    private String thinkCont;
    private GridImageAdapter adapter;
    /**
     * Caps both the picker and the grid adapter at one image.
     */
    private int maxSelectNum = 1;
    private MyHandler handler;
    /**
     * Intent extras forwarded unchanged to the comment request.
     */
    private String cid, netId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);

        token = PreferenceUtils.getString(EvaluateActivity.this, "TOKEN");
        hxId = PreferenceUtils.getString(EvaluateActivity.this, "hxid");
        // Created on the main thread, so its messages are handled there even when sent from a
        // network callback.
        handler = new MyHandler(EvaluateActivity.this);

        initTitle();
        initRec();

        initGetIntentData();

    }

    private void initGetIntentData() {
        Intent intent = getIntent();
        cid = intent.getStringExtra("cid");
        netId = intent.getStringExtra("netId");

    }

    private void initTitle() {
    }

    private void initRec() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(EvaluateActivity.this,
                3, GridLayoutManager.VERTICAL, false);
        rec.setLayoutManager(manager);

        // The adapter receives the current selectList; because onActivityResult replaces that
        // field with a new list, it calls setList again there.
        adapter = new GridImageAdapter(EvaluateActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        rec.setAdapter(adapter);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ll_del) {
                    // The tag holds the item's index; casting to int selects List.remove(int),
                    // removing by position rather than by object.
                    int tag = (int) v.getTag();
                    selectList.remove(tag);
                    adapter.notifyDataSetChanged();
                    for (LocalMedia localMedia : selectList) {
                        Log.e("图片-----》", localMedia.getPath());
                    }
                    // Removing the same index from imgFileList keeps it aligned with selectList,
                    // so deleting index 0 drops both the preview and the file to upload.
                    imgFileList.remove(tag);
                    Log.e("", "\n\n");
                }
            }
        });
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    // Only a picture type mapped to 1 opens the full-screen preview; other types
                    // are ignored.
                    int pictureType = PictureMimeType.pictureToVideo(selectList.get(position).getPictureType());
                    switch (pictureType) {
                        case 1:
                            PictureSelector.create(EvaluateActivity.this).externalPicturePreview(position, selectList);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Expects showProgress to have been called already, and each branch below dismisses it; imgStr
     * is the thumbs string from the upload, or empty when no picture was chosen.
     */
    private void initFB(String imgStr) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", hxId);
        hashMap.put("cont", thinkCont);
        hashMap.put("img", imgStr);
        hashMap.put("netId", netId);
        hashMap.put("cid", cid);

        String encRSAStr = getEncRSAStr(hashMap);
        Map<String, Object> paramsMap = new HashMap<>();
        // The wrapped fields go under the key datas, beside the token.
        paramsMap.put("datas", encRSAStr);
        paramsMap.put("token", token);
        String json = new Gson().toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class)
                .addCkComment(body)
                .subscribeOn(Schedulers.io())//子线程执行
                .observeOn(AndroidSchedulers.mainThread())//UI线程执行
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initFBd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initFBs0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            BaseEntity baseEntity = gson.fromJson(s, BaseEntity.class);

                            if (baseEntity != null) {
                                int status = baseEntity.getStatus();

                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(EvaluateActivity.this, getString(R.string.publicsuccessstr), Toast.LENGTH_SHORT).show();
                                    // Message 2 reaches initClearCache through MyHandler, removing
                                    // the picker's cached files after a successful post.
                                    handler.sendEmptyMessage(2);
                                    EventBusUtil.sendEvent(new Event<>(524292));
                                    finish();
                                    overridePendingTransition(0, R.anim.push_bottom_out);
                                } else {
                                    dismissProgress();
                                    handResponse(status);
                                }
                            } else {
                                dismissProgress();
                            }

                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {//请求失败
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initFBe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initFBonComplete");
                    }
                });
    }

    /**
     * Opens the gallery in single-select image mode with a camera button, compression and the
     * current selection preselected; the result comes back to onActivityResult under request code
     * 188.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(EvaluateActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(EvaluateActivity.this.maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)//多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)
                    .compress(true)
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .withAspectRatio(1, 1)
                    .hideBottomControls(true)//是否显示uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188);//结果回调onActivityResult code
        }
    };
    /**
     * Declared after the listener but initialised during construction, so it exists before
     * onCreate hands it to the adapter in initRec.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Files actually uploaded, built from each item's compressed path in the same order as
     * selectList.
     */
    private ArrayList<File> imgFileList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                // 图片选择结果回调
                if (resultCode == RESULT_OK) {
                    // The picker returns a fresh list, so both collections are rebuilt from it
                    // rather than appended to.
                    selectList = PictureSelector.obtainMultipleResult(data);

                    imgFileList.clear();
                    for (LocalMedia media : selectList) {
                        // Sizes are logged in kilobytes by integer division, so a 204800-byte file
                        // logs as 200kb.
                        Log.e("图片-----》", media.getPath()
                                + ",yssize=" + new File(media.getPath()).length() / 1024 + "kb,"
                                + "-->" + media.getCompressPath()
                                + ",yssize=" + new File(media.getCompressPath()).length() / 1024 + "kb");

                        // Uploads use the compressed copy rather than the original path.
                        imgFileList.add(new File(media.getCompressPath()));
                    }
                    Log.e("", "\n\n");
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();

                }
                break;
        }
    }

    /**
     * Holds the activity only through a WeakReference so pending messages do not keep it
     * reachable; each case checks the reference before using it.
     */
    public static class MyHandler extends Handler {
        WeakReference<EvaluateActivity> reference;

        public MyHandler(EvaluateActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    if (reference.get() != null) {
                        // Message 1 carries the thumbs string from a successful upload and
                        // continues with the comment post.
                        String imgId = (String) msg.obj;
                        reference.get().initFB(imgId);
                    }
                    break;

                case 2:
                    if (reference.get() != null) {
                        reference.get().initClearCache();
                    }
                    break;
            }
        }
    }

    /**
     * Requests external-storage write permission and deletes the picture selector's cache
     * directory only if it is granted; a refusal just shows a toast.
     */
    private void initClearCache() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(EvaluateActivity.this);
                        } else {
                            Toast.makeText(EvaluateActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Sends all files as one multipart POST under the field files[]; on success the thumbs value
     * is posted to MyHandler, so initFB runs on the handler's main thread.
     */
    private void initUploadImg(List<File> files) {
        PostRequest request = OkGo.post("http://api.example/Api/login/uploads");
        request.addFileParams("files[]", files);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (body != null && !body.isEmpty()) {
                    UpLoadImgsEntity upLoadImgsEntity = new Gson().fromJson(body, UpLoadImgsEntity.class);
                    if (upLoadImgsEntity != null) {
                        int status = upLoadImgsEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            UpLoadImgsEntity.DataBean data = upLoadImgsEntity.getData();

                            if (data != null) {
                                String thumbs = data.getThumbs();
                                Message message = Message.obtain();
                                message.obj = thumbs;
                                message.what = 1;
                                handler.sendMessage(message);
                            } else {
                                // Each path that does not continue to initFB dismisses the
                                // progress dialog, since no later request will close it.
                                dismissProgress();
                            }
                        } else {
                            dismissProgress();
                            handResponse(status);
                        }

                    } else {
                        dismissProgress();
                    }
                } else {
                    dismissProgress();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initUploadImge=" + e.toString());
            }
        });
    }

    @OnClick({R.id.cancelText, R.id.fbText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelText:
                finish();
                overridePendingTransition(0, R.anim.push_bottom_out);
                break;
            case R.id.fbText:
                // Concatenating with an empty string turns the Editable into a String, and trim
                // drops surrounding spaces, so a comment of only spaces fails isValidate.
                thinkCont = ("" + thinkEditText.getText()).trim();
                if (isValidate(thinkCont)) {
                    showProgress(getString(R.string.fbzingstr));
                    // With a picture, the upload runs first and initFB follows from its callback;
                    // without one, initFB is called directly with an empty image string.
                    if (imgFileList.size() > 0) {
                        initUploadImg(imgFileList);
                    } else {
                        initFB("");
                    }
                }

                break;
        }
    }

    private boolean isValidate(String thinkCont) {
        if (thinkCont == null || thinkCont.isEmpty()) {
            Toast.makeText(EvaluateActivity.this, getString(R.string.contnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and handled like cancel, closing with the same slide-down animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.push_bottom_out);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume with the toolBar view as its target.
        initSetImmersionBar(R.id.toolBar, true);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and callback, so a queued message 1 or 2 is
        // not run after this point.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
