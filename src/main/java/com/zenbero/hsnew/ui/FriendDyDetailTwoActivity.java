/*
 * Shows one post's detail screen, opened with the "FriendDyToDetailTwo" action and a parcelled
 * item: author head image and name, text, an image grid, a relative time, a grid of zan users and
 * a list of comments. The zan users and comments come from one server request that refreshes two
 * lists in place, so the adapters built in initSetView keep showing them. Every write request
 * (toggle zan, comment or reply, delete the post, delete a comment) wraps an encrypted parameter
 * map and the stored token into a JSON body. On success each one updates the screen and broadcasts
 * "UPDATEFRIENDDYITEMACTION". A comment or reply is typed in CommentActivity. The target fields
 * set before that launch are read again when its result returns.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.DyDeatilComAdapter;
import com.zenbero.hsnew.adapter.DyDeatilZanAdapter;
import com.zenbero.hsnew.adapter.PhotoAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.BaseEntity;
import com.zenbero.hsnew.entity.DyDetailComEntity;
import com.zenbero.hsnew.entity.FriendDyItemEntity;
import com.zenbero.hsnew.entity.ZanEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.DisplayUtils;
import com.zenbero.hsnew.utils.NumUtils;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.recyclerview.ScroolRecyclerView;
import com.twopai.baselibrary.utils.PreferenceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

/**
 * 好友动态详情界面
 */
