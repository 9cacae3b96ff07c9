/*
 * Loads a grouped message list into MessageFirstAdapter with pull-to-refresh only, and opens a
 * tapped entry in WebActivity. getData sends page and hxId through getEncRSAStr, wraps the result
 * with the token, and fills the adapter on success. Three things start a load: the automatic
 * refresh in initVie, the first onResume while the fragment is not hidden, and an event that
 * re-reads the stored credentials. A click carries three indices that walk the data, child and
 * list levels to reach one entry.
 */
package com.zenbero.hsnew.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.MessageFirstAdapter;
import com.zenbero.hsnew.adapter.MessageThirdAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.MessageCenterEntity;
import com.zenbero.hsnew.ui.BaseFragment;
import com.zenbero.hsnew.ui.WebActivity;
import com.zenbero.hsnew.utils.Constant;
import com.zenbero.hsnew.utils.ViewUtil;
import com.zenbero.hsnew.utils.eventbus.Event;
import com.zenbero.hsnew.widget.EaseTitleBar;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.twopai.baselibrary.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageFragment extends BaseFragment implements MessageThirdAdapter.OnMessageCenterClick {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.toolBar)
    LinearLayout toolBar;
    @BindView(R.id.pjstoreRecyclerView)
    RecyclerView pjstoreRecyclerView;
    @BindView(R.id.pjstoreTwink)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    private MessageFirstAdapter adapter;
    private final String TAG = getClass().getSimpleName();
    private String token;
    private String hxId;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void initTitle() {
        // Every getData call uses these two values until receiveEvent reloads them.
        token = PreferenceUtils.getString(getActivity(), "TOKEN");
        hxId = PreferenceUtils.getString(getActivity(), "hxid");
        titleBar.setTitle(getString(R.string.messagelist));
        ViewUtil.hideView(titleBar.getLeftLayout());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(getActivity())
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(false)
                .titleBar(toolBar)
                .init();
    }

    @Override
    protected void initView() {
        initVie();

    }

    private void initVie() {
        refreshLayout.setEnableRefresh(true);
        // With load-more disabled, only the first page is ever requested.
        refreshLayout.setEnableLoadMore(false);
        setStoreHouseHeader(refreshLayout);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        // Starts the first load through the refresh listener above.
        refreshLayout.autoRefresh();
        pjstoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessageFirstAdapter(getActivity());
        pjstoreRecyclerView.setAdapter(adapter);
        adapter.setOnMessageCenterClick(this);

    }

    /**
     * Always 1: the field starts at 1, and the refresh listener is the only other place that
     * assigns it, also to 1.
     */
    private int page = 1;

    private void getData() {
        // Inner payload holding page and hxId under the key hxname; it is encoded by getEncRSAStr
        // and sent as data next to the token.
        HashMap<String, Object> ObjectMap = new HashMap<>();
        ObjectMap.put("page", page);
        ObjectMap.put("hxname", hxId);
        String encRSAStr = getEncRSAStr(ObjectMap);

        HashMap<String, String> ObjectPostMap = new HashMap<>();
        ObjectPostMap.put("data", encRSAStr);
        ObjectPostMap.put("token", token);
        String jsonObjectPostMap = new Gson().toJson(ObjectPostMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObjectPostMap);

        HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class).article_cat_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        refreshLayout.finishRefresh();
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            MessageCenterEntity messageCenterEntity = gson.fromJson(s, MessageCenterEntity.class);
                            // On success with rows, the adapter's previous content is cleared
                            // before the new data is set. Success with no rows shows problemView
                            // but keeps the old rows. A null entity or another status changes
                            // nothing beyond ending the refresh.
                            if (messageCenterEntity != null && messageCenterEntity.getStatus() == Constant.SUCCESSCODE) {
                                List<MessageCenterEntity.DataBean> data = messageCenterEntity.getData();
                                if (data != null && data.size() > 0) {
                                    adapter.clearAdapters();
                                    adapter.setData(data);
                                    adapter.notifyDataSetChanged();
                                    ViewUtil.hideView(problemView);
                                } else {
                                    ViewUtil.showView(problemView);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure keeps whatever rows are shown and only reveals problemView.
                        refreshLayout.finishRefresh();
                        ViewUtil.showView(problemView);
                        dismissProgress();
                        handleFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onMessageClick(int pos, int childPos, int listPos, View view) {
        // Only taps on the item layout navigate. pos, childPos and listPos index the data, its
        // child list and that child's entry list in turn.
        if (view.getId() == R.id.ItemLayout) {

            MessageCenterEntity.DataBean.ChildBean.ListBean listBean = adapter.getData().get(pos).getChild().get(childPos).getList().get(listPos);
            jump(listBean);
            Logger.d("点击了：" + listBean.getTitle());
        }
    }

    private void jump(MessageCenterEntity.DataBean.ChildBean.ListBean listBean) {
        // Nothing happens for a null entry or one without a url.
        if (listBean != null) {
            String url = listBean.getUrl();
            if (url != null && !url.isEmpty()) {

                String title = listBean.getTitle();
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.setAction("newsToWeb");
                intent.putExtra("title", "资讯详情");
                // The url is treated as relative and appended to the shop host; the title extra is
                // a fixed string.
                intent.putExtra("wbUrl", "http://shop.example/"+url);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // reload the stored credentials and refresh the list
        if (event.getCode() == 524304) {
            hxId = PreferenceUtils.getString(getActivity(), "hxid");
            token = PreferenceUtils.getString(getActivity(), "TOKEN");
            // Called directly rather than through autoRefresh, so the header is not shown, though
            // onNext still calls finishRefresh.
            getData();
        }
    }
    /**
     * Loads once, on the first resume while not hidden, in addition to the load started by
     * autoRefresh. isFirstVisible is cleared before getData, so later resumes do not reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            if (isFirstVisible) {
                isFirstVisible = false;
                getData();
            }
            Logger.d("showhidden  onResume--show");
        } else {
            Logger.d("showhidden  onResume--hidden");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored for onResume; becoming visible here does not load data by itself.
        this.hidden = hidden;
        if (!hidden) {
            Logger.d("showhidden  onHiddenChanged--show");
        } else {
            Logger.d("showhidden  onHiddenChanged--hidden");
        }
    }

    /**
     * Defaults to false, so a fragment that never received onHiddenChanged counts as shown.
     */
    protected boolean hidden;
    private boolean isFirstVisible = true;

    @Override
    public void onDestroyView() {
        // Disposing of pending requests first stops their callbacks from reaching the views of a
        // destroyed layout.
        disposables.clear();
        super.onDestroyView();
    }

}
