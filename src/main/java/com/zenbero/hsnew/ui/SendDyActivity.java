/*
 * Runs the screen for publishing a post about a goods item: text plus one to six gallery images.
 * The picker result fills selectList and imgPathStr, two index-aligned lists. Pressing the publish
 * text validates the input and uploads the files in one multipart POST. The returned thumbs string
 * goes through the main-thread handler to initFB, which posts the encrypted comment payload. On a
 * success status, initFB broadcasts two refresh actions, opens FriendsDynamicsActivity and
 * finishes this screen. Every failure path dismisses the progress dialog.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.FullyGridLayoutManager;
import com.zenbero.hsnew.adapter.GridImageAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.BaseEntity;
import com.zenbero.hsnew.entity.BuyCarListEntity;
import com.zenbero.hsnew.entity.UpLoadImgsEntity;
import com.zenbero.hsnew.utils.Constant;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;

public class SendDyActivity extends BaseActivity {

    public static final int IMAGE_ITEM_ADD = -1;

    @BindView(R.id.cancelText)
    TextView cancelText;
    @BindView(R.id.fbText)
    TextView fbText;
    @BindView(R.id.thinkEditText)
    EditText thinkEditText;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.goodsImg)
    ImageView goodsImg;
    @BindView(R.id.goodsImgLinear)
    LinearLayout goodsImgLinear;
    @BindView(R.id.pFImg)
    ImageView pFImg;
    @BindView(R.id.goodsRela)
    RelativeLayout goodsRela;
    @BindView(R.id.goodsTitleText)
    TextView goodsTitleText;

    private String token;
    private String hxId;
    private String thinkCont;
    /**
     * Compressed image files to upload, kept in the same order as selectList so that one position
     * means the same image in both lists.
     */
    private ArrayList<File> imgPathStr = new ArrayList<>();
    private String qxStr;
    private String province;
    private String city;
    private String addressStr;
    private String longitude;
    private String latitude;
    private String goodsId;
    private String goodsItemId;
    /**
     * Goods item passed in by the caller; it only fills the header image, title and pFImg
     * visibility.
     */
    private BuyCarListEntity.DataBean.GoodslistBean goodslistBean;

    /*图片获取*/
    private GridImageAdapter adapter;
    private int themeId;
    private List<LocalMedia> selectList = new ArrayList<>();
    private String TAG = "SendDyActivity";
    private String qx = "0";
    /**
     * Cap handed to the grid adapter; the picker builder below hard-codes the same limit of 6.
     */
    private int maxSelectNum = 6;
    private int maxImgCount;
    // 点击添加图片，打开相册
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(SendDyActivity.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)//主题样式设置
                    .maxSelectNum(6)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)// 同步 or 异步压缩
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(true)// 是否显示uCrop工具栏
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true orfalse
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false   true orfalse
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_dy);
        ButterKnife.bind(this);
        // The token is sent in the outer JSON of the publish request, and hxId is sent as userId
        // inside the encrypted map.
        token = PreferenceUtils.getString(this, "TOKEN");
        hxId = PreferenceUtils.getString(this, "hxid");
        // Must run after ButterKnife.bind, because it writes to the bound goods views.
        initGetIntentData();
        initSetView();
    }


    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only the "ToSendDyAct" action fills the goods fields; any other launch leaves goodsId
        // and goodsItemId null, and initFB then puts those nulls into its map.
        if (action != null && !action.isEmpty()) {
            if (action.equals("ToSendDyAct")) {
                goodslistBean = intent.getParcelableExtra("goodslistBean");
                goodsId = intent.getStringExtra("goodsId");
                goodsItemId = intent.getStringExtra("goodsItemId");
                if (goodslistBean != null) {
                    String title = goodslistBean.getTitle();
                    String img = goodslistBean.getImg();
                    String pfnum = goodslistBean.getPfnum();
                    int pFImgVis = View.VISIBLE;
                    // The pfnum badge is hidden when the count is missing or "0"; for example, "3"
                    // keeps pFImg visible.
                    if (pfnum == null || pfnum.equals("0")) {
                        pFImgVis = View.GONE;
                    }
                    pFImg.setVisibility(pFImgVis);
                    // The goods image field is a relative path, so it is appended to the API host
                    // before Glide loads it.
                    Glide.with(this).load("http://api.shop.example/" + img).into(goodsImg);
                    goodsTitleText.setText(title);
                }
            }
        }
    }


    private void initSetView() {
        // Start from empty lists so the adapter and the upload list agree from the first frame.
        imgPathStr.clear();
        selectList.clear();
        themeId = R.style.picture_default_style;
        // A three-column vertical grid; the adapter adds the add-picture cell until setSelectMax
        // is reached.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(SendDyActivity.this,
                3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(SendDyActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button's tag holds the adapter position of the image to remove.
                if (v.getId() == R.id.ll_del) {
                    int position = (int) v.getTag();
                    selectList.remove(position);
                    adapter.notifyDataSetChanged();
                    for (LocalMedia localMedia : selectList) {
                        Log.e("图片-----》", localMedia.getPath());
                    }
                    // The same position is removed from imgPathStr so the two lists stay aligned;
                    // otherwise a different file than the one shown would be uploaded.
                    imgPathStr.remove(position);
                    Log.e("", "\n\n");
                }
            }
        });
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards the get below when the selection is empty.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // pictureToVideo maps the picture type to 1 for image, 2 for video and 3 for
                    // audio; any other value opens no preview.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(SendDyActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(SendDyActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(SendDyActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        //储存权限
        RxPermissions permissions = new RxPermissions(this);
        // Asks for storage permission at startup. If it is granted, the picker's cache directory
        // is wiped; if it is refused, only a toast is shown. Nothing else waits on this result.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // 清除图片缓存
                            PictureFileUtils.deleteCacheDirFile(SendDyActivity.this);
                        } else {
                            Toast.makeText(SendDyActivity.this,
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


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        initSetImmersionBar(R.id.toolBar, true);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onDestroy() {
        // Drops pending messages so a late upload result cannot call initFB after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * 主线程 handler
     */
    private boolean isFirst = true;
    /**
     * Created during activity construction, so it is bound to the main looper, and handleMessage
     * runs initFB on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Sent by initUploadImg with the server's thumbs string as msg.obj.
                    String thumbs = (String) msg.obj;
                    initFB(thumbs);
                    break;
                case 2:
                    // Repeats the cache clearing done at startup.
                    initClearCache();
                    break;
            }
        }
    };

    /*清空图片缓存*/
    private void initClearCache() {
        //储存权限
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // 清除图片缓存
                            PictureFileUtils.deleteCacheDirFile(SendDyActivity.this);
                        } else {
                            Toast.makeText(SendDyActivity.this,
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

    private void initFB(String thumbs) {
        // Inner payload: goods ids, user id, trimmed post text and the uploaded thumbs. The whole
        // map is turned into one string by getEncRSAStr.
        Map<String, String> fbMap = new HashMap<>();
        fbMap.put("gid", goodsId);
        fbMap.put("id", goodsItemId);
        fbMap.put("userId", hxId);
        fbMap.put("cont", thinkCont);
        fbMap.put("thumbs", thumbs);
        String fbMapStr = getEncRSAStr(fbMap);

        Map<String, String> fbDataMap = new HashMap<>();
        fbDataMap.put("datas", fbMapStr);
        // The outer body carries only that string under "datas" plus the plain token, serialized
        // to JSON.
        fbDataMap.put("token", token);

        String fbJsonStr = new Gson().toJson(fbDataMap);
        RequestBody bodyInitFB = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                fbJsonStr);
        Log.e(TAG, ",initFBMap=" + fbMap.toString() + ",encRSAStr=" + fbMapStr);
        Retrofit retrofitFB = HttpBaseRequest.getRetrofit("http://api.shop.example/Api/");
        // The request runs on the io scheduler, and its callbacks come back on the main thread, so
        // UI calls inside them are allowed.
        retrofitFB.create(ApiManager.class)
                .add_comment(bodyInitFB)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initFBd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String responseInitFB) {
                        // Dismissed first on every response; the later dismiss calls on
                        // non-success paths repeat it.
                        dismissProgress();
                        Log.e(TAG, "initFBs0=" + responseInitFB);
                        if (responseInitFB != null && !TextUtils.isEmpty(responseInitFB)) {
                            BaseEntity baseEntityInitFB = new Gson().fromJson(responseInitFB,
                                    BaseEntity.class);
                            if (baseEntityInitFB != null) {
                                int statusInitFB = baseEntityInitFB.getStatus();
                                // Only a status equal to Constant.SUCCESSCODE counts as published.
                                // Other statuses go to handResponse, and an empty or unparseable
                                // body is ignored after the dialog closes.
                                if (statusInitFB == Constant.SUCCESSCODE) {
                                    // Broadcasts that let other screens close or refresh their
                                    // goods item lists.
                                    sendBroadcast(new Intent("ODERDETAILFINISHACTION"));
                                    sendBroadcast(new Intent("GOODSITEMLISTUPDATEACTION"));
                                    Toast.makeText(SendDyActivity.this,
                                            getString(R.string.publicsuccessstr),
                                            Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(SendDyActivity.this,
                                            FriendsDynamicsActivity.class);
                                    intent.setAction("ToFriendsDynamicsAct");
                                    // The same goods ids are passed on so the dynamics screen
                                    // opens on the item just posted to.
                                    intent.putExtra("goodsId", goodsId);
                                    intent.putExtra("goodsItemId", goodsItemId);
                                    startActivity(intent);
                                    // This screen finishes after starting the next one, so back
                                    // from the dynamics screen does not return here.
                                    SendDyActivity.this.finish();
                                    overridePendingTransition(0, R.anim.push_bottom_out);
                                } else {
                                    dismissProgress();
                                    handResponse(statusInitFB);
                                }
                            } else {
                                dismissProgress();
                            }
                        } else {
                            dismissProgress();
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        // 请求失败
                        dismissProgress();
                        // Network or parse errors reach here; handleFailure handles the
                        // user-facing reaction.
                        handleFailure(e);
                        Log.e(TAG, "initFBe=" + e.toString());
                    }


                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initFBonComplete");
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, which leaves the current selection
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    imgPathStr.clear();
                    for (LocalMedia media : selectList) {
                        Log.e("图片-----》", media.getPath() + ",yssize="
                                + new File(media.getPath()).length() / 1024 + "kb,-->"
                                + media.getCompressPath() + ",yssize="
                                + new File(media.getCompressPath()).length() / 1024 + "kb");
                        // The compressed file is the one uploaded, not the original; the log line
                        // above prints both sizes in KB.
                        imgPathStr.add(new File(media.getCompressPath()));
                    }
                    Log.e("", "\n\n");
                    // setList is needed again because selectList now points to a new list object.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 压缩原图
     */
    private void compressWithRx(List<File> files) {
        // Compresses each file with Luban on the io scheduler, keeping the first output for each
        // input. The files are gathered into one list in order and passed to initUploadImg on the
        // main thread.
        showProgress(getString(R.string.fbzingstr));
        Flowable.fromIterable(files)
                .map(new Function<File, File>() {
                    @Override
                    public File apply(File file) throws Exception {
                        return Luban.with(getApplicationContext()).load(file).get().get(0);
                    }
                }).toList().
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> images) throws Exception {
                        initUploadImg(images);
                    }
                });
    }

    /*上传图片*/
    private void initUploadImg(List<File> imgPathStr) {
        // The parameter hides the field with the same name, so the log shows the parameter's size
        // but the field's contents.
        Log.e(TAG, "imgPathsCursize=" + imgPathStr.size() + ",imgPathStr=" + this.imgPathStr.toString());
        String upUrl = "http://api.shop.example/Api/login/uploads";
        PostRequest postRequest = OkGo.post(upUrl);
        // All files go in one multipart request under the repeated field name "files[]".
        postRequest.addFileParams("files[]", imgPathStr);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                Log.e(TAG, "initUploadImgs=" + response);
                // An empty body ends the flow with only the dialog dismissed, so the post is not
                // published.
                if (response == null || response.isEmpty()) {
                    dismissProgress();
                    return;
                }
                UpLoadImgsEntity upLoadImgsEntity = new Gson().fromJson(response,
                        UpLoadImgsEntity.class);
                if (upLoadImgsEntity != null) {
                    int status = upLoadImgsEntity.getStatus();
                    if (status == Constant.SUCCESSCODE) {
                        UpLoadImgsEntity.DataBean dataBean = upLoadImgsEntity.getData();
                        if (dataBean != null) {
                            String thumbs = dataBean.getThumbs();
                            // Handing thumbs to the handler puts initFB on the main thread,
                            // whatever thread this callback runs on.
                            Message msg = android.os.Message.obtain();
                            msg.obj =thumbs;
                            msg.what = 1;
                            handler.sendMessage(msg);
                        } else {
                            // A success status without a data object stops silently after closing
                            // the dialog.
                            dismissProgress();
                        }
                    } else {
                        dismissProgress();
                        handResponse(status);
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
                // Appending "" turns the Editable into a String, and trim makes whitespace-only
                // input count as empty.
                thinkCont = thinkEditText.getText() + "";
                thinkCont = thinkCont.trim();
                // A failed check shows its own toast and starts no progress dialog or request.
                if (!isValidate(thinkCont, imgPathStr)) return;
                showProgress(getString(R.string.fbzingstr));
                // Uploads the field list, which holds the compressed files currently shown in the
                // grid.
                initUploadImg(imgPathStr);
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes with the same slide-down animation as the cancel text, instead of the
        // default transition.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, R.anim.push_bottom_out);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Text is checked before images, so at most one toast appears. For example, blank text with no
     * images reports only the empty-content message, and text with zero images reports the image
     * message.
     */
    private boolean isValidate(String thinkCont, ArrayList<File> imgPathStr) {
        if (thinkCont == null || thinkCont.isEmpty()) {
            Toast.makeText(SendDyActivity.this,
                    getString(R.string.contnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (imgPathStr.size() == 0) {
            Toast.makeText(SendDyActivity.this,
                    getString(R.string.imgnot0str), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
