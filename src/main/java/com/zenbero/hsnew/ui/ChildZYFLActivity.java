/*
 * Shows shop categories as two linked lists: category titles on the left, and categories with
 * their goods on the right. onCreate registers a broadcast that closes the screen, then posts the
 * token to goods_list. Every outcome of that request sends handler message 0, which builds both
 * adapters from pjsczyEntityData. That list is replaced only when a reply succeeds with a
 * non-empty list; otherwise it keeps its earlier value. The static POSITION is updated by
 * left-list taps, which also scroll the right list, and by right-list scrolling. Taps on a
 * category header open PJStoreActivity, and taps on a good open PJStoreDetailActivity.
 */
package com.zenbero.hsnew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.ContAdapter;
import com.zenbero.hsnew.adapter.ListtitleAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.PJSCZYEntity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

/**
 * Description   : 品建商城子页面商城类
 */
public class ChildZYFLActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.btnReturnLinear)
    LinearLayout btnReturnLinear;
    @BindView(R.id.souSuoLinear)
    LinearLayout souSuoLinear;
    /**
     * Static and public, so the value is shared across instances and visible to other classes. It
     * is not reset in onCreate, so a new instance starts with the index left by the previous one.
     */
    public static int POSITION;
    @BindView(R.id.searchLinear)
    LinearLayout searchLinear;
    /**
     * One list shared by both adapters and both click handlers; it stays null until newInstance or
     * a successful non-empty reply sets it.
     */
    private List<PJSCZYEntity.DataBean> pjsczyEntityData;
    private PJSCZYEntity pjsczyEntity;

    @BindView(R.id.leftListView)
    ListView leftListView;
    @BindView(R.id.rightListView)
    ListView rightListView;
    private String TAG = "ChildZYFLActivity";
    private String token;
    private String hxId;
    /**
     * Index of the last first-visible row seen in the right list. It starts at 0, so a scroll
     * callback reporting row 0 changes nothing.
     */
    private int CURRENTID = 0;
    private LayoutInflater layoutInflater;
    private FragmentActivity activity;
    private ListtitleAdapter adapter;
    private ContAdapter adapter2;


    /**
     * Sets pjsczyEntityData on this existing instance and returns that same instance; no new
     * activity is created.
     */
    public ChildZYFLActivity newInstance(int position, String title,
                                         List<PJSCZYEntity.DataBean> tittleentity) {
        Bundle args = new Bundle();
        args.putString("titleStr", title);
        this.pjsczyEntityData = tittleentity;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_zyfl);
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(ChildZYFLActivity.this, "TOKEN");
        hxId = PreferenceUtils.getString(ChildZYFLActivity.this, "hxid");
        // The receiver is registered before loading starts, so from this point a PJSCFINISHACTION
        // broadcast closes the screen; onDestroy unregisters it.
        initRegBroad();
        initTitle();
        initGetPJStoreData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The immersion bar is applied again on every resume, not only once at creation.
        initSetImmersionBar(R.id.toolBar, true);
    }

    /**
     * 标题
     */
    protected void initTitle() {

    }

    /**
     * 获取品建商城数据
     */
    private void initGetPJStoreData() {
        showProgress(getString(R.string.dataloadingstr));
        // The map is empty, and the request body carries only the token, e.g. {"token":"<stored
        // token>"}.
        Map<String, Object> map = new HashMap<>();
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, "initGetPJStoreDataMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://shop-api.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        Observable<String> goods_listcall = apiManager.goods_list(body);
        goods_listcall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetPJStoreDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            pjsczyEntity = gson.fromJson(s, PJSCZYEntity.class);
                            if (pjsczyEntity != null) {
                                int status = pjsczyEntity.getStatus();
                                // Only a success status with a non-empty list replaces
                                // pjsczyEntityData; an empty or null list leaves the earlier value
                                // in place.
                                if (status == Constant.SUCCESSCODE) {
                                    List<PJSCZYEntity.DataBean> data = pjsczyEntity.getData();
                                    if (data != null) {
                                        if (data.size() > 0) {
                                            pjsczyEntityData = data;
                                            // Every branch, errors included, sends message 0, so
                                            // both lists are always rebuilt with whatever
                                            // pjsczyEntityData holds at that moment, possibly
                                            // null.
                                            handler.sendEmptyMessage(0);
                                        } else {
                                            handler.sendEmptyMessage(0);
                                        }
                                    } else {
                                        handler.sendEmptyMessage(0);
                                    }
                                } else {
                                    handler.sendEmptyMessage(0);
                                    // Message 0 is sent first, then the status and the server
                                    // message go to handResponseBmsg in BaseActivity.
                                    handResponseBmsg(status, pjsczyEntity.getMsg());
                                }
                            } else {
                                handler.sendEmptyMessage(0);
                            }
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The lists are rebuilt before handleFailure reports the error, and only
                        // then is the progress dismissed.
                        handler.sendEmptyMessage(0);
                        handleFailure(e);
                        dismissProgress();
                        Log.e(TAG, "initGetPJStoreDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetPJStoreDataComplete");
                    }
                });
    }

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there and initSetView can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                initSetView();
            }
        }
    };

    /**
     * 品建商城子页面商城头设置
     */
    private void initSetView() {
        // Both adapters are created again each time message 0 arrives, and they share the same
        // list object.
        adapter = new ListtitleAdapter(this, pjsczyEntityData);
        leftListView.setAdapter(adapter);

        adapter2 = new ContAdapter(this, pjsczyEntityData);
        // The activity is the click and item-click listener for views inside right-list rows;
        // those events arrive in onClick and onItemClick below.
        adapter2.setOnClickListener(this);
        adapter2.setOnItemClickListener(this);
        rightListView.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        rightListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {    //滚动状态改变时调用
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {//得到当前显示的第一个item的索引
                // Example: scrolling until row 3 is first visible sets CURRENTID and POSITION from
                // 0 to 3 and refreshes the left adapter. Later callbacks that still report row 3
                // do nothing.
                if (firstVisibleItem != CURRENTID) {
                    CURRENTID = firstVisibleItem;
                    if (CURRENTID != POSITION) {
                        POSITION = CURRENTID;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping left row 2 sets POSITION to 2 and refreshes both lists. The
                // right list then jumps to row 2 and scrolls it to the top, after which the scroll
                // listener keeps POSITION in step with the first visible row.
                POSITION = position;//记录选中位置后刷新列表
                adapter.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();
                rightListView.setSelection(position);
                rightListView.smoothScrollToPositionFromTop(position, 0, 100);//100是滚动所用时间(毫秒)
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only title headers are handled here. The view's tag is read as an Integer index into
        // pjsczyEntityData.
        int id = v.getId();
        if (id == R.id.titleWholeLinear) {
            int titleItemPosition = (Integer) v.getTag();
            PJSCZYEntity.DataBean dataBean = pjsczyEntityData.get(titleItemPosition);
            if (dataBean != null) {
                Intent intent = new Intent(ChildZYFLActivity.this, PJStoreActivity.class);
                intent.setAction("ToPJSCInfo");
                intent.putExtra("titleStr", dataBean.getTitle());
                // The category id is sent as a string, and the header index is sent as an int
                // under waiTitlePosition.
                intent.putExtra("catiId", dataBean.getId() + "");
                intent.putExtra("waiTitlePosition", titleItemPosition);
                startActivity(intent);
            }
            Log.e(TAG, "titleItemPosition=" + titleItemPosition);
        }
    }

    private void initRegBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("PJSCFINISHACTION");
        registerReceiver(receiver, filter);
    }

    /**
     * Finishes this screen on PJSCFINISHACTION and ignores every other action.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "PJSCFINISHACTION":
                    ChildZYFLActivity.this.finish();
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initRegBroad.
        unregisterReceiver(receiver);
    }


    /**
     * The return container finishes the screen; the search container opens PJSCSearchActivity.
     */
    @OnClick({R.id.btnReturnLinear, R.id.souSuoLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnReturnLinear:
                finish();
                break;
            case R.id.souSuoLinear:
                goActivity(PJSCSearchActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int childprosition, long l) {
        // The parent's tag holds the category index, and childprosition indexes that category's
        // goodslist. Example: tag 1 with child 4 opens the fifth good of the second category,
        // passing its id and the bean itself as extras.
        int groupTitleItemPosition = (Integer) parent.getTag();
        PJSCZYEntity.DataBean dataBean = pjsczyEntityData.get(groupTitleItemPosition);
        if (dataBean != null) {
            PJSCZYEntity.DataBean.GoodslistBean goodslistBean = dataBean.getGoodslist().get(childprosition);
            if (goodslistBean != null) {
                Intent intent = new Intent(ChildZYFLActivity.this, PJStoreDetailActivity.class);
                intent.setAction("ToPJStoreDetailA");
                intent.putExtra("goodsId", goodslistBean.getId());
                intent.putExtra("pJStoreEntity", goodslistBean);
                startActivity(intent);
            }
        }
    }
}
