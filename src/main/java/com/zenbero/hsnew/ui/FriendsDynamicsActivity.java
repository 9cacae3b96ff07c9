/*
 * Shows a paged list of comment entries for one goods item, loaded from a remote API with
 * pull-to-refresh and load-more, and lets the user open, delete, like and follow entries, remove a
 * reply after a long press, post comments and upload a picked image. Most requests build a
 * parameter map, pass it to getEncRSAStr, wrap the result with the saved token in a JSON body, and
 * run a Retrofit call on an IO thread with results handled on the main thread. All handlers mutate
 * one shared list that backs the adapter, and some read position fields set earlier by a long
 * press. A Handler relays comment text and image paths from activity results into the matching
 * request, and a broadcast reloads the first page.
 */
package com.zenbero.hsnew.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.FriendDyItemAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.BaseEntity;
import com.zenbero.hsnew.entity.BuyCarListEntity;
import com.zenbero.hsnew.entity.FriendDyItemEntity;
import com.zenbero.hsnew.entity.UpLoadImgEntity;
import com.zenbero.hsnew.entity.ZanEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Also acts as the click and long-click listener for the adapter rows and the picker sheet, so
 * onClick and onLongClick dispatch on view ids that come from several layouts.
 */
public class FriendsDynamicsActivity extends BaseActivity implements View.OnClickListener,View.OnLongClickListener{

