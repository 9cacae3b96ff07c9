/*
 * Two-pane category browser for the store. The left list shows top-level categories and the right
 * list shows the children of the selected one. One request fetches the full category tree with the
 * token; curPosition, taken from the Intent, picks the category that is first checked and shown. A
 * left click switches the right pane and scrolls the clicked row toward the middle. A click on a
 * third-level entry in the right pane opens PJStoreActivity for that entry. The single request
 * subscription is kept so that onDestroy can dispose it.
 */
package com.zenbero.hsnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbero.hsnew.R;
import com.zenbero.hsnew.adapter.AbsRecycleAdapter;
import com.zenbero.hsnew.adapter.BaseRecAdapter;
import com.zenbero.hsnew.adapter.CategoryLeftAdapter;
import com.zenbero.hsnew.adapter.CategoryRightAdapter;
import com.zenbero.hsnew.adapter.CategoryThirdAdapter;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.entity.CategoryEntity;
import com.zenbero.hsnew.utils.Constant;
import com.orhanobut.logger.Logger;
import com.twopai.baselibrary.utils.PreferenceUtils;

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

/**
 * 品价商城的类别页面
 */
public class CategoryActivity extends BaseActivity implements BaseRecAdapter.OnItemClickListener
    ,CategoryThirdAdapter.OnCategoryItemClick, AbsRecycleAdapter.OnItemClickListener{

    private final String TAG = getClass().getSimpleName();
    private String token;
    @BindView(R.id.btnReturnLinear)
    LinearLayout btnReturnLinear;
    @BindView(R.id.souSuoLinear)
    LinearLayout souSuoLinear;
    @BindView(R.id.searchLinear)
    LinearLayout searchLinear;
    @BindView(R.id.left_rec)
    RecyclerView leftRec;
    @BindView(R.id.right_rec)
    RecyclerView rightRec;
    private CategoryLeftAdapter leftAdapter;
    private CategoryRightAdapter rightAdapter;
    private LinearLayoutManager rightLayoutManager,leftLayoutManager;
    /**
     * Index of the selected top-level category; onCIClick reads it to find which category's
     * children the right pane is showing.
     */
    private int curPosition = 0;  //当前选择的索引
    private Disposable catDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(this, "TOKEN");
        initIntentData();
        initTitle();
        initLeftRec();
        initRightRec();
        initData();
    }

    /**
     * 获取传过来的数据
     */
    private void initIntentData() {
        // Defaults to 0; it must be less than the number of categories returned, because it is
        // used directly as a list index when the data arrives.
        curPosition = getIntent().getIntExtra("curPosition", 0);
    }

    private void initRightRec(){
        rightLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rightAdapter = new CategoryRightAdapter(this);
        rightRec.setAdapter(rightAdapter);
        rightAdapter.setOnCategoryItemClick(this);
        rightRec.setLayoutManager(rightLayoutManager);
        rightRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //找到第一个屏幕中显示的item
                int firstVisibleItemPosition = rightLayoutManager.findFirstVisibleItemPosition();
            }
        });
    }
    private void initLeftRec() {
        leftLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        leftAdapter = new CategoryLeftAdapter();
        // 单选模式
        leftAdapter.setChoiceMode(1);
        leftAdapter.setCancel(false);
        leftAdapter.setOnItemClickListener(this);
        leftRec.setAdapter(leftAdapter);
        leftRec.setLayoutManager(leftLayoutManager);
    }

    /**
     * 获取网络数据
     */
    private void initData() {
        // The progress dialog is dismissed in onNext and in onError.
        showProgress(getString(R.string.dataloadingstr));
        Map<String, Object> dataMap = new HashMap<>();
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // The request body carries only the token, as {"token": <token>}.
        paramsMap.put("token", token);
        String entity = new Gson().toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), entity);

        Log.e(TAG, "initGetPJStoreDataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class)
                .goods_cat_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//线程切换
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        catDisposable = d;
                        Log.e(TAG, "initGetPJStoreDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String value) {
                        dismissProgress();
                        if (value != null && !TextUtils.isEmpty(value)) {
                            CategoryEntity categoryEntity = new Gson().fromJson(value, CategoryEntity.class);
                            if (categoryEntity != null) {
                                int status = categoryEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<CategoryEntity.DataBean> data = categoryEntity.getData();
                                    if (data != null && data.size() > 0) {
                                        leftAdapter.setData(data);
                                        // The left row at curPosition is marked checked and its
                                        // children fill the right pane, so both panes open on the
                                        // same category.
                                        leftAdapter.setItemChecked(curPosition,true);
                                        rightAdapter.setData(data.get(curPosition).getChild());
                                    }
                                } else {
                                    // A status other than SUCCESSCODE goes to handResponseBmsg
                                    // with the server message, and both panes stay empty.
                                    handResponseBmsg(status,categoryEntity.getMsg());
                                    Logger.d(status + categoryEntity.getMsg());
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        handleFailure(e);
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onRecItemClick(int position, View itemView) {
        itemView.getId();
    }

    @Override
    public void onCIClick(int parentPosition, int childPosition, View view) {
        // Walks three levels: the selected top category, then its second-level child at
        // parentPosition, then that child's entry at childPosition. For example, curPosition 2,
        // parentPosition 0, childPosition 3 selects data[2].child[0].child[3].
        CategoryEntity.DataBean dataBean = leftAdapter.getData().get(curPosition);
        CategoryEntity.DataBean.ChildBean childBean = dataBean.getChild().get(parentPosition);
        CategoryEntity.DataBean.ChildBean childBean1 = childBean.getChild().get(childPosition);
        Intent intent = new Intent(this,PJStoreActivity.class);
        intent.setAction("ToPJSCInfo");
        intent.putExtra("titleStr",childBean1.getTitle());
        // The numeric id is passed as a String by appending it to "".
        intent.putExtra("catiId",childBean1.getId()+"");
        startActivity(intent);
    }

    @Override
    public void onItemClick(int position, View view) {
        // curPosition is updated first so that later right-pane clicks in onCIClick resolve
        // against the newly chosen category.
        curPosition = position;
        // The right list is scrolled to the top and cleared before the new children are set, so
        // the new category starts at its first row.
        rightRec.scrollToPosition(0);
        rightAdapter.clearAdapters();
        rightAdapter.setData(leftAdapter.getData().get(position).getChild());
        scrollToMid(position);
    }

    @OnClick({R.id.btnReturnLinear, R.id.searchLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnReturnLinear:
                finish();
                break;
            case R.id.searchLinear:
                goActivity(PJSCSearchActivity.class);
                break;
        }
    }

    /**
     * Linearlayout中RecyclerView控制第几项到控件中间部分.
     *
     * @param requestPosition
     */
    private void scrollToMid(int requestPosition) {
        // getChildAt counts only the rows on screen, so the first visible position is subtracted
        // to turn an adapter position into a child index; this relies on the clicked row being on
        // screen, which holds for a click.
        int firstPosition = leftLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = leftLayoutManager.findLastVisibleItemPosition();
        int distanceToMid = leftRec.getChildAt(requestPosition - firstPosition).getTop(); //item距顶部的距离
        int distToBt = leftRec.getChildAt(lastPosition - requestPosition).getTop(); //item距底部部的距离
        // Half the difference between the two child tops becomes the scroll offset. With tops of
        // 200 and 600 pixels, the offset is (200 - 600) / 2 = -200, and smoothScrollBy moves the
        // list by -200.
        int bias = (distanceToMid - distToBt) / 2; //item到中心的距离
        leftRec.smoothScrollBy(0, bias);
    }

    @Override
    protected void onDestroy() {
        // The subscription is set only once the request has subscribed, hence the null check
        // before disposing it.
        if (catDisposable != null) {
            catDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initTitle() {}
}