public class FriendDyDetailTwoActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
    private String TAG = "MyDyDetailTwoActivity";

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.detailHeadImg)
    CircleImageView detailHeadImg;
    @BindView(R.id.detailNameText)
    TextView detailNameText;
    @BindView(R.id.deletText)
    TextView deletText;
    @BindView(R.id.detailContentText)
    TextView detailContentText;
    @BindView(R.id.detailImgRec)
    ScroolRecyclerView detailImgRec;
    @BindView(R.id.dyDetailTime)
    TextView dyDetailTime;
    @BindView(R.id.zanHeadImgRec)
    ScroolRecyclerView zanHeadImgRec;
    @BindView(R.id.dyDetailCommentRec)
    ScroolRecyclerView dyDetailCommentRec;
    /**
     * Its background shows the zan state: the zan_zan drawable while the item's zanid is 0, and
     * the zan drawable otherwise.
     */
    @BindView(R.id.zanImg)
    ImageView zanImg;
    @BindView(R.id.xieImg)
    ImageView xieImg;
    @BindView(R.id.writeImg)
    ImageView writeImg;
    @BindView(R.id.zanImgq)
    ImageView zanImgq;
    /**
     * Hidden whenever the fetched zan list is null or empty, and shown when it has entries.
     */
    @BindView(R.id.dyZanWholeLinear)
    LinearLayout dyZanWholeLinear;
    /**
     * Shown only while the comment list has entries. It is rechecked after each fetch, each added
     * comment and each deleted comment.
     */
    @BindView(R.id.dyComWholeLinear)
    LinearLayout dyComWholeLinear;
    /**
     * Slid up 60 dp while CommentActivity is open, and moved back to 0 in onActivityResult
     * whatever the result.
     */
    @BindView(R.id.rePlaceImgView)
    ImageView rePlaceImgView;

    /**
     * The parcelled post. Its zanid is updated in place after each zan toggle, and initZan reads
     * it to pick the next request.
     */
    private FriendDyItemEntity.DataBean friendDyItemEntity;
    private String headimg;
    private String name;
    private String cont;
    private String add_time;
    /**
     * Copied from the item only at load time to choose the first drawable. Later toggles change
     * friendDyItemEntity's zanid, not this field.
     */
    private int zanid;
    private List<String> thumbs;
    /**
     * Read from the same "hxid" preference as userIdc. It is compared with the post's userid to
     * decide whether the delete text is shown.
     */
    private String hxName;
    private String token;
    private String itemId;
    /**
     * Shared by the post-delete and comment-delete dialogs. Each opening replaces the previous
     * reference.
     */
    private BaseDialog dialog;
    /**
     * Holds the data part of the latest successful zan_list response.
     */
    private DyDetailComEntity.DataBean commetDataBean;
    private List<DyDetailComEntity.DataBean.ZanBean> zanBeanList;
    private DyDeatilZanAdapter dyDeatilZanAdapter;
    private List<DyDetailComEntity.DataBean.CommentBean> comments;
    private DyDeatilComAdapter commentAdapter;
    private String userImg;
    private String userid;
    /**
     * Set to 0 for a new top-level comment, or to the tapped row's index for a reply. Only the
     * reply path reads it back, to pick the comment being answered.
     */
    private int comentPosition;
    /**
     * The index saved on long-press. The comment-delete response later removes the entry at this
     * index, so the list must not be reordered while that request is running.
     */
    private int commentItemPosition;
    private String usernamec;
    private String userIdc;
    /**
     * Together with toidc, the user being answered. For a plain comment this is the post author,
     * for a reply it is the tapped comment's author. It is sent as toname/toid and copied into the
     * local comment bean when the type is "1".
     */
    private String tonamec;
    private String toidc;
    /**
     * "0" for a comment on the post and "1" for a reply. It is added to the request only when
     * non-empty, and it decides whether the local bean records a reply target.
     */
    private String commentType;
    /**
     * The post id that the comment or reply belongs to. Both paths set it to itemId.
     */
    private String targetId;
    /**
     * "comment" or "reply", set before CommentActivity is launched. onActivityResult dereferences
     * it, so a result for that request code must follow one of those launches.
     */
    private String commentTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initTitle and getIntentData touch the bound views. The
        // receiver is registered before getIntentData starts the first fetch.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dy_detail_two2);
        ButterKnife.bind(this);
        // The cached login values are read once here. hxid serves as both hxName and userIdc, and
        // token is attached to every request.
        hxName = PreferenceUtils.getString(this, "hxid");
        usernamec = PreferenceUtils.getString(this, "NICKNAME");
        userIdc = PreferenceUtils.getString(this, "hxid");
        userImg = PreferenceUtils.getString(this, "HXIMG");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        initRegsterBroad();
        getIntentData();
    }

    private void initRegsterBroad() {
        // Listens for "REGETZANACTION". This activity sends that action itself after a zan toggle,
        // so the zan list and comments are fetched again from the server.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REGETZANACTION");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * 接收更新点赞广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // A refetch is triggered only for the one registered action. It reuses itemId and the
        // lists created in initSetView.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "REGETZANACTION":
                    initGetZanImgList();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, so no refetch can arrive after the
        // activity is destroyed.
        unregisterReceiver(receiver);
    }

    private void initSetView() {
        // Seven head images per row. The adapter keeps the zanBeanList reference, so later updates
        // must clear and refill this same list instead of replacing it.
        zanHeadImgRec.setLayoutManager(new GridLayoutManager(this, 7));
        zanBeanList = new ArrayList<>();
        dyDeatilZanAdapter = new DyDeatilZanAdapter(this, zanBeanList);
        zanHeadImgRec.setAdapter(dyDeatilZanAdapter);
        dyDeatilZanAdapter.setOnClickListener(this);

        // Like zanBeanList, this list instance is shared with its adapter. Fetches and deletes
        // mutate it in place and then call notifyDataSetChanged.
        comments = new ArrayList<>();
        commentAdapter = new DyDeatilComAdapter(this, comments);
        dyDetailCommentRec.setLayoutManager(new LinearLayoutManager(this));
        dyDetailCommentRec.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        dyDetailCommentRec.setAdapter(commentAdapter);
        // This activity handles both taps and long presses on comment rows. A tap starts a reply
        // and a long press offers deletion.
        commentAdapter.setOnClickListener(this);
        commentAdapter.setOnLongClickListener(this);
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

    /**
     * Only an intent whose action is "FriendDyToDetailTwo" and that carries the parcelled item
     * fills the screen. Otherwise the views stay empty and no request is made.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && !action.isEmpty()) {
            if (action.equals("FriendDyToDetailTwo")) {
                friendDyItemEntity = intent.getParcelableExtra("friendDyItemEntity");
                if (friendDyItemEntity != null) {
                    headimg = friendDyItemEntity.getHeadimg();
                    name = friendDyItemEntity.getName();
                    itemId = friendDyItemEntity.getId();
                    userid = friendDyItemEntity.getUserid();
                    // The delete text is shown only when the post's author id equals the logged-in
                    // hxid, so only the author sees it.
                    if (userid.equals(hxName)) {
                        deletText.setVisibility(View.VISIBLE);
                    } else {
                        deletText.setVisibility(View.GONE);
                    }
                    cont = friendDyItemEntity.getCont();
                    add_time = friendDyItemEntity.getAdd_time();
                    zanid = friendDyItemEntity.getZanid();
                    thumbs = friendDyItemEntity.getImgs();
                    // Example: a zanid of 0 gives the zan_zan drawable, while any non-zero id,
                    // such as 57, gives the zan drawable.
                    if (zanid == 0) {
                        zanImg.setBackgroundResource(R.drawable.zan_zan);
                    } else {
                        zanImg.setBackgroundResource(R.drawable.zan);
                    }
                    Log.e(TAG, "itemId=" + itemId);
                    // Glide loads the image only while the activity is not finishing. An empty or
                    // null headimg paints a grey background instead.
                    if (headimg != null && !headimg.isEmpty()) {
                        if (!isFinishing()) {
                            Glide.with(this).load("http://app.example/" + headimg).into(detailHeadImg);
                        }
                    } else {
                        detailHeadImg.setBackgroundColor(getResources().getColor(R.color.fulldeepgraycolor));
                    }
                    detailNameText.setText(name);
                    detailContentText.setText(cont);
                    detailImgRec.setLayoutManager(new GridLayoutManager(this, 3));
                    // The post's image paths are laid out three per row.
                    detailImgRec.setAdapter(new PhotoAdapter(thumbs, this, 10, 10));

                    if (add_time != null && !add_time.isEmpty()) {
                        try {
                            // The current time in seconds is passed through
                            // NumUtils.getLongNumByStr. add_time is then subtracted from it, and
                            // the difference goes to getTimeAgo together with add_time. For
                            // example, a returned 1000 and an add_time of "400" give a diffSeconds
                            // of 600.
                            Long longNum = System.currentTimeMillis() / 1000;
                            Long longNumByStr = NumUtils.getLongNumByStr(longNum);
                            long addTimeSeconds = Long.parseLong(add_time);
                            long diffSeconds = longNumByStr - addTimeSeconds;
                            Log.e("getTimeAgo", "longNumByStr=" + longNumByStr + ",aLong=" + addTimeSeconds + ",add_time=" + add_time + ",time0=" + diffSeconds);
                            String timeAgo = NumUtils.getTimeAgo(diffSeconds, Long.parseLong(add_time));
                            dyDetailTime.setText(timeAgo);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // Order matters: initSetView must create the lists and adapters before
                    // initGetZanImgList, because the response handler writes into them.
                    initSetView();
                    initGetZanImgList();
                }
            }
        }
    }

    /**
     * 获取点赞用户头像及评论数据并添加到适配器
     */
    private void initGetZanImgList() {
        // Only the post id is sent. The encrypted string goes under "data", and the write requests
        // below use "datas".
        Map<String, String> map = new HashMap<>();
        map.put("id", itemId);
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> map1 = new HashMap<>();
        map1.put("data", encRSAStr);
        map1.put("token", token);
        String json = new Gson().toJson(map1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetZanImgListMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        Retrofit retrofitInstance = HttpBaseRequest.getRetrofit("http://app.example/Api/");
        ApiManager apiManager = retrofitInstance.create(ApiManager.class);
        Observable<String> zan_list = apiManager.zan_list(requestBody);
        // The request runs on the io scheduler, and the result is delivered on the main thread so
        // the handler can change views and adapters directly.
        zan_list.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetZanImgListd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG, "initGetZanImgLists0=" + s);
                        Log.e("getTimeAgo", "initGetZanImgLists0=" + s);
                        // An empty body only dismisses the progress indicator. Any status other
                        // than the success code goes to handResponse and leaves the lists as they
                        // were.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            DyDetailComEntity dyDetailComEntity = gson.fromJson(s, DyDetailComEntity.class);
                            if (dyDetailComEntity != null) {
                                int status = dyDetailComEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    commetDataBean = dyDetailComEntity.getData();
                                    List<DyDetailComEntity.DataBean.ZanBean> zan = commetDataBean.getZan();
                                    // A null zan list and an empty one are treated the same: the
                                    // list is cleared, the adapter is notified and the section is
                                    // hidden.
                                    if (zan != null) {
                                        if (zan != null && zan.size() > 0) {
                                            zanBeanList.clear();
                                            dyZanWholeLinear.setVisibility(View.VISIBLE);
                                            zanBeanList.addAll(zan);
                                            dyDeatilZanAdapter.notifyDataSetChanged();
                                        } else {
                                            zanBeanList.clear();
                                            dyZanWholeLinear.setVisibility(View.GONE);
                                            dyDeatilZanAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        zanBeanList.clear();
                                        dyZanWholeLinear.setVisibility(View.GONE);
                                        dyDeatilZanAdapter.notifyDataSetChanged();
                                    }
                                    // Comments follow the same rules as zan users: replace the
                                    // contents when entries exist, otherwise clear the list and
                                    // hide the section.
                                    List<DyDetailComEntity.DataBean.CommentBean> comment = commetDataBean.getComment();
                                    if (comment != null) {
                                        if (comment != null && comment.size() > 0) {
                                            dyComWholeLinear.setVisibility(View.VISIBLE);
                                            comments.clear();
                                            comments.addAll(comment);
                                            commentAdapter.notifyDataSetChanged();
                                        } else {
                                            dyComWholeLinear.setVisibility(View.GONE);
                                            comments.clear();
                                            commentAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        dyComWholeLinear.setVisibility(View.GONE);
                                        comments.clear();
                                        commentAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    handResponse(status);
                                }
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed fetch keeps whatever the lists already held. The error goes to
                        // handleFailure.
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetZanImgListe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetZanImgListComplete");
                    }
                });
    }

    /**
     * ButterKnife routes clicks from these four views here. Comment-row taps arrive at onClick
     * instead.
     */
    @OnClick({R.id.deletText, R.id.detailHeadImg, R.id.writeImg, R.id.zanImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zanImg:
                initZan();
                break;
            case R.id.deletText:
                initPopDeletDialog();
                break;
            case R.id.writeImg:
                // Prepares a top-level comment on the post: type "0", addressed to the post
                // author. These fields are kept until the result comes back.
                comentPosition = 0;
                // Moves the placeholder image up while the input screen is open. onActivityResult
                // moves it back.
                ViewCompat.animate(rePlaceImgView).translationY(-DisplayUtils.dip2px(this, 60)).setDuration(300)
                        .start();
                commentTag = "comment";
                commentType = "0";
                targetId = itemId;
                toidc = friendDyItemEntity.getUserid();
                tonamec = friendDyItemEntity.getName();
                Intent intent = new Intent(this, CommentActivity.class);
                startActivityForResult(intent, Constant.MYVALUECOMMENTREQUESTCODE);
                break;
            case R.id.detailHeadImg:
                // Opens the photo viewer at position 0 with a one-entry list holding the author's
                // head image path.
                Intent intent1 = new Intent(this, PhotoActivity.class);
                intent1.putExtra("position", 0);
                ArrayList<String> paths = new ArrayList<String>();
                paths.add(headimg);
                Log.e("headimg", "headimg0=" + headimg);
                intent1.putStringArrayListExtra("urls", paths);
                this.startActivity(intent1);
                overridePendingTransition(R.anim.fade_in, 0);
                break;
        }
    }

    /********************************评论用户*************************************/
    @Override
    public void onClick(View view) {
        // The tapped comment's index comes from the tag keyed by R.id.ccommentLinear, which must
        // hold an Integer. That comment's author becomes the reply target, and the name is passed
        // so CommentActivity can show who is being answered.
        switch (view.getId()) {
            case R.id.ccommentLinear:
                comentPosition = (int) view.getTag(R.id.ccommentLinear);
                Log.e(TAG, "onClick-->comentPosition=" + comentPosition);
                DyDetailComEntity.DataBean.CommentBean commentBean = comments.get(comentPosition);
                if (commentBean != null) {
                    ViewCompat.animate(rePlaceImgView).translationY(-DisplayUtils.dip2px(this, 60)).setDuration(300)
                            .start();
                    commentTag = "reply";
                    commentType = "1";
                    targetId = itemId;
                    toidc = commentBean.getUserid();
                    tonamec = commentBean.getUsername();
                    Intent inten = new Intent(this, CommentActivity.class);
                    inten.putExtra("toUserName", tonamec);
                    startActivityForResult(inten, Constant.MYVALUECOMMENTREQUESTCODE);
                }
                break;
        }
    }

    /**
     * 弹出删除弹框
     */
    public void initPopDeletDialog() {
        // The dialog cannot be cancelled from outside, so it closes only through its cancel or
        // confirm text. Confirm closes it before the delete request starts.
        dialog = new BaseDialog.Builder(this).setContentView(R.layout.base_dialog).setCancelable(false).addDefaultAnimation
                ().show();
        ((TextView) dialog.getView(R.id.cacelText)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        ((TextView) dialog.getView(R.id.contentText)).setText("确定要删除吗？");
        ((TextView) dialog.getView(R.id.confirmText)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                initStartDelet();
            }
        });
    }

    /**
     * 删除当前说说动态
     */
    private void initStartDelet() {
        // Sends hxname and the post id. On success the item-update broadcast goes out before
        // finish, so listeners can refresh the list this screen was opened from.
        showProgress(getString(R.string.deletingstr));
        Map<String, String> map = new HashMap<>();
        map.put("hxname", hxName);
        map.put("id", itemId);
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> map1 = new HashMap<>();
        map1.put("datas", encRSAStr);
        map1.put("token", token);
        String json = new Gson().toJson(map1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initStartDeletMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        Retrofit retrofitInstance = HttpBaseRequest.getRetrofit("http://app.example/Api/");
        ApiManager apiManager = retrofitInstance.create(ApiManager.class);
        Observable<String> delTrendCall = apiManager.del_trend(requestBody);
        delTrendCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartDeletd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initStartDelets0=" + s);
                        // An empty body only clears the progress indicator, and a non-success
                        // status goes to handResponse. In both cases the activity stays open.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            BaseEntity baseEntity = gson.fromJson(s, BaseEntity.class);
                            if (baseEntity != null) {
                                int status = baseEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    Intent intent = new Intent("UPDATEFRIENDDYITEMACTION");
                                    sendBroadcast(intent);
                                    Toast.makeText(FriendDyDetailTwoActivity.this, getString(R.string.deletsuccessstr), Toast.LENGTH_SHORT)
                                            .show();
                                    finish();
                                } else {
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
                        Log.e(TAG, "initStartDelete=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initStartDeletComplete");
                    }
                });
    }

    /**
     * 点赞时，判断是否已经点赞
     */
    private void initZan() {
        // The choice uses the item's current zanid, which both toggle handlers rewrite. For
        // example, 0 becomes "0" and a new zan is sent, while 57 becomes "57" and a cancel is sent
        // with id 57.
        String zanId = friendDyItemEntity.getZanid() + "";
        if (zanId.equals("0")) {
            //未点赞
            initStartZan();
        } else {
            //已点赞
            initQXStartZan();
        }
    }

    /*******************************取消点赞**************************************/
    private void initQXStartZan() {
        showProgress(getString(R.string.cancelingstr));
        Map<String, Object> map2 = new HashMap<>();
        // The cancel request sends the post id as t_id and the item's zanid as id.
        map2.put("t_id", friendDyItemEntity.getId());
        map2.put("id", friendDyItemEntity.getZanid());
        String encRSAStr = getEncRSAStr(map2);
        Map<String, String> map = new HashMap<>();
        map.put("datas", encRSAStr);
        map.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initZanMap=" + map2.toString() + ",encRSAStr=" + encRSAStr);
        Retrofit retrofitInstance = HttpBaseRequest.getRetrofit("http://app.example/Api/");
        ApiManager apiManager = retrofitInstance.create(ApiManager.class);
        Observable<String> qxzanCall = apiManager.qxzan(requestBody);
        qxzanCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initZand=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initZans0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            ZanEntity zanEntity = gson.fromJson(s, ZanEntity.class);
                            if (zanEntity != null) {
                                int status = zanEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    // After a successful cancel, the zanid is reset to 0 so the
                                    // next tap sends a new zan. "REGETZANACTION" makes this
                                    // activity's own receiver refetch the zan users.
                                    friendDyItemEntity.setZanid(0);
                                    zanImg.setBackgroundResource(R.drawable.zan_zan);
                                    sendBroadcast(new Intent("REGETZANACTION"));
                                    sendBroadcast(new Intent("UPDATEFRIENDDYITEMACTION"));
                                } else {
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
                        Log.e(TAG, "initZane=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initZanonComplete");
                    }
                });
    }

    /******************************开始点赞**************************************/
    private void initStartZan() {
        showProgress(getString(R.string.zaningstr));
        Map<String, Object> map2 = new HashMap<>();
        // The new zan request sends the logged-in hxid as userId and the post id as t_id.
        map2.put("userId", hxName);
        map2.put("t_id", friendDyItemEntity.getId());
        String encRSAStr = getEncRSAStr(map2);
        Map<String, String> map = new HashMap<>();
        map.put("datas", encRSAStr);
        map.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initZanMap=" + map2.toString() + ",encRSAStr=" + encRSAStr);
        Retrofit retrofitInstance = HttpBaseRequest.getRetrofit("http://app.example/Api/");
        ApiManager apiManager = retrofitInstance.create(ApiManager.class);
        Observable<String> zanCall = apiManager.zan(requestBody);
        zanCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initZand=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initZans0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            ZanEntity zanEntity = gson.fromJson(s, ZanEntity.class);
                            if (zanEntity != null) {
                                int status = zanEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    zanImg.setBackgroundResource(R.drawable.zan);
                                    // The server's new record id is parsed into the item's zanid.
                                    // Being non-zero, it sends the next tap down the cancel path.
                                    // A non-numeric id would throw here.
                                    friendDyItemEntity.setZanid(Integer.parseInt(zanEntity.getData().getId()));
                                    sendBroadcast(new Intent("REGETZANACTION"));
                                    sendBroadcast(new Intent("UPDATEFRIENDDYITEMACTION"));
                                } else {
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
                        Log.e(TAG, "initZane=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initZanonComplete");
                    }
                });
    }

    /**
     * 评论/回复后发送到服务端
     */
    private void initSendComment(String content) {
        // Every field comes from state set before CommentActivity was launched: the sender from
        // the cached profile, and the target post and user from the comment or reply setup.
        showProgress(getString(R.string.tjzstr));
        Map<String, String> map = new HashMap<>();
        map.put("username", usernamec);
        map.put("userId", userIdc);
        map.put("t_id", targetId);
        map.put("cont", content);
        map.put("toid", toidc);
        map.put("toname", tonamec);
        // The type key is left out when commentType is null or empty, so the server never receives
        // an empty type.
        if (commentType != null && !commentType.isEmpty() && !commentType.equals("")) {
            map.put("type", commentType);
        }

        String encRSAStr = getEncRSAStr(map);
        Map<String, String> map0 = new HashMap<>();
        map0.put("datas", encRSAStr);
        map0.put("token", token);
        String json = new Gson().toJson(map0);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initSendCommentMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        Retrofit retrofitInstance = HttpBaseRequest.getRetrofit("http://app.example/Api/");
        ApiManager apiManager = retrofitInstance.create(ApiManager.class);
        Observable<String> commentCall = apiManager.comment(requestBody);
        commentCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initSendCommentd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initSendComments0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            ZanEntity zanEntity = new Gson().fromJson(s, ZanEntity.class);
                            if (zanEntity != null) {
                                int status = zanEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    DyDetailComEntity.DataBean.CommentBean commentBean = new
                                            DyDetailComEntity.DataBean.CommentBean();
                                    // The new comment is built on the device and appended to the
                                    // end of the list instead of being fetched again. Its time is
                                    // the current time in seconds, passed through
                                    // NumUtils.getLongNumPoint.
                                    commentBean.setAdd_time(NumUtils.getLongNumPoint(System.currentTimeMillis() / 1000));
                                    // Both branches fill the bean from the cached profile and the
                                    // typed text. Only type "1" also records the reply target's
                                    // name and id.
                                    if (userid.equals(userIdc)) {
                                        commentBean.setHeadimg(userImg);
                                        commentBean.setUsername(usernamec);
                                        commentBean.setUserid(userIdc);
                                        commentBean.setCont(content);
                                        if (commentType != null && !commentType.isEmpty() && !commentType.equals("")) {
                                            if (commentType.equals("1")) {
                                                commentBean.setType("1");
                                                commentBean.setToname(tonamec);
                                                commentBean.setToid(toidc);
                                            } else {
                                                commentBean.setType("0");
                                            }
                                        }
                                    } else {
                                        commentBean.setHeadimg(userImg);
                                        commentBean.setUsername(usernamec);
                                        commentBean.setUserid(userIdc);
                                        commentBean.setCont(content);
                                        if (commentType != null && !commentType.isEmpty() && !commentType.equals("")) {
                                            if (commentType.equals("1")) {
                                                commentBean.setType("1");
                                                commentBean.setToname(tonamec);
                                                commentBean.setToid(toidc);
                                            } else {
                                                commentBean.setType("0");
                                            }
                                        }
                                    }
                                    comments.add(commentBean);
                                    commentAdapter.notifyDataSetChanged();
                                    // The list holds at least the comment just added, so the
                                    // section is shown.
                                    if (comments.size() > 0) {
                                        dyComWholeLinear.setVisibility(View.VISIBLE);
                                    } else {
                                        dyComWholeLinear.setVisibility(View.GONE);
                                    }

                                    sendBroadcast(new Intent("UPDATEFRIENDDYITEMACTION"));
                                } else {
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
                        Log.e(TAG, "initSendCommente=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initSendCommentComplete");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(getClass().getName(), "onActivityResultrequestCode == " + requestCode);
        // The placeholder slides back first, so it returns even when the input screen was closed
        // without a result.
        ViewCompat.animate(rePlaceImgView).translationY(0).setDuration(300).start();
        // Any result other than RESULT_OK stops here, and nothing is sent.
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }
        switch (requestCode) {
            case Constant.MYVALUECOMMENTREQUESTCODE:
                // CommentActivity returns the typed text under "comment". A comment and a reply
                // both post message 0 with it, and the type fields set earlier tell them apart.
                String commentresult = data.getStringExtra("comment");
                Log.e(TAG, "commentresult=" + commentresult);
                if (commentTag.equals("comment")) {
                    //评论
                    Message message = Message.obtain();
                    message.obj = commentresult;
                    message.what = 0;
                    handler.sendMessage(message);
                } else if (commentTag.equals("reply")) {
                    //回复
                    Message message = Message.obtain();
                    message.obj = commentresult;
                    message.what = 0;
                    handler.sendMessage(message);
                }
                break;
        }

    }

    /**
     * Created with the activity on the main thread, so it is bound to the main looper and
     * initSendComment runs there after onActivityResult returns.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                //评论
                initSendComment((String) msg.obj);
            }
        }
    };

    /*****************************评论用户长按删除*******************************/
    @Override
    public boolean onLongClick(View v) {
        Log.e(TAG, "onLongClick0");
        switch (v.getId()) {
            case R.id.ccommentLinear:
                // Reads the view's plain tag, whereas onClick reads the tag keyed by
                // R.id.ccommentLinear. Either one must hold an Integer index for its cast to work.
                commentItemPosition = (int) v.getTag();
                Log.e(TAG, "onLongClick1-->commentItemPosition=" + commentItemPosition);
                DyDetailComEntity.DataBean.CommentBean commentBean = comments.get(commentItemPosition);
                if (commentBean != null) {
                    // The comment's server id is captured now, so the confirm button deletes that
                    // comment even if the dialog stays open for a while.
                    String plid = commentBean.getId();
                    dialog = new BaseDialog.Builder(this).setContentView(R.layout.base_dialog).setCancelable(false)
                            .addDefaultAnimation().show();
                    ((TextView) dialog.getView(R.id.cacelText)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                    ((TextView) dialog.getView(R.id.contentText)).setText("确定要删除此留言吗？");
                    ((TextView) dialog.getView(R.id.confirmText)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            initStartDeletPl(plid);
                        }
                    });
                }
                break;
        }
        Log.e(TAG, "onLongClick2");
        // Returning true consumes the long press, so no ordinary click follows it on the same row.
        return true;
    }

    /**
     * 开始删除评论
     *
     * @param plid 评论ID
     */
    private void initStartDeletPl(String plid) {
        // Sends hxname and the comment id. Unlike the other write requests, no progress indicator
        // is shown before this call, although the response handler dismisses one.
        Map<String, String> map = new HashMap<>();
        map.put("hxname", hxName);
        map.put("id", plid);
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> map1 = new HashMap<>();
        map1.put("datas", encRSAStr);
        map1.put("token", token);
        String json = new Gson().toJson(map1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initStartDeletPlMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        Retrofit retrofitInstance = HttpBaseRequest.getRetrofit("http://app.example/Api/");
        ApiManager apiManager = retrofitInstance.create(ApiManager.class);
        Observable<String> delCommentCall = apiManager.del_comment(requestBody);
        delCommentCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartDeletPld=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initStartDeletPls0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            BaseEntity baseEntity = gson.fromJson(s, BaseEntity.class);
                            if (baseEntity != null) {
                                int status = baseEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    // The entry at the index saved on long-press is removed before
                                    // the visibility check, so deleting the last comment hides the
                                    // comment section.
                                    comments.remove(commentItemPosition);
                                    if (comments != null) {
                                        if (comments != null && comments.size() > 0) {
                                            dyComWholeLinear.setVisibility(View.VISIBLE);
                                        } else {
                                            dyComWholeLinear.setVisibility(View.GONE);
                                        }
                                    } else {
                                        dyComWholeLinear.setVisibility(View.GONE);
                                    }
                                    commentAdapter.notifyDataSetChanged();
                                    sendBroadcast(new Intent("UPDATEFRIENDDYITEMACTION"));
                                } else {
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
                        Log.e(TAG, "initStartDeletPle=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initStartDeletPlComplete");
                    }
                });
    }
}