    private String TAG="FriendsDynamics";

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.fiendDyItemRec)
    RecyclerView fiendDyItemRec;

    @BindView(R.id.fiendDyTwink)
    SmartRefreshLayout fiendDyTwink;

    @BindView(R.id.problemView)
    RelativeLayout problemView;

    @BindView(R.id.rePlaceImgView)
    ImageView rePlaceImgView;

    @BindView(R.id.toolBar)
    LinearLayout toolBar;


    /**
     * Renders friendsDyEntities; every handler that changes that list calls notifyDataSetChanged
     * on it afterwards, rather than notifying single rows.
     */
    private FriendDyItemAdapter friendDyItemAdapter;

    /**
     * The one list instance handed to the adapter in initView. Handlers change it in place with
     * clear, addAll, set and remove and never swap the reference, so the adapter always sees the
     * current contents.
     */
    private List<FriendDyItemEntity.DataBean> friendsDyEntities;

    /**
     * Session token read from preferences in onCreate and sent next to the encrypted payload in
     * every JSON request body built here.
     */
    private String token;

    /**
     * Current user's id from preferences, sent as userId or hxname in the delete, like, follow and
     * profile requests.
     */
    private String hxname;

    /**
     * Page number of the last requested page. A refresh sets it to 1, load-more increments it
     * before the request, and a failed load-more steps it back. Example: pages 1 and 2 are loaded,
     * load-more asks for page 3, the call fails, page returns to 2, and the next load-more asks
     * for 3 again.
     */
    private int page;

    /**
     * Holds the refresh request's subscription so onDestroy can clear it; the other requests in
     * this class do not add theirs.
     */
    private CompositeDisposable compositeDisposable=new CompositeDisposable();

    /**
     * Data of the last successful first-page response, kept after its items are copied into
     * friendsDyEntities.
     */
    private List<FriendDyItemEntity.DataBean> dataBeen0;

    /**
     * Profile values filled only by getIntentData when the launching action matches.
     */
    private String nickName,headImg,jjStr,topImg;

    /**
     * Reloads the first page when the action broadcast arrives; the filter registered in
     * initRegisterBroad lists only that action.
     */
    private BroadcastReceiver reciver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            switch (action){
                case "UPDATEFRIENDDYITEMACTION":
                    page=1;
                    initGetFriendDyItemData(page);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Order matters: the token and user id are read, and goodsId is taken from the intent, before
     * initView starts the first refresh whose request sends them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_dynamics);

        ButterKnife.bind(this);

        token= PreferenceUtils.getString(this,"TOKEN");
        hxname= PreferenceUtils.getString(this,"hxid");

        initRegisterBroad();
        initTitle();
        initGetIntentData();
        initView();
    }

    /**
     * Goods ids from the launching intent; goodsId is sent as gid in both list requests and stays
     * null when the action does not match.
     */
    private String goodsId,goodsItemId;

    /**
     * Reads the goods ids only for the matching action, so other launches leave goodsId and
     * goodsItemId null.
     */
    private void initGetIntentData() {
        Intent intent=getIntent();
        String action=intent.getAction();
        if (action!=null&&!action.isEmpty()&&action.equals("ToFriendsDynamicsAct")){
            goodsId=intent.getStringExtra("goodsId");
            goodsItemId=intent.getStringExtra("goodsItemId");
        }
    }

    /**
     * Registered here and unregistered in onDestroy, so the receiver lives exactly as long as the
     * activity.
     */
    private void initRegisterBroad(){
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("UPDATEFRIENDDYITEMACTION");
        registerReceiver(reciver,intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the refresh subscription so a late response does not update views of a
        // destroyed activity.
        compositeDisposable.clear();
        unregisterReceiver(reciver);
    }

    /**
     * Loads the given page and replaces the whole list with it. The parameter shadows the page
     * field. A non-empty success hides problemView; an empty page, a non-success status, an empty
     * body, a null parse result and a network error all clear the list and show problemView.
     */
    private void initGetFriendDyItemData(final int page){
        Map<String,Object> initFBMap=new HashMap<>();
        initFBMap.put("page",page);
        initFBMap.put("gid",goodsId);

        // Encrypts the page and gid map with the base-class helper; only the encrypted string goes
        // into the body under the key "data".
        String encRSAStr=getEncRSAStr(initFBMap);

        Map<String,String> saveMap=new HashMap<>();
        saveMap.put("data",encRSAStr);
        saveMap.put("token",token);

        // Produces a body shaped like {"data": encrypted, "token": token}.
        String json=new Gson().toJson(saveMap);

        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        Log.e(TAG,",initFBMap="+initFBMap.toString()+",encRSAStr="+encRSAStr);

        // Request runs on an IO thread; observeOn moves every callback below to the main thread,
        // where views and the list may be touched.
        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/").create(ApiManager.class)
                .comment_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering the subscription lets onDestroy dispose this request.
                        compositeDisposable.add(d);
                        Log.e(TAG,"initFBd="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Ends the refresh animation before any branch runs, so the header never
                        // stays spinning whatever the response holds.
                        dismissProgress();
                        fiendDyTwink.finishRefresh();

                        Log.e(TAG,"initFBs0="+s);

                        // An empty body skips parsing and falls through to the empty state below.
                        if (s!=null&&!TextUtils.isEmpty(s)){
                            FriendDyItemEntity friendDyItemEntity=new Gson()
                                    .fromJson(s, FriendDyItemEntity.class);

                            if (friendDyItemEntity!=null){
                                if (friendDyItemEntity.getStatus()==Constant.SUCCESSCODE){
                                    dataBeen0 = friendDyItemEntity.getData();
                                    // Replace, not append: if 30 rows were loaded and page 1
                                    // returns 10, the list holds only those 10 afterwards.
                                    if (dataBeen0!=null&&dataBeen0.size()>0){
                                        friendsDyEntities.clear();
                                        friendsDyEntities.addAll(dataBeen0);
                                        friendDyItemAdapter.notifyDataSetChanged();

                                        problemView.setVisibility(View.GONE);
                                    }else {
                                        problemView.setVisibility(View.VISIBLE);
                                        friendsDyEntities.clear();
                                        friendDyItemAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    friendsDyEntities.clear();
                                    friendDyItemAdapter.notifyDataSetChanged();

                                    problemView.setVisibility(View.VISIBLE);
                                }
                            }else {
                                friendsDyEntities.clear();
                                friendDyItemAdapter.notifyDataSetChanged();

                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else {
                            friendsDyEntities.clear();
                            friendDyItemAdapter.notifyDataSetChanged();

                            problemView.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        fiendDyTwink.finishRefresh();

                        friendsDyEntities.clear();
                        friendDyItemAdapter.notifyDataSetChanged();

                        problemView.setVisibility(View.VISIBLE);

                        dismissProgress();
                        Log.e(TAG,"initFBe="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initFBonComplete");
                    }
                });
    }

    /**
     * Copies profile extras only when the action equals "indexToFriendsDy"; for any other action
     * the four fields keep their previous values.
     */
    private void getIntentData() {
        Intent intent=getIntent();
        String action=intent.getAction();

        if (action!=null&&!action.isEmpty()&&action.equals("indexToFriendsDy")){
            nickName=intent.getStringExtra("nickName");
            headImg=intent.getStringExtra("headImg");
            jjStr=intent.getStringExtra("jjStr");
            topImg=intent.getStringExtra("topImg");
            Log.e("FriendsDynamics","name1="+nickName+",jjstr1="+jjStr
            +",headImgPath1="+headImg+",topImg="+topImg);
        }
    }

    /**
     * The left title-bar button closes the activity.
     */
    private void initTitle(){
        titleBar.setTitle(getString(R.string.sppjstr));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Sets up refresh and load-more, starts the first refresh, and builds the list and adapter
     * that all response handlers below mutate.
     */
    private void initView() {
        fiendDyTwink.setEnableRefresh(true);
        fiendDyTwink.setEnableLoadMore(true);
        setStoreHouseHeader(fiendDyTwink);

        fiendDyTwink.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts from page 1 and replaces the list.
                page=1;
                initGetFriendDyItemData(page);
            }
        });

        fiendDyTwink.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@android.support.annotation.NonNull RefreshLayout refreshlayout) {
                // Increments before requesting, so page names the page being fetched; the
                // load-more error handler undoes it.
                page++;
                initGetFriendDyMoreItemData(page);
            }
        });

        // Triggers the refresh listener above, which is how the first page gets loaded when the
        // screen opens.
        fiendDyTwink.autoRefresh();


        fiendDyItemRec.setLayoutManager(new LinearLayoutManager(this));

        friendsDyEntities=new ArrayList<>();

        friendDyItemAdapter=new FriendDyItemAdapter(this,friendsDyEntities);

        // Row clicks and long clicks reach this activity's onClick and onLongClick, which read row
        // positions from the views' tags.
        friendDyItemAdapter.setOnClickListener(this);

        friendDyItemAdapter.setOnLongClickListener(this);

        fiendDyItemRec.setAdapter(friendDyItemAdapter);
    }

    /**
     * Fetches the next page with the same request shape as the refresh, but appends the items. An
     * empty successful page leaves the list unchanged, while a non-success status, an empty body
     * or a null parse result clear the list and show problemView. Its subscription is not added to
     * compositeDisposable.
     */
    private void initGetFriendDyMoreItemData(final int page){
        Map<String,Object> initFBMap=new HashMap<>();
        initFBMap.put("page",page);
        initFBMap.put("gid",goodsId);

        String encRSAStr=getEncRSAStr(initFBMap);

        Map<String,String> saveMap=new HashMap<>();
        saveMap.put("data",encRSAStr);
        saveMap.put("token",token);

        String json=new Gson().toJson(saveMap);

        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        Log.e(TAG,",initFBMap="+initFBMap.toString()+",encRSAStr="+encRSAStr);

        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/").create(ApiManager.class)
                .comment_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initFBd="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        // Stops the footer animation before handling the body, whatever the
                        // outcome.
                        fiendDyTwink.finishLoadMore();

                        Log.e(TAG,"initFBs0="+s);

                        if (s!=null&&!TextUtils.isEmpty(s)){
                            FriendDyItemEntity friendDyItemEntity=new Gson()
                                    .fromJson(s, FriendDyItemEntity.class);

                            if (friendDyItemEntity!=null){
                                if (friendDyItemEntity.getStatus()==Constant.SUCCESSCODE){
                                    List<FriendDyItemEntity.DataBean> dataBeen =
                                            friendDyItemEntity.getData();
                                    // Appends: 10 rows plus a 10-row page 2 gives 20 rows, and
                                    // positions of existing rows stay the same.
                                    if (dataBeen!=null&&dataBeen.size()>0){
                                        friendsDyEntities.addAll(dataBeen);
                                        friendDyItemAdapter.notifyDataSetChanged();

                                    }
                                }else {
                                    friendsDyEntities.clear();
                                    friendDyItemAdapter.notifyDataSetChanged();

                                    problemView.setVisibility(View.VISIBLE);
                                }
                            }else {
                                friendsDyEntities.clear();
                                friendDyItemAdapter.notifyDataSetChanged();

                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else {
                            friendsDyEntities.clear();
                            friendDyItemAdapter.notifyDataSetChanged();

                            problemView.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        fiendDyTwink.finishLoadMore();

                        dismissProgress();

                        // Uses the outer field because the parameter shadows page; stepping back
                        // makes the next load-more ask for the same page again.
                        FriendsDynamicsActivity.this.page--;

                        Log.e(TAG,"initFBe="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initFBonComplete");
                    }
                });
    }

    /**
     * Dispatches clicks from the picker sheet (camera, album, cancel) and from adapter rows
     * (delete, whole row). Row views must carry their Integer position as the tag, since it is
     * cast straight to int.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cameraTextView:
                initOpenCamera();
                break;
            case R.id.albumTextView:
                initOpenAlbum();
                break;
            case R.id.cancelTextView:
                // The cancel id only comes from the picker sheet, whose creation assigned dialog,
                // so dialog is set when this runs.
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                break;
            case R.id.deletLinear:
                // The tag is the row's index in friendsDyEntities at bind time; the delete request
                // itself matches by id later.
                final int deletItemPosition=(int)view.getTag();
                FriendDyItemEntity.DataBean deletDataBean=friendsDyEntities.get(deletItemPosition);
                if (deletDataBean!=null){
                    String deletId=deletDataBean.getId();
                    initPopDeletDialog(deletId,deletItemPosition);
                }
                break;
            case R.id.firendItemWholeLinear:
                // Opens the detail screen for the row whose position is in the tag.
                initGoDetailAct((int)view.getTag());
                break;
        }
    }

    /**
     * Asks for confirmation before deleting an entry. The dialog is not cancelable, so only its
     * two buttons close it, and it replaces whatever dialog the shared field held before.
     */
    private void initPopDeletDialog(final String itemId, final int itemPosition){
        dialog=new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();

        TextView contentText=dialog.getView(R.id.contentText);
        // Sets the confirmation prompt shown in the shared dialog layout.
        contentText.setText("确认要删除此评论吗？");

        TextView cacelText=dialog.getView(R.id.cacelText);
        TextView confirmText=dialog.getView(R.id.confirmText);

        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });

        // Dismisses first and then starts the delete, so the progress indicator shown by initDelet
        // is not hidden behind the dialog.
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }

                initDelet(itemId,itemPosition);
            }
        });
    }

    /**
     * Deletes one entry on the server and, on success, removes it locally and broadcasts an
     * update. The response is parsed as BuyCarListEntity only for its status and message. An empty
     * body just dismisses the progress; a non-success status passes status and message to
     * handResponseBmsg.
     */
    private void initDelet(final String id, final int itemPosition){
        showProgress(getString(R.string.deletingstr));

        Map<String,Object> saveMap=new HashMap<>();
        saveMap.put("userId",hxname);
        saveMap.put("id",id);

        // Sends the current user id and the entry id, encrypted, under "data" with the token.
        String encRSAStr=getEncRSAStr(saveMap);

        Map<String,String> saveMapTwo=new HashMap<>();
        saveMapTwo.put("data",encRSAStr);
        saveMapTwo.put("token",token);

        String json=new Gson().toJson(saveMapTwo);

        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        Log.e(TAG,"saveMap="+saveMap.toString()+",encRSAStr="+encRSAStr);

        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/").create(ApiManager.class)
                .goodsdel_comment(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"jsond="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG,"jsons0="+s);
                        if (s!=null&&!TextUtils.isEmpty(s)){
                            BuyCarListEntity buyCarListEntity=new Gson()
                                    .fromJson(s,BuyCarListEntity.class);

                            if (buyCarListEntity!=null){
                                int status=buyCarListEntity.getStatus();
                                if (status==Constant.SUCCESSCODE){
                                    Toast.makeText(FriendsDynamicsActivity.this,getString(R.string.deletsuccessstr),
                                            Toast.LENGTH_SHORT).show();
                                    // Removes the first row whose id matches instead of using the
                                    // captured position, so the right row goes even if the list
                                    // was refreshed or appended while the request ran. If no row
                                    // matches, nothing is removed.
                                    for (int i = 0; i < friendsDyEntities.size(); i++) {
                                        FriendDyItemEntity.DataBean bean = friendsDyEntities.get(i);
                                        if (bean != null && TextUtils.equals(bean.getId(), id)) {
                                            friendsDyEntities.remove(i);
                                            break;
                                        }
                                    }
                                    friendDyItemAdapter.notifyDataSetChanged();

                                    // Tells other screens that the goods list changed so they can
                                    // reload.
                                    sendBroadcast(new Intent("GOODSITEMLISTUPDATEACTION"));

                                }else {
                                    handResponseBmsg(status,buyCarListEntity.getMsg());
                                }
                            }

                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG,"jsone="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"jsonComplete");
                    }
                });
    }

    /**
     * Opens the detail screen with the whole row bean as an extra; putExtra only accepts it if the
     * bean class is Serializable or Parcelable.
     */
    private void initGoDetailAct(final int position){
        FriendDyItemEntity.DataBean dataBean=friendsDyEntities.get(position);

        if (dataBean!=null){
            Intent intent=new Intent(this,FriendDyDetailTwoActivity.class);
            intent.setAction("FriendDyToDetailTwo");
            intent.putExtra("friendDyItemEntity",dataBean);
            startActivity(intent);
        }
    }


    /**
     * Passed to the picker as its preselection.
     */
    private List<LocalMedia> selectList=new ArrayList<>();
    /**
     * Shared by the picker sheet, the entry-delete dialog and the reply-delete dialog; it always
     * points to the one created last.
     */
    private BaseDialog dialog;

    /**
     * Requests storage permission with request code 106 when missing; when granted, clears the
     * picker's cache files and opens the source sheet.
     */
    private void initCheckPermission(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},106);
        }else {
            PictureFileUtils.deleteCacheDirFile(this);
            initSelectHeadImg();
        }
    }

    /**
     * Bottom sheet offering album, camera or cancel; its three buttons route to this activity's
     * onClick.
     */
    private void initSelectHeadImg(){
        dialog=new BaseDialog.Builder(this)
                .setContentView(R.layout.selectheadimg_layout)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true)
                .show();

        TextView albumTextView=dialog.getView(R.id.albumTextView);
        TextView cameraTextView=dialog.getView(R.id.cameraTextView);
        TextView cancelTextView=dialog.getView(R.id.cancelTextView);

        albumTextView.setOnClickListener(this);
        cameraTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }

    /**
     * Opens the camera for one image with a 1:1 crop and compression, and returns through
     * onActivityResult with request code 188. That handler only forwards results marked
     * compressed, so these compression settings decide whether a photo reaches the upload.
     */
    private void initOpenCamera(){
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(false)
                .minimumCompressSize(100)
                .forResult(188);
    }

    /**
     * Same picking rules as the camera path but from the gallery in a 4-column grid; results come
     * back with the same request code 188.
     */
    private void initOpenAlbum(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .forResult(188);
    }

    /**
     * Full image URL built in the handler's case 1 and written into the first row after the
     * profile update succeeds.
     */
    private String headImgPath;

    /**
     * Saves the uploaded image name to the user's profile through user_edit. The local token
     * shadows the field and is re-read from preferences. On success it sets the first row's
     * address to headImgPath, so the list must not be empty then, and it broadcasts two user-info
     * update actions. This call's onNext also closes the progress opened in initUploadPicture.
     */
    private void initStartUpImg(String imgPath){
        String token= PreferenceUtils.getString(this,"TOKEN");

        Map<String,Object> initStartUpImgMap=new HashMap<>();
        // Sends the bare server image name as thumb, not the full URL kept in headImgPath.
        initStartUpImgMap.put("thumb",imgPath);
        initStartUpImgMap.put("id",hxname);

        String encRSAStr=getEncRSAStr(initStartUpImgMap);

        Map<String,String> saveMap=new HashMap<>();
        saveMap.put("data",encRSAStr);
        saveMap.put("token",token);

        String json=new Gson().toJson(saveMap);

        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        Log.e(TAG,",initStartUpImgMap="+initStartUpImgMap.toString()+
                ",encRSAStr="+encRSAStr);

        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/").create(ApiManager.class)
                .user_edit(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initStartUpImgd="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG,"initStartUpImgs0="+s);
                        dismissProgress();
                        if (s!=null&&!TextUtils.isEmpty(s)){
                            UpLoadImgEntity upLoadImgEntity=new Gson()
                                    .fromJson(s,UpLoadImgEntity.class);

                            if (upLoadImgEntity!=null){
                                int status=upLoadImgEntity.getStatus();
                                if (status==Constant.SUCCESSCODE){
                                    FriendDyItemEntity.DataBean middleBean=friendsDyEntities.get(0);
                                    middleBean.setAddress(headImgPath);
                                    friendsDyEntities.set(0,middleBean);
                                    friendDyItemAdapter.notifyDataSetChanged();

                                    sendBroadcast(new Intent("UPDATEUSERINFOACTION"));
                                    sendBroadcast(new Intent("INDEXUPDATEUSERINFOACTION"));

                                }else {
                                    handResponse(status);
                                }
                            }

                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        dismissProgress();

                        handleFailure(e);

                        Log.e(TAG,"initStartUpImge="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initStartUpImgonComplete");
                    }
                });
    }

    /**
     * Uploads the file as a multipart part named "file" with its own file name. On success the
     * progress stays open, and the returned image name goes through the handler to initStartUpImg,
     * which dismisses it. A failure, a non-success status, missing data or a null parse result
     * dismiss it here.
     */
    private void initUploadPicture(String filePath){
        showProgress(getString(R.string.uploadingstr));
        final File file=new File(filePath);
        RequestBody fileBody= RequestBody.create(MediaType.parse("multipart/form-data"),file);
        MultipartBody.Part photo= MultipartBody.Part.createFormData("file",
                file.getName(),fileBody);
        Log.e(TAG,"path="+filePath);
        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
                .create(ApiManager.class).initUploadPicture(photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"d="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG,"s="+s);

                        // No empty check before parsing; for an empty body Gson returns null,
                        // which the else branch below handles.
                        UpLoadImgEntity upLoadImgEntity=new Gson()
                                .fromJson(s,UpLoadImgEntity.class);

                        if (upLoadImgEntity!=null){
                            int resultCode=upLoadImgEntity.getStatus();

                            if (resultCode==Constant.SUCCESSCODE){
                                UpLoadImgEntity.DataBean dataBean=upLoadImgEntity.getData();
                                if (dataBean!=null){
                                    String imgName=dataBean.getImg();
                                    // Hands the server image name to the handler with what=1 so
                                    // the profile update starts as a separate main-thread message.
                                    Message message=Message.obtain();
                                    message.what=1;
                                    message.obj=imgName;
                                    handler.sendMessage(message);
                                }else {
                                    dismissProgress();
                                }
                            }else {
                                dismissProgress();
                                handResponse(resultCode);
                            }
                        }else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();

                        handleFailure(e);

                        Log.e(TAG,"e="+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"onComplete");
                    }
                });
    }

    /**
     * Posts a comment or reply using the reply-context fields and the given text. type is sent
     * only when commentType is non-empty. On success a local CommentBean is appended to the row at
     * writeItemPosition, so the new text shows without a reload; that row's comment list must be
     * non-null.
     */
    private void initSendComment(String commc){
        Map<String,Object> initSendCommentMap=new HashMap<>();
        initSendCommentMap.put("username",usernamec);
        initSendCommentMap.put("userId",userIdc);
        initSendCommentMap.put("t_id",t_idc);
        initSendCommentMap.put("cont",commc);
        initSendCommentMap.put("toid",toidc);
        initSendCommentMap.put("toname",tonamec);
        if (commentType!=null&&!commentType.isEmpty()&&!commentType.equals("")){
            initSendCommentMap.put("type",commentType);
        }

        String encRSAStr=getEncRSAStr(initSendCommentMap);

        Map<String,String> saveMap=new HashMap<>();
        // Uses the key "datas" here, like the like, follow and reply-delete calls, while the list
        // and entry-delete calls use "data".
        saveMap.put("datas",encRSAStr);
        saveMap.put("token",token);

        String json=new Gson().toJson(saveMap);

        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        Log.e(TAG,",initSendCommentMap="+initSendCommentMap.toString()+
                ",encRSAStr="+encRSAStr);

        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
                .create(ApiManager.class)
                .comment(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initSendCommentd="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG,"initSendComments0="+s);
                        if (s!=null&&!TextUtils.isEmpty(s)){
                            ZanEntity zanEntity=new Gson().fromJson(s,ZanEntity.class);

                            if (zanEntity!=null){
                                int status=zanEntity.getStatus();

                                if (status==Constant.SUCCESSCODE){
                                    FriendDyItemEntity.DataBean innerDataBean =
                                            friendsDyEntities.get(writeItemPosition);

                                    List<FriendDyItemEntity.DataBean.CommentBean> innerCommentBeanList
                                            =innerDataBean.getComment();

                                    FriendDyItemEntity.DataBean.CommentBean innerCommentBean=
                                            new FriendDyItemEntity.DataBean.CommentBean();

                                    innerCommentBean.setUsername(usernamec);
                                    innerCommentBean.setCont(commc);

                                    // A non-empty type of "1" is kept and any other non-empty
                                    // value becomes "0"; either way the target id and name are
                                    // copied. An empty type gives "0" with no target. Example:
                                    // type "1" with toname set yields a bean of type "1" naming
                                    // that target.
                                    if (commentType!=null&&!commentType.isEmpty()&&!commentType.equals("")){
                                        if (commentType.equals("1")){
                                            innerCommentBean.setType("1");
                                        }else {
                                            innerCommentBean.setType("0");
                                        }
                                        innerCommentBean.setToid(toidc);
                                        innerCommentBean.setToname(tonamec);
                                    }else {
                                        innerCommentBean.setType("0");
                                    }


                                    innerCommentBeanList.add(innerCommentBean);

                                    innerDataBean.setComment(innerCommentBeanList);

                                    friendsDyEntities.set(writeItemPosition,innerDataBean);

                                    friendDyItemAdapter.notifyDataSetChanged();

                                }else {
                                    handResponse(status);
                                }
                            }
                        }else {
                            dismissProgress();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG,"initSendCommente="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initSendCommentComplete");
                    }
                });
    }


    /**
     * Reply context sent by initSendComment and copied into the locally appended comment.
     */
    private String usernamec,userIdc,t_idc,toidc,tonamec;

    /**
     * Must be "comment" or "reply" when the comment result arrives, since equals is called on it;
     * both values forward the text the same way.
     */
    private String commentTag;

    /**
     * Handles two kinds of result in separate switches: the comment-entry result, whose text goes
     * to the handler as what=0, and picker request 188, whose first compressed image path goes to
     * the handler as what=3. Every result also slides rePlaceImgView back to translationY 0 over
     * 300 ms.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.e(getClass().getName(), "onActivityResultrequestCode == " + requestCode);
        ViewCompat.animate(rePlaceImgView).translationY(0)
                .setDuration(300).start();
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode==Constant.MYVALUECOMMENTREQUESTCODE){
                    String comment=data.getStringExtra("comment");

                    Log.e(TAG,"commentresult="+comment);

                    if (commentTag.equals("comment")){
                        Message message=Message.obtain();
                        message.obj=comment;
                        message.what=0;
                        handler.sendMessage(message);
                    }else if (commentTag.equals("reply")){
                        Message message=Message.obtain();
                        message.obj=comment;
                        message.what=0;
                        handler.sendMessage(message);
                    }
                }
                break;
            default:
                break;
        }

        switch (requestCode){
            case 188:
                if (resultCode == RESULT_OK) {
                    // dialog here is the picker sheet opened before the camera or album, so it is
                    // set and may still be showing.
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    List<LocalMedia> selectResultList = PictureSelector.obtainMultipleResult(data);

                    if (selectResultList.size()>0){
                        LocalMedia localMedia=selectResultList.get(0);
                        if (localMedia!=null) {
                            // Only a compressed result is forwarded; an uncompressed pick is
                            // dropped and nothing is uploaded.
                            if (localMedia.isCompressed()) {
                                String localMediaPath = localMedia.getCompressPath(); //压缩之后的就会存放这个地址
                                Message message = new Message();
                                message.what = 3;
                                message.obj = localMediaPath;
                                handler.sendMessage(message);
                            }
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created on the main thread, so its messages run there. Message protocol: 0 carries comment
     * text to initSendComment, 3 a local compressed image path to initUploadPicture, and 1 the
     * server image name to initStartUpImg.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case 0:
                    String contc=(String) msg.obj;

                    initSendComment(contc);

                    break;
                case 3:
                    String imgPath=(String) msg.obj;

                    initUploadPicture(imgPath);

                    break;
                case 1:
                    String uploadPath=(String) msg.obj;

                    // Keeps the full URL for the local row update while the bare name goes to the
                    // server. Example: upload returns "a.jpg", headImgPath becomes the API host
                    // plus "a.jpg", and initStartUpImg sends "a.jpg".
                    headImgPath="http://api.shop.example/"+uploadPath;

                    initStartUpImg(uploadPath);

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Empty means a plain comment; initSendComment then omits type and records "0".
     */
    private String commentType="";

    /**
     * Row index set by the last long press and read later by the comment-send and reply-delete
     * responses.
     */
    private int writeItemPosition;

    /**
     * Chooses like or unlike for the row from its stored like record id; string concatenation lets
     * an int or a String compare against "0".
     */
    private void initZan(final int position){
        FriendDyItemEntity.DataBean dataBean=friendsDyEntities.get(position);
        String zanId=""+dataBean.getZanid();
        if (zanId.equals("0")){//说明没有点赞
            initStartZan(position,dataBean);
        }else {
            initQXStartZan(position,dataBean);
        }
    }

    /**
     * Removes the user's like by sending the entry id and the stored like record id. On success
     * the count string goes down by one and zanid returns to 0, so the next tap likes again.
     * Example: zan "5" becomes "4". The count must be numeric, since parseInt throws otherwise.
     */
    private void initQXStartZan(final int zanItemPosition, final FriendDyItemEntity.DataBean zanDataBean){
        Map<String,Object> initZanMap=new HashMap<>();
        initZanMap.put("t_id",zanDataBean.getId());
        initZanMap.put("id",zanDataBean.getZanid());

        String encRSAStr=getEncRSAStr(initZanMap);

        Map<String,String> saveMap=new HashMap<>();
        saveMap.put("datas",encRSAStr);
        saveMap.put("token",token);

        String json=new Gson().toJson(saveMap);

        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        Log.e(TAG,",initZanMap="+initZanMap.toString()+
                ",encRSAStr="+encRSAStr);

        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
                .create(ApiManager.class)
                .qxzan(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initZand="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG,"initZans0="+s);

                        if (s!=null&&!TextUtils.isEmpty(s)){
                            ZanEntity zanEntity=new Gson().fromJson(s,ZanEntity.class);

                            if (zanEntity!=null){
                                int status=zanEntity.getStatus();

                                if (status==Constant.SUCCESSCODE){
                                    String zanStr=zanDataBean.getZan();
                                    int zanNum=Integer.parseInt(zanStr);
                                    int newZanNum=zanNum-1;
                                    zanDataBean.setZan(""+newZanNum);
                                    zanDataBean.setZanid(0);

                                    friendsDyEntities.set(zanItemPosition,zanDataBean);

                                    friendDyItemAdapter.notifyDataSetChanged();

                                }else {
                                    handResponse(status);
                                }
                            }
                        }else {
                            dismissProgress();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG,"initZane="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initZanonComplete");
                    }
                });
    }

    /**
     * Likes the entry by sending the user id and entry id. On success with data, the returned like
     * record id is stored as an int and the count goes up by one. Example: zan "4", returned id
     * "37", gives zanid 37 and zan "5", so the next tap unlikes. Both values must parse as
     * integers.
     */
    private void initStartZan(final int zanItemPosition, final FriendDyItemEntity.DataBean zanDataBean) {
        Map<String,Object> initZanMap=new HashMap<>();
        initZanMap.put("userId",hxname);
        initZanMap.put("t_id",zanDataBean.getId());

        String encRSAStr=getEncRSAStr(initZanMap);

        Map<String,String> saveMap=new HashMap<>();
        saveMap.put("datas",encRSAStr);
        saveMap.put("token",token);

        String json=new Gson().toJson(saveMap);

        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        Log.e(TAG,",initZanMap="+initZanMap.toString()+
        ",encRSAStr="+encRSAStr);

        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
                .create(ApiManager.class)
                .zan(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initZand="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG,"initZans0="+s);

                        if (s!=null&&!TextUtils.isEmpty(s)){
                            ZanEntity zanEntity=new Gson().fromJson(s,ZanEntity.class);

                            if (zanEntity!=null){
                                int status=zanEntity.getStatus();

                                if (status==Constant.SUCCESSCODE){
                                    ZanEntity.DataBean zanResultBean=zanEntity.getData();
                                    if (zanResultBean!=null){
                                        String zanid=zanResultBean.getId();
                                        String zanStr=zanDataBean.getZan();
                                        int zanNum=Integer.parseInt(zanStr);

                                        zanDataBean.setZanid(Integer.parseInt(zanid));

                                        int newZaNum=zanNum+1;

                                        zanDataBean.setZan(""+newZaNum);

                                        friendsDyEntities.set(zanItemPosition,zanDataBean);

                                        friendDyItemAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    handResponse(status);
                                }
                            }

                        }else {
                            dismissProgress();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();

                        handleFailure(e);
                        Log.e(TAG,"initZane="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initZanonComplete");
                    }
                });
    }

    /**
     * Follows when the row's gz flag is 0 and unfollows for any other value.
     */
    private void initGZ(final int position){
        FriendDyItemEntity.DataBean dataBean=friendsDyEntities.get(position);
        int gzTag=dataBean.getGz();
        if (gzTag==0){//未关注
            initStartGZ(position);
        }else {
            initStartQXGZ(position);
        }
    }

    /**
     * Follows the poster of the row, sending the user id and the poster's id as gid. On success gz
     * is incremented, so a row at 0 becomes 1 and the next tap unfollows. Only this row's flag
     * changes; other rows from the same poster keep theirs until the list reloads.
     */
    private void initStartGZ(final int attItemPosition) {
        final FriendDyItemEntity.DataBean attDataBean=friendsDyEntities.get(attItemPosition);

        Map<String,Object> initStartGZMap=new HashMap<>();
        initStartGZMap.put("userId",hxname);
        initStartGZMap.put("gid",attDataBean.getUserid());

        String encRSAStr=getEncRSAStr(initStartGZMap);

        Map<String,String> saveMap=new HashMap<>();
        saveMap.put("datas",encRSAStr);
        saveMap.put("token",token);

        String json=new Gson().toJson(saveMap);

        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        Log.e(TAG,",initStartGZMap="+initStartGZMap.toString()+
        ",encRSAStr="+encRSAStr);

        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
        .create(ApiManager.class)
        .gz(requestBody)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.e(TAG,"initStartGZd="+d.toString());
            }

            @Override
            public void onNext(@NonNull String s) {
                dismissProgress();
                Log.e(TAG,"initStartGZs0="+s);

                if (s!=null&&!TextUtils.isEmpty(s)){
                    ZanEntity zanEntity=new Gson().fromJson(s,ZanEntity.class);

                    if (zanEntity!=null){
                        int status=zanEntity.getStatus();

                        if (status==Constant.SUCCESSCODE){
                            int gzTag=attDataBean.getGz();
                            attDataBean.setGz(gzTag+1);

                            friendsDyEntities.set(attItemPosition,attDataBean);
                            friendDyItemAdapter.notifyDataSetChanged();
                        }else {
                            handResponse(status);
                        }
                    }
                }else {
                    dismissProgress();
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                dismissProgress();
                handleFailure(e);
                Log.e(TAG,"initStartGZe="+e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG,"initStartGZComplete");
            }
        });
    }

    /**
     * Unfollows with the same parameters through the qxgz endpoint; on success this row's gz goes
     * back to 0.
     */
    private void initStartQXGZ(final int attItemPosition) {
        final FriendDyItemEntity.DataBean attDataBean=friendsDyEntities.get(attItemPosition);

        Map<String,Object> initStartGZMap=new HashMap<>();
        initStartGZMap.put("userId",hxname);
        initStartGZMap.put("gid",attDataBean.getUserid());

        String encRSAStr=getEncRSAStr(initStartGZMap);

        Map<String,String> saveMap=new HashMap<>();
        saveMap.put("datas",encRSAStr);
        saveMap.put("token",token);

        String json=new Gson().toJson(saveMap);

        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        Log.e(TAG,",initStartGZMap="+initStartGZMap.toString()+
                ",encRSAStr="+encRSAStr);

        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
                .create(ApiManager.class)
                .qxgz(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initStartGZd="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG,"initStartGZs0="+s);

                        if (s!=null&&!TextUtils.isEmpty(s)){
                            ZanEntity zanEntity=new Gson().fromJson(s,ZanEntity.class);

                            if (zanEntity!=null){
                                int status=zanEntity.getStatus();

                                if (status==Constant.SUCCESSCODE){
                                    attDataBean.setGz(0);
                                    friendsDyEntities.set(attItemPosition,attDataBean);
                                    friendDyItemAdapter.notifyDataSetChanged();
                                }else {
                                    handResponse(status);
                                }
                            }
                        }else {
                            dismissProgress();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG,"initStartGZe="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initStartGZComplete");
                    }
                });
    }

    /**
     * Index of the reply inside the row's comment list, set by the last long press and read by the
     * reply-delete response.
     */
    private int plItemPosition;

    /**
     * Acts only on views whose id equals that constant, reading the row index from the plain tag
     * and the reply index from the tag stored under the same constant as key. Returns true for
     * every view, so the long press is always consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        Log.e(TAG,"onLongClick0");
        if (v.getId() == -2097152) {
            Log.e(TAG,"onLongClick1");
            writeItemPosition= (int) v.getTag();
            plItemPosition= (int) v.getTag(-2097152);
            FriendDyItemEntity.DataBean innerDataBean=
                    friendsDyEntities.get(writeItemPosition);

            List<FriendDyItemEntity.DataBean.CommentBean> innerCommentBeanList
                    =innerDataBean.getComment();

            FriendDyItemEntity.DataBean.CommentBean innerCommentBean=
                    innerCommentBeanList.get(plItemPosition);

            // Captured as final because the confirm listener runs later and needs this reply's id.
            final String plid=innerCommentBean.getId();

            // Not cancelable, so only the two buttons close this confirmation, which replaces the
            // shared dialog reference.
            dialog=new BaseDialog.Builder(this)
                    .setContentView(R.layout.base_dialog)
                    .setCancelable(false)
                    .addDefaultAnimation()
                    .show();

            TextView cacelText=dialog.getView(R.id.cacelText);

            cacelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog!=null){
                        dialog.dismiss();
                    }
                }
            });

            TextView contentText=dialog.getView(R.id.contentText);
            // Sets the prompt asking whether to delete this reply.
            contentText.setText("确定要删除此留言吗？");

            TextView confirmText=dialog.getView(R.id.confirmText);

            // Dismisses and then sends the delete with the reply id captured when the dialog
            // opened.
            confirmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog!=null){
                        dialog.dismiss();
                    }
                    initStartDeletPl(plid);
                }
            });

        }

        Log.e(TAG,"onLongClick2");
        return true;
    }

    /**
     * Deletes one reply by id on the server. On success it removes the reply at plItemPosition
     * from the row at writeItemPosition, using those fields as they stand when the response
     * arrives, which the last long press set. An empty body only dismisses the progress, and a
     * non-success status goes to handResponse.
     */
    private void initStartDeletPl(String id){
        Map<String,Object> initStartDeletPlMap=new HashMap<>();
        initStartDeletPlMap.put("hxname",hxname);
        initStartDeletPlMap.put("id",id);

        String encRSAStr=getEncRSAStr(initStartDeletPlMap);

        Map<String,String> strMapTwo=new HashMap<>();
        strMapTwo.put("datas",encRSAStr);
        strMapTwo.put("token",token);

        String json=new Gson().toJson(strMapTwo);

        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        Log.e(TAG,",initStartDeletPlMap="+initStartDeletPlMap.toString()+
        ",encRSAStr="+encRSAStr);

        HttpBaseRequest.getRetrofit("http://api.shop.example/Api/")
                .create(ApiManager.class)
                .del_comment(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initStartDeletPld="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG,"initStartDeletPls0="+s);

                        if (s!=null&&!TextUtils.isEmpty(s)){
                            BaseEntity baseEntity=new Gson().fromJson(s,BaseEntity.class);
                            if (baseEntity!=null){
                                int status=baseEntity.getStatus();
                                if (status==Constant.SUCCESSCODE){
                                    FriendDyItemEntity.DataBean innerDataBean=
                                            friendsDyEntities.get(writeItemPosition);

                                    List<FriendDyItemEntity.DataBean.CommentBean> innerCommentBeanList
                                            =innerDataBean.getComment();

                                    FriendDyItemEntity.DataBean.CommentBean removedCommentBean=
                                            innerCommentBeanList.remove(plItemPosition);

                                    innerDataBean.setComment(innerCommentBeanList);

                                    friendsDyEntities.set(writeItemPosition,innerDataBean);

                                    friendDyItemAdapter.notifyDataSetChanged();

                                }else {
                                    handResponse(status);
                                }
                            }
                        }else {
                            dismissProgress();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();

                        handleFailure(e);
                        Log.e(TAG,"initStartDeletPle="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initStartDeletPlComplete");
                    }
                });
    }
}
