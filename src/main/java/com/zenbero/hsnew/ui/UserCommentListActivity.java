/*
 * Shows a paged list of comments for the id passed in the launching intent, with pull to refresh
 * and load more. Each list request puts page and id into a map, hands it to getEncRSAStr, and
 * posts the result beside the stored token as a JSON body to ckCommentList. Refresh replaces the
 * rows and load more appends to them. Both share the page counter and the friendsDyEntities list
 * that backs the adapter, and problemView is shown when a refresh yields no rows. A confirmation
 * dialog leads to initDelet, which posts the comment id with the user id and removes the row at
 * the given position when the server reports success.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.zenbero.hsnew.adapter.UserCommentAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.BuyCarListEntity;
import com.zenbero.hsnew.entity.UserCommentListEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.twopai.baselibrary.dialog.BaseDialog;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserCommentListActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * The log tag comes from the runtime class name, so every Log.e call in this activity uses the
     * same tag.
     */
    private String TAG = UserCommentListActivity.this.getClass().getSimpleName();
    @BindView(R.id.fiendDyItemRec)
    RecyclerView fiendDyItemRec;
    @BindView(R.id.fiendDyTwink)
    SmartRefreshLayout fiendDyTwink;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    /**
     * The intent extra "id" is stored here and sent with every list request. It stays null if the
     * extra is absent.
     */
    private String id;
    /**
     * The page counter is set to 1 on refresh and incremented before each load more.
     */
    private int page;
    private UserCommentAdapter friendDyItemAdapter;
    /**
     * The adapter holds this list instance, so it is only ever changed in place with clear, addAll
     * and remove, never reassigned.
     */
    private List<UserCommentListEntity.DataBean> friendsDyEntities;
    /**
     * This field is updated only by the refresh path. The load-more path declares its own local
     * list of the same name.
     */
    private List<UserCommentListEntity.DataBean> dataBeans;
    @BindView(R.id.rePlaceImgView)
    ImageView rePlaceImgView;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    /**
     * The dialog is kept in a field so that both of its buttons can check isShowing and dismiss
     * it.
     */
    private BaseDialog dialog;
    /**
     * The token is read from preferences under "TOKEN" and travels unencrypted next to the
     * encrypted data in each request body.
     */
    private String token;
    /**
     * This value is read from preferences under "hxid" and sent as userId when a comment is
     * deleted.
     */
    private String hxname;


    /**
     * ButterKnife.bind must run before initTitle and initView, because both use bound views.
     * initGetIntentData sets id before initView starts the first load.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_comment_list);
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(this, "hxid");
        initTitle();
        initGetIntentData();
        initView();
    }

    private void initView() {
        fiendDyTwink.setEnableRefresh(true);
        fiendDyTwink.setEnableLoadMore(true);
        setStoreHouseHeader(fiendDyTwink);
        fiendDyTwink.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initGetFriendDyItemData(page);
            }
        });
        fiendDyTwink.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter advances before the request. It is stepped back on an error or a
                // bad status, not on an empty page.
                page++;
                initGetFriendDyMoreItemData(page);
            }
        });
        // autoRefresh triggers the refresh listener above, so the first page loads through the
        // same path as a manual pull with page 1.
        fiendDyTwink.autoRefresh();

        fiendDyItemRec.setLayoutManager(new LinearLayoutManager(this));
        friendsDyEntities = new ArrayList<>();
        // The adapter receives the same list object that the request callbacks later clear and
        // fill.
        friendDyItemAdapter = new UserCommentAdapter(this, friendsDyEntities);
        friendDyItemAdapter.setOnClickListener(this);
        friendDyItemAdapter.setOnLongClickListener(this);
        fiendDyItemRec.setAdapter(friendDyItemAdapter);
    }


    //初始化上界面传递过来的数据
    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        id = intent.getStringExtra("id");

    }

    //初始化标题数据
    private void initTitle() {
        titleBar.setTitle(getString(R.string.ck_comment_list));
        titleBar.setLeftImageResource(R.drawable.ic_left_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //加载网络数据--->
    private void initGetFriendDyItemData(int page) {
        Map<String, Object> initFBMap = new HashMap<>();
        initFBMap.put("page", page);
        initFBMap.put("id", id);
        String encRSAStr = getEncRSAStr(initFBMap);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initFBMap=" + initFBMap.toString() + ",encRSAStr=" + encRSAStr);

        // The request runs on the io scheduler, and its results are observed on the main thread
        // because every callback touches views.
        HttpBaseRequest.getRetrofit("https://hs.example/Api/").create(ApiManager.class)
                .ckCommentList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initFBd=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        // The refresh animation is closed before the payload is checked, so it
                        // stops whatever the response contains.
                        fiendDyTwink.finishRefresh();
                        Logger.json(s);
                        Log.e(TAG, "initFBs0=" + s);
                        // Only a successful status with a non-empty list fills the rows and hides
                        // problemView. An empty body, unparseable JSON, a bad status or an empty
                        // list all clear the rows and show problemView.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            UserCommentListEntity userCommentListEntity = new Gson().fromJson(s, UserCommentListEntity.class);
                            if (userCommentListEntity != null) {
                                if (userCommentListEntity.getStatus() == Constant.SUCCESSCODE) {
                                    dataBeans = userCommentListEntity.getData();
                                    if (dataBeans != null && dataBeans.size() > 0) {
                                        // Clearing before addAll makes a refresh replace the rows
                                        // rather than add to them. For example, 10 old rows plus
                                        // 10 new ones leave 10 rows, not 20.
                                        friendsDyEntities.clear();
                                        friendsDyEntities.addAll(dataBeans);
                                        friendDyItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    } else {
                                        problemView.setVisibility(View.VISIBLE);
                                        friendsDyEntities.clear();
                                        friendDyItemAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    friendsDyEntities.clear();
                                    friendDyItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                friendsDyEntities.clear();
                                friendDyItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            friendsDyEntities.clear();
                            friendDyItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A failed refresh also clears the rows, so the problem view replaces
                        // stale data instead of sitting on top of it.
                        fiendDyTwink.finishRefresh();
                        friendsDyEntities.clear();
                        friendDyItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        dismissProgress();
                        Log.e(TAG, "initFBe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initFBonComplete");
                    }
                });
    }

    //加载网络更多数据--->
    private void initGetFriendDyMoreItemData(int page) {
        Map<String, Object> initFBMap = new HashMap<>();
        initFBMap.put("page", page);
        initFBMap.put("id", id);
        String encRSAStr = getEncRSAStr(initFBMap);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initFBMap=" + initFBMap.toString() + ",encRSAStr=" + encRSAStr);

        HttpBaseRequest.getRetrofit("https://hs.example/Api/").create(ApiManager.class)
                .ckCommentList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initFBd=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        // This closes the load-more animation rather than the refresh one.
                        fiendDyTwink.finishLoadMore();
                        Log.e(TAG, "initFBs0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            UserCommentListEntity userCommentListEntity = new Gson().fromJson(s, UserCommentListEntity.class);
                            if (userCommentListEntity != null) {
                                if (userCommentListEntity.getStatus() == Constant.SUCCESSCODE) {
                                    // This local list hides the field of the same name, so a load
                                    // more never overwrites the list kept from the last refresh.
                                    List<UserCommentListEntity.DataBean> dataBeans = userCommentListEntity.getData();
                                    // A successful but empty page leaves the list and problemView
                                    // exactly as they were.
                                    if (dataBeans != null && dataBeans.size() > 0) {
                                        friendsDyEntities.addAll(dataBeans);
                                        friendDyItemAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // A bad status keeps the pages already shown.
                                    UserCommentListActivity.this.page = page - 1;
                                }
                            } else {
                                // Unlike a bad status, an empty or unparseable load-more response
                                // wipes every loaded row and shows the problem view.
                                friendsDyEntities.clear();
                                friendDyItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            friendsDyEntities.clear();
                            friendDyItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        fiendDyTwink.finishLoadMore();
                        dismissProgress();
                        // A failed load-more keeps the rows loaded so far.
                        UserCommentListActivity.this.page = page - 1;
                        Log.e(TAG, "initFBe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initFBonComplete");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long click unconsumed, so the view's normal long-press
        // handling still runs.
        return false;
    }

    /**
     * The parameter id is the comment to delete and hides the field id used for list requests.
     * itemPosition is its index in friendsDyEntities.
     */
    private void initPopDeletDialog(String id, int itemPosition) {
        // Because the dialog is not cancelable, back and outside touches do not close it. Only the
        // two buttons below dismiss it.
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        ((TextView) dialog.getView(R.id.contentText)).setText("确认要删除此评论吗？");
        TextView cacelText = dialog.getView(R.id.cacelText);
        TextView confirmText = dialog.getView(R.id.confirmText);

        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });
        // Confirm closes the dialog first and then starts the delete with the same comment id and
        // position.
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                initDelet(id, itemPosition);

            }
        });

    }

    /**
     * The body is built as in the list requests: the map with userId and id is passed to
     * getEncRSAStr, then wrapped with the token. The target is goodsdel_comment.
     */
    private void initDelet(String id, int itemPosition) {
        // The progress indicator shown here is dismissed in onNext or onError, whichever runs.
        showProgress(getString(R.string.deletingstr));

        Map<String, Object> saveMap = new HashMap<>();
        saveMap.put("userId", hxname);
        saveMap.put("id", id);
        String encRSAStr = getEncRSAStr(saveMap);

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "saveMap=" + saveMap.toString());

        HttpBaseRequest.getRetrofit("https://hs.example/Api/").create(ApiManager.class)
                .goodsdel_comment(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "jsond=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "jsons0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            // The response is parsed as BuyCarListEntity only to read its status
                            // and message.
                            BuyCarListEntity buyCarListEntity = new Gson().fromJson(s, BuyCarListEntity.class);
                            if (buyCarListEntity != null) {
                                int status = buyCarListEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(UserCommentListActivity.this, getString(R.string.deletsuccessstr), Toast.LENGTH_SHORT).show();
                                    // itemPosition must still index friendsDyEntities when the
                                    // response arrives. Otherwise List.remove(int) throws
                                    // IndexOutOfBoundsException.
                                    friendsDyEntities.remove(itemPosition);
                                    friendDyItemAdapter.notifyDataSetChanged();
                                } else {
                                    // A non-success status goes to handResponseBmsg along with the
                                    // server message, and the row stays in place.
                                    handResponseBmsg(status, buyCarListEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        // Transport or parse errors go to handleFailure, and the list is left
                        // unchanged.
                        handleFailure(e);
                        Log.e(TAG, "jsone=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "jsonComplete");
                    }
                });
    }
}
